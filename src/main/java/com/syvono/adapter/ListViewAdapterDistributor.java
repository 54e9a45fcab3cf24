/*
 * Backs a list of farmers with one row per farmer, showing name, mobile, farmer number and
 * village/taluka/district, plus coloured buttons for survey, design, paper, H/O and TPA progress.
 * getView binds a row and wires its buttons to start the matching info activity for that farmer. A
 * row click opens the farmer detail screen, and the view button opens the steps screen. filter
 * narrows the shown list in place from a full copy taken at construction, then tells the list view
 * to redraw.
 */
package com.syvono.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvono.its.DesignInfo;
import com.syvono.its.FarmerDetailActivity;
import com.syvono.its.HoInfo;
import com.syvono.its.PaperInfo;
import com.syvono.its.R;
import com.syvono.its.Steps;
import com.syvono.its.SurveyInfo;
import com.syvono.model.Farmer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapterDistributor extends BaseAdapter {

	// Declare Variables
	Context mContext;
	/**
	 * Built once from the context passed to the constructor and reused for every row inflation.
	 */
	LayoutInflater inflater;
	/**
	 * The list the rows are drawn from. It is the caller's own list object, so filter clears and
	 * refills the list the caller holds too.
	 */
	private List<Farmer> farmerList = null;
	/**
	 * Snapshot of every farmer taken at construction. filter always rebuilds farmerList from this,
	 * so farmers removed by one search come back on the next; later changes to the caller's list
	 * are not seen here.
	 */
	private ArrayList<Farmer> arraylist;

	/**
	 * Keeps the given list by reference and copies its elements into arraylist, so the list must
	 * not be null.
	 */
	public ListViewAdapterDistributor(Context context,
			List<Farmer> worldpopulationlist) {
		mContext = context;
		this.farmerList = worldpopulationlist;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<Farmer>();
		this.arraylist.addAll(worldpopulationlist);
	}

	/**
	 * Holds a row's looked-up views and is stored as the row view's tag, so a recycled row skips
	 * the findViewById calls.
	 */
	protected class ViewHolder {
		TextView name, hoStatus, surveyStatus, designStatus, paperStatus,
				tpaStatus, mobile, txt_village, txt_taluka, txt_dist, inwardno;
		Button statusDetail, btnsurvey, btndesign, btnpaper, btnho, btntpa,
				btn_work_pdf, btn_tpa_pdf;
	}

	@Override
	public int getCount() {
		return farmerList.size();
	}

	@Override
	public Farmer getItem(int position) {
		return farmerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable: after filter the same id can name
		// a different farmer.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A null view means no row is available for reuse, so a new one is inflated and its views
		// are looked up once. Otherwise the holder stored in the tag is reused.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.rowtest, null);
			// Locate the views in rowtest.xml
			holder.name = (TextView) view.findViewById(R.id.txtename);
			holder.mobile = (TextView) view.findViewById(R.id.txtcode);
			holder.inwardno = (TextView) view.findViewById(R.id.txtinwardno);
			holder.txt_village = (TextView) view.findViewById(R.id.villagetxt);
			holder.statusDetail = (Button) view.findViewById(R.id.btn_view);
			holder.btnsurvey = (Button) view.findViewById(R.id.buttonsurvey);
			holder.btndesign = (Button) view.findViewById(R.id.buttondesign);
			holder.btnpaper = (Button) view.findViewById(R.id.buttonpaper);
			holder.btnho = (Button) view.findViewById(R.id.buttonho);
			holder.btntpa = (Button) view.findViewById(R.id.buttontpa);
			holder.btn_tpa_pdf = (Button) view.findViewById(R.id.button1);
			holder.btn_work_pdf = (Button) view.findViewById(R.id.button2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into the views
		holder.statusDetail.setId(position);
		holder.inwardno
				.setText("Farmer No: " + farmerList.get(position).getFarmerId());
		holder.name.setText(farmerList.get(position).getContactName());
		holder.mobile.setText(farmerList.get(position).getMobile());
		holder.txt_village.setText("(Village/Ta./Dist.) : "
				+ farmerList.get(position).getVillage() + "/"
				+ farmerList.get(position).getTaluka() + "/"
				+ farmerList.get(position).getDistrict());
		// A stage counts as done only when its id string equals "1"; any other value, such as "0"
		// or "2", gives "Pending". A null id would throw here.
		holder.btnsurvey.setText(farmerList.get(position).getServeyId()
				.equals("1") ? "Complete" : "Pending");
		holder.btndesign.setText(farmerList.get(position).getDesignId()
				.equals("1") ? "Complete" : "Pending");
		holder.btnpaper.setText(farmerList.get(position).getPaperId()
				.equals("1") ? "Complete" : "Pending");
		holder.btnho.setText(farmerList.get(position).getHoId().equals("1") ? "Complete"
				: "Pending");
		holder.btntpa.setText(farmerList.get(position).getTpaId()
				.equals("1") ? "Complete" : "Pending");

		// The text set above is read back to pick the colour, then replaced by the stage label. A
		// survey id of "1" gives "Complete", so the button reads "Survey" on green; anything else
		// gives "Survey" on red. The same pattern repeats for design, paper, H/O and TPA.
		if (holder.btnsurvey.getText().equals("Complete")) {
			holder.btnsurvey.setText("Survey");
			holder.btnsurvey.setBackgroundColor(Color.parseColor("#42CC6F"));
		} else {
			holder.btnsurvey.setText("Survey");
			holder.btnsurvey.setBackgroundColor(Color.RED);
		}

		if (holder.btndesign.getText().equals("Complete")) {
			holder.btndesign.setText("Design");
			holder.btndesign.setBackgroundColor(Color.parseColor("#42CC6F"));
		} else {
			holder.btndesign.setText("Design");
			holder.btndesign.setBackgroundColor(Color.RED);
		}

		if (holder.btnpaper.getText().equals("Complete")) {
			holder.btnpaper.setText("Paper");
			holder.btnpaper.setBackgroundColor(Color.parseColor("#42CC6F"));
		} else {
			holder.btnpaper.setText("Paper");
			holder.btnpaper.setBackgroundColor(Color.RED);
		}

		if (holder.btnho.getText().equals("Complete")) {
			holder.btnho.setText("H/O");
			holder.btnho.setBackgroundColor(Color.parseColor("#42CC6F"));
		} else {
			holder.btnho.setText("H/O");
			holder.btnho.setBackgroundColor(Color.RED);
		}

		if (holder.btntpa.getText().equals("Complete")) {
			holder.btntpa.setText("TPA");
			holder.btntpa.setBackgroundColor(Color.parseColor("#42CC6F"));
		} else {
			holder.btntpa.setText("TPA");
			holder.btntpa.setBackgroundColor(Color.RED);
		}

		// Each listener captures this bind's position and is replaced on the next bind, so a
		// recycled row opens the farmer it currently shows. The farmer id is read from farmerList
		// at click time and passed as the "farmerId" extra.
		holder.btnsurvey.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, SurveyInfo.class);
				i.putExtra("farmerId", farmerList.get(position).getFarmerId()
						.toString());
				mContext.startActivity(i);
			}
		});

		holder.btndesign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, DesignInfo.class);
				i.putExtra("farmerId", farmerList.get(position).getFarmerId()
						.toString());
				mContext.startActivity(i);
			}
		});

		holder.btnpaper.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, PaperInfo.class);
				i.putExtra("farmerId", farmerList.get(position).getFarmerId()
						.toString());
				mContext.startActivity(i);
			}
		});

		holder.btnho.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, HoInfo.class);
				i.putExtra("farmerId", farmerList.get(position).getFarmerId()
						.toString());
				mContext.startActivity(i);
			}
		});

		// A tap elsewhere on the row opens the detail screen with the farmer's contact, date, area
		// and location fields plus a "distributor" extra. Each getter used here must return
		// non-null, since toString is called on every value.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, FarmerDetailActivity.class);
				intent.putExtra("farmerId", farmerList.get(position)
						.getFarmerId().toString());
				intent.putExtra("contname", farmerList.get(position)
						.getContactName().toString());
				intent.putExtra("m1",
						farmerList.get(position).getMobile().toString());
				intent.putExtra("m2",
						farmerList.get(position).getPhone().toString());
				intent.putExtra("email",
						farmerList.get(position).getEmail().toString());
				intent.putExtra("bdate",
						farmerList.get(position).getBdate().toString());
				intent.putExtra("expdate", farmerList.get(position)
						.getExpectedDate().toString());
				intent.putExtra("exphac",
						farmerList.get(position).getExpectedHac().toString());
				intent.putExtra("totalhac",
						farmerList.get(position).getTotalHac().toString());
				intent.putExtra("district",
						farmerList.get(position).getDistrict().toString());
				intent.putExtra("taluka",
						farmerList.get(position).getTaluka().toString());
				intent.putExtra("village",
						farmerList.get(position).getVillage().toString());
				intent.putExtra("hoid",
						farmerList.get(position).getHoId().toString());
				intent.putExtra("distributor", "distributor");
				mContext.startActivity(intent);
			}
		});
		// The view button passes the farmer's stage ids and the "woId" value to the steps screen.
		// Mobile is passed without toString, so a null mobile arrives as a null extra rather than
		// throwing.
		holder.statusDetail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, Steps.class);
				intent.putExtra("farmerId", farmerList.get(position)
						.getFarmerId().toString());
				intent.putExtra("surveyId",
						farmerList.get(position).getServeyId().toString());
				intent.putExtra("designId",
						farmerList.get(position).getDesignId().toString());
				intent.putExtra("paperId",
						farmerList.get(position).getPaperId().toString());
				intent.putExtra("headId",
						farmerList.get(position).getHoId().toString());
				intent.putExtra("tpaId",
						farmerList.get(position).getTpaId().toString());
				intent.putExtra("woId",
						farmerList.get(position).getWoid().toString());
				intent.putExtra("mobile", farmerList.get(position).getMobile());
				mContext.startActivity(intent);
			}
		});

		return view;
	}

	// Keep only the farmers whose fields contain the given text
	public void filter(String charText) {
		// Both the query and each field are lower-cased with the default locale, which makes the
		// match case-insensitive. A null charText throws here.
		charText = charText.toLowerCase(Locale.getDefault());
		// Clearing first and refilling from arraylist means each call searches the full snapshot,
		// not the previous result.
		farmerList.clear();
		// An empty query restores every farmer.
		if (charText.length() == 0) {
			farmerList.addAll(arraylist);
		} else {
			for (Farmer wp : arraylist) {
				// A farmer is kept when any of these seven fields contains the query as a
				// substring. For example, the query "1" keeps every farmer whose survey id is "1",
				// and also any whose id or mobile contains a 1. Every field checked must be
				// non-null.
				if (wp.getContactName().toLowerCase(Locale.getDefault())
						.contains(charText)
						|| wp.getVillage().toLowerCase(Locale.getDefault())
								.contains(charText)
						|| wp.getTaluka().toLowerCase(Locale.getDefault())
								.contains(charText)
						|| wp.getDistrict().toLowerCase(Locale.getDefault())
								.contains(charText)
						|| wp.getMobile().toLowerCase(Locale.getDefault())
								.contains(charText)
						|| wp.getServeyId().toLowerCase(Locale.getDefault())
								.contains(charText)
						|| wp.getFarmerId().toLowerCase(Locale.getDefault())
								.contains(charText)) {
					farmerList.add(wp);
				}
			}
		}
		// Makes the list view call getView again for the new contents.
		notifyDataSetChanged();
	}
}

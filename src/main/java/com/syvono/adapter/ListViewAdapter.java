/*
 * Binds Farmer objects to rows showing farmer number, name, mobile, location and five colour-coded
 * stage buttons, with buttons that open stage screens, a steps screen and a detail screen. The
 * shown list is the caller's own list, and a copy taken at construction is what filter refills it
 * from after matching the query against several fields. getView reuses rows through a ViewHolder
 * tag and reattaches every click listener on each bind so each one uses the current position.
 * Extras are passed as Strings keyed by fixed names.
 */
package com.syvono.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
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

public class ListViewAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	/**
	 * Same object the caller passed; filter clears and refills it in place.
	 */
	private List<Farmer> farmerList = null;
	/**
	 * Full set captured in the constructor; farmers added to the shown list afterwards are lost on
	 * the next filter call.
	 */
	private ArrayList<Farmer> arraylist;

	public ListViewAdapter(Context context,List<Farmer> farmerList) {
		mContext = context;
		this.farmerList = farmerList;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<Farmer>();
		this.arraylist.addAll(farmerList);
	}

	protected class ViewHolder {
		TextView name,mobile,inwardno,txt_dist,txt_taluka,txt_village;
		TextView surveyStatus;
		TextView designStatus;
		TextView paperStatus;
		TextView hoStatus;
		TextView tpaStatus;
		Button statusDetail,btnsurvey,btndesign,btnpaper,btnho,btntpa;
		Button btn_tpa_pdf,btn_work_pdf;
	}

	@Override
	public int getCount() {
		return farmerList.size();
	}

	@Override
	public Farmer getItem(int position) {
		// Returns the Farmer at the position in the shown, possibly filtered, list.
		return farmerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.rowtest, null);
			holder.name = (TextView) view.findViewById(R.id.txtename);
			holder.mobile = (TextView) view.findViewById(R.id.txtcode);
			holder.inwardno = (TextView) view.findViewById(R.id.txtinwardno);
			holder.txt_village = (TextView) view.findViewById(R.id.villagetxt);
			//******** For Button *******
			holder.statusDetail=(Button)view.findViewById(R.id.btn_view);
			holder.btnsurvey=(Button)view.findViewById(R.id.buttonsurvey);
			holder.btndesign=(Button)view.findViewById(R.id.buttondesign);
			holder.btnpaper=(Button)view.findViewById(R.id.buttonpaper);
			holder.btnho=(Button)view.findViewById(R.id.buttonho);
			holder.btntpa=(Button)view.findViewById(R.id.buttontpa);
			holder.btn_tpa_pdf=(Button)view.findViewById(R.id.button1);
			holder.btn_work_pdf=(Button)view.findViewById(R.id.button2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Overwrites this button's view id with the position on every bind, so after the first
		// bind it no longer equals R.id.btn_view and must be reached through the holder, not
		// findViewById.
		holder.statusDetail.setId(position);
		holder.inwardno.setText("Farmer No: "+farmerList.get(position).getFarmerId());
		holder.name.setText(farmerList.get(position).getContactName());
		holder.mobile.setText(farmerList.get(position).getMobile());
		holder.txt_village.setText("(Village/Ta./Dist.) : "+farmerList.get(position).getVillage()+"/"+
				farmerList.get(position).getTaluka()+"/"+farmerList.get(position).getDistrict());
		// Button Text and color set
		holder.btnsurvey.setText(farmerList.get(position).getServeyId().equals("1") ? "Complete" : "Pending");
		// Each stage button first gets "Complete" only when its id is exactly "1", otherwise
		// "Pending"; the blocks below read that text back to pick the colour and then replace it
		// with the stage label, so these two steps must stay in this order.
		holder.btndesign.setText(farmerList.get(position).getDesignId().equals("1") ? "Complete" : "Pending");
		holder.btnpaper.setText(farmerList.get(position).getPaperId().equals("1") ? "Complete" : "Pending");
		holder.btnho.setText(farmerList.get(position).getHoId().equals("1")? "Complete": "Pending");
		holder.btntpa.setText(farmerList.get(position).getTpaId().equals("1")? "Complete": "Pending");
		// For a survey id of "1" the button ends as "Survey" on green #42CC6F; for "0" or anything
		// else it ends as "Survey" on red.
		if(holder.btnsurvey.getText().equals("Complete")){
			holder.btnsurvey.setText("Survey");
			holder.btnsurvey.setBackgroundColor(Color.parseColor("#42CC6F"));
		}else{
			holder.btnsurvey.setText("Survey");
			holder.btnsurvey.setBackgroundColor(Color.RED);
		}
		if(holder.btndesign.getText().equals("Complete")){
			holder.btndesign.setText("Design");
			holder.btndesign.setBackgroundColor(Color.parseColor("#42CC6F"));
		}else{
			holder.btndesign.setText("Design");
			holder.btndesign.setBackgroundColor(Color.RED);
		}
		if(holder.btnpaper.getText().equals("Complete")){
			holder.btnpaper.setText("Paper");
			holder.btnpaper.setBackgroundColor(Color.parseColor("#42CC6F"));
		}else{
			holder.btnpaper.setText("Paper");
			holder.btnpaper.setBackgroundColor(Color.RED);
		}
		if(holder.btnho.getText().equals("Complete")){
			holder.btnho.setText("H/O");
			holder.btnho.setBackgroundColor(Color.parseColor("#42CC6F"));
		}else{
			holder.btnho.setText("H/O");
			holder.btnho.setBackgroundColor(Color.RED);
		}
		if(holder.btntpa.getText().equals("Complete")){
			holder.btntpa.setText("TPA");
			holder.btntpa.setBackgroundColor(Color.parseColor("#42CC6F"));
		}else{
			holder.btntpa.setText("TPA");
			holder.btntpa.setBackgroundColor(Color.RED);
		}
		//***** Button Function start ****
		holder.btnsurvey.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Each stage button sends only the farmer id, under "farmerId", to its own stage
			// screen.
			Intent i=new Intent(mContext, SurveyInfo.class);
			i.putExtra("farmerId", farmerList.get(position).getFarmerId().toString());
			mContext.startActivity(i);
			}
		});
		
		holder.btndesign.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(mContext, DesignInfo.class);
				i.putExtra("farmerId", farmerList.get(position).getFarmerId().toString());
				mContext.startActivity(i);
			}
		});
		holder.btnpaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(mContext, PaperInfo.class);
				i.putExtra("farmerId", farmerList.get(position).getFarmerId().toString());
				mContext.startActivity(i);
			}
		});
		holder.btnho.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(mContext, HoInfo.class);
				i.putExtra("farmerId", farmerList.get(position).getFarmerId().toString());
				mContext.startActivity(i);
			}
		});
		// Tapping the row opens the detail screen with contact, date, hectare, location and HO id
		// fields.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, FarmerDetailActivity.class);
				intent.putExtra("farmerId",farmerList.get(position).getFarmerId().toString());
				intent.putExtra("contname",farmerList.get(position).getContactName().toString());
				intent.putExtra("m1", farmerList.get(position).getMobile().toString());
				intent.putExtra("m2", farmerList.get(position).getPhone().toString());
				intent.putExtra("email", farmerList.get(position).getEmail().toString());
				intent.putExtra("bdate", farmerList.get(position).getBdate().toString());
				intent.putExtra("expdate", farmerList.get(position).getExpectedDate().toString());
				intent.putExtra("exphac", farmerList.get(position).getExpectedHac().toString());
				intent.putExtra("totalhac", farmerList.get(position).getTotalHac().toString());
				intent.putExtra("district", farmerList.get(position).getDistrict().toString());
				intent.putExtra("taluka", farmerList.get(position).getTaluka().toString());
				intent.putExtra("village", farmerList.get(position).getVillage().toString());
				intent.putExtra("hoid", farmerList.get(position).getHoId().toString());
				// Fixed value, identical for every row.
				intent.putExtra("distributor", "employee");
				mContext.startActivity(intent);
			}
		});
		holder.statusDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The status button passes the farmer id, all five stage ids and the Woid value so
				// the steps screen receives every stage at once.
				Intent intent = new Intent(mContext, Steps.class);
				intent.putExtra("farmerId",farmerList.get(position).getFarmerId().toString());
				intent.putExtra("surveyId",farmerList.get(position).getServeyId().toString());
				intent.putExtra("designId",farmerList.get(position).getDesignId().toString());
				intent.putExtra("paperId",farmerList.get(position).getPaperId().toString());
				intent.putExtra("headId",farmerList.get(position).getHoId().toString());
				intent.putExtra("tpaId", farmerList.get(position).getTpaId().toString());
				intent.putExtra("woId", farmerList.get(position).getWoid().toString());
				intent.putExtra("mobile", farmerList.get(position).getMobile());
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * A farmer stays when the lowercased query is a substring of any of seven fields. With "12",
	 * farmer id "1203" and a mobile containing "12" both match. Since the survey id is one of the
	 * fields, "1" keeps every farmer whose survey id is "1". An empty query restores the whole
	 * snapshot.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		farmerList.clear();
		if (charText.length() == 0) {
			farmerList.addAll(arraylist);
		} else {
			for (Farmer wp : arraylist) {
				if (wp.getContactName().toLowerCase(Locale.getDefault()).contains(charText)
						|| wp.getVillage().toLowerCase(Locale.getDefault()).contains(charText)
						|| wp.getTaluka().toLowerCase(Locale.getDefault()).contains(charText)
						|| wp.getDistrict().toLowerCase(Locale.getDefault()).contains(charText)
						|| wp.getMobile().toLowerCase(Locale.getDefault()).contains(charText)
						|| wp.getServeyId().toLowerCase(Locale.getDefault()).contains(charText)
						|| wp.getFarmerId().toLowerCase(Locale.getDefault()).contains(charText)
							) {
					farmerList.add(wp);
				}
			}
		}
		// Tells the list to redraw with the filtered contents.
		notifyDataSetChanged();
	}
}

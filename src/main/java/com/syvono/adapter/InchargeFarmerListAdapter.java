/*
 * Lists Farmer objects as rows with name, mobile and five stage statuses, and opens a detail
 * screen carrying the farmer's fields when a row is tapped. The adapter shows the caller's own
 * list and keeps a private copy of its starting contents as the full set. filter clears the shown
 * list and refills it from that copy, so the caller's list is changed in place. getView reuses
 * rows through a ViewHolder tag and sets a new click listener on every bind so the listener uses
 * the current position.
 */
package com.syvono.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvono.common.FarmerDetail;
import com.syvono.its.R;
import com.syvono.model.Farmer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InchargeFarmerListAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	/**
	 * The list shown by the adapter; it is the same object the caller passed in and filter
	 * rewrites it.
	 */
	private List<Farmer> farmerList = null;
	/**
	 * Snapshot taken once in the constructor; items added to the shown list later are not in it,
	 * so the next filter call drops them.
	 */
	private ArrayList<Farmer> arraylist;

	public InchargeFarmerListAdapter(Context context,List<Farmer> farmerList) {
		mContext = context;
		this.farmerList = farmerList;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<Farmer>();
		this.arraylist.addAll(farmerList);
	}

	protected class ViewHolder {
		TextView name;
		TextView mobile;
		TextView surveyStatus;
		TextView designStatus;
		TextView paperStatus;
		TextView hoStatus;
		TextView tpaStatus;
	}

	@Override
	public int getCount() {
		return farmerList.size();
	}

	@Override
	public Farmer getItem(int position) {
		// Returns the Farmer from the shown list, so after filtering a position refers to the
		// filtered order.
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
			view = inflater.inflate(R.layout.farmerrow, null);
			holder.name = (TextView) view.findViewById(R.id.txtename);
			holder.mobile = (TextView) view.findViewById(R.id.txtcode);
			holder.surveyStatus = (TextView) view.findViewById(R.id.surveytxt);
			holder.designStatus = (TextView) view.findViewById(R.id.designtxt);
			holder.paperStatus = (TextView) view.findViewById(R.id.papertxt);
			holder.hoStatus = (TextView) view.findViewById(R.id.hotxt);
			holder.tpaStatus = (TextView) view.findViewById(R.id.tpatxt);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.name.setText(farmerList.get(position).getContactName());
		holder.mobile.setText(farmerList.get(position).getMobile());
		// Each stage reads "Complete" only when its id is exactly the string "1"; "0", "2" or ""
		// all read "Pending".
		holder.surveyStatus.setText(farmerList.get(position).getServeyId().equals("1") ? "Survey : Complete" : "Survey : Pending");
		holder.designStatus.setText(farmerList.get(position).getDesignId().equals("1") ? "Design : Complete" : "Design : Pending");
		holder.paperStatus.setText(farmerList.get(position).getPaperId().equals("1") ? "Paper : Complete" : "Paper : Pending");
		holder.hoStatus.setText(farmerList.get(position).getHoId().equals("1")? "H/O : Complete": "H/O : Pending");
		holder.tpaStatus.setText(farmerList.get(position).getTpaId().equals("1")? "TPA : Complete": "TPA : Pending");
		// The listener is replaced on each bind so a recycled row opens the farmer now at its
		// position, not the one it showed before.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, FarmerDetail.class);
				// Every extra is sent as a String via toString.
				intent.putExtra("farmerId",farmerList.get(position).getFarmerId().toString());
				intent.putExtra("contname",farmerList.get(position).getContactName().toString());
				intent.putExtra("m1", farmerList.get(position).getMobile().toString());
				intent.putExtra("m2", farmerList.get(position).getPhone().toString());
				intent.putExtra("email", farmerList.get(position).getEmail().toString());
				intent.putExtra("bdate", farmerList.get(position).getBdate().toString());
				intent.putExtra("expdate", farmerList.get(position).getExpectedDate().toString());
				intent.putExtra("exphac", farmerList.get(position).getExpectedHac().toString());
				intent.putExtra("totalhac", farmerList.get(position).getTotalHac().toString());
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	// Filters the list by contact name
	public void filter(String charText) {
		// Query and names are both lowercased with the default locale, so "ram" matches "Ramesh".
		charText = charText.toLowerCase(Locale.getDefault());
		farmerList.clear();
		// An empty query restores every farmer from the snapshot.
		if (charText.length() == 0) {
			farmerList.addAll(arraylist);
		} else {
			for (Farmer wp : arraylist) {
				if (wp.getContactName().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					farmerList.add(wp);
				}
			}
		}
		// Needed so the list redraws with the new contents.
		notifyDataSetChanged();
	}
}

/*
 * Builds rows of a ranked list from parallel string arrays: each row shows completed over target,
 * a name, a village/taluka/district path and a rank. The inflater is fetched once in the
 * constructor. getView inflates a row only when no recycled view is given, but looks up its four
 * text views on every call since no holder is kept. The row count comes from the completed array,
 * so every array read in getView must be at least that long.
 */
package com.syvono.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvono.its.R;

public class CustomAdapterEmployeeTPA extends BaseAdapter {

	private Activity activity;
	private String[] id;
	private String[] emp_name;
	private String[] dis_name;
	private String[] dis_no;
	private String[] district;
	private String[] taluka;
	private String[] village;
	private String[] Grand_Hactor;
	private String[] tot_completed;
	private String[] totaltarget;
	private String[] ranks;
	String typeemployeetpa;
	private LayoutInflater inflater = null;

	public CustomAdapterEmployeeTPA(FragmentActivity supportActivity,
			String[] dis_id_eho, String[] dis_name_eho, String[] dist_eho,
			String[] taluka_eho, String[] village_eho, String[] grand_hactor_eho,
			String[] tot_completed_eho, String[] rank_eho, String[] totalTarget,
			String type1) {
		activity=supportActivity;
		this.id=dis_id_eho;
		this.dis_name=dis_name_eho;
		this.district=dist_eho;
		this.taluka=taluka_eho;
		this.village=village_eho;
		this.Grand_Hactor=grand_hactor_eho;
		this.tot_completed=tot_completed_eho;
		this.totaltarget=totalTarget;
		this.ranks=rank_eho;
		this.typeemployeetpa=type1;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Row count is taken from the completed array alone.
		return tot_completed.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position; 
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		// A recycled view is reused as is; its text views are refilled below, so nothing from the
		// previous row survives.
		if (convertView == null)
			vi = inflater.inflate(R.layout.winner_list_row, null);
		TextView txt_tot_comp = (TextView) vi.findViewById(R.id.textView2);
		TextView txt_dis_nm = (TextView) vi.findViewById(R.id.textView3);
		TextView txt_location = (TextView) vi.findViewById(R.id.textView4);
		TextView txt_rank = (TextView) vi.findViewById(R.id.textView1);

		// With tot_completed "12" and totaltarget "40" this shows "12 / 40".
		txt_tot_comp.setText(tot_completed[position]+" / "+totaltarget[position]);
		txt_dis_nm.setText(dis_name[position]);
		// Order is village, then taluka, then district, joined by " / ".
		txt_location.setText(village[position]+" / "+taluka[position]+" / "+district[position]);
		txt_rank.setText(ranks[position]);
		return vi;
	}
}

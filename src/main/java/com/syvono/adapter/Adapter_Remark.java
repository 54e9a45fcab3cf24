/*
 * Supplies rows for a list where each row shows one verification text plus up to three remark
 * lines, all read from four parallel arrays by position. The row count comes from the verification
 * array, so each remark array must be at least as long or getView throws. getView reuses a
 * recycled row through a holder kept as its tag, hides each remark line whose text is empty, and
 * prefixes the shown ones with their label.
 */
package com.syvono.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvono.its.R;

public class Adapter_Remark extends BaseAdapter{
	Context context;
	/**
	 * Parallel arrays: entry i of each one describes row i.
	 */
	String []Verification,Remark1,Remark2,Remark3;
	private LayoutInflater mInflater;
	
	public Adapter_Remark(FragmentActivity supportActivity,
			String[] verification, String[] remark,String[] remark2,String[] remark3) {
		context=supportActivity;
		this.Verification=verification;
		this.Remark1=remark;
		this.Remark2=remark2;
		this.Remark3=remark3;
	}

	@Override
	public int getCount() {
		return Verification.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the row's data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v=convertView;
		ListContent holder;
		if (v == null) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = mInflater.inflate(R.layout.row_adapter_remark, null);
			holder = new ListContent();
			holder.Veri=(TextView)v.findViewById(R.id.textView1);
			holder.re1=(TextView)v.findViewById(R.id.textView2);
			holder.re2=(TextView)v.findViewById(R.id.textView3);
			holder.re3=(TextView)v.findViewById(R.id.textView4);
			v.setTag(holder);
		} else {
			holder = (ListContent) v.getTag();
		}
		// matches("") is true only for an empty string, so Remark2[3] = "" hides the second remark
		// of row 3 while a single space keeps it visible; both branches set visibility because a
		// recycled row keeps whatever the previous row left.
		if(Remark1[position].matches("")){
			holder.re1.setVisibility(View.GONE);
		}else{
			holder.re1.setVisibility(View.VISIBLE);
		}
		if(Remark2[position].matches("")){
			holder.re2.setVisibility(View.GONE);
		}else{
			holder.re2.setVisibility(View.VISIBLE);
		}
		if(Remark3[position].matches("")){
			holder.re3.setVisibility(View.GONE);
		}else{
			holder.re3.setVisibility(View.VISIBLE);
		}
		holder.Veri.setText(Verification[position]);
		// Text is set even on hidden views, so a line shows "Remark1: ..." with its value as soon
		// as it becomes visible.
		holder.re1.setText("Remark1: "+Remark1[position]);
		holder.re2.setText("Remark2: "+Remark2[position]);
		holder.re3.setText("Remark3: "+Remark3[position]);
		 
		return v;
	}
	/**
	 * Caches the four text views so findViewById runs only once per inflated row.
	 */
	static class ListContent{
		TextView Veri,re1,re2,re3;
	}
}

/*
 * Shows a list of names with their mobile numbers from two parallel lists, one row per name.
 * getView inflates a row only when no recycled view is given, caches its two text views in a
 * holder tag, and fills them for the position, prefixing the number with "Mobile No. ".
 */
package com.syvono.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvono.its.ActivityReport;
import com.syvono.its.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Report extends BaseAdapter {
	Context context;
	private LayoutInflater mInflater;
	/**
	 * These empty lists are replaced in the constructor by the caller's own list objects.
	 */
	List<String> list_name=new ArrayList<String>();
	List<String> list_number=new ArrayList<String>();
	public Adapter_Report(ActivityReport activityReport,
			List<String> li_dealer_name, List<String> li_dealer_mobile) {
		context=activityReport;
		list_name=li_dealer_name;
		list_number=li_dealer_mobile;
	}

	@Override
	public int getCount() {
		// Count comes from the names list, so the numbers list must hold at least as many entries
		// or getView throws IndexOutOfBoundsException.
		return list_name.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the name.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ListContent holder;
		if (v == null) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = mInflater.inflate(R.layout.row_report, null);
			holder = new ListContent();
			holder.name=(TextView)v.findViewById(R.id.txtename);
			holder.number=(TextView)v.findViewById(R.id.txtcode);
			v.setTag(holder);
		} else {
			holder = (ListContent) v.getTag();
		}
		
		holder.name.setText(list_name.get(position));
		holder.number.setText("Mobile No. "+list_number.get(position));
		
		return v;
	}

	static class ListContent {
		TextView name,number;
	}
}

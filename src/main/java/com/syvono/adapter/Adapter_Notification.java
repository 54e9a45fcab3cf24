/*
 * Turns an array of message strings into list rows. Each row is the platform's single-line text
 * item, showing the message at its position. getCount reads the array's length. getView either
 * inflates a new row and caches its TextView in a ListContent tag, or reuses a recycled row by
 * reading that tag back.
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

/**
 * Shows one row per notification message. A null array (no messages in the reply) shows none.
 */
public class Adapter_Notification extends BaseAdapter {
	Context context;
	/**
	 * Kept as given, not copied; a null array gives a count of zero, so no row is built.
	 */
	String[] Message;
	private LayoutInflater mInflater;

	public Adapter_Notification(FragmentActivity supportActivity, String[] message) {
		context = supportActivity;
		this.Message = message;
	}

	@Override
	public int getCount() {
		return Message == null ? 0 : Message.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the message, the same value getItemId returns.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ListContent holder;
		if (v == null) {
			// The inflater is fetched only when a new row must be built; recycled rows skip this
			// step.
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = mInflater.inflate(android.R.layout.simple_list_item_1, null);
			holder = new ListContent();
			holder.message = (TextView) v.findViewById(android.R.id.text1);
			v.setTag(holder);
		} else {
			holder = (ListContent) v.getTag();
		}
		// Runs for new and recycled rows alike, so a reused row shows the message for its current
		// position.
		holder.message.setText(Message[position]);
		return v;
	}

	/**
	 * Stored as the row's tag so that findViewById runs once per inflated row.
	 */
	static class ListContent {
		TextView message;
	}
}

/*
 * Shows five follow-up cells, one per stage, and opens FollowupList for the tapped stage. onCreate
 * highlights the next-follow-up entry of MainActivity's menu, and onCreateView inflates
 * next_follow_up, binds the five cells and attaches a click handler to each. No request is made
 * here, and the code sets no text on the cells.
 */
package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.its.FollowupList;
import com.syvono.its.MainActivity;
import com.syvono.its.R;

import java.util.List;

import org.apache.http.NameValuePair;

public class NextFollowUp extends SherlockFragment {
	Fragment newContent;
	private TextView serveyTotal, designTotal, paperTotal, hoTotal, tpaTotal, total;
	private TextView serveyPending, designPending, paperPending, hoPending, tpaPending;
	private String empDistributorId;



	private List<NameValuePair> nameValuePairs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MainActivity.setSelected(MainActivity.rlNextFollowUp);

	}

	@SuppressLint({ "InlinedApi", "NewApi" }) 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// Inflated without attaching to the container, because the fragment manager adds the
		// returned view itself.
		View v = inflater.inflate(R.layout.next_follow_up, container, false);

		// Only these five cells are bound. Each lookup must find its id in next_follow_up;
		// otherwise the setOnClickListener below throws on a null field.
		serveyTotal = (TextView) v.findViewById(R.id.surveytotal);
		designTotal = (TextView) v.findViewById(R.id.designtotal);
		paperTotal = (TextView) v.findViewById(R.id.papertotal);
		hoTotal = (TextView) v.findViewById(R.id.hototal);
		tpaTotal = (TextView) v.findViewById(R.id.tpatotal);


		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences("message", Context.MODE_PRIVATE);
		empDistributorId = sharedpreferences.getString("empDistributorId", "");



		// Each handler starts FollowupList with a "status" extra naming its stage: survey, design,
		// paper, ho or tpa. The activity is started through getActivity(), so the tap must arrive
		// while the fragment is attached.
		serveyTotal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FollowupList.class);
				intent.putExtra("status", "survey");
				getActivity().startActivity(intent);
			}
		});


		designTotal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FollowupList.class);
				intent.putExtra("status", "design");
				getActivity().startActivity(intent);
			}
		});

		paperTotal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FollowupList.class);
				intent.putExtra("status", "paper");
				getActivity().startActivity(intent);
			}
		});

		hoTotal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FollowupList.class);
				intent.putExtra("status", "ho");
				getActivity().startActivity(intent);
			}
		});

		tpaTotal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FollowupList.class);
				intent.putExtra("status", "tpa");
				getActivity().startActivity(intent);
			}
		});



		return v;
	}


}

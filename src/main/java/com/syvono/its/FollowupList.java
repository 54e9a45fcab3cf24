/*
 * Loads and shows follow-up contacts for the employee id kept in the "message" shared preferences,
 * filtered by a status passed in the launching Intent. onCreate reads the stored ids, maps the
 * status extra to sendStatus and, when a network is available, starts GetAllFollowup. The task
 * posts status and empid on a background thread. On the UI thread it parses the "success" array
 * into parallel String fields of the activity, which both CustomAdapter and the row click handler
 * index by position. Tapping a row opens a dialog with that contact's details and call buttons.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.adapter.ListViewAdapter;
import com.syvono.model.Farmer;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowupList extends SherlockActivity
{
	public static String date, sel_date;
	ListView list;
	ListViewAdapter adapter;

	private String status = "";
	private String sendStatus = "";
	private String empDistributorId;
	private List<NameValuePair> nameValuePairs;
	private String empId;
	private List<String> farmerStringList;
	private String empInchargeId;

	private ArrayList<Farmer> farmerList;
	private EditText search;
	Dialog dialog;
	/**
	 * Filled together in onPostExecute with one slot per entry of the server's success array, so
	 * index i of each array describes the same contact; they stay null until a successful response
	 * arrives.
	 */
	String[] fr_name, followup_date, number, dist, village, taluka, address;
	static final int DATE_DIALOG_ID = 999;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homefarmerlist);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("FollowUp");

		SharedPreferences sharedpreferences = getSharedPreferences("message",
				Context.MODE_PRIVATE);
		empInchargeId = sharedpreferences.getString("empInchargeId", "");
		empDistributorId = sharedpreferences.getString("empDistributorId", "");
		empId = sharedpreferences.getString("empId", "");

		Intent i = getIntent();
		// The launching Intent must carry a "status" extra, because calling equals on a missing
		// (null) extra throws. Only the five listed values set sendStatus; any other value leaves
		// it empty, and the request then goes out with an empty status.
		status = i.getStringExtra("status");
		if (status.equals("survey")) {
			sendStatus = "survey";
		}
		if (status.equals("design")) {
			sendStatus = "design";
		}
		if (status.equals("paper")) {
			sendStatus = "paper";
		}
		if (status.equals("ho")) {
			sendStatus = "ho";
		}
		if (status.equals("tpa")) {
			sendStatus = "tpa";
		}
		farmerStringList = new ArrayList<String>();
		farmerList = new ArrayList<Farmer>();
		list = (ListView) findViewById(R.id.listview);
		
		if (Utility.isNetworkAvailable(FollowupList.this)) 
		{
			// Newer platforms use executeOnExecutor with the thread pool so the task does not wait
			// behind other AsyncTasks in the default serial queue.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) 
			{
				GetAllFollowup getAllfollowup = new GetAllFollowup();
				getAllfollowup.execute();
			} 
			else 
			{
				GetAllFollowup getAllfollowup = new GetAllFollowup();
				getAllfollowup.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} 
		else
		{
			Toast.makeText(getApplicationContext(), "There is No Network..",0).show();
		}

		// Positions line up with the arrays because the adapter is built from these same arrays.
		// No rows exist before a successful load, so this never runs on null arrays.
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showDialog(fr_name[position], followup_date[position],
						number[position], village[position], taluka[position],
						dist[position], position);
			}
		});

	}

	/**
	 * Each call builds a new Dialog and stores it in the dialog field, which the cancel button
	 * later dismisses.
	 */
	public void showDialog(String fnm, String fdate, final String num,
			String vil, String ta, String dis, final int pos) {
		dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.followup_detail_dialog);

		dialog.show();
		ImageView img_cancel = (ImageView) dialog.findViewById(R.id.img_cancel);
		ImageView img_call = (ImageView) dialog.findViewById(R.id.img_call);

		final TextView txt_name = (TextView) dialog.findViewById(R.id.txt_name);
		final TextView txt_followup_date = (TextView) dialog
				.findViewById(R.id.txt_date);
		final TextView txt_number = (TextView) dialog
				.findViewById(R.id.txt_number);
		TextView txt_village = (TextView) dialog.findViewById(R.id.txt_village);
		TextView txt_taluka = (TextView) dialog.findViewById(R.id.txt_taluka);
		TextView txt_district = (TextView) dialog
				.findViewById(R.id.txt_district);

		txt_name.setText(fnm);
		txt_followup_date.setText(fdate);
		txt_number.setText(num);
		txt_village.setText(vil);
		txt_taluka.setText(ta);
		txt_district.setText(dis);

		txt_number.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials immediately rather than opening the dialer, which requires the
				// CALL_PHONE permission; the number is read back from the TextView.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent
						.setData(Uri.parse("tel:" + txt_number.getText().toString()));
				startActivity(callIntent);

			}
		});

		img_call.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent
						.setData(Uri.parse("tel:" + txt_number.getText().toString()));
				startActivity(callIntent);

			}
		});

		img_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}

	/**
	 * The Up button behaves like Back: it pops a fragment if one is on the back stack, otherwise
	 * it runs the default back handling, which closes this activity.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {

		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Row count comes from the names array, so the number and date arrays must be at least as
	 * long.
	 */
	public class CustomAdapter extends BaseAdapter {

		private Activity activity;
		private String[] num, f_date, f_nm;
		private LayoutInflater inflater = null;

		public CustomAdapter(Activity act, String[] nm, String[] no,
				String[] dt) {
			activity = act;
			f_nm = nm;
			num = no;
			f_date = dt;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return f_nm.length;
		}

		/**
		 * Returns the position itself, not the row's data.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when the ListView offers one and inflates only when none
			// is available.
			View vi = convertView;
			if (convertView == null)
				vi = inflater.inflate(R.layout.next_followup_list_row, null);

			TextView txt_fr_name = (TextView) vi.findViewById(R.id.txt_frname);
			TextView txt_fr_number = (TextView) vi
					.findViewById(R.id.txt_number);
			TextView txt_followup_date = (TextView) vi
					.findViewById(R.id.txt_date);

			txt_fr_name.setText(f_nm[position]);
			txt_fr_number.setText(num[position]);
			txt_followup_date.setText(f_date[position]);

			return vi;
		}
	}

	/**
	 * The response text travels to onPostExecute through the textResult field; doInBackground
	 * always returns null.
	 */
	class GetAllFollowup extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(FollowupList.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			// Not cancelable, so the user cannot dismiss it while loading; onPostExecute dismisses
			// it in every branch.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {

				HttpPost httppost = new HttpPost(Constants.URL_FOLLOWUP);

				// The 1 is only an initial capacity; the list grows to hold both parameters.
				nameValuePairs = new ArrayList<NameValuePair>(1);
				nameValuePairs.add(new BasicNameValuePair("status", sendStatus));
				nameValuePairs.add(new BasicNameValuePair("empid", empId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				// BasicResponseHandler throws for HTTP status 300 or above. The catch blocks
				// swallow that, so textResult stays "" and onPostExecute shows "Error ...".
				textResult = new BasicResponseHandler().handleResponse(response);
			}

			catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				// Releases the client's connections whether the request succeeded or threw.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			farmerList.clear();
			farmerStringList.clear();
			// The branch is chosen by substring. A body containing {"success" such as
			// {"success":[{...}]} is parsed. One containing {"fail" reports no data. Anything
			// else, including the empty result of a failed request, shows "Error ...".
			if (textResult.contains("{\"success\"")) 
			{
				try {
					JSONObject jObj = new JSONObject(textResult);
					JSONArray semValue = jObj.getJSONArray("success");
					// getJSONArray throws instead of returning null when the key is missing or not
					// an array, so that case reaches the JSONException catch below.
					if (semValue != null)
					{
						fr_name = new String[semValue.length()];
						followup_date = new String[semValue.length()];
						number = new String[semValue.length()];
						dist = new String[semValue.length()];
						village = new String[semValue.length()];
						taluka = new String[semValue.length()];
						
						for (int i = 0; i < semValue.length(); i++) 
						{
							// getString throws when any of the six keys is missing, which abandons
							// the whole loop and shows "There is Problem" instead of a partial
							// list.
							JSONObject c = semValue.getJSONObject(i);

							// Storing each json item in variable
							fr_name[i] = new String();
							fr_name[i] = (c.getString("contactname")).toString();

							followup_date[i] = new String();
							followup_date[i] = (c.getString("nextdate")).toString();

							number[i] = new String();
							number[i] = (c.getString("mobile")).toString();

							dist[i] = new String();
							dist[i] = (c.getString("district")).toString();

							village[i] = new String();
							village[i] = (c.getString("village")).toString();

							taluka[i] = new String();
							taluka[i] = (c.getString("taluka")).toString();

						}
						
						// A success array with zero entries, as in {"success":[]}, leaves all
						// arrays empty and leads to the toast instead of an adapter.
						if(fr_name.length != 0)
							list.setAdapter(new CustomAdapter(FollowupList.this,fr_name, number, followup_date));
						else
							Toast.makeText(FollowupList.this,"There is no Farmer Name",Toast.LENGTH_SHORT).show();
					} 
					else 
					{
						Toast.makeText(FollowupList.this, "There is Problem", 0).show();
					}
				} catch (JSONException e)
				{
					Toast.makeText(FollowupList.this, "There is Problem",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			} 
			else if (textResult.contains("{\"fail\"")) 
			{
				Toast.makeText(FollowupList.this, "No data found", 0).show();
			}  	
			else 
			{
				Toast.makeText(FollowupList.this, "Error ...", 0).show();
			}
			// Runs after every branch, including the JSON error path.
			dialog.dismiss();
		}
	}
}

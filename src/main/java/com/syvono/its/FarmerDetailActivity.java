/*
 * Shows one profile whose details arrive as intent extras, then loads that profile's farmer
 * entries from a server and lists them. The profile is keyed by the farmerId extra, which is sent
 * as "farmid". Each network call is an AsyncTask that posts form fields, keeps the reply body in
 * its own textResult field and reads it back in onPostExecute on the UI thread. The add button
 * opens a dialog whose EditText views are stored in fields, so InsertFarmerName must run after a
 * dialog has been shown because it reads those fields. When the server replies "success",
 * InsertFarmerName starts GetFarmerNamesList again to rebuild the list.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FarmerDetailActivity extends SherlockActivity {
	/**
	 * Rebound every time a dialog opens; InsertFarmerName reads their text in doInBackground, even
	 * after the dialog has been dismissed.
	 */
	private EditText farmerName, farmerHactor;

	/**
	 * Cleared at the start of each list task's onPostExecute; only GetFarmerNames adds rows to it
	 * for an ArrayAdapter.
	 */
	ArrayList<String> farmNameStringList;
	private ArrayAdapter<String> listAdapter;
	private ListView farmerListView;
	private ImageButton addMoreFarmer;
	private Dialog dialog;
	private String farmerId;
	/**
	 * Filled by GetFarmerNamesList with the same "id" value as id_main.
	 */
	String [] inward_no ;
	/**
	 * ho_status_sel comes from the "hoid" extra and decides whether the add button opens a dialog;
	 * paper_status_sel comes from "paperid".
	 */
	public String ho_status_sel,paper_status_sel ;
	/**
	 * Shared by all tasks; each doInBackground assigns a fresh list before adding pairs, so one
	 * request's fields never carry into the next.
	 */
	private List<NameValuePair> nameValuePairs;
	SharedPreferences sp_address, sp_mobno;
	String distributor, dist, taluka, village;
	/******** for edit farmer detail *******/
	public static String edit = "EDIT";
	/**
	 * Posted as the "id" field by InsertFarmerName, both from the add dialog and the edit dialog.
	 */
	public String id_send = "";
	/**
	 * Parallel arrays rebuilt per list load: index i in each holds fields of the i-th server
	 * object.
	 */
	String [] id_main, fr_name, fr_hactor,paper_status;

	/************* textview **************************/
	private TextView contectnametxt, mobiletxt, phonetxt, emailtxt, villagetxt,
			talukatxt, disttxt, totalhactxt, exphactxt, bdatetxt, expdatetxt,txt_dist_ta_vill;

	/************ holding values *********************/
	private String email, bdate, expdate, exphac, totalhac, m1, m2,

	name;

	/**
	 * The "distributor" extra must be present, because matches is called on it directly; every
	 * other extra may be null and then shows as "null" in the text views.
	 */
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.farmerprofiler);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		 getSupportActionBar().setTitle("Employee Detail");
		sp_address = getSharedPreferences("Address", 0);
		sp_mobno = getSharedPreferences("Mobile", 0);

		/*************************************************************************
		 * profile data passed in the intent
		 **************************************************************************/

		Intent i = getIntent();
		// Sent as the "farmid" field by all three tasks; it identifies whose entries are listed
		// and added to.
		farmerId = i.getStringExtra("farmerId");

		email = i.getStringExtra("email");
		bdate = i.getStringExtra("bdate");
		expdate = i.getStringExtra("expdate");
		exphac = i.getStringExtra("exphac");
		totalhac = i.getStringExtra("totalhac");
		m1 = i.getStringExtra("m1");
		m2 = i.getStringExtra("m2");
		name = i.getStringExtra("contname");
		dist = i.getStringExtra("district");
		taluka = i.getStringExtra("taluka");
		village = i.getStringExtra("village");
		paper_status_sel = i.getStringExtra("paperid");
		ho_status_sel = i.getStringExtra("hoid");
		
		distributor = i.getStringExtra("distributor");

		/*************************************************************************
		 * profile views
		 **************************************************************************/

		txt_dist_ta_vill=(TextView)findViewById(R.id.txt_dist_ta_vill);
		contectnametxt = (TextView) findViewById(R.id.profile_name);
		mobiletxt = (TextView) findViewById(R.id.mobiletxt);
		totalhactxt = (TextView) findViewById(R.id.totalhactxt);
		exphactxt = (TextView) findViewById(R.id.exphactxt);
		addMoreFarmer = (ImageButton) findViewById(R.id.addmore);
		
		// matches tests the whole string against a regex, so only exactly "distributor" hides the
		// button; "employee" and any other value leave it visible.
		if (distributor.matches("employee")) {
			addMoreFarmer.setVisibility(View.VISIBLE);
	} else if (distributor.matches("distributor")) {
		addMoreFarmer.setVisibility(View.GONE);
	}else{
		addMoreFarmer.setVisibility(View.VISIBLE);
	}
		
		farmNameStringList = new ArrayList<String>();

		farmerListView = (ListView) findViewById(R.id.mainListView);
		// Without a network the list is never requested, but the profile text views below are
		// still filled.
		if (Utility.isNetworkAvailable(FarmerDetailActivity.this)) {
			// execute() is used up to HONEYCOMB; later versions run execute() serially, so
			// executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside others.
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
				GetFarmerNamesList getFarmerNamesList = new GetFarmerNamesList();
				getFarmerNamesList.execute();
			} else {
				GetFarmerNamesList getFarmerNamesList = new GetFarmerNamesList();
				getFarmerNamesList.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			}
		} else {
			Toast.makeText(FarmerDetailActivity.this, "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}

		/*************** Holding values and set in textviews ************/

		contectnametxt.setText(name);
		// The label carries an "M1 : " prefix, but the call below dials the raw m1 value.
		mobiletxt.setText("M1 : " + m1);
		totalhactxt.setText(totalhac);
		exphactxt.setText(exphac);
		// Shown as village-taluka-district, e.g. "V-T-D".
		txt_dist_ta_vill.setText(village + "-"
				+ taluka + "-" + dist);

		/*************** Click listener *******************/
		mobiletxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials at once rather than opening the dialer; if no activity handles
				// it, the exception is swallowed and the tap does nothing.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL);
				phoneIntent.setData(Uri.parse("tel:" + m1));
				try {
					startActivity(phoneIntent);
				} catch (ActivityNotFoundException ex) {
				}
			}
		});

		addMoreFarmer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Only the exact value "1" opens the dialog; any other value shows the toast
				// instead.
				if(ho_status_sel.equals("1")){
					showFarmerDialog();
				}else{
					Toast.makeText(getApplicationContext(), "Please Complete HO Info.", Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	/**
	 * Builds a new full-screen translucent dialog each call and replaces the dialog, farmerName
	 * and farmerHactor fields with its views.
	 */
	public void showFarmerDialog() {
		dialog = new Dialog(FarmerDetailActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.addfarmerdialog);
		dialog.show();
		farmerName = (EditText) dialog.findViewById(R.id.fname);
		farmerHactor = (EditText) dialog.findViewById(R.id.fhac);
		Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit);

		btn_submit.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// The network check comes before validation, so with no network the dialog closes
				// without checking the fields.
				if (Utility.isNetworkAvailable(FarmerDetailActivity.this)) {
					// the dialog stays open when a field is empty
					if (farmerName.getText().toString().equals("")) {
						Toast.makeText(FarmerDetailActivity.this,
								"Please Enter Farmer Name", Toast.LENGTH_SHORT)
								.show();
						return;
					} else if (farmerHactor.getText().toString().equals("")) {
						Toast.makeText(FarmerDetailActivity.this,
								"Please Enter Hactor", Toast.LENGTH_SHORT)
								.show();
						return;
					} else {
						// Same executor choice as in onCreate.
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
							InsertFarmerName insertFarmerName = new InsertFarmerName();
							insertFarmerName.execute();
						} else {
							InsertFarmerName insertFarmerName = new InsertFarmerName();
							insertFarmerName
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											new String[0]);
						}
					}
				} else {
					Toast.makeText(FarmerDetailActivity.this,
							"There is No Network..", Toast.LENGTH_SHORT).show();
				}
				// Reached after starting the task or after the no-network toast; empty-field cases
				// return earlier and never get here.
				dialog.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
	}

	/***************** show dialog for update farmer detail **********************/
	public void showFarmerDialogEdit(String nm, String ht,String  ids, int pos ) {
		dialog = new Dialog(FarmerDetailActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.addfarmerdialogedit);
		dialog.show();
		farmerName = (EditText) dialog.findViewById(R.id.fname);
		farmerHactor = (EditText) dialog.findViewById(R.id.fhac);
		
		
		Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit);
		
		farmerName.setText(nm);
		farmerHactor.setText(ht);
		
		
		btn_submit.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				if (Utility.isNetworkAvailable(FarmerDetailActivity.this)) {
					// the dialog stays open when a field is empty
					if (farmerName.getText().toString().equals("")) {
						Toast.makeText(FarmerDetailActivity.this,
								"Please Enter Farmer Name", Toast.LENGTH_SHORT)
								.show();
						return;
					} else if (farmerHactor.getText().toString().equals("")) {
						Toast.makeText(FarmerDetailActivity.this,
								"Please Enter Hactor", Toast.LENGTH_SHORT)
								.show();
						return;
					} else {
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
							InsertFarmerName insertFarmerName = new InsertFarmerName();
							insertFarmerName.execute();
						} else {
							InsertFarmerName insertFarmerName = new InsertFarmerName();
							insertFarmerName
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											new String[0]);
						}
					}
				} else {
					Toast.makeText(FarmerDetailActivity.this,
							"There is No Network..", Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
	}

	/**
	 * Every menu item, including home/up, acts as back: it pops a fragment back-stack entry if
	 * there is one, otherwise it finishes through the activity's back handling. Returns false.
	 */
	@SuppressLint("NewApi")
	public boolean onOptionsItemSelected(MenuItem item) {

		// getFragmentManager is the platform fragment manager from API 11, hence the NewApi
		// suppression.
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
	 * Posts id, farmid, fname and fhac form-encoded to URL_ADDMOREFARMER and reports the outcome
	 * by the reply's prefix; the reply lives in textResult, not in the task result.
	 */
	class InsertFarmerName extends AsyncTask<String, Void, String> {
		HttpClient httpclient;
		HttpPost httppost;
		HttpResponse response;
		/**
		 * Stays "" when the request throws, which sends onPostExecute to its last branch.
		 */
		String textResult = "";
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(FarmerDetailActivity.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			try {
				httpclient = new DefaultHttpClient();
				httppost = new HttpPost(
						Constants.URL_ADDMOREFARMER);
				// 2 is only the initial capacity; the list grows to hold the four pairs.
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("id", id_send ));
				nameValuePairs.add(new BasicNameValuePair("farmid", farmerId));
				nameValuePairs.add(new BasicNameValuePair("fname", farmerName
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("fhac", farmerHactor
						.getText().toString()));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				// BasicResponseHandler returns the body for statuses below 300 and throws
				// HttpResponseException otherwise, which the IOException catch absorbs.
				textResult = handler.handleResponse(response);

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			} finally {
				// A client is created per task, so its connection manager is shut down after every
				// run.
				httpclient.getConnectionManager().shutdown();
			}
			return null;

		}

		@SuppressLint("NewApi")
		protected void onPostExecute(String result) {

			// A body of "success" gives the toast and a list reload; "fail..." gives the failure
			// toast; an empty or other body gives "No Farmer Added...".
			if (textResult.startsWith("success")) {
				Toast.makeText(FarmerDetailActivity.this,
						"Farmer Name Added", Toast.LENGTH_SHORT).show();
				
				if (Utility
						.isNetworkAvailable(FarmerDetailActivity.this)) {
					if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
						GetFarmerNamesList getFarmerNamesList = new GetFarmerNamesList();
						getFarmerNamesList.execute();
					} else {
						GetFarmerNamesList getFarmerNamesList = new GetFarmerNamesList();
						getFarmerNamesList.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new String[0]);
					}
				} else {
					Toast.makeText(FarmerDetailActivity.this,
							"There is No Network..", Toast.LENGTH_SHORT)
							.show();
				}

			} else if (textResult.startsWith("fail")) {
				Toast.makeText(FarmerDetailActivity.this,
						"Fail to Add Farmer Name", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(FarmerDetailActivity.this, "No Farmer Added...",
						Toast.LENGTH_SHORT).show();
			}
			// The progress dialog is dismissed on every branch.
			dialog.dismiss();

		}
	}

	/**
	 * Sends the same farmid request as GetFarmerNamesList, but renders each entry as one
	 * multi-line string in a plain ArrayAdapter.
	 */
	class GetFarmerNames extends AsyncTask<String, Void, String> {
		HttpClient httpclient;
		HttpPost httppost;
		HttpResponse response;
		String textResult = "";
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(FarmerDetailActivity.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				httpclient = new DefaultHttpClient();
				httppost = new HttpPost(
						Constants.URL_GETFARMERNAMES);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("farmid", farmerId));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {

			farmNameStringList.clear();
			// Matched by substring, e.g. {"success":[{"regno":"7","fname":"A","fhac":"2"}]}
			// becomes the row "Reg No : 7\nName : A\n Hactor :2".
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");
					// org.json's getJSONArray throws JSONException on a missing or non-array key,
					// so that case goes to the catch below.
					if (semValue == null) {
						Toast.makeText(FarmerDetailActivity.this,
								"There is Problem", Toast.LENGTH_SHORT).show();
					} else {
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);

							farmNameStringList.add("Reg No : "
									+ c.getString("regno").toString() + "\n"
									+ "Name : "
									+ c.getString("fname").toString() + "\n"
									+ " Hactor :"
									+ c.getString("fhac").toString());
						}
					}

				} catch (JSONException e) {
					Toast.makeText(FarmerDetailActivity.this,
							"There is Problem", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(FarmerDetailActivity.this,
						"Insert Farmer Name...", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(FarmerDetailActivity.this, "Error...",
						Toast.LENGTH_SHORT).show();
			}
			// The adapter is only replaced when at least one row was built.
			if (farmNameStringList.size() != 0) {

				listAdapter = new ArrayAdapter<String>(
						FarmerDetailActivity.this, R.layout.simplerow,
						farmNameStringList);
				farmerListView.setAdapter(listAdapter);
			} else {
				Toast.makeText(FarmerDetailActivity.this,
						"There is no Farmer Name", Toast.LENGTH_SHORT).show();

			}
			// dismiss can throw IllegalArgumentException when the activity's window is already
			// gone, so that is caught here.
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Loads the entries for farmerId into the parallel arrays and shows them with CustomAdapter;
	 * started from onCreate and after each successful insert.
	 */
	class GetFarmerNamesList extends AsyncTask<String, Void, String> {
		HttpClient httpclient;
		HttpPost httppost;
		HttpResponse response;
		String textResult = "";
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(FarmerDetailActivity.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				httpclient = new DefaultHttpClient();
				httppost = new HttpPost(
						Constants.URL_GETFARMERNAMES);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("farmid", farmerId));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {

			// Cleared here as well, although this task fills the arrays rather than this list.
			farmNameStringList.clear();
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");
					if (semValue != null) {

						// Sized from the reply, e.g. three objects give five arrays of length 3; a
						// missing key makes getString throw, which skips the adapter update and
						// leaves the arrays partly filled.
						fr_hactor = new String[semValue.length()];
						fr_name= new String[semValue.length()];
						id_main= new String[semValue.length()];
						paper_status= new String[semValue.length()];
						inward_no= new String[semValue.length()];

						for (int i = 0; i< semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							id_main[i] = new String();
							// The same "id" value goes into both id_main and inward_no.
							id_main[i] =  c.getString("id").toString();
							fr_hactor[i] = new String();
							fr_hactor[i] =  c.getString("fhac").toString();
							fr_name[i] = new String();
							fr_name[i] = c.getString("fname").toString();
							paper_status[i] = new String();
							paper_status[i] = c.getString("paperid").toString();
							inward_no[i] = new String();
							inward_no[i] = c.getString("id").toString();
						}



						
						 // Length is zero when the server returns an empty "success" array, so the
						 // old adapter stays and a toast is shown.
						 if (id_main.length != 0) {
							 farmerListView.setAdapter(new CustomAdapter(FarmerDetailActivity.this,
									 fr_name,fr_hactor,id_main));
							} else {
								Toast.makeText(FarmerDetailActivity.this,
										"There is no Farmer Name", Toast.LENGTH_SHORT).show();

							}
						 

					} else {
						Toast.makeText(FarmerDetailActivity.this,
								"There is Problem", Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(FarmerDetailActivity.this,
							"There is Problem", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(FarmerDetailActivity.this,
						"Insert Farmer Name...", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(FarmerDetailActivity.this, "Error...",
						Toast.LENGTH_SHORT).show();
			}
			
			
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Shows one row per entry with name, hectare value and id; the hectare and id arrays must be
	 * at least as long as names, because getCount and getView index by names.
	 */
	public class CustomAdapter extends BaseAdapter {

		private Activity activity;
		private String[] names;
		private String[] hactors;
		private String[] ids;
		private String[] inwardno;
		private LayoutInflater inflater = null;

		public CustomAdapter(Activity a, String [] nms, String [] htrs,String [] ides) {
			activity = a;
			names = nms;
			hactors = htrs;
			ids = ides;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			// The row count comes from names alone.
			return names.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the entry's data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			// Reuses the recycled row when given one and inflates dialog_list_row only when
			// convertView is null.
			if (convertView == null)
				vi = inflater.inflate(R.layout.dialog_list_row, null);

			TextView txt_name = (TextView) vi.findViewById(R.id.txt_frname);
			TextView txt_hactor = (TextView) vi.findViewById(R.id.txt_hactor);
			TextView txt_InwardNo = (TextView) vi.findViewById(R.id.txt_Inward_No);
	

			txt_name.setText(names[position]);
			txt_hactor.setText(hactors[position]);
			// The id from id_main is shown in the inward-number view.
			txt_InwardNo.setText(ids[position]);
			

			return vi;
		}

	}


}

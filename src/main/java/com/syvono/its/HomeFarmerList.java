/*
 * Shows the farmers for one status. onCreate maps the intent's "status" extra to the value to
 * post, reads the employee ids from the "message" preferences, wires up the search box and, only
 * when a network is available, starts GetAllFarmer. That task posts distributor id, incharge id
 * and status as a form to Constants.URL_GETALLFARMERSTATUSWISE off the main thread and keeps the
 * raw reply in its textResult field. onPostExecute turns the "success" array into Farmer objects,
 * binds them through a new ListViewAdapter and closes the progress dialog. The search filter only
 * acts once that adapter exists; before then, typing has no effect.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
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
import java.util.Locale;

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

public class HomeFarmerList extends SherlockActivity {
	ListView list;
	ListViewAdapter adapter;

	private EditText search;

	private String empInchargeId, empDistributorId;

	private List<NameValuePair> nameValuePairs;

	private ArrayList<Farmer> farmerList;

	private List<String> farmerStringList;

	/**
	 * status holds the raw extra; sendStatus is what gets posted, and it stays "" unless status is
	 * one of the five recognised values.
	 */
	private String status = "";
	private String sendStatus = "";

	static final int DATE_DIALOG_ID = 999;
	public static String date;

	public static String sel_date;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homefarmerlist);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Farmer List");

		status = getIntent().getStringExtra("status");

		// Each check is independent. A value other than survey, design, paper, ho or tpa leaves
		// sendStatus empty, so the request still goes out with an empty status field.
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

		SharedPreferences sharedpreferences = getSharedPreferences("message",
				Context.MODE_PRIVATE);

		// Missing keys default to "", and that empty value is posted as is.
		empInchargeId = sharedpreferences.getString("empInchargeId", "");

		empDistributorId = sharedpreferences.getString("empDistributorId", "");
		this.farmerStringList = new ArrayList<String>();

		this.farmerList = new ArrayList<Farmer>();
		list = (ListView) findViewById(R.id.listview);
		search = (EditText) findViewById(R.id.edSearch);

		search.addTextChangedListener(new TextWatcher() {

			// Lower-cases the whole box text with the default locale before handing it to the
			// adapter's filter.
			public void afterTextChanged(Editable s) {
				String text = search.getText().toString()
						.toLowerCase(Locale.getDefault());
				// adapter is only set once the farmer list has loaded
				if (adapter != null) {
					adapter.filter(text);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		if (Utility.isNetworkAvailable(this)) {

			// On Honeycomb and earlier, execute() already runs tasks in parallel. On later
			// versions execute() runs tasks serially, so the thread pool executor is named to keep
			// this task from queuing behind other AsyncTasks.
			if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.execute();
			} else {
				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

		} else {
			// Without a network no task runs, so the list never gets an adapter and the search box
			// stays inert.
			Toast.makeText(this, "There is No Network..", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Treats any menu item, including the home/up button, as back. It pops the platform fragment
	 * back stack if that has entries, otherwise it falls back to the default back handling, and it
	 * returns false in both cases.
	 */
	@SuppressLint("NewApi")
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
	 * The declared result type is String, but the reply travels in textResult, which onPostExecute
	 * reads on the main thread after doInBackground has finished.
	 */
	class GetAllFarmer extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(HomeFarmerList.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {

				HttpPost httppost = new HttpPost(
						Constants.URL_GETALLFARMERSTATUSWISE);

				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs
						.add(new BasicNameValuePair("distributorid",
								empDistributorId));
				nameValuePairs.add(new BasicNameValuePair("inchargeid",
						empInchargeId));
				nameValuePairs.add(new BasicNameValuePair("status", sendStatus));
				Log.d("Distributor Id", empDistributorId);
				Log.d("Incharge Id", empInchargeId);
				Log.d("Status", sendStatus);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);

				BasicResponseHandler myHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string for 2xx replies and throws for
				// status codes of 300 and above, which lands in a catch below.
				textResult = myHandler.handleResponse(response);

			} catch (ClientProtocolException e) {
				Log.e("GetAllFarmer", "Request failed", e);
			} catch (IOException e) {
				Log.e("GetAllFarmer", "Request failed", e);
			} catch (Exception e) {
				Log.e("GetAllFarmer", "Request failed", e);
			} finally {
				// Shutting down in finally releases the client's connections on success and
				// failure alike.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Clearing first makes a repeated run replace the list rather than append to it.
			farmerList.clear();
			farmerStringList.clear();
			// The outcome is chosen by substring on the raw text. A body containing {"success" is
			// parsed, one containing {"fail" means there are no farmers, and anything else,
			// including "" after a failed request, shows "Error ...".
			if (textResult.contains("{\"success\"")) {
				JSONArray semValue;
				try {
					semValue = new JSONObject(textResult)
							.getJSONArray("success");
					if (semValue == null) {
						Toast.makeText(HomeFarmerList.this,
								"There is Problem", Toast.LENGTH_SHORT).show();
					} else {
						// Every key is read with getString, which throws JSONException when the
						// key is absent. For example, if the third element lacks "mobile", the
						// first two farmers stay in farmerList and are still shown alongside the
						// toast.
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							Farmer farmer = new Farmer();
							farmer.setEmpId(c.getString("empid").toString());
							farmer.setFarmerId(c.getString("farmid").toString());
							farmer.setInqId(c.getString("inqid").toString());
							farmer.setServeyId(c.getString("surveyid")
									.toString());
							farmer.setDesignId(c.getString("designid")
									.toString());
							farmer.setPaperId(c.getString("paperid").toString());
							farmer.setHoId(c.getString("headid").toString());
							farmer.setTpaId(c.getString("tpaid").toString());
							farmer.setWoid(c.getString("woid").toString());
							farmer.setContactName(c.getString("contactname")
									.toString());
							farmer.setMobile(c.getString("mobile").toString());
							farmer.setDistrictId(c.getString("districtid")
									.toString());
							farmer.setTalukaId(c.getString("talukaid")
									.toString());
							farmer.setVillageId(c.getString("villageid")
									.toString());
							farmer.setPhone(c.getString("phone").toString());
							farmer.setEmail(c.getString("email").toString());
							farmer.setBdate(c.getString("bdate").toString());
							farmer.setTotalHac(c.getString("totalhac")
									.toString());
							farmer.setDripHac(c.getString("driphac").toString());
							farmer.setCompany(c.getString("company").toString());
							farmer.setExpectedHac(c.getString("expectedhac")
									.toString());
							farmer.setExpectedDate(c.getString("expecteddate")
									.toString());
							farmer.setSourceId(c.getString("sourceid")
									.toString());
							farmer.setDistrict(c.getString("district")
									.toString());
							farmer.setTaluka(c.getString("taluka").toString());
							farmer.setVillage(c.getString("village").toString());
							farmer.setSource(c.getString("source").toString());
							farmerList.add(farmer);
						}
					}
				} catch (JSONException e) {

					Toast.makeText(HomeFarmerList.this, "There is Problem",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(HomeFarmerList.this, "Please Create Farmer...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(HomeFarmerList.this, "Error ...",
						Toast.LENGTH_SHORT).show();
			}
			// The adapter is built after every branch, so any reply binds the list (possibly
			// empty) and activates search filtering.
			adapter = new ListViewAdapter(HomeFarmerList.this, farmerList);
			list.setAdapter(adapter);
			// dismiss is guarded because it can throw IllegalArgumentException when the dialog's
			// window is no longer attached, for instance if the activity went away while the
			// request ran.
			if (dialog.isShowing()) {
				try {
					dialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

/*
 * Loads a list of farmers from a server and shows it in a searchable list. onCreate turns the
 * incoming "status" extra into the status value to send, reads the distributor and incharge ids
 * from preferences, hooks the search box to the adapter's filter, and starts GetAllFarmerPending
 * when a network is available. The task posts the three values as a form and keeps the raw reply
 * in a field. On the UI thread it then parses the reply into Farmer objects in the shared
 * farmerList and binds a fresh ListViewAdapter.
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

public class HomeFarmerListPendingLate extends SherlockActivity {

	ListViewAdapter adapter;
	// List view
	ListView list;
	// Search EditText
	private EditText search;
	public static String sel_date;
	public static String date;
	static final int DATE_DIALOG_ID = 999;
	private String status = "";
	private String sendStatus = "";
	private String empInchargeId;
	private String empDistributorId;
	private List<String> farmerStringList;
	private ArrayList<Farmer> farmerList;
	private List<NameValuePair> nameValuePairs;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homefarmerlist);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Farmer List");

		// Only "survey", "design", "paper", "ho" and "tpa" are copied into sendStatus; any other
		// value leaves it as the empty string, which is then posted as is. For example "ho" sends
		// "ho".
		status = getIntent().getStringExtra("status");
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

		// Missing ids fall back to empty strings, and those empty strings are posted to the
		// server.
		SharedPreferences sharedpreferences = getSharedPreferences("message", Context.MODE_PRIVATE);
		empInchargeId = sharedpreferences.getString("empInchargeId", "");
		empDistributorId = sharedpreferences.getString("empDistributorId", "");

		// Instantiate Arraylist
		farmerStringList = new ArrayList<String>();
		farmerList = new ArrayList<Farmer>();

		// Get ListView from layout
		list = (ListView) findViewById(R.id.listview);

		// Locate the search EditText
		search = (EditText) findViewById(R.id.edSearch);
		// Capture Text in EditText
		search.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable arg0) {
				// Lower-casing with the default locale means the filter text is case-insensitive
				// only as far as the adapter also compares lower-cased values.
				String text = search.getText().toString().toLowerCase(Locale.getDefault());
				// The adapter only exists once the farmer list has been loaded
				if (adapter != null) {
					adapter.filter(text);
				}
			}

			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
		});

		if (Utility.isNetworkAvailable(HomeFarmerListPendingLate.this)) {
			// Up to Honeycomb, execute() already runs tasks in parallel. Later versions queue
			// execute() on a serial executor, so the thread pool executor is used to avoid waiting
			// behind other tasks.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetAllFarmerPending getAllFarmerpending = new GetAllFarmerPending();
				getAllFarmerpending.execute();
			} else {
				GetAllFarmerPending getAllFarmerpending = new GetAllFarmerPending();
				getAllFarmerpending.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(this, "There is No Network..", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home/up item behaves like back: it pops the fragment back stack when it has entries,
		// otherwise it falls through to the normal back action. It returns false whichever branch
		// runs.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
		return false;
	}

	@SuppressLint("NewApi")
	public void onBackPressed() {
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The reply travels to onPostExecute through the textResult field rather than the task result,
	 * which is always null.
	 */
	class GetAllFarmerPending extends AsyncTask<String, Void, String> {
		HttpClient httpclient;
		HttpPost httppost;
		HttpResponse response;
		String textResult = "";

		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(HomeFarmerListPendingLate.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");

			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();

		}

		/**
		 * Every exception is only logged. textResult then stays "", so onPostExecute shows the
		 * "Error ..." toast and an empty list.
		 */
		protected String doInBackground(String... param) {
			try {

				httpclient = new DefaultHttpClient();
				httppost = new HttpPost(Constants.URL_GETALLFARMERSTATUSWISEPENDINGLATE);

				nameValuePairs = new ArrayList<NameValuePair>(2);

				nameValuePairs.add(new BasicNameValuePair("distributorid", empDistributorId));
				nameValuePairs.add(new BasicNameValuePair("inchargeid", empInchargeId));
				nameValuePairs.add(new BasicNameValuePair("status", sendStatus));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				response = httpclient.execute(httppost);
				BasicResponseHandler myHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body for success status codes and throws for
				// codes of 300 and above. That throw lands in the IOException catch.
				textResult = myHandler.handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		protected void onPostExecute(final String result) {
			// Clearing first keeps a later run from appending to the previous results.
			farmerList.clear();
			farmerStringList.clear();

			// The reply is classified by substring, not by parsing. A body starting
			// {"success":[...]} is parsed, {"fail":...} gives the no-farmer toast, and anything
			// else gives the error toast.
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject object2 = new JSONObject(textResult);
					JSONArray semValue = object2.getJSONArray("success");

					if (semValue == null) {
						Toast.makeText(HomeFarmerListPendingLate.this, "There is Problem", Toast.LENGTH_SHORT).show();
					} else {
						for (int i2 = 0; i2 < semValue.length(); i2++) {
							// Every key read below must be present in each element, because
							// getString throws JSONException on a missing key. The catch then
							// shows a toast, and farmers added before the bad element stay in the
							// list.
							JSONObject c = semValue.getJSONObject(i2);

							Farmer farmer = new Farmer();
							farmer.setEmpId(c.getString("empid").toString());
							String farmerId = c.getString("farmid").toString();
							farmer.setFarmerId(farmerId);
							farmer.setInqId(c.getString("inqid").toString());
							farmer.setServeyId(c.getString("surveyid").toString());
							farmer.setDesignId(c.getString("designid").toString());
							farmer.setPaperId(c.getString("paperid").toString());
							farmer.setHoId(c.getString("headid").toString());
							farmer.setTpaId(c.getString("tpaid").toString());
							farmer.setWoid(c.getString("woid").toString());

							farmer.setContactName(c.getString("contactname").toString());
							farmer.setMobile(c.getString("mobile").toString());
							farmer.setDistrictId(c.getString("districtid").toString());
							farmer.setTalukaId(c.getString("talukaid").toString());
							farmer.setVillageId(c.getString("villageid").toString());
							farmer.setPhone(c.getString("phone").toString());
							farmer.setEmail(c.getString("email").toString());

							farmer.setBdate(c.getString("bdate").toString());
							farmer.setTotalHac(c.getString("totalhac").toString());
							farmer.setDripHac(c.getString("driphac").toString());
							farmer.setCompany(c.getString("company").toString());
							farmer.setExpectedHac(c.getString("expectedhac").toString());
							farmer.setExpectedDate(c.getString("expecteddate").toString());
							farmer.setSourceId(c.getString("sourceid").toString());

							farmer.setDistrict(c.getString("district").toString());
							farmer.setTaluka(c.getString("taluka").toString());
							farmer.setVillage(c.getString("village").toString());
							farmer.setSource(c.getString("source").toString());

							farmerList.add(farmer);
						}
					}
				} catch (JSONException e) {
					Toast.makeText(HomeFarmerListPendingLate.this, "There is Problem", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(HomeFarmerListPendingLate.this, "No Farmer Available...", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(HomeFarmerListPendingLate.this, "Error ...", Toast.LENGTH_SHORT).show();
			}

			// Pass results to ListViewAdapter Class
			adapter = new ListViewAdapter(HomeFarmerListPendingLate.this, farmerList);

			// Binds the Adapter to the ListView
			list.setAdapter(adapter);
			// Dismissing after the window has been detached can throw IllegalArgumentException,
			// which is caught so the callback does not crash.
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

/*
 * Shows one distributor's profile screen. The contact and location fields come from the static
 * distributor list held by DistributerFragment, and the employee and farmer counts are fetched
 * from the server. onCreate finds the entry whose id matches the "distributorId" intent extra,
 * then starts GetTotalEmployee. That task's onPostExecute starts GetTotalFarmer, so the two POSTs
 * run one after the other and each writes its count into its TextView. Tapping a non-zero count
 * opens EmployeeList or FarmerList with the same id, and tapping the mobile line starts a call to
 * the stored number.
 */
package com.syvono.incharge;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.syvono.common.EmployeeList;
import com.syvono.common.FarmerList;
import com.syvono.inchargefragment.DistributerFragment;
import com.syvono.its.Login;
import com.syvono.its.R;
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

public class DistributeDetail extends SherlockActivity {
	private TextView disName, disDistrict, disInchargeName, disTotalEmployee,
			disTotalFarmer, disMobile, disEmail, disAddress,loc;
	/**
	 * Set from the matching entry's getMobileno() in onCreate and read later by the mobile-number
	 * click listener; it stays null when no list entry matches.
	 */
	private String m1;
	/**
	 * Shared by both tasks, and each replaces it with a fresh list before posting. Sharing works
	 * because GetTotalFarmer only starts after GetTotalEmployee has finished.
	 */
	private List<NameValuePair> nameValuePairs;
	private String distributorId;
	ArrayList<String> farmNameStringList;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distributorprofile);
		  getSupportActionBar().setHomeButtonEnabled(true);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        getSupportActionBar().setTitle("Distributor Detail");
		// This extra is required: the lookup loop below calls equals on it, so a missing extra
		// ends onCreate with a NullPointerException.
		distributorId = getIntent().getStringExtra("distributorId");
		disName = (TextView) findViewById(R.id.disnametxt);
		disDistrict = (TextView) findViewById(R.id.districttxt);
		loc = (TextView) findViewById(R.id.tvtxt);
		disInchargeName = (TextView) findViewById(R.id.incnametxt);
		disTotalEmployee = (TextView) findViewById(R.id.totalemptxt);
		disTotalFarmer = (TextView) findViewById(R.id.totalfarmtxt);
		disMobile = (TextView) findViewById(R.id.mobiletxt);
		disEmail = (TextView) findViewById(R.id.emailtxt);
		disAddress = (TextView) findViewById(R.id.addresstxt);

		disTotalEmployee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the employee list for this distributor unless the displayed count is "0",
				// in which case a one-button alert is shown instead.
				if (!(disTotalEmployee.getText().equals("0"))) {
					Intent intent = new Intent(DistributeDetail.this,
							EmployeeList.class);
					intent.putExtra("distributorId", distributorId);
					startActivity(intent);
				} else {
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
							DistributeDetail.this);
					myAlertDialog.setTitle("Alert");
					myAlertDialog.setMessage("No More Employee");

					// The OK listener does nothing, because the dialog button dismisses the dialog
					// on its own.
					myAlertDialog.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {

								}
							});
					myAlertDialog.show();
				}
			}
		});

		disTotalFarmer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same rule as the employee count, applied to the farmer count and FarmerList.
				if (!(disTotalFarmer.getText().equals("0"))) {
					Intent intent = new Intent(DistributeDetail.this,
							FarmerList.class);
					intent.putExtra("distributorId", distributorId);
					startActivity(intent);
				} else {
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
							DistributeDetail.this);
					myAlertDialog.setTitle("Alert");
					myAlertDialog.setMessage("No More Farmer");

					myAlertDialog.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {

								}
							});
					myAlertDialog.show();
				}
			}
		});
		// Only the first request checks the network here; GetTotalEmployee.onPostExecute checks it
		// again before the second request. With no network neither count is fetched, and the count
		// views keep their layout text.
		if (Utility.isNetworkAvailable(DistributeDetail.this)) {

			// Honeycomb and older use plain execute(); newer releases run the task on AsyncTask's
			// thread-pool executor.
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
				final GetTotalEmployee myWebFetch = new GetTotalEmployee();
				myWebFetch.execute();
			} else {
				final GetTotalEmployee myWebFetch = new GetTotalEmployee();
				myWebFetch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

		} else {
			Toast.makeText(DistributeDetail.this, "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}

		// Scans the shared list, comparing ids as strings. Each matching entry rewrites the views,
		// so with duplicates the last match wins, and with no match the views keep their layout
		// text. The incharge name comes from Login, not from the entry.
		for (int j = 0; j < DistributerFragment.distributeList.size(); j++) {
			if (distributorId.equals(DistributerFragment.distributeList.get(j)
					.getDistributeId().toString())) {
				m1 = DistributerFragment.distributeList.get(j)
						.getMobileno();
				disMobile.setText("(M1) "+ m1);
				disEmail.setText("(Email) "+
						DistributerFragment.distributeList.get(j).getEmail());
				disAddress.setText("(Address) "+
						DistributerFragment.distributeList.get(j).getAddress());
				disName.setText("Name : "+
						DistributerFragment.distributeList.get(j)
								.getDistrinuteName());
				disDistrict
						.setText("District :"+
								DistributerFragment.distributeList.get(j)
										.getDistrict());
				loc
				.setText("Taluka :"+
						DistributerFragment.distributeList.get(j).getTaluka()
						+" Village :" +
								DistributerFragment.distributeList.get(j).getVillage());
				disInchargeName.setText("Incharge Name :" + Login.inname);
			}
		}
		disMobile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the CALL action string, which places the call directly instead of opening
				// the dialer. If no activity handles it, the exception is swallowed and the tap
				// does nothing.
				Intent phoneIntent = new Intent("android.intent.action.CALL");
				phoneIntent.setData(Uri.parse("tel:" + m1));
				try {
					startActivity(phoneIntent);
				} catch (android.content.ActivityNotFoundException ex) {
				}

			}
		});
	}

	/**
	 * Fetches the employee count. The count comes back through the textResult field, not through
	 * the doInBackground return value, which is always null.
	 */
	class GetTotalEmployee extends AsyncTask<String, Void, String> {

		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(DistributeDetail.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			// Non-cancelable, so the user cannot dismiss it while the request is in flight; only
			// onPostExecute removes it.
			dialog.setCancelable(false);
			dialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(
						Constants.URL_COUNTEMPLOYEE);

				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",
						distributorId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				// BasicResponseHandler returns the body as a string and throws for status codes of
				// 300 and above. Any exception leaves textResult as the empty string.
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

		@SuppressLint("NewApi")
		protected void onPostExecute(String result) {
			// The trimmed body is shown as-is with no number parsing, so whatever text the server
			// returns appears in the view.
			disTotalEmployee.setText(textResult.toString().trim());
			try {
				// dismiss can throw IllegalArgumentException when the dialog's window is no longer
				// attached, such as after the activity is destroyed. The exception is logged
				// instead of crashing the app.
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

			// Starting the second request here means the farmer count is fetched only after the
			// employee count is done.
			if (Utility.isNetworkAvailable(DistributeDetail.this)) {
				if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
					final GetTotalFarmer myWebFetch = new GetTotalFarmer();
					myWebFetch.execute();
				} else {
					final GetTotalFarmer myWebFetch = new GetTotalFarmer();
					myWebFetch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			} else {
				Toast.makeText(DistributeDetail.this, "There is No Network..",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Follows the same request pattern as GetTotalEmployee, but posts to the farmer-count URL and
	 * ends the chain without starting another task.
	 */
	class GetTotalFarmer extends AsyncTask<String, Void, String> {

		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(DistributeDetail.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(
						Constants.URL_COUNTFARMER);

				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",
						distributorId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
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

		@SuppressLint("NewApi")
		protected void onPostExecute(String result) {
			disTotalFarmer.setText(textResult.toString().trim());
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		// Any action-bar item, including Up, behaves like Back. It pops the platform fragment back
		// stack if that stack has entries, otherwise it finishes through the default back
		// handling. Returns false in every case.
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
}

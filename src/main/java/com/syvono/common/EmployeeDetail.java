/*
 * Shows one employee's profile, filled from the static EmployeeList.employeeList entry whose id
 * matches the "empid" intent extra, and fetches that employee's farmer count from the server in a
 * background task. The count text decides what a tap on it does: open the farmer list, warn that
 * there are no farmers, or report that no count is available. Tapping the mobile number starts a
 * call. Both the up button and back pop a fragment back stack entry before leaving the screen.
 */
package com.syvono.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class EmployeeDetail extends SherlockActivity {
	/**
	 * m1 holds the matched employee's mobile for the call action. empid comes from the intent and
	 * is sent both to the server and to FarmerList.
	 */
	private String m1, empid;
	/**
	 * Rebuilt by each GetTotalFarmer run as the POST form fields.
	 */
	private List<NameValuePair> nameValuePairs;
	private TextView empMobile, empTotalFarmer, empEmail, empAddress, empName,
			empDistrict, empDesignation, loc;
	ArrayList<String> farmNameStringList;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employeeprofiledetail);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Employee Detail");

		// The caller must supply "empid"; if it is null and the employee list is non-empty, the
		// lookup loop below throws on equals.
		empid=getIntent().getStringExtra("empid");
		empName = (TextView) findViewById(R.id.empnametxt);
		empDistrict = (TextView) findViewById(R.id.districttxt);
		loc = (TextView) findViewById(R.id.tvtxt);
		empTotalFarmer = (TextView) findViewById(R.id.totalfarmtxt);
		empMobile = (TextView) findViewById(R.id.mobiletxt);
		empEmail = (TextView) findViewById(R.id.emailtxt);
		empAddress = (TextView) findViewById(R.id.addresstxt);
		empDesignation = (TextView) findViewById(R.id.designationtxt);

		empTotalFarmer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the farmer list unless the count text is blank or exactly "0". Before the
				// server responds, the text is still the layout's default.
				if (empTotalFarmer.getText().length() == 0) {
					Toast.makeText(EmployeeDetail.this,
							"Farmer count is not available", Toast.LENGTH_SHORT).show();
				} else if (!empTotalFarmer.getText().equals("0")) {
					Intent intent = new Intent(EmployeeDetail.this,
							FarmerList.class);
					intent.putExtra("empid",empid);
					intent.putExtra("distributorId","");
					startActivity(intent);
				}
				else{
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
							EmployeeDetail.this);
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

		// Without a network no request is made, and the count keeps the layout's default text.
		if (Utility.isNetworkAvailable(EmployeeDetail.this) == true) {
			// On newer platforms the task goes to the thread pool executor, so it does not wait
			// behind other tasks queued on the default serial executor.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetTotalFarmer svrr = new GetTotalFarmer();
				svrr.execute();

			} else {
				// execute with parallel thread
				GetTotalFarmer svrr = new GetTotalFarmer();
				svrr.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(EmployeeDetail.this,
					"There is No Network..", Toast.LENGTH_SHORT).show();
		}
		
		// The null check sits in the loop condition, so an unloaded list skips filling. If no
		// entry matches, the fields keep their layout text and m1 stays null, so the call action
		// uses "tel:null". If several entries share the id, the last one wins.
		for (int j = 0; EmployeeList.employeeList != null && j < EmployeeList.employeeList.size(); j++) {
			if (empid.equals(EmployeeList.employeeList.get(j).getEmployeeId()
					.toString())) {
				m1 = EmployeeList.employeeList.get(j).getEmpMobile();
				empMobile.setText("(M1) " + m1);
				empEmail.setText("(Email) "
						+ EmployeeList.employeeList.get(j).getEmail());
				empAddress.setText("(Address) "
						+ EmployeeList.employeeList.get(j).getAddress());
				empName.setText("Name : "
						+ EmployeeList.employeeList.get(j).getEmpName());
				empDistrict.setText("District :"
						+ EmployeeList.employeeList.get(j).getDistrict());
				loc.setText("Taluka :"
						+ EmployeeList.employeeList.get(j).getTaluka()
						+ " Village :"
						+ EmployeeList.employeeList.get(j).getVillage());
				empDesignation.setText("Designation :"
						+ EmployeeList.employeeList.get(j).getDesignation());

			}
		}

		empMobile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call directly rather than opening the dialer. If no
				// activity handles it, the exception is caught and the tap does nothing.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL);
				phoneIntent.setData(Uri.parse("tel:" + m1));
				try {
					startActivity(phoneIntent);
				} catch (ActivityNotFoundException ex) {

				}
			}
		});
	}

	/**
	 * Shows a blocking progress dialog, posts empid to the count URL off the main thread, then
	 * writes the trimmed response body into the count view.
	 */
	class GetTotalFarmer extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		/**
		 * Starts empty, so any failure in doInBackground leaves the count view blank, and a tap
		 * then shows the "not available" toast.
		 */
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(EmployeeDetail.this);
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
						Constants.URL_COUNTEMPLOYEEFARMER);

				nameValuePairs = new ArrayList<NameValuePair>(2);

				nameValuePairs.add(new BasicNameValuePair("empid",
						empid));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				// BasicResponseHandler returns the body as a string and throws for a status of 300
				// or more; the catches below swallow that.
				textResult = new BasicResponseHandler()
						.handleResponse(response);

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			} finally {
				// Shutting down the connection manager in finally releases the client's
				// connections whether or not the request succeeded.
				httpclient.getConnectionManager().shutdown();
			}
			// The result travels through the textResult field rather than the return value, so
			// onPostExecute ignores its parameter.
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			// Trimming strips surrounding whitespace: a body of " 12\n" shows as "12", which the
			// click handler then treats as a non-zero count.
			empTotalFarmer.setText(textResult.toString().trim());
			// The dismiss call is wrapped because, if the activity's window is already gone,
			// dismiss throws IllegalArgumentException.
			if (dialog.isShowing()) {
				try {
					dialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, not only home, acts like back: a fragment back stack entry is popped if
		// one exists, otherwise the activity's default back handling runs. Returning false reports
		// the item as not handled.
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
		// Uses the same rule as the menu handler, so hardware back and up behave alike.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}
}

/*
 * Shows one employee's profile and their farmer count. onCreate takes the "empid" extra and fills
 * the name, location, contact and designation fields from the matching entry in the static
 * EmployeeFragment.employeeList. It adds the distributor name from Login.distName. Meanwhile, when
 * a network is available, GetTotalFarmer posts the id to the count service in the background and
 * writes the trimmed reply into the total field. Tapping that total opens FarmerList for the
 * employee or explains why it cannot, and tapping the mobile number starts a call to it.
 */
package com.syvono.distributor;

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
import com.syvono.common.FarmerList;
import com.syvono.distributorfragment.EmployeeFragment;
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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class EmployeeDetail extends SherlockActivity{
	private String empid;
	private List<NameValuePair> nameValuePairs;
	private TextView empName,empDistrict,empTotalFarmer,loc;
	private TextView empMobile,empEmail,empAddress,empdisname,empDesignation;
    /**
     * Mobile number of the matched employee, read later by the call listener; null when no entry
     * matched.
     */
    private String m1;
	ArrayList<String>farmNameStringList;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employeeprofiledetail);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Employee Detail");
		empid=getIntent().getStringExtra("empid");
		empName=(TextView)findViewById(R.id.empnametxt);
		empDistrict=(TextView)findViewById(R.id.districttxt);
		loc=(TextView)findViewById(R.id.tvtxt);
		empdisname=(TextView)findViewById(R.id.disnametxt);
		empTotalFarmer=(TextView)findViewById(R.id.totalfarmtxt);
		empMobile=(TextView)findViewById(R.id.mobiletxt);
		empEmail=(TextView)findViewById(R.id.emailtxt);
		empAddress=(TextView)findViewById(R.id.addresstxt);
		empDesignation=(TextView)findViewById(R.id.designationtxt);
		
		empTotalFarmer.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The text comes from GetTotalFarmer: it is empty after a failed request,
				// otherwise it is the server's reply. A count other than "0" opens FarmerList for
				// this employee with an empty distributorId; the remaining case shows an alert.
				if(empTotalFarmer.getText().length()==0){
					Toast.makeText(EmployeeDetail.this, "Farmer count is not available", Toast.LENGTH_SHORT).show();
				}else if(!empTotalFarmer.getText().equals("0")){
					Intent intent=new Intent(EmployeeDetail.this,FarmerList.class);
					intent.putExtra("empid", empid);
					intent.putExtra("distributorId","");
					startActivity(intent);
				}else{
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(EmployeeDetail.this);
					myAlertDialog.setTitle("Alert");	
					myAlertDialog.setMessage("No More Farmer");
					myAlertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
					myAlertDialog.show();
				}
			}
		});
		if (Utility.isNetworkAvailable(EmployeeDetail.this)) {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetTotalFarmer totalFarmer = new GetTotalFarmer();
				totalFarmer.execute();
			} else {
				GetTotalFarmer totalFarmer = new GetTotalFarmer();
				totalFarmer.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(EmployeeDetail.this, "There is No Network..", Toast.LENGTH_SHORT).show();
		}
		
		// The null check is part of the loop condition, so a missing list leaves the layout's own
		// text. Each matching entry overwrites the fields, so the last match wins.
		for (int j = 0; EmployeeFragment.employeeList != null && j < EmployeeFragment.employeeList.size(); j++) {
			if(empid.equals(EmployeeFragment.employeeList.get(j).getEmployeeId().toString())){
				m1=EmployeeFragment.employeeList.get(j).getEmpMobile();
				empMobile.setText("(M1) "+m1);
				empEmail.setText("(Email) "+EmployeeFragment.employeeList.get(j).getEmail());
				empAddress.setText("(Address) "+EmployeeFragment.employeeList.get(j).getAddress());
				empName.setText("Name : "+EmployeeFragment.employeeList.get(j).getEmpName());
				empDistrict.setText("District :"+EmployeeFragment.employeeList.get(j).getDistrict());
				loc.setText("Taluka :"+EmployeeFragment.employeeList.get(j).getTaluka()+" Village :"+EmployeeFragment.employeeList.get(j).getVillage());
				empDesignation.setText("Designation :"+EmployeeFragment.employeeList.get(j).getDesignation());
				// Login.distName is static; if it is null the label reads "Distributor Name
				// :null".
				empdisname.setText("Distributor Name :"+Login.distName);
			}
		}
	
		empMobile.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent phoneIntent = new Intent(Intent.ACTION_CALL);
				// With no match m1 is null and the number becomes "tel:null". A device with no
				// activity to handle the call raises ActivityNotFoundException, which is ignored,
				// so the tap does nothing.
				phoneIntent.setData(Uri.parse("tel:"+m1));
				try {
					startActivity(phoneIntent);		
				} catch (ActivityNotFoundException ex) {  
				}	
			}
		});
	}
	
	
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Uses the same Back handling as onBackPressed for any menu item, and returns false
		// whichever branch ran.
		if(getFragmentManager().getBackStackEntryCount()>0)
			getFragmentManager().popBackStack();
		else
			super.onBackPressed();
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		if(getFragmentManager().getBackStackEntryCount()>0)
			getFragmentManager().popBackStack();
		else
			super.onBackPressed();
	}

	/**
	 * Fetches the farmer count. The reply is kept in textResult, and the null return value is not
	 * used.
	 */
	class GetTotalFarmer extends AsyncTask<String, Void, String> {
		String textResult="";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(EmployeeDetail.this);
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
				HttpPost httppost = new HttpPost(Constants.URL_COUNTEMPLOYEEFARMER);
				// Only the employee id is sent.
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("empid", empid));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler Handler = new BasicResponseHandler();
				// Any failure is swallowed and leaves textResult empty, which onPostExecute then
				// writes as blank text.
				textResult = Handler.handleResponse(response);
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}
		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(final String result) {
			// Trimming strips whitespace around the reply, e.g. " 12\n" shows as "12", the value
			// the click handler later compares against "0".
			empTotalFarmer.setText(textResult.toString().trim());
			// Dismissing after the activity's window is gone can throw IllegalArgumentException,
			// which is caught and logged.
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

/*
 * Lets an employee record an H/O entry for the farmer named by the "farmerId" extra: pick an H/O
 * type, optionally a next date, and enter a remark. onCreate reads the employee, incharge and
 * distributor ids from the "message" SharedPreferences, then starts GetHoDetail, which fills the
 * spinner from the server. Picking an item sets hoId, and the date picker sets d. On submit,
 * InsertHoDetail posts these values with the device location. The spinner list, hoList, hoId and d
 * are shared between the UI callbacks and the two tasks.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.model.Ho;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class HoInfo extends SherlockActivity{

	/**
	 * Read once in onCreate; a missing preference leaves an empty string, which is posted as is.
	 */
	private String empId,farmerId,empInchargeId,empDistributorId;
	private Spinner hoSpinner;
	/**
	 * Spinner labels; after loading, position 0 is the hint and position p shows hoList entry p-1.
	 */
	private List<String> hoStringList;
	private ArrayList<Ho> hoList;
	/**
	 * An empty string means no H/O type has been chosen, and the submit handler refuses to post in
	 * that case.
	 */
	private String hoId = "";
	private ArrayAdapter<String> hoAdapter;
	private List<NameValuePair> nameValuePairs;
	private EditText remark;
	private Button submit;
	private String location;
	
	/** this is to the date picker **/
	private TextView nextdate;
	/**
	 * Next date as year-month-day with no zero padding, or null when none is chosen, after a
	 * submit, or when spinner position 1 is selected.
	 */
	public String d;
	public static String date;
	public static String date_show;
	public static String sel_date;
	private int year;
	private int month;
	private int day;
	/**
	 * Set to today in onCreate and never updated, so the picker always opens on today rather than
	 * on the last date picked.
	 */
	private int year_show;
	private int month_show;
	private int day_show;
	
	static final int DATE_DIALOG_ID = 999;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hoinfo);
		
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("H/O Informatrion");
		Intent intent = getIntent();
		farmerId = intent.getStringExtra("farmerId");
		SharedPreferences sharedpreferences = getSharedPreferences("message", Context.MODE_PRIVATE);
		empId = sharedpreferences.getString("empId","");
		empInchargeId = sharedpreferences.getString("empInchargeId","");
		empDistributorId = sharedpreferences.getString("empDistributorId","");
		
		nextdate = (TextView) findViewById(R.id.nexttxt);
		// Visible by default; only choosing spinner position 1 hides it.
		nextdate.setVisibility(View.VISIBLE);
		
		/** this is to find current date **/
		final Calendar c = Calendar.getInstance();
		year_show  = c.get(Calendar.YEAR);
		month_show = c.get(Calendar.MONTH);
		day_show  = c.get(Calendar.DAY_OF_MONTH);
		nextdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        DatePickerDialog _date = new DatePickerDialog(HoInfo.this, datePickerListener, year_show, month_show, day_show);
		        _date.show();
			}
		});
		remark = (EditText) findViewById(R.id.remarktxt);
		// Location is taken once when the screen opens and the same value is sent with every
		// submit.
		location = Utility.getLocation(HoInfo.this);
		hoSpinner = (Spinner) findViewById(R.id.spinho);
		hoStringList = new ArrayList<String>();
		hoList = new ArrayList<Ho>();
		// Without a network the spinner is never filled, so hoId stays empty and every submit
		// stops at the H/O check.
		if (Utility.isNetworkAvailable(HoInfo.this)){
			if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
				GetHoDetail getHoDetail = new GetHoDetail();
				getHoDetail.execute();
			} else{
				GetHoDetail getHoDetail = new GetHoDetail();
				// On newer platforms plain execute() runs tasks one after another, so the
				// thread-pool executor is requested explicitly.
				getHoDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}else{
			Toast.makeText(HoInfo.this , "There is No Network..", Toast.LENGTH_SHORT).show();	
		}
		submit = (Button) findViewById(R.id.btn_submit);
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// H/O type is checked first, then the remark; the next date is optional.
				if(hoId.toString().equals("")){
					Toast.makeText(HoInfo.this, "Please Select H/O Type", Toast.LENGTH_SHORT).show();
				}else if(remark.getText().toString().equals("")){
					Toast.makeText(HoInfo.this, "Please Enter Remark", Toast.LENGTH_SHORT).show();
				}else{
					if (Utility.isNetworkAvailable(HoInfo.this)){
						if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
							// InsertHoDetail copies the remark and d in its field initializers
							// when constructed, so clearing the form right after execute() does
							// not change what is posted; hoId and the spinner selection are kept.
							InsertHoDetail insertHoDetail = new InsertHoDetail();
							insertHoDetail.execute();
							nextdate.setText("");
							d = null;
							remark.setText("");
						}else{
							InsertHoDetail insertHoDetail = new InsertHoDetail();
							insertHoDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							nextdate.setText("");
							d = null;
							remark.setText("");
						}
					}else{
						Toast.makeText(HoInfo.this, "There is No Network..", Toast.LENGTH_SHORT).show();	
					}
				}
			}
		});
	}	
	
	@SuppressLint("NewApi")
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up button, acts as back: pop a fragment if one is
        // stacked, otherwise leave the activity.
        if(getFragmentManager().getBackStackEntryCount() > 0){
			getFragmentManager().popBackStack();
		}else{
			super.onBackPressed();
		}
        return false;
    }
	@SuppressLint("NewApi")
	@Override
    public void onBackPressed() {
		if(getFragmentManager().getBackStackEntryCount() > 0){
			getFragmentManager().popBackStack();
		}else{
			super.onBackPressed();
		}
    }
	
	/***
	 * Async Class for fetching the H/O types *
	 ********************************************************************/
	class GetHoDetail extends AsyncTask<String, Void, String>{
		/**
		 * Stays empty when the request fails, which sends onPostExecute to the "Design Fetch
		 * Error" branch.
		 */
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() {
     		dialog = new ProgressDialog(HoInfo.this);
     		dialog.setTitle("");
     		dialog.setMessage("Please Wait");
     		dialog.setIndeterminate(true);
     		dialog.setCancelable(false);
     		dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try{
				HttpPost httppost = new HttpPost(Constants.URL_GETHODETAIL);
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);	
			} catch (ClientProtocolException e){
				e.printStackTrace();
			} catch(IOException e){
				e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
		    } finally {
				httpclient.getConnectionManager().shutdown();
			}	
			// The result is carried in textResult, not in the return value, so onPostExecute
			// ignores its argument.
			return null;
		}
			
		@Override
        protected void onPostExecute(String result){
			// The branch is chosen by the raw text's prefix before any parsing; only a body
			// starting with {"success" is parsed.
			if(textResult.startsWith("{\"success\"")){
				        JSONObject json = null;
						try {
							json = new JSONObject(textResult);
					         JSONArray data = json.getJSONArray("success");
					         if(data!= null){
					        	 // Each element must have "headid" and "headstatus"; a missing key
					        	 // throws JSONException, which shows the problem toast, and the
					        	 // adapter is not set.
					        	 for(int i = 0; i < data.length(); i++){
					        		 JSONObject c = data.getJSONObject(i);
					        		 Ho ho = new Ho();
					        		 ho.setHoId(c.getString("headid").toString());
					        		 ho.setHoStatus(c.getString("headstatus").toString());
					        		 hoList.add(ho);
					        		 // Entries whose headid is "1" get the " (App Sent To HO)"
					        		 // suffix on their label only; the stored status is unchanged.
					        		 if(c.getString("headid").toString().equals("1")){
					        			 hoStringList.add(hoList.get(i).getHoStatus()+" (App Sent To HO)".toString());
					        		 }else{
					        			 hoStringList.add(hoList.get(i).getHoStatus());
					        		 }
			        			}
					        	 // The hint is inserted after the loop, shifting every label up by
					        	 // one; for example, spinner position 3 maps to hoList index 2.
					        	 hoStringList.add(0,"Select H/O Type".toString());
					        	 hoAdapter = new ArrayAdapter<String>(getApplicationContext(),
					        			 R.layout.spinner_item,hoStringList){
					        		 public View getDropDownView(int position, View convertView,
					        				 ViewGroup parent) {
					        			 View v = null;
					        			 // hide the "Select H/O Type" hint in the drop-down
					        			 if (position == 0) {
					        				 TextView tv = new TextView(HoInfo.this);
					        				 tv.setHeight(0);
					        				 tv.setVisibility(View.GONE);
					        				 v = tv;
					        			 }else{
					        				 // Passing null instead of convertView keeps the
					        				 // recycled zero-height hint view from being reused
					        				 // for a real row.
					        				 v = super.getDropDownView(position, null, parent);
					        			 }

					        			 parent.setVerticalScrollBarEnabled(false);
					        			 return v;
					        		 }
					        	 };
					        	 hoAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
					        	 hoSpinner.setAdapter(hoAdapter);
					        	 hoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					        		 @SuppressLint("NewApi")
									 public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					        			 int index = arg0.getSelectedItemPosition();
					        			 nextdate.setVisibility(View.VISIBLE);
					        			 // Position 0 is the hint, so the initial callback leaves
					        			 // hoId unchanged.
					        			 if(index != 0){
					        				 // Position 1 is the first server item, not headid
					        				 // "1"; choosing it hides and clears the next date so
					        				 // none is sent. Choosing another item shows the field
					        				 // again but does not restore the old date.
					        				 if(index == 1){
					        					 nextdate.setVisibility(View.GONE);
					        					 nextdate.setText("");
					        					 d = null;
					        				 }
					        				 hoId = hoList.get(index-1).getHoId().toString();
					        			 }
					        		 }

					        		 public void onNothingSelected(AdapterView<?> arg0) {

					        		 }
					        	 });

					         }else{
					        	 Toast.makeText(HoInfo.this, "There is Problem", Toast.LENGTH_SHORT).show();
					         }
					      } catch (JSONException e) {
					    	  Toast.makeText(HoInfo.this, "There is Problem", Toast.LENGTH_LONG).show();
					    	  e.printStackTrace();
					      } 
			}else if(textResult.startsWith("{\"fail\"")){
				    Toast.makeText(HoInfo.this, "Design Fetch Fail", Toast.LENGTH_SHORT).show();
	        }else{
	        	   Toast.makeText(HoInfo.this, "Design Fetch Error", Toast.LENGTH_SHORT).show();
	        }
			// Dismissal is wrapped because it can throw IllegalArgumentException when the dialog's
			// window is no longer attached.
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	
	class InsertHoDetail extends AsyncTask<String, Void, String>{
		/**
		 * Initialized on the UI thread when the task is constructed, capturing the remark and next
		 * date as they were at submit time.
		 */
		String textResult = "", remarkText = remark.getText().toString(), nextDateText = d;
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() {
     		dialog = new ProgressDialog(HoInfo.this);
     		dialog.setTitle("");
     		dialog.setMessage("Please Wait");
     		dialog.setIndeterminate(true);
     		dialog.setCancelable(false);
     		dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try{
				HttpPost httppost = new HttpPost(Constants.URL_ADDHOINFO);
				// The capacity is only a starting size; the list grows to the eight form fields
				// added below.
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("farmid", farmerId));
				nameValuePairs.add(new BasicNameValuePair("inchargeid", empInchargeId));
				nameValuePairs.add(new BasicNameValuePair("distributorid", empDistributorId));
				nameValuePairs.add(new BasicNameValuePair("empid", empId));
				nameValuePairs.add(new BasicNameValuePair("headid", hoId));
				nameValuePairs.add(new BasicNameValuePair("nextdate", nextDateText));
				nameValuePairs.add(new BasicNameValuePair("remark", remarkText));
				nameValuePairs.add(new BasicNameValuePair("location", !(location.equals("")) ? location : "" ));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);	
			} catch (ClientProtocolException e){
				e.printStackTrace();
			} catch(IOException e){
				e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
		    } finally {
				httpclient.getConnectionManager().shutdown();
			}	
			return null;
		}
			
		@SuppressLint("NewApi")
		@Override
        protected void onPostExecute(String result){
			// The server answers with a plain-text prefix: "success" when saved, "alert" when
			// paper collection is not complete, and "done" when already submitted. Anything else,
			// including the empty text left by a failed request, shows the error toast.
			if(textResult.startsWith("success")){
				 AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(HoInfo.this);
	        	 myAlertDialog.setTitle("Success");
	        	 myAlertDialog.setMessage("H/O Information Added");
	        	 myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        		 public void onClick(DialogInterface arg0, int arg1) {
					 }
	        	 });
	        	 myAlertDialog.show();
	        }else if(textResult.startsWith("alert")){
	        	AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(HoInfo.this);
	        	myAlertDialog.setTitle("Alert");
	        	myAlertDialog.setMessage("Please Complete Paper Collection First");
	        	myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        		public void onClick(DialogInterface arg0, int arg1) {
	        		}
	        	});
	        	myAlertDialog.show(); 
	        }else if(textResult.startsWith("done")){
	        	AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(HoInfo.this);
	        	myAlertDialog.setTitle("Alert");
	        	myAlertDialog.setMessage("H/O Already Submitted");
	        	myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        		public void onClick(DialogInterface arg0, int arg1) {
	        		}
	        	});
	        	myAlertDialog.show(); 
	        }else {
	        	Toast.makeText(HoInfo.this, "Error...", Toast.LENGTH_SHORT).show();
	        }
			dialog.dismiss();
		}
	}
	
	private DatePickerDialog.OnDateSetListener datePickerListener 
    = new DatePickerDialog.OnDateSetListener() {

		// when a date is set in the dialog, below method will be called.
		@SuppressLint("SimpleDateFormat")
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			String temp_won = ""+ selectedYear  + "-" + selectedMonth + "-" + selectedDay;
			SimpleDateFormat sdf_won = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf_won1 = new SimpleDateFormat("dd-MM-yyyy");
			try {
				sdf_won.parse(temp_won);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// DatePicker months are zero-based, so one is added for both the stored and the
			// displayed text.
			int temp_month = selectedMonth+1;
			
			 // For example, picking month index 2 and day 5 stores "<year>-3-5" in d and shows
			 // "5-3-<year>".
			 d = ""+ selectedYear  + "-" + temp_month  + "-" + selectedDay;
			// for show purpose
			 date_show =""+selectedDay + "-" + temp_month + "-" +selectedYear; 
			
			 nextdate.setText(date_show);
		}
    };

}

/*
 * Runs a work-entry screen: it loads work types from the server into a spinner, then posts the
 * chosen type with the employee id, location, start time, date and remark. onCreateView captures
 * the date, time, location and employee id once into fields, then starts GetWorkDetail.
 * GetWorkDetail's onPostExecute builds the spinner with a hint row at position 0 and installs the
 * listener that sets workId. The submit button starts InsertWorkDetail, which reads those shared
 * fields and text boxes off the UI thread and shows the outcome in an alert. endHandler and
 * datePickerListener only overwrite shared fields (endHour/endMinute, d/date_show).
 */
package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.its.EndDialogTime;
import com.syvono.its.MainActivity;
import com.syvono.its.R;
import com.syvono.model.Work;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class WorkFragment extends SherlockFragment {
	private Button  procced;
	/**
	 * d is the value posted as "date"; onCreateView builds it unpadded, while datePickerListener
	 * replaces it with a zero-padded yyyy-MM-dd string.
	 */
	public String d,date_show;
	private ArrayAdapter<String> workAdapter;
	private Spinner workTypeSpinner;
	/**
	 * Stays empty until the spinner selects a non-hint row; the submit button refuses to post
	 * while it is empty.
	 */
	private String workId="";
	private EditText otherWork;
	private List<String> workStringList;
	private ArrayList<Work> workList;
	private List<NameValuePair> nameValuePairs;
	private Button btn_complete;
	private String empid, location ="";
	/**
	 * endHour and endMinute are sent to the end-time picker and overwritten by endHandler;
	 * InsertWorkDetail posts neither.
	 */
	int endHour=15,  endMinute = 15, stHour=15,  stMinute = 15;
	public String current_time,remark;
	private int year_show, month_show, day_show,year,month,day,hours,minuts,second;
	private EditText txt_remark;
	static final int DATE_DIALOG_ID = 999;
	RelativeLayout rlCover;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainActivity.setSelected(MainActivity.rlHistory);
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.work_layout, container,false);
		btn_complete=(Button) v.findViewById(R.id.btn_complete);
		otherWork=(EditText)v.findViewById(R.id.othertxt);
		txt_remark=(EditText)v.findViewById(R.id.txt_remark);
		procced=(Button)v.findViewById(R.id.btn_submit);
		// Reads "empId" from the private "message" preferences; if the key is absent, an empty
		// string is posted as empid.
		empid = getActivity().getSharedPreferences("message", Context.MODE_PRIVATE).getString("empId", "");
		workTypeSpinner=(Spinner)v.findViewById(R.id.spinworktype);
		location=Utility.getLocation(getActivity());
		workStringList = new ArrayList<String>();
		workList =  new ArrayList<Work>();
		final Calendar c = Calendar.getInstance();
		year_show = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added to get the calendar month number.
		month_show = c.get(Calendar.MONTH)+1;
		day_show = c.get(Calendar.DAY_OF_MONTH);
		hours = c.get(Calendar.HOUR_OF_DAY);
		minuts = c.get(Calendar.MINUTE);
		second=c.get(Calendar.SECOND);
		// The parts are not zero-padded: hour 9, minute 5, second 7 gives "9:5:7". This is posted
		// as starttime, so the start time is when the view was built, not when the form is
		// submitted.
		current_time=hours+":"+minuts+":"+second;
		d=year_show+"-"+month_show+"-"+day_show;

		if (Utility.isNetworkAvailable(getActivity())) {
			// Up to Honeycomb, execute() already runs tasks in parallel; on later releases it runs
			// them one at a time, so the thread pool executor is named explicitly.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetWorkDetail getWorkDetail = new GetWorkDetail();
				getWorkDetail.execute();
			} else {
				GetWorkDetail getWorkDetail = new GetWorkDetail();
				getWorkDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {

			Toast.makeText(getActivity(), "There is No Network..",Toast.LENGTH_SHORT).show();
		}

		// Opens the end time picker; not attached to any view.
		View.OnClickListener go = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The key names match the ones endHandler reads back from the picker's message.
				Bundle b = new Bundle();
				b.putInt("end_hour", endHour);
				b.putInt("end_minute", endMinute);

				EndDialogTime timePicker = new EndDialogTime(
						endHandler);
				timePicker.setArguments(b);

				FragmentManager fm = getActivity().getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();

				ft.add(timePicker, "end_picker");
				ft.commit();
			}
		};
		
		btn_complete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only shows a toast; the location and time that get posted are the ones captured
				// earlier in onCreateView.
				Toast.makeText(getActivity(),"Location & Time saved.", Toast.LENGTH_LONG).show();
				
			}
		});


		procced.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(workId.toString().equals(""))
					Toast.makeText(getActivity(),"Please Select Work Type!", Toast.LENGTH_SHORT).show();
				else {
					// remark is assigned only in this branch, and InsertWorkDetail reads
					// txt_remark directly, so the remark field does not change what is posted.
					if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
						remark=txt_remark.getText().toString();
						InsertWorkDetail insertWorkDetail=new InsertWorkDetail();
						insertWorkDetail.execute();
					}
					else{
						InsertWorkDetail insertWorkDetail=new InsertWorkDetail();
						insertWorkDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					}
				}

			}

		});


		

		return v;
	}
	
	
	
	

	/**
	 * Posts an empty request to the work-type URL and keeps the raw response body in textResult;
	 * doInBackground returns null, so onPostExecute works from that field rather than from its
	 * argument.
	 */
	class GetWorkDetail extends AsyncTask<String, Void, String> {

		String textResult = "";
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			// A non-cancelable dialog blocks the screen until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {

                HttpPost httppost = new HttpPost(
						Constants.URL_GETWORKDETAIL);
                HttpResponse response = httpclient.execute(httppost);
				// BasicResponseHandler throws for non-success HTTP statuses; that is caught below,
				// textResult stays empty, and onPostExecute shows "Error...".
				textResult = new BasicResponseHandler().handleResponse(response);
				
			} catch (ClientProtocolException e) {
				Log.e("WorkFragment", "Loading work types failed", e);
			} catch (IOException e) {
				Log.e("WorkFragment", "Loading work types failed", e);
			} catch (Exception e) {
				Log.e("WorkFragment", "Loading work types failed", e);
			} finally {
				// Shutting down the connection manager in finally releases the client's
				// connections whether the request succeeded or failed.
				httpclient.getConnectionManager().shutdown();
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			// If the fragment has been detached there is no Context for views or toasts, so the
			// method returns before touching them.
			if (getActivity() == null) {
				return;
			}
			// A substring check picks the branch before any parsing; the success body is expected
			// to be an object whose "success" array holds items with "workid" and "work".
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject jsonObj;
					jsonObj = new JSONObject(textResult);
					JSONArray data = jsonObj.getJSONArray("success");
					if (data != null) {
						for (int i = 0; i < data.length(); i++) {
							JSONObject c = data.getJSONObject(i);
							Work work = new Work();
							work.setWorkId(c.getString("workid").toString());
							work.setWork(c.getString("work").toString());
							workList.add(work);

							// workList.get(i) is the work just added, because onCreateView starts
							// workList empty and this loop is what fills it.
							workStringList.add(workList.get(i).getWork());
						}
						// The hint is inserted after the loop, so spinner position p corresponds
						// to workList entry p-1: position 1 maps to workList[0].
						workStringList.add(0, "Select Work Type");
						
						workAdapter = new ArrayAdapter<String>(
								getActivity().getApplicationContext(),
								R.layout.spinner_item, workStringList) {
							@Override
							public View getDropDownView(int position,
									View convertView, ViewGroup parent) {
								View v = null;
								// Hide the "Select Work Type" hint row in the drop-down
								if (position == 0) {
									TextView tv = new TextView(getActivity());
									// A zero-height, GONE view keeps the hint row from taking
									// space in the drop-down list.
									tv.setHeight(0);
									tv.setVisibility(View.GONE);
									v = tv;
								} else {
									// Passing null instead of convertView stops the hidden hint
									// TextView from being recycled into a real row.
									v = super.getDropDownView(position, null,
											parent);
								}
								parent.setVerticalScrollBarEnabled(false);
								
								return v;
							}
						};
						workAdapter
								.setDropDownViewResource(R.layout.spinner_dropdown_item);
						workTypeSpinner.setAdapter(workAdapter);

						workTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@SuppressLint("NewApi")
							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								// Choosing the hint row (index 0) leaves workId and the other-work
								// field as they were.
								int index = arg0.getSelectedItemPosition();
								if (index == 0)
									;
								else {
									// Position 0 is the hint, so shift back by one
									int workIndex = index - 1;
									workId = workList.get(workIndex).getWorkId().toString();
									// The comparison is exact and case-sensitive against the
									// displayed text; any other choice clears the free-text box,
									// so an empty otherwork is posted.
									if(workTypeSpinner.getSelectedItem().toString().equals("other"))
										otherWork.setVisibility(View.VISIBLE);
									else
									{
										otherWork.setText("");
										otherWork.setVisibility(View.GONE);
									}
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});


					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "Authenticate Fail...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "Error...", Toast.LENGTH_SHORT)
						.show();
			}
			dialog.dismiss();
		}

	}

	/**
	 * Posts the work entry as a URL-encoded form, keeps the response body in textResult, and
	 * reports the outcome in an alert dialog.
	 */
	class InsertWorkDetail extends AsyncTask<String, Void, String> {

		String textResult = "";
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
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
						Constants.URL_ADDWORKDETAIL);

				// The initial capacity of 2 is only a sizing hint; the list grows to hold all
				// seven pairs.
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("empid", empid));
				nameValuePairs.add(new BasicNameValuePair("workid", workId));
				nameValuePairs.add(new BasicNameValuePair("starttime", current_time));
				// The view fields are read on the background thread; their values are those at the
				// moment the task runs.
				nameValuePairs.add(new BasicNameValuePair("otherwork", otherWork.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("location", location.toString()));
				nameValuePairs.add(new BasicNameValuePair("date", d));
				nameValuePairs.add(new BasicNameValuePair("remark", txt_remark.getText().toString()));

				Log.d("empid", empid);
				Log.d("workid", workId);
				Log.d("starttime", current_time);
				Log.d("otherwork", otherWork.getText().toString());
				Log.d("location", location.toString());
				Log.d("date", d);
				Log.d("remark", txt_remark.getText().toString());


				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				// Every exception below is swallowed, leaving textResult empty, which leads to the
				// "Error" alert.
				textResult = new BasicResponseHandler().handleResponse(response);
				

			} catch (ClientProtocolException e) {

			} catch (IOException e) {
			} catch (Exception ex) {
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;

		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}


			// "success" is checked before "fail", so a body containing both words is reported as a
			// success.
			if (textResult.contains("success")) {

				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(

						getActivity());
				myAlertDialog.setTitle("Success");
				myAlertDialog.setMessage("Work Detail Added");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								
							}
						});
				myAlertDialog.show();


			} else if (textResult.contains("fail")) {

				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						
						getActivity());
				myAlertDialog.setTitle("Fail");
				myAlertDialog.setMessage("Please Check Information");

				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								
							}
						});


				myAlertDialog.show();

			} else {
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						
						getActivity());
				myAlertDialog.setTitle("Error");
				myAlertDialog.setMessage("Error Occure");

				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
							
							}
						});


				myAlertDialog.show();

			}
			// The progress dialog is dismissed only after the result alert is shown, on every
			// branch that reaches this point.
			dialog.dismiss();
		}
	}



	@SuppressLint("HandlerLeak")
	Handler endHandler = new Handler() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void handleMessage(Message m) {
			Bundle b = m.getData();
			endHour = b.getInt("end_hour");
			endMinute = b.getInt("end_minute");
		}
	};

	

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			String exd=selectedYear+"-"+selectedMonth+"-"+selectedDay;
			// Parsing and then re-formatting normalises the unpadded input, so d becomes
			// zero-padded yyyy-MM-dd and date_show holds the same day as dd-MM-yyyy.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf1=new SimpleDateFormat("dd-MM-yyyy");
			Date currentDt=null;
			try {
				currentDt=sdf.parse(exd);
			} catch (ParseException e) {

				e.printStackTrace();
			}
			d=sdf.format(currentDt);
			date_show=sdf1.format(currentDt);
		}
	};



	

}

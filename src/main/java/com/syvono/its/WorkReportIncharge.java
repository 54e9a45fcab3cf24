/*
 * Shows an incharge's work report. It loads the distributors for the incharge id stored in shared
 * preferences, then the employees of the chosen distributor, lets the user pick a start and end
 * date, and on submit shows the first returned row of work counts in seven text views. Each server
 * call is an AsyncTask that shows a non-cancelable progress dialog, posts form fields on a
 * background thread and parses the reply in onPostExecute on the UI thread. The calls are chained:
 * selecting a distributor sets sel_dis and starts the employee load, which sets sel_emp. The
 * report request reads sel_dis, sel_emp and the two static date strings when it runs. A reply
 * containing {"success" is parsed as JSON, one containing {"fail" shows a message, and anything
 * else, including the empty text left by a failed request, shows an error toast.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.adapter.ListViewAdapter;
import com.syvono.model.Distributor;
import com.syvono.model.Farmer;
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
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkReportIncharge extends SherlockFragment {
	Spinner sp_distributor, sp_emp;
	Button btn_start_date, btn_end_date, btn_submit ;	
	/**
	 * Static, so these adapters are shared by every instance of the fragment and outlive a single
	 * view.
	 */
	static ArrayAdapter<String> adapter_sp,adapter_sp_dis,adapter_sp_emp,adapter_sp_year;
	private List<NameValuePair> nameValuePairs;
	String dis_id[], dis_name[];
	/**
	 * sel_dis and sel_emp hold server ids taken from the parallel id arrays at the spinner
	 * position. They are read later by the background tasks, not at the moment they are set.
	 */
	public String sel_dis,category_tag, sel_emp;
	public String sel_category, sel_month, sel_year;
	ListViewAdapter adapter;
	private String status="";
	private String empDistributorId;
	private String sendStatus = "";
	String inchargeId,distributerId;
	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList;
	public static String date;
	/**
	 * d is written by both date listeners as a zero-padded yyyy-MM-dd string, so it holds
	 * whichever date was picked last.
	 */
	public static String sel_date, d;
	static final int DATE_DIALOG_ID = 999;
	private EditText search;
	String  emp_id[],emp_name[];
	/**
	 * Starting date for both pickers, captured once in onCreateView. month_show keeps Calendar's
	 * zero-based month because DatePickerDialog expects it.
	 */
	private int year_show, month_show,day_show;
	/**
	 * One-based month, for example Calendar.MONTH 2 (March) is stored as 3.
	 */
	int  current_month, current_year;
	String months[]={"Select Month","January","February","March","April","May","June","July","August","September","October","November","December"};
	String years[]={"Select Year","2015","2016"};
	
	TextView txt_survey,txt_design,txt_paper,txt_ho,txt_tpa,txt_ho_hactor,txt_tpa_hactor;
	/**
	 * Static date strings in unpadded day-month-year form, for example "5-3-2016". They are sent
	 * as is in the report request and stay null until a date is picked.
	 */
	public static String date_show_start,date_show_end;
	String[] survey,design,papaer,ho,tpa,ho_hactor,tpa_hactor,work_detail,work_date,work_time,work_remark,work_id,srno;
	private String empInchargeId;
	
	public static ArrayList<Distributor>distributeList;
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binds the views, stores today's date, starts the distributor load and wires the three
		// buttons.
		View v = inflater.inflate(R.layout.work_report_incharge, container, false);
		
		// An empty string is used when no incharge id was saved. The same value is sent with both
		// the distributor request and the report request.
		inchargeId = getActivity().getSharedPreferences("incharge", 0).getString("empInchargeId", "");
		farmerStringList = new ArrayList<String>();
		farmerList = new ArrayList<Farmer>();
		btn_start_date = (Button) v.findViewById(R.id.btn_start_date);
		btn_end_date = (Button) v.findViewById(R.id.btn_end_date);
		sp_distributor = (Spinner) v.findViewById(R.id.sp_distributor);
		
		sp_emp = (Spinner) v.findViewById(R.id.sp_emp);
		btn_submit = (Button) v.findViewById(R.id.btn_submit);
		
		txt_design = (TextView) v.findViewById(R.id.txt_design);
		txt_ho = (TextView) v.findViewById(R.id.txt_ho);
		txt_ho_hactor = (TextView) v.findViewById(R.id.txt_ho_hactor);
		txt_paper = (TextView) v.findViewById(R.id.txt_paper);
		txt_survey = (TextView) v.findViewById(R.id.txt_survey);
		txt_tpa = (TextView) v.findViewById(R.id.txt_tpa);
		txt_tpa_hactor = (TextView) v.findViewById(R.id.txt_tpa_hactor);
		
		Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, so one is added to get the calendar month number.
		current_month = c.get(Calendar.MONTH) + 1;
		current_year = c.get(Calendar.YEAR);
		sel_month = current_month + "";
		sel_year = current_year + "";
		
		
		// Kept separate from sel_month, which is one-based, because the pickers need the raw
		// zero-based month.
		final Calendar c1 = Calendar.getInstance();
		year_show= c1.get(Calendar.YEAR);
		month_show = c1.get(Calendar.MONTH);
		day_show = c1.get(Calendar.DAY_OF_MONTH);
		
		
		if (Utility.isNetworkAvailable(this.getActivity())) {
			// At Honeycomb and below the task uses plain execute(). Above it, the task goes on the
			// thread-pool executor so it can run beside other AsyncTasks instead of waiting in the
			// default serial queue.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				Log.d("", "HONEYCOMB");
				GetAllDistributor getAllDistributor = new GetAllDistributor();
				getAllDistributor.execute();
			} else {
				Log.d("", "NORMAL");
				GetAllDistributor country = new GetAllDistributor();
				country.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(this.getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}
		
		
		// Each click opens a fresh picker at the date captured in onCreateView, because year_show,
		// month_show and day_show are never updated after a pick.
		btn_start_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On button click show datepicker dialog
				DatePickerDialog dialog = new DatePickerDialog(WorkReportIncharge.this.getActivity(),
						datePickerListener1, year_show, month_show, day_show);
				dialog.show();

			}
		});
		
		btn_end_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On button click show datepicker dialog
				DatePickerDialog dialog = new DatePickerDialog(WorkReportIncharge.this.getActivity(),
						datePickerListener2, year_show, month_show, day_show);
				dialog.show();

			}
		});
	

		// Submit only starts GetAllWork. Distributor, employee and dates are read inside
		// doInBackground, so a value changed before the request is built is the one sent.
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@SuppressLint({ "SimpleDateFormat", "NewApi" })
			@Override
			public void onClick(View v) {
				if (Utility.isNetworkAvailable(WorkReportIncharge.this.getActivity())) {
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
						
						GetAllWork getAllwork = new GetAllWork();
						getAllwork.execute();
					} else {
						GetAllWork getAllwork = new GetAllWork();
						getAllwork.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				} else {
					Toast.makeText(WorkReportIncharge.this.getActivity(), "There is No Network..",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		return v;
	}
	
	
	/**
	 * Fetches the distributors for inchargeId and fills sp_distributor. Its selection listener
	 * then drives the employee load.
	 */
	class GetAllDistributor extends AsyncTask<String, Void, String> {

		private ProgressDialog dialog = null;
		/**
		 * The background step writes the reply here and onPostExecute reads it. The value passed
		 * through doInBackground's return is always null.
		 */
		String textResult = "";

		@Override
		protected void onPreExecute() {

			// Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
			dialog = new ProgressDialog(WorkReportIncharge.this.getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Any exception leaves textResult empty, which onPostExecute reports as "Error...".
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(
						Constants.URL_GETALLDISTRIBUTOR);
				// Reassigns the shared fragment field, so every task overwrites the list of the
				// one before. The 2 is only the initial capacity.
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("inchargeId",inchargeId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				// BasicResponseHandler throws HttpResponseException for status codes of 300 and
				// above. That exception lands in the IOException catch and leaves textResult
				// empty.
				textResult = handler.handleResponse(response);

			} catch (ClientProtocolException client) {
				client.printStackTrace();
			} catch (IOException io) {
				io.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs in finally, so the connection manager is shut down whether the request
				// succeeded or threw.
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// If the fragment is no longer attached, getActivity() is null, so the method returns
			// before touching views or toasts.
			if (getActivity() == null) {
				return;
			}
			// The reply is classified by substring rather than by parsing. Only the success branch
			// builds a JSONObject.
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject jsonResponse;

					jsonResponse = new JSONObject(textResult);

					// getJSONArray throws JSONException when "success" is missing or is not an
					// array, and the catch below turns that into the "There is Problem" toast.
					JSONArray semValue = jsonResponse.getJSONArray("success");
					if (semValue != null) {														
						// Parallel arrays aligned by index: spinner row i shows dis_name[i], and
						// dis_id[i] is the id sent for that row.
						dis_id=new String[semValue.length()];
						dis_name=new String[semValue.length()];
						
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							dis_id[i] = new String();
							dis_id[i] = c.getString("distributorid").toString();
							
							dis_name[i] = new String();
							dis_name[i] = c.getString("distname").toString();
							
						}
						if (dis_id.length != 0) {
							adapter_sp_dis = new ArrayAdapter<String>(
									getActivity(),
									android.R.layout.simple_spinner_dropdown_item,
									dis_name);
							adapter_sp_dis
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							sp_distributor.setAdapter(adapter_sp_dis);
							// Position 0 is selected before the listener is attached. When the
							// spinner lays out, it normally reports that selection, so the first
							// distributor's employees load without a tap.
							sp_distributor.setSelection(0);
							sp_distributor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@SuppressLint("NewApi")
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// sel_dis must be set before the task starts, because
									// GetAllEmployee reads it in doInBackground. Each change of
									// selection starts a new request.
									sel_dis = dis_id[position] + "";
									if (Utility.isNetworkAvailable(WorkReportIncharge.this.getActivity())) {
										if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
											Log.d("", "HONEYCOMB");
											GetAllEmployee getAllEmployee = new GetAllEmployee();
											getAllEmployee.execute();
										} else {
											Log.d("", "NORMAL");
											GetAllEmployee getAllEmployee = new GetAllEmployee();
											getAllEmployee.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
										}
									} else {
										Toast.makeText(WorkReportIncharge.this.getActivity(), "There is No Network..",
												Toast.LENGTH_SHORT).show();
									}
									
								}

								public void onNothingSelected(
										AdapterView<?> parent) {

								}

							});
						} else {						
							Toast.makeText(getActivity(),
									"There is no Farmer Name", Toast.LENGTH_SHORT)
									.show();
						}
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
				Toast.makeText(getActivity(),
						"Please Create Distributor...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "Error...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}
	}
	

	/**
	 * Loads the employees of the distributor in sel_dis into sp_emp. The chosen employee's id goes
	 * to sel_emp for the report request.
	 */
	class GetAllEmployee extends AsyncTask<String, Void, String> {

		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(WorkReportIncharge.this.getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(
						Constants.URL_GETALLEMPLOYEE);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				// Reads sel_dis on the background thread, after the selection listener has already
				// assigned it.
				nameValuePairs.add(new BasicNameValuePair("distributorId",sel_dis));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);

			} catch (ClientProtocolException client) {
				client.printStackTrace();
			} catch (IOException io) {
				io.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject jsonResponse;

					jsonResponse = new JSONObject(textResult);

					JSONArray semValue = jsonResponse.getJSONArray("success");
					if (semValue != null) {														
						// Index-aligned like the distributor arrays: emp_name[i] is shown at
						// position i and emp_id[i] is its id.
						emp_id=new String[semValue.length()];
						emp_name=new String[semValue.length()];
						
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							emp_id[i] = new String();
							emp_id[i] = c.getString("empid").toString();
							
							emp_name[i] = new String();
							emp_name[i] = c.getString("empname").toString();
							
						}
						if (emp_id.length != 0) {
							adapter_sp_emp = new ArrayAdapter<String>(
									getActivity(),
									android.R.layout.simple_spinner_dropdown_item,
									emp_name);
							adapter_sp_emp
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							sp_emp.setAdapter(adapter_sp_emp);
							// Selecting position 0 normally fires the listener below, so sel_emp
							// gets the first employee's id without user action.
							sp_emp.setSelection(0);
							sp_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@SuppressLint("NewApi")
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									sel_emp = emp_id[position] + "";
									
								}

								public void onNothingSelected(
										AdapterView<?> parent) {

								}

							});
						} else {						
							Toast.makeText(getActivity(),
									"There is no Farmer Name", Toast.LENGTH_SHORT)
									.show();
						}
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
				// Clears the spinner and sel_emp on {"fail". Otherwise the employee from the
				// previously selected distributor would still be sent with the report.
				sp_emp.setAdapter(null);
				sel_emp = null;
				Toast.makeText(getActivity(),
						"Please Create Employye...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "Error...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}
	}

	
	/**
	 * Start-date listener. The picker gives a zero-based month, so one is added before building
	 * the strings.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
		@SuppressLint("SimpleDateFormat")
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Built unpadded, for example year 2016, month index 2, day 5 gives "2016-3-5".
			// SimpleDateFormat parses this even though the pattern uses two-digit fields.
			String exd = selectedYear + "-" + (selectedMonth + 1) + "-"+ selectedDay;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
			Date currentDt = null;
			try {
				currentDt = sdf.parse(exd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Reformats the parsed date with padding, so "2016-3-5" becomes "2016-03-05" in d.
			d = sdf.format(currentDt);
			
			 int temp_month=(selectedMonth + 1);
			
			// Unpadded day-month-year, for example "5-3-2016". This string, not d, is what
			// GetAllWork sends as start_date.
			date_show_start=(selectedDay+"-"+temp_month+"-"+selectedYear);
		
			Toast.makeText( WorkReportIncharge.this.getActivity(),date_show_start, Toast.LENGTH_LONG).show();
			btn_start_date.setText(date_show_start);
		}
	};
	
	/**
	 * End-date listener. It matches the start-date listener but writes date_show_end and the end
	 * button's label.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
		@SuppressLint("SimpleDateFormat")
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			String exd = selectedYear + "-" + (selectedMonth + 1) + "-"+ selectedDay;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
			Date currentDt = null;
			try {
				currentDt = sdf.parse(exd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			d = sdf.format(currentDt);
			
			 int temp_month=(selectedMonth + 1);
			
			// Sent as end_date, for example day 20, month index 3, year 2016 gives "20-4-2016".
			date_show_end=(selectedDay+"-"+temp_month+"-"+selectedYear);
		
			Toast.makeText( WorkReportIncharge.this.getActivity(),date_show_end, Toast.LENGTH_LONG).show();
			btn_end_date.setText(date_show_end);
		}
	};
	
	/**
	 * Posts incharge, distributor, employee and both dates, then fills the seven work-count text
	 * views from the reply.
	 */
	class GetAllWork extends AsyncTask<String, Void, String> {

		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(WorkReportIncharge.this.getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(
						Constants.URL_GET_WORK_REPORT_INC);
				// No capacity is given because five fields are added. Unlike the other tasks,
				// failures here are caught silently and leave textResult empty.
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("inchargeid",inchargeId));
				nameValuePairs.add(new BasicNameValuePair("distributorid",sel_dis));
				nameValuePairs.add(new BasicNameValuePair("empid",sel_emp));
				nameValuePairs.add(new BasicNameValuePair("start_date",date_show_start));
				nameValuePairs.add(new BasicNameValuePair("end_date",date_show_end));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);

			} catch (ClientProtocolException client) {
				
			} catch (IOException io) {
				
			} catch (Exception e) {
				
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			// Both lists are emptied at the start of every reply, whatever its outcome.
			farmerList.clear();
			farmerStringList.clear();
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject jsonResponse;
					jsonResponse = new JSONObject(textResult);
					JSONArray semValue = jsonResponse.getJSONArray("success");
					if (semValue != null) {						
						// Sized to the number of rows. Every row is parsed, and a missing key in
						// any row throws JSONException, so no text view is updated.
						survey=new String[semValue.length()];
						design=new String[semValue.length()];
						papaer=new String[semValue.length()];
						ho=new String[semValue.length()];
						tpa=new String[semValue.length()];
						ho_hactor=new String[semValue.length()];
						tpa_hactor=new String[semValue.length()];
						
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
						
							survey[i] = new String();
							survey[i] = c.getString("Survey").toString();
							
							design[i] = new String();
							design[i] = c.getString("Design").toString();
							
							papaer[i] = new String();
							papaer[i] = c.getString("Paper").toString();
							
							ho[i] = new String();
							ho[i] = c.getString("HO").toString();
							
							tpa[i] = new String();
							tpa[i] = c.getString("TPA").toString();
							
							ho_hactor[i] = new String();
							ho_hactor[i] = c.getString("HO_Hactor").toString();
							
							tpa_hactor[i] = new String();
							tpa_hactor[i] = c.getString("TPA_Hactor").toString();
							
							
						}
						// Only row 0 is displayed. With three rows, the second and third are
						// parsed and then ignored.
						if (survey.length != 0) {
							txt_survey.setText(survey[0].toString());
							txt_design.setText(design[0].toString());
							txt_paper.setText(papaer[0].toString());
							txt_ho.setText(ho[0].toString());
							txt_tpa.setText(tpa[0].toString());
							txt_ho_hactor.setText(ho_hactor[0].toString());
							txt_tpa_hactor.setText(tpa_hactor[0].toString());
						} else {						
							Toast.makeText(getActivity(),
									"There is no Farmer Name", Toast.LENGTH_SHORT)
									.show();
						}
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
				Toast.makeText(getActivity(),
						"No data found...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "Error ...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		// Any menu item pops the fragment back stack if it has entries, and otherwise hands the
		// back action to the activity. Returning false leaves the event unconsumed.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.getActivity().onBackPressed();
		}
		return false;
	}

	@SuppressLint("NewApi")
	public void onBackPressed() {
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.getActivity().onBackPressed();
		}
	}	
}

/*
 * Shows a distributor's daily work entries for a chosen employee, month and year. On creation it
 * reads the distributor id from shared preferences and sets the month and year spinners to the
 * current month and year. It also starts GetAllEmployee, which fills the employee spinner. The
 * spinner listeners keep sel_month, sel_year and sel_emp current, and the submit button checks
 * them before running GetAllWork. GetAllWork posts those values and shows the returned rows
 * through CustomAdapter. Both tasks write the shared nameValuePairs field and report outcomes as
 * toasts.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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

public class DailyWorkListDist extends SherlockFragment {
	static final int DATE_DIALOG_ID = 999;
	public static String date,sel_date;
	public static ArrayList<Distributor> distributeList;
	public String sel_dis, sel_category;
	static ArrayAdapter<String> adapter_sp, adapter_sp_dis,
			adapter_sp_year,adapter_sp_emp;
	ListViewAdapter adapter;
	ListView list;
	/**
	 * Request parameters, replaced with a new list inside each task's doInBackground;
	 * GetAllEmployee and GetAllWork both assign this same field.
	 */
	private List<NameValuePair> nameValuePairs;
	private EditText search;
	Button btn_submit;

	private String status = "";
	private String sendStatus = "";

	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList;

	/**
	 * sel_month holds the month number as text ("1" to "12", or "0" for the placeholder), sel_year
	 * a year string or "-", and sel_emp the empid of the chosen employee.
	 */
	public String sel_month, sel_year, category_tag,sel_emp;
	Spinner sp_month, sp_year, sp_emp;
	String empId,inchargeId,distributerId,empInchargeId,empDistributorId;
	/**
	 * Index 0 is the placeholder, so the position of each month equals its calendar number, which
	 * lets the spinner position be sent as the month.
	 */
	String[] months = { "Select Month", "January", "February", "March",
			"April", "May", "June", "July", "August", "September", "October",
			"November", "December" };
	/**
	 * Replaced in onCreateView by the current year and the two before it.
	 */
	String[] years = { "Select Year", "2015", "2016", "2017" };
	int current_month, current_year;
	/**
	 * Parallel arrays filled by the tasks; index i in each array describes the same employee or
	 * work row.
	 */
	String[] srno,work_id,work_detail,work_date,work_time,work_remark,dis_name,dis_id,emp_id,emp_name;
	
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.daily_work_list_dist, container,
				false);
		// A missing key yields an empty string, which is then posted as the distributor id.
		SharedPreferences sharedpreferences=getActivity().getSharedPreferences("distributor", Context.MODE_PRIVATE);
 		empId=sharedpreferences.getString("empId", "");
 		inchargeId=sharedpreferences.getString("inchargeId", "");
 		distributerId=sharedpreferences.getString("distributorId", "");
 		
 		farmerStringList = new ArrayList<String>();
		farmerList = new ArrayList<Farmer>();
		
		list = (ListView) v.findViewById(R.id.listview);
		sp_month = (Spinner) v.findViewById(R.id.sp_month);
		sp_year = (Spinner) v.findViewById(R.id.sp_year);
		sp_emp = (Spinner) v.findViewById(R.id.sp_emp);
		btn_submit = (Button) v.findViewById(R.id.btn_submit);

		// Calendar.MONTH is zero-based, so 1 is added: in March MONTH is 2, current_month becomes
		// 3, and setSelection(3) below picks "March".
		Calendar c = Calendar.getInstance();
		current_month = c.get(Calendar.MONTH) + 1;
		current_year = c.get(Calendar.YEAR);

		sel_month = String.valueOf(current_month);
		sel_year = String.valueOf(current_year);
		// For a current year Y the entries are Y-2, Y-1 and Y, so position 3 is always the current
		// year.
		years = new String[] { "Select Year", "" + (current_year - 2), "" + (current_year - 1), "" + current_year };

		adapter_sp = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, months);
		adapter_sp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_month.setAdapter(adapter_sp);

		sp_month.setSelection(current_month);

		adapter_sp_year = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, years);
		adapter_sp_year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_year.setAdapter(adapter_sp_year);
		sp_year.setSelection(3);

		sp_month.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Any change clears the shown list so rows from a different month are not left on
				// screen.
				list.setAdapter(null);
				// ArrayAdapter uses the position as the item id, so "March" gives "3" and the
				// placeholder gives "0", which submit rejects.
				sel_month = String.valueOf(sp_month.getSelectedItemId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		sp_year.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				list.setAdapter(null);
				// Map spinner position to year; "-" marks no year selected
				sel_year = String.valueOf(sp_year.getSelectedItemId());
				// Position 0 becomes "-", the marker submit checks; positions 1 to 3 map to the
				// year strings, e.g. position 3 gives the current year.
				if (sel_year.equals("0"))
					sel_year = "-";
				else if (sel_year.equals("1"))
					sel_year = years[1];
				else if (sel_year.equals("2"))
					sel_year = years[2];
				else if (sel_year.equals("3"))
					sel_year = years[3];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		if (Utility.isNetworkAvailable(getActivity())) {
			// Up to Honeycomb plain execute() is used; newer platforms run on the thread-pool
			// executor so the task does not queue behind other AsyncTasks on the default serial
			// executor.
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
			Toast.makeText(getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}

		btn_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Month is checked before year, and only when both are real choices is a fetch
				// started; each rejection also clears the list.
				if (sel_month.equals("0")) {
					Toast.makeText(getActivity(), "Please select Month",
							Toast.LENGTH_SHORT).show();
					list.setAdapter(null);
				} else if (sel_year.equals("-")) {
					Toast.makeText(getActivity(), "Please select Year",
							Toast.LENGTH_SHORT).show();
					list.setAdapter(null);
				} else {
					if (Utility.isNetworkAvailable(getActivity())) {
						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllWork getAllwork = new GetAllWork();
							getAllwork.execute();
						} else {
							GetAllWork getAllwork = new GetAllWork();
							getAllwork
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					} else {
						Toast.makeText(getActivity(), "There is No Network..",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		return v;
	}

	@SuppressLint("NewApi")
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pops this fragment's back stack when it has entries, otherwise hands the back action to
		// the activity; false is returned in both cases.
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

	/**
	 * Adapter over parallel string arrays; the row count comes from srnos, so each of the other
	 * arrays must be at least that long.
	 */
	public class CustomAdapter extends BaseAdapter {

		private Activity activity;
		private String[] srnos, work_dates, work_details,work_remarks,work_times;

		private LayoutInflater inflater = null;

		public CustomAdapter(Activity context, String[] srn,
				String[] wrk_dates, String[] wrk_details, String[] wrk_remark, String[] wrk_time) {
			activity = context;
			srnos = srn;
			work_dates = wrk_dates;
			work_details = wrk_details;
			work_remarks = wrk_remark;
			work_times = wrk_time;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return srnos.length;
		}

		/**
		 * Returns the position itself rather than row data; rows are read straight from the arrays
		 * in getView.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// A recycled row view is reused as is, and only when none is offered is a new row
			// inflated.
			if (convertView == null)
				vi = inflater.inflate(R.layout.daily_work_list_row, null);

			TextView txt_srno = (TextView) vi.findViewById(R.id.txt_srno);
			TextView txt_date = (TextView) vi.findViewById(R.id.txt_work_date);
			TextView txt_work = (TextView) vi.findViewById(R.id.txt_work_detail);
			TextView txt_time = (TextView) vi.findViewById(R.id.txt_time);
			TextView txt_remark = (TextView) vi.findViewById(R.id.txt_remark);

			txt_srno.setText(srnos[position]);
			txt_date.setText(work_dates[position]);
			txt_work.setText(work_details[position]);
			txt_remark.setText(work_remarks[position]);
			txt_time.setText(work_times[position]);
			return vi;
		}
	}  
	
	/**
	 * Posts the distributor id, parses a "success" array of empid/empname objects and fills the
	 * employee spinner with the names.
	 */
	class GetAllEmployee extends AsyncTask<String, Void, String> {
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
						Constants.URL_GETALLEMPLOYEE);

				// Only one pair is added; the 2 is just an initial capacity.
				nameValuePairs = new ArrayList<NameValuePair>(2);

				nameValuePairs.add(new BasicNameValuePair("distributorId",
						distributerId));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success and on failure, so the connection manager is always shut down.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Stops when the fragment is detached, before views or toasts that need the activity
			// are touched.
			if (getActivity() == null) {
				return;
			}

			// A plain substring test on the raw text picks the branch before any JSON parsing; the
			// key must follow the brace with no space between them.
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject resp = new JSONObject(textResult);
					JSONArray semValue = resp.getJSONArray("success");

					// getJSONArray throws instead of returning null, so a missing or non-array
					// "success" key ends up in the JSONException handler.
					if (semValue != null) {

						emp_id = new String[semValue.length()];
						emp_name = new String[semValue.length()];

						// Names and ids are stored in the same order, so a spinner position
						// indexes both arrays.
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);

							emp_id[i] = new String();
							emp_id[i] = c.getString("empid").toString();

							emp_name[i] = new String();
							emp_name[i] = c.getString("empname").toString();

						}

						if (emp_id.length != 0) {

							adapter_sp_emp = new ArrayAdapter<String>(getActivity(),
									android.R.layout.simple_spinner_dropdown_item,
									emp_name);
							
							adapter_sp_emp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							sp_emp.setAdapter(adapter_sp_emp);
							// sel_emp stays null until the listener below reports a selection.
							sp_emp.setSelection(0);

							sp_emp.setOnItemSelectedListener(new OnItemSelectedListener() {
								@SuppressLint("NewApi")
								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// The spinner was built from emp_name, so its position picks
									// the matching id from emp_id.
									sel_emp = String.valueOf(emp_id[position]);
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
								}
							});

						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "Please Create Employye...",
						Toast.LENGTH_SHORT).show();
			} else { 
				Toast.makeText(getActivity(), "Error...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}
	}
	
	/**
	 * Posts the selected employee, distributor, month and year, then shows the returned work rows
	 * in the list.
	 */
	class GetAllWork extends AsyncTask<String, Void, String> {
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
						Constants.URL_GET_DAILY_WORK_DIST);

				// Month is sent as its number and year as the year string, both prepared by the
				// spinner listeners.
				nameValuePairs = new ArrayList<NameValuePair>();

				nameValuePairs.add(new BasicNameValuePair("empid", sel_emp));
				nameValuePairs.add(new BasicNameValuePair("distributorid", distributerId));
				nameValuePairs.add(new BasicNameValuePair("month", sel_month));
				nameValuePairs.add(new BasicNameValuePair("year", sel_year));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			} finally {
				// Exceptions above are ignored without logging; textResult stays empty and
				// onPostExecute shows "Error ...".
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}

			farmerList.clear();
			farmerStringList.clear();

			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject resp = new JSONObject(textResult);
					JSONArray semValue = resp.getJSONArray("success");

					if (semValue != null) {

						srno = new String[semValue.length()];
						work_date = new String[semValue.length()];
						work_detail = new String[semValue.length()];
						work_id = new String[semValue.length()];
						work_remark = new String[semValue.length()];
						work_time = new String[semValue.length()];

						// Every object must carry number, date, work, worksubmitid, remark and
						// starttime; a missing key throws and jumps to the handler, which clears
						// the list.
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);

							srno[i] = new String();
							srno[i] = c.getString("number").toString();

							work_date[i] = new String();
							work_date[i] = c.getString("date").toString();

							work_detail[i] = new String();
							work_detail[i] = c.getString("work").toString();

							work_id[i] = new String();
							work_id[i] = c.getString("worksubmitid").toString();

							work_remark[i] = new String();
							work_remark[i] = c.getString("remark").toString();

							work_time[i] = new String();
							work_time[i] = c.getString("starttime").toString();
						}

						// An empty "success" array gives zero-length arrays and a toast instead of
						// an empty list.
						if (srno.length != 0) {

							// A new adapter is built on the freshly allocated arrays from this
							// response.
							list.setAdapter(new CustomAdapter(getActivity(), srno,
									work_date, work_detail, work_remark, work_time));

						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",Toast.LENGTH_LONG).show();
					e.printStackTrace();
					// Each failure path clears the list so no rows from an earlier query remain.
					list.setAdapter(null);
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "Error ...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			dialog.dismiss();
		}
	}

}

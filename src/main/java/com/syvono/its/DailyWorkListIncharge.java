/*
 * Shows an in-charge user's daily work records for a chosen distributor, employee, month and year,
 * all fetched from a server. onCreateView builds the month and year spinners from today's date and
 * starts GetAllDistributor. Its result fills the distributor spinner, and each distributor
 * selection starts GetAllEmployee, which fills the employee spinner. The submit button checks the
 * month and year, then starts GetAllWork, which posts all the filters and gives the parsed rows to
 * CustomAdapter for the list. The tasks pass values to each other only through fields such as
 * sel_dis, sel_emp, sel_month and sel_year, so each request depends on the earlier steps having
 * set them.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "InflateParams" })
public class DailyWorkListIncharge extends SherlockFragment {

	// All three tasks share this list, and each one's doInBackground replaces it with a new list
	// before adding its own parameters.
	private List<NameValuePair> nameValuePairs;
	static final int DATE_DIALOG_ID = 999;

	public static String date, sel_date;
	private String status = "";

	int current_month, current_year;
	String inchargeId;
	// These hold the current filter values that GetAllWork sends. sel_month and sel_year start at
	// the current month and year, and the spinner listeners overwrite them.
	public String sel_dis, sel_year, sel_month, sel_category, category_tag,
			sel_emp;

	Button btn_submit;
	ListView list;
	Spinner sp_month, sp_year, sp_distributor, sp_emp;
	static ArrayAdapter<String> adapter_sp, adapter_sp_year, adapter_sp_dis,
			adapter_sp_emp;

	private String sendStatus = "";

	String months[] = { "Select Month", "January", "February", "March",
			"April", "May", "June", "July", "August", "September", "October",
			"November", "December" };

	// onCreateView replaces this array with years relative to the current year, so these literal
	// entries are not shown.
	String years[] = { "Select Year", "2015", "2016", "2017" };

	// GetAllWork rebuilds these as parallel arrays, one entry per server row, so index i of each
	// array describes the same work record.
	String[] srno, work_detail, work_id, work_date, work_remark, work_time;

	private List<String> farmerStringList;
	private ArrayList<Farmer> farmerList;
	public static ArrayList<Distributor> distributeList;
	ListViewAdapter adapter;
	private EditText search;

	String distributerId;
	private String empInchargeId;

	// dis_id and dis_name run parallel to the distributor spinner positions, and emp_id and
	// emp_name run parallel to the employee spinner positions.
	String[] dis_id, dis_name, emp_id, emp_name;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.daily_work_list_incharge,
				container, false);

		// The id comes from the "incharge" preferences. If it was never stored, the empty default
		// is posted to the server as is.
		inchargeId = getActivity().getSharedPreferences("incharge", 0)
				.getString("empInchargeId", "");

		farmerStringList = new ArrayList<String>();
		farmerList = new ArrayList<Farmer>();

		list = (ListView) v.findViewById(R.id.listview);
		sp_month = (Spinner) v.findViewById(R.id.sp_month);
		sp_year = (Spinner) v.findViewById(R.id.sp_year);
		sp_distributor = (Spinner) v.findViewById(R.id.sp_distribuor);
		sp_emp = (Spinner) v.findViewById(R.id.sp_emp);
		btn_submit = (Button) v.findViewById(R.id.btn_submit);

		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so adding one gives 1 to 12. That matches the positions
		// in months, because index 0 is the placeholder; for example, MONTH 2 gives 3, which is
		// months[3], "March".
		current_month = c.get(Calendar.MONTH) + 1;
		current_year = c.get(Calendar.YEAR);

		sel_month = String.valueOf(current_month);
		sel_year = String.valueOf(current_year);
		// The last three entries are the year before last, last year and this year, so index 3 is
		// always the current year, which setSelection(3) below relies on.
		years = new String[] { "Select Year", "" + (current_year - 2), "" + (current_year - 1), "" + current_year };

		adapter_sp = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, months);
		adapter_sp
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_month.setAdapter(adapter_sp);
		sp_month.setSelection(current_month);

		adapter_sp_year = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, years);
		adapter_sp_year
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_year.setAdapter(adapter_sp_year);
		sp_year.setSelection(3);

		sp_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Clears the list so rows fetched for the previous filter are not left showing
				// under a new month.
				list.setAdapter(null);

				// An ArrayAdapter reports its position as the item id, so sel_month becomes "0"
				// for the placeholder and "1" to "12" for the months; submit rejects "0".
				sel_month = String.valueOf(sp_month.getSelectedItemId());

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				list.setAdapter(null);
				// The id is the position, so position 2 maps to years[2], last year, and position
				// 0 becomes "-", which submit rejects.
				sel_year = String.valueOf(sp_year.getSelectedItemId());

				// Map the spinner index to the year; "-" means no year chosen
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
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		if (Utility.isNetworkAvailable(getActivity())) {
			// On newer platforms execute() runs tasks one at a time, so the thread pool executor
			// is named to let this task run alongside others.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				Log.d("", "HONEYCOMB");
				GetAllDistributor getAllDistributor = new GetAllDistributor();
				getAllDistributor.execute();
			} else {
				Log.d("", "NORMAL");
				GetAllDistributor getAllDistributor = new GetAllDistributor();
				getAllDistributor.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
			}
		} else
			Toast.makeText(getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Month is validated before year, and each failure also clears the list, so no
				// request is sent and no old rows remain for an invalid filter.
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
							getAllwork.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[] {});
						}
					} else
						Toast.makeText(getActivity(), "There is No Network..",
								Toast.LENGTH_SHORT).show();

				}

			}
		});

		return v;
	}

	// Posts inchargeId and turns the JSON "success" array into the distributor spinner. Picking a
	// distributor from that spinner starts the employee lookup.
	class GetAllDistributor extends AsyncTask<String, Void, String> {
		String textResult = "";
		/**
		 * The dialog is not cancelable, so it blocks the screen from onPreExecute until
		 * onPostExecute dismisses it.
		 */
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
						Constants.URL_GETALLDISTRIBUTOR);

				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("inchargeId",
						inchargeId));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);

				// BasicResponseHandler throws for non-success statuses. The catches below then
				// leave textResult as "", which onPostExecute reports as "Error...".
				textResult = new BasicResponseHandler().handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			// The result is always null; onPostExecute reads the textResult field instead of its
			// parameter.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// If the fragment is no longer attached to an activity, the method returns before any
			// Toast or view work that needs a context.
			if (getActivity() == null) {
				return;
			}

			// The body is routed by a substring match: a "success" object is parsed, a "fail"
			// object gives a message, and anything else, including an empty body, shows
			// "Error...".
			if (textResult.contains("{\"success\"")) {

				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");
					if (semValue != null) {

						dis_id = new String[semValue.length()];
						dis_name = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);

							dis_id[i] = new String();
							dis_id[i] = (c.getString("distributorid")
									.toString());

							dis_name[i] = new String();
							dis_name[i] = (c.getString("distname").toString());

						}

						// The spinner is filled only when the array has at least one distributor;
						// an empty array shows a message and leaves the spinner as it was.
						if (dis_id.length != 0) {

							adapter_sp_dis = new ArrayAdapter<String>(
									getActivity(),
									android.R.layout.simple_spinner_dropdown_item,
									dis_name);
							adapter_sp_dis
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							sp_distributor.setAdapter(adapter_sp_dis);
							// The listener is attached right after this, so the initial selection
							// that the spinner reports once laid out loads the first distributor's
							// employees without a tap.
							sp_distributor.setSelection(0);

							sp_distributor
									.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

										@SuppressLint("NewApi")
										@Override
										public void onItemSelected(
												AdapterView<?> parent,
												View view, int position,
												long id) {

											// The position indexes dis_id because dis_name, the
											// adapter data, was filled in the same loop order.
											sel_dis = String
													.valueOf(dis_id[position]);

											if (Utility
													.isNetworkAvailable(getActivity())) {
												if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
													Log.d("", "HONEYCOMB");
													GetAllEmployee getAllEmployee = new GetAllEmployee();
													getAllEmployee.execute();
												} else {
													Log.d("", "NORMAL");
													GetAllEmployee getAllEmployee = new GetAllEmployee();
													getAllEmployee
															.executeOnExecutor(
																	AsyncTask.THREAD_POOL_EXECUTOR,
																	new String[] {});
												}
											} else
												Toast.makeText(
														getActivity(),
														"There is No Network..",
														Toast.LENGTH_SHORT)
														.show();

										}

										@Override
										public void onNothingSelected(
												AdapterView<?> parent) {

										}

									});

						} else
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();

					} else
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			}

			else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "Please Create Distributor...",
						Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(getActivity(), "Error...", Toast.LENGTH_SHORT)
						.show();
			}

			// The dialog is dismissed after whichever branch ran, including the JSON error path.
			dialog.dismiss();
		}

	}

	// Posts the selected distributor and turns the JSON "success" array into the employee spinner,
	// which sets sel_emp for the work request.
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

				nameValuePairs = new ArrayList<NameValuePair>(2);
				// sel_dis is set by the distributor listener just before this task starts, so each
				// request follows that distributor's current selection.
				nameValuePairs.add(new BasicNameValuePair("distributorId",
						sel_dis));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);

				textResult = new BasicResponseHandler().handleResponse(response);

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

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}

			if (textResult.contains("{\"success\"")) {

				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");
					if (semValue != null) {

						emp_id = new String[semValue.length()];
						emp_name = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);

							emp_id[i] = new String();
							emp_id[i] = (c.getString("empid").toString());

							emp_name[i] = new String();
							emp_name[i] = (c.getString("empname").toString());

						}

						if (emp_id.length != 0) {

							adapter_sp_emp = new ArrayAdapter<String>(
									getActivity(),
									android.R.layout.simple_spinner_dropdown_item,
									emp_name);
							adapter_sp_emp
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							sp_emp.setAdapter(adapter_sp_emp);
							// Selecting position 0 makes the listener set sel_emp to the first
							// employee, so submit has an employee without an extra tap.
							sp_emp.setSelection(0);

							sp_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@SuppressLint("NewApi")
								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {

									// emp_id and emp_name were filled in the same loop, so the
									// spinner position picks the matching id.
									sel_emp = String.valueOf(emp_id[position]);

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {

								}

							});

						} else
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();

					} else
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			}

			else if (textResult.contains("{\"fail\"")) {
				// When a distributor has no employees, the spinner is emptied and sel_emp is
				// cleared, so the previous distributor's employee is not sent with the new
				// distributor.
				sp_emp.setAdapter(null);
				sel_emp = null;
				Toast.makeText(getActivity(), "Please Create Employye...",
						Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(getActivity(), "Error...", Toast.LENGTH_SHORT)
						.show();
			}

			dialog.dismiss();
		}

	}

	// Posts the employee, in-charge, distributor, month and year filters and shows the returned
	// work rows through CustomAdapter.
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
						Constants.URL_GET_DAILY_WORK_INC);

				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("empid", sel_emp));
				nameValuePairs
						.add(new BasicNameValuePair("inchargeid", inchargeId));
				nameValuePairs.add(new BasicNameValuePair("distributorid",
						sel_dis));
				nameValuePairs.add(new BasicNameValuePair("month", sel_month));
				nameValuePairs.add(new BasicNameValuePair("year", sel_year));

				Log.d("empid", sel_emp);
				Log.d("inchargeid", inchargeId);
				Log.d("distributorid", sel_dis);
				Log.d("monthd", sel_month);
				Log.d("year", sel_year);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);

				// Unlike the other two tasks, this one drops its exceptions without printing them.
				// textResult then stays "", and the list is cleared with "Error ...".
				textResult = new BasicResponseHandler().handleResponse(response);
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
			if (getActivity() == null) {
				return;
			}
			// These lists are emptied on every result, before the response is examined.
			farmerList.clear();
			farmerStringList.clear();
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");
					if (semValue != null) {

						srno = new String[semValue.length()];
						work_date = new String[semValue.length()];
						work_detail = new String[semValue.length()];
						work_id = new String[semValue.length()];
						work_remark = new String[semValue.length()];
						work_time = new String[semValue.length()];

						// getString throws JSONException when a row lacks one of the six keys. The
						// catch below then shows a message and clears the list instead of showing
						// partial rows.
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);

							srno[i] = new String();
							srno[i] = (c.getString("number").toString());

							work_date[i] = new String();
							work_date[i] = (c.getString("date").toString());

							work_detail[i] = new String();
							work_detail[i] = (c.getString("work").toString());

							work_id[i] = new String();
							work_id[i] = (c.getString("worksubmitid")
									.toString());

							work_remark[i] = new String();
							work_remark[i] = (c.getString("remark").toString());

							work_time[i] = new String();
							work_time[i] = (c.getString("starttime").toString());

						}

						// An empty "success" array gives a message rather than an empty list; the
						// previously shown adapter is left in place in that case.
						if (srno.length != 0)
							list.setAdapter(new CustomAdapter(getActivity(),
									srno, work_date, work_detail, work_remark,
									work_time));
						else
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();

					} else
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
					list.setAdapter(null);
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "Error ...", Toast.LENGTH_SHORT)
						.show();
				list.setAdapter(null);
			}
			dialog.dismiss();
		}
	}

	// Binds the parallel work arrays to rows of daily_work_list_row, one row per index, showing
	// serial number, date, work, time and remark.
	public class CustomAdapter extends BaseAdapter {

		private Activity activity;
		private String[] srnos, work_dates, work_details, work_remarks,
				work_times;

		private LayoutInflater inflater = null;

		public CustomAdapter(Activity a, String[] srn, String[] wrk_dates,
				String[] wrk_details, String[] wrk_remark, String[] wrk_time) {
			activity = a;

			srnos = srn;
			work_dates = wrk_dates;
			work_details = wrk_details;
			work_remarks = wrk_remark;
			work_times = wrk_time;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			// The row count comes from srnos alone. The other arrays have the same length because
			// GetAllWork sizes all of them from the same JSON array.
			return srnos.length;
		}

		public Object getItem(int position) {
			// Returns the position rather than row data, so callers of getItem get an Integer
			// index.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "InflateParams", "NewApi" })
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;

			// Reuses a recycled row view when the list supplies one and inflates a new row only
			// when none is given.
			if (convertView == null)
				vi = inflater.inflate(R.layout.daily_work_list_row, null);

			TextView txt_srno = (TextView) vi.findViewById(R.id.txt_srno);
			TextView txt_date = (TextView) vi.findViewById(R.id.txt_work_date);
			TextView txt_work = (TextView) vi
					.findViewById(R.id.txt_work_detail);
			TextView txt_time = (TextView) vi.findViewById(R.id.txt_time);
			TextView txt_remark = (TextView) vi.findViewById(R.id.txt_remark);

			// Every view is rebound from the arrays on each call, so a reused row never keeps text
			// from an earlier position.
			txt_srno.setText(srnos[position]);
			txt_date.setText(work_dates[position]);
			txt_work.setText(work_details[position]);
			txt_remark.setText(work_remarks[position]);
			txt_time.setText(work_times[position]);

			return vi;
		}
	}

	// Any options item acts as Back: it pops the fragment back stack if it has entries, otherwise
	// it hands Back to the hosting activity.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.getActivity().onBackPressed();
		}
		// Returning false reports that the item was not consumed, even though the navigation above
		// has already run.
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

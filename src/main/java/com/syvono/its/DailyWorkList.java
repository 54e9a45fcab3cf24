/*
 * Lets an employee pick a month and year and lists the daily work entries the server returns for
 * them. onCreateView defaults the selection to the current month and year and fetches that period
 * at once when a network is available. It fetches again on Submit once both spinners hold a real
 * choice. GetAllWork posts empid, month and year, then on the main thread rebuilds seven parallel
 * arrays from a "success" reply and binds a CustomAdapter over them; other replies clear the list
 * and show a toast. The spinner listeners and GetAllWork share sel_month and sel_year, which are
 * exactly the values sent.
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

public class DailyWorkList extends SherlockFragment {

	ListView list;
	/**
	 * Parallel arrays: index i of each holds one field of the i-th entry. GetAllWork.onPostExecute
	 * rebuilds all of them together with equal lengths.
	 */
	String[] srno, work_date, work_detail, work_id, work_remark,work_time,work_location;
	private EditText search;
	String empId;
	private String empDistributorId;
	private String empInchargeId;
	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList;
	Button btn_submit;

	/**
	 * Static, so every instance of the fragment shares these adapters, and each onCreateView
	 * replaces them.
	 */
	static ArrayAdapter<String> adapter_sp,adapter_sp_year;
	/**
	 * The index equals the month number: position 1 is January, 12 is December, and 0 is the
	 * prompt.
	 */
	String[] months = { "Select Month","January", "February", "March", "April", "May",
			"June", "July", "August", "September", "October", "November",
			"December" };
	/**
	 * Replaced in onCreateView by the two years before the current one plus the current year.
	 */
	String[] years = { "Select Year","2015", "2016", "2017" };
	private List<NameValuePair> nameValuePairs;
	private String status = "";
	private String sendStatus = "";
	ListViewAdapter adapter;
	public static String date,sel_date;
	public String sel_month,sel_year;
	Spinner sp_month,sp_year;
	public String category_tag,sel_category;
	int current_month,current_year;
	
	static final int DATE_DIALOG_ID = 999;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.daily_work_list, container, false);
		SharedPreferences prefs = getActivity().getSharedPreferences("message",
				Context.MODE_PRIVATE);
		empId = prefs.getString("empId", "");
		farmerStringList = new ArrayList<String>();
		farmerList = new ArrayList<Farmer>();
		list = (ListView) v.findViewById(R.id.listview);
		sp_month=(Spinner)v.findViewById(R.id.sp_month);
		sp_year=(Spinner)v.findViewById(R.id.sp_year);
		btn_submit=(Button)v.findViewById(R.id.btn_submit);
		
		
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so adding 1 gives the month number that matches its
		// position in months. For March, 2 becomes 3, and months[3] is "March".
		current_month=c.get(Calendar.MONTH);
	    current_month=current_month+1;
	    
	    current_year= c.get(Calendar.YEAR);
	    // Both are set before the listeners are attached, so the first fetch and the first
	    // listener calls compare against the current period.
	    sel_month=""+current_month;
	    sel_year=""+current_year;
	    // For a current year Y this becomes {"Select Year", Y-2, Y-1, Y}. It is built before the
	    // year adapter so the spinner shows these values.
	    years = new String[] { "Select Year", "" + (current_year - 2), "" + (current_year - 1), "" + current_year };
		
		adapter_sp = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, months);
		adapter_sp
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_month.setAdapter(adapter_sp);
		// Selects the current month's entry, because positions equal month numbers.
		sp_month.setSelection(current_month);
		
		adapter_sp_year = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, years);
		adapter_sp_year
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_year.setAdapter(adapter_sp_year);
		// Position 3 is the current year. The year listener maps positions 1..3 to the three years
		// and position 0 to "-".
		sp_year.setSelection(3);
		
		sp_month.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Changing the month hides the old results until Submit fetches new ones; the first call, on
				// the month already shown, keeps them.
				if (!sel_month.equals("" + sp_month.getSelectedItemId()))
					list.setAdapter(null);
				// the spinner position is the month number (0 = no month)
				sel_month = "" + sp_month.getSelectedItemId();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		
		sp_year.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The previous value is kept so the list is cleared only when the chosen year
				// really changes.
				String shown = sel_year;
				// map the spinner position to the year, "-" when none is selected
				sel_year = "" + sp_year.getSelectedItemId();
				if(sel_year.equals("0"))
				{
					sel_year = "-";
				}	
				else if(sel_year.equals("1"))
				{
					sel_year = years[1];
				}
				else if(sel_year.equals("2"))
				{
					sel_year = years[2];
				}
				else if(sel_year.equals("3"))
				{
					sel_year = years[3];
				}
				if (!sel_year.equals(shown))
					list.setAdapter(null);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// Fetches the default month and year straight away, without waiting for Submit.
		if (Utility.isNetworkAvailable(getActivity()) == true) {
			// Up to HONEYCOMB the task uses plain execute. Later versions use
			// THREAD_POOL_EXECUTOR, so it does not queue behind other AsyncTasks on the default
			// serial executor.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				Log.d("", "HONEYCOMB");
				GetAllWork getAllwork=new GetAllWork();
				getAllwork.execute();
		} else {
			Log.d("", "NORMAL");
			GetAllWork getAllwork=new GetAllWork();
			getAllwork.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		}
		else
		{
			Toast.makeText(getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}
		btn_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// "0" is the Select Month position. The fetch runs only when neither spinner is on
				// its prompt, and an incomplete choice also clears any results being shown.
				if(sel_month.equals("0"))
				{
					Toast.makeText(getActivity(), "Please select Month", 
							Toast.LENGTH_SHORT).show();
					list.setAdapter(null);
				}
				else
				{
					if(sel_year.equals("-"))
					{
						Toast.makeText(getActivity(), "Please select Year", 
								Toast.LENGTH_SHORT).show();
						list.setAdapter(null);
					}
					else
					{
						// Same network check and version dispatch as the initial fetch. Each click
						// starts a new GetAllWork.
						if (Utility.isNetworkAvailable(getActivity()) == true) {
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
								GetAllWork getAllwork=new GetAllWork();
								getAllwork.execute();
						} else {
							GetAllWork getAllwork=new GetAllWork();
							getAllwork.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						}
						else
						{
							Toast.makeText(getActivity(), "There is No Network..",
									Toast.LENGTH_SHORT).show();
						}
					}
						
				}
			}
		});
		
		return v;
	}


	/**
	 * Shows one row per entry from the six arrays passed in. The row count comes from the srno
	 * array, so the other arrays must be at least as long.
	 */
	public class CustomAdapter extends BaseAdapter {

		private Activity activity;
		private String[] srnos, work_dates, work_details,work_remarks,work_times,work_locations;

		private LayoutInflater inflater = null;

		public CustomAdapter(Activity a, String[] srno, String[] date,
				String[] work,String[] work_remark,String[] wrk_time,String[] wrk_location) {
			activity = a;
			srnos = srno;
			work_dates = date;
			work_details = work;
			work_remarks=work_remark;
			work_times=wrk_time;
			work_locations=wrk_location;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return srnos.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			// A recycled row view is reused as it is. The six lookups and setText calls still run
			// every time, so the row always shows this position's values.
			if (convertView == null)
				vi = inflater.inflate(R.layout.daily_work_list_row, null);

			TextView txt_srno = (TextView) vi.findViewById(R.id.txt_srno); // Sr.no
			
			TextView txt_date = (TextView) vi.findViewById(R.id.txt_work_date); 
			TextView txt_work = (TextView) vi.findViewById(R.id.txt_work_detail);
			TextView txt_time = (TextView) vi.findViewById(R.id.txt_time); 
			
			TextView txt_remark = (TextView) vi.findViewById(R.id.txt_remark); 
			TextView txt_location = (TextView) vi.findViewById(R.id.txt_location);

			txt_srno.setText(srnos[position]);
			txt_date.setText(work_dates[position]);
			txt_work.setText(work_details[position]);
			txt_remark.setText(work_remarks[position]);
			txt_time.setText(work_times[position]);
			txt_location.setText(work_locations[position]);

			

			return vi;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {

		// Any action-bar item goes back. If the fragment back stack has entries it pops one,
		// otherwise it defers to the activity's back handling; it returns false either way.
		if (this.getFragmentManager().getBackStackEntryCount() > 0) {
			this.getFragmentManager().popBackStack();
		} else {
			super.getActivity().onBackPressed();
		}

		return false;

	}

	/**
	 * Same back logic as onOptionsItemSelected.
	 */
	@SuppressLint("NewApi")
	public void onBackPressed() {
		if (this.getFragmentManager().getBackStackEntryCount() > 0) {
			this.getFragmentManager().popBackStack();
		} else {
			super.getActivity().onBackPressed();
		}
	}
	/**
	 * doInBackground stores the raw reply in textResult instead of returning it, and onPostExecute
	 * reads textResult and ignores its argument.
	 */
	class GetAllWork extends AsyncTask<String, Void, String>{

		/**
		 * Stays at its initial value if the request throws, for example on a network error, or
		 * when BasicResponseHandler rejects a status of 300 or above. onPostExecute then takes its
		 * final error branch.
		 */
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
		protected String doInBackground(String... arg0) {

			HttpClient httpclient = new DefaultHttpClient();
			try {
				
				HttpPost httppost = new HttpPost(
						Constants.URL_GET_DAILY_WORK);
				// nameValuePairs is a fragment field rebuilt for every request. sel_month and
				// sel_year are read here, on the background thread, at the moment the request is
				// built.
				nameValuePairs = new ArrayList<NameValuePair>();

				nameValuePairs.add(new BasicNameValuePair("empid", empId));

				nameValuePairs.add(new BasicNameValuePair("month",sel_month));
				
				nameValuePairs.add(new BasicNameValuePair("year",sel_year));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				textResult = responseHandler.handleResponse(response);

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			} finally {
				// Runs in finally, so the connections of this run's own client are released
				// whether or not the request succeeded.
				httpclient.getConnectionManager().shutdown();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			
			// The fragment may have been detached while the request ran; in that case nothing
			// below runs, including the dialog dismissal.
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			// A substring check chooses the branch before any parsing. A reply containing
			// {"success" is parsed, {"fail" means there are no rows for that period, and anything
			// else is reported as an error.
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject jsonobject = new JSONObject(textResult);

					JSONArray semValue = jsonobject.getJSONArray("success");

					if (semValue != null) {

						// All seven arrays are sized from the same array length, which keeps them
						// parallel. The previous arrays are replaced, not reused.
						srno = new String[semValue.length()];
						work_date = new String[semValue.length()];
						work_detail = new String[semValue.length()];
						work_id = new String[semValue.length()];
						work_remark = new String[semValue.length()];
						work_time = new String[semValue.length()];
						work_location = new String[semValue.length()];
						

						// Each element must have number, date, work, workid, remark, starttime and
						// location. A missing key throws JSONException, which shows a toast and
						// clears the list.
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);

							srno[i] = new String();
							srno[i] = c.getString("number").toString();

							work_date[i] = new String();
							work_date[i] = c.getString("date").toString();

							work_detail[i] = new String();
							work_detail[i] = c.getString("work").toString();

							work_id[i] = new String();
							work_id[i] = c.getString("workid").toString();
							
							work_remark[i] = new String();
							work_remark[i] = c.getString("remark").toString();
							
							work_time[i] = new String();
							work_time[i] = c.getString("starttime").toString();
							
							work_location[i] = new String();
							work_location[i] = c.getString("location").toString();
							
						}
						// An empty "success" array only shows a toast and binds nothing, so
						// whatever adapter the list already had stays in place.
						if (srno.length != 0) {

							list.setAdapter(new CustomAdapter(getActivity(),
									srno, work_date, work_detail,work_remark,work_time,work_location));
							

						} else {
							Toast.makeText(getActivity(), 
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), 
								"There is Problem",
								Toast.LENGTH_SHORT).show();
					}
					} catch (JSONException e) {
					
					Toast.makeText(getActivity(), 
							"There is Problem", Toast.LENGTH_LONG)
							.show();
					e.printStackTrace();
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")){
				Toast.makeText(getActivity(), 
						"No data found..." + status,
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			else
			{
				Toast.makeText(getActivity(), 
						"Error ..." + status,
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			// Reached on every path that passes the getActivity check, including the error
			// branches.
			dialog.dismiss();
		}
	}
}

/*
 * Loads the task rows for one distributor and one task id and shows them in a list. onCreate reads
 * the distributor id from the "distributor" preferences and the task id from the launching intent,
 * then starts GetTask. GetTask shows a blocking progress dialog and posts both ids to the dealer
 * task list service off the main thread. It parses each entry of the "success" array into a
 * Tasklist appended to task_list. Back on the main thread it dismisses the dialog and binds a new
 * Adapter_Task over that same list.
 */
package com.syvono.distributor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvono.its.R;
import com.syvono.model.Tasklist;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Dealer_TaskList extends Activity {
	Adapter_Task adapter_task;
	private String distributorId;
	String taskid;

	/**
	 * Filled by doInBackground and read by the adapter only after onPostExecute installs it, so
	 * the list view never sees it while it is still growing.
	 */
	ArrayList<Tasklist> task_list = new ArrayList<Tasklist>();
	ListView lv_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealer_task_list);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		SharedPreferences ss = getSharedPreferences("distributor",
				Context.MODE_PRIVATE);
		// Falls back to an empty string when no id was saved, and that value is still posted as
		// the distributorid parameter.
		distributorId = ss.getString("distributorId", "");
		// Null when the intent carries no "taskid" extra; it goes into the request parameters
		// unchanged.
		taskid = getIntent().getStringExtra("taskid");

		// Must be bound before the task starts, because onPostExecute sets the adapter on this
		// view.
		lv_list = (ListView) findViewById(R.id.lv_tasks);
		new GetTask().execute();
	}

	/**
	 * Serves one row per Tasklist, reusing inflated rows through a ListContent holder kept in each
	 * view's tag.
	 */
	public class Adapter_Task extends BaseAdapter {
		ArrayList<Tasklist> arrayList = new ArrayList<Tasklist>();
		Context context;
		private LayoutInflater mInflater;

		public Adapter_Task(Activity_Dealer_TaskList activity_EmployeeTaskList,
				ArrayList<Tasklist> task_list) {
			context = activity_EmployeeTaskList;
			this.arrayList = task_list;
		}

		@Override
		public int getCount() {
			// Counts the activity's task_list rather than arrayList; onPostExecute passes that
			// same list in, so both give the same size.
			return task_list.size();
		}

		@Override
		public Object getItem(int position) {
			// Hands back the position itself, not the Tasklist at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			ListContent holder;
			// A null convertView means no row can be recycled, so a new one is inflated and its
			// five text views are looked up once and cached in the tag.
			if (v == null) {
				holder = new ListContent();

				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = mInflater.inflate(R.layout.raw_tasklist, null);

				holder.srno = (TextView) v.findViewById(R.id.txt_srno);
				holder.date = (TextView) v.findViewById(R.id.txt_task);
				holder.status = (TextView) v.findViewById(R.id.txt_date);
				holder.effort = (TextView) v.findViewById(R.id.textView8);
				holder.conclusion = (TextView) v.findViewById(R.id.textView9);

				v.setTag(holder);

			} else
				holder = (ListContent) v.getTag();

			Log.d("date", task_list.get(position).getTask_date());

			holder.srno.setText(task_list.get(position).getSrno());
			holder.date.setText(task_list.get(position).getTask_date());
			holder.status.setText(task_list.get(position).getStatus());
			holder.effort.setText(task_list.get(position).getConclusion());
			holder.conclusion.setText(task_list.get(position).getEffort());
			return v;
		}

		class ListContent {
			TextView srno, date, status, effort, conclusion;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean val = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			val = true;
			break;

		default:
			val = super.onOptionsItemSelected(item);

		}
		return val;
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public class GetTask extends AsyncTask<String, String, String> {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();
		/**
		 * Created in onPreExecute and dismissed in onPostExecute, so the screen stays blocked for
		 * the whole request.
		 */
		private ProgressDialog pdialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(Activity_Dealer_TaskList.this);
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			// The parameters are built on the main thread before doInBackground reads them, so
			// both ids are fixed at the moment the task starts.
			params.add(new BasicNameValuePair("distributorid", distributorId));
			params.add(new BasicNameValuePair("task_id", taskid));

		}

		@Override
		protected String doInBackground(String... param) {
			JSONObject jsonobject;
			JSONArray jarray;
			String json = "";
			try {
				// When this returns null, nothing is parsed and the list stays empty.
				json = jsonParser.makeServiceCall(
						Constants.URL_Dealer_TaskList,
						2, params);

				if (json != null) {
					jsonobject = new JSONObject(json);

					// A missing key or malformed entry throws, and the catch below keeps any rows
					// already appended before the failure.
					jarray = jsonobject.getJSONArray("success");
					for (int i = 0; i < jarray.length(); i++) {
						jsonobject = jarray.getJSONObject(i);

						Tasklist tasklist = new Tasklist();
						tasklist.setSrno(jsonobject.getString("sr_no"));
						tasklist.setTask_date(jsonobject.getString("task_date"));
						tasklist.setStatus(jsonobject.getString("status"));
						tasklist.setEffort(jsonobject.getString("effort"));
						tasklist.setConclusion(jsonobject
								.getString("conclusion"));
						task_list.add(tasklist);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is always null; onPostExecute does not use it.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Dismissal is skipped when the dialog is no longer showing, and an
			// IllegalArgumentException from a detached window is caught so the adapter is still
			// set.
			if (pdialog.isShowing())
				try {
					pdialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

			try {
				// Built once, after loading ends; an empty task_list leaves the list showing no
				// rows.
				adapter_task = new Adapter_Task(Activity_Dealer_TaskList.this,
						task_list);
				lv_list.setAdapter(adapter_task);
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("fail", "fail");

			}
		}
	}
}

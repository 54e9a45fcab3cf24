/*
 * Shows the reports recorded for one task of the signed-in incharge. onCreate reads the incharge
 * id from the "incharge" preferences and the "taskid" intent extra, then starts GetTask. GetTask
 * posts both values to Constants.URL_Incharge_TaskList and parses the "success" array into
 * Tasklist objects. When the fetch ends, Adapter_Task binds that list to the ListView, one
 * raw_tasklist row per entry.
 */
package com.syvono.incharge;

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

public class Activity_Tasklist_Incharge extends Activity {

	ListView lv_list;
	ArrayList<Tasklist> task_list = new ArrayList<Tasklist>();
	Adapter_Task adapter_task;
	private String InchargeId;
	String taskid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tasklist__incharge);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		SharedPreferences preferences = getSharedPreferences("incharge", 0);
		InchargeId = preferences.getString("empInchargeId", "");
		// Activity_Task puts this extra when a row is tapped; without it taskid is null and is
		// still sent.
		taskid=getIntent().getStringExtra("taskid");
		lv_list = (ListView) findViewById(R.id.lv_tasks);
		new GetTask().execute();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public class GetTask extends AsyncTask<String, String, String> {

		private ProgressDialog pdialog;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(Activity_Tasklist_Incharge.this);
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			params.add(new BasicNameValuePair("inchargeid", InchargeId));
			// Both ids are sent as form parameters in a single request.
			params.add(new BasicNameValuePair("task_id", taskid));
		}

		@Override
		protected String doInBackground(String... param) {

			try {

				String json = jsonParser
						.makeServiceCall(
								Constants.URL_Incharge_TaskList,
								2, params);

				if (json != null) {

					JSONObject jsonobj = new JSONObject(json);

					JSONArray jarray = jsonobj.getJSONArray("success");

					// A missing key makes getString throw; the catch below keeps the entries
					// parsed so far and drops the rest.
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jsonobject = jarray.getJSONObject(i);
						Tasklist task = new Tasklist();
						task.setSrno(jsonobject.getString("sr_no"));
						task.setTask_date(jsonobject.getString("task_date"));
						task.setStatus(jsonobject.getString("status"));
						task.setEffort(jsonobject.getString("effort"));
						task.setConclusion(jsonobject.getString("conclusion"));
						task_list.add(task);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pdialog.isShowing()) {
				try {
					pdialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

			}
			// The adapter is set even for an empty list, so a failed or empty fetch shows an empty
			// list with no toast.
			try {

					adapter_task = new Adapter_Task(Activity_Tasklist_Incharge.this,
							task_list);
					lv_list.setAdapter(adapter_task);

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("fail", "fail");
			}

		}
	}

	/**
	 * Binds each Tasklist to a raw_tasklist row, reusing recycled rows through the ListContent
	 * holder.
	 */
	public class Adapter_Task extends BaseAdapter {
		private LayoutInflater mInflater;

		ArrayList<Tasklist> arrayList = new ArrayList<Tasklist>();

		Context context;

		public Adapter_Task(Activity_Tasklist_Incharge context,
				ArrayList<Tasklist> arrayList) {
			this.context = context;
			this.arrayList = arrayList;
		}

		public int getCount() {
			return arrayList.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View v = convertView;
			ListContent holder;

			// Views are looked up once per inflated row; recycled rows take the holder from the
			// tag.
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
			} else {
				holder = (ListContent) v.getTag();
			}
			
			// Every text view is set on each bind, so a recycled row never keeps text from an
			// earlier entry.
			holder.srno.setText(arrayList.get(position).getSrno());
			holder.date.setText(arrayList.get(position).getTask_date());
			holder.status.setText(arrayList.get(position).getStatus());
			holder.effort.setText(arrayList.get(position).getConclusion());
			holder.conclusion.setText(arrayList.get(position).getEffort());
			
			return v;
		}

		/**
		 * Holder for the five text views of a row.
		 */
		class ListContent {
			TextView srno, date, status, effort, conclusion;
		}

	}

}

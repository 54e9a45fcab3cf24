/*
 * Shows the employee's notifications in a list. onCreate highlights the notification row in
 * MainActivity's drawer and reads the employee ids from the "message" preferences.
 * onActivityCreated finds the list and starts GetNotification. That task sends empid to the
 * notification service on a background thread and parses each entry of the reply's "success" array
 * into task_list. Back on the UI thread, it hands the list to Adapter_Task, which shows a toast
 * when the list is empty.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.model.Employee_Notification;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Notification_Employee extends SherlockFragment {

	Adapter_Task adapter_task;
	ListView lv_list;
	/**
	 * Filled by GetNotification on its background thread and read by Adapter_Task afterwards.
	 * Entries are only ever appended, so each run of the task adds to what is already here.
	 */
	ArrayList<Employee_Notification> task_list = new ArrayList<Employee_Notification>();
private String empId,empInchargeId,empDistributorId;
	SharedPreferences sp_mobno;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_notification__employee,
				container, false);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Relies on MainActivity's static rows being set, so this fragment must be shown inside
		// MainActivity after its initMenu has run.
		MainActivity.setSelected(MainActivity.rlnotification);

		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences("message", Context.MODE_PRIVATE);
		
		sp_mobno = getActivity().getSharedPreferences("Mobile",
				Context.MODE_PRIVATE);

		// Missing keys give empty strings, and an empty empId is still sent as the empid
		// parameter.
		empId = sharedpreferences.getString("empId", "");
		empInchargeId = sharedpreferences.getString("empInchargeId", "");
		empDistributorId = sharedpreferences.getString("empDistributorId", "");
	
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The fragment's view is part of the activity's hierarchy by this point, so the list can
		// be found through the activity.
		lv_list = (ListView) getActivity().findViewById(R.id.lv_tasks);
		// Started here, after lv_list is assigned, because onPostExecute sets the adapter on it.
		new GetNotification().execute();

	}

	public class GetNotification extends AsyncTask<String, String, String> {

		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			pdialog.setCancelable(false);
			pdialog.show();

			// Filled on the UI thread before doInBackground reads it; the request carries only
			// this one parameter.
			params.add(new BasicNameValuePair("empid", empId));

		}

		@Override
		protected String doInBackground(String... param) {

			try {
				// A null reply, a reply that is not valid JSON, or an entry missing a field ends
				// in the catch. task_list then keeps whatever entries were parsed before the
				// failure.
				String json = jsonParser.makeServiceCall(
						Constants.URL_Employee_Notification, 2, params);
				Log.d("json", json);
				if (json != null) {
					JSONObject obj_main = new JSONObject(json);
					JSONArray jarray = obj_main.getJSONArray("success");

					// For example, a reply whose "success" array holds one object with sr_no "1"
					// adds one Employee_Notification with id "1", its date as the notification
					// text and its description.
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jsonobject = jarray.getJSONObject(i);

						Employee_Notification Notification_Employee = new Employee_Notification();
						Notification_Employee.setId(jsonobject.getString("sr_no"));
						Notification_Employee.setNotification(jsonobject.getString("noti_date"));
						Notification_Employee.setDesciption(jsonobject.getString("description"));

						task_list.add(Notification_Employee);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();

			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			// Stops all UI work once the fragment is detached, because getActivity is then null.
			if (getActivity() == null) {
				return;
			}

			super.onPostExecute(result);
			if (pdialog.isShowing())
				pdialog.dismiss();
			// Failures here are logged and dropped.
			try {

				adapter_task = new Adapter_Task(getActivity(), task_list);
				lv_list.setAdapter(adapter_task);

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("fail", "fail");

			}

		}
	}

	public class Adapter_Task extends BaseAdapter {

		private LayoutInflater mInflater;
		ArrayList<Employee_Notification> arrayList = new ArrayList<Employee_Notification>();
		Context context;

		public Adapter_Task(FragmentActivity activity, ArrayList<Employee_Notification> task_list) {

			this.context = activity;
			this.arrayList = task_list;

			// Runs each time an adapter is built, so an empty result, including one left by a
			// failed request, shows the toast once per load.
			if (arrayList.size() == 0) {

				Toast.makeText(context, "No notification found...!",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public int getCount() {

			return task_list.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself rather than the notification; getView reads task_list
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;
			final ListContent holder;

			// Inflates the row and caches its three text views only for a new row; a recycled row
			// gets its holder back from the tag.
			if (v == null) {
				holder = new ListContent();

				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = mInflater.inflate(R.layout.raw_employee_notification, null);
				holder.srno = (TextView) v.findViewById(R.id.textView5);
				holder.title = (TextView) v.findViewById(R.id.textView2);
				holder.description = (TextView) v.findViewById(R.id.textView4);

				v.setTag(holder);
			} else {
				holder = (ListContent) v.getTag();
			}
			holder.srno.setText(task_list.get(position).getId());
			holder.title.setText(task_list.get(position).getNotification());
			holder.description.setText(task_list.get(position).getDesciption());

			return v;

		}

		class ListContent {

			TextView srno, title, description;
		}

	}

}

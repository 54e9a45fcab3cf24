/*
 * Loads the signed-in employee's tasks from a web service, lists them, and lets each row either
 * open a task detail screen or submit effort and conclusion for that task. onCreateView reads
 * empId from the "message" shared preferences and finds the list view. onActivityCreated then
 * starts GetTask, which fills task_list on a background thread and binds it through Adapter_Task
 * on the UI thread. The row's send button opens a dialog that starts SendTask with the task id and
 * the two entered texts. empId and task_list are shared by every inner class, and rows exist only
 * after GetTask has built the adapter.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.model.Task;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeeTask extends SherlockFragment {

	/**
	 * GetTask fills this list and hands the same object to Adapter_Task, so the row click handlers
	 * that index task_list by position read the adapter's own data.
	 */
	ArrayList<Task> task_list = new ArrayList<Task>();
	private ListView lv_list;
	private String empId;
	Adapter_Task adapter_task;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_employee_task, container, false);
		// If no "empId" was ever stored, this is the empty string, and both tasks send it as is.
		empId = getActivity().getSharedPreferences("message",
				Context.MODE_PRIVATE).getString("empId", "");

		lv_list = (ListView) v.findViewById(R.id.lv_tasks);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each time the hosting activity is created, a fresh GetTask reloads the list.
		GetTask getTask = new GetTask();
		getTask.execute();
	}

	/**
	 * onPreExecute clears the list and shows a progress dialog the user cannot cancel.
	 * doInBackground posts empid and parses the reply. onPostExecute dismisses the dialog and
	 * binds the rows. The String result is always null and is not read.
	 */
	public class GetTask extends AsyncTask<String, String, String> {
		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONArray jarray;
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared on the UI thread before the background work adds rows, so a reload replaces
			// the tasks instead of appending duplicates.
			task_list.clear();

			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();

			// An AsyncTask instance executes only once, so params holds exactly one empid pair.
			params.add(new BasicNameValuePair("empid", empId));
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				String getUrl = Constants.URL_Employee_Task;
				// A null response leaves task_list empty, which onPostExecute reports with the "No
				// task available" toast.
				String json = jsonParser.makeServiceCall(getUrl,
						2, params);

				if (json != null) {
					JSONObject jsonobj = new JSONObject(json);
					// Expects an object whose "success" key holds an array. A missing key or any
					// missing field throws, and the catch below ends parsing. For example, if
					// element 2 of 5 lacks "status", only elements 0 and 1 are kept.
					jarray = jsonobj.getJSONArray("success");
					JSONObject jsonobject;
					for (int i = 0; i < jarray.length(); i++) {
						jsonobject = jarray.getJSONObject(i);

						Task task = new Task();

						task.setSrno(jsonobject.getString("sr_no"));
						task.setTask_id(jsonobject.getString("task_id"));
						task.setTask_name(jsonobject.getString("task_name"));
						task.setDeadline_date(jsonobject
								.getString("deadline_date"));
						task.setLaps_days(jsonobject.getString("laps_days"));
						task.setTarget_unit(jsonobject.getString("target_unit"));
						task.setUnit_rate(jsonobject.getString("unit_rate"));
						task.setExpected_point(jsonobject
								.getString("expected_point"));
						task.setTotal_days(jsonobject.getString("total_days"));
						task.setStatus(jsonobject.getString("status"));
						task.setTotal_point(jsonobject.getString("total_point"));
						task.setAchieved_point(jsonobject
								.getString("achieved_point"));
						task.setCompleted_days(jsonobject
								.getString("completed_days"));
						task.setVb_perfomance(jsonobject
								.getString("vb_perfomance"));
						task.setTb_perfomance(jsonobject
								.getString("tb_perfomance"));

						// Written from the background thread; the UI thread reads task_list only
						// once onPostExecute runs.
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
			// If the fragment was detached while the request ran, getActivity() is null. Returning
			// early skips dismissing the dialog and creating the adapter, since both need an
			// activity.
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			try {
				// dismiss can throw IllegalArgumentException when the dialog's window is no longer
				// attached, so that case is caught and only printed.
				if (pdialog.isShowing()) {
					pdialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			try {
				// When no tasks were parsed, a toast is shown instead of creating an adapter.
				if (task_list.size() != 0) {
					adapter_task = new Adapter_Task(getActivity(), task_list);
					lv_list.setAdapter(adapter_task);
				} else {
					Toast.makeText(getActivity(), "No task available...",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("fail", "fail");
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item pops the fragment back stack if it has entries, and otherwise passes the
		// press to the activity. Returning false reports the item as not consumed.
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
	 * Binds each Task to a row inflated from raw_task. It holds the same list object as task_list,
	 * not a copy.
	 */
	public class Adapter_Task extends BaseAdapter {
		ArrayList<Task> arrayList = new ArrayList<Task>();
		Context context;

		public Adapter_Task(FragmentActivity employeeTask,
				ArrayList<Task> task_list) {
			context = employeeTask;
			arrayList = task_list;

		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the Task; the click handlers use the position to
			// index task_list.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private LayoutInflater mInflater;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ListContent holder;
			View v = convertView;
			// Holder pattern: a new row is inflated and its subviews looked up once, then stored
			// in the tag. A recycled row reuses that holder.
			if (v == null) {

				holder = new ListContent();

				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// With a null parent, the layout_* attributes on raw_task's root are not applied.
				v = mInflater.inflate(R.layout.raw_task, null);

				holder.srno = (TextView) v.findViewById(R.id.txt_srno);
				holder.ddate = (TextView) v.findViewById(R.id.txt_date);
				holder.task = (TextView) v.findViewById(R.id.txt_task);
				holder.lapsday = (TextView) v.findViewById(R.id.textView8);
				holder.status = (TextView) v.findViewById(R.id.txt_status);
				holder.targetunit = (TextView) v.findViewById(R.id.textView9);
				holder.expectedpoint = (TextView) v.findViewById(R.id.textView10);
				holder.achieveunit = (TextView) v.findViewById(R.id.textView14);
				holder.achivepoint = (TextView) v.findViewById(R.id.textView16);
				holder.totaldays = (TextView) v.findViewById(R.id.textView18);
				holder.completedays = (TextView) v.findViewById(R.id.textView20);
				holder.vbase = (TextView) v.findViewById(R.id.textView22);
				holder.tbase = (TextView) v.findViewById(R.id.textView24);

				holder.sendtask = (Button) v.findViewById(R.id.button1);

				holder.rlstatus = (RelativeLayout) v.findViewById(R.id.status);
				holder.rlmain = (RelativeLayout) v.findViewById(R.id.rlmain);

				v.setTag(holder);
			} else {
				holder = (ListContent) v.getTag();
			}

			Task task = new Task();
			task = arrayList.get(position);

			// "Complete" shows the status panel and hides the send button, and any other status,
			// "Approve" included, does the reverse. Every branch sets both visibilities so a
			// recycled row never keeps the previous task's state.
			if (task.getStatus().equals("Complete")) {
				holder.rlstatus.setVisibility(View.VISIBLE);
				holder.sendtask.setVisibility(View.GONE);
			} else if (task.getStatus().equals("Approve")) {
				holder.rlstatus.setVisibility(View.GONE);
				holder.sendtask.setVisibility(View.VISIBLE);

			} else {
				holder.rlstatus.setVisibility(View.GONE);
				holder.sendtask.setVisibility(View.VISIBLE);
			}

			// An exception stops the remaining setText calls, and those fields keep whatever text
			// the recycled row had.
			try {
				holder.srno.setText(task.getSrno());
				holder.ddate.setText(task.getDeadline_date());
				holder.task.setText(task.getTask_name());
				holder.lapsday.setText(task.getLaps_days());
				holder.status.setText(task.getStatus());
				holder.targetunit.setText(task.getTarget_unit());
				holder.expectedpoint.setText(task.getExpected_point());
				holder.achieveunit.setText(task.getAchieved_point());
				holder.achivepoint.setText(task.getAchieved_point());
				holder.totaldays.setText(task.getTotal_days());
				holder.completedays.setText(task.getCompleted_days());
				holder.vbase.setText(task.getVb_perfomance());
				holder.tbase.setText(task.getTb_perfomance());

			} catch (Exception e) {
				Log.d("adapter", "adapter");
			}

			// Listeners are replaced on every bind so that each one captures the row's current
			// position.
			holder.rlmain.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The detail screen receives only the task id, under the extra "taskid".
					Intent i = new Intent(getActivity(),
							Activity_EmployeeTaskList.class);
					Log.d("empid", empId);
					Log.d("Task Id", task_list.get(position).getTask_id());
					i.putExtra("taskid", task_list.get(position).getTask_id());
					startActivity(i);

				}
			});

			holder.sendtask.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The dialog body is built in code: a vertical LinearLayout holds two
					// label-and-field pairs, with a centered text view as the custom title.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					final LinearLayout layout = new LinearLayout(context);

					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setLayoutParams(parms);
					layout.setGravity(Gravity.CLIP_VERTICAL);
					layout.setPadding(2, 2, 2, 2);

					final TextView tv = new TextView(context);
					tv.setText("Smart Task");
					tv.setPadding(40, 40, 40, 40);
					tv.setGravity(Gravity.CENTER);
					tv.setTextSize(18);

					final EditText eteffort = new EditText(context);
					final EditText etconclusion = new EditText(context);

					final TextView tv1 = new TextView(context);
					tv1.setText("Conclusion : ");

					final TextView tv2 = new TextView(context);
					tv2.setText("Effort : ");

					LinearLayout.LayoutParams tv1Params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tv1Params.bottomMargin = 5;
					tv1Params.topMargin = 5;
					tv1Params.leftMargin = 5;

					// etconclusion sits under the "Effort" label, eteffort under "Conclusion"
					layout.addView(tv2, tv1Params);
					layout.addView(etconclusion, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					layout.addView(tv1, tv1Params);
					layout.addView(eteffort, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));

					alertDialogBuilder.setView(layout);
					alertDialogBuilder.setTitle("Smart Task");
					alertDialogBuilder.setCustomTitle(tv);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setCancelable(false);
					alertDialogBuilder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							});
					alertDialogBuilder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// trim().matches("") is true only for empty or whitespace-only
									// text, so "  " is rejected. Each message names the label
									// shown above the empty field. The dialog closes either way,
									// so the user must tap the button again to retry.
									if (etconclusion.getText().toString()
											.trim().matches("")) {
										Toast.makeText(context,
												"Please Enter Effort...",
												Toast.LENGTH_SHORT).show();
									} else if (eteffort.getText().toString()
											.trim().matches("")) {
										Toast.makeText(context,
												"Please Enter Conclusion...",
												Toast.LENGTH_SHORT).show();
									} else {
										SendTask sendTask = new SendTask();
										// Order is task id, then the field under "Effort", then
										// the field under "Conclusion". SendTask posts param[1] as
										// "effort" and param[2] as "conclusion", so each key gets
										// the text typed under its matching label, untrimmed.
										sendTask.execute(
												task_list.get(position)
														.getTask_id(),
												etconclusion.getText().toString(),
												eteffort.getText()
														.toString()
												);	}
								}
							});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// A failure to show the dialog is printed rather than crashing the list.
					try {
						alertDialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			return v;
		}

		/**
		 * Caches one row's subviews so getView looks them up only when it inflates a row.
		 */
		class ListContent {
			TextView srno;
			TextView ddate;
			TextView task;
			TextView lapsday;
			TextView status;
			TextView targetunit;
			TextView expectedpoint;
			TextView achieveunit;
			TextView achivepoint;
			TextView totaldays;
			TextView completedays;
			TextView vbase;
			TextView tbase;

			Button sendtask;
			RelativeLayout rlstatus;
			RelativeLayout rlmain;

		}

	}

	/**
	 * Posts empid, task_id, effort and conclusion, then shows the server's "success" value as a
	 * toast, or a fallback message.
	 */
	public class SendTask extends AsyncTask<String, String, String> {
		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();
		/**
		 * This fallback stays when the response is null or the request throws. A parse failure
		 * resets message to the same text.
		 */
		String message = "please try again...";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();

			
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				// Expects exactly three arguments. With fewer, the indexing throws, the outer
				// catch prints it, and the fallback message is shown.
				params.add(new BasicNameValuePair("empid", empId));
				params.add(new BasicNameValuePair("task_id", param[0]));
				params.add(new BasicNameValuePair("effort", param[1]));
				params.add(new BasicNameValuePair("conclusion", param[2]));
				String getUrl = Constants.URL_Send_Employee_Task;
				String json = jsonParser.makeServiceCall(getUrl,
						2, params);

				if (json != null) {

				
					try {
						JSONObject jsonobj = new JSONObject(json);
						// The server's "success" value becomes the toast text, whether the
						// submission succeeded or not.
						message = jsonobj.getString("success");
					} catch (Exception e) {
						message="please try again...";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}
			try {
				
				// Shown on every completion, so a failed send shows the fallback text.
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

/*
 * Shows the signed-in incharge's tasks in a list and lets the user send an effort and conclusion
 * for a task. onCreate reads the incharge id from the "incharge" preferences and starts GetTask.
 * GetTask posts that id to Constants.URL_Task, parses the "success" array into Task objects in the
 * shared task_list, and then binds Adapter_Task to the ListView. Each row's send button opens a
 * dialog that starts a SendTask with the task id and the two entered texts, then shows the
 * server's reply as a toast. Tapping a row opens Activity_Tasklist_Incharge for that task's id.
 */
package com.syvono.incharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

import com.syvono.its.R;
import com.syvono.model.Task;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Task extends Activity {

	ListView lv_list;
	/**
	 * Shared by GetTask, which fills it, and Adapter_Task, which is given this same list, so row
	 * clicks can read task_list.get(position) and get the task the row shows.
	 */
	ArrayList<Task> task_list = new ArrayList<Task>();
	Adapter_Task adapter_task;
	private String InchargeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		SharedPreferences preferences = getSharedPreferences("incharge", 0);
		// Falls back to an empty string when no id has been stored, and that empty id is still
		// sent to the server by both tasks.
		InchargeId = preferences.getString("empInchargeId", "");
		lv_list = (ListView) findViewById(R.id.lv_tasks);
		// The list is filled only by this run; nothing else in this class starts GetTask again.
		new GetTask().execute();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow acts like the back key; other items get the default handling.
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

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread,
	 * so task_list is filled off the UI thread but handed to the ListView only after the fetch has
	 * finished.
	 */
	public class GetTask extends AsyncTask<String, String, String> {

		private ProgressDialog pdialog;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			// Cleared before the fetch so that a repeated run starts from an empty list instead of
			// appending duplicates.
			task_list.clear();
			super.onPreExecute();
			pdialog = new ProgressDialog(Activity_Task.this);
			pdialog.setMessage("Please wait..");
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			pdialog.setCancelable(false);
			pdialog.show();
			// The incharge id is the only form parameter of this request.
			params.add(new BasicNameValuePair("inchargeid", InchargeId));
		}

		@Override
		protected String doInBackground(String... param) {

			try {

				String json = jsonParser
						.makeServiceCall(
								Constants.URL_Task,
								2, params);

				// A null response leaves task_list empty, which onPostExecute reports with a
				// toast.
				if (json != null) {

					JSONObject jsonobj = new JSONObject(json);

					JSONArray jarray = jsonobj.getJSONArray("success");

					// getString throws when a key is missing, and the catch below ends the loop
					// there. Tasks parsed before the bad element stay in the list and the rest are
					// dropped: if the third of five elements lacks "status", only the first two
					// are shown.
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jsonobject = jarray.getJSONObject(i);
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
						task.setVb_perfomance(jsonobject.getString("vb_perfomance"));
						task.setTb_perfomance(jsonobject.getString("tb_perfomance"));
						task_list.add(task);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The result is not used; onPostExecute reads task_list directly.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// dismiss can throw IllegalArgumentException when the dialog's window is already
			// detached, for example after the activity closed during the fetch. It is caught so
			// that the rest of onPostExecute still runs.
			if (pdialog.isShowing()) {
				try {
					pdialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

			}
			try {

				// The adapter receives task_list itself, not a copy, so row clicks and the adapter
				// see the same items.
				if (task_list.size() != 0) {
					adapter_task = new Adapter_Task(Activity_Task.this,
							task_list);
					lv_list.setAdapter(adapter_task);
				} else {
					Toast.makeText(getApplicationContext(),
							"No task available...", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("fail", "fail");
			}

		}
	}

	/**
	 * Posts one task's report and expects execute(taskId, effort, conclusion). Its onPostExecute
	 * shows either the server's "success" text or the retry text.
	 */
	public class SendTask extends AsyncTask<String, String, String> {

		/**
		 * Default result, replaced only when the response parses and has a "success" string.
		 */
		String message = "please try again...";

		private ProgressDialog pdialog;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(Activity_Task.this);
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
		}

		@Override
		protected String doInBackground(String... param) {

			try {
				// Fewer than three arguments throws here. The outer catch swallows it, leaving
				// the retry text in message.
				params.add(new BasicNameValuePair("inchargeid",InchargeId));
				params.add(new BasicNameValuePair("task_id",param[0]));
				params.add(new BasicNameValuePair("effort",param[1]));
				params.add(new BasicNameValuePair("conclusion",param[2]));
				
				String json = jsonParser
						.makeServiceCall(
								Constants.URL_Send_Incharge_Task,
								2, params);

				if (json != null) {

					try {
						JSONObject jsonobj = new JSONObject(json);
						// Any response without a "success" key falls back to the retry text.
						message = jsonobj.getString("success");
					} catch (Exception e) {
						message = "please try again...";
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
			// A null response skips the parsing above, so message still holds the retry text when
			// it reaches this toast.
			if (pdialog.isShowing()) {
				try {
					pdialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			try {
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Binds each Task in the given list to a raw_task row and wires the row's click and send
	 * actions.
	 */
	public class Adapter_Task extends BaseAdapter {
		private LayoutInflater mInflater;

		ArrayList<Task> arrayList = new ArrayList<Task>();

		Context context;

		/**
		 * The activity is kept as the context used to inflate rows and to build the send dialog.
		 */
		public Adapter_Task(Activity_Task context, ArrayList<Task> arrayList) {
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

			// Child views are inflated and looked up only for a new row. Recycled rows reuse the
			// holder stored in the view's tag, which avoids repeated findViewById calls.
			if (v == null) {
				holder = new ListContent();
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

			// Every branch sets both visibilities because a recycled row keeps the state of the
			// task it showed before. Only "Complete" shows the status layout and hides the send
			// button; "Approve" and any other status do the reverse.
			if (task.getStatus().equals("Complete")) {
				holder.rlstatus.setVisibility(View.VISIBLE);
				holder.sendtask.setVisibility(View.GONE);
			} else if(task.getStatus().equals("Approve")){
				holder.rlstatus.setVisibility(View.GONE);
				holder.sendtask.setVisibility(View.VISIBLE);
			}else{
				holder.rlstatus.setVisibility(View.GONE);
				holder.sendtask.setVisibility(View.VISIBLE);
			}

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
			
			// Listeners are set again on each bind so that a recycled row acts on its current
			// position rather than the one it was created for.
			holder.rlmain.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(Activity_Task.this, Activity_Tasklist_Incharge.class);
					// Reads from task_list, the same list this adapter holds, so the position
					// matches the tapped row.
					intent.putExtra("taskid", task_list.get(position).getTask_id());
					startActivity(intent);
				}
			});
			
			holder.sendtask.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// A new dialog with new input fields is built on every tap, so no text carries
					// over from an earlier submission.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);

					LinearLayout layout = new LinearLayout(context);
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setLayoutParams(parms);
					layout.setGravity(Gravity.CLIP_VERTICAL);
					layout.setPadding(2, 2, 2, 2);

					TextView tv = new TextView(context);
					tv.setText("Smart Task");
					tv.setPadding(40, 40, 40, 40);
					tv.setGravity(Gravity.CENTER);
					tv.setTextSize(18);

					final EditText eteffort = new EditText(context);
					final EditText etconclusion = new EditText(context);

					TextView tv1 = new TextView(context);
					tv1.setText("Conclusion : ");
					
					TextView tv2 = new TextView(context);
					tv2.setText("Effort : ");
					
					LinearLayout.LayoutParams tv1Params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tv1Params.bottomMargin = 5;

					tv1Params.topMargin = 5;
					tv1Params.leftMargin = 5;

					layout.addView(tv2, tv1Params);
					layout.addView(etconclusion, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					layout.addView(tv1, tv1Params);
					layout.addView(eteffort, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					
					alertDialogBuilder.setView(layout);
					alertDialogBuilder.setTitle("Smart Task");
					alertDialogBuilder.setCustomTitle(tv);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					// Back and outside touches do not close it; only the two buttons do.
					alertDialogBuilder.setCancelable(false);
					alertDialogBuilder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							});
					alertDialogBuilder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// matches("") is true only for an empty string, so after trim
									// a blank or whitespace-only entry is rejected. The dialog
									// still closes after the toast, and the user must tap the send
									// button again.
									if (etconclusion.getText().toString().trim()
											.matches("")) {
										Toast.makeText(context,
												"Please Enter Effort...",
												Toast.LENGTH_SHORT).show();
									} else if (eteffort.getText().toString().trim()
											.matches("")) {
										Toast.makeText(context,
												"Please Enter Conclusion...",
												Toast.LENGTH_SHORT).show();
									} else {

										// A fresh SendTask is needed for each submission because
										// an AsyncTask runs only once. The arguments follow
										// SendTask's task_id, effort, conclusion order (the field under
										// "Effort" is etconclusion).
										new SendTask()
												.execute(task_list.get(position).getTask_id(),
														etconclusion.getText().toString(),eteffort.getText().toString());

									}

								}

							});
					 AlertDialog alertDialog = alertDialogBuilder.create();
					// show can throw if the activity's window is gone; the error is only printed.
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
		 * View holder kept in each row's tag, with one field per child view that getView fills.
		 */
		class ListContent {
			TextView srno, ddate, task, lapsday, status, targetunit,
					expectedpoint, achieveunit, achivepoint, totaldays,
					completedays, vbase, tbase;
			Button sendtask;
			RelativeLayout rlstatus,rlmain;
		}

	}

}

/*
 * Shows the distributor's dealer tasks in a list and lets the user send effort and conclusion text
 * for one task. When the activity is created, GetTask posts the stored distributor id to the task
 * service, parses each returned JSON object into a Task in task_list, and then binds Adapter_Task
 * to the list view. The adapter and the fragment share that same task_list, so row clicks look up
 * task ids in it by position. Tapping a row opens Activity_Dealer_TaskList, while the send button
 * opens a dialog whose input SendTask posts, ending in a toast with the server's reply.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.syvono.distributor.Activity_Dealer_TaskList;
import com.syvono.model.Task;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class TaskDealer extends SherlockFragment{

	
	/**
	 * Read from shared preferences in onCreateView. It is an empty string if nothing was stored,
	 * and both tasks send it as-is.
	 */
	private String distributorId;
	private ListView lv_list;
	/**
	 * Filled only by GetTask and handed by reference to Adapter_Task, so the adapter, the row
	 * click handlers and the fragment all read the same list.
	 */
	ArrayList<Task> task_list = new ArrayList<Task>();
	
	Adapter_Task adapter_task;
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		 	
	        View v = inflater.inflate(R.layout.fragment_task_dealer, container, false);
	        SharedPreferences prefs = getActivity().getSharedPreferences("distributor",Context.MODE_PRIVATE);
	        distributorId = prefs.getString("distributorId", "");
	        lv_list =(ListView) v.findViewById(R.id.lv_tasks);
	        
	        
	        return v;
	    }
	 
	 
	 @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        // Runs on every activity creation, so each recreation clears task_list and reloads it
	        // from the service.
	        new GetTask().execute();
	       
	 }
	 
	 @SuppressLint("NewApi")
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
		  // Pops the fragment back stack if it has entries, otherwise hands the back action to the
		  // host activity. Returns false in both cases.
		  if (getFragmentManager().getBackStackEntryCount() > 0) 
		    getFragmentManager().popBackStack();
		  else
		     super.getActivity().onBackPressed();
		  return false;
		}

	 /**
	  * Same back logic as onOptionsItemSelected, offered as a public method for callers.
	  */
	 @SuppressLint("NewApi")
	public void onBackPressed() {
		  if (getFragmentManager().getBackStackEntryCount() > 0) 
		    getFragmentManager().popBackStack();
		  else
		     super.getActivity().onBackPressed();
		}
	 
	
	 /**
	  * Renders one task per row from the shared list and wires each row's click and send-button
	  * actions by position.
	  */
	 public class Adapter_Task extends BaseAdapter {

			private LayoutInflater mInflater;
			ArrayList<Task> arrayList = new ArrayList<Task>();
			Context context;
			
			public Adapter_Task(FragmentActivity fragmentActivity,
					ArrayList<Task> task_list) {
			context = fragmentActivity;
			// Keeps the caller's list itself, not a copy, so later changes to task_list show up in
			// getCount and getView.
			arrayList = task_list;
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

			public View getView(final int position, View convertView, ViewGroup parent) {
				ListContent holder;
				// View holder pattern: a new row is inflated and its child views are looked up
				// once, then stored as the tag. Recycled rows reuse the tag instead of calling
				// findViewById again.
				if (convertView == null) {
					mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = mInflater.inflate(R.layout.raw_task, null);
					holder = new ListContent();

					holder.srno = (TextView)convertView.findViewById(R.id.txt_srno);
					holder.ddate = (TextView)convertView.findViewById(R.id.txt_date);
					holder.task = (TextView)convertView.findViewById(R.id.txt_task);
					holder.lapsday = (TextView)convertView.findViewById(R.id.textView8);
					holder.status =(TextView) convertView.findViewById(R.id.txt_status);
					holder.targetunit = (TextView)convertView.findViewById(R.id.textView9);
					holder.expectedpoint = (TextView)convertView.findViewById(R.id.textView10);
					holder.achieveunit = (TextView)convertView.findViewById(R.id.textView14);
					holder.achivepoint = (TextView)convertView.findViewById(R.id.textView16);
					holder.totaldays = (TextView)convertView.findViewById(R.id.textView18);
					holder.completedays = (TextView)convertView.findViewById(R.id.textView20);
					holder.vbase = (TextView)convertView.findViewById(R.id.textView22);
					holder.tbase = (TextView)convertView.findViewById(R.id.textView24);
					holder.sendtask = (Button)convertView.findViewById(R.id.button1);
					holder.rlstatus = (RelativeLayout)convertView.findViewById(R.id.status);
					holder.rlmain =(RelativeLayout)convertView.findViewById(R.id.rlmain);
					
					convertView.setTag(holder);

				} else {
					holder = (ListContent) convertView.getTag();
				}

			
				Task task = new Task();
				task = arrayList.get(position);
				
				// Only the exact status "Complete" shows the status panel and hides the send
				// button; "Approve" and every other value do the opposite. getStatus() must not be
				// null, since this check sits outside the try.
				if(task.getStatus().equals("Complete"))
				{
					holder.rlstatus.setVisibility(View.VISIBLE);
					holder.sendtask.setVisibility(View.GONE);
				}
				else if(task.getStatus().equals("Approve"))
				{
					holder.rlstatus.setVisibility(View.GONE);
					holder.sendtask.setVisibility(View.VISIBLE);
				}
				else{
					holder.rlstatus.setVisibility(View.GONE);
					holder.sendtask.setVisibility(View.VISIBLE);
				}
				
				// If any setText call throws, the exception is logged and the remaining fields are
				// not filled for this bind.
				try
				{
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

				}
				catch(Exception LE)
				{
					Log.d("adapter", "adapter");
				}
				
				// Listeners are set again on each bind, so a recycled row acts on its current
				// position rather than the one it was first built for.
				holder.rlmain.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),Activity_Dealer_TaskList.class);
						// Looks up the task id in the fragment's task_list, the same list the
						// adapter holds.
						intent.putExtra("taskid", task_list.get(position).getTask_id());
						startActivity(intent);
					}
				});
				
				holder.sendtask.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// A fresh dialog with new input fields is built on every tap, so no text
						// carries over between sends.
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								context);

						LinearLayout layout = new LinearLayout(context);
						LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
								android.view.ViewGroup.LayoutParams.MATCH_PARENT,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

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
						final TextView tv1 = new TextView(context);
						tv1.setText("Conclusion : ");
						final TextView tv2 = new TextView(context);
						tv2.setText("Effort : ");

						LinearLayout.LayoutParams tv1Params = new LinearLayout.LayoutParams(
								android.view.ViewGroup.LayoutParams.MATCH_PARENT,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
						tv1Params.bottomMargin = 5;
						tv1Params.topMargin = 5;
						tv1Params.leftMargin = 5;
						// the field shown under "Effort" is etconclusion, the one under "Conclusion" is eteffort
						layout.addView(tv2, tv1Params);
						layout.addView(etconclusion,
								new LinearLayout.LayoutParams(
										android.view.ViewGroup.LayoutParams.MATCH_PARENT,
										android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
						layout.addView(tv1, tv1Params);
						layout.addView(eteffort,
								new LinearLayout.LayoutParams(
										android.view.ViewGroup.LayoutParams.MATCH_PARENT,
										android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

						alertDialogBuilder.setView(layout);
						alertDialogBuilder.setTitle("Smart Task");
						// The custom title view replaces the plain title set just above it.
						alertDialogBuilder.setCustomTitle(tv);
						alertDialogBuilder
						.setIcon(R.drawable.ic_launcher);
						// Back presses and outside touches don't close the dialog; only Cancel or
						// OK do.
						alertDialogBuilder.setCancelable(false);

						alertDialogBuilder.setNegativeButton(
								"Cancel",
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog,
											int whichButton) {

										dialog.cancel();
									}
								});

						// set positive button
						alertDialogBuilder.setPositiveButton(
								"OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {

										// Fields are checked in display order: the one under
										// "Effort" first, then the one under "Conclusion".
										// Whitespace-only input counts as empty. Builder buttons
										// close the dialog after any click, so on a failed check
										// the user sees the toast and must tap the send button
										// again.
										if (etconclusion
												.getText()
												.toString()
												.trim()
												.matches("")) {

											Toast toast = Toast
													.makeText(
															context,
															"Please Enter Effort...",
															Toast.LENGTH_SHORT);
											toast.show();
										} else if (eteffort
												.getText()
												.toString()
												.trim()
												.matches("")) {

											Toast toast = Toast
													.makeText(
															context,
															"Please Enter Conclusion...",
															Toast.LENGTH_SHORT);
											toast.show();
										} else {
											// Arguments go in this order: task id, the text from
											// the "Effort" field, then the text from the
											// "Conclusion" field. SendTask maps them to task_id,
											// effort and conclusion.
											new SendTask()
											.execute(
 task_list
												.get(position)
												.getTask_id(),
													etconclusion.getText()
															.toString(),
													eteffort.getText()
															.toString());
										}
										

									}

								});

						
						AlertDialog alertDialog = alertDialogBuilder
								.create();

						// If show() throws, the stack trace is printed and no dialog appears.
						try {
							alertDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					

					}
				});


				return convertView;
			}
			
			/**
			 * Cached child views of one row, stored as the row's tag.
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
	  * Loads the distributor's tasks from the service into task_list, with a blocking progress
	  * dialog shown while it runs.
	  */
	 public class GetTask extends AsyncTask<String, String, String> {

			private ProgressDialog pdialog;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONParser jsonParser = new JSONParser();

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				// Cleared on the UI thread before the background work starts appending to it.
				task_list.clear();
				pdialog = new ProgressDialog(getActivity());
				pdialog.setMessage("Please wait..");
				pdialog.setCancelable(false);
				pdialog.show();

				// The request params are built once per instance, which is enough because an
				// AsyncTask can be executed only once.
				params.add(new BasicNameValuePair("distributorid",distributorId ));
				
			}

			@Override
			protected String doInBackground(String... param) {
				try {

					String url = Constants.URL_Dealer_Task;

					String json = jsonParser.makeServiceCall(url,
							2, params);
					// A null response leaves task_list empty, which onPostExecute reports as no
					// tasks.
					if (json != null) {

						JSONObject jobj = new JSONObject(json);
						// The task objects are expected in an array under the "success" key; a
						// missing key throws and is caught below.
						JSONArray jarray = jobj.getJSONArray("success");

						for (int i = 0; i < jarray.length(); i++) {

							JSONObject jsonobject = jarray.getJSONObject(i);

							Task task = new Task();

							// getString throws if any of these keys is absent, which ends the
							// loop; tasks parsed before that stay in the list.
							task.setSrno(jsonobject.getString("sr_no"));
							task.setTask_id(jsonobject.getString("task_id"));
							task.setTask_name(jsonobject.getString("task_name"));
						
							task.setDeadline_date(jsonobject.getString("deadline_date"));
							task.setLaps_days(jsonobject.getString("laps_days"));
							task.setTarget_unit(jsonobject.getString("target_unit"));
							task.setUnit_rate(jsonobject.getString("unit_rate"));
							task.setExpected_point(jsonobject.getString("expected_point"));
							task.setTotal_days(jsonobject.getString("total_days"));
							
							task.setStatus(jsonobject.getString("status"));
							task.setTotal_point(jsonobject.getString("total_point"));
							task.setAchieved_point(jsonobject.getString("achieved_point"));
							task.setCompleted_days(jsonobject.getString("completed_days"));
							task.setVb_perfomance(jsonobject.getString("vb_perfomance"));
							task.setTb_perfomance(jsonobject.getString("tb_perfomance"));
							
							task_list.add(task);

						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				return null;
			}

			protected void onPostExecute(String result) {
				// Returns at once when the fragment is no longer attached, since the views and
				// context below need an activity.
				if (getActivity() == null) {
					return;
				}

				super.onPostExecute(result);

				if (pdialog.isShowing()) {
					pdialog.dismiss();
				}
				try {
					// An empty result sets no adapter, so the list view keeps its previous
					// adapter, and a short toast is shown instead.
					if(task_list.size()!=0)
					{
						adapter_task =new Adapter_Task(getActivity(), task_list);
						lv_list.setAdapter(adapter_task);
					}
					else{
						 Toast.makeText(getActivity(), "No task available...", 0).show();
					}
					  
					
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("fail", "fail");
				}

			}
	 }
	 
	 
	 /**
	  * Posts one task's effort and conclusion for the distributor and shows the server's reply as
	  * a toast.
	  */
	 public class SendTask extends AsyncTask<String, String, String> {

		 /**
		  * Default reply shown to the user. It stays unless the server returns a readable
		  * "success" string.
		  */
		 String message = "please try again...";
		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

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

				// Params are added here rather than in onPreExecute because the values arrive as
				// execute arguments: param[0] is the task id, param[1] the effort and param[2] the
				// conclusion.
				params.add(new BasicNameValuePair("distributorid",
						distributorId));
				params.add(new BasicNameValuePair("task_id", param[0]));
				params.add(new BasicNameValuePair("effort", param[1]));
				params.add(new BasicNameValuePair("conclusion", param[2]));

				String url = Constants.URL_Send_Dealer_Task;

				String json = jsonParser.makeServiceCall(url,
						2, params);
				if (json != null) {

					try {

						JSONObject jobj = new JSONObject(json);
						// The server's "success" value becomes the toast text. A parse failure or
						// a missing key resets it to the default.
						message = jobj.getString("success");

					} catch (Exception e) {

						message = "please try again...";
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * While the fragment is still attached, this always ends in a toast of message, whether
		 * the request worked or not.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}

			super.onPostExecute(result);

			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}
			try {

						Toast toast = Toast.makeText(getActivity(),
								message,
								Toast.LENGTH_SHORT);
						toast.show();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
 }
}

/*
 * Shows one employee's entries for a single task in a list. onCreate reads the employee id from
 * the "message" preferences and the task id from the launching intent, then starts GetTask.
 * GetTask posts both ids to the task-list service off the main thread and fills task_list from the
 * "success" array of the reply. Back on the main thread it binds an Adapter_Task over that same
 * list. The action-bar Up button and the back key both go through the default back handling.
 */
package com.syvono.its;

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

import com.syvono.model.Tasklist;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_EmployeeTaskList extends Activity{
	ListView lv_list;
	private String empId;
	String taskid;
	/**
	 * Written by GetTask.doInBackground and read by Adapter_Task, which works on this same list
	 * object rather than a copy of it.
	 */
	ArrayList<Tasklist> task_list=new ArrayList<Tasklist>();
	Adapter_Task adapter_task;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_task_list);
		getActionBar().setHomeButtonEnabled(true);  
		getActionBar().setDisplayHomeAsUpEnabled(true);
		SharedPreferences prefs=getSharedPreferences("message", Context.MODE_PRIVATE);
		// An empty string when no employee id has been saved; it is sent to the server as it is.
		empId=prefs.getString("empId", "");
		taskid=getIntent().getStringExtra("taskid");
		lv_list=(ListView)findViewById(R.id.lv_tasks);
		// lv_list must be assigned before this call, because onPostExecute sets its adapter.
		new GetTask().execute();
	}
	 @SuppressLint("NewApi")
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        
	        // Handle item selection
	        switch (item.getItemId()) {
	            case android.R.id.home:
	            	// Up in the action bar behaves like the back key.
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
	 * onPreExecute runs on the main thread: it shows a non-cancelable dialog and builds the form
	 * parameters. doInBackground posts them and parses rows into task_list. onPostExecute
	 * dismisses the dialog and attaches the adapter. It does not read its result, and
	 * doInBackground returns null in every case.
	 */
	public class GetTask extends AsyncTask<String, String, String>
	{
			
			private ProgressDialog pdialog;
			// Creating JSON Parser object
		    List<NameValuePair> params = new ArrayList<NameValuePair>();
		    JSONParser jsonParser = new JSONParser();
		       
		   
		 
		    @Override
		    protected void onPreExecute() {
		        
		        super.onPreExecute();
		        // Showing progress dialog
		        pdialog = new ProgressDialog(Activity_EmployeeTaskList.this);
		        pdialog.setMessage("Please wait..");
		        pdialog.setCancelable(false);
		        pdialog.show();
		        // Parameters are added on the main thread before doInBackground starts, so the
		        // request carries empId and taskid as set in onCreate.
		        params.add(new BasicNameValuePair("empid", empId));
		        params.add(new BasicNameValuePair("task_id", taskid));
		       
		    }
		 
		    @Override
		    protected String doInBackground(String... param) {
		        
		         try
		         {

		        	// getting JSON string from URL (request method 2)
		        	 String json = jsonParser.makeServiceCall(Constants.URL_Employee_TaskList, 2, params);	
		        		// Check your log cat for JSON reponse
		        		
		        		if(json  != null)
		        		{
		        			// The reply is expected to be an object whose "success" key holds an
		        			// array of objects with sr_no, task_date, status, effort and
		        			// conclusion. A missing key throws and is caught below, and rows
		        			// already added stay in the list.
		        			JSONObject jsonobj=new JSONObject(json);
		        			JSONArray jarray=jsonobj.getJSONArray("success");
		        			for (int i = 0; i < jarray.length(); i++) {
		        				JSONObject jsonobject=jarray.getJSONObject(i);
		        				Tasklist tasklist=new Tasklist();
		        				tasklist.setSrno(jsonobject.getString("sr_no"));
		        				tasklist.setTask_date(jsonobject.getString("task_date"));
		        				tasklist.setStatus(jsonobject.getString("status"));
		        				tasklist.setEffort(jsonobject.getString("effort"));
		        				tasklist.setConclusion(jsonobject.getString("conclusion"));
		        				Log.d("task",""+jsonobject.getString("task_date"));
		        				task_list.add(tasklist);
		        				
							}
		        		}
		        		
		             
		         }
		         catch (Exception e)
		         {
		             // Any failure, network or JSON, is only logged. onPostExecute still runs and
		             // shows whatever rows were added before it.
		             e.printStackTrace();
		         }
		         return null;
		    }
		    
		    @Override
		    protected void onPostExecute(String result) {
		        // dismiss the dialog
		    	super.onPostExecute(result);
		        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
		        // attached. It is caught so the adapter is still set afterwards.
		        if (pdialog.isShowing()) 
		        {
		        	try {
		        		pdialog.dismiss();
		        	} catch (IllegalArgumentException e) {
		        		e.printStackTrace();
		        	}
		        }
		        try
		        {
		        	
		        	// The adapter is created only once the fetch has finished, so the list shows
		        	// nothing until then.
		        	adapter_task=new Adapter_Task(Activity_EmployeeTaskList.this,task_list);
		        	lv_list.setAdapter(adapter_task);
			        
		        }

		         catch (Exception e)
		         {
		        	 e.printStackTrace();
		        	 Log.d("fail","fail");
		         }

		    }
	}
	/**
	 * Adapter with one raw_tasklist row per entry; getItem and getItemId both return the position
	 * itself.
	 */
	public class Adapter_Task extends BaseAdapter
	{    
		ArrayList<Tasklist> arrayList=new ArrayList<Tasklist>();
		Context context;
		private LayoutInflater mInflater;
		public Adapter_Task(Activity_EmployeeTaskList activity_EmployeeTaskList,ArrayList<Tasklist> task_list)
		{
			context = activity_EmployeeTaskList;
			arrayList=task_list;
		}

		@Override
		public int getCount()
		{
			// Reads the activity's task_list, the same object the constructor stored in arrayList.
			return task_list.size();
		}

		@Override
		public Object getItem(int position)
		{   
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}
		class ListContent
		{
			TextView srno, date, status,effort,conclusion;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v=convertView;
			ListContent listcontent;
			// On the first use of a row view, the five TextViews are looked up once and cached in
			// a ListContent tag. Recycled views take them back from the tag.
			if(v==null)
			{
				listcontent=new ListContent();
				mInflater=(LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				v=mInflater.inflate(R.layout.raw_tasklist, null);
				listcontent.srno=(TextView)v.findViewById(R.id.txt_srno);
				listcontent.date=(TextView)v.findViewById(R.id.txt_task);
				listcontent.status=(TextView)v.findViewById(R.id.txt_date);
				listcontent.effort=(TextView)v.findViewById(R.id.textView8);
				listcontent.conclusion=(TextView)v.findViewById(R.id.textView9);
				v.setTag(listcontent);
			}
			else
			{
				listcontent=(ListContent)v.getTag();
			}
			Log.d("date",""+task_list.get(position).getTask_date());
			// Every call rebinds all five views from task_list at this position, so a recycled
			// view never keeps text from its previous row.
			listcontent.srno.setText(task_list.get(position).getSrno());
			listcontent.date.setText(task_list.get(position).getTask_date());
			listcontent.status.setText(task_list.get(position).getStatus());
			listcontent.effort.setText(task_list.get(position).getConclusion());
			listcontent.conclusion.setText(task_list.get(position).getEffort());
			
			return v;
		}
		
	}
		
}

/*
 * Shows the notifications for the distributor whose id is stored in the "distributor" preferences.
 * onCreate reads that id, onActivityCreated finds the list and starts GetNotification, and the
 * task fetches the data off the UI thread. Its background step parses the "success" array into
 * Employee_Notification objects and appends them to task_list. Its completion step then wraps that
 * same list in a new Adapter_Task on the UI thread.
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
import com.syvono.distributor.DistributorActivity;
import com.syvono.model.Employee_Notification;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Dealer_Notification extends SherlockFragment 
{
	 /**
	  * A new adapter is created each time a fetch completes.
	  */
	 Adapter_Task adapter_task;
	 ListView lv_list;
	 /**
	  * Filled on the background thread and read by the adapter only after onPostExecute. Nothing
	  * here clears it, so entries from an earlier fetch stay in the list.
	  */
	 ArrayList<Employee_Notification> task_list=new ArrayList<Employee_Notification>();
	 SharedPreferences sp_mobno;
	 /**
	  * Empty string when the preference is missing. It is sent as the "distributorid" request
	  * parameter.
	  */
	 private String distributorId;
	 
	 public Dealer_Notification() {
	}
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_dealer_notification, container, false);
		return view;
	}
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DistributorActivity.setSelected(DistributorActivity.rlnotification);
		 // Read once, at creation. Mode 0 is Context.MODE_PRIVATE.
		 SharedPreferences farmerIdDetail =  getActivity().getSharedPreferences("distributor", 0);
	        distributorId=farmerIdDetail.getString("distributorId", "");
	        
	}
	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 // By this point the inflated layout is in the activity's hierarchy, so the activity-level
		 // lookup can find lv_tasks.
		 lv_list=(ListView) getActivity().findViewById(R.id.lv_tasks);
         // An AsyncTask instance can run only once, so each call needs a fresh one.
         new GetNotification().execute();
	}
	
	/**
	 * Rows and count come from the fragment's task_list rather than arrayList. onPostExecute
	 * passes task_list in, so both point to the same list.
	 */
	public class Adapter_Task extends BaseAdapter
	{
		Context context;
	    ArrayList<Employee_Notification> arrayList=new ArrayList<Employee_Notification>();
	    private LayoutInflater mInflater;
	    
	    public Adapter_Task(FragmentActivity activity, ArrayList<Employee_Notification> task_list)
		{
            context=activity;
            arrayList=task_list;
            // Runs at construction, after each fetch that yields no rows, including one that
            // failed to parse.
            if(arrayList.size()==0) 
			   {
                Toast.makeText(context, "No notification found...!", Toast.LENGTH_SHORT).show();
				}
		}
		
 class ListContent
  {
  TextView srno,title,description;
  }
  

	@Override
	public int getCount() {
		
		return task_list.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position itself, not the notification at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v=convertView;
		ListContent holder;
		
		// On first inflation the three TextViews are cached in the row's tag. Recycled rows reuse
		// them without calling findViewById again.
		if(v==null)
		{
		 holder =new ListContent();
		 mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     v=mInflater.inflate(R.layout.raw_employee_notification, null);
	     holder.srno =(TextView)v.findViewById(R.id.textView5);
	     holder.title =(TextView)v.findViewById(R.id.textView2);
	     holder.description =(TextView)v.findViewById(R.id.textView4);
	     
	        v.setTag(holder);
	    }
		else
		{
	     holder=(ListContent)v.getTag();
		}
	holder.srno.setText(task_list.get(position).getId());
    // The title view shows the "noti_date" value, because that value is what the parser stores
    // through setNotification.
    holder.title.setText(task_list.get(position).getNotification());
    holder.description.setText(task_list.get(position).getDesciption());
    return v;
	}
	 
}
	
	public class GetNotification extends AsyncTask<String, String, String> 
	{
		private ProgressDialog pdialog;
	    List<NameValuePair> params = new ArrayList<NameValuePair>();
	    JSONParser jsonParser = new JSONParser();
	 
	    @Override
	    protected void onPreExecute() 
	    {
	        super.onPreExecute();
	        pdialog = new ProgressDialog(getActivity());
	        pdialog.setMessage("Please wait..");
	        pdialog.setCancelable(false);
	        pdialog.show();
	        
	         
	        // Added in onPreExecute, so the single run of this task sends one pair.
	        params.add(new BasicNameValuePair("distributorid", distributorId));
	    }
	 
	    @Override
	    protected String doInBackground(String... param) 
	    {
	        try 
	        {
	            // When the call returns null, nothing is parsed and the list keeps its current
	            // contents.
	            String json = jsonParser.makeServiceCall(Constants.URL_Dealer_Notification,2, params);
	            if (json != null) {
					JSONObject jobj = new JSONObject(json);
	
					// A missing key or bad item throws and is caught below. Items already appended
					// before the failure stay in task_list.
					JSONArray jarray = jobj.getJSONArray("success");
					for (int i = 0; i < jarray.length(); i++) 
					{
						JSONObject jsonobject = jarray.getJSONObject(i);
						Employee_Notification Notification_Employee = new Employee_Notification();
						Notification_Employee.setId(jsonobject.getString("sr_no"));
						Notification_Employee.setNotification(jsonobject.getString("noti_date"));
						Notification_Employee.setDesciption(jsonobject.getString("description"));
						
						task_list.add(Notification_Employee);
					}
	
				}

	        } 
	        
	       
	        catch (Exception e) 
	        {
	            e.printStackTrace();
	        }
	        // The return value is unused; the results travel through task_list instead.
	        return null;
	    }
	 
	    @Override
	    protected void onPostExecute(String result) 
	    {
			// Once the fragment is detached, it returns before touching the dialog or the list.
			if (getActivity() == null) {
				return;
			}
	        super.onPostExecute(result);
	        if (pdialog.isShowing()) 
	        {
	            pdialog.dismiss();
	        }
	        try
	        {
	            adapter_task=new Adapter_Task(getActivity(), task_list);
	        	lv_list.setAdapter(adapter_task);
	            
	        }
	        catch(Exception e)
	        {
	        	e.printStackTrace();
	        	Log.d("fail", "fail");
	        }
	    }
	}
	
}

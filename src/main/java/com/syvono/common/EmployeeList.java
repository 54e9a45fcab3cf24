/*
 * Shows the employees of one distributor in a searchable list. onCreate reads the distributor id
 * from the launching intent, starts GetEmployeeList when a network is available, and attaches a
 * search watcher. The task posts the id to the employee endpoint off the UI thread. Back on the UI
 * thread, it parses the JSON reply into the static employeeList and binds that list through
 * EmployeeListAdapter. Search text reaches the adapter only after that binding, because the
 * adapter field is set at the end of the task. Both the up button and back pop the fragment back
 * stack before leaving the activity.
 */
package com.syvono.common;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.adapter.EmployeeListAdapter;
import com.syvono.its.R;
import com.syvono.model.Employee;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

public class EmployeeList extends SherlockActivity{
	ListView list;
    /**
     * Static, so the parsed list is shared at class level; every onCreate replaces it with a fresh
     * empty list, and the task then clears and refills it.
     */
    public static ArrayList<Employee> employeeList;
    ArrayList<String> farmNameStringList;
    private List<NameValuePair> nameValuePairs;
    private EditText search;
    EmployeeListAdapter adapter;
    private String distributorId;
    
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inchargeemplist);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Employee List");
        Intent i = getIntent();
        // Read once here and sent later by the background task as the "distributorId" form field.
        distributorId = i.getStringExtra("distributorId");
		employeeList = new ArrayList<Employee>();
        if (Utility.isNetworkAvailable(EmployeeList.this)) {
			// On API levels up to Honeycomb plain execute() is used; newer versions opt into the
			// shared thread pool instead of the default executor.
			if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
				GetEmployeeList listNames = new GetEmployeeList();
				listNames.execute(new String[0]);
			}else{	
				GetEmployeeList listNames = new GetEmployeeList();
				listNames.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			}
		} else {
			// With no network the task never runs, so adapter stays null, the list stays empty and
			// the search watcher does nothing.
			Toast.makeText(EmployeeList.this, "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}
     
        
        // Looking the views up after starting the task works because onPostExecute is posted to
        // the UI thread and cannot run before onCreate returns.
        list = (ListView) findViewById(R.id.listview);
        search=(EditText)findViewById(R.id.edSearch);
        search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Lower-cased with the device locale before filtering, so typing "RaJ" passes
				// "raj".
				String text = search.getText().toString().toLowerCase(Locale.getDefault());
				// the adapter only exists once the employee list has been loaded
				if (adapter != null) {
					adapter.filter(text);
				}
			}
		});
     
    }
    
   

    /**
     * Every action-bar item, including the home/up arrow, is handled like back; returning false
     * reports the item as not consumed.
     */
    @SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
		return false;
	}
    
    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
    	if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
    }

    /**
     * The reply travels in textResult rather than as the task result: doInBackground always
     * returns null, and onPostExecute reads the field, which stays "" when the request fails.
     */
    class GetEmployeeList extends AsyncTask<String, Void, String> {
		String textResult = "";

		/**
		 * Not cancelable, so the user cannot close it while loading; it is dismissed only in
		 * onPostExecute.
		 */
		private ProgressDialog dialog = null;
		protected void onPreExecute() {
			dialog = new ProgressDialog(EmployeeList.this);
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
	            nameValuePairs.add(new BasicNameValuePair("distributorId",distributorId));
	            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string for a 2xx status and throws
				// for statuses of 300 and above; the catches below then leave textResult empty.
				textResult = responseHandler.handleResponse(response);
				
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e){
			} finally {
				// Runs whether the request succeeded or threw, releasing the client's connections
				// each time.
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		protected void onPostExecute(String result) {
			// Cleared first so a repeated run replaces the list instead of appending duplicates.
			employeeList.clear();
			// The branch is chosen by substring: a body containing {"success" is parsed as an
			// object whose "success" array holds one employee per element, {"fail" means no
			// employees, and anything else, including empty text after a failed request, is an
			// error.
			if(textResult.contains("{\"success\"")){
				JSONObject jObject;
				try {
					jObject = new JSONObject(textResult);
					JSONArray semValue = jObject.getJSONArray("success");
					if (semValue == null) {
		                Toast.makeText(EmployeeList.this, "There is Problem", Toast.LENGTH_SHORT).show();
					} else {
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							Employee e = new Employee();
							// Each of the 13 keys is required: getString throws JSONException on a
							// missing key, which jumps to the catch and keeps the employees parsed
							// before that element.
							e.setEmployeeId(c.getString("empid").toString());	
							e.setDistributorId(c.getString("distributorid").toString());	
							e.setInchargeId(c.getString("inchargeid").toString());	
							e.setEmpName(c.getString("empname").toString());	
							e.setEmpMobile(c.getString("empmobile").toString());	
							e.setEmpPassword(c.getString("emppassword").toString());	
							e.setDesignation(c.getString("designation").toString());	
							e.setAddress(c.getString("address").toString());	
							e.setEmail(c.getString("email").toString());	
							e.setDistributorName(c.getString("distname").toString());
							e.setDistrict(c.getString("district").toString());
							e.setTaluka(c.getString("taluka").toString());
							e.setVillage(c.getString("village").toString());
							employeeList.add(e);
						}
					}
				} catch (JSONException e) {
					Toast.makeText(EmployeeList.this, "There is Problem", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				
			}else if(textResult.contains("{\"fail\"")){
				Toast.makeText(EmployeeList.this, "Please Create Employye...",Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(EmployeeList.this, "Error...",Toast.LENGTH_SHORT).show();
			}

			// Built in every branch, so an error still binds an empty or partial list and lets the
			// search watcher start filtering.
			adapter = new EmployeeListAdapter(
					EmployeeList.this, employeeList);
			
			list.setAdapter(adapter);
			// The isShowing check and the caught IllegalArgumentException cover dismissing a
			// progress dialog whose window is no longer attached.
			if (dialog.isShowing()) {
				try {
					dialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}

	}
    
 
   
  }

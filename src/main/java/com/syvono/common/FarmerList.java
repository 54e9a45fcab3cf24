/*
 * Shows a searchable list of farmers downloaded from a web service. onCreate chooses one of two
 * background tasks. If the distributorId extra is empty, it posts the empid extra to the
 * employee-farmer endpoint. Otherwise it posts the distributor id together with the incharge id
 * saved in the "incharge" preferences. Either task fetches the response text off the main thread,
 * then on the main thread parses the "success" array into the shared farmerList, builds a
 * ListViewAdapterDistributor and attaches it to the ListView. The search box filters through that
 * adapter, and onDestroy cancels whichever task loadTask holds.
 */
package com.syvono.common;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.syvono.adapter.ListViewAdapterDistributor;
import com.syvono.its.R;
import com.syvono.model.Farmer;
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

public class FarmerList extends SherlockActivity {
	
	/**
	 * Assigned only after the load task starts; this works because onPostExecute is posted to the
	 * main thread and so runs after onCreate has returned.
	 */
	ListView list;
	private EditText search;
	ArrayList<String> farmNameStringList;
	ListViewAdapterDistributor adapter;
	/**
	 * Shared by both tasks: each onPostExecute clears it, refills it and hands it to a new
	 * adapter.
	 */
	private ArrayList<Farmer> farmerList;
	/**
	 * Rebuilt on the background thread by whichever task runs; it holds only the form fields of
	 * the latest request.
	 */
	private List<NameValuePair> nameValuePairs;
	private String empid;
	private String distributorId;
	private String inchargeId;
	/**
	 * Holds the started task so onDestroy can cancel it; it stays null when there was no network.
	 */
	private AsyncTask<String, Void, String> loadTask;
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inchargefarmerlist);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Farmer List");
		
		Intent i=getIntent();
		SharedPreferences sharedpreferences;
		sharedpreferences = getSharedPreferences("incharge", Context.MODE_PRIVATE);
		
		// The caller must pass distributorId; an empty string selects the employee lookup by
		// empid, and any other value selects the distributor lookup.
		empid=i.getStringExtra("empid");
		distributorId=i.getStringExtra("distributorId");
		
		// Falls back to an empty string when no incharge id has been saved, and that value is
		// still sent as inchargeid.
		inchargeId=sharedpreferences.getString("empInchargeId", "");
		farmerList=new ArrayList<Farmer>();
		if(distributorId.equals("")){
			if(Utility.isNetworkAvailable(FarmerList.this)){
				// Up to Honeycomb execute() is used; on later versions executeOnExecutor with the
				// thread pool lets this task run in parallel instead of queuing behind other
				// AsyncTasks.
				if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.HONEYCOMB){
					GetAllFarmerWithEmployee getEmployeeFarmerList=new GetAllFarmerWithEmployee();
					getEmployeeFarmerList.execute();
					loadTask = getEmployeeFarmerList;
				}else{
					GetAllFarmerWithEmployee getEmployeeFarmerList=new GetAllFarmerWithEmployee();
					getEmployeeFarmerList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					loadTask = getEmployeeFarmerList;
				}
			}else{
				// No task is started here, so adapter stays null and typing in the search box has
				// no effect.
				Toast.makeText(this, "There is No Network..", Toast.LENGTH_SHORT).show();	
			}

		}else{

			if(Utility.isNetworkAvailable(FarmerList.this)){
				if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.HONEYCOMB){
					GetAllFarmer getFarmerList=new GetAllFarmer();
					getFarmerList.execute();
					loadTask = getFarmerList;
				}else{
					GetAllFarmer getFarmerList=new GetAllFarmer();
					getFarmerList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					loadTask = getFarmerList;
				}
			}else{
				Toast.makeText(this, "There is No Network..", Toast.LENGTH_SHORT).show();	
			}
		}
		

		
		list = (ListView) findViewById(R.id.listview);

		search = (EditText) findViewById(R.id.edSearch);
		search.addTextChangedListener(new TextWatcher() {

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void afterTextChanged(Editable s) {
				// Lower-cases the query with the default locale before passing it to the adapter's
				// filter.
				String text = search.getText().toString().toLowerCase(Locale.getDefault());
				// the adapter only exists once a farmer list has been loaded
				if (adapter != null) {
					adapter.filter(text);
				}
			}
		});
	}

	@SuppressLint("NewApi") @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Every menu item, including home, acts like back: it pops a framework fragment back-stack
		// entry if there is one, otherwise it finishes through onBackPressed.
		if(getFragmentManager().getBackStackEntryCount()>0){
			getFragmentManager().popBackStack();
		}else{
			super.onBackPressed();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// cancel(true) may interrupt the background thread during the HTTP call; a cancelled task
		// does not reach onPostExecute.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi") @Override
    public void onBackPressed() {
    	if(getFragmentManager().getBackStackEntryCount()>0){
			getFragmentManager().popBackStack();
		}else{
			super.onBackPressed();
		}
    }

	/**
	 * Loads farmers for a distributor by posting distributorid and inchargeid.
	 */
	class GetAllFarmer extends AsyncTask<String, Void, String> {
		/**
		 * Starts empty, so a failed request leaves it empty and onPostExecute takes the "Error..."
		 * branch.
		 */
		String textResult = "";
		private ProgressDialog dialog = null;

		protected void onPreExecute() {
			dialog = new ProgressDialog(FarmerList.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			// The dialog cannot be dismissed by the user; only the end of onPostExecute dismisses
			// it.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Each run creates its own client and shuts its connection manager down in the finally
			// block, whether or not the request succeeded.
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(Constants.URL_GETALLFARMER);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",distributorId));
				nameValuePairs.add(new BasicNameValuePair("inchargeid",inchargeId));
				// Sends a form-encoded body such as distributorid=D1&inchargeid=I1.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body only for status codes below 300; otherwise
				// it throws an IOException subtype, which is caught and leaves textResult empty.
				textResult = responseHandler.handleResponse(response);
				

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			// The return value is ignored: onPostExecute reads the textResult field instead.
			return null;

		}
		protected void onPostExecute(String result) {
			// GET JSON Object from webservice here
			farmerList.clear();
			// A substring test picks the branch. For example, {"success":[{...},{...}]} enters
			// this block and yields two Farmer objects, while {"fail":...} shows the create-farmer
			// hint.
			if (textResult.contains("{\"success\"")) {
				try {

					// getJSONArray throws JSONException when "success" is missing or is not an
					// array, which lands in the catch below.
					JSONArray jarray = new JSONObject(textResult).getJSONArray("success");
					if(jarray==null){
						Toast.makeText(FarmerList.this, "There is Problem", Toast.LENGTH_SHORT).show();
					}else{
						// Every element must carry all 27 keys read below; getString throws on a
						// missing key, and any farmers already added before that element stay in
						// the list.
						for (int i = 0; i < jarray.length(); i++) {
							JSONObject object = jarray.getJSONObject(i);

							Farmer farmer=new Farmer();
							farmer.setEmpId(object.getString("empid").toString());
							farmer.setFarmerId(object.getString("farmid").toString());
							farmer.setInqId(object.getString("inqid").toString());
							farmer.setServeyId(object.getString("surveyid").toString());
							farmer.setDesignId(object.getString("designid").toString());
							farmer.setPaperId(object.getString("paperid").toString());
							farmer.setHoId(object.getString("headid").toString());
							farmer.setTpaId(object.getString("tpaid").toString());
							farmer.setWoid(object.getString("woid").toString());
							farmer.setContactName(object.getString("contactname").toString());
							farmer.setMobile(object.getString("mobile").toString());
							farmer.setDistrictId(object.getString("districtid").toString());
							farmer.setTalukaId(object.getString("talukaid").toString());
							farmer.setVillageId(object.getString("villageid").toString());
							farmer.setPhone(object.getString("phone").toString());
							farmer.setEmail(object.getString("email").toString());
							farmer.setBdate(object.getString("bdate").toString());
							farmer.setTotalHac(object.getString("totalhac").toString());
							farmer.setDripHac(object.getString("driphac").toString());
							farmer.setCompany(object.getString("company").toString());
							farmer.setExpectedHac(object.getString("expectedhac").toString());
							farmer.setExpectedDate(object.getString("expecteddate").toString());
							farmer.setSourceId(object.getString("sourceid").toString());
							farmer.setDistrict(object.getString("district").toString());
							farmer.setTaluka(object.getString("taluka").toString());
							farmer.setVillage(object.getString("village").toString());
							farmer.setSource(object.getString("source").toString());
							farmerList.add(farmer);
						}
					}

					} 
					catch (JSONException e) {
						// Duration 1 is Toast.LENGTH_LONG, and 0 below is Toast.LENGTH_SHORT.
						Toast.makeText(FarmerList.this, "There is Problem", 1).show();
						e.printStackTrace();
					}

				}
				else if (textResult.contains("{\"fail\"")) {
					Toast.makeText(FarmerList.this, "Please Create Farmer...", 0).show();
				}
				else {
					Toast.makeText(FarmerList.this, "Error...", 0).show();
				}
				// Runs after every branch, so the list is replaced even when the result is empty
				// or partial; the search watcher then filters this new adapter.
				adapter = new ListViewAdapterDistributor(FarmerList.this,
						farmerList);
				list.setAdapter(adapter);
				// Closes the dialog opened in onPreExecute once the list is shown.
				dialog.dismiss();
			}
	}

	/**
	 * Same flow as GetAllFarmer, except it posts only empid to the employee-farmer endpoint.
	 */
	class GetAllFarmerWithEmployee extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;

		protected void onPreExecute() {
			dialog = new ProgressDialog(FarmerList.this);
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
				HttpPost httppost = new HttpPost(Constants.URL_GETEMPLOYEEFARMER);
				// Sized for two pairs, but only empid is added.
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("empid", empid));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				textResult = responseHandler.handleResponse(response);
				

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;

		}
		/**
		 * Parsing, toasts and adapter setup match GetAllFarmer exactly, so any change to the
		 * Farmer fields has to be made in both tasks.
		 */
		protected void onPostExecute(String result) {
			// GET JSON Object from webservice here
			farmerList.clear();
			if (textResult.contains("{\"success\"")) {
				try {

					JSONArray jarray = new JSONObject(textResult).getJSONArray("success");
					if(jarray==null){
						Toast.makeText(FarmerList.this, "There is Problem", Toast.LENGTH_SHORT).show();
					}else{
						for (int i = 0; i < jarray.length(); i++) {
							JSONObject object = jarray.getJSONObject(i);

							Farmer farmer=new Farmer();
							farmer.setEmpId(object.getString("empid").toString());
							farmer.setFarmerId(object.getString("farmid").toString());
							farmer.setInqId(object.getString("inqid").toString());
							farmer.setServeyId(object.getString("surveyid").toString());
							farmer.setDesignId(object.getString("designid").toString());
							farmer.setPaperId(object.getString("paperid").toString());
							farmer.setHoId(object.getString("headid").toString());
							farmer.setTpaId(object.getString("tpaid").toString());
							farmer.setWoid(object.getString("woid").toString());
							farmer.setContactName(object.getString("contactname").toString());
							farmer.setMobile(object.getString("mobile").toString());
							farmer.setDistrictId(object.getString("districtid").toString());
							farmer.setTalukaId(object.getString("talukaid").toString());
							farmer.setVillageId(object.getString("villageid").toString());
							farmer.setPhone(object.getString("phone").toString());
							farmer.setEmail(object.getString("email").toString());
							farmer.setBdate(object.getString("bdate").toString());
							farmer.setTotalHac(object.getString("totalhac").toString());
							farmer.setDripHac(object.getString("driphac").toString());
							farmer.setCompany(object.getString("company").toString());
							farmer.setExpectedHac(object.getString("expectedhac").toString());
							farmer.setExpectedDate(object.getString("expecteddate").toString());
							farmer.setSourceId(object.getString("sourceid").toString());
							farmer.setDistrict(object.getString("district").toString());
							farmer.setTaluka(object.getString("taluka").toString());
							farmer.setVillage(object.getString("village").toString());
							farmer.setSource(object.getString("source").toString());
							farmerList.add(farmer);
						}
					}

					} 
					catch (JSONException e) {
						Toast.makeText(FarmerList.this, "There is Problem", 1).show();
						e.printStackTrace();
					}

				}
				else if (textResult.contains("{\"fail\"")) {
					Toast.makeText(FarmerList.this, "Please Create Farmer...", 0).show();
				}
				else {
					Toast.makeText(FarmerList.this, "Error...", 0).show();
				}
				// Replaces any earlier adapter, so later search text filters only this result set.
				adapter = new ListViewAdapterDistributor(FarmerList.this,
						farmerList);
				list.setAdapter(adapter);
				dialog.dismiss();
			}
	}
}

/*
 * Shows a searchable list of farmers for one workflow stage, fetched from a server when the screen
 * opens. onCreate maps the "status" intent extra to sendStatus, reads the distributor and incharge
 * ids from the "distributor" shared preferences, wires the search box and starts GetAllFarmer if a
 * network is available. GetAllFarmer posts those three values as a form in the background and
 * stores the raw reply in its textResult field. On the UI thread it then parses the reply into
 * farmerList and installs a new adapter. The search watcher filters through whichever adapter is
 * current, so it does nothing until the first reply is handled.
 */
package com.syvono.distributor;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributorHomeFarmerList extends SherlockActivity{
	/**
	 * Stays null until the first reply is handled; the search watcher checks for that before
	 * filtering.
	 */
	ListViewAdapterDistributor adapter;
	ListView list;
	private EditText search;

	/**
	 * Rows parsed from the latest reply; cleared and refilled on each onPostExecute and passed to
	 * the adapter.
	 */
	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList;
	/**
	 * Form fields of the latest request, rebuilt on the background thread each run.
	 */
	private List<NameValuePair> nameValuePairs;
	
	private String inchargeId;
	private String distributorId;
	
	/**
	 * status holds the raw intent extra; sendStatus stays "" unless status is one of the five
	 * stage names below.
	 */
	private String status="";
	private String sendStatus="";
	static final int DATE_DIALOG_ID = 999;
	
	public static String date;
	public static String sel_date;
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  setContentView(R.layout.homefarmerlist);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Farmer List");
		
		// The intent must carry a "status" extra, since equals is called on it directly below.
		status=getIntent().getStringExtra("status");
		
		
		// Only these five names are copied into sendStatus; any other value leaves it as "", which
		// is still posted as the status field.
		if(status.equals("survey"))
		{
			sendStatus="survey";
		}
		if(status.equals("design"))
		{
			sendStatus="design";
		}
		if(status.equals("paper"))
		{
			sendStatus="paper";
		}
		if(status.equals("ho"))
		{
			sendStatus="ho";
		}
		if(status.equals("tpa"))
		{
			sendStatus="tpa";
		}
		
		// Mode 0 is MODE_PRIVATE; a missing id falls back to "" and is posted as-is.
		SharedPreferences sharedpreferences = getSharedPreferences("distributor", 0);
		inchargeId=sharedpreferences.getString("inchargeId", "");
		distributorId=sharedpreferences.getString("distributorId", "");
		
		
		farmerStringList=new ArrayList<String>();
		farmerList=new ArrayList<Farmer>();

		
		// Locate the ListView in homefarmerlist.xml
		list = (ListView) findViewById(R.id.listview);

		// Locate the EditText in homefarmerlist.xml
		search = (EditText) findViewById(R.id.edSearch);

		// Capture Text in EditText
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				// Lower-cased with the device locale before filtering, e.g. "Ram" becomes "ram";
				// how matching works is up to the adapter's filter.
				String text = search.getText().toString().toLowerCase(Locale.getDefault());
				// Text typed while loading is not applied, because adapter is still null; it takes
				// effect only on the next edit after the list appears.
				if (adapter != null) {
					adapter.filter(text);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
		});
		


		// Without a network only a toast is shown and no adapter is set, so the list stays empty.
		if (Utility.isNetworkAvailable(DistributorHomeFarmerList.this)) {

			// Up to Honeycomb execute() is used; later versions run on the thread pool executor so
			// the task does not wait behind other tasks on the serial executor.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {

				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.execute();

			} else {

				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		
		
		} else {
			Toast.makeText(DistributorHomeFarmerList.this,"There is No Network..", Toast.LENGTH_SHORT).show();
		}

	
	}
	
	
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any action-bar item, including home/up, is handled as a back press: pop a stacked
		// fragment if there is one, otherwise take the default back behaviour. Returning false
		// reports the item as not consumed.
		if(getFragmentManager().getBackStackEntryCount() > 0)
		{
			getFragmentManager().popBackStack();

		    }
		else
		{
			super.onBackPressed();
		}
		return false;
		}
	
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {

	    if(getFragmentManager().getBackStackEntryCount() > 0)
	    {
	    getFragmentManager().popBackStack();

	    }
	    else
	    {

	    super.onBackPressed();
	    }

	}
	
	
	/**
	 * doInBackground returns null; the reply reaches onPostExecute through the textResult field,
	 * not through the parameter.
	 */
	class GetAllFarmer extends AsyncTask<String, Void, String>
	{

		String textResult = "";
		private ProgressDialog dialog = null;

		/**
		 * The non-cancelable dialog blocks the screen until onPostExecute dismisses it.
		 */
		protected void onPreExecute() {
			dialog = new ProgressDialog(
					DistributorHomeFarmerList.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
			
			
			
		}

		protected String doInBackground(String... param) {
			HttpClient httpclient = new DefaultHttpClient();
			try {

				// create a new post request
				HttpPost httppost = new HttpPost(
						Constants.URL_GETALLFARMERSTATUSWISE);

				// Three url-encoded form fields are posted: distributorid, inchargeid and status.
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",distributorId));
				nameValuePairs.add(new BasicNameValuePair("inchargeid",inchargeId));
				nameValuePairs.add(new BasicNameValuePair("status", sendStatus));
				
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				// BasicResponseHandler returns the body for a status below 300 and throws
				// otherwise; every exception is swallowed, so textResult stays "" and
				// onPostExecute shows "Error ...".
				textResult = new BasicResponseHandler().handleResponse(response);

			}catch (ClientProtocolException e) {
			} catch (IOException e) {
			}catch (Exception e) {
			} finally {
				// Runs on every path so this per-call client releases its connections.
				httpclient.getConnectionManager().shutdown();
			}
			return null;

		}
		
		
		@Override
		protected void onPostExecute(String textResult1) {

			// Both lists are cleared first so a later run does not append to old rows; the adapter
			// is rebuilt below in every branch, so a failed load shows an empty list.
			farmerList.clear();
			farmerStringList.clear();
			// The branch is chosen by substring: a body containing {"success" is parsed, one
			// containing {"fail" means there are no farmers, and anything else, including "",
			// counts as an error.
			if(textResult.contains("{\"success\"")){
			
				try {
					JSONObject job=new JSONObject(textResult);
					JSONArray semValue=job.getJSONArray("success");
					
					if(semValue==null)
					{
						Toast.makeText(DistributorHomeFarmerList.this, "There is Problem", Toast.LENGTH_SHORT).show();
					}
					else
					{
				  // Each array element becomes one Farmer. getString throws JSONException if a
				  // listed key is missing, which ends the loop; the rows built before it stay in
				  // farmerList and are still shown.
				  for (int i=0;i<semValue.length();i++)
				  {
					  					
					  JSONObject c=semValue.getJSONObject(i);
					  Farmer farmer=new Farmer();
					  
					  // Some JSON keys differ from setter names: "farmid" feeds FarmerId,
					  // "surveyid" ServeyId and "headid" HoId.
					  farmer.setEmpId(c.getString("empid").toString());
					  farmer.setFarmerId(c.getString("farmid").toString());
					  farmer.setInqId(c.getString("inqid").toString());
					  farmer.setServeyId(c.getString("surveyid").toString());
					  farmer.setDesignId(c.getString("designid").toString());
					  farmer.setPaperId(c.getString("paperid").toString());
					  farmer.setHoId(c.getString("headid").toString());
					  farmer.setTpaId(c.getString("tpaid").toString());
					  farmer.setWoid(c.getString("woid").toString());
					  farmer.setContactName(c.getString("contactname").toString());
					  farmer.setMobile(c.getString("mobile").toString());
					  farmer.setDistrictId(c.getString("districtid").toString());
					  farmer.setTalukaId(c.getString("talukaid").toString());
					  farmer.setVillageId(c.getString("villageid").toString());
					  farmer.setPhone(c.getString("phone").toString());
					  farmer.setEmail(c.getString("email").toString());
					  farmer.setBdate(c.getString("bdate").toString()); 
					  farmer.setTotalHac(c.getString("totalhac").toString());
					  farmer.setDripHac(c.getString("driphac").toString());
					  farmer.setCompany(c.getString("company").toString());
					  farmer.setExpectedHac(c.getString("expectedhac").toString());
					  farmer.setExpectedDate(c.getString("expecteddate").toString());
					  farmer.setSourceId(c.getString("sourceid").toString());
					  farmer.setDistrict(c.getString("district").toString());
					  farmer.setTaluka(c.getString("taluka").toString());
					  farmer.setVillage(c.getString("village").toString());
					  farmer.setSource(c.getString("source").toString());
					  farmerList.add(farmer);
				 }
				}
				
					
				} catch (JSONException e) {
					Toast.makeText(DistributorHomeFarmerList.this, "There is Problem", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			
			else if(textResult.contains("{\"fail\"")){
				Toast.makeText(DistributorHomeFarmerList.this, "Please Create Farmer...", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(DistributorHomeFarmerList.this, "Error ...", Toast.LENGTH_SHORT).show();
			}
			// Each run makes a new adapter; the search box keeps its text, but the filter is not
			// reapplied until the next edit.
			adapter = new ListViewAdapterDistributor(DistributorHomeFarmerList.this, farmerList);
			list.setAdapter(adapter);
			// dismiss can throw IllegalArgumentException if the window is already gone; it is
			// caught so the task still ends.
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

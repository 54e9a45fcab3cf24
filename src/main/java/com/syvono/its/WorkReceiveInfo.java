/*
 * Shows a screen where a user picks a TPA status from a list fetched from the server, enters a
 * remark and posts both to a work-receive endpoint, together with the farm and inward number from
 * the intent. onCreate starts GetTpaDetail, whose onPostExecute fills the spinner and sets the
 * shared tpaId when a row is picked. The submit button requires a non-empty tpaId and remark,
 * starts InsertTpaDetail, and then writes a request URL built from Constants.URL_SMS into the
 * shared url field. When the insert reply begins with "success", InsertTpaDetail starts GetData,
 * which calls that url, and shows a dialog whose OK button closes the activity.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.model.TPA;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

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

public class WorkReceiveInfo extends SherlockActivity{
	
	private Spinner tpaSpinner;
	private EditText remark;
	private Button submit;
	private ArrayAdapter<String> tpaAdapter;
	private ArrayList<TPA> tpaList;
	private List<String> tpaStringList;
	/**
	 * Empty means no TPA row has been chosen yet. The submit handler refuses to post while it
	 * stays empty, and onItemSelected overwrites it with the id of the chosen row.
	 */
	private String tpaId = "";
	private ProgressDialog pdialog;
	/**
	 * Written by the submit handler and read by GetData on a worker thread. GetData only starts
	 * from InsertTpaDetail.onPostExecute, which runs on the main thread after the click handler
	 * has returned, so url is already set by then.
	 */
	private String url = "";
	private String jsonStr = "";
	String farmid, inwardno;
	private String farmerId,empId,empInchargeId,empDistributorId,location;
	private List<NameValuePair> nameValuePairs;
	SharedPreferences sp_mobno;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tpainfo);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("TPA Informatrion");
		sp_mobno=getSharedPreferences("Mobile", 0);
		farmid = this.getIntent().getStringExtra("farmid");
		inwardno = this.getIntent().getStringExtra("inwardno");
		farmerId = this.getIntent().getStringExtra("farmerId");

		SharedPreferences sharedpreferences = getSharedPreferences("message", Context.MODE_PRIVATE);
		empId = sharedpreferences.getString("empId", "");
		empInchargeId =sharedpreferences.getString("empInchargeId", "");
		empDistributorId =sharedpreferences.getString("empDistributorId", "");

		remark = (EditText)findViewById(R.id.remarktxt);
		location = Utility.getLocation(WorkReceiveInfo.this);
		
		tpaSpinner = (Spinner)findViewById(R.id.spintpa);
		tpaStringList = new ArrayList<String>();
		tpaList = new ArrayList<TPA>();
		
		if (Utility.isNetworkAvailable(WorkReceiveInfo.this)) {
			// On later versions execute() runs tasks one at a time on a shared serial executor, so
			// the thread pool executor lets this fetch run alongside other tasks.
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
				GetTpaDetail getTpaDetail = new GetTpaDetail();
				getTpaDetail.execute();
			}
			else
			{
				GetTpaDetail getTpaDetail = new GetTpaDetail();
				getTpaDetail
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(WorkReceiveInfo.this,"There is No Network..",Toast.LENGTH_SHORT).show();
		}
		
		submit = (Button)findViewById(R.id.btn_submit);
		
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Checks run in this order: TPA choice, then remark, then network. The first one
				// that fails shows a toast and nothing is sent.
				if(tpaId.toString().equals(""))
				{
					Toast.makeText(WorkReceiveInfo.this,"Please Select TPS TYPE",Toast.LENGTH_SHORT).show();
				}
				else if(remark.getText().toString().equals(""))
				{
					Toast.makeText(WorkReceiveInfo.this,"Please Enter Remark",Toast.LENGTH_SHORT).show();
				}
				else if (Utility.isNetworkAvailable(WorkReceiveInfo.this)) {
					if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
						// InsertTpaDetail copies the remark text in its field initializer, so it
						// must be constructed before remark.setText("") below; clearing the field
						// does not change what is posted.
						InsertTpaDetail insertTpaDetail = new InsertTpaDetail();
						insertTpaDetail.execute();

						String mob_no = getIntent().getStringExtra("mobile");
						String msgDescription = "ACMEIRRI COMPANY NI IRRIGATION SYSTEM VASAVAVA BADAL AABHAR. ACMEIRRI MA AAPNA VISHAY NE LAGTI KOIPAN MAHITI MATE SAMPARK KARO. 5550100000";
						try {
							// Both values are percent-encoded so that spaces and punctuation in
							// the message text survive as query parameter values.
							mob_no = URLEncoder.encode(mob_no, "UTF-8");
							msgDescription = URLEncoder.encode(msgDescription, "UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						url = Constants.URL_SMS + "?Userid=YOUR_SMS_USER_ID&UserPassword=YOUR_SMS_PASSWORD&PhoneNumber="+ mob_no + "&Text="+ msgDescription + "&GSM=ACMEIR";
						
						remark.setText("");
					}
					else
					{
						// Same sequence as the branch above: the task is constructed, capturing
						// the remark, before the field is cleared.
						InsertTpaDetail insertTpaDetail = new InsertTpaDetail();
						insertTpaDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

						String mob_no = getIntent().getStringExtra("mobile");
						String msgDescription = "ACMEIRRI COMPANY NI IRRIGATION SYSTEM VASAVAVA BADAL AABHAR. ACMEIRRI MA AAPNA VISHAY NE LAGTI KOIPAN MAHITI MATE SAMPARK KARO. 5550100000";
						try {
							mob_no = URLEncoder.encode(mob_no, "UTF-8");
							msgDescription = URLEncoder.encode(msgDescription, "UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						url = Constants.URL_SMS + "?Userid=YOUR_SMS_USER_ID&UserPassword=YOUR_SMS_PASSWORD&PhoneNumber="+ mob_no + "&Text="+ msgDescription + "&GSM=ACMEIR";
						
						remark.setText("");
					}
				} else {
					Toast.makeText(WorkReceiveInfo.this,"There is No Network..",Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the home button, acts as back: it pops a fragment if the back
		// stack has one, otherwise it runs the default back behaviour.
		if(getFragmentManager().getBackStackEntryCount()>0){
			getFragmentManager().popBackStack();
		}else{
			super.onBackPressed();
		}
		return false;
	}
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		if(getFragmentManager().getBackStackEntryCount()>0){
			getFragmentManager().popBackStack();
		}else{
			super.onBackPressed();
		}
	}	
	/**
	 * Calls the request in url after an insert has succeeded. The reply is parsed only as a check,
	 * so it affects nothing beyond the log.
	 */
	private class GetData extends AsyncTask<Void, Void, Void> 
	{

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

			// Showing progress dialog
			pdialog = new ProgressDialog(WorkReceiveInfo.this);
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) 
		{
			// Password is masked before logging
			Log.d("url->->->", url.replaceAll("UserPassword=[^&]*", "UserPassword=***"));
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			jsonStr = sh.makeServiceCall(url, 1);

			Log.d("jsonStr->->->", jsonStr);

			if (jsonStr != null) 
			{
				try 
				{
					// A reply that is not a JSON array throws JSONException, which is only
					// printed. Each element is fetched and then discarded.
					JSONArray jsonarray= new JSONArray(jsonStr);
					for(int i=0;i<jsonarray.length();i++)
					{
						jsonarray.getJSONObject(i);
					}
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			} 
			else 
			{
				Log.d("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pdialog.isShowing()) {
				// An IllegalArgumentException from dismiss is caught and printed, so the callback
				// still completes.
				try {
					pdialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			WorkReceiveInfo.this.runOnUiThread(new Runnable() 
			{
				public void run() 
				{
				}
			});
		}
	}
	/**
	 * Posts an empty request to Constants.URL_GETTPADETAIL and, on the main thread, turns a
	 * {"success":[...]} reply into spinner rows. doInBackground returns null, so the reply reaches
	 * onPostExecute through the textResult field.
	 */
	class GetTpaDetail extends AsyncTask<String, Void, String> 
	{ 
		private ProgressDialog dialog = null;
		String textResult = "";


		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog(WorkReceiveInfo.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();

		}
		@Override
		protected String doInBackground(String... params) 
		{
			// Every exception is swallowed and leaves textResult empty, which onPostExecute
			// reports as "Design Fetch Error". The connection manager is shut down on every path.
			HttpClient httpclient = new DefaultHttpClient();
			try 
			{
				HttpPost httppost = new HttpPost(Constants.URL_GETTPADETAIL);
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				textResult = responseHandler.handleResponse(response);

			}
			catch (ClientProtocolException e) 
			{
			} 
			catch (IOException e) 
			{
			}
			catch (Exception e)
			{
			}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) 
		{

			// The reply is routed by its literal prefix. An object whose first key is "success"
			// carries the array, one starting with "fail" gives a failure toast, and anything
			// else, including an empty reply, gives an error toast.
			if(textResult.startsWith("{\"success\""))
			{
				try {
					JSONObject object = new JSONObject(textResult);
					JSONArray data = object.getJSONArray("success");
					if(data != null)
					{
						for (int i = 0; i < data.length(); i++) 
						{
							JSONObject c = data.getJSONObject(i);
							TPA tpa = new TPA();
							
							// Each element needs string fields tpaid and tpastatus. A missing
							// field raises JSONException, which is caught below with a toast; rows
							// added before it stay in the lists, but no adapter is set.
							tpa.setTpaId(c.getString("tpaid").toString());
							tpa.setTpa(c.getString("tpastatus").toString());
							
							tpaList.add(tpa);
							// For example, the element {"tpaid":"1","tpastatus":"X"} is shown as
							// "X (TPA Complete)".
							if(c.getString("tpaid").toString().equals("1"))
							{
								tpaStringList.add(tpaList.get(i).getTpa()+ " (TPA Complete)");
							}
							else
							{
								tpaStringList.add(tpaList.get(i).getTpa());
							}
						}
						
						// The hint is inserted after the loop, so spinner position n maps to
						// tpaList index n-1, and position 0 is selected at first.
						tpaStringList.add(0, "Select TPA Type");
						
						tpaAdapter  = new ArrayAdapter<String>(WorkReceiveInfo.this.getApplicationContext(), R.layout.spinner_item,tpaStringList){	
							@Override
							public View getDropDownView(int position, View convertView,ViewGroup parent) {
								View v = null;
								// Hide the "Select TPA Type" hint row in the drop-down
								if (position == 0) {
									TextView tv = new TextView(WorkReceiveInfo.this);
									tv.setHeight(0);
									tv.setVisibility(View.GONE);
									v = tv;
								} else {
									// Passing null instead of convertView forces a fresh row, so
									// the zero-height placeholder built for position 0 is never
									// reused for a real row.
									v = super.getDropDownView(position, null, parent);
								}
								parent.setVerticalScrollBarEnabled(false);
								return v;
							}
						};
						tpaAdapter .setDropDownViewResource(
								R.layout.spinner_dropdown_item);
						tpaSpinner.setAdapter(tpaAdapter );



						tpaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
						{
							@SuppressLint("NewApi")
							@Override
							public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) 
							{
								// Example: with rows ["Select TPA Type","A","B"], choosing "B"
								// gives index 2 and takes tpaId from tpaList.get(1). Index 0,
								// including the first selection made when the adapter is set,
								// leaves tpaId unchanged.
								int index = arg0.getSelectedItemPosition();
								if (index != 0) 
								{
									tpaId = tpaList.get(index - 1).getTpaId().toString();
									
								}

							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}

						});

					}
					else
					{
						Toast.makeText(WorkReceiveInfo.this,"There is Problem", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(WorkReceiveInfo.this,"There is Problem", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else if(textResult.startsWith("{\"fail\""))
			{
				Toast.makeText(WorkReceiveInfo.this,"Design Fetch Fail", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(WorkReceiveInfo.this,"Design Fetch Error", Toast.LENGTH_SHORT).show();
			}
			// Reached on every path, including JSON failures, because the catch above does not
			// return.
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Posts the form to Constants.URL_ADDWORKRECEIVEDETAIL and shows a dialog chosen by the prefix
	 * of the reply.
	 */
	class InsertTpaDetail extends AsyncTask<String, Void, String> 
	{
		private ProgressDialog dialog = null;
		/**
		 * Field initializers run when the task is constructed on the main thread, capturing the
		 * remark before the click handler clears the field.
		 */
		String textResult = "", remarkText = remark.getText().toString();

		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog(WorkReceiveInfo.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();

		}
		@Override
		protected String doInBackground(String... params) 
		{
			HttpClient httpclient = new DefaultHttpClient();
			try 
			{
				HttpPost httppost = new HttpPost(Constants.URL_ADDWORKRECEIVEDETAIL);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("inward_no",inwardno));
				// The farmid extra is sent when present; farmerId is used when that extra is
				// absent.
				nameValuePairs.add(new BasicNameValuePair("farmid", farmid != null ? farmid : farmerId));
				nameValuePairs.add(new BasicNameValuePair("tpaid",tpaId));
				nameValuePairs.add(new BasicNameValuePair("nextdate",""));
				nameValuePairs.add(new BasicNameValuePair("remark",remarkText));
				nameValuePairs.add(new BasicNameValuePair("location", !location.equals("") ? location : ""));

				// The pairs are sent as an application/x-www-form-urlencoded body. Any exception
				// leaves textResult empty, and onPostExecute then falls through to the "TPA
				// Pending" toast.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				textResult = responseHandler.handleResponse(response);

			}
			catch (ClientProtocolException e) 
			{
			} 
			catch (IOException e) 
			{
			}
			catch (Exception e)
			{
			}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}
		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) 
		{

			// Prefixes are tested in this order. Only "success" starts GetData with the url set by
			// the click handler and closes the activity on OK; the other replies show an alert and
			// keep the screen open.
			if(textResult.startsWith("success"))
			{
				new GetData().execute();
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						WorkReceiveInfo.this);
				myAlertDialog.setTitle("Success");
				myAlertDialog.setMessage("TPA Information Added");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface arg0, int arg1) 
					{

						WorkReceiveInfo.this.finish();
					}
				});
				myAlertDialog.show();
			}
			else if(textResult.startsWith("alert"))
			{
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						WorkReceiveInfo.this);
				myAlertDialog.setTitle("Alert");
				myAlertDialog.setMessage("Please Complete H/O First");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface arg0, int arg1) 
					{

						
					}
				});
				myAlertDialog.show();
			}
			else if(textResult.startsWith("done"))
			{
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						WorkReceiveInfo.this);
				myAlertDialog.setTitle("Alert");
				myAlertDialog.setMessage("TPA Already Done");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface arg0, int arg1) 
					{
						
					}
				});
				myAlertDialog.show();
			}
			else if(textResult.startsWith("already completed"))
			{
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						WorkReceiveInfo.this);
				myAlertDialog.setTitle("Alert");
				myAlertDialog.setMessage("TPA Alerady Done");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface arg0, int arg1) 
					{

						
					}
				});
				myAlertDialog.show();
			}
			else if(textResult.startsWith("pending"))
			{
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						WorkReceiveInfo.this);
				myAlertDialog.setTitle("Alert");
				myAlertDialog.setMessage("TPA Pending");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface arg0, int arg1) 
					{

						
					}
				});
				myAlertDialog.show();
			}
			else
			{
				// Reached for any reply that matches no prefix, including the empty text left when
				// the request failed.
				Toast.makeText(WorkReceiveInfo.this,"TPA Pending", Toast.LENGTH_SHORT).show();
			}
			// Dismissed after whichever result dialog or toast has been shown, on every branch.
			dialog.dismiss();
		}
	}

}

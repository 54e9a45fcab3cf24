/*
 * Records design information for one farmer. onCreate reads the farmer id extra and the employee
 * ids, sets up the next-date picker, and starts GetDesignDetail, which fills the design-type
 * spinner. The spinner listener sets designId and decides whether the next-date field is shown,
 * and the date listener fills d. Submit checks designId and the remark, then starts
 * InsertDesignDetail. That task posts these values with the stored ids, location and hactor text,
 * and the outcome is reported by matching a prefix of the response.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.model.Design;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

// This Activity is Use For Design InFormation

public class DesignInfo extends SherlockActivity{
	
	private ArrayAdapter<String> dataAdapter;
	private Spinner spinGame;
	/**
	 * Index 0 is a placeholder, so spinner label i+1 belongs to design.get(i).
	 */
	private List<String> games;
	private ArrayList<Design> design;
	
	private EditText remark ;
	/**
	 * Stays empty until a real type is picked. Submit refuses an empty value, and it is not reset
	 * after submission.
	 */
	private String designId="";
	private EditText txt_hactor;
	private String location ;
	private TextView nextdate;
	/**
	 * Set to today in onCreate. The date listener never updates these, so the picker always opens
	 * on that day.
	 */
	private int year_show,month_show,day_show;
	private int year,month,day;
	static final int DATE_DIALOG_ID = 999;
	private String farmerId;
	private String empId;
	private String empInchargeId;
	private String empDistributorId;
	private List<NameValuePair> nameValuePairs;
	private Button submit;
	
	/**
	 * Built as year-month-day with a 1-based, unpadded month; for example, selectedMonth 2 and
	 * selectedDay 5 give "<year>-3-5". It is null when no date has been chosen, after type
	 * position 1 is picked, or after a submit.
	 */
	public String d;// as a input for next date
	public static String date;
	/**
	 * Static, so its value is shared by every instance of this activity.
	 */
	public static String date_show;//as a show for next date
	public static String sel_date;
	
	@SuppressLint("NewApi")
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.designinfo);
	    // Show the Up button in the action bar.
	  		ActionBar actionBar = getSupportActionBar();
	  		actionBar.setHomeButtonEnabled(true);
	  		actionBar.setDisplayHomeAsUpEnabled(true);
	  		actionBar.setTitle("Design Information");
	    
	  		// Null when the starting intent has no "farmerId" extra.
	  		farmerId=getIntent().getStringExtra("farmerId");
	  		
	  		SharedPreferences empDetail =getSharedPreferences("message",MODE_PRIVATE); 
			 empId=empDetail.getString("empId", "");
			 empInchargeId=empDetail.getString("empInchargeId", "");
			 empDistributorId=empDetail.getString("empDistributorId", "");
	  		
	  		nextdate=(TextView) findViewById(R.id.nexttxt);
	  		// Visible by default. The spinner listener hides it only for position 1.
	  		nextdate.setVisibility(View.VISIBLE);
	  		
	  		final Calendar c = Calendar.getInstance();
			year_show  = c.get(Calendar.YEAR);
			month_show = c.get(Calendar.MONTH);
			day_show = c.get(Calendar.DAY_OF_MONTH);

			nextdate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Shows the DatePickerDialog
					DatePickerDialog dpDialog = new DatePickerDialog(
							DesignInfo.this, datePickerListener, year_show,
							month_show, day_show);

					dpDialog.show();
				}
			});
	  		
	  		
	  	remark=(EditText) findViewById(R.id.remarktxt);
	  		
	  		txt_hactor=(EditText) findViewById(R.id.txt_hactor);
		
		   /* Getting Location */	 
			location = Utility.getLocation(this);
			
		    spinGame = (Spinner) findViewById(R.id.spindesign);
		    games = new ArrayList<String>();
		    design = new ArrayList<Design>();
		           
		    // Without a network the spinner stays empty, so designId stays empty and submit shows
		    // the select-type message.
		    if(Utility.isNetworkAvailable(DesignInfo.this))
		    	{
		    	 // Newer API levels run plain execute() serially, so the executor is named
		    	 // explicitly there to allow parallel runs.
		    	 if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
		    		    	GetDesignDetail getDesignDetail=new GetDesignDetail();
							getDesignDetail.execute();
		    		    	}
		    		    	else{
		    		    	GetDesignDetail getDesignDetail=new GetDesignDetail();
							getDesignDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
		    	
		    	}else{
		    		Toast.makeText(DesignInfo.this,"There is No Network..",Toast.LENGTH_SHORT).show();
		    	}
		    
		    
		  
		    
		    submit=(Button) findViewById(R.id.btn_submit);
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only the design type and the remark are checked; the next date and hactor may be
				// empty.
				if(designId.toString().equals(""))
				{
						Toast.makeText(DesignInfo.this,"Please Select Design TYPE", Toast.LENGTH_SHORT).show();
						
				}
					else if(remark.getText().toString().equals(""))
					{
						Toast.makeText(DesignInfo.this,"Please Enter Remark",Toast.LENGTH_SHORT).show();
					}
				else{
					
					if(Utility.isNetworkAvailable(DesignInfo.this))
			    	{
							if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
			    		    	// The task snapshots the remark and d in its field initializers at
			    		    	// construction, so clearing them right after does not change what
			    		    	// is sent.
			    		    	InsertDesignDetail insertDesignDetail=new InsertDesignDetail();
								insertDesignDetail.execute();
								nextdate.setText("");
								d = null;
								remark.setText("");
			    		    }
							else{
								InsertDesignDetail insertDesignDetail=new InsertDesignDetail();
								insertDesignDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								nextdate.setText("");
								d = null;
								remark.setText("");
							}
					   }else{
			    		Toast.makeText(DesignInfo.this,"There is No Network..",Toast.LENGTH_SHORT).show();
			    			}
					}
					 
				 }
			}); 
		    
	  }
	
	class GetDesignDetail extends AsyncTask<String, Void, String> {
	    /**
	     * Stays "" on any failure; onPostExecute then reaches the "Design Fetch Error" branch.
	     */
	    String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(DesignInfo.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... params) {
			// Posts with no body. Every exception is swallowed, and the finally block always shuts
			// down the connection manager.
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost=new HttpPost(Constants.URL_GETDESIGNDETAIL);
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler< String>responseHanadler= new BasicResponseHandler();
				textResult=responseHanadler.handleResponse(response);
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}catch(Exception e){
				
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result)
		{	    	
			// Branches are chosen by substring: the literal {"success" first, then {"fail".
			if (textResult.contains("{\"success\"")) 
			{
				try {
					JSONObject jsonResponse = new JSONObject(textResult);
                     JSONArray data = jsonResponse.getJSONArray("success");
					
					if(data!=null){
						for (int i =0; i < data.length(); i++) {
							JSONObject c = data.getJSONObject(i);
							Design type=new Design();
							type.setDesignId((c.getString("designid")).toString());
							type.setDesignStatus((c.getString("designstatus")).toString());
						
							design.add(type);
							// design started empty in onCreate, so design.get(i) is the type just
							// added. Id "1" gets the " (Design Complete)" suffix.
							if((c.getString("designid")).toString().equals("1"))
							{
								games.add((design.get(i).getDesignStatus())+ " (Design Complete)");
							}
							else{
							games.add(design.get(i).getDesignStatus());
							}
						}
						
	                
						// Inserted after the loop, which shifts every label down by one position.
						games.add(0,"Select Design Type");
						dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
			                R.layout.spinner_item ,games){

						    @Override
						    public View getDropDownView(int position, View convertView, ViewGroup parent) {
						        View v ;
						        // Hides the placeholder in the dropdown with a zero-height, GONE
						        // view. Other rows get null convertView so this special view is
						        // never recycled into them.
						        if(position == 0)
						        {
						           
						    		TextView tv = new TextView(DesignInfo.this);
						    		tv.setHeight(0);
						    		tv.setVisibility(View.GONE);
						            v = tv;
						        }
						        else
						        {
						            // Pass convertView as null to prevent reuse of special case views
						            v = super.getDropDownView(position, null, parent);
						        }

						        // Hide scroll bar because it appears sometimes unnecessarily, this does not prevent scrolling 
						        parent.setVerticalScrollBarEnabled(false);
						        return v;
						    }
							
			};	
			
						dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			            spinGame.setAdapter(dataAdapter);
						
						spinGame.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@SuppressLint("NewApi")
							@Override
							public void onItemSelected(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {
								
								// The spinner starts on position 0, so the placeholder leaves
								// designId unchanged. Returning to it later also keeps the earlier
								// choice.
								int index= arg0.getSelectedItemPosition();
								nextdate.setVisibility(View.VISIBLE);
								if(index!=0){
									if(index==1){

										nextdate.setVisibility(View.GONE);
										nextdate.setText("");
										d = null;
										
									}
									index=index-1;
									designId=design.get(index).getDesignId().toString();
								}
							
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
									
							}
						});
						
						}
	               else{
						Toast.makeText(DesignInfo.this, "There is Problem", Toast.LENGTH_SHORT).show();
							}
				} catch (JSONException e) {
                   // Duration 1 is the value of Toast.LENGTH_LONG.
                   Toast.makeText(DesignInfo.this, "There is Problem", 1).show();
					e.printStackTrace();
				}
			}else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(DesignInfo.this, "Design Fetch Fail", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(DesignInfo.this, "Design Fetch Error", Toast.LENGTH_SHORT).show();
			}
	    	// Reached on every branch, so the dialog is always dismissed.
	    	dialog.dismiss();
	    }
			    
	}
	
	class InsertDesignDetail extends AsyncTask<String, Void, String> {
	    /**
	     * Initializers run on the UI thread when the click handler constructs the task, before
	     * that handler clears these fields.
	     */
	    String textResult = "", remarkText = remark.getText().toString(), nextDateText = d;
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(DesignInfo.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost=new HttpPost(Constants.URL_ADDDESIGNINFO);
				
				 // The capacity of 2 is only a hint; nine pairs are added.
				 nameValuePairs = new ArrayList<NameValuePair>(2);
				
			     nameValuePairs.add(new BasicNameValuePair("farmid",farmerId));
			     nameValuePairs.add(new BasicNameValuePair("inchargeid",empInchargeId));
			     nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));
			     nameValuePairs.add(new BasicNameValuePair("empid",empId));
				 nameValuePairs.add(new BasicNameValuePair("designid",designId));
				 // Sent as null when no date was chosen.
				 nameValuePairs.add(new BasicNameValuePair("nextdate",nextDateText));
				 nameValuePairs.add(new BasicNameValuePair("remark",remarkText));
				 nameValuePairs.add(new BasicNameValuePair("location",!(location.equals("")) ? location : ""));
				 // Read while the request is built, so the field's content at that moment is sent.
				 nameValuePairs.add(new BasicNameValuePair("hactor",txt_hactor.getText().toString()));
				
				 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				 HttpResponse response = httpclient.execute(httppost);
				 
				ResponseHandler< String>responseHanadler= new BasicResponseHandler();
				textResult=responseHanadler.handleResponse(response);
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}catch(Exception e){
				
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}
		
		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result)
		{
				
			// An empty textResult from a failed request matches none of the prefixes and ends in
			// the "Error..." toast.
			if (textResult.startsWith("success")) 
			{
				
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(DesignInfo.this);
        
				// set the title
				myAlertDialog.setTitle("Success");
				
				// set the message
				myAlertDialog.setMessage("Design Information Added");
				// set the positive Button
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							// The button only closes the dialog.
							public void onClick(DialogInterface arg0, int arg1) {
								
							}
						});
				myAlertDialog.show();
				}
			else if (textResult.startsWith("alert")) {
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						DesignInfo.this);
				myAlertDialog.setTitle("Alert");
				
				myAlertDialog.setMessage("Please Complete Survey First");
			
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								
							}
						});
				myAlertDialog.show();
			} 
			else if (textResult.startsWith("done")) {
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						DesignInfo.this);
				myAlertDialog.setTitle("Alert");
				
				myAlertDialog.setMessage("Design Alerady Done");
			
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								
							}
						});
				myAlertDialog.show();
			} 
			else
			{
				Toast.makeText(DesignInfo.this, "Error...", Toast.LENGTH_SHORT).show();
			}
	    	dialog.dismiss();
	    }
	
	}

	 @SuppressLint("NewApi")
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Uses the framework fragment manager. Up pops one entry when one exists, otherwise it
			// behaves as Back; false is returned for every item.
			if(getFragmentManager().getBackStackEntryCount() > 0){
				getFragmentManager().popBackStack();
			}else{
				super.onBackPressed();
			}
			return false;
		}
		@SuppressLint("NewApi")
		@Override
		public void onBackPressed() {
			if(getFragmentManager().getBackStackEntryCount() > 0){
				getFragmentManager().popBackStack();
			}else{
				super.onBackPressed();
			}
		}

		private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			@SuppressLint("SimpleDateFormat")
			public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
				
				
				// Builds a 0-based-month string and parses it only as a check. The parsed value is
				// discarded and a ParseException is only printed.
				String exd=selectedYear+"-"+(selectedMonth)+"-"+(selectedDay);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
				
			        try{
			        sdf.parse(exd);
			        }catch(ParseException e)
			        {
			       e.printStackTrace();
					}
				
				// DatePicker months are 0-based, so 1 is added for the stored and shown text.
				int temp_month=selectedMonth+1;
				
				d=selectedYear + "-" + (temp_month) + "-"
						+ selectedDay;
					
				// Same parts in day-month-year order; for example, selectedDay 5 and month index 2
				// give "5-3-<year>".
				date_show = selectedDay + "-" + (temp_month) + "-" + selectedYear;
				
				nextdate.setText(date_show);
				
			}
		};

}

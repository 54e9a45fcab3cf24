/*
 * Shows one employee's work totals for a chosen date range. The start and end buttons open date
 * pickers. Their listeners store the picked day as a day-month-year string in static fields and
 * show it on the button. When a network is available, the submit button runs GetAllWork, which
 * posts the employee id from the "message" preferences and the two stored dates to the work-report
 * URL. If the reply holds a "success" array, the seven counts of its first element fill the text
 * views; any other reply is reported by a toast.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.adapter.ListViewAdapter;
import com.syvono.model.Distributor;
import com.syvono.model.Farmer;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class WorkReportEmp extends SherlockFragment {
	
	 static final int DATE_DIALOG_ID = 999;
	 public String sel_dis;
	 public String sel_emp;
	 public String sel_month;
	 public String sel_year;
	 private String sendStatus="";
	 public String category_tag;
	 public String sel_category;
	 
	 
	 /**
	  * Index 0 holds a prompt, so each month name sits at its 1-based month number; "January" is
	  * at index 1.
	  */
	 String[] months = {"Select Month", "January", "February", "March","April", "May", "June", "July", "August", "September","October", "November","December" };
	 String[] years = {"Select Year", "2015","2016"};

	
	private List<NameValuePair> nameValuePairs;
	static ArrayAdapter<String> adapter_sp,adapter_sp_emp,adapter_sp_dis,adapter_sp_year;
	private String empInchargeId,empDistributorId;
	String empId;
	public static ArrayList<Distributor> distributeList;
	String distributerId;
	private EditText search;
	/**
	 * These are static, so they are shared by every instance of this fragment and outlive a
	 * recreated view; the task sends whatever the pickers last stored.
	 */
	public static String date,sel_date,d,date_show_end,date_show_start;
	String inchargeId;
	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList;
	Button btn_start_date,btn_end_date,btn_submit;

	

	
	private String status ="";
	ListViewAdapter adapter;
	
	/**
	 * current_month is 1-based (1..12), unlike the zero-based month_show below.
	 */
	int current_month,current_year;
	private int year_show,month_show,day_show;
	
	String[] dis_id,dis_name,emp_id,emp_name;
	String[] survey,design,papaer,ho,tpa,ho_hactor,tpa_hactor,srno,work_date,work_detail,work_id,work_remark,work_time;
	TextView txt_survey,txt_design,txt_paper,txt_ho,txt_tpa,txt_ho_hactor,txt_tpa_hactor;
	

	// Navigates back from the action bar
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{ 
		// Pops this fragment off the back stack if any entry exists, otherwise hands the back
		// action to the activity; returning false reports the item as not consumed.
		if (getFragmentManager().getBackStackEntryCount() > 0) 
		{ 
			getFragmentManager().popBackStack(); 
		} 
		else
		{ 
			// close
			super.getActivity().onBackPressed(); 
		} 
		return false; 
	} 
	// Navigates back: pops the fragment back stack or closes the activity
	@SuppressLint("NewApi")
	public void onBackPressed() 
	{ 

		// Fragment has no framework onBackPressed, so this runs only when some caller invokes it
		// directly.
		if (getFragmentManager().getBackStackEntryCount() > 0) 
		{ 
			getFragmentManager().popBackStack(); 
		} 
		else
		{ 
			// close
			super.getActivity().onBackPressed(); 
		} 
}

	
	@SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
    {
            // The container is passed only for layout parameters; false keeps the inflater from
            // attaching the view, which the fragment manager does itself.
            View v = inflater.inflate(R.layout.work_report_emp, container, false );

    		// Preferences file "message" in private mode (0); empId is the empty string if no
    		// value was saved.
    		SharedPreferences prefs = getActivity().getSharedPreferences("message", 0);

    		empId = prefs.getString("empId", "");
    		
    		
    		farmerStringList = new ArrayList<String>();

    		farmerList = new ArrayList<Farmer>();
        	

    		btn_start_date   = (Button)v.findViewById(R.id.btn_start_date);
    		btn_end_date   = (Button)v.findViewById(R.id.btn_end_date);
    		btn_submit   = (Button)v.findViewById(R.id.btn_submit);
    		txt_design   = (TextView)v.findViewById(R.id.txt_design);
    		txt_ho   = (TextView)v.findViewById(R.id.txt_ho);
    		txt_ho_hactor   = (TextView)v.findViewById(R.id.txt_ho_hactor);
    		txt_paper   = (TextView)v.findViewById(R.id.txt_paper);
    		txt_survey   = (TextView)v.findViewById(R.id.txt_survey);
    		txt_tpa   = (TextView)v.findViewById(R.id.txt_tpa);
    		txt_tpa_hactor   = (TextView)v.findViewById(R.id.txt_tpa_hactor);

		
		Calendar c = Calendar.getInstance();
		
		// Calendar.MONTH is zero-based, so March reads 2 and becomes 3 here.
		current_month= c.get(Calendar.MONTH) + 1;
		current_year= c.get(Calendar.YEAR);
		
		// Gives the month as unpadded text, e.g. "3" for March.
		sel_month = new StringBuilder().append(current_month).toString();
        sel_year = new StringBuilder().append(current_year).toString();
        

		

		// These seed both pickers with today; month_show stays zero-based because DatePickerDialog
		// expects zero-based months.
		final Calendar showCal = Calendar.getInstance();
		year_show  = showCal.get(Calendar.YEAR);
		month_show = showCal.get(Calendar.MONTH);
		day_show   = showCal.get(Calendar.DAY_OF_MONTH);
		

		btn_start_date.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				  // Both dialogs open on the date taken when the view was created, because the
				  // listeners never update year_show, month_show or day_show.
				  DatePickerDialog dialog = new DatePickerDialog(
						WorkReportEmp.this.getActivity(), datePickerListener1,
						 year_show ,  month_show,
						 day_show);
				  dialog.show();
				}
			});
		btn_end_date.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				  DatePickerDialog dialog = new DatePickerDialog(
						WorkReportEmp.this.getActivity(), datePickerListener2,
						 year_show ,  month_show,
						 day_show);
				  dialog.show();
				}
			});
		
		
		
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				
				
				// The task is started only when a network is reported; otherwise the user just
				// gets a toast.
				if (Utility.isNetworkAvailable(getActivity())) {
				    
				    // Above Honeycomb the task is put on the thread pool explicitly, so it does
				    // not wait behind other AsyncTasks on the default serial executor; older
				    // levels use plain execute().
				    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) 
				    {
				    	GetAllWork getAllwork =  new GetAllWork();
				    	getAllwork.execute() ;
					   
				    } else {
				    	
				        GetAllWork getAllwork =  new GetAllWork();
				    	getAllwork.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR) ;
				    }
				    
				} 
				else
				{
			      //inform the user about the Internet Connection
					Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
				}
				
				
				
			}
		});
		
		

		
        
            return v;
    }

	//******************* Date Picker 1**********************

	 private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() 
		{
	 
		
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) 
		{
			
			 // Builds an unpadded date such as "2016-3-7"; parsing it with yyyy-MM-dd accepts
			 // single digits, and formatting it back pads it, so d becomes "2016-03-07".
			 String exd = new StringBuilder().append(selectedYear).append("-").append(selectedMonth+1).append("-").append(selectedDay).toString();
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			 SimpleDateFormat nsdf= new SimpleDateFormat("dd-MM-yyyy");
			 Date currentDt = null;
			    try {
			        currentDt = sdf.parse(exd);
			    } catch (ParseException e) {
			        e.printStackTrace();
			    }

			    // d is shared with the end-date listener, so it holds whichever date was picked
			    // last.
			    d = sdf.format(currentDt);	 
			    
				int temp_month = selectedMonth + 1;

			    
				// This unpadded day-month-year form, e.g. "7-3-2016", is what the task sends as
				// start_date; d is not sent.
				date_show_start = new StringBuilder().append(selectedDay).append("-").append(temp_month).append("-")
				  .append(selectedYear).toString();
				
				Toast.makeText(getActivity(), date_show_start, Toast.LENGTH_LONG).show();
				btn_start_date.setText(date_show_start);
				
			  
		}
	};
	//******************* Date Picker 2**********************

	 private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() 
		{
	 
		
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) 
		{
			
			 // Same steps as the start picker, except the result goes to date_show_end and the end
			 // button.
			 String exd = new StringBuilder().append(selectedYear).append("-").append(selectedMonth+1).append("-").append(selectedDay).toString();
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			 SimpleDateFormat nsdf= new SimpleDateFormat("dd-MM-yyyy");
			 Date currentDt = null;
			    try {
			        currentDt = sdf.parse(exd);
			    } catch (ParseException e) {
			        e.printStackTrace();
			    }

			    d = sdf.format(currentDt);	 
			    
				int temp_month = selectedMonth + 1;

			    
				// For 7 March 2016 the end date becomes "7-3-2016", matching the start-date format
				// the server receives.
				date_show_end = new StringBuilder().append(selectedDay).append("-").append(temp_month).append("-")
				  .append(selectedYear).toString();
				
				Toast.makeText(getActivity(), date_show_end, Toast.LENGTH_LONG).show();
				btn_end_date.setText(date_show_end);
				
			  
		}
	};

	     /*  ***************** Retrieve the employee work report   *****************************      */
			
			class GetAllWork extends AsyncTask<String, Void, String> 
			{
				    /**
				     * doInBackground returns null, so onPostExecute reads the reply from this
				     * field rather than from its parameter. It starts as "", so after a failed
				     * request neither marker matches and the "Error ..." toast appears.
				     */
				    String textResult = "";
				    private ProgressDialog dialog = null;
	
				    @Override
				    protected void onPreExecute() 
				    {
				        // The dialog cannot be cancelled, so it blocks the screen until
				        // onPostExecute dismisses it.
				        dialog = new ProgressDialog(getActivity());
				        dialog.setTitle("");
				        dialog.setMessage("Please Wait");
				        dialog.setIndeterminate(true);
				        dialog.setCancelable(false);
				        dialog.show();
				    }
				
				
				    
				    @Override
				    protected String doInBackground(String... params) 
				    {
				        // A new client is made for each run and shut down in the finally block, so
				        // no connection outlives the request.
				        HttpClient httpclient = new DefaultHttpClient();
				        try 
				        {
				        	
				            HttpPost httppost = new HttpPost(Constants.URL_GET_WORK_REPORT_EMP);
				            // The field is rebuilt on every run, so parameters from an earlier
				            // submit are not carried over.
				            nameValuePairs = new ArrayList<NameValuePair>();
				        	
				            nameValuePairs.add(new BasicNameValuePair("empid", empId));
				            // Both dates go out exactly as the pickers formatted them,
				            // day-month-year without zero padding.
				            nameValuePairs.add(new BasicNameValuePair("start_date", date_show_start));
				            nameValuePairs.add(new BasicNameValuePair("end_date", date_show_end));
				            
				            
				            // Sends the three pairs as an application/x-www-form-urlencoded POST
				            // body.
				            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				            HttpResponse response = httpclient.execute(httppost);
				            ResponseHandler<String> handler = new BasicResponseHandler();
				            // BasicResponseHandler returns the body for 2xx statuses and throws
				            // HttpResponseException for status 300 or above; the catch blocks
				            // below then leave textResult as "".
				            textResult = handler.handleResponse(response);
				        } 
				        catch (ClientProtocolException e) 
				        {
				            e.printStackTrace();
				        } 
				        catch (IOException e) 
				        {
				            e.printStackTrace();
				        } 
				        catch (Exception e) 
				        {
				            e.printStackTrace();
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
						// Returns early if the fragment is detached, because the toasts and dialog
						// below need an activity.
						if (getActivity() == null) {
							return;
						}
				    	   farmerList.clear();
			    	       farmerStringList.clear();
				   	
				   	    // A substring test on the raw text picks the branch: a body holding
				   	    // {"success" is parsed, one holding {"fail" means no data, and anything
				   	    // else is an error.
				   	    if(textResult.contains("{\"success\"")){
				           
				            try {
				            	JSONObject jsonReponse = new JSONObject(textResult);
				            	
				                // getJSONArray throws JSONException if "success" is missing or not
				                // an array, which lands in the catch and shows "There is Problem".
				                JSONArray semValue = jsonReponse.getJSONArray("success");
				                if (semValue != null) {
				                	
				                	
				                	// One slot per returned record in each parallel array, so
				                	// index i in every array refers to the same record.
				                	survey   = new String[semValue.length()];
									design   = new String[semValue.length()];
									papaer   = new String[semValue.length()];
									ho   = new String[semValue.length()];
									tpa   = new String[semValue.length()];
									ho_hactor   = new String[semValue.length()];
									tpa_hactor   = new String[semValue.length()];

				                	
				                    // getString throws if any record lacks one of the seven keys,
				                    // so one incomplete record aborts the whole parse.
				                    for (int i = 0; i < semValue.length(); i++) {
				                        JSONObject c = semValue.getJSONObject(i);

				                 
				                        survey[i]= new String();
				                        survey[i] = c.getString("Survey").toString();
				                        
				                        design[i]= new String();
				                        design[i] = c.getString("Design").toString();
				                        
				                        papaer[i]= new String();
				                        papaer[i] = c.getString("Paper").toString();
				                        
				                        ho[i]= new String();
				                        ho[i] = c.getString("HO").toString();
				                        
				                        tpa[i]= new String();
				                        tpa[i] = c.getString("TPA").toString();
				                        
				                        ho_hactor[i]= new String();
				                        ho_hactor[i] = c.getString("HO_Hactor").toString();
				                        
				                        tpa_hactor[i]= new String();
				                        tpa_hactor[i] = c.getString("TPA_Hactor").toString();
				                        
				                        

				                    }
				                    // Only the first record is displayed; an empty array shows the
				                    // "no Farmer Name" toast instead.
				                    if(survey.length != 0)
									{
				                    	txt_survey.setText(survey[0].toString());
				                    	txt_design.setText(design[0].toString());
				                    	txt_paper.setText(papaer[0].toString());
				                    	txt_ho.setText(ho[0].toString());
				                    	txt_tpa.setText(tpa[0].toString());
				                    	txt_ho_hactor.setText(ho_hactor[0].toString());
				                    	txt_tpa_hactor.setText(tpa_hactor[0].toString());
										
									} else
									{
										Toast.makeText(getActivity(),
												"There is no Farmer Name", Toast.LENGTH_SHORT).show();
									}
				                } else {
				                	
									Toast.makeText(getActivity(),
											"There is Problem", Toast.LENGTH_SHORT).show();
				                
				                }
				            } catch (JSONException e) {
								Toast.makeText(getActivity(),
										"There is Problem", Toast.LENGTH_LONG).show();

				                e.printStackTrace();
			
				            }
				        }
				        else if(textResult.contains("{\"fail\""))
				        {
							Toast.makeText(getActivity(),
									"No data found...", Toast.LENGTH_SHORT).show();
				        	
				        }
				        else
				        {
							Toast.makeText(getActivity(),
									"Error ...", Toast.LENGTH_SHORT).show();
				        }
				        

				        // After the early return above, every branch reaches this dismiss,
				        // including the JSON error path.
				        dialog.dismiss();
				    }
			}
}

/*
 * Shows a per-dealer report of targets and achievements, fetched from a web service for the
 * incharge id kept in the "incharge" preferences. onCreate reads the intent extras, sets a default
 * date range and financial-year key, and starts GetDealerReport. The date-range dialog and the
 * year picker rewrite the shared fields FromDate, ToDate and Year, then start a fresh fetch.
 * GetDealerReport clears list_dealer, sends those fields, fills the list from the JSON "success"
 * array off the UI thread, and binds a DealerListAdapter. Tapping a row's target, yearly
 * achievement or today's achievement opens Activity_Farmer_Report for that dealer.
 */
package com.syvono.incharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvono.its.R;
import com.syvono.model.Model_Dealer_Report;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Dealer_Report extends Activity{

	/**
	 * FromDate and ToDate hold the range, and Year holds the "12-12-<start year>" key sent as
	 * sel_fyear. GetDealerReport.onPreExecute reads all three, so they must be set before each
	 * execute.
	 */
	String FromDate, ToDate, Year, category, category1, inchargeId, CurrentYear,type;
	/**
	 * The calendar is read once, when the activity is built. mMonth is zero-based, and every
	 * DatePickerDialog here opens on this creation date rather than on the last picked date.
	 */
	Calendar c = Calendar.getInstance();
	int mYear = c.get(Calendar.YEAR); 
	int mMonth = c.get(Calendar.MONTH);
	int mDay = c.get(Calendar.DATE);
	
	// Month in which the financial year starts
	private int yr = 4; 

	TextView text_fromdate, text_todate, tv_date, tv_year, tv_type;
	Button btn_date, btn_year;
	ListView lv_report;
	DealerListAdapter adapter_dealer;
	/**
	 * Shared by the background task, which fills it, the adapter, which shows it, and the row
	 * click handlers, which index into it by position.
	 */
	ArrayList<Model_Dealer_Report> list_dealer = new ArrayList<Model_Dealer_Report>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealer_report);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// category is sent as the "category" request value and forwarded as "type" to the farmer
		// report. category1 is shown as the header and forwarded as "type1".
		category = getIntent().getStringExtra("category");
		category1 = getIntent().getStringExtra("category1");
		type = getIntent().getStringExtra("type");
		
		SharedPreferences sp = getSharedPreferences("incharge", 0);
		// Falls back to an empty string when no id has been stored.
		inchargeId = sp.getString("empInchargeId", "");
		
		tv_year = (TextView)findViewById(R.id.txt_year);
		tv_date = (TextView)findViewById(R.id.txt_fromdatetodate);
		tv_type = (TextView)findViewById(R.id.textView1);
		
		tv_type.setText(category1);
		
		btn_date = (Button)findViewById(R.id.btn_date);
		btn_year = (Button)findViewById(R.id.btn_year);
		
		lv_report = (ListView) findViewById(R.id.listview);
		
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy");
	    String current_year = df1.format(c.getTime());
		
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		// ToDate starts as today in dd-MM-yyyy, while FromDate is a fixed start, so the first
		// fetch covers everything from that start up to today.
		ToDate = df.format(c.getTime());
		FromDate = "01-01-2015";
		CurrentYear = df.format(c.getTime());
		
		tv_date.setText(FromDate+" to "+ToDate);
		
		SimpleDateFormat dfyear = new SimpleDateFormat("MM");
		// Year briefly holds the two-digit current month ("01" to "12") and is overwritten below
		// with the financial-year key.
		Year = dfyear.format(c.getTime());
		
		String yer = null;
		
		Log.d("year", Year);
		// Maps the current month to the start year of its financial year, which begins in month
		// yr. Example: in March (3 < 4) of year N, Year becomes "12-12-" + (N-1) and the label
		// reads "(N-1)-N". From April onward, the start year is N itself.
		if(yr == Integer.parseInt(Year))
		{
			Year = "12-12-"+current_year;
			yer = String.valueOf(current_year);
			
		}
		else if(yr > Integer.parseInt(Year))
		{
			Year = "12-12-"+String.valueOf(Integer.parseInt(current_year) -1 );
			yer = String.valueOf(Integer.parseInt(current_year)-1);
		}
		else if( yr < Integer.parseInt(Year))
		{
			Year = "12-12-"+current_year;
			yer = String.valueOf(current_year);
		}
		// yer is never null here, because the three comparisons cover every month.
		tv_year.setText(yer+ "-" +String.valueOf(Integer.parseInt(yer)+1));
		
		// The initial fetch runs only after every request field above has been set.
		new GetDealerReport().execute();
		
		btn_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// The range dialog cannot be dismissed by touching outside it, so it ends only
				// through OK or Cancel.
				final Dialog dialog = new Dialog(Activity_Dealer_Report.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.raw_incahrge_my_report);
				dialog.setCancelable(false);
				
				text_fromdate = (TextView)dialog.findViewById(R.id.txt_fromdate);
				text_todate = (TextView)dialog.findViewById(R.id.txt_todate);
				
				text_fromdate.setText(FromDate);
				text_todate.setText(ToDate);
				// The pickers write FromDate and ToDate directly, so the values from before the
				// dialog opened are kept for Cancel to restore.
				final String prevFromDate = FromDate;
				final String prevToDate = ToDate;
				
				Button btn_fromdate = (Button)dialog.findViewById(R.id.btn_fromdate);
				Button btn_todate = (Button)dialog.findViewById(R.id.btn_todate);
				Button btn_ok = (Button)dialog.findViewById(R.id.btn_ok);
				Button btn_cancel = (Button)dialog.findViewById(R.id.btn_cancel);
				
				btn_fromdate.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						FromDateDialog();
					}
				});
				
				btn_todate.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						ToDateDialog();
					}
				});
				
				btn_ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						dialog.dismiss();
						// The label here uses "-" as the separator, whereas onCreate wrote " to ".
						tv_date.setText(FromDate+"-"+ToDate);
						
						// An AsyncTask instance can execute only once, so each refresh builds a
						// new one.
						new GetDealerReport().execute();

						Toast.makeText(getApplicationContext(), "FromDate : "+FromDate+" to ToDate "+ToDate , Toast.LENGTH_SHORT).show();
					}
				});
				
				btn_cancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						// Undoes any dates picked while the dialog was open, so the fields match
						// the list that is still showing.
						FromDate = prevFromDate;
						ToDate = prevToDate;
						dialog.dismiss();
					}
				});
				
				dialog.show();
			}
		});
		
		btn_year.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				YearDialog();
			}
		});
	}
	
	// For Year Wise Date
		public void YearDialog() 
		{
			// Only the month and year of the picked date matter. They are turned into a
			// financial-year start, which is stored in Year, and then a refetch runs.
			OnDateSetListener mDateSetListener = new OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) 
				{
					
					String abc = null;
					
					// monthOfYear is zero-based, hence the +1. Example: picking February (1+1 = 2
					// < 4) of year N gives Year "12-12-(N-1)" and the label "(N-1)-N".
					if(yr == (monthOfYear+1) )
					{
						Log.d("Yearwise Date1", "12-12-"+String.valueOf(year));
						Year = "12-12-"+String.valueOf(year);
						
						abc = String.valueOf(year);
					}
					else if( yr > (monthOfYear+1) )
					{
						Log.d("Yearwise Date1", "12-12-"+String.valueOf(year));
						Year = "12-12-"+String.valueOf(year-1);
						
						// The decrement makes CurrentYear and the label below use the start year
						// and not the picked year. The log line above still prints the picked
						// year.
						year--;
						abc = String.valueOf(year);
					}
					else if( yr <  (monthOfYear+1))
					{
						Log.d("Yearwise Date1", "12-12-"+String.valueOf(year));
						Year = "12-12-"+String.valueOf(year);
						
						abc = String.valueOf(year);
					}
					// CurrentYear is set from the start year, but the request built by
					// GetDealerReport does not include it.
					CurrentYear = "01-01-"+String.valueOf(year);
					tv_year.setText(String.valueOf(abc)+"-"+String.valueOf(Integer.parseInt(abc)+1));
					
					new GetDealerReport().execute();
					
					Toast.makeText(getApplicationContext(), "You select years of "+abc+"-"+String.valueOf(Integer.parseInt(abc)+1), Toast.LENGTH_LONG).show();
				   
				}
			};
			
			DatePickerDialog dpDialog = new DatePickerDialog(this, mDateSetListener, mYear,mMonth, mDay);
			dpDialog.show();
		}

		// Display FromDate dialog
		public void FromDateDialog() 
		{
			OnDateSetListener mDateSetListener = new OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) 
				{
					// Writes both the dialog label and the shared field. The parts are not
					// zero-padded, so the 5th of March of year N becomes "5-3-N", not the
					// "dd-MM-yyyy" form of the defaults.
					text_fromdate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
					FromDate = dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
				}
			};
			DatePickerDialog dpDialog = new DatePickerDialog(this, mDateSetListener, mYear,mMonth, mDay);
			dpDialog.show();
		}

		// Display ToDate dialog
		public void ToDateDialog() 
		{
			OnDateSetListener mDateSetListener = new OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) 
				{
						text_todate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
						// Same format as the from-date. text_todate belongs to the open range
						// dialog, which is the only place this picker is started from.
						ToDate = dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
				}
			};
			DatePickerDialog dpDialog = new DatePickerDialog(this, mDateSetListener, mYear,mMonth, mDay);
			dpDialog.show();
		}
		
		@Override
	    @SuppressLint("NewApi")
		public boolean onOptionsItemSelected(MenuItem item) 
		{
	        switch (item.getItemId()) 
	        {
	        // The action-bar up button behaves the same as the back key.
	        case android.R.id.home:
	        	super.onBackPressed();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	        }
		}
		@Override
	    @SuppressLint("NewApi")
	    public void onBackPressed() 
	    {
			super.onBackPressed();
	    }
		
		/**
		 * Each execution rebuilds the list from scratch using the shared date and year fields.
		 */
		public class GetDealerReport extends AsyncTask<String, String, String>
		{
			private ProgressDialog pdialog;
			JSONParser jsonParser = new JSONParser();
			/**
			 * This list belongs to one task instance, and every refresh uses a new instance, so
			 * parameters never pile up across requests.
			 */
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				// The list is emptied and detached from the ListView on the UI thread, before
				// doInBackground adds rows to it off that thread.
				list_dealer.clear();
				lv_report.setAdapter(null);
				
				pdialog = new ProgressDialog(Activity_Dealer_Report.this);
				pdialog.setMessage("Please wait..");
				pdialog.setCancelable(false);
				pdialog.show();
				
				// The values are captured on the UI thread at start, so date changes made after
				// this point do not affect this request.
				params.add(new BasicNameValuePair("first_date", FromDate));
				params.add(new BasicNameValuePair("last_date", ToDate));
				params.add(new BasicNameValuePair("sel_fyear", Year));
				params.add(new BasicNameValuePair("inchargeid", inchargeId));
				params.add(new BasicNameValuePair("category", category));
				params.add(new BasicNameValuePair("type", type));
			}
			
			@Override
			protected String doInBackground(String... param) 
			{
				try{
					
					// A null response skips parsing and leaves the list empty, so an empty list
					// gets bound.
					String json = jsonParser.makeServiceCall(Constants.URL_Dealer_Report, 2, params);
					if (json != null)
					{
						JSONObject jobj = new JSONObject(json);
						// A missing "success" key or any missing field throws, and the catch below
						// only prints it. Rows parsed before the failure stay in the list and are
						// shown.
						JSONArray jarray = jobj.getJSONArray("success");
						
						for(int i=0; i<jarray.length();i++)
						{
							JSONObject jsonObject = jarray.getJSONObject(i);
							
							Model_Dealer_Report dealer_Report = new Model_Dealer_Report();
							dealer_Report.setDealerid(jsonObject.getString("distibutor_id"));
							dealer_Report.setDealername(jsonObject.getString("distibutor_name"));
							dealer_Report.setDealertarget(jsonObject.getString("tpa_target"));
							dealer_Report.setDealerachive(jsonObject.getString("achive_tpa_inward_yearly"));
							dealer_Report.setDealertodayachiev(jsonObject.getString("achive_tpa_inward_today"));
							
							list_dealer.add(dealer_Report);
						}
						
					}
					
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				
				return null;
			}
			
			@Override
			protected void onPostExecute(String result) 
			{
				super.onPostExecute(result);
				
				if(pdialog.isShowing())
				{
					// An IllegalArgumentException from dismiss is caught so it cannot stop the
					// list from being bound below.
					try {
						pdialog.dismiss();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
				
				try
				{
					// The new adapter wraps the same list_dealer object, so the rows and the click
					// handlers read the same data.
					adapter_dealer = new DealerListAdapter(Activity_Dealer_Report.this, list_dealer);
					lv_report.setAdapter(adapter_dealer);
				}catch(Exception e)
				{
					Log.d("No Record Found", "No Record Found...");
				}
				
			}
			
		}
		
		/**
		 * Binds each Model_Dealer_Report to a raw_dealer_report row. Three of the row's cells open
		 * the farmer report for that dealer.
		 */
		public class DealerListAdapter extends BaseAdapter 
		{
		    Context mContext;
		    LayoutInflater inflater;
		    private ArrayList<Model_Dealer_Report> arraylist;

		    public DealerListAdapter(Activity_Dealer_Report context, ArrayList<Model_Dealer_Report> list_dealer) 
		    {
		        mContext = context;
		        inflater = LayoutInflater.from(mContext);
		        this.arraylist = list_dealer;
		    }

		    protected class ViewHolder 
		    {
		        TextView name, target, achiev, todayachiev;
		        RelativeLayout rl;
		    }

		    @Override
		    public int getCount() 
		    {
		        return arraylist.size();
		    }

		    @Override
		    public Model_Dealer_Report getItem(int position) 
		    {
		        return arraylist.get(position);
		    }

		    @Override
		    public long getItemId(int position) 
		    {
		        return position;
		    }

		    @SuppressLint("InflateParams")
			@Override
		    public View getView(final int position, View view, ViewGroup parent)
		    {
		        final ViewHolder holder;
		        // Inflated rows are reused through the ViewHolder stored as the view's tag, which
		        // avoids repeated findViewById calls.
		        if (view == null) 
		        {
		            holder = new ViewHolder();
		            view = inflater.inflate(R.layout.raw_dealer_report, null);
		            
		            holder.name = (TextView) view.findViewById(R.id.txt_dealername);
		            holder.target = (TextView) view.findViewById(R.id.txt_dealertarget);
		            holder.achiev = (TextView) view.findViewById(R.id.txt_dealerachiev);
		            holder.todayachiev = (TextView) view.findViewById(R.id.txt_dealertodayachiev);
		            holder.rl = (RelativeLayout)view.findViewById(R.id.rl1);
		            
		            view.setTag(holder);
		            
		        } 
		        else 
		        {
		            holder = (ViewHolder) view.getTag();
		        }
		        
		     // Set the results into TextViews
		        holder.name.setText(arraylist.get(position).getDealername());
		        holder.target.setText(arraylist.get(position).getDealertarget());
		        holder.achiev.setText(arraylist.get(position).getDealerachive());
		        holder.todayachiev.setText(arraylist.get(position).getDealertodayachiev());
		        
		        // The listeners are set again on every bind, so a recycled row always captures its
		        // current position and not an earlier one.
		        holder.target.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Model_Dealer_Report dealer_Report = list_dealer.get(position);
						
						Intent intent = new Intent(Activity_Dealer_Report.this, Activity_Farmer_Report.class);
						intent.putExtra("dealerId", dealer_Report.getDealerid());
						intent.putExtra("dealername", dealer_Report.getDealername());
						intent.putExtra("type", category);
						intent.putExtra("type1", category1);
						// The "category" extra tells the farmer report which figure was tapped:
						// "target", "achieve_yearly" or "achieve_today".
						intent.putExtra("category", "target");
						startActivity(intent);
					}
				});
		        
		        holder.achiev.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Model_Dealer_Report dealer_Report = list_dealer.get(position);
						
						Intent intent = new Intent(Activity_Dealer_Report.this, Activity_Farmer_Report.class);
						intent.putExtra("dealerId", dealer_Report.getDealerid());
						intent.putExtra("dealername", dealer_Report.getDealername());
						intent.putExtra("type", category);
						intent.putExtra("type1", category1);
						intent.putExtra("category", "achieve_yearly");
						startActivity(intent);
					}
				});
		        
		        holder.todayachiev.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Model_Dealer_Report dealer_Report = list_dealer.get(position);
						
						Intent intent = new Intent(Activity_Dealer_Report.this, Activity_Farmer_Report.class);
						intent.putExtra("dealerId", dealer_Report.getDealerid());
						intent.putExtra("dealername", dealer_Report.getDealername());
						intent.putExtra("type", category);
						intent.putExtra("type1", category1);
						intent.putExtra("category", "achieve_today");
						startActivity(intent);
					}
				});
		        
		        return view;
		    }
		}
}

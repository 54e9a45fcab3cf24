/*
 * Shows a per-dealer report of complete, pending and long-pending counts for the signed-in
 * incharge, fetched from a web service and listed row by row. The screen first works out a date
 * range and a year label, then starts GetDealerReport. That task reads the fields FromDate,
 * ToDate, Year, inchargeId, category and type, fills the shared list_dealer and binds it through
 * DealerListAdapter. The date dialog, the year picker and each row tap either rerun the task with
 * changed fields or open Activity_Farmer_Pending_Report for one dealer and one status.
 */
package com.syvono.incharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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

public class Activity_Dealer_Pending_Report extends Activity{
	
	ListView lv_report;
	/**
	 * Shared by the task, which clears and fills it, and by the adapter, which keeps a reference
	 * to this same list rather than a copy.
	 */
	ArrayList<Model_Dealer_Report> list_dealer=new ArrayList<Model_Dealer_Report>();
	DealerListAdapter adapter_dealer;
	Button btn_date,btn_year;
	TextView tv_year,tv_date,text_fromdate,text_todate,tv_category;
	/**
	 * Date strings are kept as day-month-year text and sent to the server exactly as stored; Year
	 * holds a string of the form 12-12- followed by a four-digit year.
	 */
	String inchargeId,category,category1,ToDate,FromDate,Year,type,CurrentYear;

	/**
	 * The calendar is read once at creation, so mYear, mMonth and mDay are the defaults every date
	 * picker opens on.
	 */
	Calendar c= Calendar.getInstance();
	int mYear = c.get(Calendar.YEAR);
	int mMonth = c.get(Calendar.MONTH);
	int mDay = c.get(Calendar.DAY_OF_MONTH);
	// month from which the selected year range is counted
	private int yr=4;
	private ProgressDialog loadingDialog;
	private boolean destroyed;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealer_pending_report);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// category is sent to the server as the report filter and later forwarded to the farmer
		// screen as its type; category1 is only shown as the heading and passed on unchanged.
		category=getIntent().getStringExtra("category");
		
		category1=getIntent().getStringExtra("category1");
		
		type=getIntent().getStringExtra("type");
		
		SharedPreferences spref=getSharedPreferences("incharge", MODE_PRIVATE);
		// An empty string is sent as the incharge id when nothing was saved under this key.
		inchargeId=spref.getString("empInchargeId", "");
		
		tv_year=(TextView)findViewById(R.id.txt_year);
		tv_date=(TextView)findViewById(R.id.txt_fromdatetodate);
		tv_category=(TextView)findViewById(R.id.textView1);
		
		btn_date=(Button)findViewById(R.id.btn_date);
		btn_year=(Button)findViewById(R.id.btn_year);
		
		lv_report=(ListView)findViewById(R.id.listview);
		
		SimpleDateFormat df1=new SimpleDateFormat("yyyy");
		String current_year=df1.format(c.getTime());
		
		SimpleDateFormat df=new SimpleDateFormat("dd-MM-yyyy");
		ToDate=df.format(c.getTime());
		// The range starts at this fixed day, while ToDate is today, so the first load covers
		// everything up to now.
		FromDate="01-01-2015";
		CurrentYear=df.format(c.getTime());
		
		tv_date.setText(FromDate+" to "+ToDate);
		tv_category.setText(category1);
		
		// Year briefly holds the two-digit month here; it is parsed and then replaced by the
		// branch below.
		SimpleDateFormat dfyear=new SimpleDateFormat("MM");
		Year=dfyear.format(c.getTime());
		Log.d("year", Year);
		String abc = null;
		
		// Picks the starting year of the range from the current month against yr. For example, in
		// month 03 yr 4 is greater, so the previous year is chosen and the label reads previous
		// year to current year; in months 04 to 12 the current year is used.
		if (yr==Integer.parseInt(Year))
		{
			Log.d("Yearwise Date", "12-12-2017");
			
	        	Year="12-12-"+current_year;
	        	abc=String.valueOf(current_year);
	        }
	        else if(yr>Integer.parseInt(Year))
	        {	
	        	Log.d("Yearwise Date", "12-12-2016");
	        	Year="12-12-"+String.valueOf(Integer.parseInt(current_year)-1);
	        	abc=String.valueOf(Integer.parseInt(current_year)-1);
	        }
	        else if(yr<Integer.parseInt(Year))
	        {	
	        	Log.d("Yearwise Date", "12-12-2017");
	        	Year="12-12-"+current_year;
	        	abc=String.valueOf(current_year);
	        }
	        // abc is set by exactly one branch, since equal, greater and less cover every month,
	        // so parseInt here always gets a year.
	        tv_year.setText(abc+"-"+String.valueOf(Integer.parseInt(abc)+1));
		// The first load runs as soon as the fields above are set; a later load starts only from
		// the OK button or the year picker.
		new GetDealerReport().execute();
		
		btn_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// A fresh dialog is built on each tap, so text_fromdate and text_todate always
				// point at the views of the dialog currently shown.
				final Dialog dialog=new Dialog(Activity_Dealer_Pending_Report.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.raw_incahrge_my_report);
				dialog.setCancelable(false);
				
				text_fromdate=(TextView)dialog.findViewById(R.id.txt_fromdate);
				text_todate=(TextView)dialog.findViewById(R.id.txt_todate);
				
				text_fromdate.setText(FromDate);
				text_todate.setText(ToDate);
				// FromDateDialog and ToDateDialog write the shared fields as soon as a date is
				// picked, so these copies are what Cancel restores.
				final String prevFromDate = FromDate;
				final String prevToDate = ToDate;
				
				Button btn_fromdate=(Button)dialog.findViewById(R.id.btn_fromdate);
				Button btn_todate=(Button)dialog.findViewById(R.id.btn_todate);
				Button btn_ok=(Button)dialog.findViewById(R.id.btn_ok);
				Button btn_cancel=(Button)dialog.findViewById(R.id.btn_cancel);
				
				btn_fromdate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FromDateDialog();
					}
				});
				btn_todate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToDateDialog();
					}
				});
				btn_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The label uses a plain dash here, while onCreate wrote the word to
						// between the dates.
						tv_date.setText(FromDate+"-"+ToDate);
						new GetDealerReport().execute();
						Toast.makeText(getApplicationContext(), "FromDate : "+FromDate+" to ToDate "+ToDate, Toast.LENGTH_SHORT).show();
					}
				});
				btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FromDate = prevFromDate;
						ToDate = prevToDate;
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		
		btn_year.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YearDialog();
			}
		});
		
		// Row taps do nothing; navigation happens through the count cells bound in
		// DealerListAdapter.
		lv_report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Set before the dialog is dismissed so a task that finishes later sees it in
		// onPostExecute and leaves the views alone.
		destroyed=true;
		if (loadingDialog!=null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Opens a full date picker, but only the chosen month and year matter: they are compared with
	 * yr the same way as in onCreate, and the report is then reloaded for the resulting year.
	 */
	public void YearDialog()
	{
		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() 
		{
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				String abc= null;
				
				// monthOfYear counts from 0, hence the +1. Choosing month 2, which arrives as 1,
				// gives 2 below yr 4, so year is decremented and the label shows year-1 to year.
				if (yr==monthOfYear+1)
		        {
					Log.d("Yearwise Date1", "12-12-"+String.valueOf(year));
		        	Year="12-12-"+String.valueOf(year);
		        	abc=String.valueOf(year);
		        }
		        else if(yr>monthOfYear+1)
		        {
		        	Log.d("Yearwise Date1", "12-12-"+String.valueOf(year));
		        	Year="12-12-"+String.valueOf(year-1);
		        	year--;
		        	abc=String.valueOf(year);
		        }
		        else if(yr<monthOfYear+1)
		        {
		        	Log.d("Yearwise Date1", "12-12-"+String.valueOf(year));
		        	Year="12-12-"+String.valueOf(year);
		        	abc=String.valueOf(year);
		        }
		        // Written after the decrement, so it carries the range's starting year.
		        CurrentYear="01-01-"+year;
		        tv_year.setText(abc+"-"+String.valueOf(Integer.parseInt(abc)+1));
				new GetDealerReport().execute();
				Toast.makeText(getApplicationContext(), "You select years of "+abc+"-"+String.valueOf(Integer.parseInt(abc)+1), Toast.LENGTH_LONG).show();
			}
		};
		
		DatePickerDialog dpDialog=new DatePickerDialog(this, listener, mYear, mMonth, mDay);
		dpDialog.show();
	}
	
	public void FromDateDialog()
	{
		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() 
		{
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				text_fromdate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
				// Month is written without zero padding, so a pick of the fifth of March becomes
				// 5-3 followed by the year, unlike the padded onCreate default.
				FromDate=dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
				
			}
		};
		
		DatePickerDialog dpDialog=new DatePickerDialog(this, listener, mYear, mMonth, mDay);
		dpDialog.show();
	}
	
	public void ToDateDialog()
	{
		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() 
		{
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				text_todate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
				ToDate=dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
			}
		};
		
		DatePickerDialog dpDialog=new DatePickerDialog(this, listener, mYear, mMonth, mDay);
		dpDialog.show();
	}
	/**
	 * Each execute runs a new instance, so params starts empty and is built from the fields as
	 * they are when the task starts, not when it finishes.
	 */
	public class GetDealerReport extends AsyncTask<String, String, String>
	{
		private ProgressDialog pdialog;
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		JSONParser jsonParser=new JSONParser();
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The list is emptied and unbound before the request so a reload never shows the
			// previous rows while new ones are added off the main thread.
			list_dealer.clear();
			lv_report.setAdapter(null);
			pdialog=new ProgressDialog(Activity_Dealer_Pending_Report.this);
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			// Only the latest task's dialog is remembered, and that is the one onDestroy
			// dismisses.
			loadingDialog=pdialog;
			
			params.add(new BasicNameValuePair("first_date", FromDate));
			params.add(new BasicNameValuePair("last_date", ToDate));
			params.add(new BasicNameValuePair("sel_fyear", Year));
			params.add(new BasicNameValuePair("inchargeid", inchargeId));
			params.add(new BasicNameValuePair("category", category));
			params.add(new BasicNameValuePair("type", type));
			Log.d("Year", Year);
		}
		@Override
		protected String doInBackground(String... param) 
		{
			try {
				
				// A null reply leaves the list empty, and the task still finishes normally,
				// showing no rows.
				String json=jsonParser.makeServiceCall(Constants.URL_Dealer_Pending_Report, 2, params);
				if(json!=null)
				{
					JSONObject jobject=new JSONObject(json);
					// Each element of the success array becomes one row. The server keys map to
					// the model so that target holds complete, achive holds pending and
					// todayachiev holds long pending, matching the category each cell sends on
					// tap.
					JSONArray jarray=jobject.getJSONArray("success");
					for(int i=0;i<jarray.length();i++)
					{
						JSONObject jsonObject=jarray.getJSONObject(i);
						Model_Dealer_Report dealer_Report=new Model_Dealer_Report();
						dealer_Report.setDealerid(jsonObject.getString("distibutor_id"));
						dealer_Report.setDealername(jsonObject.getString("distibutor_name"));
						dealer_Report.setDealertarget(jsonObject.getString("total_tpa_complete"));
						dealer_Report.setDealerachive(jsonObject.getString("total_tpa_pending"));
						dealer_Report.setDealertodayachiev(jsonObject.getString("total_tpa_long_pending"));
						list_dealer.add(dealer_Report);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// After the activity is gone its views and dialog must not be touched, so the result
			// is dropped.
			if (destroyed)
			{
				return;
			}
			if (pdialog.isShowing()) 
			{
				pdialog.dismiss();
			}
			try {
				// The adapter is rebuilt on every load but wraps the same list_dealer object each
				// time.
				adapter_dealer=new DealerListAdapter(Activity_Dealer_Pending_Report.this, list_dealer);
				lv_report.setAdapter(adapter_dealer);
			} catch (Exception e) {
				Log.d("No Record Found", "No Record Found...");
			}
		}
	}

	public class DealerListAdapter extends BaseAdapter
	{
		Context mContext;
		LayoutInflater inflater;
		private ArrayList<Model_Dealer_Report> arraylist;
		
		/**
		 * Keeps the given list itself, so it reflects any later clear or add on list_dealer.
		 */
		public DealerListAdapter(Activity_Dealer_Pending_Report context, ArrayList<Model_Dealer_Report> list_dealer) {
			mContext = context;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = list_dealer;
		}

		protected class ViewHolder
		{
			RelativeLayout rl;
			TextView name, target, achiev, todayachiev;
		}
		
		@Override
		public int getCount() {
			return arraylist.size();
		}

		@Override
		public Model_Dealer_Report getItem(int position) {
			return arraylist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams") 
		@Override
		public View getView(final int position, View view, ViewGroup parent) 
		{
			// Recycled rows reuse the holder stored in their tag, saving a fresh lookup of each
			// view on every scroll.
			ViewHolder holder;
			if(view==null) 
	        {
	            holder = new ViewHolder();
	            view = inflater.inflate(R.layout.raw_dealer_report, null);
	            
	            holder.name = (TextView) view.findViewById(R.id.txt_dealername);
	            holder.target = (TextView) view.findViewById(R.id.txt_dealertarget);
	            holder.achiev = (TextView) view.findViewById(R.id.txt_dealerachiev);
	            holder.todayachiev = (TextView) view.findViewById(R.id.txt_dealertodayachiev);
	            holder.rl=(RelativeLayout)view.findViewById(R.id.rl1);
	            
	            view.setTag(holder);
	        } 
	        else 
	        {
	            holder = (ViewHolder) view.getTag();
	        }
			
			// Rows alternate colours: positions 0, 2, 4 get flat_green and 1, 3, 5 get button; the
			// position 0 branch gives the same colour as any other even row.
			if((position==0))
			{
				holder.rl.setBackgroundColor(getResources().getColor(R.color.flat_green));
			}
			else if(position % 2 == 1)
			{
				holder.rl.setBackgroundColor(getResources().getColor(R.color.button));
			}
			else if(position % 2 == 0)
			{
				holder.rl.setBackgroundColor(getResources().getColor(R.color.flat_green));
			}
			
			holder.name.setText(arraylist.get(position).getDealername());
			holder.target.setText(arraylist.get(position).getDealertarget());
			holder.achiev.setText(arraylist.get(position).getDealerachive());
			holder.todayachiev.setText(arraylist.get(position).getDealertodayachiev());
			
			
			// Listeners are set again on every bind, so a recycled row always opens the dealer at
			// its current position. Each of the three cells opens the farmer report for this
			// dealer with category set to complete, pending or long_pending, while this screen's
			// category goes out as type.
			holder.target.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Reads list_dealer rather than arraylist; both are the same list, so the
					// index matches the row shown.
					Model_Dealer_Report dealer_Report=list_dealer.get(position);
					Intent i=new Intent(Activity_Dealer_Pending_Report.this, Activity_Farmer_Pending_Report.class);
					i.putExtra("dealerId", dealer_Report.getDealerid());
					i.putExtra("dealerName", dealer_Report.getDealername());
					i.putExtra("type", category);
					i.putExtra("category", "complete");
					i.putExtra("category1", category1);
					startActivity(i);
				}
			});
			holder.achiev.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Model_Dealer_Report dealer_Report=list_dealer.get(position);
					Intent i=new Intent(Activity_Dealer_Pending_Report.this, Activity_Farmer_Pending_Report.class);
					i.putExtra("dealerId", dealer_Report.getDealerid());
					i.putExtra("dealerName", dealer_Report.getDealername());
					i.putExtra("type", category);
					i.putExtra("category", "pending");
					i.putExtra("category1", category1);
					startActivity(i);
				}
			});
			holder.todayachiev.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Model_Dealer_Report dealer_Report=list_dealer.get(position);
					Intent i=new Intent(Activity_Dealer_Pending_Report.this, Activity_Farmer_Pending_Report.class);
					i.putExtra("dealerId", dealer_Report.getDealerid());
					i.putExtra("dealerName", dealer_Report.getDealername());
					i.putExtra("type", category);
					i.putExtra("category", "long_pending");
					i.putExtra("category1", category1);
					startActivity(i);
				}
			});
			
			return view;
		}
	}
	
	@SuppressLint("NewApi") 
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean viewMenu = false;
		switch (item.getItemId())
		{
		// The action bar home arrow acts like the back key and reports the item as handled.
		case android.R.id.home:
			super.onBackPressed();
			viewMenu = true;
			break;
		default:
			viewMenu = super.onOptionsItemSelected(item);
			break;
		}
		return viewMenu;
	}
	
	@SuppressLint("NewApi") 
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}

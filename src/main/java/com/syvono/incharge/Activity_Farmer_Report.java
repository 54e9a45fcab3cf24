/*
 * Shows the farmer records of one dealer, fetched from a remote service and filtered by a date
 * range and a financial year. onCreate reads the intent extras, sets a default range and financial
 * year and starts GetDealerReport. The date and year buttons open pickers that rewrite the shared
 * fields FromDate, ToDate and Year, then start a fresh task. Each task posts those fields, fills
 * list_dealer from the response's "success" array and binds a new DealerListAdapter over that same
 * list once the request finishes.
 */
package com.syvono.incharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.syvono.model.Model_Farmer_Report;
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

public class Activity_Farmer_Report extends Activity {
	TextView text_fromdate, text_todate, tv_date, tv_year, tv_type,
			tv_dealername;
	Button btn_date, btn_year;
	/**
	 * Captured once, when the activity is constructed; every picker below opens at this date, not
	 * at the last date chosen.
	 */
	Calendar c = Calendar.getInstance();
	int mYear = c.get(Calendar.YEAR);
	int mMonth = c.get(Calendar.MONTH);
	int mDay = c.get(Calendar.DAY_OF_MONTH);
	/**
	 * FromDate, ToDate and Year are shared between the dialogs and GetDealerReport, which reads
	 * them when it starts, so a change only reaches the server on the next execute.
	 */
	String FromDate, ToDate, DealerId, inchargeId, DealerName, category,
			type1, type, CurrentYear;
	/**
	 * Holds "12-12-" followed by the start year of the selected financial year and is sent as
	 * sel_fyear.
	 */
	private String Year;
	// Month (1-based) in which the financial year starts; earlier months belong to the previous year
	private int yr = 4;
	ListView lv_report;
	DealerListAdapter adapter_dealer;
	/**
	 * Owned by the activity and handed by reference to the adapter; each task clears it and
	 * refills it.
	 */
	ArrayList<Model_Farmer_Report> list_dealer = new ArrayList<Model_Farmer_Report>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_farmer_report);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		category = getIntent().getStringExtra("category");
		type = getIntent().getStringExtra("type");
		type1 = getIntent().getStringExtra("type1");
		DealerName = getIntent().getStringExtra("dealername");

		SharedPreferences ok = getSharedPreferences("incharge",
				Context.MODE_PRIVATE);
		inchargeId = ok.getString("empInchargeId", "");

		DealerId = getIntent().getStringExtra("dealerId");

		tv_year = (TextView) findViewById(R.id.txt_year);
		tv_date = (TextView) findViewById(R.id.txt_fromdatetodate);
		tv_type = (TextView) findViewById(R.id.textView1);
		tv_dealername = (TextView) findViewById(R.id.textView2);
		tv_type.setText(type1);
		tv_dealername.setText(DealerName);

		btn_date = (Button) findViewById(R.id.btn_date);
		btn_year = (Button) findViewById(R.id.btn_year);
		lv_report = (ListView) findViewById(R.id.listview);
		
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy");
		String current_year = df1.format(c.getTime());

		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		ToDate = df.format(c.getTime());
		// The default range runs from this fixed start to today, both in dd-MM-yyyy form, e.g.
		// "01-01-2015" to "09-03-2024".
		FromDate = "01-01-2015";
		CurrentYear = df.format(c.getTime());

		tv_date.setText(FromDate + " to " + ToDate);

		// "MM" gives a two-digit month such as "03", and Integer.parseInt reads that as 3.
		SimpleDateFormat dfyear = new SimpleDateFormat("MM");
		Year = dfyear.format(c.getTime());
		String yer = null;
		
		// Months before yr belong to the previous financial year: in March 2024 (3 < 4) Year
		// becomes "12-12-2023" and yer "2023"; in April or later it stays with 2024.
		if (yr == Integer.parseInt(Year)) {
			Year = "12-12-" + current_year;
			yer = String.valueOf(current_year);
		} else if (yr > Integer.parseInt(Year)) {
			Year = "12-12-" + String.valueOf(Integer.parseInt(current_year) - 1);
			yer = String.valueOf(Integer.parseInt(current_year) - 1);
		} else if (yr < Integer.parseInt(Year)) {
			Year = "12-12-" + current_year;
			yer = String.valueOf(current_year);
		}
		// Labels the financial year as start-end, e.g. "2023-2024".
		tv_year.setText(yer + "-" + String.valueOf(Integer.parseInt(yer) + 1));

		// The first fetch uses the default range and financial year.
		new GetDealerReport().execute();
		btn_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(Activity_Farmer_Report.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.raw_incahrge_my_report);
				dialog.setCancelable(false);

				text_fromdate = (TextView) dialog.findViewById(R.id.txt_fromdate);
				text_todate = (TextView) dialog.findViewById(R.id.txt_todate);
				text_fromdate.setText(FromDate);
				text_todate.setText(ToDate);
				// The picker listeners write FromDate and ToDate as soon as a date is set, so
				// these snapshots are what Cancel restores.
				final String prevFromDate = FromDate;
				final String prevToDate = ToDate;

				Button btn_fromdate = (Button) dialog
						.findViewById(R.id.btn_fromdate);
				Button btn_todate = (Button) dialog.findViewById(R.id.btn_todate);
				Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
				Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);

				btn_fromdate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						FromDateDialog();

					}
				});

				btn_todate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ToDateDialog();

					}
				});

				btn_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

						// A new task is created because an AsyncTask instance can be executed only
						// once.
						tv_date.setText(FromDate + "-" + ToDate);
						new GetDealerReport().execute();
						Toast.makeText(
								getApplicationContext(),
								"FromDate : " + FromDate + " to ToDate "
										+ ToDate, Toast.LENGTH_SHORT).show();
					}
				});

				btn_cancel.setOnClickListener(new OnClickListener() {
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
		btn_year.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				YearDialog();
			}
		});

	}

	/**
	 * Derives a financial year from any picked date and ignores the day. For example, picking 15
	 * Feb 2025 gives monthOfYear 1, and 1 + 1 = 2 is below yr, so year drops to 2024. Year then
	 * becomes "12-12-2024", the label reads "2024-2025", and the report is refetched with FromDate
	 * and ToDate unchanged.
	 */
	public void YearDialog() {

		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(
					DatePicker view,
					int year, int monthOfYear, int dayOfMonth) {

				CurrentYear = "01-01-" + year;
				tv_year.setText(String.valueOf(year) + "-"
						+ String.valueOf(year + 1));
				String abc = null;
				// DatePicker months are zero-based, hence the +1 before comparing with yr.
				if (yr==monthOfYear+1) {
					Log.d("Yearwise Date1", "12-12-" + String.valueOf(year));
					Year = "12-12-" + String.valueOf(year);
					abc = String.valueOf(year);
				}  else if(yr>monthOfYear+1){
					Log.d("Yearwise Date1", "12-12-" + String.valueOf(year));
					Year = "12-12-" + String.valueOf(year-1);
					// Decrementing year here carries the adjustment into CurrentYear and the label
					// below.
					year--;
					abc = String.valueOf(year);
				}
				else if(yr<monthOfYear+1){
					Log.d("Yearwise Date1", "12-12-" + String.valueOf(year));
					Year = "12-12-" + String.valueOf(year);
					abc = String.valueOf(year);
				}

				CurrentYear = "01-01-" + year;
				tv_year.setText(String.valueOf(abc) + "-"
						+ String.valueOf(Integer.parseInt(abc) + 1));
				new GetDealerReport().execute();
				Toast.makeText(getApplicationContext(),
						"You select years of " + abc + "-"
								+ String.valueOf(Integer.parseInt(abc) + 1),
						Toast.LENGTH_LONG).show();

			}
		};
		DatePickerDialog dpDialog = new DatePickerDialog(
				Activity_Farmer_Report.this, listener, mYear,
				mMonth, mDay);
		dpDialog.show();
	}

	/**
	 * Sets FromDate without zero padding, so 5 March 2024 becomes "5-3-2024" while the default is
	 * "01-01-2015". It writes into text_fromdate, which exists only after the date-range dialog
	 * has been built, and that dialog's button is the only caller.
	 */
	public void FromDateDialog() {
		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view,
					int year, int monthOfYear, int dayOfMonth) {
				text_fromdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-"
						+ year);
				FromDate = (dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
			}
		};
		DatePickerDialog dpDialog = new DatePickerDialog(
				Activity_Farmer_Report.this, listener, mYear,
				mMonth, mDay);
		dpDialog.show();
	}

	/**
	 * Same as FromDateDialog, but for ToDate and text_todate.
	 */
	public void ToDateDialog() {
		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view,
					int year, int monthOfYear, int dayOfMonth) {
				text_todate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-"
						+ year);
				ToDate = (dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
			}
		};
		DatePickerDialog dpDialog = new DatePickerDialog(
				Activity_Farmer_Report.this, listener, mYear,
				mMonth, mDay);
		dpDialog.show();
	}

	/**
	 * Each instance builds its own params list, so parameters from one run never leak into the
	 * next.
	 */
	public class GetDealerReport extends AsyncTask<String, String, String> {
		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Empties the shared list and detaches the adapter before the background thread
			// refills it, so the ListView does not read the list while it changes.
			list_dealer.clear();
			lv_report.setAdapter(null);
			pdialog = new ProgressDialog(Activity_Farmer_Report.this);
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();

			// Built on the UI thread from the current field values. The "category" key carries the
			// type extra and the "type" key carries the category extra.
			params.add(new BasicNameValuePair("first_date", FromDate));
			params.add(new BasicNameValuePair("last_date", ToDate));
			params.add(new BasicNameValuePair("sel_fyear", Year));
			params.add(new BasicNameValuePair("distributorid", DealerId));
			params.add(new BasicNameValuePair("category", type));
			params.add(new BasicNameValuePair("type", category));
		}

		@Override
		protected String doInBackground(String... param) {

			try {

				String json = jsonParser
						.makeServiceCall(
								Constants.URL_Farmer_Report,
								2, params);
				// A null response leaves the list empty. A missing key makes getString throw,
				// which ends the loop, and the records added before that point stay in the list.
				if (json != null) {
					JSONObject jobj = new JSONObject(json);
					JSONArray jarray = jobj.getJSONArray("success");

					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jsonObject = jarray.getJSONObject(i);
						Model_Farmer_Report dealer_Report = new Model_Farmer_Report();
						dealer_Report.setInward_no(jsonObject
								.getString("inward_no"));
						dealer_Report.setReg_no(jsonObject.getString("reg_no"));
						dealer_Report.setArea(jsonObject.getString("area"));
						dealer_Report.setContact_person(jsonObject
								.getString("contact_person"));
						dealer_Report.setFarmer_name(jsonObject
								.getString("farmer_name"));
						dealer_Report.setContact_no(jsonObject
								.getString("contact_no"));
						dealer_Report.setVillage(jsonObject.getString("village"));
						dealer_Report.setTaluka(jsonObject.getString("taluka"));
						dealer_Report.setDistrict(jsonObject
								.getString("district"));

						list_dealer.add(dealer_Report);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The return value is unused; onPostExecute works from list_dealer.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissal is guarded, and an IllegalArgumentException from a dialog whose window is
			// gone is caught so the list is still bound.
			if (pdialog.isShowing()) {
				try {
					pdialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}

			try {

				// An empty list yields an empty ListView and no other message.
				adapter_dealer = new DealerListAdapter(Activity_Farmer_Report.this,
						list_dealer);
				lv_report.setAdapter(adapter_dealer);

			} catch (Exception e) {
				Log.d("No Record Found", "No Record Found...");
			}
		}
	}

	/**
	 * Reads the list it is given by reference, so it sees whatever the current task has put into
	 * list_dealer.
	 */
	public class DealerListAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater inflater;
		private ArrayList<Model_Farmer_Report> arraylist;

		public DealerListAdapter(Activity_Farmer_Report activityDeliveryBoyList,
				ArrayList<Model_Farmer_Report> list_dealer2) {
			mContext = activityDeliveryBoyList;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = list_dealer2;
		}

		public int getCount() {
			return arraylist.size();
		}

		public Model_Farmer_Report getItem(int position) {
			return arraylist.get(position);
		}

		public long getItemId(int position) {
			// Rows have no stable ids, so the position serves as the id.
			return position;
		}

		@SuppressLint("InflateParams")
		public View getView(final int position, View view, ViewGroup parent) {

			final ViewHolder holder;
			// A row view is inflated and its holder built only when none is recycled; the holder
			// travels in the view's tag, so later calls skip the findViewById lookups.
			if (view == null) {
				holder = new ViewHolder();

				view = inflater.inflate(R.layout.raw_farmer_report, null);
				holder.tv_inwardno = (TextView) view.findViewById(R.id.txt_inwardno);
				holder.regno = (TextView) view.findViewById(R.id.textView3);

				holder.area = (TextView) view.findViewById(R.id.textView6);

				holder.person = (TextView) view.findViewById(R.id.textView8);
				holder.farmer = (TextView) view.findViewById(R.id.textView10);
				holder.contact = (TextView) view.findViewById(R.id.textView12);

				holder.village = (TextView) view.findViewById(R.id.textView14);
				holder.rl = (RelativeLayout) view.findViewById(R.id.rl1);

				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_inwardno.setText(arraylist.get(position).getInward_no());
			holder.regno.setText(arraylist.get(position).getReg_no());

			holder.area.setText(arraylist.get(position).getArea());
			holder.person.setText(arraylist.get(position).getContact_person());

			holder.farmer.setText(arraylist.get(position).getFarmer_name());
			holder.contact.setText(arraylist.get(position).getContact_no());

			// Village, taluka and district share one field, joined with "/", e.g.
			// "Village/Taluka/District".
			holder.village.setText(arraylist.get(position).getVillage() + "/"
					+ arraylist.get(position).getTaluka() + "/"
					+ arraylist.get(position).getDistrict());

			return view;

		}

		protected class ViewHolder {

			TextView tv_inwardno, regno, farmer, area, person, contact, village;
			RelativeLayout rl;

		}

	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnVal = true;
		switch (item.getItemId()) {
		// The action-bar home button acts exactly like Back.
		case android.R.id.home:
			super.onBackPressed();
			break;
		default:
			returnVal = super.onOptionsItemSelected(item);
			break;
		}
		return returnVal;
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}

/*
 * Shows a list of farmer records fetched from a server for one dealer, filtered by a from/to date
 * range and a reporting year, and lets the user read and add a remark for each record. onCreate
 * reads the dealer, category and type extras, works out the default dates and the reporting-year
 * value, then starts GetDealerReport. The date and year dialogs rewrite the shared FromDate,
 * ToDate and Year fields and start a fresh GetDealerReport. GetDealerReport fills list_dealer off
 * the main thread and hands it to DealerListAdapter, whose per-row button starts GetRemark, which
 * opens a remark dialog that starts SendRemark. All three network tasks read type and category
 * from the activity's fields.
 */
package com.syvono.incharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvono.its.R;
import com.syvono.model.Model_Farmer_Report;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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
import org.json.JSONObject;

public class Activity_Farmer_Pending_Report extends Activity {

	ListView lv_report;
	/**
	 * Filled from the launching intent in onCreate; type and category are sent with every request
	 * made by the three tasks.
	 */
	String DealerId, ToDate, FromDate, inchargeId, category, type,
			dealername, category1;
	TextView tv_year, tv_date, tv_category, tv_dealername;
	/**
	 * mYear, mMonth and mDay are read from this calendar once, when the activity is constructed,
	 * and seed every date picker; mMonth is zero-based, as DatePickerDialog expects.
	 */
	Calendar c = Calendar.getInstance();
	int mYear = c.get(Calendar.YEAR);
	int mMonth = c.get(Calendar.MONTH);
	int mDay = c.get(Calendar.DAY_OF_MONTH);
	Button btn_year, btn_date;
	DealerListAdapter adapter_dealer;
	/**
	 * Shared between GetDealerReport, which clears and refills it, and DealerListAdapter, which is
	 * given this same list rather than a copy.
	 */
	ArrayList<Model_Farmer_Report> list_dealer = new ArrayList<Model_Farmer_Report>();
	/**
	 * Sent as sel_fyear: "12-12-" followed by the first year of the selected reporting year.
	 */
	private String Year;
	String CurrentYear;
	/**
	 * Belong to the date-range dialog and stay null until btn_date opens it, so FromDateDialog and
	 * ToDateDialog may only run from that dialog's buttons.
	 */
	TextView text_fromdate, text_todate;
	// month (1-based) at which the reporting year starts
	private int yr = 4;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_farmer_pending_report);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Reads preference file "incharge" in private mode and falls back to an empty string when
		// no id is stored.
		inchargeId = getSharedPreferences("incharge", 0).getString(
				"empInchargeId", "");
		DealerId = getIntent().getStringExtra("dealerId");
		category = getIntent().getStringExtra("category");
		category1 = getIntent().getStringExtra("category1");
		type = getIntent().getStringExtra("type");
		dealername = getIntent().getStringExtra("dealerName");
		Log.d("CAtegory", category);
		Log.d("Type", type);
		tv_year = (TextView) findViewById(R.id.txt_year);
		tv_date = (TextView) findViewById(R.id.txt_fromdatetodate);
		tv_category = (TextView) findViewById(R.id.textView1);
		tv_dealername = (TextView) findViewById(R.id.textView2);
		btn_date = (Button) findViewById(R.id.btn_date);
		btn_year = (Button) findViewById(R.id.btn_year);
		lv_report = (ListView) findViewById(R.id.listview);

		// current year
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy");
		String current_year = df1.format(c.getTime());

		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		// ToDate starts as today in dd-MM-yyyy form; dates picked later in the dialogs have no
		// zero padding, for example 5-3-Y rather than 05-03-Y.
		ToDate = df.format(c.getTime());
		FromDate = "01-01-2015";
		CurrentYear = df.format(c.getTime());

		tv_date.setText(FromDate + " to " + ToDate);
		tv_category.setText(category1);
		tv_dealername.setText(dealername);

		// Two-digit current month, compared with yr to find which reporting year today falls in.
		SimpleDateFormat dfyear = new SimpleDateFormat("MM");
		Year = dfyear.format(c.getTime());
		Log.d("year", Year);
		String yer = null;
		// for setting year....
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

		// Label shows the start year and the year after it, for example Y-(Y+1).
		tv_year.setText(yer + "-" + String.valueOf(Integer.parseInt(yer) + 1));
		// The first load uses the default range and the reporting year just computed.
		new GetDealerReport().execute();

		btn_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The dialog cannot be cancelled from outside, so the user leaves it only through
				// OK or Cancel.
				final Dialog dialog = new Dialog(
						Activity_Farmer_Pending_Report.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.raw_incahrge_my_report);
				dialog.setCancelable(false);

				text_fromdate = (TextView) dialog
						.findViewById(R.id.txt_fromdate);
				text_todate = (TextView) dialog.findViewById(R.id.txt_todate);
				text_fromdate.setText(FromDate);
				text_todate.setText(ToDate);
				// The pickers write FromDate and ToDate directly as soon as a date is set, so
				// these copies let Cancel restore the values that were in force when the dialog
				// opened.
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
						// Starts a new GetDealerReport, which reads the updated FromDate and
						// ToDate in its onPreExecute.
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
						// Undoes any picks made while the dialog was open; no new request is made.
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
			public void onClick(View v) {
				YearDialog();
			}
		});
	}

	public void YearDialog() {
		// Applies the same month rule as onCreate to the picked date. monthOfYear is zero-based,
		// so it is raised by one before it is compared with yr. Picking month 2 of Y gives start
		// year Y-1, and year itself is lowered, so the later lines use Y-1 as well.
		DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				String abc = null;
				if (yr == monthOfYear + 1) {
					Log.d("Yearwise Date1", "12-12-" + String.valueOf(year));
					Year = "12-12-" + String.valueOf(year);
					abc = String.valueOf(year);
				} else if (yr > monthOfYear + 1) {
					Log.d("Yearwise Date1", "12-12-" + String.valueOf(year));
					Year = "12-12-" + String.valueOf(year - 1);
					year = year - 1;
					abc = String.valueOf(year);
				} else if (yr < monthOfYear + 1) {
					Log.d("Yearwise Date1", "12-12-" + String.valueOf(year));
					Year = "12-12-" + String.valueOf(year);
					abc = String.valueOf(year);
				}

				CurrentYear = "01-01-" + String.valueOf(year);
				tv_year.setText(String.valueOf(abc) + "-"
						+ String.valueOf(Integer.parseInt(abc) + 1));
				// Reloads with the new Year while keeping the current FromDate and ToDate.
				new GetDealerReport().execute();
				Toast.makeText(
						getApplicationContext(),
						"You select years of "
								+ abc
								+ "-"
								+ String.valueOf(Integer.parseInt(abc) + 1),
						Toast.LENGTH_LONG).show();
			}

		};
		// Opens on the date the activity was created, not on the last picked date.
		DatePickerDialog dpDialog = new DatePickerDialog(this, pDateSetListener,
				mYear, mMonth, mDay);
		dpDialog.show();
	}

	public void FromDateDialog() {
		DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				text_fromdate.setText(dayOfMonth + "-" + (monthOfYear + 1)
						+ "-" + year);
				// Written at once, before OK is pressed; the Cancel button of the range dialog
				// puts the earlier value back.
				FromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
			}

		};
		DatePickerDialog dpDialog = new DatePickerDialog(this, pDateSetListener,
				mYear, mMonth, mDay);
		dpDialog.show();
	}

	public void ToDateDialog() {
		DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				text_todate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-"
						+ year);
				// Same format and timing as FromDate: day-month-year with a one-based month and no
				// zero padding.
				ToDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
			}

		};
		DatePickerDialog dpDialog = new DatePickerDialog(this, pDateSetListener,
				mYear, mMonth, mDay);
		dpDialog.show();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean b;
		switch (item.getItemId()) {
		case android.R.id.home: {
			// The home button behaves like the back key and closes this screen through the default
			// back handling.
			super.onBackPressed();
			b = true;
			break;
		}

		default: {
			b = super.onOptionsItemSelected(item);
		}
		}
		return b;
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Loads the report rows for the current filters. Each execution builds its own params list
	 * from the activity's fields in onPreExecute, on the main thread, so changing those fields
	 * later does not alter a request already started.
	 */
	public class GetDealerReport extends AsyncTask<String, String, String> {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();
		private ProgressDialog pdialog;

		protected void onPreExecute() {
			super.onPreExecute();
			// Empties the shared list and detaches the ListView before the background thread
			// starts adding rows.
			list_dealer.clear();
			lv_report.setAdapter(null);
			pdialog = new ProgressDialog(Activity_Farmer_Pending_Report.this);
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();

			params.add(new BasicNameValuePair("first_date", FromDate));
			params.add(new BasicNameValuePair("last_date", ToDate));
			params.add(new BasicNameValuePair("sel_fyear", Year));
			params.add(new BasicNameValuePair("distributorid", DealerId));
			// The type extra is sent under the key category and the category extra under the key
			// type; GetRemark and SendRemark use the same mapping.
			params.add(new BasicNameValuePair("category", type));
			params.add(new BasicNameValuePair("type", category));
		}

		protected String doInBackground(String... param) {
			try {
				String json = jsonParser
						.makeServiceCall(
								Constants.URL_Farmer_Pending_Report,
								2, params);
				// A null reply adds no rows, so an empty list is shown.
				if (json != null) {

					// Expects an object whose success member is an array of row objects. getString
					// throws when a key is missing, which ends the loop in the catch below; rows
					// added before that point are kept and shown.
					JSONArray jarray = new JSONObject(json)
							.getJSONArray("success");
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
						dealer_Report
								.setVillage(jsonObject.getString("village"));
						dealer_Report.setTaluka(jsonObject.getString("taluka"));
						dealer_Report.setDistrict(jsonObject
								.getString("district"));
						list_dealer.add(dealer_Report);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		/**
		 * Runs on the main thread after doInBackground, so the list is complete by the time the
		 * adapter sees it.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// An IllegalArgumentException from dismiss is caught and logged instead of ending the
			// task before the adapter is set.
			if (pdialog.isShowing()) {
				try {
					pdialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			try {
				adapter_dealer = new DealerListAdapter(
						Activity_Farmer_Pending_Report.this, list_dealer);
				lv_report.setAdapter(adapter_dealer);

			} catch (Exception e) {
				Log.d("No Record Found", "No Record Found...");
			}
		}
	}

	/**
	 * Binds each Model_Farmer_Report to a recycled row view through a ViewHolder and gives each
	 * row a button that fetches the remark for its inward number.
	 */
	public class DealerListAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater inflater;
		private ArrayList<Model_Farmer_Report> arraylist;

		public DealerListAdapter(
				Activity_Farmer_Pending_Report activity,
				ArrayList<Model_Farmer_Report> list_dealer) {
			mContext = activity;
			inflater = LayoutInflater.from(mContext);
			// Keeps the caller's list itself, so rows reflect whatever list_dealer holds when the
			// ListView next asks.
			arraylist = list_dealer;

		}

		@Override
		public int getCount() {
			return arraylist.size();
		}

		@Override
		public Model_Farmer_Report getItem(int position) {
			return arraylist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Inflates and looks up the child views only for a new row; recycled rows reuse the
			// holder stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater
						.inflate(R.layout.raw_farmer_report, null);
				holder.tv_inwardno = (TextView) convertView
						.findViewById(R.id.txt_inwardno);
				holder.regno = (TextView) convertView
						.findViewById(R.id.textView3);
				holder.area = (TextView) convertView
						.findViewById(R.id.textView6);
				holder.person = (TextView) convertView
						.findViewById(R.id.textView8);
				holder.farmer = (TextView) convertView
						.findViewById(R.id.textView10);
				holder.contact = (TextView) convertView
						.findViewById(R.id.textView12);
				holder.village = (TextView) convertView
						.findViewById(R.id.textView14);

				holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl1);
				holder.btn_remark = (Button) convertView
						.findViewById(R.id.button1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			// Rows alternate colours: position 0 and every even position use flat_green and odd
			// positions use button, so the first branch gives the same result as the even case.
			if (position == 0) {
				holder.rl.setBackgroundColor(getResources().getColor(
						R.color.flat_green));
			} else {
				if (position % 2 == 1) {
					holder.rl.setBackgroundColor(getResources().getColor(
							R.color.button));
				} else if (position % 2 == 0) {
					holder.rl.setBackgroundColor(getResources().getColor(
							R.color.flat_green));
				}

			}
			holder.tv_inwardno.setText(arraylist.get(position).getInward_no());
			holder.regno.setText(arraylist.get(position).getReg_no());
			holder.area.setText(arraylist.get(position).getArea());
			holder.person.setText(arraylist.get(position).getContact_person());
			holder.farmer.setText(arraylist.get(position).getFarmer_name());
			holder.contact.setText(arraylist.get(position).getContact_no());
			// Village, taluka and district are joined into one field, as village/taluka/district.
			holder.village.setText(arraylist.get(position).getVillage() + "/"
					+ arraylist.get(position).getTaluka() + "/"
					+ arraylist.get(position).getDistrict());

			// The listener is set again on every bind because a recycled row's button may still
			// hold a listener for an earlier position.
			holder.btn_remark.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// matches takes a regular expression; "-" matches only a value that is exactly
					// one hyphen, which stands for a row with no inward number.
					if (arraylist.get(position).getInward_no().matches("-")) {
						Toast.makeText(mContext, "Inwrd No. not found...!",
								Toast.LENGTH_SHORT).show();
					} else {
						new GetRemark().execute(arraylist.get(position).getInward_no());
					}

				}
			});

			return convertView;
		}

		protected class ViewHolder {

			TextView tv_inwardno, regno, village, person, area, farmer, contact;
			RelativeLayout rl;
			Button btn_remark;

		}

	}
	/**
	 * Fetches the stored remark for one inward number, then opens a dialog that shows it, if there
	 * is one, and takes a new remark. The inward number arrives as the first execute argument and
	 * is kept in inwardno so the dialog's OK button can pass it on to SendRemark.
	 */
	public class GetRemark extends AsyncTask<String, String, String> {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();
		private ProgressDialog pdialog;
		String remrk,inwardno;

		protected void onPreExecute() {
			super.onPreExecute();

			pdialog = new ProgressDialog(Activity_Farmer_Pending_Report.this);
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();

		}

		protected String doInBackground(String... param) {
			try {
				inwardno=param[0];
				params.add(new BasicNameValuePair("inward_no", param[0]));
				params.add(new BasicNameValuePair("category", type));
				params.add(new BasicNameValuePair("type", category));

				String json = jsonParser
						.makeServiceCall(
								Constants.URL_pending_report_get_remark,
								2, params);
				if (json != null) {

					JSONArray jarray = new JSONObject(json)
							.getJSONArray("success");
					// Each element overwrites remrk, so when the array has several entries the
					// last Remark wins; an empty array, a null reply or any failure leaves remrk
					// null.
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jsonObject = jarray.getJSONObject(i);
						remrk = jsonObject.getString("Remark");
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pdialog.isShowing()) {
				try {
					pdialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			try {

				// A null remark gets a dialog with only the input; otherwise the same dialog is
				// built with an extra line above the input that shows the stored remark.
				if (remrk == null) {
					

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							Activity_Farmer_Pending_Report.this);

					LinearLayout layout = new LinearLayout(
							Activity_Farmer_Pending_Report.this);
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setLayoutParams(parms);
					layout.setGravity(Gravity.CLIP_VERTICAL);
					layout.setPadding(2, 2, 2, 2);

					TextView tv = new TextView(
							Activity_Farmer_Pending_Report.this);
					tv.setText("Pending Report Remark");
					tv.setPadding(40, 40, 40, 40);
					tv.setGravity(Gravity.CENTER);
					tv.setTextSize(18);

					final EditText et = new EditText(
							Activity_Farmer_Pending_Report.this);

					TextView tv1 = new TextView(
							Activity_Farmer_Pending_Report.this);
					tv1.setText("Enter Remark : ");
					LinearLayout.LayoutParams tv1Params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tv1Params.bottomMargin = 5;
					tv1Params.topMargin = 5;
					tv1Params.leftMargin = 5;
					layout.addView(tv1, tv1Params);
					layout.addView(et, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));

					alertDialogBuilder.setView(layout);
					alertDialogBuilder.setTitle("Daily Work Report");
					// The custom title view replaces the plain title text set on the line before.
					alertDialogBuilder.setCustomTitle(tv);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setCancelable(false);
					alertDialogBuilder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							});

					alertDialogBuilder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Trimmed text matching the empty pattern means nothing but
									// whitespace was typed, so no request is sent.
									if (et.getText().toString().trim()
											.matches("")) {
										Toast.makeText(
												Activity_Farmer_Pending_Report.this,
												"Please Enter Remark...",
												Toast.LENGTH_SHORT).show();
									} else {
										// Argument order matters: SendRemark reads the inward
										// number from index 0 and the remark from index 1.
										new SendRemark().execute(inwardno, et.getText().toString());
									}

								}
							});

					AlertDialog alertDialog = alertDialogBuilder.create();
					try {
						alertDialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						Activity_Farmer_Pending_Report.this);

				LinearLayout layout = new LinearLayout(
						Activity_Farmer_Pending_Report.this);
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setLayoutParams(parms);
				layout.setGravity(Gravity.CLIP_VERTICAL);
				layout.setPadding(2, 2, 2, 2);

				TextView tv = new TextView(
						Activity_Farmer_Pending_Report.this);
				tv.setText("Pending Report Remark");
				tv.setPadding(40, 40, 40, 40);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(18);

				final EditText et = new EditText(
						Activity_Farmer_Pending_Report.this);

				TextView tv1 = new TextView(
						Activity_Farmer_Pending_Report.this);
				tv1.setText("Enter Remark : ");
				LinearLayout.LayoutParams tv1Params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tv1Params.bottomMargin = 5;
				tv1Params.topMargin = 5;
				tv1Params.leftMargin = 5;

				TextView tv2 = new TextView(
						Activity_Farmer_Pending_Report.this);
				// The remark text from the server is shown as received, after a fixed prefix.
				tv2.setText("Remark:- " + remrk);
				LinearLayout.LayoutParams tv2Params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tv2Params.bottomMargin = 5;
				tv2Params.topMargin = 5;
				tv2Params.leftMargin = 5;

				// The order of the addView calls sets the vertical order: stored remark, then
				// label, then input field.
				layout.addView(tv2, tv2Params);
				layout.addView(tv1, tv1Params);
				layout.addView(et, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

				alertDialogBuilder.setView(layout);
				alertDialogBuilder.setTitle("Daily Work Report");
				alertDialogBuilder.setCustomTitle(tv);
				alertDialogBuilder.setIcon(R.drawable.ic_launcher);
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						});

				alertDialogBuilder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (et.getText().toString().trim()
										.matches("")) {
									Toast.makeText(
											Activity_Farmer_Pending_Report.this,
											"Please Enter Remark...",
											Toast.LENGTH_SHORT).show();
								} else {
									new SendRemark().execute(inwardno, et.getText().toString());
								}

							}
						});

				AlertDialog alertDialog = alertDialogBuilder.create();
				try {
					alertDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			} catch (Exception e) {
				Log.d("No Record Found", "No Record Found...");
			}
		}
	}
	/**
	 * Posts a new remark as a URL-encoded form and reports the outcome with a toast. Unlike the
	 * other two tasks, it uses a DefaultHttpClient directly rather than JSONParser.
	 */
	class SendRemark extends AsyncTask<String, Void, String> {
		private List<NameValuePair> nameValuePairs;
		/**
		 * Starts empty, so any failure before a reply is read ends in the fail toast.
		 */
		String textResult = "";
		private ProgressDialog dialog = null;


		protected void onPreExecute() {

			dialog = new ProgressDialog(Activity_Farmer_Pending_Report.this);
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {

				HttpPost httppost = new HttpPost(
						Constants.URL_pending_report_send_remark);

				// The initial capacity is only a size hint; the list grows to hold all four pairs.
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("remark", params[1]));
				nameValuePairs.add(new BasicNameValuePair("inward_no", params[0]));
				nameValuePairs.add(new BasicNameValuePair("category", type));
				nameValuePairs.add(new BasicNameValuePair("type", category));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				// BasicResponseHandler returns the body for status codes below 300 and throws
				// HttpResponseException otherwise. The catch blocks below log that exception,
				// leaving textResult empty.
				textResult = new BasicResponseHandler().handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// A new client is created for each execution, and its connection manager is shut
				// down here whether or not the request succeeded.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Success is judged only by the body containing the literal text {"success"; the value
			// of that member is not inspected.
			if (textResult.contains("{\"success\"")) {
				Toast.makeText(getApplicationContext(), "Success..",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "fail..",
						Toast.LENGTH_SHORT).show();
			}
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

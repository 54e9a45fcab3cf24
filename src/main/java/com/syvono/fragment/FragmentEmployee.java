/*
 * Lists the farmer records that belong to the logged-in employee and lets the employee add a new
 * one. On creation the fragment reads the employee, incharge and distributor ids from shared
 * preferences and runs GetAllFarmer, which posts to the server and fills farmerList, shown through
 * ListViewAdapter with a text filter. The add button opens a dialog whose district, source and
 * company spinners are filled by background tasks. Choosing a district starts GetTaluka, choosing
 * a taluka starts GetVillage, and each choice stores its id in a field. Submitting runs
 * InsertFarmerDetail with those ids and the form text; on success GetData sends a message request
 * and the list is reloaded. The list and lookup tasks expect a JSON body whose "success" key holds
 * an array of rows, and treat a "fail" body or any other text as an error.
 */
package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.its.DesignInfo;
import com.syvono.its.FarmerDetailActivity;
import com.syvono.its.HoInfo;
import com.syvono.its.MainActivity;
import com.syvono.its.PaperInfo;
import com.syvono.its.R;
import com.syvono.its.ServiceHandler;
import com.syvono.its.Steps;
import com.syvono.its.SurveyInfo;
import com.syvono.model.District;
import com.syvono.model.Farmer;
import com.syvono.model.Source;
import com.syvono.model.Taluka;
import com.syvono.model.Village;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class FragmentEmployee extends SherlockFragment {

	/**
	 * Rows from the last GetAllFarmer load. ListViewAdapter receives this same list object, so its
	 * filter clears and refills it in place, and the next load clears it again before parsing.
	 */
	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList;
	ListView list;
	/**
	 * Stays null until the first GetAllFarmer result arrives, which is why the search watcher
	 * checks it before filtering.
	 */
	ListViewAdapter adapter;
	private EditText search;

	private ArrayList<District> districtList;
	private ArrayList<Taluka> talukaList;
	private ArrayList<Village> villageList;
	private ArrayList<Source> sourceList;
	private List<String> districtStringList;
	private List<String> talukaStringList;
	private List<String> villageStringList;
	private List<String> sourceStringList;
	private ArrayAdapter<String> districtAdapter;
	private ArrayAdapter<String> talukaAdapter;
	private ArrayAdapter<String> villageAdapter;
	private ArrayAdapter<String> sourceAdapter;
	private Spinner districtSpinner;
	private Spinner talukaSpinner;
	private Spinner villageSpinner;
	private Spinner sourceSpinner, sp_cmp1, sp_cmp2, sp_cmp3;
	/**
	 * Form parameters for the current request. GetAllFarmer, GetTaluka, GetVillage and
	 * InsertFarmerDetail each assign a new list here before adding their pairs; GetCompanies uses
	 * a local list instead.
	 */
	private List<NameValuePair> nameValuePairs;
	private EditText contectname, mob, phone, exparea, totalhac, insha1,
			insha2, insha3, comp1, comp2, comp3;
	private TextView email;
	private TextView expdate, bdate;
	/**
	 * Ids chosen in the dialog spinners. An empty string means nothing is chosen, and the submit
	 * handler checks exactly that before sending the form.
	 */
	private String districtId = "";
	private String talukaId = "";
	private String villageId = "";
	private String sourceId = "";
	private String empInchargeId;
	private String empId;
	/**
	 * Gets four strings per farmer (mobile, village, taluka, contact name) on every GetAllFarmer
	 * load and is not cleared between loads.
	 */
	private List<String> searchlist;

	private String empDistributorId;
	/**
	 * Expected date in yyyy-MM-dd form, set by datePickerListener1 and sent as "expecteddate" by
	 * InsertFarmerDetail. Because it is static, it keeps the last picked value across dialogs and
	 * fragment instances.
	 */
	public static String d;
	private String flag;
	Dialog farmDialog;
	public static String date;

	RelativeLayout rlCover;
	private ProgressDialog pdialog;
	String[] temp_company = { "ABC", "DEF", "GHI", "JKL", "MNO" };
	static ArrayAdapter<String> adapter_sp_cmp1, adapter_sp_cmp2,
			adapter_sp_cmp3;
	/**
	 * url holds the message request that the submit handler builds; GetData reads it and stores
	 * the response in jsonStr.
	 */
	private String url = "", jsonStr = "";
	/**
	 * sel_cmp1 to sel_cmp3 hold the company names shown in the three company spinners, not their
	 * ids, and are joined with "~" when the farmer is submitted.
	 */
	String sel_dist, sel_taluka, sel_village, sel_cmp1, sel_cmp2, sel_cmp3;
	String[] comp_id, comp_name;
	/**
	 * File names that DownloadFileTPAPdf and DownloadFileWorkPdf fetch one by one into folder.
	 * Both lists start empty in onCreate.
	 */
	List<String> li_tpa, li_work;
	/**
	 * The PIMS directory on external storage. onCreate creates it, and the download tasks write
	 * into it.
	 */
	File folder;
	/**
	 * Preferences file "Mobile". GetAllFarmer writes the key "Mob_No" here once for each row it
	 * parses.
	 */
	SharedPreferences sp_mobno;
	private String file_name;
	/**
	 * date_show is the day-month-year text put on the expected-date field after a pick.
	 */
	public static String date_show, sel_date;
	/**
	 * The *_show fields hold today's date and seed the expected-date picker. The DatePickerDialog
	 * constructor takes a zero-based month, and Calendar.MONTH is also zero-based.
	 */
	private int year, month, day, year_show, month_show, day_show;
	static final int DATE_DIALOG_ID = 999;

	/**
	 * Loads the employee ids and starts the first farmer list load before any view exists.
	 * GetAllFarmer's onPostExecute runs on the UI thread after onCreateView has set list, so the
	 * adapter can be attached there.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle sis) {
		super.onCreate(sis);
		MainActivity.setSelected(MainActivity.rlInq);
		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences("message",
						android.content.Context.MODE_PRIVATE);
		// mkdir creates only the last path level and its result is ignored. A failure shows up
		// later as download errors, not here.
		folder = new File(Environment.getExternalStorageDirectory() + "/PIMS");

		if (!folder.exists()) {
			folder.mkdir();
		}

		li_tpa = new ArrayList<String>();
		li_work = new ArrayList<String>();
		sp_mobno = getActivity().getSharedPreferences("Mobile",
				android.content.Context.MODE_PRIVATE);
		// The ids default to empty strings when the "message" preferences lack them, and are then
		// posted to the server as empty values.
		empId = sharedpreferences.getString("empId", "");
		empInchargeId = sharedpreferences.getString("empInchargeId", "");
		empDistributorId = sharedpreferences.getString("empDistributorId", "");
		farmerStringList = new ArrayList<String>();
		districtStringList = new ArrayList<String>();
		talukaStringList = new ArrayList<String>();
		villageStringList = new ArrayList<String>();
		sourceStringList = new ArrayList<String>();

		districtList = new ArrayList<District>();
		talukaList = new ArrayList<Taluka>();
		villageList = new ArrayList<Village>();
		sourceList = new ArrayList<Source>();
		farmerList = new ArrayList<Farmer>();
		searchlist = new ArrayList<String>();
		// Get current date by calender
		final Calendar c = Calendar.getInstance();
		year_show = c.get(Calendar.YEAR);
		month_show = c.get(Calendar.MONTH);
		day_show = c.get(Calendar.DAY_OF_MONTH);

		// Without a network the list stays empty; a toast explains why and no retry follows.
		if (Utility.isNetworkAvailable(getActivity())) {
			// Up to HONEYCOMB, plain execute already runs tasks in parallel. On later versions
			// execute runs them one after another, so the thread pool executor is named to keep
			// this load from queuing behind other tasks.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetAllFarmer task = new GetAllFarmer();
				task.execute();
			} else {
				GetAllFarmer task = new GetAllFarmer();
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle si) {
		// Builds the list screen: an add button, the farmer ListView and a search box.
		View v = inflater.inflate(R.layout.farmerlist, container, false);

		Button addFarmer = (Button) v.findViewById(R.id.btn_addemployee);
		list = (ListView) v.findViewById(R.id.listview);
		search = (EditText) v.findViewById(R.id.edSearch);

		// Resets the picker's starting date to today each time the view is built, so a restored
		// fragment does not keep an older day.
		final Calendar c = Calendar.getInstance();
		year_show = c.get(Calendar.YEAR);
		month_show = c.get(Calendar.MONTH);
		day_show = c.get(Calendar.DAY_OF_MONTH);

		search.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable arg0) {
				// Filters on the full box text after every edit. For example, typing "ra" keeps
				// farmers whose name, village, taluka, district, mobile, survey id or farmer id
				// contains "ra", ignoring case.
				String text = search.getText().toString()
						.toLowerCase(Locale.getDefault());
				if (adapter != null) {
					adapter.filter(text);
				}
			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}
		});

		// Each tap builds a new dialog, so the form always starts blank.
		addFarmer.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			public void onClick(View v) {
				showDialog();

			}
		});

		return v;
	}

	/**
	 * Creates the add-farmer dialog, rebinds every form field to it and starts the lookups that
	 * fill its spinners. The spinners' listeners, set when each lookup finishes, write districtId,
	 * talukaId, villageId, sourceId and sel_cmp1 to sel_cmp3. The submit handler reads those
	 * fields.
	 */
	@SuppressLint("NewApi")
	public void showDialog() {

		// A full-screen translucent theme without a title bar. The form fields below are looked up
		// in this dialog, not in the fragment's view.
		farmDialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		farmDialog.setContentView(R.layout.farmer_layout);
		farmDialog.show();

		// These fields replace any views from an earlier dialog, so InsertFarmerDetail always
		// reads from the dialog that is open.
		contectname = (EditText) farmDialog.findViewById(R.id.contectname);
		email = (EditText) farmDialog.findViewById(R.id.email);
		totalhac = (EditText) farmDialog.findViewById(R.id.totalhac);
		insha1 = (EditText) farmDialog.findViewById(R.id.hac1);
		insha2 = (EditText) farmDialog.findViewById(R.id.hac2);
		insha3 = (EditText) farmDialog.findViewById(R.id.hac3);
		comp1 = (EditText) farmDialog.findViewById(R.id.comp1);
		comp2 = (EditText) farmDialog.findViewById(R.id.comp2);
		comp3 = (EditText) farmDialog.findViewById(R.id.comp3);

		exparea = (EditText) farmDialog.findViewById(R.id.exparea);
		mob = (EditText) farmDialog.findViewById(R.id.mob);
		phone = (EditText) farmDialog.findViewById(R.id.phone);
		bdate = (TextView) farmDialog.findViewById(R.id.datePicker1);
		expdate = (TextView) farmDialog.findViewById(R.id.datePicker2);

		sp_cmp1 = (Spinner) farmDialog.findViewById(R.id.sp_cmp1);
		sp_cmp2 = (Spinner) farmDialog.findViewById(R.id.sp_cmp2);
		sp_cmp3 = (Spinner) farmDialog.findViewById(R.id.sp_cmp3);
		// GetCompanies runs with plain execute. On later versions it therefore queues behind any
		// other task started with execute.
		GetCompanies companiesTask = new GetCompanies();
		companiesTask.execute();

		// Email and birth date are hidden, and InsertFarmerDetail sends both as empty strings.
		email.setVisibility(View.GONE);
		bdate.setVisibility(View.GONE);

		expdate.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				// Opens on today's date. datePickerListener1 fills the field and the static date d
				// when a day is chosen.
				DatePickerDialog dialog = new DatePickerDialog(getActivity(),
						datePickerListener1, year_show, month_show, day_show);

				dialog.show();
			}
		});

		// Clears the lookup data left by an earlier dialog. Without this, the lookups would append
		// their rows to the old ones and the spinner positions would stop matching the list
		// indexes.
		districtStringList.clear();
		districtList.clear();
		talukaStringList.clear();
		talukaList.clear();
		villageStringList.clear();
		villageList.clear();

		sourceStringList.clear();
		sourceList.clear();

		// Starts the district lookup. Talukas and villages are not fetched here; they follow from
		// the district and taluka choices.
		if (Utility.isNetworkAvailable(getActivity())) {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetDistrict task = new GetDistrict();
				task.execute();
			} else {
				GetDistrict task = new GetDistrict();
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}

		// Sources do not depend on any other choice, so they load in parallel with the districts.
		if (Utility.isNetworkAvailable(getActivity())) {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetSource task1 = new GetSource();
				task1.execute();
			} else {
				GetSource task1 = new GetSource();
				task1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}

		// These lookups happen after the tasks start. That still works because each task's
		// onPostExecute, which uses the spinners, runs on the UI thread only after this method
		// returns.
		districtSpinner = (Spinner) farmDialog.findViewById(R.id.spindistrict);
		talukaSpinner = (Spinner) farmDialog.findViewById(R.id.spintaluka);
		villageSpinner = (Spinner) farmDialog.findViewById(R.id.spinvillage);
		sourceSpinner = (Spinner) farmDialog.findViewById(R.id.sourcespin);
		Button btn_cancel = (Button) farmDialog.findViewById(R.id.cancel);
		Button btn_submit = (Button) farmDialog.findViewById(R.id.procced);

		// Checks the form in a fixed order and shows a toast for the first failure only. When
		// every check passes, it starts the insert and builds the message request for GetData.
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				if (Utility.isNetworkAvailable(getActivity())) {
					// The mobile number must have at least 10 characters; a longer one passes. The
					// expected date counts as missing while the field still shows the text
					// "Expected Date", which datePickerListener1 replaces after a pick.
					if (contectname.getText().toString().equals("")) {
						Toast.makeText(getActivity(),
								"Please Enter Contact Person Name",
								Toast.LENGTH_SHORT).show();
					} else if (districtId.toString().equals("")) {
						Toast.makeText(getActivity(), "Please Select District",
								Toast.LENGTH_SHORT).show();
					} else if (talukaId.toString().equals("")) {
						Toast.makeText(getActivity(), "Please Select Taluka",
								Toast.LENGTH_SHORT).show();
					} else if (villageId.toString().equals("")) {
						Toast.makeText(getActivity(), "Please Select Village",
								Toast.LENGTH_SHORT).show();
					} else if (mob.getText().toString().equals("")) {
						Toast.makeText(getActivity(),
								"Please Enter Mobile Number1",
								Toast.LENGTH_SHORT).show();
					} else if (mob.getText().toString().length() < 10) {
						Toast.makeText(getActivity(),
								"Please Enter Currect Mobile Number",
								Toast.LENGTH_SHORT).show();
					}

					else if (totalhac.getText().toString().equals("")) {
						Toast.makeText(getActivity(), "Enter Total Hactor",
								Toast.LENGTH_SHORT).show();
					} else if (expdate.getText().toString()
							.equals("Expected Date")) {
						Toast.makeText(getActivity(), "Select Expected Date",
								Toast.LENGTH_SHORT).show();
					} else if (sourceId.toString().equals("")) {
						Toast.makeText(getActivity(), "Select Source",
								Toast.LENGTH_SHORT).show();
					} else {
						// The insert only starts here. GetData, which uses url, runs from
						// InsertFarmerDetail.onPostExecute on the UI thread after this handler has
						// finished, so url is set in time.
						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							InsertFarmerDetail task = new InsertFarmerDetail();
							task.execute();

							// A fixed message text is sent to the entered mobile number through
							// the service at Constants.URL_SMS.
							String temp = "GREENFIELD AGRO MA INQUIRY KARVA BADAL AABHAR. GREENFIELD TUNK SAMAY MA AAPNO SAMPARK KARSHE. VADHU MAHITI MATE SAMPARK KARO. 5550100000";
							String mobile = mob.getText().toString();

							try {
								// Both values go into a query string, so they are URL-encoded; for
								// example, spaces become "+".
								temp = URLEncoder.encode(temp, "UTF-8");
								mobile = URLEncoder.encode(mobile, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							// Query parameters are Userid, UserPassword, PhoneNumber, Text and
							// GSM, in that order.
							url = Constants.URL_SMS + "?Userid=YOUR_USER_ID&UserPassword=YOUR_PASSWORD&PhoneNumber="
									+ mobile
									+ "&Text="
									+ temp + "&GSM=GRNFLD";
						} else {
							// Same steps as the branch above, with the insert run on the thread
							// pool executor.
							InsertFarmerDetail task = new InsertFarmerDetail();
							task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							String temp = "GREENFIELD AGRO MA INQUIRY KARVA BADAL AABHAR. GREENFIELD TUNK SAMAY MA AAPNO SAMPARK KARSHE. VADHU MAHITI MATE SAMPARK KARO. 5550100000";
							String mobile = mob.getText().toString();

							try {
								temp = URLEncoder.encode(temp, "UTF-8");
								mobile = URLEncoder.encode(mobile, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							url = Constants.URL_SMS + "?Userid=YOUR_USER_ID&UserPassword=YOUR_PASSWORD&PhoneNumber="
									+ mobile
									+ "&Text="
									+ temp + "&GSM=GRNFLD";
						}
					}
				} else {
					Toast.makeText(getActivity(), "There is No Network..",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Closes the form without sending anything. The chosen ids stay in their fields until the
		// next lookups clear or replace them.
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				farmDialog.dismiss();
			}
		});

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Fetches the farmers for this distributor and incharge, rebuilds farmerList and attaches a
	 * new ListViewAdapter. The response body is kept in textResult, and doInBackground returns
	 * null, so onPostExecute works from textResult rather than from its argument.
	 */
	class GetAllFarmer extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		/**
		 * Any failure is only logged. textResult then stays "", and onPostExecute shows "Error..".
		 */
		@Override
		protected String doInBackground(String... params) {

			HttpClient httpclient = new DefaultHttpClient();
			try {

				HttpPost httppost = new HttpPost(
						Constants.URL_GETALLFARMER);

				// Posts distributorid and inchargeid as form fields.
				nameValuePairs = new ArrayList<NameValuePair>(2);

				nameValuePairs.add(new BasicNameValuePair("distributorid",
						empDistributorId));
				nameValuePairs.add(new BasicNameValuePair("inchargeid",
						empInchargeId));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);

				// BasicResponseHandler returns the body for a 2xx status and throws for other
				// statuses. That exception lands in the catch blocks below.
				this.textResult = new BasicResponseHandler()
						.handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Shutting down the connection manager releases this client's connections; a new
				// client is made for each request.
				httpclient.getConnectionManager().shutdown();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			// The fragment may have left its activity while the request ran; toasts and the
			// adapter need a context, so the result is dropped.
			if (getActivity() == null) {
				return;
			}
			// Clears the list before parsing, so a repeat load replaces the rows instead of adding
			// to them.
			farmerList.clear();
			farmerStringList.clear();

			try {

				// Checks for the literal text {"success" before parsing, so a body without that
				// exact key spelling goes to the fail or error branch.
				if (textResult.contains("{\"success\"")) {

					try {
						JSONObject mainJson = new JSONObject(textResult);
						JSONArray semValue = mainJson.getJSONArray("success");

						if (semValue == null) {
							Toast.makeText(getActivity(), "There is Problem1",
									Toast.LENGTH_SHORT).show();
						} else {
							// Every row must contain all the keys read below; a missing key throws
							// JSONException, and the rows added before it stay in farmerList.
							for (int i = 0; i < semValue.length(); i++) {
								JSONObject c = semValue.getJSONObject(i);
								Farmer farmer = new Farmer();

								farmer.setEmpId(c.getString("empid").toString());
								farmer.setFarmerId(c.getString("farmid")
										.toString());
								farmer.setInqId(c.getString("inqid").toString());
								farmer.setServeyId(c.getString("surveyid")
										.toString());
								farmer.setDesignId(c.getString("designid")
										.toString());
								farmer.setPaperId(c.getString("paperid")
										.toString());
								farmer.setHoId(c.getString("headid").toString());
								farmer.setTpaId(c.getString("tpaid").toString());
								farmer.setWoid(c.getString("woid").toString());
								farmer.setContactName(c.getString("contactname")
										.toString());
								farmer.setMobile(c.getString("mobile")
										.toString());
								farmer.setDistrictId(c.getString("districtid")
										.toString());
								farmer.setTalukaId(c.getString("talukaid")
										.toString());
								farmer.setVillageId(c.getString("villageid")
										.toString());
								farmer.setPhone(c.getString("phone").toString());
								farmer.setEmail(c.getString("email").toString());
								farmer.setBdate(c.getString("bdate").toString());
								farmer.setTotalHac(c.getString("totalhac")
										.toString());
								farmer.setDripHac(c.getString("driphac")
										.toString());
								farmer.setCompany(c.getString("company")
										.toString());
								farmer.setExpectedHac(c.getString("expectedhac")
										.toString());
								farmer.setExpectedDate(c.getString(
										"expecteddate").toString());
								farmer.setSourceId(c.getString("sourceid")
										.toString());
								farmer.setDistrict(c.getString("district")
										.toString());
								farmer.setTaluka(c.getString("taluka")
										.toString());
								farmer.setVillage(c.getString("village")
										.toString());
								farmer.setSource(c.getString("source")
										.toString());
								// Adds four search strings for this farmer to searchlist.
								searchlist.add(c.getString("mobile").toString());
								searchlist.add(c.getString("village")
										.toString());
								searchlist.add(c.getString("taluka").toString());
								searchlist.add(c.getString("contactname")
										.toString());

								farmerList.add(farmer);

								// Writes the same key once per row, so after the loop "Mob_No"
								// holds the mobile number of the last farmer in the response.
								SharedPreferences.Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", c.getString("mobile")
										.toString());
								ed.commit();

							}
						}
					} catch (JSONException e) {
						Toast.makeText(getActivity(), "There is Problem2",
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}

				} else if (textResult.contains("{\"fail\"")) {
					// A "fail" body means the server has no farmers for this employee; the list is
					// still rebuilt empty below.
					Toast.makeText(getActivity(), "Please Create Farmer...",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT)
							.show();
				}
				// A new adapter is made on every load, and it copies the current rows for
				// filtering. Text already in the search box is not applied to the new list until
				// it changes.
				adapter = new ListViewAdapter(getActivity(), farmerList);

				list.setAdapter(adapter);
				dialog.dismiss();

			} catch (Exception e) {
				Toast.makeText(getActivity(), "No Data Found...",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Loads all districts and fills the district spinner. Position 0 shows "Select District", so a
	 * spinner position p maps to districtList index p - 1.
	 */
	class GetDistrict extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		/**
		 * The request has no body; the server returns every district.
		 */
		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(
						Constants.URL_GETDISTRICT);

				HttpResponse response = httpclient.execute(httppost);

				this.textResult = new BasicResponseHandler()
						.handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;

		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}

			// On a body without {"success", the spinner keeps whatever adapter it had, which is
			// none for a new dialog.
			if (textResult.contains("{\"success\"")) {

				try {
					JSONObject mainJson = new JSONObject(textResult);
					JSONArray data = mainJson.getJSONArray("success");

					if (data != null) {
						for (int i = 0; i < data.length(); i++) {
							JSONObject c = data.getJSONObject(i);
							District district = new District();
							district.setDitrictId(c.getString("districtid")
									.toString());
							district.setDistrict(c.getString("district")
									.toString());
							districtList.add(district);
							// Index i is valid because the district was just added at position i
							// of a list that showShowDialog cleared before the lookup.
							districtStringList.add(districtList.get(i)
									.getDistrict());
						}
						// Adding the prompt at index 0 after the loop moves every name down one
						// place, which is why the listener subtracts one from the position.
						districtStringList.add(0, "Select District");
						districtAdapter = new ArrayAdapter<String>(
								getActivity().getApplicationContext(),
								R.layout.spinner_item, districtStringList) {

							// The drop-down replaces the prompt with a zero-height, hidden
							// TextView, so the prompt shows on the closed spinner but cannot be
							// picked from the list.
							@Override
							public View getDropDownView(int position,
									View convertView, ViewGroup parent) {
								View v;
								if (position == 0) {
									TextView tv = new TextView(getActivity());
									tv.setHeight(0);
									tv.setVisibility(View.GONE);
									v = tv;
								} else {

									v = super.getDropDownView(position, null,
											parent);
								}
								// Disables the scroll bar of the drop-down list each time a row is
								// built.
								parent.setVerticalScrollBarEnabled(false);
								return v;
							}
						};

						districtAdapter
								.setDropDownViewResource(R.layout.spinner_dropdown_item);
						districtSpinner.setAdapter(districtAdapter);
						districtSpinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {
									@SuppressLint("NewApi")
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {

										// Any new district choice clears the taluka data and all
										// three ids first, so an earlier taluka or village can
										// never be sent with a different district.
										int index = arg0
												.getSelectedItemPosition();
										talukaStringList.clear();
										talukaList.clear();
										districtId = "";
										talukaId = "";
										villageId = "";

										// Example: position 3 is the third district, so index
										// becomes 2, and districtList.get(2) supplies the id sent
										// to GetTaluka.
										if (index != 0) {
											index--;
											districtId = districtList
													.get(index).getDitrictId()
													.toString();

											if (Utility
													.isNetworkAvailable(getActivity())) {
												if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
													GetTaluka task = new GetTaluka();
													task.execute();
												} else {
													GetTaluka task = new GetTaluka();
													task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
												}
											} else {
												Toast.makeText(getActivity(),
														"There is No Network..",
														Toast.LENGTH_SHORT)
														.show();
											}

										}

									}

									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});

					} else {
						Toast.makeText(getActivity(), "There is Problem3",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem4",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "Fail...", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT)
						.show();
			}
			// The progress dialog closes on every path that reaches here, including a failed
			// parse.
			dialog.dismiss();
			// Shows a second toast when the network is gone, in addition to the "Error" already
			// shown for the empty response.
			if (!Utility.isNetworkAvailable(getActivity())) {
				Toast.makeText(getActivity(), "There is No Network..",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Loads the talukas of districtId and fills the taluka spinner in the same way as GetDistrict,
	 * with "Select Taluka" at position 0 and position p mapping to talukaList index p - 1.
	 */
	class GetTaluka extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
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
						Constants.URL_GETTALUKA);

				// Reads districtId when the background work runs; the district listener set it
				// just before starting this task.
				nameValuePairs = new ArrayList<NameValuePair>(2);

				nameValuePairs.add(new BasicNameValuePair("districtId",
						districtId));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);

				// Failures here are swallowed without logging, so textResult stays "" and the user
				// sees "Error...2".
				this.textResult = new BasicResponseHandler()
						.handleResponse(response);

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}

			if (textResult.contains("{\"success\"")) {

				try {
					JSONObject mainJson = new JSONObject(textResult);
					JSONArray semValue = mainJson.getJSONArray("success");

					if (semValue != null) {

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							Taluka taluka = new Taluka();
							taluka.setTalukaId(c.getString("talukaid")
									.toString());
							taluka.setDistrictId(c.getString("districtid")
									.toString());
							// Keys read for each taluka: talukaid, districtid and taluka.
							taluka.setTaluka(c.getString("taluka".toString()));
							talukaList.add(taluka);
							talukaStringList.add(talukaList.get(i).getTaluka()
									.toString());
						}

						// Prompt at index 0 so that the list indexes shift by one, as in
						// GetDistrict.
						talukaStringList.add(0, "Select Taluka");
						talukaAdapter = new ArrayAdapter<String>(
								getActivity().getApplicationContext(),
								R.layout.spinner_item, talukaStringList) {

							@Override
							public View getDropDownView(int position,
									View convertView, ViewGroup parent) {
								View v;
								if (position == 0) {
									TextView tv = new TextView(getActivity());
									tv.setHeight(0);
									tv.setVisibility(View.GONE);
									v = tv;
								} else {

									v = super.getDropDownView(position, null,
											parent);
								}
								parent.setVerticalScrollBarEnabled(false);
								return v;
							}
						};

						talukaAdapter
								.setDropDownViewResource(R.layout.spinner_dropdown_item);
						talukaSpinner.setAdapter(talukaAdapter);
						talukaSpinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {
									@SuppressLint("NewApi")
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
										int index = arg0
												.getSelectedItemPosition();

										// Clears the village data for every taluka change.
										// villageId is set again only after a village is picked
										// from the new list.
										villageStringList.clear();
										villageList.clear();

										// Picking the prompt clears talukaId, which the submit
										// check then reports as a missing taluka.
										if (index == 0) {
											talukaId = "";
										} else {
											// Example: position 1 is the first taluka, index 0;
											// its id is posted with districtId by GetVillage.
											index--;
											talukaId = talukaList.get(index)
													.getTalukaId().toString();

											if (Utility
													.isNetworkAvailable(getActivity())) {
												if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
													GetVillage task = new GetVillage();
													task.execute();
												} else {
													GetVillage task = new GetVillage();
													task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
												}
											} else {
												Toast.makeText(getActivity(),
														"There is No Network..",
														Toast.LENGTH_SHORT)
														.show();
											}

										}

									}

									public void onNothingSelected(
											AdapterView<?> arg0) {

									}
								});

					} else {
						Toast.makeText(getActivity(), "There is Problem5",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem6",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "Fail...", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getActivity(), "Error...2", Toast.LENGTH_SHORT)
						.show();
			}

			dialog.dismiss();
		}
	}

	/**
	 * Loads the villages for districtId and talukaId and fills the village spinner, with "Select
	 * Village" at position 0 and the usual shift of one position.
	 */
	class GetVillage extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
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
						Constants.URL_GETVILLAGE);

				// Sends both ids, read when the background work runs.
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("districtId",
						districtId));
				nameValuePairs.add(new BasicNameValuePair("talukaId", talukaId));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);

				this.textResult = new BasicResponseHandler()
						.handleResponse(response);

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}

			if (textResult.contains("{\"success\"")) {

				try {
					JSONObject mainJson = new JSONObject(textResult);
					JSONArray semValue = mainJson.getJSONArray("success");

					if (semValue != null) {

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							Village village = new Village();
							village.setVillageId(c.getString("villageid")
									.toString());
							village.setDistrictId(c.getString("districtid")
									.toString());
							village.setTalukaId(c
									.getString("talukaid".toString()));
							village.setVillage(c.getString("village"
									.toString()));
							villageList.add(village);
							villageStringList.add(villageList.get(i)
									.getVillage().toString());
						}

						// Prompt at index 0; the village listener subtracts one to reach
						// villageList.
						villageStringList.add(0, "Select Village");
						villageAdapter = new ArrayAdapter<String>(
								getActivity().getApplicationContext(),
								R.layout.spinner_item, villageStringList) {

							@Override
							public View getDropDownView(int position,
									View convertView, ViewGroup parent) {
								View v;
								if (position == 0) {
									TextView tv = new TextView(getActivity());
									tv.setHeight(0);
									tv.setVisibility(View.GONE);
									v = tv;
								} else {

									v = super.getDropDownView(position, null,
											parent);
								}
								parent.setVerticalScrollBarEnabled(false);
								return v;
							}
						};

						villageAdapter
								.setDropDownViewResource(R.layout.spinner_dropdown_item);
						villageSpinner.setAdapter(villageAdapter);
						villageSpinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {
									@SuppressLint("NewApi")
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
										int index = arg0
												.getSelectedItemPosition();
										// The prompt clears villageId, and any other position
										// stores the id of the village at position - 1.
										if (index == 0) {
											villageId = "";
										} else {
											index--;
											villageId = villageList.get(index)
													.getVillageId().toString();
										}

									}

									public void onNothingSelected(
											AdapterView<?> arg0) {

									}
								});

					} else {
						Toast.makeText(getActivity(), "There is Problem7",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem8",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "Fail...", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getActivity(), "Error...3", Toast.LENGTH_SHORT)
						.show();
			}
			dialog.dismiss();

		}
	}

	/**
	 * Loads the inquiry sources and fills the source spinner, with "Select Source" at position 0
	 * and the shift of one position used by the other lookups.
	 */
	class GetSource extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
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
						Constants.URL_GETSOURCE);

				HttpResponse response = httpclient.execute(httppost);

				this.textResult = new BasicResponseHandler()
						.handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;

		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}

			if (textResult.contains("{\"success\"")) {

				try {
					JSONObject mainJson = new JSONObject(textResult);
					JSONArray data = mainJson.getJSONArray("success");

					if (data != null) {
						for (int i = 0; i < data.length(); i++) {
							JSONObject c = data.getJSONObject(i);
							Source source = new Source();
							source.setSourceId(c.getString("sourceid")
									.toString());
							source.setSource(c.getString("source").toString());
							sourceList.add(source);
							sourceStringList
									.add(sourceList.get(i).getSource());

						}
						// Prompt at index 0, shifting every source name down one place.
						sourceStringList.add(0, "Select Source");
						sourceAdapter = new ArrayAdapter<String>(
								getActivity().getApplicationContext(),
								R.layout.spinner_item, sourceStringList) {

							@Override
							public View getDropDownView(int position,
									View convertView, ViewGroup parent) {
								View v;
								if (position == 0) {
									TextView tv = new TextView(getActivity());
									tv.setHeight(0);
									tv.setVisibility(View.GONE);
									v = tv;
								} else {

									v = super.getDropDownView(position, null,
											parent);
								}
								parent.setVerticalScrollBarEnabled(false);
								return v;
							}
						};

						sourceAdapter
								.setDropDownViewResource(R.layout.spinner_dropdown_item);
						sourceSpinner.setAdapter(sourceAdapter);
						sourceSpinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {
									@SuppressLint("NewApi")
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {

										int index = arg0
												.getSelectedItemPosition();
										// Only a real source changes sourceId; picking the prompt
										// leaves sourceId as it was.
										if (index != 0) {
											index--;
											sourceId = sourceList.get(index)
													.getSourceId();
										}

									}

									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});

					} else {
						Toast.makeText(getActivity(), "There is Problem9",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem10",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "Fail...", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT)
						.show();
			}

			dialog.dismiss();
		}
	}

	/**
	 * Posts the new farmer form and reacts to the server's reply. Success sends the message
	 * through GetData and reloads the list; an "inserted" reply keeps the form open; any other
	 * reply closes it and reloads the list.
	 */
	class InsertFarmerDetail extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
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
						Constants.URL_ADDFARMERDETAIL);

				// The fields are read from the dialog views when the background work runs, after
				// validation has passed on the UI thread.
				nameValuePairs = new ArrayList<NameValuePair>(2);

				nameValuePairs.add(new BasicNameValuePair("empid", empId));
				nameValuePairs.add(new BasicNameValuePair("inchargeid",
						empInchargeId));
				nameValuePairs.add(new BasicNameValuePair("distributorid",
						empDistributorId));
				nameValuePairs.add(new BasicNameValuePair("contactname",
						contectname.getText().toString()));

				nameValuePairs
						.add(new BasicNameValuePair("districtid", districtId));
				nameValuePairs.add(new BasicNameValuePair("talukaid", talukaId));
				nameValuePairs.add(new BasicNameValuePair("villageid",
						villageId));
				nameValuePairs.add(new BasicNameValuePair("mobile", mob
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("phone", phone
						.getText().toString()));
				// Email and birth date are hidden in the form, so both go out empty.
				nameValuePairs.add(new BasicNameValuePair("email", ""));
				nameValuePairs.add(new BasicNameValuePair("bdate", ""));
				nameValuePairs.add(new BasicNameValuePair("totalhac", totalhac
						.getText().toString()));

				// The three hectare fields are joined with "~". For example, 2, 1.5 and an empty
				// third field give "2~1.5~".
				nameValuePairs.add(new BasicNameValuePair("driphac", insha1
						.getText().toString()
						+ "~"
						+ insha2.getText().toString()
						+ "~"
						+ insha3.getText().toString()));
				// The three company names are joined with "~" in spinner order.
				nameValuePairs.add(new BasicNameValuePair("company", sel_cmp1
						+ "~" + sel_cmp2 + "~" + sel_cmp3));
				nameValuePairs.add(new BasicNameValuePair("expectedhac", exparea
						.getText().toString()));
				// Reads the static d, so the date picked most recently in any dialog is the one
				// sent.
				nameValuePairs.add(new BasicNameValuePair("expecteddate",
						FragmentEmployee.d));
				nameValuePairs.add(new BasicNameValuePair("sourceId", sourceId));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);

				this.textResult = new BasicResponseHandler()
						.handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;

		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}

			// This is a plain substring test on the body. "success" is checked before "inserted",
			// so a body containing both words counts as success.
			if (textResult.contains("success")) {
				Toast.makeText(getActivity(), "Farmer Detail Added...",
						Toast.LENGTH_SHORT).show();
				// Starts the message request built by the submit handler. It runs with plain
				// execute and has its own progress dialog in pdialog.
				new GetData().execute();

				// Closes the form before reloading, so the new farmer appears in the list behind
				// it.
				farmDialog.dismiss();
				if (Utility.isNetworkAvailable(getActivity())) {
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
						GetAllFarmer task = new GetAllFarmer();
						task.execute();
					} else {
						GetAllFarmer task = new GetAllFarmer();
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				} else {
					Toast.makeText(getActivity(), "There is No Network..",
							Toast.LENGTH_SHORT).show();
				}

			} else if (textResult.contains("inserted")) {

				// The form stays open so the mobile number can be changed and submitted again. The
				// alert's OK button only closes the alert.
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						getActivity());
				myAlertDialog.setTitle("Alert");
				myAlertDialog.setMessage("Please Change Your Mobile Number");

				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
							}
						});

				myAlertDialog.show();

			} else {
				// Any other reply, including the empty text left by a failed request, closes the
				// form and reloads the list.
				Toast.makeText(getActivity(), "Error...1", Toast.LENGTH_SHORT)
						.show();

				farmDialog.dismiss();
				if (Utility.isNetworkAvailable(getActivity())) {
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
						GetAllFarmer task = new GetAllFarmer();
						task.execute();
					} else {
						GetAllFarmer task = new GetAllFarmer();
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				} else {
					Toast.makeText(getActivity(), "There is No Network..",
							Toast.LENGTH_SHORT).show();
				}

			}

			// Closes this task's progress dialog on every branch.
			dialog.dismiss();
		}
	}

	private void viewFile(Uri path) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(path, "application/pdf");

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setTitle("No Application Found");
			builder.setMessage("Download one from Android Market?");
			builder.setPositiveButton("Yes, Please",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent marketIntent = new Intent(
									Intent.ACTION_VIEW);
							marketIntent
									.setData(Uri
											.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"));
							startActivity(marketIntent);
						}
					});
			builder.setNegativeButton("No, Thanks", null);
			builder.create().show();
			Log.v("", "Exception : " + e);
		}
	}

	/**
	 * Binds each Farmer to a row with status buttons and supports text filtering. getCount and
	 * getView read farmerList, which the filter rewrites from the arraylist snapshot taken in the
	 * constructor.
	 */
	public class ListViewAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater inflater;
		private List<Farmer> farmerList = null;
		private ArrayList<Farmer> arraylist;
		protected File file;

		/**
		 * farmerList is used as given (the fragment passes its own list), and arraylist is a
		 * separate copy holding every row that filter searches.
		 */
		public ListViewAdapter(Context context, List<Farmer> farmerList) {
			mContext = context;
			this.farmerList = farmerList;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<Farmer>();
			this.arraylist.addAll(farmerList);
		}

		/**
		 * Caches the row's views in the row's tag, so a recycled row skips the findViewById calls.
		 * Only the fields looked up in getView are set; the others stay null.
		 */
		protected class ViewHolder {
			TextView name;
			TextView mobile;
			TextView inwardno;
			TextView txt_village;
			TextView txt_taluka;
			TextView txt_dist;

			TextView surveyStatus;
			TextView designStatus;
			TextView tpaStatus;
			TextView paperStatus;
			TextView hoStatus;
			Button statusDetail;

			Button btnsurvey;
			Button btndesign;
			Button btnpaper;
			Button btnho;
			Button btntpa;
		}

		public int getCount() {
			return farmerList.size();
		}

		public Farmer getItem(int position) {
			return farmerList.get(position);
		}

		/**
		 * The row position is used as the id, so ids change when the filter changes.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row when the ListView offers one, and otherwise inflates rowtest. It
		 * then sets the text, colours and click targets for this position.
		 */
		@SuppressLint("InflateParams")
		public View getView(final int position, View view, ViewGroup parent) {

			final ViewHolder holder;

			if (view == null) {
				holder = new ViewHolder();

				view = inflater.inflate(R.layout.rowtest, null);

				holder.name = (TextView) view.findViewById(R.id.txtename);
				holder.mobile = (TextView) view.findViewById(R.id.txtcode);
				holder.inwardno = (TextView) view
						.findViewById(R.id.txtinwardno);
				holder.txt_village = (TextView) view
						.findViewById(R.id.villagetxt);
				holder.statusDetail = (Button) view.findViewById(R.id.btn_view);
				holder.btnsurvey = (Button) view.findViewById(R.id.buttonsurvey);
				holder.btndesign = (Button) view.findViewById(R.id.buttondesign);
				holder.btnpaper = (Button) view.findViewById(R.id.buttonpaper);
				holder.btnho = (Button) view.findViewById(R.id.buttonho);
				holder.btntpa = (Button) view.findViewById(R.id.buttontpa);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Sets the status button's view id to the row position.
			holder.statusDetail.setId(position);
			holder.inwardno.setText("Farmer No: "
					+ farmerList.get(position).getFarmerId());
			holder.name.setText(farmerList.get(position).getContactName());
			holder.mobile.setText(farmerList.get(position).getMobile());
			holder.txt_village.setText("(Village/Ta./Dist.) : "
					+ farmerList.get(position).getVillage() + "/"
					+ farmerList.get(position).getTaluka() + "/"
					+ farmerList.get(position).getDistrict());
			// A status field equal to "1" counts as complete and any other value as pending; this
			// text is only read by the colour checks below.
			holder.btnsurvey.setText(farmerList.get(position).getServeyId()
					.equals("1") ? "Complete" : "Pending");

			holder.btndesign.setText(farmerList.get(position).getDesignId()
					.equals("1") ? "Complete" : "Pending");
			holder.btnpaper.setText(farmerList.get(position).getPaperId()
					.equals("1") ? "Complete" : "Pending");
			holder.btnho.setText(farmerList.get(position).getHoId()
					.equals("1") ? "Complete" : "Pending");
			holder.btntpa.setText(farmerList.get(position).getTpaId()
					.equals("1") ? "Complete" : "Pending");

			// Each button ends up showing its step name, coloured green when complete and red when
			// pending. The temporary "Complete" text is what chooses the colour.
			if (holder.btnsurvey.getText().equals("Complete")) {
				holder.btnsurvey.setText("Survey");
				holder.btnsurvey.setBackgroundColor(Color.parseColor("#42CC6F"));
			} else {
				holder.btnsurvey.setText("Survey");
				holder.btnsurvey.setBackgroundColor(Color.RED);
			}

			if (holder.btndesign.getText().equals("Complete")) {
				holder.btndesign.setText("Design");
				holder.btndesign
						.setBackgroundColor(Color.parseColor("#42CC6F"));
			} else {
				holder.btndesign.setText("Design");
				holder.btndesign.setBackgroundColor(Color.RED);
			}

			if (holder.btnpaper.getText().equals("Complete")) {
				holder.btnpaper.setText("Paper");
				holder.btnpaper.setBackgroundColor(Color.parseColor("#42CC6F"));
			} else {
				holder.btnpaper.setText("Paper");
				holder.btnpaper.setBackgroundColor(Color.RED);
			}

			if (holder.btnho.getText().equals("Complete")) {
				holder.btnho.setText("H/O");
				holder.btnho.setBackgroundColor(Color.parseColor("#42CC6F"));
			} else {
				holder.btnho.setText("H/O");
				holder.btnho.setBackgroundColor(Color.RED);
			}

			if (holder.btntpa.getText().equals("Complete")) {
				holder.btntpa.setText("TPA");
				holder.btntpa.setBackgroundColor(Color.parseColor("#42CC6F"));

			} else {
				holder.btntpa.setText("TPA");
				holder.btntpa.setBackgroundColor(Color.RED);
			}

			// Listeners are set again on every bind, because a recycled row must open the farmer
			// now at this position rather than the one it showed before.
			holder.btnsurvey.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(), SurveyInfo.class);
					i.putExtra("farmerId", farmerList.get(position)
							.getFarmerId().toString());
					startActivity(i);
				}

			});

			holder.btndesign.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(), DesignInfo.class);
					i.putExtra("farmerId", farmerList.get(position)
							.getFarmerId().toString());
					startActivity(i);
				}

			});

			holder.btnpaper.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(), PaperInfo.class);
					i.putExtra("farmerId", farmerList.get(position)
							.getFarmerId().toString());
					startActivity(i);
				}

			});

			holder.btnho.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(), HoInfo.class);
					i.putExtra("farmerId", farmerList.get(position)
							.getFarmerId().toString());
					startActivity(i);
				}

			});

			// A tap on the row opens FarmerDetailActivity with the farmer's fields. "distributor"
			// is set to "employee".
			view.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext,
							FarmerDetailActivity.class);
					intent.putExtra("farmerId", farmerList.get(position)
							.getFarmerId().toString());
					intent.putExtra("contname", farmerList.get(position)
							.getContactName().toString());
					intent.putExtra("m1", farmerList.get(position).getMobile()
							.toString());
					intent.putExtra("m2", farmerList.get(position).getPhone()
							.toString());
					intent.putExtra("email", farmerList.get(position).getEmail()
							.toString());
					intent.putExtra("bdate", farmerList.get(position).getBdate()
							.toString());
					intent.putExtra("expdate",
							farmerList.get(position).getExpectedDate()
									.toString());
					intent.putExtra("exphac",
							farmerList.get(position).getExpectedHac()
									.toString());
					intent.putExtra("totalhac",
							farmerList.get(position).getTotalHac().toString());
					intent.putExtra("district", farmerList.get(position)
							.getDistrict().toString());
					intent.putExtra("taluka", farmerList.get(position)
							.getTaluka().toString());
					intent.putExtra("village", farmerList.get(position)
							.getVillage().toString());
					intent.putExtra("paperid", farmerList.get(position)
							.getPaperId().toString());
					intent.putExtra("hoid", farmerList.get(position).getHoId()
							.toString());
					intent.putExtra("distributor", "employee");
					mContext.startActivity(intent);
				}
			});

			// Opens Steps with all the step ids, the work order id and the mobile number of this
			// farmer.
			holder.statusDetail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, Steps.class);
					intent.putExtra("farmerId", farmerList.get(position)
							.getFarmerId().toString());
					intent.putExtra("surveyId", farmerList.get(position)
							.getServeyId().toString());
					intent.putExtra("designId", farmerList.get(position)
							.getDesignId().toString());
					intent.putExtra("paperId", farmerList.get(position)
							.getPaperId().toString());
					intent.putExtra("headId", farmerList.get(position).getHoId()
							.toString());
					intent.putExtra("tpaId", farmerList.get(position).getTpaId()
							.toString());
					intent.putExtra("woId", farmerList.get(position).getWoid()
							.toString());
					intent.putExtra("mobile", farmerList.get(position).getMobile());

					mContext.startActivity(intent);
				}

			});

			return view;
		}

		/**
		 * Rebuilds farmerList from the snapshot: empty text restores every row, and other text
		 * keeps the rows where one of seven fields contains it, ignoring case.
		 * notifyDataSetChanged then redraws the ListView.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());
			farmerList.clear();
			// The text was lowercased above, so its length is checked after lowercasing; a single
			// space still filters.
			if (charText.length() == 0) {
				farmerList.addAll(arraylist);
			} else {
				// Scans the snapshot, not farmerList, which was just cleared. The rows keep their
				// load order.
				for (Farmer wp : arraylist) {
					if (wp.getContactName()
							.toLowerCase(Locale.getDefault())
							.contains(charText)
							|| wp.getVillage()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getTaluka()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getDistrict()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getMobile()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getServeyId()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getFarmerId()
									.toLowerCase(Locale.getDefault())
									.contains(charText)) {
						farmerList.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		@SuppressLint("SimpleDateFormat")
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			String exd = selectedYear + "-" + selectedDay + "-"
					+ (selectedMonth + 1);
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			Date d = null;
			try {
				d = f.parse(exd);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			f.format(d);
		}
	};

	/**
	 * Handles a pick in the expected-date field. It stores the date as yyyy-MM-dd in the static d
	 * for the insert request and shows it as day-month-year.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
		@SuppressLint("SimpleDateFormat")
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			// selectedMonth is zero-based, so 1 is added. For example, month index 2 on day 5 of
			// year Y gives "Y-3-5".
			String exd = selectedYear + "-" + (selectedMonth + 1) + "-"
					+ selectedDay;

			// yyyy-MM-dd parsing accepts the single-digit month and day, and format pads them
			// again, so "Y-3-5" becomes "Y-03-05".
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat f1 = new SimpleDateFormat("dd-MM-yyyy");
			Date d = null;
			try {
				d = f.parse(exd);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			// d is set here only after a pick, so it stays as it was until the user picks a date;
			// the submit check on the field text keeps an unpicked form from being sent.
			FragmentEmployee.d = f.format(d);

			int temp_month = selectedMonth + 1;

			// The shown text is not padded: day 5 of month index 2 shows "5-3-Y". It also replaces
			// the "Expected Date" text that the submit check looks for.
			date_show = selectedDay + "-" + temp_month + "-" + selectedYear;
			expdate.setText(date_show);
		}
	};

	/**
	 * Loads the company list for this distributor and incharge and gives the same names to all
	 * three company spinners. Each spinner's listener copies its selected name into sel_cmp1,
	 * sel_cmp2 or sel_cmp3.
	 */
	class GetCompanies extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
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
						Constants.URL_COMPANIES);

				// Uses its own parameter list instead of the shared nameValuePairs field.
				List<NameValuePair> companyParams = new ArrayList<NameValuePair>(2);
				companyParams.add(new BasicNameValuePair("distributorid",
						empDistributorId));
				companyParams.add(new BasicNameValuePair("inchargeid",
						empInchargeId));
				httppost.setEntity(new UrlEncodedFormEntity(companyParams));
				HttpResponse response = httpclient.execute(httppost);

				this.textResult = new BasicResponseHandler()
						.handleResponse(response);

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			Log.d("", "POST");
			if (textResult.contains("{\"success\"")) {

				try {
					JSONObject mainJson = new JSONObject(textResult);
					JSONArray semValue = mainJson.getJSONArray("success");

					if (semValue != null) {
						// comp_id and comp_name are parallel arrays: index i in both comes from
						// the same JSON row.
						comp_id = new String[semValue.length()];
						comp_name = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);

							comp_id[i] = new String();
							comp_id[i] = c.getString("companyid").toString();

							comp_name[i] = new String();
							comp_name[i] = c.getString("company_name")
									.toString();
						}

						// An empty success array leaves the three spinners without adapters and
						// shows a toast.
						if (comp_id.length != 0) {

							// All three spinners list the same names in the same order, so the
							// same company can be picked more than once.
							adapter_sp_cmp1 = new ArrayAdapter<String>(
									getActivity(),
									android.R.layout.simple_spinner_dropdown_item,
									comp_name);
							adapter_sp_cmp1
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							sp_cmp1.setAdapter(adapter_sp_cmp1);

							adapter_sp_cmp2 = new ArrayAdapter<String>(
									getActivity(),
									android.R.layout.simple_spinner_dropdown_item,
									comp_name);
							adapter_sp_cmp2
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							sp_cmp2.setAdapter(adapter_sp_cmp2);

							adapter_sp_cmp3 = new ArrayAdapter<String>(
									getActivity(),
									android.R.layout.simple_spinner_dropdown_item,
									comp_name);
							adapter_sp_cmp3
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							sp_cmp3.setAdapter(adapter_sp_cmp3);

							// The selected item's text is stored, so the insert request carries
							// company names, not the ids in comp_id.
							sp_cmp1.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									sel_cmp1 = sp_cmp1.getSelectedItem()
											.toString();

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {

								}
							});

							sp_cmp2.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									sel_cmp2 = sp_cmp2.getSelectedItem()
											.toString();

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {

								}
							});

							sp_cmp3.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									sel_cmp3 = sp_cmp3.getSelectedItem()
											.toString();

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {

								}
							});

						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(getActivity(), "There is Problem11",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem12",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "Error ...", Toast.LENGTH_SHORT)
						.show();
			}

			dialog.dismiss();
		}
	}

	/**
	 * Sends the message request held in url after a successful insert and closes pdialog when
	 * done. It reads the field at run time, so the url built by the last submit is the one sent.
	 */
	private class GetData extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler sh = new ServiceHandler();
			// The call goes through ServiceHandler; its result goes into the shared jsonStr field.
			jsonStr = sh.makeServiceCall(url, 1);
			Log.d("jsonStr->->->", jsonStr);

			if (jsonStr != null) {
				try {
					// The response is parsed as a JSON array, and a body that is not an array is
					// only logged.
					JSONArray jsonarray = new JSONArray(jsonStr);
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jsonobject = jsonarray.getJSONObject(i);
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
			} else {
				Log.d("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);

			// pdialog is a fragment field, so the dialog closed here is the one that this task's
			// onPreExecute stored.
			if (pdialog.isShowing())
				pdialog.dismiss();

			getActivity().runOnUiThread(new Runnable() {
				public void run() {

				}
			});
		}
	}

	/**
	 * Downloads every file named in li_work from Constants.IMG_URL into folder, skipping names
	 * that already exist there. One failure marks the whole run as failed, and the other files are
	 * still tried.
	 */
	class DownloadFileWorkPdf extends AsyncTask<String, String, String> {
		private boolean failed;


		private ProgressDialog pDialog;
		private File file;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... f_url) {

			String newpaperURL;

			// The loop walks the names in order. An empty list downloads nothing and reports
			// success.
			for (int i = 0; i < li_work.size(); i++) {

				// file_name is a fragment field, so it holds the last name handled once the loop
				// ends.
				file_name = li_work.get(i);

				file = new File(Environment.getExternalStorageDirectory()
						+ "/PIMS/" + file_name);
				boolean exists = file.exists();

				int count;
				InputStream input = null;
				OutputStream output = null;

				try {
					// A file that is already on storage is not downloaded again, even if it
					// differs on the server.
					if (!exists) {

						newpaperURL = Constants.IMG_URL
								+ li_work.get(i);
						URL url = new URL(newpaperURL);
						URLConnection conection = url.openConnection();
						conection.connect();
						int lenghtOfFile = conection.getContentLength();

						// download the file
						input = new BufferedInputStream(
								url.openStream(), 8192);
						output = new FileOutputStream(folder
								+ File.separator + file_name);

						// Copies in 1024-byte chunks until read returns -1 at the end of the
						// stream.
						byte data[] = new byte[1024];

						long total = 0;

						while ((count = input.read(data)) != -1) {
							total += count;
							output.write(data, 0, count);
						}

						output.flush();

						// closing streams
						output.close();
						input.close();
					}
				} catch (Exception e) {
					// failed is never reset inside the loop, so any one failed file makes the
					// final toast report failure. A partly written file is deleted only when its
					// output stream was opened.
					failed = true;
					if (output != null) file.delete();
					Log.e("Error: ", "Download failed", e);
				} finally {
					// Closes both streams on every path. A second close after the normal close in
					// the try block is harmless.
					try { if (output != null) output.close(); } catch (IOException e) { }
					try { if (input != null) input.close(); } catch (IOException e) { }
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			if (getActivity() == null) {
				return;
			}

			if (pDialog.isShowing())
				pDialog.dismiss();

			// The success text names the folder path the files were written to.
			Toast.makeText(getActivity(),
					failed ? "File Download failed" : "File Download successfully at" + folder, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Same download steps as DownloadFileWorkPdf, for the names in li_tpa. Files already in folder
	 * are skipped, and any failure makes the final toast report failure.
	 */
	class DownloadFileTPAPdf extends AsyncTask<String, String, String> {
		private boolean failed;


		private ProgressDialog pDialog;
		private File file;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... f_url) {

			String newpaperURL;

			// Each name is appended to Constants.IMG_URL to form its address, and the file is
			// saved under the same name in folder.
			for (int i = 0; i < li_tpa.size(); i++) {

				file_name = li_tpa.get(i);

				file = new File(Environment.getExternalStorageDirectory()
						+ "/PIMS/" + file_name);
				boolean exists = file.exists();

				int count;
				InputStream input = null;
				OutputStream output = null;

				try {
					if (!exists) {

						newpaperURL = Constants.IMG_URL
								+ li_tpa.get(i);
						URL url = new URL(newpaperURL);
						URLConnection conection = url.openConnection();
						conection.connect();
						int lenghtOfFile = conection.getContentLength();

						// download the file
						input = new BufferedInputStream(
								url.openStream(), 8192);
						output = new FileOutputStream(folder
								+ File.separator + file_name);

						byte data[] = new byte[1024];

						long total = 0;

						while ((count = input.read(data)) != -1) {
							total += count;
							output.write(data, 0, count);
						}

						output.flush();

						// closing streams
						output.close();
						input.close();
					}
				} catch (Exception e) {
					// As in DownloadFileWorkPdf, the failed flag stays set for the rest of the
					// run, and a partly written file is deleted.
					failed = true;
					if (output != null) file.delete();
					Log.e("Error: ", "Download failed", e);
				} finally {
					try { if (output != null) output.close(); } catch (IOException e) { }
					try { if (input != null) input.close(); } catch (IOException e) { }
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			if (getActivity() == null) {
				return;
			}

			if (pDialog.isShowing())
				pDialog.dismiss();

			Toast.makeText(getActivity(),
					failed ? "File Download failed" : "File Download successfully at" + folder, Toast.LENGTH_LONG)
					.show();
		}
	}
}

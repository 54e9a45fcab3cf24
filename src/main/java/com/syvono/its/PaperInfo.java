/*
 * Shows a form for recording a farmer's paper status. It loads paper types from the server into a
 * spinner, lets the user pick an optional next date and enter a remark, and posts them with the
 * employee ids read from shared preferences. onCreate reads the ids, starts GetPaperDetail, and
 * wires up the date field and submit button. GetPaperDetail fills paperList and paperStringList
 * and installs the selection listener that sets paperId. On submit, paperId and the remark are
 * checked, then InsertPaperDetail captures the inputs, the form is cleared, and the captured
 * values are put back if the server reply is not recognised.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.model.Paper;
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

public class PaperInfo extends SherlockActivity {
	private Spinner paperSpinner;
	private Button submit;
	/**
	 * Spinner labels. After loading, index 0 is the "Select Paper Type" placeholder and index p
	 * holds the label of paperList entry p-1.
	 */
	private List<String> paperStringList;
	private ArrayAdapter<String> paperAdapter;
	/**
	 * Paper records in server order, used to turn a spinner position into a paper id.
	 */
	private ArrayList<Paper> paperList;
	/**
	 * Only paperId starts as "". It stays empty until a real spinner entry is chosen, which is
	 * what the submit check tests. farmerId is set from the launching intent's "farmerId" extra.
	 */
	private String farmerId,paperId =  "";
	private String empId;
	private String empInchargeId;
	private String empDistributorId;
	private EditText remark;
	/**
	 * The chosen date in day-month-year order, shown in nextdate.
	 */
	public String date_show;
	/**
	 * Chosen next date as year-month-day without zero padding, sent as "nextdate". It is null when
	 * no date was picked or the first paper type is selected.
	 */
	public String d;
	private TextView nextdate;
	public static String date;
	/**
	 * The *_show values hold today's date and seed the picker each time it opens. onDateSet does
	 * not update them, so the picker always opens on today.
	 */
	private int year, month, day, year_show, month_show, day_show;
	static final int DATE_DIALOG_ID = 999;
	private List<NameValuePair> nameValuePairs;
	public static String sel_date;
	/**
	 * Read once here and sent with every submission.
	 */
	private String location;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paperinfo);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Paper Informatrion");
		farmerId = getIntent().getStringExtra("farmerId");
		SharedPreferences sharedpreferences = getSharedPreferences("message",
				Context.MODE_PRIVATE);
		// Each id defaults to "" when the preference is absent, and that empty value is posted as
		// it is.
		empId = sharedpreferences.getString("empId", "");
		empInchargeId = sharedpreferences.getString("empInchargeId", "");
		empDistributorId = sharedpreferences.getString("empDistributorId", "");
		nextdate = (TextView) findViewById(R.id.nexttxt);
		nextdate.setVisibility(View.VISIBLE);
		final Calendar c = Calendar.getInstance();
		year_show = c.get(Calendar.YEAR);
		month_show = c.get(Calendar.MONTH);
		day_show = c.get(Calendar.DAY_OF_MONTH);
		nextdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(
						PaperInfo.this, datePickerListener, year_show,
						month_show, day_show);
				dialog.show();
			}

		});
		remark = (EditText) findViewById(R.id.remarktxt);
		location = Utility.getLocation(this);
		paperSpinner = (Spinner) findViewById(R.id.spinpaper);
		
		paperStringList = new ArrayList<String>();
		paperList = new ArrayList<Paper>();
		// The paper list is fetched only when a network is available. Otherwise the spinner stays
		// empty and paperId stays "", so every submit stops at the paper-type check.
		if (Utility.isNetworkAvailable(this)) {
			// Up to Honeycomb plain execute() is used. Later platforms run execute() serially, so
			// executeOnExecutor with the thread pool lets this task run alongside others.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetPaperDetail getPaperDetail = new GetPaperDetail();
				getPaperDetail.execute();
			} else {
				GetPaperDetail getPaperDetail = new GetPaperDetail();
				getPaperDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(PaperInfo.this, "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}

		submit = (Button) findViewById(R.id.btn_submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Checks run in order: paper type, then remark, then network. The first failure
				// shows a toast and nothing is sent; the date is optional.
				if (paperId.toString().equals(""))
					Toast.makeText(PaperInfo.this, "Please Select Paper Type",
							Toast.LENGTH_SHORT).show();
				else if (remark.getText().toString().equals(""))
					Toast.makeText(PaperInfo.this, "Please Enter Remark", Toast.LENGTH_SHORT)
							.show();
				else if (Utility.isNetworkAvailable(PaperInfo.this)) {
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
						// The task's field initialisers copy the remark, d and the shown date when
						// it is constructed. Clearing the form on the next lines therefore does
						// not change what is posted, and the copy is restored if the post fails.
						InsertPaperDetail insertDesignDetail = new InsertPaperDetail();
						insertDesignDetail.execute();
						nextdate.setText("");
						d = null;
						remark.setText("");
					} else {
						InsertPaperDetail insertDesignDetail = new InsertPaperDetail();
						insertDesignDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						nextdate.setText("");
						d = null;
						remark.setText("");
					}
				} else
					Toast.makeText(PaperInfo.this, "There is No Network..",
							Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Fetches the list of paper types with an empty POST and builds the spinner from the reply.
	 */
	class GetPaperDetail extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(PaperInfo.this);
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
						Constants.URL_GETPAPERDETAIL);

				HttpResponse response = httpclient.execute(httppost);
				
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// On any exception textResult stays "", which onPostExecute reports as "Design
				// Fetch Error". The task's own result is always null, and only textResult is read.
				textResult = responseHandler.handleResponse(response);

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
				// A reply is read as a list only when it starts exactly with {"success" with no
				// leading whitespace. Replies starting with {"fail" and all other replies get
				// separate toasts.
				if (textResult.startsWith("{\"success\"")) {
					try {
						JSONObject json = new JSONObject(textResult);
						JSONArray data = json.getJSONArray("success");
								if (data != null) {
								for (int i = 0; i < data.length(); i++) {
									JSONObject c = data.getJSONObject(i);
									Paper paper = new Paper();
									paper.setPaperId(c.getString("paperid").toString());
									paper.setPaperStatus(c.getString("paperstatus").toString());
									paperList.add(paper);
									// Entries with paperid "1" get " (Paper Collected)" appended
									// to their label. paperList.get(i) is the paper added in this
									// iteration, because paperList starts empty.
									if(c.getString("paperid").toString().equals("1"))
										paperStringList.add(paperList.get(i).getPaperStatus()+" (Paper Collected)");
									else
										paperStringList.add(paperList.get(i).getPaperStatus());
								}
								
							// Inserting the placeholder at position 0 shifts every label by one,
							// so spinner position p maps to paperList index p-1. For example,
							// position 3 selects paperList.get(2).
							paperStringList.add(0, "Select Paper Type");
							paperAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, paperStringList) 
							{
								// In the drop-down, the placeholder is replaced by a zero-height,
								// GONE view so it cannot be picked. Other rows pass a null
								// convertView so a recycled hidden view is never reused for a real
								// row.
								@Override
								public View getDropDownView(int position,
										View convertView, ViewGroup parent) {
									View v = null;

									// If this is the initial dummy entry, make
									// it hidden
									if (position == 0) {
										TextView tv = new TextView(PaperInfo.this);
										tv.setHeight(0);
										tv.setVisibility(View.GONE);
										v = tv;
									} else {
										// Pass convertView as null to prevent
										// reuse of special case views
										v = super.getDropDownView(position, null,
												parent);
									}

									// Hide scroll bar because it appears
									// sometimes unnecessarily, this does not
									// prevent scrolling
									parent.setVerticalScrollBarEnabled(false);
									return v;
								}
							};
							paperAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
							paperSpinner.setAdapter(paperAdapter);
							paperSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								@SuppressLint("NewApi")
								public void onItemSelected(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									// The date field is made visible on every selection and hidden
									// again only for position 1. Position 0 leaves paperId
									// unchanged.
									int index = arg0.getSelectedItemPosition();
									nextdate.setVisibility(View.VISIBLE);
									if(index!=0){
										// Position 1, the first paper type from the server, takes
										// no next date, so the field is hidden and d is cleared so
										// no date is sent.
										if(index == 1){
											nextdate.setVisibility(View.GONE);
											nextdate.setText("");
											d = null;
										}
										index = index-1;
										paperId = paperList.get(index).getPaperId().toString();
									}
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}

							});
						} else 
							Toast.makeText(PaperInfo.this, "There is Problem", Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							Toast.makeText(PaperInfo.this, "There is Problem", Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}

					} else if (textResult.startsWith("{\"fail\"")) {
						Toast.makeText(PaperInfo.this, "Design Fetch Fail", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(PaperInfo.this, "Design Fetch Error", Toast.LENGTH_SHORT)
								.show();
			}
			// Reached on every path, including JSON errors, since those are caught above.
			dialog.dismiss();
		}
	}
	
	/**
	 * Builds d and date_show from the picker. The picker's month is zero-based, so it is
	 * incremented first: month index 2 and day 5 become month 3, giving d ending "-3-5" and
	 * date_show starting "5-3-".
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		@SuppressLint("SimpleDateFormat") 
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			String exd = new StringBuilder().append(selectedYear)
					.append("-").append(selectedMonth).append("-")
					.append(selectedDay).toString();

			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd");
			SimpleDateFormat day_format = new SimpleDateFormat(
					"dd-MM-yyyy");

			// The parsed value is not used, and a parse failure is only printed.
			try {
				sdf.parse(exd);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			selectedMonth = selectedMonth + 1;
			d = new StringBuilder().append(selectedYear)
					.append("-").append(selectedMonth).append("-")
					.append(selectedDay).toString();
			date_show = new StringBuilder()
					.append(selectedDay).append("-")
					.append(selectedMonth).append("-")
					.append(selectedYear).toString();
			nextdate.setText(date_show);
		}
	};
	
	/**
	 * Posts one paper record. The field initialisers run when the task is constructed on the UI
	 * thread, capturing the remark, d and the displayed date before the form is cleared.
	 */
	class InsertPaperDetail extends AsyncTask<String, Void, String> {
		String textResult = "", remarkText = remark.getText().toString(), nextDate = d, nextDateShow = nextdate.getText().toString();
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(PaperInfo.this);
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
				HttpPost httppost = new HttpPost(Constants.URL_ADDPAPERINFO);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				// Add your data
				nameValuePairs.add(new BasicNameValuePair("farmid", farmerId));
				nameValuePairs.add(new BasicNameValuePair("inchargeid", empInchargeId));
				nameValuePairs.add(new BasicNameValuePair("distributorid", empDistributorId));
				nameValuePairs.add(new BasicNameValuePair("empid", empId));
				nameValuePairs.add(new BasicNameValuePair("paperid", paperId));
				nameValuePairs.add(new BasicNameValuePair("nextdate", nextDate));
				nameValuePairs.add(new BasicNameValuePair("remark", remarkText));
				nameValuePairs.add(new BasicNameValuePair("location", (!location.equals("")) ? location : ""));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// Any exception leaves textResult as "", which falls to the error branch in
				// onPostExecute.
				textResult = responseHandler.handleResponse(response);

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

		@SuppressLint("NewApi") @Override
		protected void onPostExecute(final String result) {
			// The reply is matched by prefix. "success" confirms, "alert" asks for the design to
			// be completed first, and "done" reports the collection as already recorded. Anything
			// else restores the captured remark and date so the user can resubmit.
			if (textResult.startsWith("success")) {
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						PaperInfo.this);
				myAlertDialog.setTitle("Success");
				myAlertDialog.setMessage("Paper Information Added");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});
				myAlertDialog.show();
			}
			else if (textResult.startsWith("alert")) {
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						PaperInfo.this);
				myAlertDialog.setTitle("Alert");
				myAlertDialog.setMessage("Please Complete Design First");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});
				myAlertDialog.show();
			}
			else if (textResult.startsWith("done")) {
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						PaperInfo.this);
				myAlertDialog.setTitle("Alert");
				myAlertDialog.setMessage("Paper Collection Already Done");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});
				myAlertDialog.show();
			} else {
				Toast.makeText(PaperInfo.this, "Error...", Toast.LENGTH_SHORT).show();
				// Restoring d as well makes a resubmission send the same date as the failed one;
				// paperId was never cleared.
				remark.setText(remarkText);
				nextdate.setText(nextDateShow);
				d = nextDate;
			}
			dialog.dismiss();
		}
	}
	@SuppressLint("NewApi") 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (getFragmentManager().getBackStackEntryCount() > 0)
			getFragmentManager().popBackStack();
		else
			super.onBackPressed();
		return false;
	}
	
	@SuppressLint("NewApi") 
	@Override
	public void onBackPressed() {
		// Same rule as the menu handler: the fragment back stack first, then the default back
		// behaviour.
		if (getFragmentManager().getBackStackEntryCount() > 0)
			getFragmentManager().popBackStack();
		else
			super.onBackPressed();
	}
}

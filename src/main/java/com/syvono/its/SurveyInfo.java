/*
 * Builds a screen that records a survey for one farmer: it takes the farmer id from the launching
 * intent, reads employee ids from shared preferences, loads survey types from a server in the
 * background and lists them in a spinner. Picking a type sets surveyId and switches between a
 * next-date field and a code field. Submit checks that a type is chosen and a remark entered, then
 * posts the form through InsertWorkDetail. That task copies the form values in onPreExecute so the
 * click handler can clear the fields at once, and it puts them back if the reply is neither
 * "success" nor "done". A photo dialog fills image1 and image2 through onActivityResult, and they
 * go out with the form.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.model.Survey;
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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyInfo extends SherlockActivity {
	private TextView nextdate;
	private EditText fsqcode, remark;
	private Button submit;
	private List<NameValuePair> nameValuePairs;
	private ArrayList<Survey> surveyList;
	private ArrayAdapter<String> surveyAdapter;
	private List<String> surveyStringList;
	private String farmerId="", empId="", empInchargeId="", empDistributorId="";
	/**
	 * surveyId stays "" until a spinner row other than the placeholder is picked, and the submit
	 * handler refuses to post while it is empty.
	 */
	private String surveyId="", location;
	private Dialog dialog;
	private ImageView imageView1, imageView2;
	private Spinner surveySpinner;
	/**
	 * Request codes for the two gallery picks; onActivityResult compares them to decide which
	 * image slot to fill.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	private static int RESULT_LOAD_IMAGE1 = 2;
	final int CAMERA_CAPTURE = 1;
	final int PIC_CROP = 2;
	/**
	 * The _show fields seed the date picker with today's date.
	 */
	private int year_show, month_show, day_show, year, month, day;
	static final int DATE_DIALOG_ID = 999;
	public static String date, date_show, sel_date;
	/**
	 * Holds the chosen next date as year-month-day with a one-based month, sent as "nextdate";
	 * null means no date is set.
	 */
	public String d;
	/**
	 * String forms of the picked photos; reset to "" when the photo dialog opens and after every
	 * submit reply.
	 */
	private String image1 = "", image2 = "";
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.survayinfo);
		
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Survey Information");
		
		farmerId = getIntent().getStringExtra("farmerId");
		
		// Mode 0 is MODE_PRIVATE; missing keys come back as "".
		SharedPreferences sharedpreferences = getSharedPreferences("message",0);
		empId = sharedpreferences.getString("empId","");
		empInchargeId = sharedpreferences.getString("empInchargeId","");
		empDistributorId = sharedpreferences.getString("empDistributorId","");
		fsqcode = (EditText) findViewById(R.id.fsqcode);
		
		nextdate = (TextView) findViewById(R.id.nexttxt);
		// The date field starts visible and the code field hidden; the spinner listener flips them
		// only for row 1.
		fsqcode.setVisibility(View.GONE);
		nextdate.setVisibility(View.VISIBLE);
		
		// Today's date is only the picker's starting point; the date listener never updates
		// year_show and the others, so the picker always opens on today.
		final Calendar c = Calendar.getInstance();
        year_show  = c.get(Calendar.YEAR);
        month_show = c.get(Calendar.MONTH);
        day_show   = c.get(Calendar.DAY_OF_MONTH);
        
		nextdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(SurveyInfo.this,datePickerListener,year_show, month_show, day_show);
				dialog.show();
			}
		});
		
		remark = (EditText) findViewById(R.id.remarktxt);
		
		// Location is read once here and reused for every submit from this screen.
		location = Utility.getLocation(this);
		
		surveySpinner = (Spinner) findViewById(R.id.spinsurvey);
		surveyStringList = new ArrayList<String>();
		surveyList = new ArrayList<Survey>();
		
		if (Utility.isNetworkAvailable(this)) {
			// executeOnExecutor exists only from Honeycomb on, so older levels fall back to
			// execute(); newer levels use the thread pool so this task does not queue behind other
			// AsyncTasks on the serial default executor.
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
				GetSurveyDetail getSurveyDetail = new GetSurveyDetail();
				getSurveyDetail.execute();
			} else {
				GetSurveyDetail getSurveyDetail = new GetSurveyDetail();
				getSurveyDetail.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(this, "There is No Network..", Toast.LENGTH_SHORT).show();
		}
		
		submit = (Button) findViewById(R.id.btn_submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: type first, then remark; a remark of only spaces is not ""
				// and passes.
				if(surveyId.toString().equals("")){
					Toast.makeText(SurveyInfo.this, "Please Select Survey Type", Toast.LENGTH_SHORT).show();
				}else if(remark.getText().toString().equals("")){
					Toast.makeText(SurveyInfo.this, "Please Enter Remark", Toast.LENGTH_SHORT).show();
				}else{
					if (Utility.isNetworkAvailable(SurveyInfo.this))
					{
						if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB){
							InsertWorkDetail insertWorkDetail = new InsertWorkDetail();
							insertWorkDetail.execute();
							// Clearing right after starting works because onPreExecute runs inside
							// execute before it returns, so the task already holds copies of these
							// values.
							fsqcode.setText("");
							nextdate.setText("");
							remark.setText("");
						}
						else
						{
							InsertWorkDetail insertWorkDetail = new InsertWorkDetail();
							insertWorkDetail.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
							fsqcode.setText("");
							nextdate.setText("");
							remark.setText("");
						}
					} 
					else
					{
						Toast.makeText(SurveyInfo.this, "There is No Network..", Toast.LENGTH_SHORT).show();
					}		
				}
			}
		});
	}
	
	/**
	 * Builds a full-screen dialog with two image slots; tapping a slot opens the gallery with that
	 * slot's request code, and the result arrives in onActivityResult. Resetting image1 and image2
	 * here discards earlier picks.
	 */
	private void uploadPhotoDialog() {
		dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		dialog.setContentView(R.layout.photouploaddialog);

		imageView1 = (ImageView) dialog.findViewById(R.id.pic1);
		imageView2 = (ImageView) dialog.findViewById(R.id.pic2);
		
		image1 = "";
		image2 = "";
		
		Button submit = (Button) dialog.findViewById(R.id.btn_submit);
		submit.setText("Select Photo");
		Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		// The "Done" button only closes the dialog; photos already picked stay in image1 and
		// image2.
		cancel.setText("Done");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
		
		imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Create intent to Open Image applications like Gallery, Google Photos 
				Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Start the Intent
				startActivityForResult(i, RESULT_LOAD_IMAGE);
			}
		});
		
		imageView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Create intent to Open Image applications like Gallery, Google Photos 
				Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Start the Intent
				startActivityForResult(i, RESULT_LOAD_IMAGE1);
			}
		});
		dialog.show();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
     super.onActivityResult(requestCode, resultCode, data);
     // When an Image is picked
     if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
      // Get the Image from data
 
      Uri selectedImage = data.getData();
      // Asks MediaStore for the DATA column of the picked content URI and reads the first row to
      // get a file path.
      String[] filePathColumn = { MediaStore.Images.Media.DATA };
      Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
      cursor.moveToFirst();
 
      int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
      String picturePath = cursor.getString(columnIndex);
      cursor.close();
      
 	// An empty path skips decoding, so image1 keeps its previous value.
 	if (!picturePath.equals("")) {
				// Get the selected image.
		Bitmap b = (BitmapFactory.decodeFile(picturePath));
		// The decoded bitmap is converted by Utility.bitmapToString for upload and also shown as
		// the slot's background.
		image1 = Utility.bitmapToString(b);

		BitmapDrawable ob = new BitmapDrawable(b);
		imageView1.setBackgroundDrawable(ob);
		}
     } else if (requestCode == RESULT_LOAD_IMAGE1 && resultCode == RESULT_OK && null != data) {
         // Get the Image from data

         Uri selectedImage = data.getData();
         String[] filePathColumn = { MediaStore.Images.Media.DATA };
         Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
         cursor.moveToFirst();

         int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
         String picturePath = cursor.getString(columnIndex);
         cursor.close();
         
    	if (!picturePath.equals("")) {
    				// Get the selected image.
    		Bitmap b = (BitmapFactory.decodeFile(picturePath));
    		image2 = Utility.bitmapToString(b);

    		BitmapDrawable ob = new BitmapDrawable(b);
    		imageView2.setBackgroundDrawable(ob);
    		}
        }
     
    }
	
	private DatePickerDialog.OnDateSetListener datePickerListener= new DatePickerDialog.OnDateSetListener() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
			String exd = (selectedYear + "-" + selectedMonth + "-" + selectedDay);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
			try {
				sdf.parse(exd);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// DatePicker months are zero-based, so one is added: a pick with selectedMonth 2 and
			// selectedDay 5 gives d "Y-3-5" and a shown date of "5-3-Y", without zero padding.
			int temp_month = selectedMonth + 1;
			d = selectedYear + "-" + temp_month + "-" + selectedDay;
			date_show = selectedDay + "-" + temp_month + "-" + selectedYear;
			nextdate.setText(date_show);
		}
	};
	
	/**
	 * Posts the survey form; the reply is kept in textResult instead of the return value, and
	 * onPostExecute reads that field.
	 */
	class InsertWorkDetail extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		// Form values read on the UI thread before the fields get cleared
		private String fsqcodeText = "";
		private String remarkText = "";
		private String nextdateText = null;
		private String nextdateShow = "";
		@Override
		protected void onPreExecute() {
			fsqcodeText = fsqcode.getText().toString();
			remarkText = remark.getText().toString();
			nextdateText = d;
			nextdateShow = nextdate.getText().toString();
			// Clearing d means a later submit with no new date sends a null date unless the
			// failure branch restores it.
			d = null;
			dialog = new ProgressDialog(SurveyInfo.this);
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
				HttpPost httppost = new HttpPost(Constants.URL_ADDSURVEYINFO);
					// The capacity of 2 is only a starting size; the list grows to eleven pairs.
					nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("farmid", farmerId));
					nameValuePairs.add(new BasicNameValuePair("inchargeid", empInchargeId));
					nameValuePairs.add(new BasicNameValuePair("distributorid", empDistributorId));
					nameValuePairs.add(new BasicNameValuePair("empid", empId));				
					nameValuePairs.add(new BasicNameValuePair("surveyid", surveyId));
					nameValuePairs.add(new BasicNameValuePair("fsqcode", fsqcodeText));
					// nextdateText is null when no date was picked or when row 1 cleared it.
					nameValuePairs.add(new BasicNameValuePair("nextdate", nextdateText));
					nameValuePairs.add(new BasicNameValuePair("remark", remarkText));
					// Photo fields carry "" when no photo was picked.
					nameValuePairs.add(new BasicNameValuePair("pic1", !image1.toString().equals("") ? image1: ""));
					nameValuePairs.add(new BasicNameValuePair("pic2", !image2.toString().equals("") ? image2: ""));
					nameValuePairs.add(new BasicNameValuePair("location", !location.equals("") ? location: ""));

					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					// BasicResponseHandler returns the body for 2xx replies and throws for status
					// 300 or above; the catch blocks then leave textResult "", which leads to the
					// error branch.
					HttpResponse response = httpclient.execute(httppost);

					BasicResponseHandler responseHandler = new BasicResponseHandler();
					textResult = responseHandler.handleResponse(response);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The connection manager is shut down in finally, whatever the outcome.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}
		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			// The reply is sorted by prefix: "success", then "done" (already surveyed), else
			// failure; all three branches reset the photos.
			if (textResult.startsWith("success")) {
				image1 = "";
				image2 = "";
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(SurveyInfo.this);
				myAlertDialog.setTitle("Success");
				myAlertDialog.setMessage("Survey Information Added");
				myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
				}});
				myAlertDialog.show();
			} else if (textResult.startsWith("done")) {
				image1 = "";
				image2 = "";
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(SurveyInfo.this);
				myAlertDialog.setTitle("Alert");
				myAlertDialog.setMessage("Survey Alerady Done");
				myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
				}});
				myAlertDialog.show();
			} else{
				image1 = "";
				image2 = "";
				// On failure the copied values and d are put back so the user can resubmit;
				// surveyId and the spinner selection are not touched.
				fsqcode.setText(fsqcodeText);
				remark.setText(remarkText);
				nextdate.setText(nextdateShow);
				d = nextdateText;
				Toast.makeText(SurveyInfo.this, "Error...1", Toast.LENGTH_SHORT).show();
			}
			// The progress dialog is dismissed last, after every branch.
			dialog.dismiss();
		}

	}
	
	/**
	 * Fetches the survey types with an empty POST; exceptions are swallowed, leaving textResult
	 * "", which shows "Error...2".
	 */
	class GetSurveyDetail extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(SurveyInfo.this);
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
				HttpPost httppost = new HttpPost(Constants.URL_GETSURVEYDETAIL);

				HttpResponse response = httpclient.execute(httppost);

				BasicResponseHandler responseHandler = new BasicResponseHandler();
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
		protected void onPostExecute(String result) {
			// The raw text is checked for a "success" key before parsing, and for a "fail" key
			// after that.
			if (textResult.contains("{\"success\"")) {
				JSONObject jsonObj = null;
				JSONArray data = null;
				JSONObject c = null;
				try {
					jsonObj = new JSONObject(textResult);
					data = jsonObj.getJSONArray("success");
					if (data != null) {
						// Each element supplies surveyid and surveystatus; entries with surveyid
						// "1" get a "(Survey Done)" label. surveyList index i matches label index
						// i until the placeholder is inserted at 0, which shifts every label down
						// by one.
						for (int i = 0; i < data.length(); i++) {
							c = data.getJSONObject(i);
							Survey survey = new Survey();
							
							survey.setSurveyId(c.getString("surveyid").toString());
							survey.setSurvey(c.getString("surveystatus").toString());

							surveyList.add(survey);
							if(c.getString("surveyid").toString().equals("1"))
							surveyStringList.add(surveyList.get(i).getSurvey()+" (Survey Done)");
							else
							surveyStringList.add(surveyList.get(i).getSurvey());
						}
						surveyStringList.add(0,"Select Type");
						// Position 0 is hidden in the dropdown by returning a zero-height GONE
						// TextView, so "Select Type" shows only on the closed spinner. Passing
						// null as convertView keeps that hidden view from being reused for real
						// rows.
						surveyAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, surveyStringList) {
							public View getDropDownView(int position, View convertView,
									android.view.ViewGroup parent) {
								View mView = null;
								if (position == 0) {
									TextView tv = new TextView(SurveyInfo.this);
									tv.setHeight(0);
									tv.setVisibility(View.GONE);
									mView = tv;
								} else {
									mView = super.getDropDownView(position, null,
											parent);
								}
	                            parent.setVerticalScrollBarEnabled(false);
							return mView;
							}
						};
						surveyAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
						surveySpinner.setAdapter(surveyAdapter);
						// Each selection first resets to date visible and code hidden. Row 0
						// leaves surveyId unchanged, and row 1 hides and clears the date and shows
						// the code field. Because of the placeholder the row index is offset by
						// one: row 3 reads surveyList.get(2).
						surveySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@SuppressLint("NewApi")
							public void onItemSelected(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
								int index = arg0.getSelectedItemPosition();
								nextdate.setVisibility(View.VISIBLE);
								fsqcode.setVisibility(View.GONE);
								if (index == 0) {
								} else {
									if(index == 1){
										nextdate.setVisibility(View.GONE);
										nextdate.setText("");
										d = null;
										fsqcode.setVisibility(View.VISIBLE);
									}
									surveyId = surveyList.get(index-1).getSurveyId().toString();
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});
					} else {
						Toast.makeText(SurveyInfo.this, "There is Problem",Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// The literal 1 is the value of Toast.LENGTH_LONG.
					Toast.makeText(SurveyInfo.this, "There is Problem",1).show();
					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(SurveyInfo.this, "Authenticate Fail...",Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(SurveyInfo.this, "Error...2",Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the home/up button, acts as back: it pops a fragment
		// back-stack entry if there is one, otherwise it runs the default back handling. It
		// returns false either way.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Same back handling as the up button: fragments are popped first, and the default back
		// runs only when the stack is empty.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}
}

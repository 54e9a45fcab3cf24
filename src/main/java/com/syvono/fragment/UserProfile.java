/*
 * Shows the signed-in employee's profile. onCreateView fills the text fields from static values
 * held on Login, then reads the employee id from the "message" shared preferences. If the network
 * is up, it starts GetTotalFarmerOfEmployee, which posts that id to the farmer-count URL in the
 * background and writes the raw response text into the totalFarmer field, with a modal progress
 * dialog shown meanwhile. Without a network only a toast appears, and the count field keeps its
 * layout text.
 */
package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.its.Login;
import com.syvono.its.R;
import com.syvono.util.Constants;
import com.syvono.util.RoundedImage;
import com.syvono.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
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

public class UserProfile extends SherlockFragment{

	RelativeLayout rlCover;
	ImageView ivUserImage;
	RoundedImage roundedImage;
	private List<NameValuePair> nameValuePairs;
	/**
	 * Read from preferences before the task starts; an absent key gives an empty string, which is
	 * still posted as the empid form value.
	 */
	private String empid;
	private TextView empName, totalFarmer, mobile, empEmail, designation, empAddress, district, taluka, village;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.def_profile_pic);  
		roundedImage = new RoundedImage(bm);
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.user_profile, container, false);
		
		empName = (TextView)v.findViewById(R.id.empnametxt);
		totalFarmer = (TextView)v.findViewById(R.id.totalfarmertxt);
		mobile = (TextView)v.findViewById(R.id.mobiletxt);
		empEmail = (TextView)v.findViewById(R.id.emailtxt);
		designation = (TextView)v.findViewById(R.id.designationtxt);
		empAddress = (TextView)v.findViewById(R.id.addresstxt);
		district = (TextView)v.findViewById(R.id.districttxt);
		taluka = (TextView)v.findViewById(R.id.talukatxt);
		village = (TextView)v.findViewById(R.id.villagetxt);
				
		empName.setText(Login.empname);
		mobile.setText("M :"+Login.empmobile);
		empEmail.setText("Email :"+Login.empmail);
		designation.setText("Designation :"+Login.designation);
		empAddress.setText("Address :"+Login.empaddress);
		district.setText("District : "+Login.edistrict);
		taluka.setText("Taluka : "+Login.etaluka);
		village.setText("Village : "+Login.evillage);
		
		// Read on every onCreateView, so a recreated view always posts the id currently stored.
		empid = getActivity().getSharedPreferences("message", Context.MODE_PRIVATE).getString("empId", "");
		if(Utility.isNetworkAvailable(getActivity())){
			// Versions up to Honeycomb use plain execute(); newer ones pass the thread pool
			// executor so this task does not queue behind other AsyncTasks started with execute().
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
				GetTotalFarmerOfEmployee getTotalFarmerOfEmployee = new GetTotalFarmerOfEmployee();
				getTotalFarmerOfEmployee.execute();
			} else {
				GetTotalFarmerOfEmployee getTotalFarmerOfEmployee = new GetTotalFarmerOfEmployee();
				getTotalFarmerOfEmployee.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else{
			Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
		}
				
		return v;
	}


	class GetTotalFarmerOfEmployee extends AsyncTask<String, Void, String> {
		/**
		 * Holds the response body; doInBackground returns null, so onPostExecute reads this field
		 * instead of its argument. It stays empty if the request throws.
		 */
		String textResult = "";
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			HttpResponse response;
			String url = Constants.URL_COUNTEMPLOYEEFARMER;
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(url);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("empid", empid));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);

				BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
				// BasicResponseHandler throws HttpResponseException, a ClientProtocolException,
				// for status codes of 300 and above, so such replies leave textResult empty.
				textResult = basicResponseHandler
						.handleResponse((org.apache.http.HttpResponse) response);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Shut down in finally so the client's connections are released on success and on
				// every exception.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			// The fragment may have been detached while the request ran; without an activity the
			// views are not touched.
			if (getActivity() == null) {
				return;
			}
			// The whole trimmed body is shown as the count, for example a response of " 42\n"
			// displays 42; after a failed request it displays an empty string.
			totalFarmer.setText(textResult.toString().trim());
			dialog.dismiss();
		}

	}
	
}

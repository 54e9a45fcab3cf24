/*
 * Builds the incharge's profile screen. The text views are filled from static fields on Login, and
 * then, if a network is available, a background task POSTs the stored incharge id to the
 * distributor-count URL. When the request finishes, the trimmed response body is written into the
 * total-distributor view. A non-cancelable progress dialog covers the screen while the request
 * runs.
 */
package com.syvono.inchargefragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class InchargeProfile extends SherlockFragment{


	private List<NameValuePair> nameValuePairs;
	private String inchargeid;


	private TextView inchargeName;
	private TextView totalDistributor;	
	private TextView inchMobile;
	private TextView inchEmail;
	private TextView inchargeHead;
	private TextView inchargeAddress;
	private TextView district;
	private TextView taluka;
	private TextView village;


	RoundedImage roundedImage;
	RelativeLayout rlCover;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v=inflater.inflate(R.layout.inchargefragmentprofile, container,false);
		rlCover=(RelativeLayout)v.findViewById(R.id.ivCover);
		inchargeName=(TextView)v.findViewById(R.id.incnametxt);
		totalDistributor=(TextView)v.findViewById(R.id.totaldisttxt);
		inchMobile=(TextView)v.findViewById(R.id.mobiletxt);
		inchEmail=(TextView)v.findViewById(R.id.emailtxt);
		inchargeHead=(TextView)v.findViewById(R.id.headqtxt);
		inchargeAddress=(TextView)v.findViewById(R.id.addresstxt);
		district=(TextView)v.findViewById(R.id.districttxt);
		taluka=(TextView)v.findViewById(R.id.talukatxt);
		village=(TextView)v.findViewById(R.id.villagetxt);
		
		// These values come from static Login fields, so they show whatever the last login stored,
		// with no network call.
		inchargeName.setText(Login.inname);
		inchMobile.setText("M :"+Login.inmobile);
		inchEmail.setText("Email :"+Login.inemail);
		inchargeHead.setText("Head Quater :"+Login.inheadquter);
		inchargeAddress.setText("Address :"+Login.inaddress);
		district.setText("District : "+Login.indistrict);
		taluka.setText("Taluka : "+Login.intaluka);
		village.setText("Village : "+Login.invillage);

		SharedPreferences preferences=getActivity().getSharedPreferences("incharge",0);

		// An empty string is used when no id is stored, and it is posted as-is.
		inchargeid=preferences.getString("empInchargeId", "");
		// The profile text is already set at this point, so only the count is missing when
		// offline.
		if(Utility.isNetworkAvailable(getActivity()))			
		{
			if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)
			{
				GetTotalEmployee getTotalEmployee=new GetTotalEmployee();
				getTotalEmployee.execute();
			}
			else
			{
				GetTotalEmployee getTotalEmployee=new GetTotalEmployee();
				getTotalEmployee.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
		else
		{
			Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
		}
		return v;
	}

	class GetTotalEmployee extends AsyncTask<String, Void, String>
	{
		/**
		 * Stays empty when any exception occurs, since the catches below swallow errors silently;
		 * the count view then shows blank text.
		 */
		String textResult="";
		private ProgressDialog dialog = null;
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
			HttpClient httpclient = null;
			try {
				httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(Constants.URL_COUNTDISTRIBUTOR);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("inchargeid",inchargeid));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();				
				textResult = responseHandler.handleResponse(response);


			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			}
			catch (Exception e) {

			}		
			finally {
				// Shutting down the connection manager releases the client's connections whether
				// or not the request succeeded.
				if(httpclient!=null)
				{
					httpclient.getConnectionManager().shutdown();
				}
			}
			// The body is passed on through textResult, so the returned null is never read.
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			// Skips the update if the fragment has left its activity.
			if (getActivity() == null) {
				return;
			}
			// The body is shown verbatim apart from surrounding whitespace, so a response of
			// "12\n" displays as 12.
			totalDistributor.setText(textResult.toString().trim());
			dialog.dismiss();
		}		
	}
}

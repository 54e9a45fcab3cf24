/*
 * Shows a distributor's profile: the name and contact fields come from static values on Login,
 * copied in when the view is built. The employee count is fetched from the server by
 * GetTotalEmployee. That task posts the distributor id read from the "distributor" preferences and
 * stores the raw reply in textResult. onPostExecute then writes the trimmed reply straight into
 * totalEmployee and closes the blocking progress dialog.
 */
package com.syvono.distributorfragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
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

public class DistributorProfile extends SherlockFragment {

	ImageView ivUserImage;
	RoundedImage roundedImage;
	RelativeLayout rlCover;

	private TextView disName, totalEmployee, disMobile, disEmail, disAddress,
			district, taluka, village;

	/**
	 * Read in onCreateView before the task starts, because doInBackground reads it; it is an empty
	 * string if never stored.
	 */
	private String distributorid;
	private List<NameValuePair> nameValuePairs;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.one);
		roundedImage = new RoundedImage(bm);
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.distributorfragmentprofile,
				container, false);
		disName = (TextView) v.findViewById(R.id.incnametxt);
		totalEmployee = (TextView) v.findViewById(R.id.totalemptxt);
		disMobile = (TextView) v.findViewById(R.id.mobiletxt);
		disEmail = (TextView) v.findViewById(R.id.emailtxt);
		disAddress = (TextView) v.findViewById(R.id.addresstxt);
		district = (TextView) v.findViewById(R.id.districttxt);
		taluka = (TextView) v.findViewById(R.id.talukatxt);
		village = (TextView) v.findViewById(R.id.villagetxt);

		// Login's values are read once here, so later changes to them show only when the view is
		// created again.
		disName.setText(Login.distName);
		disMobile.setText("M :" + Login.distMobile);
		disEmail.setText("Email :" + Login.distEmail);
		disAddress.setText("Address :" + Login.distAddress);
		district.setText("District : " + Login.distDistrict);
		taluka.setText("Taluka : " + Login.distTaluka);
		village.setText("Village : " + Login.distVillage);

		SharedPreferences prefs = getActivity().getSharedPreferences(
				"distributor", 0);
		distributorid = prefs.getString("distributorId", "");

		// With no network, totalEmployee keeps its layout text and nothing is retried.
		if (Utility.isNetworkAvailable(getActivity())) {
			// Newer platforms run tasks serially by default, so use the thread pool there
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetTotalEmployee getTotalEmployee = new GetTotalEmployee();
				getTotalEmployee.execute();
			} else {
				GetTotalEmployee getTotalEmployee = new GetTotalEmployee();
				getTotalEmployee.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			}

		} else {
			Toast.makeText(getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}

		return v;

	}

	/**
	 * As with the home task, the reply is passed through textResult rather than the return value;
	 * the params and result are unused.
	 */
	class GetTotalEmployee extends AsyncTask<String, Void, String> {

		String textResult = "";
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

			HttpClient httpclient = new DefaultHttpClient();
			try {

				HttpPost httppost = new HttpPost(
						Constants.URL_COUNTEMPLOYEE);

				nameValuePairs = new ArrayList<NameValuePair>(2);
				// The form key here is lowercase distributorid, while the home screen's request
				// uses distributorId.
				nameValuePairs.add(new BasicNameValuePair("distributorid",
						distributorid));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response;

				response = httpclient.execute(httppost);
				// A status of 300 or above throws inside handleResponse, leaving textResult as "".
				textResult = new BasicResponseHandler()
						.handleResponse(response);
				return null;

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {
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

			// The body is shown without parsing, e.g. "  42\n" becomes "42"; after a failed
			// request this sets the view to an empty string.
			totalEmployee.setText(textResult.toString().trim());
			dialog.dismiss();

		}

	}

}

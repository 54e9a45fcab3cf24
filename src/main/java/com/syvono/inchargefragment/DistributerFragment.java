/*
 * Shows the distributors belonging to the logged-in incharge as a list of rows. On creation it
 * reads the incharge id from the "incharge" shared preferences. If a network is available, it
 * starts a background task that POSTs that id to the distributor-list URL. On the UI thread the
 * response body is checked for a success or fail marker, parsed into Distributor objects in the
 * static distributeList, and drawn by setUpEmployeeDetailList, whose row buttons open
 * DistributeDetail. A non-cancelable progress dialog is shown before the request and dismissed
 * once the response is handled.
 */
package com.syvono.inchargefragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.incharge.DistributeDetail;
import com.syvono.incharge.InchargeActivity;
import com.syvono.its.R;
import com.syvono.model.Distributor;
import com.syvono.util.Constants;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributerFragment extends SherlockFragment{

	private List<NameValuePair> nameValuePairs;
	Dialog dialog;

	RelativeLayout rlCover;
	private String inId;

	/**
	 * Static, so it is shared by every instance; each onCreate replaces it and each response
	 * refills it.
	 */
	public static ArrayList<Distributor> distributeList;
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		InchargeActivity.setSelected(InchargeActivity.rlInq);
		SharedPreferences preferences=getActivity().getSharedPreferences("incharge",0);
		// An empty string is used when no id is stored, and it is posted to the server unchanged.
		inId=preferences.getString("empInchargeId", "");
		distributeList=new ArrayList<Distributor>();
		if(Utility.isNetworkAvailable(getActivity()))
		{
			// From Honeycomb onward, plain execute() runs tasks one at a time on a shared serial
			// queue, so newer devices use the thread pool to let this request run alongside other
			// tasks.
			if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)
			{
				GetAllDistributor allDistributor=new GetAllDistributor();
				allDistributor.execute();
			}
			else
			{
				GetAllDistributor getAllDistributor=new GetAllDistributor();
				getAllDistributor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
		else
		{
			Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
		}
	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.distributlist, container,false);

		return v;
	}
	class GetAllDistributor extends AsyncTask<String, Void, String>
	{
		/**
		 * Raw response body. It stays empty when the request throws, which sends onPostExecute to
		 * its "Error..." branch.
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
				HttpPost httppost = new HttpPost(Constants.URL_GETALLDISTRIBUTOR);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("inchargeId",inId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();				
				// BasicResponseHandler throws for status codes of 300 and above, so only a
				// successful response body reaches textResult.
				textResult = responseHandler.handleResponse(response);


			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}		
			// The result travels through textResult rather than the return value, so onPostExecute
			// ignores its parameter.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// If the fragment has been detached, there is no context for toasts or views, so
			// handling stops here.
			if (getActivity() == null) {
				return;
			}
			// Cleared first so that a repeated response replaces entries instead of appending
			// duplicates.
			distributeList.clear();
			// A substring test, not a parse: a body such as {"success":[...]} is parsed,
			// {"fail":...} means no distributors exist, and an empty or any other body reports an
			// error.
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject mainObject = new JSONObject(textResult);
					// A missing "success" key or a non-array value throws JSONException, which is
					// handled by the catch below.
					JSONArray semValue=mainObject.getJSONArray("success"); 

					if(semValue!=null)
					{				
						for (int i = 0; i < semValue.length(); i++) 
						{
							// If any listed key is absent, getString throws and the loop stops.
							// Entries added before that stay in the list, but no rows are drawn.
							JSONObject c = semValue.getJSONObject(i);
							Distributor distributor =new Distributor();
							distributor.setDistributeId(c.getString("distributorid").toString());
							distributor.setInchargeId(c.getString("inchargeid").toString());
							distributor.setDistrinuteName(c.getString("distname").toString());
							distributor.setPassword(c.getString("password").toString());
							distributor.setDistrictId(c.getString("districtid").toString());
							distributor.setTalukaId(c.getString("talukaid").toString());
							distributor.setVillageId(c.getString("villageid").toString());
							distributor.setAddress(c.getString("address").toString());
							distributor.setMobileno(c.getString("mobileno").toString());
							distributor.setEmail(c.getString("email").toString());
							distributor.setInchargeName(c.getString("inchargename").toString());
							distributor.setDistrict(c.getString("district").toString());
							distributor.setTaluka(c.getString("taluka").toString());
							distributor.setVillage(c.getString("village").toString());
							distributeList.add(distributor);
						}
						// Runs once, after every entry has been parsed, so the rows reflect the
						// complete list.
						setUpEmployeeDetailList();
					}
					else {
						Toast.makeText(getActivity(), "There is Problem", Toast.LENGTH_SHORT).show();

					}
				} 
				catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem", Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
			}				
			else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "Please Create Distributor...", Toast.LENGTH_SHORT).show();

			}
			else {
				Toast.makeText(getActivity(), "Error...", Toast.LENGTH_SHORT).show();

			}
			dialog.dismiss();
		}
	}
	/**
	 * Needs the list container R.id.listdist to be in the activity's view hierarchy by the time
	 * the response arrives, because it is looked up through the activity rather than this
	 * fragment's own view.
	 */
	@SuppressLint("InflateParams")
	private void setUpEmployeeDetailList()
	{
		LinearLayout l=(LinearLayout)getActivity().findViewById(R.id.listdist);
		LayoutInflater linflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Removes existing rows so that a refresh replaces the list rather than extending it.
		l.removeAllViews();
		for (int i = 0; i < distributeList.size(); i++) {
			// A final copy of the loop index, captured by the click listener so each button
			// remembers its own row.
			final int index=i;
			View customView = linflater.inflate(R.layout.distributrow, null);

			TextView empname = (TextView) customView.findViewById(R.id.txtdisname);
			TextView code = (TextView) customView.findViewById(R.id.txtmob);
			Button view=(Button)customView.findViewById(R.id.btn_view);
			

			// All three views in row i get id i, so rows can be told apart by id but views within
			// a row cannot.
			empname.setId(index);
			empname.setText("Name : "+distributeList.get(index).getDistrinuteName());
			code.setId(index);
			code.setText("Mobile : "+distributeList.get(index).getMobileno());
			view.setId(index);

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent =new Intent(getActivity(), DistributeDetail.class);
					// The clicked row's distributor id goes to the detail screen as the
					// "distributorId" extra.
					intent.putExtra("distributorId", distributeList.get(index).getDistributeId().toString());
					startActivity(intent);
				}
			});
			l.addView(customView);
		}
	}
	
}

/*
 * Lets the user pick work items and send them to the server for a distribution. onCreate marks the
 * history entry as selected in MainActivity; onCreateView reads distribId from the "message"
 * preferences and, when online, starts GetWorkDetail, which fetches the work names and adds one
 * CheckBox per name to the linear layout. The proceed button joins the texts of the checked boxes
 * into workString and starts InsertWorkDetail, which posts distribId with that string and reports
 * the outcome in a toast. An exception during either request finishes the host activity.
 */
package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.its.MainActivity;
import com.syvono.its.R;
import com.syvono.util.Constants;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VillageFragment extends SherlockFragment{

	RelativeLayout rlCover;
	private List<NameValuePair> nameValuePairs;
	private LinearLayout ll;
	/**
	 * Cleared and refilled on every proceed click with each checked item's text plus its
	 * separator.
	 */
	private List<String> workStringList;
	private Button procced;
	/**
	 * Shared with InsertWorkDetail, which reads it on its background thread; it is assigned before
	 * that task is started.
	 */
	private StringBuilder workString;
	private String distribId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MainActivity.setSelected(MainActivity.rlHistory);
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.work_layout, container, false);
		ll =  (LinearLayout)v.findViewById(R.id.l1);
		workStringList = new ArrayList<String>();
		procced =  (Button)v.findViewById(R.id.procced);
		
		distribId = getActivity().getSharedPreferences("message", Context.MODE_PRIVATE).getString("distribId", "");
		if(Utility.isNetworkAvailable(getActivity())){
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
				GetWorkDetail getWorkDetail = new GetWorkDetail();
				getWorkDetail.execute();
			} else {
				GetWorkDetail getWorkDetail = new GetWorkDetail();
				getWorkDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
		} else{
			Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
		}
		
		procced.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Every child of ll is cast to CheckBox, so the loop relies on the layout holding
				// only the boxes added by GetWorkDetail; any other child view makes the cast
				// throw.
				int childcount = ll.getChildCount();
				workStringList.clear();
				// Each checked work item is sent followed by the "~^~" separator
				for(int i=0;i<childcount;i++){
					CheckBox checkbox = (CheckBox)ll.getChildAt(i);
					if(checkbox.isChecked()){
						workStringList.add(checkbox.getText().toString()+"~^~");
					}
				}
				if(workStringList.size()!=0){
					// For checked items Plough and Sow this yields Plough~^~Sow~^~, with a
					// trailing separator after the last item.
					workString = new StringBuilder();
					for(int i=0;i<workStringList.size();i++){
						workString.append(workStringList.get(i));
					}
					if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
						InsertWorkDetail insertWorkDetail = new InsertWorkDetail();
						insertWorkDetail.execute();	            
					} else {
						InsertWorkDetail insertWorkDetail = new InsertWorkDetail();
						insertWorkDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	            	
						}
				} else {
					// No request is made when nothing is checked.
					Toast.makeText(getActivity(), "Please Select Work....", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		return v;
	}

	/**
	 * Null-checks the activity because the fragment may already be detached when a request fails.
	 */
	private void finishActivity() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	class GetWorkDetail extends AsyncTask<String, Void, String> {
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

			HttpResponse response;
			String url = Constants.URL_GETWORKDETAIL;
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(url);
				// Posted with no form parameters, so the list returned does not depend on
				// distribId.
				response = httpclient.execute(httppost);

				BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
				textResult = basicResponseHandler
						.handleResponse((org.apache.http.HttpResponse) response);
			} catch (ClientProtocolException e) {
				// A failed fetch closes the host activity instead of showing an error message.
				finishActivity();
			} catch (IOException e) {
				finishActivity();
			} catch (Exception e) {
				finishActivity();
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
			// A plain substring test picks the branch before any parsing; a body such as
			// {"success":[{"work":"Plough"}]} is parsed and adds one box labelled Plough.
			if (textResult.contains("{\"success\"")) {
				JSONObject jObj;
				try {
					jObj = new JSONObject(textResult);
					JSONArray data = jObj.getJSONArray("success");
					if (data == null) {
						Toast.makeText(getActivity(), "There is Problem", Toast.LENGTH_SHORT).show();
					} else {
						for (int i = 0; i < data.length(); i++) {
							JSONObject c = data.getJSONObject(i);

							CheckBox cb = new CheckBox(getActivity());
							cb.setText(c.getString("work"));
							// Ids are the array indexes 0, 1, 2 and so on, so they are unique only
							// within this list.
							cb.setId(i);
							ll.addView(cb);
						}
					}
				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			} else {
				// Bodies that hold neither key, including the empty string left by a failed
				// request, show the generic error toast.
				if (textResult.contains("{\"fail\"")) {
					Toast.makeText(getActivity(), "Authenticate Fail...", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "Error...", Toast.LENGTH_SHORT).show();
				}
			}

			// Reached after every branch above, including JSON parse errors, so the dialog is
			// dismissed whenever an activity is present.
			dialog.dismiss();
		}

	}
	
	class InsertWorkDetail extends AsyncTask<String, Void, String> {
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

			HttpResponse response;
			String url = Constants.URL_ADDWORKDETAIL;
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(url);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				// Both values travel as URL-encoded form fields; the ~^~ separators inside work
				// are encoded along with the item texts.
				nameValuePairs.add(new BasicNameValuePair("distributeId", distribId));
				nameValuePairs.add(new BasicNameValuePair("work", workString.toString()));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);

				BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
				textResult = basicResponseHandler
						.handleResponse((org.apache.http.HttpResponse) response);
			} catch (ClientProtocolException e) {
				finishActivity();
			} catch (IOException e) {
				finishActivity();
			} catch (Exception e) {
				finishActivity();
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
			// Checked before fail, so a body containing both words counts as added. Unlike
			// GetWorkDetail, this tests for the bare word rather than a JSON key.
			if(textResult.contains("success")){
				Toast.makeText(getActivity(), "Work Detail Added..", Toast.LENGTH_SHORT).show();
			} else {
				if(textResult.contains("fail")){
					Toast.makeText(getActivity(), "Fail to Add", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "Error...", Toast.LENGTH_SHORT).show();
				}
			}
			dialog.dismiss();
		}

	}
	
}

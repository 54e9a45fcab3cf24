/*
 * Shows a dashboard of counts for five stages (survey, design, paper, ho, tpa) in three groups:
 * totals, pending and late, plus an overall total. onCreateView binds sixteen TextViews, reads the
 * employee's distributor id from the "message" preferences, starts GetTotalStatus and wires
 * fifteen of the cells to open a list screen. The task posts the distributor id, and on the UI
 * thread it copies sixteen values from the reply's "success" object into those views. Tapping a
 * total, pending or late cell opens HomeFarmerList, HomeFarmerListPending or
 * HomeFarmerListPendingLate, passing the stage as the "status" extra.
 */
package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.its.HomeFarmerList;
import com.syvono.its.HomeFarmerListPending;
import com.syvono.its.HomeFarmerListPendingLate;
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
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends SherlockFragment {
	Fragment newContent;
	private TextView serveyTotal, designTotal, paperTotal, hoTotal, tpaTotal, total;
	private TextView serveyPending, designPending, paperPending, hoPending, tpaPending;
	private TextView serveyPendinglate, designPendinglate, paperPendinglate, hoPendinglate, tpaPendinglate;
	/**
	 * Both are read from the "message" preferences in onCreateView. Only empDistributorId is sent
	 * to the server; empId is only written to the log.
	 */
	private String empDistributorId, empId;


	/**
	 * Assigned on the worker thread each time the task runs; holds the single form pair of the
	 * request.
	 */
	private List<NameValuePair> nameValuePairs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Marks the inquiry entry of MainActivity's menu as selected when the fragment is created.
		MainActivity.setSelected(MainActivity.rlInquiry);
		
	}
	
	@SuppressLint({ "InlinedApi", "NewApi" }) 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		
		// Every lookup below needs its id to exist in the home layout. A missing id leaves the
		// field null, and the first setText or setOnClickListener on it throws.
		View v = inflater.inflate(R.layout.home, container, false);
		
		serveyTotal = (TextView) v.findViewById(R.id.serveytotal);
		designTotal = (TextView) v.findViewById(R.id.designtotal);
		paperTotal = (TextView) v.findViewById(R.id.papertotal);
		hoTotal = (TextView) v.findViewById(R.id.hototal);
		tpaTotal = (TextView) v.findViewById(R.id.tpatotal);
		total = (TextView) v.findViewById(R.id.total);
		
		serveyPending = (TextView) v.findViewById(R.id.serveypending);
		designPending = (TextView) v.findViewById(R.id.designpending);
		paperPending = (TextView) v.findViewById(R.id.paperpending);
		hoPending = (TextView) v.findViewById(R.id.hopending);
		tpaPending = (TextView) v.findViewById(R.id.tpapending);
	
		serveyPendinglate = (TextView) v.findViewById(R.id.serveypendinglate);
		designPendinglate = (TextView) v.findViewById(R.id.designpendinglate);
		paperPendinglate = (TextView) v.findViewById(R.id.paperpendinglate);
		hoPendinglate = (TextView) v.findViewById(R.id.hopendinglate);
		tpaPendinglate = (TextView) v.findViewById(R.id.tpapendinglate);
		
		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences("message", Context.MODE_PRIVATE);
		// Empty strings are used when nothing is stored, and the request is then sent with an
		// empty distributorId.
		empDistributorId = sharedpreferences.getString("empDistributorId", "");
		empId = sharedpreferences.getString("empId", "");
		
		
		// The fetch starts on every onCreateView call, so the counts are requested again whenever
		// the view is recreated. Without a network only a toast appears and the cells keep their
		// layout text.
		if(Utility.isNetworkAvailable(getActivity())){
			// Newer platforms run AsyncTasks serially unless an executor is given
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetTotalStatus getTotalStatus = new GetTotalStatus();
				getTotalStatus.execute(new String[0]);
			} else {
				GetTotalStatus getTotalStatus = new GetTotalStatus();
				getTotalStatus.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			}
		}
		else
			Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
		
		
		// Total cells open HomeFarmerList. The "status" extra names the stage, using the same five
		// strings (survey, design, paper, ho, tpa) as the pending and late groups below.
		serveyTotal.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerList.class);
				intent.putExtra("status", "survey");
				getActivity().startActivity(intent);
			}
		});
		
		
		designTotal.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerList.class);
				intent.putExtra("status", "design");
				getActivity().startActivity(intent);
			}
		});
		
		paperTotal.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerList.class);
				intent.putExtra("status", "paper");
				getActivity().startActivity(intent);
			}
		});
		
		hoTotal.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerList.class);
				intent.putExtra("status", "ho");
				getActivity().startActivity(intent);
			}
		});
		
		tpaTotal.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerList.class);
				intent.putExtra("status", "tpa");
				getActivity().startActivity(intent);
			}
		});
		
		// The overall total has a listener with an empty body, so tapping it does nothing.
		total.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		
		// Pending cells open HomeFarmerListPending with the same stage keys.
		serveyPending.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerListPending.class);
				intent.putExtra("status", "survey");
				getActivity().startActivity(intent);
			}
		});
		
		
		designPending.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerListPending.class);
				intent.putExtra("status", "design");
				getActivity().startActivity(intent);
			}
		});
		
		paperPending.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerListPending.class);
				intent.putExtra("status", "paper");
				getActivity().startActivity(intent);
			}
		});
		
		hoPending.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerListPending.class);
				intent.putExtra("status", "ho");
				getActivity().startActivity(intent);
			}
		});
		
		tpaPending.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerListPending.class);
				intent.putExtra("status", "tpa");
				getActivity().startActivity(intent);
			}
		});
		
		
		// Late cells open HomeFarmerListPendingLate, again keyed by stage.
		serveyPendinglate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerListPendingLate.class);
				intent.putExtra("status", "survey");
				getActivity().startActivity(intent);
			}
		});
		
		
		designPendinglate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerListPendingLate.class);
				intent.putExtra("status", "design");
				getActivity().startActivity(intent);
			}
		});
		
		paperPendinglate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerListPendingLate.class);
				intent.putExtra("status", "paper");
				getActivity().startActivity(intent);
			}
		});
		
		hoPendinglate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerListPendingLate.class);
				intent.putExtra("status", "ho");
				getActivity().startActivity(intent);
			}
		});
		
		tpaPendinglate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeFarmerListPendingLate.class);
				intent.putExtra("status", "tpa");
				getActivity().startActivity(intent);
			}
		});
		
		return v;
	}
	
	/**
	 * Fetches the dashboard counts. The body travels to onPostExecute through textResult, and
	 * doInBackground always returns null.
	 */
	class GetTotalStatus extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			// Not cancelable, so input is blocked until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {

				HttpPost httppost = new HttpPost(Constants.URL_GETTOTALDATA);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorId", empDistributorId));
				httppost.setEntity(new UrlEncodedFormEntity(
						nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler throws for a status of 300 or above. That and any I/O
				// failure are swallowed, which leaves textResult empty, so onPostExecute shows the
				// error alert.
				textResult = responseHandler.handleResponse(response);
				
				// Reached only after a response body was read, because an exception above skips
				// both log lines.
				Log.d("distributorId", empDistributorId);
				Log.d("empId", empId);
				
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} finally {
				// Runs whether or not the request failed, releasing the connections of the client
				// created for this request.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Stops once the fragment is detached, because the toast and alert below need an
			// activity context.
			if (getActivity() == null) {
				return;
			}

			
			// A prefix test: the body must begin exactly with the success marker, so leading
			// whitespace or any other first key goes to the alert branch. For example, a reply
			// starting {"fail" shows the alert titled "Alert" with the message "Error".
			if (textResult.startsWith("{\"success\"")) {
				JSONObject c = null;
				
				try {
					c = new JSONObject(textResult)
							.getJSONObject("success");


					if (c == null) {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					} else {
						
						// Values are copied in order. If a key is missing, getString throws
						// JSONException: views set before it keep their new text, the rest keep
						// their old text, and the problem toast is shown. For example, without
						// "totalho" only the survey, design and paper totals change.
						serveyTotal.setText(c.getString("totalsurvey").toString());
						designTotal.setText(c.getString("totaldesign").toString());
						paperTotal.setText(c.getString("totalpaper").toString());
						hoTotal.setText(c.getString("totalho").toString());
						tpaTotal.setText(c.getString("totaltpa").toString());
						total.setText(c.getString("total").toString());
						
						// Pending counts; these keys must match the reply's spelling character for
						// character.
						serveyPending.setText(c.getString("pandingsurvey").toString());
						designPending.setText(c.getString("pandingdesign").toString());
						paperPending.setText(c.getString("pandingpaper").toString());
						hoPending.setText(c.getString("pandingho").toString());
						tpaPending.setText(c.getString("pandingtpa").toString());
						
						serveyPendinglate.setText(c.getString("latesurvey").toString());
						designPendinglate.setText(c.getString("latedesign").toString());
						paperPendinglate.setText(c.getString("latepaper").toString());
						hoPendinglate.setText(c.getString("lateho").toString());
						tpaPendinglate.setText(c.getString("latetpa").toString());
					}
				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}  
			else {
				// Any reply that does not start with the success marker, including the empty text
				// left by a failed request, gets a modal alert whose OK button only closes it.
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						getActivity());
				myAlertDialog.setTitle("Alert");
				myAlertDialog.setMessage("Error");
				myAlertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0,
							int arg1) {
						
					}
				});
				myAlertDialog.show();
			}
			// Dismissed after either branch, so the blocking progress dialog stays up while the
			// views are filled or the alert is built.
			dialog.dismiss();
		}
	}

}

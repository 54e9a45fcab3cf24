/*
 * Loads the employees of the distributor whose id is stored in the "distributor" preferences and
 * lists them, one row per employee, each with a button that opens that employee's detail screen.
 * onCreate resets the shared employeeList and, when a network is available, starts GetAllEmployee.
 * The task posts the id on a worker thread. Back on the UI thread it parses the reply into
 * Employee objects and calls setUpEmployeeDetailList to build the rows.
 */
package com.syvono.distributorfragment;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.distributor.DistributorActivity;
import com.syvono.distributor.EmployeeDetail;
import com.syvono.its.R;
import com.syvono.model.Employee;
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

public class EmployeeFragment extends SherlockFragment {
	private String distributorId;
	/**
	 * Static, so every instance of this fragment shares it. onCreate swaps in a fresh list, and
	 * each finished fetch clears it before refilling, so row click handlers read whatever the
	 * latest fetch left here.
	 */
	public static ArrayList<Employee> employeeList;
	
	Dialog dialog;
	RelativeLayout rlCover;


	private List<NameValuePair> nameValuePairs;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DistributorActivity.setSelected(DistributorActivity.rlInq);

		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences("distributor", Context.MODE_PRIVATE);
		// Falls back to an empty string when no id is stored, and the request is still sent with
		// that empty value.
		distributorId = sharedpreferences.getString("distributorId", "");

		employeeList = new ArrayList<Employee>();


		if(Utility.isNetworkAvailable(getActivity())){
			// Newer platforms run AsyncTasks serially unless an executor is given
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				GetAllEmployee getAllEmployee = new GetAllEmployee();
				getAllEmployee.execute(new String[0]);
			} else {
				GetAllEmployee getAllEmployee = new GetAllEmployee();
				getAllEmployee.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			}
		}
		else
			Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		View v = inflater.inflate(R.layout.emplist, container, false);
		




		return v;

	}

	/**
	 * Fetches the employee list for distributorId. The response body reaches onPostExecute through
	 * the textResult field; the result parameter is always null because doInBackground returns
	 * null.
	 */
	class GetAllEmployee extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

		@Override
		protected void onPreExecute() {

			// The dialog is not cancelable, so the screen stays blocked until onPostExecute
			// dismisses it.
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

				HttpPost httppost = new HttpPost(Constants.URL_GETALLEMPLOYEE);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorId", distributorId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler throws for any status of 300 or above, and every exception
				// here is only printed. That leaves textResult as "", which matches neither marker
				// below, so onPostExecute shows the "Error..." toast.
				textResult = responseHandler.handleResponse(response);


			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;

		}
		@Override
		protected void onPostExecute(String result) {
			// The task can outlive the fragment; once it is detached getActivity() is null and the
			// toasts and view lookups below need it, so processing stops here.
			if (getActivity() == null) {
				return;
			}
			employeeList.clear();
			if (textResult.contains("{\"success\"")) {
				JSONArray semValue = null;
				try {
					semValue = new JSONObject(textResult)
					.getJSONArray("success");
					if (semValue == null) {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();

					} else {

						// Each element needs all twelve keys, because getString throws
						// JSONException for a missing one. That ends the loop and shows the
						// problem toast, but keeps the employees already added. For example, if
						// the third of five entries lacks "email", two rows are still built.
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);

							Employee employee = new Employee();
							employee.setEmployeeId(c.getString("empid").toString());
							employee.setDistributorId(c.getString("distributorid").toString());
							employee.setEmpName(c.getString("empname").toString());
							employee.setEmpMobile(c.getString("empmobile").toString());
							employee.setEmpPassword(c.getString("emppassword").toString());
							employee.setDesignation(c.getString("designation").toString());
							employee.setAddress(c.getString("address").toString());
							employee.setEmail(c.getString("email").toString());
							employee.setDistributorName(c.getString("distname").toString());
							employee.setDistrict(c.getString("district").toString());
							employee.setTaluka(c.getString("taluka").toString());
							employee.setVillage(c.getString("village").toString());

							employeeList.add(employee);
						}

					}
				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "Please Create Employye...",
						Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(getActivity(), "Error...",
						Toast.LENGTH_SHORT).show();
			}

			if(employeeList.size() != 0)
				setUpEmployeeDetailList();
			
			dialog.dismiss();
		}

	}




	/**
	 * Builds one row per employee from emprow inside the activity's listemp container, which must
	 * already be in the view hierarchy when the task finishes.
	 */
	@SuppressLint("InflateParams") private void setUpEmployeeDetailList() {


		
		LinearLayout l = (LinearLayout) getActivity().findViewById(R.id.listemp);
		LayoutInflater linflater = (LayoutInflater)getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Clears rows from any earlier call so a repeated fetch does not duplicate them.
		l.removeAllViews();
		for(int i = 0; i < employeeList.size(); i++) {
			final int index = i;
			View customView = linflater.inflate(R.layout.emprow, null);
			TextView empname = (TextView) customView.findViewById(R.id.txtename);
			TextView code = (TextView) customView.findViewById(R.id.txtcode);

			Button view = (Button) customView.findViewById(R.id.btn_view);

			// The name, mobile and button views of a row all get the row index as their id, so row
			// 0's three views share id 0.
			empname.setId(index);
			empname.setText("Name : " + employeeList.get(index).getEmpName());

			code.setId(index);
			code.setText("Mobile : " + employeeList.get(index).getEmpMobile());

			view.setId(index);
			// The listener captures the index, not the Employee, and looks it up in the static
			// list at click time.
			view.setOnClickListener(new OnClickListener() {


				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), EmployeeDetail.class);
					intent.putExtra("empid", employeeList.get(index).getEmployeeId().toString() );
					startActivity(intent);

				}
			});


			l.addView(customView);

		}


	}
}

package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.syvono.adapter.Adapter_Report;
import com.syvono.util.JSONParser;
import com.syvono.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the incharge's dealers or employees ("select" extra: "dealer" | "employee") with their
 * mobiles, loaded from the url in the "link" extra.
 */
public class ActivityReport extends Activity {

	ListView lv_list;
	List<String> li_name = new ArrayList<String>();
	List<String> li_mobile = new ArrayList<String>();
	private String InchargeId, select, link;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		SharedPreferences preferences = getSharedPreferences("incharge", 0);
		InchargeId = preferences.getString("empInchargeId", "");
		select = getIntent().getStringExtra("select");
		link = getIntent().getStringExtra("link");
		setTitle("dealer".equals(select) ? "Dealer List" : "Employee List");
		lv_list = (ListView) findViewById(R.id.listview);
		if (Utility.isNetworkAvailable(ActivityReport.this)) {
			new GetList().execute();
		} else {
			Toast.makeText(ActivityReport.this, "There is No Network..", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public class GetList extends AsyncTask<String, String, String> {

		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(ActivityReport.this);
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			params.add(new BasicNameValuePair("inchargeid", InchargeId));
		}

		@Override
		protected String doInBackground(String... param) {
			// Dealer rows carry distname/mobileno and employee rows empname/empmobile, as in
			// the distributor and employee lists.
			String nameKey = "dealer".equals(select) ? "distname" : "empname";
			String mobileKey = "dealer".equals(select) ? "mobileno" : "empmobile";
			try {
				String json = jsonParser.makeServiceCall(link, 2, params);
				if (json != null) {
					JSONArray jarray = new JSONObject(json).getJSONArray("success");
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jsonobject = jarray.getJSONObject(i);
						// mobile first, so a row that throws never leaves a name without one
						li_mobile.add(jsonobject.getString(mobileKey));
						li_name.add(jsonobject.getString(nameKey));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}
			if (li_name.size() == 0) {
				Toast.makeText(ActivityReport.this, "No Record Found...", Toast.LENGTH_SHORT).show();
			}
			lv_list.setAdapter(new Adapter_Report(ActivityReport.this, li_name, li_mobile));
		}
	}
}

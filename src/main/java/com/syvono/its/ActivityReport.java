/*
 * Loads a list of dealers or employees for the stored incharge id and lets the user file a remark
 * against one of them. onCreate reads the id and the extras, then starts GetList, which posts the
 * id to the link and fills three parallel lists tied together by one index. A tap starts
 * GetCategory with that index's id, name and mobile. GetCategory fetches the categories for the
 * type and shows a dialog whose OK starts SendRemark with the chosen category id. Each task shows
 * a non-cancelable progress dialog while it works.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syvono.adapter.Adapter_Report;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;
import com.syvono.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the incharge's dealers or employees ("select" extra: "dealer" | "employee") with their
 * mobiles, loaded from the url in the "link" extra. A tap on one asks for a remark on it: a category of its type
 * (Dealer | Employee) and the text; its mobile goes with it as the communication.
 */
public class ActivityReport extends Activity {

	ListView lv_list;
	/**
	 * li_name, li_mobile and li_id are parallel: entry i of each belongs to the same row, and the
	 * list's click position indexes all three.
	 */
	List<String> li_name = new ArrayList<String>();
	List<String> li_mobile = new ArrayList<String>();
	List<String> li_id = new ArrayList<String>();
	/**
	 * li_category and li_category_id are a second parallel pair; both are cleared before each
	 * category load and read by spinner position in the dialog.
	 */
	List<String> li_category = new ArrayList<String>();
	List<String> li_category_id = new ArrayList<String>();
	/**
	 * All four are set once in onCreate; type goes with both the category request and the remark
	 * post.
	 */
	private String InchargeId, select, link, type;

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
		// Any select other than "dealer", null included, falls to Employee, since equals is called
		// on the literal.
		type = "dealer".equals(select) ? "Dealer" : "Employee";
		setTitle("dealer".equals(select) ? "Dealer List" : "Employee List");
		lv_list = (ListView) findViewById(R.id.listview);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the tapped row's id, name and mobile in the order GetCategory unpacks
				// them as param[0], param[1] and param[2].
				new GetCategory().execute(li_id.get(position), li_name.get(position), li_mobile.get(position));
			}
		});
		// With no network no adapter is ever set, so the list stays empty.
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
		/**
		 * Filled in onPreExecute on the UI thread before doInBackground reads it; an AsyncTask
		 * instance runs only once, so the id is added once.
		 */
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
			// The id follows the same dealer or employee choice; it is the value a later remark
			// sends as uid.
			String idKey = "dealer".equals(select) ? "distributorid" : "empid";
			try {
				String json = jsonParser.makeServiceCall(link, 2, params);
				if (json != null) {
					// The reply must be an object whose "success" key holds an array; a parse
					// error is caught below and keeps any rows added before it.
					JSONArray jarray = new JSONObject(json).getJSONArray("success");
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jsonobject = jarray.getJSONObject(i);
						// id and mobile first, so a row that throws never leaves a name without them
						li_id.add(jsonobject.getString(idKey));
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
			// A failed dismiss is caught so that the adapter below is still set.
			if (pdialog.isShowing()) {
				try {
					pdialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			// An empty result still sets an adapter, so the list shows no rows alongside the
			// toast.
			if (li_name.size() == 0) {
				Toast.makeText(ActivityReport.this, "No Record Found...", Toast.LENGTH_SHORT).show();
			}
			// Only names and mobiles are passed here; ids stay in li_id and are read by position
			// on click.
			lv_list.setAdapter(new Adapter_Report(ActivityReport.this, li_name, li_mobile));
		}
	}

	/** Loads the remark categories of the type and asks for a remark on one dealer or employee (its id, name). */
	public class GetCategory extends AsyncTask<String, String, String> {

		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();
		/**
		 * Copied from the task arguments in doInBackground and read later on the UI thread by the
		 * dialog and its OK handler.
		 */
		String uid, name, mobile;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(ActivityReport.this);
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			// Cleared on the UI thread before the fetch so that a second tap does not stack
			// categories from an earlier load.
			li_category.clear();
			li_category_id.clear();
			params.add(new BasicNameValuePair("type", type));
		}

		@Override
		protected String doInBackground(String... param) {
			uid = param[0];
			name = param[1];
			mobile = param[2];
			try {
				String json = jsonParser.makeServiceCall(Constants.URL_Category, 2, params);
				if (json != null) {
					JSONArray jarray = new JSONObject(json).getJSONArray("success");
					for (int i = 0; i < jarray.length(); i++) {
						// The id is added before the name, so index k in li_category_id pairs with
						// index k in li_category.
						li_category_id.add(jarray.getJSONObject(i).getString("id"));
						li_category.add(jarray.getJSONObject(i).getString("category_name"));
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
			// With no categories no dialog opens, since the spinner would have nothing to select.
			if (li_category.isEmpty()) {
				Toast.makeText(ActivityReport.this, "No Category Found...", Toast.LENGTH_SHORT).show();
				return;
			}
			LinearLayout layout = new LinearLayout(ActivityReport.this);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setPadding(2, 2, 2, 2);
			final Spinner sp_category = new Spinner(ActivityReport.this);
			sp_category.setAdapter(new ArrayAdapter<String>(ActivityReport.this,
					android.R.layout.simple_spinner_dropdown_item, li_category));
			final EditText et = new EditText(ActivityReport.this);
			// labels[i] is placed directly above fields[i], giving a vertical stack of label,
			// spinner, label and remark box.
			String[] labels = { "Remark Category : ", "Enter Remark : " };
			View[] fields = { sp_category, et };
			for (int i = 0; i < fields.length; i++) {
				TextView tv = new TextView(ActivityReport.this);
				tv.setText(labels[i]);
				layout.addView(tv);
				layout.addView(fields[i]);
			}
			new AlertDialog.Builder(ActivityReport.this).setTitle(name).setView(layout).setCancelable(false)
					.setNegativeButton("Cancel", null)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// matches("") on the trimmed text is true only for empty input, so a
							// remark of spaces alone is refused; the dialog closes either way, so
							// the user must tap the row again.
							if (et.getText().toString().trim().matches("")) {
								Toast.makeText(ActivityReport.this, "Please Enter Remark...", Toast.LENGTH_SHORT).show();
							} else {
								// The spinner's position indexes li_category_id because its
								// adapter was built from li_category in the same order. The
								// arguments go category id, uid, mobile, text, matching params[0]
								// to params[3] in SendRemark.
								new SendRemark().execute(li_category_id.get(sp_category.getSelectedItemPosition()), uid,
										mobile, et.getText().toString());
							}
						}
					}).show();
		}
	}

	/** Posts a remark: category id, the dealer's or employee's id, communication, text. */
	class SendRemark extends AsyncTask<String, Void, String> {

		private ProgressDialog dialog;
		/**
		 * Stays "" when the request throws, which onPostExecute reports as a failure.
		 */
		String textResult = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ActivityReport.this);
			dialog.setMessage("Please Wait");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(Constants.URL_Send_Remark);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("category_id", params[0]));
				// params[0] is the category id, params[1] the uid, params[2] the mobile sent as
				// communication and params[3] the text; type and InchargeId come from the
				// activity.
				nameValuePairs.add(new BasicNameValuePair("category_type", type));
				nameValuePairs.add(new BasicNameValuePair("remark", params[3]));
				nameValuePairs.add(new BasicNameValuePair("uid", params[1]));
				nameValuePairs.add(new BasicNameValuePair("incharge_id", InchargeId));
				nameValuePairs.add(new BasicNameValuePair("communication", params[2]));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				textResult = new BasicResponseHandler().handleResponse(httpclient.execute(httppost));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs in finally, so the client's connections are shut down whether the post
				// succeeds or throws.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			// matches needs the whole body to equal "success"; a body with surrounding whitespace
			// or any other text counts as a failure.
			Toast.makeText(ActivityReport.this, textResult.matches("success") ? "Success.." : "fail..",
					Toast.LENGTH_SHORT).show();
		}
	}
}

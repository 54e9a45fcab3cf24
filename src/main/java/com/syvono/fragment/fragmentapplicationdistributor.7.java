package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.adapter.Adapter_Notification;
import com.syvono.adapter.Adapter_Remark;
import com.syvono.its.R;
import com.syvono.model.Farmer;
import com.syvono.util.JSONParser;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class fragmentapplicationdistributor extends SherlockFragment {

	private ArrayList<Farmer> farmerList;
	String TechInwardId,DocInwardId,inwardId,FarmID;

	/**
	 * Fetches notification history for inwardId and FarmID and lists each "noti_desc" in a dialog.
	 * The response is kept in the json field, and the task result is always null.
	 */
	public class GetNotification extends AsyncTask<String, String, String> {

		private String[] Notimessage;
		Adapter_Notification adapter;
		String json;
		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			// Keeps the user from closing the progress dialog. Only onPostExecute dismisses it.
			pdialog.setCancelable(false);
			pdialog.show();
			// Runs on the UI thread before doInBackground reads params. The ids are taken from the
			// fragment fields at execute time, not at construction. An AsyncTask runs only once,
			// so these pairs are never added twice.
			params.add(new BasicNameValuePair("inward_no", inwardId));
			params.add(new BasicNameValuePair("farmer_no", FarmID));
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				String url_create_product = "https://service.example/index.php/webservice/getnoti_history";
				json = jsonParser.makeServiceCall(url_create_product,
						2, params);

				// A null reply leaves Notimessage unset. A reply without a "success" array throws
				// in getJSONArray and is only logged here.
				if (json != null) {
					JSONObject jObj = new JSONObject(json);
					JSONArray jArray = jObj.getJSONArray("success");
					// Sized to the reply, so an empty "success" array gives a zero-length array
					// and an empty list in the dialog.
					Notimessage = new String[jArray.length()];
					for (int k = 0; k < jArray.length(); k++) {
						JSONObject jsonobj = jArray.getJSONObject(k);
						Notimessage[k] = new String();
						// getString throws if a row lacks "noti_desc", so rows before the bad one
						// are filled and the rest stay null.
						Notimessage[k] = jsonobj.getString("noti_desc")
								.toString();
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

			try {
				// matches() tests the whole body against the pattern, so the toast shows only when
				// the reply is exactly "success". A null body throws here and lands in the catch,
				// which shows the not-found toast instead of the dialog.
				if (json.matches("success")) {
					Toast.makeText(getActivity(), "true", Toast.LENGTH_SHORT)
							.show();
				} else {
					final Dialog dialog = new Dialog(getActivity());
					// Must come before setContentView, because Android rejects window features
					// requested after content is added.
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// All three tasks share this layout and set only the title text.
					dialog.setContentView(R.layout.row_notification);
					ListView lv_notification = (ListView) dialog
							.findViewById(R.id.listView1);
					TextView tv_ok = (TextView) dialog
							.findViewById(R.id.textView2);
					TextView tv_title = (TextView) dialog.findViewById(R.id.textView1);
					tv_title.setText("Notification");
					adapter = new Adapter_Notification(getActivity(),
							Notimessage);
					lv_notification.setAdapter(adapter);

					tv_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Notification Not Found",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Fetches document remarks for DocInwardId and shows them in a dialog titled "Document
	 * Remark".
	 */
	public class GetRemarkDocument extends AsyncTask<String, String, String> {

		private String[] Verification,remark1,remark2,remark3;
		Adapter_Remark adapter;
		String json;
		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			params.add(new BasicNameValuePair("inward_no", DocInwardId));
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				String url_create_product = "https://service.example/index.php/webservice/get_doc_remark";
				json = jsonParser.makeServiceCall(url_create_product,
						2, params);

				if (json != null) {
					JSONObject jObj = new JSONObject(json);
					JSONArray jArray = jObj.getJSONArray("success");
					// Four parallel arrays: index k in each holds the same reply row, so they must
					// keep equal length for Adapter_Remark.
					Verification = new String[jArray.length()];
					remark1 = new String[jArray.length()];
					remark2 = new String[jArray.length()];
					remark3 = new String[jArray.length()];
					
					for (int k = 0; k < jArray.length(); k++) {
						JSONObject jsonobj = jArray.getJSONObject(k);
						Verification[k] = new String();
						Verification[k] = jsonobj.getString("Verification Point")
								.toString();
						remark1[k] = new String();
						remark1[k] = jsonobj.getString("Remark1")
								.toString();
						remark2[k] = new String();
						remark2[k] = jsonobj.getString("Remark2")
								.toString();
						remark3[k] = new String();
						remark3[k] = jsonobj.getString("Remark3")
								.toString();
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

			try {
				if (json.matches("success")) {
					Toast.makeText(getActivity(), "true", Toast.LENGTH_SHORT)
							.show();
				} else {
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.row_notification);
					ListView lv_notification = (ListView) dialog
							.findViewById(R.id.listView1);
					TextView tv_ok = (TextView) dialog
							.findViewById(R.id.textView2);
					TextView tv_title = (TextView) dialog.findViewById(R.id.textView1);
					tv_title.setText("Document Remark");
					adapter = new Adapter_Remark(getActivity(),
							Verification, remark1, remark2, remark3);
					lv_notification.setAdapter(adapter);

					tv_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Notification Not Found",
						Toast.LENGTH_SHORT).show();
			}

		}
	}
	
	/**
	 * Same flow as GetRemarkDocument, but for TechInwardId and the technical-remark service.
	 */
	public class GetRemarkTechnical extends AsyncTask<String, String, String> {

		private String[] Verification,remark1,remark2,remark3;
		Adapter_Remark adapter;
		String json;
		private ProgressDialog pdialog;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			params.add(new BasicNameValuePair("inward_no", TechInwardId));
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				String url_create_product = "https://service.example/index.php/webservice/get_tech_remark";
				json = jsonParser.makeServiceCall(url_create_product,
						2, params);

				if (json != null) {
					JSONObject jObj = new JSONObject(json);
					JSONArray jArray = jObj.getJSONArray("success");
					Verification = new String[jArray.length()];
					remark1 = new String[jArray.length()];
					remark2 = new String[jArray.length()];
					remark3 = new String[jArray.length()];
					
					for (int k = 0; k < jArray.length(); k++) {
						JSONObject jsonobj = jArray.getJSONObject(k);
						Verification[k] = new String();
						Verification[k] = jsonobj.getString("Verification Point")
								.toString();
						remark1[k] = new String();
						remark1[k] = jsonobj.getString("Remark1")
								.toString();
						remark2[k] = new String();
						remark2[k] = jsonobj.getString("Remark2")
								.toString();
						remark3[k] = new String();
						remark3[k] = jsonobj.getString("Remark3")
								.toString();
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

			try {
				if (json.matches("success")) {
					Toast.makeText(getActivity(), "true", Toast.LENGTH_SHORT)
							.show();
				} else {
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.row_notification);
					ListView lv_notification = (ListView) dialog
							.findViewById(R.id.listView1);
					TextView tv_ok = (TextView) dialog
							.findViewById(R.id.textView2);
					TextView tv_title = (TextView) dialog.findViewById(R.id.textView1);
					tv_title.setText("Technical Remark");
					adapter = new Adapter_Remark(getActivity(),
							Verification, remark1, remark2, remark3);
					lv_notification.setAdapter(adapter);

					tv_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Remark Not Found",
						Toast.LENGTH_SHORT).show();
			}

		}
	}
	
	/**
	 * Backs a list with the caller's farmerList. getCount and getItem read that shared list, so
	 * changes the caller makes to it show up here.
	 */
	public class ListViewAdapter extends BaseAdapter {
		
		protected File file;
		Context mContext;
		LayoutInflater inflater;
		private List<Farmer> farmerList = null;
		String str_duplicate;
		String str_ggrc;
		String str_work;
		private ArrayList<Farmer> arraylist;

		/**
		 * farmerList must not be null, because addAll below dereferences it.
		 */
		public ListViewAdapter(Context context,
				List<Farmer> farmerList) {
			mContext = context;
			this.farmerList = farmerList;
			inflater = LayoutInflater.from(mContext);
			// A separate list holding the same Farmer references as at construction. Later changes
			// to farmerList do not reach it.
			this.arraylist = new ArrayList<Farmer>();
			this.arraylist.addAll(farmerList);

		}

		@Override
		public int getCount() {
			return farmerList.size();
		}

		@Override
		public Farmer getItem(int position) {
			return farmerList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they change when rows are added or removed before them.
			return position;
		}


	}

}

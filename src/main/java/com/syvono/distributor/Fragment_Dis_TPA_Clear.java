/*
 * Shows a distributor's farmer records fetched from a server, filters them by typed text, and
 * opens or downloads two PDF files attached to each record. onCreate reads the distributor id from
 * preferences and, when a network is present, starts GetAllFarmer. That task's onPostExecute
 * parses the reply into farmerList and hands that same list to a new ListViewAdapter, and the
 * search box then filters the list in place. Row buttons map a stored file path to a name in the
 * PIMS folder on external storage; the file is opened if it is there, otherwise DownloadPDFfile
 * saves it there and opens it. A status dialog can post a done or pending choice with a remark
 * through Submit_Tpa_clear.
 */
package com.syvono.distributor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.its.R;
import com.syvono.model.Farmer;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;
import com.syvono.util.Utility;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

/**
 * Holds the state that the inner tasks and adapters share: ids read from preferences, the farmer
 * list and the download folder.
 */
public class Fragment_Dis_TPA_Clear extends SherlockFragment {
	ListView list;
	/**
	 * Rebuilt by both GetAllFarmer and Submit_Tpa_clear before each POST, so it holds only the
	 * form of the latest request.
	 */
	private List<NameValuePair> nameValuePairs;
	private String empInchargeId, empId, empDistributorId;
	SharedPreferences sp_mobno;
	/**
	 * Filled by GetAllFarmer and passed by reference to ListViewAdapter, whose filter clears and
	 * refills this same list. After a filter it holds only the matching rows.
	 */
	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList;
	/**
	 * Gets four strings for each parsed record (mobile, village, taluka, contact name) and is not
	 * cleared between loads, so each reload adds to it.
	 */
	private List<String> searchlist;
	private ListViewAdapter adapter;
	private EditText search;
	/**
	 * The directory where downloaded files are written and where the row buttons look for them
	 * before downloading.
	 */
	private File folder;
	CustomSpinner sp_adapter;
	/**
	 * Spinner labels; the dialog listener uses the selected index into this array to choose the
	 * status value sent to the server.
	 */
	String[] sp_trcalldate = { "TPA Clear Done", "TPA Clear Pending" };
	/**
	 * Holds the label chosen last in any status dialog.
	 */
	String sp_communication = "done";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences("distributor", Context.MODE_PRIVATE);
		sp_mobno = getActivity().getSharedPreferences("Mobile",
				Context.MODE_PRIVATE);
		empInchargeId = sharedpreferences.getString("inchargeId", "");
		// Becomes an empty string when the key is missing, and GetAllFarmer still posts that empty
		// id.
		empDistributorId = sharedpreferences.getString("distributorId", "");
		farmerStringList = new ArrayList<>();
		farmerList = new ArrayList<>();
		searchlist = new ArrayList<>();
		// mkdir creates only the last directory level, so this depends on the external storage
		// root already existing.
		folder = new File(Environment.getExternalStorageDirectory() + "/PIMS");
		if (!folder.exists()) {
			folder.mkdir();
		}

		if (Utility.isNetworkAvailable(getActivity())) {
			// On newer releases plain execute() runs tasks one at a time on a shared queue, so the
			// thread pool executor is used to let this load run beside other tasks.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				new GetAllFarmer().execute();
			} else {
				new GetAllFarmer()
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}

		else {
			// Without a network no adapter is ever created, so the list stays blank and the search
			// box has no effect.
			Toast.makeText(getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tpa_tr_status, container,
				false);
		list = (ListView) v.findViewById(R.id.listview);
		search = (EditText) v.findViewById(R.id.edSearch);

		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				String text = search.getText().toString()
						.toLowerCase(Locale.getDefault());
				// The adapter exists only after GetAllFarmer finishes; text typed before then is
				// not applied until the next edit.
				if (adapter != null) {
					adapter.filter(text);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}
		});

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DistributorActivity.setSelected(DistributorActivity.rltpaclear);
	}

	/**
	 * Posts the distributor id to the TPA clear endpoint and turns the reply into Farmer rows. The
	 * reply reaches onPostExecute through the textResult field, not through the return value.
	 * textResult stays empty if the request throws, and that leads to the Error toast.
	 */
	class GetAllFarmer extends AsyncTask<String, Void, String> {
		private ProgressDialog dialog = null;
		String textResult = "";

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

			HttpClient httpclient = new DefaultHttpClient();
			try {
				String paramUsername = empDistributorId;
				HttpPost httppost = new HttpPost(
						Constants.URL_TpaClear);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",
						paramUsername));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				// BasicResponseHandler throws for status codes of 300 or more, so an error
				// response also leaves textResult empty.
				textResult = new BasicResponseHandler().handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// A new client is made for each load, so shutting its connection manager here
				// releases that request's connections.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The fragment was detached while loading; there is no activity to show rows or
			// toasts, so the task stops here.
			if (getActivity() == null) {
				return;
			}
			// Cleared before parsing so that a reload replaces the rows instead of adding to them.
			farmerList.clear();
			farmerStringList.clear();
			// A plain substring test on the raw text. A reply shaped
			// {"success":[{"emp":[{...},{...}]}]} gives one Farmer per element of each emp array,
			// two in this case.
			if (textResult.contains("{\"success\"")) {

				try {
					JSONObject j = new JSONObject(textResult);
					JSONArray semValue = j.getJSONArray("success");
					if (semValue == null) {
						Toast.makeText(getActivity(), "No Data Available",
								Toast.LENGTH_SHORT).show();
					} else {
						for (int i = 0; i < semValue.length(); i++) {
							JSONArray jarray = semValue.getJSONObject(i)
									.getJSONArray("emp");
							for (int j1 = 0; j1 < jarray.length(); j1++) {
								JSONObject jobject = jarray.getJSONObject(j1);
								Farmer farmer = new Farmer();
								// The value shown as Inward No and later sent as inwardno comes
								// from the fname key.
								farmer.setId(jobject.getString("fname")
										.toString());
								farmer.setEmpId(jobject.getString("empid")
										.toString());
								farmer.setFarmerId(jobject.getString("farmid")
										.toString());
								farmer.setFarmerName(jobject
										.getString("farmername").toString());
								farmer.setContactName(jobject
										.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno")
										.toString());
								farmer.setDistrictId(jobject
										.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid")
										.toString());
								farmer.setVillageId(jobject
										.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area")
										.toString());
								farmer.setOnlineregnumber(jobject.getString(
										"online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString(
										"duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district")
										.toString());
								farmer.setTaluka(jobject.getString("taluka")
										.toString());
								farmer.setVillage(jobject.getString("village")
										.toString());
								farmer.setStatus_tpatr(jobject.getString(
										"tpa_status").toString());
								farmer.setStatus_material(jobject.getString(
										"material_status").toString());
								farmer.setStatus_payment(jobject.getString(
										"payment_status").toString());
								farmer.setTpadate(jobject.getString("tpa_date")
										.toString());
								farmer.setDc_no(jobject.getString("dc_no")
										.toString());

								farmer.setFile_dc(jobject.getString("dc_file")
										.toString());
								farmer.setFile_fac(jobject.getString("fac_file")
										.toString());
								farmer.setDelete_status(jobject.getString(
										"delete_status").toString());
								// Every record adds four entries in this order, so the list grows
								// by four per farmer.
								searchlist.add(jobject.getString("mobileno")
										.toString());
								searchlist.add(jobject.getString("village")
										.toString());
								searchlist.add(jobject.getString("taluka")
										.toString());
								searchlist.add(jobject.getString("contactname")
										.toString());
								farmerList.add(farmer);

								// Written once per record, so after the loop Mob_No holds the
								// mobile of the last record parsed. commit writes synchronously
								// each time.
								SharedPreferences.Editor ed = sp_mobno.edit();
								ed.putString("Mob_No",
										jobject.getString("mobileno")
												.toString());
								ed.commit();
							}
						}
					}
				} catch (JSONException e) {
					// Any missing key or wrong type throws here; records parsed before that point
					// stay in farmerList and are still shown.
					Toast.makeText(getActivity(), "No Farmer Available...",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Farmer Available...",
						Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT)
						.show();
			}

			// An adapter is made on every path, including fail and error, so the list always
			// reflects farmerList, even when it is empty. The adapter copies the list now, and
			// filter restores from that copy.
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}

	/**
	 * Binds Farmer rows to row views, filters them by text, and runs the file download and status
	 * submit tasks for a row.
	 */
	public class ListViewAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater inflater;
		/**
		 * The same list object as the fragment's farmerList. The view reads from it and filter
		 * rewrites it.
		 */
		private List<Farmer> farmerList = null;
		/**
		 * The copy taken in the constructor: the full set that filter searches and restores.
		 */
		private ArrayList<Farmer> arraylist;
		protected File file;
		/**
		 * str_trcall is shared by all rows, keeps the last spinner choice and starts as done.
		 */
		String str_trcall = "done", str_status_tpa_tr, str_status_material,
				str_status_payment, str_tpa_date, str_dc_no;

		public ListViewAdapter(Context context, List<Farmer> farmerList) {
			mContext = context;
			this.farmerList = farmerList;
			inflater = LayoutInflater.from(mContext);
			arraylist = new ArrayList<Farmer>();
			arraylist.addAll(farmerList);

		}

		protected class ViewHolder {
			TextView name, mobile, inwardno, txt_Contact_name,
					txt_online_reg_no, txt_hactor,
					txt_village, txt_taluka, txt_dist, surveyStatus,
					tpaStatus, paperStatus, designStatus, hoStatus,
					txt_status_tpa_tr, txt_status_material, txt_status_payment,
					txt_tpa_date, txt_dc_no;
			Button btn_file_dc, btn_file_fac, btn_trcalldate;
			RelativeLayout rl_file;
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
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			final ViewHolder holder;
			// A new row view gets its holder once; recycled views reuse the holder stored in their
			// tag.
			if (view == null) {

				holder = new ViewHolder();
				view = inflater.inflate(R.layout.row_tpa_tr_status, null);

				holder.name = (TextView) view.findViewById(R.id.txtfarmername);
				holder.mobile = (TextView) view.findViewById(R.id.txtcode);
				holder.txt_online_reg_no = (TextView) view
						.findViewById(R.id.txtonlineregno);
				holder.txt_hactor = (TextView) view.findViewById(R.id.txthactor);
				holder.inwardno = (TextView) view.findViewById(R.id.txtinwardno);
				holder.txt_Contact_name = (TextView) view
						.findViewById(R.id.txtcontactname);
				holder.txt_village = (TextView) view
						.findViewById(R.id.villagetxt);
				holder.txt_status_tpa_tr = (TextView) view
						.findViewById(R.id.txttpatrstatus);
				holder.txt_status_material = (TextView) view
						.findViewById(R.id.txtmaterialstatus);
				holder.txt_status_payment = (TextView) view
						.findViewById(R.id.txtpaymentstatus);
				holder.txt_tpa_date = (TextView) view
						.findViewById(R.id.txttpadate);
				holder.txt_dc_no = (TextView) view.findViewById(R.id.txtdcno);
				holder.btn_file_fac = (Button) view
						.findViewById(R.id.btn_facefile);
				holder.btn_file_dc = (Button) view.findViewById(R.id.btn_dcfile);
				holder.btn_trcalldate = (Button) view
						.findViewById(R.id.btn_trcalldate);
				// The status button is hidden on every new row, so its dialog opens only if
				// something makes the button visible.
				holder.btn_trcalldate.setVisibility(View.GONE);
				holder.rl_file = (RelativeLayout) view
						.findViewById(R.id.relativeLayout2);

				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Each optional field sets visibility in both branches, because a recycled row may
			// still carry GONE or VISIBLE from the record it showed before. An empty string hides
			// the field.
			if (farmerList.get(position).getStatus_tpatr().toString().isEmpty()) {
				holder.txt_status_tpa_tr.setVisibility(View.GONE);
			} else {
				holder.txt_status_tpa_tr.setVisibility(View.VISIBLE);
				holder.txt_status_tpa_tr.setText(farmerList.get(position)
						.getStatus_tpatr().toString());
			}
			if (farmerList.get(position).getStatus_material().toString()
					.isEmpty()) {
				holder.txt_status_material.setVisibility(View.GONE);
			} else {
				holder.txt_status_material.setVisibility(View.VISIBLE);
				holder.txt_status_material.setText(farmerList.get(position)
						.getStatus_material().toString());
			}
			if (farmerList.get(position).getStatus_payment().toString()
					.isEmpty()) {
				holder.txt_status_payment.setVisibility(View.GONE);
			} else {
				holder.txt_status_payment.setVisibility(View.VISIBLE);
				holder.txt_status_payment.setText(farmerList.get(position)
						.getStatus_payment().toString());
			}
			if (farmerList.get(position).getTpadate().toString().isEmpty()) {
				holder.txt_tpa_date.setVisibility(View.GONE);
			} else {
				holder.txt_tpa_date.setVisibility(View.VISIBLE);
				holder.txt_tpa_date.setText("TPA: "
						+ farmerList.get(position).getTpadate().toString());
			}
			if (farmerList.get(position).getDc_no().toString().isEmpty()) {
				holder.txt_dc_no.setVisibility(View.GONE);
			} else {
				holder.txt_dc_no.setVisibility(View.VISIBLE);
				holder.txt_dc_no.setText("Dc No: "
						+ farmerList.get(position).getDc_no().toString());
			}
			// The file area is shown only when the record has a DC file path.
			if (farmerList.get(position).getFile_dc().toString().isEmpty()) {
				holder.rl_file.setVisibility(View.GONE);
			} else {
				holder.rl_file.setVisibility(View.VISIBLE);
			}

			holder.inwardno.setText("Inward No: "
					+ farmerList.get(position).getId());
			holder.txt_Contact_name.setText("Contact Person: "
					+ farmerList.get(position).getContactName());
			holder.name.setText("Farmer: "
					+ farmerList.get(position).getFarmerName());
			holder.mobile.setText("Mobile: "
					+ farmerList.get(position).getMobile());

			// The two numbers are joined with no separator, e.g. R12 and D3 show as "Online Reg.
			// NO. R12D3".
			holder.txt_online_reg_no.setText("Online Reg. NO. "
					+ farmerList.get(position).getOnlineregnumber()
					+ farmerList.get(position).getDuplicateregnumber());
			holder.txt_hactor.setText("Total Hac. "
					+ farmerList.get(position).getTotalHac());

			// Shows village, taluka and district as one slash-separated line.
			holder.txt_village.setText("(Vil./Ta./Dist.) : "
					+ farmerList.get(position).getVillage() + "/"
					+ farmerList.get(position).getTaluka() + "/"
					+ farmerList.get(position).getDistrict());

			// Listeners are set again on each bind so that a recycled row's buttons act on the
			// record now at this position.
			holder.btn_file_dc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The local name is the text after the last slash of the stored path, e.g. a
					// path ending in docs/dc12.pdf gives PIMS/dc12.pdf. With no slash, lastIndexOf
					// returns -1 and the whole string is used.
					file = new File(Environment.getExternalStorageDirectory()
							+ "/PIMS/"
							+ farmerList
									.get(position)
									.getFile_dc()
									.toString()
									.substring(
											farmerList.get(position)
													.getFile_dc().toString()
													.lastIndexOf('/') + 1));
					if (file.exists()) {
						Uri internal = Uri.fromFile(file);
						viewFile(internal);
					} else if (isNetworkAvailable()) {
						// Saves to the same PIMS name, so the next tap finds the file and opens it
						// directly.
						DownloadPDFfile pdf = new DownloadPDFfile();
						// The stored path is used as the download URL, so it must be absolute for
						// new URL to accept it.
						pdf.execute(farmerList.get(position).getFile_dc()
								.toString());
					} else {
						Toast.makeText(getActivity(),
								"check your internet connection",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			holder.btn_file_fac.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same lookup as the DC button, using the fac file path.
					file = new File(Environment.getExternalStorageDirectory()
							+ "/PIMS/"
							+ farmerList
									.get(position)
									.getFile_fac()
									.toString()
									.substring(
											farmerList.get(position)
													.getFile_fac().toString()
													.lastIndexOf('/') + 1));
					if (file.exists()) {
						Uri internal = Uri.fromFile(file);
						viewFile(internal);
					} else if (isNetworkAvailable()) {
						DownloadPDFfile pdf = new DownloadPDFfile();
						pdf.execute(farmerList.get(position).getFile_fac()
								.toString());
					} else {
						Toast.makeText(getActivity(),
								"check your internet connection",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			holder.btn_trcalldate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A small dialog with the status spinner, a remark box and a submit button,
					// built fresh on each tap.
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.row_tpa_clear_date);
					dialog.setCancelable(true);
					Spinner sp_trcall = (Spinner) dialog
							.findViewById(R.id.sp_trcalldate);
					final EditText et_trremark = (EditText) dialog
							.findViewById(R.id.et_remark);
					Button btn_submit = (Button) dialog
							.findViewById(R.id.btn_submit);

					sp_adapter = new CustomSpinner(getActivity(),
							sp_trcalldate);
					sp_trcall.setAdapter(sp_adapter);
					sp_trcall
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// position here is the spinner index and hides the row
									// position; the row position is used only in the submit
									// listener.
									sp_communication = sp_trcalldate[position];
									// matches treats the label as a regular expression; these
									// labels contain no special characters, so it acts as an exact
									// comparison.
									if (sp_communication
											.matches("TPA Clear Done")) {
										str_trcall = "done";
									} else if (sp_communication
											.matches("TPA Clear Pending")) {
										str_trcall = "pending";
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {
								}
							});
					btn_submit.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

								// Sends the status, the record's id taken from fname, and the
								// remark. The dialog closes at once, without waiting for the
								// reply.
								new Submit_Tpa_clear()
										.execute(str_trcall,
												farmerList.get(position)
														.getId().toString(),
												et_trremark.getText()
														.toString());
								dialog.dismiss();
						}
					});
					dialog.show();
				}
			});
			return view;
		}

		/**
		 * Asks the system for an activity that shows PDFs. If none exists, it offers to open a
		 * store page for a viewer instead of letting the exception escape.
		 */
		private void viewFile(Uri file) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(file, "application/pdf");
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("No Application Found");
				builder.setMessage("Download one from Android Market?");
				builder.setPositiveButton("Yes, Please",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent marketIntent = new Intent(
										Intent.ACTION_VIEW);
								marketIntent
										.setData(Uri
												.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"));
								startActivity(marketIntent);
							}
						});
				builder.setNegativeButton("No, Thanks", null);
				builder.create().show();
				Log.v("", "Exception : " + e);
			}
		}

		/**
		 * Rebuilds the shown list from the full copy. For example, with three records where only
		 * one village contains "pat", typing Pat leaves one row, and clearing the box brings back
		 * all three.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());
			farmerList.clear();

			// Empty text restores every record in its original order.
			if (charText.length() == 0) {
				farmerList.addAll(arraylist);
			} else {
				// A record is kept if the text appears in any of nine fields, compared in lower
				// case. Text 98 keeps a record whose mobile contains 98 even if no name matches.
				for (Farmer wp : arraylist) {
					if (wp.getContactName()
							.toLowerCase(Locale.getDefault())
							.contains(charText)
							|| wp.getVillage()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getTaluka()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getDistrict()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getId().toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getMobile().toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getOnlineregnumber()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getDuplicateregnumber()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| wp.getFarmerName()
									.toLowerCase(Locale.getDefault())
									.contains(charText)) {
						farmerList.add(wp);
					}
				}
			}
			// Tells the ListView to redraw, since the backing list was changed in place.
			notifyDataSetChanged();
		}

		/**
		 * Downloads one URL into the PIMS folder under its last path segment, then opens the saved
		 * file. If the download fails, it deletes the partial file.
		 */
		class DownloadPDFfile extends AsyncTask<String, String, String> {

			private ProgressDialog pDialog;
			private File file;
			String filename;
			/**
			 * Set on the background thread when the download fails, and read on the UI thread in
			 * onPostExecute.
			 */
			private boolean failed;

			/**
			 * Accepts null and swallows close errors, so the finally block can call it on streams
			 * that never opened or are already closed.
			 */
			private void closeStream(Closeable stream) {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(getActivity());
				pDialog.setMessage("Downloading File");
				pDialog.setCancelable(false);
				pDialog.show();
			}

			@Override
			protected String doInBackground(String... f_url) {
				int count;
				InputStream input = null;
				OutputStream output = null;
				// Computed before the try, so onPostExecute knows which file to delete or open
				// even if the download failed.
				filename = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);
				try {
					URL url = new URL(f_url[0]);
					// Opens and connects a connection; the bytes themselves are read from a second
					// stream that url.openStream opens.
					URLConnection conection = url.openConnection();
					conection.connect();
					conection.getContentLength();

					// download the file
					input = new BufferedInputStream(url.openStream(),
							8192);

					// Output stream
					output = new FileOutputStream(folder + File.separator
							+ f_url[0].substring(f_url[0].lastIndexOf('/') + 1));

					byte data[] = new byte[1024];
					long total = 0;
					// Copies 1024 bytes at a time until read returns -1. total counts the bytes
					// written.
					while ((count = input.read(data)) != -1) {
						total += count;

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();
					// closing streams
					output.close();
					input.close();
				} catch (Exception e) {
					// Any failure, including a bad URL or a write error, marks the download failed
					// instead of ending the task.
					failed = true;
					Log.e("Error: ", "Download failed", e);
				} finally {
					// Closes again in every case; closing a stream that is already closed is
					// allowed for these stream types.
					closeStream(output);
					closeStream(input);
				}

				return null;
			}

			/**
			 * After completing background task Dismiss the progress dialog
			 * **/
			@Override
			protected void onPostExecute(String file_url) {
				// The fragment was detached during the download, so there is no activity to show
				// dialogs or toasts.
				if (getActivity() == null) {
					return;
				}
				// dismiss the dialog after the file was downloaded
				if (pDialog.isShowing()) {
					pDialog.dismiss();

				}
				// The partly written file is removed so that a later tap's exists check does not
				// open a broken file.
				if (failed) {
					new File(folder + File.separator + filename).delete();
					Toast.makeText(getActivity(), "File Download failed",
							Toast.LENGTH_LONG).show();
					return;
				}
				Toast.makeText(getActivity(),
						"File Download successfully at" + folder,
						Toast.LENGTH_LONG).show();
				// Built from the external storage root plus PIMS, which is the same path as
				// folder.
				file = new File(Environment.getExternalStorageDirectory()
						+ "/PIMS/" + filename);
				if (file.exists()) {
					Uri internal = Uri.fromFile(file);
					viewFile(internal);
				}
			}

		}

		/**
		 * Posts a status, an inward number and a remark to the TR call date endpoint, then shows a
		 * toast based on the exact reply text.
		 */
		public class Submit_Tpa_clear extends AsyncTask<String, String, String> {

			private ProgressDialog pdialog;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONParser jsonParser = new JSONParser();
			private String textResult = "";

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pdialog = new ProgressDialog(getActivity());
				pdialog.setMessage("Please wait..");
				pdialog.setCancelable(false);
				pdialog.show();
			}

			@Override
			protected String doInBackground(String... param) {

				HttpClient httpclient = new DefaultHttpClient();
				try {

					HttpPost httppost = new HttpPost(
							Constants.URL_TrcallDate);
					// Overwrites the fragment's shared form list; the capacity of 2 is only an
					// initial size, and three pairs are added.
					nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("tpa_status",
							param[0]));
					nameValuePairs.add(new BasicNameValuePair("inwardno",
							param[1]));
					nameValuePairs.add(new BasicNameValuePair(
							"trcall_remark", param[2]));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					// Execute HTTP Post Request
					HttpResponse response = httpclient.execute(httppost);
					textResult = new BasicResponseHandler()
							.handleResponse(response);

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					httpclient.getConnectionManager().shutdown();
				}
				// Returns an empty string if the request threw or the server answered with an
				// error status.
				return textResult;
			}

			@Override
			protected void onPostExecute(String result) {
				if (getActivity() == null) {
					return;
				}
				super.onPostExecute(result);
				pdialog.dismiss();

				try {
					// Exact match only: a reply such as success followed by a newline falls to
					// "please try again".
					if (result.equals("success")) {
						Toast.makeText(getActivity(), "Success...",
								Toast.LENGTH_SHORT).show();
					} else if (result.equals("fail")) {
						Toast.makeText(getActivity(), "fail...",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), "please try again...",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(getActivity(), "please try again...",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Spinner adapter that shows each label from the given array as a text row, with the row's
	 * icon hidden.
	 */
	public class CustomSpinner extends BaseAdapter {
		Context context;
		String[] comm_name;
		private LayoutInflater mInflater;
		int[] image;

		public CustomSpinner(FragmentActivity activity,
				String[] sp2_communication) {
			context = activity;
			comm_name = sp2_communication;
		}

		@Override
		public int getCount() {
			return comm_name.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the label; the dialog reads the label from
			// sp_trcalldate by index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View v = convertView;
			ListContent holder;
			if (v == null) {
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The inflater is fetched the first time a row view has to be created.
				v = mInflater.inflate(R.layout.row_communication, null);
				holder = new ListContent();
				holder.name = (TextView) v.findViewById(R.id.textView1);
				holder.iv_com = (ImageView) v.findViewById(R.id.imageView1);
				// Only the text is used, so the image in the row layout is hidden.
				holder.iv_com.setVisibility(View.GONE);
				v.setTag(holder);
			} else {
				holder = (ListContent) v.getTag();
			}
			holder.name.setText(comm_name[position]);
			return v;
		}

		class ListContent {
			ImageView iv_com;
			TextView name;
		}
	}

	/**
	 * Returns true whenever an active network is reported, without checking whether it is actually
	 * connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null;
	}

}

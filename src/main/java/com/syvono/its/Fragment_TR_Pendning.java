/*
 * Shows a searchable list of pending records fetched from a server for the distributor id kept in
 * shared preferences, and lets the user open attached PDF files and post a remark for each record.
 * onCreate starts GetAllFarmer when a network is present. Its onPostExecute parses the JSON into
 * Farmer objects in farmerList and only then creates ListViewAdapter, so the search box's watcher
 * does nothing until loading ends. The adapter holds the same list object as the fragment plus a
 * private copy, and filter rebuilds the shared list from that copy. Row buttons either open a PDF
 * already in the PIMS folder on external storage or download it there first through
 * DownloadPDFfile, and the remark dialog posts through Submit_Tpa_clear.
 */
package com.syvono.its;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.model.Farmer;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;
import com.syvono.util.Utility;

import java.io.BufferedInputStream;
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

public class Fragment_TR_Pendning extends SherlockFragment {
	/**
	 * Only empDistributorId is sent to the server; all three are read from the "message"
	 * preferences in onCreate and become empty strings when a key is absent.
	 */
	private String empId, empInchargeId, empDistributorId;
	ListView list;
	/**
	 * Used by both GetAllFarmer and Submit_Tpa_clear, each of which replaces it with a new list
	 * before building its request body.
	 */
	private List<NameValuePair> nameValuePairs;
	/**
	 * This same object is handed to ListViewAdapter, so the adapter's filter clears and refills
	 * this list too.
	 */
	private ArrayList<Farmer> farmerList;
	SharedPreferences sp_mobno;
	private ListViewAdapter adapter;
	private EditText search;
	/**
	 * farmerStringList is cleared on each load; searchlist receives four strings per record
	 * (mobile, village, taluka, contact name) and is not cleared, so a reload appends to it.
	 */
	private List<String> farmerStringList, searchlist;
	/**
	 * PIMS directory on external storage; downloads are written here and the row click handlers
	 * look for existing files at the same path.
	 */
	private File folder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences("message", Context.MODE_PRIVATE);

		sp_mobno = getActivity().getSharedPreferences("Mobile",
				Context.MODE_PRIVATE);

		empId = sharedpreferences.getString("empId", "");
		empInchargeId = sharedpreferences.getString("empInchargeId", "");
		empDistributorId = sharedpreferences.getString("empDistributorId", "");
		farmerStringList = new ArrayList<String>();
		farmerList = new ArrayList<Farmer>();
		searchlist = new ArrayList<String>();

		// mkdir creates only the last path element, so it depends on the external storage root
		// existing; its boolean result is not checked.
		folder = new File(Environment.getExternalStorageDirectory() + "/PIMS");
		if (!folder.exists()) {
			folder.mkdir();
		}

		if (Utility.isNetworkAvailable(getActivity())) {
			int currentapiVersion = Build.VERSION.SDK_INT;
			// On API level 11 and below execute is used; above that, executeOnExecutor with the
			// thread pool lets the task run alongside other AsyncTasks rather than queuing on the
			// default serial executor.
			if (currentapiVersion <= 11) {
				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.execute();
			} else {
				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			// Without a network no task runs and the list never gets an adapter, so the search box
			// stays inert.
			Toast.makeText(getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.fragment_tr_pendning, container,
				false);

		list = (ListView) v.findViewById(R.id.listview);
		search = (EditText) v.findViewById(R.id.edSearch);

		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				String text = search.getText().toString()
						.toLowerCase(Locale.getDefault());
				// The adapter exists only once the farmer list has loaded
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
		MainActivity.setSelected(MainActivity.rltrpending);
	}

	/**
	 * Reports a network whenever any active network exists, without checking that it is connected;
	 * the row buttons use it before starting a download.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Fetches all pending records for the distributor; the response body is kept in textResult,
	 * and onPostExecute reads that field rather than the null returned by doInBackground.
	 */
	class GetAllFarmer extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			// The non-cancelable dialog blocks the screen until onPostExecute dismisses it.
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
						Constants.URL_TR_Pending);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",
						empDistributorId));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				Log.d("distributor Id", empDistributorId);

				// BasicResponseHandler throws for status codes of 300 and above, which lands in
				// the catch blocks and leaves textResult as the empty string.
				HttpResponse response = httpclient.execute(httppost);
				textResult = new BasicResponseHandler().handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Shutting down the connection manager releases the client's connections whether
				// or not the request succeeded.
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// If the fragment was detached while the request ran, the method returns without
			// touching views or preferences.
			if (getActivity() == null) {
				return;
			}
			// Clearing before parsing means a repeated load replaces the rows instead of appending
			// to them.
			farmerList.clear();
			farmerStringList.clear();
			// A body containing {"success" is parsed; one containing {"fail" or anything else,
			// including the empty string left by a failed request, only shows a message, and an
			// empty adapter is still installed below. Example: a timeout leaves textResult "" so
			// "Error.." appears and the list is empty.
			if (textResult.contains("{\"success\"")) {
				try {

					JSONObject object = new JSONObject(textResult);

					// Expected shape: success is an array of objects, each holding an emp array of
					// record objects; both levels are flattened into farmerList in order.
					JSONArray semValue = object.getJSONArray("success");
					if (semValue == null) {
						Toast.makeText(getActivity(), "No Data Available",
								Toast.LENGTH_SHORT).show();
					} else {
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							JSONArray jarray = c.getJSONArray("emp");

							for (int j = 0; j < jarray.length(); j++) {
								JSONObject jobject = jarray.getJSONObject(j);
								Farmer farmer = new Farmer();

								// The server's fname value is stored as the id; it is shown as the
								// inward number and sent back as inward_no when a remark is
								// submitted.
								farmer.setId((jobject.getString("fname"))
										.toString());
								farmer.setEmpId((jobject.getString("empid"))
										.toString());
								farmer.setFarmerId((jobject
										.getString("farmid")).toString());
								farmer.setFarmerName((jobject
										.getString("farmername")).toString());
								farmer.setContactName((jobject
										.getString("contactname")).toString());
								farmer.setMobile((jobject.getString("mobileno"))
										.toString());
								farmer.setDistrictId((jobject
										.getString("districtid")).toString());
								farmer.setTalukaId((jobject.getString("talukaid"))
										.toString());
								farmer.setVillageId((jobject
										.getString("villageid")).toString());
								farmer.setTotalHac((jobject.getString("area"))
										.toString());

								farmer.setOnlineregnumber((jobject
										.getString("online_reg_no")).toString());
								farmer.setDuplicateregnumber((jobject
										.getString("duplicate_reg_no"))
										.toString());
								farmer.setDistrict((jobject
										.getString("district")).toString());
								farmer.setTaluka((jobject.getString("taluka"))
										.toString());
								farmer.setVillage((jobject.getString("village"))
										.toString());
								farmer.setStatus_tpatr((jobject
										.getString("tpa_status")).toString());
								farmer.setStatus_material((jobject
										.getString("material_status"))
										.toString());
								farmer.setStatus_payment((jobject
										.getString("payment_status"))
										.toString());
								farmer.setTpadate((jobject
										.getString("tpa_date")).toString());
								farmer.setDc_no((jobject.getString("dc_no"))
										.toString());
								farmer.setFile_dc((jobject.getString("dc_file"))
										.toString());
								farmer.setFile_fac((jobject
										.getString("fac_file")).toString());
								// getString throws JSONException for any missing key, which ends
								// the parse; records added before the failing one stay in
								// farmerList and are still shown.
								farmer.setDelete_status((jobject
										.getString("delete_status")).toString());

								searchlist.add((jobject.getString("mobileno"))
										.toString());
								searchlist.add((jobject.getString("village"))
										.toString());
								searchlist.add((jobject.getString("taluka"))
										.toString());
								searchlist.add((jobject
										.getString("contactname")).toString());
								farmerList.add(farmer);
								// Each record overwrites Mob_No in the Mobile preferences, so
								// after the loop it holds the mobile number of the last record
								// parsed; commit writes synchronously on the main thread once per
								// record.
								SharedPreferences.Editor ed = sp_mobno.edit();
								ed.putString("Mob_No",
										(jobject.getString("mobileno"))
												.toString());
								ed.commit();
							}
						}
					}
				} catch (JSONException e) {
					// The literal durations 1 and 0 are the int values of Toast.LENGTH_LONG and
					// Toast.LENGTH_SHORT.
					Toast.makeText(getActivity(), "No Farmer Available...", 1)
							.show();
					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Farmer Available...", 0)
						.show();
			} else {
				Toast.makeText(getActivity(), "Error..", 0).show();
			}

			// A fresh adapter is built on every load, so its unfiltered snapshot always reflects
			// the latest response.
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}

	/**
	 * Binds Farmer rows; farmerList is the visible, filtered list and arraylist the full snapshot
	 * taken at construction.
	 */
	public class ListViewAdapter extends BaseAdapter {

		Context mContext;
		LayoutInflater inflater;
		private List<Farmer> farmerList = null;
		private ArrayList<Farmer> arraylist;

		public ListViewAdapter(Context context, List<Farmer> farmerList) {
			mContext = context;
			this.farmerList = farmerList;
			inflater = LayoutInflater.from(mContext);
			// filter searches this copy, so rows dropped from the visible list come back when the
			// query changes.
			this.arraylist = new ArrayList<Farmer>();
			this.arraylist.addAll(farmerList);
		}

		/**
		 * Caches a row's child views in the row's tag so recycled rows skip findViewById.
		 */
		protected class ViewHolder {

			TextView tpaStatus;
			TextView hoStatus;
			TextView surveyStatus;
			TextView designStatus;
			TextView paperStatus;
			TextView inwardno;
			TextView mobile;
			TextView txt_online_reg_no;
			TextView txt_hactor;
			TextView txt_village, txt_taluka, txt_dist;
			TextView name, txt_Contact_name;
			TextView txt_status_tpa_tr;
			TextView txt_status_material;
			TextView txt_status_payment;
			TextView txt_tpa_date;
			TextView txt_dc_no;
			Button btn_file_dc;
			Button btn_file_fac;
			Button btn_trcalldate;
			RelativeLayout rl_file;

		}

		String str_status_tpa_tr, str_status_material, str_status_payment,
				str_tpa_date, str_dc_no;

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
			// The position serves as the id, since the list's contents change with every filter.
			return position;
		}

		@SuppressLint("InflateParams")
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;

			// Only a new row inflates the layout and looks up its children; a recycled row takes
			// the holder from its tag.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.row_tr_pending, null);
				holder.name = (TextView) view.findViewById(R.id.txtfarmername);
				holder.mobile = (TextView) view.findViewById(R.id.txtcode);
				holder.txt_online_reg_no = (TextView) view
						.findViewById(R.id.txtonlineregno);
				holder.txt_hactor = (TextView) view
						.findViewById(R.id.txthactor);
				holder.inwardno = (TextView) view
						.findViewById(R.id.txtinwardno);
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
				holder.btn_file_fac = (Button) view.findViewById(R.id.btn_facefile);
				holder.btn_file_dc = (Button) view.findViewById(R.id.btn_dcfile);
				holder.btn_trcalldate = (Button) view.findViewById(R.id.btn_trcalldate);
				holder.rl_file = (RelativeLayout) view.findViewById(R.id.relativeLayout2);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Each optional field sets visibility in both branches because a recycled row may
			// still carry the state of the record it showed before.
			if (farmerList.get(position).getStatus_tpatr().toString()
					.isEmpty()) {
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
			// The file buttons' container depends only on the DC file path; the FAC path plays no
			// part in this check.
			if (farmerList.get(position).getFile_dc().toString().isEmpty()) {
				holder.rl_file.setVisibility(View.GONE);
			}else{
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
			// Online and duplicate numbers are joined with no separator, e.g. "R12" and "" give
			// "Online Reg. NO. R12".
			holder.txt_online_reg_no.setText("Online Reg. NO. "
					+ farmerList.get(position).getOnlineregnumber()
					+ farmerList.get(position).getDuplicateregnumber());
			holder.txt_hactor.setText("Total Hac. "
					+ farmerList.get(position).getTotalHac());
			holder.txt_village.setText("(Vil./Ta./Dist.) : "
					+ farmerList.get(position).getVillage()
					+ "/"
					+ farmerList.get(position).getTaluka()
					
					+ "/" + farmerList.get(position).getDistrict());
			
			// Listeners are set again on every bind so the captured position matches the record
			// now shown, not the one the recycled view first held.
			holder.btn_file_dc.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The local name is the text after the last '/', e.g. ".../docs/dc_17.pdf"
					// gives "dc_17.pdf"; with no '/' the index is -1 and the whole path is used.
					// The file opens directly if it is already in PIMS, otherwise it is downloaded
					// under that same name.
					String a = farmerList.get(position).getFile_dc().toString();
					int index = a.lastIndexOf('/');
					String b = a.substring((index + 1));
					file = new File(Environment.getExternalStorageDirectory()
							+ "/PIMS/" + b);
						if (file.exists()) {
							Uri path = Uri.fromFile(file);
							viewFile(path);
						} else if (isNetworkAvailable()) {
							new DownloadPDFfile()
									.execute(farmerList.get(position).getFile_dc().toString());
						} else {
							Toast.makeText(getActivity(),
									"check your internet connection",
									Toast.LENGTH_SHORT).show();
						}
				}
			});
			
			// Same flow as the DC button, using the FAC file path.
			holder.btn_file_fac.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String a = farmerList.get(position).getFile_fac().toString();
					int index = a.lastIndexOf('/');
					String b = a.substring((index + 1));
					file = new File(Environment.getExternalStorageDirectory()
							+ "/PIMS/" + b);
						if (file.exists()) {
							Uri path = Uri.fromFile(file);
							viewFile(path);
						} else if (isNetworkAvailable()) {
							new DownloadPDFfile()
									.execute(farmerList.get(position).getFile_fac().toString());
						} else {
							Toast.makeText(getActivity(),
									"check your internet connection",
									Toast.LENGTH_SHORT).show();
						}
				}
			});
			
			holder.btn_trcalldate.setOnClickListener(new View.OnClickListener() {
				
				
				@SuppressLint("InflateParams")
				@Override
				public void onClick(View v) {
					// A titleless, cancelable dialog asks for a remark on this row's record.
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.row_tr_pending_remark);
					dialog.setCancelable(true);

					final EditText et_trremark = (EditText) dialog.findViewById(R.id.et_remark);
					Button btn_submit = (Button) dialog
							.findViewById(R.id.btn_submit);
					btn_submit.setOnClickListener(new View.OnClickListener() {


						@Override
						public void onClick(View v) {
							// An empty remark keeps the dialog open with a hint; otherwise the
							// inward id and remark are posted and the dialog closes at once,
							// without waiting for the server's answer.
							if (et_trremark.getText().toString().isEmpty()) {
								Toast.makeText(mContext,
										"Please Enter Remark...!",
										Toast.LENGTH_SHORT).show();
							} else {

									new Submit_Tpa_clear()
											.execute(farmerList.get(position).getId().toString(), et_trremark.getText().toString());
						
									dialog.dismiss();
								}
							
						}
					});
					dialog.show();
					
				}
			});

			return view;
		}

		/**
		 * Set by the click handlers for the local-file check; DownloadPDFfile has its own field
		 * with the same name.
		 */
		protected File file;

		/**
		 * Asks the system to open the file as a PDF; when no app matches,
		 * ActivityNotFoundException leads to a dialog that can open the store listing of a PDF
		 * viewer.
		 */
		private void viewFile(Uri path) {

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(path, "application/pdf");
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No application to view, ask to download one
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("No Application Found");
				builder.setMessage("Download one from Android Market?");
				builder.setPositiveButton("Yes, Please",
						new DialogInterface.OnClickListener() {
							@Override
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

		// Filter Class
		public void filter(String charText) {
			// Lower-cases the query and tests it as a substring of nine lower-cased fields of each
			// snapshot record, keeping any record that matches one field. Example: "pune" keeps a
			// record whose district is "Pune" even if no other field matches. An empty query
			// restores the full snapshot in its original order.
			charText = charText.toLowerCase(Locale.getDefault());
			farmerList.clear();
			if (charText.length() == 0) {
				farmerList.addAll(arraylist);
			} else {
				for (Farmer wp : arraylist) {
					if (wp.getContactName().toLowerCase(Locale.getDefault())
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
			// Makes the ListView read getCount and the rows again from the refilled list.
			notifyDataSetChanged();
		}

	
		/*
		 * Downloading the file in the background
		 */

		class DownloadPDFfile extends AsyncTask<String, String, String> {

			/**
			 * Downloads a URL into the PIMS folder under the text after its last '/', then opens
			 * it; failed is set on any exception and decides both the cleanup and the final
			 * message.
			 */
			private ProgressDialog pDialog;
			private File file;
			private boolean failed;
			String filename;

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

				String a = f_url[0];
				int index = a.lastIndexOf('/');
				String b = a.substring((index + 1));
				filename = b;
				int count;
				// outFile and the path given to FileOutputStream are built from the same substring
				// of the URL, so deleting outFile on failure removes the partial file.
				File outFile = new File(folder, filename);
				InputStream input = null;
				OutputStream output = null;
				try {
					URL url = new URL(f_url[0]);
					URLConnection conection = url.openConnection();
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();

					// input stream to read file - with 8k buffer
					input = new BufferedInputStream(
							url.openStream(), 8192);

					// Output stream to write file
					output = new FileOutputStream(folder + File.separator
							+ (f_url[0]).substring(
									(f_url[0]).lastIndexOf('/') + 1,
									(f_url[0]).length()));

					byte data[] = new byte[1024];

					long total = 0;

					// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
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
					Log.e("Error: ", "" + e.getMessage());
					failed = true;
				} finally {
					// These closes cover the case where an exception skipped the ones above;
					// errors from them are ignored.
					try {
						if (output != null)
							output.close();
					} catch (IOException e) {
					}
					try {
						if (input != null)
							input.close();
					} catch (IOException e) {
					}
				}
				if (failed) {
					outFile.delete();
				}

				return null;
			}

			protected void onPostExecute(String file_url) {
				// If the fragment is gone, returns before touching the dialog or showing toasts.
				if (getActivity() == null) {
					return;
				}
				// dismiss the dialog after the file was downloaded
				if (pDialog.isShowing())
					pDialog.dismiss();
				if (failed) {
					Toast.makeText(getActivity(), "File Download failed",
							Toast.LENGTH_LONG).show();
					return;
				}
				Toast.makeText(getActivity(),
						"File Download successfully at" + folder,
						Toast.LENGTH_LONG).show();

				// Rebuilds the same path that doInBackground wrote to, then opens it through
				// viewFile.
				file = new File(Environment.getExternalStorageDirectory()
						+ "/PIMS/" + filename);
				if (file.exists()) {
					Uri path = Uri.fromFile(file);
					viewFile(path);
				}
				

			}

		}

		/**
		 * Posts a remark for one record: param[0] is the inward id and param[1] the remark text;
		 * the raw body is returned, or "" when the request fails.
		 */
		public class Submit_Tpa_clear extends
				AsyncTask<String, String, String> {
			private ProgressDialog pdialog;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONParser jsonParser = new JSONParser();
			private String textResult = "";
			String trpending;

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

					HttpPost httppost = new HttpPost(Constants.URL_TR_Pending_Add_Remark);
					nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("inward_no",
							param[0]));
					nameValuePairs.add(new BasicNameValuePair("tr_pending_service_remark",
							param[1]));

					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					HttpResponse response = httpclient.execute(httppost);
					textResult = new BasicResponseHandler()
							.handleResponse(response);

				} catch (ClientProtocolException e) {
				} catch (IOException e) {
				} catch (Exception e) {
				} finally {
					// All exceptions above are swallowed, so a failed request shows up only as an
					// empty result.
					httpclient.getConnectionManager().shutdown();
				}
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
					// The body must be a JSON object whose success value is exactly "Remark
					// Added"; matches treats it as a regex with no special characters, so only the
					// whole string matches. An empty or non-JSON body throws and shows "Fail...".
					JSONObject idproductssup = new JSONObject(result);
					trpending = idproductssup.getString("success");

					if (trpending.matches("Remark Added")) {

						Toast.makeText(getActivity(), "Success...",
								Toast.LENGTH_SHORT).show();
					} else {

						Toast.makeText(getActivity(), "Fail...",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(getActivity(), "Fail...",
							Toast.LENGTH_SHORT).show();

				}
			}
		}

	}

	/**
	 * Shows each string of the given array in a row_communication row with its image hidden;
	 * getItem returns the position rather than the string.
	 */
	public class CustomSpinner extends BaseAdapter {
		Context context;
		String[] comm_name;
		int[] image;
		private LayoutInflater mInflater;

		public CustomSpinner(FragmentActivity activity,
				String[] sp2_communication) {
			this.context = activity;
			this.comm_name = sp2_communication;

		}

		@Override
		public int getCount() {
			return comm_name.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListContent holder;
			View v = convertView;
			if (v == null) {
				// The inflater is fetched only when a new row is needed; recycled rows reuse their
				// ListContent tag.
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = mInflater.inflate(R.layout.row_communication, null);
				holder = new ListContent();
				holder.name = (TextView) v.findViewById(R.id.textView1);
				holder.iv_com = (ImageView) v.findViewById(R.id.imageView1);
				holder.iv_com.setVisibility(View.GONE);

				v.setTag(holder);
			} else {
				holder = (ListContent) v.getTag();
			}

			holder.name.setText(comm_name[position]);
			return v;
		}

		class ListContent {
			TextView name;
			ImageView iv_com;
		}

	}

}

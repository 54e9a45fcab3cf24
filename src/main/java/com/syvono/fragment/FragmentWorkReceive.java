/*
 * Loads the work-order farmer records for the logged-in distributor from the server and shows them
 * in a searchable list. Each row offers buttons that open its order or TPA PDFs and a button that
 * opens WorkReceiveInfo. onCreate reads employee ids from preferences and prepares the PIMS folder
 * on external storage. onCreate and onResume start GetAllFarmer, which fills the shared farmerList
 * and installs a new ListViewAdapter over it. The search box filters that same list in place, and
 * the PDF buttons either open a cached file or start a download task that saves every listed file
 * and then opens the first one. Three further tasks fetch notifications or remarks and show them
 * in a dialog list.
 */
package com.syvono.fragment;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.adapter.Adapter_Notification;
import com.syvono.adapter.Adapter_Remark;
import com.syvono.its.MainActivity;
import com.syvono.its.R;
import com.syvono.its.WorkReceiveInfo;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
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

@SuppressLint("NewApi") public class FragmentWorkReceive extends SherlockFragment

{
	ListView list;
	EditText search;

	/**
	 * Preferences file "Mobile"; GetAllFarmer writes the key Mob_No here once for every parsed
	 * farmer, so after a load it holds the last farmer's mobile number.
	 */
	SharedPreferences sp_mobno;

	private String empDistributorId;
	/**
	 * This same list instance is handed to every ListViewAdapter, so the adapter's filter() clears
	 * and refills it in place. GetAllFarmer also clears it before parsing a new response.
	 */
	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList;
	/**
	 * Gets four strings appended for each parsed farmer (mobile, village, taluka, contact name) on
	 * every load.
	 */
	private List<String> searchlist;

	/**
	 * Stays null until the first GetAllFarmer finishes, which is why the search watcher checks it
	 * before filtering.
	 */
	ListViewAdapter adapter;

	private String empInchargeId;
	private String empId;
	String str_duplicate, str_ggrc, str_work;

	File folder;
	/**
	 * Read by GetNotification, GetRemarkTechnical and GetRemarkDocument in their onPreExecute, so
	 * they must hold the wanted ids before those tasks are executed.
	 */
	String TechInwardId, inwardId, FarmID, DocInwardId;

	/**
	 * Written on the download worker thread, once for each file in the loop, and used for the
	 * partial-file delete and the log line when that file fails.
	 */
	public String file_name;

	/**
	 * Replaced on each PDF button click by an Arrays.asList view of the row's comma-split file
	 * names; the download tasks read them in doInBackground, so they must be set before execute().
	 */
	List<String> li_tpa, li_work;

	/**
	 * Runs each time the fragment returns to the foreground, for example after WorkReceiveInfo
	 * closes, so the list is fetched again and reflects server changes.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		if (Utility.isNetworkAvailable(getActivity()))
		{

			// Up to Honeycomb, execute() already runs tasks in parallel. On later versions
			// execute() is serial, so the thread pool executor keeps this load from queuing behind
			// other AsyncTasks.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)
			{
				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.execute();
			}
			else
			{
				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
		else
		{

			Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();

		}

	}

	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MainActivity.setSelected(MainActivity.rlworkreceive);

		// Mode 0 is Context.MODE_PRIVATE. The "message" file supplies the employee ids read below.
		SharedPreferences sp = getActivity().getSharedPreferences("message", 0);

		folder = new File(Environment.getExternalStorageDirectory() + "/PIMS");

		// mkdir() creates only the last path segment, and its result is ignored. The download
		// tasks write into this folder, so they fail if it could not be created.
		if (!folder.exists()) {
		    folder.mkdir();
		}
		li_tpa = new ArrayList<String>();
		li_work = new ArrayList<String>();
		farmerList = new ArrayList<Farmer>();
		farmerStringList = new ArrayList<String>();
		searchlist = new ArrayList<String>();

		sp_mobno = getActivity().getSharedPreferences("Mobile", 0);

		// Missing keys default to "", so empDistributorId may be sent to the server as an empty
		// string.
		empId = sp.getString("empId", "");
		empInchargeId = sp.getString("empInchargeId", "");
		empDistributorId = sp.getString("empDistributorId", "");

		// The first time the fragment is shown, onResume runs right after this and starts its own
		// GetAllFarmer. Two requests are then in flight, and whichever finishes last decides the
		// list and adapter shown.
		if (Utility.isNetworkAvailable(getActivity()))
		{

			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)
			{
				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.execute();
			}
			else
			{
				GetAllFarmer getAllFarmer = new GetAllFarmer();
				getAllFarmer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
		else
		{

			Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		View v = inflater.inflate(R.layout.fragmentworkreceive, container, false);
		list = (ListView) v.findViewById(R.id.listview);
		search = (EditText) v.findViewById(R.id.edSearch);

		// Filters on every edit. A freshly installed adapter starts unfiltered, so text already in
		// the box is applied only after the next change to it.
		search.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable arg0)
			{
				String text = search.getText().toString().toLowerCase(Locale.getDefault());

				if (adapter != null)
				{
					adapter.filter(text);
				}
			}

			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{

			}

			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{

			}

		});
		return v;
	}

	/**
	 * Returns true whenever getActiveNetworkInfo() returns non-null; the connection state is not
	 * checked. Only the row PDF buttons use this; the lifecycle methods use
	 * Utility.isNetworkAvailable.
	 */
	private boolean isNetworkAvailable()
	{

		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		// if no network is available networkInfo will be null, otherwise check

		if (activeNetwork != null)
		{

			return true;

		}

		return false;

	}

	/**
	 * Binds Farmer rows and filters them by search text. The displayed list is the caller's list
	 * itself, and arraylist is a private copy taken once in the constructor and used as the source
	 * for every filter.
	 */
	public class ListViewAdapter extends BaseAdapter {

		protected File file;

		Context mContext;
		LayoutInflater inflater;
		/**
		 * Shadows the fragment's farmerList but points to the same object passed in, so clearing
		 * it here also clears the fragment's list.
		 */
		private List<Farmer> farmerList = null;
		/**
		 * A snapshot of all farmers at construction time. Later additions to the shared list are
		 * not reflected here, which is why GetAllFarmer builds a new adapter after each load.
		 */
		private ArrayList<Farmer> arraylist;

		public ListViewAdapter(Context context, List<Farmer> farmerlist)
		{
			mContext = context;
			this.farmerList = farmerlist;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<Farmer>();
			this.arraylist.addAll(farmerlist);
		}

		/**
		 * Caches the row's views so that findViewById runs only when a row is first inflated.
		 * order, tpa and advance hold that row's raw file strings.
		 */
		protected class ViewHolder
		{
			TextView name;
			TextView txt_taluka;
			TextView txt_dist;
			TextView txt_Contact_name;
			Button btn_work_pdf, btn_tpa_pdf;
			Button btn_tpa;
			TextView inwardno;
			public String order, tpa, advance;
			TextView txt_online_reg_no, txt_village;
			TextView mobile;

		}

		public int getCount()
		{
			return farmerList.size();
		}

		public Farmer getItem(int position)
		{
			return farmerList.get(position);
		}

		/**
		 * The position is used as the id, so ids are not stable across filtering: the same farmer
		 * gets a different id when earlier rows are filtered out.
		 */
		public long getItemId(int position)
		{
			return position;
		}

		@SuppressLint("InflateParams") public View getView(final int position, View view, ViewGroup parent)
		{
			final ViewHolder holder;
			// A recycled row already carries its holder in its tag. Every field below is rebound,
			// and the listeners are replaced, so nothing from the previous row survives.
			if (view == null)
			{
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.row_work_receive, null);
				holder.name = (TextView) view.findViewById(R.id.txtfarmername);
				holder.mobile = (TextView) view.findViewById(R.id.txtcode);
				holder.txt_online_reg_no = (TextView) view.findViewById(R.id.txtonlineregno);
				holder.inwardno = (TextView) view.findViewById(R.id.txtinwardno);
				holder.txt_Contact_name = (TextView) view.findViewById(R.id.txtcontactname);
				holder.txt_village = (TextView) view.findViewById(R.id.villagetxt);

				holder.btn_work_pdf = (Button) view.findViewById(R.id.button1);
				holder.btn_tpa_pdf = (Button) view.findViewById(R.id.button2);

				holder.btn_tpa = (Button) view.findViewById(R.id.buttontpa);

				view.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) view.getTag();
			}

			// These fragment fields are overwritten by each row as it is bound, so they hold the
			// values of whichever row was bound most recently.
			str_duplicate = farmerList.get(position).getDuplicatesubmission();
			str_ggrc = farmerList.get(position).getGgrcquery();
			str_work = farmerList.get(position).getWorkorderreceive();

			holder.inwardno.setText("Inward No: " + farmerList.get(position).getId());
			holder.txt_Contact_name.setText("Contact Person: " + farmerList.get(position).getContactName());
			holder.name.setText("Farmer: " + farmerList.get(position).getFarmerName());
			holder.mobile.setText("Mobile: " + farmerList.get(position).getMobile());
			// The two registration numbers are joined with no separator; for example "A1" and "B2"
			// display as "A1B2".
			holder.txt_online_reg_no.setText("Online Reg. NO. " + farmerList.get(position).getOnlineregnumber() + farmerList.get(position).getDuplicateregnumber());
			holder.txt_village.setText("(Village/Ta./Dist.) : " + farmerList.get(position).getVillage() + "/" + farmerList.get(position).getTaluka() + "/" + farmerList.get(position).getDistrict());

			holder.order = farmerList.get(position).getOdrderfile();
			holder.tpa = farmerList.get(position).getTpafile();
			holder.advance = farmerList.get(position).getAdvanceorder();

			// String.matches("") is a full-string regex match, so it is true only for an empty
			// string. The getters must not return null, and values parsed with
			// JSONObject.getString never are.
			if (holder.order.matches(""))
			{
				holder.btn_work_pdf.setVisibility(View.GONE);
			}
			else

			{
				holder.btn_work_pdf.setVisibility(View.VISIBLE);
			}

			if (holder.tpa.matches(""))
			{
				holder.btn_tpa_pdf.setVisibility(View.GONE);
			}
			else

			{
				holder.btn_tpa_pdf.setVisibility(View.VISIBLE);
			}

			// File names arrive comma-separated. Given "a.pdf,b.pdf", the button opens a.pdf and a
			// download fetches both files. split drops trailing empty entries, and an empty string
			// yields [""], but the button is hidden in that case.
			String[] Order_Pdf = holder.order.split(",");
			String[] tpa_Pdf = holder.tpa.split(",");
			// Opens the first TPA file if it is already in PIMS. Otherwise it downloads the whole
			// list, provided some network is reported.
			holder.btn_tpa_pdf.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v)
				{

					// FileName is a fragment field; the download task's onPostExecute reads it
					// again to open the file, so a second click before completion changes which
					// file is opened.
					FileName = tpa_Pdf[0];
					li_tpa = Arrays.asList(tpa_Pdf);
					file = new File(Environment.getExternalStorageDirectory() + "/PIMS/" + FileName);
					if (file.exists())
					{
						Uri internal = Uri.fromFile(file);

						viewFile(internal);

					}
					else if (isNetworkAvailable())
					{
						// Plain execute() runs on the serial executor on newer versions, so this
						// download waits for any other serially queued AsyncTask.
						new DownloadFileTPAPdf().execute();
					}
					else
					{
						Toast.makeText(getActivity(), "check your internet connection", Toast.LENGTH_SHORT).show();
					}
				}
			});
			// Same flow as the TPA button, using the order-file list and DownloadFileWorkPdf.
			holder.btn_work_pdf.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v)
				{

					FileName = Order_Pdf[0];
					li_work = Arrays.asList(Order_Pdf);
					file = new File(Environment.getExternalStorageDirectory() + "/PIMS/" + FileName);
					if (file.exists())
					{
						Uri internal = Uri.fromFile(file);

						viewFile(internal);

					}
					else if (isNetworkAvailable())
					{
						new DownloadFileWorkPdf().execute();
					}
					else
					{
						Toast.makeText(getActivity(), "check your internet connection", Toast.LENGTH_SHORT).show();
					}
				}
			});
			// Passes the farm id, the inward number (the Farmer's id) and the mobile number as
			// extras to WorkReceiveInfo.
			holder.btn_tpa.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0)
				{
					Intent intent = new Intent(getActivity(), WorkReceiveInfo.class);
					intent.putExtra("farmid", farmerList.get(position).getFarmerId().toString());
					intent.putExtra("inwardno", farmerList.get(position).getId().toString());
					intent.putExtra("mobile", farmerList.get(position).getMobile());
					startActivity(intent);

				}
			});

			return view;
		}

		/**
		 * Rebuilds the shared display list from the snapshot: an empty query restores every
		 * farmer, and any other query keeps farmers where at least one of nine fields contains it,
		 * ignoring case. For example, "12" keeps a farmer whose mobile contains "12" or whose
		 * inward id is "112".
		 */
		public void filter(String charText)
		{
			charText = charText.toLowerCase(Locale.getDefault());
			// Clearing first means an exception while testing a field would leave the list partly
			// filled. All nine getters must therefore return non-null values.
			farmerList.clear();
			if (charText.length() == 0)
			{
				farmerList.addAll(arraylist);
			}
			else
			{
				for (Farmer wp : arraylist)
				{
					if (wp.getContactName().toLowerCase(Locale.getDefault()).contains(charText) || wp.getVillage().toLowerCase(Locale.getDefault()).contains(charText) || wp.getTaluka().toLowerCase(Locale.getDefault()).contains(charText) || wp.getDistrict().toLowerCase(Locale.getDefault()).contains(charText) || wp.getMobile().toLowerCase(Locale.getDefault()).contains(charText) || wp.getServeyId().toLowerCase(Locale.getDefault()).contains(charText) || wp.getId().toLowerCase(Locale.getDefault()).contains(charText) || wp.getOnlineregnumber().toLowerCase(Locale.getDefault()).contains(charText) || wp.getFarmerName().toLowerCase(Locale.getDefault()).contains(charText)

					)
					{
						farmerList.add(wp);

					}
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Posts the distributor id with status "receive", then parses the reply into Farmer objects on
	 * the UI thread. doInBackground returns null, so the body travels through textResult and the
	 * outcome travels through failed.
	 */
	class GetAllFarmer extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ArrayList<NameValuePair> nameValuePairs;
		private ProgressDialog dialog = null;
		private boolean failed = false;

		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			// Non-cancelable, so the dialog blocks the screen until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params)
		{

			HttpClient httpclient = new DefaultHttpClient();
			try
			{

				HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_WORK_ORDER);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid", empDistributorId));
				nameValuePairs.add(new BasicNameValuePair("status", "receive"));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				// BasicResponseHandler throws HttpResponseException for status codes of 300 and
				// above. That exception is an IOException, so it is caught below and sets failed.
				textResult = new BasicResponseHandler().handleResponse(response);

			}
			catch (ClientProtocolException e)
			{

				Log.e("GetAllFarmer", "Request failed", e);
				failed = true;

			}
			catch (IOException e)
			{

				Log.e("GetAllFarmer", "Request failed", e);
				failed = true;

			}
			catch (Exception e)
			{

				Log.e("GetAllFarmer", "Request failed", e);
				failed = true;

			}
			finally
			{
				// Runs on every path and releases the connections held by this one-off client.
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// The fragment may have been detached while the request ran; Toasts and the adapter
			// need a live Activity.
			if (getActivity() == null) {
				return;
			}

			if (failed)
			{
				dialog.dismiss();
				Toast.makeText(getActivity(), "Unable to load farmers", Toast.LENGTH_SHORT).show();
				return;
			}

			// Both lists are cleared even when the parse below finds nothing, so the screen ends
			// up empty rather than showing stale rows.
			farmerList.clear();
			farmerStringList.clear();
			JSONArray json1 = null;
			try
			{
				// Expected shape: {"success":[{"emp":[farmer, ...]}, ...]}. A missing or non-array
				// "success" leaves json1 null and leads to the "No Farmer Available" branch.
				JSONObject json2 = new JSONObject(textResult);
				json1 = json2.getJSONArray("success");
			}
			catch (JSONException e1)
			{
				e1.printStackTrace();
			}
			try
			{
				if (json1 != null && json1.length() != 0)
				{
					try
					{
						// The text is parsed a second time. getJSONArray never returns null, so
						// the "No Data Available" branch cannot be reached through it.
						JSONObject json = new JSONObject(textResult);
						JSONArray semValue = json.getJSONArray("success");
						if (semValue == null)
						{
							Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
						}
						else
						{

							for (int i = 0; i < semValue.length(); i++)
							{

								// Farmers are nested one level down: every element of "success"
								// carries its own "emp" array, and all of them are flattened into
								// farmerList.
								JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
								for (int j = 0; j < jarray.length(); j++)
								{
									JSONObject jobject = jarray.getJSONObject(j);

									Farmer farmer = new Farmer();
									// The Farmer id, which is shown as the inward number and sent
									// to WorkReceiveInfo, comes from the "fname" key.
									farmer.setId((jobject.getString("fname").toString()));
									farmer.setEmpId((jobject.getString("empid").toString()));
									farmer.setFarmerId((jobject.getString("farmid").toString()));
									farmer.setFarmerName((jobject.getString("farmername").toString()));
									farmer.setServeyId((jobject.getString("surveyid").toString()));
									farmer.setDesignId((jobject.getString("designid").toString()));
									farmer.setPaperId((jobject.getString("paperid").toString()));
									farmer.setHoId((jobject.getString("headid").toString()));
									farmer.setTpaId((jobject.getString("tpaid").toString()));
									farmer.setContactName((jobject.getString("contactname").toString()));
									farmer.setMobile((jobject.getString("mobileno").toString()));
									farmer.setDistrictId((jobject.getString("districtid").toString()));
									farmer.setTalukaId((jobject.getString("talukaid").toString()));
									farmer.setVillageId((jobject.getString("villageid").toString()));
									farmer.setTotalHac((jobject.getString("area").toString()));
									farmer.setOnlineregnumber((jobject.getString("online_reg_no").toString()));
									farmer.setDuplicateregnumber((jobject.getString("duplicate_reg_no").toString()));
									farmer.setDistrict((jobject.getString("district").toString()));
									farmer.setTaluka((jobject.getString("taluka").toString()));
									farmer.setVillage((jobject.getString("village").toString()));
									farmer.setOdrderfile((jobject.getString("orderfile").toString()));
									farmer.setTpafile((jobject.getString("tpafile").toString()));
									farmer.setAdvanceorder((jobject.getString("advance_order").toString()));

									farmer.setDocumentcheck((jobject.getString("document_check").toString()));
									farmer.setTechnicalcheck((jobject.getString("technical_check").toString()));

									farmer.setOnlinesubmission((jobject.getString("online_submission").toString()));
									farmer.setFreshsubmission((jobject.getString("fresh_submission").toString()));
									farmer.setDuplicatesubmission((jobject.getString("duplicate_submission").toString()));

									farmer.setGgrcquery((jobject.getString("GGRC_Query").toString()));
									farmer.setWorkorderreceive((jobject.getString("work_order_receive").toString()));
									farmer.setDuplicatesubremark((jobject.getString("duplicate_submission_remark").toString()));
									farmer.setOnlinesubremark((jobject.getString("online_submission_remark").toString()));

									farmer.setGgrc_doc_query((jobject.getString("Document_ggrc_query").toString()));
									farmer.setGgrc_tech_query((jobject.getString("Technical_ggrc_query").toString()));

									searchlist.add((jobject.getString("mobileno").toString()));
									searchlist.add((jobject.getString("village").toString()));
									searchlist.add((jobject.getString("taluka").toString()));
									searchlist.add((jobject.getString("contactname").toString()));
									farmerList.add(farmer);

									// commit() writes synchronously on the UI thread once per
									// farmer. Each write replaces the previous one, so only the
									// last farmer's mobile number remains.
									SharedPreferences.Editor ed = sp_mobno.edit();
									ed.putString("Mob_No", jobject.getString("mobileno").toString());
									ed.commit();

								}

							}
						}
					}
					catch (JSONException e)
					{

						// getString throws when a key is missing. Parsing stops at that farmer,
						// but the farmers added before it stay in the list and are still shown.
						Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();
						e.printStackTrace();

					}

				}
				else
				{

					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();

				}
			}
			catch (Exception e)
			{
			}

			try
			{

				// A new adapter is built each load so that its snapshot contains the freshly
				// parsed farmers.
				adapter = new ListViewAdapter(getActivity(), farmerList);
				list.setAdapter(adapter);

				// Sits inside the try, so the dialog is dismissed only if creating the adapter and
				// setting it succeed.
				dialog.dismiss();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Downloads each name in li_work from Constants.IMG_URL into the PIMS folder, then opens
	 * FileName if that file now exists.
	 */
	class DownloadFileWorkPdf extends AsyncTask<String, String, String> {

		private ProgressDialog pDialog;

		private File file;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... f_url)
		{

			int count;
			boolean failed = false;
			// A failure on one file is logged and the loop moves on to the next, so one bad file
			// does not stop the rest.
			for (int i = 0; i < li_work.size(); i++)
			{
				file_name = li_work.get(i);
				URLConnection conection = null;
				InputStream input = null;
				OutputStream output = null;

				try
				{

					// Resolved before any network access, so a name that would land outside PIMS
					// fails here without opening a connection.
					File target = fileInFolder(file_name);

					URL url = new URL(Constants.IMG_URL + li_work.get(i));

					conection = url.openConnection();

					conection.connect();

					conection.getContentLength();

					// input stream to read file - with 8k buffer
					input = new BufferedInputStream(conection.getInputStream(), 8192);

					// Output stream to write file
					output = new FileOutputStream(target);

					byte data[] = new byte[1024];
					long total = 0;

					// read returns up to 1024 bytes, or -1 at end of stream. Only count bytes are
					// written, so a short final read does not write stale buffer contents.
					while ((count = input.read(data)) != -1)
					{
						total += count;

						// writing data to file
						output.write(data, 0, count);
					}
					// flushing output
					output.flush();
					// closing streams
					output.close();
					input.close();

				}
				catch (Exception e)
				{
					failed = true;
					// output is non-null only once the target file has been opened, so a failure
					// before that point leaves any existing file untouched.
					if (output != null) new File(folder, file_name).delete();
					Log.e("Error: ", "Download failed: " + file_name, e);
				}
				finally
				{
					// These also run after the explicit closes above. Closing an already closed
					// Closeable has no effect.
					closeQuietly(output);
					closeQuietly(input);
					if (conection instanceof HttpURLConnection)
					{
						((HttpURLConnection) conection).disconnect();
					}
				}

			}

			// Returns null only when every file succeeded; onPostExecute uses that to choose the
			// message.
			return failed ? "failed" : null;
		}

		@Override
		protected void onPostExecute(String file_url)
		{
			if (getActivity() == null) {
				return;
			}
			// Checked because the dialog may already be gone, for example if its window was torn
			// down.
			if (pDialog.isShowing())
			{
				pDialog.dismiss();
			}

			if (file_url == null)
			{
				Toast.makeText(getActivity(), "File Download successfully at" + folder, Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(getActivity(), "File Download failed", Toast.LENGTH_LONG).show();
			}
			// Tries to open the clicked file even when some other file in the list failed, as long
			// as this one exists on disk.
			file = new File(Environment.getExternalStorageDirectory() + "/PIMS/" + FileName);
			if (file.exists())
			{
				Uri internal = Uri.fromFile(file);

				viewFile(internal);

			}

		}

	}

	/**
	 * Same download flow for li_tpa, with the overall outcome kept in the failed field instead of
	 * the return value.
	 */
	class DownloadFileTPAPdf extends AsyncTask<String, String, String> {
		/**
		 * Starts false; each click creates a new task, so a failure is never carried over from an
		 * earlier download.
		 */
		private boolean failed;


		private ProgressDialog pDialog;

		private File file;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... f_url)
		{

			int count;
			for (int i = 0; i < li_tpa.size(); i++)
			{
				file_name = li_tpa.get(i);
				InputStream input = null;
				OutputStream output = null;

				try
				{

					File target = fileInFolder(file_name);

					URL url = new URL(Constants.IMG_URL + li_tpa.get(i));

					URLConnection conection = url.openConnection();

					conection.connect();

					conection.getContentLength();

					// input stream to read file - with 8k buffer
					input = new BufferedInputStream(url.openStream(), 8192);

					// Output stream to write file
					output = new FileOutputStream(target);

					byte data[] = new byte[1024];
					long total = 0;

					while ((count = input.read(data)) != -1)
					{
						total += count;

						// writing data to file
						output.write(data, 0, count);
					}
					// flushing output
					output.flush();
					// closing streams
					output.close();
					input.close();

				}
				catch (Exception e)
				{
					failed = true;
					// Removes a partly written file so that the next click re-downloads it rather
					// than opening a truncated PDF.
					if (output != null) new File(folder, file_name).delete();
					Log.e("Error: ", "Download failed", e);
				}
				finally
				{
					closeQuietly(output);
					closeQuietly(input);
				}

			}

			// Always null; onPostExecute reads the failed field instead.
			return null;
		}

		@Override
		protected void onPostExecute(String file_url)
		{
			if (getActivity() == null) {
				return;
			}
			if (pDialog.isShowing())
			{
				pDialog.dismiss();
			}

			Toast.makeText(getActivity(), failed ? "File Download failed" : "File Download successfully at" + folder, Toast.LENGTH_LONG).show();
			file = new File(Environment.getExternalStorageDirectory() + "/PIMS/" + FileName);
			if (file.exists())
			{
				Uri internal = Uri.fromFile(file);

				viewFile(internal);
			}

		}

	}

	/**
	 * Name of the file to open after a download, set by the row button that started it.
	 */
	String FileName;

	/**
	 * Resolves a name inside folder and rejects any name that escapes it. Taking ".../PIMS" as the
	 * folder, "../x.pdf" resolves to ".../x.pdf", which does not start with ".../PIMS/", so an
	 * IOException is thrown.
	 */
	private File fileInFolder(String name) throws IOException
	{
		File target = new File(folder, name);
		String base = folder.getCanonicalPath() + File.separator;
		// The trailing separator on base stops a sibling folder such as ".../PIMS2" from passing
		// the prefix test.
		if (!target.getCanonicalPath().startsWith(base))
		{
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}

	/**
	 * Lets the finally blocks close streams without adding another catch; a null argument, meaning
	 * a stream that was never opened, is skipped.
	 */
	private void closeQuietly(Closeable c)
	{
		if (c != null)
		{
			try
			{
				c.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Asks the system for any activity that handles the "application/pdf" MIME type. When none
	 * exists, a dialog offers to open a store page for a PDF viewer.
	 */
	private void viewFile(Uri uri)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");

		try
		{
			startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{

			// if no app to view, download one
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("No Application Found");
			builder.setMessage("Download one from Android Market?");
			builder.setPositiveButton("Yes, Please", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"));
					startActivity(marketIntent);

				}
			});
			// A null listener means the negative button only closes the dialog.
			builder.setNegativeButton("No, Thanks", null);
			builder.create().show();

			Log.v("", "Exception : " + e);

		}
	}

	/**
	 * Fetches notification texts for inwardId and FarmID and lists them in a dialog built from the
	 * row_notification layout.
	 */
	public class GetNotification extends AsyncTask<String, String, String>

	{
		JSONParser jsonParser = new JSONParser();
		private String[] Notimessage;
		String json;

		private ProgressDialog pdialog;

		Adapter_Notification adapter;

		@Override
		protected void onPreExecute()

		{

			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			// Parameters are added on the UI thread just before doInBackground, so the id fields
			// are read at execute time, not at construction.
			params.add(new BasicNameValuePair("inward_no", inwardId));
			params.add(new BasicNameValuePair("farmer_no", FarmID));

		}

		/**
		 * Field initializers run when the task is constructed, so params exists by onPreExecute
		 * even though it is declared below that method.
		 */
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		@Override
		protected String doInBackground(String... param)

		{

			try

			{

				json = jsonParser.makeServiceCall(Constants.URL_NOTIFICATION, 2, params);

				if (json != null)

				{

					JSONArray jArray = new JSONObject(json).getJSONArray("success");

					// One slot for each element of "success", filled from its "noti_desc" value.
					Notimessage = new String[jArray.length()];

					for (int k = 0; k < jArray.length(); k++)

					{

						JSONObject jsonobj = jArray.getJSONObject(k);

						Notimessage[k] = new String();

						Notimessage[k] = jsonobj.getString("noti_desc").toString();

					}

				}

			}

			catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result)

		{
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			if (pdialog.isShowing())
			{
				pdialog.dismiss();
			}

			try
			{

				// String.matches is a full regex match, so this branch runs only when the whole
				// response is exactly "success". A null json throws here and reaches the catch.
				if (json.matches("success"))
				{
					// A duration of 0 equals Toast.LENGTH_SHORT.
					Toast.makeText(getActivity(), "true", 0).show();
				}
				else
				{
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.row_notification);
					ListView lv_notification = (ListView) dialog.findViewById(R.id.listView1);
					TextView tv_ok = (TextView) dialog.findViewById(R.id.textView2);
					TextView tv_Title = (TextView) dialog.findViewById(R.id.textView1);
					tv_Title.setText("Notification");

					adapter = new Adapter_Notification(getActivity(), Notimessage);
					lv_notification.setAdapter(adapter);

					tv_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v)
						{
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			}
			catch (Exception e)
			{
				// Also reached when json is null, for example when makeServiceCall produced no
				// response.
				Toast.makeText(getActivity(), "Notification Not Found", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Fetches the technical remarks for TechInwardId and shows them in the same dialog layout
	 * titled "Technical Remark".
	 */
	public class GetRemarkTechnical extends AsyncTask<String, String, String>

	{
		JSONParser jsonParser = new JSONParser();
		/**
		 * Four parallel arrays indexed by the same k: entry k of each belongs to the k-th element
		 * of "success".
		 */
		private String[] Verification, remark1, remark2, remark3;
		String json;

		private ProgressDialog pdialog;

		Adapter_Remark adapter;

		@Override
		protected void onPreExecute()

		{

			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			params.add(new BasicNameValuePair("inward_no", TechInwardId));

		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		@Override
		protected String doInBackground(String... param)

		{

			try

			{

				json = jsonParser.makeServiceCall(Constants.URL_TECHREMARK, 2, params);

				if (json != null)

				{

					JSONArray jArray = new JSONObject(json).getJSONArray("success");

					// All four arrays are sized together so that Adapter_Remark can index them in
					// step.
					Verification = new String[jArray.length()];
					remark1 = new String[jArray.length()];
					remark2 = new String[jArray.length()];
					remark3 = new String[jArray.length()];

					for (int k = 0; k < jArray.length(); k++)

					{

						JSONObject jsonobj = jArray.getJSONObject(k);

						Verification[k] = new String();
						Verification[k] = jsonobj.getString("Verification Point").toString();

						remark1[k] = new String();
						remark1[k] = jsonobj.getString("Remark1").toString();

						remark2[k] = new String();
						remark2[k] = jsonobj.getString("Remark2").toString();

						remark3[k] = new String();
						remark3[k] = jsonobj.getString("Remark3").toString();

					}

				}

			}

			catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result)

		{
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			if (pdialog.isShowing())
			{
				pdialog.dismiss();
			}

			try
			{

				if (json.matches("success"))
				{
					Toast.makeText(getActivity(), "true", 0).show();
				}
				else
				{
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.row_notification);
					ListView lv_notification = (ListView) dialog.findViewById(R.id.listView1);
					TextView tv_ok = (TextView) dialog.findViewById(R.id.textView2);
					TextView tv_Title = (TextView) dialog.findViewById(R.id.textView1);
					tv_Title.setText("Technical Remark");

					// Receives the four arrays in the order verification point, Remark1, Remark2,
					// Remark3.
					adapter = new Adapter_Remark(getActivity(), Verification, remark1, remark2, remark3);
					lv_notification.setAdapter(adapter);

					tv_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v)
						{
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			}
			catch (Exception e)
			{
				Toast.makeText(getActivity(), "Remark Not Found", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Same flow as GetRemarkTechnical, but using DocInwardId, Constants.URL_DOCREMARK and the
	 * title "Document Remark".
	 */
	public class GetRemarkDocument extends AsyncTask<String, String, String>

	{
		JSONParser jsonParser = new JSONParser();
		private String[] Verification, remark1, remark2, remark3;
		String json;

		private ProgressDialog pdialog;

		Adapter_Remark adapter;

		@Override
		protected void onPreExecute()

		{

			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			// DocInwardId must hold the wanted inward number before execute(), because it is read
			// here.
			params.add(new BasicNameValuePair("inward_no", DocInwardId));

		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		@Override
		protected String doInBackground(String... param)

		{

			try

			{

				json = jsonParser.makeServiceCall(Constants.URL_DOCREMARK, 2, params);

				if (json != null)

				{

					JSONArray jArray = new JSONObject(json).getJSONArray("success");

					Verification = new String[jArray.length()];
					remark1 = new String[jArray.length()];
					remark2 = new String[jArray.length()];
					remark3 = new String[jArray.length()];

					for (int k = 0; k < jArray.length(); k++)

					{

						JSONObject jsonobj = jArray.getJSONObject(k);

						Verification[k] = new String();
						Verification[k] = jsonobj.getString("Verification Point").toString();

						remark1[k] = new String();
						remark1[k] = jsonobj.getString("Remark1").toString();

						remark2[k] = new String();
						remark2[k] = jsonobj.getString("Remark2").toString();

						remark3[k] = new String();
						remark3[k] = jsonobj.getString("Remark3").toString();
					}

				}

			}

			catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result)

		{
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			if (pdialog.isShowing())
			{
				pdialog.dismiss();
			}

			try
			{

				if (json.matches("success"))
				{
					Toast.makeText(getActivity(), "true", 0).show();
				}
				else
				{
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.row_notification);
					ListView lv_notification = (ListView) dialog.findViewById(R.id.listView1);
					TextView tv_ok = (TextView) dialog.findViewById(R.id.textView2);
					TextView tv_Title = (TextView) dialog.findViewById(R.id.textView1);
					tv_Title.setText("Document Remark");
					adapter = new Adapter_Remark(getActivity(), Verification, remark1, remark2, remark3);
					lv_notification.setAdapter(adapter);

					tv_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v)
						{
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			}
			catch (Exception e)
			{
				// The same message as the notification task appears when this remark request fails
				// or returns nothing.
				Toast.makeText(getActivity(), "Notification Not Found", Toast.LENGTH_SHORT).show();
			}
		}
	}
}

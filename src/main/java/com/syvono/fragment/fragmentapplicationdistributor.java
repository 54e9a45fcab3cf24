/*
 * Shows a distributor's farmer applications as a searchable list, with a count for each of nine
 * statuses on a row of filter buttons and per-row actions that open remarks, notifications and
 * order or TPA PDF files. A full load posts the stored distributor id, turns each record into a
 * Farmer, tallies the status counters and installs a fresh ListViewAdapter. Each filter button
 * instead runs its own task against a status-specific endpoint and replaces the list, leaving the
 * counts alone. All tasks share the fragment's farmerList, adapter and id fields, so a row tap
 * sets an id field first and then starts the task that reads it. PDFs are kept in a PIMS folder on
 * external storage and downloaded only when a row's first named file is missing there.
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
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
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
import android.widget.ArrayAdapter;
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
import com.syvono.adapter.Adapter_Notification;
import com.syvono.adapter.Adapter_Remark;
import com.syvono.distributor.DistributorActivity;
import com.syvono.its.R;
import com.syvono.model.District;
import com.syvono.model.Farmer;
import com.syvono.model.Source;
import com.syvono.model.Taluka;
import com.syvono.model.Village;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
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

/**
 * The inner task and adapter classes are non-static, so they read and write this fragment's fields
 * directly and reach the host activity through its getActivity(); the annotation silences new-API
 * lint warnings for the whole class.
 */
@SuppressLint("NewApi")
public class fragmentapplicationdistributor extends SherlockFragment {
	Dialog farmDialog;
	private TextView expdate, bdate;
	static ArrayAdapter<String> adapter_sp_cmp1;
	static ArrayAdapter<String> adapter_sp_cmp2;
	static ArrayAdapter<String> adapter_sp_cmp3;
	public static String d;
	private Spinner districtSpinner, talukaSpinner, villageSpinner,
			sourceSpinner;
	private ArrayList<District> districtList;
	private ArrayList<Taluka> talukaList;
	private ArrayList<Village> villageList;
	private ArrayList<Source> sourceList;
	private List<String> districtStringList;
	private List<String> talukaStringList;
	private List<String> villageStringList;
	private List<String> sourceStringList;
	/**
	 * Records of the most recent load. Every list task clears and refills this one object in
	 * onPostExecute, and the current ListViewAdapter both shows and filters it in place, so it can
	 * hold a filtered subset between loads.
	 */
	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList;
	//values for search
	private List<String> searchlist;
	private ArrayAdapter<String> districtAdapter;
	private ArrayAdapter<String> talukaAdapter;
	private ArrayAdapter<String> villageAdapter;
	private ArrayAdapter<String> sourceAdapter;
	/**
	 * Read once in onCreate from the distributor preferences and posted as distributorid by the
	 * full load and by every filter task except GetAllFarmerDI; it defaults to an empty string
	 * when the key is absent.
	 */
	private String distributorId;
	Button btn_dc, btn_tc, btn_os, btn_fs, btn_ds, btn_gc, btn_wr, btn_wp,
			btn_di;
	static final int DATE_DIALOG_ID = 999;
	private String url = "";
	private String jsonStr = "";
	private String districtId = "";
	private String talukaId = "";
	private String villageId = "";
	private String sourceId = "";
	private ProgressDialog pdialog;
	// For Http..
	private List<NameValuePair> nameValuePairs;
	private EditText exparea, totalhac, comp1, comp2, comp3, insha1, insha2,insha3,
			contectname, search, mob, phone;
	private TextView email;
	private Spinner sp_cmp1, sp_cmp2, sp_cmp3;
	String[] temp_company = { "ABC", "DEF", "GHI", "JKL", "MNO" };
	/**
	 * Stays null until the first load finishes. The search watcher skips filtering until then.
	 */
	ListViewAdapter adapter;
	public static String date, date_show,sel_date;
	private int year, month, day;
	private int year_show, month_show, day_show;
	private String flag;
	/**
	 * Target of every load: each successful or failed load attaches a new ListViewAdapter to this
	 * view.
	 */
	ListView list;
	/**
	 * Hand-off fields between a row tap and the work it starts: FileName names the PDF to open
	 * after a download, inwardId and FarmID feed GetNotification, and DocInwardId and TechInwardId
	 * feed the two remark tasks. Each is written on the UI thread just before execute(), and the
	 * task reads it in onPreExecute or onPostExecute.
	 */
	String FarmID, FileName, inwardId, DocInwardId, TechInwardId;
	/**
	 * The Mobile preferences file. Every parsed record writes its mobile number to Mob_No, so
	 * after a load the key holds the number of the last record parsed.
	 */
	SharedPreferences sp_mobno;
	RelativeLayout rlCover;
	// Selection state of each status filter button
	Boolean Flagdc = false, Flagtc = false, Flagos = false, Flagfs = false,
			Flagds = false, Flaggc = false, Flagwr = false, Flagwp = false,
			Flagdi = false;
	/**
	 * Per-status tallies written into the nine filter button labels. Only GetAllFarmer resets and
	 * recomputes them, so after a filtered load the labels still show the counts from the last
	 * full load.
	 */
	int dc_total = 0, tc_total = 0, os_total = 0, fs_total = 0, ds_total = 0,
			ggrc_total = 0, work_total = 0, work_pending_total = 0,
			delete_total = 0;
	String[] comp_name;
	String[] comp_id;
	/**
	 * Names queued for DownloadFileTPAPdf; the row's TPA button replaces this list with that row's
	 * comma-split names just before starting the download.
	 */
	List<String> li_tpa;
	/**
	 * Names queued for DownloadFileWorkPdf; the row's work order button replaces it with the row's
	 * order file names before the download starts.
	 */
	List<String> li_work;
	/**
	 * Name of the file the running download loop is on; the catch block in each download task uses
	 * it to delete a partly written copy.
	 */
	private String file_name;
	String sel_dist, sel_taluka, sel_village,sel_cmp1,sel_cmp2,sel_cmp3;
	/**
	 * The PIMS directory on external storage. onCreate creates it when absent; downloads are
	 * written under it, and the row buttons look for already saved files in the same place.
	 */
	File folder;
	public static String selectedLabel;

	/**
	 * Marks the application entry selected in DistributorActivity, prepares the download folder,
	 * reads the stored distributor id, creates the empty lists and starts the first full load when
	 * a network is reported. That load's onPostExecute writes into the buttons and ListView that
	 * onCreateView creates, so those fields must be set by the time it finishes.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DistributorActivity.setSelected(DistributorActivity.rlapplication);
		// Private mode file named distributor; only the distributorId key is read from it in this
		// class.
		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences("distributor", Context.MODE_PRIVATE);
		// If the folder cannot be created, later downloads fail when opening the FileOutputStream,
		// and the download toast reports the failure.
		folder = new File(Environment.getExternalStorageDirectory() + "/PIMS");
		if (!folder.exists()) {
			/* Making directory */
			folder.mkdir();
		}

		li_tpa = new ArrayList<String>();
		li_work = new ArrayList<String>();
		// Opened here so the editor calls in every task's onPostExecute have a preferences object
		// to write to.
		sp_mobno = getActivity().getSharedPreferences("Mobile",
				Context.MODE_PRIVATE);
		distributorId = sharedpreferences.getString("distributorId", "");
		farmerStringList = new ArrayList<String>();
		districtStringList = new ArrayList<String>();
		talukaStringList = new ArrayList<String>();
		villageStringList = new ArrayList<String>();
		sourceStringList = new ArrayList<String>();
		districtList = new ArrayList<District>();
		talukaList = new ArrayList<Taluka>();
		villageList = new ArrayList<Village>();
		sourceList = new ArrayList<Source>();
		farmerList = new ArrayList<Farmer>();
		searchlist = new ArrayList<String>();

		// current date
		Calendar c = Calendar.getInstance();
		year_show = c.get(Calendar.YEAR);
		month_show = c.get(Calendar.MONTH);
		day_show = c.get(Calendar.DAY_OF_MONTH);

		// Without a network only a toast appears: no records are loaded and the button labels
		// receive no counts until a load runs.
		if (Utility.isNetworkAvailable(getActivity())) {
			// execute() on HONEYCOMB or older and the thread pool on later releases; the same
			// split is repeated before every task a filter button starts.
			if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
				new GetAllFarmer().execute();
			} else {
				// newer platforms run tasks serially by default, so use the pool
				new GetAllFarmer()
						.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			Toast.makeText(getActivity(), "There is No Network..",
					Toast.LENGTH_SHORT).show();
		
		}
	}

	/**
	 * Inflates the status layout, binds the nine filter buttons, the ListView and the search box,
	 * and installs their listeners. Every filter button follows the same two-state pattern:
	 * tapping an unselected button selects it alone and loads its filtered list, while tapping the
	 * selected one clears it and reloads everything through GetAllFarmer.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.farmerstatusho, container, false);

		// These nine buttons live in farmerstatusho; the row layout reuses some of the same id
		// names for its per-row buttons, which ListViewAdapter looks up separately.
		btn_dc = (Button) v.findViewById(R.id.buttondc);
		btn_tc = (Button) v.findViewById(R.id.buttontc);
		btn_os = (Button) v.findViewById(R.id.buttonos);
		btn_fs = (Button) v.findViewById(R.id.buttonfs);
		btn_ds = (Button) v.findViewById(R.id.buttonduplicate);
		btn_gc = (Button) v.findViewById(R.id.buttonggrc);
		btn_wr = (Button) v.findViewById(R.id.buttonworkorder);
		btn_wp = (Button) v.findViewById(R.id.buttonworkpending);
		btn_di = (Button) v.findViewById(R.id.buttondeleteinquiry);

		// Bound here and used by every load's onPostExecute, including the one onCreate started.
		list = (ListView) v.findViewById(R.id.listview);
		search = (EditText) v.findViewById(R.id.edSearch);

		final Calendar c = Calendar.getInstance();
		year_show = c.get(Calendar.YEAR);
		month_show = c.get(Calendar.MONTH);
		day_show = c.get(Calendar.DAY_OF_MONTH);

		// Filters after each edit of the search box. The filter buttons clear this box before
		// loading, which fires this watcher once and restores the current adapter's full snapshot
		// before the new load replaces the adapter.
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Lower-cased in the default locale so the match inside filter() is
				// case-insensitive, e.g. typing "Patel" and "patel" keep the same rows.
				String text = search.getText().toString()
						.toLowerCase(Locale.getDefault());
				// Text typed before a load finishes stays in the box but is not applied; the
				// adapter built by that load starts with every record showing.
				if (adapter != null) {
					adapter.filter(text);
				}
			}
		});

		// Document-check filter. The nine flags record which button is selected; after any tap on
		// any of them at most one flag is true.
		btn_dc.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Clearing the search first means the list on screen while the next request runs
				// is the unfiltered snapshot of the previous load.
				search.setText("");
				// Second tap on the selected button: unselect it and return to the full list.
				if (Flagdc == true) {
					Flagdc = false;

					btn_dc.setTextColor(Color.WHITE);
					// The unselected look here is white text on a fixed colour, while the other
					// buttons get R.color.button when a different button is selected.
					btn_dc.setBackgroundColor(Color.parseColor("#009dde"));

					// Going back to the full list re-requests it from the network rather than
					// restoring a cached copy, which also recomputes all nine counts.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}

				} else {

					// First tap: select this button and clear the other eight flags, so a later
					// tap on any of them takes its select branch instead of its unselect branch.
					Flagdc = true;
					Flagtc = false;
					Flagos = false;
					Flagfs = false;
					Flagds = false;
					Flaggc = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					// Selected style is black text on flat_green; every other button is reset to
					// white text on R.color.button regardless of its previous state.
					btn_dc.setTextColor(Color.BLACK);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.WHITE);

					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					// The filtered load clears farmerList and installs a new adapter, but leaves
					// the counters and button labels from the last full load.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							// GetAllFarmerDC posts to the document-check endpoint and parses
							// without counting.
							GetAllFarmerDC getAllFarmerdc = new GetAllFarmerDC();
							getAllFarmerdc.execute();
						} else {
							GetAllFarmerDC getAllFarmerdc = new GetAllFarmerDC();
							getAllFarmerdc.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}
					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Technical-check filter; same selection pattern as the document-check button, loading
		// through GetAllFarmerTC.
		btn_tc.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				// Unselecting this button reloads the complete list and its counts.
				if (Flagtc == true) {

					Flagtc = false;

					btn_tc.setTextColor(Color.WHITE);
					btn_tc.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// Selecting this button clears the other eight flags so only it is marked as
					// active.
					Flagtc = true;
					Flagdc = false;
					Flagos = false;
					Flagfs = false;
					Flagds = false;
					Flaggc = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.WHITE);

					// Only this button turns flat_green; the other eight take R.color.button.
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					// Without a network the button still shows as selected, but the list keeps
					// whatever the previous load left.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmerTC getAllFarmertc = new GetAllFarmerTC();
							getAllFarmertc.execute();
						} else {
							GetAllFarmerTC getAllFarmertc = new GetAllFarmerTC();
							getAllFarmertc.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Online-submission filter; the same select and unselect rules, loading through
		// GetAllFarmerOS.
		btn_os.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				// Unselect branch: back to the full list from the network.
				if (Flagos == true) {

					Flagos = false;

					btn_os.setTextColor(Color.WHITE);
					btn_os.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// Select branch: this flag becomes the only true one of the nine.
					Flagos = true;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flagds = false;
					Flaggc = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.WHITE);

					// Highlight this button and reset the rest to the unselected resource colour.
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					// Starts the online-submission load; its result replaces farmerList without
					// touching the counts.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmerOS getAllFarmeros = new GetAllFarmerOS();
							getAllFarmeros.execute();
						} else {
							GetAllFarmerOS getAllFarmeros = new GetAllFarmerOS();
							getAllFarmeros.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Fresh-submission filter, loading through GetAllFarmerFS; selection works as for the
		// other filter buttons.
		btn_fs.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				// A second tap while selected returns to the full load.
				if (Flagfs == true) {

					Flagfs = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_fs.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// Exclusive selection: the other eight flags are cleared.
					Flagfs = true;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagds = false;
					Flaggc = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					// The highlight marks this button as the active filter until another button or
					// a second tap changes it.
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					// Starts the fresh-submission load when a network is reported, otherwise only
					// toasts.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmerFS getAllFarmerfs = new GetAllFarmerFS();
							getAllFarmerfs.execute();
						} else {
							GetAllFarmerFS getAllFarmerfs = new GetAllFarmerFS();
							getAllFarmerfs.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Duplicate-submission filter, loading through GetAllFarmerDS with the usual two-state
		// selection.
		btn_ds.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				// Unselect and reload everything, including the nine counts.
				if (Flagds == true) {

					Flagds = false;

					btn_ds.setTextColor(Color.WHITE);
					btn_ds.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// Select this button alone before starting its load.
					Flagds = true;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flaggc = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					// Reset every other button's colour so no earlier highlight remains.
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					// GetAllFarmerDS replaces the list with the duplicate-submission records.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmerDS getAllFarmerds = new GetAllFarmerDS();
							getAllFarmerds.execute();
						} else {
							GetAllFarmerDS getAllFarmerds = new GetAllFarmerDS();
							getAllFarmerds.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Query filter, loading through GetAllFarmerGC with the same selection rules.
		btn_gc.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				// Second tap: unselect and show the full list again.
				if (Flaggc == true) {

					Flaggc = false;

					btn_gc.setTextColor(Color.WHITE);
					btn_gc.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// First tap: make this the only selected filter.
					Flaggc = true;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flagds = false;
					Flagwr = false;
					Flagwp = false;
					Flagdi = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					// Selected colour for this button, unselected resource colour for the others.
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					// Loads the query records; counts stay as the last full load left them.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmerGC getAllFarmergc = new GetAllFarmerGC();
							getAllFarmergc.execute();
						} else {
							GetAllFarmerGC getAllFarmergc = new GetAllFarmerGC();
							getAllFarmergc.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Work-receive filter, loading through GetAllFarmerWR.
		btn_wr.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				// Unselecting reloads the complete list from the server.
				if (Flagwr == true) {

					Flagwr = false;

					btn_wr.setTextColor(Color.WHITE);
					btn_wr.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// Selecting clears the other flags so exactly this one is true.
					Flagwr = true;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flaggc = false;
					Flagds = false;
					Flagwp = false;
					Flagdi = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					// Highlight and reset, as in the other filter buttons.
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					// GetAllFarmerWR posts only the distributor id to the work order endpoint.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmerWR getAllFarmerwr = new GetAllFarmerWR();
							getAllFarmerwr.execute();
						} else {
							GetAllFarmerWR getAllFarmerwr = new GetAllFarmerWR();
							getAllFarmerwr.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Work-pending filter, loading through GetAllFarmerWP, which uses the same endpoint as the
		// work-receive filter plus a pending status field.
		btn_wp.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				// Unselect branch returns to the full list.
				if (Flagwp == true) {

					Flagwp = false;

					btn_wp.setTextColor(Color.WHITE);
					btn_wp.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// Select branch: this becomes the only true flag.
					Flagwp = true;
					Flagwr = false;
					Flagdi = false;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flaggc = false;
					Flagds = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.BLACK);
					btn_wr.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					// This button turns flat_green; the other eight turn R.color.button.
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					// Starts the pending work order load.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmerWP getAllFarmerwp = new GetAllFarmerWP();
							getAllFarmerwp.execute();
						} else {
							GetAllFarmerWP getAllFarmerwp = new GetAllFarmerWP();
							getAllFarmerwp.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Delete-inquiry filter, loading through GetAllFarmerDI, whose request carries a status
		// field and no distributor id.
		btn_di.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				search.setText("");
				// Second tap clears this selection and reloads the full list.
				if (Flagdi == true) {

					Flagdi = false;

					btn_di.setTextColor(Color.WHITE);
					btn_di.setBackgroundColor(Color.parseColor("#009dde"));

					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.execute();
						} else {
							GetAllFarmer getAllFarmer = new GetAllFarmer();
							getAllFarmer.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					// First tap: select this button alone.
					Flagdi = true;
					Flagos = false;
					Flagdc = false;
					Flagtc = false;
					Flagfs = false;
					Flaggc = false;
					Flagds = false;
					Flagwp = false;
					Flagwr = false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.BLACK);
					btn_wp.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					// Highlight this button and reset the other eight.
					btn_di.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources()
							.getColor(R.color.button));

					// GetAllFarmerDI expects a flat success array rather than the grouped layout
					// the other filter tasks read.
					if (Utility.isNetworkAvailable(getActivity())) {

						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
							GetAllFarmerDI getAllFarmerdi = new GetAllFarmerDI();
							getAllFarmerdi.execute();
						} else {
							GetAllFarmerDI getAllFarmerdi = new GetAllFarmerDI();
							getAllFarmerdi.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);
						}

					} else {
						Toast.makeText(getActivity(),
								"There is No Network..", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		return v;
	}

	/**
	 * Returns true whenever getActiveNetworkInfo yields an entry. Only the row PDF buttons use
	 * this check; onCreate and the filter buttons call Utility.isNetworkAvailable instead.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Maps a name from the server to a file inside the PIMS folder, throwing IOException when the
	 * canonical path leaves it. Both paths are canonicalised first so that "..", links and
	 * repeated separators are resolved before comparing, and the separator suffix keeps a sibling
	 * such as PIMS2 from passing as a prefix match. For example "a.pdf" gives PIMS/a.pdf, while
	 * "../a.pdf" resolves to the parent directory and is rejected, which the download loop counts
	 * as a failed file.
	 */
	private File resolveInFolder(String name) throws IOException {
		File base = folder.getCanonicalFile();
		File target = new File(folder, name).getCanonicalFile();
		if (!target.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}

	/**
	 * Closes a stream when one was opened and drops any error from closing; the download loops
	 * call it in finally even after an explicit close, and closing an already closed stream has no
	 * effect.
	 */
	private void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Asks the system to open the file as a PDF. When no installed app handles ACTION_VIEW for
	 * that type, a dialog offers to open a store page for a PDF viewer, and its negative button
	 * just closes the dialog.
	 */
	private void viewFile(Uri file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(file, "application/pdf");

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("No Application Found");
			builder.setMessage("Download one from Android Market?");
			builder.setPositiveButton("Yes, Please",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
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
	 * Downloads every name in li_tpa from Constants.IMG_URL into the PIMS folder, one after
	 * another, then opens FileName if it now exists. A failure on one name sets failed for the
	 * whole batch but the loop carries on with the next name, so some files can be saved while the
	 * toast reports failure. It reads li_tpa, FileName and folder from the fragment and writes the
	 * shared file_name field.
	 */
	class DownloadFileTPAPdf extends AsyncTask<String, String, String> {

		/**
		 * Set by any failed name and never cleared, because each task instance runs only once.
		 */
		private boolean failed;
		private ProgressDialog pDialog;
		private File file;

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Non-cancelable, so the screen stays blocked until onPostExecute dismisses it.
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			// Runs on the background thread; li_tpa was replaced by the row button on the UI
			// thread before execute(), and the task only reads it.
			for (int i = 0; i < li_tpa.size(); i++) {

				file_name = li_tpa.get(i);

				int count;
				InputStream input = null;
				OutputStream output = null;
				try {
					// Resolved before any connection or file is opened, so a name outside the
					// folder fails without a request or a write.
					File target = resolveInFolder(file_name);
					// The URL is the base constant followed by the raw name, with no encoding
					// applied to it.
					URL urll = new URL(Constants.IMG_URL
							+ li_tpa.get(i));
					URLConnection conection = urll.openConnection();

					conection.connect();
					int lenghtOfFile = conection.getContentLength();

					// download the file
					input = new BufferedInputStream(
							urll.openStream(), 8192);
					output = new FileOutputStream(target);

					// Copies in 1 KB chunks from an 8 KB buffered stream; read returns -1 at the
					// end, and the last chunk can be shorter than 1024, so only the first count
					// bytes are written each time.
					byte data[] = new byte[1024];

					long total = 0;

					while ((count = input.read(data)) != -1) {
						total += count;

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();

					// closing streams
					output.close();
					// Explicit closes on success; finally closes both again, which has no effect
					// on closed streams.
					input.close();

				} catch (Exception e) {
					// Any exception lands here, including the IOException from resolveInFolder and
					// errors while connecting or writing.
					failed = true;
					// Only a name whose output stream was opened gets its file removed, which
					// drops a partial copy; a rejected name never opens output, so nothing is
					// deleted for it.
					if (output != null) new File(folder, file_name).delete();
					Log.e("Error: ", "Download failed", e);
				} finally {
					// Runs on every path, so a stream opened before an exception is still closed.
					closeQuietly(output);
					closeQuietly(input);
				}

			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// A detached fragment has no activity for the toast or the viewer, so the method stops
			// here.
			if (getActivity() == null) {
				return;
			}
			// dismiss the dialog after the file was downloaded
			if (pDialog.isShowing())
				pDialog.dismiss();

			// showing toast of download path
			Toast.makeText(getActivity(),
					failed ? "File Download failed"
							: "File Download successfully at" + folder,
					Toast.LENGTH_LONG).show();

			// Opens only the first name of the row, rebuilt from the external storage path; any
			// other downloaded names remain in the folder.
			file = new File(Environment.getExternalStorageDirectory()
					+ "/PIMS/" + FileName);// path to my pdf file
			if (file.exists()) {
				Uri internal = Uri.fromFile(file);
				viewFile(internal);
			}
		}
	}

	/**
	 * Same download loop as DownloadFileTPAPdf, driven by li_work, which the row's work order
	 * button fills from the record's order file field.
	 */
	class DownloadFileWorkPdf extends AsyncTask<String, String, String> {
		/**
		 * Marks the batch failed as soon as one name fails; the remaining names are still
		 * attempted.
		 */
		private boolean failed;


		private ProgressDialog pDialog;
		private File file;

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown for the whole batch, not per file.
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			// One pass per queued order file name, in the order the row's comma list gave them.
			for (int i = 0; i < li_work.size(); i++) {

				file_name = li_work.get(i);

				int count;
				InputStream input = null;
				OutputStream output = null;
				try {

					// A name outside the PIMS folder throws here and skips to the next name.
					File target = resolveInFolder(file_name);
					URL urll = new URL(Constants.IMG_URL
							+ li_work.get(i));
					URLConnection conection = urll.openConnection();

					conection.connect();
					int lenghtOfFile = conection.getContentLength();

					// download the file
					input = new BufferedInputStream(
							urll.openStream(), 8192);
					// Writes straight into the final file, which is why a failure deletes it in
					// the catch block.
					output = new FileOutputStream(target);

					byte data[] = new byte[1024];

					long total = 0;

					// read returns the number of bytes filled; the loop ends at -1.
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
					// The same catch handles network, parse and file errors alike.
					failed = true;
					// Deletes the partial copy only when output was opened for this name.
					if (output != null) new File(folder, file_name).delete();
					Log.e("Error: ", "Download failed", e);
				} finally {
					closeQuietly(output);
					closeQuietly(input);
				}

			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// Nothing more happens once the fragment is detached.
			if (getActivity() == null) {
				return;
			}
			// dismiss the dialog after the file was downloaded
			if (pDialog.isShowing())
				pDialog.dismiss();

			// showing toast of download path
			Toast.makeText(getActivity(),
					failed ? "File Download failed" : "File Download successfully at" + folder,
					Toast.LENGTH_LONG).show();
			// Opens FileName, the first name the row queued, when it reached the disk.
			file = new File(Environment.getExternalStorageDirectory()
					+ "/PIMS/" + FileName);// path to my pdf file
			if (file.exists()) {
				Uri internal = Uri.fromFile(file);
				viewFile(internal);
			}
		}
	}

	/**
	 * Full load: posts distributorid to Constants.URL_GGRC_FARMER_DISTRIBUTOR, turns each record
	 * of every success group's emp array into a Farmer and counts the records whose status fields
	 * equal "1". onPostExecute then writes those counts into the nine button labels and installs a
	 * new ListViewAdapter over farmerList. The body passes from doInBackground to onPostExecute
	 * through textResult; the return value is always null.
	 */
	class GetAllFarmer extends AsyncTask<String, Void, String> {

		/**
		 * Stays empty when the request throws, which sends onPostExecute to its Error branch.
		 */
		String textResult = "";
		private ProgressDialog dialog = null;

		@Override
		protected void onPreExecute() {
			// Non-cancelable progress dialog that onPostExecute dismisses at its end.
			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();

			// Reset on the UI thread before the request, so each full load counts from zero
			// instead of adding to the previous totals.
			dc_total = 0;
			tc_total = 0;
			os_total = 0;
			fs_total = 0;
			ds_total = 0;
			ggrc_total = 0;
			work_total = 0;
			work_pending_total = 0;
			delete_total = 0;
		}

		protected String doInBackground(String... urls) {

			// A new client per call; finally shuts its connection manager down whether the request
			// succeeded or threw.
			HttpClient httpclient = new DefaultHttpClient();
			try {

				HttpPost httppost = new HttpPost(
						Constants.URL_GGRC_FARMER_DISTRIBUTOR);
				nameValuePairs = new ArrayList<NameValuePair>(2);

				nameValuePairs.add(new BasicNameValuePair("distributorid",
						distributorId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Making HTTP Request

				HttpResponse response = httpclient.execute(httppost);

				// BasicResponseHandler returns the body for 2xx replies and throws
				// HttpResponseException, a ClientProtocolException, for other status codes,
				// leaving textResult empty.
				BasicResponseHandler handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}

			// Cleared only now, after the request, so the previous rows stay visible while it
			// runs; farmerList is the object the old adapter also holds.
			farmerList.clear();
			farmerStringList.clear();

			// A substring check picks the branch before any parsing: a body containing {"success"
			// is parsed, one containing {"fail" means no farmers, and anything else, including an
			// empty body, shows Error..
			if (textResult.contains("{\"success\"")) {
				try {

					JSONObject json = new JSONObject(textResult);

					// get all entries in json array
					JSONArray sem = json.getJSONArray("success");

					if (sem == null) {

						Toast.makeText(getActivity(), "No Data Available", 0)
								.show();

					} else {

						// Two levels: success is an array of groups and each group carries an emp
						// array of records; records from every group end up in one flat
						// farmerList.
						for (int i = 0; i < sem.length(); i++) {

							JSONArray jarray = sem.getJSONObject(i)
									.getJSONArray("emp");

							for (int j = 0; j < jarray.length(); j++) {

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();


								// Each getString throws JSONException when its key is missing,
								// which abandons the rest of the parse; records added before that
								// point stay in farmerList and are still shown. The fname value
								// becomes the id shown as Inward No and sent as inward_no by the
								// row's tasks.
								farmer.setId(jobject.getString("fname")
										.toString());
								farmer.setEmpId(jobject.getString("empid")
										.toString());

								farmer.setFarmerId(jobject.getString("farmid")
										.toString());
								farmer.setFarmerName(jobject
										.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid")
										.toString());
								farmer.setDesignId(jobject
										.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid")
										.toString());
								farmer.setHoId(jobject.getString("headid")
										.toString());
								farmer.setTpaId(jobject.getString("tpaid")
										.toString());

								farmer.setContactName(jobject.getString(
										"contactname").toString());
								farmer.setMobile(jobject.getString("mobileno")
										.toString());
								farmer.setDistrictId(jobject.getString(
										"districtid").toString());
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
								farmer.setOdrderfile(jobject
										.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile")
										.toString());

								farmer.setAdvanceorder(jobject.getString(
										"advance_order").toString());

								farmer.setDocumentcheck(jobject.getString(
										"document_check").toString());
								farmer.setTechnicalcheck(jobject.getString(
										"technical_check").toString());

								farmer.setOnlinesubmission(jobject.getString(
										"online_submission").toString());
								farmer.setFreshsubmission(jobject.getString(
										"fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject
										.getString("duplicate_submission")
										.toString());

								farmer.setGgrcquery(jobject.getString(
										"GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString(
										"work_order_receive").toString());
								farmer.setWorkpending_status(jobject.getString(
										"work_order_pending").toString());
								farmer.setDelete_status(jobject.getString(
										"delete_status").toString());

								farmer.setDuplicatesubremark(jobject
										.getString("duplicate_submission_remark")
										.toString());

								farmer.setOnlinesubremark(jobject.getString(
										"online_submission_remark").toString());

								farmer.setGgrc_doc_query(jobject.getString(
										"Document_ggrc_query").toString());

								farmer.setGgrc_tech_query(jobject.getString(
										"Technical_ggrc_query").toString());

								searchlist.add(jobject.getString("mobileno")
										.toString());
								searchlist.add(jobject.getString("village")
										.toString());
								searchlist.add(jobject.getString("taluka")
										.toString());
								searchlist.add(jobject
										.getString("contactname").toString());

								farmerList.add(farmer);

								Log.d("Work order pending", jobject
										.getString("delete_status").toString());

								// Each record overwrites Mob_No and commits synchronously, once
								// per record; after the loop the key holds the last record's
								// mobile number.
								SharedPreferences.Editor ed = sp_mobno.edit();

								ed.putString("Mob_No",
										jobject.getString("mobileno")
												.toString());
								ed.commit();

								// String.matches needs the whole value to equal the pattern, so
								// only exactly "1" counts; for example document_check values "1",
								// "2" and "1" across three records give dc_total 2. The row view
								// colours "2" differently, but it is not counted here.
								if (jobject.getString("document_check")
										.toString().matches("1")) {
									dc_total = dc_total + 1;
								} else {
									dc_total = dc_total + 0;
								}

								if (jobject.getString("technical_check")
										.toString().matches("1")) {
									tc_total = tc_total + 1;
								} else {
									tc_total = tc_total + 0;
								}

								if (jobject.getString("online_submission")
										.toString().matches("1")) {
									os_total = os_total + 1;
								} else {
									os_total = os_total + 0;
								}

								if (jobject.getString("fresh_submission")
										.toString().matches("1")) {
									fs_total = fs_total + 1;
								} else {
									fs_total = fs_total + 0;
								}

								if (jobject.getString("duplicate_submission")
										.toString().matches("1")) {
									ds_total = ds_total + 1;
								} else {
									ds_total = ds_total + 0;
								}

								if (jobject.getString("GGRC_Query").toString()
										.matches("1")) {
									ggrc_total = ggrc_total + 1;
								} else {
									ggrc_total = ggrc_total + 0;
								}

								if (jobject.getString("work_order_receive")
										.toString().matches("1")) {
									work_total = work_total + 1;
								} else {
									work_total = work_total + 0;
								}

								if (jobject.getString("work_order_pending")
										.toString().matches("1")) {
									work_pending_total = work_pending_total + 1;
								} else {
									work_pending_total = work_pending_total + 0;
								}

								// Reads back the delete_status value stored on the farmer above,
								// so it counts the same way as the other eight.
								if (farmer.getDelete_status()
										.toString().matches("1")) {
									delete_total = delete_total + 1;
								} else {
									delete_total = delete_total + 0;
								}

							}
						}

					}

				} catch (JSONException e) {
					// A parse error still falls through to update the labels and the list with
					// whatever was counted and added before it.
					Toast.makeText(getActivity(), "No Farmer Available...",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				// Passing 0 as duration equals Toast.LENGTH_SHORT.
				Toast.makeText(getActivity(), "No Farmer Available...", 0)
						.show();
			} else {
				Toast.makeText(getActivity(), "Error..", 0).show();
			}

			// Labels are written on every outcome, so a fail or error reply shows zero for every
			// count, as onPreExecute reset them.
			btn_dc.setText("(" + String.valueOf(dc_total) + ")" + "\n"
					+ "Document" + "\n" + "Check");

			btn_tc.setText("(" + String.valueOf(tc_total) + ")" + "\n"
					+ "Technical" + "\n" + "Check");

			btn_os.setText("(" + String.valueOf(os_total) + ")" + "\n"
					+ "Online" + "\n" + "Submission");

			btn_fs.setText("(" + String.valueOf(fs_total) + ")" + "\n" + "Fresh"
					+ "\n" + "Submission");

			btn_ds.setText("(" + String.valueOf(ds_total) + ")" + "\n"
					+ "Duplicate" + "\n" + "Submission");

			btn_gc.setText("(" + String.valueOf(ggrc_total) + ")" + "\n"
					+ "GGRC" + "\n" + "Query");

			btn_wr.setText("(" + String.valueOf(work_total) + ")" + "\n"
					+ "Work" + "\n" + "Receive");

			btn_wp.setText("(" + String.valueOf(work_pending_total) + ")"
					+ "\n" + "Work" + "\n" + "Pending");

			btn_di.setText("(" + String.valueOf(delete_total) + ")" + "\n"
					+ "Delete" + "\n" + "Inquiry");

			// A new adapter takes a fresh snapshot of farmerList for searching; the old adapter's
			// snapshot would hold the previous load's records.
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);

			// Closes the dialog opened in onPreExecute once the list is in place.
			dialog.dismiss();

		}

	}// end async task

	/**
	 * Document-check filter load: posts distributorid to
	 * Constants.URL_GGRC_FARMER_DISTRIBUTOR_DOCUMENT and parses the same success and emp layout as
	 * the full load, without counting and without setting the work-pending or delete fields. The
	 * result replaces farmerList and the adapter; the button labels keep the counts of the last
	 * full load.
	 */
	class GetAllFarmerDC extends AsyncTask<String, Void, String>{

		String textResult = "";
	    private ProgressDialog dialog = null;

		
		@Override
		protected void onPreExecute() {
			// Unlike GetAllFarmer, this onPreExecute leaves the counters untouched.
			dialog = new ProgressDialog(getActivity());
		    dialog.setTitle("");
		    dialog.setMessage("Please Wait");
		    dialog.setIndeterminate(true);
		    dialog.setCancelable(false);	
	        dialog.show();
			}
		
		
		@Override
		protected String doInBackground(String... params) {
			
			// The client is shut down in finally after every attempt.
			HttpClient httpclient = new DefaultHttpClient();
			try {
				
	            HttpPost httppost = 
	            new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_DOCUMENT);
	            
	            //add data
	            nameValuePairs = new ArrayList<NameValuePair>(2);         
	            nameValuePairs.add(new BasicNameValuePair("distributorid", distributorId));

	            
	            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	            HttpResponse response = httpclient.execute(httppost);
	            
	            ResponseHandler<String> responseHandler = 
					new BasicResponseHandler();
	            
	            // Holds the body for onPostExecute; an exception leaves the initial empty text.
	            textResult = responseHandler.handleResponse(response);
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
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
			
			// Cleared after the request, so an error reply leaves an empty list on screen.
			farmerList.clear();
			farmerStringList.clear();
			
					// Same substring test on the raw body as the full load: success parses, fail
					// and anything else only toast.
					if (textResult.contains("{\"success\"")) {
					try {
						JSONObject jobject = new JSONObject(textResult);
						JSONArray semValue = jobject.getJSONArray("success");
						if (semValue == null) {
							Toast.makeText(getActivity(), "No Data Available",
									Toast.LENGTH_SHORT).show();
						} else {
							// Outer loop over groups, inner loop over each group's emp records;
							// both keep server order.
							for (int v = 0; v < semValue.length(); v++) {
								
								JSONObject fncName = semValue
										.getJSONObject(v);
								JSONArray f_arr = fncName.getJSONArray("emp");
								for(int n = 0; n < f_arr.length(); n++){  

									JSONObject object = f_arr.getJSONObject(n);
									
									//get Farmer List Data
									Farmer farmer = new Farmer();
									// Any missing key throws and stops the parse; earlier records
									// remain in farmerList.
									farmer.setId(object.getString("fname").toString());
									farmer.setEmpId(object.getString("empid").toString());
									farmer.setFarmerId(object.getString("farmid").toString());
									farmer.setFarmerName(object.getString("farmername").toString());
									farmer.setServeyId(object.getString("surveyid").toString());
									farmer.setDesignId(object.getString("designid").toString());
									farmer.setPaperId(object.getString("paperid").toString());
									farmer.setHoId(object.getString("headid").toString());
									farmer.setTpaId(object.getString("tpaid").toString());
									farmer.setContactName(object.getString("contactname").toString());
									farmer.setMobile(object.getString("mobileno").toString());
									farmer.setDistrictId(object.getString("districtid").toString());
									farmer.setTalukaId(object.getString("talukaid").toString());
									farmer.setVillageId(object.getString("villageid").toString());
									farmer.setTotalHac(object.getString("area").toString());
									farmer.setOnlineregnumber(object.getString("online_reg_no").toString());
									farmer.setDuplicateregnumber(object.getString("duplicate_reg_no").toString());
									farmer.setDistrict(object.getString("district").toString());
									farmer.setTaluka(object.getString("taluka").toString());
									farmer.setVillage(object.getString("village").toString());
									farmer.setOdrderfile(object.getString("orderfile").toString());
									farmer.setTpafile(object.getString("tpafile").toString());
									farmer.setAdvanceorder(object.getString("advance_order").toString());
									farmer.setDocumentcheck(object.getString("document_check").toString());
									farmer.setTechnicalcheck(object.getString("technical_check").toString());
									farmer.setOnlinesubmission(object.getString("online_submission").toString());
									farmer.setFreshsubmission(object.getString("fresh_submission").toString());
									farmer.setDuplicatesubmission(object.getString("duplicate_submission").toString());
									farmer.setGgrcquery(object.getString("GGRC_Query").toString());
									farmer.setWorkorderreceive(object.getString("work_order_receive").toString());
									farmer.setDuplicatesubremark(object.getString("duplicate_submission_remark").toString());
									farmer.setOnlinesubremark(object.getString("online_submission_remark").toString());
									farmer.setGgrc_doc_query(object.getString("Document_ggrc_query").toString());
									farmer.setGgrc_tech_query(object.getString("Technical_ggrc_query").toString());
									
									searchlist.add(object.getString("mobileno").toString());
									searchlist.add(object.getString("village").toString());
									searchlist.add(object.getString("taluka").toString());
									searchlist.add(object.getString("contactname").toString());
									
									farmerList.add(farmer);
									
									//store the mobile no in preferences
									Editor ed = sp_mobno.edit();
									ed.putString("Mob_No", object.getString("mobileno").toString());
									ed.commit();
								}
							}
						}
					} catch (JSONException e) {
						Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					
				}
					else if (textResult.contains("{\"fail\"")) {				
					Toast.makeText(getActivity(), "No Farmer Available...",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT)
							.show();
				}
		

					// Installed on every outcome, so an error leaves the list empty rather than
					// showing the previous rows.
					adapter = new ListViewAdapter(getActivity(), farmerList);
					list.setAdapter(adapter);
					
					dialog.dismiss();
		
		}
		
	}
	
	/**
	 * Delete-inquiry filter load: posts only status=delete to
	 * Constants.URL_GGRC_FARMER_WORK_RECEIVE, with no distributor id. Unlike the other filter
	 * tasks it reads each element of success as a record directly, with no emp level; a reply in
	 * the grouped layout throws at the first getString and shows the No Farmer Available toast.
	 */
	class GetAllFarmerDI extends AsyncTask<String, Void, String>{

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
			
			HttpClient httpclient = new DefaultHttpClient();
			try {
				
	            HttpPost httppost = 
	            new HttpPost(Constants.URL_GGRC_FARMER_WORK_RECEIVE);
	            
	            //add data
	            nameValuePairs = new ArrayList<NameValuePair>(2);         
	            // This request carries the status field alone; GetAllFarmerWP sends a status
	            // together with distributorid.
	            nameValuePairs.add(new BasicNameValuePair("status", "delete"));

	            
	            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	            HttpResponse response = httpclient.execute(httppost);
	            
	            ResponseHandler<String> responseHandler = 
					new BasicResponseHandler();
	            
	            // The body, or the initial empty text after an exception, is what onPostExecute
	            // branches on.
	            textResult = responseHandler.handleResponse(response);
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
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
			
			// Emptied before parsing so a fail or error reply shows no rows.
			farmerList.clear();
			farmerStringList.clear();
			
					if (textResult.contains("{\"success\"")) {
					try {
						JSONObject jobject = new JSONObject(textResult);
						JSONArray semValue = jobject.getJSONArray("success");
						if (semValue == null) {
							Toast.makeText(getActivity(), "No Data Available",
									Toast.LENGTH_SHORT).show();
						} else {
							// Single loop: each success element is a record.
							for (int v = 0; v < semValue.length(); v++) {
								
								JSONObject object = semValue.getJSONObject(v);
								
								//get Farmer List Data
								Farmer farmer = new Farmer();
								farmer.setId(object.getString("fname").toString());
								farmer.setEmpId(object.getString("empid").toString());
								farmer.setFarmerId(object.getString("farmid").toString());
								farmer.setFarmerName(object.getString("farmername").toString());
								farmer.setServeyId(object.getString("surveyid").toString());
								farmer.setDesignId(object.getString("designid").toString());
								farmer.setPaperId(object.getString("paperid").toString());
								farmer.setHoId(object.getString("headid").toString());
								farmer.setTpaId(object.getString("tpaid").toString());
								farmer.setContactName(object.getString("contactname").toString());
								farmer.setMobile(object.getString("mobileno").toString());
								farmer.setDistrictId(object.getString("districtid").toString());
								farmer.setTalukaId(object.getString("talukaid").toString());
								farmer.setVillageId(object.getString("villageid").toString());
								farmer.setTotalHac(object.getString("area").toString());
								farmer.setOnlineregnumber(object.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(object.getString("duplicate_reg_no").toString());
								farmer.setDistrict(object.getString("district").toString());
								farmer.setTaluka(object.getString("taluka").toString());
								farmer.setVillage(object.getString("village").toString());
								farmer.setOdrderfile(object.getString("orderfile").toString());
								farmer.setTpafile(object.getString("tpafile").toString());
								farmer.setAdvanceorder(object.getString("advance_order").toString());
								farmer.setDocumentcheck(object.getString("document_check").toString());
								farmer.setTechnicalcheck(object.getString("technical_check").toString());
								farmer.setOnlinesubmission(object.getString("online_submission").toString());
								farmer.setFreshsubmission(object.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(object.getString("duplicate_submission").toString());
								farmer.setGgrcquery(object.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(object.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(object.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(object.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(object.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(object.getString("Technical_ggrc_query").toString());
								
								searchlist.add(object.getString("mobileno").toString());
								searchlist.add(object.getString("village").toString());
								searchlist.add(object.getString("taluka").toString());
								searchlist.add(object.getString("contactname").toString());
								
								farmerList.add(farmer);
								
								//store the mobile no in preferences
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", object.getString("mobileno").toString());
								ed.commit();
							}
						}
					} catch (JSONException e) {
						Toast.makeText(getActivity(), "No Farmer Available", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					
				}
					else if (textResult.contains("{\"fail\"")) {				
					Toast.makeText(getActivity(), "No Farmer Available",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT)
							.show();
				}
		

					// New adapter, new search snapshot, on every outcome.
					adapter = new ListViewAdapter(getActivity(), farmerList);
					list.setAdapter(adapter);
					dialog.dismiss();
		
		}
		
	}
	
	/**
	 * Duplicate-submission filter load: same request shape and grouped parsing as GetAllFarmerDC,
	 * posting distributorid to Constants.URL_GGRC_FARMER_DISTRIBUTOR_DUPLICATE; counts are left as
	 * they were.
	 */
	class GetAllFarmerDS extends AsyncTask<String, Void, String>{

		String textResult = "";
	    private ProgressDialog dialog = null;

		
		@Override
		protected void onPreExecute() {
			// Blocks the screen until onPostExecute dismisses it.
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
				
	            // Only the endpoint differs from the document-check request.
	            HttpPost httppost = 
	            new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_DUPLICATE);
	            
	            //add data
	            nameValuePairs = new ArrayList<NameValuePair>(2);         
	            nameValuePairs.add(new BasicNameValuePair("distributorid", distributorId));

	            
	            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	            HttpResponse response = httpclient.execute(httppost);
	            
	            ResponseHandler<String> responseHandler = 
					new BasicResponseHandler();
	            
	            textResult = responseHandler.handleResponse(response);
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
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
			
			// Both lists are emptied before the reply is parsed.
			farmerList.clear();
			farmerStringList.clear();
			
					if (textResult.contains("{\"success\"")) {
					try {
						JSONObject jobject = new JSONObject(textResult);
						JSONArray semValue = jobject.getJSONArray("success");
						if (semValue == null) {
							Toast.makeText(getActivity(), "No Data Available",
									Toast.LENGTH_SHORT).show();
						} else {
							// Records of every group are flattened into one list in server order.
							for (int v = 0; v < semValue.length(); v++) {
								
								JSONObject fncName = semValue
										.getJSONObject(v);
								JSONArray f_arr = fncName.getJSONArray("emp");
								for(int n = 0; n < f_arr.length(); n++){  

									JSONObject object = f_arr.getJSONObject(n);
									
									//get Farmer List Data
									Farmer farmer = new Farmer();
									farmer.setId(object.getString("fname").toString());
									farmer.setEmpId(object.getString("empid").toString());
									farmer.setFarmerId(object.getString("farmid").toString());
									farmer.setFarmerName(object.getString("farmername").toString());
									farmer.setServeyId(object.getString("surveyid").toString());
									farmer.setDesignId(object.getString("designid").toString());
									farmer.setPaperId(object.getString("paperid").toString());
									farmer.setHoId(object.getString("headid").toString());
									farmer.setTpaId(object.getString("tpaid").toString());
									farmer.setContactName(object.getString("contactname").toString());
									farmer.setMobile(object.getString("mobileno").toString());
									farmer.setDistrictId(object.getString("districtid").toString());
									farmer.setTalukaId(object.getString("talukaid").toString());
									farmer.setVillageId(object.getString("villageid").toString());
									farmer.setTotalHac(object.getString("area").toString());
									farmer.setOnlineregnumber(object.getString("online_reg_no").toString());
									farmer.setDuplicateregnumber(object.getString("duplicate_reg_no").toString());
									farmer.setDistrict(object.getString("district").toString());
									farmer.setTaluka(object.getString("taluka").toString());
									farmer.setVillage(object.getString("village").toString());
									farmer.setOdrderfile(object.getString("orderfile").toString());
									farmer.setTpafile(object.getString("tpafile").toString());
									farmer.setAdvanceorder(object.getString("advance_order").toString());
									farmer.setDocumentcheck(object.getString("document_check").toString());
									farmer.setTechnicalcheck(object.getString("technical_check").toString());
									farmer.setOnlinesubmission(object.getString("online_submission").toString());
									farmer.setFreshsubmission(object.getString("fresh_submission").toString());
									farmer.setDuplicatesubmission(object.getString("duplicate_submission").toString());
									farmer.setGgrcquery(object.getString("GGRC_Query").toString());
									farmer.setWorkorderreceive(object.getString("work_order_receive").toString());
									farmer.setDuplicatesubremark(object.getString("duplicate_submission_remark").toString());
									farmer.setOnlinesubremark(object.getString("online_submission_remark").toString());
									farmer.setGgrc_doc_query(object.getString("Document_ggrc_query").toString());
									farmer.setGgrc_tech_query(object.getString("Technical_ggrc_query").toString());
									
									searchlist.add(object.getString("mobileno").toString());
									searchlist.add(object.getString("village").toString());
									searchlist.add(object.getString("taluka").toString());
									searchlist.add(object.getString("contactname").toString());
									
									farmerList.add(farmer);
									
									//store the mobile no in preferences
									Editor ed = sp_mobno.edit();
									ed.putString("Mob_No", object.getString("mobileno").toString());
									ed.commit();
								}
							}
						}
					} catch (JSONException e) {
						Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					
				}
					else if (textResult.contains("{\"fail\"")) {				
					Toast.makeText(getActivity(), "No Farmer Available...",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT)
							.show();
				}
		

					// Rows and search snapshot both come from this reply.
					adapter = new ListViewAdapter(getActivity(), farmerList);
					list.setAdapter(adapter);
					
					dialog.dismiss();
		
		}
		
	}

    // Get All Farmer Details For Fresh Submission..
    class GetAllFarmerFS extends AsyncTask<String, Void, String> {
        /**
         * Created in onPreExecute and dismissed as the last step of onPostExecute.
         */
        private ProgressDialog dialog = null;
        String textResult = "";

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getActivity());
            dialog.setTitle("");
            dialog.setMessage("Please Wait");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        /**
         * Posts distributorid to Constants.URL_GGRC_FARMER_DISTRIBUTOR_FRESH; the body, or an
         * empty string after an exception, ends up in textResult.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(
                        Constants.URL_GGRC_FARMER_DISTRIBUTOR_FRESH);

                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("distributorid",
                		distributorId));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);

                BasicResponseHandler myHandler = new BasicResponseHandler();
                textResult = myHandler.handleResponse(response);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            	// Shuts the client down after success and failure alike.
            	httpclient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Stops before touching views when the fragment has been detached.
            if (getActivity() == null) {
                return;
            }
            farmerList.clear();
            farmerStringList.clear();
            // Substring checks decide between parsing, the no-farmer toast and the error toast.
            if (textResult.contains("{\"success\"")) {

                JSONObject mainObject;

                try {
                    mainObject = new JSONObject(textResult);
                    JSONArray semValue = mainObject.getJSONArray("success");
                    if (semValue == null) {
                        Toast.makeText(getActivity(), "No Data Available",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Walks each success group and then its emp records.
                        for (int i = 0; i < semValue.length(); i++) {
                            JSONArray jarray = semValue.getJSONObject(i)
                                    .getJSONArray("emp");

                            for (int j = 0; j < jarray.length(); j++) {
                                JSONObject jobject = jarray.getJSONObject(j);

                                Farmer farmer = new Farmer();

                                // Set Value..
                                farmer.setId(jobject.getString("fname")
                                        .toString());
                                farmer.setEmpId(jobject.getString("empid")
                                        .toString());
                                farmer.setFarmerId(jobject.getString("farmid")
                                        .toString());
                                farmer.setFarmerName(jobject.getString(
                                        "farmername").toString());
                                farmer.setServeyId(jobject.getString("surveyid")
                                        .toString());
                                farmer.setDesignId(jobject.getString("designid")
                                        .toString());
                                farmer.setPaperId(jobject.getString("paperid")
                                        .toString());
                                farmer.setHoId(jobject.getString("headid")
                                        .toString());
                                farmer.setTpaId(jobject.getString("tpaid")
                                        .toString());
                                farmer.setContactName(jobject.getString(
                                        "contactname").toString());
                                farmer.setMobile(jobject.getString("mobileno")
                                        .toString());
                                farmer.setDistrictId(jobject.getString(
                                        "districtid").toString());
                                farmer.setTalukaId(jobject.getString("talukaid")
                                        .toString());
                                farmer.setVillageId(jobject.getString(
                                        "villageid").toString());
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
                                farmer.setOdrderfile(jobject.getString(
                                        "orderfile").toString());
                                farmer.setTpafile(jobject.getString("tpafile")
                                        .toString());
                                farmer.setAdvanceorder(jobject.getString(
                                        "advance_order").toString());
                                farmer.setDocumentcheck(jobject.getString(
                                        "document_check").toString());
                                farmer.setTechnicalcheck(jobject.getString(
                                        "technical_check").toString());
                                farmer.setOnlinesubmission(jobject.getString(
                                        "online_submission").toString());
                                farmer.setFreshsubmission(jobject.getString(
                                        "fresh_submission").toString());
                                farmer.setDuplicatesubmission(jobject.getString(
                                        "duplicate_submission").toString());
                                farmer.setGgrcquery(jobject.getString(
                                        "GGRC_Query").toString());
                                farmer.setWorkorderreceive(jobject.getString(
                                        "work_order_receive").toString());
                                farmer.setDuplicatesubremark(jobject.getString(
                                        "duplicate_submission_remark")
                                        .toString());
                                farmer.setOnlinesubremark(jobject.getString(
                                        "online_submission_remark").toString());
                                farmer.setGgrc_doc_query(jobject.getString(
                                        "Document_ggrc_query").toString());
                                farmer.setGgrc_tech_query(jobject.getString(
                                        "Technical_ggrc_query").toString());

                                // add to SearchView..
                                searchlist.add(jobject.getString("mobileno")
                                        .toString());
                                searchlist
                                        .add(jobject.getString("village")
                                                .toString());
                                searchlist
                                        .add(jobject.getString("taluka")
                                                .toString());
                                searchlist.add(jobject.getString("contactname")
                                        .toString());

                                // add to ArrayList..
                                farmerList.add(farmer);

                                // Save Value In SharedPref..
                                SharedPreferences.Editor ed = sp_mobno.edit();
                                ed.putString("Mob_No",
                                        jobject.getString("mobileno")
                                                .toString());
                                ed.commit();

                            }
                        }
                    }
                } catch (JSONException e) {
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
            // The new adapter's snapshot is this reply's records, so clearing the search later
            // restores exactly these.
            adapter = new ListViewAdapter(getActivity(), farmerList);
            list.setAdapter(adapter);
            dialog.dismiss();
        }
    }

    // Get All Farmer Details For GGRC Query..
    class GetAllFarmerGC extends AsyncTask<String, Void, String> {
        /**
         * Progress dialog for this single load.
         */
        private ProgressDialog dialog = null;
        String textResult = "";

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getActivity());
            dialog.setTitle("");
            dialog.setMessage("Please Wait");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        /**
         * Posts distributorid to Constants.URL_GGRC_FARMER_DISTRIBUTOR_GGRC; only the endpoint
         * differs from the fresh-submission request.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(
                        Constants.URL_GGRC_FARMER_DISTRIBUTOR_GGRC);

                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("distributorid",
                		distributorId));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);

                BasicResponseHandler myHandler = new BasicResponseHandler();
                textResult = myHandler.handleResponse(response);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            	httpclient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // No work once the fragment is detached.
            if (getActivity() == null) {
                return;
            }
            farmerList.clear();
            farmerStringList.clear();
            // A body without {"success" is never parsed.
            if (textResult.contains("{\"success\"")) {

                JSONObject mainObject;

                try {
                    mainObject = new JSONObject(textResult);
                    JSONArray semValue = mainObject.getJSONArray("success");
                    if (semValue == null) {
                        Toast.makeText(getActivity(), "No Data Available",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Same grouped layout as the other filter loads.
                        for (int i = 0; i < semValue.length(); i++) {
                            JSONArray jarray = semValue.getJSONObject(i)
                                    .getJSONArray("emp");

                            for (int j = 0; j < jarray.length(); j++) {
                                JSONObject jobject = jarray.getJSONObject(j);

                                Farmer farmer = new Farmer();

                                // Set Value..
                                farmer.setId(jobject.getString("fname")
                                        .toString());
                                farmer.setEmpId(jobject.getString("empid")
                                        .toString());
                                farmer.setFarmerId(jobject.getString("farmid")
                                        .toString());
                                farmer.setFarmerName(jobject.getString(
                                        "farmername").toString());
                                farmer.setServeyId(jobject.getString("surveyid")
                                        .toString());
                                farmer.setDesignId(jobject.getString("designid")
                                        .toString());
                                farmer.setPaperId(jobject.getString("paperid")
                                        .toString());
                                farmer.setHoId(jobject.getString("headid")
                                        .toString());
                                farmer.setTpaId(jobject.getString("tpaid")
                                        .toString());
                                farmer.setContactName(jobject.getString(
                                        "contactname").toString());
                                farmer.setMobile(jobject.getString("mobileno")
                                        .toString());
                                farmer.setDistrictId(jobject.getString(
                                        "districtid").toString());
                                farmer.setTalukaId(jobject.getString("talukaid")
                                        .toString());
                                farmer.setVillageId(jobject.getString(
                                        "villageid").toString());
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
                                farmer.setOdrderfile(jobject.getString(
                                        "orderfile").toString());
                                farmer.setTpafile(jobject.getString("tpafile")
                                        .toString());
                                farmer.setAdvanceorder(jobject.getString(
                                        "advance_order").toString());
                                farmer.setDocumentcheck(jobject.getString(
                                        "document_check").toString());
                                farmer.setTechnicalcheck(jobject.getString(
                                        "technical_check").toString());
                                farmer.setOnlinesubmission(jobject.getString(
                                        "online_submission").toString());
                                farmer.setFreshsubmission(jobject.getString(
                                        "fresh_submission").toString());
                                farmer.setDuplicatesubmission(jobject.getString(
                                        "duplicate_submission").toString());
                                farmer.setGgrcquery(jobject.getString(
                                        "GGRC_Query").toString());
                                farmer.setWorkorderreceive(jobject.getString(
                                        "work_order_receive").toString());
                                farmer.setDuplicatesubremark(jobject.getString(
                                        "duplicate_submission_remark")
                                        .toString());
                                farmer.setOnlinesubremark(jobject.getString(
                                        "online_submission_remark").toString());
                                farmer.setGgrc_doc_query(jobject.getString(
                                        "Document_ggrc_query").toString());
                                farmer.setGgrc_tech_query(jobject.getString(
                                        "Technical_ggrc_query").toString());

                                // add to SearchView..
                                searchlist.add(jobject.getString("mobileno")
                                        .toString());
                                searchlist
                                        .add(jobject.getString("village")
                                                .toString());
                                searchlist
                                        .add(jobject.getString("taluka")
                                                .toString());
                                searchlist.add(jobject.getString("contactname")
                                        .toString());

                                // add to ArrayList..
                                farmerList.add(farmer);

                                // Save Value In SharedPref..
                                SharedPreferences.Editor ed = sp_mobno.edit();
                                ed.putString("Mob_No",
                                        jobject.getString("mobileno")
                                                .toString());
                                ed.commit();

                            }
                        }
                    }
                } catch (JSONException e) {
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
            // Installed on every outcome; an error leaves an empty list.
            adapter = new ListViewAdapter(getActivity(), farmerList);
            list.setAdapter(adapter);
            dialog.dismiss();
        }
    }

    // Get All Farmer Details For Online Submission..
    class GetAllFarmerOS extends AsyncTask<String, Void, String> {
        /**
         * Progress dialog for the online-submission load.
         */
        private ProgressDialog dialog = null;
        String textResult = "";

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getActivity());
            dialog.setTitle("");
            dialog.setMessage("Please Wait");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        /**
         * Posts distributorid to Constants.URL_GGRC_FARMER_DISTRIBUTOR_ONLINE.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(
                        Constants.URL_GGRC_FARMER_DISTRIBUTOR_ONLINE);

                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("distributorid",
                		distributorId));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);

                BasicResponseHandler myHandler = new BasicResponseHandler();
                textResult = myHandler.handleResponse(response);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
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
            // Rows from the previous load are dropped here, after the request finished.
            farmerList.clear();
            farmerStringList.clear();
            if (textResult.contains("{\"success\"")) {
                JSONObject mainObject;

                try {
                    mainObject = new JSONObject(textResult);
                    JSONArray semValue = mainObject.getJSONArray("success");
                    if (semValue == null) {
                        Toast.makeText(getActivity(), "No Data Available",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Groups first, then each group's emp records.
                        for (int i = 0; i < semValue.length(); i++) {
                            JSONArray jarray = semValue.getJSONObject(i)
                                    .getJSONArray("emp");

                            for (int j = 0; j < jarray.length(); j++) {
                                JSONObject jobject = jarray.getJSONObject(j);

                                Farmer farmer = new Farmer();

                                // Set Value..
                                farmer.setId(jobject.getString("fname")
                                        .toString());
                                farmer.setEmpId(jobject.getString("empid")
                                        .toString());
                                farmer.setFarmerId(jobject.getString("farmid")
                                        .toString());
                                farmer.setFarmerName(jobject.getString(
                                        "farmername").toString());
                                farmer.setServeyId(jobject.getString("surveyid")
                                        .toString());
                                farmer.setDesignId(jobject.getString("designid")
                                        .toString());
                                farmer.setPaperId(jobject.getString("paperid")
                                        .toString());
                                farmer.setHoId(jobject.getString("headid")
                                        .toString());
                                farmer.setTpaId(jobject.getString("tpaid")
                                        .toString());
                                farmer.setContactName(jobject.getString(
                                        "contactname").toString());
                                farmer.setMobile(jobject.getString("mobileno")
                                        .toString());
                                farmer.setDistrictId(jobject.getString(
                                        "districtid").toString());
                                farmer.setTalukaId(jobject.getString("talukaid")
                                        .toString());
                                farmer.setVillageId(jobject.getString(
                                        "villageid").toString());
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
                                farmer.setOdrderfile(jobject.getString(
                                        "orderfile").toString());
                                farmer.setTpafile(jobject.getString("tpafile")
                                        .toString());
                                farmer.setAdvanceorder(jobject.getString(
                                        "advance_order").toString());
                                farmer.setDocumentcheck(jobject.getString(
                                        "document_check").toString());
                                farmer.setTechnicalcheck(jobject.getString(
                                        "technical_check").toString());
                                farmer.setOnlinesubmission(jobject.getString(
                                        "online_submission").toString());
                                farmer.setFreshsubmission(jobject.getString(
                                        "fresh_submission").toString());
                                farmer.setDuplicatesubmission(jobject.getString(
                                        "duplicate_submission").toString());
                                farmer.setGgrcquery(jobject.getString(
                                        "GGRC_Query").toString());
                                farmer.setWorkorderreceive(jobject.getString(
                                        "work_order_receive").toString());
                                farmer.setDuplicatesubremark(jobject.getString(
                                        "duplicate_submission_remark")
                                        .toString());
                                farmer.setOnlinesubremark(jobject.getString(
                                        "online_submission_remark").toString());
                                farmer.setGgrc_doc_query(jobject.getString(
                                        "Document_ggrc_query").toString());
                                farmer.setGgrc_tech_query(jobject.getString(
                                        "Technical_ggrc_query").toString());

                                // add to SearchView..
                                searchlist.add(jobject.getString("mobileno")
                                        .toString());
                                searchlist
                                        .add(jobject.getString("village")
                                                .toString());
                                searchlist
                                        .add(jobject.getString("taluka")
                                                .toString());
                                searchlist.add(jobject.getString("contactname")
                                        .toString());

                                // add to ArrayList..
                                farmerList.add(farmer);

                                // Save Value In SharedPref..
                                SharedPreferences.Editor ed = sp_mobno.edit();
                                ed.putString("Mob_No",
                                        jobject.getString("mobileno")
                                                .toString());
                                ed.commit();

                            }
                        }
                    }
                } catch (JSONException e) {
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
            // The search snapshot is rebuilt from this reply.
            adapter = new ListViewAdapter(getActivity(), farmerList);
            list.setAdapter(adapter);
            dialog.dismiss();
        }
    }

	/**
	 * Technical-check filter load from Constants.URL_GGRC_FARMER_DISTRIBUTOR_TECHNICAL; same
	 * grouped parse as GetAllFarmerDC, with each record built in a Farmer named p.
	 */
	class GetAllFarmerTC extends AsyncTask<String, Void, String>
	{
		private ProgressDialog dialog = null;
		String textResult = "";
		
		@Override
		protected void onPreExecute() 
		{
			// The qualified outer reference resolves to the same fragment as the plain
			// getActivity() the other tasks call.
			dialog = new ProgressDialog(fragmentapplicationdistributor.this.getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
	        dialog.setIndeterminate(true); 
	        dialog.setCancelable(false);
	        dialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
			HttpClient httpclient = new DefaultHttpClient();
			try {
			    HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_TECHNICAL);			
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",distributorId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);	
				BasicResponseHandler bh = new BasicResponseHandler();
				// Any exception before this line leaves textResult empty.
				textResult = bh.handleResponse(response);
				} catch (ClientProtocolException e) {	
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {						
					e.printStackTrace();
				} finally {
				httpclient.getConnectionManager().shutdown();
			}
				return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			if (getActivity() == null) {
				return;
			}
			// Lists are emptied before parsing, on every outcome.
			farmerList.clear();
			farmerStringList.clear();
			
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");
			
					if(semValue==null)
					{
						Toast.makeText(getActivity(), "No Data Available",Toast.LENGTH_SHORT).show();					
					}
					else
					{
						// Groups, then emp records inside each.
						for (int i = 0; i < semValue.length(); i++) 
						{
							JSONObject jObject = semValue.getJSONObject(i);
							JSONArray jArray = jObject.getJSONArray("emp");
						
							for (int j = 0; j < jArray.length(); j++) 
							{
								JSONObject obj = jArray.getJSONObject(j);
								Farmer p = new Farmer();
								
								p.setId(obj.getString("fname").toString());
								p.setEmpId(obj.getString("empid").toString());
								p.setFarmerId(obj.getString("farmid").toString());
								p.setFarmerName(obj.getString("farmername").toString());
								p.setServeyId(obj.getString("surveyid").toString());
								p.setDesignId(obj.getString("designid").toString());
								p.setPaperId(obj.getString("paperid").toString());
								p.setHoId(obj.getString("headid").toString());
								p.setTpaId(obj.getString("tpaid").toString());
								p.setContactName(obj.getString("contactname").toString());
								p.setMobile(obj.getString("mobileno").toString());
								p.setDistrictId(obj.getString("districtid").toString());
								p.setTalukaId(obj.getString("talukaid").toString());
								p.setVillageId(obj.getString("villageid").toString());
								p.setTotalHac(obj.getString("area").toString());
								p.setOnlineregnumber(obj.getString("online_reg_no").toString());
								p.setDuplicateregnumber(obj.getString("duplicate_reg_no").toString());
								p.setDistrict(obj.getString("district").toString());
								p.setTaluka(obj.getString("taluka").toString());
								p.setVillage(obj.getString("village").toString());
								p.setOdrderfile(obj.getString("orderfile").toString());
								p.setTpafile(obj.getString("tpafile").toString());
								p.setAdvanceorder(obj.getString("advance_order").toString());
								p.setDocumentcheck(obj.getString("document_check").toString());
								p.setTechnicalcheck(obj.getString("technical_check").toString());
								p.setOnlinesubmission(obj.getString("online_submission").toString());
								p.setFreshsubmission(obj.getString("fresh_submission").toString());
								p.setDuplicatesubmission(obj.getString("duplicate_submission").toString());
								p.setGgrcquery(obj.getString("GGRC_Query").toString());
								p.setWorkorderreceive(obj.getString("work_order_receive").toString());
								p.setDuplicatesubremark(obj.getString("duplicate_submission_remark").toString());
								p.setOnlinesubremark(obj.getString("online_submission_remark").toString());
								p.setGgrc_doc_query(obj.getString("Document_ggrc_query").toString());
								p.setGgrc_tech_query(obj.getString("Technical_ggrc_query").toString());
								
								searchlist.add(obj.getString("mobileno").toString());
								searchlist.add(obj.getString("village").toString());
								searchlist.add(obj.getString("taluka").toString());
								searchlist.add(obj.getString("contactname").toString());
								
								farmerList.add(p);
								// Each record replaces the stored mobile number.
								SharedPreferences.Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", obj.getString("mobileno").toString());
								ed.commit();
							}
						}
					}	
				}
				catch (JSONException e) 
				{
					Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT).show();
			}
			
			// New adapter over the refilled list.
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);			
			dialog.dismiss();
		}
	}
	
	/**
	 * Work-pending filter load: same endpoint as GetAllFarmerWR plus a status=pending field, then
	 * the same grouped parse as the other filter loads.
	 */
	class GetAllFarmerWP extends AsyncTask<String, Void, String>
	{
		private ProgressDialog dialog = null;
		String textResult = "";
		
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(fragmentapplicationdistributor.this.getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
	        dialog.setIndeterminate(true); 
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
				nameValuePairs.add(new BasicNameValuePair("distributorid",distributorId));
				// The extra status field is the only difference from the work-receive request.
				nameValuePairs.add(new BasicNameValuePair("status", "pending"));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);	
				BasicResponseHandler bh = new BasicResponseHandler();
				textResult = bh.handleResponse(response);
			} catch (ClientProtocolException e) {	
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {						
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			if (getActivity() == null) {
				return;
			}
			// Cleared after the request completes.
			farmerList.clear();
			farmerStringList.clear();

			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");
			
					if(semValue==null)
					{
						Toast.makeText(getActivity(), "No Data Available",Toast.LENGTH_SHORT).show();					
					}
					else
					{
						// Groups, then each group's emp records.
						for (int i = 0; i < semValue.length(); i++) 
						{
							JSONObject jObject = semValue.getJSONObject(i);
							JSONArray jArray = jObject.getJSONArray("emp");
						
							for (int j = 0; j < jArray.length(); j++) 
							{
								JSONObject obj = jArray.getJSONObject(j);
								Farmer p = new Farmer();
								
								p.setId(obj.getString("fname").toString());
								p.setEmpId(obj.getString("empid").toString());
								p.setFarmerId(obj.getString("farmid").toString());
								p.setFarmerName(obj.getString("farmername").toString());
								p.setServeyId(obj.getString("surveyid").toString());
								p.setDesignId(obj.getString("designid").toString());
								p.setPaperId(obj.getString("paperid").toString());
								p.setHoId(obj.getString("headid").toString());
								p.setTpaId(obj.getString("tpaid").toString());
								p.setContactName(obj.getString("contactname").toString());
								p.setMobile(obj.getString("mobileno").toString());
								p.setDistrictId(obj.getString("districtid").toString());
								p.setTalukaId(obj.getString("talukaid").toString());
								p.setVillageId(obj.getString("villageid").toString());
								p.setTotalHac(obj.getString("area").toString());
								p.setOnlineregnumber(obj.getString("online_reg_no").toString());
								p.setDuplicateregnumber(obj.getString("duplicate_reg_no").toString());
								p.setDistrict(obj.getString("district").toString());
								p.setTaluka(obj.getString("taluka").toString());
								p.setVillage(obj.getString("village").toString());
								p.setOdrderfile(obj.getString("orderfile").toString());
								p.setTpafile(obj.getString("tpafile").toString());
								p.setAdvanceorder(obj.getString("advance_order").toString());
								p.setDocumentcheck(obj.getString("document_check").toString());
								p.setTechnicalcheck(obj.getString("technical_check").toString());
								p.setOnlinesubmission(obj.getString("online_submission").toString());
								p.setFreshsubmission(obj.getString("fresh_submission").toString());
								p.setDuplicatesubmission(obj.getString("duplicate_submission").toString());
								p.setGgrcquery(obj.getString("GGRC_Query").toString());
								p.setWorkorderreceive(obj.getString("work_order_receive").toString());
								p.setDuplicatesubremark(obj.getString("duplicate_submission_remark").toString());
								p.setOnlinesubremark(obj.getString("online_submission_remark").toString());
								p.setGgrc_doc_query(obj.getString("Document_ggrc_query").toString());
								p.setGgrc_tech_query(obj.getString("Technical_ggrc_query").toString());
								
								searchlist.add(obj.getString("mobileno").toString());
								searchlist.add(obj.getString("village").toString());
								searchlist.add(obj.getString("taluka").toString());
								searchlist.add(obj.getString("contactname").toString());
								
								farmerList.add(p);
								SharedPreferences.Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", obj.getString("mobileno").toString());
								ed.commit();
							}
						}
					}	
				}
				catch (JSONException e) 
				{
					Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT).show();
			}
			
			// Rows and search snapshot both come from this reply.
			adapter = new ListViewAdapter(getActivity(), farmerList);	
			list.setAdapter(adapter);				
			dialog.dismiss();
		}
	}
	
	/**
	 * Work-receive filter load: posts only distributorid to
	 * Constants.URL_GGRC_FARMER_DISTRIBUTOR_WORK_ORDER, the endpoint GetAllFarmerWP also uses with
	 * an added status.
	 */
	class GetAllFarmerWR extends AsyncTask<String, Void, String>
	{
		private ProgressDialog dialog = null;
		String textResult = "";
		
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(fragmentapplicationdistributor.this.getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
	        dialog.setIndeterminate(true); 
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
				nameValuePairs.add(new BasicNameValuePair("distributorid",distributorId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);	
				BasicResponseHandler bh = new BasicResponseHandler();
				textResult = bh.handleResponse(response);
			} catch (ClientProtocolException e) {	
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {						
				e.printStackTrace();
			} finally {
				// Runs whether or not the request succeeded.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			if (getActivity() == null) {
				return;
			}
			// Old rows are dropped before the reply is parsed.
			farmerList.clear();
			farmerStringList.clear();

			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					
					JSONArray semValue = json.getJSONArray("success");
			
					if(semValue==null)
					{
						Toast.makeText(getActivity(), "No Data Available",Toast.LENGTH_SHORT).show();					
					}
					else
					{
						// Same two-level walk as the other grouped loads.
						for (int i = 0; i < semValue.length(); i++) 
						{
							JSONObject jObject = semValue.getJSONObject(i);
							JSONArray jArray = jObject.getJSONArray("emp");
						
							for (int j = 0; j < jArray.length(); j++) 
							{
								JSONObject obj = jArray.getJSONObject(j);
								Farmer p = new Farmer();
								
								p.setId(obj.getString("fname").toString());
								p.setEmpId(obj.getString("empid").toString());
								p.setFarmerId(obj.getString("farmid").toString());
								p.setFarmerName(obj.getString("farmername").toString());
								p.setServeyId(obj.getString("surveyid").toString());
								p.setDesignId(obj.getString("designid").toString());
								p.setPaperId(obj.getString("paperid").toString());
								p.setHoId(obj.getString("headid").toString());
								p.setTpaId(obj.getString("tpaid").toString());
								p.setContactName(obj.getString("contactname").toString());
								p.setMobile(obj.getString("mobileno").toString());
								p.setDistrictId(obj.getString("districtid").toString());
								p.setTalukaId(obj.getString("talukaid").toString());
								p.setVillageId(obj.getString("villageid").toString());
								p.setTotalHac(obj.getString("area").toString());
								p.setOnlineregnumber(obj.getString("online_reg_no").toString());
								p.setDuplicateregnumber(obj.getString("duplicate_reg_no").toString());
								p.setDistrict(obj.getString("district").toString());
								p.setTaluka(obj.getString("taluka").toString());
								p.setVillage(obj.getString("village").toString());
								p.setOdrderfile(obj.getString("orderfile").toString());
								p.setTpafile(obj.getString("tpafile").toString());
								p.setAdvanceorder(obj.getString("advance_order").toString());
								p.setDocumentcheck(obj.getString("document_check").toString());
								p.setTechnicalcheck(obj.getString("technical_check").toString());
								p.setOnlinesubmission(obj.getString("online_submission").toString());
								p.setFreshsubmission(obj.getString("fresh_submission").toString());
								p.setDuplicatesubmission(obj.getString("duplicate_submission").toString());
								p.setGgrcquery(obj.getString("GGRC_Query").toString());
								p.setWorkorderreceive(obj.getString("work_order_receive").toString());
								p.setDuplicatesubremark(obj.getString("duplicate_submission_remark").toString());
								p.setOnlinesubremark(obj.getString("online_submission_remark").toString());
								p.setGgrc_doc_query(obj.getString("Document_ggrc_query").toString());
								p.setGgrc_tech_query(obj.getString("Technical_ggrc_query").toString());
								
								searchlist.add(obj.getString("mobileno").toString());
								searchlist.add(obj.getString("village").toString());
								searchlist.add(obj.getString("taluka").toString());
								searchlist.add(obj.getString("contactname").toString());
								
								farmerList.add(p);
								SharedPreferences.Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", obj.getString("mobileno").toString());
								ed.commit();
							}
						}
					}	
				}
				catch (JSONException e) 
				{
					Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...",Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getActivity(), "Error..",Toast.LENGTH_SHORT).show();
			}
			
			// The new adapter snapshots these records for search.
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);			
			dialog.dismiss();
		}
	}	

	/**
	 * Fetches the notification texts for one row and shows them in a dialog built from
	 * row_notification. The row's message tap sets inwardId and FarmID just before execute();
	 * onPreExecute copies them into the request params, so a later tap cannot change a request
	 * already started. Each success element contributes its noti_desc text to Notimessage in
	 * server order.
	 */
	public class GetNotification extends AsyncTask<String, String, String> {

		private String[] Notimessage;
		/**
		 * Shadows the fragment's adapter field, so showing notifications leaves the farmer list
		 * adapter untouched.
		 */
		Adapter_Notification adapter;
		String json;
		private ProgressDialog pdialog;
		/**
		 * Filled once per instance in onPreExecute; an AsyncTask instance runs only once, so it
		 * never carries values from an earlier run.
		 */
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();
			// onPreExecute runs inside execute() on the UI thread, right after the tap stored
			// these ids.
			params.add(new BasicNameValuePair("inward_no", inwardId));
			params.add(new BasicNameValuePair("farmer_no", FarmID));
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				String url_create_product = Constants.URL_NOTIFICATION;
				// Hands the params to JSONParser.makeServiceCall; a null reply skips parsing and
				// leads to the not-found toast.
				json = jsonParser.makeServiceCall(url_create_product,
						2, params);

				if (json != null) {
					JSONObject jObj = new JSONObject(json);
					JSONArray jArray = jObj.getJSONArray("success");
					// Sized to the array so index k holds the k-th notification, e.g. two elements
					// give a two-row list.
					Notimessage = new String[jArray.length()];
					for (int k = 0; k < jArray.length(); k++) {
						JSONObject jsonobj = jArray.getJSONObject(k);
						Notimessage[k] = new String();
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
			// Detached fragment: stop before building dialogs or toasts.
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}

			try {
				// A reply without a success list shows the not-found toast. A null body throws here
				// and lands in the catch, which shows the same toast.
				if (!json.contains("{\"success\"")) {
					Toast.makeText(getActivity(), "Notification Not Found", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Built per call; its OK text view closes it and no other field keeps a
					// reference to it.
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
	 * Loads document-check remarks for the row whose btndc was tapped: DocInwardId goes out as
	 * inward_no to Constants.URL_DOCREMARK, and each success element yields one verification point
	 * with three remarks. The four arrays are parallel, index k describing the same element, and
	 * Adapter_Remark receives them together. The result opens in the row_notification dialog
	 * layout titled Document Remark.
	 */
	public class GetRemarkDocument extends AsyncTask<String, String, String> {

		private String[] Verification,remark1,remark2,remark3;
		/**
		 * Local to this task, separate from the fragment's list adapter.
		 */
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
			// Copies the id the tap stored just before execute().
			params.add(new BasicNameValuePair("inward_no", DocInwardId));
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				String url_create_product = Constants.URL_DOCREMARK;
				json = jsonParser.makeServiceCall(url_create_product,
						2, params);

				if (json != null) {
					JSONObject jObj = new JSONObject(json);
					JSONArray jArray = jObj.getJSONArray("success");
					// All four arrays share one length so Adapter_Remark can index them together;
					// a missing key in one element throws and leaves that and every later slot
					// null.
					Verification = new String[jArray.length()];
					remark1 = new String[jArray.length()];
					remark2 = new String[jArray.length()];
					remark3 = new String[jArray.length()];
					
					for (int k = 0; k < jArray.length(); k++) {
						JSONObject jsonobj = jArray.getJSONObject(k);
						Verification[k] = new String();
						// The key is looked up with its space, exactly as written.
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
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}

			// A null json throws at contains and reaches the catch, which also ends in a toast.
			try {
				if (!json.contains("{\"success\"")) {
					Toast.makeText(getActivity(), "Remark Not Found", Toast.LENGTH_SHORT)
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
					// Same layout as the notification dialog, with this title instead.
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
	 * Same flow as GetRemarkDocument, keyed by TechInwardId, sent to Constants.URL_TECHREMARK and
	 * titled Technical Remark.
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
			// TechInwardId was set by the row's technical-check tap just before execute().
			params.add(new BasicNameValuePair("inward_no", TechInwardId));
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				String url_create_product = Constants.URL_TECHREMARK;
				json = jsonParser.makeServiceCall(url_create_product,
						2, params);

				if (json != null) {
					JSONObject jObj = new JSONObject(json);
					// A reply without a success array throws here and is only logged.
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
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}

			// Decides from the raw body whether to show the remark dialog or the not-found toast.
			try {
				if (!json.contains("{\"success\"")) {
					Toast.makeText(getActivity(), "Remark Not Found", Toast.LENGTH_SHORT)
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
	
	/* Array Adapter */
	public class ListViewAdapter extends BaseAdapter {
		
		/**
		 * Set by the PDF buttons to the first named file of the tapped row before checking whether
		 * it is already saved.
		 */
		protected File file;
		Context mContext;
		LayoutInflater inflater;
		/**
		 * The list passed in, not a copy; here that is the fragment's farmerList, so filter()
		 * rewrites the fragment's list in place and the next load clears that same object.
		 */
		private List<Farmer> farmerList = null;
		/**
		 * Scratch values for the row being bound; they are adapter fields but are read only within
		 * one getView call.
		 */
		String str_duplicate;
		String str_ggrc;
		String str_work;
		/**
		 * Snapshot taken at construction; filter() always searches this copy, so narrowing twice
		 * in a row does not lose records.
		 */
		private ArrayList<Farmer> arraylist;

		public ListViewAdapter(Context context,
				List<Farmer> farmerList) {
			mContext = context;
			this.farmerList = farmerList;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<Farmer>();
			// Copied once here; later changes to farmerList by filter() do not reach it.
			this.arraylist.addAll(farmerList);

		}

		@Override
		public int getCount() {
			// Counts the shown, possibly filtered list rather than the snapshot.
			return farmerList.size();
		}

		@Override
		public Farmer getItem(int position) {
			return farmerList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Position doubles as the id, so an item's id changes when the filter changes.
			return position;
		}

		/**
		 * Caches a row's views so a recycled row skips the lookups; the String fields hold the
		 * current record's file and advance values.
		 */
		protected class ViewHolder {

			TextView name;
			TextView txt_Contact_name;
			TextView mobile, inwardno;
			TextView txt_online_reg_no;
			TextView txt_hactor;
			TextView txt_dist;
			TextView txt_taluka;
			TextView txt_village;
			TextView txt_message;
			Button btntpa,btnpaper,btnho,btnsurvey,btndesign;
			TextView surveyStatus, designStatus, paperStatus, hoStatus, tpaStatus;
			Button btndc, btntc, btnos, btnfs,btn_duplicate,btn_ggrc;
			Button btn_work_pdf, btn_tpa_pdf;
			String tpa, order, advance;
			ImageView iv_advance;
			String iv_advace_image;
			Button btn_work;



		}

		/**
		 * Binds one record to a new or recycled row: text fields, the advance icon, the five stage
		 * buttons, the status colours and the click handlers. Every listener is set again on each
		 * bind and captures this call's position, so a recycled row always acts on the record it
		 * currently shows.
		 */
		@Override
		@SuppressLint("InflateParams")
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;

			// Only new rows inflate and look up their views; the holder travels with the view
			// through its tag.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.row_application_status, null);
				holder.name = (TextView) view.findViewById(R.id.txtfarmername);
				holder.mobile = (TextView) view.findViewById(R.id.txtcode);
				holder.txt_online_reg_no = (TextView) view
						.findViewById(R.id.txtonlineregno);
				holder.txt_hactor = (TextView) view.findViewById(R.id.txthactor);
				holder.inwardno = (TextView) view.findViewById(R.id.txtinwardno);
				holder.txt_message = (TextView) view
						.findViewById(R.id.textViewmessage);
				holder.txt_Contact_name = (TextView) view
						.findViewById(R.id.txtcontactname);
				// Set once at inflate time, so recycled rows keep the same label.
				holder.txt_message.setText("Message");
				holder.txt_village = (TextView) view.findViewById(R.id.villagetxt);

				holder.btnsurvey = (Button) view.findViewById(R.id.buttonsurvey);
				holder.btndesign = (Button) view.findViewById(R.id.buttondesign);

				holder.btnpaper = (Button) view.findViewById(R.id.buttonpaper);

				holder.btnho = (Button) view.findViewById(R.id.buttonho);
				holder.btntpa = (Button) view.findViewById(R.id.buttontpa);
				holder.btn_work_pdf = (Button) view.findViewById(R.id.button1);
				holder.btn_tpa_pdf = (Button) view.findViewById(R.id.button2);

				holder.btndc = (Button) view.findViewById(R.id.buttondc);
				holder.btntc = (Button) view.findViewById(R.id.buttontc);
				holder.btnos = (Button) view.findViewById(R.id.buttonos);
				holder.btnfs = (Button) view.findViewById(R.id.buttonfs);
				holder.btn_duplicate = (Button) view.findViewById(R.id.buttonduplicate);
				holder.btn_ggrc=(Button) view.findViewById(R.id.buttonggrc);
				holder.btn_work=(Button) view.findViewById(R.id.buttonworkorder);
				holder.iv_advance = (ImageView) view.findViewById(R.id.imageView1);





				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			str_duplicate=farmerList.get(position).getDuplicatesubmission();
			str_ggrc=farmerList.get(position).getGgrcquery();
			str_work=farmerList.get(position).getWorkorderreceive();
			holder.iv_advace_image = farmerList.get(position).getAdvanceorder();

			// The advance value picks the icon: Pending, Yes and No each show an image and any
			// other value hides it; matches needs the whole value to equal the word, so "yes" in
			// lower case hides the icon.
			if (holder.iv_advace_image.matches("Pending")) {
				holder.iv_advance.setVisibility(View.VISIBLE);
				holder.iv_advance.setImageResource(R.drawable.img_pending);
			} else if (holder.iv_advace_image.matches("Yes")) {
				holder.iv_advance.setVisibility(View.VISIBLE);
				holder.iv_advance.setImageResource(R.drawable.img_happy);
			} else if (holder.iv_advace_image.matches("No")) {
				holder.iv_advance.setVisibility(View.VISIBLE);
				holder.iv_advance.setImageResource(R.drawable.img_sad);
			} else {
				holder.iv_advance.setVisibility(View.GONE);
			}

			// getId holds the fname value from the reply, shown here as the inward number.
			holder.inwardno.setText("Inward No: "+farmerList.get(position).getId());
			holder.txt_Contact_name.setText("Contact Person: "+farmerList.get(position).getContactName());
			holder.name.setText("Farmer: "+farmerList.get(position).getFarmerName());
			holder.mobile.setText("Mobile: "+farmerList.get(position).getMobile());
			// The two registration numbers are joined with no separator, e.g. "12" and "34" show
			// as 1234.
			holder.txt_online_reg_no.setText("Online Reg. NO. "
					+ farmerList.get(position).getOnlineregnumber()+farmerList.get(position).getDuplicateregnumber());
			holder.txt_hactor.setText("Total Hac. "
					+ farmerList.get(position).getTotalHac());
			holder.txt_village.setText("(Village/Ta./Dist.) : "+farmerList.get(position).getVillage()
					+"/"+farmerList.get(position).getTaluka()+"/"+farmerList.get(position).getDistrict());

			
				holder.order = farmerList.get(position).getOdrderfile();
				holder.tpa = farmerList.get(position).getTpafile();
				holder.advance = farmerList.get(position).getAdvanceorder();
			
				// Stores this row's inward id and farmer id in the fragment fields GetNotification
				// reads, then starts it with plain execute().
				holder.txt_message.setOnClickListener(new View.OnClickListener() {
					

					@Override
					public void onClick(View v) {
						inwardId = farmerList.get(position).getId().toString();
						FarmID = farmerList.get(position).getFarmerId().toString();
						new GetNotification().execute();

					}
				});

				// Each PDF button appears only when the record has a value in its file field.
				if (holder.order.matches("")) {
					holder.btn_work_pdf.setVisibility(View.GONE);
				} else {
					holder.btn_work_pdf.setVisibility(View.VISIBLE);
				}

				if (holder.tpa.matches("")) {
					holder.btn_tpa_pdf.setVisibility(View.GONE);
				} else {
					holder.btn_tpa_pdf.setVisibility(View.VISIBLE);
				}
				
				// A comma list is split into names, e.g. "a.pdf,b.pdf" gives "a.pdf" and "b.pdf";
				// a tap hands this row's names to the download task.
				String[] Order_Pdf = holder.order.split(",");
				
				// Both arrays are split for every row, even when the button that uses them is
				// hidden; the listeners below capture them.
				String[] tpa_Pdf = holder.tpa.split(",");
				

				// The stage buttons first get Complete or Pending from whether the id field equals
				// "1"; the checks below read this text back, and later blocks replace it with the
				// stage name.
				holder.btnsurvey.setText(farmerList.get(position).getServeyId().equals("1")?"Complete":"Pending");
				holder.btndesign.setText(farmerList.get(position).getDesignId().equals("1")?"Complete":"Pending");
				holder.btnpaper.setText(farmerList.get(position).getPaperId().equals("1")?"Complete":"Pending");
				holder.btnho.setText(farmerList.get(position).getHoId().equals("1")?"Complete":"Pending");
					
				holder.btntpa.setText(farmerList.get(position).getTpaId().equals("1")?"Complete":"Pending");
					
				//Hiding Unwanted Button						 
						 if( holder.btnsurvey.getText().toString().matches("Complete") && holder.btndesign.getText().toString().matches("Complete") && holder.btnpaper.getText().toString().matches("Complete")
									&& holder.btnho.getText().toString().matches("Complete")){
							 	
							 	// All four of survey, design, paper and H/O complete shows the
							 	// four check buttons; TPA is not part of this test, and any
							 	// pending stage hides them.
							 	holder.btndc.setVisibility(View.VISIBLE);
							 	holder.btntc.setVisibility(View.VISIBLE);
							 	holder.btnos.setVisibility(View.VISIBLE);
							 	holder.btnfs.setVisibility(View.VISIBLE);
							 	
						  }else{
							 	holder.btndc.setVisibility(View.GONE);
							    holder.btntc.setVisibility(View.GONE);
							    holder.btnos.setVisibility(View.GONE);
							    holder.btnfs.setVisibility(View.GONE);
							 }
						 
					 //Button Colour Change					 
						 
						  if (str_duplicate.matches("0")) {
								// Three-way colour code used by these status buttons: "0" red, "1"
								// R.color.button, "2" flat_green and any other value red.
								holder.btn_duplicate.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							} else if (str_duplicate.matches("1")) {
								holder.btn_duplicate.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.button));
							} else if (str_duplicate.matches("2")) {
								holder.btn_duplicate.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.flat_green));
							} else {
								holder.btn_duplicate.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							}
						  
						  if (str_ggrc.matches("0")) {
								holder.btn_ggrc.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							} else if (str_ggrc.matches("1")) {
								holder.btn_ggrc.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.button));
							} else if (str_ggrc.matches("2")) {
								holder.btn_ggrc.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.flat_green));
							} else {
								holder.btn_ggrc.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							}
						  
						  
						  if (str_work.matches("0")) {
								holder.btn_work.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							} else if (str_work.matches("1")) {
								holder.btn_work.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.button));
							} else if (str_work.matches("2")) {
								holder.btn_work.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.flat_green));
							} else {
								holder.btn_work.setBackgroundColor(getActivity()
										.getResources().getColor(R.color.red));
							}
						  

						  // The same colour code for the four check buttons, read from the record
						  // each time.
						  if (farmerList.get(position).getDocumentcheck().matches("0")) {
								holder.btndc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							} else if (farmerList.get(position).getDocumentcheck()
									.matches("1")) {
								holder.btndc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.button));
							} else if (farmerList.get(position).getDocumentcheck()
									.matches("2")) {
								holder.btndc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.flat_green));
							} else {
								holder.btndc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							}

							if (farmerList.get(position).getTechnicalcheck().matches("0")) {
								holder.btntc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							} else if (farmerList.get(position).getTechnicalcheck()
									.matches("1")) {
								holder.btntc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.button));
							} else if (farmerList.get(position)
									.getTechnicalcheck().matches("2")) {
								holder.btntc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.flat_green));
							} else {
								holder.btntc.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							}

							if (farmerList.get(position).getOnlinesubmission()
									.matches("0")) {
								holder.btnos.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							} else if (farmerList.get(position)
									.getOnlinesubmission().matches("1")) {
								holder.btnos.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.button));
							} else if (farmerList.get(position)
									.getOnlinesubmission().matches("2")) {
								holder.btnos.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.flat_green));
							} else {
								holder.btnos.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							}
							
							if (farmerList.get(position).getFreshsubmission()
									.matches("0")) {
								holder.btnfs.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							} else if (farmerList.get(position)
									.getFreshsubmission().matches("1")) {
								holder.btnfs.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.button));
							} else if (farmerList.get(position)
									.getFreshsubmission().matches("2")) {
								holder.btnfs.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.flat_green));
							} else {
								holder.btnfs.setBackgroundColor(getActivity().getResources()
										.getColor(R.color.red));
							}
							
							


			  
					 // The Complete text set above now picks the colour and then gives way to the
					 // stage label; e.g. a survey value of "1" shows Survey on #42CC6F, any other
					 // value shows Survey on red.
					 if (holder.btnsurvey.getText().equals("Complete")) {
							holder.btnsurvey.setText("Survey");
							holder.btnsurvey.setBackgroundColor(Color.parseColor("#42CC6F"));
						} else {
							holder.btnsurvey.setText("Survey");
							holder.btnsurvey.setBackgroundColor(Color.RED);
						}
					 
					 if (holder.btndesign.getText().equals("Complete")) {
							holder.btndesign.setText("Design");
							holder.btndesign.setBackgroundColor(Color.parseColor("#42CC6F"));
						} else {
							holder.btndesign.setText("Design");
							holder.btndesign.setBackgroundColor(Color.RED);
						}
					 
					 if (holder.btnpaper.getText().equals("Complete")) {
							holder.btnpaper.setText("Paper");
							holder.btnpaper.setBackgroundColor(Color.parseColor("#42CC6F"));
						} else {
							holder.btnpaper.setText("Paper");
							holder.btnpaper.setBackgroundColor(Color.RED);
						}
					 
					 if (holder.btnho.getText().equals("Complete")) {
							holder.btnho.setText("H/O");
							holder.btnho.setBackgroundColor(Color.parseColor("#42CC6F"));
						} else {
							holder.btnho.setText("H/O");
							holder.btnho.setBackgroundColor(Color.RED);
						}
					 
					 if (holder.btntpa.getText().equals("Complete")) {
							holder.btntpa.setText("TPA");
							holder.btntpa.setBackgroundColor(Color.parseColor("#42CC6F"));
						} else {
							holder.btntpa.setText("TPA");
							holder.btntpa.setBackgroundColor(Color.RED);
						}
					 
				 
					 
		
				 // Opens the first TPA name if it is already in PIMS; otherwise, when a network is
				 // reported, queues every name of this row in li_tpa and downloads them all,
				 // opening the first afterwards. Only the first file's presence is checked, so the
				 // other names are fetched only when the first is missing.
				 holder.btn_tpa_pdf.setOnClickListener(new View.OnClickListener() {
		     			@Override
		     			public void onClick(View v) {
		     				FileName=tpa_Pdf[0];
		     				// Arrays.asList wraps the row's array in a fixed-size list; the
		     				// download task only reads it.
		     				li_tpa=Arrays.asList(tpa_Pdf);
		     				file=new File(Environment.getExternalStorageDirectory()+"/PIMS/"+FileName);
		            		String str_file=farmerList.get(position).getTpafile().toString();
		            		Log.d("Tpa File", farmerList.get(position).getTpafile().toString());
		     				if(file.exists()){
		     					Uri uri = Uri.fromFile(file);
								viewFile(uri);
		     				}else if(isNetworkAvailable()){
		     					 new DownloadFileTPAPdf().execute();
		     				}else{
		     					Toast.makeText(getActivity(),"check your internet connection", Toast.LENGTH_SHORT).show();
		     				}	

		     			}
		     		});
				 
				 // Same open-or-download rule for the order files, through li_work and
				 // DownloadFileWorkPdf.
				 holder.btn_work_pdf.setOnClickListener(new View.OnClickListener() {
		     			@Override
		     			public void onClick(View v) {
		     				FileName=Order_Pdf[0];
		     				// Replaces any earlier queue with this row's names before the task
		     				// starts.
		     				li_work=Arrays.asList(Order_Pdf);
		     				file=new File(Environment.getExternalStorageDirectory()+"/PIMS/"+FileName);
		     				Log.d("Order File", farmerList.get(position).getOdrderfile().toString());
		     				if(file.exists()){
		     					Uri uri = Uri.fromFile(file);
								viewFile(uri);
		     				}else if(isNetworkAvailable()){
		     					 new DownloadFileWorkPdf().execute();
		     				}else{
		     					Toast.makeText(getActivity(),"check your internet connection", Toast.LENGTH_SHORT).show();
		     				}	

		     			}
		     		});
				 
				 
				 
				 // Stores this row's id as DocInwardId; GetRemarkDocument reads it in
				 // onPreExecute, which runs inside execute() on this thread.
				 holder.btndc.setOnClickListener(new View.OnClickListener() {
		     			@Override
		     			public void onClick(View v) {
		     				DocInwardId=farmerList.get(position).getId();
		     				new GetRemarkDocument().execute();
		     				}
		     		});
				 
				 
				 
				 // Stores this row's id as TechInwardId for GetRemarkTechnical, which reads it
				 // when execute() runs onPreExecute.
				 holder.btntc.setOnClickListener(new View.OnClickListener() {
		     			
							
					
					@Override
		     			public void onClick(View v) {
					

		     				TechInwardId=farmerList.get(position).getId();
		     				new GetRemarkTechnical().execute();
		     	}
		     		});
				 
				 // Shows the online submission remark already held in the record; no request is
				 // made, and an empty remark shows No Remark Found.
				 holder.btnos.setOnClickListener(new View.OnClickListener() {
					 

		     			@Override
		     			public void onClick(View v) {
		     				
		     				String message;
		     						
		     				if(farmerList.get(position).getOnlinesubremark().toString().matches("")){
		     					message="No Remark Found";
		     				}else{
		     					message=farmerList.get(position).getOnlinesubremark().toString();
		     					
		     				}
		     				// Use the Builder class for convenient dialog construction
		     				AlertDialog.Builder builder = new AlertDialog.Builder(
		     						getActivity());
		     				builder.setTitle("Online Submission Remark");
		     				builder.setMessage(message);
		     				builder.setPositiveButton("Ok",
		     						new DialogInterface.OnClickListener() {
		     							public void onClick(DialogInterface dialog,
		     									int id) {

		     							}
		     						});
		     				builder.show();
		    			} });
				 
				 
				 // Shows the duplicate submission remark from the record, or No Remark Found when
				 // it is empty.
				 holder.btn_duplicate.setOnClickListener(new View.OnClickListener() {

		     			@Override
		     			public void onClick(View v) {
		     				
		     				String message;
		     						
		     				if(farmerList.get(position).getDuplicatesubremark().toString().matches("")){
		     					message="No Remark Found";
		     				}else{
		     					message=farmerList.get(position).getDuplicatesubremark().toString();
		     					
		     				}
		     				// Use the Builder class for convenient dialog construction
		     				AlertDialog.Builder builder = new AlertDialog.Builder(
		     						getActivity());
		     				builder.setTitle("Duplicate Submission Remark");
		     				builder.setMessage(message);
		     				builder.setPositiveButton("Ok",
		     						new DialogInterface.OnClickListener() {
		     							public void onClick(DialogInterface dialog,
		     									int id) {

		     							}
		     						});
		     				builder.show();
		    			} });
				 
				 // Combines the document and technical query texts of the record into one message,
				 // each replaced by No Remark Found when empty.
				 holder.btn_ggrc.setOnClickListener(new View.OnClickListener() {

		     			@Override
		     			public void onClick(View v) {
		     				Log.d("Document Check", farmerList.get(position).getGgrc_doc_query().toString());
		     				Log.d("Technical Check", farmerList.get(position).getGgrc_tech_query().toString());
		     				String Ggrc_Doc;
		     				String Ggrc_Tech;

		     						
		     						if(farmerList.get(position).getGgrc_doc_query().toString().matches("")){
		     							Ggrc_Doc="No Remark Found";
		     						}else{
		     							Ggrc_Doc=farmerList.get(position).getGgrc_doc_query().toString();
		     						}
		     						
		     						if(farmerList.get(position).getGgrc_tech_query().toString().matches("")){
		     							Ggrc_Tech="No Remark Found";
		     						}else{
		     							Ggrc_Tech=farmerList.get(position).getGgrc_tech_query().toString();
		     						}
		     					
		     				
		     				// Use the Builder class for convenient dialog construction
		     				AlertDialog.Builder builder = new AlertDialog.Builder(
		     						getActivity());
		     				builder.setTitle("Duplicate Submission Remark");
		     				builder.setMessage("Document Remark: "+Ggrc_Doc+"\nTechnical Remark: "+Ggrc_Tech);
		     				builder.setPositiveButton("Ok",
		     						new DialogInterface.OnClickListener() {
		     							public void onClick(DialogInterface dialog,
		     									int id) {

		     							}
		     						});
		     				builder.show();
		    			} });
				 
				 
				 holder.btnfs.setOnClickListener(new View.OnClickListener() {

		     			@Override
		     			public void onClick(View v) {
		     			} });

			

			return view;

		}

		/**
		 * Rebuilds the shown list from the snapshot: an empty query restores every record,
		 * otherwise a record stays when any of nine fields contains the query, ignoring case in
		 * the default locale. For example "98" keeps records whose mobile, id, survey value or
		 * registration number contains 98. Because the shown list is the fragment's farmerList,
		 * the fragment's list holds this result until the next load clears it.
		 */
		public void filter(String charText) {
			// Lower-cased again so callers other than the search watcher match the same way.
			charText = charText.toLowerCase(Locale.getDefault());
			// Cleared first so the loop below rebuilds the visible list from scratch instead of
			// narrowing what is already shown.
			farmerList.clear();
			if (charText.length() == 0) {
				farmerList.addAll(arraylist);
			} else {
				for (Farmer wp : arraylist) {
					if (wp.getContactName().toLowerCase(Locale.getDefault()).contains(charText)
						    || wp.getVillage().toLowerCase(Locale.getDefault()).contains(charText)
						    || wp.getTaluka().toLowerCase(Locale.getDefault()).contains(charText)
						    || wp.getDistrict().toLowerCase(Locale.getDefault()).contains(charText)
						         || wp.getMobile().toLowerCase(Locale.getDefault()).contains(charText)
						         || wp.getServeyId().toLowerCase(Locale.getDefault()).contains(charText)
						         || wp.getId().toLowerCase(Locale.getDefault()).contains(charText)
						         || wp.getOnlineregnumber().toLowerCase(Locale.getDefault()).contains(charText)
						         || wp.getFarmerName().toLowerCase(Locale.getDefault()).contains(charText)) 
								{
						farmerList.add(wp);
					}
				}
			}
			// Tells the ListView to query getCount again and rebind the visible rows.
			notifyDataSetChanged();
		}
	}
}

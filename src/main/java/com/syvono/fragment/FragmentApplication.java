/*
 * Shows the applications of one distributor as a searchable list with nine status filter buttons.
 * The data is loaded with form POSTs on AsyncTasks, and the JSON replies are parsed into Farmer
 * objects. onCreate reads empDistributorId from the "message" preferences and starts GetAllFarmer,
 * which fills the shared farmerList, counts the rows whose status fields equal 1 and writes those
 * counts into the button captions. A filter button loads from a narrower URL on its first press
 * and reloads the full list on a second press; every load clears farmerList, refills it and
 * installs a new ListViewAdapter over it. Rows open remark and notification dialogs through
 * further tasks, and fetch PDF files into the PIMS folder before viewFile hands them to a viewer.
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
import com.syvono.its.MainActivity;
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
 * The fragment holds all list state in fields that its inner tasks and its adapter read and write
 * directly. The load tasks, the filter buttons and the search box therefore all act on the same
 * farmerList and the same adapter field. Every task's onPostExecute runs on the UI thread, so
 * these fields are only changed there, apart from nameValuePairs, which is built in
 * doInBackground.
 */
@SuppressLint("NewApi")
public class FragmentApplication extends SherlockFragment
{
	RelativeLayout rlCover;
	static ArrayAdapter<String> adapter_sp_cmp1,  adapter_sp_cmp2, adapter_sp_cmp3;
	/**
	 * Form fields for a list request. Each list-loading task assigns a new list here in
	 * doInBackground and then builds its POST body from it, so the field holds whichever request
	 * was built most recently.
	 */
	private List<NameValuePair> nameValuePairs;
	/**
	 * Of these, search is the filter box. Its text is passed to the adapter's filter after every
	 * edit, and every filter button clears it before starting a load.
	 */
	private EditText insha1, insha2,insha3, phone, contectname,totalhac, mob,comp1, comp2, comp3,exparea,search;	
	/**
	 * The status filter buttons. GetAllFarmer writes a count into each caption, and each button
	 * switches between its own filtered list and the full list.
	 */
	private TextView bdate,expdate,email;
	String sel_dist, sel_taluka, sel_village ,sel_cmp1, sel_cmp2, sel_cmp3;
	Button btn_dc,btn_tc,btn_os,btn_fs,btn_ds,btn_gc,btn_wr,btn_wp,btn_di;
	/**
	 * list shows the rows. The load tasks replace adapter on every load, so it stays null until
	 * the first load finishes; the search listener checks for that.
	 */
	ListView list;
	ListViewAdapter adapter;
	/**
	 * The rows on screen. Every load task clears this list and refills it. Each ListViewAdapter
	 * keeps a reference to this same object, so the adapter's filter also rewrites it.
	 */
	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList, searchlist;
	private ArrayList<District> districtList;
	private List<String> districtStringList;
	private Spinner districtSpinner;
	private ArrayAdapter<String> districtAdapter;
	private ArrayList<Taluka> talukaList;
	private List<String> talukaStringList;
	private Spinner talukaSpinner;
	private ArrayAdapter<String> talukaAdapter;
	private ArrayList<Village> villageList;
	private List<String> villageStringList;
	private Spinner villageSpinner;
	private ArrayAdapter<String> villageAdapter;
	private ArrayList<Source> sourceList;
	private List<String> sourceStringList;
	private Spinner sourceSpinner;
	private ArrayAdapter<String> sourceAdapter;
	private Spinner sp_cmp1,sp_cmp2,sp_cmp3;
	private ProgressDialog pdialog;
	/**
	 * empDistributorId comes from the "message" preferences in onCreate. It is the only form field
	 * sent by the list endpoints, and it is an empty string when the key is absent.
	 */
	private String districtId = "", talukaId = "", villageId = "", empId,empInchargeId,empDistributorId;
	private String sourceId = "";
	private String flag;
	/**
	 * The PIMS directory on external storage. onCreate creates it when missing, the downloads
	 * write into it, and resolveInFolder uses it as the root that every download name must stay
	 * inside.
	 */
	File folder;
	private int year_show;
	private int month_show;
	private int day_show;
	static public String date_show;
	static public String date,d;
	private int year;
	private int month;
	private int day;
	static public String sel_date;
	String[] temp_company = {"ABC","DEF","GHI","JKL","MNO"};
	private String url = "";
	/**
	 * Name of the entry the download loops are working on. DownloadFileWorkPdf's catch uses it to
	 * find the file to delete after a failed copy.
	 */
	private String file_name;
	private String jsonStr = "";
	/**
	 * Handoff values for the row dialogs. A row listener sets them just before starting
	 * GetNotification, GetRemarkDocument or GetRemarkTechnical. Each of those tasks copies them
	 * into its params in onPreExecute. That step runs synchronously inside execute on the UI
	 * thread, so it sees the values the listener has just set.
	 */
	String inwardId,FarmID,DocInwardId,TechInwardId;
	/**
	 * Tracks which filter button is active. A first press sets that button's flag true and the
	 * other eight false, so at most one flag is true at a time. Pressing the active button clears
	 * its flag and reloads the full list.
	 */
	Boolean Flagdc=false,Flagtc=false,Flagos=false,Flagfs=false,Flagds=false,Flaggc=false,Flagwr=false,Flagwp=false,Flagdi=false;
	static final int DATE_DIALOG_ID = 999;
	/**
	 * Per-status counts shown in the button captions. Only GetAllFarmer resets and recomputes
	 * them. The filtered tasks leave them untouched, so the captions keep the full-list numbers
	 * while the list shows a subset.
	 */
	int dc_total =0,tc_total=0,os_total=0,fs_total=0,ds_total=0,ggrc_total=0,work_total=0,work_pending_total=0,delete_total=0;
	String[] comp_id,comp_name;
	/**
	 * The "Mobile" preferences. Each parsed row commits its mobileno under the Mob_No key, so
	 * after a load the key holds the number of the last row parsed.
	 */
	SharedPreferences sp_mobno;
	/**
	 * The first name in the file list of the clicked row. The download tasks open only this file
	 * once all entries have been fetched.
	 */
	String FileName;
	Dialog farmDialog;
	/**
	 * Prepares the state that the tasks need and starts the first full load. The lists must exist
	 * before any task runs, because each onPostExecute clears them. The distributor id must be
	 * read first, because the request sends it. With no network only a toast appears and no counts
	 * are written.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MainActivity.setSelected(MainActivity.rlapplication);
		SharedPreferences sharedpreferences = getActivity().getSharedPreferences("message", Context.MODE_PRIVATE);
		// mkdir creates this single directory when it is absent. The downloads and the existence
		// checks in the row buttons all build paths under the same /PIMS location.
		folder = new File(Environment.getExternalStorageDirectory() + "/PIMS");
		if(!folder.exists()){

			folder.mkdir();

		}
		// Both lists start empty. A PDF button replaces the matching list with its row's split
		// file names before starting a download task, so a download loop never sees a null list.
		li_tpa = new ArrayList<String>();
		li_work = new ArrayList<String>();
		sp_mobno = getActivity().getSharedPreferences("Mobile", Context.MODE_PRIVATE);
		// A missing key gives an empty string rather than null, so the later form field and the
		// Log.d calls that print this value always receive a String.
		empId = sharedpreferences.getString("empId", "");
		empInchargeId = sharedpreferences.getString("empInchargeId", "");
		empDistributorId = sharedpreferences.getString("empDistributorId", "");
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
		final Calendar c = Calendar.getInstance();
		year_show = c.get(Calendar.YEAR);
		month_show = c.get(Calendar.MONTH);
		day_show = c.get(Calendar.DAY_OF_MONTH);
		// Older releases use plain execute, where executeOnExecutor may not exist. Newer ones run
		// the task on THREAD_POOL_EXECUTOR, so it does not wait behind other tasks queued on the
		// default serial executor.
		if (Utility.isNetworkAvailable(getActivity()))
		{
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
			{
				GetAllFarmer getAllFarmer = new GetAllFarmer(); getAllFarmer.execute();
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
	/**
	 * Inflates farmerstatusho and binds the nine filter buttons, the list and the search box, then
	 * attaches their listeners. No load starts here. The list fills when the onPostExecute of a
	 * task started in onCreate or by a button sets the adapter.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.farmerstatusho, container, false);
		btn_dc=(Button) v.findViewById(R.id.buttondc);
		btn_tc=(Button) v.findViewById(R.id.buttontc);
		btn_os=(Button) v.findViewById(R.id.buttonos);
		btn_fs=(Button) v.findViewById(R.id.buttonfs);
		btn_ds=(Button) v.findViewById(R.id.buttonduplicate);
		btn_gc=(Button) v.findViewById(R.id.buttonggrc);
		btn_wr=(Button) v.findViewById(R.id.buttonworkorder);
		btn_wp=(Button) v.findViewById(R.id.buttonworkpending);
		btn_di=(Button) v.findViewById(R.id.buttondeleteinquiry);
		list=(ListView) v.findViewById(R.id.listview);
		search = (EditText) v.findViewById(R.id.edSearch);	
		final Calendar c = Calendar.getInstance();
		year_show = c.get(Calendar.YEAR);
		month_show = c.get(Calendar.MONTH);
		day_show = c.get(Calendar.DAY_OF_MONTH);
		// Runs the filter after each edit. The text is lower-cased here and again inside filter,
		// so mixed-case input matches the same rows either way. The null check covers typing
		// before any load has produced an adapter.
		search.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable arg0)
			{
				String text = search.getText().toString().toLowerCase(Locale.getDefault());
				if (adapter != null)
				{
					adapter.filter(text);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}		
		});
		// Document-check filter. A first press shows only the rows from
		// URL_GGRC_FARMER_DISTRIBUTOR_DOCUMENT. A second press returns to the full list and
		// recounts every status.
		btn_dc.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) 
			{
				// Emptying the box fires afterTextChanged. The current adapter's filter then
				// refills farmerList from its snapshot before the new load clears it, and the next
				// list starts with no search applied.
				search.setText("");
				// A second press on the active button. It clears only this flag, gives the button
				// a fixed background and white text, and starts GetAllFarmer, which reloads every
				// row and rewrites all nine captions.
				if(Flagdc)
				{
					Flagdc=false;
					btn_dc.setTextColor(Color.WHITE);
					btn_dc.setBackgroundColor(Color.parseColor("#009dde"));

					//all
					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmer getAllFarmer = new GetAllFarmer(); getAllFarmer.execute();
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
				else
				{
					// A first press. For example, with Flagtc true, pressing here makes Flagdc
					// true and Flagtc false. This button turns flat_green with black text, the
					// other eight go back to R.color.button with white text, and GetAllFarmerDC
					// loads the subset.
					Flagdc=true;Flagtc=false;Flagos=false;Flagfs=false;
					Flagds=false;Flaggc=false;Flagwr=false;Flagwp=false;Flagdi=false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_dc.setTextColor(Color.BLACK);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.WHITE);

					btn_dc.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
					btn_tc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources().getColor(R.color.button));

					// Same API-level split as in onCreate. Without a network the button still
					// shows as active, but farmerList keeps the rows restored by the search reset
					// above.
					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmerDC getAllFarmerdc = new GetAllFarmerDC(); getAllFarmerdc.execute();
						}
						else
						{
							GetAllFarmerDC getAllFarmerdc = new GetAllFarmerDC();
							getAllFarmerdc.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
						}
					}
					else
					{
						Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Technical-check filter, with the same toggle as the document-check button. The subset
		// comes from GetAllFarmerTC and URL_GGRC_FARMER_DISTRIBUTOR_TECHNICAL.
		btn_tc.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) 
			{
				search.setText("");
				if(Flagtc)
				{
					Flagtc=false;
					btn_tc.setTextColor(Color.WHITE);
					btn_tc.setBackgroundColor(Color.parseColor("#009dde"));

					//all
					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmer getAllFarmer = new GetAllFarmer(); getAllFarmer.execute();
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
				else
				{
					// Makes technical check the only active filter. The eight other flags are
					// cleared and the eight other buttons are repainted, so an earlier highlight
					// from any button is removed before the new list arrives.
					Flagtc=true;Flagdc=false;Flagos=false;Flagfs=false;
					Flagds=false;Flaggc=false;Flagwr=false;Flagwp=false;Flagdi=false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.WHITE);

					btn_tc.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources().getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmerTC getAllFarmertc = new GetAllFarmerTC(); getAllFarmertc.execute();
						}
						else
						{
							GetAllFarmerTC getAllFarmertc = new GetAllFarmerTC();
							getAllFarmertc.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
						}
					}
					else
					{
						Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Online-submission filter. A first press loads GetAllFarmerOS from
		// URL_GGRC_FARMER_DISTRIBUTOR_ONLINE; a second press on the active button reloads
		// everything through GetAllFarmer.
		btn_os.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				search.setText("");
				if(Flagos)
				{
					Flagos=false;
					btn_os.setTextColor(Color.WHITE);
					btn_os.setBackgroundColor(Color.parseColor("#009dde"));

					//all
					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmer getAllFarmer = new GetAllFarmer(); getAllFarmer.execute();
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
				}else
				{
					// Activates the online-submission filter. The flag assignments and the colour
					// changes must cover all nine buttons, or an earlier active button would keep
					// its highlight and its true flag.
					Flagos=true;Flagdc=false;Flagtc=false;Flagfs=false;
					Flagds=false;Flaggc=false;Flagwr=false;Flagwp=false;Flagdi=false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.WHITE);

					btn_os.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources().getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmerOS getAllFarmeros = new GetAllFarmerOS(); getAllFarmeros.execute();
						}
						else
						{
							GetAllFarmerOS getAllFarmeros = new GetAllFarmerOS();
							getAllFarmeros.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
						}
					}
					else
					{
						Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Fresh-submission filter, using GetAllFarmerFS and URL_GGRC_FARMER_DISTRIBUTOR_FRESH in
		// the same toggle pattern.
		btn_fs.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) 
			{
				search.setText("");
				if(Flagfs)
				{
					Flagfs=false;
					btn_fs.setTextColor(Color.WHITE);
					btn_fs.setBackgroundColor(Color.parseColor("#009dde"));

					//all
					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmer getAllFarmer = new GetAllFarmer(); getAllFarmer.execute();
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
				else
				{
					// Activates the fresh-submission filter and clears the other eight flags. A
					// later press on any other button then takes that button's first-press branch.
					Flagfs=true;Flagos=false;Flagdc=false;Flagtc=false;
					Flagds=false;Flaggc=false;Flagwr=false;Flagwp=false;Flagdi=false;

					btn_ds.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_fs.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_fs.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources().getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmerFS getAllFarmerfs = new GetAllFarmerFS(); getAllFarmerfs.execute();
						}
						else
						{
							GetAllFarmerFS getAllFarmerfs = new GetAllFarmerFS();
							getAllFarmerfs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
						}
					}
					else
					{
						Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Duplicate-submission filter, using GetAllFarmerDS and
		// URL_GGRC_FARMER_DISTRIBUTOR_DUPLICATE.
		btn_ds.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) 
			{
				search.setText("");
				if(Flagds)
				{
					Flagds=false;
					btn_ds.setTextColor(Color.WHITE);
					btn_ds.setBackgroundColor(Color.parseColor("#009dde"));

					//all
					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmer getAllFarmer = new GetAllFarmer(); getAllFarmer.execute();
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
				else
				{
					// Activates the duplicate-submission filter. Its own text turns black and the
					// eight others turn white, matching the other activation branches.
					Flagds=true;Flagos=false;Flagdc=false;Flagtc=false;
					Flagfs=false;Flaggc=false;Flagwr=false;Flagwp=false;Flagdi=false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_ds.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources().getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmerDS getAllFarmerds = new GetAllFarmerDS(); getAllFarmerds.execute();
						}
						else
						{
							GetAllFarmerDS getAllFarmerds = new GetAllFarmerDS();
							getAllFarmerds.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
						}
					}
					else
					{
						Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Query filter behind the btn_gc caption, using GetAllFarmerGC and
		// URL_GGRC_FARMER_DISTRIBUTOR_GGRC.
		btn_gc.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) 
			{
				search.setText("");
				if(Flaggc)
				{
					Flaggc=false;
					btn_gc.setTextColor(Color.WHITE);
					btn_gc.setBackgroundColor(Color.parseColor("#009dde"));

					//all
					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmer getAllFarmer = new GetAllFarmer(); getAllFarmer.execute();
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
				else
				{
					// Activates the query filter, clearing the other flags so that only this
					// button is highlighted flat_green.
					Flaggc=true;Flagos=false;Flagdc=false;Flagtc=false;
					Flagfs=false;Flagds=false;Flagwr=false;Flagwp=false;Flagdi=false;

					btn_fs.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.BLACK);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_gc.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources().getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmerGC getAllFarmergc = new GetAllFarmerGC(); getAllFarmergc.execute();
						}
						else
						{
							GetAllFarmerGC getAllFarmergc = new GetAllFarmerGC();
							getAllFarmergc.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
						}
					}
					else
					{
						Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Work-order filter. GetAllFarmerWR posts only distributorid to
		// URL_GGRC_FARMER_DISTRIBUTOR_WORK_ORDER.
		btn_wr.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) 
			{
				search.setText("");
				if(Flagwr)
				{
					Flagwr=false;
					btn_wr.setTextColor(Color.WHITE);
					btn_wr.setBackgroundColor(Color.parseColor("#009dde"));

					//all
					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmer getAllFarmer = new GetAllFarmer(); getAllFarmer.execute();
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
				else
				{
					// Activates the work-order filter. The work-pending button shares the same
					// URL, so the two differ only in the extra status field that GetAllFarmerWP
					// sends.
					Flagwr=true;Flagos=false;Flagdc=false;Flagtc=false;
					Flagfs=false;Flaggc=false;Flagds=false;Flagwp=false;Flagdi=false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.BLACK);
					btn_wp.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_wr.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources().getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmerWR getAllFarmerwr = new GetAllFarmerWR(); getAllFarmerwr.execute();
						}
						else
						{
							GetAllFarmerWR getAllFarmerwr = new GetAllFarmerWR();
							getAllFarmerwr.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
						}
					}
					else
					{
						Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Work-pending filter. GetAllFarmerWP posts to the work-order URL with status=pending
		// added to the form fields.
		btn_wp.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) 
			{
				search.setText("");
				if(Flagwp)
				{
					Flagwp=false;
					btn_wp.setTextColor(Color.WHITE);
					btn_wp.setBackgroundColor(Color.parseColor("#009dde"));

					//all
					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmer getAllFarmer = new GetAllFarmer(); getAllFarmer.execute();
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
				else
				{
					// Activates the work-pending filter, clearing the work-order flag along with
					// the seven others, so the two work buttons are never active together.
					Flagwp=true;Flagwr=false;Flagdi=false;Flagos=false;
					Flagdc=false;Flagtc=false;Flagfs=false;Flaggc=false;Flagds=false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_wp.setTextColor(Color.BLACK);
					btn_wr.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.WHITE);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_wp.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_di.setBackgroundColor(getActivity().getResources().getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmerWP getAllFarmerwp = new GetAllFarmerWP(); getAllFarmerwp.execute();
						}
						else
						{
							GetAllFarmerWP getAllFarmerwp = new GetAllFarmerWP();
							getAllFarmerwp.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
						}
					}
					else
					{
						Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Delete-inquiry filter, using GetAllFarmerDI and
		// URL_GGRC_FARMER_DISTRIBUTOR_DELETE_INQUIRY.
		btn_di.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) 
			{
				search.setText("");
				if(Flagdi)
				{
					Flagdi=false;
					btn_di.setTextColor(Color.WHITE);
					btn_di.setBackgroundColor(Color.parseColor("#009dde"));

					//all
					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmer getAllFarmer = new GetAllFarmer(); getAllFarmer.execute();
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
				else
				{
					// Activates the delete-inquiry filter. The nine flag assignments are spread
					// over three lines here, but they cover the same set as in the other branches.
					Flagdi=true;Flagos=false;Flagdc=false;Flagtc=false;
					Flagfs=false;Flaggc=false;Flagds=false;Flagwp=false;
					Flagwr=false;

					btn_fs.setTextColor(Color.WHITE);
					btn_gc.setTextColor(Color.WHITE);
					btn_ds.setTextColor(Color.WHITE);
					btn_di.setTextColor(Color.BLACK);
					btn_wp.setTextColor(Color.WHITE);
					btn_wr.setTextColor(Color.WHITE);
					btn_dc.setTextColor(Color.WHITE);
					btn_tc.setTextColor(Color.WHITE);
					btn_os.setTextColor(Color.WHITE);

					btn_di.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
					btn_dc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_tc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_os.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_fs.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_gc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_ds.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wp.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
					btn_wr.setBackgroundColor(getActivity().getResources().getColor(R.color.button));

					if (Utility.isNetworkAvailable(getActivity()))
					{
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							GetAllFarmerDI getAllFarmerdi = new GetAllFarmerDI(); getAllFarmerdi.execute();
						}
						else
						{
							GetAllFarmerDI getAllFarmerdi = new GetAllFarmerDI();
							getAllFarmerdi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
						}
					}
					else
					{
						Toast.makeText(getActivity(), "There is No Network..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		return v;
	}
	/**
	 * Returns true whenever getActiveNetworkInfo gives any entry and false when it gives null.
	 * Only the PDF buttons use it; the list loads call Utility.isNetworkAvailable.
	 */
	private boolean isNetworkAvailable() {
		// Using ConnectivityManager to check for Network Connection
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null) {
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * Loads every application of the distributor and recomputes the nine status counts.
	 * doInBackground returns null and keeps the reply in textResult, and onPostExecute reads that
	 * field after the framework switches back to the UI thread.
	 */
	class GetAllFarmer extends AsyncTask<String, Void, String>
	{
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
			// Counts are zeroed before the request, so each full load starts from zero. A failed
			// load therefore shows (0) on every caption.
			dc_total =0;tc_total=0;os_total=0;fs_total=0;ds_total=0;ggrc_total=0;
			work_total=0;work_pending_total=0;delete_total=0;
		}
		@Override
		protected String doInBackground(String... params) 
		{
			// Posts distributorid as a URL-encoded form field and keeps the body as text.
			// BasicResponseHandler throws for a status of 300 or above; the catches then leave
			// textResult empty, and onPostExecute shows the Error.. toast.
			HttpClient httpclient = new DefaultHttpClient();
			try
			{
				HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);
			}
			catch (ClientProtocolException e)
			{
				Log.e("GetAllFarmer", "Farmer list load failed", e);
			}
			catch (IOException e)
			{
				Log.e("GetAllFarmer", "Farmer list load failed", e);
			}
			catch (Exception e)
			{
				Log.e("GetAllFarmer", "Farmer list load failed", e);
			}
			finally
			{
				// The client is created per task, so shutting down its connection manager here
				// releases its connections after success and after any of the caught failures.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) 
		{
			// Stops if the fragment was detached while the request ran, because the toasts, the
			// adapter and getResources all need an Activity.
			if (getActivity() == null) {
				return;
			}
			// Clearing before parsing means a failed or unparsable reply leaves an empty list
			// instead of the previous rows.
			farmerList.clear();
			farmerStringList.clear();
			// A substring test on the raw text picks the branch. For example, a body beginning
			// {"success" is parsed, one beginning {"fail" shows No Farmer Available..., and an
			// empty textResult after a network error matches neither and shows Error..
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					String textResult2 = textResult;
					JSONObject json = new JSONObject(textResult2);
					// The reply nests rows two levels deep. success is an array of groups, and
					// each group's emp array holds the farmer objects, so the loops flatten every
					// group into one list.
					JSONArray  semValue  = json.getJSONArray("success");
					if(semValue!=null)
					{
						for(int i = 0; i < semValue.length(); i++)
						{
							JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
							for(int j=0;j<jarray.length();j++){

								// getString throws JSONException for any missing key, and that
								// ends the whole parse in the catch. Rows added before the failing
								// one stay in farmerList and are still shown.
								JSONObject jobject = jarray.getJSONObject(j);
								Farmer farmer = new Farmer();
								// The fname value becomes the Farmer id. Rows show it as the
								// inward number and send it as inward_no for notifications and
								// remarks.
								farmer.setId(jobject.getString("fname").toString());
								farmer.setEmpId(jobject.getString("empid").toString());
								farmer.setFarmerId(jobject.getString("farmid").toString());
								farmer.setFarmerName(jobject.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid").toString());
								farmer.setDesignId(jobject.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid").toString());
								farmer.setHoId(jobject.getString("headid").toString());
								farmer.setTpaId(jobject.getString("tpaid").toString());
								farmer.setContactName(jobject.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno").toString());
								farmer.setDistrictId(jobject.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid").toString());
								farmer.setVillageId(jobject.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area").toString());
								farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district").toString());
								farmer.setTaluka(jobject.getString("taluka").toString());
								farmer.setVillage(jobject.getString("village").toString());
								farmer.setOdrderfile(jobject.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile").toString());
								farmer.setAdvanceorder(jobject.getString("advance_order").toString());
								farmer.setDocumentcheck(jobject.getString("document_check").toString());
								farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
								farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
								farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
								farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
								// Only this full-list task copies work_order_pending and
								// delete_status into Farmer. The filtered tasks copy the remaining
								// fields but not these two.
								farmer.setWorkpending_status(jobject.getString("work_order_pending").toString());  
								farmer.setDelete_status(jobject.getString("delete_status").toString()); 
								farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
								searchlist.add(jobject.getString("mobileno").toString());
								searchlist.add(jobject.getString("village").toString());
								searchlist.add(jobject.getString("taluka").toString());
								searchlist.add(jobject.getString("contactname").toString());
								farmerList.add(farmer);
								Log.d("Work order pending", jobject.getString("delete_status").toString());
								// The preference is written and committed once per row, so a list
								// of 50 rows makes 50 synchronous commits, and only the last row's
								// mobile number remains.
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", jobject.getString("mobileno").toString());
								ed.commit();
								// String.matches tests the whole string against the pattern, so
								// only an exact 1 is counted. For example, document_check values
								// 1, 2 and 0 over three rows give dc_total 1. The else branches
								// add zero and change nothing.
								if(jobject.getString("document_check").toString().matches("1")){
									dc_total++;
								}
								else
								{
									dc_total=dc_total + 0;
								}
								if(jobject.getString("technical_check").toString().matches("1")){
									tc_total++;
								}
								else
								{
									tc_total=tc_total + 0;
								}
								if(jobject.getString("online_submission").toString().matches("1")){
									os_total++;
								}
								else
								{
									os_total=os_total + 0;
								}
								if(jobject.getString("fresh_submission").toString().matches("1")){
									fs_total++;
								}
								else
								{
									fs_total=fs_total + 0;
								}
								if(jobject.getString("duplicate_submission").toString().matches("1")){
									ds_total++;
								}
								else
								{
									ds_total=ds_total + 0;
								}
								if(jobject.getString("GGRC_Query").toString().matches("1")){
									ggrc_total++;
								}
								else
								{
									ggrc_total=ggrc_total + 0;
								}
								if(jobject.getString("work_order_receive").toString().matches("1")){
									work_total++;
								}
								else
								{
									work_total=work_total + 0;
								}
								// Work order Pending
								if(jobject.getString("work_order_pending").toString().matches("1")){
									work_pending_total++;
								}
								else
								{
									work_pending_total=work_pending_total + 0;
								}
								// delete_status equal to 1 adds to the count shown on btn_di.
								if(jobject.getString("delete_status").toString().matches("1")){
									delete_total++;
								}
								else
								{
									delete_total=delete_total + 0;
								}
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();	
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			// Captions are written on every path, including errors. For example, dc_total 3 gives
			// (3), Document and Check on three lines.
			btn_dc.setText("("+ String.valueOf(dc_total) + ")" + "\n" + "Document" + "\n" +"Check");
			btn_tc.setText("("+ String.valueOf(tc_total) + ")" + "\n" + "Technical" + "\n" +"Check");
			btn_os.setText("("+ String.valueOf(os_total) + ")" + "\n" + "Online" + "\n" +"Submission");
			btn_fs.setText("("+ String.valueOf(fs_total) + ")" + "\n" + "Fresh" + "\n" +"Submission");
			btn_ds.setText("("+ String.valueOf(ds_total) + ")" + "\n" + "Duplicate" + "\n" +"Submission");
			btn_gc.setText("("+ String.valueOf(ggrc_total) + ")" + "\n" + "GGRC" + "\n" +"Query");
			btn_wr.setText("("+ String.valueOf(work_total) + ")" + "\n" + "Work" + "\n" +"Receive");
			btn_wp.setText("("+ String.valueOf(work_pending_total) + ")" + "\n" + "Work" + "\n" +"Pending");
			btn_di.setText("("+ String.valueOf(delete_total) + ")"  + "\n" + "Delete" + "\n" +"Inquiry");
			// The new adapter copies farmerList when it is built, and the search box restores from
			// that copy. Building it only after parsing is what puts the fresh rows into the
			// snapshot.
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}
	/**
	 * Fetches the document-check subset with the same request and parsing as GetAllFarmer, but
	 * from URL_GGRC_FARMER_DISTRIBUTOR_DOCUMENT. It neither resets nor updates the counters, so
	 * the captions still show the last full-list totals.
	 */
	class GetAllFarmerDC extends AsyncTask<String, Void, String>
	{
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(getActivity());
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
				// Posts the same single distributorid field as the full load. The server URL alone
				// decides which rows come back.
				HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_DOCUMENT);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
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
			farmerList.clear();
			farmerStringList.clear();
			// The same branch rule as the full load: a success object is parsed, a fail object
			// gives the empty message, and anything else gives Error..
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray  semValue  = json.getJSONArray("success");
					if(semValue!=null)
					{

						for(int i = 0; i < semValue.length(); i++)
						{
							// Rows are flattened from each success group's emp array into
							// farmerList in reply order, and the adapter shows them in that order.
							JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
							for(int j=0;j<jarray.length();j++){

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();
								farmer.setId(jobject.getString("fname").toString());
								farmer.setEmpId(jobject.getString("empid").toString());
								farmer.setFarmerId(jobject.getString("farmid").toString());
								farmer.setFarmerName(jobject.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid").toString());
								farmer.setDesignId(jobject.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid").toString());
								farmer.setHoId(jobject.getString("headid").toString());
								farmer.setTpaId(jobject.getString("tpaid").toString());
								farmer.setContactName(jobject.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno").toString());
								farmer.setDistrictId(jobject.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid").toString());
								farmer.setVillageId(jobject.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area").toString());
								farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district").toString());
								farmer.setTaluka(jobject.getString("taluka").toString());
								farmer.setVillage(jobject.getString("village").toString());
								farmer.setOdrderfile(jobject.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile").toString());
								farmer.setAdvanceorder(jobject.getString("advance_order").toString());
								farmer.setDocumentcheck(jobject.getString("document_check").toString());
								farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
								farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
								farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
								farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
								searchlist.add(jobject.getString("mobileno").toString());
								searchlist.add(jobject.getString("village").toString());
								searchlist.add(jobject.getString("taluka").toString());
								searchlist.add(jobject.getString("contactname").toString());
								farmerList.add(farmer);
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", jobject.getString("mobileno").toString());
								ed.commit();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();	
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			// Replaces the adapter even when parsing failed, so the list shows whatever rows were
			// parsed, or none.
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);

			dialog.dismiss();
		}
	}
	/**
	 * Fetches the technical-check subset from URL_GGRC_FARMER_DISTRIBUTOR_TECHNICAL, with the same
	 * fields and flow as GetAllFarmerDC and no change to the counters.
	 */
	class GetAllFarmerTC extends AsyncTask<String, Void, String>
	{
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(getActivity());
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
				HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_TECHNICAL);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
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
			farmerList.clear();
			farmerStringList.clear();
			// Each task has its own textResult, which starts empty. A failed request therefore
			// always falls through to the Error.. branch rather than reusing an earlier reply.
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray  semValue  = json.getJSONArray("success");
					if(semValue!=null)
					{

						for(int i = 0; i < semValue.length(); i++)
						{
							JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
							for(int j=0;j<jarray.length();j++){

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();
								farmer.setId(jobject.getString("fname").toString());
								farmer.setEmpId(jobject.getString("empid").toString());
								farmer.setFarmerId(jobject.getString("farmid").toString());
								farmer.setFarmerName(jobject.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid").toString());
								farmer.setDesignId(jobject.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid").toString());
								farmer.setHoId(jobject.getString("headid").toString());
								farmer.setTpaId(jobject.getString("tpaid").toString());
								farmer.setContactName(jobject.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno").toString());
								farmer.setDistrictId(jobject.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid").toString());
								farmer.setVillageId(jobject.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area").toString());
								farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district").toString());
								farmer.setTaluka(jobject.getString("taluka").toString());
								farmer.setVillage(jobject.getString("village").toString());
								farmer.setOdrderfile(jobject.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile").toString());
								farmer.setAdvanceorder(jobject.getString("advance_order").toString());
								farmer.setDocumentcheck(jobject.getString("document_check").toString());
								farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
								farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
								farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
								farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
								searchlist.add(jobject.getString("mobileno").toString());
								searchlist.add(jobject.getString("village").toString());
								searchlist.add(jobject.getString("taluka").toString());
								searchlist.add(jobject.getString("contactname").toString());
								farmerList.add(farmer);
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", jobject.getString("mobileno").toString());
								ed.commit();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();	
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}
	/**
	 * Fetches the online-submission subset from URL_GGRC_FARMER_DISTRIBUTOR_ONLINE and shows it
	 * without touching the counters.
	 */
	class GetAllFarmerOS extends AsyncTask<String, Void, String>
	{
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(getActivity());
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
				HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_ONLINE);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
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
			farmerList.clear();
			farmerStringList.clear();
			// A reply with success parses into rows. If a success array holds no groups, or only
			// groups with empty emp arrays, the list stays empty without a toast.
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray  semValue  = json.getJSONArray("success");
					if(semValue!=null)
					{

						for(int i = 0; i < semValue.length(); i++)
						{
							JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
							for(int j=0;j<jarray.length();j++){

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();
								farmer.setId(jobject.getString("fname").toString());
								farmer.setEmpId(jobject.getString("empid").toString());
								farmer.setFarmerId(jobject.getString("farmid").toString());
								farmer.setFarmerName(jobject.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid").toString());
								farmer.setDesignId(jobject.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid").toString());
								farmer.setHoId(jobject.getString("headid").toString());
								farmer.setTpaId(jobject.getString("tpaid").toString());
								farmer.setContactName(jobject.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno").toString());
								farmer.setDistrictId(jobject.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid").toString());
								farmer.setVillageId(jobject.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area").toString());
								farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district").toString());
								farmer.setTaluka(jobject.getString("taluka").toString());
								farmer.setVillage(jobject.getString("village").toString());
								farmer.setOdrderfile(jobject.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile").toString());
								farmer.setAdvanceorder(jobject.getString("advance_order").toString());
								farmer.setDocumentcheck(jobject.getString("document_check").toString());
								farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
								farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
								farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
								farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
								searchlist.add(jobject.getString("mobileno").toString());
								searchlist.add(jobject.getString("village").toString());
								searchlist.add(jobject.getString("taluka").toString());
								searchlist.add(jobject.getString("contactname").toString());
								farmerList.add(farmer);
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", jobject.getString("mobileno").toString());
								ed.commit();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();	
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}
	/**
	 * Fetches the fresh-submission subset from URL_GGRC_FARMER_DISTRIBUTOR_FRESH, with the same
	 * parsing and display as the other subset tasks.
	 */
	class GetAllFarmerFS extends AsyncTask<String, Void, String>
	{
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(getActivity());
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
				HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_FRESH);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) 
		{
			// A detached fragment skips all UI work, as in the other tasks.
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray  semValue  = json.getJSONArray("success");
					if(semValue!=null)
					{

						for(int i = 0; i < semValue.length(); i++)
						{
							JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
							for(int j=0;j<jarray.length();j++){

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();
								farmer.setId(jobject.getString("fname").toString());
								farmer.setEmpId(jobject.getString("empid").toString());
								farmer.setFarmerId(jobject.getString("farmid").toString());
								farmer.setFarmerName(jobject.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid").toString());
								farmer.setDesignId(jobject.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid").toString());
								farmer.setHoId(jobject.getString("headid").toString());
								farmer.setTpaId(jobject.getString("tpaid").toString());
								farmer.setContactName(jobject.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno").toString());
								farmer.setDistrictId(jobject.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid").toString());
								farmer.setVillageId(jobject.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area").toString());
								farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district").toString());
								farmer.setTaluka(jobject.getString("taluka").toString());
								farmer.setVillage(jobject.getString("village").toString());
								farmer.setOdrderfile(jobject.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile").toString());
								farmer.setAdvanceorder(jobject.getString("advance_order").toString());
								farmer.setDocumentcheck(jobject.getString("document_check").toString());
								farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
								farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
								farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
								farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
								searchlist.add(jobject.getString("mobileno").toString());
								searchlist.add(jobject.getString("village").toString());
								searchlist.add(jobject.getString("taluka").toString());
								searchlist.add(jobject.getString("contactname").toString());
								farmerList.add(farmer);
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", jobject.getString("mobileno").toString());
								ed.commit();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();	
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}
	/**
	 * Fetches the duplicate-submission subset from URL_GGRC_FARMER_DISTRIBUTOR_DUPLICATE. Its rows
	 * still carry duplicate_submission_remark, which the row's duplicate button shows.
	 */
	class GetAllFarmerDS extends AsyncTask<String, Void, String>
	{
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(getActivity());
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
				HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_DUPLICATE);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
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
			farmerList.clear();
			farmerStringList.clear();
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray  semValue  = json.getJSONArray("success");
					if(semValue!=null)
					{

						for(int i = 0; i < semValue.length(); i++)
						{
							JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
							for(int j=0;j<jarray.length();j++){

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();
								farmer.setId(jobject.getString("fname").toString());
								farmer.setEmpId(jobject.getString("empid").toString());
								farmer.setFarmerId(jobject.getString("farmid").toString());
								farmer.setFarmerName(jobject.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid").toString());
								farmer.setDesignId(jobject.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid").toString());
								farmer.setHoId(jobject.getString("headid").toString());
								farmer.setTpaId(jobject.getString("tpaid").toString());
								farmer.setContactName(jobject.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno").toString());
								farmer.setDistrictId(jobject.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid").toString());
								farmer.setVillageId(jobject.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area").toString());
								farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district").toString());
								farmer.setTaluka(jobject.getString("taluka").toString());
								farmer.setVillage(jobject.getString("village").toString());
								farmer.setOdrderfile(jobject.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile").toString());
								farmer.setAdvanceorder(jobject.getString("advance_order").toString());
								farmer.setDocumentcheck(jobject.getString("document_check").toString());
								farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
								farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
								farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
								farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
								searchlist.add(jobject.getString("mobileno").toString());
								searchlist.add(jobject.getString("village").toString());
								searchlist.add(jobject.getString("taluka").toString());
								searchlist.add(jobject.getString("contactname").toString());
								farmerList.add(farmer);
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", jobject.getString("mobileno").toString());
								ed.commit();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();	
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}
	/**
	 * Fetches the subset behind btn_gc from URL_GGRC_FARMER_DISTRIBUTOR_GGRC. Its rows keep
	 * Document_ggrc_query and Technical_ggrc_query, which the row's query button shows together.
	 */
	class GetAllFarmerGC extends AsyncTask<String, Void, String>
	{
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(getActivity());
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
				HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_GGRC);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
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
			farmerList.clear();
			farmerStringList.clear();
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray  semValue  = json.getJSONArray("success");
					if(semValue!=null)
					{

						for(int i = 0; i < semValue.length(); i++)
						{
							JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
							for(int j=0;j<jarray.length();j++){

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();
								farmer.setId(jobject.getString("fname").toString());
								farmer.setEmpId(jobject.getString("empid").toString());
								farmer.setFarmerId(jobject.getString("farmid").toString());
								farmer.setFarmerName(jobject.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid").toString());
								farmer.setDesignId(jobject.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid").toString());
								farmer.setHoId(jobject.getString("headid").toString());
								farmer.setTpaId(jobject.getString("tpaid").toString());
								farmer.setContactName(jobject.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno").toString());
								farmer.setDistrictId(jobject.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid").toString());
								farmer.setVillageId(jobject.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area").toString());
								farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district").toString());
								farmer.setTaluka(jobject.getString("taluka").toString());
								farmer.setVillage(jobject.getString("village").toString());
								farmer.setOdrderfile(jobject.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile").toString());
								farmer.setAdvanceorder(jobject.getString("advance_order").toString());
								farmer.setDocumentcheck(jobject.getString("document_check").toString());
								farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
								farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
								farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
								farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
								searchlist.add(jobject.getString("mobileno").toString());
								searchlist.add(jobject.getString("village").toString());
								searchlist.add(jobject.getString("taluka").toString());
								searchlist.add(jobject.getString("contactname").toString());
								farmerList.add(farmer);
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", jobject.getString("mobileno").toString());
								ed.commit();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();	
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}
	/**
	 * Fetches work-order rows from URL_GGRC_FARMER_DISTRIBUTOR_WORK_ORDER with only distributorid
	 * in the form.
	 */
	class GetAllFarmerWR extends AsyncTask<String, Void, String>
	{
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(getActivity());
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
				nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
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
			farmerList.clear();
			farmerStringList.clear();
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray  semValue  = json.getJSONArray("success");
					if(semValue!=null)
					{

						for(int i = 0; i < semValue.length(); i++)
						{
							JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
							for(int j=0;j<jarray.length();j++){

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();
								farmer.setId(jobject.getString("fname").toString());
								farmer.setEmpId(jobject.getString("empid").toString());
								farmer.setFarmerId(jobject.getString("farmid").toString());
								farmer.setFarmerName(jobject.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid").toString());
								farmer.setDesignId(jobject.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid").toString());
								farmer.setHoId(jobject.getString("headid").toString());
								farmer.setTpaId(jobject.getString("tpaid").toString());
								farmer.setContactName(jobject.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno").toString());
								farmer.setDistrictId(jobject.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid").toString());
								farmer.setVillageId(jobject.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area").toString());
								farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district").toString());
								farmer.setTaluka(jobject.getString("taluka").toString());
								farmer.setVillage(jobject.getString("village").toString());
								farmer.setOdrderfile(jobject.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile").toString());
								farmer.setAdvanceorder(jobject.getString("advance_order").toString());
								farmer.setDocumentcheck(jobject.getString("document_check").toString());
								farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
								farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
								farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
								farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
								searchlist.add(jobject.getString("mobileno").toString());
								searchlist.add(jobject.getString("village").toString());
								searchlist.add(jobject.getString("taluka").toString());
								searchlist.add(jobject.getString("contactname").toString());
								farmerList.add(farmer);
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", jobject.getString("mobileno").toString());
								ed.commit();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();	
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}
	/**
	 * Fetches from the same work-order URL as GetAllFarmerWR. The extra status=pending field is
	 * the only difference in the request.
	 */
	class GetAllFarmerWP extends AsyncTask<String, Void, String>
	{
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(getActivity());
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
				nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));				
				// The second form field. This is the only list request that sends more than
				// distributorid.
				nameValuePairs.add(new BasicNameValuePair("status","pending"));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				Log.d("distributorid", empDistributorId);
				Log.d("status", "pending");
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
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
			farmerList.clear();
			farmerStringList.clear();
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray  semValue  = json.getJSONArray("success");
					if(semValue!=null)
					{

						for(int i = 0; i < semValue.length(); i++)
						{
							JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
							for(int j=0;j<jarray.length();j++){

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();
								farmer.setId(jobject.getString("fname").toString());
								farmer.setEmpId(jobject.getString("empid").toString());
								farmer.setFarmerId(jobject.getString("farmid").toString());
								farmer.setFarmerName(jobject.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid").toString());
								farmer.setDesignId(jobject.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid").toString());
								farmer.setHoId(jobject.getString("headid").toString());
								farmer.setTpaId(jobject.getString("tpaid").toString());
								farmer.setContactName(jobject.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno").toString());
								farmer.setDistrictId(jobject.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid").toString());
								farmer.setVillageId(jobject.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area").toString());
								farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district").toString());
								farmer.setTaluka(jobject.getString("taluka").toString());
								farmer.setVillage(jobject.getString("village").toString());
								farmer.setOdrderfile(jobject.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile").toString());
								farmer.setAdvanceorder(jobject.getString("advance_order").toString());
								farmer.setDocumentcheck(jobject.getString("document_check").toString());
								farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
								farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
								farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
								farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
								searchlist.add(jobject.getString("mobileno").toString());
								searchlist.add(jobject.getString("village").toString());
								searchlist.add(jobject.getString("taluka").toString());
								searchlist.add(jobject.getString("contactname").toString());
								farmerList.add(farmer);
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", jobject.getString("mobileno").toString());
								ed.commit();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();	
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}
	/**
	 * Fetches the delete-inquiry subset from URL_GGRC_FARMER_DISTRIBUTOR_DELETE_INQUIRY, with the
	 * same parsing as the other subset tasks.
	 */
	class GetAllFarmerDI extends AsyncTask<String, Void, String>
	{
		String textResult = "";
		private ProgressDialog dialog = null;
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(getActivity());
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
				HttpPost httppost = new HttpPost(Constants.URL_GGRC_FARMER_DISTRIBUTOR_DELETE_INQUIRY);
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("distributorid",empDistributorId));				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				Log.d("distributor Id", empDistributorId);
				HttpResponse response = httpclient.execute(httppost);
				ResponseHandler<String> handler = new BasicResponseHandler();
				textResult = handler.handleResponse(response);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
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
			farmerList.clear();
			farmerStringList.clear();
			if(textResult.contains("{\"success\""))
			{
				try 
				{
					JSONObject json = new JSONObject(textResult);
					JSONArray  semValue  = json.getJSONArray("success");
					if(semValue!=null)
					{

						for(int i = 0; i < semValue.length(); i++)
						{
							JSONArray jarray = semValue.getJSONObject(i).getJSONArray("emp");
							for(int j=0;j<jarray.length();j++){

								JSONObject jobject = jarray.getJSONObject(j);

								Farmer farmer = new Farmer();
								farmer.setId(jobject.getString("fname").toString());
								farmer.setEmpId(jobject.getString("empid").toString());
								farmer.setFarmerId(jobject.getString("farmid").toString());
								farmer.setFarmerName(jobject.getString("farmername").toString());
								farmer.setServeyId(jobject.getString("surveyid").toString());
								farmer.setDesignId(jobject.getString("designid").toString());
								farmer.setPaperId(jobject.getString("paperid").toString());
								farmer.setHoId(jobject.getString("headid").toString());
								farmer.setTpaId(jobject.getString("tpaid").toString());
								farmer.setContactName(jobject.getString("contactname").toString());
								farmer.setMobile(jobject.getString("mobileno").toString());
								farmer.setDistrictId(jobject.getString("districtid").toString());
								farmer.setTalukaId(jobject.getString("talukaid").toString());
								farmer.setVillageId(jobject.getString("villageid").toString());
								farmer.setTotalHac(jobject.getString("area").toString());
								farmer.setOnlineregnumber(jobject.getString("online_reg_no").toString());
								farmer.setDuplicateregnumber(jobject.getString("duplicate_reg_no").toString());
								farmer.setDistrict(jobject.getString("district").toString());
								farmer.setTaluka(jobject.getString("taluka").toString());
								farmer.setVillage(jobject.getString("village").toString());
								farmer.setOdrderfile(jobject.getString("orderfile").toString());
								farmer.setTpafile(jobject.getString("tpafile").toString());
								farmer.setAdvanceorder(jobject.getString("advance_order").toString());
								farmer.setDocumentcheck(jobject.getString("document_check").toString());
								farmer.setTechnicalcheck(jobject.getString("technical_check").toString());
								farmer.setOnlinesubmission(jobject.getString("online_submission").toString());
								farmer.setFreshsubmission(jobject.getString("fresh_submission").toString());
								farmer.setDuplicatesubmission(jobject.getString("duplicate_submission").toString());
								farmer.setGgrcquery(jobject.getString("GGRC_Query").toString());
								farmer.setWorkorderreceive(jobject.getString("work_order_receive").toString());
								farmer.setDuplicatesubremark(jobject.getString("duplicate_submission_remark").toString());
								farmer.setOnlinesubremark(jobject.getString("online_submission_remark").toString());
								farmer.setGgrc_doc_query(jobject.getString("Document_ggrc_query").toString());
								farmer.setGgrc_tech_query(jobject.getString("Technical_ggrc_query").toString());
								searchlist.add(jobject.getString("mobileno").toString());
								searchlist.add(jobject.getString("village").toString());
								searchlist.add(jobject.getString("taluka").toString());
								searchlist.add(jobject.getString("contactname").toString());
								farmerList.add(farmer);
								Editor ed = sp_mobno.edit();
								ed.putString("Mob_No", jobject.getString("mobileno").toString());
								ed.commit();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					Toast.makeText(getActivity(), "No Farmer Available...", Toast.LENGTH_LONG).show();	
					e.printStackTrace();
				}
			}
			else if(textResult.contains("{\"fail\""))
			{
				Toast.makeText(getActivity(), "No Farmer Available", Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
			}
			adapter = new ListViewAdapter(getActivity(), farmerList);
			list.setAdapter(adapter);
			dialog.dismiss();
		}
	}

	/**
	 * Binds Farmer rows to row_application_status. farmerList is the list passed in and is the one
	 * shown; arraylist is a copy taken at construction that filter searches. Because the fragment
	 * passes its own farmerList, filtering here also changes the fragment's list.
	 */
	public class ListViewAdapter extends BaseAdapter
	{
		/**
		 * Local file checked by the PDF buttons. It is assigned in their click listeners, so it
		 * refers to the last button pressed in any row.
		 */
		protected File file;
		LayoutInflater inflater;
		private List<Farmer> farmerList = null;
		private ArrayList<Farmer> arraylist;
		Context mContext;
		/**
		 * Status strings for the row being bound. Each getView call overwrites them before reading
		 * them.
		 */
		String str_duplicate,str_ggrc,str_work;

		/**
		 * The copy into arraylist is the search baseline. Rows added to farmerList after this
		 * point are not searchable until a new adapter is built.
		 */
		public ListViewAdapter(Context context, List<Farmer> farmerList)
		{
			mContext = context;
			this.farmerList = farmerList;
			inflater = LayoutInflater.from(mContext);
			this.arraylist = new ArrayList<Farmer>();
			this.arraylist.addAll(farmerList);
		}

		@Override
		public int getCount()
		{
			// Counts the current, possibly filtered, contents of farmerList, so the list shrinks
			// and grows with filter.
			return farmerList.size();
		}

		@Override
		public Farmer getItem(int position)
		{
			return farmerList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The position itself serves as the id, which changes when filtering moves rows.
			return position;
		}

		/**
		 * Recycles row views through the ViewHolder, then rebinds every text, colour and listener
		 * for the row at position. Listeners are recreated on each bind and capture position, so a
		 * recycled view acts on its new row and not on the row it showed before.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View view, ViewGroup parent)
		{
			final ViewHolder holder;
			// A null view means a fresh row. Its subviews are found once and stored in the tag,
			// and later binds of the recycled view read them back.
			if (view == null)
			{
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.row_application_status,null);

				holder.name = (TextView) view.findViewById(R.id.txtfarmername);
				holder.mobile = (TextView) view.findViewById(R.id.txtcode);
				holder.txt_online_reg_no = (TextView) view.findViewById(R.id.txtonlineregno);
				holder.txt_hactor = (TextView) view.findViewById(R.id.txthactor);
				holder.inwardno = (TextView) view.findViewById(R.id.txtinwardno);
				holder.txt_message = (TextView) view.findViewById(R.id.textViewmessage);
				holder.txt_Contact_name = (TextView) view.findViewById(R.id.txtcontactname);
				// The message label is set only when the row is first inflated, since no bind step
				// changes it.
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
				holder.btn_ggrc = (Button) view.findViewById(R.id.buttonggrc);
				holder.btn_work = (Button) view.findViewById(R.id.buttonworkorder);
				holder.iv_advance = (ImageView) view.findViewById(R.id.imageView1);
				view.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) view.getTag();
			}
			str_duplicate = farmerList.get(position).getDuplicatesubmission();
			str_ggrc = farmerList.get(position).getGgrcquery();
			str_work = farmerList.get(position).getWorkorderreceive();
			holder.iv_advace_image = farmerList.get(position).getAdvanceorder();
			// matches compares the whole string. Only exact Pending, Yes or No select img_pending,
			// img_happy or img_sad; any other value, including empty, also shows img_pending.
			// Every branch makes the icon visible, so a recycled row never keeps it hidden.
			if(holder.iv_advace_image.matches("Pending")){
				holder.iv_advance.setVisibility(View.VISIBLE);
				holder.iv_advance.setImageResource(R.drawable.img_pending);
			}
			else if(holder.iv_advace_image.matches("Yes")){
				holder.iv_advance.setVisibility(View.VISIBLE);
				holder.iv_advance.setImageResource(R.drawable.img_happy);
			}
			else if(holder.iv_advace_image.matches("No")){
				holder.iv_advance.setVisibility(View.VISIBLE);
				holder.iv_advance.setImageResource(R.drawable.img_sad);
			}
			else {
				holder.iv_advance.setVisibility(View.VISIBLE);
				holder.iv_advance.setImageResource(R.drawable.img_pending);
			}
			holder.inwardno.setText("Inward No: "+farmerList.get(position).getId());
			holder.txt_Contact_name.setText("Contact Person: "+farmerList.get(position).getContactName());
			holder.name.setText("Farmer: "+farmerList.get(position).getFarmerName());
			holder.mobile.setText("Mobile: "+farmerList.get(position).getMobile());
			// Online and duplicate registration numbers are joined with no separator. For example,
			// 12 and an empty string give Online Reg. NO. 12.
			holder.txt_online_reg_no.setText("Online Reg. NO. "+farmerList.get(position).getOnlineregnumber()+farmerList.get(position).getDuplicateregnumber());
			holder.txt_hactor.setText("Total Hac. "+farmerList.get(position).getTotalHac());
			holder.txt_village.setText("(Village/Ta./Dist.) : "+farmerList.get(position).getVillage()+"/" + farmerList.get(position).getTaluka()+"/" + farmerList.get(position).getDistrict());
			holder.order = farmerList.get(position).getOdrderfile();
			holder.tpa = farmerList.get(position).getTpafile();
			holder.advance = farmerList.get(position).getAdvanceorder();
			// Copies this row's id and farmer id into the fragment fields and starts
			// GetNotification, whose onPreExecute reads them before execute returns.
			holder.txt_message.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					inwardId = farmerList.get(position).getId().toString();
					FarmID = farmerList.get(position).getFarmerId().toString();
					new GetNotification().execute();
				}
			});
			// matches("") is true only for the empty string, so the order PDF button appears only
			// when the row has order file names.
			if(holder.order.matches("")){
				holder.btn_work_pdf.setVisibility(View.GONE);
			}
			else
			{
				holder.btn_work_pdf.setVisibility(View.VISIBLE);
			}

			if(holder.tpa.matches("")){
				holder.btn_tpa_pdf.setVisibility(View.GONE);
			}
			else{
				holder.btn_tpa_pdf.setVisibility(View.VISIBLE);
			}
			// Comma-separated file names. For example, a.pdf,b.pdf gives two entries; both are
			// downloaded, and the first is opened. An empty value splits to one empty entry, but
			// its button is hidden.
			String[] Order_Pdf = holder.order.split(",");
			String[] tpa_Pdf = holder.tpa.split(",");

			// The Complete or Pending text is a temporary carrier. The steps after 2640 read it
			// back to pick a colour and then replace it with the stage label.
			holder.btnsurvey.setText(farmerList.get(position).getServeyId().equals("1")?"Complete": "Pending");
			holder.btndesign.setText(farmerList.get(position).getDesignId().equals("1")?"Complete": "Pending");
			holder.btnpaper.setText(farmerList.get(position).getPaperId().equals("1")?"Complete": "Pending");
			holder.btnho.setText(farmerList.get(position).getHoId().equals("1")?"Complete": "Pending");
			holder.btntpa.setText(farmerList.get(position).getTpaId().equals("1")?"Complete": "Pending");
			// The four submission buttons appear only when survey, design, paper and H/O are all
			// Complete. TPA is not part of this test, so a row with TPA pending can still show
			// them.
			if(holder.btnsurvey.getText().toString().matches("Complete") && holder.btndesign.getText().toString().matches("Complete") && holder.btnpaper.getText().toString().matches("Complete") && holder.btnho.getText().toString().matches("Complete"))
			{
				holder.btndc.setVisibility(View.VISIBLE);
				holder.btntc.setVisibility(View.VISIBLE);
				holder.btnos.setVisibility(View.VISIBLE);
				holder.btnfs.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.btndc.setVisibility(View.GONE);
				holder.btntc.setVisibility(View.GONE);
				holder.btnos.setVisibility(View.GONE);
				holder.btnfs.setVisibility(View.GONE);
			}
			// Status colour rule used for every submission button: 0 gives red, 1 gives
			// R.color.button, 2 gives flat_green, and any other value falls back to red.
			if(str_duplicate.matches("0"))
			{
				holder.btn_duplicate.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			else if(str_duplicate.matches("1"))
			{
				holder.btn_duplicate.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
			}
			else if(str_duplicate.matches("2"))
			{
				holder.btn_duplicate.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
			}
			else
			{
				holder.btn_duplicate.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			// Same colour rule, applied to the row's GGRC_Query value.
			if(str_ggrc.matches("0")){
				holder.btn_ggrc.setBackgroundColor(getActivity().getResources().getColor(R.color.red));

			}else if(str_ggrc.matches("1")){
				holder.btn_ggrc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));

			}else if(str_ggrc.matches("2")){
				holder.btn_ggrc.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));

			}else{
				holder.btn_ggrc.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			// Same colour rule, applied to work_order_receive.
			if(str_work.matches("0")){
				holder.btn_work.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			else if(str_work.matches("1")){
				holder.btn_work.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
			}
			else if(str_work.matches("2")){
				holder.btn_work.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
			}
			else{
				holder.btn_work.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			// Same colour rule for document_check. The button may still be hidden by the stage
			// test above, but it is coloured in either case.
			if(farmerList.get(position).getDocumentcheck().matches("0"))
			{
				holder.btndc.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			else if(farmerList.get(position).getDocumentcheck().matches("1"))
			{
				holder.btndc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
			}
			else if(farmerList.get(position).getDocumentcheck().matches("2"))
			{
				holder.btndc.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
			}
			else{
				holder.btndc.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			// Same colour rule, applied to technical_check.
			if(farmerList.get(position).getTechnicalcheck().matches("0"))
			{
				holder.btntc.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			else if(farmerList.get(position).getTechnicalcheck().matches("1"))
			{
				holder.btntc.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
			}
			else if(farmerList.get(position).getTechnicalcheck().matches("2"))
			{
				holder.btntc.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
			}
			else{
				holder.btntc.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			// Same colour rule, applied to online_submission.
			if(farmerList.get(position).getOnlinesubmission().matches("0"))
			{
				holder.btnos.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			else if(farmerList.get(position).getOnlinesubmission().matches("1"))
			{
				holder.btnos.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
			}
			else if(farmerList.get(position).getOnlinesubmission().matches("2"))
			{
				holder.btnos.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
			}
			else{
				holder.btnos.setBackgroundColor(getActivity().getResources().getColor(R.color.red));

			}
			// Same colour rule, applied to fresh_submission.
			if(farmerList.get(position).getFreshsubmission().matches("0"))
			{
				holder.btnfs.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			else if(farmerList.get(position).getFreshsubmission().matches("1"))
			{
				holder.btnfs.setBackgroundColor(getActivity().getResources().getColor(R.color.button));
			}
			else if(farmerList.get(position).getFreshsubmission().matches("2"))
			{
				holder.btnfs.setBackgroundColor(getActivity().getResources().getColor(R.color.flat_green));
			}
			else{
				holder.btnfs.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
			}
			// Reads back the Complete or Pending text set earlier. It chooses a fixed green or red
			// and then replaces the text with the stage label, so the row ends up showing the
			// label, not the status word.
			if(holder.btnsurvey.getText().equals("Complete")){
				holder.btnsurvey.setText("Survey");
				holder.btnsurvey.setBackgroundColor(Color.parseColor("#42CC6F"));
			}
			else{
				holder.btnsurvey.setText("Survey");
				holder.btnsurvey.setBackgroundColor(Color.RED);
			}
			if(holder.btndesign.getText().equals("Complete")){
				holder.btndesign.setText("Design");
				holder.btndesign.setBackgroundColor(Color.parseColor("#42CC6F"));
			}
			else{
				holder.btndesign.setText("Design");
				holder.btndesign.setBackgroundColor(Color.RED);
			}
			if(holder.btnpaper.getText().equals("Complete")){
				holder.btnpaper.setText("Paper");
				holder.btnpaper.setBackgroundColor(Color.parseColor("#42CC6F"));
			}
			else{
				holder.btnpaper.setText("Paper");
				holder.btnpaper.setBackgroundColor(Color.RED);
			}
			if(holder.btnho.getText().equals("Complete")){
				holder.btnho.setText("H/O");
				holder.btnho.setBackgroundColor(Color.parseColor("#42CC6F"));
			}
			else{
				holder.btnho.setText("H/O");
				holder.btnho.setBackgroundColor(Color.RED);
			}

			if(holder.btntpa.getText().equals("Complete")){
				holder.btntpa.setText("TPA");
				holder.btntpa.setBackgroundColor(Color.parseColor("#42CC6F"));
			}
			else{
				holder.btntpa.setText("TPA");
				holder.btntpa.setBackgroundColor(Color.RED);
			}

			// Stores the first name and the full name list in fragment fields. If the first file
			// already exists in PIMS, it opens that file. Otherwise it downloads every listed name
			// and opens the first afterwards. Only the first file's presence is checked, so the
			// other names are not fetched when it already exists.
			holder.btn_tpa_pdf.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FileName = tpa_Pdf[0];
					li_tpa = Arrays.asList(tpa_Pdf);
					file = new File(Environment.getExternalStorageDirectory() + "/PIMS/" + FileName);
					Log.d("Tpa File", farmerList.get(position).getTpafile().toString());
					if (file.exists()) {
						Uri tpa = Uri.fromFile(file);
						viewFile(tpa);
					} else if(isNetworkAvailable()){
						new DownloadFileTPAPdf().execute();
					}else {
						Toast.makeText(getActivity(), "check your internet connection",Toast.LENGTH_SHORT).show();
					}

				}
			});

			// Same flow for the order files, with li_work and DownloadFileWorkPdf in place of the
			// TPA list and task.
			holder.btn_work_pdf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FileName = Order_Pdf[0];
					li_work = Arrays.asList(Order_Pdf);
					file = new File(Environment.getExternalStorageDirectory() + "/PIMS/" + FileName);
					Log.d("Order File", farmerList.get(position).getOdrderfile().toString());
					if (file.exists()) {
						Uri order = Uri.fromFile(file);
						viewFile(order);
					} else if(isNetworkAvailable()){
						new DownloadFileWorkPdf().execute();
					}else {
						Toast.makeText(getActivity(), "check your internet connection",Toast.LENGTH_SHORT).show();
					}
				}
			});
			// Hands this row's id to GetRemarkDocument through DocInwardId, which the task reads
			// in onPreExecute.
			holder.btndc.setOnClickListener(new Button.OnClickListener() 
			{
				public void onClick(View v) 
				{
					DocInwardId = farmerList.get(position).getId();
					new GetRemarkDocument().execute();
				}
			});
			// Hands this row's id to GetRemarkTechnical through TechInwardId.
			holder.btntc.setOnClickListener(new Button.OnClickListener() 
			{
				public void onClick(View v) 
				{
					TechInwardId = farmerList.get(position).getId();
					new GetRemarkTechnical().execute();
				}
			});
			// Shows the online submission remark from the row's own data without a request. An
			// empty remark is replaced by No Remark Found.
			holder.btnos.setOnClickListener(new Button.OnClickListener()
			{
				public void onClick(View v) 
				{
					String message;
					if(farmerList.get(position).getOnlinesubremark().toString().matches(""))
					{
						message = "No Remark Found";
					}
					else
					{
						message = farmerList.get(position).getOnlinesubremark().toString();
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Online Submission Remark");
					builder.setMessage(message);
					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.show();
				}
			});
			// Shows the duplicate submission remark from the row's data, with the same
			// empty-string fallback.
			holder.btn_duplicate.setOnClickListener(new Button.OnClickListener() 
			{
				public void onClick(View v) 
				{
					String message;
					if(farmerList.get(position).getDuplicatesubremark().toString().matches(""))
					{
						message = "No Remark Found";
					}
					else
					{
						message = farmerList.get(position).getDuplicatesubremark().toString();
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Duplicate Submission Remark");
					builder.setMessage(message);
					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.show();
				}
			});
			// Builds a two-line message from the document and technical query texts. Each empty
			// part becomes No Remark Found on its own, so one line can show text while the other
			// shows the fallback.
			holder.btn_ggrc.setOnClickListener(new Button.OnClickListener() 
			{
				public void onClick(View v)
				{
					Log.d("Document Check",farmerList.get(position).getGgrc_doc_query().toString());
					Log.d("Technical Check",farmerList.get(position).getGgrc_tech_query().toString());
					String message,message1;
					if(farmerList.get(position).getGgrc_doc_query().toString().matches(""))
					{
						message = "No Remark Found";
					}
					else
					{
						message = farmerList.get(position).getGgrc_doc_query().toString();
					}
					if(farmerList.get(position).getGgrc_tech_query().toString().matches(""))
					{
						message1 = "No Remark Found";
					}
					else
					{
						message1 = farmerList.get(position).getGgrc_tech_query().toString();
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Duplicate Submission Remark");
					builder.setMessage("Document Remark: "+message+"\n"+"Technical Remark: "+message1);
					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.show();
				}
			});
			holder.btnfs.setOnClickListener(new Button.OnClickListener() 
			{
				public void onClick(View v) 
				{
				}
			});
			return view;
		}
		//Search Data
		public void filter(String charText) 
		{
			// Rebuilds farmerList from the construction-time snapshot and refreshes the list. For
			// example, with three rows where only one village contains ram, the input Ram is
			// lower-cased, farmerList is cleared and only that row is added back, so getCount
			// becomes 1. Empty input restores all three rows.
			charText = charText.toLowerCase(Locale.getDefault());
			farmerList.clear();
			if (charText.length() == 0) 
			{
				farmerList.addAll(arraylist);
			} 
			else 
			{
				for (Farmer wp : arraylist) 
				{
					// A row is kept if any of nine fields, lower-cased with the default locale,
					// contains the query. The fields include the id and the survey status value,
					// so digits can match those fields as well as the mobile number.
					if(wp.getContactName().toLowerCase(Locale.getDefault()).contains(charText)
							||wp.getVillage().toLowerCase(Locale.getDefault()).contains(charText) 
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
			// Tells the ListView that farmerList changed in place, so it asks getCount and getView
			// again.
			notifyDataSetChanged();
		}

		/**
		 * Caches a row's views so recycled rows skip findViewById. It also carries the order, tpa
		 * and advance strings of the row currently bound.
		 */
		protected class ViewHolder
		{
			String tpa, order, advance,iv_advace_image;
			TextView txt_hactor,txt_Contact_name, txt_online_reg_no,name, txt_dist, txt_taluka, txt_village, mobile, inwardno, txt_message, surveyStatus, designStatus, paperStatus, hoStatus, tpaStatus;
			ImageView iv_advance;
			Button btnsurvey,btndesign,btnpaper,btnho, btntpa, btn_work,btndc,btntc,btnos,btnfs,btn_duplicate,btn_ggrc,btn_work_pdf,btn_tpa_pdf;
		}
	}
	/**
	 * Names for the pending download, set by the row PDF buttons with Arrays.asList over the split
	 * array. The result is a fixed-size list backed by that array.
	 */
	List<String> li_tpa, li_work;
	/**
	 * Downloads each name in li_tpa from Constants.IMG_URL plus that name into PIMS, then opens
	 * FileName if it now exists. A failed entry sets failed and has its partial file removed, but
	 * later entries are still attempted.
	 */
	class DownloadFileTPAPdf extends AsyncTask<String, String, String>
	{
		private ProgressDialog pDialog;
		private File file;
		private boolean failed;

		@Override
		protected void onPreExecute()
		{
			// The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Downloading File");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... f_url) 
		{
			// file_name is set for each entry before anything can throw, so a failure is handled
			// for the entry being processed.
			for (int i = 0; i < li_tpa.size(); i++) 
			{   file_name = li_tpa.get(i);
				InputStream input = null;
				OutputStream output = null;
				File partial = null;
				boolean done = false;
				try
				{
					URL url = new URL(Constants.IMG_URL + li_tpa.get(i));
					// openConnection and connect make one connection whose content length is read
					// and discarded. The bytes are then read through a separate openStream call.
					URLConnection conection = url.openConnection();
					conection.connect();
					conection.getContentLength();
					// input stream to read file - with 8k buffer
					input = new BufferedInputStream(url.openStream(), 8192);
					// Output stream to write file
					File target = resolveInFolder(file_name);
					output = new FileOutputStream(target);
					// Recorded only after the output stream opens. A file is deleted in the
					// cleanup only if this download created it.
					partial = target;

					byte data[] = new byte[1024];
					long total = 0;
					int count;

					// read returns -1 at the end of the stream. Each chunk of up to 1024 bytes is
					// written as soon as it is read.
					while ((count = input.read(data)) != -1)
					{
						total += count;
						// writing data to file
						output.write(data, 0, count);
					}
					output.flush();
					// Set only after the last write and the flush, so any exception before this
					// point leaves done false.
					done = true;
				} catch (Exception e)
				{
					Log.e("Error: ", "Download failed", e);
				} finally
				{
					// Both streams are closed on every path. closeQuietly ignores nulls, so a
					// failure before a stream opened needs no extra check.
					closeQuietly(output);
					closeQuietly(input);
					// An incomplete copy marks the whole batch as failed and deletes what was
					// written, so a later press does not find a truncated file and open it.
					if (!done)
					{
						failed = true;
						if (partial != null)
						{
							partial.delete();
						}
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url)
		{
			// A detached fragment skips the dismiss, the toast and the viewer, since all of them
			// need an Activity.
			if (getActivity() == null) {
				return;
			}
			if (pDialog.isShowing()){
				pDialog.dismiss();
			}
			if (failed)
			{
				Toast.makeText(getActivity(),"File Download failed", Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(getActivity(),"File Download successfully at"+ folder, Toast.LENGTH_LONG).show();
			}
			// Opens only FileName, the first name in the list, and only if it exists now. After a
			// failed first download nothing is opened, even though a toast has been shown.
			file = new File(Environment.getExternalStorageDirectory() + "/PIMS/" + FileName);
			if (file.exists())
			{
				Uri tpa = Uri.fromFile(file);
				viewFile(tpa);
			}
		}
	}
	
	/**
	 * Downloads each name in li_work into PIMS and then opens FileName. Failure handling sits in
	 * the catch: it sets failed and removes the file for the current entry, and the loop then
	 * moves on to the next name.
	 */
	class DownloadFileWorkPdf extends AsyncTask<String, String, String>
	{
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
			for (int i = 0; i < li_work.size(); i++) 
			{   file_name = li_work.get(i);
				InputStream input = null;
				OutputStream output = null;
				try
				{
					URL url = new URL(Constants.IMG_URL + li_work.get(i));
					URLConnection conection = url.openConnection();
					conection.connect();
					conection.getContentLength();
					// input stream to read file - with 8k buffer
					input = new BufferedInputStream(url.openStream(), 8192);
					// Output stream to write file
					output = new FileOutputStream(resolveInFolder(file_name));

					byte data[] = new byte[1024];
					long total = 0;
					int count;

					while ((count = input.read(data)) != -1)
					{
						total += count;
						// writing data to file
						output.write(data, 0, count);
					}
					output.flush();
				} catch (Exception e)
				{
					failed = true;
					// The file is deleted only when the output stream was opened. A name rejected
					// by resolveInFolder therefore leaves nothing to remove. new File(folder,
					// file_name) points at the same path that resolveInFolder returned.
					if (output != null) new File(folder, file_name).delete();
					Log.e("Error: ", "Download failed", e);
				} finally
				{
					closeQuietly(output);
					closeQuietly(input);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url)
		{
			if (getActivity() == null) {
				return;
			}
			if (pDialog.isShowing()){
				pDialog.dismiss();
			}
			// One toast covers both outcomes. For example, one failed entry out of three shows
			// File Download failed.
			Toast.makeText(getActivity(),failed ? "File Download failed" : "File Download successfully at"+ folder, Toast.LENGTH_LONG).show();
			file = new File(Environment.getExternalStorageDirectory() + "/PIMS/" + FileName);
			if (file.exists()) {
				Uri work = Uri.fromFile(file);
				viewFile(work);
			}
		}
	}
	/**
	 * Maps a server-supplied name to a File under folder and rejects names whose canonical path
	 * leaves it. Canonical paths resolve .. and symlinks, so a/../b.pdf becomes PIMS/b.pdf and
	 * passes, while ../b.pdf resolves beside PIMS and throws IOException. The trailing separator
	 * in base keeps a sibling such as PIMS2 from passing the prefix test.
	 */
	private File resolveInFolder(String name) throws IOException {
		File target = new File(folder, name);
		String base = folder.getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}
	/**
	 * A null-tolerant close that swallows IOException. The finally blocks can then close both
	 * streams after a failure without a close error replacing the original one.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
	/**
	 * Asks the system for an activity that can view the Uri as application/pdf. If none is
	 * installed, startActivity throws ActivityNotFoundException, and an alert offers to open the
	 * market page of a PDF viewer; No, Thanks just closes the alert.
	 */
	private void viewFile(Uri data) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(data, "application/pdf");
		try{
			startActivity(i);
		}catch(ActivityNotFoundException e) {
			AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
			alert.setTitle("No Application Found");
			alert.setMessage("Download one from Android Market?");
			alert.setPositiveButton("Yes, Please",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							Intent marketIntent = new Intent(Intent.ACTION_VIEW);
							marketIntent.setData(
									Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"));
							startActivity(marketIntent);
						}
					});
			alert.setNegativeButton("No, Thanks", null);
			alert.create().show();

			Log.v("", "Exception : "+e);
		}
	}
	/**
	 * Posts inward_no and farmer_no to URL_NOTIFICATION through JSONParser and lists each
	 * noti_desc in a dialog. The parameters come from the fragment fields that the row listener
	 * sets just before execute.
	 */
	public class GetNotification extends AsyncTask<String, String, String> {
        JSONParser jsonParser = new JSONParser();
        String json;
        private String[] Notimessage;
        private ProgressDialog pdialog;
        Adapter_Notification adapter;
        /**
         * Each task instance builds its own params, so starting the task again does not add
         * duplicate fields.
         */
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
       
        @Override
        protected void onPreExecute() {
               super.onPreExecute();
               pdialog = new ProgressDialog(getActivity());
               pdialog.setMessage("Please wait..");
               pdialog.setCancelable(false);
               pdialog.show();
               // The values are read here, on the UI thread inside execute, rather than in
               // doInBackground. A later tap on another row therefore cannot change this task's
               // request.
               params.add(new BasicNameValuePair("inward_no", inwardId));
               params.add(new BasicNameValuePair("farmer_no", FarmID));
        }

        /**
         * Parses success into one message per entry. A reply without a success array throws into
         * the catch, which leaves Notimessage null while json keeps the raw text for
         * onPostExecute.
         */
        protected String doInBackground(String... param) {
               try {       
                     json = jsonParser.makeServiceCall(Constants.URL_NOTIFICATION, 2, params);
                   if (json != null) {
                           JSONArray jArray = new JSONObject(json).getJSONArray("success");
                           // Sized from the reply, so an empty success array gives an empty list
                           // in the dialog.
                           Notimessage = new String[jArray.length()];                         
                           for (int k = 0; k < jArray.length(); k++) {
                                  JSONObject jsonobj = jArray.getJSONObject(k);
                                  
                                  Notimessage[k]= new String();
                                  Notimessage[k] = jsonobj.getString("noti_desc").toString();
                           }
                     }
               } catch (Exception e) {
                     e.printStackTrace();
               }
               return null;
        }

        /**
         * Decides between a toast and the dialog from the raw text. If makeServiceCall returned
         * null, json.contains throws, and the catch shows the same Notification Not Found toast as
         * a reply without success.
         */
        protected void onPostExecute(String result) {
            if (getActivity() == null) {
                return;
            }
               super.onPostExecute(result);
               if (pdialog.isShowing()) {
                     pdialog.dismiss();
               }
               try {
                     if (!json.contains("{\"success\"")) {
                           Toast.makeText(getActivity(), "Notification Not Found", Toast.LENGTH_SHORT).show();
                     } else {
                            // Uses row_notification with no title bar. listView1 holds the
                            // entries, textView1 is the heading, and textView2 closes the dialog.
                            final Dialog dialog = new Dialog(getActivity());
                             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                             dialog.setContentView(R.layout.row_notification);
                            ListView lv_notification = (ListView)dialog.findViewById(R.id.listView1);
                            TextView tv_ok = (TextView)dialog.findViewById(R.id.textView2);
                            TextView tv1 = (TextView)dialog.findViewById(R.id.textView1);
                            tv1.setText("Notification");
                           
                           // Receives the parsed messages in reply order, one list row per
                           // noti_desc.
                           adapter = new Adapter_Notification(getActivity(),Notimessage);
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
                     Toast.makeText(getActivity(), "Notification Not Found", Toast.LENGTH_SHORT).show();
              }
        }
   }
	/**
	 * Same request and dialog pattern as GetNotification. It sends only inward_no, taken from
	 * DocInwardId, to URL_DOCREMARK, and shows the result under the Document Remark heading.
	 */
	public class GetRemarkDocument extends AsyncTask<String, String, String> {
        JSONParser jsonParser = new JSONParser();
        String json;
        private String[] Verification,remark1,remark2,remark3;
        private ProgressDialog pdialog;
        Adapter_Remark adapter;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
       
        @Override
        protected void onPreExecute() {
               super.onPreExecute();
               pdialog = new ProgressDialog(getActivity());
               pdialog.setMessage("Please wait..");
               pdialog.setCancelable(false);
               pdialog.show();
               params.add(new BasicNameValuePair("inward_no", DocInwardId));
        }

        protected String doInBackground(String... param) {
               try {       
                     json = jsonParser.makeServiceCall(Constants.URL_DOCREMARK, 2, params);
                   if (json != null) {
                           JSONArray jArray = new JSONObject(json).getJSONArray("success");
                           // Four parallel arrays of the same length. Index k of each holds one
                           // field of the same success entry, and Adapter_Remark receives the four
                           // together.
                           Verification = new String[jArray.length()];
                           remark1 = new String[jArray.length()];
                           remark2 = new String[jArray.length()];
                           remark3 = new String[jArray.length()];
                           for (int k = 0; k < jArray.length(); k++) {
                                  JSONObject jsonobj = jArray.getJSONObject(k);
                                  
                                  Verification[k]= new String();
                                  // The key contains a space and must match the reply exactly. A
                                  // missing key throws into the catch, which leaves the later
                                  // arrays only partly filled.
                                  Verification[k] = jsonobj.getString("Verification Point").toString();
                                  remark1[k]= new String();
                                  remark1[k] = jsonobj.getString("Remark1").toString();
                                  remark2[k]= new String();
                                  remark2[k] = jsonobj.getString("Remark2").toString();
                                  remark3[k]= new String();
                                  remark3[k] = jsonobj.getString("Remark3").toString();
                           }
                     }
               } catch (Exception e) {
                     e.printStackTrace();
               }
               return null;
        }

        protected void onPostExecute(String result) {
            if (getActivity() == null) {
                return;
            }
               super.onPostExecute(result);
               if (pdialog.isShowing()) {
                     pdialog.dismiss();
               }
               try {
                     // A reply without success shows Remark Not Found. A null reply throws here,
                     // and the catch shows its own toast.
                     if (!json.contains("{\"success\"")) {
                           Toast.makeText(getActivity(), "Remark Not Found", Toast.LENGTH_SHORT).show();
                     } else {
                            final Dialog dialog = new Dialog(getActivity());
                             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                             dialog.setContentView(R.layout.row_notification);
                            ListView lv_notification = (ListView)dialog.findViewById(R.id.listView1);
                            TextView tv_ok = (TextView)dialog.findViewById(R.id.textView2);
                            TextView tv1 = (TextView)dialog.findViewById(R.id.textView1);
                            tv1.setText("Document Remark");
                           
                           // The four arrays are passed in the order Verification, Remark1,
                           // Remark2, Remark3.
                           adapter = new Adapter_Remark(getActivity(),Verification,remark1,remark2,remark3);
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
                     Toast.makeText(getActivity(), "Notification Not Found", Toast.LENGTH_SHORT).show();
              }
        }
   }
	/**
	 * The technical counterpart of GetRemarkDocument. It sends inward_no from TechInwardId to
	 * URL_TECHREMARK, parses the same four keys and shows them under the Technical Remark heading.
	 */
	public class GetRemarkTechnical extends AsyncTask<String, String, String> {
        JSONParser jsonParser = new JSONParser();
        String json;
        private String[] Verification,remark1,remark2,remark3;
        private ProgressDialog pdialog;
        Adapter_Remark adapter;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
       
        @Override
        protected void onPreExecute() {
               super.onPreExecute();
               pdialog = new ProgressDialog(getActivity());
               pdialog.setMessage("Please wait..");
               pdialog.setCancelable(false);
               pdialog.show();
               // The handoff field is read on the UI thread before doInBackground starts, as in
               // the other dialog tasks.
               params.add(new BasicNameValuePair("inward_no", TechInwardId));
        }

        protected String doInBackground(String... param) {
               try {       
                     json = jsonParser.makeServiceCall(Constants.URL_TECHREMARK, 2, params);
                   if (json != null) {
                           // The reply has the same shape as the document remarks, so the parsing
                           // is the same and only the URL differs.
                           JSONArray jArray = new JSONObject(json).getJSONArray("success");
                           Verification = new String[jArray.length()];
                           remark1 = new String[jArray.length()];
                           remark2 = new String[jArray.length()];
                           remark3 = new String[jArray.length()];
                           for (int k = 0; k < jArray.length(); k++) {
                                  JSONObject jsonobj = jArray.getJSONObject(k);
                                  
                                  Verification[k]= new String();
                                  Verification[k] = jsonobj.getString("Verification Point").toString();
                                  remark1[k]= new String();
                                  remark1[k] = jsonobj.getString("Remark1").toString();
                                  remark2[k]= new String();
                                  remark2[k] = jsonobj.getString("Remark2").toString();
                                  remark3[k]= new String();
                                  remark3[k] = jsonobj.getString("Remark3").toString();
                           }
                     }
               } catch (Exception e) {
                     e.printStackTrace();
               }
               return null;
        }

        protected void onPostExecute(String result) {
            if (getActivity() == null) {
                return;
            }
               super.onPostExecute(result);
               if (pdialog.isShowing()) {
                     pdialog.dismiss();
               }
               try {
                     if (!json.contains("{\"success\"")) {
                           Toast.makeText(getActivity(), "Remark Not Found", Toast.LENGTH_SHORT).show();
                     } else {
                           
                            final Dialog dialog = new Dialog(getActivity());
                             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                             dialog.setContentView(R.layout.row_notification);
                            ListView lv_notification = (ListView)dialog.findViewById(R.id.listView1);
                            TextView tv_ok = (TextView)dialog.findViewById(R.id.textView2);
                            TextView tv1 = (TextView)dialog.findViewById(R.id.textView1);
                            // The heading tells this dialog apart from the document one, since
                            // both use the same layout and adapter.
                            tv1.setText("Technical Remark");
                           
                           adapter = new Adapter_Remark(getActivity(),Verification,remark1,remark2,remark3);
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
                     Toast.makeText(getActivity(), "Remark Not Found", Toast.LENGTH_SHORT).show();
              }
        }
   }
}

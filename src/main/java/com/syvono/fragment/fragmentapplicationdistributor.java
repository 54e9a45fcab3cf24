package com.syvono.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.syvono.distributor.DistributorActivity;
import com.syvono.model.District;
import com.syvono.model.Farmer;
import com.syvono.model.Source;
import com.syvono.model.Taluka;
import com.syvono.model.Village;
import com.syvono.util.Utility;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.apache.http.NameValuePair;

/**
 * Fragment for distributor applications. NewApi lint is suppressed because onCreate calls
 * executeOnExecutor, which the version check below restricts to SDK levels above 11.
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
	private ArrayList<Farmer> farmerList;
	private List<String> farmerStringList;
	private List<String> searchlist;
	private ArrayAdapter<String> districtAdapter;
	private ArrayAdapter<String> talukaAdapter;
	private ArrayAdapter<String> villageAdapter;
	private ArrayAdapter<String> sourceAdapter;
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
	private List<NameValuePair> nameValuePairs;
	private EditText exparea, totalhac, comp1, comp2, comp3, insha1, insha2,insha3,
			contectname, search, mob, phone;
	private TextView email;
	private Spinner sp_cmp1, sp_cmp2, sp_cmp3;
	String[] temp_company = { "ABC", "DEF", "GHI", "JKL", "MNO" };
	ListViewAdapter adapter;
	public static String date, date_show,sel_date;
	private int year, month, day;
	private int year_show, month_show, day_show;
	private String flag;
	ListView list;
	String FarmID, FileName, inwardId, DocInwardId, TechInwardId;
	SharedPreferences sp_mobno;
	RelativeLayout rlCover;
	Boolean Flagdc = false, Flagtc = false, Flagos = false, Flagfs = false,
			Flagds = false, Flaggc = false, Flagwr = false, Flagwp = false,
			Flagdi = false;
	int dc_total = 0, tc_total = 0, os_total = 0, fs_total = 0, ds_total = 0,
			ggrc_total = 0, work_total = 0, work_pending_total = 0,
			delete_total = 0;
	String[] comp_name;
	String[] comp_id;
	List<String> li_tpa;
	List<String> li_work;
	private String file_name;
	String sel_dist, sel_taluka, sel_village,sel_cmp1,sel_cmp2,sel_cmp3;
	File folder;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DistributorActivity.setSelected(DistributorActivity.rlapplication);
		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences("distributor", Context.MODE_PRIVATE);
		// mkdir makes only the last level, so this relies on the external storage root already
		// existing.
		folder = new File(Environment.getExternalStorageDirectory() + "/PIMS");
		if (!folder.exists()) {
			/* Making directory */
			folder.mkdir();
		}

		// All lists are created before GetAllFarmer starts below, so none is still null once the
		// task runs.
		li_tpa = new ArrayList<String>();
		li_work = new ArrayList<String>();
		sp_mobno = getActivity().getSharedPreferences("Mobile",
				Context.MODE_PRIVATE);
		// Falls back to an empty string, not null, when no distributor id has been stored.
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
		// Calendar.MONTH is zero-based, so March is stored as 2. Add 1 wherever a human-readable
		// month is needed.
		month_show = c.get(Calendar.MONTH);
		day_show = c.get(Calendar.DAY_OF_MONTH);

		// With no network, the farmer load never starts: the user sees only the toast, and the
		// farmer and search lists stay empty.
		if (Utility.isNetworkAvailable(getActivity())) {
			// Levels up to and including 11 use plain execute(); every later level takes the
			// thread-pool branch.
			if (android.os.Build.VERSION.SDK_INT <= 11) {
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
}

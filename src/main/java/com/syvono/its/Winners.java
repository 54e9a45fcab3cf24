/*
 * Shows a ranked list of winners fetched from a server for a date range, filtered by three
 * spinners: grouping (dealer, incharge, cluster, employee or club), category (ho or tpa) and a
 * type code. onCreateView sets the dates to the first of the current month and today, starts one
 * dealer/ho load with an empty type, and wires Submit to pick one of ten AsyncTask classes from
 * the three selections. Each list task posts the selections and dates, parses the JSON "success"
 * array into parallel String arrays, and binds a row adapter plus a total label. Tapping a row
 * stores a dialog builder and its ListView in fragment fields, then runs a detail task that posts
 * the row id and fills that ListView through CustomDealer.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.adapter.CustomAdapterEmployeeTPA;
import com.syvono.adapter.ListViewAdapter;
import com.syvono.model.Farmer;
import com.syvono.util.Constants;
import com.syvono.util.Utility;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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
 * Every inner task reads the selection strings and FromDate/ToDate at the moment it runs, not when
 * its button or row was created. Each task writes its results back into list, txt_tot_hactor,
 * lv_dealer or alertDialogdealer. Tasks report through their own textResult field rather than
 * through doInBackground's return value, which is null in every task here. All UI work happens in
 * onPreExecute and onPostExecute, which AsyncTask runs on the main thread.
 */
public class Winners extends SherlockFragment {

	/**
	 * Recreated empty in onCreateView and cleared at the start of every task's onPostExecute.
	 */
	private List<String> farmerStringList;
	private ArrayList<Farmer> farmerList;

	/**
	 * Form fields of the request being built; each doInBackground replaces it with a new list
	 * before adding its pairs, so pairs from an earlier request are never resent.
	 */
	private List<NameValuePair> nameValuePairs;

	private String empDistributorId;
	private String empInchargeId;
	private String status = "";
	private String sendStatus = "";

	/**
	 * Main results list. A list task sets a new adapter when it parses rows, and sets null on a
	 * fail marker, a parse error, or an empty or failed response.
	 */
	ListView list;
	/**
	 * Spinner positions are turned into the request strings sp_dealer_select, sp_ho_tpa_select and
	 * sp_type_select by the listeners set in onCreateView.
	 */
	Spinner sp_dealer,sp_ho_tpa,sp_type;
	/**
	 * Tapping these labels opens the date pickers, which rewrite both the label and the matching
	 * FromDate or ToDate field.
	 */
	TextView tv_fromdate,tv_todate;
	
	/**
	 * txt_tot_hactor shows element 0's grand_achieve/grand_target pair, for example 120/300. Each
	 * list task blanks it before it looks at the response.
	 */
	TextView txt_category, txt_tot_hactor;

	private EditText search;
	/**
	 * Labels are indexed by position; the listener maps positions 0 to 4 onto dealer, incharge,
	 * cluster, employee and club, which are sent as det_type and choose the task family on Submit.
	 */
	String[] sp_dealer_list = { "All Dealer", "All Incharge", "All Cluster","All Employee","Dealer Club" };
	/**
	 * Positions 0 and 1 map onto the category values ho and tpa, which are sent as category and
	 * choose the Ho or TPA task class.
	 */
	String[] sp_ho_tpa_list={"HO","TPA"};
	/**
	 * Position 0, labelled DIS + MSIS, sends an empty type string; positions 1 to 4 send their
	 * label text unchanged.
	 */
	String[] sp_type_list={"DIS + MSIS","DIS","MSIS","SIS","ALL"};
	
	/**
	 * Set by a row click just before its detail task starts. The detail task calls show() on it
	 * only when the response contains the success marker.
	 */
	AlertDialog.Builder alertDialogdealer;
	/**
	 * ListView inside the row_dealer view of the most recently built popup; a detail task fills it
	 * with a CustomDealer adapter.
	 */
	ListView lv_dealer;
	
	ListViewAdapter adapter;
	Button btn_fromdate,btn_todate,btn_submit;
	
	/**
	 * Taken once when the fragment object is constructed, so both date pickers open on that day
	 * whatever dates were chosen since.
	 */
	Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR);
    int mMonth = c.get(Calendar.MONTH);
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    static final int DATE_DIALOG_ID = 999;
    /**
     * Request dates as day-month-year text. They start zero padded from SimpleDateFormat, while
     * the pickers write unpadded numbers: day 5 with monthOfYear 2 gives 5-3- followed by the
     * year.
     */
    String FromDate,ToDate;
    public static String date;
    
    /**
     * Field initialisers only; onCreateView resets these to dealer, ho and empty, the forms that
     * the Submit dispatch compares against.
     */
    String sp_dealer_select="All Dealer",sp_ho_tpa_select="ho",sp_type_select="";
    
    public static String sel_date;

	/**
	 * Inflates the layout, resets the selections to dealer, ho and an empty type, seeds both
	 * dates, and starts the first list load when a network is reported. Only after that does it
	 * attach the spinner adapters and listeners. The early start works because the task reads the
	 * selection fields in doInBackground, and by then they already hold the reset values.
	 */
	@SuppressLint("NewApi")
	@Override
	/**
	 * On Create View
	 * initial all field
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.winners,
				container, false);
		
		// New lists on every view creation, so a recreated view does not keep the previous view's
		// lists.
		farmerStringList = new ArrayList<String>();
		farmerList = new ArrayList<Farmer>();

		// The IDs are generic: spinner1, spinner2 and spinner3 are grouping, category and type,
		// and textView1 and textView2 hold the from and to dates.
		list = (ListView) v.findViewById(R.id.listview);
		sp_dealer = (Spinner) v.findViewById(R.id.spinner1);
		sp_ho_tpa = (Spinner) v.findViewById(R.id.spinner2);
		sp_type = (Spinner) v.findViewById(R.id.spinner3);
		tv_fromdate = (TextView) v.findViewById(R.id.textView1);
		tv_todate = (TextView) v.findViewById(R.id.textView2);
		btn_fromdate = (Button) v.findViewById(R.id.button1);
		btn_todate = (Button) v.findViewById(R.id.button2);
		btn_submit = (Button) v.findViewById(R.id.button3);
		
		txt_tot_hactor = (TextView)v.findViewById(R.id.txt_tot_hactor);
		
		// A local Calendar that hides the field c, so the seeded dates reflect the moment this
		// view is built rather than when the fragment was constructed.
		Calendar c = Calendar.getInstance();
		// Resetting on every view creation makes a recreated view start from the default
		// dealer/ho/empty-type query, matching position 0 of each spinner.
		sp_dealer_select="dealer";
		sp_ho_tpa_select="ho";
		sp_type_select="";
		
		// ToDate is today, zero padded in dd-MM-yyyy form.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		ToDate = df.format(c.getTime());
		// Only month and year are formatted, so prefixing 01- yields the first day of the current
		// month in the same padded form as ToDate.
		SimpleDateFormat df1 = new SimpleDateFormat("MM-yyyy");
		String fromDate = df1.format(c.getTime());    
		    FromDate="01-"+fromDate;
		    
		    tv_fromdate.setText(FromDate);
		    tv_todate.setText(ToDate);
		    
		    
		    // This connectivity check guards only the automatic first load. Submit starts tasks
		    // without it, and a failed request there ends in the No data found toast.
		    if (Utility.isNetworkAvailable(getActivity())) {
				GetAllWinnersDealerHo getAllwinners=new GetAllWinnersDealerHo();
				// The empty string is the type sent for position 0 of the type spinner.
				getAllwinners.execute("");
				
			} else {
				Toast.makeText(getActivity(), "There is No Network..",
						Toast.LENGTH_SHORT).show();
			}
		    
		    // With no separate dropdown resource set, ArrayAdapter uses simple_list_item_1 both
		    // for the closed spinner and for its dropdown rows.
		    ArrayAdapter<String> adapter_dealer = new ArrayAdapter<String>(getActivity(),
        			android.R.layout.simple_list_item_1, sp_dealer_list);
        	sp_dealer.setAdapter(adapter_dealer);
        	
        	
        	ArrayAdapter<String> adapter_ho_tpa = new ArrayAdapter<String>(getActivity(),
        			android.R.layout.simple_list_item_1, sp_ho_tpa_list);
        	sp_ho_tpa.setAdapter(adapter_ho_tpa);
        	
        	
        	ArrayAdapter<String> adapter_type = new ArrayAdapter<String>(getActivity(),
        			android.R.layout.simple_list_item_1, sp_type_list);
        	sp_type.setAdapter(adapter_type);
		    
        	// Android also calls this for the initial selection after layout, so position 0 writes
        	// dealer again and changes nothing. The string stored here is sent as det_type by
        	// every list task and picks the task family on Submit.
        	sp_dealer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

        		@Override
        		public void onItemSelected(AdapterView<?> parent, View view, int position,
        				long id) {        
        			if(position==0)
                    {
                    	sp_dealer_select="dealer";
                    }
        			else if (position == 1) {
        				sp_dealer_select="incharge";
        			} else if (position == 2) {
        				sp_dealer_select="cluster";
        			} 
        			else if (position == 3) {
        				sp_dealer_select="employee";
        			} 
        			else if (position == 4) {
        				sp_dealer_select="club";
        			} 
        		}

        		@Override
        		public void onNothingSelected(AdapterView<?> arg0) {
        		}
        	});    
        	
        	// The stored value both picks the Ho or TPA class on Submit and is sent as category by
        	// the list task that runs.
        	sp_ho_tpa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

        		@Override
        		public void onItemSelected(AdapterView<?> parent, View view, int position,
        				long id) {        
        			if(position==0)
                    {
                    	sp_ho_tpa_select="ho";                    	
                    }
        			else if (position == 1) {
        				sp_ho_tpa_select="tpa";
        			} 
        		}

        		@Override
        		public void onNothingSelected(AdapterView<?> arg0) {
        		}
        	});
        	
        	// Only the string is stored; Submit passes it as the task argument, so the selection
        	// at the moment of the click decides the type filter.
        	sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

        		@Override
        		public void onItemSelected(AdapterView<?> parent, View view, int position,
        				long id) {        
        			if(position==0)
                    {
        				sp_type_select="";                    	
                    }
        			else if (position == 1) {
        				sp_type_select="DIS";
        			}
        			else if (position == 2) {
        				sp_type_select="MSIS";
        			}
        			else if (position == 3) {
        				sp_type_select="SIS";
        			}
        			else if (position == 4) {
        				sp_type_select="ALL";
        			}
        		}

        		@Override
        		public void onNothingSelected(AdapterView<?> arg0) {
        		}
        	});
        	
        	// Opens the start-date picker. Choosing a date does not reload anything; it takes
        	// effect on the next Submit or row tap.
        	tv_fromdate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FromDateDialog();
				}
			});
        	
        	tv_todate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ToDateDialog();
				}
			});
        	
        	
        	// Dispatches on the three selection strings: the grouping picks one of five task
        	// families, the category picks its Ho or TPA class, and the type string becomes the
        	// task argument. String.matches requires a full-string match, and these patterns
        	// contain no regex symbols, so each test acts as plain equality; matches("") holds
        	// only for the empty type. Each click creates a new task, because an AsyncTask
        	// instance can execute only once.
        	btn_submit.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				// Example: All Incharge, TPA and SIS produce incharge, tpa and SIS, which
    				// lands in the branch that runs GetAllWinnersInchargeTPA with the argument
    				// SIS.
    				if(sp_dealer_select.matches("dealer"))
					{
						if(sp_ho_tpa_select.matches("ho"))
						{
							// Inside each category the five type branches differ only in the
							// literal passed, and each literal equals the type string it was
							// tested against.
							if(sp_type_select.matches(""))
							{
								GetAllWinnersDealerHo getAllwinners=new GetAllWinnersDealerHo();
								getAllwinners.execute("");								
							}
							else if(sp_type_select.matches("DIS"))
							{
								GetAllWinnersDealerHo getAllwinners=new GetAllWinnersDealerHo();
								getAllwinners.execute("DIS");								
							}
							else if(sp_type_select.matches("MSIS"))
							{
								GetAllWinnersDealerHo getAllwinners=new GetAllWinnersDealerHo();
								getAllwinners.execute("MSIS");								
							}
							else if(sp_type_select.matches("SIS"))
							{
								GetAllWinnersDealerHo getAllwinners=new GetAllWinnersDealerHo();
								getAllwinners.execute("SIS");								
							}
							else if(sp_type_select.matches("ALL"))
							{
								GetAllWinnersDealerHo getAllwinners=new GetAllWinnersDealerHo();
								getAllwinners.execute("ALL");								
							}
						}
						else if(sp_ho_tpa_select.matches("tpa"))
						{
							if(sp_type_select.matches(""))
							{
								GetAllWinnersDealerTPA getAllwinners=new GetAllWinnersDealerTPA();
								getAllwinners.execute("");								
							}
							else if(sp_type_select.matches("DIS"))
							{
								GetAllWinnersDealerTPA getAllwinners=new GetAllWinnersDealerTPA();
								getAllwinners.execute("DIS");								
							}
							else if(sp_type_select.matches("MSIS"))
							{
								GetAllWinnersDealerTPA getAllwinners=new GetAllWinnersDealerTPA();
								getAllwinners.execute("MSIS");								
							}
							else if(sp_type_select.matches("SIS"))
							{
								GetAllWinnersDealerTPA getAllwinners=new GetAllWinnersDealerTPA();
								getAllwinners.execute("SIS");								
							}
							else if(sp_type_select.matches("ALL"))
							{
								GetAllWinnersDealerTPA getAllwinners=new GetAllWinnersDealerTPA();
								getAllwinners.execute("ALL");								
							}
						}
					}
					else if(sp_dealer_select.matches("incharge"))
					{
						if(sp_ho_tpa_select.matches("ho"))
						{
							if(sp_type_select.matches(""))
							{
								GetAllWinnersInchargeHo getAllwinners=new GetAllWinnersInchargeHo();
								getAllwinners.execute("");								
							}
							else if(sp_type_select.matches("DIS"))
							{
								GetAllWinnersInchargeHo getAllwinners=new GetAllWinnersInchargeHo();
								getAllwinners.execute("DIS");								
							}
							else if(sp_type_select.matches("MSIS"))
							{
								GetAllWinnersInchargeHo getAllwinners=new GetAllWinnersInchargeHo();
								getAllwinners.execute("MSIS");								
							}
							else if(sp_type_select.matches("SIS"))
							{
								GetAllWinnersInchargeHo getAllwinners=new GetAllWinnersInchargeHo();
								getAllwinners.execute("SIS");								
							}
							else if(sp_type_select.matches("ALL"))
							{
								GetAllWinnersInchargeHo getAllwinners=new GetAllWinnersInchargeHo();
								getAllwinners.execute("ALL");								
							}
						}
						else if(sp_ho_tpa_select.matches("tpa"))
						{
							if(sp_type_select.matches(""))
							{
								GetAllWinnersInchargeTPA getAllwinners=new GetAllWinnersInchargeTPA();
								getAllwinners.execute("");								
							}
							else if(sp_type_select.matches("DIS"))
							{
								GetAllWinnersInchargeTPA getAllwinners=new GetAllWinnersInchargeTPA();
								getAllwinners.execute("DIS");								
							}
							else if(sp_type_select.matches("MSIS"))
							{
								GetAllWinnersInchargeTPA getAllwinners=new GetAllWinnersInchargeTPA();
								getAllwinners.execute("MSIS");								
							}
							else if(sp_type_select.matches("SIS"))
							{
								GetAllWinnersInchargeTPA getAllwinners=new GetAllWinnersInchargeTPA();
								getAllwinners.execute("SIS");								
							}
							else if(sp_type_select.matches("ALL"))
							{
								GetAllWinnersInchargeTPA getAllwinners=new GetAllWinnersInchargeTPA();
								getAllwinners.execute("ALL");								
							}
						}
					}
					else if(sp_dealer_select.matches("cluster"))
					{
						// Cluster results carry no location fields, so both cluster adapters use
						// the three-field winner_list_row_1 layout.
						if(sp_ho_tpa_select.matches("ho"))
						{
							if(sp_type_select.matches(""))
							{
								GetAllWinnersClusterHo getAllwinners=new GetAllWinnersClusterHo();
								getAllwinners.execute("");								
							}
							else if(sp_type_select.matches("DIS"))
							{
								GetAllWinnersClusterHo getAllwinners=new GetAllWinnersClusterHo();
								getAllwinners.execute("DIS");								
							}
							else if(sp_type_select.matches("MSIS"))
							{
								GetAllWinnersClusterHo getAllwinners=new GetAllWinnersClusterHo();
								getAllwinners.execute("MSIS");								
							}
							else if(sp_type_select.matches("SIS"))
							{
								GetAllWinnersClusterHo getAllwinners=new GetAllWinnersClusterHo();
								getAllwinners.execute("SIS");								
							}
							else if(sp_type_select.matches("ALL"))
							{
								GetAllWinnersClusterHo getAllwinners=new GetAllWinnersClusterHo();
								getAllwinners.execute("ALL");								
							}
						}
						else if(sp_ho_tpa_select.matches("tpa"))
						{
							if(sp_type_select.matches(""))
							{
								GetAllWinnersClusterTPA getAllwinners=new GetAllWinnersClusterTPA();
								getAllwinners.execute("");								
							}
							else if(sp_type_select.matches("DIS"))
							{
								GetAllWinnersClusterTPA getAllwinners=new GetAllWinnersClusterTPA();
								getAllwinners.execute("DIS");								
							}
							else if(sp_type_select.matches("MSIS"))
							{
								GetAllWinnersClusterTPA getAllwinners=new GetAllWinnersClusterTPA();
								getAllwinners.execute("MSIS");								
							}
							else if(sp_type_select.matches("SIS"))
							{
								GetAllWinnersClusterTPA getAllwinners=new GetAllWinnersClusterTPA();
								getAllwinners.execute("SIS");								
							}
							else if(sp_type_select.matches("ALL"))
							{
								GetAllWinnersClusterTPA getAllwinners=new GetAllWinnersClusterTPA();
								getAllwinners.execute("ALL");								
							}
						}
					}
					else if(sp_dealer_select.matches("employee"))
					{
						// The employee family binds CustomAdapterEmployeeTPA for both the ho and
						// the tpa category.
						if(sp_ho_tpa_select.matches("ho"))
						{
							if(sp_type_select.matches(""))
							{
								GetAllWinnersEmployeeHo getAllwinners=new GetAllWinnersEmployeeHo();
								getAllwinners.execute("");								
							}
							else if(sp_type_select.matches("DIS"))
							{
								GetAllWinnersEmployeeHo getAllwinners=new GetAllWinnersEmployeeHo();
								getAllwinners.execute("DIS");								
							}
							else if(sp_type_select.matches("MSIS"))
							{
								GetAllWinnersEmployeeHo getAllwinners=new GetAllWinnersEmployeeHo();
								getAllwinners.execute("MSIS");								
							}
							else if(sp_type_select.matches("SIS"))
							{
								GetAllWinnersEmployeeHo getAllwinners=new GetAllWinnersEmployeeHo();
								getAllwinners.execute("SIS");								
							}
							else if(sp_type_select.matches("ALL"))
							{
								GetAllWinnersEmployeeHo getAllwinners=new GetAllWinnersEmployeeHo();
								getAllwinners.execute("ALL");								
							}
						}
						else if(sp_ho_tpa_select.matches("tpa"))
						{
							if(sp_type_select.matches(""))
							{
								GetAllWinnersEmployeeTPA getAllwinners=new GetAllWinnersEmployeeTPA();
								getAllwinners.execute("");								
							}
							else if(sp_type_select.matches("DIS"))
							{
								GetAllWinnersEmployeeTPA getAllwinners=new GetAllWinnersEmployeeTPA();
								getAllwinners.execute("DIS");								
							}
							else if(sp_type_select.matches("MSIS"))
							{
								GetAllWinnersEmployeeTPA getAllwinners=new GetAllWinnersEmployeeTPA();
								getAllwinners.execute("MSIS");								
							}
							else if(sp_type_select.matches("SIS"))
							{
								GetAllWinnersEmployeeTPA getAllwinners=new GetAllWinnersEmployeeTPA();
								getAllwinners.execute("SIS");								
							}
							else if(sp_type_select.matches("ALL"))
							{
								GetAllWinnersEmployeeTPA getAllwinners=new GetAllWinnersEmployeeTPA();
								getAllwinners.execute("ALL");								
							}
						}
					}
					else if(sp_dealer_select.matches("club"))
					{
						// club comes from the fifth dealer-spinner label, Dealer Club; its
						// adapters also use the three-field row layout.
						if(sp_ho_tpa_select.matches("ho"))
						{
							if(sp_type_select.matches(""))
							{
								GetAllWinnersClubHo getAllwinners=new GetAllWinnersClubHo();
								getAllwinners.execute("");								
							}
							else if(sp_type_select.matches("DIS"))
							{
								GetAllWinnersClubHo getAllwinners=new GetAllWinnersClubHo();
								getAllwinners.execute("DIS");								
							}
							else if(sp_type_select.matches("MSIS"))
							{
								GetAllWinnersClubHo getAllwinners=new GetAllWinnersClubHo();
								getAllwinners.execute("MSIS");								
							}
							else if(sp_type_select.matches("SIS"))
							{
								GetAllWinnersClubHo getAllwinners=new GetAllWinnersClubHo();
								getAllwinners.execute("SIS");								
							}
							else if(sp_type_select.matches("ALL"))
							{
								GetAllWinnersClubHo getAllwinners=new GetAllWinnersClubHo();
								getAllwinners.execute("ALL");								
							}
						}
						else if(sp_ho_tpa_select.matches("tpa"))
						{
							if(sp_type_select.matches(""))
							{
								GetAllWinnersClubTPA getAllwinners=new GetAllWinnersClubTPA();
								getAllwinners.execute("");								
							}
							else if(sp_type_select.matches("DIS"))
							{
								GetAllWinnersClubTPA getAllwinners=new GetAllWinnersClubTPA();
								getAllwinners.execute("DIS");								
							}
							else if(sp_type_select.matches("MSIS"))
							{
								GetAllWinnersClubTPA getAllwinners=new GetAllWinnersClubTPA();
								getAllwinners.execute("MSIS");								
							}
							else if(sp_type_select.matches("SIS"))
							{
								GetAllWinnersClubTPA getAllwinners=new GetAllWinnersClubTPA();
								getAllwinners.execute("SIS");								
							}
							else if(sp_type_select.matches("ALL"))
							{
								GetAllWinnersClubTPA getAllwinners=new GetAllWinnersClubTPA();
								getAllwinners.execute("ALL");								
							}
						}
					}
    			}
    		});

		return v;
	}

	
	
	/**
	 * Opens a picker seeded with the fragment's construction-time date, not with the current
	 * FromDate. On confirm it writes the same unpadded day-month-year text to the label and to
	 * FromDate. Nothing is reloaded here; the next Submit or row tap sends the new value.
	 */
	public void FromDateDialog()
	{
		DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, 
                                      int monthOfYear, int dayOfMonth) {
                    // Label and field receive identical text; for example, day 5 with monthOfYear
                    // 2 yields 5-3- followed by the year.
                    tv_fromdate.setText( new StringBuilder()
                            // Month is 0 based so add 1
                            .append(dayOfMonth).append("-")
                            .append(monthOfYear + 1).append("-")
                            .append(year));
                    FromDate = new StringBuilder()
                    // Month is 0 based so add 1
                    .append(dayOfMonth).append("-")
                    .append(monthOfYear + 1).append("-")
                    .append(year).toString();
                }
            };
	
		// show() only displays the picker; the listener runs later on the main thread when the
		// user confirms a date.
		DatePickerDialog dpDialog=new DatePickerDialog(getActivity(), mDateSetListener, mYear, mMonth, mDay);
        dpDialog.show();
	}
	
	/**
	 * Counterpart of FromDateDialog for the end date, writing tv_todate and ToDate. It does not
	 * compare the result with FromDate, so the server receives whatever pair was chosen.
	 */
	public void ToDateDialog()
	{
		DatePickerDialog.OnDateSetListener mDateSetListener =
	            new DatePickerDialog.OnDateSetListener() {
	                public void onDateSet(DatePicker view, int year, 
	                                      int monthOfYear, int dayOfMonth) {
	                	tv_todate.setText( new StringBuilder()
	                            // Month is 0 based so add 1
	                            .append(dayOfMonth).append("-")
	                            .append(monthOfYear + 1).append("-")
	                            .append(year));
	                	ToDate = new StringBuilder()
	                    // Month is 0 based so add 1
	                    .append(dayOfMonth).append("-")
	                    .append(monthOfYear + 1).append("-")
	                    .append(year).toString();
	                }
	            };
		
			DatePickerDialog dpDialog=new DatePickerDialog(getActivity(), mDateSetListener, mYear, mMonth, mDay);
		        dpDialog.show();
	}
	
	/**
	 * Treats any menu item as a back action: it pops the fragment back stack when it has entries,
	 * and otherwise hands the back press to the host activity. It returns false even after acting,
	 * so the selection is reported as not consumed.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (getFragmentManager().getBackStackEntryCount() > 0)
			getFragmentManager().popBackStack();

		else
			super.getActivity().onBackPressed();
		return false;
	}

	/**
	 * Same pop-or-delegate logic as onOptionsItemSelected, without a return value.
	 */
	@SuppressLint("NewApi")
	public void onBackPressed() {
		if (getFragmentManager().getBackStackEntryCount() > 0)
			getFragmentManager().popBackStack();

		else
			super.getActivity().onBackPressed();

	}

	/**
	 * Loads the main list for the dealer grouping in the ho category. The execute argument is the
	 * type filter and is kept in type so that each row can hand it to its detail task. Rows come
	 * from the success array as distributor id and name, location, rank and ho achieve/target,
	 * shown through CustomAdapterDealerHO.
	 */
	class GetAllWinnersDealerHo extends AsyncTask<String, Void, String> {
		/**
		 * Raw response body. It stays empty when the request throws or the status is rejected,
		 * which sends onPostExecute to its final no-data branch.
		 */
		String textResult = "";
		private ProgressDialog dialog = null;
		/**
		 * Parallel arrays with one slot per element of the success array; the adapter reads them
		 * all with the same row position.
		 */
		String[] tot_completed_dho, emp_name_dho, dist_dho, village_dho,
				taluka_dho, rank_dho, dis_name_dho, dis_id_dho, grand_hactor_dho, total_ho_taget,grand_target;
		String type;

		/**
		 * Runs on the main thread before the request; the non-cancelable dialog covers the screen
		 * until onPostExecute dismisses it.
		 */
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		/**
		 * Builds a form-encoded POST with det_type, category, first_date, last_date and type, runs
		 * it on the worker thread and stores the body in textResult. BasicResponseHandler throws
		 * for status codes of 300 and above, and every exception is caught without action, so any
		 * failure simply leaves textResult empty.
		 */
		@Override
		protected String doInBackground(String... params) {
			// A new client for each task; the finally block shuts down its connection manager
			// whether the request succeeded or threw.
			HttpClient httpclient = new DefaultHttpClient();
			try {
				
				// Kept for onPostExecute, which passes it to the adapter; AsyncTask makes values
				// written in doInBackground visible there.
				type = params[0];
				
				HttpPost httppost = new HttpPost(Constants.URL_WINNERS);
				nameValuePairs = new ArrayList<NameValuePair>();
				
				// det_type and category come from the selection fields, read now on the worker
				// thread, rather than being fixed to dealer and ho.
				nameValuePairs.add(new BasicNameValuePair("det_type", sp_dealer_select));
				nameValuePairs.add(new BasicNameValuePair("category", sp_ho_tpa_select));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[0]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);
				
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			// The result travels through textResult; this null is what onPostExecute receives as
			// result, and it is not read.
			return null;
		}

		/**
		 * Runs on the main thread. It returns at once when the fragment is detached, because every
		 * later step needs getActivity() for toasts and adapters. Otherwise it clears the shared
		 * lists and the total label and branches on markers in the raw text: the success marker
		 * leads to parsing, while a fail marker or anything else, including an empty body, shows
		 * No data found and removes the list adapter.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			txt_tot_hactor.setText("");
			// A substring test on the raw text before any parsing; a body containing the marker
			// anywhere still goes to the JSON parser, which may throw.
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject json = new JSONObject(textResult);
					// getJSONArray throws instead of returning null when the key is missing or not
					// an array, so that case ends in the catch block.
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {

						tot_completed_dho = new String[semValue.length()];
						emp_name_dho = new String[semValue.length()];
						dist_dho = new String[semValue.length()];
						village_dho = new String[semValue.length()];
						taluka_dho = new String[semValue.length()];
						rank_dho = new String[semValue.length()];
						dis_name_dho = new String[semValue.length()];
						dis_id_dho = new String[semValue.length()];
						grand_hactor_dho = new String[semValue.length()];
						grand_target = new String[semValue.length()];
						total_ho_taget=new String[semValue.length()];

						// getString throws when a key is missing, so one incomplete element aborts
						// the whole parse into the catch block. Numeric JSON values are returned
						// in their string form.
						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							tot_completed_dho[i] = new String();
							// ho_achieve is the row's achieved figure for this category; the TPA
							// tasks read tpa_achieve instead.
							tot_completed_dho[i] = c.getString("ho_achieve")
									.toString();

							dist_dho[i] = new String();
							dist_dho[i] = c.getString("district").toString();

							taluka_dho[i] = new String();
							taluka_dho[i] = c.getString("taluka").toString();

							village_dho[i] = new String();
							village_dho[i] = c.getString("village").toString();

							rank_dho[i] = new String();
							// number is shown in the rank column as given, and rows keep the order
							// of the server's array.
							rank_dho[i] = c.getString("number").toString();

							dis_name_dho[i] = new String();
							dis_name_dho[i] = c.getString("distname")
									.toString();

							dis_id_dho[i] = new String();
							// distributorid is the value that a tap on this row sends to the
							// dealer detail request.
							dis_id_dho[i] = c.getString("distributorid")
									.toString();

							grand_hactor_dho[i] = new String();
							// grand_achieve and grand_target are read for every element, but only
							// element 0 feeds the total label.
							grand_hactor_dho[i] = c.getString("grand_achieve")
									.toString();
							
							grand_target[i] = new String();
							grand_target[i] = c.getString("grand_target")
									.toString();
							
							total_ho_taget[i] = new String();
							total_ho_taget[i] = c.getString("ho_target")
									.toString();
						}
						
						// An empty array keeps the previous adapter on screen and only shows a
						// toast.
						if (tot_completed_dho.length != 0) {
							list.setAdapter(new CustomAdapterDealerHO(
									getActivity(), dis_id_dho, dis_name_dho,
									dist_dho, taluka_dho, village_dho,
									grand_hactor_dho, tot_completed_dho,
									rank_dho,total_ho_taget,type));
							
							// Example: an element 0 with grand_achieve 120 and grand_target 300
							// shows 120/300. The length check above guarantees index 0 exists.
							txt_tot_hactor.setText(grand_hactor_dho[0].toString()+"/"+grand_target[0].toString());
						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
					
					// On a parse error the list is emptied.
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			// Reached on every path after the detached check, including parse errors, since the
			// catch block does not rethrow.
			dialog.dismiss();

		}
	}
	
	/**
	 * Adapter over the parallel arrays of a dealer/ho list. Each row shows rank, achieved /
	 * target, distributor name and village / taluka / district. Tapping a row opens the Employee
	 * popup for that distributor through GetAllDealerHO, with the type the list was loaded with.
	 */
	public class CustomAdapterDealerHO extends BaseAdapter {

		/**
		 * Used for the inflater and for building the popup's AlertDialog on a row click.
		 */
		private Activity activity;
		private String[] id, emp_name, dis_name, district, taluka, village,
				Grand_Hactor, tot_completed, ranks, dis_no,totalhotarget;
		private LayoutInflater inflater = null;
		String type;

		/**
		 * Keeps references to the task's arrays without copying them. All of them must be at least
		 * as long as tot_completed, which sets the row count.
		 */
		public CustomAdapterDealerHO(FragmentActivity dealerInfoHo, String[] dis_id_dho,
				String[] dis_name_dho, String[] dist_dho, String[] taluka_dho,
				String[] village_dho, String[] grand_hactor_dho,
				String[] tot_completed_dho, String[] rank_dho,String[] total_ho_taget,String type1) {
			activity = dealerInfoHo;
			id = dis_id_dho;
			dis_name = dis_name_dho;
			district = dist_dho;
			taluka = taluka_dho;
			village = village_dho;
			Grand_Hactor = grand_hactor_dho;
			tot_completed = tot_completed_dho;
			ranks = rank_dho;
			type = type1;
			totalhotarget = total_ho_taget;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count comes from tot_completed; getView indexes the other arrays with the same
			// position.
			return tot_completed.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row's data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when the ListView offers one. Every text view is rewritten on each
		 * call, so a recycled row shows no stale text, and the click listener is replaced so it
		 * captures this binding's position.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				// Inflated without a parent, so the row root's layout parameters are not resolved
				// against the list here.
				vi = inflater.inflate(R.layout.winner_list_row, null);
			}

			// In winner_list_row, textView1 is the rank, textView2 achieved / target, textView3
			// the name and textView4 the location.
			TextView txt_tot_comp = (TextView) vi.findViewById(R.id.textView2);
			TextView txt_dis_nm = (TextView) vi.findViewById(R.id.textView3);
			TextView txt_location = (TextView) vi.findViewById(R.id.textView4);
			TextView txt_rank = (TextView) vi.findViewById(R.id.textView1);

			// Example: ho_achieve 45 and ho_target 60 display as 45 / 60.
			txt_tot_comp.setText(tot_completed[position]+" / "+totalhotarget[position]);
			txt_dis_nm.setText(dis_name[position]);
			txt_location
					.setText(village[position] + " / " + taluka[position] + " / " + district[position]);
			txt_rank.setText(ranks[position]);

			// Builds the popup before the request: a fresh builder and row_dealer view are stored
			// in alertDialogdealer and lv_dealer, and only then is GetAllDealerHO started. That
			// task's onPostExecute reads both fields, and the dialog appears only when the
			// response has the success marker, so a failed lookup shows just a toast.
			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialogdealer = new AlertDialog.Builder(activity);
					LayoutInflater inflater = activity.getLayoutInflater();
					View convertView = (View) inflater.inflate(
							R.layout.row_dealer, null);
					alertDialogdealer.setView(convertView);
					alertDialogdealer.setTitle("Employee");
					lv_dealer = (ListView) convertView
							.findViewById(R.id.listViewdealer);
					GetAllDealerHO getalldealer = new GetAllDealerHO();
					// params[0] is this row's distributor id and params[1] the type filter the
					// list was loaded with.
					getalldealer.execute(id[position],type);
				}
			});
			return vi;
		}

	}
	
	/**
	 * Detail lookup for one distributor: it posts the id with category fixed to ho, plus the dates
	 * and type, and lists the returned employees (empid, empname, location, ho achieve/target) in
	 * the popup.
	 */
	class GetAllDealerHO extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		/**
		 * Parallel arrays handed to CustomDealer; despite the names they hold employee rows for
		 * this lookup.
		 */
		String[] dis_name, dis_id, dis_village, dis_district, dis_taluka;
		String[] dis_ho_achieve, dis_ho_target;

		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setTitle("");
			dialog.setMessage("Please Wait");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		/**
		 * Same request pattern as the list tasks, but against URL_Dealer and keyed by
		 * distributorid.
		 */
		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(
						Constants.URL_Dealer);
				nameValuePairs = new ArrayList<NameValuePair>();
				// The category is fixed to ho here, independent of the category spinner's current
				// value.
				nameValuePairs.add(new BasicNameValuePair("distributorid",
						params[0]));
				// first_date and last_date come from the current fragment fields, so a date changed
				// after the list was loaded also changes this request.
				nameValuePairs.add(new BasicNameValuePair("category", "ho"));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				// params[1] is the type carried from the list task, so the popup uses the same
				// type filter as the list it was opened from.
				nameValuePairs.add(new BasicNameValuePair("type",params[1]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		/**
		 * Shows the stored builder as soon as the success marker is found, before parsing, so a
		 * parse error leaves an empty popup open behind the toast. An empty success array produces
		 * a zero-row CustomDealer and an empty popup. A fail marker or empty body only shows a
		 * toast; the main list is not touched.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			if (textResult.contains("{\"success\"")) {
				// show() creates and displays a new dialog from the builder on each call.
				alertDialogdealer.show();
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {
						dis_id = new String[semValue.length()];
						dis_name = new String[semValue.length()];
						dis_district = new String[semValue.length()];
						dis_taluka = new String[semValue.length()];
						dis_village = new String[semValue.length()];
						dis_ho_achieve = new String[semValue.length()];
						dis_ho_target = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							dis_id[i] = new String();
							// Elements here are employees, keyed empid and empname, unlike the
							// distributor keys of the list response.
							dis_id[i] = c.getString("empid").toString();

							dis_name[i] = new String();
							dis_name[i] = c.getString("empname").toString();

							dis_district[i] = new String();
							dis_district[i] = c.getString("district")
									.toString();

							dis_taluka[i] = new String();
							dis_taluka[i] = c.getString("taluka").toString();

							dis_village[i] = new String();
							dis_village[i] = c.getString("village").toString();

							dis_ho_achieve[i] = new String();
							dis_ho_achieve[i] = c.getString("ho_achieve")
									.toString();

							dis_ho_target[i] = new String();
							dis_ho_target[i] = c.getString("ho_target")
									.toString();
						}
						// getActivity() on this support-library fragment returns a
						// FragmentActivity, which matches CustomDealer's first parameter.
						CustomDealer adapterdealer = new CustomDealer(
								getActivity(), dis_id, dis_name,
								dis_district, dis_taluka, dis_village,
								dis_ho_achieve, dis_ho_target);
						// lv_dealer belongs to the popup built by the most recent row tap.
						lv_dealer.setAdapter(adapterdealer);
					} else {
						Toast.makeText(getActivity(),
								"There is Problem", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Record found...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}

	}
	
	/**
	 * Counterpart of GetAllWinnersDealerHo for the tpa category. The request has the same shape,
	 * but each row's achieved and target figures come from tpa_achieve and tpa_target. Rows bind
	 * to CustomAdapterDealerTPA, whose taps run GetAllDealerTPA.
	 */
	class GetAllWinnersDealerTPA extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] tot_completed_dtpa, emp_name_dtpa, dist_dtpa, village_dtpa,
				taluka_dtpa, rank_dtpa, dis_name_dtpa, dis_id_dtpa, grand_hactor_dtpa,total_tpa_target,grand_target;
		String type;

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
			// One client per run, shut down in finally after the request either completes or
			// throws.
			HttpClient httpclient = new DefaultHttpClient();
			try {
				// Kept for the adapter, which forwards it to the detail request of any tapped row.
				type = params[0];
				
				HttpPost httppost = new HttpPost(Constants.URL_WINNERS);
				nameValuePairs = new ArrayList<NameValuePair>();
				
				// category carries sp_ho_tpa_select, which was tpa when Submit chose this class,
				// unless the spinner changed before the worker thread read it.
				nameValuePairs.add(new BasicNameValuePair("det_type", sp_dealer_select));
				nameValuePairs.add(new BasicNameValuePair("category", sp_ho_tpa_select));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[0]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);
				
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		/**
		 * Same detached check and marker branches as the ho list task; only the figure keys and
		 * the adapter class differ.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			txt_tot_hactor.setText("");
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {

						tot_completed_dtpa = new String[semValue.length()];
						emp_name_dtpa = new String[semValue.length()];
						dist_dtpa = new String[semValue.length()];
						village_dtpa = new String[semValue.length()];
						taluka_dtpa = new String[semValue.length()];
						rank_dtpa = new String[semValue.length()];
						dis_name_dtpa = new String[semValue.length()];
						dis_id_dtpa = new String[semValue.length()];
						grand_hactor_dtpa = new String[semValue.length()];
						grand_target = new String[semValue.length()];					
						total_tpa_target=new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							tot_completed_dtpa[i] = new String();
							// tpa_achieve replaces ho_achieve; the other keys of the element are
							// the same as in the ho response.
							tot_completed_dtpa[i] = c.getString("tpa_achieve")
									.toString();

							dist_dtpa[i] = new String();
							dist_dtpa[i] = c.getString("district").toString();

							taluka_dtpa[i] = new String();
							taluka_dtpa[i] = c.getString("taluka").toString();

							village_dtpa[i] = new String();
							village_dtpa[i] = c.getString("village").toString();

							rank_dtpa[i] = new String();
							rank_dtpa[i] = c.getString("number").toString();

							dis_name_dtpa[i] = new String();
							dis_name_dtpa[i] = c.getString("distname")
									.toString();

							dis_id_dtpa[i] = new String();
							dis_id_dtpa[i] = c.getString("distributorid")
									.toString();

							grand_hactor_dtpa[i] = new String();
							grand_hactor_dtpa[i] = c.getString("grand_achieve")
									.toString();
							
							grand_target[i] = new String();
							grand_target[i] = c.getString("grand_target")
									.toString();
							
							total_tpa_target[i]=new String();
							// tpa_target pairs with tpa_achieve in each row's achieved / target
							// text.
							total_tpa_target[i]=c.getString("tpa_target").toString();

						}
						// With zero elements the previous adapter remains, but the total label
						// stays blank because it was cleared above.
						if (tot_completed_dtpa.length != 0) {
							list.setAdapter(new CustomAdapterDealerTPA(
									getActivity(), dis_id_dtpa, dis_name_dtpa,
									dist_dtpa, taluka_dtpa, village_dtpa,
									grand_hactor_dtpa, tot_completed_dtpa,
									rank_dtpa,total_tpa_target,type));
							
							// Total label from element 0; for example grand_achieve 80 and
							// grand_target 200 give 80/200.
							txt_tot_hactor.setText(grand_hactor_dtpa[0].toString()+"/"+grand_target[0].toString());
						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
					
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			dialog.dismiss();

		}
	}
	
	/**
	 * Row adapter for dealer/tpa results with the same layout as CustomAdapterDealerHO. A tap
	 * opens the Employee popup through GetAllDealerTPA, forwarding typedealertpa.
	 */
	public class CustomAdapterDealerTPA extends BaseAdapter {

		private Activity activity;
		private String[] id, dis_name, district, taluka, village,
				Grand_Hactor, tot_completed,totaltpatarget, ranks, emp_name, dis_no;
		private LayoutInflater inflater = null;
		String typedealertpa;

		/**
		 * Stores the task's arrays by reference; tot_completed sets the row count and the others
		 * are indexed alongside it.
		 */
		public CustomAdapterDealerTPA(FragmentActivity dealerInfoHo, String[] id1,
				String[] dis_name_dtpa, String[] dist_dtpa,
				String[] taluka_dtpa, String[] village_dtpa,
				String[] grand_hactor_dtpa, String[] tot_completed_dtpa,
				String[] rank_dtpa,String[] TotalTPATarget, String type) {
			activity = dealerInfoHo;
			id = id1;
			dis_name = dis_name_dtpa;
			district = dist_dtpa;
			taluka = taluka_dtpa;
			village = village_dtpa;
			Grand_Hactor = grand_hactor_dtpa;
			tot_completed = tot_completed_dtpa;
			totaltpatarget=TotalTPATarget;

			ranks = rank_dtpa;

			typedealertpa=type;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count from tot_completed; every array read in getView must be at least this
			// long.
			return tot_completed.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds rank, tpa achieved / target, distributor name and village / taluka / district into
		 * a possibly recycled winner_list_row.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.winner_list_row, null);
			}

			TextView txt_tot_comp = (TextView) vi.findViewById(R.id.textView2);
			TextView txt_dis_nm = (TextView) vi.findViewById(R.id.textView3);
			TextView txt_location = (TextView) vi.findViewById(R.id.textView4);
			TextView txt_rank = (TextView) vi.findViewById(R.id.textView1);

			// Example: tpa_achieve 12 and tpa_target 20 display as 12 / 20.
			txt_tot_comp.setText(tot_completed[position]+" / "+totaltpatarget[position]);
			txt_dis_nm.setText(dis_name[position]);
			txt_location
					.setText(village[position] + " / " + taluka[position] + " / " + district[position]);
			txt_rank.setText(ranks[position]);

			// The popup builder and its ListView are published to the fragment fields before the
			// detail task starts, because that task's onPostExecute reads them.
			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialogdealer = new AlertDialog.Builder(activity);
					LayoutInflater inflater = activity.getLayoutInflater();
					View convertView = (View) inflater.inflate(
							R.layout.row_dealer, null);
					alertDialogdealer.setView(convertView);
					alertDialogdealer.setTitle("Employee");
					lv_dealer = (ListView) convertView
							.findViewById(R.id.listViewdealer);
					GetAllDealerTPA getalldealer = new GetAllDealerTPA();
					// id holds distributorid values for this adapter; typedealertpa is the type
					// the list was loaded with.
					getalldealer.execute(id[position],typedealertpa);
				}
			});
			return vi;
		}

	}
	
	/**
	 * Employee lookup for one distributor with category fixed to tpa; the elements' tpa_achieve
	 * and tpa_target fill the popup's totals column.
	 */
	class GetAllDealerTPA extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] dis_name, dis_id, dis_village, dis_district, dis_taluka;
		String[] dis_ho_achieve, dis_ho_target;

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
				HttpPost httppost = new HttpPost(
						Constants.URL_Dealer);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("distributorid",
						params[0]));
				// The category follows the adapter that launched this task, not the spinner's
				// current value.
				nameValuePairs.add(new BasicNameValuePair("category", "tpa"));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[1]));
				// Logs the distributor id under the tag Id before the request is sent.
				Log.d("Id", params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		/**
		 * Like the other detail tasks, it shows the popup before parsing and leaves the main list
		 * alone on every branch.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			if (textResult.contains("{\"success\"")) {
				alertDialogdealer.show();
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {
						dis_id = new String[semValue.length()];
						dis_name = new String[semValue.length()];
						dis_district = new String[semValue.length()];
						dis_taluka = new String[semValue.length()];
						dis_village = new String[semValue.length()];
						dis_ho_achieve = new String[semValue.length()];
						dis_ho_target = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							dis_id[i] = new String();
							dis_id[i] = c.getString("empid").toString();

							dis_name[i] = new String();
							dis_name[i] = c.getString("empname").toString();

							dis_district[i] = new String();
							dis_district[i] = c.getString("district")
									.toString();

							dis_taluka[i] = new String();
							dis_taluka[i] = c.getString("taluka").toString();

							dis_village[i] = new String();
							dis_village[i] = c.getString("village").toString();

							dis_ho_achieve[i] = new String();
							// tpa figures are stored in the dis_ho_* arrays; CustomDealer prints
							// whatever they hold as achieved/target.
							dis_ho_achieve[i] = c.getString("tpa_achieve")
									.toString();

							dis_ho_target[i] = new String();
							dis_ho_target[i] = c.getString("tpa_target")
									.toString();
						}
						CustomDealer adapterdealer = new CustomDealer(
								getActivity(), dis_id, dis_name,
								dis_district, dis_taluka, dis_village,
								dis_ho_achieve, dis_ho_target);
						lv_dealer.setAdapter(adapterdealer);
					} else {
						Toast.makeText(getActivity(),
								"There is Problem", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Record found...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}

	}
	
	/**
	 * Main list for the incharge grouping in the ho category. Elements are keyed inchargeid and
	 * inchargename instead of the distributor keys, and rows bind to CustomAdapterInchargeHO,
	 * whose taps run GetAllInchargeHO to list the distributors under that incharge.
	 */
	class GetAllWinnersInchargeHo extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] tot_completed_iho, emp_name_iho, dist_iho, village_iho,
				taluka_iho, rank_iho, dis_name_iho, dis_id_iho, grand_hactor_iho,total_ho_target,grand_target;
		String type;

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
				// Forwarded to CustomAdapterInchargeHO and from there to each row's detail
				// request.
				type = params[0];
				HttpPost httppost = new HttpPost(Constants.URL_WINNERS);
				nameValuePairs = new ArrayList<NameValuePair>();
				
				nameValuePairs.add(new BasicNameValuePair("det_type", sp_dealer_select));
				nameValuePairs.add(new BasicNameValuePair("category", sp_ho_tpa_select));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[0]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);
				
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		/**
		 * The detached check must come first, because every branch below uses getActivity() or the
		 * fragment's views.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			txt_tot_hactor.setText("");
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {

						tot_completed_iho = new String[semValue.length()];
						emp_name_iho = new String[semValue.length()];
						dist_iho = new String[semValue.length()];
						village_iho = new String[semValue.length()];
						taluka_iho = new String[semValue.length()];
						rank_iho = new String[semValue.length()];
						dis_name_iho = new String[semValue.length()];
						dis_id_iho = new String[semValue.length()];
						grand_hactor_iho = new String[semValue.length()];
						grand_target = new String[semValue.length()];
						total_ho_target=new String[semValue.length()];
						

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							tot_completed_iho[i] = new String();
							tot_completed_iho[i] = c.getString("ho_achieve")
									.toString();

							dist_iho[i] = new String();
							dist_iho[i] = c.getString("district").toString();

							taluka_iho[i] = new String();
							taluka_iho[i] = c.getString("taluka").toString();

							village_iho[i] = new String();
							village_iho[i] = c.getString("village").toString();

							rank_iho[i] = new String();
							rank_iho[i] = c.getString("number").toString();

							dis_name_iho[i] = new String();
							// inchargename fills the name column and inchargeid becomes the id
							// sent by a row tap.
							dis_name_iho[i] = c.getString("inchargename")
									.toString();

							dis_id_iho[i] = new String();
							dis_id_iho[i] = c.getString("inchargeid")
									.toString();

							grand_hactor_iho[i] = new String();
							grand_hactor_iho[i] = c.getString("grand_achieve")
									.toString();
							
							grand_target[i] = new String();
							grand_target[i] = c.getString("grand_target")
									.toString();
							
							total_ho_target[i] = new String();
							total_ho_target[i] = c.getString("ho_target")
									.toString();

						}
						// The length check guards the read of grand_hactor_iho[0] below.
						if (tot_completed_iho.length != 0) {
							list.setAdapter(new CustomAdapterInchargeHO(
									getActivity(), dis_id_iho, dis_name_iho,
									dist_iho, taluka_iho, village_iho,
									grand_hactor_iho, tot_completed_iho,
									rank_iho,total_ho_target,type));
							
							// Total label from element 0 only; the other elements' grand values
							// are not shown.
							txt_tot_hactor.setText(grand_hactor_iho[0].toString()+"/"+grand_target[0].toString());
						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
					
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			dialog.dismiss();

		}
	}
	
	/**
	 * Main list for the incharge grouping in the tpa category; it reads tpa_achieve and tpa_target
	 * and binds CustomAdapterInchargeTPA, whose taps run GetAllInchargeTPA.
	 */
	class GetAllWinnersInchargeTPA extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] tot_completed_itpa, emp_name_itpa, dist_itpa, village_itpa,
				taluka_itpa, rank_itpa, dis_name_itpa, dis_id_itpa, grand_hactor_itpa,total_tpa_target,grand_target;
		String type;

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
				// Kept so the adapter can forward the same type filter to each row's distributor
				// lookup.
				type = params[0];
				HttpPost httppost = new HttpPost(Constants.URL_WINNERS);
				nameValuePairs = new ArrayList<NameValuePair>();
				
				nameValuePairs.add(new BasicNameValuePair("det_type", sp_dealer_select));
				nameValuePairs.add(new BasicNameValuePair("category", sp_ho_tpa_select));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[0]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);
				
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		/**
		 * Same branch structure as the other list tasks; the parse error and both no-data branches
		 * remove the list adapter.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			txt_tot_hactor.setText("");
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {

						tot_completed_itpa = new String[semValue.length()];
						emp_name_itpa = new String[semValue.length()];
						dist_itpa = new String[semValue.length()];
						village_itpa = new String[semValue.length()];
						taluka_itpa = new String[semValue.length()];
						rank_itpa = new String[semValue.length()];
						dis_name_itpa = new String[semValue.length()];
						dis_id_itpa = new String[semValue.length()];
						grand_hactor_itpa = new String[semValue.length()];
						grand_target = new String[semValue.length()];					
						total_tpa_target=new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							tot_completed_itpa[i] = new String();
							// tpa_achieve supplies the achieved half of each row's achieved /
							// target text.
							tot_completed_itpa[i] = c.getString("tpa_achieve")
									.toString();

							dist_itpa[i] = new String();
							dist_itpa[i] = c.getString("district").toString();

							taluka_itpa[i] = new String();
							taluka_itpa[i] = c.getString("taluka").toString();

							village_itpa[i] = new String();
							village_itpa[i] = c.getString("village").toString();

							rank_itpa[i] = new String();
							rank_itpa[i] = c.getString("number").toString();

							dis_name_itpa[i] = new String();
							// Incharge keys here too; inchargeid is what GetAllInchargeTPA
							// receives as params[0].
							dis_name_itpa[i] = c.getString("inchargename")
									.toString();

							dis_id_itpa[i] = new String();
							dis_id_itpa[i] = c.getString("inchargeid")
									.toString();

							grand_hactor_itpa[i] = new String();
							grand_hactor_itpa[i] = c.getString("grand_achieve")
									.toString();
							
							grand_target[i] = new String();
							grand_target[i] = c.getString("grand_target")
									.toString();
							
							total_tpa_target[i]=new String();
							total_tpa_target[i]=c.getString("tpa_target").toString();

						}
						// Zero elements leave the old rows but a blank total label, which was
						// cleared above.
						if (tot_completed_itpa.length != 0) {
							list.setAdapter(new CustomAdapterInchargeTPA(
									getActivity(), dis_id_itpa, dis_name_itpa,
									dist_itpa, taluka_itpa, village_itpa,
									grand_hactor_itpa, tot_completed_itpa,
									rank_itpa,total_tpa_target,type));
							
							// Total from element 0, formatted without spaces around the slash,
							// unlike the row text.
							txt_tot_hactor.setText(grand_hactor_itpa[0].toString()+"/"+grand_target[0].toString());
						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
					
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			dialog.dismiss();

		}
	}
	
	/**
	 * Row adapter for incharge/tpa results. The popup it builds is titled Dealer, and
	 * GetAllInchargeTPA fills it with the incharge's distributors.
	 */
	public class CustomAdapterInchargeTPA extends BaseAdapter {

		private Activity activity;
		private String[] id, dis_name, district, taluka, village,
				Grand_Hactor, tot_completed, ranks, totaltpatarget;
		private LayoutInflater inflater = null;
		String typeinchargetpa;

		/**
		 * Keeps the arrays by reference; the row count comes from tot_completed.
		 */
		public CustomAdapterInchargeTPA(FragmentActivity dealerInfoHo, String[] id1,
				String[] dis_name_itpa, String[] dist_itpa,
				String[] taluka_itpa, String[] village_itpa,
				String[] grand_hactor_itpa, String[] tot_completed_itpa,
				String[] rank_itpa,String[] TotalTPATarget, String type) {
			activity = dealerInfoHo;
			id = id1;
			dis_name = dis_name_itpa;
			district = dist_itpa;
			taluka = taluka_itpa;
			village = village_itpa;
			Grand_Hactor = grand_hactor_itpa;
			tot_completed = tot_completed_itpa;
			totaltpatarget=TotalTPATarget;

			ranks = rank_itpa;
			typeinchargetpa = type;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count from tot_completed; the id, name, location, rank and target arrays must
			// match it.
			return tot_completed.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rebinds all four text views on every call, so recycled rows never keep another row's
		 * values.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.winner_list_row, null);
			}

			TextView txt_tot_comp = (TextView) vi.findViewById(R.id.textView2);
			TextView txt_dis_nm = (TextView) vi.findViewById(R.id.textView3);
			TextView txt_location = (TextView) vi.findViewById(R.id.textView4);
			TextView txt_rank = (TextView) vi.findViewById(R.id.textView1);

			// Example: 30 achieved against 50 target displays as 30 / 50.
			txt_tot_comp.setText(tot_completed[position]+" / "+totaltpatarget[position]);
			txt_dis_nm.setText(dis_name[position]);
			txt_location
					.setText(village[position] + " / " + taluka[position] + " / " + district[position]);
			txt_rank.setText(ranks[position]);

			// Stores the builder and popup ListView in fragment fields first, since
			// GetAllInchargeTPA's onPostExecute reads both.
			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialogdealer = new AlertDialog.Builder(activity);
					LayoutInflater inflater = activity.getLayoutInflater();
					View convertView = (View) inflater.inflate(
							R.layout.row_dealer, null);
					alertDialogdealer.setView(convertView);
					alertDialogdealer.setTitle("Dealer");
					lv_dealer = (ListView) convertView
							.findViewById(R.id.listViewdealer);
					GetAllInchargeTPA getallincharge = new GetAllInchargeTPA();
					// id holds inchargeid values; typeinchargetpa is the type the list was loaded
					// with.
					getallincharge.execute(id[position],typeinchargetpa);
				}
			});
			return vi;
		}

	}
	
	/**
	 * Distributor lookup for one incharge: it posts inchargeid with category tpa to URL_Incharge
	 * and fills the popup from distributorid, distname, location and tpa achieve/target.
	 */
	class GetAllInchargeTPA extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] dis_name, dis_id, dis_village, dis_district, dis_taluka;
		String[] dis_ho_achieve, dis_ho_target;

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
				HttpPost httppost = new HttpPost(
						Constants.URL_Incharge);
				nameValuePairs = new ArrayList<NameValuePair>();
				// The key is inchargeid here, where the dealer lookups send distributorid.
				nameValuePairs.add(new BasicNameValuePair("inchargeid",
						params[0]));
				nameValuePairs.add(new BasicNameValuePair("category", "tpa"));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[1]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		/**
		 * The popup is shown on the success marker before parsing; on any other response only a
		 * toast appears.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			if (textResult.contains("{\"success\"")) {
				alertDialogdealer.show();
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {
						dis_id = new String[semValue.length()];
						dis_name = new String[semValue.length()];
						dis_district = new String[semValue.length()];
						dis_taluka = new String[semValue.length()];
						dis_village = new String[semValue.length()];
						dis_ho_achieve = new String[semValue.length()];
						dis_ho_target = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							dis_id[i] = new String();
							// Popup elements here are distributors, so the keys are distributorid
							// and distname.
							dis_id[i] = c.getString("distributorid")
									.toString();

							dis_name[i] = new String();
							dis_name[i] = c.getString("distname").toString();

							dis_district[i] = new String();
							dis_district[i] = c.getString("district")
									.toString();

							dis_taluka[i] = new String();
							dis_taluka[i] = c.getString("taluka").toString();

							dis_village[i] = new String();
							dis_village[i] = c.getString("village").toString();

							dis_ho_achieve[i] = new String();
							// The tpa figures go into the arrays that CustomDealer prints as
							// achieved/target.
							dis_ho_achieve[i] = c.getString("tpa_achieve")
									.toString();

							dis_ho_target[i] = new String();
							dis_ho_target[i] = c.getString("tpa_target")
									.toString();
						}
						// A zero-length success array produces a zero-row adapter and an empty
						// popup that is still shown.
						CustomDealer adapterdealer = new CustomDealer(
								getActivity(), dis_id, dis_name,
								dis_district, dis_taluka, dis_village,
								dis_ho_achieve, dis_ho_target);
						lv_dealer.setAdapter(adapterdealer);
					} else {
						Toast.makeText(getActivity(),
								"There is Problem", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Record found...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}

	}
	
	/**
	 * Row adapter for incharge/ho results. A tap titles the popup Dealer and runs GetAllInchargeHO
	 * with the row's inchargeid and the list's type.
	 */
	public class CustomAdapterInchargeHO extends BaseAdapter {

		private Activity activity;
		private String[] id, dis_name, district, taluka, village,
				Grand_Hactor, tot_completed,totalhotarget, ranks;
		private LayoutInflater inflater = null;
		String typeinchargeho;

		/**
		 * References to the task's arrays; TotalHoTarget supplies the target half of each row's
		 * totals text.
		 */
		public CustomAdapterInchargeHO(FragmentActivity dealerInfoHo, String[] id1,
				String[] dis_name_iho, String[] dist_iho,
				String[] taluka_iho, String[] village_iho,
				String[] grand_hactor_iho, String[] tot_completed_iho,
				String[] rank_iho,String[] TotalHoTarget, String type) {
			activity = dealerInfoHo;
			id = id1;
			dis_name = dis_name_iho;
			district = dist_iho;
			taluka = taluka_iho;
			village = village_iho;
			Grand_Hactor = grand_hactor_iho;
			tot_completed = tot_completed_iho;
			totalhotarget=TotalHoTarget;

			ranks = rank_iho;
			typeinchargeho = type;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count from tot_completed; the other arrays are read at the same index.
			return tot_completed.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Same binding as the other four-field adapters, using ho achieved and target figures.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.winner_list_row, null);
			}

			TextView txt_tot_comp = (TextView) vi.findViewById(R.id.textView2);
			TextView txt_dis_nm = (TextView) vi.findViewById(R.id.textView3);
			TextView txt_location = (TextView) vi.findViewById(R.id.textView4);
			TextView txt_rank = (TextView) vi.findViewById(R.id.textView1);

			// Example: ho_achieve 7 and ho_target 10 display as 7 / 10.
			txt_tot_comp.setText(tot_completed[position]+" / "+totalhotarget[position]);
			txt_dis_nm.setText(dis_name[position]);
			txt_location
					.setText(village[position] + " / " + taluka[position] + " / " + district[position]);
			txt_rank.setText(ranks[position]);

			// The builder and ListView are published before the task starts; the dialog itself
			// appears only after a success response.
			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialogdealer = new AlertDialog.Builder(activity);
					LayoutInflater inflater = activity.getLayoutInflater();
					View convertView = (View) inflater.inflate(
							R.layout.row_dealer, null);
					alertDialogdealer.setView(convertView);
					alertDialogdealer.setTitle("Dealer");
					lv_dealer = (ListView) convertView
							.findViewById(R.id.listViewdealer);
					GetAllInchargeHO getallincharge = new GetAllInchargeHO();
					// id holds inchargeid values; typeinchargeho is the type the list was loaded
					// with.
					getallincharge.execute(id[position],typeinchargeho);
				}
			});
			return vi;
		}

	}
	
	/**
	 * Distributor lookup for one incharge with category fixed to ho; it fills the popup from
	 * distributor keys and ho achieve/target.
	 */
	class GetAllInchargeHO extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] dis_name, dis_id, dis_village, dis_district, dis_taluka;
		String[] dis_ho_achieve, dis_ho_target;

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
				HttpPost httppost = new HttpPost(
						Constants.URL_Incharge);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("inchargeid",
						params[0]));
				// Fixed to ho so the popup matches the adapter that launched it, whatever the
				// spinner now shows.
				nameValuePairs.add(new BasicNameValuePair("category", "ho"));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[1]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		/**
		 * Shows the popup before parsing; a JSONException afterwards leaves it open with no
		 * adapter set.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			if (textResult.contains("{\"success\"")) {
				alertDialogdealer.show();
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {
						dis_id = new String[semValue.length()];
						dis_name = new String[semValue.length()];
						dis_district = new String[semValue.length()];
						dis_taluka = new String[semValue.length()];
						dis_village = new String[semValue.length()];
						dis_ho_achieve = new String[semValue.length()];
						dis_ho_target = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							dis_id[i] = new String();
							dis_id[i] = c.getString("distributorid")
									.toString();

							dis_name[i] = new String();
							dis_name[i] = c.getString("distname").toString();

							dis_district[i] = new String();
							dis_district[i] = c.getString("district")
									.toString();

							dis_taluka[i] = new String();
							dis_taluka[i] = c.getString("taluka").toString();

							dis_village[i] = new String();
							dis_village[i] = c.getString("village").toString();

							dis_ho_achieve[i] = new String();
							// ho figures here; the tpa lookups read tpa_achieve and tpa_target
							// into the same arrays.
							dis_ho_achieve[i] = c.getString("ho_achieve")
									.toString();

							dis_ho_target[i] = new String();
							dis_ho_target[i] = c.getString("ho_target")
									.toString();
						}
						CustomDealer adapterdealer = new CustomDealer(
								getActivity(), dis_id, dis_name,
								dis_district, dis_taluka, dis_village,
								dis_ho_achieve, dis_ho_target);
						lv_dealer.setAdapter(adapterdealer);
					} else {
						Toast.makeText(getActivity(),
								"There is Problem", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Record found...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}

	}
	
	/**
	 * Main list for the employee grouping in the ho category. Elements are keyed empid and
	 * empname, and the arrays go to CustomAdapterEmployeeTPA from com.syvono.adapter, the same
	 * class the employee tpa task uses.
	 */
	class GetAllWinnersEmployeeHo extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] tot_completed_eho, emp_name_eho, dist_eho, village_eho,
				taluka_eho, rank_eho, dis_name_eho, dis_id_eho, grand_hactor_eho,total_ho_target,grand_target;
		String type;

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
				// Forwarded to CustomAdapterEmployeeTPA as its last argument.
				type = params[0];
				
				HttpPost httppost = new HttpPost(Constants.URL_WINNERS);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("det_type", sp_dealer_select));
				nameValuePairs.add(new BasicNameValuePair("category", sp_ho_tpa_select));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[0]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);
				
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		/**
		 * Same marker handling as the other list tasks; only the name and id keys and the adapter
		 * class differ.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			txt_tot_hactor.setText("");
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {

						tot_completed_eho = new String[semValue.length()];
						emp_name_eho = new String[semValue.length()];
						dist_eho = new String[semValue.length()];
						village_eho = new String[semValue.length()];
						taluka_eho = new String[semValue.length()];
						rank_eho = new String[semValue.length()];
						dis_name_eho = new String[semValue.length()];
						dis_id_eho = new String[semValue.length()];
						grand_hactor_eho = new String[semValue.length()];
						grand_target = new String[semValue.length()];
						total_ho_target=new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							tot_completed_eho[i] = new String();
							tot_completed_eho[i] = c.getString("ho_achieve")
									.toString();

							dist_eho[i] = new String();
							dist_eho[i] = c.getString("district").toString();

							taluka_eho[i] = new String();
							taluka_eho[i] = c.getString("taluka").toString();

							village_eho[i] = new String();
							village_eho[i] = c.getString("village").toString();

							rank_eho[i] = new String();
							rank_eho[i] = c.getString("number").toString();

							dis_name_eho[i] = new String();
							// empname fills the name array and empid the id array handed to the
							// adapter.
							dis_name_eho[i] = c.getString("empname")
									.toString();

							dis_id_eho[i] = new String();
							dis_id_eho[i] = c.getString("empid")
									.toString();

							grand_hactor_eho[i] = new String();
							grand_hactor_eho[i] = c.getString("grand_achieve")
									.toString();
							
							grand_target[i] = new String();
							grand_target[i] = c.getString("grand_target")
									.toString();
							
							total_ho_target[i] = new String();
							total_ho_target[i] = c.getString("ho_target")
									.toString();

						}
						// The length check guards the element 0 reads for the total label.
						if (tot_completed_eho.length != 0) {
							// Eleven arguments in the same order as the dealer adapters, with ho
							// targets in the target slot.
							list.setAdapter(new CustomAdapterEmployeeTPA(
									getActivity(), dis_id_eho, dis_name_eho,
									dist_eho, taluka_eho, village_eho,
									grand_hactor_eho, tot_completed_eho,
									rank_eho,total_ho_target,type));
							
							// Total from element 0, for example grand_achieve 15 and grand_target
							// 40 give 15/40.
							txt_tot_hactor.setText(grand_hactor_eho[0].toString()+"/"+grand_target[0].toString());
						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
					
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			dialog.dismiss();

		}
	}
	
	/**
	 * Main list for the employee grouping in the tpa category; it reads tpa_achieve and tpa_target
	 * and binds the same CustomAdapterEmployeeTPA class as the ho task.
	 */
	class GetAllWinnersEmployeeTPA extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] tot_completed_etpa, emp_name_etpa, dist_etpa, village_etpa,
				taluka_etpa, rank_etpa, dis_name_etpa, dis_id_etpa, grand_hactor_etpa,total_tpa_target,grand_target;
		String type;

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
				// Kept for the adapter's type argument.
				type = params[0];
				HttpPost httppost = new HttpPost(Constants.URL_WINNERS);
				nameValuePairs = new ArrayList<NameValuePair>();
				
				nameValuePairs.add(new BasicNameValuePair("det_type", sp_dealer_select));
				nameValuePairs.add(new BasicNameValuePair("category", sp_ho_tpa_select));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[0]));
				
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);
				
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		/**
		 * The detached check comes first; after it the shared lists and the total label are reset
		 * before the response is examined.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			txt_tot_hactor.setText("");
			if (textResult.contains("{\"success\"")) {
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {

						tot_completed_etpa = new String[semValue.length()];
						emp_name_etpa = new String[semValue.length()];
						dist_etpa = new String[semValue.length()];
						village_etpa = new String[semValue.length()];
						taluka_etpa = new String[semValue.length()];
						rank_etpa = new String[semValue.length()];
						dis_name_etpa = new String[semValue.length()];
						dis_id_etpa = new String[semValue.length()];
						grand_hactor_etpa = new String[semValue.length()];
						grand_target = new String[semValue.length()];					
						total_tpa_target=new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							tot_completed_etpa[i] = new String();
							// tpa_achieve is the achieved figure passed as tot_completed_etpa.
							tot_completed_etpa[i] = c.getString("tpa_achieve")
									.toString();

							dist_etpa[i] = new String();
							dist_etpa[i] = c.getString("district").toString();

							taluka_etpa[i] = new String();
							taluka_etpa[i] = c.getString("taluka").toString();

							village_etpa[i] = new String();
							village_etpa[i] = c.getString("village").toString();

							rank_etpa[i] = new String();
							rank_etpa[i] = c.getString("number").toString();

							dis_name_etpa[i] = new String();
							dis_name_etpa[i] = c.getString("empname")
									.toString();

							dis_id_etpa[i] = new String();
							dis_id_etpa[i] = c.getString("empid")
									.toString();

							grand_hactor_etpa[i] = new String();
							grand_hactor_etpa[i] = c.getString("grand_achieve")
									.toString();
							
							grand_target[i] = new String();
							grand_target[i] = c.getString("grand_target")
									.toString();
							
							total_tpa_target[i] = new String();
							// tpa_target is passed in the target slot of the adapter.
							total_tpa_target[i] = c.getString("tpa_target")
									.toString();

						}
						// Zero elements keep the old adapter, with a blank total label.
						if (tot_completed_etpa.length != 0) {
							// Same class and argument order as in the ho employee task, here with
							// tpa figures.
							list.setAdapter(new CustomAdapterEmployeeTPA(
									getActivity(), dis_id_etpa, dis_name_etpa,
									dist_etpa, taluka_etpa, village_etpa,
									grand_hactor_etpa, tot_completed_etpa,
									rank_etpa,total_tpa_target,type));
							
							txt_tot_hactor.setText(grand_hactor_etpa[0].toString()+"/"+grand_target[0].toString());
						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
					
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			dialog.dismiss();

		}
	}
	
	/**
	 * Main list for the club grouping in the ho category. Club elements are read only for id,
	 * name, rank and figures; no location keys are read, and the adapter receives no location
	 * arrays. Rows bind to CustomAdapterClubHO, whose taps run GetAllClubHO.
	 */
	class GetAllWinnersClubHo extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] tot_completed_ccho, emp_name_ccho, dist_ccho, village_ccho,
				taluka_ccho, rank_ccho, dis_name_ccho, dis_id_ccho, grand_hactor_ccho,total_ho_target,grand_target;
		String type;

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
				// Forwarded through CustomAdapterClubHO to the club lookup as its type.
				type = params[0];
				
				HttpPost httppost = new HttpPost(Constants.URL_WINNERS);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("det_type", sp_dealer_select));
				nameValuePairs.add(new BasicNameValuePair("category", sp_ho_tpa_select));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[0]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);
				
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		/**
		 * Same branch structure as the other list tasks; club rows differ only in which keys are
		 * parsed.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			txt_tot_hactor.setText("");
			if (textResult.contains("{\"success\"")) {
				try {
					
					// Parsed in one expression; a body that is not a JSON object, or one lacking
					// the success key, throws into the catch block.
					JSONArray semValue = new JSONObject(textResult).getJSONArray("success");

					if (semValue != null) {

						tot_completed_ccho = new String[semValue.length()];
						emp_name_ccho = new String[semValue.length()];
						dist_ccho = new String[semValue.length()];
						village_ccho = new String[semValue.length()];
						taluka_ccho = new String[semValue.length()];
						rank_ccho = new String[semValue.length()];
						dis_name_ccho = new String[semValue.length()];
						dis_id_ccho = new String[semValue.length()];
						grand_hactor_ccho = new String[semValue.length()];
						grand_target = new String[semValue.length()];
						total_ho_target=new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							tot_completed_ccho[i] = new String();
							tot_completed_ccho[i] = c.getString("ho_achieve")
									.toString();

							rank_ccho[i] = new String();
							rank_ccho[i] = c.getString("number").toString();

							dis_name_ccho[i] = new String();
							// Generic keys name and id; id becomes the clubid of the detail
							// request.
							dis_name_ccho[i] = c.getString("name")
									.toString();

							dis_id_ccho[i] = new String();
							dis_id_ccho[i] = c.getString("id")
									.toString();

							grand_hactor_ccho[i] = new String();
							grand_hactor_ccho[i] = c.getString("grand_achieve")
									.toString();
							
							grand_target[i] = new String();
							grand_target[i] = c.getString("grand_target")
									.toString();
							
							total_ho_target[i] = new String();
							total_ho_target[i] = c.getString("ho_target")
									.toString();

						}
						
						// The length check guards the element 0 reads below.
						if (tot_completed_ccho.length != 0) {
							// Eight-argument constructor: activity, ids, names, grand figures,
							// achieved figures, ranks, targets and type, with no location arrays.
							list.setAdapter(new CustomAdapterClubHO(
									getActivity(), dis_id_ccho, dis_name_ccho,
									grand_hactor_ccho, tot_completed_ccho, rank_ccho,
									total_ho_target,type));
							
							// Total from element 0, formatted as grand_achieve/grand_target.
							txt_tot_hactor.setText(grand_hactor_ccho[0].toString()+"/"+grand_target[0].toString());
						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
					
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			dialog.dismiss();

		}
	}
	
	/**
	 * Adapter for club results using the three-field winner_list_row_1 layout: rank, achieved /
	 * target and name. A tap opens a Dealer popup filled by GetAllClubHO.
	 */
	public class CustomAdapterClubHO extends BaseAdapter {

		private Activity activity;
		private String[] id, emp_name, dis_name, district, taluka, village,
				Grand_Hactor, tot_completed, ranks, dis_no,totalhotarget;
		private LayoutInflater inflater = null;
		String typeclubho;

		/**
		 * References to the task's arrays; the location fields declared above receive nothing in
		 * this constructor.
		 */
		public CustomAdapterClubHO(FragmentActivity dealerInfoHo, String[] dis_id_dho,
				String[] dis_name_dho, String[] grand_hactor_dho,
				String[] tot_completed_dho, String[] rank_dho,String[] total_ho_taget,String type1) {
			activity = dealerInfoHo;
			id = dis_id_dho;
			dis_name = dis_name_dho;
			Grand_Hactor = grand_hactor_dho;
			tot_completed = tot_completed_dho;
			ranks = rank_dho;
			typeclubho = type1;
			totalhotarget = total_ho_taget;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count from tot_completed; ids, names, ranks and targets are read at the same
			// index.
			return tot_completed.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds three text views of a possibly recycled winner_list_row_1 and replaces the click
		 * listener on each call.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				// Only textView1 to textView3 are looked up in this layout, so no location is
				// bound.
				vi = inflater.inflate(R.layout.winner_list_row_1, null);
			}

			TextView txt_tot_comp = (TextView) vi.findViewById(R.id.textView2);
			TextView txt_dis_nm = (TextView) vi.findViewById(R.id.textView3);
			TextView txt_rank = (TextView) vi.findViewById(R.id.textView1);

			// Example: 9 achieved against 12 target displays as 9 / 12.
			txt_tot_comp.setText(tot_completed[position]+" / "+totalhotarget[position]);
			txt_dis_nm.setText(dis_name[position]);
			txt_rank.setText(ranks[position]);

			// The builder and popup ListView must be stored before GetAllClubHO runs, since its
			// onPostExecute shows and fills them.
			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialogdealer = new AlertDialog.Builder(activity);
					LayoutInflater inflater = activity.getLayoutInflater();
					View convertView = (View) inflater.inflate(
							R.layout.row_dealer, null);
					alertDialogdealer.setView(convertView);
					alertDialogdealer.setTitle("Dealer");
					lv_dealer = (ListView) convertView
							.findViewById(R.id.listViewdealer);
					GetAllClubHO getalldealer = new GetAllClubHO();
					// id holds club id values, sent as clubid; typeclubho is the list's type
					// filter.
					getalldealer.execute(id[position],typeclubho);
				}
			});
			return vi;
		}

	}
	
	/**
	 * Distributor lookup for one club via URL_Club with clubid and category ho; the response uses
	 * the same distributor keys as the incharge lookups.
	 */
	class GetAllClubHO extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] dis_name, dis_id, dis_village, dis_district, dis_taluka;
		String[] dis_ho_achieve, dis_ho_target;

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
				HttpPost httppost = new HttpPost(
						Constants.URL_Club);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("clubid",
						params[0]));
				// Fixed category matching the ho adapter that started this task.
				nameValuePairs.add(new BasicNameValuePair("category", "ho"));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[1]));
				// Logs the club id under the tag Id before sending.
				Log.d("Id", params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		/**
		 * The popup is shown on the success marker before parsing; the main list is not changed on
		 * any branch.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			if (textResult.contains("{\"success\"")) {
				alertDialogdealer.show();
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {
						dis_id = new String[semValue.length()];
						dis_name = new String[semValue.length()];
						dis_district = new String[semValue.length()];
						dis_taluka = new String[semValue.length()];
						dis_village = new String[semValue.length()];
						dis_ho_achieve = new String[semValue.length()];
						dis_ho_target = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							dis_id[i] = new String();
							dis_id[i] = c.getString("distributorid")
									.toString();

							dis_name[i] = new String();
							dis_name[i] = c.getString("distname").toString();

							dis_district[i] = new String();
							dis_district[i] = c.getString("district")
									.toString();

							dis_taluka[i] = new String();
							dis_taluka[i] = c.getString("taluka").toString();

							dis_village[i] = new String();
							dis_village[i] = c.getString("village").toString();

							dis_ho_achieve[i] = new String();
							// ho figures from each distributor element fill the popup's totals
							// column.
							dis_ho_achieve[i] = c.getString("ho_achieve")
									.toString();

							dis_ho_target[i] = new String();
							dis_ho_target[i] = c.getString("ho_target")
									.toString();
						}
						CustomDealer adapterdealer = new CustomDealer(
								getActivity(), dis_id, dis_name,
								dis_district, dis_taluka, dis_village,
								dis_ho_achieve, dis_ho_target);
						lv_dealer.setAdapter(adapterdealer);
					} else {
						Toast.makeText(getActivity(),
								"There is Problem", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Record found...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}

	}
	
	/**
	 * Main list for the club grouping in the tpa category; it reads id, name, rank, grand figures
	 * and tpa achieve/target, and binds CustomAdapterClubTPA.
	 */
	class GetAllWinnersClubTPA extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] tot_completed_cctpa, emp_name_cctpa, dist_cctpa, village_cctpa,
				taluka_cctpa, rank_cctpa, dis_name_cctpa, dis_id_cctpa, grand_hactor_cctpa,total_tpa_target,grand_target;
		String type;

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
				
				// Kept for CustomAdapterClubTPA, which passes it on to GetAllClubTPA.
				type = params[0];
				
				HttpPost httppost = new HttpPost(Constants.URL_WINNERS);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("det_type", sp_dealer_select));
				nameValuePairs.add(new BasicNameValuePair("category", sp_ho_tpa_select));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[0]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);
				
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		/**
		 * Detached check first, then the shared reset, then the marker branches.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			txt_tot_hactor.setText("");
			if (textResult.contains("{\"success\"")) {
				try {
					// One-expression parse; a missing success key throws into the catch block,
					// which removes the list adapter.
					JSONArray semValue = new JSONObject(textResult).getJSONArray("success");

					if (semValue != null) {

						tot_completed_cctpa = new String[semValue.length()];
						emp_name_cctpa = new String[semValue.length()];
						dist_cctpa = new String[semValue.length()];
						village_cctpa = new String[semValue.length()];
						taluka_cctpa = new String[semValue.length()];
						rank_cctpa = new String[semValue.length()];
						dis_name_cctpa = new String[semValue.length()];
						dis_id_cctpa = new String[semValue.length()];
						grand_hactor_cctpa = new String[semValue.length()];
						grand_target = new String[semValue.length()];					
						total_tpa_target=new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							tot_completed_cctpa[i] = new String();
							// tpa_achieve fills the achieved figures; club elements use the same
							// name and id keys as in the ho case.
							tot_completed_cctpa[i] = c.getString("tpa_achieve")
									.toString();

							rank_cctpa[i] = new String();
							rank_cctpa[i] = c.getString("number").toString();

							dis_name_cctpa[i] = new String();
							dis_name_cctpa[i] = c.getString("name")
									.toString();

							dis_id_cctpa[i] = new String();
							dis_id_cctpa[i] = c.getString("id")
									.toString();

							grand_hactor_cctpa[i] = new String();
							grand_hactor_cctpa[i] = c.getString("grand_achieve")
									.toString();
							
							grand_target[i] = new String();
							grand_target[i] = c.getString("grand_target")
									.toString();
							
							total_tpa_target[i]=new String();
							total_tpa_target[i]=c.getString("tpa_target").toString();

						}
						// The length check guards the element 0 reads for the total label.
						if (tot_completed_cctpa.length != 0) {
							list.setAdapter(new CustomAdapterClubTPA(
									getActivity(), dis_id_cctpa, dis_name_cctpa,
									grand_hactor_cctpa, tot_completed_cctpa,
									rank_cctpa,total_tpa_target,type));
							
							// Total from element 0 only.
							txt_tot_hactor.setText(grand_hactor_cctpa[0].toString()+"/"+grand_target[0].toString());
						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
					
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			dialog.dismiss();

		}
	}
	
	/**
	 * Three-field row adapter for club/tpa results; a tap opens a Dealer popup filled by
	 * GetAllClubTPA.
	 */
	public class CustomAdapterClubTPA extends BaseAdapter {

		private Activity activity;
		private String[] id, dis_name, district, taluka, village,
				Grand_Hactor, tot_completed,totaltpatarget, ranks, emp_name, dis_no;
		private LayoutInflater inflater = null;
		String typeclubtpa;

		/**
		 * Keeps the arrays by reference; location arrays are not part of this constructor.
		 */
		public CustomAdapterClubTPA(FragmentActivity dealerInfoHo, String[] id1,
				String[] dis_name_cctpa, String[] grand_hactor_cctpa,
				String[] tot_completed_cctpa,
				String[] rank_cctpa,String[] TotalTPATarget, String type) {
			activity = dealerInfoHo;
			id = id1;
			dis_name = dis_name_cctpa;
			Grand_Hactor = grand_hactor_cctpa;
			tot_completed = tot_completed_cctpa;
			totaltpatarget=TotalTPATarget;

			ranks = rank_cctpa;

			typeclubtpa=type;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count from tot_completed; ids, names, ranks and targets must match it.
			return tot_completed.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rebinds rank, totals and name on every call and installs a new listener capturing this
		 * position.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.winner_list_row_1, null);
			}

			TextView txt_tot_comp = (TextView) vi.findViewById(R.id.textView2);
			TextView txt_dis_nm = (TextView) vi.findViewById(R.id.textView3);
			TextView txt_rank = (TextView) vi.findViewById(R.id.textView1);

			// Example: 3 achieved against 8 target displays as 3 / 8.
			txt_tot_comp.setText(tot_completed[position]+" / "+totaltpatarget[position]);
			txt_dis_nm.setText(dis_name[position]);
			txt_rank.setText(ranks[position]);

			// The fields set here are read by GetAllClubTPA's onPostExecute, so they are set
			// before the task is executed.
			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialogdealer = new AlertDialog.Builder(activity);
					LayoutInflater inflater = activity.getLayoutInflater();
					View convertView = (View) inflater.inflate(
							R.layout.row_dealer, null);
					alertDialogdealer.setView(convertView);
					alertDialogdealer.setTitle("Dealer");
					lv_dealer = (ListView) convertView
							.findViewById(R.id.listViewdealer);
					GetAllClubTPA getalldealer = new GetAllClubTPA();
					// id holds club id values; typeclubtpa is the type the list was loaded with.
					getalldealer.execute(id[position],typeclubtpa);
				}
			});
			return vi;
		}

	}
	
	/**
	 * Distributor lookup for one club with category fixed to tpa; tpa achieve/target fill the
	 * popup's totals column.
	 */
	class GetAllClubTPA extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] dis_name, dis_id, dis_village, dis_district, dis_taluka;
		String[] dis_ho_achieve, dis_ho_target;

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
				HttpPost httppost = new HttpPost(
						Constants.URL_Club);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("clubid",
						params[0]));
				// Fixed category matching the tpa adapter that launched the task.
				nameValuePairs.add(new BasicNameValuePair("category", "tpa"));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[1]));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		/**
		 * Same behaviour as the other detail tasks: popup shown before parsing, toasts on fail or
		 * empty responses.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			if (textResult.contains("{\"success\"")) {
				alertDialogdealer.show();
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {
						dis_id = new String[semValue.length()];
						dis_name = new String[semValue.length()];
						dis_district = new String[semValue.length()];
						dis_taluka = new String[semValue.length()];
						dis_village = new String[semValue.length()];
						dis_ho_achieve = new String[semValue.length()];
						dis_ho_target = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							dis_id[i] = new String();
							dis_id[i] = c.getString("distributorid")
									.toString();

							dis_name[i] = new String();
							dis_name[i] = c.getString("distname").toString();

							dis_district[i] = new String();
							dis_district[i] = c.getString("district")
									.toString();

							dis_taluka[i] = new String();
							dis_taluka[i] = c.getString("taluka").toString();

							dis_village[i] = new String();
							dis_village[i] = c.getString("village").toString();

							dis_ho_achieve[i] = new String();
							// tpa figures stored into the dis_ho_* arrays for CustomDealer.
							dis_ho_achieve[i] = c.getString("tpa_achieve")
									.toString();

							dis_ho_target[i] = new String();
							dis_ho_target[i] = c.getString("tpa_target")
									.toString();
						}
						CustomDealer adapterdealer = new CustomDealer(
								getActivity(), dis_id, dis_name,
								dis_district, dis_taluka, dis_village,
								dis_ho_achieve, dis_ho_target);
						lv_dealer.setAdapter(adapterdealer);
					} else {
						Toast.makeText(getActivity(),
								"There is Problem", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Record found...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}

	}
	
	/**
	 * Main list for the cluster grouping in the ho category. Like the club tasks it reads only id,
	 * name, rank and figures, and binds CustomAdapterClusterHO, whose taps run GetAllClusterHO.
	 */
	class GetAllWinnersClusterHo extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] tot_completed_cho, emp_name_cho, dist_cho, village_cho,
				taluka_cho, rank_cho, dis_name_cho, dis_id_cho, grand_hactor_cho,total_ho_target,grand_target;
		String type;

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
				// Kept for the adapter and forwarded to each row's cluster lookup.
				type = params[0];
				
				HttpPost httppost = new HttpPost(Constants.URL_WINNERS);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("det_type", sp_dealer_select));
				nameValuePairs.add(new BasicNameValuePair("category", sp_ho_tpa_select));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[0]));
				
				// Logs det_type, category and both dates before sending; the type argument is not
				// logged.
				Log.d("det_type", sp_dealer_select);
				Log.d("category", sp_ho_tpa_select);
				Log.d("first_date",FromDate);
				Log.d("last_date",ToDate);
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);
			
				
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		/**
		 * Same marker branches as the other list tasks; the adapter and parsed keys are cluster
		 * specific.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			txt_tot_hactor.setText("");
			if (textResult.contains("{\"success\"")) {
				try {
					
					// One-expression parse; any structural mismatch throws into the catch block.
					JSONArray semValue = new JSONObject(textResult).getJSONArray("success");

					if (semValue != null) {

						tot_completed_cho = new String[semValue.length()];
						emp_name_cho = new String[semValue.length()];
						dist_cho = new String[semValue.length()];
						village_cho = new String[semValue.length()];
						taluka_cho = new String[semValue.length()];
						rank_cho = new String[semValue.length()];
						dis_name_cho = new String[semValue.length()];
						dis_id_cho = new String[semValue.length()];
						grand_hactor_cho = new String[semValue.length()];
						grand_target = new String[semValue.length()];
						total_ho_target=new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							tot_completed_cho[i] = new String();
							tot_completed_cho[i] = c.getString("ho_achieve")
									.toString();

							rank_cho[i] = new String();
							rank_cho[i] = c.getString("number").toString();

							dis_name_cho[i] = new String();
							// Generic name and id keys, as in the club responses; id becomes
							// clusterid in the detail request.
							dis_name_cho[i] = c.getString("name")
									.toString();

							dis_id_cho[i] = new String();
							dis_id_cho[i] = c.getString("id")
									.toString();

							grand_hactor_cho[i] = new String();
							grand_hactor_cho[i] = c.getString("grand_achieve")
									.toString();
							
							grand_target[i] = new String();
							grand_target[i] = c.getString("grand_target")
									.toString();
							
							total_ho_target[i] = new String();
							total_ho_target[i] = c.getString("ho_target")
									.toString();

						}
						
						// The length check guards the element 0 reads below.
						if (tot_completed_cho.length != 0) {
							list.setAdapter(new CustomAdapterClusterHO(
									getActivity(), dis_id_cho, dis_name_cho,
									grand_hactor_cho, tot_completed_cho,
									rank_cho,total_ho_target,type));
							
							// Total from element 0, for example 60/100 for grand_achieve 60 and
							// grand_target 100.
							txt_tot_hactor.setText(grand_hactor_cho[0].toString()+"/"+grand_target[0].toString());
						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
					
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			dialog.dismiss();

		}
	}
	
	/**
	 * Three-field row adapter for cluster/ho results; a tap opens a Dealer popup filled by
	 * GetAllClusterHO.
	 */
	public class CustomAdapterClusterHO extends BaseAdapter {

		private Activity activity;
		private String[] id, emp_name, dis_name, district, taluka, village,
				Grand_Hactor, tot_completed, dis_no,ranks,totalhotarget;
		private LayoutInflater inflater = null;
		String typeclusterho;

		/**
		 * References to the task's arrays; the row count comes from tot_completed.
		 */
		public CustomAdapterClusterHO(FragmentActivity dealerInfoHo, String[] dis_id_cho,
				String[] dis_name_cho, String[] grand_hactor_cho,
				String[] tot_completed_cho, String[] rank_cho,String[] total_ho_taget,String type1) {
			activity = dealerInfoHo;
			id = dis_id_cho;
			dis_name = dis_name_cho;
			Grand_Hactor = grand_hactor_cho;
			tot_completed = tot_completed_cho;
			typeclusterho = type1;
			ranks = rank_cho;
			totalhotarget = total_ho_taget;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count from tot_completed; the other arrays are indexed the same way.
			return tot_completed.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rebinds rank, totals and name of a possibly recycled winner_list_row_1 on every call.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				// Uses the three-field layout, like the club adapters.
				vi = inflater.inflate(R.layout.winner_list_row_1, null);
			}

			TextView txt_tot_comp = (TextView) vi.findViewById(R.id.textView2);
			TextView txt_dis_nm = (TextView) vi.findViewById(R.id.textView3);
			TextView txt_rank = (TextView) vi.findViewById(R.id.textView1);

			// Example: 25 achieved against 40 target displays as 25 / 40.
			txt_tot_comp.setText(tot_completed[position]+" / "+totalhotarget[position]);
			txt_dis_nm.setText(dis_name[position]);
			txt_rank.setText(ranks[position]);

			// The builder and ListView are stored first, since GetAllClusterHO's onPostExecute
			// shows and fills them.
			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialogdealer = new AlertDialog.Builder(activity);
					LayoutInflater inflater = activity.getLayoutInflater();
					View convertView = (View) inflater.inflate(
							R.layout.row_dealer, null);
					alertDialogdealer.setView(convertView);
					alertDialogdealer.setTitle("Dealer");
					lv_dealer = (ListView) convertView
							.findViewById(R.id.listViewdealer);
					GetAllClusterHO getallincharge = new GetAllClusterHO();
					// id holds cluster id values, sent as clusterid; typeclusterho is the list's
					// type filter.
					getallincharge.execute(id[position],typeclusterho);
				}
			});
			return vi;
		}

	}
	
	/**
	 * Distributor lookup for one cluster via URL_Cluster_Dealer with clusterid and category ho; it
	 * fills the popup with distributor keys and ho figures.
	 */
	class GetAllClusterHO extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] dis_name, dis_id, dis_village, dis_district, dis_taluka;
		String[] dis_ho_achieve, dis_ho_target;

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
				HttpPost httppost = new HttpPost(
						Constants.URL_Cluster_Dealer);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("clusterid",
						params[0]));
				// Fixed category matching the ho adapter that launched the task.
				nameValuePairs.add(new BasicNameValuePair("category", "ho"));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[1]));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		/**
		 * The popup is shown before parsing; fail and empty responses only produce a toast.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			if (textResult.contains("{\"success\"")) {
				alertDialogdealer.show();
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {
						dis_id = new String[semValue.length()];
						dis_name = new String[semValue.length()];
						dis_district = new String[semValue.length()];
						dis_taluka = new String[semValue.length()];
						dis_village = new String[semValue.length()];
						dis_ho_achieve = new String[semValue.length()];
						dis_ho_target = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							dis_id[i] = new String();
							dis_id[i] = c.getString("distributorid")
									.toString();

							dis_name[i] = new String();
							dis_name[i] = c.getString("distname").toString();

							dis_district[i] = new String();
							dis_district[i] = c.getString("district")
									.toString();

							dis_taluka[i] = new String();
							dis_taluka[i] = c.getString("taluka").toString();

							dis_village[i] = new String();
							dis_village[i] = c.getString("village").toString();

							dis_ho_achieve[i] = new String();
							// ho figures go into the arrays CustomDealer prints as
							// achieved/target.
							dis_ho_achieve[i] = c.getString("ho_achieve")
									.toString();

							dis_ho_target[i] = new String();
							dis_ho_target[i] = c.getString("ho_target")
									.toString();
						}
						CustomDealer adapterdealer = new CustomDealer(
								getActivity(), dis_id, dis_name,
								dis_district, dis_taluka, dis_village,
								dis_ho_achieve, dis_ho_target);
						lv_dealer.setAdapter(adapterdealer);
					} else {
						Toast.makeText(getActivity(),
								"There is Problem", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Record found...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}

	}
	
	/**
	 * Main list for the cluster grouping in the tpa category; it reads tpa_achieve and tpa_target
	 * with the generic id and name keys and binds CustomAdapterClusterTPA.
	 */
	class GetAllWinnersClusterTPA extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] tot_completed_ctpa, emp_name_ctpa, dist_ctpa, village_ctpa,
				taluka_ctpa, rank_ctpa, dis_name_ctpa, dis_id_ctpa, grand_hactor_ctpa,total_tpa_target,grand_target;
		String type;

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
				
				// Forwarded to the adapter and from there to GetAllClusterTPA.
				type = params[0];
				
				HttpPost httppost = new HttpPost(Constants.URL_WINNERS);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("det_type", sp_dealer_select));
				nameValuePairs.add(new BasicNameValuePair("category", sp_ho_tpa_select));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[0]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);
				
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		/**
		 * Same structure as the ho cluster task, without the request logging.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			txt_tot_hactor.setText("");
			if (textResult.contains("{\"success\"")) {
				try {
					
					// One-expression parse into the success array.
					JSONArray semValue = new JSONObject(textResult).getJSONArray("success");

					if (semValue != null) {

						tot_completed_ctpa = new String[semValue.length()];
						emp_name_ctpa = new String[semValue.length()];
						dist_ctpa = new String[semValue.length()];
						village_ctpa = new String[semValue.length()];
						taluka_ctpa = new String[semValue.length()];
						rank_ctpa = new String[semValue.length()];
						dis_name_ctpa = new String[semValue.length()];
						dis_id_ctpa = new String[semValue.length()];
						grand_hactor_ctpa = new String[semValue.length()];
						grand_target = new String[semValue.length()];
						total_tpa_target=new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							tot_completed_ctpa[i] = new String();
							// tpa_achieve supplies each row's achieved figure.
							tot_completed_ctpa[i] = c.getString("tpa_achieve")
									.toString();

							rank_ctpa[i] = new String();
							rank_ctpa[i] = c.getString("number").toString();

							dis_name_ctpa[i] = new String();
							dis_name_ctpa[i] = c.getString("name")
									.toString();

							dis_id_ctpa[i] = new String();
							dis_id_ctpa[i] = c.getString("id")
									.toString();

							grand_hactor_ctpa[i] = new String();
							grand_hactor_ctpa[i] = c.getString("grand_achieve")
									.toString();
							
							grand_target[i] = new String();
							grand_target[i] = c.getString("grand_target")
									.toString();
							
							total_tpa_target[i] = new String();
							total_tpa_target[i] = c.getString("tpa_target")
									.toString();
							

						}
						// The length check guards the element 0 reads below.
						if (tot_completed_ctpa.length != 0) {
							list.setAdapter(new CustomAdapterClusterTPA(
									getActivity(), dis_id_ctpa, dis_name_ctpa,
									grand_hactor_ctpa, tot_completed_ctpa,
									rank_ctpa,total_tpa_target,type));
							
							// Total from element 0 only.
							txt_tot_hactor.setText(grand_hactor_ctpa[0].toString()+"/"+grand_target[0].toString());
						} else {
							Toast.makeText(getActivity(),
									"There is no Farmer Name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "There is Problem",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
					
					list.setAdapter(null);
				}

			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
				list.setAdapter(null);
			}
			dialog.dismiss();

		}
	}
	
	/**
	 * Three-field row adapter for cluster/tpa results; a tap opens a Dealer popup filled by
	 * GetAllClusterTPA.
	 */
	public class CustomAdapterClusterTPA extends BaseAdapter {

		private Activity activity;
		private String[] id, emp_name, dis_name, district, taluka, village,
				Grand_Hactor, tot_completed,totaltpatarget, dis_no,ranks;
		private LayoutInflater inflater = null;
		String typeclustertpa;

		/**
		 * Keeps the arrays by reference; TotalTPATarget supplies the target half of each row's
		 * totals.
		 */
		public CustomAdapterClusterTPA(FragmentActivity dealerInfoHo, String[] dis_id_ctpa,
				String[] dis_name_ctpa, String[] grand_hactor_ctpa,
				String[] tot_completed_ctpa, String[] rank_ctpa,String[] TotalTPATarget, String type1) {
			activity = dealerInfoHo;
			id = dis_id_ctpa;
			dis_name = dis_name_ctpa;
			Grand_Hactor = grand_hactor_ctpa;
			tot_completed = tot_completed_ctpa;
			ranks = rank_ctpa;
			typeclustertpa = type1;
			totaltpatarget=TotalTPATarget;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count from tot_completed.
			return tot_completed.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rebinds three text views on every call and replaces the click listener.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.winner_list_row_1, null);
			}

			TextView txt_tot_comp = (TextView) vi.findViewById(R.id.textView2);
			TextView txt_dis_nm = (TextView) vi.findViewById(R.id.textView3);
			TextView txt_rank = (TextView) vi.findViewById(R.id.textView1);

			// Example: 14 achieved against 20 target displays as 14 / 20.
			txt_tot_comp.setText(tot_completed[position]+" / "+totaltpatarget[position]);
			txt_dis_nm.setText(dis_name[position]);
			txt_rank.setText(ranks[position]);

			// The builder and ListView are published before GetAllClusterTPA runs, as its
			// onPostExecute uses both.
			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialogdealer = new AlertDialog.Builder(activity);
					LayoutInflater inflater = activity.getLayoutInflater();
					View convertView = (View) inflater.inflate(
							R.layout.row_dealer, null);
					alertDialogdealer.setView(convertView);
					alertDialogdealer.setTitle("Dealer");
					lv_dealer = (ListView) convertView
							.findViewById(R.id.listViewdealer);
					GetAllClusterTPA getallincharge = new GetAllClusterTPA();
					// id holds cluster id values; typeclustertpa is the type the list was loaded
					// with.
					getallincharge.execute(id[position],typeclustertpa);
				}
			});
			return vi;
		}

	}
	
	/**
	 * Distributor lookup for one cluster with category fixed to tpa, posted to URL_Cluster_Dealer.
	 */
	class GetAllClusterTPA extends AsyncTask<String, Void, String> {
		String textResult = "";
		private ProgressDialog dialog = null;
		String[] dis_name, dis_id, dis_village, dis_district, dis_taluka;
		String[] dis_ho_achieve, dis_ho_target;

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
				HttpPost httppost = new HttpPost(
						Constants.URL_Cluster_Dealer);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("clusterid",
						params[0]));
				// Fixed category matching the tpa adapter that launched the task.
				nameValuePairs.add(new BasicNameValuePair("category", "tpa"));
				nameValuePairs.add(new BasicNameValuePair("first_date",FromDate));
				nameValuePairs.add(new BasicNameValuePair("last_date",ToDate));
				nameValuePairs.add(new BasicNameValuePair("type",params[1]));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				BasicResponseHandler res = new BasicResponseHandler();
				textResult = res.handleResponse(response);

			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			} catch (Exception e) {

			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		/**
		 * The popup is shown before parsing; the main list is left as it is on every branch.
		 */
		protected void onPostExecute(String result) {
			if (getActivity() == null) {
				return;
			}
			farmerList.clear();
			farmerStringList.clear();
			if (textResult.contains("{\"success\"")) {
				alertDialogdealer.show();
				try {
					JSONObject json = new JSONObject(textResult);
					JSONArray semValue = json.getJSONArray("success");

					if (semValue != null) {
						dis_id = new String[semValue.length()];
						dis_name = new String[semValue.length()];
						dis_district = new String[semValue.length()];
						dis_taluka = new String[semValue.length()];
						dis_village = new String[semValue.length()];
						dis_ho_achieve = new String[semValue.length()];
						dis_ho_target = new String[semValue.length()];

						for (int i = 0; i < semValue.length(); i++) {
							JSONObject c = semValue.getJSONObject(i);
							dis_id[i] = new String();
							dis_id[i] = c.getString("distributorid")
									.toString();

							dis_name[i] = new String();
							dis_name[i] = c.getString("distname").toString();

							dis_district[i] = new String();
							dis_district[i] = c.getString("district")
									.toString();

							dis_taluka[i] = new String();
							dis_taluka[i] = c.getString("taluka").toString();

							dis_village[i] = new String();
							dis_village[i] = c.getString("village").toString();

							dis_ho_achieve[i] = new String();
							// tpa figures stored in the dis_ho_* arrays for display by
							// CustomDealer.
							dis_ho_achieve[i] = c.getString("tpa_achieve")
									.toString();

							dis_ho_target[i] = new String();
							dis_ho_target[i] = c.getString("tpa_target")
									.toString();
						}
						CustomDealer adapterdealer = new CustomDealer(
								getActivity(), dis_id, dis_name,
								dis_district, dis_taluka, dis_village,
								dis_ho_achieve, dis_ho_target);
						lv_dealer.setAdapter(adapterdealer);
					} else {
						Toast.makeText(getActivity(),
								"There is Problem", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e) {
					Toast.makeText(getActivity(), "There is Problem",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
			} else if (textResult.contains("{\"fail\"")) {
				Toast.makeText(getActivity(), "No Record found...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "No data found...",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}

	}
	
	/**
	 * Rows of the popup list shown when a winner entry is clicked.
	 */
	public class CustomDealer extends BaseAdapter {

		/**
		 * Taken from the FragmentActivity passed in, which every detail task supplies through
		 * getActivity().
		 */
		private LayoutInflater inflater = null;
		Context con;
		/**
		 * Parallel arrays from one detail response; disname sets the row count.
		 */
		String[] disid, disname, dis, tal, vil, hoachieve, hotarget;

		/**
		 * Keeps references to the detail task's arrays. hoachieve and hotarget hold tpa figures
		 * when a tpa lookup built the adapter.
		 */
		public CustomDealer(FragmentActivity activity, String[] dis_id,
				String[] dis_name, String[] dis_district, String[] dis_taluka,
				String[] dis_village, String[] dis_ho_achieve, String[] dis_ho_target) {
			con = activity;
			disid = dis_id;
			disname = dis_name;
			dis = dis_district;
			tal = dis_taluka;
			vil = dis_village;
			hoachieve = dis_ho_achieve;
			hotarget = dis_ho_target;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count from disname. The other arrays are read at the same index, and each detail
			// task sizes all seven from the success array's length.
			return disname.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds name, achieved/target and district / taluka / village into a possibly recycled
		 * row_dealer_popup. The location order is the reverse of the main rows' village / taluka /
		 * district.
		 */
		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				// In row_dealer_popup, textView1 is the name, textView2 the totals and textView3
				// the location.
				vi = inflater.inflate(R.layout.row_dealer_popup, null);
			}

			TextView txt_name = (TextView) vi.findViewById(R.id.textView1);
			TextView txt_total = (TextView) vi.findViewById(R.id.textView2);
			TextView txt_distalvil = (TextView) vi.findViewById(R.id.textView3);

			txt_name.setText(disname[position]);
			// Example: 45 and 60 show as 45/60, without the spaces used in the main list rows.
			txt_total.setText(hoachieve[position]+"/"+hotarget[position]);
			txt_distalvil
					.setText(dis[position] + " / " + tal[position] + " / " + vil[position]);
			return vi;
		}

	}

}

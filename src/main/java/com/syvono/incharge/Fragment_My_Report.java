/*
 * Shows one incharge's report as a grid of ten categories, each with a target, a yearly
 * achievement and a today's achievement figure, and lets the user drill into any cell, change the
 * date range or financial year, resize the text and share a screenshot. onActivityCreated wires
 * every view and starts GetInchargeReport. That task reads the shared fields FromDate, ToDate,
 * Year and inchargeId in its onPreExecute, so each dialog only has to update those fields and
 * launch a new task. The background step also fills inchrgename, which Screenshot_whatsapp later
 * puts in the share text.
 */
package com.syvono.incharge;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.its.R;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Android calls onCreate, then onCreateView, then onActivityCreated. Only the last one looks up
 * views and attaches listeners, so every view field is null until it has run.
 */
public class Fragment_My_Report extends SherlockFragment{

	/**
	 * Loaded from the "incharge" preferences in onActivityCreated and sent as "inchargeid" on
	 * every report request. If the preference was never stored, it is the default empty string.
	 */
	String inchargeId;
	/**
	 * The numbered layouts form a grid: rl11 to rl110 are the target row, rl21 to rl210 the
	 * yearly-achievement row and rl31 to rl310 the today row. The second digit(s) follow the same
	 * ten-category order as the text views below.
	 */
	RelativeLayout rl1,rl2,rl3,rl11,rl12,rl13,rl14,rl15,rl16,rl17,rl18,rl19,rl110,rl21,rl22,rl23,rl24,rl25,rl26,rl27,rl28,rl29,rl210,rl31,rl32,rl33,rl34,rl35,rl36,rl37,rl38,rl39,rl310;
	/**
	 * Four groups of ten views: category labels, then values from the "target_*" keys, then the
	 * "achive_*" totals, then the "today_achive_*" keys, which land in the pend* views. target,
	 * achiev and pend are the column headers.
	 */
	TextView inq,survey,hoclose,hoinward,wo,tpaclose,tpainward,matsup,trcall,trdone,target,achiev,pend,
	tarinq,tarsurvey,tarhoclose,tarhoinward,tarwo,tartpaclose,tartpainward,tarmatsup,tartrcall,tartrdone,
	achievinq,achievsurvey,achievhoclose,achievhoinward,achievwo,achievtpaclose,achievtpainward,achievmatsup,achievtrcall,achievtrdone,
	pendinq,pendsurvey,pendhoclose,pendhoinward,pendwo,pendtpaclose,pendtpainward,pendmatsup,pendtrcall,pendtrdone;
	/**
	 * btn_year picks the financial year, btn_date opens the from/to range dialog, and the zoom
	 * buttons change textsize.
	 */
	Button btn_date,btn_screenshot,btn_zoomin,btn_zoomout,btn_year;
	/**
	 * Font size in sp for the forty label and value views. The zoom handlers move it one step at a
	 * time and stop at 8 and 22, so it stays within that range.
	 */
	int textsize=14;
	/**
	 * Compared with a 1-based month number. A month before this one counts toward the financial
	 * year that started in the previous calendar year.
	 */
	int yr=4;  //Get Financial month
	/**
	 * These field initializers run when the fragment object is constructed. Every date picker
	 * therefore opens on the creation date, not on the date the button is pressed.
	 */
	Calendar c=Calendar.getInstance();
		int mYear=c.get(Calendar.YEAR);
		int mMonth=c.get(Calendar.MONTH);
		int mDay=c.get(Calendar.DAY_OF_MONTH); 
		 
		 /**
		  * text_fromdate and text_todate belong to the range dialog and are reassigned each time
		  * it opens. FromDateDialog and ToDateDialog write into whichever dialog was opened last.
		  */
		 TextView tv_date,text_fromdate,text_todate,tv_year ;
		 /**
		  * FromDate and ToDate are "d-M-yyyy"-style strings sent as first_date and last_date. Year
		  * is sent as sel_fyear. inchrgename is written on the background thread by
		  * GetInchargeReport and read only when a screenshot is shared.
		  */
		 String FromDate,ToDate,Year,CurrentYear,inchrgename;
		 /**
		  * Two-digit current month from the "MM" pattern, e.g. "02". Integer.parseInt turns it
		  * into 2 for the financial-year comparison.
		  */
		 String Month;

	 @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Without this call, onCreateOptionsMenu below would never be invoked for this
			// fragment.
			setHasOptionsMenu(true);
	 	}
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.fragment_my_report, container, false);
			return rootView;
		}
	 @SuppressLint("SimpleDateFormat")
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences sh=getActivity().getSharedPreferences("incharge", 0);
			inchargeId=sh.getString("empInchargeId", "");
			
			// The views are looked up through the activity, not through the fragment's root view.
			// This works because the fragment's view is already attached to the activity's
			// hierarchy by the time onActivityCreated runs.
			tv_year=(TextView)getActivity().findViewById(R.id.txt_year);
			tv_date=(TextView)getActivity().findViewById(R.id.txt_fromdatetodate);
			btn_screenshot=(Button)getActivity().findViewById(R.id.btn_screenshot);
			btn_zoomin=(Button)getActivity().findViewById(R.id.btn_zoomin);
			btn_zoomout=(Button)getActivity().findViewById(R.id.btn_zoomout);
			btn_year=(Button)getActivity().findViewById(R.id.btn_year);
			btn_date=(Button)getActivity().findViewById(R.id.btn_date);
			inq=(TextView)getActivity().findViewById(R.id.inq);
			survey=(TextView)getActivity().findViewById(R.id.survey);
			hoclose=(TextView)getActivity().findViewById(R.id.hoclose);
			hoinward=(TextView)getActivity().findViewById(R.id.hoinward);
			wo=(TextView)getActivity().findViewById(R.id.targetwo);
			tpaclose=(TextView)getActivity().findViewById(R.id.tpaclose);
			tpainward=(TextView)getActivity().findViewById(R.id.tpainward);
			matsup=(TextView)getActivity().findViewById(R.id.matsup);
			trcall=(TextView)getActivity().findViewById(R.id.trcall);
			trdone=(TextView)getActivity().findViewById(R.id.trdone);
			target=(TextView)getActivity().findViewById(R.id.target);
			tarinq=(TextView)getActivity().findViewById(R.id.tarinq);
			tarsurvey=(TextView)getActivity().findViewById(R.id.tarsurvey);
			tarhoclose=(TextView)getActivity().findViewById(R.id.tarhoclose);
			tarhoinward=(TextView)getActivity().findViewById(R.id.tarhoinward);
			tarwo=(TextView)getActivity().findViewById(R.id.tarwo);
			tartpaclose=(TextView)getActivity().findViewById(R.id.tartpaclose);
			tartpainward=(TextView)getActivity().findViewById(R.id.tartpainward);
			tarmatsup=(TextView)getActivity().findViewById(R.id.tarmatsup);
			tartrcall=(TextView)getActivity().findViewById(R.id.tartrcall);
			tartrdone=(TextView)getActivity().findViewById(R.id.tartrdone);
			achiev=(TextView)getActivity().findViewById(R.id.achiev);
			achievinq=(TextView)getActivity().findViewById(R.id.achievinq);
			achievsurvey=(TextView)getActivity().findViewById(R.id.achievsurvey);
			achievhoclose=(TextView)getActivity().findViewById(R.id.achievhoclose);
			achievhoinward=(TextView)getActivity().findViewById(R.id.achievhoinward);
			achievwo=(TextView)getActivity().findViewById(R.id.achievwo);
			achievtpaclose=(TextView)getActivity().findViewById(R.id.achievtpaclose);
			achievtpainward=(TextView)getActivity().findViewById(R.id.achievtpainward);
			achievmatsup=(TextView)getActivity().findViewById(R.id.achievmatsup);
			achievtrcall=(TextView)getActivity().findViewById(R.id.achievtrcall);
			achievtrdone=(TextView)getActivity().findViewById(R.id.achievtrdone);
			pend=(TextView)getActivity().findViewById(R.id.pend);
			pendinq=(TextView)getActivity().findViewById(R.id.pendinq);
			pendsurvey=(TextView)getActivity().findViewById(R.id.pendsurvey);
			pendhoclose=(TextView)getActivity().findViewById(R.id.pendhoclose);
			pendhoinward=(TextView)getActivity().findViewById(R.id.pendhoinward);
			pendwo=(TextView)getActivity().findViewById(R.id.pendwo);
			pendtpaclose=(TextView)getActivity().findViewById(R.id.pendtpaclose);
			pendtpainward=(TextView)getActivity().findViewById(R.id.pendtpainward);
			pendmatsup=(TextView)getActivity().findViewById(R.id.pendmatsup);
			pendtrcall=(TextView)getActivity().findViewById(R.id.pendtrcall);
			pendtrdone=(TextView)getActivity().findViewById(R.id.pendtrdone);
			
			rl1=(RelativeLayout)getActivity().findViewById(R.id.rl1);
			rl2=(RelativeLayout)getActivity().findViewById(R.id.rl2);
			rl3=(RelativeLayout)getActivity().findViewById(R.id.rl3);
			rl11=(RelativeLayout)getActivity().findViewById(R.id.rl11);
			rl12=(RelativeLayout)getActivity().findViewById(R.id.rl12);
			rl13=(RelativeLayout)getActivity().findViewById(R.id.rl13);
			rl14=(RelativeLayout)getActivity().findViewById(R.id.rl14);
			rl15=(RelativeLayout)getActivity().findViewById(R.id.rl15);
			rl16=(RelativeLayout)getActivity().findViewById(R.id.rl16);
			rl17=(RelativeLayout)getActivity().findViewById(R.id.rl17);
			rl18=(RelativeLayout)getActivity().findViewById(R.id.rl18);
			rl19=(RelativeLayout)getActivity().findViewById(R.id.rl19);
			rl110=(RelativeLayout)getActivity().findViewById(R.id.rl110);
			rl21=(RelativeLayout)getActivity().findViewById(R.id.rl21);
			rl22=(RelativeLayout)getActivity().findViewById(R.id.rl22);
			rl23=(RelativeLayout)getActivity().findViewById(R.id.rl23);
			rl24=(RelativeLayout)getActivity().findViewById(R.id.rl24);
			rl25=(RelativeLayout)getActivity().findViewById(R.id.rl25);
			rl26=(RelativeLayout)getActivity().findViewById(R.id.rl26);
			rl27=(RelativeLayout)getActivity().findViewById(R.id.rl27);
			rl28=(RelativeLayout)getActivity().findViewById(R.id.rl28);
			rl29=(RelativeLayout)getActivity().findViewById(R.id.rl29);
			rl210=(RelativeLayout)getActivity().findViewById(R.id.rl210);
			rl31=(RelativeLayout)getActivity().findViewById(R.id.rl31);
			rl32=(RelativeLayout)getActivity().findViewById(R.id.rl32);
			rl33=(RelativeLayout)getActivity().findViewById(R.id.rl33);
			rl34=(RelativeLayout)getActivity().findViewById(R.id.rl34);
			rl35=(RelativeLayout)getActivity().findViewById(R.id.rl35);
			rl36=(RelativeLayout)getActivity().findViewById(R.id.rl36);
			rl37=(RelativeLayout)getActivity().findViewById(R.id.rl37);
			rl38=(RelativeLayout)getActivity().findViewById(R.id.rl38);
			rl39=(RelativeLayout)getActivity().findViewById(R.id.rl39);
			rl310=(RelativeLayout)getActivity().findViewById(R.id.rl310);

			// Every rl1x cell opens Activity_Dealer_Report with type "target". "category" carries
			// the key form of the category and "category1" the display label.
			rl11.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","inquiry");
	    			in.putExtra("category1","Inquiry");
	    			in.putExtra("type","target");
	    			startActivity(in);
	    			
				}
			});
			
			rl12.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","survey");
	    			in.putExtra("category1","Survey");
	    			in.putExtra("type","target");
	    			startActivity(in);
	    				
				}
			});
			
			rl13.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","ho_close");
	    			in.putExtra("category1","HO Close");
	    			in.putExtra("type","target");
	    			startActivity(in);
	    				
				}
			});
			
			rl14.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","ho_inward");
	    			in.putExtra("category1","HO Inward");
	    			in.putExtra("type","target");
	    			startActivity(in);
	    			
				}
			});
			
			rl15.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","wo");
	    			in.putExtra("category1","Work Order");
	    			in.putExtra("type","target");
	    			startActivity(in);
	    				
				}
			});
			
			rl16.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tpa_close");
	    			in.putExtra("category1","TPA Close");
	    			in.putExtra("type","target");
	    			startActivity(in);
	    				
				}
			});
			
			rl17.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tpa_inward");
	    			in.putExtra("category1","TPA Inward");
	    			in.putExtra("type","target");
	    			startActivity(in);
	    				
				}
			});
			
			rl18.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","ms");
	    			in.putExtra("category1","Material Supply");
	    			in.putExtra("type","target");
	    			startActivity(in);
	    				
				}
			});
			
			rl19.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tr_call");
	    			in.putExtra("category1","TR Call");
	    			in.putExtra("type","target");
	    			startActivity(in);
	    				
				}
			});
			
			rl110.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tr_done");
	    			in.putExtra("category1","TR Done");
	    			in.putExtra("type","target");
	    			startActivity(in);
	    				
				}
			});
			
			// The rl2x cells send the same category pairs as the first row, but with type
			// "achieve_yearly".
			rl21.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","inquiry");
	    			in.putExtra("category1","Inquiry");
	    			in.putExtra("type","achieve_yearly");
	    			startActivity(in);
	    				
				}
			});
			
			rl22.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","survey");
	    			in.putExtra("category1","Survey");
	    			in.putExtra("type","achieve_yearly");
	    			startActivity(in);
	    				
				}
			});
			
			rl23.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","ho_close");
	    			in.putExtra("category1","HO Close");
	    			in.putExtra("type","achieve_yearly");
	    			startActivity(in);
	    				
				}
			});
			
			rl24.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","ho_inward");
	    			in.putExtra("category1","HO Inward");
	    			in.putExtra("type","achieve_yearly");
	    			startActivity(in);
	    				
				}
			});
			
			rl25.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","wo");
	    			in.putExtra("category1","Wokr Order");
	    			in.putExtra("type","achieve_yearly");
	    			startActivity(in);
	    				
				}
			});
			
			rl26.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tpa_close");
	    			in.putExtra("category1","TPA Close");
	    			in.putExtra("type","achieve_yearly");
	    			startActivity(in);
	    				
				}
			});
			
			rl27.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tpa_inward");
	    			in.putExtra("category1","TPA Inward");
	    			in.putExtra("type","achieve_yearly");
	    			startActivity(in);
	    				
				}
			});
			
			rl28.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","ms");
	    			in.putExtra("category1","Material Supply");
	    			in.putExtra("type","achieve_yearly");
	    			startActivity(in);
	    				
				}
			});
			
			rl29.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tr_call");
	    			in.putExtra("category1","TR Call");
	    			in.putExtra("type","achieve_yearly");
	    			startActivity(in);
	    				
				}
			});
			
			rl210.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tr_done");
	    			in.putExtra("category1","TR Done");
	    			in.putExtra("type","achieve_yearly");
	    			startActivity(in);
	    				
				}
			});
			
			// The rl3x cells send type "achieve_today" and match the pend* value views in the same
			// row.
			rl31.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","inquiry");
	    			in.putExtra("category1","Inquiry");
	    			in.putExtra("type","achieve_today");
	    			startActivity(in);
	    				
				}
			});
			
			rl32.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","survey");
	    			in.putExtra("category1","Survey");
	    			in.putExtra("type","achieve_today");
	    			startActivity(in);
	    			
				}
			});
			
			rl33.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","ho_close");
	    			in.putExtra("category1","HO Close");
	    			in.putExtra("type","achieve_today");
	    			startActivity(in);
	    				
				}
			});
			
			rl34.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","ho_inward");
	    			in.putExtra("category1","HO Inward");
	    			in.putExtra("type","achieve_today");
	    			startActivity(in);
	    				
				}
			});
			
			rl35.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","wo");
	    			in.putExtra("category1","Work Order");
	    			in.putExtra("type","achieve_today");
	    			startActivity(in);
	    				
				}
			});
			
			rl36.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tpa_close");
	    			in.putExtra("category1","TPA Close");
	    			in.putExtra("type","achieve_today");
	    			startActivity(in);
	    				
				}
			});
			
			rl37.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tpa_inward");
	    			in.putExtra("category1","TPA Inward");
	    			in.putExtra("type","achieve_today");
	    			startActivity(in);
	    				
				}
			});
			
			rl38.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","ms");
	    			in.putExtra("category1","Material Supply");
	    			in.putExtra("type","achieve_today");
	    			startActivity(in);
	    				
				}
			});
			
			rl39.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tr_call");
	    			in.putExtra("category1","TR Call");
	    			in.putExtra("type","achieve_today");
	    			startActivity(in);
	    				
				}
			});
			
			rl310.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent in=new Intent(getActivity(),Activity_Dealer_Report.class);
	    			in.putExtra("category","tr_done");
	    			in.putExtra("category1","TR Done");
	    			in.putExtra("type","achieve_today");
	    			startActivity(in);
	    				
				}
			});
			
			SimpleDateFormat df1=new SimpleDateFormat("MM-yyyy");
			df1.format(c.getTime());
			
			SimpleDateFormat df=new SimpleDateFormat("dd-MM-yyyy");
			// The initial range runs from a fixed start date to today, e.g. "01-01-2015 to
			// 15-02-2016". The "dd-MM-yyyy" pattern zero-pads the day and month.
			ToDate=df.format(c.getTime());
			FromDate="01-01-2015";
			CurrentYear=df.format(c.getTime());
			tv_date.setText(FromDate+" to "+ToDate);
			
			SimpleDateFormat dfyr=new SimpleDateFormat("yyyy");
			String current_year=dfyr.format(c.getTime());
			String yer = null;
			SimpleDateFormat dfyear=new SimpleDateFormat("MM");
			// Month and current_year drive the financial-year choice. With yr = 4, February 2016
			// gives 4 > 2, so the year becomes 2015, Year "12-12-2015" and the label "2015-2016".
			// April or any later month keeps 2016 and gives "2016-2017".
			Month=dfyear.format(c.getTime());
			
			// The equal and greater-month branches do the same thing. Because all three
			// comparisons are covered, yer is always set before the parseInt below.
			if(yr==Integer.parseInt(Month))
			{
				Year="12-12-"+current_year;
				yer=String.valueOf(current_year);
			}
			else if(yr>Integer.parseInt(Month))
			{
				int change=(Integer.parseInt(current_year)-1);
				Year="12-12-"+String.valueOf(change);
				yer=String.valueOf(change);
			}
			else if(yr<Integer.parseInt(Month))
			{
				Year="12-12-"+current_year;
				yer=String.valueOf(current_year);
			}
			
			int next_year=(Integer.parseInt(yer)+1);
			tv_year.setText(yer+"-"+String.valueOf(next_year));
			
			// First fetch, using the default range and the financial year just computed.
			new GetInchargeReport().execute();
			
			btn_screenshot.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// A fresh task is needed on every click, because an AsyncTask instance can
					// only be executed once.
					new Screenshot_whatsapp().execute();
				}
			});
				
			btn_year.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					DateDialog();
				}
			});
			
			btn_date.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// Not cancelable, so the user must leave through OK or Cancel. That guarantees
					// the dates are either used for a fetch or rolled back.
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.raw_incahrge_my_report);
					dialog.setCancelable(false);
					
					text_fromdate=(TextView) dialog.findViewById(R.id.txt_fromdate);
					text_todate=(TextView) dialog.findViewById(R.id.txt_todate);
					
			
					text_fromdate.setText(FromDate);
					text_todate.setText(ToDate);
					// Snapshots of the current range. The picker callbacks overwrite FromDate and
					// ToDate as soon as a date is chosen, before OK is pressed, so Cancel needs
					// these copies to undo them.
					final String prevFromDate = FromDate;
					final String prevToDate = ToDate;
					
				
					Button btn_fromdate=(Button)dialog.findViewById(R.id.btn_fromdate);
					Button btn_todate=(Button)dialog.findViewById(R.id.btn_todate);
					Button btn_ok=(Button)dialog.findViewById(R.id.btn_ok);
					Button btn_cancel=(Button)dialog.findViewById(R.id.btn_cancel);
					
					
					btn_fromdate.setOnClickListener(new OnClickListener() {
							@Override
						public void onClick(View v) {
							FromDateDialog();
						}
						});
					
					btn_todate.setOnClickListener(new OnClickListener() {
								@Override
							public void onClick(View v) {
								ToDateDialog();	
							}
						});
					
					btn_ok.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// tv_date is updated before validation, so the header shows the chosen
							// range even when the fetch is skipped.
							dialog.dismiss();
							tv_date.setText(FromDate+" to "+ToDate);
							// The fetch is skipped only when a dialog field reads exactly a single
							// space. The fields start out holding the current FromDate and ToDate.
							if(text_fromdate.getText().toString().equals(" "))
							{
								Toast.makeText(getActivity(), "Select From Date!", Toast.LENGTH_SHORT).show();
							}
							else if(text_todate.getText().toString().equals(" "))
							{
								Toast.makeText(getActivity(), "Select To Date!", Toast.LENGTH_SHORT).show();
							}
							else{
								new GetInchargeReport().execute();
								}
							
						}
					});
					
					btn_cancel.setOnClickListener(new OnClickListener() {
						
						
						@Override
						public void onClick(View arg0) {
							// Restores the fields the picker callbacks may already have changed,
							// so a later fetch or OK uses the range that was in effect before this
							// dialog opened.
							FromDate = prevFromDate;
							ToDate = prevToDate;
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			});
			
			btn_zoomin.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// This handler lowers textsize by 1 per click, down to a floor of 8. From the
					// starting 14, that allows six steps. The same value is applied to all forty
					// label and value views.
					if (textsize==8) {
						Toast.makeText(getActivity(), "Small text limit over!", Toast.LENGTH_SHORT).show();
					} else {
						textsize--;
						inq.setTextSize(textsize);
						survey.setTextSize(textsize);
						hoclose.setTextSize(textsize);
						hoinward.setTextSize(textsize);
						wo.setTextSize(textsize);
						tpaclose.setTextSize(textsize);
						tpainward.setTextSize(textsize);
						matsup.setTextSize(textsize);
						trcall.setTextSize(textsize);
						trdone.setTextSize(textsize);
						tarinq.setTextSize(textsize);
						tarsurvey.setTextSize(textsize);
						tarhoclose.setTextSize(textsize);
						tarhoinward.setTextSize(textsize);
						tarwo.setTextSize(textsize);
						tartpaclose.setTextSize(textsize);
						tartpainward.setTextSize(textsize);
						tarmatsup.setTextSize(textsize);
						tartrcall.setTextSize(textsize);
						tartrdone.setTextSize(textsize);
						achievinq.setTextSize(textsize);
						achievsurvey.setTextSize(textsize);
						achievhoclose.setTextSize(textsize);
						achievhoinward.setTextSize(textsize);
						achievwo.setTextSize(textsize);
						achievtpaclose.setTextSize(textsize);
						achievtpainward.setTextSize(textsize);
						achievmatsup.setTextSize(textsize);
						achievtrcall.setTextSize(textsize);
						achievtrdone.setTextSize(textsize);
						pendinq.setTextSize(textsize);
						pendsurvey.setTextSize(textsize);
						pendhoclose.setTextSize(textsize);
						pendhoinward.setTextSize(textsize);
						pendwo.setTextSize(textsize);
						pendtpaclose.setTextSize(textsize);
						pendtpainward.setTextSize(textsize);
						pendmatsup.setTextSize(textsize);
						pendtrcall.setTextSize(textsize);
						pendtrdone.setTextSize(textsize);
					}
				}
			});
			
			btn_zoomout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// This handler raises textsize by 1 per click, up to a ceiling of 22. Because
					// both handlers step by one and test equality, the size can never skip past
					// either limit.
					if (textsize==22) {
						Toast.makeText(getActivity(), "Large text limit over!", Toast.LENGTH_SHORT).show();
					} else {
						textsize++;
						inq.setTextSize(textsize);
						survey.setTextSize(textsize);
						hoclose.setTextSize(textsize);
						hoinward.setTextSize(textsize);
						wo.setTextSize(textsize);
						tpaclose.setTextSize(textsize);
						tpainward.setTextSize(textsize);
						matsup.setTextSize(textsize);
						trcall.setTextSize(textsize);
						trdone.setTextSize(textsize);
						tarinq.setTextSize(textsize);
						tarsurvey.setTextSize(textsize);
						tarhoclose.setTextSize(textsize);
						tarhoinward.setTextSize(textsize);
						tarwo.setTextSize(textsize);
						tartpaclose.setTextSize(textsize);
						tartpainward.setTextSize(textsize);
						tarmatsup.setTextSize(textsize);
						tartrcall.setTextSize(textsize);
						tartrdone.setTextSize(textsize);
						achievinq.setTextSize(textsize);
						achievsurvey.setTextSize(textsize);
						achievhoclose.setTextSize(textsize);
						achievhoinward.setTextSize(textsize);
						achievwo.setTextSize(textsize);
						achievtpaclose.setTextSize(textsize);
						achievtpainward.setTextSize(textsize);
						achievmatsup.setTextSize(textsize);
						achievtrcall.setTextSize(textsize);
						achievtrdone.setTextSize(textsize);
						pendinq.setTextSize(textsize);
						pendsurvey.setTextSize(textsize);
						pendhoclose.setTextSize(textsize);
						pendhoinward.setTextSize(textsize);
						pendwo.setTextSize(textsize);
						pendtpaclose.setTextSize(textsize);
						pendtpainward.setTextSize(textsize);
						pendmatsup.setTextSize(textsize);
						pendtrcall.setTextSize(textsize);
						pendtrdone.setTextSize(textsize);
					}
				}
			});
			
		}
		
		/**
		 * Fetches the report for the current fields and fills the three value columns.
		 * onPreExecute runs on the UI thread and snapshots the inputs, doInBackground does the
		 * network call and parsing into the task's own fields, and onPostExecute copies them into
		 * the views.
		 */
		public class GetInchargeReport extends AsyncTask<String,String,String>
		{
			private ProgressDialog pdialog;
			/**
			 * Each execution creates a new task instance, so params starts empty and is filled
			 * only once.
			 */
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONParser jsonParser=new JSONParser();
			/**
			 * These hold the parsed values between doInBackground and onPostExecute. Any key not
			 * reached before an exception stays null.
			 */
			String targetinquiry,targetsurvey,targethoclose,targethoinward,targetwo,targettpaclose,targettpainward,targetmatsup,targettrcall,targettrdone;
			String	achieinquiry,achiesurvey,achiehoclose,achiehoinward,achiewo,achietpaclose,achietpainward,achiematsup,achietrcall,achietrdone;
			String	peninquiry,pensurvey,penhoclose,penhoinward,penwo,pentpaclose,pentpainward,penmatsup,pentrcall,pentrdone;
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The dialog cannot be cancelled, so it blocks the screen until onPostExecute
				// dismisses it.
				pdialog=new ProgressDialog(getActivity());
				pdialog.setMessage("Please wait..");
				pdialog.setCancelable(false);
				pdialog.show();

				// The fields are read here on the UI thread, so changes made while the request is
				// running do not affect it.
				params.add(new BasicNameValuePair("first_date",FromDate));
				params.add(new BasicNameValuePair("last_date",ToDate));
				params.add(new BasicNameValuePair("sel_fyear",Year));
				params.add(new BasicNameValuePair("inchargeid",inchargeId));
				
				Log.d("sel_fdate",FromDate);
				Log.d("sel_edate",ToDate);
				Log.d("sel_fyear",Year);
				Log.d("inchargeid",inchargeId);
				
			}
			@Override
			protected String doInBackground(String... param) {
				try {
					
					// request method 2 of JSONParser
					String json=jsonParser.makeServiceCall(Constants.URL_Incharge_Report,2,params);
					
					   if(json!=null)
					   {
						   JSONObject jsonobj=new JSONObject(json);
						   // Every figure sits inside the "success" object. If that object or any
						   // key is missing, getJSONObject or getString throws, and the remaining
						   // fields keep their previous values, which for a new task are null.
						   JSONObject jarray=jsonobj.getJSONObject("success");

						   // inchrgename is the fragment's own field, not the task's, so it stays
						   // set after the task ends for the screenshot share text.
						   inchrgename=jarray.getString("incharge_name");
						   targetinquiry=jarray.getString("target_inquiry");
						   targetsurvey=jarray.getString("target_survey");
						   targethoclose=jarray.getString("close_ho_target");
						   targethoinward=jarray.getString("inward_ho_target");
						   targetwo=jarray.getString("work_order_target");
						   targettpaclose=jarray.getString("close_tpa_target");
						   targettpainward=jarray.getString("inward_tpa_target");
						   targetmatsup=jarray.getString("muterial_supply_target");
						   targettrcall=jarray.getString("tr_call_target");
						   targettrdone=jarray.getString("tr_done_target");
						   
						   achieinquiry=jarray.getString("achive_inquiry");
						   achiesurvey=jarray.getString("achive_survey");
						   achiehoclose=jarray.getString("achive_ho_close_tot");
						   achiehoinward=jarray.getString("achive_ho_inward_tot");
						   achiewo=jarray.getString("achive_workorder");
						   achietpaclose=jarray.getString("achive_tpa_close_tot");
						   achietpainward=jarray.getString("achive_tpa_inward_tot");
						   achiematsup=jarray.getString("achive_material_supply_tot");
						   achietrcall=jarray.getString("achive_tr_call_tot");
						   achietrdone=jarray.getString("achive_tr_done_tot");
						   
						   peninquiry=jarray.getString("today_achive_inquiry");
						   pensurvey=jarray.getString("today_achive_survey");
						   penhoclose=jarray.getString("today_achive_ho_close_tot");
						   penhoinward=jarray.getString("today_achive_ho_inward_tot");
						   penwo=jarray.getString("today_achive_workorder");
						   pentpaclose=jarray.getString("today_achive_tpa_close_tot");
						   pentpainward=jarray.getString("today_achive_tpa_inward_tot");
						   penmatsup=jarray.getString("today_achive_material_supply_tot");
						   pentrcall=jarray.getString("today_achive_tr_call_tot");
						   pentrdone=jarray.getString("today_achive_tr_done_tot");
								
					   }
					
				} catch (Exception e) {
					// Network and JSON errors are only printed. The task still completes, and
					// onPostExecute shows whatever fields were filled.
					e.printStackTrace();
				} 
				// The result is always null, and onPostExecute never reads it.
				return null;
			}
			@Override
			protected void onPostExecute(String result) {
				// If the fragment has been detached, it returns before touching pdialog or views
				// belonging to the old activity.
				if (getActivity() == null) {
					return;
				}
				super.onPostExecute(result);
				if(pdialog.isShowing())
				{
					pdialog.dismiss();
				}
					// Null fields are passed straight to setText. The catch only logs if a view
					// call throws.
					try {

						//incharge Target Data Show
						tarinq.setText(targetinquiry);
						tarsurvey.setText(targetsurvey);
						tarhoclose.setText(targethoclose);
						tarhoinward.setText(targethoinward);
						tarwo.setText(targetwo);
						tartpaclose.setText(targettpaclose);
						tartpainward.setText(targettpainward);
						tarmatsup.setText(targetmatsup);
						tartrcall.setText(targettrcall);
						tartrdone.setText(targettrdone);
						
						//incharge Achieve Data Show
						achievinq.setText(achieinquiry);
						achievsurvey.setText(achiesurvey);
						achievhoclose.setText(achiehoclose);
						achievhoinward.setText(achiehoinward);
						achievwo.setText(achiewo);
						achievtpaclose.setText(achietpaclose);
						achievtpainward.setText(achietpainward);
						achievmatsup.setText(achiematsup);
						achievtrcall.setText(achietrcall);
						achievtrdone.setText(achietrdone);

						pendinq.setText(peninquiry);
						pendsurvey.setText(pensurvey);
						pendhoclose.setText(penhoclose);
						pendhoinward.setText(penhoinward);
						pendwo.setText(penwo);
						pendtpaclose.setText(pentpaclose);
						pendtpainward.setText(pentpainward);
						pendmatsup.setText(penmatsup);
						pendtrcall.setText(pentrcall);
						pendtrdone.setText(pentrdone);
						
						
					} catch (Exception e) {
						Log.d("No Record Found","No Record Found...");
					} 
			}
		}
		

		/**
		 * Picks a financial year with a full date picker. Only the chosen month and year matter:
		 * the month decides whether the year shown is the picked year or the one before. The
		 * report is then fetched again with the new Year.
		 */
		public void DateDialog()
			{
				OnDateSetListener callback = new OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						String abc = null;
						 // DatePicker months are zero-based, hence the +1. Example: picking March
						 // 2017 gives monthOfYear 2, and 4 > 3, so Year becomes "12-12-2016", year
						 // is reduced to 2016 and the label reads "2016-2017". Picking April 2017
						 // or any later month keeps 2017 and gives "2017-2018".
						 if(yr==(monthOfYear+1))
						{
							Year="12-12-"+String.valueOf(year);
							abc=String.valueOf(year);
						}
						else if(yr>(monthOfYear+1))
						{
							Year="12-12-"+String.valueOf(year-1);
							year--;
							abc=String.valueOf(year);
						}
						else if(yr<(monthOfYear+1))
						{
							Year="12-12-"+String.valueOf(year);
							abc=String.valueOf(year);
						}
						// year has already been reduced in the middle branch, so CurrentYear
						// matches the start year shown in the label.
						CurrentYear="01-01-"+year;
						tv_year.setText(String.valueOf(abc)+"-"+String.valueOf(Integer.parseInt(abc)+1));
						// Year was set above, before this new task reads it in onPreExecute.
						new GetInchargeReport().execute();
						
			    			Toast.makeText(getActivity(), "You select years of "+abc+"-"+String.valueOf(Integer.parseInt(abc)+1), Toast.LENGTH_LONG).show();
					}
					
				};
				// The picker opens on the fragment's creation date, not on the year currently
				// shown.
				DatePickerDialog dpDialog=new DatePickerDialog(getActivity(), callback, mYear, mMonth, mDay);
				dpDialog.show();
			}

			//First Date show!
			public void FromDateDialog(){
				// Writes FromDate immediately when a date is picked. OK only confirms the value,
				// and Cancel restores the saved copy.
				OnDateSetListener callback = new OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// Day and month are not zero-padded here. The 5th of March 2017 becomes
						// "5-3-2017", while the initial value uses the padded "dd-MM-yyyy" form.
						text_fromdate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
						FromDate=dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
					}
					
				};
				DatePickerDialog dpDialog=new DatePickerDialog(getActivity(), callback, mYear, mMonth, mDay);
				dpDialog.show();
			}
			

			//Second Date show!
			public void ToDateDialog(){
				// Mirrors FromDateDialog for ToDate and text_todate, with the same unpadded format
				// and the same immediate write.
				OnDateSetListener callback = new OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// No ordering check is made against FromDate, so the range is sent as
						// picked.
						text_todate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
						ToDate=dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
					}
					
				};
				DatePickerDialog dpDialog=new DatePickerDialog(getActivity(), callback, mYear, mMonth, mDay);
				dpDialog.show();
			}
			
			/**
			 * Captures the visible window on the UI thread, writes it as a JPEG on the background
			 * thread, then offers it for sharing. bitmap is the only state passed between the
			 * first two steps.
			 */
			public class Screenshot_whatsapp extends AsyncTask<String, String, String>
			{
			Bitmap bitmap;
			@Override
			protected void onPreExecute() {
			super.onPreExecute();
			try {
			// The decor view's root covers the whole window, including the action bar, not just
			// this fragment.
			View v1 = getActivity().getWindow().getDecorView().getRootView();
			v1.setDrawingCacheEnabled(true);
			// The drawing-cache image is turned into a new bitmap before the cache is disabled
			// again. If anything here throws, bitmap stays null, and compress later fails inside
			// the background try block.
			bitmap = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);
			} catch (Throwable e) {
			e.printStackTrace();
			}
			}
			@Override
			protected String doInBackground(String... strings) {
			Date now = new Date();
			DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
			try { 
			// The same path is used every time, so each screenshot overwrites the previous
			// report.jpg.
			String mPath = Environment.getExternalStorageDirectory().toString() + "/PIMS/" +"report"+".jpg";
				
			File imageFile = new File(mPath);
			// mkdirs creates the PIMS folder on first use. Its result is not checked, and a
			// missing folder surfaces as an exception from FileOutputStream.
			imageFile.getParentFile().mkdirs();

			FileOutputStream outputStream = new FileOutputStream(imageFile);
			int quality = 100;
			// Quality 100 is the highest JPEG quality the compress call accepts.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
			outputStream.flush();
			outputStream.close();
			// "ok" is the only non-null result, and onPostExecute uses null to mean the save
			// failed.
			return "ok";
		
				
			} catch (Throwable e) {
			// Several error may come out with file handling or OOM
			e.printStackTrace();
			}
			// Reached after any Throwable, including a null bitmap or an out-of-memory error, and
			// turns into the "Unable to save screenshot!" toast.
			return null;
			}
			@Override 
			protected void onPostExecute(String result) { 
			// Stops when the fragment is detached, since the toast and startActivity both need the
			// activity.
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result); 
			if(result==null)
			{
				Toast.makeText(getActivity(), "Unable to save screenshot!", Toast.LENGTH_SHORT).show();
				return;
			}
			// The path is rebuilt here and must match the one used in doInBackground.
			File myimage=new File(Environment.getExternalStorageDirectory().toString() + "/PIMS/" +"report"+".jpg");
			Uri imageUri =Uri.fromFile(myimage);
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// setPackage limits the intent to that one package. If it is not installed, the
			// chooser has no target, and any ActivityNotFoundException is swallowed without a
			// message.
			shareIntent.setPackage("com.whatsapp");
			// inchrgename comes from the last successful report fetch and is null if no fetch has
			// filled it.
			shareIntent.putExtra(Intent.EXTRA_TEXT,"Incharge Name:- "+inchrgename+"\n"+ "Report:- Incharge Total Report");
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			shareIntent.setType("image/*");
			// Read permission is granted to the receiving app for the attached image Uri.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try { 
				startActivity(Intent.createChooser(shareIntent, "Share image using"));
			} catch (ActivityNotFoundException ex) {
			}
			}
			}

			 /**
			  * Adds the shared main menu to the action bar. Android calls this only because
			  * onCreate called setHasOptionsMenu(true).
			  */
			 @Override
				public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
						inflater.inflate(R.menu.menu_main, menu);
						// The last setVisible(false) wins, so the share item is inflated with its
						// icon set but stays hidden in this fragment.
						menu.findItem(R.id.action_share).setVisible(true).setIcon(R.drawable.ic_share).setVisible(false);
					   	super.onCreateOptionsMenu(menu, inflater);
					}

				@Override	
				public boolean onOptionsItemSelected(MenuItem item) {	

					 // The hidden share item only shows a toast here. The real screenshot flow
					 // runs from btn_screenshot.
					 if(item.getItemId() == R.id.action_share){
				
						 Toast.makeText(getActivity(), "Screenshot", Toast.LENGTH_SHORT).show();
					 }
     		
					// The super call returns false unless a superclass handles the item, so the
					// activity and other fragments still get a chance to handle it.
					return super.onOptionsItemSelected(item);
				}
		
	}

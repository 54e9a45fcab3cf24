/*
 * Shows an incharge's counts in a grid of three groups (complete, pending and long pending), each
 * spanning the same ten categories. The user can change the date range or the year span, resize
 * the figures and share a screenshot. onActivityCreated binds every view, sets the default dates
 * and year span, starts GetInchargeReport and wires all buttons. Each date or year change starts a
 * new GetInchargeReport, which posts FromDate, ToDate, Year and inchargeId and writes the returned
 * strings into the grid. Screenshot_whatsapp captures the window on the UI thread, writes a JPEG
 * in the background, then offers it through a send intent.
 */
package com.syvono.incharge;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
 * All state lives in fields, so the inner report and screenshot tasks and the dialog callbacks
 * read and write the same FromDate, ToDate, Year and inchrgename. textsize moves between 8 and 22
 * starting at 14, and yr is the month number that decides which year a span starts in.
 */
public class Fragment_Pending_Report extends SherlockFragment {

	/**
	 * Read from the private preferences file "incharge" in onActivityCreated, empty when no id was
	 * stored, and sent unchanged with every report request.
	 */
	String inchargeId;
	/**
	 * Ten row labels, then three value columns of ten each: tot* show the _complete counts, pen*
	 * the _pending counts and lpend* the _long_pending counts. totalcom, pen and lpend are column
	 * headings that zoom leaves alone. text_fromdate and text_todate point into the range dialog
	 * and are reassigned each time it opens.
	 */
	TextView total, survey, ho, wo, tpa, trcall, trpending, mswo, mstpa,
			trquery, totalcom, tottot, totsurvey, totho, totwo, tottpa,
			tottrcall, tottrpending, totmswo, totmstpa, tottrquery, pen,
			pentot, pensurvey, penho, penwo, pentpa, pentrcall, pentrpending,
			penmswo, penmstpa, pentrquery, lpend, lpendtot, lpendsurvey,
			lpendho, lpendwo, lpendtpa, lpendtrcall, lpendtrlpendding,
			lpendmswo, lpendmstpa, lpendtrquery, tv_date, text_fromdate,
			text_todate, tv_year;
	Button btn_screenshot, btn_zoomin, btn_zoomout, btn_year, btn_date;
	/**
	 * FromDate and ToDate are day-month-year strings sent as first_date and last_date; Year is
	 * "12-12-" plus a four-digit year sent as sel_fyear; inchrgename is filled by the report task
	 * and used in the share text.
	 */
	String FromDate, ToDate, Year, Month, CurrentYear, inchrgename;
	/**
	 * rl1x rows open the complete list, rl2x the pending list and rl3x the long pending list, with
	 * x from 1 to 10 following the same category order in each group.
	 */
	RelativeLayout rl1, rl2, rl3, rl11, rl12, rl13, rl14, rl15, rl16, rl17,
			rl18, rl19, rl110, rl21, rl22, rl23, rl24, rl25, rl26, rl27, rl28,
			rl29, rl210, rl31, rl32, rl33, rl34, rl35, rl36, rl37, rl38, rl39,
			rl310;

	// DEFAULT ZOOM
	int textsize = 14;
	// DEFAULT MONTH
	int yr = 4;
	/**
	 * One calendar snapshot taken when the fragment object is built; mYear, mMonth and mDay copy
	 * it, so every date picker opens on that day rather than on the last chosen date, and mMonth
	 * stays zero-based as Calendar gives it.
	 */
	Calendar c = Calendar.getInstance();
	int mYear = c.get(Calendar.YEAR);
	int mMonth = c.get(Calendar.MONTH);
	int mDay = c.get(Calendar.DAY_OF_MONTH);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Needed so that onCreateOptionsMenu is called for this fragment and its menu items are
		// added.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates; the views are looked up through the activity in onActivityCreated, once
		// this layout is attached.
		View view = inflater.inflate(R.layout.fragment_pending_report, container,
				false);

		return view;
	}

	@SuppressLint("SimpleDateFormat") @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Every lookup below goes through the activity rather than the inflated view, so it only
		// finds views once this fragment's layout is in the activity's hierarchy, which is why
		// binding happens here and not in onCreateView.
		SharedPreferences shared = getActivity().getSharedPreferences("incharge",
				Context.MODE_PRIVATE);
		inchargeId = (shared.getString("empInchargeId", ""));

		tv_year = (TextView) getActivity().findViewById(R.id.txt_year);
		tv_date = (TextView) getActivity().findViewById(R.id.txt_fromdatetodate);

		btn_screenshot = (Button) getActivity().findViewById(
				R.id.btn_screenshot);
		btn_zoomin = (Button) getActivity().findViewById(R.id.btn_zoomin);
		btn_zoomout = (Button) getActivity().findViewById(R.id.btn_zoomout);
		btn_year = (Button) getActivity().findViewById(R.id.btn_year);
		btn_date = (Button) getActivity().findViewById(R.id.btn_date);

		// The Java names and the layout ids differ, for example trpending is bound to matsup, so
		// match on the ids when editing the layout.
		total = (TextView) getActivity().findViewById(R.id.inq);
		survey = (TextView) getActivity().findViewById(R.id.survey);
		ho = (TextView) getActivity().findViewById(R.id.hoclose);
		wo = (TextView) getActivity().findViewById(R.id.hoinward);
		tpa = (TextView) getActivity().findViewById(R.id.tpaclose);
		trcall = (TextView) getActivity().findViewById(R.id.tpainward);
		trpending = (TextView) getActivity().findViewById(R.id.matsup);
		mswo = (TextView) getActivity().findViewById(R.id.trcall);
		mstpa = (TextView) getActivity().findViewById(R.id.trdone);
		trquery = (TextView) getActivity().findViewById(R.id.trquery);

		// The tot*, pen* and lpend* fields bind to the tar*, achiev* and pend* id families
		// respectively; a renamed id in the layout must be renamed here too.
		totalcom = (TextView) getActivity().findViewById(R.id.target);
		tottot = (TextView) getActivity().findViewById(R.id.tarinq);
		totsurvey = (TextView) getActivity().findViewById(R.id.tarsurvey);
		totho = (TextView) getActivity().findViewById(R.id.tarhoclose);
		totwo = (TextView) getActivity().findViewById(R.id.tarhoinward);
		tottpa = (TextView) getActivity().findViewById(R.id.tartpaclose);
		tottrcall = (TextView) getActivity().findViewById(R.id.tartpainward);
		tottrpending = (TextView) getActivity().findViewById(R.id.tarmatsup);
		totmswo = (TextView) getActivity().findViewById(R.id.tartrcall);
		totmstpa = (TextView) getActivity().findViewById(R.id.tartrdone);
		tottrquery = (TextView) getActivity().findViewById(R.id.tartrquery);

		pen = (TextView) getActivity().findViewById(R.id.achiev);
		pentot = (TextView) getActivity().findViewById(R.id.achievinq);
		pensurvey = (TextView) getActivity().findViewById(R.id.achievsurvey);
		penho = (TextView) getActivity().findViewById(R.id.achievhoclose);
		penwo = (TextView) getActivity().findViewById(R.id.achievhoinward);
		pentpa = (TextView) getActivity().findViewById(R.id.achievtpaclose);
		pentrcall = (TextView) getActivity().findViewById(R.id.achievtpainward);
		pentrpending = (TextView) getActivity().findViewById(R.id.achievmatsup);
		penmswo = (TextView) getActivity().findViewById(R.id.achievtrcall);
		penmstpa = (TextView) getActivity().findViewById(R.id.achievtrdone);
		pentrquery = (TextView) getActivity().findViewById(R.id.achievtrquery);

		lpend = (TextView) getActivity().findViewById(R.id.pend);
		lpendtot = (TextView) getActivity().findViewById(R.id.pendinq);
		lpendsurvey = (TextView) getActivity().findViewById(R.id.pendsurvey);
		lpendho = (TextView) getActivity().findViewById(R.id.pendhoclose);
		lpendwo = (TextView) getActivity().findViewById(R.id.pendhoinward);
		lpendtpa = (TextView) getActivity().findViewById(R.id.pendtpaclose);
		lpendtrcall = (TextView) getActivity().findViewById(R.id.pendtpainward);
		lpendtrlpendding = (TextView) getActivity()
				.findViewById(R.id.pendmatsup);
		lpendmswo = (TextView) getActivity().findViewById(R.id.pendtrcall);
		lpendmstpa = (TextView) getActivity().findViewById(R.id.pendtrdone);
		lpendtrquery = (TextView) getActivity().findViewById(R.id.pendtrquery);

		rl1 = (RelativeLayout) getActivity().findViewById(R.id.rl1);
		rl2 = (RelativeLayout) getActivity().findViewById(R.id.rl2);
		rl3 = (RelativeLayout) getActivity().findViewById(R.id.rl3);

		// COMPLETED
		rl11 = (RelativeLayout) getActivity().findViewById(R.id.rl11);
		rl12 = (RelativeLayout) getActivity().findViewById(R.id.rl12);
		rl13 = (RelativeLayout) getActivity().findViewById(R.id.rl13);
		rl14 = (RelativeLayout) getActivity().findViewById(R.id.rl14);
		rl15 = (RelativeLayout) getActivity().findViewById(R.id.rl15);
		rl16 = (RelativeLayout) getActivity().findViewById(R.id.rl16);
		rl17 = (RelativeLayout) getActivity().findViewById(R.id.rl17);
		rl18 = (RelativeLayout) getActivity().findViewById(R.id.rl18);
		rl19 = (RelativeLayout) getActivity().findViewById(R.id.rl19);

		rl110 = (RelativeLayout) getActivity().findViewById(R.id.rl110);

		// PENDING
		rl21 = (RelativeLayout) getActivity().findViewById(R.id.rl21);
		rl22 = (RelativeLayout) getActivity().findViewById(R.id.rl22);
		rl23 = (RelativeLayout) getActivity().findViewById(R.id.rl23);
		rl24 = (RelativeLayout) getActivity().findViewById(R.id.rl24);
		rl25 = (RelativeLayout) getActivity().findViewById(R.id.rl25);
		rl26 = (RelativeLayout) getActivity().findViewById(R.id.rl26);
		rl27 = (RelativeLayout) getActivity().findViewById(R.id.rl27);
		rl28 = (RelativeLayout) getActivity().findViewById(R.id.rl28);
		rl29 = (RelativeLayout) getActivity().findViewById(R.id.rl29);
		rl210 = (RelativeLayout) getActivity().findViewById(R.id.rl210);

		// LONG PENDING
		rl31 = (RelativeLayout) getActivity().findViewById(R.id.rl31);
		rl32 = (RelativeLayout) getActivity().findViewById(R.id.rl32);
		rl33 = (RelativeLayout) getActivity().findViewById(R.id.rl33);
		rl34 = (RelativeLayout) getActivity().findViewById(R.id.rl34);
		rl35 = (RelativeLayout) getActivity().findViewById(R.id.rl35);
		rl36 = (RelativeLayout) getActivity().findViewById(R.id.rl36);
		rl37 = (RelativeLayout) getActivity().findViewById(R.id.rl37);
		rl38 = (RelativeLayout) getActivity().findViewById(R.id.rl38);
		rl39 = (RelativeLayout) getActivity().findViewById(R.id.rl39);

		rl310 = (RelativeLayout) getActivity().findViewById(R.id.rl310);

		// CLICKING
		// COMPLETED
		// INQUIRY
		rl11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Each of the thirty listeners sends the same three extras: category is the key
				// the next screen works with, category1 its display label, and type picks the
				// group, here complete for the whole rl1x row.
				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "inquiry");
				intent.putExtra("category1", "Inquiry");
				intent.putExtra("type", "complete");
				startActivity(intent);

			}
		});
		// SURVEY
		rl12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "survey");
				intent.putExtra("category1", "Survey");
				intent.putExtra("type", "complete");
				startActivity(intent);

			}
		});
		// HO
		rl13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "ho");
				intent.putExtra("category1", "HO");
				intent.putExtra("type", "complete");
				startActivity(intent);

			}
		});
		// WO
		rl14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "wo");
				intent.putExtra("category1", "WO");
				intent.putExtra("type", "complete");
				startActivity(intent);

			}
		});
		// TPA
		rl15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tpa");
				intent.putExtra("category1", "TPA");
				intent.putExtra("type", "complete");
				startActivity(intent);

			}
		});
		// TR CALL
		rl16.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tr_call");
				intent.putExtra("category1", "TR Call");
				intent.putExtra("type", "complete");
				startActivity(intent);

			}
		});
		// TR PENDING
		rl17.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tr_pending");
				intent.putExtra("category1", "TR Pending");
				intent.putExtra("type", "complete");
				startActivity(intent);

			}
		});
		// MS - WO
		rl18.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "ms_wo");
				intent.putExtra("category1", "MS - WO");
				intent.putExtra("type", "complete");
				startActivity(intent);

			}
		});
		// MS - TPA
		rl19.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "ms_tpa");
				intent.putExtra("category1", "MS - TPA");
				intent.putExtra("type", "complete");
				startActivity(intent);

			}
		});
		// TR QUERY
		rl110.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tr_query");
				intent.putExtra("category1", "TR Query");
				intent.putExtra("type", "complete");
				startActivity(intent);

			}
		});

		// PENDING
		// INQUIRY
		rl21.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The rl2x listeners repeat the rl1x ones with type pending, in the same category
				// order.
				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "inquiry");
				intent.putExtra("category1", "Inquiry");
				intent.putExtra("type", "pending");
				startActivity(intent);

			}
		});
		// SURVEY
		rl22.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "survey");
				intent.putExtra("category1", "Survey");
				intent.putExtra("type", "pending");
				startActivity(intent);

			}
		});
		// HO
		rl23.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "ho");
				intent.putExtra("category1", "HO");
				intent.putExtra("type", "pending");
				startActivity(intent);

			}
		});
		// WO
		rl24.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "wo");
				intent.putExtra("category1", "WO");
				intent.putExtra("type", "pending");
				startActivity(intent);

			}
		});
		// TPA
		rl25.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tpa");
				intent.putExtra("category1", "TPA");
				intent.putExtra("type", "pending");
				startActivity(intent);

			}
		});
		// TR CALL
		rl26.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tr_call");
				intent.putExtra("category1", "TR Call");
				intent.putExtra("type", "pending");
				startActivity(intent);

			}
		});
		// TR PENDING
		rl27.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tr_pending");
				intent.putExtra("category1", "TR Pending");
				intent.putExtra("type", "pending");
				startActivity(intent);

			}
		});
		// MS - WO
		rl28.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "ms_wo");
				intent.putExtra("category1", "MS - WO");
				intent.putExtra("type", "pending");
				startActivity(intent);

			}
		});
		// MS - TPA
		rl29.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "ms_tpa");
				intent.putExtra("category1", "MS - TPA");
				intent.putExtra("type", "pending");
				startActivity(intent);

			}
		});
		// TR QUERY
		rl210.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tr_query");
				intent.putExtra("category1", "TR Query");
				intent.putExtra("type", "pending");
				startActivity(intent);

			}
		});

		// LONG TIME PENDING
		// INQUIRY
		rl31.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The rl3x listeners use type long_pending; category and category1 follow the same
				// order as the other two groups.
				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "inquiry");
				intent.putExtra("category1", "Inquiry");
				intent.putExtra("type", "long_pending");
				startActivity(intent);

			}
		});
		// SURVEY
		rl32.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "survey");
				intent.putExtra("category1", "Survey");
				intent.putExtra("type", "long_pending");
				startActivity(intent);

			}
		});
		// HO
		rl33.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "ho");
				intent.putExtra("category1", "HO");
				intent.putExtra("type", "long_pending");
				startActivity(intent);

			}
		});
		// WO
		rl34.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "wo");
				intent.putExtra("category1", "WO");
				intent.putExtra("type", "long_pending");
				startActivity(intent);

			}
		});
		// TPA
		rl35.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tpa");
				intent.putExtra("category1", "TPA");
				intent.putExtra("type", "long_pending");
				startActivity(intent);

			}
		});
		// TR CALL
		rl36.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tr_call");
				intent.putExtra("category1", "TR Call");
				intent.putExtra("type", "long_pending");
				startActivity(intent);

			}
		});
		// TR PENDING
		rl37.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tr_pending");
				intent.putExtra("category1", "TR Pending");
				intent.putExtra("type", "long_pending");
				startActivity(intent);

			}
		});
		// MS - WO
		rl38.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "ms_wo");
				intent.putExtra("category1", "MS - WO");
				intent.putExtra("type", "long_pending");
				startActivity(intent);

			}
		});
		// MS - TPA
		rl39.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "ms_tpa");
				intent.putExtra("category1", "MS - TPA");
				intent.putExtra("type", "long_pending");
				startActivity(intent);

			}
		});
		// TR QUERY
		rl310.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),
						Activity_Dealer_Pending_Report.class);
				intent.putExtra("category", "tr_query");
				intent.putExtra("category1", "TR Query");
				intent.putExtra("type", "long_pending");
				startActivity(intent);

			}
		});

		// DATE FORMAT
		SimpleDateFormat df1 = new SimpleDateFormat("MM-yyyy");
		String formattedDate1 = df1.format(c.getTime());
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		
		 /* Current Date */
		ToDate = df.format(c.getTime());
		// The range starts on a fixed first day while ToDate is today formatted dd-MM-yyyy, so the
		// first fetch covers everything up to now.
		FromDate = "01-01-2015";
		// Holds today's full date here; DateDialog later replaces it with "01-01-" plus the span's
		// start year.
		CurrentYear = df.format(c.getTime());

		tv_date.setText("" + FromDate + " to " + ToDate);

		// YEAR FORMATE
		SimpleDateFormat dfyr = new SimpleDateFormat("yyyy");
		// Only the four-digit year and the two-digit month are taken; Month parses to 1 through 12
		// and is compared with yr to pick the span's start year.
		String current_year = dfyr.format(c.getTime());
		SimpleDateFormat dfyear = new SimpleDateFormat("MM");
		Month = dfyear.format(c.getTime());

		String yer = null;
		// LOGIC STARTING

		// On Current Month
		if (yr == Integer.parseInt(Month)) {
			// The three branches cover equal, greater and less, so exactly one runs and yer is
			// never null when it is parsed below.
			Year = "12-12-" + current_year;
			yer = "" + current_year;
		}
		// Before the start month: previous year
		else if (yr > Integer.parseInt(Month)) {
			// Months before yr belong to the span that began last year: in month 2 of year Y, 4 >
			// 2, so Year becomes "12-12-" plus (Y-1) and tv_year shows (Y-1)-Y.
			Year = "12-12-" + String.valueOf(Integer.parseInt(current_year) - 1);
			yer = "" + (Integer.parseInt(current_year) - 1);
		}
		// After the start month: current year
		else if (yr < Integer.parseInt(Month)) {
			Year = "12-12-" + current_year;
			yer = "" + current_year;
		}

		// Shows the span as start year, dash, following year; a start year Y gives Y-(Y+1).
		tv_year.setText(yer + "-" + String.valueOf(Integer.parseInt(yer) + 1));

		// --> CALL SERVICES
		new GetInchargeReport().execute();

		// CLICKING
		btn_screenshot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A new task per tap, since an AsyncTask instance can be executed only once.
				new Screenshot_whatsapp().execute();
			}
		});
		btn_year.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens a picker whose chosen month and year, not day, decide the span; see
				// DateDialog.
				DateDialog();
			}
		});
		btn_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Not cancelable by back or an outside touch, so it closes only through Ok or
				// Cancel.
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.raw_incahrge_my_report);
				dialog.setCancelable(false);

				text_fromdate = (TextView) dialog
						.findViewById(R.id.txt_fromdate);
				text_todate = (TextView) dialog.findViewById(R.id.txt_todate);

				text_fromdate.setText(FromDate);
				text_todate.setText(ToDate);
				// Copied before any picker runs, because the picker callbacks overwrite FromDate
				// and ToDate the moment a date is chosen.
				final String prevFromDate = FromDate;
				final String prevToDate = ToDate;

				Button btn_fromdate = (Button) dialog
						.findViewById(R.id.btn_fromdate);
				Button btn_todate = (Button) dialog.findViewById(R.id.btn_todate);
				Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
				Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);

				btn_fromdate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Writes both text_fromdate and FromDate when a date is picked; this
						// dialog stays open.
						FromDateDialog();
					}
				});
				btn_todate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ToDateDialog();
					}
				});

				btn_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// tv_date is updated before the checks, from fields the pickers have
						// already changed. The checks compare each dialog field with a single
						// space; since both start with the current dates, a fetch normally follows
						// and reads FromDate and ToDate as they are now.
						dialog.dismiss();
						tv_date.setText("" + FromDate + " to " + ToDate);

						if (text_fromdate.getText().toString().equals(" ")) {
							Toast.makeText(getActivity(), "Select From Date!",
									Toast.LENGTH_SHORT).show();
						} else if (text_todate.getText().toString().equals(" ")) {
							Toast.makeText(getActivity(), "Select To Date!",
									Toast.LENGTH_SHORT).show();
						} else {
							// CALLING
							new GetInchargeReport().execute();
						}
					}
				});

				// Cancel closes the dialog and puts back the dates that it opened with.
				btn_cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						FromDate = prevFromDate;
						ToDate = prevToDate;
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		// ZOOM IN
		btn_zoomin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// This button shrinks the text: each tap lowers textsize by one down to 8, so from
				// the default 14 six taps reach the limit and a seventh only shows the toast. The
				// equality test suffices because the size only moves by one within 8 to 22.
				if (textsize == 8) {
					Toast.makeText(getActivity(), "Small text limit over!",
							Toast.LENGTH_SHORT).show();
				} else {
					textsize--;
					// setTextSize with a plain number uses scaled pixels; the forty label and
					// value views change together while the three column headings keep their size.
					total.setTextSize(textsize);
					survey.setTextSize(textsize);
					ho.setTextSize(textsize);
					wo.setTextSize(textsize);
					tpa.setTextSize(textsize);
					trcall.setTextSize(textsize);
					trpending.setTextSize(textsize);
					mswo.setTextSize(textsize);
					mstpa.setTextSize(textsize);
					trquery.setTextSize(textsize);

					tottot.setTextSize(textsize);
					totsurvey.setTextSize(textsize);
					totho.setTextSize(textsize);
					totwo.setTextSize(textsize);
					tottpa.setTextSize(textsize);
					tottrcall.setTextSize(textsize);
					tottrpending.setTextSize(textsize);
					totmswo.setTextSize(textsize);
					totmstpa.setTextSize(textsize);
					tottrquery.setTextSize(textsize);

					pentot.setTextSize(textsize);
					pensurvey.setTextSize(textsize);
					penho.setTextSize(textsize);
					penwo.setTextSize(textsize);
					pentpa.setTextSize(textsize);
					pentrcall.setTextSize(textsize);
					pentrpending.setTextSize(textsize);
					penmswo.setTextSize(textsize);
					penmstpa.setTextSize(textsize);
					pentrquery.setTextSize(textsize);

					lpendtot.setTextSize(textsize);
					lpendsurvey.setTextSize(textsize);
					lpendho.setTextSize(textsize);
					lpendwo.setTextSize(textsize);
					lpendtpa.setTextSize(textsize);
					lpendtrcall.setTextSize(textsize);
					lpendtrlpendding.setTextSize(textsize);
					lpendmswo.setTextSize(textsize);
					lpendmstpa.setTextSize(textsize);
					lpendtrquery.setTextSize(textsize);
				}
			}
		});
		// ZOOM OUT
		btn_zoomout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// This button enlarges: textsize rises by one per tap up to 22, eight taps from
				// 14. It updates the same forty views as the shrink handler, so a view added to
				// one list must be added to both.
				if (textsize == 22) {
					Toast.makeText(getActivity(), "Large text limit over!",
							Toast.LENGTH_SHORT).show();
				} else {
					textsize++;
					total.setTextSize(textsize);
					survey.setTextSize(textsize);
					ho.setTextSize(textsize);
					wo.setTextSize(textsize);
					tpa.setTextSize(textsize);
					trcall.setTextSize(textsize);
					trpending.setTextSize(textsize);
					mswo.setTextSize(textsize);
					mstpa.setTextSize(textsize);
					trquery.setTextSize(textsize);

					tottot.setTextSize(textsize);
					totsurvey.setTextSize(textsize);
					totho.setTextSize(textsize);
					totwo.setTextSize(textsize);
					tottpa.setTextSize(textsize);
					tottrcall.setTextSize(textsize);
					tottrpending.setTextSize(textsize);
					totmswo.setTextSize(textsize);
					totmstpa.setTextSize(textsize);
					tottrquery.setTextSize(textsize);

					pentot.setTextSize(textsize);
					pensurvey.setTextSize(textsize);
					penho.setTextSize(textsize);
					penwo.setTextSize(textsize);
					pentpa.setTextSize(textsize);
					pentrcall.setTextSize(textsize);
					pentrpending.setTextSize(textsize);
					penmswo.setTextSize(textsize);
					penmstpa.setTextSize(textsize);
					pentrquery.setTextSize(textsize);

					lpendtot.setTextSize(textsize);
					lpendsurvey.setTextSize(textsize);
					lpendho.setTextSize(textsize);
					lpendwo.setTextSize(textsize);
					lpendtpa.setTextSize(textsize);
					lpendtrcall.setTextSize(textsize);
					lpendtrlpendding.setTextSize(textsize);
					lpendmswo.setTextSize(textsize);
					lpendmstpa.setTextSize(textsize);
					lpendtrquery.setTextSize(textsize);
				}
			}
		});
	}

	// YEAR
	public void DateDialog() {

		// The picked day is ignored; month and year set the span by the same rule against yr that
		// onActivityCreated uses.
		OnDateSetListener listener = new OnDateSetListener() {

			// Action after pick the date

			@Override
			public void onDateSet(DatePicker v, int year, int monthOfYear,
					int dayOfMonth) {

				String abc = null;

				// LOGIC STARTING

				// On Current Month
				if (yr == monthOfYear + 1) {
					// monthOfYear is zero-based, hence the +1 before comparing with yr; picking
					// month index 3, the fourth month, lands here and the span starts in the
					// picked year.
					Year = "12-12-" + String.valueOf(year);
					abc = "" + year;

				}
				// Before the start month: previous year
				else if (yr > monthOfYear + 1) {
					Year = "12-12-" + String.valueOf(year - 1);
					// year is lowered so abc and CurrentYear below both use the earlier year:
					// picking month index 1 of year Y gives Year "12-12-" plus (Y-1), abc Y-1 and
					// a span shown as (Y-1)-Y.
					year--;
					abc = "" + year;

				}
				// After the start month: current year
				else if (yr < monthOfYear + 1) {
					Year = "12-12-" + String.valueOf(year);
					abc = "" + year;
				}

				// Runs after whichever branch matched, so it sees year already lowered for early
				// months.
				CurrentYear = "01-01-" + year;
				tv_year.setText("" + abc + "-" + (Integer.parseInt(abc) + 1));

				// CALL SERVICES
				new GetInchargeReport().execute();
				// execute runs onPreExecute at once on this UI thread, so the Year just set is
				// what the request carries; the toast follows.
				Toast.makeText(
						getActivity(),
						"You select years of " + abc + "-"
								+ (Integer.parseInt(abc) + 1),
						Toast.LENGTH_LONG).show();

			}
		};

		// Opens on the fragment's construction-time date, not on the span currently shown.
		DatePickerDialog dpDialog = new DatePickerDialog(getActivity(),
				listener, mYear, mMonth, mDay);
		dpDialog.show();
	}

	// FROM DATE
	public void FromDateDialog() {

		OnDateSetListener listener = new OnDateSetListener() {

			// Action after pick the date
			@Override
			public void onDateSet(DatePicker v, int year, int monthOfYear,
					int dayOfMonth) {

				// The label and FromDate get the same d-M-yyyy text without zero padding, so day 5
				// of month index 2 gives "5-3-" plus the year, unlike the padded default; the new
				// date is only sent once Ok starts a fetch.
				text_fromdate.setText("" + dayOfMonth + "-" + (monthOfYear + 1)
						+ "-" + year);

				FromDate = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-"
						+ year;

			}
		};

		DatePickerDialog dpDialog = new DatePickerDialog(getActivity(),
				listener, mYear, mMonth, mDay);
		dpDialog.show();
	}

	// TO DATE
	public void ToDateDialog() {

		OnDateSetListener listener = new OnDateSetListener() {

			// Action after pick the date
			@Override
			public void onDateSet(DatePicker v, int year, int monthOfYear,
					int dayOfMonth) {

				// Mirrors FromDateDialog for the end of the range, with the same unpadded format.
				text_todate
						.setText("" + dayOfMonth + "-" + (monthOfYear + 1) + "-"
								+ year);

				ToDate = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;

			}
		};

		DatePickerDialog dpDialog = new DatePickerDialog(getActivity(),
				listener, mYear, mMonth, mDay);
		dpDialog.show();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// The share item ends hidden, because the last call in the chain is setVisible(false).
		inflater.inflate(R.menu.menu_main, menu);
		menu.findItem(R.id.action_share).setVisible(true)
				.setIcon(R.drawable.ic_share).setVisible(false);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		// Only shows a toast; capturing and sharing happen through btn_screenshot.
		if (itemId == R.id.action_share) {
			Toast.makeText(getActivity(), "Screenshot", Toast.LENGTH_SHORT)
					.show();

		}
		return super.onOptionsItemSelected(item);
	}

	// GET REPORT
	public class GetInchargeReport extends AsyncTask<String, String, String> {

		/**
		 * New for each task, filled in doInBackground and read in onPostExecute, which AsyncTask
		 * runs after the background step. In order they hold the _complete, _pending and
		 * _long_pending values; a missing key throws and leaves that field and all later ones
		 * null.
		 */
		String targetinquiry, targetsurvey, targethoclose, targethoinward,
				targettpaclose, targettpainward, targetmatsup, targettrcall,
				targettrdone, targettrquery;
		String achieinquiry, achiesurvey, achiehoclose, achiehoinward,
				achietpaclose, achietpainward, achiematsup, achietrcall,
				achietrdone, achietrquery;
		String peninquiry, pensurvey1, penhoclose, penhoinward, pentpaclose,
				pentpainward, penmatsup, pentrcall1, pentrdone, pentrquery1;

		/**
		 * Created with each task, so parameters from an earlier fetch never pile up.
		 */
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONParser jsonParser = new JSONParser();

		/**
		 * Blocks input while the request runs; onPostExecute dismisses it.
		 */
		private ProgressDialog pdialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shown on the UI thread that called execute, before the background call starts.
			pdialog = new ProgressDialog(getActivity());
			pdialog.setMessage("Please wait..");
			pdialog.setCancelable(false);
			pdialog.show();

			// Read at execute time, so later changes to FromDate, ToDate or Year do not affect a
			// request already under way; Year is always set because onActivityCreated assigns it
			// before the first execute.
			params.add(new BasicNameValuePair("first_date", FromDate));
			params.add(new BasicNameValuePair("last_date", ToDate));
			params.add(new BasicNameValuePair("sel_fyear", Year));
			params.add(new BasicNameValuePair("inchargeid", inchargeId));

			Log.d("first_date", FromDate);
			Log.d("last_date", ToDate);
			Log.d("sel_fyear", Year);
			Log.d("inchargeid", inchargeId);
		}

		@Override
		protected String doInBackground(String... params1) {

			try {
				// 2 = POST
				String jsonstr = jsonParser.makeServiceCall(
						Constants.URL_Incharge_Pending_Report,
						2, params);
				// A null reply skips parsing and leaves every value null.
				if (jsonstr != null) {
					JSONObject main = new JSONObject(jsonstr);
					// The counts sit in the object under success and are read as strings, shown
					// without conversion.
					JSONObject jarray = main.getJSONObject("success");

					// Stored in the fragment field so the share text uses the name from the latest
					// reply that parsed this far.
					inchrgename = jarray.getString("incharge_name");
					// Keys are read in the fixed order that the three view columns use; the
					// variable names do not match the key names, so follow the key when remapping.
					targetinquiry = jarray.getString("inquiry_complete");
					targetsurvey = jarray.getString("survey_complete");
					targethoclose = jarray.getString("ho_complete");
					targethoinward = jarray.getString("wo_complete");
					targettpaclose = jarray.getString("tpa_complete");
					targettpainward = jarray.getString("tr_call_complete");
					targetmatsup = jarray.getString("tr_pending_complete");
					targettrcall = jarray.getString("mat_supply_wo_complete");
					targettrdone = jarray.getString("mat_supply_complete");
					targettrquery = jarray.getString("tr_query_complete");

					achieinquiry = jarray.getString("inquiry_pending");
					achiesurvey = jarray.getString("survey_pending");
					achiehoclose = jarray.getString("ho_pending");
					achiehoinward = jarray.getString("wo_pending");
					achietpaclose = jarray.getString("tpa_pending");
					achietpainward = jarray.getString("tr_call_pending");
					achiematsup = jarray.getString("tr_pending");
					achietrcall = jarray.getString("material_supply_wo_pending");
					achietrdone = jarray.getString("material_supply_pending");
					achietrquery = jarray.getString("tr_query_pending");

					peninquiry = jarray.getString("inquiry_long_pending");
					pensurvey1 = jarray.getString("survey_long_pending");
					penhoclose = jarray.getString("ho_long_pending");
					penhoinward = jarray.getString("wo_long_pending");
					pentpaclose = jarray.getString("tpa_long_pending");
					pentpainward = jarray.getString("long_pending_trcall");
					penmatsup = jarray.getString("tr_long_pending");
					pentrcall1 = jarray.getString("mat_sup_wo_long_pending");
					pentrdone = jarray.getString("mat_sup_tpa_long_pending");
					pentrquery1 = jarray.getString("tr_query_long_pending");

				}
			} catch (Exception e) {

				// Network, JSON and missing-key errors all land here; values parsed before the
				// error are kept.
				e.printStackTrace();
			}
			// The return value is unused; onPostExecute reads the fields instead.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// If the fragment is no longer attached, getActivity is null and the views are left
			// untouched.
			if (getActivity() == null) {
				return;
			}
			super.onPostExecute(result);
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}
			try {

				// Every value column is written, including nulls from a failed or partial parse;
				// the try only guards errors thrown while setting text.
				tottot.setText(targetinquiry);
				totsurvey.setText(targetsurvey);
				totho.setText(targethoclose);
				totwo.setText(targethoinward);
				tottpa.setText(targettpaclose);
				tottrcall.setText(targettpainward);
				tottrpending.setText(targetmatsup);
				totmswo.setText(targettrcall);
				totmstpa.setText(targettrdone);
				tottrquery.setText(targettrquery);

				// The middle column takes the _pending values.
				pentot.setText(achieinquiry);
				pensurvey.setText(achiesurvey);
				penho.setText(achiehoclose);
				penwo.setText(achiehoinward);
				pentpa.setText(achietpaclose);
				pentrcall.setText(achietpainward);
				pentrpending.setText(achiematsup);
				penmswo.setText(achietrcall);
				penmstpa.setText(achietrdone);
				pentrquery.setText(achietrquery);

				// The last column takes the _long_pending values.
				lpendtot.setText(peninquiry);
				lpendsurvey.setText(pensurvey1);
				lpendho.setText(penhoclose);
				lpendwo.setText(penhoinward);
				lpendtpa.setText(pentpaclose);
				lpendtrcall.setText(pentpainward);
				lpendtrlpendding.setText(penmatsup);
				lpendmswo.setText(pentrcall1);
				lpendmstpa.setText(pentrdone);
				lpendtrquery.setText(pentrquery1);

			} catch (Exception e) {
				Log.d("No Record Found", "No Record Found...");
			}

		}

	}

	// SHARE WHATSAPP
	public class Screenshot_whatsapp extends AsyncTask<String, String, String> {

		/**
		 * Created on the UI thread in onPreExecute and only read in doInBackground; it stays null
		 * if the capture fails.
		 */
		Bitmap bitmap;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Views may only be touched on the UI thread, which is why the capture happens
				// here and not in doInBackground; the decor view's root covers the whole window.
				View v1 = getActivity().getWindow().getDecorView()
						.getRootView();
				v1.setDrawingCacheEnabled(true);
				// createBitmap copies the cache, so the copy survives the cache being switched off
				// on the next line.
				bitmap = Bitmap.createBitmap(v1.getDrawingCache());
				v1.setDrawingCacheEnabled(false);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {

			@SuppressWarnings("unused")
			String timestamp = null;
			Date now = new Date();
			timestamp = DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)
					.toString();

			// If bitmap is null, compress throws, the catch logs it and null is returned, so
			// onPostExecute shows the not-saved toast.
			try {

				// The path is fixed, so every capture overwrites the same report.jpg, and
				// timestamp is not part of the name. The Reports directory is made if missing.
				// If opening or writing the file fails, the error is printed and nothing is shared.
				String mPath = Environment.getExternalStorageDirectory()
						.toString() + "/Reports/" + "report" + ".jpg";
				File imageFile = new File(mPath);
				imageFile.getParentFile().mkdirs();
				FileOutputStream outputStream = new FileOutputStream(imageFile);
				int quality = 100;
				// Quality 100 is the top of JPEG's 0 to 100 scale; the stream is flushed and
				// closed before the path is returned, so the file is complete when sharing starts.
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality,
						outputStream);
				outputStream.flush();
				outputStream.close();
				// A non-null path is the only signal of success that onPostExecute sees.
				return mPath;

			} catch (Throwable e) {
				// Errors may come out of the file handling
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

			// Null stands for either a failed capture or a failed write.
			if (result == null) {
				Toast.makeText(getActivity(), "Screenshot not saved!",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// This runs only after the write above succeeded, and rebuilds the same fixed
			// path.
			File myimage = new File(Environment.getExternalStorageDirectory()
					.toString() + "/Reports/" + "report" + ".jpg");

			// A file URI to the saved JPEG, paired with the read-grant flag added below.
			Uri imageUri = Uri.fromFile(myimage);

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);

			// Limiting the intent to one package means only that app's share targets can appear in
			// the chooser.
			shareIntent.setPackage("com.whatsapp");

			// The text names the incharge taken from the latest report reply.
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Incharge Name:- "
					+ inchrgename + "\nReport:- Incharge Total Report");
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			shareIntent.setType("image/*");
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			try {
				// If no activity accepts the intent, the exception is caught and nothing further
				// happens.
				startActivity(Intent.createChooser(shareIntent,
						"Share image using"));
			} catch (ActivityNotFoundException ex) {
			}

		}
	}

}

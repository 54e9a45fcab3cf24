/*
 * Hosts the incharge's navigation drawer and swaps the main content between the screens it lists.
 * onCreate binds the drawer rows into static fields through initMenu, fills the header with the
 * logged-in name and mobile from Login, and wires an ActionBarDrawerToggle. On a fresh start it
 * shows Category, highlights the distributors row and opens the drawer. Each row click goes
 * through onClick, which builds a fragment with a title argument for switchFragment, opens a web
 * page, or returns to Login; the overridden setTitle keeps mTitle so the toggle can restore it
 * when the drawer closes.
 */
package com.syvono.incharge;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.inchargefragment.DistributerFragment;
import com.syvono.inchargefragment.InchargeProfile;
import com.syvono.its.Category;
import com.syvono.its.DailyWorkListIncharge;
import com.syvono.its.Incharge_Notification;
import com.syvono.its.Login;
import com.syvono.its.R;
import com.syvono.its.Winners;
import com.syvono.its.WorkReportIncharge;
import com.syvono.its.fragmentdailyreport;
import com.syvono.its.fragmentreport;

public class InchargeActivity extends SherlockFragmentActivity implements
		View.OnClickListener {

	/**
	 * Bundle key under which onClick passes each new fragment its page title.
	 */
	public static String CUR_PAGE_TITLE = "Title";
	private DrawerLayout mDrawerLayout;
	/**
	 * The drawer panel itself; it is passed to the open, close and isDrawerOpen calls.
	 */
	private RelativeLayout mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Both start as the activity title. mDrawerTitle stays fixed and is shown while the drawer is
	 * open; mTitle follows setTitle and is shown once the drawer closes.
	 */
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private TextView username;
	private TextView email;

	/**
	 * Static so the static setSelected can reach them. They point at this activity's views and are
	 * only valid after initMenu has run.
	 */
	public static RelativeLayout rlProfile, rlInq, rlGgrc, rltrack,
			rlSubscriptions, rlPlaylists, rlLogout, rlDailyWorkList, rlreport,
			rlWorkReport, rlMyReport, rlPendingReport, rldailyreport,
			rlnotification, rlWinners;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initMenu, called right after this, finds the rows by id, so the layout must already be
		// set.
		setContentView(R.layout.incharge_activity);
		// Navigation Drawer Item
		initMenu();
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (RelativeLayout) findViewById(R.id.left_drawer);

		username = (TextView) findViewById(R.id.title);
		username.setText(Login.inname);
		email = (TextView) findViewById(R.id.desc);
		email.setText("Mobile : " + Login.inmobile);

		// set a custom shadow that overlays the main content when the drawer
		// opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		// Show the Up button in the action bar.

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Enabling home lets taps on the app icon reach onOptionsItemSelected as
		// android.R.id.home, which toggles the drawer.
		getSupportActionBar().setHomeButtonEnabled(true);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
				R.string.drawer_open, /* "open drawer" description for accessibility */
				R.string.drawer_close/* "close drawer" description for accessibility */

		) {
			@SuppressLint("NewApi")
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(mTitle);
				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
			}

			@SuppressLint("NewApi")
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Runs only on a fresh start, because after a recreate the fragment manager restores the
		// previous content fragment. The start screen is Category, while the highlighted row is
		// rlInq, whose own click shows DistributerFragment.
		if (savedInstanceState == null) {
			switchFragment(new Category());
			setSelected(rlInq);
			mDrawerLayout.openDrawer(mDrawerList);
		}

	}

	/**
	 * Looks up the fifteen row layouts and routes their clicks to this activity's onClick. Must
	 * run before setSelected, which dereferences these fields.
	 */
	private void initMenu() {
		rlProfile = (RelativeLayout) findViewById(R.id.rlProfile);
		rlInq = (RelativeLayout) findViewById(R.id.rlInq);
		rlSubscriptions = (RelativeLayout) findViewById(R.id.rlSubscriptions);
		rlDailyWorkList = (RelativeLayout) findViewById(R.id.rlDailyWorkList);
		rlreport = (RelativeLayout) findViewById(R.id.rlreport);
		rldailyreport = (RelativeLayout) findViewById(R.id.rldailyreport);
		rlPlaylists = (RelativeLayout) findViewById(R.id.rlPlaylists);
		rlLogout = (RelativeLayout) findViewById(R.id.rlLogout);
		rlWorkReport = (RelativeLayout) findViewById(R.id.rlWorkReport);
		rlMyReport = (RelativeLayout) findViewById(R.id.rlMyReport);
		// The field is named rlPendingReport, but the view id is rlPendingReport1, and onClick
		// compares against that id.
		rlPendingReport = (RelativeLayout) findViewById(R.id.rlPendingReport1);
		rlnotification = (RelativeLayout) findViewById(R.id.rlnotification);
		rlWinners = (RelativeLayout) findViewById(R.id.rlWinners);
		rlGgrc = (RelativeLayout) findViewById(R.id.rlGgrc);
		rltrack = (RelativeLayout) findViewById(R.id.rltrack);

		rlProfile.setOnClickListener(this);
		rlInq.setOnClickListener(this);
		rlSubscriptions.setOnClickListener(this);
		rlDailyWorkList.setOnClickListener(this);
		rlreport.setOnClickListener(this);
		rldailyreport.setOnClickListener(this);
		rlPlaylists.setOnClickListener(this);
		rlLogout.setOnClickListener(this);

		rlWorkReport.setOnClickListener(this);
		rlMyReport.setOnClickListener(this);
		rlPendingReport.setOnClickListener(this);
		rlnotification.setOnClickListener(this);
		rlWinners.setOnClickListener(this);
		rlGgrc.setOnClickListener(this);
		rltrack.setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home/up action should open or close the drawer.
		switch (item.getItemId()) {
		// Only the home item is handled, yet the method returns true for any item, marking it
		// consumed.
		case android.R.id.home:
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			} else {
				mDrawerLayout.openDrawer(mDrawerList);
			}
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		// Starts as null, so rows without their own fragment (the link rows and logout) leave the
		// current content in place.
		Fragment newContent = null;
		Bundle bundle = new Bundle();

		// Each fragment branch does the same four things: create the fragment, store its title
		// under CUR_PAGE_TITLE, call setTitle so the action bar and mTitle change now, and
		// highlight the row.
		if (v.getId() == R.id.rlProfile) {
			newContent = new InchargeProfile();
			bundle.putString(CUR_PAGE_TITLE, "Incharge Profile");
			setTitle("Incharge Profile");
			setSelected(rlProfile);
		} else if (v.getId() == R.id.rlInq) {
			newContent = new DistributerFragment();
			setTitle("Distributors");
			bundle.putString(CUR_PAGE_TITLE, "Distributors");
			setSelected(rlInq);
		} else if (v.getId() == R.id.rlDailyWorkList) {
			newContent = new DailyWorkListIncharge();
			setTitle("Daily Work List");
			bundle.putString(CUR_PAGE_TITLE, "Daily Work List");
			setSelected(rlDailyWorkList);
		} else if (v.getId() == R.id.rlreport) {
			newContent = new fragmentreport();
			setTitle("Report");
			bundle.putString(CUR_PAGE_TITLE, "Report");
			setSelected(rlreport);
		} else if (v.getId() == R.id.rldailyreport) {
			newContent = new fragmentdailyreport();
			setTitle("Daily Report");
			bundle.putString(CUR_PAGE_TITLE, "Daily Report");
			setSelected(rldailyreport);
		} else if (v.getId() == R.id.rlWinners) {
			newContent = new Winners();
			setTitle("Winners");
			bundle.putString(CUR_PAGE_TITLE, "Winners");
			setSelected(rlWinners);
		} else if (v.getId() == R.id.rlWorkReport) {
			newContent = new WorkReportIncharge();
			setTitle("Work Report");
			bundle.putString(CUR_PAGE_TITLE, "Work Report");
			setSelected(rlWorkReport);
		} else if (v.getId() == R.id.rlMyReport) {
			newContent = new Fragment_My_Report();
			setTitle("My Report");
			bundle.putString(CUR_PAGE_TITLE, "My Report");
			setSelected(rlMyReport);
		} else if (v.getId() == R.id.rlPendingReport1) {
			newContent = new Fragment_Pending_Report();
			setTitle("Pending Report");
			bundle.putString(CUR_PAGE_TITLE, "Pending Report");
			setSelected(rlPendingReport);
		} else if (v.getId() == R.id.rlnotification) {
			newContent = new Incharge_Notification();
			setTitle("Notification");
			bundle.putString(CUR_PAGE_TITLE, "Notification");
			setSelected(rlnotification);
		} else if (v.getId() == R.id.rlSubscriptions) {
			// The link rows hand the page to whatever app handles ACTION_VIEW. They skip
			// switchFragment, so the drawer stays open and the content is unchanged.
			String url = "http://203.0.113.10/ggrcmain/page/login.aspx";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} else if (v.getId() == R.id.rlGgrc) {
			String url = "http://203.0.113.10/ggrcwebaps/page/DuplicationCheck.aspx";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} else if (v.getId() == R.id.rltrack) {
			String url = "http://203.0.113.11/ggrchome/TrackingStage.aspx";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} else if (v.getId() == R.id.rlPlaylists) {
			String url = "http://anyror.gujarat.gov.in/";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} else if (v.getId() == R.id.rlLogout) {
			// Starts Login and finishes this activity, so Back from the login screen does not
			// return here.
			Intent intent = new Intent(this, Login.class);
			startActivity(intent);
			finish();
		}

		// Arguments are attached before the transaction, since setArguments must precede the
		// fragment being added.
		if (newContent != null) {
			newContent.setArguments(bundle);
			switchFragment(newContent);
		}
	}

	private void switchFragment(Fragment fragment) {
		// Closes the drawer first so the new screen is visible. replace removes the previous
		// content fragment, and with no back-stack entry Back never steps between screens but goes
		// straight to the exit dialog.
		mDrawerLayout.closeDrawer(mDrawerList);
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
	}

	/**
	 * Sends the title to the Sherlock action bar and remembers it in mTitle for onDrawerClosed.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	/**
	 * Clears the selected state on the rows listed below, then selects rl. The static fields are
	 * null until initMenu has run.
	 */
	public static void setSelected(RelativeLayout rl) {
		rlProfile.setSelected(false);
		rlInq.setSelected(false);
		rlSubscriptions.setSelected(false);

		rlPlaylists.setSelected(false);
		rlLogout.setSelected(false);
		rlDailyWorkList.setSelected(false);
		rlreport.setSelected(false);
		rldailyreport.setSelected(false);
		rlWorkReport.setSelected(false);
		rlGgrc.setSelected(false);
		rlPendingReport.setSelected(false);
		rlnotification.setSelected(false);
		rlMyReport.setSelected(false);
		rlWinners.setSelected(false);

		rl.setSelected(true);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Lets the toggle adjust its drawer indicator after a configuration change such as
		// rotation.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// Replaces the default Back handling entirely: Back only asks for confirmation, Yes
		// finishes this activity, and the null No listener simply dismisses the dialog.
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("Exit Application")
				.setMessage("Are you sure you want to close the application.?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();

							}
						}).setNegativeButton("No", null).show();
	}

}

/*
 * Hosts the distributor's main screen: a navigation drawer of eighteen menu rows beside a content
 * frame that holds one page fragment at a time. onCreate binds the rows through initMenu, fills
 * the drawer header from Login's static name and mobile fields, and wires an ActionBarDrawerToggle
 * that swaps the action bar title between the current page title and the activity title. On a
 * first launch it shows the home fragment. Each row click goes through onClick, which picks a
 * fragment and title, opens a web page in a browser, or returns to Login. switchFragment closes
 * the drawer and replaces the content, and setSelected moves the highlight.
 */
package com.syvono.distributor;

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
import com.syvono.distributorfragment.DistributorHomeFragment;
import com.syvono.distributorfragment.DistributorProfile;
import com.syvono.distributorfragment.EmployeeFragment;
import com.syvono.fragment.fragmentapplicationdistributor;
import com.syvono.fragment.fragmentworkreceivedistributor;
import com.syvono.its.Category;
import com.syvono.its.DailyWorkListDist;
import com.syvono.its.Dealer_Notification;
import com.syvono.its.Login;
import com.syvono.its.R;
import com.syvono.its.TaskDealer;
import com.syvono.its.Winners;
import com.syvono.its.WorkReportDist;

public class DistributorActivity extends SherlockFragmentActivity implements
		View.OnClickListener {
	private TextView username, email;

	/**
	 * Key under which each page fragment receives its title in its arguments bundle.
	 */
	public static String CUR_PAGE_TITLE = "Title";

	private ActionBarDrawerToggle mDrawerToggle;

	private DrawerLayout mDrawerLayout;
	private RelativeLayout mDrawerList;
	/**
	 * Title shown while the drawer is open; it stays at the activity's own title.
	 */
	private CharSequence mDrawerTitle;
	/**
	 * Title of the current page, updated by setTitle and restored when the drawer closes.
	 */
	private CharSequence mTitle;
	/**
	 * Static so that setSelected, itself static, can reach them; initMenu rebinds them to the
	 * current activity's views on each creation.
	 */
	public static RelativeLayout rlHome, rlProfile, rlInq, rlapplication,
			rlworkreceive, rltpaclose, rltpatrstatus, rlGgrc, rlnotification,
			rlWinners, rlLogout, rlPlaylists, rltpaclear, rltask, rltrack,
			rlGgrclogin, rlWorkReport, rlDailyWorkList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.distibutor_activity);

		// Must run before setSelected(rlHome) below, since setSelected dereferences every row
		// field.
		initMenu();

		mDrawerTitle = mTitle = getTitle();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (RelativeLayout) findViewById(R.id.left_drawer);

		username = (TextView) findViewById(R.id.title);
		// Shows whatever Login's static fields hold at this moment; nothing here updates them
		// later.
		username.setText(Login.distName);
		email = (TextView) findViewById(R.id.desc);
		email.setText("Mobile : " + Login.distMobile);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// The toggle draws the drawer indicator on the home button and, through these overrides,
		// swaps titles and rebuilds the options menu as the drawer opens or closes.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {
			@SuppressLint("NewApi")
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(mTitle);
				invalidateOptionsMenu();
			}

			@SuppressLint("NewApi")
			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Only on a first creation; after a re-creation the fragment manager restores the page
		// that was shown, so this neither resets it to home nor adds a second fragment.
		if (savedInstanceState == null) {

			switchFragment(new DistributorHomeFragment());
			setSelected(rlHome);

		}

	}

	private void initMenu() {

		rlProfile = (RelativeLayout) findViewById(R.id.rlProfile);
		rlInq = (RelativeLayout) findViewById(R.id.rlInq);
		rlapplication = (RelativeLayout) findViewById(R.id.rlapplicationdistributor);
		rlworkreceive = (RelativeLayout) findViewById(R.id.rlworkreceivedistributor);
		rltpaclose = (RelativeLayout) findViewById(R.id.rltpaclose);
		rltpatrstatus = (RelativeLayout) findViewById(R.id.rltpatrstatus);
		rltpaclear = (RelativeLayout) findViewById(R.id.rltpaclear);
		rltask = (RelativeLayout) findViewById(R.id.rltask);
		rlnotification = (RelativeLayout) findViewById(R.id.rlnotification);
		rlWinners = (RelativeLayout) findViewById(R.id.rlWinners);
		rlPlaylists = (RelativeLayout) findViewById(R.id.rlPlaylists);
		rlLogout = (RelativeLayout) findViewById(R.id.rlLogout);
		rlHome = (RelativeLayout) findViewById(R.id.rlHome);
		rlGgrc = (RelativeLayout) findViewById(R.id.rlGgrc);
		rltrack = (RelativeLayout) findViewById(R.id.rltrack);
		rlGgrclogin = (RelativeLayout) findViewById(R.id.rlGgrclogin);
		rlWorkReport = (RelativeLayout) findViewById(R.id.rlWorkReport);
		rlDailyWorkList = (RelativeLayout) findViewById(R.id.rlDailyWorkList);

		rlProfile.setOnClickListener(this);
		rlInq.setOnClickListener(this);
		rlapplication.setOnClickListener(this);
		rlworkreceive.setOnClickListener(this);
		rltpaclose.setOnClickListener(this);
		rltpatrstatus.setOnClickListener(this);
		rltpaclear.setOnClickListener(this);
		rltask.setOnClickListener(this);
		rlnotification.setOnClickListener(this);
		rlWinners.setOnClickListener(this);
		rlPlaylists.setOnClickListener(this);
		rlLogout.setOnClickListener(this);
		rlHome.setOnClickListener(this);
		rlGgrc.setOnClickListener(this);
		rltrack.setOnClickListener(this);
		rlGgrclogin.setOnClickListener(this);
		rlWorkReport.setOnClickListener(this);
		rlDailyWorkList.setOnClickListener(this);

	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {

		// The home button toggles the drawer open or closed. True is returned for every item, so
		// none is passed on to the superclass.
		if (item.getItemId() == android.R.id.home) {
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

		// newContent stays null in branches that show no fragment, including the browser and
		// logout branches, so the check at the end leaves the current page in place.
		Fragment newContent = null;
		// Filled with the page title only in branches that pick a fragment; the other branches
		// leave it unused.
		Bundle bundle = new Bundle();

		// For example, tapping Profile puts "Distributor Profile" in the bundle and the action
		// bar, highlights rlProfile, and the check at the end swaps in a DistributorProfile with
		// that bundle.
		if (v.getId() == R.id.rlProfile) {
			newContent = new DistributorProfile();
			bundle.putString(CUR_PAGE_TITLE, "Distributor Profile");
			setTitle("Distributor Profile");

			setSelected(rlProfile);
		}

		else if (v.getId() == R.id.rlInq) {
			newContent = new EmployeeFragment();
			setTitle("Employees");
			bundle.putString(CUR_PAGE_TITLE, "Employees");
			setSelected(rlInq);

		} else if (v.getId() == R.id.rlapplicationdistributor) {
			newContent = new fragmentapplicationdistributor();
			setTitle("Application");
			bundle.putString(CUR_PAGE_TITLE, "Application");

			setSelected(rlapplication);
		}

		else if (v.getId() == R.id.rlworkreceivedistributor) {
			newContent = new fragmentworkreceivedistributor();
			setTitle("TPA Pending");
			bundle.putString(CUR_PAGE_TITLE, "TPA Pending");

			setSelected(rlworkreceive);
		} else if (v.getId() == R.id.rltpaclose) {
			newContent = new fragmenttpaclosedistributor();
			setTitle("TPA Close");
			bundle.putString(CUR_PAGE_TITLE, "TPA Close");

			setSelected(rltpaclose);
		} else if (v.getId() == R.id.rltpatrstatus) {
			newContent = new Fragment_Dis_TPA_TR_Status();
			setTitle("TPA/TR Status");
			bundle.putString(CUR_PAGE_TITLE, "TPA/TR Status");

			setSelected(rltpatrstatus);

		}

		else if (v.getId() == R.id.rltpaclear) {
			newContent = new Fragment_Dis_TPA_Clear();
			setTitle("TPA Clear");
			bundle.putString(CUR_PAGE_TITLE, "TPA Clear");
			setSelected(rltpaclear);
		}

		else if (v.getId() == R.id.rltask) {
			newContent = new TaskDealer();
			setTitle("Smart Task");
			bundle.putString(CUR_PAGE_TITLE, "Smart Task");
			setSelected(rltask);
		}

		else if (v.getId() == R.id.rlnotification) {
			newContent = new Dealer_Notification();
			setTitle("Notification");
			bundle.putString(CUR_PAGE_TITLE, "Notification");
			setSelected(rlnotification);
		}

		else if (v.getId() == R.id.rlWinners) {
			newContent = new Winners();
			setTitle("Winners");
			bundle.putString(CUR_PAGE_TITLE, "Winners");
			setSelected(rlWinners);
		}

		else if (v.getId() == R.id.rlGgrclogin) {
			// Browser branches call neither setSelected nor switchFragment, so the highlight stays
			// on the previous row and the drawer stays open.
			String url = "http://111.90.173.55/ggrcmain/page/login.aspx";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);

		}

		else if (v.getId() == R.id.rlGgrc) {
			String url = "http://111.90.173.55/ggrcwebaps/page/DuplicationCheck.aspx";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);

		}

		else if (v.getId() == R.id.rltrack) {
			String url = "http://111.90.173.54/ggrchome/TrackingStage.aspx";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);

		}

		else if (v.getId() == R.id.rlHome) {
			newContent = new DistributorHomeFragment();
			setTitle("Home");
			bundle.putString(CUR_PAGE_TITLE, "Home");
			setSelected(rlHome);

		} 
		
		else if (v.getId() == R.id.rlWorkReport) {
			newContent = new WorkReportDist();
			setTitle("Work Report");
			bundle.putString(CUR_PAGE_TITLE, "Work Report");
			setSelected(rlWorkReport);

		} else if (v.getId() == R.id.rlDailyWorkList) {
			newContent = new DailyWorkListDist();
			setTitle("Daily Work List");
			bundle.putString(CUR_PAGE_TITLE, "Daily Work List");
			setSelected(rlDailyWorkList);
		}
		
		else if (v.getId() == R.id.rlPlaylists) {
			String url = "http://anyror.gujarat.gov.in/";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);

		} else if (v.getId() == R.id.rlLogout) {
			// Finishing here removes this screen from the back stack, so Back from Login does not
			// return to it.
			Intent intent = new Intent(DistributorActivity.this, Login.class);
			startActivity(intent);
			finish();

		}

		if (newContent != null) {
			// Arguments are attached before the transaction, while the fragment is still
			// unattached.
			newContent.setArguments(bundle);
			switchFragment(newContent);
		}

	}

	private void switchFragment(Fragment fragment) {
		// The drawer closes before the swap, so the new page appears once the drawer slides away.
		mDrawerLayout.closeDrawer(mDrawerList);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// No back stack entry is added, so Back never steps to a previous page; it reaches
		// onBackPressed below instead.
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
	}

	@Override
	public void setTitle(CharSequence title) {
		// Storing the title in mTitle lets onDrawerClosed put it back after the drawer title has
		// been shown.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	/**
	 * Clears all eighteen rows, then marks only the given one. Every row must already be bound by
	 * initMenu.
	 */
	public static void setSelected(RelativeLayout rl) {

		rlHome.setSelected(false);
		rlProfile.setSelected(false);
		rlInq.setSelected(false);
		rlapplication.setSelected(false);
		rlworkreceive.setSelected(false);
		rltpaclose.setSelected(false);
		rltpatrstatus.setSelected(false);
		rltpaclear.setSelected(false);
		rltask.setSelected(false);
		rlnotification.setSelected(false);
		rlPlaylists.setSelected(false);
		rlLogout.setSelected(false);
		rlWinners.setSelected(false);
		rlGgrclogin.setSelected(false);
		rltrack.setSelected(false);
		rlGgrc.setSelected(false);
		rlWorkReport.setSelected(false);
		rlDailyWorkList.setSelected(false);
		
		// Set last, after all eighteen are cleared, so exactly one row stays highlighted when rl
		// is one of them.
		rl.setSelected(true);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Run after the restored state is applied, so the indicator matches whether the drawer
		// came back open or closed.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the toggle can refresh its indicator for the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);

	}

	@Override
	public void onBackPressed() {
		// Back always asks first. "Yes" finishes the activity and "No" only closes the dialog, so
		// the current page stays.
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("Exit Application")
				.setMessage(
						"Are you sure you want to close the application.?")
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

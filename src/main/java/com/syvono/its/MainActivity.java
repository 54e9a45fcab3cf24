/*
 * Runs the app's main screen: a navigation drawer of clickable rows beside a content frame whose
 * fragment is replaced when a row is tapped. onCreate sets the layout and binds every drawer row
 * through initMenu. It then fills the drawer header from static fields on Login, wires the drawer
 * toggle and, on a fresh start, shows HomeFragment. onClick maps each row id to one of three
 * actions: a new fragment that gets a title argument, a web page opened in the browser, or a
 * return to Login. The rows are static so that fragments can call setSelected to highlight their
 * own row, which only works after initMenu has run.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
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
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.syvono.fragment.FragmentApplication;
import com.syvono.fragment.FragmentEmployee;
import com.syvono.fragment.FragmentTPAClose;
import com.syvono.fragment.FragmentWorkReceive;
import com.syvono.fragment.HomeFragment;
import com.syvono.fragment.NextFollowUp;
import com.syvono.fragment.UserProfile;
import com.syvono.fragment.WorkFragment;

import java.util.UUID;

public class MainActivity extends SherlockFragmentActivity implements  View.OnClickListener {
	/**
	 * Bundle key under which onClick stores the page title handed to each new fragment.
	 */
	public static String CUR_PAGE_TITLE="Title";
	private DrawerLayout mDrawerLayout;
	private RelativeLayout mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Title shown while the drawer is open; it is captured once from the activity title in
	 * onCreate.
	 */
	private CharSequence mDrawerTitle;
	/**
	 * Title of the current page. setTitle updates it, and onDrawerClosed puts it back on the
	 * action bar.
	 */
	private CharSequence mTitle;
	private TextView email;
	private TextView username;
	 /**
	  * Static so fragments can reach these rows through setSelected. initMenu reassigns them each
	  * time the activity is created, and they stay null until it runs.
	  */
	 public static RelativeLayout rltpatratatus,rltpaclear,rlinstalltion,rltpaclose,rlGgrc,rlGgrclogin;
	  public static RelativeLayout rlInq,rlapplication,rltrack,rlworkreceive,rltrdone,rltrpending,rlProfile,rlPlaylists,rlHistory,rlFav,rlnotification,rlInquiry,rlHelp,rlNextFollowUp,rlWinners,rlDailyWorkList,rlWorkReport,rlTask;
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  // The layout must be set first, because initMenu and the findViewById calls below look
		  // up views inside it.
		  setContentView(R.layout.activity_main);
	getDeviceID( this );
		  initMenu();
		  // Both titles start as the activity's own title; later only setTitle changes mTitle, so
		  // mDrawerTitle keeps this first value.
		  mTitle = mDrawerTitle = getTitle();
	       
	        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	        mDrawerList =(RelativeLayout) findViewById(R.id.left_drawer);
	        username =(TextView)findViewById(R.id.title);
	        // The header text comes from static fields on Login, so it shows whatever Login last
	        // stored there.
	        username.setText(Login.empname);
	        
	        email =(TextView)findViewById(R.id.desc);
	        email.setText("Mobile : " + Login.empmobile);
	        // set a custom shadow that overlays the main content when the drawer opens
	        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

	        // enable ActionBar app icon to behave as action to toggle nav drawer
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        getSupportActionBar().setHomeButtonEnabled(true);

	        // ActionBarDrawerToggle ties together the the proper interactions
	        // between the sliding drawer and the action bar app icon
	        mDrawerToggle = new ActionBarDrawerToggle(
	                this,                  /* host Activity */
	               mDrawerLayout,         /* DrawerLayout object */
	                R.drawable.ic_drawer,  /* nav drawer image to replace 'Up' caret */
	               R.string.drawer_open,  /* "open drawer" description for accessibility */
	                R.string.drawer_close  /* "close drawer" description for accessibility */
	                ) {
	            @Override
	            @SuppressLint("NewApi")
				public void onDrawerClosed(View view) {
	            	getSupportActionBar().setTitle(mTitle);
	                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	            }

	            @Override
	            @SuppressLint("NewApi")
				public void onDrawerOpened(View drawerView) {
	            	getSupportActionBar().setTitle(mDrawerTitle);
	                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	            }
	        };
	      // Without this listener the toggle's onDrawerOpened and onDrawerClosed above never run,
	      // and the titles would not switch.
	      mDrawerLayout.setDrawerListener(mDrawerToggle);
	        // When the activity is recreated, the fragment manager restores the previous page
	        // itself, so the home page is added only on a fresh start; adding it again would
	        // replace the restored page.
	        if (savedInstanceState == null) {
	        	switchFragment(new HomeFragment());
	        	setSelected(rlInquiry);
	        }
	}
	/**
	 * Builds a UUID from two values. The Android ID's hash fills the high 64 bits. In the low 64
	 * bits, the telephony device ID's hash is shifted into the upper half and ORed with tmSerial's
	 * hash. The same inputs always give the same string, so the result stays fixed for a device
	 * while those identifiers do not change.
	 */
	public static String getDeviceID( Context context )
	{
	    TelephonyManager tm = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
	     
	    final String tmDevice, tmSerial, androidId;
	 
	    // Prepending "" turns a null device ID into the text "null" rather than failing on
	    // hashCode; the Android ID below is treated the same way.
	    tmDevice = "" + tm.getDeviceId();
	    tmSerial = "";
	     
	    androidId = "" + android.provider.Settings.Secure.getString( context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID );
	 
	    UUID deviceUuid = new UUID( androidId.hashCode(), ( (long) tmDevice.hashCode() << 32 ) | tmSerial.hashCode() );
	     
	    String deviceId = deviceUuid.toString();
	    Log.d("Device Id",deviceId);
	    return deviceId;
	}
	
	/**
	 * Looks up each drawer row in the inflated layout and sends all their clicks to onClick. If an
	 * id were absent from activity_main, findViewById would return null and the setOnClickListener
	 * call for it would throw.
	 */
	private void initMenu(){
		rlProfile=(RelativeLayout)findViewById(R.id.rlProfile);
		  rlInq=(RelativeLayout)findViewById(R.id.rlInq);
		  rlapplication=(RelativeLayout)findViewById(R.id.rlapplication);
		  rlworkreceive=(RelativeLayout)findViewById(R.id.rlworkreceive);
		  rltpaclose=(RelativeLayout)findViewById(R.id.rltpaclose);
		  rlnotification=(RelativeLayout)findViewById(R.id.rlNotification);
		  rltpatratatus=(RelativeLayout)findViewById(R.id.rltpatrstatus);
		 rltpaclear=(RelativeLayout)findViewById(R.id.rltpaclear);
		 rltrpending=(RelativeLayout)findViewById(R.id.rltrpending);
		 rltrdone=(RelativeLayout)findViewById(R.id.rltrdone);
		 rlinstalltion=(RelativeLayout)findViewById(R.id.rlinstallation);
		 rlFav=(RelativeLayout)findViewById(R.id.rlFav);
		 rlPlaylists=(RelativeLayout)findViewById(R.id.rlPlaylists);
		 rlHistory=(RelativeLayout)findViewById(R.id.rlHistory);
		 rlInquiry=(RelativeLayout)findViewById(R.id.rlInquiry);
		 rlHelp=(RelativeLayout)findViewById(R.id.rlHelp);
		 rlNextFollowUp=(RelativeLayout)findViewById(R.id.rlNextFollowUp);
		 rlWinners=(RelativeLayout)findViewById(R.id.rlWinners);
		 rlDailyWorkList=(RelativeLayout)findViewById(R.id.rlDailyWorkList);
		 rlGgrclogin=(RelativeLayout)findViewById(R.id.rlGgrclogin);
		 rlGgrc=(RelativeLayout)findViewById(R.id.rlGgrc);
		rltrack=(RelativeLayout)findViewById(R.id.rltrack);
		 rlWorkReport=(RelativeLayout)findViewById(R.id.rlWorkReport);
		 rlTask=(RelativeLayout)findViewById(R.id.rlTask);
		rlProfile.setOnClickListener(this);
		  rlInq.setOnClickListener(this);
		  rlapplication.setOnClickListener(this);
		  rlworkreceive.setOnClickListener(this);
		  rltpaclose.setOnClickListener(this);
		  rlnotification.setOnClickListener(this);
		  rltpatratatus.setOnClickListener(this);
		  rltpaclear.setOnClickListener(this);
		  rltrpending.setOnClickListener(this);
		  rltrdone.setOnClickListener(this);
		  rlinstalltion.setOnClickListener(this);
		  rlFav.setOnClickListener(this);
		  rlPlaylists.setOnClickListener(this);
		  rlHistory.setOnClickListener(this);
		  rlInquiry.setOnClickListener(this);
		  rlHelp.setOnClickListener(this);
		  rlNextFollowUp.setOnClickListener(this);
		  rlWinners.setOnClickListener(this);
		  rlDailyWorkList.setOnClickListener(this);
		  rlGgrc.setOnClickListener(this);
		  rlGgrclogin.setOnClickListener(this);
		  rltrack.setOnClickListener(this);
		  rlWorkReport.setOnClickListener(this);
		  rlTask.setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The home icon opens the drawer when it is closed and closes it when it is open. Every
	    // item, this one or any other, is reported as handled by returning true.
	    if (item.getItemId() == android.R.id.home) {
	        if (mDrawerLayout.isDrawerOpen(mDrawerList))
	        	mDrawerLayout.closeDrawer(mDrawerList);
	        else
	        	mDrawerLayout.openDrawer(mDrawerList);
	    }
		
	    return true;
	}

	/**
	 * Each row id selects one branch. A page row creates its fragment, sets the action bar title,
	 * stores the same title under CUR_PAGE_TITLE and highlights the row. A link row opens a fixed
	 * web address with ACTION_VIEW, and the rlFav row goes back to Login. For example, tapping
	 * rlTask creates EmployeeTask, titles the bar "Smart Task" and passes Title = "Smart Task" as
	 * its argument.
	 */
	@Override
	public void onClick(View v) {
		// Stays null for a click that matches no fragment branch below, including the link rows
		// and the logout row, so the current content is left in place.
		Fragment newContent=null;
		Bundle bundle=new Bundle();
		
		 if(v.getId()==R.id.rlProfile){
			  newContent = new UserProfile();
			  bundle.putString(CUR_PAGE_TITLE,"Profile");
			  setTitle("Profile");
			  setSelected(rlProfile);
		  }
		  
		  else if(v.getId()==R.id.rlInq){
	    		
	    		newContent =new FragmentEmployee();
	    		setTitle("Farmer Inquiry");
	    		bundle.putString(CUR_PAGE_TITLE,"Farmer Inquiry");
	    		setSelected(rlInq);
		
	    	}
	         else if(v.getId()==R.id.rlapplication){
	        	 newContent = new FragmentApplication();
				  setTitle("Application Status");
				  bundle.putString(CUR_PAGE_TITLE,"Application Status");
				  setSelected(rlapplication);
					 
			}
	         else if(v.getId()==R.id.rlworkreceive){
	        	 newContent = new FragmentWorkReceive(); 
	        	 setTitle("TPA Pending");
	        	 bundle.putString(CUR_PAGE_TITLE,"TPA Pending");
	        	 setSelected(rlworkreceive);
			 }
	         else if(v.getId()==R.id.rltpaclose){
	        	 newContent = new FragmentTPAClose();
	        	 setTitle("TPA Close");
	        	 bundle.putString(CUR_PAGE_TITLE,"TPA Close");
	        	 setSelected(rltpaclose);
			}
	         
	          else if(v.getId()==R.id.rlNotification){
	        	 newContent = new Notification_Employee();
	        	 setTitle("Notification");
	        	 bundle.putString(CUR_PAGE_TITLE,"Notification");
	        	 setSelected(rlnotification);
			}
	         else if(v.getId()==R.id.rltpatrstatus){
	        	 newContent = new Fragment_TPA_TR_Status();
	        	 setTitle("TPA/TR Status");
	        	 bundle.putString(CUR_PAGE_TITLE,"TPA/TR Status");
	        	 setSelected(rltpatratatus);
			}
	         else if(v.getId()==R.id.rltpaclear){
	        	 newContent = new Fragment_TPA_Clear();
	        	 setTitle("TPA Clear");
	        	 bundle.putString(CUR_PAGE_TITLE,"TPA Clear");
	        	 setSelected(rltpaclear);
				}
	         else if(v.getId()==R.id.rltrpending){
	        	 newContent = new Fragment_TR_Pendning();
	        	 setTitle("TR Pending");
	        	 bundle.putString(CUR_PAGE_TITLE,"TR Pending");
	        	 setSelected(rltrpending);
			}
	         else if(v.getId()==R.id.rltrdone){
	        	 newContent = new Fragment_TR_Done();
	        	 setTitle("TR Done");
	        	 bundle.putString(CUR_PAGE_TITLE,"TR Done");
	        	 setSelected(rltrdone);
				}
	         else if(v.getId()==R.id.rlinstallation){
	        	 newContent = new Fragment_Installtion();
	        	 setTitle("Installation Date");
	        	 bundle.putString(CUR_PAGE_TITLE,"Installation Date");
	        	 setSelected(rlinstalltion);
			}
	         else if(v.getId()==R.id.rlGgrclogin){
	        	 // Hands the address to whatever app handles ACTION_VIEW for it. switchFragment is
	        	 // not called, so the drawer stays open and the current page remains underneath.
	        	 String url = "http://111.90.173.55/ggrcmain/page/login.aspx";
	     		Intent i = new Intent(Intent.ACTION_VIEW);
	     		i.setData(Uri.parse(url));
	     		startActivity(i);
	        	
	 		}
	         else if(v.getId()==R.id.rlGgrc){
	        	 String url = "http://111.90.173.55/ggrcwebaps/page/DuplicationCheck.aspx";
	     		Intent i = new Intent(Intent.ACTION_VIEW);
	     		i.setData(Uri.parse(url));
	     		startActivity(i);
	 		}
	         else if(v.getId()==R.id.rltrack){
	        	 String url = "http://111.90.173.54/ggrchome/TrackingStage.aspx";
	     		Intent i = new Intent(Intent.ACTION_VIEW);
	     		i.setData(Uri.parse(url));
	     		startActivity(i);
	 		}
	         
	          else if(v.getId()==R.id.rlPlaylists){
	        	 // Same pattern as the links above; this row only launches the browser and changes
	        	 // neither the title nor the highlighted row.
	        	 String url = "http://anyror.gujarat.gov.in/";
	     		Intent i = new Intent(Intent.ACTION_VIEW);
	     		i.setData(Uri.parse(url));
	     		startActivity(i);
	 		}
	          else if(v.getId()==R.id.rlWorkReport){
	        	 newContent = new WorkReportEmp();
	     		  setTitle("Work Report");
	     		  bundle.putString(CUR_PAGE_TITLE,"Work Report");
	     		  setSelected(rlWorkReport);
	 		}
	          else if(v.getId()==R.id.rlTask){
		        	 newContent = new EmployeeTask();
		     		  setTitle("Smart Task");
		     		  bundle.putString(CUR_PAGE_TITLE,"Smart Task");
		     		  setSelected(rlTask);
		 		}
	          else if(v.getId()==R.id.rlHelp){
	        	 // Also a link row: the help page opens outside the app and the current page is
	        	 // kept.
	        	 String url = "http://portal.example/help.html";
	     		Intent i = new Intent(Intent.ACTION_VIEW);
	     		i.setData(Uri.parse(url));
	     		startActivity(i);
	 		}
	          else if(v.getId()==R.id.rlHistory){
	        	 newContent = new WorkFragment();
				  setTitle("Daily Work");
	        	  bundle.putString(CUR_PAGE_TITLE,"Daily Work");
	        	  setSelected(rlHistory);
			}
	         
	          else if(v.getId()==R.id.rlInquiry){
	        	 newContent = new HomeFragment();
				  setTitle("Home");
	        	  bundle.putString(CUR_PAGE_TITLE,"Home");
	        	  setSelected(rlInquiry);
			}
	         
	          else if(v.getId()==R.id.rlNextFollowUp){
	        	 newContent = new NextFollowUp();
				  setTitle("Next Follow Up");
	        	  bundle.putString(CUR_PAGE_TITLE,"Next Follow Up");
	        	  setSelected(rlNextFollowUp);
			}
         
	          else if(v.getId()==R.id.rlWinners){
	        	 newContent = new Winners();
				  setTitle("Winners");
	        	  bundle.putString(CUR_PAGE_TITLE,"Winners");
	        	  setSelected(rlWinners);
			}
	          else if(v.getId()==R.id.rlDailyWorkList){
	        	 newContent = new DailyWorkList();
				  setTitle("Daily Work List");
	        	  bundle.putString(CUR_PAGE_TITLE,"Daily Work List");
	        	  setSelected(rlDailyWorkList);
			}
			
		else if(v.getId()==R.id.rlFav){
			// Starts the login screen. finish removes this activity, so pressing back from Login
			// does not come back here.
			Intent intent = new Intent(MainActivity.this,Login.class);
			startActivity(intent);
			finish();
		}
		
		// Arguments are attached before the fragment is handed to the fragment manager, since
		// setArguments must run before the fragment is added.
		if(newContent !=null){
			newContent.setArguments(bundle);
			switchFragment(newContent); 
		}
	}
	/**
	 * Closes the drawer, then swaps the page shown in content_frame. The transaction is not added
	 * to the back stack, so the old page is dropped and back goes to onBackPressed instead of to
	 * the previous page.
	 */
	private void switchFragment(Fragment fragment) {
	     mDrawerLayout.closeDrawer(mDrawerList);
	      
	      FragmentManager fragmentManager =getSupportFragmentManager();
	      fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
	  }
	
	@Override
	    public void setTitle(CharSequence title) {
	        mTitle = title;
	        getSupportActionBar().setTitle(mTitle);
	    }
	/**
	 * Clears the selected flag of each row listed below, then sets it on rl, so exactly one of the
	 * listed rows ends up highlighted. It is static so fragments such as Notification_Employee can
	 * mark their own row. It needs initMenu to have run, or the static fields are null and this
	 * throws; rl itself must not be null.
	 */
	public static void setSelected(RelativeLayout rl){
		rlProfile.setSelected(false);
		rlInq.setSelected(false);
		rlapplication.setSelected(false);
		rlworkreceive.setSelected(false);
		rltpaclose.setSelected(false);
		rlnotification.setSelected(false);
		rltpatratatus.setSelected(false);
		rltpaclear.setSelected(false);
		rltrpending.setSelected(false);
		rltrdone.setSelected(false);
		rlinstalltion.setSelected(false);
		rlNextFollowUp.setSelected(false);
		rlDailyWorkList.setSelected(false);
		rlPlaylists.setSelected(false);
		rlHistory.setSelected(false);
		rlFav.setSelected(false);
		rlInquiry.setSelected(false);
		rlWorkReport.setSelected(false);
		rlTask.setSelected(false);
		rlGgrc.setSelected(false);
		rlGgrclogin.setSelected(false);
		rltrack.setSelected(false);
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
	        // Pass any configuration change to the drawer toggls
	        mDrawerToggle.onConfigurationChanged(newConfig);
	    }
	 @Override
	    public void onBackPressed() {
	        // Back never pops a page here. It asks for confirmation, and finish runs only on
	        // "Yes". "No" has no listener, so it just closes the dialog and the screen stays as it
	        // was.
	        new AlertDialog.Builder(this)
	                .setIcon(R.drawable.ic_launcher)
	                .setTitle("Exit Application")
	                .setMessage("Are you sure you want to close the application.?")
	                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                        finish();
	                    }

	                })
	                .setNegativeButton("No", null)
	                .show();
	    }

	}

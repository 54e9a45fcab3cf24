/*
 * Robolectric tests for the employee's side: after logging in as an employee they check
 * MainActivity's drawer pages and links, dashboard cells against the farmer lists they open, the
 * buttons on a list row, the next follow-up list with its call dialog, the profile, and empty or
 * unmatched lists. Each test starts from loginAs, and some edit the tables through ws. List
 * contents are read as Farmer items, and opened screens are checked through the intents they
 * start.
 */
package com.syvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.syvono.fragment.*;
import com.syvono.its.*;
import com.syvono.model.Farmer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The employee's drawer, home dashboard, the three farmer lists, next follow-up and profile. */
public class EmployeeHomeTest extends AppTest {

	/**
	 * Casts each adapter item to Farmer, so this only works on lists whose adapter holds Farmer
	 * objects.
	 */
	private static List<String> names(Activity a) {
		ListAdapter adapter = list(a).getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			names.add(((Farmer) adapter.getItem(i)).getContactName());
		return names;
	}

	@Test
	public void drawerRowsOpenTheirPages() {
		MainActivity home = loginAs("employee");
		// Same layout as the distributor table: { drawer row id, expected fragment class, title }.
		// Home, here rlInquiry, comes last.
		Object[][] rows = { { R.id.rlProfile, UserProfile.class, "Profile" },
				{ R.id.rlInq, FragmentEmployee.class, "Farmer Inquiry" },
				{ R.id.rlapplication, FragmentApplication.class, "Application Status" },
				{ R.id.rlworkreceive, FragmentWorkReceive.class, "TPA Pending" },
				{ R.id.rltpaclose, FragmentTPAClose.class, "TPA Close" },
				{ R.id.rlNotification, Notification_Employee.class, "Notification" },
				{ R.id.rltpatrstatus, Fragment_TPA_TR_Status.class, "TPA/TR Status" },
				{ R.id.rltpaclear, Fragment_TPA_Clear.class, "TPA Clear" },
				{ R.id.rltrpending, Fragment_TR_Pendning.class, "TR Pending" },
				{ R.id.rltrdone, Fragment_TR_Done.class, "TR Done" },
				{ R.id.rlinstallation, Fragment_Installtion.class, "Installation Date" },
				{ R.id.rlWorkReport, WorkReportEmp.class, "Work Report" },
				{ R.id.rlTask, EmployeeTask.class, "Smart Task" },
				{ R.id.rlHistory, WorkFragment.class, "Daily Work" },
				{ R.id.rlNextFollowUp, NextFollowUp.class, "Next Follow Up" },
				{ R.id.rlWinners, Winners.class, "Winners" },
				{ R.id.rlDailyWorkList, DailyWorkList.class, "Daily Work List" },
				{ R.id.rlInquiry, HomeFragment.class, "Home" } };
		drawerRows(home, R.id.rlInquiry, rows);
	}

	@Test
	public void drawerLinkRowsGoToTheBrowserAndLogoutToLogin() {
		MainActivity home = loginAs("employee");
		// The employee drawer has one more link row than the distributor's; rlFav is the row
		// expected to log out to the login screen.
		Object[][] links = { { R.id.rlGgrclogin, "http://111.90.173.55/ggrcmain/page/login.aspx" },
				{ R.id.rlGgrc, "http://111.90.173.55/ggrcwebaps/page/DuplicationCheck.aspx" },
				{ R.id.rltrack, "http://111.90.173.54/ggrchome/TrackingStage.aspx" },
				{ R.id.rlPlaylists, "http://anyror.gujarat.gov.in/" }, { R.id.rlHelp, "http://portal.example/help.html" } };
		drawerLinks(home, links, R.id.rlFav);
	}

	@Test
	public void homeCountsOpenListsThatAgreeWithThem() {
		MainActivity home = loginAs("employee");
		// a cell of each stage, in each of the three states: { cell, state (0 total, 1 pending, 2 late), count }
		Object[][] cells = { { R.id.serveypending, 1, "survey", "2" }, { R.id.designtotal, 0, "design", "3" },
				{ R.id.paperpendinglate, 2, "paper", "1" }, { R.id.hopending, 1, "ho", "0" },
				{ R.id.tpatotal, 0, "tpa", "1" }, { R.id.serveypendinglate, 2, "survey", "1" } };
		Class<?>[] screens = { HomeFarmerList.class, HomeFarmerListPending.class, HomeFarmerListPendingLate.class };
		settle();
		// Six cells are spot-checked rather than all fifteen, picked so that every stage and each
		// of total, pending and late is covered at least once.
		assertEquals("6", text(home.getWindow().getDecorView(), R.id.total));
		for (Object[] c : cells) {
			// For each cell, the dashboard text must equal the expected count. The opened screen's
			// class is chosen by the state index (e.g. 2 gives the pending-late list), and its
			// "status" extra and row count must agree.
			assertEquals(c[3], text(home.getWindow().getDecorView(), (Integer) c[0]));
			Activity a = openList(home, (Integer) c[0]);
			assertSame(screens[(Integer) c[1]], a.getClass());
			assertEquals(c[2], a.getIntent().getStringExtra("status"));
			assertEquals(c[2].toString(), c[3], String.valueOf(list(a).getAdapter().getCount()));
			// For survey-pending the rows must also come in this order, so the assertion checks
			// both the order and the membership.
			if (c[0].equals(R.id.serveypending))
				assertEquals(List.of("Bhavesh Savaliya", "Jignesh Ranpariya"), names(a));
		}
	}

	@Test
	public void turningThePhoneWhileTheCountsLoadKeepsTheHome() throws Exception {
		loginAs("employee");
		settle();
		// As in the distributor test, the table is dropped after the first load, so the reload
		// made while turning fails with an "Error" alert and HomeFragment stays in place.
		ws.update("DROP TABLE farmers");
		SherlockFragmentActivity home = turnWhileLoading(R.id.rlInquiry);
		assertEquals("Error", shadowOf(alert()).getMessage().toString());
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
	}

	@Test
	public void listRowButtonsOpenTheFarmersScreens() {
		Activity late = openList(loginAs("employee"), R.id.paperpendinglate);
		ListView list = list(late);
		View row = list.getAdapter().getView(0, null, list);
		// Steps gets the farmer id plus the ids of each later stage. "0" for paper and work order
		// means that farmer has no record at those stages yet.
		row.findViewById(0).performClick(); // the view button: the adapter gives it the row's position as id
		Intent steps = started();
		assertEquals(Steps.class.getName(), steps.getComponent().getClassName());
		assertEquals("4", steps.getStringExtra("farmerId"));
		assertEquals("1", steps.getStringExtra("designId"));
		assertEquals("0", steps.getStringExtra("paperId"));
		assertEquals("0", steps.getStringExtra("woId"));
		int[] buttons = { R.id.buttonsurvey, R.id.buttondesign, R.id.buttonpaper, R.id.buttonho };
		Class<?>[] screens = { SurveyInfo.class, DesignInfo.class, PaperInfo.class, HoInfo.class };
		// The four stage buttons pair by index with the four info screens, and each passes the
		// same farmer id.
		for (int b = 0; b < 4; b++) {
			row.findViewById(buttons[b]).performClick();
			Intent i = started();
			assertEquals(screens[b].getName(), i.getComponent().getClassName());
			assertEquals("4", i.getStringExtra("farmerId"));
		}
		// A tap on the row body sends contact name, village and ho id to the detail screen.
		// "employee" in the "distributor" extra marks who opened it.
		row.performClick();
		Intent detail = started();
		assertEquals(FarmerDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Dinesh Kotadiya", detail.getStringExtra("contname"));
		assertEquals("Virpur", detail.getStringExtra("village"));
		assertEquals("0", detail.getStringExtra("hoid"));
		assertEquals("employee", detail.getStringExtra("distributor"));
	}

	@Test
	public void nextFollowUpListsDueFarmersAndOffersACall() {
		MainActivity home = loginAs("employee");
		// The surveytotal cell of the follow-up page opens the list of farmers due. The expected
		// date is read from the database so the check doesn't depend on how the seed sets it.
		page(home, R.id.rlNextFollowUp).getView().findViewById(R.id.surveytotal).performClick();
		Activity followups = next();
		ListView list = list(followups);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Jignesh Ranpariya", text(row, R.id.txt_frname));
		String due = ws.one("SELECT nextdate FROM farmers WHERE farmid = 2").get("nextdate");
		assertEquals(due, text(row, R.id.txt_date));
		// An item click opens a dialog with the farmer's number and village. Its call icon starts
		// ACTION_CALL with a tel: URI built from that number.
		list.performItemClick(row, 0, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("5550200002", text(d.getWindow().getDecorView(), R.id.txt_number));
		assertEquals("Sultanpur", text(d.getWindow().getDecorView(), R.id.txt_village));
		d.findViewById(R.id.img_call).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550200002", call.getDataString());
	}

	@Test
	public void profileShowsTheEmployeeAndTheirFarmerCount() throws Exception {
		MainActivity home = loginAs("employee");
		// The farmer is inserted after login but before the profile opens, so the profile's query
		// sees it: the four seeded for employee 1 plus this one give 5.
		ws.update("INSERT INTO farmers (empid, distributorid, inchargeid, contactname) VALUES (1, 1, 1, 'New Farmer')");
		View v = page(home, R.id.rlProfile).getView();
		assertEquals("5", text(v, R.id.totalfarmertxt));
		assertEquals("Suresh Vaghela", text(v, R.id.empnametxt));
		assertEquals("M :5550100021", text(v, R.id.mobiletxt));
		assertEquals("District : Rajkot", text(v, R.id.districttxt));
	}

	@Test
	public void listsWithNoFarmersAndSearchesThatMatchNone() {
		MainActivity home = loginAs("employee");
		Activity late = openList(home, R.id.tpapendinglate);
		assertEquals(0, list(late).getAdapter().getCount());
		// The two empty lists give different toasts, so each message is checked right after its
		// own list opens.
		assertEquals("No Farmer Available...", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list(openList(home, R.id.hopending)).getAdapter().getCount());
		assertEquals("Please Create Farmer...", ShadowToast.getTextOfLatestToast());

		Activity pending = openList(home, R.id.serveypending);
		EditText search = pending.findViewById(R.id.edSearch);
		// Waits for the list to load before typing, so the filter works on the full data. "ribda"
		// matches one farmer, "nobody" none, and clearing restores both.
		list(pending);
		search.setText("ribda");
		assertEquals(List.of("Bhavesh Savaliya"), names(pending));
		search.setText("nobody");
		assertEquals(List.of(), names(pending));
		search.setText("");
		assertEquals(2, names(pending).size());

		// The tpa cell of the follow-up page opens a list with no data, so only the toast is
		// awaited.
		page(home, R.id.rlNextFollowUp).getView().findViewById(R.id.tpatotal).performClick();
		next();
		waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
	}
}

/*
 * Robolectric tests for the distributor's side of the app: each test logs in as a distributor,
 * moves through DistributorActivity and the screens it opens, and checks texts, list sizes and the
 * intents started. Some tests first change the backing tables through ws, so the screens load
 * different data. Dashboard counts are compared with the sizes of the farmer lists they open.
 * Empty-data cases check the toast or alert shown in place of a list. Navigation, waiting and text
 * reading use helpers inherited from AppTest.
 */
package com.syvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.syvono.common.FarmerList;
import com.syvono.distributor.*;
import com.syvono.distributorfragment.*;
import com.syvono.fragment.fragmentapplicationdistributor;
import com.syvono.fragment.fragmentworkreceivedistributor;
import com.syvono.its.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The distributor's drawer, home dashboard and farmer lists, profile, employees and their farmers. */
public class DistributorHomeTest extends AppTest {

	/** The rows of the Employees page. */
	private static ViewGroup employees(DistributorActivity home) {
		// Opens the Employees page from the drawer. Its employees are child views of the listemp
		// container, not adapter rows, so callers count and index them with getChildCount and
		// getChildAt.
		page(home, R.id.rlInq);
		return (ViewGroup) home.findViewById(R.id.listemp);
	}

	@Test
	public void drawerRowsOpenTheirPages() {
		DistributorActivity home = loginAs("distributor");
		settle();
		// Right after login the content frame should already hold the dashboard fragment, with the
		// Home drawer row marked selected.
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DistributorHomeFragment);
		assertTrue(home.findViewById(R.id.rlHome).isSelected());
		// Each entry is { drawer row id, fragment class the row should place in the content frame,
		// title }. Home comes last, so the table ends on the dashboard the test starts from.
		Object[][] rows = { { R.id.rlProfile, DistributorProfile.class, "Distributor Profile" },
				{ R.id.rlInq, EmployeeFragment.class, "Employees" },
				{ R.id.rlapplicationdistributor, fragmentapplicationdistributor.class, "Application" },
				{ R.id.rlworkreceivedistributor, fragmentworkreceivedistributor.class, "TPA Pending" },
				{ R.id.rltpaclose, fragmenttpaclosedistributor.class, "TPA Close" },
				{ R.id.rltpatrstatus, Fragment_Dis_TPA_TR_Status.class, "TPA/TR Status" },
				{ R.id.rltpaclear, Fragment_Dis_TPA_Clear.class, "TPA Clear" }, { R.id.rltask, TaskDealer.class, "Smart Task" },
				{ R.id.rlnotification, Dealer_Notification.class, "Notification" }, { R.id.rlWinners, Winners.class, "Winners" },
				{ R.id.rlWorkReport, WorkReportDist.class, "Work Report" },
				{ R.id.rlDailyWorkList, DailyWorkListDist.class, "Daily Work List" }, { R.id.rlHome, DistributorHomeFragment.class, "Home" } };
		drawerRows(home, R.id.rlHome, rows);
	}

	@Test
	public void drawerLinkRowsGoToTheBrowserAndLogoutToLogin() {
		DistributorActivity home = loginAs("distributor");
		// Each entry pairs a drawer link row with the web address its browser intent should carry;
		// the last argument to drawerLinks is the logout row.
		Object[][] links = { { R.id.rlGgrclogin, "http://111.90.173.55/ggrcmain/page/login.aspx" },
				{ R.id.rlGgrc, "http://111.90.173.55/ggrcwebaps/page/DuplicationCheck.aspx" },
				{ R.id.rltrack, "http://111.90.173.54/ggrchome/TrackingStage.aspx" },
				{ R.id.rlPlaylists, "http://anyror.gujarat.gov.in/" } };
		drawerLinks(home, links, R.id.rlLogout);
	}

	@Test
	public void homeCountsOpenListsThatAgreeWithThem() throws Exception {
		// Assigning farmer 8 to distributor 1 before login lets the dashboard include it, which
		// the totals checked below (7 overall, 3 for paper) rely on.
		ws.update("UPDATE farmers SET distributorid = 1 WHERE farmid = 8");
		DistributorActivity home = loginAs("distributor");
		// Rows follow the order of stages (survey, design, paper, ho, tpa) and columns follow the
		// order of screens (total, pending, late), so cells[s][k] matches stages[s] and
		// screens[k].
		int[][] cells = { { R.id.serveytotal, R.id.serveypending, R.id.serveypendinglate },
				{ R.id.designtotal, R.id.designpending, R.id.designpendinglate },
				{ R.id.papertotal, R.id.paperpending, R.id.paperpendinglate },
				{ R.id.hototal, R.id.hopending, R.id.hopendinglate }, { R.id.tpatotal, R.id.tpapending, R.id.tpapendinglate } };
		String[] stages = { "survey", "design", "paper", "ho", "tpa" };
		Class<?>[] screens = { DistributorHomeFarmerList.class, DistributorHomeFarmerListPending.class,
				DistributorHomeFarmerListPendingLate.class };
		settle();
		View v = home.getWindow().getDecorView();
		assertEquals("7", text(v, R.id.total));
		assertEquals("3", text(v, R.id.papertotal));
		// Walks all 15 cells. The count is read from the dashboard before its list is opened. The
		// failure message, e.g. "paper 1", names the stage and column whose list size differs from
		// the cell.
		for (int s = 0; s < 5; s++)
			for (int k = 0; k < 3; k++) {
				String count = text(v, cells[s][k]);
				Activity a = openList(home, cells[s][k]);
				assertSame(screens[k], a.getClass());
				assertEquals(stages[s], a.getIntent().getStringExtra("status"));
				assertEquals(stages[s] + " " + k, count, String.valueOf(list(a).getAdapter().getCount()));
			}
	}

	@Test
	public void turningThePhoneWhileTheCountsLoadKeepsTheHome() throws Exception {
		loginAs("distributor");
		settle();
		// The farmers table is dropped only after the first load has settled, so the dashboard
		// request made while the phone turns fails. The test then expects an "Error" alert, with
		// the dashboard fragment still in the content frame after recreation.
		ws.update("DROP TABLE farmers");
		SherlockFragmentActivity home = turnWhileLoading(R.id.rlHome);
		assertEquals("Error", shadowOf(alert()).getMessage().toString());
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DistributorHomeFragment);
	}

	@Test
	public void listRowsOpenTheFarmersScreensForTheDistributor() {
		DistributorActivity home = loginAs("distributor");
		ListView tpa = list(openList(home, R.id.tpapending));
		// The view button's id is the row position, so findViewById(0) reaches the first row's
		// button. The Steps intent should carry that farmer's id and work-order id as strings.
		tpa.getAdapter().getView(0, null, tpa).findViewById(0).performClick(); // the view button: its id is the row's position
		Intent steps = started();
		assertEquals(Steps.class.getName(), steps.getComponent().getClassName());
		assertEquals("5", steps.getStringExtra("farmerId"));
		assertEquals("1", steps.getStringExtra("woId"));

		Activity late = openList(home, R.id.serveypendinglate);
		ListView list = list(late);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Jignesh Ranpariya", text(row, R.id.txtename));
		// One row offers two actions: the survey button opens SurveyInfo, and a tap on the row
		// itself opens FarmerDetailActivity. The "distributor" extra names which kind of user
		// opened the row.
		row.findViewById(R.id.buttonsurvey).performClick();
		assertEquals(SurveyInfo.class.getName(), started().getComponent().getClassName());
		row.performClick();
		Intent detail = started();
		assertEquals(FarmerDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("farmerId"));
		assertEquals("distributor", detail.getStringExtra("distributor"));

		Activity pending = openList(home, R.id.serveypending);
		EditText search = pending.findViewById(R.id.edSearch);
		assertEquals(2, list(pending).getAdapter().getCount());
		// The list is filtered as the search text changes, with no wait between typing and
		// counting: "ribda" narrows the two pending rows to one, and clearing the text restores
		// both.
		search.setText("ribda");
		assertEquals(1, list(pending).getAdapter().getCount());
		search.setText("");
		assertEquals(2, list(pending).getAdapter().getCount());
	}

	@Test
	public void profileShowsTheDistributorAndTheirEmployeeCount() throws Exception {
		// The new employee joins the two seeded for distributor 1 (the two rows of the Employees
		// page), so the profile should count 3.
		ws.update("INSERT INTO employees (distributorid, inchargeid, username, empname) VALUES (1, 1, 'emp9', 'New Man')");
		View v = page(loginAs("distributor"), R.id.rlProfile).getView();
		assertEquals("Krishna Agro", text(v, R.id.incnametxt));
		assertEquals("3", text(v, R.id.totalemptxt));
		assertEquals("M :5550100011", text(v, R.id.mobiletxt));
		assertEquals("Village : Ribda", text(v, R.id.villagetxt));
	}

	@Test
	public void employeesOpenTheirDetailAndTheirFarmers() {
		ViewGroup rows = employees(loginAs("distributor"));
		assertEquals(2, rows.getChildCount());
		// text(row, 1) works because each row's views take the row index as their id.
		assertEquals("Name : Mahesh Dave", text(rows.getChildAt(1), 1)); // the row's views get its index as id
		button(rows.getChildAt(0)).performClick();
		Activity detail = next();
		settle();
		assertEquals("Name : Suresh Vaghela", text(detail.getWindow().getDecorView(), R.id.empnametxt));
		assertEquals("Taluka :Gondal Village :Sultanpur", text(detail.getWindow().getDecorView(), R.id.tvtxt));
		assertEquals("Distributor Name :Krishna Agro", text(detail.getWindow().getDecorView(), R.id.disnametxt));
		// The detail's farmer count is also a link: tapping it opens FarmerList, whose size must
		// equal the count (4). The last row's view button has id 3, its position.
		TextView count = detail.findViewById(R.id.totalfarmtxt);
		assertEquals("4", count.getText().toString());
		count.performClick();
		Activity farmers = next();
		assertSame(FarmerList.class, farmers.getClass());
		ListView list = list(farmers);
		assertEquals(4, list.getAdapter().getCount());
		list.getAdapter().getView(3, null, list).findViewById(3).performClick();
		Intent steps = started();
		assertEquals("6", steps.getStringExtra("farmerId"));
		assertEquals("1", steps.getStringExtra("woId"));
	}

	@Test
	public void aDistributorWithoutEmployees() throws Exception {
		// Moving every employee to distributor 2 leaves the logged-in distributor with none: the
		// profile count reads 0, the Employees page has no children, and a toast asks for an
		// employee to be created.
		ws.update("UPDATE employees SET distributorid = 2");
		DistributorActivity home = loginAs("distributor");
		assertEquals("0", text(page(home, R.id.rlProfile).getView(), R.id.totalemptxt));
		assertEquals(0, employees(home).getChildCount());
		assertEquals("Please Create Employye...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmployeeWithoutFarmersAndListsWithoutFarmers() throws Exception {
		// Moving employee 2's farmers to employee 1 leaves the second employee row with no farmers
		// and the tpa-late list empty. The zero count is still tappable, but it shows a "No More
		// Farmer" alert and started() returns null because no screen is opened.
		ws.update("UPDATE farmers SET empid = 1 WHERE empid = 2");
		DistributorActivity home = loginAs("distributor");
		Activity late = openList(home, R.id.tpapendinglate);
		assertEquals(0, list(late).getAdapter().getCount());
		assertEquals("Please Create Farmer...", ShadowToast.getTextOfLatestToast());
		button(employees(home).getChildAt(1)).performClick();
		Activity detail = next();
		settle();
		TextView count = detail.findViewById(R.id.totalfarmtxt);
		assertEquals("0", count.getText().toString());
		count.performClick();
		assertEquals("No More Farmer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(started());
	}
}

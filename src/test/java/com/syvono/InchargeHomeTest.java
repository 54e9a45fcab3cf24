/*
 * Drives the incharge's side of the app under Robolectric: each test logs in as the incharge,
 * opens a page from the home screen's drawer and checks what the seeded web service data puts on
 * screen. The helpers chain together: distributors opens the Distributors page and hands back its
 * row container, and detail taps one row's View button and waits until the detail activity has
 * filled its farmer count. Some tests first change the seed through ws, so that counts drop to
 * zero or the incharge loses every distributor. They then check the toasts and alert dialogs the
 * app shows instead of opening a list.
 */
package com.syvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.syvono.common.EmployeeDetail;
import com.syvono.common.EmployeeList;
import com.syvono.common.FarmerList;
import com.syvono.incharge.*;
import com.syvono.inchargefragment.*;
import com.syvono.its.*;

import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The incharge's drawer, profile, distributors and their people, daily work, notifications, work report. */
public class InchargeHomeTest extends AppTest {

	/** The rows of the Distributors page. */
	private static ViewGroup distributors(InchargeActivity home) {
		// page is given the drawer row id of the Distributors entry, and the list container is
		// then looked up on the activity, not on the fragment's view.
		page(home, R.id.rlInq);
		return (ViewGroup) home.findViewById(R.id.listdist);
	}

	/** Taps "View" on a distributor row and returns its detail with both counts in. */
	private static Activity detail(View row) {
		button(row).performClick();
		Activity detail = next();
		// The farmer count text starts empty and is filled after start-up, so an empty string
		// means the detail is not ready yet.
		settle();
		waitFor(() -> !text(detail, R.id.totalfarmtxt).isEmpty());
		return detail;
	}

	@Test
	public void drawerRowsOpenTheirPages() {
		// The assignment types loginAs's result as the incharge home activity, so its fragment
		// manager and drawer can be read directly.
		InchargeActivity home = loginAs("incharge");
		settle();
		// On start the content frame already holds the Category fragment and the drawer is open,
		// before any row is tapped.
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Category);
		assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(home.findViewById(R.id.left_drawer)));
		// Each entry pairs a drawer row id with the fragment class it must put in the content
		// frame and the title it must show.
		Object[][] rows = { { R.id.rlProfile, InchargeProfile.class, "Incharge Profile" },
				{ R.id.rlDailyWorkList, DailyWorkListIncharge.class, "Daily Work List" },
				{ R.id.rlreport, fragmentreport.class, "Report" }, { R.id.rldailyreport, fragmentdailyreport.class, "Daily Report" },
				{ R.id.rlWinners, Winners.class, "Winners" }, { R.id.rlWorkReport, WorkReportIncharge.class, "Work Report" },
				{ R.id.rlMyReport, Fragment_My_Report.class, "My Report" },
				{ R.id.rlPendingReport1, Fragment_Pending_Report.class, "Pending Report" },
				{ R.id.rlnotification, Incharge_Notification.class, "Notification" },
				{ R.id.rlInq, DistributerFragment.class, "Distributors" } };
		// The Distributors row is the one selected on start, and drawerRows is given that same row
		// id.
		assertTrue(home.findViewById(R.id.rlInq).isSelected());
		drawerRows(home, R.id.rlInq, rows);
	}

	@Test
	public void drawerLinkRowsGoToTheBrowserAndLogoutToLogin() {
		InchargeActivity home = loginAs("incharge");
		// Each entry pairs a drawer row id with the exact address the browser intent must carry;
		// drawerLinks is also handed the logout row.
		Object[][] links = { { R.id.rlSubscriptions, "http://203.0.113.10/ggrcmain/page/login.aspx" },
				{ R.id.rlGgrc, "http://203.0.113.10/ggrcwebaps/page/DuplicationCheck.aspx" },
				{ R.id.rltrack, "http://203.0.113.11/ggrchome/TrackingStage.aspx" },
				{ R.id.rlPlaylists, "http://anyror.gujarat.gov.in/" } };
		drawerLinks(home, links, R.id.rlLogout);
	}

	@Test
	public void profileShowsTheInchargeAndTheirDistributorCount() {
		View v = page(loginAs("incharge"), R.id.rlProfile).getView();
		assertEquals("Ramesh Patel", text(v, R.id.incnametxt));
		// The distributor count of 2 agrees with the two rows the Distributors page lists in the
		// next test.
		assertEquals("2", text(v, R.id.totaldisttxt));
		assertEquals("M :5550100001", text(v, R.id.mobiletxt));
		assertEquals("Head Quater :Rajkot", text(v, R.id.headqtxt));
		assertEquals("Village : Ribda", text(v, R.id.villagetxt));
	}

	@Test
	public void distributorsOpenTheirDetailAndTheirEmployees() {
		ViewGroup rows = distributors(loginAs("incharge"));
		assertEquals(2, rows.getChildCount());
		// Child 1 is the second distributor; child 0, the first, is the one opened below.
		assertEquals("Name : Sardar Irrigation", text(rows.getChildAt(1), 1)); // the row's views get its index as id
		Activity detail = detail(rows.getChildAt(0));
		assertSame(DistributeDetail.class, detail.getClass());
		assertEquals("Name : Krishna Agro", text(detail, R.id.disnametxt));
		assertEquals("Taluka :Gondal Village :Ribda", text(detail, R.id.tvtxt));
		assertEquals("Incharge Name :Ramesh Patel", text(detail, R.id.incnametxt));
		// The first distributor has two employees and six farmers, and the employee list opened
		// below must show the same two.
		assertEquals("2", text(detail, R.id.totalemptxt));
		assertEquals("6", text(detail, R.id.totalfarmtxt));

		detail.findViewById(R.id.totalemptxt).performClick();
		Activity employees = next();
		assertSame(EmployeeList.class, employees.getClass());
		ListView list = list(employees);
		assertEquals(2, list.getAdapter().getCount());
		((EditText) employees.findViewById(R.id.edSearch)).setText("mahesh");
		assertEquals(1, list.getAdapter().getCount());
		// getView with no recycled view builds a fresh row whose buttons can be clicked outside a
		// layout pass.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Mobile : 5550100022", text(row, R.id.txtcode));
		row.findViewById(R.id.btn_view).performClick();
		Activity employee = next();
		assertSame(EmployeeDetail.class, employee.getClass());
		// The employee detail fills its farmer count after start-up, so settle runs before it is
		// read.
		settle();
		assertEquals("Name : Mahesh Dave", text(employee, R.id.empnametxt));
		assertEquals("Designation :Surveyor", text(employee, R.id.designationtxt));
		assertEquals("2", text(employee, R.id.totalfarmtxt));
		employee.findViewById(R.id.totalfarmtxt).performClick();
		Activity farmers = next();
		assertSame(FarmerList.class, farmers.getClass());
		assertEquals(2, list(farmers).getAdapter().getCount());
	}

	@Test
	public void aDistributorsFarmersOpenWithTheirButtons() {
		// Child 1 is the second distributor, whose two farmers are listed newest first.
		Activity detail = detail(distributors(loginAs("incharge")).getChildAt(1));
		assertEquals("2", text(detail, R.id.totalfarmtxt));
		detail.findViewById(R.id.totalfarmtxt).performClick();
		Activity farmers = next();
		ListView list = list(farmers);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list); // newest first
		assertEquals("Mansukh Vekariya", text(row, R.id.txtename));
		row.findViewById(R.id.buttonsurvey).performClick();
		Intent survey = started();
		assertEquals(SurveyInfo.class.getName(), survey.getComponent().getClassName());
		// The survey intent carries the farmer's id as a String extra named farmerId.
		assertEquals("8", survey.getStringExtra("farmerId"));
	}

	/** Picks a spinner item as a user does and lets what it starts finish. */
	private static void pick(View page, int spinner, int position) {
		Spinner s = page.findViewById(spinner);
		// The adapter is filled by a web call, so the wait keeps the selection from being tried on
		// a missing or too short adapter.
		waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > position);
		s.setSelection(position);
		// Waiting on the reported position and then settling lets the selection listener, and any
		// web call it starts, finish before the caller reads the page.
		waitFor(() -> s.getSelectedItemPosition() == position);
		settle();
	}

	@Test
	public void dailyWorkListOfAnEmployeeForAMonth() {
		View v = page(loginAs("incharge"), R.id.rlDailyWorkList).getView();
		Spinner emp = v.findViewById(R.id.sp_emp);
		// Two employees must be loaded before the pick, so position 1 is the second of them.
		waitFor(() -> emp.getAdapter() != null && emp.getAdapter().getCount() == 2);
		pick(v, R.id.sp_emp, 1);
		Calendar today = Calendar.getInstance();
		assertEquals(String.valueOf(today.get(Calendar.YEAR)), ((Spinner) v.findViewById(R.id.sp_year)).getSelectedItem());
		// Month position is the Calendar month index plus one, so position 0 holds some entry
		// before January; in March, for example, Calendar.MONTH is 2 and the selected position is
		// 3.
		assertEquals(today.get(Calendar.MONTH) + 1, ((Spinner) v.findViewById(R.id.sp_month)).getSelectedItemPosition());
		v.findViewById(R.id.btn_submit).performClick();
		ListView list = v.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Survey at Virpur", text(list.getAdapter().getView(0, null, list), R.id.txt_remark));

		// Choosing the second distributor reloads the employee spinner with that distributor's
		// single employee and selects it, and the same month then yields no rows.
		pick(v, R.id.sp_distribuor, 1);
		waitFor(() -> emp.getAdapter().getCount() == 1);
		assertEquals("Nilesh Joshi", emp.getSelectedItem());
		v.findViewById(R.id.btn_submit).performClick();
		settle();
		// With no data the list keeps a null adapter rather than an empty one, and only the toast
		// tells the user.
		assertNull(list.getAdapter());
		assertEquals("No data found...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void notificationsOfTheIncharge() {
		View v = page(loginAs("incharge"), R.id.rlnotification).getView();
		ListView list = v.findViewById(R.id.lv_tasks);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Review of the district targets", text(list.getAdapter().getView(0, null, list), R.id.textView4));
	}

	@Test
	public void workReportCountsTheStagesOfAnEmployee() {
		View v = page(loginAs("incharge"), R.id.rlWorkReport).getView();
		Spinner emp = v.findViewById(R.id.sp_emp);
		waitFor(() -> emp.getAdapter() != null && emp.getAdapter().getCount() == 2);
		pick(v, R.id.sp_emp, 1);
		// The end date is set before the start date, and the range runs from 40 days ago to today.
		date(v, R.id.btn_end_date, LocalDate.now());
		date(v, R.id.btn_start_date, LocalDate.now().minusDays(40));
		v.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> !text(v, R.id.txt_survey).isEmpty());
		assertEquals("1", text(v, R.id.txt_survey)); // Mahesh Dave: farmer 4's survey and design, farmer 5's H/O
		assertEquals("1", text(v, R.id.txt_design));
		assertEquals("0", text(v, R.id.txt_paper));
		assertEquals("1", text(v, R.id.txt_ho));
		assertEquals("10", text(v, R.id.txt_ho_hactor));
	}

	@Test
	public void countsOfZeroSayThereIsNobody() throws Exception {
		// Moving the second distributor's farmers to the first and adding a distributor with no
		// employees or farmers sets up the zero cases: the new one has none of either, and the
		// second keeps one employee but no farmers.
		ws.update("UPDATE farmers SET distributorid = 1, empid = 1 WHERE distributorid = 2");
		ws.insert("INSERT INTO distributors (inchargeid, username, distname) VALUES (1, 'dealer3', 'Empty Agro')");
		ViewGroup rows = distributors(loginAs("incharge"));
		// The inserted distributor lists third, at child 2.
		Activity empty = detail(rows.getChildAt(2));
		assertEquals("0", text(empty, R.id.totalemptxt));
		empty.findViewById(R.id.totalemptxt).performClick();
		// A zero count shows an alert instead of a list, and no activity is started.
		assertEquals("No More Employee", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(started());

		Activity detail = detail(rows.getChildAt(1));
		assertEquals("1", text(detail, R.id.totalemptxt));
		detail.findViewById(R.id.totalfarmtxt).performClick();
		assertEquals("No More Farmer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		detail.findViewById(R.id.totalemptxt).performClick();
		ListView list = list(next());
		// The only employee row's View button opens that employee, whose farmers were all moved
		// away.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_view).performClick();
		Activity employee = next();
		settle();
		assertEquals("0", text(employee, R.id.totalfarmtxt));
		employee.findViewById(R.id.totalfarmtxt).performClick();
		assertEquals("No More Farmer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(started());
	}

	@Test
	public void anInchargeWithoutDistributors() throws Exception {
		// Pointing every distributor at incharge 9 leaves this incharge with none, without
		// deleting any row.
		ws.update("UPDATE distributors SET inchargeid = 9");
		InchargeActivity home = loginAs("incharge");
		assertEquals("0", text(page(home, R.id.rlProfile).getView(), R.id.totaldisttxt));
		assertEquals(0, distributors(home).getChildCount());
		assertEquals("Please Create Distributor...", ShadowToast.getTextOfLatestToast());
		// The reset means the next assertion can only pass if the Daily Work List page shows the
		// same toast itself, not the one left by the Distributors page.
		ShadowToast.reset();
		View v = page(home, R.id.rlDailyWorkList).getView();
		assertEquals("Please Create Distributor...", ShadowToast.getTextOfLatestToast());
		// With no distributors the distributor spinner never gets an adapter.
		assertNull(((Spinner) v.findViewById(R.id.sp_distribuor)).getAdapter());
	}
}

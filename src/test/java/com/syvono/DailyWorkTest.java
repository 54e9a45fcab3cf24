/*
 * Robolectric tests of the employee's daily work, checked both in the views and in the web
 * service's tables read through ws.one. Submitting other work stores the typed texts with today's
 * date and the simulated GPS fix. The monthly list follows the month and year spinners. The work
 * report counts stages over a range set through two date pickers. Each step waits through settle,
 * select or waitFor before reading.
 */
package com.syvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.syvono.its.MainActivity;
import com.syvono.its.R;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The employee's daily work (fragment/WorkFragment), its monthly list (its/DailyWorkList) and work report. */
public class DailyWorkTest extends AppTest {

	@Test
	public void otherWorkIsRecordedWithTimeDateRemarkAndLocation() {
		MainActivity home = loginAs("employee");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(22.25);
		here.setLongitude(70.75);
		// The fix is simulated before the page opens so the submit can read it as a last known
		// location.
		org.robolectric.Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		// Lets the home's first calls finish before the drawer tap.
		settle();
		page(home, R.id.rlHistory);
		Spinner types = (Spinner) home.findViewById(R.id.spinworktype);
		// Six seed work types; the last, at position 5, reveals the free-text field.
		assertEquals(6, types.getAdapter().getCount());
		View other = home.findViewById(R.id.othertxt);
		assertEquals(View.GONE, other.getVisibility());
		select(types, 5);
		assertEquals(View.VISIBLE, other.getVisibility());
		((EditText) other).setText("Stall at the village fair");
		((EditText) home.findViewById(R.id.txt_remark)).setText("Sixty farmers came");
		home.findViewById(R.id.btn_submit).performClick();
		AlertDialog done = alert();
		assertEquals("Work Detail Added", org.robolectric.Shadows.shadowOf(done).getMessage());
		Map<String, String> w = ws.one("SELECT * FROM daily_work ORDER BY worksubmitid DESC LIMIT 1");
		// The stored row has the seed employee's empid 1, workid 5, the typed texts, today's date
		// and the fix as latitude,longitude.
		assertEquals("1|5|Stall at the village fair|Sixty farmers came|" + LocalDate.now() + "|22.25,70.75", String.join("|",
				w.get("empid"), w.get("workid"), w.get("otherwork"), w.get("remark"), w.get("workdate"), w.get("location")));
		// Times may be unpadded, as 11:5:20 below, so each part allows one or two digits.
		assertTrue(w.get("starttime").matches("\\d{1,2}:\\d{1,2}:\\d{1,2}"));
	}

	@Test
	public void dailyWorkListShowsTheChosenMonthOrNone() {
		MainActivity home = page("employee", R.id.rlDailyWorkList);
		ListView list = (ListView) home.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		// The current month has two seed entries; index 1 is the second.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Stall at the krishi mela|11:5:20|Forty farmers came|22.3,70.8", String.join("|",
				text(row, R.id.txt_work_detail), text(row, R.id.txt_time), text(row, R.id.txt_remark), text(row, R.id.txt_location)));
		LocalDate before = LocalDate.now().minusMonths(2);
		// The month's value is used as its position, so January sits at position 1.
		select((Spinner) home.findViewById(R.id.sp_month), before.getMonthValue());
		// The year position is 3 less the years gone back: in March, two months back is January of
		// the same year, giving 3; in January it is November of last year, giving 2.
		select((Spinner) home.findViewById(R.id.sp_year), 3 - (LocalDate.now().getYear() - before.getYear()));
		home.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		row = list.getAdapter().getView(0, null, list);
		// Serial numbers restart at 1 for the chosen month.
		assertEquals("1|" + before + "|Office work", String.join("|", text(row, R.id.txt_srno), text(row, R.id.txt_work_date),
				text(row, R.id.txt_work_detail)));
		// a month without work
		select((Spinner) home.findViewById(R.id.sp_month), LocalDate.now().minusMonths(1).getMonthValue());
		// Same year arithmetic as above, one month back.
		select((Spinner) home.findViewById(R.id.sp_year), 3 - (LocalDate.now().getYear() - LocalDate.now().minusMonths(1).getYear()));
		home.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> "No data found...".equals(ShadowToast.getTextOfLatestToast()));
		// With no data the adapter is cleared rather than left on the previous month.
		assertNull(list.getAdapter());
	}

	@Test
	public void workReportCountsTheStagesDoneInTheRange() {
		// Buttons and fields are looked up inside the content frame, which holds the report page.
		View page = page("employee", R.id.rlWorkReport).findViewById(R.id.content_frame);
		date(page, R.id.btn_start_date, LocalDate.now().minusDays(40));
		date(page, R.id.btn_end_date, LocalDate.now());
		page.findViewById(R.id.btn_submit).performClick();
		// Waiting on one filled field shows the reply has reached the page.
		waitFor(() -> text(page, R.id.txt_tpa_hactor).equals("12"));
		// Counts are read in the page's field order over the 40-day range.
		assertEquals("1 0 1 1 1 12", String.join(" ", text(page, R.id.txt_survey), text(page, R.id.txt_design),
				text(page, R.id.txt_paper), text(page, R.id.txt_ho), text(page, R.id.txt_tpa), text(page, R.id.txt_ho_hactor)));
		// an end date before the start
		date(page, R.id.btn_start_date, LocalDate.now());
		date(page, R.id.btn_end_date, LocalDate.now().minusDays(40));
		page.findViewById(R.id.btn_submit).performClick();
		// The reversed range ends in the no-data toast instead of counts.
		waitFor(() -> "No data found...".equals(ShadowToast.getTextOfLatestToast()));
	}
}

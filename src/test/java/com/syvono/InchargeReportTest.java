/*
 * Tests the incharge's reporting pages under Robolectric: remark entry per user type, the daily
 * report list, tasks and their details, My Report's counts and drill-downs, screenshot sharing and
 * the Pending Report's remarks. Most tests open a drawer page with the local page helper, act
 * through its buttons or list rows, and then check what the app wrote by querying the seeded
 * database through ws. Dialog contents are reached by walking the latest alert dialog's view tree
 * with inDialog. ok presses the positive button and waits for the toast that ends the request, so
 * each write is finished before the query runs.
 */
package com.syvono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvono.incharge.*;
import com.syvono.its.ActivityReport;
import com.syvono.its.R;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The incharge's report page, remarks, daily report, tasks, My Report and the Pending Report. */
public class InchargeReportTest extends AppTest {

	/** Opens a drawer row of the incharge's home and returns the page's view, its web call done. */
	private static View page(int row) {
		// Each call logs in afresh, so a test that opens two pages gets two home activities, and
		// the view is taken from whatever fragment the content frame holds after settle.
		InchargeActivity home = loginAs("incharge");
		home.findViewById(row).performClick();
		settle();
		return home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
	}

	/** The rows of a list once it has its adapter. */
	private static List<View> rows(Activity a, int id) {
		// Settling first lets the activity's start-up calls run; the adapter can still arrive
		// later, hence the wait.
		settle();
		ListView list = a.findViewById(id);
		waitFor(() -> list.getAdapter() != null);
		List<View> rows = new ArrayList<>();
		// Each row is built through getView with no recycled view, so rows beyond the screen are
		// returned too and no two share a view.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(list.getAdapter().getView(i, null, list));
		return rows;
	}

	/** The views of a class in the latest alert dialog, in order. */
	@SuppressWarnings("unchecked")
	private static <T extends View> List<T> inDialog(Class<T> c) {
		List<T> found = new ArrayList<>();
		List<View> todo = new ArrayList<>();
		// The search starts at the dialog window's decor view, so the title, message and custom
		// views are all covered.
		todo.add(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
		while (!todo.isEmpty()) {
			View v = todo.remove(0);
			if (c.isInstance(v))
				found.add((T) v);
			// Children are inserted at the front of the to-do list in their own order, giving a
			// depth-first walk in layout order; a group with children A and B, where A holds C, is
			// visited as group, A, C, B.
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
				todo.add(i, ((ViewGroup) v).getChildAt(i));
		}
		return found;
	}

	/** Taps OK in the latest alert dialog and waits for the toast it ends with. */
	private static void ok(String toast) {
		// Resetting first keeps an older toast with the same text from ending the wait early.
		ShadowToast.reset();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Settling after the tap lets the category fetch finish, so the dialog, or the toast shown
	 * when there are no categories, is present on return.
	 */
	private static void remarkDialog(View report, int button) {
		report.findViewById(button).performClick();
		settle();
	}

	@Test
	public void dealerAndEmployeeListsTakeARemarkWithItsCommunication() {
		View report = page(R.id.rlreport);
		report.findViewById(R.id.btn_employee).performClick();
		// The employee list opens with three rows; the dealer list is then opened from the same
		// report page.
		assertEquals(3, rows(next(), R.id.listview).size());
		report.findViewById(R.id.btn_dealer).performClick();
		ActivityReport dealers = next();
		List<View> rows = rows(dealers, R.id.listview);
		assertEquals(2, rows.size());
		assertEquals("Sardar Irrigation", text(rows.get(1), R.id.txtename));
		assertEquals("Mobile No. 5550100012", text(rows.get(1), R.id.txtcode));
		ListView list = dealers.findViewById(R.id.listview);
		// performItemClick with position and id 1 acts as a tap on the second dealer, which opens
		// the remark dialog.
		list.performItemClick(rows.get(1), 1, 1);
		settle();
		List<Spinner> spinners = inDialog(Spinner.class);
		// The dialog's first spinner holds two categories for the Dealer type, and position 1
		// selects the second.
		assertEquals(2, spinners.get(0).getAdapter().getCount());
		spinners.get(0).setSelection(1);
		inDialog(EditText.class).get(0).setText("Wants more stock");
		ok("Success..");
		// The query counts exact matches on category, type, user, the dealer's mobile as
		// communication, remark and incharge, so any differing column gives 0.
		assertEquals("1", ws.one("SELECT COUNT(*) AS n FROM remarks WHERE category_id = 6 AND category_type = 'Dealer'"
				+ " AND uid = 2 AND communication = '5550100012' AND remark = 'Wants more stock' AND incharge_id = 1").get("n"));
	}

	@Test
	public void aRemarkOfACategoryOfItsType() {
		remarkDialog(page(R.id.rlreport), R.id.btn_farmer);
		Spinner categories = inDialog(Spinner.class).get(0);
		assertEquals(2, categories.getAdapter().getCount());
		categories.setSelection(1);
		inDialog(EditText.class).get(0).setText("Drip leaking");
		ok("Success..");
		// The second Farmer category is stored with category id 2.
		assertEquals("2", ws.one("SELECT category_id FROM remarks WHERE remark = 'Drip leaking' AND category_type = 'Farmer'"
				+ " AND incharge_id = 1").get("category_id"));
	}

	@Test
	public void noCategoryAndAnEmptyRemark() {
		View report = page(R.id.rlreport);
		remarkDialog(report, R.id.btn_other);
		// With no category for this type the page shows only a toast and no dialog, so ok is not
		// called.
		assertEquals("No Category Found...", ShadowToast.getTextOfLatestToast());

		remarkDialog(report, R.id.btn_farmer);
		ok("Please Enter Remark...");
		// The count stays at 2 after OK with an empty remark box, so the validation toast came
		// before any write.
		assertEquals("2", ws.one("SELECT COUNT(*) AS n FROM remarks").get("n"));
		remarkDialog(report, R.id.btn_faculty); // the farmer categories are gone
		Spinner categories = inDialog(Spinner.class).get(0);
		assertEquals(1, categories.getAdapter().getCount());
		// The category's label is read from a row built by the spinner adapter's getView.
		assertEquals("Material delay", text(categories.getAdapter().getView(0, null, categories), R.id.textView1));
	}

	@Test
	public void dailyReportShowsTheRemarksNewestFirst() {
		ListView list = page(R.id.rldailyreport).findViewById(R.id.listViewdailyreport);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// Position 0 is the newest remark and position 1 the oldest, so with two remarks the
		// oldest shows serial number 2.
		View newest = list.getAdapter().getView(0, null, list), oldest = list.getAdapter().getView(1, null, list);
		assertEquals("Demo plot asked at Ribda", text(newest, R.id.textViewremark));
		assertEquals("Farmer", text(newest, R.id.textViewusertype));
		// Comparing arrays checks the oldest row's serial number, name, communication, category
		// and user type in one assertion.
		assertArrayEquals(new String[] { "2", "Krishna Agro", "5550100011", "Stock review", "Dealer" },
				new String[] { text(oldest, R.id.textViewsrno), text(oldest, R.id.textViewname),
						text(oldest, R.id.textViewcommunication), text(oldest, R.id.textViewcategory),
						text(oldest, R.id.textViewusertype) });
	}

	@Test
	public void aTaskTakesEffortAndConclusionUnderTheirLabelsAndListsThem() {
		page(R.id.rlreport).findViewById(R.id.btn_task).performClick();
		Activity tasks = next();
		List<View> rows = rows(tasks, R.id.lv_tasks);
		assertEquals(1, rows.size());
		assertEquals("Dealer reviews held", text(rows.get(0), R.id.txt_task));
		// button1 on the task row opens the dialog that takes effort and conclusion.
		rows.get(0).findViewById(R.id.button1).performClick();
		List<EditText> fields = inDialog(EditText.class); // under "Effort :", then under "Conclusion :"
		fields.get(0).setText("2 reviews");
		fields.get(1).setText("Both dealers visited");
		ok("Task detail added");
		Map<String, String> d = ws.one("SELECT effort, conclusion FROM task_details WHERE task_id = 5");
		assertEquals("2 reviews", d.get("effort"));
		assertEquals("Both dealers visited", d.get("conclusion"));

		// Tapping the row body instead of its button opens the task's detail list, whose first
		// entry holds the detail just added.
		rows.get(0).findViewById(R.id.rlmain).performClick();
		View entry = rows(next(), R.id.lv_tasks).get(0);
		assertEquals("Both dealers visited", text(entry, R.id.textView8));
		assertEquals("2 reviews", text(entry, R.id.textView9));
	}

	private static View myReport() {
		View v = page(R.id.rlMyReport);
		// My Report fills its target cell from a web call, so an empty cell means the counts have
		// not loaded.
		waitFor(() -> !text(v, R.id.tarinq).isEmpty());
		return v;
	}

	@Test
	public void myReportCellsOpenTheDealersAndTheirFarmers() {
		View v = myReport();
		assertEquals("60", text(v, R.id.tarinq)); // 20 + 40
		assertEquals("8", text(v, R.id.pendinq)); // every seed farmer came in today
		assertEquals("1", text(v, R.id.pendhoclose)); // farmer 5's H/O today
		v.findViewById(R.id.rl31).performClick();
		List<View> dealers = rows(next(), R.id.listview);
		assertEquals(2, dealers.size());
		// The first dealer's target of 20 is part of the total of 60, and all 6 of its
		// achievements are from today.
		assertArrayEquals(new String[] { "Krishna Agro", "20", "6", "6" }, new String[] { text(dealers.get(0), R.id.txt_dealername),
				text(dealers.get(0), R.id.txt_dealertarget), text(dealers.get(0), R.id.txt_dealerachiev),
				text(dealers.get(0), R.id.txt_dealertodayachiev) });
		// Tapping a dealer's today count opens that dealer's farmers, with the dealer's name in
		// the heading.
		dealers.get(1).findViewById(R.id.txt_dealertodayachiev).performClick();
		Activity farmers = next();
		assertEquals("Sardar Irrigation", text(farmers.getWindow().getDecorView(), R.id.textView2));
		List<View> rows = rows(farmers, R.id.listview);
		assertEquals(2, rows.size());
		assertEquals("Arjan Chavda", text(rows.get(0), R.id.textView10));
		// The place column joins its parts with slashes.
		assertEquals("Ajab/Keshod/Junagadh", text(rows.get(0), R.id.textView14));

		v.findViewById(R.id.rl23).performClick(); // the dealers add up to the year's H/O close
		assertEquals(text(v, R.id.achievhoclose), text(rows(next(), R.id.listview).get(0), R.id.txt_dealerachiev));
		v.findViewById(R.id.rl37).performClick(); // no TPA inward today
		assertEquals(0, rows(next(), R.id.listview).size());
	}

	@Test
	public void myReportOfAYearWithNothingInIt() {
		View v = myReport();
		// A date of 1 June 2020 moves the report to the 2020-2021 year, which the seed leaves
		// empty.
		date(v, R.id.btn_year, LocalDate.of(2020, 6, 1));
		settle();
		// Waiting for the target to read 0 shows the reload has replaced the current year's 60.
		waitFor(() -> text(v, R.id.tarinq).equals("0"));
		assertEquals("2020-2021", text(v, R.id.txt_year));
		for (int id : new int[] { R.id.achievinq, R.id.pendinq, R.id.tarsurvey, R.id.achievhoclose, R.id.pendhoclose })
			assertEquals("0", text(v, id));
	}

	@Test
	public void shareButtonsShareAReadableScreenshotFile() {
		// Both report pages share the screenshot flow, so one loop checks each in turn.
		for (int row : new int[] { R.id.rlMyReport, R.id.rlPendingReport1 }) {
			page(row).findViewById(R.id.btn_screenshot).performClick();
			// The screenshot file must exist before the chooser starts, so the wait is on the
			// started activity.
			waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			Intent chooser = started();
			// The share intent arrives wrapped in a chooser and is taken out of its EXTRA_INTENT.
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
			assertEquals("file", uri.getScheme());
			File file = new File(uri.getPath());
			assertTrue(file.length() > 0);
			// A nonzero length alone would also pass for a broken file; decoding proves it is an
			// image. Deleting it lets the next pass and later tests start without it.
			assertTrue(BitmapFactory.decodeFile(file.getPath()) != null);
			file.delete();
		}
	}

	@Test
	public void pendingReportOpensDealersAndFarmersAndTheirRemarks() {
		View v = page(R.id.rlPendingReport1);
		// An empty cell means the counts have not loaded yet.
		waitFor(() -> !text(v, R.id.achievtpainward).isEmpty());
		assertEquals("3", text(v, R.id.achievsurvey)); // farmers 1, 2, 7 not surveyed
		assertEquals("1", text(v, R.id.achievtpainward)); // inward 1: TPA 12 days ago, no TR call
		assertEquals("1", text(v, R.id.pendtpainward));
		// rl26 opens the dealers with pending TPA inward items, and only one dealer has any.
		v.findViewById(R.id.rl26).performClick();
		List<View> dealers = rows(next(), R.id.listview);
		assertEquals(1, dealers.size());
		assertEquals("Krishna Agro", text(dealers.get(0), R.id.txt_dealername));
		dealers.get(0).findViewById(R.id.txt_dealerachiev).performClick();
		View farmer = rows(next(), R.id.listview).get(0);
		assertEquals("1", text(farmer, R.id.txt_inwardno));
		assertEquals("Hasmukh Gajera", text(farmer, R.id.textView10));
		farmer.findViewById(R.id.button1).performClick();
		settle();
		// The earlier remark appears as a text view in the dialog, so every TextView is scanned
		// for it.
		assertTrue(inDialog(TextView.class).stream().anyMatch(t -> t.getText().toString().equals(
				"Remark:- Farmer asked to call after harvest")));
		inDialog(EditText.class).get(0).setText("Called again, no answer");
		ok("Success..");
		// Ordering by id descending picks the remark just added over the seeded one for the same
		// inward number.
		assertEquals("Called again, no answer", ws.one("SELECT remark FROM pending_remarks WHERE inward_no = 1 AND category = 'tr_call'"
				+ " AND type = 'pending' ORDER BY id DESC LIMIT 1").get("remark"));

		farmer.findViewById(R.id.button1).performClick(); // an empty remark is not sent
		settle();
		ok("Please Enter Remark...");
		// After the refused empty remark the table still holds 2 rows, so nothing more was
		// written.
		assertEquals("2", ws.one("SELECT COUNT(*) AS n FROM pending_remarks").get("n"));
	}

	@Test
	public void aFarmerWithoutAnInwardNoTakesNoRemark() {
		page(R.id.rlPendingReport1).findViewById(R.id.rl22).performClick(); // survey pending
		rows(next(), R.id.listview).get(0).findViewById(R.id.txt_dealerachiev).performClick();
		View farmer = rows(next(), R.id.listview).get(0);
		assertEquals("-", text(farmer, R.id.txt_inwardno));
		// Clearing dialogs first lets the last assertion prove the tap opened none.
		ShadowAlertDialog.reset();
		farmer.findViewById(R.id.button1).performClick();
		assertEquals("Inwrd No. not found...!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}

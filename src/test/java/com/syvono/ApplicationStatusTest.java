/*
 * Robolectric tests of the employee's pages, run against the web-service replacement that AppTest
 * resets to seed data before each test. Each test opens a drawer row through the inherited open,
 * which logs in once and waits for the new page's list in the shared list field. Rows are then
 * read through row and inwards. The checks cover status counts, filter buttons, search, and the
 * remark and notification dialogs. They also cover PDFs downloaded under /PIMS and the work
 * receive and TPA close pages.
 */
package com.syvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvono.its.R;
import com.syvono.its.WorkReceiveInfo;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The employee's application status, work receive (TPA pending) and TPA close. */
public class ApplicationStatusTest extends AppTest {

	/** Taps the drawer row (after logging in as the employee) and waits for the new page's list. */
	private void open(int row) {
		// The first call logs in as the seed employee; later calls reuse that same home.
		open("employee", row);
	}

	private void tap(int id) {
		tap(home.findViewById(id));
	}

	/**
	 * The cast requires each state button's background to be a plain ColorDrawable.
	 */
	private int color(View row, int id) {
		return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void applicationStatusShowsEachStageCountsAndSearch() {
		open(R.id.rlapplication);
		// inwards joins the rows' inward nos in list order, so "312" means rows 3, 1 and 2.
		assertEquals("312", inwards());
		// Each filter button's label leads with its count: two applications await that stage here.
		assertEquals("(2)\nDocument\nCheck", text(home.getWindow().getDecorView(), R.id.buttondc));
		assertEquals("(1)\nWork\nPending", text(home.getWindow().getDecorView(), R.id.buttonworkpending));
		assertEquals("(0)\nFresh\nSubmission", text(home.getWindow().getDecorView(), R.id.buttonfs));
		View hasmukh = row("1");
		assertEquals("Farmer: Hasmukh Gajera", text(hasmukh, R.id.txtfarmername));
		// A row's stage buttons are coloured by its application's state in the seed data.
		assertEquals(home.getResources().getColor(R.color.red), color(hasmukh, R.id.buttonggrc));
		assertEquals(home.getResources().getColor(R.color.button), color(hasmukh, R.id.buttonworkorder));
		assertEquals(home.getResources().getColor(R.color.flat_green), color(hasmukh, R.id.buttonduplicate));
		((EditText) home.findViewById(R.id.edSearch)).setText("ramila");
		// Typing alone filters the list, with no tap; only inward 2 matches "ramila".
		assertEquals("2", inwards());
	}

	@Test
	public void aServerErrorOrNoNetworkLeavesTheHomeOpen() throws Exception {
		home = loginAs("employee");
		// Dropping the table makes the server's query fail, so the page gets an error reply and
		// toasts rather than closing.
		ws.update("DROP TABLE applications");
		home.findViewById(R.id.rlapplication).performClick();
		settle();
		assertEquals("Error..", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// With no active network the next load ends in the no-network toast.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		home.findViewById(R.id.rlInq).performClick();
		home.findViewById(R.id.rlapplication).performClick();
		settle();
		assertEquals("There is No Network..", ShadowToast.getTextOfLatestToast());
		// Filtering and searching after the failed loads must not close the home.
		home.findViewById(R.id.buttondc).performClick();
		((EditText) home.findViewById(R.id.edSearch)).setText("ramila");
		assertFalse(home.isFinishing());
	}

	@Test
	public void eachFilterListsTheApplicationsInItsStateAndTappedAgainAll() {
		open(R.id.rlapplication);
		int[] buttons = { R.id.buttondc, R.id.buttontc, R.id.buttonos, R.id.buttonduplicate, R.id.buttonggrc,
				R.id.buttonworkorder, R.id.buttonworkpending, R.id.buttondeleteinquiry };
		// Expected inward nos for each button, in order; document check lists 1 and 2, matching
		// its count of 2.
		String[] expected = { "12", "1", "1", "2", "2", "1", "2", "2" };
		for (int i = 0; i < buttons.length; i++) {
			tap(buttons[i]);
			assertEquals(expected[i], inwards());
		}
		// Tapping the active filter again clears it, restoring all three rows.
		tap(R.id.buttondeleteinquiry);
		assertEquals("312", inwards());
		// No seed application is a fresh submission, so the list empties and a toast says so.
		tap(R.id.buttonfs);
		assertEquals("", inwards());
		assertEquals("No Farmer Available...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowOpensItsNotificationHistoryAndRemarksOrSaysNoneFound() {
		open(R.id.rlapplication);
		// Inward 1's message view opens its notifications in a dialog; index 1 is the second note.
		tap(row("1").findViewById(R.id.textViewmessage));
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Notification", ((TextView) d.findViewById(R.id.textView1)).getText().toString());
		ListAdapter notes = ((ListView) d.findViewById(R.id.listView1)).getAdapter();
		assertEquals("Work order issued", ((TextView) notes.getView(1, null, null)).getText().toString());
		// A row's stage button opens that stage's remarks; inward 1 has two for document check.
		tap(row("1").findViewById(R.id.buttondc));
		d = ShadowDialog.getLatestDialog();
		assertEquals("Document Remark", ((TextView) d.findViewById(R.id.textView1)).getText().toString());
		assertEquals(2, ((ListView) d.findViewById(R.id.listView1)).getAdapter().getCount());
		// Inward 2 has no notifications and inward 3 no remarks for the tc stage, so each ends in
		// a toast.
		tap(row("2").findViewById(R.id.textViewmessage));
		assertEquals("Notification Not Found", ShadowToast.getTextOfLatestToast());
		tap(row("3").findViewById(R.id.buttontc));
		assertEquals("Remark Not Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void workOrderOfSeveralFilesDownloadsThemAndOpensTheFirst() throws Exception {
		open(R.id.rlapplication);
		// Inward 1's work order has two files: both are written under /PIMS and the first opens as
		// a PDF.
		tap(row("1").findViewById(R.id.button1));
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(pims("workorder1.pdf").getPath(), view.getData().getPath());
		// The second file's contents show that it was really downloaded.
		assertTrue(new String(Files.readAllBytes(pims("workorder2.pdf").toPath())).contains("Work order 2"));
	}

	@Test
	public void workReceiveListsTpaPendingAndOpensTpaInfoForTheFarmer() {
		open(R.id.rlworkreceive);
		assertEquals("12", inwards());
		// The TPA button passes the farmer's farmid and the inward no, here 5 and 2, to
		// WorkReceiveInfo.
		tap(row("2").findViewById(R.id.buttontpa));
		Intent tpa = started();
		assertEquals(WorkReceiveInfo.class.getName(), tpa.getComponent().getClassName());
		assertEquals("5", tpa.getStringExtra("farmid"));
		assertEquals("2", tpa.getStringExtra("inwardno"));
	}

	@Test
	public void workReceiveWithNoneLeftSaysSoAndTpaCloseListsThem() throws Exception {
		// Setting farmer 5's tpaid empties work receive, and TPA close then lists all three.
		ws.update("UPDATE farmers SET tpaid = '1' WHERE farmid = 5");
		open(R.id.rlworkreceive);
		assertEquals("", inwards());
		assertEquals("No Farmer Available...", ShadowToast.getTextOfLatestToast());
		open(R.id.rltpaclose);
		assertEquals("312", inwards());
	}

	@Test
	public void tpaCloseOpensADownloadedFileAsItIsOrOffersAViewer() throws Exception {
		open(R.id.rltpaclose);
		assertEquals("3", inwards());
		// A file already at the path is opened as it is, so its contents stay "kept".
		Files.write(pims("tpa1.pdf").toPath(), "kept".getBytes());
		tap(row("3").findViewById(R.id.button2));
		assertEquals(pims("tpa1.pdf").getPath(), started().getData().getPath());
		assertEquals("kept", new String(Files.readAllBytes(pims("tpa1.pdf").toPath())));
		// Once no activity resolves the view intent, the same tap has no PDF viewer to open.
		shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(row("3").findViewById(R.id.button2));
		// The app then answers with an alert rather than failing.
		assertEquals("No Application Found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}

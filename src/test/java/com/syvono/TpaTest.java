/*
 * Tests the employee's TPA/TR drawer pages, each page's TR Call dialog, the DC and FAC file
 * downloads, and notifications. open taps a drawer row and returns the list once it has loaded.
 * told runs an action and returns the toast it produced, submit fills the TR Call dialog through
 * told, and download checks the saved PDF against the served file. Most tests check both what the
 * rows show and the tpa table read through ws.
 */
package com.syvono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.syvono.its.MainActivity;
import com.syvono.its.R;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The employee's TPA/TR lists, their TR call and remarks, their files; notifications. */
public class TpaTest extends AppTest {

	/** Taps a drawer row of the employee's home and waits for that page's list to load. */
	static ListView open(MainActivity home, int row, int list) {
		// Settling first lets earlier work finish before the tap. The wait checks that the view
		// exists as well as its adapter, because the page's list is only found after the click.
		settle();
		home.findViewById(row).performClick();
		waitFor(() -> home.findViewById(list) != null && ((ListView) home.findViewById(list)).getAdapter() != null);
		settle();
		// The view is looked up again after settling instead of being kept from the wait.
		return (ListView) home.findViewById(list);
	}

	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** Runs a user's action and returns the toast it ends with. */
	static String told(Runnable action) {
		// Counting the toasts beforehand keeps an older toast from ending the wait. The action
		// must show at least one new toast, and the newest one's text is returned.
		int n = ShadowToast.shownToastCount();
		action.run();
		waitFor(() -> ShadowToast.shownToastCount() > n);
		settle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** A row's "TR Call" button: its dialog with the choice (TPA clear only) and the remark, submitted. */
	static String submit(View row, int choice, String remark) {
		return told(() -> {
			row.findViewById(R.id.btn_trcalldate).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			Spinner choices = d.findViewById(R.id.sp_trcalldate);
			// A dialog without the spinner has choices as null, and then choice is ignored. On TPA
			// clear, 0 marks the farmer done and 1 leaves the farmer pending (see the tests
			// below).
			if (choices != null) {
				choices.setSelection(choice);
				settle();
			}
			((EditText) d.findViewById(R.id.et_remark)).setText(remark);
			d.findViewById(R.id.btn_submit).performClick();
		});
	}

	/** Taps a row's file button; checks the PDF landed in /PIMS as served and returns the intent opening it. */
	static Intent download(View row, int button, String name) throws Exception {
		row.findViewById(button).performClick();
		// The wait ends when the file is opened; only then are the bytes compared.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		File got = new File(Environment.getExternalStorageDirectory(), "PIMS/" + name);
		// The stub path is relative to the working directory, so the tests must run from the
		// project root.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/upload/" + name).toPath()), Files.readAllBytes(got.toPath()));
		Intent open = started();
		assertEquals(got.getPath(), open.getData().getPath());
		assertEquals("application/pdf", open.getType());
		return open;
	}

	static String today() {
		// Uses the same yyyy-MM-dd form as the date columns the tests compare it with.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	@Test
	public void tpaTrStatusListsSearchesAndOpensDcFile() throws Exception {
		MainActivity home = loginAs("employee");
		ListView list = open(home, R.id.rltpatrstatus, R.id.listview);
		assertEquals(3, list.getAdapter().getCount());
		// The first row hides its second block.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.relativeLayout2).getVisibility());
		View r = row(list, 1);
		assertEquals("Inward No: 2|Farmer: Ramila Gajera|Contact Person: Hasmukh Gajera|Online Reg. NO. D-2001|"
				+ "TPA Done / TR Pending|Payment Pending|Dc No: DC-102|(Vil./Ta./Dist.) : Ribda/Gondal/Rajkot",
				String.join("|", text(r, R.id.txtinwardno), text(r, R.id.txtfarmername), text(r, R.id.txtcontactname),
						text(r, R.id.txtonlineregno), text(r, R.id.txttpatrstatus), text(r, R.id.txtpaymentstatus),
						text(r, R.id.txtdcno), text(r, R.id.villagetxt)));
		assertEquals(View.GONE, r.findViewById(R.id.btn_trcalldate).getVisibility());
		((EditText) home.findViewById(R.id.edSearch)).setText("GG-1002");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Farmer: Vallabh Dobariya", text(row(list, 0), R.id.txtfarmername));
		download(row(list, 0), R.id.btn_dcfile, "dc1.pdf");
		assertTrue(home.findViewById(R.id.rltpatrstatus).isSelected());
	}

	@Test
	public void tpaClearDoneMovesTheFarmerToTrDone() {
		MainActivity home = loginAs("employee");
		ListView list = open(home, R.id.rltpaclear, R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Success...", submit(row(list, 0), 0, "Cleared on call"));
		Map<String, String> t = ws.one("SELECT tpa_clear, trcall_remark, trcall_date FROM tpa WHERE inward_no = 1");
		// Joining values() relies on the map keeping the column order of the SELECT.
		assertEquals("done|Cleared on call|" + today(), String.join("|", t.values()));
		ListView done = open(home, R.id.rltrdone, R.id.listview);
		// TR done grows from its seeded one row to two, and TPA clear falls from two to one.
		assertEquals(2, done.getAdapter().getCount());
		assertEquals("Inward No: 1", text(row(done, 0), R.id.txtinwardno));
		assertEquals(1, open(home, R.id.rltpaclear, R.id.listview).getAdapter().getCount());
	}

	@Test
	public void tpaClearTellsPendingAlreadyDoneAndFail() {
		MainActivity home = loginAs("employee");
		ListView list = open(home, R.id.rltpaclear, R.id.listview);
		// Both row views are built before any submit, so they still point at the two farmers after
		// the list reloads.
		View hasmukh = row(list, 0), ramila = row(list, 1);
		assertEquals("Success...", submit(hasmukh, 1, "Farmer asked to call next week"));
		assertEquals("pending", ws.one("SELECT tpa_clear FROM tpa WHERE inward_no = 1").get("tpa_clear"));
		// With an empty remark the server answers fail, and the seeded remark stays.
		assertEquals("fail...", submit(ramila, 0, ""));
		assertEquals("pending|Farmer out of town", String.join("|",
				ws.one("SELECT tpa_clear, trcall_remark FROM tpa WHERE inward_no = 2").values()));
		assertEquals("Success...", submit(ramila, 0, "Cleared"));
		// Once a farmer is done, another call is refused and the record keeps "done|Cleared".
		assertEquals("already done...", submit(ramila, 1, "Again"));
		assertEquals("done|Cleared", String.join("|",
				ws.one("SELECT tpa_clear, trcall_remark FROM tpa WHERE inward_no = 2").values()));
		ListView pending = open(home, R.id.rltrpending, R.id.listview);
		assertEquals(1, pending.getAdapter().getCount());
		assertEquals("Inward No: 1", text(row(pending, 0), R.id.txtinwardno));
	}

	@Test
	public void trPendingRemarkIsRecorded() {
		MainActivity home = loginAs("employee");
		ListView list = open(home, R.id.rltrpending, R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		View r = row(list, 0);
		assertEquals("Inward No: 2", text(r, R.id.txtinwardno));
		assertEquals("Success...", submit(r, 0, "Farmer will call back"));
		assertEquals("Farmer will call back|" + today(), String.join("|",
				ws.one("SELECT tr_pending_remark, tr_pending_date FROM tpa WHERE inward_no = 2").values()));
	}

	@Test
	public void trDoneListsAndOpensFacFile() throws Exception {
		MainActivity home = loginAs("employee");
		ListView list = open(home, R.id.rltrdone, R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		View r = row(list, 0);
		assertEquals("Farmer: Vallabh Dobariya|TPA Done / TR Done|Payment Received", String.join("|",
				text(r, R.id.txtfarmername), text(r, R.id.txttpatrstatus), text(r, R.id.txtpaymentstatus)));
		assertEquals(View.GONE, r.findViewById(R.id.btn_trcalldate).getVisibility());
		download(r, R.id.btn_facefile, "fac1.pdf");
	}

	@Test
	public void installationRemarkIsRecordedOnItsOwnRow() {
		MainActivity home = loginAs("employee");
		ListView list = open(home, R.id.rlinstallation, R.id.listview);
		assertTrue(home.findViewById(R.id.rlinstallation).isSelected());
		assertFalse(home.findViewById(R.id.rltpaclear).isSelected());
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals(View.GONE, first.findViewById(R.id.txtdcno).getVisibility());
		((EditText) home.findViewById(R.id.edSearch)).setText("ramila");
		// The list hands the row view it showed back for the filtered row.
		View r = list.getAdapter().getView(0, first, list);
		// Row 0 had its DC number hidden; the reused view must show it again for the filtered row.
		assertEquals(View.VISIBLE, r.findViewById(R.id.txtdcno).getVisibility());
		assertEquals("Dc No: DC-102", text(r, R.id.txtdcno));
		assertEquals("Success...", submit(r, 0, "Laterals laid"));
		assertEquals("Laterals laid", ws.one("SELECT installation_remark FROM tpa WHERE inward_no = 2").get("installation_remark"));
	}

	@Test
	public void emptyRemarkIsAskedForAndNothingPosted() {
		MainActivity home = loginAs("employee");
		ListView list = open(home, R.id.rltrpending, R.id.listview);
		assertEquals("Please Enter Remark...!", submit(row(list, 0), 0, ""));
		list = open(home, R.id.rlinstallation, R.id.listview);
		assertEquals("Please Enter Remark...!", submit(row(list, 0), 0, ""));
		// Neither remark column was written by the two refused submits.
		assertEquals("0", ws.one("SELECT COUNT(*) AS n FROM tpa WHERE tr_pending_remark IS NOT NULL"
				+ " OR installation_remark IS NOT NULL").get("n"));
	}

	@Test
	public void notificationsShowNewestFirst() {
		MainActivity home = loginAs("employee");
		ListView list = open(home, R.id.rlNotification, R.id.lv_tasks);
		assertEquals(3, list.getAdapter().getCount());
		View r = row(list, 0);
		// 86400000 ms is 24 hours. The list shows dates as dd-MM-yyyy, unlike the yyyy-MM-dd that
		// today() returns.
		String yesterday = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() - 86400000L));
		assertEquals("1|" + yesterday + "|Complete the pending surveys this week",
				String.join("|", text(r, R.id.textView5), text(r, R.id.textView2), text(r, R.id.textView4)));
		assertEquals("Meeting at the dealer office on Monday", text(row(list, 2), R.id.textView4));
		assertTrue(home.findViewById(R.id.rlNotification).isSelected());
	}

	@Test
	public void userWithoutRowsIsTold() {
		typeLogin("employee", "emp3", "emp345");
		MainActivity home = next();
		// The open runs inside told, so the toast shown while that page loads is the one captured.
		assertEquals("No Farmer Available...", told(() -> open(home, R.id.rltpatrstatus, R.id.listview)));
		// The adapter is set but empty.
		assertEquals(0, ((ListView) home.findViewById(R.id.listview)).getAdapter().getCount());
		assertEquals("No notification found...!", told(() -> open(home, R.id.rlNotification, R.id.lv_tasks)));
	}
}

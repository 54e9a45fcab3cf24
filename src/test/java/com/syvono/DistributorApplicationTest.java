/*
 * Robolectric tests of the distributor's pages, logged in as the seed dealer, through the same
 * open, row and inwards helpers as the employee tests. They cover filter counts and search, and
 * the row dialogs. A file tap downloads only that row's PDF. The tests also cover work receive,
 * TPA close, TPA/TR status with reused row views, TPA clear, and a dealer with no applications.
 * Toasts are caught through told so an older toast is never mistaken for the new one.
 */
package com.syvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvono.its.R;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The distributor's application status, work receive, TPA close, TPA/TR status and TPA clear. */
public class DistributorApplicationTest extends AppTest {

	/** Taps the drawer row (after logging in as dealer1) and waits for the new page's list. */
	private void open(int row) {
		// The first call logs in as the seed distributor and keeps that home for later calls.
		open("distributor", row);
	}

	/** Runs a user's action and returns the toast it ends with. */
	private static String told(Runnable action) {
		// Counts toasts first; with three already shown, the wait needs a fourth.
		int n = ShadowToast.shownToastCount();
		action.run();
		// It also waits for every "Please Wait" dialog to close, so the action's calls are done.
		waitFor(() -> ShadowToast.shownToastCount() > n && !busy());
		return ShadowToast.getTextOfLatestToast();
	}

	private String button(int id) {
		// Reads a filter button's label, which leads with its count.
		return text(home.getWindow().getDecorView(), id);
	}

	/** The PDF the app opened last (after a download, if any). */
	private static String opened() {
		// Takes the next started activity, so it fails if the tap opened nothing.
		Intent view = started();
		assertEquals("application/pdf", view.getType());
		return view.getData().getPath();
	}

	@Test
	public void applicationStatusShowsCountsEachFilterAndSearch() {
		open(R.id.rlapplicationdistributor);
		// Rows come in the order 3, 1, 2.
		assertEquals("312", inwards());
		assertEquals("(2)\nDocument\nCheck", button(R.id.buttondc));
		assertEquals("(1)\nDelete\nInquiry", button(R.id.buttondeleteinquiry));
		int[] buttons = { R.id.buttondc, R.id.buttontc, R.id.buttonos, R.id.buttonduplicate, R.id.buttonggrc,
				R.id.buttonworkorder, R.id.buttonworkpending, R.id.buttondeleteinquiry };
		// Expected inward nos for each button in order; every filter but fresh submission matches
		// some rows.
		String[] expected = { "12", "1", "1", "2", "2", "1", "2", "2" };
		for (int i = 0; i < buttons.length; i++) {
			tap(home.findViewById(buttons[i]));
			assertEquals(expected[i], inwards());
		}
		tap(home.findViewById(R.id.buttondeleteinquiry));
		assertEquals("312", inwards());
		// Fresh submission matches no row; told returns the toast of this tap alone.
		assertEquals("No Farmer Available...", told(() -> home.findViewById(R.id.buttonfs).performClick()));
		assertEquals("", inwards());
		// A second tap clears that filter, so the search below runs over all rows.
		tap(home.findViewById(R.id.buttonfs));
		((EditText) home.findViewById(R.id.edSearch)).setText("ramila");
		// Only inward 2 matches "ramila".
		assertEquals("2", inwards());
	}

	@Test
	public void applicationRowShowsItsNotificationsRemarksAndOnlyItsFiles() {
		open(R.id.rlapplicationdistributor);
		tap(row("1").findViewById(R.id.textViewmessage));
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Notification", ((TextView) d.findViewById(R.id.textView1)).getText().toString());
		ListAdapter notes = ((ListView) d.findViewById(R.id.listView1)).getAdapter();
		assertEquals("Work order issued", ((TextView) notes.getView(1, null, null)).getText().toString());
		tap(row("1").findViewById(R.id.buttondc));
		d = ShadowDialog.getLatestDialog();
		assertEquals("Document Remark", ((TextView) d.findViewById(R.id.textView1)).getText().toString());
		assertEquals(2, ((ListView) d.findViewById(R.id.listView1)).getAdapter().getCount());
		// Inward 2 has no notifications and inward 3 no tc remarks.
		assertEquals("Notification Not Found", told(() -> row("2").findViewById(R.id.textViewmessage).performClick()));
		assertEquals("Remark Not Found", told(() -> row("3").findViewById(R.id.buttontc).performClick()));
		// Inward 3's work order file opens as workorder1.pdf.
		tap(row("3").findViewById(R.id.button1));
		assertEquals(pims("workorder1.pdf").getPath(), opened());
		// workorder2 is never written, since only this row's files are fetched.
		assertFalse(pims("workorder2.pdf").exists());
	}

	@Test
	public void workReceiveListsTheReceivedOrdersAndSearches() {
		open(R.id.rlworkreceivedistributor);
		assertEquals("12", inwards());
		View hasmukh = row("1");
		// Each row shows the farmer and the online registration no.
		assertEquals("Farmer: Hasmukh Gajera|Online Reg. NO. GG-1001", text(hasmukh, R.id.txtfarmername) + "|"
				+ text(hasmukh, R.id.txtonlineregno));
		// Inward 1's button is shown but disabled; inward 2's is hidden entirely.
		assertFalse(hasmukh.findViewById(R.id.button1).isEnabled());
		assertEquals(View.GONE, row("2").findViewById(R.id.button1).getVisibility());
		((EditText) home.findViewById(R.id.edSearch)).setText("ramila");
		assertEquals("2", inwards());
	}

	@Test
	public void tpaCloseTapDownloadsThatRowsFilesOnly() {
		// Farmer 5's tpaid moves that application onto TPA close, which then lists all three.
		ws.update("UPDATE farmers SET tpaid = '1' WHERE farmid = 5");
		open(R.id.rltpaclose);
		assertEquals("312", inwards());
		tap(row("3").findViewById(R.id.button1));
		// The work order and TPA buttons each download and open only this row's own file.
		assertEquals(pims("workorder1.pdf").getPath(), opened());
		assertFalse(pims("workorder2.pdf").exists());
		tap(row("3").findViewById(R.id.button2));
		assertEquals(pims("tpa1.pdf").getPath(), opened());
	}

	@Test
	public void tpaTrStatusListsSearchesAndOpensDcFile() {
		open(R.id.rltpatrstatus);
		// Rows come in the order 1, 2, 3.
		assertEquals("123", inwards());
		View first = row(0);
		// The first row hides its dc no and TR call date.
		assertEquals(View.GONE, first.findViewById(R.id.txtdcno).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.btn_trcalldate).getVisibility());
		// A row view shown for one farmer is handed back for the next.
		View r = list.getAdapter().getView(1, first, list);
		// Reusing the first row's view for inward 2 must show again what that row hid: its dc no
		// and payment status.
		assertEquals("Dc No: DC-102|Payment Pending|" + View.VISIBLE, String.join("|", text(r, R.id.txtdcno),
				text(r, R.id.txtpaymentstatus), "" + r.findViewById(R.id.txtpaymentstatus).getVisibility()));
		((EditText) home.findViewById(R.id.edSearch)).setText("GG-1002");
		// Search also matches the online reg. no; GG-1002 leaves only inward 3.
		assertEquals("3", inwards());
		tap(row(0).findViewById(R.id.btn_dcfile));
		// The dc file of inward 3 is dc1.pdf.
		assertEquals(pims("dc1.pdf").getPath(), opened());
	}

	@Test
	public void tpaClearListsItsRowsAndOpensTheirFiles() {
		open(R.id.rltpaclear);
		assertEquals("12", inwards());
		// TPA clear rows hide the TR call date button.
		assertEquals(View.GONE, row("1").findViewById(R.id.btn_trcalldate).getVisibility());
		((EditText) home.findViewById(R.id.edSearch)).setText("ramila");
		assertEquals("2", inwards());
		tap(row(0).findViewById(R.id.btn_dcfile));
		// After the search, row 0 is inward 2, whose dc file is dc2.pdf.
		assertEquals(pims("dc2.pdf").getPath(), opened());
	}

	@Test
	public void dealerWithoutApplicationsIsTold() {
		// Login is typed because seedUser only knows dealer1; dealer2 has no applications in the
		// seed data.
		typeLogin("distributor", "dealer2", "dealer234");
		// Sets home so the open calls below use dealer2's home rather than logging in again.
		home = next();
		// Even an empty page gets an adapter, which the wait in open needs; the toast comes from
		// the load.
		assertEquals("No Farmer Available...", told(() -> open(R.id.rlapplicationdistributor)));
		// With no applications the counts read zero.
		assertEquals("(0)\nDocument\nCheck", button(R.id.buttondc));
		assertEquals("No Farmer Available...", told(() -> open(R.id.rltpatrstatus)));
		assertEquals("No Farmer Available...", told(() -> open(R.id.rltpaclear)));
		// The last page opened, TPA clear, lists no rows.
		assertEquals("", inwards());
	}
}

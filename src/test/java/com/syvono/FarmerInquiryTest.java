/*
 * Robolectric tests for the employee's Farmer Inquiry page and its add-inquiry dialog. The static
 * helpers open the page and wait for its list, read Farmer items, pick spinner items and dates,
 * and fill the dialog. The tests check listing and search, then a successful add (stored row, list
 * refresh, SMS), a mobile number already in use, and the four validation toasts. Each outcome is
 * checked in the farmers table and the SMS log that ws exposes.
 */
package com.syvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvono.fragment.FragmentEmployee;
import com.syvono.its.MainActivity;
import com.syvono.its.R;
import com.syvono.model.Farmer;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The employee's farmer inquiries (fragment/FragmentEmployee) and the add-inquiry dialog. */
public class FarmerInquiryTest extends AppTest {

	/** The employee's Farmer Inquiry page, from the drawer, with its list loaded. */
	static ListView inquiries(MainActivity home) {
		// Waits first for FragmentEmployee to be in the content frame and then for its list's
		// adapter, because the list is found only after the fragment is placed and is filled later
		// still.
		settle();
		home.findViewById(R.id.rlInq).performClick();
		waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentEmployee);
		ListView list = (ListView) home.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static String name(ListView list, int i) {
		return ((Farmer) list.getAdapter().getItem(i)).getContactName();
	}

	/** Picks an item of a spinner as a user does and lets what it starts finish. */
	static void pick(View spinner, int position) {
		Spinner s = (Spinner) spinner;
		// Waits until the spinner has an item at the position, since lists such as taluka and
		// village fill only after the choice above them. Settling afterwards lets the load that
		// the selection starts finish.
		waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > position);
		s.setSelection(position, false); // as a tap does: the spinner tells its listener once, on layout
		settle();
	}

	/** The add-inquiry dialog opened with "Add", its lists loaded. */
	static Dialog addDialog(ListView list) {
		list.getRootView().findViewById(R.id.btn_addemployee).performClick();
		// The Add tap may leave other dialogs shown, so the add dialog is the one containing the
		// procced button; get() throws if none is shown.
		Dialog d = ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.procced) != null).findFirst().get();
		settle();
		return d;
	}

	/** Fills the dialog with a new farmer of Gondal/Ribda (district 1), source 2, date 2030-3-7. */
	static void fill(Dialog d, String mobile) {
		((EditText) d.findViewById(R.id.contectname)).setText("Ramesh Kakadiya");
		// District, taluka and village are picked in this order, and pick waits for each spinner's
		// items, so each list is filled from the previous choice before it is used.
		pick(d.findViewById(R.id.spindistrict), 1);
		pick(d.findViewById(R.id.spintaluka), 1);
		pick(d.findViewById(R.id.spinvillage), 1);
		pick(d.findViewById(R.id.sourcespin), 2);
		((EditText) d.findViewById(R.id.mob)).setText(mobile);
		((EditText) d.findViewById(R.id.totalhac)).setText("5");
		((EditText) d.findViewById(R.id.hac1)).setText("2");
		pickDate(d.findViewById(R.id.datePicker2));
	}

	/** Taps a date field and sets 7 March 2030 in the picker it opens. */
	static void pickDate(View field) {
		date(field, LocalDate.of(2030, 3, 7));
	}

	/** The row shown for a farmer (by id) in a farmer list. */
	static View row(ListView list, String farmid) {
		// Scans rows until the farmer id matches. There is no end condition, so an id that is not
		// listed ends with getItem failing past the last row.
		for (int i = 0;; i++)
			if (((Farmer) list.getAdapter().getItem(i)).getFarmerId().equals(farmid))
				return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void inquiryListShowsDistributorsFarmersAndSearches() {
		ListView list = inquiries(loginAs("employee"));
		// Distributor-wide list of 6. The row at position 3 shows village, taluka and district
		// joined by "/".
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Vallabh Dobariya", name(list, 0));
		TextView place = list.getAdapter().getView(3, null, list).findViewById(R.id.villagetxt);
		assertEquals("(Village/Ta./Dist.) : Virpur/Jetpur/Rajkot", place.getText().toString());
		((EditText) list.getRootView().findViewById(R.id.edSearch)).setText("JETPUR");
		assertEquals(2, list.getAdapter().getCount());
		((EditText) list.getRootView().findViewById(R.id.edSearch)).setText("5550200001");
		assertEquals("Bhavesh Savaliya", name(list, 0));
	}

	@Test
	public void addedInquiryIsStoredListedAndThanked() {
		ListView list = inquiries(loginAs("employee"));
		Dialog d = addDialog(list);
		// Opening the dialog must not change the list, which still holds 6 before saving.
		assertEquals(6, list.getAdapter().getCount());
		fill(d, "5550300009");
		// The date field shows day-month-year without zero padding, while the stored expecteddate
		// below is ISO with padding.
		assertEquals("7-3-2030", ((TextView) d.findViewById(R.id.datePicker2)).getText().toString());
		d.findViewById(R.id.procced).performClick();
		waitFor(() -> "Farmer Detail Added...".equals(ShadowToast.getTextOfLatestToast()));
		// After saving, the list reloads to 7 with the new farmer first.
		waitFor(() -> list.getAdapter().getCount() == 7);
		assertEquals("Ramesh Kakadiya", name(list, 0));
		Map<String, String> f = ws.one("SELECT * FROM farmers WHERE mobile = '5550300009'");
		assertEquals("1", f.get("empid"));
		assertEquals("1", f.get("villageid"));
		assertEquals("2", f.get("sourceid"));
		assertEquals("2030-03-07", f.get("expecteddate"));
		// The hectares typed into hac1 go into the first of three "~"-separated slots, and the
		// other two stay empty; company likewise holds one entry per slot.
		assertEquals("2~~", f.get("driphac"));
		assertEquals("Acme Drip~Acme Drip~Acme Drip", f.get("company"));
		waitFor(() -> !ws.sms().isEmpty());
		assertEquals("5550300009", ws.sms().get(0).get("PhoneNumber"));
	}

	@Test
	public void usedMobileAsksForAnotherNumberAndSendsNoSms() throws Exception {
		ListView list = inquiries(loginAs("employee"));
		Dialog d = addDialog(list);
		fill(d, "5550200003");
		d.findViewById(R.id.procced).performClick();
		settle();
		// A number already on record gets an alert while the dialog stays open. The farmers table
		// keeps its 8 rows and no SMS is sent.
		assertEquals("Please Change Your Mobile Number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(d.isShowing());
		assertEquals("8", ws.one("SELECT COUNT(*) AS n FROM farmers").get("n"));
		assertTrue(ws.sms().isEmpty());
	}

	@Test
	public void missingFieldsAreToldAndNothingPosted() {
		Dialog d = addDialog(inquiries(loginAs("employee")));
		// Each Proceed tap is checked against the single toast it should produce, after fixing
		// only the field that toast named. "55503" is too short for a mobile number, and the last
		// tap lacks only the expected date. Since every tap is refused, no farmer with the final
		// number exists and no SMS goes out.
		String[] told = new String[4];
		d.findViewById(R.id.procced).performClick();
		told[0] = ShadowToast.getTextOfLatestToast();
		((EditText) d.findViewById(R.id.contectname)).setText("Ramesh Kakadiya");
		d.findViewById(R.id.procced).performClick();
		told[1] = ShadowToast.getTextOfLatestToast();
		pick(d.findViewById(R.id.spindistrict), 1);
		pick(d.findViewById(R.id.spintaluka), 1);
		pick(d.findViewById(R.id.spinvillage), 2);
		((EditText) d.findViewById(R.id.mob)).setText("55503");
		d.findViewById(R.id.procced).performClick();
		told[2] = ShadowToast.getTextOfLatestToast();
		((EditText) d.findViewById(R.id.mob)).setText("5550300009");
		((EditText) d.findViewById(R.id.totalhac)).setText("5");
		d.findViewById(R.id.procced).performClick();
		told[3] = ShadowToast.getTextOfLatestToast();
		assertEquals("Please Enter Contact Person Name|Please Select District|Please Enter Currect Mobile Number|Select Expected Date",
				String.join("|", told[0], told[1], told[2], told[3]));
		assertNull(ws.one("SELECT farmid FROM farmers WHERE mobile = '5550300009'"));
		assertTrue(ws.sms().isEmpty());
	}

	@Test
	public void distributorWithoutFarmersAsksToCreateOne() throws Exception {
		// With all of distributor 1's farmers deleted, the inquiry list is empty and a toast asks
		// for a farmer to be created.
		ws.update("DELETE FROM farmers WHERE distributorid = 1");
		ListView list = inquiries(loginAs("employee"));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("Please Create Farmer...", ShadowToast.getTextOfLatestToast());
	}
}

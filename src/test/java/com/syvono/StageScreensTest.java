/*
 * Tests a farmer's stage screens as the employee sees them: the Steps screen, the survey, design,
 * paper, H/O and TPA forms, work order downloads and the farmer detail page. Screens are reached
 * from the Farmer Inquiry list through open and steps, which find a farmer's row by id and tap a
 * button or the row. submit then fills a status and remark, presses submit and returns whichever
 * message the app ends on. Each form test checks both that message and the rows written, read
 * through ws. Tests calling uiThreadFirst change when background tasks start, so it runs before
 * the screen is opened.
 */
package com.syvono;

import static com.syvono.FarmerInquiryTest.inquiries;
import static com.syvono.FarmerInquiryTest.pick;
import static com.syvono.FarmerInquiryTest.pickDate;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvono.its.*;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** A farmer's stage screens (Steps, Survey/Design/Paper/H-O, work order, TPA) and farmer details. */
public class StageScreensTest extends AppTest {

	/** Opens a screen from a farmer's row of the Farmer Inquiry list: a row button, or the row itself. */
	static <T extends Activity> T open(ListView list, String farmid, int button) {
		View row = FarmerInquiryTest.row(list, farmid);
		(button == 0 ? row : row.findViewById(button)).performClick();
		return next();
	}

	/** The row's view button: the list gives it the row's position as id. */
	static <T extends Activity> T steps(ListView list, String farmid) {
		View row = FarmerInquiryTest.row(list, farmid);
		// Ids 0, 1, 2 and on are tried until the row finds a view with that id, which is then
		// taken as the view button.
		for (int i = 0;; i++)
			if (row.findViewById(i) != null)
				return open(list, farmid, i);
	}

	/** Picks a status, types a remark and submits; returns the alert's message or else the toast. */
	static String submit(Activity a, int spinner, int status, String remark) {
		pick(a.findViewById(spinner), status);
		((EditText) a.findViewById(R.id.remarktxt)).setText(remark);
		// Both are reset so that only this submit's outcome is seen.
		ShadowToast.reset();
		ShadowAlertDialog.reset();
		a.findViewById(R.id.btn_submit).performClick();
		// A progress dialog is also an alert dialog, so it is skipped; since && binds tighter than
		// ||, any toast ends the wait whatever dialogs are showing.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null || ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		// A toast wins over an alert when both exist.
		return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Background work starts once the tap's handler has returned, as on a phone, where the UI thread runs first. */
	static void uiThreadFirst() {
		// Each task's runnable is first posted to the main looper and only then handed to the
		// thread pool, so anything the tap handler does after starting the task happens before the
		// task runs.
		ShadowPausedAsyncTask.overrideExecutor(r -> new Handler(Looper.getMainLooper()).post(() -> AsyncTask.THREAD_POOL_EXECUTOR.execute(r)));
	}

	static Map<String, String> farmer(AppTest t, String farmid) throws Exception {
		// one gives the first matching row as a column map, or null when none matches, as the
		// refusal test relies on.
		return t.ws.one("SELECT * FROM farmers WHERE farmid = ?", farmid);
	}

	static Map<String, String> record(AppTest t, String stage) throws Exception {
		// Ordering by id descending puts the newest record of the stage first.
		return t.ws.one("SELECT * FROM stage_records WHERE stage = ? ORDER BY id DESC", stage);
	}

	@Test
	public void stepsOpenEachStageForTheFarmer() {
		Steps steps = steps(inquiries(loginAs("employee")), "3");
		// Farmer 3's survey is already done, so its survey button is disabled while the work order
		// button stays enabled.
		assertFalse(steps.findViewById(R.id.btnsurvey).isEnabled());
		assertTrue(steps.findViewById(R.id.btnwo).isEnabled());
		steps.findViewById(R.id.btndesign).performClick();
		DesignInfo design = next();
		assertEquals("3", design.getIntent().getStringExtra("farmerId"));
		steps.findViewById(R.id.btnwo).performClick();
		assertTrue(next() instanceof WorkOrderInfo);
	}

	@Test
	public void surveyDoneMovesFarmerOnInHomeCounts() throws Exception {
		MainActivity home = loginAs("employee");
		SurveyInfo survey = open(inquiries(home), "1", R.id.buttonsurvey);
		pick(survey.findViewById(R.id.spinsurvey), 1);
		// Status 1 reveals the FSQ code field, which is then filled before submitting.
		assertEquals(View.VISIBLE, survey.findViewById(R.id.fsqcode).getVisibility());
		((EditText) survey.findViewById(R.id.fsqcode)).setText("FSQ-7");
		assertEquals("Survey Information Added", submit(survey, R.id.spinsurvey, 1, "Measured the field"));
		assertEquals("1", farmer(this, "1").get("surveyid"));
		assertEquals("FSQ-7 Measured the field", record(this, "survey").get("fsqcode") + " " + record(this, "survey").get("remark"));
		home.findViewById(R.id.rlInquiry).performClick();
		// The survey total is reloaded by a web call when the inquiry row is tapped, so it is
		// waited on.
		waitFor(() -> ((TextView) home.findViewById(R.id.serveytotal)).getText().toString().equals("5"));
	}

	@Test
	public void designKeepsTypedRemarkAndNextDate() throws Exception {
		uiThreadFirst();
		DesignInfo design = open(inquiries(loginAs("employee")), "3", R.id.buttondesign);
		pick(design.findViewById(R.id.spindesign), 1);
		assertEquals(View.GONE, design.findViewById(R.id.nexttxt).getVisibility());
		pick(design.findViewById(R.id.spindesign), 2);
		// Status 1 hides the next-date field and status 2 shows it, so only status 2 asks for a
		// follow-up date.
		assertEquals(View.VISIBLE, design.findViewById(R.id.nexttxt).getVisibility());
		// The picked date is the one stored as 2030-03-07 below.
		pickDate(design.findViewById(R.id.nexttxt));
		((EditText) design.findViewById(R.id.txt_hactor)).setText("4");
		assertEquals("Design Information Added", submit(design, R.id.spindesign, 2, "Send the layout"));
		Map<String, String> r = record(this, "design");
		assertArrayEquals(new String[] { "Send the layout", "4", "2030-03-07" },
				new String[] { r.get("remark"), r.get("hactor"), r.get("nextdate") });
		// Status 2 leaves designid at 0 and copies the next date onto the farmer.
		assertEquals("0 2030-03-07", farmer(this, "3").get("designid") + " " + farmer(this, "3").get("nextdate"));
	}

	@Test
	public void aDateHiddenByCompletingTheDesignIsNotSent() throws Exception {
		DesignInfo design = open(inquiries(loginAs("employee")), "3", R.id.buttondesign);
		pick(design.findViewById(R.id.spindesign), 2);
		pickDate(design.findViewById(R.id.nexttxt));
		((EditText) design.findViewById(R.id.txt_hactor)).setText("4");
		// Switching to status 1 hides the date field, and the date picked before must then be
		// dropped, so record and farmer both keep an empty next date.
		assertEquals("Design Information Added", submit(design, R.id.spindesign, 1, "Layout approved"));
		assertEquals("", record(this, "design").get("nextdate") + farmer(this, "3").get("nextdate"));
	}

	@Test
	public void paperThenHoCompleteInTurn() throws Exception {
		uiThreadFirst();
		ListView list = inquiries(loginAs("employee"));
		PaperInfo paper = open(list, "4", R.id.buttonpaper);
		assertEquals("Paper Information Added", submit(paper, R.id.spinpaper, 1, "All papers in"));
		assertEquals("All papers in", record(this, "paper").get("remark"));
		// The H/O screen is opened from the same list only after the paper submit succeeded, since
		// H/O follows paper.
		HoInfo ho = open(list, "4", R.id.buttonho);
		assertEquals("H/O Information Added", submit(ho, R.id.spinho, 1, "Filed at office"));
		assertEquals("Filed at office", record(this, "ho").get("remark"));
		assertEquals("1 1", farmer(this, "4").get("paperid") + " " + farmer(this, "4").get("headid"));
	}

	@Test
	public void stageChecksRefuseEmptyOutOfTurnAndDone() throws Exception {
		ListView list = inquiries(loginAs("employee"));
		SurveyInfo survey = open(list, "3", R.id.buttonsurvey);
		// Submitting with no status chosen fails before the remark is checked.
		survey.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please Select Survey Type", ShadowToast.getTextOfLatestToast());
		// Each refusal comes from a different check: empty remark, stage already done, survey
		// missing before design, H/O missing before TPA.
		assertEquals("Please Enter Remark", submit(survey, R.id.spinsurvey, 2, ""));
		assertEquals("Survey Alerady Done", submit(survey, R.id.spinsurvey, 2, "Again"));
		assertEquals("Please Complete Survey First", submit(open(list, "1", R.id.buttondesign), R.id.spindesign, 1, "Early"));
		assertEquals("Please Complete H/O First", submit(steps4Tpa(list), R.id.spintpa, 1, "Early"));
		// No record carries these remarks, so none of the refused submits wrote anything.
		assertNull(ws.one("SELECT id FROM stage_records WHERE remark IN ('Again', 'Early')"));
	}

	private static WorkReceiveInfo steps4Tpa(ListView list) {
		steps(list, "4").findViewById(R.id.btntpa).performClick();
		return next();
	}

	@Test
	public void tpaFromStepsRecordsTextsThisFarmerAndCountsInItsEmployeesWorkReport() throws Exception {
		uiThreadFirst();
		// typeLogin logs in as a second employee whose list holds farmer 5.
		typeLogin("employee", "emp2", "emp234");
		MainActivity home = next();
		Steps steps = steps(inquiries(home), "5");
		steps.findViewById(R.id.btntpa).performClick();
		WorkReceiveInfo tpa = next();
		assertEquals("TPA Information Added", submit(tpa, R.id.spintpa, 1, "Inspected"));
		assertEquals("1", farmer(this, "5").get("tpaid"));
		assertEquals("Inspected", record(this, "tpa").get("remark"));
		// The text message is sent apart from the form's reply, so it is waited on separately; it
		// goes to farmer 5's mobile number.
		waitFor(() -> !ws.sms().isEmpty());
		assertEquals("5550200005", ws.sms().get(0).get("PhoneNumber"));
		// The same employee's work report over the last 40 days then counts this TPA with its area
		// of 10.
		View report = page(home, R.id.rlWorkReport).getView();
		date(report, R.id.btn_start_date, LocalDate.now().minusDays(40));
		date(report, R.id.btn_end_date, LocalDate.now());
		report.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> text(report, R.id.txt_tpa_hactor).equals("10"));
		assertEquals("1", text(report, R.id.txt_tpa));
	}

	@Test
	public void workOrderFileDownloadsIntoItsFolder() throws Exception {
		// work order files out, the step still open: Steps closes a step done ("1"), as the seed's farmer 5 has it
		ws.update("UPDATE farmers SET woid = '0' WHERE farmid = 5");
		Steps steps = steps(inquiries(loginAs("employee")), "5");
		steps.findViewById(R.id.btnwo).performClick();
		WorkOrderInfo wo = next();
		pick(wo.findViewById(R.id.spinnames), 2);
		wo.findViewById(R.id.btn_submit).performClick();
		// Position 2 names a file set the server cannot fetch, so the page shows a failure toast;
		// position 1 then lists two files.
		waitFor(() -> "Name Fetch Fail".equals(ShadowToast.getTextOfLatestToast()));
		pick(wo.findViewById(R.id.spinnames), 1);
		wo.findViewById(R.id.btn_submit).performClick();
		ViewGroup files = (ViewGroup) wo.findViewById(R.id.ll_subject);
		waitFor(() -> files.getChildCount() == 2);
		View file = ((ViewGroup) files.getChildAt(0)).getChildAt(0);
		assertEquals("workorder1.pdf", ((TextView) file).getText().toString());
		file.performClick();
		// With external storage not mounted, the tap shows an SD card alert instead of
		// downloading.
		assertEquals("Please Insert SD Card", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		file.performClick();
		// The download goes into a folder named per farmer under the path pims resolves.
		File pdf = pims("Hasmukh Gajera~1/workorder1.pdf");
		byte[] whole = Files.readAllBytes(new File("stubs/server/upload/workorder1.pdf").toPath());
		// Waiting for the full length and no busy state makes sure the download is finished before
		// comparing bytes with the server's copy.
		waitFor(() -> pdf.length() == whole.length && !busy());
		assertArrayEquals(whole, Files.readAllBytes(pdf.toPath()));
	}

	@Test
	public void farmerDetailListsNamesAddsOneAndCalls() throws Exception {
		ListView list = inquiries(loginAs("employee"));
		FarmerDetailActivity detail = open(list, "5", 0);
		assertEquals("M1 : 5550200005", ((TextView) detail.findViewById(R.id.mobiletxt)).getText().toString());
		ListView names = (ListView) detail.findViewById(R.id.mainListView);
		// Farmer 5 starts with two listed names.
		waitFor(() -> names.getAdapter() != null && names.getAdapter().getCount() == 2);
		detail.findViewById(R.id.addmore).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		((EditText) add.findViewById(R.id.fname)).setText("Kiran Gajera");
		((EditText) add.findViewById(R.id.fhac)).setText("3");
		add.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> "Farmer Name Added".equals(ShadowToast.getTextOfLatestToast()));
		// Submitting the dialog adds the name and reloads the list from two to three.
		waitFor(() -> names.getAdapter().getCount() == 3);
		assertEquals("3", ws.one("SELECT fhac FROM farmer_names WHERE farmid = 5 AND fname = 'Kiran Gajera'").get("fhac"));
		detail.findViewById(R.id.mobiletxt).performClick();
		Intent call = started();
		// Tapping the mobile text starts a direct ACTION_CALL to the number, not a dial screen.
		assertEquals(Intent.ACTION_CALL + " tel:5550200005", call.getAction() + " " + call.getDataString());
	}

	@Test
	public void farmerBeforeHoHasNoNamesToAdd() {
		FarmerDetailActivity detail = open(inquiries(loginAs("employee")), "1", 0);
		// Farmer 1 has no names yet, so the detail shows a toast asking for one, while adding is
		// refused until H/O is complete.
		waitFor(() -> "Insert Farmer Name...".equals(ShadowToast.getTextOfLatestToast()));
		detail.findViewById(R.id.addmore).performClick();
		assertEquals("Please Complete HO Info.", ShadowToast.getTextOfLatestToast());
		// settle lets outstanding calls finish before the test ends.
		settle();
	}
}

/*
 * Robolectric tests for the distributor's drawer pages that exchange data with the server: Smart
 * Task, Notification, Work Report and Daily Work List. The local helpers open a page, wait for its
 * list adapter, read a row's texts joined by "|", and fill the task-effort dialog. Results are
 * checked on screen, through the toast text, and in the tables behind ws. Expected dates are built
 * from LocalDate.now(), so the assertions hold on whatever day the tests run.
 */
package com.syvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.syvono.distributor.Activity_Dealer_TaskList;
import com.syvono.distributor.DistributorActivity;
import com.syvono.its.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The distributor's tasks, notifications, work report and daily work list, from the drawer (winners: TaskWinnersTest). */
public class DistributorWorkTest extends AppTest {

	/** The drawer row tapped on the distributor's home; returns the page once it has loaded. */
	private static View page(DistributorActivity home, int row) {
		// Settling before the tap lets loading from login finish first. Settling after it lets the
		// new page be placed. The content frame view is returned, and callers search inside it for
		// the page's widgets.
		settle();
		home.findViewById(row).performClick();
		settle();
		return home.findViewById(R.id.content_frame);
	}

	/** The row's texts of the given ids, joined by "|". */
	private static String row(ListView list, int position, int... ids) {
		// Each call builds a fresh row view for the position (null convertView). Ids txt_task and
		// txt_status with texts "A" and "B" give "A|B"; the first text gets no separator.
		View v = list.getAdapter().getView(position, null, list);
		StringBuilder s = new StringBuilder();
		for (int id : ids)
			s.append(s.length() == 0 ? "" : "|").append(text(v, id));
		return s.toString();
	}

	private static ListView list(View page, int id) {
		ListView list = (ListView) page.findViewById(id);
		// The adapter is set only once the page's data has arrived, so the wait keeps callers from
		// reading an empty list.
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** Taps the task's Send, types the effort and the conclusion into the dialog and taps OK. */
	private static void send(ListView tasks, String effort, String conclusion) {
		// Field indexes 1 and 3 of the dialog's layout are the two EditTexts for effort and
		// conclusion. Idling the main looper after OK runs the work posted by the click, including
		// validation toasts.
		tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.button1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
		((EditText) fields.getChildAt(1)).setText(effort);
		((EditText) fields.getChildAt(3)).setText(conclusion);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void effortOnATaskIsRecordedAndListedWithItsEntries() {
		ListView tasks = list(page(loginAs("distributor"), R.id.rltask), R.id.lv_tasks);
		assertEquals(1, tasks.getAdapter().getCount());
		// The seeded task row: name, status and two numeric columns, read in the order of the ids
		// passed.
		assertEquals("Demo plots set up|Approve|6|40", row(tasks, 0, R.id.txt_task, R.id.txt_status, R.id.textView9, R.id.textView16));
		send(tasks, "3 plots", "Virpur and Ajab");
		waitFor(() -> "Task detail added".equals(ShadowToast.getTextOfLatestToast()));
		// The newest task_details row for task 4 must hold what was typed. The join relies on
		// ws.one returning columns in SELECT order.
		assertEquals("3 plots|Virpur and Ajab", String.join("|", ws.one("SELECT effort, conclusion FROM task_details"
				+ " WHERE task_id = 4 ORDER BY id DESC LIMIT 1").values()));
		// Tapping the row body (rlmain) opens the task's entries. The seeded entry plus the new
		// one make 2. The new entry shows serial 2, today's date in txt_task, then the conclusion
		// and the effort.
		tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.rlmain).performClick();
		Activity_Dealer_TaskList entries = next();
		ListView lines = list(entries.getWindow().getDecorView(), R.id.lv_tasks);
		assertEquals(2, lines.getAdapter().getCount());
		assertEquals("2|" + LocalDate.now() + "|Virpur and Ajab|3 plots", row(lines, 1, R.id.txt_srno, R.id.txt_task,
				R.id.textView8, R.id.textView9));
	}

	@Test
	public void anEmptyEffortIsAskedForAndNothingIsRecorded() {
		ListView tasks = list(page(loginAs("distributor"), R.id.rltask), R.id.lv_tasks);
		// An effort of a single space is refused like an empty one, and an empty conclusion is
		// refused next. Afterwards task 4 still has only its one seeded detail row.
		send(tasks, " ", "Virpur and Ajab");
		assertEquals("Please Enter Effort...", ShadowToast.getTextOfLatestToast());
		send(tasks, "3 plots", "");
		assertEquals("Please Enter Conclusion...", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals("1", ws.one("SELECT COUNT(*) AS n FROM task_details WHERE task_id = 4").get("n"));
	}

	@Test
	public void notificationsAreListedNewestFirst() {
		ListView list = list(page(loginAs("distributor"), R.id.rlnotification), R.id.lv_tasks);
		assertEquals(2, list.getAdapter().getCount());
		// The first row is the newest notification, dated yesterday in dd-MM-yyyy form.
		assertEquals("1|" + LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"))
				+ "|Stock of laterals arrived", row(list, 0, R.id.textView5, R.id.textView2, R.id.textView4));
	}

	@Test
	public void aDistributorWithNoTasksOrNotificationsIsTold() {
		// A different dealer account is used, whose task and notification requests return nothing,
		// so each page reports that with a toast.
		typeLogin("distributor", "dealer2", "dealer234");
		DistributorActivity home = next();
		page(home, R.id.rltask);
		waitFor(() -> "No task available...".equals(ShadowToast.getTextOfLatestToast()));
		page(home, R.id.rlnotification);
		waitFor(() -> "No notification found...!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void workReportCountsTheChosenEmployeesStagesInTheRange() {
		View page = page(loginAs("distributor"), R.id.rlWorkReport);
		Spinner emp = (Spinner) page.findViewById(R.id.sp_emp);
		// Employee position 1 over the last 40 days up to today. The test waits for the ho hectare
		// text to reach 10 as the sign that the report has arrived, then checks the six other
		// figures in one string.
		select(emp, 1);
		assertEquals("Mahesh Dave", emp.getSelectedItem());
		date(page, R.id.btn_start_date, LocalDate.now().minusDays(40));
		date(page, R.id.btn_end_date, LocalDate.now());
		page.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> text(page, R.id.txt_ho_hactor).equals("10"));
		assertEquals("1 1 0 1 0 0", String.join(" ", text(page, R.id.txt_survey), text(page, R.id.txt_design),
				text(page, R.id.txt_paper), text(page, R.id.txt_ho), text(page, R.id.txt_tpa), text(page, R.id.txt_tpa_hactor)));
	}

	@Test
	public void turningThePhoneWhileTheEmployeesLoadKeepsTheDailyWorkList() {
		loginAs("distributor");
		settle();
		// The page comes from turnWhileLoading, and its employee spinner should still be filled
		// after the phone turns.
		Spinner emp = (Spinner) turnWhileLoading(R.id.rlDailyWorkList).findViewById(R.id.sp_emp);
		assertEquals("Mahesh Dave", emp.getAdapter().getItem(1));
	}

	@Test
	public void dailyWorkListShowsTheChosenEmployeesMonthOrNone() {
		View page = page(loginAs("distributor"), R.id.rlDailyWorkList);
		Spinner emp = (Spinner) page.findViewById(R.id.sp_emp);
		select(emp, 1);
		page.findViewById(R.id.btn_submit).performClick();
		ListView list = list(page, R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("1|" + LocalDate.now() + "|Field survey|Survey at Virpur", row(list, 0, R.id.txt_srno,
				R.id.txt_work_date, R.id.txt_work_detail, R.id.txt_remark));
		// a month without work
		LocalDate before = LocalDate.now().minusMonths(1);
		// The month spinner is picked at the month's number, and the year spinner at 3 minus the
		// year gap. When the previous month is in the same year the position is 3; in January,
		// when last month falls in the prior year, it is 2. No work exists in that month, so a
		// toast reports it and the list adapter is cleared to null.
		select((Spinner) page.findViewById(R.id.sp_month), before.getMonthValue());
		select((Spinner) page.findViewById(R.id.sp_year), 3 - (LocalDate.now().getYear() - before.getYear()));
		page.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> "No data found...".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(list.getAdapter());
	}
}

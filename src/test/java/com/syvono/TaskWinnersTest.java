/*
 * Tests the employee's smart tasks, the entries page behind a task, and the winners page for
 * employee, incharge and distributor logins. The tests open real activities, tap views, and
 * compare what the lists render with the rows the web service keeps, which they read through ws.
 * The static helpers turn a list or a popup into one string so that each check is a single
 * assertEquals. rows joins view texts with "|" and rows with newlines, so an expected string must
 * follow the order of the ids passed to it.
 */
package com.syvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvono.its.Activity_EmployeeTaskList;
import com.syvono.its.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The employee's smart tasks (its/EmployeeTask, Activity_EmployeeTaskList) and the winners (its/Winners). */
public class TaskWinnersTest extends AppTest {

	/** The texts of the views with these ids in each row of a list, "|" between the views, one row a line. */
	static String rows(ListView list, int... ids) {
		// Each row is built with getView(i, null, list), so no recycled view can supply stale
		// text. For example, two rows read with three ids give "a|b|c\nd|e|f", and an empty
		// adapter gives "". The list must already have an adapter, which is why every caller waits
		// for one first.
		List<String> rows = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, list);
			List<String> texts = new ArrayList<>();
			for (int id : ids)
				texts.add(text(row, id));
			rows.add(String.join("|", texts));
		}
		return String.join("\n", rows);
	}

	/**
	 * Walks the tree depth first in child order. It does not look inside an EditText, and it adds
	 * to and returns the list it was given, so callers pass a new ArrayList.
	 */
	static List<EditText> edits(View v, List<EditText> found) {
		if (v instanceof EditText)
			found.add((EditText) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				edits(((ViewGroup) v).getChildAt(i), found);
		return found;
	}

	/** Taps "Send" on a task row and types the effort and conclusion; returns the dialog. */
	static AlertDialog send(ListView tasks, int row, String effort, String conclusion) {
		// The click on a fresh row view opens the dialog, and the latest alert dialog is then
		// taken to be that one.
		tasks.getAdapter().getView(row, null, tasks).findViewById(R.id.button1).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		List<EditText> fields = edits(d.getWindow().getDecorView(), new ArrayList<>());
		// The first field found must be the effort and the second the conclusion, which depends on
		// their order in the dialog's layout.
		fields.get(0).setText(effort);
		fields.get(1).setText(conclusion);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !d.isShowing());
		return d;
	}

	static ListView tasks() {
		// Opens the task page as the employee. The adapter is set only once the tasks have loaded,
		// hence the wait.
		ListView tasks = (ListView) page("employee", R.id.rlTask).findViewById(R.id.lv_tasks);
		waitFor(() -> tasks.getAdapter() != null);
		return tasks;
	}

	@Test
	public void tasksShowPointsTakeAnEffortAndListTheirEntries() {
		ListView tasks = tasks();
		assertEquals("Survey forms filled|Complete|10|20|20|26|26|100%|100%\n"
				+ "Farmer meetings in Gondal|Approve|20|35.48|35|31|11|35%|98.65%", rows(tasks, R.id.txt_task, R.id.txt_status,
						R.id.textView9, R.id.textView10, R.id.textView16, R.id.textView18, R.id.textView8, R.id.textView22, R.id.textView24));
		// The first task has status Complete, and its Send button is hidden.
		assertEquals(View.GONE, tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.button1).getVisibility());
		send(tasks, 1, "5 meetings", "Three surveys fixed");
		waitFor(() -> "Task detail added".equals(ShadowToast.getTextOfLatestToast()));
		// Three entries means the two seeded for task 1 plus the one just sent; the test below
		// sees 2 when nothing is sent.
		assertEquals("3", ws.one("SELECT COUNT(*) AS n FROM task_details WHERE task_id = 1").get("n"));
		tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.rlmain).performClick();
		Activity_EmployeeTaskList entries = next();
		ListView list = (ListView) entries.findViewById(R.id.lv_tasks);
		waitFor(() -> list.getAdapter() != null);
		// Entries come oldest first, and their dates are counted back from today, so the seed data
		// has to be dated relative to the day of the run.
		assertEquals("1|" + LocalDate.now().minusDays(8) + "|Pending|4 meetings|Two farmers asked for a survey\n"
				+ "2|" + LocalDate.now().minusDays(3) + "|Pending|3|Survey dates fixed\n"
				+ "3|" + LocalDate.now() + "|Pending|5 meetings|Three surveys fixed",
				rows(list, R.id.txt_srno, R.id.txt_task, R.id.txt_date, R.id.textView9, R.id.textView8));
	}

	@Test
	public void anEmptyEffortIsAskedForAndNothingSent() {
		ListView tasks = tasks();
		// An effort of a single space is refused like an empty one.
		send(tasks, 1, " ", "Three surveys fixed");
		assertEquals("Please Enter Effort...", ShadowToast.getTextOfLatestToast());
		send(tasks, 1, "5 meetings", "");
		assertEquals("Please Enter Conclusion...", ShadowToast.getTextOfLatestToast());
		assertEquals("2", ws.one("SELECT COUNT(*) AS n FROM task_details WHERE task_id = 1").get("n"));
	}

	/** Picks a spinner item of the winners page, or its dates, and taps Submit; returns the list once loaded. */
	static ListView submit(Activity home, int level, int category, int type, LocalDate from) {
		// The three spinners are set in the order level, category, type, and the date is changed
		// only when from is not null.
		Spinner[] s = { (Spinner) home.findViewById(R.id.spinner1), (Spinner) home.findViewById(R.id.spinner2),
				(Spinner) home.findViewById(R.id.spinner3) };
		int[] items = { level, category, type };
		for (int i = 0; i < 3; i++)
			select(s[i], items[i]);
		if (from != null) {
			date(home.findViewById(R.id.textView1), from);
		}
		ListView list = (ListView) home.findViewById(R.id.listview);
		// Clearing the adapter keeps an earlier result from passing for this submit's result; a
		// null adapter afterwards means nothing was loaded.
		list.setAdapter(null);
		home.findViewById(R.id.button3).performClick();
		settle();
		return list;
	}

	/** Taps a winners row and returns the popup's rows: name|achieve/target|place. */
	static String popup(ListView list, int row, String title) {
		list.getAdapter().getView(row, null, list).performClick();
		// ProgressDialog extends AlertDialog, so a loading spinner would also count as the latest
		// alert dialog; it is excluded so that the popup itself is read.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, org.robolectric.Shadows.shadowOf(d).getTitle().toString());
		ListView members = (ListView) d.findViewById(R.id.listViewdealer);
		waitFor(() -> members.getAdapter() != null);
		// The members list keeps its adapter after the dismiss, and closing the popup lets the
		// next call wait for a new one.
		d.dismiss();
		return rows(members, R.id.textView1, R.id.textView2, R.id.textView3);
	}

	@Test
	public void employeesWinnersRankDealersThisMonthAndShowTheirEmployees() {
		Activity home = page("employee", R.id.rlWinners);
		ListView list = (ListView) home.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("1|Krishna Agro|10 / 40|Ribda / Gondal / Rajkot\n2|Sardar Irrigation|0 / 25|Ajab / Keshod / Junagadh",
				rows(list, R.id.textView1, R.id.textView3, R.id.textView2, R.id.textView4));
		// The total sums the rows above: 10 + 0 achieved out of 40 + 25 target gives 10/65.
		assertEquals("10/65", ((TextView) home.findViewById(R.id.txt_tot_hactor)).getText().toString());
		assertEquals("Mahesh Dave|10/15|Rajkot / Jetpur / Virpur\nSuresh Vaghela|0/20|Rajkot / Gondal / Sultanpur",
				popup(list, 0, "Employee"));
		select((Spinner) home.findViewById(R.id.spinner2), 1); // TPA picked but not submitted: the H/O list's popup stays H/O
		assertEquals("Mahesh Dave|10/15|Rajkot / Jetpur / Virpur\nSuresh Vaghela|0/20|Rajkot / Gondal / Sultanpur",
				popup(list, 0, "Employee"));
		// Level item 3 switches the list from dealers to employees.
		submit(home, 3, 0, 0, null);
		assertEquals("1|Mahesh Dave|10 / 15\n2|Suresh Vaghela|0 / 20\n3|Nilesh Joshi|0 / 20",
				rows(list, R.id.textView1, R.id.textView3, R.id.textView2));
	}

	@Test
	public void turningThePhoneWhileTheWinnersLoadKeepsThem() {
		loginAs("employee");
		settle();
		// Only the names are compared on the list taken after the turn.
		ListView list = (ListView) turnWhileLoading(R.id.rlWinners).findViewById(R.id.listview);
		assertEquals("1|Krishna Agro\n2|Sardar Irrigation", rows(list, R.id.textView1, R.id.textView3));
	}

	@Test
	public void inchargesWinnersRankGroupsAndShowTheirDealers() {
		Activity home = page("incharge", R.id.rlWinners);
		// The date is set 60 days back. The totals add up as 12 + 0 out of 28 + 12, giving 12/40.
		ListView list = submit(home, 2, 1, 4, LocalDate.now().minusDays(60));
		assertEquals("1|Rajkot Cluster|12 / 28\n2|Junagadh Cluster|0 / 12", rows(list, R.id.textView1, R.id.textView3, R.id.textView2));
		assertEquals("12/40", ((TextView) home.findViewById(R.id.txt_tot_hactor)).getText().toString());
		assertEquals("Krishna Agro|12/28|Rajkot / Gondal / Ribda", popup(list, 0, "Dealer"));
		submit(home, 4, 0, 0, null);
		assertEquals("1|Gold Club|22 / 40\n2|Silver Club|0 / 25", rows(list, R.id.textView1, R.id.textView3, R.id.textView2));
		assertEquals("Sardar Irrigation|0/25|Junagadh / Keshod / Ajab", popup(list, 1, "Dealer"));
		submit(home, 1, 0, 0, null);
		// The one incharge row holds both clubs: 22 + 0 out of 40 + 25 gives 22 / 65.
		assertEquals("1|Ramesh Patel|22 / 65", rows(list, R.id.textView1, R.id.textView3, R.id.textView2));
		assertEquals("Krishna Agro|22/40|Rajkot / Gondal / Ribda\nSardar Irrigation|0/25|Junagadh / Keshod / Ajab",
				popup(list, 0, "Dealer"));
	}

	@Test
	public void aTypeWithoutTargetsOrWorkFindsNoWinners() {
		Activity home = page("distributor", R.id.rlWinners);
		// Type item 3 gives the toast, leaves the adapter that submit cleared as null, and leaves
		// the total empty.
		ListView list = submit(home, 0, 0, 3, null);
		assertEquals("No data found...", ShadowToast.getTextOfLatestToast());
		assertNull(list.getAdapter());
		assertEquals("", ((TextView) home.findViewById(R.id.txt_tot_hactor)).getText().toString());
	}
}

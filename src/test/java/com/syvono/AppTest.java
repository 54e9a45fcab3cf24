package com.syvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.syvono.its.Login;
import com.syvono.its.R;
import com.syvono.stub.WebService;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Base of the app's tests: the web-service replacement started with fresh data, and the phone's part. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

	protected WebService ws;
	/** The home logged in to by open, and the list of the page it opened last. */
	protected SherlockFragmentActivity home;
	protected ListView list;
	/** The activity next() built last, to turn the phone with. */
	protected static ActivityController<?> built;

	@Before
	public void startWebService() throws Exception {
		ws = WebService.start();
		ws.reset();
		grantPermissions();
	}

	/** Grants the manifest's permissions, as an install does for an app that targets SDK 22. */
	public static void grantPermissions() throws PackageManager.NameNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		if (asked != null)
			shadowOf(app).grantPermissions(asked);
	}

	/** Runs the main looper until the condition holds; fails after 15 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the next activity the app starts and builds it with that intent, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next() {
		Application app = RuntimeEnvironment.getApplication();
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			built = Robolectric.buildActivity(c, intent).setup();
			return (T) built.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The seed user of a type ("employee", "distributor", "incharge"): { user id, password }. */
	public static String[] seedUser(String type) {
		switch (type) {
		case "distributor":
			return new String[] { "dealer1", "dealer123" };
		case "incharge":
			return new String[] { "incharge1", "inc123" };
		default:
			return new String[] { "emp1", "emp123" };
		}
	}

	/** Opens Login, picks the type, types the user id and password and taps login; returns Login. */
	public static Login typeLogin(String type, String user, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		int radio = type.equals("distributor") ? R.id.distri : type.equals("incharge") ? R.id.incharge : R.id.employee;
		((RadioButton) login.findViewById(radio)).performClick();
		((EditText) login.findViewById(R.id.txtUname)).setText(user);
		((EditText) login.findViewById(R.id.txtPswd)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		return login;
	}

	/** Logs in through Login as the seed user of the type and returns the home activity it opens. */
	public static <T extends Activity> T loginAs(String type) {
		String[] u = seedUser(type);
		typeLogin(type, u[0], u[1]);
		return next();
	}

	/**
	 * Taps a view of the activity next() built and turns the phone while the background work the tap starts waits, so
	 * the activity is made anew; then lets that work finish. Returns the turned activity.
	 */
	protected static SherlockFragmentActivity turnWhileLoading(int view) {
		List<Runnable> held = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		built.get().findViewById(view).performClick();
		built.recreate();
		ShadowPausedAsyncTask.overrideExecutor(null);
		held.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		return (SherlockFragmentActivity) built.get();
	}

	/** Lets the screen's web calls finish: waits while a "Please Wait" dialog shows. */
	public static void settle() {
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Whether any "Please Wait" dialog shows. */
	public static boolean busy() {
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
	}

	/** Taps a view and waits for the web calls and downloads it starts. */
	public static void tap(View v) {
		v.performClick();
		waitFor(() -> !busy());
	}

	/** The next activity the app has started (taken off the list), or null. */
	public static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for an alert dialog other than "Please Wait" and returns it. */
	public static AlertDialog alert() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** A file of the app's /PIMS folder on the SD card. */
	public static File pims(String name) {
		return new File(Environment.getExternalStorageDirectory() + "/PIMS/" + name);
	}

	/** The list screen's list once its reply is in. */
	public static ListView list(Activity a) {
		ListView list = a.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** The first button in a view's tree. */
	public static View button(View v) {
		if (v instanceof Button)
			return v;
		View b = null;
		for (int i = 0; b == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			b = button(((ViewGroup) v).getChildAt(i));
		return b;
	}

	/** Selects a spinner item once the spinner has it and lets what it starts finish. */
	public static void select(Spinner s, int position) {
		waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > position);
		s.setSelection(position);
		settle();
	}

	/** Taps a date field and sets the day in the picker it opens. */
	public static void date(View field, LocalDate day) {
		field.performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !d.isShowing());
	}

	/** Taps a date button of the page and sets the day in its picker. */
	public static void date(View page, int button, LocalDate day) {
		date(page.findViewById(button), day);
	}

	/** Taps the home's drawer row (logged in as the seed user of the type first) and waits for the new page's list. */
	protected void open(String type, int row) {
		if (home == null)
			home = loginAs(type);
		ListView before = list;
		home.findViewById(row).performClick();
		waitFor(() -> (list = (ListView) home.findViewById(R.id.listview)) != before && list != null && list.getAdapter() != null
				&& !busy());
		assertTrue(home.findViewById(row).isSelected());
	}

	/** A row of the opened list, as its adapter makes it. */
	protected View row(int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** The row of the opened list whose inward no is given. */
	protected View row(String inward) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text(row(i), R.id.txtinwardno).equals("Inward No: " + inward))
				return row(i);
		throw new AssertionError("no row " + inward);
	}

	/** The inward nos of the opened list's rows, run together. */
	protected String inwards() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			b.append(text(row(i), R.id.txtinwardno).substring(11));
		return b.toString();
	}

	/** The home of the type after login with the drawer row tapped and its first call done. */
	public static <T extends Activity> T page(String type, int row) {
		T home = loginAs(type);
		settle();
		home.findViewById(row).performClick();
		settle();
		return home;
	}

	/** Taps a drawer row of a home and returns the page it shows, its web call done. */
	public static Fragment page(SherlockFragmentActivity home, int row) {
		home.findViewById(row).performClick();
		settle();
		return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** Taps a count cell of a home page once its counts are in; returns the list screen it opens. */
	public static Activity openList(Activity home, int cell) {
		settle();
		home.findViewById(cell).performClick();
		return next();
	}

	/**
	 * Taps each drawer row { row id, page class, title } in turn: its page shows under its title and its row is selected,
	 * the row before (first the given one) no longer.
	 */
	public static void drawerRows(SherlockFragmentActivity home, int before, Object[][] rows) {
		for (Object[] r : rows) {
			Fragment f = page(home, (Integer) r[0]);
			assertSame(r[2].toString(), r[1], f.getClass());
			assertEquals(r[2], home.getSupportActionBar().getTitle());
			assertTrue(r[2].toString(), home.findViewById((Integer) r[0]).isSelected());
			assertFalse(r[2].toString(), before != (Integer) r[0] && home.findViewById(before).isSelected());
			before = (Integer) r[0];
		}
	}

	/** Taps each link row { row id, address }: the page stays as it was and the browser opens the address; then logout opens Login. */
	public static void drawerLinks(SherlockFragmentActivity home, Object[][] links, int logout) {
		for (Object[] l : links) {
			Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
			assertSame(shown, page(home, (Integer) l[0]));
			Intent i = started();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals(l[1], i.getDataString());
		}
		home.findViewById(logout).performClick();
		assertEquals(Login.class.getName(), started().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}
}

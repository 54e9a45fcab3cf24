package com.syvono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.syvono.its.Login;
import com.syvono.its.R;
import com.syvono.stub.WebService;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Base of the app's tests: the web-service replacement started with fresh data, and the phone's part. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

	protected WebService ws;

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
			return Robolectric.buildActivity(c, intent).setup().get();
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
}

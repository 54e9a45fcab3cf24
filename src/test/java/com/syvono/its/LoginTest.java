/*
 * Tests login: the splash screen leading to Login, each user type reaching its own home activity
 * and first page, the error paths, and GCM registration and messages. loginAs and typeLogin drive
 * the Login screen, next and started read the activity that was opened, and ws reads and changes
 * the service's tables. The error tests check that no activity is started, so a failed login stays
 * on Login.
 */
package com.syvono.its;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;
import com.syvono.AppTest;
import com.syvono.distributor.DistributorActivity;
import com.syvono.distributorfragment.DistributorHomeFragment;
import com.syvono.fragment.HomeFragment;
import com.syvono.incharge.InchargeActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	@Test
	public void splashOpensLogin() {
		// Builds the launcher intent from the package manager, as the launcher would, and the
		// splash then opens Login.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.syvono.its");
		Robolectric.buildActivity(Splash.class, launch).setup();
		assertTrue(next() instanceof Login);
	}

	@Test
	public void employeeReachesHomeWithDistributorsCounts() {
		MainActivity home = loginAs("employee");
		Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(page instanceof HomeFragment);
		assertEquals("Suresh Vaghela", text(home, R.id.title));
		// The title is set at once, but the counts arrive later, so the test waits for the total
		// before reading the others.
		waitFor(() -> text(home, R.id.total).equals("6"));
		assertEquals("4", text(home, R.id.serveytotal));
		assertEquals("1", text(home, R.id.serveypendinglate));
	}

	@Test
	public void distributorReachesHomeWithItsCounts() {
		DistributorActivity home = loginAs("distributor");
		Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(page instanceof DistributorHomeFragment);
		assertEquals("Krishna Agro", text(home, R.id.title));
		waitFor(() -> text(home, R.id.total).equals("6"));
		assertEquals("1", text(home, R.id.tpapending));
	}

	@Test
	public void inchargeReachesCategoryWithDrawerOpen() {
		InchargeActivity home = loginAs("incharge");
		Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(page instanceof Category);
		assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(home.findViewById(R.id.left_drawer)));
		assertEquals("Ramesh Patel", text(home, R.id.title));
		// The incharge's id is kept in the "incharge" preferences.
		assertEquals("1", home.getSharedPreferences("incharge", Context.MODE_PRIVATE).getString("empInchargeId", ""));
	}

	@Test
	public void wrongPasswordShowsAuthenticationError() {
		Login login = typeLogin("employee", "emp1", "wrong");
		AlertDialog alert = alert();
		assertEquals("Employee Authentication Error", shadowOf(alert).getTitle().toString());
		// A refused login also clears the password field.
		assertEquals("", ((EditText) login.findViewById(R.id.txtPswd)).getText().toString());
		assertNull(started());
	}

	@Test
	public void aServerErrorKeepsLoginOpen() throws Exception {
		// Dropping the table makes the server's query fail, so the login gets an error instead of
		// an answer.
		ws.update("DROP TABLE employees");
		Login login = typeLogin("employee", "emp1", "emp123");
		settle();
		assertEquals("Error in Login", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(started());
	}

	@Test
	public void emptyUserOrPasswordShowsToast() {
		typeLogin("employee", "", "emp123");
		assertEquals("Please Enter User ID!", ShadowToast.getTextOfLatestToast());
		typeLogin("employee", "emp1", "");
		assertEquals("Please Enter Password!", ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}

	/** Runs the next started service (GCMIntentService) with its intent, as Android would. */
	private void runGcmService(Intent intent) {
		// create() then startCommand with flags 0 and start id 1 runs onStartCommand as a start by
		// the system would.
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void gcmRegistrationIsStoredForTheDistributor() throws Exception {
		loginAs("distributor");
		// Logging in as the distributor starts a registration service, and its intent carries the
		// registration_id that must reach gcm_ids.
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		runGcmService(registration);
		String regId = registration.getStringExtra("registration_id");
		// The row is read only after the registrar reports registration on the server, so the
		// insert has finished.
		waitFor(() -> GCMRegistrar.isRegisteredOnServer(RuntimeEnvironment.getApplication()));
		Map<String, String> row = ws.one("SELECT gcm_regid FROM gcm_ids WHERE usertype = 'dealer' AND userid = '1'");
		assertEquals(regId, row.get("gcm_regid"));
	}

	@Test
	public void gcmMessagePostsNotification() {
		// A RECEIVE intent with a "data" extra; that text must become the content text of the
		// notification.
		runGcmService(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.setClass(RuntimeEnvironment.getApplication(), GCMIntentService.class).putExtra("data", "New task for you"));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("New task for you", shadowOf(n).getContentText().toString());
	}
}

package com.syvono;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the phone's part and no more. The web-service replacement runs and its.server
 * points at it, the manifest's permissions are granted as at install, the LAUNCHER activity (Splash)
 * starts, its timer opens Login; the visible texts are printed and the screen is written to
 * target/start-login.png. With -Dlogin=employee|distributor|incharge it then logs in as that seed user
 * and does the same for the home (target/start-home.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertNotNull("no LAUNCHER activity", launch);
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		show(splash, "splash");
		Activity login = next();
		show(login, "login");
		String type = System.getProperty("login");
		if (type != null && !type.isEmpty())
			show(loginAs(type), "home");
	}

	private static void show(Activity a, String name) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		do {
			waitFor(() -> true);
			Thread.sleep(50);
		} while (ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()
				&& System.currentTimeMillis() < end);
		System.out.println("== " + a.getClass().getSimpleName() + " (web service at " + System.getProperty("its.server") + ")");
		texts(a.getWindow().getDecorView());
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File png = new File("target/start-" + name + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png.getAbsolutePath());
	}

	private static void texts(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
			if (!s.isEmpty())
				System.out.println("  [" + v.getClass().getSimpleName() + "] " + s);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i));
	}
}

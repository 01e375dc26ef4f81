/*
 * Launches the activity the manifest marks as launcher, as a phone's home screen would, lets the
 * main looper settle, then draws its decor view into a bitmap and saves it as PNG;
 * Telefon.einschalten must run first so storage, clock and media match a phone.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a phone does (Telefon): the launcher activity named by the manifest, on a
 * 480x800 screen; writes the screen to target/screen-main.png.
 * Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Telefon.EchterSchlaf.class)
public class Start {

	@Test
	public void start() throws Exception {
		Telefon.einschalten();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) throws when the manifest declares no launcher activity.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		// Making the intent explicit lets the built activity see the same intent a launcher tap
		// would deliver to it.
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Class<? extends Activity> klasse = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(klasse, launcher).setup().get();
		ShadowLooper.idleMainLooper();
		View screen = activity.getWindow().getDecorView();
		// The hdpi qualifier scales by 1.5, so 320 by 533 dp gives about 480 by 800 pixels; a
		// zero-sized view would make createBitmap throw.
		Bitmap bild = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bild));
		File png = new File("target/screen-main.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bild.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen of " + klasse.getSimpleName() + " written to " + png.getAbsolutePath());
	}
}

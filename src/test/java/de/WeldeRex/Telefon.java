/*
 * Makes the Robolectric host behave like a phone: einschalten runs before any activity is built,
 * EchterSchlaf is registered through each test's @Config, and ausschalten runs after each test.
 */
package de.WeldeRex;

import android.os.Environment;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * What a phone gives the app and the Robolectric host does not by itself: mounted external
 * storage, a clock that shows the time of day (Robolectric's starts in 1970), a
 * SystemClock.sleep that waits, and playable sound files.
 */
public final class Telefon {

	private Telefon() {
	}

	/**
	 * SystemClock.sleep waits for real, as on a phone; Robolectric's only moves its clock, so the
	 * app's once-a-second threads would spin.
	 */
	@Implements(value = SystemClock.class, isInAndroidSdk = false)
	public static class EchterSchlaf extends ShadowPausedSystemClock {
		@Implementation
		protected static void sleep(long millis) {
			try {
				// There is no super call, so Robolectric's clock does not move; the calling thread
				// blocks in real time instead.
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so a caller's loop can still see the interruption.
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Ends the app's worker threads as leaving its screens does, and waits for them, so that the
	 * next test starts without them.
	 */
	public static void ausschalten() throws InterruptedException {
		main.threadkill = false;
		// Each other thread running code from the app's package is joined once, for at most 3 s,
		// before the scan moves on; the current thread is skipped so it never waits for itself.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement stelle : thread.getStackTrace()) {
				if (thread != Thread.currentThread() && stelle.getClassName().startsWith("de.WeldeRex.")) {
					thread.join(3000);
					break;
				}
			}
		}
	}

	/**
	 * Mounted storage, the time of day on the clock, and sound files that the media player can
	 * open (each plays for three seconds; Robolectric decodes none by itself).
	 */
	public static void einschalten() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 3000 is each file's duration in ms and 0 its preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(quelle -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
	}
}

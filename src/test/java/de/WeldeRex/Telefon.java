package de.WeldeRex;

import android.os.Environment;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * What a phone gives the app and the Robolectric host does not by itself: mounted external
 * storage, a clock that shows the time of day (Robolectric's starts in 1970) and a
 * SystemClock.sleep that waits.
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
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void einschalten() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
	}
}

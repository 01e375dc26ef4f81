/*
 * Tests when the next alarm rings, for weekly alarms on chosen weekdays and for one-time alarms,
 * with the clock at exactly 10:00. Each case builds a weekday table relative to today, passes it
 * to nexttime and compares the result with an expected date and time in milliseconds.
 */
package de.WeldeRex;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import java.util.Calendar;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The next alarm time (WeckzeitBearbeiter.nexttime) with the clock at 10:00 today: Robolectric's
 * clock, which Time.setToNow reads, is set to it; Calendar keeps the real date and weekday.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Telefon.EchterSchlaf.class)
public class WeckzeitTest {

	@Before
	public void zehnUhr() {
		Calendar heute = Calendar.getInstance();
		heute.set(Calendar.HOUR_OF_DAY, 10);
		heute.set(Calendar.MINUTE, 0);
		heute.set(Calendar.SECOND, 0);
		heute.set(Calendar.MILLISECOND, 0);
		// A whole-minute instant makes 10:00 exactly now, so the "10:00" cases test the boundary
		// where the alarm time equals the current time.
		SystemClock.setCurrentTimeMillis(heute.getTimeInMillis());
	}

	/**
	 * Checks that an alarm at uhrzeit on the weekdays angehakt (days from today; none: a one-time
	 * alarm) next rings in tage days. Repeated if the real date changed during the call.
	 */
	private static void weckt(int tage, String uhrzeit, int... angehakt) {
		Calendar heute;
		long wecken;
		do {
			heute = Calendar.getInstance();
			String wochentage = "";
			// Walks Monday to Sunday by Calendar constants; abstand is how many days ahead that
			// weekday falls, e.g. today Wednesday (4) and tag 2 gives (2 - 4 + 7) % 7 = 5.
			for (int tag : new int[] {2, 3, 4, 5, 6, 7, 1}) {
				int abstand = (tag - heute.get(Calendar.DAY_OF_WEEK) + 7) % 7;
				wochentage += tag + "-" + (IntStream.of(angehakt).anyMatch(a -> a == abstand) ? uhrzeit : "7777") + "/";
			}
			wecken = new WeckzeitBearbeiter().nexttime(wochentage, uhrzeit.substring(0, 2), uhrzeit.substring(3));
		} while (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != heute.get(Calendar.DAY_OF_YEAR));
		// The expected instant has zero seconds and milliseconds, because it is compared with
		// nexttime's result to the millisecond.
		heute.add(Calendar.DAY_OF_YEAR, tage);
		heute.set(Calendar.HOUR_OF_DAY, Integer.parseInt(uhrzeit.substring(0, 2)));
		heute.set(Calendar.MINUTE, Integer.parseInt(uhrzeit.substring(3)));
		heute.set(Calendar.SECOND, 0);
		heute.set(Calendar.MILLISECOND, 0);
		assertEquals(uhrzeit + " " + IntStream.of(angehakt).boxed().toList(), heute.getTimeInMillis(), wecken);
	}

	@Test
	public void wochentageWeckenAmNaechstenAngehaktenTag() {
		weckt(0, "10:30", 0, 1);
		weckt(0, "11:00", 0, 3);
		// 09:59 has already passed today, so the next ticked day, 3 days ahead, is expected.
		weckt(3, "09:59", 0, 3);
		// An alarm at exactly the current minute counts as passed, so the same weekday next week
		// is expected.
		weckt(7, "10:00", 0);
		weckt(2, "11:00", 2, 5);
		// today not ticked, the alarm later in this hour: tomorrow
		weckt(1, "10:30", 1, 2, 3, 4, 5, 6);
		weckt(4, "10:30", 4);
	}

	@Test
	public void einmaligerWeckerHeuteOderMorgen() {
		weckt(0, "10:01");
		weckt(0, "23:59");
		// With no day ticked, an alarm at the current minute or earlier is expected tomorrow.
		weckt(1, "10:00");
		weckt(1, "00:00");
	}
}

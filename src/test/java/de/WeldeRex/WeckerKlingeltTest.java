package de.WeldeRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Telefon.EchterSchlaf.class)
public class WeckerKlingeltTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AlarmManager alarme = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	private final Vibrator vibration = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
	private final Sensor beschleunigung = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final ActivityController<?>[] screens = new ActivityController<?>[4];

	@Before
	public void telefon() {
		Telefon.einschalten();
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(beschleunigung);
		DatenbankHandler db = new DatenbankHandler(app);
		db.dbanlegen();
		db.db2();
		db.dbforoptions();
	}

	@After
	public void beenden() throws Exception {
		for (int i = screens.length - 1; i >= 0; i--) {
			if (screens[i] != null && !((Activity) screens[i].get()).isDestroyed()) {
				screens[i].pause().stop().destroy();
			}
		}
		Telefon.ausschalten();
	}

	/** "HH:MM" in the given hours from now. */
	private static String uhrzeit(int stunden) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, stunden);
		return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	}

	/**
	 * Stores a daily alarm "Arbeit" in two hours as main.newRow does, with two titles on the card,
	 * loudness 80 faded in over 2 s, vibration after 2 s, snooze 5 minutes, task level 1; aufgaben
	 * "0" none or "1", typ, wann ("start|snooze|dismiss"), loeschen "6" deletes after ringing.
	 */
	private int wecker(String aufgaben, String typ, String wann, String loeschen) throws Exception {
		String playlist = "";
		for (String titel : new String[] {"eins.mp3", "zwei.mp3"}) {
			File datei = new File(Environment.getExternalStorageDirectory(), "G-Alarm/" + titel);
			datei.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(datei)) {
				out.write(new byte[64]);
			}
			playlist += "/" + titel + "??" + datei.getPath() + "!_!";
		}
		DatenbankHandler db = new DatenbankHandler(app);
		int maxid = Integer.parseInt(db.all("select MAX(id) from wecker"));
		int viewid = maxid == 0 ? 100 : maxid + 100;
		String zeit = uhrzeit(2);
		String tage = Wecker.taeglich(zeit);
		String timestamp = String.valueOf(new WeckzeitBearbeiter().nexttime(tage, zeit.substring(0, 2), zeit.substring(3)));
		db.insert(maxid + 1, "0", "Arbeit", tage, "1", timestamp, playlist, aufgaben, "80", "5", "1", viewid, zeit, "1",
				"0", "0", "0", "0", "0", "2", "1", typ, "2", wann, "0", "10", "5", "10", loeschen, "0", "0", "0", "0", "0");
		return viewid;
	}

	private main starten() {
		screens[0] = Robolectric.buildActivity(main.class).setup();
		return (main) screens[0].get();
	}

	/** The app starts and schedules; the alarm fires as Android fires it; the screen the receiver opens. */
	private WeckerAnzeige klingeln() throws Exception {
		if (screens[0] == null) {
			starten();
		}
		shadowOf(alarme).getNextScheduledAlarm().operation.send();
		ShadowLooper.idleMainLooper();
		Intent start = shadowOf(app).getNextStartedActivity();
		assertEquals(WeckerAnzeige.class.getName(), start.getComponent().getClassName());
		screens[1] = Robolectric.buildActivity(WeckerAnzeige.class, start).setup();
		ShadowLooper.idleMainLooper();
		return (WeckerAnzeige) screens[1].get();
	}

	private static void warten(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static boolean spielt() {
		return WeckerAnzeige.mp.isPlaying();
	}

	@Test
	public void derWeckerKlingeltMitTitelEinblendenVibrationUhrUndMeldung() throws Exception {
		wecker("0", "0", "0|0|0", "0");
		WeckerAnzeige screen = klingeln();

		assertTrue(spielt());
		assertTrue(WeckerAnzeige.playedtitle, WeckerAnzeige.playedtitle.matches(".*/G-Alarm/(eins|zwei)\\.mp3"));
		for (int i = 0; i < 40 && shadowOf(WeckerAnzeige.mp).getLeftVolume() < 0.8f; i++) {
			Thread.sleep(100);
		}
		assertEquals(0.8f, shadowOf(WeckerAnzeige.mp).getLeftVolume(), 0.001f);
		assertFalse(shadowOf(vibration).isVibrating());
		warten(2000);
		assertTrue(shadowOf(vibration).isVibrating());
		assertEquals("Arbeit", text(screen, R.id.weckername));
		assertTrue(text(screen, R.id.stunde) + ":" + text(screen, R.id.minute),
				(text(screen, R.id.stunde) + ":" + text(screen, R.id.minute)).matches("\\d{1,2}:\\d\\d"));
		NotificationManager meldungen = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(meldungen).getNotification(9999));
	}

	@Test
	public void schliessenStopptLoeschtDenEinmaligenUndStelltDenNaechsten() throws Exception {
		int arbeit = wecker("0", "0", "0|0|0", "6");
		int sport = Wecker.speichern(app, "Sport", uhrzeit(3), Wecker.taeglich(uhrzeit(3)));
		WeckerAnzeige screen = klingeln();
		warten(2000);

		screen.findViewById(R.id.close).performClick();
		assertFalse(spielt());
		assertFalse(shadowOf(vibration).isVibrating());
		assertTrue(screen.isFinishing());
		screens[1].pause().stop().destroy();
		DatenbankHandler db = new DatenbankHandler(app);
		assertEquals("0", db.all("select count(*) from wecker where viewid='" + arbeit + "'"));
		assertEquals(db.all("select timestamp from wecker where viewid='" + sport + "'"),
				String.valueOf(shadowOf(alarme).peekNextScheduledAlarm().triggerAtTime));
	}

	@Test
	public void schlummernZaehltImDatumRunterUndKlingeltDannWieder() throws Exception {
		wecker("0", "0", "0|0|0", "0");
		WeckerAnzeige screen = klingeln();
		warten(2000);

		screen.findViewById(R.id.snoozebutton).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Snooze 5:00", text(screen, R.id.datum));
		assertFalse(spielt());
		assertFalse(shadowOf(vibration).isVibrating());
		warten(3 * 60 * 1000);
		assertEquals("Snooze 2:00", text(screen, R.id.datum));
		warten(2 * 60 * 1000);
		assertTrue(spielt());
		assertFalse(text(screen, R.id.datum).startsWith("Snooze"));
		warten(2000);
		assertTrue(shadowOf(vibration).isVibrating());

		screen.findViewById(R.id.snoozebutton).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.back).performClick();
		assertFalse(shadowOf(vibration).isVibrating());
		assertTrue(spielt());
		int[] knoepfe = {R.id.eins, R.id.zwei, R.id.drei, R.id.vier, R.id.fuenf, R.id.sechs, R.id.sieben, R.id.acht};
		int[] minuten = {1, 2, 3, 5, 10, 20, 30, 60};
		for (int i = 0; i < knoepfe.length; i++) {
			screen.findViewById(R.id.snoozebutton).performLongClick();
			snoozetime dialog = (snoozetime) ShadowDialog.getLatestDialog();
			dialog.findViewById(knoepfe[i]).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(dialog.isShowing());
			String datum = text(screen, R.id.datum);
			assertTrue(datum, datum.matches("Snooze (" + minuten[i] + ":00|" + (minuten[i] - 1) + ":59)"));
		}
		assertFalse(spielt());
	}

	@Test
	public void dieSpielerleisteRegeltLautstaerkeTitelUndPause() throws Exception {
		wecker("0", "0", "0|0|0", "0");
		WeckerAnzeige screen = klingeln();
		ShadowMediaPlayer spieler = shadowOf(WeckerAnzeige.mp);

		screen.findViewById(R.id.reinraus).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.playermenu).getVisibility());
		screen.findViewById(R.id.lauter).performClick();
		assertEquals(0.9f, spieler.getLeftVolume(), 0.001f);
		screen.findViewById(R.id.leiser).performClick();
		screen.findViewById(R.id.leiser).performClick();
		assertEquals(0.7f, spieler.getLeftVolume(), 0.001f);
		screen.findViewById(R.id.play).performClick();
		assertFalse(spielt());
		screen.findViewById(R.id.play).performClick();
		assertTrue(spielt());
		int titel = screen.titelnummer;
		screen.findViewById(R.id.next).performClick();
		assertEquals((titel + 1) % 2, screen.titelnummer);
		if (titel == 0) {
			screen.findViewById(R.id.next).performClick();
		}
		assertEquals(0, screen.titelnummer);
		screen.findViewById(R.id.back).performClick();
		assertFalse(screen.isFinishing());
		assertEquals(0, screen.titelnummer);
		assertTrue(spielt());
		screen.findViewById(R.id.reinraus).performClick();
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.playermenu).getVisibility());
	}

	@Test
	public void einAnrufHaeltDenWeckerAnUndDanachGehtEsWeiter() throws Exception {
		int arbeit = wecker("0", "0", "0|0|0", "0");
		starten();
		String zeit = new DatenbankHandler(app).all("select timestamp from wecker where viewid='" + arbeit + "'");
		TelephonyManager telefon = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		ShadowLooper.idleMainLooper();

		shadowOf(telefon).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertNull(shadowOf(alarme).peekNextScheduledAlarm());
		shadowOf(telefon).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(zeit, String.valueOf(shadowOf(alarme).peekNextScheduledAlarm().triggerAtTime));

		klingeln();
		shadowOf(telefon).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(spielt());
		shadowOf(telefon).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(spielt());
	}

	@Test
	public void nachDemNeustartWirdDerWeckerGestellt() throws Exception {
		int arbeit = wecker("0", "0", "0|0|0", "0");
		assertNull(shadowOf(alarme).peekNextScheduledAlarm());

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertEquals(new DatenbankHandler(app).all("select timestamp from wecker where viewid='" + arbeit + "'"),
				String.valueOf(shadowOf(alarme).peekNextScheduledAlarm().triggerAtTime));
	}
}

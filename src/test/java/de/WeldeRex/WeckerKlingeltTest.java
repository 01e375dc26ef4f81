/*
 * Drives an alarm from a stored row to its ringing screen and through what the user can do there.
 * Each test inserts rows with wecker or Wecker.speichern, starts main so it schedules, fires the
 * pending alarm from the shadow AlarmManager and builds the WeckerAnzeige the receiver asked for,
 * since Robolectric records started activities without launching them. Controllers are kept in
 * screens so beenden can close whatever a test left open, after which Telefon.ausschalten waits
 * out the app's threads. WeckerAnzeige's static fields such as mp carry state across screens, and
 * warten moves the looper clock while the app's own sleeps take real time.
 */
package de.WeldeRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.media.AudioManager;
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
import org.robolectric.shadows.ShadowToast;

/**
 * w320dp-h533dp at hdpi gives a 480x800 pixel screen; EchterSchlaf makes SystemClock.sleep block
 * for real.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Telefon.EchterSchlaf.class)
public class WeckerKlingeltTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AlarmManager alarme = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	private final Vibrator vibration = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
	/**
	 * Added to the SensorManager in telefon, so the app's shake and flip listeners find an
	 * accelerometer and beschleunigen can reach them.
	 */
	private final Sensor beschleunigung = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	/**
	 * Slots by role: 0 main, 1 the ringing or preview screen, 2 a second screen such as a preview,
	 * maze or re-started alarm, 3 the options.
	 */
	private final ActivityController<?>[] screens = new ActivityController<?>[4];

	@Before
	public void telefon() {
		Telefon.einschalten();
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(beschleunigung);
		// The tables must exist before wecker or Wecker.speichern insert rows, because main has
		// not run yet.
		Wecker.tabellenAnlegen(app);
	}

	@After
	public void beenden() throws Exception {
		// Closes screens in reverse slot order and skips those a test already destroyed, so each
		// is destroyed once.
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
		// Adding hours wraps past midnight: at 23:10, uhrzeit(2) is "01:10"; the minutes stay
		// those of now.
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
				// 64 zero bytes are enough, because Telefon's media info provider gives every file
				// three seconds and the content is never decoded.
				out.write(new byte[64]);
			}
			// Each title adds "/name??path!_!", the same shape Wecker.speichern uses for its
			// single tone.
			playlist += "/" + titel + "??" + datei.getPath() + "!_!";
		}
		DatenbankHandler db = new DatenbankHandler(app);
		int maxid = Integer.parseInt(db.all("select MAX(id) from wecker"));
		int viewid = maxid == 0 ? 100 : maxid + 100;
		String um = uhrzeit(2);
		String tage = Wecker.taeglich(um);
		// The %02d format of uhrzeit puts the hour at positions 0–1 and the minutes from position
		// 3 on.
		String timestamp = String.valueOf(new WeckzeitBearbeiter().nexttime(tage, um.substring(0, 2), um.substring(3)));
		// Row id and view id follow the same rule as in Wecker.speichern, so both helpers can be
		// mixed in one test.
		db.insert(maxid + 1, "0", "Arbeit", tage, "1", timestamp, playlist, aufgaben, "80", "5", "1", viewid, um, "1",
				"0", "0", "0", "0", "0", "2", "1", typ, "2", wann, "0", "10", "5", "10", loeschen, "0", "0", "0", "0", "0");
		return viewid;
	}

	/** The time the stored alarm rings next, as the table holds it ("-1": no such alarm). */
	private String zeit(int viewid) {
		// Compared as a string with the scheduled trigger time, because db.all returns text.
		return new DatenbankHandler(app).all("select timestamp from wecker where viewid='" + viewid + "'");
	}

	private main starten() {
		// setup runs main's lifecycle up to resume; the tests rely on the next alarm being
		// scheduled after it.
		screens[0] = Robolectric.buildActivity(main.class).setup();
		return (main) screens[0].get();
	}

	/** The app starts and schedules; the alarm fires as Android fires it; the screen the receiver opens. */
	private WeckerAnzeige klingeln() throws Exception {
		if (screens[0] == null) {
			starten();
		}
		// Sends the PendingIntent AlarmManager would fire; the broadcast is delivered only once
		// the looper idles.
		shadowOf(alarme).getNextScheduledAlarm().operation.send();
		ShadowLooper.idleMainLooper();
		// Robolectric records the activity the receiver starts without creating it, so the test
		// builds that activity from the recorded intent.
		Intent start = shadowOf(app).getNextStartedActivity();
		assertEquals(WeckerAnzeige.class.getName(), start.getComponent().getClassName());
		screens[1] = Robolectric.buildActivity(WeckerAnzeige.class, start).setup();
		ShadowLooper.idleMainLooper();
		return (WeckerAnzeige) screens[1].get();
	}

	private static void warten(long millis) {
		// Only the main looper's clock moves, running posts that fall due within the span; threads
		// that sleep through EchterSchlaf still take real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(View feld) {
		return ((TextView) feld).getText().toString();
	}

	/** A snooze of the given minutes counts down in datum (its first tick may come a moment late). */
	private static void zaehltRunter(Activity screen, int minuten) {
		String datum = text(screen.findViewById(R.id.datum));
		// For minuten 5 the date field must read "Snooze 5:00" or "Snooze 4:59".
		assertTrue(datum, datum.matches("Snooze (" + minuten + ":00|" + (minuten - 1) + ":59)"));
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
		// The fade-in advances in real time, not on the looper clock, so this polls for up to 100
		// × 100 ms = 10 s until the left volume reaches 0.8, which is loudness 80 as a fraction.
		for (int i = 0; i < 100 && shadowOf(WeckerAnzeige.mp).getLeftVolume() < 0.8f; i++) {
			Thread.sleep(100);
		}
		assertEquals(0.8f, shadowOf(WeckerAnzeige.mp).getLeftVolume(), 0.001f);
		assertFalse(shadowOf(vibration).isVibrating());
		// Vibration waits the row's 2 s on the looper clock, so only warten starts it.
		warten(2000);
		assertTrue(shadowOf(vibration).isVibrating());
		assertEquals("Arbeit", text(screen.findViewById(R.id.weckername)));
		String uhr = text(screen.findViewById(R.id.stunde)) + ":" + text(screen.findViewById(R.id.minute));
		assertTrue(uhr, uhr.matches("\\d{1,2}:\\d\\d"));
		NotificationManager meldungen = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// 9999 is the id under which the app posts its ongoing notification.
		assertNotNull(shadowOf(meldungen).getNotification(9999));
	}

	@Test
	public void schliessenStopptLoeschtDenEinmaligenUndStelltDenNaechsten() throws Exception {
		// With loeschen "6" this alarm deletes itself once closed; Sport, one hour later, must
		// then be the alarm that is scheduled.
		int arbeit = wecker("0", "0", "0|0|0", "6");
		String spaeter = uhrzeit(3);
		int sport = Wecker.speichern(app, "Sport", spaeter, Wecker.taeglich(spaeter));
		WeckerAnzeige screen = klingeln();
		warten(2000);

		screen.findViewById(R.id.close).performClick();
		assertFalse(spielt());
		assertFalse(shadowOf(vibration).isVibrating());
		assertTrue(screen.isFinishing());
		// The table and the schedule are checked only after the full pause, stop and destroy that
		// a real exit would run.
		screens[1].pause().stop().destroy();
		assertEquals("-1", zeit(arbeit));
		assertEquals(zeit(sport), String.valueOf(shadowOf(alarme).peekNextScheduledAlarm().triggerAtTime));
	}

	/** Where a tap on the ongoing notification leads. */
	private Intent meldung() {
		NotificationManager meldungen = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification's content intent, read back as the Intent it was made from.
		return shadowOf(shadowOf(meldungen).getNotification(9999).contentIntent).getSavedIntent();
	}

	@Test
	public void dieMeldungHoltDenLaufendenWeckerOderDieVorschauNachVorn() throws Exception {
		wecker("0", "0", "0|0|0", "6");
		String spaeter = uhrzeit(3);
		int sport = Wecker.speichern(app, "Sport", spaeter, Wecker.taeglich(spaeter));
		main haupt = starten();
		// Both rows in turn: a click on a row selects it, then the preview icon opens that row's
		// preview.
		for (int zeile = 0; zeile < 2; zeile++) {
			((TableLayout) haupt.findViewById(R.id.tabelle)).getChildAt(zeile).findViewById(R.id.tablerow_layout).performClick();
			haupt.findViewById(R.id.vorschauweckerimage).performClick();
			Intent vorschau = shadowOf(app).getNextStartedActivity();
			screens[2] = Robolectric.buildActivity(WeckerAnzeige_vorschau.class, vorschau).setup();
			assertEquals(WeckerAnzeige_vorschau.class.getName(), meldung().getComponent().getClassName());
			assertEquals(vorschau.getStringExtra("vorschau"), meldung().getStringExtra("vorschau"));
			// Stopped but not destroyed, the preview must still be what the notification leads to,
			// brought forward rather than started anew.
			screens[2].pause().stop();
			assertEquals(vorschau.getStringExtra("vorschau"), meldung().getStringExtra("vorschau"));
			assertTrue((meldung().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
			screens[2].destroy();
		}

		// Closing the first ring deletes Arbeit (loeschen "6"), so the second klingeln fires
		// Sport's alarm and the notification carries Sport's view id.
		klingeln().findViewById(R.id.close).performClick();
		screens[1].pause().stop().destroy();
		klingeln();
		assertEquals(String.valueOf(sport), meldung().getStringExtra("vorschau"));
		screens[1].pause().stop();
		assertEquals(WeckerAnzeige.class.getName(), meldung().getComponent().getClassName());
		assertEquals(String.valueOf(sport), meldung().getStringExtra("vorschau"));
		assertTrue((meldung().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		screens[1].destroy();
	}

	@Test
	public void schlummernZaehltImDatumRunterUndKlingeltDannWieder() throws Exception {
		int arbeit = wecker("0", "0", "0|0|0", "0");
		WeckerAnzeige screen = klingeln();
		warten(2000);

		screen.findViewById(R.id.snoozebutton).performClick();
		ShadowLooper.idleMainLooper();
		zaehltRunter(screen, 5);
		assertFalse(spielt());
		assertFalse(shadowOf(vibration).isVibrating());
		// After 3 of the 5 minutes the countdown reads 2:00 or 1:59, and 2 minutes later the alarm
		// rings again.
		warten(3 * 60 * 1000);
		zaehltRunter(screen, 2);
		warten(2 * 60 * 1000);
		assertTrue(spielt());
		assertFalse(text(screen.findViewById(R.id.datum)).startsWith("Snooze"));
		warten(2000);
		assertTrue(shadowOf(vibration).isVibrating());

		screen.findViewById(R.id.snoozebutton).performLongClick();
		// Dismissing the snooze-time dialog with back stops vibration but leaves the music
		// playing.
		ShadowDialog.getLatestDialog().findViewById(R.id.back).performClick();
		assertFalse(shadowOf(vibration).isVibrating());
		assertTrue(spielt());
		int[] knoepfe = {R.id.eins, R.id.zwei, R.id.drei, R.id.vier, R.id.fuenf, R.id.sechs, R.id.sieben, R.id.acht};
		// Index i pairs each dialog button with its minutes, for example R.id.vier with 5.
		int[] minuten = {1, 2, 3, 5, 10, 20, 30, 60};
		for (int i = 0; i < knoepfe.length; i++) {
			screen.findViewById(R.id.snoozebutton).performLongClick();
			snoozetime dialog = (snoozetime) ShadowDialog.getLatestDialog();
			dialog.findViewById(knoepfe[i]).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(dialog.isShowing());
			zaehltRunter(screen, minuten[i]);
		}
		assertFalse(spielt());

		screens[1].pause().stop();
		// With the screen stopped, the 60-minute snooze runs out and the app starts a fresh alarm
		// screen for Arbeit, which slot 2 then builds.
		warten(60 * 60 * 1000);
		Intent wieder = shadowOf(app).getNextStartedActivity();
		assertEquals(String.valueOf(arbeit), wieder.getStringExtra("vorschau"));
		screens[1].destroy();
		screens[2] = Robolectric.buildActivity(WeckerAnzeige.class, wieder).setup();
		assertTrue(spielt());
	}

	@Test
	public void dieSpielerleisteRegeltLautstaerkeTitelUndPause() throws Exception {
		wecker("0", "0", "0|0|0", "0");
		WeckerAnzeige screen = klingeln();
		ShadowMediaPlayer spieler = shadowOf(WeckerAnzeige.mp);

		screen.findViewById(R.id.reinraus).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.playermenu).getVisibility());
		// Steps are 0.1 from the row's 0.8: one step up gives 0.9, and two steps down give 0.7.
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
		// With two titles, next wraps around: from title 1, (1 + 1) % 2 is 0.
		assertEquals((titel + 1) % 2, screen.titelnummer);
		screen.findViewById(R.id.play).performClick();
		assertFalse(spielt());
		// If playback started on title 0, the player is now paused on title 1, and one more next
		// brings it back to 0, so back has a known title to resume.
		if (titel == 0) {
			screen.findViewById(R.id.next).performClick();
		}
		assertEquals(0, screen.titelnummer);
		// Here back leaves the screen open and resumes title 0.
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
		TelephonyManager telefon = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The phone-state broadcast is delivered before any call state is set, so the app has
		// reacted to it before the first change.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		ShadowLooper.idleMainLooper();

		shadowOf(telefon).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// While the call rings no alarm is scheduled; once the line is idle, the row's time is
		// scheduled again.
		assertNull(shadowOf(alarme).peekNextScheduledAlarm());
		shadowOf(telefon).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(zeit(arbeit), String.valueOf(shadowOf(alarme).peekNextScheduledAlarm().triggerAtTime));

		klingeln();
		shadowOf(telefon).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(spielt());
		shadowOf(telefon).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(spielt());
	}

	@Test
	public void nachMehrerenAnrufenMeldetEinAnrufDenWeckerNurEinmalAb() throws Exception {
		wecker("0", "0", "0|0|0", "0");
		starten();
		for (int i = 0; i < 3; i++) {
			app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
			ShadowLooper.idleMainLooper();
		}
		// Clears the log so only broadcasts caused by the ringing call are counted.
		shadowOf(app).clearBroadcastIntents();

		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		int abgemeldet = 0;
		// Three earlier broadcasts must not multiply the reaction: exactly one ALARM_CHANGED is
		// sent for one ringing call.
		for (Intent meldung : shadowOf(app).getBroadcastIntents()) {
			if ("android.intent.action.ALARM_CHANGED".equals(meldung.getAction())) {
				abgemeldet++;
			}
		}
		assertEquals(1, abgemeldet);
	}

	/**
	 * A call rings and ends on the screen in front: the user's music volume (3) and screen
	 * timeout (15 s) hold during the call, the alarm's after it.
	 */
	private void anruf(int laut, int zeit) {
		TelephonyManager telefon = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		AudioManager ton = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// laut is the volume the screen in front plays at; 3 and 15 s are the user's values that
		// the test set before starting the app.
		assertEquals(laut, ton.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(telefon).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(3, ton.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(15000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
		shadowOf(telefon).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(laut, ton.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(zeit, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
	}

	@Test
	public void nachEinemAnrufKlingelnWeckerUndVorschauWiederMitIhrerLautstaerke() throws Exception {
		AudioManager ton = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The alarm screens are expected to play at the stream's maximum.
		int laut = ton.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// These are the user's own values, which the preview replaces while it plays; its volume
		// must be back to 3 after closing.
		ton.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
		wecker("0", "0", "0|0|0", "0");
		main haupt = starten();
		((TableLayout) haupt.findViewById(R.id.tabelle)).getChildAt(0).findViewById(R.id.tablerow_layout).performClick();
		haupt.findViewById(R.id.vorschauweckerimage).performClick();
		screens[2] = Robolectric.buildActivity(WeckerAnzeige_vorschau.class, shadowOf(app).getNextStartedActivity()).setup();
		WeckerAnzeige_vorschau vorschau = (WeckerAnzeige_vorschau) screens[2].get();
		int zeit = Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
		assertNotEquals(15000, zeit);

		anruf(laut, zeit);
		assertTrue(vorschau.mp.isPlaying());
		vorschau.findViewById(R.id.close).performClick();
		screens[2].pause().stop().destroy();
		assertEquals(3, ton.getStreamVolume(AudioManager.STREAM_MUSIC));

		klingeln();
		anruf(laut, zeit);
		assertTrue(spielt());
	}

	@Test
	public void nachDemNeustartWirdDerWeckerGestellt() throws Exception {
		int arbeit = wecker("0", "0", "0|0|0", "0");
		// Inserting a row schedules nothing; only the boot broadcast, handled by the app, sets the
		// alarm.
		assertNull(shadowOf(alarme).peekNextScheduledAlarm());

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertEquals(zeit(arbeit), String.valueOf(shadowOf(alarme).peekNextScheduledAlarm().triggerAtTime));
	}

	@Test
	public void dieRechenaufgabeGibtNachFalscherAntwortEineNeueUndNachRichtigerFrei() throws Exception {
		// A task asked only on close; typ "2" gives the arithmetic dialog with four answer fields.
		wecker("1", "2", "0|0|1", "0");
		WeckerAnzeige screen = klingeln();

		screen.findViewById(R.id.close).performClick();
		aufgabenanzeige aufgabe = (aufgabenanzeige) ShadowDialog.getLatestDialog();
		int[] felder = {R.id.math1, R.id.math2, R.id.math3, R.id.math4};
		int falsch = 0;
		// Steps to the first of the four answers that differs from Right; the loop assumes at
		// least one wrong answer is shown.
		while (text(aufgabe.findViewById(felder[falsch])).equals(String.valueOf(aufgabe.Right))) {
			falsch++;
		}
		aufgabe.findViewById(felder[falsch]).performClick();
		aufgabenanzeige neue = (aufgabenanzeige) ShadowDialog.getLatestDialog();
		assertNotSame(aufgabe, neue);
		assertTrue(neue.isShowing());
		assertTrue(spielt());
		assertFalse(screen.isFinishing());

		// Clicks the right answer, wherever it sits among the four fields.
		for (int feld : felder) {
			if (text(neue.findViewById(feld)).equals(String.valueOf(neue.Right))) {
				neue.findViewById(feld).performClick();
			}
		}
		assertTrue(screen.isFinishing());
		assertFalse(spielt());
	}

	/** Tilts the phone (pitch, roll) until the ball stops or the maze is solved. */
	private static void kippen(Labyrinth labyrinth, float nicken, float rollen) {
		float x, y;
		// Each pass feeds one orientation reading; the loop ends when the ball's position stops
		// changing or the maze finishes, so one letter of a path moves the ball as far as it can
		// go.
		do {
			x = labyrinth.oldx;
			y = labyrinth.oldy;
			// The values are {azimuth, pitch, roll}, the order of the legacy SENSOR_ORIENTATION
			// reading.
			labyrinth.onSensorChanged(SensorManager.SENSOR_ORIENTATION, new float[] {0, nicken, rollen});
		} while (!labyrinth.isFinishing() && (x != labyrinth.oldx || y != labyrinth.oldy));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void dasLabyrinthGibtNachDemZielDasSchliessenFrei() throws Exception {
		labyrinthLoesen();
	}

	/**
	 * This screen is half the width and height of the first maze test, so the paths must also hold
	 * when the maze is scaled down.
	 */
	@Test
	@Config(qualifiers = "w240dp-h400dp-mdpi")
	public void dasLabyrinthLaesstSichAuchAufEinemHalbSoGrossenBildschirmLoesen() throws Exception {
		labyrinthLoesen();
	}

	/** Close asks for the maze; tilting along its way reaches the goal, which dismisses. */
	private void labyrinthLoesen() throws Exception {
		// typ "1" with wann "0|0|1": a maze, asked only on close.
		wecker("1", "1", "0|0|1", "0");
		WeckerAnzeige screen = klingeln();

		screen.findViewById(R.id.close).performClick();
		Intent aufgabe = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals("2", aufgabe.getStringExtra("aufgabewann"));
		screens[2] = Robolectric.buildActivity(Labyrinth.class, aufgabe).setup();
		Labyrinth labyrinth = (Labyrinth) screens[2].get();
		// If vordergrund is "maze2", the index of that name plus 6 skips "maze2 ", and split then
		// takes "RULURDRD" as the path.
		String wege = "maze1 LUR maze2 RULURDRD maze3 ULURDLURD";
		String weg = wege.substring(wege.indexOf(labyrinth.vordergrund) + 6).split(" ")[0];
		for (char richtung : weg.toCharArray()) {
			assertFalse(labyrinth.isFinishing());
			// U and D tilt pitch by +30 and -30, R and L roll by +30 and -30, one axis at a time.
			kippen(labyrinth, richtung == 'U' ? 30 : richtung == 'D' ? -30 : 0, richtung == 'R' ? 30 : richtung == 'L' ? -30 : 0);
		}
		assertTrue(labyrinth.isFinishing());
		ShadowActivity ergebnis = shadowOf(labyrinth);
		// Result 2 matches aufgabewann "2"; the alarm keeps playing until the alarm screen
		// receives that result.
		assertEquals(2, ergebnis.getResultCode());
		assertTrue(spielt());

		// Robolectric does not pass results back by itself, so the maze's result is handed to the
		// alarm screen here.
		shadowOf(screen).receiveResult(aufgabe, ergebnis.getResultCode(), ergebnis.getResultIntent());
		assertTrue(screen.isFinishing());
		assertFalse(spielt());
	}

	@Test
	public void aufgabenErgebnisseGebenFreiSchlummernOderSchliessenUndTypNullWaehltEine() throws Exception {
		// wann "1|1|1" asks a task at start, at snooze and at close; the start task is launched as
		// the screen opens.
		wecker("1", "1", "1|1|1", "0");
		WeckerAnzeige screen = klingeln();
		ShadowActivity anzeige = shadowOf(screen);

		Intent aufgabe = anzeige.getNextStartedActivityForResult().intent;
		assertEquals("0", aufgabe.getStringExtra("aufgabewann"));
		// Shake and flip stay off until the start task's result 0 arrives.
		assertFalse(WeckerAnzeige.shakeorflipmoeglich);
		anzeige.receiveResult(aufgabe, 0, null);
		assertTrue(WeckerAnzeige.shakeorflipmoeglich);

		screen.findViewById(R.id.snoozebutton).performClick();
		aufgabe = anzeige.getNextStartedActivityForResult().intent;
		assertEquals("1", aufgabe.getStringExtra("aufgabewann"));
		assertTrue(spielt());
		// The music keeps playing until the snooze task returns result 1; only then does the
		// countdown start.
		anzeige.receiveResult(aufgabe, 1, null);
		ShadowLooper.idleMainLooper();
		zaehltRunter(screen, 5);
		assertFalse(spielt());

		screen.findViewById(R.id.close).performClick();
		aufgabe = anzeige.getNextStartedActivityForResult().intent;
		assertEquals("2", aufgabe.getStringExtra("aufgabewann"));
		assertFalse(screen.isFinishing());
		anzeige.receiveResult(aufgabe, 2, null);
		assertTrue(screen.isFinishing());

		// Counts the dialogs shown so far, so the 40 draws below can be told apart from earlier
		// ones.
		int labyrinthe = 0, dialoge = ShadowDialog.getShownDialogs().size();
		for (int i = 0; i < 40; i++) {
			// With these arguments each call either starts a Labyrinth or shows a dialog; 40 calls
			// must give some of each, and every call that started no maze showed one dialog.
			screen.aufgabewannvorschau("1", "0", "2");
			ShadowActivity.IntentForResult gestartet = anzeige.getNextStartedActivityForResult();
			if (gestartet != null && gestartet.intent.getComponent().getClassName().equals(Labyrinth.class.getName())) {
				labyrinthe++;
			}
		}
		assertTrue(labyrinthe > 0 && labyrinthe < 40);
		assertEquals(dialoge + 40 - labyrinthe, ShadowDialog.getShownDialogs().size());
	}

	private void beschleunigen(float x, float y, float z) {
		SensorManager sensoren = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Sends one accelerometer reading {x, y, z} in m/s² to every listener registered with the
		// shadow SensorManager.
		shadowOf(sensoren).sendSensorEventToListeners(SensorEventBuilder.newBuilder(beschleunigung, new float[] {x, y, z}).build());
	}

	/** Shake and flip chosen in main's Options (spinner positions: 1 dismiss, 2 snooze). */
	private void schuettelnUndUmdrehen(int schuetteln, int umdrehen) {
		((Activity) screens[0].get()).findViewById(R.id.optionenweckerimage).performClick();
		screens[3] = Robolectric.buildActivity(optionen.class, shadowOf(app).getNextStartedActivity()).setup();
		optionen einstellungen = (optionen) screens[3].get();
		((Spinner) einstellungen.findViewById(R.id.shakespinner)).setSelection(schuetteln);
		((Spinner) einstellungen.findViewById(R.id.flipspinner)).setSelection(umdrehen);
		// Runs the posted selection work before saving.
		ShadowLooper.idleMainLooper();
		einstellungen.findViewById(R.id.optionen).performClick();
		assertTrue(einstellungen.isFinishing());
		screens[3].pause().stop().destroy();
	}

	@Test
	public void umdrehenSchlummertUndSchuettelnSchliesstNachDenOptionen() throws Exception {
		int arbeit = wecker("0", "0", "0|0|0", "6");
		starten();
		schuettelnUndUmdrehen(1, 2);
		WeckerAnzeige screen = klingeln();

		// Face up then face down is one flip; with flip set to snooze, a 5-minute countdown
		// starts.
		beschleunigen(0, 0, 9.8f);
		beschleunigen(0, 0, -9.8f);
		ShadowLooper.idleMainLooper();
		zaehltRunter(screen, 5);
		assertFalse(spielt());
		warten(5 * 60 * 1000);
		assertTrue(spielt());
		// Three pushes of 25 on x, with no time passing between them, make a shake; with shake set
		// to dismiss, the screen closes and loeschen "6" deletes the row.
		for (int i = 0; i < 3; i++) {
			beschleunigen(25, 0, 0);
		}
		assertTrue(screen.isFinishing());
		assertFalse(spielt());
		screens[1].pause().stop().destroy();
		assertEquals("-1", zeit(arbeit));

		// Flip dismisses too, and deletes an alarm whose task is not asked on dismiss.
		int frueh = wecker("1", "2", "0|0|0", "6");
		// Schedules the new row directly, without starting main again.
		new WeckerRechner(app).Berechnewecker();
		schuettelnUndUmdrehen(1, 1);
		screen = klingeln();
		beschleunigen(0, 0, 9.8f);
		beschleunigen(0, 0, -9.8f);
		assertTrue(screen.isFinishing());
		// That toast text would mean the row was kept; the row must be gone instead.
		assertNotEquals("Only viewing, Alarm not deleted", ShadowToast.getTextOfLatestToast());
		screens[1].pause().stop().destroy();
		assertEquals("-1", zeit(frueh));
	}

	@Test
	public void dieVorschauKlingeltOhneDenWeckerZuLoeschen() throws Exception {
		int arbeit = wecker("0", "0", "0|0|0", "6");
		main haupt = starten();
		TableLayout tabelle = haupt.findViewById(R.id.tabelle);
		tabelle.getChildAt(0).findViewById(R.id.tablerow_layout).performClick();
		haupt.findViewById(R.id.vorschauweckerimage).performClick();
		Intent vorschau = shadowOf(app).getNextStartedActivity();
		// The preview intent carries the row's view id as "vorschau".
		assertEquals(String.valueOf(arbeit), vorschau.getStringExtra("vorschau"));
		screens[1] = Robolectric.buildActivity(WeckerAnzeige_vorschau.class, vorschau).setup();
		WeckerAnzeige_vorschau screen = (WeckerAnzeige_vorschau) screens[1].get();

		assertTrue(screen.mp.isPlaying());
		assertEquals("Arbeit", text(screen.findViewById(R.id.weckername)));
		screen.findViewById(R.id.next).performClick();
		screen.findViewById(R.id.play).performClick();
		assertFalse(screen.mp.isPlaying());
		// After next and pause, steps back to title 0 if it is not there already, before back
		// resumes playback.
		if (screen.titelnummer != 0) {
			screen.findViewById(R.id.next).performClick();
		}
		screen.findViewById(R.id.back).performClick();
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.close).performClick();
		assertFalse(screen.mp.isPlaying());
		assertTrue(screen.isFinishing());
		screens[1].pause().stop().destroy();
		// Even with loeschen "6", the preview leaves the row in the table.
		assertNotEquals("-1", zeit(arbeit));
	}

	@Test
	public void schlummerzeitFestZufaelligOderAbnehmend() throws Exception {
		wecker("0", "0", "0|0|0", "0");
		WeckerAnzeige screen = klingeln();

		// snoozewann "0" is fixed: two calls both give the row's 5 minutes.
		WeckerAnzeige.snoozewann = "0";
		screen.berechnesnoozetime();
		screen.berechnesnoozetime();
		assertEquals(5 * 60000, WeckerAnzeige.snoozetimeinmillis);

		WeckerAnzeige.snoozewann = "1";
		Set<Integer> minuten = new HashSet<>();
		for (int i = 0; i < 200; i++) {
			screen.berechnesnoozetime();
			minuten.add(WeckerAnzeige.snoozetimeinmillis / 60000);
			assertEquals(WeckerAnzeige.snoozetime, String.valueOf(WeckerAnzeige.snoozetimeinmillis / 60000));
		}
		// snoozewann "1" gives random whole minutes from 5 to 9; 200 draws must hit each of them,
		// and snoozetime must hold the same minutes as text.
		assertEquals(Set.of(5, 6, 7, 8, 9), minuten);

		WeckerAnzeige.snoozewann = "2";
		WeckerAnzeige.snoozetimeinmillis = 5 * 60000;
		// snoozewann "2" starts from 300000 ms, which the first call keeps; each later call takes
		// 90%: 300000 × 0.9 = 270000, and 270000 × 0.9 = 243000.
		int[] laengen = {300000, 270000, 243000};
		for (int laenge : laengen) {
			screen.berechnesnoozetime();
			assertEquals(laenge, WeckerAnzeige.snoozetimeinmillis);
		}
	}

	@Test
	public void schuettelnAbDreiStoessenInEinerSekundeUndUmdrehenVonOben() {
		// One-element counters the lambdas can increment: [0] counts shakes, [1] counts flips.
		int[] gemeldet = new int[2];
		ShakeListener schuetteln = new ShakeListener(app);
		schuetteln.setOnShakeListener(() -> gemeldet[0]++);
		schuetteln.resume();
		FlipListener umdrehen = new FlipListener(app);
		umdrehen.setOnFlipListener(() -> gemeldet[1]++);
		umdrehen.resume();

		// 8 and -8 do not count as face up or face down, but 9 and -9 do, so the flip is reported
		// only when -9 follows the 9.
		beschleunigen(0, 0, -9);
		beschleunigen(0, 0, 8);
		beschleunigen(0, 0, -9);
		beschleunigen(0, 0, 9);
		beschleunigen(0, 0, -8);
		assertEquals(0, gemeldet[1]);
		beschleunigen(0, 0, -9);
		assertEquals(1, gemeldet[1]);

		// 19.5 is below the shake threshold, so these three pushes count for nothing.
		for (int i = 0; i < 3; i++) {
			beschleunigen(19.5f, 0, 0);
		}
		beschleunigen(20, 0, 0);
		beschleunigen(20, 0, 0);
		// Just over a second separates the first two pushes of 20 from the next ones, so they do
		// not add up; a third push within the second window makes the shake.
		warten(1001);
		beschleunigen(20, 0, 0);
		beschleunigen(20, 0, 0);
		assertEquals(0, gemeldet[0]);
		beschleunigen(20, 0, 0);
		assertEquals(1, gemeldet[0]);
		// After pause neither listener receives readings, so strong pushes and a full flip change
		// nothing.
		schuetteln.pause();
		umdrehen.pause();
		beschleunigen(20, 0, 9);
		beschleunigen(20, 0, -9);
		beschleunigen(20, 0, 0);
		assertEquals(1, gemeldet[0]);
		assertEquals(1, gemeldet[1]);
	}
}

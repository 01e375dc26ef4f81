/*
 * Drives the main screen under Robolectric against the app's real database and the shadow alarm
 * manager. Each test stores alarms through Wecker, starts main, acts on its views, and checks the
 * rows, the scheduled alarm and the text shown. Every activity built is kept in gebaut and torn
 * down after the test. The default time zone, read when the instance is made, is put back because
 * one test moves it. The helpers drain the main looper after an action, so posted work has run
 * before an assertion reads its effect.
 */
package de.WeldeRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the main screen: select and delete, bell, quick alarm, airplane icon, menu, countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Telefon.EchterSchlaf.class)
public class HauptbildschirmAktionenTest {

	/**
	 * Every controller built by bauen, so that beenden can pause, stop and destroy each one.
	 */
	private final List<ActivityController<? extends Activity>> gebaut = new ArrayList<>();
	/**
	 * Read when JUnit creates the instance for a test, before any test body changes the default
	 * zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private Context ctx;
	private main app;

	@Before
	public void telefon() {
		Telefon.einschalten();
		ctx = RuntimeEnvironment.getApplication();
		// The tables exist before any test stores an alarm with Wecker.speichern.
		Wecker.tabellenAnlegen(ctx);
	}

	@After
	public void beenden() throws Exception {
		for (ActivityController<? extends Activity> c : gebaut) {
			c.pause().stop().destroy();
		}
		Telefon.ausschalten();
		TimeZone.setDefault(zone);
	}

	private <T extends Activity> T bauen(Class<T> klasse, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views and resume
		// work are in place when it is returned.
		ActivityController<T> c = Robolectric.buildActivity(klasse, intent).setup();
		gebaut.add(c);
		return c.get();
	}

	private void starten() {
		app = bauen(main.class, null);
	}

	/** "HH:MM" of now plus the given hours: a daily alarm stored at it comes next after that many hours. */
	private static String inStunden(int stunden) {
		// Example: at 22:30, inStunden(4) rolls past midnight and gives "02:30". Minutes are kept
		// and seconds dropped.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, stunden);
		return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	}

	private String spalte(String spalte, int viewid) {
		// The viewid is quoted into the SQL. DatenbankHandler.all returns text, hence the
		// Long.parseLong calls on timestamps.
		return new DatenbankHandler(ctx).all("select " + spalte + " from wecker where viewid='" + viewid + "'");
	}

	private ShadowAlarmManager wecker() {
		return shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
	}

	private long geplant() {
		// Exactly one pending alarm is required, so a stale alarm left beside the new one fails
		// here instead of going unnoticed.
		assertEquals(1, wecker().getScheduledAlarms().size());
		return wecker().peekNextScheduledAlarm().triggerAtTime;
	}

	private View zeile(int i, int id) {
		// Row i of the alarm table. Ids such as weckerglocke are looked up inside that row, not in
		// the whole screen.
		return ((TableLayout) app.findViewById(R.id.tabelle)).getChildAt(i).findViewById(id);
	}

	private void klick(int id) {
		app.findViewById(id).performClick();
		// Draining the looper lets the toasts, dialogs and list rebuilds posted by the click
		// happen before the next assertion.
		ShadowLooper.idleMainLooper();
	}

	private boolean zeigt(ImageView bild, String name) throws Exception {
		// Compares pixels with the default skin's frmStart asset. A drawable that is not a
		// BitmapDrawable throws ClassCastException.
		return ((BitmapDrawable) bild.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeStream(ctx.getAssets().open("skins/default/frmStart/" + name + ".png")));
	}

	private String countdown() throws Exception {
		// Real time passes before the looper is drained, which gives the counter text time to be
		// refreshed.
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		return ((TextView) app.findViewById(R.id.counteralarm)).getText().toString();
	}

	/** Holds a view down as a finger does, past the long-press time, then lifts it. */
	private static void langDruecken(View v, long millis) throws Exception {
		long t = SystemClock.uptimeMillis();
		// Down and up share the downTime t and the point (1,1), so the view sees a single gesture.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// One second of looper time passes while the finger is down, longer than Android's
		// long-press timeout, so the long-press callback has run.
		shadowOf(v.getContext().getMainLooper()).idleFor(Duration.ofSeconds(1));
		// With millis 0 the loop is skipped. Otherwise real time passes in 50 ms steps, and
		// whatever background threads post in between is run.
		for (long ende = System.currentTimeMillis() + millis; System.currentTimeMillis() < ende;) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void zeileWaehlenVorschauBearbeitenUndLoeschen() {
		// Frueh, due in 2 hours, is row 0 here, and Spaet, due in 4, is row 1.
		int frueh = Wecker.speichern(ctx, "Frueh", inStunden(2), Wecker.taeglich(inStunden(2)));
		int spaet = Wecker.speichern(ctx, "Spaet", inStunden(4), Wecker.taeglich(inStunden(4)));
		starten();
		ShadowActivity schirm = shadowOf(app);

		// Delete with no row selected only shows a toast.
		klick(R.id.deleteweckerimage);
		assertEquals("Please select an alarm first.", ShadowToast.getTextOfLatestToast());
		zeile(0, R.id.tablerow_layout).performClick();
		klick(R.id.vorschauweckerimage);
		Intent vorschau = schirm.getNextStartedActivity();
		assertEquals(WeckerAnzeige_vorschau.class.getName(), vorschau.getComponent().getClassName());
		// The preview and edit screens are told which alarm to show by its viewid, passed as a
		// String extra.
		assertEquals(String.valueOf(frueh), vorschau.getStringExtra("vorschau"));
		klick(R.id.weckerbearbeitenimage);
		Intent bearbeiten = schirm.getNextStartedActivity();
		assertEquals(Neuerwecker_sub.class.getName(), bearbeiten.getComponent().getClassName());
		assertEquals(String.valueOf(frueh), bearbeiten.getStringExtra("bearbeiten"));

		// Confirming with the positive button removes the row, and the remaining Spaet becomes the
		// alarm scheduled.
		klick(R.id.deleteweckerimage);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		TableLayout tabelle = app.findViewById(R.id.tabelle);
		assertEquals(1, tabelle.getChildCount());
		assertEquals("-1", spalte("id", frueh));
		assertEquals(Long.parseLong(spalte("timestamp", spaet)), geplant());

		zeile(0, R.id.tablerow_layout).performClick();
		// Deleting the last alarm empties the table and leaves nothing pending. A further Delete
		// then says no alarm is set, instead of asking for a selection.
		klick(R.id.deleteweckerimage);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, tabelle.getChildCount());
		assertTrue(wecker().getScheduledAlarms().isEmpty());
		klick(R.id.deleteweckerimage);
		assertEquals("No alarm set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void glockeSchaltetAusUndEinUndDerCountdownFolgt() throws Exception {
		int frueh = Wecker.speichern(ctx, "Frueh", inStunden(2), Wecker.taeglich(inStunden(2)));
		int spaet = Wecker.speichern(ctx, "Spaet", inStunden(4), Wecker.taeglich(inStunden(4)));
		starten();
		// At start, main schedules the earlier of the two active alarms.
		assertEquals(Long.parseLong(spalte("timestamp", frueh)), geplant());

		// The bell flips the row's active column and its icon, and the schedule moves on to the
		// next active alarm.
		zeile(0, R.id.weckerglocke).performClick();
		assertEquals("0", spalte("active", frueh));
		assertTrue(zeigt((ImageView) zeile(0, R.id.weckerglocke), "inactive"));
		assertEquals(Long.parseLong(spalte("timestamp", spaet)), geplant());

		// the last active alarm off: nothing is scheduled, the countdown says so
		zeile(1, R.id.weckerglocke).performClick();
		assertTrue(wecker().getScheduledAlarms().isEmpty());
		assertEquals("No alarm set", countdown());

		// Turning Frueh back on schedules it again at once, and the countdown shows a time again.
		zeile(0, R.id.weckerglocke).performClick();
		assertEquals("1", spalte("active", frueh));
		assertTrue(zeigt((ImageView) zeile(0, R.id.weckerglocke), "active"));
		assertEquals(Long.parseLong(spalte("timestamp", frueh)), geplant());
		assertTrue(countdown().startsWith("Next alarm in "));
	}

	@Test
	public void langerDruckAufNeuOeffnetNurDenSchnellwecker() throws Exception {
		starten();
		View neu = app.findViewById(R.id.neuerweckerimage);

		// A long press on New must open quickalarm and nothing else. The assertNull proves that
		// lifting the finger did not also start the normal form.
		langDruecken(neu, 0);
		ShadowActivity.IntentForResult auftrag = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(quickalarm.class.getName(), auftrag.intent.getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivityForResult());
		quickalarm schnell = bauen(quickalarm.class, auftrag.intent);
		schnell.findViewById(R.id.cancel).performClick();
		// receiveResult hands main the code and data that quickalarm set, as Android would when
		// quickalarm returns.
		shadowOf(app).receiveResult(auftrag.intent, shadowOf(schnell).getResultCode(), shadowOf(schnell).getResultIntent());
		assertTrue(new DatenbankHandler(ctx).select().isEmpty());

		langDruecken(neu, 0);
		auftrag = shadowOf(app).getNextStartedActivityForResult();
		schnell = bauen(quickalarm.class, auftrag.intent);
		TextView stunden = schnell.findViewById(R.id.TextView06);
		TextView minuten = schnell.findViewById(R.id.TextView09);
		// The hour starts at 04. The minute wraps: from 00, minus gives 59 and plus brings back
		// 00.
		assertEquals("04", stunden.getText().toString());
		schnell.findViewById(R.id.stundeplus).performClick();
		assertEquals("05", stunden.getText().toString());
		schnell.findViewById(R.id.stundeminus).performClick();
		schnell.findViewById(R.id.minuteminus).performClick();
		assertEquals("59", minuten.getText().toString());
		schnell.findViewById(R.id.minuteplus).performClick();
		assertEquals("00", minuten.getText().toString());
		// Holding plus lets the increase thread count on. join waits for the thread to end, so the
		// field no longer changes when it is read.
		langDruecken(schnell.findViewById(R.id.minuteplus), 500);
		schnell.increase.join();
		int m = Integer.parseInt(minuten.getText().toString());
		assertTrue("minutes " + m, m >= 3);
		schnell.findViewById(R.id.CheckBox01).performClick();
		schnell.findViewById(R.id.okbutton).performClick();
		// OK ends quickalarm with result code 6. After main receives it, a row named QuickAlarm is
		// stored and scheduled.
		assertEquals(6, shadowOf(schnell).getResultCode());
		shadowOf(app).receiveResult(auftrag.intent, 6, shadowOf(schnell).getResultIntent());

		// Expected time is quickalarm's aktdate plus the shown hours and minutes. Example: 21:10
		// plus 04:03 gives 01:13.
		Calendar soll = Calendar.getInstance();
		soll.setTime(schnell.aktdate);
		soll.add(Calendar.HOUR_OF_DAY, Integer.parseInt(stunden.getText().toString()));
		soll.add(Calendar.MINUTE, m);
		DatenbankHandler db = new DatenbankHandler(ctx);
		assertEquals(String.format("%02d:%02d", soll.get(Calendar.HOUR_OF_DAY), soll.get(Calendar.MINUTE)), db.all("select uhrzeit from wecker where weckername='QuickAlarm'"));
		assertEquals("5", db.all("select option15 from wecker where weckername='QuickAlarm'"));
		assertEquals(Long.parseLong(db.all("select timestamp from wecker where weckername='QuickAlarm'")), geplant());
		assertEquals("QuickAlarm", ((TextView) zeile(0, R.id.weckername)).getText().toString().trim());
	}

	@Test
	public void flugmodusSymbolSchaltetDieEinstellungUm() throws Exception {
		starten();
		// flightmode_d is the icon shown while airplane mode is off.
		ImageView flug = app.findViewById(R.id.Flugmodus);
		assertTrue(zeigt(flug, "flightmode_d"));
		// options stored since main started (as the options screen's OK does) stay
		DatenbankHandler db = new DatenbankHandler(ctx);
		db.exec("update optionen set option7 = '45'");

		klick(R.id.Flugmodus);
		assertEquals("45", db.all("select option7 from optionen"));
		// Each tap flips the system's AIRPLANE_MODE_ON between 1 and 0 and swaps the icon. Only
		// switching on shows the note toast.
		assertEquals(1, Settings.System.getInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON));
		assertTrue(zeigt(flug, "flightmode"));
		assertEquals("Note: an alarm turns airplane mode off.", ShadowToast.getTextOfLatestToast());

		klick(R.id.Flugmodus);
		assertEquals(0, Settings.System.getInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON));
		assertTrue(zeigt(flug, "flightmode_d"));
	}

	@Test
	public void menuePerPfeilUndMenuetasteUndBeenden() {
		starten();
		View menue = app.findViewById(R.id.hauptmenu);
		// The arrow button and the menu key toggle the same hauptmenu panel, between VISIBLE and
		// INVISIBLE.
		klick(R.id.reinraushaupt);
		assertEquals(View.VISIBLE, menue.getVisibility());
		klick(R.id.reinraushaupt);
		assertEquals(View.INVISIBLE, menue.getVisibility());

		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, menue.getVisibility());
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.INVISIBLE, menue.getVisibility());

		assertFalse(app.isFinishing());
		// Exit finishes the activity. isFinishing reports this before any destroy.
		klick(R.id.beendenweckerimage);
		assertTrue(app.isFinishing());
	}

	@Test
	public void naechsterWeckerIstDerFruehesteAktive() {
		// The alarms are saved out of time order, 4, 2 and 3 hours ahead, so the result cannot
		// come from row order.
		int vier = Wecker.speichern(ctx, "Vier", inStunden(4), Wecker.taeglich(inStunden(4)));
		int zwei = Wecker.speichern(ctx, "Zwei", inStunden(2), Wecker.taeglich(inStunden(2)));
		int drei = Wecker.speichern(ctx, "Drei", inStunden(3), Wecker.taeglich(inStunden(3)));
		// Zwei, the earliest, is switched off directly in the database, so the earliest active
		// alarm is Drei.
		new DatenbankHandler(ctx).exec("update wecker set active='0' where viewid='" + zwei + "'");

		// main is never started here, so the returned time, the schedule and main.alarmtime all
		// come from this one call.
		long gewaehlt = new WeckerRechner(ctx).Berechnewecker();
		assertEquals(Long.parseLong(spalte("timestamp", drei)), gewaehlt);
		assertEquals(gewaehlt, geplant());
		assertEquals(gewaehlt, main.alarmtime);

		new DatenbankHandler(ctx).exec("update wecker set active='0' where viewid='" + drei + "'");
		// With Drei also off, only Vier is left.
		assertEquals(Long.parseLong(spalte("timestamp", vier)), new WeckerRechner(ctx).Berechnewecker());
	}

	/** At boot, a stored row whose time lacks the colon keeps neither the later rows nor the next alarm from being set. */
	@Test
	public void nachDemStartOhneDoppelpunktInEinerZeileWirdDerNaechsteWeckerGestellt() {
		int ohne = Wecker.speichern(ctx, "Ohne", inStunden(3), Wecker.taeglich(inStunden(3)));
		int zwei = Wecker.speichern(ctx, "Zwei", inStunden(2), Wecker.taeglich(inStunden(2)));
		// The row's time loses its colon, so 13:30 becomes "1330". This is written straight to the
		// database, bypassing the form.
		new DatenbankHandler(ctx).exec("update wecker set uhrzeit='" + inStunden(3).replace(":", "") + "' where viewid='" + ohne + "'");

		// The boot receiver is called directly with the boot action, as Android does after a
		// restart.
		new StartupReceiver().onReceive(ctx, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Zwei is earlier than Ohne anyway, so this checks that the bad row does not stop the run,
		// not which alarm wins.
		assertEquals(Long.parseLong(spalte("timestamp", zwei)), geplant());
	}

	/**
	 * A one-time alarm whose time has passed waits, switched off, for its next time: today when
	 * that is still ahead, else tomorrow; the bell turns it on for that time. The clock's zone is
	 * chosen so that it is between 10:00 and 11:00 here.
	 */
	@Test
	public void abgelaufenerEinmalWeckerWartetAufSeineNaechsteZeit() throws Exception {
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Example: at UTC hour 22 the offset is 12, and zone Etc/GMT-12, which is UTC+12, makes
		// local time 10:xx.
		int versatz = (10 - utc + 24) % 24;
		// Etc zone names flip the sign and reach only 14 hours east. So an offset above 14 goes
		// west instead: at UTC hour 19 the offset 15 becomes Etc/GMT+9, which is UTC−9, also
		// 10:xx.
		TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT" + (versatz > 14 ? "+" + (24 - versatz) : "-" + versatz)));
		// One-time alarms: noon is still ahead at 10:xx, while 09:00 and 10:00 have both passed.
		int mittag = Wecker.speichern(ctx, "Mittag", "12:00", Wecker.EINMAL);
		int neun = Wecker.speichern(ctx, "Neun", "09:00", Wecker.EINMAL);
		int zehn = Wecker.speichern(ctx, "Zehn", "10:00", Wecker.EINMAL);
		SQLiteDatabase db = ctx.openOrCreateDatabase("galarm", 0, null);
		// All three timestamps are set a day back directly in the galarm database, so each is
		// overdue when main starts.
		db.execSQL("update wecker set timestamp=?", new Object[] {String.valueOf(System.currentTimeMillis() - 86400000L)});
		db.close();

		starten();
		Calendar heute = Calendar.getInstance();
		heute.set(Calendar.MINUTE, 0);
		heute.set(Calendar.SECOND, 0);
		heute.set(Calendar.MILLISECOND, 0);
		heute.set(Calendar.HOUR_OF_DAY, 12);
		// Noon stays today. 09:00 and 10:00 move to tomorrow, 86,400,000 ms later. Seconds and
		// milliseconds are zeroed to match the stored value.
		assertEquals(String.valueOf(heute.getTimeInMillis()), spalte("timestamp", mittag));
		heute.set(Calendar.HOUR_OF_DAY, 9);
		assertEquals(String.valueOf(heute.getTimeInMillis() + 86400000L), spalte("timestamp", neun));
		heute.set(Calendar.HOUR_OF_DAY, 10);
		assertEquals(String.valueOf(heute.getTimeInMillis() + 86400000L), spalte("timestamp", zehn));
		// The moved alarms stay switched off, and nothing is scheduled until the bell is used.
		assertEquals("0", spalte("active", mittag));
		assertTrue(wecker().getScheduledAlarms().isEmpty());

		// Row 0 is Mittag, and its bell turns it on at its stored noon time.
		zeile(0, R.id.weckerglocke).performClick();
		assertEquals(Long.parseLong(spalte("timestamp", mittag)), geplant());
	}
}

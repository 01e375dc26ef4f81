/*
 * Runs the alarm form and its pickers as a user would, under Robolectric, keeping a stack of
 * screens in offen. oeffnen stops the front screen and pushes the one it started. zurueck pops a
 * finished screen, hands its result to the screen below and resumes that one. Files the pickers
 * need are written to external storage before main starts. The checks read main's list, the rows
 * WeckerLader returns, the scheduled alarm and the form's result intent. The validation tests walk
 * a table of wrong values and expect a toast each time, with the form still open.
 */
package de.WeldeRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The alarm form (Neuerwecker_sub) opened from main's Add and Edit, and the pickers it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Telefon.EchterSchlaf.class)
public class NeuerWeckerTest {

	/** The open screens, the front one first. */
	private final List<ActivityController<? extends Activity>> offen = new ArrayList<>();

	@Before
	public void telefon() {
		Telefon.einschalten();
	}

	@After
	public void beenden() throws Exception {
		// Front screen first, so the screens are torn down from the top.
		for (ActivityController<? extends Activity> screen : offen) {
			screen.pause().stop().destroy();
		}
		Telefon.ausschalten();
	}

	private main starten() {
		offen.add(Robolectric.buildActivity(main.class).setup());
		// main is the only screen yet, so it sits at index 0.
		return (main) offen.get(0).get();
	}

	/** Opens the screen that the front one started, as Android does: the front one is stopped. */
	private <T extends Activity> T oeffnen(Class<T> klasse, Intent start) {
		offen.get(0).pause().stop();
		offen.add(0, Robolectric.buildActivity(klasse, start).setup());
		// Idling runs the work the new screen posted while it was created and resumed.
		ShadowLooper.idleMainLooper();
		return klasse.cast(offen.get(0).get());
	}

	/** The front screen has finished: its result (if started for one) goes back to the one below. */
	private void zurueck(Intent start) {
		Activity fertig = offen.get(0).get();
		// Fails if the screen did not finish, for example when a check refused OK.
		assertTrue(fertig.isFinishing());
		offen.remove(0).pause().stop().destroy();
		// null for screens started without a result, such as the edit form opened by
		// startActivity.
		if (start != null) {
			shadowOf(offen.get(0).get()).receiveResult(start, shadowOf(fertig).getResultCode(), shadowOf(fertig).getResultIntent());
		}
		// The screen below comes back to the front, so whatever it does on returning runs before
		// the next check.
		offen.get(0).restart().resume();
		ShadowLooper.idleMainLooper();
	}

	/** One alarm stored through the app's database code: "Arbeit", every day at 06:45. */
	private static void arbeitSpeichern() {
		Wecker.tabellenAnlegen(RuntimeEnvironment.getApplication());
		Wecker.speichern(RuntimeEnvironment.getApplication(), "Arbeit", "06:45", Wecker.taeglich("06:45"));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the row of a file browser's list whose name is name. */
	private static void tippen(Dialog browser, String name) {
		// Names are compared as shown, with the leading slash, e.g. "/Musik".
		TableLayout liste = browser.findViewById(R.id.inhalte);
		for (int i = 0; i < liste.getChildCount(); i++) {
			TextView zeile = liste.getChildAt(i).findViewById(R.id.rowtv);
			if (zeile.getText().toString().equals(name)) {
				zeile.performClick();
				return;
			}
		}
		// No row matched, so the test fails naming the missing entry.
		throw new AssertionError(name + " not listed");
	}

	private static Calendar geplant(Activity app) {
		Calendar wecken = Calendar.getInstance();
		// Throws NullPointerException if nothing is scheduled, because peekNextScheduledAlarm then
		// returns null.
		wecken.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Activity.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime);
		return wecken;
	}

	/** Holds a ± button down until its field counts on, then lets go; Android then also clicks. */
	private static void halten(Neuerwecker_sub form, int knopf, int feld) throws InterruptedException {
		View taste = form.findViewById(knopf);
		String vorher = text(form, feld);
		taste.performLongClick();
		// Waits at most 200 × 50 ms, which is 10 s of real time, for the first change.
		for (int i = 0; i < 200 && text(form, feld).equals(vorher); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// ACTION_UP ends the hold. join then waits for the increase thread to stop, so the field
		// is settled.
		taste.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		form.increase.join();
		ShadowLooper.idleMainLooper();
		// Plays the click Android sends after the finger lifts, so the form sees both the hold and
		// the tap.
		taste.performClick();
	}

	@Test
	public void neuerWeckerWirdGespeichertGelistetUndGeplant() throws Exception {
		main app = starten();
		app.findViewById(R.id.neuerweckerimage).performClick();
		Intent start = shadowOf(app).getNextStartedActivityForResult().intent;
		Neuerwecker_sub form = oeffnen(Neuerwecker_sub.class, start);

		((Spinner) form.findViewById(R.id.Spinner01)).setSelection(3);
		ShadowLooper.idleMainLooper();
		assertFalse(((CheckBox) form.findViewById(R.id.CheckBox01)).isChecked());
		form.findViewById(R.id.EditText01).performClick();
		// Tapping the name field of a new alarm leaves it empty.
		assertEquals("", text(form, R.id.EditText01));
		((TextView) form.findViewById(R.id.EditText01)).setText("Sport");
		form.findViewById(R.id.weckzeitplus).performClick();
		// The hour goes up one, and the minute is held until it counts on. The minute then lies
		// between 01 and 59.
		halten(form, R.id.weckzeitminutenplus, R.id.TextView03);
		String minute = text(form, R.id.TextView03);
		assertTrue(minute, minute.matches("0[1-9]|[1-5][0-9]"));
		assertEquals("08 AM", text(form, R.id.usstunde) + " " + text(form, R.id.ampm));
		// From 08, nine steps down wrap past midnight: 8 − 9 = −1, which becomes 23, shown as 11
		// PM.
		for (int mal = 0; mal < 9; mal++) {
			form.findViewById(R.id.weckzeitminus).performClick();
		}
		assertEquals("11 PM", text(form, R.id.usstunde) + " " + text(form, R.id.ampm));
		// The typed 12-hour hour with the AM/PM shown is what is stored.
		((TextView) form.findViewById(R.id.usstunde)).setText("10");
		// 10 with PM shown is 22 in 24-hour form, the value expected in the stored row.
		String uhrzeit = "22:" + minute;
		form.findViewById(R.id.CheckBox10).performClick();
		assertEquals(View.VISIBLE, form.findViewById(R.id.vibrateoption).getVisibility());
		ViewFlipper seiten = form.findViewById(R.id.ViewFlipper01);
		int[][] optionen = {{R.id.vibrateoption, R.id.flipbuttonvibrate}, {R.id.lautstoption, R.id.flipbuttonlautstaerke},
				{R.id.aufgabeoption, R.id.flipbuttonaufgaben}, {R.id.snoozeoption, R.id.flipbuttonsnooze}};
		// Each option opens page 1 of the flipper, and its back button returns to page 0.
		for (int[] seite : optionen) {
			form.findViewById(seite[0]).performClick();
			assertEquals(1, seiten.getDisplayedChild());
			form.findViewById(seite[1]).performClick();
			assertEquals(0, seiten.getDisplayedChild());
		}
		form.findViewById(R.id.Button05).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof neuerwecker_more);
		ShadowDialog.getLatestDialog().dismiss();
		// The phone's clock has run on while the form was filled in.
		long jetzt = System.currentTimeMillis();
		SystemClock.setCurrentTimeMillis(jetzt);
		// Button01 saves the new alarm and finishes the form.
		form.findViewById(R.id.Button01).performClick();
		zurueck(start);

		TableLayout tabelle = app.findViewById(R.id.tabelle);
		assertEquals(1, tabelle.getChildCount());
		assertEquals("Sport", text(app, R.id.weckername).trim());
		assertEquals("10:" + minute + " PM", text(app, R.id.weckzeit));
		String[] wecker = new WeckerLader(app).array_verarbeitung()[0];
		// Fields 2 and 11 must hold the one-time mark and the time 22:mm, and field 12 must read
		// 1.
		assertEquals(Wecker.EINMAL + " " + uhrzeit + " 1", wecker[2] + " " + wecker[11] + " " + wecker[12]);
		Calendar wecken = geplant(app);
		assertEquals(uhrzeit, String.format("%02d:%02d", wecken.get(Calendar.HOUR_OF_DAY), wecken.get(Calendar.MINUTE)));
		long bis = wecken.getTimeInMillis() - jetzt;
		// The alarm falls within 24 hours after jetzt: a 22:mm already past today goes to
		// tomorrow.
		assertTrue(bis > 0 && bis <= 24 * 3600 * 1000L);
	}

	@Test
	public void bearbeitenAendertDenGespeichertenWecker() {
		arbeitSpeichern();
		main app = starten();
		((TableLayout) app.findViewById(R.id.tabelle)).getChildAt(0).findViewById(R.id.tablerow_layout).performClick();
		app.findViewById(R.id.weckerbearbeitenimage).performClick();
		Neuerwecker_sub form = oeffnen(Neuerwecker_sub.class, shadowOf(app).getNextStartedActivity());
		assertEquals("Arbeit 45", text(form, R.id.EditText01) + " " + text(form, R.id.TextView03));

		form.findViewById(R.id.Button05).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof neuerwecker_more);
		ShadowDialog.getLatestDialog().dismiss();
		form.findViewById(R.id.EditText01).performClick();
		((TextView) form.findViewById(R.id.EditText01)).setText("Frueh");
		form.findViewById(R.id.weckzeitminutenplus).performClick();
		((TextView) form.findViewById(R.id.usstunde)).setText("12");
		form.findViewById(R.id.CheckBox07).performClick();
		form.findViewById(R.id.CheckBox09).performClick();
		form.findViewById(R.id.CheckBox08).performClick();
		assertEquals(View.VISIBLE, form.findViewById(R.id.aufgabeoption).getVisibility());
		form.findViewById(R.id.CheckBox10).performClick();
		form.findViewById(R.id.vibrateoption).performClick();
		form.findViewById(R.id.vibp).performClick();
		form.findViewById(R.id.flipbuttonvibrate).performClick();
		// Button04 saves the edited alarm.
		form.findViewById(R.id.Button04).performClick();
		zurueck(null);

		assertEquals("Frueh", text(app, R.id.weckername).trim());
		assertEquals("12:46 AM", text(app, R.id.weckzeit));
		String[] wecker = new WeckerLader(app).array_verarbeitung()[0];
		// The expected repetition is the daily encoding of 00:46 with its "1-00:46" part replaced
		// by "1-7777", followed by fields 6, 12, 21 and 27.
		assertEquals(Wecker.taeglich("00:46").replace("1-00:46", "1-7777") + " 1 1 02 6",
				wecker[2] + " " + wecker[6] + " " + wecker[12] + " " + wecker[21] + " " + wecker[27]);
		Calendar wecken = geplant(app);
		// Hour and minute are joined without padding, so the result is 0:46, not 00:46.
		assertEquals("0:46", wecken.get(Calendar.HOUR_OF_DAY) + ":" + wecken.get(Calendar.MINUTE));
	}

	@Test
	public void playlistWirdAusgesucht() throws Exception {
		File musik = new File(Environment.getExternalStorageDirectory(), "Musik");
		musik.mkdirs();
		// Empty files are enough for the browser. notiz.txt puts a non-audio file beside the two
		// titles.
		for (String datei : new String[] {"a.mp3", "b.mp3", "notiz.txt"}) {
			new FileOutputStream(new File(musik, datei)).close();
		}
		main app = starten();
		app.findViewById(R.id.neuerweckerimage).performClick();
		Intent start = shadowOf(app).getNextStartedActivityForResult().intent;
		Neuerwecker_sub form = oeffnen(Neuerwecker_sub.class, start);
		// Button03 opens the playlist screen for a result.
		form.findViewById(R.id.Button03).performClick();
		Intent startListe = shadowOf(form).getNextStartedActivityForResult().intent;
		Fileexplorer_sub liste = oeffnen(Fileexplorer_sub.class, startListe);

		liste.findViewById(R.id.AddSong).performClick();
		Dialog browser = ShadowDialog.getLatestDialog();
		tippen(browser, "/Musik");
		assertEquals(3, ((TableLayout) browser.findViewById(R.id.inhalte)).getChildCount());
		((CheckBox) browser.findViewById(R.id.getall)).setChecked(true);
		assertEquals("3", ((TextView) browser.findViewById(R.id.DateimengeZahl)).getText().toString());
		browser.findViewById(R.id.okbuttonimfl).performClick();
		assertEquals(3, ((TableLayout) liste.findViewById(R.id.playlistanzeige)).getChildCount());
		liste.findViewById(R.id.PlaylistOk).performClick();
		zurueck(startListe);

		// TextView17 shows text 185 of the language file followed by the title count.
		assertEquals(main.sprachdatei.get(185) + " 3", text(form, R.id.TextView17));
		form.findViewById(R.id.Button01).performClick();
		String playlist = shadowOf(form).getResultIntent().getStringArrayListExtra("daten").get(8);
		// The playlist travels in result field 8 as name??path entries, each ended by !_!.
		assertTrue(playlist, playlist.contains("/a.mp3??" + musik + "/a.mp3!_!/b.mp3??" + musik + "/b.mp3!_!"));
	}

	/** Back on the playlist, opening it again and the screen made again (rotation) list each title once. */
	@Test
	public void playlistZeigtNachZurueckUndNeuemAufbauJedenTitelEinmal() throws Exception {
		File musik = new File(Environment.getExternalStorageDirectory(), "Musik");
		musik.mkdirs();
		new FileOutputStream(new File(musik, "a.mp3")).close();
		main app = starten();
		app.findViewById(R.id.neuerweckerimage).performClick();
		Neuerwecker_sub form = oeffnen(Neuerwecker_sub.class, shadowOf(app).getNextStartedActivityForResult().intent);
		form.findViewById(R.id.Button03).performClick();
		// The playlist is left once with Back. When reopened, it still shows its single starting
		// row.
		oeffnen(Fileexplorer_sub.class, shadowOf(form).getNextStartedActivityForResult().intent).onBackPressed();
		zurueck(null);
		form.findViewById(R.id.Button03).performClick();
		Intent startListe = shadowOf(form).getNextStartedActivityForResult().intent;
		Fileexplorer_sub liste = oeffnen(Fileexplorer_sub.class, startListe);
		assertEquals(1, ((TableLayout) liste.findViewById(R.id.playlistanzeige)).getChildCount());

		liste.findViewById(R.id.AddSong).performClick();
		Dialog browser = ShadowDialog.getLatestDialog();
		tippen(browser, "/Musik");
		tippen(browser, "/a.mp3");
		browser.findViewById(R.id.okbuttonimfl).performClick();
		// recreate() rebuilds the screen as a rotation does. The added title is listed once,
		// beside the starting row.
		liste = (Fileexplorer_sub) offen.get(0).recreate().get();
		assertEquals(2, ((TableLayout) liste.findViewById(R.id.playlistanzeige)).getChildCount());
		liste.findViewById(R.id.PlaylistOk).performClick();
		zurueck(startListe);
		assertEquals(main.sprachdatei.get(185) + " 2", text(form, R.id.TextView17));
	}

	/** Select all passes over a folder named like a title and a title with '$', which the browser does not list. */
	@Test
	public void alleWaehlenUebergehtNichtGelisteteEintraege() throws Exception {
		File musik = new File(Environment.getExternalStorageDirectory(), "Musik");
		// A folder named like a title, and a title with '$' in its name.
		new File(musik, "Live.mp3").mkdirs();
		for (String datei : new String[] {"a.mp3", "b$.mp3"}) {
			new FileOutputStream(new File(musik, datei)).close();
		}
		main app = starten();
		app.findViewById(R.id.neuerweckerimage).performClick();
		Neuerwecker_sub form = oeffnen(Neuerwecker_sub.class, shadowOf(app).getNextStartedActivityForResult().intent);
		form.findViewById(R.id.Button03).performClick();
		Fileexplorer_sub liste = oeffnen(Fileexplorer_sub.class, shadowOf(form).getNextStartedActivityForResult().intent);

		liste.findViewById(R.id.AddSong).performClick();
		Dialog browser = ShadowDialog.getLatestDialog();
		tippen(browser, "/Musik");
		((CheckBox) browser.findViewById(R.id.getall)).setChecked(true);
		// Neither entry is counted: 2 is the same count as with a.mp3 added alone.
		assertEquals("2", ((TextView) browser.findViewById(R.id.DateimengeZahl)).getText().toString());
		browser.findViewById(R.id.okbuttonimfl).performClick();
		assertEquals(2, ((TableLayout) liste.findViewById(R.id.playlistanzeige)).getChildCount());
	}

	@Test
	public void hintergrundbildWirdAusgesucht() throws Exception {
		File bild = new File(Environment.getExternalStorageDirectory(), "bild.png");
		try (FileOutputStream aus = new FileOutputStream(bild)) {
			// A real 7×5 PNG, so a width of 7 read back from a view proves the file was decoded.
			Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, aus);
		}
		main app = starten();
		app.findViewById(R.id.neuerweckerimage).performClick();
		Neuerwecker_sub form = oeffnen(Neuerwecker_sub.class, shadowOf(app).getNextStartedActivityForResult().intent);

		form.findViewById(R.id.wallpaperbutton).performClick();
		Dialog browser = ShadowDialog.getLatestDialog();
		tippen(browser, "/bild.png");
		assertEquals(View.VISIBLE, browser.findViewById(R.id.rlforbild).getVisibility());
		assertEquals(7, ((BitmapDrawable) browser.findViewById(R.id.bildgross).getBackground()).getBitmap().getWidth());
		// Button01 closes the large view, and OK then takes the tapped file.
		browser.findViewById(R.id.Button01).performClick();
		browser.findViewById(R.id.okbuttonimfl).performClick();
		// The form shows the path and a preview of the same 7-pixel-wide image.
		assertEquals(bild.getPath(), text(form, R.id.wallpapertextview));
		assertEquals(7, ((BitmapDrawable) form.findViewById(R.id.bildvorschau).getBackground()).getBitmap().getWidth());

		// With a picture chosen the button asks first; No opens the browser, again after its Cancel.
		for (int mal = 0; mal < 2; mal++) {
			// The second round opens the browser only if dismissing it the first time let pickers
			// open again.
			form.findViewById(R.id.wallpaperbutton).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(ShadowDialog.getLatestDialog() instanceof Fileexplorer_wallpaper);
			ShadowDialog.getLatestDialog().findViewById(R.id.cancelbuttonimfl).performClick();
			ShadowLooper.idleMainLooper();
		}
		form.findViewById(R.id.Button01).performClick();
		// Result field 23 holds the wallpaper as name??path.
		assertEquals("/bild.png??" + bild, shadowOf(form).getResultIntent().getStringArrayListExtra("daten").get(23));
	}

	/** Field, a value that can be typed (two digits), the toast's text index (0: "Choose more than nothing."). */
	private static final Object[][] FALSCH = {
		{R.id.TextView15, "24", 274}, {R.id.TextView15, "", 0}, {R.id.TextView03, "60", 276}, {R.id.TextView19, "", 0},
		{R.id.TextView18, "0", 277}, {R.id.TextView18, "", 0}, {R.id.fadetim, "0", 281}, {R.id.fadetim, "", 0},
		{R.id.levelTextView03, "0", 285}, {R.id.levelTextView03, "", 0}, {R.id.vibtim, "0", 283}, {R.id.vibtim, "", 0},
		{R.id.absteitext, "0", 291}, {R.id.absteitext, "", 0}, {R.id.mintext, "0", 287}, {R.id.mintext, "99", 288},
		{R.id.mintext, "", 0}, {R.id.maxtext, "0", 289}, {R.id.maxtext, "", 0}};

	/** Each wrong value in turn: OK shows its toast and the form stays open. */
	private static void falschPruefen(Neuerwecker_sub form, int ok, Object[][] faelle) {
		// One field at a time is set wrong and put back afterwards, so each toast belongs to that
		// field alone.
		for (Object[] fall : faelle) {
			TextView feld = form.findViewById((Integer) fall[0]);
			String vorher = feld.getText().toString();
			feld.setText((String) fall[1]);
			form.findViewById(ok).performClick();
			int hinweis = (Integer) fall[2];
			// Index 0 stands for the fixed empty-field text, not a language-file entry.
			assertEquals(hinweis == 0 ? "Choose more than nothing." : main.sprachdatei.get(hinweis), ShadowToast.getTextOfLatestToast());
			assertFalse(form.isFinishing());
			feld.setText(vorher);
		}
	}

	/** Each wrong value of FALSCH, then the empty playlist. */
	private static void pruefen(Neuerwecker_sub form, int ok) {
		falschPruefen(form, ok, FALSCH);
		// The playlist is the static Neuerwecker_sub.voran. Once it is emptied, OK must refuse
		// with text 153.
		Neuerwecker_sub.voran.clear();
		form.findViewById(ok).performClick();
		assertEquals(main.sprachdatei.get(153), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	@Config(qualifiers = "en-rGB-w320dp-h533dp-hdpi")
	public void falscheWerteHaltenDasFormularOffen() {
		arbeitSpeichern();
		main app = starten();
		app.findViewById(R.id.neuerweckerimage).performClick();
		Intent start = shadowOf(app).getNextStartedActivityForResult().intent;
		Neuerwecker_sub form = oeffnen(Neuerwecker_sub.class, start);
		((Spinner) form.findViewById(R.id.Spinner01)).setSelection(4);
		ShadowLooper.idleMainLooper();
		// Under this locale the hour is read from TextView15, not from usstunde beside an AM/PM
		// field.
		assertEquals("Arbeit 06:45", text(form, R.id.EditText01) + " " + text(form, R.id.TextView15) + ":" + text(form, R.id.TextView03));
		pruefen(form, R.id.Button01);
		// Button02 finishes the form, so the same checks can then run on the edit form.
		form.findViewById(R.id.Button02).performClick();
		zurueck(start);

		((TableLayout) app.findViewById(R.id.tabelle)).getChildAt(0).findViewById(R.id.tablerow_layout).performClick();
		app.findViewById(R.id.weckerbearbeitenimage).performClick();
		form = oeffnen(Neuerwecker_sub.class, shadowOf(app).getNextStartedActivity());
		((TextView) form.findViewById(R.id.vibtim)).setText("01"); // stored as 0, which OK refuses (283)
		// The edit form's Button04 runs the same checks.
		pruefen(form, R.id.Button04);
	}

	@Test
	public void leereUhrzeitImZwoelfStundenFormatUndNeuerVersuch() {
		main app = starten();
		app.findViewById(R.id.neuerweckerimage).performClick();
		Intent start = shadowOf(app).getNextStartedActivityForResult().intent;
		Neuerwecker_sub form = oeffnen(Neuerwecker_sub.class, start);
		((Spinner) form.findViewById(R.id.Spinner01)).setSelection(3);
		ShadowLooper.idleMainLooper();
		// The volume is checked after the weekdays are counted; the count is stored once.
		falschPruefen(form, R.id.Button01, new Object[][] {{R.id.usstunde, "", 0}, {R.id.TextView03, "", 0}, {R.id.TextView19, "", 0}});
		// With all values put back, OK saves.
		form.findViewById(R.id.Button01).performClick();
		zurueck(start);
		assertEquals("7", new WeckerLader(app).array_verarbeitung()[0][3]);

		((TableLayout) app.findViewById(R.id.tabelle)).getChildAt(0).findViewById(R.id.tablerow_layout).performClick();
		app.findViewById(R.id.weckerbearbeitenimage).performClick();
		form = oeffnen(Neuerwecker_sub.class, shadowOf(app).getNextStartedActivity());
		// Edit refuses an empty hour or minute as well.
		falschPruefen(form, R.id.Button04, new Object[][] {{R.id.usstunde, "", 0}, {R.id.TextView03, "", 0}});
	}
}

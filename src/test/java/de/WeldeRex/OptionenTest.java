/*
 * Robolectric tests that open the options screen the way the app does, through main's Options
 * button, then drive its pages, pickers, playlist, export, import and registration, and read what
 * OK stored in the database. Each test starts with Telefon switched on and the picker flag
 * cleared, and ends by tearing down every activity it built. One main controller is built at the
 * first visit and reused, so every later visit to the options screen is started by that same main
 * instance. Expected values are checked through on-screen text, toasts, broadcasts and the option
 * columns of the database.
 */
package de.WeldeRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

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

/**
 * The options screen as the app opens it: main's Options button, then the screen that it starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Telefon.EchterSchlaf.class)
public class OptionenTest {

	/**
	 * Application context used to open DatenbankHandler for reads and to delete the app database
	 * in the export test.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Root under which test files are created and from which expected stored paths are built, such
	 * as karte + "/G-Alarm/galarm.mp3".
	 */
	private final File karte = Environment.getExternalStorageDirectory();
	/**
	 * Every controller built in a test, in build order, so that teardown can run in reverse and
	 * later screens are destroyed before the screens that started them.
	 */
	private final List<ActivityController<?>> gebaut = new ArrayList<>();
	/**
	 * Main controller, created lazily by optionenOeffnen; set back to null to force a new main
	 * after a teardown in the middle of a test.
	 */
	private ActivityController<main> haupt;

	@Before
	public void telefon() {
		// Switched on before anything is built; beenden switches it off again after all activities
		// are destroyed.
		Telefon.einschalten();
		// A new app process: no picker open (a picker left open by an earlier test keeps it set).
		optionen.startornot = 0;
	}

	@After
	public void beenden() throws Exception {
		// Reverse order: a playlist or registration screen is destroyed before the options screen,
		// and the options screen before main.
		for (int i = gebaut.size() - 1; i >= 0; i--) {
			gebaut.get(i).pause().stop().destroy();
		}
		// Clearing the list makes a second call safe: the export test calls beenden itself, and
		// @After then destroys only what was built after that call.
		gebaut.clear();
		Telefon.ausschalten();
	}

	/**
	 * setup() takes the activity through create, start and resume, so its views and listeners
	 * exist when the caller uses them.
	 */
	private <T extends Activity> T bauen(Class<T> klasse, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(klasse, intent).setup();
		gebaut.add(controller);
		return controller.get();
	}

	/** Main's Options button (started at the first call), then the screen it starts. */
	private optionen optionenOeffnen() {
		// Only the first call builds main; later calls press the button again on the same main.
		if (haupt == null) {
			haupt = Robolectric.buildActivity(main.class).setup();
			gebaut.add(haupt);
		}
		haupt.get().findViewById(R.id.optionenweckerimage).performClick();
		// Builds the options screen from the intent that main recorded as started for a result, so
		// the screen receives exactly the extras main put in it.
		return bauen(optionen.class, shadowOf(haupt.get()).getNextStartedActivityForResult().intent);
	}

	/** Taps the rows of the file dialog with these names, one after the other (folders open). */
	private static void waehlen(Dialog dialog, String... namen) {
		// Each name is looked up again in the dialog's current list, because a tap on a folder row
		// reloads R.id.inhalte with that folder's contents; for example "Musik", "wach.ogg" taps
		// "/Musik" first and then "/wach.ogg" in the new list.
		for (String name : namen) {
			TableLayout liste = dialog.findViewById(R.id.inhalte);
			for (int i = 0; i < liste.getChildCount(); i++) {
				TextView zeile = liste.getChildAt(i).findViewById(R.id.rowtv);
				// Rows show a leading slash. Only the first matching row is tapped, and a name
				// with no matching row is passed over without error.
				if (zeile.getText().toString().equals("/" + name)) {
					zeile.performClick();
					break;
				}
			}
		}
	}

	private File datei(String pfad) throws Exception {
		// The path is relative to karte, such as "Bilder/urlaub.jpg"; the parent folders are
		// created first so createNewFile can succeed.
		File f = new File(karte, pfad);
		f.getParentFile().mkdirs();
		// Leaves an existing file as it is and returns it anyway, so the pickers have a real file
		// to list.
		f.createNewFile();
		return f;
	}

	private String option(int nummer) {
		// The column name is built from the number, so option(15) runs "select option15 from
		// optionen" against the table the options screen writes.
		return new DatenbankHandler(ctx).all("select option" + nummer + " from optionen");
	}

	private String[] schnellwecker() {
		// Pattern.quote makes the separator "<!?!>" match literally, since ? is a regex
		// quantifier. A stored value with no separator, such as the "0" of a fresh install, gives
		// a one-element array.
		return option(15).split(Pattern.quote("<!?!>"));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void setzen(Activity a, int id, String wert) {
		((EditText) a.findViewById(id)).setText(wert);
	}

	private static void waehlen(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		// Spinner selection callbacks are posted to the main looper; idling runs them, so the
		// screen's selection listener has reacted before the next step.
		ShadowLooper.idleMainLooper();
	}

	/** A button of the question that is showing. */
	private static void antworten(int knopf) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(knopf).performClick();
		// Runs the work the button queued, such as dismissing the question and showing a following
		// picker, before the caller looks for the latest dialog.
		ShadowLooper.idleMainLooper();
	}

	private static void beruehren(View v, int aktion, float x) {
		// Down and event time are 0, y is 10 and no meta keys are set; only the action and x
		// differ between calls, so a down at 50 followed by an up at 250 is a 200-pixel swipe to
		// the right.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, aktion, x, 10, 0));
	}

	private int ausgeschalteteSymbole() {
		int n = 0;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			// An intent counts only if its alarmSet extra is explicitly false; a missing extra
			// defaults to true and is ignored. Callers compare the count before and after an
			// action, so earlier broadcasts do not matter.
			if ("android.intent.action.ALARM_CHANGED".equals(i.getAction()) && !i.getBooleanExtra("alarmSet", true)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void seitenUndEinstellungenWerdenMitOkGespeichertUndMainNutztSie() throws Exception {
		optionen opt = optionenOeffnen();
		assertEquals("General", text(opt, R.id.optionentext));
		// Page order: General, Quick alarm, Alarm screen. The arrow, the swipe and the back arrow
		// must each move exactly one page.
		opt.findViewById(R.id.rechtsrum).performClick();
		assertEquals("Quick alarm", text(opt, R.id.optionentext));
		View flaeche = opt.findViewById(R.id.RelativeLayout06);
		beruehren(flaeche, MotionEvent.ACTION_DOWN, 50);
		beruehren(flaeche, MotionEvent.ACTION_UP, 250);
		assertEquals("Alarm screen", text(opt, R.id.optionentext));
		opt.findViewById(R.id.linksrum).performClick();
		assertEquals("Quick alarm", text(opt, R.id.optionentext));

		opt.findViewById(R.id.flugmodus).performClick();
		waehlen(opt, R.id.shakespinner, 1);
		waehlen(opt, R.id.flipspinner, 2);
		opt.findViewById(R.id.displaytimeoutp).performClick();
		opt.findViewById(R.id.displaytimeoutp).performClick();
		opt.findViewById(R.id.displaytimeoutm).performClick();
		// The timeout starts at 30, so plus, plus, minus gives 31.
		assertEquals("31", text(opt, R.id.displaytimeout));
		View plus = opt.findViewById(R.id.displaytimeoutp);
		// A long click starts repeated increases on opt.increase; the loop polls up to 100 times,
		// 50 ms apart (about 5 seconds), until the value reaches 34.
		plus.performLongClick();
		for (int i = 0; i < 100 && Integer.parseInt(text(opt, R.id.displaytimeout)) < 34; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Lifting the finger ends the repeat, and join waits for that thread, so the value read
		// next no longer changes; it is compared with >= 34 because the final count depends on
		// timing.
		beruehren(plus, MotionEvent.ACTION_UP, 0);
		plus.performClick();
		opt.increase.join(2000);
		ShadowLooper.idleMainLooper();
		String zeit = text(opt, R.id.displaytimeout);
		assertTrue(zeit, Integer.parseInt(zeit) >= 34);
		waehlen(opt, R.id.displayspinner, 1);
		// Display mode 1 hides RelativeLayout02.
		assertEquals(View.GONE, opt.findViewById(R.id.RelativeLayout02).getVisibility());
		opt.findViewById(R.id.iconcheckbox).performClick();
		opt.findViewById(R.id.anzeigeleiste).performClick();
		((SeekBar) opt.findViewById(R.id.SeekBar01)).setProgress(100);
		opt.findViewById(R.id.optionen).performClick();

		assertTrue(opt.isFinishing());
		String[] gespeichert = {option(2), option(4), option(5), option(6), option(7), option(9), option(10)};
		// One value per option column, in the order read: 2, 4, 5, 6, 7, 9 and 10; column 10 joins
		// two values with "|".
		assertEquals("1 1 2 1 " + zeit + " 1 1|100", String.join(" ", gespeichert));
		int symbole = ausgeschalteteSymbole();
		// Pausing and resuming main makes it read the stored options again; with the icon option
		// off it sends one more ALARM_CHANGED broadcast with alarmSet false.
		haupt.pause().resume();
		assertEquals("icon option off: main says no alarm is set", symbole + 1, ausgeschalteteSymbole());
		haupt.get().findViewById(R.id.Flugmodus).performClick();
		// Main's own airplane control now reports the stored setting as a toast.
		assertEquals("Note: an alarm does not turn airplane mode off.", ShadowToast.getTextOfLatestToast());

		// Opened again, the stored transparency is kept by OK.
		optionenOeffnen().findViewById(R.id.optionen).performClick();
		assertEquals("1|100", option(10));
	}

	@Test
	public void abbrechenUndZurueckSpeichernNichts() {
		optionen opt = optionenOeffnen();
		// Snapshot of the whole first options row, compared after back to prove nothing was
		// written.
		String vorher = new DatenbankHandler(ctx).selectoptions().get(0);
		opt.findViewById(R.id.flugmodus).performClick();
		setzen(opt, R.id.displaytimeout, "45");
		// Cancel must finish the screen without saving the timeout of 45.
		opt.findViewById(R.id.optionencancel).performClick();
		assertTrue(opt.isFinishing());

		optionen zwei = optionenOeffnen();
		assertTrue(((CheckBox) zwei.findViewById(R.id.flugmodus)).isChecked());
		// The timeout still shows the stored 30, not the discarded 45.
		assertEquals("30", text(zwei, R.id.displaytimeout));
		zwei.findViewById(R.id.iconcheckbox).performClick();
		// onKeyDown is called directly with the back key; it must finish with result code 8 and
		// leave the stored row untouched.
		zwei.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(zwei.isFinishing());
		assertEquals(8, shadowOf(zwei).getResultCode());
		assertEquals(vorher, new DatenbankHandler(ctx).selectoptions().get(0));

		// OK on the next visit stores what that screen shows, not the discarded changes.
		optionenOeffnen().findViewById(R.id.optionen).performClick();
		// Airplane mode and the icon option are both stored as 0.
		assertEquals("0 0", option(2) + " " + option(9));
	}

	@Test
	public void schnellweckerVorgabenStehenInOption15() {
		optionen opt = optionenOeffnen();
		opt.findViewById(R.id.rechtsrum).performClick();
		// vf is the screen's page flipper; child 0 is the list of quick alarm settings and child 1
		// the sub-page that a setting's button opens.
		ViewFlipper seiten = opt.vf;

		opt.findViewById(R.id.snoozeoption).performClick();
		assertEquals(1, seiten.getDisplayedChild());
		waehlen(opt, R.id.snoozespinner, 1);
		opt.findViewById(R.id.minp).performClick();
		opt.findViewById(R.id.maxp).performClick();
		opt.findViewById(R.id.flipbuttonsnooze).performClick();
		// Each flip button returns to child 0; the snooze value shows 11 here before ImageView19
		// raises it to 12.
		assertEquals(0, seiten.getDisplayedChild());
		assertEquals("11", text(opt, R.id.TextView18));
		opt.findViewById(R.id.ImageView19).performClick();
		opt.findViewById(R.id.ImageView20).performClick();

		opt.findViewById(R.id.CheckBox10).performClick();
		// Ticking CheckBox10 makes the vibration button visible, so its sub-page can be opened.
		assertEquals(View.VISIBLE, opt.findViewById(R.id.vibrateoption).getVisibility());
		opt.findViewById(R.id.vibrateoption).performClick();
		opt.findViewById(R.id.vibp).performClick();
		opt.findViewById(R.id.flipbuttonvibrate).performClick();
		opt.findViewById(R.id.lautstoption).performClick();
		opt.findViewById(R.id.fadep).performClick();
		opt.findViewById(R.id.flipbuttonlautstaerke).performClick();
		opt.findViewById(R.id.CheckBox08).performClick();
		opt.findViewById(R.id.aufgabeoption).performClick();
		waehlen(opt, R.id.aufgabenspinner, 2);
		opt.findViewById(R.id.beisnooze).performClick();
		opt.findViewById(R.id.levelImageView10).performClick();
		opt.findViewById(R.id.flipbuttonaufgaben).performClick();
		assertEquals(0, seiten.getDisplayedChild());
		opt.findViewById(R.id.CheckBox09).performClick();
		opt.findViewById(R.id.optionen).performClick();

		// The tone list keeps the app's own tone as its single entry: name, "??", full path, then
		// the "!_!" terminator.
		String ton = "/galarm.mp3??" + karte + "/G-Alarm/galarm.mp3!_!";
		String[] felder = schnellwecker();
		assertEquals(ton, felder[0]);
		// Fields 1 to 13 of option 15; field 3 joins min and max snooze with "|", and min keeps
		// two digits, as in "06|11".
		String[] erwartet = {"12", "1", "06|11", "79", "21", "1", "21", "1", "2", "11", "1|1|0", "0", "0"};
		for (int i = 0; i < erwartet.length; i++) {
			// felder[i + 1] is checked against erwartet[i], because field 0 is the tone list
			// checked above.
			assertEquals("field " + (i + 1), erwartet[i], felder[i + 1]);
		}

		// Opened again, each field is shown where it was set.
		optionen zwei = optionenOeffnen();
		// Each stored field must come back into the view it was read from.
		assertEquals("12 79 21 21 11 06 11", String.join(" ", text(zwei, R.id.TextView18), text(zwei, R.id.TextView19),
				text(zwei, R.id.fadetim), text(zwei, R.id.vibtim), text(zwei, R.id.levelTextView03),
				text(zwei, R.id.mintext), text(zwei, R.id.maxtext)));
		assertEquals(1, ((Spinner) zwei.findViewById(R.id.snoozespinner)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) zwei.findViewById(R.id.aufgabenspinner)).getSelectedItemPosition());
		assertTrue(((CheckBox) zwei.findViewById(R.id.CheckBox10)).isChecked());
		assertTrue(((CheckBox) zwei.findViewById(R.id.beisnooze)).isChecked());
		assertFalse(((CheckBox) zwei.findViewById(R.id.CheckBox09)).isChecked());
	}

	@Test
	public void option15HaeltDenSchlummermodusUndSeinenWert() {
		optionen opt = optionenOeffnen();
		waehlen(opt, R.id.snoozespinner, 2);
		opt.findViewById(R.id.absteip).performClick();
		opt.findViewById(R.id.optionen).performClick();
		// Field 2 is the snooze mode and field 3 the value of that mode: in mode 2 it is the
		// decrease, raised from 10 to 11.
		assertEquals("2 11", schnellwecker()[2] + " " + schnellwecker()[3]);
		optionen zwei = optionenOeffnen();
		assertEquals("11", text(zwei, R.id.absteitext));
		waehlen(zwei, R.id.snoozespinner, 0);
		zwei.findViewById(R.id.optionen).performClick();
		// Back in mode 0, field 3 holds 20 instead of the decrease, while the decrease is no
		// longer stored there.
		assertEquals("0 20", schnellwecker()[2] + " " + schnellwecker()[3]);
	}

	/** A touch on the min/max arrows that is cancelled (the finger slides off) keeps min below max, as lifting does. */
	@Test
	public void abgebrochenerDruckAufMinUndMaxHaeltMinUnterMax() {
		optionen opt = optionenOeffnen();
		opt.findViewById(R.id.snoozeoption).performClick();
		waehlen(opt, R.id.snoozespinner, 1);
		// Min equal to max is the case the cancelled touch must resolve.
		setzen(opt, R.id.mintext, "10");
		setzen(opt, R.id.maxtext, "10");
		View minp = opt.findViewById(R.id.minp);
		beruehren(minp, MotionEvent.ACTION_DOWN, 0);
		beruehren(minp, MotionEvent.ACTION_CANCEL, 0);
		// A cancelled press on min plus ends with min 10 pushed down to 09, one below max.
		assertEquals("09", text(opt, R.id.mintext));

		setzen(opt, R.id.mintext, "10");
		View maxm = opt.findViewById(R.id.maxm);
		beruehren(maxm, MotionEvent.ACTION_DOWN, 0);
		beruehren(maxm, MotionEvent.ACTION_CANCEL, 0);
		// A cancelled press on max minus ends with max 10 pushed up to 11, one above min 10.
		assertEquals("11", text(opt, R.id.maxtext));
		opt.findViewById(R.id.optionen).performClick();
		// Mode 1 stores min and max as "10|11".
		assertEquals("1 10|11", schnellwecker()[2] + " " + schnellwecker()[3]);
	}

	@Test
	public void standardtonWirdGewaehltGezeigtUndGespeichert() throws Exception {
		File ton = datei("Musik/wach.ogg");
		optionen opt = optionenOeffnen();
		opt.findViewById(R.id.tonebutton).performClick();
		Dialog waehler = ShadowDialog.getLatestDialog();
		waehlen(waehler, "Musik", "wach.ogg");
		waehler.findViewById(R.id.okbuttonimfl).performClick();
		// The picker's OK writes the full path of the tapped file into TextView05.
		assertEquals(ton.getPath(), text(opt, R.id.TextView05));
		opt.findViewById(R.id.optionen).performClick();
		// Option 8 holds the file name with a leading slash, "??", and then the full path; main's
		// static copy must match it after OK.
		assertEquals("/wach.ogg??" + ton, option(8));
		assertEquals(option(8), main.hauptoptions8);

		// A chosen tone asks first: No opens the picker, whose OK with no file tapped keeps the tone;
		// Yes goes back to the app's own tone.
		optionen zwei = optionenOeffnen();
		assertEquals(ton.getPath(), text(zwei, R.id.TextView05));
		zwei.findViewById(R.id.tonebutton).performClick();
		// Once a tone other than the app's own is set, the tone button asks a question first; No
		// leads to the standard tone picker.
		antworten(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(ShadowDialog.getLatestDialog() instanceof Fileexplorer_standardtone);
		ShadowDialog.getLatestDialog().findViewById(R.id.okbuttonimfl).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(ton.getPath(), text(zwei, R.id.TextView05));
		// OK with no file tapped keeps the shown tone and leaves the options screen open.
		assertFalse(zwei.isFinishing());
		zwei.findViewById(R.id.tonebutton).performClick();
		antworten(DialogInterface.BUTTON_POSITIVE);
		zwei.findViewById(R.id.optionen).performClick();
		// Yes puts back the app's own tone under karte/G-Alarm.
		assertEquals("/galarm.mp3??" + karte + "/G-Alarm/galarm.mp3", option(8));
	}

	@Test
	public void abgebrochenerWaehlerLaesstSichWiederOeffnen() {
		optionen opt = optionenOeffnen();
		opt.findViewById(R.id.tonebutton).performClick();
		Dialog ton = ShadowDialog.getLatestDialog();
		// The cancel button of the picker is the first way out; cancel() on the dialog further
		// down is the second.
		ton.findViewById(R.id.cancelbuttonimfl).performClick();
		ShadowLooper.idleMainLooper();
		opt.findViewById(R.id.tonebutton).performClick();
		// A new dialog instance that is showing proves the first cancel did not block reopening.
		assertNotSame(ton, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		opt.findViewById(R.id.wallpaperbutton).performClick();
		Dialog bild = ShadowDialog.getLatestDialog();
		// The wallpaper button opens its own picker type, which must reopen after a cancel in the
		// same way.
		assertTrue(bild instanceof Fileexplorer_wallpaper_opt);
		bild.findViewById(R.id.cancelbuttonimfl).performClick();
		ShadowLooper.idleMainLooper();
		opt.findViewById(R.id.wallpaperbutton).performClick();
		assertNotSame(bild, ShadowDialog.getLatestDialog());
	}

	@Test
	public void hintergrundbildWirdGewaehltGezeigtUndGespeichert() throws Exception {
		File urlaub = datei("Bilder/urlaub.jpg");
		File meer = datei("Bilder/meer.png");
		optionen opt = optionenOeffnen();
		opt.findViewById(R.id.wallpaperbutton).performClick();
		Dialog waehler = ShadowDialog.getLatestDialog();
		waehlen(waehler, "Bilder", "urlaub.jpg");
		// Tapping an image file shows its preview in rlforbild, and Button01 hides that preview
		// again.
		assertEquals(View.VISIBLE, waehler.findViewById(R.id.rlforbild).getVisibility());
		waehler.findViewById(R.id.Button01).performClick();
		assertEquals(View.INVISIBLE, waehler.findViewById(R.id.rlforbild).getVisibility());
		waehler.findViewById(R.id.okbuttonimfl).performClick();
		assertEquals(urlaub.getPath(), text(opt, R.id.wallpapertextview));
		opt.findViewById(R.id.optionen).performClick();
		// Field 12 of option 15 holds the wallpaper in the same form as the tone: name, "??", full
		// path.
		assertEquals("/urlaub.jpg??" + urlaub, schnellwecker()[12]);

		// Another image picked, then the screen cancelled: the stored image stays, also after OK.
		optionen zwei = optionenOeffnen();
		assertEquals(urlaub.getPath(), text(zwei, R.id.wallpapertextview));
		zwei.findViewById(R.id.wallpaperbutton).performClick();
		// As with the tone, a stored wallpaper makes the button ask first, and No opens the
		// picker.
		antworten(DialogInterface.BUTTON_NEGATIVE);
		waehler = ShadowDialog.getLatestDialog();
		waehlen(waehler, "Bilder", "meer.png");
		waehler.findViewById(R.id.okbuttonimfl).performClick();
		assertEquals(meer.getPath(), text(zwei, R.id.wallpapertextview));
		zwei.findViewById(R.id.optionencancel).performClick();
		optionen drei = optionenOeffnen();
		// Cancelling the screen discards meer.png, so the third visit shows urlaub.jpg again, and
		// OK stores it unchanged.
		assertEquals(urlaub.getPath(), text(drei, R.id.wallpapertextview));
		drei.findViewById(R.id.optionen).performClick();
		assertEquals("/urlaub.jpg??" + urlaub, schnellwecker()[12]);
	}

	@Test
	public void playlisteBekommtDieGewaehltenDateien() throws Exception {
		File a = datei("Musik/a.mp3");
		File b = datei("Musik/b.mp3");
		optionen opt = optionenOeffnen();
		// The count starts at 1 because the list already holds the app's own tone.
		assertEquals("Songs: 1", text(opt, R.id.TextView17));
		opt.findViewById(R.id.Button03).performClick();
		// The playlist screen is started for a result and built from that intent, like the options
		// screen.
		Fileexplorer_sub_opt liste = bauen(Fileexplorer_sub_opt.class, shadowOf(opt).getNextStartedActivityForResult().intent);
		liste.findViewById(R.id.AddSong).performClick();
		Dialog waehler = ShadowDialog.getLatestDialog();
		waehlen(waehler, "Musik", "a.mp3", "b.mp3");
		waehler.findViewById(R.id.okbuttonimfl).performClick();
		TableLayout zeilen = liste.findViewById(R.id.playlistanzeige);
		// Three rows: the app's tone plus a.mp3 and b.mp3 in tap order, so b.mp3 is the row at
		// index 2.
		assertEquals(3, zeilen.getChildCount());
		assertEquals("/b.mp3", ((TextView) zeilen.getChildAt(2).findViewById(R.id.rowtvsub)).getText());
		liste.findViewById(R.id.PlaylistOk).performClick();
		assertTrue(liste.isFinishing());
		// The playlist screen is last in gebaut, so size() - 2 is the options screen; pausing and
		// resuming it makes it show the new count.
		gebaut.get(gebaut.size() - 2).pause().resume();
		assertEquals("Songs: 3", text(opt, R.id.TextView17));
		opt.findViewById(R.id.optionen).performClick();
		String galarm = "/galarm.mp3??" + karte + "/G-Alarm/galarm.mp3";
		// Each entry ends with "!_!", including the last, and the tone from the first row stays
		// first.
		assertEquals(galarm + "!_!/a.mp3??" + a + "!_!/b.mp3??" + b + "!_!", schnellwecker()[0]);
	}

	@Test
	public void playlisteZeigtNachZurueckJedenTitelEinmal() {
		optionen opt = optionenOeffnen();
		opt.findViewById(R.id.Button03).performClick();
		bauen(Fileexplorer_sub_opt.class, shadowOf(opt).getNextStartedActivityForResult().intent).onBackPressed();
		// The first playlist screen is removed and destroyed at once, so size() - 2 below still
		// points at the options screen.
		gebaut.remove(gebaut.size() - 1).pause().stop().destroy();
		opt.findViewById(R.id.Button03).performClick();
		Fileexplorer_sub_opt liste = bauen(Fileexplorer_sub_opt.class, shadowOf(opt).getNextStartedActivityForResult().intent);
		// Leaving with back and reopening must not repeat the titles already listed: only the
		// app's tone row remains.
		assertEquals(1, ((TableLayout) liste.findViewById(R.id.playlistanzeige)).getChildCount());
		liste.findViewById(R.id.PlaylistOk).performClick();
		gebaut.get(gebaut.size() - 2).pause().resume();
		assertEquals("Songs: 1", text(opt, R.id.TextView17));
		opt.findViewById(R.id.optionen).performClick();
		assertEquals("/galarm.mp3??" + karte + "/G-Alarm/galarm.mp3!_!", schnellwecker()[0]);
	}

	@Test
	public void exportUndImportBringenWeckerUndOptionenAufEineFrischeInstallation() throws Exception {
		Wecker.tabellenAnlegen(ctx);
		// Two daily alarms are stored before the export, to see whether the import brings them
		// back.
		Wecker.speichern(ctx, "Arbeit", "06:45", Wecker.taeglich("06:45"));
		Wecker.speichern(ctx, "Sport", "18:30", Wecker.taeglich("18:30"));
		optionen opt = optionenOeffnen();
		setzen(opt, R.id.displaytimeout, "45");
		opt.findViewById(R.id.flugmodus).performClick();
		opt.findViewById(R.id.optionen).performClick();
		// Button02 on a fresh visit exports; the toast names the file under karte/G-Alarm.
		optionenOeffnen().findViewById(R.id.Button02).performClick();
		File export = new File(karte, "G-Alarm/G-Alarm-Export.txt");
		assertEquals("Export successful to " + export, ShadowToast.getTextOfLatestToast());
		List<String> zeilen = Files.readAllLines(export.toPath());
		assertEquals(1, zeilen.size());
		// The export file has a single line and does not contain the alarm name.
		assertFalse(zeilen.get(0).contains("Arbeit"));

		// Full teardown, then haupt is cleared and the database deleted, so the next visit builds
		// a new main on an empty database.
		beenden();
		haupt = null;
		ctx.deleteDatabase("galarm");
		Telefon.einschalten();
		optionen neu = optionenOeffnen();
		// The new main lists no alarms, confirming the database is empty before the import.
		assertEquals(0, ((TableLayout) haupt.get().findViewById(R.id.tabelle)).getChildCount());
		neu.findViewById(R.id.Button01).performClick();
		assertEquals("Import successfully.", ShadowToast.getTextOfLatestToast());
		assertTrue(neu.isFinishing());
		// After the import the screen finishes and starts an options screen with a plain start
		// (not for a result), which is built from that intent.
		optionen wieder = bauen(optionen.class, shadowOf(neu).getNextStartedActivity());
		assertEquals("45", text(wieder, R.id.displaytimeout));
		assertFalse(((CheckBox) wieder.findViewById(R.id.flugmodus)).isChecked());
		wieder.findViewById(R.id.optionen).performClick();
		// After OK, option 2 reads 1 and option 7 reads 45.
		assertEquals("1 45", option(2) + " " + option(7));
		haupt.pause().resume();
		TableLayout tabelle = haupt.get().findViewById(R.id.tabelle);
		assertEquals(2, tabelle.getChildCount());
		assertEquals("Arbeit", ((TextView) tabelle.getChildAt(0).findViewById(R.id.weckername)).getText().toString().trim());
		// Main lists both alarms again after a resume, the first named Arbeit, with 18:30 shown in
		// 12-hour form as "06:30 PM".
		assertEquals("06:30 PM", ((TextView) tabelle.getChildAt(1).findViewById(R.id.weckzeit)).getText());
	}

	@Test
	public void registrierungZeigtDieNummerUndLehntEinenFalschenSchluesselAb() {
		optionen opt = optionenOeffnen();
		opt.findViewById(R.id.registrieren).performClick();
		registrierung reg = bauen(registrierung.class, shadowOf(opt).getNextStartedActivity());
		// The registration screen shows a five-digit number.
		assertTrue(text(reg, R.id.TextView02).matches("\\d{5}"));
		// The key is a remainder of 98765, so 98765 itself is never one.
		setzen(reg, R.id.TextView03, "98765");
		reg.findViewById(R.id.ImageView01).performClick();
		assertEquals("Registration failed...", ShadowToast.getTextOfLatestToast());
		assertFalse(reg.isFinishing());
		// A rejected key leaves the screen open and option 19 at 0.
		assertEquals("0", option(19));
	}

	@Test
	public void bereichspruefungenZeigenIhreToastsUndSpeichernNichts() {
		optionen opt = optionenOeffnen();
		// Snooze mode, field, entry, toast of OK, toast of the snooze page's back arrow.
		Object[][] faelle = {
				{0, R.id.displaytimeout, "0", "Choose more than 0 seconds.", null},
				{0, R.id.displaytimeout, "", "Choose more than nothing.", null},
				{0, R.id.TextView18, "0", "Snooze time too short, choose between 1 and 99 minutes.", null},
				{0, R.id.TextView18, "", "Choose more than nothing.", null},
				{0, R.id.TextView19, "0", "Volume too low, please raise it.", null},
				{0, R.id.fadetim, "0", "Fade-in too short, choose between 1 and 99 seconds.", null},
				{0, R.id.vibtim, "0", "Vibration delay too short, choose between 1 and 99 seconds.", null},
				{0, R.id.levelTextView03, "", "Choose more than nothing.", null},
				{1, R.id.mintext, "0", "Min. snooze time too short, choose between 1 and 98 minutes.", "Choose more than 0 minutes."},
				{1, R.id.mintext, "99", "Min. snooze time too long, choose between 1 and 98 minutes.", "Too much minutes, choose between 1 and 59 minutes."},
				{1, R.id.maxtext, "0", "Max. snooze time too short, choose 1 minute or more.", "Choose more than 0."},
				{1, R.id.maxtext, "99", "Max. snooze time too long, please reduce it.", null},
				{2, R.id.absteitext, "0", "Decrease too small, choose 1 percent or more.", "Choose more than 0 percent."}};
		// The snooze page is opened first, so the flip button checks below start on child 1.
		opt.findViewById(R.id.snoozeoption).performClick();
		for (Object[] fall : faelle) {
			// Each case selects its mode first, because the min, max and decrease fields are only
			// checked in their own mode.
			waehlen(opt, R.id.snoozespinner, (Integer) fall[0]);
			int feld = (Integer) fall[1];
			// The valid value is kept so it can be put back after the case, so only one field is
			// ever out of range.
			String gut = text(opt, feld);
			setzen(opt, feld, (String) fall[2]);
			// Resetting toasts makes the latest toast the one from this OK press; the entry is the
			// assertion message so a failing case can be identified.
			ShadowToast.reset();
			opt.findViewById(R.id.optionen).performClick();
			assertEquals(fall[2] + "", fall[3], ShadowToast.getTextOfLatestToast());
			if (fall[4] != null) {
				// Where a back-arrow toast is expected, the arrow must show it and keep the
				// sub-page (child 1) showing.
				opt.findViewById(R.id.flipbuttonsnooze).performClick();
				assertEquals(fall[4], ShadowToast.getTextOfLatestToast());
				assertEquals(1, opt.vf.getDisplayedChild());
			}
			setzen(opt, feld, gut);
		}
		assertFalse(opt.isFinishing());
		// None of the OK presses saved: the screen is still open and option 15 still holds 0.
		assertEquals("0", option(15));
	}
}

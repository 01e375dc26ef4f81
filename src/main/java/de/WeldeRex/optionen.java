/*
 * Runs the options screen. onCreate loads the single '$'-separated options row from
 * DatenbankHandler, splits field 15 into a 14-slot quick alarm array, and builds four swipeable
 * pages plus a nested two-page flipper that holds the per-feature detail panels. Clicks, spinners,
 * checkboxes and pickers then edit the static hauptoptions fields in main, the quickalarm array,
 * and the static wallpaper, standardklingelton and voran values. OK validates the numeric fields,
 * rebuilds fields 10 and 15 and writes all twenty options back with optionupdate, while cancel and
 * back close without saving. Long presses on the +/- arrows start a Numberplusminus thread that
 * onTouch interrupts on release, and two buttons export or import every alarm plus the options as
 * one encrypted text file.
 */
package de.WeldeRex;

import static de.WeldeRex.main.hauptoptions10;
import static de.WeldeRex.main.hauptoptions2;
import static de.WeldeRex.main.hauptoptions4;
import static de.WeldeRex.main.hauptoptions5;
import static de.WeldeRex.main.hauptoptions6;
import static de.WeldeRex.main.hauptoptions8;
import static de.WeldeRex.main.hauptoptions9;
import static de.WeldeRex.main.plusminusthread;
import static de.WeldeRex.main.regged;
import static de.WeldeRex.main.sprachdatei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * The activity is its own click, spinner, touch, long-click and seek bar listener, so most widgets
 * route into onClick, onItemSelected, onTouch, onLongClick or onProgressChanged and are told apart
 * there by view id. Edits are held in fields and statics until OK writes them; nothing reaches the
 * database before that except import, which writes directly.
 */
public class optionen extends Activity implements OnClickListener, OnItemSelectedListener, OnTouchListener,
		OnLongClickListener, OnSeekBarChangeListener {
	// Need handler for callbacks to the UI thread
	Handler handler;
	/**
	 * Holds the thread that onLongClick starts for repeated +/- steps. It starts as an unstarted
	 * Thread, so isAlive() is false and the interrupt calls in onTouch need no null check before
	 * the first long press.
	 */
	public Thread increase = new Thread();
	/**
	 * Field 19 of the options row, which is index 18 after the split. It is public and static, so
	 * its value outlives this activity; OK writes it back unchanged.
	 */
	public static String option19;
	/**
	 * Default tone as 'name??path', or "0" when none is stored. onCreate copies option8 into it,
	 * ReadyListenerTone reads it after the tone picker and may reset it to the built-in default
	 * string, and OK copies it back into option8 before saving.
	 */
	public static String standardklingelton = "0";
	/**
	 * Fields 1 to 20 of the options row except 19. OK passes option1, 3, 7, 8 and 11 to 20 to
	 * optionupdate, while fields 2, 4, 5, 6, 9 and 10 are taken from the matching hauptoptions
	 * statics, so changing these private copies alone does not change what is stored for those
	 * six.
	 */
	private String option1, option2, option3, option4, option5, option6, option7, option8, option9, option10, option11,
			option12, option13, option14, option15, option16, option17, option18, option20;
	/**
	 * The activity itself, kept for Toasts, SetSkin and the dialogs created from inner classes and
	 * anonymous listeners.
	 */
	Context con;
	/**
	 * Quick alarm settings, one string per slot, parsed from option15 and joined back with '<!?!>'
	 * on OK. Slot 0 is the '!_!'-joined playlist, 1 the snoozetime field, 2 the snooze spinner
	 * mode, 3 the mode value ('min|max' for mode 1, one number for mode 2), 4 lautstaerke, 5
	 * fadezeit, 6 the CheckBox10 flag, 7 vibzeit, 8 the CheckBox08 flag, 9 the aufgaben spinner,
	 * 10 leveltext, 11 three '|' flags, 12 the wallpaper and 13 the CheckBox09 flag ("6" or "0").
	 */
	String[] quickalarm = new String[14];
	/**
	 * The display timeout field on page one; onLongClick reads it directly and OK takes option7
	 * from its text.
	 */
	public EditText displaytextview;
	/**
	 * Alpha value for the snooze button preview, kept in step with the SeekBar by
	 * onProgressChanged and saved as the part after '|' in option10. It stays 253 when option10 is
	 * "0" and the bar is never moved.
	 */
	int snoozebuttontrans = 253;
	/**
	 * X position of the last ACTION_DOWN on the page area; fliptouchlistener compares it with the
	 * release X to choose the swipe direction.
	 */
	float downXValue;

	/**
	 * Outer flipper with four pages in the order optionen_2, optionen2flipper, optionen3,
	 * optionen4; the caption array from language string 306 is indexed by the same position.
	 */
	ViewFlipper meinFlipper = null;
	/**
	 * Inner flipper on page two: child 0 is the quick alarm list (R.id.ganzoben) and child 1 the
	 * zusatz detail panels, so showNext and showPrevious toggle between the two.
	 */
	ViewFlipper vf = null;

	View optionen_2 = null;

	View optionen2 = null;
	View optionen2flipper = null;
	View optionen3 = null;
	View optionen4 = null;
	/**
	 * Arrow that opens the vibration detail panel; onCreate and the CheckBox10 case show it only
	 * while vibration is checked.
	 */
	View vibrateOptionView = null;

	/**
	 * Detail layout whose root R.id.rlzuop becomes the second child of vf; the vibration,
	 * lautstaerke, task and snooze panels inside it are shown one at a time by the arrow cases in
	 * onClick.
	 */
	View zusatz = null;

	/**
	 * The three '|' flags of quickalarm[11], changed in place by the beimstart, beisnooze and
	 * beiende checkboxes and joined again on OK. It needs at least three parts, since onCreate and
	 * OK read indices 0 to 2.
	 */
	String[] option10zerleger = new String[3];

	/**
	 * 1 while vf shows the zusatz page and 0 on the quick alarm page. onKeyDown reads it so that
	 * back first slides the detail page away instead of closing the screen.
	 */
	int weckerorzusatz = 0;
	/**
	 * Read only by the snooze back button, where a value of 1 copies the max field into the snooze
	 * time just as snooze mode 1 does.
	 */
	int snoozewann = 0;

	String old_option15 = "6";

	private Spinner aufgabenspinner;
	private Spinner snoozespinner;

	/**
	 * Three slots each; onCreate fills them from '|'-separated language strings, so a string with
	 * more than three parts throws ArrayIndexOutOfBoundsException while filling them.
	 */
	private String[] aufgabe_array_spinner = new String[3];
	private String[] snooze_array_spinner = new String[3];

	/**
	 * Page captions: language string 306 split on '|', one entry per outer page, shown in
	 * optionstext3 whenever the page changes.
	 */
	String optionstext = "";
	String[] optionstext2 = null;
	TextView optionstext3 = null;

	/**
	 * onKeyDown returns this plus 8, that is result code 8, when back closes the screen.
	 */
	protected static final int SUCCESS_RETURN_CODE = 0;
	/**
	 * Request code passed with the playlist picker that Button03 starts for a result.
	 */
	protected static final int SUB_ACTIVITY_REQUEST_CODE = 200;
	/**
	 * Static guard that is 1 while a picker is open and reset when it closes.
	 */
	static int startornot = 0;

	/**
	 * SeekBar on page three that sets snoozebuttontrans; vorschau is the snooze button image whose
	 * alpha previews the chosen value.
	 */
	SeekBar buttonstrans = null;
	ImageView vorschau = null;

	/**
	 * Reads the stored options and quick alarm, inflates and wires all pages, and fills every
	 * widget from the parsed values. Order matters here: the static playlist is reset before
	 * parsing, the window feature is requested before setContentView, and each watcher or listener
	 * is attached either before or after its widget gets a first value, which decides whether that
	 * first value already triggers it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		con = this;
		DatenbankHandler db_opt = new DatenbankHandler(this);
		ArrayList<String> allehauptoptionen = db_opt.selectoptions();
		// Only row 0 of selectoptions is used, and it must hold at least 20 '$'-separated fields
		// or the assignments below throw ArrayIndexOutOfBoundsException. Pattern.quote is needed
		// because '$' is an end-of-input anchor in the regex that String.split takes.
		String[] datennachholen = allehauptoptionen.get(0).split(Pattern.quote("$"));
		option1 = datennachholen[0];
		option2 = datennachholen[1];
		option3 = datennachholen[2];
		option4 = datennachholen[3];
		option5 = datennachholen[4];
		option6 = datennachholen[5];
		option7 = datennachholen[6];
		option8 = datennachholen[7];
		option9 = datennachholen[8];
		option10 = datennachholen[9];
		option11 = datennachholen[10];
		option12 = datennachholen[11];
		option13 = datennachholen[12];
		option14 = datennachholen[13];
		option15 = datennachholen[14];
		option16 = datennachholen[15];
		option17 = datennachholen[16];
		option18 = datennachholen[17];
		option19 = datennachholen[18];
		option20 = datennachholen[19];

		// voran is static and survives earlier instances of this screen, so it is emptied before
		// the stored playlist is added; otherwise reopening the screen would append the same songs
		// again.
		voran.clear();
		standardklingelton = option8;

		// "0" marks that no quick alarm is stored yet and selects the defaults below. A stored
		// value must split into at least 14 parts on '<!?!>'; OK always writes 14 fields each
		// followed by the delimiter, and split drops the trailing empty piece.
		if (!option15.equals("0")) {
			String[] daten = option15.split(Pattern.quote("<!?!>"));
			quickalarm[0] = daten[0];
			// Playlist entries are joined with '!_!' after each one, e.g. 'a??/p/a!_!b??/p/b!_!'
			// gives 'a??/p/a' and 'b??/p/b'; the length check skips empty or one-character pieces,
			// so they never enter voran.
			String[] songs = quickalarm[0].split(Pattern.quote("!_!"));
			for (String songs2 : songs) {
				if (songs2.length() > 1)
					voran.add(songs2);
			}

			quickalarm[1] = daten[1];
			quickalarm[2] = daten[2];
			quickalarm[3] = daten[3];
			quickalarm[4] = daten[4];
			quickalarm[5] = daten[5];
			quickalarm[6] = daten[6];
			quickalarm[7] = daten[7];
			quickalarm[8] = daten[8];
			quickalarm[9] = daten[9];
			quickalarm[10] = daten[10];
			quickalarm[11] = daten[11];
			quickalarm[12] = daten[12];
			quickalarm[13] = daten[13];
		} else {
			// Default playlist entry in the 'name??path' form used throughout this class; the part
			// after '??' is what the screen shows as the path.
			quickalarm[0] = "/galarm.mp3??" + Environment.getExternalStorageDirectory() + "/G-Alarm/" + "galarm.mp3";
			voran.add(quickalarm[0]);
			quickalarm[1] = "5";
			quickalarm[2] = "0";

			// The mode is fixed at "0" just above, so this chain yields "0" for slot 3; it follows
			// the rule that slot 3 holds 'min|max' in mode 1 and a single number in mode 2.
			if (quickalarm[2].equals("1")) {
				quickalarm[3] = "5|10";
			} else if (quickalarm[2].equals("2")) {
				quickalarm[3] = "60";
			} else {
				quickalarm[3] = "0";
			}
			quickalarm[4] = "80";
			quickalarm[5] = "20";
			quickalarm[6] = "0";
			// Slot 6 is fixed at "0" just above, so slot 7 becomes "20" here.
			if (quickalarm[6].equals("0")) {
				quickalarm[7] = "20";
			}

			else if (quickalarm[6].equals("1")) {
				quickalarm[7] = "20";
			}
			quickalarm[8] = "0";
			quickalarm[9] = "0";
			quickalarm[10] = "10";
			// Three '|' flags for the beimstart, beisnooze and beiende checkboxes; "1|0|0" checks
			// only the first box.
			quickalarm[11] = "1|0|0";
			quickalarm[12] = "0";
			// "6" checks CheckBox09 by default; that checkbox later toggles this slot between "6"
			// and "0".
			quickalarm[13] = "6";

		}
		// Copies slot 12 into the static wallpaper, which the wallpaper button, the picker and
		// ReadyListeneropt read or change and OK writes back into slot 12.
		wallpaper = quickalarm[12];
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.basic_optionen);
		LayoutInflater vi = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Pages are inflated with a null parent so each root can be added to a flipper. optionen2
		// itself is never added; only its R.id.ganzoben layout is moved into vf below.
		optionen_2 = vi.inflate(R.layout.optionen, null);
		optionen2flipper = vi.inflate(R.layout.optionen2flipper, null);
		optionen2 = vi.inflate(R.layout.optionen2, null);
		optionen3 = vi.inflate(R.layout.optionen3, null);
		optionen4 = vi.inflate(R.layout.optionen4, null);
		zusatz = vi.inflate(R.layout.zusatzoptionen, null);

		// The order of addView fixes the page numbers 1 to 4 shown in viewnummer and the caption
		// index into optionstext2, so adding or moving a page needs a matching caption in language
		// string 306.
		meinFlipper = (ViewFlipper) findViewById(R.id.ViewFlipper01);
		meinFlipper.addView(optionen_2);
		meinFlipper.addView(optionen2flipper);
		meinFlipper.addView(optionen3);
		meinFlipper.addView(optionen4);

		optionstext = sprachdatei.get(306);
		// Pattern.quote keeps '|' literal; unquoted it would be an empty regex alternation and
		// split between every character.
		optionstext2 = optionstext.split(Pattern.quote("|"));

		optionstext3 = (TextView) findViewById(R.id.optionentext);

		RelativeLayout rlsub = (RelativeLayout) optionen2.findViewById(R.id.ganzoben);
		RelativeLayout rlzusatz = (RelativeLayout) zusatz.findViewById(R.id.rlzuop);

		// vf is looked up inside optionen2flipper, not on the activity, because the outer flipper
		// carries the same id R.id.ViewFlipper01 and an activity lookup would return the outer one
		// first.
		vf = (ViewFlipper) optionen2flipper.findViewById(R.id.ViewFlipper01);
		// addView throws IllegalStateException for a view that already has a parent, so rlsub and
		// rlzusatz must be parentless roots at this point. Views inside them are still found later
		// through optionen2 and zusatz.
		vf.addView(rlsub);
		vf.addView(rlzusatz);

		EditText edit = (EditText) optionen_2.findViewById(R.id.displaytimeout);
		edit.clearFocus();
		edit.setSelected(false);

		// Keeps the soft keyboard closed when the screen opens even though page one holds an
		// EditText; together with the clearFocus calls this leaves the timeout field unfocused.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		AssetManager mngr = this.getAssets();
		// SetSkin loads images from the app assets for the "default" skin; every call below passes
		// two names, such as ("controls", "separator"), that select the image for the given view.
		SetSkin bilder = new SetSkin(this, mngr, "default");

		RelativeLayout optionenhaupt = (RelativeLayout) findViewById(R.id.RelativeLayout06);
		// Swipes on the page area go to fliptouchlistener, which flips meinFlipper and refreshes
		// the indicator.
		optionenhaupt.setOnTouchListener(fliptouchlistener);
		bilder.wallpaper2("common", "spacer", optionenhaupt);

		ImageView rechtsrum = (ImageView) findViewById(R.id.rechtsrum);
		rechtsrum.setOnClickListener(this);
		bilder.setimage_imageview_for("controls", "pfeil_rechts", rechtsrum);

		ImageView linksrum = (ImageView) findViewById(R.id.linksrum);
		linksrum.setOnClickListener(this);
		bilder.setimage_imageview_for("controls", "pfeil_links", linksrum);

		// Builds the page indicator with the current page bold and the rest plain. With four pages
		// and page 1 showing, viewnumber is 1, alleviews is 5 and the loop over 1 to 4 yields
		// '<b>1</b> 2 3 4'; alleviews is the count plus one because the loop bound is exclusive.
		int viewnumber = meinFlipper.getDisplayedChild() + 1;
		int alleviews = meinFlipper.getChildCount() + 1;
		String viewstring = "";
		for (int a = 1; a < alleviews; a++) {
			if (a == viewnumber) {
				viewstring = viewstring + "<b>" + a + "</b>";
			} else {
				viewstring = viewstring + " " + a;
			}
		}
		TextView viewnummer = (TextView) findViewById(R.id.viewnummer);
		viewnummer.setText(Html.fromHtml(viewstring));
		// Caption of page 1; every later page change sets optionstext2[page - 1] instead.
		optionstext3.setText(optionstext2[0]);

		ImageView zwei = (ImageView) optionen_2.findViewById(R.id.zweiter);
		bilder.setimage_imageview("controls", "separator", zwei);
		ImageView eins = (ImageView) optionen_2.findViewById(R.id.erster);
		bilder.setimage_imageview("controls", "separator", eins);
		ImageView drei = (ImageView) optionen_2.findViewById(R.id.drei);
		bilder.setimage_imageview("controls", "separator", drei);
		ImageView vier = (ImageView) optionen_2.findViewById(R.id.vier);
		bilder.setimage_imageview("controls", "separator", vier);
		ImageView sechs = (ImageView) optionen_2.findViewById(R.id.sechs);
		bilder.setimage_imageview("controls", "separator", sechs);

		TextView flugmodusopt = (TextView) optionen_2.findViewById(R.id.flugmodusoption);
		flugmodusopt.setText(sprachdatei.get(170));

		TextView flugmodustext = (TextView) optionen_2.findViewById(R.id.TextView02);
		flugmodustext.setText(sprachdatei.get(266));

		CheckBox flug = (CheckBox) optionen_2.findViewById(R.id.flugmodus);
		// A stored value containing "0" means checked. The flugmodus case writes the same inverted
		// mapping to hauptoptions2, which OK stores, so it starts from the stored value.
		hauptoptions2 = option2;
		if (option2.contains("0")) {
			flug.setChecked(true);
		} else {
			flug.setChecked(false);
		}
		flug.setOnClickListener(this);

		TextView test = (TextView) optionen_2.findViewById(R.id.programmer);
		String test2 = sprachdatei.get(2);
		// Language strings store line breaks as the two characters backslash and n; replace turns
		// them into real newlines for the TextView.
		test.setText(test2.replace("\\n", "\n"));

		TextView shaketext = (TextView) optionen_2.findViewById(R.id.shakelabel);
		shaketext.setText(sprachdatei.get(121));
		String soc = sprachdatei.get(119);
		String[] soc2 = soc.split(Pattern.quote("|"));
		// Item order is language string 258, then the second and the first part of string 119, so
		// position 1 shows soc2[1]. The stored option4 is the position itself, and Integer.valueOf
		// throws NumberFormatException if option4 is not a number.
		Spinner shakespinner = (Spinner) optionen_2.findViewById(R.id.shakespinner);
		String[] array_spinner = new String[3];
		array_spinner[0] = sprachdatei.get(258);
		array_spinner[1] = soc2[1];
		array_spinner[2] = soc2[0];
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_textview, array_spinner);
		shakespinner.setAdapter(adapter);
		shakespinner.setSelection(Integer.valueOf(option4));
		// onItemSelected mirrors the position into hauptoptions4, and OK saves hauptoptions4, not
		// option4, as field 4.
		shakespinner.setOnItemSelectedListener(this);

		TextView fliptext = (TextView) optionen_2.findViewById(R.id.fliplabel);
		fliptext.setText(sprachdatei.get(120));
		Spinner flipspinner = (Spinner) optionen_2.findViewById(R.id.flipspinner);
		String[] flip_array_spinner = new String[3];
		flip_array_spinner[0] = sprachdatei.get(258);
		flip_array_spinner[1] = soc2[1];
		flip_array_spinner[2] = soc2[0];
		ArrayAdapter adapter1 = new ArrayAdapter(this, R.layout.spinner_textview, flip_array_spinner);
		flipspinner.setAdapter(adapter1);
		// Same items and pattern as the shake spinner; the position is mirrored into
		// hauptoptions5, which OK saves as field 5.
		flipspinner.setSelection(Integer.valueOf(option5));
		flipspinner.setOnItemSelectedListener(this);

		ImageView neun = (ImageView) optionen_2.findViewById(R.id.neun);
		bilder.setimage_imageview("controls", "separator", neun);
		ImageView zehn = (ImageView) optionen_2.findViewById(R.id.zehn);
		bilder.setimage_imageview("controls", "separator", zehn);

		TextView displaytext = (TextView) optionen_2.findViewById(R.id.displaylabel);
		displaytext.setText(sprachdatei.get(166));
		Spinner displayspinner = (Spinner) optionen_2.findViewById(R.id.displayspinner);
		String[] display_array_spinner = new String[3];
		display_array_spinner[0] = sprachdatei.get(167);
		display_array_spinner[1] = sprachdatei.get(141);
		display_array_spinner[2] = sprachdatei.get(272);
		ArrayAdapter adapter2 = new ArrayAdapter(this, R.layout.spinner_textview, display_array_spinner);
		displayspinner.setAdapter(adapter2);
		// The position stored in option6 selects the display mode; onItemSelected stores the
		// position in hauptoptions6 and shows the timeout row R.id.RelativeLayout02 only for
		// position 0.
		displayspinner.setSelection(Integer.valueOf(option6));
		displayspinner.setOnItemSelectedListener(this);
		// The timeout arrows get click, touch and long-click listeners: a tap steps once in
		// onClick, a long press starts a repeating thread in onLongClick, and onTouch swaps the
		// pressed image and stops that thread on release.
		ImageView dispminm = (ImageView) optionen_2.findViewById(R.id.displaytimeoutm);
		bilder.setimage_imageview("controls", "down", dispminm);
		dispminm.setOnClickListener(this);
		dispminm.setOnTouchListener(this);
		dispminm.setOnLongClickListener(this);

		ImageView dispminp = (ImageView) optionen_2.findViewById(R.id.displaytimeoutp);
		bilder.setimage_imageview("controls", "up", dispminp);
		dispminp.setOnClickListener(this);
		dispminp.setOnTouchListener(this);
		dispminp.setOnLongClickListener(this);

		ImageView disphintergrund = (ImageView) optionen_2.findViewById(R.id.hintergrund);
		bilder.setimage_imageview("controls", "updown_mid2", disphintergrund);
		displaytextview = (EditText) optionen_2.findViewById(R.id.displaytimeout);
		displaytextview.clearFocus();
		displaytextview.setSelected(false);
		// "0" means no timeout is stored, and the field then shows 30.
		if (option7.equals("0")) {
			displaytextview.setText("30");
		} else {
			displaytextview.setText(option7);
		}

		ImageView importwecker = (ImageView) optionen_2.findViewById(R.id.ImageView01);
		importwecker.setOnClickListener(this);
		importwecker.setOnTouchListener(this);
		bilder.setimage_textview("common", "button", importwecker);

		ImageView exportwecker = (ImageView) optionen_2.findViewById(R.id.ImageView02);
		exportwecker.setOnClickListener(this);
		exportwecker.setOnTouchListener(this);
		bilder.setimage_textview("common", "button", exportwecker);

		ImageView sieben = (ImageView) optionen_2.findViewById(R.id.sieben);
		bilder.setimage_imageview("controls", "separator", sieben);
		ImageView acht = (ImageView) optionen_2.findViewById(R.id.acht);
		bilder.setimage_imageview("controls", "separator", acht);

		ImageView imw = (ImageView) optionen_2.findViewById(R.id.importwecker);
		bilder.setimage_imageview("frmOptions", "icon_import", imw);
		ImageView exw = (ImageView) optionen_2.findViewById(R.id.exportwecker);
		bilder.setimage_imageview("frmOptions", "icon_export", exw);

		// Language string 313 holds the import and export words separated by '|'; both parts must
		// exist, since index 1 is read below.
		String[] imex = sprachdatei.get(313).split(Pattern.quote("|"));

		TextView importexportlabel = (TextView) optionen_2.findViewById(R.id.importlabel);
		importexportlabel.setText(imex[0] + "/" + imex[1]);

		TextView importtext = (TextView) optionen_2.findViewById(R.id.TextView03);
		importtext.setText(imex[0]);
		TextView exporttext = (TextView) optionen_2.findViewById(R.id.TextView04);
		exporttext.setText(imex[1]);

		// Button01 and Button02 carry the import and export actions in onClick, while onTouch
		// swaps the images ImageView01 and ImageView02 behind them to show the press.
		Button imb = (Button) optionen_2.findViewById(R.id.Button01);
		imb.setOnClickListener(this);
		imb.setOnTouchListener(this);
		Button exb = (Button) optionen_2.findViewById(R.id.Button02);
		exb.setOnClickListener(this);
		exb.setOnTouchListener(this);

		ImageView displaylabel = (ImageView) optionen_2.findViewById(R.id.ImageView03);
		bilder.setimage_imageview("controls", "separator", displaylabel);
		ImageView displaylabel1 = (ImageView) optionen_2.findViewById(R.id.ImageView04);
		bilder.setimage_imageview("controls", "separator", displaylabel1);

		ImageView elf = (ImageView) optionen_2.findViewById(R.id.elf);
		bilder.setimage_imageview("controls", "separator", elf);
		ImageView zwoelf = (ImageView) optionen_2.findViewById(R.id.zwoelf);
		bilder.setimage_imageview("controls", "separator", zwoelf);

		ImageView tone = (ImageView) optionen_2.findViewById(R.id.standardtonechoose);
		bilder.setimage_imageview("common", "button", tone);
		ImageView icon = (ImageView) optionen_2.findViewById(R.id.kleinesbild);
		bilder.setimage_textview("frmAddAlarm", "icon_playlist", icon);
		Button tonebutton = (Button) optionen_2.findViewById(R.id.tonebutton);
		tonebutton.setOnClickListener(this);
		tonebutton.setOnTouchListener(this);

		TextView dateiname = (TextView) optionen_2.findViewById(R.id.TextView05);
		// option8 is "0" or 'name??path', and only the part after '??' is shown. A non-"0" value
		// without '??' throws ArrayIndexOutOfBoundsException at index 1.
		if (option8.equals("0")) {
			dateiname.setText(Environment.getExternalStorageDirectory() + "/G-Alarm/" + "galarm.mp3");
		} else {
			dateiname.setText(option8.split(Pattern.quote("??"))[1]);
		}

		ImageView dreizehn = (ImageView) optionen_2.findViewById(R.id.dreizehn);
		bilder.setimage_imageview("controls", "separator", dreizehn);
		ImageView vierzehn = (ImageView) optionen_2.findViewById(R.id.vierzehn);
		bilder.setimage_imageview("controls", "separator", vierzehn);
		TextView label = (TextView) optionen_2.findViewById(R.id.iconlabel);
		label.setText(sprachdatei.get(311));
		TextView checkboxtext = (TextView) optionen_2.findViewById(R.id.icontextview);
		checkboxtext.setText(sprachdatei.get(310));

		CheckBox iconcheckbox = (CheckBox) optionen_2.findViewById(R.id.iconcheckbox);
		// Same inverted mapping as the flugmodus box: a stored value containing "0" checks the
		// box, and the iconcheckbox case writes "0" or "1" to hauptoptions9, which OK saves as
		// field 9.
		hauptoptions9 = option9;
		if (option9.contains("0")) {
			iconcheckbox.setChecked(true);
		} else {
			iconcheckbox.setChecked(false);
		}
		iconcheckbox.setOnClickListener(this);

		TextView dateiname2 = (TextView) optionen_2.findViewById(R.id.TextView06);
		dateiname2.setText(sprachdatei.get(294));
		TextView standardtonelabel = (TextView) optionen_2.findViewById(R.id.standardtonelabel);
		standardtonelabel.setText(sprachdatei.get(294));
		ImageView ImageView07 = (ImageView) optionen2.findViewById(R.id.ImageView07);
		bilder.setimage_imageview("controls", "separator", ImageView07);
		ImageView Trenner4 = (ImageView) optionen2.findViewById(R.id.Trenner4);
		bilder.setimage_imageview("controls", "separator", Trenner4);
		ImageView ImageView12 = (ImageView) optionen2.findViewById(R.id.ImageView12);
		bilder.setimage_imageview("controls", "separator", ImageView12);
		ImageView ImageView13 = (ImageView) optionen2.findViewById(R.id.ImageView13);
		bilder.setimage_imageview("controls", "separator", ImageView13);
		ImageView ImageView03 = (ImageView) optionen2.findViewById(R.id.ImageView03);
		bilder.setimage_imageview("controls", "separator", ImageView03);
		ImageView ImageView14 = (ImageView) optionen2.findViewById(R.id.ImageView14);
		bilder.setimage_imageview("controls", "separator", ImageView14);
		ImageView fuenf = (ImageView) optionen_2.findViewById(R.id.fuenf);
		bilder.setimage_imageview("controls", "separator", fuenf);
		ImageView Trenner7 = (ImageView) optionen2.findViewById(R.id.Trenner7);
		bilder.setimage_imageview("controls", "separator", Trenner7);
		ImageView Trenner8 = (ImageView) optionen2.findViewById(R.id.Trenner8);
		bilder.setimage_imageview("controls", "separator", Trenner8);
		ImageView Trenner9 = (ImageView) optionen2.findViewById(R.id.Trenner9);
		bilder.setimage_imageview("controls", "separator", Trenner9);
		ImageView ImageView16 = (ImageView) optionen2.findViewById(R.id.ImageView16);
		bilder.setimage_imageview("controls", "separator", ImageView16);

		// Page-two controls are found in optionen2; Button03 opens the playlist picker, and the
		// image ImageView02 behind it is the one onTouch swaps.
		View playlistbuttonback = optionen2.findViewById(R.id.ImageView02);
		bilder.setimage_textview("common", "button", playlistbuttonback);
		View playlisticon = optionen2.findViewById(R.id.ImageView01);
		bilder.setimage_textview("frmAddAlarm", "icon_playlist", playlisticon);
		View playlistbutton = optionen2.findViewById(R.id.Button03);
		playlistbutton.setOnClickListener(this);
		playlistbutton.setOnTouchListener(this);
		View snoozeminus = optionen2.findViewById(R.id.ImageView18);
		snoozeminus.setOnClickListener(this);
		snoozeminus.setOnLongClickListener(this);
		snoozeminus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "down", snoozeminus);
		View snoozeplus = optionen2.findViewById(R.id.ImageView19);
		snoozeplus.setOnClickListener(this);
		snoozeplus.setOnLongClickListener(this);
		snoozeplus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "up", snoozeplus);
		View snoozepic = optionen2.findViewById(R.id.ImageView17);
		bilder.setimage_textview("controls", "updown_mid2", snoozepic);

		EditText snoozetime = (EditText) optionen2.findViewById(R.id.TextView18);
		// OK stores slot 1 unpadded because it rebuilds it from Integer.valueOf, so padding here
		// gives two digits, e.g. "5" shows as "05".
		if (Integer.valueOf(quickalarm[1]) <= 9) {
			snoozetime.setText("0" + quickalarm[1]);
		} else {
			snoozetime.setText(quickalarm[1]);
		}

		View lautstaerkeminus = optionen2.findViewById(R.id.ImageView20);
		lautstaerkeminus.setOnClickListener(this);
		lautstaerkeminus.setOnLongClickListener(this);
		lautstaerkeminus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "down", lautstaerkeminus);
		View lautstaerkeplus = optionen2.findViewById(R.id.ImageView21);
		lautstaerkeplus.setOnClickListener(this);
		lautstaerkeplus.setOnLongClickListener(this);
		lautstaerkeplus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "up", lautstaerkeplus);
		EditText lautstaerke = (EditText) optionen2.findViewById(R.id.TextView19);
		// The watcher is added after setText, so loading the stored lautstaerke raises no toast,
		// unlike the zusatz fields below that get their watcher first.
		lautstaerke.setText(quickalarm[4]);

		lautstaerke.addTextChangedListener(new CustomTextWatcher(lautstaerke));
		View lautstaerkepic = optionen2.findViewById(R.id.ImageView22);
		bilder.setimage_textview("controls", "updown_mid2", lautstaerkepic);

		// Each of these arrows opens one panel of the zusatz page; the vibration and task arrows
		// are made visible below only when their flag is "1".
		vibrateOptionView = optionen2.findViewById(R.id.vibrateoption);
		vibrateOptionView.setOnClickListener(this);
		vibrateOptionView.setOnTouchListener(this);

		View aufgabepfeil = optionen2.findViewById(R.id.aufgabeoption);
		aufgabepfeil.setOnClickListener(this);
		aufgabepfeil.setOnTouchListener(this);
		View lautstaerkepfeil = optionen2.findViewById(R.id.lautstoption);
		lautstaerkepfeil.setOnClickListener(this);
		lautstaerkepfeil.setOnTouchListener(this);
		View snoozepfeil = optionen2.findViewById(R.id.snoozeoption);
		snoozepfeil.setOnClickListener(this);
		snoozepfeil.setOnTouchListener(this);

		bilder.setimage_imageview("controls", "pfeil_rechts", vibrateOptionView);
		bilder.setimage_imageview("controls", "pfeil_rechts", aufgabepfeil);
		bilder.setimage_imageview("controls", "pfeil_rechts", lautstaerkepfeil);
		bilder.setimage_imageview("controls", "pfeil_rechts", snoozepfeil);

		// Back arrows on the zusatz page slide vf to the quick alarm page; the vibration and
		// snooze ones check their fields first in onClick.
		View vibrationzurueck = zusatz.findViewById(R.id.flipbuttonvibrate);
		vibrationzurueck.setOnClickListener(this);
		vibrationzurueck.setOnTouchListener(this);
		View aufgabezurueck = zusatz.findViewById(R.id.flipbuttonaufgaben);
		aufgabezurueck.setOnClickListener(this);
		aufgabezurueck.setOnTouchListener(this);
		View lautstaerkezurueck = zusatz.findViewById(R.id.flipbuttonlautstaerke);
		lautstaerkezurueck.setOnClickListener(this);
		lautstaerkezurueck.setOnTouchListener(this);
		View snoozezurueck = zusatz.findViewById(R.id.flipbuttonsnooze);
		snoozezurueck.setOnClickListener(this);
		snoozezurueck.setOnTouchListener(this);

		bilder.setimage_imageview("controls", "pfeil_links", vibrationzurueck);
		bilder.setimage_imageview("controls", "pfeil_links", aufgabezurueck);
		bilder.setimage_imageview("controls", "pfeil_links", lautstaerkezurueck);
		bilder.setimage_imageview("controls", "pfeil_links", snoozezurueck);

		View wallpaperbutton = optionen2.findViewById(R.id.wallpaperbutton);
		wallpaperbutton.setOnClickListener(this);
		wallpaperbutton.setOnTouchListener(this);
		View wallpaperbuttonback = optionen2.findViewById(R.id.wallpaperbuttonback);
		bilder.setimage_textview("common", "button", wallpaperbuttonback);

		// Slot 6 "1" checks vibration and shows its arrow; the CheckBox10 case later writes "1" or
		// "0" and toggles the arrow.
		CheckBox vib = (CheckBox) optionen2.findViewById(R.id.CheckBox10);
		vib.setOnClickListener(this);
		if (quickalarm[6].equals("1")) {
			vib.setChecked(true);
			vibrateOptionView.setVisibility(View.VISIBLE);
		}

		// Same for the task flag in slot 8 and the arrow to the task panel.
		CheckBox auf = (CheckBox) optionen2.findViewById(R.id.CheckBox08);
		auf.setOnClickListener(this);
		if (quickalarm[8].equals("1")) {
			auf.setChecked(true);
			aufgabepfeil.setVisibility(View.VISIBLE);
		}

		View vibrateerster = zusatz.findViewById(R.id.vibrateerster);
		View vibratezweite = zusatz.findViewById(R.id.vibratezweite);
		View vibdrei = zusatz.findViewById(R.id.vibdrei);
		View zusatzfuenf = zusatz.findViewById(R.id.fuenf);
		View zusatzsechs = zusatz.findViewById(R.id.sechs);
		View snoeins = zusatz.findViewById(R.id.snoeins);
		View snozwei = zusatz.findViewById(R.id.snozwei);
		View snodrei = zusatz.findViewById(R.id.snodrei);
		View snovier = zusatz.findViewById(R.id.snovier);
		bilder.setimage_imageview("controls", "separator", vibrateerster);
		bilder.setimage_imageview("controls", "separator", vibratezweite);
		bilder.setimage_imageview("controls", "separator", vibdrei);
		bilder.setimage_imageview("controls", "separator", zusatzfuenf);
		bilder.setimage_imageview("controls", "separator", zusatzsechs);
		bilder.setimage_imageview("controls", "separator", snoeins);
		bilder.setimage_imageview("controls", "separator", snozwei);
		bilder.setimage_imageview("controls", "separator", snodrei);
		bilder.setimage_imageview("controls", "separator", snovier);

		TextView opt2label1 = (TextView) optionen2.findViewById(R.id.TextView16);
		opt2label1.setText(sprachdatei.get(184));
		TextView opt2label2 = (TextView) optionen2.findViewById(R.id.TextView12);
		opt2label2.setText(sprachdatei.get(4));
		TextView opt2label3 = (TextView) optionen2.findViewById(R.id.TextView21);
		opt2label3.setText(sprachdatei.get(265));
		TextView opt2label4 = (TextView) optionen2.findViewById(R.id.TextView20);
		opt2label4.setText(sprachdatei.get(36));
		TextView opt2label5 = (TextView) optionen2.findViewById(R.id.TextView13);
		opt2label5.setText(sprachdatei.get(243));
		TextView opt2label6 = (TextView) zusatz.findViewById(R.id.aufgabe);
		opt2label6.setText(sprachdatei.get(243));
		TextView opt2label7 = (TextView) zusatz.findViewById(R.id.aufgabewannlabel);
		opt2label7.setText(sprachdatei.get(243));

		TextView opt2label8 = (TextView) zusatz.findViewById(R.id.vibratelabel);
		opt2label8.setText(sprachdatei.get(231));

		View fademinus = zusatz.findViewById(R.id.fadem);
		fademinus.setOnClickListener(this);
		fademinus.setOnLongClickListener(this);
		fademinus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "down", fademinus);
		View fadeplus = zusatz.findViewById(R.id.fadep);
		fadeplus.setOnClickListener(this);
		fadeplus.setOnLongClickListener(this);
		fadeplus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "up", fadeplus);
		View fadepic = zusatz.findViewById(R.id.ImageView17);
		bilder.setimage_textview("controls", "updown_mid2", fadepic);

		// Watcher first, then setText: the stored value is checked at once and a toast appears if
		// it is out of range. Padding uses the parsed number, so "7" and "07" both show as "07".
		EditText fadezeit = (EditText) zusatz.findViewById(R.id.fadetim);
		fadezeit.addTextChangedListener(new CustomTextWatcher(fadezeit));
		if (Integer.valueOf(quickalarm[5]) <= 9) {
			fadezeit.setText("0" + Integer.valueOf(quickalarm[5]));
		} else {
			fadezeit.setText(quickalarm[5]);
		}

		View levelminus = zusatz.findViewById(R.id.levelImageView08);
		levelminus.setOnClickListener(this);
		levelminus.setOnLongClickListener(this);
		levelminus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "down", levelminus);
		View levelplus = zusatz.findViewById(R.id.levelImageView10);
		levelplus.setOnClickListener(this);
		levelplus.setOnLongClickListener(this);
		levelplus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "up", levelplus);
		View levelpic = zusatz.findViewById(R.id.levelImageView09);
		bilder.setimage_textview("controls", "updown_mid2", levelpic);

		EditText leveltext = (EditText) zusatz.findViewById(R.id.levelTextView03);
		leveltext.addTextChangedListener(new CustomTextWatcher(leveltext));
		if (Integer.valueOf(quickalarm[10]) <= 9) {
			leveltext.setText("0" + Integer.valueOf(quickalarm[10]));
		} else {
			leveltext.setText(quickalarm[10]);
		}

		// Looked up on the activity rather than on zusatz; this reaches it because the zusatz root
		// now sits inside vf in the activity's view tree.
		aufgabenspinner = (Spinner) findViewById(R.id.aufgabenspinner);
		String aufgaben = sprachdatei.get(245);
		String[] aufgaben2 = aufgaben.split(Pattern.quote("|"));
		// Copies the '|' parts of language string 245 into the three slots in order; a string with
		// more than three parts throws ArrayIndexOutOfBoundsException here.
		int y = 0;
		for (String aufgaben3 : aufgaben2) {
			aufgabe_array_spinner[y] = aufgaben3;
			y++;
		}
		ArrayAdapter aufgabe_adapter = new ArrayAdapter(this, R.layout.spinner_textview, aufgabe_array_spinner);
		aufgabenspinner.setAdapter(aufgabe_adapter);
		// Slot 9 is the stored position; spinnerlisteneraufgabe writes the newly chosen position
		// back into slot 9 as "0", "1" or "2".
		aufgabenspinner.setSelection(Integer.valueOf(quickalarm[9]));
		aufgabenspinner.setOnItemSelectedListener(spinnerlisteneraufgabe);

		View vibminus = zusatz.findViewById(R.id.vibm);
		vibminus.setOnClickListener(this);
		vibminus.setOnLongClickListener(this);
		vibminus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "down", vibminus);
		View vibplus = zusatz.findViewById(R.id.vibp);
		vibplus.setOnClickListener(this);
		vibplus.setOnLongClickListener(this);
		vibplus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "up", vibplus);
		View vibpic = zusatz.findViewById(R.id.vibpic);
		bilder.setimage_textview("controls", "updown_mid2", vibpic);

		EditText vibzeit = (EditText) zusatz.findViewById(R.id.vibtim);
		vibzeit.addTextChangedListener(new CustomTextWatcher(vibzeit));
		if (Integer.valueOf(quickalarm[7]) <= 9) {
			vibzeit.setText("0" + Integer.valueOf(quickalarm[7]));
		} else {
			vibzeit.setText(quickalarm[7]);
		}

		View absteiminus = zusatz.findViewById(R.id.absteim);
		absteiminus.setOnClickListener(this);
		absteiminus.setOnLongClickListener(this);
		absteiminus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "down", absteiminus);
		View absteiplus = zusatz.findViewById(R.id.absteip);
		absteiplus.setOnClickListener(this);
		absteiplus.setOnLongClickListener(this);
		absteiplus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "up", absteiplus);
		View absteipic = zusatz.findViewById(R.id.absteipic);
		bilder.setimage_textview("controls", "updown_mid2", absteipic);

		EditText absteitext = (EditText) zusatz.findViewById(R.id.absteitext);
		absteitext.addTextChangedListener(new CustomTextWatcher(absteitext));
		// The percent field shows the stored value only in snooze mode 2, where slot 3 is a single
		// number; in other modes it starts at 10.
		if (quickalarm[2].equals("2")) {
			if (Integer.valueOf(quickalarm[3]) <= 9) {
				absteitext.setText("0" + Integer.valueOf(quickalarm[3]));
			} else {
				absteitext.setText(quickalarm[3]);
			}
		} else {
			absteitext.setText("10");
		}

		View minminus = zusatz.findViewById(R.id.minm);
		minminus.setOnClickListener(this);
		minminus.setOnLongClickListener(this);
		minminus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "down", minminus);
		View minplus = zusatz.findViewById(R.id.minp);
		minplus.setOnClickListener(this);
		minplus.setOnLongClickListener(this);
		minplus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "up", minplus);
		View minpic = zusatz.findViewById(R.id.minpic);
		bilder.setimage_textview("controls", "updown_mid2", minpic);

		EditText mintext = (EditText) zusatz.findViewById(R.id.mintext);
		mintext.addTextChangedListener(new CustomTextWatcher(mintext));
		// In mode 1 slot 3 is 'min|max', e.g. "5|10" shows 05 here and 10 in maxtext; in other
		// modes the fields start at 05 and 10.
		if (quickalarm[2].equals("1")) {
			String[] dreizerlegt = quickalarm[3].split(Pattern.quote("|"));
			if (Integer.valueOf(dreizerlegt[0]) <= 9) {
				mintext.setText("0" + Integer.valueOf(dreizerlegt[0]));
			} else {
				mintext.setText(dreizerlegt[0]);
			}
		} else {
			mintext.setText("05");
		}
		View maxminus = zusatz.findViewById(R.id.maxm);
		maxminus.setOnClickListener(this);
		maxminus.setOnLongClickListener(this);
		maxminus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "down", maxminus);
		View maxplus = zusatz.findViewById(R.id.maxp);
		maxplus.setOnClickListener(this);
		maxplus.setOnLongClickListener(this);
		maxplus.setOnTouchListener(this);
		bilder.setimage_textview("controls", "up", maxplus);
		View maxpic = zusatz.findViewById(R.id.maxpic);
		bilder.setimage_textview("controls", "updown_mid2", maxpic);

		EditText maxtext = (EditText) zusatz.findViewById(R.id.maxtext);
		maxtext.addTextChangedListener(new CustomTextWatcher(maxtext));
		if (quickalarm[2].equals("1")) {
			String[] dreizerlegt = quickalarm[3].split(Pattern.quote("|"));
			if (Integer.valueOf(dreizerlegt[1]) <= 9) {
				maxtext.setText("0" + Integer.valueOf(dreizerlegt[1]));
			} else {
				maxtext.setText(dreizerlegt[1]);
			}
		} else {
			maxtext.setText("10");
		}

		// Snooze
		snoozespinner = (Spinner) findViewById(R.id.snoozespinner);
		// This local string snoozewann shadows the int field of the same name, so the field is
		// left unchanged by onCreate.
		String snoozewann = sprachdatei.get(112);
		String[] snoozewann2 = snoozewann.split(Pattern.quote("|"));
		int x = 0;
		for (String snoozewann3 : snoozewann2) {
			snooze_array_spinner[x] = snoozewann3;
			x++;
		}
		ArrayAdapter snooze_adapter = new ArrayAdapter(this, R.layout.spinner_textview, snooze_array_spinner);
		snoozespinner.setAdapter(snooze_adapter);
		// The stored mode is selected before the listener is attached; when the spinner reports
		// its selection, spinnerlisteneraufgabe3 lays out the snooze panel for that mode.
		snoozespinner.setSelection(Integer.valueOf(quickalarm[2]));
		snoozespinner.setOnItemSelectedListener(spinnerlisteneraufgabe3);

		View bildvorschau = findViewById(R.id.bildvorschau);
		TextView wallpapertextview = (TextView) findViewById(R.id.wallpapertextview);
		// A wallpaper in slot 12 has the form 'name??path'; anything without '/', such as "0",
		// shows the skin's default image and language string 270.
		if (quickalarm[12].contains("/")) {
			String[] wp2 = quickalarm[12].split(Pattern.quote("??"));
			bilder.setimage_imageview_absolute(wp2[1], bildvorschau);
			wallpapertextview.setText(wp2[1]);
		} else {
			bilder.setimage_imageview("frmAlarm", "wallpaper", bildvorschau);
			wallpapertextview.setText(sprachdatei.get(270));
		}

		// Each flag checks its box unless it contains "0"; the click listener is set either way,
		// and the beimstart, beisnooze and beiende cases then update option10zerleger.
		option10zerleger = quickalarm[11].split(Pattern.quote("|"));
		if (option10zerleger[0].contains("0")) {
			CheckBox beimstart = (CheckBox) findViewById(R.id.beimstart);
			beimstart.setOnClickListener(this);
			beimstart.setChecked(false);
		} else {
			CheckBox beimstart = (CheckBox) findViewById(R.id.beimstart);
			CheckBox beimstart2 = (CheckBox) findViewById(R.id.beimstart);
			beimstart2.setOnClickListener(this);
			beimstart2.setChecked(true);
		}

		if (option10zerleger[1].contains("0")) {
			CheckBox beisnooze = (CheckBox) findViewById(R.id.beisnooze);
			beisnooze.setOnClickListener(this);
			beisnooze.setChecked(false);
		} else {
			CheckBox beisnooze = (CheckBox) findViewById(R.id.beisnooze);
			CheckBox beisnooze2 = (CheckBox) findViewById(R.id.beisnooze);
			beisnooze2.setOnClickListener(this);
			beisnooze2.setChecked(true);
		}

		if (option10zerleger[2].contains("0")) {
			CheckBox beiende = (CheckBox) findViewById(R.id.beiende);
			beiende.setOnClickListener(this);
			beiende.setChecked(false);
		} else {
			CheckBox beiende = (CheckBox) findViewById(R.id.beiende);
			CheckBox beiende2 = (CheckBox) findViewById(R.id.beiende);
			beiende2.setOnClickListener(this);
			beiende2.setChecked(true);
		}

		CheckBox checkboxLoeschen = (CheckBox) findViewById(R.id.CheckBox09);
		checkboxLoeschen.setOnClickListener(this);
		// Uses the same "6" marker that the CheckBox09 case writes for a checked box.
		if (quickalarm[13].contains("6")) {
			checkboxLoeschen.setChecked(true);
		} else {
			checkboxLoeschen.setChecked(false);
		}

		TextView minlabel = (TextView) zusatz.findViewById(R.id.minlabel);
		minlabel.setText(sprachdatei.get(115));
		TextView maxlabel = (TextView) zusatz.findViewById(R.id.maxlabel);
		maxlabel.setText(sprachdatei.get(116));
		ImageView fade1 = (ImageView) zusatz.findViewById(R.id.ImageView05);
		bilder.setimage_imageview("controls", "separator", fade1);
		ImageView fade2 = (ImageView) zusatz.findViewById(R.id.ImageView07);
		bilder.setimage_imageview("controls", "separator", fade2);
		TextView beimstartlabel = (TextView) zusatz.findViewById(R.id.beimstarttext);
		beimstartlabel.setText(sprachdatei.get(244));
		TextView beisnoozelabel = (TextView) zusatz.findViewById(R.id.beimsnoozetext);
		beisnoozelabel.setText(sprachdatei.get(246));
		TextView beiendelabel = (TextView) zusatz.findViewById(R.id.beiendetext);
		beiendelabel.setText(sprachdatei.get(247));

		ImageView aut1 = (ImageView) zusatz.findViewById(R.id.ImageView01);
		bilder.setimage_imageview("controls", "separator", aut1);
		ImageView aut2 = (ImageView) zusatz.findViewById(R.id.ImageView02);
		bilder.setimage_imageview("controls", "separator", aut2);
		ImageView aut3 = (ImageView) zusatz.findViewById(R.id.ImageView03);
		bilder.setimage_imageview("controls", "separator", aut3);
		ImageView aut4 = (ImageView) zusatz.findViewById(R.id.ImageView04);
		bilder.setimage_imageview("controls", "separator", aut4);

		TextView deleteoption = (TextView) optionen2.findViewById(R.id.TextView14);
		deleteoption.setText(sprachdatei.get(23));

		ImageView opt3eins = (ImageView) optionen3.findViewById(R.id.eins);
		bilder.setimage_imageview("controls", "separator", opt3eins);
		ImageView opt3zwei = (ImageView) optionen3.findViewById(R.id.zwei);
		bilder.setimage_imageview("controls", "separator", opt3zwei);
		ImageView opt3drei = (ImageView) optionen3.findViewById(R.id.drei);
		bilder.setimage_imageview("controls", "separator", opt3drei);
		ImageView opt3vier = (ImageView) optionen3.findViewById(R.id.vier);
		bilder.setimage_imageview("controls", "separator", opt3vier);

		// option10 is "0" when nothing is stored, otherwise 'flag|alpha' such as "1|180": the flag
		// checks anzeigeleiste and the alpha sets the SeekBar. snoozebuttontrans is read back
		// through getProgress, so it matches the bar even when setProgress clamps the value to the
		// bar's range.
		if (option10.equals("0")) {
			CheckBox medialeiste = (CheckBox) optionen3.findViewById(R.id.anzeigeleiste);
			medialeiste.setOnClickListener(this);
		} else {
			String[] hauptoptions10zerleger = option10.split(Pattern.quote("|"));

			CheckBox medialeiste = (CheckBox) optionen3.findViewById(R.id.anzeigeleiste);
			medialeiste.setOnClickListener(this);
			if (hauptoptions10zerleger[0].equals("0")) {
				medialeiste.setChecked(false);

			} else {
				medialeiste.setChecked(true);

			}

			SeekBar trans = (SeekBar) optionen3.findViewById(R.id.SeekBar01);
			trans.setProgress(Integer.valueOf(hauptoptions10zerleger[1]));
			snoozebuttontrans = trans.getProgress();
		}
		// The listener is attached after the stored progress is set, so that initial setProgress
		// does not call onProgressChanged.
		buttonstrans = (SeekBar) optionen3.findViewById(R.id.SeekBar01);
		buttonstrans.setOnSeekBarChangeListener(this);

		TextView medialeistetx = (TextView) optionen3.findViewById(R.id.anzeigeleistetext);
		medialeistetx.setText(sprachdatei.get(307));

		vorschau = (ImageView) optionen3.findViewById(R.id.buttontrans);
		bilder.setimage_imageview_for("frmAlarm", "snooze", vorschau);

		TextView opt3label1 = (TextView) optionen3.findViewById(R.id.label1);
		opt3label1.setText(sprachdatei.get(308));
		TextView opt3label2 = (TextView) optionen3.findViewById(R.id.label2);
		opt3label2.setText(sprachdatei.get(309));

		// optionen4

		if (regged) {
			// regged hides the registration block when true; onResume repeats this check, so a
			// change made in the registration screen shows on return.
			RelativeLayout regs = (RelativeLayout) optionen4.findViewById(R.id.RelativeLayout03);
			regs.setVisibility(View.GONE);
		} else {
			RelativeLayout regs = (RelativeLayout) optionen4.findViewById(R.id.RelativeLayout03);
			regs.setVisibility(View.VISIBLE);
		}

		ImageView bildageye = (ImageView) optionen4.findViewById(R.id.bildageye);
		bilder.setimage_imageview("frmOptions", "logo_transp", bildageye);
		Button registrieren = (Button) optionen4.findViewById(R.id.registrieren);
		registrieren.setText(sprachdatei.get(297));
		registrieren.setOnClickListener(this);

		TextView rest = (TextView) optionen4.findViewById(R.id.TextView01);

		TextView email = (TextView) optionen4.findViewById(R.id.TextView07);
		// Linkify turns web addresses and e-mail text in these views into tappable links.
		rest.setText("http://www.galarm.example");
		Linkify.addLinks(rest, Linkify.ALL);
		Linkify.addLinks(email, Linkify.ALL);

		TextView trans = (TextView) optionen4.findViewById(R.id.TextView02);
		trans.setText(sprachdatei.get(312));

		TextView translator = (TextView) optionen4.findViewById(R.id.TextView03);
		translator.setText(sprachdatei.get(2));
		Linkify.addLinks(translator, Linkify.ALL);

		ImageView fuenfzehn = (ImageView) optionen4.findViewById(R.id.fuenfzehn);
		bilder.setimage_imageview("controls", "separator", fuenfzehn);
		ImageView sechzehn = (ImageView) optionen4.findViewById(R.id.sechzehn);
		bilder.setimage_imageview("controls", "separator", sechzehn);

		// OK and cancel get both listeners: onTouch swaps the pressed image, and onClick saves or
		// closes.
		ImageView ok = (ImageView) findViewById(R.id.optionen);
		ok.setOnClickListener(this);
		ok.setOnTouchListener(this);
		bilder.setimage_imageview_for("controls", "ok", ok);
		ImageView cancel = (ImageView) findViewById(R.id.optionencancel);
		cancel.setOnClickListener(this);
		cancel.setOnTouchListener(this);
		bilder.setimage_imageview_for("controls", "cancel", cancel);
	}

	/**
	 * Dispatches on view id. Page arrows flip meinFlipper and refresh the indicator, OK validates
	 * and saves, the +/- arrows step one field by one within its range, detail arrows slide vf,
	 * and checkboxes and pickers update quickalarm, the hauptoptions statics or the static
	 * playlist, wallpaper and tone. Each break inside a validation leaves the switch at once, so a
	 * failed check skips the save and keeps the screen open.
	 */
	@Override
	public void onClick(View v) {
		// A new handler is created on every click, though only the OK case uses it.
		DatenbankHandler db = new DatenbankHandler(this);
		switch (v.getId()) {
		// showNext wraps from the last page to the first. This indicator starts with a space and
		// puts one inside the bold tag, e.g. on page 2 it reads '  1<b> 2</b> 3 4'.
		case R.id.rechtsrum:
			meinFlipper.showNext();
			int viewnumber2 = meinFlipper.getDisplayedChild() + 1;
			int alleviews2 = meinFlipper.getChildCount() + 1;
			String viewstring2 = " ";
			for (int a = 1; a < alleviews2; a++) {
				if (a == viewnumber2) {
					viewstring2 = viewstring2 + "<b> " + a + "</b>";
				} else {
					viewstring2 = viewstring2 + " " + a;
				}
			}
			// The caption index is the shown page minus one, so optionstext2 needs one entry for
			// each page.
			optionstext3.setText(optionstext2[viewnumber2 - 1]);
			TextView viewnummer2 = (TextView) findViewById(R.id.viewnummer);
			viewnummer2.setText(Html.fromHtml(viewstring2));
			break;

		case R.id.linksrum:
			// showPrevious wraps from page 1 to page 4.
			meinFlipper.showPrevious();
			int viewnumber = meinFlipper.getDisplayedChild() + 1;
			int alleviews = meinFlipper.getChildCount() + 1;
			String viewstring = " ";
			for (int a = 1; a < alleviews; a++) {
				if (a == viewnumber) {
					viewstring = viewstring + "<b> " + a + "</b>";
				} else {
					viewstring = viewstring + " " + a;
				}
			}
			optionstext3.setText(optionstext2[viewnumber - 1]);
			TextView viewnummer = (TextView) findViewById(R.id.viewnummer);
			viewnummer.setText(Html.fromHtml(viewstring));
			break;
		// Save path: takes each field, checks its range and writes it into quickalarm or the
		// option fields, then rebuilds option10 and option15 and calls optionupdate. Values are
		// assigned before they are checked, so after a failed check the earlier slots already hold
		// the new text in memory, but nothing reaches the database until every check has passed.
		case R.id.optionen:
			String new_option7 = displaytextview.getText().toString();
			option7 = new_option7;
			boolean optionperfekt = true;

			String displaysecstring = option7;
			// The timeout is used only in display mode 0, as chosen in the spinner. In that mode it
			// must be 1 to 999 seconds, and an empty field is rejected.
			if (hauptoptions6.contains("0")) {
				if (displaysecstring.length() > 0) {
					// Integer.valueOf throws NumberFormatException for text that is not a whole
					// number.
					int displaysec2 = Integer.valueOf(option7);

					if (displaysec2 < 1) {
						Toast.makeText(this, "Choose more than 0 seconds.", Toast.LENGTH_SHORT).show();
						optionperfekt = false;
						break;
					}
					if (displaysec2 > 999) {
						Toast.makeText(this, "Too much seconds, choose between 1 and 999 seconds.",
								Toast.LENGTH_SHORT).show();
						optionperfekt = false;
						break;
					}
				} else {
					Toast.makeText(this, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
			}

			// The tone chosen through the picker lives in the static standardklingelton; it
			// becomes field 8 here and is also mirrored into main's hauptoptions8.
			option8 = standardklingelton;
			hauptoptions8 = option8;

			// Joins voran with '!_!' after every entry, e.g. 'a??/x' and 'b??/y' give
			// 'a??/x!_!b??/y!_!'; the trailing delimiter adds no entry when onCreate splits it
			// again. An empty playlist leaves slot 0 empty.
			String playlist = "";
			for (String playlist2 : voran) {
				playlist = playlist + playlist2 + "!_!";
			}
			quickalarm[0] = playlist;

			// Snooze time must be 1 to 99. The slot takes the parsed number as text, so "07" is
			// stored as "7".
			EditText snooze1 = (EditText) optionen2.findViewById(R.id.TextView18);
			if (snooze1.length() > 0) {
				quickalarm[1] = "" + Integer.valueOf(snooze1.getText().toString());
				int displaysec5 = Integer.valueOf(quickalarm[1]);

				if (displaysec5 < 1) {
					Toast.makeText(con, sprachdatei.get(277), Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
				if (displaysec5 > 99) {
					Toast.makeText(con, sprachdatei.get(278), Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
			} else {
				Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
				optionperfekt = false;
				break;
			}

			// quickalarm[2] wird im Spinner gesetzt

			if (quickalarm[2].equals("1")) {
				// Mode 1 stores 'min|max' exactly as typed, e.g. "05|10", and then requires each
				// part to be 1 to 98.
				EditText mintext = (EditText) zusatz.findViewById(R.id.mintext);
				EditText maxtext = (EditText) zusatz.findViewById(R.id.maxtext);

				quickalarm[3] = mintext.getText().toString() + "|" + maxtext.getText().toString();

				if (mintext.getText().toString().length() > 0) {
					int displaysec8 = Integer.valueOf(mintext.getText().toString());

					if (displaysec8 < 1) {
						Toast.makeText(con, sprachdatei.get(287), Toast.LENGTH_SHORT).show();
						optionperfekt = false;
						break;
					}
					if (displaysec8 > 98) {
						Toast.makeText(con, sprachdatei.get(288), Toast.LENGTH_SHORT).show();
						optionperfekt = false;
						break;
					}
				} else {
					Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}

				if (maxtext.getText().toString().length() > 0) {
					int displaysec9 = Integer.valueOf(maxtext.getText().toString());

					if (displaysec9 < 1) {
						Toast.makeText(con, sprachdatei.get(289), Toast.LENGTH_SHORT).show();
						optionperfekt = false;
						break;
					}
					if (displaysec9 > 98) {
						Toast.makeText(con, sprachdatei.get(290), Toast.LENGTH_SHORT).show();
						optionperfekt = false;
						break;
					}
				} else {
					Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}

			} else if (quickalarm[2].equals("2")) {
				// Mode 2 stores the percent field as typed and requires it to be 1 to 98; any
				// other mode falls to the else branch.
				EditText absteitext = (EditText) zusatz.findViewById(R.id.absteitext);
				quickalarm[3] = absteitext.getText().toString();
				if (absteitext.getText().toString().length() > 0) {
					int displaysec8 = Integer.valueOf(absteitext.getText().toString());

					if (displaysec8 < 1) {
						Toast.makeText(con, sprachdatei.get(291), Toast.LENGTH_SHORT).show();
						optionperfekt = false;
						break;
					}
					if (displaysec8 > 98) {
						Toast.makeText(con, sprachdatei.get(292), Toast.LENGTH_SHORT).show();
						optionperfekt = false;
						break;
					}
				} else {
					Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
			} else {
				quickalarm[3] = "20";
			}

			// lautstaerke must be 1 to 99; a value of 0 or less is rejected with language string
			// 279.
			EditText laut = (EditText) optionen2.findViewById(R.id.TextView19);
			quickalarm[4] = laut.getText().toString();
			if (quickalarm[4].length() > 0) {
				int displaysec10 = Integer.valueOf(laut.getText().toString());

				if (displaysec10 <= 0) {
					Toast.makeText(con, sprachdatei.get(279), Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
				if (displaysec10 > 99) {
					Toast.makeText(con, sprachdatei.get(280), Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
			} else {
				Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
				optionperfekt = false;
				break;
			}

			TextView fade1 = (TextView) zusatz.findViewById(R.id.fadetim);
			// fadezeit, vibzeit and leveltext each must be 1 to 99 and are stored as typed,
			// padding included, e.g. "05".
			quickalarm[5] = fade1.getText().toString();
			if (quickalarm[5].length() > 0) {
				int displaysec20 = Integer.valueOf(fade1.getText().toString());

				if (displaysec20 < 1) {
					Toast.makeText(con, sprachdatei.get(281), Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
				if (displaysec20 > 99) {
					Toast.makeText(con, sprachdatei.get(282), Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
			} else {
				Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
				optionperfekt = false;
				break;
			}

			// quickalarm[6] wird per Checkbox gesetzt

			TextView vib1 = (TextView) zusatz.findViewById(R.id.vibtim);
			quickalarm[7] = vib1.getText().toString();
			if (quickalarm[7].length() > 0) {
				int displaysec22 = Integer.valueOf(vib1.getText().toString());

				if (displaysec22 < 1) {
					Toast.makeText(con, sprachdatei.get(283), Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
				if (displaysec22 > 99) {
					Toast.makeText(con, sprachdatei.get(284), Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
			} else {
				Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
				optionperfekt = false;
				break;
			}

			// quickalarm[8] wird per Checkbox gesetzt
			// quickalarm[9] wird mit dem Spinner gesetzt

			EditText leveltext = (EditText) zusatz.findViewById(R.id.levelTextView03);
			quickalarm[10] = leveltext.getText().toString();
			if (quickalarm[10].length() > 0) {
				int displaysec24 = Integer.valueOf(quickalarm[10]);

				if (displaysec24 < 1) {
					Toast.makeText(con, sprachdatei.get(285), Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
				if (displaysec24 > 99) {
					Toast.makeText(con, sprachdatei.get(286), Toast.LENGTH_SHORT).show();
					optionperfekt = false;
					break;
				}
			} else {
				Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
				optionperfekt = false;
				break;
			}

			// Rebuilds slot 11 from the three flags that the beimstart, beisnooze and beiende
			// boxes changed.
			String snoozeoptions = option10zerleger[0] + "|" + option10zerleger[1] + "|" + option10zerleger[2];
			quickalarm[11] = snoozeoptions;

			// wallpaper is the static value loaded in onCreate and set by the picker, the dialog or
			// ReadyListeneropt.
			quickalarm[12] = wallpaper;

			// Field 10 becomes 'flag|alpha', e.g. a checked box with alpha 180 gives "1|180"; the
			// result is copied to main's hauptoptions10, which is the value optionupdate receives.
			CheckBox medialeiste5 = (CheckBox) optionen3.findViewById(R.id.anzeigeleiste);

			if (medialeiste5.isChecked()) {
				option10 = "1";
			} else {
				option10 = "0";
			}

			option10 = option10 + "|" + snoozebuttontrans;

			hauptoptions10 = option10;

			// Joins all 14 slots with '<!?!>' after each one, giving 14 delimiters; onCreate's
			// split then yields exactly 14 slots because the trailing empty piece is dropped. A
			// slot must not itself contain '<!?!>', or every later slot would shift.
			option15 = "";
			for (String b : quickalarm) {
				option15 = option15 + b + "<!?!>";
			}

			// optionperfekt becomes false only on paths that have already left the switch, so
			// reaching this line means every check passed. Fields 2, 4, 5, 6, 9 and 10 come from
			// main's statics and the rest from this activity's fields.
			if (optionperfekt) {
				db.optionupdate(option1, hauptoptions2, option3, hauptoptions4, hauptoptions5, hauptoptions6, option7,
						option8, hauptoptions9, hauptoptions10, option11, option12, option13, option14, option15,
						option16, option17, option18, option19, option20);
				finish();
			}
			break;
		// Closes the screen without writing anything to the database.
		case R.id.optionencancel:
			finish();
			break;
		// Any exception from exportwecker, including the storage check, is printed to the log and
		// the screen stays as it is.
		case R.id.Button02:
			try {
				exportwecker();
			} catch (final Exception e) {
				e.printStackTrace();
			}
			break;
		// importwecker starts a fresh copy of this screen and calls finish; Berechnewecker runs
		// only if importwecker returns normally, and an exception in either is printed.
		case R.id.Button01:
			try {
				importwecker();
				WeckerRechner rechner = new WeckerRechner(this);
				rechner.Berechnewecker();
			} catch (final Exception e) {
				e.printStackTrace();
			}
			break;
		// Toggles the vibration flag in slot 6 together with the arrow to its panel; INVISIBLE
		// keeps the arrow's space in the layout.
		case R.id.CheckBox10:
			if (((CheckBox) v).isChecked()) {
				vibrateOptionView = optionen2.findViewById(R.id.vibrateoption);
				vibrateOptionView.setVisibility(View.VISIBLE);
				quickalarm[6] = "1";
			} else {
				View vibrateOption = optionen2.findViewById(R.id.vibrateoption);
				vibrateOption.setVisibility(View.INVISIBLE);
				quickalarm[6] = "0";
			}
			break;
		// Shows only the vibration panel of the four on zusatz, then slides vf to it with the
		// right-to-left animation pair; weckerorzusatz = 1 lets the back key return.
		case R.id.vibrateoption:
			RelativeLayout rlv = (RelativeLayout) zusatz.findViewById(R.id.vibrateoptionen);
			RelativeLayout rll = (RelativeLayout) zusatz.findViewById(R.id.lautstaerkeoptionen);
			RelativeLayout rla = (RelativeLayout) zusatz.findViewById(R.id.aufgabeoptionen);
			RelativeLayout rls = (RelativeLayout) zusatz.findViewById(R.id.snoozeoptions);

			rlv.setVisibility(View.VISIBLE);
			rll.setVisibility(View.INVISIBLE);
			rla.setVisibility(View.INVISIBLE);
			rls.setVisibility(View.INVISIBLE);

			vf.setInAnimation(inFromRightAnimation());
			vf.setOutAnimation(outToLeftAnimation());
			vf.showNext();
			weckerorzusatz = 1;
			break;
		// Steps lautstaerke down by one: 0 is first raised to 1 and 99 or more is clamped to 99,
		// so 0 stays "00" and 150 becomes 98. The text changes only while main's plusminusthread
		// is true, and the flag is set true afterwards, so a click that arrives while it is false
		// is skipped once.
		case R.id.ImageView20:

			TextView lautstaerke = (TextView) optionen2.findViewById(R.id.TextView19);
			int lautstaerke_contentZuZahl = Integer.parseInt(lautstaerke.getText().toString());
			if (lautstaerke_contentZuZahl == 0) {
				lautstaerke_contentZuZahl = 1;
			} else if (lautstaerke_contentZuZahl >= 99) {
				lautstaerke_contentZuZahl = 99;
			}

			lautstaerke_contentZuZahl--;

			if (plusminusthread) {
				if (lautstaerke_contentZuZahl <= 9) {
					lautstaerke.setText("0" + String.valueOf(lautstaerke_contentZuZahl));
				} else {
					lautstaerke.setText(String.valueOf(lautstaerke_contentZuZahl));
				}
			}
			plusminusthread = true;
			break;
		// Steps lautstaerke up: 99 or more is clamped to 98 first, so the result never exceeds 99,
		// e.g. 99 stays 99 and 9 becomes "10". The same plusminusthread gate applies.
		case R.id.ImageView21:

			TextView lautstaerkem = (TextView) optionen2.findViewById(R.id.TextView19);
			int lautstaerke_contentZuZahlm = Integer.parseInt(lautstaerkem.getText().toString());
			if (lautstaerke_contentZuZahlm == 0) {
				lautstaerke_contentZuZahlm = 0;
			} else if (lautstaerke_contentZuZahlm >= 99) {
				lautstaerke_contentZuZahlm = 98;
			}
			lautstaerke_contentZuZahlm++;

			if (plusminusthread) {
				if (lautstaerke_contentZuZahlm <= 9) {
					lautstaerkem.setText("0" + String.valueOf(lautstaerke_contentZuZahlm));
				} else {
					lautstaerkem.setText(String.valueOf(lautstaerke_contentZuZahlm));
				}
			}
			plusminusthread = true;

			break;

		// Same as the vibration arrow, but only the snooze panel is made visible.
		case R.id.snoozeoption:
			RelativeLayout rlv4 = (RelativeLayout) zusatz.findViewById(R.id.vibrateoptionen);
			RelativeLayout rll4 = (RelativeLayout) zusatz.findViewById(R.id.lautstaerkeoptionen);
			RelativeLayout rla4 = (RelativeLayout) zusatz.findViewById(R.id.aufgabeoptionen);
			RelativeLayout rls4 = (RelativeLayout) zusatz.findViewById(R.id.snoozeoptions);

			rlv4.setVisibility(View.INVISIBLE);
			rll4.setVisibility(View.INVISIBLE);
			rla4.setVisibility(View.INVISIBLE);
			rls4.setVisibility(View.VISIBLE);

			vf.setInAnimation(inFromRightAnimation());
			vf.setOutAnimation(outToLeftAnimation());
			vf.showNext();
			weckerorzusatz = 1;
			break;
		// Toggles the task flag in slot 8 together with the arrow to the task panel.
		case R.id.CheckBox08:
			if (((CheckBox) v).isChecked()) {
				View aufgabepfeil = optionen2.findViewById(R.id.aufgabeoption);
				aufgabepfeil.setVisibility(View.VISIBLE);
				quickalarm[8] = "1";
			} else {
				View aufgabepfeil = optionen2.findViewById(R.id.aufgabeoption);
				aufgabepfeil.setVisibility(View.INVISIBLE);
				quickalarm[8] = "0";
			}
			break;
		// Shows the task panel alone and slides vf to the zusatz page.
		case R.id.aufgabeoption:
			RelativeLayout rlv2 = (RelativeLayout) zusatz.findViewById(R.id.vibrateoptionen);
			RelativeLayout rll2 = (RelativeLayout) zusatz.findViewById(R.id.lautstaerkeoptionen);
			RelativeLayout rla2 = (RelativeLayout) zusatz.findViewById(R.id.aufgabeoptionen);
			RelativeLayout rls2 = (RelativeLayout) zusatz.findViewById(R.id.snoozeoptions);

			rlv2.setVisibility(View.INVISIBLE);
			rll2.setVisibility(View.INVISIBLE);
			rla2.setVisibility(View.VISIBLE);
			rls2.setVisibility(View.INVISIBLE);

			vf.setInAnimation(inFromRightAnimation());
			vf.setOutAnimation(outToLeftAnimation());
			vf.showNext();
			weckerorzusatz = 1;
			break;
		// Shows the lautstaerke panel alone; its back arrow returns without any checks.
		case R.id.lautstoption:
			RelativeLayout rlv3 = (RelativeLayout) zusatz.findViewById(R.id.vibrateoptionen);
			RelativeLayout rll3 = (RelativeLayout) zusatz.findViewById(R.id.lautstaerkeoptionen);
			RelativeLayout rla3 = (RelativeLayout) zusatz.findViewById(R.id.aufgabeoptionen);
			RelativeLayout rls3 = (RelativeLayout) zusatz.findViewById(R.id.snoozeoptions);

			rlv3.setVisibility(View.INVISIBLE);
			rll3.setVisibility(View.VISIBLE);
			rla3.setVisibility(View.INVISIBLE);
			rls3.setVisibility(View.INVISIBLE);

			vf.setInAnimation(inFromRightAnimation());
			vf.setOutAnimation(outToLeftAnimation());
			vf.showNext();
			weckerorzusatz = 1;
			break;
		// startornot blocks a second picker while one is open. The picker is started for a result
		// with SUB_ACTIVITY_REQUEST_CODE, and onResume shows voran's size when this screen comes
		// back to the front.
		case R.id.Button03:
			if (startornot == 0) {
				Intent in2 = new Intent(this, Fileexplorer_sub_opt.class);
				in2.putExtra("welcheskin", "default");
				startActivityForResult(in2, SUB_ACTIVITY_REQUEST_CODE);
				startornot = 1;
			}
			break;
		// With a wallpaper already chosen (a value containing '/'), Dialoge.wallpaperdialogopt is
		// shown first; otherwise the wallpaper picker opens directly, guarded by startornot. Both
		// report back through ReadyListeneropt.
		case R.id.wallpaperbutton:

			if (wallpaper.contains("/")) {
				Dialoge standardornot = new Dialoge(con);
				ReadyListeneropt ready = new ReadyListeneropt();
				standardornot.wallpaperdialogopt(ready);
			} else {
				if (startornot == 0) {
					Fileexplorer_wallpaper_opt f = new Fileexplorer_wallpaper_opt(con, "default", 0, 0,
							new ReadyListeneropt());
					f.show();
					startornot = 1;
				}
			}
			break;
		// Snooze time down: 1 or less becomes 2 before the step, so the floor is 1, and 99 or more
		// is clamped to 99, giving 98.
		case R.id.ImageView18:

			TextView snooze = (TextView) optionen2.findViewById(R.id.TextView18);
			int snooze_contentZuZahl = Integer.parseInt(snooze.getText().toString());
			if (snooze_contentZuZahl <= 1) {
				snooze_contentZuZahl = 2;
			} else if (snooze_contentZuZahl >= 99) {
				snooze_contentZuZahl = 99;
			}
			snooze_contentZuZahl--;

			if (plusminusthread) {
				if (snooze_contentZuZahl <= 9) {
					snooze.setText("0" + String.valueOf(snooze_contentZuZahl));
				} else {
					snooze.setText(String.valueOf(snooze_contentZuZahl));
				}
			}
			plusminusthread = true;
			break;
		// Snooze time up, kept between 2 and 99: 0 becomes 1 and then 2, and 120 becomes 98 and
		// then 99.
		case R.id.ImageView19:

			TextView snoozem = (TextView) optionen2.findViewById(R.id.TextView18);
			int snooze_contentZuZahlm = Integer.parseInt(snoozem.getText().toString());
			if (snooze_contentZuZahlm <= 1) {
				snooze_contentZuZahlm = 1;
			} else if (snooze_contentZuZahlm >= 99) {
				snooze_contentZuZahlm = 98;
			}
			snooze_contentZuZahlm++;

			if (plusminusthread) {
				if (snooze_contentZuZahlm <= 9) {
					snoozem.setText("0" + String.valueOf(snooze_contentZuZahlm));
				} else {
					snoozem.setText(String.valueOf(snooze_contentZuZahlm));
				}
			}
			plusminusthread = true;

			break;
		// "6" means checked, matching the contains("6") test in onCreate.
		case R.id.CheckBox09:

			if (((CheckBox) v).isChecked()) {
				quickalarm[13] = "6";
			} else {
				quickalarm[13] = "0";
			}
			break;
		// Inverted mapping: checked writes "0" and unchecked "1", straight into main's
		// hauptoptions2.
		case R.id.flugmodus:

			if (((CheckBox) v).isChecked()) {
				hauptoptions2 = "0";
			} else {
				hauptoptions2 = "1";
			}
			break;
		// While the tone is unset ("0") or the built-in default string, the tone picker opens
		// directly, guarded by startornot; for a custom tone Dialoge.klingeldialog is shown first.
		// ReadyListenerTone updates the label afterwards.
		case R.id.tonebutton:

			if (standardklingelton.equals("0") || standardklingelton.contains("/galarm.mp3")) {
				if (startornot == 0) {
					Fileexplorer_standardtone f = new Fileexplorer_standardtone(this, "default", 0, 0,
							new ReadyListenerTone());
					f.show();
					startornot = 1;
				}
			} else {
				Dialoge standardornot = new Dialoge(con);
				ReadyListenerTone ready = new ReadyListenerTone();
				standardornot.klingeldialog(ready);
			}
			break;
		// Display timeout down, matching OK's 1 to 999 range: 1 or less becomes 2 and then 1, and
		// 1200 becomes 999 and then 998.
		case R.id.displaytimeoutm:
			EditText displaytimeout = (EditText) optionen_2.findViewById(R.id.displaytimeout);
			int displaytimeout_contentZuZahl = Integer.parseInt(displaytimeout.getText().toString());

			if (displaytimeout_contentZuZahl <= 1) {
				displaytimeout_contentZuZahl = 2;
			} else if (displaytimeout_contentZuZahl >= 999) {
				displaytimeout_contentZuZahl = 999;
			}
			displaytimeout_contentZuZahl--;

			if (plusminusthread) {
				if (displaytimeout_contentZuZahl <= 9) {
					displaytimeout.setText("0" + String.valueOf(displaytimeout_contentZuZahl));
				} else {
					displaytimeout.setText(String.valueOf(displaytimeout_contentZuZahl));
				}
			}
			plusminusthread = true;
			break;
		// Display timeout up: 999 or more is clamped to 998 before the step, so 999 is the top,
		// e.g. 30 becomes 31.
		case R.id.displaytimeoutp:
			TextView displaytimeoutm = (TextView) optionen_2.findViewById(R.id.displaytimeout);
			int displaytimeout_contentZuZahlm = Integer.parseInt(displaytimeoutm.getText().toString());

			if (displaytimeout_contentZuZahlm <= 1) {
				displaytimeout_contentZuZahlm = 0;
			} else if (displaytimeout_contentZuZahlm >= 999) {
				displaytimeout_contentZuZahlm = 998;
			}
			displaytimeout_contentZuZahlm++;

			if (plusminusthread) {
				if (displaytimeout_contentZuZahlm <= 9) {
					displaytimeoutm.setText("0" + String.valueOf(displaytimeout_contentZuZahlm));
				} else {
					displaytimeoutm.setText(String.valueOf(displaytimeout_contentZuZahlm));
				}
			}
			plusminusthread = true;
			break;

		// Same inverted mapping as flugmodus, written into main's hauptoptions9.
		case R.id.iconcheckbox:
			if (((CheckBox) v).isChecked()) {
				hauptoptions9 = "0";
			} else {
				hauptoptions9 = "1";
			}
			break;
		// Opens the registration screen; onResume checks regged again when this screen returns.
		case R.id.registrieren:
			Intent in = new Intent(this, registrierung.class);
			startActivity(in);
			break;
		// Checks vibzeit is 1 to 99 before sliding back; a failed check toasts and leaves the
		// zusatz page showing, because break leaves the switch before the slide.
		case R.id.flipbuttonvibrate:

			EditText lo = (EditText) zusatz.findViewById(R.id.vibtim);
			String vib_content_for = lo.getText().toString(); // content

			boolean zumeckokay = true;

			if (vib_content_for.length() > 0) {
				int displaysec2 = Integer.valueOf(vib_content_for);

				if (displaysec2 < 1) {
					Toast.makeText(con, "Choose more than 0 seconds.", Toast.LENGTH_SHORT).show();
					zumeckokay = false;
					break;
				}
				if (displaysec2 > 99) {
					Toast.makeText(con, "Too much seconds, choose between 1 and 99 seconds.", Toast.LENGTH_SHORT).show();
					zumeckokay = false;
					break;
				}
			} else {
				Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
				zumeckokay = false;
				break;
			}

			if (zumeckokay) {
				vf.setInAnimation(inFromLeftAnimation());
				vf.setOutAnimation(outToRightAnimation());
				vf.showPrevious();
				weckerorzusatz = 0;
			}
			break;

		// Vibration time down with a floor of 1 (1 or less becomes 2, then 1); 99 or more is
		// clamped to 99 before the step.
		case R.id.vibm:
			TextView vib = (TextView) zusatz.findViewById(R.id.vibtim);
			int vib_contentZuZahl = Integer.parseInt(vib.getText().toString());
			if (vib_contentZuZahl <= 1) {
				vib_contentZuZahl = 2;
			} else if (vib_contentZuZahl >= 99) {
				vib_contentZuZahl = 99;
			}

			vib_contentZuZahl--;

			if (plusminusthread) {
				if (vib_contentZuZahl <= 9) {
					vib.setText("0" + String.valueOf(vib_contentZuZahl));
				} else {
					vib.setText(String.valueOf(vib_contentZuZahl));
				}
			}
			plusminusthread = true;
			break;
		// Vibration time up, kept between 2 and 99 in the same way as the snooze time.
		case R.id.vibp:

			TextView vibm = (TextView) zusatz.findViewById(R.id.vibtim);
			int vib_contentZuZahlm = Integer.parseInt(vibm.getText().toString());
			if (vib_contentZuZahlm <= 1) {
				vib_contentZuZahlm = 1;
			} else if (vib_contentZuZahlm >= 99) {
				vib_contentZuZahlm = 98;
			}
			vib_contentZuZahlm++;

			if (plusminusthread) {
				if (vib_contentZuZahlm <= 9) {
					vibm.setText("0" + String.valueOf(vib_contentZuZahlm));
				} else {
					vibm.setText(String.valueOf(vib_contentZuZahlm));
				}
			}
			plusminusthread = true;
			break;
		// Slides back without checking any field of the lautstaerke panel.
		case R.id.flipbuttonlautstaerke:
			vf.setInAnimation(inFromLeftAnimation());
			vf.setOutAnimation(outToRightAnimation());
			vf.showPrevious();
			weckerorzusatz = 0;
			break;
		// Fade down: 0 or less becomes 1 and then 0, so this button can reach "00", which OK
		// rejects on save; 99 or more gives 98.
		case R.id.fadem:
			TextView fade = (TextView) zusatz.findViewById(R.id.fadetim);
			int fade_contentZuZahl = Integer.parseInt(fade.getText().toString());
			if (fade_contentZuZahl <= 0) {
				fade_contentZuZahl = 1;
			} else if (fade_contentZuZahl >= 99) {
				fade_contentZuZahl = 99;
			}

			fade_contentZuZahl--;
			if (plusminusthread) {
				if (fade_contentZuZahl <= 9) {
					fade.setText("0" + String.valueOf(fade_contentZuZahl));
				} else {
					fade.setText(String.valueOf(fade_contentZuZahl));
				}
			}
			plusminusthread = true;
			break;
		// Fade up, kept between 2 and 99.
		case R.id.fadep:

			TextView fadem = (TextView) zusatz.findViewById(R.id.fadetim);
			int fade_contentZuZahlm = Integer.parseInt(fadem.getText().toString());
			if (fade_contentZuZahlm <= 1) {
				fade_contentZuZahlm = 1;
			} else if (fade_contentZuZahlm >= 99) {
				fade_contentZuZahlm = 98;
			}
			fade_contentZuZahlm++;
			if (plusminusthread) {
				if (fade_contentZuZahlm <= 9) {
					fadem.setText("0" + String.valueOf(fade_contentZuZahlm));
				} else {
					fadem.setText(String.valueOf(fade_contentZuZahlm));
				}
			}
			plusminusthread = true;

			break;
		// Slides back without checking the task panel.
		case R.id.flipbuttonaufgaben:
			vf.setInAnimation(inFromLeftAnimation());
			vf.setOutAnimation(outToRightAnimation());
			vf.showPrevious();
			weckerorzusatz = 0;
			break;
		// Writes the box state as "1" or "0" into flag 0 of option10zerleger, which OK joins into
		// slot 11.
		case R.id.beimstart:
			if (((CheckBox) v).isChecked()) {
				((CheckBox) v).setChecked(true);
				option10zerleger[0] = "1";
			} else {
				((CheckBox) v).setChecked(false);
				option10zerleger[0] = "0";
			}
			break;
		// Same for flag 1 of option10zerleger.
		case R.id.beisnooze:
			if (((CheckBox) v).isChecked()) {
				((CheckBox) v).setChecked(true);
				option10zerleger[1] = "1";
			} else {
				((CheckBox) v).setChecked(false);
				option10zerleger[1] = "0";
			}
			break;
		// Same for flag 2 of option10zerleger.
		case R.id.beiende:
			if (((CheckBox) v).isChecked()) {
				((CheckBox) v).setChecked(true);
				option10zerleger[2] = "1";
			} else {
				((CheckBox) v).setChecked(false);
				option10zerleger[2] = "0";
			}
			break;

		// Level down: 1 or less stays 1 before the step, so 1 becomes "00"; 99 or more is clamped
		// to 99, giving 98.
		case R.id.levelImageView08:
			TextView level = (TextView) zusatz.findViewById(R.id.levelTextView03);
			int level_contentZuZahl = Integer.parseInt(level.getText().toString());
			if (level_contentZuZahl <= 1) {
				level_contentZuZahl = 1;
			} else if (level_contentZuZahl >= 99) {
				level_contentZuZahl = 99;
			}

			level_contentZuZahl--;

			if (plusminusthread) {
				if (level_contentZuZahl <= 9) {
					level.setText("0" + String.valueOf(level_contentZuZahl));
				} else {
					level.setText(String.valueOf(level_contentZuZahl));
				}
			}
			plusminusthread = true;
			break;
		// Level up, kept between 2 and 99.
		case R.id.levelImageView10:

			TextView levelm = (TextView) zusatz.findViewById(R.id.levelTextView03);
			int level_contentZuZahlm = Integer.parseInt(levelm.getText().toString());
			if (level_contentZuZahlm <= 1) {
				level_contentZuZahlm = 1;
			} else if (level_contentZuZahlm >= 99) {
				level_contentZuZahlm = 98;
			}
			level_contentZuZahlm++;

			if (plusminusthread) {
				if (level_contentZuZahlm <= 9) {
					levelm.setText("0" + String.valueOf(level_contentZuZahlm));
				} else {
					levelm.setText(String.valueOf(level_contentZuZahlm));
				}
			}
			plusminusthread = true;
			break;
		// Checks the snooze fields for the mode in quickalarm[2] before sliding back. On failure it
		// shows a toast and the page stays. When mode 1 is active, the max value is then copied
		// into the snooze time field of the quick alarm page.
		case R.id.flipbuttonsnooze:

			// Mode 1 accepts a min of 1 to 59 and a max of 1 to 99, mode 2 a percent of 1 to 99,
			// and mode 0 slides back without checks.
			if (quickalarm[2].equals("1")) {
				EditText sno_min = (EditText) zusatz.findViewById(R.id.mintext);
				String sno_min_content_for = sno_min.getText().toString(); // content

				if (sno_min_content_for.length() > 0) {
					int displaysec2 = Integer.valueOf(sno_min_content_for);

					if (displaysec2 < 1) {
						Toast.makeText(con, "Choose more than 0 minutes.", Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec2 > 59) {
						Toast.makeText(con, "Too much minutes, choose between 1 and 59 minutes.", Toast.LENGTH_SHORT)
								.show();
						break;
					}
				} else {
					Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
					break;
				}

				int size15 = sno_min_content_for.length();
				if (size15 == 1) {
					sno_min_content_for = "0" + sno_min_content_for;
				}

				EditText sno_max = (EditText) zusatz.findViewById(R.id.maxtext);
				String sno_max_content_for = sno_max.getText().toString(); // content

				if (sno_max_content_for.length() > 0) {
					int displaysec2 = Integer.valueOf(sno_max_content_for);

					if (displaysec2 < 1) {
						Toast.makeText(con, "Choose more than 0.", Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec2 > 99) {
						Toast.makeText(con, "Level too high, please reduce it.", Toast.LENGTH_SHORT).show();
						break;
					}
				} else {
					Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
					break;
				}

				int size16 = sno_max_content_for.length();
				if (size16 == 1) {
					sno_max_content_for = "0" + sno_max_content_for;
				}
			} else if (quickalarm[2].equals("2")) {
				EditText sno_abstei = (EditText) zusatz.findViewById(R.id.absteitext);
				String sno_abstei_content_for = sno_abstei.getText().toString(); // content

				if (sno_abstei_content_for.length() > 0) {
					int displaysec2 = Integer.valueOf(sno_abstei_content_for);

					if (displaysec2 < 1) {
						Toast.makeText(con, "Choose more than 0 percent.", Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec2 > 99) {
						Toast.makeText(con, "Too much, choose between 1 and 99 percent.", Toast.LENGTH_SHORT).show();
						break;
					}
				} else {
					Toast.makeText(con, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
					break;
				}

				int size14 = sno_abstei_content_for.length();
				if (size14 == 1) {
					sno_abstei_content_for = "0" + sno_abstei_content_for;
				}

			}
			vf.setInAnimation(inFromLeftAnimation());
			vf.setOutAnimation(outToRightAnimation());
			vf.showPrevious();
			weckerorzusatz = 0;
			// The copy also happens when the snoozewann field is 1, and the max text is copied as
			// typed, without new padding.
			String max_contentm = ((TextView) zusatz.findViewById(R.id.maxtext)).getText().toString();
			if (snoozewann == 1 || quickalarm[2].contains("1")) {
				TextView snoozetime = (TextView) optionen2.findViewById(R.id.TextView18);
				snoozetime.setText(max_contentm);
			}
			break;

		// Percent down: 0 or less becomes 1 and then 0; 99 or more gives 98.
		case R.id.absteim:

			TextView abstei = (TextView) zusatz.findViewById(R.id.absteitext);
			int abstei_contentZuZahl = Integer.parseInt(abstei.getText().toString());
			if (abstei_contentZuZahl <= 0) {
				abstei_contentZuZahl = 1;
			} else if (abstei_contentZuZahl >= 99) {
				abstei_contentZuZahl = 99;
			}
			abstei_contentZuZahl--;

			if (plusminusthread) {
				if (abstei_contentZuZahl <= 9) {
					abstei.setText("0" + String.valueOf(abstei_contentZuZahl));
				} else {
					abstei.setText(String.valueOf(abstei_contentZuZahl));
				}
			}
			plusminusthread = true;
			break;
		// Percent up: 0 or less becomes 1 and then 2; 99 or more gives 99.
		case R.id.absteip:

			TextView absteim = (TextView) zusatz.findViewById(R.id.absteitext);
			int abstei_contentZuZahlm = Integer.parseInt(absteim.getText().toString());
			if (abstei_contentZuZahlm <= 0) {
				abstei_contentZuZahlm = 1;
			} else if (abstei_contentZuZahlm >= 99) {
				abstei_contentZuZahlm = 98;
			}
			abstei_contentZuZahlm++;

			if (plusminusthread) {
				if (abstei_contentZuZahlm <= 9) {
					absteim.setText("0" + String.valueOf(abstei_contentZuZahlm));
				} else {
					absteim.setText(String.valueOf(abstei_contentZuZahlm));
				}
			}
			plusminusthread = true;
			break;
		// Min down with a floor of 1: 1 or less becomes 2 and then 1.
		case R.id.minm:

			TextView min = (TextView) zusatz.findViewById(R.id.mintext);
			int min_contentZuZahl = Integer.parseInt(min.getText().toString());
			if (min_contentZuZahl <= 1) {
				min_contentZuZahl = 2;
			} else if (min_contentZuZahl >= 99) {
				min_contentZuZahl = 99;
			}

			min_contentZuZahl--;

			if (plusminusthread) {
				if (min_contentZuZahl <= 9) {
					min.setText("0" + String.valueOf(min_contentZuZahl));
				} else {
					min.setText(String.valueOf(min_contentZuZahl));
				}

			}
			plusminusthread = true;
			break;
		// Min goes up only while it is at least two below max, e.g. min 8 and max 10 gives 9, but
		// min 9 and max 10 stays, so this button never lets min reach max.
		case R.id.minp:
			String max_con = ((TextView) zusatz.findViewById(R.id.maxtext)).getText().toString();
			TextView minm = (TextView) zusatz.findViewById(R.id.mintext);
			String min_contentm = minm.getText().toString();

			if (Integer.valueOf(min_contentm) < Integer.valueOf(max_con) - 1) {
				int min_contentZuZahlm = Integer.parseInt(min_contentm);
				if (min_contentZuZahlm <= 1) {
					min_contentZuZahlm = 1;
				} else if (min_contentZuZahlm >= 99) {
					min_contentZuZahlm = 98;
				}
				min_contentZuZahlm++;

				if (plusminusthread) {
					if (min_contentZuZahlm <= 9) {
						minm.setText("0" + String.valueOf(min_contentZuZahlm));
					} else {
						minm.setText(String.valueOf(min_contentZuZahlm));
					}
				}
				plusminusthread = true;
			}
			break;
		// Max goes down only while it is at least two above min, e.g. min 8 and max 10 gives 9,
		// but min 9 and max 10 stays, so this button never lets max reach min.
		case R.id.maxm:
			String min_con = ((TextView) zusatz.findViewById(R.id.mintext)).getText().toString();
			TextView max = (TextView) zusatz.findViewById(R.id.maxtext);
			String max_content = max.getText().toString();

			if (Integer.valueOf(min_con) < Integer.valueOf(max_content) - 1) {
				int max_contentZuZahl = Integer.parseInt(max_content);
				if (max_contentZuZahl <= 1) {
					max_contentZuZahl = 2;
				} else if (max_contentZuZahl >= 99) {
					max_contentZuZahl = 99;
				}

				max_contentZuZahl--;

				if (plusminusthread) {
					if (max_contentZuZahl <= 9) {
						max.setText("0" + String.valueOf(max_contentZuZahl));
					} else {
						max.setText(String.valueOf(max_contentZuZahl));
					}

				}
				plusminusthread = true;
			}
			break;
		// Max up, kept between 2 and 99.
		case R.id.maxp:

			TextView maxm = (TextView) zusatz.findViewById(R.id.maxtext);
			int max_contentZuZahlm = Integer.parseInt(maxm.getText().toString());
			if (max_contentZuZahlm <= 1) {
				max_contentZuZahlm = 1;
			} else if (max_contentZuZahlm >= 99) {
				max_contentZuZahlm = 98;
			}
			max_contentZuZahlm++;

			if (plusminusthread) {
				if (max_contentZuZahlm <= 9) {
					maxm.setText("0" + String.valueOf(max_contentZuZahlm));
				} else {
					maxm.setText(String.valueOf(max_contentZuZahlm));
				}

			}
			plusminusthread = true;

			break;

		}

	}

	// Spinner

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Writes the spinner position as "0", "1" or "2" into main's hauptoptions4 for
		// shakespinner, hauptoptions5 for flipspinner or hauptoptions6 for displayspinner; OK
		// saves these. The display spinner also shows the timeout row only for position 0 and uses
		// GONE otherwise, so the hidden row takes no space.
		switch (parent.getId()) {
		case R.id.shakespinner:
			switch (position) {
			case 0:
				hauptoptions4 = "0";
				break;
			case 1:
				hauptoptions4 = "1";
				break;
			case 2:
				hauptoptions4 = "2";
				break;
			}
			break;
		case R.id.flipspinner:
			switch (position) {
			case 0:
				hauptoptions5 = "0";
				break;
			case 1:
				hauptoptions5 = "1";
				break;
			case 2:
				hauptoptions5 = "2";
				break;
			}
			break;
		case R.id.displayspinner:
			switch (position) {
			case 0:
				hauptoptions6 = "0";
				RelativeLayout dissek = (RelativeLayout) optionen_2.findViewById(R.id.RelativeLayout02);
				dissek.setVisibility(View.VISIBLE);
				break;
			case 1:
				hauptoptions6 = "1";
				RelativeLayout dissek2 = (RelativeLayout) optionen_2.findViewById(R.id.RelativeLayout02);
				dissek2.setVisibility(View.GONE);
				break;
			case 2:
				hauptoptions6 = "2";
				RelativeLayout dissek3 = (RelativeLayout) optionen_2.findViewById(R.id.RelativeLayout02);
				dissek3.setVisibility(View.GONE);
				break;
			}
			break;
		}
	}

	/**
	 * Swipe handler for the page area: ACTION_DOWN stores the X and ACTION_UP compares it to flip
	 * meinFlipper, each direction with its own push animations. Equal X flips nothing but still
	 * refreshes indicator and caption. Returning true for every event is what makes Android
	 * deliver the ACTION_UP after the ACTION_DOWN.
	 */
	public OnTouchListener fliptouchlistener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Set starting values
				downXValue = event.getX();
				break;
			}
			case MotionEvent.ACTION_UP: {
				float currentX = event.getX();

				// A move to the right, e.g. down at 100 and up at 300, shows the next page; a move
				// to the left shows the previous one, and ViewFlipper wraps at both ends.
				if (downXValue < currentX) {

					meinFlipper.setInAnimation(con, R.anim.push_right_in);
					meinFlipper.setOutAnimation(con, R.anim.push_right_out);
					meinFlipper.showNext();

				}

				if (downXValue > currentX) {

					meinFlipper.setInAnimation(con, R.anim.push_left_in);
					meinFlipper.setOutAnimation(con, R.anim.push_left_out);
					meinFlipper.showPrevious();

				}

				// Indicator and caption are rebuilt the same way as for the arrow buttons, with
				// pages numbered from 1.
				int viewnumber = meinFlipper.getDisplayedChild() + 1;
				int alleviews = meinFlipper.getChildCount() + 1;
				String viewstring = " ";
				for (int a = 1; a < alleviews; a++) {
					if (a == viewnumber) {
						viewstring = viewstring + "<b> " + a + "</b>";
					} else {
						viewstring = viewstring + " " + a;
					}
				}
				optionstext3.setText(optionstext2[viewnumber - 1]);
				TextView viewnummer = (TextView) findViewById(R.id.viewnummer);
				viewnummer.setText(Html.fromHtml(viewstring));
				break;
			}
			}
			return true;
		}
	};

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Gives pressed feedback and ends long-press repeats. ACTION_DOWN swaps the touched control,
	 * or the image behind a button, to its '_p' image; ACTION_UP and ACTION_CANCEL restore the
	 * normal image and interrupt the increase thread if it is running. Returning false leaves each
	 * event unconsumed, so the same touch still produces onClick and onLongClick.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		AssetManager mngr = this.getAssets();
		// A new SetSkin is built on each touch event for these image swaps.
		SetSkin press = new SetSkin(this, mngr, "default");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {
			case R.id.optionen:
				ImageView okdown = (ImageView) v;
				press.setimage_imageview_for("controls", "ok_p", okdown);
				break;
			case R.id.optionencancel:
				ImageView cancel = (ImageView) v;
				press.setimage_imageview_for("controls", "cancel_p", cancel);
				break;
			// The touched view is the button, but the pressed image goes onto ImageView02 behind
			// it; Button01, Button03, wallpaperbutton and tonebutton follow the same pattern.
			case R.id.Button02:
				ImageView exportwe = (ImageView) optionen_2.findViewById(R.id.ImageView02);
				press.setimage_textview("common", "button_p", exportwe);
				break;
			case R.id.Button01:
				ImageView importwe = (ImageView) optionen_2.findViewById(R.id.ImageView01);
				press.setimage_textview("common", "button_p", importwe);
				break;
			case R.id.vibrateoption:
				ImageButton pfeil_rechts = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_rechts_p", pfeil_rechts);
				break;
			case R.id.ImageView20:
				ImageView down = (ImageView) v;
				press.setimage_textview("controls", "down_p", down);
				break;
			case R.id.ImageView21:
				ImageView up = (ImageView) v;
				press.setimage_textview("controls", "up_p", up);
				break;
			case R.id.snoozeoption:
				ImageButton pfeil_rechts4 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_rechts_p", pfeil_rechts4);
				break;
			case R.id.aufgabeoption:
				ImageButton pfeil_rechts2 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_rechts_p", pfeil_rechts2);
				break;
			case R.id.lautstoption:
				ImageButton pfeil_rechts3 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_rechts_p", pfeil_rechts3);
				break;
			case R.id.Button03:
				View playlist = (ImageView) optionen2.findViewById(R.id.ImageView02);
				press.setimage_textview("common", "button_p", playlist);
				break;
			case R.id.wallpaperbutton:
				View wallpaper = (ImageView) optionen2.findViewById(R.id.wallpaperbuttonback);
				press.setimage_textview("common", "button_p", wallpaper);
				break;
			case R.id.ImageView18:
				ImageView snoozedown = (ImageView) v;
				press.setimage_textview("controls", "down_p", snoozedown);
				break;
			case R.id.ImageView19:
				ImageView snoozeup = (ImageView) v;
				press.setimage_textview("controls", "up_p", snoozeup);
				break;
			case R.id.tonebutton:
				ImageView drunter = (ImageView) optionen_2.findViewById(R.id.standardtonechoose);
				press.setimage_textview("common", "button_p", drunter);
				break;

			case R.id.displaytimeoutm:
				ImageView displaytimeoutm = (ImageView) v;
				press.setimage_textview("controls", "down_p", displaytimeoutm);
				break;
			case R.id.displaytimeoutp:
				ImageView displaytimeoutp = (ImageView) v;
				press.setimage_textview("controls", "up_p", displaytimeoutp);
				break;
			case R.id.flipbuttonvibrate:
				ImageButton pfeil_links = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_links_p", pfeil_links);
				break;
			case R.id.vibm:
				ImageView vibdown = (ImageView) v;
				press.setimage_textview("controls", "down_p", vibdown);
				break;
			case R.id.vibp:
				ImageView vibup = (ImageView) v;
				press.setimage_textview("controls", "up_p", vibup);
				break;
			case R.id.flipbuttonlautstaerke:
				ImageButton pfeil_links2 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_links_p", pfeil_links2);
				break;
			case R.id.fadem:
				ImageView fademdown = (ImageView) v;
				press.setimage_textview("controls", "down_p", fademdown);
				break;
			case R.id.fadep:
				ImageView fadempup = (ImageView) v;
				press.setimage_textview("controls", "up_p", fadempup);
				break;
			case R.id.flipbuttonaufgaben:
				ImageButton pfeil_links3 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_links_p", pfeil_links3);
				break;
			case R.id.levelImageView08:
				ImageView levelImageViewdown = (ImageView) v;
				press.setimage_textview("controls", "down_p", levelImageViewdown);
				break;
			case R.id.levelImageView10:
				ImageView levelImageViewup = (ImageView) v;
				press.setimage_textview("controls", "up_p", levelImageViewup);
				break;
			case R.id.flipbuttonsnooze:
				ImageButton pfeil_links4 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_links_p", pfeil_links4);
				break;
			case R.id.absteim:
				ImageView absteimdown = (ImageView) v;
				press.setimage_textview("controls", "down_p", absteimdown);
				break;
			case R.id.absteip:
				ImageView absteipup = (ImageView) v;
				press.setimage_textview("controls", "up_p", absteipup);
				break;
			case R.id.minm:
				ImageView minmdown = (ImageView) v;
				press.setimage_textview("controls", "down_p", minmdown);
				break;
			case R.id.minp:
				ImageView minpup = (ImageView) v;
				press.setimage_textview("controls", "up_p", minpup);
				break;
			case R.id.maxm:
				ImageView maxmdown = (ImageView) v;
				press.setimage_textview("controls", "down_p", maxmdown);
				break;
			case R.id.maxp:
				ImageView maxpup = (ImageView) v;
				press.setimage_textview("controls", "up_p", maxpup);
				break;

			}

			break;

		case MotionEvent.ACTION_UP:

			switch (v.getId()) {
			case R.id.optionen:
				ImageView okup = (ImageView) v;
				press.setimage_imageview_for("controls", "ok", okup);
				break;
			case R.id.optionencancel:
				ImageView cancelup = (ImageView) v;
				press.setimage_imageview_for("controls", "cancel", cancelup);
				break;
			case R.id.Button02:
				ImageView exportwe2 = (ImageView) optionen_2.findViewById(R.id.ImageView02);
				press.setimage_textview("common", "button", exportwe2);
				break;
			case R.id.Button01:
				ImageView importwe2 = (ImageView) optionen_2.findViewById(R.id.ImageView01);
				press.setimage_textview("common", "button", importwe2);
				break;
			case R.id.vibrateoption:
				ImageButton pfeil_rechts = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_rechts", pfeil_rechts);
				break;
			case R.id.ImageView20:
				// Releasing a +/- arrow stops the repeat thread started by onLongClick; the
				// isAlive check skips a thread that has finished or never started.
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView down = (ImageView) v;
				press.setimage_textview("controls", "down", down);
				break;
			case R.id.ImageView21:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView up = (ImageView) v;
				press.setimage_textview("controls", "up", up);
				break;
			case R.id.snoozeoption:
				ImageButton pfeil_rechts4 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_rechts", pfeil_rechts4);
				break;
			case R.id.aufgabeoption:
				ImageButton pfeil_rechts2 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_rechts", pfeil_rechts2);
				break;
			case R.id.lautstoption:
				ImageButton pfeil_rechts3 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_rechts", pfeil_rechts3);
				break;
			case R.id.Button03:
				View playlist = (ImageView) optionen2.findViewById(R.id.ImageView02);
				press.setimage_textview("common", "button", playlist);
				break;
			case R.id.wallpaperbutton:
				View wallpaper = (ImageView) optionen2.findViewById(R.id.wallpaperbuttonback);
				press.setimage_textview("common", "button", wallpaper);
				break;
			case R.id.ImageView18:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView snoozedown = (ImageView) v;
				press.setimage_textview("controls", "down", snoozedown);
				break;
			case R.id.ImageView19:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView snoozeup = (ImageView) v;
				press.setimage_textview("controls", "up", snoozeup);
				break;
			case R.id.tonebutton:
				ImageView drunter = (ImageView) optionen_2.findViewById(R.id.standardtonechoose);
				press.setimage_textview("common", "button", drunter);
				break;

			case R.id.displaytimeoutm:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView displaytimeoutm = (ImageView) v;
				press.setimage_textview("controls", "down", displaytimeoutm);
				break;
			case R.id.displaytimeoutp:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView displaytimeoutp = (ImageView) v;
				press.setimage_textview("controls", "up", displaytimeoutp);
				break;
			case R.id.flipbuttonvibrate:
				ImageButton pfeil_links = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_links", pfeil_links);
				break;
			case R.id.vibm:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView vibdown = (ImageView) v;
				press.setimage_textview("controls", "down", vibdown);
				break;
			case R.id.vibp:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView vibup = (ImageView) v;
				press.setimage_textview("controls", "up", vibup);
				break;
			case R.id.flipbuttonlautstaerke:
				ImageButton pfeil_links2 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_links", pfeil_links2);
				break;
			case R.id.fadem:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView fademdown = (ImageView) v;
				press.setimage_textview("controls", "down", fademdown);
				break;
			case R.id.fadep:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView fadempup = (ImageView) v;
				press.setimage_textview("controls", "up", fadempup);
				break;
			case R.id.flipbuttonaufgaben:
				ImageButton pfeil_links3 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_links", pfeil_links3);
				break;
			case R.id.levelImageView08:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView levelImageViewdown = (ImageView) v;
				press.setimage_textview("controls", "down", levelImageViewdown);
				break;
			case R.id.levelImageView10:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView levelImageViewup = (ImageView) v;
				press.setimage_textview("controls", "up", levelImageViewup);
				break;
			case R.id.flipbuttonsnooze:
				ImageButton pfeil_links4 = (ImageButton) v;
				press.setimage_imageview("controls", "pfeil_links", pfeil_links4);
				break;
			case R.id.absteim:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView absteimdown = (ImageView) v;
				press.setimage_textview("controls", "down", absteimdown);
				break;
			case R.id.absteip:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView absteipup = (ImageView) v;
				press.setimage_textview("controls", "up", absteipup);
				break;
			// After a long press the min field may have reached max, so on release min is set to
			// max - 1, e.g. min 12 and max 12 gives 11, padded to two digits below 10.
			case R.id.minm:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				TextView min_text1 = (TextView) zusatz.findViewById(R.id.mintext);
				TextView max_text1 = (TextView) zusatz.findViewById(R.id.maxtext);
				int min_text1value = Integer.valueOf(min_text1.getText().toString());
				int max_text1value = Integer.valueOf(max_text1.getText().toString());
				if (min_text1value >= max_text1value) {
					max_text1value--;
					if (max_text1value <= 9) {
						min_text1.setText("0" + max_text1value);
					} else {
						min_text1.setText(max_text1value + "");

					}

				}
				ImageView minmdown = (ImageView) v;
				press.setimage_textview("controls", "down", minmdown);
				break;
			// Same correction for the min up arrow.
			case R.id.minp:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				TextView min_text2 = (TextView) zusatz.findViewById(R.id.mintext);
				TextView max_text2 = (TextView) zusatz.findViewById(R.id.maxtext);
				int min_text2value = Integer.valueOf(min_text2.getText().toString());
				int max_text2value = Integer.valueOf(max_text2.getText().toString());
				if (min_text2value >= max_text2value) {
					max_text2value--;
					if (max_text2value <= 9) {
						min_text2.setText("0" + max_text2value);
					} else {
						min_text2.setText(max_text2value + "");
					}

				}
				ImageView minpup = (ImageView) v;
				press.setimage_textview("controls", "up", minpup);
				break;
			// For the max arrows the correction goes the other way: a max at or below min becomes
			// min + 1, e.g. min 12 and max 11 gives 13.
			case R.id.maxm:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				TextView min_text4 = (TextView) zusatz.findViewById(R.id.mintext);
				TextView max_text4 = (TextView) zusatz.findViewById(R.id.maxtext);
				int min_text4value = Integer.valueOf(min_text4.getText().toString());
				int max_text4value = Integer.valueOf(max_text4.getText().toString());
				if (max_text4value <= min_text4value) {
					min_text4value++;
					if (min_text4value <= 9) {
						max_text4.setText("0" + min_text4value);
					} else {
						max_text4.setText(min_text4value + "");
					}
				}
				ImageView maxmdown = (ImageView) v;
				press.setimage_textview("controls", "down", maxmdown);
				break;
			case R.id.maxp:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				TextView min_text3 = (TextView) zusatz.findViewById(R.id.mintext);
				TextView max_text3 = (TextView) zusatz.findViewById(R.id.maxtext);
				int min_text3value = Integer.valueOf(min_text3.getText().toString());
				int max_text3value = Integer.valueOf(max_text3.getText().toString());
				if (max_text3value <= min_text3value) {
					min_text3value++;
					if (min_text3value <= 9) {
						max_text3.setText("0" + min_text3value);
					} else {
						max_text3.setText(min_text3value + "");
					}

				}
				ImageView maxpup = (ImageView) v;
				press.setimage_textview("controls", "up", maxpup);
				break;
			// Any other touched view still stops a running repeat thread on release.
			default:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				break;

			}

			break;
		// A cancelled gesture, such as one taken over by a parent view, restores the images, stops
		// the thread and applies the same min and max corrections as ACTION_UP.
		case MotionEvent.ACTION_CANCEL:

			switch (v.getId()) {
			case R.id.optionen:
				ImageView okup = (ImageView) v;
				press.setimage_imageview_for("controls", "ok", okup);
				break;
			case R.id.optionencancel:
				ImageView cancelup = (ImageView) v;
				press.setimage_imageview_for("controls", "cancel", cancelup);
				break;
			case R.id.Button02:
				ImageView exportwe2 = (ImageView) optionen_2.findViewById(R.id.ImageView02);
				press.setimage_textview("common", "button", exportwe2);
				break;
			case R.id.Button01:
				ImageView importwe2 = (ImageView) optionen_2.findViewById(R.id.ImageView01);
				press.setimage_textview("common", "button", importwe2);
				break;
			case R.id.vibrateoption:
				ImageButton pfeil_rechts = (ImageButton) v;
				press.setimage_imageview("common", "pfeil_rechts", pfeil_rechts);
				break;
			case R.id.ImageView20:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView down = (ImageView) v;
				press.setimage_textview("controls", "down", down);
				break;
			case R.id.ImageView21:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView up = (ImageView) v;
				press.setimage_textview("controls", "up", up);
				break;
			case R.id.snoozeoption:
				ImageButton pfeil_rechts4 = (ImageButton) v;
				press.setimage_imageview("common", "pfeil_rechts", pfeil_rechts4);
				break;
			case R.id.aufgabeoption:
				ImageButton pfeil_rechts2 = (ImageButton) v;
				press.setimage_imageview("common", "pfeil_rechts", pfeil_rechts2);
				break;
			case R.id.lautstoption:
				ImageButton pfeil_rechts3 = (ImageButton) v;
				press.setimage_imageview("common", "pfeil_rechts", pfeil_rechts3);
				break;
			case R.id.Button03:
				View playlist = (ImageView) optionen2.findViewById(R.id.ImageView02);
				press.setimage_textview("common", "button", playlist);
				break;
			case R.id.wallpaperbutton:
				View wallpaper = (ImageView) optionen2.findViewById(R.id.wallpaperbuttonback);
				press.setimage_textview("common", "button", wallpaper);
				break;
			case R.id.ImageView18:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView snoozedown = (ImageView) v;
				press.setimage_textview("controls", "down", snoozedown);
				break;
			case R.id.ImageView19:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView snoozeup = (ImageView) v;
				press.setimage_textview("controls", "up", snoozeup);
				break;
			case R.id.tonebutton:
				ImageView drunter = (ImageView) optionen_2.findViewById(R.id.standardtonechoose);
				press.setimage_textview("common", "button", drunter);
				break;

			case R.id.displaytimeoutm:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView displaytimeoutm = (ImageView) v;
				press.setimage_textview("controls", "down", displaytimeoutm);
				break;
			case R.id.displaytimeoutp:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView displaytimeoutp = (ImageView) v;
				press.setimage_textview("controls", "up", displaytimeoutp);
				break;
			case R.id.flipbuttonvibrate:
				ImageButton pfeil_links = (ImageButton) v;
				press.setimage_imageview("common", "pfeil_links", pfeil_links);
				break;
			case R.id.vibm:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView vibdown = (ImageView) v;
				press.setimage_textview("controls", "down", vibdown);
				break;
			case R.id.vibp:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView vibup = (ImageView) v;
				press.setimage_textview("controls", "up", vibup);
				break;
			case R.id.flipbuttonlautstaerke:
				ImageButton pfeil_links2 = (ImageButton) v;
				press.setimage_imageview("common", "pfeil_links", pfeil_links2);
				break;
			case R.id.fadem:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView fademdown = (ImageView) v;
				press.setimage_textview("controls", "down", fademdown);
				break;
			case R.id.fadep:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView fadempup = (ImageView) v;
				press.setimage_textview("controls", "up", fadempup);
				break;
			case R.id.flipbuttonaufgaben:
				ImageButton pfeil_links3 = (ImageButton) v;
				press.setimage_imageview("common", "pfeil_links", pfeil_links3);
				break;
			case R.id.levelImageView08:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView levelImageViewdown = (ImageView) v;
				press.setimage_textview("controls", "down", levelImageViewdown);
				break;
			case R.id.levelImageView10:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView levelImageViewup = (ImageView) v;
				press.setimage_textview("controls", "up", levelImageViewup);
				break;
			case R.id.flipbuttonsnooze:
				ImageButton pfeil_links4 = (ImageButton) v;
				press.setimage_imageview("common", "pfeil_links", pfeil_links4);
				break;
			case R.id.absteim:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView absteimdown = (ImageView) v;
				press.setimage_textview("controls", "down", absteimdown);
				break;
			case R.id.absteip:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				ImageView absteipup = (ImageView) v;
				press.setimage_textview("controls", "up", absteipup);
				break;
			case R.id.minm:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				TextView min_text1 = (TextView) zusatz.findViewById(R.id.mintext);
				TextView max_text1 = (TextView) zusatz.findViewById(R.id.maxtext);
				int min_text1value = Integer.valueOf(min_text1.getText().toString());
				int max_text1value = Integer.valueOf(max_text1.getText().toString());
				if (min_text1value >= max_text1value) {
					max_text1value--;
					if (max_text1value <= 9) {
						min_text1.setText("0" + max_text1value);
					} else {
						min_text1.setText(max_text1value + "");
					}
				}
				ImageView minmdown = (ImageView) v;
				press.setimage_textview("controls", "down", minmdown);
				break;
			case R.id.minp:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				TextView min_text5 = (TextView) zusatz.findViewById(R.id.mintext);
				TextView max_text5 = (TextView) zusatz.findViewById(R.id.maxtext);
				int min_text5value = Integer.valueOf(min_text5.getText().toString());
				int max_text5value = Integer.valueOf(max_text5.getText().toString());
				if (min_text5value >= max_text5value) {
					max_text5value--;
					if (max_text5value <= 9) {
						min_text5.setText("0" + max_text5value);
					} else {
						min_text5.setText(max_text5value + "");
					}
				}
				ImageView minpup = (ImageView) v;
				press.setimage_textview("controls", "up", minpup);
				break;
			case R.id.maxm:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				TextView min_text2 = (TextView) zusatz.findViewById(R.id.mintext);
				TextView max_text2 = (TextView) zusatz.findViewById(R.id.maxtext);
				int min_text2value = Integer.valueOf(min_text2.getText().toString());
				int max_text2value = Integer.valueOf(max_text2.getText().toString());
				if (max_text2value <= min_text2value) {
					min_text2value++;
					if (min_text2value <= 9) {
						max_text2.setText("0" + min_text2value);
					} else {
						max_text2.setText(min_text2value + "");
					}
				}
				ImageView maxmdown = (ImageView) v;
				press.setimage_textview("controls", "down", maxmdown);
				break;
			case R.id.maxp:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				TextView min_text3 = (TextView) zusatz.findViewById(R.id.mintext);
				TextView max_text3 = (TextView) zusatz.findViewById(R.id.maxtext);
				int min_text3value = Integer.valueOf(min_text3.getText().toString());
				int max_text3value = Integer.valueOf(max_text3.getText().toString());
				if (max_text3value <= min_text3value) {
					min_text3value++;
					if (min_text3value <= 9) {
						max_text3.setText("0" + min_text3value);
					} else {
						max_text3.setText(min_text3value + "");
					}
				}
				ImageView maxpup = (ImageView) v;
				press.setimage_textview("controls", "up", maxpup);
				break;
			default:
				if (increase.isAlive()) {
					increase.interrupt();
				}
				break;

			}

			break;
		}
		return false;
	}

	/**
	 * Writes every alarm and the options row to a fixed file in the app folder on external
	 * storage, encrypted with stringcrypt. Before encryption each alarm is '§§§' followed by '='
	 * and each field, then come '((((' and the options as '=' plus each field, e.g.
	 * '§§§=a=b§§§=c=d((((=o1=o2'. importwecker reverses this, so no field may contain '=', '§§§'
	 * or '(((('.
	 */
	private void exportwecker() throws Exception {
		String pfadzuwecker = Environment.getExternalStorageDirectory() + "/G-Alarm/" + "G-Alarm-Export.txt";
		String pfad = Environment.getExternalStorageDirectory() + "/G-Alarm";
		dateihandler datei = new dateihandler(this);

		// When the path starts with /mnt/sdcard but that folder is missing, the first four
		// characters '/mnt' are cut, e.g. /mnt/sdcard/X becomes /sdcard/X; if that folder is
		// missing too, the export throws.
		if (pfadzuwecker.contains("mnt/sdcard") && !datei.fileexist(pfad)) {
			if (datei.fileexist(pfad.substring(4))) {
				pfadzuwecker = pfadzuwecker.substring(4);
			} else {
				throw new UnsupportedOperationException("SD-Card not accessible");
			}
		}
		if (!datei.createfile(pfadzuwecker)) {
			datei.deletefile(pfadzuwecker);
			datei.createfile(pfadzuwecker);
		}

		String all = "";
		WeckerLader laden = new WeckerLader(this);
		// array_verarbeitung returns one String[] per alarm; every field is prefixed with '=', so
		// splitting on '=' later gives an empty string at index 0 and the fields from index 1.
		String[][] allewecker = laden.array_verarbeitung();
		String daten;
		for (String[] einzelwecker : allewecker) {
			daten = "";
			for (String einzelteile : einzelwecker) {
				daten = daten + "=" + einzelteile;
			}
			all = all + "§§§" + daten;
		}

		DatenbankHandler db_opt = new DatenbankHandler(this);
		ArrayList<String> allehauptoptionen = db_opt.selectoptions();
		// The options row is read again from the database rather than taken from this screen, so
		// edits not yet saved with OK are not exported.
		String[] datennachholen = allehauptoptionen.get(0).split(Pattern.quote("$"));
		daten = "";
		for (String einzelwecker : datennachholen) {
			daten = daten + "=" + einzelwecker;
		}
		all = all + "((((" + daten;

		// importwecker passes the same first argument to decrypt, so both calls must change
		// together.
		String crypt = stringcrypt.encrypt("1", all);
		datei.writetofile(crypt, pfadzuwecker, this);

		Toast.makeText(con,
				"Export successful to " + Environment.getExternalStorageDirectory() + "/G-Alarm/" + "G-Alarm-Export.txt",
				Toast.LENGTH_LONG).show();
	}

	// Doubles single quotes so an imported value stays inside its SQL string literal
	private static String escapeSql(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Reads the export file back: decrypts its first line, writes options 1 to 20 from the part
	 * after '((((' with one UPDATE, then inserts each alarm from the part before it under a new
	 * id. It then starts a fresh copy of this screen and finishes this one, so the widgets show
	 * the imported options. A file without '((((' makes supersplit[1] throw
	 * ArrayIndexOutOfBoundsException, which onClick catches and prints.
	 */
	private void importwecker() throws Exception {
		String pfadzuwecker = Environment.getExternalStorageDirectory() + "/G-Alarm/" + "G-Alarm-Export.txt";
		String pfad = Environment.getExternalStorageDirectory() + "/G-Alarm";
		dateihandler datei = new dateihandler(this);
		if (pfadzuwecker.contains("mnt/sdcard") && !datei.fileexist(pfad)) {
			if (datei.fileexist(pfad.substring(4))) {
				pfadzuwecker = pfadzuwecker.substring(4);
			} else {
				throw new UnsupportedOperationException("SD-Card not accessible");
			}
		}
		ArrayList<String> daten = datei.readfromfile(pfadzuwecker);

		String decrypt = "";
		if (daten.size() > 0) { // geht geaner von einzeiliger Datei aus
			String daten2 = daten.get(0);
			decrypt = stringcrypt.decrypt("1", daten2);
		}

		String[] supersplit = decrypt.split(Pattern.quote("(((("));
		String oldoptions = supersplit[1];
		// Splitting '=o1=o2…=o20' on '=' gives an empty index 0, so options 1 to 20 sit at indices
		// 1 to 20; an options part with fewer than 20 fields throws while the statement is built,
		// before anything is written.
		String[] weckeropt = oldoptions.split(Pattern.quote("="));

		// Update Optionen
		DatenbankHandler db2 = new DatenbankHandler(this);
		// The UPDATE has no WHERE clause, so it sets these twenty columns in every row of the
		// optionen table.
		db2.exec("update optionen set " + "option1 = '" + escapeSql(weckeropt[1]) + "', " + " option2 = '"
				+ escapeSql(weckeropt[2]) + "', " + " option3 = '" + escapeSql(weckeropt[3]) + "', " + " option4 = '"
				+ escapeSql(weckeropt[4]) + "', " + " option5 = '" + escapeSql(weckeropt[5]) + "', " + " option6 = '"
				+ escapeSql(weckeropt[6]) + "', " + " option7 = '" + escapeSql(weckeropt[7]) + "', " + " option8 = '"
				+ escapeSql(weckeropt[8]) + "', " + " option9 = '" + escapeSql(weckeropt[9]) + "', " + " option10 = '"
				+ escapeSql(weckeropt[10]) + "', " + " option11 = '" + escapeSql(weckeropt[11]) + "', "
				+ " option12 = '" + escapeSql(weckeropt[12]) + "', " + " option13 = '" + escapeSql(weckeropt[13])
				+ "', " + " option14 = '" + escapeSql(weckeropt[14]) + "', " + " option15 = '"
				+ escapeSql(weckeropt[15]) + "', " + " option16 = '" + escapeSql(weckeropt[16]) + "', "
				+ " option17 = '" + escapeSql(weckeropt[17]) + "', " + " option18 = '" + escapeSql(weckeropt[18])
				+ "', " + " option19 = '" + escapeSql(weckeropt[19]) + "', " + " option20 = '"
				+ escapeSql(weckeropt[20]) + "'");

		// Splitting on '§§§' yields an empty piece before the first marker; the length check above
		// 5 characters skips it and any other near-empty segment.
		String[] splitdaten2 = supersplit[0].split(Pattern.quote("§§§"));
		for (String weckerohnesplit : splitdaten2) {
			if (weckerohnesplit.length() > 5) {
				String[] wecker = weckerohnesplit.split(Pattern.quote("="));
				DatenbankHandler db = new DatenbankHandler(this);
				String sql = "select MAX(id) from wecker";
				// New ids follow the current maximum: with MAX(id) = 7, viewid is 107 and id is 8.
				// Field 11 of the imported alarm is not used and viewid goes in its place, and
				// each alarm needs at least 34 '='-separated pieces because indices up to 33 are
				// read.
				int viewid = Integer.parseInt(db.all(sql)) + 100;
				int id = viewid - 99;
				db.insert(id, wecker[1], wecker[2], wecker[3], wecker[4], wecker[5], wecker[6], wecker[7], wecker[8],
						wecker[9], wecker[10], viewid, wecker[12], wecker[13], wecker[14], wecker[15], wecker[16],
						wecker[17], wecker[18], wecker[19], wecker[20], wecker[21], wecker[22], wecker[23], wecker[24],
						wecker[25], wecker[26], wecker[27], wecker[28], wecker[29], wecker[30], wecker[31], wecker[32],
						wecker[33]);
			}
		}
		// Starting a new copy of this screen reloads every widget from the updated database, and
		// finish removes the current one.
		Intent intent = new Intent(this, optionen.class);
		startActivity(intent);
		Toast.makeText(con, "Import successfully.", Toast.LENGTH_LONG).show();
		finish();
	}

	/**
	 * Shows a range warning toast after each edit of the EditText it wraps, picking the range by
	 * that view's id; it never changes the text or blocks OK, which checks again on save. onCreate
	 * attaches one each to lautstaerke, fadezeit, leveltext, vibzeit, absteitext, mintext and
	 * maxtext, and an empty field raises no toast.
	 */
	private class CustomTextWatcher implements TextWatcher {
		private EditText mEditText;

		public CustomTextWatcher(EditText e) {
			mEditText = e;
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		/**
		 * Each case parses the text with Integer.valueOf, so ranges compare numbers, e.g. "07"
		 * counts as 7.
		 */
		public void afterTextChanged(Editable s) {

			switch (mEditText.getId()) {
			// R.id.TextView15 is warned outside 0 to 23 and R.id.TextView03 outside 0 to 59, using
			// language strings 273 to 276.
			case R.id.TextView15:
				int size4 = mEditText.getText().toString().length();

				if (size4 > 0) {
					int displaysec = Integer.valueOf(mEditText.getText().toString());

					if (displaysec < 0) {
						Toast.makeText(con, sprachdatei.get(273), Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec > 23) {
						Toast.makeText(con, sprachdatei.get(274), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.TextView03:
				int size32 = mEditText.getText().toString().length();

				if (size32 > 0) {
					int displaysec = Integer.valueOf(mEditText.getText().toString());

					if (displaysec < 0) {
						Toast.makeText(con, sprachdatei.get(275), Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec > 59) {
						Toast.makeText(con, sprachdatei.get(276), Toast.LENGTH_SHORT).show();
					}
				}

				break;
			// Snooze time warns outside 1 to 99, lautstaerke below 0 or above 99; on save OK also
			// rejects a lautstaerke of 0.
			case R.id.TextView18:
				int size3 = mEditText.getText().toString().length();
				if (size3 > 0) {
					int displaysec2 = Integer.valueOf(mEditText.getText().toString());

					if (displaysec2 < 1) {
						Toast.makeText(con, sprachdatei.get(277), Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec2 > 99) {
						Toast.makeText(con, sprachdatei.get(278), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.TextView19:
				int size33 = mEditText.getText().toString().length();

				if (size33 > 0) {
					int displaysec = Integer.valueOf(mEditText.getText().toString());

					if (displaysec < 0) {
						Toast.makeText(con, sprachdatei.get(279), Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec > 99) {
						Toast.makeText(con, sprachdatei.get(280), Toast.LENGTH_SHORT).show();
					}
				}

				break;
			case R.id.fadetim:
				int size5 = mEditText.getText().toString().length();

				if (size5 > 0) {
					int displaysec = Integer.valueOf(mEditText.getText().toString());

					if (displaysec < 1) {
						Toast.makeText(con, sprachdatei.get(281), Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec > 99) {
						Toast.makeText(con, sprachdatei.get(282), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.vibtim:
				int size6 = mEditText.getText().toString().length();

				if (size6 > 0) {
					int displaysec = Integer.valueOf(mEditText.getText().toString());

					if (displaysec < 1) {
						Toast.makeText(con, sprachdatei.get(283), Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec > 99) {
						Toast.makeText(con, sprachdatei.get(284), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.levelTextView03:
				int size7 = mEditText.getText().toString().length();

				if (size7 > 0) {
					int displaysec = Integer.valueOf(mEditText.getText().toString());

					if (displaysec < 1) {
						Toast.makeText(con, sprachdatei.get(285), Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec > 99) {
						Toast.makeText(con, sprachdatei.get(286), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.absteitext:
				int size8 = mEditText.getText().toString().length();

				if (size8 > 0) {
					int displaysec = Integer.valueOf(mEditText.getText().toString());

					if (displaysec < 1) {
						Toast.makeText(con, sprachdatei.get(291), Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec > 99) {
						Toast.makeText(con, sprachdatei.get(292), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			// mintext warns outside 1 to 98 and maxtext outside 1 to 99.
			case R.id.mintext:
				int size9 = mEditText.getText().toString().length();

				if (size9 > 0) {
					int displaysec = Integer.valueOf(mEditText.getText().toString());

					if (displaysec < 1) {
						Toast.makeText(con, sprachdatei.get(287), Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec > 98) {
						Toast.makeText(con, sprachdatei.get(288), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.maxtext:
				int size10 = mEditText.getText().toString().length();

				if (size10 > 0) {
					int displaysec = Integer.valueOf(mEditText.getText().toString());

					if (displaysec < 1) {
						Toast.makeText(con, sprachdatei.get(289), Toast.LENGTH_SHORT).show();
						break;
					}
					if (displaysec > 99) {
						Toast.makeText(con, sprachdatei.get(290), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}

		}
	}

	/**
	 * Starts a Numberplusminus runnable on a new thread for the pressed arrow, handing it the
	 * handler for UI-thread callbacks, the arrow's tag parsed as an int, the target field's id,
	 * its current text and a per-button limit, such as 100 for the lautstaerke down arrow and 99
	 * for the up arrow. The thread is kept in increase so onTouch can interrupt it on release, and
	 * the touch listener is set again so that release reaches onTouch.
	 */
	@Override
	public boolean onLongClick(View v) {
		try {
			// plusminusthread is set true before the thread starts; onClick changes a field only
			// while this flag is true.
			plusminusthread = true;
			EditText snoozetime = (EditText) optionen2.findViewById(R.id.TextView18);
			EditText lautstaerke = (EditText) optionen2.findViewById(R.id.TextView19);
			EditText fadezeit = (EditText) zusatz.findViewById(R.id.fadetim);
			EditText leveltext = (EditText) zusatz.findViewById(R.id.levelTextView03);
			EditText vibzeit = (EditText) zusatz.findViewById(R.id.vibtim);
			EditText absteitext = (EditText) zusatz.findViewById(R.id.absteitext);
			EditText mintext = (EditText) zusatz.findViewById(R.id.mintext);
			EditText maxtext = (EditText) zusatz.findViewById(R.id.maxtext);

			String wastun;
			String nummer;
			int wasnun;
			int max;
			switch (v.getId()) {

			case R.id.ImageView20:
				wastun = (String) v.getTag();
				nummer = lautstaerke.getText().toString();
				// Integer.parseInt throws when the arrow has no numeric tag, and that exception
				// lands in the catch below.
				wasnun = Integer.parseInt(wastun);
				max = 100;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, lautstaerke.getId(), nummer, max));
				increase.start();
				break;

			case R.id.ImageView21:
				wastun = (String) v.getTag();
				nummer = lautstaerke.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 99;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, lautstaerke.getId(), nummer, max));
				increase.start();
				break;
			case R.id.ImageView18:
				wastun = (String) v.getTag();
				nummer = snoozetime.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 99;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, snoozetime.getId(), nummer, max));
				increase.start();
				break;
			case R.id.ImageView19:
				wastun = (String) v.getTag();
				nummer = snoozetime.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 98;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, snoozetime.getId(), nummer, max));
				increase.start();
				break;
			case R.id.displaytimeoutm:
				wastun = (String) v.getTag();
				nummer = displaytextview.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 1000;
				v.setOnTouchListener(this);
				// displaytextview is a field, unlike the other targets, which are looked up at the
				// top of this method.
				increase = new Thread(new Numberplusminus(this, handler, wasnun, displaytextview.getId(), nummer, max));
				increase.start();
				break;
			case R.id.displaytimeoutp:
				wastun = (String) v.getTag();
				nummer = displaytextview.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 999;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(this, handler, wasnun, displaytextview.getId(), nummer, max));
				increase.start();
				break;
			case R.id.vibm:
				wastun = (String) v.getTag();
				nummer = vibzeit.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 90;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, vibzeit.getId(), nummer, max));
				increase.start();
				break;
			case R.id.vibp:
				wastun = (String) v.getTag();
				nummer = vibzeit.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 89;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, vibzeit.getId(), nummer, max));
				increase.start();
				break;
			case R.id.fadem:
				wastun = (String) v.getTag();
				nummer = fadezeit.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 99;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, fadezeit.getId(), nummer, max));
				increase.start();
				break;
			case R.id.fadep:
				wastun = (String) v.getTag();
				nummer = fadezeit.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 98;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, fadezeit.getId(), nummer, max));
				increase.start();
				break;
			case R.id.levelImageView08:
				wastun = (String) v.getTag();
				nummer = leveltext.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 60;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, leveltext.getId(), nummer, max));
				increase.start();
				break;
			case R.id.levelImageView10:
				wastun = (String) v.getTag();
				nummer = leveltext.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 59;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, leveltext.getId(), nummer, max));
				increase.start();
				break;
			case R.id.absteim:
				wastun = (String) v.getTag();
				nummer = absteitext.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 100;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, absteitext.getId(), nummer, max));
				increase.start();
				break;
			case R.id.absteip:
				wastun = (String) v.getTag();
				nummer = absteitext.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 99;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, absteitext.getId(), nummer, max));
				increase.start();
				break;
			case R.id.minm:
				wastun = (String) v.getTag();
				nummer = mintext.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 60;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, mintext.getId(), nummer, max));
				increase.start();
				break;
			case R.id.minp:
				wastun = (String) v.getTag();
				nummer = mintext.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 59;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, mintext.getId(), nummer, max));
				increase.start();
				break;
			case R.id.maxm:
				wastun = (String) v.getTag();
				nummer = maxtext.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 60;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, maxtext.getId(), nummer, max));
				increase.start();
				break;
			case R.id.maxp:
				wastun = (String) v.getTag();
				nummer = maxtext.getText().toString();
				wasnun = Integer.parseInt(wastun);
				max = 59;
				v.setOnTouchListener(this);
				increase = new Thread(new Numberplusminus(con, handler, wasnun, maxtext.getId(), nummer, max));
				increase.start();
				break;
			}
		} catch (Exception e) {
			// Any exception is turned into stack trace text and sent to an e-mail chooser as the
			// body, with a fixed recipient and subject, and then this screen closes without
			// saving.
			e.printStackTrace();
			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			e.printStackTrace(printWriter);
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "bugreport@galarm.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
			i.putExtra(Intent.EXTRA_TEXT, result.toString());
			startActivity(Intent.createChooser(i, "Select email application."));
			finish();
		}
		// Returning false leaves the long press unconsumed, so the arrow's click is also delivered
		// on release and passes through the plusminusthread gate in onClick.
		return false;
	}

	/**
	 * Stores the task spinner position as "0", "1" or "2" in quickalarm[9]; positions beyond 2
	 * change nothing, and the error branch mails a stack trace and closes the screen like
	 * onLongClick's catch.
	 */
	private OnItemSelectedListener spinnerlisteneraufgabe = new OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			switch (position) {
			case 0:
				try {
					quickalarm[9] = "0";
				} catch (Exception e) {
					e.printStackTrace();
					Writer result = new StringWriter();
					PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { "bugreport@galarm.example" });
					i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					i.putExtra(Intent.EXTRA_TEXT, result.toString());
					startActivity(Intent.createChooser(i, "Select email application."));
					finish();
				}
				break;
			case 1:
				try {
					quickalarm[9] = "1";
				} catch (Exception e) {
					e.printStackTrace();
					Writer result = new StringWriter();
					PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { "bugreport@galarm.example" });
					i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					i.putExtra(Intent.EXTRA_TEXT, result.toString());
					startActivity(Intent.createChooser(i, "Select email application."));
					finish();
				}
				break;
			case 2:
				try {
					quickalarm[9] = "2";
				} catch (Exception e) {
					e.printStackTrace();
					Writer result = new StringWriter();
					PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { "bugreport@galarm.example" });
					i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					i.putExtra(Intent.EXTRA_TEXT, result.toString());
					startActivity(Intent.createChooser(i, "Select email application."));
					finish();
				}
				break;

			}
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Stores the snooze mode in quickalarm[2] and lays out the snooze panel: mode 0 hides every
	 * row, mode 1 shows the min and max rows with their labels, and mode 2 shows the percent row
	 * with labels from language strings 113 and 114. The separator images snodrei and snovier end
	 * up visible only in mode 2.
	 */
	private OnItemSelectedListener spinnerlisteneraufgabe3 = new OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			switch (position) {
			case 0:
				try {
					quickalarm[2] = "0";

					ImageView snodrei = (ImageView) zusatz.findViewById(R.id.snodrei);
					snodrei.setVisibility(View.INVISIBLE);
					ImageView snovier = (ImageView) zusatz.findViewById(R.id.snovier);
					snovier.setVisibility(View.INVISIBLE);
					TextView snoozetimelabel = (TextView) zusatz.findViewById(R.id.snoozetimelabel);
					snoozetimelabel.setVisibility(View.INVISIBLE);
					TextView snoozeminlabel = (TextView) zusatz.findViewById(R.id.minlabel);
					snoozeminlabel.setVisibility(View.INVISIBLE);
					TextView snoozemaxlabel = (TextView) zusatz.findViewById(R.id.maxlabel);
					snoozemaxlabel.setVisibility(View.INVISIBLE);
					TextView snoozeabsteilabel = (TextView) zusatz.findViewById(R.id.absteilabel);
					snoozeabsteilabel.setVisibility(View.INVISIBLE);
					RelativeLayout snoozeabsteig = (RelativeLayout) zusatz.findViewById(R.id.snoozeabsteigend);
					snoozeabsteig.setVisibility(View.INVISIBLE);
					RelativeLayout snoozemin = (RelativeLayout) zusatz.findViewById(R.id.snoozetimemin);
					snoozemin.setVisibility(View.INVISIBLE);
					RelativeLayout snoozemax = (RelativeLayout) zusatz.findViewById(R.id.snoozetimemax);
					snoozemax.setVisibility(View.INVISIBLE);
					ImageView snowdrei = (ImageView) zusatz.findViewById(R.id.snodrei);
					snowdrei.setVisibility(View.INVISIBLE);
					ImageView snowvier = (ImageView) zusatz.findViewById(R.id.snovier);
					snowvier.setVisibility(View.INVISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
					Writer result = new StringWriter();
					PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { "bugreport@galarm.example" });
					i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					i.putExtra(Intent.EXTRA_TEXT, result.toString());
					startActivity(Intent.createChooser(i, "Select email application."));
					finish();
				}
				break;
			case 1:
				try {
					quickalarm[2] = "1";

					ImageView snodrei = (ImageView) zusatz.findViewById(R.id.snodrei);
					snodrei.setVisibility(View.VISIBLE);
					ImageView snovier = (ImageView) zusatz.findViewById(R.id.snovier);
					snovier.setVisibility(View.VISIBLE);
					TextView snoozetimelabel = (TextView) zusatz.findViewById(R.id.snoozetimelabel);
					snoozetimelabel.setVisibility(View.INVISIBLE);
					TextView snoozeminlabel = (TextView) zusatz.findViewById(R.id.minlabel);
					snoozeminlabel.setVisibility(View.VISIBLE);
					TextView snoozemaxlabel = (TextView) zusatz.findViewById(R.id.maxlabel);
					snoozemaxlabel.setVisibility(View.VISIBLE);
					TextView snoozeabsteilabel = (TextView) zusatz.findViewById(R.id.absteilabel);
					snoozeabsteilabel.setVisibility(View.INVISIBLE);
					RelativeLayout snoozeabsteig = (RelativeLayout) zusatz.findViewById(R.id.snoozeabsteigend);
					snoozeabsteig.setVisibility(View.INVISIBLE);
					RelativeLayout snoozemin = (RelativeLayout) zusatz.findViewById(R.id.snoozetimemin);
					snoozemin.setVisibility(View.VISIBLE);
					RelativeLayout snoozemax = (RelativeLayout) zusatz.findViewById(R.id.snoozetimemax);
					snoozemax.setVisibility(View.VISIBLE);
					ImageView snowdrei = (ImageView) zusatz.findViewById(R.id.snodrei);
					snowdrei.setVisibility(View.INVISIBLE);
					ImageView snowvier = (ImageView) zusatz.findViewById(R.id.snovier);
					snowvier.setVisibility(View.INVISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
					Writer result = new StringWriter();
					PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { "bugreport@galarm.example" });
					i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					i.putExtra(Intent.EXTRA_TEXT, result.toString());
					startActivity(Intent.createChooser(i, "Select email application."));
					finish();
				}
				break;
			case 2:
				try {
					quickalarm[2] = "2";
					ImageView snodrei = (ImageView) zusatz.findViewById(R.id.snodrei);
					snodrei.setVisibility(View.VISIBLE);
					ImageView snovier = (ImageView) zusatz.findViewById(R.id.snovier);
					snovier.setVisibility(View.VISIBLE);

					TextView snoozetimelabel = (TextView) zusatz.findViewById(R.id.snoozetimelabel);

					snoozetimelabel.setText(sprachdatei.get(113));
					snoozetimelabel.setVisibility(View.VISIBLE);
					TextView snoozeminlabel = (TextView) zusatz.findViewById(R.id.minlabel);
					snoozeminlabel.setVisibility(View.INVISIBLE);
					TextView snoozemaxlabel = (TextView) zusatz.findViewById(R.id.maxlabel);
					snoozemaxlabel.setVisibility(View.INVISIBLE);
					TextView snoozeabsteilabel = (TextView) zusatz.findViewById(R.id.absteilabel);
					snoozeabsteilabel.setText(sprachdatei.get(114));
					snoozeabsteilabel.setVisibility(View.VISIBLE);
					// This row is looked up on the activity instead of zusatz; both reach it while
					// the zusatz root is hosted by vf.
					RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
					snoozeabsteig.setVisibility(View.VISIBLE);
					RelativeLayout snoozemin = (RelativeLayout) zusatz.findViewById(R.id.snoozetimemin);
					snoozemin.setVisibility(View.INVISIBLE);
					RelativeLayout snoozemax = (RelativeLayout) zusatz.findViewById(R.id.snoozetimemax);
					snoozemax.setVisibility(View.INVISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
					Writer result = new StringWriter();
					PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { "bugreport@galarm.example" });
					i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					i.putExtra(Intent.EXTRA_TEXT, result.toString());
					startActivity(Intent.createChooser(i, "Select email application."));
					finish();
				}
				break;
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Callback from the tone picker and the klingeldialog. A standardklingelton in 'name??path'
	 * form shows its path; anything else resets it, and option8, to the built-in default string
	 * and shows the default path. Either way startornot returns to 0 so a picker can open again.
	 */
	class ReadyListenerTone implements Fileexplorer_standardtone.ReadyListener {
		public void readytone(int test, int test2) {
			if (standardklingelton.contains("??")) {
				String[] wp2 = standardklingelton.split(Pattern.quote("??"));

				TextView song = (TextView) optionen_2.findViewById(R.id.TextView05);
				song.setText(wp2[1]);
				startornot = 0;
			} else {
				TextView song = (TextView) optionen_2.findViewById(R.id.TextView05);
				song.setText(Environment.getExternalStorageDirectory() + "/G-Alarm/" + "galarm.mp3");
				standardklingelton = "/galarm.mp3??" + Environment.getExternalStorageDirectory() + "/G-Alarm/"
						+ "galarm.mp3";
				option8 = "/galarm.mp3??" + Environment.getExternalStorageDirectory() + "/G-Alarm/" + "galarm.mp3";
				startornot = 0;
			}
		}
	};

	/**
	 * Callback from the wallpaper picker and dialog. A wallpaper in 'name??path' form shows its
	 * path and loads that file into the preview; anything else resets wallpaper to "0" and shows
	 * the skin's default image and language string 270. startornot returns to 0 in both cases.
	 */
	class ReadyListeneropt implements Fileexplorer_wallpaper_opt.ReadyListener {
		public void ready(int test, int test2) {
			if (wallpaper.contains("??")) {
				String[] wp2 = wallpaper.split(Pattern.quote("??"));
				TextView wallpapertextview = (TextView) optionen2.findViewById(R.id.wallpapertextview);
				wallpapertextview.setText(wp2[1]);
				AssetManager mngr = con.getAssets();
				SetSkin skin = new SetSkin(con, mngr, "default");
				View bildvorschau = optionen2.findViewById(R.id.bildvorschau);
				skin.setimage_imageview_absolute(wp2[1], bildvorschau);
				startornot = 0;
			} else {
				TextView wallpapertextview = (TextView) optionen2.findViewById(R.id.wallpapertextview);
				wallpapertextview.setText(sprachdatei.get(270));
				AssetManager mngr = con.getAssets();
				SetSkin skin = new SetSkin(con, mngr, "default");
				View bildvorschau = optionen2.findViewById(R.id.bildvorschau);
				skin.setimage_imageview("frmAlarm", "wallpaper", bildvorschau);
				wallpapertextview.setText(sprachdatei.get(270));
				wallpaper = "0";
				startornot = 0;
			}

		}
	};

	/**
	 * Shared static: onCreate loads it from quickalarm[12], the wallpaper button and
	 * ReadyListeneropt read it or reset it to "0", and OK writes it back into quickalarm[12]. A
	 * value containing '/' is a 'name??path' entry.
	 */
	public static String wallpaper = "";

	/**
	 * Static playlist of 'name??path' entries that outlives each instance: onCreate clears and
	 * refills it from slot 0, onResume shows its size, OK joins it into slot 0 and the back key
	 * clears it.
	 */
	public static ArrayList<String> voran = new ArrayList<String>();

	/**
	 * Refreshes the parts other screens can change while this one is hidden: the song count from
	 * voran, shown as language string 185 plus a space and the size, and the registration block
	 * from regged.
	 */
	@Override
	public void onResume() {
		super.onResume();
		int dateimenge = voran.size();
		TextView songanzahl = (TextView) findViewById(R.id.TextView17);
		songanzahl.setText(sprachdatei.get(185) + " " + String.valueOf(dateimenge));

		if (regged) {
			RelativeLayout regs = (RelativeLayout) optionen4.findViewById(R.id.RelativeLayout03);
			regs.setVisibility(View.GONE);
		} else {
			RelativeLayout regs = (RelativeLayout) optionen4.findViewById(R.id.RelativeLayout03);
			regs.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Appends a timestamped entry to a file in the external storage root, in append mode so
	 * earlier entries stay. Hours, minutes and seconds come from the deprecated Date getters and
	 * are not padded, e.g. 7:05:03 gives '7:5:3: '. No newline is added, and an IOException is
	 * only printed.
	 */
	public void print(String printed) {

		Date now2 = new Date();
		int STUNDE2 = now2.getHours();
		int MINUTE2 = now2.getMinutes();
		int SEKUNDE2 = now2.getSeconds();
		String ka = STUNDE2 + ":" + MINUTE2 + ":" + SEKUNDE2 + ": " + "printed";

		File outfile3 = new File(Environment.getExternalStorageDirectory() + "/galarm-output");
		FileWriter test;
		try {
			test = new FileWriter(outfile3, true);
			test.write(ka);
			test.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Slides in from one parent width to the right to its place over 200 ms, speeding up as it
	 * goes; paired with outToLeftAnimation whenever vf moves to the zusatz page.
	 */
	private Animation inFromRightAnimation() {

		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		inFromRight.setDuration(200);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;

	}

	/**
	 * Slides out from its place to one parent width to the left, with the same 200 ms accelerating
	 * timing.
	 */
	private Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(200);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	/**
	 * Slides in from one parent width to the left; paired with outToRightAnimation whenever vf
	 * returns to the quick alarm page.
	 */
	private Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		inFromLeft.setDuration(200);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	/**
	 * Slides out to one parent width to the right, with the same 200 ms accelerating timing.
	 */
	private Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				+1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(200);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	/**
	 * Back first returns from the zusatz page; on any other view it sets a result, clears the
	 * static playlist and finishes without saving. Menu is swallowed, and all other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (weckerorzusatz == 1) {
				vf.setInAnimation(inFromLeftAnimation());
				vf.setOutAnimation(outToRightAnimation());
				vf.showPrevious();
				weckerorzusatz = 0;
			} else {
				Intent intentcancel = new Intent();
				// SUCCESS_RETURN_CODE is 0, so the caller receives result code 8.
				setResult(SUCCESS_RETURN_CODE + 8, intentcancel);
				voran.clear();
				finish();
			}
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * ImageView.setAlpha(int) takes 0 to 255, and the SeekBar progress is used as that alpha
	 * directly and kept in snoozebuttontrans for OK to store.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		vorschau.setAlpha(progress);
		snoozebuttontrans = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}

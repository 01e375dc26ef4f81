/*
 * Screen for creating a new alarm or editing a stored one, built as a ViewFlipper with a main page
 * and an extras page for vibration, volume fade, task and snooze settings. onCreate chooses the
 * mode: with intent extras it loads the stored row named by "bearbeiten" and fills every field,
 * without them it shows defaults. A template spinner can refill the fields from weekday presets or
 * from another stored alarm. Plus and minus buttons step values by click, or repeat through a
 * Numberplusminus thread on long press that the touch listener interrupts on release. New alarms
 * go back as a string list with result code 5, while edits are written through
 * DatenbankHandler.spupdate.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class Neuerwecker_sub extends Activity {

	//CONSTANTS DEFINITION
	protected static final int SUCCESS_RETURN_CODE = 0;
	/**
	 * Request code used when Button03 opens Fileexplorer_sub with startActivityForResult.
	 */
	protected static final int SUB_ACTIVITY_REQUEST_CODE = 200;

	/**
	 * Static fields are shared by every instance and outlive a recreated activity, but are lost
	 * when the process is killed.
	 * Static, so its value outlives this screen and is shared by every instance.
	 */
	public static int usstunde;

	/**
	 * Static guard for the file choosers. Button03 and the wallpaper button open a chooser only
	 * while it is 0 and then set it to 1. ReadyListener.ready sets it back to 0.
	 */
	public static int startornot = 0;

	/**
	 * Shadowed inside onTouch by the local ImageView of the same name, so nothing in the listener
	 * reads or writes this static.
	 * Static. A value containing "/" is treated as a chosen file path.
	 * Static and handed on unchanged by both save paths, as daten[23] and as an spupdate argument.
	 * Static wallpaper value for the alarm being edited. Edit mode copies option3 here. New mode
	 * always resets it to "0".
	 */
	public static String wallpaper = "0";

	/**
	 * ArrayList is not synchronized; any access from a thread other than the UI thread needs
	 * external locking.
	 * Static, so it is shared by every instance of this activity. Each selection clears and
	 * refills it with sound entries.
	 * Static playlist shared across instances. Cancel and update clear it, but a successful
	 * Button01 save leaves it as it is. Both save buttons refuse to run while it is empty.
	 * Static playlist entries for the alarm being edited. Each entry is a string such as the
	 * default "/galarm.mp3??<path>".
	 * Shared by all instances; onResume shows its size and back-exit clears it.
	 */
	public static ArrayList<String> voran = new ArrayList<String>();

	//Android Objekte
	View a00;
	/**
	 * Each aNN view that onCreate looks up goes into its trenner list and gets the
	 * controls/separator image. Lookups from the extras page go through the inflated zusatz view.
	 */
	View a01;
	View a02;
	View a03;
	View a04;
	View a05;
	View a06;
	View a07;
	View a08;
	View a09;
	View a10;
	View a100;
	/**
	 * Delete-after checkbox (CheckBox09), set only in edit mode from old_option15. When it is
	 * clicked, the click listener writes "6" or "0" into old_option15.
	 */
	CheckBox checkboxLoeschen;
	View a11;
	View a12;
	View a13;
	View a14;
	View zeitpic;
	View minutenplus;
	View minutenminus;
	View stundenplus;
	View stundenminus;
	View playlistbuttonback;
	View playlisticon;
	View snoozeminus;
	View snoozeplus;
	View snoozepic;
	View lautstaerkeminus;
	View lautstaerkeplus;
	View lautstaerkepic;
	View playlistbutton;
	/**
	 * TextView15 holds the 24-hour hour in every locale, even when it is hidden for en_us. Both
	 * save paths read it again through findViewById.
	 */
	EditText weckstunde;// Weckzeit Stunde
	EditText weckminute;// Weckzeit Minute
	EditText weckernamefeld;
	EditText snoozetime;
	EditText lautstaerke;
	/**
	 * Label showing sprachdatei text 185 followed by the current voran size. onResume and every
	 * template selection refresh it.
	 */
	TextView songanzahl;
	View a35;
	CheckBox checkboxVibration;
	CheckBox checkboxAufgabe;
	View a38;
	View a39;
	View vibrationpfeil;
	View aufgabepfeil;
	View lautstaerkepfeil;
	View a43;
	View a44;
	View fademinus;
	View fadeplus;
	View fadepic;
	View a48;
	View a49;
	View a50;
	View a51;
	View vibrationzurueck;
	View aufgabezurueck;
	View lautstaerkezurueck;
	View levelminus;
	View levelplus;
	View levelpic;
	View a58;
	View a59;
	View a60;
	View a61;
	View a62;
	View vibminus;
	View vibplus;
	View vibpic;
	View a66;
	View a67;
	View a68;
	View a69;
	View a70;
	View a71;
	View absteiminus;
	View absteiplus;
	View absteipic;
	View snoozezurueck;
	View snoozepfeil;
	View minminus;
	View minplus;
	View minpic;
	View maxminus;
	View maxplus;
	View a82;
	/**
	 * Opens the wallpaper dialog or chooser on click. Its pressed image is drawn on
	 * wallpaperbuttonback, not on the button itself.
	 */
	View wallpaperbutton;
	/**
	 * Preview image of the wallpaper. SetSkin fills it from either the skin default or an absolute
	 * file path.
	 */
	View bildvorschau;
	View wallpaperbuttonback;
	CheckBox checkboxBeimstart;
	CheckBox checkboxBeisnooze;
	CheckBox checkboxBeiende;
	View a89;
	View a90;
	View a91;
	View a92;
	View a93;
	/**
	 * Spacer image between the OK and cancel buttons, cast to ImageView in onCreate.
	 */
	View trennerokcancel;
	View a95;
	View a96;
	View a97;
	View a98;
	View a99;
	ImageView cancel;
	ImageView ok;
	ImageButton flipa;
	ImageButton flipl;
	ImageButton flips;
	ImageButton flipv;
	TextView vorlagelabel;
	TextView vibrationlabel;
	TextView montaglabel;
	TextView dienstaglabel;
	TextView mittwochlabel;
	TextView donnerstaglabel;
	TextView freitaglabel;
	TextView samstaglabel;
	TextView sonntaglabel;
	TextView lautstaerkelabel;
	TextView namelabel;
	/**
	 * 12-hour hour field (usstunde), used only when main.locale contains "en_us". The 24-hour
	 * value stays in weckstunde, and the save code converts this field back.
	 */
	EditText usweckstunde;
	/**
	 * AM/PM label shown next to usweckstunde for en_us. In other locales it is hidden, either
	 * INVISIBLE or GONE depending on the code path.
	 */
	TextView weckampm;
	TextView aufgabetitel;
	EditText fadezeit;
	TextView tx24;
	EditText leveltext;
	EditText vibzeit;
	TextView vibratelabel;
	TextView aufgabewannlabel;
	TextView snoozelabel;
	TextView zeitlabel;
	TextView snoozezeitlabel;
	EditText absteitext;
	EditText mintext;
	EditText maxtext;
	TextView minlabel;
	TextView maxlabel;
	TextView beimstartlabel;
	TextView beisnoozelabel;
	TextView beiendelabel;
	TextView tx39;
	TextView einstellungenlabel;
	TextView wallpaperlabel;
	/**
	 * Shows either the chosen wallpaper path or sprachdatei text 270 when the skin default is in
	 * use.
	 */
	TextView wallpapertextview;
	TextView tx42;
	TextView tx43;
	TextView loeschenlabel;
	TextView fadeinlabel;
	TextView wochentagelabel;
	TextView snoozeminutenlabel;
	TextView playlistlabel;
	TextView songlabel;
	TextView aufgabelabel;

	/**
	 * Set to this at the start of onCreate. The listeners use it for Toasts, SetSkin, the database
	 * handler and the repeat threads.
	 */
	public Context ctx;
	public ProgressBar myProgressBar;

	//----------------------------------------------------------------------------------------
	// allgemein
	//----------------------------------------------------------------------------------------
	private ViewFlipper vf;
	/**
	 * Value of the "bearbeiten" extra in edit mode. It is quoted into the select in onCreate, and
	 * Button04 passes it through Integer.parseInt, so it must be numeric before saving.
	 */
	private String viewid;

	/**
	 * Chooses which label array backs the spinner, and whether the first selection in edit mode
	 * gets special handling.
	 * When true, choices go to aufgabenreihe and snoozewann; when false, to old_option8 and
	 * old_option11. It starts true and nothing here clears it.
	 * Stays true for a new alarm and becomes false once intent extras are present.
	 */
	private boolean neu = true;

	/**
	 * Edit mode only. The first time the template spinner reaches a stored-alarm position, it only
	 * re-applies the weekday boxes from old_wochentag and then clears this flag. Later selections
	 * copy the chosen alarm into every field.
	 */
	private boolean erster = true;
	/**
	 * Template spinner (Spinner01). Its adapter is array_spinner in edit mode and
	 * array_spinner_new for a new alarm.
	 */
	private Spinner vorlagenspinner;

	/**
	 * onKeyDown and the flip-back buttons read this to decide whether Back flips to the main page
	 * or leaves the screen.
	 */
	private int weckerorzusatz = 0; //0=wecker, 1=zusatz
	private Spinner aufgabenspinner;
	/**
	 * New-mode template labels: sprachdatei texts 24, 25, 26 and 262 at positions 0 to 3, then
	 * field 1 (the name) of each stored alarm.
	 */
	private String[] array_spinner_new;
	/**
	 * Snooze-mode spinner. Its three positions are handled by spinnerlisteneraufgabe3.
	 */
	private Spinner snoozespinner;
	/**
	 * The seven weekday checkbox fields are null until a save handler looks them up. The spinner
	 * listener and the edit setup use local lookups instead.
	 */
	private CheckBox checkboxMontag = null;
	private CheckBox checkboxDienstag = null;
	private CheckBox checkboxMittwoch = null;
	private CheckBox checkboxDonnerstag = null;
	private CheckBox checkboxFreitag = null;
	private CheckBox checkboxSamstag = null;
	private CheckBox checkboxSonntag = null;

	/**
	 * Rows from WeckerLader.array_verarbeitung, one String array per stored alarm. Spinner
	 * position p of 4 or more maps to row p - 4. Indices read here include 1 name, 2 weekdays, 5
	 * playlist, 11 time and 15 wallpaper.
	 */
	private String[][] allewecker;

	/**
	 * Edit-mode template labels. onCreate replaces this five-slot array with one of length
	 * allewecker.length + 4.
	 */
	private String[] array_spinner = new String[5];

	/**
	 * Filled from sprachdatei text 245 split on "|". The array has three slots, so that text must
	 * split into at most three parts.
	 */
	private String[] aufgabe_array_spinner = new String[3];
	/**
	 * Filled from sprachdatei text 112 split on "|". It likewise takes at most three parts,
	 * matching the three snooze positions.
	 */
	private String[] snooze_array_spinner = new String[3];

	/**
	 * Three "0"/"1" flags in the order start, snooze, end, kept in step with the beimstart,
	 * beisnooze and beiende checkboxes.
	 * Three "1"/"0" flags for beimstart, beisnooze and beiende, in that order. They are null until
	 * each checkbox is clicked.
	 * Its three parts are joined with "|" into one stored value. Any part never assigned is a Java
	 * null, which concatenates as the text "null".
	 * Holds the three "|" parts of option10 (start, snooze, end). Each part defaults to "0" until
	 * edit mode replaces the array with the split result.
	 */
	private String[] option10zerleger = new String[3];
	/**
	 * Skin name copied from main.skin in onCreate. It is passed to Fileexplorer_sub,
	 * Fileexplorer_wallpaper and ReadyListener's SetSkin. The touch and spinner listeners use
	 * "default" instead.
	 */
	private String aktskin;

	/**
	 * Label of the template spinner entry selected last. It is sent as daten[0] for a new alarm
	 * and as the first spupdate argument when editing.
	 */
	String vorlage = "";

	/**
	 * Task order position (0 to 2) for a new alarm, written by the task spinner and the template
	 * copy and sent as daten[16]. Edit mode keeps the same choice in old_option8.
	 */
	int aufgabenreihe = 0;

	/**
	 * Snooze mode, equal to the spinner position (0, 1 or 2). It also decides which snooze views
	 * are shown.
	 * Selects which snooze fields are validated for a new alarm. 1 means minutes and level, 2
	 * means percent, and any other value skips validation.
	 * Passed through unchanged as daten[19]. Nothing on this screen changes it.
	 */
	int snoozewann = 0;

	/**
	 * old_option1 to old_option20 are passed by position to spupdate in Button04. Edit mode loads
	 * 3 and 6 to 15 from row fields 15 and 18 to 27. The others keep "0".
	 */
	private String old_option1 = "0";
	private String old_option2 = "0";

	private String old_option3 = "0";
	private String old_option4 = "0";
	private String old_option5 = "0";
	private String old_option6 = "0";
	private String old_option7 = "0";

	/**
	 * Task order as text in edit mode, loaded from field 20. The task spinner and later template
	 * copies update it.
	 */
	private String old_option8 = "0";
	private String old_option9 = "0";
	/**
	 * Snooze flag string start|snooze|end. It is loaded from field 22 and rebuilt from
	 * option10zerleger by both save handlers.
	 */
	private String old_option10 = "0";

	/**
	 * Snooze mode as text in edit mode ("0", "1" or "2"). The snooze spinner writes it, and
	 * flipbuttonsnooze tests it with contains.
	 */
	private String old_option11 = "0";
	private String old_option12 = "0";
	private String old_option13 = "0";
	private String old_option14 = "0";
	/**
	 * Delete-after flag for edit mode: field 27 on load, then "6" or "0" from CheckBox09 clicks.
	 * Button04 passes it to spupdate unchanged.
	 */
	private String old_option15 = "0";
	private String old_option16 = "0";
	private String old_option17 = "0";
	private String old_option18 = "0";
	private String old_option19 = "0";
	private String old_option20 = "0";
	/**
	 * Raw fields of the edited row, set only in edit mode: 7 volume, 11 time "HH:MM", 1 name, 9
	 * active, 6 task flag, 2 weekdays, 12 vibrate, 8 snooze time, 10 viewid, 5 playlist.
	 */
	private String old_lautstaerke;
	private String old_uhrzeit;
	private String old_weckername;
	private String old_active;
	private String old_aufgaben;
	private String old_wochentag;
	private String old_vibrate;
	private String old_snoozetime;
	/**
	 * Field 10 of the edited row. onCreate compares it with field 10 of each allewecker row to
	 * preselect the template spinner.
	 */
	private String old_viewid;
	private String old_playlist;

	/**
	 * This thread has no Runnable, so starting it does nothing, and a Thread can be started only
	 * once; a second start() throws IllegalThreadStateException.
	 * Placeholder that is never started, so isAlive() stays false and the interrupts below do
	 * nothing until this field is pointed at a running repeat thread.
	 * Starts as an unstarted Thread, so the field is never null before the first long click.
	 */
	public Thread increase = new Thread();

	/**
	 * Created in onCreate on the UI thread and handed to every Numberplusminus thread started from
	 * onLongClick.
	 */
	Handler handler;

	//DIE VARIABLEN KOMMEN AUS DER SPRACHDATEI
	private String new273 = main.sprachdatei.get(273);
	/**
	 * Field initializers run when the activity object is built, before the language reload in
	 * onCreate. So main.sprachdatei must already hold entries up to 292 by then. Both save
	 * handlers use these texts for their range error Toasts.
	 */
	private String new274 = main.sprachdatei.get(274);
	private String new275 = main.sprachdatei.get(275);
	private String new276 = main.sprachdatei.get(276);
	private String new277 = main.sprachdatei.get(277);
	private String new278 = main.sprachdatei.get(278);
	private String new279 = main.sprachdatei.get(279);
	private String new280 = main.sprachdatei.get(280);
	private String new281 = main.sprachdatei.get(281);
	private String new282 = main.sprachdatei.get(282);
	private String new283 = main.sprachdatei.get(283);
	private String new284 = main.sprachdatei.get(284);
	private String new285 = main.sprachdatei.get(285);
	private String new286 = main.sprachdatei.get(286);
	private String new287 = main.sprachdatei.get(287);
	private String new288 = main.sprachdatei.get(288);
	private String new289 = main.sprachdatei.get(289);
	private String new290 = main.sprachdatei.get(290);
	private String new291 = main.sprachdatei.get(291);
	private String new292 = main.sprachdatei.get(292);

	/**
	 * Template spinner listener. Positions 0 to 3 reset the main fields to fixed defaults with a
	 * weekday preset, and higher positions copy stored alarm position - 4. Any exception becomes a
	 * bug-report mail chooser and closes the screen.
	 */
	private AdapterView.OnItemSelectedListener spinnerlistener = new AdapterView.OnItemSelectedListener() {
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int position,
	                               long id) {
	        try {
	        
	        // The skin here is always "default", not aktskin, for both the default and the
	        // absolute wallpaper previews.
	        AssetManager mngr = getAssets();
	        SetSkin skin = new SetSkin(ctx,mngr,"default");
	        
	        // neu picks the same label array that onCreate gave the adapter, so position and label
	        // match.
	        if(neu){
	        	vorlage = array_spinner_new[position];
	        } else {
	        	vorlage = array_spinner[position];
	        }
	        
			// The day boxes are looked up on each selection. The checkboxMontag-style fields are
			// left alone here and are only filled by the save handlers.
			CheckBox checkboxMontag2 = (CheckBox) findViewById(R.id.CheckBox01);
			CheckBox checkboxDienstag2 = (CheckBox) findViewById(R.id.CheckBox02);
			CheckBox checkboxMittwoch2 = (CheckBox) findViewById(R.id.CheckBox03);
			CheckBox checkboxDonnerstag2 = (CheckBox) findViewById(R.id.CheckBox04);
			CheckBox checkboxFreitag2 = (CheckBox) findViewById(R.id.CheckBox05);
			CheckBox checkboxSamstag2 = (CheckBox) findViewById(R.id.CheckBox06);
			CheckBox checkboxSonntag2 = (CheckBox) findViewById(R.id.CheckBox07);
			
			// weckampm is refreshed from the layout so the case code below can always write or
			// hide it.
			weckampm = (TextView) findViewById(R.id.ampm);
			
	    	// Cases 0 to 3 set the same defaults and differ only in the weekday boxes: 0 all seven
	    	// days, 1 Monday to Friday, 2 Saturday and Sunday, 3 none.
	    	switch (position) {
	    	
			case 0:	// alle Wochentage
				// The playlist is reset to one entry: the default file path under external storage
				// when main.hauptoptions8 is "0", otherwise the hauptoptions8 value itself.
				voran.clear();
				
				// equals("0") is an exact match, so only the literal "0" selects the built-in file
				// path.
				if(main.hauptoptions8.equals("0")){
					voran.add("/galarm.mp3??"+Environment.getExternalStorageDirectory()+"/G-Alarm/galarm.mp3");
				} else {
					voran.add(main.hauptoptions8);
				}
				
				// The name field gets the default name, sprachdatei text 1, which is also the
				// fallback used when saving with an empty name.
				weckernamefeld.setText(main.sprachdatei.get(1));
				
				if(main.locale.contains("en_us")){
					// In en_us, weckstunde still holds the 24-hour hour but is INVISIBLE (4) and keeps
					// its space. usweckstunde is shown (0 = VISIBLE) with the 12-hour text.
					weckstunde.setVisibility(View.INVISIBLE);
					weckstunde.setText("07");
					
					usweckstunde.setText("07");
					usweckstunde.setVisibility(View.VISIBLE);
					
					weckampm.setText("AM");
				} else {
					weckstunde.setText("07");
					// Outside en_us the AM/PM label is made INVISIBLE here and still takes its
					// space. Cases 2 and 3 use GONE instead.
					weckampm.setVisibility(View.INVISIBLE);
				}
				
				// Presets always start at minute "00", so together with the hour this gives 07:00.
				weckminute.setText("00");
				
				// After the reset voran holds one entry, so this shows text 185 followed by "1".
				songanzahl.setText(main.sprachdatei.get(185)+" "+String.valueOf(voran.size()));
				
				// Presets set only snooze time 05 and volume 80 on the main page. Fade, level,
				// vibration time and the snooze min, max and percent fields keep whatever they
				// held.
				snoozetime.setText("05");
				lautstaerke.setText("80");
				
				// Unchecking vibration also hides the arrow that opens its extras page, so the
				// hidden options cannot be reached.
				checkboxVibration = (CheckBox) findViewById(R.id.CheckBox10);
				checkboxVibration.setChecked(false);
				vibrationpfeil.setVisibility(View.INVISIBLE);
				
				checkboxAufgabe = (CheckBox) findViewById(R.id.CheckBox08);
				checkboxAufgabe.setChecked(false);
				aufgabepfeil.setVisibility(View.INVISIBLE);
				
				//wallpaper
				skin.setimage_imageview("frmAlarm", "wallpaper", bildvorschau);
				
				// The label returns to text 270 for the default preview. The static wallpaper
				// string is not reset here and keeps any earlier path.
				wallpapertextview.setText(main.sprachdatei.get(270));
				
				// option10zerleger is kept in step with the three snooze-extra boxes. Start is on
				// and snooze and end are off, which later saves as "1|0|0".
				checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
				checkboxBeimstart.setChecked(true);
				option10zerleger[0] = "1";
				
				checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
				checkboxBeisnooze.setChecked(false);
				option10zerleger[1] = "0";
				
				checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
				checkboxBeiende.setChecked(false);
				option10zerleger[2] = "0";
					
				// Case 0 checks all seven days, so the save code writes a time for each of them.
				checkboxMontag2.setChecked(true);
				checkboxDienstag2.setChecked(true);
				checkboxMittwoch2.setChecked(true);
				checkboxDonnerstag2.setChecked(true);
				checkboxFreitag2.setChecked(true);
				checkboxSamstag2.setChecked(true);
				checkboxSonntag2.setChecked(true);
				
				break;
				
			case 1:	// Montag bis Freitag
				
				// Same defaults as case 0. Only the weekday pattern below differs.
				voran.clear();
				
				if(main.hauptoptions8.equals("0")){
					voran.add("/galarm.mp3??"+Environment.getExternalStorageDirectory()+"/G-Alarm/galarm.mp3");
				} else {
					voran.add(main.hauptoptions8);
				}
				
				weckernamefeld.setText(main.sprachdatei.get(1));
				
				if(main.locale.contains("en_us")){
					weckstunde.setVisibility(View.INVISIBLE);
					weckstunde.setText("07");
					
					usweckstunde.setText("07");
					usweckstunde.setVisibility(View.VISIBLE);
					
					weckampm.setText("AM");
				} else {
					weckstunde.setText("07");
					weckampm.setVisibility(View.INVISIBLE);
				}
				
				weckminute.setText("00");
				
				songanzahl.setText(main.sprachdatei.get(185)+" "+String.valueOf(voran.size()));
				
				snoozetime.setText("05");
				lautstaerke.setText("80");
				
				checkboxVibration = (CheckBox) findViewById(R.id.CheckBox10);
				checkboxVibration.setChecked(false);
				vibrationpfeil.setVisibility(View.INVISIBLE);
				
				checkboxAufgabe = (CheckBox) findViewById(R.id.CheckBox08);
				checkboxAufgabe.setChecked(false);
				aufgabepfeil.setVisibility(View.INVISIBLE);
				
				//wallpaper
				skin.setimage_imageview("frmAlarm", "wallpaper", bildvorschau);
				
				wallpapertextview.setText(main.sprachdatei.get(270));
				
				checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
				checkboxBeimstart.setChecked(true);
				option10zerleger[0] = "1";
				
				checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
				checkboxBeisnooze.setChecked(false);
				option10zerleger[1] = "0";
				
				checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
				checkboxBeiende.setChecked(false);
				option10zerleger[2] = "0";
				
				// Monday to Friday checked and the weekend unchecked. The save code gives the two
				// weekend days "7777" instead of a time.
				checkboxMontag2.setChecked(true);
				checkboxDienstag2.setChecked(true);
				checkboxMittwoch2.setChecked(true);
				checkboxDonnerstag2.setChecked(true);
				checkboxFreitag2.setChecked(true);
				checkboxSamstag2.setChecked(false);
				checkboxSonntag2.setChecked(false);
				
				break;
				
			case 2:	// wochenends
				
				voran.clear();
				
				if(main.hauptoptions8.equals("0")){
					voran.add("/galarm.mp3??"+Environment.getExternalStorageDirectory()+"/G-Alarm/galarm.mp3");
				} else {
					voran.add(main.hauptoptions8);
				}
				
				weckernamefeld.setText(main.sprachdatei.get(1));
				
				if(main.locale.contains("en_us")){
					weckstunde.setVisibility(View.INVISIBLE);
					weckstunde.setText("07");
					
					usweckstunde.setText("07");
					usweckstunde.setVisibility(View.VISIBLE);
					
					weckampm.setText("AM");
				} else {
					weckstunde.setText("07");
					// weckampm is looked up again and hidden with GONE, so it takes no space in
					// this preset.
					weckampm = (TextView) findViewById(R.id.ampm);
					weckampm.setVisibility(View.GONE);
				}
				
				weckminute.setText("00");
				
				songanzahl.setText(main.sprachdatei.get(185)+" "+String.valueOf(voran.size()));
				
				snoozetime.setText("05");
				lautstaerke.setText("80");
				
				checkboxVibration = (CheckBox) findViewById(R.id.CheckBox10);
				checkboxVibration.setChecked(false);
				vibrationpfeil.setVisibility(View.INVISIBLE);
				
				checkboxAufgabe = (CheckBox) findViewById(R.id.CheckBox08);
				checkboxAufgabe.setChecked(false);
				aufgabepfeil.setVisibility(View.INVISIBLE);
				
				//wallpaper
				skin.setimage_imageview("frmAlarm", "wallpaper", bildvorschau);
				
				wallpapertextview.setText(main.sprachdatei.get(270));
				
				checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
				checkboxBeimstart.setChecked(true);
				option10zerleger[0] = "1";
				
				checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
				checkboxBeisnooze.setChecked(false);
				option10zerleger[1] = "0";
				
				checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
				checkboxBeiende.setChecked(false);
				option10zerleger[2] = "0";
				
				// Only Saturday and Sunday are checked.
				checkboxMontag2.setChecked(false);
				checkboxDienstag2.setChecked(false);
				checkboxMittwoch2.setChecked(false);
				checkboxDonnerstag2.setChecked(false);
				checkboxFreitag2.setChecked(false);
				checkboxSamstag2.setChecked(true);
				checkboxSonntag2.setChecked(true);
				
				break;
				
			case 3:	// keine Wochentage
				
				voran.clear();
				
				if(main.hauptoptions8.equals("0")){
					voran.add("/galarm.mp3??"+Environment.getExternalStorageDirectory()+"/G-Alarm/galarm.mp3");
				} else {
					voran.add(main.hauptoptions8);
				}
				
				weckernamefeld.setText(main.sprachdatei.get(1));
				
				if(main.locale.contains("en_us")){
					weckstunde.setVisibility(View.INVISIBLE);
					weckstunde.setText("07");
					
					usweckstunde.setText("07");
					usweckstunde.setVisibility(View.VISIBLE);
					
					weckampm.setText("AM");
				} else {
					weckstunde.setText("07");
					weckampm = (TextView) findViewById(R.id.ampm);
					weckampm.setVisibility(View.GONE);
				}
				
				weckminute.setText("00");
				
				songanzahl.setText(main.sprachdatei.get(185)+" "+String.valueOf(voran.size()));
				
				snoozetime.setText("05");
				lautstaerke.setText("80");
				
				checkboxVibration = (CheckBox) findViewById(R.id.CheckBox10);
				checkboxVibration.setChecked(false);
				vibrationpfeil.setVisibility(View.INVISIBLE);
				
				checkboxAufgabe = (CheckBox) findViewById(R.id.CheckBox08);
				checkboxAufgabe.setChecked(false);
				aufgabepfeil.setVisibility(View.INVISIBLE);
				
				//wallpaper
				skin.setimage_imageview("frmAlarm", "wallpaper", bildvorschau);
				
				wallpapertextview.setText(main.sprachdatei.get(270));
				
				checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
				checkboxBeimstart.setChecked(true);
				option10zerleger[0] = "1";
				
				checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
				checkboxBeisnooze.setChecked(false);
				option10zerleger[1] = "0";
				
				checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
				checkboxBeiende.setChecked(false);
				option10zerleger[2] = "0";
				
				// No day checked. Saving then writes "7777" for all seven days, and the
				// unchecked-day count becomes 7.
				checkboxMontag2.setChecked(false);
				checkboxDienstag2.setChecked(false);
				checkboxMittwoch2.setChecked(false);
				checkboxDonnerstag2.setChecked(false);
				checkboxFreitag2.setChecked(false);
				checkboxSamstag2.setChecked(false);
				checkboxSonntag2.setChecked(false);
				
				break;
				
			default:	// vorhandener Wecker als Vorlage
				
				// New mode copies the chosen stored alarm into the fields. Everything except the
				// playlist count and name comes from numbered row fields.
				if(neu){
					int stunde;
					String[] songs;
					String[] stundealles;
					
					// The first four spinner entries are fixed presets, so position 4 is
					// allewecker[0], position 5 is allewecker[1], and so on.
					String[] wecker = allewecker[position-4];
					
					weckernamefeld.setText( String.valueOf(wecker[1]) );
					
					// Field 11 holds "HH:MM". With "07:30" the hour parses to 7 and the minute
					// text becomes "30". A value without ":" makes stundealles[1] fail, and the
					// catch reports it.
					stundealles = wecker[11].split(Pattern.quote(":"));
					stunde = Integer.valueOf(stundealles[0]);
					
					if(main.locale.contains("en_us")){
						// The uszeit result is split on "-". The first part goes to usweckstunde and the
						// second to the AM/PM label, so the result must contain a "-".
						String stundeampm = uszeit(stunde);
						String[] nowstunde = stundeampm.split(Pattern.quote("-"));
						String nowstunde2 = nowstunde[0];
						String ampm = nowstunde[1];
						
						// Both branches hide weckstunde and differ only in zero padding: hour 7
						// gives "07", hour 14 gives "14". usweckstunde gets the uszeit hour
						// unpadded, for example "2" for 14.
						if(stunde<=9){
							
							weckstunde.setVisibility(View.INVISIBLE);
							weckstunde.setText( "0"+String.valueOf(stunde) );
							
							usweckstunde.setText( nowstunde2 );
							
						} else {
							
							weckstunde.setVisibility(View.INVISIBLE);
							weckstunde.setText( String.valueOf(stunde) );
							
							usweckstunde.setText( nowstunde2 );
							
						}
						
						usweckstunde.setVisibility(View.VISIBLE);
						weckampm.setText(ampm);
					} else {
						
						if(stunde<=9){
							weckstunde.setText( "0"+String.valueOf(stunde) );
						} else {
							weckstunde.setText( String.valueOf(stunde) );
						}
						
						weckampm.setVisibility(View.INVISIBLE);
					}
					
					// The minute is copied as stored text, with no parsing or padding.
					weckminute.setText( stundealles[1] );
					
					// voran is cleared before the copy so that the old playlist entries do not mix
					// with the template's entries.
					voran.clear();
					
					// Field 5 is the playlist joined with "!_!". Parts of length 0 or 1 are
					// dropped, so the empty piece after the final separator never becomes an
					// entry.
					songs = wecker[5].split(Pattern.quote("!_!"));
					for(String songs2:songs){
						if(songs2.length() > 1){
							voran.add(songs2);
						}
					}
					
					songanzahl.setText(main.sprachdatei.get(185)+" "+String.valueOf(voran.size()));
					
					// Integer.valueOf strips leading zeros before one-digit values are padded, so
					// "5" and "05" both show as "05". Field 8 is snooze time, 7 is volume and 18
					// is fade time.
					if( Integer.valueOf(wecker[8]) <= 9 ){
						snoozetime.setText("0"+Integer.valueOf(wecker[8]));
					} else {
						snoozetime.setText(wecker[8]);
					}
					
					if( Integer.valueOf(wecker[7]) <= 9 ){
						lautstaerke.setText("0"+Integer.valueOf(wecker[7]));
					} else {
						lautstaerke.setText(wecker[7]);
					}
					
					//Fadetime
					fadezeit = (EditText) findViewById(R.id.fadetim);
					// Field 18 (fade time) uses the same strip-and-pad rule. A non-numeric value
					// throws and goes to the catch.
					if( Integer.valueOf(wecker[18]) <= 9 ){
						fadezeit.setText("0"+Integer.valueOf(wecker[18]));
					} else {
						fadezeit.setText(wecker[18]);
					}
					
					checkboxVibration = (CheckBox) findViewById(R.id.CheckBox10);
					
					// contains("1") means any stored text holding a 1 counts as on. Vibration time
					// (field 21) is copied only when vibration is on. Otherwise vibzeit keeps its
					// earlier text.
					if(wecker[12].contains("1")){
						checkboxVibration.setChecked(true);
						vibrationpfeil.setVisibility(View.VISIBLE);
						//vibrationtime
						vibzeit = (EditText) findViewById(R.id.vibtim);
						// Vibration time is copied as stored text, without the padding used for
						// the other numbers.
						vibzeit.setText(String.valueOf(wecker[21]));
					} else {
						checkboxVibration.setChecked(false);
						vibrationpfeil.setVisibility(View.INVISIBLE);
					}
					
					checkboxAufgabe = (CheckBox) findViewById(R.id.CheckBox08);
					// Task flag is field 6. Level (field 19) and task order (field 20) are copied
					// only when the flag is on.
					if(wecker[6].contains("1")){
						checkboxAufgabe.setChecked(true);
						aufgabepfeil.setVisibility(View.VISIBLE);
						
						leveltext = (EditText) findViewById(R.id.levelTextView03);
						if( Integer.valueOf(wecker[19]) <= 9 ){
							leveltext.setText("0"+Integer.valueOf(wecker[19]));
						} else {
							leveltext.setText(String.valueOf(wecker[19]));
						}
						
						aufgabenspinner = (Spinner) findViewById(R.id.aufgabenspinner);
						// Field 20 must be 0, 1 or 2 to match the three task labels, and the same
						// value goes into aufgabenreihe for a new alarm.
						aufgabenspinner.setSelection(Integer.valueOf(wecker[20]));
						aufgabenreihe = Integer.valueOf(wecker[20]);
						
					} else {
						checkboxAufgabe.setChecked(false);
						aufgabepfeil.setVisibility(View.INVISIBLE);
					}
					
					// Field 23 is the snooze mode position. Selecting it hands the snooze view
					// changes and snoozewann to spinnerlisteneraufgabe3.
					snoozespinner = (Spinner) findViewById(R.id.snoozespinner);
					snoozespinner.setSelection(Integer.valueOf(wecker[23]));
					
					//max-min
					maxtext = (EditText) findViewById(R.id.maxtext);
					
					// Fields 26, 25 and 24 fill the max, min and percent-step texts with the same
					// strip-and-pad rule, for example "7" becomes "07".
					if( Integer.valueOf(wecker[26]) <= 9 ) maxtext.setText("0"+Integer.valueOf(wecker[26]));
					else maxtext.setText(wecker[26]);
					
					mintext = (EditText) findViewById(R.id.mintext);
					
					if( Integer.valueOf(wecker[25]) <= 9 ) mintext.setText("0"+Integer.valueOf(wecker[25]));
					else mintext.setText(wecker[25]);
					
					absteitext = (EditText) findViewById(R.id.absteitext);
					
					if( Integer.valueOf(wecker[24]) <= 9 ) absteitext.setText("0"+Integer.valueOf(wecker[24]));
					else absteitext.setText(wecker[24]);
					
					//wallpaper
					if(wecker[15].contains("/")){ //absoluter Pfad
						// A stored path splits on "??", and part 1 is both loaded as the preview
						// and shown as text, so it needs text after "??". The static wallpaper
						// field is not changed by a template copy.
						String[] wp2 = wecker[15].split(Pattern.quote("??"));
						skin.setimage_imageview_absolute(wp2[1], bildvorschau);
						
						wallpapertextview.setText(wp2[1]);
					} else {
						skin.setimage_imageview("frmAlarm", "wallpaper", bildvorschau);
						
						wallpapertextview.setText(main.sprachdatei.get(270));
					}
					
					// Field 22 is split on "|" and replaces the array, so it must have at least
					// three parts. Each part is normalized: one containing "0" becomes "0",
					// anything else becomes "1".
					option10zerleger = wecker[22].split(Pattern.quote("|"));
					
					// For example "1|0|1" checks start and end and clears snooze, and the array
					// ends as {"1","0","1"}.
					if(option10zerleger[0].contains("0")){
						checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
						checkboxBeimstart.setChecked(false);
						option10zerleger[0] = "0";
					} else {
						checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
						checkboxBeimstart.setChecked(true);
						option10zerleger[0] = "1";
					}
					
					if(option10zerleger[1].contains("0")){
						checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
						checkboxBeisnooze.setChecked(false);
						option10zerleger[1] = "0";
					} else {
						checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
						checkboxBeisnooze.setChecked(true);
						option10zerleger[1] = "1";
					}
					
					if(option10zerleger[2].contains("0")){
						checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
						checkboxBeiende.setChecked(false);
						option10zerleger[2] = "0";
					} else {
						checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
						checkboxBeiende.setChecked(true);
						option10zerleger[2] = "1";
					}
		    		
					String mo;
					String di;
					String mi;
					String donn;
					String fr;
					String sa;
					String so;
					
					// Field 2 has seven "/"-separated entries, Monday first, each "N-HH:MM" or
					// "N-7777" as built by the save handlers. Fewer than seven parts make the
					// index reads fail.
					String[] wochentage = wecker[2].split(Pattern.quote("/"));
					mo = wochentage[0];
					di = wochentage[1];
					mi = wochentage[2];
					donn = wochentage[3];
					fr = wochentage[4];
					sa = wochentage[5];
					so = wochentage[6];
					
					
					// An entry containing "7777" leaves its day unchecked. Any other entry checks
					// it.
					if(mo.contains("7777")){
						checkboxMontag2.setChecked(false);
					} else {
						checkboxMontag2.setChecked(true);
					}
					
					if(di.contains("7777")){
						checkboxDienstag2.setChecked(false);
					} else {
						checkboxDienstag2.setChecked(true);
					}
					
					if(mi.contains("7777")){
						checkboxMittwoch2.setChecked(false);
					} else {
						checkboxMittwoch2.setChecked(true);
					}
					
					if(donn.contains("7777")){
						checkboxDonnerstag2.setChecked(false);
					} else {
						checkboxDonnerstag2.setChecked(true);
					}
					
					if(fr.contains("7777")){
						checkboxFreitag2.setChecked(false);
					} else {
						checkboxFreitag2.setChecked(true);
					}
					
					if(sa.contains("7777")){
						checkboxSamstag2.setChecked(false);
					} else {
						checkboxSamstag2.setChecked(true);
					}
					
					if(so.contains("7777")){
						checkboxSonntag2.setChecked(false);
					} else {
						checkboxSonntag2.setChecked(true);
					}
					
				}else{
					
					// Edit-mode branch. neu is false, so the task order goes to old_option8 below.
					int stunde;
					String[] songs;
					String[] stundealles;
					
					String mo;
					String di;
					String mi;
					String donn;
					String fr;
					String sa;
					String so;
					
					// On the first pass into this branch only old_wochentag is split, so the
					// values loaded by onCreate stay in place and only the day boxes are
					// re-applied.
					if(erster){ //erster Start
						String[] wochentage = old_wochentag.split(Pattern.quote("/"));
						mo = wochentage[0];
						di = wochentage[1];
						mi = wochentage[2];
						donn = wochentage[3];
						fr = wochentage[4];
						sa = wochentage[5];
						so = wochentage[6];
						erster = false;
					} else {
						// Later edit-mode selections copy the chosen alarm as in new mode, except
						// that fade time and vibration time are not copied in this branch.
						String[] wecker = allewecker[position-4];
						
						weckernamefeld.setText( String.valueOf(wecker[1]) );
						stundealles = wecker[11].split(Pattern.quote(":"));
						stunde = Integer.valueOf(stundealles[0]);
						
						if(main.locale.contains("en_us")){
							String stundeampm = uszeit(stunde);
							String[] nowstunde = stundeampm.split(Pattern.quote("-"));
							String nowstunde2 = nowstunde[0];
							String ampm = nowstunde[1];
							
							if(stunde<=9){
								
								weckstunde.setVisibility(View.INVISIBLE);
								weckstunde.setText( "0"+String.valueOf(stunde) );
								
								usweckstunde.setText( nowstunde2 );
								
							} else {
								
								weckstunde.setVisibility(View.INVISIBLE);
								weckstunde.setText( String.valueOf(stunde) );
								
								usweckstunde.setText( nowstunde2 );
								
							}
							
							usweckstunde.setVisibility(View.VISIBLE);
							weckampm.setText(ampm);
						} else {
							
							if(stunde<=9){
								weckstunde.setText( "0"+String.valueOf(stunde) );
							} else {
								weckstunde.setText( String.valueOf(stunde) );
							}
							
							// Outside en_us the AM/PM label is looked up again and removed from
							// the layout with GONE.
							weckampm = (TextView) findViewById(R.id.ampm);
							weckampm.setVisibility(View.GONE);
						}
						
						weckminute.setText( stundealles[1] );
						
						// The edited alarm's playlist is replaced by the template's, and the count
						// label below follows.
						voran.clear();
						songs = wecker[5].split(Pattern.quote("!_!"));
						for(String songs2:songs){
							if(songs2.length() > 1){
								voran.add(songs2);
							}
						}
						
						songanzahl.setText(main.sprachdatei.get(185)+" "+String.valueOf(voran.size()));
						
						if( Integer.valueOf(wecker[8]) <= 9 ){
							snoozetime.setText("0"+Integer.valueOf(wecker[8]));
						} else {
							snoozetime.setText(wecker[8]);
						}
						
						if( Integer.valueOf(wecker[7]) <= 9 ){
							lautstaerke.setText("0"+Integer.valueOf(wecker[7]));
						} else {
							lautstaerke.setText(wecker[7]);
						}
						
						// The click listener is attached again so later taps keep the vibration
						// arrow in step with the box.
						checkboxVibration = (CheckBox) findViewById(R.id.CheckBox10);
						checkboxVibration.setOnClickListener(buttons);
						if(wecker[12].contains("1")){
							checkboxVibration.setChecked(true);
							vibrationpfeil.setVisibility(View.VISIBLE);
						} else {
							checkboxVibration.setChecked(false);
							vibrationpfeil.setVisibility(View.INVISIBLE);
						}
						
						checkboxAufgabe = (CheckBox) findViewById(R.id.CheckBox08);
						if(wecker[6].contains("1")){
							checkboxAufgabe.setChecked(true);
							aufgabepfeil.setVisibility(View.VISIBLE);
							
							leveltext = (EditText) findViewById(R.id.levelTextView03);
							if( Integer.valueOf(wecker[19]) <= 9 ){
								leveltext.setText("0"+Integer.valueOf(wecker[19]));
							} else {
								leveltext.setText(String.valueOf(wecker[19]));
							}
							
							aufgabenspinner = (Spinner) findViewById(R.id.aufgabenspinner);
							aufgabenspinner.setSelection(Integer.valueOf(wecker[20]));
							
							// neu is false throughout this branch, so field 20 is stored as text
							// in old_option8, which Button04 passes to spupdate.
							if(neu){
								aufgabenreihe = Integer.valueOf(wecker[20]);
							} else {
								old_option8 = wecker[20];
							}
							
						} else {
							checkboxAufgabe.setChecked(false);
							aufgabepfeil.setVisibility(View.INVISIBLE);
						}
						
						snoozespinner = (Spinner) findViewById(R.id.snoozespinner);
						snoozespinner.setSelection(Integer.valueOf(wecker[23]));
						
						//max-min
						maxtext = (EditText) findViewById(R.id.maxtext);
						
						if( Integer.valueOf(wecker[26]) <= 9 ) maxtext.setText("0"+Integer.valueOf(wecker[26]));
						else maxtext.setText(wecker[26]);
						
						mintext = (EditText) findViewById(R.id.mintext);
						
						if( Integer.valueOf(wecker[25]) <= 9 ) mintext.setText("0"+Integer.valueOf(wecker[25]));
						else mintext.setText(wecker[25]);
						
						absteitext = (EditText) findViewById(R.id.absteitext);
						
						if( Integer.valueOf(wecker[24]) <= 9 ) absteitext.setText("0"+Integer.valueOf(wecker[24]));
						else absteitext.setText(wecker[24]);
						
						//wallpaper
						if(wecker[15].contains("/")){ //absoluter Pfad
							String[] wp2 = wecker[15].split(Pattern.quote("??"));
							skin.setimage_imageview_absolute(wp2[1], bildvorschau);
							
							wallpapertextview.setText(wp2[1]);
						} else {
							skin.setimage_imageview("frmAlarm", "wallpaper", bildvorschau);
							
							wallpapertextview.setText(main.sprachdatei.get(270));
						}
						
						// Same "|" split and 0/1 normalization as the new-mode copy. The result
						// feeds both save handlers through option10zerleger.
						option10zerleger = wecker[22].split(Pattern.quote("|"));
						
						if(option10zerleger[0].contains("0")){
							checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
							checkboxBeimstart.setChecked(false);
							option10zerleger[0] = "0";
						} else {
							checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
							checkboxBeimstart.setChecked(true);
							option10zerleger[0] = "1";
						}
						
						if(option10zerleger[1].contains("0")){
							checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
							checkboxBeisnooze.setChecked(false);
							option10zerleger[1] = "0";
						} else {
							checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
							checkboxBeisnooze.setChecked(true);
							option10zerleger[1] = "1";
						}
						
						if(option10zerleger[2].contains("0")){
							checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
							checkboxBeiende.setChecked(false);
							option10zerleger[2] = "0";
						} else {
							checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
							checkboxBeiende.setChecked(true);
							option10zerleger[2] = "1";
						}
						
						String[] wochentage = wecker[2].split(Pattern.quote("/"));
						mo = wochentage[0];
						di = wochentage[1];
						mi = wochentage[2];
						donn = wochentage[3];
						fr = wochentage[4];
						sa = wochentage[5];
						so = wochentage[6];
											
					}
					
					// These checks run on both passes. mo to so come from old_wochentag on the
					// first pass and from the chosen alarm afterwards.
					if(mo.contains("7777")){
						checkboxMontag2.setChecked(false);
					} else {
						checkboxMontag2.setChecked(true);
					}
					
					if(di.contains("7777")){
						checkboxDienstag2.setChecked(false);
					} else {
						checkboxDienstag2.setChecked(true);
					}
					
					if(mi.contains("7777")){
						checkboxMittwoch2.setChecked(false);
					} else {
						checkboxMittwoch2.setChecked(true);
					}
					
					if(donn.contains("7777")){
						checkboxDonnerstag2.setChecked(false);
					} else {
						checkboxDonnerstag2.setChecked(true);
					}
					
					if(fr.contains("7777")){
						checkboxFreitag2.setChecked(false);
					} else {
						checkboxFreitag2.setChecked(true);
					}
					
					if(sa.contains("7777")){
						checkboxSamstag2.setChecked(false);
					} else {
						checkboxSamstag2.setChecked(true);
					}
					
					if(so.contains("7777")){
						checkboxSonntag2.setChecked(false);
					} else {
						checkboxSonntag2.setChecked(true);
					}
					
				}
				
				break;
			
			}

	        } catch (Exception e) {
				// Failures such as a short split array or non-numeric field text land here. The
				// trace is printed, offered through a mail chooser, and the screen finishes
				// without calling setResult.
				e.printStackTrace();
				
				// StringWriter and PrintWriter turn the stack trace into text for EXTRA_TEXT.
				Writer result = new StringWriter();
				PrintWriter printWriter = new PrintWriter(result);
				e.printStackTrace(printWriter);
								
				// ACTION_SEND with type message/rfc822 lets the chooser list mail apps.
				// createChooser always shows the picker.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});
				i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
				i.putExtra(Intent.EXTRA_TEXT, result.toString());
				startActivity(Intent.createChooser(i, "Select email application."));
				// finish runs right after the chooser starts, so the screen closes even if the
				// user cancels the mail.
				finish();
	        }

	    }

	    // Nothing is reset when the selection clears, so vorlage keeps its last value.
	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
	      // Do nothing.
	    }

	};

	/*
	 * Activity holding the listeners for the task-order and snooze spinners. Each listener writes the
	 * chosen position to one of two fields, picked by neu.
	 */
	// Task-order spinner: stores the chosen order; errors are offered as a bug report by email.
	private AdapterView.OnItemSelectedListener spinnerlisteneraufgabe = new AdapterView.OnItemSelectedListener(){

        // Positions 0, 1 and 2 are stored as is: as the int aufgabenreihe for a new alarm, or as
        // the text "0", "1" or "2" in old_option8 for an edit. Other positions change nothing.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
        	switch(position)
    		{
    		// The try only wraps two field assignments, and its catch uses the same mail-report
    		// pattern as the other listeners.
    		case 0: 	try {
    					if(neu){
    				aufgabenreihe = 0;
    					}
    				else
    				{
    					old_option8 = "0";
    				}} 
    					catch(Exception e)
    				{
    					
						// Builds the stack trace text, offers it through a mail chooser and closes
						// the screen.
						e.printStackTrace();
						final Writer result = new StringWriter();
						final PrintWriter printWriter = new PrintWriter(result);
						e.printStackTrace(printWriter);
						String backtrace = result.toString();
						
						final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

						startActivity(Intent.createChooser(emailIntent, "Select email application."));
						finish();
	
					
				}
    				break;
			case 1: try {
						if(neu){
						aufgabenreihe = 1;
					}
					else
					{
						old_option8 = "1";
					}
				}
					catch(Exception e)
				{
					
					e.printStackTrace();
					final Writer result = new StringWriter();
					final PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					String backtrace = result.toString();
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

					startActivity(Intent.createChooser(emailIntent, "Select email application."));
					finish();
				}
				break;
			case 2: try {
				if(neu){
					aufgabenreihe = 2;
				}
				else
				{
					
					old_option8 = "2";	
				}
				}
				catch(Exception e)
				{
					
					e.printStackTrace();
					final Writer result = new StringWriter();
					final PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					String backtrace = result.toString();
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

					startActivity(Intent.createChooser(emailIntent, "Select email application."));
					finish();
				}
				break;
    		}
    	}

        @Override
        public void onNothingSelected(AdapterView<?> parent){
        }

    };

	// Snooze spinner: stores the snooze mode and shows or hides the matching snooze views.
	private AdapterView.OnItemSelectedListener spinnerlisteneraufgabe3 = new AdapterView.OnItemSelectedListener(){

        // Case 0 hides every snooze detail view. Case 1 shows the min and max rows under label
        // 111. Case 2 shows the percent row with labels 113 and 114. The neu and edit branches
        // change the same views and differ only in which field receives the mode.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
        	switch(position)
    		{
    		case 0: 	try {
    					if(neu){
    				snoozewann = 0;
    				
    				// The lookups go through the activity. They find these extras-page views
    				// because onCreate has added that page to the flipper.
    				ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
    				snodrei.setVisibility(View.INVISIBLE);
    				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
    				snovier.setVisibility(View.INVISIBLE);
    				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
    				snoozetimelabel.setVisibility(View.INVISIBLE);
    				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
    				snoozeminlabel.setVisibility(View.INVISIBLE);
    				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
    				snoozemaxlabel.setVisibility(View.INVISIBLE);
    				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
    				snoozeabsteilabel.setVisibility(View.INVISIBLE);
    			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
    				snoozeabsteig.setVisibility(View.INVISIBLE);
    				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
    				snoozemin.setVisibility(View.INVISIBLE);
    				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
    				snoozemax.setVisibility(View.INVISIBLE);
    					}
    				else
    				{
    					// The mode is stored as a digit string. flipbuttonsnooze and Button04 read
    					// old_option11 with contains and Integer.valueOf.
    					old_option11 = "0";
    					
    					ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
        				snodrei.setVisibility(View.INVISIBLE);
        				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
        				snovier.setVisibility(View.INVISIBLE);
        				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
        				snoozetimelabel.setVisibility(View.INVISIBLE);
        				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
        				snoozeminlabel.setVisibility(View.INVISIBLE);
        				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
        				snoozemaxlabel.setVisibility(View.INVISIBLE);
        				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
        				snoozeabsteilabel.setVisibility(View.INVISIBLE);
        			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
        				snoozeabsteig.setVisibility(View.INVISIBLE);
        				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
        				snoozemin.setVisibility(View.INVISIBLE);
        				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
        				snoozemax.setVisibility(View.INVISIBLE);
    				}} 
    					catch(Exception e)
    				{
    					
						e.printStackTrace();
						final Writer result = new StringWriter();
						final PrintWriter printWriter = new PrintWriter(result);
						e.printStackTrace(printWriter);
						String backtrace = result.toString();
						
						final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

						startActivity(Intent.createChooser(emailIntent, "Select email application."));
						finish();
	
					
				}
    				break;
			case 1: try {
						if(neu){
						snoozewann = 1;
						
						ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
	    				snodrei.setVisibility(View.VISIBLE);
	    				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
	    				snovier.setVisibility(View.VISIBLE);
	    				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
	    				snoozetimelabel.setVisibility(View.VISIBLE);
	    				// Case 1 labels the snooze row with text 111 and shows the min/max
	    				// layouts. The percent layout stays hidden.
	    				snoozetimelabel.setText(main.sprachdatei.get(111));
	    				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
	    				snoozeminlabel.setVisibility(View.VISIBLE);
	    				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
	    				snoozemaxlabel.setVisibility(View.VISIBLE);
	    				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
	    				snoozeabsteilabel.setVisibility(View.INVISIBLE);
	    			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
	    				snoozeabsteig.setVisibility(View.INVISIBLE);
	    				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
	    				snoozemin.setVisibility(View.VISIBLE);
	    				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
	    				snoozemax.setVisibility(View.VISIBLE);
					}
					else
					{
						old_option11 = "1";
						
						ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
	    				snodrei.setVisibility(View.VISIBLE);
	    				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
	    				snovier.setVisibility(View.VISIBLE);
	    				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
	    				snoozetimelabel.setText(main.sprachdatei.get(111));
	    				snoozetimelabel.setVisibility(View.VISIBLE);
	    				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
	    				snoozeminlabel.setVisibility(View.VISIBLE);
	    				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
	    				snoozemaxlabel.setVisibility(View.VISIBLE);
	    				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
	    				snoozeabsteilabel.setVisibility(View.INVISIBLE);
	    			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
	    				snoozeabsteig.setVisibility(View.INVISIBLE);
	    				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
	    				snoozemin.setVisibility(View.VISIBLE);
	    				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
	    				snoozemax.setVisibility(View.VISIBLE);
					}
				}
					catch(Exception e)
				{
					
					e.printStackTrace();
					final Writer result = new StringWriter();
					final PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					String backtrace = result.toString();
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

					startActivity(Intent.createChooser(emailIntent, "Select email application."));
					finish();
				}
				break;
			// Case 2 shows only the percent-step row. Min and max stay hidden, but the save
			// handlers still validate their texts.
			case 2: try {
				if(neu){
					snoozewann = 2;
					
					ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
    				snodrei.setVisibility(View.VISIBLE);
    				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
    				snovier.setVisibility(View.VISIBLE);
    				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
    				snoozetimelabel.setText(main.sprachdatei.get(113));
    				snoozetimelabel.setVisibility(View.VISIBLE);
    				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
    				snoozeminlabel.setVisibility(View.INVISIBLE);
    				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
    				snoozemaxlabel.setVisibility(View.INVISIBLE);
    				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
    				// Text 114 labels the percent-step row. Text 113 is set on the shared snooze
    				// time label just above.
    				snoozeabsteilabel.setText(main.sprachdatei.get(114));
    				snoozeabsteilabel.setVisibility(View.VISIBLE);
    			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
    				snoozeabsteig.setVisibility(View.VISIBLE);
    				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
    				snoozemin.setVisibility(View.INVISIBLE);
    				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
    				snoozemax.setVisibility(View.INVISIBLE);
				}
				else
				{
					old_option11 = "2";
					
					ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
    				snodrei.setVisibility(View.VISIBLE);
    				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
    				snovier.setVisibility(View.VISIBLE);
    				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
    				snoozetimelabel.setText(main.sprachdatei.get(113));
    				snoozetimelabel.setVisibility(View.VISIBLE);
    				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
    				snoozeminlabel.setVisibility(View.INVISIBLE);
    				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
    				snoozemaxlabel.setVisibility(View.INVISIBLE);
    				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
    				snoozeabsteilabel.setText(main.sprachdatei.get(114));
    				snoozeabsteilabel.setVisibility(View.VISIBLE);
    			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
    				snoozeabsteig.setVisibility(View.VISIBLE);
    				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
    				snoozemin.setVisibility(View.INVISIBLE);
    				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
    				snoozemax.setVisibility(View.INVISIBLE);
				}
				}
				catch(Exception e)
				{
					
					e.printStackTrace();
					final Writer result = new StringWriter();
					final PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					String backtrace = result.toString();
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

					startActivity(Intent.createChooser(emailIntent, "Select email application."));
					finish();
				}
				break;
    		}
    	}

        @Override
        public void onNothingSelected(AdapterView<?> parent){
        }

    };

	// Touch listener that swaps button images when they are pressed or released, and stops the repeating value change.
	private View.OnTouchListener touchbuttons = new View.OnTouchListener() {

		// Handles only DOWN, UP and CANCEL. DOWN shows the pressed image. UP and CANCEL interrupt
		// any live repeat thread and restore the normal image.
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			ImageView minm;
			ImageView absteim;
			ImageView absteip;
			ImageView minp;
			ImageView maxp;
			ImageView maxm;
			ImageView vibm;
			ImageView vibp;
			ImageView fadem;
			ImageView maxfadep;
			ImageView leveldown;
			ImageView levelup;

			ImageView weckzeitplus;
			ImageView weckzeitminus;
			ImageView weckzeitminutenplus;
			ImageView weckzeitminutenminus;

			ImageButton vibrateoption;
			ImageButton snoozeoption;
			ImageButton aufgabeoption;
			ImageButton lautstoption;

			ImageButton flipbuttonvibrate;
			ImageButton flipbuttonlautstaerke;
			ImageButton flipbuttonaufgaben;
			ImageButton flipbuttonsnooze;

			ImageView ok;

			ImageView okbutton;
			ImageView cancelbutton;

			TextView min_text1;
			TextView max_text1;
			TextView min_text2;
			TextView max_text2;
			TextView min_text3;
			TextView max_text3;
			TextView min_text4;
			TextView max_text4;
			TextView min_text5;
			TextView max_text5;
			
			ImageView playlist;
			ImageView wallpaper;


			// A fresh SetSkin with the "default" skin is built on every touch event, independent
			// of aktskin.
			AssetManager mngr = ctx.getAssets();

			SetSkin press = new SetSkin(ctx, mngr, "default");

			// Other actions such as MOVE fall through without any change.
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				switch (v.getId()) {

				// The four time arrows use setimage_imageview_for with "common" time images. Other
				// steppers use setimage_textview with "controls" up and down images.
				case R.id.weckzeitplus:
					ImageView pressedbutton = (ImageView) v;
					press.setimage_imageview_for("common", "time_lup_p", pressedbutton);

					break;

				case R.id.weckzeitminus:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("common", "time_ldo_p", pressedbutton);

					break;

				case R.id.weckzeitminutenplus:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("common", "time_rup_p", pressedbutton);

					break;

				case R.id.weckzeitminutenminus:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("common", "time_rdo_p", pressedbutton);

					break;

				// The min, max, percent, level, vibration, fade, snooze and volume steppers share
				// the up_p and down_p pressed images.
				case R.id.minm:

					pressedbutton = (ImageView) v;

					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.maxm:

					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.minp:

					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.maxp:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.Button01:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("controls", "ok_p", pressedbutton);

					break;

				case R.id.Button04:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("controls", "ok_p", pressedbutton);

					break;

				case R.id.Button02:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("controls", "cancel_p", pressedbutton);

					break;

				case R.id.absteim:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.absteip:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.vibrateoption:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts_p", pressedbutton);

					break;

				case R.id.snoozeoption:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts_p", pressedbutton);

					break;

				case R.id.flipbuttonvibrate:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links_p", pressedbutton);
					press.setimage_imageview("controls", "pfeil_links_p", pressedbutton);

					break;

				case R.id.levelImageView10:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.levelImageView08:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.vibp:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.vibm:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.fadep:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.fadem:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.lautstoption:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts_p", pressedbutton);

					break;

				case R.id.flipbuttonlautstaerke:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links_p", pressedbutton);

					break;

				case R.id.aufgabeoption:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts_p", pressedbutton);

					break;

				case R.id.flipbuttonaufgaben:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links_p", pressedbutton);

					break;

				case R.id.flipbuttonsnooze:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links_p", pressedbutton);

					break;

				case R.id.ImageView21:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.ImageView20:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.ImageView19:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.ImageView18:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				// For the playlist and wallpaper buttons the pressed image goes to the separate
				// background view (ImageView02, wallpaperbuttonback), not to the touched view.
				case R.id.Button03:
					playlist = (ImageView) findViewById(R.id.ImageView02);
					press.setimage_textview("common", "button_p", playlist);

					break;

				case R.id.wallpaperbutton:
					wallpaper = (ImageView) findViewById(R.id.wallpaperbuttonback);
					press.setimage_textview("common", "button_p", wallpaper);

					break;

				}

				break;

			// Releasing ends any repeat. For the min and max steppers it also keeps min below max.
			case MotionEvent.ACTION_UP:

				switch (v.getId()) {

				case R.id.weckzeitplus:

					// isAlive is true only while a thread started by onLongClick is still running.
					// Releasing the button interrupts it, ending the repeated stepping.
					if (increase.isAlive()) {
						increase.interrupt();

					}

					weckzeitplus = (ImageView) v;
					press.setimage_imageview_for("common", "time_lup", weckzeitplus);


					break;

				case R.id.weckzeitminus:
					if (increase.isAlive()) {
						increase.interrupt();

					}
					weckzeitminus = (ImageView) v;
					press.setimage_imageview_for("common", "time_ldo", weckzeitminus);

					break;

				case R.id.weckzeitminutenplus:

					if (increase.isAlive()) {

						increase.interrupt();

					}

					weckzeitminutenplus = (ImageView) v;
					press.setimage_imageview_for("common", "time_rup", weckzeitminutenplus);

					break;

				case R.id.weckzeitminutenminus:
					if (increase.isAlive()) {
						increase.interrupt();

					}
					weckzeitminutenminus = (ImageView) v;
					press.setimage_imageview_for("common", "time_rdo", weckzeitminutenminus);

					break;

				case R.id.minm:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					// After the min-minus button is released, min is compared with max. If min >=
					// max, min becomes max - 1: min 12 with max 12 gives "11", and max 5 gives
					// "04".
					min_text1 = (TextView) findViewById(R.id.mintext);
					max_text1 = (TextView) findViewById(R.id.maxtext);

					// Both fields must hold integer text here, because Integer.valueOf throws on
					// empty or non-numeric text.
					int min_text1value = Integer.valueOf(min_text1.getText().toString());
					int max_text1value = Integer.valueOf(max_text1.getText().toString());

					if (min_text1value >= max_text1value) {

						max_text1value--;
						if (max_text1value <= 9) {

							min_text1.setText("0" + Integer.toString(max_text1value));
						} else {

							min_text1.setText(Integer.toString(max_text1value));
						}
					}

					minm = (ImageView) v;
					press.setimage_textview("controls", "down", minm);

					break;

				case R.id.maxm:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					// After the max-minus button is released, if max <= min then max becomes min +
					// 1: min 9 and max 9 give "10", and min 3 gives "04".
					min_text4 = (TextView) findViewById(R.id.mintext);
					max_text4 = (TextView) findViewById(R.id.maxtext);

					int min_text4value = Integer.valueOf(min_text4.getText().toString());
					int max_text4value = Integer.valueOf(max_text4.getText().toString());

					if (max_text4value <= min_text4value) {

						min_text4value++;
						if (min_text4value <= 9) {

							max_text4.setText("0" + Integer.toString(min_text4value));
						} else {

							max_text4.setText(Integer.toString(min_text4value));
						}
					}

					maxm = (ImageView) v;
					press.setimage_textview("controls", "down", maxm);

					break;

				case R.id.minp:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					// Same rule as the min-minus release: a min not below max is pulled down to
					// max - 1.
					min_text2 = (TextView) findViewById(R.id.mintext);
					max_text2 = (TextView) findViewById(R.id.maxtext);

					int min_text2value = Integer.valueOf(min_text2.getText().toString());
					int max_text2value = Integer.valueOf(max_text2.getText().toString());

					if (min_text2value >= max_text2value) {

						max_text2value--;
						if (max_text2value <= 9) {

							min_text2.setText("0" + Integer.toString(max_text2value));
						} else {

							min_text2.setText(Integer.toString(max_text2value));
						}
					}

					minp = (ImageView) v;
					press.setimage_textview("controls", "up", minp);

					break;

				case R.id.maxp:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					// Same rule as the max-minus release: a max not above min is raised to min +
					// 1.
					min_text3 = (TextView) findViewById(R.id.mintext);
					max_text3 = (TextView) findViewById(R.id.maxtext);

					int min_text3value = Integer.valueOf(min_text3.getText().toString());
					int max_text3value = Integer.valueOf(max_text3.getText().toString());

					if (max_text3value <= min_text3value) {

						min_text3value++;
						if (min_text3value <= 9) {

							max_text3.setText("0" + Integer.toString(min_text3value));
						} else {

							max_text3.setText(Integer.toString(min_text3value));
						}
					}

					maxp = (ImageView) v;
					press.setimage_textview("controls", "up", maxp);

					break;

				case R.id.Button01:
					okbutton = (ImageView) v;

					press.setimage_imageview_for("controls", "ok", okbutton);


					break;

				case R.id.Button02:
					cancelbutton = (ImageView) v;

					press.setimage_imageview_for("controls", "cancel", cancelbutton);

					break;

				case R.id.absteim:

					if (increase.isAlive()) {

						increase.interrupt();

					}

					absteim = (ImageView) v;
					press.setimage_textview("controls", "down", absteim);

					break;

				case R.id.absteip:

					if (increase.isAlive()) {

						increase.interrupt();

					}

					absteip = (ImageView) v;
					press.setimage_textview("controls", "up", absteip);

					break;

				// The right-arrow buttons only swap their image. They never start a repeat thread.
				case R.id.vibrateoption:
					vibrateoption = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts", vibrateoption);


					break;

				case R.id.snoozeoption:
					snoozeoption = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts", snoozeoption);


					break;

				case R.id.flipbuttonvibrate:
					flipbuttonvibrate = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links", flipbuttonvibrate);
					press.setimage_imageview("controls", "pfeil_links", flipbuttonvibrate);

					break;

				case R.id.levelImageView10:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					levelup = (ImageView) v;

					press.setimage_textview("controls", "up", levelup);

					break;

				case R.id.levelImageView08:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					leveldown = (ImageView) v;
					press.setimage_textview("controls", "down", leveldown);

					break;

				case R.id.vibp:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					vibp = (ImageView) v;
					press.setimage_textview("controls", "up", vibp);

					break;

				case R.id.vibm:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					vibm = (ImageView) v;
					press.setimage_textview("controls", "down", vibm);

					break;

				case R.id.fadep:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					maxfadep = (ImageView) v;
					press.setimage_textview("controls", "up", maxfadep);

					break;

				case R.id.fadem:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					fadem = (ImageView) v;
					press.setimage_textview("controls", "down", fadem);

					break;

				case R.id.lautstoption:
					lautstoption = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts", lautstoption);

					break;

				case R.id.flipbuttonlautstaerke:
					flipbuttonlautstaerke = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links", flipbuttonlautstaerke);

					break;

				case R.id.aufgabeoption:
					aufgabeoption = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts", aufgabeoption);

					break;

				case R.id.flipbuttonaufgaben:
					flipbuttonaufgaben = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links", flipbuttonaufgaben);

					break;

				case R.id.flipbuttonsnooze:
					flipbuttonsnooze = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links", flipbuttonsnooze);

					break;

				case R.id.Button04:
					ok = (ImageView) v;
					press.setimage_imageview_for("controls", "ok", ok);

					break;

				case R.id.ImageView21:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "up", ok);

					break;

				case R.id.ImageView20:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "down", ok);

					break;

				case R.id.ImageView19:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "up", ok);

					break;

				case R.id.ImageView18:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "down", ok);

					break;

				case R.id.Button03:
					playlist = (ImageView) findViewById(R.id.ImageView02);
					press.setimage_textview("common", "button", playlist);

					break;

				case R.id.wallpaperbutton:
					wallpaper = (ImageView) findViewById(R.id.wallpaperbuttonback);
					press.setimage_textview("common", "button", wallpaper);

					break;

				// Any other view still interrupts a live repeat thread on release.
				default:
					if (increase.isAlive()) {
						increase.interrupt();
					}
					break;

				}

				break;
			// CANCEL mirrors UP, including the min/max adjustment, so a cancelled gesture still
			// ends the repeat and restores the images.
			case MotionEvent.ACTION_CANCEL:

				switch (v.getId()) {

				case R.id.weckzeitplus:

					if (increase.isAlive()) {
						increase.interrupt();

					}
					weckzeitplus = (ImageView) v;
					press.setimage_imageview_for("common", "time_lup", weckzeitplus);

					break;

				case R.id.weckzeitminus:
					if (increase.isAlive()) {
						increase.interrupt();

					}
					weckzeitminus = (ImageView) v;
					press.setimage_imageview_for("common", "time_ldo", weckzeitminus);

					break;

				case R.id.weckzeitminutenplus:

					if (increase.isAlive()) {

						increase.interrupt();

					}

					weckzeitminutenplus = (ImageView) v;
					press.setimage_imageview_for("common", "time_rup", weckzeitminutenplus);

					break;

				case R.id.weckzeitminutenminus:
					if (increase.isAlive()) {
						increase.interrupt();

					}
					weckzeitminutenminus = (ImageView) v;
					press.setimage_imageview_for("common", "time_rdo", weckzeitminutenminus);

					break;

				// Same min adjustment as on UP: min 12 with max 10 becomes "09".
				case R.id.minm:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text1 = (TextView) findViewById(R.id.mintext);
					max_text1 = (TextView) findViewById(R.id.maxtext);

					int min_text1value = Integer.valueOf(min_text1.getText().toString());
					int max_text1value = Integer.valueOf(max_text1.getText().toString());

					if (min_text1value >= max_text1value) {

						max_text1value--;
						if (max_text1value <= 9) {

							min_text1.setText("0" + Integer.toString(max_text1value));
						} else {

							min_text1.setText(Integer.toString(max_text1value));
						}
					}

					minm = (ImageView) v;
					press.setimage_textview("controls", "down", minm);

					break;

				case R.id.maxm:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text2 = (TextView) findViewById(R.id.mintext);
					max_text2 = (TextView) findViewById(R.id.maxtext);

					int min_text2value = Integer.valueOf(min_text2.getText().toString());
					int max_text2value = Integer.valueOf(max_text2.getText().toString());

					if (max_text2value <= min_text2value) {

						min_text2value++;
						if (min_text2value <= 9) {

							max_text2.setText("0" + Integer.toString(min_text2value));
						} else {

							max_text2.setText(Integer.toString(min_text2value));
						}
					}

					maxm = (ImageView) v;
					press.setimage_textview("controls", "down", maxm);

					break;

				case R.id.minp:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text5 = (TextView) findViewById(R.id.mintext);
					max_text5 = (TextView) findViewById(R.id.maxtext);

					int min_text5value = Integer.valueOf(min_text5.getText().toString());
					int max_text5value = Integer.valueOf(max_text5.getText().toString());

					if (min_text5value >= max_text5value) {

						max_text5value--;
						if (max_text5value <= 9) {

							min_text5.setText("0" + Integer.toString(max_text5value));
						} else {

							min_text5.setText(Integer.toString(max_text5value));
						}
					}

					minp = (ImageView) v;
					press.setimage_textview("controls", "up", minp);

					break;

				case R.id.maxp:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text3 = (TextView) findViewById(R.id.mintext);
					max_text3 = (TextView) findViewById(R.id.maxtext);

					int min_text3value = Integer.valueOf(min_text3.getText().toString());
					int max_text3value = Integer.valueOf(max_text3.getText().toString());

					if (max_text3value <= min_text3value) {

						min_text3value++;
						if (min_text3value <= 9) {

							max_text3.setText("0" + Integer.toString(min_text3value));
						} else {

							max_text3.setText(Integer.toString(min_text3value));
						}
					}

					maxp = (ImageView) v;
					press.setimage_textview("controls", "up", maxp);

					break;

				case R.id.absteim:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					absteim = (ImageView) v;
					press.setimage_textview("controls", "down", absteim);

					break;

				case R.id.absteip:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					absteip = (ImageView) v;
					press.setimage_textview("controls", "up", absteip);

					break;

				case R.id.levelImageView10:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					levelup = (ImageView) v;

					press.setimage_textview("controls", "up", levelup);

					break;

				case R.id.levelImageView08:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					leveldown = (ImageView) v;
					press.setimage_textview("controls", "down", leveldown);

					break;

				case R.id.vibp:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					vibp = (ImageView) v;
					press.setimage_textview("controls", "up", vibp);

					break;

				case R.id.vibm:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					vibm = (ImageView) v;
					press.setimage_textview("controls", "down", vibm);

					break;

				case R.id.fadep:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					maxfadep = (ImageView) v;
					press.setimage_textview("controls", "up", maxfadep);

					break;

				case R.id.fadem:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					fadem = (ImageView) v;
					press.setimage_textview("controls", "down", fadem);

					break;

				case R.id.ImageView21:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "up", ok);

					break;

				case R.id.ImageView20:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "down", ok);

					break;

				case R.id.ImageView19:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "up", ok);

					break;

				case R.id.ImageView18:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "down", ok);
					break;

				// On CANCEL the arrow images come from the "common" section, while UP uses
				// "controls".
				case R.id.vibrateoption:
					vibrateoption = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_rechts", vibrateoption);

					break;

				case R.id.snoozeoption:
					snoozeoption = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_rechts", snoozeoption);

					break;

				case R.id.flipbuttonvibrate:
					flipbuttonvibrate = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_links", flipbuttonvibrate);
					press.setimage_imageview("common", "pfeil_links", flipbuttonvibrate);

					break;

				case R.id.lautstoption:
					lautstoption = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_rechts", lautstoption);

					break;

				case R.id.flipbuttonlautstaerke:
					flipbuttonlautstaerke = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_links", flipbuttonlautstaerke);

					break;

				case R.id.aufgabeoption:
					aufgabeoption = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_rechts", aufgabeoption);

					break;

				case R.id.flipbuttonaufgaben:
					flipbuttonaufgaben = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_links", flipbuttonaufgaben);

					break;

				case R.id.flipbuttonsnooze:
					flipbuttonsnooze = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_links", flipbuttonsnooze);

					break;

				case R.id.Button04:
				case R.id.Button01:
					okbutton = (ImageView) v;

					press.setimage_imageview_for("controls", "ok", okbutton);

					break;

				case R.id.Button02:
					cancelbutton = (ImageView) v;

					press.setimage_imageview_for("controls", "cancel", cancelbutton);

					break;

				case R.id.Button03:
					playlist = (ImageView) findViewById(R.id.ImageView02);
					press.setimage_textview("common", "button", playlist);

					break;

				case R.id.wallpaperbutton:
					wallpaper = (ImageView) findViewById(R.id.wallpaperbuttonback);
					press.setimage_textview("common", "button", wallpaper);

					break;

				default:
					if (increase.isAlive()) {
						increase.interrupt();
					}
					break;

				}
				break;

			}

			// Returning false leaves the event unconsumed, so click and long-click handling still
			// run for the view.
			return false;
		}

	};

	/**
	 * Long press on a stepper starts a repeating change in a background thread. touchbuttons
	 * interrupts it on release.
	 */
	private View.OnLongClickListener longclickedbuttons = new View.OnLongClickListener() {
	@Override
	public boolean onLongClick(View v) {
		// Each case follows the same pattern. It reads the button's tag as the step mode, takes
		// the field text as the start value and the field id as target, picks a limit, and starts
		// a new Numberplusminus thread.
		try {
			// main.plusminusthread is set true before the thread starts. The click handlers write
			// their single step only while it is true and then set it true again.
			main.plusminusthread = true; 
			String wastun = null;
			String nummer = null;
			int wasnun = 0;
			int max = 0;
			
			switch (v.getId()) {
			
	// PLUS UND MINUS Button-Verteiler weckzeit					
				case R.id.weckzeitplus:
					// The tag must be integer text. parseInt throws otherwise, and the catch sends
					// the report.
					wastun = (String) v.getTag();//welcher Button...
					nummer = weckstunde.getText().toString();//welche Anfangs-Ziffer...
					wasnun = Integer.parseInt(wastun);
					// Hour plus uses limit 23, the highest valid hour.
					max = 23;//Obergrenze...
					// touchbuttons is attached again so the release of this button can interrupt
					// the thread started next.
					v.setOnTouchListener(touchbuttons);//je nachdem, ob runtergedrückt oder nicht...  
					// increase is replaced each time, so onTouch can only interrupt the most
					// recent repeat thread.
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,weckstunde.getId(),nummer,max));
					increase.start();//..wird ein abgeleiteter Thread gestartet
	            		break;

				case R.id.weckzeitminutenplus:
					wastun = (String) v.getTag();
					nummer = weckminute.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 59;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,weckminute.getId(),nummer,max));
					increase.start();
					break;

				case R.id.weckzeitminus:
					wastun = (String) v.getTag();
					nummer = weckstunde.getText().toString();
					wasnun = Integer.parseInt(wastun);
					// The minus button passes a limit one above its plus partner (24 here against
					// 23 for plus), so both directions cover the same range. Numberplusminus
					// receives the limit as given.
					max = 24;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,weckstunde.getId(),nummer,max));
					increase.start();
					break;

				case R.id.weckzeitminutenminus:
					wastun = (String) v.getTag();
					nummer = weckminute.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 60;
					v.setOnTouchListener(touchbuttons); 
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,weckminute.getId(),nummer,max));
					increase.start();
					break;
					
				// Snooze minus and plus use limits 99 and 98, the same one-apart pattern as the
				// time buttons.
				case R.id.ImageView18:
					wastun = (String) v.getTag();
					nummer = snoozetime.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 99;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,snoozetime.getId(),nummer,max));
					increase.start();
					break;
					
				case R.id.ImageView19:
					wastun = (String) v.getTag();
					nummer = snoozetime.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 98;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,snoozetime.getId(),nummer,max));
					increase.start();
		
					break;

				// Vibration time uses limits 90 and 89, while the click handlers step it within 1
				// to 99.
				case R.id.vibm:
					wastun = (String) v.getTag();
					nummer = vibzeit.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 90;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,vibzeit.getId(),nummer,max));
					increase.start();
					
					break;

				case R.id.vibp:
					wastun = (String) v.getTag();
					nummer = vibzeit.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 89;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,vibzeit.getId(),nummer,max));
					increase.start();
					
					break;

				case R.id.fadem:
					wastun = (String) v.getTag();
					nummer = fadezeit.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 99;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,fadezeit.getId(),nummer,max));
					increase.start();
					
					break;

				case R.id.fadep:
					wastun = (String) v.getTag();
					nummer = fadezeit.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 98;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,fadezeit.getId(),nummer,max));
					increase.start();
					break;

	            // Volume uses limits 100 and 99 for minus and plus.
	            case R.id.ImageView20:
	            	wastun = (String) v.getTag();
					nummer = lautstaerke.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 100;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,lautstaerke.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.ImageView21:
	            	wastun = (String) v.getTag();
					nummer = lautstaerke.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 99;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,lautstaerke.getId(),nummer,max));
					increase.start();
	                break;
	                
	            // Level uses limits 60 and 59, while its click handlers clamp it near 1 to 99.
	            case R.id.levelImageView08:
	            	wastun = (String) v.getTag();
					nummer = leveltext.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 60;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,leveltext.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.levelImageView10:
	            	wastun = (String) v.getTag();
					nummer = leveltext.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 59;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,leveltext.getId(),nummer,max));
					increase.start();
	                break;

	            // Percent-step uses limits 100 and 99, like volume.
	            case R.id.absteim:
	            	wastun = (String) v.getTag();
					nummer = absteitext.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 100;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,absteitext.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.absteip:
	            	wastun = (String) v.getTag();
					nummer = absteitext.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 99;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,absteitext.getId(),nummer,max));
					increase.start();
	                break;
	                
	            // Snooze min uses limits 60 and 59. The min/max check runs only in the touch
	            // release, not here.
	            case R.id.minm:
	            	wastun = (String) v.getTag();
					nummer = mintext.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 60;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,mintext.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.minp:
	            	wastun = (String) v.getTag();
					nummer = mintext.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 59;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,mintext.getId(),nummer,max));
					increase.start();
	                break;

	            case R.id.maxm:
	            	wastun = (String) v.getTag();
					nummer = maxtext.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 60;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,maxtext.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.maxp:
	            	wastun = (String) v.getTag();
					nummer = maxtext.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 59;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,maxtext.getId(),nummer,max));
					increase.start();
	                break;
			}
		}
		catch(Exception e) {
			// A bad tag or missing field ends here: the trace is offered by mail and the screen
			// closes.
			e.printStackTrace();
			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			e.printStackTrace(printWriter);
	    	
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@alarm.example"});
			i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
			i.putExtra(Intent.EXTRA_TEXT, result.toString());
			startActivity(Intent.createChooser(i, "Select email application."));
			finish();
		}
		// Returning false means the long press counts as unhandled, so lifting the finger also
		// runs onClick's single step.
		return false;
	}
	};
//Ende longclickedbuttons

	/**
	 * Neuen oder bestehenden Wecker hinzufügen
	 */
	EditText alarmName;
	View checkBox10Panel;
	View checkBox08Panel;

	/**
	 * Click dispatcher for page flips, option checkboxes, the name field and single-step plus and
	 * minus buttons. Each step reads its field, clamps or wraps the number, and writes zero-padded
	 * text only while main.plusminusthread is true. Exceptions go to the mail report and close the
	 * screen.
	 */
	private View.OnClickListener buttons = new View.OnClickListener() { 

    	// Scratch fields for the flipbuttonsnooze checks. They live in the listener, so they keep
    	// the last values between clicks.
    	EditText sno_min_for;
 	    EditText sno_max_for;
 	    EditText sno_abstei_for;
 	    EditText vib_for;
	    String sno_min_content_for;
	    String sno_max_content_for;
	    String sno_abstei_content_for;
	    String vib_content_for;
	    

    	// onClick wraps the whole switch in one try, so a parse failure in any case ends the
    	// screen through the catch.
    	public void onClick(View v) {
    		try{
    			switch (v.getId()) {  

        		// Each right-arrow shows only its own panel on the extras page, slides that page
        		// in from the right and sets weckerorzusatz to 1 so Back returns.
        		case R.id.vibrateoption:
        			RelativeLayout rlv = (RelativeLayout) findViewById(R.id.vibrateoptionen);
        			RelativeLayout rll = (RelativeLayout) findViewById(R.id.lautstaerkeoptionen);
        			RelativeLayout rla = (RelativeLayout) findViewById(R.id.aufgabeoptionen);
        			RelativeLayout rls = (RelativeLayout) findViewById(R.id.snoozeoptions);
        			
        			rlv.setVisibility(RelativeLayout.VISIBLE);
        			rll.setVisibility(RelativeLayout.INVISIBLE);
        			rla.setVisibility(RelativeLayout.INVISIBLE);
        			rls.setVisibility(RelativeLayout.INVISIBLE);

        			vf.setInAnimation(inFromRightAnimation());
        			vf.setOutAnimation(outToLeftAnimation());
        			vf.showNext();
        			// weckerorzusatz 1 tells onKeyDown to flip back instead of closing.
        			weckerorzusatz = 1;

        	        break;
        		case R.id.lautstoption:
        			RelativeLayout rlv3 = (RelativeLayout) findViewById(R.id.vibrateoptionen);
        			RelativeLayout rll3 = (RelativeLayout) findViewById(R.id.lautstaerkeoptionen);
        			RelativeLayout rla3 = (RelativeLayout) findViewById(R.id.aufgabeoptionen);
        			RelativeLayout rls3 = (RelativeLayout) findViewById(R.id.snoozeoptions);
        			
        			rlv3.setVisibility(RelativeLayout.INVISIBLE);
        			rll3.setVisibility(RelativeLayout.VISIBLE);
        			rla3.setVisibility(RelativeLayout.INVISIBLE);
        			rls3.setVisibility(RelativeLayout.INVISIBLE);

        			vf.setInAnimation(inFromRightAnimation());
        			vf.setOutAnimation(outToLeftAnimation());
        			vf.showNext();
        			weckerorzusatz = 1;
        			
        	        break;
        		case R.id.snoozeoption:
        			RelativeLayout rlv4 = (RelativeLayout) findViewById(R.id.vibrateoptionen);
        			RelativeLayout rll4 = (RelativeLayout) findViewById(R.id.lautstaerkeoptionen);
        			RelativeLayout rla4 = (RelativeLayout) findViewById(R.id.aufgabeoptionen);
        			RelativeLayout rls4 = (RelativeLayout) findViewById(R.id.snoozeoptions);
        			
        			rlv4.setVisibility(RelativeLayout.INVISIBLE);
        			rll4.setVisibility(RelativeLayout.INVISIBLE);
        			rla4.setVisibility(RelativeLayout.INVISIBLE);
        			rls4.setVisibility(RelativeLayout.VISIBLE);

        			vf.setInAnimation(inFromRightAnimation());
        			vf.setOutAnimation(outToLeftAnimation());
        			vf.showNext();
        			weckerorzusatz = 1;
        			
        	        break;
        		case R.id.aufgabeoption:
        			
        			RelativeLayout rlv2 = (RelativeLayout) findViewById(R.id.vibrateoptionen);
        			RelativeLayout rll2 = (RelativeLayout) findViewById(R.id.lautstaerkeoptionen);
        			RelativeLayout rla2 = (RelativeLayout) findViewById(R.id.aufgabeoptionen);
        			RelativeLayout rls2 = (RelativeLayout) findViewById(R.id.snoozeoptions);
        			
        			rlv2.setVisibility(RelativeLayout.INVISIBLE);
        			rll2.setVisibility(RelativeLayout.INVISIBLE);
        			rla2.setVisibility(RelativeLayout.VISIBLE);
        			rls2.setVisibility(RelativeLayout.INVISIBLE);

        			vf.setInAnimation(inFromRightAnimation());
        			vf.setOutAnimation(outToLeftAnimation());
        			vf.showNext();
        			weckerorzusatz = 1;
        			
        	        break;
                // Returns to the main page only when the vibration time is 1 to 99. Empty text, 0
                // or over 99 shows a Toast and stays. Non-numeric text makes Integer.valueOf throw
                // into the catch.
                case R.id.flipbuttonvibrate:
                	
                	vib_for = (EditText) findViewById(R.id.vibtim);
            		vib_content_for = vib_for.getText().toString();
            		
            		if(vib_content_for.length() > 0){
            			// For example "00" parses to 0 and gives the "more than 0" Toast, while
            			// "15" flips back.
            			int displaysec2 = Integer.valueOf(vib_content_for);
            			if(displaysec2 < 1){
                    		Toast toast = Toast.makeText(ctx, "Choose more than 0 seconds.", Toast.LENGTH_SHORT);
                    		toast.show();
                    	}else if(displaysec2 > 99){
                    		Toast toast = Toast.makeText(ctx, "Too much seconds, choose between 1 and 99 seconds.", Toast.LENGTH_SHORT);
                    		toast.show();
                    	}else{
                    		vf.setInAnimation(inFromLeftAnimation());
                            vf.setOutAnimation(outToRightAnimation());
                            vf.showPrevious();
                            weckerorzusatz = 0;
                    	}
            			
            		}else{
            			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                		toast.show();
            		}
                	break;
                // The task arrow is visible only while the task box is checked.
                case R.id.CheckBox08:
            	    if(((CheckBox)v).isChecked()){
            	    	aufgabepfeil.setVisibility(View.VISIBLE);
            	    }else{
            	    	aufgabepfeil.setVisibility(View.INVISIBLE);
            	    }
            	    break;
                case R.id.CheckBox10:
            	    if(((CheckBox)v).isChecked()){
                    	vibrationpfeil.setVisibility(View.VISIBLE);
            	    }else{
            	    	vibrationpfeil.setVisibility(View.INVISIBLE);
            	    }
                    break;
                // Delete-after box: "6" when checked and "0" when not. Button04 saves old_option15
                // as is.
                case R.id.CheckBox09:
            	    if(((CheckBox)v).isChecked()){
            	    	old_option15 = "6";
            	    }else{
            	    	old_option15 = "0";
            	    }
            	    break;
                // The volume and task pages flip back with no checks.
                case R.id.flipbuttonlautstaerke:
                	vf.setInAnimation(inFromLeftAnimation());
                    vf.setOutAnimation(outToRightAnimation());
                	vf.showPrevious();
                	weckerorzusatz = 0;
            		break;
                case R.id.flipbuttonaufgaben:
                	vf.setInAnimation(inFromLeftAnimation());
                    vf.setOutAnimation(outToRightAnimation());
                	vf.showPrevious();
                	weckerorzusatz = 0;

            		break;
                // Opens Fileexplorer_sub with the current skin and the request code. startornot
                // blocks a second launch until something sets it back to 0.
                case R.id.Button03:
                	
                	if(startornot == 0){
                		Intent in = new Intent(Neuerwecker_sub.this,Fileexplorer_sub.class);
                		in.putExtra("welcheskin",aktskin);
                        startActivityForResult(in, SUB_ACTIVITY_REQUEST_CODE); 
                        startornot =1;
                	}
                	
                    break;
                // If the static wallpaper already holds a path, a Dialoge wallpaper dialog gets a
                // ReadyListener. Otherwise Fileexplorer_wallpaper is shown directly, guarded by
                // startornot like Button03.
                case R.id.wallpaperbutton:
                	
                    if (wallpaper.contains("/")) {
        				Dialoge standardornot = new Dialoge(ctx);
        				ReadyListener ready = new ReadyListener();
        				standardornot.wallpaperdialog(ready);
        			} else {
        				if(startornot == 0){
        					new Fileexplorer_wallpaper(ctx, aktskin, 0, 0, new ReadyListener()).show();
        					startornot =1;
        				}
        			}
                    break;
                // Checks depend on snooze mode. Mode 1 needs min 1 to 59 and max 1 to 99, and mode
                // 2 needs a percent step of 1 to 99. Any failed check shows a Toast and breaks out
                // before the flip. Mode 0 flips back without checks.
                case R.id.flipbuttonsnooze:
                	int size15;
                	// neu decides whether snoozewann (new alarm) or old_option11 (edit) names the
                	// mode.
                	if(neu){
                		if(snoozewann == 1){

                    		sno_min_for = (EditText) findViewById(R.id.mintext);
                    		sno_min_content_for = sno_min_for.getText().toString();
                    		if(sno_min_content_for.length() > 0){
                        		int displaysec2 = Integer.valueOf(sno_min_content_for);
                            	if(displaysec2 < 1){
                            		Toast toast = Toast.makeText(ctx, "Choose more than 0 minutes.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else if(displaysec2 > 59){
                            		Toast toast = Toast.makeText(ctx, "Too much minutes, choose between 1 and 59 minutes.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else{
                            		// Padding changes only the listener's string copies. The
                            		// visible fields keep their text.
                            		size15 = sno_min_content_for.length();
                    				if(size15 == 1){
                    					sno_min_content_for = "0" + sno_min_content_for;
                    				}

                            		sno_max_for = (EditText) findViewById(R.id.maxtext);
                            		sno_max_content_for = sno_max_for.getText().toString();
                            		if(sno_max_content_for.length() > 0){
                                		int displaysec21 = Integer.valueOf(sno_max_content_for);
                                    	if(displaysec21 < 1){
                                    		Toast toast = Toast.makeText(ctx, "Choose more than 0.", Toast.LENGTH_SHORT);
                                    		toast.show();
                                    		break;
                                    	}else if(displaysec21 > 99){
                                    		Toast toast = Toast.makeText(ctx, "Level too high, please reduce it.", Toast.LENGTH_SHORT);
                                    		toast.show();
                                    		break;
                                    	}else{
                                    		size15 = sno_max_content_for.length();
                            				if(size15 == 1){
                            					sno_max_content_for = "0" + sno_max_content_for;
                            				}
                                    	}
                            		}else{
                            			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                                		toast.show();
                            			break;
                            		}
                            		
                            	}
                				
                    		}else{
                    			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                        		toast.show();
                        		break;
                    		}
                    	}else if(snoozewann == 2){

                    		sno_abstei_for = (EditText) findViewById(R.id.absteitext);
                    		sno_abstei_content_for = sno_abstei_for.getText().toString();
                    		if(sno_abstei_content_for.length() > 0){
                        		int displaysec2 = Integer.valueOf(sno_abstei_content_for);
                            	if(displaysec2 < 1){
                            		Toast toast = Toast.makeText(ctx, "Choose more than 0 percent.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else if(displaysec2 > 99){
                            		Toast toast = Toast.makeText(ctx, "Too much, choose between 1 and 99 percent.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else{
                            		size15 = sno_abstei_content_for.length();
                    				if(size15 == 1){
                    					sno_abstei_content_for = "0" + sno_abstei_content_for;
                    				}
                            	}
                				
                    		}else{
                    			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                        		toast.show();
                    			break;
                    		}
                    	}
                		//sollte weder minutenauswahl noch prozentauswahl gewählt sein, wird trotzdem zurückgeblättert
                		
                	}else{
                		// Edit mode repeats the same checks with the mode taken from old_option11
                		// through contains.
                		if(old_option11.contains("1")){

                    		sno_min_for = (EditText) findViewById(R.id.mintext);
                    		sno_min_content_for = sno_min_for.getText().toString();
                    		if(sno_min_content_for.length() > 0){
                        		int displaysec2 = Integer.valueOf(sno_min_content_for);
                            	if(displaysec2 < 1){
                            		Toast toast = Toast.makeText(ctx, "Choose more than 0 minutes.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else if(displaysec2 > 59){
                            		Toast toast = Toast.makeText(ctx, "Too much minutes, choose between 1 and 59 minutes.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else{
                            		size15 = sno_min_content_for.length();
                    				if(size15 == 1){
                    					sno_min_content_for = "0" + sno_min_content_for;
                    				}

                            		sno_max_for = (EditText) findViewById(R.id.maxtext);
                            		sno_max_content_for = sno_max_for.getText().toString();
                            		if(sno_max_content_for.length() > 0){
                                		int displaysec21 = Integer.valueOf(sno_max_content_for);
                                    	if(displaysec21 < 1){
                                    		Toast toast = Toast.makeText(ctx, "Choose more than 0.", Toast.LENGTH_SHORT);
                                    		toast.show();
                                    		break;
                                    	}else if(displaysec21 > 99){
                                    		Toast toast = Toast.makeText(ctx, "Level too high, please reduce it.", Toast.LENGTH_SHORT);
                                    		toast.show();
                                    		break;
                                    	}else{
                                    		size15 = sno_max_content_for.length();
                            				if(size15 == 1){
                            					sno_max_content_for = "0" + sno_max_content_for;
                            				}
                                    	}
                            		}else{
                            			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                                		toast.show();
                            			break;
                            		}
                            		
                            	}

                    		}else{
                    			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                        		toast.show();
                        		break;
                    		}
                		}else if(old_option11.contains("2")){

                    		sno_abstei_for = (EditText) findViewById(R.id.absteitext);
                    		sno_abstei_content_for = sno_abstei_for.getText().toString();
                    		if(sno_abstei_content_for.length() > 0){
                        		int displaysec2 = Integer.valueOf(sno_abstei_content_for);
                            	if(displaysec2 < 1){
                            		Toast toast = Toast.makeText(ctx, "Choose more than 0 percent.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else if(displaysec2 > 99){
                            		Toast toast = Toast.makeText(ctx, "Too much, choose between 1 and 99 percent.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else{
                            		size15 = sno_abstei_content_for.length();
                    				if(size15 == 1){
                    					sno_abstei_content_for = "0" + sno_abstei_content_for;
                    				}
                            	}
                				
                    		}else{
                    			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                        		toast.show();
                    			break;
                    		}
                		}
                		//sollte weder minutenauswahl noch prozentauswahl gewählt sein, wird trotzdem zurückgeblättert
                	}
                	
                	
                    // This flip runs only after every check for the active mode has passed.
                    vf.setInAnimation(inFromLeftAnimation());
                    vf.setOutAnimation(outToRightAnimation());
                	vf.showPrevious();
                	weckerorzusatz = 0;

                	// In min/max mode the max value is copied into the main page's snooze field
                	// (TextView18). Either mode variable can trigger this, since only one of them
                	// is written per mode.
                	String max_contentsnooze = ((TextView)findViewById(R.id.maxtext)).getText().toString();
                	if(snoozewann == 1 || old_option11.contains("1")){
        	    		TextView snoozetime = (TextView)findViewById(R.id.TextView18);
        	    		snoozetime.setText(max_contentsnooze);
                	}
                	
            		break;
                // Tapping the name field clears it. Both save handlers fall back to text 1 when it
                // is left empty.
                case R.id.EditText01:
                	weckernamefeld.setText("");
                	break;
                // Steps the 24-hour hour up with wrap: 23 becomes -1 and then 0, so "23" becomes
                // "00". For en_us the 12-hour field and the AM/PM label are rewritten from uszeit
                // of the new hour.
                case R.id.weckzeitplus:
                	
                	if(main.locale.contains("en_us")){
                		EditText stunde = (EditText) findViewById(R.id.TextView15);
                    	String plusStunde = stunde.getText().toString();
                    	int stunde_contentZuZahl = Integer.parseInt(plusStunde);
                    	
                		EditText usstunde_for = (EditText) findViewById(R.id.usstunde);
                		TextView ampm=(TextView) findViewById(R.id.ampm);
                		
                		// The -1 trick lets the common increment produce 0 after 23.
                		if(stunde_contentZuZahl==23){
                			stunde_contentZuZahl=-1;
                    	}
                    	
                    	stunde_contentZuZahl++;
                    	
                    	// Nothing is written while main.plusminusthread is false. It is set true
                    	// afterwards either way.
                    	if(main.plusminusthread){
                    		if(stunde_contentZuZahl <= 9){
                    			stunde.setText("0" + String.valueOf(stunde_contentZuZahl));
                    			// uszeit(13) gives "1-PM", so the 12-hour field shows "01" and the
                    			// label "PM". Hour 0 gives "12-AM".
                    			String[] stam = uszeit(stunde_contentZuZahl).split(Pattern.quote("-"));
                        		if(Integer.valueOf(stam[0]) <= 9){
                        			usstunde_for.setText("0"+stam[0]);
                            		ampm.setText(stam[1]);
                        		}else{
                        			usstunde_for.setText(stam[0]);
                            		ampm.setText(stam[1]);
                        		}
                    		}else{
                    			stunde.setText(String.valueOf(stunde_contentZuZahl));
                    			String[] stam = uszeit(stunde_contentZuZahl).split(Pattern.quote("-"));
                        		if(Integer.valueOf(stam[0]) <= 9){
                        			usstunde_for.setText("0"+stam[0]);
                            		ampm.setText(stam[1]);
                        		}else{
                        			usstunde_for.setText(stam[0]);
                            		ampm.setText(stam[1]);
                        		}
                    		}
                		}
                    	
                        
                    	// plusminusthread is set true again whether or not this click wrote a
                    	// value.
                    	main.plusminusthread = true;

                	}else{
                		// Outside en_us only TextView15 changes, with the same wrap from 23 to
                		// "00".
                		EditText stunde = (EditText) findViewById(R.id.TextView15);
                    	String plusStunde = stunde.getText().toString();
                    	int stunde_contentZuZahl = Integer.parseInt(plusStunde);
                    	
                    	if(stunde_contentZuZahl==23){
                			stunde_contentZuZahl=-1;
                    	}
                    	
                    	stunde_contentZuZahl++;
                    	
                    	if(main.plusminusthread){
                    		if(stunde_contentZuZahl <= 9){
                    			stunde.setText("0" + String.valueOf(stunde_contentZuZahl));
                    		}else{
                    			stunde.setText(String.valueOf(stunde_contentZuZahl));
                    		}
                		}
                    	
                        
                    	main.plusminusthread = true;
                	}
                	
                break;
                // Minute plus wraps 59 to "00" by way of -1, like the hour.
                case R.id.weckzeitminutenplus:
                		
                		EditText minute = (EditText) findViewById(R.id.TextView03);
                		String plusMinute = minute.getText().toString();
                    	int minute_contentZuZahl = Integer.parseInt(plusMinute);

                    	// For example "59" becomes "00" and "08" becomes "09".
                    	if(minute_contentZuZahl==59){
                			minute_contentZuZahl=-1;
                    	}
                    	
                    	minute_contentZuZahl++;

                    	
                    	if(main.plusminusthread){
                    		if(minute_contentZuZahl <= 9){
                    			minute.setText("0" + String.valueOf(minute_contentZuZahl));
                    		}else{
                    			minute.setText(String.valueOf(minute_contentZuZahl));
                    		}
                    		
                		}
                       
                    	main.plusminusthread = true;
                    	
                    	
                break;
                // Minute minus wraps 0 to 60 and then decrements, so "00" becomes "59".
                case R.id.weckzeitminutenminus:
                	
                	EditText minutem = (EditText) findViewById(R.id.TextView03);
            		String plusMinutem = minutem.getText().toString();
                	int minute_contentZuZahlm = Integer.parseInt(plusMinutem);

                	// Only 0 is wrapped. Any other value steps down by one.
                	if(minute_contentZuZahlm==0){
                		minute_contentZuZahlm=60;

                	}
            		
            		
                	minute_contentZuZahlm--;
                	
                	
                	if(main.plusminusthread){
                		if(minute_contentZuZahlm <= 9){
                			minutem.setText("0" + String.valueOf(minute_contentZuZahlm));
                		}else{
                			minutem.setText(String.valueOf(minute_contentZuZahlm));
                		}
                	}
                	
                    
                	main.plusminusthread = true;
                	
                break;
                // Hour minus wraps 0 to 24 and then decrements, so "00" becomes "23". en_us also
                // updates the 12-hour field and label, for example 12 gives "12" and "PM".
                case R.id.weckzeitminus:
                	if(main.locale.contains("en_us")){
                		EditText stundem = (EditText) findViewById(R.id.TextView15);
                    	String plusStundem = stundem.getText().toString();
                    	int stunde_contentZuZahlm = Integer.parseInt(plusStundem);

                		EditText usstunde_for = (EditText) findViewById(R.id.usstunde);
                		TextView ampm=(TextView) findViewById(R.id.ampm);
                		
                		if(stunde_contentZuZahlm==0){
                			stunde_contentZuZahlm=24;
                    	}
                    	
                    	stunde_contentZuZahlm--;
                    	
                    	if(main.plusminusthread){
                    		if(stunde_contentZuZahlm <= 9){
                    			stundem.setText("0" + String.valueOf(stunde_contentZuZahlm));
                    			String[] stam = uszeit(stunde_contentZuZahlm).split(Pattern.quote("-"));
                        		if(Integer.valueOf(stam[0]) <= 9){
                        			usstunde_for.setText("0"+stam[0]);
                            		ampm.setText(stam[1]);
                        		}else{
                        			usstunde_for.setText(stam[0]);
                            		ampm.setText(stam[1]);
                        		}
                    		}else{
                    			stundem.setText(String.valueOf(stunde_contentZuZahlm));
                    			String[] stam = uszeit(stunde_contentZuZahlm).split(Pattern.quote("-"));
                        		if(Integer.valueOf(stam[0]) <= 9){
                        			usstunde_for.setText("0"+stam[0]);
                            		ampm.setText(stam[1]);
                        		}else{
                        			usstunde_for.setText(stam[0]);
                            		ampm.setText(stam[1]);
                        		}
                    		}
                		}
                    	
                    	main.plusminusthread = true;
                	}else{
                		EditText stundem = (EditText) findViewById(R.id.TextView15);
                    	String plusStundem = stundem.getText().toString();
                    	int stunde_contentZuZahlm = Integer.parseInt(plusStundem);

                		
                    	if(stunde_contentZuZahlm==0){
                			stunde_contentZuZahlm=24;
                    	}
                    	
                    	stunde_contentZuZahlm--;
                    	
                    	if(main.plusminusthread){
                    		if(stunde_contentZuZahlm <= 9){
                    			stundem.setText("0" + String.valueOf(stunde_contentZuZahlm));
                    		}else{
                    			stundem.setText(String.valueOf(stunde_contentZuZahlm));
                    		}

                		}
                    	
                    	main.plusminusthread = true;
                	}
                	
                break;
                // Clamps before stepping: values at or below 1 act as 1, and values at or above 99
                // act as 98, so the result is 2 to 99. For example "05" becomes "06" and "99"
                // stays "99".
                case R.id.vibp:
                	TextView vibm = (TextView) findViewById(R.id.vibtim);
            		String vib_contentm = vibm.getText().toString();
                	int vib_contentZuZahlm = Integer.parseInt(vib_contentm);

                	if(vib_contentZuZahlm <= 1){
                		vib_contentZuZahlm=1;
                	}else if(vib_contentZuZahlm >= 99){
                		vib_contentZuZahlm=98;
                	}
                	
                	vib_contentZuZahlm++;

                	
                	if(main.plusminusthread){
                		if(vib_contentZuZahlm <= 9){
                			vibm.setText("0" + String.valueOf(vib_contentZuZahlm));
                		}else{
                			vibm.setText(String.valueOf(vib_contentZuZahlm));
                		}

                	}
                	
                	
                	main.plusminusthread = true;
                	
                	
                break;
                // Values at or below 1 act as 2 and values at or above 99 act as 99, so the result
                // is 1 to 98. For example "10" becomes "09" and "01" stays "01".
                case R.id.vibm:
                	TextView vib = (TextView) findViewById(R.id.vibtim);
            		String vib_content = vib.getText().toString();
                	int vib_contentZuZahl = Integer.parseInt(vib_content);
                	if(vib_contentZuZahl <= 1){
                		vib_contentZuZahl=2;
                	}else if(vib_contentZuZahl >=99){
                		vib_contentZuZahl=99;
                	}
                	
                	vib_contentZuZahl--;
                	
                	if(main.plusminusthread){
                		if(vib_contentZuZahl <= 9){
                			vib.setText("0" + String.valueOf(vib_contentZuZahl));
                		}else{
                			vib.setText(String.valueOf(vib_contentZuZahl));
                		}
                		
                	}
                	

                	main.plusminusthread = true;

                	
                break;
                // Same clamp as vibration plus: the result is 2 to 99, and "99" stays "99".
                case R.id.fadep:
                	TextView fadem = (TextView) findViewById(R.id.fadetim);
            		String fade_contentm = fadem.getText().toString();
                	int fade_contentZuZahlm = Integer.parseInt(fade_contentm);

                	if(fade_contentZuZahlm <= 1){
                		fade_contentZuZahlm=1;
                	}else if(fade_contentZuZahlm >= 99){
                		fade_contentZuZahlm=98;
                	}
                	
                	fade_contentZuZahlm++;
                	
                	if(main.plusminusthread){
                		if(fade_contentZuZahlm <= 9){
                			fadem.setText("0" + String.valueOf(fade_contentZuZahlm));
                		}else{
                			fadem.setText(String.valueOf(fade_contentZuZahlm));
                		}

                	}
                	
                	
                	main.plusminusthread = true;
                	
                break;
                // Values at or below 0 act as 1 and values at or above 99 act as 99, so "01"
                // becomes "00". The save handlers then reject a fade time below 1.
                case R.id.fadem:
                	TextView fade = (TextView) findViewById(R.id.fadetim);
            		String fade_content = fade.getText().toString();
                	int fade_contentZuZahl = Integer.parseInt(fade_content);
                	if(fade_contentZuZahl <= 0){
                		fade_contentZuZahl=1;
                	}else if(fade_contentZuZahl >= 99){
                		fade_contentZuZahl=99;
                	}
                	
                	fade_contentZuZahl--;

                	if(main.plusminusthread){
                		if(fade_contentZuZahl <= 9){
                			fade.setText("0" + String.valueOf(fade_contentZuZahl));
                		}else{
                			fade.setText(String.valueOf(fade_contentZuZahl));
                		}

                	}
                	
                	
                	main.plusminusthread = true;

                	
                break;
                // Max plus gives 2 to 99 with the same clamp. Max is not checked against min here.
                case R.id.maxp:
                	TextView maxm = (TextView) findViewById(R.id.maxtext);
            		String max_contentm = maxm.getText().toString();
                	int max_contentZuZahlm = Integer.parseInt(max_contentm);

                	if(max_contentZuZahlm <= 1){
                		max_contentZuZahlm=1;
                	}else if(max_contentZuZahlm >= 99){
                		max_contentZuZahlm=98;
                	}
                	
                	max_contentZuZahlm++;

                	
                	if(main.plusminusthread){
                		if(max_contentZuZahlm <= 9){
                			maxm.setText("0" + String.valueOf(max_contentZuZahlm));
                		}else{
                			maxm.setText(String.valueOf(max_contentZuZahlm));
                		}

                	}
                	
                	
                	main.plusminusthread = true;
                	
                break;
                // Max minus runs only when min < max - 1, so max stays above min. With min 05 and
                // max 07, 5 < 6 and max becomes "06". With min 05 and max 06 nothing changes.
                case R.id.maxm:
                	
                	String min_con = ((TextView)findViewById(R.id.mintext)).getText().toString();
                	
                	TextView max = (TextView) findViewById(R.id.maxtext);
            		String max_content = max.getText().toString();
            		// Both texts must parse as integers. Empty text throws into the catch.
            		if(Integer.valueOf(min_con) < Integer.valueOf(max_content) - 1){
            			int max_contentZuZahl = Integer.parseInt(max_content);
                    	if(max_contentZuZahl <= 1){
                    		max_contentZuZahl=2;
                    	}else if(max_contentZuZahl >= 99){
                    		max_contentZuZahl=99;
                    	}
                    	
                    	max_contentZuZahl--;

                    	
                    	if(main.plusminusthread){
                    		if(max_contentZuZahl <= 9){
                    			max.setText("0" + String.valueOf(max_contentZuZahl));
                    		}else{
                    			max.setText(String.valueOf(max_contentZuZahl));
                    		}

                    	}
                    	
                    	main.plusminusthread = true;
            		}
                	
                break;
                // Min plus runs only when min < max - 1. With min 05 and max 07 min becomes "06".
                // With min 06 and max 07 it stays.
                case R.id.minp:
                	
                	String max_con = ((TextView)findViewById(R.id.maxtext)).getText().toString();
                	
                	TextView minm = (TextView) findViewById(R.id.mintext);
            		String min_contentm = minm.getText().toString();
            		if(Integer.valueOf(min_contentm) < Integer.valueOf(max_con) - 1){
            			int min_contentZuZahlm = Integer.parseInt(min_contentm);
            			if(min_contentZuZahlm <= 1){
            				min_contentZuZahlm=1;
            			}else if(min_contentZuZahlm >= 99){
            				min_contentZuZahlm=98;
            			}

            			min_contentZuZahlm++;

            			if(main.plusminusthread){
            				if(min_contentZuZahlm <= 9){
            					minm.setText("0" + String.valueOf(min_contentZuZahlm));
            				}else{
            					minm.setText(String.valueOf(min_contentZuZahlm));
            				}
            				
            			}
                        
                    	main.plusminusthread = true;
            		}
            		
                break;
                // Min minus has no max check, because lowering min cannot reach max. Values at or
                // below 1 act as 2, so the result never drops below 1.
                case R.id.minm:
                	
                	TextView min = (TextView) findViewById(R.id.mintext);
            		String min_content = min.getText().toString();
            		
            		int min_contentZuZahl = Integer.parseInt(min_content);
                	if(min_contentZuZahl <= 1){
                		min_contentZuZahl=2;
                	}else if(min_contentZuZahl >= 99){
                		min_contentZuZahl=99;
                	}
                	
                	min_contentZuZahl--;
                	
                	if(main.plusminusthread){
                		if(min_contentZuZahl <= 9){
                			min.setText("0" + String.valueOf(min_contentZuZahl));
                		}else{
                			min.setText(String.valueOf(min_contentZuZahl));
                		}
                		
                	}
                	

                	main.plusminusthread = true;

                break;
                // Percent-step plus: values at or below 0 act as 1 and values at or above 99 act
                // as 98. "00" and "01" both become "02".
                case R.id.absteip:
                	
                	TextView absteim = (TextView) findViewById(R.id.absteitext);
            		String abstei_contentm = absteim.getText().toString();
                	int abstei_contentZuZahlm = Integer.parseInt(abstei_contentm);

                	if(abstei_contentZuZahlm <= 0){
                		abstei_contentZuZahlm=1;
                	}else if(abstei_contentZuZahlm >= 99){
                		abstei_contentZuZahlm=98;
                	}
                	
                	abstei_contentZuZahlm++;

                	
                	if(main.plusminusthread){
                		if(abstei_contentZuZahlm <= 9){
                			absteim.setText("0" + String.valueOf(abstei_contentZuZahlm));
                		}else{
                			absteim.setText(String.valueOf(abstei_contentZuZahlm));
                		}

                	}

                	
                	main.plusminusthread = true;
                	
                break;
                // Percent-step minus: values at or below 0 act as 1, so "01" becomes "00". The
                // save handlers then reject a step below 1.
                case R.id.absteim:
                	

                	TextView abstei = (TextView) findViewById(R.id.absteitext);
            		String abstei_content = abstei.getText().toString();
                	int abstei_contentZuZahl = Integer.parseInt(abstei_content);
                	if(abstei_contentZuZahl <= 0){
                		abstei_contentZuZahl=1;
                	}else if(abstei_contentZuZahl >= 99){
                		abstei_contentZuZahl=99;
                	}
                	
                	abstei_contentZuZahl--;

                	if(main.plusminusthread){
                		if(abstei_contentZuZahl <= 9){
                			abstei.setText("0" + String.valueOf(abstei_contentZuZahl));
                		}else{
                			abstei.setText(String.valueOf(abstei_contentZuZahl));
                		}

                	}
                	

                	main.plusminusthread = true;
                	
                break;
                // Level plus: values at or below 1 act as 1 and values at or above 99 act as 98,
                // so the result is 2 to 99.
                case R.id.levelImageView10:
                	TextView levelm = (TextView) findViewById(R.id.levelTextView03);
            		String level_contentm = levelm.getText().toString();
                	int level_contentZuZahlm = Integer.parseInt(level_contentm);

                	if(level_contentZuZahlm <= 1){
                		level_contentZuZahlm=1;
                	}else if(level_contentZuZahlm >= 99){
                		level_contentZuZahlm=98;
                	}

                	level_contentZuZahlm++;

                	
                	if(main.plusminusthread){
                		if(level_contentZuZahlm <= 9){
                			levelm.setText("0" + String.valueOf(level_contentZuZahlm));
                		}else{
                			levelm.setText(String.valueOf(level_contentZuZahlm));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                // Level minus: values at or below 1 act as 1 and then drop to 0, so "01" becomes
                // "00". The save check needs at least 1.
                case R.id.levelImageView08:
                	
                	TextView level = (TextView) findViewById(R.id.levelTextView03);
            		String level_content = level.getText().toString();
                	int level_contentZuZahl = Integer.parseInt(level_content);
                	if(level_contentZuZahl <= 1){
                		level_contentZuZahl=1;
                	}else if(level_contentZuZahl >= 99){
                		level_contentZuZahl=99;
                	}

                	level_contentZuZahl--;
                	
                	if(main.plusminusthread){
                		if(level_contentZuZahl <= 9){
                			level.setText("0" + String.valueOf(level_contentZuZahl));
                		}else{
                			level.setText(String.valueOf(level_contentZuZahl));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                // Volume minus: 0 acts as 1 and values at or above 99 act as 99, so "00" stays
                // "00" and "99" becomes "98".
                case R.id.ImageView20:
                	
                	TextView lautstaerke = (TextView) findViewById(R.id.TextView19);
            		String lautstaerke_content = lautstaerke.getText().toString();
                	int lautstaerke_contentZuZahl = Integer.parseInt(lautstaerke_content);
                	if(lautstaerke_contentZuZahl == 0){
                		lautstaerke_contentZuZahl=1;
                	}else if(lautstaerke_contentZuZahl >= 99){
                		lautstaerke_contentZuZahl=99;
                	}

                	lautstaerke_contentZuZahl--;
                	
                	if(main.plusminusthread){
                		if(lautstaerke_contentZuZahl <= 9){
                			lautstaerke.setText("0" + String.valueOf(lautstaerke_contentZuZahl));
                		}else{
                			lautstaerke.setText(String.valueOf(lautstaerke_contentZuZahl));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                // Volume plus: 0 stays 0 and values at or above 99 act as 98, so the result is 1
                // to 99 and "99" stays "99".
                case R.id.ImageView21:
                	
                	TextView lautstaerkem = (TextView) findViewById(R.id.TextView19);
            		String lautstaerke_contentm = lautstaerkem.getText().toString();
                	int lautstaerke_contentZuZahlm = Integer.parseInt(lautstaerke_contentm);
                	if(lautstaerke_contentZuZahlm == 0){
                		lautstaerke_contentZuZahlm=0;
                	}else if(lautstaerke_contentZuZahlm >= 99){
                		lautstaerke_contentZuZahlm=98;
                	}

                	lautstaerke_contentZuZahlm++;
                	
                	if(main.plusminusthread){
                		if(lautstaerke_contentZuZahlm <= 9){
                			lautstaerkem.setText("0" + String.valueOf(lautstaerke_contentZuZahlm));
                		}else{
                			lautstaerkem.setText(String.valueOf(lautstaerke_contentZuZahlm));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                // Snooze minus: values at or below 1 act as 2, so the result never goes below
                // "01".
                case R.id.ImageView18:
                	
                	TextView snooze = (TextView) findViewById(R.id.TextView18);
            		String snooze_content = snooze.getText().toString();
                	int snooze_contentZuZahl = Integer.parseInt(snooze_content);
                	if(snooze_contentZuZahl <= 1){
                		snooze_contentZuZahl=2;
                	}else if(snooze_contentZuZahl >= 99){
                		snooze_contentZuZahl=99;
                	}

                	snooze_contentZuZahl--;
                	
                	if(main.plusminusthread){
                		if(snooze_contentZuZahl <= 9){
                			snooze.setText("0" + String.valueOf(snooze_contentZuZahl));
                		}else{
                			snooze.setText(String.valueOf(snooze_contentZuZahl));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                // Snooze plus: values at or below 1 act as 1 and values at or above 99 act as 98,
                // giving 2 to 99.
                case R.id.ImageView19:
                	
                	TextView snoozem = (TextView) findViewById(R.id.TextView18);
            		String snooze_contentm = snoozem.getText().toString();
                	int snooze_contentZuZahlm = Integer.parseInt(snooze_contentm);
                	if(snooze_contentZuZahlm <= 1){
                		snooze_contentZuZahlm=1;
                	}else if(snooze_contentZuZahlm >= 99){
                		snooze_contentZuZahlm=98;
                	}

                	snooze_contentZuZahlm++;
                	
                	if(main.plusminusthread){
                		if(snooze_contentZuZahlm <= 9){
                			snoozem.setText("0" + String.valueOf(snooze_contentZuZahlm));
                		}else{
                			snoozem.setText(String.valueOf(snooze_contentZuZahlm));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                // The box state after the click decides option10zerleger[2], "1" or "0". This
                // feeds the end part of the saved start|snooze|end string.
                case R.id.beiende:
                	
                	boolean cb = ((CheckBox)v).isChecked();
                	if(cb){
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(true);
                		option10zerleger[2] = "1";
                	}else{
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(false);
                		option10zerleger[2] = "0";
                	}

                	break;
                // Same as beiende for the snooze part, option10zerleger[1].
                case R.id.beisnooze:
                	
                	boolean cb3 = ((CheckBox)v).isChecked();
                	if(cb3){
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(true);
                		option10zerleger[1] = "1";
                	}else{
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(false);
                		option10zerleger[1] = "0";
                	}


                	break;
                // Same for the start part, option10zerleger[0].
                case R.id.beimstart:

                	boolean cb4 = ((CheckBox)v).isChecked();
                	if(cb4){
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(true);
                		option10zerleger[0] = "1";
                	}else{
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(false);
                		option10zerleger[0] = "0";
                	}

                	break;
    			}  
		    }catch(Exception e){
		    	// Any exception in a click case is printed, offered through the mail chooser, and
		    	// then the screen closes.
		    	e.printStackTrace();
				//Fehlerreport sende email
				Writer result = new StringWriter();
				PrintWriter printWriter = new PrintWriter(result);
				e.printStackTrace(printWriter);
				
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"bugreport@alarmapp.example"});
				i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
				i.putExtra(Intent.EXTRA_TEXT   , result.toString());
				startActivity(Intent.createChooser(i, "Select email application."));
				
				finish();
		    }
    		
    	}

	};

	/**
	 * Bottom bar. Button01 validates and returns a new alarm, Button04 validates and updates the
	 * edited row, Button02 cancels, and Button05 opens neuerwecker_more.
	 */
	View.OnClickListener onlybuttons = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {

                // New-alarm save. Each check that fails shows a Toast and breaks out of the case,
                // so neither setResult nor finish runs.
                case R.id.Button01: {
                    // An empty playlist blocks saving with text 153 shown at the top of the
                    // screen.
                    if (Neuerwecker_sub.voran.size() <= 0) {
                        CharSequence text = main.sprachdatei.get(153);
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast = Toast.makeText(ctx, text, duration);
                        toast.setGravity(Gravity.TOP, 0, 0);
                        toast.show();
                        break;
                    }
                    // Neuer Wecker
                    Calendar cal = Calendar.getInstance();
                    String alarmstunde2;
                    int dayofweek = cal.get(cal.DAY_OF_WEEK);
                    // For en_us the 12-hour field must be non-empty and at most 12, and the label
                    // must contain AM or PM before conversion.
                    if (main.locale.contains("en_us")) {
                        EditText usstunde;
                        usstunde = (EditText) findViewById(R.id.usstunde);
                        if (usstunde.getText().toString().length() <= 0) {
                            Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        int usstunde2 = Integer.valueOf(usstunde.getText()
                                .toString());

                        TextView ampm = (TextView) findViewById(R.id.ampm);

                        String ampm2 = ampm.getText().toString();

                        // Values 0 to 12 pass, and 0 and 12 both map through % 12 to 0. So 12 AM
                        // gives "00", 12 PM gives "12" and 7 PM gives "19".
                        if (usstunde2 > 12) {
                            String error2 = "Hour to big...";
                            Toast.makeText(ctx, error2, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        // An AM or PM label passes through the empty branch. Anything else stops
                        // the save with a Toast.
                        if (ampm2.contains("AM") || ampm2.contains("PM")) {

                        } else {
                            String error2 = "Please set AM or PM";
                            Toast.makeText(ctx, error2, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        EditText alarmstunde;
                        alarmstunde = (EditText) findViewById(R.id.TextView15);
                        // The typed hour in usstunde with its AM/PM is stored as the 24-hour
                        // hour. A single character gets a leading zero, so "7" becomes "07".
                        alarmstunde.setText(String.valueOf(usstunde2 % 12 + (ampm2.contains("PM") ? 12 : 0)));
                        if (alarmstunde.getText().toString().length() == 1) {
                            alarmstunde2 = "0"
                                    + Integer.valueOf(alarmstunde.getText()
                                    .toString());
                        } else {
                            alarmstunde2 = alarmstunde.getText().toString();
                        }
                    } else {
                        EditText alarmstunde;
                        alarmstunde = (EditText) findViewById(R.id.TextView15);

                        // Outside en_us, TextView15 must hold 0 to 23. Empty text is rejected
                        // first.
                        int alarmd1 = alarmstunde.getText().toString().length();
                        if (alarmd1 <= 0) {
                            Toast.makeText(ctx, "Choose more than nothing.",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        int displaysec4 = Integer
                                .valueOf(alarmstunde.getText().toString());
                        if (displaysec4 < 0) {
                            String error = new273;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 23) {
                            String error = new274;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        // The padded hour alarmstunde2 feeds the weekday string, nexttime and
                        // daten[6].
                        if (alarmstunde.getText().toString().length() == 1) {
                            alarmstunde2 = "0"
                                    + Integer.valueOf(alarmstunde.getText()
                                    .toString());
                        } else {
                            alarmstunde2 = alarmstunde.getText().toString();
                        }
                    }

                    String alarmminute2;
                    EditText alarmminute;
                    alarmminute = (EditText) findViewById(R.id.TextView03);
                    int alarmd2 = alarmminute.getText().toString().length();
                    // The minute may be 0 to 59. An empty minute is rejected like the hour.
                    if (alarmd2 > 0) {
                        int displaysec4 = Integer.valueOf(alarmminute.getText()
                                .toString());
                        if (displaysec4 < 0) {
                            String error = new275;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 59) {
                            String error = new276;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // A one-character minute is padded, so "5" becomes "05".
                    if (alarmminute.getText().toString().length() == 1) {
                        alarmminute2 = "0"
                                + Integer.valueOf(alarmminute.getText()
                                .toString());
                    } else {
                        alarmminute2 = alarmminute.getText().toString();
                    }

                    // checkboxes
                    ArrayList<CheckBox> checkboxlist = new ArrayList<CheckBox>();

                    // The list order, Monday to Sunday, decides the numbering given in the loop
                    // below.
                    checkboxMontag = (CheckBox) findViewById(R.id.CheckBox01);
                    checkboxDienstag = (CheckBox) findViewById(R.id.CheckBox02);
                    checkboxMittwoch = (CheckBox) findViewById(R.id.CheckBox03);
                    checkboxDonnerstag = (CheckBox) findViewById(R.id.CheckBox04);
                    checkboxFreitag = (CheckBox) findViewById(R.id.CheckBox05);
                    checkboxSamstag = (CheckBox) findViewById(R.id.CheckBox06);
                    checkboxSonntag = (CheckBox) findViewById(R.id.CheckBox07);

                    checkboxlist.add(checkboxMontag);
                    checkboxlist.add(checkboxDienstag);
                    checkboxlist.add(checkboxMittwoch);
                    checkboxlist.add(checkboxDonnerstag);
                    checkboxlist.add(checkboxFreitag);
                    checkboxlist.add(checkboxSamstag);
                    checkboxlist.add(checkboxSonntag);

                    // starti numbers Monday to Saturday 2 to 7 and wraps to 1 for Sunday, the same
                    // numbering as Calendar.DAY_OF_WEEK. All days at 07:30 give
                    // "2-07:30/3-07:30/4-07:30/5-07:30/6-07:30/7-07:30/1-07:30/".
                    int starti = 2;
                    // Counts the weekdays left unchecked, not the checked ones, anew on each OK.
                    int somethingchecked = 0;

                    String checkalles = "";
                    for (CheckBox istcheckedornot : checkboxlist) {
                        if (starti > 7) {
                            starti = 1;
                        }
                        // A checked day adds its number, the padded time and "/".
                        if (istcheckedornot.isChecked()) {
                            checkalles = checkalles + starti + "-" + alarmstunde2
                                    + ":" + alarmminute2 + "/";
                        } else {
                            // An unchecked day gets "7777" in place of the time. The loaders test
                            // for that text to leave the box unchecked.
                            checkalles = checkalles + starti + "-" + "7777"
                                    + "/";
                            somethingchecked = somethingchecked + 1;
                        }
                        starti = starti + 1;
                    }

                    // nexttime gets the day string plus the padded hour and minute, and its result
                    // is stored as daten[4].
                    WeckzeitBearbeiter weckzeit = new WeckzeitBearbeiter();
                    long timestamp = weckzeit.nexttime(checkalles, alarmstunde2,
                            alarmminute2);

                    // Each entry is followed by "!_!", so the string ends with the separator. The
                    // loaders drop the empty last part.
                    String playlist = "";

                    for (String vassistant2 : voran) {
                        playlist = playlist + vassistant2 + "!_!";
                    }

                    CheckBox aufgabe;
                    aufgabe = (CheckBox) findViewById(R.id.CheckBox08);
                    int aufgabe2;
                    // Task flag 1 or 0 from CheckBox08, saved as daten[9].
                    if (aufgabe.isChecked()) {
                        aufgabe2 = 1;
                    } else {
                        aufgabe2 = 0;
                    }
                    // The audio flag is always 1 for a new alarm.
                    int laute2 = 1;

                    CheckBox vibrate;
                    vibrate = (CheckBox) findViewById(R.id.CheckBox10);
                    int vibrate2;
                    if (vibrate.isChecked()) {
                        vibrate2 = 1;
                    } else {
                        vibrate2 = 0;
                    }

                    // The remaining fields are checked in turn. The first failure shows its
                    // sprachdatei message and breaks out, so nothing is returned.
                    String lautstaerke_content_for = "";
                    String snooze_content_for = "";
                    String fade_content_for = "";
                    String level_content_for = "";
                    String vib_content_for = "";
                    String sno_abstei_content_for = "";
                    String sno_min_content_for = "";
                    String sno_max_content_for = "";

                    EditText lautstaerke_for;
                    lautstaerke_for = (EditText) findViewById(R.id.TextView19);
                    lautstaerke_content_for = lautstaerke_for.getText()
                            .toString();
                    // Volume accepts 0 to 99. One-character text is padded, so "7" becomes "07",
                    // while "07" is kept as typed.
                    if (lautstaerke_content_for.length() > 0) {
                        int displaysec4 = Integer.valueOf(lautstaerke_content_for);
                        if (displaysec4 < 0) {
                            String error = new279;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new280;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = lautstaerke_content_for.length();
                        if (somet == 1) {
                            lautstaerke_content_for = "0"
                                    + Integer.valueOf(lautstaerke_content_for);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    EditText snooze_for;
                    snooze_for = (EditText) findViewById(R.id.TextView18);
                    snooze_content_for = snooze_for.getText().toString();
                    // Snooze time accepts 1 to 99 and is padded the same way.
                    if (snooze_content_for.length() > 0) {
                        int displaysec4 = Integer.valueOf(snooze_content_for);
                        if (displaysec4 < 1) {
                            String error = new277;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new278;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = snooze_content_for.length();
                        if (somet == 1) {
                            snooze_content_for = "0"
                                    + Integer.valueOf(snooze_content_for);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    EditText fade_for;
                    fade_for = (EditText) findViewById(R.id.fadetim);
                    fade_content_for = fade_for.getText().toString();
                    // Fade time accepts 1 to 99, so a value stepped down to "00" stops the save
                    // here.
                    if (fade_content_for.length() > 0) {
                        int displaysec4 = Integer.valueOf(fade_content_for);
                        if (displaysec4 < 1) {
                            String error = new281;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new282;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = fade_content_for.length();
                        if (somet == 1) {
                            fade_content_for = "0"
                                    + Integer.valueOf(fade_content_for);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    EditText level_for;
                    level_for = (EditText) findViewById(R.id.levelTextView03);
                    level_content_for = level_for.getText().toString();
                    // Level accepts 1 to 99 and is checked whether or not the task box is on.
                    if (level_content_for.length() > 0) {
                        int displaysec4 = Integer.valueOf(level_content_for);
                        if (displaysec4 < 1) {
                            String error = new285;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new286;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = level_content_for.length();
                        if (somet == 1) {
                            level_content_for = "0"
                                    + Integer.valueOf(level_content_for);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    EditText vib_for;
                    vib_for = (EditText) findViewById(R.id.vibtim);
                    vib_content_for = vib_for.getText().toString();
                    // Vibration time accepts 1 to 99 and is checked even when vibration is off.
                    if (vib_content_for.length() > 0) {
                        int displaysec4 = Integer.valueOf(vib_content_for);
                        if (displaysec4 < 1) {
                            String error = new283;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new284;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = vib_content_for.length();
                        if (somet == 1) {
                            vib_content_for = "0"
                                    + Integer.valueOf(vib_content_for);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // Start, snooze and end flags joined with "|", for example "1|0|0". daten[18]
                    // builds the same string again.
                    old_option10 = option10zerleger[0] + "|"
                            + option10zerleger[1] + "|" + option10zerleger[2];

                    EditText sno_abstei_for;
                    sno_abstei_for = (EditText) findViewById(R.id.absteitext);
                    sno_abstei_content_for = sno_abstei_for.getText().toString();
                    // The percent, min and max texts are all checked whatever the snooze mode, so
                    // each must hold a valid number.
                    if (sno_abstei_content_for.length() > 0) {
                        int displaysec4 = Integer
                                .valueOf(sno_abstei_content_for);
                        if (displaysec4 < 1) {
                            String error = new291;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new292;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = sno_abstei_content_for.length();
                        if (somet == 1) {
                            sno_abstei_content_for = "0"
                                    + Integer.valueOf(sno_abstei_content_for);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    EditText sno_min_for;
                    sno_min_for = (EditText) findViewById(R.id.mintext);
                    sno_min_content_for = sno_min_for.getText().toString();
                    if (sno_min_content_for.length() > 0) {
                        int displaysec4 = Integer.valueOf(sno_min_content_for);
                        if (displaysec4 < 1) {
                            String error = new287;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        // Min stops at 98, leaving room for a max of up to 99 above it.
                        if (displaysec4 > 98) {
                            String error = new288;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = sno_min_content_for.length();
                        if (somet == 1) {
                            sno_min_content_for = "0"
                                    + Integer.valueOf(sno_min_content_for);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    EditText sno_max_for;
                    sno_max_for = (EditText) findViewById(R.id.maxtext);
                    sno_max_content_for = sno_max_for.getText().toString();
                    if (sno_max_content_for.length() > 0) {
                        int displaysec4 = Integer.valueOf(sno_max_content_for);
                        if (displaysec4 < 1) {
                            String error = new289;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new290;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        // A min not below max becomes max - 1 without padding: min 30 with max 20
                        // gives "19", and max 5 gives "4" as a single digit.
                        if (Integer.valueOf(sno_min_content_for) >= Integer
                                .valueOf(sno_max_content_for)) {
                            sno_min_content_for = ""
                                    + (Integer.valueOf(sno_max_content_for) - 1);
                        }
                        int somet = sno_max_content_for.length();
                        if (somet == 1) {
                            sno_max_content_for = "0"
                                    + Integer.valueOf(sno_max_content_for);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // Delete-after flag: "6" when checked, otherwise "5". Button04 instead passes
                    // old_option15, which holds "6" or "0" after a click.
                    CheckBox del = (CheckBox) findViewById(R.id.CheckBox09);
                    String deleteafterex;
                    if (del.isChecked()) {
                        deleteafterex = "6";
                    } else {
                        deleteafterex = "5";
                    }

                    // An empty name falls back to the default name, text 1.
                    String weckername = weckernamefeld.getText().toString();
                    if (weckername.length() <= 0) {
                        weckername = main.sprachdatei.get(1);
                    }

                    // Readers of the result depend on this order: 0 template, 1 name, 2 day
                    // string, 3 "0", 4 timestamp, 5 unchecked count, 6 hour, 7 minute, 8 playlist,
                    // 9 task, 10 audio, 11 volume, 12 snooze, 13 vibrate, 14 fade, 15 level, 16
                    // task order, 17 vibration time, 18 flags, 19 snooze mode, 20 percent, 21 min,
                    // 22 max, 23 wallpaper, 24 delete.
                    ArrayList<String> daten = new ArrayList<String>();
                    daten.add(vorlage);
                    daten.add(weckername);
                    daten.add(checkalles);
                    daten.add("0");
                    daten.add(String.valueOf(timestamp));
                    daten.add(String.valueOf(somethingchecked));
                    daten.add(alarmstunde2);
                    daten.add(alarmminute2);
                    daten.add(playlist);
                    daten.add(String.valueOf(aufgabe2));
                    daten.add(String.valueOf(laute2));
                    daten.add(lautstaerke_content_for);
                    daten.add(snooze_content_for);
                    daten.add(String.valueOf(vibrate2));
                    daten.add(fade_content_for);
                    daten.add(level_content_for);
                    daten.add(String.valueOf(aufgabenreihe));
                    daten.add(vib_content_for);
                    daten.add(option10zerleger[0] + "|" + option10zerleger[1]
                            + "|" + option10zerleger[2]);
                    daten.add(String.valueOf(snoozewann));
                    daten.add(sno_abstei_content_for);
                    daten.add(sno_min_content_for);
                    daten.add(sno_max_content_for);
                    daten.add(wallpaper);
                    daten.add(deleteafterex);

                    Intent intentok = new Intent();
                    intentok.putStringArrayListExtra("daten", daten);
                    // Result code 5 marks a saved new alarm. Button02 and Back use 8.
                    setResult(5, intentok);

                    finish();
                    break;
                }

                // Cancel returns result 8 with an empty intent and clears the shared playlist
                // before closing.
                case R.id.Button02: {
                    Intent intentcancel = new Intent();
                    setResult(8, intentcancel);
                    voran.clear();
                    finish();
                    break;
                }
                // Edit save. It runs the same checks as Button01, keeps most values in old_option
                // fields, writes them through spupdate, then recomputes alarms and clears voran.
                case R.id.Button04: {
                    // Like Button01, an empty playlist blocks the save with text 153.
                    if (Neuerwecker_sub.voran.size() <= 0) {
                        CharSequence text = main.sprachdatei.get(153);
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast = Toast.makeText(ctx, text, duration);
                        toast.setGravity(Gravity.TOP, 0, 0);
                        toast.show();
                        break;
                    }
                    
                    Calendar cal2 = Calendar.getInstance();
                    String alarmstunde3;
                    int dayofweek2 = cal2.get(cal2.DAY_OF_WEEK);
                    // The 12-hour hour and the AM/PM label are checked, then stored as the
                    // 24-hour hour, as in Button01.
                    if (main.locale.contains("en_us")) {
                        EditText usstunde;
                        usstunde = (EditText) findViewById(R.id.usstunde);
                        if (usstunde.getText().toString().length() <= 0) {
                            Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        int usstunde2 = Integer.valueOf(usstunde.getText()
                                .toString());

                        TextView ampm = (TextView) findViewById(R.id.ampm);

                        String ampm2 = ampm.getText().toString();

                        if (usstunde2 > 12) {
                            String error2 = "Hour to big...";
                            Toast.makeText(ctx, error2, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (ampm2.contains("AM") || ampm2.contains("PM")) {

                        } else {
                            String error2 = "Please set AM or PM";
                            Toast.makeText(ctx, error2, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        EditText alarmstunde;
                        alarmstunde = (EditText) findViewById(R.id.TextView15);
                        // Same conversion as Button01: 12 AM gives "00" and 7 PM gives "19". A
                        // one-character result is padded just below.
                        alarmstunde.setText(String.valueOf(usstunde2 % 12 + (ampm2.contains("PM") ? 12 : 0)));
                        if (alarmstunde.getText().toString().length() == 1) {
                            alarmstunde3 = "0"
                                    + Integer.valueOf(alarmstunde.getText()
                                    .toString());
                        } else {
                            alarmstunde3 = alarmstunde.getText().toString();
                        }
                    } else {
                        EditText alarmstunde;
                        alarmstunde = (EditText) findViewById(R.id.TextView15);
                        // As in Button01, an empty hour is rejected before the range check.
                        int alarmstunde4 = alarmstunde.getText().toString().length();
                        if (alarmstunde4 > 0) {
                            int displaysec4 = Integer.valueOf(alarmstunde
                                    .getText().toString());
                            if (displaysec4 < 0) {
                                String error = new273;
                                Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            }
                            if (displaysec4 > 23) {
                                String error = new274;
                                Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            }
                        } else {
                            Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // A one-character hour is padded.
                        if (alarmstunde4 == 1) {
                            alarmstunde3 = "0"
                                    + Integer.valueOf(alarmstunde.getText()
                                    .toString());
                        } else {
                            alarmstunde3 = alarmstunde.getText().toString();
                        }
                    }

                    String alarmminute3;
                    EditText alarmminute2;
                    alarmminute2 = (EditText) findViewById(R.id.TextView03);

                    // The minute must be non-empty and 0 to 59. "5" is saved as "05".
                    int alarmd4 = alarmminute2.getText().toString().length();
                    if (alarmd4 > 0) {
                        int displaysec4 = Integer.valueOf(alarmminute2.getText()
                                .toString());
                        if (displaysec4 < 0) {
                            String error = new275;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 59) {
                            String error = new276;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (alarmminute2.getText().toString().length() == 1) {
                        alarmminute3 = "0"
                                + Integer.valueOf(alarmminute2.getText()
                                .toString());
                    } else {
                        alarmminute3 = alarmminute2.getText().toString();
                    }

                    // checkboxes
                    ArrayList<CheckBox> checkboxlist2 = new ArrayList<CheckBox>();

                    checkboxMontag = (CheckBox) findViewById(R.id.CheckBox01);
                    checkboxDienstag = (CheckBox) findViewById(R.id.CheckBox02);
                    checkboxMittwoch = (CheckBox) findViewById(R.id.CheckBox03);
                    checkboxDonnerstag = (CheckBox) findViewById(R.id.CheckBox04);
                    checkboxFreitag = (CheckBox) findViewById(R.id.CheckBox05);
                    checkboxSamstag = (CheckBox) findViewById(R.id.CheckBox06);
                    checkboxSonntag = (CheckBox) findViewById(R.id.CheckBox07);

                    checkboxlist2.add(checkboxMontag);
                    checkboxlist2.add(checkboxDienstag);
                    checkboxlist2.add(checkboxMittwoch);
                    checkboxlist2.add(checkboxDonnerstag);
                    checkboxlist2.add(checkboxFreitag);
                    checkboxlist2.add(checkboxSamstag);
                    checkboxlist2.add(checkboxSonntag);

                    int starti2 = 2;
                    int somethingchecked = 0;

                    String checkalles3 = "";
                    for (CheckBox istcheckedornot2 : checkboxlist2) {
                        if (starti2 > 7) {
                            starti2 = 1;
                        }
                        if (istcheckedornot2.isChecked()) {
                            checkalles3 = checkalles3 + starti2 + "-" + alarmstunde3
                                    + ":" + alarmminute3 + "/";
                        } else {
                            checkalles3 = checkalles3 + starti2 + "-" + "7777"
                                    + "/";
                            somethingchecked = somethingchecked + 1;
                        }
                        starti2 = starti2 + 1;
                    }

                    // nexttime recomputes the timestamp from the edited days and time.
                    WeckzeitBearbeiter weckzeit2 = new WeckzeitBearbeiter();
                    long timestamp2 = weckzeit2.nexttime(checkalles3, alarmstunde3,
                            alarmminute3);

                    String playlist2 = "";

                    for (String vassistant3 : voran) {
                        playlist2 = playlist2 + vassistant3 + "!_!";
                    }

                    String lautstaerke_content_for2 = "";
                    String snooze_content_for2 = "";

                    CheckBox aufgabe2;
                    aufgabe2 = (CheckBox) findViewById(R.id.CheckBox08);
                    int aufgabe3;
                    if (aufgabe2.isChecked()) {
                        aufgabe3 = 1;
                    } else {
                        aufgabe3 = 0;
                    }
                    // The audio flag is fixed at 1 here too, although spupdate has no slot listed
                    // for it.
                    int audio2 = 1;

                    CheckBox vibrate2;
                    vibrate2 = (CheckBox) findViewById(R.id.CheckBox10);
                    int vibrate3;
                    if (vibrate2.isChecked()) {
                        vibrate3 = 1;
                    } else {
                        vibrate3 = 0;
                    }

                    EditText lautstaerke_for2;
                    lautstaerke_for2 = (EditText) findViewById(R.id.TextView19);
                    lautstaerke_content_for2 = lautstaerke_for2.getText()
                            .toString();
                    if (lautstaerke_content_for2.length() > 0) {
                        int displaysec4 = Integer
                                .valueOf(lautstaerke_content_for2);
                        if (displaysec4 < 0) {
                            String error = new279;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new280;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = lautstaerke_content_for2.length();
                        if (somet == 1) {
                            lautstaerke_content_for2 = "0"
                                    + Integer.valueOf(lautstaerke_content_for2);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    EditText snooze_for2;
                    snooze_for2 = (EditText) findViewById(R.id.TextView18);
                    snooze_content_for2 = snooze_for2.getText().toString();

                    if (snooze_content_for2.length() > 0) {
                        int displaysec4 = Integer.valueOf(snooze_content_for2);
                        if (displaysec4 < 1) {
                            String error = new277;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new278;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = snooze_content_for2.length();
                        if (somet == 1) {
                            snooze_content_for2 = "0"
                                    + Integer.valueOf(snooze_content_for2);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    EditText fade_for2;
                    fade_for2 = (EditText) findViewById(R.id.fadetim);
                    // old_option6 is overwritten with the field text before the checks, so a
                    // failed check leaves it changed.
                    old_option6 = fade_for2.getText().toString();

                    // Inside the check, parsing and reprinting drops leading zeros, so "007"
                    // becomes "7" before the range check. Padding then gives "07".
                    if (old_option6.length() > 0) {
                        old_option6 = "" + Integer.valueOf(old_option6);
                        int displaysec4 = Integer.valueOf(old_option6);
                        if (displaysec4 < 1) {
                            String error = new281;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new282;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = old_option6.length();
                        if (somet == 1) {
                            old_option6 = "0" + Integer.valueOf(old_option6);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    EditText level_for2;
                    level_for2 = (EditText) findViewById(R.id.levelTextView03);
                    old_option7 = level_for2.getText().toString();

                    // Level uses the same strip, check and pad steps: "005" becomes "5" and is
                    // saved as "05".
                    if (old_option7.length() > 0) {
                        old_option7 = "" + Integer.valueOf(old_option7);
                        int displaysec4 = Integer.valueOf(old_option7);
                        if (displaysec4 < 1) {
                            String error = new285;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new286;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = old_option7.length();
                        if (somet == 1) {
                            old_option7 = "0" + Integer.valueOf(old_option7);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    EditText vib_for2;
                    vib_for2 = (EditText) findViewById(R.id.vibtim);
                    old_option9 = vib_for2.getText().toString();

                    if (old_option9.length() > 0) {
                        old_option9 = "" + Integer.valueOf(old_option9);
                        int displaysec4 = Integer.valueOf(old_option9);
                        if (displaysec4 < 1) {
                            String error = new283;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new284;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = old_option9.length();
                        if (somet == 1) {
                            old_option9 = "0" + Integer.valueOf(old_option9);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The flags string is rebuilt from option10zerleger, which the three boxes
                    // keep current.
                    old_option10 = option10zerleger[0] + "|"
                            + option10zerleger[1] + "|" + option10zerleger[2];
                    EditText sno_abstei_for2;
                    sno_abstei_for2 = (EditText) findViewById(R.id.absteitext);
                    old_option12 = sno_abstei_for2.getText().toString();
                    // Percent step: strip leading zeros, require 1 to 99, then pad.
                    if (old_option12.length() > 0) {
                        old_option12 = "" + Integer.valueOf(old_option12);
                        int displaysec4 = Integer.valueOf(old_option12);
                        if (displaysec4 < 1) {
                            String error = new291;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new292;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = old_option12.length();
                        if (somet == 1) {
                            old_option12 = "0" + Integer.valueOf(old_option12);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    EditText sno_min_for2;
                    sno_min_for2 = (EditText) findViewById(R.id.mintext);
                    old_option13 = sno_min_for2.getText().toString();
                    // Min: strip leading zeros, require 1 to 98, then pad.
                    if (old_option13.length() > 0) {
                        old_option13 = "" + Integer.valueOf(old_option13);
                        int displaysec4 = Integer.valueOf(old_option13);
                        if (displaysec4 < 1) {
                            String error = new287;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        // 98 is the highest min, leaving room for max 99.
                        if (displaysec4 > 98) {
                            String error = new288;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        int somet = old_option13.length();
                        if (somet == 1) {
                            old_option13 = "0" + Integer.valueOf(old_option13);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    EditText sno_max_for2;
                    sno_max_for2 = (EditText) findViewById(R.id.maxtext);
                    old_option14 = sno_max_for2.getText().toString();
                    if (old_option14.length() > 0) {
                        old_option14 = "" + Integer.valueOf(old_option14);
                        int displaysec4 = Integer.valueOf(old_option14);
                        if (displaysec4 < 1) {
                            String error = new289;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        if (displaysec4 > 99) {
                            String error = new290;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        // A min not below max becomes max - 1. This runs after min's padding, so a
                        // one-digit result stays unpadded: "30" with max "20" gives "19", and max
                        // "5" gives "4".
                        if (Integer.valueOf(old_option13) >= Integer
                                .valueOf(old_option14)) {
                            old_option13 = ""
                                    + (Integer.valueOf(old_option14) - 1);
                        }
                        int somet = old_option14.length();
                        if (somet == 1) {
                            old_option14 = "0" + Integer.valueOf(old_option14);
                        }
                    } else {
                        Toast.makeText(ctx, "Choose more than nothing.",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // EditText01 is the same view held in weckernamefeld. An empty name falls back
                    // to text 1.
                    EditText tastex = (EditText) findViewById(R.id.EditText01);
                    String tastex2 = tastex.getText().toString();

                    if (tastex2.length() <= 0) {
                        tastex2 = main.sprachdatei.get(1);
                    }

                    // The handler is built with the activity context for the update below.
                    DatenbankHandler db = new DatenbankHandler(ctx);

                    // spupdate takes its arguments by position. The time is passed as "HH:MM", the
                    // viewid as an int parsed from the extra, and old_active unchanged. The static
                    // wallpaper string takes the slot after old_option2, where old_option3 would
                    // go.
                    db.spupdate(vorlage, tastex2, checkalles3, "0",
                            String.valueOf(timestamp2), playlist2,
                            String.valueOf(aufgabe3), lautstaerke_content_for2,
                            snooze_content_for2, old_active,
                            Integer.parseInt(viewid), alarmstunde3 + ":"
                                    + alarmminute3, String.valueOf(vibrate3),
                            old_option1, old_option2, wallpaper, old_option4,
                            old_option5, old_option6, old_option7, old_option8,
                            old_option9, old_option10, old_option11,
                            old_option12, old_option13, old_option14,
                            old_option15, old_option16, old_option17,
                            old_option18, old_option19, old_option20);

                    // alle weckzeiten neu berechnen.
                    WeckerRechner db2 = new WeckerRechner(ctx);
                    // Berechnewecker is called after spupdate, so it runs with the updated row in
                    // place.
                    db2.Berechnewecker();
                    // The shared playlist is cleared once the edit has been written.
                    voran.clear();

                    finish();
                    break;
                }

                // Shows neuerwecker_more with an OnReadyListener whose ready method is empty, so
                // nothing here reacts when it finishes.
                case R.id.Button05:

                    neuerwecker_more.ReadyListener readyListener = new OnReadyListener();
                    neuerwecker_more testListener = new neuerwecker_more(ctx,
                            readyListener);
                    testListener.show();

                    break;
            }
        }
    };

	/**
	 * Callback for neuerwecker_more, and ready ignores both of its int arguments.
	 */
	private class OnReadyListener implements neuerwecker_more.ReadyListener {
        @Override
        public void ready(int test, int test2) {
        }
    }

	/**
	 * Builds both flipper pages and applies skin images and language texts, then branches on the
	 * intent extras. With extras it loads the alarm named by "bearbeiten" and shows Button04.
	 * Without them it shows defaults and Button01. Each branch attaches its own listeners, so a
	 * new control needs wiring in both.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ctx and handler come first because listeners and repeat threads started later read them.
		ctx = this;
		handler = new Handler();
		this.aktskin = main.skin;
		AssetManager mngr = getAssets();
		SetSkin skin = new SetSkin(Neuerwecker_sub.this, mngr, aktskin);
		// voran is static, so entries left by an earlier instance are dropped before either mode
		// fills it.
		voran.clear();
		// requestWindowFeature must come before setContentView, which is why it precedes the
		// layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// definiere layout
		setContentView(R.layout.neuerweckerflipper);

		// Erstelle Inflater und Views für beide layouts
		LayoutInflater visub = (LayoutInflater) this.ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both pages are inflated separately, and their root layouts are added to the flipper as
		// page 0 (main) and page 1 (extras).
		View bbsub = visub.inflate(R.layout.neuerwecker, null);
		RelativeLayout rlsub = (RelativeLayout) bbsub
				.findViewById(R.id.RelativeLayout01nw);

		View zusatz = visub.inflate(R.layout.zusatzoptionen, null);
		RelativeLayout rlzusatz = (RelativeLayout) zusatz
				.findViewById(R.id.rlzuop);

		// Erstelle Flipper und füge beide Views hinzu
		vf = (ViewFlipper) this.findViewById(R.id.ViewFlipper01);
		// showNext and showPrevious assume exactly these two pages in this order.
		this.vf.addView(rlsub);

		this.vf.addView(rlzusatz);

		// Vibrate
		flipv = (ImageButton) rlzusatz.findViewById(R.id.flipbuttonvibrate);
		// The four flip-back buttons live on the extras page, so they are found through rlzusatz.
		flipv.setOnClickListener(buttons);

		flipl = (ImageButton) rlzusatz
				.findViewById(R.id.flipbuttonlautstaerke);
		flipl.setOnClickListener(buttons);

		flipa = (ImageButton) rlzusatz.findViewById(R.id.flipbuttonaufgaben);
		flipa.setOnClickListener(buttons);

		flips = (ImageButton) rlzusatz.findViewById(R.id.flipbuttonsnooze);
		flips.setOnClickListener(buttons);

		Time now = new Time();
		now.setToNow();
		// EditText01 is the name field. Later it is stored in weckernamefeld and given a hint.
		EditText edit = (EditText) findViewById(R.id.EditText01);
		edit.clearFocus();
		edit.setSelected(false);

		// Collects the separator images so the loop below can apply one skin image to all of them.
		ArrayList<View> trenner = new ArrayList<View>();
		// die ganzen trenner auslesen und als image setzen!
		a07 = findViewById(R.id.ImageView07);
		a05 = findViewById(R.id.ImageView05);
		a06 = findViewById(R.id.ImageView06);
		a08 = findViewById(R.id.ImageView08);
		a09 = findViewById(R.id.ImageView09);
		a10 = findViewById(R.id.ImageView10);
		a11 = findViewById(R.id.ImageView11);
		a12 = findViewById(R.id.ImageView12);
		a13 = findViewById(R.id.ImageView13);
		a14 = findViewById(R.id.ImageView14);
		a02 = findViewById(R.id.Bild);
		a03 = findViewById(R.id.Trenner3);
		a04 = findViewById(R.id.Trenner4);
		a01 = findViewById(R.id.Trenner7);
		a00 = findViewById(R.id.Trenner8);
		a35 = findViewById(R.id.Trenner9);
		a38 = findViewById(R.id.ImageView03);
		a82 = findViewById(R.id.ImageView16);
		// The extras-page separators are looked up through zusatz. Some of their ids, such as
		// ImageView07, ImageView05 and ImageView03, also name main-page views.
		a43 = zusatz.findViewById(R.id.ImageView01);
		a44 = zusatz.findViewById(R.id.ImageView02);
		a49 = zusatz.findViewById(R.id.ImageView07);
		a50 = zusatz.findViewById(R.id.ImageView05);
		a51 = zusatz.findViewById(R.id.trennerfade);
		a58 = zusatz.findViewById(R.id.ImageView03);
		a59 = zusatz.findViewById(R.id.ImageView04);
		a60 = zusatz.findViewById(R.id.vibrateerster);
		a61 = zusatz.findViewById(R.id.vibratezweite);
		a62 = zusatz.findViewById(R.id.vibdrei);
		a66 = zusatz.findViewById(R.id.fuenf);
		a67 = zusatz.findViewById(R.id.sechs);
		a68 = zusatz.findViewById(R.id.snoeins);
		a69 = zusatz.findViewById(R.id.snozwei);
		a70 = zusatz.findViewById(R.id.snodrei);
		a71 = zusatz.findViewById(R.id.snovier);

		trenner.add(a07);
		trenner.add(a06);
		trenner.add(a05);
		trenner.add(a08);
		trenner.add(a09);
		trenner.add(a10);
		trenner.add(a11);
		trenner.add(a12);
		trenner.add(a13);
		trenner.add(a14);
		trenner.add(a02);
		trenner.add(a03);
		trenner.add(a04);
		trenner.add(a01);
		trenner.add(a00);
		trenner.add(a35);
		trenner.add(a38);
		trenner.add(a43);
		trenner.add(a44);
		trenner.add(a49);
		trenner.add(a50);
		trenner.add(a51);
		trenner.add(a58);
		trenner.add(a59);
		trenner.add(a60);
		trenner.add(a61);
		trenner.add(a62);
		trenner.add(a66);
		trenner.add(a67);
		trenner.add(a68);
		trenner.add(a69);
		trenner.add(a70);
		trenner.add(a71);
		trenner.add(a82);


		// Each separator in the list gets the controls/separator image.
		for(View trennview : trenner){
			skin.setimage_imageview("controls","separator",trennview);
		}


		// Sprachdatei nachladen, falls noch leer
		if (main.sprachdatei.size() <= 0) {
			// Fallback when the language list is empty. It is padded with 401 placeholder "1"
			// entries (indices 0 to 400), and each "index=text" line of lang/en.txt then
			// overwrites its slot.
			DataInputStream datei;
			for (int i = 0; i <= 400; i++) {
				main.sprachdatei.add("1");
			}
			try {
				AssetManager man = getAssets();
				InputStream in = man.open("lang/en.txt");
				datei = new DataInputStream(in);


				// DataInputStream.readLine turns each byte into one char, so the file is read
				// without any charset decoding.
				String x = datei.readLine();
				while (x != null) {
					// Only the text between the first and second "=" is kept. A line without "="
					// makes splittedstring[1] fail, and the catches here do not cover that.
					String[] splittedstring = x.split(Pattern.quote("="));
					String returned = splittedstring[1];
					returned = returned.replace("\\n", "\n");
					int speichersteller = Integer
							.valueOf(splittedstring[0]);
					// A literal backslash-n in the file has already become a newline. For example
					// the line "27=Settings" stores "Settings" at index 27.
					main.sprachdatei.set(speichersteller, returned);
					x = datei.readLine();

				}
				datei.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Each label takes its text by a fixed index into sprachdatei, so these indices must match
		// the language file.
		edit.setHint(main.sprachdatei.get(1));
		vorlagelabel = (TextView) findViewById(R.id.TextViewVorlage);
		vorlagelabel.setText(main.sprachdatei.get(250));
		zeitlabel = (TextView) findViewById(R.id.TextView02);
		zeitlabel.setText(main.sprachdatei.get(6));
		einstellungenlabel = (TextView) findViewById(R.id.TextView01);
		einstellungenlabel.setText(main.sprachdatei.get(27));

		namelabel = (TextView) findViewById(R.id.TextView00);
		namelabel.setText(main.sprachdatei.get(0));

		wochentagelabel = (TextView) findViewById(R.id.TextView04);
		wochentagelabel.setText(main.sprachdatei.get(12));
		snoozeminutenlabel = (TextView) findViewById(R.id.TextView12);
		snoozeminutenlabel.setText(main.sprachdatei.get(4));
		playlistlabel = (TextView) findViewById(R.id.TextView16);
		playlistlabel.setText(main.sprachdatei.get(184));
		songlabel = (TextView) findViewById(R.id.TextView17);
		songlabel.setText(main.sprachdatei.get(185));

		aufgabelabel = (TextView) findViewById(R.id.TextView13);
		aufgabelabel.setText(main.sprachdatei.get(243));

		vibrationlabel = (TextView) findViewById(R.id.TextView20);
		vibrationlabel.setText(main.sprachdatei.get(36));
		montaglabel = (TextView) findViewById(R.id.TextView05);
		montaglabel.setText(main.sprachdatei.get(13));
		dienstaglabel = (TextView) findViewById(R.id.TextView06);
		dienstaglabel.setText(main.sprachdatei.get(14));
		mittwochlabel = (TextView) findViewById(R.id.TextView07);
		mittwochlabel.setText(main.sprachdatei.get(15));
		donnerstaglabel = (TextView) findViewById(R.id.TextView08);
		donnerstaglabel.setText(main.sprachdatei.get(16));
		freitaglabel = (TextView) findViewById(R.id.TextView09);
		freitaglabel.setText(main.sprachdatei.get(17));
		samstaglabel = (TextView) findViewById(R.id.TextView10);
		samstaglabel.setText(main.sprachdatei.get(18));
		sonntaglabel = (TextView) findViewById(R.id.TextView11);
		sonntaglabel.setText(main.sprachdatei.get(19));
		lautstaerkelabel = (TextView) findViewById(R.id.TextView21);
		lautstaerkelabel.setText(main.sprachdatei.get(265));

		// Extras-page labels are found through zusatz. aufgabetitel and tx24 refer to the same
		// view.
		this.aufgabetitel = (TextView) zusatz.findViewById(R.id.aufgabe);
		this.aufgabetitel.setText(main.sprachdatei.get(243));
		this.tx24 = (TextView) zusatz.findViewById(R.id.aufgabe);
		this.vibratelabel = (TextView) zusatz.findViewById(R.id.vibratelabel);
		this.vibratelabel.setText(main.sprachdatei.get(231));
		this.aufgabewannlabel = (TextView) zusatz.findViewById(R.id.aufgabewannlabel);
		this.aufgabewannlabel.setText(main.sprachdatei.get(243));
		this.snoozelabel = (TextView) zusatz.findViewById(R.id.snoozelabel);
		this.snoozelabel.setText(main.sprachdatei.get(111));
		this.snoozezeitlabel = (TextView) zusatz.findViewById(R.id.snoozetimelabel);
		this.minlabel = (TextView) zusatz.findViewById(R.id.minlabel);
		this.minlabel.setText(main.sprachdatei.get(115));
		this.maxlabel = (TextView) zusatz.findViewById(R.id.maxlabel);
		this.maxlabel.setText(main.sprachdatei.get(116));

		// The four right-arrows open the extras page. Vibration and task arrows are later shown or
		// hidden with their checkboxes.
		this.vibrationpfeil = findViewById(R.id.vibrateoption);
		this.vibrationpfeil.setOnClickListener(buttons);
		this.vibrationpfeil.setOnTouchListener(touchbuttons);
		this.aufgabepfeil = findViewById(R.id.aufgabeoption);
		this.aufgabepfeil.setOnClickListener(buttons);
		this.aufgabepfeil.setOnTouchListener(touchbuttons);
		this.lautstaerkepfeil = findViewById(R.id.lautstoption);
		this.lautstaerkepfeil.setOnClickListener(buttons);
		this.lautstaerkepfeil.setOnTouchListener(touchbuttons);
		this.snoozepfeil = findViewById(R.id.snoozeoption);
		this.snoozepfeil.setOnClickListener(buttons);
		this.snoozepfeil.setOnTouchListener(touchbuttons);

		skin.setimage_imageview("controls","pfeil_rechts",this.vibrationpfeil);
		skin.setimage_imageview("controls","pfeil_rechts",this.aufgabepfeil);
		skin.setimage_imageview("controls","pfeil_rechts",this.lautstaerkepfeil);
		skin.setimage_imageview("controls","pfeil_rechts",this.snoozepfeil);



		// The flip-back buttons get click, touch and skin images here again, through the zusatz
		// view.
		this.vibrationzurueck = zusatz.findViewById(R.id.flipbuttonvibrate);
		this.vibrationzurueck.setOnClickListener(buttons);
		this.vibrationzurueck.setOnTouchListener(touchbuttons);
		this.aufgabezurueck = zusatz.findViewById(R.id.flipbuttonaufgaben);
		this.aufgabezurueck.setOnClickListener(buttons);
		this.aufgabezurueck.setOnTouchListener(touchbuttons);
		this.lautstaerkezurueck = zusatz.findViewById(R.id.flipbuttonlautstaerke);
		this.lautstaerkezurueck.setOnClickListener(buttons);
		this.lautstaerkezurueck.setOnTouchListener(touchbuttons);
		this.snoozezurueck = zusatz.findViewById(R.id.flipbuttonsnooze);
		this.snoozezurueck.setOnClickListener(buttons);
		this.snoozezurueck.setOnTouchListener(touchbuttons);

		skin.setimage_imageview("controls","pfeil_links",this.vibrationzurueck);
		skin.setimage_imageview("controls","pfeil_links",this.aufgabezurueck);
		skin.setimage_imageview("controls","pfeil_links",this.lautstaerkezurueck);
		skin.setimage_imageview("controls","pfeil_links",this.snoozezurueck);


		// wallpaper
		wallpaperbutton = findViewById(R.id.wallpaperbutton);
		// The wallpaper button gets click and touch. Its normal and pressed images go to
		// wallpaperbuttonback.
		wallpaperbutton.setOnClickListener(buttons);
		wallpaperbutton.setOnTouchListener(touchbuttons);
		bildvorschau = findViewById(R.id.bildvorschau);

		wallpaperbuttonback = findViewById(R.id.wallpaperbuttonback);
		skin.setimage_textview("common","button",wallpaperbuttonback);


		// SnoozeExtra
		beimstartlabel = (TextView) zusatz.findViewById(R.id.beimstarttext);
		beimstartlabel.setText(main.sprachdatei.get(244));
		this.beisnoozelabel = (TextView) zusatz
				.findViewById(R.id.beimsnoozetext);
		beisnoozelabel.setText(main.sprachdatei.get(246));
		this.beiendelabel = (TextView) zusatz.findViewById(R.id.beiendetext);
		beiendelabel.setText(main.sprachdatei.get(247));
		this.wallpaperlabel = (TextView) this.findViewById(R.id.wallpaperlabel);
		wallpaperlabel.setText(main.sprachdatei.get(271));
		this.trennerokcancel = (ImageView) findViewById(R.id.trennerokcancel);
		skin.setimage_textview("common","spacer",trennerokcancel);

		// The flags start as "0|0|0", so every part is defined before any preset or click. Edit
		// mode later replaces the array from old_option10.
		this.option10zerleger[0] = "0";
		this.option10zerleger[1] = "0";
		this.option10zerleger[2] = "0";
		loeschenlabel = (TextView) findViewById(R.id.TextView14);
		loeschenlabel.setText(main.sprachdatei.get(23));

		this.fadeinlabel = (TextView) findViewById(R.id.FadeIn);
		this.fadeinlabel.setText(main.sprachdatei.get(35));
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Any extras at all switch to edit mode, and "bearbeiten" must then be present for the
		// query and the later parseInt.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			neu = false;
			viewid = extras.getString("bearbeiten");

			DatenbankHandler db = new DatenbankHandler(this);
			// Hochkommas maskieren, damit die viewid die Abfrage nicht verändern kann
			String datenfuerwecker = "select * from wecker where viewid='"
					+ String.valueOf(this.viewid).replace("'", "''") + "'";
			// selectweckeranzeige returns rows joined with "$", and only the first is used. An
			// unknown viewid leaves the list empty, and get(0) throws.
			ArrayList<String> datenvonwecker = db
					.selectweckeranzeige(datenfuerwecker);
			String[] datennachholen = datenvonwecker.get(0).split(Pattern.quote("$"));
			// Field indices match those the template spinner reads from allewecker rows: 1 name, 2
			// days, 5 playlist, 11 time, 15 wallpaper, 18 to 27 options.
			old_weckername = datennachholen[1];
			old_playlist = datennachholen[5];
			old_aufgaben = datennachholen[6];
			old_lautstaerke = datennachholen[7];
			old_snoozetime = datennachholen[8];
			old_wochentag = datennachholen[2];
			old_active = datennachholen[9];
			old_uhrzeit = datennachholen[11];
			old_vibrate = datennachholen[12];
			old_viewid = datennachholen[10];
			old_option3 = datennachholen[15];
			// The static wallpaper takes the stored value, so the wallpaper button and spupdate
			// both start from it.
			wallpaper = old_option3;
			old_option6 = datennachholen[18];
			old_option7 = datennachholen[19];
			old_option8 = datennachholen[20];
			old_option9 = datennachholen[21];
			old_option10 = datennachholen[22];
			old_option11 = datennachholen[23];
			old_option12 = datennachholen[24];
			old_option13 = datennachholen[25];
			old_option14 = datennachholen[26];
			old_option15 = datennachholen[27];


			// The template list is loaded in both modes, since the spinner can copy any stored
			// alarm.
			WeckerLader wl = new WeckerLader(ctx);
			allewecker = wl.array_verarbeitung();
			// Four extra slots hold the fixed preset labels ahead of the alarm names.
			int spinnermenge = allewecker.length + 4;
			array_spinner = new String[spinnermenge];
			vorlagenspinner = (Spinner) findViewById(R.id.Spinner01);
			array_spinner[0] = main.sprachdatei.get(24);
			array_spinner[1] = main.sprachdatei.get(25);
			array_spinner[2] = main.sprachdatei.get(26);
			array_spinner[3] = main.sprachdatei.get(262);

			int start = 4;
			for (String[] einzelw : allewecker) {
				array_spinner[start] = einzelw[1];
				start++;
			}
			ArrayAdapter adapter = new ArrayAdapter<String>(this,
					R.layout.spinner_textview, array_spinner);
			vorlagenspinner.setAdapter(adapter);
			// The listener is attached before setSelection, so the selection of the edited alarm
			// is handled by spinnerlistener.
			vorlagenspinner.setOnItemSelectedListener(spinnerlistener);

			// Value setzen
			String inviewid = old_viewid;
			// Selects the alarm whose field 10 equals old_viewid. An alarm at position row in
			// allewecker sits at spinner position row + 4, after the four fixed entries.
			int row = 0;
			// The loop does not stop at a match, so if several rows share the viewid the last one
			// is selected.
			for (String[] einzelw : allewecker) {
				if (einzelw[10].equals(inviewid)) {
					vorlagenspinner.setSelection(row + 4);
				}
				row++;
			}

			// old_uhrzeit "HH:MM" splits into hour and minute text, and old_wochentag into seven
			// day entries.
			String[] uhrzeit = old_uhrzeit.split(Pattern.quote(":"));
			String[] wochentage = old_wochentag.split(Pattern.quote("/"));
			String mo = wochentage[0];
			String di = wochentage[1];
			String mi = wochentage[2];
			String donn = wochentage[3];
			String fr = wochentage[4];
			String sa = wochentage[5];
			String so = wochentage[6];

			// The day boxes are set here directly from old_wochentag, apart from the spinner's
			// first pass.
			CheckBox checkBoxMontag1 = (CheckBox) findViewById(R.id.CheckBox01);
			if (mo.contains("7777")) {
				checkBoxMontag1.setChecked(false);
			} else {
				checkBoxMontag1.setChecked(true);
			}

			CheckBox checkBoxDienstag1 = (CheckBox) findViewById(R.id.CheckBox02);
			if (di.contains("7777")) {
				checkBoxDienstag1.setChecked(false);
			} else {
				checkBoxDienstag1.setChecked(true);
			}

			CheckBox checkBoxMittwoch1 = (CheckBox) findViewById(R.id.CheckBox03);
			if (mi.contains("7777")) {
				checkBoxMittwoch1.setChecked(false);
			} else {
				checkBoxMittwoch1.setChecked(true);
			}

			CheckBox checkBoxDonnerstag1 = (CheckBox) findViewById(R.id.CheckBox04);
			if (donn.contains("7777")) {
				checkBoxDonnerstag1.setChecked(false);
			} else {
				checkBoxDonnerstag1.setChecked(true);
			}

			CheckBox checkBoxFreitag1 = (CheckBox) findViewById(R.id.CheckBox05);
			if (fr.contains("7777")) {
				checkBoxFreitag1.setChecked(false);
			} else {
				checkBoxFreitag1.setChecked(true);
			}

			CheckBox checkBoxSamstag1 = (CheckBox) findViewById(R.id.CheckBox06);
			if (sa.contains("7777")) {
				checkBoxSamstag1.setChecked(false);
			} else {
				checkBoxSamstag1.setChecked(true);
			}

			CheckBox checkBoxSonntag1 = (CheckBox) findViewById(R.id.CheckBox07);
			if (so.contains("7777")) {
				checkBoxSonntag1.setChecked(false);
			} else {
				checkBoxSonntag1.setChecked(true);
			}

			// The name field shows the stored name. A click clears it through the buttons
			// listener.
			this.weckernamefeld = (EditText) findViewById(R.id.EditText01);

			this.weckernamefeld.setText(old_weckername);
			this.weckernamefeld.setOnClickListener(buttons);


			zeitpic = findViewById(R.id.ImageView15);
			skin.setimage_textview("common","time_bg",zeitpic);

			// Each stepper gets three listeners: click for a single step, long-click to start a
			// repeat, and touch to stop it and swap images.
			this.minutenplus = findViewById(R.id.weckzeitminutenplus);
			this.minutenplus.setOnClickListener(buttons);
			this.minutenplus.setOnLongClickListener(longclickedbuttons);
			minutenplus.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_rup", minutenplus);

			this.minutenminus = findViewById(R.id.weckzeitminutenminus);
			this.minutenminus.setOnClickListener(buttons);
			this.minutenminus.setOnLongClickListener(longclickedbuttons);
			minutenminus.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_rdo",minutenminus);

			stundenplus = findViewById(R.id.weckzeitplus);
			stundenplus.setOnClickListener(buttons);
			stundenplus.setOnLongClickListener(longclickedbuttons);
			stundenplus.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_lup", stundenplus);

			stundenminus = findViewById(R.id.weckzeitminus);
			stundenminus.setOnClickListener(buttons);
			stundenminus.setOnLongClickListener(longclickedbuttons);
			stundenminus.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_ldo", stundenminus);
			// For en_us the 24-hour value is kept in weckstunde, made INVISIBLE (4) so it keeps its
			// space. A 12-hour display goes to usweckstunde, made VISIBLE (0), with the AM/PM part in
			// weckampm. uszeit's result is split on "-" into hour and suffix.
			if (main.locale.contains("en_us")) {
				weckstunde = (EditText) findViewById(R.id.TextView15);
				weckstunde.setVisibility(View.INVISIBLE);
				// The hour is parsed and padded, so "7" and "07" both show as "07".
				if (Integer.parseInt(uhrzeit[0]) <= 9) {

					weckstunde.setText("0"
							+ String.valueOf(Integer.parseInt(uhrzeit[0])));
				} else {
					weckstunde.setText(String.valueOf(Integer
							.parseInt(uhrzeit[0])));
				}
				usweckstunde = (EditText) findViewById(R.id.usstunde);
				usweckstunde.setVisibility(View.VISIBLE);
				// In en_us the watcher goes on usweckstunde, and weckstunde gets no watcher in
				// this branch.
				usweckstunde.addTextChangedListener(new CustomTextWatcher(usweckstunde));
				weckampm = (TextView) findViewById(R.id.ampm);
				weckampm.setVisibility(View.VISIBLE);

				// The padding check uses the 24-hour value. Hour 9 shows "09" and "AM", while hour
				// 14 shows "2" and "PM" without padding.
				if (Integer.parseInt(uhrzeit[0]) <= 9) {
					String[] stam = uszeit(Integer.parseInt(uhrzeit[0])).split(Pattern.quote("-"));
					usweckstunde.setText("0" + stam[0]);
					weckampm.setText(stam[1]);

				} else {
					String[] stam = uszeit(Integer.parseInt(uhrzeit[0])).split(Pattern.quote("-"));
					usweckstunde.setText(stam[0]);
					weckampm.setText(stam[1]);

				}
			}
			else{
				weckstunde = (EditText) findViewById(R.id.TextView15);
				if (Integer.parseInt(uhrzeit[0]) <= 9) {

					weckstunde.setText("0"
							+ String.valueOf(Integer.parseInt(uhrzeit[0])));
				} else {
					weckstunde.setText(String.valueOf(Integer
							.parseInt(uhrzeit[0])));
				}
				// Outside en_us the hour gets the range watcher and the click listener.
				weckstunde.addTextChangedListener(new CustomTextWatcher(
						weckstunde));
				weckstunde.setOnClickListener(buttons);
			}

			this.weckminute = (EditText) findViewById(R.id.TextView03);
			this.weckminute.setOnClickListener(buttons);
			// The minute is shown as stored text, and its watcher is attached after the text is
			// set.
			this.weckminute.setText(uhrzeit[1]);

			this.weckminute.addTextChangedListener(new CustomTextWatcher(
					weckminute));
			playlistbuttonback = findViewById(R.id.ImageView02);
			skin.setimage_textview("common","button",playlistbuttonback);

			this.playlisticon = findViewById(R.id.ImageView01);
			skin.setimage_textview("frmAddAlarm","icon_playlist",playlisticon);
			this.playlistbutton = findViewById(R.id.Button03);
			this.playlistbutton.setOnClickListener(buttons);
			this.playlistbutton.setOnTouchListener(touchbuttons);

			// voran was cleared at the top of onCreate, so it now holds only this alarm's songs.
			// Parts of one character or less are skipped.
			String[] songs = old_playlist.split(Pattern.quote("!_!"));
			for (String l : songs) {
				if (l.length() > 1) {
					voran.add(l);
				}
			}

			this.snoozeminus = findViewById(R.id.ImageView18);
			this.snoozeminus.setOnClickListener(buttons);
			this.snoozeminus.setOnLongClickListener(longclickedbuttons);
			this.snoozeminus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",snoozeminus);
			this.snoozeplus = findViewById(R.id.ImageView19);
			this.snoozeplus.setOnClickListener(buttons);
			this.snoozeplus.setOnLongClickListener(longclickedbuttons);
			this.snoozeplus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",snoozeplus);

			this.snoozepic = findViewById(R.id.ImageView17);
			skin.setimage_textview("controls","updown_mid2",snoozepic);

			// In min/max snooze mode the main snooze field shows the stored max (field 26) rather
			// than the snooze time (field 8). For example "5" shows as "05".
			if (old_option11.contains("1")) {
				if (Integer.valueOf(old_option14) <= 9) {
					this.snoozetime = (EditText) findViewById(R.id.TextView18);
					this.snoozetime.setText("0"
							+ Integer.valueOf(old_option14));
					this.snoozetime.addTextChangedListener(new CustomTextWatcher(this.snoozetime));
				} else {
					snoozetime = (EditText) findViewById(R.id.TextView18);
					this.snoozetime
							.setText(old_option14);
					this.snoozetime.addTextChangedListener(new CustomTextWatcher(
							this.snoozetime));
				}
			} else {
				if (Integer.valueOf(old_snoozetime) <= 9) {
					this.snoozetime = (EditText) findViewById(R.id.TextView18);
					this.snoozetime.setText("0"
							+ Integer.valueOf(old_snoozetime));
					this.snoozetime.addTextChangedListener(new CustomTextWatcher(this.snoozetime));
				} else {
					this.snoozetime = (EditText) findViewById(R.id.TextView18);
					this.snoozetime.setText(old_snoozetime);
					this.snoozetime.addTextChangedListener(new CustomTextWatcher(
							this.snoozetime));
				}
			}
			this.lautstaerkeminus = findViewById(R.id.ImageView20);
			this.lautstaerkeminus.setOnClickListener(buttons);
			this.lautstaerkeminus.setOnLongClickListener(longclickedbuttons);
			this.lautstaerkeminus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",lautstaerkeminus);
			this.lautstaerkeplus = findViewById(R.id.ImageView21);
			this.lautstaerkeplus.setOnClickListener(buttons);
			this.lautstaerkeplus.setOnLongClickListener(longclickedbuttons);
			this.lautstaerkeplus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",lautstaerkeplus);

			this.lautstaerke = (EditText) findViewById(R.id.TextView19);
			// Volume is shown as stored, without padding.
			this.lautstaerke.setText(old_lautstaerke);
			this.lautstaerke.addTextChangedListener(new CustomTextWatcher(
					this.lautstaerke));

			this.lautstaerkepic = findViewById(R.id.ImageView22);
			skin.setimage_textview("controls","updown_mid2",lautstaerkepic);

			this.checkboxVibration = (CheckBox) findViewById(R.id.CheckBox10);
			checkboxVibration.setOnClickListener(buttons);
			// contains("1") decides the vibration box and whether its arrow is visible.
			if (old_vibrate.contains("1")) {
				checkboxVibration.setChecked(true);
				this.vibrationpfeil.setVisibility(View.VISIBLE);
			} else {
				checkboxVibration.setChecked(false);
				this.vibrationpfeil.setVisibility(View.INVISIBLE);
			}

			this.checkboxAufgabe = (CheckBox) findViewById(R.id.CheckBox08);
			this.checkboxAufgabe.setOnClickListener(buttons);
			if (old_aufgaben.contains("1")) {
				checkboxAufgabe.setChecked(true);
				this.aufgabepfeil.setVisibility(View.VISIBLE);
			} else {
				checkboxAufgabe.setChecked(false);
				this.aufgabepfeil.setVisibility(View.INVISIBLE);
			}

			fademinus = zusatz.findViewById(R.id.fadem);
			fademinus.setOnClickListener(buttons);
			fademinus.setOnLongClickListener(longclickedbuttons);
			fademinus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down", fademinus);
			fadeplus = zusatz.findViewById(R.id.fadep);
			fadeplus.setOnClickListener(buttons);
			fadeplus.setOnLongClickListener(longclickedbuttons);
			fadeplus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up", fadeplus);
			fadepic = zusatz.findViewById(R.id.ImageView17);
			skin.setimage_textview("controls","updown_mid2", fadepic);
			// The watcher is attached before setText, so loading the stored value already runs its
			// range check and may show a Toast.
			fadezeit = (EditText) zusatz.findViewById(R.id.fadetim);

			fadezeit.addTextChangedListener(new CustomTextWatcher(
					fadezeit));

			// Stored fade "7" shows as "07". Non-numeric text throws, and onCreate has no catch
			// for it.
			if (Integer.valueOf(old_option6) <= 9) {
				fadezeit.setText("0" + Integer.valueOf(old_option6));
			} else
				fadezeit.setText(old_option6);

			levelminus = zusatz.findViewById(R.id.levelImageView08);
			levelminus.setOnClickListener(buttons);
			levelminus.setOnLongClickListener(longclickedbuttons);
			levelminus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",levelminus);
			levelplus= zusatz.findViewById(R.id.levelImageView10);
			levelplus.setOnClickListener(buttons);
			levelplus.setOnLongClickListener(longclickedbuttons);
			levelplus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",levelplus);
			levelpic = zusatz.findViewById(R.id.levelImageView09);
			skin.setimage_textview("controls","updown_mid2",levelpic);

			leveltext = (EditText) zusatz.findViewById(R.id.levelTextView03);
			leveltext.addTextChangedListener(new CustomTextWatcher(leveltext));
			if (Integer.valueOf(old_option7) <= 9) {
				leveltext.setText("0" + Integer.valueOf(old_option7));
			} else
				leveltext.setText(old_option7);
			aufgabenspinner = (Spinner) findViewById(R.id.aufgabenspinner);
			// Task labels come from text 245 split on "|".
			String aufgaben = main.sprachdatei.get(245);
			String[] aufgaben2 = aufgaben.split(Pattern.quote("|"));
			int y = 0;
			for (String aufgaben3 : aufgaben2) {
				aufgabe_array_spinner[y] = aufgaben3;
				y++;
			}

			ArrayAdapter aufgabe_adapter = new ArrayAdapter<String>(this,
					R.layout.spinner_textview, aufgabe_array_spinner);
			aufgabenspinner.setAdapter(aufgabe_adapter);
			// old_option8 must be "0", "1" or "2" for the three-entry adapter.
			aufgabenspinner.setSelection(Integer.valueOf(old_option8));
			aufgabenspinner
					.setOnItemSelectedListener(spinnerlisteneraufgabe);
			vibminus = zusatz.findViewById(R.id.vibm);
			vibminus.setOnClickListener(buttons);
			vibminus.setOnLongClickListener(longclickedbuttons);
			vibminus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",vibminus);
			vibplus = zusatz.findViewById(R.id.vibp);
			vibplus.setOnClickListener(buttons);
			vibplus.setOnLongClickListener(longclickedbuttons);
			vibplus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",vibplus);
			vibpic = zusatz.findViewById(R.id.vibpic);
			skin.setimage_textview("controls","updown_mid2",vibpic);
			vibzeit = (EditText) zusatz.findViewById(R.id.vibtim);
			vibzeit.addTextChangedListener(new CustomTextWatcher(vibzeit));
			if (Integer.valueOf(old_option9) <= 9) {
				vibzeit.setText("0" + Integer.valueOf(old_option9));
			} else
				vibzeit.setText(old_option9);
			absteiminus = zusatz.findViewById(R.id.absteim);
			absteiminus.setOnClickListener(buttons);
			absteiminus.setOnLongClickListener(longclickedbuttons);
			absteiminus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down", absteiminus);
			absteiplus = zusatz.findViewById(R.id.absteip);
			absteiplus.setOnClickListener(buttons);
			absteiplus.setOnLongClickListener(longclickedbuttons);
			absteiplus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up", absteiplus);
			absteipic = zusatz.findViewById(R.id.absteipic);
			skin.setimage_textview("controls","updown_mid2", absteipic);
			absteitext = (EditText) zusatz.findViewById(R.id.absteitext);
			absteitext.addTextChangedListener(new CustomTextWatcher(
					absteitext));
			if (Integer.valueOf(old_option12) <= 9) {
				absteitext.setText("0" + Integer.valueOf(old_option12));
			} else
				absteitext.setText(old_option12);

			// snoozespinner
			snoozespinner = (Spinner) findViewById(R.id.snoozespinner);
			// This local String snoozewann hides the int field of the same name for the rest of
			// onCreate. It holds label text 112.
			String snoozewann = main.sprachdatei.get(112);
			String[] snoozewann2 = snoozewann.split(Pattern.quote("|"));
			int x = 0;
			for (String snoozewann3 : snoozewann2) {
				snooze_array_spinner[x] = snoozewann3;
				x++;
			}

			ArrayAdapter snooze_adapter = new ArrayAdapter<String>(this,
					R.layout.spinner_textview, snooze_array_spinner);
			snoozespinner.setAdapter(snooze_adapter);
			// old_option11 must be "0", "1" or "2" to select a valid snooze position.
			snoozespinner.setSelection(Integer.valueOf(old_option11));
			snoozespinner.setOnItemSelectedListener(spinnerlisteneraufgabe3);
			// Zu min/max
			minminus = zusatz.findViewById(R.id.minm);
			minminus.setOnClickListener(buttons);
			minminus.setOnLongClickListener(longclickedbuttons);
			minminus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",minminus);
			minplus = zusatz.findViewById(R.id.minp);
			minplus.setOnClickListener(buttons);
			minplus.setOnLongClickListener(longclickedbuttons);
			minplus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",minplus);
			minpic = zusatz.findViewById(R.id.minpic);
			skin.setimage_textview("controls","updown_mid2",minpic);
			mintext = (EditText) zusatz.findViewById(R.id.mintext);
			mintext.addTextChangedListener(new CustomTextWatcher(mintext));
			if (Integer.valueOf(old_option13) <= 9) {
				mintext.setText("0" + Integer.valueOf(old_option13));
			} else
				mintext.setText(old_option13);

			maxminus= zusatz.findViewById(R.id.maxm);
			maxminus.setOnClickListener(buttons);
			maxminus.setOnLongClickListener(longclickedbuttons);
			maxminus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",maxminus);
			maxplus = zusatz.findViewById(R.id.maxp);
			maxplus.setOnClickListener(buttons);
			maxplus.setOnLongClickListener(longclickedbuttons);
			maxplus.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",maxplus);
			a82 = zusatz.findViewById(R.id.maxpic);
			skin.setimage_textview("controls","updown_mid2",a82);
			maxtext = (EditText) zusatz.findViewById(R.id.maxtext);
			maxtext.addTextChangedListener(new CustomTextWatcher(maxtext));
			if (Integer.valueOf(old_option14) <= 9) {
				maxtext.setText("0" + Integer.valueOf(old_option14));
			} else
				maxtext.setText(old_option14);

			wallpapertextview = (TextView) findViewById(R.id.wallpapertextview);
			// A value containing "/" is treated as "prefix??path", and part 1 is shown and loaded.
			if (old_option3.contains("/")) {
				String[] wp2 = old_option3.split(Pattern.quote("??"));

				skin.setimage_imageview_absolute(wp2[1], bildvorschau);
				wallpapertextview.setText(wp2[1]);
			} else {

				skin.setimage_imageview("frmAlarm","wallpaper", bildvorschau);
				wallpapertextview.setText(main.sprachdatei.get(270));
			}


			// The array is replaced by the split of old_option10, which needs at least three
			// parts. Unlike the spinner copy, the parts are kept as loaded, not normalized to "0"
			// or "1".
			this.option10zerleger = old_option10.split(Pattern.quote("|"));

			if (this.option10zerleger[0].contains("0")) {
				checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
				checkboxBeimstart.setOnClickListener(buttons);
				checkboxBeimstart.setChecked(false);
			} else {
				checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
				checkboxBeimstart.setOnClickListener(buttons);
				checkboxBeimstart.setChecked(true);
			}
			if (this.option10zerleger[1].contains("0")) {
				checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
				checkboxBeisnooze.setOnClickListener(buttons);
				checkboxBeisnooze.setChecked(false);
			} else {
				checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
				checkboxBeisnooze.setOnClickListener(buttons);
				checkboxBeisnooze.setChecked(true);
			}
			if (this.option10zerleger[2].contains("0")) {
				checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
				checkboxBeiende.setOnClickListener(buttons);
				checkboxBeiende.setChecked(false);
			} else {
				checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
				checkboxBeiende.setOnClickListener(buttons);
				checkboxBeiende.setChecked(true);
			}
			checkboxLoeschen = (CheckBox) findViewById(R.id.CheckBox09);
			checkboxLoeschen.setOnClickListener(buttons);
			// Only a value containing "6" checks the delete-after box.
			if (old_option15.contains("6")) {
				checkboxLoeschen.setChecked(true);
			} else
				checkboxLoeschen.setChecked(false);

			// Only one OK button is visible per mode: Button04 here, Button01 for a new alarm.
			// Each carries the click and touch listeners it needs.
			ImageView ok1 = (ImageView) findViewById(R.id.Button01);
			ok1.setVisibility(View.INVISIBLE);
			ImageView ok2 = (ImageView) findViewById(R.id.Button04);
			ok2.setVisibility(View.VISIBLE);
			ok2.setOnClickListener(onlybuttons);
			skin.setimage_imageview_for("controls","ok",ok2);
			ok2.setOnTouchListener(touchbuttons);

			ImageView cancel = (ImageView) findViewById(R.id.Button02);
			cancel.setOnClickListener(onlybuttons);
			cancel.setOnTouchListener(touchbuttons);
			skin.setimage_imageview_for("controls", "cancel", cancel);

			// The "more" button is a plain Button and only gets onlybuttons.
			Button more = (Button) findViewById(R.id.Button05);
			more.setOnClickListener(onlybuttons);


		} else {// ENDE wenn neu==false

			// The new-mode playlist starts empty and gets one default entry further down.
			voran.clear();

			WeckerLader wl = new WeckerLader(ctx);
			allewecker = wl.array_verarbeitung();
			int spinnermenge = allewecker.length + 4;
			// Same layout as the edit labels: four presets, then one name per stored alarm.
			array_spinner_new = new String[spinnermenge];
			vorlagenspinner = (Spinner) findViewById(R.id.Spinner01);
			array_spinner_new[0] = main.sprachdatei.get(24);
			array_spinner_new[1] = main.sprachdatei.get(25);
			array_spinner_new[2] = main.sprachdatei.get(26);
			array_spinner_new[3] = main.sprachdatei.get(262);

			int start = 4;
			for (String[] einzelw : allewecker) {
				array_spinner_new[start] = einzelw[1];
				start++;
			}
			ArrayAdapter adapter = new ArrayAdapter<String>(this,
					R.layout.spinner_textview, array_spinner_new);
			vorlagenspinner.setAdapter(adapter);
			vorlagenspinner.setOnItemSelectedListener(spinnerlistener);

			weckernamefeld = (EditText) findViewById(R.id.EditText01);
			weckernamefeld.setText(main.sprachdatei.get(1));
			weckernamefeld.setOnClickListener(buttons);
			zeitpic = findViewById(R.id.ImageView15);
			skin.setimage_textview("common","time_bg",zeitpic);


			this.minutenplus = findViewById(R.id.weckzeitminutenplus);
			this.minutenplus.setOnClickListener(buttons);
			this.minutenplus.setOnLongClickListener(longclickedbuttons);
			minutenplus.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_rup", minutenplus);

			this.minutenminus = findViewById(R.id.weckzeitminutenminus);
			this.minutenminus.setOnClickListener(buttons);
			this.minutenminus.setOnLongClickListener(longclickedbuttons);
			minutenminus.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_rdo",minutenminus);

			stundenplus = findViewById(R.id.weckzeitplus);
			stundenplus.setOnClickListener(buttons);
			stundenplus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_imageview("common","time_lup", stundenplus);
			stundenplus.setOnTouchListener(touchbuttons);

			stundenminus = findViewById(R.id.weckzeitminus);
			stundenminus.setOnClickListener(buttons);
			stundenminus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_imageview("common","time_ldo", stundenminus);
			stundenminus.setOnTouchListener(touchbuttons);


			// A new alarm starts at 07:00, and en_us shows "07" with "AM".
			if (main.locale.contains("en_us")) {
				//Stunde
				weckstunde = (EditText) findViewById(R.id.TextView15);
				weckstunde.setVisibility(View.INVISIBLE);
				weckstunde.setText("07");
				usweckstunde = (EditText) findViewById(R.id.usstunde);
				usweckstunde.setText("07");
				usweckstunde.setVisibility(View.VISIBLE);

				weckampm = (TextView) findViewById(R.id.ampm);
				weckampm.setText("AM");
				weckampm.setVisibility(View.VISIBLE);
			}			else{
				weckstunde = (EditText) findViewById(R.id.TextView15);
				weckstunde.setText("07");
				weckstunde.addTextChangedListener(new CustomTextWatcher(
						weckstunde));
				weckampm = (TextView) findViewById(R.id.ampm);
				weckampm.setVisibility(View.GONE);
			}

			//Minuten
			this.weckminute = (EditText) findViewById(R.id.TextView03);

			this.weckminute.setText("00");
			this.weckminute.addTextChangedListener(new CustomTextWatcher(
					weckminute));

			this.playlistbuttonback = findViewById(R.id.ImageView02);
			skin.setimage_textview("common","button",playlistbuttonback);

			this.playlisticon = findViewById(R.id.ImageView01);
			skin.setimage_textview("frmAddAlarm","icon_playlist",playlisticon);
			this.playlistbutton = findViewById(R.id.Button03);
			this.playlistbutton.setOnClickListener(buttons);
			this.playlistbutton.setOnTouchListener(touchbuttons);
			// Default entry: the built-in file path when hauptoptions8 is "0", otherwise
			// hauptoptions8 itself, as in the presets.
			if (main.hauptoptions8.equals("0")) {

				voran.add("/galarm.mp3??" + Environment.getExternalStorageDirectory()
						+ "/G-Alarm/galarm.mp3");
			} else {
				voran.add(main.hauptoptions8);
			}
			this.snoozeminus = findViewById(R.id.ImageView18);
			this.snoozeminus.setOnClickListener(buttons);
			this.snoozeminus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",snoozeminus);
			snoozeminus.setOnTouchListener(touchbuttons);
			this.snoozeplus = findViewById(R.id.ImageView19);
			this.snoozeplus.setOnClickListener(buttons);
			this.snoozeplus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",snoozeplus);
			this.snoozeplus.setOnTouchListener(touchbuttons);

			this.snoozepic = findViewById(R.id.ImageView17);
			skin.setimage_textview("controls","updown_mid2",snoozepic);

			// Snooze, volume, fade, vibration, level, percent, min and max get no text here. They
			// keep the layout's text unless a template preset or alarm fills them.
			this.snoozetime = (EditText) findViewById(R.id.TextView18);

			this.snoozetime.addTextChangedListener(new CustomTextWatcher(
					this.snoozetime));

			this.lautstaerkeminus = findViewById(R.id.ImageView20);
			this.lautstaerkeminus.setOnClickListener(buttons);
			this.lautstaerkeminus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",lautstaerkeminus);
			lautstaerkeminus.setOnTouchListener(touchbuttons);
			this.lautstaerkeplus = findViewById(R.id.ImageView21);
			this.lautstaerkeplus.setOnClickListener(buttons);
			this.lautstaerkeplus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",lautstaerkeplus);
			lautstaerkeplus.setOnTouchListener(touchbuttons);

			this.lautstaerke = (EditText) findViewById(R.id.TextView19);
			this.lautstaerke.addTextChangedListener(new CustomTextWatcher(
					this.lautstaerke));

			this.lautstaerkepic = findViewById(R.id.ImageView22);
			skin.setimage_textview("controls","updown_mid2",lautstaerkepic);

			this.checkboxVibration = (CheckBox) findViewById(R.id.CheckBox10);
			checkboxVibration.setOnClickListener(buttons);

			this.checkboxAufgabe = (CheckBox) findViewById(R.id.CheckBox08);
			this.checkboxAufgabe.setOnClickListener(buttons);

			/*
			 * Kommen wir nun zur 2. View in RIGHT
			 */
			fademinus = zusatz.findViewById(R.id.fadem);
			fademinus.setOnClickListener(buttons);
			fademinus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",fademinus);
			fademinus.setOnTouchListener(touchbuttons);
			fadeplus = zusatz.findViewById(R.id.fadep);
			fadeplus.setOnClickListener(buttons);
			fadeplus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up", fadeplus);
			fadeplus.setOnTouchListener(touchbuttons);
			fadepic = zusatz.findViewById(R.id.ImageView17);
			skin.setimage_textview("controls","updown_mid2",fadepic);

			fadezeit = (EditText) zusatz.findViewById(R.id.fadetim);

			fadezeit.addTextChangedListener(new CustomTextWatcher(
					fadezeit));

			vibzeit = (EditText) zusatz.findViewById(R.id.vibtim);
			vibzeit.addTextChangedListener(new CustomTextWatcher(vibzeit));

			levelminus = zusatz.findViewById(R.id.levelImageView08);
			levelminus.setOnClickListener(buttons);
			levelminus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",levelminus);
			levelminus.setOnTouchListener(touchbuttons);
			levelplus= zusatz.findViewById(R.id.levelImageView10);
			levelplus.setOnClickListener(buttons);
			levelplus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",levelplus);
			levelplus.setOnTouchListener(touchbuttons);
			levelpic = zusatz.findViewById(R.id.levelImageView09);
			skin.setimage_textview("controls","updown_mid2",levelpic);
			leveltext = (EditText) zusatz.findViewById(R.id.levelTextView03);
			leveltext.addTextChangedListener(new CustomTextWatcher(leveltext));
			aufgabenspinner = (Spinner) findViewById(R.id.aufgabenspinner);
			String aufgaben = main.sprachdatei.get(245);
			String[] aufgaben2 = aufgaben.split(Pattern.quote("|"));
			int y = 0;
			for (String aufgaben3 : aufgaben2) {
				aufgabe_array_spinner[y] = aufgaben3;
				y++;
			}

			ArrayAdapter aufgabe_adapter = new ArrayAdapter<String>(this,
					R.layout.spinner_textview, aufgabe_array_spinner);
			aufgabenspinner.setAdapter(aufgabe_adapter);
			aufgabenspinner
					.setOnItemSelectedListener(spinnerlisteneraufgabe);
			vibminus = zusatz.findViewById(R.id.vibm);
			vibminus.setOnClickListener(buttons);
			vibminus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",vibminus);
			vibminus.setOnTouchListener(touchbuttons);
			vibplus = zusatz.findViewById(R.id.vibp);
			vibplus.setOnClickListener(buttons);
			vibplus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",vibplus);
			vibplus.setOnTouchListener(touchbuttons);
			vibpic = zusatz.findViewById(R.id.vibpic);
			skin.setimage_textview("controls","updown_mid2",vibpic);
			absteiminus = zusatz.findViewById(R.id.absteim);
			absteiminus.setOnClickListener(buttons);
			absteiminus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down", absteiminus);
			absteiminus.setOnTouchListener(touchbuttons);
			absteiplus = zusatz.findViewById(R.id.absteip);
			absteiplus.setOnClickListener(buttons);
			absteiplus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up", absteiplus);
			absteiplus.setOnTouchListener(touchbuttons);
			absteipic = zusatz.findViewById(R.id.absteipic);
			skin.setimage_textview("controls","updown_mid2", absteipic);

			absteitext = (EditText) zusatz.findViewById(R.id.absteitext);
			absteitext.addTextChangedListener(new CustomTextWatcher(
					absteitext));

			// snoozespinner
			snoozespinner = (Spinner) findViewById(R.id.snoozespinner);
			String snoozewann = main.sprachdatei.get(112);
			String[] snoozewann2 = snoozewann.split(Pattern.quote("|"));
			int x = 0;
			for (String snoozewann3 : snoozewann2) {
				snooze_array_spinner[x] = snoozewann3;
				x++;
			}

			ArrayAdapter snooze_adapter = new ArrayAdapter<String>(this,
					R.layout.spinner_textview, snooze_array_spinner);
			snoozespinner.setAdapter(snooze_adapter);
			snoozespinner.setOnItemSelectedListener(spinnerlisteneraufgabe3);
			minminus = zusatz.findViewById(R.id.minm);
			minminus.setOnClickListener(buttons);
			minminus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",minminus);
			minminus.setOnTouchListener(touchbuttons);
			minplus = zusatz.findViewById(R.id.minp);
			minplus.setOnClickListener(buttons);
			minplus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",minplus);
			minplus.setOnTouchListener(touchbuttons);
			minpic = zusatz.findViewById(R.id.minpic);
			skin.setimage_textview("controls","updown_mid2",minpic);
			mintext = (EditText) zusatz.findViewById(R.id.mintext);
			mintext.addTextChangedListener(new CustomTextWatcher(mintext));

			maxminus= zusatz.findViewById(R.id.maxm);
			maxminus.setOnClickListener(buttons);
			maxminus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",maxminus);
			maxminus.setOnTouchListener(touchbuttons);

			maxplus = zusatz.findViewById(R.id.maxp);
			maxplus.setOnClickListener(buttons);
			maxplus.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",maxplus);
			maxplus.setOnTouchListener(touchbuttons);
			a82 = zusatz.findViewById(R.id.maxpic);
			skin.setimage_textview("controls","updown_mid2",a82);
			maxtext = (EditText) zusatz.findViewById(R.id.maxtext);
			maxtext.addTextChangedListener(new CustomTextWatcher(maxtext));

			// wallpaper image etc:
			wallpapertextview = (TextView) findViewById(R.id.wallpapertextview);
			// Both branches do the same thing: default preview, label 270, and the static value
			// reset to "0". This drops any path left by an earlier instance.
			if (wallpaper.contains("/")) {
				skin.setimage_imageview("frmAlarm","wallpaper", bildvorschau);
				wallpapertextview.setText(main.sprachdatei.get(270));
				wallpaper = "0";
			} else {
				skin.setimage_imageview("frmAlarm","wallpaper", bildvorschau);
				wallpapertextview.setText(main.sprachdatei.get(270));
				wallpaper = "0";
			}

			// The three snooze-extra boxes keep their layout state, while option10zerleger stays
			// "0|0|0" until a preset or click changes it.
			checkboxBeimstart = (CheckBox) findViewById(R.id.beimstart);
			checkboxBeimstart.setOnClickListener(buttons);
			checkboxBeisnooze = (CheckBox) findViewById(R.id.beisnooze);
			checkboxBeisnooze.setOnClickListener(buttons);
			checkboxBeiende = (CheckBox) findViewById(R.id.beiende);
			checkboxBeiende.setOnClickListener(buttons);

			// New mode shows Button01 and hides Button04.
			ImageView ok1 = (ImageView) findViewById(R.id.Button01);
			ImageView ok2 = (ImageView) findViewById(R.id.Button04);
			ok2.setVisibility(View.INVISIBLE);
			ok1.setOnClickListener(onlybuttons);
			skin.setimage_imageview_for("controls","ok",ok1);
			ok1.setVisibility(View.VISIBLE);
			ok1.setOnTouchListener(touchbuttons);

			ImageView cancel = (ImageView) findViewById(R.id.Button02);
			cancel.setOnClickListener(onlybuttons);
			skin.setimage_imageview_for("controls", "cancel",cancel );
			cancel.setOnTouchListener(touchbuttons);


			Button more = (Button) findViewById(R.id.Button05);
			more.setOnClickListener(onlybuttons);

		}// ende neu==true
	}

	/**
	 * Refreshes the song count from the static voran each time the screen returns, so a playlist
	 * changed through the static list shows its new size.
	 */
	@Override
	 public void onResume()
     {
	  super.onResume();
	  
	  int dateimenge=voran.size();
	  
	  songanzahl = (TextView)findViewById(R.id.TextView17);
	  songanzahl.setText(main.sprachdatei.get(185)+" " +String.valueOf(dateimenge));
	  
      return;
     }

	/**
	 * Back on the extras page flips to the main page without the range checks the flip buttons
	 * apply. Back on the main page cancels with result 8 and clears voran. Menu is consumed with
	 * no action, and other keys use the default handling.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) { 
         boolean handled = false; 
         if (keyCode == KeyEvent.KEYCODE_BACK) { 
      	 // check if second Flipper shown
      	 if(weckerorzusatz==1)
         { 
          vf.setInAnimation(inFromLeftAnimation());
          vf.setOutAnimation(outToRightAnimation());
          vf.showPrevious();
          weckerorzusatz=0; 
         }
         else
    	 {    	
  	     // Same result as Button02: code 8 with an empty intent.
  	     Intent intentcancel = new Intent();
  	     Neuerwecker_sub.this.setResult(8,intentcancel);
  	     voran.clear();
         finish();
    	 }
       handled = true; 
         } 
         else if (keyCode == KeyEvent.KEYCODE_MENU) { 

         //eventuell menü
         handled = true;
	
            } 
         else 
             { 
             // Keys other than Back and Menu go to Activity's handling, whose result is returned.
             handled = super.onKeyDown(keyCode, event); 
             } 
         return handled; 
      }

	/**
	 * Slides a page in from one parent width to the right over 200 ms with acceleration. It is
	 * used with outToLeftAnimation for showNext.
	 */
	private Animation inFromRightAnimation() 
      {
      Animation inFromRight = new TranslateAnimation(
    		  Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
              );
      inFromRight.setDuration(200);
      inFromRight.setInterpolator(new AccelerateInterpolator());
      return inFromRight;
      }

	/**
	 * Moves the current page out by one parent width to the left over 200 ms.
	 */
	private Animation outToLeftAnimation() 
      {
      Animation outtoLeft = new TranslateAnimation(
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
              );
      outtoLeft.setDuration(200);
      outtoLeft.setInterpolator(new AccelerateInterpolator());
      return outtoLeft;
      }

	/**
	 * Slides a page in from the left for showPrevious, over 200 ms.
	 */
	private Animation inFromLeftAnimation() 
      {
      Animation inFromLeft = new TranslateAnimation(
    		  Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
              );
      inFromLeft.setDuration(200);
      inFromLeft.setInterpolator(new AccelerateInterpolator());
      return inFromLeft;
      }

	/**
	 * Moves the current page out to the right over 200 ms, paired with inFromLeftAnimation.
	 */
	private Animation outToRightAnimation() 
      {
      Animation outtoRight = new TranslateAnimation(
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
              );
      outtoRight.setDuration(200);
      outtoRight.setInterpolator(new AccelerateInterpolator());
      return outtoRight;
      }

	/**
	 * Appends "H:M:S: text" and a newline to galarm-output in the app's folder on external
	 * storage. The numbers are not padded, so 9:05:03 prints as "9:5:3". Write failures are only
	 * printed.
	 */
	public void print(String printed)
	 
	 {
		 
	 Date now2 = new Date();
	 int stunde=now2.getHours();
	 int minute=now2.getMinutes();
	 int sekunde=now2.getSeconds();
	 String ka=stunde+":"+minute+":"+sekunde+": "+printed+"\n";
	 // FileWriter with append true adds to the end of the file instead of replacing it.
	 File outfile3 = new File(Environment.getExternalStorageDirectory()+"/G-Alarm/galarm-output");
	 try {
	        FileWriter test = new FileWriter(outfile3, true);
	        test.write(ka);
	        test.close();
	        }
	        catch (IOException e)
	        {
	        e.printStackTrace();
	        }
	 
	}

	/**
	 * Formats a 24-hour hour with pattern "h-a", for example 0 gives "12-AM", 9 gives "9-AM" and
	 * 13 gives "1-PM". Callers split the result on "-" and expect an AM or PM marker, which the
	 * pattern takes from the default locale.
	 */
	public static String uszeit(int stunden)
    { 	
		
	// Only HOUR_OF_DAY is changed. Date, minutes and seconds stay at the current time.
	Calendar datum = Calendar.getInstance();	
	datum.set(Calendar.HOUR_OF_DAY, (stunden));
	//setzt im kalender nur die stunde auf die übergebene zahl, der rest bleibt erhalten (min, sec, mil)
	String uhrzeit = "";
	
	        
		// Hour 2 skips the formatter and returns the fixed text "2-AM".
		if(stunden==2)
		{
		uhrzeit="2-AM";
		}
		else
		{
		// "h" gives 1 to 12 without padding, and "a" gives the AM/PM marker of the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("h-a");
		uhrzeit = (sdf.format(datum.getTime()));
		}	
		
	return uhrzeit;        
 }

	/**
	 * Callback from the wallpaper chooser and dialog. It reads the static wallpaper value, updates
	 * the preview and label, and resets startornot so a chooser can open again.
	 */
	class ReadyListener implements Fileexplorer_wallpaper.ReadyListener
    {
	 public void ready(int test,int test2)
     {
	 	 		 
   // "??" marks a chosen file entry, and part 1 is the path shown and loaded with the activity's
   // skin. Otherwise the skin default comes back and wallpaper is reset to "0".
   if(wallpaper.contains("??"))
       {	    
		String[] wp2 =	wallpaper.split(Pattern.quote("??"));
		
		wallpapertextview.setText(wp2[1]);

		AssetManager mngr=getAssets();
		SetSkin skin = new SetSkin(ctx, mngr, aktskin);
    	skin.setimage_imageview_absolute(wp2[1] ,bildvorschau);
    	startornot=0;
       }	
   else{
	   
	   	wallpapertextview.setText(main.sprachdatei.get(270));
	   	AssetManager mngr=getAssets();
	   	SetSkin skin = new SetSkin(ctx, mngr, aktskin);
	   	skin.setimage_imageview("frmAlarm", "wallpaper",bildvorschau);
	   	wallpapertextview.setText(main.sprachdatei.get(270));
	   	wallpaper="0";
	   	startornot=0;
	   }
	   
       	   
       }
       	}

	/**
	 * Live range check for one field. After each edit the field id selects the bounds, and an
	 * out-of-range number shows a Toast without changing the text. Empty text is skipped, and text
	 * that is not an integer makes Integer.valueOf throw.
	 */
	private class CustomTextWatcher implements TextWatcher {
        private EditText mEditText;
        
        public CustomTextWatcher(EditText e) {
            mEditText = e;
        }
        
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        /**
         * Only afterTextChanged acts, and setText calls from the code also trigger it.
         */
        public void afterTextChanged(Editable s) 
        {
         int size3,size4,size5,size6,size7,size8,size9,size10,size32,size33;
         int displaysec,displaysec2,displaysec4,displaysec5,displaysec6;
         
         switch (mEditText.getId()) {
 
           // Hour field: below 0 shows text 273 and above 23 shows text 274, the same indices
           // Button01 and Button04 use.
           case R.id.TextView15:
               size4=mEditText.getText().toString().length();
             if(size4>0)
               {   
          	 	  displaysec4 = Integer.valueOf(mEditText.getText().toString()); 

          	 	 if(displaysec4<0)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(273), Toast.LENGTH_SHORT).show();
         	      }
          	 	 else if(displaysec4>23)
          	 	 {
         	 	 Toast.makeText(ctx, main.sprachdatei.get(274), Toast.LENGTH_SHORT).show();
         	 	 }
                }
              break;
             
           // Minute field: 0 to 59, with messages 275 and 276.
           case R.id.TextView03:
        	   size32=mEditText.getText().toString().length();
            if(size32>0)
              {   
          	 	 displaysec4 = Integer.valueOf(mEditText.getText().toString());     	 	 
          	 	 if(displaysec4<0)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(275), Toast.LENGTH_SHORT).show();
          	 	 }
          	 	 else if(displaysec4>59)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(276), Toast.LENGTH_SHORT).show();
         	 	 }
         	 	 
                }
            break;
            
           // Snooze time: 1 to 99, with messages 277 and 278.
           case R.id.TextView18:
               size3=mEditText.getText().toString().length();
             if(size3>0)
               {
          	 	 displaysec2 = Integer.valueOf(mEditText.getText().toString());
          	 	 if(displaysec2<1)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(277), Toast.LENGTH_SHORT).show();
          	 	 }
          	 	else if(displaysec2>99)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(278), Toast.LENGTH_SHORT).show();
          	 	 }
                }
              break;
              
           // Volume: 0 to 99, with messages 279 and 280, matching the save checks.
           case R.id.TextView19:
        	   size33=mEditText.getText().toString().length();
            if(size33>0)
              {   
         	 	 displaysec4 = Integer.valueOf(mEditText.getText().toString()); 
         	 	 if(displaysec4<0)
         	 	 {
        	 	 Toast.makeText(ctx,main.sprachdatei.get(279), Toast.LENGTH_SHORT).show();
         	 	 }
         	 	 else if(displaysec4>99)
         	 	 {
        	 	 Toast.makeText(ctx,main.sprachdatei.get(280), Toast.LENGTH_SHORT).show();
         	 	 }
         	 	
               }		   
             break;  
              
            // Fade time: 1 to 99, with messages 281 and 282.
            case R.id.fadetim:
                size5=mEditText.getText().toString().length();
              if(size5>0)
                {
           	 	 displaysec5 = Integer.valueOf(mEditText.getText().toString());
           	 	 if(displaysec5<1)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(281), Toast.LENGTH_SHORT).show();
           	 	 }
           	 	else if(displaysec5>99)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(282), Toast.LENGTH_SHORT).show();
           	 	 }
                }
              break;
              
            // Vibration time: 1 to 99, with messages 283 and 284.
            case R.id.vibtim:
                size6=mEditText.getText().toString().length();
              if(size6>0)
                {
           	 	 displaysec6 = Integer.valueOf(mEditText.getText().toString());
           	 	 if(displaysec6<1)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(283), Toast.LENGTH_SHORT).show();
           	 	 }
           	 	else if(displaysec6>99)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(284), Toast.LENGTH_SHORT).show();
           	 	 }
                }
              break;
              
            // Level: 1 to 99, with messages 285 and 286.
            case R.id.levelTextView03:
               size7=mEditText.getText().toString().length();
             if(size7>0)
               {
          	 	 displaysec = Integer.valueOf(mEditText.getText().toString());
          	 	 if(displaysec<1)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(285), Toast.LENGTH_SHORT).show();
          	 	 }
          	 	else if(displaysec>99)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(286), Toast.LENGTH_SHORT).show();
          	 	 }
               }
              break;
              
            // Snooze min: 1 to 98, with messages 287 and 288, leaving room for max above it.
            case R.id.mintext:
            size8=mEditText.getText().toString().length();
              if(size8>0)
                {
           	 	 displaysec2 = Integer.valueOf(mEditText.getText().toString());
           	 	 if(displaysec2<1)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(287), Toast.LENGTH_SHORT).show();
           	 	 }
           	 	else if(displaysec2>98)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(288), Toast.LENGTH_SHORT).show();
           	 	 }
                }
              break;
              
            // Snooze max: 1 to 99, with messages 289 and 290. The min relation is handled only by
            // the steppers and the save handlers.
            case R.id.maxtext:
                size9=mEditText.getText().toString().length();
              if(size9>0)
                {
           	 	 displaysec5 = Integer.valueOf(mEditText.getText().toString());
           	 	 if(displaysec5<1)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(289), Toast.LENGTH_SHORT).show();
           	 	 }
           	 	else if(displaysec5>99)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(290), Toast.LENGTH_SHORT).show();
           	 	 }
                }
              break;

            // Percent step: 1 to 99, with messages 291 and 292.
            case R.id.absteitext:
                size10=mEditText.getText().toString().length();
              if(size10>0)
                {
           	 	 displaysec4 = Integer.valueOf(mEditText.getText().toString());
           	 	 if(displaysec4<1)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(291), Toast.LENGTH_SHORT).show();
           	 	 }
           	 	else if(displaysec4>99)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(292), Toast.LENGTH_SHORT).show();
           	 	 }
                }
              break;
            }
        }
    }
}

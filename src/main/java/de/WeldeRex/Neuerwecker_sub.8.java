package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Screen for creating or editing an alarm. With intent extras it loads the alarm whose viewid is
 * under "bearbeiten" and fills every control from its stored fields. Without extras it sets
 * defaults. Both pages share one ViewFlipper: the main form and the extra options.
 */
public class Neuerwecker_sub extends Activity {
	/**
	 * Static wallpaper value for the alarm being edited. Edit mode copies option3 here. New mode
	 * always resets it to "0".
	 */
	public static String wallpaper = "0";
	/**
	 * Static playlist entries for the alarm being edited. Each entry is a string such as the
	 * default "/galarm.mp3??<path>".
	 */
	public static ArrayList<String> voran = new ArrayList<String>();
	View a00;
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
	CheckBox a101;
	View a11;
	View a12;
	View a13;
	View a14;
	View a15;
	View a16;
	View a17;
	View a18;
	View a19;
	View a20;
	View a21;
	View a22;
	View a23;
	View a24;
	View a25;
	View a26;
	View a27;
	View a28;
	EditText a29;
	EditText a30;
	EditText a31;
	EditText a32;
	EditText a33;
	View a35;
	CheckBox a36;
	CheckBox a37;
	View a38;
	View a40;
	View a41;
	View a42;
	View a43;
	View a44;
	View a45;
	View a46;
	View a47;
	View a49;
	View a50;
	View a51;
	View a52;
	View a53;
	View a54;
	View a55;
	View a56;
	View a57;
	View a58;
	View a59;
	View a60;
	View a61;
	View a62;
	View a63;
	View a64;
	View a65;
	View a66;
	View a67;
	View a68;
	View a69;
	View a70;
	View a71;
	View a72;
	View a73;
	View a74;
	View a75;
	View a76;
	View a77;
	View a78;
	View a79;
	View a80;
	View a81;
	View a82;
	View a83;
	View a84;
	View a85;
	CheckBox a86;
	CheckBox a87;
	CheckBox a88;
	View a94;
	private String aktskin;
	private String[][] allewecker;
	private String[] array_spinner_new;
	private Spinner aufgabenspinner;
	ImageView cancel;
	public Context ctx;
	ImageButton flipa;
	ImageButton flipl;
	ImageButton flips;
	ImageButton flipv;
	Handler handler;
	private String old_active;
	private String old_aufgaben;
	private String old_lautstaerke;
	private String old_playlist;
	private String old_snoozetime;
	private String old_uhrzeit;
	private String old_vibrate;
	private String old_viewid;
	private String old_weckername;
	private String old_wochentag;
	private Spinner snoozespinner;
	TextView tx1;
	TextView tx11;
	TextView tx12;
	TextView tx13;
	TextView tx14;
	TextView tx15;
	TextView tx16;
	TextView tx17;
	TextView tx18;
	TextView tx19;
	TextView tx2;
	EditText tx20;
	TextView tx21;
	TextView tx22;
	EditText tx23;
	TextView tx24;
	EditText tx25;
	EditText tx26;
	TextView tx27;
	TextView tx28;
	TextView tx29;
	TextView tx3;
	TextView tx30;
	EditText tx31;
	EditText tx32;
	EditText tx33;
	TextView tx34;
	TextView tx35;
	TextView tx36;
	TextView tx37;
	TextView tx38;
	TextView tx4;
	TextView tx40;
	TextView tx41;
	TextView tx44;
	TextView tx45;
	TextView tx5;
	TextView tx6;
	TextView tx7;
	TextView tx8;
	TextView tx9;
	private ViewFlipper vf;
	private String viewid;
	private Spinner vorlagenspinner;
	/**
	 * Stays true for a new alarm and becomes false once intent extras are present.
	 */
	private boolean neu = true;
	private String[] array_spinner = new String[5];
	/**
	 * Fixed at three slots. Language entry 245 must split on "|" into at most three parts, or the
	 * copy loop throws ArrayIndexOutOfBoundsException. Entry 112 and snooze_array_spinner follow
	 * the same rule.
	 */
	private String[] aufgabe_array_spinner = new String[3];
	private String[] snooze_array_spinner = new String[3];
	/**
	 * Holds the three "|" parts of option10 (start, snooze, end). Each part defaults to "0" until
	 * edit mode replaces the array with the split result.
	 */
	private String[] option10zerleger = new String[3];
	int snoozewann = 0;
	/**
	 * Option defaults are "0" so that a new alarm has values without a stored row.
	 */
	private String old_option3 = "0";
	private String old_option6 = "0";
	private String old_option7 = "0";
	private String old_option8 = "0";
	private String old_option9 = "0";
	private String old_option10 = "0";
	private String old_option11 = "0";
	private String old_option12 = "0";
	private String old_option13 = "0";
	private String old_option14 = "0";
	private String old_option15 = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ctx = this;
		handler = new Handler();
		this.aktskin = main.skin;
		AssetManager mngr = getAssets();
		SetSkin skin = new SetSkin(Neuerwecker_sub.this, mngr, aktskin);
		// The playlist is static and shared, so it is emptied here before either branch refills
		// it. Otherwise entries from a previous opening would remain.
		voran.clear();
		// Must run before setContentView, which Android requires for window features. It stays
		// ahead of the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// definiere layout
		setContentView(R.layout.neuerweckerflipper);

		// Erstelle Inflater und Views für beide layouts
		LayoutInflater visub = (LayoutInflater) this.ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View bbsub = visub.inflate(R.layout.neuerwecker, null);
		RelativeLayout rlsub = (RelativeLayout) bbsub
				.findViewById(R.id.RelativeLayout01nw);

		View zusatz = visub.inflate(R.layout.zusatzoptionen, null);
		RelativeLayout rlzusatz = (RelativeLayout) zusatz
				.findViewById(R.id.rlzuop);

		// Erstelle Flipper und füge beide Views hinzu
		vf = (ViewFlipper) this.findViewById(R.id.ViewFlipper01);
		// The main form becomes flipper child 0 and the extras page child 1. The arrow buttons
		// below switch between these two, so the add order fixes which page shows first.
		this.vf.addView(rlsub);

		this.vf.addView(rlzusatz);

		// Vibrate
		flipv = (ImageButton) rlzusatz.findViewById(R.id.flipbuttonvibrate);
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
		// The activity's findViewById only reaches views from the two inflated layouts because
		// they were added to the flipper above. Moving these lookups before the addView calls
		// would return null.
		EditText edit = (EditText) findViewById(R.id.EditText01);
		edit.clearFocus();
		edit.setSelected(false);

		// Every view in this list gets the skin's controls/separator image. Ids such as
		// ImageView07 and ImageView05 exist on both pages. The extras-page copies are therefore
		// looked up through zusatz, not through the activity.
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


		for(View trennview : trenner){
			skin.setimage_imageview("controls","separator",trennview);
		}


		// Sprachdatei nachladen, falls noch leer
		if (main.sprachdatei.size() <= 0) {
			DataInputStream datei;
			try {
				AssetManager man = getAssets();
				InputStream in = man.open("lang/en.txt");
				datei = new DataInputStream(in);


				String x = datei.readLine();
				while (x != null) {
					String[] splittedstring = x.split(Pattern.quote("="));
					String returned = splittedstring[1];
					returned = returned.replace("\\n", "\n");
					int speichersteller = Integer
							.valueOf(splittedstring[0]);
					main.sprachdatei.set(speichersteller, returned);
					x = datei.readLine();

				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// All labels come from main.sprachdatei by fixed index, so each index used below must
		// exist in the loaded language file.
		edit.setHint(main.sprachdatei.get(1));
		tx1 = (TextView) findViewById(R.id.TextViewVorlage);
		tx1.setText(main.sprachdatei.get(250));
		tx3 = (TextView) findViewById(R.id.TextView02);
		tx3.setText(main.sprachdatei.get(6));
		tx4 = (TextView) findViewById(R.id.TextView01);
		tx4.setText(main.sprachdatei.get(27));

		tx2 = (TextView) findViewById(R.id.TextView00);
		tx2.setText(main.sprachdatei.get(0));

		tx5 = (TextView) findViewById(R.id.TextView04);
		tx5.setText(main.sprachdatei.get(12));
		tx6 = (TextView) findViewById(R.id.TextView12);
		tx6.setText(main.sprachdatei.get(4));
		tx7 = (TextView) findViewById(R.id.TextView16);
		tx7.setText(main.sprachdatei.get(184));
		tx8 = (TextView) findViewById(R.id.TextView17);
		tx8.setText(main.sprachdatei.get(185));

		tx9 = (TextView) findViewById(R.id.TextView13);
		tx9.setText(main.sprachdatei.get(243));

		tx11 = (TextView) findViewById(R.id.TextView20);
		tx11.setText(main.sprachdatei.get(36));
		tx12 = (TextView) findViewById(R.id.TextView05);
		tx12.setText(main.sprachdatei.get(13));
		tx13 = (TextView) findViewById(R.id.TextView06);
		tx13.setText(main.sprachdatei.get(14));
		tx14 = (TextView) findViewById(R.id.TextView07);
		tx14.setText(main.sprachdatei.get(15));
		tx15 = (TextView) findViewById(R.id.TextView08);
		tx15.setText(main.sprachdatei.get(16));
		tx16 = (TextView) findViewById(R.id.TextView09);
		tx16.setText(main.sprachdatei.get(17));
		tx17 = (TextView) findViewById(R.id.TextView10);
		tx17.setText(main.sprachdatei.get(18));
		tx18 = (TextView) findViewById(R.id.TextView11);
		tx18.setText(main.sprachdatei.get(19));
		tx19 = (TextView) findViewById(R.id.TextView21);
		tx19.setText(main.sprachdatei.get(265));

		this.tx22 = (TextView) zusatz.findViewById(R.id.aufgabe);
		this.tx22.setText(main.sprachdatei.get(243));
		this.tx24 = (TextView) zusatz.findViewById(R.id.aufgabe);
		this.tx27 = (TextView) zusatz.findViewById(R.id.vibratelabel);
		this.tx27.setText(main.sprachdatei.get(231));
		this.tx28 = (TextView) zusatz.findViewById(R.id.aufgabewannlabel);
		this.tx28.setText(main.sprachdatei.get(243));
		this.tx29 = (TextView) zusatz.findViewById(R.id.snoozelabel);
		this.tx29.setText(main.sprachdatei.get(111));
		this.tx30 = (TextView) zusatz.findViewById(R.id.snoozetimelabel);
		this.tx34 = (TextView) zusatz.findViewById(R.id.minlabel);
		this.tx34.setText(main.sprachdatei.get(115));
		this.tx35 = (TextView) zusatz.findViewById(R.id.maxlabel);
		this.tx35.setText(main.sprachdatei.get(116));

		this.a40 = findViewById(R.id.vibrateoption);
		this.a40.setOnClickListener(buttons);
		this.a40.setOnTouchListener(touchbuttons);
		this.a41 = findViewById(R.id.aufgabeoption);
		this.a41.setOnClickListener(buttons);
		this.a41.setOnTouchListener(touchbuttons);
		this.a42 = findViewById(R.id.lautstoption);
		this.a42.setOnClickListener(buttons);
		this.a42.setOnTouchListener(touchbuttons);
		this.a76 = findViewById(R.id.snoozeoption);
		this.a76.setOnClickListener(buttons);
		this.a76.setOnTouchListener(touchbuttons);

		skin.setimage_imageview("controls","pfeil_rechts",this.a40);
		skin.setimage_imageview("controls","pfeil_rechts",this.a41);
		skin.setimage_imageview("controls","pfeil_rechts",this.a42);
		skin.setimage_imageview("controls","pfeil_rechts",this.a76);



		this.a52 = zusatz.findViewById(R.id.flipbuttonvibrate);
		this.a52.setOnClickListener(buttons);
		this.a52.setOnTouchListener(touchbuttons);
		this.a53 = zusatz.findViewById(R.id.flipbuttonaufgaben);
		this.a53.setOnClickListener(buttons);
		this.a53.setOnTouchListener(touchbuttons);
		this.a54 = zusatz.findViewById(R.id.flipbuttonlautstaerke);
		this.a54.setOnClickListener(buttons);
		this.a54.setOnTouchListener(touchbuttons);
		this.a75 = zusatz.findViewById(R.id.flipbuttonsnooze);
		this.a75.setOnClickListener(buttons);
		this.a75.setOnTouchListener(touchbuttons);

		skin.setimage_imageview("controls","pfeil_links",this.a52);
		skin.setimage_imageview("controls","pfeil_links",this.a53);
		skin.setimage_imageview("controls","pfeil_links",this.a54);
		skin.setimage_imageview("controls","pfeil_links",this.a75);


		// wallpaper
		a83 = findViewById(R.id.wallpaperbutton);
		a83.setOnClickListener(buttons);
		a83.setOnTouchListener(touchbuttons);
		a84 = findViewById(R.id.bildvorschau);

		a85 = findViewById(R.id.wallpaperbuttonback);
		skin.setimage_textview("common","button",a85);


		// SnoozeExtra
		tx36 = (TextView) zusatz.findViewById(R.id.beimstarttext);
		tx36.setText(main.sprachdatei.get(244));
		this.tx37 = (TextView) zusatz
				.findViewById(R.id.beimsnoozetext);
		tx37.setText(main.sprachdatei.get(246));
		this.tx38 = (TextView) zusatz.findViewById(R.id.beiendetext);
		tx38.setText(main.sprachdatei.get(247));
		this.tx40 = (TextView) this.findViewById(R.id.wallpaperlabel);
		tx40.setText(main.sprachdatei.get(271));
		this.a94 = (ImageView) findViewById(R.id.trennerokcancel);
		skin.setimage_textview("common","spacer",a94);

		this.option10zerleger[0] = "0";
		this.option10zerleger[1] = "0";
		this.option10zerleger[2] = "0";
		tx44 = (TextView) findViewById(R.id.TextView14);
		tx44.setText(main.sprachdatei.get(23));

		this.tx45 = (TextView) findViewById(R.id.FadeIn);
		this.tx45.setText(main.sprachdatei.get(35));
		// Together with clearFocus on the name field, this keeps the soft keyboard from opening
		// when the screen appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			neu = false;
			viewid = extras.getString("bearbeiten");

			DatenbankHandler db = new DatenbankHandler(this);
			// Hochkommas maskieren, damit die viewid die Abfrage nicht verändern kann
			String datenfuerwecker = "select * from wecker where viewid='"
					+ String.valueOf(this.viewid).replace("'", "''") + "'";
			ArrayList<String> datenvonwecker = db
					.selectweckeranzeige(datenfuerwecker);
			// Takes the first row returned for this viewid and splits it on "$". Pattern.quote is
			// needed because "$" is a regex anchor. The row must have at least 28 fields (indexes
			// up to 27 are read). If no row matches, get(0) throws.
			String[] datennachholen = datenvonwecker.get(0).split(Pattern.quote("$"));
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


			WeckerLader wl = new WeckerLader(ctx);
			allewecker = wl.array_verarbeitung();
			// The spinner holds four fixed language entries (24, 25, 26, 262) and then the name
			// field einzelw[1] of each stored alarm. With 3 stored alarms it has 7 entries.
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
			vorlagenspinner.setOnItemSelectedListener(spinnerlistener);

			// Value setzen
			String inviewid = old_viewid;
			// Selects every alarm whose field 10 contains old_viewid, so the last match wins.
			// Because the test is contains, not equals, a viewid "1" also matches an alarm with
			// viewid "12". An alarm at position row in allewecker sits at spinner position row +
			// 4, after the four fixed entries.
			int row = 0;
			for (String[] einzelw : allewecker) {
				if (einzelw[10].contains(inviewid)) {
					vorlagenspinner.setSelection(row + 4);
				}
				row++;
			}

			// The stored time is "HH:MM". The weekday field must split on "/" into seven parts,
			// Monday to Sunday in that order.
			String[] uhrzeit = old_uhrzeit.split(Pattern.quote(":"));
			String[] wochentage = old_wochentag.split(Pattern.quote("/"));
			String mo = wochentage[0];
			String di = wochentage[1];
			String mi = wochentage[2];
			String donn = wochentage[3];
			String fr = wochentage[4];
			String sa = wochentage[5];
			String so = wochentage[6];

			// A day whose part contains "7777" is left unchecked. Any other value checks it.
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

			this.a31 = (EditText) findViewById(R.id.EditText01);

			this.a31.setText(old_weckername);
			this.a31.setOnClickListener(buttons);


			a15 = findViewById(R.id.ImageView15);
			skin.setimage_textview("common","time_bg",a15);

			this.a16 = findViewById(R.id.weckzeitminutenplus);
			this.a16.setOnClickListener(buttons);
			this.a16.setOnLongClickListener(longclickedbuttons);
			a16.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_rup", a16);

			this.a17 = findViewById(R.id.weckzeitminutenminus);
			this.a17.setOnClickListener(buttons);
			this.a17.setOnLongClickListener(longclickedbuttons);
			a17.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_rdo",a17);

			a18 = findViewById(R.id.weckzeitplus);
			a18.setOnClickListener(buttons);
			a18.setOnLongClickListener(longclickedbuttons);
			a18.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_lup", a18);

			a19 = findViewById(R.id.weckzeitminus);
			a19.setOnClickListener(buttons);
			a19.setOnLongClickListener(longclickedbuttons);
			a19.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_ldo", a19);
			// For en_us the 24-hour value is kept in a29, made INVISIBLE (4) so it keeps its
			// space. A 12-hour display goes to tx20, made VISIBLE (0), with the AM/PM part in
			// tx21. uszeit's result is split on "-" into hour and suffix.
			if (main.locale.contains("en_us")) {
				a29 = (EditText) findViewById(R.id.TextView15);
				a29.setVisibility(4);
				// Hours up to 9 get a leading zero: stored "7" becomes "07". Values of 10 and up
				// are shown as parsed.
				if (Integer.parseInt(uhrzeit[0]) <= 9) {

					a29.setText("0"
							+ String.valueOf(Integer.parseInt(uhrzeit[0])));
				} else {
					a29.setText(String.valueOf(Integer
							.parseInt(uhrzeit[0])));
				}
				tx20 = (EditText) findViewById(R.id.usstunde);
				tx20.setVisibility(0);
				tx20.addTextChangedListener(new CustomTextWatcher(tx20));
				tx21 = (TextView) findViewById(R.id.ampm);
				tx21.setVisibility(0);

				// The hour from uszeit is padded only when the 24-hour value is 9 or less.
				if (Integer.parseInt(uhrzeit[0]) <= 9) {
					String[] stam = uszeit(Integer.parseInt(uhrzeit[0])).split(Pattern.quote("-"));
					tx20.setText("0" + stam[0]);
					tx21.setText(stam[1]);

				} else {
					String[] stam = uszeit(Integer.parseInt(uhrzeit[0])).split(Pattern.quote("-"));
					tx20.setText(stam[0]);
					tx21.setText(stam[1]);

				}
			}
			else{
				a29 = (EditText) findViewById(R.id.TextView15);
				if (Integer.parseInt(uhrzeit[0]) <= 9) {

					a29.setText("0"
							+ String.valueOf(Integer.parseInt(uhrzeit[0])));
				} else {
					a29.setText(String.valueOf(Integer
							.parseInt(uhrzeit[0])));
				}
				a29.addTextChangedListener(new CustomTextWatcher(
						a29));
				a29.setOnClickListener(buttons);
			}

			this.a30 = (EditText) findViewById(R.id.TextView03);
			this.a30.setOnClickListener(buttons);
			this.a30.setText(uhrzeit[1]);

			this.a30.addTextChangedListener(new CustomTextWatcher(
					a30));
			a20 = findViewById(R.id.ImageView02);
			skin.setimage_textview("common","button",a20);

			this.a21 = findViewById(R.id.ImageView01);
			skin.setimage_textview("frmAddAlarm","icon_playlist",a21);
			this.a28 = findViewById(R.id.Button03);
			this.a28.setOnClickListener(buttons);
			this.a28.setOnTouchListener(touchbuttons);

			// Splits the stored playlist on "!_!" and skips pieces of length 0 or 1. For example,
			// "!_!a.mp3" yields only "a.mp3".
			String[] songs = old_playlist.split(Pattern.quote("!_!"));
			for (String l : songs) {
				if (l.length() > 1) {
					voran.add(l);
				}
			}

			this.a22 = findViewById(R.id.ImageView18);
			this.a22.setOnClickListener(buttons);
			this.a22.setOnLongClickListener(longclickedbuttons);
			this.a22.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",a22);
			this.a23 = findViewById(R.id.ImageView19);
			this.a23.setOnClickListener(buttons);
			this.a23.setOnLongClickListener(longclickedbuttons);
			this.a23.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",a23);

			this.a24 = findViewById(R.id.ImageView17);
			skin.setimage_textview("controls","updown_mid2",a24);

			// When option11 contains "1", the snooze field shows option14 instead of the stored
			// snooze time. Either value must be numeric, or Integer.valueOf throws.
			if (old_option11.contains("1")) {
				if (Integer.valueOf(old_option14) <= 9) {
					this.a32 = (EditText) findViewById(R.id.TextView18);
					this.a32.setText("0"
							+ Integer.valueOf(old_option14));
					this.a32.addTextChangedListener(new CustomTextWatcher(this.a32));
				} else {
					a32 = (EditText) findViewById(R.id.TextView18);
					this.a32
							.setText(old_option14);
					this.a32.addTextChangedListener(new CustomTextWatcher(
							this.a32));
				}
			} else {
				if (Integer.valueOf(old_snoozetime) <= 9) {
					this.a32 = (EditText) findViewById(R.id.TextView18);
					this.a32.setText("0"
							+ Integer.valueOf(old_snoozetime));
					this.a32.addTextChangedListener(new CustomTextWatcher(this.a32));
				} else {
					this.a32 = (EditText) findViewById(R.id.TextView18);
					this.a32.setText(old_snoozetime);
					this.a32.addTextChangedListener(new CustomTextWatcher(
							this.a32));
				}
			}
			this.a25 = findViewById(R.id.ImageView20);
			this.a25.setOnClickListener(buttons);
			this.a25.setOnLongClickListener(longclickedbuttons);
			this.a25.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",a25);
			this.a26 = findViewById(R.id.ImageView21);
			this.a26.setOnClickListener(buttons);
			this.a26.setOnLongClickListener(longclickedbuttons);
			this.a26.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",a26);

			this.a33 = (EditText) findViewById(R.id.TextView19);
			this.a33.setText(old_lautstaerke);
			this.a33.addTextChangedListener(new CustomTextWatcher(
					this.a33));

			this.a27 = findViewById(R.id.ImageView22);
			skin.setimage_textview("controls","updown_mid2",a27);

			this.a36 = (CheckBox) findViewById(R.id.CheckBox10);
			a36.setOnClickListener(buttons);
			// The arrow to the vibrate options is VISIBLE only when vibrate contains "1".
			// Otherwise it is INVISIBLE, so the row keeps its layout space. The task arrow below
			// follows the same rule.
			if (old_vibrate.contains("1")) {
				a36.setChecked(true);
				this.a40.setVisibility(0);
			} else {
				a36.setChecked(false);
				this.a40.setVisibility(4);
			}

			this.a37 = (CheckBox) findViewById(R.id.CheckBox08);
			this.a37.setOnClickListener(buttons);
			if (old_aufgaben.contains("1")) {
				a37.setChecked(true);
				this.a41.setVisibility(0);
			} else {
				a37.setChecked(false);
				this.a41.setVisibility(4);
			}

			a45 = zusatz.findViewById(R.id.fadem);
			a45.setOnClickListener(buttons);
			a45.setOnLongClickListener(longclickedbuttons);
			a45.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down", a45);
			a46 = zusatz.findViewById(R.id.fadep);
			a46.setOnClickListener(buttons);
			a46.setOnLongClickListener(longclickedbuttons);
			a46.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up", a46);
			a47 = zusatz.findViewById(R.id.ImageView17);
			skin.setimage_textview("controls","updown_mid2", a47);
			tx23 = (EditText) zusatz.findViewById(R.id.fadetim);

			tx23.addTextChangedListener(new CustomTextWatcher(
					tx23));

			// Same two-digit padding as the other number fields: "5" becomes "05", while "12" is
			// kept as stored.
			if (Integer.valueOf(old_option6) <= 9) {
				tx23.setText("0" + Integer.valueOf(old_option6));
			} else
				tx23.setText(old_option6);

			a55 = zusatz.findViewById(R.id.levelImageView08);
			a55.setOnClickListener(buttons);
			a55.setOnLongClickListener(longclickedbuttons);
			a55.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",a55);
			a56= zusatz.findViewById(R.id.levelImageView10);
			a56.setOnClickListener(buttons);
			a56.setOnLongClickListener(longclickedbuttons);
			a56.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",a56);
			a57 = zusatz.findViewById(R.id.levelImageView09);
			skin.setimage_textview("controls","updown_mid2",a57);

			tx25 = (EditText) zusatz.findViewById(R.id.levelTextView03);
			tx25.addTextChangedListener(new CustomTextWatcher(tx25));
			if (Integer.valueOf(old_option7) <= 9) {
				tx25.setText("0" + Integer.valueOf(old_option7));
			} else
				tx25.setText(old_option7);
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
			// option8 is used directly as the spinner index, so it must be 0, 1 or 2.
			aufgabenspinner.setSelection(Integer.valueOf(old_option8));
			aufgabenspinner
					.setOnItemSelectedListener(spinnerlisteneraufgabe);
			a63 = zusatz.findViewById(R.id.vibm);
			a63.setOnClickListener(buttons);
			a63.setOnLongClickListener(longclickedbuttons);
			a63.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",a63);
			a64 = zusatz.findViewById(R.id.vibp);
			a64.setOnClickListener(buttons);
			a64.setOnLongClickListener(longclickedbuttons);
			a64.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",a64);
			a65 = zusatz.findViewById(R.id.vibpic);
			skin.setimage_textview("controls","updown_mid2",a65);
			tx26 = (EditText) zusatz.findViewById(R.id.vibtim);
			tx26.addTextChangedListener(new CustomTextWatcher(tx26));
			if (Integer.valueOf(old_option9) <= 9) {
				tx26.setText("0" + Integer.valueOf(old_option9));
			} else
				tx26.setText(old_option9);
			a72 = zusatz.findViewById(R.id.absteim);
			a72.setOnClickListener(buttons);
			a72.setOnLongClickListener(longclickedbuttons);
			a72.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down", a72);
			a73 = zusatz.findViewById(R.id.absteip);
			a73.setOnClickListener(buttons);
			a73.setOnLongClickListener(longclickedbuttons);
			a73.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up", a73);
			a74 = zusatz.findViewById(R.id.absteipic);
			skin.setimage_textview("controls","updown_mid2", a74);
			tx31 = (EditText) zusatz.findViewById(R.id.absteitext);
			tx31.addTextChangedListener(new CustomTextWatcher(
					tx31));
			if (Integer.valueOf(old_option12) <= 9) {
				tx31.setText("0" + Integer.valueOf(old_option12));
			} else
				tx31.setText(old_option12);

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
			// option11 is the snooze-spinner index and must be within the three choices.
			snoozespinner.setSelection(Integer.valueOf(old_option11));
			snoozespinner.setOnItemSelectedListener(spinnerlisteneraufgabe3);
			// Zu min/max
			a77 = zusatz.findViewById(R.id.minm);
			a77.setOnClickListener(buttons);
			a77.setOnLongClickListener(longclickedbuttons);
			a77.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",a77);
			a78 = zusatz.findViewById(R.id.minp);
			a78.setOnClickListener(buttons);
			a78.setOnLongClickListener(longclickedbuttons);
			a78.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",a78);
			a79 = zusatz.findViewById(R.id.minpic);
			skin.setimage_textview("controls","updown_mid2",a79);
			tx32 = (EditText) zusatz.findViewById(R.id.mintext);
			tx32.addTextChangedListener(new CustomTextWatcher(tx32));
			if (Integer.valueOf(old_option13) <= 9) {
				tx32.setText("0" + Integer.valueOf(old_option13));
			} else
				tx32.setText(old_option13);

			a80= zusatz.findViewById(R.id.maxm);
			a80.setOnClickListener(buttons);
			a80.setOnLongClickListener(longclickedbuttons);
			a80.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","down",a80);
			a81 = zusatz.findViewById(R.id.maxp);
			a81.setOnClickListener(buttons);
			a81.setOnLongClickListener(longclickedbuttons);
			a81.setOnTouchListener(touchbuttons);
			skin.setimage_textview("controls","up",a81);
			// From here on a82 refers to the max picture. The separator at ImageView16 was already
			// skinned through the trenner list.
			a82 = zusatz.findViewById(R.id.maxpic);
			skin.setimage_textview("controls","updown_mid2",a82);
			tx33 = (EditText) zusatz.findViewById(R.id.maxtext);
			tx33.addTextChangedListener(new CustomTextWatcher(tx33));
			if (Integer.valueOf(old_option14) <= 9) {
				tx33.setText("0" + Integer.valueOf(old_option14));
			} else
				tx33.setText(old_option14);

			tx41 = (TextView) findViewById(R.id.wallpapertextview);
			// A value containing "/" is read as "<part>??<path>". The part after "??" is loaded as
			// an absolute image and shown as text, for example "x??/sdcard/a.jpg" gives
			// "/sdcard/a.jpg". Any other value shows the skin's default wallpaper and label 270.
			if (old_option3.contains("/")) {
				String[] wp2 = old_option3.split(Pattern.quote("??"));

				skin.setimage_imageview_absolute(wp2[1], a84);
				tx41.setText(wp2[1]);
			} else {

				skin.setimage_imageview("frmAlarm","wallpaper", a84);
				tx41.setText(main.sprachdatei.get(270));
			}


			// option10 must split on "|" into three parts, for start, snooze and end. A part
			// containing "0" unchecks its box, so "1|0|1" checks start and end only.
			this.option10zerleger = old_option10.split(Pattern.quote("|"));

			if (this.option10zerleger[0].contains("0")) {
				a86 = (CheckBox) findViewById(R.id.beimstart);
				a86.setOnClickListener(buttons);
				a86.setChecked(false);
			} else {
				a86 = (CheckBox) findViewById(R.id.beimstart);
				a86.setOnClickListener(buttons);
				a86.setChecked(true);
			}
			if (this.option10zerleger[1].contains("0")) {
				a87 = (CheckBox) findViewById(R.id.beisnooze);
				a87.setOnClickListener(buttons);
				a87.setChecked(false);
			} else {
				a87 = (CheckBox) findViewById(R.id.beisnooze);
				a87.setOnClickListener(buttons);
				a87.setChecked(true);
			}
			if (this.option10zerleger[2].contains("0")) {
				a88 = (CheckBox) findViewById(R.id.beiende);
				a88.setOnClickListener(buttons);
				a88.setChecked(false);
			} else {
				a88 = (CheckBox) findViewById(R.id.beiende);
				a88.setOnClickListener(buttons);
				a88.setChecked(true);
			}
			a101 = (CheckBox) findViewById(R.id.CheckBox09);
			a101.setOnClickListener(buttons);
			// Checked when option15 contains "6". Any other value leaves it unchecked.
			if (old_option15.contains("6")) {
				a101.setChecked(true);
			} else
				a101.setChecked(false);

			// In edit mode Button04 is the visible, wired OK view and Button01 is hidden. The
			// new-alarm branch does the reverse.
			ImageView ok1 = (ImageView) findViewById(R.id.Button01);
			ok1.setVisibility(4);
			ImageView ok2 = (ImageView) findViewById(R.id.Button04);
			ok2.setVisibility(0);
			ok2.setOnClickListener(onlybuttons);
			skin.setimage_imageview_for("controls","ok",ok2);
			ok2.setOnTouchListener(touchbuttons);

			ImageView cancel = (ImageView) findViewById(R.id.Button02);
			cancel.setOnClickListener(onlybuttons);
			cancel.setOnTouchListener(touchbuttons);
			skin.setimage_imageview_for("controls", "cancel", cancel);

			Button more = (Button) findViewById(R.id.Button05);
			more.setOnClickListener(buttons);


		} else {// ENDE wenn neu==false

			voran.clear();

			WeckerLader wl = new WeckerLader(ctx);
			allewecker = wl.array_verarbeitung();
			int spinnermenge = allewecker.length + 4;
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

			a31 = (EditText) findViewById(R.id.EditText01);
			a31.setText(main.sprachdatei.get(1));
			a31.setOnClickListener(buttons);
			a15 = findViewById(R.id.ImageView15);
			skin.setimage_textview("common","time_bg",a15);


			this.a16 = findViewById(R.id.weckzeitminutenplus);
			this.a16.setOnClickListener(buttons);
			this.a16.setOnLongClickListener(longclickedbuttons);
			a16.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_rup", a16);

			this.a17 = findViewById(R.id.weckzeitminutenminus);
			this.a17.setOnClickListener(buttons);
			this.a17.setOnLongClickListener(longclickedbuttons);
			a17.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common","time_rdo",a17);

			a18 = findViewById(R.id.weckzeitplus);
			a18.setOnClickListener(buttons);
			a18.setOnLongClickListener(longclickedbuttons);
			skin.setimage_imageview("common","time_lup", a18);
			a18.setOnTouchListener(touchbuttons);

			a19 = findViewById(R.id.weckzeitminus);
			a19.setOnClickListener(buttons);
			a19.setOnLongClickListener(longclickedbuttons);
			skin.setimage_imageview("common","time_ldo", a19);
			a19.setOnTouchListener(touchbuttons);


			// A new alarm starts at 07:00. For en_us the hidden 24-hour field and the visible
			// 12-hour field both get "07", with "AM".
			if (main.locale.contains("en_us")) {
				//Stunde
				a29 = (EditText) findViewById(R.id.TextView15);
				a29.setVisibility(4);
				a29.setText("07");
				tx20 = (EditText) findViewById(R.id.usstunde);
				tx20.setText("07");
				tx20.setVisibility(0);

				tx21 = (TextView) findViewById(R.id.ampm);
				tx21.setText("AM");
				tx21.setVisibility(0);
			}			else{
				a29 = (EditText) findViewById(R.id.TextView15);
				a29.setText("07");
				a29.addTextChangedListener(new CustomTextWatcher(
						a29));
				// Outside en_us the AM/PM label is GONE (8), so it takes no space.
				tx21 = (TextView) findViewById(R.id.ampm);
				tx21.setVisibility(8);
			}

			//Minuten
			this.a30 = (EditText) findViewById(R.id.TextView03);

			this.a30.setText("00");
			this.a30.addTextChangedListener(new CustomTextWatcher(
					a30));

			this.a20 = findViewById(R.id.ImageView02);
			skin.setimage_textview("common","button",a20);

			this.a21 = findViewById(R.id.ImageView01);
			skin.setimage_textview("frmAddAlarm","icon_playlist",a21);
			this.a28 = findViewById(R.id.Button03);
			this.a28.setOnClickListener(buttons);
			this.a28.setOnTouchListener(touchbuttons);
			// With hauptoptions8 at "0", the playlist starts with galarm.mp3 from the G-Alarm
			// folder on external storage, in the "name??path" form. Otherwise the stored default
			// entry is used as is.
			if (main.hauptoptions8.equals("0")) {

				voran.add("/galarm.mp3??" + Environment.getExternalStorageDirectory()
						+ "/G-Alarm/galarm.mp3");
			} else {
				voran.add(main.hauptoptions8);
			}
			this.a22 = findViewById(R.id.ImageView18);
			this.a22.setOnClickListener(buttons);
			this.a22.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",a22);
			a22.setOnTouchListener(touchbuttons);
			this.a23 = findViewById(R.id.ImageView19);
			this.a23.setOnClickListener(buttons);
			this.a23.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",a23);
			this.a23.setOnTouchListener(touchbuttons);

			this.a24 = findViewById(R.id.ImageView17);
			skin.setimage_textview("controls","updown_mid2",a24);

			// Snooze and volume get no initial text in new mode, so they show what the layout
			// defines.
			this.a32 = (EditText) findViewById(R.id.TextView18);

			this.a32.addTextChangedListener(new CustomTextWatcher(
					this.a32));

			this.a25 = findViewById(R.id.ImageView20);
			this.a25.setOnClickListener(buttons);
			this.a25.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",a25);
			a25.setOnTouchListener(touchbuttons);
			this.a26 = findViewById(R.id.ImageView21);
			this.a26.setOnClickListener(buttons);
			this.a26.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",a26);
			a26.setOnTouchListener(touchbuttons);

			this.a33 = (EditText) findViewById(R.id.TextView19);
			this.a33.addTextChangedListener(new CustomTextWatcher(
					this.a33));

			this.a27 = findViewById(R.id.ImageView22);
			skin.setimage_textview("controls","updown_mid2",a27);

			this.a36 = (CheckBox) findViewById(R.id.CheckBox10);
			a36.setOnClickListener(buttons);

			this.a37 = (CheckBox) findViewById(R.id.CheckBox08);
			this.a37.setOnClickListener(buttons);

			/*
			 * Kommen wir nun zur 2. View in RIGHT
			 */
			a45 = zusatz.findViewById(R.id.fadem);
			a45.setOnClickListener(buttons);
			a45.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",a45);
			a45.setOnTouchListener(touchbuttons);
			a46 = zusatz.findViewById(R.id.fadep);
			a46.setOnClickListener(buttons);
			a46.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up", a46);
			a46.setOnTouchListener(touchbuttons);
			a47 = zusatz.findViewById(R.id.ImageView17);
			skin.setimage_textview("controls","updown_mid2",a47);

			tx23 = (EditText) zusatz.findViewById(R.id.fadetim);

			tx23.addTextChangedListener(new CustomTextWatcher(
					tx23));

			tx26 = (EditText) zusatz.findViewById(R.id.vibtim);
			tx26.addTextChangedListener(new CustomTextWatcher(tx26));

			a55 = zusatz.findViewById(R.id.levelImageView08);
			a55.setOnClickListener(buttons);
			a55.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",a55);
			a55.setOnTouchListener(touchbuttons);
			a56= zusatz.findViewById(R.id.levelImageView10);
			a56.setOnClickListener(buttons);
			a56.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",a56);
			a56.setOnTouchListener(touchbuttons);
			a57 = zusatz.findViewById(R.id.levelImageView09);
			skin.setimage_textview("controls","updown_mid2",a57);
			tx25 = (EditText) zusatz.findViewById(R.id.levelTextView03);
			tx25.addTextChangedListener(new CustomTextWatcher(tx25));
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
			a63 = zusatz.findViewById(R.id.vibm);
			a63.setOnClickListener(buttons);
			a63.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",a63);
			a63.setOnTouchListener(touchbuttons);
			a64 = zusatz.findViewById(R.id.vibp);
			a64.setOnClickListener(buttons);
			a64.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",a64);
			a64.setOnTouchListener(touchbuttons);
			a65 = zusatz.findViewById(R.id.vibpic);
			skin.setimage_textview("controls","updown_mid2",a65);
			a72 = zusatz.findViewById(R.id.absteim);
			a72.setOnClickListener(buttons);
			a72.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down", a72);
			a72.setOnTouchListener(touchbuttons);
			a73 = zusatz.findViewById(R.id.absteip);
			a73.setOnClickListener(buttons);
			a73.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up", a73);
			a73.setOnTouchListener(touchbuttons);
			a74 = zusatz.findViewById(R.id.absteipic);
			skin.setimage_textview("controls","updown_mid2", a74);

			tx31 = (EditText) zusatz.findViewById(R.id.absteitext);
			tx31.addTextChangedListener(new CustomTextWatcher(
					tx31));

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
			a77 = zusatz.findViewById(R.id.minm);
			a77.setOnClickListener(buttons);
			a77.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",a77);
			a77.setOnTouchListener(touchbuttons);
			a78 = zusatz.findViewById(R.id.minp);
			a78.setOnClickListener(buttons);
			a78.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",a78);
			a78.setOnTouchListener(touchbuttons);
			a79 = zusatz.findViewById(R.id.minpic);
			skin.setimage_textview("controls","updown_mid2",a79);
			tx32 = (EditText) zusatz.findViewById(R.id.mintext);
			tx32.addTextChangedListener(new CustomTextWatcher(tx32));

			a80= zusatz.findViewById(R.id.maxm);
			a80.setOnClickListener(buttons);
			a80.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","down",a80);
			a80.setOnTouchListener(touchbuttons);

			a81 = zusatz.findViewById(R.id.maxp);
			a81.setOnClickListener(buttons);
			a81.setOnLongClickListener(longclickedbuttons);
			skin.setimage_textview("controls","up",a81);
			a81.setOnTouchListener(touchbuttons);
			a82 = zusatz.findViewById(R.id.maxpic);
			skin.setimage_textview("controls","updown_mid2",a82);
			tx33 = (EditText) zusatz.findViewById(R.id.maxtext);
			tx33.addTextChangedListener(new CustomTextWatcher(tx33));

			// wallpaper image etc:
			tx41 = (TextView) findViewById(R.id.wallpapertextview);
			// A new alarm always starts with the skin's default wallpaper, and the shared
			// wallpaper value is reset to "0" whatever it held before.
			if (wallpaper.contains("/")) {
				skin.setimage_imageview("frmAlarm","wallpaper", a84);
				tx41.setText(main.sprachdatei.get(270));
				wallpaper = "0";
			} else {
				skin.setimage_imageview("frmAlarm","wallpaper", a84);
				tx41.setText(main.sprachdatei.get(270));
				wallpaper = "0";
			}

			a86 = (CheckBox) findViewById(R.id.beimstart);
			a86.setOnClickListener(buttons);
			a87 = (CheckBox) findViewById(R.id.beisnooze);
			a87.setOnClickListener(buttons);
			a88 = (CheckBox) findViewById(R.id.beiende);
			a88.setOnClickListener(buttons);

			ImageView ok1 = (ImageView) findViewById(R.id.Button01);
			ImageView ok2 = (ImageView) findViewById(R.id.Button04);
			ok2.setVisibility(4);
			ok1.setOnClickListener(onlybuttons);
			skin.setimage_imageview_for("controls","ok",ok1);
			ok1.setVisibility(0);
			ok1.setOnTouchListener(touchbuttons);

			ImageView cancel = (ImageView) findViewById(R.id.Button02);
			cancel.setOnClickListener(onlybuttons);
			skin.setimage_imageview_for("controls", "cancel",cancel );
			cancel.setOnTouchListener(touchbuttons);


			Button more = (Button) findViewById(R.id.Button05);
			more.setOnClickListener(onlybuttons);

		}// ende neu==true
	}
}

package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Activity whose shown part fills the alarm form from a template picked in a spinner: positions 0
 * to 3 are fixed presets, and later positions copy a stored alarm.
 */
public class Neuerwecker_sub extends Activity {
	
	/**
	 * Each row is one stored alarm split into string fields. Indices up to 26 are read below, so
	 * every row needs at least 27 entries.
	 */
	private String[][] allewecker;
	/**
	 * Chooses which label array backs the spinner, and whether the first selection in edit mode
	 * gets special handling.
	 */
	private boolean neu = true;
	/**
	 * Only read when neu is false. The first selection callback in that mode restores just the
	 * weekday checkboxes from old_wochentag, then clears this flag.
	 */
	private boolean erster = true;
	public Context ctx;
	private Spinner aufgabenspinner;
	private Spinner snoozespinner;
	private String old_wochentag;
	private String[] array_spinner_new;
	private String[] array_spinner = new String[5];
	/**
	 * Three "0"/"1" flags in the order start, snooze, end, kept in step with the beimstart,
	 * beisnooze and beiende checkboxes.
	 */
	private String[] option10zerleger = new String[3];
	String vorlage = "";
	/**
	 * Static, so it is shared by every instance of this activity. Each selection clears and
	 * refills it with sound entries.
	 */
	public static ArrayList<String> voran = new ArrayList<String>();
	
	EditText a31;
	EditText a29;
	EditText tx20;
	EditText a30;
	TextView tx21;
	TextView a34;
	EditText a32;
	EditText a33;
	int aufgabenreihe = 0;
	EditText tx25;
	EditText tx23;
	CheckBox a36;
	CheckBox a37;
	View a40;
	View a41;
	View a84;
	CheckBox a86;
	CheckBox a87;
	CheckBox a88;
	EditText tx33;
	EditText tx32;
	EditText tx31;
	EditText tx26;
	TextView tx41;
	private String old_option8 = "0";
	
	
	/**
	 * Spinner position 0 to 3 picks a preset. Position 4 and up maps to allewecker[position - 4].
	 */
	private AdapterView.OnItemSelectedListener spinnerlistener = new AdapterView.OnItemSelectedListener() {
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int position,
	                               long id) {
	        // Any exception in the form filling, such as a bad number, a short row or a missing
	        // view, lands in the catch below.
	        try {
	        
	        AssetManager mngr = getAssets();
	        SetSkin skin = new SetSkin(ctx,mngr,"default");
	        
	        if(neu){
	        	// Both label arrays must line up with the positions used in the switch.
	        	vorlage = array_spinner_new[position];
	        } else {
	        	vorlage = array_spinner[position];
	        }
	        
			CheckBox checkboxMontag2 = (CheckBox) findViewById(R.id.CheckBox01);
			CheckBox checkboxDienstag2 = (CheckBox) findViewById(R.id.CheckBox02);
			CheckBox checkboxMittwoch2 = (CheckBox) findViewById(R.id.CheckBox03);
			CheckBox checkboxDonnerstag2 = (CheckBox) findViewById(R.id.CheckBox04);
			CheckBox checkboxFreitag2 = (CheckBox) findViewById(R.id.CheckBox05);
			CheckBox checkboxSamstag2 = (CheckBox) findViewById(R.id.CheckBox06);
			CheckBox checkboxSonntag2 = (CheckBox) findViewById(R.id.CheckBox07);
			
			tx21 = (TextView) findViewById(R.id.ampm);
			
	    	switch (position) {
	    	
			case 0:	// alle Wochentage
				voran.clear();
				
				if(main.hauptoptions8.equals("0")){
					// Sound entries use the form "<name>??<absolute path>", the same "??"
					// separator that stored wallpaper entries use.
					voran.add("/galarm.mp3??"+Environment.getExternalStorageDirectory()+"/G-Alarm/galarm.mp3");
				} else {
					voran.add(main.hauptoptions8);
				}
				
				a31.setText((String) main.sprachdatei.get(1));
				
				if(main.locale.contains("en_us")){
					// In en_us, a29 still holds the 24-hour hour but is INVISIBLE (4) and keeps
					// its space. tx20 is shown (0 = VISIBLE) with the 12-hour text.
					a29.setVisibility(4);
					a29.setText("07");
					
					tx20.setText("07");
					tx20.setVisibility(0);
					
					// The preset time 07:00 falls in the morning, so the marker is fixed to AM.
					tx21.setText("AM");
				} else {
					a29.setText("07");
					// Non-US locales hide the AM/PM label. Cases 0 and 1 use INVISIBLE, while
					// cases 2 and 3 use GONE (8), which also frees its space.
					tx21.setVisibility(4);
				}
				
				a30.setText("00");
				
				a34.setText(main.sprachdatei.get(185)+" "+String.valueOf(voran.size()));
				
				a32.setText("05");
				a33.setText("80");
				
				a36 = (CheckBox) findViewById(R.id.CheckBox10);
				a36.setChecked(false);
				a40.setVisibility(4);
				
				a37 = (CheckBox) findViewById(R.id.CheckBox08);
				a37.setChecked(false);
				a41.setVisibility(4);
				
				//wallpaper
				skin.setimage_imageview("frmAlarm", "wallpaper", a84);
				
				tx41.setText(main.sprachdatei.get(270));
				
				a86 = (CheckBox) findViewById(R.id.beimstart);
				a86.setChecked(true);
				// The preset flags are 1|0|0, matching the three checkboxes set next to them.
				option10zerleger[0] = "1";
				
				a87 = (CheckBox) findViewById(R.id.beisnooze);
				a87.setChecked(false);
				option10zerleger[1] = "0";
				
				a88 = (CheckBox) findViewById(R.id.beiende);
				a88.setChecked(false);
				option10zerleger[2] = "0";
					
				checkboxMontag2.setChecked(true);
				checkboxDienstag2.setChecked(true);
				checkboxMittwoch2.setChecked(true);
				checkboxDonnerstag2.setChecked(true);
				checkboxFreitag2.setChecked(true);
				checkboxSamstag2.setChecked(true);
				checkboxSonntag2.setChecked(true);
				
				break;
				
			case 1:	// Montag bis Freitag
				
				voran.clear();
				
				if(main.hauptoptions8.equals("0")){
					voran.add("/galarm.mp3??"+Environment.getExternalStorageDirectory()+"/G-Alarm/galarm.mp3");
				} else {
					voran.add(main.hauptoptions8);
				}
				
				a31.setText((String) main.sprachdatei.get(1));
				
				if(main.locale.contains("en_us")){
					a29.setVisibility(4);
					a29.setText("07");
					
					tx20.setText("07");
					tx20.setVisibility(0);
					
					tx21.setText("AM");
				} else {
					a29.setText("07");
					tx21.setVisibility(4);
				}
				
				a30.setText("00");
				
				a34.setText(main.sprachdatei.get(185)+" "+String.valueOf(voran.size()));
				
				a32.setText("05");
				a33.setText("80");
				
				a36 = (CheckBox) findViewById(R.id.CheckBox10);
				a36.setChecked(false);
				a40.setVisibility(4);
				
				a37 = (CheckBox) findViewById(R.id.CheckBox08);
				a37.setChecked(false);
				a41.setVisibility(4);
				
				//wallpaper
				skin.setimage_imageview("frmAlarm", "wallpaper", a84);
				
				tx41.setText(main.sprachdatei.get(270));
				
				a86 = (CheckBox) findViewById(R.id.beimstart);
				a86.setChecked(true);
				option10zerleger[0] = "1";
				
				a87 = (CheckBox) findViewById(R.id.beisnooze);
				a87.setChecked(false);
				option10zerleger[1] = "0";
				
				a88 = (CheckBox) findViewById(R.id.beiende);
				a88.setChecked(false);
				option10zerleger[2] = "0";
				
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
				
				a31.setText((String) main.sprachdatei.get(1));
				
				if(main.locale.contains("en_us")){
					a29.setVisibility(4);
					a29.setText("07");
					
					tx20.setText("07");
					tx20.setVisibility(0);
					
					tx21.setText("AM");
				} else {
					a29.setText("07");
					tx21 = (TextView) findViewById(R.id.ampm);
					tx21.setVisibility(8);
				}
				
				a30.setText("00");
				
				a34.setText(main.sprachdatei.get(185)+" "+String.valueOf(voran.size()));
				
				a32.setText("05");
				a33.setText("80");
				
				a36 = (CheckBox) findViewById(R.id.CheckBox10);
				a36.setChecked(false);
				a40.setVisibility(4);
				
				a37 = (CheckBox) findViewById(R.id.CheckBox08);
				a37.setChecked(false);
				a41.setVisibility(4);
				
				//wallpaper
				skin.setimage_imageview("frmAlarm", "wallpaper", a84);
				
				tx41.setText(main.sprachdatei.get(270));
				
				a86 = (CheckBox) findViewById(R.id.beimstart);
				a86.setChecked(true);
				option10zerleger[0] = "1";
				
				a87 = (CheckBox) findViewById(R.id.beisnooze);
				a87.setChecked(false);
				option10zerleger[1] = "0";
				
				a88 = (CheckBox) findViewById(R.id.beiende);
				a88.setChecked(false);
				option10zerleger[2] = "0";
				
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
				
				a31.setText((String) main.sprachdatei.get(1));
				
				if(main.locale.contains("en_us")){
					a29.setVisibility(4);
					a29.setText("07");
					
					tx20.setText("07");
					tx20.setVisibility(0);
					
					tx21.setText("AM");
				} else {
					a29.setText("07");
					tx21 = (TextView) findViewById(R.id.ampm);
					tx21.setVisibility(8);
				}
				
				a30.setText("00");
				
				a34.setText(main.sprachdatei.get(185)+" "+String.valueOf(voran.size()));
				
				a32.setText("05");
				a33.setText("80");
				
				a36 = (CheckBox) findViewById(R.id.CheckBox10);
				a36.setChecked(false);
				a40.setVisibility(4);
				
				a37 = (CheckBox) findViewById(R.id.CheckBox08);
				a37.setChecked(false);
				a41.setVisibility(4);
				
				//wallpaper
				skin.setimage_imageview("frmAlarm", "wallpaper", a84);
				
				tx41.setText(main.sprachdatei.get(270));
				
				a86 = (CheckBox) findViewById(R.id.beimstart);
				a86.setChecked(true);
				option10zerleger[0] = "1";
				
				a87 = (CheckBox) findViewById(R.id.beisnooze);
				a87.setChecked(false);
				option10zerleger[1] = "0";
				
				a88 = (CheckBox) findViewById(R.id.beiende);
				a88.setChecked(false);
				option10zerleger[2] = "0";
				
				checkboxMontag2.setChecked(false);
				checkboxDienstag2.setChecked(false);
				checkboxMittwoch2.setChecked(false);
				checkboxDonnerstag2.setChecked(false);
				checkboxFreitag2.setChecked(false);
				checkboxSamstag2.setChecked(false);
				checkboxSonntag2.setChecked(false);
				
				break;
				
			default:	// vorhandener Wecker als Vorlage
				
				if(neu){
					int stunde;
					String[] songs;
					String[] stundealles;
					
					// Needs an allewecker row for every spinner position from 4 up, or the index
					// fails and the catch closes the activity.
					String[] wecker = allewecker[position-4];
					
					a31.setText( String.valueOf(wecker[1]) );
					
					// wecker[11] holds "HH:MM". split takes a regex, so separators are passed
					// through Pattern.quote. A non-numeric hour throws NumberFormatException.
					stundealles = wecker[11].split(Pattern.quote(":"));
					stunde = Integer.valueOf(stundealles[0]);
					
					if(main.locale.contains("en_us")){
						// The uszeit result is split on "-". The first part goes to tx20 and the
						// second to the AM/PM label, so the result must contain a "-".
						String stundeampm = uszeit(stunde);
						String[] nowstunde = stundeampm.split(Pattern.quote("-"));
						String nowstunde2 = nowstunde[0];
						String ampm = nowstunde[1];
						
						// The hidden 24-hour value is padded to two digits, for example 7 becomes
						// "07" and 14 stays "14".
						if(stunde<=9){
							
							a29.setVisibility(4);
							a29.setText( "0"+String.valueOf(stunde) );
							
							tx20.setText( nowstunde2 );
							
						} else {
							
							a29.setVisibility(4);
							a29.setText( String.valueOf(stunde) );
							
							tx20.setText( nowstunde2 );
							
						}
						
						tx20.setVisibility(0);
						tx21.setText(ampm);
					} else {
						
						if(stunde<=9){
							a29.setText( "0"+String.valueOf(stunde) );
						} else {
							a29.setText( String.valueOf(stunde) );
						}
						
						tx21.setVisibility(4);
					}
					
					// Minutes are copied as stored, with no padding.
					a30.setText( stundealles[1] );
					
					voran.clear();
					
					// Sounds are separated by "!_!". Pieces of length 0 or 1 are skipped, so an
					// empty field leaves voran empty.
					songs = wecker[5].split(Pattern.quote("!_!"));
					for(String songs2:songs){
						if(songs2.length() > 1){
							voran.add(songs2);
						}
					}
					
					a34.setText(main.sprachdatei.get(185)+" "+String.valueOf(songs.length));
					
					// Padding rule used for all numeric fields. A value of 9 or less is reparsed
					// and prefixed with "0" ("5" becomes "05", "007" becomes "07"). Larger values
					// are shown as the stored text, unchanged.
					if( Integer.valueOf(wecker[8]) <= 9 ){
						a32.setText("0"+Integer.valueOf(wecker[8]));
					} else {
						a32.setText(wecker[8]);
					}
					
					if( Integer.valueOf(wecker[7]) <= 9 ){
						a33.setText("0"+Integer.valueOf(wecker[7]));
					} else {
						a33.setText(wecker[7]);
					}
					
					//Fadetime
					tx23 = (EditText) findViewById(R.id.fadetim);
					if( Integer.valueOf(wecker[18]) <= 9 ){
						tx23.setText("0"+Integer.valueOf(wecker[18]));
					} else {
						tx23.setText(wecker[18]);
					}
					
					a36 = (CheckBox) findViewById(R.id.CheckBox10);
					
					// Any field containing a "1" counts as on. The vibration time is only loaded
					// when vibration is on.
					if(wecker[12].contains("1")){
						a36.setChecked(true);
						a40.setVisibility(0);
						//vibrationtime
						tx26 = (EditText) findViewById(R.id.vibtim);
						tx26.setText(String.valueOf(wecker[21]));
					} else {
						a36.setChecked(false);
						a40.setVisibility(4);
					}
					
					a37 = (CheckBox) findViewById(R.id.CheckBox08);
					if(wecker[6].contains("1")){
						a37.setChecked(true);
						a41.setVisibility(0);
						
						tx25 = (EditText) findViewById(R.id.levelTextView03);
						if( Integer.valueOf(wecker[19]) <= 9 ){
							tx25.setText("0"+Integer.valueOf(wecker[19]));
						} else {
							tx25.setText(String.valueOf(wecker[19]));
						}
						
						aufgabenspinner = (Spinner) findViewById(R.id.aufgabenspinner);
						// wecker[20] serves both as the spinner position and as aufgabenreihe, so
						// it must be a valid position in that spinner.
						aufgabenspinner.setSelection(Integer.valueOf(wecker[20]));
						aufgabenreihe = Integer.valueOf(wecker[20]);
						
					} else {
						a37.setChecked(false);
						a41.setVisibility(4);
					}
					
					snoozespinner = (Spinner) findViewById(R.id.snoozespinner);
					// wecker[23] is a position in the snooze spinner.
					snoozespinner.setSelection(Integer.valueOf(wecker[23]));
					
					//max-min
					tx33 = (EditText) findViewById(R.id.maxtext);
					
					if( Integer.valueOf(wecker[26]) <= 9 ) tx33.setText("0"+Integer.valueOf(wecker[26]));
					else tx33.setText(wecker[26]);
					
					tx32 = (EditText) findViewById(R.id.mintext);
					
					if( Integer.valueOf(wecker[25]) <= 9 ) tx32.setText("0"+Integer.valueOf(wecker[25]));
					else tx32.setText(wecker[25]);
					
					tx31 = (EditText) findViewById(R.id.absteitext);
					
					if( Integer.valueOf(wecker[24]) <= 9 ) tx31.setText("0"+Integer.valueOf(wecker[24]));
					else tx31.setText(wecker[24]);
					
					//wallpaper
					if(wecker[15].contains("/")){ //absoluter Pfad
						// "??" is quoted because "?" is a regex quantifier. The entry must contain
						// the separator, or wp2[1] is out of range.
						String[] wp2 = wecker[15].split(Pattern.quote("??"));
						skin.setimage_imageview_absolute(wp2[1], a84);
						
						tx41.setText(wp2[1]);
					} else {
						skin.setimage_imageview("frmAlarm", "wallpaper", a84);
						
						tx41.setText(main.sprachdatei.get(270));
					}
					
					// Replaces the three-element array with the parsed one. The "|" is quoted
					// because a bare "|" matches the empty string and would split between every
					// character. Fewer than three parts makes the index reads below throw.
					option10zerleger = wecker[22].split(Pattern.quote("|"));
					
					// A part containing "0" means off, and anything else means on. Each part is
					// normalized back to exactly "0" or "1".
					if(option10zerleger[0].contains("0")){
						a86 = (CheckBox) findViewById(R.id.beimstart);
						a86.setChecked(false);
						option10zerleger[0] = "0";
					} else {
						a86 = (CheckBox) findViewById(R.id.beimstart);
						a86.setChecked(true);
						option10zerleger[0] = "1";
					}
					
					if(option10zerleger[1].contains("0")){
						a87 = (CheckBox) findViewById(R.id.beisnooze);
						a87.setChecked(false);
						option10zerleger[1] = "0";
					} else {
						a87 = (CheckBox) findViewById(R.id.beisnooze);
						a87.setChecked(true);
						option10zerleger[1] = "1";
					}
					
					if(option10zerleger[2].contains("0")){
						a88 = (CheckBox) findViewById(R.id.beiende);
						a88.setChecked(false);
						option10zerleger[2] = "0";
					} else {
						a88 = (CheckBox) findViewById(R.id.beiende);
						a88.setChecked(true);
						option10zerleger[2] = "1";
					}
		    		
					String mo;
					String di;
					String mi;
					String donn;
					String fr;
					String sa;
					String so;
					
					// Seven "/"-separated day fields in the same order as CheckBox01 to
					// CheckBox07. A field containing "7777" marks that day as off. Fewer than
					// seven parts throws.
					String[] wochentage = wecker[2].split(Pattern.quote("/"));
					mo = wochentage[0];
					di = wochentage[1];
					mi = wochentage[2];
					donn = wochentage[3];
					fr = wochentage[4];
					sa = wochentage[5];
					so = wochentage[6];
					
					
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
					
					// First callback in edit mode: only the weekdays come from old_wochentag, and
					// the other fields are left untouched here.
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
						// Later selections in edit mode use the same field mapping as new mode,
						// with two differences: fade time and vibration time are not read, and the
						// vibration checkbox gets the buttons listener.
						String[] wecker = allewecker[position-4];
						
						a31.setText( String.valueOf(wecker[1]) );
						stundealles = wecker[11].split(Pattern.quote(":"));
						stunde = Integer.valueOf(stundealles[0]);
						
						if(main.locale.contains("en_us")){
							String stundeampm = uszeit(stunde);
							String[] nowstunde = stundeampm.split(Pattern.quote("-"));
							String nowstunde2 = nowstunde[0];
							String ampm = nowstunde[1];
							
							if(stunde<=9){
								
								a29.setVisibility(4);
								a29.setText( "0"+String.valueOf(stunde) );
								
								tx20.setText( nowstunde2 );
								
							} else {
								
								a29.setVisibility(4);
								a29.setText( String.valueOf(stunde) );
								
								tx20.setText( nowstunde2 );
								
							}
							
							tx20.setVisibility(0);
							tx21.setText(ampm);
						} else {
							
							if(stunde<=9){
								a29.setText( "0"+String.valueOf(stunde) );
							} else {
								a29.setText( String.valueOf(stunde) );
							}
							
							tx21 = (TextView) findViewById(R.id.ampm);
							tx21.setVisibility(8);
						}
						
						a30.setText( stundealles[1] );
						
						voran.clear();
						songs = wecker[5].split(Pattern.quote("!_!"));
						for(String songs2:songs){
							if(songs2.length() > 1){
								voran.add(songs2);
							}
						}
						
						a34.setText(main.sprachdatei.get(185)+" "+String.valueOf(songs.length));
						
						if( Integer.valueOf(wecker[8]) <= 9 ){
							a32.setText("0"+Integer.valueOf(wecker[8]));
						} else {
							a32.setText(wecker[8]);
						}
						
						if( Integer.valueOf(wecker[7]) <= 9 ){
							a33.setText("0"+Integer.valueOf(wecker[7]));
						} else {
							a33.setText(wecker[7]);
						}
						
						a36 = (CheckBox) findViewById(R.id.CheckBox10);
						a36.setOnClickListener(buttons);
						if(wecker[12].contains("1")){
							a36.setChecked(true);
							a40.setVisibility(0);
						} else {
							a36.setChecked(false);
							a40.setVisibility(4);
						}
						
						a37 = (CheckBox) findViewById(R.id.CheckBox08);
						if(wecker[6].contains("1")){
							a37.setChecked(true);
							a41.setVisibility(0);
							
							tx25 = (EditText) findViewById(R.id.levelTextView03);
							if( Integer.valueOf(wecker[19]) <= 9 ){
								tx25.setText("0"+Integer.valueOf(wecker[19]));
							} else {
								tx25.setText(String.valueOf(wecker[19]));
							}
							
							aufgabenspinner = (Spinner) findViewById(R.id.aufgabenspinner);
							aufgabenspinner.setSelection(Integer.valueOf(wecker[20]));
							
							if(neu){
								aufgabenreihe = Integer.valueOf(wecker[20]);
							} else {
								old_option8 = wecker[20];
							}
							
						} else {
							a37.setChecked(false);
							a41.setVisibility(4);
						}
						
						snoozespinner = (Spinner) findViewById(R.id.snoozespinner);
						snoozespinner.setSelection(Integer.valueOf(wecker[23]));
						
						//max-min
						tx33 = (EditText) findViewById(R.id.maxtext);
						
						if( Integer.valueOf(wecker[26]) <= 9 ) tx33.setText("0"+Integer.valueOf(wecker[26]));
						else tx33.setText(wecker[26]);
						
						tx32 = (EditText) findViewById(R.id.mintext);
						
						if( Integer.valueOf(wecker[25]) <= 9 ) tx32.setText("0"+Integer.valueOf(wecker[25]));
						else tx32.setText(wecker[25]);
						
						tx31 = (EditText) findViewById(R.id.absteitext);
						
						if( Integer.valueOf(wecker[24]) <= 9 ) tx31.setText("0"+Integer.valueOf(wecker[24]));
						else tx31.setText(wecker[24]);
						
						//wallpaper
						if(wecker[15].contains("/")){ //absoluter Pfad
							String[] wp2 = wecker[15].split(Pattern.quote("??"));
							skin.setimage_imageview_absolute(wp2[1], a84);
							
							tx41.setText(wp2[1]);
						} else {
							skin.setimage_imageview("frmAlarm", "wallpaper", a84);
							
							tx41.setText(main.sprachdatei.get(270));
						}
						
						option10zerleger = wecker[22].split(Pattern.quote("|"));
						
						if(option10zerleger[0].contains("0")){
							a86 = (CheckBox) findViewById(R.id.beimstart);
							a86.setChecked(false);
							option10zerleger[0] = "0";
						} else {
							a86 = (CheckBox) findViewById(R.id.beimstart);
							a86.setChecked(true);
							option10zerleger[0] = "1";
						}
						
						if(option10zerleger[1].contains("0")){
							a87 = (CheckBox) findViewById(R.id.beisnooze);
							a87.setChecked(false);
							option10zerleger[1] = "0";
						} else {
							a87 = (CheckBox) findViewById(R.id.beisnooze);
							a87.setChecked(true);
							option10zerleger[1] = "1";
						}
						
						if(option10zerleger[2].contains("0")){
							a88 = (CheckBox) findViewById(R.id.beiende);
							a88.setChecked(false);
							option10zerleger[2] = "0";
						} else {
							a88 = (CheckBox) findViewById(R.id.beiende);
							a88.setChecked(true);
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
					
					// The weekday rule is shared by both edit-mode paths. mo to so are assigned in
					// each of them.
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
				// The form may already be partly filled when this runs.
				e.printStackTrace();
				
				Writer result = new StringWriter();
				PrintWriter printWriter = new PrintWriter(result);
				// The full stack trace is captured as text to become the mail body.
				e.printStackTrace(printWriter);
								
				Intent i = new Intent(Intent.ACTION_SEND);
				// "message/rfc822" narrows the chooser to mail apps.
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});
				i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
				i.putExtra(Intent.EXTRA_TEXT, result.toString());
				startActivity(Intent.createChooser(i, "Select email application."));
				// Closes the editor, so a malformed stored alarm ends the session instead of
				// leaving the form open.
				finish();
	        }

	    }

	    // No selection leaves the form as it was.
	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
	      // Do nothing.
	    }

	};

}

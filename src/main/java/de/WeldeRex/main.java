/*
 * Main alarm-list screen. onCreate makes sure the app folder exists on external storage, prepares
 * the database and reads the "$"-separated options row. It then loads the UI strings into the
 * shared sprachdatei list, English first with the device language layered on top, and starts a
 * timer thread before building the menu. onResume clears the alarm table and rebuilds it from
 * stored alarms. Tapping a row stores its view id in the static firsttouch, which the delete,
 * preview and edit buttons read. Sub-activities return a "daten" list with result code 5 or 6,
 * which onActivityResult copies into the alarm fields before newRow shows the alarm and inserts it
 * into the database.
 */
package de.WeldeRex;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class main extends Activity implements View.OnLongClickListener {

	/**
	 * The activity itself, used as the Context for database handlers, file helpers, Toasts and
	 * skin loading throughout this class.
	 */
	private Context ctx = this;
	/**
	 * This field and the ones below it up to option20 hold the alarm that newRow inserts next.
	 * onActivityResult overwrites them from the returned "daten" list, and newRow passes them to
	 * db.insert in declaration order.
	 */
	private String vorlage = "vorlage";
	private String weckername = "weckername";
	private String wiederholung = "1";  
	private String playlist = "keine";  
	private String aufgaben = "1";    
	private String lautstaerke = "60";    
	private String snoozetime = "3";  
	private String wochentag = "Montag";
	private String active = "1";
	private String uhrzeit = "1";
	private String vibrate = "0";
	private String option1 = "0";
	private String option2 = "0";
	private String option3 = "0";
	private String option4 = "0";
	private String option5 = "0";
	private String option6 = "0";
	private String option7 = "0";
	private String option8 = "0";
	private String option9 = "0";
	private String option10 = "0";
	private String option11 = "0";
	private String option12 = "0";
	private String option13 = "0";
	private String option14 = "0";
	private String option15 = "0";
	private String option16 = "0";
	private String option17 = "0";
	private String option18 = "0";
	private String option19 = "0";
	private String option20 = "0";
	/**
	 * Skin folder name under the assets "skins" directory; every icon path here is built as
	 * "skins/" + skin + "/frmStart/<name>.png".
	 */
	public static String skin = "default";
	public static long alarmtime = 0;
	/**
	 * View id of the selected alarm row, or 0 when nothing is selected. glockebutton sets it,
	 * onResume resets it, and the delete, preview and edit buttons refuse to act while it is 0.
	 */
	public static int firsttouch = 0;
	/**
	 * Per-instance options filled from the first 20 "$" fields of the options row in onCreate.
	 * hauptoptions1 follows the airplane-mode state, "1" meaning on, and is written back to
	 * option1 in the database.
	 */
	public static boolean trail = true;
	public static ArrayList<String> firstplaylist = new ArrayList<String>();
	
	private String hauptoptions1 = "0";
	public static String hauptoptions2 = "1";
	private String hauptoptions3 = "0"; 
	public static String hauptoptions4 = "0";
	public static String hauptoptions5 = "0";
	public static String hauptoptions6 = "0";
	private String hauptoptions7 = "0";
	public static String hauptoptions8 = "0";
	public static String hauptoptions9 = "0";
	public static String hauptoptions10 = "0";
	public static String hauptoptions11 = "0";
	private String hauptoptions12 = "0";
	private String hauptoptions13 = "0"; 
	private String hauptoptions14 = "0";
	private String hauptoptions15 = "0";
	private String hauptoptions16 = "0";
	private String hauptoptions17 = "0";
	private String hauptoptions18 = "0";
	private String hauptoptions19 = "0";
	private String hauptoptions20 = "0";
	/**
	 * Child count of the alarm table; mOneShotListener recomputes it before each click so an empty
	 * table yields the "no alarms" Toast.
	 */
	private int tablelayoutrows = 0;
	/**
	 * View id for the next row built by newRow: the highest database id plus 100, or exactly 100
	 * when that maximum is 0.
	 */
	private int viewid = 0;
	/**
	 * Airplane-mode state as last read by onResume; onCreate copies a true value into
	 * hauptoptions1.
	 */
	public static boolean flugmode = false;
	
	/**
	 * Set true just before a timer thread is started, and set false in onPause, onStop and
	 * onDestroy.
	 */
	public static boolean threadkill = true;
	public static int updatethread = 0;
	
	public static String locale;
	/**
	 * Language codes that have a bundled "lang/<code>.txt" asset; the device locale's language
	 * part is matched against this list.
	 */
	public static ArrayList<String> sprachen = new ArrayList<String>();
	public static String[] locals = {"de","fr","it","es","pt","pl","ko"};
	
	public static boolean plusminusthread  = true;
	public static ArrayList<String> playlistarray;
	/**
	 * True while the slide-out main menu is shown. The menu button, the row tap, the menu key and
	 * onPause all test and flip this flag so the panel slides the right way.
	 */
	public static boolean raus = false;
	/**
	 * Localised UI strings indexed by numeric key. onCreate fills slots 0 to 400 with "1" before
	 * loading the language files, so every key up to 400 can be set and read by index.
	 */
	public static ArrayList<String> sprachdatei = new ArrayList<String>(400);
	/**
	 * Slot 0 is a blank; slots 1 to 7 take DateFormatSymbols short weekday names, whose index 1 is
	 * Sunday (Calendar.SUNDAY) through 7 Saturday.
	 */
	public static String[] Tage = new String[8];
	
	/**
	 * Request codes for the new-alarm and options sub-activities; onActivityResult dispatches on
	 * the result code instead, so both requests share one handler.
	 */
	protected static final int SUB_ACTIVITY_REQUEST_CODE = 100;
	protected static final int SUB_ACTIVITY_REQUEST_CODE2 = 101;
	public String[] language;
	
	private Handler handler = new Handler();
	private Thread th ;
	
	/**
	 * When true, onCreate and onResume mark the app as registered, write '0' to option16 and blank
	 * the reg label.
	 */
	private boolean regfm = true;
	public static boolean demo = false;
	public boolean demoundreg = false;
	public static boolean regged = false;
	private regcheck reg;
	
	/**
	 * Default uncaught-exception handler captured before the custom one is installed, so the crash
	 * logger can pass the exception on after writing the log.
	 */
	private Thread.UncaughtExceptionHandler defaultUEH;
	/**
	 * Timestamp of the pending alarm, taken from daten index 4; newRow skips the database insert
	 * when it is "0".
	 */
	private String timestamp;
	
	KeyguardManager.KeyguardLock kl; 
	/**
	 * File helper used in onCreate to test whether the bundled alarm sound has already been copied
	 * to the app folder.
	 */
	private dateihandler dateien = new dateihandler(ctx);
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	// The whole setup runs inside one try: any exception turns its stack trace into the body
    	// of an email send intent, shows a chooser and finishes the activity.
    	try{
    		super.onCreate(savedInstanceState);
  
    		// Saved before replacing it so uncaughtException below can delegate; the new handler
    		// is set only on the current (UI) thread.
    		this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    		Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
    		// if the main class crashes, this will be run
    		@Override
    		public void uncaughtException(Thread thread, Throwable ex) {
    		// Get stack trace
    		Writer result = new StringWriter();
    		// The stack trace is rendered into a StringWriter so it can be appended to the log
    		// file as text.
    		PrintWriter printWriter = new PrintWriter(result);
    		ex.printStackTrace(printWriter);
    		String stacktrace = result.toString();
    		printWriter.close();
    		// Write stack trace to log
    		try{
    			// Both branches append the same trace to the error log in the app folder; the
    			// second one creates the folder first. FileWriter in append mode keeps earlier
    			// crashes in the file.
    			String path2 = Environment.getExternalStorageDirectory()+"/G-Alarm/";
    			dateihandler datei = new dateihandler(ctx);
    			boolean pfadda = datei.fileexist(path2);
    			if(pfadda == true){
    				// filewriter anlegen
    				File outfile3 = new File(Environment.getExternalStorageDirectory() + "/G-Alarm/G-Alarm_error.log");
    				FileWriter test = new FileWriter(outfile3, true);
    				test.write(stacktrace);
    				test.close();
    			}
    			else{
    				// pfad erstellen
    				datei.createdir(Environment.getExternalStorageDirectory()+"/G-Alarm");
    				File outfile3 = new File(Environment.getExternalStorageDirectory() + "/G-Alarm/G-Alarm_error.log");
    				FileWriter test = new FileWriter(outfile3, true);
    				test.write(stacktrace);
    				test.close();
    			}
    		}
    		// or print a message
    		catch (Exception e1) {
    			e1.printStackTrace();
    		}
    		// Runs after the log write, even if that failed, so the platform's normal crash
    		// handling still ends the process.
    		defaultUEH.uncaughtException(thread, ex);
    	}
    	});
    		

    		
    		// Setup needs external storage mounted read-write because folders, the sound file and
    		// logs are written there; any other state shows a Toast and finishes.
    		if(hasStorage(true) == true )
    		{
    			// Pfad anlegen
    			String path = Environment.getExternalStorageDirectory()+"/G-Alarm/";
    			dateihandler pfadda = new dateihandler(ctx);
    			boolean pfadddaaaa = pfadda.fileexist(path);
    			if(pfadddaaaa == false)
    			{
    				pfadda.createdir(Environment.getExternalStorageDirectory()+"/G-Alarm");	
    			}	 	
    			// Datenbank anlegen
    			DatenbankHandler dbanlegen = new DatenbankHandler(ctx);
    			// The three setup calls run before selectoptions so the options row exists when
    			// options.get(0) is read below.
    			dbanlegen.dbanlegen();
    			dbanlegen.db2();
    			dbanlegen.dbforoptions();	
    			    			
    			ArrayList<String> options = dbanlegen.selectoptions();
 
    			// init diverser Variablen

    			String[] optionennachholen = options.get(0).split(Pattern.quote("$"));
    			hauptoptions1 = optionennachholen[0];
    			hauptoptions2 = optionennachholen[1];
    			hauptoptions3 = optionennachholen[2];
    			hauptoptions4 = optionennachholen[3];
    			hauptoptions5 = optionennachholen[4];
    			hauptoptions6 = optionennachholen[5];
    			hauptoptions7 = optionennachholen[6];
    			hauptoptions8 = optionennachholen[7];
    			hauptoptions9 = optionennachholen[8];
    			hauptoptions10 = optionennachholen[9];
    			hauptoptions11 = optionennachholen[10];
    			hauptoptions12 = optionennachholen[11];
    			hauptoptions13 = optionennachholen[12];
    			hauptoptions14 = optionennachholen[13];
    			hauptoptions15 = optionennachholen[14];
    			hauptoptions16 = optionennachholen[15];
    			hauptoptions17 = optionennachholen[16];
    			hauptoptions18 = optionennachholen[17];
    			hauptoptions19 = optionennachholen[18];
    			hauptoptions20 = optionennachholen[19];

    			// Lower-cased full locale, e.g. "de_DE" becomes "de_de"; the en_us test in the row
    			// builders depends on this lower-case form.
    			locale = ctx.getResources().getConfiguration().locale.toString();
    			locale = locale.toLowerCase();
    			
    			
    			        			 			
    			// sprachdatei init
    			
    			String[] lcls = locals;
    			// Copies the static locals array into the sprachen list; the list is static, so a
    			// later onCreate in the same process appends the codes again.
    			for(String locale : lcls){
    				sprachen.add(locale);
    			}
    			
    			// Füllt für die anzahl der strings einen ArrayList
    			for(int i = 0;i <= 400;i++){
    				sprachdatei.add("1");
    			}
    			
    			// Standardmässig wird immer die EN geladen.
    			try{
    				AssetManager man = getAssets();
    				InputStream in = man.open("lang/en.txt");
    				DataInputStream datei = new DataInputStream(in);
    				String ka2 = datei.readLine();
    				while (ka2 != null){
    					String splittedstring[] = ka2.split(Pattern.quote("="));
    					String returned = splittedstring[1].replace("\\n","\n");
    					int speichersteller = Integer.valueOf(splittedstring[0]);
    					sprachdatei.set(speichersteller, returned);
    					ka2 = datei.readLine();
    				}
    			}catch (Exception e){
    				e.printStackTrace();
    			}
    			
    			// Counts lines read from a ko or pl file; only the first line (ko == 0) gets
    			// special handling.
    			int ko = 0;
    			// "de_de" splits to "de"; only languages listed in sprachen get a second file, so
    			// any other language keeps the English strings.
    			String[] splitlocale = locale.split(Pattern.quote("_"));
    			if(sprachen.contains(splitlocale[0])){
    				try{
    					AssetManager man = getAssets();
    					InputStream in = man.open("lang/" + splitlocale[0] + ".txt");
    					// Korean and Polish files are decoded explicitly as UTF-8. The other
    					// languages go through DataInputStream.readLine, which turns each byte
    					// into one char without charset decoding.
    					if(splitlocale[0].equals("ko") || splitlocale[0].equals("pl")){
    						BufferedReader input = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
    			    		String lineko = null;
    			    		
    			    		while (( lineko = input.readLine()) != null){
    			    			String splittedstringko[] = lineko.split(Pattern.quote("="));
    			    			String returnedko = splittedstringko[1].replace("\\n","\n");
    			    			String ka22ko = splittedstringko[0];
    			    			// The first line's key is never parsed and its text always goes to
    			    			// slot 0, so whatever precedes its "=" (for example a byte order
    			    			// mark) never reaches Integer.valueOf.
    			    			if(ko == 0){
    			    				sprachdatei.set(0, returnedko);
    			    				ko ++;
    			    			}
    			    			else{
    			    				int speicherstellerko = Integer.valueOf(ka22ko);
    			    				sprachdatei.set(speicherstellerko, returnedko);
    			    				ko ++;
    			    			}
    			    		}
    					}
    					else{
    						// Same key=text parsing as the English pass, overwriting the English
    						// entries key by key.
    						DataInputStream datei = new DataInputStream(in);
    						String ka2 = datei.readLine();
    						while (ka2 != null){
    							String splittedstring[] = ka2.split(Pattern.quote("="));
    							String returned = splittedstring[1].replace("\\n","\n");
    							int speichersteller = Integer.valueOf(splittedstring[0]);
    							sprachdatei.set(speichersteller, returned);
    							ka2 = datei.readLine();
    						}	
    					}
    					
    				}catch (FileNotFoundException e) {
    					e.printStackTrace();
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
    			}
    			
    			Tage[0] = " ";
    			// getShortWeekdays returns an array of 8 whose slot 0 is empty; slots 1 to 7 are
    			// copied straight across, so Tage[1] is Sunday in the default locale.
    			Tage[1] = new DateFormatSymbols().getShortWeekdays()[1];
    			Tage[2] = new DateFormatSymbols().getShortWeekdays()[2];
    			Tage[3] = new DateFormatSymbols().getShortWeekdays()[3];
    			Tage[4] = new DateFormatSymbols().getShortWeekdays()[4];
    			Tage[5] = new DateFormatSymbols().getShortWeekdays()[5];
    			Tage[6] = new DateFormatSymbols().getShortWeekdays()[6];
    			Tage[7] = new DateFormatSymbols().getShortWeekdays()[7];
    						
    			// A freshly constructed Thread is never alive, so this check always passes here;
    			// threadkill is set true before start so the new thread begins with the flag
    			// raised.
    			th = new Thread(new TimerAktualisierung(handler,this));
    			if(th.isAlive() == false){ 
    				threadkill =true;
    				th.start();
    			}
    			// Starts every launch with an empty static playlist list.
    			playlistarray = new ArrayList<String>();
    			
    			AssetManager ass = getAssets();
    			try{
    				// Copies the bundled alarm sound into the app folder once; if the file already
    				// exists this block is skipped. The buffer is sized from the asset's length
    				// via openFd.
    				if(dateien.fileexist(Environment.getExternalStorageDirectory() + "/G-Alarm/galarm.mp3") == false){
    					long filesize = ass.openFd("sound/galarm.mp3").getLength();
    					InputStream is = ass.open("sound/galarm.mp3", AssetManager.ACCESS_BUFFER);
    					byte [] tempdata = new byte[(int) filesize];       
    					is.read(tempdata);  
    					is.close();  
    					File outfile = new File(Environment.getExternalStorageDirectory() + "/G-Alarm/galarm.mp3");
    					outfile.createNewFile();
    					FileOutputStream fo = new FileOutputStream(outfile);
    					fo.write(tempdata);
    					fo.close();
    				}
    				
    			}
    			catch(Exception e){
    				e.printStackTrace();
    			}
    			
    			// requestWindowFeature must be called before setContentView, otherwise the
    			// platform throws, so this order is required.
    			requestWindowFeature(Window.FEATURE_NO_TITLE);
    			setContentView(R.layout.main);
    			
    			// Set skin     		
    			AssetManager mngr = getAssets();
    			// The skin is applied only after setContentView, because it sets images on views
    			// that exist only once the layout is inflated.
    			new SetSkin(this,mngr,skin).skinread();
    			// Registrierung und Demo
    					
    			if(regfm == true){
    				// Marks the app as registered, writes '0' to option16 and clears the reg label
    				// text.
    				regged = true;
    				dbanlegen.exec("update optionen set option16 = '0'");
    				TextView reg = (TextView) findViewById(R.id.reg);
    				reg.setText(" ");
    			}
    					
    			// Demo mode: stores "demo" plus the current epoch milliseconds, passed through
    			// stringcrypt.encrypt, in option16, then shows the start dialog.
    			if(demo == true){
    				regged = true;
    				reg = new regcheck();
    				reg.activateregviewmain(ctx);
    				Date now = new Date();
    				try {
						String what = stringcrypt.encrypt("galarmwhat", "demo" + String.valueOf(now.getTime()));
        				dbanlegen.exec("update optionen set option16 = '"+what+"'");
					} catch (Exception e) {
						e.printStackTrace();
					}
        					
    				new Dialoge(ctx).startdialog();
    			}
    					
    			// When reggedornot reports a registration, option16 is reset to '0'; otherwise the
    			// same demo value as above is stored, the dialog shown and regged set false.
    			if(demoundreg == true){
    				reg = new regcheck();
        					        				
    				try {
    					if(reg.reggedornot(ctx)){
    		        		dbanlegen.exec("update optionen set option16 = '0'");
    		    			regged = true;
    		    		}
    					else{
    						reg.activateregviewmain(ctx);
    						Date now = new Date();
    	    				try {
    	    					String what = stringcrypt.encrypt("galarmwhat", "demo" + String.valueOf(now.getTime()));
    	        				dbanlegen.exec("update optionen set option16 = '"+what+"'");
    	    				} catch (Exception e) {
    	    					e.printStackTrace();
    	    				}
    						new Dialoge(ctx).startdialog();
    						regged = false;
    					}
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}

    			// The next alarm is computed only after the database and options are ready;
    			// flugmode may still hold true from an earlier onResume in this process, which
    			// forces hauptoptions1 to "1".
    			WeckerRechner durchsuchen = new WeckerRechner(this);
    			durchsuchen.Berechnewecker();
    			
    			if(flugmode == true){
    				hauptoptions1 = "1";
    			}
    			
    			// Wecker Buttons init
    			
    			ImageView flugbutton = (ImageView) findViewById(R.id.Flugmodus);
    			flugbutton.setOnClickListener(glockebutton);	
    			
    			ImageView reinraus = (ImageView) findViewById(R.id.reinraushaupt);
    			reinraus.setOnClickListener(mOneShotListener);
    			reinraus.setOnTouchListener(ontouch);
    			
    			final TextView button_neuer_wecker = (TextView) findViewById(R.id.neuerweckerimage);
    			button_neuer_wecker.setOnClickListener(mOneShotListener);
    			button_neuer_wecker.setOnTouchListener(ontouch);
    			// Only the new-alarm button also has a long-press action, handled in onLongClick,
    			// which opens the quick alarm screen.
    			button_neuer_wecker.setOnLongClickListener(this);		
    			
    			final TextView button_delete_wecker = (TextView) findViewById(R.id.deleteweckerimage);
    			button_delete_wecker.setOnClickListener(mOneShotListener);
    			button_delete_wecker.setOnTouchListener(ontouch);
    					
    			final TextView button_vorschau_wecker = (TextView) findViewById(R.id.vorschauweckerimage);
    			button_vorschau_wecker.setOnClickListener(mOneShotListener);
    			button_vorschau_wecker.setOnTouchListener(ontouch);
    					
    			final TextView button_bearbeite_wecker = (TextView) findViewById(R.id.weckerbearbeitenimage);
    			button_bearbeite_wecker.setOnClickListener(mOneShotListener);
    			button_bearbeite_wecker.setOnTouchListener(ontouch);
    					
    			final TextView button_options_wecker = (TextView) findViewById(R.id.optionenweckerimage);
    			button_options_wecker.setOnClickListener(mOneShotListener);
    			button_options_wecker.setOnTouchListener(ontouch);
    					
    			final TextView button_beende_wecker = (TextView) findViewById(R.id.beendenweckerimage);
    			button_beende_wecker.setOnClickListener(mOneShotListener);
    			button_beende_wecker.setOnTouchListener(ontouch);
    					
    			TextView neu_weck = (TextView) findViewById(R.id.neuerweckertext);
    			// Button captions come from fixed sprachdatei slots (235, 240, 239, 238, 241 and
    			// 242), so they show English text unless the device language file overrides them.
    			neu_weck.setText(sprachdatei.get(235));
    					
    			TextView del_weck = (TextView) findViewById(R.id.deleteweckertext);
    			del_weck.setText(sprachdatei.get(240));
    					
    			TextView vor_weck = (TextView) findViewById(R.id.vorschauweckertext);
    			vor_weck.setText(sprachdatei.get(239));
    					
    			TextView bearb_weck = (TextView) findViewById(R.id.weckerbearbeitentext);
    			bearb_weck.setText(sprachdatei.get(238));
    					
    			TextView opt_weck = (TextView) findViewById(R.id.optionenweckertext);
    			opt_weck.setText(sprachdatei.get(241));
    					
    			TextView beende_weck = (TextView) findViewById(R.id.beendenweckertext);
    			beende_weck.setText(sprachdatei.get(242)); 
    		}
    		else
    		{
    			// Without writable storage nothing else is set up and the activity closes right
    			// after the Toast.
    			Toast.makeText(ctx, "SD Card not available or writable. G-Alarm will not work without an SD Card.",Toast.LENGTH_LONG ).show();
    			this.finish();
    		}
    	}
    	catch(Exception e){
    		e.printStackTrace();
    		
    		// The stack trace becomes the body of an ACTION_SEND intent of type message/rfc822,
    		// which limits the chooser to mail apps; the activity then finishes.
    		Writer result = new StringWriter();
    		PrintWriter printWriter = new PrintWriter(result);
    		e.printStackTrace(printWriter);
    		
    		final Intent i = new Intent(Intent.ACTION_SEND);  
    		i.setType("message/rfc822") ;  
    		i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});  
    		i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");  
    		i.putExtra(Intent.EXTRA_TEXT, result.toString());  
    		startActivity(Intent.createChooser(i, "Select email application."));
    		this.finish();
    	}
    }
	
	
	 /**
	  * Returns true for MEDIA_MOUNTED. When requireWriteAccess is false it also accepts
	  * MEDIA_MOUNTED_READ_ONLY; every other storage state returns false.
	  */
	 public static boolean hasStorage(boolean requireWriteAccess) {
			String state = Environment.getExternalStorageState();

			if (Environment.MEDIA_MOUNTED.equals(state)) {
				return true;
			}
			if (!requireWriteAccess && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				return true;
			}

			return false;
			
	 }	

			@Override
			public void onRestart() {
				super.onRestart();
				// A Thread that has finished cannot be started again
				// (IllegalThreadStateException), so a new one is created around a new
				// TimerAktualisierung and threadkill is raised first.
				if(th.isAlive() == false){ 
					threadkill = true;
					th = new Thread(new TimerAktualisierung(handler,this));
					th.start();
				}
				
				
			}
			
			@Override
			public void onDestroy() {
				super.onDestroy();
				// Lowers threadkill when the activity is destroyed, the same as onPause and
				// onStop.
				threadkill = false;
				
			}
			
			@Override
			public void onPause() {
				super.onPause();
				// Lowers threadkill; onRestart raises it again and starts a new thread if the old
				// one has stopped.
				threadkill = false;
				
				// If the menu panel is out, it slides back in, so the screen always returns with
				// the menu hidden.
				if(raus == true){
					RelativeLayout rl = (RelativeLayout) findViewById(R.id.hauptmenu);
					Animation slideleft = AnimationUtils.loadAnimation(ctx, R.anim.slide_left);
					slideleft.setAnimationListener(animat);  
					rl.startAnimation(slideleft);
					rl.setVisibility(View.INVISIBLE);
					raus = false;
				}
				
			}
			
			@Override
			public void onStop() {
				super.onStop();
				threadkill = false;
				
			}
			
			@Override
			public void onResume() {
				super.onResume();
				
				// Repeats the registration and demo checks from onCreate on every resume, but
				// without showing the start dialog.
				DatenbankHandler dbanlegen = new DatenbankHandler(ctx);
				if(regfm == true){
    				regged = true;
    				dbanlegen.exec("update optionen set option16 = '0'");
    				TextView reg = (TextView) findViewById(R.id.reg);
    				reg.setText(" ");
    			}
    					
    			if(demo == true){
    				regged = true;
    				reg = new regcheck();
    				reg.activateregviewmain(ctx);
    				Date now = new Date();
    				try {
						String what = stringcrypt.encrypt("galarmwhat", "demo" + String.valueOf(now.getTime()));
        				dbanlegen.exec("update optionen set option16 = '"+what+"'");
					} catch (Exception e) {
						e.printStackTrace();
					}
        					
    			}
    					
    			if(demoundreg == true){
    					reg = new regcheck();
    					        				
    					try {
    						if(reg.reggedornot(ctx)){
    			        		dbanlegen.exec("update optionen set option16 = '0'");
    			    			regged = true;
    			    		}
    						else{
    							reg.activateregviewmain(ctx);
    							Date now = new Date();
    	    					try {
    	    						String what = stringcrypt.encrypt("galarmwhat", "demo" + String.valueOf(now.getTime()));
    	        					dbanlegen.exec("update optionen set option16 = '"+what+"'");
    	    					} catch (Exception e) {
    	    						e.printStackTrace();
    	    					}
    							regged = false;
    						}
    					} catch (Exception e) {
    						e.printStackTrace();
    					}
    			}
    					
				// Clears the reg label whenever the app is registered and not in demo mode,
				// covering the demoundreg path as well.
				if(regged == true && demo == false){
					TextView reg = (TextView) findViewById(R.id.reg);
					reg.setText(" ");
				}
				
				TableLayout tr = (TableLayout) findViewById(R.id.tabelle);
				// The table is emptied and rebuilt from the database on every resume, so alarms
				// added, edited or deleted in other activities are shown correctly.
				tr.removeAllViews();
				

				WeckerLader weckerladen = new  WeckerLader(this);	
				String[][] allewecker = weckerladen.array_verarbeitung();

				// Each stored alarm array holds name at index 1, weekday at 2, timestamp at 4,
				// active at 9, view id at 10, time at 11 and vibrate at 12. firsttouch returns to
				// 0 so no old selection survives the rebuild.
				for (String[] array : allewecker) {  
					String old_weckername = array[1];
					String old_timestamp = array[4];
					String old_wochentag = array[2];
					String old_active = array[9];
					String old_uhrzeit = array[11];
					String old_vibrate = array[12];
					
					int old_viewid = Integer.parseInt(array[10]);
					
					newRow_ohne_db(old_weckername, old_timestamp, old_wochentag, old_active, old_viewid, old_uhrzeit, old_vibrate);
					firsttouch = 0;								
				}	
				
				// Reads the global airplane-mode setting, defaulting to 0 when unset, and shows
				// the matching icon; flugmode stores the state for onCreate.
				boolean isEnabled = Settings.System.getInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
				AssetManager man = getAssets();
				try {
					if(isEnabled) {
						
						Bitmap flugpic = BitmapFactory.decodeStream(man.open("skins/"+skin + "/frmStart/flightmode.png"));
						ImageView flug = (ImageView) ((Activity) ctx).findViewById(R.id.Flugmodus);
						flug.setImageBitmap(flugpic);
						flugmode = true;
						}	
					else{
						Bitmap flugpic = BitmapFactory.decodeStream(man.open("skins/"+skin + "/frmStart/flightmode_d.png"));
						ImageView flug = (ImageView) ((Activity) ctx).findViewById(R.id.Flugmodus);
						flug.setImageBitmap(flugpic);
						flugmode = false;
						}

				} catch (IOException e) {
					e.printStackTrace();
				}
				// When option 9 is "1", broadcasts ALARM_CHANGED with alarmSet false.
				if(hauptoptions9.equals("1")){
					Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
				    alarmChanged.putExtra("alarmSet", false);
				    ctx.sendBroadcast(alarmChanged);
				}
			}

			/**
			 * Current time as epoch milliseconds.
			 */
			public long aktime(){
				Date time=new Date();
				return time.getTime();
			}
			/**				
			 *				
			 * Adds a new row and stores the alarm in the database.				
			 *				
			 */
			
				public void newRow() {	
					// Any exception, including a non-numeric MAX(id) result, goes to the catch at
					// the end, which opens the bug report and finishes.
					try{
						TableLayout haupt = (TableLayout) findViewById(R.id.tabelle);
						DatenbankHandler db = new DatenbankHandler(ctx);					// Maxid ermittelt die Grösste ID der TABLE wecker
						String sql = "select MAX(id) from wecker";
						int maxid = Integer.parseInt(db.all(sql));
						// Row view ids are offset from database ids by 100: with MAX(id) = 7 the
						// row gets view id 107 and the database row id 8, and with 0 it gets 100.
						if(maxid == 0){
							viewid  = 100;
						}
						else
						{
							viewid =(maxid + 100);
						}	
						int hauptrow = viewid;
			
						LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
						View bb = vi.inflate(R.layout.alarmviewtabelle, null);
					
						TableRow tb = (TableRow) bb.findViewById(R.id.tablerow);
						RelativeLayout rl = (RelativeLayout) tb.findViewById(R.id.tablerow_layout);
						// The row layout, the bell icon and the row itself all share glockebutton;
						// it tells them apart by view id.
						rl.setOnClickListener(glockebutton);
										
						tb.setId(hauptrow);
						
						SetSkin tage = new SetSkin(ctx);
						tage.tagesanzeige(wochentag);	
							
						TextView tagesanzeige = (TextView) rl.findViewById(R.id.comptage);
						tagesanzeige.setText(tage.tagesanzeige(wochentag));
										
						haupt.addView(tb);		//Add row to TableLayout
						
						try { 
							TextView weckernameview = (TextView) tb.findViewById(R.id.weckername);
							weckernameview.setText(weckername + "  ");
							
							// For en_us the 24-hour hour becomes a 12-hour hour plus AM/PM via
							// "h-a": "14:05" formats to "2-PM" and shows "2:05 PM". Hour 2 is set
							// to "2-AM" directly. Minutes are copied from the stored string
							// unchanged.
							if(locale.contains("en_us"))
							{
								String[] time = uhrzeit.split(Pattern.quote(":"));	
								
								String unfuhrzeit;
								if(Integer.valueOf(time[0]) == 2)
								{
									unfuhrzeit = "2-AM";
								}
								else
								{
									Calendar datum = Calendar.getInstance();
									datum.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time[0]));
									SimpleDateFormat sdf = new SimpleDateFormat("h-a");
									unfuhrzeit = sdf.format(datum.getTime());
								}
								
								String[] timenew = unfuhrzeit.split(Pattern.quote("-"));
	
								TextView weckzeit = (TextView) tb.findViewById(R.id.weckzeit);
								weckzeit.setText(timenew[0] + ":" + time[1] + " " +  timenew[1]);			
							}
							else
							{
								TextView weckzeit = (TextView) tb.findViewById(R.id.weckzeit);
								weckzeit.setText(uhrzeit);
							}
							
							

													// viewholder
							TextView viewidholder = (TextView) tb.findViewById(R.id.viewidholder);
							// The hidden holder keeps the view id as text so click handlers can
							// parse it back into firsttouch.
							viewidholder.setText(String.valueOf(viewid));
							
							
							AssetManager mngr = getAssets();
							// A new row always shows the active bell because active is set to "1"
							// before newRow is called.
							Bitmap bild_glocke_active = BitmapFactory.decodeStream(mngr.open("skins/"+skin + "/frmStart/active.png"));
							ImageView glocke = (ImageView) tb.findViewById(R.id.weckerglocke);
							glocke.setImageBitmap(bild_glocke_active);						
							glocke.setOnClickListener(glockebutton);
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Recounted after the row is added, so the buttons see a non-empty table.
						tablelayoutrows = haupt.getChildCount();
						
						tb.setOnClickListener(glockebutton);
						// The database id is MAX(id) + 1, while the row's view id was MAX(id) +
						// 100.
						int id = maxid;
						id = id + 1;
									
						//Datenbank update 
						if(!"0".equals(timestamp)){
							db.insert(id, vorlage, weckername, wochentag, wiederholung, timestamp, playlist, aufgaben, lautstaerke, snoozetime, active, viewid, uhrzeit, vibrate, option1, option2, option3, option4, option5, option6, option7, option8, option9, option10, option11, option12, option13, option14, option15, option16, option17, option18, option19, option20);				
							db.close();
						}
						else
						{
							CharSequence text = "Timestamp stand auf 0, wurde deswegen nicht eingetragen";	
							int duration = Toast.LENGTH_SHORT;			
							Toast toast = Toast.makeText(ctx, text, duration);
							toast.setGravity(Gravity.TOP, 0, 0);
							toast.show();
						}
					}catch(Exception e){
						e.printStackTrace();
						
						Writer result = new StringWriter();
						PrintWriter printWriter = new PrintWriter(result);
						e.printStackTrace(printWriter);
						
						final Intent i = new Intent(Intent.ACTION_SEND);  
						i.setType("message/rfc822") ;  
						i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});  
						i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");  
						i.putExtra(Intent.EXTRA_TEXT, result.toString());  
						startActivity(Intent.createChooser(i, "Select email application."));
						this.finish();
					}
								
					
				}//newrow_end
				
				/**
				 * Builds a table row for a stored alarm without writing to the database. The row
				 * id and holder use the saved view id, so later clicks can address the matching
				 * database row by viewid.
				 */
				public void newRow_ohne_db(String weckername, String timestamp, String wochentag, String active, int oldviewid, String uhrzeit, String vibrate) {
				
					try{
						TableLayout haupt = (TableLayout) findViewById(R.id.tabelle);
					
						LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
						View bb = vi.inflate(R.layout.alarmviewtabelle, null);
					
						TableRow tb = (TableRow) bb.findViewById(R.id.tablerow);
						RelativeLayout rl = (RelativeLayout) tb.findViewById(R.id.tablerow_layout);
						rl.setOnClickListener(glockebutton);
										
						tb.setId(oldviewid);
									
						SetSkin tage = new SetSkin(ctx);
						tage.tagesanzeige(wochentag);	
							
						TextView tagesanzeige = (TextView) rl.findViewById(R.id.comptage);
						tagesanzeige.setText(tage.tagesanzeige(wochentag));
										
						haupt.addView(tb);		//Add row to TableLayout
						
						try { 
							
							TextView weckernameview = (TextView) tb.findViewById(R.id.weckername);
							weckernameview.setText(weckername + "  ");
													
							// Same 12-hour conversion as newRow, plus zero padding for
							// single-digit hours: "14:05" becomes "2-PM" and is shown as "02:05
							// PM".
							if(locale.contains("en_us"))
							{
								String[] time = uhrzeit.split(Pattern.quote(":"));	
								
								String unfuhrzeit;
								if(Integer.valueOf(time[0]) == 2)
								{
									unfuhrzeit = "2-AM";
								}
								else
								{
									Calendar datum = Calendar.getInstance();
									datum.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time[0]));
									SimpleDateFormat sdf = new SimpleDateFormat("h-a");
									unfuhrzeit = sdf.format(datum.getTime());
								}
								
								String[] timenew = unfuhrzeit.split(Pattern.quote("-"));
	
								TextView weckzeit = (TextView) tb.findViewById(R.id.weckzeit);
								
								// timenew[0] comes from the "h" pattern (1 to 12), so the value is
								// always numeric and at most two digits.
								if(Integer.valueOf(timenew[0]) <= 9)
								{
									weckzeit.setText("0" +  timenew[0] + ":" + time[1] + " " +  timenew[1]);	
								}
								else
								{
									weckzeit.setText(timenew[0] + ":" + time[1] + " " +  timenew[1]);
								}
								
							}
							else
							{
								TextView weckzeit = (TextView) tb.findViewById(R.id.weckzeit);
								weckzeit.setText(uhrzeit);
							}
							
							// viewholder
							TextView viewidholder = (TextView) tb.findViewById(R.id.viewidholder);
							viewidholder.setText(String.valueOf(oldviewid));
							
							// The hidden hintergrund text holds the inverse of active: "0" for an
							// active alarm, "1" for an inactive one. glockebutton reads it to
							// choose the toggle direction. A value other than "0" or "1" leaves
							// the icon and hintergrund as the layout defines them.
							TextView hintergrund = (TextView) tb.findViewById(R.id.hintergrund);
							if(active.equals("1")){
								AssetManager mngr = getAssets();
								Bitmap bild_glocke_active = BitmapFactory.decodeStream(mngr.open("skins/"+skin + "/frmStart/active.png"));
								ImageView glocke = (ImageView) tb.findViewById(R.id.weckerglocke);
								glocke.setImageBitmap(bild_glocke_active);						
								glocke.setOnClickListener(glockebutton);	
								hintergrund.setText("0");
							}
							else if(active.equals("0")){
								AssetManager mngr = getAssets();
								Bitmap bild_glocke_active = BitmapFactory.decodeStream(mngr.open("skins/"+skin + "/frmStart/inactive.png"));
								ImageView glocke = (ImageView) tb.findViewById(R.id.weckerglocke);
								glocke.setImageBitmap(bild_glocke_active);						
								glocke.setOnClickListener(glockebutton);	
								hintergrund.setText("1");
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Refreshes the row count after each stored row is added during the
						// onResume rebuild.
						tablelayoutrows = haupt.getChildCount();
						
						tb.setOnClickListener(glockebutton);
				}catch(Exception e){
					e.printStackTrace();
					Writer result = new StringWriter();
					PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
						
					final Intent i = new Intent(Intent.ACTION_SEND);  
					i.setType("message/rfc822") ;  
					i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});  
					i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");  
					i.putExtra(Intent.EXTRA_TEXT, result.toString());  
					startActivity(Intent.createChooser(i, "Select email application."));
					this.finish();
				}
				
				}
			
			
			/**
			 * Swaps each menu button to its "_p" pressed image on ACTION_DOWN and back to the
			 * normal image on ACTION_UP. Returning false leaves the event unconsumed, so the
			 * button's click listener still runs.
			 */
			public View.OnTouchListener ontouch = new View.OnTouchListener() 	{
				public boolean onTouch(View v, MotionEvent event)
				{	
					try {
					    	
					    AssetManager mngr = ctx.getAssets();
					    SetSkin press = new SetSkin(ctx,mngr,skin);
					    TextView pressedbutton;
					    
					    	// Only DOWN and UP are handled; other actions keep the current image.
					    	int action = event.getAction();
					        switch (action) {
					        case MotionEvent.ACTION_DOWN: 
					        	switch (v.getId())
					        	{
					        	
			            		case R.id.neuerweckerimage: 
			            			pressedbutton = (TextView) v;
			             			press.setimage_textview("frmStart", "button_add_p", pressedbutton);
			             			
									break;
								case R.id.deleteweckerimage: 
								 pressedbutton = (TextView) v;
									press.setimage_textview("frmStart", "button_del_p", pressedbutton);
									break;
								case R.id.vorschauweckerimage: 
									pressedbutton = (TextView) v;
									press.setimage_textview("frmStart", "button_test_p", pressedbutton);
									break;
								case R.id.weckerbearbeitenimage: 
									pressedbutton = (TextView) v;
									press.setimage_textview("frmStart","button_edit_p", pressedbutton);
									break;
								case R.id.optionenweckerimage: 
									pressedbutton = (TextView) v;
									press.setimage_textview("frmStart","button_options_p", pressedbutton);
									break;
								case R.id.beendenweckerimage: 
									pressedbutton = (TextView) v;
									press.setimage_textview("frmStart","button_exit_p", pressedbutton);
									break;
					
					        	}
					        	break;
					        
					        case MotionEvent.ACTION_UP:
					        	switch (v.getId())
					        	{
					        	
			            		case R.id.neuerweckerimage: 
			            			pressedbutton = (TextView) v;
			             			press.setimage_textview("frmStart", "button_add", pressedbutton);
			             			
									break;
								case R.id.deleteweckerimage: 
								 pressedbutton = (TextView) v;
									press.setimage_textview("frmStart", "button_del", pressedbutton);
									break;
								case R.id.vorschauweckerimage: 
									pressedbutton = (TextView) v;
									press.setimage_textview("frmStart", "button_test", pressedbutton);
									break;
								case R.id.weckerbearbeitenimage: 
									pressedbutton = (TextView) v;
									press.setimage_textview("frmStart","button_edit", pressedbutton);
									break;
								case R.id.optionenweckerimage: 
									pressedbutton = (TextView) v;
									press.setimage_textview("frmStart","button_options", pressedbutton);
									break;
								case R.id.beendenweckerimage: 
									pressedbutton = (TextView) v;
									press.setimage_textview("frmStart","button_exit", pressedbutton);
									break;
					        	}
					            break;
					        }
					} catch (Exception e) {
						e.printStackTrace();
						
		    			Writer result = new StringWriter();
		    			PrintWriter printWriter = new PrintWriter(result);
		    			e.printStackTrace(printWriter);
		    			
		    			final Intent i = new Intent(Intent.ACTION_SEND);  
		    			i.setType("message/rfc822") ;  
		    			i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});  
		    			i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");  
		    			i.putExtra(Intent.EXTRA_TEXT, result.toString());  
		    			startActivity(Intent.createChooser(i, "Select email application."));
		    			main.this.finish();
					}
			        	return false;
				}
			};		
		
				/**
				 * Handles the menu buttons. Delete, preview and edit first need at least one row
				 * (Toast from slot 215) and a selected row (Toast from slot 77), then use
				 * firsttouch as the alarm's view id.
				 */
				private View.OnClickListener mOneShotListener = new View.OnClickListener() 
				{ 
					public void onClick(View v) 
					{
						try{
							RelativeLayout rl = (RelativeLayout) findViewById(R.id.hauptmenu);
							// Counted again on every click because rows are added and removed
							// between clicks.
							tablelayoutrows = ((TableLayout) findViewById(R.id.tabelle)).getChildCount();
				        
						switch (v.getId())
						{
							// MainMenu Button
						  case R.id.neuerweckerimage: 	  
							  Intent in = new Intent(main.this, Neuerwecker_sub.class);  
							  // Started for a result so the alarm returned with code 5 or 6
							  // reaches onActivityResult.
							  startActivityForResult(in, SUB_ACTIVITY_REQUEST_CODE);		  							  
							break;
						  case R.id.deleteweckerimage: 
						  {
							if(tablelayoutrows <= 0){
								CharSequence text = sprachdatei.get(215);
								int duration = Toast.LENGTH_SHORT;
										
								Toast.makeText(ctx, text, duration).show();
							}
							else if(firsttouch == 0){
								CharSequence text = sprachdatei.get(77);
								int duration = Toast.LENGTH_SHORT;
										
								Toast.makeText(ctx, text, duration).show();
							}
							else{	
								Dialoge alert = new Dialoge(ctx);
								// The delete dialog receives the selected view id; this listener
								// removes nothing itself.
								alert.deletedialog(firsttouch);
							}
						  }  
						  
						  break;
						  case R.id.vorschauweckerimage: 
						  {
							  if(tablelayoutrows <= 0){
									CharSequence text = sprachdatei.get(215);
									int duration = Toast.LENGTH_SHORT;
										
									Toast.makeText(ctx, text, duration).show();
							  }
							  else if(firsttouch == 0)
							  	{
									CharSequence text = sprachdatei.get(77);
									int duration = Toast.LENGTH_SHORT;
										
									Toast.makeText(ctx, text, duration).show();
							  	}
							  else
							  {
								Intent vor = new Intent(main.this, WeckerAnzeige_vorschau.class); 
								// Passes the selected view id as a string extra; the preview is
								// kept out of the recent-apps list.
								vor.putExtra("vorschau", String.valueOf(firsttouch));
								vor.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
								startActivity(vor);
							  }
						  }  
							  
							  break;
						  case R.id.weckerbearbeitenimage: 
						  {
							  if(tablelayoutrows <= 0){
									CharSequence text = sprachdatei.get(215);
									int duration = Toast.LENGTH_SHORT;
										
									Toast.makeText(ctx, text, duration).show();
							  }else if(firsttouch == 0)
							  {
								  CharSequence text = sprachdatei.get(77);
									int duration = Toast.LENGTH_SHORT;
										
									Toast.makeText(ctx, text, duration).show();
							  }
							  else
							  {
								  Intent vor = new Intent(main.this, Neuerwecker_sub.class); 
								  vor.putExtra("bearbeiten", String.valueOf(firsttouch));
								  // Started without a result request, so edits become visible only
								  // through the onResume rebuild.
								  startActivity(vor);
							  }
						  }	  
							  
							  break;
						  case R.id.optionenweckerimage: 
							  Intent in2 = new Intent(main.this, optionen.class);  
							  startActivityForResult(in2, SUB_ACTIVITY_REQUEST_CODE2);		  							  
							  
							  break;
						  case R.id.beendenweckerimage: 
								main.this.finish();
								break;
						
						//Slide in or Slide out Button
						case R.id.reinraushaupt:
												
							// Toggles the menu panel: slide right and show when hidden, slide left
							// and hide when shown. raus is flipped at once, so animat sees the new
							// state when the animation ends.
							if(raus == false) {
								Animation sr = AnimationUtils.loadAnimation(ctx, R.anim.slide_right); 
								sr.setAnimationListener(animat);  
								rl.setVisibility(View.VISIBLE);
								rl.startAnimation(sr);
								raus = true;
							}else{
								Animation sl = AnimationUtils.loadAnimation(ctx, R.anim.slide_left);
								sl.setAnimationListener(animat);  
								rl.startAnimation(sl);
								rl.setVisibility(View.INVISIBLE);
								raus = false;
								
							}

						}
						}catch (Exception e) {
							e.printStackTrace();
							
			    			Writer result = new StringWriter();
			    			PrintWriter printWriter = new PrintWriter(result);
			    			e.printStackTrace(printWriter);
			    			
			    			
			    			final Intent i = new Intent(Intent.ACTION_SEND);  
			    			i.setType("message/rfc822") ;  
			    			i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});  
			    			i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");  
			    			i.putExtra(Intent.EXTRA_TEXT, result.toString());  
			    			startActivity(Intent.createChooser(i, "Select email application."));
			    			finish();
						}
					}
				};
		
				
				/**
				 * Handles taps on a row, its bell icon and the airplane button. Every row
				 * background is first cleared to transparent so that at most one row is
				 * highlighted afterwards.
				 */
				private View.OnClickListener glockebutton = new View.OnClickListener()
				{ 
					public void onClick(View v) 
					{
						try {
							View root = v.getRootView();
							TableLayout tl = (TableLayout) root.findViewById(R.id.tabelle);
							// Expects every table child to be a TableRow whose first child is the
							// row layout; any other view here makes the cast throw, which opens
							// the bug report.
							for(int b = 0; b < tl.getChildCount(); b++){
								TableRow tr2 = (TableRow) tl.getChildAt(b);
								View rl = tr2.getChildAt(0);
								rl.setBackgroundColor(Color.parseColor("#00000000"));
							}
							switch (v.getId())
							{
								case R.id.tablerow_layout:
									
									// Tapping a row opens the menu if it is closed, but never
									// closes it.
									RelativeLayout rl = (RelativeLayout) findViewById(R.id.hauptmenu);
									
									if(raus == false) {
										Animation sr = AnimationUtils.loadAnimation(ctx, R.anim.slide_right); 
										sr.setAnimationListener(animat);  
										rl.setVisibility(View.VISIBLE);
										rl.startAnimation(sr);
										raus = true;
									}
												
									
									//setzt HG der angewählten Zeile auf grau.
									v.setBackgroundColor(Color.parseColor("#30FFFFFF"));
									String textholder = (String) ((TextView) v.findViewById(R.id.viewidholder)).getText();	
									firsttouch = Integer.parseInt(textholder);
									break;
								case R.id.weckerglocke:
									// The bell sits directly in the row layout, so its parent is
									// highlighted and searched for the hidden fields.
									RelativeLayout parent = (RelativeLayout) v.getParent();
									parent.setBackgroundColor(Color.parseColor("#30FFFFFF"));
									
									TextView hintergrund = (TextView) parent.findViewById(R.id.hintergrund);
									String texthg = (String) hintergrund.getText(); 
									// String text ist der viewholder
									String textholder2 = (String) ((TextView) parent.findViewById(R.id.viewidholder)).getText();
									firsttouch = Integer.parseInt(textholder2);
						        
									
									// "0" means active: the database row with this viewid is set
									// inactive, hintergrund flips to "1" and the inactive bell is
									// shown. "1" does the reverse.
									if(texthg.equals("0")){
									
											String deact =   "update wecker " +           
											"set active='0' " +
											"where viewid='"+Integer.parseInt(textholder2)+"'";

									DatenbankHandler db = new DatenbankHandler(ctx);
									db.exec(deact);
										
									hintergrund.setText("1");
										
									AssetManager mngr = getAssets();
									try {
										Bitmap bild_glocke_inactive = BitmapFactory.decodeStream(mngr.open("skins/"+skin + "/frmStart/inactive.png"));
										ImageView glocke = (ImageView) parent.findViewById(R.id.weckerglocke);
										glocke.setImageBitmap(bild_glocke_inactive);
									} catch (IOException e) {
										e.printStackTrace();
									}
								} else if(texthg.equals("1")){
									String deact =   "update wecker " +           
												"set active='1' " +
												"where viewid='"+Integer.parseInt(textholder2)+"'";

									DatenbankHandler db = new DatenbankHandler(ctx);
									db.exec(deact);
																
									hintergrund.setText("0");
																	
									AssetManager mngr = getAssets();
									try {
										Bitmap bild_glocke_active = BitmapFactory.decodeStream(mngr.open("skins/"+skin + "/frmStart/active.png"));
										ImageView glocke = (ImageView) parent.findViewById(R.id.weckerglocke);
										glocke.setImageBitmap(bild_glocke_active);
									} catch (IOException e) {
										e.printStackTrace();
									}
									
								}
								// The next alarm is recomputed after either toggle, because
								// activating or deactivating an alarm can change which alarm rings
								// next.
								WeckerRechner write = new WeckerRechner(ctx);
								write.Berechnewecker();
								
								break;
								case R.id.Flugmodus:
									
									// isEnabled is the state before the toggle. When it is true,
									// this branch turns airplane mode off, shows the disabled icon
									// and saves hauptoptions1 as "0", as onCreate reads it.
									boolean isEnabled = Settings.System.getInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
									// Writes the inverted airplane-mode value to global settings
									// and broadcasts ACTION_AIRPLANE_MODE_CHANGED with the new
									// state in the "state" extra.
									Settings.System.putInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);
									Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
									intent.putExtra("state", !isEnabled);
									main.this.sendBroadcast(intent);
									if(isEnabled == true)
									{
										AssetManager mngr = getAssets();
										try {
											Bitmap bild_glocke_inactive = BitmapFactory.decodeStream(mngr.open("skins/"+skin + "/frmStart/flightmode_d.png"));
											ImageView glocke = (ImageView) findViewById(R.id.Flugmodus);
											glocke.setImageBitmap(bild_glocke_inactive);
											
											hauptoptions1 = "0";
											DatenbankHandler dbanlegen = new DatenbankHandler(ctx);
											dbanlegen.exec("update optionen set option1 = '0'");
						        			dbanlegen.close();
										} catch (IOException e) {
											e.printStackTrace();
										}
										
										// The Toast text depends on whether option 2 contains "0"
										// (slot 268) or not (slot 267); turning airplane mode off
										// shows it long, turning it on shows it short.
										if(hauptoptions2.contains("0"))
										{
											CharSequence text = sprachdatei.get(268);
											int duration = Toast.LENGTH_LONG;
											Toast toast = Toast.makeText(ctx, text, duration);
											toast.setGravity(Gravity.TOP, 0, 0);
											toast.show();
										}
										else
										{
											CharSequence text = sprachdatei.get(267);
											int duration = Toast.LENGTH_LONG;
											Toast toast = Toast.makeText(ctx, text, duration);
											toast.setGravity(Gravity.TOP, 0, 0);
											toast.show();
										}
										
									}
									else
									{
										AssetManager mngr = getAssets();
										try {
											Bitmap bild_glocke_inactive = BitmapFactory.decodeStream(mngr.open("skins/"+skin + "/frmStart/flightmode.png"));
											ImageView glocke = (ImageView) findViewById(R.id.Flugmodus);
											glocke.setImageBitmap(bild_glocke_inactive);
											
											hauptoptions1 = "1";
											DatenbankHandler dbanlegen = new DatenbankHandler(ctx);
											dbanlegen.exec("update optionen set option1 = '1'");
						        			dbanlegen.close();
											
										} catch (IOException e) {
											e.printStackTrace();
										}
										
										if(hauptoptions2.contains("0"))
										{
											CharSequence text = sprachdatei.get(268);
											int duration = Toast.LENGTH_SHORT;
											Toast toast = Toast.makeText(ctx, text, duration);
											toast.setGravity(Gravity.TOP, 0, 0);
											toast.show();
										}
										else
										{
											CharSequence text = sprachdatei.get(267);
											int duration = Toast.LENGTH_SHORT;
											Toast toast = Toast.makeText(ctx, text, duration);
											toast.setGravity(Gravity.TOP, 0, 0);
											toast.show();
										}
										
									}
									
									
									break;
							}
						} catch (Exception e) {
							e.printStackTrace();
							
							Writer result = new StringWriter();
							PrintWriter printWriter = new PrintWriter(result);
							e.printStackTrace(printWriter);
								
								
							final Intent i = new Intent(Intent.ACTION_SEND);  
							i.setType("message/rfc822") ;  
							i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});  
							i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");  
							i.putExtra(Intent.EXTRA_TEXT, result.toString());  
							startActivity(Intent.createChooser(i, "Select email application."));
							finish();
						}
					}
				};

			
			/**
			 * The hardware menu key toggles the slide-out menu the same way as the menu-panel
			 * button and reports the key as handled; all other keys go to the default handling.
			 */
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				 boolean handled = false;
				 if ((keyCode == KeyEvent.KEYCODE_MENU)) {
					 RelativeLayout rl = (RelativeLayout) findViewById(R.id.hauptmenu);
					 
					 if(raus == false) {
							Animation sr = AnimationUtils.loadAnimation(ctx, R.anim.slide_right); 
							sr.setAnimationListener(animat);  
							rl.setVisibility(View.VISIBLE);
							rl.startAnimation(sr);
							raus = true;
						}else{
							Animation sl = AnimationUtils.loadAnimation( ctx, R.anim.slide_left);
							sl.setAnimationListener(animat);  
							rl.startAnimation(sl);
							rl.setVisibility(View.INVISIBLE);
							raus = false;
						}
					 handled = true;
				 }
				 else {
					 handled = super.onKeyDown(keyCode, event);
				 }
				 return handled;
				 }
		
			
			/**
			 * Shared by every panel slide. When an animation ends it sets the toggle arrow from
			 * raus, which was already flipped when the slide started: "media_up" when the panel is
			 * closed and "media_down" when it is open.
			 */
			public Animation.AnimationListener animat = new  Animation.AnimationListener(){
				
				public void onAnimationEnd(Animation animation) {
					AssetManager mngr = getAssets();
					SetSkin tst = new SetSkin(ctx,mngr,skin);
					
					if(raus == false){
						ImageView rera = (ImageView) findViewById(R.id.reinraushaupt);
						tst.setimage_imageview("frmAlarm", "media_up", rera);
					}
					else{
						ImageView rera = (ImageView) findViewById(R.id.reinraushaupt);
						tst.setimage_imageview("frmAlarm", "media_down", rera);
					}

				}
			    public void onAnimationRepeat(Animation animation) {}

			    public void onAnimationStart(Animation animation) {}
						}; 
						

			/**
			 * Dispatches on the result code, not the request code. Codes 5 and 6 run the same
			 * steps; any other code, including a cancelled result, does nothing. A missing intent
			 * or list throws and opens the bug report.
			 */
			@Override
			protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				try {
					super.onActivityResult(requestCode, resultCode, data);
					switch(resultCode){
					case 5: Bundle extras = data.getExtras();  
					
						ArrayList<String> daten  = extras.getStringArrayList("daten");
						
						// Indices of the daten list: 0 template, 1 name, 2 weekday, 4 timestamp, 6
						// hour, 7 minute, 8 playlist, 9 tasks, 11 volume, 12 snooze, 13 vibrate,
						// and 14 to 24 for the options listed.
						vorlage = daten.get(0);
						weckername = daten.get(1);
						wochentag = daten.get(2);
						wiederholung = daten.get(3);
						timestamp = daten.get(4);
						wiederholung = daten.get(5);
						playlist = daten.get(8);
						aufgaben = daten.get(9);
						snoozetime = daten.get(12);
						lautstaerke = daten.get(11);
						vibrate = daten.get(13); 
						option6 = daten.get(14);
						// The Integer.valueOf round-trip normalises numbers, so "07" becomes "7".
						// A non-numeric value throws and goes to the catch.
						option6 = ""+Integer.valueOf(option6);
						option7 = daten.get(15);
						option7 =  ""+Integer.valueOf(option7);
						option8 = daten.get(16);
						option9 = daten.get(17);
						option10 = daten.get(18);
						option11 = daten.get(19);
						option12 = daten.get(20);
						option12 = ""+Integer.valueOf(option12);
						option13 = daten.get(21);
						option13 = ""+Integer.valueOf(option13);
						option14 = daten.get(22);
						option14 = ""+Integer.valueOf(option14);
						option3 = daten.get(23);
						option15 = daten.get(24); 
						
						// Uhrzeit aus Stunde und Minute zusammensetzen
						String bausatz_uhrzeit = daten.get(6) + ":" + daten.get(7);
						uhrzeit = bausatz_uhrzeit;
						// New and edited alarms are always stored active; newRow then shows the
						// row, stores it and the next alarm is recomputed.
						active = "1";
						
						newRow();
						WeckerRechner write = new WeckerRechner(this);
						write.Berechnewecker();						
						break;	
					case 6: 
						Bundle extras2 = data.getExtras();  
						
						ArrayList<String> daten2  = extras2.getStringArrayList("daten");
						
						vorlage = daten2.get(0);
						weckername = daten2.get(1);
						wochentag = daten2.get(2);
						wiederholung = daten2.get(3);
						timestamp = daten2.get(4);
						wiederholung = daten2.get(5);
						playlist = daten2.get(8);
						aufgaben = daten2.get(9);
						snoozetime = daten2.get(12);
						lautstaerke = daten2.get(11);
						vibrate = daten2.get(13);
						option6 = daten2.get(14);
						option6 =  ""+Integer.valueOf(option6);
						option7 = daten2.get(15);
						option7 =  ""+Integer.valueOf(option7);
						option8 = daten2.get(16);
						option9 = daten2.get(17);
						option10 = daten2.get(18);
						option11 = daten2.get(19);
						option12 = daten2.get(20);
						option12 = ""+Integer.valueOf(option12);
						option13 = daten2.get(21);
						option13 = ""+Integer.valueOf(option13);
						option14 = daten2.get(22);
						option14 = ""+Integer.valueOf(option14);
						option3 = daten2.get(23);
						option15 = daten2.get(24); 
						
						// Uhrzeit aus Stunde und Minute zusammensetzen
						String bausatz_uhrzeit2 = daten2.get(6) + ":" + daten2.get(7);
						uhrzeit = bausatz_uhrzeit2;
						active = "1";
						
						newRow();
						
						WeckerRechner write2 = new WeckerRechner(this);
						write2.Berechnewecker();			
						
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
							
					Writer result = new StringWriter();
					PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					
					final Intent i = new Intent(Intent.ACTION_SEND);  
					i.setType("message/rfc822") ;  
					i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example"});  
					i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");  
					i.putExtra(Intent.EXTRA_TEXT, result.toString());  
					startActivity(Intent.createChooser(i, "Select email application."));
					finish();
					}
			}
			
			
			@Override
			public boolean onLongClick(View v) {
				        // respond to clicks

				        switch (v.getId())
						{
						  // A long press opens the quick-alarm screen with the new-alarm request
						  // code, so its result also arrives in onActivityResult. The button image
						  // is reset to normal, and returning true keeps mOneShotListener from
						  // handling the same press.
						  case R.id.neuerweckerimage: 
							  Intent in = new Intent(main.this, quickalarm.class);  
							  startActivityForResult(in, SUB_ACTIVITY_REQUEST_CODE);	
							  AssetManager mngr = ctx.getAssets();
							  SetSkin press = new SetSkin(ctx,mngr,skin);
							  TextView pressedbutton = (TextView) v;
							  press.setimage_textview("frmStart", "button_add", pressedbutton);
							  break;
						}
			        return true;

			    }
			
			/**
			 * Appends one line "H:M:S: text" to the galarm-output file in the app folder, e.g.
			 * "9:5:3: started". The time fields are not zero-padded. The writer closes
			 * automatically, and an I/O error is only printed.
			 */
			public void print(String printed)
			{
				Date now2 = new Date();
    			int stunde = now2.getHours();
    			int minute = now2.getMinutes();
    			int sekunde = now2.getSeconds();
				
    			String ka = stunde + ":" + minute + ":" + sekunde + ": " + printed  + "\n";
    			File outfile3 = new File(Environment.getExternalStorageDirectory() + "/G-Alarm/galarm-output");
				try (FileWriter test = new FileWriter(outfile3, true)) {
					test.write(ka);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
}//main

/*
 * Shows a ringing alarm and runs it until the user snoozes or dismisses it. onCreate reads the
 * alarm's row and the global options row from DatenbankHandler and saves the user's screen
 * timeout, music volume and stay-on setting. It then disables the keyguard, takes two wake locks,
 * plays a title from the alarm's playlist through the shared MediaPlayer and starts a fade thread
 * to raise its volume. Buttons, shake, flip, the long-press snooze dialog, task dialogs and
 * Labyrinth results all end in a snooze, a dismissal or a player control. A snooze pauses playback
 * and starts a MyCount countdown that rings again when it ends; a dismissal stops everything,
 * writes the saved settings back and finishes. Many fields are static, so they stay visible to
 * other classes and outlive a single instance.
 */
package de.WeldeRex;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

public class WeckerAnzeige extends Activity implements View.OnClickListener, View.OnLongClickListener, MediaPlayer.OnCompletionListener, View.OnTouchListener {
	Thread th;
	TextView time;
	TextView aktdate2;
	/**
	 * Music stream volume as it was before onCreate raised it to the maximum; each restore path
	 * writes it back to the music stream.
	 */
	private int altelautstaerke;
	/**
	 * AudioManager kept for the whole alarm so the call listener and the dismiss paths can set the
	 * music stream without looking it up again.
	 */
	private AudioManager amold;
	/**
	 * Set true by every tick of the snooze countdown and false when that countdown finishes;
	 * onRestart only restarts vibration and disables the keyguard again when it is false.
	 */
	private boolean snoozecounter = true;
	public static boolean snooze = true;
	/**
	 * True from onStop until the next onResume. When a snooze countdown ends while this is true,
	 * the screen is launched again instead of ringing in place.
	 */
	private boolean stopped = false;
	/* Handler beinhaltet die Uhrzeitaktualisierungen. */
	private Handler handle = new Handler();
	/**
	 * The month is stored 1-based and the year in full, because the Date getters used to fill them
	 * give a 0-based month and years counted from 1900.
	 */
	int day,month,year;
	RelativeLayout rl;
	/**
	 * Skin name passed to SetSkin when the slide-menu toggle icon is swapped after an animation;
	 * onCreate and onTouch pass "default" themselves.
	 */
	String skin="default";
	/**
	 * Whether the player menu is slid in. The menu key and the reinraus button toggle it, and
	 * animat reads it to choose the up or down icon.
	 */
	boolean wo = false;
	/**
	 * True once the keyguard has been enabled again. Each dismiss path checks it so
	 * reenableKeyguard is called only once after each disableKeyguard.
	 */
	boolean klman = false;
	/**
	 * Direction of the last skip, "next" or "back". It tells the skip handlers to move titelnummer
	 * one step when the direction changes, because nextSong and backSong leave the index in
	 * different places.
	 */
	String lastaction = "";
	/**
	 * One id for every notify and for the cancel in onDestroy, so a later post replaces the
	 * earlier notification instead of adding another.
	 */
	private static final int YOURAPP_NOTIFICATION_ID = 9999;
	private Notification notifyDetails;
	private NotificationManager mNotificationManager;
	/**
	 * The option strings come from the options row by position: option4 is the shake action,
	 * option5 the flip action ("1" dismiss, "2" snooze), option6 the screen timeout mode, option7
	 * the seconds for mode "0", and option10 holds "visibility|alpha".
	 */
	private String option6 = "";
	private String option7 = "";
	private String option4 = "";
	private String option5 = "";
	private String option10 = "";
	/**
	 * Column 27 of the alarm row. When it contains "6", every dismiss path deletes this alarm's
	 * row from the wecker table before finishing.
	 */
	private String deleteafterex = "0";
	/**
	 * Task setting from column 6. When it contains "0" there is no task, so snooze and dismiss act
	 * at once and shake or flip is allowed from the start.
	 */
	public static String aufgabe;
	/**
	 * Task kind: "0" picks the task dialog or the Labyrinth activity at random, "1" always starts
	 * Labyrinth and "2" always shows the dialog.
	 */
	public static String aufgabetyp;
	/**
	 * Playlist entries are separated by "!_!". Each entry is split on "??" and the file path sits
	 * at index 1; entries of one character or less are dropped before indexing.
	 */
	public static String playlist = "";
	/**
	 * Volume digits from column 7. The fade thread receives them as they are, and onCreate
	 * prefixes them with "0." to get the starting manual volume, so "7" gives 0.7.
	 */
	public static String lautstaerke = "";
	/**
	 * Fade thread. It is interrupted before a new one starts and whenever the user changes the
	 * volume by hand, so a running fade cannot override the chosen level.
	 */
	public static Thread mediaplayer;
	/**
	 * Three flags split from column 22 on "|": index 0 is the start of ringing, 1 a snooze and 2 a
	 * dismissal. A "1" at an index means the task is shown at that moment, for example "1|0|1" at
	 * start and dismiss only.
	 */
	private String[] aufgabewann = new String[3];
	/**
	 * Stays 0 while onCreate runs and becomes 1 after the start-time task has been launched, so
	 * only that first task receives 0.
	 */
	int startoderwas = 0;
	public static String wallpaper;
	/**
	 * Snooze mode for berechnesnoozetime: "0" keeps the configured length, "1" draws a random
	 * length between snoozemin and snoozemax, and "2" shortens each later snooze by snoozeabstei
	 * percent.
	 */
	public static String snoozewann;
	/**
	 * Fade duration from column 18, parsed to an int each time a fade thread is created.
	 */
	private String fadetime;
	private Thread.UncaughtExceptionHandler defaultUEH;
	public static boolean vibrate = true;
	public static String snoozetime = "";
	/**
	 * Snooze length in milliseconds, minutes times 60 times 1000, so "5" gives 300000.
	 */
	public static int snoozetimeinmillis;
	/**
	 * Column 19, passed to every aufgabenanzeige dialog.
	 */
	private int level;
	public static String snoozeabstei;
	public static String snoozemax;
	public static String snoozemin;
	/**
	 * Screen timeout in milliseconds chosen from option6. The call listener applies it again when
	 * a call ends.
	 */
	private int settimeout = 0;
	/**
	 * Used only by snooze mode 2. It stays 0 until the first snooze has run at full length, so
	 * shortening starts with the second snooze.
	 */
	private int secondsnooze = 0;
	/**
	 * 0 turns vibration off. Any other value makes vibration start vibratewait seconds after
	 * ringing begins, through a MyCount with option 1.
	 */
	public int vibratenumber;
	public static String vibratewait;
	/**
	 * Whether playback counts as running. The play button toggles it; the skip and random methods
	 * use it to choose between pausing before the reset or starting fresh.
	 */
	public static boolean playing = true;
    /**
     * The one player for the whole alarm. It is created in onCreate and released in onDestroy;
     * every title change resets it, sets a new source and prepares it again.
     */
    public static MediaPlayer mp;
    /**
     * This activity, kept statically so the call listener, MyCount and the dialog listeners can
     * reach a Context and look up views.
     */
    public static Context con;
    /**
     * Dim screen lock that also wakes the screen. Each snooze releases it so the screen may sleep,
     * and the end of a snooze countdown acquires it again.
     */
    public static PowerManager.WakeLock wl2;
    /**
     * Partial lock that keeps the CPU running through a snooze countdown. It is released only on
     * dismissal and in onDestroy.
     */
    public static PowerManager.WakeLock wl3;
    public static String playedtitle = "";
    /**
     * The user's screen timeout read in onCreate before any change. Dismissal, an incoming call, a
     * long press on snooze and onDestroy write it back.
     */
    public static int screenTimeoutMillis = 0;
    MyCount counter;
    MyCount vibratecounter;
    /**
     * Vibrator shared by the vibration countdown, onRestart and every snooze or dismiss path, each
     * of which cancels it.
     */
    public static Vibrator v;
    public static TelephonyManager telephonyManager;
    /**
     * Gate for the shake and flip handlers. onCreate clears it, and it is set only when there is
     * no task or the start task has been passed.
     */
    public static boolean shakeorflipmoeglich = false;
    public static String locale;
    private Thread datum = new Thread();
    boolean testalarm = false;
    private boolean aftering = false;
    public static float oldbrightness;
    private boolean normalsnooze = true;
    public boolean forcompletition = true;
    /**
     * Snooze button alpha from option10, used with ImageView.setAlpha (range 0 to 255). onTouch
     * applies it again after each image swap.
     */
    private int snoozetrans = 253;
    private KeyguardManager km;
    public static String startviewid="";
    static KeyguardManager.KeyguardLock kl;
    public static PowerManager pm;
    /**
     * The user's stay_on_while_plugged_in value, read with 0 as the default when the setting is
     * absent, and written back on dismissal.
     */
    private int chargingstatus;
    /**
     * Manual playback volume from 0 to 1. The volume buttons move it in steps of 0.1 and clamp it
     * at the ends.
     */
    public static float fl;
    public static boolean emulator = false;
    /**
     * 1 while the alarm is active. Dismiss paths set it to 0 so onStop only restores stay-on
     * instead of posting the notification again; onDestroy sets it back to 1.
     */
    public static int reorder = 1;
    
	/**
	 * Suspends the alarm while the phone rings for a call and resumes it afterwards. aftering
	 * links the two states, so an idle report without a ring before it changes nothing.
	 */
	PhoneStateListener listener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				if (aftering) {
					try {
						// Any running snooze countdown is cancelled because ringing resumes here
						// right away.
						if (counter != null) {
							counter.cancel();
						}
						// The ringing branch stopped the player, so it has to be reset and
						// prepared again. The same title restarts from its beginning, muted, so
						// the new fade starts from silence.
						mp.reset();
						File file = new File(playedtitle);
						FileInputStream fis = new FileInputStream(file);
						mp.setDataSource(fis.getFD());
						fis.close();
						mp.prepare();
						mp.setVolume(0F, 0F);
						mp.start();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						try {
							CharSequence text = "Error: Mssing Soundfile.";
							int duration = Toast.LENGTH_SHORT;
							Toast toast = Toast.makeText(con, text, duration);
							toast.setGravity(Gravity.TOP, 0, 0);
							toast.show();
							// Fall back to the bundled sound when the file can't be read.
							AssetFileDescriptor af = getAssets().openFd("sound/galarm.mp3");
							if( af != null )
							{
								mp.setDataSource( af.getFileDescriptor(), af.getStartOffset(), af.getLength() );
							}
							mp.prepare();
							mp.start();
					} catch (IOException e1) {
						e1.printStackTrace();
					}

				}
				// The fade thread is started afresh with the alarm's volume and fade time, so the
				// sound rises again as it did at the start.
				if (mediaplayer.isAlive()){
					mediaplayer.interrupt();
				}
				// Set new Fadereader - fade in
				mediaplayer = new Thread(new fade(con, lautstaerke, mp,Integer.valueOf(fadetime)));
				mediaplayer.start();
				playing = true;
				v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// The values given back for the call are set for the alarm again.
				amold.setStreamVolume(AudioManager.STREAM_MUSIC, amold.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
				// The alarm's own timeout goes back into effect and stay-on is forced off again.
				Settings.System.putInt(con.getContentResolver(),"screen_off_timeout", settimeout);
				Settings.System.putInt(con.getContentResolver(),"stay_on_while_plugged_in", 0);
				aftering = false;
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				// Restores the user's screen timeout, music volume and stay-on setting for the
				// length of the call. The idle state after it sets the alarm's values again.
				aftering = true;
				// Vibration and playback stop so the call can be heard. Because stop is used
				// rather than pause, the idle branch must reset and prepare the player before it
				// can play again.
				if (v != null) {
					v.cancel();
				}
	            if (mp != null && mp.isPlaying()) {
	                mp.stop();
	            }
	            Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	    				screenTimeoutMillis);
	            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
	            Settings.System.putInt(con.getContentResolver(),"stay_on_while_plugged_in", chargingstatus);
	            // The fade is stopped as well so it does not raise the volume during the call.
	            if (mediaplayer.isAlive()){
					mediaplayer.interrupt();
				}
				break;
			default:
				break;
			}
		}
	};
	   /**
	    * Builds the ringing state in a fixed order. The crash logger is installed first, the
	    * user's settings are saved before anything overwrites them, then the screen, locks and
	    * player are set up, the alarm row is parsed, playback and vibration start, and the options
	    * row is applied last.
	    */
	   @Override
		public void onCreate(Bundle savedInstanceState) {
		   
		   // The platform's handler is kept so the custom one can pass every crash on after
		   // appending its stack trace to a log file on external storage. Only the current thread,
		   // the UI thread, gets the custom handler.
		   defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		    Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

		      public void uncaughtException(Thread thread, Throwable ex) {

				  //Writing the Stack Trace to string
		    	  Writer result = new StringWriter();
				  PrintWriter printWriter = new PrintWriter(result);
				  ex.printStackTrace(printWriter);				 
				  String stacktrace = result.toString();
				  printWriter.close();
				        
				  //To most important part to write it to the file
				 try {
						// The FileWriter appends (second argument true), so earlier crash traces
						// stay in the log. Any failure to write is printed and ignored so the
						// crash still reaches the saved handler.
						File outfile3 = new File(Environment.getExternalStorageDirectory()+"/G-Alarm/G-Alarm_error.log");
				    	FileWriter test = new FileWriter(outfile3,true);	
				    	test.write(stacktrace);
				    	test.close();		
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Passing the crash on keeps the platform's normal crash handling after logging.
				defaultUEH.uncaughtException(thread, ex);

		      }

		   });
		    
		super.onCreate(savedInstanceState);
		shakeorflipmoeglich = false;
		con = this;
		
		try {
			// Read before any write below. If the setting is not found, the exception is printed
			// and the static field keeps its previous value.
			screenTimeoutMillis = Settings.System.getInt(
        			getContentResolver(),
        			Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Settings.SettingNotFoundException e2) {
			e2.printStackTrace();
		}
		chargingstatus = Settings.System.getInt(getContentResolver(), "stay_on_while_plugged_in", 0);
		amold = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Saved before the music stream is raised to the maximum further down, so dismissal can
		// put back the user's level.
		altelautstaerke = amold.getStreamVolume(AudioManager.STREAM_MUSIC);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		// Disabling this keyguard lock lets the alarm show over the lock screen; klman false marks
		// that it still has to be enabled again.
		kl = km.newKeyguardLock("GAlarm");
		kl.disableKeyguard();
		klman = false;
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	    // ON_AFTER_RELEASE keeps the screen on for a short while after release. The two locks are
	    // released separately: the dim one on snooze, the partial one on dismiss.
	    wl3 = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
	            "GAlarm");
		wl3.acquire();
		wl2 = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
	            | PowerManager.ON_AFTER_RELEASE, "GAlarm");
		wl2.acquire();
    	// The player starts muted so the fade thread controls the loudness. The completion
    	// listener chains the next title whenever one ends.
    	mp = new MediaPlayer();
    	mp.setVolume(0F, 0F);
    	mp.setOnCompletionListener(this);
    	AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The stream is set to its maximum, and the heard volume is then set only through the
        // player's own volume, by the fade and by fl.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		mShaker = new ShakeListener(this); //needed for shake events
		mFliper = new FlipListener(this); //needed for flip events
		// requestWindowFeature has to be called before setContentView, or the window rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //no title bar
		setContentView(R.layout.weckeranzeige); //Settings the working layout
		Date aktdate = new Date();
		day = aktdate.getDate();
		month = aktdate.getMonth();
		month += 1;
		int year2 = aktdate.getYear();
		year =  year2+1900;
		locale = getResources().getConfiguration().locale.toString();
		locale = locale.toLowerCase();
	    // Get the current date.
	    aktdate2 = (TextView) findViewById(R.id.datum);
	    // Locales containing "en_us" get year/month/day; all others get day. month. year.
	    if(locale.contains("en_us")){
	    	aktdate2.setText(year + "/" + month + "/" + day);
	    } else {
	    	aktdate2.setText(day + ". " + month + ". " + year);
	    }
	    // The Handler created on the UI thread is given to the datum thread so it can post updates
	    // back to the UI; onDestroy interrupts the thread.
	    datum = new Thread(new datum(handle, this, locale));
	    datum.start();
		rl = (RelativeLayout) findViewById(R.id.playermenu);
		// The player menu starts hidden, which matches wo being false.
		rl.setVisibility(View.GONE);
        final AssetManager mngr = getAssets();
        // Each button gets its skin image, a click listener for its action and, except the menu
        // toggle, a touch listener that swaps in the pressed image.
        final SetSkin bilder = new SetSkin(this,mngr,"default");
		ImageView strich = (ImageView) findViewById(R.id.strich);
    	bilder.setimage_imageview("frmAlarm", "vol_down", strich);
    	strich.setOnClickListener(this);
    	strich.setOnTouchListener(this);
    	ImageView close = (ImageView) findViewById(R.id.close);
    	bilder.setimage_imageview("frmAlarm", "close", close);
    	close.setOnClickListener(this);
    	close.setOnTouchListener(this);
    	ImageView leiser = (ImageView) findViewById(R.id.leiser);
    	bilder.setimage_imageview("frmAlarm", "vol_down", leiser);
    	leiser.setOnClickListener(this);
    	leiser.setOnTouchListener(this);
    	ImageView back = (ImageView) findViewById(R.id.back);
    	bilder.setimage_imageview("frmAlarm", "prev", back);
    	back.setOnClickListener(this);
    	back.setOnTouchListener(this);
    	ImageView play = (ImageView) findViewById(R.id.play);
    	bilder.setimage_imageview("frmAlarm", "playpause", play);
    	play.setOnClickListener(this);
    	play.setOnTouchListener(this);
    	ImageView next = (ImageView) findViewById(R.id.next);
    	bilder.setimage_imageview("frmAlarm", "next", next);
    	next.setOnClickListener(this);
    	next.setOnTouchListener(this);
    	ImageView lauter = (ImageView) findViewById(R.id.lauter);
    	bilder.setimage_imageview("frmAlarm", "vol_up", lauter);
    	lauter.setOnClickListener(this);
    	lauter.setOnTouchListener(this);
    	ImageView reinraus = (ImageView) findViewById(R.id.reinraus);
    	bilder.setimage_imageview_for("frmAlarm", "media_up", reinraus);
    	reinraus.setOnClickListener(this);
    	ImageView snoozebutton = (ImageView) findViewById(R.id.snoozebutton);
    	bilder.setimage_imageview_for("frmAlarm", "snooze", snoozebutton);
    	snoozebutton.setOnClickListener(this);
    	snoozebutton.setOnLongClickListener(this);
    	snoozebutton.setOnTouchListener(this);
    	RelativeLayout rl = (RelativeLayout) findViewById(R.id.rloversnooze);
    	bilder.setimage_textview("frmAlarm", "alarm_time", rl);
    	Animation mAnimation = new TranslateAnimation(+300.0f, -300.0f, 0.0f, 0.0f);
    	mAnimation.setDuration(15000);
    	mAnimation.setRepeatMode(Animation.RESTART);
    	mAnimation.setRepeatCount(Animation.INFINITE);
    	telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Register the listener wit the telephony manager
    	telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        DatenbankHandler db = new DatenbankHandler(this);
        Bundle extras2 = getIntent().getExtras();
        ArrayList<String> datenvonwecker;
	    // Extras carry the alarm's view id under "vorschau" when the screen was opened from the
	    // notification or relaunched after a snooze. Otherwise the last row of weckeranzeige is
	    // split on "??" into timestamp (index 0) and view id (index 1), and both pick the alarm
	    // row.
	    if(extras2 != null){
	    	 String weckid = extras2.getString("vorschau");
	    	 startviewid = String.valueOf(Integer.valueOf(weckid));
	    	 String datenfuerwecker = "select * from wecker where viewid='" + Integer.valueOf(weckid) + "'";
	         datenvonwecker = db.selectweckeranzeige(datenfuerwecker);
	      } else {
	    	 String get = "select * from weckeranzeige";
	         String time = db.last(get);
	         String daten[] = time.split(Pattern.quote("??"));
	         startviewid = daten[1];
	         String datenfuerwecker = "select * from wecker where viewid='" + daten[1] + "' AND timestamp='" + daten[0] + "'";
	         datenvonwecker = db.selectweckeranzeige(datenfuerwecker);
	      }	  
		/* Hier wird die Notification bereitgestellt, über die der Weckton wieder in den Vordergrund geholt werden kann. */
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // An ongoing notification that opens this screen again for the same alarm id, so the user
        // can return to a ringing or snoozed alarm.
        notifyDetails = new Notification(R.drawable.icon,"",System.currentTimeMillis());
		Context context = getApplicationContext();
        CharSequence contentTitle = "G-Alarm";
        CharSequence contentText = "Open G-Alarm";
        Intent notifyIntent = new Intent(con, WeckerAnzeige.class); 
        notifyIntent.putExtra("vorschau", startviewid);
        // Reorder to front brings the running screen forward instead of starting a second one;
        // FLAG_UPDATE_CURRENT puts this alarm's id into a PendingIntent made earlier.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        notifyIntent.putExtra("alarm", "notificationicon");
        PendingIntent intent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notifyDetails.setLatestEventInfo(context, contentTitle, contentText, intent);
        // Ongoing and no-clear keep the notification from being swiped away; onDestroy cancels it.
        notifyDetails.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(YOURAPP_NOTIFICATION_ID, notifyDetails);
	     // Only the first row is used. It is split on "$" and read by column position, so the
	     // order of columns in selectweckeranzeige's output must stay the same.
	     String[] datennachholen = datenvonwecker.get(0).split(Pattern.quote("$"));
	     String old_weckername = datennachholen[1];
	     String old_playlist = datennachholen[5];
	     playlist = old_playlist;
	     String old_aufgaben = datennachholen[6];
	     aufgabe = old_aufgaben;
	     String old_lautstaerke = datennachholen[7];
	     lautstaerke  = old_lautstaerke;
	     snoozetime = datennachholen[8];
	     // For example, "10" gives 10 * 60 * 1000 = 600000 ms.
	     snoozetimeinmillis = Integer.valueOf(snoozetime)*60*1000;
	     vibratenumber = Integer.valueOf(datennachholen[12]);
	     String old_fade = datennachholen[18];
	     fadetime = old_fade;
	     level = Integer.valueOf(datennachholen[19]);
	     String old_aufgabetyp = datennachholen[20];
	     aufgabetyp = old_aufgabetyp;
	     String old_vibratewait = datennachholen[21];
	     vibratewait = old_vibratewait;
	     String old_aufgabewann = datennachholen[22];
	     aufgabewann = old_aufgabewann.split(Pattern.quote("|"));
	     snoozewann = datennachholen[23];
	     snoozeabstei = datennachholen[24];
	     snoozemin = datennachholen[25];
	     snoozemax = datennachholen[26];
	     String old_wallpaper = datennachholen[15];
	     wallpaper = old_wallpaper;
	     String old_deleteafterex = datennachholen[27];
	     deleteafterex = old_deleteafterex;
	     FrameLayout frla = (FrameLayout) findViewById(R.id.widget1);
	     // A wallpaper value containing "/" is taken as "name??path", and the file at index 1 is
	     // decoded as the background; if reading fails the background stays unchanged. Any other
	     // value uses the skin's wallpaper.
	     if(old_wallpaper.contains("/")){
	 		String[] wp2 = old_wallpaper.split(Pattern.quote("??"));
	 	    File file = new File(wp2[1]);
	 	    Bitmap imagepic;
	 		try {
	 			FileInputStream fis = new FileInputStream(file);
	 			imagepic = BitmapFactory.decodeStream(fis);
	 			fis.close();
	 			Drawable d_delwe = new BitmapDrawable(imagepic);
	 	    	frla.setBackgroundDrawable(d_delwe);
	 		} catch (IOException e1) {
	 			e1.printStackTrace();
	 		}
	     } else {
	     bilder.wallpaper2("frmAlarm", "wallpaper", frla);
	     }
	     // With no task, or no task set for the start, shake and flip act at once. Otherwise the
	     // start task is launched and passing it opens the gate.
	     if(old_aufgaben.contains("0")){
				shakeorflipmoeglich = true;	
			} else {
				if(aufgabewann[0].contains("1")){	
					aufgabewannvorschau(old_aufgaben,old_aufgabetyp,"0");
				} else {
					shakeorflipmoeglich = true;	
				}
			}
	     // Set after the start task is launched, so that task gets 0 and every later task gets 1.
	     startoderwas = 1;
	     TextView weckername = (TextView) findViewById(R.id.weckername);
	     weckername.setText(old_weckername);
	     // The digits become a fraction, so "7" gives 0.7; the volume buttons start from this
	     // value.
	     fl = Float.valueOf("0." + lautstaerke);
	     ArrayList<String> old_playliste = new ArrayList<String>();
		 // With more than one title a random index is chosen and stored in titelnummer, so the
		 // skip buttons move on from the title that is playing. A single title uses index 0. An
		 // empty list throws at get(0).
		 String songs[] = old_playlist.split(Pattern.quote("!_!"));
		 for (String string : songs) {
			if(string.length() > 1){
				old_playliste.add(string);
			}
		 }
		 if(old_playliste.size() > 1){
			 Random ran = new Random();
			 int newran = ran.nextInt(old_playliste.size());
			 titelnummer = newran;
		 	String path[] = old_playliste.get(newran).split(Pattern.quote("??"));
		 	playedtitle = path[1];
		 } else {
			String path[] = old_playliste.get(0).split(Pattern.quote("??")); 
		    playedtitle = path[1];
		 }
		 am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

	        // The file is opened through a stream and the player is given its descriptor. The
	        // stream is closed right after setDataSource, before prepare, and playback starts at
	        // volume 0.
	        try {
	        	mp.reset();
	        	File file = new File(playedtitle);
		        FileInputStream fis = new FileInputStream(file);
				mp.setDataSource(fis.getFD());
				fis.close();
				mp.prepare();
				mp.setVolume(0F, 0F);
			    mp.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				try {
					CharSequence text = "Error: Mssing Soundfile.";
					int duration = Toast.LENGTH_SHORT;
					Toast toast = Toast.makeText(this, text, duration);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
					// Fall back to the bundled sound when the file can't be read.
					AssetFileDescriptor af = getAssets().openFd("sound/galarm.mp3");
					if( af != null )
					{
						mp.setDataSource( af.getFileDescriptor(), af.getStartOffset(), af.getLength() );
					}
					mp.prepare();
					mp.start();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
	    // Set new Fadereader - fade in
		mediaplayer = new Thread(new fade(this, old_lautstaerke, mp, Integer.valueOf(old_fade)));
		mediaplayer.start();
		playing = true;
	
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// With vibration on, a MyCount in mode 1 starts vibrating after the wait; "30" gives a
		// 30000 ms delay.
		if(vibratenumber != 0){
			vibratecounter = new MyCount(Integer.valueOf(old_vibratewait) * 1000, 1000, 1);
			vibratecounter.start();	
		}
	 /* Optionen abfrage und setzten auf Start, also ob Flieger on ist die Option das er aus auf True steht, so wird das eingestellt.
      * Diverse Abfragen werden optionspezifisch gemacht, z.b. Aufgabe usw..
      */
	     ArrayList<String> optionen = db.selectoptions();
	     // The options row is also split on "$" by position; option2 decides whether airplane mode
	     // may stay on.
	     String [] optionennachholen = optionen.get(0).split(Pattern.quote("$"));
	     String option2 = optionennachholen[1];
	     option4 = optionennachholen[3];
	     option5 = optionennachholen[4];
	     option6 = optionennachholen[5];
	     option7 = optionennachholen[6];
	     option10 = optionennachholen[9];
		// For example, "0|120" hides the bottom row and sets the snooze button alpha to 120; any
		// value without "|" leaves both unchanged.
		if(option10.contains("|")){
			final String option10zerleger[];
			option10zerleger = option10.split(Pattern.quote("|"));
			snoozetrans = Integer.valueOf(option10zerleger[1]);
			snoozebutton.setAlpha(Integer.valueOf(option10zerleger[1]));
			final TableRow unten = (TableRow) findViewById(R.id.hauptunten);
			if(option10zerleger[0].equals("0")){
				unten.setVisibility(View.INVISIBLE);
			} else {
				unten.setVisibility(View.VISIBLE);
			}
		}
		// The contains checks run in order, so "0" wins over "1" and "2". Mode "0" converts
		// option7 seconds to milliseconds, for example "60" gives 60000.
		if(option6.contains("0")){
    		settimeout = Integer.valueOf(option7) * 1000;
    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
        			settimeout);
    	
    	} else if(option6.contains("1")){
    		settimeout = 10000;
    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
        			settimeout);
    		
    	} else if(option6.contains("2")){
    		settimeout = 1000000;
    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
        			settimeout);
    	}
	     // When airplane mode is on and option2 does not contain "1", it is switched off and the
	     // change is broadcast so the system applies it.
	     if(Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON,0) == 1 && !option2.contains("1")){
	    	   Settings.System.putInt(getContentResolver(), 
	    		   	     Settings.System.AIRPLANE_MODE_ON, 0);
	    		   Intent intenta = new Intent(
	    		   	     Intent.ACTION_AIRPLANE_MODE_CHANGED);
	    		   intenta.putExtra("state", 0);
	    		   sendBroadcast(intenta );
	    		}
	     // The listeners are attached only when shake or flip has an action. Even then, each
	     // handler checks shakeorflipmoeglich before acting.
	     if(!option4.contains("0") || !option5.contains("0")){	     
	     mShaker.setOnShakeListener(shaker); //Defining the ShakeListener
	     mFliper.setOnFlipListener(flipper); //Defining the FlipListener
	     }
	   }
	   /**
	    * Back returns before reaching super.onKeyDown. Menu slides the player menu in or out
	    * exactly like the reinraus button, and returns true because it handled the key.
	    */
	   public  boolean onKeyDown(int keyCode, KeyEvent event) {  
	        if (keyCode == KeyEvent.KEYCODE_BACK) {  
	            return false;  
	        } else if(keyCode == KeyEvent.KEYCODE_MENU) {  

	            RelativeLayout rl = (RelativeLayout) findViewById(R.id.playermenu);
	   		if(wo == false){		
	   		Animation sr = AnimationUtils.loadAnimation(con,R.anim.slide_right);  		
	   		sr.setAnimationListener(animat);  		
	   		rl.setVisibility(View.VISIBLE);
	   		rl.startAnimation(sr);  
	   		wo = true;  
	   		            } else {
	   		Animation sl = AnimationUtils.loadAnimation(con,R.anim.slide_left);  		
	   		sl.setAnimationListener(animat);  		
	   		rl.startAnimation(sl);  
	   		rl.setVisibility(View.INVISIBLE);
	   		wo = false;  
	   		              }  
		
	   		return true;  
	        }  
	        return super.onKeyDown(keyCode, event);  
	    }  	
	   
	   /**
	    * All button actions run inside one try; any exception becomes a stack-trace email chooser,
	    * and the screen finishes.
	    */
	   public void onClick(View arg0) {
		try {
			rl = (RelativeLayout) findViewById(R.id.playermenu);
			switch(arg0.getId())
			{
				case R.id.back:
					// nextSong leaves titelnummer on the title it returns, and backSong returns
					// the title at titelnummer before stepping down. When switching from next to
					// back the index is stepped down first: with titelnummer 2 playing, it becomes
					// 1, backSong returns title 1 and leaves 0.
					if(lastaction.contains("next")){
						titelnummer--;
					}
					lastaction="back";
					String back = backSong();
					// While playing, the player is paused before the reset; when paused it is just
					// reset. Both branches start the new title and mark playback as running.
					if (playing == true) {
		                 try {
		                	 mp.pause();
			 				mp.reset();
			 				File file = new File(back);
			 				FileInputStream fis = new FileInputStream(file);
			 				mp.setDataSource(fis.getFD());
			 				fis.close();
			 				mp.prepare();
			 				mp.start();
			 			} catch (IllegalArgumentException e) {
			 				e.printStackTrace();
			 			} catch (IllegalStateException e) {
			 				e.printStackTrace();
			 			} catch (IOException e) {
			 				e.printStackTrace();									
			 			} 					       
		                  
		            } else {
		            	try {
		            		mp.reset();
		            		File file = new File(back);
			 				FileInputStream fis = new FileInputStream(file);
			 				mp.setDataSource(fis.getFD());
			 				fis.close();
			 				mp.prepare();
			 				mp.start();					 				
			 			} catch (IllegalArgumentException e) {
			 				e.printStackTrace();
			 			} catch (IllegalStateException e) {
			 				e.printStackTrace();
			 			} catch (IOException e) {
			 				e.printStackTrace();
			 			} 
		                  playing = true;
		            }
					break;
				case R.id.close:
					// reorder 0 makes onStop restore stay-on instead of posting the notification
					// again once finish takes effect.
					reorder = 0;
					// Without a task the alarm is torn down at once. With a task, dismissal waits
					// when the dismiss flag is set, and the task's result does the teardown later.
					if(aufgabe.contains("0")){
						if (v != null) {
							v.cancel();
						}
			            if (mp != null && mp.isPlaying()) {
			                mp.stop();
			            }
			            if (vibratecounter != null) {
							vibratecounter.cancel();
						}
						// Deleting the row before finish keeps this alarm from being found again.
						if(deleteafterex.contains("6")){
				    	 DatenbankHandler db = new DatenbankHandler(con);
			     		 String update = "delete from wecker where viewid='" + startviewid + "'";
			     		 db.exec(update);
			     	  	}
						  // Both wake locks are checked first because a snooze may already have
						  // released the dim lock.
						  if (wl2.isHeld()) {
					            wl2.release();
					        }
			            if (wl3.isHeld()) {
				            wl3.release();
				        }
			            Settings.System.putInt(this.getContentResolver(),"screen_off_timeout",
		        			screenTimeoutMillis);
			            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
			            Settings.System.putInt(con.getContentResolver(),"stay_on_while_plugged_in", chargingstatus);
				          // klman keeps reenableKeyguard from being called a second time when
				          // another path has already done it.
				          if(klman == false){
				       		kl.reenableKeyguard();
				       		klman = true;
				       	}
				          reorder = 0;
			            this.finish();	
					} else {
						if(aufgabewann[2].contains("1")){
							aufgabewannvorschau(aufgabe,aufgabetyp,"2");
						} else {
							if (v != null) {
								v.cancel();
							}
				            if (mp != null && mp.isPlaying()) {
				                mp.stop();
				            }
				            if (vibratecounter != null) {
								vibratecounter.cancel();
							}
				            if (wl2.isHeld()) {
					            wl2.release();
					        }
				            if (wl3.isHeld()) {
					            wl3.release();
					        }
				            if(deleteafterex.contains("6")){
						    	 DatenbankHandler db = new DatenbankHandler(con);
					     		 String update = "delete from wecker where viewid='" + startviewid + "'";
					     		 db.exec(update);
					     	  	}
				            Settings.System.putInt(this.getContentResolver(),"screen_off_timeout",
		        			screenTimeoutMillis);
				            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
				            Settings.System.putInt(con.getContentResolver(),"stay_on_while_plugged_in", chargingstatus);
					          if(klman == false){
					       		kl.reenableKeyguard();
					       		klman = true;
					       	}
					          reorder = 0;
				            this.finish();	
						}
					}	
					break;
				case R.id.snoozebutton:
					// onLongClick returns false, so a click also arrives after every long press.
					// normalsnooze false marks that click, and it is absorbed here instead of
					// starting a normal snooze.
					if(normalsnooze == false){
						normalsnooze = true;
					} else {
						forcompletition = false;
			            if(aufgabe.contains("0")){
			            	if(option6.contains("0")){
			            		settimeout = Integer.valueOf(option7) * 1000;
			            		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
			            			settimeout);
			            	} else if(option6.contains("1")){
					    		settimeout = 10000;
					    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
					        			settimeout);
					    	} else if(option6.contains("2")){
					    		settimeout = 10000000;
					    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
					        			settimeout);
					    	}
			            	// berechnesnoozetime has to run before the length is read, because it
			            	// can replace or shorten snoozetimeinmillis.
			            	berechnesnoozetime();
			            	long laenge = snoozetimeinmillis;
			            	if (v != null) {
								v.cancel();
							}
			            	if (vibratecounter != null) {
								vibratecounter.cancel();
							}
			            	// The player is muted and paused. When the countdown ends it picks a
			            	// random title and fades in again.
			            	if (mp.isPlaying()) {
				                 mp.setVolume(0F, 0F);
				                 mp.pause();
				            }
				           if (counter != null) {
							    counter.cancel();
					       }
				           // Ticks every 1000 ms drive the "Snooze m:ss" label, and option 0 makes
				           // onFinish ring again.
				           counter = new MyCount(laenge,1000,0);
				           counter.start();
				           // Only the dim lock is released; the partial lock keeps the countdown
				           // alive while the screen is off.
				           if (wl2.isHeld()) {
					            wl2.release();
					       }
				         
			            } else {
			            	// When the snooze flag is set, the task dialog or Labyrinth decides;
			            	// snoozing happens only through its result.
			            	if(aufgabewann[1].contains("1")){
			              	  aufgabewannvorschau(aufgabe,aufgabetyp,"1");	
			                } else {
				            	if(option6.contains("0")){
				            		settimeout = Integer.valueOf(option7) * 1000;
				            		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
				            			settimeout);
				            	} else if(option6.contains("1")){
						    		settimeout = 10000;
						    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
						        			settimeout);
						    	} else if(option6.contains("2")){
						    		settimeout = 10000000;
						    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
						        			settimeout);
						    	}
				            	berechnesnoozetime();
				            	long laenge = snoozetimeinmillis;
				            	if (v != null) {
									v.cancel();
								}
				            	if (vibratecounter != null) {
									vibratecounter.cancel();
								}
				            	if (mp.isPlaying()) {
					                 mp.setVolume(0F, 0F);
					                 mp.pause();
					            }
					           if (counter != null) {
								    counter.cancel();
						       }
					           counter = new MyCount(laenge,1000,0);
					           counter.start();
					           if (wl2.isHeld()) {
						            wl2.release();
						       }
			                }	
				     }
			       }	
				break;
				case R.id.leiser:
					// The fade thread is interrupted first so it cannot override the manual level.
					// Each press lowers fl by 0.1 down to 0, for example 0.7 to 0.6.
					if(mediaplayer.isAlive()){
						mediaplayer.interrupt();
					}
					fl = fl-0.1F;
					if(fl <=0.0F){
						fl = 0.0F;
					}
					mp.setVolume(fl, fl);
					break;
				case R.id.play:
					 // Toggles between pause and start on the prepared player without a reset.
					 if (playing == true) {
		                  // if it's playing, pause the music
		                  mp.pause();
		                  playing = false;
		              } else {
		            	  		mp.start();
		                  playing = true;
		              }
					break;
				case R.id.next:
					// Mirrors the back case: after a back skip, titelnummer is stepped up first so
					// the next title follows the one that was played. For example, after back
					// played title 1 and left 0, it becomes 1 and nextSong returns title 2.
					if(lastaction.contains("back")){
						titelnummer++;
					}
					lastaction="next";
					String next = nextSong();
					if (playing == true) {
		                 try {
		                	 mp.pause();
			 				mp.reset();
			 				File file = new File(next);
			 				FileInputStream fis = new FileInputStream(file);
			 				mp.setDataSource(fis.getFD());
			 				fis.close();
			 				mp.prepare();
			 				mp.start();
			 			} catch (IllegalArgumentException e) {
			 				e.printStackTrace();
			 			} catch (IllegalStateException e) {
			 				e.printStackTrace();
			 			} catch (IOException e) {
			 				e.printStackTrace();									
			 			} 					       
		                  
		            } else {
		            	try {
		            		mp.reset();
		            		File file = new File(next);
			 				FileInputStream fis = new FileInputStream(file);
			 				mp.setDataSource(fis.getFD());
			 				fis.close();
			 				mp.prepare();
			 				mp.start();					 				
			 			} catch (IllegalArgumentException e) {
			 				e.printStackTrace();
			 			} catch (IllegalStateException e) {
			 				e.printStackTrace();
			 			} catch (IOException e) {
			 				e.printStackTrace();
			 			} 
		                  playing = true;
		            }
					break;
				case R.id.lauter:
					// Same as the quieter button, raising by 0.1 up to 1.0.
					if(mediaplayer.isAlive()){
						mediaplayer.interrupt();
					}
					fl = fl+0.1F;
					if(fl >=1.0F){
						fl = 1.0F;
					}
					mp.setVolume(fl, fl);
					break;
				case R.id.reinraus:
					 // Slide in sets the menu visible before animating; slide out sets it
					 // invisible right after starting the animation. animat swaps the toggle icon
					 // when the animation ends.
					 if(wo == false){
				   	
				   		Animation sr = AnimationUtils.loadAnimation(this,R.anim.slide_right);
				   		
				   		sr.setAnimationListener(animat);
				   		
				   		rl.setVisibility(View.VISIBLE);
				   		rl.startAnimation(sr); 
				   		
				   		    wo = true;  
				   		 
				   	        } else {
				   	
				   		Animation sl = AnimationUtils.loadAnimation(this,R.anim.slide_left);
				   		
				   		sl.setAnimationListener(animat);
				   		
				   		rl.startAnimation(sl); 
				   		 
				   		rl.setVisibility(View.INVISIBLE);
				   		
				   		            wo = false;  
				   	              }   
				   	            }
		} catch (Exception ex){
			ex.printStackTrace();
			// Create Stack Trace String
			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			ex.printStackTrace(printWriter);
			
			// Create Intent
	        Intent i = new Intent(Intent.ACTION_SEND);
	        i.setType("message/rfc822");
	        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"bugreport@alarm.example"});
	        i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
	        i.putExtra(Intent.EXTRA_TEXT   , result.toString());
	        startActivity(Intent.createChooser(i, "Select email application."));
	        finish();
			
		}
	   }
	/**
	 * A long press on snooze puts the user's screen timeout back while the snooze-length dialog is
	 * open, and lets OnReadyListenerSnooze act on the choice.
	 */
	public  boolean onLongClick(View v) {
		try {
		switch(v.getId())
		{
			case R.id.snoozebutton:
				normalsnooze = false;
				Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
        			screenTimeoutMillis);
				OnReadyListenerSnooze ready = new  OnReadyListenerSnooze();
				final snoozetime customizeDialog =
					new snoozetime(this, ready);
					customizeDialog.show();
				break;
		}
		
		} catch (Exception e){
			e.printStackTrace();
			// Create Stack Trace String
			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			e.printStackTrace(printWriter);
			Settings.System.putInt(this.getContentResolver(),"screen_off_timeout",
					screenTimeoutMillis);
			amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
			Settings.System.putInt(con.getContentResolver(),"stay_on_while_plugged_in", chargingstatus);
			// Create Intent
	        Intent i = new Intent(Intent.ACTION_SEND);
	        i.setType("message/rfc822");
	        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"bugreport@alarm.example"});
	        i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
	        i.putExtra(Intent.EXTRA_TEXT   , result.toString());
	        startActivity(Intent.createChooser(i, "Select email application."));
	        finish();
			
		}
		// Returning false lets the click fire as well; the normalsnooze flag set above absorbs it.
		return false;
	}

	/**
	 * Switches on resultCode, not requestCode; it handles the result of Labyrinth, started with
	 * request 444. 0 passes the task, 1 snoozes, 2 dismisses and 5 carries new snooze minutes. A
	 * cancelled activity also reports 0 (RESULT_CANCELED), so it lands in case 0.
	 */
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		try {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println(resultCode);
		switch ( resultCode )
		{
		case 0: shakeorflipmoeglich = true; break;
		case 1:
			// Snooze after a task: timeout from option6, length from berechnesnoozetime, vibration
			// off, player muted and paused, and a new countdown replacing any old one.
			forcompletition = false;
			if(option6.contains("0")){
	    		settimeout = Integer.valueOf(option7) * 1000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	    			settimeout);
	    	} else if(option6.contains("1")){
	    		settimeout = 10000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	        			settimeout);
	    	} else if(option6.contains("2")){
	    		settimeout = 10000000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	        			settimeout);
	    	}
	    	berechnesnoozetime();
	    	long laenge = snoozetimeinmillis;
	    	if (v != null) {
				v.cancel();
			}
	    	if (vibratecounter != null) {
				vibratecounter.cancel();
			}
	    	if (mp != null) {
				mp.setVolume(0F,0F);
				// Paused as on the other snooze paths, so ringing again can load the next title.
				mp.pause();
			}
		   if (counter != null) {
		    counter.cancel();
	       }
		   counter = new MyCount(laenge,1000,0);
		   counter.start();
		   if (wl2.isHeld()) {
	            wl2.release();
	       }
		break;
		// Full dismissal, the same teardown as the close button without a task.
		case 2: 
			if (v != null) {
				v.cancel();
			}
            if (mp != null && mp.isPlaying()) {
                mp.stop();
            }
            if (vibratecounter != null) {
				vibratecounter.cancel();
			}
            if (wl2.isHeld()) {
	            wl2.release();
	        }
            if (wl3.isHeld()) {
	            wl3.release();
	        }
            if(deleteafterex.contains("6")){
		    	 DatenbankHandler db = new DatenbankHandler(con);
	     		 String update = "delete from wecker where viewid='" + startviewid + "'";
	     		 db.exec(update);
	     	  	}
            Settings.System.putInt(this.getContentResolver(),"screen_off_timeout",
        			screenTimeoutMillis);
            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
            Settings.System.putInt(con.getContentResolver(),"stay_on_while_plugged_in", chargingstatus);
	          if(klman == false){
	       		kl.reenableKeyguard();
	       		klman = true;
	       	}
	          reorder = 0;
            this.finish();	
		
            break;
		case 5:
			 // The chosen minutes arrive as the string extra "minuten". "-1" puts back the
			 // previous length, and any other value snoozes with it, through the task if the
			 // snooze flag asks for one.
			 Bundle extra = data.getExtras();
			 String oldsnooze = snoozetime;
			 snoozetime = extra.getString("minuten");
			 snoozetimeinmillis = Integer.valueOf(snoozetime)*60*1000;
			 if(option6.contains("0")){
		    		settimeout = Integer.valueOf(option7) * 1000;
		    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
		    			settimeout);
		    	} else if(option6.contains("1")){
		    		settimeout = 10000;
		    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
		        			settimeout);
		    	} else if(option6.contains("2")){
		    		settimeout = 10000000;
		    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
		        			settimeout);
		    	}

			 // The old length is restored so later snoozes are unchanged; nothing further happens
			 // in this branch.
			 if(snoozetime.contains("-1")){
					snoozetime = oldsnooze;
					snoozetimeinmillis = Integer.valueOf(snoozetime)*60*1000;
		    	} else {
					if(aufgabewann[1].contains("1")){
						aufgabewannvorschau(aufgabe,aufgabetyp,"1");
					} else {
						 if(option6.contains("0")){
					    		settimeout = Integer.valueOf(option7) * 1000;
					    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
					    			settimeout);
					    	} else if(option6.contains("1")){
					    		settimeout = 10000;
					    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
					        			settimeout);
					    	} else if(option6.contains("2")){
					    		settimeout = 10000000;
					    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
					        			settimeout);
					    	}
					berechnesnoozetime();
					long laenge2 = snoozetimeinmillis;
					if (v != null) {
						v.cancel();
					}
					if (vibratecounter != null) {
						vibratecounter.cancel();
					}
					if (mp.isPlaying()) {
						 mp.setVolume(0F, 0F);
						 mp.pause();
					}
					if (counter != null) {
					    counter.cancel();
				    }
				   counter = new MyCount(laenge2,1000,0);
				   counter.start();
				   if (wl2.isHeld()) {
			            wl2.release();
			       }
					}	
		    	}		
		break;
		}
		} catch (Exception e){
			e.printStackTrace();
			// Create Stack Trace String
			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			e.printStackTrace(printWriter);
			Settings.System.putInt(this.getContentResolver(),"screen_off_timeout",
					screenTimeoutMillis);
			amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
			Settings.System.putInt(con.getContentResolver(),"stay_on_while_plugged_in", chargingstatus);
			// Create Intent
	        Intent i = new Intent(Intent.ACTION_SEND);
	        i.setType("message/rfc822");
	        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"bugreport@alarm.example"});
	        i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
	        i.putExtra(Intent.EXTRA_TEXT   , result.toString());
	        startActivity(Intent.createChooser(i, "Select email application."));
	        finish();
			
		}
	}
	
	private ShakeListener mShaker;
	private FlipListener mFliper;
	  
	  /**
	   * Shake acts only when the gate is open. option4 "1" dismisses exactly as the close button
	   * does, and "2" snoozes, through the snooze task when there is a task and its flag is set.
	   */
	  public ShakeListener.OnShakeListener shaker = new ShakeListener.OnShakeListener()
	  {
	     public void onShake()
	     {
	    	 // Any other option4 value ignores the shake.
	    	 if(shakeorflipmoeglich == true){
	    	 if(option4.contains("1")){
	          // Dismissed exactly as by the Close button, task and delete after ringing included.
	          onClick(findViewById(R.id.close));
		} else if(option4.contains("2")){
	    	 if(aufgabe.contains("0")){
	       	if(option6.contains("0")){
	    		settimeout = Integer.valueOf(option7) * 1000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout", settimeout);
	    	} else if(option6.contains("1")){
	    		settimeout = 10000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	        			settimeout);
	    	} else if(option6.contains("2")){
	    		settimeout = 10000000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	        			settimeout);
	    	}
	    	berechnesnoozetime();
	    	long laenge = snoozetimeinmillis;
	    	if (v != null) {
				v.cancel();
			}
	    	// Unlike the button path, the vibration countdown is cancelled after the player is
	    	// paused; the order makes no difference because all of these steps run on the UI
	    	// thread.
	    	if (mp.isPlaying()) {
		        mp.setVolume(0F, 0F);
		        mp.pause();
		    }
		    if (counter != null) {
		       counter.cancel();
		    }
		    if (vibratecounter != null) {
				vibratecounter.cancel();
			}
		    counter = new MyCount(laenge,1000,0);
		    counter.start();
		   if (wl2.isHeld()) {
	            wl2.release();
	       }
	      } else {
	    	  if(aufgabewann[1].contains("1")){
	    		  aufgabewannvorschau(aufgabe,aufgabetyp,"1");
	    	  } else {
	    	if(option6.contains("0")){
	    		settimeout = Integer.valueOf(option7) * 1000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout", settimeout);
	    	} else if(option6.contains("1")){
	    		settimeout = 10000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	        			settimeout);
	    	} else if(option6.contains("2")){
	    		settimeout = 10000000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	        			settimeout);
	    	}
	    	berechnesnoozetime();
	    	long laenge = snoozetimeinmillis;
	    	if (v != null) {
				v.cancel();
			}
	    	if (mp.isPlaying()) {
		        mp.setVolume(0F, 0F);
		        mp.pause();
		    }
		    if (counter != null) {
		       counter.cancel();
		    }
		    if (vibratecounter != null) {
				vibratecounter.cancel();
			}
		    counter = new MyCount(laenge,1000,0);
		    counter.start();
		   if (wl2.isHeld()) {
	            wl2.release();
	       }
	    	  }
	      }
	    }
	     }
	     }
	  };
	  /**
	   * Same as the shake handler, but driven by option5.
	   */
	  FlipListener.OnFlipListener flipper = new FlipListener.OnFlipListener()
	  {
	     public void onFlip()
	     {
	    	 if(shakeorflipmoeglich == true){
	    	 if(option5.contains("1")){
	          // Dismissed exactly as by the Close button, task and delete after ringing included.
	          onClick(findViewById(R.id.close));
		} else if(option5.contains("2")){
	    	 if(aufgabe.contains("0")){
	       	if(option6.contains("0")){
	    		settimeout = Integer.valueOf(option7) * 1000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout", settimeout);
	    	} else if(option6.contains("1")){
	    		settimeout = 10000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	        			settimeout);
	    	} else if(option6.contains("2")){
	    		settimeout = 10000000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	        			settimeout);
	    	}
	    	berechnesnoozetime();
	    	long laenge = snoozetimeinmillis;
	    	if (v != null) {
				v.cancel();
			}
	    	if (mp.isPlaying()) {
		        mp.setVolume(0F, 0F);
		        mp.pause();
		    }
		    if (counter != null) {
		       counter.cancel();
		    }
		    if (vibratecounter != null) {
				vibratecounter.cancel();
			}
		    counter = new MyCount(laenge,1000,0);
		    counter.start();
		   if (wl2.isHeld()) {
	            wl2.release();
	       }
	      } else {
	    	  if(aufgabewann[1].contains("1")){
	    		  aufgabewannvorschau(aufgabe,aufgabetyp,"1");
	    	  } else {
	    	if(option6.contains("0")){
	    		settimeout = Integer.valueOf(option7) * 1000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout", settimeout);
	    	} else if(option6.contains("1")){
	    		settimeout = 10000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	        			settimeout);
	    	} else if(option6.contains("2")){
	    		settimeout = 10000000;
	    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
	        			settimeout);
	    	}
	    	berechnesnoozetime();
	    	long laenge = snoozetimeinmillis;
	    	if (v != null) {
				v.cancel();
			}
	    	if (mp.isPlaying()) {
		        mp.setVolume(0F, 0F);
		        mp.pause();
		    }
		    if (counter != null) {
		       counter.cancel();
		    }
		    if (vibratecounter != null) {
				vibratecounter.cancel();
			}
		    counter = new MyCount(laenge,1000,0);
		    counter.start();
		   if (wl2.isHeld()) {
	            wl2.release();
	       }
	    	  }
	      }
	    }
	     }
	     }
	  };
	/**
	 * Shake and flip detection restart whenever the screen is visible, and stay-on is forced off
	 * while the alarm is showing.
	 */
	@Override
	public void onResume() {
	  super.onResume(); //Call to super / parent.
	  stopped = false;
	  mShaker.resume(); //Call resume to start shake detection when onResume is called.
	  mFliper.resume(); //Call resume to start flip detection
	  Settings.System.putInt(this.getContentResolver(),"stay_on_while_plugged_in", 0);
	}
	  
	public void onRestart() {
		  super.onRestart();  // Always call the superclass method first
		  // Nothing is done while a snooze countdown is still ticking. After it has finished,
		  // returning to the screen disables the keyguard again and restarts vibration unless it
		  // is turned off.
		  if(snoozecounter == true){
			  
			  
		  } else {
			  kl.disableKeyguard();
			  klman = false;
			  Settings.System.putInt(this.getContentResolver(),"stay_on_while_plugged_in", 0);
			  // With Vibrator.vibrate(long[], int), the first value is the delay, then on and off
			  // times alternate: on at once, 1000 ms on, 500 ms off, repeated from index 0.
			  long[] vibratepattern = {0,1000,500};
			  if(vibratenumber == 0){
				  v.cancel();
			  } else {
			  v.vibrate(vibratepattern, 0);
			  }
		  }
	}
	public Animation.AnimationListener animat = new Animation.AnimationListener() {
		
		public void onAnimationStart(Animation animation) {
			 
		}
		
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		// The toggle icon is swapped only after the slide ends; wo already holds the new state, so
		// false shows the up icon and true the down icon.
		public void onAnimationEnd(Animation animation) {
			final AssetManager mngr = getAssets();
			final SetSkin tst = new SetSkin(con, mngr, skin);
			if(wo == false){
			final ImageView rera = (ImageView) findViewById(R.id.reinraus);
			tst.setimage_imageview_for("frmAlarm","media_up", rera);  
			} else {
				ImageView rera = (ImageView) findViewById(R.id.reinraus);
				tst.setimage_imageview_for("frmAlarm","media_down", rera);  
			}
			}
	};
	/**
	 * Tears down everything that onCreate set up, writes back the user's settings, and runs
	 * WeckerRechner.Berechnewecker. Any exception also restores the timeout and volume before the
	 * report chooser is shown.
	 */
	public void onDestroy() {
		try {
		  super.onDestroy(); //Always call the superclass
		  // Call listening stops first so a call state change cannot restart the released player.
		  telephonyManager.listen(listener,PhoneStateListener.LISTEN_NONE);
		  mNotificationManager.cancel(YOURAPP_NOTIFICATION_ID);
		  if (mp != null) {
	            if (mp.isPlaying()) {
	                mp.stop();
	            }
	            // release is called even when the player is not playing, so it is freed on every
	            // path.
	            mp.release();
	        }
		  if (counter != null) {
	            counter.cancel();
	        }
		  if (wl2.isHeld()) {
	            wl2.release();
	        }
		  
		  if (wl3.isHeld()) {
	            wl3.release();
	        }
		  if (datum.isAlive()){
				datum.interrupt();
			}
		  if (v != null) {
	          v.cancel();
	      }
		  if (vibratecounter != null) {
			  vibratecounter.cancel();
	      }
		  Settings.System.putInt(this.getContentResolver(),"screen_off_timeout",
					screenTimeoutMillis);
		  amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
		  Settings.System.putInt(con.getContentResolver(),"stay_on_while_plugged_in", chargingstatus);
		  if (mediaplayer.isAlive()){
				mediaplayer.interrupt();
			}
		  // reorder goes back to 1 for the next alarm; it is static and outlives this instance.
		  reorder = 1;
		  WeckerRechner nextalarm = new WeckerRechner(this);
          nextalarm.Berechnewecker();
		  if(klman == false){
	       		kl.reenableKeyguard();
	       		klman = true;
	       	}
		  
		}catch (Exception e){
			e.printStackTrace();
			// Create Stack Trace String
			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			e.printStackTrace(printWriter);
			Settings.System.putInt(this.getContentResolver(),"screen_off_timeout",
					screenTimeoutMillis);
			amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
			// Create Intent
	        Intent i = new Intent(Intent.ACTION_SEND);
	        i.setType("message/rfc822");
	        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"bugreport@alarm.example"});
	        i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
	        i.putExtra(Intent.EXTRA_TEXT   , result.toString());
	        startActivity(Intent.createChooser(i, "Select email application."));
	        finish();
			
		}
			
		}
	/**
	 * After a dismissal (reorder 0) only stay-on is restored. Otherwise the screen was merely
	 * left, so the notification is posted again to lead back to the alarm.
	 */
	public void onStop() {
	  super.onStop();  // Always call the superclass method first
	  stopped = true;
	  if(reorder == 0){
		  Settings.System.putInt(this.getContentResolver(),"stay_on_while_plugged_in", chargingstatus);
	  } else {
	  notifyDetails = new Notification(R.drawable.icon,"",System.currentTimeMillis());
		Context context = getApplicationContext();
        CharSequence contentTitle = "G-Alarm";
        CharSequence contentText = "Open G-Alarm";
        Intent notifyIntent = new Intent(con, WeckerAnzeige.class); 
        notifyIntent.putExtra("vorschau", startviewid);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        notifyIntent.putExtra("alarm", "notificationicon");
        PendingIntent intent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notifyDetails.setLatestEventInfo(context, contentTitle, contentText, intent);
        notifyDetails.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(YOURAPP_NOTIFICATION_ID, notifyDetails);
	}
	}
	/**
	 * Sensor detection stops while the screen is not in front; onResume and the end of a snooze
	 * start it again.
	 */
	public void onPause() {
	  super.onPause(); //Call to super / parent.
	  mShaker.pause(); //Call pause to stop shake detection when onPause is called.
	  mFliper.pause(); //Call pause on mFliper
	}
	
	/**
	 * Countdown shared by two modes: option 0 is the snooze, which updates the label each second
	 * and rings again at the end, and option 1 is the delayed start of vibration.
	 */
	public class MyCount extends CountDownTimer {
		int option;
		public MyCount(long millisInFuture, long countDownInterval, int option) {
			super(millisInFuture, countDownInterval);
			this.option = option;
		}
		public void onFinish() {
			switch (option) {
			case 0:
				// While ringing again after a snooze, the screen timeout is fixed at 120000 ms,
				// two minutes.
				int timeoutmillis = 120000;
				Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
						timeoutmillis);
				// Acquiring the dim lock again wakes the screen, since it was created with
				// ACQUIRE_CAUSES_WAKEUP.
				wl2.acquire();
				mShaker.resume();
				mFliper.resume();
				// The ticks overwrote the date label with the snooze countdown, so today's date is
				// written back in the locale's format.
				if(locale.contains("en_us")){
			    	Date aktdate = new Date();
					day = aktdate.getDate();
					month = aktdate.getMonth();
					month += 1;
					int year2 = aktdate.getYear();
					year =  year2+1900;
			    	aktdate2 = (TextView) findViewById(R.id.datum);
			    	aktdate2.setText(year + "/" + month + "/" + day);
			    } else {
			    	Date aktdate = new Date();
					day = aktdate.getDate();
					month = aktdate.getMonth();
					month += 1;
					int year2 = aktdate.getYear();
					year =  year2+1900;
			    	aktdate2 = (TextView) findViewById(R.id.datum);
			    	aktdate2.setText(day + ". " + month + ". " + year);
			    }
				// If the screen was stopped, playback and vibration are stopped, the user's
				// settings are restored, and the screen is launched again with the alarm id so
				// that screen brings up the alarm.
				if (stopped) {
					Intent vor = new Intent(con,
						    WeckerAnzeige.class);
					vor.putExtra("vorschau", startviewid);
					vor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					telephonyManager.listen(listener,
							PhoneStateListener.LISTEN_NONE);
					if (counter != null) {
						counter.cancel();
					}
					if (v != null) {
						v.cancel();
					}
		            if (mp != null && mp.isPlaying()) {
		                mp.stop();
		            }
		            Settings.System.putInt(getContentResolver(),"screen_off_timeout",
		        			screenTimeoutMillis);
		            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
		            if (mediaplayer.isAlive()){
						mediaplayer.interrupt();
					}
		            startActivity(vor);
				} else {
					// In place, vibration waits again, a new fade starts, and randomSong loads a
					// random title into the paused player.
					if (vibratenumber == 0) {
						v.cancel();
					} else {
						vibratecounter = new MyCount(
								Integer.valueOf(vibratewait) * 1000, 1000, 1);
						vibratecounter.start();
					}
					try {
			        	if (mediaplayer.isAlive()){
							mediaplayer.interrupt();
						}
						mediaplayer = new Thread(new fade(con, lautstaerke, mp,Integer.valueOf(fadetime)));
						mediaplayer.start();
						randomSong(mp);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
				// Cleared so onRestart knows the countdown is over and restarts vibration and the
				// keyguard state.
				snoozecounter = false;
				break;
			case 1:
				// Call the Vibrator
				long[] vibratepattern2 = {0,1000,500};
				v.vibrate(vibratepattern2, 0);
				break;
			}
		}
		/**
		 * Option 0 writes the remaining time as minutes and zero-padded seconds: 125000 ms gives
		 * 125 s, first 2, last 5, shown as "Snooze 2:05".
		 */
		public void onTick(long millisUntilFinished) {
			switch(option){
			case 0:
			snoozecounter = true;
			int seconds = (int) (millisUntilFinished / 1000);
			int first = seconds/60;
			int last = seconds - first*60;
			String pad = "";
			if(last < 10){
				pad = "0";
			}
			TextView text = (TextView) ((Activity) con).findViewById(R.id.datum);
			text.setText("Snooze " + first + ":" + pad +last);
			break;
			}
		}
	}
	/*
	 * Returns the path of the next song in the playlist and advances titelnummer.
	 */
	public String nextSong(){
		// The list is rebuilt from playlist on every call, with the same filter as onCreate, so
		// indexes agree with the start index.
		String back = "";
	 	ArrayList<String> old_playliste = new ArrayList<String>();
		 String songs[] = playlist.split(Pattern.quote("!_!"));
		 for (String string : songs) {
			if(string.length() > 1){
				old_playliste.add(string);
			}
		 }
		 // A single title is always returned, and the index is left as it is. An empty list throws
		 // at get(0).
		 if(old_playliste.size() <= 1){
			 String path[] = old_playliste.get(0).split(Pattern.quote("??"));
			 back = path[1];
		 } else {
			// With three titles and titelnummer 2, title 0 is returned and the index becomes 0.
			if(titelnummer == old_playliste.size()-1){
				//   Letzten Titel gelesen -> 0 ist nummer
				//   Last Title readed -> 0 is number
				String path[] = old_playliste.get(0).split(Pattern.quote("??"));
				back = path[1];
				titelnummer = 0;
				
			} else if(titelnummer<old_playliste.size()-1){
				//   normal vor
				//   normal +
				titelnummer++;
				String path[] = old_playliste.get(titelnummer).split(Pattern.quote("??"));
				back = path[1];
			} else if(titelnummer>old_playliste.size()-1){
				//   normal vor Error because of over/underflow
				//   normal +	Error part 2
				//   One past the end after back wrapped from 0, which plays: 1 is next
				titelnummer = 0;
				titelnummer++;
				String path[] = old_playliste.get(titelnummer).split(Pattern.quote("??"));
				back = path[1];
			}
		 }
		 return back;
	 } 
	/**
	 * Returns the title at titelnummer and then steps the index down, so a second back press moves
	 * to the title before. At index 0 it returns title 0 and wraps to the last index. With three
	 * titles: 1 returns title 1 and leaves 0, then 0 returns title 0 and leaves 2.
	 */
	public String backSong(){
		String back = "";
	 	ArrayList<String> old_playliste = new ArrayList<String>();
		 String songs[] = playlist.split(Pattern.quote("!_!"));
		 for (String string : songs) {
			if(string.length() > 1){
				old_playliste.add(string);
			}
		 }
		 if(old_playliste.size() <= 1){
			 String path[] = old_playliste.get(0).split(Pattern.quote("??"));
			 back = path[1];
		 } else {
			if(titelnummer == old_playliste.size()-1){
				// The last title is returned and the index steps down to the one before it.
				String path[] = old_playliste.get(old_playliste.size()-1).split(Pattern.quote("??"));
				back = path[1];
				titelnummer--;
			} else if(titelnummer == 0){
				//   First title -> wrap to the last one
				String path[] = old_playliste.get(titelnummer).split(Pattern.quote("??"));
				back = path[1];
				titelnummer = old_playliste.size()-1;
			} else if(titelnummer>0 && titelnummer<old_playliste.size()-1){
				//   normal zurueck
				String path[] = old_playliste.get(titelnummer).split(Pattern.quote("??"));
				back = path[1];
				titelnummer--;
			} else if(titelnummer>old_playliste.size()-1){
				//   Error because of over/underflow
				titelnummer = old_playliste.size()-1;
				String path[] = old_playliste.get(titelnummer).split(Pattern.quote("??"));
				back = path[1];
				titelnummer--;
			} else if(titelnummer<0){
				//   Error because of over/underflow
				titelnummer = old_playliste.size()-1;
				String path[] = old_playliste.get(titelnummer).split(Pattern.quote("??"));
				back = path[1];
				titelnummer--;
			}
		 }
		 return back;
	 } 
	/**
	 * Picks a title at random without updating titelnummer, so later skips move from the earlier
	 * index. Used when a snooze ends; if the file cannot be read, a toast is shown and the bundled
	 * asset is loaded instead.
	 */
	public void randomSong(MediaPlayer mp){
	 	ArrayList<String> old_playliste = new ArrayList<String>();
		 String songs[] = playlist.split(Pattern.quote("!_!"));
		 for (String string : songs) {
			if(string.length() > 1){
				old_playliste.add(string);
			}
		 }
		 Random ran = new Random();
		 int rannum = ran.nextInt(old_playliste.size());
		 String path[] = old_playliste.get(rannum).split(Pattern.quote("??"));
	     String next = path[1];
	     if(playing == true){
	    	 try {
				mp.pause();
				mp.reset();
				File file = new File(next);
				FileInputStream fis = new FileInputStream(file);
				mp.setDataSource(fis.getFD());
				fis.close();
				mp.prepare();
				mp.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				try {
					CharSequence text = "Error: Mssing Soundfile.";
					int duration = Toast.LENGTH_SHORT;
					Toast toast = Toast.makeText(con, text, duration);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
					AssetFileDescriptor af = getAssets().openFd("sound/galarm.mp3");
					if( af != null )
					{
						mp.setDataSource( af.getFileDescriptor(), af.getStartOffset(), af.getLength() );
					}
					mp.prepare();
					mp.start();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
	     } else {
	    	 try {
				mp.reset();
				File file = new File(next);
				FileInputStream fis = new FileInputStream(file);
				mp.setDataSource(fis.getFD());
				fis.close();
				mp.prepare();
				mp.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				try {
					CharSequence text = "Error: Mssing Soundfile.";
					int duration = Toast.LENGTH_SHORT;
					Toast toast = Toast.makeText(con, text, duration);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
					AssetFileDescriptor af = getAssets().openFd("sound/galarm.mp3");
					if( af != null )
					{
						mp.setDataSource( af.getFileDescriptor(), af.getStartOffset(), af.getLength() );
					}
					mp.prepare();
					mp.start();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
	    	 playing = true;
	     }
	     
	 } 
	/**
	 * Does the same as the Next button, and adds the toast and the bundled-sound fallback when the
	 * file cannot be read.
	 */
	public void nextSong(MediaPlayer mp){
		if(lastaction.contains("back")){
			titelnummer++;
		}
		lastaction="next";
		String next = nextSong();
		if (playing == true) {
             try {
            	 mp.pause();
 				mp.reset();
 				File file = new File(next);
 				FileInputStream fis = new FileInputStream(file);
 				mp.setDataSource(fis.getFD());
 				fis.close();
 				mp.prepare();
 				mp.start();
 			} catch (IllegalArgumentException e) {
 				e.printStackTrace();
 			} catch (IllegalStateException e) {
 				e.printStackTrace();
 			} catch (IOException e) {
 				e.printStackTrace();
 				try {
					CharSequence text = "Error: Mssing Soundfile.";
					int duration = Toast.LENGTH_SHORT;
					Toast toast = Toast.makeText(con, text, duration);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
					AssetFileDescriptor af = getAssets().openFd("sound/galarm.mp3");
					if( af != null )
					{
						mp.setDataSource( af.getFileDescriptor(), af.getStartOffset(), af.getLength() );
					}
					mp.prepare();
					mp.start();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}	
		} else {
				try {
					mp.reset();
					File file = new File(next);
					FileInputStream fis = new FileInputStream(file);
					mp.setDataSource(fis.getFD());
					fis.close();
					mp.prepare();
					mp.start();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					try {
						CharSequence text = "Error: Mssing Soundfile.";
						int duration = Toast.LENGTH_SHORT;
						Toast toast = Toast.makeText(con, text, duration);
						toast.setGravity(Gravity.TOP, 0, 0);
						toast.show();
						AssetFileDescriptor af = getAssets().openFd("sound/galarm.mp3");
						if( af != null )
						{
							mp.setDataSource( af.getFileDescriptor(), af.getStartOffset(), af.getLength() );
						}
						mp.prepare();
						mp.start();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				} 
             playing = true;
		}
	}
	/**
	 * Index into the filtered playlist. onCreate sets it to the random start and the skip methods
	 * move it; randomSong leaves it unchanged.
	 */
	int titelnummer;
	/**
	 * When a title ends, nextSong's choice plays next, so the playlist loops. A state error
	 * restores timeout and volume and ends with a report chooser; an unreadable file falls back to
	 * the bundled asset.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		
		try {
			mp.reset();
			File file = new File(nextSong());
			FileInputStream fis = new FileInputStream(file);
			mp.setDataSource(fis.getFD());
			fis.close();
			mp.prepare();
			mp.start();
			
					} catch (IllegalStateException e) {
						e.printStackTrace();
						// Create Stack Trace String
						Writer result = new StringWriter();
						PrintWriter printWriter = new PrintWriter(result);
						e.printStackTrace(printWriter);
						Settings.System.putInt(this.getContentResolver(),"screen_off_timeout",
								screenTimeoutMillis);
						amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
						// Create Intent
				        Intent i = new Intent(Intent.ACTION_SEND);
				        i.setType("message/rfc822");
				        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"bugreport@alarm.example"});
				        i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
				        i.putExtra(Intent.EXTRA_TEXT   , result.toString());
				        startActivity(Intent.createChooser(i, "Select email application."));
				        finish();
						
					} catch (IOException e) {
						try {
							AssetFileDescriptor af = getAssets().openFd("sound/galarm.mp3");
							if( af != null )
							{
								mp.setDataSource( af.getFileDescriptor(), af.getStartOffset(), af.getLength() );
							}
							mp.prepare();
							mp.start();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
	}
	/**
	 * The third parameter is the moment ("0", "1" or "2") and is passed to the dialog as an int
	 * and to Labyrinth as a string extra. Labyrinth's result comes back through onActivityResult
	 * and the dialog's through OnReadyListenerWeckerkv.
	 */
	public void aufgabewannvorschau(String old_aufgaben, String old_aufgabetyp, String aufgabewann){
		if (old_aufgaben.contains("0")) {
			shakeorflipmoeglich = true;
		} else {
			if (old_aufgabetyp.contains("0")) {
				Random ran = new Random();
				// nextInt() covers the whole int range, so temp <= 0 picks the dialog about half
				// the time and Labyrinth otherwise.
				int temp = ran.nextInt();
				if(temp <= 0){
					OnReadyListenerWeckerkv ready = new  OnReadyListenerWeckerkv(con);
					aufgabenanzeige customizeDialog =
						new aufgabenanzeige(this, skin, level, 0, ready, Integer.valueOf(aufgabewann), startoderwas);
					customizeDialog.show();
				} else {
					Intent myStarterIntent = new Intent(this,
							Labyrinth.class);
					myStarterIntent.putExtra("aufgabewann", aufgabewann);
					myStarterIntent.putExtra("startoderwas", startoderwas);
					myStarterIntent.putExtra("wallpaper", wallpaper);
					startActivityForResult
					    (myStarterIntent,444);
				}
				// Aufgabe stuff
			} else if(old_aufgabetyp.contains("1")){
				Intent myStarterIntent = new Intent(this,
						Labyrinth.class);
				myStarterIntent.putExtra("aufgabewann", aufgabewann);
				myStarterIntent.putExtra("startoderwas", startoderwas);
				myStarterIntent.putExtra("wallpaper", wallpaper);
				startActivityForResult
				    (myStarterIntent,444);
			} else if(old_aufgabetyp.contains("2")){
				OnReadyListenerWeckerkv ready = new  OnReadyListenerWeckerkv(con);
				aufgabenanzeige customizeDialog =
					new aufgabenanzeige(this, skin, level, 0, ready, Integer.valueOf(aufgabewann), startoderwas);
				customizeDialog.show();
			}
		}
	}
	/**
	 * Changes the snooze length according to snoozewann before a snooze starts; mode 0 leaves it
	 * as it is.
	 */
	public void berechnesnoozetime(){
		Random rand;
		int neuesnoozetime;
		switch(Integer.valueOf(snoozewann)){
		case 0:
			//nothing.
			break;
		case 1:
			// nextInt(max - min) + min gives min up to max - 1: with min "5" and max "10" the
			// result is 5 to 9 minutes. nextInt throws unless max is greater than min.
			rand = new Random();
			neuesnoozetime = rand.nextInt(Integer.valueOf(snoozemax)
					-Integer.valueOf(snoozemin));
			neuesnoozetime = neuesnoozetime+Integer.valueOf(snoozemin);
			snoozetime = neuesnoozetime + "";
			snoozetimeinmillis = neuesnoozetime*60*1000;
			break;
		case 2:
			// The first snooze keeps its length. After that, each snooze divides by 100 before
			// multiplying: 300000 with snoozeabstei "20" gives 3000 * 80 = 240000.
			if(secondsnooze == 0){
	    		secondsnooze = 1;
	    	} else {
	    		snoozetimeinmillis = (snoozetimeinmillis/100)*(100-Integer.valueOf(snoozeabstei));
	    	}
			break;
		}
	}
	/**
	 * Receives the outcome of the task dialog. ergebnis == 2 reopens the dialog for moment wann.
	 * Otherwise wann 0 means passed, 1 snooze, 2 dismiss.
	 */
	public class OnReadyListenerWeckerkv implements aufgabenanzeige.ReadyListener {
		/**
		 * Context the dialog is created with again when the task result asks to repeat.
		 */
		Context con;	
		public OnReadyListenerWeckerkv(Context con){
			this.con = con;
		}
		
		public void ready(int wann,int ergebnis) {
			
			// The same task is shown again for the same moment with a fresh listener.
			if(ergebnis == 2){
				OnReadyListenerWeckerkv ready = new  OnReadyListenerWeckerkv(con);
				final aufgabenanzeige customizeDialog =
					new aufgabenanzeige(con, skin, level, 0, ready, wann, startoderwas);
					customizeDialog.show();	
			} else {
			
			// Without a task, any result just opens the shake and flip gate.
			if(aufgabe.contains("0")){
				shakeorflipmoeglich = true;
			} else {
            	switch(wann){
            	case 0: shakeorflipmoeglich = true;
            	break;
            	case 1:
            		if(option6.contains("0")){
                		settimeout = Integer.valueOf(option7) * 1000;
                		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
                			settimeout);
                	} else if(option6.contains("1")){
                		settimeout = 10000;
                		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
                    			settimeout);
                	} else if(option6.contains("2")){
                		settimeout = 10000000;
                		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
                    			settimeout);
                	}
                	berechnesnoozetime();
                	long laenge = snoozetimeinmillis;
                	if (v != null) {
        				v.cancel();
        			}
                	if (vibratecounter != null) {
        				vibratecounter.cancel();
        			}
                	if (mp.isPlaying()) {
    	                 mp.setVolume(0F, 0F);
    	                 mp.pause();
    	            }
    	           if (counter != null) {
    				    counter.cancel();
    		       }
    	           counter = new MyCount(laenge,1000,0);
    	           counter.start();
    	           if (wl2.isHeld()) {
    		            wl2.release();
    		       }
            	break;
            	case 2:
            		// Set first so onStop, which follows finish, only restores stay-on.
            		reorder = 0;
    	            if (v != null) {
    	                v.cancel();
    	            }
    	            if (mp != null && mp.isPlaying()) {
    	                mp.stop();
    	            }
    	            if (vibratecounter != null) {
    					vibratecounter.cancel();
    				}
    	            
    	            if(deleteafterex.contains("6")){
    			    	 DatenbankHandler db = new DatenbankHandler(con);
    		     		 String update = "delete from wecker where viewid='" + startviewid + "'";
    		     		 db.exec(update);
    		     	  	}
    	             if (wl2.isHeld()) {
    	 	            wl2.release();
    	 	        }
    	             if (wl3.isHeld()) {
    	 	            wl3.release();
    	 	        }
    	 	        Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
    	 	    			screenTimeoutMillis);
    	 	        amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke, 0);
    	 	        Settings.System.putInt(con.getContentResolver(),"stay_on_while_plugged_in", chargingstatus);
    		          if(klman == false){
    		       		kl.reenableKeyguard();
    		       		klman = true;
    		       	}
    	 	        // The outer activity is named explicitly because this listener is an inner
    	 	        // class.
    	 	        WeckerAnzeige.this.finish();	
            	break;
            	}
            }
			}
		}
	}
	public class OnReadyListenerSnooze implements snoozetime.ReadyListener {
		
		/**
		 * Result of the long-press dialog. Both flags are reset first so the next short press on
		 * snooze works again and a shortening series starts over.
		 */
		public void ready(int minuten,int aktion) {
			normalsnooze = true;
			secondsnooze = 0;
	    	
				snoozetime = minuten + "";
				if(option6.contains("0")){
		    		settimeout = Integer.valueOf(option7) * 1000;
		    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
		    			settimeout);
		    	} else if(option6.contains("1")){
		    		settimeout = 10000;
		    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
		        			settimeout);
		    	} else if(option6.contains("2")){
		    		settimeout = 10000000;
		    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
		        			settimeout);
		    	}
				// "-1" closes the dialog without snoozing: only vibration stops, and the player
				// keeps running.
				if(snoozetime.contains("-1")){
					if (v != null) {
						v.cancel();
					}
					if (vibratecounter != null) {
						vibratecounter.cancel();
					}
				} else {
				snoozetimeinmillis = Integer.valueOf(snoozetime)*60*1000;
				// Unlike the other snooze paths, this one also requires aufgabe to contain "1"
				// before showing the snooze task.
				if(aufgabewann[1].contains("1") && aufgabe.contains("1")){
					aufgabewannvorschau(aufgabe,aufgabetyp,"1");
				} else {
					if(option6.contains("0")){
			    		settimeout = Integer.valueOf(option7) * 1000;
			    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
			    			settimeout);
			    	} else if(option6.contains("1")){
			    		settimeout = 10000;
			    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
			        			settimeout);
			    	} else if(option6.contains("2")){
			    		settimeout = 10000000;
			    		Settings.System.putInt(con.getContentResolver(),"screen_off_timeout",
			        			settimeout);
			    	}
				secondsnooze = 0;
				// snoozewann is set to "0" around the call so the minutes just chosen are used
				// unchanged, and the stored mode then applies again to later snoozes.
				int snoozemoglicheit = Integer.valueOf(snoozewann);
				if(snoozemoglicheit == 1){
					snoozewann = "0";
					berechnesnoozetime();
					snoozewann = "1";
					}
				if(snoozemoglicheit == 2){
					snoozewann = "0";
					berechnesnoozetime();
					snoozewann = "2";
					}
				long laenge = snoozetimeinmillis;
				if (v != null) {
					v.cancel();
				}
				if (vibratecounter != null) {
					vibratecounter.cancel();
				}
				
				if (mp.isPlaying()) {
	                 mp.setVolume(0F, 0F);
	                 mp.pause();
	            }
			   if (counter != null) {
				    counter.cancel();
		       }
			   counter = new MyCount(laenge,1000,0);
			   counter.start();
			   if (wl2.isHeld()) {
		            wl2.release();
		       }
				
				}
				}
			} 
		}
	
	/**
	 * On press it shows each button's "_p" image, and on release or cancel its normal image.
	 * Returning false lets the click and long-click listeners still get the event.
	 */
	public boolean onTouch(View v, MotionEvent event)  {
		final AssetManager mngr = getAssets();
		final SetSkin press = new SetSkin(WeckerAnzeige.this,mngr,"default");
		  switch (event.getAction())  {
		    case MotionEvent.ACTION_DOWN: 
		      switch(v.getId()){
		      	case R.id.back:
		      		//do down
		      		final ImageView pressedbutton = (ImageView)v;
		      		press.setimage_textview("frmAlarm","prev_p",pressedbutton);
		      		break;
		      	case R.id.close:
		      		//do down
		      		final ImageView pressedbutton2 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","close_p",pressedbutton2);
		      		break;
		      	case R.id.snoozebutton:
		      		//do down
		      		final ImageView pressedbutton3 = (ImageView)v;
		      		press.setimage_imageview_for("frmAlarm","snooze_p",pressedbutton3);
		      		// The alpha from option10 is applied again after every swap of the snooze
		      		// image.
		      		pressedbutton3.setAlpha(snoozetrans);
		      		break;
		      	case R.id.leiser:
		      		//do down
		      		final ImageView pressedbutton4 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","vol_down_p",pressedbutton4);
		      		break;
		      	case R.id.play:
		      		//do down
		      		final ImageView pressedbutton5 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","playpause_p",pressedbutton5);
		      		break;
		      	case R.id.next:
		      		//do down
		      		final ImageView pressedbutton6 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","next_p",pressedbutton6);
		      		break;
		      	case R.id.lauter:
		      		//do down
		      		final ImageView pressedbutton7 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","vol_up_p",pressedbutton7);
		      		break;
		      }
		      break; 
		    case MotionEvent.ACTION_UP: 
		    	switch(v.getId()){
		      	case R.id.back:
		      		final ImageView pressedbutton = (ImageView)v;
		      		press.setimage_textview("frmAlarm","prev",pressedbutton);
		      		break;
		      	case R.id.close:
		      		final ImageView pressedbutton2 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","close",pressedbutton2);
		      		break;
		      	case R.id.snoozebutton:
		      		final ImageView pressedbutton3 = (ImageView)v;
		      		press.setimage_imageview_for("frmAlarm","snooze",pressedbutton3);
		      		pressedbutton3.setAlpha(snoozetrans);
		      		break;
		      	case R.id.leiser:
		      		final ImageView pressedbutton4 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","vol_down",pressedbutton4);
		      		break;
		      	case R.id.play:
		      		final ImageView pressedbutton5 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","playpause",pressedbutton5);
		      		break;
		      	case R.id.next:
		      		final ImageView pressedbutton6 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","next",pressedbutton6);
		      		break;
		      	case R.id.lauter:
		      		final ImageView pressedbutton7 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","vol_up",pressedbutton7);
		      		break;
		      } break; 
		    case MotionEvent.ACTION_CANCEL:
		      switch(v.getId()){
		      	case R.id.back:
		      		final ImageView pressedbutton = (ImageView)v;
		      		press.setimage_textview("frmAlarm","prev",pressedbutton);
		      		break;
		      	case R.id.close:
		      		final ImageView pressedbutton2 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","close",pressedbutton2);
		      		break;
		      	case R.id.snoozebutton:
		      		final ImageView pressedbutton3 = (ImageView)v;
		      		press.setimage_imageview_for("frmAlarm","snooze",pressedbutton3);
		      		pressedbutton3.setAlpha(snoozetrans);
		      		break;
		      	case R.id.leiser:
		      		final ImageView pressedbutton4 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","vol_down",pressedbutton4);
		      		break;
		      	case R.id.play:
		      		final ImageView pressedbutton5 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","playpause",pressedbutton5);
		      		break;
		      	case R.id.next:
		      		final ImageView pressedbutton6 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","next",pressedbutton6);
		      		break;
		      	case R.id.lauter:
		      		final ImageView pressedbutton7 = (ImageView)v;
		      		press.setimage_textview("frmAlarm","vol_up",pressedbutton7);
		      		break;
		      } break; 
		  } 
		  return false; 
		} 
	/**
	 * Appends one line, hours:minutes:seconds: text, to a file on external storage; the time
	 * fields are not zero-padded, so seven past five reads 5:7:0.
	 */
	public void print(String printed){
		Date now2 = new Date();
		int stunde = now2.getHours();
		int minute = now2.getMinutes();
		int sekunde = now2.getSeconds();
		String ka = "" + stunde  +":"+ minute + ":" + sekunde +": " +printed+ "\n";
		File outfile3 = new File(Environment.getExternalStorageDirectory()+"/galarm-output");
    	try {
			FileWriter test = new FileWriter(outfile3,true);
			test.write(ka);
			test.close();		
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void speakingclock(MediaPlayer mp){
		MediaPlayer mp2 = new MediaPlayer();
		
	}
}

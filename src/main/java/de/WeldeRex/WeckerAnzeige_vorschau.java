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
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

public class WeckerAnzeige_vorschau extends Activity implements View.OnClickListener, View.OnLongClickListener, MediaPlayer.OnCompletionListener, View.OnTouchListener {

    private int timecomparray=0;
    /**
     * Id of the ongoing notification posted in onCreate and onStop and cancelled in onDestroy;
     * because the id is reused, each post replaces the previous one.
     */
    private static final int YOURAPP_NOTIFICATION_ID = 9999;
    /**
     * Alarm settings copied from the database row in onCreate and read later by the snooze, task
     * and vibration code. playlist holds entries separated by "!_!", each carrying a file path
     * after "??". locale is the lowercased configuration locale, and it picks the date format.
     * These fields are static, so their values outlast the instance that set them.
     */
    public static String wallpaper, aufgabe, aufgabetyp, snoozewann, snoozeabstei, snoozemin, snoozemax, vibratewait, playlist = "", locale;
    /**
     * Thread running the current fade Runnable on mp. It is interrupted when a volume button is
     * pressed, when a call rings and in onDestroy. A new one starts each time the sound begins
     * again: at creation, at the end of a call and at the end of a snooze.
     */
    public static Thread mediaplayer;
    /**
     * Volume digits from the alarm row. onCreate reads them as the fraction "0." + digits to get
     * fl, so "75" becomes 0.75 and "5" becomes 0.5. The string itself goes unchanged into each
     * fade Runnable.
     */
    public static String lautstaerke = "";
    /**
     * Length of the next snooze countdown in ms, built as minutes * 60 * 1000, so 5 minutes give
     * 300000. berechnesnoozetime may replace or shrink it just before it is read for a countdown.
     */
    public static int snoozetimeinmillis;
    /**
     * Set to this activity in onCreate. The listeners, timers and toasts use it, and
     * MyCount.onTick casts it back to Activity to find the date field, so it has to hold the
     * activity itself.
     */
    public static Context con;
    /**
     * playing records whether the play button left the player running. shakeorflipmoeglich gates
     * both the shake handler and the flip handler: onCreate clears it first and sets it once no
     * start task is pending or once the start task is done.
     */
    public static boolean vibrate = true, snooze = true, playing = true, shakeorflipmoeglich = false;
    public static TelephonyManager telephonyManager;
    /**
     * wl3 is a partial lock that keeps the CPU running from onCreate on; wl2 is a dim-screen lock
     * with ACQUIRE_CAUSES_WAKEUP. A snooze releases only wl2, and MyCount acquires it again when
     * the snooze ends; stop paths release both. Each release is guarded by isHeld, since a
     * reference-counted lock throws when it is released more often than acquired.
     */
    public static PowerManager.WakeLock wl2, wl3;
    private Notification notifyDetails;
    private NotificationManager mNotificationManager;
    /**
     * fl is the player volume that the minus and plus buttons step by 0.1, kept within 0 to 1.
     */
    public static float fl, oldbrightness;
    /**
     * altelautstaerke and chargingstatus hold the music stream volume and the
     * stay-on-while-plugged value found at the start of onCreate. They are written back on calls,
     * on stop paths, in onDestroy and in the error handlers. level comes from the alarm row and is
     * handed to every aufgabenanzeige.
     */
    private int level, altelautstaerke, chargingstatus;
    Thread th;
    public static Vibrator v;
    /**
     * Taken from the alarm row; 0 means no vibration countdown is started, neither at creation nor
     * after a snooze.
     */
    public int vibratenumber;
    public static PowerManager pm;
    /**
     * Keyguard lock disabled in onCreate. klman turns true at the first reenableKeyguard, so later
     * exits skip that call.
     */
    static KeyguardManager.KeyguardLock kl;
    private AudioManager amold;
    /**
     * Cleared to 0 by the close button and the task stop paths, so that onStop only restores
     * stay-on-while-plugged instead of posting the reopen notification. onDestroy sets it back to
     * 1 for the next instance; because it is static, all instances share it.
     */
    public static int reorder = 1;
    /**
     * Screen-off timeout as found at the start of onCreate; each exit writes it back. Because it
     * is static, a failed read leaves the value from an earlier instance, or 0.
     */
    public static int screenTimeoutMillis = 0;
    /**
     * startviewid is the alarm id this screen was opened with, and it goes into every intent that
     * reopens or hands over the alarm. playedtitle is the path chosen in onCreate and is replayed
     * when a call ends. snoozetime is the snooze length in minutes, as text.
     */
    public static String startviewid = "", playedtitle = "", snoozetime = "";
    ArrayList<String> komplett;
    private ShakeListener mShaker;
    private FlipListener mFliper;
    /**
     * Replaced in onCreate by a thread running the datum Runnable, and interrupted in onDestroy.
     * It starts as an unstarted Thread instead of null, so onDestroy can call isAlive even when
     * onCreate failed before replacing it.
     */
    private Thread datum = new Thread();
    private Handler handle = new Handler();
    /**
     * Snooze countdown (MyCount option 0). Every path that starts one cancels the previous
     * countdown first, so only one runs at a time.
     */
    MyCount counter;
    TextView time, aktdate2;
    public MediaPlayer mp;
    /**
     * Wait before vibrating (MyCount option 1); when it finishes, the repeating vibration pattern
     * starts.
     */
    MyCount vibratecounter;
    int day, month, year;
    /**
     * True between onStop and onResume. A snooze that ends while it is true hands the alarm over
     * to WeckerAnzeige instead of ringing here again.
     */
    private boolean stopped = false;
    public static boolean emulator = false;
    /**
     * Skin name passed to SetSkin in animat and to each aufgabenanzeige; onCreate and onTouch load
     * "default" directly.
     */
    String skin = "default";
    /**
     * wo is true while the player menu is slid in.
     */
    boolean wo = false, klman = false;
    /**
     * Index into the parsed playlist of the title that nextSong or backSong last worked from;
     * onCreate seeds it with the random start entry.
     */
    int titelnummer;
    /**
     * Either "next" or "back". When the direction changes, titelnummer is shifted by one first,
     * because backSong leaves it one below the title it returned, while nextSong leaves it on the
     * title.
     */
    String lastaction = "";
    /**
     * Options from the options row, read near the end of onCreate. option4 and option5 choose what
     * shaking and flipping do ("1" stop, "2" snooze). option6 selects the screen timeout written
     * during a snooze ("0" option7 seconds, "1" 10 s, "2" a large fixed value). option10 holds
     * "visibility|alpha" for the bottom row and the snooze button. fadetime and deleteafterex come
     * from the alarm row.
     */
    private String option6 = "", option7 = "", option4 = "", option5 = "", option10 = "", fadetime, deleteafterex = "0";
    /**
     * Split from the alarm row on "|". Index 0 is checked in onCreate, 1 before a snooze and 2
     * before a stop; a "1" at an index sends that step through aufgabewannvorschau first. With
     * fewer than three parts, the later lookups throw.
     */
    private String[] aufgabewann = new String[3];
    /**
     * 0 while onCreate runs its start check and 1 afterwards. It is passed into every task, so
     * only a start task sees 0.
     */
    int startoderwas = 0;
    /**
     * settimeout is the timeout the alarm last wrote, and it is written again when a call ends.
     * secondsnooze marks that the first interval snooze has passed, so later ones shrink.
     */
    private int settimeout = 0, secondsnooze = 0;
    boolean testalarm = false;
    /**
     * aftering is set when a call rings, so the idle callback restarts the sound only after a call
     * broke in. normalsnooze is cleared by a long press on snooze, so the click that still follows
     * the long press does not snooze as well.
     */
    private boolean aftering = false, normalsnooze = true;
    /**
     * Call listener: ringing silences the alarm and puts the user's screen timeout, music volume
     * and stay-on setting back for the length of the call. Idle after ringing cancels any running
     * snooze and rings again from playedtitle.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Idle is also reported once when listen() registers the listener, and after
                    // calls that never rang, so the flag limits the restart to calls that did
                    // ring.
                    if (aftering) {
                        try {
                            // A call during a snooze ends the snooze: its countdown is cancelled
                            // and the alarm rings again at once.
                            if (counter!=null){
                                counter.cancel();
                            }
                            mp.reset();
                            // Reloads playedtitle, the title chosen in onCreate, even if next,
                            // back or a snooze has since moved on to another song.
                            File file = new File(playedtitle);
                            FileInputStream fis = new FileInputStream(file);
                            mp.setDataSource(fis.getFD());
                            fis.close();
                            mp.prepare();
                            // Starts silent, as in onCreate, before the player goes to the new
                            // fade Runnable below.
                            mp.setVolume(0, 0);
                            mp.start();
                            if (vibratecounter != null) {
                                vibratecounter.cancel();
                            }

                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            // When the file can't be opened or read, a short toast appears and the
                            // bundled asset sound file plays instead; an IOException from that
                            // second attempt is only logged.
                            try {
                                CharSequence text = "Error: Mssing Soundfile.";
                                int duration = Toast.LENGTH_SHORT;

                                Toast toast = Toast.makeText(con, text, duration);
                                toast.setGravity(Gravity.TOP, 0, 0);
                                toast.show();
                                AssetFileDescriptor af = getAssets().openFd("sound/galarm.mp3");
                                if (af != null) {
                                    mp.setDataSource(af.getFileDescriptor(), af.getStartOffset(), af.getLength());
                                }
                                mp.prepare();
                                mp.start();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }

                        if (mediaplayer.isAlive()) {
                        mediaplayer.interrupt();
                    }
                    mediaplayer = new Thread(new fade(con, lautstaerke, mp, Integer.valueOf(fadetime)));
                    mediaplayer.start();
                    playing = true;
                    v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // The values given back for the call are set for the alarm again.
                    amold.setStreamVolume(AudioManager.STREAM_MUSIC, amold.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                    // settimeout, the timeout the alarm last wrote, goes back in, and
                    // stay-on-while-plugged is turned off again, as onResume does.
                    android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                    android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, 0);

                    aftering = false;
                    }
                    break;
                // Ringing stops the player rather than pausing it, which is why the idle branch
                // resets and prepares it again.
                case TelephonyManager.CALL_STATE_RINGING:
                    aftering = true;
                    if (v != null) {
                        v.cancel();
                    }
                    if ((mp != null) && mp.isPlaying()) {
                        mp.stop();
                    }
                    // Ringing hands the screen timeout, media volume and stay-on setting back to
                    // their values from onCreate for the length of the call; idle sets the alarm's
                    // values again.
                    android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                    amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
                    android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
                    // The fade thread is interrupted here; the idle branch starts a fresh one.
                    if (mediaplayer.isAlive()) {
                        mediaplayer.interrupt();
                    }
                    break;
            }


        }
    };
    RelativeLayout rl;
    /**
     * When a slide animation ends, the toggle shows media_up while the menu is hidden (wo false)
     * and media_down while it is shown. wo is flipped when the animation starts, so here it
     * already holds the new state. It uses the skin field, not the "default" that onCreate loads.
     */
    public Animation.AnimationListener animat = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {

            AssetManager mngr = getAssets();
            SetSkin tst = new SetSkin(con, mngr, skin);
            if (!wo) {
                ImageView rera = (ImageView) findViewById(R.id.reinraus);
                tst.setimage_imageview_for("frmAlarm", "media_up", rera);
            } else {
                ImageView rera = (ImageView) findViewById(R.id.reinraus);
                tst.setimage_imageview_for("frmAlarm", "media_down", rera);
            }

        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    };
    /**
     * Shake handler, attached in onCreate unless both option4 and option5 contain "0", and active
     * only once shakeorflipmoeglich is set. option4 "1" stops the alarm and "2" snoozes it; any
     * other value does nothing. An aufgabe containing "0" skips the task checks; otherwise
     * aufgabewann[2] or aufgabewann[1] can route the stop or the snooze through a task.
     */
    public ShakeListener.OnShakeListener shaker = new ShakeListener.OnShakeListener() {
        @Override
        public void onShake() {
            if (shakeorflipmoeglich) {
                if (option4.contains("1")) {
                    // Stop without a task. The wake locks and the vibration countdown are left to
                    // onDestroy, which finish leads to.
                    if (aufgabe.contains("0")) {
                        if (v != null) {
                            v.cancel();
                        }
                        if (mp != null) {
                            mp.stop();
                        }
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                        amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
                        if (!klman) {
                            kl.reenableKeyguard();
                            klman = true;
                        }
                        finish();
                    } else if (aufgabewann[2].contains("1")) {
                            aufgabewannvorschau(aufgabe, aufgabetyp, "2");
                    } else {
                        if (v != null) {
                            v.cancel();
                        }
                        if (mp != null) {
                            mp.stop();
                        }
                        if (wl2.isHeld()) {
                            wl2.release();
                        }
                        if (wl3.isHeld()) {
                            wl3.release();
                        }
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                        amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
                        if (!klman) {
                            kl.reenableKeyguard();
                            klman = true;
                        }
                        if (deleteafterex.contains("6")) {
                            Toast.makeText(con, "Only viewing, Alarm not deleted", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                } else if (option4.contains("2")) {
                    if (aufgabe.contains("0")) {

                        // Screen timeout while snoozing: option6 "0" uses option7 seconds ("30"
                        // gives 30000 ms), "1" uses 10000 ms and "2" uses 10000000 ms. The value
                        // is kept in settimeout so that the end of a call can write it again.
                        if (option6.contains("0")) {
                            settimeout = Integer.valueOf(option7) * 1000;
                            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                        } else if (option6.contains("1")) {
                            settimeout = 10000;
                            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                        } else if (option6.contains("2")) {
                            settimeout = 10000000;
                            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                        }
                        // berechnesnoozetime has to run before snoozetimeinmillis is read into
                        // laenge, since it may replace or shrink it.
                        berechnesnoozetime();
                        long laenge = snoozetimeinmillis;
                        if (v != null) {
                            v.cancel();
                        }
                        if (mp.isPlaying()) {
                            // Volume drops to 0 before the pause, so when the snooze ends the
                            // player restarts silent until the new fade Runnable has it.
                            mp.setVolume(0, 0);
                            mp.pause();
                        }

                        if (vibratecounter != null) {
                            vibratecounter.cancel();
                        }
                        if (counter != null) {
                            counter.cancel();
                        }
                        // Option 0 ticks each second with the remaining time and rings again when
                        // it finishes.
                        counter = new MyCount(laenge, 1000, 0);
                        counter.start();
                        // Only the screen lock is released; wl3 keeps the CPU running, so the
                        // countdown still finishes with the screen off.
                        if (wl2.isHeld()) {
                            wl2.release();
                        }
                    } else {
                        // Same snooze as above, but aufgabewann[1] can first send it through the
                        // snooze task.
                        if (aufgabewann[1].contains("1")) {
                            aufgabewannvorschau(aufgabe, aufgabetyp, "1");
                        } else {

                            if (option6.contains("0")) {
                                settimeout = Integer.valueOf(option7) * 1000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            } else if (option6.contains("1")) {
                                settimeout = 10000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            } else if (option6.contains("2")) {
                                settimeout = 10000000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            }
                            berechnesnoozetime();
                            long laenge = snoozetimeinmillis;
                            if (v != null) {
                                v.cancel();
                            }
                            if (mp.isPlaying()) {
                                mp.setVolume(0, 0);
                                mp.pause();
                            }
                            if (counter != null) {
                                counter.cancel();
                            }
                            if (vibratecounter != null) {
                                vibratecounter.cancel();
                            }
                            counter = new MyCount(laenge, 1000, 0);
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
     * Loads and starts a random playlist entry, which may be the one just heard; it is called when
     * a snooze ends. titelnummer is not changed, so next and back still step from the earlier
     * title. An empty list makes nextInt(0) throw IllegalArgumentException, which the caller in
     * MyCount catches.
     */
    public void randomSong(MediaPlayer mp) {

        ArrayList<String> old_playliste = new ArrayList<String>();
        // Entries are separated by "!_!", and pieces shorter than two characters are dropped, so
        // empty pieces from a leading or trailing separator vanish. nextSong, backSong and
        // onCreate parse the playlist the same way.
        String[] songs = playlist.split(Pattern.quote("!_!"));
        for (String songs2 : songs) {
            if (songs2.length() > 1) {
                old_playliste.add(songs2);

            }
        }

        Random ran = new Random();
        int rannum = ran.nextInt(old_playliste.size());

        // The path is the part after the first "??"; an entry without "??" throws
        // ArrayIndexOutOfBoundsException.
        String next = old_playliste.get(rannum).split(Pattern.quote("??"))[1];

        // Both branches reset and reload the player. When playing, it is paused first; otherwise
        // playing becomes true afterwards, so a snooze end overrides a pause from the play button.
        if (playing) {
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
                    if (af != null) {
                        mp.setDataSource(af.getFileDescriptor(), af.getStartOffset(), af.getLength());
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
                    if (af != null) {
                        mp.setDataSource(af.getFileDescriptor(), af.getStartOffset(), af.getLength());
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
     * Moves to the next title like the next button in onClick, but with the asset fallback on an
     * IOException.
     */
    public void nextSong(MediaPlayer mp) {

        // After a back, titelnummer sits one below the title that was playing, so it is raised by
        // one before nextSong steps forward.
        if (lastaction.contains("back")) {
            titelnummer = titelnummer + 1;

        }
        lastaction = "next";
        String next = nextSong();


        if (playing) {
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
                    if (af != null) {
                        mp.setDataSource(af.getFileDescriptor(), af.getStartOffset(), af.getLength());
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
                    if (af != null) {
                        mp.setDataSource(af.getFileDescriptor(), af.getStartOffset(), af.getLength());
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
     * Steps titelnummer forward and returns that entry's path, wrapping from the last entry to the
     * first. With three entries, 0 gives entry 1, 1 gives entry 2, and 2 wraps to entry 0. A
     * single entry is returned on every call; an empty list throws IndexOutOfBoundsException in
     * get(0).
     */
    public String nextSong() {

        String back = "";

        ArrayList<String> old_playliste = new ArrayList<String>();
        String[] songs = playlist.split(Pattern.quote("!_!"));
        for (String songs2 : songs) {
            if (songs2.length() > 1) {
                old_playliste.add(songs2);

            }
        }

        // With one entry, titelnummer isn't touched.
        if (old_playliste.size() <= 1) {
            String[] path = old_playliste.get(0).split(Pattern.quote("??"));
            back = path[1];
        } else if (titelnummer == old_playliste.size() - 1) {

            // At the last index, wrap to entry 0 and reset titelnummer with it.
            String[] path = old_playliste.get(0).split(Pattern.quote("??"));
            back = path[1];
            titelnummer = 0;

        } else {

            // Any index below the last steps forward by one and returns the new entry.
            if (titelnummer < old_playliste.size() - 1) {
                titelnummer = titelnummer + 1;
                String[] path = old_playliste.get(titelnummer).split(Pattern.quote("??"));
                back = path[1];

            } else if (titelnummer > old_playliste.size() - 1) {
                // One past the end after back wrapped from entry 0, which plays: entry 1 is next.
                titelnummer = 0;
                titelnummer = titelnummer + 1;
                String[] path = old_playliste.get(titelnummer).split(Pattern.quote("??"));
                back = path[1];

            }

        }

        return back;
    }

    /**
     * Returns the entry at titelnummer and then lowers titelnummer, so the title returned is the
     * one at the current index, not the one before it; after a next, onClick subtracts one first
     * to make up for that. With four entries after a next to index 2, onClick lowers the index to
     * 1, and backSong returns entry 1 and leaves 0.
     */
    public String backSong() {

        String back = "";
        ArrayList<String> old_playliste = new ArrayList<String>();
        String[] songs = playlist.split(Pattern.quote("!_!"));
        for (String songs2 : songs) {
            if (songs2.length() > 1) {
                old_playliste.add(songs2);

            }
        }

        if (old_playliste.size() <= 1) {
            String[] path = old_playliste.get(0).split(Pattern.quote("??"));
            back = path[1];

        } else if (titelnummer == old_playliste.size() - 1) {
            String[] path = old_playliste.get(old_playliste.size() - 1).split(Pattern.quote("??"));
            back = path[1];
            titelnummer = old_playliste.size() - 2;

        } else if (titelnummer == 0) {
            String[] path = old_playliste.get(titelnummer).split(Pattern.quote("??"));
            back = path[1];
            titelnummer = old_playliste.size() - 1;

        } else {
            // Inside the list, return this entry and step down by one.
            if (titelnummer > 0 && titelnummer < old_playliste.size() - 1) {
                String[] path = old_playliste.get(titelnummer).split(Pattern.quote("??"));
                back = path[1];
                titelnummer = titelnummer - 1;

            } else if (titelnummer > old_playliste.size() - 1) {
                titelnummer = old_playliste.size() - 1;
                String[] path = old_playliste.get(titelnummer).split(Pattern.quote("??"));
                back = path[1];
                titelnummer = titelnummer - 1;

            } else if (titelnummer < 0) {
                titelnummer = old_playliste.size() - 1;
                String[] path = old_playliste.get(titelnummer).split(Pattern.quote("??"));
                back = path[1];
                titelnummer = titelnummer - 1;

            }
        }

        return back;
    }

    /**
     * Sets up the alarm in this order: saves the user's settings, takes the keyguard and the wake
     * locks, raises the music stream, builds the screen and the notification, reads the alarm row,
     * starts sound and vibration, and applies the options row. Any exception jumps to the handler
     * at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {


            super.onCreate(savedInstanceState);
            // Cleared first, because the static flag may still be true from an earlier instance
            // and shaking or flipping has to wait for the start task.
            shakeorflipmoeglich = false;
            con = this;
            try {
                // Read before anything below changes these settings, so what the exits write back
                // is the user's own. getInt without a default throws when the timeout is missing;
                // chargingstatus, next in the same try, is then not read and stays 0.
                screenTimeoutMillis = Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
                chargingstatus = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, 0);


            } catch (Settings.SettingNotFoundException e1) {
                e1.printStackTrace();
            }

            amold = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Saved before the music stream is raised to its maximum further down.
            altelautstaerke = amold.getStreamVolume(AudioManager.STREAM_MUSIC);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            km = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
            // The keyguard stays disabled until reenableKeyguard runs on a stop path or in
            // onDestroy.
            kl = km.newKeyguardLock("GAlarm");
            kl.disableKeyguard();
            klman = false;
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Both locks are taken at once; wl2 turns the screen on through ACQUIRE_CAUSES_WAKEUP.
            wl3 = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "GAlarm");
            wl3.acquire();
            wl2 = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                    (PowerManager.SCREEN_DIM_WAKE_LOCK) | (PowerManager.ACQUIRE_CAUSES_WAKEUP), "GAlarm");
            wl2.acquire();
            // Created silent, with this activity as completion listener, so each song that ends is
            // followed by the next playlist entry.
            mp = new MediaPlayer();
            mp.setVolume(0, 0);
            mp.setOnCompletionListener(this);
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

            mShaker = new ShakeListener(this);
            mFliper = new FlipListener(this);
            // The framework requires window features to be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.weckeranzeige);
            // Date parts come from the java.util.Date getters: getMonth counts from 0 and getYear
            // from 1900, hence the + 1 and the + 1900. MyCount rebuilds them the same way when a
            // snooze ends.
            Date aktdate = new Date();
            day = aktdate.getDate();
            month = aktdate.getMonth();
            month = month + 1;
            year = aktdate.getYear();
            year = year + 1900;

            locale = this.getResources().getConfiguration().locale.toString();
            locale = locale.toLowerCase();
            aktdate2 = (TextView) findViewById(R.id.datum);
            // en_us shows year/month/day; other locales show day. month. year. Neither pads with
            // zeros.
            if (locale.contains("en_us")) {
                aktdate2.setText(year + "/" + month + "/" + day);

            } else {
                aktdate2.setText(day + ". " + month + ". " + year);
            }

            // The datum Runnable gets the locale and the handler that was created with the
            // activity on the UI thread.
            datum = new Thread(new datum(handle, this, locale));
            datum.start();
            rl = (RelativeLayout) findViewById(R.id.playermenu);
            // The player menu starts hidden, matching wo false.
            rl.setVisibility(View.GONE);
            // A launch without extras makes getExtras return null, so the next line throws and
            // control goes to the error handler.
            final Bundle extras = this.getIntent().getExtras();
            String viewid = extras.getString("vorschau");
            // startviewid is read before the notification below is posted, so that one, the one
            // posted in onStop and the handover after a snooze all reopen this alarm.
            startviewid = extras.getString("vorschau");
            testalarm=true;
            mNotificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // Uses the same id as the notification in onStop, so each post replaces the last.
            // FLAG_NO_CLEAR keeps clear-all from removing it, and onDestroy cancels it.
            notifyDetails = new Notification(R.drawable.icon, "",
                    System.currentTimeMillis());

            Context context = getApplicationContext();
            CharSequence contentTitle = "G-Alarm";
            CharSequence contentText = "Open G-Alarm";
            // Like the one posted in onStop, it reopens this preview, brought to the front.
            Intent notifyIntent = new Intent(con,
                    WeckerAnzeige_vorschau.class);
            notifyIntent.putExtra("vorschau", startviewid);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            notifyIntent.putExtra("alarm", "notificationicon");

            // FLAG_UPDATE_CURRENT puts the new extras into a pending intent already held under
            // request code 0, so a tap delivers the current viewid.
            PendingIntent intent3 = PendingIntent.getActivity(this, 0,
                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notifyDetails.setLatestEventInfo(context, contentTitle, contentText,
                    intent3);
            notifyDetails.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

            mNotificationManager.notify(YOURAPP_NOTIFICATION_ID, notifyDetails);

            AssetManager mngr = getAssets();
            SetSkin bilder = new SetSkin(this, mngr, "default");
            ImageView strich = (ImageView) findViewById(R.id.strich);
            bilder.setimage_imageview("frmAlarm", "vol_down", strich);
            strich.setOnClickListener(this);
            // Each control gets both listeners; onTouch swaps in the pressed image and returns
            // false, so onClick still runs.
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
            // The menu toggle has no touch listener; animat changes its image after each slide.
            reinraus.setOnClickListener(this);
            ImageView snoozebutton = (ImageView) findViewById(R.id.snoozebutton);
            bilder.setimage_imageview_for("frmAlarm", "snooze", snoozebutton);
            snoozebutton.setOnClickListener(this);
            // A long press opens the custom snooze dialog; a plain click snoozes with the stored
            // length.
            snoozebutton.setOnLongClickListener(this);
            snoozebutton.setOnTouchListener(this);
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.rloversnooze);
            bilder.setimage_textview("frmAlarm", "alarm_time", rl);


            Animation mAnimation = new TranslateAnimation(300, -300, 0, 0);

            mAnimation.setDuration(10000);
            mAnimation.setRepeatMode(Animation.RESTART);
            mAnimation.setRepeatCount(Animation.INFINITE);

            telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
            // From here on the listener reacts to calls. onDestroy unregisters it, and so does a
            // snooze that ends while the activity is stopped.
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);




            DatenbankHandler db = new DatenbankHandler(this);
            // quotes are doubled so the id stays inside the SQL string literal
            String datenfuerwecker = "select * from wecker where viewid='" + String.valueOf(viewid).replace("'", "''") + "'";
            // Only the first row is used; if there is no row, get(0) throws and control ends in
            // the error handler.
            ArrayList<String> datenvonwecker = db.selectweckeranzeige(datenfuerwecker);
            // Fields are split on "$" and picked by index; a row with fewer than 28 fields throws
            // ArrayIndexOutOfBoundsException.
            String[] datennachholen = datenvonwecker.get(0).split(Pattern.quote("$"));


            String old_weckername = datennachholen[1];
            String old_playlist = datennachholen[5];
            playlist = old_playlist;
            String old_aufgaben = datennachholen[6];
            aufgabe = old_aufgaben;
            String old_lautstaerke = datennachholen[7];
            lautstaerke = old_lautstaerke;

            String old_snoozezeit = datennachholen[8];

            snoozetime = old_snoozezeit;


            // A snooze of "10" gives 10 * 60 * 1000 = 600000 ms; a non-number throws
            // NumberFormatException.
            snoozetimeinmillis = Integer.valueOf(snoozetime) * 60 * 1000;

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
            // A value containing "/" is split on "??", and the part after it is decoded as an
            // image file for the background; any other value loads the skin's wallpaper.
            if (old_wallpaper.contains("/")) {
                String[] wp2 = old_wallpaper.split(Pattern.quote("??"));
                File file = new File(wp2[1]);
                Bitmap imagepic = null;
                FileInputStream fis = new FileInputStream(file);
                imagepic = BitmapFactory.decodeStream(fis);
                fis.close();

                Drawable d_delwe = new BitmapDrawable(imagepic);
                frla.setBackgroundDrawable(d_delwe);
            } else {
                bilder.wallpaper2("frmAlarm", "wallpaper", frla);
            }

            // An aufgabe containing "0" needs no task, so shake and flip are allowed at once;
            // otherwise aufgabewann[0] decides whether the start task comes first.
            if (old_aufgaben.contains("0")) {
                shakeorflipmoeglich = true;
            } else {
                if (aufgabewann[0].contains("1")) {
                    aufgabewannvorschau(old_aufgaben, old_aufgabetyp, "0");
                } else {
                    shakeorflipmoeglich = true;

                }
            }
            // Set after the start check, so a start task opened above received 0 and every later
            // task gets 1.
            startoderwas = 1;

            TextView weckername = (TextView) findViewById(R.id.weckername);
            weckername.setText(old_weckername);

            // Prefixing "0." turns the digits into a fraction: "5" gives 0.5 and "75" gives 0.75.
            // The minus and plus buttons step from this value.
            fl = Float.valueOf("0." + lautstaerke);

            // With more than one entry, a random index is chosen and kept in titelnummer, so next
            // and back step from the title that is playing. A single entry plays index 0. An empty
            // list throws in get(0).
            ArrayList<String> old_playliste = new ArrayList<String>();
            String[] songs = old_playlist.split(Pattern.quote("!_!"));
            for (String songs2 : songs) {
                if (songs2.length() > 1) {
                    old_playliste.add(songs2);

                }
            }
            if (old_playliste.size() > 1) {
                Random ran = new Random();
                int newran = ran.nextInt(old_playliste.size());

                titelnummer = newran;
                playedtitle = old_playliste.get(newran).split(Pattern.quote("??"))[1];
            } else {
                playedtitle = old_playliste.get(0).split(Pattern.quote("??"))[1];
            }


            am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            try {

                mp.reset();
                File file = new File(playedtitle);
                FileInputStream fis = new FileInputStream(file);
                mp.setDataSource(fis.getFD());
                fis.close();
                mp.prepare();
                // Silent again right before start; the fade Runnable created below takes over the
                // player.
                mp.setVolume(0, 0);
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
                    AssetManager ass = this.getAssets();
                    AssetFileDescriptor af = ass.openFd("sound/galarm.mp3");
                    if (af != null) {
                        mp.setDataSource(af.getFileDescriptor(), af.getStartOffset(), af.getLength());
                    }
                    mp.prepare();
                    mp.start();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            // The fade Runnable gets the player, the volume digits and fadetime as an int; a
            // non-numeric fadetime throws here and lands in the error handler.
            mediaplayer = new Thread(new fade(this, old_lautstaerke, mp, Integer.valueOf(old_fade)));
            mediaplayer.start();
            playing = true;
            v = (Vibrator)

                getSystemService(VIBRATOR_SERVICE);
            // Vibration waits vibratewait seconds before MyCount option 1 starts the pattern;
            // "30", for example, gives 30000 ms.
            if (vibratenumber != 0) {
                vibratecounter = new MyCount(Integer.valueOf(old_vibratewait) * 1000, 1000, 1);
                vibratecounter.start();
            }

            // The options row is read after playback has started, so the timeout and airplane
            // handling below apply only once the sound is running.
            ArrayList<String> optionen = db.selectoptions();
            String[] optionennachholen = optionen.get(0).split(Pattern.quote("$"));
            String option2 = optionennachholen[1];
            option4 = optionennachholen[3];
            option5 = optionennachholen[4];
            option6 = optionennachholen[5];
            option7 = optionennachholen[6];
            option10 = optionennachholen[9];

            // option10 looks like "visibility|alpha". A first part of "0" hides the bottom row and
            // anything else shows it; the second part is the snooze button's alpha, from 0 to 255.
            // Without "|", neither is changed.
            if (option10.contains("|")) {
                String[] option10zerleger = option10.split(Pattern.quote("|"));
                snoozebutton.setAlpha(Integer.valueOf(option10zerleger[1]));
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.playermenu);
                TableRow unten = (TableRow) findViewById(R.id.hauptunten);
                if (option10zerleger[0].equals("0")) {

                    unten.setVisibility(View.INVISIBLE);
                } else {

                    unten.setVisibility(View.VISIBLE);
                }
            }

            // Screen timeout while ringing, set as in the snooze paths, except that option6 "2"
            // writes 1000000 ms here and 10000000 ms there.
            if (option6.contains("0")) {
                settimeout = Integer.valueOf(option7) * 1000;
                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
            } else if (option6.contains("1")) {
                settimeout = 10000;
                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
            } else if (option6.contains("2")) {
                settimeout = 1000000;
                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
            }
            // When airplane mode is on and option2 has no "1", airplane mode is switched off and
            // ACTION_AIRPLANE_MODE_CHANGED is broadcast with state 0.
            if (android.provider.Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
                if (!option2.contains("1")) {

                    android.provider.Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
                    Intent intenta = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                    intenta.putExtra("state", 0);
                    sendBroadcast(intenta);

                }
            }

            // The listeners are attached unless both option4 and option5 contain "0"; the handlers
            // themselves also check shakeorflipmoeglich.
            if (option4.contains("0") && option5.contains("0")) {
            } else {
                mShaker.setOnShakeListener(shaker);
                mFliper.setOnFlipListener(flipper);
            }


        } catch (Exception ex) {
            // Writes back the saved settings, turns the stack trace into text for an ACTION_SEND
            // chooser, and finishes; onDestroy then releases the wake locks and the player.
            ex.printStackTrace();
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            ex.printStackTrace(printWriter);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"bugreport@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
            i.putExtra(Intent.EXTRA_TEXT, result.toString());
            startActivity(Intent.createChooser(i, "Select email application."));

            finish();

        }
    }

    /**
     * Menu slides the player menu in or out, as the toggle image does. Back is neither handled nor
     * passed to super.onKeyDown, so the default back handling doesn't leave the alarm; other keys
     * go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.playermenu);

            if (!wo) {
                // slide_right brings the menu in. When hiding, visibility turns INVISIBLE while
                // slide_left is still running.
                Animation sr = AnimationUtils.loadAnimation(con,
                        R.anim.slide_right);
                sr.setAnimationListener(animat);
                rl.setVisibility(View.VISIBLE);
                rl.startAnimation(sr);
                wo = true;
            } else {
                Animation sl = AnimationUtils.loadAnimation(con,
                        R.anim.slide_left);
                sl.setAnimationListener(animat);
                rl.startAnimation(sl);
                rl.setVisibility(View.INVISIBLE);
                wo = false;
            }

            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Dispatches the controls by view id. This method's exception handler doesn't write the saved
     * settings back itself; finish leads to onDestroy, which does.
     */
    @Override
    public void onClick(View view) {

        try {
            rl = (RelativeLayout) findViewById(R.id.playermenu);
            switch (view.getId()) {
                case R.id.next:
                    // Same step as nextSong(MediaPlayer), but an unreadable file is only logged,
                    // without the asset fallback.
                    if (lastaction.contains("back")) {
                        titelnummer = titelnummer + 1;
                    }
                    lastaction = "next";
                    String next = nextSong();
                    if (playing) {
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
                case R.id.back:
                    // After a next, titelnummer points at the title that is playing, so it is
                    // lowered by one before backSong, which returns the entry at titelnummer.
                    if (lastaction.contains("next")) {
                        titelnummer = titelnummer - 1;
                    }
                    lastaction = "back";
                    String back = backSong();
                    if (playing) {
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
                // Only this button clears playing; next, back and randomSong set it to true again
                // when they load a title.
                case R.id.play:
                    if (playing) {
                        mp.pause();
                        playing = false;
                    } else {
                        mp.start();
                        playing = true;
                    }
                    break;
                case R.id.leiser:
                    // The fade thread is interrupted before the level is set by hand.
                    if (mediaplayer.isAlive()) {
                        mediaplayer.interrupt();
                    }

                    // Steps of 0.1 with a floor of 0: 0.5 becomes 0.4, and 0.05 would become 0.
                    fl = fl - 0.1f;
                    if (fl <= 0f) {
                        fl = 0f;
                    }
                    mp.setVolume(fl, fl);
                    break;
                case R.id.lauter:
                    if (mediaplayer.isAlive()) {
                        mediaplayer.interrupt();
                    }
                    // Ceiling of 1: 0.95 + 0.1 is held at 1.
                    fl = fl + 0.1f;
                    if (fl >= 1f) {
                        fl = 1f;
                    }
                    mp.setVolume(fl, fl);
                    break;
                case R.id.reinraus:

                    if (!wo) {
                        Animation sr = AnimationUtils.loadAnimation(con,
                                R.anim.slide_right);
                        sr.setAnimationListener(animat);
                        rl.setVisibility(View.VISIBLE);
                        rl.startAnimation(sr);
                        wo = true;
                    } else {
                        Animation sl = AnimationUtils.loadAnimation(con,
                                R.anim.slide_left);
                        sl.setAnimationListener(animat);
                        rl.startAnimation(sl);
                        rl.setVisibility(View.INVISIBLE);
                        wo = false;
                    }

                    break;

                // Stops the alarm, through the stop task when aufgabe has no "0" and
                // aufgabewann[2] asks for one. reorder is cleared even when a task opens, so an
                // onStop while a task activity runs only restores stay-on-while-plugged.
                case R.id.close:
                    reorder = 0;

                    if (aufgabe.contains("0")) {

                        if (v != null) {
                            v.cancel();
                        }
                        if ((mp != null) && mp.isPlaying()) {
                            mp.stop();
                        }
                        if (vibratecounter != null) {
                            vibratecounter.cancel();
                        }
                        if (deleteafterex.contains("6")) {
                            Toast.makeText(con, "Only viewing, Alarm not deleted", Toast.LENGTH_SHORT).show();

                        }

                        if (wl2.isHeld()) {
                            wl2.release();
                        }
                        if (wl3.isHeld()) {
                            wl3.release();
                        }
                        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                        amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
                        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
                        if (!klman) {
                            kl.reenableKeyguard();
                            klman = true;
                        }
                        reorder = 0;
                        finish();
                    } else if (aufgabewann[2].contains("1")) {

                        aufgabewannvorschau(aufgabe, aufgabetyp, "2");


                    } else {

                        if (v != null) {
                            v.cancel();
                        }
                        if ((mp != null) && mp.isPlaying()) {
                            mp.stop();
                        }
                        if (vibratecounter != null) {
                            vibratecounter.cancel();
                        }
                        if (deleteafterex.contains("6")) {
                            Toast.makeText(con, "Only viewing, Alarm not deleted", Toast.LENGTH_SHORT).show();

                        }

                        if (wl2.isHeld()) {
                            wl2.release();
                        }
                        if (wl3.isHeld()) {
                            wl3.release();
                        }
                        if (deleteafterex.contains("6")) {
                            Toast.makeText(con, "Only viewing, Alarm not deleted", Toast.LENGTH_SHORT).show();

                        }
                        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                        amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
                        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
                        if (!klman) {
                            kl.reenableKeyguard();
                            klman = true;
                        }
                        reorder = 0;
                        finish();
                    }

                    break;
                // onLongClick returns false, so a click still follows a long press; that click
                // only re-arms normalsnooze instead of snoozing.
                case R.id.snoozebutton:
                    if (!normalsnooze) {
                        normalsnooze = true;

                    } else {
                        // Without a task, snooze at once with the length from berechnesnoozetime.
                        if (aufgabe.contains("0")) {


                            if (option6.contains("0")) {
                                settimeout = Integer.valueOf(option7) * 1000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            } else if (option6.contains("1")) {
                                settimeout = 10000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            } else if (option6.contains("2")) {
                                settimeout = 10000000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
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
                                mp.setVolume(0, 0);
                                mp.pause();
                            }
                            if (counter != null) {
                                counter.cancel();
                            }
                            counter = new MyCount(laenge, 1000, 0);
                            counter.start();
                            if (wl2.isHeld()) {
                                wl2.release();
                            }
                        } else {

                            // With tasks, aufgabewann[1] can send the snooze through the snooze
                            // task first, and the task's result starts the countdown.
                            if (aufgabewann[1].contains("1")) {


                                aufgabewannvorschau(aufgabe, aufgabetyp, "1");


                            } else {
                                if (option6.contains("0")) {
                                    settimeout = Integer.valueOf(option7) * 1000;
                                    android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                                } else if (option6.contains("1")) {
                                    settimeout = 10000;
                                    android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                                } else if (option6.contains("2")) {
                                    settimeout = 10000000;
                                    android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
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
                                    mp.setVolume(0, 0);
                                    mp.pause();
                                }
                                if (counter != null) {
                                    counter.cancel();
                                }
                                counter = new MyCount(laenge, 1000, 0);
                                counter.start();
                                if (wl2.isHeld()) {
                                    wl2.release();
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            ex.printStackTrace(printWriter);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"bugreport@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
            i.putExtra(Intent.EXTRA_TEXT, result.toString());
            startActivity(Intent.createChooser(i, "Select email application."));

            finish();

        }
    }

    /**
     * A long press on snooze puts the user's timeout back while the dialog is open, and shows the
     * dialog with an OnReadyListenerSnooze. Returning false lets the following click through, and
     * normalsnooze absorbs it.
     */
    @Override
    public boolean onLongClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.snoozebutton:
                    normalsnooze = false;
                    android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                    OnReadyListenerSnooze ready = new OnReadyListenerSnooze();
                    // snoozetime here names the dialog class, not the String field of the same
                    // name.
                    snoozetime customizeDialog = new snoozetime(this, ready);
                    customizeDialog.show();


                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            ex.printStackTrace(printWriter);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"bugreport@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
            i.putExtra(Intent.EXTRA_TEXT, result.toString());
            startActivity(Intent.createChooser(i, "Select email application."));

            finish();

        }
        return false;
    }

    /**
     * Receives the minutes picked in the snooze dialog as minuten. "-1" means no snooze: it only
     * stops vibration and leaves sound and screen running.
     */
    public class OnReadyListenerSnooze implements snoozetime.ReadyListener {
        /**
         * Takes the picked minutes as the length of this one snooze. In random or interval mode,
         * snoozewann is set to "0" around berechnesnoozetime, which then leaves the length
         * untouched, and is restored afterwards. secondsnooze is reset, so interval shrinking
         * starts over. Unlike the button, this path opens a task only when aufgabe contains "1".
         */
        @Override
        public void ready(int minuten, int aktion) {
            normalsnooze = true;
            secondsnooze = 0;

            snoozetime = minuten + "";
            if (option6.contains("0")) {
                settimeout = Integer.valueOf(option7) * 1000;
                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
            } else if (option6.contains("1")) {
                settimeout = 10000;
                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
            } else if (option6.contains("2")) {
                settimeout = 10000000;
                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
            }
            if (snoozetime.contains("-1")) {

                if (v != null) {
                    v.cancel();
                }
                if (vibratecounter != null) {
                    vibratecounter.cancel();
                }

            } else {
                // The picked minutes become ms: 15 gives 900000.
                snoozetimeinmillis = Integer.valueOf(snoozetime) * 60 * 1000;

                if (aufgabewann[1].contains("1") && aufgabe.contains("1")) {


                    aufgabewannvorschau(aufgabe, aufgabetyp, "1");


                } else {
                    if (option6.contains("0")) {
                        settimeout = Integer.valueOf(option7) * 1000;
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                    } else if (option6.contains("1")) {
                        settimeout = 10000;
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                    } else if (option6.contains("2")) {
                        settimeout = 10000000;
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                    }
                    secondsnooze = 0;
                    // Only modes 1 and 2 need the switch; with any other snoozewann,
                    // berechnesnoozetime already does nothing.
                    if (Integer.valueOf(snoozewann) == 1) {
                        snoozewann = "0";
                        berechnesnoozetime();
                        snoozewann = "1";
                    } else if (Integer.valueOf(snoozewann) == 2) {
                        snoozewann = "0";
                        berechnesnoozetime();
                        snoozewann = "2";
                    }
                    long laenge2 = snoozetimeinmillis;
                    if (v != null) {
                        v.cancel();
                    }
                    if (vibratecounter != null) {
                        vibratecounter.cancel();
                    }
                    if (mp.isPlaying()) {
                        mp.setVolume(0, 0);
                        mp.pause();
                    }
                    if (counter != null) {
                        counter.cancel();
                    }
                    counter = new MyCount(laenge2, 1000, 0);
                    counter.start();
                    if (wl2.isHeld()) {
                        wl2.release();
                    }

                }
            }
        }
    }


    /**
     * Clears stopped, restarts the sensors paused in onPause, and turns stay-on-while-plugged off
     * each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
        mShaker.resume();
        mFliper.resume();

        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, 0);

    }

    private KeyguardManager km;

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Final cleanup: unregisters the call listener, cancels the notification, stops and releases
     * the player, cancels the countdowns and the vibration, frees both wake locks and the date
     * thread, writes back the saved settings, calls WeckerRechner.Berechnewecker, and re-enables
     * the keyguard if that is still owed. Errors go to the report handler.
     */
    @Override
    public void onDestroy() {
        try {

            super.onDestroy();
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
            mNotificationManager.cancel(YOURAPP_NOTIFICATION_ID);
            if (mediaplayer.isAlive()) {
                mediaplayer.interrupt();
            }
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();

                }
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
            if (datum.isAlive()) {
                datum.interrupt();
            }

            if (v != null) {
                v.cancel();
            }
            if (vibratecounter != null) {
                vibratecounter.cancel();
            }
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
            // Set back to 1 for the next instance, since the field is static.
            reorder = 1;


            WeckerRechner nextalarm = new WeckerRechner(this);
            nextalarm.Berechnewecker();
            if (!klman) {

                kl.reenableKeyguard();
                klman = true;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            ex.printStackTrace(printWriter);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"bugreport@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
            i.putExtra(Intent.EXTRA_TEXT, result.toString());
            startActivity(Intent.createChooser(i, "Select email application."));

            finish();

        }
    }

    /**
     * While reorder is still 1, posts the reopen notification again under the same id, replacing
     * the one from onCreate; after a stop path it only restores stay-on-while-plugged.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        if (reorder == 0) {
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
        } else {
            notifyDetails = new Notification(R.drawable.icon, "",
                    System.currentTimeMillis());

            Context context = getApplicationContext();
            CharSequence contentTitle = "GAlarm";
            CharSequence contentText = "Open GAlarm";
            Intent notifyIntent = new Intent(con,
                    WeckerAnzeige_vorschau.class);
            notifyIntent.putExtra("vorschau", startviewid);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            notifyIntent.putExtra("alarm", "notificationicon");

            PendingIntent intent3 = PendingIntent.getActivity(this, 0,
                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notifyDetails.setLatestEventInfo(context, contentTitle, contentText,
                    intent3);
            notifyDetails.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

            mNotificationManager.notify(YOURAPP_NOTIFICATION_ID, notifyDetails);
        }
    }

    /**
     * Pauses the sensors; onResume restarts them, and so does a snooze that ends.
     */
    @Override
    public void onPause() {
        super.onPause();
        mShaker.pause();
        mFliper.pause();

    }

    /**
     * CountDownTimer used two ways, chosen by option: 0 is the snooze countdown and 1 is the wait
     * before vibration. Its callbacks run on the thread that created it, here the UI thread, so
     * they can touch views.
     */
    public class MyCount extends CountDownTimer {

        int option;

        public MyCount(long millisInFuture, long countDownInterval, int option) {
            super(millisInFuture, countDownInterval);
            this.option = option;
        }

        /**
         * Option 0 ends a snooze: it sets a 120000 ms (two minute) screen timeout, wakes the
         * screen through wl2, re-arms the sensors and puts the date back. If the activity is
         * stopped, it silences this alarm and starts WeckerAnzeige with the same viewid; otherwise
         * vibration and sound restart here with a random song. Option 1 starts vibrating.
         */
        @Override
        public void onFinish() {


            switch (option) {
                case 0:
                    android.provider.Settings.System.putInt(
                            con.getContentResolver(),
                            android.provider.Settings.System.SCREEN_OFF_TIMEOUT,
                            120000);
                    // wl2 was released when the snooze began; acquiring it again wakes the screen
                    // because of ACQUIRE_CAUSES_WAKEUP.
                    wl2.acquire();
                    mShaker.resume();
                    mFliper.resume();
                    // The date is rebuilt because onTick wrote the countdown into the same field.
                    if (locale.contains("en_us")) {
                        Date aktdate = new Date();
                        day = aktdate.getDate();


                        month = aktdate.getMonth();
                        month = month + 1;
                        year = aktdate.getYear();
                        year = year + 1900;
                        aktdate2 = (TextView) findViewById(R.id.datum);

                        aktdate2.setText(year + "/" + month + "/" + day);
                    } else {
                        Date aktdate = new Date();
                        day = aktdate.getDate();


                        month = aktdate.getMonth();
                        month = month + 1;
                        year = aktdate.getYear();
                        year = year + 1900;
                        aktdate2 = (TextView) findViewById(R.id.datum);

                        aktdate2.setText(day + ". " + month + ". " + year);
                    }


                    // stopped means onStop ran without a later onResume. The alarm goes on in
                    // WeckerAnzeige, so this instance first stops its sound, timers and locks and
                    // writes back the user's settings. It calls startActivity but not finish.
                    if (stopped) {

                        Intent vor = new Intent(con,
                                WeckerAnzeige.class);
                        vor.putExtra("vorschau", startviewid);
                        vor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        // The listener is removed, as in onDestroy, since this instance no longer
                        // rings.
                        telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
                        if (counter != null) {
                            counter.cancel();
                        }
                        if (vibratecounter != null) {
                            vibratecounter.cancel();
                        }
                        if (v != null) {
                            v.cancel();
                        }
                        if ((mp != null) && mp.isPlaying()) {
                            mp.stop();
                        }

                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                        amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
                        if (mediaplayer.isAlive()) {
                            mediaplayer.interrupt();
                        }

                        if (wl3.isHeld()) {
                            wl3.release();
                        }
                        if (wl2.isHeld()) {
                            wl2.release();
                        }
                        startActivity(vor);
                    } else {
                        // vibratenumber 0 only cancels; otherwise a new countdown waits
                        // vibratewait seconds, as at creation.
                        if (vibratenumber == 0) {
                            v.cancel();
                        } else {
                            vibratecounter = new MyCount(
                                    Integer.valueOf(vibratewait) * 1000, 1000, 1);
                            vibratecounter.start();
                        }

                        // A new fade Runnable starts before randomSong loads a title. randomSong
                        // sets playing to true, so a pause from the play button doesn't carry
                        // over. The IllegalArgumentException from an empty playlist is caught
                        // here.
                        try {
                            if (mediaplayer.isAlive()) {
                                mediaplayer.interrupt();
                            }


                            mediaplayer = new Thread(new fade(con, lautstaerke, mp, Integer.valueOf(fadetime)));
                            mediaplayer.start();

                            randomSong(mp);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 1:
                    // Waits 0 ms, vibrates 1000 ms and pauses 500 ms; repeat index 0 loops the
                    // pattern until cancel.
                    long[] vibratepattern = {0, 1000, 500};
                    v.vibrate(vibratepattern, 0);

                    break;
                default:
                    break;
            }


        }

        /**
         * Option 0 writes the remaining snooze into the date field as minutes:seconds, with the
         * seconds padded: 125000 ms is 125 s, shown as "Snooze 2:05".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            switch (option) {
                case 0:
                    int seconds = (int) (millisUntilFinished / 1000);
                    int min = seconds / 60;
                    int sec = seconds % 60;

                    String pad;
                    if (sec < 10) {
                        pad = "0";
                    } else {
                        pad = "";
                    }
                    TextView text = (TextView) ((Activity) con)
                            .findViewById(R.id.datum);

                    text.setText("Snooze " + min + ":" + pad + sec);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Result of the aufgabenanzeige dialog. wann is the step it was opened for: 0 start, 1 snooze,
     * 2 stop. ergebnis equal to 2 opens a new dialog for the same step.
     */
    public class OnReadyListenerWecker implements aufgabenanzeige.ReadyListener {

        /**
         * The given context; inside this class it shadows the outer static con.
         */
        Context con;

        public OnReadyListenerWecker(Context con) {
            this.con = con;
        }

        /**
         * Any ergebnis other than 2 means the task is done. An aufgabe containing "0" only allows
         * shake and flip. Otherwise wann 0 allows them, 1 snoozes as the snooze button does, and 2
         * stops as the close button does.
         */
        @Override
        public void ready(int wann, int ergebnis) {


            if (ergebnis == 2) {
                aufgabenanzeige customizeDialog = new aufgabenanzeige(con, skin,
                        level, 0, new OnReadyListenerWecker(con), wann, startoderwas);

                customizeDialog.show();
            } else {

                if (aufgabe.contains("0")) {

                    shakeorflipmoeglich = true;


                } else {

                    switch (wann) {
                        case 0:

                            shakeorflipmoeglich = true;
                            break;
                        //fuer snooze
                        case 1:
                            if (option6.contains("0")) {
                                settimeout = Integer.valueOf(option7) * 1000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            } else if (option6.contains("1")) {
                                settimeout = 10000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            } else if (option6.contains("2")) {
                                settimeout = 10000000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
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
                                mp.setVolume(0, 0);
                                mp.pause();
                            }
                            if (counter != null) {
                                counter.cancel();
                            }
                            counter = new MyCount(laenge, 1000, 0);
                            counter.start();
                            if (wl2.isHeld()) {
                                wl2.release();
                            }
                            break;
                        //fuer stop
                        case 2:

                            // Cleared first so that the onStop after finish doesn't post the
                            // reopen notification.
                            reorder = 0;
                            if (v != null) {
                                v.cancel();
                            }
                            if ((mp != null) && mp.isPlaying()) {
                                mp.stop();

                            }
                            if (vibratecounter != null) {
                                vibratecounter.cancel();
                            }
                            if (deleteafterex.contains("6")) {
                                Toast.makeText(con, "Only viewing, Alarm not deleted", Toast.LENGTH_SHORT).show();

                            }

                            if (wl2.isHeld()) {
                                wl2.release();
                            }
                            if (wl3.isHeld()) {
                                wl3.release();
                            }
                            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
                            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
                            if (!klman) {
                                kl.reenableKeyguard();
                                klman = true;
                            }
                            finish();

                            break;
                        default:
                            break;
                    }

                }


            }


        }
    }

    /**
     * Adjusts the snooze length just before a snooze, according to snoozewann: 1 draws a new whole
     * number of minutes, 2 shrinks every snooze after the first by snoozeabstei percent, and any
     * other value leaves the length as it is. A non-numeric snoozewann throws
     * NumberFormatException.
     */
    public void berechnesnoozetime() {

        //wann=1 - Snooze Wann: Zufällig
        //wann=2 - Snooze Wann: Intervalle

        switch (Integer.valueOf(snoozewann)) {
            case 1:
                Random rand = new Random();
                // nextInt(max - min) plus min gives min up to max - 1, so min 5 and max 10 yield 5
                // to 9 minutes. A max equal to or below min makes nextInt throw
                // IllegalArgumentException.
                int neuesnoozetime = rand.nextInt(Integer.valueOf(snoozemax) - Integer.valueOf(snoozemin));
                neuesnoozetime = neuesnoozetime + Integer.valueOf(snoozemin);
                snoozetime = neuesnoozetime + "";
                snoozetimeinmillis = neuesnoozetime * 60 * 1000;
                break;

            case 2:
                // The first interval snooze keeps the stored length and sets the flag; only
                // OnReadyListenerSnooze resets the flag to 0.
                if (secondsnooze == 0) {
                    secondsnooze = 1;
                } else {

                    //snoozeabstei=ABSTEIGEN=um wie viel Prozent beim abstannte von der Snoozezeit abgezogen werden soll
                    snoozetimeinmillis = snoozetimeinmillis / 100 * (100 - Integer.valueOf(snoozeabstei));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Called when a song ends: loads the next entry through nextSong and starts it, so the alarm
     * keeps playing through the list. An IllegalStateException goes to the report handler and
     * finishes the activity; an IOException plays the bundled asset, without a toast.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {


        try {
            mp.reset();
            // nextSong wraps at the end of the list, so a single-entry list repeats its title.
            File file = new File(nextSong());
            FileInputStream fis = new FileInputStream(file);
            mp.setDataSource(fis.getFD());
            fis.close();
            mp.prepare();
            mp.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"bugreport@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
            i.putExtra(Intent.EXTRA_TEXT, result.toString());
            startActivity(Intent.createChooser(i, "Select email application."));

            finish();
        } catch (IOException e) {
            try {

                AssetFileDescriptor af = getAssets().openFd("sound/galarm.mp3");
                if (af != null) {
                    mp.setDataSource(af.getFileDescriptor(), af.getStartOffset(), af.getLength());
                }
                mp.prepare();
                mp.start();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }


    }

    /**
     * Shows the task for one step, passed as "0" start, "1" snooze or "2" stop. aufgabetyp "1"
     * opens Labyrinth for result 444, "2" opens the aufgabenanzeige dialog, and "0" opens one of
     * them depending on the sign of a random int. Labyrinth gets the step as a string extra, the
     * dialog as an int.
     */
    public void aufgabewannvorschau(String old_aufgaben, String old_aufgabetyp, String aufgabewann) {
        // An aufgabe containing "0" needs no task and only enables shake and flip.
        if (old_aufgaben.contains("0")) {
            shakeorflipmoeglich = true;
        } else {

            if (old_aufgabetyp.contains("0")) {
                Random ran = new Random();
                // nextInt() spans all int values, so <= 0 holds for just over half of the draws:
                // 2^31 + 1 out of 2^32.
                int temp = ran.nextInt();
                if (temp <= 0) {


                    aufgabenanzeige customizeDialog = new aufgabenanzeige(this,
                            skin, level, 0, new OnReadyListenerWecker(con), Integer.valueOf(aufgabewann), startoderwas);

                    customizeDialog.show();
                } else {
                    Intent myStarterIntent = new Intent(this,
                            Labyrinth.class);
                    myStarterIntent.putExtra("aufgabewann", aufgabewann);
                    myStarterIntent.putExtra("startoderwas", startoderwas);
                    myStarterIntent.putExtra("wallpaper", wallpaper);
                    startActivityForResult(myStarterIntent, 444);

                }


            } else if (old_aufgabetyp.contains("1")) {
                Intent myStarterIntent = new Intent(this,
                        Labyrinth.class);
                myStarterIntent.putExtra("aufgabewann", aufgabewann);
                myStarterIntent.putExtra("startoderwas", startoderwas);
                myStarterIntent.putExtra("wallpaper", wallpaper);
                startActivityForResult(myStarterIntent, 444);

            } else if (old_aufgabetyp.contains("2")) {
                aufgabenanzeige customizeDialog = new aufgabenanzeige(this,
                        skin, level, 0, new OnReadyListenerWecker(con), Integer.valueOf(aufgabewann), startoderwas);

                customizeDialog.show();
            }
        }

    }

    /**
     * Reads the resultCode from the task activity; requestCode isn't checked. 0 enables shake and
     * flip, 1 snoozes, 2 stops, and 5 brings a snooze length in minutes under "minuten"; any other
     * code is ignored. Errors go to the report handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {


            super.onActivityResult(requestCode, resultCode, data);


            switch (resultCode) {
                // RESULT_CANCELED is 0, so a task activity closed without setting a result lands
                // here too; RESULT_OK is -1 and matches no case.
                case 0:
                    //Shake-Functionen fuer das Snooze und Beenden

                    shakeorflipmoeglich = true;

                    break;
                case 1:
                    if (option6.contains("0")) {
                        settimeout = Integer.valueOf(option7) * 1000;
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                    } else if (option6.contains("1")) {
                        settimeout = 10000;
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                    } else if (option6.contains("2")) {
                        settimeout = 10000000;
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                    }


                    berechnesnoozetime();


                    long laenge = snoozetimeinmillis;
                    if (v != null) {
                        v.cancel();
                    }
                    if (vibratecounter != null) {
                        vibratecounter.cancel();
                    }
                    // Volume drops to 0 before pausing, as in the other snooze paths.
                    if (mp != null) {

                        mp.setVolume(0, 0);
                        mp.pause();
                    }
                    if (counter != null) {
                        counter.cancel();
                    }
                    counter = new MyCount(laenge, 1000, 0);
                    counter.start();
                    if (wl2.isHeld()) {
                        wl2.release();
                    }

                    break;

                case 2:
                    if (v != null) {
                        v.cancel();
                    }
                    if ((mp != null) && mp.isPlaying()) {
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
                    if (deleteafterex.contains("6")) {
                        Toast.makeText(con, "Only viewing, Alarm not deleted", Toast.LENGTH_SHORT).show();

                    }
                    android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                    amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
                    android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
                    if (!klman) {
                        kl.reenableKeyguard();
                        klman = true;
                    }
                    reorder = 0;
                    finish();
                    break;

                case 5:
                    // A reply of "-1" keeps the previous length. Any other reply snoozes, through
                    // the snooze task when aufgabewann[1] asks for one, and this path doesn't
                    // check aufgabe. If data is null, getExtras throws and the handler catches it.
                    Bundle extra = data.getExtras();

                    String oldsnooze = snoozetime;
                    snoozetime = extra.getString("minuten");
                    snoozetimeinmillis = Integer.valueOf(snoozetime) * 60 * 1000;

                    if (option6.contains("0")) {
                        settimeout = Integer.valueOf(option7) * 1000;
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                    } else if (option6.contains("1")) {
                        settimeout = 10000;
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                    } else if (option6.contains("2")) {
                        settimeout = 10000000;
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                    }

                    if (snoozetime.contains("-1")) {
                        snoozetime = oldsnooze;
                        snoozetimeinmillis = Integer.valueOf(snoozetime) * 60 * 1000;

                    } else {


                        if (aufgabewann[1].contains("1")) {


                            aufgabewannvorschau(aufgabe, aufgabetyp, "1");


                        } else {
                            if (option6.contains("0")) {
                                settimeout = Integer.valueOf(option7) * 1000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            } else if (option6.contains("1")) {
                                settimeout = 10000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            } else if (option6.contains("2")) {
                                settimeout = 10000000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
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
                                mp.setVolume(0, 0);
                                mp.pause();
                            }
                            if (counter != null) {
                                counter.cancel();
                            }
                            counter = new MyCount(laenge2, 1000, 0);
                            counter.start();
                            if (wl2.isHeld()) {
                                wl2.release();
                            }
                        }
                    }


                    break;
                default:
                    break;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            ex.printStackTrace(printWriter);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
            amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"bugreport@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
            i.putExtra(Intent.EXTRA_TEXT, result.toString());
            startActivity(Intent.createChooser(i, "Select email application."));

            finish();

        }
    }

    /**
     * snoozetrans is the alpha put back on the snooze button at every touch; from the first touch
     * on, it replaces the alpha from option10.
     */
    int snoozetrans = 253, medialeiste = 1;
    /**
     * Flip handler with the same structure as shaker, reading option5 instead of option4: "1"
     * stops and "2" snoozes, through a task when aufgabe and aufgabewann call for one.
     */
    FlipListener.OnFlipListener flipper = new FlipListener.OnFlipListener() {

        @Override
        public void onFlip() {

            if (shakeorflipmoeglich) {

                if (option5.contains("1")) {
                    if (aufgabe.contains("0")) {
                        if (v != null) {
                            v.cancel();
                        }
                        if (mp != null) {
                            mp.stop();
                        }
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                        amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
                        if (!klman) {
                            kl.reenableKeyguard();
                            klman = true;
                        }
                        finish();
                    } else if (aufgabewann[2].contains("1")) {
                            aufgabewannvorschau(aufgabe, aufgabetyp, "2");
                    } else {
                        if (v != null) {
                            v.cancel();
                        }
                        if (mp != null) {
                            mp.stop();
                        }
                        if (wl2.isHeld()) {
                            wl2.release();
                        }
                        if (wl3.isHeld()) {
                            wl3.release();
                        }
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
                        amold.setStreamVolume(AudioManager.STREAM_MUSIC, altelautstaerke,0);
                        android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN, chargingstatus);
                        if (!klman) {
                            kl.reenableKeyguard();
                            klman = true;
                        }
                        if (deleteafterex.contains("6")) {
                            Toast.makeText(con, "Only viewing, Alarm not deleted", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                } else if (option5.contains("2")) {
                    if (aufgabe.contains("0")) {
                        if (option6.contains("0")) {
                            settimeout = Integer.valueOf(option7) * 1000;
                            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                        } else if (option6.contains("1")) {
                            settimeout = 10000;
                            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                        } else if (option6.contains("2")) {
                            settimeout = 10000000;
                            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                        }
                        berechnesnoozetime();
                        long laenge = snoozetimeinmillis;
                        if (v != null) {
                            v.cancel();
                        }
                        if (mp.isPlaying()) {
                            mp.setVolume(0, 0);
                            mp.pause();
                        }
                        if (counter != null) {
                            counter.cancel();
                        }
                        if (vibratecounter != null) {
                            vibratecounter.cancel();
                        }
                        counter = new MyCount(laenge, 1000, 0);
                        counter.start();
                        if (wl2.isHeld()) {
                            wl2.release();
                        }
                    } else {
                        if (aufgabewann[1].contains("1")) {
                            aufgabewannvorschau(aufgabe, aufgabetyp, "1");
                        } else {
                            if (option6.contains("0")) {
                                settimeout = Integer.valueOf(option7) * 1000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            } else if (option6.contains("1")) {
                                settimeout = 10000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            } else if (option6.contains("2")) {
                                settimeout = 10000000;
                                android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, settimeout);
                            }
                            berechnesnoozetime();
                            long laenge = snoozetimeinmillis;
                            if (v != null) {
                                v.cancel();
                            }
                            if (mp.isPlaying()) {
                                mp.setVolume(0, 0);
                                mp.pause();
                            }
                            if (counter != null) {
                                counter.cancel();
                            }
                            if (vibratecounter != null) {
                                vibratecounter.cancel();
                            }
                            counter = new MyCount(laenge, 1000, 0);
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
     * Swaps each control's image to its "_p" pressed variant on ACTION_DOWN, and back on ACTION_UP
     * or ACTION_CANCEL. Returns false, so click and long-click handling still run. A new
     * default-skin SetSkin is built for every event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        AssetManager mngr = getAssets();
        SetSkin press = new SetSkin(this, mngr, "default");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                switch (v.getId()) {
                    case R.id.back:
                        ImageView pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "prev_p", pressedbutton);
                        break;
                    case R.id.close:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "close_p", pressedbutton);
                        break;
                    case R.id.snoozebutton:
                        pressedbutton = (ImageView) v;
                        press.setimage_imageview_for("frmAlarm", "snooze_p", pressedbutton);
                        // The snooze button's alpha is set again after its image changes.
                        pressedbutton.setAlpha(snoozetrans);
                        break;
                    case R.id.leiser:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "vol_down_p", pressedbutton);
                        break;
                    case R.id.play:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "playpause_p", pressedbutton);
                        break;
                    case R.id.next:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "next_p", pressedbutton);
                        break;
                    case R.id.lauter:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "vol_up_p", pressedbutton);
                        break;
                }

                break;

            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.back:
                        ImageView pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "prev", pressedbutton);
                        break;
                    case R.id.close:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "close", pressedbutton);
                        break;
                    case R.id.snoozebutton:
                        pressedbutton = (ImageView) v;
                        press.setimage_imageview_for("frmAlarm", "snooze", pressedbutton);
                        pressedbutton.setAlpha(snoozetrans);
                        break;
                    case R.id.leiser:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "vol_down", pressedbutton);
                        break;
                    case R.id.play:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "playpause", pressedbutton);
                        break;
                    case R.id.next:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "next", pressedbutton);
                        break;
                    case R.id.lauter:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "vol_up", pressedbutton);
                        break;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                switch (v.getId()) {
                    case R.id.back:
                        ImageView pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "prev", pressedbutton);
                        break;
                    case R.id.close:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "close", pressedbutton);
                        break;
                    case R.id.snoozebutton:
                        pressedbutton = (ImageView) v;
                        press.setimage_imageview_for("frmAlarm", "snooze", pressedbutton);
                        pressedbutton.setAlpha(snoozetrans);
                        break;
                    case R.id.leiser:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "vol_down", pressedbutton);
                        break;
                    case R.id.play:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "playpause", pressedbutton);
                        break;
                    case R.id.next:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "next", pressedbutton);
                        break;
                    case R.id.lauter:
                        pressedbutton = (ImageView) v;
                        press.setimage_textview("frmAlarm", "vol_up", pressedbutton);
                        break;
                }
                break;

        }


        return false;
    }
}

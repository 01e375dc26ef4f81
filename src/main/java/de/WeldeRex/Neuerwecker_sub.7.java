package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen for entering one alarm. Button01 hands a new alarm back to the caller as a result,
 * Button04 writes an edited alarm straight to the database, and Button02 cancels. Each validation
 * failure shows a toast and leaves the handler with `break`, so the screen stays open with its
 * input kept.
 */
public class Neuerwecker_sub extends Activity {

    /**
     * Static, so its value outlives this screen and is shared by every instance.
     */
    public static int usstunde;
    /**
     * Static playlist shared across instances. Cancel and update clear it, but a successful
     * Button01 save leaves it as it is. Both save buttons refuse to run while it is empty.
     */
    public static ArrayList<String> voran = new ArrayList<>();
    public Context ctx;

    private CheckBox checkboxMontag = null;
    private CheckBox checkboxDienstag = null;
    private CheckBox checkboxMittwoch = null;
    private CheckBox checkboxDonnerstag = null;
    private CheckBox checkboxFreitag = null;
    private CheckBox checkboxSamstag = null;
    private CheckBox checkboxSonntag = null;

    /**
     * Counts the weekdays left unchecked, not the checked ones. It is a field, so the count
     * carries across clicks on the same screen.
     */
    private int somethingchecked = 0;
    EditText a31;
    private String old_option1 = "0";
    private String old_option2 = "0";
    private String old_option4 = "0";
    private String old_option5 = "0";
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
    private String old_option16 = "0";
    private String old_option17 = "0";
    private String old_option18 = "0";
    private String old_option19 = "0";
    private String old_option20 = "0";
    
    private String old_active;
    private String viewid;

    /**
     * Its three parts are joined with "|" into one stored value. Any part never assigned is a Java
     * null, which concatenates as the text "null".
     */
    private String[] option10zerleger = new String[3];

    /**
     * Always the first value handed on: daten[0] for a new alarm and the first spupdate argument
     * for an edit.
     */
    String vorlage = "";

    /**
     * Static and handed on unchanged by both save paths, as daten[23] and as an spupdate argument.
     */
    public static String wallpaper = "0";
    int aufgabenreihe = 0;

    /**
     * Passed through unchanged as daten[19]. Nothing on this screen changes it.
     */
    int snoozewann = 0;

    /**
     * These are read from main.sprachdatei when the instance is built. The language list must
     * already be loaded before this activity is created.
     */
    private String new273 = main.sprachdatei.get(273);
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
     * One listener serves all the buttons and dispatches on the view id.
     */
    View.OnClickListener onlybuttons = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {

                // New alarm. All fields are checked in a fixed order, and the first failure stops
                // the save.
                case R.id.Button01: {
                    // No playlist entries means nothing to play, so the save is refused and the
                    // toast is shown at the top of the screen.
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
                    // Locale "en_us" takes the 12-hour path. The hour in usstunde may be at most
                    // 12, and the AM/PM label must contain "AM" or "PM".
                    if (main.locale.contains("en_us")) {
                        EditText usstunde;
                        usstunde = (EditText) findViewById(R.id.usstunde);
                        int usstunde2 = Integer.valueOf(usstunde.getText()
                                .toString());

                        TextView ampm = (TextView) findViewById(R.id.ampm);

                        String ampm2 = (String) ampm.getText().toString();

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
                        // The stored hour still comes from TextView15, not from usstunde. A single
                        // character gets a leading zero, so "7" becomes "07".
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

                        int alarmd1 = alarmstunde.getText().toString().length();
                        // On the 24-hour path an empty hour is rejected before parsing. Accepted
                        // values are 0 to 23.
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
                        // The hour is always two characters after this, for example "9" becomes
                        // "09" and "14" stays "14".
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
                    // The minute may be 0 to 59. An empty minute field skips these checks and is
                    // carried on as an empty string.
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
                    }
                    // Same padding as the hour, so "5" becomes "05".
                    if (alarmminute.getText().toString().length() == 1) {
                        alarmminute2 = "0"
                                + Integer.valueOf(alarmminute.getText()
                                .toString());
                    } else {
                        alarmminute2 = alarmminute.getText().toString();
                    }

                    // checkboxes
                    ArrayList<CheckBox> checkboxlist = new ArrayList<CheckBox>();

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

                    // Day numbers follow Calendar.DAY_OF_WEEK, where Sunday is 1 and Monday is 2.
                    // The list runs Monday to Sunday, so it starts at 2 and wraps to 1 for the
                    // last box. Monday through Saturday map to 2 to 7, and Sunday maps to 1.
                    int starti = 2;

                    String checkalles = "";
                    for (CheckBox istcheckedornot : checkboxlist) {
                        // Only the seventh box, Sunday, ever reaches this wrap.
                        if (starti > 7) {
                            starti = 1;
                        }
                        // Each day adds "day-HH:MM/". For a 07:30 alarm on Monday only, the string
                        // starts "2-07:30/3-7777/" and ends "1-7777/".
                        if (istcheckedornot.isChecked()) {
                            checkalles = checkalles + starti + "-" + alarmstunde2
                                    + ":" + alarmminute2 + "/";
                        } else {
                            // "7777" marks a day with no alarm. The day number stays in the
                            // string, so every entry keeps its position.
                            checkalles = checkalles + starti + "-" + "7777"
                                    + "/";
                            somethingchecked = somethingchecked + 1;
                        }
                        starti = starti + 1;
                    }

                    // The next alarm time comes from the per-day string together with the hour and
                    // minute.
                    WeckzeitBearbeiter weckzeit = new WeckzeitBearbeiter();
                    long timestamp = weckzeit.nexttime(checkalles, alarmstunde2,
                            alarmminute2);

                    String playlist = "";

                    // Entries are joined with "!_!", and every entry is followed by one, so "a"
                    // and "b" give "a!_!b!_!".
                    for (String vassistant2 : voran) {
                        playlist = playlist + vassistant2 + "!_!";
                    }

                    CheckBox aufgabe;
                    aufgabe = (CheckBox) findViewById(R.id.CheckBox08);
                    int aufgabe2;
                    if (aufgabe.isChecked()) {
                        aufgabe2 = 1;
                    } else {
                        aufgabe2 = 0;
                    }
                    // Always 1. It is stored as daten[10].
                    int laute2 = 1;

                    CheckBox vibrate;
                    vibrate = (CheckBox) findViewById(R.id.CheckBox10);
                    int vibrate2;
                    if (vibrate.isChecked()) {
                        vibrate2 = 1;
                    } else {
                        vibrate2 = 0;
                    }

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
                    // Volume accepts 0 to 99 and is the only one of these fields that allows 0. An
                    // empty field is rejected.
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
                        // Padded to two characters like the other numeric options, so "5" becomes
                        // "05".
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
                    if (snooze_content_for.length() > 0) {
                        int displaysec4 = Integer.valueOf(snooze_content_for);
                        // Snooze, fade, level, vibration and snooze step all accept 1 to 99. Each
                        // one is rejected when empty.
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

                    // The three parts are rebuilt here. The same joined form goes into daten[18].
                    old_option10 = option10zerleger[0] + "|"
                            + option10zerleger[1] + "|" + option10zerleger[2];

                    EditText sno_abstei_for;
                    sno_abstei_for = (EditText) findViewById(R.id.absteitext);
                    sno_abstei_content_for = sno_abstei_for.getText().toString();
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
                        // The minimum stops at 98, so one value is always left above it for the
                        // maximum.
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
                        // If the minimum is not below the maximum, it is set to the maximum minus
                        // one. With min "30" and max "20", the min becomes "19".
                        if (Integer.valueOf(sno_min_content_for) >= Integer
                                .valueOf(sno_max_content_for)) {
                            // The minimum was padded earlier, and the value set here is not padded
                            // again. With min "07" and max "05", the stored min is "4".
                            sno_min_content_for = ""
                                    + (Integer.valueOf(sno_max_content_for) - 1);
                        }
                        // The comparison above runs before this padding, on the maximum as typed.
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

                    CheckBox del = (CheckBox) findViewById(R.id.CheckBox09);
                    String deleteafterex;
                    // Stored as the text "6" when checked and "5" otherwise.
                    if (del.isChecked()) {
                        deleteafterex = "6";
                    } else {
                        deleteafterex = "5";
                    }

                    String weckername = a31.getText().toString();
                    // An empty name falls back to language entry 1.
                    if (weckername.length() <= 0) {
                        weckername = main.sprachdatei.get(1);
                    }

                    // Positional result with 25 entries. The receiver reads them by index, so the
                    // order here is the contract. Indexes: 0 vorlage, 1 name, 2 day string, 3 "0",
                    // 4 next time, 5 unchecked day count, 6 hour, 7 minute, 8 playlist, 9 task
                    // flag, 10 laute2, 11 volume, 12 snooze, 13 vibrate, 14 fade, 15 level, 16
                    // aufgabenreihe, 17 vibration time, 18 option10, 19 snoozewann, 20 snooze
                    // step, 21 snooze min, 22 snooze max, 23 wallpaper, 24 delete flag.
                    ArrayList<String> daten = new ArrayList<String>();
                    daten.add(vorlage);
                    daten.add(weckername);
                    daten.add(checkalles);
                    daten.add("0");
                    // A long value, carried as text like every other entry.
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
                    // Result code 5 marks a saved new alarm. The caller gets the data only through
                    // this Intent.
                    setResult(5, intentok);

                    finish();
                    break;
                }

                // Cancel returns result code 8 and drops the playlist built on this screen.
                case R.id.Button02: {
                    Intent intentcancel = new Intent();
                    setResult(8, intentcancel);
                    voran.clear();
                    finish();
                    break;
                }
                // Edit of an existing alarm. The checks match Button01, but the record is written
                // here directly, and no result Intent is set.
                case R.id.Button04: {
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
                    // Only the 12-hour hour and the AM/PM label are checked here. The stored hour
                    // still comes from TextView15.
                    if (main.locale.contains("en_us")) {
                        EditText usstunde;
                        usstunde = (EditText) findViewById(R.id.usstunde);
                        int usstunde2 = Integer.valueOf(usstunde.getText()
                                .toString());

                        TextView ampm = (TextView) findViewById(R.id.ampm);

                        String ampm2 = (String) ampm.getText().toString();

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
                        // Unlike Button01, an empty hour is not rejected here. The range check
                        // runs only when there is text.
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
                        }
                        // A one-character hour is padded. An empty hour stays as an empty string.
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

                    // Same day numbering as Button01: Monday is 2, Saturday is 7, and Sunday wraps
                    // to 1.
                    int starti2 = 2;

                    String checkalles3 = "";
                    for (CheckBox istcheckedornot2 : checkboxlist2) {
                        if (starti2 > 7) {
                            starti2 = 1;
                        }
                        if (istcheckedornot2.isChecked()) {
                            checkalles3 = checkalles3 + starti2 + "-" + alarmstunde3
                                    + ":" + alarmminute3 + "/";
                        } else {
                            // Unchecked days again add to somethingchecked, which this path does
                            // not pass on.
                            checkalles3 = checkalles3 + starti2 + "-" + "7777"
                                    + "/";
                            somethingchecked = somethingchecked + 1;
                        }
                        starti2 = starti2 + 1;
                    }

                    WeckzeitBearbeiter weckzeit2 = new WeckzeitBearbeiter();
                    long timestamp2 = weckzeit2.nexttime(checkalles3, alarmstunde3,
                            alarmminute3);

                    String playlist2 = "";

                    for (String vassistant3 : voran) {
                        playlist2 = playlist2 + vassistant3 + "!_!";
                    }

                    // Volume and snooze are kept in locals. The remaining options are written
                    // straight into the old_option fields that spupdate receives.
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
                    old_option6 = fade_for2.getText().toString();

                    // Parsing and reprinting drops leading zeros, so "007" becomes "7" before the
                    // range check. Padding then gives "07". An empty field is parsed before the
                    // length check below runs.
                    old_option6 = "" + Integer.valueOf(old_option6);

                    if (old_option6.length() > 0) {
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

                    old_option7 = "" + Integer.valueOf(old_option7);

                    if (old_option7.length() > 0) {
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

                    old_option9 = "" + Integer.valueOf(old_option9);

                    if (old_option9.length() > 0) {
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
                    // option10 is rebuilt from its three parts, just as in Button01.
                    old_option10 = option10zerleger[0] + "|"
                            + option10zerleger[1] + "|" + option10zerleger[2];
                    EditText sno_abstei_for2;
                    sno_abstei_for2 = (EditText) findViewById(R.id.absteitext);
                    old_option12 = sno_abstei_for2.getText().toString();
                    // Same zero-stripping round trip as the fade value.
                    old_option12 = "" + Integer.valueOf(old_option12);

                    if (old_option12.length() > 0) {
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
                    old_option13 = "" + Integer.valueOf(old_option13);

                    if (old_option13.length() > 0) {
                        int displaysec4 = Integer.valueOf(old_option13);
                        if (displaysec4 < 1) {
                            String error = new287;
                            Toast.makeText(ctx, error, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        // The minimum again stops at 98, so the maximum can stay above it.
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
                    old_option14 = "" + Integer.valueOf(old_option14);

                    if (old_option14.length() > 0) {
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
                        // The same clamp as Button01. A minimum not below the maximum becomes the
                        // maximum minus one, and it is not padded again.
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

                    // On this path the name comes from EditText01. An empty name falls back to
                    // language entry 1.
                    EditText tastex = (EditText) findViewById(R.id.EditText01);
                    String tastex2 = tastex.getText().toString();

                    if (tastex2.length() <= 0) {
                        tastex2 = main.sprachdatei.get(1);
                    }

                    // Updates the existing row whose id is viewid. viewid must hold an integer
                    // string, or parseInt throws. Hour and minute are passed joined as "HH:MM".
                    DatenbankHandler db = new DatenbankHandler(ctx);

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
                    // Changing one alarm can change which alarm fires next, so every alarm time is
                    // recalculated after the write.
                    db2.Berechnewecker();
                    // Cleared only after the write, because playlist2 was built from it above.
                    voran.clear();

                    finish();
                    break;
                }

                // Opens the extra-options dialog. The result of this screen is not changed here.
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
     * Callback for the extra-options dialog. Both values it receives are ignored.
     */
    private class OnReadyListener implements neuerwecker_more.ReadyListener {
        @Override
        public void ready(int test, int test2) {
        }
    }
}

/*
 * Helpers that put alarm rows straight into the app's database so tests need not drive main's
 * screens; tabellenAnlegen must run first so the tables exist for speichern.
 */
package de.WeldeRex;

import android.content.Context;
import android.os.Environment;

/**
 * Stores alarms as main.newRow does: through DatenbankHandler, with the next time from
 * WeckzeitBearbeiter, view id 100 + the largest row id.
 */
public final class Wecker {

	/** Every weekday of a "d-HH:MM/" list crossed out: a one-time alarm. */
	public static final String EINMAL = "2-7777/3-7777/4-7777/5-7777/6-7777/7-7777/1-7777/";

	private Wecker() {
	}

	/** The weekday list with an alarm at uhrzeit on every day. */
	public static String taeglich(String uhrzeit) {
		String tage = "";
		// Days run 2 to 7 and then 1, as in EINMAL; taeglich("06:30") gives
		// "2-06:30/3-06:30/…/7-06:30/1-06:30/".
		for (int tag : new int[] {2, 3, 4, 5, 6, 7, 1}) {
			tage += tag + "-" + uhrzeit + "/";
		}
		return tage;
	}

	/** Creates the tables as main.onCreate does, before main has run. */
	public static void tabellenAnlegen(Context ctx) {
		DatenbankHandler db = new DatenbankHandler(ctx);
		db.dbanlegen();
		db.db2();
		db.dbforoptions();
	}

	/** Stores an active alarm with the default tone and returns its view id. */
	public static int speichern(Context ctx, String name, String uhrzeit, String wochentag) {
		DatenbankHandler db = new DatenbankHandler(ctx);
		int maxid = Integer.parseInt(db.all("select MAX(id) from wecker"));
		// With an empty table (largest id 0) the row gets id 1 and view id 100; with largest id 3,
		// it gets id 4 and view id 103.
		int viewid = maxid == 0 ? 100 : maxid + 100;
		// uhrzeit must be "HH:MM"; without a colon, zeit[1] throws ArrayIndexOutOfBoundsException.
		String[] zeit = uhrzeit.split(":");
		String timestamp = String.valueOf(new WeckzeitBearbeiter().nexttime(wochentag, zeit[0], zeit[1]));
		String ton = "/galarm.mp3??" + Environment.getExternalStorageDirectory() + "/G-Alarm/galarm.mp3!_!";
		db.insert(maxid + 1, "0", name, wochentag, "1", timestamp, ton, "0", "80", "5", "1", viewid, uhrzeit, "0",
				"0", "0", "0", "0", "0", "20", "20", "0", "0", "1|0|0", "0", "5", "10", "10", "0", "0", "0", "0", "0", "0");
		return viewid;
	}
}

/*
 * Turns a "/"-separated weekday string and alarm hour and minute strings into the epoch
 * milliseconds of the next alarm in local time. nexttime first lets wochentage classify the string
 * as code 1, 2 or 3 and turns that code into two flags. It then compares the alarm time with the
 * current hour and minute to pick one of six branches. Those branches schedule the alarm today,
 * tomorrow, or after the run of marked entries that starts at tomorrow's entry. Each branch builds
 * a GregorianCalendar for now plus a day offset at the alarm time with zero seconds, stores it in
 * nextAlarmMillis and returns it.
 */
package de.WeldeRex;

import android.text.format.Time;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Computes the next alarm as epoch milliseconds from a weekday string plus hour and minute
 * strings. checkalles is split on "/" into at least seven entries; tag1..tag7 are Monday to Sunday
 * (day numbers 2 to 7, then 1), so for Calendar.DAY_OF_WEEK d, tag<d> is tomorrow's entry. Below,
 * an entry counts as marked when it contains "7777".
 */
public class WeckzeitBearbeiter {

	/**
	 * Holds the result of the latest nexttime call; every nexttime call that does not throw
	 * overwrites it before returning, so an earlier value never leaks into a later result.
	 */
	long nextAlarmMillis;

	/**
	 * Classifies checkalles into a code that nexttime reads: 2 when the string holds exactly 29
	 * '7' characters, otherwise 3 when it contains the current DAY_OF_WEEK number followed by
	 * "-7777", otherwise 1. The count test runs first, so a string meeting both conditions yields
	 * 2.
	 */
	public int wochentage(String checkalles) {
		int weckertag = 0;
		Time zeit = new Time(); // aktuelle Zeit

		zeit.setToNow();
		// Calendar.getInstance uses the default time zone, and DAY_OF_WEEK runs from 1 for Sunday
		// to 7 for Saturday, so on a Wednesday dayofweek is 4 and the search below looks for
		// "4-7777".
		Calendar cal = Calendar.getInstance();

		// aktuelle Wochentagszahl
		int dayofweek = cal.get(Calendar.DAY_OF_WEEK);

		int o = 0;
		// Pattern.quote makes the single character match literally, and find() moves past each
		// hit, so every '7' in the string counts once, including each of the four in a "7777" run.
		// Example: "x-7777/17" gives o = 5.
		Pattern pattern12 = Pattern.compile(Pattern.quote("7"));
		Matcher match12 = pattern12.matcher(checkalles);
		while (match12.find()) {
			o++;
		}

		// Only an exact count of 29 selects code 2; a count of 28 or 30 falls through to the day
		// test. The day test is a substring search over the whole string, not tied to one
		// particular entry.
		if (o == 29) { // Nicht alle durchgestrichen, also nix aktives
			weckertag = 2;
		} else if (checkalles.contains(dayofweek + "-7777")) { // Wenn Alarm
																// heute kommen
																// soll
			weckertag = 3;
		} else
			weckertag = 1; // Rest

		// nexttime maps 2 to the branch that ignores the entries, 1 to firing a still-ahead alarm
		// today, and 3 to sending a still-ahead alarm through the run count instead.
		return weckertag;
	}

	/**
	 * Returns the next alarm in epoch milliseconds. alarmstunde2 and alarmminute2 must parse with
	 * Integer.parseInt, or NumberFormatException is thrown. checkalles must split into at least
	 * seven entries, or indexing tagestr throws ArrayIndexOutOfBoundsException. Hours outside 0-23
	 * and minutes outside 0-59 are not rejected; the lenient default Calendar rolls them into the
	 * next larger field.
	 */
	public long nexttime(String checkalles, String alarmstunde2,
			String alarmminute2) {
		// fuerkomisch is 1 only for code 1; it decides whether an alarm still ahead today fires
		// today (1) or goes through the run count (0).
		int fuerkomisch = 0;
		// Set to 7 only for code 2 and used only as the switch into the first branch below, never
		// as a day count.
		int abstandbeiaktivdurchstriche = 0;
		int weckertag;

		// wochentage returns only 1, 2 or 3, so exactly one of the three assignments below runs.
		weckertag = wochentage(checkalles); // Starten Wochentagsfunktion

		// schauen, was der abstand in tagen sein muss, falls mehrere Tage
		// gestrichen
		if (weckertag == 2) {
			abstandbeiaktivdurchstriche = 7;
		} else if (weckertag == 1) {
			abstandbeiaktivdurchstriche = 1;
			fuerkomisch = 1; // entscheidend, wenn zeit heute ist
		} else if (weckertag == 3) {
			abstandbeiaktivdurchstriche = 1;
			fuerkomisch = 0; // entscheidend, wenn zeit heute ist
		}

		Time zeit = new Time(); // aktuelle Zeit

		zeit.setToNow();
		// Hour and minute come from android.text.format.Time in local time. Seconds are not
		// compared, so an alarm equal to the current minute counts as already past.
		int aktstunde = zeit.hour;
		int aktminute = zeit.minute;
		Calendar cal = Calendar.getInstance();

		// aktuelle Wochentagszahl
		int dayofweek = cal.get(Calendar.DAY_OF_WEEK);

		// Quoting "/" makes the split literal. String.split drops trailing empty entries, so a
		// string ending in several "/" can yield fewer than seven entries. Entries after the
		// seventh are never read.
		String tagestr[] = checkalles.split(Pattern.quote("/"));

		String tag1 = tagestr[0];
		String tag2 = tagestr[1];
		String tag3 = tagestr[2];
		String tag4 = tagestr[3];
		String tag5 = tagestr[4];
		String tag6 = tagestr[5];
		String tag7 = tagestr[6];


		// Vorbereitung fuer den Fall, dass die naechste Weckzeit nicht heute
		// ist, aber einzeln war.
		int tagabstand = 0;
		// Assigned fresh in whichever branch runs; each branch builds its own calendar from the
		// current instant.
		Calendar c;

		// Alle Tage abgehakt
		if (abstandbeiaktivdurchstriche == 7) {

			// bedeutet, dass Tag heute dabei ist, der nur durchgestrichen ist
			if (Integer.parseInt(alarmstunde2) < aktstunde) {
				// Code 2 ignores the tag entries: a time still ahead today gives offset 0,
				// anything else gives 1. Example: now 08:30, alarm 08:15 has equal hours and 15 <=
				// 30, so the offset is 1 and the alarm is tomorrow at 08:15; an alarm at 09:00
				// gives offset 0.
				tagabstand = 1;
			} else if (Integer.parseInt(alarmstunde2) == aktstunde) {
				if (Integer.parseInt(alarmminute2) > aktminute) {
					tagabstand = 0;
				} else if (Integer.parseInt(alarmminute2) <= aktminute) {
					tagabstand = 1;
				}
			} else if (Integer.parseInt(alarmstunde2) > aktstunde) {
				tagabstand = 0;
			}

			// new GregorianCalendar starts at the current instant in the default zone. Adding
			// DAY_OF_YEAR crosses month and year ends, so December 31 plus 1 gives January 1. The
			// time fields are then overwritten, so only the date part of now survives.
			c = new GregorianCalendar();
			c.add(Calendar.DAY_OF_YEAR, tagabstand);
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmstunde2));
			c.set(Calendar.MINUTE, Integer.parseInt(alarmminute2));
			// Zeroing seconds and milliseconds puts the result exactly on the minute, such as
			// 07:30:00.000, instead of carrying over the current second.
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);

			nextAlarmMillis = c.getTimeInMillis();
		}

		// Wenn die Weckzeit SCHON heute war, also um morgen geht
		else if (Integer.parseInt(alarmstunde2) < aktstunde) { // Wenn Stunden
																// schon vorbei
																// sind, niemals
																// heute

			if (dayofweek == 1) {
				// Distance is one more than the run of consecutive marked entries, counted from
				// tomorrow's entry and wrapping from tag7 to tag1. Only six entries are tested, so
				// the result is 1 to 7. Longer runs are tested first; reordering the branches
				// would let a shorter run match earlier. Example: on Friday (dayofweek 6), with
				// tag6 and tag7 marked and tag1 not, the result is 3.
				if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")) {
					// Sunday: tomorrow is tag1 and the run is checked through tag6. tag7, Sunday
					// itself, is not consulted, so six marked entries give the same weekday next
					// week.
					tagabstand = 7;
				} else if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777")) {
					tagabstand = 6;
				} else if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")) {
					tagabstand = 5;
				} else if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777")) {
					tagabstand = 4;
				} else if (tag1.contains("7777") && tag2.contains("7777")) {
					tagabstand = 3;
				} else if (tag1.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 2) {
				// Monday: the run starts at tag2, Tuesday. Example: tag2, tag3 and tag4 marked and
				// tag5 not gives 4, so the alarm lands on Friday.
				if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")) {
					tagabstand = 7;
				} else if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777")) {
					tagabstand = 6;
				} else if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")) {
					tagabstand = 5;
				} else if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777")) {
					tagabstand = 4;
				} else if (tag2.contains("7777") && tag3.contains("7777")) {
					tagabstand = 3;
				} else if (tag2.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 3) {
				// Tuesday: the run starts at tag3, Wednesday, and wraps from tag7 to tag1.
				// Example: only tag3 marked gives 2, Thursday.
				if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")) {
					tagabstand = 7;
				} else if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777")) {
					tagabstand = 6;
				} else if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")) {
					tagabstand = 5;
				} else if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777")) {
					tagabstand = 4;
				} else if (tag3.contains("7777") && tag4.contains("7777")) {
					tagabstand = 3;
				} else if (tag3.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 4) {
				// Wednesday example: tag4 through tag7 marked and tag1 not gives 5, so the alarm
				// falls on Monday.
				if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")) {
					tagabstand = 7;
				} else if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777")) {
					tagabstand = 6;
				} else if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")) {
					tagabstand = 5;
				} else if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777")) {
					tagabstand = 4;
				} else if (tag4.contains("7777") && tag5.contains("7777")) {
					tagabstand = 3;
				} else if (tag4.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 5) {
				// Thursday: if tag5, Friday, is unmarked the result is 1 whatever the later
				// entries hold, because every test requires tag5 first.
				if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")) {
					tagabstand = 7;
				} else if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777")) {
					tagabstand = 6;
				} else if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")) {
					tagabstand = 5;
				} else if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777")) {
					tagabstand = 4;
				} else if (tag5.contains("7777") && tag6.contains("7777")) {
					tagabstand = 3;
				} else if (tag5.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 6) {
				// Friday example: with tag6, tag7, tag1 and tag2 marked and tag3 not, the first
				// two tests fail on tag3 and the third gives 5, Wednesday.
				if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")) {
					tagabstand = 7;
				} else if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777")) {
					tagabstand = 6;
				} else if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")) {
					tagabstand = 5;
				} else if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777")) {
					tagabstand = 4;
				} else if (tag6.contains("7777") && tag7.contains("7777")) {
					tagabstand = 3;
				} else if (tag6.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 7) {
				// Saturday: tomorrow is Sunday, tag7, and the run wraps to tag1, Monday. Example:
				// tag7 and tag1 marked and tag2 not gives 3, Tuesday.
				if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")) {
					tagabstand = 7;
				} else if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777")) {
					tagabstand = 6;
				} else if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")) {
					tagabstand = 5;
				} else if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777")) {
					tagabstand = 4;
				} else if (tag7.contains("7777") && tag1.contains("7777")) {
					tagabstand = 3;
				} else if (tag7.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			}

			// This branch runs only when the alarm hour is already past, so the offset is at least
			// 1 and the alarm is never today.
			c = new GregorianCalendar();
			c.add(Calendar.DAY_OF_YEAR, tagabstand);
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmstunde2));
			c.set(Calendar.MINUTE, Integer.parseInt(alarmminute2));
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);

			nextAlarmMillis = c.getTimeInMillis();
		}
		// Gleiche Stunde, aber die Minute ist schon vorbei
		else if (Integer.parseInt(alarmstunde2) == aktstunde
				&& Integer.parseInt(alarmminute2) <= aktminute) {

			// Same hour with the minute already reached, e.g. now 07:30 and alarm 07:30. These
			// tables match the ones above and the ones in the code-3 branch, so any change to one
			// set must be mirrored in the other two to keep the results consistent.
			if (dayofweek == 1) {
				if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")) {
					tagabstand = 7;
				} else if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777")) {
					tagabstand = 6;
				} else if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")) {
					tagabstand = 5;
				} else if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777")) {
					tagabstand = 4;
				} else if (tag1.contains("7777") && tag2.contains("7777")) {
					tagabstand = 3;
				} else if (tag1.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 2) {
				if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")) {
					tagabstand = 7;
				} else if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777")) {
					tagabstand = 6;
				} else if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")) {
					tagabstand = 5;
				} else if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777")) {
					tagabstand = 4;
				} else if (tag2.contains("7777") && tag3.contains("7777")) {
					tagabstand = 3;
				} else if (tag2.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 3) {
				if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")) {
					tagabstand = 7;
				} else if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777")) {
					tagabstand = 6;
				} else if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")) {
					tagabstand = 5;
				} else if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777")) {
					tagabstand = 4;
				} else if (tag3.contains("7777") && tag4.contains("7777")) {
					tagabstand = 3;
				} else if (tag3.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 4) {
				if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")) {
					tagabstand = 7;
				} else if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777")) {
					tagabstand = 6;
				} else if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")) {
					tagabstand = 5;
				} else if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777")) {
					tagabstand = 4;
				} else if (tag4.contains("7777") && tag5.contains("7777")) {
					tagabstand = 3;
				} else if (tag4.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 5) {
				if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")) {
					tagabstand = 7;
				} else if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777")) {
					tagabstand = 6;
				} else if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")) {
					tagabstand = 5;
				} else if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777")) {
					tagabstand = 4;
				} else if (tag5.contains("7777") && tag6.contains("7777")) {
					tagabstand = 3;
				} else if (tag5.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 6) {
				if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")) {
					tagabstand = 7;
				} else if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777")) {
					tagabstand = 6;
				} else if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")) {
					tagabstand = 5;
				} else if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777")) {
					tagabstand = 4;
				} else if (tag6.contains("7777") && tag7.contains("7777")) {
					tagabstand = 3;
				} else if (tag6.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 7) {
				if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")) {
					tagabstand = 7;
				} else if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777")) {
					tagabstand = 6;
				} else if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")) {
					tagabstand = 5;
				} else if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777")) {
					tagabstand = 4;
				} else if (tag7.contains("7777") && tag1.contains("7777")) {
					tagabstand = 3;
				} else if (tag7.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			}

			// With no marked entry the offset is 1, giving tomorrow at the alarm time.
			c = new GregorianCalendar();
			c.add(Calendar.DAY_OF_YEAR, tagabstand);
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmstunde2));
			c.set(Calendar.MINUTE, Integer.parseInt(alarmminute2));
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);

			nextAlarmMillis = c.getTimeInMillis();
		}

		// Gleiche Stunde, Minute noch nicht erreicht: heute wecken
		else if (Integer.parseInt(alarmstunde2) == aktstunde
				&& Integer.parseInt(alarmminute2) > aktminute
				&& fuerkomisch == 1) {
			// Code 1 with the alarm later in this same hour fires today. Example: now 07:10, alarm
			// 07:45 gives offset 0 and today at 07:45.
			tagabstand = 0;
			c = new GregorianCalendar();
			c.add(Calendar.DAY_OF_YEAR, tagabstand);
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmstunde2));
			c.set(Calendar.MINUTE, Integer.parseInt(alarmminute2));
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);

			nextAlarmMillis = c.getTimeInMillis();
		}

		else if (Integer.parseInt(alarmstunde2) > aktstunde
				&& fuerkomisch == 1) {

			// Code 1 with a later hour also stays today; adding zero days leaves the date
			// unchanged.
			tagabstand = 0;

			c = new GregorianCalendar();
			c.add(Calendar.DAY_OF_YEAR, tagabstand);
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmstunde2));
			c.set(Calendar.MINUTE, Integer.parseInt(alarmminute2));
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);

			nextAlarmMillis = c.getTimeInMillis();
		}

		else if (Integer.parseInt(alarmstunde2) >= aktstunde && fuerkomisch != 1) {

			// Only code 3 with an alarm still ahead today reaches this branch: code 2 took the
			// first branch and code 1 took the two above. Such an alarm is therefore moved to
			// tomorrow or later. Example: Monday 06:00, alarm 07:00 and tag2 unmarked gives 1, so
			// Tuesday at 07:00.
			if (dayofweek == 1) {
				if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")) {
					tagabstand = 7;
				} else if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777")) {
					tagabstand = 6;
				} else if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")) {
					tagabstand = 5;
				} else if (tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777")) {
					tagabstand = 4;
				} else if (tag1.contains("7777") && tag2.contains("7777")) {
					tagabstand = 3;
				} else if (tag1.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 2) {
				if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")) {
					tagabstand = 7;
				} else if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777")) {
					tagabstand = 6;
				} else if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")) {
					tagabstand = 5;
				} else if (tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777")) {
					tagabstand = 4;
				} else if (tag2.contains("7777") && tag3.contains("7777")) {
					tagabstand = 3;
				} else if (tag2.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 3) {
				if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")) {
					tagabstand = 7;
				} else if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777")) {
					tagabstand = 6;
				} else if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777") && tag6.contains("7777")) {
					tagabstand = 5;
				} else if (tag3.contains("7777") && tag4.contains("7777")
						&& tag5.contains("7777")) {
					tagabstand = 4;
				} else if (tag3.contains("7777") && tag4.contains("7777")) {
					tagabstand = 3;
				} else if (tag3.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 4) {
				if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")) {
					tagabstand = 7;
				} else if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777")) {
					tagabstand = 6;
				} else if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777") && tag7.contains("7777")) {
					tagabstand = 5;
				} else if (tag4.contains("7777") && tag5.contains("7777")
						&& tag6.contains("7777")) {
					tagabstand = 4;
				} else if (tag4.contains("7777") && tag5.contains("7777")) {
					tagabstand = 3;
				} else if (tag4.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 5) {
				if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")) {
					tagabstand = 7;
				} else if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777")) {
					tagabstand = 6;
				} else if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777") && tag1.contains("7777")) {
					tagabstand = 5;
				} else if (tag5.contains("7777") && tag6.contains("7777")
						&& tag7.contains("7777")) {
					tagabstand = 4;
				} else if (tag5.contains("7777") && tag6.contains("7777")) {
					tagabstand = 3;
				} else if (tag5.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 6) {
				if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777") && tag4.contains("7777")) {
					tagabstand = 7;
				} else if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")
						&& tag3.contains("7777")) {
					tagabstand = 6;
				} else if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777") && tag2.contains("7777")) {
					tagabstand = 5;
				} else if (tag6.contains("7777") && tag7.contains("7777")
						&& tag1.contains("7777")) {
					tagabstand = 4;
				} else if (tag6.contains("7777") && tag7.contains("7777")) {
					tagabstand = 3;
				} else if (tag6.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			} else if (dayofweek == 7) {
				if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777") && tag5.contains("7777")) {
					tagabstand = 7;
				} else if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")
						&& tag4.contains("7777")) {
					tagabstand = 6;
				} else if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777") && tag3.contains("7777")) {
					tagabstand = 5;
				} else if (tag7.contains("7777") && tag1.contains("7777")
						&& tag2.contains("7777")) {
					tagabstand = 4;
				} else if (tag7.contains("7777") && tag1.contains("7777")) {
					tagabstand = 3;
				} else if (tag7.contains("7777")) {
					tagabstand = 2;
				} else
					tagabstand = 1;
			}

			// The table's offset is applied to today, and the time fields are then set as in the
			// other branches.
			c = new GregorianCalendar();
			c.add(Calendar.DAY_OF_YEAR, tagabstand);
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmstunde2));
			c.set(Calendar.MINUTE, Integer.parseInt(alarmminute2));
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);

			nextAlarmMillis = c.getTimeInMillis();
		}

		// Code 2 always takes the first branch, and for codes 1 and 3 the remaining five
		// conditions cover every hour and minute combination, so nextAlarmMillis is set on each
		// call that does not throw.
		return nextAlarmMillis;
	}
}

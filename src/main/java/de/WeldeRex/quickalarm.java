/*
 * Screen for setting a one-off alarm as an hour and minute offset from the moment the screen
 * opened; it shows the resulting clock time and returns a filled alarm record to the caller.
 * onCreate reads the last used offset and the stored quick-alarm settings from the optionen table,
 * then wires four arrow images, OK and Cancel to one shared set of touch, click and long-click
 * listeners. Each arrow click steps a counter held in its text view, recomputes alarmtime through
 * stumin from aktdate, and redraws the clock text, switching to 12-hour form through uszeit when
 * main.locale contains "en_us". A long press instead hands the counter to a Numberplusminus thread
 * kept in increase, and the touch listener interrupts that thread on release. OK turns alarmtime
 * into a 25-entry string list, saves the offset in option17 and finishes with result code 6; an
 * exception in onCreate or in a long press opens an email chooser carrying the stack trace and
 * closes the screen.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class quickalarm extends Activity
{
	ImageView stundeminus;
	ImageView stundeplus;
	ImageView minuteminus;
	ImageView minuteplus;
	ImageView mitte;
	Handler handler;
	Context ctx;

	TextView weckzeit;  //Uhrzeit des Weckers
	TextView tx2;
	TextView tx3;
	TextView tx4;
	TextView tx5;
	TextView stundenanzeige;  //Textview Stunden
	TextView tx7;
	TextView tx8;
	TextView minutenanzeige;  //Textview Minuten
	TextView deletetext;

	/**
	 * Moment the screen opened; every offset is added to this one value, so the alarm time is
	 * measured from opening, not from when OK is pressed.
	 */
	Date aktdate;
	int stundenzaehler = 0;
	int minutenzaehler = 0;
	/**
	 * Alarm moment in epoch milliseconds; starts at construction time, is replaced in onCreate and
	 * on each arrow click, and is read by the OK handler.
	 */
	long alarmtime = new Date().getTime();
	String stundenull = "";
	String minutenull = "";
	String ampmnull = "";
	String stundeami = "";
	/**
	 * True when option15 holds stored quick-alarm settings rather than "0"; selects which values
	 * the checkbox and the OK record use.
	 */
	boolean wasvorhanden = false;
	/**
	 * Parts of option15, read in onCreate for the checkbox; the OK handler declares its own local
	 * list with this name, so it never reads this array.
	 */
	String[] daten = null;
	/**
	 * Starts as an unstarted thread, so the isAlive checks in the touch listener return false
	 * instead of hitting null before any long press.
	 */
	public Thread increase = new Thread();

	/**
	 * Swaps each button picture between its pressed (_p) and normal skin image and, on release or
	 * cancel, stops a running long-press thread. It returns false so the event still reaches the
	 * click and long-click listeners.
	 */
	private View.OnTouchListener touchbuttons = new View.OnTouchListener() //Button colors
	{
		public boolean onTouch(View v, MotionEvent event)
		{
			// A fresh SetSkin on the "default" skin is built for every touch event.
			AssetManager mngr = ctx.getAssets();
			SetSkin press = new SetSkin(ctx, mngr, "default");
			// Move events and any other actions fall through without a change.
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					switch (v.getId())
					{
						case R.id.stundeplus:
						{
							press.setimage_imageview("common", "up_p", (ImageView) v);
							break;
						}
						case R.id.minuteminus:
						{
							press.setimage_imageview("common", "down_p", (ImageView) v);
							break;
						}
						case R.id.minuteplus:
						{
							press.setimage_imageview("common", "up_p", (ImageView) v);
							break;
						}
						case R.id.stundeminus:
						{
							press.setimage_imageview("common", "down_p", (ImageView) v);
							break;
						}
						case R.id.cancel:
						{
							press.setimage_imageview("controls", "cancel_p", (ImageView) v);
							break;
						}
						case R.id.okbutton:
						{
							press.setimage_imageview("controls", "ok_p", (ImageView) v);
							break;
						}
					}
					break;
				// A cancelled gesture is handled like a release, so the thread stops and the
				// picture returns to normal.
				case MotionEvent.ACTION_CANCEL:
					switch (v.getId())
					{
						case R.id.stundeplus:
						{
							if(increase.isAlive()) increase.interrupt();
							press.setimage_imageview("common", "up", (ImageView) v);
							break;
						}
						case R.id.minuteminus:
						{
							if(increase.isAlive()) increase.interrupt();
							press.setimage_imageview("common", "down", (ImageView) v);
							break;
						}
						case R.id.minuteplus:
						{
							if(increase.isAlive()) increase.interrupt();
							press.setimage_imageview("common", "up", (ImageView) v);
							break;
						}
						case R.id.stundeminus:
						{
							if(increase.isAlive()) increase.interrupt();
							press.setimage_imageview("common", "down", (ImageView) v);
							break;
						}
						case R.id.cancel:
						{
							press.setimage_imageview("controls", "cancel", (ImageView) v);
							break;
						}
						case R.id.okbutton:
						{
							press.setimage_imageview("controls", "ok", (ImageView) v);
							break;
						}
						// Views without a listed id still stop a running counter thread.
						default:
						{
							if(increase.isAlive()) increase.interrupt();
							break;
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					switch (v.getId())
					{
						case R.id.stundeplus:
						{
							if(increase.isAlive()) increase.interrupt();
							press.setimage_imageview("common", "up", (ImageView) v);
							break;
						}
						case R.id.minuteminus:
						{
							if(increase.isAlive()) increase.interrupt();
							press.setimage_imageview("common", "down", (ImageView) v);
							break;
						}
						case R.id.minuteplus:
						{
							if(increase.isAlive()) increase.interrupt();
							press.setimage_imageview("common", "up", (ImageView) v);
							break;
						}
						case R.id.stundeminus:
						{
							if(increase.isAlive()) increase.interrupt();
							press.setimage_imageview("common", "down", (ImageView) v);
							break;
						}
						case R.id.cancel:
						{
							press.setimage_imageview("controls", "cancel", (ImageView) v);
							break;
						}
						case R.id.okbutton:
						{
							press.setimage_imageview("controls", "ok", (ImageView) v);
							break;
						}
						default:
						{
							if(increase.isAlive()) increase.interrupt();
							break;
						}
					}
					break;
			}
			return false;
		}
	};

	/**
	 * Starts an auto-repeat thread for the pressed arrow. The view's tag must hold an integer; it
	 * is passed to Numberplusminus together with the target text view id, that view's current
	 * text, the upper limit (47 for hours, 59 for minutes) and aktdate.
	 */
	private View.OnLongClickListener longclickedbuttons = new View.OnLongClickListener() //Long clicks on buttons
	{
		public boolean onLongClick(View v)
		{
			try
			{
				// Raised before the switch, so it is set even for a view whose id matches no case.
				main.plusminusthread = true;
				switch(v.getId())
				{
					case R.id.stundeplus:
					{
						String wastun = (String) v.getTag();
						String nummer = stundenanzeige.getText().toString();
						int wasnun = Integer.parseInt(wastun);
						int max = 47;
						// Re-registers touchbuttons, whose release branch interrupts the thread
						// stored in increase just below.
						v.setOnTouchListener(touchbuttons);
						increase = new Thread(new Numberplusminus(ctx, handler, wasnun, stundenanzeige.getId(), nummer, max, aktdate));
						increase.start();
						break;
					}
					case R.id.minuteminus:
					{
						String wastum = (String) v.getTag();
						String nummerm = minutenanzeige.getText().toString();
						int wasnunm = Integer.parseInt(wastum);
						int maxm = 59;
						v.setOnTouchListener(touchbuttons);
						increase = new Thread(new Numberplusminus(ctx, handler, wasnunm, minutenanzeige.getId(), nummerm, maxm, aktdate));
						increase.start();
						break;
					}
					case R.id.minuteplus:
					{
						String wastump = (String) v.getTag();
						String nummermp = minutenanzeige.getText().toString();
						int wasnunmp = Integer.parseInt(wastump);
						int maxmp = 59;
						v.setOnTouchListener(touchbuttons);
						increase = new Thread(new Numberplusminus(ctx, handler, wasnunmp, minutenanzeige.getId(), nummermp, maxmp, aktdate));
						increase.start();
						break;
					}
					case R.id.stundeminus:
					{
						String wastums = (String) v.getTag();
						String nummers = stundenanzeige.getText().toString();
						int wasnuns = Integer.parseInt(wastums);
						int maxs = 47;
						v.setOnTouchListener(touchbuttons);
						increase = new Thread(new Numberplusminus(ctx, handler, wasnuns, stundenanzeige.getId(), nummers, maxs, aktdate));
						increase.start();
						break;
					}
				}
			}
			catch(Exception e)
			{
				// Any exception, including a tag that is not a number, ends here: the stack trace
				// is written into a string and offered as an email body through the chooser, then
				// the screen closes.
				e.printStackTrace();
				Writer result = new StringWriter();
				PrintWriter printWriter = new PrintWriter(result);
				e.printStackTrace(printWriter);
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example" });
				i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
				i.putExtra(Intent.EXTRA_TEXT, result.toString());
				startActivity(Intent.createChooser(i,"Select email application."));
				finish();
			}
			return false;
		}
	};

	/**
	 * Handles short clicks. The four arrows each step one counter and redraw the alarm clock text,
	 * Cancel closes the screen, and OK builds and returns the alarm record. The counters are read
	 * back from the text views each time, so the visible text is the only store of the offset.
	 */
	View.OnClickListener onlybuttons = new View.OnClickListener() //All button onclicks
	{
		public void onClick(View arg0)
		{
			TextView st = null;
			TextView mi = null;

			switch(arg0.getId())
			{
			
			// hour_plus
			case R.id.stundeplus:
				TextView stundep = (TextView) findViewById(R.id.TextView06);
				String stunde_content = stundep.getText().toString();
				String minute_content = ((TextView) findViewById(R.id.TextView09)).getText().toString();
				// Parsing relies on both views holding plain digits, which every writer in this
				// class keeps.
				int stunde_contentZuZahl = Integer.parseInt(stunde_content);
				int minute_contentZuZahl = Integer.parseInt(minute_content);

				// The hour counter is an offset from aktdate, not a clock hour. At 47 or above it
				// restarts, so 47 steps to 00 and 9 steps to "10".
				if (stunde_contentZuZahl >= 47)
					stunde_contentZuZahl = -1;
				stunde_contentZuZahl++;

				if (stunde_contentZuZahl <= 9)
					stundep.setText("0" + stunde_contentZuZahl);
				else
					stundep.setText(""+stunde_contentZuZahl);
				// Alarm moment is aktdate plus the hour and minute offsets. Only its clock time is
				// shown, so outside a daylight-saving change offsets of 2 and 26 hours display the
				// same time.
				alarmtime = stumin(stunde_contentZuZahl, minute_contentZuZahl, aktdate.getTime());
				Date alarm = new Date(alarmtime);
				// getHours and getMinutes give the local time fields of that moment, which are
				// then padded to two digits.
				int alarmstunde = alarm.getHours();
				int alarmminute = alarm.getMinutes();
				String alarmstundenull;
				if (alarmstunde <= 9)
					alarmstundenull = "0"+ alarmstunde;
				else alarmstundenull = "" + alarmstunde;
				String alarmminutenull;
				if (alarmminute <= 9)
					alarmminutenull = "0"+ alarmminute;
				else alarmminutenull = "" + alarmminute;
				// With a locale containing "en_us" the hour goes through uszeit: 14 gives "2-PM",
				// which is split on "-" into "2" and "PM" and shown as "02 : 05  PM" for minute 5.
				// Otherwise the 24-hour form "14 : 05" is shown.
				if (main.locale.contains("en_us"))
				{
					String[] stam = uszeit(alarmstunde).split(Pattern.quote("-"));
					String alarmstundeami = stam[0];
					String alarmampmnull = stam[1];
					if (Integer.valueOf(alarmstundeami) <= 9)
						weckzeit.setText("0" + alarmstundeami + " : " + alarmminutenull+"  "+alarmampmnull);
					else weckzeit.setText("" + alarmstundeami + " : " + alarmminutenull+"  "+alarmampmnull);
				}
				else weckzeit.setText(""+ alarmstundenull+" : "+alarmminutenull);
				break;

			// minute_minus
			case R.id.minuteminus:
				st = (TextView) findViewById(R.id.TextView06);
				String stunde_contentmp = st.getText().toString();
				mi = (TextView) findViewById(R.id.TextView09);
				String minute_contentmp = mi.getText().toString();
				int minute_contentZuZahlm = Integer.parseInt(minute_contentmp);
				int stunde_contentZuZahlmp = Integer.parseInt(stunde_contentmp);

				// Stepping down from 00 wraps: 0 becomes 60, and the decrement then gives 59.
				if (minute_contentZuZahlm <= 0)
				minute_contentZuZahlm = 60;
				minute_contentZuZahlm--;
				if (minute_contentZuZahlm <= 9)
					mi.setText("0" + String.valueOf(minute_contentZuZahlm));
				else
					mi.setText(String.valueOf(minute_contentZuZahlm));
				main.plusminusthread = true;

				// Same recompute and redraw as hour-plus, using the unchanged hour offset.
				alarmtime = stumin(stunde_contentZuZahlmp, minute_contentZuZahlm, aktdate.getTime());
				Date alarm4 = new Date(alarmtime);
				int alarmstunde4 = alarm4.getHours();
				int alarmminute4 = alarm4.getMinutes();
				String alarmstundenull4;
				if (alarmstunde4 <= 9)
					alarmstundenull4 = "0"+ alarmstunde4;
				else alarmstundenull4 = "" + alarmstunde4;
				String alarmminutenull4;
				if (alarmminute4 <= 9)
					alarmminutenull4 = "0"+ alarmminute4;
				else alarmminutenull4 = "" + alarmminute4;
				if (main.locale.contains("en_us"))
				{
					String[] stam = uszeit(alarmstunde4).split(Pattern.quote("-"));
					String alarmstundeami4 = stam[0];
					String alarmampmnull4 = stam[1];
					if (Integer.valueOf(alarmstundeami4) <= 9)
						weckzeit.setText("0" + alarmstundeami4 + " : " + alarmminutenull4+"  "+alarmampmnull4);
					else weckzeit.setText("" + alarmstundeami4 + " : " + alarmminutenull4+"  "+alarmampmnull4);
				}
				else weckzeit.setText(""+ alarmstundenull4+" : "+alarmminutenull4);
				break;

			//minute_plus
			case R.id.minuteplus:
				st = (TextView) findViewById(R.id.TextView06);
				String stunde_contentmm = st.getText().toString();
				mi = (TextView) findViewById(R.id.TextView09);
				String minute_contentmm = mi.getText().toString();

				int minute_contentZuZahl2 = Integer.parseInt(minute_contentmm);
				int stunde_contentZuZahlmm = Integer.parseInt(stunde_contentmm);

				// 59 is set to -1 so the increment yields 00.
				if (minute_contentZuZahl2 >= 59)
					minute_contentZuZahl2 = -1;
				minute_contentZuZahl2++;
				if (minute_contentZuZahl2 <= 9)
					mi.setText("0" + String.valueOf(minute_contentZuZahl2));
				else
					mi.setText(String.valueOf(minute_contentZuZahl2));
				main.plusminusthread = true;
				// Each step recomputes the whole offset from aktdate rather than adding a minute
				// to the previous alarmtime.
				alarmtime = stumin(stunde_contentZuZahlmm, minute_contentZuZahl2, aktdate.getTime());
				Date alarm3 = new Date(alarmtime);
				int alarmstunde3 = alarm3.getHours();
				int alarmminute3 = alarm3.getMinutes();
				String alarmstundenull3;
				if (alarmstunde3 <= 9)
					alarmstundenull3 = "0"+ alarmstunde3;
				else alarmstundenull3 = "" + alarmstunde3;
				String alarmminutenull3;
				if (alarmminute3 <= 9)
					alarmminutenull3 = "0"+ alarmminute3;
				else alarmminutenull3 = "" + alarmminute3;
				if (main.locale.contains("en_us"))
				{
					String[] stam = uszeit(alarmstunde3).split(Pattern.quote("-"));
					String alarmstundeami3 = stam[0];
					String alarmampmnull3 = stam[1];
					if (Integer.valueOf(alarmstundeami3) <= 9)
						weckzeit.setText("0" + alarmstundeami3 + " : " + alarmminutenull3+"  "+alarmampmnull3);
					else weckzeit.setText("" + alarmstundeami3 + " : " + alarmminutenull3+"  "+alarmampmnull3);
				}
				else weckzeit.setText(""+ alarmstundenull3+" : "+alarmminutenull3);
				break;

			// hour_minus
			case R.id.stundeminus:
				TextView stundem = (TextView) findViewById(R.id.TextView06);
				String stunde_contentm = stundem.getText().toString();
				String minute_contentmst = ((TextView) findViewById(R.id.TextView09)).getText().toString();
				int stunde_contentZuZahlm = Integer.parseInt(stunde_contentm);
				int minute_contentZuZahlmst = Integer.parseInt(minute_contentmst);

				// Stepping down from 00 wraps to 47: 0 becomes 48, and the decrement follows.
				if (stunde_contentZuZahlm <= 0)
					stunde_contentZuZahlm = 48;
				stunde_contentZuZahlm--;

				if (stunde_contentZuZahlm <= 9)
					stundem.setText("0" + String.valueOf(stunde_contentZuZahlm));
				else
					stundem.setText(String.valueOf(stunde_contentZuZahlm));
				main.plusminusthread = true;

				// Same recompute and redraw as hour-plus, using the unchanged minute offset.
				alarmtime = stumin(stunde_contentZuZahlm, minute_contentZuZahlmst, aktdate.getTime());
				Date alarm2 = new Date(alarmtime);
				int alarmstunde2 = alarm2.getHours();
				int alarmminute2 = alarm2.getMinutes();
				String alarmstundenull2;
				if (alarmstunde2 <= 9)
					alarmstundenull2 = "0"+ alarmstunde2;
				else alarmstundenull2 = "" + alarmstunde2;
				String alarmminutenull2;
				if (alarmminute2 <= 9)
					alarmminutenull2 = "0"+ alarmminute2;
				else alarmminutenull2 = "" + alarmminute2;
				if (main.locale.contains("en_us"))
				{
					String[] stam = uszeit(alarmstunde2).split(Pattern.quote("-"));
					String alarmstundeami2 = stam[0];
					String alarmampmnull2 = stam[1];
					if (Integer.valueOf(alarmstundeami2) <= 9)
						weckzeit.setText("0" + alarmstundeami2 + " : " + alarmminutenull2+"  "+alarmampmnull2);
					else weckzeit.setText("" + alarmstundeami2 + " : " + alarmminutenull2+"  "+alarmampmnull2);
				}
				else weckzeit.setText(""+ alarmstundenull2+" : "+alarmminutenull2);
				break;

			// Cancel
			case R.id.cancel:
				// Cancel closes without calling setResult, so the caller receives no daten list.
				finish();
				break;

			// Ok
			case R.id.okbutton:

				String vorlage = "QuickAlarm";
				String weckername = "QuickAlarm";
				//Datum ermitteln
				Date show = new Date(alarmtime);
				// Seconds are zeroed and alarmtime is rewritten, so the stored time falls on a
				// whole minute.
				show.setSeconds(0);
				alarmtime = show.getTime();
				// getDay counts 0 for Sunday through 6 for Saturday; after the increment tag runs
				// from 1 (Sunday) to 7 (Saturday), the numbering the weekday string uses.
				int tag = show.getDay();
				tag++;
				int stunde = show.getHours();
				int minute = show.getMinutes();
				String stundealsstring;
				if (stunde <= 9) stundealsstring = "0" + stunde;
				else stundealsstring = "" + stunde;
				String minutealsstring;
				if (minute <= 9) minutealsstring = "0" + minute;
				else minutealsstring = "" + minute;

				// Builds one "day-value/" entry per weekday in the order 2 to 7, then 1. Only the
				// alarm's weekday carries "HH:MM" and all others hold 7777. A Wednesday alarm at
				// 07:05 gives tag 4 and "2-7777/3-7777/4-07:05/5-7777/6-7777/7-7777/1-7777/".
				String wochentag = "";
				switch(tag)
				{
				//Sonntag
				case 1 : wochentag ="2-7777/3-7777/4-7777/5-7777/6-7777/7-7777/1-" + stundealsstring + ":" + minutealsstring + "/";
				break;
				//Montag
				case 2 : wochentag ="2-" + stundealsstring + ":" + minutealsstring + "/3-7777/4-7777/5-7777/6-7777/7-7777/1-7777/";
				break;
				//Dienstag
				case 3 : wochentag ="2-7777/3-" + stundealsstring + ":" + minutealsstring + "/4-7777/5-7777/6-7777/7-7777/1-7777/";
				break;
				//Mittwoch
				case 4 : wochentag ="2-7777/3-7777/4-" + stundealsstring + ":" + minutealsstring + "/5-7777/6-7777/7-7777/1-7777/";
				break;
				//Donnerstag
				case 5 : wochentag ="2-7777/3-7777/4-7777/5-" + stundealsstring + ":" + minutealsstring + "/6-7777/7-7777/1-7777/";
				break;
				//Freitag
				case 6 : wochentag ="2-7777/3-7777/4-7777/5-7777/6-" + stundealsstring + ":" + minutealsstring + "/7-7777/1-7777/";
				break;
				//Samstag
				case 7 : wochentag ="2-7777/3-7777/4-7777/5-7777/6-7777/7-" + stundealsstring + ":" + minutealsstring + "/1-7777/";
				break;
				}

				// Fields by position: template and alarm name, the weekday string, "0", alarmtime
				// in milliseconds, "1", then hour and minute text. Each branch below adds 17 more
				// values, so the list always has 25 entries and later positions line up.
				ArrayList<String> daten = new ArrayList<String>();
				daten.add(vorlage);
				daten.add(weckername);
				daten.add(wochentag);
				daten.add("0");
				daten.add(""+alarmtime);
				daten.add("1");
				daten.add(stundealsstring);
				daten.add(minutealsstring);
				DatenbankHandler db = new DatenbankHandler(ctx);
				// option15 is read again here rather than taken from the daten field; split on
				// "<!?!>", it must have at least 13 parts when wasvorhanden is true, because index
				// 12 is read.
				String option15 = db.all("select option15 from optionen");
				String[] datenaus15 = option15.split(Pattern.quote("<!?!>"));
				if(wasvorhanden)
				{
									// Stored parts are copied in a fixed, reordered sequence, with
									// a literal "0" as the third value; this order must stay in
									// step with the defaults in the else branch, which fill the
									// same positions.
									daten.add(datenaus15[0]);
									daten.add(datenaus15[8]);
									daten.add("0");
									daten.add(datenaus15[4]);
									daten.add(datenaus15[1]);
									daten.add(datenaus15[6]);
									daten.add(datenaus15[5]);
									daten.add(datenaus15[10]);
									daten.add(datenaus15[9]);
									daten.add(datenaus15[7]);
									daten.add(datenaus15[11]);
									daten.add(datenaus15[2]);
									// Part 2 picks the next three values: "1" gives 40 plus the
									// first two pieces of part 3 split on "|" (so at least two
									// must exist), "2" gives part 3 followed by 5 and 8, and
									// anything else gives 60, 5 and 8.
									if(datenaus15[2].equals("1"))
									{
											daten.add("40");
											String[] ka = datenaus15[3].split(Pattern.quote("|"));
											daten.add(ka[0]);
											daten.add(ka[1]);
									}
									else
									{
										if(datenaus15[2].equals("2"))
										{
											daten.add(datenaus15[3]);
											daten.add("5");
											daten.add("8");
									    }
										else
										{
											daten.add("60");
											daten.add("5");
											daten.add("8");
										}
									}
									// An empty part 12 is stored as "0" so this entry is never
									// blank.
									if(datenaus15[12].length() <= 0)
										datenaus15[12] = "0";
									daten.add(datenaus15[12]);
						            CheckBox checkdelete = ((CheckBox) findViewById(R.id.CheckBox01));
					                // The last entry records the checkbox: 6 when checked, 5 when
					                // not; the else branch uses the same rule.
					                if(checkdelete.isChecked())
					                	daten.add("6");
		                        	else
		                        		daten.add("5");
				}
				else
				{
					// Without stored settings, fixed defaults fill the same 16 positions, starting
					// with a sound entry made of a name, "??" and a file path under external
					// storage.
					daten.add("/galarm.mp3??" + Environment.getExternalStorageDirectory() + "/G-Alarm/galarm.mp3");
					daten.add("0");
					daten.add("0");
					daten.add("80");
					daten.add("5");
					daten.add("0");
					daten.add("20");
					daten.add("10");
					daten.add("0");
					daten.add("0");
					daten.add("1|0|0");
					daten.add("0");
					daten.add("60");
					daten.add("5");
					daten.add("8");
					daten.add("0");
		            CheckBox checkdelete = ((CheckBox) findViewById(R.id.CheckBox01));
	                if(checkdelete.isChecked())
	                	daten.add("6");
                	else
                		daten.add("5");

				}

				// The counter texts, for example "04" and "30", are saved as "04:30" in option17,
				// which onCreate splits on ":" to restore the offset next time.
				String laststunde = stundenanzeige.getText().toString();
				String lastminute = minutenanzeige.getText().toString();
				DatenbankHandler db2 = new DatenbankHandler(ctx);
				db2.exec("update optionen set option17='" + laststunde + ":" + lastminute + "'");
				Intent intentok = new Intent();
				intentok.putStringArrayListExtra("daten", daten);
				// The caller receives result code 6 with the list under the key "daten".
				setResult(6, intentok);
				finish();
			}
		}
	};

	/**
	 * Loads stored state, lays out the screen, sets the initial offset and wires all listeners.
	 * The whole body sits in one try, so any failure ends in the email report and closes the
	 * screen.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			ctx = this;
			handler = new Handler();
			AssetManager mngr = getAssets();
			SetSkin skin = new SetSkin(this, mngr, "default");
			DatenbankHandler db = new DatenbankHandler(this);
			// option17 holds the last offset as "HH:MM", or "0" when none was saved; option15
			// holds the quick-alarm settings joined by "<!?!>", or "0".
			String lasttime = db.all("select option17 from optionen");
			String option15 = db.all("select option15 from optionen");
			if(option15.equals("0"))
				wasvorhanden = false;
			else
			{
				wasvorhanden = true;
				daten = option15.split(Pattern.quote("<!?!>"));
			}
			// requestWindowFeature must run before setContentView, so the title bar is removed
			// before the layout is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.quickalarm);
			// aktdate is fixed once here; all later offsets are measured from it.
			aktdate = new Date();
			int stunde = aktdate.getHours();
			int minute = aktdate.getMinutes();

			deletetext = (TextView) findViewById(R.id.TextView02);
			deletetext.setText(main.sprachdatei.get(23));

			// The clock text first shows the current time, then is overwritten below with the
			// alarm time once the offset is known.
			weckzeit = (TextView) findViewById(R.id.stunde);
			if(stunde <= 9)
				stundenull = "0" + stunde;
			else
				stundenull = "" + stunde;
			if(minute <= 9)
				minutenull = "0" + minute;
			else
				minutenull = "" + minute;
			if (main.locale.contains("en_us"))
			{
				String[] stam = uszeit(stunde).split(Pattern.quote("-"));
				stundeami = stam[0];
				ampmnull = stam[1];
				if (Integer.valueOf(stundeami) <= 9)
					weckzeit.setText("0" + stundeami + " : " + minutenull+"  "+ampmnull);
				else weckzeit.setText("" + stundeami + " : " + minutenull+"  "+ampmnull);
			}
			else weckzeit.setText(""+ stundenull+" : "+minutenull);

			TextView stundep = (TextView) findViewById(R.id.TextView06);
			TextView minutep = (TextView) findViewById(R.id.TextView09);

			//Prüft die letzte Zeit und stellt diese ein
			int stunde_contentZuZahl;
			int minute_contentZuZahl;
			// Without a saved offset, the layout's initial counter text plus 4 hours is used: "00"
			// gives 04, and a value of 48 or more is first reset to 0. With a saved value such as
			// "05:30", the parts become 5 and 30.
			if(lasttime.equals("0"))
			{
				String stunde_content = stundep.getText().toString();
				String minute_content = minutep.getText().toString();
				    stunde_contentZuZahl = Integer.parseInt(stunde_content);
					minute_contentZuZahl = Integer.parseInt(minute_content);
					if (stunde_contentZuZahl >= 48)
						stunde_contentZuZahl = 0;
					stunde_contentZuZahl = stunde_contentZuZahl +4;
				}
				else
				{
					String[] lasttime2 = lasttime.split(Pattern.quote(":"));
					stunde_contentZuZahl = Integer.parseInt(lasttime2[0]);
					minute_contentZuZahl = Integer.parseInt(lasttime2[1]);
				}
				if (stunde_contentZuZahl <= 9)
					stundep.setText("0" + stunde_contentZuZahl);
				else
					stundep.setText(""+stunde_contentZuZahl);
				if (minute_contentZuZahl <= 9)
					minutep.setText("0" + minute_contentZuZahl);
				else
					minutep.setText(""+minute_contentZuZahl);

				// Same recompute and display as the hour-plus click, so the screen opens showing
				// the alarm time for the restored offset.
				alarmtime = stumin(stunde_contentZuZahl, minute_contentZuZahl, aktdate.getTime());
				Date alarm = new Date(alarmtime);
				int alarmstunde = alarm.getHours();
				int alarmminute = alarm.getMinutes();
				String alarmstundenull;
				if (alarmstunde <= 9)
					alarmstundenull = "0"+ alarmstunde;
				else alarmstundenull = "" + alarmstunde;
				String alarmminutenull;
				if (alarmminute <= 9)
					alarmminutenull = "0"+ alarmminute;
				else alarmminutenull = "" + alarmminute;
				if (main.locale.contains("en_us"))
				{
					String[] stam = uszeit(alarmstunde).split(Pattern.quote("-"));
					String alarmstundeami = stam[0];
					String alarmampmnull = stam[1];
					if (Integer.valueOf(alarmstundeami) <= 9)
						weckzeit.setText("0" + alarmstundeami + " : " + alarmminutenull+"  "+alarmampmnull);
					else weckzeit.setText("" + alarmstundeami + " : " + alarmminutenull+"  "+alarmampmnull);
				}
				else weckzeit.setText(""+ alarmstundenull+" : "+alarmminutenull);

			//Für Bindeworte
			tx5 = (TextView) findViewById(R.id.TextView05);
			// These fields are assigned after the initial time is drawn; the listeners that read
			// them can only run after onCreate returns.
			stundenanzeige = (TextView) findViewById(R.id.TextView06);
			tx7 = (TextView) findViewById(R.id.TextView07);
			tx8 = (TextView) findViewById(R.id.TextView08);
			minutenanzeige = (TextView) findViewById(R.id.TextView09);

			TextView eins = (TextView) findViewById(R.id.TextView01);
			eins.setText(main.sprachdatei.get(109));
			// Text 110 is split on single spaces and words 0, 2, 3 and 5 are placed around the
			// counters, so it must have at least six words.
			String[] alle = main.sprachdatei.get(110).split(Pattern.quote(" "));
			TextView zwei = (TextView) findViewById(R.id.TextView05);
			zwei.setText(alle[0] +" ");
			TextView drei = (TextView) findViewById(R.id.TextView08);
			drei.setText(" " + alle[2] + " " + alle[3]+ " ");
			TextView vier = (TextView) findViewById(R.id.TextView03);
			vier.setText(" " + alle[5]);
			TextView fuenf = (TextView) findViewById(R.id.TextView07);
			fuenf.setText(main.sprachdatei.get(7));
			TextView sechs = (TextView) findViewById(R.id.TextView10);
			sechs.setText(main.sprachdatei.get(8));

			// Each arrow gets the click, long-click and touch listeners plus its normal skin
			// picture; the middle image only gets a spacer picture.
			stundeminus = (ImageView) findViewById(R.id.stundeminus);
			stundeminus.setOnClickListener(onlybuttons);
			stundeminus.setOnLongClickListener(longclickedbuttons);
			stundeminus.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common", "down",stundeminus);

			stundeplus = (ImageView) findViewById(R.id.stundeplus);
			stundeplus.setOnClickListener(onlybuttons);
			stundeplus.setOnLongClickListener(longclickedbuttons);
			stundeplus.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common", "up",stundeplus);

			minuteminus = (ImageView) findViewById(R.id.minuteminus);
			minuteminus.setOnClickListener(onlybuttons);
			minuteminus.setOnLongClickListener(longclickedbuttons);
			minuteminus.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common", "down",minuteminus);

			minuteplus = (ImageView) findViewById(R.id.minuteplus);
			minuteplus.setOnClickListener(onlybuttons);
			minuteplus.setOnLongClickListener(longclickedbuttons);
			minuteplus.setOnTouchListener(touchbuttons);
			skin.setimage_imageview("common", "up",minuteplus);

			mitte = (ImageView) findViewById(R.id.mitte);
			skin.setimage_imageview("common", "spacer",mitte);

			CheckBox checkdelete = ((CheckBox) findViewById(R.id.CheckBox01));
			// With stored settings, part 13 decides the checkbox: "0" unchecks it and anything
			// else checks it, so that part must exist. Without stored settings the box starts
			// checked.
			if(wasvorhanden)
			{
				if(daten[13].equals("0"))
					checkdelete.setChecked(false);
				else
					checkdelete.setChecked(true);
			}
			else
				checkdelete.setChecked(true);

			// OK and Cancel get click and touch listeners but no long-click, and their pictures
			// come from setimage_imageview_for.
			ImageView ok = (ImageView) findViewById(R.id.okbutton);
			ok.setOnClickListener(onlybuttons);
			skin.setimage_imageview_for("controls", "ok", ok);
			ok.setOnTouchListener(touchbuttons);
			ImageView cancel = (ImageView) findViewById(R.id.cancel);
			cancel.setOnClickListener(onlybuttons);
			skin.setimage_imageview_for("controls", "cancel", cancel);
			cancel.setOnTouchListener(touchbuttons);
		}
		catch (Exception e)
		{
			// Same email report path as in the long-click listener.
			e.printStackTrace();
			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			e.printStackTrace(printWriter);
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
			i.putExtra(Intent.EXTRA_TEXT, result.toString());
			startActivity(Intent.createChooser(i,"Select email application."));
			finish();
		}
	}

	/**
	 * Adds the offset to akttime in milliseconds: stunde 4 and minute 30 add 14,400,000 +
	 * 1,800,000 = 16,200,000. The hour product is an int and fits for the 0 to 47 range used here;
	 * adding akttime makes the sum a long.
	 */
	public static long stumin(int stunde, int minute, long akttime) //Berechnung Alarmzeit
	{
		int stundeinmillis = stunde * 60 * 60 * 1000;
		int minuteinmillis = minute * 60 * 1000;
		long weckerzeit = stundeinmillis + akttime + minuteinmillis;
		return weckerzeit;
	}

	/**
	 * Returns the 12-hour hour and its marker joined by "-". Hour 2 returns "2-AM" directly. Other
	 * hours are set on a Calendar for now and formatted with "h-a" in the default locale, so 0
	 * gives "12-AM", 12 gives "12-PM" and 14 gives "2-PM".
	 */
	public static String uszeit(int stunden) //Stunde im 12-Stunden-Format als "h-AM/PM"
	{
		String uhrzeit;
		if(stunden == 2)
		    uhrzeit = "2-AM";
		else
		{
			Calendar datum = Calendar.getInstance();
		    datum.set(Calendar.HOUR_OF_DAY, stunden);
			SimpleDateFormat sdf = new SimpleDateFormat("h-a");
            uhrzeit = sdf.format(datum.getTime());
		}
		return uhrzeit;
	}

}

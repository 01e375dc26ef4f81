/*
 * Works out when each stored alarm should next ring, writes the new times back, and registers the
 * earliest active one with the system. Berechnewecker loads every alarm row through WeckerLader
 * and updates each past-due row through DatenbankHandler. It then asks the database for the
 * smallest active timestamp and records it with its viewid in the weckeranzeige table. Finally it
 * sets or cancels one AlarmManager broadcast, publishes the time as NEXT_ALARM_FORMATTED and sends
 * ALARM_CHANGED broadcasts.
 */
package de.WeldeRex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Time;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeckerRechner 
{
	int on=0;
	Context ctx;
	/**
	 * When true, the ALARM_CHANGED broadcasts at the end of Berechnewecker are not sent.
	 */
	boolean fromintent=false;
	DatenbankHandler db;
	/**
	 * Earliest active timestamp as text, or "-1" when the query returns null.
	 */
	String timevondb;

	public WeckerRechner(Context con)
	{
		ctx=con;
	}

	public WeckerRechner(Context con,boolean fromintent)
	{
		ctx=con;
		this.fromintent=fromintent;
	}


	/**
	 * Returns the current wall-clock time in epoch milliseconds.
	 */
	public  long millis()
	{
		long aktzeitinmillis;

		Calendar c = new GregorianCalendar();
		aktzeitinmillis=c.getTimeInMillis();

		return aktzeitinmillis;
	}




	/**
	 * Returns the scheduled alarm time in epoch milliseconds, 0 when nothing was scheduled, or -1
	 * after a general failure. It also sets main.alarmtime to the scheduled time.
	 */
	public long Berechnewecker()
	{
		String[][] ausgabearray;
		String vorlage;
		String weckername;
		String wochentag;
		String wiederholung;
		String timestamp;
		String playlist;
		String aufgaben;
		String snoozetime;
		String lautstaerke;
		String viewidalstring;
		String active;
		String uhrzeit;
		String vibrate;
		String option1;
		String option2;
		String option3;
		String option4;
		String option5;
		String option6;
		String option7;
		String option8;
		String option9;
		String option10;
		String option11;
		String option12;
		String option13;
		String option14;
		String option15;
		String option16;
		String option17;
		String option18;
		String option19;
		String option20;
		String alarmstunde;
		String alarmminute;



		// main.alarmtime stays 0 unless an alarm is actually scheduled below.
		main.alarmtime=0;
		main.updatethread=1;
		long alarmzeit=0;
		try
		{
			WeckerLader lader= new WeckerLader(ctx);

			ausgabearray=lader.array_verarbeitung();



			// Each row must hold at least 33 entries. A shorter row throws
			// ArrayIndexOutOfBoundsException, which stops all remaining work without cancelling an
			// already registered alarm.
			for(String[] daten: ausgabearray)
			{

				vorlage=daten[0];
				weckername=daten[1];
				wochentag=daten[2];
				wiederholung=daten[3];
				timestamp=daten[4];
				playlist=daten[5];
				aufgaben=daten[6];

				snoozetime=daten[8];



				lautstaerke=daten[7];

				viewidalstring=daten[10];
				active=daten[9];

				uhrzeit=daten[11];



				vibrate=daten[12];

				option1=daten[13];
				option2=daten[14];
				option3=daten[15];
				option4=daten[16];
				option5=daten[17];
				option6=daten[18];
				option7=daten[19];
				option8=daten[20];
				option9=daten[21];
				option10=daten[22];
				option11=daten[23];
				option12=daten[24];
				option13=daten[25];
				option14=daten[26];
				option15=daten[27];
				option16=daten[28];
				option17=daten[29];
				option18=daten[30];
				option19=daten[31];
				option20=daten[32];



				// Expects "HH:MM". A row without a ':' has no time to work with and is skipped, so
				// the remaining rows are still processed.
				String[] segs1 = uhrzeit.split( Pattern.quote( ":" )); 
				if(segs1.length<2)
				{
					continue;
				}

				alarmstunde=segs1[0];
				alarmminute=segs1[1];


				long aktzeit = millis();

				Time zeit = new Time();

				zeit.set(aktzeit);


				int aktstunde=zeit.hour;
				int aktminute=zeit.minute;







				int day=0;




				String timestampfordb="0";
				int checked=0;

				// Counts how often the character 7 occurs in wochentag. Only a count of exactly 29
				// takes the single-date branch below.
				Pattern idPattern= Pattern.compile(Pattern.quote("7"));



				Matcher m= idPattern.matcher(wochentag);								
				while(m.find()) 
				{
					checked++;
				}


//start von Alarm

				if(Long.parseLong(timestamp)<=aktzeit)
				{
					// Only rows whose stored timestamp is now or already past reach this point, so
					// future alarms are left untouched.
					if(	checked==29)
					{



						// Picks today or tomorrow. At 14:30, an alarm of 07:00 or 14:30 gives
						// day=1, and 15:00 or 14:45 gives day=0.
						if(Integer.parseInt(alarmstunde)<aktstunde)
						{
							day=1;
						}
						else if(Integer.parseInt(alarmstunde)>aktstunde || Integer.parseInt(alarmminute)>aktminute)
						{
							day=0;
						}
						else if (Integer.parseInt(alarmminute)<=aktminute)
						{
							day=1;
						}



						// Starts from the current date, shifts it by day, then replaces the time
						// of day with the alarm's hour and minute and zero seconds.
						Calendar c = new GregorianCalendar();

						c.add(Calendar.DAY_OF_YEAR, day);
						c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmstunde));
						c.set(Calendar.MINUTE, Integer.parseInt(alarmminute));
						c.set(Calendar.SECOND, 0);
						c.set(Calendar.MILLISECOND, 0);

						timestampfordb=String.valueOf(c.getTimeInMillis());

						DatenbankHandler update= new DatenbankHandler(ctx);

						int viewid=Integer.parseInt(viewidalstring);

						// The row id is the viewid minus 99, e.g. viewid 105 updates row 6.
						int  rgetid=Integer.parseInt(viewidalstring)-99;

						// The row is written back inactive, so the MIN query over active='1' no
						// longer picks it up.
						active="0";

						update.update(rgetid, vorlage, weckername, wochentag , wiederholung, timestampfordb, playlist, aufgaben ,lautstaerke , snoozetime, active, viewid, uhrzeit,vibrate,option1,option2,option3,option4,option5,option6,option7,option8,option9,option10,option11,option12,option13,option14,option15,option16,option17,option18,option19,option20);
					}



					else
					{

						WeckzeitBearbeiter neuerwochentag=new WeckzeitBearbeiter();

			
							 // WeckzeitBearbeiter.nexttime derives the next timestamp from the
							 // weekday text and the alarm time.
							 timestampfordb= String.valueOf(neuerwochentag.nexttime(wochentag,alarmstunde,alarmminute));
						

						DatenbankHandler update= new DatenbankHandler(ctx);

						int viewid=Integer.parseInt(viewidalstring);

						int  rgetid=Integer.parseInt(viewidalstring)-99;



						// Unlike the branch above, active is written back unchanged, so the row
						// stays eligible for scheduling.
						update.update(rgetid, vorlage, weckername, wochentag , wiederholung, timestampfordb,playlist, aufgaben,  lautstaerke ,  snoozetime, active,  viewid, uhrzeit,vibrate, option1, option2, option3, option4, option5, option6, option7, option8,  option9,  option10, option11, option12, option13, option14,	option15,  option16,  option17, option18,  option19,  option20);


					}
				}



			}

			DatenbankHandler db = new DatenbankHandler(ctx);

			// The earliest timestamp among active rows decides which alarm is scheduled.
			String sql ="select MIN(timestamp) from wecker where active='1'";

			timevondb =db.all( sql);

			if(this.timevondb==null)
			{
				timevondb="-1";
			}

			// Finds the viewid of the row holding that earliest timestamp.
			String sqlviewid="select viewid from wecker where timestamp='"+this.timevondb+"'";

			String viewid = db.all(sqlviewid );

			db.weckeranzeigecleaner();

			String get="select * from weckeranzeige";

			// Reads the last row of the display table to decide whether a new entry is needed.
			String time=db.last(get);

			if(time.contains("-1"))
			{	
				db.insertdb2(timevondb,viewid);

			}
			else
			{


				// A row without "??" counts as different, so a new display row is inserted.
				String[] daten = time.split(Pattern.quote("??")); 


				// A new display row is written only when the timestamp or viewid differs from the
				// last one, so repeated runs don't add duplicates.
				if(daten.length>1 && daten[0].contains(timevondb) && daten[1].contains(viewid))
				{
				}
				else
				{

					db.insertdb2(timevondb,viewid);
				}


			}



			db.close();

			// A viewid containing "-1" means there is nothing to schedule: the pending broadcast
			// is cancelled and the status-bar text is cleared.
			if(viewid.contains("-1"))
			{
				Intent i = new Intent();
				i.setAction("AlarmReceiver");
				// The same action and request code 0 are used everywhere, so cancel and set here
				// act on one shared PendingIntent.
				PendingIntent j = PendingIntent.getBroadcast(ctx,0, i,0);

				AlarmManager am = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
				am.cancel(j);

				Settings.System.putString(ctx.getContentResolver(),Settings.System.NEXT_ALARM_FORMATTED, "");
			}
			else
			{

				alarmzeit=Long.parseLong(this.timevondb);

				main.alarmtime=alarmzeit;

				main.updatethread=1;



				Intent i = new Intent();
				i.setAction("AlarmReceiver");
				PendingIntent j = PendingIntent.getBroadcast(ctx,0, i,0);
				//alarm setzen

				AlarmManager am = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);

				// AlarmManager replaces any earlier alarm with an equal PendingIntent, so only the
				// newest earliest time stays registered.
				am.set(AlarmManager.RTC_WAKEUP, alarmzeit, j);	



				icon ic=new icon(ctx);
				// The icon setting decides whether ALARM_CHANGED reports alarmSet as true or
				// false.
				boolean be = ic.iconyorn();

				//					schickt notification

				if(be==true)
				{
					//					schickt notification

					Intent alarmChangedreal = new Intent("android.intent.action.ALARM_CHANGED");
					alarmChangedreal.putExtra("alarmSet", true);
					ctx.sendBroadcast(alarmChangedreal);   
				}
				else
				{
					//					schickt notification

					Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
					alarmChanged.putExtra("alarmSet", false);
					ctx.sendBroadcast(alarmChanged);
				}


				Date date= new Date(alarmzeit);



				Calendar rightNow= new GregorianCalendar();

				rightNow.setTimeInMillis(date.getTime());

				// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches the indexes
				// of getShortWeekdays.
				int dayofweek =rightNow.get(Calendar.DAY_OF_WEEK);

				int stunde=rightNow.get(Calendar.HOUR_OF_DAY);
				// HOUR runs 0 to 11; 0 is shown as 12, so 00:15 shows as "12:15 AM".
				int stundeami=rightNow.get(Calendar.HOUR);
				if(stundeami==0)
				{
					stundeami=12;
				}
				int min=rightNow.get(Calendar.MINUTE);
				int amhour=rightNow.get(Calendar.AM_PM);

				String inttoampm;

				String inttostunde;
				String inttostundeami;
				String inttomin;




				if(amhour==Calendar.AM)
				{
					inttoampm="AM";
				}
				else
				{
					inttoampm="PM";
				}



				// Pads to two digits, e.g. 7 becomes "07".
				if(stunde<=9)
				{
					inttostunde="0"+stunde;
				}
				else
				{
					inttostunde=""+stunde;
				}


				if(stundeami<=9)
				{
					inttostundeami="0"+stundeami;
				}
				else
				{
					inttostundeami=""+stundeami;
				}



				if(min<=9)
				{

					inttomin="0"+min;
				}
				else
				{

					inttomin=""+min;
				}




				String complette;
				
				

				// Only locales whose text contains "en_us" get the 12-hour form, e.g. "Mon 07:05
				// AM". All others get the 24-hour form, e.g. "Mon 19:05".
				String local=ctx.getResources().getConfiguration().locale.toString().toLowerCase();

				if(local.contains("en_us")){



					String[] shortWeekdays= new DateFormatSymbols().getShortWeekdays();


					// Index 0 of getShortWeekdays is empty, so the 1-based day maps directly to a
					// name.
					String day=shortWeekdays[dayofweek];
					
					
					
					
					complette=day+" "+inttostundeami+":"+inttomin+" "+inttoampm;

				}
				else{
					
					String[] shortWeekdays= new DateFormatSymbols().getShortWeekdays();


					String day=shortWeekdays[dayofweek];

					complette=day+" "+inttostunde+":"+inttomin;

				}
					// Publishes the formatted text as the system's next-alarm string.
					Settings.System.putString(ctx.getContentResolver(),Settings.System.NEXT_ALARM_FORMATTED, complette);

				

				
			}



		}

		catch(ArrayIndexOutOfBoundsException e)
		{
		}

		catch(CursorIndexOutOfBoundsException b)
		{
			// A cursor error is only logged; alarmzeit keeps whatever value it had reached.
			b.printStackTrace();
		}




		catch(Exception l)
		{
			// Any other failure, such as a timestamp or hour that can't be parsed, cancels the
			// registered alarm and clears the status text.
			l.printStackTrace();
			
			Intent i = new Intent();
			i.setAction("AlarmReceiver");
			PendingIntent j = PendingIntent.getBroadcast(ctx,0, i,0);

			AlarmManager am = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
			am.cancel(j);
			
			// -1 marks the failure to the caller and makes the block below report no alarm.
			alarmzeit=-1;
			
			Settings.System.putString(ctx.getContentResolver(),Settings.System.NEXT_ALARM_FORMATTED, "");

		}
		
		// Skipped when fromintent is true. Otherwise alarmSet is false when nothing was scheduled,
		// and when an alarm was set this sends ALARM_CHANGED again after the one above.
		if(alarmzeit<=0)
		{
			if(fromintent==false)
			{
			Intent alarmChangedreal = new Intent("android.intent.action.ALARM_CHANGED");
			alarmChangedreal.putExtra("alarmSet", false);
			ctx.sendBroadcast(alarmChangedreal);
			}
			
		}
		else
		{
			
			if(fromintent==false)
			{
			
			icon ic=new icon(ctx);
			boolean be = ic.iconyorn();
			if(be==true)
			{
				Intent alarmChangedreal = new Intent("android.intent.action.ALARM_CHANGED");
				alarmChangedreal.putExtra("alarmSet", true);
				ctx.sendBroadcast(alarmChangedreal);   
			}
			else
			{
				Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
				alarmChanged.putExtra("alarmSet", false);
				ctx.sendBroadcast(alarmChanged);
			}
		}
		}

		return alarmzeit;


	}


	/**
	 * Appends a time-stamped line to a log file on external storage.
	 */
	public void print(String  printed)
	{
		Date now2 = new Date();
		int stunde= now2.getHours();
		int minute= now2.getMinutes();
		int sekunde= now2.getSeconds();

		// Fields are not padded, so 7:05:03 is written as "7:5:3: text".
		String ka= stunde+":"+minute +":"+sekunde +": "+ printed+"\n" ;

		// Opened in append mode, so the file keeps growing across calls.
		File outfile3=new File(Environment.getExternalStorageDirectory()+"/galarm-output");

		try (FileWriter test = new FileWriter(outfile3,true)) {
			test.write(ka);
		}

		catch (IOException e) {


			e.printStackTrace();
		}


	}


}

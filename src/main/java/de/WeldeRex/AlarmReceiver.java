/*
 * Handles an alarm broadcast by opening the WeckerAnzeige screen, unless demo mode is on and today
 * is Tuesday or Friday, in which case it only schedules the next alarm. Demo mode stays on unless
 * the option16 column of optionen reads "0". On a skipped day, the row returned by db.last from
 * weckeranzeige gives a timestamp and viewid. These locate the matching wecker row, which is
 * deleted first if its field 27 equals "6". Either way, WeckerRechner then recomputes the next
 * alarm.
 */
package de.WeldeRex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

public class AlarmReceiver extends BroadcastReceiver {
		Context ctx;
		/**
		 * Starts true and is cleared only when option16 is exactly "0", so any other stored value
		 * keeps demo behaviour.
		 */
		private boolean demo = true;
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		ctx=context;
		DatenbankHandler db = new DatenbankHandler(ctx);
		String getwhat="select option16 from optionen";
		String what = db.all(getwhat);
		if (what.equals("0")) { demo = false; }
		if (demo == true)
		{
			Calendar rightNow = new GregorianCalendar();
			int dayofweek = rightNow.get(Calendar.DAY_OF_WEEK);
			// Demo version: no alarm on Tuesdays and Fridays, only reschedule
			if (dayofweek == Calendar.FRIDAY || dayofweek == Calendar.TUESDAY)
			{
				
				String get="select * from weckeranzeige";
				String time = db.last(get);
				// The weckeranzeige entry holds two values joined by a literal "??": daten[0] is
				// the timestamp and daten[1] is the viewid, as the query below uses them.
				String[] daten = time.split(Pattern.quote("??"));
				String datenfuerwecker = "select * from wecker where viewid='"+daten[1]+"' AND timestamp='"+daten[0]+"'";
				ArrayList<String> datenvonwecker = db.selectweckeranzeige(datenfuerwecker);
				// Takes field 27 of the first matching wecker row, splitting on a literal "$"
				// because split takes a regex.
				String old_deleteafterex = datenvonwecker.get(0).split(Pattern.quote("$"))[27];
				if (old_deleteafterex.equals("6")) 
				{
					   db.exec("delete from wecker where viewid='"+daten[1]+"' AND timestamp='"+daten[0]+"'");
					   // Deleting before recomputing keeps WeckerRechner from scheduling the alarm
					   // that was just removed.
					   new WeckerRechner(ctx).Berechnewecker();
				}
				else 
				{
				    new WeckerRechner(ctx).Berechnewecker();
				}
			}
			else
			{
			
			Intent myStarterIntent = new Intent(context, WeckerAnzeige.class);
			// NEW_TASK is required because a receiver's context is not an Activity, so the screen
			// must start in its own task.
			myStarterIntent.setFlags(
		        Intent.FLAG_ACTIVITY_NEW_TASK |
		        Intent.FLAG_ACTIVITY_CLEAR_TOP |
		        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
		        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
		        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
			     
			context.startActivity(myStarterIntent);
			}
		}
		else
		{
			// Outside demo mode the alarm screen is shown on every day.
			Intent myStarterIntent = new Intent(context, WeckerAnzeige.class);
			myStarterIntent.setFlags(
		        Intent.FLAG_ACTIVITY_NEW_TASK |
		        Intent.FLAG_ACTIVITY_CLEAR_TOP |
		        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
		        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
		        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
			      
			
			
			context.startActivity(myStarterIntent);
		}
	}
}

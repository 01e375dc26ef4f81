/*
 * Recomputes alarms whenever a broadcast arrives, by handing the received context to WeckerRechner
 * and calling Berechnewecker. The same instance keeps that context in ctx, which newRow then uses
 * to schedule a single wake-up broadcast with the action "AlarmReceiver" and to announce, through
 * an ALARM_CHANGED broadcast, whether an alarm is set. print appends timestamped lines to a text
 * file on external storage.
 */
package de.WeldeRex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class StartupReceiver extends BroadcastReceiver {

    // --------------------------------------------------------------------------------------- //
    // wird dieser receiver aufgerufen so wird die wecker rechner class gestartet um die      //
    // wecker zu berechnen                                                                     //
    // --------------------------------------------------------------------------------------- //

    Context ctx ;


    @Override
    public void onReceive(Context context, Intent arg1) {

        try{
            ctx  = context ;
            WeckerRechner startup = new WeckerRechner(ctx);

            startup.Berechnewecker();

        }catch (Exception err){
        }

    }

    /**
     * Uses ctx from onReceive. Request code 0 and the same action yield a matching PendingIntent,
     * so each call replaces the earlier alarm. With RTC_WAKEUP, alarmtime is in wall-clock
     * milliseconds.
     */
    public void newRow(Long alarmtime , String id){

        Intent i = new Intent();
        i.setAction("AlarmReceiver");
        PendingIntent j = PendingIntent.getBroadcast(ctx, 0, i, 0);

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, alarmtime, j);

        icon yorn = new icon(ctx);
        // Both branches send the same ALARM_CHANGED action; only the alarmSet extra differs,
        // taking the value returned by iconyorn().
        if(yorn.iconyorn()){

            Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
            alarmChanged.putExtra("alarmSet", true);
            ctx.sendBroadcast(alarmChanged);

        }else{
            Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
            alarmChanged.putExtra("alarmSet", false);
            ctx.sendBroadcast(alarmChanged);
        }

    }

    public void print(String printed){
        Date now2 = new Date();
        int stunde = now2.getHours();
        int minute = now2.getMinutes();
        int sekunde = now2.getSeconds();

        // Time parts are not zero-padded, so 9:05:03 with the text "x" becomes the line "9:5:3:
        // x".
        String ka = stunde+":"+minute+":"+sekunde+":"+" "+printed+"\n";

        final File outfile3 = new File(
                Environment.getExternalStorageDirectory()
                        + "/galarm-output");
        // The second FileWriter argument true appends instead of overwriting, and
        // try-with-resources closes the writer even if write throws.
        try (FileWriter test = new FileWriter(outfile3, true)) {
            test.write(ka);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

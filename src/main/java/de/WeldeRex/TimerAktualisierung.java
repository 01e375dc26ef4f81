/*
 * Shows the remaining time until the alarm in the counteralarm TextView, refreshing about once per
 * second. run loops while the static main.threadkill is true and on each pass posts a Runnable to
 * the handler, so the view is changed on the handler's thread. The target time is held in time and
 * is reloaded from main.alarmtime when main.updatethread is 1, a one-shot flag that the loop
 * resets. The Context must be an Activity, because it is cast to one to find the view.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Date;

class TimerAktualisierung implements Runnable {

    // --------------------------------------------------------------------------------------- //
    // die klasse sorgt für die anzeige der verbleibenden zeit bis zum wecker                  //
    // der thread läuft solange main.threadkill true ist.                                      //
    // ---------------------------------------------------------------------------------------//

    Handler handler = null ;
    Context con ;
    /**
     * Copied once when the object is created; later changes to main.alarmtime reach the display
     * only through the updatethread flag.
     */
    long time = main.alarmtime ;


    public TimerAktualisierung(Handler handlerArg , Context contextArg)
    {
        handler = handlerArg ;
        con = contextArg ;
    }

    @Override
    public void run() {


        while(main.threadkill)
        {

            if (main.updatethread == 1) {
                time = main.alarmtime;
                main.updatethread = 0 ;
            }


            handler.post(new Runnable() {
                @Override
                public void run() {

                    Date aktuell = new Date();
                    long jetzt=aktuell.getTime();
                    long mills = time - jetzt;

                    // Zero or negative means the alarm time has passed, so text 215 replaces the
                    // countdown.
                    if (mills <= 0) {

                        TextView text = (TextView)((Activity)con).findViewById(R.id.counteralarm);
                        text.setText( main.sprachdatei.get(215));

                    } else {
                        long tempSec = mills;

                        tempSec = tempSec/1000;                              // Zeit in Sekunden

                        byte minutes = (byte) ((tempSec / 60) % 60);           //Abziehen der Stunden und Sekunden
                        byte hours = (byte) ((tempSec / (60 * 60)) % 24);        // (tempSec 3665 s werden zu 1h 1m)
                        // Example: 90061 s remaining gives minutes 1, hours 1, days 1, so
                        // stundeausgabe becomes 25 and the text ends in "25:01".
                        int days = (int) (tempSec / (60 * 60 * 24));

                        int stundeausgabe ;
                        if (days > 0) {

                            stundeausgabe = (days * 24 + hours);
                        } else {
                            stundeausgabe = hours;
                        }

                        String k;
                        if (minutes <= 9) {
                            k = "0" + minutes;
                        } else {
                            k = "" + minutes;
                        }

                        String dateString ;

                        // Both zero means less than one minute is left, which is shown as "< 60"
                        // with text 106 instead of "0:00".
                        if(stundeausgabe == 0 && minutes == 0){
                            dateString =  main.sprachdatei.get(51) +" < 60 " + main.sprachdatei.get(106);
                        }else{
                            dateString =   main.sprachdatei.get(51)+" "+ stundeausgabe + ":" + k ;
                        }

                        TextView text = (TextView)((Activity)con).findViewById(R.id.counteralarm);
                        text.setText(dateString);

                    }
                }

            });

                SystemClock.sleep(1000);

        }
    }
}

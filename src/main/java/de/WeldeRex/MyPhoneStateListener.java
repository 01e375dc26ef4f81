/*
 * Reacts to phone call states for the alarm feature. When the phone is idle, it recomputes the
 * alarm through WeckerRechner. When the phone rings, it cancels the scheduled alarm broadcast and
 * announces that no alarm is set. newRow schedules that same broadcast, so ringing cancels
 * whatever newRow last set.
 */
package de.WeldeRex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class MyPhoneStateListener extends PhoneStateListener {
	
	
    Context con;
    
    public MyPhoneStateListener(Context con)
    {
    	this.con = con;
    }
    
    
  

    @Override
    public void onCallStateChanged(int state,String incomingNumber){
        switch(state){
            case TelephonyManager.CALL_STATE_IDLE:
            	// Any exception while recomputing is swallowed, so the listener keeps working.
            	try {
            		
            		WeckerRechner startup = new WeckerRechner(con);
					startup.Berechnewecker();
					
					
				} catch (Exception e) {
					
				}
            break;
            
            case TelephonyManager.CALL_STATE_RINGING:
                //Do all necessary action when the phone rings.
            	// Alarm stoppen
            	Intent intent = new Intent();
    			intent.setAction("AlarmReceiver");
    			// Action "AlarmReceiver" with request code 0 matches the PendingIntent built in
    			// newRow, which is what lets cancel remove that alarm.
    			PendingIntent pendingIntent = PendingIntent.getBroadcast(con, 0, intent, 0);
    			AlarmManager am = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
    			am.cancel(pendingIntent);  
    			// Notification aktualisieren
    			Intent alarmChangedreal = new Intent("android.intent.action.ALARM_CHANGED");
    			alarmChangedreal.putExtra("alarmSet", false);
    			con.sendBroadcast(alarmChangedreal);  
            break;
        }
    }
    
	public void newRow(Long alarmtime,String id )
	{
		
			Intent intent = new Intent();
			intent.setAction("AlarmReceiver");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(con, 0, intent, 0);
			AlarmManager am = (AlarmManager)con.getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP reads alarmtime as wall-clock milliseconds and wakes the device; setting
			// an equal PendingIntent again replaces the earlier alarm.
			am.set(AlarmManager.RTC_WAKEUP, alarmtime, pendingIntent);
	}	
 	
}

/*
 * Runs a snooze countdown on a worker thread. It first calls WeckerAnzeige.v.cancel() and silences
 * and pauses the player. About once a second it then posts a task through the handler. Each task
 * takes a second off the remaining time and shows it as "Snooze m:ss" in the datum view. When time
 * runs out, the task reports ready(1, 1), sets the system screen-off timeout and interrupts the
 * worker. Only the posted tasks change millis and sekunden, so the countdown state lives on the
 * handler's thread.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.Settings;
import android.widget.TextView;

public class anzeigeaktualisierung implements Runnable 
{
	Thread test;
	int year;
	int month;
	int day;
	Handler handle = null;
	/**
	 * Snooze length in milliseconds, from WeckerAnzeige.snoozetime taken as minutes; for example 5
	 * gives 300000.
	 */
	int millis = Integer.valueOf(WeckerAnzeige.snoozetime).intValue() * 60 * 1000;
	MediaPlayer mp;
	TextView aktdate2;
	boolean bright = true;
	float oldbrightness;
	/** Callback for when our thread is done */
	public interface ReadyListener { void ready(int action, int ereignis); }
	private ReadyListener readyListener;
	int rounds = 0;
	Context con;
	int sekunden = 10000;
	private boolean vibrate;
	
	public anzeigeaktualisierung(Handler handle, Context con, ReadyListener rL, boolean vibrate, MediaPlayer mp) 
	{
		this.handle = handle;
		this.con = con;
		this.readyListener = rL;
		this.vibrate = vibrate;
		this.mp = mp;
	}
	
    public void run() 
    {
    	// Overwrites the constructor flag, so the cancel below runs on every start.
    	vibrate = true;
    	if(vibrate)
		WeckerAnzeige.v.cancel();
		if(mp.isPlaying())
		{
			mp.setVolume(0, 0);
			mp.pause();
		}
		// Stored so the posted task, which runs on another thread, can interrupt this worker.
		test = Thread.currentThread();
    	while(!Thread.currentThread().isInterrupted())
		{
    		 // Ten 100 ms sleeps make one tick, so one task is posted roughly each second.
    		 for(int i=0;i<=9;i++){
				try 
				{
					if(i<9)
						Thread.sleep(100);
					else
					{
						Thread.sleep(100);
						handle.post(new Runnable() 
						{
							public void run() 
							{
								// Example: 300000 becomes 299000, giving minute 4 and second 59
								// and the text "Snooze 4:59".
								millis = millis-1000;
								long second = ((millis / 1000) % 60);
								long minute = ((millis / 1000) / 60) % 60;
								byte minutenbyte = (byte) minute;
								byte secondebyte = (byte) second;
								int sekundentemp = minutenbyte * 60 + secondebyte;
								sekunden = sekundentemp;
								String sekunden = String.valueOf(secondebyte);
								if(secondebyte<=9)
								{
									sekunden = "0"+secondebyte;
								}
								TextView aktdate2 = (TextView) ((Activity) con).findViewById(R.id.datum);
								aktdate2.setText("Snooze " + minutenbyte + ":" + sekunden);
								// At one second or less the countdown ends and the worker loop is
								// stopped through test.
								if(sekundentemp<=1)
								{
									readyListener.ready(1, 1);
									Settings.System.putInt(con.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
									test.interrupt();
								}
							}});
					}
				} 
				catch (InterruptedException e) 
				{
					// Restores the interrupt flag that sleep cleared, so the outer while loop
					// exits too.
					Thread.currentThread().interrupt();
					break;
				}
    		 }
		}
    }
    

}

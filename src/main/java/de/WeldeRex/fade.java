/*
 * Fades a MediaPlayer in from silence. The constructor mutes it and turns the fade time into
 * milliseconds. run raises an integer step counter at even intervals until it reaches max. Each
 * step is turned into a volume by text, so step 5 becomes "0.05".
 */
package de.WeldeRex;

import android.content.Context;
import android.media.MediaPlayer;

public class fade implements Runnable 
 {
 	Context ctx;
 	int fadetime;
 	MediaPlayer mp;
 	int volume = 0;
 	String volume2;
 	int sleeptime;
 	float max;
 	
 	public fade(Context con, String maxnummer, MediaPlayer mp, int fadetime) 
 	{
 		this.ctx = con;
 		max = Integer.parseInt(maxnummer);
 		this.mp = mp;
 		mp.setVolume(0, 0);
 		this.fadetime = fadetime*1000;
 	}
 	
     public void run()
     {
     	// Spreads the fade over max steps. For example, 10 s and max 50 give 200 ms per step.
     	if(max<=0)
     		sleeptime = 1;
     	else
     		sleeptime = fadetime / (int) max;
         while(!Thread.currentThread().isInterrupted())
         {
             try 
             {
                 Thread.sleep(sleeptime);
                 
                 if(volume<=9)
                 	volume2 = "0.0"+ volume;
                 else
                 	volume2 = "0." + volume;

                 float vol = Float.valueOf(volume2); 
                 mp.setVolume(vol, vol);     	
                 	
                 // Self-interrupt ends the loop after this pass. volume++ still runs once more.
                 if(volume>=(int)max)
                 	Thread.currentThread().interrupt();
                 
                 volume++;
                 		
             } catch (InterruptedException e) 
             {
                	Thread.currentThread().interrupt();
                } 
             catch (IllegalArgumentException e) 
                {
                 	e.printStackTrace();
                } 
             catch (IllegalStateException e) 
                {	
                 	e.printStackTrace();
             }
         }
     }


     
 }

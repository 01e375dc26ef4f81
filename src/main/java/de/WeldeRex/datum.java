/*
 * Refreshes the clock views of the given Activity about once a second. The loop posts a UI task
 * through the handler and sleeps until the thread is interrupted. With a locale containing
 * "en_us", the hour comes from Neuerwecker_sub.uszeit split on "-" into hour and am/pm parts. Any
 * other locale shows a 24-hour hour and a zero-padded minute, for example 7:05.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import java.util.Date;
import java.util.regex.Pattern;

public class datum implements Runnable 
{
	
	Handler handle = null;
	Context con;
	String locale = "";
	
	public datum(Handler handle, Context con, String locale) 
	{
		this.handle = handle;
		this.con = con;
		this.locale = locale;
	}
	
    public void run() 
    {
    	while(!Thread.currentThread().isInterrupted())
		{
			try 
			{
				handle.post(new Runnable() 
				{
			        public void run() 
			        {
						// The task runs on the handler's thread, and con must be an Activity
						// holding these views.
						if(locale.contains("en_us"))
						{
							Date hier = new Date();
							int stunde_contentZuZahl = hier.getHours();
							int minute2 = hier.getMinutes();
							TextView stunde = (TextView) ((Activity) con).findViewById(R.id.stunde);
							TextView ampm = (TextView) ((Activity) con).findViewById(R.id.ampm);
							TextView minute = (TextView) ((Activity) con).findViewById(R.id.minute);
							String minute3 = String.valueOf(minute2);
							
							if(minute2<=9)
							{
								minute3 = "0"+minute2;
							} 
							minute.setText(minute3);
							if(stunde_contentZuZahl<=9)
							{
								// Hour 0 is shown as "12", with the am/pm part from uszeit(0).
								if(stunde_contentZuZahl==0)
								{
									
									stunde.setText("0"+String.valueOf(stunde_contentZuZahl));
									String[] stam = Neuerwecker_sub.uszeit(stunde_contentZuZahl).split(Pattern.quote("-"));
									stunde.setText("12");
									ampm.setText(stam[1]);
								}else
								{
									stunde.setText("0"+String.valueOf(stunde_contentZuZahl));
									String[] stam = Neuerwecker_sub.uszeit(stunde_contentZuZahl).split(Pattern.quote("-"));
									stunde.setText(stam[0]);
									ampm.setText(stam[1]);
								}
							}
							else
							{
								stunde.setText(String.valueOf(stunde_contentZuZahl));
								String[] stam = Neuerwecker_sub.uszeit(stunde_contentZuZahl).split(Pattern.quote("-"));
								stunde.setText(stam[0]);
								ampm.setText(stam[1]);
							}
							
						}
						else
						{
							Date hier = new Date();
							int stunde2 = hier.getHours();
							int minute2 = hier.getMinutes();
							String minute3 = String.valueOf(minute2);
							if(minute2<=9)
							{
								minute3 = "0"+minute2;
							}
							TextView stunde = (TextView) ((Activity) con).findViewById(R.id.stunde);
							stunde.setText(String.valueOf(stunde2));
							TextView minute = (TextView) ((Activity) con).findViewById(R.id.minute);
							minute.setText(minute3);
						}
			        }});
				Thread.sleep(1000);
			} catch (InterruptedException e) 
			{
				// Resets the flag that sleep cleared so the while condition ends the loop.
				Thread.currentThread().interrupt();
			}
	        
		}
    }

}

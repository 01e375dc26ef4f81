/*
 * Derives the registration key this device expects from its IMEI and checks it against the
 * encrypted value stored in the options table. It also disables alarms once a stored install
 * timestamp is ahead of the clock by more than a fixed margin. reg does the derivation,
 * reggedornot reads option19, decrypts it and compares it with reg, and registrierung calls reg to
 * check what the user types. The view helpers and dateforinst cast the context to an Activity and
 * look up views in its current layout, so they need an Activity whose layout holds those ids.
 */
package de.WeldeRex;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;

public class regcheck {

	public void activateregviewmain(Context ctx) {
        TextView reg = (TextView) ((Activity)ctx).findViewById(R.id.reg);
 	    reg.setVisibility(View.VISIBLE);
 	    String text = main.sprachdatei.get(305);
 	    reg.setText(text);
	}
	
	public void activateregviewoptionen(Context ctx) {
        RelativeLayout rl = (RelativeLayout) ((Activity)ctx).findViewById(R.id.RelativeLayout03);
 	    rl.setVisibility(View.VISIBLE);
	}
	
	public long reg(Context ctx) {
		 TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		 String imei = tm.getDeviceId();
		 
		 // same fallback as the registration screen for devices without an IMEI
		 if (imei == null) {
		 imei = "123456789012345";
		 }
		 if (imei.length() <= 0) {
		 imei = "123456789012345";
		 }
		 
		// First fold: starting at 1, characters alternately multiply and add their char codes, and
		// the result is reduced only once at the end. For "12" this gives 1*49=49, then 49+50=99,
		// and 99 % 98765 = 99. A 15-digit IMEI has at most eight multiplications by 57 or less, so
		// the product stays within long range before the modulo.
		char test[] = imei.toCharArray();
        long newnumber = 1;
        boolean geroderunger = true;
        for (char zeichen : test) {
        	int chartonumber = (int) zeichen;
        	if (chartonumber == 0) {
        		chartonumber = 9;
        	}
        	
                if (geroderunger) {
                	geroderunger = false;
                	newnumber = newnumber * chartonumber;
                } else {
                	geroderunger = true;
                	newnumber = newnumber + chartonumber;
                }
          }

        // Keeps the first-stage value in 0..98764; registrierung's screen computes and shows its
        // own copy of this first stage.
        newnumber = newnumber % 98765;

		// Second fold over the prefixed string, with the same alternation. Continuing the "12"
		// example, the string is "galarmb99" and the steps run 103, 200, 21600, 21697, 2473458,
		// and so on up to 13817348511, which % 98765 gives 26246, the value returned.
		String regkey = "galarmb"+String.valueOf(newnumber);
        char regkeys[] = regkey.toCharArray();
        long newnumber2 = 1;
        boolean geroderunger2 = true;
        for (char zeichen2 : regkeys) {
        	int chartonumber2 = (int) zeichen2;
        	if (chartonumber2 == 0) {
        		chartonumber2 = 1;
        	}
        	
                if (geroderunger2) {
                	geroderunger2 = false;
                	newnumber2 = newnumber2 * chartonumber2;
                } else {
                	geroderunger2 = true;
                	newnumber2 = newnumber2 + chartonumber2;
                }
          }

        
        newnumber2 = newnumber2 % 98765;
		 
		// The result lies in 0..98764 and depends only on the IMEI, so repeated calls on one
		// device agree.
		return newnumber2;
	}

	public boolean reggedornot(Context ctx) {
		boolean regged = false;
		DatenbankHandler db = new DatenbankHandler(ctx);
		// "0" in option19 means no registration is stored; the same query runs again below rather
		// than reusing this result.
		if (db.all("select option19 from optionen").equals("0")) {
			regged=false;
		} else {
			try {
			  // Decryption or Long parsing failures land in the catch, which leaves regged false,
			  // tells the user and opens registrierung with the corrupt extra set.
			  String zeugs = stringcrypt.decrypt("galarm",db.all("select option19 from optionen"));
			  long zeugs2 = Long.valueOf(zeugs);
		      long akt = reg(ctx);
		      if (zeugs2 == akt) {
		    	  regged=true;
		      } else {
		    	  regged=false;
		      }
			} catch (Exception e) {
				Toast.makeText(ctx, "Corrupted Registration, please contact us.", Toast.LENGTH_LONG).show();
                Intent myStarterIntent = new Intent(ctx, registrierung.class);
                myStarterIntent.putExtra("corrupt", true);
                ctx.startActivity(myStarterIntent);              
			}
		}
		
		return regged;
	}

	public boolean dateforinst(Context ctx) throws Exception {
		boolean older = false;
	  dateihandler datei = new dateihandler(ctx);
      // Without the hidden file under external storage, nothing changes and false is returned.
      if (datei.fileexist(Environment.getExternalStorageDirectory()+"/G-Alarm/.galarm")) {
  	    ArrayList<String> inhalt = datei.readfromfile(Environment.getExternalStorageDirectory()+"/G-Alarm/.galarm");
  	    
  	    // The first line holds the encrypted install time as millisecond text; decrypt or parse
  	    // errors propagate through the throws clause.
  	    String instdate = stringcrypt.decrypt("galarmreg",inhalt.get(0));
  	    
  	    long time = new Date().getTime();  //in millisekunden
  	    
  	    
  	    // True only when the current time is below the stored value minus 1292400000 ms.
  	    if (time < Long.valueOf(instdate)-1292400000) {
  	    TextView reg = (TextView) ((Activity)ctx).findViewById(R.id.reg);
   	    reg.setVisibility(View.VISIBLE);
   	    reg.setText(main.sprachdatei.get(303));
   	    DatenbankHandler db = new DatenbankHandler(ctx);
   	    // option18 = '1' persists this state for other code that reads the options table.
   	    db.exec("update optionen set option18='1'");

  		Intent alarmIntent = new Intent();
  	       alarmIntent.setAction("AlarmReceiver");
  	       // cancel removes any alarm registered with an equal PendingIntent, meaning action
  	       // AlarmReceiver and request code 0.
  	       PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0,
  	    		   alarmIntent, 0);
  	       AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
  	       alarmManager.cancel(pendingIntent);
           // Tells receivers of the system alarm-changed action that no alarm is set.
           Intent alarmChangedreal = new Intent("android.intent.action.ALARM_CHANGED");
	       alarmChangedreal.putExtra("alarmSet", false);
	       ctx.sendBroadcast(alarmChangedreal);
	       
	       // Resets the static alarm state shared through main; updatethread=1 is left for main to
	       // act on.
	       main.alarmtime = 0;
	       main.updatethread = 1;
	       older = true;
  	    }
      }
      return older;
	}
	
}

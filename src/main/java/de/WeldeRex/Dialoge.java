/*
 * Builds AlertDialogs on a stored Context, taking their texts from main.sprachdatei by index: a
 * demo notice, a confirmation for deleting an alarm, and choices between a default and a picked
 * wallpaper or ringtone. The button handlers cast the context to Activity to find and update
 * views, so it must be the Activity showing those views. The picker buttons set a static
 * startornot flag to 1 when they open a file explorer and only open one while it is 0. This keeps
 * repeated taps from stacking pickers. The chosen file is delivered through the ReadyListener
 * passed in.
 */
package de.WeldeRex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Dialoge {
	
	/**
	 * Used both to build the dialogs and, cast to Activity, to look up views in button handlers.
	 */
	Context con;
	
	public Dialoge(Context ctx)
	{
	    this.con=ctx;
	}
	

	/**
	 * The button's empty listener is enough, because an AlertDialog button dismisses the dialog
	 * after its listener runs.
	 */
	public void startdialog()
	{
		AlertDialog dialog = new AlertDialog.Builder(con).create();
		dialog.setTitle("Info");
		dialog.setMessage("Thank you for trying G-Alarm. This version won't wake you up on Tuesdays and Fridays.");
		dialog.setButton(main.sprachdatei.get(260), new DialogInterface.OnClickListener() {
			  @Override
			  public void onClick(DialogInterface dialog, int which) {
				  
			  }
		});
		dialog.show();
	}

	/**
	 * viewid serves two roles: it is the key of the wecker rows to delete and the view id of the
	 * TableRow showing that alarm.
	 */
	public void deletedialog(final int viewid)
	{
	    AlertDialog dialog = new AlertDialog.Builder(con).create();
	    dialog.setTitle("Info");
	    dialog.setMessage(main.sprachdatei.get(76));
	    dialog.setButton(main.sprachdatei.get(263), new DialogInterface.OnClickListener() {
	      @Override
	      public void onClick(DialogInterface dialog, int which) 
	      {
	    	  
	    	  DatenbankHandler db = new DatenbankHandler(con);
	    	  String string="delete from wecker where viewid='"+viewid+"'";
	    	  // Removes every wecker row with this viewid, whatever its timestamp.
	    	  db.exec(string);
	    	  TableRow tr = (TableRow)((Activity)con).findViewById(viewid);
	    	  TableLayout tb = (TableLayout)((Activity)con).findViewById(R.id.tabelle);
	    	  // Removing the row from the table keeps the on-screen list matching the database
	    	  // without reloading it.
	    	  tb.removeView(tr);
	      // berechne den naechsten Wecker neu
	      WeckerRechner nextalarm = new WeckerRechner(con);
	      // Recomputing after the delete replaces any pending alarm that belonged to the removed
	      // entry.
	      nextalarm.Berechnewecker();
	      main.firsttouch=0;
	        
	    	  
	        
	      }
	  });
	    dialog.setButton2(main.sprachdatei.get(264), new DialogInterface.OnClickListener() {
	      @Override
	      public void onClick(DialogInterface dialog, int which) {
	        
	      }
	  });
	    dialog.show();
	}
	
	/**
	 * Button 263 restores the default wallpaper and its preview, and button 264 opens a wallpaper
	 * file explorer that reports the choice through ready.
	 */
	public void wallpaperdialog(final Neuerwecker_sub.ReadyListener ready)
	{
	    AlertDialog dialog = new AlertDialog.Builder(con).create();
	    dialog.setTitle("Info");
	    dialog.setMessage(main.sprachdatei.get(269));
	    dialog.setButton(main.sprachdatei.get(263), new DialogInterface.OnClickListener() {
	      @Override
	      public void onClick(DialogInterface dialog, int which) 
	      {
	    	  
	    	  // "0" marks the default wallpaper, and the preview is then loaded from the "default"
	    	  // skin's frmAlarm/wallpaper image.
	    	  Neuerwecker_sub.wallpaper = "0";
	          TextView wallpapertext = (TextView)((Activity)con).findViewById(R.id.wallpapertextview);
	          wallpapertext.setText(main.sprachdatei.get(270)); 
	    	  AssetManager ass = con.getAssets();
	    	  SetSkin skin = new SetSkin(con, ass, "default");
	    	  ImageView wallpaperklein = (ImageView)((Activity)con).findViewById(R.id.bildvorschau);
	    	  skin.setimage_imageview("frmAlarm", "wallpaper", wallpaperklein);
	    	  
	      }
	  });
	    dialog.setButton2(main.sprachdatei.get(264), new DialogInterface.OnClickListener() {
	      @Override
	      public void onClick(DialogInterface dialog, int which) 
	      {
	          // Opens the explorer only while startornot is 0, then sets it to 1 so further taps
	          // do nothing.
	          if (Neuerwecker_sub.startornot == 0)
	          {
	          
              
        	  Fileexplorer_wallpaper getwallpaper = new Fileexplorer_wallpaper(con, "default", 0 , 0 , ready);
        	  getwallpaper.show();
        	  Neuerwecker_sub.startornot = 1;
        	  }    
	        
	      }      
	  });
	    dialog.show();
	}

	/**
	 * Same flow as wallpaperdialog, but it writes optionen's static fields and opens
	 * Fileexplorer_wallpaper_opt.
	 */
	public void wallpaperdialogopt(final optionen.ReadyListeneropt ready)
	{
		AlertDialog dialog = new AlertDialog.Builder(con).create();
		dialog.setTitle("Info");
		dialog.setMessage(main.sprachdatei.get(269));
		dialog.setButton(main.sprachdatei.get(263), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				optionen.wallpaper = "0";
				TextView wallpapertext = (TextView)((Activity)con).findViewById(R.id.wallpapertextview);
				wallpapertext.setText(main.sprachdatei.get(270));
				AssetManager ass = con.getAssets();
				SetSkin skin = new SetSkin(con, ass, "default");
				ImageView wallpaperklein = (ImageView)((Activity)con).findViewById(R.id.bildvorschau);
				skin.setimage_imageview("frmAlarm", "wallpaper", wallpaperklein);

			}
		});
		dialog.setButton2(main.sprachdatei.get(264), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (optionen.startornot == 0)
				{

					Fileexplorer_wallpaper_opt getwallpaper = new Fileexplorer_wallpaper_opt(con, "default", 0 , 0 , ready);
					getwallpaper.show();
					optionen.startornot = 1;
				}

			}
		});
		dialog.show();
	}

	/**
	 * Button 263 sets the standard ringtone to the galarm.mp3 file in the G-Alarm folder on
	 * external storage, and button 264 opens a ringtone file explorer.
	 */
	public void klingeldialog(optionen.ReadyListenerTone ready)
	{
		AlertDialog dialog = new AlertDialog.Builder(con).create();
		dialog.setTitle("Info");
		dialog.setMessage(main.sprachdatei.get(293));
		dialog.setButton(main.sprachdatei.get(263), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				// The stored value is a file name and a full path joined by "??". With external
				// storage at /sdcard it becomes "/galarm.mp3??/sdcard/G-Alarm/galarm.mp3".
				optionen.standardklingelton = "/galarm.mp3??" + Environment.getExternalStorageDirectory() + "/G-Alarm/galarm.mp3";
				TextView klingeltontext = (TextView)((Activity)con).findViewById(R.id.TextView05);
					// Only the full path, the part after "??", is shown to the user.
					klingeltontext.setText(Environment.getExternalStorageDirectory()+"/G-Alarm/galarm.mp3");

			}
		});
		dialog.setButton2(main.sprachdatei.get(264), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// This uses the same optionen.startornot flag as wallpaperdialogopt, so while
				// either picker has set it, neither picker can open.
				if (optionen.startornot == 0)
				{

					Fileexplorer_standardtone getklingelton = new Fileexplorer_standardtone(con, "default", 0 , 0 , ready);
					getklingelton.show();
					optionen.startornot = 1;
				}

			}
		});
		dialog.show();
	}
	
}

/*
 * Edits an alarm's song playlist on its own screen. onCreate copies Neuerwecker_sub.voran into the
 * static old_playlist working list and draws one table row per entry, and the buttons2 listener
 * then handles the clicks. AddSong opens a FileExplorer dialog whose ready callback redraws the
 * table. Tapping a row's name or folder text marks it, DeleteSong drops the marked entries and
 * redraws, and a row's icon plays or stops its file through the one MediaPlayer. OK writes the
 * working list back to voran, cancel drops it, and onTouch swaps button images to show presses.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class Fileexplorer_sub extends Activity  implements View.OnTouchListener{
	
	View addsong;
	View removesong;
	private AssetManager mngr;
	public Context ctx;
	/**
	 * A single player is reused for every row, and each new song goes through reset,
	 * setDataSource, prepare and start on it.
	 */
	private MediaPlayer mp = new MediaPlayer();
	private SetSkin skin;
	private String aktskin;
	/**
	 * Row index of the last icon tap that took the new-row branch; a later tap on the same index
	 * toggles that song instead of switching. 12345 is only a start value that row indices are
	 * compared against.
	 */
	private int pushedrow = 12345;
	/**
	 * Row layout whose icon was tapped most recently; its icon is set back to play before the next
	 * icon tap is handled.
	 */
	private RelativeLayout last = null;
	/**
	 * Keys of marked rows, in the same "name??absolute path" form as the old_playlist entries, so
	 * DeleteSong can remove them by equality.
	 */
	private ArrayList<String> remove = new ArrayList<String>();
	private ImageView playlistok;
	private ImageView playlistcancel;
	/**
	 * Working copy shared through a static field. OK copies it into Neuerwecker_sub.voran and
	 * cancel discards it, and both paths leave it empty. A new opening starts it again from voran.
	 */
	public static ArrayList<String> old_playlist = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		ctx = this;
		// welcheskin names the skin used for every image here except the pressed-button feedback
		// in onTouch.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			aktskin = extras.getString("welcheskin");
        }
		
		// A new opening (also after Back) starts from voran; the screen made again (e.g. after
		// rotation) keeps the working copy it had.
		if (savedInstanceState == null) {
			old_playlist.clear();
			for (String b : Neuerwecker_sub.voran) {
				old_playlist.add(b);
			}
		}
		
		// Android requires requestWindowFeature before setContentView, so this step must stay
		// ahead of the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileexplorer);
		
		mngr = getAssets();
		skin = new SetSkin(this, mngr, aktskin);
		
		View rl = this.findViewById(R.id.exobenmittelteil);
		skin.setimage_textview("frmAddAlarm", "remove_holder", rl);
		
		addsong = this.findViewById(R.id.AddSong);
		addsong.setOnClickListener(buttons2);
		addsong.setOnTouchListener(this);
		skin.setimage_textview("frmAddAlarm", "add", addsong);
		
		removesong = this.findViewById(R.id.DeleteSong);
		removesong.setOnClickListener(buttons2);
		removesong.setOnTouchListener(this);
		skin.setimage_textview("frmAddAlarm", "remove", removesong);
		
		playlistok = (ImageView)this.findViewById(R.id.PlaylistOk);
		playlistok.setOnClickListener(buttons2);
		playlistok.setOnTouchListener(this);
		skin.setimage_textview("controls", "ok", playlistok);
		
		playlistcancel = (ImageView)this.findViewById(R.id.Playlistverwerfen);
		playlistcancel.setOnClickListener(buttons2);
		skin.setimage_textview("controls", "cancel", playlistcancel);
		playlistcancel.setOnTouchListener(this);
		
		// An empty working list leaves the table as the layout defines it.
		if (old_playlist.size() !=0 ) {
			
			int row = 0;
			
			TableLayout dateiliste_table = (TableLayout) findViewById(R.id.playlistanzeige);
			dateiliste_table.removeAllViews();
			
			for(String all : old_playlist) {
				// Each entry is "name??absolute path". For "song.mp3??/sdcard/music/song.mp3" the
				// name is "song.mp3", the full path follows the "??", the name is found at index
				// 14 and the folder is "/sdcard/music/". An entry without "??" gives indexOf -1,
				// and substring then throws.
				int posotb = all.indexOf("??");
				String dateiname = all.substring(0, posotb);
				String dateiundpfad = all.substring(posotb + 2);
				int posdat = dateiundpfad.indexOf(dateiname);
				String pfad = dateiundpfad.substring(0, posdat);
				
				LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View bb = vi.inflate(R.layout.fileexplorerrow, null);
				TableRow rlsub = (TableRow) bb.findViewById(R.id.rowlayoutsub);
				// The row's list index becomes its id and also goes into rowtv3sub, which the icon
				// handler reads back to compare with pushedrow.
				rlsub.setId(row);
		
				//Bild
				ImageView rowpic = (ImageView) rlsub.findViewById(R.id.rowiconsub);

				//Text1
				TextView tv = (TextView) rlsub.findViewById(R.id.rowtvsub);
				tv.setText( dateiname );
				
				//Text2
				TextView tv2 = (TextView) rlsub.findViewById(R.id.rowtv2sub);
				tv2.setText(dateiundpfad);
				
				//Row 
				TextView tv3 = (TextView) rlsub.findViewById(R.id.rowtv3sub);
				tv3.setText(String.valueOf(row));
				
				//Pfad
				TextView tv5 = (TextView) rlsub.findViewById(R.id.rowtv5sub);
				tv5.setText(pfad);
				
				ImageView bild = (ImageView) rlsub.findViewById(R.id.rowiconsub);
				mngr = getAssets();
				skin = new SetSkin(ctx, mngr, aktskin);
				skin.setimage_imageview("browser", "play", bild);
				
				
				// Only the icon, the name and the folder text get the listener; the full-path text
				// is not clickable.
				rowpic.setOnClickListener(buttons2);
				tv.setOnClickListener(buttons2);
				tv5.setOnClickListener(buttons2);
				
				dateiliste_table.addView(rlsub);
				row++;
			}
		}
		
	}
	
	public void onDestroy() {
		super.onDestroy();
		// stop() and reset() run only while playing. Pausing or leaving the screen always ends
		// playback, and the ended screen frees its player.
		if (mp.isPlaying() == true) {
			mp.stop();
			mp.reset();
		}
		mp.release();
		// startornot is set to 0 here as in the OK and cancel branches.
		Neuerwecker_sub.startornot = 0;
	}
	
	/**
	 * Only stops playback when the screen leaves the foreground; the player itself stays allocated
	 * until onDestroy releases it.
	 */
	public void onPause() {
		super.onPause();
		if (mp.isPlaying() == true) {
			mp.stop();
			mp.reset();	
		}
	}

	/****************************************************************************************
	 * 
	 * Buttonabfragen
	 * 
	 * **************************************************************************************/
	private View.OnClickListener buttons2 = new View.OnClickListener() {
	     
		// These fields hold the views of the row last marked or unmarked; each marking click looks
		// them up afresh, so no state carries between rows.
		View rowlayout = null;
		TableRow tablerow = null;
		TextView dirorfile = null;
		TextView dirorfile_absolute = null;
		TextView dirorfile_selected = null;
		String selectedornot = null;
		RelativeLayout tb2 = null;
		
		
		// Dispatches by view id. Views inside rows keep the ids from the row layout, so one case
		// serves every row.
		public void onClick(View arg0) {
	        
	        switch(arg0.getId()){
	        // ------------------- wenn auf den OK Button geklickt wird ---------------------
	        case(R.id.PlaylistOk): 
	        	// voran is refilled in list order, so the alarm gets the songs in the order the
	        	// table shows.
	        	Neuerwecker_sub.voran.clear();
				for (String b : old_playlist) {
					Neuerwecker_sub.voran.add(b);
				}
				old_playlist.clear();
				
				
				Neuerwecker_sub.startornot = 0;
				finish();
	        break;
	        
	        case(R.id.Playlistverwerfen):
	        	old_playlist.clear();
	        	Neuerwecker_sub.startornot = 0;
	        	finish();
	        break;
	        	
	        case(R.id.AddSong):
	        	// The table here is redrawn only when the dialog calls ready on the
	        	// OnReadyListener.
	        	FileExplorer customizeDialog = new FileExplorer(ctx, aktskin, 0, 0, new OnReadyListener());
	        	customizeDialog.show();
	        break;
	        
	/************************************************************************************************************
	 * Ausgewahlte Text-Views wieder loschen
	 * * ********************************************************************************************************/
	        	
	        case(R.id.DeleteSong): {
	        	
	        	ArrayList<String> remo = new ArrayList<String>();

				for (String d : old_playlist) {
					remo.add(d);
	        	}
	        	int row;
				
	        	// For each marked key, remove drops the first equal entry, then the whole table is
	        	// rebuilt with fresh indices. With two marks the table is built twice and the
	        	// second build shows the final list; with no marks the table stays as it is.
	        	for (String tester : remove) {
	        		
	        		old_playlist.remove(tester);
	        		// The rows are numbered anew, so the next tap on a row starts its song.
	        		pushedrow = 12345;
	        		
	        		row = 0;
					
					TableLayout dateiliste_table = (TableLayout) findViewById(R.id.playlistanzeige);
					dateiliste_table.removeAllViews();
					
					for(String all : old_playlist) {
						int posotb = all.indexOf("??");
						String dateiname = all.substring(0, posotb);
						String dateiundpfad = all.substring(posotb + 2);
						int posdat = dateiundpfad.indexOf(dateiname);
						String pfad = dateiundpfad.substring(0, posdat);
						
						LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View bb = vi.inflate(R.layout.fileexplorerrow, null);
						TableRow rl = (TableRow) bb.findViewById(R.id.rowlayoutsub);
						rl.setId(row);
				
						//Bild
						ImageView rowpic = (ImageView) rl.findViewById(R.id.rowiconsub);

						//Text1
						TextView tv = (TextView) rl.findViewById(R.id.rowtvsub);
						tv.setText( dateiname );
						
						//Text2
						TextView tv2 = (TextView) rl.findViewById(R.id.rowtv2sub);
						tv2.setText(dateiundpfad);
						
						//Row 
						TextView tv3 = (TextView) rl.findViewById(R.id.rowtv3sub);
						tv3.setText(String.valueOf(row));
						
						//Pfad
						TextView tv5 = (TextView) rl.findViewById(R.id.rowtv5sub);
						tv5.setText(pfad);
						
						ImageView bild = (ImageView) rl.findViewById(R.id.rowiconsub);
						mngr = getAssets();
						skin = new SetSkin(ctx, mngr, aktskin);
						skin.setimage_imageview("browser", "play", bild);
						
						
						rowpic.setOnClickListener(buttons2);
						tv.setOnClickListener(buttons2);
						tv5.setOnClickListener(buttons2);
						
						dateiliste_table.addView(rl);
						row++;
					}
	        	}
	        	remo.clear();
	        	// The marks are cleared so that keys from rows no longer shown cannot remove
	        	// entries on a later delete.
	        	remove.clear();
	        	
	        break;
	        }
	        
	        case(R.id.rowtvsub):
	        case(R.id.rowtv5sub):
			
				// The tapped text sits in a layout inside the TableRow, so two getParent calls
				// reach the row, where the background layout and the hidden texts are looked up.
				rowlayout = (View) arg0.getParent();
				tablerow = (TableRow) rowlayout.getParent();
				tb2 = (RelativeLayout) tablerow.findViewById(R.id.rlrow);
			
				dirorfile = (TextView) tablerow.findViewById(R.id.rowtvsub);
				dirorfile_absolute = (TextView) tablerow.findViewById(R.id.rowtv2sub);
				dirorfile_selected = (TextView) tablerow.findViewById(R.id.rowtv4sub);
			
				selectedornot = (String) dirorfile_selected.getText();
			
				// rowtv4sub holds the mark state. Text containing "0" tints the row, sets "1" and
				// adds its key; text containing "1" clears the tint, sets "0" and removes the key.
				// Any other text leaves the row alone.
				if((selectedornot.contains("0")) == true) {
					tb2.setBackgroundColor(Color.parseColor("#30A2A39F"));
					dirorfile_selected.setText("1");
						
					// The key joins the name and full-path texts with "??", giving back the entry
					// the row was built from, e.g. "song.mp3??/sdcard/music/song.mp3".
					String nonundabsolute = dirorfile.getText() + "??" + dirorfile_absolute.getText();
					remove.add(nonundabsolute);
						
				}else if ((selectedornot.contains("1")) == true) {
					tb2.setBackgroundColor(Color.parseColor("#00000000"));
					dirorfile_selected.setText("0");
						
					String nonundabsolute = dirorfile.getText() + "??" + dirorfile_absolute.getText();
					remove.remove(nonundabsolute);
				}
				
			break;
	       
	        //-------------------------wenn auf das Play oder Stop button gedruckt wurde----------------------------------
	        case(R.id.rowiconsub):
	        	
	        	// The earlier row's icon goes back to play before this row can take the stop
	        	// image.
	        	if(last != null) {
	        		
	        		RelativeLayout lastrl = last;
	        		ImageView bild = (ImageView) lastrl.findViewById(R.id.rowiconsub);
		       
	        		mngr = getAssets();
	        		skin = new SetSkin(ctx, mngr, aktskin);
	        		skin.setimage_imageview("browser", "play", bild);
	        	}
	       
	        	// Here the icon's direct parent serves as the row layout holding the name, folder
	        	// and index texts.
	        	RelativeLayout parent = (RelativeLayout)arg0.getParent();
	        	last = parent;
	       
	        	TextView dateiname = (TextView) parent.findViewById(R.id.rowtvsub);
	        	String dateinamevontextview = (String) dateiname.getText();
	       
	        	TextView pfad = (TextView) parent.findViewById(R.id.rowtv5sub); 
	        	String pfadvontextview = (String) pfad.getText();
	       
	        	TextView row = (TextView) parent.findViewById(R.id.rowtv3sub);
	        	String row2 = (String) row.getText();
	        	// The index text was written by the row builders as String.valueOf(row), so it
	        	// parses as a whole number.
	        	int row3 = Integer.valueOf(row2);
	        	
		       
	        	// Same row as the last switch: a playing song is stopped, and an idle player
	        	// restarts this row's file. Example: tap row 2 (it starts via the other branch),
	        	// tap row 2 again (stops), tap it a third time (starts again).
	        	if(pushedrow == row3) {
					
	        		try {
	        			if (mp.isPlaying() == true) {
	        				mp.stop();	         
	        				mp.reset();
	        		
	        		}else if (mp.isPlaying() == false) {
	        			
	        			mp.reset();
	        			// The file path is the folder text followed by the name text, e.g.
	        			// "/sdcard/music/" + "song.mp3".
	        			mp.setDataSource(pfadvontextview + dateinamevontextview);
	        			mp.prepare();
	        			mp.start();
	        			
	        			ImageView bild = (ImageView) parent.findViewById(R.id.rowiconsub);
	        			mngr = getAssets();
	        			skin = new SetSkin(ctx, mngr, aktskin);
	        			skin.setimage_imageview("browser", "stop", bild);
	        			
					}
				} catch (IllegalArgumentException e) {
					// If setDataSource or prepare throws, the error is only printed and the stop
					// image is not set, since that step comes after start.
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
   
        }else{
	       
        		// A different row: its index is remembered and its song replaces any playing one.
        		// The player is stopped and reset first, because setDataSource is only accepted on
        		// a reset player.
        		pushedrow = row3;
	       
        			 	        			
	       			try {
						if (mp.isPlaying() == true) {
							mp.stop();	         
							mp.reset();
							
							mp.setDataSource(pfadvontextview + dateinamevontextview);
							mp.prepare();
							mp.start();
							
							ImageView bild = (ImageView) parent.findViewById(R.id.rowiconsub);
							mngr = getAssets();
							skin = new SetSkin(ctx, mngr, aktskin);
							skin.setimage_imageview("browser", "stop", bild);
							
						} else	if (mp.isPlaying() == false) {
							mp.reset();
							mp.setDataSource(pfadvontextview + dateinamevontextview);
							mp.prepare();
							mp.start();
							
							ImageView bild = (ImageView) parent.findViewById(R.id.rowiconsub);
							mngr = getAssets();
							skin = new SetSkin(ctx, mngr, aktskin);
							skin.setimage_imageview("browser", "stop", bild);
						}
						
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
       
        		}
	        default:
	       
	        }//--------------------Swicht Ende-------------------------------------------------
	    }//---------------OnClick(View) Ende-----------------------------------------------------
	}; //-----------Onclickevent Ende-------------------------------------------------
	
	/**
	 * Shows a pressed image on ACTION_DOWN and the normal image on ACTION_UP or ACTION_CANCEL for
	 * the four buttons, both taken from the skin named default rather than aktskin. Returning
	 * false leaves the touch unconsumed, so the click listener still fires.
	 */
	public boolean onTouch(View v, MotionEvent ev) {
		 Context mCtx = ctx;
		 AssetManager mm = mCtx.getAssets();
		 SetSkin press = new SetSkin(mCtx, mm, "default");
		  switch (ev.getAction()) {
		   case MotionEvent.ACTION_DOWN:
			   switch(v.getId()) {
			   
		   	   case R.id.AddSong:
		   		   View pressedbutton = v;
		   		   press.setimage_textview("frmAddAlarm", "add_p", pressedbutton);
		   	   break;
		   	   
		   	   case R.id.DeleteSong:
		   		   pressedbutton = v;
		       	   press.setimage_textview("frmAddAlarm", "remove_p", pressedbutton);
		       	
		       break;
		      
		      case R.id.PlaylistOk:
		    	  pressedbutton = v;
		    	  press.setimage_textview("controls", "ok_p", pressedbutton);
		      break;
		
		     case R.id.Playlistverwerfen:
		    	 pressedbutton = v;
		    	 press.setimage_textview("controls", "cancel_p", pressedbutton);
		      break;
		     }
		    break;
		    
		   case MotionEvent.ACTION_UP:
			   switch(v.getId()) {
			   case R.id.AddSong:
			   	   View pressedbutton = v;
			   	   press.setimage_textview("frmAddAlarm", "add", pressedbutton);
			   break;
			   	   
			   case R.id.DeleteSong:
				   pressedbutton = v;
			       press.setimage_textview("frmAddAlarm", "remove", pressedbutton);
			       
			       
			   break;
			   case R.id.PlaylistOk:
		    	  pressedbutton = v;
		    	  press.setimage_textview("controls", "ok", pressedbutton);
		      break;
		
		     case R.id.Playlistverwerfen:
		    	 pressedbutton = v;
		    	 press.setimage_textview("controls", "cancel", pressedbutton);
		      break;
			   }
		   break;
		   
		   case MotionEvent.ACTION_CANCEL:
			   switch(v.getId()) {
			   case R.id.AddSong:
			   	   View pressedbutton = v;
			   	   press.setimage_textview("frmAddAlarm", "add", pressedbutton);
			   break;
			   	   
			   case R.id.DeleteSong:
				   pressedbutton = v;
			       press.setimage_textview("frmAddAlarm", "remove", pressedbutton);
			   break;
			   
			   case R.id.PlaylistOk:
			    	  pressedbutton = v;
			    	  press.setimage_textview("controls", "ok", pressedbutton);
			      break;
			
			     case R.id.Playlistverwerfen:
			    	 pressedbutton = v;
			    	 press.setimage_textview("controls", "cancel", pressedbutton);
			     break;
			   }
		   break;
		   }
		  return false;
	}//---------------onTouch Ende-----------------------
	
	/**
	 * Redraws the table from whatever old_playlist holds when the FileExplorer dialog reports
	 * ready, using the same row building as onCreate; test and test2 are not read.
	 */
	private class OnReadyListener implements FileExplorer.ReadyListener {
		 @Override
		 public void ready(int test, int test2) {
			 int row = 0;
				
			 TableLayout dateiliste_table = (TableLayout) findViewById(R.id.playlistanzeige);
			 dateiliste_table.removeAllViews();
			 // The rebuilt rows start unmarked, so no earlier mark is deleted later.
			 remove.clear();
				
				for(String all : old_playlist) {
					int posotb = all.indexOf("??");
					String dateiname = all.substring(0, posotb);
					String dateiundpfad = all.substring(posotb + 2);
					int posdat = dateiundpfad.indexOf(dateiname);
					String pfad = dateiundpfad.substring(0, posdat);
					
					LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View bb = vi.inflate(R.layout.fileexplorerrow, null);
					TableRow rl = (TableRow) bb.findViewById(R.id.rowlayoutsub);
					// Indices restart at 0 on every rebuild, so row ids and rowtv3sub texts match
					// list positions again.
					rl.setId(row);
			
					//Bild
					ImageView rowpic = (ImageView) rl.findViewById(R.id.rowiconsub);

					//Text1
					TextView tv = (TextView) rl.findViewById(R.id.rowtvsub);
					tv.setText( dateiname );
					
					//Text2
					TextView tv2 = (TextView) rl.findViewById(R.id.rowtv2sub);
					tv2.setText(dateiundpfad);
					
					//Row 
					TextView tv3 = (TextView) rl.findViewById(R.id.rowtv3sub);
					tv3.setText(String.valueOf(row));
					
					//Pfad
					TextView tv5 = (TextView) rl.findViewById(R.id.rowtv5sub);
					tv5.setText(pfad);
					
					ImageView bild = (ImageView) rl.findViewById(R.id.rowiconsub);
					mngr = getAssets();
					skin = new SetSkin(ctx, mngr, aktskin);
					skin.setimage_imageview("browser", "play", bild);
					
					
					rowpic.setOnClickListener(buttons2);
					tv.setOnClickListener(buttons2);
					tv5.setOnClickListener(buttons2);
					
					dateiliste_table.addView(rl);
					row++;
				}
		 }
	}
}

/*
 * Lets the user edit a playlist held as "name??fullpath" strings, preview its songs and then keep
 * or drop the changes. onCreate copies optionen.voran into the static old_playlist and builds one
 * table row per entry; adding (through the FileExplorer_opt dialog and OnReadyListener) and
 * deleting both rebuild the table from old_playlist. OK copies old_playlist back into
 * optionen.voran, while cancel only clears it. Rows marked for deletion are tracked in remove, and
 * playback state is shared through mp, pushedrow and last. onTouch swaps button images while a
 * button is pressed, and buttons2 handles every click.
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

public class Fileexplorer_sub_opt extends Activity implements View.OnTouchListener{
	public Context ctx;
	private AssetManager mngr;
	private String aktskin;
	private SetSkin skin;
	/**
	 * One player is shared by all rows, so starting a song always stops the one before it. It is
	 * released in onDestroy and cannot be used after that.
	 */
	private MediaPlayer mp = new MediaPlayer();
	/**
	 * Index of the row whose song was last started. 12345 means no row, because row indexes count
	 * up from 0, so the first tap on any row starts its song.
	 */
	private int pushedrow = 12345;
	/**
	 * Row layout whose icon was last tapped. Its icon is set back to "play" when another icon is
	 * tapped.
	 */
	private RelativeLayout last = null;
	/**
	 * Entries marked for deletion, in the same "name??fullpath" form as old_playlist, so
	 * old_playlist.remove can match them exactly.
	 */
	private ArrayList<String> remove = new ArrayList<String>();
	private ImageView playlistok;
	private ImageView playlistcancel;
	/**
	 * Static, so it outlives this activity. A new opening fills it again from optionen.voran; the
	 * screen made again (e.g. after rotation) keeps it.
	 */
	public static ArrayList<String> old_playlist = new ArrayList<String>();

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ctx = this;
		// With no extras, aktskin stays null and is passed to SetSkin as it is.
		Bundle extra = getIntent().getExtras();
		if (extra !=null){
		aktskin = extra.getString("welcheskin");
		}
		// A new opening (also after Back) starts from voran. The screen works on this copy until OK
		// writes it back.
		if (savedInstanceState == null) {
			old_playlist.clear();
			for (String b : optionen.voran){
				old_playlist.add(b);
			}
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileexplorer);
		
		mngr = getAssets();
		skin = new SetSkin(this, mngr, aktskin);
				
		View rl = findViewById(R.id.exobenmittelteil);
		skin.setimage_textview("frmAddAlarm", "remove_holder", rl);
		addsong = findViewById(R.id.AddSong);
		addsong.setOnClickListener(buttons2);
		addsong.setOnTouchListener(this);
		skin.setimage_textview("frmAddAlarm", "add", addsong);
		removesong = findViewById(R.id.DeleteSong);
		removesong.setOnClickListener(buttons2);
		removesong.setOnTouchListener(this);
		skin.setimage_textview("frmAddAlarm", "remove", removesong);
		playlistok = (ImageView) findViewById(R.id.PlaylistOk);
		playlistok.setOnClickListener(buttons2);
		playlistok.setOnTouchListener(this);
		skin.setimage_textview("controls", "ok", playlistok);
		playlistcancel = (ImageView) findViewById(R.id.Playlistverwerfen);
		playlistcancel.setOnClickListener(buttons2);
		skin.setimage_textview("controls", "cancel", playlistcancel);
		playlistcancel.setOnTouchListener(this);

		// An empty playlist leaves the table as the layout defines it.
		if(old_playlist.size()!=0){
			int i = 0;
			String dateiname = "";
			String dateiundpfad = "";
			String pfad = "";
			TableLayout dateiliste_table = (TableLayout)findViewById(R.id.playlistanzeige);
			dateiliste_table.removeAllViews();
			for(String all:old_playlist){
				TextView tv;
				TextView tv2;
				TextView tv3;
				TextView tv5;
				ImageView rowpic;
				// Splits an entry at the first "??". For "a.mp3??/sdcard/music/a.mp3", dateiname
				// is "a.mp3", dateiundpfad is "/sdcard/music/a.mp3", second is 14 and pfad is
				// "/sdcard/music/". An entry without "??" makes substring throw.
				int first = all.indexOf("??");
				dateiname = all.substring(0, first);
				dateiundpfad = all.substring(first+2);
				int second = dateiundpfad.indexOf(dateiname);
				pfad = dateiundpfad.substring(0,second);
				LayoutInflater visub = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View bbsub = visub.inflate(R.layout.fileexplorerrow, null);
				TableRow rlsub = (TableRow) bbsub.findViewById(R.id.rowlayoutsub);
				// Rows get ids 0..n-1. tv3 holds the same index as text, and the row-icon click
				// parses it back to compare with pushedrow.
				rlsub.setId(i);
				rowpic = (ImageView) rlsub.findViewById(R.id.rowiconsub);
				tv = (TextView) rlsub
						.findViewById(R.id.rowtvsub);
				tv.setText(dateiname);
				tv2 = (TextView) rlsub
						.findViewById(R.id.rowtv2sub);
				tv2.setText(dateiundpfad);
				tv3 = (TextView) rlsub
						.findViewById(R.id.rowtv3sub);
				tv3.setText(String.valueOf(i));
				tv5 = (TextView) rlsub
						.findViewById(R.id.rowtv5sub);
				tv5.setText(pfad);
				ImageView bild = (ImageView)rlsub.findViewById(R.id.rowiconsub);
				mngr = getAssets();
				skin = new SetSkin(this, mngr, aktskin);
				skin.setimage_imageview("browser", "play", bild);
				// Only the icon, the name and the path view take clicks. The icon plays the song,
				// and the name or path toggles the deletion mark.
				rowpic.setOnClickListener(buttons2);
				tv.setOnClickListener(buttons2);
				tv5.setOnClickListener(buttons2);
				dateiliste_table.addView(rlsub);
				i++;
			}
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// stop() is only called while playing; release() runs in every case.
		if(mp.isPlaying()){
		mp.stop();
		mp.reset();
		}
		mp.release();
		optionen.startornot = 0;
	}


	@Override
    public void onPause(){
          super.onPause();
          // Playback stops when the screen leaves the foreground, but the player is kept for
          // reuse.
          if(mp.isPlaying()){
  		mp.stop();
  		mp.reset();
  		}  
    }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		AssetManager mngr = ctx.getAssets();
		// Pressed and released images always come from the "default" skin, not from aktskin.
		SetSkin press = new SetSkin(ctx, mngr, "default");
		View pressedbutton = null;
		switch (event.getAction()) {
		
		
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {
			case R.id.AddSong:
				pressedbutton = v;
				press.setimage_textview("frmAddAlarm", "add_p", pressedbutton);
				break;
			case R.id.DeleteSong:
				pressedbutton = v;
				press.setimage_textview("frmAddAlarm", "remove_p", pressedbutton);
				break;
			case R.id.PlaylistOk:
				pressedbutton = v;
				press.setimage_textview("controls", "ok_p",
						pressedbutton);
				break;			
			case R.id.Playlistverwerfen:
				pressedbutton = v;
				press.setimage_textview("controls", "cancel_p",
						pressedbutton);	
				break;
			}
			break;
		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
			case R.id.AddSong:
				pressedbutton = v;
				press.setimage_textview("frmAddAlarm", "add", pressedbutton);
				break;
			case R.id.DeleteSong:
				pressedbutton = v;
				press.setimage_textview("frmAddAlarm", "remove", pressedbutton);
				break;			
			case R.id.PlaylistOk:
				pressedbutton = v;
				press.setimage_textview("controls", "ok",
						pressedbutton);
				break;			
			case R.id.Playlistverwerfen:
				pressedbutton = v;
				press.setimage_textview("controls", "cancel",
						pressedbutton);
				break;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			switch (v.getId()) {
			case R.id.AddSong:
				pressedbutton = v;
				press.setimage_textview("frmAddAlarm", "add", pressedbutton);
				break;
			case R.id.DeleteSong:
				pressedbutton = v;
				press.setimage_textview("frmAddAlarm", "remove", pressedbutton);
				break;		
			case R.id.PlaylistOk:
				pressedbutton = v;
				press.setimage_textview("controls", "ok",
						pressedbutton);
				break;			
			case R.id.Playlistverwerfen:
				pressedbutton = v;
				press.setimage_textview("controls", "cancel",
						pressedbutton);
				break;
			}
			break;
		}

		// Returning false leaves the event unconsumed, so the same touch still reaches buttons2 as
		// a click.
		return false;
	}

	View addsong;
	View removesong;
    /**
     * Passed to the FileExplorer_opt dialog opened by the add button.
     */
    private class OnReadyListener implements FileExplorer_opt.ReadyListener {
        /**
         * Ignores both arguments and rebuilds every row from the current old_playlist, using the
         * same parsing and numbering as onCreate.
         */
        public void ready(int test, int test2) {
        	int i = 0;
			String dateiname = "";
			String dateiundpfad = "";
			String pfad = "";
			TableLayout dateiliste_table = (TableLayout)findViewById(R.id.playlistanzeige);
			dateiliste_table.removeAllViews();
			// The rebuilt rows start unmarked, so no earlier mark is deleted later.
			remove.clear();
			for(String all:old_playlist){
				TextView tv;
				TextView tv2;
				TextView tv3;
				TextView tv5;
				ImageView rowpic;
				int first = all.indexOf("??");
				dateiname = all.substring(0, first);
				dateiundpfad = all.substring(first+2);
				int second = dateiundpfad.indexOf(dateiname);
				pfad = dateiundpfad.substring(0,second);
				LayoutInflater visub = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View bbsub = visub.inflate(R.layout.fileexplorerrow, null);
				TableRow rlsub = (TableRow) bbsub.findViewById(R.id.rowlayoutsub);
				rlsub.setId(i);
				rowpic = (ImageView) rlsub.findViewById(R.id.rowiconsub);
				tv = (TextView) rlsub
						.findViewById(R.id.rowtvsub);
				tv.setText(dateiname);
				tv2 = (TextView) rlsub
						.findViewById(R.id.rowtv2sub);
				tv2.setText(dateiundpfad);
				tv3 = (TextView) rlsub
						.findViewById(R.id.rowtv3sub);
				tv3.setText(String.valueOf(i));
				tv5 = (TextView) rlsub
						.findViewById(R.id.rowtv5sub);
				tv5.setText(pfad);
				ImageView bild = (ImageView)rlsub.findViewById(R.id.rowiconsub);
				mngr = getAssets();
				skin = new SetSkin(ctx, mngr, aktskin);
				skin.setimage_imageview("browser", "play", bild);
				rowpic.setOnClickListener(buttons2);
				tv.setOnClickListener(buttons2);
				tv5.setOnClickListener(buttons2);
				dateiliste_table.addView(rlsub);
				i++;
			}
		}
	      
    }
	//-----------------------------------------Eventlistener der Toolbar------------------------------------------------//
	private View.OnClickListener buttons2 = new View.OnClickListener(){
		 // These fields keep their values between clicks; each row click sets them again before
		 // using them.
		 View rowlayout = null;
		 TableRow tablerow = null;
		 TextView dirorfile = null;
		 TextView dirorfile_absolute = null;
		 TextView dirorfile_selected = null;
		 String selectedornot = null;
		 RelativeLayout tb2 = null;
			@Override
			public void onClick(View arg0) {
				switch (arg0.getId()){
				// The dialog gets ctx, the skin name and a fresh OnReadyListener, which redraws
				// the table once ready is called.
				case R.id.AddSong:			
					FileExplorer_opt customizeDialog = new FileExplorer_opt(ctx, aktskin, 0, 0,
			                new OnReadyListener());
				    customizeDialog.show();
					break;
				case R.id.DeleteSong:
					ArrayList<String> remo = new ArrayList<String>();
					for (String d : old_playlist){
						remo.add(d);
					}
					// Each marked entry is removed from old_playlist, and the whole table is then
					// rebuilt from what is left. A mark removes only the first equal entry, so two
					// marked duplicate rows remove two entries.
					for(String tester : remove){
						old_playlist.remove(tester);
						// The rows are numbered anew, so the next tap on a row starts its song.
						pushedrow = 12345;
						int i = 0;
						String dateiname = "";
						String dateiundpfad = "";
						String pfad = "";
						TableLayout dateiliste_table = (TableLayout)findViewById(R.id.playlistanzeige);
						dateiliste_table.removeAllViews();
						for(String all:old_playlist){
							TextView tv;
							TextView tv2;
							TextView tv3;
							TextView tv5;
							ImageView rowpic;
							int first = all.indexOf("??");
							dateiname = all.substring(0, first);
							dateiundpfad = all.substring(first+2);
							int second = dateiundpfad.indexOf(dateiname);
							pfad = dateiundpfad.substring(0,second);
							LayoutInflater visub = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View bbsub = visub.inflate(R.layout.fileexplorerrow, null);
							TableRow rlsub = (TableRow) bbsub.findViewById(R.id.rowlayoutsub);
							rlsub.setId(i);
							rowpic = (ImageView) rlsub.findViewById(R.id.rowiconsub);
							tv = (TextView) rlsub
									.findViewById(R.id.rowtvsub);
							tv.setText(dateiname);
							tv2 = (TextView) rlsub
									.findViewById(R.id.rowtv2sub);
							tv2.setText(dateiundpfad);
							tv3 = (TextView) rlsub
									.findViewById(R.id.rowtv3sub);
							tv3.setText(String.valueOf(i));
							tv5 = (TextView) rlsub
									.findViewById(R.id.rowtv5sub);
							tv5.setText(pfad);
							ImageView bild = (ImageView)rlsub.findViewById(R.id.rowiconsub);
							mngr = getAssets();
							skin = new SetSkin(ctx, mngr, aktskin);
							skin.setimage_imageview("browser", "play", bild);
							rowpic.setOnClickListener(buttons2);
							tv.setOnClickListener(buttons2);
							tv5.setOnClickListener(buttons2);
							dateiliste_table.addView(rlsub);
							i++;
						}
					}
					remo.clear();
					// Rebuilt rows carry no marks, so the mark list is emptied to match.
					remove.clear();
					break;
				case R.id.PlaylistOk:
					// Clears optionen.voran first, so it ends up holding exactly the edited list
					// in its current order.
					optionen.voran.clear();
					for(String b : old_playlist){
					optionen.voran.add(b);
					}
					// Cleared so the static copy holds no entries once this screen is left.
					old_playlist.clear();
					optionen.startornot=0;
					finish();
					break;
				case R.id.Playlistverwerfen:
					// optionen.voran is left as it was, so every edit made on this screen is
					// discarded.
					old_playlist.clear();
					optionen.startornot=0;
					finish();
					break;
				case R.id.rowtvsub:
					// The tapped view's parent's parent is the TableRow, which gives access to the
					// row's other views.
					rowlayout = (View)arg0.getParent();
					tablerow = (TableRow)rowlayout.getParent();
					tb2 = (RelativeLayout) tablerow.findViewById(R.id.rlrow);
					dirorfile = (TextView) tablerow.findViewById(R.id.rowtvsub);
					dirorfile_absolute = (TextView) tablerow.findViewById(R.id.rowtv2sub);
					dirorfile_selected = (TextView) tablerow.findViewById(R.id.rowtv4sub);
					selectedornot = (String) dirorfile_selected.getText();
					// rowtv4sub holds the mark: "0" marks the row and tints it translucent, "1"
					// unmarks it and makes it transparent. Any other text changes nothing.
					if (selectedornot.contains("0")){
					    tb2.setBackgroundColor(Color.parseColor("#30A2A39F"));
					    dirorfile_selected.setText("1");
						// Rebuilds the entry string from the row's name and full path, so it
						// equals the old_playlist entry the row was made from.
						String nonundabsolute = dirorfile.getText()+"??"+dirorfile_absolute.getText();
					    	remove.add(nonundabsolute);    
					}//add
					else if(selectedornot.contains("1")){
						tb2.setBackgroundColor(Color.parseColor("#00000000"));
						dirorfile_selected.setText("0");
						String nonundabsolute = dirorfile.getText()+"??"+dirorfile_absolute.getText();
						remove.remove(nonundabsolute);
					}//remove
					break;
				// Same toggle as a tap on the name, started from the path view.
				case R.id.rowtv5sub:
					rowlayout = (View)arg0.getParent();
					tablerow = (TableRow)rowlayout.getParent();
					tb2 = (RelativeLayout) tablerow.findViewById(R.id.rlrow);
					dirorfile = (TextView) tablerow.findViewById(R.id.rowtvsub);
					dirorfile_absolute = (TextView) tablerow.findViewById(R.id.rowtv2sub);
					dirorfile_selected = (TextView) tablerow.findViewById(R.id.rowtv4sub);
					selectedornot = (String) dirorfile_selected.getText();
					if (selectedornot.contains("0")){
					    tb2.setBackgroundColor(Color.parseColor("#30A2A39F"));
					    dirorfile_selected.setText("1");
						String nonundabsolute = dirorfile.getText()+"??"+dirorfile_absolute.getText();
					    	remove.add(nonundabsolute);    
					}//add
					else if(selectedornot.contains("1")){
						tb2.setBackgroundColor(Color.parseColor("#00000000"));
						dirorfile_selected.setText("0");
						String nonundabsolute = dirorfile.getText()+"??"+dirorfile_absolute.getText();
						remove.remove(nonundabsolute);
					}//remove
					break;
				case R.id.rowiconsub:
					// Resets the previously tapped row's icon before the new row takes over as
					// last.
					if (last != null){
				        RelativeLayout lastrl = last;
						ImageView bild = (ImageView)lastrl.findViewById(R.id.rowiconsub);
						mngr = getAssets();
						skin = new SetSkin(ctx, mngr, aktskin);
						skin.setimage_imageview("browser", "play", bild);
					}
					RelativeLayout parent = (RelativeLayout)arg0.getParent();
					last=parent;
					TextView dateiname = (TextView) parent
							.findViewById(R.id.rowtvsub);
					String dateinamevontextview = (String) dateiname
							.getText();
					TextView pfad = (TextView) parent
							.findViewById(R.id.rowtv5sub);
					String pfadvontextview = (String) pfad
							.getText();
					TextView row = (TextView) parent
							.findViewById(R.id.rowtv3sub);
					String row2 = (String)row.getText();
					// Reads the row index written at build time. A non-numeric text would make
					// valueOf throw.
					int row3 = Integer.valueOf(row2);

					// A second tap on the same row stops the song if it is playing, or starts it
					// again if it is not.
					if (pushedrow == row3){
						try {
							if (mp.isPlaying()) {
								mp.stop();
								mp.reset();

							} else {
								// reset() returns the player to its idle state, which
								// setDataSource requires. The path is pfad plus dateiname, which
								// for the example entry gives back "/sdcard/music/a.mp3".
								mp.reset();
								mp.setDataSource(pfadvontextview
										+ dateinamevontextview);
								mp.prepare();
								mp.start();
								ImageView bild = (ImageView)parent.findViewById(R.id.rowiconsub);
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
					}else{
						// pushedrow is updated before playback is tried, so if starting fails, the
						// next tap on this row counts as a repeat tap.
						pushedrow = row3;
						
						try {
							// Both branches end by playing the new row's song and showing its
							// "stop" icon; they differ only in whether stop() runs first.
							if (mp.isPlaying()) {
								mp.stop();
								mp.reset();
								mp.setDataSource(pfadvontextview
										+ dateinamevontextview);
								mp.prepare();
								mp.start();
								ImageView bild = (ImageView)parent.findViewById(R.id.rowiconsub);
								mngr = getAssets();
								skin = new SetSkin(ctx, mngr, aktskin);
								skin.setimage_imageview("browser", "stop", bild);
							} else {
								mp.reset();
								mp.setDataSource(pfadvontextview
										+ dateinamevontextview);
								mp.prepare();
								mp.start();
								ImageView bild = (ImageView)parent.findViewById(R.id.rowiconsub);
								mngr = getAssets();
								skin = new SetSkin(ctx, mngr, aktskin);
								skin.setimage_imageview("browser", "stop", bild);
							}
						} catch (IllegalArgumentException e) {
							// Failures from setDataSource, prepare or start are only printed, and
							// the icon is not changed to "stop".
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					break;
				}
			}
 	   };
}

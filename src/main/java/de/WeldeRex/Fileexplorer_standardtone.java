/*
 * Shows a dialog that browses the device's storage, starting at the external storage directory,
 * and lets the user pick one audio file as the standard tone. The constructor builds the skinned
 * buttons and calls browseTo, which records the current directory and hands its listing to fill.
 * fill rebuilds the table with a row per subdirectory and per mp3, ogg or wav file. Taps on a row
 * reach onClick, which either navigates through browseTo or upOneLevel, or records the file in
 * auswahl and highlights its row. OK passes auswahl to uebernehmen, which writes
 * optionen.standardklingelton and calls the ReadyListener, and every dismissal resets
 * optionen.startornot in onDismiss.
 */
package de.WeldeRex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as its own click, touch, dismiss and cancel listener, so each handler below tells its views
 * apart by view id.
 */
public class Fileexplorer_standardtone extends Dialog implements View.OnClickListener,DialogInterface.OnDismissListener, DialogInterface.OnCancelListener , View.OnTouchListener{
	File root = new File( "/" );
	/**
	 * Directory currently shown; only browseTo sets it, and fill and upOneLevel read it.
	 */
	private File currentDirectory;
	TextView verzeichnis ;
	private String selectedFileString;
	private TextView dirorfile;
	/**
	 * Chosen tone as display name and absolute path joined by "??"; stays null until a file name
	 * is tapped, and navigating to another folder does not clear it.
	 */
	private String auswahl;
	private TextView dirorfile_absolute;
	private View rowlayout;
	private TableRow tablerow;
	/**
	 * Parallel lists: entry i here is the name shown in row i, relative to currentDirectory, and
	 * entry i of directoryEntries_absolute is the full path used to open it.
	 */
	private ArrayList<String> directoryEntries = new ArrayList<String>();
	private ArrayList<String> directoryEntries_absolute = new ArrayList<String>();
	Context ctx;
	ImageView okButton, cancelButton, bildclose;
	private ReadyListener readyListenertone;
	
	private String aktskin;
	private SetSkin skin;
	private AssetManager mngr;
	
	public Fileexplorer_standardtone(Context context,String skin,int h,int w,ReadyListener readyListenertone) {
		super(context);
		ctx = context;
		this.readyListenertone = readyListenertone;
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.fileexplorerdialog);
		 
		 aktskin = skin;
			mngr = ctx.getAssets();
			this.skin =new SetSkin(ctx,mngr,aktskin);
			
		// The layout must be set and the skin built before this call, because fill looks up views
		// by id and uses this.skin for file-row icons.
		browseToRoot();
		
		
		// This picker selects a single file, so the file-count labels and the select-all box stay
		// hidden.
		TextView dateimenge = (TextView) findViewById(R.id.Dateimenge);
		dateimenge.setVisibility(View.INVISIBLE);
		TextView dateimengezahl = (TextView) findViewById(R.id.DateimengeZahl);
		dateimengezahl.setVisibility(View.INVISIBLE);
		CheckBox all = (CheckBox) findViewById(R.id.getall);
		all.setVisibility(View.INVISIBLE);
		
		
		okButton = (ImageView) findViewById(R.id.okbuttonimfl); 
		okButton.setOnClickListener(this);
		// The touch listener only swaps in the pressed image; the click listener does the actual
		// work.
		okButton.setOnTouchListener(this);
		this.skin.setimage_textview("controls", "ok", okButton);
		
		cancelButton = (ImageView) findViewById(R.id.cancelbuttonimfl); 
		cancelButton.setOnClickListener(this);
		cancelButton.setOnTouchListener(this);
		this.skin.setimage_textview("controls", "cancel", cancelButton);
		
		 bildclose = (ImageView)findViewById(R.id.Button01);
		 bildclose.setOnClickListener(this);        
		this.skin.setimage_textview("controls", "ok", bildclose);
		bildclose.setOnTouchListener(this);
		setOnDismissListener(this);
		setOnCancelListener(this);
		
		
	}
	
	
	private void browseToRoot()
	{
		// Browsing starts at the external storage directory, not at the filesystem root held in
		// the root field.
		browseTo(Environment.getExternalStorageDirectory());
	}

	
	private void upOneLevel()
	{
		// At the filesystem root getParent() is null, so the listing stays unchanged.
		if(this.currentDirectory.getParent() != null){
			this.browseTo(this.currentDirectory.getParentFile());
		}
		CheckBox all = (CheckBox) findViewById(R.id.getall);
		all.setVisibility(View.INVISIBLE);
	}
	
	
	

	private void browseTo(final File aDirectory)
	{
		
		// A non-directory argument is ignored, leaving currentDirectory and the table as they
		// were.
		if (aDirectory.isDirectory()){
			verzeichnis = (TextView) findViewById(R.id.Verzeichnis);
			// The header shows a localized label from main.sprachdatei followed by the absolute
			// path.
			verzeichnis.setText(main.sprachdatei.get(259)+": "+aDirectory.getAbsolutePath());
			
			// currentDirectory must be updated before fill, which reads it for the ".." entry and
			// to cut the relative names.
			this.currentDirectory = aDirectory;
			CheckBox all = (CheckBox) findViewById(R.id.getall);
			all.setVisibility(View.INVISIBLE);
			// listFiles() returns null for a directory it cannot list; fill then shows only "..".
			fill(aDirectory.listFiles());
		}
	}
  
	private void fill(File[] files)
	{
	
		// Both lists and the table are emptied first, so each call replaces the previous listing
		// entirely.
		this.directoryEntries.clear();
		this.directoryEntries_absolute.clear();
		TableLayout clean = (TableLayout) findViewById(R.id.inhalte);
		clean.removeAllViews();
		
		 // ".." is added to both lists unless this is the root, giving a row that leads one level
		 // up.
		 if(this.currentDirectory.getParent() != null) {
			 this.directoryEntries.add("..");        
	         this.directoryEntries_absolute.add("..");
		 }		 
		// Relative names are the absolute path minus this prefix, so they keep the leading slash:
		// in /sdcard/Music the file /sdcard/Music/a.mp3 is listed as /a.mp3, while at / the prefix
		// is one character and /sdcard becomes sdcard.
		int currentPathStringLenght = this.currentDirectory.getAbsolutePath().length();
        
		if(files != null)
        {	
			if(files.length>0){
				CheckBox all = (CheckBox) findViewById(R.id.getall);
				all.setVisibility(View.INVISIBLE);
	         for(File file : files)
	         {
	            if(file.isDirectory())
	            {      
	            	this.directoryEntries.add(file.getAbsolutePath().substring(currentPathStringLenght));
	            	this.directoryEntries_absolute.add(file.getAbsolutePath());
	            } else {
	            	String dateiende = file.getAbsolutePath();
	            	// Paths of three characters or fewer are skipped, since the extension test
	            	// needs the last four characters.
	            	if(dateiende.length()>3){
	            	// For /sdcard/a.mp3 the tail is .mp3, which passt accepts; the test is
	            	// case-sensitive, so a tail of .MP3 is not listed.
	            	String dateienden = dateiende.substring(dateiende.length()-4);//mp3 ogg wav
	            	if(passt(dateienden)){
	            	  // A path containing $ is reported in a toast and left out of both lists.
	            	  if(dateiende.contains("$")){
		            		Toast.makeText(ctx,"File "+dateiende+" ignored,\n Wrong Charakter (-$-) found...", Toast.LENGTH_LONG).show();
	            	  } else {
		            		all.setVisibility(View.INVISIBLE);
	            	this.directoryEntries.add(file.getAbsolutePath().substring(currentPathStringLenght));
	            	this.directoryEntries_absolute.add(file.getAbsolutePath());
	            	  }
	            	}
	            	}
	            }	            
	         }
	         }
         }

		
		TableLayout tb = (TableLayout) findViewById(R.id.inhalte);
	
		// Sorting the lists separately keeps them paired, because every absolute path shares the
		// same directory prefix, and ".." sorts first in both since '.' comes before '/'.
		Collections.sort(directoryEntries, String.CASE_INSENSITIVE_ORDER);
		Collections.sort(directoryEntries_absolute, String.CASE_INSENSITIVE_ORDER);
		
		
		// i is the shared index into both lists; it also becomes the row's view id and the text of
		// rowtv3.
		int i=0;
		for (String pfadetc : directoryEntries) {
		    
	String directoryEntriesabsolutepath = directoryEntries_absolute.get(i);        	  
File isdir = new File(directoryEntriesabsolutepath);

// Whether a row is a folder row is decided again from the absolute path; anything that is not a
// directory gets the file-row setup below.
if(isdir.isDirectory()){

	 LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     View bb=vi.inflate(R.layout.fileexplorerdialogrow, null);
     
     TableRow rl = (TableRow) bb.findViewById(R.id.rowlayout);
     rl.setId(i);
     
     ImageView rowpic = (ImageView) rl.findViewById(R.id.rowicon);
     mngr = ctx.getAssets();
     this.skin =new SetSkin(ctx,mngr,aktskin);
     this.skin.setimage_imageview("browser", "folder", rowpic);
     
     // The ".." row hides its checkbox and swaps the folder icon for a back icon.
     if(isdir.getName().equals(".")){
    	 CheckBox rowcheckbox = (CheckBox) rl.findViewById(R.id.rowcheckbox);
         rowcheckbox.setVisibility(View.GONE);    
     } else if(isdir.getName().equals("..")){
    	 CheckBox rowcheckbox = (CheckBox) rl.findViewById(R.id.rowcheckbox);
         rowcheckbox.setVisibility(View.GONE);   
         
         rowpic = (ImageView) rl.findViewById(R.id.rowicon);
         mngr = ctx.getAssets();
         this.skin =new SetSkin(ctx,mngr,aktskin);
         this.skin.setimage_imageview("frmAddAlarm", "remove_back", rowpic);
     }
     
     
     // rowtv holds the relative name that onClick compares with "." and ".."; rowtv2 holds the
     // absolute path onClick opens.
     TextView tv = (TextView) rl.findViewById(R.id.rowtv);
     tv.setText(pfadetc);
     
     TextView tv2 = (TextView) rl.findViewById(R.id.rowtv2);
     tv2.setText(directoryEntriesabsolutepath);
     
     TextView tv3 = (TextView) rl.findViewById(R.id.rowtv3);
     tv3.setText(String.valueOf(i));
     
    	 tv.setOnClickListener(this);
         tv2.setOnClickListener(this);
         tv3.setOnClickListener(this);
         rowpic.setOnClickListener(this);
     
     tb.addView(rl);
	} else {
		
        LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bb=vi.inflate(R.layout.fileexplorerdialogrow, null);
     
        TableRow rl = (TableRow) bb.findViewById(R.id.rowlayout);
        rl.setId(i);
        rl.setTag(directoryEntriesabsolutepath);
        
        
        TextView tv = (TextView) rl.findViewById(R.id.rowtv);
        tv.setText(pfadetc);
        
        TextView tv2 = (TextView) rl.findViewById(R.id.rowtv2);
        tv2.setText(directoryEntriesabsolutepath);
        
        TextView tv3 = (TextView) rl.findViewById(R.id.rowtv3);
        tv3.setText(String.valueOf(i));
        
        ImageView rowpic = (ImageView) rl.findViewById(R.id.rowicon);
        // File rows reuse this.skin from the constructor or from an earlier folder row; only
        // folder rows build a new SetSkin.
        this.skin.setimage_imageview("frmAddAlarm", "icon_playlist", rowpic);
        
       
        tv.setOnClickListener(this);
        tv2.setOnClickListener(this);
        rowpic.setOnClickListener(this);
       
    
        tb.addView(rl);
	}
	    i++;
		}
		
	}
	
	
	 /**
	  * Returns the direct children of dir whose last four name characters contain .mp3 or .ogg, or
	  * whose last five contain .wav, without descending into subfolders; names of four characters
	  * or fewer are skipped, and a dir that cannot be listed gives an empty list.
	  */
	 public ArrayList<File> searchFile (File dir, String find){
		    File[] files = dir.listFiles();
		    ArrayList<File> matches = new ArrayList<File>();
		    if (files!=null){

		        for (int i =0; i< files.length; i++){
		        			        	
		        	  if (files[i].getName().length()>4){
		            if(files[i].getName().substring(files[i].getName().length() - 4).contains(".mp3")
		            		){            	  	  
		            	matches.add(files[i]);
		            }else if(files[i].getName().substring(files[i].getName().length() - 5).contains(".wav")
		            	      		){            	  
		            	    	matches.add(files[i]);
		            }else if(files[i].getName().substring(files[i].getName().length() - 4).contains(".ogg")
		            	      		){            	  
		            	    	matches.add(files[i]);
		            }else{continue;}
		        }else{continue;}
		        }
		    return matches;
		    }else{
		    	return matches;}
		       
		} 
	
	 
	 /**
	  * Whether a file is listed, by the last four characters of its path.
	  */
	 protected boolean passt(String dateienden) {
		 // Matching is by substring, so a tail of .ogg passes and .txt fails.
		 return dateienden.contains("mp3") || dateienden.contains("ogg") || dateienden.contains("wav");
	 }

	 /**
	  * A file row's name was tapped; the tone picker only highlights the row.
	  */
	 protected void gewaehlt(String pfad) {
	 }

	 /**
	  * OK stores the picked tone in the options; with none picked the tone stays as it was.
	  */
	 protected void uebernehmen(String auswahl) {
		 if (auswahl != null) {
			 optionen.standardklingelton = auswahl;
		 }
		 // readytone(1,1) is called even when no tone was picked, so the listener hears of every
		 // OK.
		 readyListenertone.readytone(1,1);
	 }

	 /**
	  * Callback supplied by the caller; this dialog only ever calls readytone with 1 and 1.
	  */
	 public interface ReadyListener {
         public void readytone(int value, int fhm);
 }
	 
	 
	@Override
	public void onClick(View arg0) {
		
		// Rows carry their index as id while rowtv and rowicon keep their layout ids, so taps are
		// routed by the id of the tapped child, not of its row.
		switch(arg0.getId()){
		
			case R.id.Button01: 
				RelativeLayout rl11 = (RelativeLayout) findViewById(R.id.RelativeLayout02imFL);
				rl11.setVisibility(View.VISIBLE);
			    RelativeLayout rl21 = (RelativeLayout) findViewById(R.id.RelativeLayout03imFL);
			    rl21.setVisibility(View.VISIBLE);
			    RelativeLayout rl31 = (RelativeLayout) findViewById(R.id.RelativeLayout04imFL);
			    rl31.setVisibility(View.VISIBLE);
			    RelativeLayout rlbild = (RelativeLayout) findViewById(R.id.rlforbild);
			    rlbild.setVisibility(View.INVISIBLE);	 
			    break;
		case R.id.okbuttonimfl:
			
				// auswahl stays null until a file row's name is tapped; uebernehmen then keeps the old value.
				uebernehmen(auswahl);
	 
			// dismiss() runs after uebernehmen, so the options are written before onDismiss resets
			// startornot.
			dismiss();
			break;
		case R.id.cancelbuttonimfl:
		    dismiss();
			break;
			
		
		case R.id.rowicon:
			
			 // The icon sits inside an inner layout whose parent is the TableRow, so two getParent
			 // calls are needed to reach the row whose texts are read.
			 this.rowlayout = (View) arg0.getParent();
			 this.tablerow = (TableRow)this.rowlayout.getParent();
			this.dirorfile = (TextView) tablerow.findViewById(R.id.rowtv);
			this.dirorfile_absolute = (TextView) tablerow.findViewById(R.id.rowtv2);
			
		 		 this.selectedFileString = (String) dirorfile.getText();
		 		// On an icon tap, ".." goes up through upOneLevel and a folder opens through
		 		// browseTo without the canRead check that name taps make; a file's icon does
		 		// nothing.
		 		if(this.selectedFileString.equals("."))
		 		{
		 			this.browseTo(this.currentDirectory);
		 		}
		 		else if(this.selectedFileString.equals(".."))
		 		{
		 			this.upOneLevel();
		 		}
		 		else
		 		{
		 			String ausgabe = (String) dirorfile_absolute.getText();
		 			
		 			File newdir = new File(ausgabe);
		 			if(newdir.isDirectory()){     
			 		this.browseTo(newdir); }
		 		}
		
		break;
		case R.id.rowtv:
			 this.rowlayout = (View) arg0.getParent();
			 this.tablerow = (TableRow)this.rowlayout.getParent(); 
			 TableLayout tl = (TableLayout) tablerow.getParent();   
		 		 	    // Every row is reset to transparent first, so after a file tap at most one
		 		 	    // row stays highlighted.
		 		 	    for (int row=0; row<tl.getChildCount(); row++ ) {
		 		 	  	 TableRow tbr = (TableRow) tl.getChildAt(row);
		 		 	 tbr.setBackgroundColor(Color.parseColor("#00000000"));
		 		 	    }
		this.dirorfile = (TextView) tablerow.findViewById(R.id.rowtv);
		this.dirorfile_absolute = (TextView) tablerow.findViewById(R.id.rowtv2);
			
			
		 		 this.selectedFileString = (String) dirorfile.getText();
		 		if(this.selectedFileString.equals("."))
		 		{
		 			this.browseTo(this.currentDirectory);
		 		}
		 		else if(this.selectedFileString.equals(".."))
		 		{
		 			this.upOneLevel();
		 		}
		 		else
		 		{
		 			String ausgabe = (String) dirorfile_absolute.getText();
		 			String ausgabe_nonabsolute = (String) dirorfile.getText();
		 			
		 			File newdir = new File(ausgabe);
		 			// A readable folder opens; an unreadable one shows a toast at the top and the
		 			// listing stays as it was.
		 			if(newdir.isDirectory() && newdir.canRead()){     
			 		this.browseTo(newdir); }else if(newdir.isDirectory() && !newdir.canRead()){
			 			CharSequence text = "Access denied !!!";
			 			int duration = Toast.LENGTH_SHORT;
			 			Toast toast = Toast.makeText(ctx, text, duration);
			 			toast.setGravity(Gravity.TOP, 0, 0);
			 			toast.show();
			 		}else{
	 				// selected tone: display name and absolute path, separated by "??"
	 				String	nonundabsolute = ausgabe_nonabsolute + "??"+ausgabe;
	 				// In /sdcard/Music, tapping a.mp3 stores /a.mp3??/sdcard/Music/a.mp3.
	 				auswahl = nonundabsolute;
	 				gewaehlt(ausgabe);
			 						// The highlight is a translucent grey that the next name tap
			 						// clears.
			 						tablerow.setBackgroundColor(Color.parseColor("#30A2A39F"));
		 			}
		 		}    
    break;
		}
	}

	@Override 
	public void onCancel(DialogInterface arg0) {
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		// OK, Cancel and Back all end here; the options' buttons may open a picker again.
		optionen.startornot = 0;
	}

	
	
	public boolean onTouch(View v, MotionEvent event)
	{
		AssetManager mngr = ctx.getAssets();
	    // Images here come from the "default" skin, whatever skin was passed to the constructor.
	    SetSkin press = new SetSkin(ctx,mngr,"default");
		switch(event.getAction())     
		{       
		// DOWN shows the pressed image; UP and CANCEL restore the normal one, so a finger dragged
		// off the button does not leave it looking pressed.
		case MotionEvent.ACTION_DOWN:
			switch(v.getId())
			{
				case R.id.cancelbuttonimfl:
					
					View pressedbutton = v;
			        press.setimage_imageview_for("controls", "cancel_p", pressedbutton);
				break;
				case R.id.okbuttonimfl:
					pressedbutton = v;
			        press.setimage_imageview_for("controls", "ok_p", pressedbutton);
				break;
				case R.id.Button01:
					pressedbutton = v;
			        press.setimage_imageview_for("controls", "ok_p", pressedbutton);
				break;	
			}
			break;
		case MotionEvent.ACTION_UP:
			switch(v.getId())
			{
				case R.id.cancelbuttonimfl:
					
					View pressedbutton = v;
			        press.setimage_imageview_for("controls", "cancel", pressedbutton);
				break;
				case R.id.okbuttonimfl:
					pressedbutton = v;
			        press.setimage_imageview_for("controls", "ok", pressedbutton);
					break;
					case R.id.Button01:
						pressedbutton = v;
				        press.setimage_imageview_for("controls", "ok", pressedbutton);
					break;						
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			switch(v.getId())
		    {
			case R.id.cancelbuttonimfl:
				
				View pressedbutton = v;
		        press.setimage_imageview_for("controls", "cancel", pressedbutton);
			break;
			case R.id.okbuttonimfl:
				pressedbutton = v;
		        press.setimage_imageview_for("controls", "ok", pressedbutton);
				break;
				case R.id.Button01:
					pressedbutton = v;
			        press.setimage_imageview_for("controls", "ok", pressedbutton);
				break;	
		    }
			break;
		default:
			
			
		    break;    
		} 
	// Returning false leaves the event unconsumed, so the click listener still fires after the
	// image swap.
	return false;
	}
	
}

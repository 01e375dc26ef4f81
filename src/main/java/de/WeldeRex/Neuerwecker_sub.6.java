package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.regex.Pattern;

/**
 * Screen for creating or editing an alarm. A ViewFlipper switches between the main page and one
 * options page whose visible panel depends on the option tapped.
 */
public class Neuerwecker_sub extends Activity {
	/**
	 * Neuen oder bestehenden Wecker hinzufügen
	 */

	EditText alarmName;
	View checkBox10Panel;
	View checkBox08Panel;
	public Context ctx;

	private boolean neu = true;
	/**
	 * 0 means the main page of the flipper is showing, 1 means an options page is showing. The
	 * panel cases set it to 1 and each flip-back sets it to 0.
	 */
	private int weckerorzusatz = 0; //0=wecker, 1=zusatz
	private String aktskin;
	private ViewFlipper vf;

	/**
	 * Three "1"/"0" flags for beimstart, beisnooze and beiende, in that order. They are null until
	 * each checkbox is clicked.
	 */
	private String[] option10zerleger = new String[3];
	/**
	 * Static guard shared by all instances, so only one explorer is opened at a time. 0 allows
	 * opening, 1 blocks it.
	 */
	public static int startornot = 0;
	
	/**
	 * Selects which snooze fields are validated for a new alarm. 1 means minutes and level, 2
	 * means percent, and any other value skips validation.
	 */
	int snoozewann = 0;
	
	/**
	 * For an existing alarm, containing "1" selects minute validation and containing "2" selects
	 * percent validation.
	 */
	private String old_option11 = "0";
	private String old_option15 = "0";
	
	/**
	 * Static. A value containing "/" is treated as a chosen file path.
	 */
	public static String wallpaper = "0";
	
	public static int usstunde;

	/**
	 * One shared listener for all buttons and checkboxes of this screen. The dispatch is on the
	 * view id, so each id needs its own case.
	 */
	private View.OnClickListener buttons = new View.OnClickListener() { 

    	// These fields are reassigned on every snooze flip-back click. They hold the last
    	// validated, zero-padded values.
    	EditText sno_min_for;
 	    EditText sno_max_for;
 	    EditText sno_abstei_for;
 	    EditText vib_for;
	    String sno_min_content_for;
	    String sno_max_content_for;
	    String sno_abstei_content_for;
	    String vib_content_for;
	    

    	// All cases run inside one try block. Exceptions never reach the caller and end in the
    	// report-and-finish path below.
    	public void onClick(View v) {
    		try{
    			switch (v.getId()) {  

        		// Exactly one of the four option panels is made visible before sliding to the
        		// options page. weckerorzusatz = 1 records that the options page is showing. The
        		// other three cases repeat this with a different panel.
        		case R.id.vibrateoption:
        			RelativeLayout rlv = (RelativeLayout) findViewById(R.id.vibrateoptionen);
        			RelativeLayout rll = (RelativeLayout) findViewById(R.id.lautstaerkeoptionen);
        			RelativeLayout rla = (RelativeLayout) findViewById(R.id.aufgabeoptionen);
        			RelativeLayout rls = (RelativeLayout) findViewById(R.id.snoozeoptions);
        			
        			rlv.setVisibility(RelativeLayout.VISIBLE);
        			rll.setVisibility(RelativeLayout.INVISIBLE);
        			rla.setVisibility(RelativeLayout.INVISIBLE);
        			rls.setVisibility(RelativeLayout.INVISIBLE);

        			vf.setInAnimation(inFromRightAnimation());
        			vf.setOutAnimation(outToLeftAnimation());
        			vf.showNext();
        			weckerorzusatz = 1;

        	        break;
        		case R.id.lautstoption:
        			RelativeLayout rlv3 = (RelativeLayout) findViewById(R.id.vibrateoptionen);
        			RelativeLayout rll3 = (RelativeLayout) findViewById(R.id.lautstaerkeoptionen);
        			RelativeLayout rla3 = (RelativeLayout) findViewById(R.id.aufgabeoptionen);
        			RelativeLayout rls3 = (RelativeLayout) findViewById(R.id.snoozeoptions);
        			
        			rlv3.setVisibility(RelativeLayout.INVISIBLE);
        			rll3.setVisibility(RelativeLayout.VISIBLE);
        			rla3.setVisibility(RelativeLayout.INVISIBLE);
        			rls3.setVisibility(RelativeLayout.INVISIBLE);

        			vf.setInAnimation(inFromRightAnimation());
        			vf.setOutAnimation(outToLeftAnimation());
        			vf.showNext();
        			weckerorzusatz = 1;
        			
        	        break;
        		case R.id.snoozeoption:
        			RelativeLayout rlv4 = (RelativeLayout) findViewById(R.id.vibrateoptionen);
        			RelativeLayout rll4 = (RelativeLayout) findViewById(R.id.lautstaerkeoptionen);
        			RelativeLayout rla4 = (RelativeLayout) findViewById(R.id.aufgabeoptionen);
        			RelativeLayout rls4 = (RelativeLayout) findViewById(R.id.snoozeoptions);
        			
        			rlv4.setVisibility(RelativeLayout.INVISIBLE);
        			rll4.setVisibility(RelativeLayout.INVISIBLE);
        			rla4.setVisibility(RelativeLayout.INVISIBLE);
        			rls4.setVisibility(RelativeLayout.VISIBLE);

        			vf.setInAnimation(inFromRightAnimation());
        			vf.setOutAnimation(outToLeftAnimation());
        			vf.showNext();
        			weckerorzusatz = 1;
        			
        	        break;
        		case R.id.aufgabeoption:
        			
        			RelativeLayout rlv2 = (RelativeLayout) findViewById(R.id.vibrateoptionen);
        			RelativeLayout rll2 = (RelativeLayout) findViewById(R.id.lautstaerkeoptionen);
        			RelativeLayout rla2 = (RelativeLayout) findViewById(R.id.aufgabeoptionen);
        			RelativeLayout rls2 = (RelativeLayout) findViewById(R.id.snoozeoptions);
        			
        			rlv2.setVisibility(RelativeLayout.INVISIBLE);
        			rll2.setVisibility(RelativeLayout.INVISIBLE);
        			rla2.setVisibility(RelativeLayout.VISIBLE);
        			rls2.setVisibility(RelativeLayout.INVISIBLE);

        			vf.setInAnimation(inFromRightAnimation());
        			vf.setOutAnimation(outToLeftAnimation());
        			vf.showNext();
        			weckerorzusatz = 1;
        			
        	        break;
                case R.id.flipbuttonvibrate:
                	
                	vib_for = (EditText) findViewById(R.id.vibtim);
            		vib_content_for = vib_for.getText().toString();
            		
            		// An empty field gets its own toast. The range check then allows only 1..99
            		// seconds before the flipper returns to the main page.
            		if(vib_content_for.length() > 0){
            			int displaysec2 = Integer.valueOf(vib_content_for);
            			if(displaysec2 < 1){
                    		Toast toast = Toast.makeText(ctx, "Choose more than 0 seconds.", Toast.LENGTH_SHORT);
                    		toast.show();
                    	}else if(displaysec2 > 99){
                    		Toast toast = Toast.makeText(ctx, "Too much seconds, choose between 1 and 99 seconds.", Toast.LENGTH_SHORT);
                    		toast.show();
                    	}else{
                    		vf.setInAnimation(inFromLeftAnimation());
                            vf.setOutAnimation(outToRightAnimation());
                            vf.showPrevious();
                            weckerorzusatz = 0;
                    	}
            			
            		}else{
            			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                		toast.show();
            		}
                	break;
                // The panel under the checkbox follows the checked state. INVISIBLE keeps its
                // space in the layout.
                case R.id.CheckBox08:
            	    if(((CheckBox)v).isChecked()){
            	    	checkBox08Panel.setVisibility(View.VISIBLE);
            	    }else{
            	    	checkBox08Panel.setVisibility(View.INVISIBLE);
            	    }
            	    break;
                case R.id.CheckBox10:
            	    if(((CheckBox)v).isChecked()){
                    	checkBox10Panel.setVisibility(View.VISIBLE);
            	    }else{
            	    	checkBox10Panel.setVisibility(View.INVISIBLE);
            	    }
                    break;
                case R.id.CheckBox09:
            	    if(((CheckBox)v).isChecked()){
            	    	// old_option15 takes only "6" when checked and "0" when unchecked.
            	    	old_option15 = "6";
            	    }else{
            	    	old_option15 = "0";
            	    }
            	    break;
                // Flip-back without validation. weckerorzusatz returns to 0 for the main page.
                case R.id.flipbuttonlautstaerke:
                	vf.setInAnimation(inFromLeftAnimation());
                    vf.setOutAnimation(outToRightAnimation());
                	vf.showPrevious();
                	weckerorzusatz = 0;
            		break;
                case R.id.flipbuttonaufgaben:
                	vf.setInAnimation(inFromLeftAnimation());
                    vf.setOutAnimation(outToRightAnimation());
                	vf.showPrevious();
                	weckerorzusatz = 0;

            		break;
                case R.id.Button03:
                	
                	// startornot is static and shared by all instances. It is set to 1 right after
                	// launching, so further taps do nothing while it stays 1. The result comes
                	// back under request code 200.
                	if(startornot == 0){
                		Intent in = new Intent(Neuerwecker_sub.this,Fileexplorer_sub.class);
                		in.putExtra("welcheskin",aktskin);
                        startActivityForResult(in, 200); 
                        startornot =1;
                	}
                	
                    break;
                case R.id.wallpaperbutton:
                	
                    // A wallpaper value containing "/" is treated as an already chosen path and
                    // offers the dialog. Otherwise the wallpaper explorer opens, behind the same
                    // startornot guard as Button03.
                    if (wallpaper.contains("/")) {
        				Dialoge standardornot = new Dialoge(ctx);
        				ReadyListener ready = new ReadyListener();
        				standardornot.wallpaperdialog(ready);
        			} else {
        				if(startornot == 0){
        					new Fileexplorer_wallpaper(ctx, aktskin, 0, 0, new ReadyListener()).show();
        					startornot =1;
        				}
        			}
                    break;
                case R.id.flipbuttonsnooze:
                	int size15;
                	// A new alarm takes the snooze mode from snoozewann. An existing one takes it
                	// from old_option11. In both cases mode 1 checks minutes and level, and mode 2
                	// checks percent.
                	if(neu){
                		if(snoozewann == 1){

                    		sno_min_for = (EditText) findViewById(R.id.mintext);
                    		sno_min_content_for = sno_min_for.getText().toString();
                    		if(sno_min_content_for.length() > 0){
                        		int displaysec2 = Integer.valueOf(sno_min_content_for);
                            	if(displaysec2 < 1){
                            		Toast toast = Toast.makeText(ctx, "Choose more than 0 minutes.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		// The break leaves the whole switch, so the page stays on the
                            		// snooze options and the flip-back below is skipped. Every
                            		// failed check in this case relies on that.
                            		break;
                            	}else if(displaysec2 > 59){
                            		Toast toast = Toast.makeText(ctx, "Too much minutes, choose between 1 and 59 minutes.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else{
                            		// A one-digit entry is stored zero-padded, for example "5"
                            		// becomes "05". The result is kept in the listener fields, not
                            		// written back to the EditText.
                            		size15 = sno_min_content_for.length();
                    				if(size15 == 1){
                    					sno_min_content_for = "0" + sno_min_content_for;
                    				}

                            		sno_max_for = (EditText) findViewById(R.id.maxtext);
                            		sno_max_content_for = sno_max_for.getText().toString();
                            		if(sno_max_content_for.length() > 0){
                                		int displaysec21 = Integer.valueOf(sno_max_content_for);
                                    	if(displaysec21 < 1){
                                    		Toast toast = Toast.makeText(ctx, "Choose more than 0.", Toast.LENGTH_SHORT);
                                    		toast.show();
                                    		break;
                                    	}else if(displaysec21 > 99){
                                    		Toast toast = Toast.makeText(ctx, "Level too high, please reduce it.", Toast.LENGTH_SHORT);
                                    		toast.show();
                                    		break;
                                    	}else{
                                    		size15 = sno_max_content_for.length();
                            				if(size15 == 1){
                            					sno_max_content_for = "0" + sno_max_content_for;
                            				}
                                    	}
                            		}else{
                            			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                                		toast.show();
                            			break;
                            		}
                            		
                            	}
                				
                    		}else{
                    			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                        		toast.show();
                        		break;
                    		}
                    	}else if(snoozewann == 2){

                    		sno_abstei_for = (EditText) findViewById(R.id.absteitext);
                    		sno_abstei_content_for = sno_abstei_for.getText().toString();
                    		if(sno_abstei_content_for.length() > 0){
                        		int displaysec2 = Integer.valueOf(sno_abstei_content_for);
                            	if(displaysec2 < 1){
                            		Toast toast = Toast.makeText(ctx, "Choose more than 0 percent.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else if(displaysec2 > 99){
                            		Toast toast = Toast.makeText(ctx, "Too much, choose between 1 and 99 percent.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else{
                            		size15 = sno_abstei_content_for.length();
                    				if(size15 == 1){
                    					sno_abstei_content_for = "0" + sno_abstei_content_for;
                    				}
                            	}
                				
                    		}else{
                    			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                        		toast.show();
                    			break;
                    		}
                    	}
                		//sollte weder minutenauswahl noch prozentauswahl gewählt sein, wird trotzdem zurückgeblättert
                		
                	}else{
                		// The checks use contains(), so a value holding both "1" and "2" takes the
                		// minute branch. Any other value skips validation entirely.
                		if(old_option11.contains("1")){

                    		sno_min_for = (EditText) findViewById(R.id.mintext);
                    		sno_min_content_for = sno_min_for.getText().toString();
                    		if(sno_min_content_for.length() > 0){
                        		int displaysec2 = Integer.valueOf(sno_min_content_for);
                            	if(displaysec2 < 1){
                            		Toast toast = Toast.makeText(ctx, "Choose more than 0 minutes.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else if(displaysec2 > 59){
                            		Toast toast = Toast.makeText(ctx, "Too much minutes, choose between 1 and 59 minutes.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else{
                            		size15 = sno_min_content_for.length();
                    				if(size15 == 1){
                    					sno_min_content_for = "0" + sno_min_content_for;
                    				}

                            		sno_max_for = (EditText) findViewById(R.id.maxtext);
                            		sno_max_content_for = sno_max_for.getText().toString();
                            		if(sno_max_content_for.length() > 0){
                                		int displaysec21 = Integer.valueOf(sno_max_content_for);
                                    	if(displaysec21 < 1){
                                    		Toast toast = Toast.makeText(ctx, "Choose more than 0.", Toast.LENGTH_SHORT);
                                    		toast.show();
                                    		break;
                                    	}else if(displaysec21 > 99){
                                    		Toast toast = Toast.makeText(ctx, "Level too high, please reduce it.", Toast.LENGTH_SHORT);
                                    		toast.show();
                                    		break;
                                    	}else{
                                    		size15 = sno_max_content_for.length();
                            				if(size15 == 1){
                            					sno_max_content_for = "0" + sno_max_content_for;
                            				}
                                    	}
                            		}else{
                            			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                                		toast.show();
                            			break;
                            		}
                            		
                            	}

                    		}else{
                    			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                        		toast.show();
                        		break;
                    		}
                		}else if(old_option11.contains("2")){

                    		sno_abstei_for = (EditText) findViewById(R.id.absteitext);
                    		sno_abstei_content_for = sno_abstei_for.getText().toString();
                    		if(sno_abstei_content_for.length() > 0){
                        		int displaysec2 = Integer.valueOf(sno_abstei_content_for);
                            	if(displaysec2 < 1){
                            		Toast toast = Toast.makeText(ctx, "Choose more than 0 percent.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else if(displaysec2 > 99){
                            		Toast toast = Toast.makeText(ctx, "Too much, choose between 1 and 99 percent.", Toast.LENGTH_SHORT);
                            		toast.show();
                            		break;
                            	}else{
                            		size15 = sno_abstei_content_for.length();
                    				if(size15 == 1){
                    					sno_abstei_content_for = "0" + sno_abstei_content_for;
                    				}
                            	}
                				
                    		}else{
                    			Toast toast = Toast.makeText(ctx, "Choose more than nothing.", Toast.LENGTH_SHORT);
                        		toast.show();
                    			break;
                    		}
                		}
                		//sollte weder minutenauswahl noch prozentauswahl gewählt sein, wird trotzdem zurückgeblättert
                	}
                	
                	
                    vf.setInAnimation(inFromLeftAnimation());
                    vf.setOutAnimation(outToRightAnimation());
                	vf.showPrevious();
                	weckerorzusatz = 0;

                	// The level shown on the main page (TextView18) is copied from maxtext only in
                	// minute mode. In percent mode TextView18 is left unchanged.
                	String max_contentsnooze = ((TextView)findViewById(R.id.maxtext)).getText().toString();
                	if(snoozewann == 1 || old_option11.contains("1")){
        	    		TextView snoozetime = (TextView)findViewById(R.id.TextView18);
        	    		snoozetime.setText(max_contentsnooze);
                	}
                	
            		break;
                case R.id.EditText01:
                	EditText alarmNameEt = alarmName;
                	// Tapping the name field clears its text.
                	alarmNameEt.setText("");
                	break;
                case R.id.weckzeitplus:
                	
                	if(main.locale.contains("en_us")){
                		EditText stunde = (EditText) findViewById(R.id.TextView15);
                    	String plusStunde = stunde.getText().toString();
                    	int stunde_contentZuZahl = Integer.parseInt(plusStunde);
                    	
                		EditText usstunde_for = (EditText) findViewById(R.id.usstunde);
                		TextView ampm=(TextView) findViewById(R.id.ampm);
                		
                		// The hour wraps from 23 to 00 by moving to -1 before the increment. For
                		// example, 23 becomes 00 and 09 becomes 10.
                		if(stunde_contentZuZahl==23){
                			stunde_contentZuZahl=-1;
                    	}
                    	
                    	stunde_contentZuZahl++;
                    	
                    	// Every plus/minus button follows this pattern. The new value is written
                    	// only while main.plusminusthread is true, and the flag is set to true
                    	// afterwards. A click made while the flag is false computes the value but
                    	// leaves the field unchanged, and only re-arms the flag for the next
                    	// click.
                    	if(main.plusminusthread){
                    		if(stunde_contentZuZahl <= 9){
                    			// Values of 9 or less get a leading "0", so the field always shows
                    			// two digits. For example, 7 is shown as "07". Every counter below
                    			// does the same.
                    			stunde.setText("0" + String.valueOf(stunde_contentZuZahl));
                    			// Assumes uszeit returns the 12-hour value and the am/pm text
                    			// joined by "-". Part [0] must parse as an int and part [1] goes
                    			// straight into the ampm view. Pattern.quote keeps the separator
                    			// literal, because split takes a regex.
                    			String[] stam = uszeit(stunde_contentZuZahl).split(Pattern.quote("-"));
                        		if(Integer.valueOf(stam[0]) <= 9){
                        			usstunde_for.setText("0"+stam[0]);
                            		ampm.setText(stam[1]);
                        		}else{
                        			usstunde_for.setText(stam[0]);
                            		ampm.setText(stam[1]);
                        		}
                    		}else{
                    			stunde.setText(String.valueOf(stunde_contentZuZahl));
                    			String[] stam = uszeit(stunde_contentZuZahl).split(Pattern.quote("-"));
                        		if(Integer.valueOf(stam[0]) <= 9){
                        			usstunde_for.setText("0"+stam[0]);
                            		ampm.setText(stam[1]);
                        		}else{
                        			usstunde_for.setText(stam[0]);
                            		ampm.setText(stam[1]);
                        		}
                    		}
                		}
                    	
                        
                    	main.plusminusthread = true;

                	}else{
                		EditText stunde = (EditText) findViewById(R.id.TextView15);
                    	String plusStunde = stunde.getText().toString();
                    	int stunde_contentZuZahl = Integer.parseInt(plusStunde);
                    	
                    	if(stunde_contentZuZahl==23){
                			stunde_contentZuZahl=-1;
                    	}
                    	
                    	stunde_contentZuZahl++;
                    	
                    	if(main.plusminusthread){
                    		if(stunde_contentZuZahl <= 9){
                    			stunde.setText("0" + String.valueOf(stunde_contentZuZahl));
                    		}else{
                    			stunde.setText(String.valueOf(stunde_contentZuZahl));
                    		}
                		}
                    	
                        
                    	main.plusminusthread = true;
                	}
                	
                break;
                case R.id.weckzeitminutenplus:
                		
                		EditText minute = (EditText) findViewById(R.id.TextView03);
                		String plusMinute = minute.getText().toString();
                    	int minute_contentZuZahl = Integer.parseInt(plusMinute);

                    	// The minute wraps from 59 to 00, so the plus button cycles through
                    	// 00..59.
                    	if(minute_contentZuZahl==59){
                			minute_contentZuZahl=-1;
                    	}
                    	
                    	minute_contentZuZahl++;

                    	
                    	if(main.plusminusthread){
                    		if(minute_contentZuZahl <= 9){
                    			minute.setText("0" + String.valueOf(minute_contentZuZahl));
                    		}else{
                    			minute.setText(String.valueOf(minute_contentZuZahl));
                    		}
                    		
                		}
                       
                    	main.plusminusthread = true;
                    	
                    	
                break;
                case R.id.weckzeitminutenminus:
                	
                	EditText minutem = (EditText) findViewById(R.id.TextView03);
            		String plusMinutem = minutem.getText().toString();
                	int minute_contentZuZahlm = Integer.parseInt(plusMinutem);

                	// The minute wraps from 00 to 59 by moving to 60 before the decrement.
                	if(minute_contentZuZahlm==0){
                		minute_contentZuZahlm=60;

                	}
            		
            		
                	minute_contentZuZahlm--;
                	
                	
                	if(main.plusminusthread){
                		if(minute_contentZuZahlm <= 9){
                			minutem.setText("0" + String.valueOf(minute_contentZuZahlm));
                		}else{
                			minutem.setText(String.valueOf(minute_contentZuZahlm));
                		}
                	}
                	
                    
                	main.plusminusthread = true;
                	
                break;
                case R.id.weckzeitminus:
                	if(main.locale.contains("en_us")){
                		EditText stundem = (EditText) findViewById(R.id.TextView15);
                    	String plusStundem = stundem.getText().toString();
                    	int stunde_contentZuZahlm = Integer.parseInt(plusStundem);

                		EditText usstunde_for = (EditText) findViewById(R.id.usstunde);
                		TextView ampm=(TextView) findViewById(R.id.ampm);
                		
                		// The hour wraps downward from 00 to 23 by moving to 24 before the
                		// decrement.
                		if(stunde_contentZuZahlm==0){
                			stunde_contentZuZahlm=24;
                    	}
                    	
                    	stunde_contentZuZahlm--;
                    	
                    	if(main.plusminusthread){
                    		if(stunde_contentZuZahlm <= 9){
                    			stundem.setText("0" + String.valueOf(stunde_contentZuZahlm));
                    			String[] stam = uszeit(stunde_contentZuZahlm).split(Pattern.quote("-"));
                        		if(Integer.valueOf(stam[0]) <= 9){
                        			usstunde_for.setText("0"+stam[0]);
                            		ampm.setText(stam[1]);
                        		}else{
                        			usstunde_for.setText(stam[0]);
                            		ampm.setText(stam[1]);
                        		}
                    		}else{
                    			stundem.setText(String.valueOf(stunde_contentZuZahlm));
                    			String[] stam = uszeit(stunde_contentZuZahlm).split(Pattern.quote("-"));
                        		if(Integer.valueOf(stam[0]) <= 9){
                        			usstunde_for.setText("0"+stam[0]);
                            		ampm.setText(stam[1]);
                        		}else{
                        			usstunde_for.setText(stam[0]);
                            		ampm.setText(stam[1]);
                        		}
                    		}
                		}
                    	
                    	main.plusminusthread = true;
                	}else{
                		EditText stundem = (EditText) findViewById(R.id.TextView15);
                    	String plusStundem = stundem.getText().toString();
                    	int stunde_contentZuZahlm = Integer.parseInt(plusStundem);

                		
                    	if(stunde_contentZuZahlm==0){
                			stunde_contentZuZahlm=24;
                    	}
                    	
                    	stunde_contentZuZahlm--;
                    	
                    	if(main.plusminusthread){
                    		if(stunde_contentZuZahlm <= 9){
                    			stundem.setText("0" + String.valueOf(stunde_contentZuZahlm));
                    		}else{
                    			stundem.setText(String.valueOf(stunde_contentZuZahlm));
                    		}

                		}
                    	
                    	main.plusminusthread = true;
                	}
                	
                break;
                case R.id.vibp:
                	TextView vibm = (TextView) findViewById(R.id.vibtim);
            		String vib_contentm = vibm.getText().toString();
                	int vib_contentZuZahlm = Integer.parseInt(vib_contentm);

                	// Clamping first and incrementing after keeps the result in 2..99. For
                	// example, 01 becomes 02, and 99 stays 99.
                	if(vib_contentZuZahlm <= 1){
                		vib_contentZuZahlm=1;
                	}else if(vib_contentZuZahlm >= 99){
                		vib_contentZuZahlm=98;
                	}
                	
                	vib_contentZuZahlm++;

                	
                	if(main.plusminusthread){
                		if(vib_contentZuZahlm <= 9){
                			vibm.setText("0" + String.valueOf(vib_contentZuZahlm));
                		}else{
                			vibm.setText(String.valueOf(vib_contentZuZahlm));
                		}

                	}
                	
                	
                	main.plusminusthread = true;
                	
                	
                break;
                case R.id.vibm:
                	TextView vib = (TextView) findViewById(R.id.vibtim);
            		String vib_content = vib.getText().toString();
                	int vib_contentZuZahl = Integer.parseInt(vib_content);
                	// Clamping first and decrementing after keeps the result in 1..98 for inputs
                	// of 99 or less. For example, 01 stays 01, and 99 becomes 98.
                	if(vib_contentZuZahl <= 1){
                		vib_contentZuZahl=2;
                	}else if(vib_contentZuZahl >=99){
                		vib_contentZuZahl=99;
                	}
                	
                	vib_contentZuZahl--;
                	
                	if(main.plusminusthread){
                		if(vib_contentZuZahl <= 9){
                			vib.setText("0" + String.valueOf(vib_contentZuZahl));
                		}else{
                			vib.setText(String.valueOf(vib_contentZuZahl));
                		}
                		
                	}
                	

                	main.plusminusthread = true;

                	
                break;
                case R.id.fadep:
                	TextView fadem = (TextView) findViewById(R.id.fadetim);
            		String fade_contentm = fadem.getText().toString();
                	int fade_contentZuZahlm = Integer.parseInt(fade_contentm);

                	// Same clamping as the vibrate plus button, so the result stays in 2..99.
                	if(fade_contentZuZahlm <= 1){
                		fade_contentZuZahlm=1;
                	}else if(fade_contentZuZahlm >= 99){
                		fade_contentZuZahlm=98;
                	}
                	
                	fade_contentZuZahlm++;
                	
                	if(main.plusminusthread){
                		if(fade_contentZuZahlm <= 9){
                			fadem.setText("0" + String.valueOf(fade_contentZuZahlm));
                		}else{
                			fadem.setText(String.valueOf(fade_contentZuZahlm));
                		}

                	}
                	
                	
                	main.plusminusthread = true;
                	
                break;
                case R.id.fadem:
                	TextView fade = (TextView) findViewById(R.id.fadetim);
            		String fade_content = fade.getText().toString();
                	int fade_contentZuZahl = Integer.parseInt(fade_content);
                	// Fade can reach zero. For example, 01 becomes 00, and 00 stays 00.
                	if(fade_contentZuZahl <= 0){
                		fade_contentZuZahl=1;
                	}else if(fade_contentZuZahl >= 99){
                		fade_contentZuZahl=99;
                	}
                	
                	fade_contentZuZahl--;

                	if(main.plusminusthread){
                		if(fade_contentZuZahl <= 9){
                			fade.setText("0" + String.valueOf(fade_contentZuZahl));
                		}else{
                			fade.setText(String.valueOf(fade_contentZuZahl));
                		}

                	}
                	
                	
                	main.plusminusthread = true;

                	
                break;
                case R.id.maxp:
                	TextView maxm = (TextView) findViewById(R.id.maxtext);
            		String max_contentm = maxm.getText().toString();
                	int max_contentZuZahlm = Integer.parseInt(max_contentm);

                	// The result stays within 2..99. This button does not compare against min,
                	// unlike the maxm case.
                	if(max_contentZuZahlm <= 1){
                		max_contentZuZahlm=1;
                	}else if(max_contentZuZahlm >= 99){
                		max_contentZuZahlm=98;
                	}
                	
                	max_contentZuZahlm++;

                	
                	if(main.plusminusthread){
                		if(max_contentZuZahlm <= 9){
                			maxm.setText("0" + String.valueOf(max_contentZuZahlm));
                		}else{
                			maxm.setText(String.valueOf(max_contentZuZahlm));
                		}

                	}
                	
                	
                	main.plusminusthread = true;
                	
                break;
                case R.id.maxm:
                	
                	String min_con = ((TextView)findViewById(R.id.mintext)).getText().toString();
                	
                	TextView max = (TextView) findViewById(R.id.maxtext);
            		String max_content = max.getText().toString();
            		// Max is lowered only while it is at least 2 above min, so it always stays
            		// above min. For example, min 05 and max 07 gives 06, while min 05 and max 06
            		// stays unchanged.
            		if(Integer.valueOf(min_con) < Integer.valueOf(max_content) - 1){
            			int max_contentZuZahl = Integer.parseInt(max_content);
                    	if(max_contentZuZahl <= 1){
                    		max_contentZuZahl=2;
                    	}else if(max_contentZuZahl >= 99){
                    		max_contentZuZahl=99;
                    	}
                    	
                    	max_contentZuZahl--;

                    	
                    	if(main.plusminusthread){
                    		if(max_contentZuZahl <= 9){
                    			max.setText("0" + String.valueOf(max_contentZuZahl));
                    		}else{
                    			max.setText(String.valueOf(max_contentZuZahl));
                    		}

                    	}
                    	
                    	main.plusminusthread = true;
            		}
                	
                break;
                case R.id.minp:
                	
                	String max_con = ((TextView)findViewById(R.id.maxtext)).getText().toString();
                	
                	TextView minm = (TextView) findViewById(R.id.mintext);
            		String min_contentm = minm.getText().toString();
            		// Min is raised only while it is at least 2 below max, so it stays below max
            		// after the increment. For example, min 05 and max 07 gives 06.
            		if(Integer.valueOf(min_contentm) < Integer.valueOf(max_con) - 1){
            			int min_contentZuZahlm = Integer.parseInt(min_contentm);
            			if(min_contentZuZahlm <= 1){
            				min_contentZuZahlm=1;
            			}else if(min_contentZuZahlm >= 99){
            				min_contentZuZahlm=98;
            			}

            			min_contentZuZahlm++;

            			if(main.plusminusthread){
            				if(min_contentZuZahlm <= 9){
            					minm.setText("0" + String.valueOf(min_contentZuZahlm));
            				}else{
            					minm.setText(String.valueOf(min_contentZuZahlm));
            				}
            				
            			}
                        
                    	main.plusminusthread = true;
            		}
            		
                break;
                case R.id.minm:
                	
                	TextView min = (TextView) findViewById(R.id.mintext);
            		String min_content = min.getText().toString();
            		
            		int min_contentZuZahl = Integer.parseInt(min_content);
                	// The floor is 01. For example, 01 stays 01 and 05 becomes 04.
                	if(min_contentZuZahl <= 1){
                		min_contentZuZahl=2;
                	}else if(min_contentZuZahl >= 99){
                		min_contentZuZahl=99;
                	}
                	
                	min_contentZuZahl--;
                	
                	if(main.plusminusthread){
                		if(min_contentZuZahl <= 9){
                			min.setText("0" + String.valueOf(min_contentZuZahl));
                		}else{
                			min.setText(String.valueOf(min_contentZuZahl));
                		}
                		
                	}
                	

                	main.plusminusthread = true;

                break;
                case R.id.absteip:
                	
                	TextView absteim = (TextView) findViewById(R.id.absteitext);
            		String abstei_contentm = absteim.getText().toString();
                	int abstei_contentZuZahlm = Integer.parseInt(abstei_contentm);

                	// A value of 0 or below is first raised to 1, so the result after the
                	// increment is at least 02. The result is capped at 99.
                	if(abstei_contentZuZahlm <= 0){
                		abstei_contentZuZahlm=1;
                	}else if(abstei_contentZuZahlm >= 99){
                		abstei_contentZuZahlm=98;
                	}
                	
                	abstei_contentZuZahlm++;

                	
                	if(main.plusminusthread){
                		if(abstei_contentZuZahlm <= 9){
                			absteim.setText("0" + String.valueOf(abstei_contentZuZahlm));
                		}else{
                			absteim.setText(String.valueOf(abstei_contentZuZahlm));
                		}

                	}

                	
                	main.plusminusthread = true;
                	
                break;
                case R.id.absteim:
                	

                	TextView abstei = (TextView) findViewById(R.id.absteitext);
            		String abstei_content = abstei.getText().toString();
                	int abstei_contentZuZahl = Integer.parseInt(abstei_content);
                	// The floor is 00. For example, 01 becomes 00.
                	if(abstei_contentZuZahl <= 0){
                		abstei_contentZuZahl=1;
                	}else if(abstei_contentZuZahl >= 99){
                		abstei_contentZuZahl=98;
                	}
                	
                	abstei_contentZuZahl--;

                	if(main.plusminusthread){
                		if(abstei_contentZuZahl <= 9){
                			abstei.setText("0" + String.valueOf(abstei_contentZuZahl));
                		}else{
                			abstei.setText(String.valueOf(abstei_contentZuZahl));
                		}

                	}
                	

                	main.plusminusthread = true;
                	
                break;
                case R.id.levelImageView10:
                	TextView levelm = (TextView) findViewById(R.id.levelTextView03);
            		String level_contentm = levelm.getText().toString();
                	int level_contentZuZahlm = Integer.parseInt(level_contentm);

                	// The result is capped at 99.
                	if(level_contentZuZahlm <= 1){
                		level_contentZuZahlm=1;
                	}else if(level_contentZuZahlm >= 99){
                		level_contentZuZahlm=98;
                	}

                	level_contentZuZahlm++;

                	
                	if(main.plusminusthread){
                		if(level_contentZuZahlm <= 9){
                			levelm.setText("0" + String.valueOf(level_contentZuZahlm));
                		}else{
                			levelm.setText(String.valueOf(level_contentZuZahlm));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                case R.id.levelImageView08:
                	
                	TextView level = (TextView) findViewById(R.id.levelTextView03);
            		String level_content = level.getText().toString();
                	int level_contentZuZahl = Integer.parseInt(level_content);
                	// The floor is 00. For example, 01 becomes 00, and 00 stays 00.
                	if(level_contentZuZahl <= 1){
                		level_contentZuZahl=1;
                	}else if(level_contentZuZahl >= 99){
                		level_contentZuZahl=99;
                	}

                	level_contentZuZahl--;
                	
                	if(main.plusminusthread){
                		if(level_contentZuZahl <= 9){
                			level.setText("0" + String.valueOf(level_contentZuZahl));
                		}else{
                			level.setText(String.valueOf(level_contentZuZahl));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                case R.id.ImageView20:
                	
                	TextView lautstaerke = (TextView) findViewById(R.id.TextView19);
            		String lautstaerke_content = lautstaerke.getText().toString();
                	int lautstaerke_contentZuZahl = Integer.parseInt(lautstaerke_content);
                	// The floor is 00. A value of 0 moves to 1 before the decrement and ends at 0
                	// again.
                	if(lautstaerke_contentZuZahl == 0){
                		lautstaerke_contentZuZahl=1;
                	}else if(lautstaerke_contentZuZahl >= 99){
                		lautstaerke_contentZuZahl=98;
                	}

                	lautstaerke_contentZuZahl--;
                	
                	if(main.plusminusthread){
                		if(lautstaerke_contentZuZahl <= 9){
                			lautstaerke.setText("0" + String.valueOf(lautstaerke_contentZuZahl));
                		}else{
                			lautstaerke.setText(String.valueOf(lautstaerke_contentZuZahl));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                case R.id.ImageView21:
                	
                	TextView lautstaerkem = (TextView) findViewById(R.id.TextView19);
            		String lautstaerke_contentm = lautstaerkem.getText().toString();
                	int lautstaerke_contentZuZahlm = Integer.parseInt(lautstaerke_contentm);
                	// Zero stays zero before the increment, so 00 becomes 01. The cap is 99.
                	if(lautstaerke_contentZuZahlm == 0){
                		lautstaerke_contentZuZahlm=0;
                	}else if(lautstaerke_contentZuZahlm >= 99){
                		lautstaerke_contentZuZahlm=98;
                	}

                	lautstaerke_contentZuZahlm++;
                	
                	if(main.plusminusthread){
                		if(lautstaerke_contentZuZahlm <= 9){
                			lautstaerkem.setText("0" + String.valueOf(lautstaerke_contentZuZahlm));
                		}else{
                			lautstaerkem.setText(String.valueOf(lautstaerke_contentZuZahlm));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                case R.id.ImageView18:
                	
                	TextView snooze = (TextView) findViewById(R.id.TextView18);
            		String snooze_content = snooze.getText().toString();
                	int snooze_contentZuZahl = Integer.parseInt(snooze_content);
                	// The floor is 01. For example, 01 stays 01 and 10 becomes 09.
                	if(snooze_contentZuZahl <= 1){
                		snooze_contentZuZahl=2;
                	}else if(snooze_contentZuZahl >= 99){
                		snooze_contentZuZahl=99;
                	}

                	snooze_contentZuZahl--;
                	
                	if(main.plusminusthread){
                		if(snooze_contentZuZahl <= 9){
                			snooze.setText("0" + String.valueOf(snooze_contentZuZahl));
                		}else{
                			snooze.setText(String.valueOf(snooze_contentZuZahl));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                case R.id.ImageView19:
                	
                	TextView snoozem = (TextView) findViewById(R.id.TextView18);
            		String snooze_contentm = snoozem.getText().toString();
                	int snooze_contentZuZahlm = Integer.parseInt(snooze_contentm);
                	// The cap is 99. For example, 98 becomes 99 and 99 stays 99.
                	if(snooze_contentZuZahlm <= 1){
                		snooze_contentZuZahlm=1;
                	}else if(snooze_contentZuZahlm >= 99){
                		snooze_contentZuZahlm=98;
                	}

                	snooze_contentZuZahlm++;
                	
                	if(main.plusminusthread){
                		if(snooze_contentZuZahlm <= 9){
                			snoozem.setText("0" + String.valueOf(snooze_contentZuZahlm));
                		}else{
                			snoozem.setText(String.valueOf(snooze_contentZuZahlm));
                		}
                		
            		}

                	
                	main.plusminusthread = true;
                	
                break;
                case R.id.beiende:
                	
                	boolean cb = ((CheckBox)v).isChecked();
                	if(cb){
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(true);
                		// option10zerleger holds "1" or "0" per checkbox. Slot 0 is beimstart,
                		// slot 1 is beisnooze and slot 2 is beiende. A slot stays null until its
                		// checkbox has been clicked once.
                		option10zerleger[2] = "1";
                	}else{
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(false);
                		option10zerleger[2] = "0";
                	}

                	break;
                case R.id.beisnooze:
                	
                	boolean cb3 = ((CheckBox)v).isChecked();
                	if(cb3){
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(true);
                		// Slot 1 of option10zerleger follows the beisnooze checkbox.
                		option10zerleger[1] = "1";
                	}else{
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(false);
                		option10zerleger[1] = "0";
                	}


                	break;
                case R.id.beimstart:

                	boolean cb4 = ((CheckBox)v).isChecked();
                	if(cb4){
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(true);
                		// Slot 0 of option10zerleger follows the beimstart checkbox.
                		option10zerleger[0] = "1";
                	}else{
                		View v1 = (CheckBox) v;
                		((CheckBox) v1).setChecked(false);
                		option10zerleger[0] = "0";
                	}

                	break;
    			}  
		    }catch(Exception e){
		    	e.printStackTrace();
				//Fehlerreport sende email
				Writer result = new StringWriter();
				PrintWriter printWriter = new PrintWriter(result);
				e.printStackTrace(printWriter);
				
				// The chooser lets the user pick any mail app. The stack trace text goes into the
				// body.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"bugreport@alarmapp.example"});
				i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
				i.putExtra(Intent.EXTRA_TEXT   , result.toString());
				startActivity(Intent.createChooser(i, "Select email application."));
				
				// Called after the mail chooser starts, so this screen closes once the report
				// intent has been handed off.
				finish();
		    }
    		
    	}

	}; 

}

package de.WeldeRex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Activity holding the listeners for the task-order and snooze spinners. Each listener writes the
 * chosen position to one of two fields, picked by neu.
 */
public class Neuerwecker_sub extends Activity {
	/**
	 * When true, choices go to aufgabenreihe and snoozewann; when false, to old_option8 and
	 * old_option11. It starts true and nothing here clears it.
	 */
	private boolean neu = true;
	/**
	 * Task order as chosen in the spinner. It equals the spinner position: 0, 1 or 2.
	 */
	int aufgabenreihe = 0;
	/**
	 * Snooze mode, equal to the spinner position (0, 1 or 2). It also decides which snooze views
	 * are shown.
	 */
	int snoozewann = 0;
	/**
	 * These hold the same choices as the ints above, as the strings "0", "1" or "2", and are
	 * written only when neu is false.
	 */
	private String old_option8 = "0";
	private String old_option11 = "0";
	

	// Task-order spinner: stores the chosen order; errors are offered as a bug report by email.
	private AdapterView.OnItemSelectedListener spinnerlisteneraufgabe = new AdapterView.OnItemSelectedListener(){

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
        	// The position maps straight to the stored value. A position above 2 matches no case
        	// and changes nothing. A Spinner also reports its first selection once it is laid out,
        	// so this runs before the user touches it.
        	switch(position)
    		{
    		case 0: 	try {
    					if(neu){
    				aufgabenreihe = 0;
    					}
    				else
    				{
    					old_option8 = "0";
    				}} 
    					catch(Exception e)
    				{
    					
						// Any exception ends up here. The stack trace is written into a string and
						// offered as the body of a bug-report email.
						e.printStackTrace();
						final Writer result = new StringWriter();
						final PrintWriter printWriter = new PrintWriter(result);
						e.printStackTrace(printWriter);
						String backtrace = result.toString();
						
						final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						// message/rfc822 is the mail MIME type, so mainly email apps answer the
						// chooser.
						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

						startActivity(Intent.createChooser(emailIntent, "Select email application."));
						// The activity closes right after the chooser is started, so a failed
						// selection never leaves this screen open.
						finish();
	
					
				}
    				break;
			case 1: try {
						if(neu){
						aufgabenreihe = 1;
					}
					else
					{
						old_option8 = "1";
					}
				}
					catch(Exception e)
				{
					
					e.printStackTrace();
					final Writer result = new StringWriter();
					final PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					String backtrace = result.toString();
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

					startActivity(Intent.createChooser(emailIntent, "Select email application."));
					finish();
				}
				break;
			case 2: try {
				if(neu){
					aufgabenreihe = 2;
				}
				else
				{
					
					old_option8 = "2";	
				}
				}
				catch(Exception e)
				{
					
					e.printStackTrace();
					final Writer result = new StringWriter();
					final PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					String backtrace = result.toString();
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

					startActivity(Intent.createChooser(emailIntent, "Select email application."));
					finish();
				}
				break;
    		}
    	}

        // No selection keeps whatever value was stored last.
        @Override
        public void onNothingSelected(AdapterView<?> parent){
        }

    };

// Snooze spinner: stores the snooze mode and shows or hides the matching snooze views.
private AdapterView.OnItemSelectedListener spinnerlisteneraufgabe3 = new AdapterView.OnItemSelectedListener(){

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
        	// In every case, both branches update the views in the same way. neu only decides
        	// which field stores the choice.
        	switch(position)
    		{
    		// Mode 0 hides all ten snooze views and sets no label text.
    		case 0: 	try {
    					if(neu){
    				snoozewann = 0;
    				
    				// findViewById returns null if the id is not in the current layout. The
    				// setVisibility call then throws NullPointerException, which the catch below
    				// turns into a bug report.
    				ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
    				// 4 is View.INVISIBLE, so the view is hidden but keeps its space in the layout
    				// (GONE would be 8). 0 is View.VISIBLE.
    				snodrei.setVisibility(4);
    				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
    				snovier.setVisibility(4);
    				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
    				snoozetimelabel.setVisibility(4);
    				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
    				snoozeminlabel.setVisibility(4);
    				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
    				snoozemaxlabel.setVisibility(4);
    				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
    				snoozeabsteilabel.setVisibility(4);
    			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
    				snoozeabsteig.setVisibility(4);
    				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
    				snoozemin.setVisibility(4);
    				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
    				snoozemax.setVisibility(4);
    					}
    				else
    				{
    					old_option11 = "0";
    					
    					ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
        				snodrei.setVisibility(4);
        				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
        				snovier.setVisibility(4);
        				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
        				snoozetimelabel.setVisibility(4);
        				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
        				snoozeminlabel.setVisibility(4);
        				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
        				snoozemaxlabel.setVisibility(4);
        				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
        				snoozeabsteilabel.setVisibility(4);
        			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
        				snoozeabsteig.setVisibility(4);
        				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
        				snoozemin.setVisibility(4);
        				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
        				snoozemax.setVisibility(4);
    				}} 
    					catch(Exception e)
    				{
    					
						e.printStackTrace();
						final Writer result = new StringWriter();
						final PrintWriter printWriter = new PrintWriter(result);
						e.printStackTrace(printWriter);
						String backtrace = result.toString();
						
						final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

						startActivity(Intent.createChooser(emailIntent, "Select email application."));
						finish();
	
					
				}
    				break;
			case 1: try {
						if(neu){
						snoozewann = 1;
						
						// Mode 1 shows the min and max range views and their labels and hides the
						// descending label and layout. snodrei and snovier become visible.
						ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
	    				snodrei.setVisibility(0);
	    				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
	    				snovier.setVisibility(0);
	    				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
	    				snoozetimelabel.setVisibility(0);
	    				// Label texts come from main.sprachdatei by index. Mode 1 uses 111 here
	    				// and mode 2 uses 113.
	    				snoozetimelabel.setText(main.sprachdatei.get(111));
	    				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
	    				snoozeminlabel.setVisibility(0);
	    				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
	    				snoozemaxlabel.setVisibility(0);
	    				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
	    				snoozeabsteilabel.setVisibility(4);
	    			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
	    				snoozeabsteig.setVisibility(4);
	    				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
	    				snoozemin.setVisibility(0);
	    				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
	    				snoozemax.setVisibility(0);
					}
					else
					{
						old_option11 = "1";
						
						ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
	    				snodrei.setVisibility(0);
	    				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
	    				snovier.setVisibility(0);
	    				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
	    				snoozetimelabel.setText(main.sprachdatei.get(111));
	    				snoozetimelabel.setVisibility(0);
	    				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
	    				snoozeminlabel.setVisibility(0);
	    				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
	    				snoozemaxlabel.setVisibility(0);
	    				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
	    				snoozeabsteilabel.setVisibility(4);
	    			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
	    				snoozeabsteig.setVisibility(4);
	    				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
	    				snoozemin.setVisibility(0);
	    				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
	    				snoozemax.setVisibility(0);
					}
				}
					catch(Exception e)
				{
					
					e.printStackTrace();
					final Writer result = new StringWriter();
					final PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					String backtrace = result.toString();
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

					startActivity(Intent.createChooser(emailIntent, "Select email application."));
					finish();
				}
				break;
			case 2: try {
				if(neu){
					snoozewann = 2;
					
					// Mode 2 is the reverse of mode 1 for the range views: the descending label
					// and layout are shown, and min and max are hidden. snodrei and snovier stay
					// visible as in mode 1.
					ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
    				snodrei.setVisibility(0);
    				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
    				snovier.setVisibility(0);
    				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
    				snoozetimelabel.setText(main.sprachdatei.get(113));
    				snoozetimelabel.setVisibility(0);
    				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
    				snoozeminlabel.setVisibility(4);
    				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
    				snoozemaxlabel.setVisibility(4);
    				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
    				// Only mode 2 sets this label's text (index 114). Modes 0 and 1 only hide the
    				// label, so the text from an earlier mode-2 pick stays in place.
    				snoozeabsteilabel.setText(main.sprachdatei.get(114));
    				snoozeabsteilabel.setVisibility(0);
    			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
    				snoozeabsteig.setVisibility(0);
    				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
    				snoozemin.setVisibility(4);
    				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
    				snoozemax.setVisibility(4);
				}
				else
				{
					old_option11 = "2";
					
					ImageView snodrei = (ImageView) findViewById(R.id.snodrei); 
    				snodrei.setVisibility(0);
    				ImageView snovier = (ImageView) findViewById(R.id.snovier); 
    				snovier.setVisibility(0);
    				TextView snoozetimelabel = (TextView) findViewById(R.id.snoozetimelabel);
    				snoozetimelabel.setText(main.sprachdatei.get(113));
    				snoozetimelabel.setVisibility(0);
    				TextView snoozeminlabel = (TextView) findViewById(R.id.minlabel);
    				snoozeminlabel.setVisibility(4);
    				TextView snoozemaxlabel = (TextView) findViewById(R.id.maxlabel);
    				snoozemaxlabel.setVisibility(4);
    				TextView snoozeabsteilabel = (TextView) findViewById(R.id.absteilabel);
    				snoozeabsteilabel.setText(main.sprachdatei.get(114));
    				snoozeabsteilabel.setVisibility(0);
    			    RelativeLayout snoozeabsteig = (RelativeLayout) findViewById(R.id.snoozeabsteigend);
    				snoozeabsteig.setVisibility(0);
    				RelativeLayout snoozemin = (RelativeLayout) findViewById(R.id.snoozetimemin);
    				snoozemin.setVisibility(4);
    				RelativeLayout snoozemax = (RelativeLayout) findViewById(R.id.snoozetimemax);
    				snoozemax.setVisibility(4);
				}
				}
				catch(Exception e)
				{
					
					e.printStackTrace();
					final Writer result = new StringWriter();
					final PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					String backtrace = result.toString();
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{"bugreport@mail.example"});		 
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "G-Alarm bug report");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, backtrace);

					startActivity(Intent.createChooser(emailIntent, "Select email application."));
					finish();
				}
				break;
    		}
    	}

        // Keeps the last stored snooze mode and leaves the views as they are.
        @Override
        public void onNothingSelected(AdapterView<?> parent){
        }

    };
    
    
}

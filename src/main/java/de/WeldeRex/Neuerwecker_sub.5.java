package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Screen whose plus and minus buttons change numeric EditText fields while held down.
 */
public class Neuerwecker_sub extends Activity {

	EditText a29;// Weckzeit Stunde
	EditText a30;// Weckzeit Minute
	EditText a32;
	EditText a33;
	public Context ctx;
	Handler handler;
	EditText tx23;
	EditText tx25;
	EditText tx26;
	EditText tx31;
	EditText tx32;
	EditText tx33;
	/**
	 * Starts as an unstarted Thread, so the field is never null before the first long click.
	 */
	public Thread increase = new Thread();
	
/**
 * One listener serves every plus and minus button. Each case reads the field's current text, the
 * step from the button tag and an upper limit, then hands them to a Numberplusminus thread.
 */
private View.OnLongClickListener longclickedbuttons = new View.OnLongClickListener() {
	@Override
	public boolean onLongClick(View v) {
		try {
			// This is set on every long click, before the switch, even for views that match no
			// case.
			main.plusminusthread = true; 
			String wastun = null;
			String nummer = null;
			int wasnun = 0;
			int max = 0;
			
			switch (v.getId()) {
			
	// PLUS UND MINUS Button-Verteiler weckzeit					
				case R.id.weckzeitplus:
					wastun = (String) v.getTag();//welcher Button...
					nummer = a29.getText().toString();//welche Anfangs-Ziffer...
					// The tag must be a String holding an integer. A missing or non-numeric tag
					// throws here and ends in the bug-report path below.
					wasnun = Integer.parseInt(wastun);
					max = 23;//Obergrenze...
					// The touch listener is attached before the thread starts, so it is already in
					// place for the release of this same press.
					v.setOnTouchListener(touchbuttons);//je nachdem, ob runtergedrückt oder nicht...  
					// Each long press starts a new thread, and only the latest one is kept in
					// increase. The field id and the handler are passed instead of the EditText
					// itself.
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,a29.getId(),nummer,max));
					increase.start();//..wird ein abgeleiteter Thread gestartet
	            		break;

				case R.id.weckzeitminutenplus:
					wastun = (String) v.getTag();
					nummer = a30.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 59;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,a30.getId(),nummer,max));
					increase.start();
					break;

				case R.id.weckzeitminus:
					wastun = (String) v.getTag();
					nummer = a29.getText().toString();
					wasnun = Integer.parseInt(wastun);
					// Where a pair differs, the minus button passes a limit one above its plus
					// partner (24 here against 23 for plus). absteim/absteip and ImageView20/21
					// both pass 99. Numberplusminus receives the limit as given.
					max = 24;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,a29.getId(),nummer,max));
					increase.start();
					break;

				case R.id.weckzeitminutenminus:
					wastun = (String) v.getTag();
					nummer = a30.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 60;
					v.setOnTouchListener(touchbuttons); 
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,a30.getId(),nummer,max));
					increase.start();
					break;
					
				case R.id.ImageView18:
					wastun = (String) v.getTag();
					nummer = a32.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 99;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,a32.getId(),nummer,max));
					increase.start();
					break;
					
				case R.id.ImageView19:
					wastun = (String) v.getTag();
					nummer = a32.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 98;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,a32.getId(),nummer,max));
					increase.start();
		
					break;

				case R.id.vibm:
					wastun = (String) v.getTag();
					nummer = tx26.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 90;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx26.getId(),nummer,max));
					increase.start();
					
					break;

				case R.id.vibp:
					wastun = (String) v.getTag();
					nummer = tx26.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 89;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx26.getId(),nummer,max));
					increase.start();
					
					break;

				case R.id.fadem:
					wastun = (String) v.getTag();
					nummer = tx23.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 99;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx23.getId(),nummer,max));
					increase.start();
					
					break;

				case R.id.fadep:
					wastun = (String) v.getTag();
					nummer = tx23.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 98;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx23.getId(),nummer,max));
					increase.start();
					break;

	            case R.id.ImageView20:
	            	wastun = (String) v.getTag();
					nummer = a33.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 99;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,a33.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.ImageView21:
	            	wastun = (String) v.getTag();
					nummer = a33.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 99;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,a33.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.levelImageView08:
	            	wastun = (String) v.getTag();
					nummer = tx25.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 60;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx25.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.levelImageView10:
	            	wastun = (String) v.getTag();
					nummer = tx25.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 59;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx25.getId(),nummer,max));
					increase.start();
	                break;

	            case R.id.absteim:
	            	wastun = (String) v.getTag();
					nummer = tx31.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 99;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx31.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.absteip:
	            	wastun = (String) v.getTag();
					nummer = tx31.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 99;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx31.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.minm:
	            	wastun = (String) v.getTag();
					nummer = tx32.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 60;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx32.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.minp:
	            	wastun = (String) v.getTag();
					nummer = tx32.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 59;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx32.getId(),nummer,max));
					increase.start();
	                break;

	            case R.id.maxm:
	            	wastun = (String) v.getTag();
					nummer = tx33.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 60;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx33.getId(),nummer,max));
					increase.start();
	                break;
	                
	            case R.id.maxp:
	            	wastun = (String) v.getTag();
					nummer = tx33.getText().toString();
					wasnun = Integer.parseInt(wastun);
					max = 59;
					v.setOnTouchListener(touchbuttons);
					increase = new Thread(new Numberplusminus(ctx,handler,wasnun,tx33.getId(),nummer,max));
					increase.start();
	                break;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			e.printStackTrace(printWriter);
	    	
			// On any failure in this handler, the stack trace becomes the body of an email draft.
			// The user picks the mail app from a chooser, and then finish() closes this screen.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@alarm.example"});
			i.putExtra(Intent.EXTRA_SUBJECT, "G-Alarm bug report");
			i.putExtra(Intent.EXTRA_TEXT, result.toString());
			startActivity(Intent.createChooser(i, "Select email application."));
			finish();
		}
		// Returns false, so the long click is not reported as consumed.
		return false;
	}
	};
//Ende longclickedbuttons
}

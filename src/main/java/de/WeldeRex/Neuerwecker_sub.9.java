package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class Neuerwecker_sub extends Activity {
	
	/**
	 * Shared by all instances; onResume shows its size and back-exit clears it.
	 */
	public static ArrayList<String> voran = new ArrayList<String>();
	
     //----------------------------------------------------------------------------------------
	 // allgemein
	 //----------------------------------------------------------------------------------------
	
	 private ViewFlipper vf;
	 private int weckerorzusatz=0;
	
	public Context ctx;
	 private String aktskin;
	 public static String wallpaper="0";
	 View a84;
     TextView a34;	
	 public static int startornot=0;
	 TextView tx41;
	 
	 


	 @Override
	 public void onResume()
     {
	  super.onResume();
	  
	  // The count is read on every resume so changes made in other screens show up on return.
	  int dateimenge=voran.size();
	  
	  a34 = (TextView)findViewById(R.id.TextView17);
	  a34.setText(main.sprachdatei.get(185)+" " +String.valueOf(dateimenge));
	  
      return;
     }
	 
	 
	

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) { 
         boolean handled = false; 
         if (keyCode == KeyEvent.KEYCODE_BACK) { 
      	 // check if second Flipper shown
      	 if(weckerorzusatz==1)
         { 
          // The directions mirror the forward switch: the old page slides in from the left and the
          // current one leaves to the right.
          vf.setInAnimation(inFromLeftAnimation());
          vf.setOutAnimation(outToRightAnimation());
          vf.showPrevious();
          weckerorzusatz=0; 
         }
         else
    	 {    	
  	     // Result code 8 tells the caller the screen was left with back, without saving.
  	     Intent intentcancel = new Intent();
  	     Neuerwecker_sub.this.setResult(8,intentcancel);
  	     // voran is static and outlives this activity, so it is emptied here or the next screen
  	     // would show the old entry count.
  	     voran.clear();
         finish();
    	 }
       handled = true; 
         } 
         else if (keyCode == KeyEvent.KEYCODE_MENU) { 

         //eventuell menü
         handled = true;
	
            } 
         else 
             { 
             handled = super.onKeyDown(keyCode, event); 
             } 
         return handled; 
      }
	 
	        
      private Animation inFromRightAnimation() 
      {
      // RELATIVE_TO_PARENT 1.0 is one full parent width, so the page starts completely off-screen
      // to the right; all four slides last 200 ms.
      Animation inFromRight = new TranslateAnimation(
    		  Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
              );
      inFromRight.setDuration(200);
      inFromRight.setInterpolator(new AccelerateInterpolator());
      return inFromRight;
      }
    
      private Animation outToLeftAnimation() 
      {
      Animation outtoLeft = new TranslateAnimation(
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
              );
      outtoLeft.setDuration(200);
      outtoLeft.setInterpolator(new AccelerateInterpolator());
      return outtoLeft;
      }
    
      private Animation inFromLeftAnimation() 
      {
      Animation inFromLeft = new TranslateAnimation(
    		  Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
              );
      inFromLeft.setDuration(200);
      inFromLeft.setInterpolator(new AccelerateInterpolator());
      return inFromLeft;
      }
    
      private Animation outToRightAnimation() 
      {
      Animation outtoRight = new TranslateAnimation(
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
              Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
              );
      outtoRight.setDuration(200);
      outtoRight.setInterpolator(new AccelerateInterpolator());
      return outtoRight;
      }
      
      

	 /**
	  * Appends a line like "9:5:3: text" to the log file; the fields are not zero-padded and each
	  * call opens and closes the file.
	  */
	 public void print(String printed)
	 
	 {
		 
	 Date now2 = new Date();
	 int stunde=now2.getHours();
	 int minute=now2.getMinutes();
	 int sekunde=now2.getSeconds();
	 String ka=stunde+":"+minute+":"+sekunde+": "+printed+"\n";
	 File outfile3 = new File(Environment.getExternalStorageDirectory()+"/G-Alarm/galarm-output");
	 try {
	        // The true flag appends instead of overwriting earlier output.
	        FileWriter test = new FileWriter(outfile3, true);
	        test.write(ka);
	        test.close();
	        }
	        catch (IOException e)
	        {
	        e.printStackTrace();
	        }
	 
	}
	

	
	/**
	 * Turns a 24-hour value into a short 12-hour label such as "9-AM".
	 */
	public static String uszeit(int stunden)
    { 	
		
	Calendar datum = Calendar.getInstance();	
	// Only the hour field is replaced; minutes, seconds and milliseconds keep the current time's
	// values.
	datum.set(Calendar.HOUR_OF_DAY, (stunden));
	//setzt im kalender nur die stunde auf die übergebene zahl, der rest bleibt erhalten (min, sec, mil)
	String uhrzeit = "";
	
	        
		// The hour 2 never goes through the formatter and always yields the fixed text "2-AM";
		// every other value is formatted below.
		if(stunden==2)
		{
		uhrzeit="2-AM";
		}
		else
		{
		// "h-a" gives a 12-hour hour without padding plus the default locale's AM/PM marker, so 14
		// becomes "2-PM" and 0 becomes "12-AM".
		SimpleDateFormat sdf = new SimpleDateFormat("h-a");
		uhrzeit = (sdf.format(datum.getTime()));
		}	
		
	return uhrzeit;        
 }
	private class OnReadyListener implements neuerwecker_more.ReadyListener
     {
 
         public void ready(int test,int test2)
         {

         }
             }
	
	/**
	 * Called back from the wallpaper file browser; both branches reset startornot to 0.
	 */
	class ReadyListener implements Fileexplorer_wallpaper.ReadyListener
    {
	 public void ready(int test,int test2)
     {
	 	 		 
   // A value containing "??" carries a chosen image; anything else falls back to the skin's
   // default wallpaper and resets the value to "0".
   if(wallpaper.contains("??"))
       {	    
		// Pattern.quote is needed because split takes a regex and "?" is a quantifier there; the
		// text after the first "??" is used as the image path.
		String[] wp2 =	wallpaper.split(Pattern.quote("??"));
		
		tx41.setText(wp2[1]);

		AssetManager mngr=getAssets();
		SetSkin skin = new SetSkin(ctx, mngr, aktskin);
    	skin.setimage_imageview_absolute(wp2[1] ,a84);
    	startornot=0;
       }	
   else{
	   
	   	tx41.setText(main.sprachdatei.get(270));
	   	AssetManager mngr=getAssets();
	   	SetSkin skin = new SetSkin(ctx, mngr, aktskin);
	   	skin.setimage_imageview("frmAlarm", "wallpaper",a84);
	   	tx41.setText(main.sprachdatei.get(270));
	   	wallpaper="0";
	   	startornot=0;
	   }
	   
       	   
       }
       	}
	
	
    /**
     * Checks numeric fields as the user types; a value out of range only shows a warning toast and
     * the text is left unchanged.
     */
    private class CustomTextWatcher implements TextWatcher {
        private EditText mEditText;
        
        public CustomTextWatcher(EditText e) {
            mEditText = e;
        }
        
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        public void afterTextChanged(Editable s) 
        {
         int size3,size4,size5,size6,size7,size8,size9,size10,size32,size33;
         int displaysec,displaysec2,displaysec4,displaysec5,displaysec6;
         
         switch (mEditText.getId()) {
 
           // Allowed range 0 to 23, matching an hour.
           case R.id.TextView15:
               size4=mEditText.getText().toString().length();
             // An empty field is skipped so clearing it while editing gives no warning.
             if(size4>0)
               {   
          	 	  displaysec4 = Integer.valueOf(mEditText.getText().toString()); 

          	 	 if(displaysec4<0)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(273), Toast.LENGTH_SHORT).show();
         	      }
          	 	 else if(displaysec4>23)
          	 	 {
         	 	 Toast.makeText(ctx, main.sprachdatei.get(274), Toast.LENGTH_SHORT).show();
         	 	 }
                }
              break;
             
           // Allowed range 0 to 59, matching a minute.
           case R.id.TextView03:
        	   size32=mEditText.getText().toString().length();
            if(size32>0)
              {   
          	 	 displaysec4 = Integer.valueOf(mEditText.getText().toString());     	 	 
          	 	 if(displaysec4<0)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(275), Toast.LENGTH_SHORT).show();
          	 	 }
          	 	 else if(displaysec4>59)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(276), Toast.LENGTH_SHORT).show();
         	 	 }
         	 	 
                }
            break;
            
           // Allowed range 1 to 99.
           case R.id.TextView18:
               size3=mEditText.getText().toString().length();
             if(size3>0)
               {
          	 	 displaysec2 = Integer.valueOf(mEditText.getText().toString());
          	 	 if(displaysec2<1)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(277), Toast.LENGTH_SHORT).show();
          	 	 }
          	 	else if(displaysec2>99)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(278), Toast.LENGTH_SHORT).show();
          	 	 }
                }
              break;
              
           // Allowed range 0 to 99; unlike the other two-digit fields, 0 is accepted.
           case R.id.TextView19:
        	   size33=mEditText.getText().toString().length();
            if(size33>0)
              {   
         	 	 displaysec4 = Integer.valueOf(mEditText.getText().toString()); 
         	 	 if(displaysec4<0)
         	 	 {
        	 	 Toast.makeText(ctx,main.sprachdatei.get(279), Toast.LENGTH_SHORT).show();
         	 	 }
         	 	 else if(displaysec4>99)
         	 	 {
        	 	 Toast.makeText(ctx,main.sprachdatei.get(280), Toast.LENGTH_SHORT).show();
         	 	 }
         	 	
               }		   
             break;  
              
            case R.id.fadetim:
                size5=mEditText.getText().toString().length();
              if(size5>0)
                {
           	 	 displaysec5 = Integer.valueOf(mEditText.getText().toString());
           	 	 if(displaysec5<1)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(281), Toast.LENGTH_SHORT).show();
           	 	 }
           	 	else if(displaysec5>99)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(282), Toast.LENGTH_SHORT).show();
           	 	 }
                }
              break;
              
            case R.id.vibtim:
                size6=mEditText.getText().toString().length();
              if(size6>0)
                {
           	 	 displaysec6 = Integer.valueOf(mEditText.getText().toString());
           	 	 if(displaysec6<1)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(283), Toast.LENGTH_SHORT).show();
           	 	 }
           	 	else if(displaysec6>99)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(284), Toast.LENGTH_SHORT).show();
           	 	 }
                }
              break;
              
            case R.id.levelTextView03:
               size7=mEditText.getText().toString().length();
             if(size7>0)
               {
          	 	 displaysec = Integer.valueOf(mEditText.getText().toString());
          	 	 if(displaysec<1)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(285), Toast.LENGTH_SHORT).show();
          	 	 }
          	 	else if(displaysec>99)
          	 	 {
         	 	 Toast.makeText(ctx,main.sprachdatei.get(286), Toast.LENGTH_SHORT).show();
          	 	 }
               }
              break;
              
            // Upper limit is 98 here, one below the 99 used for the other fields.
            case R.id.mintext:
            size8=mEditText.getText().toString().length();
              if(size8>0)
                {
           	 	 displaysec2 = Integer.valueOf(mEditText.getText().toString());
           	 	 if(displaysec2<1)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(287), Toast.LENGTH_SHORT).show();
           	 	 }
           	 	else if(displaysec2>98)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(288), Toast.LENGTH_SHORT).show();
           	 	 }
                }
              break;
              
            case R.id.maxtext:
                size9=mEditText.getText().toString().length();
              if(size9>0)
                {
           	 	 displaysec5 = Integer.valueOf(mEditText.getText().toString());
           	 	 if(displaysec5<1)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(289), Toast.LENGTH_SHORT).show();
           	 	 }
           	 	else if(displaysec5>99)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(290), Toast.LENGTH_SHORT).show();
           	 	 }
                }
              break;

            case R.id.absteitext:
                size10=mEditText.getText().toString().length();
              if(size10>0)
                {
           	 	 displaysec4 = Integer.valueOf(mEditText.getText().toString());
           	 	 if(displaysec4<1)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(291), Toast.LENGTH_SHORT).show();
           	 	 }
           	 	else if(displaysec4>99)
           	 	 {
          	 	 Toast.makeText(ctx,main.sprachdatei.get(292), Toast.LENGTH_SHORT).show();
           	 	 }
                }
              break;
            }
        }
    }
}

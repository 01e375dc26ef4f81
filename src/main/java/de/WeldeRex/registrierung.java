/*
 * Registration screen: it shows the device's first-stage number derived from the IMEI and accepts
 * the key the user types. On OK the input is compared with regcheck.reg. A match is stored
 * encrypted in option19 and clears option16, while a mismatch writes an encrypted demo marker to
 * option16. Both outcomes set the shared main.regged flag. The OK and cancel images swap to
 * pressed artwork while touched.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class registrierung extends Activity implements View.OnClickListener,
		View.OnLongClickListener, View.OnTouchListener {

	/**
	 * First-stage number computed in onCreate and read only there.
	 */
	private long newnumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AssetManager mngr = getAssets();
		SetSkin skin = new SetSkin(this, mngr, "default");
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registrierung);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		TextView first = (TextView) findViewById(R.id.geraeteid);
		String text = main.sprachdatei.get(299);
		// The template's literal "302" is replaced by language string 302 before Linkify turns any
		// links in the result into clickable ones.
		text = text.replace("302", main.sprachdatei.get(302));

		first.setText(text);
		Linkify.addLinks(first, Linkify.ALL);

		
		TextView second = (TextView) findViewById(R.id.TextView01);
		second.setText(main.sprachdatei.get(300));

		ImageView hinter = (ImageView) findViewById(R.id.ImageView06);
		skin.setimage_imageview("common", "spacer", hinter);

		// btnCancel
		ImageView cancel = (ImageView) findViewById(R.id.ImageView07);
		skin.setimage_imageview("controls", "cancel", cancel);
		cancel.setOnClickListener(this);
		cancel.setOnTouchListener(this);

		// btnOk
		ImageView ok = (ImageView) findViewById(R.id.ImageView01);
		skin.setimage_imageview("controls", "ok", ok);
		ok.setOnClickListener(this);
		ok.setOnTouchListener(this);

		// Number here
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		String imei = tm.getDeviceId();
		if (imei == null)
			imei = "123456789012345";
		if (imei.length() <= 0)
			imei = "123456789012345";
		System.out.println(imei);
		 
		// Same alternating multiply/add fold as the first stage in regcheck.reg, except that a
		// zero char code becomes 1 here rather than 9; for "12" the result is 99.
		char test[] = imei.toCharArray();
        newnumber = 1;
        boolean geroderunger = true;
        for (char zeichen : test) {
        	int chartonumber = (int) zeichen;
        	if (chartonumber == 0) {
        	chartonumber = 1;
        	}
        	
                if (geroderunger) {
                	geroderunger = false;
                	newnumber = newnumber * chartonumber;
                } else {
                	geroderunger = true;
                	newnumber = newnumber + chartonumber;
                }
          }
        
        // Modulo keeps the value in 0..98764, so it never has more than five digits.
        newnumber = newnumber % 98765;
		
		
		String null1 = "0";
		String null2 = "00";
		String null3 = "000";
		String null4 = "0000";
		

		// Left-pads to exactly five digits: 99 has length 2, gets "000" prepended and shows as
		// "00099". A five-digit value matches no case and stays unchanged.
		String verlaeng = ""+newnumber;
		switch (verlaeng.length()) {
		case 1: verlaeng = null4 + verlaeng;
		break;
		case 2: verlaeng = null3 + verlaeng;
		break;
		case 3: verlaeng = null2 + verlaeng;
		break;
		case 4: verlaeng = null1 + verlaeng;
		break;
		}
		
		TextView number = (TextView) findViewById(R.id.TextView02);
		number.setText(""+verlaeng);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		AssetManager mngr = getAssets();
		SetSkin press = new SetSkin(this, mngr, "default");
		ImageView pressedbutton;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {
			case R.id.ImageView07:
				pressedbutton = (ImageView) v;
				press.setimage_imageview_for("controls", "cancel_p",
						pressedbutton);
				break;
			case R.id.ImageView01:
				pressedbutton = (ImageView) v;
				press
						.setimage_imageview_for("controls", "ok_p",
								pressedbutton);
				break;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			switch (v.getId()) {
			case R.id.ImageView07:
				pressedbutton = (ImageView) v;
				press
						.setimage_imageview_for("controls", "cancel",
								pressedbutton);
				break;
			case R.id.ImageView01:
				pressedbutton = (ImageView) v;
				press.setimage_imageview_for("controls", "ok",
						pressedbutton);
				break;
			}
			break;

		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
			case R.id.ImageView07:
				pressedbutton = (ImageView) v;
				press
						.setimage_imageview_for("controls", "cancel",
								pressedbutton);
				break;
			case R.id.ImageView01:
				pressedbutton = (ImageView) v;
				press.setimage_imageview_for("controls", "ok",
						pressedbutton);
				break;
			}
			break;
		}

		return false;
	}

	@Override
	public boolean onLongClick(View view) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ImageView07:
			// Cancel closes the screen without touching the options table or main.regged.
			finish();
			break;
		case R.id.ImageView01:
			EditText fb = (EditText) findViewById(R.id.TextView03);
			String nb2 = fb.getText().toString();
            // Empty input is ignored: nothing is stored and the screen stays open.
            if (nb2.length()>0) {
			// Integer.valueOf drops leading zeros, so "026246" and "26246" compare the same. The
			// comparison is against regcheck.reg, the second-stage key, not the number shown on
			// screen.
			long newnumber2 = Long.parseLong(""+Integer.valueOf(nb2));
			regcheck reg = new regcheck();
				if (newnumber2 == reg.reg(this)) {
					String crypto2 = "";
					try {
						// The stored form is the encrypted number; regcheck.reggedornot decrypts
						// it and compares it with reg again on later checks.
						crypto2 = stringcrypt.encrypt("galarm",String.valueOf(newnumber2));
					} catch (Exception e) {
						e.printStackTrace();
					} 
					DatenbankHandler db = new DatenbankHandler(this);
					// Updates the in-memory option19 as well as the table, so both agree without
					// rereading.
					optionen.option19 = ""+crypto2;
					String exec = "update optionen set option19='"+crypto2+"'";
					db.exec(exec);
					Toast.makeText(this, "Registration successful...",
							Toast.LENGTH_SHORT).show();
					main.regged=true;
					// option16 '0' replaces any demo marker written by an earlier failed attempt.
					db.exec("update optionen set option16 = '0'");
					finish();
					
				} else {
					Toast.makeText(this, "Registration failed...",
							Toast.LENGTH_SHORT).show();
	                DatenbankHandler db = new DatenbankHandler(
	    					this);
	                try {
	                // A failed attempt writes the encrypted "demo" marker to option16 and leaves
	                // the screen open for another try.
	                String what = stringcrypt.encrypt("galarmwhat","demo");
	                db.exec(
	                        "update optionen set option16 = '"+what
	                		+"'");
	                } catch (Exception e) {
	                	e.printStackTrace();
	                }
	                main.regged=false;
				}
			}
			break;
		}
	}

}

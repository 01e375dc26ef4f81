/*
 * Full-screen dialog that offers snooze durations as skinned buttons. Each click reports a fixed
 * number of minutes through the ReadyListener given to the constructor, then dismisses the dialog;
 * the vibration-off button reports -1 instead. onCreate copies the current skin name from
 * main.skin into aktskin, and onTouch reuses it to swap every button between normal and pressed
 * artwork. Dismissing or cancelling by any other route reaches only empty handlers, so the
 * listener hears nothing then.
 */
package de.WeldeRex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class snoozetime extends Dialog implements View.OnClickListener,
DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, View.OnTouchListener {

	protected static final int SUB_ACTIVITY_REQUEST_CODE = 500;
	protected static final int SUCCESS_RETURN_CODE = 0;
	/**
	 * Skin name copied from main.skin in onCreate; onTouch loads its artwork from this same skin,
	 * so the two stay consistent.
	 */
	private String aktskin;
	/**
	 * Context passed at construction; assets and SetSkin are loaded through it rather than through
	 * the dialog.
	 */
	public Context ctx;
	String wallpaper;
	/**
	 * Receives ready(minutes, action) from onClick. It is not null-checked, so a dialog built with
	 * null throws on the first button click.
	 */
	private ReadyListener readyListener;

	/**
	 * Callback implemented by the dialog's owner. minutes is the chosen snooze length, or -1 for
	 * the vibration-off button; action is 1 on every call from this class.
	 */
	public static interface ReadyListener {
		public void ready(int minutes, int action);
	}

	/**
	 * Stores the context and listener only; all views are built later in onCreate.
	 */
	public snoozetime(Context context, ReadyListener readyListener) {
		super(context);
		this.ctx = context;
		this.readyListener = readyListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView, so this and the fullscreen
		// flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // entfernt die Title
												// Bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// skin auswertung
		aktskin = main.skin;
		wallpaper = WeckerAnzeige.wallpaper;
		AssetManager mngr = ctx.getAssets();
		SetSkin skin = new SetSkin(ctx, mngr, aktskin);

		// Registers the dialog as its own dismiss and cancel listener; both handlers are empty, so
		// closing this way reports no choice.
		this.setOnDismissListener(this);
		this.setOnCancelListener(this);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.snoozetime);

		// vibraaus
        TextView back = (TextView) findViewById(R.id.back);
        // Both listeners are needed: the touch listener drives the pressed artwork and the click
        // listener reports the choice.
        back.setOnClickListener(this);
        back.setOnTouchListener(this);
        // The back button carries vibra_off artwork, and its click reports -1 rather than a
        // duration.
        skin.setimage_textview("frmAlarm", "vibra_off",back);

        TextView eins = (TextView) findViewById(R.id.eins);
        eins.setOnClickListener(this);
        eins.setOnTouchListener(this);
        // eins through acht all share snoozebtn artwork; what tells them apart is the minute value
        // each gets in onClick.
        skin.setimage_textview("frmAlarm", "snoozebtn",eins);			

        TextView zwei = (TextView) findViewById(R.id.zwei);
        zwei.setOnClickListener(this);
        zwei.setOnTouchListener(this);
        skin.setimage_textview("frmAlarm", "snoozebtn",zwei);            

        TextView drei = (TextView) findViewById(R.id.drei);
        drei.setOnClickListener(this);
        drei.setOnTouchListener(this);
        skin.setimage_textview("frmAlarm", "snoozebtn",drei);

        TextView vier = (TextView) findViewById(R.id.vier);
        vier.setOnClickListener(this);
        vier.setOnTouchListener(this);
        skin.setimage_textview("frmAlarm", "snoozebtn",vier);

        TextView fuenf = (TextView) findViewById(R.id.fuenf);
        fuenf.setOnClickListener(this);
        fuenf.setOnTouchListener(this);
        skin.setimage_textview("frmAlarm", "snoozebtn",fuenf);            

        TextView sechs = (TextView) findViewById(R.id.sechs);
        sechs.setOnClickListener(this);
        sechs.setOnTouchListener(this);
        skin.setimage_textview("frmAlarm", "snoozebtn",sechs);            

        TextView sieben = (TextView) findViewById(R.id.sieben);
        sieben.setOnClickListener(this);
        sieben.setOnTouchListener(this);
        skin.setimage_textview("frmAlarm", "snoozebtn",sieben);            

        TextView acht = (TextView) findViewById(R.id.acht);
        acht.setOnClickListener(this);
        acht.setOnTouchListener(this);
        skin.setimage_textview("frmAlarm", "snoozebtn",acht);
		
	}

	@Override
	public void onClick(View v) {
		  switch(v.getId()) { 
			   case R.id.drei:
				   readyListener.ready(3, 1);
				   this.dismiss();
			   break;		   
			   case R.id.vier:
				   readyListener.ready(5, 1);
				   this.dismiss();
			   break;
			   case R.id.sechs:
				   readyListener.ready(20, 1);
				   this.dismiss();
			   break;		   
			   case R.id.fuenf:
				   readyListener.ready(10, 1);
				   this.dismiss();
			   break;		   
			   case R.id.sieben:
				   readyListener.ready(30, 1);
				   this.dismiss();
			   break;		   
			   case R.id.acht:
				   readyListener.ready(60, 1);
				   this.dismiss();
			   break;		   
			   case R.id.eins:
				   readyListener.ready(1, 1);
				   this.dismiss();
			   break;		   
			   case R.id.zwei:
				   readyListener.ready(2, 1);
				   this.dismiss();
			   break;		   
			   case R.id.back:
				   // -1 marks the vibration-off button rather than a duration, so a listener that
				   // schedules by minutes has to check for it first.
				   readyListener.ready(-1, 1);
				   this.dismiss();
			   break;
		  }
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		AssetManager mngr = ctx.getAssets();
		SetSkin press = new SetSkin(ctx, mngr, aktskin);
		TextView pressedbutton;
		switch (event.getAction()) {
        // Pressed state: every snooze button gets snoozebtn_p and the back button gets
        // vibra_off_p.
        case MotionEvent.ACTION_DOWN:
              switch (v.getId()) {           
              case R.id.drei:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn_p",
                                            pressedbutton);
              break;
              case R.id.vier:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn_p",
                                            pressedbutton);
              break;
              case R.id.sechs:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn_p",
                                            pressedbutton);
              break;
              case R.id.fuenf:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn_p",
                                            pressedbutton);
              break;
              case R.id.sieben:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn_p",
                                            pressedbutton);
              break;
              case R.id.acht:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn_p",
                                            pressedbutton);
              break;
              case R.id.eins:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn_p",
                                            pressedbutton);
              break;
              case R.id.zwei:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn_p",
                                            pressedbutton);
              break;
              case R.id.back:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "vibra_off_p",
                                            pressedbutton);
              break;
              }
              break;

        // CANCEL restores the normal artwork, so a button is not left drawn as pressed when the
        // gesture ends without an UP.
        case MotionEvent.ACTION_CANCEL:
              switch (v.getId()) {
              case R.id.drei:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn",
                                            pressedbutton);
              break;
              case R.id.vier:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn",
                                            pressedbutton);
              break;
              case R.id.sechs:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn",
                                            pressedbutton);
              break;
              case R.id.fuenf:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn",
                                            pressedbutton);
              break;
              case R.id.sieben:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn",
                                            pressedbutton);
              break;
              case R.id.acht:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn",
                                            pressedbutton);
              break;
              case R.id.eins:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn",
                                            pressedbutton);
              break;
              case R.id.zwei:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "snoozebtn",
                                            pressedbutton);
              break;
              case R.id.back:
            	  pressedbutton = (TextView) v;
               press.setimage_textview("frmAlarm", "vibra_off",
                                            pressedbutton);
              break;
              }
              break;
           
        // UP restores the normal image; the view's own handling of the same UP then delivers the
        // click to onClick.
        case MotionEvent.ACTION_UP:
        switch (v.getId()) {
           case R.id.drei:
        	  pressedbutton = (TextView) v;
            press.setimage_textview("frmAlarm", "snoozebtn",
                                         pressedbutton);
           break;
           case R.id.vier:
         	  pressedbutton = (TextView) v;
            press.setimage_textview("frmAlarm", "snoozebtn",
                                         pressedbutton);
           break;
           case R.id.sechs:
         	  pressedbutton = (TextView) v;
            press.setimage_textview("frmAlarm", "snoozebtn",
                                         pressedbutton);
           break;
           case R.id.fuenf:
         	  pressedbutton = (TextView) v;
            press.setimage_textview("frmAlarm", "snoozebtn",
                                         pressedbutton);
           break;
           case R.id.sieben:
         	  pressedbutton = (TextView) v;
            press.setimage_textview("frmAlarm", "snoozebtn",
                                         pressedbutton);
           break;
           case R.id.acht:
         	  pressedbutton = (TextView) v;
            press.setimage_textview("frmAlarm", "snoozebtn",
                                         pressedbutton);
           break;
           case R.id.eins:
         	  pressedbutton = (TextView) v;
            press.setimage_textview("frmAlarm", "snoozebtn",
                                         pressedbutton);
           break;
           case R.id.zwei:
         	  pressedbutton = (TextView) v;
            press.setimage_textview("frmAlarm", "snoozebtn",
                                         pressedbutton);
           break;
           case R.id.back:
         	  pressedbutton = (TextView) v;
            press.setimage_textview("frmAlarm", "vibra_off",
                                         pressedbutton);
           break;
           }
           break;        

        }  
		
		
		// Returning false lets the view's own touch handling continue, and that handling is what
		// produces onClick.
		return false;
	}

	/**
	 * Left empty: readyListener is notified only from the button clicks in onClick.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {

	}
	
	/**
	 * Left empty, so a back-key or outside-touch cancel closes the dialog without calling
	 * readyListener.
	 */
	@Override
	public void onCancel(DialogInterface arg0) {

	}
	
}

/*
 * Runs a tilt-controlled maze game. onCreate picks one of the maze layouts at random and scales
 * its corridor rectangles and the ball from a 480x800 design to the screen. It then draws the maze
 * and the wallpaper as layout backgrounds and places a Ball view at the maze's start. While the
 * activity is resumed, onSensorChanged turns orientation readings into a clamped velocity and
 * moves the ball in 2-pixel steps. Each step is accepted only if checkrect finds every corner of
 * the ball inside some corridor. Touching the first rectangle, which is the goal, or pressing Menu
 * finishes the activity with the result code taken from the "aufgabewann" extra.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.regex.Pattern;

public class Labyrinth extends Activity implements SensorListener {
	
	public interface ReadyListener
	{
	     public void ready(int rezultatcode_,int processed);
	}
	
	Context con;
	
	
	private SensorManager sensorManager;
	private int sensor = SensorManager.SENSOR_ORIENTATION;
	
	protected static final int SUCCESS_RETURN_CODE = 44;
	
	protected static final int SUB_ACTIVITY_REQUEST_CODE = 444;
	
	int aufgabewann2;
	
	Bitmap image;
	
	float factorx=1.0f;
	float factory=1.0f;
	
	float width=0;
	float height=0;
	
	public int index = 0;
	
	/**
	 * Top-left corner of the ball in screen pixels; each maze method sets the start position and
	 * onSensorChanged moves it.
	 */
	float oldx=1.0f;
	float oldy=1.0f;
	/**
	 * Corridor rectangles of the chosen maze in screen pixels; element 0 is the goal, and the rest
	 * are the floor the ball may cover.
	 */
	Rect[] rect;
	
	/**
	 * Side length in pixels of the square used for collision and of the ball drawn; 30 on a
	 * 480x800 screen, scaled with the maze in onCreate.
	 */
	int radius=30;
	
	static Bitmap image2;
	static Bitmap image3;
	static Bitmap image4;
	
	/**
	 * Velocity per axis built up from tilt readings, held within -10..10 and reset to 0 on an axis
	 * when a step along it is blocked.
	 */
	float accelx;
	float accely;
	
	int startoderwas;
	String wallpaper = "";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Nicht anzeigen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.aufgabenanzeige2);
	    
	    Bundle b = this.getIntent().getExtras();
		String aufgabewann = b.getString("aufgabewann");
		wallpaper = b.getString("wallpaper");
		// This number is passed back as the result code when the game finishes; a non-numeric
		// string makes Integer.valueOf throw here.
		aufgabewann2 = Integer.valueOf(aufgabewann);
        // A non-zero value lets the Back key leave the game in onKeyDown.
        startoderwas = b.getInt("startoderwas");
		/* Determine Screen size */
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		
		// These factors map the 480x800 design coordinates to this screen, e.g. both are 0.5 on
		// 240x400.
		factorx= width/480;
		factory= height/800;
		// The ball shrinks with the corridors, e.g. to 15 on 240x400, so it still fits into them.
		radius = scaleX(radius);
		
		/* Now just create the components */
		Random ran = new Random();
		
		int maze = ran.nextInt(3) +1; // 1-3
		
		// The maze must be chosen after radius is scaled, because maze1 uses radius for its start.
		// It must also come before drawimage4 and drawimage3, which read vordergrund and rect.
		switch (maze) {
			case 1 : rect = maze1(); vordergrund = "maze1"; break;
			case 2 : rect = maze2(); vordergrund = "maze2";break;
			case 3 : rect = maze3(); vordergrund = "maze3";break;
			case 4 : rect = maze4(); vordergrund = "maze4"; break;
		}
		
		image4 = drawimage4();
		// The corridor bitmap is only kept in the static field and is not shown by this method.
		image3 = drawimage3();
        
		RelativeLayout main = (RelativeLayout) findViewById(R.id.rl);
        Drawable d = new BitmapDrawable(image4);
        main.setBackgroundDrawable(d);
		
		image = drawimage();
		
		// Hintergrundbild wird gezeichnet
		RelativeLayout hh2 = (RelativeLayout) findViewById(R.id.rl2);
        Drawable d2 = new BitmapDrawable(drawimage2());
        hh2.setBackgroundDrawable(d2);
		
		Ball feld =	new Ball(this,0, 0,0,Color.RED,image,0,0);

		// Id 1 lets onSensorChanged find this view again with findViewById.
		feld.setId(1);
		main.addView(feld);
		feld.setLocation(oldx, oldy);
		
		

		// Registration with the sensor manager happens later, in onResume.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	} 
	
	/**
	 * Rounds half up, e.g. with factorx 0.5, scaleX(443) = (int)(221.5 + 0.5) = 222; scaleY does
	 * the same with factory.
	 */
	private int scaleX(float x) { 
	return (int) (factorx*x+0.5); 
	} 

	private int scaleY(float y) { 
	return (int) (factory*y+0.5); 
	} 
	/********************* Kugel *********************************/
	public Bitmap drawimage()
	{
		
		AssetManager man=getAssets();
		Bitmap bitmap2 = null;
			
		
		// Three size ranges are tested: near 240x400 or 480x800, near 240x320 or 480x640, and a
		// width near 320 or 480. All three load the same ball asset, scaled to a radius-by-radius
		// square.
		try {
			/* 480x800 */
			if((width > 230 && width < 250 && height > 390 && height < 410 ) || (width > 470 && width < 490 && height > 790 && height < 810 )) 
			{
			InputStream image = man.open("mazes/newball.png");
			bitmap2=Bitmap.createScaledBitmap(BitmapFactory.decodeStream(image), radius, radius, true);
			image.close();

			} else if ((width > 230 && width < 250 && height > 310 && height < 330) || (width > 470 && width < 490 && height > 630 && height < 650))
			{
			InputStream image = man.open("mazes/newball.png");
			bitmap2=Bitmap.createScaledBitmap(BitmapFactory.decodeStream(image), radius, radius, true);
			image.close();
			
			}	 else if ((width > 310 && width < 330) || (width > 470 && width < 490)) 
			{			
				InputStream image = man.open("mazes/newball.png");
				bitmap2=Bitmap.createScaledBitmap(BitmapFactory.decodeStream(image), radius, radius, true);
				image.close();
			}
		}
		catch (IOException e) {
		
			e.printStackTrace();
		}	
		
		return bitmap2;
	}
	String vordergrund;
	/******************** Hintergrund **********************************/
	public Bitmap drawimage2()
	{
		// Bild einlesen
		AssetManager man=getAssets();
		Bitmap bitmap2 = null;
		
		
		try {

			// A wallpaper containing a path is expected as two parts joined by a literal "??". The
			// second part is read as an image file and decoded through SetSkin at 320 by 480.
			// Otherwise the default skin's wallpaper asset is used.
			if(wallpaper.contains("/") )
			{
				String[] wp2 = wallpaper.split(Pattern.quote("??"));
				
				SetSkin skin = new SetSkin(con);
				
				File file = new File (wp2[1]);
				FileInputStream fis = new FileInputStream(file);
				bitmap2=skin.returnbitmap(fis,320,480);
				fis.close();
				
			}
			else
			{	
				InputStream images = man.open("skins/"+"default"+"/frmAlarm/"+"wallpaper.png");
				bitmap2=BitmapFactory.decodeStream(images);
				images.close();
			}
		}
			catch (IOException e) {
			
				e.printStackTrace();
			}	
		
		
		return bitmap2;
	}
	
	
	
	Bitmap tmpImage3=null;
	
	public Bitmap drawimage3()
	{
		// The corridor bitmap is built once and cached; later calls return it unchanged, even if
		// rect has since been replaced.
		if (tmpImage3==null) 
			{
				tmpImage3 = Bitmap.createBitmap((int)width, (int)height, Config.RGB_565);
				Paint paint = new Paint();
				paint.setColor(Color.WHITE);
				Canvas canvas = new Canvas(tmpImage3);
				
				// Each corridor rectangle, the goal included, is filled white on a screen-sized
				// bitmap.
				for (int i=0; i<rect.length; i++)
					{
						canvas.drawRect(rect[i], paint);
					}
				
				return tmpImage3;
			}
			else
			{
				return tmpImage3;
			}
	}
	
	public Bitmap drawimage4()
	{
		
		AssetManager man=getAssets();
		Bitmap bitmap2 = null;		
		
		// Every matching size range loads the same 480x800 maze picture named by vordergrund,
		// without scaling it.
		try {
			/* 480x800 */
			if((width > 230 && width < 250 && height > 390 && height < 410 ) || (width > 470 && width < 490 && height > 790 && height < 810 )) 
			{
			InputStream image = man.open("mazes/480x800/"+vordergrund+".png");
			bitmap2=BitmapFactory.decodeStream(image);
			image.close();
			
			} else if ((width > 230 && width < 250 && height > 310 && height < 330) || (width > 470 && width < 490 && height > 630 && height < 650))
			{
			InputStream image = man.open("mazes/480x800/"+vordergrund+".png");
			bitmap2=BitmapFactory.decodeStream(image);
			image.close();
			}	 else if ((width > 310 && width < 330) || (width > 470 && width < 490)) 
			{			
				InputStream image = man.open("mazes/480x800/"+vordergrund+".png");
				bitmap2=BitmapFactory.decodeStream(image);
				image.close();
			}
		}
		catch (IOException e) {
		
			e.printStackTrace();
		}	
		
			return bitmap2;
		
	}
	
	
	/* Come inside when view can appear */
	@Override
	protected void onResume() {
		super.onResume();
		// Readings arrive only between onResume and onPause, so the ball does not move while the
		// activity is hidden.
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		
		
	} 

	/* Stop the update */
	@Override
	protected void onPause() { 
		super.onPause();
		sensorManager.unregisterListener(this, sensor);
		
	}

	@Override
	protected void onStop() { 
		
		super.onStop();	
		
	}
	
	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
	} 
	/**
	 * Tests a ball square placed at (newx, newy). It returns true once each of its four corners
	 * lies in some corridor, not necessarily the same one. Rect.contains excludes the right and
	 * bottom edges, so the ball's right and bottom edges must lie strictly inside. Any overlap
	 * with the goal finishes the activity and returns false, which also stops the caller's
	 * stepping.
	 */
	private boolean checkrect(int newx, int newy)
	{
		boolean lo=false,ro=false,lu=false,ru=false;
	    Rect ball = new Rect ( newx, newy, newx+(radius*1) , newy+(radius*1) );
		for (int i=0; i<rect.length; i++) 
		{
			if (Rect.intersects(rect[i], ball )) 
			{
				// The first rectangle is the goal
				if(i == 0)
				{
					Intent intentok = new Intent();
					intentok.putExtra("los", "los");
					// This gives the same result as the Menu key in onKeyDown.
					setResult(aufgabewann2,intentok);
					finish();
					return false;
					
				}
				
				if(!lo) lo=rect[i].contains(ball.left,  ball.top);
				
				if(!ro) ro=rect[i].contains(ball.right,  ball.top);
				
				if(!lu) lu=rect[i].contains(ball.left,  ball.bottom);
				
				if(! ru) ru=rect[i].contains(ball.right,  ball.bottom);
				
				
			}
			// Returning as soon as all corners are covered skips the remaining rectangles; the
			// goal at index 0 has already been checked by then.
			if(lo && ro && lu && ru) return true;
		}
		return false;
	}
	float x;
	float y;

	/** Called when we have new sensor data, then move the ball accordingly. */
	@Override
	public void onSensorChanged(int sensor, float[] values) {
		
		
		
		switch (sensor) { 
		case SensorManager.SENSOR_ORIENTATION: 
		    // Pitch and roll are cut to a third; roll drives x and negated pitch drives y.
		    values[1]=(values[1]/3);
			values[2]=(values[2]/3);
			
			   // The step distance adds the new tilt to the velocity from before this reading. For
			   // example, roll 6 gives 2, so from rest x is 2 and accelx becomes 2. The same tilt
			   // on the next reading gives x 4 and accelx 4.
			   x = values[2]+ accelx;
			   y=(values[1]*-1) + accely;
			
			accelx = accelx + values[2];
			accely = accely + (values[1]*-1);
			
			// Because of this clamping, a step distance stays within 10 plus one reading's tilt.
			if(accelx>10.0f) accelx=10.0f;
			if(accelx<-10.0f) accelx=-10.0f;
			if(accely>10.0f) accely=10.0f;
			if(accely<-10.0f) accely=-10.0f;
			
		
			
			 // The loop runs floor(x/2)+1 times, each time moving 2 pixels; x = 5 gives i = 0, 2,
			 // 4, so up to 6 pixels, and even x = 0.5 gives one step. Horizontal moves run before
			 // vertical ones, so the y steps start from the new oldx.
			 if(x>0) for(int i=0;i<=x;i+=2)
			     {
				 		if(checkrect((int)oldx+2,(int)oldy)) {oldx+=2;}
				 		else {accelx=0.0f;break;}
			    	 	
			     }
				if(x<0) for(int i=0;i>=x;i-=2)
			     {
						if(checkrect((int)oldx-2,(int)oldy)) {oldx-=2;}
						else {accelx=0.0f;break;}
			     }
				if(y>0) for(int i=0;i<=y;i+=2)
			     {
						if(checkrect((int)oldx,(int)oldy+2)) {oldy+=2;}
						else {accely=0.0f;break;}
			     }
				  if(y<0) for(int i=0;i>=y;i-=2)
				     {
						  if(checkrect((int)oldx,(int)oldy-2)) {oldy-=2;}
						  else {accely=0.0f;break;}
				     	
				     }
					// Only the final position of this reading is passed to the view.
					Ball b = (Ball) findViewById(1);
					b.setLocation(oldx,oldy );
				
				
				
			
			
			
		}
	
	

}
	
	
    
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
	}
	
	public Rect[] maze1(){
		
		// Element 0 is the goal, placed at the right end of the top corridor.
		Rect[] temp = { new Rect(scaleX(443),scaleY(217),scaleX(468),scaleY(277)),
				new Rect(scaleX(30),scaleY(217),scaleX(468),scaleY(277)),
				new Rect(scaleX(30),scaleY(217),scaleX(90),scaleY(613)),
				new Rect(scaleX(30),scaleY(553),scaleX(448),scaleY(613))
		};
		// The start lies in the bottom corridor near its right end. At 480x800, oldx = 448 - 30 -
		// 5 = 413 and oldy = 560, so the ball spans 413..443 by 560..590.
		oldx=(scaleX(448)-radius)-5;
		oldy=(scaleY(560)); 
	
		return temp;
	}
	
	public Rect[] maze2(){
		
		Rect[] temp = { new Rect(scaleX(400),scaleY(600),scaleX(460),scaleY(640)),
				new Rect(scaleX(30),scaleY(553),scaleX(321),scaleY(613)),
				new Rect(scaleX(260),scaleY(378),scaleX(321),scaleY(613)),
				new Rect(scaleX(30),scaleY(378),scaleX(321),scaleY(438)),
				new Rect(scaleX(30),scaleY(217),scaleX(90),scaleY(438)),
				new Rect(scaleX(30),scaleY(217),scaleX(400),scaleY(277)),
				new Rect(scaleX(340),scaleY(217),scaleX(400),scaleY(362)),
				new Rect(scaleX(340),scaleY(217),scaleX(400),scaleY(362)),
				new Rect(scaleX(340),scaleY(302),scaleX(460),scaleY(362)),
				new Rect(scaleX(400),scaleY(302),scaleX(460),scaleY(613))
		};
		// The start is the exact top-left corner of the bottom corridor; contains includes the
		// left and top edges, so that corner counts as inside.
		oldx=scaleX(30);
		oldy=scaleY(553);
	
		return temp;
	}
	
	public Rect[] maze3(){
		
		Rect[] temp = { new Rect(scaleX(376),scaleY(600) ,scaleX(436),scaleY(640)),
				new Rect(scaleX(204),scaleY(388),scaleX(265),scaleY(539)),
				new Rect(scaleX(127),scaleY(388),scaleX(265),scaleY(448)),
				new Rect(scaleX(127),scaleY(289),scaleX(187),scaleY(448)),
				new Rect(scaleX(127),scaleY(289),scaleX(352),scaleY(349)),
				new Rect(scaleX(292),scaleY(289),scaleX(352),scaleY(618)),
				new Rect(scaleX(44),scaleY(558),scaleX(352),scaleY(618)),
				new Rect(scaleX(44),scaleY(208),scaleX(104),scaleY(618)),
				new Rect(scaleX(44),scaleY(208),scaleX(436),scaleY(268)),
				new Rect(scaleX(376),scaleY(208),scaleX(436),scaleY(618))
		};
		// The start lies inside the corridor listed second, spanning 204..234 by 480..510 at
		// 480x800.
		oldx=scaleX(204);
		oldy=scaleY(480);
	
		return temp;
	}
	
	public Rect[] maze4(){
		
		Rect[] temp = { new Rect(scaleX(0),scaleY(232),scaleX(50),scaleY(292)),
				new Rect(scaleX(376),scaleY(232),scaleX(436),scaleY(618)),
				new Rect(scaleX(43),scaleY(558),scaleX(436),scaleY(618)),
				new Rect(scaleX(43),scaleY(318),scaleX(103),scaleY(618)),
				new Rect(scaleX(43),scaleY(318),scaleX(288),scaleY(378)),
				new Rect(scaleX(228),scaleY(318),scaleX(288),scaleY(438)),
				new Rect(scaleX(228),scaleY(378),scaleX(363),scaleY(438)),
				new Rect(scaleX(303),scaleY(232),scaleX(363),scaleY(438)),
				new Rect(scaleX(43),scaleY(232),scaleX(363),scaleY(292))
		};
		oldx=scaleX(376);
		oldy=scaleY(232);
	
		return temp;
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean k; 
		// Back is always consumed, but it leaves the game only when startoderwas is non-zero.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{ 
			if(startoderwas!=0) finish();
			k = true; 
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) 
		{ 
			// Menu ends the game with the same result as reaching the goal.
			Intent intentok = new Intent();
			intentok.putExtra("los", "los");
			setResult(aufgabewann2,intentok);
			finish();
			k = true; 
		}
		else 
			k = super.onKeyDown(keyCode, event); 
	    return k; 
	}
	
	
}

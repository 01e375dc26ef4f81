package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

// Touch listener that swaps button images when they are pressed or released, and stops the repeating value change.
public class Neuerwecker_sub extends Activity {


	/**
	 * Placeholder that is never started, so isAlive() stays false and the interrupts below do
	 * nothing until this field is pointed at a running repeat thread.
	 */
	public Thread increase = new Thread();
	/**
	 * Must be set before the first touch reaches this listener, because every event calls
	 * ctx.getAssets().
	 */
	public Context ctx;
	/**
	 * Shadowed inside onTouch by the local ImageView of the same name, so nothing in the listener
	 * reads or writes this static.
	 */
	public static String wallpaper = "0";


	/**
	 * Shared listener for all plus/minus, arrow and OK/cancel controls. It tells them apart only
	 * by view id, so a view needs a matching case here to get a pressed image.
	 */
	private View.OnTouchListener touchbuttons = new View.OnTouchListener() {

		// Returning false lets each view still run its own click and long-click handling. This
		// listener only changes images, clamps the min/max pair and interrupts the repeat.
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			ImageView minm;
			ImageView absteim;
			ImageView absteip;
			ImageView minp;
			ImageView maxp;
			ImageView maxm;
			ImageView vibm;
			ImageView vibp;
			ImageView fadem;
			ImageView maxfadep;
			ImageView leveldown;
			ImageView levelup;

			ImageView weckzeitplus;
			ImageView weckzeitminus;
			ImageView weckzeitminutenplus;
			ImageView weckzeitminutenminus;

			ImageButton vibrateoption;
			ImageButton snoozeoption;
			ImageButton aufgabeoption;
			ImageButton lautstoption;

			ImageButton flipbuttonvibrate;
			ImageButton flipbuttonlautstaerke;
			ImageButton flipbuttonaufgaben;
			ImageButton flipbuttonsnooze;

			ImageView ok;

			ImageView okbutton;
			ImageView cancelbutton;

			TextView min_text1;
			TextView max_text1;
			TextView min_text2;
			TextView max_text2;
			TextView min_text3;
			TextView max_text3;
			TextView min_text4;
			TextView max_text4;
			TextView min_text5;
			TextView max_text5;
			
			ImageView playlist;
			ImageView wallpaper;


			// A new SetSkin on the "default" skin is built on every event, so each image swap
			// reads from the assets again.
			AssetManager mngr = ctx.getAssets();

			SetSkin press = new SetSkin(ctx, mngr, "default");

			// ACTION_MOVE has no case, so a control keeps its pressed image while the finger moves
			// until UP or CANCEL arrives.
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				// Every case swaps in the "_p" variant of the image that the same id gets back on
				// UP.
				switch (v.getId()) {

				case R.id.weckzeitplus:
					// pressedbutton is declared in this first case but used by all later ones,
					// since a switch body is one scope. Each case assigns it before use.
					ImageView pressedbutton = (ImageView) v;
					press.setimage_imageview_for("common", "time_lup_p", pressedbutton);

					break;

				case R.id.weckzeitminus:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("common", "time_ldo_p", pressedbutton);

					break;

				case R.id.weckzeitminutenplus:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("common", "time_rup_p", pressedbutton);

					break;

				case R.id.weckzeitminutenminus:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("common", "time_rdo_p", pressedbutton);

					break;

				case R.id.minm:

					pressedbutton = (ImageView) v;

					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.maxm:

					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.minp:

					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.maxp:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.Button01:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("controls", "ok_p", pressedbutton);

					break;

				case R.id.Button04:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("controls", "ok_p", pressedbutton);

					break;

				case R.id.Button02:
					pressedbutton = (ImageView) v;
					press.setimage_imageview_for("controls", "cancel_p", pressedbutton);

					break;

				case R.id.absteim:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.absteip:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.vibrateoption:
					// ImageButton is a subclass of ImageView, so this cast still fits the
					// ImageView variable.
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts_p", pressedbutton);

					break;

				case R.id.snoozeoption:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts_p", pressedbutton);

					break;

				case R.id.flipbuttonvibrate:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links_p", pressedbutton);
					press.setimage_imageview("controls", "pfeil_links_p", pressedbutton);

					break;

				case R.id.levelImageView10:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.levelImageView08:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.vibp:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.vibm:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.fadep:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.fadem:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.lautstoption:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts_p", pressedbutton);

					break;

				case R.id.flipbuttonlautstaerke:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links_p", pressedbutton);

					break;

				case R.id.aufgabeoption:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts_p", pressedbutton);

					break;

				case R.id.flipbuttonaufgaben:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links_p", pressedbutton);

					break;

				case R.id.flipbuttonsnooze:
					pressedbutton = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links_p", pressedbutton);

					break;

				case R.id.ImageView21:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.ImageView20:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.ImageView19:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "up_p", pressedbutton);

					break;

				case R.id.ImageView18:
					pressedbutton = (ImageView) v;
					press.setimage_textview("controls", "down_p", pressedbutton);

					break;

				case R.id.Button03:
					// For Button03 the pressed image goes on the separate ImageView02, not on the
					// touched view.
					playlist = (ImageView) findViewById(R.id.ImageView02);
					press.setimage_textview("common", "button_p", playlist);

					break;

				case R.id.wallpaperbutton:
					// Same as Button03: the image is set on wallpaperbuttonback, not on the
					// touched view. Here wallpaper is the local ImageView.
					wallpaper = (ImageView) findViewById(R.id.wallpaperbuttonback);
					press.setimage_textview("common", "button_p", wallpaper);

					break;

				}

				break;

			// Releasing a control interrupts the repeat thread, if it is running, before restoring
			// the normal image, so held-down value stepping stops on release.
			case MotionEvent.ACTION_UP:

				switch (v.getId()) {

				case R.id.weckzeitplus:

					// The isAlive() check skips the interrupt when no repeat is running.
					if (increase.isAlive()) {
						increase.interrupt();

					}

					weckzeitplus = (ImageView) v;
					press.setimage_imageview_for("common", "time_lup", weckzeitplus);


					break;

				case R.id.weckzeitminus:
					if (increase.isAlive()) {
						increase.interrupt();

					}
					weckzeitminus = (ImageView) v;
					press.setimage_imageview_for("common", "time_ldo", weckzeitminus);

					break;

				case R.id.weckzeitminutenplus:

					if (increase.isAlive()) {

						increase.interrupt();

					}

					weckzeitminutenplus = (ImageView) v;
					press.setimage_imageview_for("common", "time_rup", weckzeitminutenplus);

					break;

				case R.id.weckzeitminutenminus:
					if (increase.isAlive()) {
						increase.interrupt();

					}
					weckzeitminutenminus = (ImageView) v;
					press.setimage_imageview_for("common", "time_rdo", weckzeitminutenminus);

					break;

				case R.id.minm:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text1 = (TextView) findViewById(R.id.mintext);
					max_text1 = (TextView) findViewById(R.id.maxtext);

					// Integer.valueOf throws NumberFormatException if the text is not a plain
					// integer, so mintext and maxtext must always hold digits. A leading zero such
					// as "07" parses as 7.
					int min_text1value = Integer.valueOf(min_text1.getText().toString());
					int max_text1value = Integer.valueOf(max_text1.getText().toString());

					// Keeps min below max. If min has reached or passed max, min becomes max - 1.
					// With max 15 it shows "14"; with max 10 it shows "09".
					if (min_text1value >= max_text1value) {

						max_text1value--;
						// Values up to 9 are written with a leading zero so the field always shows
						// two digits.
						if (max_text1value <= 9) {

							min_text1.setText("0" + Integer.toString(max_text1value));
						} else {

							min_text1.setText(Integer.toString(max_text1value));
						}
					}

					minm = (ImageView) v;
					press.setimage_textview("controls", "down", minm);

					break;

				case R.id.maxm:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text4 = (TextView) findViewById(R.id.mintext);
					max_text4 = (TextView) findViewById(R.id.maxtext);

					int min_text4value = Integer.valueOf(min_text4.getText().toString());
					int max_text4value = Integer.valueOf(max_text4.getText().toString());

					// Keeps max above min. If max is at or below min, max becomes min + 1. With
					// min 5 it shows "06"; with min 9 it shows "10".
					if (max_text4value <= min_text4value) {

						min_text4value++;
						if (min_text4value <= 9) {

							max_text4.setText("0" + Integer.toString(min_text4value));
						} else {

							max_text4.setText(Integer.toString(min_text4value));
						}
					}

					maxm = (ImageView) v;
					press.setimage_textview("controls", "down", maxm);

					break;

				case R.id.minp:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text2 = (TextView) findViewById(R.id.mintext);
					max_text2 = (TextView) findViewById(R.id.maxtext);

					int min_text2value = Integer.valueOf(min_text2.getText().toString());
					int max_text2value = Integer.valueOf(max_text2.getText().toString());

					// Releasing minp applies the same rule as minm: min is only changed when it is
					// not below max, and it becomes max - 1.
					if (min_text2value >= max_text2value) {

						max_text2value--;
						if (max_text2value <= 9) {

							min_text2.setText("0" + Integer.toString(max_text2value));
						} else {

							min_text2.setText(Integer.toString(max_text2value));
						}
					}

					minp = (ImageView) v;
					press.setimage_textview("controls", "up", minp);

					break;

				case R.id.maxp:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text3 = (TextView) findViewById(R.id.mintext);
					max_text3 = (TextView) findViewById(R.id.maxtext);

					int min_text3value = Integer.valueOf(min_text3.getText().toString());
					int max_text3value = Integer.valueOf(max_text3.getText().toString());

					// Releasing maxp applies the same rule as maxm: when max is not above min, max
					// becomes min + 1. Neither the plus nor the minus path changes the value in
					// any other way.
					if (max_text3value <= min_text3value) {

						min_text3value++;
						if (min_text3value <= 9) {

							max_text3.setText("0" + Integer.toString(min_text3value));
						} else {

							max_text3.setText(Integer.toString(min_text3value));
						}
					}

					maxp = (ImageView) v;
					press.setimage_textview("controls", "up", maxp);

					break;

				case R.id.Button01:
					okbutton = (ImageView) v;

					press.setimage_imageview_for("controls", "ok", okbutton);


					break;

				case R.id.Button02:
					cancelbutton = (ImageView) v;

					press.setimage_imageview_for("controls", "cancel", cancelbutton);

					break;

				case R.id.absteim:

					if (increase.isAlive()) {

						increase.interrupt();

					}

					absteim = (ImageView) v;
					press.setimage_textview("controls", "down", absteim);

					break;

				case R.id.absteip:

					if (increase.isAlive()) {

						increase.interrupt();

					}

					absteip = (ImageView) v;
					press.setimage_textview("controls", "up", absteip);

					break;

				case R.id.vibrateoption:
					vibrateoption = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts", vibrateoption);


					break;

				case R.id.snoozeoption:
					snoozeoption = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts", snoozeoption);


					break;

				case R.id.flipbuttonvibrate:
					flipbuttonvibrate = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links", flipbuttonvibrate);
					press.setimage_imageview("controls", "pfeil_links", flipbuttonvibrate);

					break;

				case R.id.levelImageView10:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					levelup = (ImageView) v;

					press.setimage_textview("controls", "up", levelup);

					break;

				case R.id.levelImageView08:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					leveldown = (ImageView) v;
					press.setimage_textview("controls", "down", leveldown);

					break;

				case R.id.vibp:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					vibp = (ImageView) v;
					press.setimage_textview("controls", "up", vibp);

					break;

				case R.id.vibm:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					vibm = (ImageView) v;
					press.setimage_textview("controls", "down", vibm);

					break;

				case R.id.fadep:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					maxfadep = (ImageView) v;
					press.setimage_textview("controls", "up", maxfadep);

					break;

				case R.id.fadem:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					fadem = (ImageView) v;
					press.setimage_textview("controls", "down", fadem);

					break;

				case R.id.lautstoption:
					lautstoption = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts", lautstoption);

					break;

				case R.id.flipbuttonlautstaerke:
					flipbuttonlautstaerke = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links", flipbuttonlautstaerke);

					break;

				case R.id.aufgabeoption:
					aufgabeoption = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_rechts", aufgabeoption);

					break;

				case R.id.flipbuttonaufgaben:
					flipbuttonaufgaben = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links", flipbuttonaufgaben);

					break;

				case R.id.flipbuttonsnooze:
					flipbuttonsnooze = (ImageButton) v;
					press.setimage_imageview("controls", "pfeil_links", flipbuttonsnooze);

					break;

				case R.id.Button04:
					ok = (ImageView) v;
					press.setimage_imageview_for("controls", "ok", ok);

					break;

				case R.id.ImageView21:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "up", ok);

					break;

				case R.id.ImageView20:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "down", ok);

					break;

				case R.id.ImageView19:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "up", ok);

					break;

				case R.id.ImageView18:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "down", ok);

					break;

				case R.id.Button03:
					playlist = (ImageView) findViewById(R.id.ImageView02);
					press.setimage_textview("common", "button", playlist);

					break;

				case R.id.wallpaperbutton:
					wallpaper = (ImageView) findViewById(R.id.wallpaperbuttonback);
					press.setimage_textview("common", "button", wallpaper);

					break;

				// A release on any id without its own case still stops a running repeat, so no
				// stepping continues after the finger lifts.
				default:
					if (increase.isAlive()) {
						increase.interrupt();
					}
					break;

				}

				break;
			// A cancelled gesture is handled like a release: the repeat is stopped, min/max are
			// clamped and normal images are restored, so a control does not stay pressed.
			case MotionEvent.ACTION_CANCEL:

				switch (v.getId()) {

				case R.id.weckzeitplus:

					if (increase.isAlive()) {
						increase.interrupt();

					}
					weckzeitplus = (ImageView) v;
					press.setimage_imageview_for("common", "time_lup", weckzeitplus);

					break;

				case R.id.weckzeitminus:
					if (increase.isAlive()) {
						increase.interrupt();

					}
					weckzeitminus = (ImageView) v;
					press.setimage_imageview_for("common", "time_ldo", weckzeitminus);

					break;

				case R.id.weckzeitminutenplus:

					if (increase.isAlive()) {

						increase.interrupt();

					}

					weckzeitminutenplus = (ImageView) v;
					press.setimage_imageview_for("common", "time_rup", weckzeitminutenplus);

					break;

				case R.id.weckzeitminutenminus:
					if (increase.isAlive()) {
						increase.interrupt();

					}
					weckzeitminutenminus = (ImageView) v;
					press.setimage_imageview_for("common", "time_rdo", weckzeitminutenminus);

					break;

				case R.id.minm:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text1 = (TextView) findViewById(R.id.mintext);
					max_text1 = (TextView) findViewById(R.id.maxtext);

					int min_text1value = Integer.valueOf(min_text1.getText().toString());
					int max_text1value = Integer.valueOf(max_text1.getText().toString());

					if (min_text1value >= max_text1value) {

						max_text1value--;
						if (max_text1value <= 9) {

							min_text1.setText("0" + Integer.toString(max_text1value));
						} else {

							min_text1.setText(Integer.toString(max_text1value));
						}
					}

					minm = (ImageView) v;
					press.setimage_textview("controls", "down", minm);

					break;

				case R.id.maxm:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text2 = (TextView) findViewById(R.id.mintext);
					max_text2 = (TextView) findViewById(R.id.maxtext);

					int min_text2value = Integer.valueOf(min_text2.getText().toString());
					int max_text2value = Integer.valueOf(max_text2.getText().toString());

					if (max_text2value <= min_text2value) {

						min_text2value++;
						if (min_text2value <= 9) {

							max_text2.setText("0" + Integer.toString(min_text2value));
						} else {

							max_text2.setText(Integer.toString(min_text2value));
						}
					}

					maxm = (ImageView) v;
					press.setimage_textview("controls", "down", maxm);

					break;

				case R.id.minp:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text5 = (TextView) findViewById(R.id.mintext);
					max_text5 = (TextView) findViewById(R.id.maxtext);

					int min_text5value = Integer.valueOf(min_text5.getText().toString());
					int max_text5value = Integer.valueOf(max_text5.getText().toString());

					if (min_text5value >= max_text5value) {

						max_text5value--;
						if (max_text5value <= 9) {

							min_text5.setText("0" + Integer.toString(max_text5value));
						} else {

							min_text5.setText(Integer.toString(max_text5value));
						}
					}

					minp = (ImageView) v;
					press.setimage_textview("controls", "up", minp);

					break;

				case R.id.maxp:
					if (increase.isAlive()) {

						increase.interrupt();

					}

					min_text3 = (TextView) findViewById(R.id.mintext);
					max_text3 = (TextView) findViewById(R.id.maxtext);

					int min_text3value = Integer.valueOf(min_text3.getText().toString());
					int max_text3value = Integer.valueOf(max_text3.getText().toString());

					if (max_text3value <= min_text3value) {

						min_text3value++;
						if (min_text3value <= 9) {

							max_text3.setText("0" + Integer.toString(min_text3value));
						} else {

							max_text3.setText(Integer.toString(min_text3value));
						}
					}

					maxp = (ImageView) v;
					press.setimage_textview("controls", "up", maxp);

					break;

				case R.id.absteim:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					absteim = (ImageView) v;
					press.setimage_textview("controls", "down", absteim);

					break;

				case R.id.absteip:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					absteip = (ImageView) v;
					press.setimage_textview("controls", "up", absteip);

					break;

				case R.id.levelImageView10:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					levelup = (ImageView) v;

					press.setimage_textview("controls", "up", levelup);

					break;

				case R.id.levelImageView08:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					leveldown = (ImageView) v;
					press.setimage_textview("controls", "down", leveldown);

					break;

				case R.id.vibp:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					vibp = (ImageView) v;
					press.setimage_textview("controls", "up", vibp);

					break;

				case R.id.vibm:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					vibm = (ImageView) v;
					press.setimage_textview("controls", "down", vibm);

					break;

				case R.id.fadep:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					maxfadep = (ImageView) v;
					press.setimage_textview("controls", "up", maxfadep);

					break;

				case R.id.fadem:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					fadem = (ImageView) v;
					press.setimage_textview("controls", "down", fadem);

					break;

				case R.id.ImageView21:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "up", ok);

					break;

				case R.id.ImageView20:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "down", ok);

					break;

				case R.id.ImageView19:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "up", ok);

					break;

				case R.id.ImageView18:

					if (increase.isAlive()) {

						increase.interrupt();

					}
					ok = (ImageView) v;
					press.setimage_textview("controls", "down", ok);
					break;

				case R.id.vibrateoption:
					vibrateoption = (ImageButton) v;
					// On cancel the arrow buttons reload their normal image from "common", while
					// ACTION_UP loads it from "controls".
					press.setimage_imageview("common", "pfeil_rechts", vibrateoption);

					break;

				case R.id.snoozeoption:
					snoozeoption = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_rechts", snoozeoption);

					break;

				case R.id.flipbuttonvibrate:
					flipbuttonvibrate = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_links", flipbuttonvibrate);
					press.setimage_imageview("common", "pfeil_links", flipbuttonvibrate);

					break;

				case R.id.lautstoption:
					lautstoption = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_rechts", lautstoption);

					break;

				case R.id.flipbuttonlautstaerke:
					flipbuttonlautstaerke = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_links", flipbuttonlautstaerke);

					break;

				case R.id.aufgabeoption:
					aufgabeoption = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_rechts", aufgabeoption);

					break;

				case R.id.flipbuttonaufgaben:
					flipbuttonaufgaben = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_links", flipbuttonaufgaben);

					break;

				case R.id.flipbuttonsnooze:
					flipbuttonsnooze = (ImageButton) v;
					press.setimage_imageview("common", "pfeil_links", flipbuttonsnooze);

					break;

				case R.id.Button01:
					okbutton = (ImageView) v;

					press.setimage_imageview_for("controls", "ok", okbutton);

					break;

				case R.id.Button02:
					cancelbutton = (ImageView) v;

					press.setimage_imageview_for("controls", "cancel", cancelbutton);

					break;

				case R.id.Button03:
					playlist = (ImageView) findViewById(R.id.ImageView02);
					press.setimage_textview("common", "button", playlist);

					break;

				case R.id.wallpaperbutton:
					wallpaper = (ImageView) findViewById(R.id.wallpaperbuttonback);
					press.setimage_textview("common", "button", wallpaper);

					break;

				default:
					if (increase.isAlive()) {
						increase.interrupt();
					}
					break;

				}
				break;

			}

			// The event is never consumed, whatever the action or id.
			return false;
		}

	};

}

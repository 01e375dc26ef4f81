/*
 * Turns the standard tone's file browser into an image picker by overriding three of its hooks.
 * passt filters the listed files, gewaehlt shows a tapped file full size, and uebernehmen stores
 * the choice and reports to the caller's listener. onDismiss runs however the dialog closes.
 */
package de.WeldeRex;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog for picking an alarm's wallpaper: the standard tone's file browser listing .jpg and .png
 * images. A tapped image is shown large (Button01 closes it), and OK stores it in
 * Neuerwecker_sub.wallpaper as "name??path".
 */
public class Fileexplorer_wallpaper extends Fileexplorer_standardtone {

	ReadyListener readyListener;

	public interface ReadyListener {
		/**
		 * Called with (1, 1) when OK is pressed.
		 */
		public void ready(int value, int fhm);
	}

	public Fileexplorer_wallpaper(Context context, String skin, int h, int w, ReadyListener readyListener) {
		// The parent gets a null listener because this class reports through its own
		// readyListener, of the wallpaper interface.
		super(context, skin, h, w, null);
		this.readyListener = readyListener;
	}

	@Override
	protected boolean passt(String dateienden) {
		// A substring test on the given ending: jpg, jpeg or png anywhere in it passes, and the
		// letters' case must match.
		return dateienden.contains("jpg") || dateienden.contains("jpeg") || dateienden.contains("png");
	}

	@Override
	protected void gewaehlt(String pfad) {
		// The three browser panels are hidden so only the full-size view is on screen.
		findViewById(R.id.RelativeLayout02imFL).setVisibility(View.INVISIBLE);
		findViewById(R.id.RelativeLayout03imFL).setVisibility(View.INVISIBLE);
		findViewById(R.id.RelativeLayout04imFL).setVisibility(View.INVISIBLE);
		findViewById(R.id.rlforbild).setVisibility(View.VISIBLE);
		new SetSkin(ctx, ctx.getAssets(), "default").setimage_imageview_absolute(pfad, findViewById(R.id.bildgross));
	}

	@Override
	protected void uebernehmen(String auswahl) {
		// With nothing chosen the previous wallpaper stays, but the listener is still told.
		if (auswahl != null) {
			Neuerwecker_sub.wallpaper = auswahl;
		}
		readyListener.ready(1, 1);
	}

	/**
	 * However the browser closes (OK, Cancel, Back), the form's and the options' buttons may open
	 * a picker again.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		Neuerwecker_sub.startornot = 0;
	}
}

/*
 * Keeps everything of the form's wallpaper picker, including its dismiss handling, and only
 * changes where the choice is stored. A null choice leaves optionen.wallpaper as it was, while
 * ready(1, 1) still fires.
 */
package de.WeldeRex;

import android.content.Context;

/**
 * The wallpaper picker of the options' quick alarm: OK stores the image in optionen.wallpaper.
 */
public class Fileexplorer_wallpaper_opt extends Fileexplorer_wallpaper {

	public Fileexplorer_wallpaper_opt(Context context, String skin, int h, int w, ReadyListener readyListener) {
		super(context, skin, h, w, readyListener);
	}

	@Override
	protected void uebernehmen(String auswahl) {
		if (auswahl != null) {
			optionen.wallpaper = auswahl;
		}
		readyListener.ready(1, 1);
	}
}

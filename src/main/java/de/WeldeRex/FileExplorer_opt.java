/*
 * Reuses the whole FileExplorer dialog and changes only which list it edits: playlist() returns
 * the same static list object on every call, so edits made here stay after the dialog closes.
 */
package de.WeldeRex;

import android.content.Context;

import java.util.ArrayList;

/**
 * The audio file dialog of the options' quick-alarm playlist: it edits
 * Fileexplorer_sub_opt.old_playlist.
 */
public class FileExplorer_opt extends FileExplorer {

	public FileExplorer_opt(Context context, String nowSkin, int test, int test2, ReadyListener readyListener) {
		super(context, nowSkin, test, test2, readyListener);
	}

	@Override
	protected ArrayList<String> playlist() {
		return Fileexplorer_sub_opt.old_playlist;
	}
}

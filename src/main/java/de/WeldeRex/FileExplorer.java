/*
 * Shows a dialog that browses directories under external storage and lists each directory and each
 * audio file whose path ends in mp3, wav or ogg. Each file can be previewed through one shared
 * MediaPlayer, and it can be toggled into a selection. browseTo sets currentDirectory and calls
 * fill, which rebuilds the table; the click, checkbox and long-click handlers read the row's text
 * views to decide what to do next. The selection `select` holds strings of the form
 * "relative??absolute" and starts as a copy of playlist(). OK writes the selection back into that
 * shared list, and Cancel drops it. Closing the dialog stops the player and releases it.
 */
package de.WeldeRex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class FileExplorer extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, android.view.View.OnTouchListener, android.view.View.OnLongClickListener {

	File root = new File("/");
	private File currentDirectory;
	private ArrayList<String> directoryEntries = new ArrayList<String>();
	/**
	 * Kept index-aligned with directoryEntries, so entry i of each list describes the same row.
	 */
	private ArrayList<String> directoryEntries_absolute = new ArrayList<String>();
	private String selectedFileString;
	private TextView dirorfile;
	private TextView dirorfile_absolute;
	private TextView dirorfile_selected;
	private TextView mengedateien;
	private MediaPlayer mp = new MediaPlayer();
	/**
	 * The path "/" marks that no file is recorded as playing. Otherwise this holds the file last
	 * started from a row icon.
	 */
	private File oldplayedfile = new File("/");
	private ReadyListener readyListener;
	/**
	 * The row whose icon was last switched to the stop image; its icon is set back to play before
	 * the next icon click is handled.
	 */
	private View last = null;
	/**
	 * Each entry is "relative??absolute". For example, "/a.mp3??/sdcard/Music/a.mp3" is a file
	 * listed from /sdcard/Music. The same format is built in fill, onClick and the checkbox
	 * listener, so contains and remove match across them.
	 */
	private ArrayList<String> select = new ArrayList<String>();
	TextView verzeichnis;
	private TableRow tablerow;
	private View rowlayout;
	Context ctx;
	private ProgressDialog pbarDialog = null;
	/**
	 * Hands the long-pressed view to the background thread started in onLongClick.
	 */
	private View forfiles = null;

	private AssetManager mngr;
	private SetSkin skin;
	private String aktskin;
	CheckBox getall;
	ImageView okButton;
	ImageView cancelButton;

	/**
	 * @param context
	 * @param nowSkin
	 * @param test
	 *            nur fake um eine eigenen Übergabeparameterlist für Class
	 *            FileExplorer zu haben
	 * @param test2
	 *            siehe test
	 * @param readyListener
	 */

	public FileExplorer(Context context, String nowSkin, int test, int test2, ReadyListener readyListener) {

		super(context);
		ctx = context;
		this.readyListener = readyListener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);// Kein Titel für den
														// FileBrowser
		setContentView(R.layout.fileexplorerdialog);

		aktskin = nowSkin;

		mngr = ctx.getAssets();
		skin = new SetSkin(ctx, mngr, aktskin);

		// Copies the shared playlist rather than aliasing it, so Cancel leaves the playlist
		// unchanged and only OK replaces it.
		for (String old_playlist : playlist()) {
			select.add(old_playlist);
		}

		TextView dateizaehler = (TextView) findViewById(R.id.DateimengeZahl);
		// The counter shows how many entries are selected and is refreshed after every toggle.
		dateizaehler.setText(String.valueOf(select.size()));

		browseToRoot(); // Zur Root ...

		getall = (CheckBox) findViewById(R.id.getall);
		// `checkbox` is a field initializer, so it is already set when the constructor body runs
		// after super().
		getall.setOnCheckedChangeListener(checkbox);

		okButton = (ImageView) findViewById(R.id.okbuttonimfl);
		okButton.setOnClickListener(this);
		okButton.setOnTouchListener(this);
		skin.setimage_textview("controls", "ok", okButton);

		cancelButton = (ImageView) findViewById(R.id.cancelbuttonimfl);
		cancelButton.setOnClickListener(this);
		cancelButton.setOnTouchListener(this);
		skin.setimage_textview("controls", "cancel", cancelButton);

		setOnDismissListener(this);
		setOnCancelListener(this);

		// Sprachen
		TextView mengedateien = (TextView) findViewById(R.id.Dateimenge);
		// This local shadows the field of the same name, which fill later points at per-row
		// counters.
		mengedateien.setText(main.sprachdatei.get(255));

	}

	// sets the oberserver for the checkbox after a decision
	private CompoundButton.OnCheckedChangeListener checkbox = new CompoundButton.OnCheckedChangeListener() {

		// When checked, every listed audio file in currentDirectory is added and its row is
		// highlighted. When unchecked, every such file already selected is removed and its row is
		// cleared. The counter is updated in both cases.
		@Override
		public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {

			TableLayout table = (TableLayout) findViewById(R.id.inhalte);
			TextView dateizaehler;

			switch (buttonView.getId()) {
			case R.id.getall:

				if (isChecked == true) {
					dateizaehler = (TextView) findViewById(R.id.DateimengeZahl);
					File[] files = currentDirectory.listFiles();
					TableRow row;
					TextView tv4;
					if (files != null) {
						for (int i = 0; i < files.length; i++) {
							// A subdirectory or a file that fill left out for its '$' has no tagged
							// row and is not picked.
							if (table.findViewWithTag(files[i].getAbsolutePath()) == null) {
								continue;
							}

							// A name must be longer than four characters and its last four must
							// contain the dotted extension. "a.mp3" qualifies, while ".mp3" does
							// not. fill, in contrast, checks only the last three characters of the
							// path.
							if (files[i].getName().length() > 4) {
								if (files[i].getName().substring(files[i].getName().length() - 4).contains(".mp3")) {
									String pfad = files[i].getPath();
									String datei = files[i].getName();
									// Skipping duplicates keeps one entry per file, so the count
									// and a later remove stay consistent.
									if (select.contains("/" + datei + "??" + pfad) == false) {
										select.add("/" + datei + "??" + pfad);
									}

									// Only the audio rows that fill listed carry their absolute
									// path as a tag; the check above skips all others.
									row = (TableRow) table.findViewWithTag(files[i].getAbsolutePath());
									tv4 = (TextView) row.findViewById(R.id.rowtv4);
									row.setBackgroundColor(Color.parseColor("#30A2A39F"));
									// "1" in the fourth row text marks the row as selected;
									// onClick toggles on this flag.
									tv4.setText("1");

								} else if (files[i].getName().substring(files[i].getName().length() - 4).contains(".wav")) {
									String pfad = files[i].getPath();
									String datei = files[i].getName();
									if (select.contains("/" + datei + "??" + pfad) == false) {
										select.add("/" + datei + "??" + pfad);
									}
									row = (TableRow) table.findViewWithTag(files[i].getAbsolutePath());
									tv4 = (TextView) row.findViewById(R.id.rowtv4);
									row.setBackgroundColor(Color.parseColor("#30A2A39F"));
									tv4.setText("1");

								} else if (files[i].getName().substring(files[i].getName().length() - 4).contains(".ogg")) {
									String pfad = files[i].getPath();
									String datei = files[i].getName();
									if (select.contains("/" + datei + "??" + pfad) == false) {
										select.add("/" + datei + "??" + pfad);
									}

									row = (TableRow) table.findViewWithTag(files[i].getAbsolutePath());
									tv4 = (TextView) row.findViewById(R.id.rowtv4);
									row.setBackgroundColor(Color.parseColor("#30A2A39F"));
									tv4.setText("1");
								}
								if (files[i].isDirectory()) {

								}
							}
						}
					}
				} else {

					File[] files = currentDirectory.listFiles();
					TableRow row;
					TextView tv4;
					if (files != null) {
						for (int i = 0; i < files.length; i++) {

							if (files[i].getName().length() > 4) {
								if (files[i].getName().substring(files[i].getName().length() - 4).contains(".mp3")) {
									String pfad = files[i].getPath();
									String datei = files[i].getName();
									// Only selected files are touched, so rows the user never
									// picked keep their state.
									if (select.contains("/" + datei + "??" + pfad) == true) {
										select.remove("/" + datei + "??" + pfad);
										row = (TableRow) table.findViewWithTag(files[i].getAbsolutePath());
										tv4 = (TextView) row.findViewById(R.id.rowtv4);
										row.setBackgroundColor(Color.parseColor("#00000000"));
										tv4.setText("0");

									}

								} else if (files[i].getName().substring(files[i].getName().length() - 4).contains(".wav")) {
									String pfad = files[i].getPath();
									String datei = files[i].getName();
									if (select.contains("/" + datei + "??" + pfad) == true) {
										select.remove("/" + datei + "??" + pfad);
										row = (TableRow) table.findViewWithTag(files[i].getAbsolutePath());
										tv4 = (TextView) row.findViewById(R.id.rowtv4);
										row.setBackgroundColor(Color.parseColor("#00000000"));
										tv4.setText("0");
									}

								} else if (files[i].getName().substring(files[i].getName().length() - 4).contains(".ogg")) {
									String pfad = files[i].getPath();
									String datei = files[i].getName();
									if (select.contains("/" + datei + "??" + pfad) == true) {
										select.remove("/" + datei + "??" + pfad);
										row = (TableRow) table.findViewWithTag(files[i].getAbsolutePath());
										tv4 = (TextView) row.findViewById(R.id.rowtv4);
										row.setBackgroundColor(Color.parseColor("#00000000"));
										tv4.setText("0");
									}

								}
								if (files[i].isDirectory()) {

								}
							}
						}
					}
				}
				dateizaehler = (TextView) findViewById(R.id.DateimengeZahl);
				dateizaehler.setText(String.valueOf(select.size()));
				break;
			}
		}
	};

	private void browseToRoot() {
		// Browsing starts at the external storage directory, not at the filesystem root.
		browseTo(Environment.getExternalStorageDirectory()); // external storage
																// instead of root
	}

	private void upOneLevel() {
		// At the filesystem root getParent is null, so going up does nothing.
		if (this.currentDirectory.getParent() != null) {
			this.browseTo(this.currentDirectory.getParentFile());
		}
	}

	// to browse around the files and direcotries
	private void browseTo(final File aDirectory) {
		// A path that is not a directory is ignored, and currentDirectory and the table stay as
		// they were.
		if (aDirectory.isDirectory()) {
			verzeichnis = (TextView) findViewById(R.id.Verzeichnis);
			verzeichnis.setText(main.sprachdatei.get(259) + ": " + aDirectory.getAbsolutePath());
			this.currentDirectory = aDirectory;
			// listFiles returns null for a directory that cannot be read; fill then shows only the
			// ".." row.
			fill(aDirectory.listFiles());
		}
	}

	// to fill the view for this file / directory
	private void fill(final File[] files) {

		// Rebuilds the table for currentDirectory. The ".." row is added only when a parent
		// exists, so the filesystem root has no way up. A directory that cannot be listed (files
		// is null) shows only that row.
		this.directoryEntries.clear();
		this.directoryEntries_absolute.clear();

		TableLayout clean = (TableLayout) findViewById(R.id.inhalte);
		clean.removeAllViews();

		if (this.currentDirectory.getParent() != null) {
			this.directoryEntries.add("..");
			this.directoryEntries_absolute.add("..");
		}

		// This length cuts the current path off each child path. For example, with "/sdcard" (7
		// characters), "/sdcard/Music" becomes "/Music".
		int currentPathStringLenght = this.currentDirectory.getAbsolutePath().length();

		if (files != null && files.length > 0) {
			CheckBox all = (CheckBox) findViewById(R.id.getall);
			// The select-all checkbox stays hidden unless at least one audio file is listed below.
			all.setVisibility(View.INVISIBLE);

			for (File file : files) {
				if (file.isDirectory()) {
					this.directoryEntries.add(file.getAbsolutePath().substring(currentPathStringLenght));
					this.directoryEntries_absolute.add(file.getAbsolutePath());

				} else {
					String dateiende = file.getAbsolutePath();

					// Only the last three characters of the absolute path are tested, so
					// "/sdcard/a.ogg" yields "ogg" and is kept.
					if (dateiende.length() > 3) {
						dateiende = dateiende.substring(dateiende.length() - 3);
						if (dateiende.contains("wav") || dateiende.contains("mp3") || dateiende.contains("ogg")) {
							dateiende = file.getAbsolutePath();
							// Paths containing '$' get a toast and no row, so they can never enter
							// the selection.
							if (dateiende.contains("$")) {
								Toast.makeText(ctx, "File " + dateiende + " ignored,\n Wrong Charakter (-$-) found...", Toast.LENGTH_LONG).show();
							} else {
								all.setVisibility(View.VISIBLE);
								this.directoryEntries.add(file.getAbsolutePath().substring(currentPathStringLenght));
								this.directoryEntries_absolute.add(file.getAbsolutePath());
							}
						}
					}
				}
			}
		}
		int i = 0;
		TableLayout tb = (TableLayout) findViewById(R.id.inhalte);

		// Every absolute entry is the current path followed by its relative entry. ".." sorts
		// before "/" in both lists. As a result, sorting the two lists separately still pairs
		// index i of one list with index i of the other.
		Collections.sort(directoryEntries, String.CASE_INSENSITIVE_ORDER);
		Collections.sort(directoryEntries_absolute, String.CASE_INSENSITIVE_ORDER);
		for (String pfadetc : directoryEntries) {
			String directoryEntriesabsolutepath = directoryEntries_absolute.get(i);
			File isdir = new File(directoryEntriesabsolutepath);
			if (isdir.isDirectory() == true) {
				LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View bb = vi.inflate(R.layout.fileexplorerdialogrow, null);

				TableRow rl = (TableRow) bb.findViewById(R.id.rowlayout);
				// The row id is its position in the sorted list; it is also shown in the third
				// text.
				rl.setId(i);
				// This counts only the audio files directly inside that directory; subdirectories
				// are not searched.
				ArrayList<File> dirs = searchFile(isdir, "ka");
				int musikdateimenge = dirs.size();

				mengedateien = (TextView) rl.findViewById(R.id.dateizaehlermenge);
				mengedateien.setText(String.valueOf(musikdateimenge) + " Files");

				ImageView rowpic = (ImageView) rl.findViewById(R.id.rowicon);
				mngr = ctx.getAssets();
				skin = new SetSkin(ctx, mngr, aktskin);
				skin.setimage_imageview("browser", "folder", rowpic);

				if (isdir.getName().equals(".")) {
					CheckBox rowcheckbox = (CheckBox) rl.findViewById(R.id.rowcheckbox);
					rowcheckbox.setVisibility(View.GONE);
					mengedateien.setVisibility(View.GONE);
				} else if (isdir.getName().equals("..")) {
					CheckBox rowcheckbox = (CheckBox) rl.findViewById(R.id.rowcheckbox);
					rowcheckbox.setVisibility(View.GONE);
					mengedateien.setVisibility(View.GONE);
					rowpic = (ImageView) rl.findViewById(R.id.rowicon);
					mngr = ctx.getAssets();
					skin = new SetSkin(ctx, mngr, aktskin);
					skin.setimage_imageview("frmAddAlarm", "remove_back", rowpic);
				}

				TextView tv = (TextView) rl.findViewById(R.id.rowtv);
				tv.setText(pfadetc);
				TextView tv2 = (TextView) rl.findViewById(R.id.rowtv2);
				tv2.setText(directoryEntriesabsolutepath);
				TextView tv3 = (TextView) rl.findViewById(R.id.rowtv3);
				tv3.setText(String.valueOf(i));

				// Directory rows also take long clicks, which start the background listing in
				// onLongClick.
				tv.setOnClickListener(this);
				tv.setOnLongClickListener(this);
				tv2.setOnClickListener(this);
				tv2.setOnLongClickListener(this);
				tv3.setOnClickListener(this);
				tv3.setOnLongClickListener(this);
				rowpic.setOnClickListener(this);
				rowpic.setOnLongClickListener(this);

				tb.addView(rl);
			} else {
				LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View bb = vi.inflate(R.layout.fileexplorerdialogrow, null);

				TableRow rl = (TableRow) bb.findViewById(R.id.rowlayout);
				rl.setId(i);
				// Only audio rows are tagged with their absolute path, which is how the checkbox
				// listener finds them.
				rl.setTag(directoryEntriesabsolutepath);

				ImageView rowpic = (ImageView) rl.findViewById(R.id.rowicon);
				mngr = ctx.getAssets();
				skin = new SetSkin(ctx, mngr, aktskin);
				skin.setimage_imageview("browser", "play", rowpic);

				TextView tv = (TextView) rl.findViewById(R.id.rowtv);
				tv.setText(pfadetc);
				TextView tv2 = (TextView) rl.findViewById(R.id.rowtv2);
				tv2.setText(directoryEntriesabsolutepath);
				TextView tv3 = (TextView) rl.findViewById(R.id.rowtv3);
				tv3.setText(String.valueOf(i));
				TextView tv4 = (TextView) rl.findViewById(R.id.rowtv4);

				CheckBox rowcheckbox = (CheckBox) rl.findViewById(R.id.rowcheckbox);
				// File rows hide their checkbox; selection is shown by the background and the
				// fourth text instead.
				rowcheckbox.setVisibility(View.GONE);

				// Rows already in the selection are highlighted again when a directory is
				// re-entered. For example, "/a.mp3??/sdcard/Music/a.mp3" matches the row for a.mp3
				// in /sdcard/Music.
				if (select.contains(pfadetc + "??" + directoryEntriesabsolutepath)) {
					rl.setBackgroundColor(Color.parseColor("#30A2A39F"));
					tv4.setText("1");
				}

				tv.setOnClickListener(this);
				tv2.setOnClickListener(this);
				rowpic.setOnClickListener(this);

				tb.addView(rl);

			}
			// The index advances for both row kinds, so it keeps pointing into
			// directoryEntries_absolute.
			i++;
		}
	}

	// creating an arraylist for the songs in this playlist
	public ArrayList<File> searchFile(final File dir, String find) {
		// If dir cannot be listed, the method returns an empty list and never null.
		File[] files = dir.listFiles();
		ArrayList<File> matches = new ArrayList<File>();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {

				// Names of four or fewer characters are skipped, and longer names must contain the
				// dotted extension in their last four characters.
				if (files[i].getName().length() > 4) {
					if (files[i].getName().substring(files[i].getName().length() - 4).contains(".mp3")) {
						matches.add(files[i]);
					} else if (files[i].getName().substring(files[i].getName().length() - 4).contains(".wav")) {
						matches.add(files[i]);
					} else if (files[i].getName().substring(files[i].getName().length() - 4).contains(".ogg")) {
						matches.add(files[i]);
					}
				} else {
					continue;
				}
			}
		} else {
			return matches;
		}
		return matches;
	}

	@Override
	public void onClick(final View v) {
		// The switch uses the clicked view's own id. Clicks on the second and third row texts
		// reach this method but match no case.
		switch (v.getId()) {
		case R.id.okbuttonimfl:

			Neuerwecker_sub.startornot = 0;

			//erasing the old playlist and adding the new `select`
			playlist().clear();

			for (String entry : select) {
				playlist().add(entry);
			}
			// The selection is emptied only after it has been copied into the playlist.
			select.clear();
			// The listener is told (1, 1) only on OK; Cancel dismisses without calling it.
			this.readyListener.ready(1, 1);
			dismiss();
			break;
		case R.id.cancelbuttonimfl:

			Neuerwecker_sub.startornot = 0;

			select.clear();
			dismiss();
			break;

		case R.id.rowicon: // if Button were clicked to Play music

			// Before this row is handled, the previous row's icon is put back to play.
			if (last != null) {
				ImageView bild = (ImageView) last.findViewById(R.id.rowicon);
				mngr = ctx.getAssets();
				skin = new SetSkin(ctx, mngr, aktskin);
				skin.setimage_imageview("browser", "play", bild);
			}
			// The clicked icon's parent and grandparent are the row containers; the row texts are
			// looked up from the outer one.
			rowlayout = (View) v.getParent();
			last = rowlayout;
			tablerow = (TableRow) rowlayout.getParent();

			dirorfile = (TextView) tablerow.findViewById(R.id.rowtv);
			dirorfile_absolute = (TextView) tablerow.findViewById(R.id.rowtv2);

			selectedFileString = (String) dirorfile.getText();
			// Check if we go up one Level or do down further
			if (selectedFileString.equals(".")) {
				// Browse to the currently selected directory to refresh the
				// list
				this.browseTo(this.currentDirectory);
				return;
			} else if (selectedFileString.equals("..")) {

				this.upOneLevel();

				return;
			} else {

				String ausgabe = (String) dirorfile_absolute.getText();

				File newdir = new File(ausgabe);

				if (newdir.isDirectory() == true) {

					this.browseTo(newdir);
					return;
				} else {

					try {
						// Clicking the file that is recorded as playing stops it. Clicking another
						// file while something plays switches to the new file. Otherwise, the
						// player is reset and the new file is started.
						if (oldplayedfile.equals(newdir)) {
							mp.stop();
							mp.reset();
						} else if (mp.isPlaying()) {
							mp.stop();
							mp.reset();
							mp.setDataSource(ausgabe);
							mp.prepare();
							mp.start();
							ImageView bild = (ImageView) rowlayout.findViewById(R.id.rowicon);
							mngr = ctx.getAssets();
							skin = new SetSkin(ctx, mngr, aktskin);
							skin.setimage_imageview("browser", "stop", bild);
						} else {
							mp.reset();
							mp.setDataSource(ausgabe);
							mp.prepare();
							mp.start();
							ImageView bild = (ImageView) rowlayout.findViewById(R.id.rowicon);
							mngr = ctx.getAssets();
							skin = new SetSkin(ctx, mngr, aktskin);
							skin.setimage_imageview("browser", "stop", bild);
						}
						// clicking the playing file again stops it and forgets it
						if (oldplayedfile.equals(newdir)) {
							oldplayedfile = new File("/");
						} else {
							oldplayedfile = newdir;
						}

					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Every branch of the icon case returns, so control never falls through into
					// the text case below.
					return;
				}
			}

		case R.id.rowtv: // If the Directory or the File were clicked
			// The text view's parent and grandparent are the row containers, as in the icon case.
			rowlayout = (View) v.getParent();
			tablerow = (TableRow) rowlayout.getParent();
			dirorfile = (TextView) tablerow.findViewById(R.id.rowtv);
			dirorfile_absolute = (TextView) tablerow.findViewById(R.id.rowtv2);
			dirorfile_selected = (TextView) tablerow.findViewById(R.id.rowtv4);
			selectedFileString = (String) dirorfile.getText();
			// Check if we go up one Level or do down further
			if (selectedFileString.equals(".")) {
				// Browse to the currently selected directory to refresh the
				// list
				this.browseTo(this.currentDirectory);
			} else if (selectedFileString.equals("..")) {
				this.upOneLevel();
			} else {

				String ausgabe = (String) dirorfile_absolute.getText();
				String ausgabe_nonabsolute = (String) dirorfile.getText();

				File newdir = new File(ausgabe);
				// An unreadable directory is not entered; a toast at the top reports the refusal.
				if (newdir.isDirectory() == true && newdir.canRead() == true) {
					this.browseTo(newdir);
				} else if (newdir.isDirectory() == true && newdir.canRead() == false) {
					CharSequence text = "Access denied !!!";
					int duration = Toast.LENGTH_SHORT;

					Toast toast = Toast.makeText(ctx, text, duration);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
				} else {

					// The fourth text is the selection flag. "0" adds "relative??absolute" and
					// highlights the row, and "1" removes that entry and clears the highlight.
					String selectedornot = (String) dirorfile_selected.getText();
					if (selectedornot.contains("0")) {
						tablerow.setBackgroundColor(Color.parseColor("#30A2A39F"));
						dirorfile_selected.setText("1");
						String nonundabsolute = ausgabe_nonabsolute + "??" + ausgabe;
						select.add(nonundabsolute);
					} else if (selectedornot.contains("1")) {
						tablerow.setBackgroundColor(Color.parseColor("#00000000"));
						dirorfile_selected.setText("0");
						String nonundabsolute = ausgabe_nonabsolute + "??" + ausgabe;
						select.remove(nonundabsolute);
					}
				}
				// else set this file to selected or remove it if it were
				// selected before, tracked in the select list
			}
			TextView dateizaehler = (TextView) findViewById(R.id.DateimengeZahl);
			dateizaehler.setText(String.valueOf(select.size()));

			// This counts the entries whose text contains the current directory's name. For
			// example, "/a.mp3??/sdcard/Music/a.mp3" counts while in Music.
			int i = 0;
			for (String find : select) {
				if (find.contains(currentDirectory.getName())) {

					i++;
				}
			}
			if (i <= 0) {
				// Unchecking fires the checkbox listener, which finds nothing of this directory
				// left to remove.
				if (getall.isChecked() == true) {
					getall.setChecked(false);
				}
			}
		}
	}

	/**
	 * The playlist that this dialog edits: the alarm form's.
	 */
	protected ArrayList<String> playlist() {
		// The dialog edits this list in place rather than a copy.
		return Fileexplorer_sub.old_playlist;
	}

	public interface ReadyListener {
		/**
		 * This is called with (1, 1) after OK has written the selection into the playlist.
		 */
		public void ready(int state, int count);
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		// Closing the dialog stops any preview that is still playing and frees the player; each
		// Add opens a new dialog.
		mp.stop(); // stops playback when the dialog closes
		mp.reset();
		// After release the player cannot be used again, so a new dialog is needed for the next
		// preview.
		mp.release();
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		// Cancelling a dialog also dismisses it, so onDismiss then releases the player.
		mp.stop();
		mp.reset();
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// The pressed and normal button images are always taken from the "default" skin, whatever
		// skin the dialog uses.
		AssetManager mngr = ctx.getAssets();
		SetSkin press = new SetSkin(ctx, mngr, "default");

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			ImageView pressedbutton;

			switch (v.getId()) {

			case R.id.okbuttonimfl:
				pressedbutton = (ImageView) v;
				press.setimage_imageview_for("controls", "ok_p", pressedbutton);
				break;

			case R.id.cancelbuttonimfl:
				pressedbutton = (ImageView) v;
				press.setimage_imageview_for("controls", "cancel_p", pressedbutton);
				break;
			}

			break;
		// A cancelled touch falls through to the release case, so the button image is restored
		// either way.
		case MotionEvent.ACTION_CANCEL:

		case MotionEvent.ACTION_UP:

			switch (v.getId()) {

			case R.id.okbuttonimfl:
				pressedbutton = (ImageView) v;
				press.setimage_imageview_for("controls", "ok", pressedbutton);
				break;

			case R.id.cancelbuttonimfl:
				pressedbutton = (ImageView) v;
				press.setimage_imageview_for("controls", "cancel", pressedbutton);
				break;
			}
			break;
		}

		// Returning false leaves the touch unconsumed, so the click listener still receives OK and
		// Cancel.
		return false;
	}

	// ladekreis, listet im hintergrund alle Dateien des Pfads (langes
	// klicken auf Pfad)
	@Override
	public boolean onLongClick(final View v) {

		forfiles = v;

		pbarDialog = new ProgressDialog(ctx);
		pbarDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pbarDialog.setMessage("Loading... \nPress Back-Button to cancel...");
		// Back closes the spinner; the thread started below keeps running until it finishes.
		pbarDialog.setCancelable(true);
		pbarDialog.show();

		new Thread() {
			@Override
			public void run() {
				// execute long-running tasks here ...
				RelativeLayout test = (RelativeLayout) forfiles.getParent();
				TextView tv2 = (TextView) test.findViewById(R.id.rowtv2);
				String dateipfad = (String) tv2.getText();

				dateihandler allmusic = new dateihandler(ctx);

				File pfad = new File(dateipfad);

				// Each name returned for the path is printed to standard output; nothing is added
				// to the selection.
				for (String test2 : allmusic.listFilesInDirectory(pfad)) {
					System.out.println(test2);
				}

				pbarDialog.dismiss();
			}
		}.start();

		// Returning false leaves the long press unconsumed, so the normal click can still follow
		// when the finger lifts.
		return false;
	}

}

/*
 * Checks main's first start and its alarm list under Robolectric. One test starts main on a fresh
 * install and looks for the created file, the three tables and the menu labels. The other stores
 * two daily alarms first, then checks their rows and the running countdown. beenden tears down the
 * controller set by starten, so every test must call starten.
 */
package de.WeldeRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Telefon.EchterSchlaf.class)
public class HauptbildschirmTest {

	private ActivityController<main> controller;

	@Before
	public void telefon() {
		Telefon.einschalten();
	}

	@After
	public void beenden() throws Exception {
		controller.pause().stop().destroy();
		Telefon.ausschalten();
	}

	private main starten() {
		controller = Robolectric.buildActivity(main.class).setup();
		return controller.get();
	}

	@Test
	public void ersterStartLegtOrdnerUndTabellenAnUndZeigtDasMenue() {
		main app = starten();

		assertTrue(new File(Environment.getExternalStorageDirectory(), "G-Alarm/galarm.mp3").isFile());
		SQLiteDatabase db = app.openOrCreateDatabase("galarm", 0, null);
		// sqlite_master lists the tables. Only the three names are queried, so a count of 3 means
		// none of them is missing.
		Cursor tabellen = db.rawQuery("select name from sqlite_master where type='table' and name in ('wecker','weckeranzeige','optionen')", null);
		assertEquals(3, tabellen.getCount());
		tabellen.close();
		db.close();

		// The labels are read with the menu open, and they must match the English texts.
		app.findViewById(R.id.reinraushaupt).performClick();
		assertEquals(View.VISIBLE, app.findViewById(R.id.hauptmenu).getVisibility());
		int[] beschriftungen = {R.id.neuerweckertext, R.id.deleteweckertext, R.id.vorschauweckertext,
				R.id.weckerbearbeitentext, R.id.optionenweckertext, R.id.beendenweckertext};
		String[] texte = {"New", "Delete", "Preview", "Edit", "Options", "Exit"};
		for (int i = 0; i < texte.length; i++) {
			assertEquals(texte[i], ((TextView) app.findViewById(beschriftungen[i])).getText().toString());
		}
	}

	@Test
	public void gespeicherteWeckerStehenInDerListeUndDerCountdownLaeuft() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// The tables are made first, so Wecker.speichern has somewhere to write before main
		// starts.
		Wecker.tabellenAnlegen(ctx);
		Wecker.speichern(ctx, "Arbeit", "06:45", Wecker.taeglich("06:45"));
		Wecker.speichern(ctx, "Sport", "18:30", Wecker.taeglich("18:30"));

		main app = starten();
		TableLayout tabelle = app.findViewById(R.id.tabelle);
		assertEquals(2, tabelle.getChildCount());
		assertEquals("Arbeit", ((TextView) tabelle.getChildAt(0).findViewById(R.id.weckername)).getText().toString().trim());
		// Times are shown in 12-hour form: 06:45 stays AM, and 18:30 becomes 06:30 PM.
		assertEquals("06:45 AM", ((TextView) tabelle.getChildAt(0).findViewById(R.id.weckzeit)).getText());
		assertEquals("Sport", ((TextView) tabelle.getChildAt(1).findViewById(R.id.weckername)).getText().toString().trim());
		assertEquals("06:30 PM", ((TextView) tabelle.getChildAt(1).findViewById(R.id.weckzeit)).getText());

		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		String countdown = ((TextView) app.findViewById(R.id.counteralarm)).getText().toString();
		// The countdown shows either hours with two-digit minutes or the under-a-minute text. The
		// real wait of 1.5 s gives the counter time to be set.
		assertTrue(countdown, countdown.matches("Next alarm in \\d+:\\d\\d|Next alarm in < 60 seconds"));
	}
}

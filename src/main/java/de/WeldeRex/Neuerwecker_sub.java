package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.util.ArrayList;

public class Neuerwecker_sub extends Activity {
	
	//CONSTANTS DEFINITION
	protected static final int SUCCESS_RETURN_CODE = 0;
	protected static final int SUB_ACTIVITY_REQUEST_CODE = 200;

	/**
	 * Static fields are shared by every instance and outlive a recreated activity, but are lost
	 * when the process is killed.
	 */
	public static int usstunde;
	public static int startornot=0;
	public static String wallpaper="0";
	/**
	 * ArrayList is not synchronized; any access from a thread other than the UI thread needs
	 * external locking.
	 */
	public static ArrayList<String> voran = new ArrayList<String>();
	
	//Android Objekte
	View a00;
	View a01;
	View a02;
	View a03;
	View a04;
	View a05;
	View a06;
	View a07;
	View a08;
	View a09;
	View a10;
	View a100;
	CheckBox a101;
	View a11;
	View a12;
	View a13;
	View a14;
	View a15;
	View a16;
	View a17;
	View a18;
	View a19;
	View a20;
	View a21;
	View a22;
	View a23;
	View a24;
	View a25;
	View a26;
	View a27;
	View a28;
	EditText a29;
	EditText a30;
	EditText a31;
	EditText a32;
	EditText a33;
	TextView a34;
	View a35;
	CheckBox a36;
	CheckBox a37;
	View a38;
	View a39;
	View a40;
	View a41;
	View a42;
	View a43;
	View a44;
	View a45;
	View a46;
	View a47;
	View a48;
	View a49;
	View a50;
	View a51;
	View a52;
	View a53;
	View a54;
	View a55;
	View a56;
	View a57;
	View a58;
	View a59;
	View a60;
	View a61;
	View a62;
	View a63;
	View a64;
	View a65;
	View a66;
	View a67;
	View a68;
	View a69;
	View a70;
	View a71;
	View a72;
	View a73;
	View a74;
	View a75;
	View a76;
	View a77;
	View a78;
	View a79;
	View a80;
	View a81;
	View a82;
	View a83;
	View a84;
	View a85;
	CheckBox a86;
	CheckBox a87;
	CheckBox a88;
	View a89;
	View a90;
	View a91;
	View a92;
	View a93;
	View a94;
	View a95;
	View a96;
	View a97;
	View a98;
	View a99;
	
	ImageView cancel;
	ImageView ok;

	ImageButton flipa;
	ImageButton flipl;
	ImageButton flips;
	ImageButton flipv;

	TextView tx1;
	TextView tx11;
	TextView tx12;
	TextView tx13;
	TextView tx14;
	TextView tx15;
	TextView tx16;
	TextView tx17;
	TextView tx18;
	TextView tx19;
	TextView tx2;
	EditText tx20;
	TextView tx21;
	TextView tx22;
	EditText tx23;
	TextView tx24;
	EditText tx25;
	EditText tx26;
	TextView tx27;
	TextView tx28;
	TextView tx29;
	TextView tx3;
	TextView tx30;
	EditText tx31;
	EditText tx32;
	EditText tx33;
	TextView tx34;
	TextView tx35;
	TextView tx36;
	TextView tx37;
	TextView tx38;
	TextView tx39;
	TextView tx4;
	TextView tx40;
	TextView tx41;
	TextView tx42;
	TextView tx43;
	TextView tx44;
	TextView tx45;
	TextView tx5;
	TextView tx6;
	TextView tx7;
	TextView tx8;
	TextView tx9;

	public Context ctx;
	
	public ProgressBar myProgressBar;
	private ViewFlipper vf;
	private String viewid;
	private boolean neu = true;
	private boolean erster = true;

	private Spinner vorlagenspinner;
	private int weckerorzusatz=0;
	
	private Spinner aufgabenspinner;
	private String[] array_spinner_new;

	private Spinner snoozespinner;

	private CheckBox checkboxMontag = null;
	private CheckBox checkboxDienstag = null;
	private CheckBox checkboxMittwoch = null;
	private CheckBox checkboxDonnerstag = null;
	private CheckBox checkboxFreitag = null;
	private CheckBox checkboxSamstag = null;
	private CheckBox checkboxSonntag = null;
	
	private int somethingchecked=0;

	private String[][] allewecker;
	/**
	 * These arrays have fixed lengths (5, 3, 3, 3); an index at or past the length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] array_spinner=new String[5];
	private String[] aufgabe_array_spinner=new String[3];
	private String[] snooze_array_spinner=new String[3];
	private String[] option10zerleger=new String[3];
	private String aktskin;
	String vorlage="";
	int aufgabenreihe=0;
	int snoozewann=0;
	/**
	 * The option fields start as "0", but the fields from old_lautstaerke on start as null until
	 * assigned, so reading them first needs a null check.
	 */
	private String old_option1="0";
	private String old_option2="0";
	private String old_option3="0";
	private String old_option4="0";
	private String old_option5="0";
	private String old_option6="0";
	private String old_option7="0";
	private String old_option8="0";
	private String old_option9="0";
	private String old_option10="0";
	private String old_option11="0";
	private String old_option12="0";
	private String old_option13="0";
	private String old_option14="0";
	private String old_option15="0";
	private String old_option16="0";
	private String old_option17="0";
	private String old_option18="0";
	private String old_option19="0";
	private String old_option20="0";
	private String old_lautstaerke;
	private String old_uhrzeit;
	private String old_weckername;
	private String old_active;
	private String old_aufgaben;
	private String old_wochentag;
	private String old_vibrate;
	private String old_snoozetime;
	private String old_viewid;
	private String old_playlist;
	/**
	 * This thread has no Runnable, so starting it does nothing, and a Thread can be started only
	 * once; a second start() throws IllegalThreadStateException.
	 */
	public Thread increase = new Thread();
	/**
	 * Stays null until assigned.
	 */
	Handler handler;
	
	//DIE VARIABLEN KOMMEN AUS DER SPRACHDATEI
	private String new273=main.sprachdatei.get(273);
	private String new274=main.sprachdatei.get(274);
	private String new275=main.sprachdatei.get(275);
	private String new276=main.sprachdatei.get(276);
	private String new277=main.sprachdatei.get(277);
	private String new278=main.sprachdatei.get(278);
	private String new279=main.sprachdatei.get(279);
	private String new280=main.sprachdatei.get(280);
	private String new281=main.sprachdatei.get(281);
	private String new282=main.sprachdatei.get(282);
	private String new283=main.sprachdatei.get(283);
	private String new284=main.sprachdatei.get(284);
	private String new285=main.sprachdatei.get(285);
	private String new286=main.sprachdatei.get(286);
	private String new287=main.sprachdatei.get(287);
	private String new288=main.sprachdatei.get(288);
	private String new289=main.sprachdatei.get(289);
	private String new290=main.sprachdatei.get(290);
	private String new291=main.sprachdatei.get(291);
	private String new292=main.sprachdatei.get(292);
	
}

/*
 * Stores alarm records, a small display log and one global options row in the app's private SQLite
 * database "galarm", and returns rows as "$"-joined strings for callers to split. The tables must
 * exist first: dbanlegen, db2 and dbforoptions create wecker, weckeranzeige and optionen, and the
 * first and third also seed a row when the table is empty. Each public method opens the database
 * through the stored Context, works, and closes it again; myDB only holds the most recent
 * connection. The select methods share the per-row fields and column-index fields below as scratch
 * space, overwriting them on every row read. Apostrophes in the playlist and option15 are written
 * as "§_§" and turned back into apostrophes when read.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Although it extends Activity, every database call goes through the Context handed to the
 * constructor, not through the activity itself.
 */
public class DatenbankHandler extends Activity{	
	
	private Context ctx;
	/**
	 * Reassigned by every method that opens the database, so close() acts on whichever connection
	 * was opened last.
	 */
	private SQLiteDatabase myDB = null;
	private String DbName = "galarm";
	private String TableName = "wecker";
	
	/**
	 * Scratch copies of the current row's values; select and selectweckeranzeige overwrite them
	 * for each row before joining them into the result string.
	 */
	private String vorlage;
	private String weckername;
	private String wiederholung;
	private String timestamp;
	private String playlist;
	private String aufgaben;
	private String lautstaerke;
	private String snoozetime;
	private String wochentag;
	private String active;
	private int viewid;
	private String uhrzeit;
	private String vibrate;
	/**
	 * Option defaults that dbforoptions writes into the seed row of optionen; a select or
	 * selectoptions call made earlier on the same instance replaces them with stored values, and a
	 * later seed then copies those instead.
	 */
	private String option1 = "0";
	private String option2 = "0";
	private String option3 = "0";
	private String option4 = "0";
	private String option5 = "0";
	private String option6 = "0";
	private String option7 = "30"; 
	private String option8 = "0";
	private String option9 = "0";
	private String option10 = "1|0|0";
	private String option11 = "0";
	private String option12 = "0";
	private String option13 = "0";
	private String option14 = "0";
	private String option15 = "0";
	private String option16 = "0";
	private String option17 = "0";
	private String option18 = "0";
	private String option19 = "0";
	private String option20 = "0";
	
	
	
	/**
	 * Cursor column positions, looked up again at the start of every select call; getColumnIndex
	 * gives -1 for a column the result does not contain.
	 */
	private int vorlagecolumnid;
	private int weckernamecolumnid;
	private int wiederholungcolumnid;
	private int timestampcolumnid;
	private int playlistcolumnid;
	private int aufgabencolumnid;
	private int lautstaerkecolumnid;
	private int snoozetimecolumnid;
	private int wochentagcolumnid;
	private int activecolumnid;
	private int viewidcolumnid;
	private int uhrzeitcolumnid;
	private int vibratecolumnid;
	private int option1columnid;
	private int option2columnid;
	private int option3columnid;
	private int option4columnid;
	private int option5columnid;
	private int option6columnid;
	private int option7columnid;
	private int option8columnid;
	private int option9columnid;
	private int option10columnid;
	private int option11columnid;
	private int option12columnid;
	private int option13columnid;
	private int option14columnid;
	private int option15columnid;
	private int option16columnid;
	private int option17columnid;
	private int option18columnid;
	private int option19columnid;
	private int option20columnid;
	/**
	 * Only an initial capacity hint for the result lists: 100 with the one-argument constructor,
	 * and the int default 0 with the two-argument one.
	 */
	private int rows;
	
	
		public DatenbankHandler(Context context) {
			ctx = context;
			rows = 100;
		}
		/**
		 * dbName is not stored, so this instance still uses "galarm", and rows stays 0.
		 */
		public DatenbankHandler(Context context, String dbName){
			ctx = context;
		}
		
		// Bind arguments as text; null becomes "null" as with plain string concatenation
		private static Object[] textArgs(Object... values) {
			Object[] args = new Object[values.length];
			for (int n = 0; n < values.length; n++) {
				// Boxed numbers turn into their decimal text, so viewid 7 is bound as "7"; SQLite
				// then stores it according to the column's declared type.
				args[n] = String.valueOf(values[n]);
			}
			return args;
		}

		/**
		 * Adds one alarm row with the given id; a duplicate id breaks the primary key, and the
		 * resulting SQLException is swallowed, so the row is simply not written and the caller is
		 * not told.
		 */
		public void insert(int rgetid, String vorlage, String weckername, String wochentag, String wiederholung, String timestamp, String playlist, String aufgaben, String lautstaerke, String snoozetime, String active, int viewid, String uhrzeit, String vibrate, String option1, String option2, String option3, String option4, String option5, String option6, String option7, String option8, String option9, String option10, String option11, String option12, String option13, String option14, String option15, String option16, String option17, String option18, String option19, String option20){			
			int id = rgetid;
			    try {
			    	
			    	// Encodes apostrophes before storing, for example "Rock'n'Roll" becomes
			    	// "Rock§_§n§_§Roll"; select and selectweckeranzeige reverse it, so both sides
			    	// must use the same marker. This runs before the database is opened, and a
			    	// null playlist throws a NullPointerException, which the SQLException catch
			    	// does not handle.
			    	String Plist = playlist.replace("'","§_§");
			
			    	myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
					
			    	// The 34 placeholders follow the column list order, which must match the
			    	// argument order passed to textArgs on the next line.
			    	String insertstring =  "insert into " + TableName + " (id, vorlage, weckername, wochentag, wiederholung, timestamp, playlist, aufgaben, lautstaerke, snoozetime, active, viewid, uhrzeit, vibrate, option1, option2, option3, option4, option5, option6, option7, option8, option9, option10, option11, option12, option13, option14, option15, option16, option17, option18, option19, option20) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					 myDB.execSQL(insertstring, textArgs(id, vorlage, weckername, wochentag, wiederholung, timestamp, Plist, aufgaben, lautstaerke, snoozetime, active, viewid, uhrzeit, vibrate, option1, option2, option3, option4, option5, option6, option7, option8, option9, option10, option11, option12, option13, option14, option15, option16, option17, option18, option19, option20));
			    } catch(SQLException ex) {
			    }		
				// Runs after the catch, so the connection is also closed when the insert fails.
				myDB.close();
		}
		
		/**
		 * Appends one timestamp/viewid pair to weckeranzeige; that table has no key, so repeated
		 * calls add duplicate rows, which weckeranzeigecleaner later removes in bulk.
		 */
		public void insertdb2(String time, String weckid) {
			try {
				
				myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);				
				String insertstring = "insert into weckeranzeige (timestamp, viewid) VALUES (?,?)"; 
				myDB.execSQL(insertstring, textArgs(time, weckid)); 
			} catch (SQLException ex){
				
			}
			myDB.close();
		}

		/**
		 * Rewrites every column of the alarm whose id matches; when no row has that id, nothing
		 * changes and no error is raised.
		 */
		public void update(int rgetid, String vorlage, String weckername, String wochentag, String wiederholung, String timestamp, String playlist, String aufgaben, String lautstaerke, String snoozetime, String active, int viewid, String uhrzeit, String vibrate, String option1, String option2, String option3, String option4, String option5, String option6, String option7, String option8, String option9, String option10, String option11, String option12, String option13, String option14, String option15, String option16, String option17, String option18, String option19, String option20){			
			myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
			int id = rgetid;
try{
	// Same apostrophe encoding as insert, so values read back through select decode the same way.
	String Plist = playlist.replace("'","§_§");	
	
		// id is the 34th, last placeholder, after the 33 set values; the id column has INTEGER
		// affinity, so SQLite's comparison rules turn the bound text "3" into the number 3 and the
		// match works.
		String updatestring =  "update " + TableName + " set vorlage=?,weckername=?,wochentag=?,wiederholung=?,timestamp=?,playlist=?,aufgaben=?,lautstaerke=?,snoozetime=?,active=?,viewid=?,uhrzeit=?,vibrate=?,option1=?,option2=?,option3=?,option4=?,option5=?,option6=?,option7=?,option8=?,option9=?,option10=?,option11=?,option12=?,option13=?,option14=?,option15=?,option16=?,option17=?,option18=?,option19=?,option20=? where id=?";
		myDB.execSQL(updatestring, textArgs(vorlage, weckername, wochentag, wiederholung, timestamp, Plist, aufgaben, lautstaerke, snoozetime, active, viewid, uhrzeit, vibrate, option1, option2, option3, option4, option5, option6, option7, option8, option9, option10, option11, option12, option13, option14, option15, option16, option17, option18, option19, option20, id));
} catch(SQLException ex) {
	
}			
		myDB.close();
		}

		/**
		 * Same full rewrite as update, but the row is found by viewid instead of id, so every row
		 * sharing that viewid gets the same values.
		 */
		public void spupdate(String vorlage, String weckername, String wochentag, String wiederholung, String timestamp, String playlist, String aufgaben, String lautstaerke, String snoozetime, String active, int viewid, String uhrzeit, String vibrate, String option1, String option2, String option3, String option4, String option5, String option6, String option7, String option8, String option9, String option10, String option11, String option12, String option13, String option14, String option15, String option16, String option17, String option18, String option19, String option20){			
		myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
		try{
			String Plist = playlist.replace("'","§_§");
				
		String updatestring =  "update " + TableName + " set vorlage=?,weckername=?,wochentag=?,wiederholung=?,timestamp=?,playlist=?,aufgaben=?,lautstaerke=?,snoozetime=?,active=?,viewid=?,uhrzeit=?,vibrate=?,option1=?,option2=?,option3=?,option4=?,option5=?,option6=?,option7=?,option8=?,option9=?,option10=?,option11=?,option12=?,option13=?,option14=?,option15=?,option16=?,option17=?,option18=?,option19=?,option20=? where viewid=?";
		// viewid is bound twice: once as the new value and once as the match key, so the matched
		// rows keep their viewid.
		myDB.execSQL(updatestring, textArgs(vorlage, weckername, wochentag, wiederholung, timestamp, Plist, aufgaben, lautstaerke, snoozetime, active, viewid, uhrzeit, vibrate, option1, option2, option3, option4, option5, option6, option7, option8, option9, option10, option11, option12, option13, option14, option15, option16, option17, option18, option19, option20, viewid));
		} catch(SQLException ex) {
			
		}	
		myDB.close();
		}
		

		/**
		 * Overwrites all 20 option columns at once; callers pass the full set, since there is no
		 * partial update.
		 */
		public void optionupdate(String option1, String option2, String option3, String option4, String option5, String option6, String option7, String option8, String option9, String option10, String option11, String option12, String option13, String option14, String option15, String option16, String option17, String option18, String option19, String option20){
			myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
			try{
				// Only option15 gets the apostrophe encoding, mirroring selectoptions, which
				// decodes only that column.
				String option15kodiert = option15.replace("'","§_§");
				
				// No where clause, so every row of optionen is updated; dbforoptions seeds a
				// single row and this relies on it being the only one.
				String updatestring = "update optionen set option1=?,option2=?,option3=?,option4=?,option5=?,option6=?,option7=?,option8=?,option9=?,option10=?, option11=?,option12=?,option13=?,option14=?,option15=?,option16=?,option17=?,option18=?,option19=?,option20=?"; 
				myDB.execSQL(updatestring, textArgs(option1, option2, option3, option4, option5, option6, option7, option8, option9, option10, option11, option12, option13, option14, option15kodiert, option16, option17, option18, option19, option20));
			}catch (SQLException ex){
				ex.printStackTrace();
			}

			myDB.close();
		}
		

		/**
		 * Empties the alarm table, including the seed row dbanlegen adds; the next dbanlegen call
		 * adds that row again.
		 */
		public void delete(){ 
			myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
			try {
				String delete = "delete from wecker";
				myDB.execSQL(delete);	
				// The close sits inside the try, so it runs only when the delete succeeds.
				myDB.close();
			} catch (SQLException ex){				
			}
		}
		

		/**
		 * Creates the alarm table if needed and makes sure it holds at least one row.
		 */
		public void dbanlegen(){
				try {
					
					myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
					myDB.execSQL("CREATE TABLE IF NOT EXISTS "
			                + TableName
			                + "( id INTEGER (5) NOT NULL PRIMARY KEY, vorlage VARCHAR (200),  weckername   VARCHAR(200), wochentag    VARCHAR(200), wiederholung VARCHAR(5), timestamp    VARCHAR(50), playlist VARCHAR(10000), aufgaben VARCHAR(5), lautstaerke  VARCHAR(3), snoozetime   VARCHAR(3), active   VARCHAR(3), viewid   VARCHAR(3), uhrzeit   VARCHAR(15), vibrate   VARCHAR(5), option1   VARCHAR(5), option2   VARCHAR(5), option3   VARCHAR(5), option4   VARCHAR(5), option5   VARCHAR(5), option6   VARCHAR(5), option7   VARCHAR(5), option8   VARCHAR(5), option9   VARCHAR(5), option10   VARCHAR(5), option11   VARCHAR(5), option12   VARCHAR(5), option13   VARCHAR(5), option14   VARCHAR(5), option15   VARCHAR(5), option16   VARCHAR(5), option17   VARCHAR(5), option18   VARCHAR(5), option19   VARCHAR(5), option20   VARCHAR(5))");
					// Counts existing rows to decide on seeding, so repeated calls insert the seed
					// row only once.
					Cursor wantid = myDB.rawQuery("select rowid from wecker", null); 
					if (wantid.getCount() <= 0){
						// Seed row with id 0 and viewid 99; its active column stays NULL, and
						// since NULL != '' is not true in SQL, select never returns it.
						myDB.execSQL("insert into wecker (id,viewid) values ('0','99')");
					}
					wantid.close();
					myDB.close();
				} catch (SQLException ex){
				}
		}
		

		/**
		 * Creates the display log table of timestamp and viewid text pairs that insertdb2 fills.
		 */
		public void db2(){
				try {
					myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
					myDB.execSQL("CREATE TABLE IF NOT EXISTS "
			                + "weckeranzeige"
			                + " (timestamp VARCHAR(200), viewid VARCHAR (5))");
					myDB.close();
				} catch (SQLException ex) {
				}

		}
		
		/**
		 * Creates the options table and, only when it is empty, inserts one row built from the
		 * current option fields.
		 */
		public void dbforoptions(){ 
				try {
					myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
					myDB.execSQL("CREATE TABLE IF NOT EXISTS "
			                + "optionen"
			                + " (option1 VARCHAR (100), option2 VARCHAR (100), option3 VARCHAR (100), option4 VARCHAR (100), option5 VARCHAR (100), option6 VARCHAR (5), option7 VARCHAR (5), option8 VARCHAR (5), option9 VARCHAR (5), option10 VARCHAR (5), option11 VARCHAR (5), option12 VARCHAR (5), option13 VARCHAR (5), option14 VARCHAR (5), option15 VARCHAR (5), option16 VARCHAR (5), option17 VARCHAR (5), option18 VARCHAR (5), option19 VARCHAR (5), option20 VARCHAR (5))");
					Cursor wantid = myDB.rawQuery("select rowid from optionen", null);
					if (wantid.getCount() <= 0){
						// Values are concatenated into the SQL text, not bound; option10's slot is
						// the literal '0', not the option10 field, so a fresh instance seeds six
						// "0", then "30", then thirteen "0".
						myDB.execSQL("insert into optionen (option1, option2, option3, option4, option5, option6, option7, option8, option9, option10, option11, option12, option13, option14, option15,option16, option17, option18, option19, option20) VALUES ('" + option1 + "','" + option2 + "','" + option3 + "','" + option4 + "','" + option5 + "','" + option6 + "','" + option7 + "','" + option8 + "','" + option9 + "','0','" + option11 + "','" + option12 + "','" + option13 + "','" + option14 + "','" + option15 + "','" + option16 + "','" + option17 +  "','" + option18 + "','" + option19 + "','" + option20 + "')");
					}
					wantid.close();
					myDB.close();
				}catch (SQLException ex){
				}
		}

		/**
		 * Returns one "$"-joined string of option1 through option20 per optionen row, in column
		 * order; an empty table gives an empty list.
		 */
		public ArrayList<String> selectoptions(){
			myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
			ArrayList<String> list=new ArrayList<String>(rows);
				try{
					Cursor c = myDB.rawQuery("select * from optionen" , null);
					// Indexes are taken by name, so the column order in the table does not affect
					// the result.
					this.option20columnid = c.getColumnIndex("option20");
					this.option19columnid = c.getColumnIndex("option19");
					this.option18columnid = c.getColumnIndex("option18");
					this.option17columnid = c.getColumnIndex("option17");
					this.option16columnid = c.getColumnIndex("option16");
					this.option15columnid = c.getColumnIndex("option15");
					this.option14columnid = c.getColumnIndex("option14");
					this.option13columnid = c.getColumnIndex("option13");
					this.option12columnid = c.getColumnIndex("option12");
					this.option11columnid = c.getColumnIndex("option11");
					this.option1columnid = c.getColumnIndex("option1");
					this.option2columnid = c.getColumnIndex("option2");
					this.option3columnid = c.getColumnIndex("option3");
					this.option4columnid = c.getColumnIndex("option4");
					this.option5columnid = c.getColumnIndex("option5");
					this.option6columnid = c.getColumnIndex("option6");
					this.option7columnid = c.getColumnIndex("option7");
					this.option8columnid = c.getColumnIndex("option8");
					this.option9columnid = c.getColumnIndex("option9");
					this.option10columnid = c.getColumnIndex("option10");
					
					if (c.moveToFirst()){
						int i = 0;
						do{
							i++;
							this.option1 = c.getString(option1columnid);
							this.option2 = c.getString(option2columnid);
							this.option3 = c.getString(option3columnid);
							this.option4 = c.getString(option4columnid);
							this.option5 = c.getString(option5columnid);
							this.option6 = c.getString(option6columnid);
							this.option7 = c.getString(option7columnid);
							this.option8 = c.getString(option8columnid);
							this.option9 = c.getString(option9columnid);
							this.option10 = c.getString(option10columnid);
							this.option11 = c.getString(option11columnid);
							this.option12 = c.getString(option12columnid);
							this.option13 = c.getString(option13columnid);
							this.option14 = c.getString(option14columnid);
							this.option15 = c.getString(option15columnid);
							
							// Reverses the "§_§" encoding that optionupdate applies, so callers
							// see the original apostrophes.
							this.option15 = option15.replace("§_§","'");
							
							
							this.option16 = c.getString(option16columnid);
							this.option17 = c.getString(option17columnid);
							this.option18 = c.getString(option18columnid);
							this.option19 = c.getString(option19columnid);
							this.option20 = c.getString(option20columnid);
							
							// With the default seed row this yields "0$0$0$0$0$0$30" followed by
							// thirteen more "$0" parts, twenty values in all.
							list.add(option1 + "$" + option2 + "$" + option3 + "$" + option4 + "$" + option5 + "$" + option6 + "$" + option7 + "$" + option8 + "$" + option9 + "$" + option10 + "$" + option11 +
									"$" + option12 + "$" + option13 + "$" + option14 + "$" + option15 + "$" + option16 + "$" + option17 + "$" + option18 + "$" + option19 + "$" + option20);	
						}while(c.moveToNext());
					}
					c.close();
					
				} catch (SQLException ex){
				}
				
				myDB.close();
				return list;
			
		}
		
		
		/**
		 * Returns every alarm whose active value is neither empty nor NULL, one "$"-joined string
		 * per row; the seed row from dbanlegen is left out because its active is NULL.
		 */
		public ArrayList<String> select(){
			myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);			
			ArrayList<String> list=new ArrayList<String>(rows);		
				try{					
					// A NULL active makes the comparison NULL, which filters the row out just like
					// an empty string.
					Cursor c = myDB.rawQuery("select * from wecker where active != ''" , null);
					this.vorlagecolumnid = c.getColumnIndex("vorlage");
					this.weckernamecolumnid = c.getColumnIndex("weckername");
					this.wiederholungcolumnid = c.getColumnIndex("wiederholung");
					this.timestampcolumnid = c.getColumnIndex("timestamp");
					this.playlistcolumnid = c.getColumnIndex("playlist");
					this.aufgabencolumnid = c.getColumnIndex("aufgaben");
					this.lautstaerkecolumnid = c.getColumnIndex("lautstaerke");
					this.snoozetimecolumnid = c.getColumnIndex("snoozetime");
					this.wochentagcolumnid = c.getColumnIndex("wochentag");
					this.activecolumnid = c.getColumnIndex("active");

					this.viewidcolumnid = c.getColumnIndex("viewid");
					this.uhrzeitcolumnid = c.getColumnIndex("uhrzeit");
					this.vibratecolumnid = c.getColumnIndex("vibrate");
					this.option1columnid = c.getColumnIndex("option1");
					this.option2columnid = c.getColumnIndex("option2");
					this.option3columnid = c.getColumnIndex("option3");
					this.option4columnid = c.getColumnIndex("option4");
					this.option5columnid = c.getColumnIndex("option5");
					this.option6columnid = c.getColumnIndex("option6");
					this.option7columnid = c.getColumnIndex("option7");
					this.option8columnid = c.getColumnIndex("option8");
					this.option9columnid = c.getColumnIndex("option9");
					this.option10columnid = c.getColumnIndex("option10");
					this.option11columnid = c.getColumnIndex("option11");
					this.option12columnid = c.getColumnIndex("option12");
					this.option13columnid = c.getColumnIndex("option13");
					this.option14columnid = c.getColumnIndex("option14");
					this.option15columnid = c.getColumnIndex("option15");
					this.option16columnid = c.getColumnIndex("option16");
					this.option17columnid = c.getColumnIndex("option17");
					this.option18columnid = c.getColumnIndex("option18");
					this.option19columnid = c.getColumnIndex("option19");
					this.option20columnid = c.getColumnIndex("option20");
					
					// moveToFirst returns false on an empty result, so the loop is skipped and an
					// empty list is returned.
					if (c.moveToFirst()){
						int i = 0;
						do{
							i++;
							this.vorlage = c.getString(vorlagecolumnid);
							this.weckername = c.getString(weckernamecolumnid);
							this.wiederholung = c.getString(wiederholungcolumnid);
							this.timestamp = c.getString(timestampcolumnid);
							this.playlist = c.getString(playlistcolumnid);
						// Decodes the apostrophe marker written by insert, update and spupdate.
						this.playlist = playlist.replace("§_§","'");
							this.aufgaben = c.getString(aufgabencolumnid);
							this.lautstaerke = c.getString(lautstaerkecolumnid);
							this.snoozetime = c.getString(snoozetimecolumnid);
							this.wochentag = c.getString(wochentagcolumnid);
							this.active = c.getString(activecolumnid);
							// viewid is read as an integer, so stored text such as "7" comes back
							// as 7.
							this.viewid = c.getInt(viewidcolumnid);
							this.uhrzeit = c.getString(uhrzeitcolumnid);
							this.vibrate = c.getString(vibratecolumnid);
							this.option1 = c.getString(option1columnid);
							this.option2 = c.getString(option2columnid);
							this.option3 = c.getString(option3columnid);
							this.option4 = c.getString(option4columnid);
							this.option5 = c.getString(option5columnid);
							this.option6 = c.getString(option6columnid);
							this.option7 = c.getString(option7columnid);
							this.option8 = c.getString(option8columnid);
							this.option9 = c.getString(option9columnid);
							this.option10 = c.getString(option10columnid);
							this.option11 = c.getString(option11columnid);
							this.option12 = c.getString(option12columnid);
							this.option13 = c.getString(option13columnid);
							this.option14 = c.getString(option14columnid);
							this.option15 = c.getString(option15columnid);
							this.option16 = c.getString(option16columnid);
							this.option17 = c.getString(option17columnid);
							this.option18 = c.getString(option18columnid);
							this.option19 = c.getString(option19columnid);
							this.option20 = c.getString(option20columnid);
							
							// Field order in the string is not column order: index 0 vorlage, 1
							// weckername, 2 wochentag, 3 wiederholung, 4 timestamp, 5 playlist, 6
							// aufgaben, 7 lautstaerke, 8 snoozetime, 9 active, 10 viewid, 11
							// uhrzeit, 12 vibrate, then option1 to option20 at 13 to 32. A "$"
							// inside any value shifts every later index.
							list.add(vorlage + "$" + weckername + "$" + wochentag + "$" + wiederholung + "$" + timestamp + "$" + playlist + "$" + aufgaben + "$" + lautstaerke + "$" + snoozetime + "$" + active + "$" + viewid  + "$" + uhrzeit + "$" + vibrate + "$" + option1 + "$" + option2 + "$" + option3 + "$" + option4 + "$" + option5 + "$" + option6 + "$" + option7 + "$" + option8 + "$" + option9 + "$" + option10 + "$" + option11 + "$" + option12 + "$" + option13 + "$" + option14 + "$" + option15 + "$" + option16 + "$" + option17 + "$" + option18 + "$" + option19 + "$" + option20);
							
						}while(c.moveToNext());
					}
					c.close();
					
				} catch (SQLException ex){
				}				
				myDB.close();
				return list;			
		}
		
		/**
		 * Runs a caller-supplied query and formats each row exactly like select, so the query must
		 * return every wecker column by name, for example a filtered "select * from wecker".
		 */
		public ArrayList<String> selectweckeranzeige(String query){
			myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);			
			ArrayList<String> list=new ArrayList<String>(rows);
			
				try{
					
					// The query text is run as given, with no bound arguments.
					Cursor c = myDB.rawQuery(query, null);
					// Any column the query leaves out gets index -1 here, and reading that index
					// in the loop fails for every row.
					this.vorlagecolumnid = c.getColumnIndex("vorlage");
					this.weckernamecolumnid = c.getColumnIndex("weckername");
					this.wiederholungcolumnid = c.getColumnIndex("wiederholung");
					this.timestampcolumnid = c.getColumnIndex("timestamp");
					this.playlistcolumnid = c.getColumnIndex("playlist");
					this.aufgabencolumnid = c.getColumnIndex("aufgaben");
					this.lautstaerkecolumnid = c.getColumnIndex("lautstaerke");
					this.snoozetimecolumnid = c.getColumnIndex("snoozetime");
					this.wochentagcolumnid = c.getColumnIndex("wochentag");
					this.activecolumnid = c.getColumnIndex("active");
					this.viewidcolumnid = c.getColumnIndex("viewid");
					this.uhrzeitcolumnid = c.getColumnIndex("uhrzeit");
					this.vibratecolumnid = c.getColumnIndex("vibrate");
					this.option1columnid = c.getColumnIndex("option1");
					this.option2columnid = c.getColumnIndex("option2");
					this.option3columnid = c.getColumnIndex("option3");
					this.option4columnid = c.getColumnIndex("option4");
					this.option5columnid = c.getColumnIndex("option5");
					this.option6columnid = c.getColumnIndex("option6");
					this.option7columnid = c.getColumnIndex("option7");
					this.option8columnid = c.getColumnIndex("option8");
					this.option9columnid = c.getColumnIndex("option9");
					this.option10columnid = c.getColumnIndex("option10");
					this.option11columnid = c.getColumnIndex("option11");
					this.option12columnid = c.getColumnIndex("option12");
					this.option13columnid = c.getColumnIndex("option13");
					this.option14columnid = c.getColumnIndex("option14");
					this.option15columnid = c.getColumnIndex("option15");
					this.option16columnid = c.getColumnIndex("option16");
					this.option17columnid = c.getColumnIndex("option17");
					this.option18columnid = c.getColumnIndex("option18");
					this.option19columnid = c.getColumnIndex("option19");
					this.option20columnid = c.getColumnIndex("option20");
					if (c.moveToFirst()){
						int i = 0;
						do{
							i++;
							this.vorlage = c.getString(vorlagecolumnid);
							this.weckername = c.getString(weckernamecolumnid);
							this.wiederholung = c.getString(wiederholungcolumnid);
							this.timestamp = c.getString(timestampcolumnid);
							this.playlist = c.getString(playlistcolumnid);
							this.playlist = playlist.replace("§_§","'");
							this.aufgaben = c.getString(aufgabencolumnid);
							this.lautstaerke = c.getString(lautstaerkecolumnid);
							this.snoozetime = c.getString(snoozetimecolumnid);
							this.wochentag = c.getString(wochentagcolumnid);
							this.active = c.getString(activecolumnid);
							this.viewid = c.getInt(viewidcolumnid);
							this.uhrzeit = c.getString(uhrzeitcolumnid);
							this.vibrate = c.getString(vibratecolumnid);
							this.option1 = c.getString(option1columnid);
							this.option2 = c.getString(option2columnid);
							this.option3 = c.getString(option3columnid);
							this.option4 = c.getString(option4columnid);
							this.option5 = c.getString(option5columnid);
							this.option6 = c.getString(option6columnid);
							this.option7 = c.getString(option7columnid);
							this.option8 = c.getString(option8columnid);
							this.option9 = c.getString(option9columnid);
							this.option10 = c.getString(option10columnid);
							this.option11 = c.getString(option11columnid);
							this.option12 = c.getString(option12columnid);
							this.option13 = c.getString(option13columnid);
							this.option14 = c.getString(option14columnid);
							this.option15 = c.getString(option15columnid);
							this.option16 = c.getString(option16columnid);
							this.option17 = c.getString(option17columnid);
							this.option18 = c.getString(option18columnid);
							this.option19 = c.getString(option19columnid);
							this.option20 = c.getString(option20columnid);
							
							// Same 33-field layout as select, so one parser can handle both
							// results.
							list.add(vorlage + "$" + weckername + "$" + wochentag + "$" + wiederholung + "$" + timestamp + "$" + playlist + "$" + aufgaben + "$" + lautstaerke + "$" + snoozetime + "$" + active + "$" + viewid  + "$" + uhrzeit + "$" + vibrate + "$" + option1 + "$" + option2 + "$" + option3 + "$" + option4 + "$" + option5 + "$" + option6 + "$" + option7 + "$" + option8 + "$" + option9 + "$" + option10 + "$" + option11 + "$" + option12 + "$" + option13 + "$" + option14 + "$" + option15 + "$" + option16 + "$" + option17 + "$" + option18 + "$" + option19 + "$" + option20);
							
						}while(c.moveToNext());
					}
					c.close();
				}catch (SQLException ex){
					
				}
				
				myDB.close();
				return list;			
		}

		/**
		 * Closes the connection from the most recent open; before any open, myDB is still null.
		 */
		public void close(){
			myDB.close();
		}

		/**
		 * Runs a caller-built statement that returns no rows; unlike the other writers it has no
		 * catch, so an SQLException reaches the caller and the close below is skipped.
		 */
		public void exec(String query){
			myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
			myDB.execSQL(query);
			myDB.close();
		}
		
		/**
		 * Keeps the display log small by emptying it whenever it holds more than 20 rows.
		 */
		public void weckeranzeigecleaner(){
				myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
				String DbNameWA =  "weckeranzeige";
				Cursor c = myDB.rawQuery("select * from weckeranzeige", null);
				// Strict comparison: 20 rows are kept, while 21 rows are all removed, leaving an
				// empty table rather than the newest 20.
				if (c.getCount() > 20){
					// A null where clause deletes every row of the table.
					myDB.delete(DbNameWA, null, null);
				}
				c.close();
				myDB.close();
		}

		/**
		 * Returns the first column of the first result row as text, "-1" when the query finds no
		 * rows, and "" when the query throws an SQLException.
		 */
		public String all(String query){ 
			myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
			String time = "";
			try{
				Cursor wantid = myDB.rawQuery(query, null);
				// Example: "select timestamp from weckeranzeige" on an empty table gives "-1";
				// with rows it gives the first timestamp stored.
				if (wantid.getCount() <= 0){
					time = "-1";
					wantid.close();
				}else{
					wantid.moveToFirst();
					// Only column 0 is read, so any further selected columns are ignored.
					time = wantid.getString(0);
					wantid.close();
				}
				
			}catch (SQLException ex){
				
			}
			// Goes through close(), which closes the myDB opened above.
			this.close();
			return time;
		}
		
		/**
		 * Returns "col0??col1" from the last result row, "-1" when there are no rows, and "" on an
		 * SQLException; the query must select at least two columns.
		 */
		public String last(String query){ 
			myDB = ctx.openOrCreateDatabase(DbName, SQLiteDatabase.OPEN_READWRITE, null);
			String time = "";
			String time2 = "";
			try{
				Cursor wantid = myDB.rawQuery(query, null);
				// On an empty result moveToLast tries position count-1, which is -1, so it fails
				// and the cursor stays before the first row.
				wantid.moveToLast();
				
				// Position -1 therefore means the result was empty, which replaces a separate
				// getCount check.
				if (wantid.getPosition() == -1){ 
					time2 = "-1";
					wantid.close();
				}else{					
					time = wantid.getString(0);
					// The second column is read by position, so the query's column order decides
					// which value ends up after the separator.
					String viewid = wantid.getString(1);	
					
					
					wantid.close();					
										
					// Example: a last row of "12345" and "3" gives "12345??3"; callers split on
					// "??" to get both parts back.
					time2 = time + "??" + viewid;
				}
			}catch (SQLException ex){
				
			}
			myDB.close();
			return time2;
		}
		}

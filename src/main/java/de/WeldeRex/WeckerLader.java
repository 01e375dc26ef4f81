/*
 * Loads every alarm row from the database as a $-separated string and turns the list into a table
 * with one row per alarm and 33 text columns. array_verarbeitung calls wecker_aus_db_in_array,
 * which opens a DatenbankHandler, takes the strings from select and closes the handler again, so
 * each call opens a new database connection. Row order in the table follows the order of the list
 * returned by select.
 */
package de.WeldeRex;

import android.content.Context;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class WeckerLader {

    // --------------------------------------------------------------------- //
    // diese klasse wird benötigt um aus allen wecker, welche sich in der db //
    // befinden ein mehrdimensionales array zu holen,                        //
    // diese klasse arbeitet insbesondere mit der select methode aus der     //
    // class DatenbankHandler.java                                           //
    // --------------------------------------------------------------------- //
	
	Context con = null ;
    /**
     * Holds the handler of the most recent load; it is replaced on each call and is already closed
     * when that call returns.
     */
    DatenbankHandler dbhandler = null ;

    public WeckerLader(Context ctx){
    	this.con = ctx ;

    }

    // ------------------------------------------------------ //
    // diese methode dient zum laden aller wecker ,           //
    // ruft dazu die selectmethode aus DatenbankHandler auf //
    // ------------------------------------------------------ //

    public ArrayList<String> wecker_aus_db_in_array(){

        dbhandler = new DatenbankHandler(con);
        final ArrayList<String> allewecker = dbhandler.select();

        // Anbindung an DB beendet

        dbhandler.close();
        return  allewecker ;
    }

    // --------------------------------------------- //
    // diese methode wandelt die arraylist <String>  //
    // (felder durch $ getrennt) in ein              //
    // mehrdimensionales array                       //
    // --------------------------------------------- //

    public String [][] array_verarbeitung(){
        String [][] ausgabearray;

        ArrayList<String> wecker = wecker_aus_db_in_array();

        // The second dimension is fixed at 33, so an empty list yields a zero-length table and any
        // fields after the 33rd in a row are dropped.
        ausgabearray = new String[wecker.size()][33];

        int arrayrange = 0 ;
        for (String entry : wecker) {
            // StringTokenizer skips empty fields, so "a$$b" yields two tokens, not three, and
            // every later field shifts one column to the left.
            StringTokenizer token = new StringTokenizer(entry, "$");
            int length = token.countTokens();
            String[] array = new String[length];

            for (int i = 0; i < length; i++) {          // alle tokens dem array zuweisen
                array[i] = token.nextToken();
            }
            // Each row must contain at least 33 non-empty fields; with fewer, reading array at a
            // missing index throws ArrayIndexOutOfBoundsException and no table is returned.
            ausgabearray[arrayrange][0] = array[0] ;
            ausgabearray[arrayrange][1] = array[1] ;
            ausgabearray[arrayrange][2] = array[2] ;
            ausgabearray[arrayrange][3] = array[3] ;
            ausgabearray[arrayrange][4] = array[4] ;
            ausgabearray[arrayrange][5] = array[5] ;
            ausgabearray[arrayrange][6] = array[6] ;
            ausgabearray[arrayrange][7] = array[7] ;
            ausgabearray[arrayrange][8] = array[8] ;
            ausgabearray[arrayrange][9] = array[9] ;
            ausgabearray[arrayrange][10] = array[10] ;
            ausgabearray[arrayrange][11] = array[11] ;
            ausgabearray[arrayrange][12] = array[12] ;
            ausgabearray[arrayrange][13] = array[13] ;
            ausgabearray[arrayrange][14] = array[14] ;
            ausgabearray[arrayrange][15] = array[15] ;
            ausgabearray[arrayrange][16] = array[16] ;
            ausgabearray[arrayrange][17] = array[17] ;
            ausgabearray[arrayrange][18] = array[18] ;
            ausgabearray[arrayrange][19] = array[19] ;
            ausgabearray[arrayrange][20] = array[20] ;
            ausgabearray[arrayrange][21] = array[21] ;
            ausgabearray[arrayrange][22] = array[22] ;
            ausgabearray[arrayrange][23] = array[23] ;
            ausgabearray[arrayrange][24] = array[24] ;
            ausgabearray[arrayrange][25] = array[25] ;
            ausgabearray[arrayrange][26] = array[26] ;
            ausgabearray[arrayrange][27] = array[27] ;
            ausgabearray[arrayrange][28] = array[28] ;
            ausgabearray[arrayrange][29] = array[29] ;
            ausgabearray[arrayrange][30] = array[30] ;
            ausgabearray[arrayrange][31] = array[31] ;
            ausgabearray[arrayrange][32] = array[32] ;


            // arrayrange counts the processed entries and is the row index that the next entry is
            // written to.
            arrayrange = arrayrange+1 ;
        }
        return ausgabearray ;
    }

}

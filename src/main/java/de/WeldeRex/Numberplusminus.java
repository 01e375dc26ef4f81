/*
 * Steps a two-digit number shown in a TextView up or down once every 100 ms until the running
 * thread is interrupted. Each step is posted to a Handler, which looks up the view and changes it
 * according to the view's id. The minute field (TextView09) and the hour field (TextView06) also
 * recompute the alarm time through quickalarm.stumin and write it to the R.id.stunde summary, as
 * 24-hour text or, for an en_us locale, as 12-hour text with an AM/PM part. TextView15 is a
 * counter from 0 to max that, for en_us, also fills the usstunde and ampm views. Any other id is a
 * plain counter with no summary update.
 */
package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import java.util.Date;
import java.util.regex.Pattern;

/** This Class increments / Decrements the displayed Time of the Alarm-Clock */
public class Numberplusminus implements Runnable {
	
	/**
	 * Used as an Activity for every view lookup, so it must be one; any other Context makes the
	 * cast throw ClassCastException.
	 */
	Context ctx;
	/**
	 * Every step is posted here, so the view work runs on this handler's thread, not on the
	 * sleeping loop's thread; it must belong to the thread that owns the views.
	 */
	Handler handler;
	
	
	/**
	 * The view id to change; because the lookup returns the view with this id, this value also
	 * picks the switch case in run.
	 */
	int textview;
	
	/**
	 * Any other value matches neither branch, so the posted steps keep running but leave every
	 * view unchanged.
	 */
	int wastun; // 1 = Plus, 2 = Minus
	int start;
	/**
	 * Upper limit of the counter; how the wrap uses it differs per case (see the switch in run).
	 */
	int max;
	
	/**
	 * Base time in milliseconds handed to quickalarm.stumin; the minute and hour cases read it, so
	 * they need the constructor that sets it.
	 */
	Date alarmtime;
	
	String ampm;
	
	/**
	 * Leaves alarmtime null, so this form suits TextView15 and the default case only. startnummer
	 * must be a decimal integer, or Integer.parseInt throws NumberFormatException.
	 */
	public Numberplusminus ( Context con, Handler han, int plusoderminus, int textviewid, String startnummer, int maxnummer ){
		
		this.ctx = con;
		
		this.wastun    = plusoderminus;
		this.handler   = han;
		this.textview  = textviewid;
		this.start     = Integer.parseInt( startnummer );
		this.max       = maxnummer;
		
	}
	
	
	/**
	 * Same as the first constructor, plus the alarm time that the TextView09 and TextView06 cases
	 * need.
	 */
	public Numberplusminus ( Context con, Handler han, int plusoderminus, int textviewid, String startnummer, int maxnummer, Date alarmtime ){
		
		this.ctx = con;
		
		this.wastun    = plusoderminus;
		this.handler   = han;
		this.textview  = textviewid;
		this.start     = Integer.parseInt( startnummer );
		this.max       = maxnummer;
		
		this.alarmtime = alarmtime;
	}
	
	
	@Override
	public void run() {
		
	    // Clears the shared static flag in main as soon as the thread starts.
	    main.plusminusthread = false;
	    	
		// Runs until interrupted; the catch below restores the interrupt status so that this check
		// ends the loop.
		while ( !Thread.currentThread().isInterrupted() ) {
			
		      try { 
		    	  
		           // The pause comes before the first post, so the first change shows about 100 ms
		           // after the thread starts.
		           Thread.sleep( 100 );
		      
		           // Each pass posts a fresh step that reads the view's current text when it runs,
		           // so consecutive steps build on one another.
		           this.handler.post( new Runnable(){
				
				   @Override
				   public void run() {
					   
					   
					   // A missing view gives null here, and text.getId() then throws
					   // NullPointerException.
					   final TextView text = (TextView)((Activity) ctx).findViewById( textview );     
					   
					   int id = text.getId();
					   long newalarmtime;
					   
					   switch( id ){
					   
					   // Minute field: change the counter, then rebuild the summary from the hour
					   // in TextView06 and this minute.
					   case R.id.TextView09:  // Min ändern
						   
						  final TextView gesamtmin = (TextView)((Activity) ctx).findViewById( R.id.stunde );
						  
						  if ( wastun == 1 ){ 
							  
					          int minute_contentZuZahl = Integer.parseInt( text.getText().toString() );             
					          // A value of max or above restarts at 0 before the increment, so
					          // plus covers 1 to max. With max 59: 58 -> 59, 59 -> 01.
					          if ( minute_contentZuZahl >= max )  { minute_contentZuZahl = 0; }  minute_contentZuZahl = minute_contentZuZahl + 1;
					          // Values up to 9 get a leading zero so the field keeps two digits,
					          // e.g. 7 -> "07".
					          if ( minute_contentZuZahl <= 9 )    { text.setText( "0" + String.valueOf( minute_contentZuZahl )); }
					          else { text.setText( String.valueOf( minute_contentZuZahl )); } 
				          
					          
					          final TextView stundemin = (TextView)((Activity) ctx).findViewById( R.id.TextView06  );
	    
					          // The hour comes from TextView06 and the minute is the new counter;
					          // stumin's result in milliseconds, not the counters, decides what
					          // the summary shows.
					          newalarmtime = quickalarm.stumin( Integer.valueOf(  stundemin.getText().toString() ), minute_contentZuZahl, alarmtime.getTime() );
					          
					          Date alarm = new Date( newalarmtime );
					          
					          // Date.getHours and getMinutes give local time in the device's
					          // default time zone.
					          final int alarmstunde = alarm.getHours();
					          final int alarmminute = alarm.getMinutes();
					          
					          String alarmstundenull;
					          String alarmminutenull;
					          
					          // Zero-pads both parts for the 24-hour form, e.g. 8 and 5 give "08"
					          // and "05".
					          if ( alarmstunde <= 9 ){ alarmstundenull = "0" + alarmstunde; }
					          else                   { alarmstundenull =        "" + alarmstunde; }
			
					          if ( alarmminute <= 9 ){ alarmminutenull = "0" + alarmminute; }
					          else                   { alarmminutenull =        "" + alarmminute; }
					          
						      // A case-sensitive substring test on main.locale; only a locale
						      // string containing "en_us" gets the 12-hour form.
						      if ( main.locale.contains( "en_us" )){ 
				 
						    	 // The text from uszeit must hold a hyphen; the part before it is
						    	 // the 12-hour hour and the part after it the AM/PM text, and
						    	 // without a hyphen stam[1] throws ArrayIndexOutOfBoundsException.
						    	 String stam[] = quickalarm.uszeit( alarmstunde ).split( Pattern.quote( "-" ));
						    	 String alarmstundeami = stam[0];
						    	 String alarmampmnull  = stam[1];
						    	 
						    	 // Pads the 12-hour hour to two digits, giving for example "07 :
						    	 // 05  PM".
						    	 if ( Integer.valueOf( alarmstundeami ) <= 9 ) {
					          
						    		 gesamtmin.setText( "0" +  alarmstundeami  + " : " +  alarmminutenull + "  " + alarmampmnull );
					         
						    	 }else{ 
					          
						    		 gesamtmin.setText(        alarmstundeami  + " : " +  alarmminutenull + "  " + alarmampmnull );
						    	 }
						      }
						      else { 
					                  // 24-hour summary such as "08 : 05".
					                  gesamtmin.setText( alarmstundenull + " : " +  alarmminutenull );
						      }
						      
							
						  }	
						  else if ( wastun == 2 ) {
							  
							  
							  // Minus wraps below 2 to max, the same 1 to max that plus covers. With
							  // max 59: 02 -> 01, 01 -> 59.
							  int minute_contentZuZahlm =  Integer.parseInt( text.getText().toString() );
					          if ( minute_contentZuZahlm <= 1) {  minute_contentZuZahlm = max + 1; }  minute_contentZuZahlm = minute_contentZuZahlm - 1;
					          if ( minute_contentZuZahlm <= 9 ) { text.setText( "0" + String.valueOf( minute_contentZuZahlm )); }
					          else { text.setText( String.valueOf( minute_contentZuZahlm )); }
					          
					          
					          final TextView stundemin = (TextView)((Activity) ctx).findViewById( R.id.TextView06  );
					          
					          // Same recomputation and formatting as the plus branch, using the
					          // decreased minute.
					          newalarmtime = quickalarm.stumin( Integer.valueOf(  stundemin.getText().toString() ), minute_contentZuZahlm, alarmtime.getTime() );
					          Date alarm = new Date( newalarmtime );
					          
					          final int alarmstunde = alarm.getHours();
					          final int alarmminute = alarm.getMinutes();
					          
					          String alarmstundenull;
					          String alarmminutenull;
					          
					          if ( alarmstunde <= 9 ){ alarmstundenull = "0" + alarmstunde; }
					          else                   { alarmstundenull =        "" + alarmstunde; }
			
					          if ( alarmminute <= 9 ){ alarmminutenull = "0" + alarmminute; }
					          else                   { alarmminutenull =        "" + alarmminute; }

					          if ( main.locale.contains( "en_us" )){ 
							 
							      String stam[] = quickalarm.uszeit( alarmstunde ).split( Pattern.quote( "-" ));
							      String alarmstundeami = stam[0];
							      String alarmampmnull  = stam[1];
							        				 
							      if ( Integer.valueOf( alarmstundeami ) <= 9 ) {
								          
							    	  gesamtmin.setText( "0" +  alarmstundeami  + " : " +  alarmminutenull + "  " + alarmampmnull );
								         
							      }else{ 
								          
							    	  gesamtmin.setText(        alarmstundeami  + " : " +  alarmminutenull + "  " + alarmampmnull );
							      }
						        }
						        else { 
				                      gesamtmin.setText( alarmstundenull + " : " +  alarmminutenull );
						    	}
						  }
							  
						  break;
						  
					   // Hour field: the same plus/minus wrap as the minute field, with the
					   // summary rebuilt from this hour and the minute in TextView09.
					   case R.id.TextView06:
						   
						  final TextView gesamt = (TextView)((Activity) ctx).findViewById( R.id.stunde );						 
						  
						  if ( wastun == 1 ){ 
							  
					          String minute_content = text.getText().toString();
					          int minute_contentZuZahl = Integer.parseInt( minute_content );
					      
					          // With max 24: 24 -> 01, and any value above max also becomes 01.
					          if ( minute_contentZuZahl >= max )  { minute_contentZuZahl = 0; }
					          minute_contentZuZahl = minute_contentZuZahl + 1;
					          
					          if ( minute_contentZuZahl <= 9 ) { text.setText( "0" + String.valueOf( minute_contentZuZahl )); }
					          else { text.setText( String.valueOf( minute_contentZuZahl )); }
					          
					          
					          final TextView minutep = (TextView)((Activity) ctx).findViewById( R.id.TextView09 );
					          
					          String minute_ohne =  minutep.getText().toString();
					          // Arguments are hour first, then minute, the same order as in the
					          // minute case.
					          newalarmtime = quickalarm.stumin( minute_contentZuZahl, Integer.valueOf( minute_ohne ), alarmtime.getTime() );
					          
					          Date alarm = new Date( newalarmtime );
					          
					          final int alarmstunde = alarm.getHours();
					          final int alarmminute = alarm.getMinutes();
					          
					          String alarmstundenull;
					          String alarmminutenull;
					          
					          if ( alarmstunde <= 9 ){ alarmstundenull = "0" + alarmstunde; }
					          else                   { alarmstundenull =        "" + alarmstunde; }
					          
					          if ( alarmminute <= 9 ){ alarmminutenull = "0" + alarmminute; }
					          else                   { alarmminutenull =        "" + alarmminute; }
			
					          
					          if ( main.locale.contains( "en_us" )){ 
							 
					              String stam[] = quickalarm.uszeit( alarmstunde ).split(Pattern.quote( "-" ));
					              String alarmstundeami = stam[0];
					              String alarmampmnull  = stam[1];
						        				 
					              if ( Integer.valueOf( alarmstundeami ) <= 9 ) {
							          
					            	  gesamt.setText( "0" +  alarmstundeami  + " : " +  alarmminutenull + "  " + alarmampmnull );
								         
					              }else{ 
							          
					                      gesamt.setText(        alarmstundeami  + " : " +  alarmminutenull + "  " + alarmampmnull );
					              }
					           }
					           else { 
			                       gesamt.setText( alarmstundenull + " : " +  alarmminutenull );}
					          
						  }	
						  else if ( wastun == 2 ) {
							  					 
					          int minute_contentZuZahlm =  Integer.parseInt( text.getText().toString() );
					          // With max 47: 01 -> 47, as plus wraps 47 -> 01.
					          if ( minute_contentZuZahlm <= 1) {  minute_contentZuZahlm = max + 1; }
					          
					          // Together with the reset above, 01 and anything below it become
					          // max, e.g. with max 24: 01 -> 24.
					          minute_contentZuZahlm = minute_contentZuZahlm - 1;
					          
					          if ( minute_contentZuZahlm <= 9 ) { text.setText( "0" + String.valueOf( minute_contentZuZahlm )); }
					          else { text.setText( String.valueOf( minute_contentZuZahlm )); }
					          
					          
					          final TextView minutep = (TextView)((Activity) ctx).findViewById( R.id.TextView09 );
					          
					          String minute_ohne =  minutep.getText().toString();
					          // Same call as the plus branch, with the decreased hour.
					          newalarmtime = quickalarm.stumin( minute_contentZuZahlm, Integer.valueOf( minute_ohne ), alarmtime.getTime() );
					          Date alarm = new Date( newalarmtime );
					          
					          final int alarmstunde = alarm.getHours();
					          final int alarmminute = alarm.getMinutes();
					          
					          
					          String alarmstundenull;
					          String alarmminutenull;
					          
					          if ( alarmstunde <= 9     ){ alarmstundenull = "0" + alarmstunde; }
					          else                      { alarmstundenull =        "" + alarmstunde; }
			
					          if ( alarmminute <= 9 ){ alarmminutenull = "0" + alarmminute; }
					          else                   { alarmminutenull =        "" + alarmminute; }
			
					          if ( main.locale.contains( "en_us" )){ 
							 
					              String stam[] = quickalarm.uszeit( alarmstunde ).split(Pattern.quote( "-" ));
					              String alarmstundeami = stam[0];
					              String alarmampmnull  = stam[1];
						        				 
					              if ( Integer.valueOf( alarmstundeami ) <= 9 ) {
							          
					            	  gesamt.setText( "0" +  alarmstundeami  + " : " +  alarmminutenull + "  " + alarmampmnull );
								         
					              }else{ 
							          
					            	  gesamt.setText(        alarmstundeami  + " : " +  alarmminutenull + "  " + alarmampmnull );
					              }
					           }
					           else { 
			                       gesamt.setText( alarmstundenull + " : " +  alarmminutenull );
					           }
						  }				  
						   
						  break;
						  
					   // Counter that includes 0. For en_us, each new value is also turned into a
					   // 12-hour hour and AM/PM text in usstunde and ampm. Elsewhere it is only
					   // counted.
					   case R.id.TextView15:  // AM - PM
						   
						   if ( main.locale.contains( "en_us" )){ 
							   
							   final TextView stunde2 = (TextView)((Activity) ctx).findViewById( R.id.usstunde  );  
							   final TextView stunde3 = (TextView)((Activity) ctx).findViewById( R.id.ampm  );
							   
							   if ( wastun == 1 ){ 
							   
						          String minute_content = text.getText().toString();
						          int minute_contentZuZahl = Integer.parseInt( minute_content );
						      
						          // Only an exact match with max wraps, to 00: with max 23, 23 ->
						          // 00. A value already above max keeps increasing.
						          if ( minute_contentZuZahl == max )  { minute_contentZuZahl = -1; }
						          minute_contentZuZahl = minute_contentZuZahl + 1;
						          
						          if ( minute_contentZuZahl <= 9 ) {   
						        	  
						        	  text.setText( "0" + String.valueOf( minute_contentZuZahl )  );
						        	  
						              // Neuerwecker_sub.uszeit is read the same way as
						              // quickalarm.uszeit: hour part, hyphen, AM/PM part.
						              String stam[] = Neuerwecker_sub.uszeit( minute_contentZuZahl ).split( Pattern.quote( "-" )); 
						        		  
		                              // Both branches of the outer padding check repeat this same
		                              // split and output; only the padding of the counter itself
		                              // differs.
		                              if ( Integer.valueOf( stam[0]) <= 9 ) {
		                            	  
		                            	  stunde2.setText( "0" + stam[0]  );
		                            	  stunde3.setText( stam[1]  );
		                            	  
		                              }else{ 
			        				         
		                               	  stunde2.setText( stam[0]  ); 
		                               	  stunde3.setText( stam[1]  ); 
			        				         
		                              }
						          }
			        	          else {           text.setText( String.valueOf( minute_contentZuZahl )  );
					        		  
			        	            String stam[] = Neuerwecker_sub.uszeit( minute_contentZuZahl ).split( Pattern.quote( "-" )); 
			        			      
			        		        if ( Integer.valueOf( stam[0]) <= 9 ) {
			        				          
			        		        	stunde2.setText( "0" + stam[0]  );  
			        		        	stunde3.setText( stam[1]  );
			        				         
			        		        }else{ 
			        				         
			        		        	stunde2.setText( stam[0]  );  
			        		        	stunde3.setText( stam[1]  );
			        				         
			        		        }
			        	          }	  
							   }	
							   else if ( wastun == 2 ) {	 
								   
								  String minute_contentm = text.getText().toString();
						          int minute_contentZuZahlm = Integer.parseInt( minute_contentm );
						      
						          // 00 becomes max - 1: with max 24, 00 -> 23, while 01 -> 00.
						          if ( minute_contentZuZahlm == 0 )  { minute_contentZuZahlm = max; }
						          minute_contentZuZahlm = minute_contentZuZahlm - 1;
						          
						          if ( minute_contentZuZahlm <= 9 ) {
						        	  
						        	  text.setText( "0" + String.valueOf( minute_contentZuZahlm ));  
						        	  
						              String stam[] = Neuerwecker_sub.uszeit( minute_contentZuZahlm ).split( Pattern.quote( "-" )); 
			        		        	  
		                              if ( Integer.valueOf( stam[0]) <= 9 ) {
			        				          
		                            	  stunde2.setText( "0" + stam[0]  );  
		                            	  stunde3.setText( stam[1]  );
			        				         
		                              }else{ 
			        				         
		                            	  stunde2.setText( stam[0]  ); 
		                            	  stunde3.setText( stam[1]  ); 
			        				         
		                              }
						          }	  
						          else { text.setText( String.valueOf( minute_contentZuZahlm ));
						        	  
							        	  String stam[] = Neuerwecker_sub.uszeit( minute_contentZuZahlm ).split( Pattern.quote( "-" )); 
							      			      
						        		  if ( Integer.valueOf( stam[0]) <= 9 ) {
						        				  
						        			  stunde2.setText( "0" + stam[0]  );  
						        			  stunde3.setText( stam[1]  ); 
						        				         
						        		  }else{ 
						        				         
						        			  stunde2.setText( stam[0]  ); 
						        			  stunde3.setText( stam[1]  );  
						        				         
						        		  }
						          } 
							   }
							   
						   } else {
							   
							   // Outside en_us the same wrap rules apply, but only this view
							   // changes.
							   if ( wastun == 1 ){

						          String minute_content = text.getText().toString();
						          int minute_contentZuZahl = Integer.parseInt( minute_content );
						      
						          if ( minute_contentZuZahl == max )  { minute_contentZuZahl = -1; }
						          minute_contentZuZahl = minute_contentZuZahl + 1;
						          
						          if ( minute_contentZuZahl <= 9 ) {
						        	  
						        	  text.setText( "0" + String.valueOf( minute_contentZuZahl ));
						        	  
						          } else     { text.setText( String.valueOf( minute_contentZuZahl ));}
							   }
							   else if ( wastun == 2 ) {
								  
								   String minute_contentm = text.getText().toString();
						           int minute_contentZuZahlm = Integer.parseInt( minute_contentm );
						      
						           if ( minute_contentZuZahlm == 0 )  { minute_contentZuZahlm = max; }
						           minute_contentZuZahlm = minute_contentZuZahlm - 1;
						       
						           if ( minute_contentZuZahlm <= 9 ) {
						        	  
						           	  text.setText( "0" + String.valueOf( minute_contentZuZahlm ));
						           }  
						           else     { text.setText( String.valueOf( minute_contentZuZahlm ));}	 
							   }  
						   }		  
						   
						  break;
						  
					   // Any other view id is a plain counter with no summary update. Plus wraps
					   // as in the minute field; minus wraps 01 to max - 1, so a minus button covers
					   // the range of its plus partner when given a limit one above the partner's.
					   default:

						   // Same plus wrap as the minute field: with max 12, 12 -> 01.
						   if ( wastun == 1 ){ 
							  
					          String minute_content = text.getText().toString();
					          int minute_contentZuZahl = Integer.parseInt( minute_content );
					
					          if ( minute_contentZuZahl >= max )  { minute_contentZuZahl = 0; }
					          minute_contentZuZahl = minute_contentZuZahl + 1;

					          if ( minute_contentZuZahl <= 9 ) {
						        	
					        	  text.setText( "0" + String.valueOf( minute_contentZuZahl ));
						        	
					          } else     { text.setText( String.valueOf( minute_contentZuZahl )); }
							   
					      }	else if ( wastun == 2 ) {
							  
					          int minute_contentZuZahlm =  Integer.parseInt( text.getText().toString() );
					          if ( minute_contentZuZahlm <= 1) {  minute_contentZuZahlm = max; }
					          minute_contentZuZahlm = minute_contentZuZahlm - 1;
					          
					          if ( minute_contentZuZahlm <= 9 ) {  
						        	  
					        	  text.setText( "0" + String.valueOf( minute_contentZuZahlm ));
					          } 
					          else {  text.setText( String.valueOf( minute_contentZuZahlm )); }	
			              }	
						   
						  break;
						  
					   }
					   
				  }	
			   });
		      
		      } catch ( InterruptedException e ) { 
		    	  
		            // Sleep clears the interrupt status when it throws, so it is set again here;
		            // without this the while check would stay true and the thread would never
		            // stop.
		            Thread.currentThread().interrupt();	 
		      }  
		}
	}
}

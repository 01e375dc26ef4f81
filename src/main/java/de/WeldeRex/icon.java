/*
 * Reads option9 from the optionen table and returns true only when it equals "0".
 */
package de.WeldeRex;

import android.content.Context;

public class icon {

	Context ctx;
	
	public icon(Context ctx) 
	{	
		this.ctx = ctx;
	}
	
	public boolean iconyorn() 
	{
		DatenbankHandler db = new DatenbankHandler(ctx);
		boolean yorn = true;
		String option = db.all("select option9 from optionen");
		if(!option.equals("0")) 
		{
			yorn = false;
		}
		return yorn;
	}
}

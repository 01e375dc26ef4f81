/*
 * Dialog that shows the neuwecker_more layout. Its click, dismiss and cancel callbacks have empty
 * bodies, so it reacts to nothing itself.
 */
package de.WeldeRex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class neuerwecker_more extends Dialog implements
			android.view.View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

	Context con;
	
	public interface ReadyListener { void ready(int action, int ereignis); }
	
	public neuerwecker_more(Context context, ReadyListener rdL) 
	{
        super(context);
        con = context;
        setContentView(R.layout.neuwecker_more);
	}
	
	@Override
	public void onClick(View arg0) 
	{
		
	}

	@Override
	public void onDismiss(DialogInterface arg0) 
	{
		
	}

	@Override
	public void onCancel(DialogInterface dialog) 
	{
		
	}

}

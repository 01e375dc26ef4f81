package de.WeldeRex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** Registers a listener for changes of the call state */

public class PhoneStateReceiver extends BroadcastReceiver {
    
	Context ctx;
	/** The listener registered last; the next broadcast unregisters it before it adds its own. */
	static MyPhoneStateListener phoneListener;
	
	@Override
    public void onReceive( Context context, Intent intent ){
	
		// Every received broadcast builds and registers a call-state listener in place of the one
		// before, so a single one handles each call event.
		TelephonyManager phoneManager = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		if (phoneListener != null) phoneManager.listen( phoneListener, PhoneStateListener.LISTEN_NONE );
		phoneListener = new MyPhoneStateListener( context );
		phoneManager.listen( phoneListener, PhoneStateListener.LISTEN_CALL_STATE );

		this.ctx = context;
     
     }
}

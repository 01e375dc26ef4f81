package de.WeldeRex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** Registers a listener for changes of the call state */

public class PhoneStateReceiver extends BroadcastReceiver {
    
	Context ctx;
	
	@Override
    public void onReceive( Context context, Intent intent ){
	
		// Every received broadcast builds and registers one more call-state listener. Earlier ones
		// are not unregistered here, so they accumulate.
		MyPhoneStateListener phoneListener = new MyPhoneStateListener( context );
		TelephonyManager phoneManager = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		phoneManager.listen( phoneListener, PhoneStateListener.LISTEN_CALL_STATE );

		this.ctx = context;
     
     }
}

/*
 * When lock3gEnabled is set, any data state numbered at or above DATA_CONNECTING makes the
 * listener switch mobile data off; disconnected (0) and unknown (-1) are ignored.
 */
package app.lock.receiver;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public final class DataConnectionListener extends PhoneStateListener {

	public final BaseLockService lockService;
	
	public DataConnectionListener(BaseLockService lockService) {
		this.lockService = lockService;
	}
	
	@Override
	public final void onDataConnectionStateChanged(int state) {
		if(lockService.lock3gEnabled){
			if(state >= TelephonyManager.DATA_CONNECTING){
				BaseLockService.setMobileData(lockService, false);
			}
		}
	}		

}

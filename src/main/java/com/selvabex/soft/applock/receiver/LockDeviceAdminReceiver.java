package com.selvabex.soft.applock.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device administrator of the uninstall protection; being active is all it does.
 */
public class LockDeviceAdminReceiver extends DeviceAdminReceiver {
}

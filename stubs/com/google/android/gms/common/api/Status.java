// Stand-in for Play services' com.google.android.gms.common.api.Status (the result code of an API call).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import google.signature.ConnectionResult;

public final class Status {
    /** Success. */
    public static final Status RESULT_SUCCESS = new Status(0, null);
    /** The call was canceled. */
    public static final Status RESULT_CANCELED = new Status(16, null);
    public final int version;
    /** Status code: 0 or less is success. */
    public final int statusCode;
    public final String message;
    /** The resolution, if the user can fix the failure. */
    public final PendingIntent resolution;
    public final ConnectionResult connectionResult;

    public Status(int statusCode, String statusMessage) {
        this(1, statusCode, statusMessage, null, null);
    }

    public Status(int version, int statusCode, String statusMessage, PendingIntent resolution, ConnectionResult result) {
        this.version = version;
        this.statusCode = statusCode;
        this.message = statusMessage;
        this.resolution = resolution;
        this.connectionResult = result;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + message + "}";
    }
}

// Stand-in for Play services' Preconditions, Objects.equal and SafeParcelWriter (merged into obfuscated no1): argument
// checks, and parcel fields written as an int id header, an int size, then the value.
package com.google.android.gms.internal.ads;

import android.os.Looper;
import android.os.Parcel;

public class no1 {
    public static void c(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void e(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void j(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static boolean z(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** Starts a field (or, with 20293, the whole object); returns where its value begins, for i0. */
    public static int f0(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends what f0 started: fills in its size. */
    public static void i0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A null string is left out. */
    public static void a0(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = f0(parcel, id);
            parcel.writeString(value);
            i0(parcel, start);
        }
    }

    public static void X(Parcel parcel, int id, int value) {
        int start = f0(parcel, id);
        parcel.writeInt(value);
        i0(parcel, start);
    }
}

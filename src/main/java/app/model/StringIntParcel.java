/*
 * A Parcelable holding a string and an int. writeToParcel passes text with 1 and number with 2 to
 * helpers in no1, between a first call whose returned int is handed to the last.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.no1;

public final class StringIntParcel extends parcel.BaseParcelable {

    public static final Parcelable.Creator<StringIntParcel> CREATOR = new androidx.activity.result.a_2(0);
    public final String text;
    public final int number;

    /**
     * The argument order is number then text, the reverse of the field order.
     */
    public StringIntParcel(int number, String text) {
        this.text = text;
        this.number = number;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = no1.f0(parcel, 20293);
        no1.a0(parcel, 1, this.text);
        no1.X(parcel, 2, this.number);
        no1.i0(parcel, headerPosition);
    }
}

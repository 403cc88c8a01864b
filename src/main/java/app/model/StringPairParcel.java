/*
 * A Parcelable holding two strings. writeToParcel passes firstValue with 1 and secondValue with 2
 * to the same no1 helper, between a first call whose returned int is handed to the last.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.no1;

public final class StringPairParcel extends parcel.BaseParcelable {

    /**
     * CREATOR comes from a_2 with argument 29, while StringIntParcel uses 0.
     */
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new androidx.activity.result.a_2(29);
    public final String firstValue;
    public final String secondValue;

    public StringPairParcel(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = no1.f0(parcel, 20293);
        no1.a0(parcel, 1, this.firstValue);
        no1.a0(parcel, 2, this.secondValue);
        no1.i0(parcel, headerPosition);
    }
}

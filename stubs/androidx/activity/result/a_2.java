// Stand-in for the Play services Parcelable.Creator of two small safe-parcelables (obfuscated a_2): reads back what
// no1 wrote. Id 0 makes a StringIntParcel, id 29 a StringPairParcel.
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.StringIntParcel;
import app.model.StringPairParcel;

public final class a_2 implements Parcelable.Creator {
    public final int id;

    public a_2(int id) {
        this.id = id;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String first = null;
        String second = null;
        int number = 0;
        // This stub reads the object header without checking it, unlike SafeParcelReader, which
        // throws a ParseException when the header id is wrong.
        parcel.readInt();
        int end = parcel.readInt() + parcel.dataPosition();
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt() & 0xFFFF;
            int next = parcel.readInt() + parcel.dataPosition();
            if (field == 1) {
                first = parcel.readString();
            } else if (field == 2 && id == 0) {
                number = parcel.readInt();
            } else if (field == 2) {
                second = parcel.readString();
            }
            parcel.setDataPosition(next);
        }
        switch (id) {
            case 0:
                return new StringIntParcel(number, first);
            default:
                return new StringPairParcel(first, second);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (id) {
            case 0:
                return new StringIntParcel[size];
            default:
                return new StringPairParcel[size];
        }
    }
}

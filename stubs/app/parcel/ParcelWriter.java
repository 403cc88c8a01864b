// Stand-in for AndroidX VersionedParcel as ParcelFieldWriter extends it: the method caches shared by a parcel
// and its child parcels, and the field operations a parcel implements.
package app.parcel;

import androidx.collection.SimpleArrayMap;

public abstract class ParcelWriter {
    public final SimpleArrayMap writers;
    public final SimpleArrayMap readers;
    public final SimpleArrayMap sizers;

    public ParcelWriter(SimpleArrayMap writers, SimpleArrayMap readers, SimpleArrayMap sizers) {
        this.writers = writers;
        this.readers = readers;
        this.sizers = sizers;
    }

    public abstract ParcelWriter createChild();

    public abstract boolean seekToField(int fieldId);

    public abstract void startField(int fieldId);
}

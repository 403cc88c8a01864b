/*
 * Writes size-prefixed fields into a Parcel and seeks through them. Each field begins with an int
 * size slot and its int id. When the next field starts, the previous field's size is written back
 * at the offset kept in fieldOffsets. seekToField walks forward from readPosition through
 * size-then-id headers until it finds the id, passes it, or reaches parcelEnd. createChild shares
 * the parcel and the three maps, starts at the current data position and adds two spaces to the
 * indent.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.util.PrefUtils;

import androidx.collection.SimpleArrayMap;

public final class ParcelFieldWriter extends ParcelWriter
{
    public final Parcel parcel;
    public final int parcelStart;
    public final int parcelEnd;
    public final SparseIntArray fieldOffsets = new SparseIntArray();

    public int currentFieldId = -1;
    public int readPosition;
    public int nextFieldId = -1;
    public final String indent;

    public ParcelFieldWriter(Parcel parcel)
    {
        // Covers the parcel from its current position up to its data size, with empty maps.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new SimpleArrayMap(), new SimpleArrayMap(), new SimpleArrayMap());
    }

    public ParcelFieldWriter(
        Parcel parcel,
        int parcelStart,
        int parcelEnd,
        String indent,
        SimpleArrayMap writers,
        SimpleArrayMap readers,
        SimpleArrayMap sizers)
    {
        super(writers, readers, sizers);
        this.parcel = parcel;
        this.parcelStart = parcelStart;
        this.parcelEnd = parcelEnd;
        readPosition = parcelStart;
        this.indent = indent;
    }

    @Override
    public final ParcelFieldWriter createChild()
    {
        // The child ends at parcelEnd if nothing has been read yet, otherwise at the end of the
        // last field passed.
        return new ParcelFieldWriter(parcel, parcel.dataPosition(), readPosition == parcelStart ? parcelEnd : readPosition, PrefUtils.append(new StringBuilder(), indent, "  "), writers, readers, sizers);
    }

    @Override
    public final boolean seekToField(int fieldId)
    {
        while (readPosition < parcelEnd) 
        {
            if (nextFieldId == fieldId)
            {
                return true;
            }
            // Ids are compared as decimal strings, so the order is lexicographic. With nextFieldId
            // 10 and fieldId 9, "10" sorts before "9", so the scan goes on.
            if (String.valueOf(nextFieldId).compareTo(String.valueOf(fieldId)) > 0)
            {
                return false;
            }
            parcel.setDataPosition(readPosition);
            int fieldSize = parcel.readInt();
            nextFieldId = parcel.readInt();
            // The stored size includes the header, so adding it moves readPosition to the next
            // header.
            readPosition = readPosition + fieldSize;
        }
        return nextFieldId == fieldId;
    }

    @Override
    public final void startField(int fieldId)
    {
        /* resolve current field */
        if (currentFieldId >= 0)
        {
            // The size written back runs from the size slot to the current position. Example: a
            // field at offset 40 with an 8-byte header and 12 data bytes gives 60 minus 40, which
            // is 20.
            int sizeOffset = fieldOffsets.get(currentFieldId);
            int currentPos = parcel.dataPosition();
            parcel.setDataPosition(sizeOffset);
            parcel.writeInt(currentPos - sizeOffset);
            parcel.setDataPosition(currentPos);
        }

        /* initiate new field */
        currentFieldId = fieldId;
        fieldOffsets.put(fieldId, parcel.dataPosition());
        // A placeholder size that is overwritten only when another field starts, so the last field
        // keeps 0.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }
}

/*
 * Reads and writes keyed fields in an Android Parcel between startPos and endPos. Each field is
 * stored as a length int, then a key int, then its data. writeField writes a placeholder length of
 * zero, and finish later patches in the real one, so every field must end with a finish call;
 * writeField makes that call for the previous field. seekToField walks the field headers from
 * readPos, skipping each one by its length.
 */
package parcel;

import android.os.Parcel;
import android.support.annotation.RestrictTo;
import android.util.SparseIntArray;

import app.text.TextBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ParcelStream extends ParcelBase {
    public ParcelStream(Parcel parcel, int startPos, int endPos, String name) {
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        readPos = startPos;
        prefix = name;
    }

    @Override
    public boolean seekToField(int fieldId) {
        int readPos = -1;
        while (this.readPos < endPos) {
            parcel.setDataPosition(this.readPos);
            int fieldLength = parcel.readInt();
            int key = parcel.readInt();
            // readPos moves past every field checked, so seeking works forward only: a later seek
            // for an earlier key fails.
            this.readPos += fieldLength;
            if (key == fieldId) {
                readPos = parcel.dataPosition();
                break;
            }
        }

        if (readPos == -1) return false;
        parcel.setDataPosition(readPos);
        return true;
    }

    @Override
    public void writeField(int fieldId) {
        finish();
        currentKey = fieldId;
        offsets.put(fieldId, parcel.dataPosition());

        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public ParcelBase readChild() {
        return new ParcelStream(parcel, parcel.dataPosition(),
                readPos == startPos ? endPos : readPos, TextBuilder.appendTwo(new StringBuilder(), prefix, "  "));
    }

    @Override
    public void finish() {
        if (currentKey >= 0) {
            // The length is measured from the start of the header. For example, a header at 100
            // plus 8 header bytes and a 4-byte int ends at 112, so the length is 12.
            int start = offsets.get(currentKey);
            int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            parcel.writeInt(end-start);
            parcel.setDataPosition(end);
        }
    }

    public final Parcel parcel;
    public final int startPos, endPos;
    public int readPos = 0;
    public int currentKey = -1;
    public final SparseIntArray offsets = new SparseIntArray();
    public final String prefix;
}

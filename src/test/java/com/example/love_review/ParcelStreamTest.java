/*
 * Writes int fields and one nested child to an android.os.Parcel through ParcelStream, then reads
 * them back by field id. A read skips ahead to the id it asks for, a child stops at its parent's
 * next field, and an absent id gives the caller's default. ParcelBase.loadParcelizer finds a class
 * by its name.
 */
package com.example.love_review;

import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import parcel.ParcelBase;
import parcel.ParcelEntity;
import parcel.ParcelStream;

/** parcel.ParcelStream / ParcelBase: length-prefixed fields on an android.os.Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ParcelStreamTest {

    /** Fields 1 = 10, 2 = 20, 7 = a child {1 = 71, 2 = 72}, 5 = 30; gives the end position. */
    private static int write(Parcel p) {
        ParcelStream out = new ParcelStream(p, 0, 0, "");
        out.writeInt(10, 1);
        out.writeInt(20, 2);
        out.writeField(7);
        ParcelBase child = out.readChild();
        child.writeInt(71, 1);
        child.writeInt(72, 2);
        child.finish();
        out.writeInt(30, 5);
        out.finish();
        return p.dataPosition();
    }

    @Test
    public void fieldsReadBackByIdAndChildStopsAtTheNextField() {
        Parcel p = Parcel.obtain();
        int end = write(p);
        // The sum implies 12 bytes per int field and 8 for the header of field 7 before its
        // contents: fields 1 and 2 give 24, field 7 gives 8 + 24, field 5 gives 12, so end is 68.
        assertEquals(12 + 12 + 8 + 2 * 12 + 12, end);
        ParcelStream in = new ParcelStream(p, 0, end, "");
        assertEquals(10, in.readInt(-1, 1));
        assertEquals(20, in.readInt(-1, 2));
        assertTrue(in.seekToField(7));
        ParcelBase child = in.readChild();
        assertEquals(72, child.readInt(-1, 2));
        // Field 5 follows the child in the parent, so the child does not see it and gives the
        // default.
        assertEquals(-1, child.readInt(-1, 5));
        assertEquals(30, in.readInt(-1, 5));
        p.recycle();
    }

    @Test
    public void missingFieldGivesTheDefault() {
        Parcel p = Parcel.obtain();
        int end = write(p);
        ParcelStream in = new ParcelStream(p, 0, end, "");
        // Read without first seeking to field 7, the child ends where the whole stream ends, and
        // the parent can still find field 5 afterwards.
        assertEquals(end, ((ParcelStream) in.readChild()).endPos);
        assertEquals(30, in.readInt(-1, 5));
        // Field 3 was never written.
        assertEquals(42, in.readInt(42, 3));
        p.recycle();

        Parcel empty = Parcel.obtain();
        new ParcelStream(empty, 0, 0, "").finish();
        // finish on a stream with nothing written adds no bytes.
        assertEquals(0, empty.dataSize());
        empty.recycle();
    }

    static class Ent implements ParcelEntity {}
    static class Lone implements ParcelEntity {}

    @Test
    public void parcelizerIsFoundByName() throws Exception {
        // EntParcelizer sits in Ent's package under Ent's simple name plus Parcelizer, though Ent
        // itself is nested here; Lone has no such class.
        assertSame(EntParcelizer.class, ParcelBase.loadParcelizer(Ent.class));
        assertThrows(ClassNotFoundException.class, () -> ParcelBase.loadParcelizer(Lone.class));
    }
}

class EntParcelizer {}

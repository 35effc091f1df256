package parcel;

import android.os.Parcelable;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ParcelBase {
    /**
     * Set serialization flags for the current stream.  Ignored by default.
     */
    public void setSerializationFlags(boolean implicitNulls, boolean noDefaults) { };

    /**
     * Seek to the start of a specified field.
     *
     * @param fieldId
     *          The field number.
     *
     * @return
     *          True if the field was found.
     */
    public abstract boolean seekToField(int fieldId);

    /**
     * Write a 32 bit integer field.
     *
     * @param value
     *          The value.
     * @param fieldId
     *          The field ID.
     */
    public void writeInt(int value, int fieldId) {
        // This writes the field header first and then the value. The cast only works when this
        // object is a ParcelStream.
        writeField(fieldId);
        ((ParcelStream) this).parcel.writeInt(value);
    }

    /**
     * Read a 32 bit integer field.
     *
     * @param defaultValue
     *          The default value if the field is not found.
     * @param fieldId
     *          The field ID.
     *
     * @return
     *          The value.
     */
    public int readInt(int defaultValue, int fieldId) {
        // If the field is missing, the default is returned and nothing is read. On a hit, the
        // parcel sits just past the field's header.
        if (!seekToField(fieldId)) return defaultValue;

        return ((ParcelStream) this).parcel.readInt();
    }

    /**
     * Read a Parcelable field.
     *
     * @param defaultValue
     *          The default value if the field is not found.
     * @param fieldId
     *          The field ID.
     *
     * @return
     *          The parcelable object, or the default value if not found.
     */
    public <T extends Parcelable> T readParcelable(T defaultValue, int fieldId) {
        if (!seekToField(fieldId)) return defaultValue;

        // Parcelable classes are resolved through the class loader that loaded ParcelStream.
        return ((ParcelStream) this).parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    /**
     * Read a child object field.
     *
     * @return
     *          A new stream over the same parcel, starting at the current position.
     */
    public abstract ParcelBase readChild();

    /**
     * Write the length of the current field into its header.
     */
    public abstract void finish();

    public abstract void writeField(int fieldId);
    public abstract String readString();

    /**
     * Looks up "<package>.<SimpleName>Parcelizer" through the entity's own class loader without
     * initializing it. For example, a.b.Foo maps to a.b.FooParcelizer.
     */
    public static Class loadParcelizer(Class<? extends ParcelEntity> objectType) throws ClassNotFoundException {
        Class parcelizerType = Class.forName(String.format("%s.%sParcelizer",
                objectType.getPackage().getName(),
                objectType.getSimpleName()), false, objectType.getClassLoader());
        return parcelizerType;
    }
}

package parcel;

/**
 * Marker for an object written to and read from a ParcelBase. It declares no members;
 * ParcelBase.loadParcelizer finds the matching "<SimpleName>Parcelizer" class in the same package.
 */
public interface ParcelEntity {
}

package state;

import android.os.Parcelable;

/**
 * A piece of state that travels in a Parcel (ParcelableWrapper carries one).
 */
public interface ParcelableState extends Parcelable {
}

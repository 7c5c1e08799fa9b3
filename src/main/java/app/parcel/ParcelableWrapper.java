/*
 * Wraps a single ParcelableState so it can travel in a Parcel. It reads the wrapped state back
 * with ParcelableState's class loader, and CREATOR rebuilds wrappers from parcels. The only
 * constructor reads from a Parcel, so item is set only by unparcelling.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import state.ParcelableState;

public class ParcelableWrapper implements Parcelable {
    private ParcelableState item;

    public static final Parcelable.Creator<ParcelableWrapper> CREATOR = new Parcelable.Creator<ParcelableWrapper>() {
        @Override
        public ParcelableWrapper createFromParcel(Parcel in) {
            return new ParcelableWrapper(in);
        }

        @Override
        public ParcelableWrapper[] newArray(int size) {
            return new ParcelableWrapper[size];
        }
    };

    protected ParcelableWrapper(Parcel in) {
        // The read must mirror writeToParcel: one parcelable, resolved with ParcelableState's
        // class loader so its concrete class can be found.
        item = in.readParcelable(ParcelableState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(item, flags);
    }
}

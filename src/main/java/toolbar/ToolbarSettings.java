/*
 * Holds a named toolbar configuration in a form that can be passed through a Parcel: its current
 * and default item lists, a set of selected entries and two counters.
 */
package toolbar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ToolbarSettings implements Parcelable {
    private String name;
    private String description;
    private int count = 0;
    private int limit = 0;
    private List<ToolbarItem> items = new ArrayList<>();
    private List<ToolbarItem> defaultItems = new ArrayList<>();
    private HashSet selected = new HashSet<>();

    /**
     * This is the only constructor, so instances come from CREATOR or from subclasses; it
     * overwrites the field initializers with the parcel values.
     */
    protected ToolbarSettings(Parcel in) {
        name = in.readString();
        description = in.readString();
        items = in.createTypedArrayList(ToolbarItem.CREATOR);
        defaultItems = in.createTypedArrayList(ToolbarItem.CREATOR);
        selected = (HashSet) in.readSerializable();
        count = in.readInt();
        limit = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeTypedList(items);
        dest.writeTypedList(defaultItems);
        dest.writeSerializable(selected);
        dest.writeInt(count);
        dest.writeInt(limit);
    }

    public static final Creator<ToolbarSettings> CREATOR = new Creator<ToolbarSettings>() {
        @Override
        public ToolbarSettings createFromParcel(Parcel in) {
            return new ToolbarSettings(in);
        }

        @Override
        public ToolbarSettings[] newArray(int size) {
            return new ToolbarSettings[size];
        }
    };
}

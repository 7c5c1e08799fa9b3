/*
 * Describes one toolbar button: its type, id, visibility, title and icon resources, priority,
 * enabled flag and position. It can be passed through a Parcel. Identity is the item id alone, so
 * equality and hashing ignore every other field, and only order can change after construction.
 */
package toolbar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

public class ToolbarItem implements Parcelable {
    /**
     * Shared pan entry with an empty name and item id -1, hidden by default, using the pan
     * description and icon.
     */
    public static final ToolbarItem panItem = new ToolbarItem("",
            ToolbarButtonType.PAN, -1, false,
            R.string.controls_annotation_toolbar_tool_description_pan,
            R.drawable.ic_pan_black_24dp,
            1, 0);

    public final String name;
    public final ToolbarButtonType buttonType;
    public final int itemId;
    public final boolean visible;
    public final int titleRes;
    public final int iconRes;
    public final int priority;
    public final boolean enabled;
    /**
     * The only mutable field, so an item can be moved to a new position without rebuilding it; it
     * takes no part in equality.
     */
    public int order;

    public ToolbarItem(@NonNull String name,
                        @Nullable ToolbarButtonType buttonType,
                        int itemId,
                        boolean visible,
                        int titleRes,
                        int iconRes,
                        int priority,
                        boolean enabled,
                        int order) {
        this.name = name;
        this.buttonType = buttonType;
        this.itemId = itemId;
        this.visible = visible;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.priority = priority;
        this.enabled = enabled;
        this.order = order;
    };

    public ToolbarItem(@NonNull String name,
                          @Nullable ToolbarButtonType buttonType,
                          int itemId,
                          boolean visible,
                          int titleRes,
                          int iconRes,
                          int priority,
                          int order) {
        // Items built with this constructor are enabled.
        this(name, buttonType, itemId, visible, titleRes, iconRes, priority, true, order);
    };

    protected ToolbarItem(Parcel in) {
        name = in.readString();
        int buttonTypeInt = in.readInt();
        // -1 stands for a null button type and other values are enum ordinals, so a parcel is read
        // correctly only while the enum order matches the writer's.
        buttonType = (buttonTypeInt == -1) ? null : ToolbarButtonType.values()[buttonTypeInt];
        itemId = in.readInt();
        visible = in.readByte() != 0;
        titleRes = in.readInt();
        iconRes = in.readInt();
        priority = in.readInt();
        enabled = in.readByte() != 0;
        order = in.readInt();
    }

    public static final Creator<ToolbarItem> CREATOR = new Creator<ToolbarItem>() {
        @Override
        public ToolbarItem createFromParcel(Parcel in) {
            return new ToolbarItem(in);
        }

        @Override
        public ToolbarItem[] newArray(int size) {
            return new ToolbarItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ToolbarItem that = (ToolbarItem) o;

        // Two items with the same itemId are equal even if their names, types or order differ, so
        // a set keeps only one of them.
        return itemId == that.itemId;
    }

    @Override
    public int hashCode() {
        return itemId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(buttonType == null ? -1 : buttonType.ordinal());
        dest.writeInt(itemId);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeInt(titleRes);
        dest.writeInt(iconRes);
        dest.writeInt(priority);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(order);
    }
}

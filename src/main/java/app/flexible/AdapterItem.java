package app.flexible;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * This is the contract every list entry meets. BaseItem gives defaults for everything except
 * getLayoutRes, createViewHolder and bindViewHolderWithPayloads. It also makes getItemViewType
 * return the layout id. It is an IFlexible, so FlexibleAdapter shows it.
 */
public interface AdapterItem<VH extends RecyclerView.ViewHolder> extends IFlexible<VH> {

    /**
     * 返回item是否隐藏
     *
     * @return {@code true}, when this item is hidden; otherwise {@code false}
     */
    public boolean isHidden();

    /**
     * Returns true if the item is currently swipeable
     *
     * @return {@code true} if the item is swipeable else {@code false}
     */
    public boolean isSwipeable();

    /**
     * Returns the layout resource to use for this item
     *
     * @return the layout resource
     */
    public int getLayoutRes();

    /**
     * Returns true if the item is currently selected
     *
     * @return {@code true} if the item is selected else {@code false}
     */
    public boolean isSelected();

    /**
     * Sets the selected-status of the Item
     *
     * @param selected true if the item should be selected
     */
    public void setSelected(boolean selected);

    /**
     * Sets if an Item is swipeable
     *
     * @param swipeable true if the item is swipeable else false
     */
    public void setSwipeable(boolean swipeable);

    /**
     * Returns true if the item is currently enabled.
     *
     * @return {@code true} if the item is enabled else {@code false}
     */
    public boolean isEnabled();

    /**
     * Performs the Data binding for this items
     *
     * @param adapter  the responsible adapter
     * @param holder   the viewHolder to bind
     * @param position the global position
     */
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position);

    /**
     * Returns true if Drag&amp;Drop is allowed for this item
     *
     * @return {@code true} if the item is draggable else {@code false}
     */
    public boolean isDraggable();

    /**
     * Compares this item with another one. BaseItem's version answers true for any argument, so
     * subclasses that need real comparison must override it.
     */
    public boolean equalsItem(AdapterItem o);

    /**
     * Creates the ViewHolder for this item
     *
     * @param view    the item view
     * @param adapter the responsible adapter
     * @return the ViewHolder for the given view
     */
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter);

    /**
     * @param adapter  the responsible adapter
     * @param holder   the viewHolder to unbind
     * @param position the global position
     */
    public void unbindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position);

    /**
     * @return the type of this item
     */
    public int getItemViewType();

    /**
     * @param holder the viewHolder of the recycled item
     */
    public void onViewRecycled(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position);

    /**
     * Performs the Data binding for this items
     *
     * @param adapter  the responsible adapter
     * @param holder   the viewHolder to bind
     * @param position the global position
     * @param payloads a list of payloads to indicate what should be updated
     */
    public void bindViewHolderWithPayloads(FlexibleAdapter adapter, VH holder, int position, List payloads);

    /**
     * Sets if an Item is draggable
     *
     * @param draggable true if the item is draggable else false
     */
    public void setDraggable(boolean draggable);

}

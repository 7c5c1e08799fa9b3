package app.flexible;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * items的抽象基类实现
 */
public abstract class BaseItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> implements AdapterItem<VH> {
    /**
     * Defaults: enabled, draggable and swipeable start true; hidden and selected start false (a
     * hidden item is left out when FlexibleAdapter expands its parent).
     */
    protected boolean enabled = true;
    protected boolean selected = false;
    protected boolean draggable = true;
    protected boolean swipeable = true;
    protected boolean hidden = false;


    /**
     * Returns the hidden status of this item.
     * <p>By default this method returns {@code false}.</p>
     *
     * @return {@code true} if this item is hidden else {@code false}
     * 返回对象隐藏状态
     */
    @Override
    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns the swipeable status of this item.
     *
     * @return {@code true} if this item is swipeable else {@code false}
     * 返回对象是否可滑动
     */
    @Override
    public boolean isSwipeable() {
        return swipeable;
    }

    /**
     * Must be implemented by any item.
     *
     * @return the layout resource id
     * 返回对象布局
     */
    @Override
    public abstract int getLayoutRes();

    /**
     * Returns the selection status of this item.
     * <p>By default this method returns {@code false}.</p>
     *
     * @return {@code true} if this item is selected else {@code false}
     * 返回对象是否被选中状态
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * 用于设置对象选中状态
     *
     * @param selected boolean
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 设置item滑动
     *
     * @param swipeable boolean
     */
    @Override
    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    /**
     * 当前对象，没有被disable
     *
     * @return {@code true} if this item is enabled else {@code false}
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 绑定ViewHolder
     *
     * @param adapter    the responsible adapter
     * @param holder     the viewHolder to bind
     * @param position   the global position
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean isDraggable() {
        return draggable;
    }

    @Override
    public boolean equalsItem(AdapterItem item) {
        // Returns true for any argument, including an item of another class. Subclasses that need
        // to tell items apart must override it.
        return true;
    }

    /**
     * @param adapter  the responsible adapter
     * @param holder   the viewHolder to unbind
     * @param position the global position
     */
    @Override
    public void unbindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * @return the type of this item, by default its layout resource id
     */
    @Override
    public int getItemViewType() {
        // The view type is the layout id. Two item classes with the same layout therefore share a
        // view type, and RecyclerView may recycle one's ViewHolder for the other unless one of
        // them overrides this.
        return getLayoutRes();
    }

    /**
     * @param holder the viewHolder of the recycled item
     */
    @Override
    public void onViewRecycled(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position) {

    }


    /**
     * 设置item可拖动
     *
     * @param draggable boolean
     */
    @Override
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * FlexibleAdapter's bind entry point: binds through bindViewHolderWithPayloads.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads) {
        bindViewHolderWithPayloads(adapter, holder, position, payloads);
    }
}

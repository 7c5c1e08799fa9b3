/*
 * Base for list items that start out selected and not draggable.
 */
package app.flexible;

public abstract class SelectableItem extends BaseItem implements Parent {
    /**
     * 可选item
     */
    public SelectableItem() {
        setSelected(true);
        setDraggable(false);
    }


}

package app.flexible;

/**
 * The basic {@link BaseItem} implementation for an hierarchical Item.
 */
public abstract class HierarchicalItem extends BaseItem implements Hierarchical {
    /**
     * May be null. Neither the constructor nor setParent checks the value, and getParent returns
     * it as is.
     */
    protected Parent parent;

    /**
     * Creates an Item with the given parent.
     *
     * @param parent the parent of this Item
     */
    public HierarchicalItem(Parent parent) {
        this.parent = parent;
    }

    /**
     * Sets the parent of this item.
     *
     * @param parent the parent of this item
     */
    @Override
    public void setParent(Parent parent) {
        this.parent = parent;
    }

    /**
     * Returns the parent of this item.
     *
     * @return the parent of this item or null if no parent is set
     */
    @Override
    public Parent getParent() {
        return parent;
    }
}

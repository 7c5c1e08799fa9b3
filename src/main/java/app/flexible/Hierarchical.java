package app.flexible;

/**
 * An {@link AdapterItem} that has a {@link Parent}.
 */
public interface Hierarchical extends AdapterItem {

    /**
     * Sets the parent of this item
     *
     * @param parent the parent of this item
     */
    public void setParent(Parent parent);

    /**
     * Returns the parent of this item
     *
     * @return the parent of this item or null if no parent is set
     */
    public Parent getParent();
}

package app.flexible;

import java.util.List;

/**
 * An {@link AdapterItem} that can be expanded and holds sub items.
 */
public interface ExpandableItem extends AdapterItem {

    /**
     * Checks if this item is currently expanded.
     *
     * @return {@code true}, when this item is expanded, otherwise {@code false}
     */
    boolean isExpanded();

    /**
     * Sets the current expanded state of this item.
     *
     * @param expanded true when the item is currently shown as expanded
     */
    void setExpanded(boolean expanded);

    /**
     * Returns a list of sub items, added directly to this item.
     *
     * @return a {@link List} object containing the sub items
     */
    List getSubItems();

    /**
     * Returns the expansion level of this item.
     *
     * @return the level
     */
    int getExpansionLevel();
}

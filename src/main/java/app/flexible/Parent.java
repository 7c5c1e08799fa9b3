package app.flexible;

import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * An item other items hang under (see {@link Hierarchical}): a section header to FlexibleAdapter.
 */
public interface Parent<VH extends FlexibleViewHolder> extends IHeader<VH> {
}

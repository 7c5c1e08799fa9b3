/*
 * Toolbar item built through the eight-argument ToolbarItem constructor, so it is always enabled
 * and adds no fields or behaviour of its own.
 */
package toolbar;

import androidx.annotation.NonNull;

import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

public class SimpleToolbarItem extends ToolbarItem {
    public SimpleToolbarItem(@NonNull String name,
                      @NonNull ToolbarButtonType buttonType,
                      int itemId,
                      boolean visible,
                      int titleResId,
                      int iconResId,
                      int priority,
                      int order) {
        super(name, buttonType, itemId, visible, titleResId, iconResId, priority, order);
    }
}

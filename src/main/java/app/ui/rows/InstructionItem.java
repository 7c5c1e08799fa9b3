/*
 * Renders one line of instruction text as an indented list row. ExpandableHeaderItem creates these
 * as its children with the number already prefixed, so this class only displays the string it is
 * given. The TextView is styled once at creation, and each bind just sets the text.
 */
package app.ui.rows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;

public final class InstructionItem extends AbstractFlexibleItem<InstructionItem.InstructionHolder> {

    private final String instruction;

    public InstructionItem(String instruction) {
        this.instruction = instruction;
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // A shared view type per class lets a recycled InstructionView be reused for any
        // instruction.
        return InstructionItem.class.toString().hashCode();
    }

    public static final class InstructionHolder extends FlexibleViewHolder {
        private final InstructionView view;

        public InstructionHolder(InstructionView view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            this.view = view;
        }

        public final InstructionView getView() {
            return view;
        }
    }

    public static final class InstructionView extends TextView {
        public InstructionView(Context context) {
            super(context);
            // 40 dp side padding indents the text further than the header row's 10 dp.
            int horizontalPadding = DimenUtils.dpToPx(40, context);
            int tb = DimenUtils.dpToPx(2, context); // top and bottom padding
            setPadding(horizontalPadding, tb, horizontalPadding, tb);
            setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            // Size is in scaled pixels, the TextView default unit.
            setTextSize(15F);
            setTextColor(ColorResourcesKt.getInstructionTextColor(context));
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InstructionItem)) return false;
        // Items with the same text compare equal, so two identical instructions count as the same
        // item.
        return Objects.equals(instruction, ((InstructionItem) other).instruction);
    }

    @Override
    public void bindViewHolder(
        FlexibleAdapter<IFlexible> adapter,
        InstructionHolder holder,
        int position,
        List<Object> payloads
    ) {
        holder.getView().setText(instruction);
    }

    @Override
    public InstructionHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The view passed in supplies only the context.
        return new InstructionHolder(new InstructionView(view.getContext()), adapter);
    }
}

/*
 * Builds one row of a FlexibleAdapter settings list: a title with a switch on the same line,
 * grouped under a header item. The adapter first calls createViewHolder, which builds the row
 * entirely in code, and then bindViewHolder, which fills in the title and switch state. Toggling
 * the switch passes the new checked state to the function supplied in the constructor.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function1;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.module.HeaderItem;

import java.util.List;
import java.util.Objects;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;

public final class SwitchSettingItem extends AbstractSectionableItem {

	private final String title;
	private final boolean enabled;
	/**
	 * Called with the switch's new checked state each time the user toggles it.
	 */
	private final Function1 onSwitch;

	public SwitchSettingItem(HeaderItem header, String title, boolean enabled, Function1 onSwitch) {
		super(header);
		this.title = title;
		this.enabled = enabled;
		this.onSwitch = onSwitch;
	}

	/**
	 * Target of the switch listener lambda set in bindTitleAndSwitch.
	 */
	private static final void onSwitchChanged(SwitchSettingItem item, CompoundButton button, boolean enabled) {
		item.onSwitch.invoke(enabled);
	}

	@Override
	public int getLayoutRes() {
		return 2131493011;
	}

	/**
	 * Two items are equal when their title and switch state match; the header and the callback are
	 * not compared.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SwitchSettingItem)) {
			return false;
		} else {
			SwitchSettingItem otherItem = (SwitchSettingItem) other;
			return Objects.equals(otherItem.title, this.title) && otherItem.enabled == this.enabled;
		}
	}

	@Override
	public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
		// The holder must be the SwitchViewHolder built by createViewHolder, or this cast fails.
		this.bindTitleAndSwitch(adapter, (SwitchViewHolder) holder, position, payloads);
	}

	@Override
	public int getItemViewType() {
		// Deriving the type from the class name gives every instance the same view type, so any
		// switch row can reuse another's holder.
		return SwitchSettingItem.class.toString().hashCode();
	}

	public void bindTitleAndSwitch(FlexibleAdapter adapter, SwitchViewHolder holder, int position, List payloads) {
		holder.getLayout().getTitleTextView().setText(this.title);
		// The previous item's listener is removed before the state is set, so recycling does not
		// fire that item's callback with this item's value.
		holder.getLayout().getSwitch().setOnCheckedChangeListener(null);
		holder.getLayout().getSwitch().setChecked(this.enabled);
		// The lambda captures this item, so a toggle reaches whichever item is currently bound to
		// the recycled row.
		holder.getLayout().getSwitch().setOnCheckedChangeListener((button, isChecked) -> onSwitchChanged(this, button, isChecked));
	}

	@Override
	public SwitchViewHolder createViewHolder(View view, FlexibleAdapter itemAdapter) {
		// The given view is used only for its Context; the row itself is built in code.
		Context context = view.getContext();
		return new SwitchViewHolder(new SwitchSettingItem.SwitchRowLayout(context), itemAdapter);
	}

	public static final class SwitchViewHolder extends FlexibleViewHolder {

		private final SwitchSettingItem.SwitchRowLayout layout;

		public SwitchViewHolder(SwitchSettingItem.SwitchRowLayout layout, FlexibleAdapter adapter) {
			super(layout, adapter);
			this.layout = layout;
		}

		public final SwitchSettingItem.SwitchRowLayout getLayout() {
			return this.layout;
		}
	}

	/**
	 * Builds a full-width row: the title sits at the start and the switch is placed by two
	 * RelativeLayout rules.
	 */
	public static final class SwitchRowLayout extends FrameLayout {

		private final TextView titleView;
		private final Switch switchView;

		public SwitchRowLayout(Context context) {
			super(context);
			this.setBackgroundColor(-1);
			this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			RelativeLayout rowLayout = new RelativeLayout(context);
			rowLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			// The padding is 10 dp at top and bottom and 20 dp at the start and end.
			int padding = DimenUtils.dpToPx(10, context);
			rowLayout.setPadding(2 * padding, padding, 2 * padding, padding);
			this.addView(rowLayout);
			this.titleView = TextViewFactoryKt.createTitleView(context);
			this.titleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
			rowLayout.addView(this.titleView);
			this.switchView = new Switch(context);
			RelativeLayout.LayoutParams switchPos = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			switchPos.addRule(11);
			switchPos.addRule(15);
			this.switchView.setLayoutParams(switchPos);
			rowLayout.addView(this.switchView);
		}

		public final Switch getSwitch() {
			return this.switchView;
		}

		public final TextView getTitleTextView() {
			return this.titleView;
		}
	}
}

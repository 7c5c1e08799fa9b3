/*
 * DecorationBuilder wraps HorizontalDividerItemDecoration.Builder and forwards to it under several
 * names. Every sizing name ends in size, every colour name in color, both last-divider names in
 * showLastDivider, and every condition name in where. Each call changes the one shared builder and
 * returns this, so calls chain and the last size or colour set wins. build then creates the
 * decoration from whatever was set.
 */
package decoration;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * The row dividers of the app's lists: a HorizontalDividerItemDecoration, set up under the names
 * the screens use. Sizes are in pixels.
 */
public abstract class DecorationFactory {

    /** Answers true where the divider under the row at that adapter position is drawn. */
    public interface DrawCondition {
        boolean test(int position, RecyclerView parent);
    }

    public static final class DecorationBuilder {
        /**
         * The single library builder that every call writes to; nothing resets it after build.
         */
        private final HorizontalDividerItemDecoration.Builder builder;

        public DecorationBuilder(Context context) {
            builder = new HorizontalDividerItemDecoration.Builder(context);
        }

        // The ways the screens start a builder; each gives plain dividers.
        public DecorationBuilder withDividers() {
            return this;
        }

        public DecorationBuilder withDefaults() {
            return this;
        }

        public DecorationBuilder withDeco() {
            return this;
        }

        /**
         * Every size alias lands here, so setHeight(2) followed by spacing(4) leaves a size of 4.
         */
        public DecorationBuilder size(int px) {
            builder.size(px);
            return this;
        }

        public DecorationBuilder setHeight(int px) {
            return size(px);
        }

        public DecorationBuilder setDividerHeight(int px) {
            return size(px);
        }

        public DecorationBuilder setDividerSize(int px) {
            return size(px);
        }

        public DecorationBuilder setStrokeWidth(int px) {
            return size(px);
        }

        public DecorationBuilder spacing(int px) {
            return size(px);
        }

        public DecorationBuilder color(int color) {
            builder.color(color);
            return this;
        }

        public DecorationBuilder setColor(int color) {
            return color(color);
        }

        public DecorationBuilder setDividerColor(int color) {
            return color(color);
        }

        public DecorationBuilder showLastDivider() {
            builder.showLastDivider();
            return this;
        }

        /** Draws the outer edge too: the divider under the last row. */
        public DecorationBuilder edges() {
            return showLastDivider();
        }

        public DecorationBuilder where(DrawCondition condition) {
            // The library's provider answers true to hide a divider, so the condition is negated.
            // A test that returns true for position 3 therefore draws that row's divider.
            builder.visibilityProvider((position, parent) -> !condition.test(position, parent));
            return this;
        }

        public DecorationBuilder setDrawCondition(DrawCondition condition) {
            return where(condition);
        }

        public DecorationBuilder visibilityProvider(DrawCondition condition) {
            return where(condition);
        }

        public DecorationBuilder setOnItemClickListener(DrawCondition condition) {
            return where(condition);
        }

        public RecyclerView.ItemDecoration build() {
            return builder.build();
        }
    }
}

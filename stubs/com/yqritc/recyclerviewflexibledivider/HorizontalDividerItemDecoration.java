// Stand-in for yqritc recyclerview-flexibledivider's HorizontalDividerItemDecoration (not on Maven Central): the members the app calls.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

/**
 * Dividers between the rows of a vertical list.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

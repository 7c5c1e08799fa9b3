// Stand-in for the PDF SDK's SimpleRecyclerView (commercial native PDF SDK, not available): a plain RecyclerView.
package com.soldebex.pdf.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecyclerView extends RecyclerView {
    public SimpleRecyclerView(Context context) {
        super(context);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

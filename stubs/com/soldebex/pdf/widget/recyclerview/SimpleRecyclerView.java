// Stand-in for the PDF SDK's SimpleRecyclerView (commercial native PDF SDK, not available): a plain RecyclerView.
package com.soldebex.pdf.widget.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecyclerView extends RecyclerView {
    public SimpleRecyclerView(Context context) {
        super(context);
    }
}

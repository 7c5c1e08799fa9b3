// Stand-in for the PDF SDK's ItemClickHelper (commercial native PDF SDK, not available): reports taps on a RecyclerView's items.
package com.soldebex.pdf.widget.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemClickHelper {
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position, long id);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        final GestureDetector taps = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null || listener == null) {
                    return false;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                listener.onItemClick(recyclerView, child, position, recyclerView.getChildItemId(child));
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                taps.onTouchEvent(e);
                return false;
            }
        });
    }
}

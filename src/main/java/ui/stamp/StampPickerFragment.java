package ui.stamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.StampImageAdapter;
import app.callbacks.RubberStampListener;

import com.soldebex.pdf.model.o_2;
import com.soldebex.pdf.model.p_2;
import com.soldebex.pdf.tools.R_2;
import com.soldebex.pdf.utils.Q_2;
import com.soldebex.pdf.utils.e_2;
import com.soldebex.pdf.utils.n_2;
import com.soldebex.pdf.widget.recyclerview.SimpleRecyclerView;
import com.soldebex.pdf.widget.recyclerview.a_2;
import com.soldebex.sdf.Obj;

import java.lang.ref.WeakReference;

/**
 * Shows a two-column grid of rubber stamp previews and reports the tapped stamp to the listener
 * set through setListener.
 */
public class StampPickerFragment extends Fragment {

    private p_2[] stamps;

    /**
     * The stamps travel in the arguments bundle, so the fragment can be recreated from its
     * arguments alone; onViewCreated reads them back.
     */
    public static StampPickerFragment newInstance(p_2[] stamps) {
        StampPickerFragment fragment = new StampPickerFragment();
        Bundle args = new Bundle();
        p_2.c(args, stamps);
        fragment.d2(args);
        return fragment;
    }

    public StampPickerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R_2.layout.fragment_standard_rubber_stamp_picker, container, false);
    }

    private StampBitmapLoader loadTask;

    /**
     * Cancels any preview loading still running so it stops filling the grid once the fragment is
     * going away.
     */
    @Override
    public void v1() {
        super.v1();
        if (loadTask != null){
            loadTask.cancel(true);
        }
    }

    private RubberStampListener listener;

    public void setListener(RubberStampListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = c0();
        if (args != null) {
            stamps = p_2.a(args);
        }

        RecyclerView stampList = (SimpleRecyclerView) view.findViewById(R_2.id.stamp_list);
        stampList.setLayoutManager(new GridLayoutManager(e0(), 2));
        a_2 itemClickListener = new a_2();
        itemClickListener.f(stampList);
        itemClickListener.g(new a_2.d_2() {
            @Override
            public void a(RecyclerView recyclerView, View itemView, int position, long id) {

                // Taps arriving before stamps are read, without a listener, or at a position past
                // the array end are ignored.
                if (listener != null && stamps != null && stamps.length > position) {
                    String annotLabel = stamps[position].n;
                    // A stamp with no p is reported by its label alone; otherwise the generated
                    // image is looked up by its image label and passed along with it.
                    if (stamps[position].p == null) {
                        listener.onRubberStampSelected(annotLabel);
                    } else {
                        Context context = itemView.getContext();
                        String imageLabel = stamps[position].b(context);
                        Obj image = o_2.e(context, imageLabel);
                        listener.onRubberStampSelected(annotLabel, image);
                    }
                }
            }

        });

        Context context = view.getContext();

        // The preview background starts from the theme mode, is replaced by the view's own colour
        // when that is a plain colour, and otherwise by the window background when the theme
        // resolves it to a colour value.
        int backgroundColor = Color.WHITE;
        if (Q_2.S0(context)) {
            backgroundColor = Color.BLACK;
        }

        if (B0() != null && B0().getBackground() instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) B0().getBackground()).getColor();
        } else {
            TypedValue typedValueBackgroundColor = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.windowBackground, typedValueBackgroundColor, true);
            // windowBackground may resolve to a drawable reference rather than a colour; only
            // colour types carry a usable int in data.
            if (typedValueBackgroundColor.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValueBackgroundColor.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                backgroundColor = typedValueBackgroundColor.data;
            }
        }

        // Runs on the thread pool so this load does not wait behind other AsyncTasks on the
        // default serial executor.
        loadTask = new StampBitmapLoader(context, stampList, (ProgressBar) view.findViewById(R_2.id.progress_bar), stamps, backgroundColor);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Builds one preview bitmap per stamp off the main thread and holds the list and progress bar
     * only weakly, so a destroyed view is not kept alive and is skipped on delivery.
     */
    private static class StampBitmapLoader extends n_2 {
        WeakReference viewRef;
        WeakReference progressRef;
        p_2[] stamps;
        int backgroundColor;

        int imageHeight;

        StampBitmapLoader(Context context, RecyclerView stampList, ProgressBar progressBar, p_2[] stamps, int backgroundColor) {
            super(context);
            viewRef = new WeakReference(stampList);
            progressRef = new WeakReference(progressBar);
            this.stamps = stamps;
            this.backgroundColor = backgroundColor;

            imageHeight = context.getResources().getDimensionPixelSize(R_2.dimen.stamp_image_height);
        }

        protected void reportProgress(Void... values) {
            super.onProgressUpdate(values);

            ProgressBar progressBar = (ProgressBar) progressRef.get();
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        protected void deliverResult(Bitmap[] bitmaps) {
            super.onPostExecute(bitmaps);

            RecyclerView stampList = (RecyclerView) viewRef.get();
            if (stampList != null && bitmaps != null) {
                StampImageAdapter itemAdapter = new StampImageAdapter(bitmaps);
                stampList.setAdapter(itemAdapter);
            }

            ProgressBar progressBar = (ProgressBar) progressRef.get();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * The result keeps one slot per stamp in the same order as the adapter positions; a slot
         * stays null when its image could not be produced, and later slots stay null when
         * cancelled mid-loop.
         */
        protected Bitmap[] loadBitmaps(Void... params) {
            Bitmap[] bitmaps = new Bitmap[stamps.length];

            boolean shouldShowProgress = false;
            for (int i = 0; i < stamps.length && !isCancelled(); i++) {

                if (stamps[i].p == null) {
                    bitmaps[i] = e_2.P(getContext(), stamps[i].n, backgroundColor, imageHeight);
                } else {
                    String imageLabel = stamps[i].b(getContext());

                    // A stamp image already stored is read directly; otherwise it is generated
                    // first and then read again, which is the slow path.
                    if (o_2.a(getContext(), imageLabel)) {
                        bitmaps[i] = o_2.b(getContext(), imageLabel);
                    } else {
                        // Progress is shown only once a stamp image has to be generated first.
                        if (!shouldShowProgress) {
                            shouldShowProgress = true;
                            this.publishProgress(new Void[0]);
                        }
                        e_2.Q(getContext(), stamps[i], imageHeight);
                        // The store is checked again after generation, so a failed generation
                        // leaves a null slot instead of throwing.
                        if (o_2.a(getContext(), imageLabel)) {
                            bitmaps[i] = o_2.b(getContext(), imageLabel);
                        }
                    }
                }
            }
            return bitmaps;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadBitmaps((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((Bitmap[]) result);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            reportProgress((Void[]) values);
        }
    }
}

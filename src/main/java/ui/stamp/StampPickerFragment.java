/*
 * Shows standard rubber stamps in a two-column grid and reports the tapped one to a listener.
 * Stamp descriptions arrive through the fragment's argument bundle. Once the view is created, the
 * fragment picks a background colour and starts a background task that renders or loads one bitmap
 * per stamp, then installs an adapter with them. A tap sends either the stamp text alone or the
 * text with a stamp object, depending on whether the stamp has a preview appearance. The task is
 * cancelled when the view is destroyed.
 */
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

import com.soldebex.pdf.model.StandardStampOption;
import com.soldebex.pdf.model.StandardStampPreviewAppearance;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.AnnotUtils;
import com.soldebex.pdf.utils.CustomAsyncTask;
import com.soldebex.pdf.utils.Utils;
import com.soldebex.pdf.widget.recyclerview.ItemClickHelper;
import com.soldebex.pdf.widget.recyclerview.SimpleRecyclerView;
import com.soldebex.sdf.Obj;

import java.lang.ref.WeakReference;

public class StampPickerFragment extends Fragment {

    /**
     * Read back from the arguments in onViewCreated; stays null when there are none.
     */
    private StandardStampPreviewAppearance[] stamps;

    public static StampPickerFragment newInstance(StandardStampPreviewAppearance[] stamps) {
        StampPickerFragment fragment = new StampPickerFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the stamps survive fragment re-creation.
        StandardStampPreviewAppearance.putToBundle(args, stamps);
        fragment.setArguments(args);
        return fragment;
    }

    public StampPickerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_standard_rubber_stamp_picker, container, false);
    }

    /**
     * Set in onViewCreated and cancelled in onDestroyView.
     */
    private StampBitmapLoader loadTask;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadTask != null){
            // Passing true may interrupt the loading thread; loadBitmaps also checks isCancelled
            // between stamps.
            loadTask.cancel(true);
        }
    }

    /**
     * May be null; taps are then ignored.
     */
    private RubberStampListener listener;

    public void setListener(RubberStampListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            stamps = StandardStampPreviewAppearance.getFromBundle(args);
        }

        // The layout's list is a SimpleRecyclerView; it is used here as a plain RecyclerView.
        RecyclerView stampList = (SimpleRecyclerView) view.findViewById(R.id.stamp_list);
        stampList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ItemClickHelper itemClickListener = new ItemClickHelper();
        itemClickListener.attachToRecyclerView(stampList);
        itemClickListener.setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position, long id) {

                // Guards against a missing listener or stamps and against positions past the
                // array, e.g. position 4 with four stamps.
                if (listener != null && stamps != null && stamps.length > position) {
                    String annotLabel = stamps[position].text;
                    // Text-only stamps send just the text; the others also send the stamp object
                    // looked up by its label.
                    if (stamps[position].previewAppearance == null) {
                        listener.onRubberStampSelected(annotLabel);
                    } else {
                        Context context = itemView.getContext();
                        String imageLabel = stamps[position].getStampLabel(context);
                        Obj image = StandardStampOption.getStandardStampObj(context, imageLabel);
                        listener.onRubberStampSelected(annotLabel, image);
                    }
                }
            }

        });

        Context context = view.getContext();

        // Colour priority: the view's own solid background, else the theme's window background
        // when it is a plain colour, else white, or black in night mode.
        int backgroundColor = Color.WHITE;
        if (Utils.isDeviceNightMode(context)) {
            backgroundColor = Color.BLACK;
        }

        if (getView() != null && getView().getBackground() instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) getView().getBackground()).getColor();
        } else {
            TypedValue typedValueBackgroundColor = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.windowBackground, typedValueBackgroundColor, true);
            // Only colour-type values hold an ARGB int in data; a drawable window background is
            // skipped.
            if (typedValueBackgroundColor.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValueBackgroundColor.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                backgroundColor = typedValueBackgroundColor.data;
            }
        }

        loadTask = new StampBitmapLoader(context, stampList, (ProgressBar) view.findViewById(R.id.progress_bar), stamps, backgroundColor);
        // The thread pool lets this load run in parallel with other AsyncTasks instead of queuing
        // behind them.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Holds the list and progress bar weakly so a running task does not keep a destroyed view
     * alive.
     */
    private static class StampBitmapLoader extends CustomAsyncTask {
        WeakReference viewRef;
        WeakReference progressRef;
        StandardStampPreviewAppearance[] stamps;
        int backgroundColor;

        /**
         * Pixel height used when rendering text stamps and generating previews.
         */
        int imageHeight;

        StampBitmapLoader(Context context, RecyclerView stampList, ProgressBar progressBar, StandardStampPreviewAppearance[] stamps, int backgroundColor) {
            super(context);
            viewRef = new WeakReference(stampList);
            progressRef = new WeakReference(progressBar);
            this.stamps = stamps;
            this.backgroundColor = backgroundColor;

            imageHeight = context.getResources().getDimensionPixelSize(R.dimen.stamp_image_height);
        }

        /**
         * Runs on the main thread after publishProgress and shows the spinner.
         */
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
            // Skips the adapter when the list was collected or no bitmaps came back; the spinner
            // is hidden either way.
            if (stampList != null && bitmaps != null) {
                StampImageAdapter itemAdapter = new StampImageAdapter(bitmaps);
                stampList.setAdapter(itemAdapter);
            }

            ProgressBar progressBar = (ProgressBar) progressRef.get();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        protected Bitmap[] loadBitmaps(Void... params) {
            // One slot per stamp, in the same order as the array.
            Bitmap[] bitmaps = new Bitmap[stamps.length];

            boolean shouldShowProgress = false;
            // Checked before each stamp, so cancellation leaves the remaining slots null.
            for (int i = 0; i < stamps.length && !isCancelled(); i++) {

                if (stamps[i].previewAppearance == null) {
                    // Text stamps are drawn directly from their text on the chosen background.
                    bitmaps[i] = AnnotUtils.getTextStampBitmap(getContext(), stamps[i].text, backgroundColor, imageHeight);
                } else {
                    String imageLabel = stamps[i].getStampLabel(getContext());

                    // An image stamp is read from its stored preview when one already exists.
                    if (StandardStampOption.checkStandardStampExistence(getContext(), imageLabel)) {
                        bitmaps[i] = StandardStampOption.getStandardStampBitmap(getContext(), imageLabel);
                    } else {
                        // Progress is shown only once a stamp image has to be generated first.
                        if (!shouldShowProgress) {
                            shouldShowProgress = true;
                            // Published at most once per run.
                            this.publishProgress(new Void[0]);
                        }
                        AnnotUtils.saveStandardStampPreview(getContext(), stamps[i], imageHeight);
                        // Rechecked after saving; if the preview still is not there, the slot
                        // stays null.
                        if (StandardStampOption.checkStandardStampExistence(getContext(), imageLabel)) {
                            bitmaps[i] = StandardStampOption.getStandardStampBitmap(getContext(), imageLabel);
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

/*
 * Feeds a RecyclerView one full-width image row per bitmap. Each row is a plain ImageView built in
 * code, and binding only swaps the bitmap at that position.
 */
package adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One image row per stamp preview, in the order of the array; a null preview shows an empty row.
 */
public class StampImageAdapter extends RecyclerView.Adapter<StampImageAdapter.ViewHolder> {
    /**
     * The array is kept as given, not copied, and its length fixes the row count.
     */
    private final Bitmap[] bitmaps;

    public StampImageAdapter(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is created in code, with no layout inflated.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With wrap-content height, adjustViewBounds makes the row as tall as the bitmap's aspect
        // ratio needs at full width.
        imageView.setAdjustViewBounds(true);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null element clears the image, so a recycled row never keeps another row's bitmap.
        holder.imageView.setImageBitmap(bitmaps[position]);
    }

    @Override
    public int getItemCount() {
        return bitmaps.length;
    }
}

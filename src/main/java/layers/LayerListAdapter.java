/*
 * RecyclerView adapter with one row per entry in the layers list. It inflates view_pdf_layer_item
 * for each row and keeps that row's switch in a LayerViewHolder.
 */
package layers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.pdf.tools.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * An adapter that is in charge of creating
 * {@link LayerListAdapter.LayerViewHolder} for each layer in the current PDF
 */
public class LayerListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; its size sets the row count.
     */
    private final ArrayList layers;

    static class LayerViewHolder extends RecyclerView.ViewHolder {

        SwitchCompat switchView;

        public LayerViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so binding does not repeat the view search.
            switchView = (SwitchCompat) itemView.findViewById(R.id.layer_switch);
        }
    }

    public LayerListAdapter(ArrayList layers) {
        this.layers = layers;
    }

    @Override
    public int getItemCount() {
        return layers.size();
    }

    @Override
    public LayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pdf_layer_item, parent, false);
        return new LayerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates a LayerViewHolder for every view type.
        bindLayerItem((LayerViewHolder) holder, position);
    }

    public void bindLayerItem(final LayerViewHolder holder, int pos) {
        try {
            Objects.requireNonNull(layers.get(pos));
            // Binding always ends in an exception, which is logged below.
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

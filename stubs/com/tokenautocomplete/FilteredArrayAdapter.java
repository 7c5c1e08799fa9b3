// Stand-in for TokenAutoComplete's FilteredArrayAdapter (com.splitwise:tokenautocomplete, not on Maven Central).
package com.tokenautocomplete;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** An ArrayAdapter whose filter keeps the objects for which keepObject(object, typed text) is true. */
public abstract class FilteredArrayAdapter<T> extends ArrayAdapter<T> {
    private final List<T> originalObjects;
    private Filter filter;

    public FilteredArrayAdapter(@NonNull Context context, int resource, @NonNull List<T> objects) {
        super(context, resource, new ArrayList<>(objects));
        this.originalObjects = objects;
    }

    protected abstract boolean keepObject(T obj, String mask);

    @NonNull
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> kept = new ArrayList<>();
                    String mask = constraint == null ? "" : constraint.toString();
                    for (T object : originalObjects) {
                        if (keepObject(object, mask)) {
                            kept.add(object);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = kept;
                    results.count = kept.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    clear();
                    addAll((List<T>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}

// Stand-in for the PDF SDK's CustomAsyncTask (commercial native PDF SDK, not available): an AsyncTask that keeps its Context weakly.
package com.soldebex.pdf.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class CustomAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private final WeakReference<Context> context;

    public CustomAsyncTask(Context context) {
        this.context = new WeakReference<>(context);
    }

    /** Null once the Context is gone. */
    protected Context getContext() {
        return context.get();
    }
}

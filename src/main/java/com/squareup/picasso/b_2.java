/*
 * Picasso request handler for file URIs whose first path segment is android_asset; it opens the
 * rest of the path through the AssetManager and reports the result as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

class b_2 extends RequestHandler {
	private final Context a;

	b_2(Context context) {
		this.a = context;
	}

	static String j(Request data) {
		return data.uri.toString().substring(d);
	}

	// Length of the "file:///android_asset/" prefix.
	private static final int d;

	static {
		d = 22;
	}

	private final Object b = new Object();
	private AssetManager c;

	@Override public boolean canHandleRequest(Request data) {
		Uri uri = data.uri;
		return "file".equals(uri.getScheme())
				&& !uri.getPathSegments().isEmpty()
				&& "android_asset".equals(uri.getPathSegments().get(0));
	}

	@Override
	public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
		// The AssetManager is fetched from the context on first load only, under lock b.
		if (c == null) {
			synchronized (b) {
				if (c == null) {
					c = a.getAssets();
				}
			}
		}
		String path = j(data);
		Source source = Okio.source(c.open(path));
		return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
	}
}

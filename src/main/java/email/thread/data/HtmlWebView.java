/*
 * A WebView for showing message HTML with JavaScript and automatic pop-ups turned off, media
 * playback waiting for a user gesture, and no scrollbars. showHtml reloads only when the caller's
 * diff identifier changes.
 */
package email.thread.data;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Objects;

public final class HtmlWebView extends WebView {
    private String currentDiffIdentifier;

    public HtmlWebView(Context context) {
        super(context);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setMediaPlaybackRequiresUserGesture(true);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    private final void loadHtml(String html) {
        // With the asset-folder base URL, relative references in the HTML resolve against the
        // app's bundled assets.
        loadDataWithBaseURL("file:///android_asset/.", html, "text/html; charset=utf-8", "utf-8", null);
    }

    public final void showHtml(String html, String diffIdentifier) {
        // currentDiffIdentifier starts as null, so a first call that passes a null identifier
        // loads nothing.
        if (Objects.equals(this.currentDiffIdentifier, diffIdentifier)) {
            return;
        }
        this.currentDiffIdentifier = diffIdentifier;
        loadHtml(html);
    }
}

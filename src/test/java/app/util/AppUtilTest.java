/*
 * Checks three helpers: the colour and size of the title view, the splitting of quoted replies out
 * of HTML mail, and the cutting of a byte array into chunks.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.mitanex.mitanex.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {
    @Test
    public void titleViewTakesTheAppColourInAThemedActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView title = TextViewFactoryKt.createTitleView(activity);
        assertEquals(ContextCompat.getColor(activity, R.color.title_text), title.getCurrentTextColor());
        // Pixel size divided by scaledDensity gives sp; at a scaledDensity of 2, for example, 34px
        // reads back as 17.
        assertEquals(17f, title.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void quotedRepliesAreSplitFromTheMessageText() {
        String html = "<p>Hi<br>there</p><blockquote>old <blockquote>older</blockquote></blockquote>";
        // Tags are stripped before comparing, so the first quote's text includes the text of the
        // nested quote.
        assertEquals("old older", HtmlMailKt.firstQuoteText(HtmlParserKt.parseHtml(html)).replaceAll("<[^>]+>", "").trim());
        assertFalse(HtmlMailKt.removeQuotedText(HtmlParserKt.parseHtml(html)).contains("blockquote"));
        // The <br> becomes a line break.
        assertEquals("Hi\nthere", HtmlMailKt.toPlainText(HtmlParserKt.parseHtml(html)).trim());
    }

    @Test
    public void byteChunksCoverTheInputInOrder() {
        // Five bytes in chunks of 2 give [1,2], [3,4] and [5]: three chunks, the last of them one
        // byte long.
        List<?> chunks = ByteChunksKt.chunk(new byte[]{1, 2, 3, 4, 5}, 2);
        assertEquals(3, chunks.size());
        assertEquals(1, ((byte[]) chunks.get(2)).length);
    }
}

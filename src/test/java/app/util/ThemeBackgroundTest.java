/*
 * Checks that two list rows give their tappable views the theme's two selectable-item backgrounds,
 * by resolving both attributes to resource ids on a Robolectric activity and comparing them with
 * the resource each view's background was created from.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.TypedValue;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import app.approval.ui.ApproverItem;
import app.ui.rows.LinkItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import java.util.ArrayList;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeBackgroundTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * With resolveRefs true a reference chain ends at the drawable's resource id; an attribute the
     * theme lacks leaves the id at 0.
     */
    private int themeValue(int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    @Test
    public void rowsTakeTheThemesPrimaryAndSecondaryBackgrounds() {
        // the numbers ThemeBackgroundKt resolves are AppCompat's two item backgrounds in this build
        assertEquals(2130969616, androidx.appcompat.R.attr.selectableItemBackgroundBorderless);
        assertEquals(2130969615, androidx.appcompat.R.attr.selectableItemBackground);
        int primary = themeValue(androidx.appcompat.R.attr.selectableItemBackgroundBorderless);
        int secondary = themeValue(androidx.appcompat.R.attr.selectableItemBackground);
        // A zero would mean an unresolved attribute, and equal ids would let the checks below pass
        // with the two backgrounds swapped.
        assertNotEquals(0, primary);
        assertNotEquals(0, secondary);
        assertNotEquals(primary, secondary);

        FlexibleAdapter<IFlexible> adapter = new FlexibleAdapter<>(new ArrayList<>());
        View close = new ApproverItem(null, null, null).createViewHolder(new View(activity), adapter).getLayout().getCloseButton();
        View link = new LinkItem(() -> Unit.INSTANCE).createViewHolder(new View(activity), adapter).getView().getLinkView();
        // Robolectric's drawable shadow reports the resource each background was loaded from: the
        // borderless one for the close button, the bordered one for the link.
        assertEquals(primary, shadowOf(close.getBackground()).getCreatedFromResId());
        assertEquals(secondary, shadowOf(link.getBackground()).getCreatedFromResId());
    }
}

/*
 * Renders list items in a real RecyclerView inside a Robolectric activity and checks the bound
 * text, an expandable header, and the rebinding of a switch row. show() attaches the adapter and
 * idles the main looper, so rows are laid out and bound before the view tree is read. texts()
 * collects visible text in tree order.
 */
package app.ui.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.settings.SwitchSettingItem;
import com.mitanex.mitanex.module.HeaderItem;
import com.mitanex.mitanex.module.TitleSubtextItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private RecyclerView show(FlexibleAdapter<IFlexible> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Robolectric's main looper queues the layout pass; idling it runs that pass, so the child
        // views exist.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static List<String> texts(View view, List<String> out) {
        // Only the TextView itself is checked for visibility; the children of a hidden group are
        // still walked.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void rowsBindTheirTextAndAHeaderTapExpandsItsInstructions() {
        HeaderItem header = new HeaderItem("account");
        ExpandableHeaderItem help = new ExpandableHeaderItem("How to add a device", Arrays.asList("Open the app", "Scan the code"));
        FlexibleAdapter<IFlexible> adapter = new FlexibleAdapter<>(Arrays.<IFlexible>asList(
                header, new TitleSubtextItem(header, "Email", "me@example.com", true), new TitleItem("Devices"), help));
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> true);
        RecyclerView list = show(adapter);

        // Four items give five texts: the subtext row binds two, and the header shows "account" in
        // capitals.
        assertEquals(Arrays.asList("ACCOUNT", "Email", "me@example.com", "Devices", "How to add a device"), texts(list, new ArrayList<>()));

        // Child 3 is the fourth row, the expandable header.
        list.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> expanded = texts(list, new ArrayList<>());
        // The expanded steps come numbered from 1; the full list serves as the failure message.
        assertTrue(expanded.toString(), expanded.containsAll(Arrays.asList("1. Open the app", "2. Scan the code")));
    }

    @Test
    public void aRecycledSwitchRowDoesNotCallThePreviousItemsCallback() {
        List<Boolean> first = new ArrayList<>();
        List<Boolean> second = new ArrayList<>();
        SwitchSettingItem on = new SwitchSettingItem(null, "Lock", true, value -> { first.add((Boolean) value); return Unit.INSTANCE; });
        SwitchSettingItem off = new SwitchSettingItem(null, "Lock", false, value -> { second.add((Boolean) value); return Unit.INSTANCE; });
        FlexibleAdapter<IFlexible> adapter = new FlexibleAdapter<>(Collections.<IFlexible>singletonList(on));
        // One holder is bound to two items in turn, as recycling would do.
        SwitchSettingItem.SwitchViewHolder holder = on.createViewHolder(new View(activity), adapter);

        on.bindViewHolder(adapter, holder, 0, Collections.emptyList());
        // Neither bind may fire a callback, even though the second one switches the state from on
        // to off.
        off.bindViewHolder(adapter, holder, 0, Collections.emptyList());
        assertTrue(first.isEmpty());
        assertTrue(second.isEmpty());

        holder.getLayout().getSwitch().performClick();
        // After the rebind, the click reaches the off item's callback, toggling false to true.
        assertEquals(Collections.singletonList(true), second);
    }
}

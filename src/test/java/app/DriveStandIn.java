/*
 * Static helpers shared by the drive tests: fetch a user by email, accept a single offered share,
 * unwrap a genuine directory, and search a view tree. texts() collects the visible text, and
 * button() uses it together with buttons() to find a button by its label inside the row that shows
 * a given text.
 */
package app;

import static org.junit.Assert.assertEquals;
import static start.AppHost.await;
import static start.AppHost.select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.mitanex.mitanex.api.drive.DriveManager;
import com.mitanex.mitanex.api.operations.users.UsersFetch;
import com.mitanex.mitanex.model.User;
import com.mitanex.mitanex.model.drive.Directory;
import com.mitanex.mitanex.model.drive.DirectoryType;
import java.util.ArrayList;
import java.util.List;

/** Drive helpers for the drive tests (the stand-in server and accounts come from start.AppHost). */
public final class DriveStandIn {
    public static User user(String email) {
        // Throws IndexOutOfBoundsException when the fetch returns no user.
        return await(new UsersFetch(List.of(email), null).operation(null)).getUsers().get(0);
    }

    /** The invitee accepts the one share offered. */
    public static DriveManager accept(String invitee) {
        select(invitee);
        DriveManager drive = new DriveManager();
        List<?> shares = await(drive.getShares().all());
        // Fails unless exactly one share is listed for the invitee.
        assertEquals(1, shares.size());
        await(drive.getShares().accept((com.mitanex.mitanex.model.drive.Share) shares.get(0)));
        return drive;
    }

    public static Directory genuine(DirectoryType type) {
        // Throws ClassCastException when the type is not Genuine.
        return ((DirectoryType.Genuine) type).getDirectory();
    }

    /** The texts of the shown text views (buttons included) under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An INVISIBLE or GONE view drops its whole subtree, visible children included.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The button labelled so in the one row (the nearest group) that also shows the text. */
    public static Button button(View root, String rowText, String label) {
        for (Button b : buttons(root, label)) {
            // Climbs from the button to the nearest ancestor below root whose texts include
            // rowText. If that row holds other buttons with the same label it is ambiguous, so the
            // next button is tried. When rowText equals the label, the button's own parent already
            // qualifies.
            for (View row = (View) b.getParent(); row != null && row != root; row = (View) row.getParent()) {
                if (texts(row).contains(rowText)) {
                    if (buttons(row, label).size() == 1) return b;
                    break;
                }
            }
        }
        throw new AssertionError("no " + label + " for " + rowText);
    }

    private static List<Button> buttons(View view, String label) {
        List<Button> out = new ArrayList<>();
        // Unlike texts(), this ignores visibility; the label must match exactly, case included.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) out.add((Button) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(buttons(((ViewGroup) view).getChildAt(i), label));
        }
        return out;
    }
}

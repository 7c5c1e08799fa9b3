/*
 * Declares no state and no behaviour beyond the parent's. Subclasses supply the presenter hook,
 * dialog display, initial focus and the loading indicator, and the constructor passes true to
 * HomeUpActivity.
 */
package composeui;

import androidx.appcompat.app.AlertDialog;

import com.mitanex.mitanex.module.HomeUpActivity;
import com.mitanex.mitanex.module.email.compose.ComposePresenter;

/**
 * Base of the compose screen: what ComposePresenter and EmailComposePresenter call on the screen.
 * Home-up goes back, as on every screen.
 */
public abstract class ComposeActivity extends HomeUpActivity {
    public ComposeActivity() {
        super(true);
    }

    public abstract void setPresenter(ComposePresenter presenter);

    public abstract void showAlertDialog(AlertDialog alertDialog);

    public abstract void showConfirmDialog(AlertDialog alertDialog);

    public abstract void focusDefaultField(FocusField defaultComposeField);

    public abstract void showLoading();

    public abstract void hideLoading();
}

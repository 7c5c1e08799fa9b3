/*
 * Abstract activity the presenter drives: it must toggle loading, accept a presenter, and render a
 * RecoveryPresentation, including null.
 */
package app.recovery;

import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class RecoveryView extends HomeUpActivity {
    public RecoveryView() {
        super(false, 1, null);
    }

    public abstract void setLoading(boolean loading);

    public abstract void setPresenter(RecoveryPresenter presenter);

    public abstract void showRecovery(RecoveryPresentation recovery);
}

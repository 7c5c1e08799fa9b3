/*
 * Abstract activity for the restore screen; it receives its presenter and shows a loading state.
 */
package restore;

import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class RestoreView extends HomeUpActivity {
    public abstract void setPresenter(RestoreContract presenter);

    public abstract void setLoading(boolean loading);

    public RestoreView() {
        super(true);
    }
}

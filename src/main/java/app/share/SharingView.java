/*
 * Abstract activity that the sharing presenter drives: it receives the presenter, shows progress,
 * snackbars and the user lists, and closes on request.
 */
package app.share;

import com.mitanex.mitanex.module.HomeUpActivity;

import java.util.List;

public abstract class SharingView extends HomeUpActivity {

    public SharingView() {
        super(true);
    }

    public abstract void attachPresenter(SharingPresenter presenter);

    public abstract void close();


    public abstract void showProgress();

    public abstract void showSnackbar(String message,boolean isError);

    /**
     * The presenter calls this once both of its source streams have emitted, and again on each
     * later emission of either.
     */
    public abstract void showUsers(List<com.mitanex.mitanex.model.SharedUser> sharedUsers, List<com.mitanex.mitanex.model.ModifiedSharedUser> modifiedUsers);
}

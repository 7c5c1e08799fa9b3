/*
 * Callbacks EmailListModel requires from its owner: an app context, display hooks and a
 * destroy-bound lifecycle transformer.
 */
package app.emails;

import android.content.Context;

import java.util.List;

public interface EmailListPresenter {

    Context getAppContext();

    void showEmails(List emails);

    void showError(Throwable error);

    void hideLoading();

    com.trello.rxlifecycle3.LifecycleTransformer bindUntilDestroy();
}

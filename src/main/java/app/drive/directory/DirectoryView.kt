/*
 * Abstract fragment that the navigator and presenter talk to. It holds the presenter, which
 * DirectoryNavigator assigns, and shows loading state, entity lists and dialogs.
 */
package app.drive.directory

import base.BaseFragment
import com.mitanex.mitanex.model.drive.PresentableEntity

abstract class DirectoryView : BaseFragment() {
    abstract var directoryPresenter: FileSelectPresenter?

    abstract fun setLoading(loading: Boolean)

    abstract fun showEntities(presentableEntities: List<PresentableEntity>)

    abstract fun showDialog(title: String, message: String, onDismissed: (() -> Unit)?)
}

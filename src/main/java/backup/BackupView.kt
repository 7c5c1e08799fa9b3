/*
 * Declares the page hooks as abstract and keeps the presenter-facing calls as final one-line
 * forwarders, so a page cannot change what setBackup, setLoading or shareFile do.
 */
package backup

import com.mitanex.mitanex.module.HomeUpActivity

/**
 * The recovery-file page (RecoveryCodeActivity) as BackupPresenter and BackupModule see it. The
 * presenter calls setBackup, setLoading and shareFile; the page implements them as showBackup,
 * showLoading and createFile.
 */
abstract class BackupView : HomeUpActivity(true) {
    abstract fun setPresenter(presenter: BackupPresenter?)

    /**
     * Null passes straight through from setBackup, so the page must handle having no backup.
     */
    abstract fun showBackup(backup: BackupFile?)

    abstract fun showLoading(loading: Boolean)

    /**
     * shareFile passes mimeType and filename on unchanged.
     */
    abstract fun createFile(mimeType: String, filename: String)

    fun setBackup(backup: BackupFile?) = showBackup(backup)

    fun setLoading(loading: Boolean) = showLoading(loading)

    fun shareFile(mimeType: String, filename: String) = createFile(mimeType, filename)
}

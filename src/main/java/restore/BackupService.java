/*
 * Keeps one BackupManager and forwards to it: parseProtocol reads which kind of protection a
 * scanned backup string uses, and restore returns an Observable that carries out the restore.
 */
package restore;

import com.mitanex.mitanex.model.managers.BackupManager;
import com.mitanex.mitanex.model.managers.BackupProtocol;

import kotlin.jvm.internal.Intrinsics;

public final class BackupService {
    private final BackupManager backupManager = new BackupManager();

    public final BackupProtocol parseProtocol(String encodedBackup) {
        Intrinsics.checkNotNullParameter(encodedBackup, "encodedBackup");
        return backupManager.protocolFromEncoding(encodedBackup);
    }

    public final io.reactivex.Observable restore(String encodedBackup, String passphrase) {
        Intrinsics.checkNotNullParameter(encodedBackup, "encodedBackup");
        // The passphrase may be null; RestorePresenter passes null for PLAINTEXT backups.
        return backupManager.restore(encodedBackup, passphrase);
    }

    /**
     * Holds nothing to free; RestorePresenter calls it from onDestroy.
     */
    public final void release() {
    }

}

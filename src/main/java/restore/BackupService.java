package restore;

import com.mitanex.mitanex.model.managers.BackupManager;
import com.mitanex.mitanex.model.managers.BackupProtocol;

import kotlin.jvm.internal.Intrinsics;

public final class BackupService {
    private final BackupManager backupManager = new BackupManager();

    public final BackupProtocol parseProtocol(String encodedBackup) {
        Intrinsics.f(encodedBackup, "encodedBackup");
        return backupManager.protocolFromEncoding(encodedBackup);
    }

    public final N5.m_2 restore(String encodedBackup, String passphrase) {
        Intrinsics.f(encodedBackup, "encodedBackup");
        return backupManager.restore(encodedBackup, passphrase);
    }

    public final void release() {
    }

}

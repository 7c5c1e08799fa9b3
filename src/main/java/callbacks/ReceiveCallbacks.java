/*
 * Defines how the receive side reports progress and outcome to its presenter, with one method for
 * each kind of event.
 */
package callbacks;

import com.mitanex.mitanex.api.transfer.TransferManager;
import com.mitanex.mitanex.model.LocalDevice;

/**
 * What the receive side of a transfer reports to its presenter (ReceiveController calls these).
 */
public interface ReceiveCallbacks {
    void onPin(String pin);

    void onError(TransferManager.TransferError error);

    /**
     * The key arrives encoded, paired with the device it was confirmed for.
     */
    void onKey(String encodedPrivateKey, LocalDevice confirmedDevice);

    void onShard(String encodedShard, String approverID, String approverSignature, int number);
}

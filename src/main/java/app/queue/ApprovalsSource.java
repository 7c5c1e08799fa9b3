/*
 * Supplies an Rx Observable of approvals without a declared element type.
 */
package app.queue;

import io.reactivex.Observable;

public interface ApprovalsSource {
    Observable getApprovals();
}

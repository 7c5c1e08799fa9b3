/*
 * Gives the account screen Observable access to the user API operations, three manager instances
 * and the log exporter. The managers are created with the repository, and close() releases all
 * three together. Deletion and sign-out both reset the local Couchbase store, but only after their
 * remote steps emit.
 */
package account

import io.reactivex.Observable
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.users.UsersDelete
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.CouchbaseInitializer
import com.mitanex.mitanex.model.managers.ApprovalGroupManager
import com.mitanex.mitanex.model.managers.DeviceTokenManager
import com.mitanex.mitanex.model.managers.UserDeviceManager
import logs.LogExporter
import java.io.File

class AccountRepository {

    private val deviceTokenManager = DeviceTokenManager()
    private val approvalGroupManager: ApprovalGroupManager = ApprovalGroupManager()
    private val userDeviceManager = UserDeviceManager()

    private val approvalGroupSubject: Observable<ApprovalGroup> = approvalGroupManager.approvalGroupSubject

    fun fetchUser(userID: String): Observable<Boolean>{

        return UsersFetch(
            listOf(userID)
        ).operation().map {
                response ->
            val user = response.users.firstOrNull() ?: throw APIError(APIError.Type.NOT_FOUND)
            user.entityID == null
        }
    }

    fun close() {
        deviceTokenManager.close()
        approvalGroupManager.close()
        userDeviceManager.close()
    }

    fun deleteUser(userID: String): Observable<Unit>{
        return UsersDelete(userID)
            .operation().doOnNext {
                // The reset runs only on success, so a failed delete leaves local data in place.
                CouchbaseInitializer.resetCouchbase()
            }
    }

    fun signOut(): Observable<Unit>{
        // The push token is removed first; if that fails, the error propagates and the Couchbase
        // reset is skipped. Device-deletion errors are turned into Unit, so the reset still
        // happens.
        return deviceTokenManager.removePushToken()
            .flatMap {
                userDeviceManager.deleteLocalDevice().onErrorReturn {}
            }.doOnNext {
                CouchbaseInitializer.resetCouchbase()
            }
    }

    fun getApprovalGroupSubject(): Observable<ApprovalGroup>{
        return approvalGroupSubject
    }

    fun refreshApprovalGroup(){
        // The reloaded group reaches subscribers through approvalGroupSubject, not through a
        // return value.
        approvalGroupManager.reloadApprovalGroup()
    }

    fun exportLogs(logDirectory: File, outputDirectoryPath: File): Observable<File> {
        return LogExporter.export(logDirectory, outputDirectoryPath)
    }

}

package backup

import java.io.Serializable

/** The account's backup on the server, known by its ID. */
class BackupFile(val id: String) : Serializable {
    /** The name the recovery file is offered under and the ID printed on it. */
    fun fileName(): String = id
}

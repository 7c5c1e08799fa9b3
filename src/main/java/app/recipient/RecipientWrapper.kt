package app.recipient

import com.mitanex.mitanex.model.Recipient

/**
 * A recipient with the status of its lookup.
 */
class RecipientWrapper(val recipient: Recipient, var status: RecipientStatus) {
    val contact: Recipient
        get() = recipient

    val address: String
        get() = recipient.email
}

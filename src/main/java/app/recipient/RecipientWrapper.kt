/*
 * Pairs a compose recipient with its lookup status; equals and hashCode share one key, so status
 * can change while the wrapper sits in a hash set.
 */
package app.recipient

import com.mitanex.mitanex.model.Recipient
import java.util.Locale

/**
 * A recipient with the status of its lookup. Two wrappers of the same address (the typed one, the
 * external one an alias gives) are equal whatever their status and the name the lookup found, so
 * a looked-up recipient replaces the one typed.
 */
class RecipientWrapper(val recipient: Recipient, var status: RecipientStatus) {
    val contact: Recipient
        get() = recipient

    val address: String
        get() = recipient.email

    override fun equals(other: Any?) =
        other is RecipientWrapper && key() == other.key()

    override fun hashCode() = key().hashCode()

    /**
     * Locale.ROOT keeps the case folding the same on every device locale.
     */
    private fun key() = recipient.displayEmail.lowercase(Locale.ROOT)
}

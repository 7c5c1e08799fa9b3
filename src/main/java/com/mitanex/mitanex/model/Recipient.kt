/*
 * Represents a person who can receive a message or, when members is set, a group. It is built from
 * a stored user object, a user document, or raw values. Constructors that take raw values give
 * each instance a fresh random identifier. For that reason equality ignores identifier and
 * compares only email, externalEmail and displayName. displayEmail prefers the external address,
 * and search, description and toString all read it.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.objects.UserObject
import java.util.Objects
import java.util.UUID

/**
 * A struct typically representing a message recipient. Can optionally represent a group too.
 */
class Recipient: BaseModel {
    val identifier: String
    val displayName: String?
    val email: String
    val isLocalUser: Boolean
    /**
     * Non-null only when built by the group constructor.
     */
    val members: List<Recipient>?
    val externalEmail: String?

    constructor(userObject: UserObject) {
        this.identifier = userObject.identifier
        this.displayName = userObject.displayName
        this.email = userObject.email
        this.isLocalUser = userObject.isLocalUser
        this.members = null
        this.externalEmail = userObject.externalEmail
    }

    constructor(userDocument: UserDocument) {
        this.identifier = userDocument.id
        this.displayName = userDocument.displayName
        this.email = userDocument.email
        this.isLocalUser = userDocument.isLocalUser
        this.members = null
        this.externalEmail = userDocument.externalEmail
    }

    constructor(
        displayName: String?,
        email: String,
        externalEmail: String?
    ) {
        this.identifier = UUID.randomUUID().toString()
        this.isLocalUser = false
        this.displayName = displayName
        this.email = email
        this.members = null
        this.externalEmail = externalEmail
    }

    /**
     * Builds a group: each member becomes a non-group Recipient whose email field holds the
     * member's userID, not an address, along with a new random identifier.
     */
    constructor(
        email: String,
        members: List<User>
    ) {
        this.identifier = UUID.randomUUID().toString()
        this.isLocalUser = false
        this.displayName = null
        this.email = email
        this.members = members.map { member ->
            // NOTE: Recipients only care about the displayName and the user id
            Recipient(
                displayName = member.displayName,
                email = member.userID,
                null
            )
        }
        this.externalEmail = null
    }


    constructor(
        displayName: String?,
        email: String,
        isLocalUser: Boolean,
        externalEmail: String?
    ) {
        this.identifier = UUID.randomUUID().toString()
        this.isLocalUser = isLocalUser
        this.displayName = displayName
        this.email = email
        this.members = null
        this.externalEmail = externalEmail
    }

    /**
     * Tests whether displayEmail, or a non-empty displayName, contains mask, ignoring case. For
     * example, mask "ann" matches displayName "Anna" even when the email does not.
     */
    fun containsQuery(mask: String): Boolean {
        return if (displayName.isNullOrEmpty()) {
            displayEmail.contains(mask, true)
        } else {
            return displayName.contains(mask, true) or displayEmail.contains(mask, true)
        }
    }

    fun description(): String {
        // An empty displayName is returned unchanged here, whereas toString falls back to
        // displayEmail.
        return displayName ?: displayEmail
    }

    val displayEmail: String
        get() {
            return externalEmail ?: email
        }

    override fun equals(other: Any?): Boolean {
        if (other is Recipient) {
            return email == other.email && externalEmail == other.externalEmail && displayName == other.displayName
        }

        return false
    }

    override fun hashCode(): Int {
        // Hashes a single list of the same three fields that equals compares, so equal recipients
        // get equal hashes.
        return Objects.hash(listOf(email, externalEmail, displayName))
    }

    override fun toString(): String {
        return if (displayName.isNullOrEmpty()) {
            displayEmail
        } else {
            // For example, displayName Ann with externalEmail set prints Ann followed by the
            // external address in angle brackets.
            String.format("%s <%s>", displayName, displayEmail)
        }
    }
}

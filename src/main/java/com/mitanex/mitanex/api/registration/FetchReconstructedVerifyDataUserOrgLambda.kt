/*
 * Pairs the user fixed at construction with each optional org passed in; an absent org still
 * yields a pair, with an empty second value.
 */
package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.model.Org
import com.mitanex.mitanex.model.User

/** Pairs the user with its org. */
internal class FetchReconstructedVerifyDataUserOrgLambda(
    private val user: User
) : (com.google.common.base.Optional<Org>) -> Pair<User, com.google.common.base.Optional<Org>> {
    override fun invoke(it: com.google.common.base.Optional<Org>): Pair<User, com.google.common.base.Optional<Org>> = user to it
}

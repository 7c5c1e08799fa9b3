package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.model.Org

/** Wraps an org into an optional. */
internal object OrgLambda : (Org) -> com.google.common.base.Optional<Org> {
    /**
     * Wraps a fetched org so the result can also hold "no org" as an empty optional.
     */
    override fun invoke(it: Org): com.google.common.base.Optional<Org> = com.google.common.base.Optional.of(it)
}

/*
 * Pairs one Recipient with a SendAction. Both properties are read-only vals.
 */
package com.mitanex.mitanex.model.managers

import com.mitanex.mitanex.model.Recipient

class DispatchResult(val recipient: Recipient, val sendAction: SendAction)

package com.mitanex.mitanex.module.email.compose

import android.content.Intent
import com.mitanex.mitanex.model.BaseModel
import com.mitanex.mitanex.model.EmailMeta

// TEMPORARY compile-only scaffold (removed before landing)
class EmailComposePresenter {
    abstract class ComposeMode : BaseModel() {
        class NewMode : ComposeMode()
        class ReplyMode(meta: EmailMeta, replyAction: email.thread.data.ComposeMode) : ComposeMode()
        class DraftMode(draft: EmailMeta) : ComposeMode()
    }

    class ComposeModeStore(intent: Intent) {
        fun setMode(mode: ComposeMode) {}
    }
}

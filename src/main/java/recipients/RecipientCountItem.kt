package recipients

/** The row telling how many recipients get an invitation: the compose screen's notice row. */
typealias RecipientCountItem = app.compose.InviteNoticeItem

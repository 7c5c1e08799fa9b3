package actions

/** One choice of an ActionDialog: its label and what choosing it does. */
class ActionItem(val label: String, val action: () -> Unit)

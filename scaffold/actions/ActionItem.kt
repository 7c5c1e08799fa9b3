// TEMPORARY compile-only scaffold (removed before landing): mail12a brings in actions.ActionItem; this copy matches its version
package actions

/** One choice of an ActionDialog: its label and what choosing it does. */
class ActionItem(val label: String, val action: () -> Unit)

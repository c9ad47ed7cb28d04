package dialogs

/** MainActivity's name for the premium dialog. */
typealias PremiumDialog = billing.dialog.BillingDialog

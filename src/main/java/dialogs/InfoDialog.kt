package dialogs

/** The packs screen's premium offer is the billing dialog. */
typealias InfoDialog = billing.dialog.BillingDialog

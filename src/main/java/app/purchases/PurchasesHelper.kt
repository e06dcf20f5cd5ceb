package app.purchases

/** The purchases and paywall service. */
interface PurchasesHelper

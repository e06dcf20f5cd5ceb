/*
 * Pairs an account's title with an optional subtitle.
 */
package app.account2

public data class AccountSubscriptionStatusInfo(public val accountTitle: String, public val accountSubtitle: String?)

/*
 * Item handler that accepts an AccountItem and ignores it.
 */
package app.accountnav

import app.account2.AccountItem

object NoOpItemHandler : (AccountItem) -> Unit {
    override fun invoke(item: AccountItem) {
        /* no-op item handler */
    }
}

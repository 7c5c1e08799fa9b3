/*
 * Callbacks the account choice screen sends its presenter: a picked account, add, log in, and
 * teardown when the screen is destroyed.
 */
package com.mitanex.mitanex.module.account.select

import com.mitanex.mitanex.model.Account

/**
 * What the account choice screen asks of its presenter.
 */
interface AccountChoiceContract {
    fun onAccountSelected(account: Account)
    fun onAddAccount()
    fun onLogin()
    fun onDestroy()
}

/*
 * Abstract base for the account choice screen: a subclass keeps its presenter and shows whatever
 * list setAccounts gives it.
 */
package com.mitanex.mitanex.module.account.select

import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.module.HomeUpActivity

/**
 * A screen that lists the accounts to switch to and offers to create or add one.
 */
abstract class AccountChoiceActivity : HomeUpActivity(false) {
    abstract var presenter: AccountChoiceContract

    abstract fun setAccounts(accounts: List<Account>)
}

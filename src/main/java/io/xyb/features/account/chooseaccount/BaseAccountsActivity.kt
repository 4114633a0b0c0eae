/*
 * Base of the accounts host: an AppCompat activity.
 */
package io.xyb.features.account.chooseaccount

import androidx.appcompat.app.AppCompatActivity

abstract class BaseAccountsActivity : AppCompatActivity()

/*
 * Base of the add-money host: an AppCompat activity.
 */
package io.xyb.features.deposits

import androidx.appcompat.app.AppCompatActivity

abstract class DepositBaseActivity : AppCompatActivity()

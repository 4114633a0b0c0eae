/*
 * Opens the add-salary screen (the account details to give an employer). That screen is not in this repository, so
 * the add-money screen offers no option that leads here.
 */
package io.xyb.features.deposits.addsalary

import android.content.Context
import android.content.Intent

object AddSalaryLauncher {
    fun create(context: Context): Intent = Intent().setClassName(context, "io.xyb.features.deposits.addsalary.AddSalaryActivity")
}

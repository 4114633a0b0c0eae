/*
 * The signed-in user's accounts and their balances, read from the accounts API (client/account/accounts-dataV3).
 */
package io.xyb.features.account.data

import fw.Account
import io.xyb.dataccounts.account.remote.AccountsDataApi
import io.xyb.datacommon.model.Request
import javax.inject.Inject
import retrofit2.await
import t20.Result

class AccountsRepository @Inject constructor(private val api: AccountsDataApi) {

    /** The accounts, or the failure of the call (an HTTP error or no connection). */
    suspend fun accounts(): Result<List<Account>> = try {
        Result.Success(api.getAccountsData(Request()).await().toEntity().accountEntities.orEmpty())
    } catch (e: Exception) {
        Result.Failure(e)
    }
}

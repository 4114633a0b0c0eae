/*
 * The balance of the customer's selected account (the first of their accounts).
 */
package balance

import io.xyb.features.account.data.AccountsRepository
import java.math.BigDecimal
import javax.inject.Inject
import outcome.Result

class SelectedAccountBalanceUseCase @Inject constructor(private val repository: AccountsRepository) {
    data class BalanceRequest(val refresh: Boolean)

    /**
     * amount is the account's available balance and may be null; currency is the account
     * currency's toString.
     */
    data class Balance(val amount: BigDecimal?, val currency: String)

    /**
     * A repository failure keeps its throwable; an empty account list fails with
     * IllegalStateException; otherwise the first account gives the balance.
     */
    suspend fun execute(request: BalanceRequest): Result<Balance> = when (val accounts = repository.accounts()) {
        is t20.Result.Failure -> Result.Failure(accounts.throwable)
        is t20.Result.Success -> accounts.value.firstOrNull()
            ?.let { Result.Success(Balance(it.availableBalance, it.currency.toString())) }
            ?: Result.Failure(IllegalStateException("No account"))
    }
}

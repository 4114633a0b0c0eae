/*
 * The customer's selected account: the first of their accounts.
 */
package p30

import fw.Account
import io.xyb.features.account.data.AccountsRepository
import javax.inject.Inject
import t20.Result

/**
 * The selected account is always the repository's first one, so the order the repository returns
 * decides the selection.
 */
class GetSelectedAccountUseCase @Inject constructor(private val repository: AccountsRepository) {
    /**
     * A repository failure passes through unchanged; an empty list becomes a failure with an
     * IllegalStateException reading "No account".
     */
    suspend operator fun invoke(): Result<Account> = when (val accounts = repository.accounts()) {
        is Result.Failure -> accounts
        is Result.Success -> accounts.value.firstOrNull()?.let { Result.Success(it) }
            ?: Result.Failure(IllegalStateException("No account"))
    }
}

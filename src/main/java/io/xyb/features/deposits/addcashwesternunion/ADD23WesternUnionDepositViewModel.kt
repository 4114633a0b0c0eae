/*
 * The Western Union cash deposit: the account reference and the amounts allowed (from the backend's deposit
 * limits), then the agent finder page; back goes from the page to the details, and from the details out.
 */
package io.xyb.features.deposits.addcashwesternunion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.xyb.features.deposits.data.DepositRepository
import java.math.BigDecimal
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.WesternUnionCashTopUpModel

class ADD23WesternUnionDepositViewModel @Inject constructor(private val repository: DepositRepository) : ViewModel() {
    enum class Navigation { Back, FirstPage, SecondPage }

    sealed class ViewEffect {
        object HideKeyboard : ViewEffect()
    }

    private val loading = MutableStateFlow(true)
    private val topUpType = MutableStateFlow<WesternUnionCashTopUpModel?>(null)
    private val navigation = Channel<Navigation>(Channel.BUFFERED)
    private val viewEffect = Channel<ViewEffect>(Channel.BUFFERED)

    init {
        viewModelScope.launch {
            try {
                val info = repository.depositInformation()
                topUpType.value = WesternUnionCashTopUpModel(
                    repository.reference(),
                    money(info.minDepositAmount ?: BigDecimal.ZERO),
                    money(info.maxDepositAmount ?: BigDecimal.ZERO),
                )
            } catch (e: Exception) {
                navigation.send(Navigation.Back)
            }
            loading.value = false
        }
    }

    fun loading(): Flow<Boolean> = loading

    fun topUpType(): Flow<WesternUnionCashTopUpModel> = topUpType.filterNotNull()

    fun navigation(): Flow<Navigation> = navigation.receiveAsFlow()

    fun viewEffect(): Flow<ViewEffect> = viewEffect.receiveAsFlow()

    fun submit() {
        viewEffect.trySend(ViewEffect.HideKeyboard)
        navigation.trySend(Navigation.SecondPage)
    }

    /** Back from [page]: the agent page returns to the details, the details leave the flow. */
    fun goToPage(page: Int) {
        navigation.trySend(if (page > 0) Navigation.FirstPage else Navigation.Back)
    }

    private fun money(value: BigDecimal) = "€" + DecimalFormat("#,##0.00").format(value)
}

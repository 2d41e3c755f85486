/*
 * Loads raffle tickets for the signed-in account through the repository and publishes them as
 * LiveData states: one stream for tickets assigned within a time range, one for the tickets of a
 * single order, and a search stream. Both public loaders go through a private helper that launches
 * a coroutine, signals the start, then calls a success or error callback. The search stream is
 * built from the range tickets, so searchTickets only finds matches after getMyTicketsData has
 * loaded a non-empty list.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.di.UserSession

import raffle.RaffleRepository

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.raffle.GetRaffleTicketsParams
import ph.com.talribex.model.raffle.GetRaffleTicketsResponse
import ph.com.talribex.model.raffle.RaffleTicket

class MyRaffleTicketsViewModel(
    private val raffleDomainManager: RaffleRepository,
) : ViewModel() {

    private val _myTicketsUiState = MutableLiveData<MyTicketsUiState>()
    val myTicketsUiState: LiveData<MyTicketsUiState> = _myTicketsUiState

    private val _orderTicketsUiState = MutableLiveData<MyTicketsUiState>()
    val orderTicketsUiState: LiveData<MyTicketsUiState> = _orderTicketsUiState

    private val _searchTicketsState = MutableLiveData<List<RaffleTicket>?>()
    val searchTicketsState: LiveData<List<RaffleTicket>?> = _searchTicketsState

    private fun getTicketsData(
        orderId: String? = null,
        onStartListener: () -> Unit = {},
        onSuccessListener: (List<RaffleTicket>?) -> Unit = {},
        onErrorListener: (GeneralError) -> Unit = {},
    ) {
        // viewModelScope cancels the request when the ViewModel is cleared and runs the callbacks
        // on the main thread, so they can set LiveData values directly.
        viewModelScope.launch {
            onStartListener()

            val getRaffleTicketState = raffleDomainManager.getRaffleTickets(
                GetRaffleTicketsParams(
                    target_id = UserSession.user?.accountId.orEmpty(),
                    order_id = orderId
                )
            )

            // A null error counts as success, and the ticket list passed on may itself be null.
            if (getRaffleTicketState.error == null) {
                onSuccessListener((getRaffleTicketState.value as GetRaffleTicketsResponse).raffle_tickets)
            } else onErrorListener(getRaffleTicketState.error!!)
        }
    }

    fun clearOrderTickets() {
        // Resets to the default state: not loading, no tickets, no error, and isEmpty null.
        _orderTicketsUiState.value = MyTicketsUiState()
    }

    fun getMyTicketsData(startTime: Long?, endTime: Long?) {
        getTicketsData(
            onStartListener = {
                _myTicketsUiState.value = _myTicketsUiState.value?.copy(
                    loading = true
                ) ?: run {
                    MyTicketsUiState(
                        loading = true
                    )
                }
            },
            onSuccessListener = { tickets ->
                // Keep only tickets assigned within the given time range
                tickets?.filter {
                    // Bounds are inclusive: with startTime 100 and endTime 200, timestamps 100,
                    // 150 and 250 keep only the first two. If either bound is null, every ticket
                    // is dropped and the empty state follows.
                    it.assignment_timestamp != null && startTime != null && endTime != null
                            && it.assignment_timestamp!! >= startTime
                            && it.assignment_timestamp!! <= endTime
                }?.let { filteredTickets ->
                    if (filteredTickets.isEmpty()) _myTicketsUiState.value = MyTicketsUiState(isEmpty = true)
                    else {
                        _myTicketsUiState.value = MyTicketsUiState(myTickets = filteredTickets, isEmpty = false)
                        // Only a non-empty result resets the search list to the full filtered
                        // tickets.
                        _searchTicketsState.value = _myTicketsUiState.value?.myTickets
                    }
                } ?: run {
                    // A null ticket list from the response is treated like an empty one.
                    _myTicketsUiState.value = MyTicketsUiState(isEmpty = true)
                }
            },
            onErrorListener = {
                _myTicketsUiState.value = MyTicketsUiState(error = it)
            }
        )
    }

    fun getOrderTicketsData(orderId: String) {
        getTicketsData(
            orderId = orderId,
            onStartListener = {
                _orderTicketsUiState.value = _orderTicketsUiState.value?.copy(
                    loading = true
                ) ?: run {
                    MyTicketsUiState(
                        loading = true
                    )
                }
            },
            onSuccessListener = {
                if (it.isNullOrEmpty()) _orderTicketsUiState.value = MyTicketsUiState(isEmpty = true)
                else _orderTicketsUiState.value = MyTicketsUiState(myTickets = it, isEmpty = false)
            },
            onErrorListener = {
                _orderTicketsUiState.value = MyTicketsUiState(error = it)
            }
        )
    }

    fun searchTickets(search: String?) {
        // A null or blank search gives the full list; "  A12 " is trimmed to "A12" and keeps
        // tickets whose text contains it, matched case-sensitively. Tickets with null text never
        // match.
        search?.trim().let { searchTicket ->
            if (_myTicketsUiState.value?.myTickets.isNullOrEmpty()) _searchTicketsState.value = null
            else if (searchTicket.isNullOrEmpty()) _searchTicketsState.value = _myTicketsUiState.value?.myTickets
            else _searchTicketsState.value = _myTicketsUiState.value?.myTickets?.filter { it.ticket?.contains(searchTicket) == true }
        }
    }
}

/*
 * Implements BalanceApi by passing each balance request to a BalanceRepository on the IO
 * dispatcher, so the network call runs off the caller's thread. The LfResult it returns is passed
 * back unchanged.
 */
package app.balance

import app.balance2.BalanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.balance.GetBalancesParams
import ph.com.talribex.model.balance.GetBalancesResponse

class GetBalancesRepository(
    private val getBalancesNetworkCall: BalanceRepository
): BalanceApi {

    override suspend fun getBalances(params: GetBalancesParams): LfResult<GetBalancesResponse, GeneralError> =
        withContext(Dispatchers.IO) {
            getBalancesNetworkCall.getBalances(params)
        }
}

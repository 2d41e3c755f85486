/*
 * Declares one coroutine-style call that sends GetBalancesParams and delivers, through the
 * continuation, either a GetBalancesResponse or a GeneralError.
 */
package app.balance;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.model.balance.GetBalancesParams;
import ph.com.talribex.model.balance.GetBalancesResponse;

public interface BalanceApi {
    Object getBalances(GetBalancesParams requestBody, Continuation<? super LfResult<GetBalancesResponse, ? extends GeneralError>> continuation);
}

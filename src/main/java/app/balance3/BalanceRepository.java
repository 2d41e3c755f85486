/*
 * Declares one Kotlin suspend-style call that fetches balance buckets for given parameters,
 * yielding the buckets or a GeneralError through LfResult.
 */
package app.balance3;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.model.balance.BalancesBuckets;
import ph.com.talribex.model.balance.GetBalancesParams;

public interface BalanceRepository {
   Object getBalances(GetBalancesParams params,
         Continuation<? super LfResult<BalancesBuckets, ? extends GeneralError>> continuation);
}

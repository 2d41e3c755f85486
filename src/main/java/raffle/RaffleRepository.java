/*
 * Declares one suspend operation that fetches raffle tickets, completing with an LfResult typed by
 * the ticket response and GeneralError.
 */
package raffle;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.model.raffle.GetRaffleTicketsParams;
import ph.com.talribex.model.raffle.GetRaffleTicketsResponse;

public interface RaffleRepository {
    Object getRaffleTickets(GetRaffleTicketsParams getRaffleTicketsParams, Continuation<? super LfResult<GetRaffleTicketsResponse, ? extends GeneralError>> continuation);
}

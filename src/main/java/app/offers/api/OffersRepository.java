/*
 * Declares suspend calls that fetch all offers for given parameters, either as a list or as a
 * string-keyed map, each wrapped in an LfResult that may instead carry a GeneralError.
 */
package app.offers.api;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.model.offers.domain.OfferItem;
import ph.com.talribex.model.offers.response.GetAllOffersParams;

public interface OffersRepository {
    Object getAllOffers(GetAllOffersParams params, Continuation<? super LfResult<? extends List<OfferItem>, ? extends GeneralError>> continuation);
    Object getAllOffersMap(GetAllOffersParams params, Continuation<? super LfResult<? extends Map<String, OfferItem>, ? extends GeneralError>> continuation);
}

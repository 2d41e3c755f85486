/*
 * Declares the address operations as suspend-style methods. Each takes a request parameter object
 * and a Kotlin Continuation and returns Object, which is how a Kotlin suspend function looks from
 * Java. The outcome arrives through the continuation as an LfResult that pairs a response type
 * with a GeneralError subtype.
 */
package app.address2;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.model.address.AddAddressParams;
import ph.com.talribex.model.address.AddAddressResponse;
import ph.com.talribex.model.address.GetAddressParams;
import ph.com.talribex.model.address.GetAddressResponse;
import ph.com.talribex.model.address.RemoveAddressParams;
import ph.com.talribex.model.address.UpdateAddressParams;
import ph.com.talribex.model.address.UpdateAddressResponse;
import ph.com.talribex.model.address.response.QueryAddressInfoParams;
import ph.com.talribex.model.address.response.QueryAddressInfoResponse;
import ph.com.talribex.model.address.response.QueryBarangayInfoResponse;

public interface AddressService {

    Object addAddress(AddAddressParams request,
                      Continuation<? super LfResult<AddAddressResponse, ? extends GeneralError>> continuation);

    Object updateAddress(UpdateAddressParams request,
                         Continuation<? super LfResult<UpdateAddressResponse, ? extends GeneralError>> continuation);

    /**
     * The success type is a wildcard, so callers get no typed response body, only success or a
     * GeneralError.
     */
    Object removeAddress(RemoveAddressParams request,
                         Continuation<? super LfResult<?, ? extends GeneralError>> continuation);

    Object getAddress(GetAddressParams request,
                      Continuation<? super LfResult<GetAddressResponse, ? extends GeneralError>> continuation);

    Object queryAddressInfo(QueryAddressInfoParams request,
                            Continuation<? super LfResult<QueryAddressInfoResponse, ? extends GeneralError>> continuation);

    /**
     * Takes the same QueryAddressInfoParams as queryAddressInfo but yields a
     * QueryBarangayInfoResponse.
     */
    Object queryBarangayInfo(QueryAddressInfoParams request,
                             Continuation<? super LfResult<QueryBarangayInfoResponse, ? extends GeneralError>> continuation);
}

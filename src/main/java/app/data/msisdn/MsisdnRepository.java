/*
 * Declares suspend operations that store an msisdn string and look up its stored entity.
 */
package app.data.msisdn;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity;

public interface MsisdnRepository {
    Object saveMsisdn(String msisdn, Continuation<? super Unit> continuation);
    Object findByMsisdn(String msisdn, Continuation<? super MsisdnEntity> continuation);
}

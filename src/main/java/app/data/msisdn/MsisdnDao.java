/*
 * Declares Room access to the msisdn table as suspend functions: an insert overwrites any
 * conflicting row, and findByMsisdn yields the matching row, or null when no row matches.
 */
package app.data.msisdn;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity;

@Dao
public interface MsisdnDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(MsisdnEntity msisdn, Continuation<? super Unit> continuation);

    @Query("SELECT * from gomo_user_msisdn WHERE msisdn = :msisdn")
    Object findByMsisdn(String msisdn, Continuation<? super MsisdnEntity> continuation);

}

/*
 * Looks up and saves msisdn records by passing each call straight to MsisdnDao, with no caching or
 * validation.
 */
package app.data.msisdn

import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity

class MsisdnRepositoryImpl(
    private val msisdnDao: MsisdnDao
) : MsisdnRepository {
    override suspend fun findByMsisdn(msisdn: String): MsisdnEntity? =
        msisdnDao.findByMsisdn(msisdn)

    override suspend fun saveMsisdn(msisdn: String) {
        msisdnDao.insert(MsisdnEntity(msisdn))
    }
}

/*
 * Persists guide flag versions into the preferences DataStore held by GuideFlagStore, and reads
 * them back by delegating to that store's read methods. Each save writes its flag's fields under
 * the matching GuideFlagStore keys inside one edit block. Reads return an LfResult rather than
 * throwing when no snapshot is available.
 */
package guide.pref

import androidx.datastore.preferences.core.edit
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.DacGuideFlag
import ph.com.talribex.model.preference.DashboardGuideFlag

class GuideFlagRepository(val guideSource: GuideFlagStore) : GuideFlagGateway {

    override suspend fun saveDashboardGuideFlag(flag: DashboardGuideFlag) {
        guideSource.dataStore.edit { preferences ->

            preferences[GuideFlagStore.DashboardKeys.dashboardMainVersionKey] = flag.dashboardCurrentVersion

        }
    }

    /**
     * All four DAC versions are set in a single edit block, so they are committed together rather
     * than one key at a time.
     */
    override suspend fun saveDacGuideFlag(flag: DacGuideFlag) {
        guideSource.dataStore.edit { preferences ->

            preferences[GuideFlagStore.DacKeys.offerListVersionKey] = flag.offerCurrentVersion
            preferences[GuideFlagStore.DacKeys.detailsNameVersionKey] = flag.detailsNameCurrentVersion
            preferences[GuideFlagStore.DacKeys.detailsBottomVersionKey] = flag.detailsBottomCurrentVersion
            preferences[GuideFlagStore.DacKeys.confirmVersionKey] = flag.confirmCurrentVersion

        }
    }

    /**
     * Failure with NoGuideFlag happens only when the store's data flow completes without emitting;
     * missing keys still give success.
     */
    override suspend fun getDashboardGuideFlag(): LfResult<DashboardGuideFlag, LocalError> {
        return guideSource.readDashboardGuideFlag()
    }

    override suspend fun getDacGuideFlag(): LfResult<DacGuideFlag, LocalError> {
        return guideSource.readDacGuideFlag()
    }

}

/*
 * Declares int preference keys for dashboard and DAC guide versions and reads them from a
 * Preferences DataStore into DacGuideFlag and DashboardGuideFlag. Each read takes the first
 * emitted snapshot, and a key that was never written reads as 0 rather than as an error.
 * GuideFlagRepository writes through the same dataStore and key objects, so both sides must use
 * these keys.
 */
package guide.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.prefs.dataStore
import kotlinx.coroutines.flow.firstOrNull
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.DacGuideFlag
import ph.com.talribex.model.preference.DashboardGuideFlag

class GuideFlagStore(context: Context) {
    /**
     * Single store instance shared by the reads below and by GuideFlagRepository's edits.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

    object DacKeys {
        /**
         * These strings are the stored names; renaming one leaves the old value unread, so that
         * version reads back as 0.
         */
        val offerListVersionKey = intPreferencesKey("DAC_OFFER_LIST_CURRENT_VERSION")
        val detailsNameVersionKey = intPreferencesKey("DAC_DETAILS_NAME_CURRENT_VERSION")
        val detailsBottomVersionKey = intPreferencesKey("DAC_DETAILS_BOTTOM_CURRENT_VERSION")
        val confirmVersionKey = intPreferencesKey("DAC_CONFIRM_CURRENT_VERSION")
    }

    object DashboardKeys {
        val dashboardMainVersionKey = intPreferencesKey("DASHBOARD_MAIN_CURRENT_VERSION")
    }

    suspend fun readDacGuideFlag(): LfResult<DacGuideFlag, LocalError> {
        // firstOrNull reads one snapshot and stops collecting; failure is returned only if the
        // flow ends without emitting anything.
        return dataStore.data.firstOrNull()?.toPreferences()?.let { preferences ->
            LfResult.success(DacGuideFlag(
                offerCurrentVersion = preferences.readIntPreference(DacKeys.offerListVersionKey),
                detailsNameCurrentVersion = preferences.readIntPreference(DacKeys.detailsNameVersionKey),
                detailsBottomCurrentVersion = preferences.readIntPreference(DacKeys.detailsBottomVersionKey),
                confirmCurrentVersion = preferences.readIntPreference(DacKeys.confirmVersionKey)
            ))
        } ?: LfResult.failure(LocalError.NoGuideFlag)
    }

    suspend fun readDashboardGuideFlag(): LfResult<DashboardGuideFlag, LocalError> {
        return dataStore.data.firstOrNull()?.toPreferences()?.let { preferences ->
            LfResult.success(DashboardGuideFlag(
                dashboardCurrentVersion = preferences.readIntPreference(DashboardKeys.dashboardMainVersionKey),
            ))
        } ?: LfResult.failure(LocalError.NoGuideFlag)
    }

    /**
     * Missing keys default to 0: an unwritten key yields null from get and returns 0, while a
     * stored 3 returns 3.
     */
    fun Preferences.readIntPreference(key: Preferences.Key<Int>): Int {
        return get(key) ?: 0
    }
}

/*
 * Saves and reads two guide flags, dashboard and DAC. Reads return an LfResult with a LocalError
 * such as NoGuideFlag.
 */
package guide.pref

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.DacGuideFlag
import ph.com.talribex.model.preference.DashboardGuideFlag

interface GuideFlagGateway {
    suspend fun saveDashboardGuideFlag(flag: DashboardGuideFlag)
    suspend fun saveDacGuideFlag(flag: DacGuideFlag)
    suspend fun getDashboardGuideFlag(): LfResult<DashboardGuideFlag, LocalError>
    suspend fun getDacGuideFlag(): LfResult<DacGuideFlag, LocalError>
}

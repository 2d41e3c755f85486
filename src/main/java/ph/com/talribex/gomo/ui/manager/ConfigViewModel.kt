/*
 * A view model that fetches remote configuration through ConfigDomainManager and publishes the
 * results to the UI as three separate StateFlows. checkMaintenanceAndUpdate and
 * getDefaultConfiguration fetch the default config list and fill the general config state;
 * checkMaintenanceAndUpdate also fills a maintenance-and-update state. getRaffleConfiguration and
 * syncGetRaffleConfiguration request only raffle_config and fill the raffle state. Each raffle
 * fetch classifies the raffle by server time and compares the new status with the one already in
 * the raffle state to derive a transaction state. So the order of raffle fetches, and any
 * clearRaffleConfig call between them, decides what the UI sees.
 */
package ph.com.talribex.gomo.ui.manager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.ConfigDomainManager
import app.data.PreferenceDomainManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.config.response.DEFAULT_CONFIG_LIST
import ph.com.talribex.model.config.response.ForceUpdate
import ph.com.talribex.model.config.response.GetConfigurationParams
import ph.com.talribex.model.config.response.GetConfigurationResponse
import ph.com.talribex.model.config.response.Maintenance
import ph.com.talribex.model.config.response.Raffle
import ph.com.talribex.model.config.response.ShippingMethods

/**
 * Holds no data of its own beyond the three state holders; every public call either reads one of
 * them or writes a new copy of one.
 */
class ConfigViewModel(
    private val configDomainManager: ConfigDomainManager,
    private val preferenceDomainManager: PreferenceDomainManager,
) : ViewModel() {

    /**
     * The general config state; getDefaultConfiguration and checkMaintenanceAndUpdate both write
     * it by copying the value already stored, so fields that a call does not set keep their
     * earlier values.
     */
    private val _configUiState = MutableStateFlow(ConfigurationUiState())
    val configUiState: StateFlow<ConfigurationUiState> = _configUiState.asStateFlow()
    private val _checkMaintenanceAndUpdateState = MutableStateFlow(CheckMaintenanceAndUpdateState())
    val checkMaintenanceAndUpdateState: StateFlow<CheckMaintenanceAndUpdateState> =
        _checkMaintenanceAndUpdateState.asStateFlow()
    /**
     * The raffle state also acts as memory: getRaffleTransactionState reads the raffleConfig
     * stored here as the previous status.
     */
    private val _raffleConfigUiState = MutableStateFlow(RaffleConfigurationUiState())
    val raffleConfigUiState: StateFlow<RaffleConfigurationUiState> =
        _raffleConfigUiState.asStateFlow()


    /**
     * Each shipping method's price string is parsed to Double, and any unparsable or missing price
     * becomes 0.0, e.g. "49.50" gives 49.5 and "abc" gives 0.0; a null shipping_methods map yields
     * null rather than an empty map.
     */
    private fun analyseShippingMethodsConfig(config: ShippingMethods): Map<String, ShippingMethod>? {
        return config.shipping_methods?.mapValues {
            ShippingMethod(
                defaultPrice = it.value.shipping_method_price?.toDoubleOrNull() ?: 0.0,
                priceByArea = it.value.shipping_method_override_prices_by_area?.mapValues { it.value.toDoubleOrNull() ?: 0.0 }
            )
        }
    }

    /**
     * Suspends only because the saved version is read from PreferenceDomainManager.
     */
    private suspend fun checkNeedUpdate(updateInfo: UpdateInfo): Boolean {

        // Version name of this build
        val current = "1.7.0"
        // A current version below lowVersion always needs an update, whatever was saved; e.g.
        // lowVersion "1.8.0" against "1.7.0" returns true before highVersion is looked at.
        if (updateInfo.lowVersion != null && compareVersions(current, updateInfo.lowVersion) < 0) {
            return true
        } else if (updateInfo.highVersion == null) {
            return false
        } else if (compareVersions(current, updateInfo.highVersion) >= 0) {
            return false
        }

        // Between the two bounds, an update is needed only if highVersion differs from the saved
        // version; with highVersion "1.8.0" and a saved "1.8.0" this returns false.
        val savedVersion = preferenceDomainManager.getSavedVersion()
        return updateInfo.highVersion != savedVersion
    }

    /**
     * A missing or disabled force_update block yields a default UpdateInfo; otherwise both bounds
     * come from the Android conditions and may each be null.
     */
    private fun getForceUpdateVersion(forceUpdateInfo: ForceUpdate?): UpdateInfo {
        return if (forceUpdateInfo == null) {
            UpdateInfo()
        } else if (!forceUpdateInfo.enabled) {
            UpdateInfo()
        } else {
            val lowVersion = forceUpdateInfo.conditions?.android?.low_version
            val highVersion = forceUpdateInfo.conditions?.android?.high_version
            UpdateInfo(lowVersion, highVersion)
        }
    }

    /**
     * The top-level enabled flag gates everything: when it is off, the four area flags are
     * ignored, and when it is on, any area without data counts as false.
     */
    private fun getMaintenanceInfo(maintenance: Maintenance?): MaintenanceInfo {
        return if (maintenance == null) {
            MaintenanceInfo()
        } else if (!maintenance.enabled) {
            MaintenanceInfo()
        } else {
            MaintenanceInfo(
                maintenance.app?.enabled ?: false,
                maintenance.activation?.enabled ?: false,
                maintenance.shop?.enabled ?: false,
                maintenance.dac?.enabled ?: false
            )
        }
    }

    private fun getRaffleConfig(
        raffleConfig: Raffle?,
        currentServerTime: Long
    ): RaffleConfig {
        // No raffle_config in the response gives a default RaffleConfig, whose status is not
        // computed here.
        if (raffleConfig == null) {
            return RaffleConfig()
        } else {
            val config = RaffleConfig(
                enable = raffleConfig.raffle_enabled,
                id = raffleConfig.raffle_id,
                name = raffleConfig.raffle_name,
                startTime = raffleConfig.start_time?.times(1000),
                endTime = raffleConfig.end_time?.times(1000),
                currentServerTime = currentServerTime,
                winnerAnnounced = raffleConfig.winner_announced ?: false
            )
            // The status must be set after construction because getRaffleStatus reads the start,
            // end and announcement fields of this very object.
            config.raffleStatus = getRaffleStatus(config, currentServerTime)
            return config
        }
    }

    private fun getRaffleStatus(
        raffleConfig: RaffleConfig,
        currentServerTime: Long
    ): RaffleStatus {
        // The !! here are reached only when both times are non-null, because || stops at the first
        // null; a start after the end also counts as exceptional.
        val isRaffleTimeExceptional =
            (raffleConfig.startTime == null || raffleConfig.endTime == null || raffleConfig.startTime!! > raffleConfig.endTime!!)
        // The order of checks matters: a disabled raffle is NoRaffle even with bad times, and bad
        // times give Exception before any time comparison.
        if (!raffleConfig.enable) {
            return RaffleStatus.NoRaffle

        } else if (isRaffleTimeExceptional) {
            return RaffleStatus.Exception

        } else if (currentServerTime < raffleConfig.startTime!!) {
            return RaffleStatus.WaitingSell

        } else if (currentServerTime in raffleConfig.startTime!!..raffleConfig.endTime!!) {
            return RaffleStatus.Selling

        } else if (currentServerTime > raffleConfig.endTime!! && !raffleConfig.winnerAnnounced) {
            return RaffleStatus.WaitingWinners

        } else if (raffleConfig.winnerAnnounced) {
            return RaffleStatus.Publicity
        }

        return RaffleStatus.NoRaffle
    }

    /**
     * Must run before the raffle state is replaced, because it compares the new status with the
     * stored one; with no stored raffleConfig, for example after clearRaffleConfig, it returns
     * INIT.
     */
    private fun getRaffleTransactionState(raffleConfig: RaffleConfig): TransactionState {

        val oldRaffleConfig =
            _raffleConfigUiState.value.raffleConfig ?: return TransactionState.INIT

        if (oldRaffleConfig.raffleStatus == RaffleStatus.Exception) {
            return TransactionState.INIT
        } else if (oldRaffleConfig.raffleStatus == RaffleStatus.NoRaffle && raffleConfig.raffleStatus != RaffleStatus.NoRaffle) {
            return TransactionState.ENABLE
        } else if (oldRaffleConfig.raffleStatus != RaffleStatus.Selling && raffleConfig.raffleStatus == RaffleStatus.Selling) {
            return TransactionState.SELLING
        } else if (oldRaffleConfig.raffleStatus == RaffleStatus.Selling && raffleConfig.raffleStatus != RaffleStatus.Selling && raffleConfig.raffleStatus != RaffleStatus.Publicity) {
            return TransactionState.CANCEL_CELLING
        } else if (oldRaffleConfig.raffleStatus != RaffleStatus.NoRaffle && raffleConfig.raffleStatus == RaffleStatus.NoRaffle) {
            return TransactionState.CANCEL_ENABLE
        } else if (oldRaffleConfig.raffleStatus != RaffleStatus.Publicity && raffleConfig.raffleStatus == RaffleStatus.Publicity) {
            return TransactionState.ANNOUNCED
        } else {
            return TransactionState.INVARIANT
        }
    }

    fun checkMaintenanceAndUpdate() {
        // Replaces the whole state, so an earlier error or maintenance result is dropped while the
        // fetch runs.
        _checkMaintenanceAndUpdateState.value = CheckMaintenanceAndUpdateState(loading = true)
        viewModelScope.launch {
            val configPayload =
                configDomainManager.getConfiguration(GetConfigurationParams(DEFAULT_CONFIG_LIST))

            if (configPayload.error != null) {
                _checkMaintenanceAndUpdateState.value = CheckMaintenanceAndUpdateState(
                    loading = false,
                    error = configPayload.error as GeneralError
                )
            } else {
                val response = configPayload.value as GetConfigurationResponse

                // A response without a result only clears loading and leaves the maintenance and
                // update fields at their defaults.
                val result = response.result ?: run {
                    _checkMaintenanceAndUpdateState.value = CheckMaintenanceAndUpdateState(loading = false)
                    return@launch
                }

                val maintenanceInfo = getMaintenanceInfo(result.maintenance)

                val forceUpdateInfo = getForceUpdateVersion(result.force_update)
                // The update check needs the saved version, so the maintenance state is published
                // only after that read finishes.
                val needUpdate = checkNeedUpdate(forceUpdateInfo)

                _checkMaintenanceAndUpdateState.value = CheckMaintenanceAndUpdateState(
                    loading = false,
                    maintenance = maintenanceInfo,
                    needUpdate = needUpdate

                )


                // Raffle config and event tracking percentage are not set below, so the copy keeps
                // whatever getDefaultConfiguration last stored.
                val currentConfigurationUiState = _configUiState.value
                val shippingMethods = analyseShippingMethodsConfig(
                    result.shipping_methods ?: ShippingMethods(null)
                )

                val scrSetup =
                    SCRSetup(
                        result.scr_setup?.is_skip,
                        result.scr_setup?.termination_date
                    )

                val priladexConfig =
                    PriladexConfig(
                        enable = result.priladex_config?.enabled,
                    )


                _configUiState.value = currentConfigurationUiState.copy(
                    loading = false,
                    shippingMethods = shippingMethods,
                    maintenance = maintenanceInfo,
                    error = null,
                    updateInfo = forceUpdateInfo,
                    scrSetup = scrSetup,
                    migrationDate = result.migration_date,
                    priladexConfig = priladexConfig,
                    currentServerTime = response.server_time?.times(1000) ?: System.currentTimeMillis(),
                )
            }
        }
    }

    fun clearRaffleConfig() {
        _raffleConfigUiState.value = RaffleConfigurationUiState()
    }

    fun getDefaultConfiguration() {
        // Only loading changes here; the earlier config and error stay visible until the fetch
        // returns.
        _configUiState.value = _configUiState.value.copy(loading = true)
        viewModelScope.launch {
            val configPayload =
                configDomainManager.getConfiguration(GetConfigurationParams(DEFAULT_CONFIG_LIST))

            if (configPayload.error != null) {
                _configUiState.value = _configUiState.value.copy(
                    loading = false,
                    error = configPayload.error as GeneralError
                )
            } else {
                val response = configPayload.value as GetConfigurationResponse

                val result = response.result ?: run {
                    _configUiState.value = _configUiState.value.copy(loading = false)
                    return@launch
                }

                // The raffle status is computed with the same server time that is stored as
                // currentServerTime below.
                val raffleConfig = getRaffleConfig(
                    result.raffle_config,
                    response.server_time?.times(1000) ?: System.currentTimeMillis()
                )

                // Read after the fetch returns, so the copy is based on the latest stored state.
                val currentConfigurationUiState = _configUiState.value

                val shippingMethods = analyseShippingMethodsConfig(
                    result.shipping_methods
                        ?: ShippingMethods(null)
                )

                val maintenanceInfo = getMaintenanceInfo(result.maintenance)
                val forceUpdateInfo = getForceUpdateVersion(result.force_update)

                val scrSetup =
                    SCRSetup(
                        result.scr_setup?.is_skip,
                        result.scr_setup?.termination_date
                    )

                val migrationDate = result.migration_date

                val priladexConfig =
                    PriladexConfig(
                        enable = result.priladex_config?.enabled,
                    )

                // A missing percentage is stored as 0.
                val eventTrackingPercentage = result.event_tracking_percentage ?: 0

                _configUiState.value = currentConfigurationUiState.copy(
                    loading = false,
                    shippingMethods = shippingMethods,
                    maintenance = maintenanceInfo,
                    error = null,
                    updateInfo = forceUpdateInfo,
                    scrSetup = scrSetup,
                    migrationDate = migrationDate,
                    raffleConfig = raffleConfig,
                    priladexConfig = priladexConfig,
                    currentServerTime = response.server_time?.times(1000) ?: System.currentTimeMillis(),
                    eventTrackingPercentage = eventTrackingPercentage,
                )
            }
        }
    }

    /**
     * This requests only raffle_config. It runs in viewModelScope with syncRequest false.
     */
    fun getRaffleConfiguration() {
        // The stored raffleConfig is kept while loading, so getRaffleTransactionState can still
        // compare against it.
        _raffleConfigUiState.value =
            _raffleConfigUiState.value.copy(loading = true, error = null, syncRequest = false)
        viewModelScope.launch {
            val configPayload =
                configDomainManager.getConfiguration(GetConfigurationParams(listOf("raffle_config")))

            if (configPayload.error != null) {
                _raffleConfigUiState.value = _raffleConfigUiState.value.copy(
                    loading = false,
                    error = configPayload.error as GeneralError
                )
            } else {
                val response = configPayload.value as GetConfigurationResponse

                val result = response.result ?: run {
                    _raffleConfigUiState.value = _raffleConfigUiState.value.copy(loading = false)
                    return@launch
                }

                val raffleConfig = getRaffleConfig(
                    result.raffle_config,
                    response.server_time?.times(1000) ?: System.currentTimeMillis()
                )

                _raffleConfigUiState.value = _raffleConfigUiState.value.copy(
                    loading = false,
                    error = null,
                    raffleConfig = raffleConfig,
                    transactionState = getRaffleTransactionState(raffleConfig)
                )
            }
        }
    }

    /**
     * Unlike getRaffleConfiguration, this suspends in the caller's coroutine and marks syncRequest
     * true. The state is updated before it returns.
     */
    suspend fun syncGetRaffleConfiguration() {
        _raffleConfigUiState.value =
            _raffleConfigUiState.value.copy(loading = true, error = null, syncRequest = true)

        val configPayload =
            configDomainManager.getConfiguration(GetConfigurationParams(listOf("raffle_config")))

        if (configPayload.error != null) {
            _raffleConfigUiState.value = _raffleConfigUiState.value.copy(
                loading = false,
                error = configPayload.error as GeneralError
            )
        } else {
            val response = configPayload.value as GetConfigurationResponse

            // The plain return ends the suspend function itself; the caller resumes with loading
            // cleared and the old raffleConfig still in place.
            val result = response.result ?: run {
                _raffleConfigUiState.value = _raffleConfigUiState.value.copy(loading = false)
                return
            }

            val raffleConfig = getRaffleConfig(
                result.raffle_config,
                response.server_time?.times(1000) ?: System.currentTimeMillis()
            )

            _raffleConfigUiState.value = _raffleConfigUiState.value.copy(
                loading = false,
                error = null,
                raffleConfig = raffleConfig,
                transactionState = getRaffleTransactionState(raffleConfig)
            )
        }
    }

    fun updateDeliveryFeeUiState() {
        // Skipping while a fetch is running avoids starting a second getDefaultConfiguration.
        if (_configUiState.value.loading) return
        if (_configUiState.value.shippingMethods != null) {
            _configUiState.value = _configUiState.value.copy(
                loading = false,
                shippingMethods = _configUiState.value.shippingMethods
            )
        } else {
            // With no shipping methods stored yet, a full default configuration fetch is started.
            this@ConfigViewModel.getDefaultConfiguration()
        }
    }

    /**
     * Overrides only the stored status; the transaction state is left as it was, and nothing
     * changes when no raffleConfig is stored.
     */
    fun updateRaffleStatus(value: RaffleStatus) {
        _raffleConfigUiState.value = _raffleConfigUiState.value.copy(
            raffleConfig = _raffleConfigUiState.value.raffleConfig?.copy(raffleStatus = value)
        )
    }
}

/** Compares two versions part by part as numbers, so "1.7.0" is lower than "1.10.0". */
fun compareVersions(a: String, b: String): Int {
    val pa = a.split(".")
    val pb = b.split(".")
    for (i in 0 until maxOf(pa.size, pb.size)) {
        // Each part keeps only its leading digits, and a missing or non-numeric part counts as 0,
        // so "2.0" equals "2.0.0" and "1.7.0-beta" equals "1.7.0".
        val x = pa.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
        val y = pb.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
        // The first differing part decides, e.g. "1.10.2" against "1.9.9" gives a positive value
        // at the second part.
        if (x != y) return x.compareTo(y)
    }
    return 0
}

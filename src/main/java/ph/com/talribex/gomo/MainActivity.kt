/*
 * Hosts the app's navigation graph and bottom bar, adds a Compose overlay, and routes incoming
 * links to screens. onCreate wires ViewModels, observers and the splash condition; onResume
 * restarts a collector of connection status, UserStatusCollector, which shares userCheckMutex and
 * the companion's sessionActive flag with this class. Links from onNewIntent or
 * consumeIntentDeepLink go to handleDeepLink, which tries the knownDeepLinks table and then the
 * keywords in matches; onNewIntent sends anything still unhandled to Firebase Dynamic Links. A
 * handled link is cleared from the intent so it is not processed twice.
 */
package ph.com.talribex.gomo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationBarView
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import deeplink.IntentDeepLinkHandler
import deviceid.DeviceIdDao
import app.auth4.ConnectionStatusFlow
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.di.AccountCreatedCallback
import app.di.DeepLinkConsumer
import app.di.DeepLinkUrls
import app.di.DestinationChangeListener
import app.di.LoginNavigationCoroutine
import app.di.GomoApp
import app.di.PreDrawListener
import app.di.ScrCompletedObserver
import app.di.ScrStatusState
import app.di.SplashKeepOnScreenCondition
import app.di.UserSession
import app.di.UserStatusListener
import app.di.UserStatusObserver
import app.user.UserRepository
import app.observers.ConfigStateObserver
import ph.com.talribex.gomo.databinding.ActivityMainBinding
import ph.com.talribex.gomo.ui.base.DeepLinkViewModel
import ph.com.talribex.gomo.ui.biometric.EnableBiometricViewModel
import ph.com.talribex.gomo.ui.biometric.VerifyBiometricViewModel
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.home.HomeViewModel
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.scr.SCRServiceViewModel
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.sim.activation.RegisterAccountViewModel
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.data.PreferenceDomainManager
import app.datetime.DensityUtils
import app.datetime.navigateSafely
import app.datetime.navigateSafelyToDeepLink
import app.datetime.navigateSafelyWithArgs
import app.datetime.observeEvent

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var userDomainManager: UserRepository

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    @Inject
    lateinit var deviceIdDao: DeviceIdDao

    var hasPendingDeepLink = false
    // Activity already has a final isResumed(), so the getter takes another JVM name.
    @get:JvmName("getIsResumed")
    var isResumed = false

    lateinit var binding: ActivityMainBinding
    private lateinit var splashScreen: SplashScreen
    /**
     * Turns true only after onCreate has registered its observers and requested the first user
     * check.
     */
    var initialized = false
    val firstDraw = AtomicBoolean(true)

    /**
     * Each ViewModel below is built on first access from this activity's ViewModelStore, default
     * factory and default extras, and that store keeps the same instance across configuration
     * changes.
     */
    val userViewModel: UserViewModel by ViewModelLazy(
        UserViewModel::class, UserStoreProvider(this), UserFactoryProvider(this), UserExtrasProvider(this)
    )
    val deepLinkViewModel: DeepLinkViewModel by ViewModelLazy(
        DeepLinkViewModel::class, DeepLinkStoreProvider(this), DeepLinkFactoryProvider(this), DeepLinkExtrasProvider(this)
    )
    val configViewModel: ConfigViewModel by ViewModelLazy(
        ConfigViewModel::class, ConfigStoreProvider(this), ConfigFactoryProvider(this), ConfigExtrasProvider(this)
    )
    val scrServiceViewModel: SCRServiceViewModel by ViewModelLazy(
        SCRServiceViewModel::class,
        ScrServiceStoreProvider(this),
        ScrServiceFactoryProvider(this),
        ScrServiceExtrasProvider(this)
    )
    val verifyBiometricViewModel: VerifyBiometricViewModel by ViewModelLazy(
        VerifyBiometricViewModel::class,
        VerifyBiometricStoreProvider(this),
        VerifyBiometricFactoryProvider(this),
        VerifyBiometricExtrasProvider(this)
    )
    val registerAccountViewModel: RegisterAccountViewModel by ViewModelLazy(
        RegisterAccountViewModel::class,
        RegisterAccountStoreProvider(this),
        RegisterAccountFactoryProvider(this),
        RegisterAccountExtrasProvider(this)
    )
    private val getOffersViewModel: GetOffersViewModel by ViewModelLazy(
        GetOffersViewModel::class, GetOffersStoreProvider(this), GetOffersFactoryProvider(this), GetOffersExtrasProvider(this)
    )
    private val balancesViewModel: BalancesViewModel by ViewModelLazy(
        BalancesViewModel::class, BalancesStoreProvider(this), BalancesFactoryProvider(this), BalancesExtrasProvider(this)
    )
    private val ordersViewModel: OrdersViewModel by ViewModelLazy(
        OrdersViewModel::class, OrdersStoreProvider(this), OrdersFactoryProvider(this), OrdersExtrasProvider(this)
    )
    private val homeViewModel: HomeViewModel by ViewModelLazy(
        HomeViewModel::class, HomeStoreProvider(this), HomeFactoryProvider(this), HomeCreationExtrasProvider(this)
    )
    val enableBiometricViewModel: EnableBiometricViewModel by ViewModelLazy(
        EnableBiometricViewModel::class,
        EnableBiometricStoreProvider(this),
        EnableBiometricFactoryProvider(this),
        EnableBiometricExtrasProvider(this)
    )
    val eventViewModel: EventViewModel by ViewModelLazy(
        EventViewModel::class, EventStoreProvider(this), EventFactoryProvider(this), EventExtrasProvider(this)
    )
    private val strapiViewModel: StrapiViewModel by ViewModelLazy(
        StrapiViewModel::class, StrapiStoreProvider(this), StrapiFactoryProvider(this), StrapiExtrasProvider(this)
    )

    /**
     * Passed to GomoApp as showSCRDialog, and the next state as showOptionalUpdateDialog; writing
     * either one recomposes that content.
     */
    var navVisibleState: MutableState<Boolean> = mutableStateOf(false)
    var scrStatusState: MutableState<ScrStatusState> = mutableStateOf(ScrStatusState(false, ""))
    /**
     * UserStatusCollector holds this lock so status values from the connection flow are handled
     * one at a time.
     */
    val userCheckMutex = Mutex() // for coroutine safety
    /**
     * onResume cancels the previous job before launching a new one, so only one status collector
     * runs.
     */
    private var statusCollectJob: Job? = null

    @SuppressLint("StateFlowValueCalledInComposition")
    override fun onCreate(savedInstanceState: Bundle?) {

        // Installed before super.onCreate and before any content is set; its keep-on-screen
        // condition is added near the end of onCreate.
        splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // The background setup task has to be created on the UI thread
        ProviderInstaller.installIfNeededAsync(this, object : ProviderInstaller.ProviderInstallListener {
            // Both callbacks are empty, so startup continues the same way whether the provider
            // update succeeds or fails.
            override fun onProviderInstalled() {}
            override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {}
        })

        binding = ActivityMainBinding.inflate(layoutInflater)
        // currentWindowMetrics exists only from API 30, so older devices store null bounds with
        // window-bound use off; newer ones follow multi-window mode.
        if (Build.VERSION.SDK_INT >= 30) {
            DensityUtils.windowBounds = windowManager.currentWindowMetrics.bounds
            DensityUtils.useWindowBounds = isInMultiWindowMode
        } else {
            DensityUtils.windowBounds = null
            DensityUtils.useWindowBounds = false
        }

        // GomoApp gets the bottom bar, the two MutableStates above, two ViewModels and lambda
        // objects bound to this activity for the SIM confirm and update actions.
        binding.composeView.setContent {

            GomoApp(
                view = binding.navView,
                showSCRDialog = navVisibleState,
                showOptionalUpdateDialog = scrStatusState,
                scrServiceViewModel = scrServiceViewModel,
                configViewModel = configViewModel,
                onSimConfirm = ScrNavigationLambda(this@MainActivity),
                onUpdateDismiss = AccountTerminatedLambda(this@MainActivity),
                onUpdateClick = LaunchCoroutineLambda(this@MainActivity)
            )
        }
        setContentView(binding.root)

        val bottomNav = binding.navView
        // Looks the nav host up among the inflated views, so this only works after setContentView
        // above.
        val navController = findNavController(R.id.nav_host_fragment)
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

        binding.root.viewTreeObserver.addOnPreDrawListener(PreDrawListener(this))
        navController.addOnDestinationChangedListener(DestinationChangeListener(bottomNav))

        // Labels always show; the empty reselect listener makes tapping the current tab do
        // nothing, and setupWithNavController ties item selection to destinations.
        bottomNav.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED)
        bottomNav.setOnItemReselectedListener { }
        bottomNav.setOnItemSelectedListener { true }
        bottomNav.setupWithNavController(navController)

        // These LiveData observers are tied to this activity's lifecycle, so they deliver only
        // while it is started and are removed on destroy.
        userViewModel.status.observe(this, UserStatusListener(this, navController))
        scrServiceViewModel.scrCompletedStatusData.observe(
            this, ScrCompletedObserver(this, 0)
        )
        registerAccountViewModel.isAccountAndSubscriberCreated.observe(
            this, UserStatusObserver(AccountCreatedCallback(this), 1)
        )

        scrServiceViewModel.userStatusData.observe(
            this, UserStatusObserver(this, 0)
        )

        userViewModel.checkUser()
        initialized = true

        // The splash screen stays visible for as long as SplashKeepOnScreenCondition, given this
        // activity, returns true.
        splashScreen.setKeepOnScreenCondition(SplashKeepOnScreenCondition(this))
        // The unchecked cast lets observeEvent accept DeepLinkConsumer as a plain (Any?) -> Any?
        // callback.
        @Suppress("UNCHECKED_CAST")
        deepLinkViewModel.handleDeepLink.observeEvent(this, DeepLinkConsumer(this) as (Any?) -> Any?)

        strapiViewModel.loadConfigs()

        // asLiveData lets ConfigStateObserver follow this activity's lifecycle like the observers
        // above.
        configViewModel.configUiState.asLiveData().observe(this, ConfigStateObserver(this))
    }

    /**
     * Returns true when the link is consumed, even where a branch chooses not to navigate, and
     * false only when neither knownDeepLinks nor matches recognises it. The table is scanned in
     * list order and the first entry contained in fullLink picks the branch; every branch returns,
     * so later entries are never tried.
     */
    fun handleDeepLink(fullLink: String): Boolean {

        knownDeepLinks.forEach { path ->
            if (fullLink.contains(path)) {
                when (path) {
                    "https://web.partner.example/dac",
                    "https://go.app.example/dac",
                    "https://www.brand.example/dac" -> {
                        // The target always uses the go.app.example host, whichever host matched,
                        // and only the first keyword found below adds a quick_tag: a link
                        // containing both unli and social gets ?quick_tag=UNLI%20Data.
                        var url = "https://go.app.example/dac"
                        when {
                            fullLink.contains("donation", ignoreCase = true) -> {
                                url += "?quick_tag=Donation"
                            }

                            fullLink.contains("raffle", ignoreCase = true) -> {
                                url += "?quick_tag=Raffle"
                            }

                            fullLink.contains("unli", ignoreCase = true) -> {
                                url += "?quick_tag=UNLI%20Data"
                            }

                            fullLink.contains("social", ignoreCase = true) -> {
                                url += "?quick_tag=Social%20Media"
                            }

                            fullLink.contains("entertainment", ignoreCase = true) -> {
                                url += "?quick_tag=Entertainment"
                            }

                            fullLink.contains("roaming", ignoreCase = true) -> {
                                url += "?quick_tag=Roaming"
                            }
                        }

                        if (userViewModel.status.value != true) {
                            val uri = url.replace("dac", "guest_dac")
                            findNavController(R.id.nav_host_fragment).navigateSafelyToDeepLink(uri.toUri())
                            return true
                        }
                        findNavController(R.id.nav_host_fragment).navigateSafelyToDeepLink(url.toUri())
                        return true
                    }

                    "https://web.partner.example/portin-status",
                    "https://go.app.example/portin-status",
                    "https://www.brand.example/portin-status" -> {
                        // With deep links disallowed the link still counts as handled, so it is
                        // cleared from the intent without navigating.
                        if (!DeepLinkUrls.allowDeepLinks) return true

                        findNavController(R.id.nav_host_fragment).navigateSafelyToDeepLink(
                            "https://go.app.example/portin-status?link=true".toUri()
                        )
                        return true
                    }

                    "https://web.partner.example/activation-gift",
                    "https://go.app.example/activation-gift",
                    "https://www.brand.example/activation-gift" -> {
                        findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_home)

                        findNavController(R.id.nav_host_fragment).navigateSafely(R.id.gift)

                        return true
                    }

                    "https://web.partner.example/data-offers",
                    "https://go.app.example/data-offers",
                    "https://www.brand.example/data-offers" -> {
                        var url = "https://go.app.example/data-offers"

                        // Only roaming adds a quick tag; any other keyword leaves the plain
                        // data-offers URL.
                        if (fullLink.contains("roaming", ignoreCase = true)) {
                            url += "?quick_tag=Roaming"
                        }

                        // Only a true status navigates, shop tab first and then the offers link;
                        // otherwise nothing happens but true is still returned.
                        if (userViewModel.status.value == true) {
                            findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_shop)
                            findNavController(R.id.nav_host_fragment).navigateSafelyToDeepLink(Uri.parse(url))
                            return true
                        }
                        return true
                    }

                    "https://web.partner.example/sim-offers",
                    "https://go.app.example/sim-offers",
                    "https://www.brand.example/sim-offers" -> {
                        if (userViewModel.status.value == true) {
                            findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_shop)
                            findNavController(R.id.nav_host_fragment).navigateSafely(R.id.simOffersFragment)

                            return true
                        }

                        return true
                    }

                    "https://web.partner.example/my-activities",
                    "https://go.app.example/my-activities",
                    "https://www.brand.example/my-activities" -> {
                        if (userViewModel.status.value == true) {
                            // The first keyword found sets the tab index passed as index: a link
                            // ending in my-activities?tab=rewards gives 4, one with none of the
                            // keywords gives 0, and sim wins over rewards when both appear.
                            val index = when {
                                fullLink.contains("sim", ignoreCase = true) -> 1
                                fullLink.contains("dac", ignoreCase = true) -> 2
                                fullLink.contains("referrals", ignoreCase = true) -> 3
                                fullLink.contains("rewards", ignoreCase = true) -> 4
                                else -> 0
                            }
                            findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_account)
                            findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(R.id.nav_my_activities, bundleOf("index" to index))
                        }

                        return true
                    }

                    else -> {
                        // Reached by the shop paths, the only knownDeepLinks entries without their
                        // own branch; the incoming link is used unchanged, and only for a true
                        // status.
                        if (userViewModel.status.value == true) {
                            findNavController(R.id.nav_host_fragment).navigateSafelyToDeepLink(fullLink.toUri())
                        }
                        return true
                    }
                }
            }
        }

        // Links outside knownDeepLinks are checked by keyword; a hit goes to DeepLinkViewModel as
        // a Uri and counts as handled.
        if (matches(fullLink)) {
            deepLinkViewModel.handleDeepLink(fullLink.toUri())
            return true
        }

        // false leaves the intent data in place; onNewIntent then offers it to Firebase Dynamic
        // Links.
        return false
    }

    /**
     * Clears raffle config, puts navigation back at a start point and then reprocesses any link
     * still held in the activity's intent. On the login screen the work goes to
     * LoginNavigationCoroutine; elsewhere the whole mobile_navigation graph is popped inclusively
     * before home is opened.
     */
    fun resetNavigation() {
        configViewModel.clearRaffleConfig()
        val currentDestination = findNavController(R.id.nav_host_fragment).currentDestination
        // The check is on the destination label, so renaming that label in the graph changes which
        // branch runs.
        if (currentDestination?.label == "login_Fragment") {
            lifecycleScope.launch { LoginNavigationCoroutine(this@MainActivity).run() }
        } else {
            findNavController(R.id.nav_host_fragment).popBackStack(R.id.mobile_navigation, true)
            findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_home)
        }
        // In the login branch this runs without waiting for the launched coroutine.
        consumeIntentDeepLink()
    }

    override fun onNewIntent(intent: Intent) {
        val callerMessageId = intent?.extras?.getString("caller_message_id")
        if (intent != null && callerMessageId != null && intent.data == null) {
            intent.data = Uri.parse("https://go.app.example/inbox?callerId=$callerMessageId")
        }
        super.onNewIntent(intent)
        if (intent == null || intent.data == null) {
            return
        }
        // A handled link is removed and stored back with setIntent, so consumeIntentDeepLink later
        // sees no data; otherwise Firebase Dynamic Links resolves the intent and
        // IntentDeepLinkHandler gets the result on success.
        if (handleDeepLink(intent.data.toString())) {
            intent.data = null
            setIntent(intent)
            return
        }
        // Resolves the link through the registered link component
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(IntentDeepLinkHandler(this, intent))
    }

    /**
     * Each call builds a new context from the application context with a Configuration reset to
     * its defaults, and returns that context's resources instead of ones from this activity's own
     * configuration.
     */
    override fun getResources(): Resources {
        val configuration = Configuration().apply { setToDefaults() }
        val context: Context = applicationContext.createConfigurationContext(configuration)
        return context.resources
    }

    /**
     * Each resume reloads the default configuration and replaces the status collector, so one
     * UserStatusCollector receives ConnectionStatusFlow values; lifecycleScope also cancels the
     * job on destroy.
     */
    override fun onResume() {

        super.onResume()

        configViewModel.getDefaultConfiguration()

        statusCollectJob?.cancel()
        statusCollectJob = lifecycleScope.launch {
            ConnectionStatusFlow.statusFlow.collect(
                UserStatusCollector(this@MainActivity)
            )
        }
    }

    /**
     * UserStatusCollector calls this at the start of each active session, after checkUser; it
     * clears raffle config, offers, balances, orders and the dashboard but leaves the user, config
     * and deep-link ViewModels as they are.
     */
    fun clearAllViewModels() {
        configViewModel.clearRaffleConfig()

        // Clear user-related data
        getOffersViewModel.clearUserOffers()
        balancesViewModel.clearBalances()
        ordersViewModel.clearOrders()

        // Clear transient UI state
        homeViewModel.clearDashboard()
    }

    /**
     * UserSession.reset runs in a coroutine, so the SCR reset and the false user status below do
     * not wait for it; the false status reaches UserStatusListener through the observer set in
     * onCreate.
     */
    fun logout() {
        lifecycleScope.launch {
            UserSession.reset(preferenceDomainManager)
        }
        scrServiceViewModel.resetScrStatus()
        userViewModel.updateStatus(false)
    }

    /**
     * Setting selectedItemId goes through the bar's selection handling, which
     * setupWithNavController tied to navigation, so this acts like a tap on that item.
     */
    fun selectNavItem(@IdRes integer: Int) {

        binding.navView.selectedItemId = integer
    }

    /**
     * Does nothing until onCreate has set binding, so an early call is ignored instead of
     * throwing; GONE also frees the bar's space in the layout.
     */
    fun setBottomNavVisible(visible: Boolean) {
        if (::binding.isInitialized) {
            binding.navView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Without data, intent?.data.toString() is the text null, which no table entry or keyword
     * matches, so onNewIntent receives the intent and may still build an inbox link from
     * caller_message_id. A handled link is cleared and stored back with setIntent so it runs once.
     */
    fun consumeIntentDeepLink() {
        if (handleDeepLink(intent?.data.toString())) {
            val currentIntent = intent
            currentIntent.data = null
            setIntent(currentIntent)
            return
        }
        onNewIntent(intent)
    }

    companion object {
        /**
         * Lives in the companion, so it outlives any one activity instance; UserStatusCollector
         * sets it true on the first active status and false on an inactive one.
         */
        var sessionActive = false

        /**
         * Order matters because handleDeepLink stops at the first entry contained in the link;
         * each path appears for three hosts, and since matching uses contains, extra path or query
         * after an entry still matches.
         */
        val knownDeepLinks = listOf(
            "https://web.partner.example/portin-status",
            "https://go.app.example/portin-status",
            "https://www.brand.example/portin-status",
            "https://web.partner.example/shop",
            "https://go.app.example/shop",
            "https://www.brand.example/shop",
            "https://web.partner.example/dac",
            "https://go.app.example/dac",
            "https://www.brand.example/dac",
            "https://web.partner.example/data-offers",
            "https://go.app.example/data-offers",
            "https://www.brand.example/data-offers",
            "https://web.partner.example/sim-offers",
            "https://go.app.example/sim-offers",
            "https://www.brand.example/sim-offers",
            "https://web.partner.example/my-activities",
            "https://go.app.example/my-activities",
            "https://www.brand.example/my-activities",
            "https://web.partner.example/activation-gift",
            "https://go.app.example/activation-gift",
            "https://www.brand.example/activation-gift"
        )

        fun matches(fullLink: String): Boolean {
            return fullLink.contains("https://go.app.example/inbox?callerId=") ||
                fullLink.contains("https://go.app.example/inbox") ||
                fullLink.contains("verify-external-identifier") ||
                fullLink.contains("reset-pin") ||
                fullLink.contains("account") ||
                fullLink.contains("my-activities") ||
                fullLink.contains("home") ||
                fullLink.contains("my-referrals") ||
                fullLink.contains("redeem") ||
                fullLink.contains("faq")
        }
    }
}

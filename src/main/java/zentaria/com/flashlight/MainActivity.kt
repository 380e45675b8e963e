/*
 * Hosts the flashlight's main screen. It binds the layout by hand, connects the toolbar to the
 * navigation graph, starts the torch controller and a background start-up task, reads the premium
 * flag and attaches billing observers. The companion object holds process-wide ad, premium and
 * analytics state that this activity and other classes read and write. initializeAds starts the ad
 * SDKs at most once through an atomic flag. onResume attaches or loads interstitial, banner and
 * native ads, with banner and native ads waiting until mobileAdsInitialized is set. Up navigation
 * either pops the back stack or rebuilds the task from the graph or the launch intent.
 */
package zentaria.com.flashlight

import app.BannerAdsManager
import app.BannerAdsManagerHolder
import app.BillingEventsObserver
import app.FabClickListener
import app.MainActivityTask
import app.MainBackPressedCallback
import app.MobileAdsInitListener
import app.NativeAdsManager
import app.NativeAdsManagerHolder
import app.PurchasesObserver
import app.UnityInitializationListener

import insets.InsetsControllerImpl
import insets.InsetsControllerImpl26

import listeners.WindowInsetsHandler

import stats.LaunchCounter

import util.AppUtils

import zentaria.com.flashlight.databinding.ActivityMainBinding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkBuilder.DeepLinkDestination
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.ui.ActionBarOnDestinationChangedListener
import androidx.navigation.ui.AppBarConfiguration
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.MobileAds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.ump.ConsentInformation
import com.google.firebase.analytics.FirebaseAnalytics
import com.unity3d.ads.UnityAds

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each instance sets up its views, navigation, billing and back handling in onCreate and refreshes
 * ads in onResume, while sharing ad and premium state through the companion object.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        @JvmField
        var adsExtras: Map<*, *>? = null
        /**
         * Filled by loadPremiumStatus; when true, initializeAds returns before starting any ad
         * SDK.
         */
        @JvmField
        var isPremium = false
        /**
         * onResume touches banner and native ads only after this is true; nothing in this class
         * sets it.
         */
        @JvmField
        var mobileAdsInitialized = false
        /**
         * Nullable; onPause and onResume call into it only when it has been set.
         */
        @JvmField
        var interstitialAdsManager: InterstitialAdsManager? = null
        @JvmField
        var bannerAdsManager: BannerAdsManager? = null
        @JvmField
        var nativeAdsManager: NativeAdsManager? = null
        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null
        @JvmField
        val adsSdkStarted = AtomicBoolean(false)
        /**
         * The first initializeAds call flips this with getAndSet, and every later call sees true
         * and returns. onResume also requires it before loading banner or native ads.
         */
        @JvmField
        val adsInitStarted = AtomicBoolean(false)
        /**
         * Set when TorchController setup fails with the no-flash message, just before
         * ScreenActivity is opened.
         */
        @JvmField
        var noCameraFlash = false
        /** Set in onCreate from the launchedWidget extra, so a widget start shows no app-open ad. */
        @JvmField
        var launchedFromIntent = false

        /**
         * Creates the shared FirebaseAnalytics instance from the application on first use, then
         * logs the event. Any Exception, including one from getInstance, is dropped, so logging
         * does not throw to callers.
         */
        @JvmStatic
        fun logEvent(event: String) {
            try {
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(FlashlightApplication.getInstance())
                }
                val params = Bundle()
                // The bundle holds one string parameter whose key and value are both the event
                // name. For example, logEvent("torch_on") sends torch_on=torch_on.
                params.putString(event, event)
                firebaseAnalytics?.logEvent(event, params)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Set in onCreate with the graph's start destination as the only top-level destination, so the
     * toolbar shows no Up arrow there.
     */
    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var binding: ActivityMainBinding
    /**
     * Assigned in onCreate only when TorchController.getInstance returns without throwing.
     */
    lateinit var ledController: TorchController
    /**
     * Created in onCreate and shut down right after its one task is queued.
     */
    lateinit var executor: ExecutorService
    /**
     * Fetched in onCreate and added as a lifecycle observer, so it follows this activity's
     * lifecycle events.
     */
    lateinit var billingLifecycle: BillingClientLifecycle

    /**
     * With more than one destination on the back stack, this pops. With exactly one, it tries to
     * relaunch the task at a parent destination, found through the graph's parents or the deep
     * link ids in the launch intent, and finishes this activity. If neither path navigates, the
     * superclass decides.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = AppUtils.findNavController(this)

        navController.currentDestination
        // destinationCountOnBackStack counts destinations and not graphs. A count of 1 means only
        // one screen is shown, so popping would leave nothing and the task is rebuilt instead.
        val navigatedUp = if (navController.destinationCountOnBackStack == 1) {
            // The labelled run lets each nested branch hand a Boolean to navigatedUp through
            // return@relaunch.
            run relaunch@{
                val activity = navController.activity
                val extras = activity?.intent?.extras

                // No deep link ids in the launch intent: relaunch up to the first parent
                // whose start destination is not the current one
                if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                    val currentDestination = navController.currentDestination!!
                    var previousDestinationId = currentDestination.id
                    var parent = currentDestination.parent
                    // Walks up the graph hierarchy. For example, take destination 5 inside graph A
                    // whose start is 5. A's start equals 5, so the walk moves to A's parent and
                    // compares that parent's start with A's id. The first parent whose start
                    // differs becomes the Up target.
                    while (parent != null) {
                        if (parent.startDestinationId != previousDestinationId) {
                            val args = Bundle()
                            // When the activity was started with a data URI, the original intent
                            // and any arguments matched from it against the top graph are carried
                            // along, so the relaunched parent still receives them.
                            if (activity != null && activity.intent != null && activity.intent.data != null) {
                                args.putParcelable(
                                    "android-support-nav:controller:deepLinkIntent",
                                    activity.intent
                                )
                                val currentGraph = navController.getTopGraph(navController.backQueue)
                                val intent = activity.intent
                                val matchingDeepLink = currentGraph.matchDeepLink(
                                    NavDeepLinkRequest(intent),
                                    true,
                                    currentGraph
                                )
                                if (matchingDeepLink?.matchingArgs != null) {
                                    // addInDefaultArgs merges the destination's declared default
                                    // arguments with the values matched from the URI.
                                    val destArgs = matchingDeepLink.destination.addInDefaultArgs(
                                        matchingDeepLink.matchingArgs
                                    )
                                    args.putAll(destArgs)
                                }
                            }
                            // Builds a task whose only destination is the parent found above,
                            // clearing whatever destinations the builder started with.
                            val deepLinkBuilder = NavDeepLinkBuilder(navController)
                            val parentId = parent.id
                            val destinations = deepLinkBuilder.destinations
                            destinations.clear()
                            destinations.add(DeepLinkDestination(parentId, null))
                            if (deepLinkBuilder.graph != null) {
                                deepLinkBuilder.verifyAllDestinations()
                            }
                            // The extras go under the deep link extras key, where NavController
                            // reads them back after the relaunch.
                            deepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
                            // startActivities launches the rebuilt task stack. Finishing this
                            // activity then removes the old screen.
                            deepLinkBuilder.createTaskStackBuilder().startActivities()
                            activity?.finish()
                            return@relaunch true
                        }
                        previousDestinationId = parent.id
                        parent = parent.parent
                    }
                    // Every parent up to the root started at its child, so there is no Up target
                    // and the superclass handles the press.
                    return@relaunch false
                }

                // Launched from a deep link: rebuild the task from its ids when the leaf is the current destination
                if (navController.deepLinkHandled) {
                    val intent = activity!!.intent
                    val bundle = intent.extras!!
                    val deepLink = bundle.getIntArray("android-support-nav:controller:deepLinkIds")!!
                    val deepLinkList = deepLink.toMutableList()
                    val deepLinkArgs = bundle.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                    // A single id is already the root, so there is nothing above it to rebuild.
                    if (deepLinkList.size >= 2) {
                        // Dropping the last id and its arguments leaves the parent chain, and dest
                        // keeps the dropped id for the check below. For example, ids [root, list,
                        // detail] become [root, list] with dest = detail.
                        var dest = deepLinkList.removeLast()
                        deepLinkArgs?.removeLast()
                        val destination = NavController.findDestination(
                            dest,
                            navController.graph,
                            null,
                            false
                        )
                        if (destination is NavGraph) {
                            // Substitute the deep link with the start destination.
                            dest = NavGraph.findStartDestination(destination).id
                        }
                        val currentDestination = navController.currentDestination
                        // The task is rebuilt only when the dropped leaf is the screen now shown.
                        // Otherwise the user has already moved on, and the result is false.
                        if (currentDestination != null && dest == currentDestination.id) {
                            val deepLinkBuilder = NavDeepLinkBuilder(navController)
                            val args = bundleOf(
                                Pair("android-support-nav:controller:deepLinkIntent", intent)
                            )
                            val deepLinkExtras = bundle.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (deepLinkExtras != null) {
                                args.putAll(deepLinkExtras)
                            }
                            deepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
                            // Each remaining id is paired with the arguments at the same index, so
                            // deepLinkArgs must stay aligned with deepLinkList after both lose
                            // their last entry.
                            for ((index, destinationId) in deepLinkList.withIndex()) {
                                val arguments = if (deepLinkArgs != null) deepLinkArgs[index] else null
                                deepLinkBuilder.destinations.add(DeepLinkDestination(destinationId, arguments))
                                if (deepLinkBuilder.graph != null) {
                                    deepLinkBuilder.verifyAllDestinations()
                                }
                            }
                            deepLinkBuilder.createTaskStackBuilder().startActivities()
                            activity.finish()
                            return@relaunch true
                        }
                    }
                }
                false
            }
        } else {
            navController.popBackStack()
        }
        // Short-circuit: the superclass runs only when this method could not navigate.
        return navigatedUp || super.onSupportNavigateUp()
    }

    /**
     * Reads the premium flag from the FLASHLIGHT_ADS preferences into the shared isPremium field.
     * While a debugger is attached, it returns first and leaves isPremium unchanged.
     */
    fun loadPremiumStatus() {
        if (Debug.isDebuggerConnected()) {
            return
        }
        isPremium = false
        val settings =
            getSharedPreferences("FLASHLIGHT_ADS", 0)
        // The stored value is 0 or 1, and -1 means the key is absent, in which case 0 is written
        // so later launches find a value. Any other number leaves isPremium false from the line
        // above.
        val isPremiumValue = settings.getInt("KEY_IS_PREMIUM", -1)
        if (isPremiumValue == 0) {
            isPremium = false
        } else if (isPremiumValue == 1) {
            isPremium = true
        } else if (isPremiumValue == -1) {
            isPremium = false
            val editor =
                getSharedPreferences("FLASHLIGHT_ADS", 0).edit()
            editor.putInt("KEY_IS_PREMIUM", 0)
            editor.apply()
        }
        // A system setting of "true" under firebase.test.lab turns premium on for this run.
        val testLabSetting = Settings.System.getString(contentResolver, "firebase.test.lab")
        if ("true" == testLabSetting) {
            isPremium = true
            val editor =
                getSharedPreferences("FLASHLIGHT_ADS", 0).edit()
            editor.putInt("KEY_IS_PREMIUM", 0)
            editor.apply()
        }
    }

    lateinit var consentInformation: ConsentInformation
    var consentChecked = false

    /**
     * Starts the Unity and Google Mobile Ads SDKs. getAndSet lets only the first caller proceed,
     * even across threads. Because the flag is set before the premium check, a premium first call
     * also blocks every later attempt in this process.
     */
    fun initializeAds() {
        Log.d("MyAds", "initializeMobileAdsSdk method")
        val initAdStarted = adsInitStarted.getAndSet(true)
        if (initAdStarted) {
            return
        } else {
            Log.d("MyAds", "initAd method")
            if (isPremium) {
                Log.d("MyAds", "isPremium")
                return
            }
            Log.d("MyAds", "is not Premium")
            try {
                UnityAds.initialize(
                    this,
                    "YOUR_UNITY_GAME_ID",
                    false,
                    UnityInitializationListener()
                )
                // MobileAdsInitListener receives this activity, and completion is reported through
                // it rather than here.
                MobileAds.initialize(this, MobileAdsInitListener(this))
            } catch (ex: Throwable) {
                Log.d("MyAds", "initAd: " + ex.message)
                ex.printStackTrace()
            }
        }
    }

    var isInitialized = false

    @Volatile
    var hasFocusedOnce = false

    /**
     * Sets up the window, binds the layout and starts services. The normal path returns from
     * inside the nested view checks, so reaching the end of the method means a required view was
     * missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        launchedFromIntent = intent.getBooleanExtra("launchedWidget", false)
        val window = window
        val keyboardController = SoftwareKeyboardControllerCompat(
            window.decorView
        )
        // Picks an insets controller by API level: R and above uses the platform controller, O
        // through Q uses InsetsControllerImpl26, and older releases use the window-based
        // InsetsControllerImpl.
        val controller: InsetsControllerImpl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControllerImpl(
                window.insetsController,
                keyboardController
            ).also {
                it.window = window
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            InsetsControllerImpl26(
                window,
                keyboardController
            )
        } else {
            InsetsControllerImpl(
                window,
                keyboardController
            )
        }
        // Passing false keeps the status and navigation bar icons light, for use over a dark
        // background.
        controller.setAppearanceLightStatusBars(false)
        controller.setAppearanceLightNavigationBars(false)

        // Bind the inflated layout; a missing required view ends in the exception below
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // missingId tracks the view looked up next and advances after each successful lookup, so
        // the thrown message names the first absent view.
        var missingId = R.id.appBarLayout
        val appBarLayout = ViewBindings.findChildViewById(R.id.appBarLayout, view) as AppBarLayout?
        if (appBarLayout != null) {
            missingId = R.id.contentLayout
            val contentView = ViewBindings.findChildViewById(R.id.contentLayout, view)
            if (contentView != null) {
                contentView as ConstraintLayout
                missingId = R.id.fab
                val fab = ViewBindings.findChildViewById(R.id.fab, view) as FloatingActionButton?
                if (fab != null) {
                    missingId = R.id.adContainer
                    val adContainer = ViewBindings.findChildViewById(R.id.adContainer, view) as FrameLayout?
                    if (adContainer != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById(R.id.toolbar, view) as MaterialToolbar?
                        if (toolbar != null) {
                            val rootLayout = view as ConstraintLayout
                            binding = ActivityMainBinding(rootLayout, appBarLayout, fab, adContainer, toolbar, 2)
                            setContentView(rootLayout)

                            (binding.appBarLayout as AppBarLayout).setOnApplyWindowInsetsListener(
                                WindowInsetsHandler(0)
                            )
                            (binding.root as ConstraintLayout).setOnApplyWindowInsetsListener(
                                WindowInsetsHandler(1)
                            )
                            // The toolbar becomes the action bar, whose title and Up arrow the
                            // navigation listener below updates.
                            setSupportActionBar(binding.toolbar as MaterialToolbar)

                            val navController = AppUtils.findNavController(this)
                            val graph = navController.graph
                            val topLevelDestinationIds = HashSet<Int>()
                            topLevelDestinationIds.add(NavGraph.findStartDestination(graph).id)
                            appBarConfiguration = AppBarConfiguration(topLevelDestinationIds)
                            // The listener is added straight to the controller's list, so it is
                            // not called for the destination already shown. The block below calls
                            // it once by hand with the last back stack entry.
                            val listener = ActionBarOnDestinationChangedListener(this, appBarConfiguration)
                            navController.destinationChangedListeners.add(listener)
                            val backQueue = navController.backQueue
                            if (!backQueue.isEmpty()) {
                                val entry = backQueue.last()
                                listener.onDestinationChanged(
                                    navController,
                                    entry.destination,
                                    entry.arguments
                                )
                            }

                            (binding.fab as FloatingActionButton).setOnClickListener(FabClickListener(this, 0))

                            // A single thread runs the start-up task off the main thread and ends
                            // after it.
                            executor = Executors.newSingleThreadExecutor()

                            try {
                                // getInstance can throw. The catch treats the message "No camera
                                // with flash available" as a device without a flash.
                                ledController = TorchController.getInstance(this)
                                executor.execute(MainActivityTask(this, 0))
                                // shutdown lets the queued task finish and then ends the thread;
                                // no further tasks can be added.
                                executor.shutdown()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Any failure shows a Snackbar, but only the no-flash case also
                                // opens ScreenActivity, leaving this activity open beneath it.
                                Snackbar.make(
                                    binding.root as ConstraintLayout,
                                    "Failed to initialize LEDController",
                                    Snackbar.LENGTH_LONG
                                ).show()
                                if (e.message != null && e.message == "No camera with flash available") {
                                    noCameraFlash = true
                                    startActivity(
                                        Intent(
                                            this,
                                            ScreenActivity::class.java
                                        )
                                    )
                                }
                            }

                            // Back presses are routed to MainBackPressedCallback from here on.
                            val onBackPressedCallback = MainBackPressedCallback(this)
                            onBackPressedDispatcher.addCallback(onBackPressedCallback)

                            Log.d("MainActivity", "checkPremium")
                            // The stored premium value is in isPremium before the billing
                            // observers below are attached.
                            loadPremiumStatus()
                            Log.d("MainActivity", "isPremium: $isPremium")

                            billingLifecycle = BillingClientLifecycle.getInstance(this)
                            // observeForever registers without a lifecycle owner, so delivery does
                            // not pause while the activity is stopped.
                            billingLifecycle.purchases.observeForever(PurchasesObserver(this))
                            billingLifecycle.billingEvents.observeForever(
                                BillingEventsObserver()
                            )
                            lifecycle.addObserver(billingLifecycle)

                            // The LaunchCounter instance is created first. Its static launchCount
                            // is then incremented and stored under LAUNCH_COUNT_2, so a count of 4
                            // becomes 5 and 5 is written.
                            LaunchCounter.getInstance(FlashlightApplication.getInstance())
                            val application = FlashlightApplication.getInstance()
                            AppUtils.putIntPreference(
                                application,
                                "LAUNCH_COUNT_2",
                                ++LaunchCounter.launchCount
                            )
                            // This is the normal exit. The code after the nested ifs runs only
                            // when a lookup failed.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full package:type/name form for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returning true shows the inflated menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * The settings button opens SettingsActivity, and any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.btnSettings) {
            val intent = Intent(
                this,
                SettingsActivity::class.java
            )
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Runs only when an interstitial manager exists.
        interstitialAdsManager?.run {
            Log.d("InterstitialAdsManager", "onPause()")
            // The loading dialog is dismissed on every pause.
            onPause()
        }
    }

    /**
     * On every resume, the interstitial may start a new load. Once the Mobile Ads SDK is ready,
     * the banner is moved back into this activity's container or created, and native ads are
     * loaded.
     */
    override fun onResume() {
        super.onResume()
        Log.d("MainActivity", "onResume")
        interstitialAdsManager?.onResume()

        val interstitial = interstitialAdsManager
        // A load starts only when none is running and no ad is cached; loadPrimaryAd marks it
        // running first so repeated resumes do not send duplicate requests.
        if (interstitial != null && interstitial.canStartLoad()) {
            Log.d(
                "MainActivity",
                "Interstitial need to load"
            )
            interstitial.loadPrimaryAd()
        } else {
            Log.d("MainActivity", "Interstitial not need to load")
            Log.d(
                "MainActivity",
                "Interstitial is null: ${interstitialAdsManager == null}"
            )
            interstitialAdsManager?.run {
                Log.d(
                    "MainActivity",
                    "Interstitial is loaded: ${isAdLoaded()}"
                )
            }
        }

        // Banner and native work needs both the SDK-ready flag and a started initialization.
        if (mobileAdsInitialized) {
            Log.d("MainActivity", "Mobile Ads initialized")
            if (adsInitStarted.get()) {
                val banner = bannerAdsManager
                if (banner != null) {
                    val container: ViewGroup = binding.adContainer as FrameLayout
                    // Holds the banner manager's lock while its AdView is moved, so other code
                    // synchronizing on the same manager waits for the move to finish.
                    synchronized(banner) {
                        val adView = banner.adView
                        if (adView != null) {
                            // A View can have only one parent, so the AdView is detached from its
                            // previous container before addView, which would otherwise throw
                            // IllegalStateException.
                            if (adView.parent != null) {
                                (adView.parent as FrameLayout).removeView(adView)
                            }
                            container.removeAllViews()
                            container.addView(adView)
                        }
                    }
                } else {
                    // On the first resume after initialization, this takes the shared holder
                    // instance and loads a banner into this container.
                    bannerAdsManager = BannerAdsManagerHolder.INSTANCE
                    bannerAdsManager!!.loadBanner(
                        binding.adContainer as FrameLayout,
                        this@MainActivity
                    )
                }

                val nativeAds = nativeAdsManager
                if (nativeAds != null) {
                    // An existing native manager reloads, and the return skips the creation below,
                    // which ends onResume.
                    nativeAds.load()
                    return
                }
                nativeAdsManager = NativeAdsManagerHolder.INSTANCE
                nativeAdsManager!!.load()
            }
        } else {
            Log.d("MainActivity", "Mobile Ads not initialized")
        }
    }

    override fun onStop() {
        super.onStop()
        // The state changes only when an AdView exists, so a manager still waiting for its first
        // banner keeps its state.
        bannerAdsManager?.run {
            if (adView != null) {
                state = 2
            }
        }
    }

    /**
     * On the first focus gain only, runs MainActivityTask with argument 7 on its own short-lived
     * thread. hasFocusedOnce stops repeats on later focus changes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Log.d("MainActivity", "onWindowFocusChanged: $hasFocus")
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !hasFocusedOnce) {
            hasFocusedOnce = true
            Executors.newSingleThreadExecutor().apply {
                execute(MainActivityTask(this@MainActivity, 7))
                shutdown()
            }
        }
    }
}

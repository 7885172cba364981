/*
 * Tests the billing flow with BillingClient's static ownedPurchases and storeAvailable deciding
 * what the store reports, and tearDown restores both. Log messages captured through a planted
 * Timber tree record what the billing code did, such as offer tokens, purchase updates and
 * connection attempts. Tests either start MainActivity and open the premium screen, or build a
 * BillingViewModel directly and check the stored is_premium flag.
 */
package studio.ralrivik.talkai.billing

import studio.ralrivik.talkai.idleUntil
import studio.ralrivik.talkai.resetStaticAppState
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewRootImpl
import android.widget.TextView
import androidx.core.content.edit
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils
import billing.BillingViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import studio.ralrivik.talkai.MainActivity
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.chat.ChatFragment
import timber.log.Timber
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs get() = AppUtils.getAppPreferences(app)
    private lateinit var activity: MainActivity
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController
    /**
     * Writes and reads both go through synchronized(logs), so logging from any thread cannot clash
     * with a test reading the list.
     */
    private val logs = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(logs) { logs += message }
        }
    }

    @Before
    fun setUp() {
        resetStaticAppState()
        Timber.plant(tree)
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        // The store settings are static and would outlive the test, so each test's changes are
        // undone here.
        BillingClient.ownedPurchases.clear()
        BillingClient.storeAvailable = true
    }

    /**
     * Returns a new list of the matching messages, taken while holding the lock.
     */
    private fun logged(text: String) = synchronized(logs) { logs.filter { text in it } }

    private fun view(id: Int) = activity.findViewById<View>(id)

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric never tells the window it is shown, so animations would wait for it.
        (activity.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
    }

    @Test
    fun premiumShowsTheStorePlansAndATappedPlanStartsAFlowThatStaysUnpaid() {
        start()
        nav.navigate(R.id.premiumFragment)
        // All three plan progress indicators being gone means every plan's price has arrived from
        // the store.
        idleUntil { listOf(R.id.weeklyProgress, R.id.monthProgress, R.id.yearlyProgress).all { view(it).visibility == View.GONE } }
        assertEquals("Weekly\n$1.99\n/ week", text(R.id.weeklyText))
        assertEquals("Monthly\n$5.99\n/ month", text(R.id.monthlyText))
        // The yearly label puts the price and the period on one line, unlike the weekly and
        // monthly labels.
        assertEquals("Yearly\n$39.99 / year", text(R.id.yearlyText))

        view(R.id.monthly).performClick()
        idleUntil { logged("onPurchasesUpdated").isNotEmpty() }
        // The monthly plan's offer token in the log shows that the flow started for the plan that
        // was tapped.
        assertTrue(logged("offerToken: talkai:monthly").isNotEmpty())
        // The store reports the user backing out with nothing bought.
        assertTrue(logged("onPurchasesUpdated").all { it.endsWith(": 1, null") })
        // Continue starts the chosen plan's flow again.
        synchronized(logs) { logs.clear() }
        view(R.id.continueText).performClick()
        idleUntil { logged("onPurchasesUpdated").isNotEmpty() }
        assertTrue(logged("offerToken: talkai:monthly").isNotEmpty())
        assertEquals(R.id.premiumFragment, nav.currentDestination!!.id)
        // The default of true makes this check fail if the flag was never written, so it proves
        // that false was stored.
        assertFalse(prefs.getBoolean("is_premium", true))
    }

    @Test
    fun anOwnedPurchaseOpensTheSubscribedScreenWhoseDoneGoesBackAndTheChatPassesTheAllowance() {
        BillingClient.ownedPurchases += Purchase("token-1")
        // Setting free_count to 0 makes the later canSend check depend on the premium flag.
        prefs.edit { putInt("free_count", 0) }
        start()
        view(R.id.newChat).performClick()
        // Waits until the owned purchase has been turned into a stored premium flag.
        idleUntil { prefs.getBoolean("is_premium", false) }

        nav.navigate(R.id.premiumFragment)
        // While the user is premium, navigating to the premium screen ends on subscribedFragment
        // instead.
        idleUntil { nav.currentDestination!!.id == R.id.subscribedFragment }
        // The congratulation plays once, then fades out of the way.
        idleUntil(Duration.ofMillis(100)) { view(R.id.congratulationAnim).visibility == View.GONE }
        view(R.id.done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.chatFragment, nav.currentDestination!!.id)
        val chat = activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.primaryNavigationFragment as ChatFragment
        assertTrue(chat.canSend())
        assertEquals(R.id.chatFragment, nav.currentDestination!!.id)
    }

    @Test
    fun withNothingOwnedTheStoreAnswerClearsAStoredPremiumFlag() {
        prefs.edit { putBoolean("is_premium", true) }
        val viewModel = BillingViewModel(app)
        // Creating the view model queries the store, and with nothing owned the OK answer writes
        // false over the stored true.
        idleUntil { !prefs.getBoolean("is_premium", true) }
        assertFalse(viewModel.isPremium.value)
    }

    @Test
    fun anUnreachableStoreIsTriedThreeMoreTimesThenLeftAlone() {
        BillingClient.storeAvailable = false
        val viewModel = BillingViewModel(app)
        // Counts the logged analytics events by their isRetry value: one first attempt, then
        // exactly three retries, and nothing after that.
        assertEquals(1, logged("isRetry=false").size)
        assertEquals(3, logged("isRetry=true").size)
        // Without a connection no plans load and the user stays non-premium.
        assertTrue(viewModel.products.value.isEmpty())
        assertFalse(viewModel.isPremium.value)
    }
}

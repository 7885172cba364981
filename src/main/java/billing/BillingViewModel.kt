/*
 * Keeps the subscription offers and the premium flag of a Play Billing connection as state flows
 * for the UI. Building the view model connects the client. A successful setup queries the one
 * subscription product and the user's subscription purchases. A failed setup or a disconnect
 * starts a bounded reconnect loop. queryProducts loads offers only once: a non-empty list returns
 * early, and an unready client goes through connectBillingClient, whose success path calls
 * queryProducts again.
 */
package billing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.callbacks.MultiCallbackHandler
import app.log.AppLogger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    private val productsState = MutableStateFlow<List<ProductDetails>>(emptyList())
    val products: StateFlow<List<ProductDetails>> = productsState.asStateFlow()

    /**
     * Internal and mutable so code in the same module can set it; it starts false, and only the
     * read-only isPremium view is public.
     */
    internal val premiumState = MutableStateFlow(false)
    val isPremium: StateFlow<Boolean> = premiumState.asStateFlow()

    val billingClient = BillingClient.newBuilder(application)
        .enablePendingPurchases()
        .setListener(MultiCallbackHandler(5, this))
        .build()
    /**
     * Assigned the first product of a successful query; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productDetails: com.android.billingclient.api.ProductDetails

    init {
        // Runs after the property initializers above, so billingClient already exists when the
        // connection starts.
        connectBillingClient()
    }

    fun connectBillingClient() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Analytics.logEvent("billing_service_finished", Pair("responseCode", billingResult.responseCode), Pair("isRetry", false))
                AppLogger.forest.d("onBillingSetupFinished: ${billingResult.responseCode}")

                // Response code 0 is BillingResponseCode.OK; any other setup result is handled
                // like a disconnect.
                if (billingResult.responseCode == 0) {
                    queryProducts()
                    val purchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build()
                    viewModelScope.launch(block = QueryPurchasesCoroutine(this@BillingViewModel, purchasesParams))
                } else {
                    reconnectWithRetry(this@BillingViewModel)
                }
            }

            override fun onBillingServiceDisconnected() {
                Analytics.logEvent("billing_service_disconnected", Pair("isRetry", false))
                AppLogger.forest.d("onBillingServiceDisconnected")
                reconnectWithRetry(this@BillingViewModel)
            }
        })
    }

    private fun reconnectWithRetry(viewModel: BillingViewModel) {
        // The loop ends once isConnected turns true or the count passes 3; counting from 1, three
        // thrown startConnection calls step it 1→2→3→4 and stop. Both refs are handed to
        // ReconnectStateListener.
        val retryCount = Ref.IntRef()
        retryCount.element = 1
        val isConnected = Ref.BooleanRef()
        // At most three attempts; each failed attempt is logged and counted
        do {
            try {
                viewModel.billingClient.startConnection(ReconnectStateListener(isConnected, viewModel, retryCount))
            } catch (e: Exception) {
                e.message?.let {
                    AppLogger.forest.d(it)
                }
                retryCount.element++
            }
        } while (retryCount.element <= 3 && !isConnected.element)
    }

    fun queryProducts() {
        // Offers are fetched once per view model; an empty result leaves the list empty, so a
        // later call tries again.
        if (productsState.value.isNotEmpty()) {
            return
        }

        // Rather than querying now, reconnect; the setup callback calls this method again when the
        // response code is 0.
        if (!billingClient.isReady) {
            connectBillingClient()
            return
        }

        val params =
            QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder().setProductId("talkai").setProductType("subs").build()
                )
            ).build()

        viewModelScope.launch {
            val productDetailsResult = withContext(Dispatchers.IO) {
                val client = billingClient
                // Completed either right away on a failed precondition or later by the listener
                val deferred = CompletableDeferred<ProductDetailsResult>()
                client.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                    deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
                }
                deferred.await()
            }
            // Only the first returned product is used; a null or empty list leaves all state
            // unchanged.
            productDetailsResult.productDetailsList?.firstOrNull()?.let { productDetails ->
                this@BillingViewModel.productDetails = productDetails
                if (productDetails.subscriptionOfferDetails != null) {
                    val products = productDetails.subscriptionOfferDetails.map {
                        // Each offer's first pricing phase supplies its price, e.g.
                        // priceAmountMicros 4990000 means 4.99 in the currency of formattedPrice.
                        val price = it.pricingPhases.pricingPhaseList.first()
                        ProductDetails(price.priceAmountMicros, it.basePlanId, it.offerToken, price.formattedPrice)
                    }
                    productsState.update {
                        products
                    }
                }
            }
        }
    }
}

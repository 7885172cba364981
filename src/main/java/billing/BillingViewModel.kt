package billing

import android.app.Application
import android.text.TextUtils
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.callbacks.MultiCallbackHandler
import app.log.AppLogger
import app.util.context
import app.util.getAppPreferences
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

    private val premiumState = MutableStateFlow(false)
    val isPremium: StateFlow<Boolean> = premiumState.asStateFlow()

    val billingClient = j2.c_2(
        true,
        application,
        MultiCallbackHandler(5, this)
    )
    private var productDetails:  j2.j_2? = null

    init {
        connectBillingClient()
    }

    fun connectBillingClient() {
        billingClient.V0(object : j2.g_2 {
            override fun a(billingResult: j2.i_2) {
                Analytics.logEvent("billing_service_finished", Pair("responseCode", billingResult.a), Pair("isRetry", false))
                AppLogger.forest.d("onBillingSetupFinished: ${billingResult.a}")

                if (billingResult.a == 0) {
                    queryProducts()
                    val purchasesParams = j2.p_2().apply {
                        a = "subs"
                    }
                    viewModelScope.launch {
                        val purchasesResult = withContext(Dispatchers.IO) {
                            val client = billingClient
                            val productType = purchasesParams.a ?: throw IllegalArgumentException("Product type must be set")
                            // Completed either right away on a failed precondition or later by the listener
                            val deferred = CompletableDeferred<j2.n>()
                            val listener = j2.f_2(deferred)
                            if (!client.U0()) {
                                listener.a(j2.a0_2.j, z3.b_2.q)
                            } else if (TextUtils.isEmpty(productType)) {
                                z3.i_2.f("BillingClient", "Please provide a valid product type.")
                                listener.a(j2.a0_2.e, z3.b_2.q)
                            } else if (client.Y0(j2.t_2(client, productType, listener, 1), 30000L, j2.u_2(0, listener), client.W0()) == null) {
                                listener.a(client.X0(), z3.b_2.q)
                            }
                            deferred.await()
                        }
                        AppLogger.forest.d("purchasesResult: $purchasesResult")
                        if (purchasesResult.a.a == 0) {
                            val isPremium = purchasesResult.b.isNotEmpty()
                            context.getAppPreferences().edit {
                                putBoolean("is_premium", isPremium)
                            }
                            premiumState.value = isPremium
                        }
                    }
                } else {
                    reconnectWithRetry(this@BillingViewModel)
                }
            }

            override fun b() {
                Analytics.logEvent("billing_service_disconnected", Pair("isRetry", false))
                AppLogger.forest.d("onBillingServiceDisconnected")
                reconnectWithRetry(this@BillingViewModel)
            }
        })
    }

    private fun reconnectWithRetry(viewModel: BillingViewModel) {
        val retryCount = Ref.IntRef()
        retryCount.element = 1
        val isConnected = Ref.BooleanRef()
        // At most three attempts; each failed attempt is logged and counted
        do {
            try {
                viewModel.billingClient.V0(ReconnectStateListener(isConnected, viewModel, retryCount))
            } catch (e: Exception) {
                e.message?.let {
                    AppLogger.forest.d(it)
                }
                retryCount.element++
            }
        } while (retryCount.element <= 3 && !isConnected.element)
    }

    fun queryProducts() {
        if (productsState.value.isNotEmpty()) {
            return
        }

        if (!billingClient.U0()) {
            connectBillingClient()
            return
        }

        val params =
            j2.o_2(
                j2.o_2.a_2().apply {
                    val products = listOf(
                        j2.o_2.b_2(
                            j2.o_2.b_2.a_2().apply {
                                a = "talkai"
                                b = "subs"
                            }
                        )
                    )
                    require(products.isNotEmpty()) { "Product list cannot be empty." }
                    val productTypes = HashSet<String>()
                    for (product in products) {
                        val productType = product.b
                        if ("play_pass_subs" != productType) {
                            productTypes.add(productType)
                        }
                    }
                    require(productTypes.size <= 1) { "All products should be of the same product type." }

                    a = z3.s_2.w(products)
                }
            )

        viewModelScope.launch {
            val productDetailsResult = withContext(Dispatchers.IO) {
                val client = billingClient
                // Completed either right away on a failed precondition or later by the listener
                val deferred = CompletableDeferred<j2.l_2>()
                val listener = j2.e_2(deferred)
                if (!client.U0()) {
                    deferred.complete(j2.l_2(j2.a0_2.j, ArrayList()))
                } else if (!client.A) {
                    z3.i_2.f("BillingClient", "Querying product details is not supported.")
                    deferred.complete(j2.l_2(j2.a0_2.o, ArrayList()))
                } else if (client.Y0(j2.d0_2(client, params, listener), 30000L, j2.e0_2(0, listener), client.W0()) == null) {
                    deferred.complete(j2.l_2(client.X0(), ArrayList()))
                }
                deferred.await()
            }
            productDetailsResult.b?.firstOrNull()?.let { productDetails ->
                this@BillingViewModel.productDetails = productDetails
                if (productDetails.h != null) {
                    val products = productDetails.h.map {
                        val price = it.c.a.first()
                        ProductDetails(price.b, it.a, it.b, price.a)
                    }
                    productsState.update {
                        products
                    }
                }
            }
        }
    }
}

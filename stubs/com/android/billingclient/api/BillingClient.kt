// Stand-in for the app store's billing library (not rebuilt): the public names the app calls, answered
// from a local store that owns nothing unless a test adds a purchase to BillingClient.ownedPurchases.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

private const val OK = 0
private const val USER_CANCELED = 1
private const val BILLING_UNAVAILABLE = 3
private const val DEVELOPER_ERROR = 5
private const val ITEM_ALREADY_OWNED = 7
private const val ITEM_NOT_OWNED = 8
private const val SERVICE_DISCONNECTED = -1

/**
 * Carries only the code; the library's BillingResult also has a debug message and is made through
 * a builder.
 */
data class BillingResult(val responseCode: Int)

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

/** Answers every call right away on the caller's thread, except the purchase flow, which ends later. */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = storeAvailable
        listener.onBillingSetupFinished(BillingResult(if (isReady) OK else BILLING_UNAVAILABLE))
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) return listener.onProductDetailsResponse(BillingResult(SERVICE_DISCONNECTED), emptyList())
        listener.onProductDetailsResponse(BillingResult(OK), params.productList.mapNotNull { ProductDetails.find(it) })
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!isReady) return listener.onQueryPurchasesResponse(BillingResult(SERVICE_DISCONNECTED), emptyList())
        // Every product of this store is a subscription.
        listener.onQueryPurchasesResponse(BillingResult(OK), if (params.productType == "subs") ownedPurchases.toList() else emptyList())
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        if (!isReady) return listener.onAcknowledgePurchaseResponse(BillingResult(SERVICE_DISCONNECTED))
        val purchase = ownedPurchases.find { it.purchaseToken == params.purchaseToken }
            ?: return listener.onAcknowledgePurchaseResponse(BillingResult(ITEM_NOT_OWNED))
        purchase.isAcknowledged = true
        listener.onAcknowledgePurchaseResponse(BillingResult(OK))
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(SERVICE_DISCONNECTED)
        val item = params.productDetailsParamsList.single()
        if (item.productDetails.subscriptionOfferDetails.orEmpty().none { it.offerToken == item.offerToken }) {
            return BillingResult(DEVELOPER_ERROR)
        }
        // Nothing can be paid here: the flow ends as if the user backed out, or finds the plan already owned.
        val code = if (ownedPurchases.isEmpty()) USER_CANCELED else ITEM_ALREADY_OWNED
        activity.window.decorView.post { listener.onPurchasesUpdated(BillingResult(code), null) }
        return BillingResult(OK)
    }

    class Builder internal constructor() {
        private lateinit var listener: PurchasesUpdatedListener

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * Only returns the builder; the library's build() throws when pending purchases were never
         * enabled, while build() here does not check.
         */
        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    companion object {
        /** What the user owns in the store: nothing, unless a test adds a purchase. */
        @JvmField
        val ownedPurchases = mutableListOf<Purchase>()

        /** Whether the store can be reached; a test turns it off to see the app retry. */
        @JvmField
        var storeAvailable = true

        /**
         * The context is ignored here; the library's builder keeps it to connect to the store.
         */
        @Suppress("UNUSED_PARAMETER")
        fun newBuilder(context: Context) = Builder()
    }
}

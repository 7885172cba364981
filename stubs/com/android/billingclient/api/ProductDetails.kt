// Stand-in for the app store's billing library (not rebuilt): the store's catalogue and purchases.
package com.android.billingclient.api

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** A product of the catalogue; each subscription offer is one base plan with its price. */
class ProductDetails private constructor(val productId: String, val productType: String, val subscriptionOfferDetails: List<SubscriptionOfferDetails>?) {
    class SubscriptionOfferDetails(val basePlanId: String, val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val priceAmountMicros: Long, val priceCurrencyCode: String) {
        /**
         * Formatted here in US style from the micros, so 5_990_000 USD gives "$5.99"; the library
         * returns formattedPrice as the store sends it.
         */
        val formattedPrice: String
            get() = NumberFormat.getCurrencyInstance(Locale.US).apply { currency = Currency.getInstance(priceCurrencyCode) }
                .format(priceAmountMicros / 1_000_000.0)
    }

    override fun toString() = "ProductDetails($productId, $productType, ${subscriptionOfferDetails?.map { it.basePlanId }})"

    companion object {
        /** The store's catalogue: subscription "talkai" with weekly, monthly and yearly base plans (prices in micros). */
        private val catalogue = mapOf("talkai" to listOf("weekly" to 1_990_000L, "monthly" to 5_990_000L, "yearly" to 39_990_000L))

        internal fun find(product: QueryProductDetailsParams.Product): ProductDetails? {
            if (product.productType != "subs") return null
            val plans = catalogue[product.productId] ?: return null
            return ProductDetails(product.productId, product.productType, plans.map { (plan, micros) ->
                SubscriptionOfferDetails(plan, "${product.productId}:$plan", PricingPhases(listOf(PricingPhase(micros, "USD"))))
            })
        }
    }
}

/** A subscription the user owns; its token names it when it is acknowledged. */
data class Purchase(val purchaseToken: String) {
    var isAcknowledged = false
}

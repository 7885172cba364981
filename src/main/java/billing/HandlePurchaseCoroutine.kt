/*
 * Acknowledges one Play Billing purchase by its token and logs the outcome. run switches to the IO
 * dispatcher and suspends on a deferred until the acknowledge listener completes it with a
 * BillingResult. The result is then only logged.
 */
package billing

import app.log.AppLogger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandlePurchaseCoroutine(
    private val viewModel: BillingViewModel,
    private val purchase: Purchase
) {
    suspend fun run() {
        val ackPurchaseResult = withContext(Dispatchers.IO) {
            val client = viewModel.billingClient
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // Completed either right away on a failed precondition or later by the listener
            val deferred = CompletableDeferred<BillingResult>()
            client.acknowledgePurchase(params) { deferred.complete(it) }
            // Resumes only when the listener delivers a result, so run stays suspended while the
            // call is in flight.
            deferred.await()
        }
        AppLogger.forest.d("ackPurchaseResult: $ackPurchaseResult")
    }
}

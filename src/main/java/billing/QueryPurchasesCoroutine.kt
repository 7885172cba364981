/*
 * Runs one purchase query against the store client held by the billing view model and turns the
 * answer into the premium flag. The callback-based queryPurchasesAsync is bridged to a suspending
 * call through a CompletableDeferred that is awaited on the IO dispatcher. Only an OK answer
 * writes the "is_premium" preference and then the view model's premiumState, so the stored flag
 * and the shown one agree.
 */
package billing

import androidx.core.content.edit
import app.log.AppLogger
import app.util.context
import app.util.getAppPreferences
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Asks the store which purchases of [purchasesParams]' type the user owns; owning any makes the user premium. */
class QueryPurchasesCoroutine(
    private val viewModel: BillingViewModel,
    private val purchasesParams: QueryPurchasesParams
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext hands back the awaited PurchasesResult, and the code below runs on the
        // caller's dispatcher again.
        val purchasesResult = withContext(Dispatchers.IO) {
            val client = viewModel.billingClient
            // Completed either right away on a failed precondition or later by the listener
            val deferred = CompletableDeferred<PurchasesResult>()
            client.queryPurchasesAsync(purchasesParams) { billingResult, purchases ->
                deferred.complete(PurchasesResult(billingResult, purchases))
            }
            deferred.await()
        }
        AppLogger.forest.d("purchasesResult: $purchasesResult")
        // Any other answer keeps what is stored and shown.
        if (purchasesResult.billingResult.responseCode == 0) {
            // An OK answer with an empty list means nothing is owned, so it clears a premium flag
            // stored earlier.
            val isPremium = purchasesResult.purchasesList.isNotEmpty()
            getAppPreferences(context).edit {
                putBoolean("is_premium", isPremium)
            }
            viewModel.premiumState.value = isPremium
        }
    }
}

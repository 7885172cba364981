/*
 * Receives purchase updates from the billing client and hands each purchase to
 * HandlePurchaseCoroutine in the billing view model's scope. The response code is only logged, so
 * purchases are processed whenever the list is non-null, whatever the code says.
 */
package app.callbacks

import androidx.lifecycle.viewModelScope
import app.log.AppLogger
import billing.BillingViewModel
import billing.HandlePurchaseCoroutine
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch

/** Callbacks chosen by [kind]; kind 5, the only one in this version, is the billing client's purchases listener. */
class MultiCallbackHandler(private val kind: Int, private val viewModel: BillingViewModel) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        AppLogger.forest.d("onPurchasesUpdated($kind): ${billingResult.responseCode}, $purchases")
        // A null list does nothing. Each purchase gets its own coroutine in viewModelScope, which
        // is cancelled when the view model is cleared.
        purchases?.forEach { purchase ->
            viewModel.viewModelScope.launch { HandlePurchaseCoroutine(viewModel, purchase).run() }
        }
    }
}

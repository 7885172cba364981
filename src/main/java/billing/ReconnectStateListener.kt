/*
 * Handles the outcome of one billing reconnection attempt. It writes into two Ref boxes that its
 * creator also holds, so the creator sees each change without a return value.
 */
package billing

import analytics.Analytics
import app.log.AppLogger
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.jvm.internal.Ref

/** One reconnection attempt of [viewModel]'s retry loop: success sets [isConnected], failure counts in [retryCount]. */
class ReconnectStateListener(
    private val isConnected: Ref.BooleanRef,
    private val viewModel: BillingViewModel,
    private val retryCount: Ref.IntRef
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Analytics.logEvent("billing_service_finished", Pair("responseCode", billingResult.responseCode), Pair("isRetry", true))
        AppLogger.forest.d("onBillingSetupFinished (retry ${retryCount.element}): ${billingResult.responseCode}")
        // Response code 0 is the billing library's OK. The client is connected only then, so that
        // is the only case that queries products.
        if (billingResult.responseCode == 0) {
            isConnected.element = true
            viewModel.queryProducts()
        } else {
            retryCount.element++
        }
    }

    override fun onBillingServiceDisconnected() {
        Analytics.logEvent("billing_service_disconnected", Pair("isRetry", true))
        // A dropped connection counts as one failed attempt, the same as a setup that does not
        // return OK.
        retryCount.element++
    }
}

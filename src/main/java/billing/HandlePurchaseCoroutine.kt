package billing

import android.text.TextUtils
import app.log.AppLogger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandlePurchaseCoroutine(
    private val viewModel: BillingViewModel,
    private val purchase: j2.a_2.a_3
) {
    suspend fun run() {
        val ackPurchaseResult = withContext(Dispatchers.IO) {
            val client = viewModel.billingClient
            val purchaseToken = purchase.a ?: throw IllegalArgumentException("Purchase token must be set")
            val params = j2.a_2().apply {
                a = purchaseToken
            }
            // Completed either right away on a failed precondition or later by the listener
            val deferred = CompletableDeferred<j2.i_2>()
            val listener = j2.d_2(deferred)
            if (!client.U0()) {
                deferred.complete(j2.a0_2.j)
            } else if (TextUtils.isEmpty(params.a)) {
                z3.i_2.f("BillingClient", "Please provide a valid purchase token.")
                deferred.complete(j2.a0_2.g)
            } else if (!client.w) {
                deferred.complete(j2.a0_2.b)
            } else if (client.Y0(j2.q_2(client, params, listener), 30000L, j2.r_2(0, listener), client.W0()) == null) {
                deferred.complete(client.X0())
            }
            deferred.await()
        }
        AppLogger.forest.d("ackPurchaseResult: $ackPurchaseResult")
    }
}

/*
 * Shows the three subscription plans, fills each plan button with its price once products arrive,
 * and starts a Play Billing purchase when a plan or the continue text is tapped. Price loading and
 * the premium check run as collectors while the view is STARTED, and a product query starts in the
 * same window. Each plan button carries its offer token in its view tag, which is how the products
 * collector hands data to launchBillingFlow. The last tapped plan is kept in checkedPlanId so the
 * continue text can repeat that purchase.
 */
package studio.ralrivik.talkai.billing

import analytics.Analytics
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.repeatOnLifecycle
import app.log.AppLogger
import base.BindingFragment
import billing.BillingViewModel
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.launch
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.databinding.FragmentPremiumBinding

class PremiumFragment : BindingFragment<FragmentPremiumBinding>() {

    /**
     * Scoped to the host activity, so this state is the one other fragments of that activity get
     * from activityViewModels.
     */
    private val viewModel: BillingViewModel by activityViewModels()

    // The plan last tapped; -1 until one is.
    private var checkedPlanId = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each plan button passes itself as the view, so its id and tag pick the plan.
        viewBinding.weekly.setOnClickListener(::launchBillingFlow)
        viewBinding.monthly.setOnClickListener(::launchBillingFlow)
        viewBinding.yearly.setOnClickListener(::launchBillingFlow)

        viewBinding.continueText.setOnClickListener {
            // Only the three plan ids act; while checkedPlanId is still -1 a tap does nothing.
            when (checkedPlanId) {
                R.id.weekly,
                R.id.monthly,
                R.id.yearly,
                -> launchBillingFlow(view.findViewById(checkedPlanId))
            }
        }

        lifecycleScope.launch {
            // Collectors are cancelled when the view stops and start again on the next start,
            // which also repeats the product query.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.products.collect { products ->
                        if (products.isNotEmpty()) {
                            // A plan missing from the list keeps its spinner and gets no tag, so
                            // tapping it falls back to a new query.
                            products.firstOrNull { it.id == "weekly" }?.let { product ->
                                viewBinding.weeklyProgress.visibility = View.GONE
                                viewBinding.weeklyText.text = buildSpannedString {
                                    append(getString(R.string.premium_weekly))
                                    append('\n')
                                    // Price and period are gray at 80% size on separate lines:
                                    // title, then price, then the "/ " period text.
                                    inSpans(
                                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_gray)),
                                        RelativeSizeSpan(0.8f),
                                    ) {
                                        append(product.price)
                                        append('\n')
                                        append("/ ${getString(R.string.premium_week)}")
                                    }
                                }
                                // launchBillingFlow reads this tag as the offer token.
                                viewBinding.weekly.tag = product.offerToken
                            }

                            products.firstOrNull { it.id == "monthly" }?.let { product ->
                                viewBinding.monthProgress.visibility = View.GONE
                                viewBinding.monthlyText.text = buildSpannedString {
                                    append(getString(R.string.premium_monthly))
                                    append('\n')
                                    inSpans(
                                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_gray)),
                                        RelativeSizeSpan(0.8f),
                                    ) {
                                        append(product.price)
                                        append('\n')
                                        append("/ ${getString(R.string.premium_month)}")
                                    }
                                }
                                viewBinding.monthly.tag = product.offerToken
                            }

                            products.firstOrNull { it.id == "yearly" }?.let { product ->
                                viewBinding.yearlyProgress.visibility = View.GONE
                                viewBinding.yearlyText.text = buildSpannedString {
                                    append(getString(R.string.premium_yearly))
                                    append('\n')
                                    inSpans(
                                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_brown)),
                                        RelativeSizeSpan(0.8f),
                                    ) {
                                        // Unlike the other two plans, price and period share one
                                        // line and are brown.
                                        append("${product.price} / ${getString(R.string.premium_year)}")
                                    }
                                }

                                viewBinding.yearly.tag = product.offerToken
                            }
                        }
                    }
                }

                launch {
                    // Every true emission logs the event and navigates to the subscribed screen.
                    viewModel.isPremium.collect { yes ->
                        if (yes) {
                            Analytics.logEvent("premium_subscribe_successfully")
                            findNavController().navigate(R.id.action_premiumFragment_to_subscribedFragment, Bundle())
                        }
                    }
                }

                launch { viewModel.queryProducts() }
            }
        }
    }

    fun launchBillingFlow(v: View) {
        // Recorded before any check, so the continue text retries this plan even when this tap
        // launched nothing.
        checkedPlanId = v.id
        // Without a tag the products were not loaded yet, so query them again
        val tag = v.tag ?: viewModel.queryProducts()
        // Anything but a non-empty String, including whatever the query returned, ends here with
        // no purchase.
        if (tag is String && tag.isNotEmpty()) {
            val offerToken = tag
            val activity = requireActivity()
            // The same productDetails from the view model is used whichever plan's offer token was
            // tapped.
            val productDetails = viewModel.productDetails

            AppLogger.forest.d("launchBillingFlow productDetails: $productDetails, offerToken: $offerToken")

            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setIsOfferPersonalized(true)
                .build()

            // The returned result is only logged here.
            val billingResult = viewModel.billingClient.launchBillingFlow(activity, billingFlowParams)
            AppLogger.forest.d("launchBillingFlowResult: $billingResult")
        }
    }

    companion object {
        /**
         * True for the same tags launchBillingFlow accepts, a non-empty String; the JvmName makes
         * Java callers see the getter as hasOfferToken.
         */
        @JvmStatic @get:JvmName("hasOfferToken") val View.hasOfferToken: Boolean
            get() = tag is String && (tag as String).isNotEmpty()
    }
}

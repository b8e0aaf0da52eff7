/*
 * Collects card details in a bottom sheet and confirms a Stripe PaymentIntent, then reports the
 * outcome through callbacks. onCreate registers the publishable key with PaymentConfiguration, and
 * the lazy Stripe instance reads that key back, so it must not be used before onCreate. Pressing
 * confirm shows the processing state and starts confirmation with this fragment as host. The SDK
 * delivers the result to onActivityResult, where the sheet dismisses and the matching callback
 * runs.
 */
package com.ralvevex.barbershop.fragment.stripe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.visible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.view.CardInputWidget

/**
 * Bottom sheet that confirms a PaymentIntent with the card typed in. Build it through
 * Companion.newInstance so the callbacks get set.
 */
class StripePaymentDialog private constructor(private val clientSecret: String?,
                                              private val publishableKey: String?): BottomSheetDialogFragment() {

    // The framework restores a shown sheet through this one, after the activity is recreated.
    constructor() : this(null, null)

    companion object {
        // A success lambda taking String? fits the non-null String field, because function
        // parameter types are contravariant.
        fun newInstance(clientSecret: String?, publishableKey: String?,
                    success: ((status: String?) -> Unit), error: ((e: Throwable) -> Unit)): StripePaymentDialog {
            val paymentDialog = StripePaymentDialog(clientSecret, publishableKey)
            paymentDialog.successCallback = success
            paymentDialog.errorCallback = error
            return paymentDialog
        }
    }

    // Created on first use with the key registered in onCreate; null while detached from a context
    private val stripeLazy by lazy {
        var stripe: Stripe? = null
        context?.applicationContext?.let {
            stripe = Stripe(it, PaymentConfiguration.getInstance(it).publishableKey)
        }
        stripe
    }

    private var successCallback: ((String) -> Unit)? = null
    private var errorCallback: ((Throwable) -> Unit)? = null

    private fun getStripeInstance(): Stripe? {
        return stripeLazy
    }

    private fun showProcessingState() {
        // Hides the prompt and shows the progress bar while the confirmation is in flight.
        requireView().findViewById<AppCompatTextView>(R.id.provideDetailsTextView).gone()
        requireView().findViewById<ProgressBar>(R.id.processingProgressBar).visible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(context, R.layout.dialog_stripe_payment, container)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a Stripe instance the result is ignored and the sheet stays open.
        getStripeInstance()?.onPaymentResult(requestCode, data, object: ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                // Dismissing first means the sheet is already closing when the caller reacts to
                // the outcome.
                dismiss()
                successCallback?.invoke(result.intent.status.toString())
            }

            override fun onError(e: Exception) {
                dismiss()
                errorCallback?.invoke(e)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(R.id.confirmButton).setOnClickListener {
            showProcessingState()
            // The widget yields null params when the card entry is incomplete or invalid, and then
            // no confirmation is sent.
            requireView().findViewById<CardInputWidget>(R.id.cardInputWidget).paymentMethodCreateParams?.let { createParams ->
                val confirmParams = ConfirmPaymentIntentParams
                        .createWithPaymentMethodCreateParams(createParams, clientSecret ?: "")
                // Passing the fragment routes the SDK's result back to this fragment's
                // onActivityResult.
                getStripeInstance()?.confirmPayment(this, confirmParams)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored sheet has lost its secret and callbacks, so it closes; the order can be confirmed again.
        if (savedInstanceState != null) dismiss()
        context?.let {
            // Stores the key that stripeLazy later reads through PaymentConfiguration.getInstance.
            PaymentConfiguration.init(it, publishableKey ?: "")
        }
    }
}

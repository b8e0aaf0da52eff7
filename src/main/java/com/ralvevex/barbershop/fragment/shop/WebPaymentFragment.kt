/*
 * Hosts a web payment page in a WebView and returns to the previous screen when the page navigates
 * to a success callback URL. newInstance packs the page URL and a from-shop flag into the
 * arguments, and onCreate captures the hosting MenuActivity as the controller. onViewCreated
 * styles the toolbar and spinner, installs a WebViewClient and loads the URL. The client hides the
 * spinner once a page finishes and inspects each navigated URL, calling onPaymentSuccess when a
 * success URL matches.
 */
package com.ralvevex.barbershop.fragment.shop

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.fragment.common.BackPressable
import com.ralvevex.barbershop.util.ToolbarStyler
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.github.rahatarmanahmed.cpv.CircularProgressView
import timber.log.Timber

class WebPaymentFragment : Fragment(), BackPressable {

    private lateinit var menuController: MenuController

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Closes any open soft keyboard when the fragment is paused.
        activity?.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        with (requireView().findViewById<Toolbar>(ViewIds.toolbar)) {
            title = getString(R.string.PAYMENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.d("onCreateView")
        return inflater.inflate(R.layout.fragment_web_payment, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        with (requireView().findViewById<Toolbar>(ViewIds.toolbar)) {
            ToolbarStyler.setupBasicToolbar(menuController, this)
        }

        with (requireView().findViewById<CircularProgressView>(ViewIds.progressBar)) {
            setColor(menuController.brandColor)
        }

        with (requireView().findViewById<WebView>(ViewIds.webView)) {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)

                    // Looks the spinner up through the fragment's view. That view may already be
                    // null if the page finishes after the view is destroyed, hence the safe calls.
                    this@WebPaymentFragment.view?.findViewById<CircularProgressView>(ViewIds.progressBar)?.gone()
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Timber.d("shouldOverrideUrlLoading, url <$url>")
                    // Matching is by substring anywhere in the URL. Fail and cancel are only
                    // logged and leave the page open.
                    if (url.contains("PAYMENT_CALLBACK_ID/success")) {
                        Timber.d("shouldOverrideUrlLoading, success")
                        onPaymentSuccess()
                    } else if (url.contains("PAYMENT_CALLBACK_ID/fail") ||
                            url.contains("PAYMENT_CALLBACK_ID/cancel")) {
                        Timber.d("shouldOverrideUrlLoading, fail or cancel")
                    }
                    // The base WebViewClient returns false, so the WebView still loads every URL
                    // itself, including a matched callback.
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            // JavaScript is switched on for the payment page, which is why the
            // SetJavaScriptEnabled lint warning is suppressed above.
            settings.javaScriptEnabled = true

            loadUrl(arguments?.getString(URL_EXTRA))
        }
    }

    override fun dispose(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuController = activity as MenuActivity
    }

    private fun onPaymentSuccess() {
        Timber.d("onPaymentSuccess")

        // Removes the top back stack entry, then passes the from-shop flag to the menu view's
        // setLoading. The flag is false when absent.
        parentFragmentManager.popBackStack()
        menuController.menuView.setLoading(arguments?.getBoolean(EXTRA_FROM_SHOP) ?: false)
    }

    companion object {

        private val TAG = WebPaymentFragment::class.java.simpleName

        fun getTag() = TAG

        private const val URL_EXTRA = "URL_EXTRA"
        private const val EXTRA_FROM_SHOP = "EXTRA_FROM_SHOP"

        /**
         * Both extras are written here. Without them, the URL argument is null and the flag reads
         * as false.
         */
        fun newInstance(url: String, returningToShop: Boolean) = WebPaymentFragment().apply {
            arguments = Bundle().apply {
                putString(URL_EXTRA, url)
                putBoolean(EXTRA_FROM_SHOP, returningToShop)
            }
        }
    }
}

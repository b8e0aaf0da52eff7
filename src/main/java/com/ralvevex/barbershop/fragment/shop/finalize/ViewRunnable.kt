/*
 * A Runnable that hides the given view with the gone extension.
 */
package com.ralvevex.barbershop.fragment.shop.finalize

import android.view.View
import com.ralvevex.barbershop.util.android.gone

internal class ViewRunnable(private val view: View) : Runnable {

    override fun run() {
        view.gone()
    }
}

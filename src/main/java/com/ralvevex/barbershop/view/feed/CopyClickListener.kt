/*
 * Click handler for a coupon's copy button. It puts the coupon code on the system clipboard as
 * plain text under the label "text", then shows an info toast with the localized copied message.
 */
package com.ralvevex.barbershop.view.feed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.coupon.CouponFeed
import com.ralvevex.barbershop.util.toast.ToastType
import com.ralvevex.barbershop.util.toast.ToastUtil

internal class CopyClickListener(val context: Context, val coupon: CouponFeed)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", coupon.couponCode)
        clipboard.setPrimaryClip(clip)
        val infoMsg = context.getString(R.string.COUPON_COPIED)
        ToastUtil.showToastText(context, infoMsg, ToastType.INFO)
    }
}

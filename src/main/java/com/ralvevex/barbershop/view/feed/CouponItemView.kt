/*
 * Abstract feed card for a coupon. bind reads the model's coupon and shows or hides the image and
 * description, depending on whether their strings are empty. It then builds the headline and wires
 * the copy button to CopyClickListener. The headline is either the free-shipping label or a
 * discount amount followed by a target label. The amount comes from buildDiscountText, using the
 * menu controller's current currency.
 */
package com.ralvevex.barbershop.view.feed

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.coupon.CouponFeed
import com.ralvevex.barbershop.coupon.DiscountTarget
import com.ralvevex.barbershop.coupon.DiscountType
import com.ralvevex.barbershop.feed.FeedModel
import com.ralvevex.barbershop.util.CurrencyFormatter
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.viewDelegate
import com.ralvevex.barbershop.util.coroutine.CurrencyExtensionsKt.currentCurrency

abstract class CouponItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFeedView(context, attrs, defStyle) {

    val image: ImageView by viewDelegate(R.id.image)
    val discountAndType: TextView by viewDelegate(R.id.discountAndType)
    val detailsText: TextView by viewDelegate(R.id.detailsText)
    val copyBtn: TextView by viewDelegate(R.id.copyButton)

    /**
     * A non-empty percentage wins, so "15" yields "15%". Otherwise the fixed discount whose
     * currencyId matches the current currency is formatted as a price. first throws
     * NoSuchElementException when no discount has that currency, so the coupon needs an entry for
     * it.
     */
    private fun buildDiscountText(couponFeed: CouponFeed) : String =
        if (!TextUtils.isEmpty(couponFeed.percentDiscountAmount)) {
            couponFeed.percentDiscountAmount + "%"
        } else {
            val discount = couponFeed.discounts.first {
                it.currencyId == currentCurrency(menuController).id
            }
            CurrencyFormatter.formatPrice(currentCurrency(menuController), discount.value)
        }

    override fun bind(model: FeedModel) {
        super.bind(model)
        val feedItem = model.coupon
        // With no coupon on the model nothing here is updated, so the views keep whatever the
        // previous bind put in them.
        feedItem?.let {
            val context = detailsText.context
            if (TextUtils.isEmpty(it.imageName)) {
                image.gone()
            } else {
                image.visibility = View.VISIBLE
                menuController.getImageLoader().loadImage(
                    it.imageName,
                    R.drawable.image_placeholder,
                    image
                )
            }
            if (TextUtils.isEmpty(it.description)) {
                detailsText.gone()
            } else {
                detailsText.visibility = View.VISIBLE
                detailsText.text = it.description
            }
            if (it.type == DiscountType.FREE_SHIPPING.code) {
                discountAndType.text = context.getString(R.string.FREE_SHIPPING)
            } else {
                val discountTargetText = when (it.target) {
                    DiscountTarget.ALL_SERVICES.code -> context.getString(R.string.BOOKING_ALL_SERVICES)
                    DiscountTarget.WHOLE_SHOP.code -> context.getString(R.string.WHOLE_SHOP)
                    else -> ""
                }
                val discount = buildDiscountText(it)
                discountAndType.text = "$discount $discountTargetText"
            }

            // Each bind replaces the old listener with a new one, so the button always copies the
            // coupon bound last.
            copyBtn.setOnClickListener(CopyClickListener(context, it))
        }
    }
}

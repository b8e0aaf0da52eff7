/*
 * Attaches a thumb-style page indicator to the gallery's view pager once the base activity
 * supplies its adapter. onPagerAdapterSet builds a tinted thumb drawable and creates the navigator
 * sized to getFileCount and placed at getCurrentPosition. It then registers a one-shot layout
 * listener that refreshes the navigator after layout, and adds a page change listener that
 * forwards every scroll-state, scroll and selection event from the pager to the indicator.
 * onCleanup detaches that pager listener again.
 */
package com.ralvevex.barbershop.activity.fullscreenimagegallery

import android.content.Context
import android.content.Intent
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.shop.file.GeekFile
import com.ralvevex.barbershop.view.ThumbIndicatorView
import com.duolingo.open.rtlviewpager.RtlViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

class VioletFullscreenImageGalleryActivity : BaseFullscreenImageGalleryActivity() {

    // One-shot: refreshes the navigator position once the indicator has been laid out
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // The listener removes itself before calling updatePosition, so later layout passes of the
        // indicator do not run it again.
        override fun onGlobalLayout() {
            val indicator = findViewById<MagicIndicator>(ViewIds.indicator)
            indicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
            (indicator.navigator as ThumbIndicatorView).updatePosition()
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
            findViewById<MagicIndicator>(ViewIds.indicator).onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            findViewById<MagicIndicator>(ViewIds.indicator).onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            findViewById<MagicIndicator>(ViewIds.indicator).onPageSelected(position)
        }
    }

    override fun onPagerAdapterSet(pagerAdapter: PagerAdapter) {
        val thumbDrawable = ContextCompat.getDrawable(this, R.drawable.page_indicator_thumb)!!
        // Mutating first gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        thumbDrawable.mutate()
        DrawableCompat.wrap(thumbDrawable).apply {
            DrawableCompat.setTint(this, ContextCompat.getColor(this@VioletFullscreenImageGalleryActivity, R.color.battleship_grey_text))
        }

        findViewById<MagicIndicator>(ViewIds.indicator).apply {
            navigator = ThumbIndicatorView(this@VioletFullscreenImageGalleryActivity, thumbDrawable).apply {
                itemsCount = getFileCount()
                position = getCurrentPosition()
            }
            // The listener is added after the navigator has its count and position, so the first
            // layout pass can place the thumb at the starting page.
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        findViewById<RtlViewPager>(ViewIds.viewPager).addOnPageChangeListener(pageChangeListener)
    }

    override fun getSessionComponent(): Int {
        return R.layout.activity_fullscreen_image_gallery_violet
    }

    override fun onCleanup() {
        // Removes the listener added in onPagerAdapterSet so the pager stops forwarding events to
        // the indicator.
        findViewById<RtlViewPager>(ViewIds.viewPager).removeOnPageChangeListener(pageChangeListener)
    }

    companion object {
        /**
         * Delegates to the base factory with this class, so the intent opens this gallery variant
         * with the given files and start position.
         */
        fun createIntent(context: Context, files: List<GeekFile>, currentPosition: Int): Intent {
            return BaseFullscreenImageGalleryActivity.companion.createIntent(context, files, currentPosition, VioletFullscreenImageGalleryActivity::class.java)
        }
    }
}

/*
 * Builds one ViewPager page per attachment in the list and fills it according to the attachment
 * type. Images and videos show a loaded picture, hosted videos also move the flipper on and load
 * the url, and any other type shows a placeholder. The play button reveal animation is shared
 * between instantiateItem and runPostRunnable through three fields, so callers may call
 * runPostRunnable before or after the first video page is built. Each page is added as a View and
 * that same object is returned, which destroyItem and isViewFromObject rely on.
 */
package com.ralvevex.barbershop.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.attachment.AttachmentType
import com.ralvevex.barbershop.shop.file.GeekFile
import com.ralvevex.barbershop.util.android.visible
import com.ralvevex.barbershop.view.VideoHostingView
import timber.log.Timber

class PhotoPagerAdapter(private val viewPager: ViewPager,
                        private val files: List<GeekFile>,
                        private val itemClickListener: ItemClickListener?,
                        private val menuController: MenuController) : PagerAdapter() {

    // Set when the animation was requested before the first video page existed
    private var showPlayButton = false
    // The play button animation is prepared for the first video page only
    private var initPlayButton = false
    /**
     * Holds the reveal animation built for the first video page until runPostRunnable runs it and
     * clears it.
     */
    private var postRunnable: Runnable? = null

    interface ItemClickListener {
        fun onItemClick(view: ImageView, position: Int)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = layoutInflater.inflate(R.layout.product_details_photo_item, container, false)
        val playButtonContainer = itemView.findViewById<View>(R.id.play_button_container)
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        val viewFlipper = itemView.findViewById<ViewFlipper>(R.id.viewFlipper)
        val videoHostingView = itemView.findViewById<VideoHostingView>(R.id.videoHostingView)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only page 0 carries the shared transition name; every other page gets a different
            // fixed name so it cannot match the shared element.
            imageView.transitionName = if (position == 0) container.resources.getString(R.string.transition_name_product_image) else "dummy_transition"
        }

        when (files[position].type) {
            AttachmentType.IMAGE -> bindImage(files[position], imageView)
            AttachmentType.VIDEO -> {
                Timber.d("instantiateItem VIDEO_TYPE")
                // This flag is set by the first video page that gets instantiated, which need not
                // be the lowest video position, so only that page's button gets the animation.
                if (!initPlayButton) {
                    initPlayButton = true
                    postRunnable = Runnable {
                        playButtonContainer.scaleX = 0f
                        playButtonContainer.scaleY = 0f
                        playButtonContainer.visibility = View.VISIBLE
                        // Posting makes the scale-0 state apply before the animation starts, so
                        // the button grows from nothing instead of jumping.
                        playButtonContainer.post {
                            playButtonContainer.animate().scaleX(1f).scaleY(1f)
                        }
                    }
                    if (showPlayButton) {
                        postRunnable?.run()
                    }
                }
                playButtonContainer.visible()
                bindImage(files[position], imageView)
            }
            AttachmentType.YOUTUBE, AttachmentType.YOUKU -> {
                Timber.d("instantiateItem YouTube/YouKu %s", files[position].type)
                // Each page is freshly inflated, so this always advances from the flipper's first
                // child.
                viewFlipper.showNext()
                // A null url loads no video, but the still image below is bound either way.
                files[position].url?.let { videoHostingView.loadVideo(it, files[position].type) }
                playButtonContainer.visible()
                bindImage(files[position], imageView)
            }
            else -> {
                Timber.d("instantiateItem UNKNOWN_TYPE")
                imageView.setImageResource(R.drawable.ic_blueberry_placeholder)
            }
        }
        // The page is added to the container here, and destroyItem removes it later.
        container.addView(itemView, 0)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // The object handed back is the item view returned by instantiateItem, so it can be
        // removed directly.
        container.removeView(any as View)
    }

    override fun getCount() = files.size

    private fun bindImage(file: GeekFile, imageView: ImageView) {
        Timber.d("instantiateItem IMAGE_TYPE")
        menuController.imageLoader.loadImage(
                file.imageName, R.drawable.image_placeholder, imageView)

        imageView.setOnClickListener {
            // The listener gets the pager's current item rather than this page's position; a
            // tapped page is normally the current one.
            itemClickListener?.onItemClick(imageView, viewPager.currentItem)
        }
    }

    // Runs the pending play button animation, or lets the first video page run it as soon as it is created
    fun runPostRunnable() {
        if (postRunnable != null) {
            postRunnable?.run()
            postRunnable = null
        } else {
            showPlayButton = true
        }
    }

    override fun isViewFromObject(view: View, any: Any) = view === any
}

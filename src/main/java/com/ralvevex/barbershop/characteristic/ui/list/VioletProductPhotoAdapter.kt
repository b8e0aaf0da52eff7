/*
 * Supplies thumbnail views for an ArrayAdapter of GeekFile items, loading each image through the
 * menu controller's image loader with a placeholder. A view the list passes back is reused, and
 * its holder travels on the view's tag. A position-to-holder map lets callers fetch the view
 * currently showing a position through getViewAt.
 */
package com.ralvevex.barbershop.characteristic.ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.shop.file.GeekFile
import com.ralvevex.barbershop.cart.extensions.isVideoFile
import com.ralvevex.barbershop.util.android.inflate2
import com.ralvevex.barbershop.util.android.visibleIf

class VioletProductPhotoAdapter(
    context: Context,
    private val menuController: MenuController
) : ArrayAdapter<GeekFile>(context, 0) {

    /**
     * Keyed by the position each view was last bound to. A recycled view moves to its new
     * position's key.
     */
    private val holders: MutableMap<Int, ViewHolder> = mutableMapOf()

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val holder = if (convertView != null) {
            convertView.tag as ViewHolder
        } else {
            val view = parent.inflate2(R.layout.item_violet_product_photo)
            ViewHolder(view, menuController).apply {
                view.tag = this
            }
        }
        // Drops the holder's old position entry before filing it under the new position, so one
        // recycled view never stays mapped to two positions.
        holders.values.remove(holder)
        holders[position] = holder
        // getItem can return null; the view is then returned still showing whatever it was last
        // bound to.
        if (item != null) {
            holder.bind(item)
        }
        return holder.rootView
    }

    /**
     * Returns null for positions that no view is bound to.
     */
    fun getViewAt(position: Int) : View? {
        return holders[position]?.rootView
    }

    private class ViewHolder(
        itemView: View,
        private val menuController: MenuController
    ) {

        val rootView: View = itemView

        fun bind(geekFile: GeekFile) {
            rootView.findViewById<ImageView>(ViewIds.playOverlayView).visibleIf(geekFile.isVideoFile())
            menuController.imageLoader.loadImage(geekFile.imageName, R.drawable.ic_violet_big_placeholder, rootView.findViewById<ImageView>(ViewIds.violetProductPhotoIv))
        }
    }
}

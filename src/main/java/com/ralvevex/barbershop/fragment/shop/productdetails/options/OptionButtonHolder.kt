/*
 * Shows one selectable option as a checkable button in a RecyclerView row. The constructor tints
 * the button's state-list background once with the given colors. bind runs on every rebind: it
 * sets the checked and enabled state from the option's state and points clicks at the option now
 * shown.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.options

import android.content.res.ColorStateList
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.cart.OptionSelector
import com.ralvevex.barbershop.cart.option.Option

open class OptionButtonHolder(root: View, backgroundColorStateList: ColorStateList, private val onClick: (Option) -> Unit) :
    RecyclerView.ViewHolder(root) {

    private val view: View = root.findViewById(R.id.button)
    /**
     * The button view must implement Checkable, or this cast fails when the holder is built.
     */
    private val checkable: Checkable = view as Checkable

    init {
        applyColors(backgroundColorStateList)
    }

    // Tints the state drawables of the button background: fill for the first child, stroke for the other two.
    private fun applyColors(list: ColorStateList) {
        val background = view.background as StateListDrawable
        val constantState = background.constantState as DrawableContainer.DrawableContainerState
        val children = constantState.children
        val fillDrawable = children[0] as GradientDrawable
        val strokeDrawable = children[2] as GradientDrawable
        val otherStrokeDrawable = children[1] as GradientDrawable

        fillDrawable.setColor(list)
        strokeDrawable.setStroke(2, list)
        otherStrokeDrawable.setStroke(2, list)
    }

    open fun bind(option: Option, optionState: OptionSelector.OptionState) {
        // SELECTED gives a checked, enabled button, DISABLED an unchecked, disabled one, and any
        // other state an unchecked, enabled one.
        checkable.isChecked = optionState == OptionSelector.OptionState.SELECTED
        view.isEnabled = optionState != OptionSelector.OptionState.DISABLED
        view.setOnClickListener {
            onClick(option)
        }
    }
}

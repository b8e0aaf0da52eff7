/*
 * Lays out product options as a flat RecyclerView list, grouped by the selector's keys in sorted
 * order, with each group led by a title row. Rows are typed as title, text option or color option,
 * and each type gets its own holder. A click selects the option in the shared OptionSelector and
 * rebinds every row, so each row's state is read from the selector again. The color lists need the
 * RecyclerView's context, so they are built lazily after attachment.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.options

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.cart.OptionSelector
import com.ralvevex.barbershop.cart.dimension.Dimension
import com.ralvevex.barbershop.cart.option.Option
import com.ralvevex.barbershop.cart.option.OptionType
import com.ralvevex.barbershop.util.DimensionUtils
import com.ralvevex.barbershop.util.android.inflate2

class OptionsAdapter(private val optionsTable: OptionSelector, menuController: MenuController) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var recyclerView: RecyclerView

    /**
     * This is lazy because recyclerView is only set in onAttachedToRecyclerView, and holders that
     * use these colors are created after that.
     */
    private val backgroundColors: ColorStateList by lazy {
        val context = recyclerView.context
        menuController.shopScreenFactory.getColorStateList(context, menuController)
    }

    private val textColors: ColorStateList by lazy {
        val context = recyclerView.context
        menuController.shopScreenFactory.getTextColorStateList(context, menuController)
    }

    private val optionFont: Int = menuController.shopScreenFactory.optionFont
    private val groupTitleFont: Int = menuController.shopScreenFactory.groupTitleFont
    private val groupTitleTopMargin: Int = menuController.shopScreenFactory.groupTitleTopMargin

    /**
     * Rebinds all rows so every option's state is read anew from the selector after a selection.
     */
    private val onOptionClick: (Option) -> Unit = {
        optionsTable.selectOption(it)
        notifyDataSetChanged()
    }

    private val groupNames: List<String> = optionsTable.optionsByKey.keys.toMutableList().apply {
        sort()
    }

    // A null entry marks the start of a group and is shown as the group title.
    private val items: List<Option?> = arrayListOf<Option?>().apply {
        // For keys B then A, with A holding a1 and a2 and B holding b1, the list becomes null, a1,
        // a2, null, b1: five rows.
        groupNames.forEach { key ->
            add(null)
            addAll(optionsTable.optionsByKey.getValue(key))
        }
    }

    fun updateItems(pos: Int) {
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Null rows are titles (0), COLOR options use type 2 and all other types use 1;
        // onCreateViewHolder maps these back to holders.
        return if (item == null) 0 else {
            when (item.type) {
                OptionType.COLOR -> 2
                OptionType.COLOR -> throw IllegalStateException()
                else -> 1
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A title shows the name of the option right after it, so each group must hold at least
        // one option for position + 1 to reach an option.
        when (holder) {
            is TitleViewHolder -> holder.setTitleText(items[position + 1]!!.name)
            is OptionButtonHolder -> holder.bind((item!!), optionsTable.getOptionState(item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> createGroupTitleViewHolder(parent)
            1 -> createTextViewHolder(parent)
            2 -> createImageViewHolder(parent)
            else -> throw IllegalArgumentException("Illegal viewType=$viewType")
        }
    }

    private fun createGroupTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val textView = parent.inflate2(R.layout.item_product_option_group_title) as TextView
        textView.typeface = ResourcesCompat.getFont(parent.context, groupTitleFont)
        val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
        // The factory's margin is taken as dp and converted to pixels here.
        layoutParams.topMargin = DimensionUtils.dpToPx(parent.resources, groupTitleTopMargin.toFloat())
        return TitleViewHolder(textView)
    }

    /**
     * Color holders get only the background colors, not the text colors.
     */
    private fun createImageViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val textView = parent.inflate2(R.layout.item_product_option_color)
        return ImageOptionViewHolder(textView, backgroundColors, onOptionClick)
    }

    fun createTextView(parent: ViewGroup): TextView {
        val textView = parent.inflate2(R.layout.item_product_option_text) as TextView
        textView.typeface = ResourcesCompat.getFont(parent.context, optionFont)
        return textView
    }

    private fun createTextViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val textView = createTextView(parent)
        return TextOptionViewHolder(textView, backgroundColors, textColors, onOptionClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int) = items[position]

    /**
     * Does nothing for a null dimension; each option's state is checked just before it is
     * selected, and only options reported as ENABLED are picked.
     */
    fun selectOptions(dimension: Dimension?) {
        dimension?.options?.forEach { option ->
            if (optionsTable.getOptionState(option) == OptionSelector.OptionState.ENABLED) {
                optionsTable.selectOption(option)
            }
        }
    }

    fun hasUnpickedOption(): Boolean = optionsTable.hasUnpickedKey()

    fun getSelection(): Dimension? = optionsTable.getSingleDimension()

    companion object
}

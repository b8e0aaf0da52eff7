/*
 * Abstract feed card that shows an optional title, an expandable comment and a collage of
 * attachments. init looks up the child views and must run before bind, because the lateinit fields
 * are only assigned there. bind then fills those views from one FeedModel, after the base card has
 * done its own binding.
 */
package com.ralvevex.barbershop.view.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.feed.FeedModel
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.visible
import com.ralvevex.barbershop.view.ExpandableTextView
import com.ralvevex.barbershop.view.collage.CollageContract

abstract class CommentItemView constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFeedView(context, attrs, defStyle) {

    private lateinit var commentView: ExpandableTextView
    private lateinit var baseCollageView: CollageContract
    private lateinit var titleView: TextView

    override fun init() {
        super.init()
        commentView = findViewById(R.id.comment)
        baseCollageView = findViewById<View>(R.id.collage_view) as CollageContract
        ogiView = findViewById(R.id.ogi_view)
        titleView = findViewById(R.id.title)
    }

    /**
     * The title is hidden when the model has none. The comment is collapsed after its text is set,
     * so every bind leaves it folded whatever state it was in before.
     */
    override fun bind(model: FeedModel) {
        super.bind(model)
        model.title?.let {
            titleView.text = it
            titleView.visible()
        } ?: titleView.gone()
        commentView.setText(model.description)
        baseCollageView.setMenuController(menuController)
        baseCollageView.setAttachments(model.attachments)
        commentView.collapse()
    }
}

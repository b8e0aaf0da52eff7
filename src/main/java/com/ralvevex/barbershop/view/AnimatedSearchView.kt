/*
 * Wraps an inflated search field in a FrameLayout that shows and hides itself. open() focuses the
 * EditText, shows the keyboard, makes the view visible and reports true through
 * onOpenStateChanged. The close button clears the text first and closes only when the field is
 * already empty. Every text change, including the clears, reaches onTextChange trimmed.
 */
package com.ralvevex.barbershop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.util.android.activity
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt.inflateAndAttach
import com.ralvevex.barbershop.util.android.showKeyboard
import com.ralvevex.barbershop.util.listeners.SimpleTextWatcher
import android.text.Editable

class AnimatedSearchView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateAndAttach(this, R.layout.search_layout)
        // A non-empty search takes two taps to close. The first tap finds text, skips close() and
        // clears the field; the second finds it empty and closes. setText("") also runs after
        // close(), so the field is cleared once more.
        findViewById<View>(R.id.search_close_btn).setOnClickListener {
            searchEditText.run {
                if (text.isEmpty()) {
                    close()
                }
                setText("")
            }
        }

        // textWatcher is a property initializer, which Kotlin runs right after the super call and
        // before this body, so it already exists here. The lateinit searchEditText is assigned
        // only here, after the click listener is set, and that listener reads it only when
        // clicked.
        searchEditText = findViewById<EditText>(R.id.search_edit_text).apply {
            addTextChangedListener(textWatcher)
        }
    }

    var onTextChange: ((String) -> Unit)? = null

    var onOpenStateChanged: ((Boolean) -> Unit)? = null

    lateinit private var searchEditText: EditText

    val text: String
        get() = searchEditText.text.toString().trim()

    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            onTextChange?.invoke(s.toString().trim())
        }
    }

    fun open() {
        searchEditText.run {
            requestFocus()
            showKeyboard()
        }
        visibility = View.VISIBLE
        onOpenStateChanged?.invoke(true)
    }

    private fun close() {
        // The keyboard is hidden and focus cleared before the view goes GONE. setText("") fires
        // the watcher, so listeners receive "" before onOpenStateChanged(false).
        activity.hideKeyboard()
        searchEditText.run {
            clearFocus()
            setText("")
        }
        visibility = View.GONE
        onOpenStateChanged?.invoke(false)
    }
}

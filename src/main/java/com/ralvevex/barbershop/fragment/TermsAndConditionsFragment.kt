/*
 * Shows either the privacy policy or the terms and conditions in an alert dialog, depending on a
 * boolean argument, with a single Cancel button that dismisses it. onCreateDialog builds the
 * dialog from an inflated layout, and onStart tints the Cancel button once the dialog exists.
 */
package com.ralvevex.barbershop.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ralvevex.app14412.R
import timber.log.Timber

class TermsAndConditionsFragment : DialogFragment() {

    /**
     * A single stateless object that all instances share; it dismisses whichever dialog it is
     * attached to.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, whichButton: Int) {
            dialog.dismiss()
        }
    }

    companion object {
        private const val IS_POLICY_EXTRA = "IS_POLICY_EXTRA"

        private val TAG = TermsAndConditionsFragment::class.java.simpleName
        val termsTag: String
            get() = TAG

        fun newInstance(isPolicy: Boolean): TermsAndConditionsFragment  {
            val f = TermsAndConditionsFragment()
            val args = Bundle()
            args.putBoolean(IS_POLICY_EXTRA, isPolicy)
            f.arguments = args
            return f
        }
    }

    //tinting the cancel button grey
    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
        // This only works because onCreateDialog returns an AlertDialog. Its buttons are available
        // only after the dialog is shown, which super.onStart does, so this tinting must follow
        // that call.
        val dialog: AlertDialog = dialog as AlertDialog
        val negativeButton: Button = dialog.getButton(Dialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(Color.parseColor("#999999"));
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("onCreateDialog")
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        builder.setNegativeButton(R.string.CANCEL, DismissClickListener)
        val inflater = activity?.layoutInflater
        val textView = inflater?.inflate(R.layout.fragment_terms_and_conditions, null)
        val termsTextView = textView?.findViewById<TextView>(R.id.terms_text)

        //Open policy
        val isPolicy = arguments?.getBoolean(IS_POLICY_EXTRA, false) ?: false
        with(termsTextView) {
            this?.text = getString(if (isPolicy) R.string.PRIVACY_POLICY_TEXT else R.string.TERMS_AND_CONDITIONS_TEXT)
        }
        builder.setView(textView)
        val dialog = builder.create()
        // Window features must be requested before content is added, and create() has not yet
        // installed the content view, so the title is dropped here before the dialog is shown.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}

/*
 * Collects a first name, last name and phone number in a dialog and hands them to a
 * UserDataPresenter to save, with subclasses supplying the layout and the reactions to each
 * validation failure. onCreateDialog inflates the layout into root, and onCreateView then returns
 * that same view, so the dialog must be built first. onAttach takes the MenuController from the
 * host context and reads the current account from it, and onViewCreated creates the presenter and
 * wires the buttons. Submitting trims and validates the fields, steps the ViewFlipper forward one
 * child and calls the presenter. The presenter answers through showErrorToast, which steps back
 * one child, or onSaveSuccess, which jumps to the last child.
 */
package com.ralvevex.barbershop.fragment.account.usernamephonesetter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.base.fragment.ResourceScope
import com.ralvevex.barbershop.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment
import com.ralvevex.barbershop.account.Account
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt
import com.ralvevex.barbershop.util.android.castContext
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.util.validation.PasswordRules
import com.ralvevex.barbershop.view.AnimatedDialogFragment

abstract class BaseUserDataInputDialog : AnimatedDialogFragment(), UserDataView {

    companion object {
        val tag = PersonalInfoSetterDialogFragment::class.java.simpleName
    }

    /**
     * Created in onViewCreated, so getPresenter fails if it is called before the view exists.
     */
    private lateinit var presenter: UserDataPresenter
    protected lateinit var menuController: MenuController
    private lateinit var alertDialog: AlertDialog
    protected lateinit var root: View

    /**
     * Subclasses give the field-specific feedback; areFieldsFilled and validatePhone call these
     * when a check fails.
     */
    protected abstract fun onFirstNameEmpty()
    protected abstract fun onSecondNameEmpty()
    protected abstract fun onPhoneInvalid()

    abstract fun getLayoutId(): Int
    /**
     * Null when the storage holds no account; setupViews then leaves the three fields below null.
     */
    private var userProfile: Account? = null
    /**
     * Seeded from the account in setupViews, but submitForm overwrites all three from the inputs
     * before any check runs.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    private var phone: String? = null
    protected val updateUserDataBtn: Button by bindView(R.id.update_user_data_button)

    protected val userNameEt: EditText by bindView(R.id.user_name_et)

    protected val userSecondNameEt: EditText by bindView(R.id.user_second_name_et)

    protected val userPhoneEt: EditText by bindView(R.id.user_phone_et)

    protected val doneBtn: Button by bindView(R.id.doneBtn)

    protected val skipBtn: TextView by bindView(R.id.skipButton)

    protected val viewFlipper: ViewFlipper by bindView(R.id.user_data_fields_view_flipper)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment calls onCreateDialog before onCreateView, so root is already set here.
        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.castContext(MenuController::class.java)
        menuController = context as MenuController
        userProfile = menuController.accountStorage.account
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = UserDataPresenter(this, menuController)
        setupViews()
    }

    override fun showErrorToast(code: Int?, message: String?) {
        // Undoes the step from sendUserData, for example from child 1 back to the form at 0.
        viewFlipper.displayedChild = viewFlipper.displayedChild - 1
        ToastUtil.showErrorToast(context!!, code, message)
    }

    override fun onSaveSuccess() {
        // Goes to the last child whatever is shown now; with three children it shows index 2.
        viewFlipper.displayedChild = viewFlipper.childCount - 1
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: Activity = this.activity!!
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        root = activity.layoutInflater.inflate(getLayoutId(), null)
        val builder = AlertDialog.Builder(activity).apply {
            setView(root)
        }
        alertDialog = builder.create()
        // Drops the title bar; the window feature has to be requested before the dialog content is
        // installed.
        alertDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return alertDialog
    }

    override fun getPresenter(): ResourceScope {
        return presenter
    }

    private fun setupViews() {
        userProfile?.let {
            firstName = it.firstName
            phone = it.phoneNumber
            lastName = it.lastName
        }
        val skipAction = View.OnClickListener { dismiss() }
        // Skip and done both only dismiss the dialog and save nothing.
        arrayOf(skipBtn, doneBtn).forEach { it.setOnClickListener(skipAction) }
        updateUserDataBtn.setOnClickListener { submitForm() }
        setupAnimation()
    }

    private fun validatePhone(): Boolean {
        return if (!PasswordRules.isPhoneValid(phone)) {
            onPhoneInvalid()
            false
        } else {
            true
        }
    }

    private fun submitForm() {
        // Names are trimmed, so input of spaces alone counts as empty; the phone is passed
        // untrimmed.
        firstName = userNameEt.text.toString().trim()
        lastName = userSecondNameEt.text.toString().trim()
        phone = userPhoneEt.text.toString()

        // Short-circuits: the phone is checked only once both names are present, so one submit
        // triggers at most one failure callback.
        if (areFieldsFilled() && validatePhone()) {
            sendUserData()
        }
    }

    private fun setupAnimation() {
        viewFlipper.inAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    }

    private fun sendUserData() {
        // Moves to the next child before the request is sent, for example from the form at 0 to 1.
        viewFlipper.displayedChild = viewFlipper.displayedChild + 1
        presenter.saveUserData(firstName, lastName, phone)
    }

    private fun areFieldsFilled(): Boolean {
        // First name wins: if both names are empty, only onFirstNameEmpty fires.
        return if (firstName.isNullOrEmpty()) {
            onFirstNameEmpty()
            false
        } else if (lastName.isNullOrEmpty()) {
            onSecondNameEmpty()
            false
        } else {
            true
        }
    }
}

/**
 * Passes this fragment and the id to FragmentExtensionsKt.view; T is inferred from the declared
 * property type.
 */
private fun <T : View> BaseUserDataInputDialog.bindView(id: Int) = FragmentExtensionsKt.view<T>(this, id)

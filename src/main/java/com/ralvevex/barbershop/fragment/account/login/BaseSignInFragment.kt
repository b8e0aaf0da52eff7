/*
 * Drives an email-and-password sign-in screen with a row of alternative login types. onCreate
 * takes the hosting MenuController and the parent LoginNavigator. onViewCreated then builds the
 * presenter, the validation chain, the button styling, the click handlers and the login-type list,
 * all on views inflated from the subclass's layout. A valid main-button click passes the
 * credentials to the presenter, which answers through onLoginSuccess, onLoginError and
 * onGetLoginTypesSuccess. Choosing an active login type opens a terms dialog whose agree button
 * navigates only when its checkbox is ticked.
 */
package com.ralvevex.barbershop.fragment.account.login

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.fragment.account.BaseLoginFragment
import com.ralvevex.barbershop.fragment.account.LoginNavigator
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener
import com.ralvevex.barbershop.auth.LoginTypeModel
import com.ralvevex.barbershop.ui.adapter.login.SocialLoginAdapter
import com.ralvevex.barbershop.util.Debouncer
import com.ralvevex.barbershop.base.fragment.ResourceScope
import com.ralvevex.barbershop.util.AuthMode
import com.ralvevex.barbershop.util.FontHelper.addHintAsterisk
import com.ralvevex.barbershop.util.TermsTextStyler.applyTermsText
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.ralvevex.barbershop.util.android.visible
import com.ralvevex.barbershop.util.ActionUtils.runIfTrue
import com.ralvevex.barbershop.util.toast.ToastType
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.util.validation.EmailValidator
import com.ralvevex.barbershop.util.validation.PasswordValidator
import com.ralvevex.barbershop.util.validation.Validator
import com.ralvevex.barbershop.util.validation.ValidatorChain
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber

abstract class BaseSignInFragment : BaseLoginFragment(), SignInView {

    /**
     * Set in onCreate by casting the context, which throws if the host context is null or does not
     * implement MenuController.
     */
    protected lateinit var menuController: MenuController
    protected lateinit var loginNavigationController: LoginNavigator
    /**
     * Read by getPresenter, so calling that before onViewCreated throws on the unset lateinit.
     */
    lateinit var signInPresenter: BaseSignInPresenter

    override fun getPresenter(): ResourceScope = signInPresenter

    private lateinit var validationHelper: Validator

    /**
     * Shared by both login outcome callbacks, so their delayed UI updates go through this one
     * Debouncer instance.
     */
    private val delayedRunner = Debouncer(1100)

    abstract val layoutResId: Int
    /**
     * Nullable, and every use is a safe call, so a subclass returning null skips the button's
     * styling, progress states and click handling.
     */
    abstract val loginBtn: CircularProgressButton?
    abstract fun setupSignUpLinks()

    private lateinit var loginTypesAdapter: SocialLoginAdapter

    /**
     * Invoked only from the scheduled block after a successful login; if it is null, success just
     * shows the completed button.
     */
    var onLoginCompletedListener: OnLoginCompletedListener? = null

    /**
     * Holds only the most recent terms dialog so that onPause can close it.
     */
    private var termsDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")

        // Relies on menuController already being assigned in onCreate; if it is not, the lateinit read
        // throws. context!! throws when no context is attached.
        signInPresenter = SignInPresenter(this, context!!, menuController)

        // Must run before setupSignInButton, which reads loginType as the button text colour.
        loginType = menuController.brandColor

        addHintAsterisk(emailTi, passwordTi)

        // Builds the chain before any click handler that reads validationHelper is attached.
        setupValidation()
        setupSignUpText()

        setupSignInButton()

        scheduleDemoFill()
        setupClickListeners()
        setupLoginTypes()
        signInPresenter.closeCloseables()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuController = context as MenuController
        loginNavigationController = parentFragment as LoginNavigator
    }

    /**
     * Each view below is looked up by id through the file-level bindView helper, so the subclass
     * layout is expected to contain these ids.
     */
    private val emailTi: TextInputLayout by bindView(R.id.email_layout)

    private val emailEt: EditText by bindView(R.id.email_edit)

    private val passwordEt: EditText by bindView(R.id.password_edit)

    private val passwordTi: TextInputLayout by bindView(R.id.password_layout)

    private val forgotPasswordTv: TextView by bindView(R.id.forgot_password_tv)

    private val orLoginViaTv: TextView by bindView(R.id.login_or_text)

    private val goToSignUpBtn: LinearLayout by bindView(R.id.goToSignUpBtn)

    protected val rootViewLayout: LinearLayout by bindView(R.id.sign_in_root_layout)

    private val socialLoginRv: RecyclerView by bindView(R.id.rv_login_types)

    /**
     * Protected so that subclasses can trigger login themselves; when validation fails, nothing is
     * sent to the presenter.
     */
    protected fun onMainButtonClicked() {
        Timber.d("onMainButtonClicked")
        if (validationHelper.isValid) {
            attemptLogin()
        }
    }

    override fun onLoginSuccess() {
        Timber.d("onLoginSuccess")
        loginBtn?.showComplete()
        delayedRunner.schedule { onLoginCompletedListener?.onLoginCompleted() }
    }

    override fun onGetLoginTypesSuccess(loginTypes: List<LoginTypeModel>) {
        Timber.d(": LoginTypes = %s", loginTypes)
        orLoginViaTv.visible()
        // Uses the adapter created in setupLoginTypes, so this callback must not arrive before
        // onViewCreated has finished that step.
        loginTypesAdapter.setLoginTypes(loginTypes)
    }

    /**
     * code may be null alongside message; both are passed unchanged to the error toast.
     */
    override fun onLoginError(@StringRes code: Int?, message: String?) {
        Timber.e("onLoginError")
        delayedRunner.schedule {
            loginBtn?.showError()
            // Checked when the scheduled block runs rather than when the error arrives, so a
            // fragment detached by then shows no toast and sends no broadcast.
            context?.let {
                ToastUtil.showErrorToast(it, code, message)
                // Only the blocked-user string resource triggers the extra broadcast on top of the
                // toast.
                if (code == R.string.ERROR_USER_IS_BLOCKED) {
                    it.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        activity?.hideKeyboard()
        // Closes an open terms dialog whenever the fragment pauses, so it is never restored
        // afterwards.
        termsDialog?.let { if (it.isShowing) it.dismiss() }
    }

    private fun setupSignUpText() {
        val goToSignUpBtnPrefix = requireView().findViewById<TextView>(R.id.goToSignUpBtnPrefix)
        val goToSignUpBtnSuffix = requireView().findViewById<TextView>(R.id.goToSignUpBtnSuffix)
        goToSignUpBtnPrefix.text = getString(R.string.DONT_HAVE_ACCOUNT_PREFIX)
        goToSignUpBtnSuffix.text = getString(R.string.DONT_HAVE_ACCOUNT_SUFFIX)
        // The subclass hook runs between setting the texts and styling the suffix, so the paint
        // flags and colour below win over any it sets on that view.
        setupSignUpLinks()
        goToSignUpBtnSuffix.paintFlags = signUpSuffixPaintFlags
        goToSignUpBtnSuffix.setTextColor(selectedScreen)
    }

    private fun setupSignInButton() {
        loginBtn?.apply {
            setIndeterminateProgressMode(true)
            setFilledStyle(Color.WHITE)
            setTextColor(loginType)
            setIdleText(getString(R.string.SIGN_IN))
        }
    }

    private fun setupLoginTypes() {
        loginTypesAdapter = SocialLoginAdapter(menuController, createLoginTypeClickListener())

        // Horizontal list with nested scrolling turned off, fed by an adapter that reports taps
        // through the listener from createLoginTypeClickListener.
        socialLoginRv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = loginTypesAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setupValidation() {
        validationHelper = ValidatorChain().apply {
            // Both the email and the password validators are added to the chain that
            // onMainButtonClicked checks through isValid.
            plus(EmailValidator(emailEt, emailTi))
            plus(PasswordValidator(passwordEt, passwordTi))
        }
    }

    private fun attemptLogin() {
        Timber.d("login")
        activity?.hideKeyboard()
        val email = emailEt.text.toString()
        val password = passwordEt.text.toString()
        // The button stays in progress until onLoginSuccess or onLoginError switches it to
        // complete or error.
        loginBtn?.showProgress()
        signInPresenter.requestSignIn(email, password)
    }

    private fun onAdditionalButtonClicked() {
        Timber.d("onAdditionalButtonClicked")
        loginNavigationController.goToSignUp()
    }

    private fun onForgetPasswordClicked() {
        Timber.d("onForgetPasswordClicked")
        loginNavigationController.goToForgotPassword()
    }

    private fun createLoginTypeClickListener(): (LoginTypeModel) -> Unit {
        return {
            // Active types go through the terms dialog, while inactive ones show only a
            // coming-soon toast.
            if (it.isActive) {
                displayTermsDialog(it.provider)
            } else {
                context?.let { ctx -> ToastUtil.showToast(ctx, R.string.COMING_SOON, ToastType.INFO) }
            }
        }
    }

    private fun displayTermsDialog(provider: String) {
        // With no activity, no dialog is built or shown.
        activity?.let {
            val dialogBuilder = AlertDialog.Builder(it)
            val view = View.inflate(context, R.layout.dialog_terms_and_conditions, null)
            dialogBuilder.setView(view)
            // The listener keeps the inflated view so that it can read the checkbox state when the
            // button is tapped.
            dialogBuilder.setPositiveButton(getString(R.string.AGREE), TermsAgreeListener(view, this, provider))
            // Each click builds a new dialog. Only the latest one is kept for dismissal in onPause.
            termsDialog = dialogBuilder.create()

            // The owner entry from the app config supplies the file name and text used for the
            // terms message.
            val message = menuController.appConfigStorage.owner

            val messageText = view.findViewById<AppCompatTextView>(R.id.messageText)

            applyTermsText(
                messageText,
                (activity as FragmentActivity).supportFragmentManager,
                message.fileName,
                message.text,
                menuController.menuView,
                AuthMode.SIGN_IN,
                true
            )
            termsDialog?.show()
        }
    }

    private fun setupClickListeners() {
        loginBtn?.setOnClickListener { onMainButtonClicked() }
        goToSignUpBtn.setOnClickListener { onAdditionalButtonClicked() }
        forgotPasswordTv.setOnClickListener { onForgetPasswordClicked() }
    }

    private fun scheduleDemoFill() {
        // Demo credentials autofill, switched off
        runIfTrue(false, fillDemoCredentials)
    }

    @SuppressLint("SetTextI18n")
    private val fillDemoCredentials: () -> Unit = {
        emailEt.setText("tester@mail.example")
        passwordEt.setText("PASSWORD_PLACEHOLDER")
    }

    /**
     * A nested class that holds an explicit fragment reference. As an AlertDialog positive button,
     * it closes the dialog after the click whether or not navigation happens.
     */
    private class TermsAgreeListener(
        private val view: View,
        private val fragment: BaseSignInFragment,
        private val provider: String
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            val termsAndConditionsCheckBox = view.findViewById<CheckBox>(R.id.termsAndConditionsCheckBox)

            if (termsAndConditionsCheckBox.isChecked) {
                // Reaches the fragment's protected navigator, which the nested class can access.
                fragment.loginNavigationController.goToSocialLogin(provider)
            } else {
                // With the box unticked, the dialog still closes, so the user has to tap the login
                // type again.
                FragmentExtensionsKt.showInfoToast(fragment, fragment.getString(R.string.YOU_HAVENT_AGREED_TERMS_AND_CONDITIONS))
            }
        }
    }

    companion object {
        /**
         * Always the base class's simple name, not the subclass's, because the companion belongs
         * to BaseSignInFragment.
         */
        val TAG: String = BaseSignInFragment::class.java.simpleName
    }
}

/**
 * A file-private helper that hands this fragment and the id to FragmentExtensionsKt.view for the
 * property delegates above.
 */
private fun <T : View> BaseSignInFragment.bindView(id: Int) = FragmentExtensionsKt.view<T>(this, id)


/*
 * Runs the shop checkout screen. It reads the cart from the fragment arguments and lets the buyer
 * choose pickup or home delivery with a shipping provider, cash or card with a payment provider,
 * and an optional coupon. It keeps the subtotal, shipping, discount and total labels in step with
 * those choices. Subclasses supply the layout, button styling and progress hooks; this base class
 * wires the views, the validators and a FinalizePresenter, which sends the requests and answers
 * through the FinalizePurchaseView callbacks. A broadcast receiver lets login, profile and
 * feedback dialogs resume the purchase flow, and onCreate must run before onViewCreated because it
 * provides the controller, settings and login state.
 */
package com.ralvevex.barbershop.fragment.shop.finalize

import android.animation.LayoutTransition
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.activity.menu.MenuMessages
import com.ralvevex.barbershop.characteristic.ui.list.DiscountedProductAdapter
import com.ralvevex.barbershop.menu.payment.InflatedPaymentTypeAdapter
import com.ralvevex.barbershop.menu.payment.PaymentTypeAdapter
import com.ralvevex.barbershop.base.fragment.BaseFragment
import com.ralvevex.barbershop.fragment.account.logindialog.BaseLoginDialogFragment
import com.ralvevex.barbershop.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment
import com.ralvevex.barbershop.fragment.shop.finalize.deliveryprovider.DeliveryProviderDialogFragment
import com.ralvevex.barbershop.fragment.stripe.StripePaymentDialog
import com.ralvevex.barbershop.profile.AccountAddress
import com.ralvevex.barbershop.keys.ArgumentKey
import com.ralvevex.barbershop.feedback.model.FeedbackModel
import com.ralvevex.barbershop.feedback.model.FeedbackType
import com.ralvevex.barbershop.feedback.model.ShowTiming
import com.ralvevex.barbershop.cart.menu.BusinessHoursKt as BusinessHoursHelper
import com.ralvevex.barbershop.model.app.AppSettings
import com.ralvevex.barbershop.delivery.provider.DeliveryProvider
import com.ralvevex.barbershop.delivery.provider.DeliveryPricesKt
import com.ralvevex.barbershop.coupon.CouponModel
import com.ralvevex.barbershop.coupon.DiscountType
import com.ralvevex.barbershop.coupon.DiscountedProductModel
import com.ralvevex.barbershop.model.store.cart.extensions.Product as CartProduct
import com.ralvevex.barbershop.purchase.PaymentProviderType
import com.ralvevex.barbershop.purchase.PurchaseRequestBuilder
import com.ralvevex.barbershop.purchase.PurchaseResponse
import com.ralvevex.barbershop.purchase.delivery.DeliveryInfo
import com.ralvevex.barbershop.purchase.delivery.DeliveryType
import com.ralvevex.barbershop.purchase.delivery.PurchaseDelivery
import com.ralvevex.barbershop.purchase.model2.PaymentType
import com.ralvevex.barbershop.di.PreferencesStorage
import com.ralvevex.barbershop.util.getCountryName
import com.ralvevex.barbershop.util.CurrencyFormatter
import com.ralvevex.barbershop.util.Debouncer
import com.ralvevex.barbershop.util.FeedbackDialogs
import com.ralvevex.barbershop.util.TermsTextStyler
import com.ralvevex.barbershop.util.coroutine.nullIfEmpty
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.ralvevex.barbershop.util.android.optionalView
import com.ralvevex.barbershop.util.android.trimmedText as textString
import com.ralvevex.barbershop.util.android.view
import com.ralvevex.barbershop.util.android.visible
import com.ralvevex.barbershop.util.android.visibleIf
import com.ralvevex.barbershop.util.android.registerNotExportedReceiver
import com.ralvevex.barbershop.util.toast.ToastType
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.util.validation.CheckBoxValidator
import com.ralvevex.barbershop.util.validation.EmailValidator
import com.ralvevex.barbershop.util.validation.NotEmptyValidator
import com.ralvevex.barbershop.util.validation.PhoneValidator
import com.ralvevex.barbershop.util.validation.ValidatorChain
import com.ralvevex.barbershop.view.coupon.BaseCouponView
import com.ralvevex.barbershop.view.deliveryaddress.BaseDeliveryAddressContainer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber

abstract class BaseFinalizePurchaseFragment : BaseFragment(), FinalizePurchaseView {

    /**
     * One debouncer is shared by the purchase-error handler and submitCheckout, so their delayed
     * work goes through the same scheduler.
     */
    private val debouncer = Debouncer(1100)

    protected abstract fun getLayoutResId(): Int

    protected abstract fun setupComponents()

    protected abstract fun setupForm()

    protected abstract fun onPurchaseError()

    protected abstract fun showPurchaseProgress()

    protected abstract fun hideProgress()

    /**
     * Called in pairs with deselectButton, so exactly one of each two-button group (delivery,
     * payment) looks selected.
     */
    protected abstract fun selectButton(view: Button)

    protected abstract fun deselectButton(view: Button)

    /**
     * True only for DELIVERY, so NOT_SELECTED and PICK_FROM_STORE both count as no delivery when
     * showing the address, checking it and pricing shipping.
     */
    protected val isDelivery: Boolean
        get() = deliveryType == DeliveryType.DELIVERY

    private lateinit var accountManager: PreferencesStorage
    private lateinit var appSettings: AppSettings
    /**
     * Stays -1 until onCreate copies the controller's brand colour.
     */
    protected var brandColor: Int = -1
        private set
    protected lateinit var menuController: MenuController
    /**
     * Set from the first available payment provider in setupPaymentTypes and again whenever the
     * adapter reports a pick; -1 means none, which onConfirmPurchaseClicked rejects for card
     * payments.
     */
    private var paymentProviderId: Int = -1

    private lateinit var presenter: FinalizePresenter

    private lateinit var deliveryProviderDialogFragment: DeliveryProviderDialogFragment
    private lateinit var logInDialogFragment: BaseLoginDialogFragment

    /**
     * Runs when a provider is picked in the provider dialog: it stores the choice, recomputes
     * shipping and the totals from it, and closes the dialog.
     */
    private val m_selectedListener: (DeliveryProvider) -> Unit = { deliveryProvider ->
        m_selectedProvider = deliveryProvider
        updateDeliveryPrice()
        dismissDeliveryProviderDialog()
    }

    /**
     * Together with m_minPriceForFreeShipping, this is copied from the selected provider in
     * updateDeliveryPrice and decides in updateTotals whether shipping is free.
     */
    private var m_isMinimumPriceEnabled: Boolean = false
    private var m_minPriceForFreeShipping: Double = 0.0
    private var m_selectedProvider: DeliveryProvider? = null
    /**
     * Holds only the providers that filterProviders keeps for the current cart total; it is set in
     * onViewCreated before the provider dialog and setupViews read it.
     */
    protected lateinit var providers: List<DeliveryProvider>
    /**
     * Stored by onPurchaseResponse and read later by submitCheckout, so checkout completion can
     * only run after a purchase response has arrived.
     */
    private lateinit var response: PurchaseResponse
    private var m_isLoggedIn = false

    /**
     * The isAdded check keeps repeated clicks, and the automatic call from refreshDelivery, from
     * showing the provider dialog a second time.
     */
    private val deliveryClickAction: () -> Unit = {
        if (!deliveryProviderDialogFragment.isAdded) {
            deliveryProviderDialogFragment.show(childFragmentManager, DeliveryProviderDialogFragment.getTag())
        }
    }

    private lateinit var cart: List<CartProduct>
    /**
     * Built by onAddPaymentInfoClicked and completed by sendPurchase, so the confirm button must
     * be pressed before any broadcast can send a purchase.
     */
    private lateinit var purchaseRequestBuilder: PurchaseRequestBuilder
    private var feedbackBefore: FeedbackModel? = null
    private var feedbackAfter: FeedbackModel? = null
    protected val toolbar: Toolbar by view(R.id.toolbar)
    protected val rootLayout: LinearLayout by view(R.id.root_view_container)
    protected val logInBtn: Button by view(R.id.log_in_btn)
    protected val dividerAfterLogInBtn: View? by optionalView(R.id.dividerAfterLogInBtn)
    protected val phoneTv: TextView by view(R.id.phoneLabelTv)
    protected val phoneTil: TextInputLayout by view(R.id.phone_input_layout)
    private val phone: TextView by view(R.id.phoneLabelTv)
    protected val phoneEt: TextInputEditText by view(R.id.phone_et)
    protected val firstNameTv: TextView by view(R.id.firstNameLabelTv)
    protected val firstNameTil: TextInputLayout by view(R.id.first_name_input_layout)
    protected val firstNameEt: TextInputEditText by view(R.id.first_name_et)
    protected val lastNameTv: TextView by view(R.id.lastNameLabelTv)
    protected val lastNameTil: TextInputLayout by view(R.id.last_name_input_layout)
    protected val lastNameEt: TextInputEditText by view(R.id.last_name_et)
    protected val emailTv: TextView by view(R.id.emailLabelTv)
    protected val emailTil: TextInputLayout by view(R.id.email_input_layout)
    protected val emailEt: TextInputEditText by view(R.id.email_et)
    private val deliveryMethodContainer: View by view(R.id.delivery_method_container)
    private val pickFromStoreBtn: Button by view(R.id.pick_from_store_btn)
    private val deliverToHomeBtn: Button by view(R.id.deliver_to_home_btn)
    private val payCashBtn: Button by view(R.id.pay_cash_btn)
    private val payCardBtn: Button by view(R.id.pay_card_btn)
    protected val rvPaymentTypes: RecyclerView by view(R.id.rv_payment_types)
    private val paymentTypeContainer: View by view(R.id.payment_type_container)
    private val commentEt: EditText by view(R.id.comment_et)

    private val subTotalPriceTv: TextView by view(R.id.subtotal_price_tv)
    private val deliveryTitleTv: TextView by view(R.id.delivery_title)
    private val deliveryPriceTv: TextView by view(R.id.deliveryPriceTv)
    private val discountTitleTv: TextView by view(R.id.discount_title_tv)
    private val discountPriceTv: TextView by view(R.id.discount_price_tv)
    private val discountedProductsRv: RecyclerView by view(R.id.discounted_product_list_recycler)
    private val totalPriceTv: TextView by view(R.id.total_price_tv)
    protected val couponView: BaseCouponView by view(R.id.coupon_view)
    protected val deliveryAddressContainer: BaseDeliveryAddressContainer by view(R.id.delivery_address_container)
    protected val createAccountCb: AppCompatCheckBox by view(R.id.create_account)
    protected val tvWithErrorMsg: TextView by view(R.id.tv_with_error_msg)
    protected val agreeWithTermsCb: AppCompatCheckBox by view(R.id.agree_with_terms_cb)
    protected val agreeWithTermsTv: TextView by view(R.id.agree_with_terms_tv)
    protected val confirmPurchaseBtn: View by view(R.id.confirmPurchaseButton)

    private var discount: Double = 0.0
    private var shippingPrice: Double = 0.0
    private lateinit var userInfoValidator: ValidatorChain
    protected lateinit var agreeTermsValidator: CheckBoxValidator
    private var paymentType: PaymentType = PaymentType.NOT_SELECTED
    private var deliveryType: DeliveryType = DeliveryType.NOT_SELECTED

    /**
     * Despite the parameter name, this sets the login flag that controls the login button, the
     * create-account checkbox, the saved address and the profile-completeness check.
     */
    protected fun isFeedbackNeeded(isFeedbackNeeded: Boolean) {
        m_isLoggedIn = isFeedbackNeeded
    }

    override fun getPresenter(): FinalizePresenter {
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")
        val window = activity?.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        toolbar.title = getString(R.string.CHECK_OUT)
        // The key matches the one written by createArguments; if the argument is missing, the cart
        // is empty and every total is zero.
        cart = arguments?.getParcelableArrayList<CartProduct>("CART_EXTRA") ?: ArrayList()
        // Built here and not in onCreate because it needs the view callbacks; menuController is
        // already set by onCreate.
        presenter = FinalizePresenter(this, menuController)

        // Feedback questions are requested only for a logged-in user with purchase feedback
        // enabled.
        if (m_isLoggedIn && appSettings.hasPurchaseFeedback()) {
            presenter.requestFeedbackQuestions(FeedbackType.PURCHASE)
        }
        // Providers must be filtered first, because the provider dialog is built from the list and
        // setupViews chooses the delivery options from it.
        filterProviders()
        deliveryProviderDialogFragment = DeliveryProviderDialogFragment.create(
                providers as ArrayList<DeliveryProvider>, m_selectedListener)
        logInDialogFragment = menuController.shopScreenFactory.createLoginDialogFragment()
        // setupViews must come before setupClickListeners and setupValidators: it sets the default
        // delivery and payment types and fills the fields from the account.
        setupViews()
        setupClickListeners()
        setupValidators()
        TermsTextStyler.applyTermsText(agreeWithTermsTv,
                (activity as FragmentActivity).supportFragmentManager,
                menuController.appConfigStorage.owner.fileName,
                menuController.appConfigStorage.owner.text,
                menuController.menuView, com.ralvevex.barbershop.util.AuthMode.SIGN_UP, true)
        context?.let {
            // Not exported, so only this app can deliver these actions. It is unregistered in
            // onDestroyView.
            it.registerNotExportedReceiver(receiver, intentFilter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so broadcasts stop reaching this screen
        // once its views are gone.
        context?.unregisterReceiver(receiver)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        Timber.d("onPause")
        activity?.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()

        Timber.d("onResume")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu is called and can hide the activity's menu group on
        // this screen.
        setHasOptionsMenu(true)
        // The host must be a MenuActivity; this cast supplies the controller whose settings,
        // account storage and currency every later step reads.
        menuController = activity as MenuActivity
        appSettings = menuController.appConfigStorage.selection
        accountManager = menuController.accountStorage
        brandColor = menuController.brandColor
        // Login state is read once here and refreshed only by the login broadcast.
        m_isLoggedIn = accountManager.isLoggedIn()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.setGroupVisible(R.id.group_menu_activity, false)
    }

    override fun dispose(): Boolean {
        return false
    }

    override fun onRequestMakePurchaseError(errorCode: Int?, errorMessage: String?) {
        Timber.e("onRequestMakePurchaseError")
        // The error handling runs through the debouncer rather than at once; it restores the form
        // through onPurchaseError, shows the server error and broadcasts the block-screen event.
        debouncer.schedule {
            onPurchaseError()
            ToastUtil.showErrorToast(activity!!, errorCode, errorMessage)
            this.context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
        }
    }

    override fun onCouponRequestError(errorCode: Int?, errorMessage: String?) {
        context?.let {
            ToastUtil.showErrorToast(it, errorCode, errorMessage)
            // The coupon field is cleared only when a context exists, together with the toast.
            couponView.clearCoupon()
        }
    }

    override fun onRequestError(errorCode: Int?, errorMessage: String?) {
        ToastUtil.showErrorToast(context!!, errorCode, errorMessage)
        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun onPurchaseResponse(response: PurchaseResponse) {
        Timber.d("onRequestMakePurchaseSuccess")
        this.response = response
        hideProgress()
        // Only a card purchase through the Stripe provider opens the in-app payment dialog.
        // Success shows the purchase as completed; failure only toasts and leaves the user on this screen.
        if (paymentProviderId == PaymentProviderType.STRIPE.value && paymentType == PaymentType.CREDIT_CARD) {
            activity?.supportFragmentManager?.let { supportFragmentManager ->
                StripePaymentDialog.newInstance(response.redirectUrl, appSettings.stripePublishableKey, {
                    MenuMessages.INSTANCE.showPurchaseCompleted(menuController)
                }, { throwable ->
                    context?.let { ToastUtil.showToastText(it, throwable.message ?: "", ToastType.ERROR) }
                }).show(supportFragmentManager, "StripePaymentDialog")
            }
        } else {
            showFeedbackDialog()
        }
    }

    override fun onApplyCoupon(couponText: String) {
        if (couponText.isEmpty()) {
            // An empty code is rejected here without a request; any other code goes to the
            // presenter together with the cart, and the answer comes back through onCouponSelected
            // or onCouponRequestError.
            ToastUtil.showErrorToast(context!!, R.string.ERROR_COUPON_CODE_IS_INVALID, null)
            return
        }
        presenter.requestCouponDiscount(couponText, cart)
    }

    override fun onCouponSelected(couponModel: CouponModel) {
        // The approved code is the one getCouponCode hands to the purchase request.
        couponView.showApproved()
        couponView.hideCouponContainer()
        applyCoupon(couponModel)
    }

    override fun onProductsLoaded(productModels: List<DiscountedProductModel>, discount: Double) {
        // Stored so that later recalculations, such as a change of provider, keep subtracting this
        // discount; totals are recomputed with the current shipping price.
        this.discount = discount
        couponView.hideCouponContainer()
        updateTotals(shippingPrice)
        showDiscountedProducts(productModels)
    }

    override fun onFeedbackLoaded(feedbackResponse: List<FeedbackModel>) {
        // If several entries share a timing, the last one wins, and other
        // timings are dropped.
        feedbackResponse.forEach {
            when (it.typeOfShow) {
                ShowTiming.AFTER -> feedbackAfter = it
                ShowTiming.BEFORE -> feedbackBefore = it
                else -> {
                }
            }
        }
        // The BEFORE entry is shown as soon as the questions load, while the AFTER entry is kept
        // for showFeedbackDialog once the purchase succeeds.
        FeedbackDialogs.showFeedbackDialog(childFragmentManager, feedbackBefore)
    }

    /**
     * Writes the cart under the same key that onViewCreated reads; the list is copied into an
     * ArrayList because the bundle stores parcelable array lists.
     */
    fun createArguments(cart: List<CartProduct>): Bundle {
        val bundle = Bundle()
        bundle.putParcelableArrayList("CART_EXTRA", ArrayList(cart))
        return bundle
    }

    private fun onAddPaymentInfoClicked() {
        Timber.d("onAddPaymentInfoClicked")
        // Called first so that the address block matches the current delivery type before
        // validation reads it.
        updateDeliveryAddressVisibility()
        if (isUserInfoValid()) {
            val purchaseDelivery = PurchaseDelivery()
            purchaseDelivery.deliveryType = if (isDelivery) DeliveryType.DELIVERY else DeliveryType.PICK_FROM_STORE
            // The address is copied only when delivery is chosen and the address fields validate;
            // for pickup the delivery object carries contact details only.
            if (isDelivery && deliveryAddressContainer.validate()) {
                fillAddress(purchaseDelivery)
            }
            fillContactInfo(purchaseDelivery)
            activity?.hideKeyboard()
            val requestBuilder = PurchaseRequestBuilder()
            requestBuilder.setCart(cart)
            requestBuilder.setDelivery(purchaseDelivery)
            requestBuilder.setComment(commentEt.text.toString())
            requestBuilder.setCouponCode(couponView.getCouponCode())
            requestBuilder.setCreateAccount(createAccountCb.isChecked)
            // Stored in the field so that sendPurchase can add the payment type and provider
            // later, possibly after a profile dialog round trip.
            purchaseRequestBuilder = requestBuilder
            onConfirmPurchaseClicked()
        }
    }

    /**
     * Read once on first use; a new appSettings assigned after a login does not change this value.
     */
    private val isPickFromStoreAvailable: Boolean by lazy {
        appSettings.isPickFromStoreAvailable
    }

    private fun showFeedbackDialog() {
        val feedback = feedbackAfter
        if (feedback != null) {
            FeedbackDialogs.showFeedbackDialog(childFragmentManager, feedback)
        } else {
            // Without an after-purchase feedback entry, checkout completes at once; otherwise it
            // waits until that dialog is dismissed.
            submitCheckout()
        }
    }

    private fun onReceiveDismissDialogEvent(intent: Intent) {
        val position = intent.getParcelableExtra<ShowTiming>(ArgumentKey.POSITION_KEY.name)
                ?: return
        Timber.d("onDismissDialogEvent")
        // Only dismissing the AFTER feedback dialog continues checkout; dismissing the BEFORE one
        // leaves the form as it is.
        if (position == ShowTiming.AFTER) {
            submitCheckout()
        }
    }

    private fun onReceiveLogInEvent() {
        Timber.d("onLogInSuccessEvent")
        // Settings and account storage are read again because the login may have changed them; the
        // form is then refilled and the login-only controls are hidden.
        appSettings = menuController.appConfigStorage.selection
        accountManager = menuController.accountStorage
        isFeedbackNeeded(accountManager.isLoggedIn())
        fillUserInfo()
        updateVisibilityByAccount()
    }

    /**
     * Each action is dispatched to its handler. The finalize action sends the purchase with the
     * builder made at confirmation, so it depends on onAddPaymentInfoClicked having run.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null)
                return

            when (intent.action) {
                "com.ralvevex.app14412.EVENTS_FINALIZE_PURCHASE" -> {
                    Timber.d("onFinalizePurchaseEvent")
                    sendPurchase()
                }
                "com.ralvevex.app14412.EVENTS_DISMISS_DIALOG" -> {
                    onReceiveDismissDialogEvent(intent)
                }
                "com.ralvevex.app14412.EVENT_LOGIN" -> {
                    onReceiveLogInEvent()
                }
            }
        }
    }

    private fun sendPurchase() {
        showPurchaseProgress()
        // The payment type and provider are set here, not when the builder is made, so choices
        // changed before a profile dialog finishes still reach the request.
        purchaseRequestBuilder.setPaymentTypeId(paymentType.value)
        purchaseRequestBuilder.setPaymentProviderId(paymentProviderId)
        presenter.requestMakePurchase(purchaseRequestBuilder.build())
    }

    //PAYMENT TYPE

    private fun showPaymentTypeContainer() {
        // The container is made visible before it scales up from zero, so the growth can be seen.
        paymentTypeContainer.visible()
        paymentTypeContainer.animate()
                .scaleX(1f)
                .scaleY(1f)?.start()
    }

    private fun hidePaymentTypeView() {
        // The container is hidden only after it has shrunk to zero, so the shrink animation is
        // seen before its space collapses.
        paymentTypeContainer.animate()
                .scaleX(0f)
                .scaleY(0f)
                .withEndAction {
                    // the screen may have closed meanwhile (a web payment's success passes over it)
                    if (view != null) paymentTypeContainer.gone()
                }
                .start()
    }

    private fun updateDeliveryButtons() {
        // Any type other than pickup, including NOT_SELECTED, highlights the delivery button.
        if (deliveryType == DeliveryType.PICK_FROM_STORE) {
            selectButton(pickFromStoreBtn)
            deselectButton(deliverToHomeBtn)
        } else {
            selectButton(deliverToHomeBtn)
            deselectButton(pickFromStoreBtn)
        }
    }

    private fun updatePaymentButtons() {
        // Cash and NOT_SELECTED both highlight the cash button; only a card choice highlights the
        // card button.
        if (paymentType == PaymentType.CREDIT_CARD) {
            selectButton(payCardBtn)
            deselectButton(payCashBtn)
        } else {
            selectButton(payCashBtn)
            deselectButton(payCardBtn)
        }
    }

    private fun updateDeliveryAddressVisibility() {
        val container = deliveryAddressContainer
        (if (isDelivery) {
            container.animate().withStartAction { container.visible() }.scaleX(1f).scaleY(1f)
        } else {
            container.animate().scaleX(0f).scaleY(0f).withEndAction { container.gone() }
        }).start()
    }

    private fun calculateCartTotal(): Double {
        // Each product prices itself in the controller's current currency, so the total follows
        // whatever currency is active when this is called.
        return cart.sumByDouble { it.calculatePrice(menuController.currency.id) }
    }

    private fun onConfirmPurchaseClicked() {
        Timber.d("onConfirmPurchaseClicked")
        // Shops open at all times skip the check; otherwise missing business hours count as closed
        // and the purchase is refused with an info toast.
        if (!appSettings.isShopAvailableAllTime) {
            val workingHours = menuController.appConfigStorage.details
            val shopIsWorking = workingHours != null &&
                    BusinessHoursHelper.isOpenNow(workingHours, menuController.appConfigStorage.position)
            if (!shopIsWorking) {
                ToastUtil.showToast(context!!, R.string.SHOP_IS_NOT_WORKING_BECAUSE_TIME, ToastType.INFO)
                return
            }
        }
        // A card payment needs a provider id; -1 means no provider was ever chosen.
        if (paymentType == PaymentType.CREDIT_CARD && paymentProviderId < 0) {
            ToastUtil.showErrorToast(context!!, R.string.CHOOSE_CREDIT_SYSTEM_LABEL, null)
            return
        }
        activity?.hideKeyboard()
        // A signed-in buyer whose account lacks contact details fills them in first; the dialog
        // sends EVENTS_FINALIZE_PURCHASE once they are saved, and the receiver sends the purchase.
        val account = accountManager.account
        // Any one of first name, last name, phone or email that is null or empty triggers the
        // profile dialog instead of sending.
        if (m_isLoggedIn && account != null && listOf(account.firstName, account.lastName, account.phoneNumber, account.email).any { it.isNullOrEmpty() }) {
            PersonalInfoSetterDialogFragment().show(childFragmentManager, PersonalInfoSetterDialogFragment::class.java.simpleName)
            return
        }
        sendPurchase()
    }

    private fun submitCheckout() {
        debouncer.schedule {
            // nothing left to pay for: go back to the main screen
            if (response.redirectUrl.isNullOrEmpty() && response.parameters.isNullOrEmpty()) {
                MenuMessages.INSTANCE.showPurchaseCompleted(menuController)
            } else {
                presenter.handlePurchaseResponse(activity!!, menuController, response)
            }
        }
    }

    private fun isUserInfoValid(): Boolean {
        return if (isDelivery) {
            // The && chain stops at the first failure, so later validators are not evaluated while
            // an earlier one fails. Delivery also requires a valid address.
            userInfoValidator.isValid && deliveryAddressContainer.validate() && agreeTermsValidator.isValid
        } else {
            userInfoValidator.isValid && agreeTermsValidator.isValid
        }
    }

    /**
     * Example with free shipping enabled from 50 and a fee of 5: a cart of 40 shows 5 and a total
     * of 45, and a 10 discount makes it 35. A cart of 60 zeroes the fee, hides the price and shows
     * the free label with a total of 60. At exactly 50, the fee is zeroed but the price label
     * still shows 0.
     */
    private fun updateTotals(shipping: Double) {
        val cartTotal = calculateCartTotal()
        var shippingPrice = shipping
        val currency = menuController.currency
        subTotalPriceTv.text = CurrencyFormatter.formatAmount(currency, cartTotal)
        if (m_isMinimumPriceEnabled && cartTotal >= m_minPriceForFreeShipping) {
            shippingPrice = 0.0
        }
        deliveryTitleTv.visibleIf(isDelivery)
        // The price label and the free label take turns: when the price is shown, the free label
        // is hidden; otherwise the free label is shown only for delivery.
        deliveryPriceTv.visibleIf(isDelivery && (!m_isMinimumPriceEnabled || m_minPriceForFreeShipping >= cartTotal),
                invokeIfTrue = {
                    deliveryPriceTv.text = CurrencyFormatter.formatAmount(currency, shippingPrice)
                    view?.findViewById<TextView>(R.id.deliveryFreeTv)?.gone()
                },
                invokeIfFalse = {
                    view?.findViewById<TextView>(R.id.deliveryFreeTv)?.visibleIf(isDelivery)
                })
        // The fee is added unless free shipping is enabled and the cart total exceeds
        // m_minPriceForFreeShipping.
        val total = if (!m_isMinimumPriceEnabled || m_minPriceForFreeShipping >= cartTotal) {
            cartTotal + shippingPrice
        } else {
            cartTotal
        }
        val formattedTotal = CurrencyFormatter.formatAmount(currency, total)
        // A non-zero discount appears on its own row and is subtracted from the total; with zero
        // discount the row is hidden and the undiscounted total is shown.
        if (discount != 0.0) {
            discountTitleTv.visible()
            discountPriceTv.visible()
            discountPriceTv.text = CurrencyFormatter.formatPrice(currency, discount)
            totalPriceTv.text = CurrencyFormatter.formatAmount(currency, total - discount)
        } else {
            discountTitleTv.gone()
            discountPriceTv.gone()
            totalPriceTv.text = formattedTotal
        }
    }

    private fun fillUserInfo() {
        if (accountManager.isLoggedIn()) {
            // The account is expected to exist whenever the storage reports a login.
            val account = accountManager.account!!
            firstNameEt.setText(account.firstName)
            lastNameEt.setText(account.lastName)
            emailEt.setText(account.email)
            phoneEt.setText(account.phoneNumber)
        }
    }

    private fun fillContactInfo(delivery: PurchaseDelivery) {
        // Contact details always come from the visible fields, after trimming, whether or not they
        // were filled from the account.
        delivery.deliveryInfo = DeliveryInfo(firstNameEt.textString(), lastNameEt.textString(),
                phoneEt.textString(), emailEt.textString())
    }

    private fun fillAddress(delivery: PurchaseDelivery) {
        //set additional address
        val accountAddress = AccountAddress()
        accountAddress.country = deliveryAddressContainer.country
        accountAddress.city = deliveryAddressContainer.city
        accountAddress.address = deliveryAddressContainer.address
        accountAddress.zipCode = deliveryAddressContainer.zipCode
        delivery.address = accountAddress
        // The request records the chosen provider; this runs only for delivery with a valid
        // address, after a provider was stored through refreshDelivery or the dialog listener.
        delivery.shipmentProviderId = m_selectedProvider!!.id
    }

    private fun updateDeliveryPrice() {
        // With a provider and delivery chosen, the free-shipping rule, threshold and fee are read
        // from it in the current currency. With no provider, shipping becomes 0. With a provider
        // but pickup, earlier values are kept.
        m_selectedProvider?.let {
            if (isDelivery) {
                val currencyId = menuController.currency.id
                m_isMinimumPriceEnabled = it.isMinimumPriceEnabled
                m_minPriceForFreeShipping = DeliveryPricesKt.minPriceForFreeShipping(it, currencyId)
                shippingPrice = DeliveryPricesKt.shippingPrice(it, currencyId)
                // The container's delivery field shows the chosen provider's name.
                deliveryAddressContainer.setDelivery(it.name)
            }
        } ?: run {
            shippingPrice = 0.0
        }

        updateTotals(shippingPrice)
    }

    private fun applyCoupon(coupon: CouponModel) {
        // Free shipping is applied here by zeroing the fee; every other coupon type goes to the
        // presenter, which answers through onProductsLoaded with the discount.
        if (coupon.type == DiscountType.FREE_SHIPPING) {
            shippingPrice = 0.0
            updateTotals(shippingPrice)
        } else {
            presenter.applyCoupon(cart, coupon)
        }
    }

    private fun dismissDeliveryProviderDialog() {
        deliveryProviderDialogFragment.dismiss()
    }

    private fun selectDelivery() {
        deliveryType = DeliveryType.DELIVERY
        refreshDelivery()
        updateDeliveryAddressVisibility()
    }

    private fun selectPickFromStore() {
        deliveryType = DeliveryType.PICK_FROM_STORE
        // Clearing the provider makes updateDeliveryPrice set shipping to zero.
        m_selectedProvider = null
        refreshDelivery()
        updateDeliveryAddressVisibility()
    }

    private fun selectCash() {
        paymentType = PaymentType.CASH
        updatePaymentButtons()
        // Choosing cash collapses the provider list; choosing card expands it again, and the
        // previously chosen provider id is kept.
        hidePaymentTypeView()
    }

    private fun selectCreditCard() {
        paymentType = PaymentType.CREDIT_CARD
        updatePaymentButtons()
        showPaymentTypeContainer()
    }

    private fun fillSavedAddress() {
        if (m_isLoggedIn) {
            // A logged-in account without an account or saved address leaves the fields untouched.
            val account = accountManager.account ?: return
            val accountAddress = account.accountAddress ?: return
            deliveryAddressContainer.address = accountAddress.address
            deliveryAddressContainer.city = accountAddress.city
            deliveryAddressContainer.country = getCountryName(accountAddress.country)
            deliveryAddressContainer.zipCode = accountAddress.zipCode
        } else {
            // Logged-out buyers get only a country, worked out from the device SIM's country code.
            deliveryAddressContainer.country = getCountryName(com.ralvevex.barbershop.util.getSimCountryCode(context!!))
        }
    }

    private fun refreshDelivery() {
        updateDeliveryButtons()
        if (isDelivery) {
            // Choosing delivery resets the provider to the first allowed one and opens the
            // provider dialog; an empty list leaves no provider, so shipping is priced at zero.
            m_selectedProvider = providers.firstOrNull()
            deliveryClickAction()
        }
        updateDeliveryPrice()
    }

    private fun setupDeliveryOptions() {
        // Delivery needs both the setting and at least one provider left by filterProviders.
        val isDeliveryAvailable = appSettings.isDeliveryPaymentAvailable && providers.isNotEmpty()
        val isAnyDeliveryOptionAvailable = isPickFromStoreAvailable || isDeliveryAvailable
        deliveryType = when {
            // Pickup takes precedence when both options exist; NOT_SELECTED results only when
            // neither pickup nor a usable delivery provider is available.
            isPickFromStoreAvailable -> DeliveryType.PICK_FROM_STORE
            isDeliveryAvailable -> DeliveryType.DELIVERY
            else -> DeliveryType.NOT_SELECTED
        }
        deliveryMethodContainer.visibleIf(isAnyDeliveryOptionAvailable)
        updateDeliveryAddressVisibility()
        deliverToHomeBtn.visibleIf(isDeliveryAvailable)
        pickFromStoreBtn.visibleIf(isPickFromStoreAvailable)

        if (isDeliveryAvailable) {
            if (deliveryType == DeliveryType.NOT_SELECTED) {
                updateDeliveryAddressVisibility()
            }
            fillSavedAddress()
        }
        // Applies the default type: the buttons are styled, and for delivery the first provider is
        // chosen and the provider dialog opens.
        refreshDelivery()
    }

    private fun filterProviders() {
        val currencyId = menuController.currency.id
        val cartTotal = cart.map { it.calculatePrice(currencyId) }.sum()
        providers = menuController.appConfigStorage.options.filter {
            // Providers without shipment prices are dropped, as are providers whose minimum order
            // in this currency exceeds the cart; for example, a cart of 30 drops a provider with a
            // minimum of 40.
            it.shipmentPrices != null && DeliveryPricesKt.minimumPriceForThisShipping(it, currencyId) <= cartTotal
        }
    }

    private fun setupClickListeners() {
        logInBtn.setOnClickListener { showLogIn() }
        payCashBtn.setOnClickListener { selectCash() }
        payCardBtn.setOnClickListener { selectCreditCard() }
        deliverToHomeBtn.setOnClickListener { selectDelivery() }
        pickFromStoreBtn.setOnClickListener { selectPickFromStore() }
        confirmPurchaseBtn.setOnClickListener { onAddPaymentInfoClicked() }
        // The coupon view reports apply and selection actions back to this fragment's
        // FinalizePurchaseView methods.
        couponView.setOnButtonsClickListener(this)
        deliveryAddressContainer.setOnDeliveryClickListener(deliveryClickAction)
    }

    private fun setupPaymentButtons() {
        // When both methods are enabled, cash becomes the default because it is set first; card
        // becomes the default only when cash is unavailable.
        if (appSettings.isCashPaymentAvailable) {
            payCashBtn.visible()
            paymentType = PaymentType.CASH
            hidePaymentTypeView()
        }
        if (appSettings.isCreditCardPaymentAvailable) {
            payCardBtn.visible()
            if (paymentType == PaymentType.NOT_SELECTED) {
                paymentType = PaymentType.CREDIT_CARD
                showPaymentTypeContainer()
            }
        }
        updatePaymentButtons()
    }

    private fun showDiscountedProducts(products: List<DiscountedProductModel>) {
        // A new adapter and layout manager are set on every call, so each coupon result replaces
        // the list shown before.
        val adapter = DiscountedProductAdapter(menuController)
        discountedProductsRv.apply {
            layoutManager = LinearLayoutManager(discountedProductsRv.context)
            this.adapter = adapter
        }
        adapter.setProducts(products)
    }

    private fun setupValidators() {
        agreeTermsValidator = CheckBoxValidator(agreeWithTermsCb, tvWithErrorMsg, R.string.THIS_CHECKBOX_NEED_TO_BE_CHECKED)
        // Contact validation covers phone, first name, last name and email; the terms checkbox has
        // a separate validator so isUserInfoValid can combine it with the address check.
        userInfoValidator = ValidatorChain()
        userInfoValidator.plus(PhoneValidator(phoneTil, phoneEt))
        userInfoValidator.plus(NotEmptyValidator(firstNameTil, firstNameEt, R.string.WRONG_FIRST_NAME_VALIDATION))
        userInfoValidator.plus(NotEmptyValidator(lastNameTil, lastNameEt, R.string.WRONG_LAST_NAME_VALIDATION))
        userInfoValidator.plus(EmailValidator(emailEt, emailTil,
                null, ContextCompat.getColor(this.emailEt.context, R.color.violet_red),
                ContextCompat.getColor(this.emailEt.context, R.color.battleship_grey_text)))
    }

    private fun setupViews() {
        fillUserInfo()
        updateVisibilityByAccount()
        // The subclass hooks run between the account-based visibility and the delivery setup, with
        // setupForm after setupDeliveryOptions, so subclasses see the account state and the chosen
        // delivery type.
        setupComponents()
        setupDeliveryOptions()
        setupForm()
        setupPaymentButtons()
        setupPaymentTypes()
        TermsTextStyler.applyTermsText(agreeWithTermsTv, fragmentManager, null, null, null, null, null)
        // Lets the root layout animate size changes when the address or payment containers are
        // shown or hidden.
        rootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    private fun updateVisibilityByAccount() {
        // The login button, its optional divider and the create-account checkbox are shown only to
        // buyers who are not logged in.
        logInBtn.visibleIf(!m_isLoggedIn)
        dividerAfterLogInBtn?.visibleIf(!m_isLoggedIn)
        createAccountCb.visibleIf(!m_isLoggedIn)
    }

    private fun showLogIn() {
        // The isAdded check keeps repeated taps from showing the login dialog twice.
        if (!logInDialogFragment.isAdded) {
            logInDialogFragment.show(childFragmentManager, BaseLoginDialogFragment.TAG)
        }
    }

    protected open fun setupPaymentTypes() {
        rvPaymentTypes.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity())
            val paymentTypeAdapter: PaymentTypeAdapter =
                    InflatedPaymentTypeAdapter(menuController) { id -> paymentProviderId = id }
            appSettings.availablePaymentProviders.nullIfEmpty()?.let {
                paymentTypeAdapter.setLoginTypes(it)
                // The first listed provider becomes the default; -1 remains when it has no
                // provider value.
                paymentProviderId = it.firstOrNull()?.provider?.value ?: -1
            }
            adapter = paymentTypeAdapter
        }
    }

    /**
     * Lists the same three actions that the receiver's when block handles; registration happens in
     * onViewCreated.
     */
    private val intentFilter = IntentFilter().apply {
        addAction("com.ralvevex.app14412.EVENTS_FINALIZE_PURCHASE")
        addAction("com.ralvevex.app14412.EVENTS_DISMISS_DIALOG")
        addAction("com.ralvevex.app14412.EVENT_LOGIN")
    }

    companion object {

        val TAG: String = BaseFinalizePurchaseFragment::class.java.simpleName
    }
}

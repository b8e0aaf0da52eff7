/*
 * Edit-profile screen that lays out the profile form under a collapsing app bar and handles the
 * cover photo, gender buttons, birthday spinners and an optional password change. The flow runs
 * from onViewCreated, which builds two validator chains and wires the listeners. saveChanges then
 * checks both chains before handing off to the base class. When the save returns to
 * onAccountSaved, the fragment either finishes right away or first asks the presenter to change
 * the password and finishes in onPasswordChanged. The birthday spinners need both the account and
 * the presenter's date lists, so onAccountReceived and onDataReady each fill them when the other
 * part is already present.
 */
package com.ralvevex.barbershop.fragment.account.editprofile

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.res.ResourcesCompat
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.account.Account
import com.ralvevex.barbershop.account.Gender
import com.ralvevex.barbershop.account.AccountExtensionsKt
import com.ralvevex.barbershop.adapters.NothingSelectedSpinnerAdapter
import com.ralvevex.barbershop.image.loader.ImageLoader
import com.ralvevex.barbershop.util.ToolbarStyler
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.ralvevex.barbershop.util.android.visible
import com.ralvevex.barbershop.util.android.visibleIf
import com.ralvevex.barbershop.util.drawable.CheckDrawables
import com.ralvevex.barbershop.util.validation.DeliveryAddressValidator
import com.ralvevex.barbershop.util.validation.NotEmptyValidator
import com.ralvevex.barbershop.util.validation.PasswordConfirmValidator
import com.ralvevex.barbershop.util.validation.PasswordValidator
import com.ralvevex.barbershop.util.validation.PhoneValidator
import com.ralvevex.barbershop.util.validation.SpinnerValidator
import com.ralvevex.barbershop.util.validation.Validator
import com.ralvevex.barbershop.util.validation.ValidatorChain
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textfield.TextInputLayout
import org.joda.time.DateTime
import timber.log.Timber

class BlueberryEditProfileFragment : BaseEditProfileFragment() {

    /**
     * Every view field is looked up by id through the file-private view extension at the bottom of
     * this file.
     */
    private val appBar by view<AppBarLayout>(R.id.appbar)
    private val toolbarLayout by view<CollapsingToolbarLayout>(R.id.collapse_toolbar)
    private val photoFl by view<FrameLayout>(R.id.photo_holder)
    private val photoBtn by view<ImageView>(R.id.photo_button)
    private val coverPhotoIv by view<ImageView>(R.id.cover_photo)
    private val coverCancelIv by view<ImageView>(R.id.cover_cancel)
    private val captureCoverIv by view<ImageView>(R.id.capture_cover)
    private val firstNameTi by view<TextInputLayout>(R.id.first_name_layout)
    private val lastNameTi by view<TextInputLayout>(R.id.last_name_layout)
    private val emailTi by view<TextInputLayout>(R.id.email_layout)
    private val phoneTi by view<TextInputLayout>(R.id.phone_layout)
    private val monthSpn by view<AppCompatSpinner>(R.id.month_spinner)
    private val daySpn by view<AppCompatSpinner>(R.id.day_spinner)
    private val yearSpn by view<AppCompatSpinner>(R.id.year_spinner)

    private val changePasswordChk by view<AppCompatCheckBox>(R.id.change_password_check)
    private val currentPasswordTi by view<TextInputLayout>(R.id.current_password_layout)
    private val newPasswordTi by view<TextInputLayout>(R.id.new_password_layout)
    private val confirmNewPasswordTi by view<TextInputLayout>(R.id.confirm_new_password_layout)

    private val changePasswordContainer by view<View>(R.id.change_password_container)
    private val currentPasswordEt by view<EditText>(R.id.current_password)
    private val newPasswordEt by view<EditText>(R.id.new_password)
    private val confirmNewPasswordEt by view<EditText>(R.id.confirm_new_password)

    /**
     * Assigned only in onViewCreated, by casting the base class's save button, so prepareSave,
     * hideProgress and showSaveSuccess must not run before that.
     */
    private lateinit var saveAccountCircularButton: CircularProgressButton

    /**
     * True while the photo holder is scaled down, so each scale animation starts only when the
     * offset crosses the threshold, not on every offset callback. onStart resets it to false.
     */
    private var coverHidden = false

    /**
     * Checked only while the change-password box is ticked; built in onViewCreated.
     */
    private lateinit var changePasswordValidationHelper: Validator

    private var viewCache: HashMap<Int, View>? = null

    override fun getLayoutId() = R.layout.fragment_edit_profile_blueberry

    override fun setupUi() {
        ToolbarStyler.setupCollapsingToolbar(menuController, toolbarLayout, toolbar)

        setupAppBarListener()
    }

    // Shrinks the photo holder once the app bar is collapsed more than 100px and restores it when expanded again.
    private fun setupAppBarListener() {
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            refreshLayout.isEnabled = verticalOffset == 0

            // Example: an offset of -150 scales the holder to 0 and sets coverHidden; a later -160
            // does nothing; -50 scales it back to 1 and clears the flag.
            if (verticalOffset < -100 && !coverHidden) {
                photoFl.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .start()
                coverHidden = true
            } else if (verticalOffset >= -100 && coverHidden) {
                photoFl.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .start()
                coverHidden = false
            }
        })
    }


    private fun applyTypeface() {
        // With no context the typeface stays null, and all six views fall back to their default
        // typeface.
        val typeface: Typeface? = context?.let { ResourcesCompat.getFont(it, R.font.montserrat_regular) }
        currentPasswordEt.typeface = typeface
        newPasswordEt.typeface = typeface
        confirmNewPasswordEt.typeface = typeface
        currentPasswordTi.typeface = typeface
        newPasswordTi.typeface = typeface
        confirmNewPasswordTi.typeface = typeface
    }

    private fun setBirthdaySpinners(account: Account) {
        // Each presenter index is shifted up by one because position 0 of every spinner is the
        // placeholder item. If the presenter returns month index 0, the month spinner goes to
        // position 1. If the account has no birthday date, no spinner changes.
        AccountExtensionsKt.getBirthdayDate(account)?.let { birthday ->
            monthSpn.setSelection(presenter.monthIndexOf(birthday) + 1)
            daySpn.setSelection(presenter.dayIndexOf(birthday) + 1)
            yearSpn.setSelection(presenter.yearIndexOf(birthday) + 1)
        }
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // The user-info chain runs in the order added: name fields, then the three birthday
        // spinners, then phone and delivery address.
        userInfoValidator = ValidatorChain().apply {
            plus(NotEmptyValidator(firstNameTi, firstNameEt, R.string.WRONG_FIRST_NAME_VALIDATION))
            plus(NotEmptyValidator(lastNameTi, lastNameEt, R.string.WRONG_LAST_NAME_VALIDATION))
            plus(SpinnerValidator(monthSpn, R.string.WRONG_MONTH_VALIDATION))
            plus(SpinnerValidator(daySpn, R.string.WRONG_DAY_VALIDATION))
            plus(SpinnerValidator(yearSpn, R.string.WRONG_YEAR_VALIDATION))
            plus(PhoneValidator(phoneTi, phoneNumberEt))
            plus(DeliveryAddressValidator(addressContainer))
        }

        changePasswordValidationHelper = ValidatorChain().apply {
            plus(PasswordValidator(currentPasswordEt, currentPasswordTi))
            plus(PasswordValidator(newPasswordEt, newPasswordTi))
            plus(PasswordValidator(confirmNewPasswordEt, confirmNewPasswordTi))
            // Besides the three per-field checks, this one takes the new and confirm fields
            // together.
            plus(PasswordConfirmValidator(newPasswordTi, newPasswordEt, confirmNewPasswordEt))
        }

        coverCancelIv.setOnClickListener {
            // Clearing the stored name and the pending URI together keeps a later save from
            // sending either the old cover or a freshly picked one.
            account.coverImageName = null
            setPendingCoverPhotoUri(null)
            showDefaultCover()
        }
        captureCoverIv.setOnClickListener {
            requestImagePermissions(false)
        }

        with (changePasswordChk) {
            buttonDrawable = CheckDrawables.blueberryCheckDrawable(context, menuController.brandColor)
            setOnCheckedChangeListener { _, isChecked ->
                toggleChangePasswordInputs(isChecked)
            }
        }

        DrawableExtensionsKt.tintDrawable(photoBtn.background, menuController.brandColor)

        // Throws ClassCastException if the layout's save button is not a CircularProgressButton.
        // Indeterminate mode lets startProgress spin without a percentage.
        saveAccountCircularButton = saveAccountBtn as CircularProgressButton
        saveAccountCircularButton.setIndeterminateProgressMode(true)
        saveAccountCircularButton.setFilledStyle(menuController.brandColor)

        DrawableExtensionsKt.tintDrawable(maleBtn.background, menuController.brandColor)
        DrawableExtensionsKt.tintDrawable(femaleBtn.background, menuController.brandColor)

        applyTypeface()
    }

    override fun setTitle(title: String) {
        toolbar.title = title
    }

    /**
     * Returns null when the fragment has no context, which leaves the spinner without an adapter.
     * The ArrayAdapter is wrapped in NothingSelectedSpinnerAdapter, whose placeholder text comes
     * from nothingItemStringId. This is why the selection code adds or subtracts one from each
     * position.
     */
    private fun createSpinnerAdapter(list: List<CharSequence>, @StringRes nothingItemStringId: Int): NothingSelectedSpinnerAdapter? {
        context?.let {
            val adapter = ArrayAdapter<CharSequence>(it, android.R.layout.simple_list_item_1, list)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            return NothingSelectedSpinnerAdapter(adapter, R.layout.country_spinner_item, it, getString(nothingItemStringId))
        }
        return null
    }

    override fun showDateLists(days: List<CharSequence>, months: List<CharSequence>, years: List<CharSequence>) {
        Timber.d("initBirthAdapters $days $months $years")
        daySpn.adapter = createSpinnerAdapter(days, R.string.DAY)
        monthSpn.adapter = createSpinnerAdapter(months, R.string.MONTH)
        yearSpn.adapter = createSpinnerAdapter(years, R.string.YEAR)
    }

    override fun onAccountSaved(account: Account) {
        Timber.d("onAccountSaved")
        // If the box is ticked and the chain passes, finishing is deferred to onPasswordChanged.
        // If the box is ticked but the chain fails, the save still finishes here with the saved
        // account.
        if (isChangePasswordChecked()) {
            if (changePasswordValidationHelper.isValid()) {
                requestChangePassword()
                return
            }
        }
        onSaveAccountSuccess(account)
    }

    override fun onPasswordChanged() {
        Timber.d("onPasswordChanged")
        FragmentExtensionsKt.showSuccessToast(this, R.string.YOUR_PASSWORD_WAS_CHANGED)
        currentPasswordEt.text.clear()
        newPasswordEt.text.clear()
        confirmNewPasswordEt.text.clear()
        // Unticking fires the checkbox listener, which hides the keyboard and the password
        // container.
        changePasswordChk.isChecked = false
        // Passes null rather than an account, since this path is reached after the account save
        // has already returned.
        onSaveAccountSuccess(null)
    }

    private fun requestChangePassword() {
        Timber.d("requestChangePassword")
        val currentPassword = currentPasswordEt.text.toString()
        val newPassword = newPasswordEt.text.toString()
        presenter.changePassword(currentPassword, newPassword)
    }

    private fun isChangePasswordChecked() = changePasswordChk.isChecked

    private fun toggleChangePasswordInputs(isChecked: Boolean) {
        Timber.d("toggleChangePasswordInputs $isChecked")
        activity?.hideKeyboard()
        changePasswordContainer.visibleIf(isChecked)
    }

    override fun onAccountReceived(serverAccount: Account) {
        super.onAccountReceived(serverAccount)
        val coverPhoto = serverAccount.coverImageName
        // The non-null assertion below rests on this check, which sends both null and empty names
        // to the default cover.
        if (coverPhoto.isNullOrEmpty()) {
            showDefaultCover()
        } else {
            menuController.imageLoader.downloadArtyGeekImage(coverPhotoIv,
                    coverPhoto!!, null, null, null)
            showCoverPhoto()
        }

        // Selecting now only works if the presenter already supplied the spinner lists. Otherwise
        // onDataReady does it later.
        if (presenter.isDataLoaded() && serverAccount.birthday != null) {
            setBirthdaySpinners(serverAccount)
        }
    }

    override fun onDataReady() {
        // This is the second half of the race handled in onAccountReceived. A missing birthday
        // leaves all three spinners on their placeholders.
        if (account.birthday != null) {
            setBirthdaySpinners(account)
        }
    }

    private fun showCoverPhoto() {
        captureCoverIv.gone()
        coverCancelIv.visible()
    }

    override fun showCroppedPhoto(bitmap: Bitmap) {
        // A freshly cropped bitmap is shown directly and switches the controls to the cancel
        // state, the same as a downloaded cover.
        coverPhotoIv.setImageBitmap(bitmap)
        showCoverPhoto()
    }

    private fun showDefaultCover() {
        coverPhotoIv.setImageResource(R.drawable.background_profile_toolbar)
        captureCoverIv.visible()
        coverCancelIv.gone()
    }

    override fun hidePhoto() {
        // When there is no photo, the photo button is shown again over the placeholder image.
        super.hidePhoto()
        photoBtn.visible()
        photoIv.setImageResource(R.drawable.placeholder_user_image)
    }

    override fun showPhoto() {
        super.showPhoto()
        photoBtn.gone()
    }

    override fun clearEmail() {
        emailTi.gone()
    }

    override fun onGenderSelected(gender: Gender) {
        setGender(gender)
        // The chosen gender's button is fully opaque and the other is dimmed to half. Any other
        // Gender value leaves both alphas as they were.
        when (gender) {
            Gender.MALE -> {
                maleBtn.alpha = 1F
                femaleBtn.alpha = 0.5F
            }
            Gender.FEMALE -> {
                maleBtn.alpha = 0.5F
                femaleBtn.alpha = 1F
            }
            else -> {
            }
        }
    }

    override fun prepareSave() {
        saveAccountCircularButton.startProgress()
    }

    override fun hideProgress() {
        saveAccountCircularButton.stopProgress()
    }

    override fun showSaveSuccess() {
        saveAccountCircularButton.showSuccess()
    }

    override fun saveChanges() {
        // The && short-circuits. If user info fails, the password chain is not run. If the box is
        // unticked, the password chain is skipped entirely. Only when both pass does the base save
        // run.
        if (userInfoValidator.isValid() && (!isChangePasswordChecked() || changePasswordValidationHelper.isValid())) {
            super.saveChanges()
        }
    }

    override fun updateAccountObject() {
        super.updateAccountObject()
        // Position 0 of each spinner is the "nothing selected" item.
        if (monthSpn.selectedItemPosition != 0 &&
            daySpn.selectedItemPosition != 0 &&
            yearSpn.selectedItemPosition != 0) {

            val today = DateTime.now()
            // The -1 undoes the placeholder offset. The date starts from now, so the current time
            // of day is carried into the birthday. Joda's withMonthOfYear lowers an out-of-range
            // day of the current date, so this step does not fail.
            var birthDate = today.withYear(presenter.yearValueAt(yearSpn.selectedItemPosition - 1))
                    .withMonthOfYear(presenter.monthValueAt(monthSpn.selectedItemPosition - 1))
            // Example: 2001, February and day 31 give dayMax 28, so the birthday becomes 28
            // February 2001.
            val dayMax = birthDate.dayOfMonth().maximumValue
            var dayOfMonth = presenter.dayValueAt(daySpn.selectedItemPosition - 1)
            // A selected day larger than dayMax is lowered to dayMax before it is applied, so that
            // withDayOfMonth never receives a day above that bound.
            if (dayOfMonth > dayMax) {
                dayOfMonth = birthDate.dayOfMonth().maximumValue
            }
            birthDate = birthDate.withDayOfMonth(dayOfMonth)
            AccountExtensionsKt.setBirthdayDate(account, birthDate)
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = BlueberryEditProfileFragment()
    }

    override fun clearViewCache() {
        // Does nothing when viewCache is null. onDestroyView calls this after the base teardown.
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        // Each start resets the flag to the unscaled state, whatever the app bar offset was when
        // the fragment stopped.
        coverHidden = false
    }
}

/**
 * File-private, so only this class's fields use it. It passes this fragment and the id to
 * FragmentExtensionsKt.view, which does the actual lookup.
 */
private fun <T : View> BlueberryEditProfileFragment.view(id: Int) = FragmentExtensionsKt.view<T>(this, id)

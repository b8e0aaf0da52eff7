/*
 * A profile-editing screen that styles its toolbar and save button with the menu controller's
 * brand color and validates the name, birth date, phone and delivery address fields. It lets the
 * user pick the birth month, day and year from a shared bottom panel. Tapping a birth field
 * records which field is active in birthField and opens the panel with the presenter's list for
 * that field. A selection returns through applyPanelSelection, which fills the field's text and
 * stores the chosen index; when the account is rebuilt, updateAccountObject turns those indexes
 * back into calendar values through the presenter and writes the birthday. The save button is made
 * unclickable in prepareSave and becomes clickable again on hideProgress, or two seconds after
 * showSaveSuccess.
 */
package com.ralvevex.barbershop.fragment.account.editprofile;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.account.AccountExtensionsKt;
import com.ralvevex.barbershop.account.Gender;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.validation.DeliveryAddressValidator;
import com.ralvevex.barbershop.util.validation.NotEmptyValidator;
import com.ralvevex.barbershop.util.validation.PhoneValidator;
import com.ralvevex.barbershop.util.validation.ValidatorChain;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;

import org.joda.time.DateTime;
import timber.log.Timber;

public final class SubstanceEditProfileFragment extends BaseEditProfileFragment {

    /**
     * Marks which birth field the bottom panel is filling; applyPanelSelection switches on it to
     * choose the presenter lookup and the EditText to update.
     */
    enum BirthField {
        MONTH, DAY, YEAR
    }

    // property references backing the view delegates below
    static final KProperty[] properties5;

    static {
        // Each entry describes one view-backed property by name and getter signature, and each
        // getter passes properties5[i] to its delegate. The order (toolbar, email label, month,
        // day, year, male radio, female radio, change-password label) must stay aligned with the
        // indexes 0 to 7 used by the getters below.
        KProperty[] properties = {
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class), "substanceTb", "getSubstanceTb()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class), "emailTv", "getEmailTv()Landroid/widget/TextView;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class), "monthEt", "getMonthEt()Landroid/widget/EditText;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class), "dayEt", "getDayEt()Landroid/widget/EditText;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class), "yearEt", "getYearEt()Landroid/widget/EditText;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class), "maleRadio", "getMaleRadio()Landroid/view/View;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class), "femaleRadio", "getFemaleRadio()Landroid/view/View;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class), "changePasswordTv", "getChangePasswordTv()Landroid/view/View;"))};
        properties5 = properties;
    }

    /**
     * Delegate bound to the substance_toolbar id; the delegates below follow the same pattern with
     * their own ids. Each getter casts the delegate's value to a view type, so an id that points
     * to a view of another class fails with ClassCastException.
     */
    private final ReadOnlyProperty substanceTb$delegate = FragmentExtensionsKt.view(this, com.ralvevex.app14412.R.id.substance_toolbar);

    private final SubstanceToolbarLayout getSubstanceTb() {
        return (SubstanceToolbarLayout) substanceTb$delegate.getValue(this, properties5[0]);
    }

    private final ReadOnlyProperty emailTv$delegate = FragmentExtensionsKt.view(this, com.ralvevex.app14412.R.id.email_label);

    private final TextView getEmailTv() {
        return (TextView) emailTv$delegate.getValue(this, properties5[1]);
    }

    private final ReadOnlyProperty monthEt$delegate = FragmentExtensionsKt.view(this, com.ralvevex.app14412.R.id.month);

    private final EditText getMonthEt() {
        return (EditText) monthEt$delegate.getValue(this, properties5[2]);
    }

    private final ReadOnlyProperty dayEt$delegate = FragmentExtensionsKt.view(this, com.ralvevex.app14412.R.id.day);

    private final EditText getDayEt() {
        return (EditText) dayEt$delegate.getValue(this, properties5[3]);
    }

    private final ReadOnlyProperty yearEt$delegate = FragmentExtensionsKt.view(this, com.ralvevex.app14412.R.id.year);

    private final EditText getYearEt() {
        return (EditText) yearEt$delegate.getValue(this, properties5[4]);
    }

    private final ReadOnlyProperty maleRadio$delegate = FragmentExtensionsKt.view(this, com.ralvevex.app14412.R.id.male_radio);

    private final View getMaleRadio() {
        return (View) maleRadio$delegate.getValue(this, properties5[5]);
    }

    private final ReadOnlyProperty femaleRadio$delegate = FragmentExtensionsKt.view(this, com.ralvevex.app14412.R.id.female_radio);

    private final View getFemaleRadio() {
        return (View) femaleRadio$delegate.getValue(this, properties5[6]);
    }

    private final ReadOnlyProperty changePasswordTv$delegate = FragmentExtensionsKt.view(this, com.ralvevex.app14412.R.id.change_password_label);

    private final View getChangePasswordTv() {
        return (View) changePasswordTv$delegate.getValue(this, properties5[7]);
    }

    @Override
    public void setupUi() {
        // Hands the menu controller, the substance toolbar layout and the base toolbar to the
        // shared styler.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceTb(), getToolbar());
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The background is a solid drawable in the controller's brand color, the same color
        // onGenderSelected uses to fill the selected radio.
        getSaveAccountBtn().setBackground(ButtonDrawables.solidButtonDrawable(getResources(), getMenuController().getBrandColor()));

        // Validators are added in this order: first name, last name, month, day, year, phone,
        // delivery address. The three birth fields are checked only for being non-empty.
        ValidatorChain validatorChain = new ValidatorChain();
        validatorChain.plus(new NotEmptyValidator(null, getFirstNameEt(), com.ralvevex.app14412.R.string.WRONG_FIRST_NAME_VALIDATION));
        validatorChain.plus(new NotEmptyValidator(null, getLastNameEt(), com.ralvevex.app14412.R.string.WRONG_LAST_NAME_VALIDATION));
        validatorChain.plus(new NotEmptyValidator(null, getMonthEt(), com.ralvevex.app14412.R.string.WRONG_MONTH_VALIDATION));
        validatorChain.plus(new NotEmptyValidator(null, getDayEt(), com.ralvevex.app14412.R.string.WRONG_DAY_VALIDATION));
        validatorChain.plus(new NotEmptyValidator(null, getYearEt(), com.ralvevex.app14412.R.string.WRONG_YEAR_VALIDATION));
        validatorChain.plus(new PhoneValidator(null, getPhoneNumberEt()));
        validatorChain.plus(new DeliveryAddressValidator(getAddressContainer()));
        setUserInfoValidator(validatorChain);

        // One panel instance is created per view creation and reused for all three birth fields;
        // its item clicks reach applyPanelSelection through OnPanelItemClick.
        birthPanel = SubstanceProfileEditBirthPanel.Companion.newInstance();
        birthPanel.setOnPanelItemClickListener(new OnPanelItemClick(this));
        // Each handler is a method reference wrapped in FunctionClickListener. The day, month and
        // year handlers set birthField before opening the panel, so the later selection lands in
        // the right field.
        getChangePasswordTv().setOnClickListener(new FunctionClickListener(new OnChangePasswordClick(this)));
        getDayEt().setOnClickListener(new FunctionClickListener(new OnDayEditClick(this)));
        getMonthEt().setOnClickListener(new FunctionClickListener(new OnMonthEditClick(this)));
        getYearEt().setOnClickListener(new FunctionClickListener(new OnYearEditClick(this)));
    }

    /**
     * Wraps onChangePasswordClicked as a one-argument Kotlin function whose receiver is the
     * fragment given to super. invoke casts its argument to View and a() throws through Intrinsics
     * on a null view, then calls the method and returns Unit. getOwner, getName and getSignature
     * describe the referenced method reflectively.
     */
    private static final class OnChangePasswordClick extends FunctionReference implements Function1 {

        OnChangePasswordClick(SubstanceEditProfileFragment fragment) {
            super(1, fragment);
        }

        public final void a(View p1) {
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            ((SubstanceEditProfileFragment) this.receiver).onChangePasswordClicked(p1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class);
        }

        @Override
        public final String getName() {
            return "onChangePasswordClicked";
        }

        @Override
        public final String getSignature() {
            return "onChangePasswordClicked(Landroid/view/View;)V";
        }

        @Override
        public Object invoke(Object obj) {
            a((View) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same wrapper shape as OnChangePasswordClick, forwarding the clicked view to
     * onDayEditClicked.
     */
    private static final class OnDayEditClick extends FunctionReference implements Function1 {

        OnDayEditClick(SubstanceEditProfileFragment fragment) {
            super(1, fragment);
        }

        public final void a(View p1) {
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            ((SubstanceEditProfileFragment) this.receiver).onDayEditClicked(p1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class);
        }

        @Override
        public final String getName() {
            return "onDayEditClicked";
        }

        @Override
        public final String getSignature() {
            return "onDayEditClicked(Landroid/view/View;)V";
        }

        @Override
        public Object invoke(Object obj) {
            a((View) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same wrapper shape as OnChangePasswordClick, forwarding the clicked view to
     * onMonthEditClicked.
     */
    private static final class OnMonthEditClick extends FunctionReference implements Function1 {

        OnMonthEditClick(SubstanceEditProfileFragment fragment) {
            super(1, fragment);
        }

        public final void a(View p1) {
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            ((SubstanceEditProfileFragment) this.receiver).onMonthEditClicked(p1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class);
        }

        @Override
        public final String getName() {
            return "onMonthEditClicked";
        }

        @Override
        public final String getSignature() {
            return "onMonthEditClicked(Landroid/view/View;)V";
        }

        @Override
        public Object invoke(Object obj) {
            a((View) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same wrapper shape as OnChangePasswordClick, forwarding the clicked view to
     * onYearEditClicked.
     */
    private static final class OnYearEditClick extends FunctionReference implements Function1 {

        OnYearEditClick(SubstanceEditProfileFragment fragment) {
            super(1, fragment);
        }

        public final void a(View p1) {
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            ((SubstanceEditProfileFragment) this.receiver).onYearEditClicked(p1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class);
        }

        @Override
        public final String getName() {
            return "onYearEditClicked";
        }

        @Override
        public final String getSignature() {
            return "onYearEditClicked(Landroid/view/View;)V";
        }

        @Override
        public Object invoke(Object obj) {
            a((View) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same wrapper shape, but invoke unboxes its argument from Number to int and passes the
     * panel's selected index to applyPanelSelection.
     */
    private static final class OnPanelItemClick extends FunctionReference implements Function1 {

        OnPanelItemClick(SubstanceEditProfileFragment fragment) {
            super(1, fragment);
        }

        public final void a(int p1) {
            ((SubstanceEditProfileFragment) this.receiver).applyPanelSelection(p1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(SubstanceEditProfileFragment.class);
        }

        @Override
        public final String getName() {
            return "onPanelItemClick";
        }

        @Override
        public final String getSignature() {
            return "onPanelItemClick(I)V";
        }

        @Override
        public Object invoke(Object obj) {
            a(((Number) obj).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Set by the day, month and year click handlers just before the panel opens; it is null until
     * one of them has run.
     */
    private BirthField birthField;

    /**
     * These three hold panel indexes, not calendar values. A null means no panel pick was made for
     * that part, and updateAccountObject then keeps that part of the existing date.
     */
    private Integer monthValue = null;
    private Integer dayValue = null;
    private Integer yearValue = null;

    /**
     * Reads the active field, asks the presenter for the value at the chosen index, shows it in
     * that field's EditText and keeps the index. For example, with birthField MONTH and
     * monthValueAt returning 3, the text becomes the short name of the third month in the default
     * locale, while monthValue stores the index rather than 3.
     */
    private void applyPanelSelection(int selectedIndex) {

        BirthField field = this.birthField;
        // No birth field has been tapped yet, so a selection has no target and is dropped.
        if (field == null) {
            return;
        }

        int selectedVal;
        EditText birthEditText;

        switch (field) {
            case MONTH: {
                selectedVal = getPresenter().monthValueAt(selectedIndex);
                birthEditText = getMonthEt();
                // The month number is applied to the current date only to format its short name;
                // Joda throws for numbers outside 1 to 12.
                birthEditText.setText(DateTime.now().withMonthOfYear(selectedVal).monthOfYear().getAsShortText());
                monthValue = selectedIndex;
                return;
            }
            case DAY: {
                selectedVal = getPresenter().dayValueAt(selectedIndex);
                birthEditText = getDayEt();
                birthEditText.setText(String.valueOf(selectedVal));
                dayValue = selectedIndex;
                return;
            }
            case YEAR: {
                selectedVal = getPresenter().yearValueAt(selectedIndex);
                birthEditText = getYearEt();
                birthEditText.setText(String.valueOf(selectedVal));
                yearValue = selectedIndex;
                return;
            }
        }
    }

    private void onChangePasswordClicked(View view) {
        Timber.d("onChangePasswordClicked " + view, new Object[0]);
        // Only logs the click and asks the menu view to go to change password.
        getMenuController().getMenuView().goToChangePassword();
    }

    private void onDayEditClicked(View view) {
        Timber.d("bottomPanel<" + this + "> fragmentManager<" + getFragmentManager() + "> " + view, new Object[0]);
        // birthField must be set before the panel can report a selection; otherwise
        // applyPanelSelection would fill whichever field was active before.
        birthField = BirthField.DAY;
        showBirthPanel(getPresenter().getDays());
    }

    private void onMonthEditClicked(View view) {
        Timber.d("bottomPanel<" + this + "> fragmentManager<" + getFragmentManager() + "> " + view, new Object[0]);
        birthField = BirthField.MONTH;
        showBirthPanel(getPresenter().getMonths());
    }

    private void onYearEditClicked(View view) {
        Timber.d("bottomPanel<" + this + "> fragmentManager<" + getFragmentManager() + "> " + view, new Object[0]);
        birthField = BirthField.YEAR;
        showBirthPanel(getPresenter().getYears());
    }

    /**
     * If getFragmentManager() returns null the panel is not shown and the field click does nothing.
     */
    private void showBirthPanel(List<? extends CharSequence> titles) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        // birthPanel is assigned in onViewCreated, so this must not run before it. The panel is
        // shown first and then given the titles the presenter returned for the active field.
        SubstanceProfileEditBirthPanel bottomPanel = birthPanel;
        bottomPanel.show(fm, SubstanceProfileEditBirthPanel.Companion.getTag());
        bottomPanel.setData(titles);
    }

    @Override
    protected void hidePhoto() {
        super.hidePhoto();
        // After the base hides the photo, the image view shows a placeholder color resource.
        getPhotoIv().setImageResource(com.ralvevex.app14412.R.color.image_placeholder);
    }

    @Override
    public int getLayoutId() {
        return com.ralvevex.app14412.R.layout.fragment_edit_profile_substance;
    }

    @Override
    public void onGenderSelected(Gender gender) {
        // Both radios have their fill and stroke reset to color 0 first, so an earlier choice does
        // not stay highlighted. The chosen radio is then filled with the brand color and the other
        // gets a fixed stroke color. A Gender value other than MALE or FEMALE leaves both radios
        // reset.
        setGender(gender);
        ViewKt.colorizeBackgroundShape(getMaleRadio(), 0);
        ViewKt.colorizeBackgroundStroke(getMaleRadio(), 0);
        ViewKt.colorizeBackgroundStroke(getFemaleRadio(), 0);
        ViewKt.colorizeBackgroundShape(getFemaleRadio(), 0);
        switch (gender) {
            case MALE: {
                ViewKt.colorizeBackgroundShape(getMaleRadio(), getMenuController().getBrandColor());
                ViewKt.colorizeBackgroundStroke(getFemaleRadio(), Color.parseColor("#919db5"));
                return;
            }
            case FEMALE: {
                ViewKt.colorizeBackgroundShape(getFemaleRadio(), getMenuController().getBrandColor());
                ViewKt.colorizeBackgroundStroke(getMaleRadio(), Color.parseColor("#919db5"));
                return;
            }
        }
    }

    @Override
    public void onDataReady() {
        // Fills the three birth fields from the account's birthday when one exists. The stored
        // indexes stay null, so unless the user picks again, updateAccountObject keeps these parts
        // of the date.
        DateTime date = AccountExtensionsKt.getBirthdayDate(getAccount());
        if (date != null) {
            // The month shows as a short name in the default locale, and the day and year as plain
            // numbers.
            getMonthEt().setText(date.monthOfYear().getAsShortText());
            getDayEt().setText(date.dayOfMonth().getAsText());
            getYearEt().setText(date.year().getAsText());
        }
    }

    @Override
    public void clearEmail() {
        // Hides both the email input and its label.
        ViewKt.gone(getEmailEt());
        ViewKt.gone(getEmailTv());
    }

    @Override
    public void prepareSave() {
        // The button stays unclickable until hideProgress or the delayed EnableClickRunnable from
        // showSaveSuccess turns clicks back on, so it does not respond to taps during a save.
        getSaveAccountBtn().setClickable(false);
    }

    @Override
    public void onAccountSaved(Account account) {
        Timber.d("onAccountSaved", new Object[0]);
        onSaveAccountSuccess(account);
    }

    @Override
    protected void updateAccountObject() {
        // Runs after the base update and writes a birthday only when all three birth fields have
        // text.
        super.updateAccountObject();

        boolean birthFilled = getMonthEt().getText().length() > 0
                && getDayEt().getText().length() > 0
                && getYearEt().getText().length() > 0;

        if (!birthFilled)
            return;

        // Starts from the stored birthday, or from now when there is none. Parts the user did not
        // pick keep their old value, or the current one.
        DateTime dateTime = AccountExtensionsKt.getBirthdayDate(getAccount());
        if (dateTime == null) {
            dateTime = DateTime.now();
        }

        // The year is applied first and the month second, so the day limit below reflects both,
        // including February in leap years.
        if (yearValue != null) {
            int day = yearValue;
            int year = getPresenter().yearValueAt(day);
            dateTime = dateTime.withYear(year);
        }

        if (monthValue != null) {
            int month = monthValue;
            dateTime = dateTime.withMonthOfYear(getPresenter().monthValueAt(month));
        }

        if (dayValue != null) {
            int dayInt = dayValue;
            int day = getPresenter().dayValueAt(dayInt);

            // clamp the day to the number of days in the chosen month
            int maxDayOfMonth = dateTime.dayOfMonth().getMaximumValue();
            // Example: a day index that maps to 31, with February 2023 chosen, gives a maximum of
            // 28, so the day becomes 28; in 2024 the maximum is 29.
            dateTime = dateTime.withDayOfMonth(day > maxDayOfMonth ? maxDayOfMonth : day);
        }

        // The date is written back even when only some of the three parts were picked from the
        // panel.
        AccountExtensionsKt.setBirthdayDate(getAccount(), dateTime);
    }

    @Override
    public void showCroppedPhoto(Bitmap photoCropped) {
    }

    @Override
    public void hideProgress() {
        // A failed save leaves the button usable for a retry.
        getSaveAccountBtn().setClickable(true);
    }

    @Override
    public void showSaveSuccess() {
        View btn = getSaveAccountBtn();
        // After a successful save the button stays unclickable for another 2000 ms; postDelayed
        // runs EnableClickRunnable on the UI thread, which restores clicks.
        btn.postDelayed(new EnableClickRunnable(btn), 2000L);
    }

    @Override
    public void setTitle(String title) {
        getSubstanceTb().setTitle(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied only after the base class has torn down the view.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Assigned in onViewCreated; showBirthPanel uses it without a null check.
     */
    private SubstanceProfileEditBirthPanel birthPanel;

    private HashMap viewCache;

    /**
     * Exposed as Companion. newInstance returns a new fragment without arguments, and the
     * constructor taking a DefaultConstructorMarker just forwards to the private one.
     */
    public static final SubstanceEditProfileFragment.Factory Companion = new SubstanceEditProfileFragment.Factory(null);

    public static final class Factory {

        private Factory() {}

        public SubstanceEditProfileFragment newInstance() {
            return new SubstanceEditProfileFragment();
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}

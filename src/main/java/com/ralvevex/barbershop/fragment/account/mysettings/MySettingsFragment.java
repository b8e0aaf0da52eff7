/*
 * Shows and saves the signed-in user's notification flag, language and currency. onAttach keeps
 * the host as a MenuController, and onViewCreated binds the views, builds MySettingsPresenter2 and
 * asks it to load the settings. The presenter answers through onGetAccountSuccess or
 * onGetAccountError, which fill the check box and spinners or show an error. On save, the widgets
 * are read into a new AccountSettings, which is sent only when it differs from the current
 * settings. After success a delayed follow-up shows a toast, may recreate the activity and reloads
 * the menu, and onPause and onResume cancel and reschedule it.
 */
package com.ralvevex.barbershop.fragment.account.mysettings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.profile.AccountSettings;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.model.app.Language;
import com.ralvevex.barbershop.util.AccountLanguages;
import com.ralvevex.barbershop.util.Debouncer;
import com.ralvevex.barbershop.util.DeviceIdUtils;
import com.ralvevex.barbershop.util.FilePathUtils;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.drawable.CheckDrawables;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

public class MySettingsFragment extends BaseFragment implements MySettingsView {

    /**
     * Spinner adapter that shows each Language by its display name in the android.R.id.text1 view
     * that simple_list_item_1 provides. The closed view and the drop-down rows both come from
     * createItemView, which inflates a new view on every call and ignores convertView.
     */
    private static class AccountOptionAdapter extends ArrayAdapter<Language> {

        private final LayoutInflater inflater;
        private final int layoutResId;
        private final List<Language> options;

        AccountOptionAdapter(Context context, int resource, List<Language> objects) {
            // Text view id 0 is passed because both view methods are overridden and set the text
            // themselves, so ArrayAdapter's own binding is never used.
            super(context, resource, 0, objects);
            inflater = LayoutInflater.from(context);
            layoutResId = resource;
            options = objects;
        }

        private View createItemView(int position, ViewGroup parent) {
            final View view = inflater.inflate(layoutResId, parent, false);

            TextView offTextView = (TextView) view.findViewById(android.R.id.text1);
            offTextView.setText(options.get(position).getDisplayName());

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, parent);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, parent);
        }
    }

    public static final String TAG = MySettingsFragment.class.getSimpleName();

    private MenuController hostActivity;
    private MySettingsPresenter presenter;
    /**
     * Read from the host's account storage in onViewCreated. When it is null, onSaveClicked
     * compares the edited settings with loadedSettings instead.
     */
    private Account account;
    /**
     * Settings last delivered by the presenter, with the language replaced in updateViews by the
     * entry matching the device locale.
     */
    private AccountSettings loadedSettings;
    /**
     * Rebuilt from the widgets on every save click by collectSettings, then sent to the presenter
     * or compared.
     */
    private AccountSettings editedSettings;
    /**
     * Empty until loadLanguageOptions runs in onViewCreated. updateViews and the language adapter
     * both read it.
     */
    private List<Language> languageOptions = new ArrayList<>();
    /**
     * Language in effect at load time. The save follow-up compares it with the saved language to
     * decide whether to recreate the activity.
     */
    private Language selectedLanguage;
    private String deviceId;

    private View chooseLanguageLabel;
    private View languageDivider;
    private View currencyLabel;

    private Spinner languageSpinner;
    private Spinner currencySpinner;

    private CircularProgressButton saveButton;
    private AppCompatCheckBox notificationCheck;

    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout contentContainer;

    private Toolbar toolbar;
    private String title;
    /**
     * The save follow-up runs 1100 ms after success. pendingSaveAction is kept so it can be
     * scheduled again after onPause cancels it.
     */
    private Debouncer actionDelayer = new Debouncer(1100L);
    private Function0<Unit> pendingSaveAction;

    /**
     * Dereferences presenter, so it is attached only after onViewCreated has created the
     * presenter.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.loadAccount(deviceId);
        }
    };

    public static MySettingsFragment newInstance() {
        MySettingsFragment fragment = new MySettingsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView", new Object[0]);
        return inflater.inflate(R.layout.fragment_my_settings, container, false);
    }

    /**
     * Runs before onViewCreated, where the toolbar setup, the presenter and the brand colour all
     * depend on hostActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Timber.d("onAttach", new Object[0]);

        FragmentActivity activity = getActivity();
        ActivityKt.castActivity(activity, MenuController.class);

        hostActivity = (MenuController) activity;
    }

    /**
     * Takes the stored account first and shows the button's progress state. It then compares the
     * edited settings with that account's settings, or with the loaded ones when no account is
     * stored.
     */
    private void onSaveClicked() {
        Account account = this.account;
        Timber.d("requestSaveAccount", new Object[0]);
        collectSettings();
        saveButton.showProgress();
        submitSettings(account != null ? account.getAccountSettings() : loadedSettings);
    }

    /**
     * When nothing changed, the presenter is skipped and the success path runs directly, so the
     * button still completes and the follow-up still runs. content must not be null.
     */
    private void submitSettings(AccountSettings content) {
        if (!content.equals(editedSettings)) {
            presenter.saveSettings(editedSettings, deviceId);
        } else {
            onSaveAccountSuccess();
        }
    }

    /**
     * Needs loadedSettings, so a save click before onGetAccountSuccess throws. With language
     * change disabled the spinner is not filled, so the language chosen at load time is kept.
     */
    private void collectSettings() {
        Timber.d("updateAccountObject", new Object[0]);
        editedSettings = new AccountSettings();

        Language language = presenter.isLanguageChangeEnabled()
                ? (Language) languageSpinner.getSelectedItem()
                : selectedLanguage;
        editedSettings.setShowNotifications(notificationCheck.isChecked());
        editedSettings.setLanguage(language);
        // The presenter maps the spinner position to a currency id, and it is also given the
        // loaded id.
        int currencyValue = presenter.resolveCurrency(loadedSettings.getCurrencyId(), currencySpinner.getSelectedItemPosition());
        editedSettings.setCurrencyId(currencyValue);
    }

    /**
     * Marks the button done, then builds the follow-up and hands it to the debouncer. The
     * follow-up recreates the activity only when the saved language differs from the one set at
     * load time: loaded English and saved German recreates it, while an unchanged language does
     * not. Clearing pendingSaveAction at the end tells onPause and onResume there is nothing left
     * to cancel or reschedule.
     */
    @Override
    public void onSaveAccountSuccess() {
        Timber.d("onSaveAccountSuccess", new Object[0]);
        saveButton.showComplete();

        pendingSaveAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ToastUtil.showToast(getContext(), R.string.YOUR_SETTINGS_ARE_SAVED, ToastType.SUCCESS);
                if (!selectedLanguage.equals(editedSettings.getLanguage())) {
                    getActivity().recreate();
                }
                hostActivity.getMenuView().reloadData();
                pendingSaveAction = null;
                return Unit.INSTANCE;
            }
        };
        // If onPause runs first, it cancels this and onResume schedules it again.
        actionDelayer.schedule(pendingSaveAction);
    }

    /**
     * Stops the pull-to-refresh indicator and reveals the content before filling the widgets from
     * the new settings.
     */
    @Override
    public void onGetAccountSuccess(AccountSettings account, boolean isCurrencyBlocked, boolean defaultCurrency) {
        Timber.d("onGetAccountSuccess, " + account, new Object[0]);
        swipeRefresh.setRefreshing(false);
        contentContainer.setVisibility(View.VISIBLE);

        loadedSettings = account;
        updateViews(isCurrencyBlocked, defaultCurrency);
    }

    /**
     * Stops refreshing, shows the error as a toast and broadcasts the app's show-block-screen
     * action. The content container keeps its current visibility.
     */
    @Override
    public void onGetAccountError(Integer errorCode, String errorText) {
        Timber.e("onGetAccountError");
        swipeRefresh.setRefreshing(false);
        ToastUtil.showErrorToast(getContext(), errorCode, errorText);
        getContext().sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
    }

    /**
     * The loaded language is overwritten, in both selectedLanguage and loadedSettings, by the
     * option AccountLanguages finds for the device locale's language code. A device set to "de"
     * therefore selects the option found for "de", whatever language was loaded, and save-time
     * comparisons use that match.
     */
    private void updateViews(boolean isCurrencyBlocked, boolean defaultCurrency) {
        notificationCheck.setChecked(loadedSettings.isShowNotifications());

        selectedLanguage = loadedSettings.getLanguage();
        Language shopLanguage = findCurrentLanguage();
        if (!selectedLanguage.equals(shopLanguage)) {
            selectedLanguage = shopLanguage;
            loadedSettings.setLanguage(shopLanguage);
        }
        showLanguageSpinner();
        // Either flag hides the currency row, but the spinner is still filled below, so
        // collectSettings can read a position.
        if (isCurrencyBlocked || defaultCurrency) {
            currencySpinner.setVisibility(View.GONE);
            currencyLabel.setVisibility(View.GONE);
        }
        populateCurrencySpinner(loadedSettings.getCurrencyId());
    }

    private Language findCurrentLanguage() {
        return AccountLanguages.findLanguageByShortName(Locale.getDefault().getLanguage(), languageOptions);
    }

    /**
     * The starting selection is the presenter's mapping of the loaded currency id to a list
     * position.
     */
    private void populateCurrencySpinner(int currencyId) {
        populateSpinner(currencySpinner, presenter.getCurrencies(), presenter.getSpinnerPosition(currencyId));
    }

    /**
     * Plain string adapter using simple_list_item_1. The selection is set after the adapter, so it
     * applies to the new items.
     */
    private void populateSpinner(Spinner spinner, List<String> items, int selectedPosition) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1,
                items);
        spinner.setAdapter(adapter);
        spinner.setSelection(selectedPosition);
    }

    /**
     * Only when the presenter enables language change are the label, spinner and divider shown and
     * the spinner filled. Otherwise they are left untouched.
     */
    private void showLanguageSpinner() {
        if (presenter.isLanguageChangeEnabled()) {
            chooseLanguageLabel.setVisibility(View.VISIBLE);
            languageSpinner.setVisibility(View.VISIBLE);
            languageDivider.setVisibility(View.VISIBLE);
            AccountOptionAdapter dataAdapter =
                    new AccountOptionAdapter(getActivity(), android.R.layout.simple_list_item_1, languageOptions);
            languageSpinner.setAdapter(dataAdapter);
            languageSpinner.setSelection(languageOptions.indexOf(selectedLanguage));
        }
    }

    /**
     * Must run before presenter.loadAccount, because the load result is matched against this list
     * in updateViews.
     */
    private void loadLanguageOptions() {
        languageOptions = AccountLanguages.getLanguages();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);

        view.findViewById(R.id.statusBar);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        contentContainer = (LinearLayout) view.findViewById(R.id.content_container);
        notificationCheck = (AppCompatCheckBox) view.findViewById(R.id.notification_check);

        chooseLanguageLabel = view.findViewById(R.id.choose_language_label);
        languageSpinner = (Spinner) view.findViewById(R.id.language_spinner);
        languageDivider = view.findViewById(R.id.language_divider);
        currencyLabel = view.findViewById(R.id.currency_label);
        currencySpinner = (Spinner) view.findViewById(R.id.currency_spinner);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.settings_swipe_refresh);
        saveButton = (CircularProgressButton) view.findViewById(R.id.save_account);

        title = getResources().getString(R.string.MY_SETTINGS);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                Timber.d("onSaveAccountClicked", new Object[0]);
                onSaveClicked();
            }
        });

        // Uses hostActivity, which onAttach has already set. The presenter is created here, so
        // getPresenter returns null before this point.
        ToolbarStyler.setupBasicToolbar(hostActivity, toolbar);
        presenter = new MySettingsPresenter2(this, hostActivity);
        account = hostActivity.getAccountStorage().getAccount();

        swipeRefresh.setOnRefreshListener(refreshListener);
        saveButton.setIndeterminateProgressMode(true);
        saveButton.setFilledStyle(hostActivity.getBrandColor());

        final StateListDrawable checkBoxDrawable = CheckDrawables.blueberryCheckDrawable(getContext(), hostActivity.getBrandColor());
        notificationCheck.setButtonDrawable(checkBoxDrawable);

        deviceId = DeviceIdUtils.getDeviceId(getContext());
        loadLanguageOptions();
        // Starts the load last, after every view is bound and languageOptions is filled, since the
        // success callback touches all of them.
        presenter.loadAccount(deviceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);

        // The presenter's title wins unless FilePathUtils.isNullOrEmpty says it is null or empty;
        // then the MY_SETTINGS string read in onViewCreated is used.
        String presentableTitle = presenter.getScreenTitle();
        toolbar.setTitle(FilePathUtils.isNullOrEmpty(presentableTitle) ? title : presentableTitle);

        // Reschedules a follow-up that onPause cancelled, so the toast and menu refresh still happen.
        Function0<Unit> action = pendingSaveAction;
        if (action != null) {
            actionDelayer.schedule(action);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);

        // Cancels only the scheduled run. pendingSaveAction stays set so that onResume can schedule it
        // again.
        if (pendingSaveAction != null) {
            actionDelayer.cancelPending();
        }
    }

    @Override
    public boolean dispose() {
        return true;
    }

    /**
     * Gives BaseFragment the presenter as its ResourceScope. It is null until onViewCreated runs.
     */
    @Override
    protected ResourceScope getPresenter() {
        return presenter;
    }
}

/*
 * Shows a screen where a logged-in user picks one of three report reasons for a feed post and
 * submits it. The host activity must be a MenuController, which supplies brand colour, account
 * state, navigation and the repository the presenter uses. A button click checks that a reason is
 * chosen and that the user is logged in, then builds a FeedUpdateModel from the post id argument
 * and the chosen index and hands it to the presenter. The presenter answers through
 * onReportFeedSuccess or onReportFeedError; both schedule their work through a Debouncer, then
 * show a toast and either leave the screen or restore the button.
 */
package com.ralvevex.barbershop.fragment.feed.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.feed.FeedUpdateModel;
import com.ralvevex.barbershop.util.Debouncer;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import timber.log.Timber;

public final class ReportFeedFragment extends BaseFragment implements ReportView {

    /**
     * Holds the factory that stores the post id argument requestReport later reads.
     */
    public static final Companion Companion = new Companion();
    private static final String TAG = ReportFeedFragment.class.getSimpleName();

    private ReportPresenter presenter;
    private MenuController menuController;
    /**
     * Maps view ids to looked-up views; created on first lookup and cleared when the view
     * hierarchy is destroyed, so views from an old hierarchy are not returned.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Replaced in onDestroyView because an already-evaluated lazy would keep the buttons of the
     * destroyed view.
     */
    private Lazy<AppCompatRadioButton[]> radioButtons = newRadioButtons();
    /**
     * Both result callbacks run their UI work through this Debouncer rather than directly.
     */
    private final Debouncer throttler = new Debouncer(1100);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_report_feed, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.i(TAG, "onAttach");

        FragmentActivity activity = Objects.requireNonNull(getActivity());
        ActivityKt.castActivity(activity, MenuController.class);
        // This plain cast throws ClassCastException when the host activity does not implement
        // MenuController.
        menuController = (MenuController) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.i(TAG, "onViewCreated");

        ToolbarStyler.setupBasicToolbar(menuController, (Toolbar) getViewById(ViewIds.toolbar));
        // The presenter exists only from here on; getPresenter and onReportClicked need this step
        // to have run.
        presenter = new ReportPresenterImpl(this, menuController);
        CircularProgressButton button = (CircularProgressButton) getViewById(ViewIds.reportButton);
        button.setIndeterminateProgressMode(true);
        button.setBackgroundColor(menuController.getBrandColor());
        button.setOnClickListener(new ReportClickListener(clicked -> {
            onReportClicked(clicked);
            return Unit.INSTANCE;
        }));
        button.setFilledStyle(menuController.getBrandColor());
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.i(TAG, "onResume");
        // The title is set on every resume so it is restored when returning to this screen.
        Objects.requireNonNull(getActivity()).setTitle(R.string.REPORT_POST);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
        // A fresh lazy makes the next view hierarchy look its radio buttons up again.
        radioButtons = newRadioButtons();
    }

    @Override
    public boolean dispose() {
        return false;
    }

    @Override
    protected ResourceScope getPresenter() {
        // Throws NullPointerException if called before onViewCreated has created the presenter.
        return Objects.requireNonNull(presenter);
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks a view up once and then serves it from the cache; returns null without caching while
     * the fragment has no root view.
     */
    public View getViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but since get returns null for it, the next call
            // searches again.
            viewCache.put(id, view);
        }
        return view;
    }

    private void onReportClicked(View view) {
        Timber.i(TAG, "onReportClicked");
        // The selection check comes before the login check, so a logged-out user without a choice
        // still sees the prompt.
        if (!hasSelection()) {
            ToastUtil.showToastById$default(Objects.requireNonNull(getContext()), R.string.REPORT_PLEASE_CHOOSE,
                    ToastType.INFO, 0, 8, null);
            return;
        }
        if (menuController.getAccountStorage().isLoggedIn()) {
            requestReport();
        } else {
            // Logged-out users are sent to login or registration instead of sending the report.
            menuController.getMenuView().onLoginRegisterNavigationSelected();
        }
    }

    private void requestReport() {
        Timber.i(TAG, "requestReportFeed");
        // Falls back to -1 if the argument set by newInstance is missing.
        int id = Objects.requireNonNull(getArguments()).getInt("FEED_ID_EXTRA", -1);
        int option = getSelectedOption();
        FeedUpdateModel report = new FeedUpdateModel(id, option);
        ((CircularProgressButton) getViewById(ViewIds.reportButton)).startAnimation();
        presenter.submitReport(report);
    }

    private AppCompatRadioButton[] getRadioButtons() {
        return radioButtons.getValue();
    }

    private Lazy<AppCompatRadioButton[]> newRadioButtons() {
        // Lazy so the buttons are looked up on first use, after the view exists; their order fixes
        // the option index sent in the report.
        return LazyKt.lazy(() -> new AppCompatRadioButton[]{
                (AppCompatRadioButton) getViewById(ViewIds.reportOption1),
                (AppCompatRadioButton) getViewById(ViewIds.reportOption2),
                (AppCompatRadioButton) getViewById(ViewIds.reportOption3)});
    }

    /**
     * Returns the index of the first checked button, or -1 when none is checked; example: with
     * only the second button checked it returns 1.
     */
    private int getSelectedOption() {
        AppCompatRadioButton checked = null;
        for (AppCompatRadioButton button : getRadioButtons()) {
            if (button.isChecked()) {
                checked = button;
                break;
            }
        }
        // onReportClicked calls requestReport only after hasSelection passes, so on that path -1
        // is not sent.
        return checked != null ? Arrays.asList(getRadioButtons()).indexOf(checked) : -1;
    }

    private boolean hasSelection() {
        for (AppCompatRadioButton button : getRadioButtons()) {
            if (button.isChecked()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReportFeedSuccess() {
        Timber.i(TAG, "onReportFeedSuccess");
        ((CircularProgressButton) getViewById(ViewIds.reportButton)).doneLoadingAnimation();
        throttler.schedule(() -> {
            ToastUtil.showToastById$default(Objects.requireNonNull(getContext()), R.string.FEED_WAS_REPORTED,
                    ToastType.SUCCESS, 0, 8, null);
            // Popping the back stack returns to the screen that opened the report.
            Objects.requireNonNull(getFragmentManager()).popBackStack();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onReportFeedError(Integer code, String message) {
        Timber.i(TAG, "onReportFeedError");
        // Reverting the button, the toast and the broadcast all happen inside the scheduled block.
        throttler.schedule(() -> {
            ((CircularProgressButton) getViewById(ViewIds.reportButton)).revertAnimation();
            ToastUtil.showErrorToast(Objects.requireNonNull(getContext()), code, message);
            Context context = getContext();
            if (context != null) {
                // Sends an app-wide broadcast with this action; this fragment does not receive it
                // itself.
                context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
            }
            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The id is stored under the same FEED_ID_EXTRA key that requestReport reads.
         */
        public final ReportFeedFragment newInstance(int id) {
            ReportFeedFragment fragment = new ReportFeedFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("FEED_ID_EXTRA", id);
            fragment.setArguments(bundle);
            return fragment;
        }

        public final String getTAG() {
            return TAG;
        }
    }
}

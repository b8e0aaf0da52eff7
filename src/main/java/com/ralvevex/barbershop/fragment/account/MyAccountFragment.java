/*
 * Hosts the account area: its root stays hidden until onStart has placed a UserLoginFragment for
 * the requested screen in the child container, and is then shown. The screen code from the
 * arguments decides what onLoginCompleted does: pop this fragment off the activity back stack,
 * clear the menu content, or show the menu. Back-stack pops happen only while the fragment is
 * resumed. onResume pops at once when the app config is enabled or a logged-in user is on screen 0
 * or 1. menuContract comes from the host in onAttach and is used from onResume on.
 */
package com.ralvevex.barbershop.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.listeners.FeatureToggle;

import java.util.HashMap;
import timber.log.Timber;

public final class MyAccountFragment extends Fragment implements BackPressable, OnLoginCompletedListener,
        FeatureToggle {

    public static final Factory factory = new Factory();

    private static final String tag = MyAccountFragment.class.getSimpleName();
    /**
     * Argument key for the screen code.
     */
    private static final String extraScreenToShow = "SCREEN_TO_SHOW_EXTRA";

    private AppCompatActivity activity;
    private MenuController menuContract;
    private int screenToShow;
    /**
     * True from onResume until onSaveInstanceState and read by popThisFragment.
     */
    private boolean isResumed;
    private View rootView;
    private HashMap viewCache;

    private boolean isOnAccountRoot() {
        boolean isUserLogin = menuContract.getAccountStorage().isLoggedIn();

        // For example, a logged-in user with screen 3 is not on the root, while a logged-in user
        // with screen 0 is.
        return isUserLogin && (screenToShow == 0 || screenToShow == 1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach", new Object[0]);

        activity = (AppCompatActivity) getActivity();
        ContextKt.castContext(context, MenuController.class);
        // Throws ClassCastException when the host does not implement MenuController.
        menuContract = (MenuController) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView", new Object[0]);

        rootView = inflater.inflate(R.layout.fragment_my_account, container, false);

        // The root stays hidden until onStart has placed the login fragment, so the empty container is
        // never shown.
        setRootVisible(false);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart", new Object[0]);

        // Read again on every onStart. If the argument is missing it falls back to 3, the settings
        // route.
        screenToShow = getArguments().getInt(extraScreenToShow, 3);

        // Each onStart replaces the child, so repeated starts do not stack login fragments.
        showUserLogin();

        setRootVisible(true);
    }

    @Override
    public boolean dispose() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Cleared here so popThisFragment leaves the back stack alone until onResume sets the flag
        // again.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        isResumed = true;

        // For example, a logged-in user opening newDefaultInstance (screen 0) is popped straight
        // away on resume, and so is any user while the app config is enabled.
        if (menuContract.getAppConfigStorage().isEnabled() || isOnAccountRoot()) {
            popThisFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views that belong to the destroyed view hierarchy.
        clearCache();
    }

    @Override
    public void onLoginCompleted() {
        Timber.d("onLoginCompleted", new Object[0]);

        int screenToShow = this.screenToShow;
        // Traces: 0 or 1 pop; 2 pops and clears the menu content; 3 pops and shows the menu; any
        // other code, for example -1, only pops.
        if (screenToShow == 0 || screenToShow == 1) {
            popThisFragment();
        } else if (screenToShow == 2) {
            showEditProfile();
        } else if (screenToShow == 3) {
            showMySettings();
        } else {
            popThisFragment();
        }

        // Runs after every branch, including when the pop was skipped because the fragment was not
        // resumed.
        menuContract.showLoader();
    }

    @Override
    public boolean isFeatureEnabled() {
        // Outside the account root the menu handles the back navigation.
        boolean isNotOnAccountRoot = !isOnAccountRoot();
        // A call whose result is "not on root" also asks the menu view to show its back button, so
        // this query has a side effect.
        if (isNotOnAccountRoot && menuContract != null) {
            MenuView menuView = menuContract.getMenuView();
            if (menuView != null) {
                menuView.showBackButton();
            }
        }

        return isNotOnAccountRoot;
    }

    private void showEditProfile() {
        Timber.d("showEditProfile", new Object[0]);
        popThisFragment();
        // The pop comes first, then the menu content is cleared.
        menuContract.getMenuView().clearContent();
    }

    private void showMySettings() {
        Timber.d("showMySettings", new Object[0]);
        popThisFragment();
        menuContract.getMenuView().showMenu();
    }

    private void popThisFragment() {
        Timber.d("popFragment", new Object[0]);

        // The back stack is only changed while the fragment is resumed.
        if (isResumed) {
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    // Pops the entry added under this tag together with every entry above it;
                    // popBackStack runs asynchronously.
                    fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    private void showUserLogin() {
        Timber.d("showUserLogin", new Object[0]);

        // Passes the screen code and this fragment as the listener, so login completion calls
        // onLoginCompleted here.
        UserLoginFragment userLoginFragment = UserLoginFragment.Companion.newInstance(screenToShow, this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(
                R.id.account_fragment_container,
                userLoginFragment,
                UserLoginFragment.Companion.getTAG());
        // The transaction still commits after the state has been saved, but it may be lost if the
        // state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void setRootVisible(boolean value) {
        if (rootView != null) {
            // GONE, so the hidden root takes no layout space.
            rootView.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    public void clearCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Factory {

        private Factory() {}

        public String getTag() {
            return tag;
        }

        /**
         * Both public factories store 0 or 1, which onLoginCompleted treats the same way. Value 3
         * only arises from the onStart default.
         */
        public MyAccountFragment newDefaultInstance() {
            return newInstance(Integer.valueOf(0));
        }

        public MyAccountFragment newSettingsInstance() {
            return newInstance(Integer.valueOf(1));
        }

        private MyAccountFragment newInstance(Integer screenToShow) {
            MyAccountFragment fragment = new MyAccountFragment();
            Bundle extras = new Bundle();
            // The Integer is unboxed here; the shown callers pass only 0 and 1.
            extras.putInt(extraScreenToShow, screenToShow);
            fragment.setArguments(extras);
            return fragment;
        }
    }
}

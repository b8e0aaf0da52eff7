/*
 * Hosts the account flow as up to four child fragments: sign in, sign up, forgot password and web
 * social login. All four share the R.id.login_fragment container, and a switch shows one of them
 * and hides the rest. The host activity is captured in onAttach as a MenuController and supplies
 * the factories that onCreate uses to build the children. The completion listener given to
 * newInstance is passed on to the sign-in, sign-up and social children. onViewCreated picks the
 * first screen from the SCREEN_TO_SHOW_EXTRA argument, and later switches come through the
 * LoginNavigator methods, each building and committing one child-fragment transaction.
 */
package com.ralvevex.barbershop.fragment.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.account.forgotpassword.BaseForgotPasswordFragment;
import com.ralvevex.barbershop.fragment.account.login.BaseSignInFragment;
import com.ralvevex.barbershop.fragment.account.signup.BaseSignUpFragment;
import com.ralvevex.barbershop.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.barbershop.factory.base.MainScreenFactory;
import com.ralvevex.barbershop.factory.base.SignInScreenFactory;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.android.ContextKt;

import java.util.HashMap;
import timber.log.Timber;

public final class UserLoginFragment extends Fragment implements LoginNavigator {
    /**
     * Single shared Companion instance through which callers reach newInstance and getTAG.
     */
    public static final Companion Companion = new Companion();
    /**
     * Simple class name, "UserLoginFragment", returned by Companion.getTAG().
     */
    private static final String TAG = UserLoginFragment.class.getSimpleName();

    /**
     * Host activity cast in onAttach; it is null until then, and every factory lookup below guards
     * against that null.
     */
    private MenuController mainMenuActivity;
    /**
     * Child screens; each may stay null when the host or its factory is missing, so every
     * transaction step checks for null first.
     */
    private BaseSignInFragment signInFragment;
    private BaseSignUpFragment signUpFragment;
    private BaseForgotPasswordFragment forgotPasswordFragment;
    private WebSocialLoginFragment webSocialLoginFragment;
    /**
     * clearViewCache empties this map when it exists; no other code here touches it.
     */
    private HashMap viewCache;
    /**
     * Set only by newInstance and kept outside the arguments Bundle, so a fragment created any
     * other way has it null, and onCreate then builds no sign-in, sign-up or social child.
     */
    private OnLoginCompletedListener onLoginCompletedListener;

    public static final class Companion {
        private Companion() {
        }

        /**
         * screenToShow travels in the arguments and is read by onViewCreated (1 gives sign up,
         * anything else gives sign in), while the listener is set on the instance directly.
         */
        public final UserLoginFragment newInstance(int screenToShow,
                                                   OnLoginCompletedListener onLoginCompletedListener) {
            UserLoginFragment fragment = new UserLoginFragment();
            fragment.onLoginCompletedListener = onLoginCompletedListener;
            Bundle args = new Bundle();
            args.putInt("SCREEN_TO_SHOW_EXTRA", screenToShow);
            fragment.setArguments(args);
            return fragment;
        }

        public final String getTAG() {
            return TAG;
        }
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        // Example: no arguments gives null and arguments without the key give 0, and both lead to
        // goToLogin, while 1 leads to goToSignUp; the children were already built in onCreate,
        // which runs before this.
        Bundle arguments = getArguments();
        Integer screenToShow = arguments != null ? arguments.getInt("SCREEN_TO_SHOW_EXTRA", 0) : null;
        // Screen 1 opens sign up; every other screen falls back to sign in.
        if (screenToShow == null || screenToShow.intValue() != 1) {
            if ((screenToShow == null || screenToShow.intValue() != 2)
                    && (screenToShow == null || screenToShow.intValue() != 3)
                    && screenToShow != null) {
                screenToShow.intValue();
            }
            goToLogin();
        } else {
            goToSignUp();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout holding R.id.login_fragment, the container every child is added to.
        return inflater.inflate(R.layout.fragment_user_login, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate", new Object[0]);
        // The first three children are created only when a completion listener exists, because
        // each factory call receives it.
        OnLoginCompletedListener onLoginCompletedListener = this.onLoginCompletedListener;
        if (onLoginCompletedListener != null) {
            // mainMenuActivity is set in onAttach, which the fragment lifecycle runs before
            // onCreate; if it is still null, each child stays null.
            MenuController menuController = mainMenuActivity;
            SignInScreenFactory signInScreenFactory = menuController != null ? menuController.getSignInScreenFactory() : null;
            signInFragment = signInScreenFactory != null ? signInScreenFactory.createSignInFragment(onLoginCompletedListener) : null;
            MenuController menuController2 = mainMenuActivity;
            MainScreenFactory mainScreenFactory = menuController2 != null ? menuController2.getMainScreenFactory() : null;
            signUpFragment = mainScreenFactory != null ? mainScreenFactory.createSignUpFragment(onLoginCompletedListener) : null;
            MenuController menuController3 = mainMenuActivity;
            MainScreenFactory mainScreenFactory2 = menuController3 != null ? menuController3.getMainScreenFactory() : null;
            webSocialLoginFragment = mainScreenFactory2 != null ? mainScreenFactory2.createWebSocialLoginFragment(onLoginCompletedListener) : null;
        }
        // The forgot-password child needs no listener, so it is created whenever the host and its
        // main-screen factory are present.
        BaseForgotPasswordFragment forgotPassword = null;
        MenuController menuController = mainMenuActivity;
        if (menuController != null) {
            MainScreenFactory mainScreenFactory = menuController.getMainScreenFactory();
            if (mainScreenFactory != null) {
                forgotPassword = mainScreenFactory.createForgotPasswordFragment();
            }
        }
        forgotPasswordFragment = forgotPassword;
    }

    @Override
    public void goToLogin() {
        Timber.d("goLogin", new Object[0]);
        // Hides the soft keyboard and sets the sign-in title before switching; with no activity
        // attached, only the transaction runs.
        Activity activity = getActivity();
        if (activity != null) {
            ActivityKt.hideKeyboard(activity);
            activity.setTitle(R.string.SIGN_IN);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The existing sign-in child is shown again when it is added; otherwise it is inserted into
        // R.id.login_fragment under its TAG, so it is inserted only once.
        if (signInFragment != null && signInFragment.isAdded()) {
            transaction.show(signInFragment);
        } else if (signInFragment != null) {
            transaction.add(R.id.login_fragment, signInFragment, BaseSignInFragment.Companion.getTAG());
        }
        // The remaining added children are hidden in the same transaction, so
        // the whole switch is applied by the single call at the end.
        if (signUpFragment != null && signUpFragment.isAdded()) {
            transaction.hide(signUpFragment);
        }
        if (forgotPasswordFragment != null && forgotPasswordFragment.isAdded()) {
            transaction.hide(forgotPasswordFragment);
        }
        if (webSocialLoginFragment != null && webSocialLoginFragment.isAdded()) {
            transaction.hide(webSocialLoginFragment);
        }
        transaction.commit();
    }

    @Override
    public void goToForgotPassword() {
        Timber.d("goForgetPassword", new Object[0]);
        // Unlike goToLogin and goToSignUp, this leaves the activity title as the previous screen
        // set it.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityKt.hideKeyboard(activity);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (signInFragment != null && signInFragment.isAdded()) {
            transaction.hide(signInFragment);
        }
        if (signUpFragment != null && signUpFragment.isAdded()) {
            transaction.hide(signUpFragment);
        }
        // An already added forgot-password screen is replaced by a fresh instance.
        if (forgotPasswordFragment != null && forgotPasswordFragment.isAdded()) {
            transaction.remove(forgotPasswordFragment);
            // The factory is asked again for a new instance; if the host or factory is missing,
            // the field becomes null and no forgot-password screen is added.
            MenuController menuController = mainMenuActivity;
            MainScreenFactory mainScreenFactory = menuController != null ? menuController.getMainScreenFactory() : null;
            forgotPasswordFragment = mainScreenFactory != null ? mainScreenFactory.createForgotPasswordFragment() : null;
        }
        BaseForgotPasswordFragment forgotPassword = forgotPasswordFragment;
        if (forgotPassword != null) {
            // The current instance is always inserted into the container and then passed to
            // show(...).
            transaction.add(R.id.login_fragment, forgotPassword, BaseForgotPasswordFragment.Companion.getTAG());
            transaction.show(forgotPassword);
        }
        if (webSocialLoginFragment != null && webSocialLoginFragment.isAdded()) {
            transaction.hide(webSocialLoginFragment);
        }
        transaction.commit();
    }

    @Override
    public void goToSocialLogin(String loginProvider) {
        Timber.d("goSocialLogin", new Object[0]);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityKt.hideKeyboard(activity);
        }
        // Every other child is hidden, and the social child is shown if already added or else
        // added under its TAG, the same pattern as goToLogin.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (signInFragment != null && signInFragment.isAdded()) {
            transaction.hide(signInFragment);
        }
        if (signUpFragment != null && signUpFragment.isAdded()) {
            transaction.hide(signUpFragment);
        }
        if (forgotPasswordFragment != null && forgotPasswordFragment.isAdded()) {
            transaction.hide(forgotPasswordFragment);
        }
        if (webSocialLoginFragment != null && webSocialLoginFragment.isAdded()) {
            transaction.show(webSocialLoginFragment);
        } else if (webSocialLoginFragment != null) {
            transaction.add(R.id.login_fragment, webSocialLoginFragment, WebSocialLoginFragment.Companion.getTAG());
        }
        transaction.commit();
        // loginWithProvider is called right after commit, on the same instance the transaction
        // shows or adds; with no social child, the provider is ignored.
        if (webSocialLoginFragment != null) {
            webSocialLoginFragment.loginWithProvider(loginProvider);
        }
    }

    @Override
    public void goToSignUp() {
        Timber.d("goSignIn", new Object[0]);
        // Same steps as goToLogin with sign in and sign up swapped; the title becomes the sign-up
        // string.
        Activity activity = getActivity();
        if (activity != null) {
            ActivityKt.hideKeyboard(activity);
            activity.setTitle(R.string.SIGN_UP);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (signInFragment != null && signInFragment.isAdded()) {
            transaction.hide(signInFragment);
        }
        if (signUpFragment != null && signUpFragment.isAdded()) {
            transaction.show(signUpFragment);
        } else if (signUpFragment != null) {
            transaction.add(R.id.login_fragment, signUpFragment, BaseSignUpFragment.Companion.getTAG());
        }
        if (forgotPasswordFragment != null && forgotPasswordFragment.isAdded()) {
            transaction.hide(forgotPasswordFragment);
        }
        if (webSocialLoginFragment != null && webSocialLoginFragment.isAdded()) {
            transaction.hide(webSocialLoginFragment);
        }
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        // Empties viewCache once the view is gone, so it holds nothing when the view is created
        // again.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ensures the host implements MenuController before the cast.
        ContextKt.castContext(context, MenuController.class);
        // Stored for onCreate and goToForgotPassword, which reach the screen factories through it.
        this.mainMenuActivity = (MenuController) context;
    }

    /**
     * Public, so it can also be called apart from onDestroyView; it does nothing when the map was
     * never created.
     */
    public void clearViewCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }
}

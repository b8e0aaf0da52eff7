/*
 * Hosts social login: a web view for web-based providers and a native Google sign-in path, both
 * ending in stored tokens and a logged-in session. loginWithProvider either runs
 * GooglePlusSignInDelegate, whose ID token the presenter exchanges for tokens, or loads the
 * backend's external login page and watches redirects back to the site host for access and refresh
 * tokens in the URL fragment. Either way, onTokensReceived saves the tokens and asks the presenter
 * for the current account, which arrives in onLoginSuccess or onLoginError. Views are looked up
 * through a cache that is cleared when the view is destroyed.
 */
package com.ralvevex.barbershop.fragment.account.websociallogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.activity.menu.SessionBroadcaster;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.util.QueryParamParser;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import timber.log.Timber;

public final class WebSocialLoginFragment extends BaseFragment implements WebSocialLoginView {
    public static final Companion Companion = new Companion();
    private static final String TAG = WebSocialLoginFragment.class.getSimpleName();
    /**
     * loginWithProvider posts through this main-looper handler so that views are touched on the
     * main thread, whatever thread the caller runs on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WebSocialLoginPresenter presenter;
    /**
     * Built on first access and then reused, so the callbacks stored by signIn sit on the same
     * instance that onActivityResult later feeds.
     */
    private final Lazy<GooglePlusSignInDelegate> googlePlusSignInDelegate = LazyKt.lazy(DelegateFactory.INSTANCE);
    private ActivityComponent baseContract;
    private OnLoginCompletedListener onLoginCompletedListener;
    private HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated and the fragment has no view, so onViewCreated
        // does not run.
        return container != null ? ViewGroupExtensionsKt.inflate(container, R.layout.fragment_web_social_login) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; the delegate itself drops request codes other than its own.
        getGooglePlusSignInDelegate().handleActivityResult(requestCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach", new Object[0]);
        // The host activity must implement ActivityComponent or this cast throws
        // ClassCastException; this reference later supplies brand color, app ID, account storage
        // and the repository.
        baseContract = (ActivityComponent) context;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);

        // The presenter exists only from here on, and both login paths reach it, so
        // loginWithProvider needs the view to have been created.
        presenter = new WebSocialLoginPresenter(this, baseContract);
        CircularProgressView progressBar = (CircularProgressView) findCachedView(ViewIds.progressBar);
        progressBar.setColor(baseContract.getBrandColor());
        WebView webView = (WebView) findCachedView(ViewIds.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Timber.d("onPageFinished", new Object[0]);
                CircularProgressView progressBar = (CircularProgressView) findCachedView(ViewIds.progressBar);
                if (progressBar != null) {
                    ViewKt.gone(progressBar);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                // The URL fragment carries the tokens, so it is left out of the log
                int fragmentStart = urlString.indexOf('#');
                Timber.d("shouldOverrideUrlLoading, url <"
                        + (fragmentStart >= 0 ? urlString.substring(0, fragmentStart) : urlString) + ">", new Object[0]);
                Uri uri = Uri.parse(urlString);
                String host = uri.getHost();
                // A redirect back to the site means the external login has completed
                if (host != null && host.length() != 0 && host.equals("webapp.example")) {
                    Timber.d("shouldOverrideUrlLoading, on login completed", new Object[0]);
                    // A URL with no fragment hands the parser an empty string, not null.
                    String accessToken = QueryParamParser.getQueryParam(
                            uri.getFragment() == null ? "" : uri.getFragment(), "access_token");
                    String refreshToken = QueryParamParser.getQueryParam(
                            uri.getFragment() == null ? "" : uri.getFragment(), "refresh_token");
                    // Both tokens must be non-empty; otherwise the URL falls through to the
                    // default handling, which returns false and lets the web view load it.
                    if (accessToken != null && accessToken.length() != 0
                            && refreshToken != null && refreshToken.length() != 0) {
                        onTokensReceived(accessToken, refreshToken);
                        // The redirect page itself is not loaded, so the tokens stay inside the app
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, urlString);
            }
        });
        WebSettings settings = ((WebView) findCachedView(ViewIds.webView)).getSettings();
        // JavaScript is on for every page this web view loads, including the provider login pages.
        settings.setJavaScriptEnabled(true);
    }

    private GooglePlusSignInDelegate getGooglePlusSignInDelegate() {
        return googlePlusSignInDelegate.getValue();
    }

    private String buildLoginUrl(String loginProvider) {
        // The base comes from the backend.url system property or else the built-in default;
        // provider, redirect target and the host's app ID follow as query parameters, so provider
        // P with app ID 7 gives a URL ending
        // "account/externalLogin?provider=P&redirectUrl=…&appId=7".
        return System.getProperty("backend.url", "https://api.webapp.example/") + "account/externalLogin?provider=" + loginProvider
                + "&redirectUrl=" + "http://webapp.example/" + "&appId=" + String.valueOf(baseContract.getAppId());
    }

    @Override
    public void onTokensReceived(String accessToken, String refreshToken) {
        // Saving first puts the new credentials in storage before the account request starts; the
        // presenter then reports the result through onLoginSuccess or onLoginError.
        baseContract.getAccountStorage().saveCredentials(accessToken, refreshToken);
        presenter.closeCloseables();
    }

    @Override
    public void onLoginSuccess(Account account) {
        Timber.d("createGetAccountSubscriber, onSuccess", new Object[0]);
        // The session is broadcast before the completion listener runs; that listener is set only
        // through Companion.newInstance.
        SessionBroadcaster.INSTANCE.logIn(getContext(), baseContract.getAccountStorage(), account);
        onLoginCompletedListener.onLoginCompleted();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy, so a new view is looked up afresh.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityKt.hideKeyboard(activity);
        }
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected ResourceScope getPresenter() {
        return presenter;
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cachedView = viewCache.get(id);
        // A miss, including an earlier null lookup, runs findViewById again; while no view exists
        // the method returns null and caches nothing.
        if (cachedView == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            cachedView = root.findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    public final void loginWithProvider(String loginProvider) {
        Timber.i("LoginProvider " + loginProvider);
        mainHandler.post(() -> {
            // Only the exact string "Google" takes the native path; any other name loads the web
            // login page, and the progress bar stays until onPageFinished.
            switch (loginProvider) {
                case "Google":
                    getGooglePlusSignInDelegate().signIn(this,
                            new SignInSuccessReference(this), new SignInFailedReference(this));
                    // No page loads on the Google path, so the progress bar is hidden at once.
                    ViewKt.gone((CircularProgressView) findCachedView(ViewIds.progressBar));
                    break;
                default:
                    ((WebView) findCachedView(ViewIds.webView)).loadUrl(buildLoginUrl(loginProvider));
                    break;
            }
        });
    }

    void onGooglePlusSignInSuccess(GoogleSignInAccount googleAccount) {
        Timber.i("onGooglePlusSignInSuccess");
        String token = googleAccount.getIdToken();
        // The delegate requests an ID token; if it is still null, nothing is sent and no error is
        // shown.
        if (token != null) {
            presenter.login(token, "Google");
        }
    }

    void onGooglePlusSignInFailed(ApiException exception) {
        Timber.i("onGooglePlusSignInFailed " + exception);
        ToastUtil.showToastText(getContext(), "Error: " + exception, ToastType.ERROR);
    }

    @Override
    public void onLoginError(Integer statusCode, String error) {
        ToastUtil.showErrorToast(getContext(), statusCode, error);
        Context context = getContext();
        // The broadcast needs a context, so it is skipped while detached; the toast call gets
        // getContext() as it is.
        if (context != null) {
            context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
        }
    }

    public static final class Companion {
        private Companion() {}

        public final WebSocialLoginFragment newInstance(OnLoginCompletedListener onLoginCompletedListener) {
            WebSocialLoginFragment fragment = new WebSocialLoginFragment();
            fragment.onLoginCompletedListener = onLoginCompletedListener;
            return fragment;
        }

        public final String getTAG() {
            return TAG;
        }
    }
}

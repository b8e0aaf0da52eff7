/*
 * Sign-in screen variant that tints the root with the brand colour, records underline paint flags
 * for the sign-up suffix and exposes its CircularProgressButton through a view delegate. It
 * overrides getLoginBtn and setupSignUpLinks, which are declared by the base fragment. The login
 * button comes from a ReadOnlyProperty built by FragmentExtensionsKt.view, while other views use
 * the per-fragment id cache that is emptied in onDestroyView.
 */
package com.ralvevex.barbershop.fragment.account.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class BlueberrySignInFragment extends BaseSignInFragment {
    /**
     * Holds one KProperty per delegated property; index 0 describes loginBtn and is handed to the
     * delegate's getValue.
     */
    static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    private HashMap _$_findViewCache;
    /**
     * Delegate bound to R.id.login_btn and read only through getLoginBtn.
     */
    private final ReadOnlyProperty loginBtn$delegate = FragmentExtensionsKt.view(this, com.ralvevex.app14412.R.id.login_btn);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberrySignInFragment.class), "loginBtn",
                "getLoginBtn()Lcom/ralvevex/barbershop/view/progressbutton/CircularProgressButton;");
        // The property reference is registered with Kotlin reflection before it is stored in the
        // array.
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
        // Companion is set in the static block after the property array.
        Companion = new Companion();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        getRootViewLayout().setBackgroundColor(getMenuController().getBrandColor());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        // Emptying the map forces fresh lookups against the next view hierarchy.
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return com.ralvevex.app14412.R.layout.fragment_login_blueberry;
    }

    // Looks a view up in the root view once and caches it by id.
    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        // A miss goes to findViewById on the current root; with no root, null is returned and
        // nothing is cached.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public CircularProgressButton getLoginBtn() {
        // The value is read through the delegate using the loginBtn descriptor; the cast expects
        // the layout's login_btn to be a CircularProgressButton.
        return (CircularProgressButton) loginBtn$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void setupSignUpLinks() {
        TextView suffixView = (TextView) _$_findCachedViewById(ViewIds.goToSignUpBtnSuffix);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing flags and adds underline. The result
        // goes into the signUpSuffixPaintFlags field rather than onto the view here.
        signUpSuffixPaintFlags = suffixView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The login-completed listener is set directly on the new instance.
         */
        public final BlueberrySignInFragment newInstance(OnLoginCompletedListener listener) {
            BlueberrySignInFragment fragment = new BlueberrySignInFragment();
            fragment.setOnLoginCompletedListener(listener);
            return fragment;
        }
    }
}

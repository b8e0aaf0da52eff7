/*
 * Base for the login screens: it supplies no presenter, and on each call it looks views up in the
 * fragment's root, returning null before the view exists.
 */
package com.ralvevex.barbershop.fragment.account;

import android.view.View;

import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class BaseLoginFragment extends BaseFragment {

    protected int loginType;
    protected int signUpSuffixPaintFlags;
    protected int selectedScreen = -1;

    @Override
    protected ResourceScope getPresenter() {
        // A null presenter means no resource scope is bound.
        return null;
    }

    /**
     * View lookup of the themed screens, which override it with a cached one.
     */
    public View _$_findCachedViewById(int id) {
        View root = getView();
        return root != null ? root.findViewById(id) : null;
    }

    /**
     * A no-op, because the base lookup keeps no cache to clear.
     */
    public void _$_clearFindViewByIdCache() {
    }

}

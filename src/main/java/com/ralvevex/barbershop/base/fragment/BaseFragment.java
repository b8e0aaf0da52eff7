package com.ralvevex.barbershop.base.fragment;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {

    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().dispose();
        clearViewCache();
    }

    /**
     * The returned scope is disposed in onDestroyView, so it should belong to this fragment alone.
     */
    protected abstract ResourceScope getPresenter();

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}

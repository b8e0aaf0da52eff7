package com.ralvevex.barbershop.base.dialogfragment;

import androidx.fragment.app.DialogFragment;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

import java.util.HashMap;

public abstract class BaseDialogFragment extends DialogFragment {

    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes before clearing the cache; getPresenter must not return null here, or
        // onDestroyView throws.
        getPresenter().dispose();
        clearViewCache();
    }

    protected abstract ResourceScope getPresenter();

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}

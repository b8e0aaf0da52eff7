/*
 * Dialog base that sets one animated window style for every subclass and empties its view cache
 * when the view is torn down.
 */
package com.ralvevex.barbershop.view;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.base.dialogfragment.BaseDialogFragment;

import java.util.HashMap;

/**
 * Base for dialogs using the DialogAnimation style; subclasses get it through getTheme.
 */
public abstract class AnimatedDialogFragment extends BaseDialogFragment {

    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public int getTheme() {
        return R.style.DialogAnimation;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = viewCache;
        // The cache field may be null, in which case there is nothing to clear.
        if (cache != null) {
            cache.clear();
        }
    }

}

/*
 * Callbacks a presenter uses to show loaded page content, an error, a plain message or a
 * successful share; implementers also handle pull-to-refresh and back presses.
 */
package com.ralvevex.barbershop.fragment.addon;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.pages.AppPageModel;
import com.ralvevex.barbershop.fragment.common.BackPressable;

public interface AddonView extends SwipeRefreshLayout.OnRefreshListener, BackPressable {

    void showContent(AppPageModel appPage);

    void showError(Integer errorResId, String errorMsg);

    void showMessage(Integer errorResId, String errorMsg);

    void showShareSuccess();

}

/*
 * Reacts to a pick in the category strip: the int it receives is used as a pager position, so the
 * pager moves there, the strip smooth-scrolls there and the fragment stores it as pendingTab for
 * later restores. The generic invoke unboxes the Number argument and returns Unit.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.profile.AppProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TabSelectedHandler extends Lambda implements Function1 {
    final RecyclerView recyclerView;
    final BaseMyProfileFragment fragment;

    TabSelectedHandler(RecyclerView recyclerView, BaseMyProfileFragment baseMyProfileFragment, AppProfile appProfile) {
        super(1);
        this.recyclerView = recyclerView;
        this.fragment = baseMyProfileFragment;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int position) {
        BaseMyProfileFragment.viewPagerOf(this.fragment).setCurrentItem(position);
        this.recyclerView.smoothScrollToPosition(position);
        BaseMyProfileFragment.setPendingTab(this.fragment, position);
    }
}

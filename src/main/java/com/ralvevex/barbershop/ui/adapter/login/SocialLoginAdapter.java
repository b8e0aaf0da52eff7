/*
 * Shows the available social login options as a RecyclerView list and reports a tap on any option
 * to a caller-supplied callback. The caller sets the options with setLoginTypes, which triggers a
 * full refresh. Each row is inflated from item_social_login and bound by a SocialLoginViewHolder
 * that shares the adapter's component and callback.
 */
package com.ralvevex.barbershop.ui.adapter.login;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.auth.LoginTypeModel;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SocialLoginAdapter extends RecyclerView.Adapter<SocialLoginViewHolder> {

    private final ActivityComponent baseContract;
    /**
     * Passed unchanged to every holder, which invokes it with the tapped row's model.
     */
    private final Function1<? super LoginTypeModel, Unit> onSocialLoginClicked;
    private final List<LoginTypeModel> loginTypes;

    public SocialLoginAdapter(ActivityComponent baseContract,
                              Function1<? super LoginTypeModel, Unit> onSocialLoginClicked) {
        this.baseContract = baseContract;
        this.onSocialLoginClicked = onSocialLoginClicked;
        this.loginTypes = new ArrayList<>();
    }

    @Override
    public SocialLoginViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = ViewGroupExtensionsKt.inflate(viewGroup, R.layout.item_social_login);
        // Every holder receives the same component and callback, so per-row state comes only from
        // bind.
        return new SocialLoginViewHolder(itemView, baseContract, onSocialLoginClicked);
    }

    @Override
    public void onBindViewHolder(SocialLoginViewHolder holder, int position) {
        holder.bind(loginTypes.get(position));
    }

    @Override
    public int getItemCount() {
        return loginTypes.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; the whole list is rebound afterwards.
     */
    public final void setLoginTypes(List<LoginTypeModel> loginTypes) {
        this.loginTypes.clear();
        this.loginTypes.addAll(loginTypes);
        notifyDataSetChanged();
    }
}

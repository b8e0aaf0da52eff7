/*
 * Shows SocialLink entries in a RecyclerView from a list that setSocialLinks replaces. Every row
 * is inflated from the fixed item_social_link layout, not from a factory-chosen one. Each holder
 * receives the ActivityComponent passed to the constructor.
 */
package com.ralvevex.barbershop.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.info.holder.SocialLinkViewHolder;
import com.ralvevex.barbershop.model2.SocialLink;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class SocialLinksAdapter extends RecyclerView.Adapter<SocialLinkViewHolder> {

    /**
     * Only forwarded to each SocialLinkViewHolder; the adapter itself calls nothing on it.
     */
    private final ActivityComponent baseContract;
    private final List<SocialLink> items;

    public SocialLinksAdapter(ActivityComponent baseContract) {
        Intrinsics.checkNotNullParameter(baseContract, "baseContract");
        this.baseContract = baseContract;
        items = new ArrayList<>();
    }

    /**
     * Clear-then-add keeps exactly the given links in their order, and notifyDataSetChanged
     * rebinds every visible row.
     */
    public void setSocialLinks(List<SocialLink> socialLinks) {
        Intrinsics.checkNotNullParameter(socialLinks, "socialLinks");
        items.clear();
        kotlin.collections.CollectionsKt.addAll((Collection) items, (Iterable) socialLinks);
        notifyDataSetChanged();
    }

    @Override
    public SocialLinkViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View view = ViewGroupExtensionsKt.inflate(viewGroup, R.layout.item_social_link);
        return new SocialLinkViewHolder(view, baseContract);
    }

    @Override
    public void onBindViewHolder(SocialLinkViewHolder itemSocialLinkViewHolder, int position) {
        Intrinsics.checkNotNullParameter(itemSocialLinkViewHolder, "itemSocialLinkViewHolder");
        SocialLink socialLink = items.get(position);
        itemSocialLinkViewHolder.bind(socialLink);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

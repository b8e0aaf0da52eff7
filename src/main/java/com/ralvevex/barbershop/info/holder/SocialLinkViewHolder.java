/*
 * Shows one social link as an icon. The icon is loaded from the link's icon path with a
 * placeholder drawable as the fallback and has its background shape tinted with the brand colour.
 * Tapping the icon opens the link's URL. The activity component supplies both the image loader and
 * the brand colour.
 */
package com.ralvevex.barbershop.info.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.model2.SocialLink;
import com.ralvevex.barbershop.util.IntentHelper;
import com.ralvevex.barbershop.util.android.ViewKt;

public final class SocialLinkViewHolder extends RecyclerView.ViewHolder {
    
    private final ActivityComponent baseContract;
    private final ImageView linkIcon;
    
    public SocialLinkViewHolder(final View itemView, final ActivityComponent baseContract) {
        super(itemView);
        this.baseContract = baseContract;
        this.linkIcon = (ImageView) itemView.findViewById(R.id.social_link_iv);
    }

    /**
     * A static accessor that the click listener uses to reach the private icon view.
     */
    public static final ImageView getLinkIcon(final SocialLinkViewHolder holder) {
        return holder.linkIcon;
    }
    
    public final void bind(final SocialLink socialAccount) {
        final ImageView icon = this.linkIcon;
        // ic_social_placeholder is passed as the fallback drawable for the icon path.
        this.baseContract.getImageLoader().loadImageFallback(socialAccount.getIconPath(), R.drawable.ic_social_placeholder, icon);
        ViewKt.colorizeBackgroundShape(icon, this.baseContract.getBrandColor());
        // The listener is replaced on every bind and captures socialAccount, so a tap opens the
        // URL from the latest bind.
        this.linkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final ImageView iconView = SocialLinkViewHolder.getLinkIcon(SocialLinkViewHolder.this);
                // The context for opening the URL comes from the icon view itself.
                final Context context = iconView.getContext();
                IntentHelper.openUrl(context, socialAccount.getUrl());
            }
        });
    }
}

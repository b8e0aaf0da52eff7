/*
 * Binds one social login option: it styles the icon by active state, loads its image, and forwards
 * taps to a callback. bind drives the two private helpers in turn and then sets the click
 * listener. The ActivityComponent supplies both the active styling, through its screen factory,
 * and the image loader.
 */
package com.ralvevex.barbershop.ui.adapter.login;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.auth.LoginTypeModel;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SocialLoginViewHolder extends RecyclerView.ViewHolder {

    private final ActivityComponent baseContract;
    private final Function1<? super LoginTypeModel, Unit> listener;
    private final ImageView socialLoginIcon;

    public SocialLoginViewHolder(View itemView,
                                 ActivityComponent baseContract,
                                 Function1<? super LoginTypeModel, Unit> listener) {
        super(itemView);
        this.baseContract = baseContract;
        this.listener = listener;
        // Looked up once when the holder is built and reused on every bind.
        this.socialLoginIcon = (ImageView) itemView.findViewById(R.id.socialLoginIv);
    }

    /**
     * Every bind resets style, image and click listener, so a recycled holder keeps nothing from
     * the row it showed before.
     */
    public final void bind(LoginTypeModel loginTypesModel) {
        updateIconState(loginTypesModel.isActive());
        loadIcon(loginTypesModel.getIconPath());
        socialLoginIcon.setOnClickListener(view -> listener.invoke(loginTypesModel));
    }

    private void updateIconState(boolean active) {
        if (active) {
            // Active icons are styled by the screen factory rather than locally.
            baseContract.getMainScreenFactory().bindView(socialLoginIcon, baseContract);
        } else {
            // Inactive icons get their background shape tinted with the social_icon_inactive_bg
            // colour.
            ViewKt.colorizeBackgroundShape(socialLoginIcon, ContextCompat.getColor(socialLoginIcon.getContext(),
                    R.color.social_icon_inactive_bg));
        }
    }

    private void loadIcon(String imagePath) {
        ImageLoader imageLoader = baseContract.getImageLoader();
        // The placeholder drawable is handed to the loader along with the path.
        imageLoader.loadImageFallback(imagePath, R.drawable.ic_social_placeholder, socialLoginIcon);
    }
}

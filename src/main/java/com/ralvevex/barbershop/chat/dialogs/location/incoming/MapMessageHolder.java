/*
 * Binds an incoming location message as a map preview. After the parent bind, the bubble is tinted
 * with the primary colour. When the message carries a location, a static map image URL is built
 * from it and loaded into the preview view.
 */
package com.ralvevex.barbershop.chat.dialogs.location.incoming;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.MapUrls;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

public final class MapMessageHolder extends LocationIncomingViewHolder {

    private final ImageView mapPreviewView;

    public MapMessageHolder(View root, MenuController menuController) {
        super(root, menuController);
        // Looked up once per holder, so every later bind reuses the same preview view.
        this.mapPreviewView = root.findViewById(R.id.map_preview_iv);
    }

    @Override
    public void bind(ChatMessage model, MessageBubblePosition messageBackgroundType) {
        super.bind(model, messageBackgroundType);

        DrawableExtensionsKt.tintDrawable(getMessageContainer().getBackground(), getMenuController().getPrimaryColor());

        Location location = model.getLocation();
        // With no location, no image request is made and the preview keeps whatever it currently
        // shows.
        if (location != null) {
            String url = MapUrls.buildStaticMapUrl(location);
            getMenuController().getImageLoader().loadImageFallback(url, R.drawable.image_placeholder, mapPreviewView);
        }
    }
}

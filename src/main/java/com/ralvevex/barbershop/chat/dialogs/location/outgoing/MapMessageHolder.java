/*
 * Binds an outgoing location bubble that shows a static map preview and a remove button. bind runs
 * the parent bind and tints the message container's background with the primary color. When the
 * message carries a location, it also loads a map image from a URL built by MapUrls. bindListeners
 * adds the remove-button handler on top of the parent's listeners.
 */
package com.ralvevex.barbershop.chat.dialogs.location.outgoing;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter.OnMessageItemClickListener;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.util.MapUrls;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

public final class MapMessageHolder extends LocationOutgoingViewHolder {

    private final ImageView mapImage;
    private final View removeButton;

    public MapMessageHolder(View root, MenuController menuController,
                            OnMessageItemClickListener onMessageItemClicked) {
        super(root, menuController, onMessageItemClicked);
        this.mapImage = root.findViewById(R.id.my_location_msg_map);
        this.removeButton = root.findViewById(R.id.remove_message_button);
    }

    @Override
    protected void bindListeners(final ChatMessage chatMessage) {
        super.bindListeners(chatMessage);
        this.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getAdapterPosition is read when the click happens, not at bind time. A row that
                // has moved since binding therefore reports its current position.
                getOnMessageItemClicked().onMessageClick(chatMessage, getAdapterPosition());
            }
        });
    }

    @Override
    public void bind(ChatMessage model,
                     MessageBubblePosition messageBackgroundType) {
        super.bind(model, messageBackgroundType);

        View messageView = getMessageContainer();
        Drawable background = messageView.getBackground();
        DrawableExtensionsKt.tintDrawable(background, getMenuController().getPrimaryColor());

        Location location = model.getLocation();
        // Without a location, no map URL is built and mapImage is left as it is.
        if (location != null) {
            String mapImageUrl = MapUrls.buildStaticMapUrl(location);
            ImageLoader imageLoader = getMenuController().getImageLoader();
            ImageView imageView = this.mapImage;
            // image_placeholder is the placeholder drawable given to loadImageFallback for this
            // URL.
            imageLoader.loadImageFallback(mapImageUrl, R.drawable.image_placeholder, imageView);
        }
    }

}

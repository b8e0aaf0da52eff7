/*
 * Base holder for event cards that finds the shared views once. On each bind it sets the title,
 * picks between the image and its placeholder, starts the image download and attaches click
 * handlers. bind ends by calling bindClicks, which subclasses override and extend by calling super
 * first, so every card layer adds its listeners in one pass. The menu controller supplies the
 * image loader and the activity for the fullscreen view, while the share and location listeners
 * are only stored here and exposed to subclasses.
 */
package com.ralvevex.barbershop.ui.holder.event.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.FullscreenImageActivity;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.adapter.BaseEventAdapter;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.app14412.R;

import java.util.Objects;
import timber.log.Timber;


public abstract class ActionEventViewHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;
    private final BaseEventAdapter.OnEventShareItemClickListener shareListener;
    private final BaseEventAdapter.OnEventLocationClickListener locationListener;
    private final TextView titleView;
    private final ImageView imageView;
    private final TextView locationView;
    private final LinearLayout containerFinished;
    private final View placeholderView;

    public ActionEventViewHolder(View itemView,
                                 MenuController menuController,
                                 BaseEventAdapter.OnEventShareItemClickListener onEventShareItemClickListener,
                                 BaseEventAdapter.OnEventLocationClickListener onEventLocationClickListener) {
        super(itemView);
        this.menuController = menuController;
        this.shareListener = onEventShareItemClickListener;
        this.locationListener = onEventLocationClickListener;
        titleView = itemView.findViewById(R.id.title);
        imageView = itemView.findViewById(com.ralvevex.app14412.R.id.image);
        locationView = itemView.findViewById(com.ralvevex.app14412.R.id.location);
        containerFinished = itemView.findViewById(com.ralvevex.app14412.R.id.container_finished);
        placeholderView = itemView.findViewById(com.ralvevex.app14412.R.id.placeholder);
    }

    public void bind(Event event) {
        titleView.setText(event.getName());

        // A null or empty image shows the placeholder and any other value shows the image view;
        // the two conditions are complementary.
        ViewKt.visibleIf(placeholderView, event.getImage() == null || event.getImage().isEmpty());
        ViewKt.visibleIf(imageView, !(event.getImage() == null || event.getImage().isEmpty()));
        menuController.getImageLoader().downloadArtyGeekImage(imageView, event.getImage(), null, null, null);

        // Called after the views are filled; a subclass override runs here, so its listeners are
        // attached during super.bind.
        bindClicks(event);
    }

    protected final LinearLayout getContainerFinished() {
        return containerFinished;
    }

    public void bindClicks(Event event) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("onImageClicked");

                // requireNonNull throws if the event's image is null when the image is tapped;
                // bind gives visibleIf a true condition for the image view only when the image is
                // non-null and non-empty.
                FullscreenImageActivity.Companion.start(menuController.getActivity(),
                        imageView, Objects.requireNonNull(event.getImage()));
            }
        });
    }

    protected final ImageView getImageView() {
        return imageView;
    }

    protected final TextView getLocationView() {
        return locationView;
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final BaseEventAdapter.OnEventLocationClickListener getLocationListener() {
        return locationListener;
    }

    protected final BaseEventAdapter.OnEventShareItemClickListener getShareListener() {
        return shareListener;
    }
}

/*
 * Base card for event posts in the feed. init finds the photo, description, details button and
 * location views, and bind fills them from the model's Event and sets the click handlers. bind
 * writes into the views that init finds, so init has to run first. Subclasses add their own
 * binding through setupExtras and supply the placeholder drawable through getPlaceholderId. A
 * click on the photo shows the feed model's first file, the details button opens the event screen,
 * and the location view opens a map.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt;

abstract public class EventCardView extends BaseFeedView {

    protected TextView descriptionView;
    protected ImageView imageView;
    protected TextView detailsButton;
    protected View locationView;

    public EventCardView(Context context) {
        this(context, null);
    }

    public EventCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        imageView = findViewById(R.id.photo);
        descriptionView = findViewById(R.id.event_description);
        detailsButton = findViewById(R.id.details_button);
        locationView = findViewById(R.id.location);
    }

    @Override
    public void bind(final FeedModel model) {
        super.bind(model);

        // setupExtras runs before the event null check, so subclasses get it even when the model
        // has no event.
        setupExtras();

        final Event event = model.getEvent();
        // Without an event, nothing below runs, so the text, image and listeners keep whatever an
        // earlier bind gave them.
        if (event == null) {
            return;
        }
        descriptionView.setText(event.getDescription());
        String eventImage = event.getImage();
        // A null or empty image URL gives FIT_CENTER, so the placeholder is fitted rather than
        // cropped. A real image uses CENTER_CROP.
        imageView.setScaleType(eventImage == null || eventImage.length() == 0 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        ImageLoader imageLoader = getMenuController().getImageLoader();
        // mask 24 leaves the last two arguments at their default values
        ImageLoader.DefaultImpls.downloadArtyGeekImage$default(imageLoader, imageView,
                event.getImage(), getPlaceholderId(), null, null, 24, null);
        detailsButton.setOnClickListener(new DetailsClickListener(event, this));
        locationView.setOnClickListener(new LocationClickListener(event, this));
        // The photo click reads the feed model when the click happens, not the event bound here.
        // It does nothing when the model has no first file.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image = PostTypeUtilsKt.firstFileName(getFeedModel());
                if (image != null) {
                    MenuView menuView = getMenuController().getMenuView();
                    menuView.showPhoto(getImageView(), image);
                }
            }
        });
    }

    /**
     * Hook run on every bind, before the event null check and before the event fields are filled.
     */
    public abstract void setupExtras();

    protected final ImageView getImageView() {
        return imageView;
    }

    protected final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    protected final TextView getDescriptionView() {
        return descriptionView;
    }

    protected final void setDescriptionView(TextView descriptionView) {
        this.descriptionView = descriptionView;
    }

    protected final TextView getDetailsButton() {
        return detailsButton;
    }

    protected final void setDetailsButton(TextView detailsButton) {
        this.detailsButton = detailsButton;
    }

    protected final View getLocationView() {
        return locationView;
    }

    protected final void setLocationView(View locationView) {
        this.locationView = locationView;
    }

    /**
     * Drawable resource id handed to the image loader as the placeholder for the event image.
     */
    abstract protected int getPlaceholderId();
}

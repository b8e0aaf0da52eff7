/*
 * Base card for service posts that can be booked. init finds the photo, description, book-now
 * button and optional media container. bind shows the container, loads the booking image and hides
 * the container again if the download reports failure. It then fills the description, lets the
 * subclass fill price and duration, and shows the book-now button unless the booking is deleted.
 * The BookNowClickListener and PhotoClickListener it sets read the menu controller and photo view
 * back from this card.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.NewsPostBooking;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

abstract public class ServiceCardView extends BaseFeedView {

    protected ImageView photoView;
    protected TextView serviceDescriptionView;
    protected TextView bookNowView;

    private CardView mediaContainer;

    public ServiceCardView(Context context) {
        this(context, null);
    }

    public ServiceCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        photoView = findViewById(R.id.photo);
        serviceDescriptionView = findViewById(R.id.service_description);
        bookNowView = findViewById(R.id.book_now);
        // findViewById gives null when the layout has no such view, which is why every use of the
        // container checks for null.
        mediaContainer = findViewById(R.id.media_container);
    }

    @Override
    public void bind(final FeedModel model) {
        super.bind(model);
        // bindExtras runs before the booking is read or any view is filled.
        bindExtras();

        // The model must carry a booking, because its fields are read below without a null check.
        final NewsPostBooking booking = model.getBooking();

        // The container is made visible on every bind because the download callback may have
        // hidden it during an earlier bind.
        if (mediaContainer != null) {
            mediaContainer.setVisibility(View.VISIBLE);
        }
        ImageLoader imageLoader = getMenuController().getImageLoader();
        // mask 8 leaves the fourth argument at its default value
        ImageLoader.DefaultImpls.downloadArtyGeekImage$default(imageLoader, photoView, booking.getImageName(), R.drawable.image_placeholder, null, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean downloaded) {
                // Only a failed download (false) hides the container; a successful one leaves it
                // visible.
                if (!downloaded) {
                    FrameLayout mediaContainer = getMediaContainer();
                    if (mediaContainer != null) {
                        mediaContainer.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            }
        }, 8, null);
        serviceDescriptionView.setText(booking.getDescription());
        setPriceDurationValues(booking);
        final TextView bookNowView = getBookNowView();
        // Objects.equals against true treats a null isDeleted as not deleted. Trace: null gives
        // equals(null, true), which is false, so the button becomes VISIBLE.
        if (Objects.equals(model.getBooking().isDeleted(), true)) {
            bookNowView.setVisibility(View.GONE);
        } else {
            bookNowView.setVisibility(View.VISIBLE);
        }
        // New listeners are created on each bind, so they capture this bind's booking rather than
        // an earlier one.
        bookNowView.setOnClickListener(new BookNowClickListener(booking, this, model));
        photoView.setOnClickListener(new PhotoClickListener(booking, this, model));
    }

    /**
     * Called on every bind, after the description is set, with the same booking.
     */
    protected abstract void setPriceDurationValues(NewsPostBooking booking);

    abstract protected void bindExtras();

    protected final ImageView getPhotoView() {
        return photoView;
    }

    protected final void setPhotoView(ImageView photoView) {
        this.photoView = photoView;
    }

    protected final TextView getServiceDescriptionView() {
        return serviceDescriptionView;
    }

    protected final void setServiceDescriptionView(TextView serviceDescriptionView) {
        this.serviceDescriptionView = serviceDescriptionView;
    }

    protected final TextView getBookNowView() {
        return bookNowView;
    }

    protected final void setBookNowView(TextView bookNowView) {
        this.bookNowView = bookNowView;
    }

    protected final void setMediaContainer(CardView mediaContainer) {
        this.mediaContainer = mediaContainer;
    }

    protected final CardView getMediaContainer() {
        return mediaContainer;
    }
}

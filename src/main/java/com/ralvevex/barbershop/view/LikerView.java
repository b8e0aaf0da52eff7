/*
 * A horizontal 60dp row showing one liker's avatar, name and profile button around an inflated
 * layout. bind fills it from a LikeModel through the OwnerUtilsKt helpers. setImageDownloader must
 * be called before bind for remote avatars to load.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.feed.LikeModel;
import com.ralvevex.barbershop.util.FilePathUtils;
import com.ralvevex.barbershop.util.media.OwnerUtilsKt;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikerView extends LinearLayout {

    private ImageLoader imageDownloader;

    public LikerView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 15dp gives 41.25 + 0.5 = 41.75, truncated to
     * 41.
     */
    private int dpToPx(int dps) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dps * scale + 0.5f);
    }

    private CircleImageView avatar;
    private TextView nameView;
    private TextView profileButton;

    private void initViews() {
        setOrientation(HORIZONTAL);
        int padding = dpToPx(15);
        setPadding(padding, 0, padding, 0);
        int height = dpToPx(60);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);

        View rootView = inflate(getContext(), R.layout.liker_layout, this);
        avatar = rootView.findViewById(R.id.user_logo);
        nameView = rootView.findViewById(R.id.user_name);
        profileButton = rootView.findViewById(R.id.view_profile_button);
    }

    public void bind(LikeModel model, final OnProfileClickListener listener) {
        // An image name that FilePathUtils.isNullOrEmpty rejects gets the user placeholder.
        // Otherwise the image loads only if a downloader is set, and without one the avatar keeps
        // whatever it last showed.
        if (FilePathUtils.isNullOrEmpty(OwnerUtilsKt.ownerImageName(model))) {
            avatar.setImageResource(R.drawable.placeholder_user_image);
        } else if (imageDownloader != null) {
            imageDownloader.downloadArtyGeekImage(avatar, OwnerUtilsKt.ownerImageName(model), R.drawable.image_placeholder,
                    null, null);
        }

        // Falls back to the literal text Unknown when the owner name is null or empty.
        nameView.setText(FilePathUtils.isNullOrEmpty(OwnerUtilsKt.ownerName(model)) ? "Unknown" : OwnerUtilsKt.ownerName(model));

        profileButton.setVisibility(OwnerUtilsKt.isClient(model) ? VISIBLE : GONE);
        // Only client owners are clickable, and all three views share one listener that reports
        // this model. Other owners get null listeners, so a view bound earlier to a client does
        // not keep opening that profile.
        if (OwnerUtilsKt.isClient(model)) {
            OnClickListener clickListener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onProfileClick(model);
                }
            };
            avatar.setOnClickListener(clickListener);
            nameView.setOnClickListener(clickListener);
            profileButton.setOnClickListener(clickListener);
        } else {
            avatar.setOnClickListener(null);
            nameView.setOnClickListener(null);
            profileButton.setOnClickListener(null);
        }
    }

    public interface OnProfileClickListener {
        void onProfileClick(LikeModel model);
    }

    public void setImageDownloader(ImageLoader imageDownloader) {
        this.imageDownloader = imageDownloader;
    }
}

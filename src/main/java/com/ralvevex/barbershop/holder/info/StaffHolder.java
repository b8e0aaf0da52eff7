/*
 * Binds an appointment staff member into a row with a round avatar, name and comment, using the
 * menu controller's image loader for the avatar.
 */
package com.ralvevex.barbershop.holder.info;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.appointment.AppointmentStaff;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StaffHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;

    private final CircleImageView staffImage;
    private final TextView staffUserName;
    private final TextView staffComment;

    public StaffHolder(View root, MenuController menuController) {
        super(root);
        this.menuController = menuController;

        staffImage = root.findViewById(R.id.staff_image);
        staffUserName = root.findViewById(R.id.staff_user_name);
        staffComment = root.findViewById(R.id.staff_comment);
    }

    public final void bind(AppointmentStaff model) {
        ImageLoader imageLoader = menuController.getImageLoader();
        // The image name goes to the loader with a fixed drawable placeholder, whereas product
        // rows take their placeholder from the menu's screen factory.
        imageLoader.loadImage(model.getImageName(), R.drawable.image_placeholder, staffImage);
        staffUserName.setText(model.getName());
        staffComment.setText(model.getComment());
    }
}

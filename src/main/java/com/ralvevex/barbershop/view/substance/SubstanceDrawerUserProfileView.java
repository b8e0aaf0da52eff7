/*
 * Shows the drawer's user header, a photo and a name side by side, inflated from
 * substance_drawer_user_profile_layout. showGuest hides the photo and shows the log-in string in
 * place of a name. setUserAccount shows the account's name and, when the account has an image
 * name, loads that image through the menu controller's image loader.
 */
package com.ralvevex.barbershop.view.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.account.AccountExtensionsKt;
import com.ralvevex.barbershop.util.FilePathUtils;

public class SubstanceDrawerUserProfileView extends LinearLayout {

    private MenuController menuController;
    private ImageView userPhoto;
    private TextView userName;

    public SubstanceDrawerUserProfileView(Context context) {
        super(context);
        initView();
    }

    public SubstanceDrawerUserProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SubstanceDrawerUserProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        View root = inflate(getContext(), R.layout.substance_drawer_user_profile_layout, this);
        userPhoto = root.findViewById(R.id.user_photo);
        ImageView noPhoto = root.findViewById(R.id.no_user_photo);
        userName = root.findViewById(R.id.user_name);
    }

    /**
     * In guest mode the name view holds the LOG_IN string resource rather than a user name.
     */
    public void showGuest() {
        userPhoto.setVisibility(GONE);
        userName.setText(R.string.LOG_IN);
    }

    public void setMenuController(MenuController menuController) {
        this.menuController = menuController;
    }

    /**
     * Call setMenuController before this method, because the image is requested only when a
     * controller is set. A null or empty image name hides the photo, and in both cases the name
     * comes from AccountExtensionsKt.getUserName.
     */
    public void setUserAccount(Account userAccount) {
        String imageName = userAccount.getImageName();
        if (!FilePathUtils.isNullOrEmpty(imageName)) {
            userPhoto.setVisibility(VISIBLE);
            if (menuController != null) {
                menuController.getImageLoader().downloadArtyGeekImage(userPhoto, imageName, null, null, null);
            }
        } else {
            userPhoto.setVisibility(GONE);
        }

        userName.setText(AccountExtensionsKt.getUserName(userAccount));
    }
}

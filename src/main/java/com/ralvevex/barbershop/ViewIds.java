/*
 * Gives the code one place to name the layout view ids it looks up. Each field copies the value of
 * the R.id entry with the exact same name when the class is first used, so code such as
 * MenuNavigator can write ViewIds.fragmentContainer instead of R.id.fragmentContainer.
 */
package com.ralvevex.barbershop;

import com.ralvevex.app14412.R;

/**
 * View ids the code names through this class; each is the R.id of the same name.
 */
public final class ViewIds {
    /**
     * The class holds only static constants, so no instance is ever made.
     */
    private ViewIds() {
    }

    /**
     * The fields run in case-sensitive ASCII order of name, so uppercase letters sort before
     * lowercase ones and an underscore sorts before lowercase letters. For example,
     * playOverlayView comes before play_pause_iv, which comes before playerView; keep a new field
     * in that order.
     */
    public static final int addressTextView = R.id.addressTextView;
    public static final int animation_view = R.id.animation_view;
    public static final int audio_file_time_tv = R.id.audio_file_time_tv;
    /**
     * backBtn and backButton are two separate R.id entries with distinct values, as are
     * forgotPasswordBtn and forgotPasswordButton, root and rootView, and touchImage and
     * touchImageView. A layout that tags its view with one name of such a pair is not found by a
     * lookup through the other.
     */
    public static final int backBtn = R.id.backBtn;
    public static final int backButton = R.id.backButton;
    public static final int cartProductSwipeLayout = R.id.cartProductSwipeLayout;
    public static final int categoryImage = R.id.categoryImage;
    public static final int categoryNameTv = R.id.categoryNameTv;
    public static final int categoryTitle = R.id.categoryTitle;
    public static final int chooseOptionsCardView = R.id.chooseOptionsCardView;
    public static final int closeDialogIv = R.id.closeDialogIv;
    public static final int comment = R.id.comment;
    public static final int commentView = R.id.commentView;
    public static final int confirmPurchaseButton = R.id.confirmPurchaseButton;
    public static final int confirmPurchaseViewFlipper = R.id.confirmPurchaseViewFlipper;
    public static final int contentContainer = R.id.contentContainer;
    public static final int cropImageView = R.id.cropImageView;
    public static final int descriptionExpandableTv = R.id.descriptionExpandableTv;
    public static final int descriptionLabel = R.id.descriptionLabel;
    public static final int dimIndicatorBackground = R.id.dimIndicatorBackground;
    public static final int dimensionColor = R.id.dimensionColor;
    public static final int dimensionColorIv = R.id.dimensionColorIv;
    public static final int dimensionTitleTv = R.id.dimensionTitleTv;
    public static final int dimensionValueTv = R.id.dimensionValueTv;
    public static final int discountBadgeView = R.id.discountBadgeView;
    public static final int drawerContainer = R.id.drawerContainer;
    public static final int drawerLayout = R.id.drawerLayout;
    public static final int forgotPasswordBtn = R.id.forgotPasswordBtn;
    public static final int forgotPasswordButton = R.id.forgotPasswordButton;
    public static final int forgotPasswordRoot = R.id.forgotPasswordRoot;
    /**
     * MenuNavigator replaces the screen inside the view with this id and later finds the current
     * fragment by it, so the activity's layout must hold a container carrying exactly this id.
     */
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int goToSignUpBtnSuffix = R.id.goToSignUpBtnSuffix;
    public static final int gradientRootView = R.id.gradientRootView;
    /**
     * These four image ids are numbered from 0, while the report option ids further down are
     * numbered from 1.
     */
    public static final int imageView0 = R.id.imageView0;
    public static final int imageView1 = R.id.imageView1;
    public static final int imageView2 = R.id.imageView2;
    public static final int imageView3 = R.id.imageView3;
    public static final int indicator = R.id.indicator;
    public static final int itemDivider = R.id.itemDivider;
    public static final int itemsFoundLabel = R.id.itemsFoundLabel;
    public static final int ivBack = R.id.ivBack;
    public static final int leftButton = R.id.leftButton;
    public static final int likeButton = R.id.likeButton;
    public static final int locationIcon = R.id.locationIcon;
    public static final int login_btn = R.id.login_btn;
    public static final int markerImageView = R.id.markerImageView;
    public static final int oldPrice = R.id.oldPrice;
    public static final int optionNameTv = R.id.optionNameTv;
    public static final int optionValueTv = R.id.optionValueTv;
    public static final int outOfStock = R.id.outOfStock;
    public static final int pdfView = R.id.pdfView;
    public static final int playOverlayView = R.id.playOverlayView;
    public static final int play_pause_iv = R.id.play_pause_iv;
    public static final int playerView = R.id.playerView;
    public static final int productDescription = R.id.productDescription;
    public static final int productName = R.id.productName;
    public static final int productPhoto = R.id.productPhoto;
    public static final int productPhotoPlaceholder = R.id.productPhotoPlaceholder;
    public static final int productPrice = R.id.productPrice;
    public static final int progressBar = R.id.progressBar;
    /**
     * The right-hand side must match the resource name in the layouts letter for letter, including
     * this spelling, or the R.id reference does not resolve.
     */
    public static final int recomendedProductsCountTv = R.id.recomendedProductsCountTv;
    public static final int recyclerView = R.id.recyclerView;
    public static final int reportButton = R.id.reportButton;
    public static final int reportOption1 = R.id.reportOption1;
    public static final int reportOption2 = R.id.reportOption2;
    public static final int reportOption3 = R.id.reportOption3;
    public static final int rightButton = R.id.rightButton;
    public static final int root = R.id.root;
    public static final int rootView = R.id.rootView;
    public static final int sendLocationButton = R.id.sendLocationButton;
    public static final int stackView = R.id.stackView;
    public static final int subTitle = R.id.subTitle;
    public static final int substanceToolbar = R.id.substanceToolbar;
    public static final int swipeLayout = R.id.swipeLayout;
    public static final int thanksBtn = R.id.thanksBtn;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int touchImage = R.id.touchImage;
    public static final int touchImageView = R.id.touchImageView;
    public static final int update_user_data_button = R.id.update_user_data_button;
    public static final int userNameInputLayout = R.id.userNameInputLayout;
    public static final int userPhoneInputLayout = R.id.userPhoneInputLayout;
    public static final int userSecondNameInputLayout = R.id.userSecondNameInputLayout;
    public static final int videoHostingView = R.id.videoHostingView;
    public static final int videoTrimmer = R.id.videoTrimmer;
    public static final int viewPager = R.id.viewPager;
    public static final int violetProductPhotoIv = R.id.violetProductPhotoIv;
    public static final int webView = R.id.webView;
}

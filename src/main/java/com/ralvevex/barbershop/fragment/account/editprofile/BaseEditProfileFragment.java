/*
 * Abstract base for the profile editing screen: it loads an account through
 * ProfileEditPresenterImpl, fills the name, email, phone, gender and address views, and writes the
 * edited values back into the same Account when saving. Subclasses supply the layout, setupUi,
 * gender handling, title, email clearing, progress hiding and how a cropped cover is shown. This
 * class runs the photo flow from the permission request to the chooser, the crop, and saving the
 * resized file to a fixed picked-image path. saveChanges uploads pending photos first, and the
 * showAvatar/showImage callbacks call saveAccount once every pending upload has reported. Success
 * and error feedback is scheduled as pendingAction on a Debouncer, cancelled in onPause and
 * rescheduled in onResume; the account and pending uris survive recreation through the saved-state
 * bundle.
 */
package com.ralvevex.barbershop.fragment.account.editprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.Paths;
import com.ralvevex.barbershop.activity.ImageCropActivity;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.db.model.feed.CategoryEntity;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.profile.AccountAddress;
import com.ralvevex.barbershop.profile.AccountSettings;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.account.AccountExtensionsKt;
import com.ralvevex.barbershop.account.Gender;
import com.ralvevex.barbershop.util.CountryUtils;
import com.ralvevex.barbershop.util.Debouncer;
import com.ralvevex.barbershop.util.MediaFileUtils;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.EditTextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.view.SwipeRefreshUtilsKt;
import com.ralvevex.barbershop.util.intent.ImageIntentsKt;
import com.ralvevex.barbershop.util.permissions.PermissionDeniedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionRequester;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.util.validation.Validator;
import com.ralvevex.barbershop.view.deliveryaddress.AddressFormView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public abstract class BaseEditProfileFragment extends BaseFragment implements EditProfileView {

    /**
     * Static holder exposing TAG through getTag; it is built with a null marker through the
     * synthetic constructor, since the no-argument constructor is private.
     */
    public static final TagHolder Companion = new TagHolder(null);
    private static final String TAG = BaseEditProfileFragment.class.getSimpleName();
    /**
     * Target size passed to saveImageFromPath for the profile picture only; the cover picture is
     * saved with null instead of a size.
     */
    private static final Point imageSize = new Point(400, 400);

    /**
     * Used for the chooser of both the profile and the cover picture; which one is in progress is
     * told apart by pickingPhoto, not by this code.
     */
    private static final int IMAGE_PICK_REQUEST_CODE = 1;
    /**
     * Request code for ImageCropActivity; onActivityResult routes it to handleCropResult on
     * success and to clearPendingPhoto otherwise.
     */
    private static final int CROP_REQUEST_CODE = 10;

    // Property descriptors passed to the view-binding delegates below
    static final KProperty[] $$delegatedProperties = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "contentContainer", "getContentContainer()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "refreshLayout", "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "viewFlipper", "getViewFlipper()Landroid/widget/ViewFlipper;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "photoIv", "getPhotoIv()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "removePhotoBtn", "getRemovePhotoBtn()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "addressContainer", "getAddressContainer()Lcom/ralvevex/barbershop/view/deliveryaddress/BaseAddressContainer;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "firstNameEt", "getFirstNameEt()Landroid/widget/EditText;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "lastNameEt", "getLastNameEt()Landroid/widget/EditText;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "emailEt", "getEmailEt()Landroid/widget/EditText;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "phoneNumberEt", "getPhoneNumberEt()Landroid/widget/EditText;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "maleBtn", "getMaleBtn()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "femaleBtn", "getFemaleBtn()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "photoHolderView", "getPhotoHolderView()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditProfileFragment.class),
                    "saveAccountBtn", "getSaveAccountBtn()Landroid/view/View;"))
    };

    /**
     * Inflated by onCreateView, so the layout must contain every id the view delegates below look
     * up.
     */
    public abstract int getLayoutId();

    /**
     * Called in onViewCreated before the presenter exists and before any listener is wired, so
     * subclass setup must not rely on the presenter.
     */
    public abstract void setupUi();

    /**
     * Created in onViewCreated; presenterOf and the save and upload paths dereference it, so they
     * are only usable after the view exists.
     */
    private ProfileEditPresenter presenter;
    /**
     * Set on each requestImagePermissions call and read by onRequestPermissionsResult, which
     * therefore expects a request to have been made through this fragment first.
     */
    private PermissionRequester permissionHelper;
    /**
     * Assigned in onAttach by casting the host context; onViewCreated reads its brand color and
     * passes it to the presenter.
     */
    protected MenuController menuController;

    /**
     * Null until onAccountReceived or restoreState sets it; updateAccountObject edits this same
     * object in place before it is handed to presenter.saveAccount.
     */
    protected Account account;
    /**
     * Baseline name, image name and cover image name, set only in onAccountReceived and compared
     * in sendAccountUpdate to decide which owner fields changed.
     */
    private String userName;
    private String userEmail;
    private String userPhone;
    /**
     * Non-null while a picked photo waits for upload; saveChanges only checks that it is non-null
     * and uploads the file at the fixed Paths location, not this uri.
     */
    private Uri pendingPhotoUri;
    private Uri pendingCoverPhotoUri;

    /**
     * Written into the account by updateAccountObject; it stays MALE until setGender changes it.
     */
    private Gender gender = Gender.MALE;

    /**
     * Read without a null check in saveChanges, so it must be set through setUserInfoValidator
     * before the save button is used.
     */
    protected Validator userInfoValidator;
    /**
     * True while a profile picture is being picked, false for a cover; clearPendingPhoto,
     * launchCrop and handleCropResult all branch on it.
     */
    private boolean pickingPhoto;
    /**
     * Set when the profile or cover upload callback arrives and reset at the start of each save,
     * so showAvatar and showImage can tell whether the other upload has already finished.
     */
    private boolean profilePhotoPicked;
    private boolean coverPhotoPicked;
    /**
     * The one UI action scheduled on the debouncer; keeping it lets onResume reschedule it after
     * onPause cancelled it, and each action sets it back to null when it runs.
     */
    private Function0<Unit> pendingAction;
    private HashMap viewCache;

    /**
     * Each getter reads its view through a delegate together with the descriptor at a fixed index
     * of $$delegatedProperties, so a new view needs a descriptor appended there and the next index
     * used here.
     */
    private final ReadOnlyProperty contentContainer$delegate = FragmentExtensionsKt.view(this, R.id.content_container);
    private final View getContentContainer() { return (View) contentContainer$delegate.getValue(this, $$delegatedProperties[0]); }
    private final ReadOnlyProperty toolbar$delegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    protected final Toolbar getToolbar() { return (Toolbar) toolbar$delegate.getValue(this, $$delegatedProperties[1]); }

    private final ReadOnlyProperty refreshLayout$delegate = FragmentExtensionsKt.view(this, R.id.swipe_refresh);
    protected final SwipeRefreshLayout getRefreshLayout() { return (SwipeRefreshLayout) refreshLayout$delegate.getValue(this, $$delegatedProperties[2]); }

    private final ReadOnlyProperty viewFlipper$delegate = FragmentExtensionsKt.view(this, R.id.edit_profile_view_flipper);
    private final ViewFlipper getViewFlipper() { return (ViewFlipper) viewFlipper$delegate.getValue(this, $$delegatedProperties[3]); }

    private final ReadOnlyProperty photoIv$delegate = FragmentExtensionsKt.view(this, R.id.photo);
    protected final ImageView getPhotoIv() { return (ImageView) photoIv$delegate.getValue(this, $$delegatedProperties[4]); }

    private final ReadOnlyProperty removePhotoBtn$delegate = FragmentExtensionsKt.view(this, R.id.photo_button_remove);
    private final ImageView getRemovePhotoBtn() { return (ImageView) removePhotoBtn$delegate.getValue(this, $$delegatedProperties[5]); }

    private final ReadOnlyProperty addressContainer$delegate = FragmentExtensionsKt.view(this, R.id.address_container);
    protected final AddressFormView getAddressContainer() { return (AddressFormView) addressContainer$delegate.getValue(this, $$delegatedProperties[6]); }

    private final ReadOnlyProperty firstNameEt$delegate = FragmentExtensionsKt.view(this, R.id.first_name);
    protected final EditText getFirstNameEt() { return (EditText) firstNameEt$delegate.getValue(this, $$delegatedProperties[7]); }

    private final ReadOnlyProperty lastNameEt$delegate = FragmentExtensionsKt.view(this, R.id.last_name);
    protected final EditText getLastNameEt() { return (EditText) lastNameEt$delegate.getValue(this, $$delegatedProperties[8]); }

    private final ReadOnlyProperty emailEt$delegate = FragmentExtensionsKt.view(this, R.id.email);
    protected final EditText getEmailEt() { return (EditText) emailEt$delegate.getValue(this, $$delegatedProperties[9]); }

    private final ReadOnlyProperty phoneNumberEt$delegate = FragmentExtensionsKt.view(this, R.id.phone_number);
    protected final EditText getPhoneNumberEt() { return (EditText) phoneNumberEt$delegate.getValue(this, $$delegatedProperties[10]); }

    private final ReadOnlyProperty maleBtn$delegate = FragmentExtensionsKt.view(this, R.id.male_button);
    protected final View getMaleBtn() { return (View) maleBtn$delegate.getValue(this, $$delegatedProperties[11]); }

    private final ReadOnlyProperty femaleBtn$delegate = FragmentExtensionsKt.view(this, R.id.female_button);
    protected final View getFemaleBtn() { return (View) femaleBtn$delegate.getValue(this, $$delegatedProperties[12]); }

    private final ReadOnlyProperty photoHolderView$delegate = FragmentExtensionsKt.view(this, R.id.photo_holder);
    private final View getPhotoHolderView() { return (View) photoHolderView$delegate.getValue(this, $$delegatedProperties[13]); }

    private final ReadOnlyProperty saveAccountBtn$delegate = FragmentExtensionsKt.view(this, R.id.save_account);
    protected final View getSaveAccountBtn() { return (View) saveAccountBtn$delegate.getValue(this, $$delegatedProperties[14]); }

    /**
     * Runs the save-success and error actions after a delay; the 1100 passed here is whatever unit
     * Debouncer expects.
     */
    private final Debouncer debouncer = new Debouncer(1100);

    public static final String getTAG() {
        return TAG;
    }

    /**
     * Static accessor for lambdas; it throws the uninitialized-property exception when called
     * before onViewCreated has created the presenter.
     */
    public static final ProfileEditPresenter presenterOf(BaseEditProfileFragment fragment) {
        ProfileEditPresenter presenter = fragment.presenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Used by the remove-photo listener to drop a picked but not yet uploaded profile photo.
     */
    public static final void setPendingPhotoUri(BaseEditProfileFragment fragment, Uri uri) {
        fragment.pendingPhotoUri = uri;
    }

    public static final void setPendingAction(BaseEditProfileFragment fragment, Function0 action) {
        fragment.pendingAction = action;
    }

    /**
     * Called from the permission-granted callback so the chooser opens only after both permissions
     * are granted.
     */
    public static final void requestImagePick(BaseEditProfileFragment fragment, boolean profilePic) {
        fragment.launchImagePicker(profilePic);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    protected ProfileEditPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        setupUi();
        // Created after setupUi and after onAttach has assigned menuController, which it receives
        // here.
        presenter = new ProfileEditPresenterImpl(this, menuController);

        getRefreshLayout().setColorSchemeColors(menuController.getBrandColor());
        // Pull-to-refresh reloads the profile through the presenter; onAccountReceived then stops
        // the spinner in populateAccount.
        getRefreshLayout().setOnRefreshListener(() -> presenterOf(this).loadProfile());

        getMaleBtn().setOnClickListener(v -> onGenderSelected(Gender.MALE));
        getFemaleBtn().setOnClickListener(v -> onGenderSelected(Gender.FEMALE));

        ImageView removePhotoBtn = getRemovePhotoBtn();
        Context context = removePhotoBtn.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The remove listener is always wired, since removing is a local change. Clearing the
        // pending uri keeps saveChanges from uploading the picked file.
        removePhotoBtn.setOnClickListener(v -> {
            // Nothing to remove until an account has been received (offline, the load fails).
            if (account == null) {
                return;
            }
            // Only the local account changes here; the server sees the removed image once
            // saveAccount sends this account.
            getAccount().setImageName(null);
            BaseEditProfileFragment.setPendingPhotoUri(BaseEditProfileFragment.this, null);
            hidePhoto();
        });
        Drawable background = removePhotoBtn.getBackground();
        Intrinsics.checkExpressionValueIsNotNull(background, "background");
        // The remove button background is tinted with the same brand color used for the refresh
        // spinner.
        DrawableExtensionsKt.tintDrawable(background, menuController.getBrandColor());

        // Tapping the photo area always starts a profile-picture pick; a cover pick must go
        // through requestImagePermissions(false) from a subclass.
        getPhotoHolderView().setOnClickListener(v -> requestImagePermissions(true));

        getSaveAccountBtn().setOnClickListener(v -> saveChanges());
        // On a fresh start the presenter is asked once via loadProfile. After recreation the
        // account comes from the bundle instead.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            presenter.loadProfile();
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        // Without ACCOUNT_EXTRA the method returns before either pending uri is restored, and
        // onViewCreated has skipped loadProfile on this path.
        if (!savedInstanceState.containsKey("ACCOUNT_EXTRA")) {
            return;
        }

        Account savedAccount = savedInstanceState.getParcelable("ACCOUNT_EXTRA");
        if (savedAccount != null) {
            account = savedAccount;
            // Going through onAccountReceived resets the name and image baselines to the saved
            // account and fills all form fields from it.
            onAccountReceived(savedAccount);
        }

        Uri pendingPhotoUri = savedInstanceState.getParcelable("PENDING_PHOTO_URI_EXTRA");
        if (pendingPhotoUri != null) {
            this.pendingPhotoUri = pendingPhotoUri;
            // The restored uri only marks that an upload is pending; the preview is rebuilt from
            // the resized file that handleCropResult left at this path, if it still exists.
            String pickedImagePath = Paths.pickedUserPicPath;
            if (pickedImagePath != null && !pickedImagePath.isEmpty() && new File(pickedImagePath).exists()) {
                getPhotoIv().setImageBitmap(BitmapFactory.decodeFile(pickedImagePath));
                showPhoto();
            }
        }

        Uri pendingCoverPhotoUri = savedInstanceState.getParcelable("PENDING_COVER_PHOTO_URI_EXTRA");
        if (pendingCoverPhotoUri != null) {
            this.pendingCoverPhotoUri = pendingCoverPhotoUri;
            String pickedImagePath = Paths.pickedUserCoverPicPath;
            if (pickedImagePath != null && !pickedImagePath.isEmpty() && new File(pickedImagePath).exists()) {
                // The cover preview is handed to the subclass through showCroppedPhoto, unlike the
                // profile photo, which this class puts into photoIv.
                Bitmap pickedImage = BitmapFactory.decodeFile(pickedImagePath);
                Intrinsics.checkExpressionValueIsNotNull(pickedImage, "BitmapFactory.decodeFile(it)");
                showCroppedPhoto(pickedImage);
            }
        }
    }

    /**
     * Both callbacks are built for each request; a denial shows the storage-permission message,
     * and a grant opens the chooser for the kind given by pickProfilePic.
     */
    protected final void requestImagePermissions(final boolean pickProfilePic) {
        Timber.d("attemptMakingPhoto", new Object[0]);

        // Storage and camera are asked for together because the chooser offers both capturing a
        // new photo and picking an existing one.
        String[] permissionNames = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        PermissionGrantedCallback onPermissionGranted = () -> requestImagePick(BaseEditProfileFragment.this, pickProfilePic);
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        PermissionDeniedCallback onPermissionDenied =
                PermissionRequester.Companion.createMessageCallback(context, R.string.PERMISSION_STORAGE_TO_IMAGE_PICK);
        permissionHelper = new PermissionRequester(permissionNames, onPermissionGranted, onPermissionDenied);
        permissionHelper.requestFromFragment(this);
    }

    private void launchImagePicker(boolean profilePic) {
        // Recorded before the chooser starts so that the later results (cancel, crop or upload)
        // apply to the right picture.
        pickingPhoto = profilePic;
        if (profilePic) {
            // A fresh output uri is created for each pick; a camera app writes its capture there,
            // and launchCrop falls back to it when the result carries no data uri.
            pendingPhotoUri = MediaFileUtils.getOutputImageUri();
            Context context = getContext();
            if (context == null || pendingPhotoUri == null) {
                Intrinsics.throwNpe();
            }
            Intent imageChooser = ImageIntentsKt.createCaptureAndPickChooser(context, pendingPhotoUri);
            // If no chooser can be built, nothing starts, and the pending uri set above stays
            // non-null.
            if (imageChooser != null) {
                startActivityForResult(imageChooser, IMAGE_PICK_REQUEST_CODE);
            }
        } else {
            pendingCoverPhotoUri = MediaFileUtils.getOutputImageUri();
            Context context = getContext();
            if (context == null || pendingCoverPhotoUri == null) {
                Intrinsics.throwNpe();
            }
            Intent imageChooser = ImageIntentsKt.createCaptureAndPickChooser(context, pendingCoverPhotoUri);
            if (imageChooser != null) {
                startActivityForResult(imageChooser, IMAGE_PICK_REQUEST_CODE);
            }
        }
    }

    public abstract void onGenderSelected(Gender selectedGender);

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result code other than RESULT_OK, including cancel, is treated as a failure for both
        // request codes.
        boolean isResultOk = resultCode == Activity.RESULT_OK;
        Timber.d("onActivityResult, isResultOk " + isResultOk + ", requestCode " + requestCode, new Object[0]);
        if (isResultOk) {
            switch (requestCode) {
                case IMAGE_PICK_REQUEST_CODE:
                    launchCrop(data);
                    break;
                case CROP_REQUEST_CODE:
                    handleCropResult(data);
                    break;
            }
        } else {
            switch (requestCode) {
                case IMAGE_PICK_REQUEST_CODE:
                case CROP_REQUEST_CODE:
                    // A cancelled pick or crop drops only the pending uri of the kind being
                    // picked, so an earlier pick of the other kind stays pending.
                    clearPendingPhoto();
            }
        }
    }

    private void clearPendingPhoto() {
        if (pickingPhoto) {
            pendingPhotoUri = null;
        } else {
            pendingCoverPhotoUri = null;
        }
    }

    private void handleCropResult(@Nullable Intent data) {
        if (data == null) {
            Intrinsics.throwNpe();
        }
        // The crop activity returns a file path; it is resized and copied to the fixed picked path
        // that saveChanges later uploads.
        String imgPath = ImageCropActivity.Companion.parseResult(data).getCroppedImage();
        if (pickingPhoto) {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            String resizedImgPath = ImageIntentsKt.saveImageFromPath(context, imgPath, Paths.pickedUserPicPath, imageSize);
            // The preview and remove button are updated only when the saved file really exists;
            // otherwise the pending uri stays set with no preview shown.
            if (resizedImgPath != null && !resizedImgPath.isEmpty() && new File(resizedImgPath).exists()) {
                getPhotoIv().setImageBitmap(BitmapFactory.decodeFile(resizedImgPath));
                showPhoto();
            }
        } else {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            String resizedImgPath = ImageIntentsKt.saveImageFromPath(context, imgPath, Paths.pickedUserCoverPicPath, null);
            if (resizedImgPath != null && !resizedImgPath.isEmpty() && new File(resizedImgPath).exists()) {
                Bitmap pickedImage = BitmapFactory.decodeFile(resizedImgPath);
                Intrinsics.checkExpressionValueIsNotNull(pickedImage, "BitmapFactory.decodeFile(it)");
                showCroppedPhoto(pickedImage);
            }
        }
    }

    /**
     * Base versions only toggle the remove button; subclasses may override them to change the
     * photo area as well.
     */
    protected void hidePhoto() {
        ViewKt.gone(getRemovePhotoBtn());
    }

    protected void showPhoto() {
        ViewKt.visible(getRemovePhotoBtn());
    }

    /**
     * Called with the decoded cover bitmap after a crop and again after restoreState, so
     * implementations must accept repeated calls.
     */
    public abstract void showCroppedPhoto(Bitmap bitmap);

    private void launchCrop(@Nullable Intent data) {
        Uri pickedImageUri;
        // Camera captures return no data, so fall back to the pending output uri
        if (!((pendingPhotoUri == null && pendingCoverPhotoUri == null) || (data != null && data.getData() != null))) {
            if (pickingPhoto) {
                if (pendingPhotoUri == null) {
                    Intrinsics.throwNpe();
                }
                String path = pendingPhotoUri.getPath();
                pickedImageUri = path == null ? null : StringExtensionsKt.toUri(path);
            } else {
                if (pendingCoverPhotoUri == null) {
                    Intrinsics.throwNpe();
                }
                String path = pendingCoverPhotoUri.getPath();
                pickedImageUri = path == null ? null : StringExtensionsKt.toUri(path);
            }
        } else {
            if (data == null) {
                Intrinsics.throwNpe();
            }
            pickedImageUri = data.getData();
        }
        if (pickedImageUri == null) {
            Intrinsics.throwNpe();
        }
        // Whatever uri was chosen is passed on unchanged; CROP_REQUEST_CODE brings the result back
        // to onActivityResult.
        ImageCropActivity.Companion.start(this, pickedImageUri, CROP_REQUEST_CODE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MenuController, or this cast throws ClassCastException.
        menuController = (MenuController) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);
        // Cancelling keeps the scheduled toast or broadcast from running while paused;
        // pendingAction is kept so onResume can schedule it again.
        if (pendingAction != null) {
            debouncer.cancelPending();
        }
        SwipeRefreshUtilsKt.destroy(getRefreshLayout());
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The keyboard is hidden on pause when the fragment is still attached to an activity.
            ActivityKt.hideKeyboard(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);
        setTitle(getString(R.string.EDIT_PROFILE));
        Function0<Unit> action = pendingAction;
        if (action != null) {
            // A success or error action cancelled by a pause runs after the debouncer delay once
            // the screen is back.
            debouncer.schedule(action);
        }
    }

    public abstract void setTitle(String title);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.d("onRequestPermissionsResult", new Object[0]);
        // Forwarded to the requester built by the latest requestImagePermissions call, which
        // decides between the granted and denied callbacks.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    protected void saveChanges() {
        Timber.d("saveChanges", new Object[0]);
        // Nothing happens when validation fails; prepareSave and all uploads run only for valid
        // input.
        if (userInfoValidator.isValid()) {
            prepareSave();
            // Both flags are cleared before any upload starts, so callbacks from an earlier save
            // cannot count toward this one.
            profilePhotoPicked = false;
            coverPhotoPicked = false;
            if (hasPendingPhoto()) {
                Timber.d("requestChangeImage profile image", new Object[0]);
                String photoPath = Paths.pickedUserPicPath;
                // The upload reads the resized file at the fixed path, which is why the pending
                // uri only acts as a flag.
                Uri photoUri = StringExtensionsKt.toUri(photoPath);

                presenter.uploadPhoto(true, photoUri);
            }
            if (hasPendingCoverPhoto()) {
                Timber.d("requestChangeImage cover image", new Object[0]);
                String coverPath = Paths.pickedUserCoverPicPath;
                Uri coverPhotoUri = StringExtensionsKt.toUri(coverPath);

                presenter.uploadPhoto(false, coverPhotoUri);
            }
            // With no picked photo the account is saved at once; otherwise saveAccount waits for
            // showAvatar or showImage.
            if (!hasPendingPhoto() && !hasPendingCoverPhoto()) {
                saveAccount();
            }
        }
    }

    private boolean hasPendingPhoto() {
        return pendingPhotoUri != null;
    }

    private boolean hasPendingCoverPhoto() {
        return pendingCoverPhotoUri != null;
    }

    @Override
    public void showAvatar(String imageName) {
        Intrinsics.checkParameterIsNotNull(imageName, "imageName");
        Timber.d("onImageChanged, imageName " + imageName, new Object[0]);
        // The local resized file is deleted once the server has the image, and the cleared uri
        // stops it from being uploaded again.
        deletePickedProfilePhoto();
        pendingPhotoUri = null;
        profilePhotoPicked = true;
        account.setImageName(imageName);
        // With both pictures pending and the profile finishing first, the cover is still pending
        // and not yet reported, so nothing is saved; showImage then sees no pending profile and
        // saves. With only the profile pending, this saves at once.
        if (hasPendingCoverPhoto() && coverPhotoPicked || !hasPendingCoverPhoto()) {
            saveAccount();
        }
    }

    @Override
    public void showImage(String imageName) {
        Intrinsics.checkParameterIsNotNull(imageName, "imageName");
        Timber.d("onCoverImageChanged, imageName " + imageName, new Object[0]);
        deletePickedCoverPhoto();
        pendingCoverPhotoUri = null;
        coverPhotoPicked = true;
        account.setCoverImageName(imageName);
        // Mirrors showAvatar, so whichever upload reports last triggers the single saveAccount
        // call.
        if (hasPendingPhoto() && profilePhotoPicked || !hasPendingPhoto()) {
            saveAccount();
        }
    }

    private void deletePickedProfilePhoto() {
        // Deleting a missing file is skipped; this only cleans up the file left by
        // handleCropResult.
        File pickedImageFile = new File(Paths.pickedUserPicPath);
        if (pickedImageFile.exists()) {
            pickedImageFile.delete();
        }
    }

    private void deletePickedCoverPhoto() {
        File pickedImageFile = new File(Paths.pickedUserCoverPicPath);
        if (pickedImageFile.exists()) {
            pickedImageFile.delete();
        }
    }

    private void saveAccount() {
        Timber.d("requestSaveAccount", new Object[0]);
        // The account is refreshed from the form right before sending, so edits made while uploads
        // were running are included.
        updateAccountObject();
        presenter.saveAccount(account);
    }

    protected void updateAccountObject() {
        Timber.d("updateAccountObject", new Object[0]);
        account.setFirstName(EditTextKt.trimmedText(getFirstNameEt()));
        account.setLastName(EditTextKt.trimmedText(getLastNameEt()));
        // A hidden email field is saved as an empty string rather than keeping the loaded email.
        account.setEmail(ViewKt.isVisible(getEmailEt()) ? getEmailEt().getText().toString() : "");
        account.setPhoneNumber(EditTextKt.trimmedText(getPhoneNumberEt()));
        account.setGender(gender);

        // A new address object replaces the loaded one on every save, built only from the four
        // values the form exposes.
        AccountAddress address = new AccountAddress();
        address.setCountry(getAddressContainer().getCountry());
        address.setCity(getAddressContainer().getCity());
        address.setAddress(getAddressContainer().getAddress());
        address.setZipCode(getAddressContainer().getZipCode());
        account.setAccountAddress(address);

        // Runs last so the currency check sees the account settings as they are about to be sent.
        ensureMenuSelection();
    }

    public abstract void prepareSave();

    // Falls back to the first available currency when the saved one is not offered
    private void ensureMenuSelection() {
        AccountSettings settings = account.getAccountSettings();
        List<Currency> menuCurrencies = menuController.getAppConfigStorage().getReviews();
        Integer currencyId = settings != null ? settings.getCurrencyId() : null;
        boolean currencyExists = false;
        for (Currency currency : menuCurrencies) {
            // Example: saved currency id 5 with offered ids 2 and 7 finds no match, so the block
            // below sets it to 2. With no settings, currencyId is null and nothing matches.
            if (currencyId != null && currency.getId() == currencyId.intValue()) {
                currencyExists = true;
                break;
            }
        }
        if (!currencyExists) {
            if (settings != null) {
                settings.setCurrencyId(menuCurrencies.get(0).getId());
            }
            // When settings is null the account is simply given null settings again and get(0) is
            // not reached.
            account.setAccountSettings(settings);
        }
    }

    protected void onSaveAccountSuccess(@Nullable Account serverAccount) {
        Timber.d("onSaveAccountSuccess", new Object[0]);
        // The owner update is sent only when the server returned an account; the success feedback
        // below runs either way.
        if (serverAccount != null) {
            sendAccountUpdate(serverAccount);
        }
        // The success toast, profile-edit broadcast and screen close run together after the
        // debouncer delay and clear pendingAction, so a resume after they ran does not repeat
        // them.
        class SaveSuccessAction implements Function0<Unit> {
            @Override
            public Unit invoke() {
                FragmentExtensionsKt.showSuccessToast(BaseEditProfileFragment.this, R.string.YOUR_SETTINGS_ARE_SAVED);
                Context context = BaseEditProfileFragment.this.getContext();
                if (context != null) {
                    context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_PROFILE_EDIT"));
                }
                // Uses getMenuController, which throws if onAttach has not assigned the
                // controller.
                getMenuController().getMenuView().closeScreen();
                pendingAction = null;
                return Unit.INSTANCE;
            }
        }
        pendingAction = new SaveSuccessAction();
        debouncer.schedule(pendingAction);
        // showSaveSuccess runs immediately, while the scheduled action above runs after the delay.
        showSaveSuccess();
    }

    public abstract void showSaveSuccess();

    /**
     * Sends an owner update with only the changed fields; unchanged ones are passed as null.
     * Nothing is sent if none changed. The baselines come from onAccountReceived: userEmail holds
     * the image name and userPhone the background image. userName is dereferenced, so
     * onAccountReceived must have run first.
     */
    private void sendAccountUpdate(Account account) {
        // Example: baseline "Ann Lee" and a returned "Ann Smith" with unchanged images gives an
        // owner update carrying only the new name, with null for both image fields.
        String fullName = account.getFirstName() + " " + account.getLastName();
        String newFullName = !userName.equals(fullName) ? fullName : null;
        String newImageName = !Intrinsics.areEqual(userEmail, account.getImageName()) ? account.getImageName() : null;
        String newBackgroundImage = !Intrinsics.areEqual(userPhone, account.getCoverImageName()) ? account.getCoverImageName() : null;

        if (newFullName != null || newImageName != null || newBackgroundImage != null) {
            CategoryEntity owner = new CategoryEntity(account.getId(), newFullName, newImageName, newBackgroundImage);
            presenter.updateOwner(owner);
        }
    }

    @Override
    public void showDateLists(List<? extends CharSequence> days, List<? extends CharSequence> months, List<? extends CharSequence> years) {
        Intrinsics.checkParameterIsNotNull(days, "days");
        Intrinsics.checkParameterIsNotNull(months, "months");
        Intrinsics.checkParameterIsNotNull(years, "years");
        // Delegates to the interface's default implementation; the null checks only guard the
        // three lists.
        EditProfileView.DefaultImpls.showDateLists(this, days, months, years);
    }

    @Override
    public void onAccountReceived(Account serverAccount) {
        Intrinsics.checkParameterIsNotNull(serverAccount, "serverAccount");
        Timber.d("onAccountReceived, " + serverAccount, new Object[0]);
        account = serverAccount;
        // The baselines are captured from the account as received, before any edits, and are not
        // updated after a save.
        userName = AccountExtensionsKt.getUserName(serverAccount);
        userEmail = serverAccount.getImageName();
        userPhone = serverAccount.getCoverImageName();

        // Fills the form from the new account; any unsaved text in the fields is overwritten.
        populateAccount();
    }

    private void populateAccount() {
        getRefreshLayout().setRefreshing(false);
        // Child 1 of the flipper is the content page; showErrorToast switches to it as well so the
        // error is shown over the form.
        getViewFlipper().setDisplayedChild(1);
        ViewKt.visible(getContentContainer());

        String imageName = account.getImageName();
        if (imageName != null && !imageName.isEmpty()) {
            // The profile image is loaded only for a non-empty name, and the remove button follows
            // the same condition.
            menuController.getImageLoader().downloadArtyGeekImage(getPhotoIv(), imageName,
                    null, null, null);
            showPhoto();
        } else {
            hidePhoto();
        }
        getFirstNameEt().setText(account.getFirstName());
        getLastNameEt().setText(account.getLastName());

        String email = account.getEmail();
        if (email != null && !email.isEmpty()) {
            getEmailEt().setText(email);
        } else {
            // An empty email is handed to the subclass, which may hide the field;
            // updateAccountObject then saves "" for a hidden field.
            clearEmail();
        }

        getPhoneNumberEt().setText(account.getPhoneNumber());
        // Gender display and the stored gender field are left to the subclass through
        // onGenderSelected.
        onGenderSelected(account.getGender());

        AccountAddress address = account.getAccountAddress();
        if (address != null) {
            AddressFormView addressView = getAddressContainer();
            // The country stored on the account is converted to a display name with CountryUtils
            // before it is put into the form.
            addressView.setCountry(CountryUtils.getCountryName(address.getCountry()));
            addressView.setCity(address.getCity());
            addressView.setAddress(address.getAddress());
            addressView.setZipCode(address.getZipCode());
        }
    }

    public abstract void clearEmail();

    public abstract void hideProgress();

    @Override
    public void showErrorToast(Integer errCode, String errMsg) {
        Timber.d("showErrorToast", new Object[0]);
        getViewFlipper().setDisplayedChild(1);
        // The action stops the progress and refresh indicators, shows the error, clears
        // pendingAction and then broadcasts the block-screen event; it throws NPE if it runs
        // without a context.
        pendingAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                BaseEditProfileFragment.this.hideProgress();
                BaseEditProfileFragment.this.getRefreshLayout().setRefreshing(false);
                Context context = BaseEditProfileFragment.this.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                ToastUtil.showErrorToast(context, errCode, errMsg);
                pendingAction = null;
                Context broadcastContext = BaseEditProfileFragment.this.getContext();
                if (broadcastContext != null) {
                    broadcastContext.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
                }
                return Unit.INSTANCE;
            }
        };
        // Replaces any scheduled action with this one, so an error reported after success feedback
        // wins.
        debouncer.schedule(pendingAction);
    }

    protected final void setUserInfoValidator(Validator validator) {
        Intrinsics.checkParameterIsNotNull(validator, "<set-?>");
        this.userInfoValidator = validator;
    }

    /**
     * Throws the uninitialized-property exception instead of returning null when no validator has
     * been set.
     */
    protected final Validator getUserInfoValidator() {
        Validator userInfoValidator = this.userInfoValidator;
        if (userInfoValidator != null) {
            return userInfoValidator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userInfoValidator");
        throw null;
    }

    protected final void setPendingCoverPhotoUri(Uri uri) {
        this.pendingCoverPhotoUri = uri;
    }

    /**
     * Throws the uninitialized-property exception until onAttach has assigned the controller.
     */
    protected final MenuController getMenuController() {
        MenuController menuController = this.menuController;
        if (menuController != null) {
            return menuController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuController");
        throw null;
    }

    /**
     * Throws when no account has been received or restored yet; callers such as the remove-photo
     * listener check the field first.
     */
    protected final Account getAccount() {
        Account account = this.account;
        if (account != null) {
            return account;
        }
        Intrinsics.throwUninitializedPropertyAccessException("account");
        throw null;
    }

    protected final void setGender(Gender gender) {
        Intrinsics.checkParameterIsNotNull(gender, "<set-?>");
        this.gender = gender;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        // The account is written only once loaded; both pending uris are always written, possibly
        // as null, and restoreState reads them only when the account key is present.
        if (account != null) {
            outState.putParcelable("ACCOUNT_EXTRA", account);
        }
        outState.putParcelable("PENDING_PHOTO_URI_EXTRA", pendingPhotoUri);
        outState.putParcelable("PENDING_COVER_PHOTO_URI_EXTRA", pendingCoverPhotoUri);
    }

    @Override
    public void onPasswordChanged() {
        // Only the Blueberry screen changes the password here; it overrides this.
    }

    @Override
    public boolean dispose() {
        // Always reports that nothing was handled.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view map is cleared after the view hierarchy is destroyed; the delegates above are a
        // separate lookup path.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class TagHolder {
        private TagHolder() {
        }

        public final String getTag() {
            // Returns the simple class name stored in TAG, the same value as the static getTAG.
            return BaseEditProfileFragment.getTAG();
        }

        /**
         * Extra constructor taking an unused marker, which only forwards to the private one so the
         * Companion field can be built.
         */
        public /* synthetic */ TagHolder(DefaultConstructorMarker marker) {
            this();
        }

    }
}

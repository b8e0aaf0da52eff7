/*
 * Base for screens that show another user's profile. The user id travels in the argument bundle
 * under USER_ID_EXTRA; readArguments pulls it out, createPresenter builds a
 * UserProfilePresenterImpl on the menu controller's account repository, and loadData asks the
 * presenter to load that id. A concrete subclass draws the result in onUserProfileReceived and
 * must store it with setUserProfile. The send-message button's click handler reads that stored
 * profile to reopen an existing conversation or start a new one. Static accessors and the Factory
 * expose the menu controller, the stored profile, the argument builder and the class tag.
 */
package com.ralvevex.barbershop.fragment.profile.userprofile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.fragment.profile.BaseProfileFragment;
import com.ralvevex.barbershop.user.UserExtensionsKt;
import com.ralvevex.barbershop.profile2.UserProfile;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public abstract class BaseUserProfileFragment extends BaseProfileFragment implements UserProfileView {

    /**
     * One slot, index 0, for the send-message button delegate.
     */
    static final KProperty[] propertyRefs;
    public static final Factory companion = new Factory(null);

    /**
     * Set once in the static initializer to the class's simple name, and handed out through
     * accessTag and Factory.getTAG.
     */
    private static final String TAG;
    private final ReadOnlyProperty sendMessageButtonDelegate = FragmentExtensionsKt.view(this,
            R.id.send_message_button);
    private HashMap viewCache;
    /**
     * Stays 0 until readArguments copies it from the bundle.
     */
    private int userId;
    /**
     * Null until setUserProfile runs; getUserProfile throws instead of returning null.
     */
    private UserProfile userProfile;
    private UserProfilePresenter presenter;

    private final Button getSendMessageBtn() {
        return (Button) sendMessageButtonDelegate.getValue(this, propertyRefs[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Timber.d("onViewCreated", new Object[0]);
        Button sendMessageBtn = getSendMessageBtn();
        // The main screen factory binds the button with the menu controller before the click
        // listener is attached.
        getMenuController().getMainScreenFactory().bindButton(sendMessageBtn, getMenuController());
        sendMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MenuView menuView = BaseUserProfileFragment.getMenuRouter(BaseUserProfileFragment.this).getMenuView();
                // Reading the profile here throws UninitializedPropertyAccessException if the
                // click comes before a subclass has called setUserProfile.
                ChatConversationModel conversation = BaseUserProfileFragment.getUserProfile(BaseUserProfileFragment.this).getConversation();
                // An existing conversation is reopened. Otherwise a new one is started with the
                // full name obtained by converting the profile to a user.
                if (conversation != null) {
                    menuView.showConversation(conversation);
                } else {
                    menuView.startConversation(UserExtensionsKt.getFullName(UserExtensionsKt.toUser(BaseUserProfileFragment.getUserProfile(BaseUserProfileFragment.this))));
                }
            }
        });
    }

    @Override
    public boolean dispose() {
        // Always returns true; nothing is released here.
        return true;
    }

    protected final void setUserProfile(UserProfile userProfile2) {
        Intrinsics.checkNotNullParameter(userProfile2, "userProfile");
        userProfile = userProfile2;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected UserProfilePresenter getPresenter() {
        UserProfilePresenter userProfilePresenter = presenter;
        if (userProfilePresenter != null) {
            return userProfilePresenter;
        }
        // This helper always throws, so the throw after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields Bundle's default of 0, so arguments built without
            // createArguments load user 0.
            userId = arguments.getInt("USER_ID_EXTRA");
        } else {
            // Null arguments throw NullPointerException, so the fragment requires arguments to
            // have been set.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    protected void updateTitle() {
        String e = getString(R.string.USER_ACCOUNT);
        Intrinsics.checkNotNullExpressionValue((Object) e, "getString(R.string.USER_ACCOUNT)");
        // The title comes from the USER_ACCOUNT string and does not depend on the loaded profile.
        setTitle(e);
    }

    @Override
    protected void createPresenter() {
        // Must run before loadData or getPresenter, since both throw while presenter is null.
        presenter = new UserProfilePresenterImpl(this, getMenuController().getMyAccountRepository());
    }

    @Override
    protected void loadData() {
        UserProfilePresenter presenter2 = presenter;
        if (presenter2 != null) {
            // Uses the id read by readArguments, so readArguments has to run first; otherwise id 0
            // is requested.
            presenter2.loadUserProfile(userId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    static {
        KProperty[] refs = new KProperty[1];
        PropertyReference1Impl sendMessageButtonRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseUserProfileFragment.class),
                "sendMessageBtn", "getSendMessageBtn()Landroid/widget/Button;");
        Reflection.property1(sendMessageButtonRef);
        refs[0] = sendMessageButtonRef;

        propertyRefs = refs;
        String simpleName = BaseUserProfileFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue((Object) simpleName, "BaseUserProfileFragment::class.java.simpleName");
        TAG = simpleName;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Example: createArguments(42) gives a bundle with USER_ID_EXTRA set to 42, which
         * readArguments later reads back as userId 42.
         */
        public final Bundle createArguments(int userId) {
            Bundle bundle = new Bundle();
            bundle.putInt("USER_ID_EXTRA", userId);
            return bundle;
        }

        public final String getTAG() {
            return BaseUserProfileFragment.accessTag();
        }
    }

    /**
     * These static bridges let the anonymous click listener and the Factory reach members of the
     * fragment.
     */
    public static final MenuController getMenuRouter(BaseUserProfileFragment $this) {
        return $this.getMenuController();
    }

    public static final UserProfile getUserProfile(BaseUserProfileFragment $this) {
        UserProfile userProfile = $this.userProfile;
        if (userProfile != null) {
            return userProfile;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userProfile");
        throw null;
    }

    public static final String accessTag() {
        return TAG;
    }
}

/*
 * Supplies the Blueberry theme's building blocks to callers of MainScreenFactory: fixed layout and
 * drawable resource ids, chat and list view holders, fragment instances, and helpers that color
 * buttons, checked text and shapes. Each view-holder method builds an item view from a Blueberry
 * layout under the given parent and passes it to the holder's constructor, along with the
 * MenuController and, for the message holders that accept one, the click listener. Each fragment
 * method forwards its argument unchanged to that fragment's static factory. The class has no
 * fields, so calls need no order and share no state, and colors are read from the MenuController
 * or ActivityComponent at the moment of each call.
 */
package com.ralvevex.barbershop.blueberry.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.cardview.widget.CardView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.conversation.ConversationData;
import com.ralvevex.barbershop.factory.base.MainScreenFactory;
import com.ralvevex.barbershop.fragment.about.aboutus.BlueberryAboutUsFragment;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.fragment.account.editprofile.BlueberryEditProfileFragment;
import com.ralvevex.barbershop.fragment.account.forgotpassword.BlueberryForgotPasswordFragment;
import com.ralvevex.barbershop.fragment.account.logindialog.BlueberryLoginDialogFragment;
import com.ralvevex.barbershop.fragment.account.signup.BlueberrySignUpFragment;
import com.ralvevex.barbershop.fragment.account.usernamephonesetter.BlueberryUserDataInputDialog;
import com.ralvevex.barbershop.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.barbershop.fragment.addon.BlueberryAddonFragment;
import com.ralvevex.barbershop.fragment.chat.history.BlueberryChatHistoryFragment;
import com.ralvevex.barbershop.fragment.chat.room.BlueberryChatRoomFragment;
import com.ralvevex.barbershop.fragment.chat.search.BlueberryChatSearchFragment;
import com.ralvevex.barbershop.fragment.events.calendar.BlueberryEventCalendarFragment;
import com.ralvevex.barbershop.fragment.events.details.BlueberryEventDetailsFragment;
import com.ralvevex.barbershop.fragment.events.list.BlueberryEventsFragment;
import com.ralvevex.barbershop.fragment.history.myappointmentinfo.BlueberryMyAppointmentInfoFragment;
import com.ralvevex.barbershop.fragment.history.mypurchaseinfo.BlueberryMyPurchaseInfoFragment;
import com.ralvevex.barbershop.fragment.profile.myprofile.blueberry.BlueberryMyProfileFragment;
import com.ralvevex.barbershop.fragment.profile.userprofile.BlueberryUserProfileFragment;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter.OnMessageItemClickListener;
import com.ralvevex.barbershop.recycler.decoration.FeedDividerDecoration;
import com.ralvevex.barbershop.chat.holder.audio.RemovableAudioMessageHolder;
import com.ralvevex.barbershop.chat.holder.bubble.SwipeMessageHolder;
import com.ralvevex.barbershop.chat.message.holder.image.SwipeableImageMessageViewHolder;
import com.ralvevex.barbershop.chat.dialogs.location.outgoing.MapMessageHolder;
import com.ralvevex.barbershop.chat.holder.text.SwipeTextMessageHolder;
import com.ralvevex.barbershop.chat.message.holder.loading.SwipeableLoadingMessageViewHolder;
import com.ralvevex.barbershop.chat.holder.audio2.VoiceGreyMessageHolder;
import com.ralvevex.barbershop.chat.holder.file.FolderMessageHolder;
import com.ralvevex.barbershop.chat.holder.image.ImageBackgroundViewHolder;
import com.ralvevex.barbershop.chat.holder.video.VideoBackgroundViewHolder;
import com.ralvevex.barbershop.ui.holder.event.timeline.ShapeEventViewHolder;
import com.ralvevex.barbershop.holder.gallery.SimplePhotosHolder;
import com.ralvevex.barbershop.appointment.holder.AppointmentTimeViewHolder;
import com.ralvevex.barbershop.purchase.holder.ColoredPurchaseViewHolder;
import com.ralvevex.barbershop.product.holder.BasicProductViewHolder;
import com.ralvevex.barbershop.wish.holder.SwipeWishViewHolder;
import com.ralvevex.barbershop.util.ButtonStyles;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.drawable.CheckDrawables;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless: every method either returns a constant resource id or builds something new from its
 * arguments, so one instance can serve any number of screens.
 */
public final class BlueberryUiFactory extends MainScreenFactory {

    @Override
    public int getTintColor(@NotNull MenuController menuController) {
        // -1 is 0xFFFFFFFF, which as an ARGB color int is opaque white; menuController is ignored,
        // so the tint is the same whatever brand or theme color it holds.
        return -1;
    }

    @Override
    public BlueberrySignUpFragment createSignUpFragment(@NotNull OnLoginCompletedListener onLoginCompletedListener) {
        // The listener is passed through as given; this factory keeps no reference to it.
        return BlueberrySignUpFragment.Companion.newInstance(onLoginCompletedListener);
    }

    @Override
    public WebSocialLoginFragment createWebSocialLoginFragment(@NotNull OnLoginCompletedListener onLoginCompletedListener) {
        return WebSocialLoginFragment.Companion.newInstance(onLoginCompletedListener);
    }

    @Override
    public int getMultiSectionLayoutRes() {
        return R.layout.item_multi_section_layout_blueberry;
    }

    @Override
    public BlueberryForgotPasswordFragment createForgotPasswordFragment() {
        return BlueberryForgotPasswordFragment.Companion.newInstance();
    }

    @Override
    public int getAddIconRes() {
        return R.drawable.ic_plus_circle;
    }

    @Override
    public int getSomebodyMessageLayoutRes() {
        return R.layout.item_somebody_message_blueberry;
    }

    @Override
    public int getCategoryIconRes(int categoryType) {
        // Maps the profile category code to its icon: 0 posts, 1 purchases, 2 appointments, 3
        // wishes. The order of the cases does not matter, e.g. categoryType 2 matches its own case
        // and yields ic_profile_appointments.
        int result;
        switch (categoryType) {
            case 0:
                result = R.drawable.ic_profile_my_posts;
                break;
            case 2:
                result = R.drawable.ic_profile_appointments;
                break;
            case 1:
                result = R.drawable.ic_profile_purchases;
                break;
            case 3:
                result = R.drawable.ic_profile_wishes;
                break;
            // Any other code, such as 4 or -1, throws instead of falling back to a default icon,
            // so callers must pass only 0 to 3.
            default:
                throw new IllegalArgumentException("CategoryType is not supported");
        }

        return result;
    }

    @Override
    public int getMineBottomMessageBackgroundRes() {
        // Each bubble background getter returns a fixed drawable id and does no checking of its
        // own; the choice among top, middle, bottom and single is left to the caller.
        return R.drawable.chat_mine_bottom_msg_bg;
    }

    @Override
    public int getMineMiddleMessageBackgroundRes() {
        return R.drawable.chat_mine_middle_msg_bg;
    }

    @Override
    public int getMineSingleMessageBackgroundRes() {
        return R.drawable.chat_mine_single_msg_bg;
    }

    @Override
    public int getMineTopMessageBackgroundRes() {
        return R.drawable.chat_mine_top_msg_bg;
    }

    @Override
    public int getOtherBottomMessageBackgroundRes() {
        return R.drawable.chat_other_bottom_msg_bg;
    }

    @Override
    public int getOtherMiddleMessageBackgroundRes() {
        return R.drawable.chat_other_middle_msg_bg;
    }

    @Override
    public int getOtherSingleMessageBackgroundRes() {
        return R.drawable.chat_other_bottom_msg_bg;
    }

    @Override
    public int getOtherTopMessageBackgroundRes() {
        return R.drawable.chat_other_top_msg_bg;
    }

    @Override
    public ShapeEventViewHolder createNamedEventViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent) {
        // Each holder factory builds a new item view under parent and a new holder on every call;
        // nothing is cached or reused here.
        return new ShapeEventViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_event_calendar_blueberry), menuController);
    }

    @Override
    public AppointmentTimeViewHolder createAppointmentViewHolder(@NotNull ViewGroup parent, @NotNull MenuController menuController) {
        // Takes parent first and menuController second, the reverse of createNamedEventViewHolder,
        // yet both are passed on in the holder's view-then-controller order.
        return new AppointmentTimeViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_appointment_blueberry), menuController);
    }

    @Override
    public ColoredPurchaseViewHolder createPurchaseViewHolder(@NotNull ViewGroup parent) {
        // Only the item view is passed; this holder is given no MenuController.
        return new ColoredPurchaseViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_purchase_history_blueberry));
    }

    @Override
    public SwipeWishViewHolder createWishViewHolder(@NotNull ViewGroup parent, @NotNull MenuController menuController) {
        // Same parent-then-controller parameter order as createAppointmentViewHolder.
        return new SwipeWishViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_wish_blueberry), menuController);
    }

    /**
     * Returns null, so callers always get no secondary decoration from this theme.
     */
    @Override
    public RecyclerView.ItemDecoration createSecondaryDecoration(@NotNull Context context) {
        return null;
    }

    @Override
    public int getChatDateLayoutRes() {
        return R.layout.item_chat_date_blueberry;
    }

    @Override
    public int getChatBackgroundRes() {
        // 0 is never a valid Android resource id, so this theme provides no chat background
        // resource.
        return 0;
    }

    @Override
    public int getSearchMessageLayoutRes() {
        // Message results and conversation results share one layout, so editing
        // item_blueberry_search_conversation changes both kinds of search row.
        return R.layout.item_blueberry_search_conversation;
    }

    @Override
    public int getSearchConversationLayoutRes() {
        return R.layout.item_blueberry_search_conversation;
    }

    @Override
    public int getSearchUserLayoutRes() {
        return R.layout.item_search_user_blueberry;
    }

    @Override
    public int getSearchDelimiterLayoutRes() {
        return R.layout.item_chat_search_delimeter_blueberry;
    }

    @Override
    public MapMessageHolder createLocationOutgoingViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent, @NotNull OnMessageItemClickListener onMessageItemClicked) {
        // The holders from here through createTextMessageViewHolder take the click listener as
        // their third constructor argument; the holders from createLocationIncomingViewHolder
        // onward take only the view and the controller.
        return new MapMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_location_message_blueberry), menuController, onMessageItemClicked);
    }

    @Override
    public RemovableAudioMessageHolder createAudioMessageViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent, @NotNull OnMessageItemClickListener onMessageItemClicked) {
        return new RemovableAudioMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_single_audio_message_blueberry), menuController, onMessageItemClicked);
    }

    @Override
    public SwipeMessageHolder createMessageViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent, @NotNull OnMessageItemClickListener onMessageItemClicked) {
        return new SwipeMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_single_file_message_blueberry), menuController, onMessageItemClicked);
    }

    @Override
    public SwipeableImageMessageViewHolder createImageMessageViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent, @NotNull OnMessageItemClickListener onMessageItemClicked) {
        return new SwipeableImageMessageViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_single_image_message_blueberry), menuController, onMessageItemClicked);
    }

    @Override
    public SwipeableLoadingMessageViewHolder createLoadingMessageViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent, @NotNull OnMessageItemClickListener onMessageItemClicked) {
        return new SwipeableLoadingMessageViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_single_video_message_blueberry), menuController, onMessageItemClicked);
    }

    @Override
    public SwipeTextMessageHolder createTextMessageViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent, @NotNull OnMessageItemClickListener onMessageItemClicked) {
        return new SwipeTextMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_message_blueberry), menuController, onMessageItemClicked);
    }

    @Override
    public com.ralvevex.barbershop.chat.dialogs.location.incoming.MapMessageHolder createLocationIncomingViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent) {
        // Fully qualified because the imported MapMessageHolder is the outgoing class with the
        // same simple name; switching the import would change which class
        // createLocationOutgoingViewHolder builds.
        return new com.ralvevex.barbershop.chat.dialogs.location.incoming.MapMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_somebody_location_message_blueberry), menuController);
    }

    @Override
    public VoiceGreyMessageHolder createAudioIncomingViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent) {
        return new VoiceGreyMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_somebody_single_audio_message_blueberry), menuController);
    }

    @Override
    public FolderMessageHolder createFileMessageViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent) {
        return new FolderMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_somebody_single_file_message_blueberry), menuController);
    }

    @Override
    public ImageBackgroundViewHolder createImageViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent) {
        return new ImageBackgroundViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_somebody_single_image_message_blueberry), menuController);
    }

    @Override
    public VideoBackgroundViewHolder createVideoMessageViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent) {
        return new VideoBackgroundViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_somebody_single_video_message_blueberry), menuController);
    }

    @Override
    public int getRecordIconRes() {
        return R.drawable.ic_record_mic;
    }

    @Override
    public SimplePhotosHolder createSectionPhotosViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent) {
        return new SimplePhotosHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_single_page_section_blueberry), menuController);
    }

    @Override
    public BasicProductViewHolder createProductViewHolder(@NotNull ViewGroup parent, @NotNull MenuController menuController) {
        // parent comes before menuController here, as in the appointment and wish holder methods.
        return new BasicProductViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_purchase_info_product_blueberry), menuController);
    }

    @Override
    public int getTabCategoryLayoutRes() {
        return R.layout.item_my_tab_category_blueberry;
    }

    @Override
    public int getAppointmentServiceLayoutRes() {
        return R.layout.item_my_appointment_info_service_blueberry;
    }

    @Override
    public int getAppointmentStaffLayoutRes() {
        return R.layout.item_my_appointment_info_staff_blueberry;
    }

    @Override
    public int getScheduleLayoutRes() {
        return R.layout.item_blueberry_schedule;
    }

    @Override
    public int getAboutDataLayoutRes() {
        return R.layout.item_blueberry_about_data;
    }

    @Override
    public int getSectionTextLinkLayoutRes() {
        return R.layout.item_section_text_link_blueberry;
    }

    @Override
    public int getPurchaseIngredientLayoutRes() {
        return R.layout.item_purchase_info_ingredient_blueberry;
    }

    @NotNull
    @Override
    public BlueberryAddonFragment createAddonFragment(int serverCategoryId) {
        // Each fragment method forwards its argument unchanged to the fragment's own static
        // factory and keeps nothing here, so the id or data given is what the fragment receives.
        return BlueberryAddonFragment.Companion.newInstance(serverCategoryId);
    }

    @NotNull
    @Override
    public BlueberryEventsFragment createEventsFragment() {
        return BlueberryEventsFragment.Companion.newInstance();
    }

    @NotNull
    @Override
    public BlueberryEventCalendarFragment createEventCalendarFragment() {
        return BlueberryEventCalendarFragment.Companion.newInstance();
    }

    @NotNull
    @Override
    public BlueberryEventDetailsFragment createEventDetailsFragment(long eventId) {
        return BlueberryEventDetailsFragment.Companion.newInstance(eventId);
    }

    @NotNull
    @Override
    public BlueberryAboutUsFragment createAboutUsFragment(int serverCategoryId) {
        // Reached through a FACTORY field rather than a Companion, unlike most fragments here;
        // serverCategoryId passes through as given.
        return BlueberryAboutUsFragment.FACTORY.newInstance(serverCategoryId);
    }

    @NotNull
    @Override
    public BlueberryChatRoomFragment createChatRoomFragment(@NotNull ConversationData conversationData) {
        return BlueberryChatRoomFragment.Companion.newInstance(conversationData);
    }

    @NotNull
    @Override
    public BlueberryChatSearchFragment createChatSearchFragment() {
        // This fragment's factory method is named create rather than newInstance.
        return BlueberryChatSearchFragment.Companion.create();
    }

    @NotNull
    @Override
    public BlueberryChatHistoryFragment createChatHistoryFragment() {
        return BlueberryChatHistoryFragment.Companion.newInstance();
    }

    @NotNull
    @Override
    public BlueberryUserProfileFragment createUserProfileFragment(int userId) {
        return BlueberryUserProfileFragment.Companion.newInstance(userId);
    }

    @NotNull
    @Override
    public BlueberryMyAppointmentInfoFragment createAppointmentInfoFragment(int appointmentId) {
        return BlueberryMyAppointmentInfoFragment.Companion.newInstance(appointmentId);
    }

    @NotNull
    @Override
    public BlueberryMyPurchaseInfoFragment createPurchaseInfoFragment(int purchaseId) {
        return BlueberryMyPurchaseInfoFragment.Companion.newInstance(purchaseId);
    }

    @NotNull
    @Override
    public BlueberryMyProfileFragment createMyProfileFragment(int categoryType) {
        return BlueberryMyProfileFragment.Companion.newInstance(categoryType);
    }

    @NotNull
    @Override
    public BlueberryEditProfileFragment createEditProfileFragment() {
        return BlueberryEditProfileFragment.Companion.newInstance();
    }

    @Override
    public float getChatMessageCornerRadius(@NotNull Context context) {
        // getDimension returns a pixel value already scaled for the display, e.g. a 12dp dimension
        // on a density-2.0 screen yields 24.0f, and the result is not rounded to an integer.
        return context.getResources().getDimension(R.dimen.chat_room_message_corner_radius_blueberry);
    }

    @NotNull
    @Override
    public BlueberryLoginDialogFragment createLoginDialogFragment() {
        // Called as a static method on the class itself, not through a Companion or FACTORY.
        return BlueberryLoginDialogFragment.newInstance();
    }

    @Override
    public int getLayoutResId() {
        // The same swipeable layout is returned by getWishListLayoutResId, so a change to that
        // file reaches both screens.
        return R.layout.fragment_swipable_layout_blueberry;
    }

    @Override
    public int getAppointmentsRecyclerLayoutRes() {
        // Shared with getMyPurchaseListLayout, so the appointment and purchase lists always use
        // the same recycler layout.
        return R.layout.fragment_history_recycler_layout_blueberry;
    }

    @Override
    public int getWishListLayoutResId() {
        return R.layout.fragment_swipable_layout_blueberry;
    }

    @Override
    public int getMyPurchaseListLayout() {
        return R.layout.fragment_history_recycler_layout_blueberry;
    }

    @Override
    public void bindButton(@NotNull Button button, @NotNull MenuController menuController) {
        // The round background is assigned before tintButtons receives the theme color. If
        // tintButtons acts on the background, reversing the two calls would let
        // setBackgroundResource replace what it applied.
        button.setBackgroundResource(R.drawable.background_round_btn);
        ButtonStyles.tintButtons(menuController.getThemeColor(), button);
    }

    @Override
    public void bindCheckedText(@NotNull CheckedTextView checkedTextView, @NotNull MenuController menuController) {
        // The context comes from the view itself, so the check drawable is built with that view's
        // resources.
        Context checkedTextViewContext = checkedTextView.getContext();

        // In the relative variant the arguments are start, top, end and bottom, so the check
        // drawable sits at the end side (right in left-to-right layouts, left in right-to-left
        // layouts) and any drawable at the other three sides is cleared; intrinsic bounds keep the
        // drawable at its own size.
        checkedTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, CheckDrawables.blueberryCheckDrawable(checkedTextViewContext, menuController.getThemeColor()), null);
    }

    @Override
    public void bindView(@NotNull View photosRoot, @NotNull ActivityComponent baseContract) {
        // Unlike the button helpers, the color here comes from the ActivityComponent's theme color
        // rather than a MenuController.
        ViewKt.colorizeBackgroundShape(photosRoot, baseContract.getThemeColor());
    }

    @NotNull
    @Override
    public BlueberryUserDataInputDialog createUserDataInputDialog() {
        // Reached through a FACTORY field, like the about-us fragment.
        return BlueberryUserDataInputDialog.FACTORY.newInstance();
    }

    @Override
    public void setCardSelected(boolean condition, CardView indicatorContainer) {
        // A null container is skipped without error, so callers may pass an optional view;
        // otherwise condition is handed to ViewKt.visibleIf.
        if (indicatorContainer != null)
            // mask 14 keeps the last three optional parameters at their defaults
            ViewKt.visibleIf(indicatorContainer, condition, 0, null, null, 14, null);
    }

    @Override
    public int getProductPlaceholder() {
        return R.drawable.ic_blueberry_placeholder;
    }

    @NotNull
    @Override
    public FeedDividerDecoration createDecoration(@NotNull Context context) {
        // A new decoration on every call with nothing cached, so each list that asks gets its own
        // instance.
        return new FeedDividerDecoration(context);
    }

    /**
     * Leaves the button untouched: unlike bindButton, it applies no background and no tint.
     */
    @Override
    public void bindSecondaryButton(@NotNull Button button, @NotNull MenuController menuController) {
    }

}

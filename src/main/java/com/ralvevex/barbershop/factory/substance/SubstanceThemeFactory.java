/*
 * Supplies the Substance variant of the main-screen building blocks by overriding
 * MainScreenFactory: layout and drawable ids, fragments obtained from each fragment class's own
 * factory entry point, and RecyclerView view holders whose item views are inflated from Substance
 * layouts against the given parent. Brand styling comes in from MenuController or
 * ActivityComponent: buttons and the social login view get backgrounds built from the brand
 * gradient, and tinting uses the accent colour. Chat holders come in two groups: outgoing ones,
 * which also receive a message click listener, and incoming ones, which receive only the
 * controller. The class keeps no fields, so calls may come in any order and each result depends
 * only on its arguments.
 */
package com.ralvevex.barbershop.factory.substance;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.conversation.ConversationData;
import com.ralvevex.barbershop.factory.base.MainScreenFactory;
import com.ralvevex.barbershop.fragment.about.aboutus.SubstanceAboutUsFragment;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.fragment.account.editprofile.SubstanceEditProfileFragment;
import com.ralvevex.barbershop.fragment.account.forgotpassword.SubstanceForgotPasswordFragment;
import com.ralvevex.barbershop.fragment.account.logindialog.SubstanceLoginDialogFragment;
import com.ralvevex.barbershop.fragment.account.signup.SubstanceSignUpFragment;
import com.ralvevex.barbershop.fragment.account.usernamephonesetter.SubstanceUserDataInputDialog;
import com.ralvevex.barbershop.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.barbershop.fragment.addon.SubstanceAddonFragment;
import com.ralvevex.barbershop.fragment.chat.history.SubstanceChatHistoryFragment;
import com.ralvevex.barbershop.fragment.chat.room.SubstanceChatRoomFragment;
import com.ralvevex.barbershop.fragment.chat.search.SubstanceChatSearchFragment;
import com.ralvevex.barbershop.fragment.events.calendar.SubstanceEventCalendarFragment;
import com.ralvevex.barbershop.fragment.events.details.SubstanceEventDetailsFragment;
import com.ralvevex.barbershop.fragment.events.list.SubstanceEventsFragment;
import com.ralvevex.barbershop.fragment.history.myappointmentinfo.SubstanceMyAppointmentInfoFragment;
import com.ralvevex.barbershop.fragment.history.mypurchaseinfo.SubstanceMyPurchaseInfoFragment;
import com.ralvevex.barbershop.fragment.profile.myprofile.substance.SubstanceMyProfileFragment;
import com.ralvevex.barbershop.fragment.profile.userprofile.SubstanceUserProfileFragment;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter.OnMessageItemClickListener;
import com.ralvevex.barbershop.recycler.decoration.DrawableDividerDecoration2;
import com.ralvevex.barbershop.chat.holder.audio2.VoiceWhiteMessageHolder;
import com.ralvevex.barbershop.chat.holder.file.PlainFileMessageHolder;
import com.ralvevex.barbershop.chat.holder.image.ImageContainerViewHolder;
import com.ralvevex.barbershop.chat.holder.video.VideoContainerViewHolder;
import com.ralvevex.barbershop.chat.holder.audio.UserLogoAudioMessageHolder;
import com.ralvevex.barbershop.chat.holder.bubble.ImageMessageHolder;
import com.ralvevex.barbershop.chat.message.holder.image.UserLogoImageMessageViewHolder;
import com.ralvevex.barbershop.chat.dialogs.location.outgoing.LocationMessageHolder;
import com.ralvevex.barbershop.chat.holder.text.UserLogoTextMessageHolder;
import com.ralvevex.barbershop.chat.message.holder.loading.UserLogoLoadingMessageViewHolder;
import com.ralvevex.barbershop.ui.holder.event.timeline.LineEventViewHolder;
import com.ralvevex.barbershop.appointment.holder.AppointmentDateViewHolder;
import com.ralvevex.barbershop.purchase.holder.PlainPurchaseViewHolder;
import com.ralvevex.barbershop.product.holder.DiscountProductViewHolder;
import com.ralvevex.barbershop.wish.holder.MenuWishViewHolder;
import com.ralvevex.barbershop.holder.gallery.PageIndicatorHolder;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

public final class SubstanceThemeFactory extends MainScreenFactory {
    @Override
    public int getScheduleLayoutRes() {
        return R.layout.item_substance_schedule;
    }

    @Override
    public int getSearchMessageLayoutRes() {
        // Returns the same layout as getSearchConversationLayoutRes, so message hits and
        // conversation hits in chat search share one row design.
        return R.layout.item_substance_search_conversation;
    }

    @Override
    public float getChatMessageCornerRadius(Context context) {
        // Resources.getDimension converts the dimen to pixels for the current display density and
        // returns a float that may be fractional, so the radius scales with the screen.
        return context.getResources().getDimension(R.dimen.chat_room_message_corner_radius_substance);
    }

    @Override
    public PageIndicatorHolder createSectionPhotosViewHolder(MenuController menuController, ViewGroup parent) {
        // The section holder is given the whole controller rather than a single colour value, so
        // it can read whatever brand data it needs itself.
        return new PageIndicatorHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_single_page_section_substance), menuController);
    }

    @Override
    public void bindButton(Button button, MenuController menuController) {
        // Only the background is replaced here; the text colour stays as the layout defines it,
        // unlike bindSecondaryButton, which also forces a text colour.
        Resources resources = button.getResources();
        // the trailing mask and marker arguments leave the remaining parameters at their defaults
        button.setBackground(ButtonDrawables.solidButtonDrawable(resources, menuController.getBrandGradient(), 0, null, 12, null));
    }

    @Override
    public void bindSecondaryButton(Button button, MenuController menuController) {
        Resources resources = button.getResources();
        // The secondary button uses filledButtonDrawable with the same brand gradient, so both
        // button kinds follow the brand colours.
        button.setBackground(ButtonDrawables.filledButtonDrawable(resources, menuController.getBrandGradient(), null, 4, null));
        // The text colour is a fixed Substance colour resource, so it stays the same whatever the
        // brand gradient is.
        button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.text_color_primary_substance));
    }

    @Override
    public int getTintColor(MenuController menuController) {
        // Tinting uses the accent colour, not the brand gradient used for the button backgrounds
        // above.
        return menuController.getAccentColor();
    }

    @Override
    public RecyclerView.ItemDecoration createSecondaryDecoration(Context context) {
        // Profile lists get this divider, while createDecoration uses the feed divider.
        // ContextCompat.getDrawable resolves the drawable against the given context's theme.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.recycler_profile_line_divider);
        return new DrawableDividerDecoration2(drawable);
    }

    @Override
    public DrawableDividerDecoration2 createDecoration(Context context) {
        // Declared with the concrete DrawableDividerDecoration2 return type, which Java allows for
        // an override, so code holding this class gets that type without a cast.
        return new DrawableDividerDecoration2(ContextCompat.getDrawable(context, R.drawable.recycler_substance_feed_line_divider));
    }

    @Override
    public int getSearchDelimiterLayoutRes() {
        return R.layout.item_chat_search_delimeter_substance;
    }

    @Override
    public int getSearchConversationLayoutRes() {
        return R.layout.item_substance_search_conversation;
    }

    @Override
    public int getSearchUserLayoutRes() {
        return R.layout.item_search_user_substance;
    }

    @Override
    public int getSomebodyMessageLayoutRes() {
        return R.layout.item_somebody_message_substance;
    }

    @Override
    public int getMineSingleMessageBackgroundRes() {
        // All four position variants for the user's own messages return one drawable, so whether a
        // message is single, or at the top, middle or bottom of a run, does not change its bubble
        // in this theme.
        return R.drawable.chat_mine_msg_bg_substance;
    }

    @Override
    public int getMineTopMessageBackgroundRes() {
        return R.drawable.chat_mine_msg_bg_substance;
    }

    @Override
    public int getMineMiddleMessageBackgroundRes() {
        return R.drawable.chat_mine_msg_bg_substance;
    }

    @Override
    public int getMineBottomMessageBackgroundRes() {
        return R.drawable.chat_mine_msg_bg_substance;
    }

    @Override
    public int getOtherSingleMessageBackgroundRes() {
        // Likewise, every position variant for other people's messages shares a single drawable,
        // which differs from the one used for outgoing messages.
        return R.drawable.chat_other_msg_bg_substance;
    }

    @Override
    public int getOtherTopMessageBackgroundRes() {
        return R.drawable.chat_other_msg_bg_substance;
    }

    @Override
    public int getOtherMiddleMessageBackgroundRes() {
        return R.drawable.chat_other_msg_bg_substance;
    }

    @Override
    public int getOtherBottomMessageBackgroundRes() {
        return R.drawable.chat_other_msg_bg_substance;
    }

    @Override
    public int getChatDateLayoutRes() {
        return R.layout.item_chat_date_substance;
    }

    @Override
    public int getChatBackgroundRes() {
        // The chat background reuses the drawable named for profile edit text fields.
        return R.drawable.background_profile_edit_edittext_substance;
    }

    @Override
    public int getRecordIconRes() {
        return R.drawable.ic_microphone_substance;
    }

    @Override
    public int getAddIconRes() {
        return R.drawable.ic_attachment_subsance;
    }

    @Override
    public int getAboutDataLayoutRes() {
        return R.layout.item_substance_about_data;
    }

    @Override
    public SubstanceUserDataInputDialog createUserDataInputDialog() {
        // The dialog comes from its static FACTORY field, while the fragment creators below go
        // through each class's Companion.
        return SubstanceUserDataInputDialog.FACTORY.newInstance();
    }

    @Override
    public int getMultiSectionLayoutRes() {
        return R.layout.item_multi_section_layout_substance;
    }

    @Override
    public SubstanceEventCalendarFragment createEventCalendarFragment() {
        // The calendar and chat search fragments are obtained with create(), and the other
        // fragments with newInstance(). Both are entry points on the fragment's Companion.
        return SubstanceEventCalendarFragment.Companion.create();
    }

    @Override
    public SubstanceEventsFragment createEventsFragment() {
        return SubstanceEventsFragment.Companion.newInstance();
    }

    @Override
    public SubstanceEventDetailsFragment createEventDetailsFragment(long eventId) {
        // The event id is a long, while the profile, appointment, purchase, about and addon
        // creators take int ids. Each id is passed through unchanged.
        return SubstanceEventDetailsFragment.Companion.newInstance(eventId);
    }

    @Override
    public void bindView(View view, ActivityComponent baseContract) {
        // The social login view takes its brand gradient from an ActivityComponent rather than a
        // MenuController. The background_social_login drawable is passed alongside the gradient
        // when the background is built.
        Resources resources = view.getResources();
        view.setBackground(ButtonDrawables.solidButtonDrawable(resources, baseContract.getBrandGradient(), R.drawable.background_social_login, null, 8, null));
    }

    @Override
    public WebSocialLoginFragment createWebSocialLoginFragment(OnLoginCompletedListener onLoginCompletedListener) {
        // This is the only fragment here whose class name has no Substance prefix. The listener is
        // handed straight to its factory.
        return WebSocialLoginFragment.Companion.newInstance(onLoginCompletedListener);
    }

    @Override
    public SubstanceMyProfileFragment createMyProfileFragment(int id) {
        // The user's own profile and other users' profiles come from separate fragment classes,
        // each keyed by an int id.
        return SubstanceMyProfileFragment.Companion.newInstance(id);
    }

    @Override
    public SubstanceUserProfileFragment createUserProfileFragment(int id) {
        return SubstanceUserProfileFragment.Companion.newInstance(id);
    }

    @Override
    public SubstanceEditProfileFragment createEditProfileFragment() {
        return SubstanceEditProfileFragment.Companion.newInstance();
    }

    @Override
    public SubstanceChatHistoryFragment createChatHistoryFragment() {
        return SubstanceChatHistoryFragment.Companion.newInstance();
    }

    @Override
    public SubstanceChatSearchFragment createChatSearchFragment() {
        return SubstanceChatSearchFragment.Companion.create();
    }

    @Override
    public SubstanceChatRoomFragment createChatRoomFragment(ConversationData conversationData) {
        return SubstanceChatRoomFragment.Companion.newInstance(conversationData);
    }

    @Override
    public LineEventViewHolder createNamedEventViewHolder(MenuController menuController, ViewGroup parent) {
        return new LineEventViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_event_calendar_substance), menuController);
    }

    @Override
    public SubstanceMyAppointmentInfoFragment createAppointmentInfoFragment(int id) {
        return SubstanceMyAppointmentInfoFragment.Companion.newInstance(id);
    }

    @Override
    public SubstanceMyPurchaseInfoFragment createPurchaseInfoFragment(int id) {
        return SubstanceMyPurchaseInfoFragment.Companion.newInstance(id);
    }

    @Override
    public AppointmentDateViewHolder createAppointmentViewHolder(ViewGroup parent, MenuController menuController) {
        // Here the parent comes before menuController, the reverse of the section, event and chat
        // holder creators, so callers must follow each signature.
        return new AppointmentDateViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_appointment_substance), menuController);
    }

    @Override
    public DiscountProductViewHolder createProductViewHolder(ViewGroup parent, MenuController menuController) {
        return new DiscountProductViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_purchase_info_product_substance), menuController);
    }

    @Override
    public PlainPurchaseViewHolder createPurchaseViewHolder(ViewGroup parent) {
        // Purchase rows take only the inflated view, and no controller is passed to this holder.
        return new PlainPurchaseViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_purchase_history_substance));
    }

    /**
     * Unlike the other creators, this goes through newInstance and takes no arguments.
     */
    @Override
    public SubstanceLoginDialogFragment createLoginDialogFragment() {
        // Calls newInstance directly on the class, not through a Companion as the neighbouring
        // creators do.
        return SubstanceLoginDialogFragment.newInstance();
    }

    @Override
    public SubstanceSignUpFragment createSignUpFragment(OnLoginCompletedListener onLoginCompletedListener) {
        // The sign-up fragment receives the same listener type as the web social login fragment,
        // passed through unchanged.
        return SubstanceSignUpFragment.Companion.newInstance(onLoginCompletedListener);
    }

    @Override
    public SubstanceForgotPasswordFragment createForgotPasswordFragment() {
        return SubstanceForgotPasswordFragment.Companion.newInstance();
    }

    @Override
    public SubstanceAboutUsFragment createAboutUsFragment(int id) {
        return SubstanceAboutUsFragment.Companion.newInstance(id);
    }

    @Override
    public SubstanceAddonFragment createAddonFragment(int id) {
        return SubstanceAddonFragment.Companion.newInstance(id);
    }

    @Override
    public UserLogoTextMessageHolder createTextMessageViewHolder(MenuController menuController, ViewGroup parent, OnMessageItemClickListener onMessageItemClicked) {
        // Outgoing chat holders take the click listener as a third argument. The incoming ones,
        // from createImageViewHolder onward, take only the controller and the parent.
        return new UserLogoTextMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_message_substance), menuController, onMessageItemClicked);
    }

    @Override
    public UserLogoImageMessageViewHolder createImageMessageViewHolder(MenuController menuController, ViewGroup parent, OnMessageItemClickListener onMessageItemClicked) {
        return new UserLogoImageMessageViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_single_image_message_substance), menuController, onMessageItemClicked);
    }

    @Override
    public UserLogoLoadingMessageViewHolder createLoadingMessageViewHolder(MenuController menuController, ViewGroup parent, OnMessageItemClickListener onMessageItemClicked) {
        // The loading holder is inflated from the outgoing single-video message layout.
        return new UserLogoLoadingMessageViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_single_video_message_substance), menuController, onMessageItemClicked);
    }

    @Override
    public LocationMessageHolder createLocationOutgoingViewHolder(MenuController menuController, ViewGroup parent, OnMessageItemClickListener onMessageItemClicked) {
        // This outgoing holder is the imported LocationMessageHolder. Its incoming counterpart
        // below has the same simple name.
        return new LocationMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_location_message_substance), menuController, onMessageItemClicked);
    }

    @Override
    public UserLogoAudioMessageHolder createAudioMessageViewHolder(MenuController menuController, ViewGroup parent, OnMessageItemClickListener onMessageItemClicked) {
        return new UserLogoAudioMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_single_audio_message_substance), menuController, onMessageItemClicked);
    }

    @Override
    public ImageMessageHolder createMessageViewHolder(MenuController menuController, ViewGroup parent, OnMessageItemClickListener onMessageItemClicked) {
        // createMessageViewHolder pairs ImageMessageHolder with the outgoing single-file message
        // layout.
        return new ImageMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_single_file_message_substance), menuController, onMessageItemClicked);
    }

    @Override
    public ImageContainerViewHolder createImageViewHolder(MenuController menuController, ViewGroup parent) {
        return new ImageContainerViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_somebody_single_image_message_substance), menuController);
    }

    @Override
    public VideoContainerViewHolder createVideoMessageViewHolder(MenuController menuController, ViewGroup parent) {
        return new VideoContainerViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_somebody_single_video_message_substance), menuController);
    }

    @Override
    public com.ralvevex.barbershop.chat.dialogs.location.incoming.LocationMessageHolder createLocationIncomingViewHolder(MenuController menuController, ViewGroup parent) {
        // Fully qualified to tell it apart from the imported outgoing LocationMessageHolder, which
        // has the same simple name. Both types can be used in one file only this way.
        return new com.ralvevex.barbershop.chat.dialogs.location.incoming.LocationMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_somebody_location_message_substance), menuController);
    }

    @Override
    public VoiceWhiteMessageHolder createAudioIncomingViewHolder(MenuController menuController, ViewGroup parent) {
        return new VoiceWhiteMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_somebody_single_audio_message_substance), menuController);
    }

    @Override
    public PlainFileMessageHolder createFileMessageViewHolder(MenuController menuController, ViewGroup parent) {
        return new PlainFileMessageHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_somebody_single_file_message_substance), menuController);
    }

    @Override
    public int getCategoryIconRes(int resId) {
        // Returns -1 whatever resId is passed; the argument is never read.
        return -1;
    }

    @Override
    public void setCardSelected(boolean selected, CardView container) {
        // A null container is accepted and leads to no action. A non-null container is made
        // visible for either value of selected.
        if (container != null) {
            ViewKt.visible(container);
        }
    }

    @Override
    public void bindCheckedText(CheckedTextView checkedTextView, MenuController menuController) {
        // The zeros leave the left, top and bottom slots without a drawable. The selector goes on
        // the right at its intrinsic size, and the call replaces any compound drawables set
        // earlier.
        checkedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_share_button, 0);
    }

    @Override
    public int getAppointmentServiceLayoutRes() {
        return R.layout.item_my_appointment_info_service_substance;
    }

    @Override
    public int getAppointmentStaffLayoutRes() {
        return R.layout.item_my_appointment_info_staff_substance;
    }

    @Override
    public int getPurchaseIngredientLayoutRes() {
        return R.layout.item_purchase_info_ingredient_substance;
    }

    @Override
    public int getTabCategoryLayoutRes() {
        return R.layout.item_my_tab_category_substance;
    }

    @Override
    public int getWishListLayoutResId() {
        // This returns a whole fragment layout, not a row layout; the wish rows themselves come
        // from createWishViewHolder below.
        return R.layout.fragment_my_wish_substance;
    }

    @Override
    public MenuWishViewHolder createWishViewHolder(ViewGroup parent, MenuController menuController) {
        // Wish rows get the controller, the same as the appointment and product holders above.
        return new MenuWishViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_wish_substance), menuController);
    }

    @Override
    public int getAppointmentsRecyclerLayoutRes() {
        // Appointment history and getMyPurchaseListLayout return the same recycler layout.
        return R.layout.fragment_history_recycler_layout_substance;
    }

    @Override
    public int getMyPurchaseListLayout() {
        return R.layout.fragment_history_recycler_layout_substance;
    }

    @Override
    public int getLayoutResId() {
        // getLayoutResId supplies the profile feed fragment layout.
        return R.layout.fragment_profile_feed_layout_substance;
    }

    @Override
    public int getSectionTextLinkLayoutRes() {
        return R.layout.item_section_text_link_substance;
    }

    @Override
    public int getProductPlaceholder() {
        // Returns a drawable id, as the icon getters above do, rather than a layout id.
        return R.drawable.ic_substance_placeholder;
    }
}

/*
 * Abstract factory for the main screens. It builds the profile, account, chat, events, history,
 * addon and about fragments, and the RecyclerView holders for chat messages, appointments,
 * purchases, wishes and products. It also styles buttons, checked text and cards in place. A long
 * run of int getters supplies the layout and drawable ids that the chat, search and list screens
 * use. The class holds no state of its own. Its one concrete member is a static bridge that fills
 * in a default chatId before delegating to the abstract createMyProfileFragment.
 */
package com.ralvevex.barbershop.factory.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.conversation.ConversationData;
import com.ralvevex.barbershop.fragment.about.aboutus.BaseAboutUsFragment;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.fragment.account.editprofile.BaseEditProfileFragment;
import com.ralvevex.barbershop.fragment.account.forgotpassword.BaseForgotPasswordFragment;
import com.ralvevex.barbershop.fragment.account.logindialog.BaseLoginDialogFragment;
import com.ralvevex.barbershop.fragment.account.signup.BaseSignUpFragment;
import com.ralvevex.barbershop.fragment.account.usernamephonesetter.BaseUserDataInputDialog;
import com.ralvevex.barbershop.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.barbershop.fragment.addon.BaseAddonFragment;
import com.ralvevex.barbershop.fragment.chat.history.BaseChatHistoryFragment;
import com.ralvevex.barbershop.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.barbershop.fragment.chat.search.BaseChatSearchFragment;
import com.ralvevex.barbershop.fragment.events.calendar.BaseEventCalendarFragment;
import com.ralvevex.barbershop.fragment.events.details.BaseEventDetailsFragment;
import com.ralvevex.barbershop.fragment.events.list.BaseEventsFragment;
import com.ralvevex.barbershop.fragment.history.myappointmentinfo.BaseMyAppointmentInfoFragment;
import com.ralvevex.barbershop.fragment.history.mypurchaseinfo.BaseMyPurchaseInfoFragment;
import com.ralvevex.barbershop.fragment.profile.myprofile.BaseMyProfileFragment;
import com.ralvevex.barbershop.fragment.profile.userprofile.BaseUserProfileFragment;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.chat.holder.audio.AudioMessageHolder;
import com.ralvevex.barbershop.chat.holder.bubble.BaseMessageHolder;
import com.ralvevex.barbershop.chat.holder.file.FileMessageHolder;
import com.ralvevex.barbershop.chat.message.holder.image.BaseImageMessageViewHolder;
import com.ralvevex.barbershop.chat.dialogs.location.incoming.LocationIncomingViewHolder;
import com.ralvevex.barbershop.chat.message.holder.loading.BaseLoadingMessageViewHolder;
import com.ralvevex.barbershop.chat.dialogs.location.outgoing.LocationOutgoingViewHolder;
import com.ralvevex.barbershop.chat.holder.image.ImageMessageViewHolder;
import com.ralvevex.barbershop.chat.holder.text.TextMessageHolder;
import com.ralvevex.barbershop.chat.holder.video.VideoMessageViewHolder;
import com.ralvevex.barbershop.ui.holder.event.timeline.NamedEventViewHolder;
import com.ralvevex.barbershop.holder.gallery.SectionPhotosHolder;
import com.ralvevex.barbershop.appointment.holder.AppointmentViewHolder;
import com.ralvevex.barbershop.purchase.holder.PurchaseViewHolder;
import com.ralvevex.barbershop.wish.holder.WishViewHolder;
import com.ralvevex.barbershop.product.holder.ProductViewHolder;

public abstract class MainScreenFactory {

    /**
     * Most holder builders here take the MenuController and the parent ViewGroup. The argument
     * order differs between methods, so check each signature.
     */
    public abstract NamedEventViewHolder createNamedEventViewHolder(MenuController menuController, ViewGroup parent);

    /**
     * Takes the same int chatId parameter as createMyProfileFragment below.
     */
    public abstract BaseUserProfileFragment createUserProfileFragment(int chatId);

    /**
     * The int parameter is passed straight to the subclass; nothing here reads it.
     */
    public abstract BaseAboutUsFragment createAboutUsFragment(int hiddenFunctionId);

    /**
     * The listener is handed to the subclass. The web social login fragment below takes the same
     * listener type.
     */
    public abstract BaseSignUpFragment createSignUpFragment(OnLoginCompletedListener l);

    public abstract BaseChatHistoryFragment createChatHistoryFragment();

    /**
     * The only input is the ConversationData of the room to open.
     */
    public abstract BaseChatRoomFragment createChatRoomFragment(ConversationData conversationData);

    /**
     * Event ids are long here, while the appointment and purchase ids below are int.
     */
    public abstract BaseEventDetailsFragment createEventDetailsFragment(long eventId);

    /**
     * The outgoing location holder takes a message click listener, but the incoming one does not.
     */
    public abstract LocationOutgoingViewHolder createLocationOutgoingViewHolder(MenuController menuController, ViewGroup parent, ChatAdapter.OnMessageItemClickListener l);

    public abstract LocationIncomingViewHolder createLocationIncomingViewHolder(MenuController menuController, ViewGroup parent);

    public abstract SectionPhotosHolder createSectionPhotosViewHolder(MenuController menuController, ViewGroup parent);

    /**
     * The bind and style methods return void, so their effect lands only on the view or button
     * passed in.
     */
    public abstract void bindView(View view, ActivityComponent component);

    /**
     * Maps one int resource id to another int that the subclass chooses.
     */
    public abstract int getCategoryIconRes(int resId);

    public abstract void bindButton(Button button, MenuController menuController);

    /**
     * Has the same parameters as bindButton and gives subclasses a separate styling path for
     * secondary buttons.
     */
    public abstract void bindSecondaryButton(Button button, MenuController menuController);

    public abstract void bindCheckedText(CheckedTextView view, MenuController menuController);

    /**
     * The boolean comes first and the CardView second, the reverse of the bind methods above.
     */
    public abstract void setCardSelected(boolean selected, CardView view);

    /**
     * Returns a float read via the Context, used for the message bubble corners.
     */
    public abstract float getChatMessageCornerRadius(Context context);

    public abstract BaseChatSearchFragment createChatSearchFragment();

    public abstract WebSocialLoginFragment createWebSocialLoginFragment(OnLoginCompletedListener onLoginCompletedListener);

    /**
     * Takes an int index that the subclass interprets.
     */
    public abstract BaseAddonFragment createAddonFragment(int index);

    /**
     * Two decoration builders exist so that lists can pick a primary or a secondary spacing style
     * from the same Context.
     */
    public abstract RecyclerView.ItemDecoration createDecoration(Context context);

    public abstract RecyclerView.ItemDecoration createSecondaryDecoration(Context context);

    public abstract AppointmentViewHolder createAppointmentViewHolder(ViewGroup parent, MenuController menuController);

    public abstract BaseEditProfileFragment createEditProfileFragment();

    public abstract BaseMyAppointmentInfoFragment createAppointmentInfoFragment(int appointmentId);

    public abstract BaseEventCalendarFragment createEventCalendarFragment();

    public abstract BaseEventsFragment createEventsFragment();

    public abstract TextMessageHolder createTextMessageViewHolder(MenuController menuController, ViewGroup parent, ChatAdapter.OnMessageItemClickListener l);

    public abstract WishViewHolder createWishViewHolder(ViewGroup parent, MenuController menuController);

    /**
     * Takes only the parent, unlike the wish and product holders, which also take the
     * MenuController.
     */
    public abstract PurchaseViewHolder createPurchaseViewHolder(ViewGroup parent);

    public abstract BaseMyPurchaseInfoFragment createPurchaseInfoFragment(int purchaseId);

    public abstract BaseUserDataInputDialog createUserDataInputDialog();

    /**
     * The static bridge below delegates to this method after applying its default.
     */
    public abstract BaseMyProfileFragment createMyProfileFragment(int chatId);

    /**
     * Two image holders exist: this one takes a click listener and returns the base type, while
     * createImageViewHolder below takes none.
     */
    public abstract BaseImageMessageViewHolder createImageMessageViewHolder(MenuController menuController, ViewGroup parent, ChatAdapter.OnMessageItemClickListener l);

    public abstract AudioMessageHolder createAudioMessageViewHolder(MenuController menuController, ViewGroup parent, ChatAdapter.OnMessageItemClickListener l);

    /**
     * The fully qualified name is needed because AudioMessageHolder from chat.holder.audio is
     * already imported under the same simple name.
     */
    public abstract com.ralvevex.barbershop.chat.holder.audio2.AudioMessageHolder createAudioIncomingViewHolder(MenuController menuController, ViewGroup parent);

    public abstract BaseMessageHolder createMessageViewHolder(MenuController menuController, ViewGroup parent, ChatAdapter.OnMessageItemClickListener l);

    public abstract FileMessageHolder createFileMessageViewHolder(MenuController menuController, ViewGroup parent);

    public abstract ImageMessageViewHolder createImageViewHolder(MenuController menuController, ViewGroup parent);

    public abstract VideoMessageViewHolder createVideoMessageViewHolder(MenuController menuController, ViewGroup parent);

    public abstract BaseLoginDialogFragment createLoginDialogFragment();

    public abstract ProductViewHolder createProductViewHolder(ViewGroup parent, MenuController menuController);

    /**
     * The listener parameter here is named session but has the same OnMessageItemClickListener
     * type as the other chat holders.
     */
    public abstract BaseLoadingMessageViewHolder createLoadingMessageViewHolder(MenuController menuController, ViewGroup parent, ChatAdapter.OnMessageItemClickListener session);

    public abstract BaseForgotPasswordFragment createForgotPasswordFragment();

    // Default-argument bridge: bit 0 of the mask selects the default chatId of 0.
    public static BaseMyProfileFragment createMyProfileFragment(MainScreenFactory mainScreenFactory, int chatId, int defaultsMask, Object obj) {
        // A non-null obj means the caller asked for a super call, which the bridge rejects before
        // touching chatId.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createMyProfileFragment");
        } else {
            // Only bit 0 of the mask is tested, so other bits have no effect. For example, a mask
            // of 1 with chatId 7 calls createMyProfileFragment(0), while a mask of 0 or 2 passes 7
            // through.
            if ((defaultsMask & 1) != 0) {
                chatId = 0;
            }
            // Dispatches to the subclass's implementation of the abstract method, so the bridge
            // works with any concrete factory.
            return mainScreenFactory.createMyProfileFragment(chatId);
        }
    }

    /**
     * Depends on the MenuController, unlike the fixed resource ids below.
     */
    public abstract int getTintColor(MenuController menuController);

    /**
     * Layout and drawable ids, plain ints, so each subclass must supply every one.
     */
    public abstract int getMultiSectionLayoutRes();
    public abstract int getAddIconRes();
    public abstract int getSomebodyMessageLayoutRes();
    /**
     * There are eight message backgrounds, four for mine and four for other, each covering single,
     * top, middle and bottom.
     */
    public abstract int getMineSingleMessageBackgroundRes();
    public abstract int getMineTopMessageBackgroundRes();
    public abstract int getMineMiddleMessageBackgroundRes();
    public abstract int getMineBottomMessageBackgroundRes();
    public abstract int getOtherSingleMessageBackgroundRes();
    public abstract int getOtherTopMessageBackgroundRes();
    public abstract int getOtherMiddleMessageBackgroundRes();
    public abstract int getOtherBottomMessageBackgroundRes();
    /**
     * These ids cover the chat date row, the chat background and the four search row layouts for
     * messages, conversations, users and delimiters.
     */
    public abstract int getChatDateLayoutRes();
    public abstract int getChatBackgroundRes();
    public abstract int getSearchMessageLayoutRes();
    public abstract int getSearchConversationLayoutRes();
    public abstract int getSearchUserLayoutRes();
    public abstract int getSearchDelimiterLayoutRes();
    public abstract int getRecordIconRes();
    /**
     * These are the layout ids for tab categories, appointment service and staff rows, the
     * schedule, and about and section link rows.
     */
    public abstract int getTabCategoryLayoutRes();
    public abstract int getAppointmentServiceLayoutRes();
    public abstract int getAppointmentStaffLayoutRes();
    public abstract int getScheduleLayoutRes();
    public abstract int getAboutDataLayoutRes();
    public abstract int getSectionTextLinkLayoutRes();
    public abstract int getPurchaseIngredientLayoutRes();
    /**
     * The remaining getters return ids for list screens and a product placeholder, again with no
     * default.
     */
    public abstract int getLayoutResId();
    public abstract int getWishListLayoutResId();
    public abstract int getMyPurchaseListLayout();
    public abstract int getAppointmentsRecyclerLayoutRes();
    public abstract int getProductPlaceholder();
}

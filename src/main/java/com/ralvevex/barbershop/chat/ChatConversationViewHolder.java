/*
 * Binds one chat conversation into a list row: the avatar and name come from the first member who
 * is not the signed-in account, and the preview text and date come from the last message. A tap on
 * the row hands the model to the search listener. The constructor resolves the six child views
 * once. Because rows are recycled, bind can run again on the same holder, so each bind sets every
 * view it touches, including hiding the unread count.
 */
package com.ralvevex.barbershop.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.member.ChatMember;
import com.ralvevex.barbershop.chat.member.ChatMemberNamesKt;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.chat.adapter.ChatSearchAdapter;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.android.ViewKt;

import de.hdodenhof.circleimageview.CircleImageView;

import org.joda.time.LocalDateTime;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatConversationViewHolder extends RecyclerView.ViewHolder {

	private final CircleImageView userLogo;
	private final TextView userName;
	private final TextView lastMessage;
	private final TextView newMessagesCount;
	private final TextView messageDate;
	private final View itemRoot;
	/**
	 * Supplies both the signed-in account used to pick the other member and the image loader used
	 * on every bind.
	 */
	private final MenuController menuController;

	/**
	 * Receives the tapped conversation; the click handler that calls it is reattached on each
	 * bind.
	 */
	private final ChatSearchAdapter.OnSearchItemClickListener listener;

	public ChatConversationViewHolder(View root, MenuController menuController,
									  ChatSearchAdapter.OnSearchItemClickListener onSendMessageClickListener) {
		super(root);
		// These checks throw at once if any argument is null, before any view lookup runs.
		Intrinsics.checkParameterIsNotNull(root, "root");
		Intrinsics.checkParameterIsNotNull(menuController, "menuController");
		Intrinsics.checkParameterIsNotNull(onSendMessageClickListener, "onSendMessageClickListener");
		this.menuController = menuController;
		this.listener = onSendMessageClickListener;
		// Each id must exist in the row layout; a null lookup fails the check that follows here
		// instead of failing later in bind.
		View findViewById = root.findViewById(R.id.user_logo);
		Intrinsics.checkExpressionValueIsNotNull(findViewById, "root.findViewById(R.id.user_logo)");
		this.userLogo = (CircleImageView) findViewById;
		View findViewById2 = root.findViewById(R.id.user_name);
		Intrinsics.checkExpressionValueIsNotNull(findViewById2, "root.findViewById(R.id.user_name)");
		this.userName = (TextView) findViewById2;
		View findViewById3 = root.findViewById(R.id.user_message);
		Intrinsics.checkExpressionValueIsNotNull(findViewById3, "root.findViewById(R.id.user_message)");
		this.lastMessage = (TextView) findViewById3;
		View findViewById4 = root.findViewById(R.id.user_message_date);
		Intrinsics.checkExpressionValueIsNotNull(findViewById4, "root.findViewById(R.id.user_message_date)");
		this.messageDate = (TextView) findViewById4;
		View findViewById5 = root.findViewById(R.id.new_messages_count);
		Intrinsics.checkExpressionValueIsNotNull(findViewById5, "root.findViewById(R.id.new_messages_count)");
		this.newMessagesCount = (TextView) findViewById5;
		View findViewById6 = root.findViewById(R.id.root);
		Intrinsics.checkExpressionValueIsNotNull(findViewById6, "root.findViewById(R.id.root)");
		this.itemRoot = findViewById6;
	}

	// First member that is not the signed-in account; the first member if nobody is signed in
	private final ChatMember findFirstOtherItem(List<ChatMember> list) {
		// The account is read from storage again for each member. Example: signed-in id 7 and
		// members with ids 7 and 12 give member 12; members with id 7 only, or an empty list, give
		// null.
		for (ChatMember it : list) {
			int id = it.getId();
			Account account = this.menuController.getAccountStorage().getAccount();
			boolean z = account != null && id == account.getId();
			if (!z) {
				return it;
			}
		}
		return null;
	}

	public final void bind(ChatConversationModel chatConversationModel) {
		Intrinsics.checkParameterIsNotNull(chatConversationModel, "chatConversationModel");
		ChatMessage lastMessageItem = chatConversationModel.getLastMessage();
		// A message counts only if it exists and its body is non-empty, so an empty body is
		// treated the same as no message.
		boolean hasMessages = false;
		if (lastMessageItem != null) {
			CharSequence body = lastMessageItem.getBody();
			if (body != null && body.length() != 0) {
				hasMessages = true;
			}
		}
		ChatMember member = findFirstOtherItem(chatConversationModel.getMembers());
		// Hidden on every bind, so a recycled row never keeps an earlier count visible.
		ViewKt.gone(this.newMessagesCount);
		// With no other member, the name is cleared and the avatar shows the placeholder.
		if (member != null) {
			this.userName.setText(ChatMemberNamesKt.fullName(member));
			// The member's image is loaded by name through the shared loader, with
			// image_placeholder passed as the placeholder drawable.
			ImageLoader.DefaultImpls.downloadArtyGeekImage(this.menuController.getImageLoader(), this.userLogo, member.getImageName(),
					R.drawable.image_placeholder, null, null, 24, null);
		} else {
			this.userName.setText("");
			this.userLogo.setImageResource(R.drawable.image_placeholder);
		}
		if (hasMessages) {
			ViewKt.visible(this.messageDate);
			TextView textView = this.messageDate;
			// The last message is read again for the date and once more for the body; a null on
			// either read throws NullPointerException.
			ChatMessage lastMessage2 = chatConversationModel.getLastMessage();
			if (lastMessage2 != null) {
				// createdOn is wrapped in a Joda LocalDateTime and shown as day and month.
				textView.setText(DateTimeUtils.formatDayMonth(new LocalDateTime(lastMessage2.getCreatedOn())));
				TextView textView2 = this.lastMessage;
				ChatMessage lastMessage3 = chatConversationModel.getLastMessage();
				if (lastMessage3 != null) {
					textView2.setText(lastMessage3.getBody());
				} else {
					Intrinsics.throwNpe();
					throw null;
				}
			} else {
				Intrinsics.throwNpe();
				throw null;
			}
		} else {
			// With no usable message, the date is hidden and the preview shows the NO_MESSAGES
			// string resource instead.
			ViewKt.gone(this.messageDate);
			TextView textView3 = this.lastMessage;
			textView3.setText(textView3.getContext().getString(R.string.NO_MESSAGES));
		}
		// Reattached on each bind so a tap reports the model bound last, not one from an earlier
		// use of this recycled holder.
		this.itemRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				ChatConversationViewHolder.this.listener.onChatConversationClick(chatConversationModel);
			}
		});
	}
}

/*
 * Binds one user from search results into a list row that shows the user's full name and avatar. A
 * tap on the row is reported to the search listener as a user conversation click. The constructor
 * resolves the three child views once, and each bind fills them and replaces the click handler.
 */
package com.ralvevex.barbershop.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModel;
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModelKt;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.chat.adapter.ChatSearchAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ChatUserViewHolder extends RecyclerView.ViewHolder {

	private final CircleImageView userLogo;
	private final TextView userName;
	private final View root;
	private final MenuController menuController;

	private final ChatSearchAdapter.OnSearchItemClickListener listener;

	public ChatUserViewHolder(View root, MenuController menuController,
                              ChatSearchAdapter.OnSearchItemClickListener onSendMessageClickListener) {
		super(root);
		Intrinsics.checkParameterIsNotNull(root, "root");
		Intrinsics.checkParameterIsNotNull(menuController, "menuController");
		Intrinsics.checkParameterIsNotNull(onSendMessageClickListener, "onSendMessageClickListener");
		this.menuController = menuController;
		this.listener = onSendMessageClickListener;
		// Views are looked up once per holder; a null lookup fails the check that follows.
		View findViewById = root.findViewById(R.id.user_logo);
		Intrinsics.checkExpressionValueIsNotNull(findViewById, "root.findViewById(R.id.user_logo)");
		this.userLogo = (CircleImageView) findViewById;
		View findViewById2 = root.findViewById(R.id.user_name);
		Intrinsics.checkExpressionValueIsNotNull(findViewById2, "root.findViewById(R.id.user_name)");
		this.userName = (TextView) findViewById2;
		View findViewById3 = root.findViewById(R.id.root);
		Intrinsics.checkExpressionValueIsNotNull(findViewById3, "root.findViewById(R.id.root)");
		this.root = findViewById3;
	}

	public final void bind(final NewUserConversationModel model) {
		// With a null model, the name and avatar keep whatever an earlier bind set on this
		// recycled holder.
		if (model != null) {
			this.userName.setText(NewUserConversationModelKt.fullName(model));
			ImageLoader.DefaultImpls.downloadArtyGeekImage(this.menuController.getImageLoader(), this.userLogo, model.getImageName(),
					R.drawable.image_placeholder, null, null, 24, null);
		}
		// The handler captures this bind's model; with a null model, a tap throws
		// NullPointerException instead of calling the listener.
		this.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (model == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				listener.onUserConversationClick(model);
			}
		});
	}
}

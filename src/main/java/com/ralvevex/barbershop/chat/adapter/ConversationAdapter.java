/*
 * Feeds a RecyclerView with chat conversation rows kept in a private list, which setItems replaces
 * wholesale before redrawing every row. Each row view is inflated from a layout resource chosen by
 * the menu controller's main screen factory, and is wrapped in a UserChatViewHolder that also
 * receives the controller. A bind either pushes the whole conversation model into the holder, or,
 * when the adapter was notified with payloads, applies only the ChatMessage payloads to the row.
 */
package com.ralvevex.barbershop.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.UserChatViewHolder;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.chat.message2.ChatMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationAdapter extends RecyclerView.Adapter<UserChatViewHolder> {

    private final MenuController menuController;
    /**
     * Adapter positions index straight into this list, so its order is the on-screen order.
     */
    private final ArrayList<ChatConversationModel> items = new ArrayList<>();

    public ConversationAdapter(MenuController menuController) {
        this.menuController = menuController;
    }

    /**
     * Returns the backing list itself, so changes made through it are not announced to the
     * RecyclerView unless the caller notifies separately.
     */
    public final ArrayList<ChatConversationModel> getItems() {
        return items;
    }

    public final void setItems(List<ChatConversationModel> conversationModels) {
        Intrinsics.checkParameterIsNotNull(conversationModels, "conversationModels");
        ArrayList<ChatConversationModel> target = items;
        // Clearing and refilling the same instance keeps any reference from getItems valid; an
        // empty argument leaves zero rows.
        target.clear();
        target.addAll(conversationModels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull UserChatViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        ChatConversationModel model = items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(model, "items[position]");
        holder.bindModel(model);
    }

    @Override
    public void onBindViewHolder(@NonNull UserChatViewHolder holder, int position, @NonNull List<Object> messages) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(messages, "messages");
        if (!messages.isEmpty()) {

            // Only chat message payloads are applied; without payloads the whole item is bound
            Iterable<Object> source = messages;
            // Payloads of any other type are dropped; if none are ChatMessage, nothing is bound
            // and the row keeps what it showed before.
            List<Object> destination = new ArrayList<>();
            Iterator<Object> sourceIterator = source.iterator();

            while(sourceIterator.hasNext()) {
                Object element = sourceIterator.next();
                if (element instanceof ChatMessage) {
                    destination.add(element);
                }
            }

            Iterator<Object> messageIterator = destination.iterator();

            // Each message goes to bindLastMessage in arrival order, so with several payloads the
            // final call gets the last one.
            while(messageIterator.hasNext()) {
                ChatMessage it = (ChatMessage)messageIterator.next();
                holder.bindLastMessage(it);
            }

        } else {
            // position must lie inside items, otherwise get throws IndexOutOfBoundsException.
            ChatConversationModel model = items.get(position);
            Intrinsics.checkExpressionValueIsNotNull(model, "items[position]");
            holder.bindModel(model);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public UserChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The layout id comes from the theme factory (getMainScreenFactory). attachToRoot is false
        // because RecyclerView adds the view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(menuController.getMainScreenFactory().getSearchMessageLayoutRes(), parent, false);
        Intrinsics.checkExpressionValueIsNotNull(root, "root");
        return new UserChatViewHolder(root, menuController);
    }
}

/*
 * Everything the chat room screen must handle: picker item clicks, pull to refresh, message item
 * clicks and back presses, plus the results of loading, sending, uploading and deleting. Most
 * error callbacks take a nullable code with a message, while some failures carry no details.
 */
package com.ralvevex.barbershop.fragment.chat.room;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.chat.adapter.ChatAdapter.OnMessageItemClickListener;
import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.attachment.UploadedFile;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile;
import com.ralvevex.barbershop.view.ChatBottomPicker;

import java.util.List;

public interface ChatRoomView extends ChatBottomPicker.OnPickerItemsClickListener, SwipeRefreshLayout.OnRefreshListener, OnMessageItemClickListener, BackPressable {

    /**
     * The flag tells whether the page came from storage.
     */
    void setPagedMessages(PaginationResponse<ChatMessage> result, boolean loadFromStorage);

    void onMessageUpdateSuccess(ChatMessage message);

    void onMessageSent(ChatMessage message);

    void onMessageSentError();

    void showMessageList(List<ChatMessage> messages);

    void onUploadError(Integer errorCode, String errorMessage);

    void onDeleteError(Integer errorCode, String errorMessage);

    void onActionFailed();

    void onError(Integer errorCode, String errorMessage);

    /**
     * Pairs the server's uploaded file with the local attachment it came from.
     */
    void onUploadSuccess(UploadedFile uploadedFile, AttachedFile attachedFile);

    void onConversationWithAdminReceived(ChatConversationModel chatConversationModel);

    void onLoadError(Integer errorCode, String errorMessage);

    /**
     * Refers to a message by its position in the list.
     */
    void onMessageRemove(int position);

    void onFileSendError();
}

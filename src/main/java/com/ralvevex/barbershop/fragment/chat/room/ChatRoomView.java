package com.ralvevex.barbershop.fragment.chat.room;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.chat.adapter.OnMessageItemClickListener;
import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.attachment.UploadedFile;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile;
import com.ralvevex.barbershop.view.ChatBottomPicker;

import java.util.List;

/**
 * Besides message results, this view also takes picker item clicks, pull-to-refresh, message item
 * clicks and back presses.
 */
public interface ChatRoomView extends ChatBottomPicker.OnPickerItemsClickListener, SwipeRefreshLayout.OnRefreshListener, OnMessageItemClickListener, BackPressable {

    void setPagedMessages(PaginationResponse<ChatMessage> result, boolean loadFromStorage);

    void addMessage(ChatMessage message);

    void removeMessage(ChatMessage message);

    void finishRefresh();

    void showMessageList(List<ChatMessage> messages);

    /**
     * In all the error callbacks, errorCode is an Integer and may be null.
     */
    void showSendFailure(Integer errorCode, String errorMessage);

    void showDeleteError(Integer errorCode, String errorMessage);

    void clearInput();

    void showSendError(Integer errorCode, String errorMessage);

    /**
     * Receives both the uploaded result and the local file it came from.
     */
    void showAttachment(UploadedFile uploadedFile, AttachedFile attachedFile);

    void showConversation(ChatConversationModel chatConversationModel);

    void showLoadError(Integer errorCode, String errorMessage);

    void scrollToPosition(int position);

    void scrollToBottom();
}

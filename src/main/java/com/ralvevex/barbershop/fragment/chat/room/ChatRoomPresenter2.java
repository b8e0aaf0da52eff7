/*
 * Drives the chat room screen by turning view actions into asynchronous calls on ChatRequests,
 * FileRepository and PushNotifier, which are taken from the MenuController at construction, and by
 * delivering the results to the ChatRoomView. Most ChatRoomPresenter overrides only forward to a
 * public method here. Each request method pairs a success callback with an error callback, which
 * is either an anonymous function or one of this package's handler classes. Locally kept messages
 * live in one ConversationRepository that addMessage, removeMessage and showCachedMessages create
 * on first use and register through addCloseable.
 */
package com.ralvevex.barbershop.fragment.chat.room;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cache.store.conversation.ConversationRepository;
import com.ralvevex.barbershop.push.PushNotifier;
import com.ralvevex.barbershop.data.repository.ChatRequests;
import com.ralvevex.barbershop.data.repository.FileRepository;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.attachment.UploadedFile;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile;
import com.ralvevex.barbershop.chat.model.ChatSeenModel;
import com.ralvevex.barbershop.chat.model.ConversationId;
import com.ralvevex.barbershop.chat.model.ListItem;
import com.ralvevex.barbershop.chat.conversation.ConversationData;
import com.ralvevex.barbershop.chat.conversation.ConversationDataKt;
import com.ralvevex.barbershop.chat.message.ChatCreateMessage;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.util.ChatMessageUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Presenter for the chat room. Every request starts in getCoroutineContext() and reports back to the view
 * through one success callback and one error callback.
 */
public final class ChatRoomPresenter2 extends ChatRoomPresenter {

    /**
     * Target of every result and error callback; the anonymous functions and handler objects all
     * capture this same view.
     */
    private final ChatRoomView view;

    /**
     * Source of message, conversation and settings requests; each call receives
     * getCoroutineContext() and two callbacks.
     */
    private final ChatRequests chatManager;
    /**
     * Performs the four kinds of attachment upload dispatched from openAttachmentByType.
     */
    private final FileRepository menuFactory;
    /**
     * Notified when a conversation is opened or closed, through saveFile and deleteFile.
     */
    private final PushNotifier fileManager;

    /**
     * Created on first use by addMessage, removeMessage or showCachedMessages, and attached
     * through addCloseable only then.
     */
    private ConversationRepository messageStore;

    public ChatRoomPresenter2(ChatRoomView view,
                              MenuController menuController) {
        this.view = view;
        chatManager = menuController.getChatRequests();
        menuFactory = menuController.getFileRepository();
        fileManager = menuController.getPushNotifier();
    }

    /**
     * Video upload returns a single UploadedFile, so unlike the other three types it reaches
     * onUploadSuccess without an emptiness check; failures go to onUploadError through
     * UploadErrorHandler4.
     */
    private void openVideoAttachment(final AttachedFile attachment) {
        menuFactory.uploadVideo(attachment.getFileUri(), getCoroutineContext(),
                new Function1<UploadedFile, Unit>() {
                    @Override
                    public Unit invoke(UploadedFile uploadedFile) {
                        view.onUploadSuccess(uploadedFile, attachment);
                        return Unit.INSTANCE;
                    }
                },
                new UploadErrorHandler4(view));
    }

    /**
     * Reports only the first UploadedFile of the returned list, paired with the attachment
     * captured here; failures reach onUploadError through UploadErrorHandler2.
     */
    private void openFileAttachment(final AttachedFile attachment) {
        menuFactory.uploadFile(attachment.getFileUri(), getCoroutineContext(),
                new Function1<List<UploadedFile>, Unit>() {
                    @Override
                    public Unit invoke(List<UploadedFile> uploadedFiles) {
                        // An empty result list calls neither onUploadSuccess nor the error
                        // handler, so the view hears nothing about that upload.
                        if (!uploadedFiles.isEmpty()) {
                            view.onUploadSuccess(CollectionsKt.first(uploadedFiles), attachment);
                        }
                        return Unit.INSTANCE;
                    }
                },
                new UploadErrorHandler2(view));
    }

    /**
     * Same flow as openFileAttachment but through uploadImage, with UploadErrorHandler3 for
     * failures.
     */
    private void openImageAttachment(final AttachedFile attachment) {
        menuFactory.uploadImage(attachment.getFileUri(), getCoroutineContext(),
                new Function1<List<UploadedFile>, Unit>() {
                    @Override
                    public Unit invoke(List<UploadedFile> uploadedFiles) {
                        if (!uploadedFiles.isEmpty()) {
                            view.onUploadSuccess(CollectionsKt.first(uploadedFiles), attachment);
                        }
                        return Unit.INSTANCE;
                    }
                },
                new UploadErrorHandler3(view));
    }

    /**
     * Same flow as openFileAttachment but through uploadAudio, with UploadErrorHandler for
     * failures.
     */
    private void openAudioAttachment(final AttachedFile attachment) {
        menuFactory.uploadAudio(attachment.getFileUri(), getCoroutineContext(),
                new Function1<List<UploadedFile>, Unit>() {
                    @Override
                    public Unit invoke(List<UploadedFile> uploadedFiles) {
                        if (!uploadedFiles.isEmpty()) {
                            view.onUploadSuccess(CollectionsKt.first(uploadedFiles), attachment);
                        }
                        return Unit.INSTANCE;
                    }
                },
                new UploadErrorHandler(view));
    }

    /**
     * Chooses the upload by attachment type; a type outside IMAGE, VIDEO, AUDIO and FILE throws
     * IllegalArgumentException before any upload starts.
     */
    public void openAttachmentByType(AttachedFile attachment) {
        switch (attachment.getType()) {
            case IMAGE:
                openImageAttachment(attachment);
                break;
            case VIDEO:
                openVideoAttachment(attachment);
                break;
            case AUDIO:
                openAudioAttachment(attachment);
                break;
            case FILE:
                openFileAttachment(attachment);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Requests a page of messages for messageId and passes the page and the show flag unchanged to
     * setPagedMessages; errors reach onLoadError with code and text.
     */
    public void loadMessagesAround(final String messageId, final Integer size, final boolean show) {
        // A null id throws NullPointerException before any request is made; size is forwarded as
        // given and may be null.
        if (messageId == null) {
            throw new NullPointerException();
        }
        chatManager.getConversationById(messageId, size, getCoroutineContext(),
                new Function1<PaginationResponse<ChatMessage>, Unit>() {
                    @Override
                    public Unit invoke(PaginationResponse<ChatMessage> response) {
                        view.setPagedMessages(response, show);
                        return Unit.INSTANCE;
                    }
                },
                new MessagesReceivedErrorHandler(view));
    }

    /**
     * Reports the sent message to onMessageSent; on failure the code and text are dropped and only
     * onMessageSentError is called.
     */
    public void sendChatMessage(ChatCreateMessage message) {
        chatManager.sendMessage(message, getCoroutineContext(), new Function1<ChatMessage, Unit>() {
            @Override
            public Unit invoke(ChatMessage chatMessage) {
                view.onMessageSent(chatMessage);
                return Unit.INSTANCE;
            }
        }, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer integer, String s) {
                view.onMessageSentError();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void sendCreateMessage(ChatCreateMessage message) {
        sendChatMessage(message);
    }

    /**
     * Forwards to deleteFile, which tells PushNotifier the conversation was closed; a null id does
     * nothing.
     */
    @Override
    public void sendMessage(String conversationId) {
        deleteFile(conversationId);
    }

    /**
     * Forwards to showCachedMessages, so the view gets the locally stored messages of that
     * conversation.
     */
    @Override
    public void setSubtitle(String conversationId) {
        showCachedMessages(conversationId);
    }


    /**
     * Sends a ChatSeenModel of conversation id and message id through createConversation; success
     * is ignored via EmptyCompletionHandler and only a failure reaches the view, as
     * onFileSendError.
     */
    private void sendTextMessage(String conversationId, int targetPosition) {
        chatManager.createConversation(new ChatSeenModel(conversationId, targetPosition),
                getCoroutineContext(), EmptyCompletionHandler.INSTANCE,
                new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, String s) {
                        view.onFileSendError();
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Requests the chat settings and shows the returned conversation. Errors go to
     * onError.
     */
    public void cancelJob() {
        chatManager.getChatSettings(getCoroutineContext(), new Function1<ChatConversationModel, Unit>() {
            @Override
            public Unit invoke(ChatConversationModel chatConversationModel) {
                view.onConversationWithAdminReceived(chatConversationModel);
                return Unit.INSTANCE;
            }
        }, new AdminConversationErrorHandler(view));
    }

    /**
     * Tells PushNotifier the conversation was closed. A null id is skipped silently, whereas
     * loadMessagesAround and editMessage throw on null. saveFile does the same for an opened
     * conversation.
     */
    public void deleteFile(String conversationId) {
        if (conversationId != null) {
            fileManager.onChatClosed(conversationId);
        }
    }

    public void saveFile(String conversationId) {
        if (conversationId != null) {
            fileManager.onChatOpened(conversationId);
        }
    }

    /**
     * Stores the message under its own conversation id, so a later showCachedMessages for that id
     * includes it.
     */
    public void addMessage(ChatMessage messageToRetry) {
        // On first use this creates the shared store and registers it with addCloseable.
        // removeMessage and showCachedMessages repeat this block, and it must stay identical in
        // all three so that only one store exists.
        if (messageStore == null) {
            messageStore = new ConversationRepository();
            addCloseable(messageStore);
        }
        messageStore.addMessage(messageToRetry.getConversationId(), messageToRetry);
    }

    /**
     * Removes the message from the local store only; if it is called before any add, it first
     * creates and registers an empty store.
     */
    public void removeMessage(ChatMessage message) {
        if (messageStore == null) {
            messageStore = new ConversationRepository();
            addCloseable(messageStore);
        }
        messageStore.removeMessage(message);
    }

    /**
     * Sends the changed message through editMessage. A null message throws NullPointerException
     * first. The server's result goes to onMessageUpdateSuccess, while a failure reuses
     * onMessageSentError and drops the code and text.
     */
    public void editMessage(ChatMessage message) {
        if (message == null) {
            throw new NullPointerException();
        }
        chatManager.editMessage(message, getCoroutineContext(), new Function1<ChatMessage, Unit>() {
            @Override
            public Unit invoke(ChatMessage chatMessage) {
                view.onMessageUpdateSuccess(chatMessage);
                return Unit.INSTANCE;
            }
        }, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer integer, String s) {
                view.onMessageSentError();
                return Unit.INSTANCE;
            }
        });
    }

    public void showCachedMessages(final String conversationId) {
        if (messageStore == null) {
            messageStore = new ConversationRepository();
            addCloseable(messageStore);
        }
        // Copying into a new ArrayList hands the view its own list, so later store changes and
        // view edits do not affect each other.
        List<ChatMessage> messageList = messageStore.getMessages(conversationId);
        final List<ChatMessage> filteredMessages = new ArrayList<>(messageList);
        view.showMessageList(filteredMessages);
    }

    /**
     * Wraps the id in ConversationId and sends it through updateConversation; success is ignored
     * via EmptyActionHandler and failure only calls onActionFailed.
     */
    public void deleteMessageById(String messageId) {
        chatManager.updateConversation(new ConversationId(messageId), getCoroutineContext(),
                EmptyActionHandler.INSTANCE, new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, String s) {
                        view.onActionFailed();
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Stores the message locally through addMessage; no request is sent.
     */
    @Override
    public void markMessageRead(ChatMessage message) {
        addMessage(message);
    }


    /**
     * Removes the message from the local store through removeMessage; no request is sent.
     */
    @Override
    public void deleteMessage(ChatMessage message) {
        removeMessage(message);
    }

    /**
     * Requests the message by id; the returned message is ignored and only target, captured here,
     * goes to onMessageRemove. Failures reach onDeleteError through DeleteMessageFailHandler.
     */
    @Override
    public void updateMessage(ChatMessage message, final int target) {
        chatManager.getConversation(message.getId(), getCoroutineContext(),
                new Function1<ChatMessage, Unit>() {
                    @Override
                    public Unit invoke(ChatMessage chatMessage) {
                        view.onMessageRemove(target);
                        return Unit.INSTANCE;
                    }
                },
                new DeleteMessageFailHandler(view));
    }

    @Override
    public void setDraft(String conversationId) {
        deleteMessageById(conversationId);
    }

    /**
     * Forwards to saveFile, which tells PushNotifier the conversation was opened.
     */
    @Override
    public void removeDraft(String conversationId) {
        saveFile(conversationId);
    }

    /**
     * Acts only when conversationData has a conversation id and the list is scrollable. It then
     * sends the id of a chat message found in listItems through sendTextMessage, together with the
     * conversation id.
     */
    @Override
    public void showMessages(List<? extends ListItem> listItems,
                             ConversationData conversationData) {
        if (ConversationDataKt.hasConversationId(conversationData) &&
                ChatMessageUtils.isScrollable(listItems)) {
            ChatMessage lastChatMessage = ChatMessageUtils.findFirstChatMessage(listItems);
            if (lastChatMessage != null) {
                String conversationId = conversationData.getConversationId();
                // The id is read again after hasConversationId; a null value here throws
                // NullPointerException instead of being sent.
                if (conversationId == null) {
                    throw new NullPointerException();
                }
                sendTextMessage(conversationId,
                        lastChatMessage.getId());
            }
        }
    }

    /**
     * Retries through editMessage, so a retried message reports success through
     * onMessageUpdateSuccess, not onMessageSent.
     */
    @Override
    public void retryMessage(ChatMessage message) {
        editMessage(message);
    }

    /**
     * Starts the chat settings request in getCoroutineContext().
     */
    @Override
    public void closeCloseables() {
        cancelJob();
    }

    @Override
    public void sendMessageWithExtras(String messageId, Integer size, boolean show) {
        loadMessagesAround(messageId, size, show);
    }

    @Override
    public void sendAttachment(AttachedFile attachment) {
        openAttachmentByType(attachment);
    }
}

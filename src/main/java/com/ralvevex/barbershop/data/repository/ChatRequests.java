/*
 * Maps chat operations onto ChatApi calls and runs each one through RequestUtils with the caller's
 * CoroutineContext, the callbacks and the shared AuthorizedRequestRunner. Every method here uses
 * the callback style; none returns a Deferred or a Job. Calls that yield data use runAsync with a
 * Function1, while markChatSeen and sendTypingStatus use runWithoutResultAsync and a Function0.
 * Paging values are passed straight through to the api, and this class fills in no defaults.
 */
package com.ralvevex.barbershop.data.repository;

import java.util.List;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.ChatApi;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.chat.model.ChatSeenModel;
import com.ralvevex.barbershop.chat.model.ConversationId;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModel;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.message.ChatCreateMessage;
import com.ralvevex.barbershop.util.network.RequestUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatRequests {

    private final ChatApi chatApi;
    private final AuthorizedRequestRunner tokenErrorHandler;

    public ChatRequests(@NotNull ChatApi chatApi,
                        @NotNull AuthorizedRequestRunner tokenErrorHandler) {
        this.chatApi = chatApi;
        this.tokenErrorHandler = tokenErrorHandler;
    }

    /**
     * The request issued is chatApi.deleteChatMessage(messageId), and the ChatMessage it yields
     * goes to onSuccess.
     */
    public void getConversation(int messageId,
                                @NotNull CoroutineContext coroutineContext,
                                @NotNull final Function1<? super ChatMessage, Unit> onSuccess,
                                @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(chatApi.deleteChatMessage(messageId),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends the ChatSeenModel through markChatSeen. Only success or failure is reported, with no
     * body.
     */
    public void createConversation(@NotNull ChatSeenModel request,
                                   @NotNull CoroutineContext coroutineContext,
                                   @NotNull final Function0<Unit> onSuccess,
                                   @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runWithoutResultAsync(chatApi.markChatSeen(request),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends the ConversationId through sendTypingStatus and reports only success or failure.
     */
    public void updateConversation(@NotNull ConversationId request,
                                   @NotNull CoroutineContext coroutineContext,
                                   @NotNull final Function0<Unit> onSuccess,
                                   @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runWithoutResultAsync(chatApi.sendTypingStatus(request),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * The ChatCreateMessage goes to createChatConversation, and the resulting ChatMessage is
     * handed to onSuccess.
     */
    public void sendMessage(@NotNull ChatCreateMessage message,
                            @NotNull CoroutineContext coroutineContext,
                            @NotNull final Function1<? super ChatMessage, Unit> onSuccess,
                            @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(chatApi.createChatConversation(message),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * The whole ChatMessage is sent to updateChatMessage, and the ChatMessage in the response goes
     * to onSuccess.
     */
    public void editMessage(@NotNull ChatMessage message,
                            @NotNull CoroutineContext coroutineContext,
                            @NotNull final Function1<? super ChatMessage, Unit> onSuccess,
                            @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(chatApi.updateChatMessage(message),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * title and offset may be null and reach searchChats unchanged. The offset here is an Integer,
     * while searchMessages takes a String offset, so the paging values of the two methods cannot
     * be swapped.
     */
    public void getMessages(@Nullable String title,
                            @Nullable Integer offset,
                            int limit,
                            @NotNull CoroutineContext coroutineContext,
                            @NotNull final Function1<? super PaginationResponse<NewUserConversationModel>, Unit> onSuccess,
                            @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(chatApi.searchChats(title, offset, limit),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * conversationId is required but offset may be null; both go to getChatMessages, which yields
     * one PaginationResponse of ChatMessage.
     */
    public void getConversationById(@NotNull String conversationId,
                                    @Nullable Integer offset,
                                    @NotNull CoroutineContext coroutineContext,
                                    @NotNull final Function1<? super PaginationResponse<ChatMessage>, Unit> onSuccess,
                                    @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(chatApi.getChatMessages(conversationId, offset),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Pages through searchChatConversations with a nullable String offset and an int limit, unlike
     * the Integer offset of getMessages.
     */
    public void searchMessages(@Nullable String title,
                               @Nullable String offset,
                               int limit,
                               @NotNull CoroutineContext coroutineContext,
                               @NotNull final Function1<? super PaginationResponse<ChatConversationModel>, Unit> onSuccess,
                               @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(chatApi.searchChatConversations(title, offset, limit),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Calls getSupportChat with no arguments and delivers a single ChatConversationModel.
     */
    public void getChatSettings(@NotNull CoroutineContext coroutineContext,
                                @NotNull final Function1<? super ChatConversationModel, Unit> onSuccess,
                                @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(chatApi.getSupportChat(),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * getChatConversations yields a plain List rather than a PaginationResponse, so no offset or
     * limit applies to this call.
     */
    public void getChatSettingsList(@NotNull CoroutineContext coroutineContext,
                                    @NotNull final Function1<? super List<ChatConversationModel>, Unit> onSuccess,
                                    @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(chatApi.getChatConversations(),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }
}

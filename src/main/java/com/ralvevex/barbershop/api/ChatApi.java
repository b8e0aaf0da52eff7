/*
 * Declares Retrofit endpoints for in-app chat. They list and search conversations, page through
 * messages in one conversation, and create, edit or delete messages. They also mark messages seen,
 * send typing status and open the support conversation. Conversation ids are Strings while message
 * ids are ints. The same Chat/App path serves GET, POST and DELETE with different bodies and
 * results.
 */
package com.ralvevex.barbershop.api;

import java.util.List;

import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.model.ChatSeenModel;
import com.ralvevex.barbershop.chat.model.ConversationId;
import com.ralvevex.barbershop.chat.message.ChatCreateMessage;
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModel;
import com.ralvevex.barbershop.model.PaginationResponse;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatApi {

    @GET("Chat/App")
    Deferred<List<ChatConversationModel>> getChatConversations();

    /**
     * The message id travels as a query parameter rather than in the path, and the response is
     * parsed as a ChatMessage.
     */
    @DELETE("Chat/App")
    Deferred<ChatMessage> deleteChatMessage(@Query("messageId") int messageId);

    @PUT("Chat/Seen")
    Deferred<ResponseBody> markChatSeen(@Body ChatSeenModel chatSeenModel);

    @PUT("Chat/IsTyping")
    Deferred<ResponseBody> sendTypingStatus(@Body ConversationId conversationModel);

    @POST("Chat/App")
    Deferred<ChatMessage> createChatConversation(@Body ChatCreateMessage chatCreateMessage);

    @PUT("Chat/App/Message")
    Deferred<ChatMessage> updateChatMessage(@Body ChatMessage message);

    /**
     * A null messageId omits the cursor, so the request carries only the conversation id.
     * Otherwise the id of a message already loaded is sent.
     */
    @GET("v2/Chat/App/{conversationId}")
    Deferred<PaginationResponse<ChatMessage>> getChatMessages(@Path("conversationId") String conversationId, @Query("messageId") Integer messageId);

    /**
     * count is a primitive int, so it is always sent, while a null clientId or search is dropped
     * from the query.
     */
    @GET("v2/Chat/App/Search")
    Deferred<PaginationResponse<NewUserConversationModel>> searchChats(@Query("search") String search, @Query("clientId") Integer clientId, @Query("count") int count);

    @GET("v2/Chat/App")
    Deferred<PaginationResponse<ChatConversationModel>> searchChatConversations(@Query("search") String search, @Query("conversationId") String conversationId, @Query("count") int count);

    @GET("Chat/App/Support")
    Deferred<ChatConversationModel> getSupportChat();
}

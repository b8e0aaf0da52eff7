/*
 * Holds the chat connection and sends what arrives on it as broadcasts to this app.
 * Companion.start sends ACTION_TRY_CONNECT. onStartCommand then drops a connection that is not
 * Connected and calls connect() when none remains. On ACTION_DISCONNECT it calls k() on the
 * connection, clears the field and stops the service. connect() first runs injection, then builds
 * the connection from the stored token, then registers three callbacks. Each callback parses its
 * JSON with Gson and passes the result to broadcastMessage, broadcastTyping or broadcastSeen. A
 * null connection field means that no connection exists, and every entry point checks it.
 */
package com.ralvevex.barbershop.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.ralvevex.barbershop.MainApplication;
import com.ralvevex.barbershop.di.AppInjector;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.push.PushNotifier;
import com.ralvevex.barbershop.chat.model.ChatIsTypingModel;
import com.ralvevex.barbershop.chat.model.ChatSeenModel;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.util.android.ContextKt;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;


import o.a.a.a.n_2;
import o.a.a.a.o_2;
import o.a.a.a.r_2;
import timber.log.Timber;

/**
 * Companion.start launches this service with startService, so actions are first seen in
 * onStartCommand.
 */
public final class ChatService extends JobIntentService {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts the service only when ContextKt.inForeground(context) returns true. Otherwise the
         * call does nothing and no connection attempt is made.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Context appContext = context;
            if (ContextKt.inForeground(appContext)) {
                Intent intent = new Intent(appContext, ChatService.class);
                intent.setAction("com.ralvevex.app14412.ACTION_TRY_CONNECT");
                appContext.startService(intent);
            }
        }
    }

    /**
     * Ids already handled by broadcastMessage during the life of this service instance. A repeated
     * id is ignored, so a message delivered twice is neither broadcast nor notified again.
     */
    private final Set<Integer> receivedMessageIds = new HashSet<>();

    /**
     * A null model, as Gson gives for a JSON null element, sends nothing. So does a null
     * application context. setPackage limits delivery to receivers in this app's package.
     */
    private final void broadcastTyping(ChatIsTypingModel typingModel) {
        if (typingModel != null) {
            Context appContext = getAppContext();
            if (appContext != null) {
                Intent intent = new Intent("com.ralvevex.app14412.EVENT_CHAT_IS_TYPING");
                intent.setPackage(appContext.getPackageName());
                intent.putExtra(ArgumentKey.IS_TYPING_KEY.name(), typingModel);
                appContext.sendBroadcast(intent);
            }
        }
    }

    /**
     * Same rules as broadcastTyping: a null model or a null context sends nothing, and delivery is
     * limited to this app's package.
     */
    private final void broadcastSeen(ChatSeenModel seenModel) {
        if (seenModel != null) {
            Context appContext = getAppContext();
            if (appContext != null) {
                Intent intent = new Intent("com.ralvevex.app14412.EVENT_CHAT_MESSAGE_SEEN");
                intent.setPackage(appContext.getPackageName());
                intent.putExtra(ArgumentKey.SEEN_KEY.name(), seenModel);
                appContext.sendBroadcast(intent);
            }
        }
    }

    private final void broadcastMessage(ChatMessage message) {
        // The id is recorded before broadcasting. notificationHandler is still called when no
        // context is available.
        if (message != null && !receivedMessageIds.contains(message.getId())) {
            receivedMessageIds.add(message.getId());
            Context appContext = getAppContext();
            if (appContext != null) {
                Intent intent = new Intent("com.ralvevex.app14412.EVENT_CHAT_MESSAGE_RECEIVED");
                intent.setPackage(appContext.getPackageName());
                intent.putExtra(ArgumentKey.MESSAGE_KEY.name(), message);
                appContext.sendBroadcast(intent);
            }
            // notificationHandler is only set by injection inside connect(). If injection did not
            // happen, this throws UninitializedPropertyAccessException inside the addMessage
            // callback.
            PushNotifier notificationHandler = this.notificationHandler;
            if (notificationHandler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationHandler");
                throw null;
            }
            notificationHandler.onMessageReceived(message);
        }
    }

    /**
     * These fields are public so ChatServiceMembersInjector can assign them. Both stay null until
     * connect() runs component.inject(this).
     */
    public PreferencesStorage accountManager;

    public PushNotifier notificationHandler;
    /**
     * Null whenever no connection exists. onHandleWork and onStartCommand test this field to
     * decide whether to call connect().
     */
    private o.a.a.a.y.a connection;
    private o.a.a.a.y.c chatHub;

    private final Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Injection runs on every call. If the application is not a MainApplication, or it has no
     * component, both injected fields stay unset.
     */
    private final void connect() {
        Application app = getApplication();
        if (!(app instanceof MainApplication)) {
            app = null;
        }
        MainApplication mainApplication = (MainApplication) app;
        if (mainApplication != null) {
            AppInjector component = mainApplication.getAppComponent();
            if (component != null) {
                component.inject(this);
            }
        }
        r_2.a(new o.a.a.a.x.g.b());
        try {
            // "signalr" is appended with no separator, so a backend.url value must end with a
            // slash.
            String serverUrl = System.getProperty("backend.url", "https://api.chat-server.example/") + "signalr";
            StringBuilder sb = new StringBuilder();
            sb.append("bearer_token=");
            PreferencesStorage preferencesStorage = this.accountManager;
            if (preferencesStorage != null) {
                sb.append(preferencesStorage.getToken());
                String queryString = sb.toString();
                this.connection = new o.a.a.a.y.a(serverUrl, queryString, true, new SignalRLogger());
            } else {
                // An unset accountManager throws here, and the catch below catches that exception.
                Intrinsics.throwUninitializedPropertyAccessException("accountManager");
                throw null;
            }
        } catch (Exception e) {
            // Any failure while building the connection is only printed. connection then stays
            // null, so the callback setup below is skipped.
            e.printStackTrace();
        }
        o.a.a.a.y.a connection = this.connection;
        if (connection != null) {
            // chatHub holds the value returned for "ChatHub". Callbacks are registered on it only
            // when it is non-null.
            this.chatHub = connection.d("ChatHub");
            o.a.a.a.b baseConnection = this.connection;
            o.a.a.a.z.a protocol = null;
            if (baseConnection != null) {
                o_2 logger = baseConnection.c();
                protocol = new o.a.a.a.z.a(logger);
            }
            // The shared ConnectionStateLogger logs every state change it is given.
            connection.a(ConnectionStateLogger.INSTANCE);
            o.a.a.a.y.c hub = this.chatHub;
            if (hub != null) {
                // A payload array may hold several elements. Each element is parsed with a new
                // Gson into a ChatMessage and passed to broadcastMessage, which drops ids it has
                // already seen.
                hub.a("addMessage").a(new o.a.a.a.a<JsonElement[]>() {
                    @Override
                    public final void a(JsonElement[] json) {
                        Intrinsics.checkNotNullExpressionValue((Object) json, "json");
                        for (JsonElement element : json) {
                            ChatMessage message = new Gson().fromJson(element, ChatMessage.class);
                            ChatService.this.broadcastMessage(message);
                        }
                    }
                });
                // Each element becomes a ChatIsTypingModel and is passed to broadcastTyping.
                hub.a("IsTyping").a(new o.a.a.a.a<JsonElement[]>() {
                    @Override
                    public final void a(JsonElement[] json) {
                        Intrinsics.checkNotNullExpressionValue((Object) json, "json");
                        for (JsonElement element : json) {
                            ChatIsTypingModel typingModel = new Gson().fromJson(element, ChatIsTypingModel.class);
                            ChatService.this.broadcastTyping(typingModel);
                        }
                    }
                });
                // Each element becomes a ChatSeenModel and is passed to broadcastSeen.
                hub.a("Seen").a(new o.a.a.a.a<JsonElement[]>() {
                    @Override
                    public final void a(JsonElement[] json) {
                        Intrinsics.checkNotNullExpressionValue((Object) json, "json");
                        for (JsonElement element : json) {
                            ChatSeenModel seenModel = new Gson().fromJson(element, ChatSeenModel.class);
                            ChatService.this.broadcastSeen(seenModel);
                        }
                    }
                });
            }
            // This call comes after all three callbacks have been registered on chatHub.
            connection.a(protocol);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Timber.d("onHandleWork Intent: " + intent.getAction(), new Object[0]);
        // Connects unless the action is ACTION_DISCONNECT or a connection already exists. A
        // connection made earlier in onStartCommand is therefore not replaced.
        if (!"com.ralvevex.app14412.ACTION_DISCONNECT".equals(intent.getAction()) && this.connection == null) {
            connect();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartCommand, intent " + intent, new Object[0]);
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // string switch on the action: -1350277546 is ACTION_TRY_CONNECT, -1741865364 is ACTION_DISCONNECT
            int hashCode = action.hashCode();
            if (hashCode != -1350277546) {
                if (hashCode == -1741865364 && action.equals("com.ralvevex.app14412.ACTION_DISCONNECT")) {
                    Timber.d("onStartCommand, com.ralvevex.app14412.ACTION_DISCONNECT", new Object[0]);
                    o.a.a.a.b activeConnection = this.connection;
                    if (activeConnection != null) {
                        activeConnection.k();
                        this.connection = null;
                    }
                    // stopSelf runs even when there was no connection to clear.
                    stopSelf();
                }
            } else if (action.equals("com.ralvevex.app14412.ACTION_TRY_CONNECT")) {
                Timber.d("onStartCommand, com.ralvevex.app14412.ACTION_TRY_CONNECT", new Object[0]);
                // A connection that exists but is not Connected is closed and dropped; connect()
                // runs only when no connection remains.
                o.a.a.a.b activeConnection = this.connection;
                if (activeConnection != null && activeConnection.getState() != o.a.a.a.d.Connected) {
                    activeConnection.k();
                    this.connection = null;
                }
                if (this.connection == null) {
                    connect();
                }
            }
        }
        // super.onStartCommand runs for every intent, including a null intent and unknown actions.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sends connection log lines to Timber under the "SignalR" tag. Only Critical, Information and
     * Verbose are logged; any other level is dropped.
     */
    private static final class SignalRLogger implements o_2 {
        private final String tag = "SignalR";

        public void a(String message, n_2 level) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(level, "level");
            switch (level) {
                case Critical:
                    timber.log.Timber.tag(this.tag).e(message);
                    return;
                case Information:
                    timber.log.Timber.tag(this.tag).i(message);
                    return;
                case Verbose:
                    timber.log.Timber.tag(this.tag).v(message);
                    return;
                default:
                    return;
            }
        }
    }
}

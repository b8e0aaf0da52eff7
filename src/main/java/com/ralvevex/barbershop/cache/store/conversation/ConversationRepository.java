/*
 * Persists chat messages waiting to be retried, grouped by conversation id in ChatRetryQueue rows
 * of the default Realm. addMessage looks up the queue for a key inside a write transaction and
 * either creates a new queue holding the message or appends the message to the existing queue's
 * list. getMessages converts the stored rows back into ChatMessage objects, and removeMessage
 * deletes by the message's randomId. Each instance holds one Realm from construction until close,
 * and Realm instances are tied to the thread that opened them.
 */
package com.ralvevex.barbershop.cache.store.conversation;

import com.ralvevex.barbershop.cache.store.Cache;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.db.model.chat.ChatRetryQueue;
import com.ralvevex.barbershop.db.model.chat.RealmChat;
import com.ralvevex.barbershop.db.RealmHelper;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class ConversationRepository implements Cache<String, ChatMessage> {

    private final Realm realm;

    public ConversationRepository() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Returns the first queue whose conversationId equals key, or null when there is none; both
     * getMessages and addMessage treat null as "no queue yet".
     */
    private ChatRetryQueue findConversation(String key) {
        RealmQuery<ChatRetryQueue> query = realm.where(ChatRetryQueue.class);
        query.equalTo("conversationId", key);
        return query.findFirst();
    }

    public List<ChatMessage> getMessages(String key) {
        ChatRetryQueue existingTable = findConversation(key);

        List<ChatMessage> result = new ArrayList<>();
        // A missing queue or a null list gives an empty list, never null.
        if (existingTable != null && existingTable.getRetryMessages() != null) {
            for (RealmChat storedPendingMessage : existingTable.getRetryMessages()) {
                // Each stored RealmChat converts itself, so the result keeps the list's stored
                // order.
                result.add(storedPendingMessage.fromRealm(storedPendingMessage));
            }
        }

        return result;
    }

    public void removeMessage(ChatMessage value) {
        // Matching is by randomId (stored in description) alone, so the conversation the message
        // sits in plays no part.
        RealmHelper.deleteWhereString(realm, RealmChat.class, "description", value.getRandomId());
    }

    /**
     * add manually to the realm list and store them in the datastore
     */
    public void addMessage(String key, ChatMessage value) {
        Timber.d("add, key " + key + ", value " + value, new Object[0]);

        // The lookup runs inside the transaction, so the existence check and the write that
        // follows see the same state.
        realm.beginTransaction();
        Timber.d("add, beginTransaction called", new Object[0]);

        ChatRetryQueue existingTable = findConversation(key);

        Timber.d("add, existingTable " + existingTable, new Object[0]);
        if (existingTable == null) {
            // new one, attach to db as a root row
            ChatRetryQueue newTable = new ChatRetryQueue();
            // A new unmanaged queue gets the key and the first converted message before it is
            // stored.
            newTable.updateClientId(key);
            RealmObject pendingMessage = new RealmChat().toRealm(realm, value);
            ((RealmList) newTable.getRetryMessages()).add(pendingMessage);

            Timber.d("add, execute, retryMessages isManaged " + newTable.getRetryMessages().isManaged(), new Object[0]);
            Timber.d("add, execute, rRetryMessage isManaged " + pendingMessage.isManaged(), new Object[0]);

            Timber.d("add, execute, add newTable " + newTable, new Object[0]);
            // insertOrUpdate stores the new queue together with its one-message list in a single
            // call.
            realm.insertOrUpdate(newTable);
        } else {
            // child, update
            Timber.d("existing table " + existingTable, new Object[0]);
            // The existing queue is already managed, so appending to its list inside the
            // transaction is enough to persist the message.
            RealmChat realmChat = new RealmChat();
            RealmObject obj = realmChat.toRealm(realm, value);
            ((RealmList) existingTable.getRetryMessages()).add(obj);
        }

        realm.commitTransaction();
    }

    @Override
    public void close() {
        // Releases this instance's Realm; the repository can't be used after this.
        realm.close();
    }
}

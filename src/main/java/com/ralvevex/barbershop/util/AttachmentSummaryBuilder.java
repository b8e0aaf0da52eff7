/*
 * Produces the preview text for a chat conversation from its last message: the message body when
 * it has one, otherwise a string built from that message's attachments or, when it has none, its
 * location. getSummary is the only entry point. buildSummary uses countByType to count attachments
 * per type code, then appends one localized label per distinct known type, in the iteration order
 * of the map that MapSortingKt.sortHashMapByValue returns.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.util.coroutine.MapSortingKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AttachmentSummaryBuilder {

    private AttachmentSummaryBuilder() {
        // empty constructor to prevent creation of the instances.
    }

    /**
     * Uses the last message's text. When that text is null or empty, the summary describes the
     * message's attachments instead; a conversation with no message yet has no summary (null).
     */
    public static String getSummary(ChatConversationModel model, Context context) {
        String result = model.getLastMessage() != null ? model.getLastMessage().getBody() : null;
        // The last-message test here matters because buildSummary dereferences getLastMessage()
        // without checking it; a null body and an empty body both count as empty.
        if (TextUtils.isEmpty(result) && model.getLastMessage() != null) {
            // if last message has no text, then build summary from last message attachments
            result = buildSummary(model, context);
        }
        return result;
    }

    private static String buildSummary(ChatConversationModel model, Context context) {
        List<ServerAttachment> attachments = model.getLastMessage().getAttachments();
        HashMap<Integer, Integer> sorted = countByType(attachments);
        StringBuilder sb = new StringBuilder();

        Location location = model.getLastMessage().getLocation();
        // Location is used only when there are no attachments, so a message with both gets only
        // attachment labels.
        if (!new ArrayList<>(sorted.entrySet()).isEmpty()) {
            // Each distinct type adds its label once, with no separator, whatever its count: for
            // IMAGE, IMAGE, AUDIO the counts are {IMAGE: 2, AUDIO: 1}, and the result holds one
            // image label and one audio label. Codes other than the four below add nothing, so the
            // summary can be empty.
            for (Map.Entry<Integer, Integer> entry : sorted.entrySet()) {
                int type = entry.getKey();
                if (type == AttachmentType.IMAGE.getCode())
                    sb.append(context.getString(R.string.ATTACHMENT_IMAGE));
                else if (type == AttachmentType.VIDEO.getCode())
                    sb.append(context.getString(R.string.ATTACHMENT_VIDEO));
                else if (type == AttachmentType.AUDIO.getCode())
                    sb.append(context.getString(R.string.ATTACHMENT_AUDIO));
                else if (type == AttachmentType.FILE.getCode())
                    sb.append(context.getString(R.string.ATTACHMENT_FILE));
            }
        } else if (location != null) {
            sb.append(context.getString(R.string.LOCATION));
        }
        return sb.toString();
    }

    private static HashMap<Integer, Integer> countByType(List<ServerAttachment> attachments) {
        // Maps each type code to the number of attachments that have it; the attachments list must
        // be non-null.
        HashMap map = new HashMap<>();
        for (ServerAttachment a : attachments) {
            int type = a.getType().getCode();
            if (map.containsKey(type)) {
                Integer count = (Integer) map.get(type);
                map.put(type, ++count);
            } else {
                map.put(type, 1);
            }
        }
        return MapSortingKt.sortHashMapByValue(map);
    }
}

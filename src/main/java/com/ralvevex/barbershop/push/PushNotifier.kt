/*
 * Turns incoming push payloads and chat messages into Android system notifications that open
 * MenuActivity when tapped. onPushReceived reads the "type" extra and picks one of three paths:
 * chat messages are parsed from JSON and passed to onMessageReceived, payloads with no numeric
 * type go to showPushNotification, and any other number goes to showNotification. Two in-memory
 * sets persist across calls on the same instance: conversations currently open, kept by
 * onChatOpened and onChatClosed, which suppress chat notifications, and message ids already shown,
 * which stop duplicates. Every notification reads the brand color from the menu settings at the
 * moment it is built.
 */
package com.ralvevex.barbershop.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.di.PageDataStore
import com.ralvevex.barbershop.di.PreferencesStorage
import com.ralvevex.barbershop.di.SettingsStore
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs
import com.ralvevex.barbershop.chat.member.ChatMemberNamesKt
import com.ralvevex.barbershop.chat.message2.ChatMessage
import com.ralvevex.barbershop.profile.AccountSettings
import com.ralvevex.barbershop.account.Account
import com.ralvevex.barbershop.util.MediaUrls
import com.squareup.picasso.Picasso
import com.google.gson.Gson
import java.io.IOException
import timber.log.Timber

class PushNotifier constructor(private val context: Context,
                               private val accountManager: PreferencesStorage,
                               private val menuConfigStorage: SettingsStore,
                               private val appConfigStorage: PageDataStore,
                               private val gson: Gson,
                               private val unreadMessagesConfig: UnreadChatsPrefs) {

    /**
     * Resolved once at construction and reused as the sound for every notification built here.
     */
    private val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    private val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Drawn on first access only, at the system large-icon size: a brand-colored circle (a full
     * rectangle before Lollipop) with ic_notification scaled to 65% of each side and centered on
     * it. For a 64x64 px icon the radius is 32, the logo becomes 41x41 (64*0.65 = 41.6, truncated)
     * and is drawn at offset 11,11. Only createBuilder reads it, so it is built only when a
     * notification with id 10 is shown.
     */
    private val geekAppsLogo by lazy {
        val resources = context.resources
        val notifSize = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
        val decodeNotifSize = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
        val bitmap = Bitmap.createBitmap(decodeNotifSize, notifSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val centerX = decodeNotifSize / 2
        val centerY = notifSize / 2
        // The smaller half-side keeps the circle inside the bitmap when width and height differ.
        val radius = if (centerX <= centerY) centerX else centerY

        val paint = Paint()
        paint.color = getBrandColor()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), paint)
        } else {
            canvas.drawRect(0f, 0f, decodeNotifSize.toFloat(), notifSize.toFloat(), paint)
        }

        val logo = BitmapFactory.decodeResource(resources, R.drawable.ic_notification)
        val scaledWidth = (decodeNotifSize * 0.65).toInt()
        val scaledHeight = (notifSize * 0.65).toInt()
        val scaledLogo = Bitmap.createScaledBitmap(logo, scaledWidth, scaledHeight, false)
        // Integer division, so when the space left over is odd, the extra pixel ends up on the
        // right or bottom.
        val newLeft = (canvas.width - scaledLogo.width) / 2
        val newTop = (canvas.height - scaledLogo.height) / 2
        canvas.drawBitmap(scaledLogo, newLeft.toFloat(), newTop.toFloat(), null)

        bitmap
    }

    /**
     * Ids of conversations on screen. onMessageReceived skips the notification for them, but still
     * records them as unread.
     */
    private val activeChatIds = hashSetOf<String>()
    /**
     * Ids of chat messages already notified. An id is added only after notify succeeds, and
     * entries are never removed, so the set grows for the life of this object.
     */
    private val shownMessageIds = hashSetOf<Int>()

    /**
     * The notification id doubles as the PendingIntent request code, so each type gets its own
     * intent. FLAG_UPDATE_CURRENT swaps in the newest extras for that type, and FLAG_ONE_SHOT lets
     * the intent fire only once.
     */
    private fun createMenuIntent(notificationId: Int, data: String?, id: String?): PendingIntent {
        val intent = Intent(context, MenuActivity::class.java)
        intent.putExtras(MenuActivity.buildExtras(notificationId, data, id))
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Each tab maps to a fixed integer that serves as both the destination passed to MenuActivity
     * and the request code. Data and id are sent as empty strings, and UNKNOWN maps to -1.
     */
    private fun createDestinationIntent(mainTab: MainTab): PendingIntent {
        val destinationIntent = when (mainTab) {
            MainTab.FEED -> 7
            MainTab.ONLINE_SHOP -> 12
            MainTab.BOOKING -> 4
            MainTab.EVENTS -> 13
            MainTab.ABOUT -> 14
            MainTab.UNKNOWN -> -1
        }
        val intent = Intent(context, MenuActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(MenuActivity.buildExtras(destinationIntent, "", ""))
        }
        return PendingIntent.getActivity(context, destinationIntent, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Only id 10 gets the drawn logo as its large icon here. showNotification may replace it
     * afterwards.
     */
    private fun createBuilder(notificationId: Int): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context)
        if (notificationId == 10) {
            builder.setLargeIcon(geekAppsLogo)
        }
        return builder
    }

    /**
     * Returns null instead of throwing: any exception from Gson is logged and swallowed. Gson also
     * returns null for null input, and callers drop the payload in either case.
     */
    private fun <T> parseJson(json: String?, classOfT: Class<T>): T? {
        return try {
            gson.fromJson(json, classOfT)
        } catch (exception: java.lang.Exception) {
            Timber.e(exception)
            null
        }
    }

    // Chat

    private fun createChatIntent(message: ChatMessage): PendingIntent {
        // The full ChatMessage rides along as an extra, under a dedicated action. With request
        // code 0 and FLAG_CANCEL_CURRENT, each new chat intent cancels the previous one, so only
        // the latest chat notification's tap intent stays valid.
        val intent = Intent(context, MenuActivity::class.java)
        intent.action = "ACTION_CHAT_NOTIFICATION_OPENED"
        intent.putExtra("CHAT_MESSAGE_EXTRA", message)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    private fun loadLargeIcon(): Bitmap {
        val options = BitmapFactory.Options()
        options.outHeight = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
        options.outWidth = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
        return BitmapFactory.decodeResource(context.resources, R.drawable.ic_kramer_notification_large, options)
    }

    /**
     * The payload text fills both the short and the expanded text. The type number is the
     * notification id, so a second push of the same type replaces the first one on screen.
     */
    private fun showNotification(notificationId: Int, json: String?, id: String?) {
        // need to create channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed on O and above, so repeating
            // this call on every notification is harmless.
            val name: CharSequence = "Chat"
            val imporance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("channel", name, imporance)
            notificationManager.createNotificationChannel(channel)
        }
        val builder = createBuilder(notificationId)
        builder.setContentTitle(context.getString(R.string.app_name))
        builder.setSmallIcon(R.drawable.ic_notification_bell)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(json)
        builder.setStyle(bigTextStyle)
        builder.setContentText(json)
        // The LED blinks in the brand color: on for 100 ms, off for 3000 ms.
        builder.setLights(getBrandColor(), 100, 3000)
        builder.setAutoCancel(true)
        builder.setSound(defaultSoundUri)
        builder.setChannelId("channel")
        builder.setContentIntent(createMenuIntent(notificationId, json, id))
        // When isSelected is true, both icons are replaced, overriding the logo createBuilder may
        // have set for id 10.
        if (appConfigStorage.isSelected) {
            builder.setSmallIcon(R.drawable.ic_kramer_notification_small)
            builder.setLargeIcon(loadLargeIcon())
        }
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * Title and message fall back to string resources when missing. A missing or non-numeric
     * "destination" gives null, which MainTab.fromValue maps to a tab. mainTab.value is used as
     * the notification id, so there is at most one visible notification per tab.
     */
    private fun showPushNotification(extras: Map<String, String>) {
        val title = extras["title"] ?: context.getString(R.string.app_name)
        val data = extras["message"] ?: context.getString(R.string.UNKNOWN)
        val followUrl = extras["image-url"]
        val destinationId = extras["destination"]?.toIntOrNull()

        val mainTab = MainTab.fromValue(destinationId)

        // need to create channel
        val channelId: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = context.getString(R.string.app_name)
            val imporance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("channel", name, imporance)
            notificationManager.createNotificationChannel(channel)
            channel.id ?: "NorthwindChannelId"
        } else {
            "NorthwindChannelId"
        }
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setContentTitle(title)
        builder.setContentText(data)
        builder.setLights(getBrandColor(), 100, 3000)
        builder.setAutoCancel(true)
        builder.setSound(defaultSoundUri)
        builder.setChannelId("channel")
        builder.setContentIntent(createDestinationIntent(mainTab))
        // Picasso's get() downloads synchronously on the calling thread. An IOException only drops
        // the large icon, and the notification is still posted.
        try {
            val imageBitmap = Picasso.get().load(followUrl)
            builder.setLargeIcon(imageBitmap.get())
        } catch (e: IOException) {
            e.printStackTrace()
        }
        builder.setSmallIcon(R.drawable.ic_notification_bell)
        notificationManager.notify(mainTab.value, builder.build())
    }

    /**
     * Not cached, so a change to the menu config takes effect on the next notification.
     */
    private fun getBrandColor(): Int {
        Timber.d("provideBrandColor")
        return menuConfigStorage.getMenuConfig().getPrimaryColor()
    }

    /**
     * Every chat notification uses the fixed id 100, so a new message replaces the previous one on
     * screen. If the avatar download throws IOException, nothing is shown and the id is not
     * recorded, so a later delivery of the same message gets another attempt.
     */
    private fun showChatNotification(message: ChatMessage) {
        Timber.d("show(message = [$message])")

        if (shownMessageIds.contains(message.id)) {
            Timber.d("message has already been shown")
            return
        }

        val chatMember = message.ownerMember
        // need to create channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "Chat"
            val imporance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("channel", name, imporance)
            notificationManager.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(context)
        builder.setContentTitle(ChatMemberNamesKt.fullName(chatMember))
        builder.setSmallIcon(R.drawable.ic_message)
        builder.setLights(getBrandColor(), 100, 3000)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message.body)
        builder.setStyle(bigTextStyle)
        builder.setContentText(message.body)
        builder.setAutoCancel(true)
        builder.setChannelId("channel")
        builder.setContentIntent(createChatIntent(message))
        builder.setSound(defaultSoundUri)
        try {
            val imageBitmap = Picasso.get().load(MediaUrls.imageUrl(chatMember.imageName))
            builder.setLargeIcon(imageBitmap.get())

            notificationManager.notify(100, builder.build())
            shownMessageIds += message.id
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

    fun onMessageReceived(message: ChatMessage) {
        // Marking the chat unread comes before any filtering, so own messages and messages for an
        // open chat are still counted as unread. A null conversationId is skipped.
        message.conversationId?.let { unreadMessagesConfig.addUnreadChat(it) }
        if (!message.isOwn && !activeChatIds.contains(message.conversationId)) {
            val account: Account? = accountManager.getAccount()
            val accSettings: AccountSettings? = account?.accountSettings
            // A missing account or missing settings counts as notifications disabled.
            val enabled = accSettings?.isShowNotifications ?: false
            if (enabled) {
                showChatNotification(message)
            }
        }
    }

    /**
     * Once a chat is removed from the set, its messages can raise notifications again.
     */
    fun onChatClosed(chatId: String) {
        activeChatIds.remove(chatId)
    }

    fun onChatOpened(chatId: String) {
        activeChatIds.add(chatId)
    }

    fun onPushReceived(extras: Map<String, String>?) {
        // A null or empty map does nothing.
        if (extras.isNullOrEmpty()) {
            return
        }

        val typeStr = extras["type"]
        // Examples: "11" goes to the chat path; a missing or non-numeric value such as "abc"
        // becomes null and goes to showPushNotification; "5" goes to showNotification with id 5
        // and the "alert" text.
        val notificationId = typeStr?.toIntOrNull()
        when (notificationId) {
            11 -> { // chat message
                val message = parseJson(extras["chatMessage"], ChatMessage::class.java)
                // A chat payload that fails to parse is dropped silently, apart from the error
                // logged in parseJson.
                if (message != null) {
                    onMessageReceived(message)
                }
            }

            null -> {
                showPushNotification(extras)
            }

            else -> {
                val data = extras["alert"]
                val id = extras["id"]
                Timber.d("post notificationId=$notificationId, data=$data, id=$id")
                showNotification(notificationId, data, id)
            }
        }
    }

    companion object
}

/*
 * Shows a server attachment's video full screen in a VideoHostingView. launch packs the
 * attachment's url and type into intent extras. onStart reads them back and passes them to the
 * view, so the video is loaded again each time the activity returns to the foreground.
 */
package com.ralvevex.barbershop.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.injection.BaseActivity
import com.ralvevex.barbershop.attachment2.ServerAttachment
import com.ralvevex.barbershop.attachment.AttachmentType as ServerAttachmentType
import com.ralvevex.barbershop.view.VideoHostingView

class FullscreenWebViewActivity : BaseActivity() {

    companion object {
        private const val VIDEO_HOSTING_LINK_EXTRA = "VIDEO_HOSTING_LINK_EXTRA"
        private const val VIDEO_HOSTING_TYPE_EXTRA = "VIDEO_HOSTING_TYPE_EXTRA"

        fun launch(context: Context, attachment: ServerAttachment) {
            val intent = Intent(context, FullscreenWebViewActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets launch be called with a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(VIDEO_HOSTING_LINK_EXTRA, attachment.url)
            // The type is stored as a Serializable extra, and onStart casts it back to
            // AttachmentType.
            intent.putExtra(VIDEO_HOSTING_TYPE_EXTRA, attachment.type)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_web_view)
    }

    override fun onStart() {
        super.onStart()
        val extras = intent.extras
        if (extras != null) {
            // A missing link becomes an empty string. A missing or different type extra makes the
            // cast fail, so launch is the expected way to start this activity.
            findViewById<VideoHostingView>(R.id.videoHostingView).loadVideo(extras.getString(VIDEO_HOSTING_LINK_EXTRA, ""), extras.getSerializable(VIDEO_HOSTING_TYPE_EXTRA) as ServerAttachmentType)
        }
    }
}

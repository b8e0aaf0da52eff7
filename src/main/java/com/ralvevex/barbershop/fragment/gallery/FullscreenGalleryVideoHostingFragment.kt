/*
 * Shows one hosted video full screen. newInstance stores the link and the AttachmentType in the
 * fragment arguments. onCreateView inflates the layout. onViewCreated reads both values back and
 * passes them to VideoHostingView.loadVideo. The fragment should be built through newInstance,
 * because without arguments no video is loaded.
 */
package com.ralvevex.barbershop.fragment.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.attachment.AttachmentType
import com.ralvevex.barbershop.view.VideoHostingView

class FullscreenGalleryVideoHostingFragment : Fragment() {

    companion object {
        private const val VIDEO_HOSTING_LINK_EXTRA = "VIDEO_HOSTING_LINK_EXTRA"
        private const val VIDEO_HOSTING_TYPE_EXTRA = "VIDEO_HOSTING_TYPE_EXTRA"

        /**
         * The link is stored as a String and the type as a Serializable, under the private keys
         * above. Keeping them in the arguments lets the framework restore them when it recreates
         * the fragment.
         */
        fun newInstance(youtubeLink: String, hostingType: AttachmentType): FullscreenGalleryVideoHostingFragment {
            val fragment = FullscreenGalleryVideoHostingFragment()
            val args = Bundle()
            args.putString(VIDEO_HOSTING_LINK_EXTRA, youtubeLink)
            args.putSerializable(VIDEO_HOSTING_TYPE_EXTRA, hostingType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_fullscreen_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This block is skipped when arguments are absent. The type is read back with a plain cast
        // to AttachmentType, which matches what newInstance stored under the same key.
        arguments?.let {
            view.findViewById<VideoHostingView>(ViewIds.videoHostingView).loadVideo(
                    url = it.getString(VIDEO_HOSTING_LINK_EXTRA),
                    hostingType = it.getSerializable(VIDEO_HOSTING_TYPE_EXTRA) as AttachmentType)
        }
    }
}

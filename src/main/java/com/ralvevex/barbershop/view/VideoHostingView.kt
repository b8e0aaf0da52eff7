/*
 * Plays hosted videos by writing an HTML page that holds an embedding iframe into a WebView
 * inflated from a layout. loadVideo sets up the WebView, then buildHtml chooses the embed prefix
 * and the id extractor for the attachment type. YouTube ids come from a youtu.be path or from the
 * v query parameter, and Youku ids come from the text after "id_". An unsupported type, or an
 * empty or missing id, loads nothing. Load errors stop the page and step back in the WebView
 * history.
 */
package com.ralvevex.barbershop.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.attachment.AttachmentType
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import timber.log.Timber

class VideoHostingView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val PLAYER_TEMPLATE_PART1 = "<html><div height=\"100%\" width=\"100%\" align=\"middle\"><body style=\"margin: 0; \"><iframe height=\"100%\" width=\"100%\" src=\""
        private const val PLAYER_TEMPLATE_PART2 = "\"?allowfullscreen=true  allowfullscreen=\"allowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" msallowfullscreen=\"msallowfullscreen\" oallowfullscreen=\"oallowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" frameborder=\"0\" align=\"middle\" allowfullscreen></iframe></div></body></html>"
    }

    init {
        View.inflate(context, R.layout.view_video_hosting, this)
    }

    private val webViewClient = ErrorWebViewClient()

    /**
     * On any load error it halts the page and returns to the previous history entry if one exists.
     * Exceptions from stopLoading are swallowed so the back step still runs.
     */
    class ErrorWebViewClient : WebViewClient() {
        override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
            try {
                view.stopLoading()
            } catch (e: Exception) {
            }

            if (view.canGoBack()) {
                view.goBack()
            }

            super.onReceivedError(view, request, error)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadVideo(url: String?, hostingType: AttachmentType) {
        // Null or empty URLs are ignored, which leaves the WebView's current content as it was.
        if (url.isNullOrEmpty()) return

        findViewById<WebView>(ViewIds.webView)?.apply {
            webViewClient = this@VideoHostingView.webViewClient
            webChromeClient = WebChromeClient()
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // JavaScript is switched on for the page loaded below.
            settings.javaScriptEnabled = true

            buildHtml(url, hostingType)?.let {
                Timber.d("PlayVideo: %s", it)
                loadData(it, "text/html", "utf-8")
            }
        }
    }

    private fun buildHtml(url: String, hostingType: AttachmentType): String? {
        val videoId: String?
        val templatePart1 : String
        when (hostingType) {
            AttachmentType.YOUTUBE -> {
                templatePart1 = PLAYER_TEMPLATE_PART1 + "https://www.youtube.com/embed/"
                videoId = parseVideoId(url)
            }
            AttachmentType.YOUKU -> {
                templatePart1 = "<html><div height=\"100%\" width=\"100%\" align=\"middle\"><body style=\"margin: 0; \"><iframe height=\"100%\" width=\"100%\" src=\"http://player.youku.com/embed/"
                videoId = extractVideoId(url)
            }
            else -> return null
        }

        // The id is HTML-escaped before it is placed inside the iframe's src attribute. A null or
        // empty id makes the method return null.
        return videoId?.takeIf { it.isNotEmpty() }?.let { templatePart1 + TextUtils.htmlEncode(it) + PLAYER_TEMPLATE_PART2 }
    }

    private fun parseVideoId(url: String): String? {
        return if (url.startsWith("https://youtu.be/")) {
            parseShortUrlId(url)
        } else {
            parseYoutubeQueryId(url)
        }
    }

    // Takes up to 15 characters following "id_"
    private fun extractVideoId(url: String): String {
        val source = "id_"
        val index = url.indexOf(source)
        // Without "id_" an empty string is returned, and buildHtml treats that as no id.
        if (index < 0) return ""
        val start = index + source.length
        val last = start + 15
        // Example: if "id_" sits at index 10, start is 13 and last is 28. A URL of 28 or more
        // characters yields characters 13 to 27, and a shorter one yields everything from 13 on.
        val id = if(last <= url.length) {
            url.substring(start, last)
        } else {
            url.substring(start)
        }
        return id
    }

    private fun parseYoutubeQueryId(url: String): String? {
        // A malformed URL, or one without a query, gives null.
        val url = try { URL(url) } catch (e: MalformedURLException) { return null }
        val query = url.query
        query ?: return null

        val query_pairs = LinkedHashMap<String, String>()
        val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        pairs.forEach { pair ->
            val idx = pair.indexOf("=")
            if (idx < 0) return@forEach
            // Pairs without '=' are skipped. Keys and values are URL-decoded, and a repeated key
            // keeps its last value, so "v=abc&t=10" maps v to "abc".
            query_pairs[URLDecoder.decode(pair.substring(0, idx), "UTF-8")] = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
        }

        return query_pairs["v"]
    }

    private fun parseShortUrlId(url: String): String {
        return url.substring("https://youtu.be/".length)
    }

}

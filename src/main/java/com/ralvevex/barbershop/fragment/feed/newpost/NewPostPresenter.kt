/*
 * Turns actions from the post-composing screen into repository calls: creating or editing a feed
 * post, uploading an image or video attachment, and fetching an Open Graph link preview for a URL
 * typed into the title. The feed and file repositories are taken from the MenuController once, at
 * construction. Each call passes the inherited coroutineContext plus success and error callbacks
 * that update the screen. A single linkPreviewLoaded flag decides whether a title change may start
 * another preview fetch.
 */
package com.ralvevex.barbershop.fragment.feed.newpost

import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.attachment.AttachmentType
import com.ralvevex.barbershop.cache.store.entity.BranchRepository
import com.ralvevex.barbershop.cache.store.entity.MasterRepository
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile
import com.ralvevex.barbershop.data.repository.FeedRepository
import com.ralvevex.barbershop.data.repository.FileRepository
import com.ralvevex.barbershop.feed.EditFeedModel
import com.ralvevex.barbershop.feed.NewFeedModel
import com.ralvevex.barbershop.model.OpenGraph
import com.ralvevex.barbershop.util.OpenGraphParser
import java.io.IOException
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL

class NewPostPresenter (private val view: NewPostScreen, menuController: MenuController) : NewPostView() {

    /**
     * Set to true after a preview is shown; while it is true, showPostTitle fetches nothing.
     * setSendEnabled overwrites it, so passing false allows a new preview.
     */
    private var linkPreviewLoaded = false

    private val feedRepository: FeedRepository
    private val uploader: FileRepository

    init {
        feedRepository = menuController.getFeedRepository()
        uploader = menuController.getFileRepository()
    }

    override fun showEditPostDetails(feed: EditFeedModel) {
        timber.log.Timber.i(TAG, "editFeed")
        feedRepository.editFeed(feed, coroutineContext,
                { editedFeed ->
                    view.hideProgress()
                    val masterRepository = MasterRepository()
                    // Registered through the inherited addCloseable before it is used.
                    addCloseable(masterRepository)
                    masterRepository.saveItem(editedFeed)
                },
                view::showError)
    }

    override fun showPostDetails(feed: NewFeedModel) {
        timber.log.Timber.i(TAG, "postFeed");
        feedRepository.addFeed(feed, coroutineContext,
                { createdFeed ->
                    view.hideProgress()
                    val branchRepository = BranchRepository()
                    addCloseable(branchRepository)
                    branchRepository.saveItem(createdFeed)
                },
                view::showError)
    }

    override fun showPostAttachment(attachment: AttachedFile) {
        timber.log.Timber.i(TAG, "upload $attachment")
        // Only IMAGE and VIDEO are handled; any other type throws IllegalArgumentException to the
        // caller.
        when (attachment.type) {
            AttachmentType.IMAGE -> uploadImage(attachment)
            AttachmentType.VIDEO -> uploadVideo(attachment)
            else -> throw IllegalArgumentException()
        }
    }

    private fun uploadImage(attachment: AttachedFile) {
        timber.log.Timber.i(TAG, "uploadImage " + attachment.fileUri)
        uploader.uploadImage(attachment.fileUri, coroutineContext,
                {
                    // The image upload yields a list and only its first entry is used; an empty
                    // list leaves attachment.media unchanged and the view is not updated.
                    val file = it.firstOrNull()
                    if (file != null) {
                        attachment.media = file
                        view.showUploadType(file)
                    }
                },
                view::showMessage);
    }

    private fun uploadVideo(attachment: AttachedFile) {
        timber.log.Timber.i(TAG, "uploadVideo " + attachment.fileUri)
        uploader.uploadVideo(attachment.fileUri, coroutineContext,
                {
                    attachment.media = it
                    view.showUploadType(it)
                },
                view::showMessage)
    }

    override fun showPostTitle(text: String) {
        // After a space is typed, try to load a link preview once
        if (text.isNotEmpty() && text.contains(" ")) {
            val words = text.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (words.isEmpty()) return

            // The last space-separated word that is a URL gets the preview, wherever it stands.
            val lastWord = words.lastOrNull { isValidUrl(it) } ?: return
            if (!linkPreviewLoaded) {
                feedRepository.fetchFeedUrl(lastWord, coroutineContext,
                        { response ->
                            try {
                                // If reading the body throws IOException, the exception is only
                                // printed and the flag stays false, so the next title change tries
                                // the fetch again.
                                val ogp = OpenGraphParser.parseOpenGraph(response.string())
                                val openGraph = OpenGraph(ogp.title, ogp.description, ogp.image, ogp.url)
                                view.showContent(view.createContentView(), openGraph)
                                linkPreviewLoaded = true
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        },
                        { code, message -> view.showMessage(code, message) })
            }
        }
    }

    /**
     * A word counts as a URL only if java.net.URL accepts it, which needs a known protocol, and it
     * also converts to a URI. Bare "example.com" has no protocol and is rejected.
     */
    private fun isValidUrl(url: String): Boolean {
        var valid = false
        try {
            URL(url).toURI()
            valid = true
        } catch (e: MalformedURLException) {
        } catch (e: URISyntaxException) {
        }
        return valid
    }

    override fun setSendEnabled(enabled: Boolean) {
        linkPreviewLoaded = enabled
    }

    override fun closeCloseables() {
        // Delegates to the inherited dispose.
        dispose()
    }

    companion object {

        private val TAG = NewPostPresenter::class.java.simpleName
    }
}

/*
 * Builds the chat input bar: a message field, a send/record button flipper, a sliding attachment
 * panel and a hold-to-record voice button, all inflated from one layout into this LinearLayout.
 * Before the picker and recording paths are used, the host must call setFragment and
 * setOnPickerItemsClickListener, and must forward activity results, permission results and saved
 * state. Picker buttons go through the PickerCoordinator or MapActivity, and their results come
 * back through onActivityResult to the listener. Voice recording is driven by the
 * HoldingButtonLayout callbacks below, which share the recorder, the timer runnable, the start
 * time and the output path.
 */
package com.ralvevex.barbershop.view

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.maps.MapActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.attachment.AttachmentType
import com.ralvevex.barbershop.model.Location
import com.ralvevex.barbershop.util.DateTimeUtils
import com.ralvevex.barbershop.util.VoiceRecorder
import com.ralvevex.barbershop.util.intent.PickerCoordinator
import com.ralvevex.barbershop.util.intent.ResourceUriListener
import com.ralvevex.barbershop.util.listeners.SimpleTextWatcher
import com.ralvevex.barbershop.util.permissions.PermissionRequester
import com.dewarder.holdinglibrary.HoldingButtonLayout
import com.dewarder.holdinglibrary.HoldingButtonLayoutListener
import com.dewarder.holdinglibrary.HoldingButtonTouchListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

class ChatBottomPicker @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), HoldingButtonLayoutListener, HoldingButtonTouchListener {

    companion object {
        /**
         * The UTC zone makes an elapsed-millisecond count format as a duration with no local
         * offset added. "SS" prints the millisecond field padded to at least two digits, so 5,007
         * ms gives "00:05:07" and 61,234 ms gives "01:01:234".
         */
        private val TIME_FORMATTER = SimpleDateFormat("mm:ss:SS", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

        /**
         * Each callback keeps the attachment type it was built with, so the coordinator's image,
         * video and file channels reach the same listener method already tagged.
         */
        private fun createUriCallback(listener: OnPickerItemsClickListener, type: AttachmentType) : ResourceUriListener {
            return ResourceUriListener { resourceUri -> listener.onFileSelected(resourceUri, type) }
        }
    }

    /**
     * Set only after recorder.start() succeeds and cleared once sent, so a failed start or a
     * repeated send finds null and does nothing.
     */
    private var recordingFilePath: String? = null

    private var pickerCoordinator: PickerCoordinator? = null
    private var permissionRequester: PermissionRequester? = null

    private var fragment: Fragment? = null

    private var recordingAnimator: ViewPropertyAnimator? = null
    private var swipeAnimator: ViewPropertyAnimator? = null
    private var timerRunnable: Runnable? = null
    /**
     * Wall-clock time taken in onExpand; getRecordingTime and the one-second and one-minute limits
     * are measured from it.
     */
    private var recordingStartTime: Long = 0
    /**
     * Guards animateRecordingReturn so that the many onOffsetChanged calls during a drag start
     * only one return animator at a time; it is cleared when that animator reaches 0.
     */
    private var isAnimating: Boolean = false

    private var listener: OnPickerItemsClickListener? = null

    private var menuController: MenuController? = null

    private val recorder = VoiceRecorder()

    private val onClickListener: OnClickListener = object : OnClickListener {
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.close_btn -> {
                    slideOut()
                }
                R.id.send_button -> {
                    listener?.let {
                        // Characters up to and including the space (control characters and blanks)
                        // are stripped from both ends before the text is handed on.
                        it.onTextMessageSent(messageEditText?.text.toString().trim { char -> char <= ' ' })
                    }
                }
                R.id.add_attachments_btn -> {
                    listener?.let {
                        // The panel is not toggled here; the listener gets the current visibility
                        // and decides whether to call slideIn or slideOut.
                        it.onAttachmentsVisibilityChanged(pickerContainer?.visibility == View.VISIBLE)
                    }
                }
                R.id.take_photo_btn -> {
                    // Every picker branch dereferences fragment with !!, so setFragment must have
                    // been called before any of these buttons can be pressed.
                    pickerCoordinator?.takePhoto(fragment!!)
                }
                R.id.take_video_btn -> {
                    pickerCoordinator?.takeVideo(fragment!!)
                }
                R.id.choose_gallery_image_btn -> {
                    pickerCoordinator?.pickImage(fragment!!)
                }
                R.id.choose_gallery_video_btn -> {
                    pickerCoordinator?.pickVideo(fragment!!)
                }
                R.id.choose_file_btn -> {
                    pickerCoordinator?.pickFile(fragment!!)
                }
                R.id.choose_location_btn -> {
                    // 105 is the request code of the location picker result
                    MapActivity.startForResult(fragment!!, 105)
                }
            }
        }
    }

    /**
     * Child 0 of the flipper is the record button and child 1 is the send button; while text is
     * present the holding button is disabled, so a voice recording cannot start alongside typed
     * text.
     */
    private val textWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // The displayedChild check avoids resetting the flipper and the button on every
            // keystroke once text exists.
            if (s.isNotEmpty() && sendButtonFlipper?.displayedChild != 1) {
                sendButtonFlipper?.displayedChild = 1
                recordingContainer?.setButtonEnabled(false)
            } else if (s.isEmpty()) {
                sendButtonFlipper?.displayedChild = 0
                recordingContainer?.setButtonEnabled(true)
            }
        }
    }

    private var recordingContainer: HoldingButtonLayout? = null
    private var pickerContainer: ConstraintLayout? = null
    private var closeButton: ImageView? = null
    private var takePhotoButton: ImageButton? = null
    private var takeVideoButton: ImageButton? = null
    private var chooseGalleryImageButton: ImageButton? = null
    private var chooseGalleryVideoButton: ImageButton? = null
    private var chooseLocationButton: ImageButton? = null
    private var chooseFileButton: ImageButton? = null
    private var recordButton: ImageView? = null
    private var addAttachmentsButton: ImageView? = null
    private var sendButton: ImageView? = null
    private var messageEditText: EditText? = null
    private var chatFlipper: ViewFlipper? = null
    private var voiceRecordingTime: TextView? = null
    private var sendButtonFlipper: ViewFlipper? = null
    private var swipeToDeleteText: TextView? = null

    private var deleteRecordAnimation: LottieAnimationView? = null


    /**
     * Every view field is looked up before setupListeners runs, because listener registration uses
     * the safe-call on these fields and would skip any that were still null.
     */
    init {
        orientation = VERTICAL
        val rootView = View.inflate(context, R.layout.layout_chat_attachment_picker, this)
        this.recordingContainer = rootView.findViewById<HoldingButtonLayout>(R.id.recording_container)
        this.pickerContainer = rootView.findViewById<ConstraintLayout>(R.id.picker_container)
        this.closeButton = rootView.findViewById<ImageView>(R.id.close_btn)
        this.takePhotoButton = rootView.findViewById<ImageButton>(R.id.take_photo_btn)
        this.takeVideoButton = rootView.findViewById<ImageButton>(R.id.take_video_btn)
        this.chooseGalleryImageButton = rootView.findViewById<ImageButton>(R.id.choose_gallery_image_btn)
        this.chooseGalleryVideoButton = rootView.findViewById<ImageButton>(R.id.choose_gallery_video_btn)
        this.chooseLocationButton = rootView.findViewById<ImageButton>(R.id.choose_location_btn)
        this.chooseFileButton = rootView.findViewById<ImageButton>(R.id.choose_file_btn)
        this.recordButton = rootView.findViewById<ImageView>(R.id.record_btn)
        this.addAttachmentsButton = rootView.findViewById<ImageView>(R.id.add_attachments_btn)
        this.sendButton = rootView.findViewById<ImageView>(R.id.send_button)
        this.messageEditText = rootView.findViewById<EditText>(R.id.message_et)
        this.chatFlipper = rootView.findViewById<ViewFlipper>(R.id.chat_flipper)
        this.voiceRecordingTime = rootView.findViewById<TextView>(R.id.voice_recording_time)
        this.sendButtonFlipper = rootView.findViewById<ViewFlipper>(R.id.send_button_flipper)
        this.swipeToDeleteText = rootView.findViewById<TextView>(R.id.swipe_to_delete_tv)
        this.deleteRecordAnimation = rootView.findViewById<LottieAnimationView>(R.id.delete_record_animation)
        setupListeners()
    }

    interface OnPickerItemsClickListener {
        fun onAttachmentsVisibilityChanged(isVisible: Boolean)
        fun onTextMessageSent(text: String)
        fun onFileSelected(fileUri: Uri, attachmentType: AttachmentType)
        fun onLocationSelected(location: Location)
    }

    /**
     * Used to start the pickers, the map screen and the audio permission request.
     */
    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Styling is applied at once, so calling this after inflation is enough to restyle the bar.
     */
    fun setMenuController(menuController: MenuController) {
        this.menuController = menuController
        applyMenuStyle()
    }

    /**
     * Each call builds a new coordinator and drops the old one. onRestoreState is a no-op until
     * this has been called, so it must run first for saved picker state to be restored.
     */
    fun setOnPickerItemsClickListener(listener: OnPickerItemsClickListener) {
        this.listener = listener
        val pickerCoordinator = PickerCoordinator()
        pickerCoordinator.withImageListener(createUriCallback(listener, AttachmentType.IMAGE))
        pickerCoordinator.withVideoListener(createUriCallback(listener, AttachmentType.VIDEO))
        pickerCoordinator.withFileListener(createUriCallback(listener, AttachmentType.FILE))
        this.pickerCoordinator = pickerCoordinator
    }

    fun setSendButtonEnable(enabled: Boolean) {
        sendButton?.isEnabled = enabled
    }

    fun onSaveState(outState: Bundle) {
        pickerCoordinator?.saveState(outState)
    }

    fun onRestoreState(savedInstanceState: Bundle) {
        pickerCoordinator?.restoreState(savedInstanceState)
    }

    /**
     * Every result is offered to the coordinator first; only the location request code with
     * RESULT_OK and non-null data is handled here.
     */
    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        pickerCoordinator?.onActivityResult(fragment, requestCode, resultCode, data)
        // 105 is the request code of the location picker result
        if (requestCode == 105 && resultCode == Activity.RESULT_OK && data != null) {
            handleLocationResult(data)
        }
    }

    /**
     * permissionRequester exists only after the first touch on the holding button, so before then
     * only the coordinator sees the result.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        pickerCoordinator?.onPermissionsResult(requestCode, grantResults)
        permissionRequester?.onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun handleLocationResult(data: Intent) {
        val location = MapActivity.getLocationFromIntent(data)
        // A location whose address is null or empty is dropped without notifying the listener.
        if (location?.address?.isNotEmpty() == true && location != null) {
            listener?.onLocationSelected(location)
        }
    }

    /**
     * The attachment panel is slid away before the flipper moves to the recording page.
     */
    private fun showNextPage() {
        slideOut()
        chatFlipper?.showNext()
    }

    private fun showPreviousPage() {
        chatFlipper?.showPrevious()
    }

    private fun setupListeners() {
        addAttachmentsButton?.setOnClickListener(onClickListener)
        sendButton?.setOnClickListener(onClickListener)
        takePhotoButton?.setOnClickListener(onClickListener)
        takeVideoButton?.setOnClickListener(onClickListener)
        chooseGalleryImageButton?.setOnClickListener(onClickListener)
        chooseGalleryVideoButton?.setOnClickListener(onClickListener)
        chooseLocationButton?.setOnClickListener(onClickListener)
        chooseFileButton?.setOnClickListener(onClickListener)
        recordButton?.setOnClickListener(onClickListener)
        closeButton?.setOnClickListener(onClickListener)
        messageEditText?.addTextChangedListener(textWatcher)
        recordingContainer?.addListener(this)
        recordingContainer?.setTouchListener(this)
    }

    /**
     * Icon and background resources change only when the menu controller supplies a formatter; the
     * button colour is handled separately below.
     */
    private fun applyMenuStyle() {
        val formatter = menuController?.getMainScreenFactory()
        if (formatter != null) {
            addAttachmentsButton?.setImageResource(formatter.addIconRes)
            recordButton?.setImageResource(formatter.recordIconRes)
            messageEditText?.setBackgroundResource(formatter.chatBackgroundRes)
        }
        // When brandColor is null, the method returns here and the button colour is left unchanged.
        recordingContainer?.setColor(menuController?.brandColor ?: return)
    }

    /**
     * Resets the views left over from a previous recording, then fades in the swipe hint and
     * slides the timer into place. Both animators are kept so a later collapse can cancel or
     * replace them.
     */
    override fun onBeforeExpand() {
        cancelRecordingAnimation()
        deleteRecordAnimation?.progress = 0f
        voiceRecordingTime?.translationX = 0f
        voiceRecordingTime?.alpha = 0f
        swipeToDeleteText?.translationX = 0f
        swipeToDeleteText?.alpha = 0f
        swipeToDeleteText?.visibility = View.VISIBLE
        swipeAnimator = swipeToDeleteText?.animate()?.alpha(1f)?.setDuration(200)
        swipeAnimator?.start()
        // The timer starts one full view height below its rest position, so a 48 px tall label
        // starts at translationY 48 and the animator below slides it up to 0.
        voiceRecordingTime?.translationY = voiceRecordingTime?.height!!.toFloat()
        voiceRecordingTime?.alpha = 0f
        voiceRecordingTime?.visibility = View.VISIBLE
        recordingAnimator = voiceRecordingTime?.animate()
            ?.translationY(0f)
            ?.alpha(1f)
            ?.setDuration(200)
        recordingAnimator?.start()
    }

    /**
     * offset is the drag fraction of the holding button. The hint moves left by offset times the
     * container width and fades out by offset 0.4: with width 1000 and offset 0.2, it sits at -200
     * px with alpha 0.5.
     */
    override fun onOffsetChanged(offset: Float, isRevertAnimated: Boolean) {
        Timber.d("onOffsetChanged")
        recordingContainer?.width?.let {
            swipeToDeleteText?.translationX = -(it * offset)
        }
        swipeToDeleteText?.alpha = 1 - 2.5f * offset
        // During an animated revert the delete animation plays once, only while it is idle and
        // still at progress 0. Otherwise any progress it reached is wound back, unless a wind-back
        // is already running.
        if (isRevertAnimated && !deleteRecordAnimation!!.isAnimating && deleteRecordAnimation?.progress == 0f) {
            deleteRecordAnimation?.playAnimation()
        }
        else if (!isRevertAnimated && !isAnimating) {
            animateRecordingReturn()
        }
    }

    /**
     * Animates from -progress to 0 and applies the absolute value, so the Lottie progress falls
     * back to 0. The duration scales with how far it got: progress 0.5 on a 1000 ms animation
     * rewinds in 500 ms.
     */
    private fun animateRecordingReturn() {
        isAnimating = true
        val startProgress = deleteRecordAnimation?.progress ?: 0f
        val animator = ValueAnimator.ofFloat(-startProgress, 0f)
        animator.duration = (deleteRecordAnimation!!.getDuration() * startProgress).toLong()

        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            deleteRecordAnimation?.progress = Math.abs(value)
            if (value == 0f) {
                isAnimating = false
            }
        }
        animator.start()
    }

    /**
     * The length check is made before the timer stops. A recording under one second, or one whose
     * collapse is canceled, is stopped but never sent.
     */
    override fun onCollapse(isCanceled: Boolean) {
        Timber.d("onCollapse")
        // recordings shorter than a second are dropped
        val needToSend = getRecordingTime() >= 1000
        stopTimer()
        // The recorder is stopped before the file URI is passed on, and the flipper returns to the
        // text page in every case.
        recorder.stop()
        if (!isCanceled && needToSend) {
            sendRecordedAudio()
        }
        showPreviousPage()
    }

    /**
     * Clearing the path after sending means that when the one-minute timer has already sent the
     * file, a later collapse finds null and sends nothing more.
     */
    private fun sendRecordedAudio() {
        recordingFilePath?.let {
            val fileUri = Uri.fromFile(File(it))
            listener?.onFileSelected(fileUri, AttachmentType.AUDIO)
            recordingFilePath = null
        }
    }

    private fun cancelRecordingAnimation() {
        recordingAnimator?.cancel()
    }

    /**
     * Reverses the expand animations. Each end listener hides its view and then removes itself,
     * because the view reuses the same ViewPropertyAnimator for later animate() calls, which would
     * otherwise inherit the listener.
     */
    override fun onBeforeCollapse() {
        Timber.d("onBeforeCollapse")
        cancelRecordingAnimation()
        recordingAnimator = voiceRecordingTime?.animate()
            ?.translationY(voiceRecordingTime?.height?.toFloat() ?: 0f)
            ?.alpha(0f)
            ?.setDuration(200)
        swipeAnimator = swipeToDeleteText?.animate()?.alpha(0f)?.setDuration(200)
        swipeAnimator?.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                swipeToDeleteText?.visibility = View.INVISIBLE
                swipeAnimator?.setListener(null)
            }
        })
        swipeAnimator?.start()
        recordingAnimator?.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                voiceRecordingTime?.visibility = View.INVISIBLE
                recordingAnimator?.setListener(null)
            }
        })
        recordingAnimator?.start()
    }

    /**
     * A new requester is created on each touch and asks through the fragment, so setFragment must
     * have been called. The returned value is the grant state checked right after the request is
     * issued.
     */
    override fun onHoldingViewTouched(): Boolean {
        permissionRequester = PermissionRequester(Manifest.permission.RECORD_AUDIO, null,
            PermissionRequester.Companion.createMessageCallback(context, R.string.PERMISSION_AUDIO_RECORD))
        permissionRequester?.requestFromFragment(fragment!!)
        return PermissionRequester.Companion.hasPermission(context, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * The flipper switches and the timer starts before the recorder, so the recording page shows
     * even if the recorder then fails to start.
     */
    override fun onExpand() {
        Timber.d("onExpand")
        showNextPage()
        recordingStartTime = System.currentTimeMillis()
        startTimer()
        val filePath = DateTimeUtils.createVideoFileName()
        recorder.setOutputFilePath(filePath)
        // recordings are limited to one minute
        recorder.setMaxDuration(60000)
        try {
            recorder.start()
        } catch (e: IllegalStateException) {
            // prepare() failed: nothing is recorded, so nothing is sent on collapse.
            Timber.e(e)
            recordingFilePath = null
            return
        }
        // The path is stored only after a successful start; sendRecordedAudio relies on this to
        // tell a real file from a failed one.
        recordingFilePath = filePath
    }

    /**
     * Each tick builds a new runnable and posts it 50 ms later. At 60,000 ms it stops recording
     * and sends the file instead of reposting, which ends the loop.
     */
    private fun startTimer() {
        timerRunnable = object : Runnable {
            override fun run() {
                voiceRecordingTime?.text = getFormattedTime()
                if (getRecordingTime() >= 60000) {
                    resetRecording()
                    sendRecordedAudio()
                    return
                }
                startTimer()
            }
        }
        // Because timerRunnable is replaced on every tick, it always refers to the one pending
        // post, which stopTimer removes.
        voiceRecordingTime?.postDelayed(timerRunnable, 50)
    }

    /**
     * The handler is null while the timer view is detached, and the safe call then removes
     * nothing.
     */
    private fun stopTimer() {
        if (timerRunnable != null) {
            voiceRecordingTime?.handler?.removeCallbacks(timerRunnable)
        }
    }

    /**
     * Cancels the holding layout, stops the recorder, the timer animation and the timer loop
     * together; used when the one-minute limit is reached.
     */
    private fun resetRecording() {
        recordingContainer?.cancel()
        recorder.stop()
        cancelRecordingAnimation()
        stopTimer()
    }

    private fun getRecordingTime(): Long {
        return System.currentTimeMillis() - recordingStartTime
    }

    private fun getFormattedTime(): String {
        return ChatBottomPicker.TIME_FORMATTER.format(Date(getRecordingTime()))
    }

    /**
     * The panel stays visible while the slide-out plays and is set to GONE only when the animation
     * ends.
     */
    fun slideOut() {
        val slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
        slideOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                pickerContainer?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        pickerContainer?.startAnimation(slideOutAnimation)
    }

    /**
     * Visibility is set first so that the slide-in animation is actually drawn.
     */
    fun slideIn() {
        pickerContainer?.visibility = View.VISIBLE
        pickerContainer?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up))
    }

}

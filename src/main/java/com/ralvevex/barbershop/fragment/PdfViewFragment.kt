/*
 * Shows a PDF fetched by file name. newInstance puts the file name and title into the arguments.
 * onAttach takes the file repository from the host ActivityComponent. onViewCreated starts the
 * fetch and keeps its Job, so onDestroyView can cancel it. On success the response is written to a
 * local file and loaded into PDFView; on failure a block-screen broadcast is sent. Both outcomes
 * hide the progress spinner.
 */
package com.ralvevex.barbershop.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.injection.ActivityComponent
import com.ralvevex.barbershop.data.repository.FileRepository
import com.ralvevex.barbershop.util.FileUtils
import com.github.barteksc.pdfviewer.PDFView
import com.github.rahatarmanahmed.cpv.CircularProgressView
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PdfViewFragment : Fragment() {
    companion object {
        private const val PDF_FILE_NAME_EXTRA = "PDF_FILE_NAME_EXTRA"
        private const val TITLE_EXTRA = "TITLE_EXTRA"

        private val TAG = PdfViewFragment::class.java.simpleName
        val fragmentTag: String
            get() = TAG

        fun newInstance(pdfFileName: String, title: String): PdfViewFragment {
            val fragment = PdfViewFragment()
            val args = Bundle()
            args.putString(PDF_FILE_NAME_EXTRA, pdfFileName)
            args.putString(TITLE_EXTRA, title)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host activity must implement ActivityComponent, because onAttach casts to it.
     */
    private lateinit var menuController: ActivityComponent
    private lateinit var fileRepository: FileRepository
    private var loadJob: Job? = null

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title is restored after another screen has changed it.
        activity?.title = arguments?.getString(TITLE_EXTRA)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pdf_view, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        menuController = activity as ActivityComponent
        fileRepository = menuController.fileRepository
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CircularProgressView>(R.id.progress_bar)
                .setColor(menuController.brandColor)
        // A missing file name argument becomes an empty string. The arguments bundle itself must
        // be present, which is why instances should come from newInstance.
        loadJob = fileRepository.fetchFileByName(arguments!!.getString(PDF_FILE_NAME_EXTRA) ?: "",
                Job(),
                { responseBody ->
                    val theFile = FileUtils.saveResponseToFile(context!!, "businessTermsOfUse.pdf", responseBody)
                    // The fetched body is always saved under the same local file name, whatever
                    // name was requested.
                    view.findViewById<PDFView>(R.id.pdf_view)
                            .fromFile(File(theFile!!))
                            .load()
                    // MainScope uses the main dispatcher, so the spinner is hidden on the UI
                    // thread whichever thread the callback runs on.
                    MainScope().launch {
                        requireView().findViewById<CircularProgressView>(R.id.progress_bar)
                                .visibility = View.GONE
                    }
                },
                { code, message ->
                    MainScope().launch {
                        requireView().findViewById<CircularProgressView>(R.id.progress_bar)
                                .visibility = View.GONE
                        // The error code and message are not used; every failure sends this same
                        // broadcast action.
                        context?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
                    }
                })
    }
}

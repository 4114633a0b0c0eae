/*
 * Shows one messenger conversation. It loads the conversation's history, then adds live events,
 * sent texts and uploaded files as rows in a scrolling list. The repository and downloader come
 * from the messenger's own Koin application, which must be set before they are first used.
 * Coroutines on the view lifecycle feed show() with repository events and history, and feed bind()
 * with download state changes.
 */
package core

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belretec.messenger.chat.data.repository.ChatRepository
import com.belretec.messenger.chat.ui.view.FileAttachmentView
import com.belretec.messenger.chat.ui.view.TypingIndicatorView
import com.belretec.messenger.ofs.Attachment
import com.belretec.messenger.ofs.AttachmentDownloadApi
import com.belretec.messenger.ofs.EventModel
import com.belretec.messenger.ofs.EventModel.FormSection.EventSender.UserSender
import com.belretec.messenger.ofs.Message
import common.AttachmentType
import common.DownloadState
import io.xyb.R
import java.io.File
import kotlinx.coroutines.launch

/** The conversation screen: the messages and the agent's typing, a box to write in, and files to attach and download. */
class ConversationFragment : Fragment(R.layout.dixa_conversation_fragment) {

    /**
     * Throws IllegalStateException if Messenger.koinApp is still null when the repository or
     * downloader is first read.
     */
    private val koin get() = checkNotNull(Messenger.koinApp).koin
    private val repository: ChatRepository by lazy { koin.get() }
    private val downloader: AttachmentDownloadApi by lazy { koin.get() }

    /**
     * Maps each message id to its row and event, because a download event carries only the id and
     * must find the view to rebind.
     */
    private val attachmentViews = mutableMapOf<String, Pair<FileAttachmentView, EventModel.FormSection.AttachmentEvent>>()

    /** The messages on screen: one that arrives both live and in the conversation's history shows once. */
    private val shownMessageIds = mutableSetOf<String>()

    /**
     * Registered as a field because result launchers must be registered before the fragment is
     * created. A cancelled pick gives null and is ignored.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::sendFile) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.dixa_input)!!
        view.findViewById<View>(R.id.dixa_send)!!.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                // When sendText returns null, the failure banner shows and the typed text stays in
                // the box.
                val message = repository.sendText(text) ?: return@setOnClickListener showFailure()
                input.setText("")
                show(message)
            }
        }
        view.findViewById<View>(R.id.dixa_attach)!!.setOnClickListener { pickFile.launch("*/*") }
        viewLifecycleOwner.lifecycleScope.launch { repository.events.collect(::show) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only attachments already on screen react; events for any other message id are
            // dropped.
            downloader.getEvents().collect { event ->
                attachmentViews[event.messageId]?.let { (attachmentView, message) -> bind(attachmentView, message, event.state) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // connect() runs before the first open. A failure in either leaves the list empty
                // and shows the banner.
                repository.connect()
                repository.open(arguments?.getString(ARG_CONVERSATION_ID)).forEach(::show)
            } catch (e: Exception) {
                Logger.error("Failed to open the conversation", throwable = e)
                showFailure()
            }
        }
    }

    /**
     * Clears the list and both collections before loading, so nothing from the previous
     * conversation lingers. It needs a view, since viewLifecycleOwner throws without one.
     */
    fun openConversation(conversationId: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            messages().removeAllViews()
            attachmentViews.clear()
            shownMessageIds.clear()
            try {
                repository.open(conversationId).forEach(::show)
            } catch (e: Exception) {
                Logger.error("Failed to open the conversation", throwable = e)
                showFailure()
            }
        }
    }

    private fun sendFile(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Names the copy after the URI's last path segment, so a path ending in
                // docs/report.pdf gives report.pdf. A URI with no path segment falls back to
                // "attachment".
                val name = uri.lastPathSegment?.substringAfterLast('/') ?: "attachment"
                val file = File(File(requireContext().cacheDir, "dixa-uploads").apply { mkdirs() }, name)
                // Copies into the app cache so the repository gets a plain File. An earlier upload
                // with the same name is overwritten.
                requireContext().contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                repository.sendFile(file)?.let(::show) ?: showFailure()
            } catch (e: Exception) {
                Logger.error("Failed to send the file", throwable = e)
                showFailure()
            }
        }
    }

    /** The service can't be reached: the screen says so, and that messages don't go out. */
    private fun showFailure() {
        view?.findViewById<View>(R.id.dixa_error)?.visibility = View.VISIBLE
    }

    private fun show(event: EventModel) {
        // Events that arrive after the view is gone are dropped.
        val view = view ?: return
        // Only FormSection events are deduplicated; typing events pass every time.
        if (event is EventModel.FormSection && !shownMessageIds.add(event.messageId)) return
        val typing = view.findViewById<TypingIndicatorView>(R.id.dixa_typing)!!
        when (event) {
            is EventModel.TypingStarted -> if (event.sender != EventModel.Message.Sender.User) {
                typing.visibility = View.VISIBLE
                typing.start()
            }
            is EventModel.FormSection.TextEvent -> {
                typing.visibility = View.GONE
                messages().addView(TextView(requireContext()).apply {
                    text = getString(if (event.sender == UserSender) R.string.dixa_user_prefix else R.string.dixa_agent_prefix) + ": " + event.text
                })
            }
            is EventModel.FormSection.AttachmentEvent -> {
                typing.visibility = View.GONE
                val attachmentView = FileAttachmentView(requireContext(), null)
                attachmentViews[event.messageId] = attachmentView to event
                // Each new attachment row starts as not downloaded; later states come only from
                // the downloader's events.
                bind(attachmentView, event, DownloadState.NOT_DOWNLOADED)
                messages().addView(attachmentView)
            }
            else -> return
        }
        // Posts the scroll so it runs after layout, once the new row is measured, letting the list
        // reach its bottom.
        view.findViewById<ScrollView>(R.id.dixa_messages_scroll)!!.post {
            view.findViewById<ScrollView>(R.id.dixa_messages_scroll)!!.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun bind(view: FileAttachmentView, event: EventModel.FormSection.AttachmentEvent, state: DownloadState) {
        // The click starts a download keyed by message id, and its progress comes back through
        // getEvents() in onViewCreated.
        view.bind(Attachment(AttachmentType.of(event.contentType), event.name, event.size), state) {
            downloader.download(
                event.messageId,
                Message.Attachment(event.name, event.size, event.checksum, event.url, Message.MimeType(event.contentType)),
            )
        }
    }

    private fun messages() = requireView().findViewById<LinearLayout>(R.id.dixa_messages)!!

    companion object {
        private const val ARG_CONVERSATION_ID = "conversationId"

        /**
         * Storing the id in arguments keeps it when the fragment is recreated.
         */
        fun newInstance(conversationId: String?) = ConversationFragment().apply {
            arguments = Bundle().apply { putString(ARG_CONVERSATION_ID, conversationId) }
        }
    }
}

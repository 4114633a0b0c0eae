/*
 * Base of the app's confirmation bottom sheets: an info icon, title, subtitle, message and description, the
 * subclass's content in the container, a primary button (with an arrow) and a secondary one.
 */
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.xyb.databinding.BottomSheetBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subclasses supply layoutRes, which is inflated into the base layout's container, and override
 * the resource ids and actions. An id of 0 hides the icon, title or subtitle, and leaves the
 * layout's own button text or icon in place.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment() {
    abstract val layoutRes: Int
    open val infoIconRes: Int = 0
    open val titleRes: Int = 0
    open val subtitleRes: Int = 0
    open val arrowIconRes: Int = 0
    open val buttonTextRes: Int = 0
    open val primaryAction: () -> Unit = {}
    open val secondaryAction: () -> Unit = {}

    /**
     * Set only between onCreateView and onDestroyView, so setMessage and setDescription have no
     * effect outside that window.
     */
    private var binding: BottomSheetBaseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetBaseBinding.inflate(inflater, container, false).also { binding = it }
        // The subclass layout is attached directly into the container (attachToRoot is true), so
        // the returned view is not added again.
        inflater.inflate(layoutRes, binding.container, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        if (infoIconRes != 0) binding.ivInfoIcon.setImageResource(infoIconRes) else binding.ivInfoIcon.visibility = View.GONE
        // A 0 id gives null text, which show turns into a hidden view; the subtitle is handled the
        // same way.
        binding.tvTitle.show(titleRes.takeIf { it != 0 }?.let(::getString))
        binding.tvSubtitle.show(subtitleRes.takeIf { it != 0 }?.let(::getString))
        if (buttonTextRes != 0) binding.btnPrimary.setText(buttonTextRes)
        if (arrowIconRes != 0) binding.btnPrimary.setIconResource(arrowIconRes)
        binding.btnPrimary.setOnClickListener { primaryAction() }
        binding.btnSecondary.setOnClickListener { secondaryAction() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no reference to the destroyed view hierarchy.
        binding = null
    }

    /**
     * Returns null and changes nothing when the view does not exist, so call it after
     * onCreateView.
     */
    fun setMessage(message: CharSequence?) = binding?.tvMessage?.show(message)

    fun setDescription(description: CharSequence?) = binding?.tvDescription?.show(description)

    /** Runs [block] on the host activity's scope, so an action started on a click outlives the sheet's dismissal. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = requireActivity().lifecycleScope.launch(block = block)

    /**
     * Null or empty text hides the view; any other text shows it.
     */
    private fun TextView.show(value: CharSequence?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

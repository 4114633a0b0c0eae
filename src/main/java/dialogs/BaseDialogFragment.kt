/*
 * Base of the app's information dialogs: an illustration, an icon beside the title, a subtitle, a message and a
 * button that dismisses. Subclasses name each resource (0 leaves it out) and what dismissing does.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import io.xyb.databinding.DialogBaseBinding

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime
     * and the setters below do nothing then.
     */
    private var binding: DialogBaseBinding? = null

    open fun getPaddingRes(): Int = 0

    open fun getIconRes(): Int = 0

    open fun getTitleRes(): Int = 0

    open fun getSubtitleRes(): Int = 0

    open fun getMessageRes(): Int = 0

    /**
     * A subclass that returns null leaves the dismiss button doing nothing; the default closes the
     * dialog.
     */
    open fun getOnDismiss(): (() -> Unit)? = { dismiss() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogBaseBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when no binding is held, so nothing below runs without a view.
        val binding = binding ?: return
        // The illustration view takes the padding resource; 0 hides it.
        image(binding.ivIllustration, getPaddingRes())
        image(binding.ivIcon, getIconRes())
        text(binding.tvTitle, getTitleRes())
        text(binding.tvSubtitle, getSubtitleRes())
        text(binding.tvMessage, getMessageRes())
        // The callback is fetched on each tap, not when the listener is set, so the subclass's
        // current result is used.
        binding.btnDismiss.setOnClickListener { getOnDismiss()?.invoke() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        binding = null
    }

    /**
     * Ignored before the view exists or after it is destroyed; null or empty text hides the
     * subtitle.
     */
    fun setSubtitleText(text: CharSequence?) = binding?.tvSubtitle?.show(text)

    fun setMessageText(text: CharSequence?) = binding?.tvMessage?.show(text)

    /**
     * A non-zero resource sets the image but leaves visibility as the layout had it.
     */
    private fun image(view: ImageView, res: Int) = if (res == 0) view.visibility = View.GONE else view.setImageResource(res)

    private fun text(view: TextView, res: Int) = view.show(if (res == 0) null else getString(res))

    /**
     * Visibility follows the text, e.g. "" or null gives GONE and "Hi" gives VISIBLE.
     */
    private fun TextView.show(value: CharSequence?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

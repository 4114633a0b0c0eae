/*
 * Shows a home panel that switches between a main content area and a loading panel, plus a
 * secondary panel that starts hidden, keeping exactly one of the three containers visible at a
 * time. The title and message setters write the same text into several of these sub-panels, so
 * switching state with showContent or showLoading keeps the text. Click and close handlers are
 * attached to every container and close button, so taps behave the same whichever state is
 * showing.
 */
package io.xyb.libraries.designsystem.lib.view.homepanel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import databinding.HomePanelBinding
import theme.R
import util.setVisible

class HomePanelView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout. The
     * property must be declared above the init block, because initializers run in order and
     * showContent reads binding.
     */
    private val binding = HomePanelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A new panel starts in the content state, with the loading and secondary containers GONE.
        showContent()
    }

    fun setBackground(@DrawableRes drawableRes: Int) {
        binding.backgroundImage.setImageResource(drawableRes)
    }

    fun setMessage(message: String?) {
        binding.messageText.text = message
        // The message goes to the loading panel too, so showLoading keeps showing it. The
        // secondary panel's message is never set here.
        binding.loadingPanel.messageText.text = message
    }

    /**
     * Clicks go to the three inner containers instead of the frame, and super is not called, so
     * the FrameLayout itself keeps no listener.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        binding.contentContainer.setOnClickListener(l)
        binding.loadingPanel.container.setOnClickListener(l)
        binding.secondaryPanel.container.setOnClickListener(l)
    }

    /**
     * All three close buttons share one visibility and one callback. With show true and a null
     * callback, the buttons appear but taps do nothing.
     */
    fun setCloseVisible(show: Boolean, onCloseClicked: (() -> Unit)?) {
        binding.closeButton.setVisible(show)
        binding.closeButton.setOnClickListener { this.invokeDismissClick(onCloseClicked, it) }

        binding.secondaryPanel.closeButton.setVisible(show)
        binding.secondaryPanel.closeButton.setOnClickListener { this.invokeActionClick(onCloseClicked, it) }

        binding.loadingPanel.closeButton.setVisible(show)
        binding.loadingPanel.closeButton.setOnClickListener { this.invokeSecondaryClick(onCloseClicked, it) }
    }

    fun showLoading() {
        binding.contentContainer.visibility = GONE
        binding.secondaryPanel.container.visibility = GONE
        binding.loadingPanel.container.visibility = VISIBLE
    }

    fun showContent() {
        binding.contentContainer.visibility = VISIBLE
        binding.secondaryPanel.container.visibility = GONE
        binding.loadingPanel.container.visibility = GONE
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
        binding.secondaryPanel.titleText.text = title
        binding.loadingPanel.titleText.text = title
    }

    fun setTitleTextAppearance(titleTextAppearance: Int?) {
        // A null appearance falls back to the default extra-bold style, so passing null resets any
        // earlier custom style.
        TextViewCompat.setTextAppearance(binding.titleText, titleTextAppearance ?: R.style.TextAppearance_M_ExtraBold)
    }

    fun setLoadingProgress(percentage: Int, @DrawableRes progressBarDrawable: Int) {
        binding.loadingPanel.progressBar.progress = percentage
        // The drawable is loaded again from the resource on every call, even when only the
        // percentage changes.
        binding.loadingPanel.progressBar.progressDrawable = ContextCompat.getDrawable(binding.loadingPanel.progressBar.context, progressBarDrawable)
    }

    /**
     * The three helpers below each ignore the clicked view and call the callback only if it is
     * non-null.
     */
    private fun invokeDismissClick(onCloseClicked: (() -> Unit)?, v: View?) {
        onCloseClicked?.invoke()
    }

    private fun invokeActionClick(onCloseClicked: (() -> Unit)?, v: View?) {
        onCloseClicked?.invoke()
    }

    private fun invokeSecondaryClick(onCloseClicked: (() -> Unit)?, v: View?) {
        onCloseClicked?.invoke()
    }
}

/*
 * Shows an open banking error screen chosen by an ErrorType. showError sets the title, sets up or
 * hides the retry button, fills the description (adding the bank name for region errors), and
 * picks the illustration and the later button. Clicks reach one Listener. Each click lambda reads
 * the listener field when the click happens, so setListener may be called before or after
 * showError.
 */
package io.xyb.features.openbanking.error.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import clicks.bindClick
import visibility.hide
import visibility.show
import resources.DrawableIds
import resources.StringRes
import databinding.ErrorViewBinding

/**
 * JvmOverloads generates the constructors that XML inflation needs.
 */
class OBErrorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding: ErrorViewBinding
  private var listener: Listener? = null

  init {
    // attachToRoot is true, so the layout's views become direct children of this ConstraintLayout.
    binding = ErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    setupClickListeners()
  }

  /**
   * Can be called again with another type, because every branch sets the retry button, the
   * description, the illustration and the later button.
   */
  fun showError(errorType: ErrorType, bankName: String?, scope: LifecycleCoroutineScope) {
    binding.title.text = context.getString(errorType.title)

    when (errorType) {
      ErrorType.GENERAL -> {
        bindPrimaryButton(errorType, scope, DrawableIds.ic_tick_green_25_dp)
      }
      ErrorType.REDIRECT, ErrorType.NOT_MATCHING, ErrorType.NO_ACCOUNT_PIS -> {
        bindPrimaryButton(errorType, scope, DrawableIds.ic_arrow_back_24dp)
      }
      // RETRY and UPDATE_APP show the button without an icon.
      ErrorType.RETRY, ErrorType.UPDATE_APP -> {
        bindPrimaryButton(errorType, scope)
      }
      else -> {
        binding.retryButton.hide()
      }
    }

    when (errorType) {
      ErrorType.RETRY -> {
        // RETRY shows no description, so its description resource is never displayed.
        binding.description.hide()
      }
      ErrorType.REGION_EU,
      ErrorType.REGION_OTHER,
      ErrorType.REGION_UK,
      ErrorType.PIS_REGION_EU,
      ErrorType.PIS_REGION_OTHER,
      ErrorType.PIS_REGION_UK -> {
        binding.description.show()
        // bankName is used only here, as the format argument of these six region descriptions.
        // Every other type ignores it.
        binding.description.text = binding.description.context.getString(errorType.description, bankName)
      }
      else -> {
        binding.description.show()
        binding.description.text = binding.description.context.getString(errorType.description)
      }
    }

    // UPDATE_APP is the only type that shows the later button and the update illustration.
    if (errorType == ErrorType.UPDATE_APP) {
      binding.illustration.setImageResource(DrawableIds.ill_app_update)
      binding.laterButton.setOnClickListener { listener?.onLaterClicked() }
      binding.laterButton.show()
    } else {
      binding.illustration.setImageResource(DrawableIds.ill_its_all_gone_wrong)
      binding.laterButton.hide()
    }
  }

  fun setListener(listener: Listener) {
    this.listener = listener
  }

  private fun setupClickListeners() {
    // Bound once in init, for primaryButton, which is a separate view from the retryButton set up
    // in bindPrimaryButton.
    binding.primaryButton.setOnClickListener { listener?.onPrimaryClicked() }
  }

  /**
   * Sets up retryButton and binds its click through bindClick with the given scope. The click
   * reports onRetryClicked, not onPrimaryClicked.
   */
  private fun bindPrimaryButton(errorType: ErrorType, lifecycleScope: LifecycleCoroutineScope, icon: Int? = null) {
    val button = binding.retryButton
    button.show()
    button.bindClick(lifecycleScope) {
      listener?.onRetryClicked()
    }

    // When buttonText is null, the button keeps whatever text it already had.
    errorType.buttonText?.let { button.setText(it) }

    // Set icon if provided
    icon?.let { button.setButtonImage(it) }
  }

  interface Listener {
    fun onLaterClicked()
    fun onPrimaryClicked()
    fun onRetryClicked()
  }

  /**
   * All three values are string resource ids. buttonText defaults to null for types that have no
   * button label.
   */
  enum class ErrorType(val title: Int, val description: Int, val buttonText: Int? = null) {
    GENERAL(StringRes.ob_error_general_title, StringRes.ob_error_general_description, StringRes.ob_error_general_button),
    REDIRECT(StringRes.ob_error_general_title, StringRes.ob_error_general_description, StringRes.ob_error_redirect_button),
    RETRY(StringRes.ob_error_retry_title, StringRes.ob_error_retry_description, StringRes.ob_error_retry_button),
    REGION_EU(StringRes.ob_error_region_title, StringRes.ob_error_region_eu_description),
    REGION_UK(StringRes.ob_error_region_title, StringRes.ob_error_region_uk_description),
    REGION_OTHER(StringRes.ob_error_region_title, StringRes.ob_error_region_other_description),
    UPDATE_APP(StringRes.ob_error_update_app_title, StringRes.ob_error_update_app_description, StringRes.ob_error_update_app_button),
    UNAVAILABLE(StringRes.ob_error_unavailable_title, StringRes.ob_error_unavailable_description),
    NOT_MATCHING(StringRes.ob_error_general_title, StringRes.ob_error_not_matching_description, StringRes.ob_error_redirect_button),
    NO_ACCOUNT_PIS(StringRes.ob_error_general_title, StringRes.ob_error_no_account_pis_description, StringRes.ob_error_redirect_button),
    PIS_REGION_UK(StringRes.ob_error_region_title, StringRes.ob_error_pis_region_uk_description),
    PIS_REGION_EU(StringRes.ob_error_region_title, StringRes.ob_error_pis_region_eu_description),
    PIS_REGION_OTHER(StringRes.ob_error_region_title, StringRes.ob_error_pis_region_other_description),
    CBPII_UNAVAILABLE(StringRes.ob_error_unavailable_title, StringRes.ob_error_cbpii_unavailable_description)
  }
}

/*
 * What the edit-contact screen hands back under its result key.
 */
package io.xyb.features.contactpayments.editcontact

import androidx.core.os.bundleOf

enum class EditContactResult {
    SUCCESS;

    fun toBundle() = bundleOf(KEY to name)

    companion object {
        const val KEY = "edit_contact_result"
    }
}

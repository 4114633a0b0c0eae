/*
 * Shown while the backend is under maintenance, with the time it ends when known.
 */
package io.xyb.features.launcher.maintenance

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import io.xyb.databinding.FragmentMaintenanceBinding
import io.xyb.features.launcher.R
import io.xyb.libraries.core.base.BaseFragment

class MaintenanceFragment : BaseFragment(R.layout.fragment_maintenance) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments may carry no maintenance model or one without an end time, and then the
        // function returns here, so the layout's own message stays as it is.
        val end = MaintenanceArgs.fromBundle(requireArguments()).maintenance?.end ?: return
        // The Long end is read by java.text.DateFormat as epoch milliseconds and shown in the
        // device's 12- or 24-hour time style, so only the time of day appears, not the date.
        FragmentMaintenanceBinding.bind(view).tvMessage.text =
            getString(R.string.launcher_maintenance_until, DateFormat.getTimeFormat(requireContext()).format(end))
    }
}

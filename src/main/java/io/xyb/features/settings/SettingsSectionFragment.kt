/*
 * One settings section: its name; the main settings (the graph's start) also lists the other sections, each
 * opening its own.
 */
package io.xyb.features.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.xyb.databinding.FragmentSettingsSectionBinding

class SettingsSectionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSettingsSectionBinding.inflate(inflater, container, false)
        val navController = findNavController()
        // checkNotNull throws IllegalStateException when the controller has no current
        // destination.
        val destination = checkNotNull(navController.currentDestination)
        binding.tvTitle.text = destination.label
        // Only the main settings lists sections. Every other destination of the graph becomes one
        // button, in the graph's iteration order.
        if (destination.id == R.id.settingsMainFragment) {
            navController.graph.filter { it.id != destination.id }.forEach { section ->
                binding.llSections.addView(Button(requireContext()).apply {
                    text = section.label
                    // Navigates by destination id rather than by action, so the section is pushed
                    // on top of the main settings and back returns there.
                    setOnClickListener { navController.navigate(section.id) }
                })
            }
        }
        return binding.root
    }
}

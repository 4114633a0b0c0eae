/*
 * Shows a payment's statement: asks the backend for it, downloads it and shows the file (PDF or CSV) in the
 * statement holder view.
 */
package io.xyb.features.statement.showstatement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import extensions.hide
import extensions.show
import extensions.showIf
import inject.ViewModelProviderWrapper
import io.xyb.databinding.FragmentShowStatementBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewmodel.ViewModelLazy

@AndroidEntryPoint
class ShowStatementFragment : Fragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProviderWrapper<ShowStatementViewModel>

    private val viewModel: ShowStatementViewModel by ViewModelLazy(
        { viewModelStore },
        ShowStatementViewModel::class.qualifiedName,
    ) { viewModelProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShowStatementBinding.inflate(inflater, container, false)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding.pbLoading.showIf(state is ShowStatementViewModel.State.Loading)
                binding.tvError.showIf(state is ShowStatementViewModel.State.Failed)
                if (state is ShowStatementViewModel.State.Shown) {
                    binding.statementHolder.show()
                    binding.statementHolder.setRequiredInput(state.filePath)
                } else {
                    binding.statementHolder.hide()
                }
            }
        }
        viewModel.load(Inquiry.fromBundle(requireArguments()).model)
        return binding.root
    }
}

/*
 * Shows a statement: asks the backend for it, downloads it and shows the file (PDF or CSV) in the statement
 * holder view. Export shares the file through the system chooser, which tells ExportStatementAppReceiver the
 * app chosen.
 */
package io.xyb.features.statement.showstatement

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import extensions.hide
import extensions.show
import extensions.showIf
import inject.ViewModelProviderWrapper
import io.xyb.R
import io.xyb.databinding.FragmentShowStatementBinding
import io.xyb.features.statement.model.StatementFileType
import io.xyb.features.statement.receiver.ExportStatementAppReceiver
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewmodel.ViewModelLazy

/**
 * Lets Hilt inject viewModelProvider before the view is created, so the factory below can use it.
 */
@AndroidEntryPoint
class ShowStatementFragment : Fragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProviderWrapper<ShowStatementViewModel>

    /**
     * The view model is asked for on first use of viewModel, with the fragment's own
     * viewModelStore, the class's qualified name and a factory that calls viewModelProvider.get().
     */
    private val viewModel: ShowStatementViewModel by ViewModelLazy(
        { viewModelStore },
        ShowStatementViewModel::class.qualifiedName,
    ) { viewModelProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShowStatementBinding.inflate(inflater, container, false)
        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed and
        // starts again with the new binding when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding.pbLoading.showIf(state is ShowStatementViewModel.State.Loading)
                binding.tvError.showIf(state is ShowStatementViewModel.State.Failed)
                binding.btnExport.showIf(state is ShowStatementViewModel.State.Shown)
                if (state is ShowStatementViewModel.State.Shown) {
                    binding.statementHolder.show()
                    binding.statementHolder.setRequiredInput(state.filePath)
                    // The listener is set again on each Shown state, so export always takes the
                    // file path of the latest state.
                    binding.btnExport.setOnClickListener { export(File(state.filePath)) }
                } else {
                    binding.statementHolder.hide()
                }
            }
        }
        // load ignores every call after the first, so a recreated view does not fetch again; the
        // StateFlow hands the new collector its last state.
        viewModel.load(Inquiry.fromBundle(requireArguments()).model)
        return binding.root
    }

    /** Shares [file] through the chooser; the app chosen reaches ExportStatementAppReceiver with the file's type. */
    private fun export(file: File) {
        val context = requireContext()
        // Any extension other than pdf, ignoring case, counts as EXCEL: "s.PDF" gives PDF and
        // "s.csv" gives EXCEL.
        val type = if (file.extension.equals("pdf", ignoreCase = true)) StatementFileType.PDF else StatementFileType.EXCEL
        val send = Intent(Intent.ACTION_SEND)
            .setType(type.shareType)
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "${context.packageName}.statements", file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // With request code 0 and FLAG_UPDATE_CURRENT, each export reuses one pending intent and
        // replaces its docType with the latest file's. FLAG_MUTABLE lets the system add the chosen
        // component to it.
        val chosen = PendingIntent.getBroadcast(
            context, 0, Intent(context, ExportStatementAppReceiver::class.java).putExtra("docType", type.fileType),
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // The chooser fires the intent sender only after the user picks a target app.
        startActivity(Intent.createChooser(send, getString(R.string.statement_export), chosen.intentSender))
    }
}

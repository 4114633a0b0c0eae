/*
 * Asks for a statement: the customer picks PDF or CSV, then the account; the statement covers the previous
 * month up to today and opens in the statement screen.
 */
package io.xyb.features.statement.getstatement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import extensions.showIf
import inject.ViewModelProviderWrapper
import io.xyb.R
import io.xyb.databinding.FragmentGetStatementBinding
import io.xyb.features.statement.model.SimpleStatementModel
import io.xyb.features.statement.model.StatementAccountListItem
import io.xyb.features.statement.model.StatementFileType
import io.xyb.features.statement.model.StatementInfoType
import io.xyb.features.statement.showstatement.Inquiry
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewmodel.ViewModelLazy

@AndroidEntryPoint
class GetStatementFragment : Fragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProviderWrapper<GetStatementViewModel>

    private val viewModel: GetStatementViewModel by ViewModelLazy(
        { viewModelStore },
        GetStatementViewModel::class.qualifiedName,
    ) { viewModelProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGetStatementBinding.inflate(inflater, container, false)
        val infoType = if (GetStatementArgs.fromBundle(requireArguments()).feeStatement) {
            StatementInfoType.FEE_STATEMENT
        } else {
            StatementInfoType.ACCOUNT_STATEMENT
        }
        binding.tvTitle.setText(
            if (infoType == StatementInfoType.FEE_STATEMENT) R.string.statement_fee_title else R.string.statement_account_title
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.accounts.collect { accounts ->
                binding.pbLoading.showIf(accounts == null)
                binding.llAccounts.removeAllViews()
                accounts?.forEach { account ->
                    binding.llAccounts.addView(Button(requireContext()).apply {
                        text = account.accountName ?: account.accountNumber
                        setOnClickListener {
                            val fileType = if (binding.rbCsv.isChecked) StatementFileType.EXCEL else StatementFileType.PDF
                            open(statement(account, fileType, infoType))
                        }
                    })
                }
            }
        }
        return binding.root
    }

    private fun statement(account: StatementAccountListItem, fileType: StatementFileType, infoType: StatementInfoType) =
        SimpleStatementModel(
            fileType, date(Calendar.getInstance().apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 1) }),
            date(Calendar.getInstance()), account.accountNumber, account.accountUuid, account.accountType, infoType,
        )

    private fun date(calendar: Calendar) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)

    private fun open(model: SimpleStatementModel) =
        findNavController().navigate(R.id.showStatementFragment, Inquiry.Builder().setModel(model).build().toBundle())
}

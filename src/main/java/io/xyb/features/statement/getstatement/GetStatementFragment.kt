/*
 * Asks for a statement: the customer picks PDF or CSV and the date range (the previous month up to today
 * until changed), then the account; the statement opens in the statement screen. A range that ends before
 * it starts shows an error and no account can be picked.
 */
package io.xyb.features.statement.getstatement

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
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

/**
 * Dates live in two Calendars that the pickers change in place. Everything shown is read from them
 * again through showRange and rangeValid.
 */
@AndroidEntryPoint
class GetStatementFragment : Fragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProviderWrapper<GetStatementViewModel>

    /**
     * The view model sits in this fragment's own store. It is made through the injected provider
     * on first access and kept while that store lives.
     */
    private val viewModel: GetStatementViewModel by ViewModelLazy(
        { viewModelStore },
        GetStatementViewModel::class.qualifiedName,
    ) { viewModelProvider.get() }

    /**
     * Starts on the first day of the previous month: one month is subtracted, then the day is set
     * to 1. Any day in June gives 1 May.
     */
    private val from = Calendar.getInstance().apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 1) }
    private val to = Calendar.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGetStatementBinding.inflate(inflater, container, false)
        // The fee flag in the arguments picks the fee statement; otherwise the account statement
        // is used.
        val infoType = if (GetStatementArgs.fromBundle(requireArguments()).feeStatement) {
            StatementInfoType.FEE_STATEMENT
        } else {
            StatementInfoType.ACCOUNT_STATEMENT
        }
        binding.tvTitle.setText(
            if (infoType == StatementInfoType.FEE_STATEMENT) R.string.statement_fee_title else R.string.statement_account_title
        )
        // A local function that captures binding. It runs once at start and again after each date
        // pick, and refreshes both labels, the error and the enabled state of every account
        // button.
        fun showRange() {
            binding.btnFrom.text = getString(R.string.statement_from, date(from))
            binding.btnTo.text = getString(R.string.statement_to, date(to))
            binding.tvRangeError.showIf(!rangeValid())
            // This updates buttons that already exist. Buttons added later check rangeValid
            // themselves when they are created.
            binding.llAccounts.children.forEach { it.isEnabled = rangeValid() }
        }
        binding.btnFrom.setOnClickListener { pick(from, ::showRange) }
        binding.btnTo.setOnClickListener { pick(to, ::showRange) }
        showRange()
        // Collection is bound to the view's lifecycle scope, so it stops when the view is
        // destroyed and starts again with a new binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null list means loading: the spinner shows and no buttons are added. An empty list
            // hides the spinner and shows no accounts.
            viewModel.accounts.collect { accounts ->
                binding.pbLoading.showIf(accounts == null)
                // Each emission rebuilds the buttons from scratch, so accounts that are gone leave
                // no button behind.
                binding.llAccounts.removeAllViews()
                accounts?.forEach { account ->
                    binding.llAccounts.addView(Button(requireContext()).apply {
                        // Falls back to the account number when the account has no name.
                        text = account.accountName ?: account.accountNumber
                        isEnabled = rangeValid()
                        setOnClickListener {
                            // The file type is read at tap time. The CSV radio button maps to the
                            // EXCEL type, and anything else maps to PDF.
                            val fileType = if (binding.rbCsv.isChecked) StatementFileType.EXCEL else StatementFileType.PDF
                            open(statement(account, fileType, infoType))
                        }
                    })
                }
            }
        }
        return binding.root
    }

    /**
     * Both dates are taken as yyyy-MM-dd strings when the account is tapped, so later picks do not
     * change a statement already opened.
     */
    private fun statement(account: StatementAccountListItem, fileType: StatementFileType, infoType: StatementInfoType) =
        SimpleStatementModel(
            fileType, date(from), date(to), account.accountNumber, account.accountUuid, account.accountType, infoType,
        )

    /** The range may end on the day it starts, not before. */
    private fun rangeValid() = date(to) >= date(from)

    /**
     * The dialog opens on the calendar's current day. The chosen day is written into that same
     * Calendar, so from or to changes in place before the callback redraws. The month is
     * zero-based on both sides and passed straight through.
     */
    private fun pick(day: Calendar, picked: () -> Unit) = DatePickerDialog(
        requireContext(),
        { _, year, month, dayOfMonth -> day.set(year, month, dayOfMonth); picked() },
        day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
    ).show()

    /**
     * Locale.US keeps the digits and field order fixed whatever the device locale. These
     * zero-padded strings have equal length and compare in date order, which rangeValid relies on.
     */
    private fun date(calendar: Calendar) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)

    /**
     * Navigates by destination id, with the statement model carried in an Inquiry bundle.
     */
    private fun open(model: SimpleStatementModel) =
        findNavController().navigate(R.id.showStatementFragment, Inquiry.Builder().setModel(model).build().toBundle())
}

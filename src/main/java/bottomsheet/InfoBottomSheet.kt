/*
 * A bottom sheet that informs and asks: an icon by its type, a title, a message and two buttons with their actions,
 * set through its Builder. These live only in fields (the actions can't be saved), so a sheet the system recreates closes
 * itself.
 */
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.xyb.databinding.BottomSheetInfoBinding
import sheettype.InfoSheetType

/**
 * The configuration lives in plain fields that the Builder sets before the sheet is shown.
 * onCreateView reads them once, so changes made after the view exists do not reach it.
 */
class InfoBottomSheet : BottomSheetDialogFragment() {
    private var type = InfoSheetType.Information
    private var titleRes = 0
    private var message: CharSequence? = null
    private var positiveRes = 0
    private var negativeRes = 0
    private var onPositiveClicked: () -> Unit = {}
    private var onNegativeClicked: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system recreated the sheet, with every field back at its
        // default.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetInfoBinding.inflate(inflater, container, false)
        binding.ivIcon.setImageResource(type.iconRes)
        // With 0, the title keeps the text from the layout.
        if (titleRes != 0) binding.tvTitle.setText(titleRes)
        binding.tvMessage.text = message
        binding.btnPositive.show(positiveRes, onPositiveClicked)
        binding.btnNegative.show(negativeRes, onNegativeClicked)
        return binding.root
    }

    /**
     * A 0 id hides the button and sets no listener, so its action can never run.
     */
    private fun android.widget.Button.show(textRes: Int, action: () -> Unit) {
        if (textRes == 0) {
            visibility = View.GONE
            return
        }
        setText(textRes)
        setOnClickListener { action() }
    }

    /**
     * Each Builder wraps one sheet, and build returns that same instance. Calling build twice
     * gives the same sheet, and setters called after build still change it.
     */
    class Builder {
        private val sheet = InfoBottomSheet()

        fun type(type: InfoSheetType) = apply { sheet.type = type }

        fun title(titleRes: Int) = apply { sheet.titleRes = titleRes }

        fun message(message: CharSequence?) = apply { sheet.message = message }

        fun positiveButton(textRes: Int) = apply { sheet.positiveRes = textRes }

        fun negativeButton(textRes: Int) = apply { sheet.negativeRes = textRes }

        fun positiveAction(onPositiveClicked: () -> Unit) = apply { sheet.onPositiveClicked = onPositiveClicked }

        fun negativeAction(onNegativeClicked: () -> Unit) = apply { sheet.onNegativeClicked = onNegativeClicked }

        fun build(): InfoBottomSheet = sheet
    }
}

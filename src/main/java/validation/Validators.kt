package validation

/** Checks on text the customer enters or the app reads. */
object Validators {
    fun interface Validator {
        fun isValid(text: String): Boolean
    }

    /** 13 to 19 digits, spaces allowed between them, passing the Luhn check. */
    fun cardNumber() = Validator { text ->
        val digits = text.replace(" ", "")
        digits.length in 13..19 && digits.all { it.isDigit() } &&
            digits.reversed().mapIndexed { i, c ->
                val d = c - '0'
                if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
            }.sum() % 10 == 0
    }
}

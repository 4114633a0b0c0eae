// Stand-in for Google Pay's ButtonOptions (play-services-wallet is not served): the options the pay button keeps.
package com.google.android.gms.wallet.button

class ButtonOptions private constructor(
    val allowedPaymentMethods: String?,
    val buttonTheme: Int,
    val buttonType: Int,
    val cornerRadius: Int,
) {
    class Builder {
        private var allowedPaymentMethods: String? = null
        private var buttonTheme = 1
        private var buttonType = 1
        private var cornerRadius = 0

        fun setAllowedPaymentMethods(methods: String) = apply { allowedPaymentMethods = methods }
        fun setButtonTheme(theme: Int) = apply { buttonTheme = theme }
        fun setButtonType(type: Int) = apply { buttonType = type }
        fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }
        fun build() = ButtonOptions(allowedPaymentMethods, buttonTheme, buttonType, cornerRadius)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

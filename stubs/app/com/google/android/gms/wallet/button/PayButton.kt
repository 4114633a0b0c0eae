// Stand-in for Google Pay's PayButton (play-services-wallet is not served): a plain "Pay with Google Pay" button.
package com.google.android.gms.wallet.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class PayButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    var options: ButtonOptions? = null
        private set

    init {
        text = "Pay with Google Pay"
    }

    fun initialize(options: ButtonOptions) {
        this.options = options
    }
}

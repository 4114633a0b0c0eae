package z01

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** This device as the backend knows it. */
data class PhoneDetails(
    val androidId: String,
    val model: String?,
    val manufacturer: String?,
    val brand: String?,
    val osVersion: String?
)

class PhoneDetailsManager @Inject constructor(@ApplicationContext private val context: Context) {
    /** Null while the device has no Android id. */
    @SuppressLint("HardwareIds")
    fun getPhoneDetails(): PhoneDetails? {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: return null
        return PhoneDetails(androidId, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.VERSION.RELEASE)
    }
}

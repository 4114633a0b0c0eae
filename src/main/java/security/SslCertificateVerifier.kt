/*
 * Checks a page's certificate against a certificate bundled in the app's assets.
 */
package security

import android.content.Context
import android.net.http.SslCertificate
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.security.cert.CertificateFactory
import javax.inject.Inject

class SslCertificateVerifier @Inject constructor(@ApplicationContext private val context: Context) {
    /** True only when [fileName] is bundled and holds the same certificate; a missing file verifies nothing. */
    fun verify(certificate: SslCertificate, fileName: String): Boolean = try {
        val bundled = context.assets.open(fileName).use { CertificateFactory.getInstance("X.509").generateCertificate(it) }
        certificate.x509Certificate?.encoded?.contentEquals(bundled.encoded) == true
    } catch (e: IOException) {
        false
    }
}

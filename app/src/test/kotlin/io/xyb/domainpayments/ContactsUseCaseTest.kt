/*
 * Drives ContactsUseCase, built as ContactsModule builds it, against a BankBackend started for
 * each test and a fake phone book registered as the contacts content provider. start() launches
 * the backend and issues a token. It then starts a session with that token before building the
 * OkHttp client from the session and all repositories from one Retrofit instance. The phone book's
 * rows and denied flag sit in a companion object, so they are reset before each test and set by a
 * test before it calls the use case. get reads backend state directly over HTTP to check side
 * effects.
 */
package io.xyb.domainpayments

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import backend.BankBackend
import conversion.ConversionType
import e70.RequestRepositoryImpl
import io.xyb.domainpayments.contact.data.ContactsRepositoryImpl
import io.xyb.domainpayments.contact.usecase.ContactsUseCase
import io.xyb.features.account.data.AccountsRepository
import io.xyb.features.contactpayments.di.ContactsModule
import io.xyb.libraries.core.di.NetworkModule
import io.xyb.libraries.core.network.NetworkSettings
import java.math.BigDecimal
import k60.UpdateContactRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import p30.GetSelectedAccountUseCase
import retrofit2.create
import t20.Result
import y60.PaymentEntity
import session.Inquiry as Session

/** The contacts use case's rules, against the backend stand-in and a phone book on the device. */
@RunWith(RobolectricTestRunner::class)
class ContactsUseCaseTest {
    private val backend = BankBackend()
    private lateinit var token: String
    private lateinit var useCase: ContactsUseCase

    @Before
    fun start() {
        // The backend is started first, because the token, the session and every later call need
        // it running.
        backend.start()
        token = backend.state.newToken()
        val app = RuntimeEnvironment.getApplication()
        val session = Session(app).apply { start("user-1", token) }
        val retrofit = NetworkModule.retrofit(NetworkSettings(app), NetworkModule.okHttpClient(session), NetworkModule.moshi())
        useCase = ContactsModule.contactsUseCase(
            ContactsRepositoryImpl(retrofit.create(), retrofit.create(), app),
            RequestRepositoryImpl(retrofit.create()),
            GetSelectedAccountUseCase(AccountsRepository(retrofit.create())),
        )
        // Companion state outlives a single test, so it is reset here before the provider is
        // registered.
        PhoneBook.rows = emptyList()
        PhoneBook.denied = false
        // Registers PhoneBook under the contacts authority, so contact queries made through the
        // app's ContentResolver reach this class.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun paymentCancelsItsRequestOnlyWhenItSucceeds() = runBlocking {
        // The amount is zero here, and the test expects this submission to fail.
        val payment = PaymentEntity("10000001", 11L, BigDecimal.ZERO, "GBP", "GBP", ConversionType.SELL, "rent", "7")
        assertTrue(useCase.submitPayment(payment) is Result.Failure)
        // Waits before checking that the request is still PENDING after the failed payment.
        Thread.sleep(300)
        assertTrue(get("client/requests").contains("\"PENDING\""))

        // With 12.50 the payment succeeds, and the request must then become CANCELLED. The loop
        // polls every 20 ms for up to 10 s, so the cancel may land after submitPayment returns.
        assertTrue(useCase.submitPayment(payment.copy(amount = BigDecimal("12.50"))) is Result.Success)
        val end = System.currentTimeMillis() + 10_000
        while (!get("client/requests").contains("\"CANCELLED\"")) {
            check(System.currentTimeMillis() < end) { "Request not cancelled" }
            Thread.sleep(20)
        }
    }

    @Test
    fun eligibleContactsAreVerifiedPeopleOrHaveBothNames() = runBlocking {
        // Eve is registered with a last name and Max is created with a first name only. The
        // expected list leaves Max out and adds the other name the backend already holds.
        useCase.registerContact("eve@mail.example", "Eve", "Dan", null, null, "GBP")
        useCase.createContact("max@mail.example", "Max", null, null, "GBP")

        val names = (useCase.loadEligibleContacts() as Result.Success).value.contacts!!.map { it.fullName }
        assertEquals(listOf("Ana Pop", "Eve Dan"), names)
    }

    @Test
    fun unreadablePhoneBookStillGivesTheContactButAnUnknownAccountFails() = runBlocking {
        // From here every phone-book query throws SecurityException.
        PhoneBook.denied = true
        val contact = (useCase.getAccountContact(11L, "gb") as Result.Success).value
        assertEquals("Ana Pop", contact.fullName)
        // The account contact is still returned, but with no phone contact matched.
        assertNull(contact.phoneContact)
        // Account 99 is unknown to the backend, so this fails. Listing contacts with phones fails
        // outright when the phone book cannot be read.
        assertTrue(useCase.getAccountContact(99L, "gb") is Result.Failure)
        assertTrue(useCase.loadContactsWithPhones("gb") is Result.Failure)
    }

    @Test
    fun updateNeedsACurrencyTheContactHasAnAccountIn() = runBlocking {
        val change = UpdateContactRequest(1L, "Anna", "Pop", null)
        // Both null and EUR are refused with NoCurrencyException. GBP passes, and the updated
        // contact comes back with the new first name.
        assertThrows(ContactsUseCase.NoCurrencyException::class.java) { runBlocking { useCase.updateContact(change, null) } }
        assertThrows(ContactsUseCase.NoCurrencyException::class.java) { runBlocking { useCase.updateContact(change, "EUR") } }
        assertEquals("Anna Pop", useCase.updateContact(change, "GBP").fullName)
    }

    /**
     * Reads a backend path outside the app's client, sending the test's bearer token. The base URL
     * comes from the system property named by BankBackend.PROPERTY.
     */
    private fun get(path: String): String = OkHttpClient().newCall(
        Request.Builder().url(System.getProperty(BankBackend.PROPERTY) + path).header("Authorization", "Bearer $token").build(),
    ).execute().use { it.body!!.string() }

    /** The device's phone book: (contact id, name, number) rows, or a refusal as without the contacts permission. */
    class PhoneBook : ContentProvider() {
        /**
         * Throws when denied. Otherwise it builds a cursor over the requested columns and fills
         * each row by column name, using null for any column other than contact_id, display_name
         * and data1.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            if (denied) throw SecurityException("No READ_CONTACTS") else MatrixCursor(projection).apply {
                rows.forEach { (id, name, number) -> addRow(projection!!.map { mapOf("contact_id" to id, "display_name" to name, "data1" to number)[it] }) }
            }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Kept on the companion so the test can set them on the class, whichever PhoneBook
             * instance Robolectric creates.
             */
            var rows = emptyList<Triple<Long, String, String>>()
            var denied = false
        }
    }
}

/*
 * Reads and writes ContactLegacy as a JSON object through Moshi, building one typed adapter per
 * field type at construction and reusing them for every call. fromJson walks the object's keys by
 * index in the options table and collects each value into a local. It then builds the instance
 * either through the primary constructor or, when color was absent, through the Kotlin
 * default-arguments constructor found by reflection. toJson writes the same keys in the same
 * order, so the two directions use a single key set.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import h60.ContactEntity
import k60.PhoneContact
import java.lang.reflect.Constructor

internal class ContactLegacyJsonAdapter(moshi: Moshi) : JsonAdapter<ContactLegacy>() {
    /**
     * The order of these names fixes the indexes returned by selectName in fromJson; reordering
     * them requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contact_id", "hashes", "type_enum", "full_name", "first_name",
        "last_name", "cop_result", "email", "accounts", "phoneContact",
        "mobile_number", "mobile_prefix", "color"
    )

    /**
     * Reads and writes the primitive long, so a JSON null for contact_id comes back as null and is
     * rejected in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hashes")
    private val nullableTypeAdapter: JsonAdapter<ContactEntity.ContactType?> = moshi.adapter(ContactEntity.ContactType::class.java, emptySet(), "contactType")
    /**
     * Shared by every nullable String field: fullName, firstName, lastName, copResult, email,
     * mobileNumber and mobilePrefix.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fullName")
    private val nullableListOfContactAccountLegacyAdapter: JsonAdapter<List<ContactAccountLegacy>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ContactAccountLegacy::class.java), emptySet(), "accounts")
    private val nullablePhoneContactAdapter: JsonAdapter<PhoneContact?> = moshi.adapter(PhoneContact::class.java, emptySet(), "phoneContact")
    /**
     * Uses the boxed Integer type so a JSON null is accepted for color.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "color")

    /**
     * Filled on first use by the default-arguments path and reused afterwards, so the reflective
     * lookup is not repeated on every call.
     */
    @Volatile
    private var constructorRef: Constructor<ContactLegacy>? = null

    override fun fromJson(reader: JsonReader): ContactLegacy? {
        var id: Long? = null
        var hashes: List<String>? = null
        var contactType: ContactEntity.ContactType? = null
        var fullName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var copResult: String? = null
        var email: String? = null
        var accounts: List<ContactAccountLegacy>? = null
        var phoneContact: PhoneContact? = null
        var mobileNumber: String? = null
        var mobilePrefix: String? = null
        var color: Int? = null
        // A set bit means "use the declared default" for that parameter; only bit 12 (0x1000,
        // color's index among the 13 parameters) is ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        // A present but null contact_id fails here; an absent one fails later with
                        // missingProperty.
                        id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "contact_id", reader)
                    }
                1 -> {
                    hashes = nullableListOfStringAdapter.fromJson(reader)
                }
                2 -> {
                    contactType = nullableTypeAdapter.fromJson(reader)
                }
                3 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    copResult = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    accounts = nullableListOfContactAccountLegacyAdapter.fromJson(reader)
                }
                9 -> {
                    phoneContact = nullablePhoneContactAdapter.fromJson(reader)
                }
                10 -> {
                    mobileNumber = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    mobilePrefix = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    color = nullableIntAdapter.fromJson(reader)
                    // Clears the default-value bit of the color parameter
                    mask = mask and -0x1001
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its whole value, including nested objects or
                    // arrays, are consumed so the loop stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        // Duplicate keys are not rejected; the last value read wins.
        reader.endObject()
        // Equal to -0x1001 only when color appeared in the JSON, even as null. In that case every
        // argument is known and the ordinary constructor can be called directly.
        if (mask == -0x1001) {
            return ContactLegacy(
                id = id ?: throw Util.missingProperty("id", "contact_id", reader),
                hashes = hashes,
                contactType = contactType,
                fullName = fullName,
                firstName = firstName,
                lastName = lastName,
                copResult = copResult,
                email = email,
                accounts = accounts,
                phoneContact = phoneContact,
                mobileNumber = mobileNumber,
                mobilePrefix = mobilePrefix,
                color = color
            )
        }
        // The parameter list is the 13 declared parameters plus the int mask and the
        // DefaultConstructorMarker that Kotlin adds for default arguments. If any declared
        // parameter changes, this signature must change with it.
        val localConstructor: Constructor<ContactLegacy> = constructorRef ?: ContactLegacy::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, List::class.java, ContactEntity.ContactType::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, PhoneContact::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Passing the mask with bit 12 set makes the constructor apply color's default; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "contact_id", reader),
                hashes,
                contactType,
                fullName,
                firstName,
                lastName,
                copResult,
                email,
                accounts,
                phoneContact,
                mobileNumber,
                mobilePrefix,
                color, mask, null)
    }

    /**
     * Writes all 13 keys every time, including ones whose values are null, in the same order as
     * the options table.
     */
    override fun toJson(writer: JsonWriter, value_: ContactLegacy?) {
        if (value_ == null) {
            // Null values are refused rather than written; callers that need nulls wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact_id")
        longAdapter.toJson(writer, value_.id)
        writer.name("hashes")
        nullableListOfStringAdapter.toJson(writer, value_.hashes)
        writer.name("type_enum")
        nullableTypeAdapter.toJson(writer, value_.contactType)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("cop_result")
        nullableStringAdapter.toJson(writer, value_.copResult)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("accounts")
        nullableListOfContactAccountLegacyAdapter.toJson(writer, value_.accounts)
        writer.name("phoneContact")
        nullablePhoneContactAdapter.toJson(writer, value_.phoneContact)
        writer.name("mobile_number")
        nullableStringAdapter.toJson(writer, value_.mobileNumber)
        writer.name("mobile_prefix")
        nullableStringAdapter.toJson(writer, value_.mobilePrefix)
        writer.name("color")
        nullableIntAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    /**
     * The capacity of 35 matches the length of the fixed text
     * "GeneratedJsonAdapter(ContactLegacy)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ContactLegacy")
        append(')')
    }
}

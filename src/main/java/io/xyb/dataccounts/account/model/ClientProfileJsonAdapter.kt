/*
 * Converts ClientProfile objects to and from JSON objects whose twenty snake_case keys map onto
 * the profile's fields. fromJson reads the keys in any order into local variables and clears one
 * bit of a mask for each key it sees. After the object closes, the mask chooses the constructor:
 * the primary one when every key was present, otherwise a reflectively found Kotlin
 * default-arguments constructor that takes the mask and applies defaults for the unseen fields.
 * toJson always writes all twenty keys in one fixed order. The cached constructor is the only
 * state shared between calls.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientProfileJsonAdapter(moshi: Moshi) : JsonAdapter<ClientProfile>() {
    /**
     * selectName returns a key's index in this list, so the when branches 0 to 19 and the mask bit
     * positions depend on this order; inserting a name in the middle shifts every later branch and
     * bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name", "middle_name",
            "last_name", "sex", "address", "citizenship", "phone_nr", "phone_prefix",
            "is_email_verified", "email", "old_email", "state", "house_nr", "street", "city",
            "post_code", "country", "apartment_number", "is_phone_verified", "dob")

    /**
     * One nullable adapter is shared by all eighteen string fields, so a JSON null is read as a
     * null value rather than failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    /**
     * The boxed Boolean type lets a JSON null decode to null; both verification flags share this
     * adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isEmailVerified")

    /**
     * Volatile so that a constructor looked up on one thread is seen by others; threads that race
     * only repeat the same lookup before one result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ClientProfile>? = null
    override fun fromJson(reader: JsonReader): ClientProfile {
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var sex: String? = null
        var address: String? = null
        var citizenship: String? = null
        var phoneNumber: String? = null
        var phonePrefix: String? = null
        var isEmailVerified: Boolean? = null
        var email: String? = null
        var oldEmail: String? = null
        var state: String? = null
        var houseNr: String? = null
        var street: String? = null
        var city: String? = null
        var postCode: String? = null
        var countryIso3: String? = null
        var apartmentNr: String? = null
        var isPhoneNumberVerified: Boolean? = null
        var dateOfBirth: String? = null
        // All 32 bits start set, and bit i is cleared when key i is read, so a set bit after
        // parsing means the key was absent. Example: JSON with only first_name and email clears
        // bits 0 and 9, leaving 0xFFFFFDFE.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped name and value together, which keeps the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with an explicit JSON null still clears its bit, so the field
                    // becomes null rather than taking the class default.
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000001.inv()
                }
                1 -> {
                    middleName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                3 -> {
                    sex = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                4 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                5 -> {
                    citizenship = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
                6 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000040.inv()
                }
                7 -> {
                    phonePrefix = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000080.inv()
                }
                8 -> {
                    isEmailVerified = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000100.inv()
                }
                9 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000200.inv()
                }
                10 -> {
                    oldEmail = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000400.inv()
                }
                11 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000800.inv()
                }
                12 -> {
                    houseNr = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00001000.inv()
                }
                13 -> {
                    street = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00002000.inv()
                }
                14 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00004000.inv()
                }
                15 -> {
                    postCode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00008000.inv()
                }
                16 -> {
                    countryIso3 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00010000.inv()
                }
                17 -> {
                    apartmentNr = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00020000.inv()
                }
                18 -> {
                    isPhoneNumberVerified = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00040000.inv()
                }
                19 -> {
                    dateOfBirth = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00080000.inv()
                }
            }
        }
        // endObject must follow the loop so that the reader leaves this object before the profile
        // is built.
        reader.endObject()
        // All twenty fields were present: use the primary constructor.
        if (mask1 == 0xfff00000.toInt()) {
            // Only the low twenty bits are ever cleared and the upper twelve stay set, which is
            // why the test compares with 0xfff00000 and not with 0.
            return ClientProfile(firstName, middleName, lastName, sex, address, citizenship,
                    phoneNumber, phonePrefix, isEmailVerified, email, oldEmail, state, houseNr,
                    street, city, postCode, countryIso3, apartmentNr, isPhoneNumberVerified,
                    dateOfBirth)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef

            // The lookup runs only on the first partial object. The parameter list must match
            // ClientProfile's twenty declared types in order, followed by the Int mask and the
            // marker, or getDeclaredConstructor throws NoSuchMethodException.
            if (localConstructor == null) {
                localConstructor = ClientProfile::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Passing mask1 makes the constructor use the defaults for every set bit, ignoring the
            // null locals passed in those positions; the trailing null fills the marker parameter.
            // With only first_name and email present, eighteen fields take their defaults.
            return localConstructor.newInstance(firstName, middleName, lastName,
                    sex, address, citizenship, phoneNumber,
                    phonePrefix, isEmailVerified, email,
                    oldEmail, state, houseNr, street,
                    city, postCode, countryIso3, apartmentNr,
                    isPhoneNumberVerified, dateOfBirth, mask1, null)
        }
    }

    /**
     * A null profile throws instead of producing JSON null, so nullable values must go through a
     * nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ClientProfile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written, including those whose value is null, in the same order as the
        // options list.
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("middle_name")
        nullableStringAdapter.toJson(writer, value.middleName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("sex")
        nullableStringAdapter.toJson(writer, value.sex)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("citizenship")
        nullableStringAdapter.toJson(writer, value.citizenship)
        writer.name("phone_nr")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("phone_prefix")
        nullableStringAdapter.toJson(writer, value.phonePrefix)
        writer.name("is_email_verified")
        nullableBooleanAdapter.toJson(writer, value.isEmailVerified)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("old_email")
        nullableStringAdapter.toJson(writer, value.oldEmail)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("house_nr")
        nullableStringAdapter.toJson(writer, value.houseNr)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("post_code")
        nullableStringAdapter.toJson(writer, value.postCode)
        // The country key carries countryIso3, matching index 16 of the options list when reading.
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.countryIso3)
        writer.name("apartment_number")
        nullableStringAdapter.toJson(writer, value.apartmentNr)
        writer.name("is_phone_verified")
        nullableBooleanAdapter.toJson(writer, value.isPhoneNumberVerified)
        writer.name("dob")
        nullableStringAdapter.toJson(writer, value.dateOfBirth)
        writer.endObject()
    }

    /**
     * The capacity of 35 is 21 characters of the prefix, 13 of the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("ClientProfile").append(')').toString()
    }
}

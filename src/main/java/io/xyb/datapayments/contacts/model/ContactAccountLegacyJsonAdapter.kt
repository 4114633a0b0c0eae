/*
 * Converts ContactAccountLegacy to and from a JSON object with snake_case keys, using one Moshi
 * adapter per field type. On read, fromJson matches each key against a fixed name table by index,
 * fills local variables, and then builds the object. A bit mask records whether "status" was read.
 * That mask decides between a direct constructor call and a reflective call to the Kotlin
 * default-argument constructor, which is looked up once and cached. On write, toJson always emits
 * all 22 keys in one fixed order, so its output can be read back by fromJson.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import contactdomain.LegacyContactAccountEntity

class ContactAccountLegacyJsonAdapter(moshi: Moshi) : JsonAdapter<ContactAccountLegacy>() {
  /**
   * Order matters: selectName returns the position of a key in this table, and the numbered
   * branches in fromJson depend on it. Inserting or reordering a name here without renumbering
   * those branches sends values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contact_account_id",
      "status", "account_number", "type", "currency", "alias", "contact_account_type", "bank_name",
      "routing_code1_type", "routing_code1", "routing_code2_type", "routing_code2",
      "receiver_identification_type", "receiver_identification_value", "address", "transactions",
      "contact_requests", "coordinates", "primary_coordinates", "primary_coordinate_formats",
      "has_pps_payee_enabled", "secondary_identification")

  /**
   * Built for the primitive long type, so it never yields null for a present value. An explicit
   * JSON null for the id is rejected in fromJson instead.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, 
      emptySet(), "id")

  /**
   * This one adapter is shared by every nullable String field, not only status.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * Non-null counterpart used only for currency, which fromJson treats as required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val nullableContactAccountTypeAdapter:
      JsonAdapter<LegacyContactAccountEntity.ContactAccountType?> =
      moshi.adapter(LegacyContactAccountEntity.ContactAccountType::class.java, emptySet(),
      "contactAccountType")

  private val nullableRoutingCodeTypeAdapter:
      JsonAdapter<LegacyContactAccountEntity.RoutingCodeType?> =
      moshi.adapter(LegacyContactAccountEntity.RoutingCodeType::class.java, emptySet(),
      "routingCode1Type")

  private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
      emptySet(), "address")

  private val nullableListOfContactTransactionAdapter:
      JsonAdapter<List<ContactTransaction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactTransaction::class.java),
      emptySet(), "transactions")

  private val nullableListOfContactMoneyRequestAdapter:
      JsonAdapter<List<ContactMoneyRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactMoneyRequest::class.java),
      emptySet(), "contactRequests")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "coordinates")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "primaryCoordinates")

  /**
   * Requests the same runtime List<String> type as the adapter above; only the declared Kotlin
   * type differs.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "primaryCoordinatesFormat")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasPpsPayeeEnabled")

  /**
   * Caches the default-argument constructor after its first reflective lookup. Concurrent first
   * calls may each look it up and write it; every write stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ContactAccountLegacy>? = null

  /**
   * Keys may arrive in any order. If a key repeats, the later value overwrites the earlier one.
   * Keys not in the name table are skipped. Only id and currency are required, and each is checked
   * twice: a JSON null fails at once, and absence fails after the object ends.
   */
  override fun fromJson(reader: JsonReader): ContactAccountLegacy {
    var id: Long? = null
    var status: String? = null
    var accountNumber: String? = null
    var type: String? = null
    var currency: String? = null
    var alias: String? = null
    var contactAccountType: LegacyContactAccountEntity.ContactAccountType? = null
    var bankName: String? = null
    var routingCode1Type: LegacyContactAccountEntity.RoutingCodeType? = null
    var routingCode1: String? = null
    var routingCode2Type: LegacyContactAccountEntity.RoutingCodeType? = null
    var routingCode2: String? = null
    var receiverIdentificationType: String? = null
    var receiverIdentificationValue: String? = null
    var address: Address? = null
    var transactions: List<ContactTransaction>? = null
    var contactRequests: List<ContactMoneyRequest>? = null
    var coordinates: Map<String, String>? = null
    var primaryCoordinates: List<String>? = null
    var primaryCoordinatesFormat: List<String?>? = null
    var hasPpsPayeeEnabled: Boolean? = null
    var secondaryIdentification: String? = null
    // Every bit starts set. A set bit tells the default-argument constructor to use the
    // parameter's default. Bit 1, with value 2, belongs to status.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the key in options, or -1 for any name outside the table.
      when (reader.selectName(options)) {
        0 -> {
          // Fails here on an explicit null. A missing key is caught later, when the object is
          // built.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "contact_account_id",
              reader)
        }

        1 -> {
          status = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 even when the value read is null, so an explicit "status": null is kept
          // as null rather than replaced by a default. Example: -1 and 0xFFFFFFFD gives
          // 0xFFFFFFFD.
          mask0 = mask0 and 0XFFFFFFFD.toInt()
        }

        2 -> accountNumber = nullableStringAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        4 -> {
          // Same rule as id: a JSON null fails here, and a missing key fails at construction.
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
              "currency", reader)
        }

        5 -> alias = nullableStringAdapter.fromJson(reader)
        6 -> contactAccountType = nullableContactAccountTypeAdapter.fromJson(reader)
        7 -> bankName = nullableStringAdapter.fromJson(reader)
        8 -> routingCode1Type = nullableRoutingCodeTypeAdapter.fromJson(reader)
        9 -> routingCode1 = nullableStringAdapter.fromJson(reader)
        10 -> routingCode2Type = nullableRoutingCodeTypeAdapter.fromJson(reader)
        11 -> routingCode2 = nullableStringAdapter.fromJson(reader)
        12 -> receiverIdentificationType = nullableStringAdapter.fromJson(reader)
        13 -> receiverIdentificationValue = nullableStringAdapter.fromJson(reader)
        14 -> address = nullableAddressAdapter.fromJson(reader)
        15 -> transactions = nullableListOfContactTransactionAdapter.fromJson(reader)
        16 -> contactRequests = nullableListOfContactMoneyRequestAdapter.fromJson(reader)
        17 -> coordinates = nullableMapOfStringStringAdapter.fromJson(reader)
        18 -> primaryCoordinates = nullableListOfStringAdapter.fromJson(reader)
        19 -> primaryCoordinatesFormat = nullableListOfNullableStringAdapter.fromJson(reader)
        20 -> hasPpsPayeeEnabled = nullableBooleanAdapter.fromJson(reader)
        21 -> secondaryIdentification = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unknown key and skipValue discards its whole value, including
          // any nested object or array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Must run before construction so the reader's position moves past the closing brace.
    reader.endObject()
    // Equal only when the status key was seen. Example: with "status" present, mask0 is 0xFFFFFFFD
    // and the plain constructor runs. Without it, mask0 stays -1 and the reflective path applies
    // the default.
    if (mask0 == 0XFFFFFFFD.toInt()) {
      return ContactAccountLegacy(
          id = id ?: throw Util.missingProperty("id", "contact_account_id", reader),
          status = status,
          accountNumber = accountNumber,
          type = type,
          currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
          alias = alias,
          contactAccountType = contactAccountType,
          bankName = bankName,
          routingCode1Type = routingCode1Type,
          routingCode1 = routingCode1,
          routingCode2Type = routingCode2Type,
          routingCode2 = routingCode2,
          receiverIdentificationType = receiverIdentificationType,
          receiverIdentificationValue = receiverIdentificationValue,
          address = address,
          transactions = transactions,
          contactRequests = contactRequests,
          coordinates = coordinates,
          primaryCoordinates = primaryCoordinates,
          primaryCoordinatesFormat = primaryCoordinatesFormat,
          hasPpsPayeeEnabled = hasPpsPayeeEnabled,
          secondaryIdentification = secondaryIdentification
      )
    } else {
      // The parameter list mirrors the primary constructor's 22 types, then the Int mask and the
      // default-constructor marker. It must change in step with ContactAccountLegacy's
      // constructor, or the lookup fails.
      val localConstructor: Constructor<ContactAccountLegacy> = this.constructorRef ?:
          ContactAccountLegacy::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, LegacyContactAccountEntity.ContactAccountType::class.java,
          String::class.java, LegacyContactAccountEntity.RoutingCodeType::class.java,
          String::class.java, LegacyContactAccountEntity.RoutingCodeType::class.java,
          String::class.java, String::class.java, String::class.java, Address::class.java,
          List::class.java, List::class.java, Map::class.java, List::class.java, List::class.java,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments go in declaration order, then mask0, then null in the marker slot. The
      // missing-property checks still run here, so an absent id or currency throws on this path
      // too.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "contact_account_id", reader),
          status,
          accountNumber,
          type,
          currency ?: throw Util.missingProperty("currency", "currency", reader),
          alias,
          contactAccountType,
          bankName,
          routingCode1Type,
          routingCode1,
          routingCode2Type,
          routingCode2,
          receiverIdentificationType,
          receiverIdentificationValue,
          address,
          transactions,
          contactRequests,
          coordinates,
          primaryCoordinates,
          primaryCoordinatesFormat,
          hasPpsPayeeEnabled,
          secondaryIdentification,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is refused rather than written. Callers that need JSON null must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ContactAccountLegacy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null. Whether those nulls appear in the output
    // depends on the writer's serializeNulls setting.
    writer.name("contact_account_id")
    longAdapter.toJson(writer, value.id)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("account_number")
    nullableStringAdapter.toJson(writer, value.accountNumber)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("currency")
    // Uses the non-null adapter because currency is always present on a built object.
    stringAdapter.toJson(writer, value.currency)
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value.alias)
    writer.name("contact_account_type")
    nullableContactAccountTypeAdapter.toJson(writer, value.contactAccountType)
    writer.name("bank_name")
    nullableStringAdapter.toJson(writer, value.bankName)
    writer.name("routing_code1_type")
    nullableRoutingCodeTypeAdapter.toJson(writer, value.routingCode1Type)
    writer.name("routing_code1")
    nullableStringAdapter.toJson(writer, value.routingCode1)
    writer.name("routing_code2_type")
    nullableRoutingCodeTypeAdapter.toJson(writer, value.routingCode2Type)
    writer.name("routing_code2")
    nullableStringAdapter.toJson(writer, value.routingCode2)
    writer.name("receiver_identification_type")
    nullableStringAdapter.toJson(writer, value.receiverIdentificationType)
    writer.name("receiver_identification_value")
    nullableStringAdapter.toJson(writer, value.receiverIdentificationValue)
    writer.name("address")
    nullableAddressAdapter.toJson(writer, value.address)
    writer.name("transactions")
    nullableListOfContactTransactionAdapter.toJson(writer, value.transactions)
    writer.name("contact_requests")
    nullableListOfContactMoneyRequestAdapter.toJson(writer, value.contactRequests)
    writer.name("coordinates")
    nullableMapOfStringStringAdapter.toJson(writer, value.coordinates)
    writer.name("primary_coordinates")
    nullableListOfStringAdapter.toJson(writer, value.primaryCoordinates)
    writer.name("primary_coordinate_formats")
    nullableListOfNullableStringAdapter.toJson(writer, value.primaryCoordinatesFormat)
    writer.name("has_pps_payee_enabled")
    nullableBooleanAdapter.toJson(writer, value.hasPpsPayeeEnabled)
    writer.name("secondary_identification")
    nullableStringAdapter.toJson(writer, value.secondaryIdentification)
    // Closes the object opened by beginObject; the key order above matches the name table used on
    // read.
    writer.endObject()
  }

  /**
   * The 42 is only an initial capacity for the builder and does not limit the length of the text.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ContactAccountLegacy").append(')') }
}

/*
 * Moshi adapter for TypeSelectionResponse. fromJson reads the four optional keys into locals and
 * records which keys appeared in a bitmask. It then calls either the plain constructor or Kotlin's
 * synthetic default-arguments constructor, looked up once by reflection and cached. toJson writes
 * all four keys in a fixed order.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

public class TypeSelectionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TypeSelectionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggested_currency",
      "suggested_account", "possible_accounts", "selected_account")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "suggestedCurrency")

  private val nullableAccountSelectionAdapter: JsonAdapter<AccountSelection?> =
      moshi.adapter(AccountSelection::class.java, emptySet(), "suggestedAccount")

  /**
   * Built with Types.newParameterizedType so Moshi resolves an adapter for
   * List<PossibleAccountData> rather than a raw List.
   */
  private val nullableListOfPossibleAccountDataAdapter:
      JsonAdapter<List<PossibleAccountData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PossibleAccountData::class.java),
      emptySet(), "possibleAccounts")

  @Volatile
  private var constructorRef: Constructor<TypeSelectionResponse>? = null

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): TypeSelectionResponse {
    var suggestedCurrency: String? = null
    var suggestedAccount: AccountSelection? = null
    var possibleAccounts: List<PossibleAccountData>? = null
    var selectedAccount: AccountSelection? = null
    // Starts with all bits set. Each key that is read clears its bit: bit 0 for
    // suggested_currency, 1 for suggested_account, 2 for possible_accounts and 3 for
    // selected_account. A set bit later means "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          suggestedCurrency = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, because presence alone decides
          // between the two constructors.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          suggestedAccount = nullableAccountSelectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          possibleAccounts = nullableListOfPossibleAccountDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          selectedAccount = nullableAccountSelectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits were cleared, so every key was present and no default is
    // needed.
    return if (mask0 == 0xfffffff0.toInt()) {
      // Non-null call: checked that all the non-primitive constructor parameters aren't null.
      TypeSelectionResponse(
        suggestedCurrency = suggestedCurrency,
        suggestedAccount = suggestedAccount,
        possibleAccounts = possibleAccounts,
        selectedAccount = selectedAccount
      )
    } else {
      // Some constructor parameters with primitive types or default values of the Kotlin type
      // aren't null. Use the synthetic constructor that assigns the default value for absent
      // values instead.
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
      // The parameter types must match the synthetic constructor exactly: the four properties, an
      // Int bitmask, then the DefaultConstructorMarker. With any other list, the lookup fails with
      // NoSuchMethodException.
      val theConstructor: Constructor<TypeSelectionResponse> =
          localConstructorRef ?:
          TypeSelectionResponse::class.java.getDeclaredConstructor(String::class.java,
              AccountSelection::class.java, List::class.java, AccountSelection::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            this.constructorRef = it
          }
      // Example: if only possible_accounts was present, mask0 is 0xfffffffb. Bits 0, 1 and 3 are
      // set, so those three parameters take their declared default of null. The trailing null
      // fills the marker parameter.
      theConstructor.newInstance(suggestedCurrency, suggestedAccount, possibleAccounts,
          selectedAccount, mask0, null)
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: TypeSelectionResponse?) {
    if (value == null) {
      // Writing a null object is refused here. Null field values are passed to the nullable
      // adapters instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggested_currency")
    nullableStringAdapter.toJson(writer, value.suggestedCurrency)
    writer.name("suggested_account")
    nullableAccountSelectionAdapter.toJson(writer, value.suggestedAccount)
    writer.name("possible_accounts")
    nullableListOfPossibleAccountDataAdapter.toJson(writer, value.possibleAccounts)
    writer.name("selected_account")
    nullableAccountSelectionAdapter.toJson(writer, value.selectedAccount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TypeSelectionResponse").append(')') }
}

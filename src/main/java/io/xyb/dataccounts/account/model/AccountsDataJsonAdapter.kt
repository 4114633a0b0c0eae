/*
 * Reads and writes AccountsData as JSON with Moshi, reading each known key into a local and
 * building the object once the whole JSON object has been consumed. Nested values go through
 * adapters looked up from the Moshi instance when this adapter is constructed, so BillingResponse,
 * Client, AccountData and Business conversion happens in those adapters. toJson writes all seven
 * keys in a fixed order.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

class AccountsDataJsonAdapter
@Suppress("unused")
@JvmOverloads
constructor(
    moshi: Moshi
) : JsonAdapter<AccountsData>() {

    override fun toString(): String = "GeneratedJsonAdapter(AccountsData)"

    // selectName returns the position of the matched key in this list, and the when branches in
    // fromJson rely on these exact indices.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "can_upgrade_to_pps" /*index==0*/ ,

        "billing" /*index==1*/ ,
        "client" /*index==2*/ ,

        "accounts" /*index==3*/ ,
        "businesses" /*index==4*/ ,

        "business_roadblocks_available" /*index==5*/ ,
        "ask_oi_checks" /*index==6*/
    )

    // This one Boolean adapter serves can_upgrade_to_pps, business_roadblocks_available and
    // ask_oi_checks.
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCanUpgradeToPPS")

    private val nullableBillingResponseAdapter: JsonAdapter<BillingResponse?> =
        moshi.adapter(BillingResponse::class.java, emptySet(), "billing")

    private val nullableClientAdapter: JsonAdapter<Client?> =
        moshi.adapter(Client::class.java, emptySet(), "client")

    // The element type is passed through Types.newParameterizedType, so Moshi builds a List
    // adapter that reads each element with the AccountData adapter.
    private val nullableListOfAccountDataAdapter: JsonAdapter<List<AccountData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AccountData::class.java),
            emptySet(),
            "accounts"
        )

    private val nullableListOfBusinessAdapter: JsonAdapter<List<Business>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Business::class.java),
            emptySet(),
            "businesses"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AccountsData {
        reader.beginObject()

        // Every local starts as null and no key is required, so a key that never appears yields a
        // null property.
        var canUpgradeToPPS: Boolean? = null
        var billing: BillingResponse? = null
        var client: Client? = null
        var accounts: List<AccountData>? = null
        var businesses: List<Business>? = null
        var hasBusinessRoadblocks: Boolean? = null
        var askOccupationIncomeChecks: Boolean? = null


        // A key seen twice is parsed twice, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> canUpgradeToPPS = nullableBooleanAdapter.fromJson(reader)

                1 -> billing = nullableBillingResponseAdapter.fromJson(reader)

                2 -> client = nullableClientAdapter.fromJson(reader)

                3 -> accounts = nullableListOfAccountDataAdapter.fromJson(reader)

                4 -> businesses = nullableListOfBusinessAdapter.fromJson(reader)

                5 -> hasBusinessRoadblocks = nullableBooleanAdapter.fromJson(reader)

                6 -> askOccupationIncomeChecks = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // The arguments are positional and must follow the AccountsData constructor order;
        // swapping two of the Boolean ones would still compile.
        return AccountsData(
            canUpgradeToPPS,
            billing,

            client,

            accounts,
            businesses,
            hasBusinessRoadblocks,
            askOccupationIncomeChecks
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AccountsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties go to the nullable adapters unchanged, so the output uses the same keys
        // that fromJson accepts.
        writer.beginObject()

        writer.name("can_upgrade_to_pps")
        nullableBooleanAdapter.toJson(writer, value_.isCanUpgradeToPPS)

        writer.name("billing")
        nullableBillingResponseAdapter.toJson(writer, value_.billing)

        writer.name("client")
        nullableClientAdapter.toJson(writer, value_.client)

        writer.name("accounts")
        nullableListOfAccountDataAdapter.toJson(writer, value_.accounts)

        writer.name("businesses")
        nullableListOfBusinessAdapter.toJson(writer, value_.businesses)

        writer.name("business_roadblocks_available")
        nullableBooleanAdapter.toJson(writer, value_.hasBusinessRoadblocks)

        writer.name("ask_oi_checks")
        nullableBooleanAdapter.toJson(writer, value_.askOccupationIncomeChecks)

        writer.endObject()
    }
}

/*
 * Reads and writes the token-based deposit request as JSON for Moshi. fromJson collects each known
 * key into a nullable local. It throws at once if a required key holds null, and throws again
 * after the loop if a required key never appeared; only then is the object built. The reference
 * value is not a constructor parameter, so it is set on the result afterwards, and only when its
 * key was present. toJson writes all six keys in order, including nulls, and rejects a null
 * request outright.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateGooglePayDepositRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateGooglePayDepositRequest>() {
 	/**
 	 * selectName returns the index in this list, so the order must line up with the when branches;
 	 * the sixth name maps to the reference property.
 	 */
 	private val options: JsonReader.Options = 
 			JsonReader.Options.of("account_number",
			 						 "account_uuid",
			 						 "address",
			 						 "amount",
			 						 "token_data",
			 						 "quaritec_reference")
 	/**
 	 * This adapter serves the required strings. A JSON null read through it comes back as null,
 	 * and each branch turns that into an error.
 	 */
 	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
 			 emptySet(), 
 			 "accountNumber")
 	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
 			 emptySet(), 
 			 "accountUuid")
 	private val nullableDepositAddressAdapter: JsonAdapter<DepositAddress?> = 
 			moshi.adapter(DepositAddress::class.java, emptySet(), "address")
 	/**
 	 * Parsing of the nested token object is delegated to the adapter Moshi resolves for TokenData.
 	 */
 	private val tokenDataAdapter: JsonAdapter<TokenData> = 
 			moshi.adapter(TokenData::class.java, emptySet(), "tokenData")

 	override fun fromJson(reader: JsonReader): CreateGooglePayDepositRequest {
 		reader.beginObject()
 		var accountNumber: String? = null
 		var accountUuid: String? = null
 		var address: DepositAddress? = null
 		var amount: String? = null
 		var tokenData: TokenData? = null
 		var quaritecReference: String? = null
 		// This flag becomes nonzero when the key is seen, so an explicit JSON null is still
 		// written onto the result instead of being treated like an absent key.
 		var quaritecReference_Set: Int = 0x0
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
 				// unexpectedNull covers a key that is present with a null value; for example,
 				// {"account_number": null} fails here, and the error names both the Kotlin and the
 				// JSON name.
 				0 -> accountNumber = stringAdapter.fromJson(reader) ?:
 						throw Util.unexpectedNull("accountNumber",
 						 "account_number",
 						 reader)
 				1 -> accountUuid = nullableStringAdapter.fromJson(reader)
 				2 -> address = nullableDepositAddressAdapter.fromJson(reader)
 				3 -> amount = stringAdapter.fromJson(reader) ?:
 						throw Util.unexpectedNull("amount",
 						 "amount",
 						 reader)
 				4 -> tokenData = tokenDataAdapter.fromJson(reader) ?:
 						throw Util.unexpectedNull("tokenData", "token_data", reader)
 				5 -> { 
 					quaritecReference = nullableStringAdapter.fromJson(reader)
 					quaritecReference_Set = quaritecReference_Set or 0x20 }
 				-1 -> {
 					// Unknown name, skip it.
 					reader.skipName()
 					reader.skipValue()
 				}
 			}
 		}
 		reader.endObject()
 		// missingProperty covers keys that never appeared; for example, a body with account_number
 		// and amount but no token_data fails on tokenData. The nullable accountUuid and address
 		// simply pass null.
 		var result__ = CreateGooglePayDepositRequest(accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
 				 "account_number",
 				 reader), 
 				accountUuid = accountUuid, 
 				address = address, 
 				amount = amount ?: throw Util.missingProperty("amount",
 				 "amount",
 				 reader), 
 				tokenData = tokenData ?: 
 						throw Util.missingProperty("tokenData", "token_data", reader))
 				// Assigned only when the key was read, so an absent key leaves the property's
 				// initial value untouched.
 				if (quaritecReference_Set != 0x0) {
 		result__.quaritecReference = quaritecReference}
 		return result__
 	}

 	override fun toJson(writer: JsonWriter, value_: CreateGooglePayDepositRequest?): Unit {
 		// A null request is rejected; callers who need null output must wrap this adapter with
 		// nullSafe().
 		if (value_ == null) {
 			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
 		}
 		writer.beginObject()
 		writer.name("account_number")
 		stringAdapter.toJson(writer, value_.accountNumber)
 		writer.name("account_uuid")
 		nullableStringAdapter.toJson(writer, value_.accountUuid)
 		writer.name("address")
 		nullableDepositAddressAdapter.toJson(writer, value_.address)
 		writer.name("amount")
 		stringAdapter.toJson(writer, value_.amount)
 		writer.name("token_data")
 		tokenDataAdapter.toJson(writer, value_.tokenData)
 		writer.name("quaritec_reference")
 		nullableStringAdapter.toJson(writer, value_.quaritecReference)
 		writer.endObject()
 	}

 	override fun toString(): String {
 		return buildString(51) {
 			append("GeneratedJsonAdapter(").append("CreateGooglePayDepositRequest").append(')') 
 		}
 	}
}

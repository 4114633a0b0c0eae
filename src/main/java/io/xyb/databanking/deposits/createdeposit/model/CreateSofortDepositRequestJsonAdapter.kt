/*
 * Converts the provider deposit request to and from JSON. fromJson reads keys in any order into
 * nullable locals and checks each required string twice: once for an explicit null as it is read,
 * and once for absence after the object ends. The object is built from the four required strings
 * and the nullable accountUuid. The reference property is then assigned if its key appeared.
 * toJson writes every key in a fixed order and throws on a null request.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateSofortDepositRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateSofortDepositRequest>() {
 	/**
 	 * These positions, 0 to 5, are what selectName returns; "email" is 4 and the reference key is
 	 * 5.
 	 */
 	private val options: JsonReader.Options = 
 			JsonReader.Options.of("account_number",
			 						 "account_uuid",
			 						 "provider",
			 						 "amount",
			 						 "email",
			 						 "quaritec_reference")
 	/**
 	 * One adapter serves all four required strings: accountNumber, provider, amount and email.
 	 */
 	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
 			 emptySet(), 
 			 "accountNumber")
 	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
 			 emptySet(), 
 			 "accountUuid")

 	override fun fromJson(reader: JsonReader): CreateSofortDepositRequest {
 		reader.beginObject()
 		var accountNumber: String? = null
 		var accountUuid: String? = null
 		var provider: String? = null
 		var amount: String? = null
 		var email: String? = null
 		var quaritecReference: String? = null
 		// Marks that the reference key appeared, so a present null is told apart from a missing
 		// key.
 		var quaritecReference_Set: Int = 0x0
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
 				0 -> accountNumber = stringAdapter.fromJson(reader) ?:
 						throw Util.unexpectedNull("accountNumber",
 						 "account_number",
 						 reader)
 				1 -> accountUuid = nullableStringAdapter.fromJson(reader)
 				// A provider that is present but null fails here rather than at construction.
 				2 -> provider = stringAdapter.fromJson(reader) ?:
 						throw Util.unexpectedNull("provider",
 						 "provider",
 						 reader)
 				3 -> amount = stringAdapter.fromJson(reader) ?:
 						throw Util.unexpectedNull("amount",
 						 "amount",
 						 reader)
 				4 -> email = stringAdapter.fromJson(reader) ?:
 						throw Util.unexpectedNull("email",
 						 "email",
 						 reader)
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
 		// Any required local still null here was never sent; for example, omitting email throws
 		// missingProperty for email even when the other fields are fine.
 		var result__ = CreateSofortDepositRequest(accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
 				 "account_number",
 				 reader), 
 				accountUuid = accountUuid, 
 				provider = provider ?: throw Util.missingProperty("provider",
 				 "provider",
 				 reader), 
 				amount = amount ?: throw Util.missingProperty("amount",
 				 "amount",
 				 reader), 
 				email = email ?: throw Util.missingProperty("email",
 				 "email",
 				 reader))
 				// Assigned after construction because it is not a constructor parameter, and only
 				// when its key was read.
 				if (quaritecReference_Set != 0x0) {
 		result__.quaritecReference = quaritecReference}
 		return result__
 	}

 	override fun toJson(writer: JsonWriter, value_: CreateSofortDepositRequest?): Unit {
 		// Only non-null requests are written; wrap this adapter with nullSafe() to emit JSON null
 		// instead.
 		if (value_ == null) {
 			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
 		}
 		writer.beginObject()
 		writer.name("account_number")
 		stringAdapter.toJson(writer, value_.accountNumber)
 		writer.name("account_uuid")
 		nullableStringAdapter.toJson(writer, value_.accountUuid)
 		writer.name("provider")
 		stringAdapter.toJson(writer, value_.provider)
 		writer.name("amount")
 		stringAdapter.toJson(writer, value_.amount)
 		writer.name("email")
 		stringAdapter.toJson(writer, value_.email)
 		writer.name("quaritec_reference")
 		nullableStringAdapter.toJson(writer, value_.quaritecReference)
 		writer.endObject()
 	}

 	override fun toString(): String {
 		return buildString(48) {
 			append("GeneratedJsonAdapter(").append("CreateSofortDepositRequest").append(')') 
 		}
 	}
}

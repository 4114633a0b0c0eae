/*
 * Converts the deposit-creation response between JSON and CreateDepositResponse with Moshi.
 * fromJson walks the object once and matches each key by its index in options. The five string
 * fields share one nullable String adapter, and message is read through a nullable Int adapter.
 * chargeStatus, transactionAmount, redirectUrl and chargeId go to the constructor, while message
 * and status are assigned afterwards, and only if their keys appeared. Unknown keys are skipped.
 * toJson always writes all six keys in a fixed order and writes JSON null for null properties.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateDepositResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateDepositResponse>() {
 	/**
 	 * selectName returns the position in this list, so the order must match the when branches in
 	 * fromJson; for example, "message" yields 4.
 	 */
 	private val options: JsonReader.Options = 
 			JsonReader.Options.of("charge_status",
			 						 "transaction_amount",
			 						 "redirect_url",
			 						 "charge_id",
			 						 "message",
			 						 "status")
 	/**
 	 * Every string field goes through this adapter, so any of them may be absent or null without
 	 * error.
 	 */
 	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
 			emptySet(), 
 			"chargeStatus")
 	/**
 	 * Uses the boxed Integer type, so a JSON null reads as a Kotlin null instead of failing as a
 	 * primitive int would.
 	 */
 	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, 
 			emptySet(), 
 			"message")

 	override fun fromJson(reader: JsonReader): CreateDepositResponse {
 		reader.beginObject()
 		var chargeStatus: String? = null
 		var transactionAmount: String? = null
 		var redirectUrl: String? = null
 		var chargeId: String? = null
 		var message: Int? = null
 		var status: String? = null
 		// These flags record that a key was seen even when its value was null, so an explicit null
 		// still overwrites the property after construction.
 		var message_Set: Int = 0x0
 		var status_Set: Int = 0x0
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
 				0 -> chargeStatus = nullableStringAdapter.fromJson(reader)
 				1 -> transactionAmount = nullableStringAdapter.fromJson(reader)
 				2 -> redirectUrl = nullableStringAdapter.fromJson(reader)
 				3 -> chargeId = nullableStringAdapter.fromJson(reader)
 				4 -> { message = nullableIntAdapter.fromJson(reader)
 					message_Set = message_Set or 0x10 }
 				5 -> { status = nullableStringAdapter.fromJson(reader)
 					status_Set = status_Set or 0x20 }
 				-1 -> {
 					// Unknown name, skip it.
 					reader.skipName()
 					reader.skipValue()
 				}
 			}
 		}
 		reader.endObject()
 		// Only the four string fields go through the constructor, and a missing key leaves its
 		// argument null.
 		var result__ = CreateDepositResponse(/*chargeStatus =*/ chargeStatus, 
 				/*transactionAmount =*/ transactionAmount, 
 				/*redirectUrl =*/ redirectUrl, 
 				/*chargeId =*/ chargeId)
 				// The property is assigned only when its key appeared, so an absent message leaves
 				// whatever the constructed object already holds.
 				if (message_Set != 0x0) {
 		result__.message = message}
 		if (status_Set != 0x0) {
 		result__.status = status}
 		return result__
 	}

 	override fun toJson(writer: JsonWriter, value_: CreateDepositResponse?): Unit {
 		if (value_ == null) {
 			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
 		}
 		writer.beginObject()
 		writer.name("charge_status")
 		nullableStringAdapter.toJson(writer, value_.chargeStatus)
 		writer.name("transaction_amount")
 		nullableStringAdapter.toJson(writer, value_.transactionAmount)
 		writer.name("redirect_url")
 		nullableStringAdapter.toJson(writer, value_.redirectUrl)
 		writer.name("charge_id")
 		nullableStringAdapter.toJson(writer, value_.chargeId)
 		writer.name("message")
 		nullableIntAdapter.toJson(writer, value_.message)
 		writer.name("status")
 		nullableStringAdapter.toJson(writer, value_.status)
 		writer.endObject()
 	}

 	override fun toString(): String {
 		return buildString(43) {
 			append("GeneratedJsonAdapter(").append("CreateDepositResponse").append(')') 
 		}
 	}
}

/*
 * Reads and writes GetAllCurrencyListRequest through the adapter of its Request base, as the
 * reference is all it carries.
 */
package io.xyb.datapayments.currency.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.model.Request

class GetAllCurrencyListRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAllCurrencyListRequest>() {
    private val requestAdapter: JsonAdapter<Request> = moshi.adapter(Request::class.java)

    override fun fromJson(reader: JsonReader): GetAllCurrencyListRequest =
        GetAllCurrencyListRequest().apply {
            quaritecReference = requestAdapter.fromJson(reader)?.quaritecReference
        }

    override fun toJson(writer: JsonWriter, value_: GetAllCurrencyListRequest?) =
        requestAdapter.toJson(writer, value_)

    override fun toString(): String = "GeneratedJsonAdapter(GetAllCurrencyListRequest)"
}

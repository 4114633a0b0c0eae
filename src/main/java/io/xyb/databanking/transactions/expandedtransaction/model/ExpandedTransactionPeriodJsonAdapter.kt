/*
 * Converts an ExpandedTransactionPeriod to and from a JSON object with the keys "close" and "open"
 * for Moshi. Each key's value is read and written by one delegate adapter for
 * ExpandedTransactionDayTime, which the constructor gets from the given Moshi instance. fromJson
 * fills two local variables while it walks the object and then builds the period. toJson always
 * writes both keys in a fixed order.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExpandedTransactionPeriodJsonAdapter : JsonAdapter<ExpandedTransactionPeriod> {
        /**
         * The indexes 0 and 1 returned by selectName follow this order and pick the branches in
         * fromJson, so reordering the names would swap close and open.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("close", "open")

        private val nullableExpandedTransactionDayTimeAdapter: JsonAdapter<ExpandedTransactionDayTime?>

        public constructor(moshi: Moshi) {
            // The same nullable delegate serves both keys.
            nullableExpandedTransactionDayTimeAdapter = moshi.adapter(ExpandedTransactionDayTime::class.java, setOf<Annotation>(), "close")

        }

        override fun fromJson(reader: JsonReader): ExpandedTransactionPeriod {
            var close: ExpandedTransactionDayTime? = null
            var open: ExpandedTransactionDayTime? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A key that is missing or holds an explicit null leaves its field null, and a
                    // repeated key keeps the last value read.
                    0 -> close = nullableExpandedTransactionDayTimeAdapter.fromJson(reader)

                    1 -> open = nullableExpandedTransactionDayTimeAdapter.fromJson(reader)

                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return ExpandedTransactionPeriod(
                    close = close,
                    open = open
            )
        }

        override fun toJson(writer: JsonWriter, value_: ExpandedTransactionPeriod?) {
            if (value_ == null) {
                // A null period is rejected, not written as JSON null; callers who need null
                // output wrap this adapter with nullSafe().
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            // Both names are written even when a value is null.
            writer.name("close")
            nullableExpandedTransactionDayTimeAdapter.toJson(writer, value_.close)
            writer.name("open")
            nullableExpandedTransactionDayTimeAdapter.toJson(writer, value_.open)
            writer.endObject()
        }

        override fun toString(): String {
            return buildString(47) {
                append("GeneratedJsonAdapter(").append("ExpandedTransactionPeriod").append(')')
            }
        }
    }

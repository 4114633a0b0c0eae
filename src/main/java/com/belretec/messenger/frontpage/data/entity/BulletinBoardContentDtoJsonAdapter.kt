/*
 * Converts BulletinBoardContentDto to and from a JSON object whose only required key is "data".
 * The entries in the list are parsed by a List<BoardDataDto> adapter taken from Moshi. Any other
 * keys are skipped. The result is built after the object closes.
 */
package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BulletinBoardContentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BulletinBoardContentDto>() {
  /**
   * "data" is index 0; every other key makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val boardDataAdapter: JsonAdapter<List<BulletinBoardContentDto.BoardDataDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BulletinBoardContentDto.BoardDataDto::class.java), emptySet(), "boardData")

  override fun fromJson(reader: JsonReader): BulletinBoardContentDto? {
    reader.beginObject()
    var boardData: List<BulletinBoardContentDto.BoardDataDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under "data" throws here, while an empty array gives an empty list.
        0 -> boardData = boardDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("boardData", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" never appeared, missingProperty reports boardData/data.
    return BulletinBoardContentDto(
        boardData = boardData ?: throw Util.missingProperty("boardData", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BulletinBoardContentDto?) {
    // A null value is rejected; nullSafe() wrapping writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    boardDataAdapter.toJson(writer, value.boardData)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 23 for
   * "BulletinBoardContentDto" and 1 for ')'.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BulletinBoardContentDto").append(')') }
}

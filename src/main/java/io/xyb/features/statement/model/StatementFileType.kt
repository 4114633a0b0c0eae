/*
 * Pairs each statement format's label with the MIME type used when sharing it.
 */
package io.xyb.features.statement.model

enum class StatementFileType(val fileType: String, val shareType: String) {
    PDF("PDF", "application/pdf"),
    EXCEL("CSV", "text/csv");
}

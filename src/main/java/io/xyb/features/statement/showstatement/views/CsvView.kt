/*
 * Shows a CSV file as a table: a row per line, a cell per comma-separated value (quoted values may hold commas).
 */
package io.xyb.features.statement.showstatement.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import java.io.File

/**
 * Each loadFile replaces the previous rows; a TableLayout lines cells up in columns.
 */
class CsvView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TableLayout(context, attrs) {

    fun loadFile(filePath: String?) {
        removeAllViews()
        // A null path leaves the table empty, because the rows were already cleared.
        filePath ?: return
        // Reads the whole file at once on the calling thread and skips blank lines.
        File(filePath).readLines().filter { it.isNotBlank() }.forEach { line ->
            addView(TableRow(context).apply {
                cells(line).forEach { addView(TextView(context).apply { text = it; setPadding(8, 4, 8, 4) }) }
            })
        }
    }

    private fun cells(line: String): List<String> {
        val cells = mutableListOf<String>()
        val cell = StringBuilder()
        var quoted = false
        var i = 0
        while (i < line.length) {
            val c = line[i]
            when {
                // Inside quotes, a doubled quote adds one literal quote, and the extra i++ skips
                // the second one.
                c == '"' && quoted && line.getOrNull(i + 1) == '"' -> { cell.append('"'); i++ }
                // Any other quote switches quoting on or off and is not kept in the cell.
                c == '"' -> quoted = !quoted
                c == ',' && !quoted -> { cells += cell.toString(); cell.clear() }
                else -> cell.append(c)
            }
            i++
        }
        // The last cell is added after the loop, so "a,b," gives [a, b, ""], and "x,""y""",z
        // (wrapped in quotes up to its third comma) gives [x,"y", z].
        return cells + cell.toString()
    }
}

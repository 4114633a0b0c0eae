// Stand-in for the bank's backend: account and payment statements, made as PDF or CSV files and downloaded.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok
import java.util.WeakHashMap
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

private val statementFiles = WeakHashMap<BackendState, MutableMap<String, ByteArray>>()

/** The statement files made so far, by name. */
val BackendState.statements: MutableMap<String, ByteArray>
    get() = synchronized(statementFiles) { statementFiles.getOrPut(this) { mutableMapOf() } }

class StatementRoutes : RouteArea {
    override fun register(routes: Routes, state: BackendState) {
        routes.post("client/account/get-statement") { call ->
            val account = state.home.accounts.firstOrNull { it.uuid == call.string("account_uuid") }
                ?: return@post ok(mapOf("status" to "error", "message" to 404))
            val from = call.string("date_from")
            val to = call.string("date_to")
            if (from == null || to == null || from > to) return@post ok(mapOf("status" to "error", "message" to 400))
            val rows = listOf(
                listOf("Account", "Currency", "From", "To", "Statement", "Closing balance"),
                listOf(account.name, account.currency, from, to, call.string("statement_type").orEmpty(), account.balance.toPlainString()),
            )
            val type = call.string("file_type")
            val name = "statement-${account.uuid}-$from-$to." + if (type == "CSV") "csv" else "pdf"
            state.statements[name] = if (type == "CSV") csv(rows) else pdf(rows.map { it.joinToString("  ") })
            ok(mapOf("status" to "success", "file_url" to fileUrl(call, name), "file_name" to name, "file_type" to type))
        }

        routes.post("client/account/get-transaction-statement") { call ->
            val id = (call.body["transaction_id"] as? Number)?.toLong()
            if (id == null || id <= 0) return@post ok(mapOf("status" to "error", "message" to 400))
            val name = "payment-$id.pdf"
            val account = state.home.accounts.first()
            state.statements[name] = pdf(listOf("Payment statement", "Payment $id", "Account ${account.name} (${account.currency})"))
            ok(mapOf("status" to "success", "file_url" to fileUrl(call, name), "file_name" to name))
        }

        routes.get("statements/file") { call ->
            val file = state.statements[call.request.requestUrl?.queryParameter("name")]
                ?: return@get json(404, mapOf("message" to "No such statement"))
            MockResponse().setBody(Buffer().write(file))
        }
    }

    private fun fileUrl(call: backend.Call, name: String): String =
        call.request.requestUrl!!.newBuilder().encodedPath("/statements/file").query(null)
            .addQueryParameter("name", name).build().toString()

    private fun csv(rows: List<List<String>>): ByteArray =
        rows.joinToString("\n") { row -> row.joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" } }.toByteArray()

    /** A one-page PDF with [lines] of text. */
    private fun pdf(lines: List<String>): ByteArray {
        val text = lines.withIndex().joinToString("\n") { (i, line) ->
            "BT /F1 12 Tf 50 ${780 - 20 * i} Td (" + line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET"
        }
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }
}

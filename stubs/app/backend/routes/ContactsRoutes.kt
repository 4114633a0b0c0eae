// Stand-in for the bank's backend: the customer's contacts (list, add, change, remove, a contact's accounts: add, change,
// verify), payments to them and their money requests, and a business's invoice contacts (list, add).
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest

class ContactsRoutes : RouteArea {
    /** The contacts by id, as the contact list sends them; two to start with, a person and a business. */
    private val contacts = linkedMapOf(
        1L to mutableMapOf<String, Any?>(
            "contact_id" to 1L, "type_enum" to "PERSONAL", "first_name" to "Ana", "last_name" to "Pop",
            "full_name" to "Ana Pop", "cop_result" to "MATCH", "mobile_prefix" to "+44", "mobile_number" to "7700900123",
            "hashes" to listOf(hash("+447700900123")),
            "accounts" to listOf(account(11L, "GBP", "12345678", "SORT_CODE", "401020")),
        ),
        2L to mutableMapOf<String, Any?>(
            "contact_id" to 2L, "type_enum" to "BUSINESS", "full_name" to "Lumen Ltd", "cop_result" to "CLOSE_MATCH",
            "accounts" to listOf(account(21L, "CZK", "19000123", null, "0800")),
        ),
    )

    /** The money requests by id; one from Ana to start with. */
    private val requests = linkedMapOf(
        7L to mutableMapOf<String, Any?>(
            "id" to 7L, "contact_id" to 1L, "contact_account_id" to 11L, "request_type" to "REQUEST", "status" to "PENDING",
            "amount" to 12.5, "currency" to "GBP", "direction" to "INCOMING",
        ),
    )

    /** Codes that verify a contact's account are its number's last four digits; three wrong codes lock it. */
    private val codeTriesLeft = mutableMapOf<Long, Int>()

    private var lastId = 100L

    /** The business's invoice contacts, in the order they were added. */
    private val invoiceContacts = mutableListOf<Map<String, Any?>>()

    override fun register(routes: Routes, state: BackendState) {
        registerContacts(routes)
        registerPayments(routes)
        routes.get("businesses/invoice-contact") {
            ok(mapOf("data" to mapOf("page" to 0, "has_next" to false, "limit" to invoiceContacts.size, "elements" to invoiceContacts)))
        }

        routes.post("businesses/invoice-contact") { call ->
            val name = call.string("name")?.trim().orEmpty()
            val email = call.string("email")?.trim().orEmpty()
            when {
                call.string("quaritec_reference") != state.username -> json(403, mapOf("message" to "Not this business"))
                name.isEmpty() || !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> json(422, mapOf("message" to "Name and e-mail needed"))
                invoiceContacts.any { it["email"] == email } -> json(409, mapOf("message" to "A contact has this e-mail"))
                else -> ok(mapOf("data" to mapOf("id" to invoiceContacts.size + 100L, "name" to name, "email" to email).also { invoiceContacts += it }))
            }
        }

        routes.get("client/contacts") { ok(mapOf("contact_list" to contacts.values.toList(), "status" to "ok")) }

        routes.post("client/contacts/account/update") { call ->
            val contact = contacts[(call.body["contact_id"] as? Number)?.toLong()]
                ?: return@post json(404, mapOf("message" to "No such contact"))
            @Suppress("UNCHECKED_CAST")
            val accounts = contact["accounts"] as List<MutableMap<String, Any?>>
            val account = accounts.firstOrNull { it["contact_account_id"] == (call.body["contact_account_id"] as? Number)?.toLong() }
                ?: return@post json(404, mapOf("message" to "No such account"))
            @Suppress("UNCHECKED_CAST")
            val coordinates = (call.body["coordinates"] as? Map<String, Any?>).orEmpty().mapValues { it.value?.toString().orEmpty() }
            val violations = coordinates.mapNotNull { (key, value) ->
                violation(key, value, account["currency"] as String)?.let { mapOf("key" to key, "localized_message" to it) }
            }
            if (violations.isNotEmpty()) return@post ok(mapOf("violations" to violations, "status" to "error"))
            coordinates.forEach { (key, value) ->
                when (key) {
                    "first_name", "last_name", "full_name" -> contact[key] = value
                    "account_number" -> account["account_number"] = value
                    else -> account["routing_code1"] = value
                }
            }
            if ("full_name" !in coordinates) contact["full_name"] = "${contact["first_name"]} ${contact["last_name"]}"
            ok(mapOf("contact" to contact, "status" to "ok"))
        }
    }

    private fun registerContacts(routes: Routes) {
        routes.post("client/contacts/create") { call ->
            val b = call.body
            val prefix = call.string("mobile_prefix").orEmpty()
            val number = call.string("mobile_number")
            val full = call.string("full_name") ?: listOfNotNull(call.string("first_name"), call.string("last_name")).joinToString(" ")
            if (full.isBlank() || (number == null && call.string("email") == null)) {
                return@post json(422, mapOf("message" to "A name and an e-mail or phone number are needed"))
            }
            val id = ++lastId
            val contact = mutableMapOf<String, Any?>(
                "contact_id" to id, "type_enum" to "PERSONAL", "first_name" to b["first_name"], "last_name" to b["last_name"],
                "full_name" to full, "email" to b["email"], "cop_result" to "NOT_CHECKED", "mobile_prefix" to b["mobile_prefix"],
                "mobile_number" to number, "hashes" to listOfNotNull(number?.let { hash(prefix + it) }), "accounts" to mutableListOf<Any>(),
            )
            contacts[id] = contact
            ok(mapOf("contact" to contact, "status" to "success"))
        }

        routes.post("client/contacts/update") { call ->
            val contact = contacts[(call.body["contact_id"] as? Number)?.toLong()] ?: return@post json(404, mapOf("message" to "No such contact"))
            if (accounts(contact).none { it["currency"] == call.string("currency_to") }) {
                return@post ok(mapOf("violations" to listOf(mapOf("key" to "currency_to", "localized_message" to "No account in this currency")), "status" to "error"))
            }
            listOf("first_name", "last_name", "email").forEach { key -> call.string(key)?.let { contact[key] = it } }
            contact["full_name"] = listOfNotNull(contact["first_name"], contact["last_name"]).joinToString(" ").ifBlank { contact["full_name"].toString() }
            ok(mapOf("contact" to contact, "status" to "success"))
        }

        routes.post("client/contacts/delete") { call ->
            contacts.remove((call.body["contact_id"] as? Number)?.toLong()) ?: return@post json(404, mapOf("message" to "No such contact"))
            ok(mapOf("status" to "success"))
        }

        routes.post("client/contacts/account/create") { call ->
            val contact = contacts[(call.body["contact_id"] as? Number)?.toLong()] ?: return@post json(404, mapOf("message" to "No such contact"))
            val account = mutableMapOf<String, Any?>(
                "contact_account_id" to ++lastId, "status" to "ACTIVE", "type" to "dynamic", "currency" to call.string("currency"),
                "alias" to call.string("alias"), "contact_account_type" to "PERSONAL", "coordinates" to call.body["coordinates"],
            )
            contact["accounts"] = accounts(contact) + account
            ok(mapOf("contact" to contact, "status" to "success"))
        }

        routes.post("client/contacts/account/verify") { call ->
            val id = (call.body["contact_account_id"] as? Number)?.toLong()
            val account = contacts.values.flatMap { accounts(it) }.firstOrNull { it["contact_account_id"] == id }
                ?: return@post json(404, mapOf("message" to "No such account"))
            val left = codeTriesLeft.getOrPut(id!!) { 3 }
            val number = account["account_number"]?.toString().orEmpty()
            when {
                left > 0 && number.length >= 4 && call.string("code") == number.takeLast(4) -> ok(mapOf("retry_count" to left, "status" to "success"))
                else -> ok(mapOf("retry_count" to (left - 1).coerceAtLeast(0).also { codeTriesLeft[id] = it }, "status" to "error"))
            }
        }
    }

    private fun registerPayments(routes: Routes) {
        routes.post("client/payment") { call ->
            val accountId = call.string("contact_account_id")?.toLongOrNull()
            val amount = call.body["amount"]?.toString()?.toDoubleOrNull() ?: 0.0
            when {
                contacts.values.flatMap { accounts(it) }.none { it["contact_account_id"] == accountId } -> json(404, mapOf("message" to "No such account"))
                amount <= 0.0 -> json(400, mapOf("message" to "Enter an amount"))
                else -> {
                    call.string("contact_request_id")?.toLongOrNull()?.let { requests[it]?.set("payment_id", lastId + 1) }
                    ok(mapOf("transaction_id" to ++lastId, "payment_type" to "LOCAL", "payment_status" to "COMPLETED", "status" to "success"))
                }
            }
        }

        routes.post("client/payment/calculation") { call ->
            val amount = BigDecimal(call.body["amount"].toString())
            val from = call.string("currency_from").orEmpty()
            val to = call.string("currency_to").orEmpty()
            val rate = (EUR_RATES[from] ?: return@post json(400, mapOf("message" to "Unknown currency"))).divide(
                EUR_RATES[to] ?: return@post json(400, mapOf("message" to "Unknown currency")), 6, RoundingMode.HALF_UP,
            )
            ok(
                mapOf(
                    "currency_from" to from, "currency_to" to to, "amount_from" to amount, "rate" to rate,
                    "amount_to" to amount.multiply(rate).setScale(2, RoundingMode.HALF_UP), "account_number" to call.string("account_number"),
                    "transaction_type" to if (from == to) "LOCAL" else "CONVERSION", "status" to "success",
                ),
            )
        }

        routes.get("client/requests") { ok(mapOf("requests" to mapOf("all" to requests.values.toList()), "status" to "success")) }

        routes.post("client/request/status") { call ->
            val request = requests[(call.body["request_id"] as? Number)?.toLong()] ?: return@post json(404, mapOf("message" to "No such request"))
            if (request["status"] != "PENDING") return@post json(409, mapOf("message" to "The request is ${request["status"]}"))
            request["status"] = call.string("status")
            ok(mapOf("status" to "success"))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun accounts(contact: Map<String, Any?>) = contact["accounts"] as List<MutableMap<String, Any?>>

    private fun hash(number: String): String =
        MessageDigest.getInstance("SHA-256").digest(number.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Why [value] is refused for the coordinate [key] of an account in [currency], or null when it is valid. */
    private fun violation(key: String, value: String, currency: String): String? {
        val rule = when (key) {
            "first_name", "last_name", "full_name" -> Regex("\\p{L}[\\p{L} .'-]*")
            "account_number" -> when (currency) {
                "GBP" -> Regex("\\d{8}")
                "CZK" -> Regex("\\d{2,10}")
                "BGN" -> Regex("BG\\d{2}[A-Z]{4}\\d{6}[A-Z0-9]{8}")
                "RON" -> Regex("RO\\d{2}[A-Z]{4}[A-Z0-9]{16}")
                else -> Regex("[A-Z0-9]{5,34}")
            }
            "sort_code" -> Regex("\\d{6}")
            "bank_code" -> Regex("\\d{4}")
            "bic" -> Regex("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?")
            "routing_code" -> Regex("[A-Z0-9]{3,11}")
            else -> return "Unknown field"
        }
        return if (rule.matches(value)) null else "Enter a valid ${key.replace('_', ' ')}"
    }

    private fun account(id: Long, currency: String, number: String, codeType: String?, code: String) = mutableMapOf<String, Any?>(
        "contact_account_id" to id, "status" to "ACTIVE", "type" to "legacy", "currency" to currency,
        "account_number" to number, "contact_account_type" to "PERSONAL", "bank_name" to "Bank of $currency",
        "routing_code1_type" to codeType, "routing_code1" to code,
    )

    private companion object {
        /** What one unit of each currency is worth in euros. */
        val EUR_RATES = mapOf("EUR" to "1", "GBP" to "1.17", "CZK" to "0.04", "BGN" to "0.51", "RON" to "0.2").mapValues { BigDecimal(it.value) }
    }
}

// Stand-in for the bank's backend: the customer's contacts (list, change of a contact's account details) and a
// business's invoice contacts (list, add).
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok

class ContactsRoutes : RouteArea {
    /** The contacts by id, as the contact list sends them; two to start with, a person and a business. */
    private val contacts = linkedMapOf(
        1L to mutableMapOf<String, Any?>(
            "contact_id" to 1L, "type_enum" to "PERSONAL", "first_name" to "Ana", "last_name" to "Pop",
            "full_name" to "Ana Pop", "cop_result" to "MATCH",
            "accounts" to listOf(account(11L, "GBP", "12345678", "SORT_CODE", "401020")),
        ),
        2L to mutableMapOf<String, Any?>(
            "contact_id" to 2L, "type_enum" to "BUSINESS", "full_name" to "Lumen Ltd", "cop_result" to "CLOSE_MATCH",
            "accounts" to listOf(account(21L, "CZK", "19000123", null, "0800")),
        ),
    )

    /** The business's invoice contacts, in the order they were added. */
    private val invoiceContacts = mutableListOf<Map<String, Any?>>()

    override fun register(routes: Routes, state: BackendState) {
        routes.get("businesses/invoice-contact") { ok(mapOf("data" to invoiceContacts)) }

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
}

/*
 * Models one contact account as read from JSON through Moshi, then turns it into one of two domain
 * entities. toEntity inspects the raw type string and sends the data to either the dynamic mapping
 * or the legacy mapping. The dynamic mapping needs coordinates, while the legacy mapping carries
 * the account number, routing codes, address and receiver identification. Both mappings resolve
 * status and kind strings against their enums without regard to case, and both fall back to a
 * default when nothing matches.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import contactentity.ContactAccountEntity
import contactentity.DynamicContactAccountEntity
import contactdomain.LegacyContactAccountEntity
import contactdomain.LegacyContactAccountEntity.AccountKind
import contactdomain.LegacyContactAccountEntity.AccountStatus
import contactdomain.LegacyContactAccountEntity.ContactAccountType
import contactdomain.LegacyContactAccountEntity.ReceiverIdentificationType
import contactdomain.LegacyContactAccountEntity.RoutingCodeType
import logging.AppLogger

/**
 * Moshi generates the adapter here. The default "UNKNOWN" for status applies only when the key is
 * absent. An explicit JSON null still yields null, which the mappers then resolve to
 * AccountStatus.UNKNOWN.
 */
@JsonClass(generateAdapter = true)
data class ContactAccountLegacy(
    @Json(name = "contact_account_id") val id: Long,
    val status: String? = "UNKNOWN",
    @Json(name = "account_number") val accountNumber: String?,
    @Json(name = "type") val type: String?,
    val currency: String,
    val alias: String?,
    @Json(name = "contact_account_type") val contactAccountType: ContactAccountType?,
    @Json(name = "bank_name") val bankName: String?,
    @Json(name = "routing_code1_type") val routingCode1Type: RoutingCodeType?,
    @Json(name = "routing_code1") val routingCode1: String?,
    @Json(name = "routing_code2_type") val routingCode2Type: RoutingCodeType?,
    @Json(name = "routing_code2") val routingCode2: String?,
    @Json(name = "receiver_identification_type") val receiverIdentificationType: String?,
    @Json(name = "receiver_identification_value") val receiverIdentificationValue: String?,
    val address: Address?,
    val transactions: List<ContactTransaction>?,
    @Json(name = "contact_requests") val contactRequests: List<ContactMoneyRequest>?,
    @Json(name = "coordinates") val coordinates: Map<String, String>?,
    @Json(name = "primary_coordinates") val primaryCoordinates: List<String>?,
    @Json(name = "primary_coordinate_formats") val primaryCoordinatesFormat: List<String>?,
    @Json(name = "has_pps_payee_enabled") val hasPpsPayeeEnabled: Boolean?,
    @Json(name = "secondary_identification") val secondaryIdentification: String?
) : EntityConvertible<ContactAccountEntity> {
    // Every account whose type is not "dynamic" is mapped as a legacy account.
    override fun toEntity(): ContactAccountEntity {
        // A null type also lands in the legacy branch, because String?.equals on a null receiver
        // against a non-null argument returns false. The match ignores case, so "Dynamic" and
        // "DYNAMIC" both select the dynamic branch.
        return if (!this.type.equals(AccountKind.DYNAMIC.toString(), ignoreCase = true)) {
            toEntityLegacy()
        } else {
            toEntityDynamic()
        }
    }

    // If coordinates is null, this throws IllegalStateException with the account id in the
    // message. So a dynamic account without coordinates fails the whole conversion.
    private fun toEntityDynamic(): DynamicContactAccountEntity {
        // Only the first transaction is converted, and an empty or null list gives null. If type
        // matches no AccountKind name, it falls back to DYNAMIC.
        return DynamicContactAccountEntity(
            accountId = id,
            contactAccountType = contactAccountType ?: ContactAccountType.NULL,
            currency = currency,
            alias = alias,
            status = AccountStatus.values().find { it.name.equals(status ?: "", ignoreCase = true) }
                ?: AccountStatus.UNKNOWN,
            transactions = transactions?.firstOrNull()?.toEntity(),
            contactRequests = contactRequests?.map { m -> m.toEntity() },
            bankName = bankName,
            type = AccountKind.values().find { it.name.equals(this.type ?: "", ignoreCase = true) }
                ?: AccountKind.DYNAMIC,
            hasPpsPayeeEnabled = hasPpsPayeeEnabled,
            secondaryIdentification = secondaryIdentification,
            coordinates = coordinates
                ?: throw IllegalStateException("accountId: $id"),
            primaryCoordinates = primaryCoordinates,
            primaryCoordinatesFormat = primaryCoordinatesFormat
        )
    }

    private fun toEntityLegacy(): LegacyContactAccountEntity {
        // Unknown or null status becomes AccountStatus.UNKNOWN. A type that matches no
        // AccountKind, such as "savings", becomes LEGACY.
        return LegacyContactAccountEntity(
            accountId = id,
            status = AccountStatus.values().find { it.name.equals(status ?: "", ignoreCase = true) }
                ?: AccountStatus.UNKNOWN,
            accountNumber = accountNumber,
            currency = currency,
            alias = alias,
            contactAccountType = contactAccountType ?: ContactAccountType.NULL,
            bankName = bankName,
            type = AccountKind.values().find { it.name.equals(this.type ?: "", ignoreCase = true) }
                ?: AccountKind.LEGACY,
            routingCode1Type = routingCode1Type,
            routingCode1 = routingCode1,
            routingCode2Type = routingCode2Type,
            routingCode2 = routingCode2,
            receiverIdentificationType = try {
                // The raw string goes through ReceiverIdentificationType.from, and a null string
                // skips the call, leaving the field null.
                receiverIdentificationType?.let { ReceiverIdentificationType.from(it) }
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from from() is logged at debug level instead of
                // being rethrown. This way one unrecognised identification type does not stop the
                // rest of the account from mapping.
                AppLogger.d(e)
                // When the type is unrecognised, the entity gets a null identification type, while
                // receiverIdentificationValue is still passed through unchanged.
                null
            },
            receiverIdentificationValue = receiverIdentificationValue,
            address = address?.toEntity(),
            transactions = transactions?.firstOrNull()?.toEntity(),
            contactRequests = contactRequests?.map { m -> m.toEntity() },
            hasPpsPayeeEnabled = hasPpsPayeeEnabled,
            secondaryIdentification = secondaryIdentification
        )
    }
}

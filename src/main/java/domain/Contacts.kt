/*
 * Domain side of the contact forms: the violations a create or update reply names, the verify
 * reply and the dynamic account detail fields.
 */
package domain

import h60.FieldGroupEntity
import k30.ParameterisedMessageEntity

enum class ContactField { FIRST_NAME, LAST_NAME, FULL_NAME, ALIAS, EMAIL, ACCOUNT_NUMBER }

data class FieldViolationEntity(val field: ContactField, val violation: ParameterisedMessageEntity)

data class FormViolationEntity(
    val title: ParameterisedMessageEntity,
    val description: ParameterisedMessageEntity
)

data class VerifyContactAccountEntity(val retryCount: Int?, val status: String?, val message: Int?)

/** The account detail fields of one currency: their order and groups. */
data class NotificationActionReceiver(
    val fieldOrder: List<String>,
    val fieldGroups: List<FieldGroupEntity>
)

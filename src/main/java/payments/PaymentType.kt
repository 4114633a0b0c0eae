/*
 * Enumerates payment kinds, including SEPA, SWIFT and UNKNOWN, and payment statuses.
 */
package payments

enum class PaymentType { LOCAL, INTERNATIONAL, INTERNAL, SEPA, SWIFT, UNKNOWN }

enum class PaymentStatus { COMPLETED, PENDING, SCHEDULED, FAILED, REJECTED }

package tx

/** The customer's FRA migration status. */
enum class NotificationActionReceiver { NOT_STARTED, IN_PROGRESS, COMPLETED, UNKNOWN }

package ay

/** The name JointAccountResponse gives one day's joint-account funds. */
typealias NotificationActionReceiver = entity.JointAccountFundsEntity

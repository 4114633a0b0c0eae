package r80

/** A service that can stay enabled during maintenance; matched by name against the backend's list. */
enum class MaintenanceService {
    LOGIN,
    BALANCE,
    PAYMENTS,
    CARDS,
    DEPOSITS,
    SUPPORT
}

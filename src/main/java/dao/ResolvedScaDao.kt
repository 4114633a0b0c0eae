package dao

/** Room DAO over resolved_sca_request_table; AppDatabase hands out its implementation. */
interface ResolvedScaDao

package dao

/** Room DAO over sync_contacts_table; AppDatabase hands out its implementation. */
interface ContactDao

package dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** Implementation of [ContactDao] that AppDatabase_Impl builds on its database. */
class ContactDaoImpl(private val __db: RoomDatabase) : ContactDao {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

package dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** Implementation of [ResolvedScaDao] that AppDatabase_Impl builds on its database. */
class ResolvedScaDaoImpl(private val __db: RoomDatabase) : ResolvedScaDao {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

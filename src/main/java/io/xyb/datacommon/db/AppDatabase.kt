/*
 * Declares the Room database and its two DAO accessors, which AppDatabase_Impl implements lazily.
 */
package io.xyb.datacommon.db

import androidx.room.RoomDatabase
import dao.ContactDao
import dao.ResolvedScaDao

abstract class AppDatabase: RoomDatabase() {

    abstract fun resolvedScaDao(): ResolvedScaDao

    abstract fun contactDao(): ContactDao
}

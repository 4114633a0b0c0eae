/*
 * Builds the Room AppDatabase on a Robolectric context and checks the tables it creates. It then
 * writes a row and opens the same file a second time. The second open shows that the row is still
 * there and that clearAllTables empties the table.
 */
package io.xyb.datacommon.db

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun `the database creates its tables and opens again with the same schema`() {
        val context = RuntimeEnvironment.getApplication()
        // Each call builds a new instance over the same app.db file, and allowMainThreadQueries
        // lets the queries run on the test thread.
        fun open() = Room.databaseBuilder(context, AppDatabase::class.java, "app.db").allowMainThreadQueries().build()

        open().run {
            // Tables whose names start with android are left out, and ORDER BY name makes the
            // comparison independent of creation order.
            val tables = openHelper.writableDatabase
                .query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android%' ORDER BY name")
                .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
            assertEquals(listOf("resolved_sca_request_table", "room_master_table", "sync_contacts_table"), tables)
            // Only the id column is given, so every other column of this table must accept null or
            // have a default.
            openHelper.writableDatabase.execSQL("INSERT INTO resolved_sca_request_table (id) VALUES (?)", arrayOf("sca-1"))
            // Closing first releases the file, so the next open() reads it again instead of
            // reusing this instance.
            close()
        }
        open().run {
            val count = { openHelper.readableDatabase.query("SELECT COUNT(*) FROM resolved_sca_request_table").use { it.moveToFirst(); it.getInt(0) } }
            assertEquals(1, count())
            clearAllTables()
            assertEquals(0, count())
            close()
        }
    }
}

/*
 * Supplies the concrete Room database behind AppDatabase. It builds the open delegate that
 * creates, drops and validates sync_contacts_table and resolved_sca_request_table, the
 * invalidation tracker that watches them, and the two DAO implementations. The table names are
 * repeated in the DDL in createAllTables and dropAllTables, the validation in onValidateSchema, the tracker and clearAllTables, so renaming
 * a table means editing every one of these places. Each DAO is built on its first request,
 * receives this database instance and is reused afterwards.
 */
package io.xyb.datacommon.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import dao.ContactDao
import dao.ContactDaoImpl
import dao.ResolvedScaDao
import dao.ResolvedScaDaoImpl

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to resolvedScaDao() still
   * produce a single ResolvedScaDaoImpl.
   */
  private val _resolvedScaDao: Lazy<ResolvedScaDao> = lazy {
    ResolvedScaDaoImpl(this)
  }

  private val _contactDao: Lazy<ContactDao> = lazy {
    ContactDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The identity hash inserted into room_master_table in createAllTables repeats the first hash passed here.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
        "f5d876ef43fc16c9662ba8ce218a88f2", "54a14abee72a3d8a932b9e4d6c160887") {
      override fun createAllTables(connection: SQLiteConnection) {
        // Every CREATE uses IF NOT EXISTS, and the master-table row uses INSERT OR REPLACE with id
        // 42. Running createAllTables again on a database that already has these tables or this row therefore
        // does not fail.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_contacts_table` (`id` INTEGER NOT NULL, `display_name` TEXT, `first_name` TEXT, `surname` TEXT, `hashes` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `resolved_sca_request_table` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5d876ef43fc16c9662ba8ce218a88f2')")
      }

      override fun dropAllTables(connection: SQLiteConnection) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `sync_contacts_table`")
        connection.execSQL("DROP TABLE IF EXISTS `resolved_sca_request_table`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The expected shape of sync_contacts_table is built column by column. It must stay in
        // step with the CREATE TABLE text in createAllTables, because below it is compared with what TableInfo.e.a
        // returns for the same table name.
        val _columnsSyncContactsTable: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSyncContactsTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSyncContactsTable.put("display_name", TableInfo.Column("display_name", "TEXT", false, 0, null, 1))
        _columnsSyncContactsTable.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, 1))
        _columnsSyncContactsTable.put("surname", TableInfo.Column("surname", "TEXT", false, 0, null, 1))
        _columnsSyncContactsTable.put("hashes", TableInfo.Column("hashes", "TEXT", true, 0, null, 1))
        // No foreign keys or indices are expected, which matches the DDL in createAllTables, where none are
        // declared.
        val _foreignKeysSyncContactsTable: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesSyncContactsTable: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoSyncContactsTable: TableInfo = TableInfo("sync_contacts_table",
            _columnsSyncContactsTable, _foreignKeysSyncContactsTable, _indicesSyncContactsTable)
        val _existingSyncContactsTable: TableInfo = TableInfo.read(connection, "sync_contacts_table")
        // The first mismatch returns at once with an Expected/Found message naming the table and
        // its model class. When sync_contacts_table already differs, resolved_sca_request_table is
        // never checked.
        if (!_infoSyncContactsTable.equals(_existingSyncContactsTable)) {
          return RoomOpenDelegate.ValidationResult(false, "sync_contacts_table(io.xyb.datacommon.db.models.SyncContact).\n"
              + " Expected:\n" + _infoSyncContactsTable + "\n" + " Found:\n" +
              _existingSyncContactsTable)
        }
        val _columnsResolvedScaRequestTable: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsResolvedScaRequestTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        val _foreignKeysResolvedScaRequestTable: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesResolvedScaRequestTable: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoResolvedScaRequestTable: TableInfo = TableInfo("resolved_sca_request_table",
            _columnsResolvedScaRequestTable, _foreignKeysResolvedScaRequestTable,
            _indicesResolvedScaRequestTable)
        val _existingResolvedScaRequestTable: TableInfo = TableInfo.read(connection,
            "resolved_sca_request_table")
        if (!_infoResolvedScaRequestTable.equals(_existingResolvedScaRequestTable)) {
          return RoomOpenDelegate.ValidationResult(false, "resolved_sca_request_table(io.xyb.datacommon.db.models.ResolvedScaRequest).\n"
              + " Expected:\n" + _infoResolvedScaRequestTable + "\n" + " Found:\n" +
              _existingResolvedScaRequestTable)
        }
        // This is reached only when both tables matched, and the message is null on success.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // The shadow-table and view maps are both empty, so changes are tracked only for these two
    // tables, named directly.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "sync_contacts_table",
        "resolved_sca_request_table")
  }

  public override fun clearAllTables() {
    // Clears the same two tables the tracker watches; room_master_table is not in the list.
    super@AppDatabase_Impl.performClear(false, "sync_contacts_table",
        "resolved_sca_request_table")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO interface is keyed to the converter list that its implementation reports.
    __typeConvertersMap.put(ResolvedScaDao::class, ResolvedScaDaoImpl.getRequiredConverters())
    __typeConvertersMap.put(ContactDao::class, ContactDaoImpl.getRequiredConverters())
    return __typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations are declared, so this method and
   * createAutoMigrations both return empty collections.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val __autoMigrations: MutableList<Migration> = mutableListOf()
    return __autoMigrations
  }

  public override fun resolvedScaDao(): ResolvedScaDao = _resolvedScaDao.value

  public override fun contactDao(): ContactDao = _contactDao.value
}

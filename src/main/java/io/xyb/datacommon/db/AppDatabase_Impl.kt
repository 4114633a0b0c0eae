/*
 * Supplies the concrete Room database behind AppDatabase. It builds the open delegate that
 * creates, drops and validates sync_contacts_table and resolved_sca_request_table, the
 * invalidation tracker that watches them, and the two DAO implementations. The table names are
 * repeated in the DDL in a and b, the validation in j, the tracker and clearAllTables, so renaming
 * a table means editing every one of these places. Each DAO is built on its first request,
 * receives this database instance and is reused afterwards.
 */
package io.xyb.datacommon.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate

import ja.o_2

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
    // The identity hash inserted into room_master_table in a repeats the first hash passed here.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
        "f5d876ef43fc16c9662ba8ce218a88f2", "54a14abee72a3d8a932b9e4d6c160887") {
      override fun a(connection: qa.b_2) {
        // Every CREATE uses IF NOT EXISTS, and the master-table row uses INSERT OR REPLACE with id
        // 42. Running a again on a database that already has these tables or this row therefore
        // does not fail.
        qa.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `sync_contacts_table` (`id` INTEGER NOT NULL, `display_name` TEXT, `first_name` TEXT, `surname` TEXT, `hashes` TEXT NOT NULL, PRIMARY KEY(`id`))")
        qa.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `resolved_sca_request_table` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        qa.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        qa.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5d876ef43fc16c9662ba8ce218a88f2')")
      }

      override fun b(connection: qa.b_2) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        qa.a_2.a(connection, "DROP TABLE IF EXISTS `sync_contacts_table`")
        qa.a_2.a(connection, "DROP TABLE IF EXISTS `resolved_sca_request_table`")
      }

      override fun f(connection: qa.b_2) {
      }

      override fun g(connection: qa.b_2) {
        internalInitInvalidationTracker(connection)
      }

      override fun h(connection: qa.b_2) {
      }

      override fun i(connection: qa.b_2) {
        ja.b_2.a(connection)
      }

      override fun j(connection: qa.b_2): RoomOpenDelegate.ValidationResult {
        // The expected shape of sync_contacts_table is built column by column. It must stay in
        // step with the CREATE TABLE text in a, because below it is compared with what o_2.e.a
        // returns for the same table name.
        val _columnsSyncContactsTable: MutableMap<String, o_2.a_2> = LinkedHashMap()
        _columnsSyncContactsTable.put("id", o_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsSyncContactsTable.put("display_name", o_2.a_2("display_name", "TEXT", false, 0, null, 1))
        _columnsSyncContactsTable.put("first_name", o_2.a_2("first_name", "TEXT", false, 0, null, 1))
        _columnsSyncContactsTable.put("surname", o_2.a_2("surname", "TEXT", false, 0, null, 1))
        _columnsSyncContactsTable.put("hashes", o_2.a_2("hashes", "TEXT", true, 0, null, 1))
        // No foreign keys or indices are expected, which matches the DDL in a, where none are
        // declared.
        val _foreignKeysSyncContactsTable: MutableSet<o_2.c_2> = LinkedHashSet()
        val _indicesSyncContactsTable: MutableSet<o_2.d_2> = LinkedHashSet()
        val _infoSyncContactsTable: o_2 = o_2("sync_contacts_table",
            _columnsSyncContactsTable, _foreignKeysSyncContactsTable, _indicesSyncContactsTable)
        val _existingSyncContactsTable: o_2 = o_2.e.a(connection, "sync_contacts_table")
        // The first mismatch returns at once with an Expected/Found message naming the table and
        // its model class. When sync_contacts_table already differs, resolved_sca_request_table is
        // never checked.
        if (!_infoSyncContactsTable.equals(_existingSyncContactsTable)) {
          return RoomOpenDelegate.ValidationResult(false, "sync_contacts_table(io.xyb.datacommon.db.models.SyncContact).\n"
              + " Expected:\n" + _infoSyncContactsTable + "\n" + " Found:\n" +
              _existingSyncContactsTable)
        }
        val _columnsResolvedScaRequestTable: MutableMap<String, o_2.a_2> = LinkedHashMap()
        _columnsResolvedScaRequestTable.put("id", o_2.a_2("id", "TEXT", true, 1, null, 1))
        val _foreignKeysResolvedScaRequestTable: MutableSet<o_2.c_2> = LinkedHashSet()
        val _indicesResolvedScaRequestTable: MutableSet<o_2.d_2> = LinkedHashSet()
        val _infoResolvedScaRequestTable: o_2 = o_2("resolved_sca_request_table",
            _columnsResolvedScaRequestTable, _foreignKeysResolvedScaRequestTable,
            _indicesResolvedScaRequestTable)
        val _existingResolvedScaRequestTable: o_2 = o_2.e.a(connection,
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
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out ha.a_2>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<out ha.a_2>> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out ha.a_2>,
      ha.a_2>): List<ha.b_2> {
    val __autoMigrations: MutableList<ha.b_2> = mutableListOf()
    return __autoMigrations
  }

  public override fun resolvedScaDao(): ResolvedScaDao = _resolvedScaDao.value

  public override fun contactDao(): ContactDao = _contactDao.value
}

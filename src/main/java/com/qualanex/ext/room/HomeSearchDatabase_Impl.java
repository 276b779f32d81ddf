/*
 * Implements the search-history database around its one table, tb_home_search. createOpenHelper
 * installs a version-1 delegate that creates the table on first open, starts change tracking on
 * each open and checks the schema after migrations. homeSearchDao lazily builds one
 * HomeSearchDaoImpl shared by all callers, and clearAllTables empties the table in a transaction.
 */
package com.qualanex.ext.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class HomeSearchDatabase_Impl extends HomeSearchDatabase {
  /**
   * Volatile, and together with the locked second null check below, only one DAO is built and
   * other threads see it fully constructed.
   */
  private volatile HomeSearchDao homeSearchDao;

  @Override
  public HomeSearchDao homeSearchDao() {
    if (homeSearchDao != null) {
      return homeSearchDao;
    } else {
      synchronized(this) {
        if(homeSearchDao == null) {
          homeSearchDao = new HomeSearchDaoImpl(this);
        }
        return homeSearchDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread regardless of allowMainThreadQueries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_home_search`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // tb_home_search is the only tracked table; observers hear of writes to it.
    return new InvalidationTracker(this, "tb_home_search");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // With AUTOINCREMENT, SQLite never reuses an id, so ordering by id DESC in the DAO returns
        // the newest entries first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_home_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_word` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here must match the one passed to RoomOpenHelper below, or
        // opening fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"23b4e8faa2733ea402fabf5762fe9bbc\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tb_home_search`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Order matters: tracker setup uses this open connection, and callbacks run last so they
        // see tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTbHomeSearch = new HashMap<String, TableInfo.Column>(2);
        // id is an INTEGER, not null, and the first primary-key column; search_word is nullable
        // text outside the key.
        _columnsTbHomeSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTbHomeSearch.put("search_word", new TableInfo.Column("search_word", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbHomeSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbHomeSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbHomeSearch = new TableInfo("tb_home_search", _columnsTbHomeSearch, _foreignKeysTbHomeSearch, _indicesTbHomeSearch);
        // Any difference between this expected layout and the file's actual one throws, with both
        // layouts in the message.
        final TableInfo _existingTbHomeSearch = TableInfo.read(_db, "tb_home_search");
        if (! _infoTbHomeSearch.equals(_existingTbHomeSearch)) {
          throw new IllegalStateException("Migration didn't properly handle tb_home_search(com.qualanex.ext.bean.HomeSearchBean).\n"
                  + " Expected:\n" + _infoTbHomeSearch + "\n"
                  + " Found:\n" + _existingTbHomeSearch);
        }
      }
    }, "23b4e8faa2733ea402fabf5762fe9bbc", "09c551366ee515d271f292c2a96960c5");
    // The factory builds the real helper with the RoomOpenHelper as its callback, so create,
    // upgrade and open on the named file run through the delegate.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}

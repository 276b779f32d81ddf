/*
 * Implements the goods database with three tables: goods, searchgoods and videoclass. It creates
 * them on first open, checks their layout after a migration, empties them on request, and lazily
 * hands out one VideoClassDaoImpl bound to this database. createOpenHelper wraps a RoomOpenHelper
 * delegate in the platform open helper, so the delegate's methods run when the file is opened. The
 * table names recur in the create, drop, delete, tracking and validation code and must stay in
 * step across all of them.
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

public class GoodsDatabase_Impl extends GoodsDatabase {
  /**
   * Volatile, so a DAO published by one thread is seen fully built by others; it pairs with the
   * locked second null check below.
   */
  private volatile VideoClassDao videoClassDao;

  @Override
  public VideoClassDao videoClassDao() {
    if (videoClassDao != null) {
      return videoClassDao;
    } else {
      synchronized(this) {
        if(videoClassDao == null) {
          videoClassDao = new VideoClassDaoImpl(this);
        }
        return videoClassDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, even though the builder allows main-thread queries
    // for DAO calls.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All three deletes share one transaction: if any statement throws, setTransactionSuccessful
    // is skipped and endTransaction rolls every table back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `goods`");
      _db.execSQL("DELETE FROM `searchgoods`");
      _db.execSQL("DELETE FROM `videoclass`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these tables are reported to observers; a table left off this list would change
    // without notifying them.
    return new InvalidationTracker(this, "goods", "searchgoods", "videoclass");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version; an older file on disk must be migrated up to it and then pass
    // validateMigration before use.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // goodid is the text primary key, so each good has one row; time is the only other NOT
        // NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goods` (`goodid` TEXT NOT NULL, `image` TEXT, `sale` TEXT, `name` TEXT, `time` INTEGER NOT NULL, `price` TEXT, PRIMARY KEY(`goodid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchgoods` (`id` TEXT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `shopid` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoclass` (`id` TEXT NOT NULL, `name` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps the identity hash under the fixed row id 42; the open-time check
        // compares it with the hashes passed to RoomOpenHelper below, so both must change
        // together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ed887244e37e055689346e5090288926\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the app tables are dropped, so a later createAllTables rewrites the hash row
        // through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `goods`");
        _db.execSQL("DROP TABLE IF EXISTS `searchgoods`");
        _db.execSQL("DROP TABLE IF EXISTS `videoclass`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs registered callbacks for a newly created file; a null list means none were added.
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
        // Each column is TableInfo.Column(name, type, notNull, primaryKeyPosition), where 1 marks
        // the first key column and 0 a non-key column, so goodid is the sole key.
        final HashMap<String, TableInfo.Column> _columnsGoods = new HashMap<String, TableInfo.Column>(6);
        _columnsGoods.put("goodid", new TableInfo.Column("goodid", "TEXT", true, 1));
        _columnsGoods.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsGoods.put("sale", new TableInfo.Column("sale", "TEXT", false, 0));
        _columnsGoods.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGoods.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsGoods.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoods = new TableInfo("goods", _columnsGoods, _foreignKeysGoods, _indicesGoods);
        // Reads the live layout of goods from the file; a missing or extra column, or a changed
        // type or nullability, makes the comparison fail and throws.
        final TableInfo _existingGoods = TableInfo.read(_db, "goods");
        if (! _infoGoods.equals(_existingGoods)) {
          throw new IllegalStateException("Migration didn't properly handle goods(com.qualanex.ext.bean.GoodsRoomBean).\n"
                  + " Expected:\n" + _infoGoods + "\n"
                  + " Found:\n" + _existingGoods);
        }
        // searchgoods uses a text id key and requires type and time; capacity 5 matches its five
        // columns.
        final HashMap<String, TableInfo.Column> _columnsSearchgoods = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchgoods.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSearchgoods.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSearchgoods.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsSearchgoods.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsSearchgoods.put("shopid", new TableInfo.Column("shopid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchgoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchgoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchgoods = new TableInfo("searchgoods", _columnsSearchgoods, _foreignKeysSearchgoods, _indicesSearchgoods);
        final TableInfo _existingSearchgoods = TableInfo.read(_db, "searchgoods");
        if (! _infoSearchgoods.equals(_existingSearchgoods)) {
          throw new IllegalStateException("Migration didn't properly handle searchgoods(com.qualanex.ext.bean.SearchHistoryBean).\n"
                  + " Expected:\n" + _infoSearchgoods + "\n"
                  + " Found:\n" + _existingSearchgoods);
        }
        // videoclass must hold exactly id, name and time, matching what VideoClassDaoImpl binds
        // and reads.
        final HashMap<String, TableInfo.Column> _columnsVideoclass = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoclass.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsVideoclass.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsVideoclass.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoclass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoclass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoclass = new TableInfo("videoclass", _columnsVideoclass, _foreignKeysVideoclass, _indicesVideoclass);
        final TableInfo _existingVideoclass = TableInfo.read(_db, "videoclass");
        if (! _infoVideoclass.equals(_existingVideoclass)) {
          throw new IllegalStateException("Migration didn't properly handle videoclass(com.qualanex.ext.bean.ClassesBean).\n"
                  + " Expected:\n" + _infoVideoclass + "\n"
                  + " Found:\n" + _existingVideoclass);
        }
      }
    }, "ed887244e37e055689346e5090288926", "c091ec192743e7a78e42a3146f0454ad");
    // The RoomOpenHelper becomes the callback of the helper built by the configured factory under
    // the configured file name, so opening the file drives the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}

/*
 * Stores search words in tb_home_search and reads back the newest ones. Each write runs inside a
 * transaction on the shared database. The delete and clear statements are compiled once, borrowed
 * with acquire and returned with release after the transaction ends.
 */
package com.qualanex.ext.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.qualanex.ext.bean.HomeSearchBean;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchDaoImpl implements HomeSearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHomeSearchBean;

 private final SharedSQLiteStatement __deleteSearchAdapter;

  private final SharedSQLiteStatement __clearAdapter;

  public HomeSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE with nullif(?, 0): an id of 0 is bound as NULL, so SQLite assigns the next
    // autoincrement id, while a nonzero id such as 5 overwrites row 5. The same word inserted
    // twice gets two rows.
    this.__insertionAdapterOfHomeSearchBean = new EntityInsertionAdapter<HomeSearchBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_home_search`(`id`,`search_word`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeSearchBean value) {
        stmt.bindLong(1, value.id);
        if (value.searchWord == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.searchWord);
        }
      }
    };
    this.__deleteSearchAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_home_search where search_word=?";
        return _query;
      }
    };
    this.__clearAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_home_search";
        return _query;
      }
    };
  }

  @Override
  public void insert(HomeSearchBean homeSearchBean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeSearchBean.insert(homeSearchBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    final SupportSQLiteStatement _stmt = __clearAdapter.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __clearAdapter.release(_stmt);
    }
  }

  @Override
  public void delete(String searchWord) {
    final SupportSQLiteStatement _stmt = __deleteSearchAdapter.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null word binds NULL, and search_word = NULL is never true in SQL, so no rows are
      // deleted.
      if (searchWord == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, searchWord);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Releasing after endTransaction, even on failure, keeps the shared statement free for the
      // next caller.
      __db.endTransaction();
      __deleteSearchAdapter.release(_stmt);
    }
  }

  @Override
  public List<String> getRecentSearches() {
    // Newest first by id, at most 8 words; an empty table gives an empty list, and a NULL word
    // comes back as null.
    final String _sql = "SELECT search_word FROM tb_home_search ORDER BY id DESC LIMIT 8 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees them even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}

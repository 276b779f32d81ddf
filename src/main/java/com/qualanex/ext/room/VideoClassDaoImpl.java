/*
 * Writes ClassesBean rows into videoclass and reads back the sixteen most recent by time, mapping
 * each row through the bean's setters.
 */
package com.qualanex.ext.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.qualanex.ext.bean.ClassesBean;

import java.util.ArrayList;
import java.util.List;

public class VideoClassDaoImpl implements VideoClassDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClassesBean> __insertionAdapterOfClassesBean;

  public VideoClassDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassesBean = new EntityInsertionAdapter<ClassesBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE keyed on id: inserting an existing id overwrites its name and time instead of
        // failing, so one class keeps one row.
        return "INSERT OR REPLACE INTO `videoclass`(`id`,`name`,`time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassesBean value) {
        // A null id binds NULL into the NOT NULL key, which makes the insert fail and the
        // transaction roll back.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getTime());
      }
    };
  }

  @Override
  public void insert(ClassesBean bean) {
    // The single insert runs in a transaction, so a failure leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassesBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ClassesBean> getRecentClasses() {
    // Newest time first, at most 16 rows; fewer stored rows give a shorter list, and an empty
    // table gives an empty one.
    final String _sql = "SELECT * from videoclass ORDER BY time DESC LIMIT 16 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * does not
      // matter; a missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final List<ClassesBean> _result = new ArrayList<ClassesBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClassesBean _item;
        _item = new ClassesBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query are released in finally, also when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Room data-access class for the showcase_content table. It writes ContentItemEntity rows through
 * an EntityUpserter built from an INSERT statement and an UPDATE statement keyed by id, and it
 * deletes every row whose id is not in a given list. Both operations run inside
 * CoroutinesRoom.execute and hand their result back through the supplied Continuation, returning
 * Unit when done. The anonymous statement binders reach the block-type converter through the
 * static getConverter.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import kotlin.coroutines.Continuation;

public final class ShowcaseContentDao implements ContentDao {
  private final RoomDatabase database;

  /**
   * Holds both the insert binder and the update binder. Which statement runs for a given entity is
   * decided inside EntityUpserter, not here.
   */
  private final EntityUpserter<ContentItemEntity> insertAdapter;

  /**
   * Converts an entity's block type into the string stored in the block_type column.
   */
  private final BlockTypeConverter converter = new BlockTypeConverter();

  public ShowcaseContentDao(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityUpserter<ContentItemEntity>(new EntityBatchWriter<ContentItemEntity>() {
      @Override
      @NonNull
      protected String getInsertSql() {
        // The placeholder order, 1 to 8, must match the bind indices in bindEntity below: id,
        // type, product_id, product_code, category_id, block_id, block_type, order.
        return "INSERT INTO `showcase_content` (`id`,`type`,`product_id`,`product_code`,`category_id`,`block_id`,`block_type`,`order`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bindEntity(@NonNull SqliteStatement statement, @NonNull ContentItemEntity entity) {
        // id, block_id and order are always bound as longs. type, product_id, product_code and
        // category_id become SQL NULL when the getter returns null.
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getProductId());
        }
        if (entity.getProductCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProductCode());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCategoryId());
        }
        statement.bindLong(6, entity.getBlockId());
        // The converter may return null, which is stored as SQL NULL rather than as a string.
        final String _tmp = getConverter(ShowcaseContentDao.this).toDbValue(entity.getBlockType());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        statement.bindLong(8, entity.getOrder());
      }
    }, new ContentItemUpdateAdapter<ContentItemEntity>() {
      @Override
      @NonNull
      protected String getUpdateSql() {
        // SET writes all eight columns, id included. The ninth placeholder belongs to the WHERE
        // clause.
        return "UPDATE `showcase_content` SET `id` = ?,`type` = ?,`product_id` = ?,`product_code` = ?,`category_id` = ?,`block_id` = ?,`block_type` = ?,`order` = ? WHERE `id` = ?";
      }

      @Override
      protected void bindEntity(@NonNull SqliteStatement statement, @NonNull ContentItemEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getProductId());
        }
        if (entity.getProductCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProductCode());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCategoryId());
        }
        statement.bindLong(6, entity.getBlockId());
        final String _tmp = getConverter(ShowcaseContentDao.this).toDbValue(entity.getBlockType());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        statement.bindLong(8, entity.getOrder());
        // Binds the entity's id again for WHERE, so the update targets the row with that same id
        // and leaves the id unchanged.
        statement.bindLong(9, entity.getId());
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredTypes() {
    // This DAO declares no type converters that must be supplied from outside.
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<ContentItemEntity> items, final Continuation<? super Unit> p1) {
    // Calling getClass() makes a null list fail right away with NullPointerException, before any
    // database work starts.
    items.getClass();
    // The Continuation p1 receives Unit when the batch write finishes. The returned Object is the
    // coroutine result handed back to the caller.
    return CoroutinesRoom.execute(database, false, true, (SQLiteConnection _connection) -> {
      insertAdapter.insertAll(_connection,items);
      return Unit.INSTANCE;
    }, p1);
  }

  @Override
  public Object deleteAllExcept(final List<Long> ids, final Continuation<? super Unit> p1) {
    // The statement is built with one placeholder per element, because the number of ids differs
    // from call to call. For example, two ids give two placeholders, bound at indexes 1 and 2
    // below.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM showcase_content WHERE id NOT IN (");
    StringUtil2.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // The SQL text is fixed before the database work starts, so the placeholder count matches
    // ids.size() at the time of the call.
    final String _sql = _stringBuilder.toString();
    return CoroutinesRoom.execute(database, false, true, (SQLiteConnection _connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite bind indexes start at 1, in the same order that the list iterates.
        int _argIndex = 1;
        for (Long _item : ids) {
          // A null element is bound as NULL. Under SQL rules, NULL inside NOT IN makes the
          // condition unknown for every unlisted row, so such a call deletes no rows.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.execute();
        return Unit.INSTANCE;
      } finally {
        // The statement is closed in finally, so it is released even when binding or execution
        // throws.
        _stmt.close();
      }
    }, p1);
  }

  /**
   * Static accessor that lets the anonymous binders created in the constructor reach the converter
   * through ShowcaseContentDao.this.
   */
  static BlockTypeConverter getConverter(ShowcaseContentDao instance) {
    return instance.converter;
  }
}

/*
 * Keeps puzzle-to-block placements in showcase_blocks_puzzles and reads a placement back by puzzle
 * id. Writes go through an upsert adapter whose UPDATE finds an existing row by block id and
 * puzzle id. The block type is stored as text through the BlockTypeConverter field, which also
 * turns it back into a BlockType on read. get runs the private query read-only without a
 * transaction, while clearTable and save run in write transactions. All three suspend and complete
 * through the trailing continuation.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import app.showcase.model.ShowcaseBlocksPuzzlesEntity;

import kotlin.coroutines.Continuation;

import app.db.converter.BlockTypeConverter;

import com.rentania.mpuzzle.android.showcase.BlockType;

public final class ShowcasePuzzleBlockDao implements PuzzleDao {
   /**
    * Used in both directions: blockToString when binding and blockFromString when reading a row.
    */
   private final BlockTypeConverter blockConverter = new BlockTypeConverter();
   private final RoomDatabase __db;
   private final EntityUpsertAdapter<ShowcaseBlocksPuzzlesEntity> __upsertionAdapterOfShowcaseBlocksPuzzlesEntity;

   public ShowcasePuzzleBlockDao(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__upsertionAdapterOfShowcaseBlocksPuzzlesEntity = new EntityUpsertAdapter<ShowcaseBlocksPuzzlesEntity>(new EntityInsertAdapter<ShowcaseBlocksPuzzlesEntity>() {
         @NonNull
         @Override
         protected String createQuery() {
            return "INSERT INTO `showcase_blocks_puzzles` (`block_id`,`puzzle_id`,`block_type`,`order`) VALUES (?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull final SQLiteStatement statement,
                             @NonNull final ShowcaseBlocksPuzzlesEntity entity) {
            statement.bindLong(1, entity.getBlockId());
            statement.bindLong(2, entity.getPuzzleId());
            final String _tmp = ShowcasePuzzleBlockDao.this.blockConverter.blockToString(entity.getBlockType());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, _tmp);
            }
            statement.bindLong(4, entity.getOrder());
         }
      }, new EntityDeleteOrUpdateAdapter<ShowcaseBlocksPuzzlesEntity>() {
         @NonNull
         @Override
         protected String createQuery() {
            // Block type is not part of the key, so upserting a placement whose block id and
            // puzzle id pair already exists overwrites its block type and order.
            return "UPDATE `showcase_blocks_puzzles` SET `block_id` = ?,`puzzle_id` = ?,`block_type` = ?,`order` = ? WHERE `block_id` = ? AND `puzzle_id` = ?";
         }

         @Override
         protected void bind(@NonNull final SQLiteStatement statement,
                             @NonNull final ShowcaseBlocksPuzzlesEntity entity) {
            statement.bindLong(1, entity.getBlockId());
            statement.bindLong(2, entity.getPuzzleId());
            final String _tmp = ShowcasePuzzleBlockDao.this.blockConverter.blockToString(entity.getBlockType());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, _tmp);
            }
            statement.bindLong(4, entity.getOrder());
            // Positions 5 and 6 repeat block_id and puzzle_id as the WHERE key.
            statement.bindLong(5, entity.getBlockId());
            statement.bindLong(6, entity.getPuzzleId());
         }
      });
   }

   private ShowcaseBlocksPuzzlesEntity queryByPuzzleId(final long puzzleId,
                                                       SQLiteConnection __conn) {
      // Only the first row is read. If one puzzle sits in several blocks, which row comes back is
      // not fixed, because the query has no ORDER BY.
      final String _sql = "SELECT * FROM showcase_blocks_puzzles WHERE puzzle_id = ?";
      final SQLiteStatement _stmt = __conn.prepare(_sql);
      try {
         int _argIndex = 1;
         _stmt.bindLong(_argIndex, puzzleId);
         // Column indexes are resolved by name before stepping, and the lookup throws if a column
         // is missing from the result.
         final int _columnIndexOfBlockId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "block_id");
         final int _columnIndexOfPuzzleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "puzzle_id");
         final int _columnIndexOfBlockType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "block_type");
         final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
         final ShowcaseBlocksPuzzlesEntity _result;
         if (_stmt.step()) {
            final long _tmpBlockId;
            _tmpBlockId = _stmt.getLong(_columnIndexOfBlockId);
            final long _tmpPuzzleId;
            _tmpPuzzleId = _stmt.getLong(_columnIndexOfPuzzleId);
            final BlockType _tmpBlockType;
            final String _tmp;
            if (_stmt.isNull(_columnIndexOfBlockType)) {
               _tmp = null;
            } else {
               _tmp = _stmt.getText(_columnIndexOfBlockType);
            }
            // A NULL block_type reaches the converter as null, and the converter decides the
            // resulting BlockType.
            _tmpBlockType = this.blockConverter.blockFromString(_tmp);
            final int _tmpOrder;
            // The order value is read as a long and narrowed to int for the entity.
            _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
            _result = new ShowcaseBlocksPuzzlesEntity(_tmpBlockId,_tmpPuzzleId,_tmpBlockType,_tmpOrder);
         } else {
            // When no row matches the puzzle id the result is null, which get passes back through
            // the continuation.
            _result = null;
         }
         return _result;
      } finally {
         _stmt.close();
      }
   }

   private Unit upsertList(final List<? extends ShowcaseBlocksPuzzlesEntity> list,
                           SQLiteConnection __conn) {
      __upsertionAdapterOfShowcaseBlocksPuzzlesEntity.upsert(__conn, list);
      return Unit.INSTANCE;
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object clearTable(final Continuation<? super Unit> arg0) {
      return DBUtil.performSuspending(this.__db, false, true, (_connection) -> {
         // Deletes every row; runs in a write transaction like save.
         final String _sql = "DELETE FROM showcase_blocks_puzzles";
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            _stmt.step();
            return Unit.INSTANCE;
         } finally {
            _stmt.close();
         }
      }, arg0);
   }

   @Override
   public Object get(final long puzzleId,
                     final Continuation<? super ShowcaseBlocksPuzzlesEntity> arg1) {
      // Read-only with no transaction (true, false); the lambda passes its borrowed connection to
      // queryByPuzzleId.
      return DBUtil.performSuspending(this.__db, true, false, (_connection) -> queryByPuzzleId(puzzleId, _connection), arg1);
   }

   @Override
   public Object save(final List<ShowcaseBlocksPuzzlesEntity> items,
                      final Continuation<? super Unit> arg1) {
      // The whole list is upserted in one write transaction, so an exception rolls back the rows
      // written earlier in this call.
      return DBUtil.performSuspending(this.__db, false, true, (_connection) -> upsertList(items, _connection), arg1);
   }
}

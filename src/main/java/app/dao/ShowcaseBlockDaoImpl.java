/*
 * Reads and writes rows of the showcase_blocks table through Room, and builds each block together
 * with the rows linked to it in other tables. Every public method passes its work to
 * DBUtil.performSuspending, which runs a lambda on a connection and returns either the result or
 * the coroutine suspension marker, as a Kotlin suspend function does when called from Java. Writes
 * go through two adapters that the constructor builds: an upsert adapter used by save and a delete
 * adapter used by delete, and both match rows by the pair of type and id. Lookups that return a
 * block with its relations work in two passes. The first pass over the block rows gathers ids into
 * LongSparseArray maps, private __fetchRelationship helpers fill those maps with further IN
 * queries (some helpers call deeper helpers in the same way), and the second pass builds the
 * result objects from the filled maps.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.db.converter.BlockTypeConverter;
import app.db.converter.DateConverter;
import app.db.entity.Category;
import app.db.entity.LabelEntity;
import app.db.entity.PackageDownload;
import app.db.entity.ProductDetail;
import app.db.entity.ProductInfo;
import app.db.entity.PurchasedStateEntity;
import app.db.entity.SaleEntity;
import app.db.entity.SaleInfo;
import app.db.entity.ShopPriceEntity;
import app.db.entity.SkuPriceEntity;

import app.showcase.model.BlockBanners;
import app.showcase.model.BlockContentFullEntity;
import app.showcase.model.BlockInfoEntity;
import app.showcase.model.BlocksPromoBannersEntity;
import app.showcase.model.ContentItemEntity;
import app.showcase.model.ContentItemWithProduct;
import app.showcase.model.PromoBannerEntity;
import app.showcase.model.PromoBannerFullEntity;
import app.showcase.model.ShowcaseBlockPuzzles;
import app.showcase.model.ShowcaseBlocksPuzzlesEntity;
import app.showcase.model.SinglePuzzleEntity;
import app.showcase.model.SinglePuzzleFullEntity;

import com.rentania.mpuzzle.android.showcase.BlockType;

/**
 * Implements ShowcaseBlockDao on top of one RoomDatabase. The only state kept between calls is the
 * two adapters and two converters held in fields. Each query prepares its own statement and its
 * own relation maps and closes the statement in a finally block, so separate calls share no
 * per-call data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowcaseBlockDaoImpl implements ShowcaseBlockDao {
  // Every performSuspending call in this class runs against this database. It is set once in the
  // constructor and never replaced.
  private final RoomDatabase __db;

  // Used only by save. For each entity it runs the insert statement built below, and when that
  // insert fails on a unique constraint it runs the update statement for the same entity instead.
  // A new block is therefore inserted, and an existing one with the same key is overwritten column
  // by column.
  private final EntityUpsertAdapter<BlockInfoEntity> __upsertAdapterOfBlockInfo;

  // Used only by delete. Its statement removes the rows whose type and id both equal those of the
  // entity passed in. No other field of the entity takes part in the match.
  private final EntityDeleteOrUpdateAdapter<BlockInfoEntity> __deleteAdapterOfBlockInfo;

  // Turns BlockType values into text for bound parameters (blockToString) and turns text columns
  // back into BlockType (blockFromString). The adapters, the block queries and the relation
  // helpers for content items, puzzle links and banner links all use this one instance, so the
  // text stored in type and block_type columns must match whatever it produces.
  private final BlockTypeConverter blockConverter = new BlockTypeConverter();

  // Used only when product rows are read, to turn the created_at and available_at column values
  // into Date objects for ProductInfo.
  private final DateConverter dateConverter = new DateConverter();

  // Builds the adapters once per DAO instance. Each adapter's SQL is a fixed string, and its bind
  // method fills parameter positions in the order that string lists its placeholders. Anyone
  // reordering a column list or WHERE clause must renumber the bind calls to match.
  public ShowcaseBlockDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The delete statement's first placeholder takes the type and its second takes the id, which
    // is the reverse of the id-then-type order used by the read queries further down.
    this.__deleteAdapterOfBlockInfo = new EntityDeleteOrUpdateAdapter<BlockInfoEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `showcase_blocks` WHERE `type` = ? AND `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BlockInfoEntity entity) {
        // If blockToString gives null, NULL is bound. In SQL, `type` = NULL is never true, so such
        // a delete finds no row and removes nothing.
        final String _tmp = blockConverter.blockToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        // The id is a primitive long, so it is bound directly with no null branch.
        statement.bindLong(2, entity.getId());
      }
    };
    // The upsert adapter is made from an insert adapter and an update adapter. Both statements
    // must cover the same sixteen columns so that a row written by either path ends up in the same
    // state.
    this.__upsertAdapterOfBlockInfo = new EntityUpsertAdapter<>(new androidx.room.EntityInsertAdapter<BlockInfoEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // This is a plain INSERT with no conflict clause, so a duplicate key makes it throw a
        // constraint error. The upsert adapter uses that error as the signal to run the UPDATE
        // defined further down.
        return "INSERT INTO `showcase_blocks` (`id`,`name`,`size`,`action`,`type`,`category_id`,`banner_url`,`tags`,`description`,`icon_url`,`image_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`pattern_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BlockInfoEntity entity) {
        // Positions 1 to 16 follow the column list of the INSERT exactly. id and size are
        // primitives and are always bound as integers, while every other column can receive NULL
        // when its getter returns null.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        // size is an int, widened to long for bindLong with no loss.
        statement.bindLong(3, entity.getSize());
        if (entity.getAction() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAction());
        }
        // The type column holds the converter's text for the block type, not the enum object. A
        // null result is stored as NULL.
        final String _tmp = blockConverter.blockToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        // category_id is a nullable Long. bindLong unboxes it only after the null check, so a
        // missing category becomes NULL instead of throwing a NullPointerException.
        if (entity.getCategoryId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCategoryId());
        }
        if (entity.getBannerUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getBannerUrl());
        }
        if (entity.getTags() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTags());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDescription());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getIconUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getImageUrl());
        }
        if (entity.getBannerGradientColor1() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getBannerGradientColor1());
        }
        if (entity.getBannerGradientColor2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getBannerGradientColor2());
        }
        if (entity.getBgGradientColor1() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getBgGradientColor1());
        }
        if (entity.getBgGradientColor2() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getBgGradientColor2());
        }
        if (entity.getPatternUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getPatternUrl());
        }
      }
    }, new EntityDeleteOrUpdateAdapter<BlockInfoEntity>() {
      // This update runs only after the insert above has failed for an entity.
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all sixteen columns, including id and type, on the row found by the WHERE pair.
        // Both halves come from the same entity, so the key columns are written back with the
        // values they already have and only the other fourteen columns really change.
        return "UPDATE `showcase_blocks` SET `id` = ?,`name` = ?,`size` = ?,`action` = ?,`type` = ?,`category_id` = ?,`banner_url` = ?,`tags` = ?,`description` = ?,`icon_url` = ?,`image_url` = ?,`banner_gradient_color_1` = ?,`banner_gradient_color_2` = ?,`bg_gradient_color_1` = ?,`bg_gradient_color_2` = ?,`pattern_url` = ? WHERE `type` = ? AND `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BlockInfoEntity entity) {
        // Positions 1 to 16 bind exactly as in the INSERT. Positions 17 and 18 then fill the WHERE
        // clause.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        statement.bindLong(3, entity.getSize());
        if (entity.getAction() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAction());
        }
        final String _tmp = blockConverter.blockToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCategoryId());
        }
        if (entity.getBannerUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getBannerUrl());
        }
        if (entity.getTags() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTags());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDescription());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getIconUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getImageUrl());
        }
        if (entity.getBannerGradientColor1() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getBannerGradientColor1());
        }
        if (entity.getBannerGradientColor2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getBannerGradientColor2());
        }
        if (entity.getBgGradientColor1() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getBgGradientColor1());
        }
        if (entity.getBgGradientColor2() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getBgGradientColor2());
        }
        if (entity.getPatternUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getPatternUrl());
        }
        // The type is converted again for position 17, so the WHERE clause compares against the
        // text form of the entity's own type, just as position 5 stores it.
        final String _tmp_1 = blockConverter.blockToString(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_1);
        }
        // The id goes to position 18, the last placeholder, which pairs with the type at 17 to
        // find the row.
        statement.bindLong(18, entity.getId());
      }
    });
  }

  // Runs as a write (read-only flag false) inside a transaction (third argument true). If the
  // upsert of any entity throws, the whole list is rolled back rather than partly saved. An empty
  // list leaves the table unchanged.
  @Override
  public Object save(final List<BlockInfoEntity> blockInfoList,
      final Continuation<? super Unit> continuation) {
    return androidx.room.util.DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Entities are upserted in list order. If two entries share a type and id, the first inserts
      // the row and the second updates it, so the later entry's values are the ones kept.
      __upsertAdapterOfBlockInfo.upsert(_connection, blockInfoList);
      // Unit.INSTANCE is what a Kotlin suspend function with no result hands back to its caller.
      return Unit.INSTANCE;
    }, continuation);
  }

  // Uses the same write-in-transaction settings as save. Deleting a block that is not stored
  // changes no row and raises no error.
  @Override
  public Object delete(final BlockInfoEntity blockInfo, final Continuation<? super Unit> continuation) {
    return androidx.room.util.DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds the entity's type and id into the DELETE above and runs it once.
      __deleteAdapterOfBlockInfo.handle(_connection, blockInfo);
      return Unit.INSTANCE;
    }, continuation);
  }

  // Runs read-only without a transaction, since it issues only one query. The result is the
  // matching block, or null when no row has both this id and this type.
  @Override
  public Object getBlockByIdType(final long id, final BlockType type,
      final Continuation<? super BlockInfoEntity> continuation) {
    return androidx.room.util.DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // In SQLite, == means the same as =. The id is bound first and the type second, in the order
      // the placeholders appear.
      final String _sql = "SELECT * FROM showcase_blocks WHERE id == ? AND type == ?";
      // The statement is closed in the finally block, so it is released even when a column lookup
      // or a converter call throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        // The BlockType passes through the same converter that wrote the column. A null conversion
        // binds NULL, which matches no row, and the method then returns null.
        final String _tmp = blockConverter.blockToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        // All column positions are looked up by name once, before any row is read.
        // getColumnIndexOrThrow throws if the result lacks one of these names, so a table missing
        // a column fails the call at once instead of producing a half-filled entity.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern_url");
        final BlockInfoEntity _result;
        // Only the first row is read. Any further rows with the same id and type would be ignored.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          // Each nullable text column is checked with isNull before getText, so a NULL column
          // reaches the entity as a Java null.
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          // size is read as a 64-bit integer and cast to int, which keeps only its low 32 bits.
          // For example, a stored 4294967297 would come out as 1.
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          // blockFromString receives null when the type column is NULL. The BlockType it returns
          // for that case is whatever the converter decides.
          _tmpType = blockConverter.blockFromString(_tmp_1);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            // category_id is boxed into a Long only when the column is not NULL, which keeps the
            // difference between no category and category 0.
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          // Arguments are passed in the order of BlockInfoEntity's constructor, which is also the
          // column order of the INSERT above. A new field must be added in all three places.
          _result = new BlockInfoEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
        } else {
          // No matching row gives a null result, which the suspending caller receives as its
          // value.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Returns every block row as a BlockInfoEntity, with no relations attached. The query has no
  // ORDER BY, so the list follows whatever order SQLite returns. An empty table gives an empty
  // list, never null.
  @Override
  public Object getAll(final Continuation<? super List<BlockInfoEntity>> continuation) {
    // Read-only with no transaction, since there is a single query and no relation pass.
    return androidx.room.util.DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM showcase_blocks";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern_url");
        final List<BlockInfoEntity> _result = new ArrayList<BlockInfoEntity>();
        // Each row is stepped once and turned into one entity. The column positions found before
        // the loop serve every row.
        while (_stmt.step()) {
          final BlockInfoEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfType);
          }
          // Type text is converted with the same converter used when saving, so a value saved as
          // some BlockType reads back through blockFromString.
          _tmpType = blockConverter.blockFromString(_tmp);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _item = new BlockInfoEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          // Items are added in row order, and the list is returned as it is.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Finds a block of the given type whose comma-separated tags contain the given tag, and returns
  // it with its puzzles and its puzzle link rows. It runs read-only inside a transaction, so the
  // block query and the relation queries that follow all see the same database state.
  @Override
  public Object getBlockByTag(final String tag, final BlockType type,
      final Continuation<? super ShowcaseBlockPuzzles> continuation) {
    return androidx.room.util.DBUtil.performSuspending(__db, true, true, (_connection) -> {
      // The tags column is wrapped in commas and matched against ',tag,', so only whole entries
      // match. For tags "sale,new", the value ",sale,new," matches tag "new" through '%,new,%' but
      // not tag "ne", whose pattern '%,ne,%' finds no such entry. SQLite's LIKE ignores case for
      // ASCII letters, so "NEW" would match too.
      final String _sql = "SELECT * FROM showcase_blocks WHERE (',' || tags || ',' LIKE '%,' || ? || ',%') AND type == ? ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null tag is bound as NULL. The concatenation in the pattern then yields NULL, LIKE
        // yields NULL, no row matches, and the method returns null.
        if (tag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tag);
        }
        _argIndex = 2;
        // The type is the second placeholder. It is compared as converter text, the same way it
        // was stored.
        final String _tmp = blockConverter.blockToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        // Column positions are found once, before the first pass. Both passes run on the same
        // statement with the same result shape, so they can share them.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern_url");
        // Keyed by block id. Each list collects the puzzle entities reached through the
        // showcase_blocks_puzzles link table for that block.
        final LongSparseArray<ArrayList<SinglePuzzleFullEntity>> _collectionPuzzles = new LongSparseArray<ArrayList<SinglePuzzleFullEntity>>();
        // Also keyed by block id. Each list holds the raw link rows themselves, with their order
        // and block_type values.
        final LongSparseArray<ArrayList<ShowcaseBlocksPuzzlesEntity>> _collectionBlockPuzzles = new LongSparseArray<ArrayList<ShowcaseBlocksPuzzlesEntity>>();
        // The first pass only collects block ids and builds no BlockInfoEntity yet. The relation maps
        // must be filled before any result object is created, because the result takes the
        // finished lists.
        while (_stmt.step()) {
          // A key gets an empty list only the first time it appears, so two rows with the same id
          // share one list. The id is read again for the second map rather than reused, with the
          // same result.
          final long _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionPuzzles.containsKey(_tmpKey)) {
            _collectionPuzzles.put(_tmpKey, new ArrayList<SinglePuzzleFullEntity>());
          }
          final long _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          if (!_collectionBlockPuzzles.containsKey(_tmpKey_1)) {
            _collectionBlockPuzzles.put(_tmpKey_1, new ArrayList<ShowcaseBlocksPuzzlesEntity>());
          }
        }
        // reset rewinds the statement so it can be stepped again from the first row. SQLite keeps
        // the bound tag and type across a reset, and the enclosing transaction keeps the rows the
        // same, so the second pass sees the rows the first pass saw.
        _stmt.reset();
        // Fills each block's puzzle list, and each puzzle's label list, through nested queries
        // before any result object exists.
        __fetchRelationshippuzzlesAshowcaseLabelsNews(_connection, _collectionPuzzles);
        // Fills each block's list of link rows. This query is independent of the one before it,
        // which reads the same link table through a join.
        __fetchRelationshipshowcaseBlocksPuzzlesAnews(_connection, _collectionBlockPuzzles);
        final ShowcaseBlockPuzzles _result;
        // Only the first matching row becomes the result, though relations were fetched for every
        // matching block. The query has no ORDER BY, so which block comes first when several match
        // is not fixed.
        if (_stmt.step()) {
          final BlockInfoEntity _tmpBlock;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = blockConverter.blockFromString(_tmp_1);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _tmpBlock = new BlockInfoEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          // The lists are looked up by the current row's id. The first pass put an entry for every
          // id this query returns, so both lookups find a list, empty when the block has no links.
          final ArrayList<SinglePuzzleFullEntity> _tmpPuzzlesCollection = _collectionPuzzles.get(_stmt.getLong(_columnIndexOfId));
          final ArrayList<ShowcaseBlocksPuzzlesEntity> _tmpBlockPuzzlesCollection = _collectionBlockPuzzles.get(_stmt.getLong(_columnIndexOfId));
          // The result keeps references to the same list objects the helpers filled. They are not
          // copied.
          _result = new ShowcaseBlockPuzzles(_tmpBlock,_tmpPuzzlesCollection,_tmpBlockPuzzlesCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Returns the block with this id and type together with its content items, each paired with its
  // product and category, or null when no such block exists. It runs read-only inside a
  // transaction, so the block row and the content rows are read from one state.
  @Override
  public Object getBlockContent(final long id, final BlockType type,
      final Continuation<? super BlockContentFullEntity> continuation) {
    return androidx.room.util.DBUtil.performSuspending(__db, true, true, (_connection) -> {
      // The same block lookup as getBlockByIdType, followed here by a relation pass.
      final String _sql = "SELECT * FROM showcase_blocks WHERE id == ? AND type == ? ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        final String _tmp = blockConverter.blockToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern_url");
        // Keyed by block id. Each list receives ContentItemWithProduct objects from
        // showcase_content rows whose block_id equals that key.
        final LongSparseArray<ArrayList<ContentItemWithProduct>> _collectionContentItems = new LongSparseArray<ArrayList<ContentItemWithProduct>>();
        // Every returned row has the bound id, so this loop leaves the map with at most one key,
        // and the content query that follows gets a single placeholder.
        while (_stmt.step()) {
          final long _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionContentItems.containsKey(_tmpKey)) {
            _collectionContentItems.put(_tmpKey, new ArrayList<ContentItemWithProduct>());
          }
        }
        // Rewinds with the id and type still bound, so the second step below reads the same block
        // row again.
        _stmt.reset();
        // Runs before the result is built, because BlockContentFullEntity is created with the finished
        // list.
        __fetchRelationshipcategoryAproductNews(_connection, _collectionContentItems);
        final BlockContentFullEntity _result;
        // No row means no block. The content query already ran only if the map was non-empty, and
        // with no row it was empty, so no content query ran at all.
        if (_stmt.step()) {
          final BlockInfoEntity _tmpBlockInfo;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = blockConverter.blockFromString(_tmp_1);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _tmpBlockInfo = new BlockInfoEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          // The list the helper filled for this block id. It is empty when the block has no
          // content rows.
          final ArrayList<ContentItemWithProduct> _tmpContentItemsCollection = _collectionContentItems.get(_stmt.getLong(_columnIndexOfId));
          _result = new BlockContentFullEntity(_tmpBlockInfo,_tmpContentItemsCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Returns the block with this id and type, its puzzles with their labels, and its raw link rows.
  // It is built the same way as getBlockByTag, but the block is chosen by id instead of by tag, so
  // both maps end with at most one key.
  @Override
  public Object getBlockPuzzlesFull(final long id, final BlockType type,
      final Continuation<? super ShowcaseBlockPuzzles> continuation) {
    // Read-only inside a transaction, because three or more queries (the block, the puzzles, the
    // labels, the links) must agree with one another.
    return androidx.room.util.DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM showcase_blocks WHERE id == ? AND type == ? ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        final String _tmp = blockConverter.blockToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern_url");
        final LongSparseArray<ArrayList<SinglePuzzleFullEntity>> _collectionPuzzles = new LongSparseArray<ArrayList<SinglePuzzleFullEntity>>();
        final LongSparseArray<ArrayList<ShowcaseBlocksPuzzlesEntity>> _collectionBlockPuzzles = new LongSparseArray<ArrayList<ShowcaseBlocksPuzzlesEntity>>();
        // With id fixed by the WHERE clause, this loop adds at most one key to each map, however
        // many rows it steps.
        while (_stmt.step()) {
          final long _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionPuzzles.containsKey(_tmpKey)) {
            _collectionPuzzles.put(_tmpKey, new ArrayList<SinglePuzzleFullEntity>());
          }
          final long _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          if (!_collectionBlockPuzzles.containsKey(_tmpKey_1)) {
            _collectionBlockPuzzles.put(_tmpKey_1, new ArrayList<ShowcaseBlocksPuzzlesEntity>());
          }
        }
        // The second pass needs the bound id and type again, and reset keeps them.
        _stmt.reset();
        // Fills the puzzle list, and the label list of each puzzle, before the block entity is
        // built.
        __fetchRelationshippuzzlesAshowcaseLabelsNews(_connection, _collectionPuzzles);
        __fetchRelationshipshowcaseBlocksPuzzlesAnews(_connection, _collectionBlockPuzzles);
        final ShowcaseBlockPuzzles _result;
        // Same single-row rule as the other block lookups: the first row becomes the result, or
        // null when there is none.
        if (_stmt.step()) {
          final BlockInfoEntity _tmpBlock;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = blockConverter.blockFromString(_tmp_1);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _tmpBlock = new BlockInfoEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          final ArrayList<SinglePuzzleFullEntity> _tmpPuzzlesCollection = _collectionPuzzles.get(_stmt.getLong(_columnIndexOfId));
          final ArrayList<ShowcaseBlocksPuzzlesEntity> _tmpBlockPuzzlesCollection = _collectionBlockPuzzles.get(_stmt.getLong(_columnIndexOfId));
          // ShowcaseBlockPuzzles receives the block plus both finished lists, in that order.
          _result = new ShowcaseBlockPuzzles(_tmpBlock,_tmpPuzzlesCollection,_tmpBlockPuzzlesCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Returns the block with this id and type, its promo banners (each with product and category),
  // and its raw banner link rows, or null when there is no such block. It runs read-only in one
  // transaction across all the nested queries.
  @Override
  public Object getBlockPromoFull(final long id, final BlockType type,
      final Continuation<? super BlockBanners> continuation) {
    return androidx.room.util.DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM showcase_blocks WHERE id == ? AND type == ? ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        final String _tmp = blockConverter.blockToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern_url");
        // Keyed by block id. Each list receives PromoBannerFullEntity objects reached through the
        // showcase_blocks_promo_banners link table.
        final LongSparseArray<ArrayList<PromoBannerFullEntity>> _collectionPromoBanners = new LongSparseArray<ArrayList<PromoBannerFullEntity>>();
        // Keyed by block id. Each list receives the link rows themselves, with banner_id,
        // block_type and order.
        final LongSparseArray<ArrayList<BlocksPromoBannersEntity>> _collectionBanners = new LongSparseArray<ArrayList<BlocksPromoBannersEntity>>();
        // As in the other single-block lookups, only one id can appear, so each map gets at most
        // one key.
        while (_stmt.step()) {
          final long _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionPromoBanners.containsKey(_tmpKey)) {
            _collectionPromoBanners.put(_tmpKey, new ArrayList<PromoBannerFullEntity>());
          }
          final long _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          if (!_collectionBanners.containsKey(_tmpKey_1)) {
            _collectionBanners.put(_tmpKey_1, new ArrayList<BlocksPromoBannersEntity>());
          }
        }
        // Rewinds the statement so the block row can be read again once the relations are in
        // place.
        _stmt.reset();
        // Fetches the banners with their products and categories. The products in turn pull in
        // pictures, prices, sales, labels and gifts.
        __fetchRelationshippromoBannersAcategoryAproductNews(_connection, _collectionPromoBanners);
        // Fetches the link rows for the same block id. This is a separate query from the join
        // inside the helper above.
        __fetchRelationshipbannersAshowcaseBlocksPromoBannersNews(_connection, _collectionBanners);
        final BlockBanners _result;
        if (_stmt.step()) {
          final BlockInfoEntity _tmpBlock;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = blockConverter.blockFromString(_tmp_1);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _tmpBlock = new BlockInfoEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          final ArrayList<PromoBannerFullEntity> _tmpPromoBannersCollection = _collectionPromoBanners.get(_stmt.getLong(_columnIndexOfId));
          final ArrayList<BlocksPromoBannersEntity> _tmpBannersCollection = _collectionBanners.get(_stmt.getLong(_columnIndexOfId));
          // BlockBanners takes the block, the full banners and the link rows, in that order.
          _result = new BlockBanners(_tmpBlock,_tmpPromoBannersCollection,_tmpBannersCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Fills, for each block id key in _map, the list of content items from showcase_content whose
  // block_id equals that key. Each item is paired with its ProductDetail (found by product_code)
  // and its Category (found by category_id), and both of these come from further nested queries.
  // Keys with no content rows keep their empty list.
  private void __fetchRelationshipcategoryAproductNews(@NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<ContentItemWithProduct>> _map) {
    // An empty map means there is nothing to look up, so the method returns before preparing any
    // statement.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits a statement to 999 bound parameters by default. Larger maps are split by
    // RelationUtil into batches of at most 999 keys, and this method is called again for each
    // batch. For example, 2500 keys give batches of 999, 999 and 502. With the flag true, as here
    // where values are lists, each batch holds the caller's own list objects, so rows land
    // directly in them.
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipcategoryAproductNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Only placeholders are appended to the SQL text. The key values themselves go in through
    // bindLong below.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`product_id`,`product_code`,`category_id`,`block_id`,`block_type`,`order` FROM `showcase_content` WHERE `block_id` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one "?" per key, separated by commas. For example, 3 keys give
    // "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Parameters are bound in the map's index order, 1 to the map size. LongSparseArray keeps its
    // keys sorted in ascending order, and IN does not depend on order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // The block_id column is found by name. If it is missing (-1), the method returns and leaves
      // every list empty. The return is inside try, so the finally block still closes the
      // statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "block_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the order of the SELECT list above: id 0 through order 7.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfProductId = 2;
      final int _cursorIndexOfProductCode = 3;
      final int _cursorIndexOfCategoryId = 4;
      final int _cursorIndexOfBlockId = 5;
      final int _cursorIndexOfBlockType = 6;
      final int _cursorIndexOfOrder = 7;
      // Keyed by product code. Each value starts as null and becomes a ProductDetail only if the
      // product query finds that code.
      final ArrayMap<String, ProductDetail> _collectionProduct = new ArrayMap<String, ProductDetail>();
      // Keyed by category id. Each value starts as null and is replaced by a Category only for ids
      // found in the category table.
      final LongSparseArray<Category> _collectioncategory = new LongSparseArray<Category>();
      while (_stmt.step()) {
        // Only non-NULL codes become keys. Putting a code that is already present just stores null
        // again, so each distinct code is queried once.
        if (!_stmt.isNull(_cursorIndexOfProductCode)) {
          final String _tmpKey = _stmt.getText(_cursorIndexOfProductCode);
          _collectionProduct.put(_tmpKey, null);
        }
        if (!_stmt.isNull(_cursorIndexOfCategoryId)) {
          final long _tmpKey_1 = _stmt.getLong(_cursorIndexOfCategoryId);
          _collectioncategory.put(_tmpKey_1, null);
        }
      }
      // Rewinds so the same content rows can be read a second time once the product and category
      // maps are filled.
      _stmt.reset();
      // Replaces the null values in _collectionProduct with full ProductDetail objects. This call
      // also runs the queries for each product's pictures, category, sale, prices, purchase state,
      // labels and gifts.
      __fetchRelationshipproductAimportProductNews(_connection, _collectionProduct);
      __fetchRelationshipcategoryAcategoryNews(_connection, _collectioncategory);
      while (_stmt.step()) {
        // The owning block's list is found by the row's block_id. A row whose block_id is not a
        // key in _map is skipped.
        final ArrayList<ContentItemWithProduct> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final ContentItemEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final Long _tmpProductId;
          if (_stmt.isNull(_cursorIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getLong(_cursorIndexOfProductId);
          }
          final String _tmpProductCode;
          if (_stmt.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_cursorIndexOfProductCode);
          }
          final Long _tmpCategoryId;
          if (_stmt.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_cursorIndexOfCategoryId);
          }
          final long _tmpBlockId;
          _tmpBlockId = _stmt.getLong(_cursorIndexOfBlockId);
          final BlockType _tmpBlockType;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfBlockType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfBlockType);
          }
          _tmpBlockType = blockConverter.blockFromString(_tmp);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_cursorIndexOfOrder));
          // Builds the plain content row first. Product and category are attached next as separate
          // objects rather than stored in it.
          _item_1 = new ContentItemEntity(_tmpId,_tmpType,_tmpProductId,_tmpProductCode,_tmpCategoryId,_tmpBlockId,_tmpBlockType,_tmpOrder);
          // A NULL product_code gives a null product. A code with no product row also gives null,
          // since the first pass left null for that key and nothing replaced it.
          final ProductDetail _tmpProductRelation = !_stmt.isNull(_cursorIndexOfProductCode) ? _collectionProduct.get(_stmt.getText(_cursorIndexOfProductCode)) : null;
          // The category is resolved the same way: NULL category_id gives null, and an id missing
          // from the category table keeps its null placeholder.
          final Category _tmpCategoryRelation = !_stmt.isNull(_cursorIndexOfCategoryId) ? _collectioncategory.get(_stmt.getLong(_cursorIndexOfCategoryId)) : null;
          // Items are appended in the order the content query returns them. That query has no
          // ORDER BY, and the order column is carried in each entity without being used to sort
          // here.
          _tmpRelation.add(new ContentItemWithProduct(_item_1,_tmpProductRelation,_tmpCategoryRelation));
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills, for each block id key, the list of puzzles joined through showcase_blocks_puzzles. Each
  // puzzle comes with its labels. A puzzle linked to several blocks in the map appears once in
  // each of their lists, as a separate SinglePuzzleFullEntity.
  private void __fetchRelationshippuzzlesAshowcaseLabelsNews(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<SinglePuzzleFullEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same 999-parameter batching as the other helpers. The lists are shared with each batch, so
    // results land in the caller's map.
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshippuzzlesAshowcaseLabelsNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The join returns one row per link. The unaliased _junction.block_id is the tenth selected
    // column, which records which block the row belongs to.
    _stringBuilder.append("SELECT `showcase_puzzle`.`id` AS `id`,`showcase_puzzle`.`code` AS `code`,`showcase_puzzle`.`name` AS `name`,`showcase_puzzle`.`purchase_type` AS `purchase_type`,`showcase_puzzle`.`coins` AS `coins`,`showcase_puzzle`.`preview_url` AS `preview_url`,`showcase_puzzle`.`image_url` AS `image_url`,`showcase_puzzle`.`product_id` AS `product_id`,`showcase_puzzle`.`product_code` AS `product_code`,_junction.`block_id` FROM `showcase_blocks_puzzles` AS _junction INNER JOIN `showcase_puzzle` ON (_junction.`puzzle_id` = `showcase_puzzle`.`id`) WHERE _junction.`block_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // Index 9 is that tenth column, _junction.block_id, counting from 0 after the nine puzzle
      // columns.
      final int _itemKeyIndex = 9;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfPurchaseType = 3;
      final int _cursorIndexOfCoins = 4;
      final int _cursorIndexOfPreviewUrl = 5;
      final int _cursorIndexOfImageUrl = 6;
      final int _cursorIndexOfProductId = 7;
      final int _cursorIndexOfProductCode = 8;
      // Keyed by puzzle id (column 0), not by block id. These are the showcase model's
      // LabelEntity, not the db entity of the same simple name used for shop labels.
      final LongSparseArray<ArrayList<app.showcase.model.LabelEntity>> _collectionLabels = new LongSparseArray<ArrayList<app.showcase.model.LabelEntity>>();
      while (_stmt.step()) {
        // A puzzle that appears for two blocks is added as a key only once. Both of its
        // SinglePuzzleFullEntity objects then refer to the same label list.
        final long _tmpKey = _stmt.getLong(_cursorIndexOfId);
        if (!_collectionLabels.containsKey(_tmpKey)) {
          _collectionLabels.put(_tmpKey, new ArrayList<app.showcase.model.LabelEntity>());
        }
      }
      // Rewinds so the puzzle rows can be read again once labels are known.
      _stmt.reset();
      // Fills each puzzle id's label list through the showcase_puzzles_labels link table.
      __fetchRelationshipshowcaseLabelsANews(_connection, _collectionLabels);
      while (_stmt.step()) {
        // The row's block_id picks the list to add to. Rows for block ids not in _map are skipped.
        final ArrayList<SinglePuzzleFullEntity> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final SinglePuzzleEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpCode;
          if (_stmt.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_cursorIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final int _tmpPurchaseType;
          // purchase_type and coins are held as int, so each stored 64-bit value is cut to its low
          // 32 bits.
          _tmpPurchaseType = (int) (_stmt.getLong(_cursorIndexOfPurchaseType));
          final int _tmpCoins;
          _tmpCoins = (int) (_stmt.getLong(_cursorIndexOfCoins));
          final String _tmpPreviewUrl;
          if (_stmt.isNull(_cursorIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = _stmt.getText(_cursorIndexOfPreviewUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final Long _tmpProductId;
          if (_stmt.isNull(_cursorIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getLong(_cursorIndexOfProductId);
          }
          final String _tmpProductCode;
          if (_stmt.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_cursorIndexOfProductCode);
          }
          _item_1 = new SinglePuzzleEntity(_tmpId,_tmpCode,_tmpName,_tmpPurchaseType,_tmpCoins,_tmpPreviewUrl,_tmpImageUrl,_tmpProductId,_tmpProductCode);
          // The labels are found by puzzle id, so every block that shows this puzzle gets the same
          // labels.
          final ArrayList<app.showcase.model.LabelEntity> _tmpLabelsCollection = _collectionLabels.get(_stmt.getLong(_cursorIndexOfId));
          _tmpRelation.add(new SinglePuzzleFullEntity(_item_1,_tmpLabelsCollection));
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills, for each block id key, the raw rows of showcase_blocks_puzzles whose block_id equals
  // that key. There is no join and no nested query. Keys with no links keep an empty list.
  private void __fetchRelationshipshowcaseBlocksPuzzlesAnews(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<ShowcaseBlocksPuzzlesEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipshowcaseBlocksPuzzlesAnews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects four columns in fixed positions: block_id 0, puzzle_id 1, block_type 2, order 3.
    _stringBuilder.append("SELECT `block_id`,`puzzle_id`,`block_type`,`order` FROM `showcase_blocks_puzzles` WHERE `block_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // block_id is found by name and is also position 0. A -1 result returns early with the lists
      // left empty.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "block_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfBlockId = 0;
      final int _cursorIndexOfPuzzleId = 1;
      final int _cursorIndexOfBlockType = 2;
      final int _cursorIndexOfOrder = 3;
      while (_stmt.step()) {
        // Each link row is added to the list of the block it names, in the order the query returns
        // rows.
        final ArrayList<ShowcaseBlocksPuzzlesEntity> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final ShowcaseBlocksPuzzlesEntity _item_1;
          final long _tmpBlockId;
          _tmpBlockId = _stmt.getLong(_cursorIndexOfBlockId);
          final long _tmpPuzzleId;
          _tmpPuzzleId = _stmt.getLong(_cursorIndexOfPuzzleId);
          final BlockType _tmpBlockType;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfBlockType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfBlockType);
          }
          _tmpBlockType = blockConverter.blockFromString(_tmp);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_cursorIndexOfOrder));
          // block_type is decoded with the shared converter, so it reads back as the BlockType
          // that was saved.
          _item_1 = new ShowcaseBlocksPuzzlesEntity(_tmpBlockId,_tmpPuzzleId,_tmpBlockType,_tmpOrder);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Replaces the null value of each product code key in _map with a ProductDetail built from the
  // product row with that code and eight related values. Codes with no product row keep null.
  // Values here are single objects, not lists, which is why the batching flag is false.
  private void __fetchRelationshipproductAimportProductNews(@NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ProductDetail> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // With the flag false, each batch of up to 999 codes gets its own temporary map, and the
    // results are copied back into this map after the batch runs.
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipproductAimportProductNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects 27 columns, id at 0 through sku at 26. The fixed positions below depend on this
    // order.
    _stringBuilder.append("SELECT `id`,`code`,`name`,`category_id`,`category_label`,`icon_big_url`,`purchase_type`,`price`,`coins`,`pictures_count`,`weight`,`level`,`has_descriptions`,`type`,`hidden`,`quest`,`is_new`,`created_at`,`available_at`,`subtitle`,`description`,`banner_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`sku` FROM `product` WHERE `code` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      // Both callers add only non-NULL codes as keys, so the null branch is not taken for keys
      // that come from them.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // code is found by name. If it is missing, the method returns and every value stays null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfCategoryId = 3;
      final int _cursorIndexOfCategoryLabel = 4;
      final int _cursorIndexOfIconBigUrl = 5;
      final int _cursorIndexOfPurchaseType = 6;
      final int _cursorIndexOfPrice = 7;
      final int _cursorIndexOfCoins = 8;
      final int _cursorIndexOfPicturesCount = 9;
      final int _cursorIndexOfWeight = 10;
      final int _cursorIndexOfLevel = 11;
      final int _cursorIndexOfHasDescriptions = 12;
      final int _cursorIndexOfType = 13;
      final int _cursorIndexOfHidden = 14;
      final int _cursorIndexOfQuest = 15;
      final int _cursorIndexOfIsNew = 16;
      final int _cursorIndexOfCreatedAt = 17;
      final int _cursorIndexOfAvailableAt = 18;
      final int _cursorIndexOfSubtitle = 19;
      final int _cursorIndexOfDescription = 20;
      final int _cursorIndexOfBannerUrl = 21;
      final int _cursorIndexOfBannerGradientColor1 = 22;
      final int _cursorIndexOfBannerGradientColor2 = 23;
      final int _cursorIndexOfBgGradientColor1 = 24;
      final int _cursorIndexOfBgGradientColor2 = 25;
      final int _cursorIndexOfSku = 26;
      // Eight maps, one per relation of ProductDetail. The list-valued ones (pictures, shop
      // labels, gifts) get an empty list per code in the first pass. The single-valued ones
      // (category, sale, shop price, sku price, purchased state) get null placeholders.
      final ArrayMap<String, ArrayList<app.db.entity.Offer>> _collectionPictures = new ArrayMap<String, ArrayList<app.db.entity.Offer>>();
      // The one relation keyed by a number: a product's category_id.
      final LongSparseArray<Category> _collectionCategory = new LongSparseArray<Category>();
      final ArrayMap<String, SaleInfo> _collectionSaleInfo = new ArrayMap<String, SaleInfo>();
      final ArrayMap<String, ShopPriceEntity> _collectionShopPrice = new ArrayMap<String, ShopPriceEntity>();
      // Keyed by the product's sku column, not by its code, since sku_price rows are looked up by
      // sku.
      final ArrayMap<String, SkuPriceEntity> _collectionSkuPrice = new ArrayMap<String, SkuPriceEntity>();
      final ArrayMap<String, PurchasedStateEntity> _collectionPurchasedStateEntity = new ArrayMap<String, PurchasedStateEntity>();
      final ArrayMap<String, ArrayList<LabelEntity>> _collectionShopLabels = new ArrayMap<String, ArrayList<LabelEntity>>();
      final ArrayMap<String, ArrayList<PackageDownload>> _collectionGifts = new ArrayMap<String, ArrayList<PackageDownload>>();
      // First pass: only keys are gathered. No product object is built until every relation map
      // has been filled.
      while (_stmt.step()) {
        if (!_stmt.isNull(_cursorIndexOfCode)) {
          final String _tmpKey = _stmt.getText(_cursorIndexOfCode);
          if (!_collectionPictures.containsKey(_tmpKey)) {
            _collectionPictures.put(_tmpKey, new ArrayList<app.db.entity.Offer>());
          }
        }
        // category_id is added without an isNull check, unlike the code-based keys around it.
        final long _tmpKey_1 = _stmt.getLong(_cursorIndexOfCategoryId);
        _collectionCategory.put(_tmpKey_1, null);
        if (!_stmt.isNull(_cursorIndexOfCode)) {
          final String _tmpKey_2 = _stmt.getText(_cursorIndexOfCode);
          _collectionSaleInfo.put(_tmpKey_2, null);
        }
        if (!_stmt.isNull(_cursorIndexOfCode)) {
          final String _tmpKey_3 = _stmt.getText(_cursorIndexOfCode);
          _collectionShopPrice.put(_tmpKey_3, null);
        }
        // Only products with a non-NULL sku get a sku price key.
        if (!_stmt.isNull(_cursorIndexOfSku)) {
          final String _tmpKey_4 = _stmt.getText(_cursorIndexOfSku);
          _collectionSkuPrice.put(_tmpKey_4, null);
        }
        if (!_stmt.isNull(_cursorIndexOfCode)) {
          final String _tmpKey_5 = _stmt.getText(_cursorIndexOfCode);
          _collectionPurchasedStateEntity.put(_tmpKey_5, null);
        }
        if (!_stmt.isNull(_cursorIndexOfCode)) {
          final String _tmpKey_6 = _stmt.getText(_cursorIndexOfCode);
          if (!_collectionShopLabels.containsKey(_tmpKey_6)) {
            _collectionShopLabels.put(_tmpKey_6, new ArrayList<LabelEntity>());
          }
        }
        if (!_stmt.isNull(_cursorIndexOfCode)) {
          final String _tmpKey_7 = _stmt.getText(_cursorIndexOfCode);
          if (!_collectionGifts.containsKey(_tmpKey_7)) {
            _collectionGifts.put(_tmpKey_7, new ArrayList<PackageDownload>());
          }
        }
      }
      // Rewinds so the product rows can be read again once all eight maps are filled.
      _stmt.reset();
      // Each call below fills one map. They run in sequence on the same connection and inside the
      // transaction the caller opened.
      __fetchRelationshippicturesAofferNews(_connection, _collectionPictures);
      __fetchRelationshipcategoryAcategoryNews(_connection, _collectionCategory);
      // The sale helper fetches sku prices for each sale's own sku, into a map separate from
      // _collectionSkuPrice here. One sku price row can therefore be read twice, into different
      // objects.
      __fetchRelationshipsaleInfoAsaleNews(_connection, _collectionSaleInfo);
      __fetchRelationshipshopPriceAshopPriceNews(_connection, _collectionShopPrice);
      __fetchRelationshipskuPriceAskuPriceNews(_connection, _collectionSkuPrice);
      __fetchRelationshippurchasedStateEntityApurchasedStateNews(_connection, _collectionPurchasedStateEntity);
      __fetchRelationshipshopLabelsAproductLabelAssociationANews(_connection, _collectionShopLabels);
      __fetchRelationshipgiftsArtpackageDownloadNews(_connection, _collectionGifts);
      // Second pass: one ProductDetail is built per product row whose code was requested.
      while (_stmt.step()) {
        final String _tmpKey_8;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = _stmt.getText(_itemKeyIndex);
        }
        // Rows are used only if their code is non-null and was one of the requested keys. Other
        // rows are skipped.
        if (_tmpKey_8 != null && _map.containsKey(_tmpKey_8)) {
          final ProductDetail _item_1;
          final ProductInfo _tmpProduct;
          final int _tmpId;
          // id and category_id are stored as int in ProductInfo, so each is cut to its low 32 bits
          // when read.
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpCode;
          if (_stmt.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_cursorIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final int _tmpCategoryId;
          _tmpCategoryId = (int) (_stmt.getLong(_cursorIndexOfCategoryId));
          final String _tmpCategoryLabel;
          if (_stmt.isNull(_cursorIndexOfCategoryLabel)) {
            _tmpCategoryLabel = null;
          } else {
            _tmpCategoryLabel = _stmt.getText(_cursorIndexOfCategoryLabel);
          }
          final String _tmpIconBigUrl;
          if (_stmt.isNull(_cursorIndexOfIconBigUrl)) {
            _tmpIconBigUrl = null;
          } else {
            _tmpIconBigUrl = _stmt.getText(_cursorIndexOfIconBigUrl);
          }
          final int _tmpPurchaseType;
          _tmpPurchaseType = (int) (_stmt.getLong(_cursorIndexOfPurchaseType));
          final double _tmpPrice;
          // price is read as a floating-point value, unlike the integer columns around it.
          _tmpPrice = _stmt.getDouble(_cursorIndexOfPrice);
          final int _tmpCoins;
          _tmpCoins = (int) (_stmt.getLong(_cursorIndexOfCoins));
          final int _tmpPicturesCount;
          _tmpPicturesCount = (int) (_stmt.getLong(_cursorIndexOfPicturesCount));
          final int _tmpWeight;
          _tmpWeight = (int) (_stmt.getLong(_cursorIndexOfWeight));
          final int _tmpLevel;
          _tmpLevel = (int) (_stmt.getLong(_cursorIndexOfLevel));
          final boolean _tmpHasDescriptions;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfHasDescriptions));
          // Any non-zero integer counts as true. For example, 1 and 2 both give true, and only 0
          // gives false. The same rule applies to hidden, quest and is_new below.
          _tmpHasDescriptions = _tmp != 0;
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final boolean _tmpHidden;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfHidden));
          _tmpHidden = _tmp_1 != 0;
          final boolean _tmpQuest;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfQuest));
          _tmpQuest = _tmp_2 != 0;
          final boolean _tmpIsNew;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsNew));
          _tmpIsNew = _tmp_3 != 0;
          final Date _tmpCreatedAt;
          final Long _tmp_4;
          if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfCreatedAt);
          }
          // A NULL timestamp is passed to the converter as a null Long, and a stored number is
          // passed boxed. The Date that comes back, or null, is the converter's choice.
          _tmpCreatedAt = dateConverter.fromTimestamp(_tmp_4);
          final Date _tmpAvailableAt;
          final Long _tmp_5;
          if (_stmt.isNull(_cursorIndexOfAvailableAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfAvailableAt);
          }
          _tmpAvailableAt = dateConverter.fromTimestamp(_tmp_5);
          final String _tmpSubtitle;
          if (_stmt.isNull(_cursorIndexOfSubtitle)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_cursorIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_cursorIndexOfBannerUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_cursorIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_cursorIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_cursorIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_cursorIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_cursorIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_cursorIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_cursorIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_cursorIndexOfBgGradientColor2);
          }
          final String _tmpSku;
          if (_stmt.isNull(_cursorIndexOfSku)) {
            _tmpSku = null;
          } else {
            _tmpSku = _stmt.getText(_cursorIndexOfSku);
          }
          _tmpProduct = new ProductInfo(_tmpId,_tmpCode,_tmpName,_tmpCategoryId,_tmpCategoryLabel,_tmpIconBigUrl,_tmpPurchaseType,_tmpPrice,_tmpCoins,_tmpPicturesCount,_tmpWeight,_tmpLevel,_tmpHasDescriptions,_tmpType,_tmpHidden,_tmpQuest,_tmpIsNew,_tmpCreatedAt,_tmpAvailableAt,_tmpSubtitle,_tmpDescription,_tmpBannerUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpSku);
          // A product with a NULL code gets a fresh empty pictures list rather than null. The shop
          // label and gift lists below follow the same rule.
          final ArrayList<app.db.entity.Offer> _tmpPicturesCollection = !_stmt.isNull(_cursorIndexOfCode) ? _collectionPictures.get(_stmt.getText(_cursorIndexOfCode)) : new ArrayList<app.db.entity.Offer>();
          // The category comes from the map filled by the category helper. An id with no category
          // row gives null.
          final Category _tmpCategoryCollection = _collectionCategory.get(_stmt.getLong(_cursorIndexOfCategoryId));
          final SaleInfo _tmpSaleInfoCollection = !_stmt.isNull(_cursorIndexOfCode) ? _collectionSaleInfo.get(_stmt.getText(_cursorIndexOfCode)) : null;
          final ShopPriceEntity _tmpShopPriceCollection = !_stmt.isNull(_cursorIndexOfCode) ? _collectionShopPrice.get(_stmt.getText(_cursorIndexOfCode)) : null;
          // The sku price is looked up by the product's own sku. A NULL sku gives null without a
          // lookup.
          final SkuPriceEntity _tmpAskuPriceCollection = !_stmt.isNull(_cursorIndexOfSku) ? _collectionSkuPrice.get(_stmt.getText(_cursorIndexOfSku)) : null;
          final PurchasedStateEntity _tmpApurchasedStateCollection = !_stmt.isNull(_cursorIndexOfCode) ? _collectionPurchasedStateEntity.get(_stmt.getText(_cursorIndexOfCode)) : null;
          final ArrayList<LabelEntity> _tmpAProductLabelAssociationACollection = !_stmt.isNull(_cursorIndexOfCode) ? _collectionShopLabels.get(_stmt.getText(_cursorIndexOfCode)) : new ArrayList<LabelEntity>();
          final ArrayList<PackageDownload> _tmpGiftsCollection = !_stmt.isNull(_cursorIndexOfCode) ? _collectionGifts.get(_stmt.getText(_cursorIndexOfCode)) : new ArrayList<PackageDownload>();
          _item_1 = new ProductDetail(_tmpProduct,_tmpPicturesCollection,_tmpCategoryCollection,_tmpSaleInfoCollection,_tmpShopPriceCollection,_tmpAskuPriceCollection,_tmpApurchasedStateCollection,_tmpAProductLabelAssociationACollection,_tmpGiftsCollection);
          // Replaces the null placeholder for this code. If the product table holds two rows with
          // the same code, the later one overwrites the earlier.
          _map.put(_stmt.getText(_itemKeyIndex),_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills, for each block id key, the raw rows of showcase_blocks_promo_banners whose block_id
  // equals it. There is no join or nested fetch, and keys with no links keep an empty list.
  private void __fetchRelationshipbannersAshowcaseBlocksPromoBannersNews(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<BlocksPromoBannersEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipbannersAshowcaseBlocksPromoBannersNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects four columns in fixed positions: block_id 0, banner_id 1, block_type 2, order 3.
    _stringBuilder.append("SELECT `block_id`,`banner_id`,`block_type`,`order` FROM `showcase_blocks_promo_banners` WHERE `block_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // block_id is found by name and is the same column as position 0. A -1 result returns early.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "block_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfBlockId = 0;
      final int _cursorIndexOfBannerId = 1;
      final int _cursorIndexOfBlockType = 2;
      final int _cursorIndexOfOrder = 3;
      while (_stmt.step()) {
        // The row's block_id picks the list. Rows are appended in the order the query returns
        // them, which has no ORDER BY.
        final ArrayList<BlocksPromoBannersEntity> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final BlocksPromoBannersEntity _item_1;
          final long _tmpBlockId;
          _tmpBlockId = _stmt.getLong(_cursorIndexOfBlockId);
          final long _tmpBannerId;
          _tmpBannerId = _stmt.getLong(_cursorIndexOfBannerId);
          final BlockType _tmpBlockType;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfBlockType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfBlockType);
          }
          _tmpBlockType = blockConverter.blockFromString(_tmp);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_cursorIndexOfOrder));
          // block_type is decoded with the shared converter, just as it is for the block rows
          // themselves.
          _item_1 = new BlocksPromoBannersEntity(_tmpBlockId,_tmpBannerId,_tmpBlockType,_tmpOrder);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills, for each block id key, the promo banners joined through showcase_blocks_promo_banners,
  // each paired with its product (by product_code) and its category (by category_id). A banner
  // linked to several blocks in the map is added once per link.
  private void __fetchRelationshippromoBannersAcategoryAproductNews(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<PromoBannerFullEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshippromoBannersAcategoryAproductNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects seven banner columns and then the unaliased _junction.block_id as the eighth, which
    // tells which block each row belongs to.
    _stringBuilder.append("SELECT `showcase_promo_banner`.`id` AS `id`,`showcase_promo_banner`.`type` AS `type`,`showcase_promo_banner`.`link` AS `link`,`showcase_promo_banner`.`image_url` AS `image_url`,`showcase_promo_banner`.`product_id` AS `product_id`,`showcase_promo_banner`.`product_code` AS `product_code`,`showcase_promo_banner`.`category_id` AS `category_id`,_junction.`block_id` FROM `showcase_blocks_promo_banners` AS _junction INNER JOIN `showcase_promo_banner` ON (_junction.`banner_id` = `showcase_promo_banner`.`id`) WHERE _junction.`block_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // Index 7 is that eighth column, _junction.block_id, counting from 0.
      final int _itemKeyIndex = 7;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfLink = 2;
      final int _cursorIndexOfImageUrl = 3;
      final int _cursorIndexOfProductId = 4;
      final int _cursorIndexOfProductCode = 5;
      final int _cursorIndexOfCategoryId = 6;
      // Key collection works as in the content-item helper: codes for products, ids for
      // categories, each with a null value until filled.
      final ArrayMap<String, ProductDetail> _collectionProduct = new ArrayMap<String, ProductDetail>();
      final LongSparseArray<Category> _collectionCategory = new LongSparseArray<Category>();
      while (_stmt.step()) {
        if (!_stmt.isNull(_cursorIndexOfProductCode)) {
          final String _tmpKey = _stmt.getText(_cursorIndexOfProductCode);
          _collectionProduct.put(_tmpKey, null);
        }
        if (!_stmt.isNull(_cursorIndexOfCategoryId)) {
          final long _tmpKey_1 = _stmt.getLong(_cursorIndexOfCategoryId);
          _collectionCategory.put(_tmpKey_1, null);
        }
      }
      _stmt.reset();
      // Fills the product map, which runs the full product pass with its eight relations for each
      // banner product code.
      __fetchRelationshipproductAimportProductNews(_connection, _collectionProduct);
      __fetchRelationshipcategoryAcategoryNews(_connection, _collectionCategory);
      while (_stmt.step()) {
        // Rows for block ids not in _map are skipped. The rest are added to their block's list in
        // row order.
        final ArrayList<PromoBannerFullEntity> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final PromoBannerEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpLink;
          if (_stmt.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_cursorIndexOfLink);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final Long _tmpProductId;
          if (_stmt.isNull(_cursorIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getLong(_cursorIndexOfProductId);
          }
          final String _tmpProductCode;
          if (_stmt.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_cursorIndexOfProductCode);
          }
          final Long _tmpCategoryId;
          if (_stmt.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_cursorIndexOfCategoryId);
          }
          _item_1 = new PromoBannerEntity(_tmpId,_tmpType,_tmpLink,_tmpImageUrl,_tmpProductId,_tmpProductCode,_tmpCategoryId);
          // NULL product_code gives null. A code with no product row also stays null.
          final ProductDetail _tmpProductRelation = !_stmt.isNull(_cursorIndexOfProductCode) ? _collectionProduct.get(_stmt.getText(_cursorIndexOfProductCode)) : null;
          final Category _tmpCategoryRelation = !_stmt.isNull(_cursorIndexOfCategoryId) ? _collectionCategory.get(_stmt.getLong(_cursorIndexOfCategoryId)) : null;
          // Each banner is wrapped with its product and category, which may be null, and appended
          // to its block's list.
          _tmpRelation.add(new PromoBannerFullEntity(_item_1,_tmpProductRelation,_tmpCategoryRelation));
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills, for each product code key, the list of picture rows whose product_code equals it, built
  // as Offer objects. Codes with no pictures keep their empty list.
  private void __fetchRelationshippicturesAofferNews(@NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<app.db.entity.Offer>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Batches share the caller's lists (flag true), so pictures found in any batch land in those
      // lists.
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshippicturesAofferNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects eight columns in fixed positions: id 0 through is_vip_only 7.
    _stringBuilder.append("SELECT `id`,`position`,`description`,`icon`,`image`,`available_date`,`product_code`,`is_vip_only` FROM `picture` WHERE `product_code` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // product_code is found by name. A -1 result returns early with every list left empty.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "product_code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPosition = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfIcon = 3;
      final int _cursorIndexOfImage = 4;
      final int _cursorIndexOfAvailableDate = 5;
      final int _cursorIndexOfProductCode = 6;
      final int _cursorIndexOfIsVipOnly = 7;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // A row with NULL product_code cannot belong to any key, so it is skipped.
        if (_tmpKey == null) {
          continue;
        }
        // Rows whose code is not one of the requested keys are skipped as well.
        final ArrayList<app.db.entity.Offer> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final app.db.entity.Offer _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_cursorIndexOfPosition));
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_cursorIndexOfIcon);
          }
          final String _tmpImage;
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage);
          }
          final long _tmpAvailableDate;
          // available_date is read as a primitive long, with no null branch.
          _tmpAvailableDate = _stmt.getLong(_cursorIndexOfAvailableDate);
          final String _tmpProductCode;
          if (_stmt.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_cursorIndexOfProductCode);
          }
          final boolean _tmpIsVipOnly;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsVipOnly));
          // Any non-zero integer marks the picture as VIP-only, and 0 marks it as not.
          _tmpIsVipOnly = _tmp != 0;
          _item_1 = new app.db.entity.Offer(_tmpId,_tmpPosition,_tmpDescription,_tmpIcon,_tmpImage,_tmpAvailableDate,_tmpProductCode,_tmpIsVipOnly);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills, for each product code key, the shop labels linked through product_label_association.
  // These are db entity LabelEntity objects, a type separate from the showcase model labels used
  // for puzzles.
  private void __fetchRelationshipshopLabelsAproductLabelAssociationANews(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<LabelEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipshopLabelsAproductLabelAssociationANews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects five label columns and then the unaliased _junction.product_code as the sixth.
    _stringBuilder.append("SELECT `shop_label`.`id` AS `id`,`shop_label`.`name` AS `name`,`shop_label`.`bg_color` AS `bg_color`,`shop_label`.`text_color` AS `text_color`,`shop_label`.`draw_type` AS `draw_type`,_junction.`product_code` FROM `product_label_association` AS _junction INNER JOIN `shop_label` ON (_junction.`label_id` = `shop_label`.`id`) WHERE _junction.`product_code` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // Index 5 is that sixth column, _junction.product_code, counting from 0.
      final int _itemKeyIndex = 5;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfBgColor = 2;
      final int _cursorIndexOfTextColor = 3;
      final int _cursorIndexOfDrawType = 4;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // A NULL product_code in the link table matches no key and is skipped.
        if (_tmpKey == null) {
          continue;
        }
        final ArrayList<LabelEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LabelEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final String _tmpBgColor;
          if (_stmt.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _stmt.getText(_cursorIndexOfBgColor);
          }
          final String _tmpTextColor;
          if (_stmt.isNull(_cursorIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _stmt.getText(_cursorIndexOfTextColor);
          }
          final int _tmpDrawType;
          _tmpDrawType = (int) (_stmt.getLong(_cursorIndexOfDrawType));
          // Labels are appended in the order the join returns them. A label linked twice to the
          // same code appears twice.
          _item_1 = new LabelEntity(_tmpId,_tmpName,_tmpBgColor,_tmpTextColor,_tmpDrawType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills, for each product code key, the list of rows from the gifts table whose productCode
  // equals it, as PackageDownload objects. This table uses the camel-case column names productCode
  // and updatedAt.
  private void __fetchRelationshipgiftsArtpackageDownloadNews(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<PackageDownload>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipgiftsArtpackageDownloadNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects seven columns in fixed positions: id 0 through is_completed 6.
    _stringBuilder.append("SELECT `id`,`productCode`,`state`,`updatedAt`,`url`,`hash`,`is_completed` FROM `gifts` WHERE `productCode` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // The key column is productCode, found by name. A -1 result returns early.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "productCode");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProductCode = 1;
      final int _cursorIndexOfState = 2;
      final int _cursorIndexOfUpdatedAt = 3;
      final int _cursorIndexOfUrl = 4;
      final int _cursorIndexOfHash = 5;
      final int _cursorIndexOfIsCompleted = 6;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Rows with a NULL productCode cannot be matched to a key and are skipped.
        if (_tmpKey == null) {
          continue;
        }
        final ArrayList<PackageDownload> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PackageDownload _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpProductCode;
          if (_stmt.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_cursorIndexOfProductCode);
          }
          final int _tmpState;
          // state is held as int, so the stored value is cut to its low 32 bits.
          _tmpState = (int) (_stmt.getLong(_cursorIndexOfState));
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpUrl;
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_cursorIndexOfUrl);
          }
          final String _tmpHash;
          if (_stmt.isNull(_cursorIndexOfHash)) {
            _tmpHash = null;
          } else {
            _tmpHash = _stmt.getText(_cursorIndexOfHash);
          }
          final boolean _tmpIsCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsCompleted));
          _tmpIsCompleted = _tmp != 0;
          // is_completed was turned to a boolean by the non-zero rule just above.
          _item_1 = new PackageDownload(_tmpId,_tmpProductCode,_tmpState,_tmpUpdatedAt,_tmpUrl,_tmpHash,_tmpIsCompleted);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Replaces the null value of each category id key with the Category row of that id. Ids with no
  // row keep null. Values are single objects, so the batching flag is false and each batch's
  // results are copied back.
  private void __fetchRelationshipcategoryAcategoryNews(@NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<Category> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipcategoryAcategoryNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects seventeen columns, id at 0 through patternUrl at 16. This table uses camel-case
    // column names except preview_url.
    _stringBuilder.append("SELECT `id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl` FROM `category` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // id is found by name and is also position 0.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfImageUrl = 3;
      final int _cursorIndexOfIconUrl = 4;
      final int _cursorIndexOfBannerIconUrl = 5;
      final int _cursorIndexOfWeight = 6;
      final int _cursorIndexOfType = 7;
      final int _cursorIndexOfIsPromotional = 8;
      final int _cursorIndexOfLabel = 9;
      final int _cursorIndexOfPreviewUrl = 10;
      final int _cursorIndexOfIsSharing = 11;
      final int _cursorIndexOfBannerGradientColor1 = 12;
      final int _cursorIndexOfBannerGradientColor2 = 13;
      final int _cursorIndexOfBgGradientColor1 = 14;
      final int _cursorIndexOfBgGradientColor2 = 15;
      final int _cursorIndexOfPatternUrl = 16;
      while (_stmt.step()) {
        // The key is read as a long, matching the LongSparseArray key type.
        final long _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Only ids that were requested are built. Other rows are ignored.
        if (_map.containsKey(_tmpKey)) {
          final Category _item_1;
          final int _tmpId;
          // Category holds its id as int, while the map key stays the full long.
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_cursorIndexOfIconUrl);
          }
          final String _tmpBannerIconUrl;
          if (_stmt.isNull(_cursorIndexOfBannerIconUrl)) {
            _tmpBannerIconUrl = null;
          } else {
            _tmpBannerIconUrl = _stmt.getText(_cursorIndexOfBannerIconUrl);
          }
          final int _tmpWeight;
          _tmpWeight = (int) (_stmt.getLong(_cursorIndexOfWeight));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
          final boolean _tmpIsPromotional;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsPromotional));
          // Any non-zero integer marks the category as promotional. isSharing below follows the
          // same rule.
          _tmpIsPromotional = _tmp != 0;
          final String _tmpLabel;
          if (_stmt.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_cursorIndexOfLabel);
          }
          final String _tmpPreviewUrl;
          if (_stmt.isNull(_cursorIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = _stmt.getText(_cursorIndexOfPreviewUrl);
          }
          final boolean _tmpIsSharing;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsSharing));
          _tmpIsSharing = _tmp_1 != 0;
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_cursorIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_cursorIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_cursorIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_cursorIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_cursorIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_cursorIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_cursorIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_cursorIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_cursorIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_cursorIndexOfPatternUrl);
          }
          _item_1 = new Category(_tmpId,_tmpName,_tmpDescription,_tmpImageUrl,_tmpIconUrl,_tmpBannerIconUrl,_tmpWeight,_tmpType,_tmpIsPromotional,_tmpLabel,_tmpPreviewUrl,_tmpIsSharing,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          // Replaces the null placeholder. A later row with the same id would overwrite the
          // earlier one.
          _map.put(_stmt.getLong(_itemKeyIndex),_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Replaces the null value of each product code key with a SaleInfo made from the sales row with
  // that code and the sku price for that sale's sku. Codes with no sale row keep null.
  private void __fetchRelationshipsaleInfoAsaleNews(@NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, SaleInfo> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipsaleInfoAsaleNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects six columns in fixed positions: code 0 through coins 5.
    _stringBuilder.append("SELECT `code`,`start`,`end`,`discount`,`sku`,`coins` FROM `sales` WHERE `code` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfStart = 1;
      final int _cursorIndexOfEnd = 2;
      final int _cursorIndexOfDiscount = 3;
      final int _cursorIndexOfSku = 4;
      final int _cursorIndexOfCoins = 5;
      // Holds sku price lookups for the sales found here, separate from any sku price map in the
      // product helper.
      final ArrayMap<String, SkuPriceEntity> _collectionSkuPrice = new ArrayMap<String, SkuPriceEntity>();
      while (_stmt.step()) {
        // Only sales with a non-NULL sku ask for a price.
        if (!_stmt.isNull(_cursorIndexOfSku)) {
          final String _tmpKey = _stmt.getText(_cursorIndexOfSku);
          _collectionSkuPrice.put(_tmpKey, null);
        }
      }
      // Rewinds so the sales rows can be read again once sku prices are known.
      _stmt.reset();
      __fetchRelationshipskuPriceAskuPriceNews(_connection, _collectionSkuPrice);
      while (_stmt.step()) {
        final String _tmpKey_1;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_itemKeyIndex);
        }
        // Only rows whose code is non-null and requested are built.
        if (_tmpKey_1 != null && _map.containsKey(_tmpKey_1)) {
          final SaleInfo _item_1;
          final SaleEntity _tmpSale;
          final String _tmpCode;
          if (_stmt.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_cursorIndexOfCode);
          }
          final long _tmpStart;
          _tmpStart = _stmt.getLong(_cursorIndexOfStart);
          final long _tmpEnd;
          _tmpEnd = _stmt.getLong(_cursorIndexOfEnd);
          final int _tmpDiscount;
          // discount and coins are held as int, each cut to its low 32 bits.
          _tmpDiscount = (int) (_stmt.getLong(_cursorIndexOfDiscount));
          final String _tmpSku;
          if (_stmt.isNull(_cursorIndexOfSku)) {
            _tmpSku = null;
          } else {
            _tmpSku = _stmt.getText(_cursorIndexOfSku);
          }
          final int _tmpCoins;
          _tmpCoins = (int) (_stmt.getLong(_cursorIndexOfCoins));
          _tmpSale = new SaleEntity(_tmpCode,_tmpStart,_tmpEnd,_tmpDiscount,_tmpSku,_tmpCoins);
          // A NULL sku gives no price. A sku with no sku_price row keeps its null placeholder.
          final SkuPriceEntity _tmpSkuPriceRelation = !_stmt.isNull(_cursorIndexOfSku) ? _collectionSkuPrice.get(_stmt.getText(_cursorIndexOfSku)) : null;
          _item_1 = new SaleInfo(_tmpSale,_tmpSkuPriceRelation);
          // Replaces the placeholder for this code. With two sales rows for one code, the later
          // row wins.
          _map.put(_stmt.getText(_itemKeyIndex),_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Replaces the null value of each product code key with the shop_price row of that code. Codes
  // with no row keep null.
  private void __fetchRelationshipshopPriceAshopPriceNews(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ShopPriceEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipshopPriceAshopPriceNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects four columns: code 0, price 1, price_code 2, price_amount_micros 3. price is read as
    // text, and the micros amount as a long.
    _stringBuilder.append("SELECT `code`,`price`,`price_code`,`price_amount_micros` FROM `shop_price` WHERE `code` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfPrice = 1;
      final int _cursorIndexOfPriceCode = 2;
      final int _cursorIndexOfPriceAmountMicros = 3;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Null or unrequested codes are skipped.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final ShopPriceEntity _item_1;
          final String _tmpCode;
          if (_stmt.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_cursorIndexOfCode);
          }
          final String _tmpPrice;
          if (_stmt.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getText(_cursorIndexOfPrice);
          }
          final String _tmpPriceCode;
          if (_stmt.isNull(_cursorIndexOfPriceCode)) {
            _tmpPriceCode = null;
          } else {
            _tmpPriceCode = _stmt.getText(_cursorIndexOfPriceCode);
          }
          final long _tmpPriceAmountMicros;
          _tmpPriceAmountMicros = _stmt.getLong(_cursorIndexOfPriceAmountMicros);
          _item_1 = new ShopPriceEntity(_tmpCode,_tmpPrice,_tmpPriceCode,_tmpPriceAmountMicros);
          // Replaces the placeholder for this code, with later duplicates overwriting earlier
          // ones.
          _map.put(_stmt.getText(_itemKeyIndex),_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Replaces the null value of each sku key with the sku_price row of that sku. It is called from
  // both the product helper and the sale helper, each time with its own map.
  private void __fetchRelationshipskuPriceAskuPriceNews(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, SkuPriceEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipskuPriceAskuPriceNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects four columns: sku 0, price 1, price_code 2, price_amount_micros 3.
    _stringBuilder.append("SELECT `sku`,`price`,`price_code`,`price_amount_micros` FROM `sku_price` WHERE `sku` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "sku");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSku = 0;
      final int _cursorIndexOfPrice = 1;
      final int _cursorIndexOfPriceCode = 2;
      final int _cursorIndexOfPriceAmountMicros = 3;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Null or unrequested skus are skipped.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final SkuPriceEntity _item_1;
          final String _tmpSku;
          if (_stmt.isNull(_cursorIndexOfSku)) {
            _tmpSku = null;
          } else {
            _tmpSku = _stmt.getText(_cursorIndexOfSku);
          }
          final String _tmpPrice;
          if (_stmt.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getText(_cursorIndexOfPrice);
          }
          final String _tmpPriceCode;
          if (_stmt.isNull(_cursorIndexOfPriceCode)) {
            _tmpPriceCode = null;
          } else {
            _tmpPriceCode = _stmt.getText(_cursorIndexOfPriceCode);
          }
          final long _tmpPriceAmountMicros;
          _tmpPriceAmountMicros = _stmt.getLong(_cursorIndexOfPriceAmountMicros);
          _item_1 = new SkuPriceEntity(_tmpSku,_tmpPrice,_tmpPriceCode,_tmpPriceAmountMicros);
          // Replaces the placeholder for this sku. Skus with no row keep null in the caller's map.
          _map.put(_stmt.getText(_itemKeyIndex),_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Replaces the null value of each product code key with the purchased_state row of that code.
  // Codes never recorded there keep null, which reaches ProductDetail as a null purchase state.
  private void __fetchRelationshippurchasedStateEntityApurchasedStateNews(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, PurchasedStateEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshippurchasedStateEntityApurchasedStateNews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects two columns: code 0 and purchase_type 1.
    _stringBuilder.append("SELECT `code`,`purchase_type` FROM `purchased_state` WHERE `code` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfPurchaseType = 1;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Null or unrequested codes are skipped.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final PurchasedStateEntity _item_1;
          final String _tmpCode;
          if (_stmt.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_cursorIndexOfCode);
          }
          final int _tmpPurchaseType;
          // purchase_type is held as int, cut to its low 32 bits.
          _tmpPurchaseType = (int) (_stmt.getLong(_cursorIndexOfPurchaseType));
          _item_1 = new PurchasedStateEntity(_tmpCode,_tmpPurchaseType);
          _map.put(_stmt.getText(_itemKeyIndex),_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills, for each puzzle id key, the showcase labels linked through showcase_puzzles_labels. Ids
  // with no links keep their empty list. The lists are shared with any batch, so results land in
  // the caller's lists.
  private void __fetchRelationshipshowcaseLabelsANews(@NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<app.showcase.model.LabelEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipshowcaseLabelsANews(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects five label columns and then the unaliased _junction.puzzle_id as the sixth, which
    // tells which puzzle each row belongs to.
    _stringBuilder.append("SELECT `showcase_label`.`id` AS `id`,`showcase_label`.`name` AS `name`,`showcase_label`.`bg_color` AS `bg_color`,`showcase_label`.`text_color` AS `text_color`,`showcase_label`.`draw_type` AS `draw_type`,_junction.`puzzle_id` FROM `showcase_puzzles_labels` AS _junction INNER JOIN `showcase_label` ON (_junction.`label_id` = `showcase_label`.`id`) WHERE _junction.`puzzle_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // Index 5 is that sixth column, _junction.puzzle_id, counting from 0.
      final int _itemKeyIndex = 5;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfBgColor = 2;
      final int _cursorIndexOfTextColor = 3;
      final int _cursorIndexOfDrawType = 4;
      while (_stmt.step()) {
        // Rows for puzzle ids not in _map are skipped. The rest are appended in row order.
        final ArrayList<app.showcase.model.LabelEntity> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final app.showcase.model.LabelEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final String _tmpBgColor;
          if (_stmt.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _stmt.getText(_cursorIndexOfBgColor);
          }
          final String _tmpTextColor;
          if (_stmt.isNull(_cursorIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _stmt.getText(_cursorIndexOfTextColor);
          }
          final int _tmpDrawType;
          _tmpDrawType = (int) (_stmt.getLong(_cursorIndexOfDrawType));
          _item_1 = new app.showcase.model.LabelEntity(_tmpId,_tmpName,_tmpBgColor,_tmpTextColor,_tmpDrawType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Returns an empty list because both converters used here are created by this class in its own
  // fields, so none has to be supplied from the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

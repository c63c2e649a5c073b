/*
 * Persists lists of SkuPriceInfo into the sku_price table by running an upsert adapter inside a
 * database call made through DbUtils.performSuspending. The adapter pairs an INSERT of all four
 * columns with an UPDATE keyed on sku. Both binders map null text fields to SQL NULL and bind the
 * micros amount as a long.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import app.puzzle.model.SkuPriceInfo;

/**
 * Writes SkuPriceInfo rows to the sku_price table through one upsert adapter.
 */
public final class SkuPriceDao implements EntityPersister {
    private final AppDatabase __db;
    private final UpsertAdapter<SkuPriceInfo> __insertAdapterOfProductPriceInfo;

    public SkuPriceDao(@NonNull AppDatabase __db) {
        this.__db = __db;
        // Holds the insert binder and the update binder together; the four insert parameters and
        // the first four update parameters use the same 1-based positions and column order.
        this.__insertAdapterOfProductPriceInfo = new UpsertAdapter<>(new InsertAdapter<SkuPriceInfo>() {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT INTO `sku_price` (`sku`,`price`,`price_code`,`price_amount_micros`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull DbStatement statement, @NonNull SkuPriceInfo entity) {
                if (entity.getSku() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getSku());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getPrice());
                }
                if (entity.getPriceCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getPriceCode());
                }
                // The micros amount is bound with no null check, unlike the three text columns.
                statement.bindLong(4, entity.getPriceAmountMicros());
            }
        }, new UpdateAdapter<SkuPriceInfo>() {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE `sku_price` SET `sku` = ?,`price` = ?,`price_code` = ?,`price_amount_micros` = ? WHERE `sku` = ?";
            }

            @Override
            protected void bind(@NonNull DbStatement statement, @NonNull SkuPriceInfo entity) {
                if (entity.getSku() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getSku());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getPrice());
                }
                if (entity.getPriceCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getPriceCode());
                }
                statement.bindLong(4, entity.getPriceAmountMicros());
                // The fifth parameter is the WHERE key and repeats the entity's own sku, so the
                // update rewrites a row in place without changing its key. A null sku binds NULL,
                // and in SQL WHERE sku = NULL matches no row.
                if (entity.getSku() == null) {
                    statement.bindNull(5);
                    return;
                }
                statement.bindText(5, entity.getSku());
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns Unit.INSTANCE so the lambda given to performSuspending yields a Kotlin Unit value.
     */
    private Unit insertInTransaction(List skuInfos, DbConnection _connection) {
        this.__insertAdapterOfProductPriceInfo.upsert(_connection, skuInfos);
        return Unit.INSTANCE;
    }

    @Override
    public Object upsert(List<SkuPriceInfo> skuInfos, CoroutineContinuation<? super Unit> continuation) {
        // Passes the list and the continuation straight through and returns whatever
        // performSuspending returns.
        return DbUtils.performSuspending(__db, false, true, _connection -> insertInTransaction(skuInfos, _connection), continuation);
    }
}

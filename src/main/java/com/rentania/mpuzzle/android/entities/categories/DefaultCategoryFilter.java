/*
 * Builds the greenDAO query for a category's products and lets subclasses override hooks for where
 * conditions, order property and sort direction. getProducts gathers the category's own conditions
 * first and appends the caller's filter condition. It then applies them to a fresh query builder
 * and sorts with a custom SQL order. With no overrides it returns every product, ordered by weight
 * ascending.
 */
package com.rentania.mpuzzle.android.entities.categories;

import com.rentania.mpuzzle.android.entities.DaoSession;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DefaultCategoryFilter implements CategoryFilter {
    @Override
    public List<Product> getProducts(DaoSession daoSession, ProductFilter filter) {
	    //AddWhere
        QueryBuilder<Product> builder = daoSession.getProductDao().queryBuilder();
        List<WhereCondition> where = getWhereList(daoSession, builder);

	    ArrayList<WhereCondition> conditions = new ArrayList<>();
	    if (where != null) {
		    conditions.addAll(where);
	    }
	    if (filter != null) {
		    // The filter's condition is built against this builder, but the query that actually
		    // runs is the new one created in getQuery.
		    conditions.add(filter.getWhereCondition(builder));
	    }

	    //OrderBy
	    QueryBuilder<Product> builder1 = getQuery(daoSession, conditions);

	    Property properity = getOrder();
	    // orderCustom appends the property followed by the direction keyword, so no separate
	    // ordering call is needed.
	    return builder1.orderCustom(properity, getOrderForProperty()).list();
    }

	private QueryBuilder<Product> getQuery(DaoSession ds, ArrayList<WhereCondition> value) {
		QueryBuilder<Product> builder = ds.getProductDao().queryBuilder();
		if (value != null) {
			// Lists of one to three conditions are combined with AND by where; a list of any other
			// length adds no condition.
			if (value.size() == 3) {
				builder = builder.where(value.get(0), value.get(1), value.get(2));
			} else if (value.size() == 2) {
				builder = builder.where(value.get(1), value.get(0));
			} else if (value.size() == 1) {
				builder = builder.where(value.get(0));
			}
		}
		return builder;
	}

	protected String getOrderForProperty() {
		return getOrderType().getSql();
	}

	protected OrderType getOrderType(){
		return OrderType.ASC;
	}

	/**
	 * This is the hook for subclasses that need the session to build their condition. By default
	 * it defers to the builder-only overload, which returns null, so no condition is added.
	 */
	protected WhereCondition getWhere(DaoSession ds, QueryBuilder<Product> builder) {
		return getWhere(builder);
	}

    protected Property getOrder() {
        return ProductDao.Properties.Weight;
    }

	/**
	 * Wraps the single where condition in a list, which stays empty when that condition is null;
	 * Free and New override this to supply other lists.
	 */
	protected List<WhereCondition> getWhereList(DaoSession ds, QueryBuilder<Product> builder) {
		ArrayList<WhereCondition> list = new ArrayList<>();
		WhereCondition cond = getWhere(ds, builder);
		if (cond != null) {
			list.add(cond);
		}
		return list;
	}

    protected WhereCondition getWhere(QueryBuilder<Product> builder) {
        return null;
    }

	/**
	 * Sort direction; each constant carries the SQL keyword that is passed to orderCustom.
	 */
	public enum OrderType {
		DESC("DESC"),
		ASC("ASC");

		private final String mSql;

		OrderType(String sql) {
			mSql = sql;
		}

		public String getSql() {
			return mSql;
		}
	}
}

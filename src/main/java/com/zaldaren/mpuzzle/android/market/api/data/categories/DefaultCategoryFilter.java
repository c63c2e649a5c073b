/*
 * Base category query: it builds a Product query from an optional category condition and an
 * optional ProductFilter, then applies an ordering and returns the list. Subclasses change the
 * result only through the protected hooks: either getWhere variant supplies the category
 * condition, getOrder supplies the sort property and getOrderType supplies the direction.
 */
package com.zaldaren.mpuzzle.android.market.api.data.categories;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.Property;

import com.zaldaren.mpuzzle.android.market.api.DaoSession;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;

import java.util.List;

public class DefaultCategoryFilter implements CategoryFilter {

	@Override
	public List<Product> getProducts(DaoSession daoSession, ProductFilter productFilter) {
		QueryBuilder<Product> qb = daoSession.getProductDao()
								.queryBuilder();
		de.greenrobot.dao.query.WhereCondition where = getWhere(daoSession, qb);

		// There are four cases: both conditions, only the filter's, only the category's, or
		// neither. With neither, no condition is added and the query is only ordered.
		if((productFilter != null) && (where != null)) {
			qb = qb.a(where, productFilter.getWhereCondition(qb));
		} else if ((productFilter != null) && (where == null)) {
			qb = qb.a(productFilter.getWhereCondition(qb));
		} else if ((productFilter == null) && (where != null)) {
			qb = qb.a(where);
		}

		// By default the order is Weight with "ASC"; subclasses change it through getOrder or
		// getOrderType.
		return qb.a(getOrder(), getOrderForProperty())
				.b();
	}

	protected Property getOrder() {
		return ProductDao.Properties.Weight;
	}

	protected String getOrderForProperty() {
		return getOrderType().getSql();
	}

	protected de.greenrobot.dao.query.WhereCondition getWhere(QueryBuilder<Product> qb) {
		return null;
	}

	/**
	 * Session-aware hook that ignores the session and delegates by default. Subclasses that need
	 * database access, as Discount does, override this one; the others override the
	 * single-argument form.
	 */
	protected de.greenrobot.dao.query.WhereCondition getWhere(DaoSession daoSession, QueryBuilder<Product> qb) {
		return getWhere(qb);
	}

	protected OrderType getOrderType() {
		return OrderType.ASC;
	}

	public enum OrderType {
		DESC("DESC"), ASC("ASC");
		
		private final String mSql;
		
		private OrderType(String sql) {
			mSql = sql;
		}
		
		public String getSql() {
			return mSql;
		}
	}
}

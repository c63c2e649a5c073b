package com.zaldaren.mpuzzle.android.market.api.data.categories;

import b.a.a.d.f;
import b.a.a.g;

import com.zaldaren.mpuzzle.android.market.api.DaoSession;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;

import java.util.List;

/**
 * Base filter with no category condition, ordered by Weight ascending. Subclasses override one
 * getWhere overload and optionally the order type.
 */
public class DefaultCategoryFilter implements CategoryFilter {

	@Override
	public List<Product> getProducts(DaoSession daoSession, ProductFilter productFilter) {
		f<Product> qb = daoSession.getProductDao()
								.queryBuilder();
		b.a.a.d.g where = getWhere(daoSession, qb);

		// Either condition may be null. Only the non-null ones are passed on; with both null the
		// query has no condition and returns every product.
		if((productFilter != null) && (where != null)) {
			qb = qb.a(where, productFilter.getWhereCondition(qb));
		} else if ((productFilter != null) && (where == null)) {
			qb = qb.a(productFilter.getWhereCondition(qb));
		} else if ((productFilter == null) && (where != null)) {
			qb = qb.a(where);
		}

		return qb.a(getOrder(), getOrderForProperty())
				.b();
	}

	protected g getOrder() {
		return ProductDao.Properties.Weight;
	}

	protected String getOrderForProperty() {
		return getOrderType().getSql();
	}

	protected b.a.a.d.g getWhere(f<Product> qb) {
		return null;
	}

	/**
	 * Subclasses that need the session (Discount) override this overload. The others override the
	 * single-argument one, which this delegates to.
	 */
	protected b.a.a.d.g getWhere(DaoSession daoSession, f<Product> qb) {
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

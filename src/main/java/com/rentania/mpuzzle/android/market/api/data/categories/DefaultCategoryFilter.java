/*
 * Base product query for a category: subclasses supply the category's where conditions and
 * ordering, and getProducts ANDs them with an optional caller filter, runs the query and returns
 * the ordered list. Subclasses hook in by overriding either getWhere variant, getWhereList,
 * getOrder or getOrderType. With no overrides and no filter it returns every product ordered by
 * weight ascending.
 */
package com.rentania.mpuzzle.android.market.api.data.categories;

import com.rentania.mpuzzle.android.market.api.MarketDaoSession;
import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.mpuzzle.android.market.api.data.ProductDao;
import com.rentania.mpuzzle.android.market.api.filters.ProductFilter;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class DefaultCategoryFilter implements CategoryFilter {
	
	@Override
	public List<Product> getProducts(MarketDaoSession pSession, ProductFilter pFilter) {
		// Conditions, the caller filter's included, are built against this builder, then applied
		// to a fresh builder in getQuery.
		QueryBuilder<Product> query = pSession.getProductDao().queryBuilder();
		
		
		List<WhereCondition> categoryWhere = getWhereList(pSession, query);
		ArrayList<WhereCondition> allWhere = new ArrayList<WhereCondition>();
		
		// Category conditions come first and the caller filter last; for example, Normal with a
		// search filter gives two entries.
		if (categoryWhere != null) 
			allWhere.addAll(categoryWhere);
		if (pFilter != null) 
			allWhere.add(pFilter.getWhereCondition(query));
		
		query = getQuery(pSession, allWhere);
		
		// orderCustom takes the property plus the direction text, by default Weight with ASC.
		return query.orderCustom(getOrder(), getOrderForProperty()).list();
	}

	// Only one to three conditions are applied; any other count leaves the query unfiltered.
	private QueryBuilder<Product> getQuery(MarketDaoSession pSession, ArrayList<WhereCondition> pAllWhere) {
		QueryBuilder<Product> result = pSession.getProductDao().queryBuilder();
		
		if (pAllWhere != null) {
			// where ANDs every condition it is given, so their order does not change which rows
			// match.
			if (pAllWhere.size() == 3)
				result = result.where(pAllWhere.get(0), pAllWhere.get(1), pAllWhere.get(2));
			else if (pAllWhere.size() == 2)
				result = result.where(pAllWhere.get(1) , pAllWhere.get(0));
			else if (pAllWhere.size() == 1) 
				result = result.where(pAllWhere.get(0));
		}
		return result;
	}
	
	/**
	 * Subclasses change direction through getOrderType rather than this method.
	 */
	protected String getOrderForProperty() {
		return getOrderType().getSql();
	}
	protected OrderType getOrderType() {
		return OrderType.ASC;
	}
	
	/**
	 * The default delegates to the session-free getWhere; Discount overrides this variant because
	 * it needs the session to load price schedules.
	 */
	protected WhereCondition getWhere(MarketDaoSession pSession, QueryBuilder<Product> pQueryBuilder) {
		return getWhere(pQueryBuilder);
	}
	
	@SuppressWarnings("rawtypes")
	protected Property getOrder() {
		return ProductDao.Properties.Weight;
	}
	
	/**
	 * Wraps the single main condition in a list, which is empty when getWhere yields null; Free
	 * overrides this to add a second condition.
	 */
	protected List<WhereCondition>  getWhereList(MarketDaoSession pSession, QueryBuilder<Product> pQueryBuilder) {
		ArrayList<WhereCondition> result = new ArrayList<WhereCondition>();
		WhereCondition main = getWhere(pSession, pQueryBuilder);
		
		if (main != null) 
			result.add(main);
		
		return result;
	}
	
	/**
	 * Null here means the base class adds no category condition.
	 */
	protected WhereCondition getWhere(QueryBuilder<Product> pQueryBuilder) {
		return null;
	}
	
	/**
	 * Holds the SQL keyword passed after the order property.
	 */
	public enum OrderType {
		DESC("DESC"),
		ASC("ASC");
		
		private final String mSql;
		private OrderType(String pSql) {
			mSql = pSql;
		}
		
		public String getSql() {
			return mSql;
		}
	}

}

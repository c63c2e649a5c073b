/*
 * Mutable holder for a purchasable coin pack. Its id, count, discount and price are all strings,
 * and each can be set after construction.
 */
package com.rentania.mpuzzle.android.user.coins;

public class CoinsPack
{
	private String id;
	private String count;
	private String discount;
	private String price;


	public CoinsPack()
	{
	}

	public CoinsPack(String id)
	{
		this.id = id;
	}

	public String getCount()
	{
		return count;
	}

	/**
	 * Returns an empty string instead of null when no discount was set. getCount and getPrice make
	 * no such substitution.
	 */
	public String getDiscount()
	{
		return discount != null ? discount : "";
	}

	public String getId()
	{
		return id;
	}

	public String getPrice()
	{
		return price;
	}

	public void setCount(String count)
	{
		this.count = count;
	}

	public void setDiscount(String discount)
	{
		this.discount = discount;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	/**
	 * Price is left out of the text, and discount is printed as stored, so an unset discount shows
	 * as null.
	 */
	@Override
	public String toString() {
		final String format = "\n CoinsPack " +
				"\n mId %s" +
				"\n mCount %s" +
				"\n mDiscount \n%s";
		return String.format(format, id, count, discount);
	}
}

/*
 * Checked exception that always carries the fixed message "Market not found".
 */
package com.rentania.utils.device;

public class ExceptionMarketNotFound extends Exception
{
	private static final long serialVersionUID = -6221114696751468932L;

	public ExceptionMarketNotFound()
	{
		super("Market not found");
	}
}

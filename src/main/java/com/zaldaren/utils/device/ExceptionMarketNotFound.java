/*
 * Checked exception for a missing app store, carrying the fixed message "Market not found" with or
 * without a cause.
 */
package com.zaldaren.utils.device;

public class ExceptionMarketNotFound extends Exception{
	private static final long serialVersionUID = -6221114696751468932L;
	
	private static final String MESSAGE = "Market not found";

	public ExceptionMarketNotFound(){
		super(MESSAGE);
	}
	
	public ExceptionMarketNotFound(Throwable cause) {
		super(MESSAGE, cause);
	}	
}

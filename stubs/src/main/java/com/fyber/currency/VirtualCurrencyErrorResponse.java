// Stand-in for Fyber's VirtualCurrencyErrorResponse: the currency server's error message.
package com.fyber.currency;

public class VirtualCurrencyErrorResponse {
	private final String errorMessage;

	public VirtualCurrencyErrorResponse(String errorMessage) { this.errorMessage = errorMessage; }

	public String getErrorMessage() { return errorMessage; }
}

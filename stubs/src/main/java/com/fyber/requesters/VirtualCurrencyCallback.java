// Stand-in for Fyber's VirtualCurrencyCallback: the answer to a virtual currency request.
package com.fyber.requesters;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

public interface VirtualCurrencyCallback {
	void onSuccess(VirtualCurrencyResponse response);

	void onRequestError(RequestError requestError);

	void onError(VirtualCurrencyErrorResponse response);
}

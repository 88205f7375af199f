// Stand-in for Google+'s Plus entry: only the API and scope constants handed to GoogleApiClient.Builder.
package com.google.android.gms.plus;

public class Plus {
	public static final String API = "Plus.API", SCOPE_PLUS_LOGIN = "Plus.SCOPE_PLUS_LOGIN";
}

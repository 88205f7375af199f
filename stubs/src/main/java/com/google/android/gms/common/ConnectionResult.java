// Stand-in for Play services' ConnectionResult: the status code of a failed connection.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SERVICE_MISSING = 1;
	private final int statusCode;

	public ConnectionResult(int statusCode) { this.statusCode = statusCode; }

	@Override
	public String toString() { return "ConnectionResult{statusCode=" + statusCode + "}"; }
}

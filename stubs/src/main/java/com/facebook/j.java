// Stand-in for Facebook's FacebookException (obfuscated j).
package com.facebook;

public class j extends RuntimeException {
	public j(String message) { super(message); }
}

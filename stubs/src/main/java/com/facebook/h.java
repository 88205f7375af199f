// Stand-in for Facebook's FacebookCallback<R> (obfuscated h): onSuccess a(R), onCancel a(), onError a(j).
package com.facebook;

public interface h<R> {
	void a(R result);

	void a();

	void a(j error);
}

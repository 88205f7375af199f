// Stand-in for Play services' GoogleApiClient: not connected until a connect() succeeds. By default connect() fails
// (as on a device without Play services): onConnectionFailed is posted to the main Looper. setConnectSucceeds(true)
// lets it connect (connected first, then onConnected(null)). onConnectionSuspended comes only from suspend(cause).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private static boolean connectSucceeds;
	private static GoogleApiClient last;

	public final List<String> apis = new ArrayList<>(), scopes = new ArrayList<>();
	private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
	private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
	private boolean connected;
	private int connectCalls;

	public static class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) {}

		public Builder addConnectionCallbacks(ConnectionCallbacks c) { client.callbacks.add(c); return this; }

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) { client.failedListeners.add(l); return this; }

		public Builder addApi(String api) { client.apis.add(api); return this; }

		public Builder addScope(String scope) { client.scopes.add(scope); return this; }

		public GoogleApiClient build() { last = client; return client; }
	}

	public void connect() {
		connectCalls++;
		if (connected) return;
		final boolean succeeds = connectSucceeds;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (succeeds) {
				connected = true;
				for (ConnectionCallbacks c : new ArrayList<>(callbacks)) c.onConnected(null);
			} else {
				for (OnConnectionFailedListener l : new ArrayList<>(failedListeners)) l.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
			}
		});
	}

	public boolean isConnected() { return connected; }

	// Test controls.
	public static void setConnectSucceeds(boolean succeeds) { connectSucceeds = succeeds; }

	public static GoogleApiClient last() { return last; }

	public int connectCalls() { return connectCalls; }

	public void suspend(int cause) {
		connected = false;
		for (ConnectionCallbacks c : new ArrayList<>(callbacks)) c.onConnectionSuspended(cause);
	}

	// Clears the Google stand-ins: this client's controls, Games' recorded calls and the sign-in helper's.
	public static void reset() {
		connectSucceeds = false;
		last = null;
		com.google.android.gms.games.Games.reset();
		com.google.a.a.a.a_2.reset();
	}
}

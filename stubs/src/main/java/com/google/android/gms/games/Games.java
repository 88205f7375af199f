// Stand-in for Play Games' Games entry: Leaderboards and Achievements record each call in calls() and the UI
// methods return a plain Intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class Games {
	public static final String API = "Games.API", SCOPE_GAMES = "Games.SCOPE_GAMES";
	private static final List<String> calls = new ArrayList<>();

	public static class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) { calls.add("submitScore " + leaderboardId + " " + score); }

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) { calls.add("getAllLeaderboardsIntent"); return new Intent(); }
	}

	public static class Achievements {
		public static void increment(GoogleApiClient client, String achievementId, int steps) { calls.add("increment " + achievementId + " " + steps); }

		public static void unlock(GoogleApiClient client, String achievementId) { calls.add("unlock " + achievementId); }

		public static Intent getAchievementsIntent(GoogleApiClient client) { calls.add("getAchievementsIntent"); return new Intent(); }
	}

	// Test controls: the recorded calls, e.g. "submitScore <id> <score>", "increment <id> <steps>", "unlock <id>".
	public static List<String> calls() { return calls; }

	public static void reset() { calls.clear(); }
}

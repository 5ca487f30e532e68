// Stand-in for Play Games' leaderboards: keeps each leaderboard's best score in memory and
// answers with Intents for the leaderboard screens.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final class Leaderboards {
		private static final Map<String, Long> sBestScores = new HashMap<String, Long>();

		/**
		 * Keeps the best score only in memory and logs it; Play Games sends the score to its
		 * servers.
		 */
		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			Long best = sBestScores.get(leaderboardId);
			if (best == null || score > best)
				sBestScores.put(leaderboardId, score);
			Log.i("Games", "submitScore " + leaderboardId + " = " + score + ", best " + sBestScores.get(leaderboardId));
		}

		public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
			return new Intent("com.google.android.gms.games.SHOW_ALL_LEADERBOARDS");
		}
	}
}

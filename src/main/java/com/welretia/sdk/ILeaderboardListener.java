package com.welretia.sdk;

/**
 * The game's listener for leaderboard answers.
 */
public interface ILeaderboardListener {
}

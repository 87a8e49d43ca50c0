/*
 * Declares a plugin contract for loading a leaderboard page and the current player's own score and
 * rank, both delivered to a listener, and for submitting a score with a message.
 */
package com.welretia.sdk;

public interface ILeaderboard
  extends IPlugin
{
  public static final int PLUGIN_TYPE = 10;
  
  /**
   * 加载排行榜
   * @param leaderBoardIndex  排行榜分类Index
   * @param leaderBoardType  排行榜type
   */
  public void loadLeaderboard(int leaderBoardIndex, int leaderBoardType, int rowSize, ILeaderboardListener listener);

  /**
   * 玩家得分到排行榜
   */
  public void submitScore(String leaderBoardId, int score, String message);
  
  /**
   *  加载当前玩家排行榜内得分和排名
   */
  public void loadCurrentPlayerLeaderboardScore(int leaderBoardIndex, ILeaderboardListener listener);
}

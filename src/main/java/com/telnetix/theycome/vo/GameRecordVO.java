/*
 * Plain data holder for one game record: a row id, the game's id, its score and its time, set
 * field by field.
 */
package com.telnetix.theycome.vo;

/**
 * 游戏记录: one row of game_record.
 */
public class GameRecordVO {
    private int id;
    private String gameId;
    private long score;
    private long gameTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}

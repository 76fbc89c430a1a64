package app.game;

import android.content.SharedPreferences;

/**
 * Holds the caller's arrays, not copies, so changes to unlocked show up in GameScreen.
 */
public class ScoreBoard {

    // game scores
    public final int[] scores;
    public int highScore;
    public int index;

    // unlocked games
    public final boolean[] unlocked;
    public final int[] levelIds;

    // object sources
    public final String[] names;
    public final SharedPreferences prefs;

    // number of saved scores
    public final int scoreCount;

    public ScoreBoard(String[] names, int[] levelIds,
                      boolean[] unlocked, SharedPreferences prefs) {
        // store complete game list
        this.names = names;
        this.levelIds = levelIds;
        this.unlocked = unlocked;
        // store the shared preferences object
        this.prefs = prefs;
        // size score array
        this.scoreCount = 4;
        // create the objects
        scores = new int[scoreCount];
        // read stored scores
        for (int i = 0; i < scoreCount; ++i) {
            // Keys are "hightScore0" to "hightScore3" as spelled, and a missing key reads 0.
            // highScore is not loaded here.
            scores[i] = prefs.getInt(
                    "hightScore" + String.valueOf(i), 0);
        }
        // GameScreen uses index to pick one of five medalIds, so keep it within 0 to 4.
        index = 0;
    }

    /**
     * Returns the stored array itself.
     */
    public int[] getLevelIds() {
        return levelIds;
    }

}

/*
 * One map-ranking row. score must parse as an int, because MapRankListAdapter formats it.
 */
package app.ui;

public class MapRankEntry {

    public String charId;

    public String rank;

    public String score;

    public MapRankEntry(String charId, String rank, String score) {
        this.charId = charId;
        this.rank = rank;
        this.score = score;
    }
}

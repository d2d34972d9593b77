/*
 * One ranking row for RankListAdapter, all strings; the constructor takes rank first, then
 * highlight.
 */
package app.ui;

public class RankEntry {
    public String highlight, rank, charId, tp, job, level, symbol;

    public RankEntry(String rank, String highlight, String charId, String tp, String job, String level, String symbol) {
        this.highlight = highlight;
        this.rank = rank;
        this.charId = charId;
        this.tp = tp;
        this.job = job;
        this.level = level;
        this.symbol = symbol;
    }
}

package app.ui;

/**
 * A row of the clan ranking, as ClanRankAdapter shows it. points and score must parse as ints;
 * highlightFlag "1" marks the castle owner.
 */
public class ClanEntry {

    public String clanName, rank, charId, members, points, score, clanId, highlightFlag;
}

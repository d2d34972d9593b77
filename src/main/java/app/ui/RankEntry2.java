package app.ui;

public class RankEntry2 {

    public String charId;

    public String rank;

    public String score;

    public RankEntry2(String charId, String rank, String score) {
        this.charId = charId;
        this.rank = rank;
        this.score = score;
    }
}

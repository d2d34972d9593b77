/*
 * Holds one clan member's job, name, rank, level and status as strings, stored by the constructor
 * without any parsing or checks.
 */
package app.ui;

public class ClanMember {
    public String job;
    public String name;
    public String rank;
    public String level;
    public String status;

    public ClanMember(String job, String name, String rank, String level, String status) {
        this.job = job;
        this.name = name;
        this.rank = rank;
        this.level = level;
        this.status = status;
    }
}

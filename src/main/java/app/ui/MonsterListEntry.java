/*
 * One monster list row as strings: maximum and current hit points, image name, display name and
 * id. The constructor stores them unchecked.
 */
package app.ui;

public class MonsterListEntry {
    public String maxHp;
    public String currentHp;
    public String imageName;
    public String name;
    public String id;

    public MonsterListEntry(String maxHp, String currentHp, String imageName, String name, String id) {
        this.maxHp = maxHp;
        this.currentHp = currentHp;
        this.imageName = imageName;
        this.name = name;
        this.id = id;
    }
}

package app.ui;

public class MonsterEntry {
    public String name;
    public String id;
    public String imageName;

    public MonsterEntry(String name, String id, String imageName) {
        this.name = name;
        this.id = id;
        this.imageName = imageName;
    }
}

/*
 * One muted-list row: name, id and image name, stored unchecked as strings.
 */
package app.ui;

public class MuteListEntry {
    public String name;
    public String id;
    public String imageName;

    public MuteListEntry(String name, String id, String imageName) {
        this.name = name;
        this.id = id;
        this.imageName = imageName;
    }
}

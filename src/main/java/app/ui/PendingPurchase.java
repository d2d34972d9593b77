package app.ui;

public class PendingPurchase {
    public String maxHp;
    public String currentHp;
    public String imageName;
    public String name;
    public String id;

    public PendingPurchase(String maxHp, String currentHp, String imageName, String name, String id) {
        this.maxHp = maxHp;
        this.currentHp = currentHp;
        this.imageName = imageName;
        this.name = name;
        this.id = id;
    }
}

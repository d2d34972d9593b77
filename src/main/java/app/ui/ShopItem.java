/*
 * Holds one shop row as strings. ShopItemAdapter checks quality against "Unique" and
 * jobRestriction against "1" to "6".
 */
package app.ui;

public class ShopItem {
    public String icon;
    public String name;
    public String quality;
    public String id;
    public String jobRestriction;

    public ShopItem(String icon, String name, String quality, String id, String jobRestriction) {
        this.icon = icon;
        this.name = name;
        this.id = id;
        this.quality = quality;
        this.jobRestriction = jobRestriction;
    }
}

/*
 * One market listing with all fields as strings; MarketListAdapter parses level and price.
 */
package app.ui;

public class MarketItem {
    public String type, itemId, seller, level, price, imageName, itemName;

    /**
     * The image name comes before the level here, unlike the field order.
     */
    public MarketItem(String type, String itemId, String seller, String imgName, String level, String price, String itemName) {
        this.type = type;
        this.itemId = itemId;
        this.seller = seller;
        this.imageName = imgName;
        this.level = level;
        this.price = price;
        this.itemName = itemName;
    }
}

package app.ui;

/**
 * A merchant's stall, as MerchantItemAdapter shows it: type "sell" or another value, the seller,
 * the last seen and added times (both parse as longs), and for each of the eight slots the item's
 * drawable name, its level (parses as an int) and its price.
 */
public class MerchantItem {

    public String type, sellerName, lastSeenTime, addedTime, merchantId;
    public String slot1Item, slot1Level, slot1Price;
    public String slot2Item, slot2Level, slot2Price;
    public String slot3Item, slot3Level, slot3Price;
    public String slot4Item, slot4Level, slot4Price;
    public String slot5Item, slot5Level, slot5Price;
    public String slot6Item, slot6Level, slot6Price;
    public String slot7Item, slot7Level, slot7Price;
    public String slot8Item, slot8Level, slot8Price;
}

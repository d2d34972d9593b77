package app.ui;

/**
 * Shop item
 *
 */

public class PremiumItem {

	/**
	 * price must be an integer string, because ShopAdapter parses it. productId, price and title
	 * are joined with "#" into the buy-button tag.
	 */
	public String productId, title, infoTag, description, icon, price;

	/**
	 * 
	 * @param productId
	 *            - item id
	 * @param title
	 *            - item title
	 * @param infoTag
	 *            - tag of the info button
	 * @param description
	 *            - quantity text
	 * @param icon
	 *            - drawable name of the icon
	 * @param price
	 *            - price in credits
	 */

	public PremiumItem(String productId, String title, String infoTag,
                     String description, String icon, String price) {

		super();

		this.productId = productId;
		this.title = title;

		this.infoTag = infoTag;
		this.description = description;

		this.icon = icon;
		this.price = price;

	}

}

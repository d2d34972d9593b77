package app.ui;

/**
 * 
 * Inn Hostess Details
 * 
 * 
 *
 */
public class InnHostessItem {

	/**
	 * 
	 * drawable name of the icon
	 */
	public String icon;
	/**
	 * 
	 * id of the hostess
	 */
	public String id;
	/**
	 * 
	 * 
	 * name of the hostess
	 * 
	 */
	public String name;
	/**
	 * 
	 * category of the hostess
	 */
	public String category;
	/**
	 * 
	 * current state of the hostess
	 */
	public String state;
	
	

	/**
	 * icon also serves as the drawable name. All fields except state form the row tag, and all
	 * five form the return-button tag.
	 */
	public InnHostessItem(String icon, String id, String name,
			String category, String state) {

		super();

		this.icon = icon;
		this.id = id;
		this.name = name;
		this.category = category;
		this.state = state;

	}

}

/*
 * Holds a quest's icon drawable name and its title text.
 */
package app.ui;

public class QuestItem {

	public String icon, title;

	public QuestItem(String icon, String title) {

		super();

		this.icon = icon;
		this.title = title;

	}

}

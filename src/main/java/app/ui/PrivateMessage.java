/*
 * Pairs a name with unreadFlag; PrivateMessageAdapter animates the entries whose flag is "1".
 */
package app.ui;

/**
 * Private Messages
 *
 */

public class PrivateMessage{
	
	public String name, unreadFlag;

	public PrivateMessage(String name, String unreadFlag) {

		super();

		this.name = name;
		this.unreadFlag = unreadFlag;

	}

}

/*
 * Plain holder that pairs a row's text with a color string, which the adapter parses.
 */
package app.ui;

public class ColoredItem {

    public String color;

    public String text;

    public ColoredItem(String text, String color) {
        this.color = color;
        this.text = text;
    }
}

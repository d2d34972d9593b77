package app.game.core;

/**
 * Type of MainActivity's itemCatalog field; no member of it is used.
 */
public class ItemCatalog {
}

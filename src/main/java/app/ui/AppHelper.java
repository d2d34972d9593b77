package app.ui;

/**
 * Type of MainActivity's appHelper field; no member of it is used.
 */
public class AppHelper {
}

/*
 * Every helper is a stateless one-liner; the only state touched is what the caller passes in.
 * Methods taking a StringBuilder append to it in place, so the caller's builder afterwards holds
 * the whole text, and reusing it in another call keeps it growing. Each alias passes its arguments
 * unchanged to one base method, so changing a base method changes every alias. Nothing catches
 * exceptions: failures from the map, preference or Android calls reach the caller.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

/**
 * Small static helpers shared by the screens: string building, resources looked up by name,
 * dialog set-up and preference reads. Several names mean the same helper; each name is one
 * that a caller uses.
 */
public class AppUtils {

    // A StringBuilder that starts with the given text.
    public static StringBuilder newBuilder(String start) {
        // A null start throws NullPointerException from the StringBuilder constructor.
        return new StringBuilder(start);
    }

    /**
     * This name and the next three all forward to newBuilder unchanged.
     */
    public static StringBuilder startMessage(String start) {
        return newBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    public static StringBuilder newKeyBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return newBuilder(start);
    }

    // Texts joined in order.
    public static String concat(String first, String second) {
        // Java string concatenation writes a null argument as "null", so concat(null, "x") gives
        // "nullx".
        return first + second;
    }

    /**
     * The int is written in decimal with its sign: ("zone", 7) gives "zone7" and ("zone", -1)
     * gives "zone-1".
     */
    public static String numberedId(String prefix, int number) {
        return prefix + number;
    }

    /**
     * Same result as numberedId, computed on its own rather than by forwarding.
     */
    public static String makeKartName(String prefix, int number) {
        return prefix + number;
    }

    /**
     * For example ("itemslot", 3, "count") gives "itemslot3count".
     */
    public static String numberedName(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    public static String joinParts(String prefix, int number, String suffix) {
        return numberedName(prefix, number, suffix);
    }

    public static String concatIndexed(String prefix, int number, String suffix) {
        return numberedName(prefix, number, suffix);
    }

    // Appends to the builder and returns its whole text.
    public static String appendAndBuild(StringBuilder builder, int number, String suffix) {
        // The builder is mutated. With a builder holding "slot", (2, "x") returns "slot2x" and
        // leaves "slot2x" inside it, so a second call with (3, "y") returns "slot2x3y".
        return builder.append(number).append(suffix).toString();
    }

    public static String buildKey(StringBuilder builder, int number, String suffix) {
        return appendAndBuild(builder, number, suffix);
    }

    public static String buildIndexedName(StringBuilder builder, int number, String suffix) {
        return appendAndBuild(builder, number, suffix);
    }

    /**
     * Same as appendAndBuild with a string middle part. A null text or suffix is appended as
     * "null".
     */
    public static String appendAll(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }

    public static String joinWith(StringBuilder builder, String text, String suffix) {
        return appendAll(builder, text, suffix);
    }

    // Shows the builder's text with the number and suffix appended.
    public static void appendAndSetText(StringBuilder builder, int number, String suffix, TextView view) {
        // The builder keeps the appended text after the view is set.
        view.setText(builder.append(number).append(suffix).toString());
    }

    public static void appendAndShow(StringBuilder builder, int number, String suffix, TextView view) {
        appendAndSetText(builder, number, suffix, view);
    }

    // Looks up the key made of the builder's text, the number and the suffix.
    public static Object lookupEntry(StringBuilder builder, int number, String suffix, Map<String, String> map) {
        // The key is built in the caller's builder, which keeps it. A HashMap returns null for a
        // missing key. The result is typed Object although the map holds strings, so callers cast
        // it.
        return map.get(builder.append(number).append(suffix).toString());
    }

    public static Object getMapValue(StringBuilder builder, int number, String suffix, Map<String, String> map) {
        return lookupEntry(builder, number, suffix, map);
    }

    public static Object appendAndLookup(StringBuilder builder, int number, String suffix, Map<String, String> map) {
        return lookupEntry(builder, number, suffix, map);
    }

    // Preference reads under a key made of parts.
    public static int getPrefIntByIndex(String prefix, int number, String suffix, SharedPreferences prefs, int def) {
        // ("itemslot", 5, "count") reads "itemslot5count". def is returned when the key is absent,
        // and SharedPreferences throws ClassCastException when the stored value is not an int.
        return prefs.getInt(prefix + number + suffix, def);
    }

    public static int readSlotInt(String prefix, int number, String suffix, SharedPreferences prefs, int def) {
        return getPrefIntByIndex(prefix, number, suffix, prefs, def);
    }

    /**
     * Same as getPrefIntByIndex with a string middle part: ("skill", "3", "lvl") reads
     * "skill3lvl".
     */
    public static int getPrefIntByKey(String prefix, String key, String suffix, SharedPreferences prefs, int def) {
        return prefs.getInt(prefix + key + suffix, def);
    }

    public static int readSlotIntByKey(String prefix, String key, String suffix, SharedPreferences prefs, int def) {
        return getPrefIntByKey(prefix, key, suffix, prefs, def);
    }

    /**
     * The key is built in the given builder, so a later read with the same builder appends to the
     * previous key.
     */
    public static int getPrefInt(StringBuilder builder, String key, String suffix, SharedPreferences prefs, int def) {
        return prefs.getInt(builder.append(key).append(suffix).toString(), def);
    }

    // The stored int followed by the suffix, e.g. "3 gün kaldı."
    public static String formatRemainingDays(SharedPreferences prefs, String key, int def, StringBuilder builder, String suffix) {
        // The builder's existing text stays as a prefix ahead of the stored int.
        return builder.append(prefs.getInt(key, def)).append(suffix).toString();
    }

    // Length of the field's text as typed (not trimmed).
    public static int textLength(EditText field) {
        // String.length counts UTF-16 units, so a character outside the Basic Multilingual Plane,
        // such as many emoji, counts as two.
        return field.getText().toString().length();
    }

    // A drawable looked up by name and type in the app's package.
    public static Drawable getDrawableByName(Context context, Resources lookup, String name, String type, Resources resources) {
        // lookup resolves the name to an id and resources loads it. getIdentifier returns 0 for an
        // unknown name, and getDrawable(0) then throws Resources.NotFoundException.
        return resources.getDrawable(lookup.getIdentifier(name, type, context.getPackageName()));
    }

    public static Drawable drawableByName(Context context, Resources lookup, String name, String type, Resources resources) {
        return getDrawableByName(context, lookup, name, type, resources);
    }

    public static Drawable loadDrawable(Context context, Resources lookup, String name, String type, Resources resources) {
        return getDrawableByName(context, lookup, name, type, resources);
    }

    public static Drawable resolveDrawable(Context context, Resources lookup, String name, String type, Resources resources) {
        return getDrawableByName(context, lookup, name, type, resources);
    }

    // Sets a drawable resource as the view's background.
    public static void applyBackground(Context context, int drawableId, View view) {
        // Any background the view had before is replaced.
        view.setBackgroundDrawable(context.getResources().getDrawable(drawableId));
    }

    /**
     * showImage, setImageRes and setDrawable all forward to applyBackground, so they set the
     * background, not an image source.
     */
    public static void showImage(Context context, int drawableId, View view) {
        applyBackground(context, drawableId, view);
    }

    public static void setImageRes(Context context, int drawableId, View view) {
        applyBackground(context, drawableId, view);
    }

    public static void setDrawable(Context context, int drawableId, View view) {
        applyBackground(context, drawableId, view);
    }

    // A view looked up by its resource name, in a dialog or in an activity.
    public static View findViewByName(Context context, Resources resources, String name, String type, Dialog dialog) {
        // Resolves the id from the name in the app's package, then searches the dialog. The result
        // is null when the dialog has no view with that id.
        return dialog.findViewById(resources.getIdentifier(name, type, context.getPackageName()));
    }

    /**
     * Overload resolution picks this version when the last argument's static type is Activity.
     */
    public static View findViewByName(Context context, Resources resources, String name, String type, Activity activity) {
        return activity.findViewById(resources.getIdentifier(name, type, context.getPackageName()));
    }

    public static View findDialogView(Context context, Resources resources, String name, String type, Dialog dialog) {
        return findViewByName(context, resources, name, type, dialog);
    }

    public static View findViewByKey(Context context, Resources resources, String name, String type, Dialog dialog) {
        return findViewByName(context, resources, name, type, dialog);
    }

    // Sets up and shows the dialog, then returns the view with the given id from it.
    public static View showDialog(Dialog dialog, int windowFeature, int layoutId, boolean cancelable, int viewId) {
        // Android requires requestWindowFeature before setContentView; swapping the two throws
        // AndroidRuntimeException.
        dialog.requestWindowFeature(windowFeature);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        dialog.show();
        // The lookup runs after show, in the content set above; an id not in that layout gives
        // null.
        return dialog.findViewById(viewId);
    }

    /**
     * This alias and the four after it all forward to showDialog, so each one also shows the
     * dialog.
     */
    public static View inflateView(Dialog dialog, int windowFeature, int layoutId, boolean cancelable, int viewId) {
        return showDialog(dialog, windowFeature, layoutId, cancelable, viewId);
    }

    public static View inflateLayout(Dialog dialog, int windowFeature, int layoutId, boolean cancelable, int viewId) {
        return showDialog(dialog, windowFeature, layoutId, cancelable, viewId);
    }

    public static View setUpDialog(Dialog dialog, int windowFeature, int layoutId, boolean cancelable, int viewId) {
        return showDialog(dialog, windowFeature, layoutId, cancelable, viewId);
    }

    public static View setupDialog(Dialog dialog, int windowFeature, int layoutId, boolean cancelable, int viewId) {
        return showDialog(dialog, windowFeature, layoutId, cancelable, viewId);
    }

    public static View createDialogView(Dialog dialog, int windowFeature, int layoutId, boolean cancelable, int viewId) {
        return showDialog(dialog, windowFeature, layoutId, cancelable, viewId);
    }
}

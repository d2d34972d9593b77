// Stand-in for the client's bundled org.json JSONObject (obfuscated as e.b.c_2), over Android's
// org.json.JSONObject; the obfuscated methods hand on to the readable ones.
package e.b;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 extends JSONObject {
    public c_2() {
    }

    /** Parses the text (JSONObject(String)). */
    public c_2(String json) throws b_2 {
        super(parse(json));
    }

    private static Map<String, Object> parse(String json) throws b_2 {
        try {
            JSONObject parsed = new JSONObject(json);
            Map<String, Object> values = new LinkedHashMap<>();
            for (Iterator<String> keys = parsed.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, parsed.opt(key));
            }
            return values;
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    /** get(String) */
    public Object a(String name) throws b_2 {
        try {
            return get(name);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    /** getString(String) */
    public String h(String name) throws b_2 {
        try {
            return getString(name);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    /** has(String) */
    public boolean i(String name) {
        return has(name);
    }

    /** put(String, int) */
    public c_2 w(String name, int value) throws b_2 {
        try {
            put(name, value);
            return this;
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    /** put(String, long) */
    public c_2 x(String name, long value) throws b_2 {
        try {
            put(name, value);
            return this;
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    /** put(String, Object) */
    public c_2 y(String name, Object value) throws b_2 {
        try {
            put(name, value);
            return this;
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }
}

// Stand-in for the client's bundled org.json JSONArray (obfuscated as e.b.a_2), over Android's org.json.JSONArray.
package e.b;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class a_2 extends JSONArray {
    /** Parses the text (JSONArray(String)). */
    public a_2(String json) throws b_2 {
        super(parse(json));
    }

    private static List<Object> parse(String json) throws b_2 {
        try {
            JSONArray parsed = new JSONArray(json);
            List<Object> values = new ArrayList<>();
            for (int k = 0; k < parsed.length(); k++) {
                values.add(parsed.opt(k));
            }
            return values;
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    /** length() */
    public int g() {
        return length();
    }

    /** get(int) */
    public Object a(int index) throws b_2 {
        try {
            return get(index);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }
}

// Stand-in for the client's bundled org.json JSONException (obfuscated as e.b.b_2); a checked exception over
// Android's org.json.JSONException.
package e.b;

public class b_2 extends org.json.JSONException {
    public b_2(String message) {
        super(message);
    }
}

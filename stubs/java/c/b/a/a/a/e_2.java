// Stand-in for the anjlab PurchaseInfo (obfuscated as c.b.a.a.a.e_2): e = the purchase data read from the
// purchase's JSON (orderId, purchaseToken, purchaseTime), null when the data does not parse.
package c.b.a.a.a;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {
    /** PurchaseData: c_4 = orderId, i = purchaseToken, f = purchaseTime. */
    public static class PurchaseData {
        public String c_4;
        public String i;
        public Date f;
    }

    /** purchaseData */
    public final PurchaseData e;

    public e_2(String responseData, String signature) {
        this.e = parse(responseData);
    }

    private static PurchaseData parse(String responseData) {
        if (responseData == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(responseData);
            PurchaseData data = new PurchaseData();
            data.c_4 = json.optString("orderId");
            data.i = json.optString("purchaseToken");
            data.f = new Date(json.optLong("purchaseTime", 0));
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}

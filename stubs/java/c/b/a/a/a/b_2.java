// Stand-in for the anjlab BillingCache (obfuscated as c.b.a.a.a.b_2): b = the purchases by product id, kept in memory.
package c.b.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    /** data */
    public final Map<String, e_2> b = new HashMap<>();

    /** reloadDataIfNeeded() */
    public void j() {
    }

    /** flush() */
    public void e() {
    }

    /** put(productId, purchaseData, signature) */
    public void i(String productId, String purchaseData, String signature) {
        b.put(productId, new e_2(purchaseData, signature));
    }
}

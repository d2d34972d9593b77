// Stand-in for the anjlab TransactionDetails (obfuscated as c.b.a.a.a.g_2): g = the PurchaseInfo, e = its purchase token.
package c.b.a.a.a;

public class g_2 {
    /** purchaseToken */
    public final String e;
    /** purchaseInfo */
    public final e_2 g;

    public g_2(e_2 info) {
        this.g = info;
        this.e = info.e == null ? null : info.e.i;
    }
}

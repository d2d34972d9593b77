// Stand-in for the anjlab purchase signature check as the code names it (b.f.b.b_2.q0 = Security.verifyPurchase):
// there is no key to check against, so no signature is ever verified.
package b.f.b;

public final class b_2 {
    private b_2() {
    }

    public static boolean q0(String productId, String base64PublicKey, String signedData, String signature) {
        return false;
    }
}

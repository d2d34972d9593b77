// Stand-in for the anjlab BillingProcessor the code inlines (c.b.a.a.a.c_2; c_3 = its IBillingHandler): answers unpaid
// (never initialised, nothing owned); only a test's call of reportPurchase(...) makes a purchase result.
package c.b.a.a.a;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;
import org.json.JSONObject;

public class c_2 {
    /** IBillingHandler: the purchase callback MainActivity implements (onProductPurchased). */
    public interface c_3 {
        void consumeAndSendPurchase(String productId, g_2 details);
    }

    /** IInAppBillingService: D6 = consumePurchase(apiVersion, packageName, token). */
    public interface Service {
        int D6(int apiVersion, String packageName, String token) throws RemoteException;
    }

    /** context */
    public Context a;
    /** billingService: never bound */
    public Service b;
    /** contextPackageName */
    public String c_4;
    /** signatureBase64 (licence key) */
    public String d;
    /** cachedProducts */
    public b_2 e = new b_2();
    /** cachedSubscriptions */
    public b_2 f = new b_2();
    /** eventHandler */
    public c_3 g;
    /** serviceConnection: never bound */
    public ServiceConnection h;

    public c_2(Context context, String licenseKey, c_3 handler) {
        this.a = context;
        this.c_4 = context.getPackageName();
        this.d = licenseKey;
        this.g = handler;
    }

    /** isInitialized(): never. */
    public boolean j() {
        return false;
    }

    /** getPurchaseTransactionDetails(productId, cache) */
    public g_2 h(String productId, b_2 cache) {
        e_2 info = cache.b.get(productId);
        return info == null ? null : new g_2(info);
    }

    /** detectPurchaseTypeFromPurchaseResponseData(purchase) */
    public String g(JSONObject purchase) {
        return purchase.has("autoRenewing") ? "subs" : "inapp";
    }

    /** reportBillingError(code, error) */
    public void m(int code, Throwable error) {
        Log.e("iabv3", "billing error " + code, error);
    }

    /** savePurchasePayload(payload) */
    public void n(String payload) {
    }

    /**
     * For tests only: the result the store's purchase screen hands back to the activity (onActivityResult, request
     * 32459, RESULT_OK) once the user has paid; nothing but a test calls it, so no purchase completes by itself.
     */
    public Intent reportPurchase(String purchaseData, String signature) {
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchaseData)
                .putExtra("INAPP_DATA_SIGNATURE", signature);
    }
}

/*
 * Success callback for a purchase intent request. It keeps the activity, product id, request code,
 * extras and Boolean callback captured at construction. Once the request succeeds, it hands all of
 * them, together with the result, to a single static method.
 */
package app.pay.purchase;

import android.app.Activity;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.tools.pay.platform.HWA;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 华为 IAP createPurchaseIntent 成功回调委托。
 */
public final class PurchaseSuccessListener implements OnSuccessListener<Object> {
    public final String productId;
    public final int requestCode;
    public final Map<String, Object> extras;
    public final Function1<Boolean, Unit> callback;
    public final Activity activity;

    public PurchaseSuccessListener(
            Activity activity,
            String productId,
            int requestCode,
            Map<String, Object> extras,
            Function1<Boolean, Unit> callback
    ) {
        this.activity = activity;
        this.callback = callback;
        this.productId = productId;
        this.requestCode = requestCode;
        this.extras = extras;
    }

    @Override
    public void onSuccess(Object result) {
        String pid = productId;
        int rc = requestCode;
        Map<String, Object> ext = extras;
        // The result must be a PurchaseIntentResult; any other type throws ClassCastException
        // here.
        PurchaseIntentResult pir = (PurchaseIntentResult) result;
        // The argument order differs from the constructor: activity and callback come first, and
        // the result comes last.
        HWA.a(activity, callback, pid, rc, ext, pir);
    }
}

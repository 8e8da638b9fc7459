/*
 * Runs a single-product VIP purchase page that registers itself with EventBus, wires close, buy
 * and image taps, pulses the buy card and slides an arrow across it, and builds a bottom line
 * whose policy and protocol words are tappable links. In onResume it installs payListener as the
 * static PayManager listener, so payment outcomes from PayManager come back to the page shown in
 * front. A successful payment logs analytics, dismisses payDialog, opens BindAccountActivity and
 * finishes. onDestroy reverses the setup: it removes dialogFragment, unsubscribes from EventBus,
 * cancels both timers and releases PayManager.
 */
package com.raltevo.simple.module.vip;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.zenletia.ycfy.R;
import com.raltevo.simple.SubscriberException;
import com.raltevo.simple.ToastUtils;
import com.raltevo.simple.ActivityVipSingleItemBinding;
import com.raltevo.simple.ViewClickUtils;
import com.raltevo.simple.event.MsgEvent;
import com.raltevo.simple.PayManager;
import com.raltevo.simple.SubscriberInfo;
import com.raltevo.simple.DisplayUtils;
import com.raltevo.simple.BaseActivity;
import com.raltevo.simple.SubscriberMethod;
import com.raltevo.simple.AppContext;
import com.raltevo.simple.WindowInsetsListener;
import com.raltevo.simple.SubscriberMethodFinder;
import com.raltevo.simple.VipAnalytics;
import com.raltevo.simple.Subscription;
import com.raltevo.simple.VipManager2;
import com.raltevo.simple.PayDialogFragment;
import com.raltevo.simple.module.bind.BindAccountActivity;
import com.raltevo.simple.PayResultListener;
import com.raltevo.simple.AnalyticsConfig;
import com.raltevo.simple.Analytics;
import com.raltevo.simple.CountDownTimer;
import com.raltevo.simple.ActivityObserver;
import com.raltevo.simple.PayCallback;
import com.raltevo.simple.AnimatorEndListener;
import com.raltevo.simple.CoroutineUtils;
import com.raltevo.simple.PrivacyClickableSpan;
import com.raltevo.simple.ProtocolClickableSpan;
import com.raltevo.simple.CountDownListener;
import com.raltevo.simple.EventBus;
import com.raltevo.simple.ObjectUtils;
import com.raltevo.simple.StringUtils;
import com.raltevo.simple.EventBusUtils;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public final class VipSingleItemActivity extends BaseActivity<ActivityVipSingleItemBinding> {

    /**
     * Moves arrowView from 0 to past the right screen edge; built only when buyCard and arrowView
     * both exist, so it may stay null.
     */
    public ObjectAnimator slideAnimator;

    /**
     * Pulses buyCard; started in onResume and stopped in onPause, stays null when buyCard is
     * absent.
     */
    public AnimatorSet pulseAnimatorSet;

    public CountDownTimer countDownTimer;

    /**
     * Cancelled in onDestroy along with countDownTimer.
     */
    public CountDownTimer pendingTimer;

    public ActivityObserver activityObserver;

    public VipViewModel viewModel;

    /**
     * Dismissed when a payment succeeds, before the page finishes.
     */
    public PayDialogFragment payDialog;

    /**
     * Removed from the fragment manager in onDestroy if set.
     */
    public PayDialogFragment dialogFragment;

    /**
     * Entry source read from the "fromSource" extra; kept non-null so analytics maps never carry
     * the text "null" for it.
     */
    public String source = "";

    public boolean isPaying;
    public boolean isReady;

    /**
     * pageType, productId and price are copied into every payment analytics event; the last two
     * default to empty strings.
     */
    public String pageType = "single_product_page";
    public String productId = "";
    public String price = "";

    public static final int DEFAULT_CODE = 0;

    public VipSingleItemActivity() {
        super(R.layout.activity_vip_single_item);
    }

    public static final void onProductListChanged(VipSingleItemActivity activity, List list) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            list.size();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(VipViewModel.class);
        Intent intent = getIntent();
        // A missing intent or extra both yield an empty source.
        String fromSource = intent != null ? intent.getStringExtra("fromSource") : null;
        source = fromSource == null ? "" : fromSource;

        // Registers this activity with EventBus.
        EventBus eventBus = EventBus.getDefault();
        // On Android the EventBus Android library must be present; without it registration fails
        // fast with a RuntimeException.
        if (EventBusUtils.isAndroidSdkAvailable()) {
            boolean componentsAvailable = false;
            try {
                if (false) {
                    throw new ClassNotFoundException();
                }
                // Touching the class fails when the EventBus Android library is missing.
                int componentsMarker = AndroidComponentsImpl.a;
                componentsAvailable = true;
            } catch (ClassNotFoundException e) {
            }
            if (!componentsAvailable) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        SubscriberMethodFinder finder = eventBus.subscriberMethodFinder;
        // Subscriber methods are cached per class, so the class-hierarchy scan below runs only on
        // the first registration of this class.
        List subscriberMethods = (List) SubscriberMethodFinder.METHOD_CACHE.get(VipSingleItemActivity.class);
        if (subscriberMethods == null) {
            SubscriberMethodFinder.FindState findState = finder.prepareFindState();
            findState.clazz = VipSingleItemActivity.class;
            findState.skipSuperClasses = false;
            findState.subscriberInfo = null;
            // Walks from this class up through its superclasses; for each class it uses
            // precomputed subscriber info when that info matches the class and otherwise scans it
            // by reflection.
            while (findState.clazz != null) {
                SubscriberInfo previousInfo = findState.subscriberInfo;
                SubscriberInfo superInfo;
                if (previousInfo != null && previousInfo.getSuperSubscriberInfo() != null) {
                    superInfo = findState.subscriberInfo.getSuperSubscriberInfo();
                    if (findState.clazz != superInfo.getSubscriberClass()) {
                        superInfo = null;
                    }
                } else {
                    superInfo = null;
                }
                findState.subscriberInfo = superInfo;
                if (superInfo != null) {
                    for (SubscriberMethod subscriberMethod : superInfo.getSubscriberMethods()) {
                        // checkAdd filters out a method already collected for the same event type,
                        // so a subclass method is not added twice.
                        if (findState.checkAdd(subscriberMethod.method, subscriberMethod.eventType)) {
                            findState.subscriberMethods.add(subscriberMethod);
                        }
                    }
                } else {
                    finder.findUsingReflectionInSingleClass(findState);
                }
                findState.moveToSuperclass();
            }
            subscriberMethods = finder.getMethodsAndRelease(findState);
            // An empty result is an error rather than a no-op; here onMultipleProductBuySuccess
            // carries @Subscribe, so the list holds at least that method.
            if (subscriberMethods.isEmpty()) {
                throw new SubscriberException("Subscriber " + VipSingleItemActivity.class
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            SubscriberMethodFinder.METHOD_CACHE.put(VipSingleItemActivity.class, subscriberMethods);
        }
        // Subscriptions are added under the EventBus lock, the same lock onDestroy takes to remove
        // them.
        synchronized (eventBus) {
            for (SubscriberMethod subscriberMethod : (List<SubscriberMethod>) subscriberMethods) {
                eventBus.subscribe(this, subscriberMethod);
            }
        }

        final ActivityVipSingleItemBinding viewBinding = this.binding;
        if (viewBinding != null && viewBinding.rootLayout != null) {
            // Window insets for rootLayout are handled by WindowInsetsListener.
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.rootLayout, new WindowInsetsListener(this, viewBinding.rootLayout));
        }

        List productList = VipManager2.productList;
        if (!isFinishing() && !isDestroyed()) {
            productList.size();
        }

        if (viewBinding != null && viewBinding.closeButton != null) {
            ViewClickUtils.setOnClick(viewBinding.closeButton, 0L, new CloseClickHandler(this), 1);
        }

        if (viewBinding != null && viewBinding.buyCard != null) {
            ViewClickUtils.setOnClick(viewBinding.buyCard, 0L, new BuyClickHandler(this), 1);
            pulseAnimatorSet = new AnimatorSet();
            // Each axis scales 1 to 1.05, back to 1, then to 1.04 (1.03 vertically), and the
            // REVERSE repeat plays that path backwards and forwards forever.
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(viewBinding.buyCard, "scaleX", 1f, 1.05f, 1f, 1.04f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(viewBinding.buyCard, "scaleY", 1f, 1.05f, 1f, 1.03f);
            // The set's duration is applied to both child animators, so each pass lasts one
            // second.
            pulseAnimatorSet.setDuration(1000L);
            scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleXAnim.setRepeatMode(ValueAnimator.REVERSE);
            scaleYAnim.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimatorSet.playTogether(scaleXAnim, scaleYAnim);

            if (viewBinding.arrowView != null) {
                final ImageView arrowView = viewBinding.arrowView;
                // The end point is the screen width plus 57dp in pixels, so the arrow travels
                // fully past the right edge; on a 1080-pixel screen it ends at 1080 plus that 57dp
                // offset.
                slideAnimator = ObjectAnimator.ofFloat(arrowView, "translationX", 0f,
                        (float) DisplayUtils.getScreenWidth(arrowView.getContext()) + DisplayUtils.dpToPx(57.0F));
                slideAnimator.addListener(new AnimatorEndListener(this));
                slideAnimator.setDuration(1000L);
            }
        }

        if (viewBinding != null && viewBinding.firstImage != null) {
            ViewClickUtils.setOnClick(viewBinding.firstImage, 0L, new FirstImageClickHandler(this), 1);
        }

        if (viewBinding != null && viewBinding.secondImage != null) {
            ViewClickUtils.setOnClick(viewBinding.secondImage, 0L, new SecondImageClickHandler(this), 1);
        }

        final String policy = getString(R.string.ts_privacy_policy);
        final String protocol = getString(R.string.ts_multiple_vip_protocol);
        // The bottom text is formatted from protocol and policy, then each word's start is looked
        // up in the final string so the spans cover exactly those words.
        final String content = getString(R.string.ts_multiple_bottom_info, protocol, policy);
        final SpannableString spannableText = new SpannableString(content);
        final int policyStart = StringUtils.indexOf(content, policy, 0, false, 6);
        final int protocolStart = StringUtils.indexOf(content, protocol, 0, false, 6);
        final PrivacyClickableSpan policySpan = new PrivacyClickableSpan(this);
        final ProtocolClickableSpan protectSpan = new ProtocolClickableSpan(this);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing if text is inserted at its edges.
        spannableText.setSpan(policySpan, policyStart, policyStart + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(protectSpan, protocolStart, protocolStart + protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (viewBinding != null && viewBinding.protocolText != null) {
            // A transparent highlight stops the tapped link from showing a coloured box.
            viewBinding.protocolText.setHighlightColor(ContextCompat.getColor(
                    this, R.color.ts_transparent_color));
        }
        if (viewBinding != null && viewBinding.protocolText != null) {
            viewBinding.protocolText.setText(spannableText);
        }
        if (viewBinding != null && viewBinding.protocolText != null) {
            // LinkMovementMethod is needed for the ClickableSpans to receive taps at all.
            viewBinding.protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The state collector runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new StateCollector(this, null), 3, null);

        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));

        // Created with 3000 and 1000 millisecond values and cancelled in onDestroy.
        countDownTimer = new CountDownTimer(3000L, 1000L);
        countDownTimer.start(new CountDownListener(this));

        // The view model receives its Init intent only after the listeners and collector are in
        // place.
        viewModel.dispatch(VipIntent.Init.INSTANCE);

        AnalyticsConfig config = VipAnalytics.config;
        // pay_show is logged only when the configured appId equals the channel.
        if (ObjectUtils.isEqual(config.appId, config.channel)) {
            VipAnalytics.log("pay_show", null);
        }
        Bundle bundle = new Bundle();
        bundle.putString("page", "single_product_page");
        bundle.putString("source", source);
        Context context = AppContext.context;
        HashMap<String, String> map = new HashMap<>();
        // Each Bundle value is turned into a string for the analytics map; the same conversion is
        // repeated in each payment callback.
        for (String key : bundle.keySet()) {
            map.put(key, String.valueOf(bundle.get(key)));
        }
        Analytics.onEvent(context, "pay_show_umeng", map);
    }

    /**
     * Delivered on the main thread; a message with code 1 closes this page, and any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMultipleProductBuySuccess(MsgEvent msgEvent) {
        if (msgEvent.getCode() == 1) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PayManager payManager = PayManager.INSTANCE;
        // The listener is reassigned on every resume, so the most recently resumed page receives
        // PayManager callbacks.
        PayManager.listener = payListener;
        // Registration happens once; later resumes skip it while PayManager stays registered.
        if (!PayManager.registered) {
            payManager.register(true);
        }
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.start();
        }
        if (slideAnimator != null) {
            slideAnimator.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both animators are stopped while the page is hidden, and onResume starts them again from
        // the beginning.
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.cancel();
        }
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.end();
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (slideAnimator != null) {
            slideAnimator.end();
        }
    }

    @Override
    public void onDestroy() {
        if (dialogFragment != null) {
            // commitAllowingStateLoss is used because the activity's state may already be saved by
            // now, when a plain commit would throw.
            getSupportFragmentManager().beginTransaction()
                    .remove(dialogFragment)
                    .commitAllowingStateLoss();
        }

        super.onDestroy();

        // Unregisters this activity from EventBus.
        EventBus eventBus = EventBus.getDefault();
        synchronized (eventBus) {
            // A subscriber that was never registered has no entry here, and a warning is logged
            // instead of an exception.
            List subscribedTypes = eventBus.typesBySubscriber.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = eventBus.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            Subscription subscription = (Subscription) subscriptions.get(i);
                            // Only this activity's subscriptions are removed; each is marked
                            // inactive first so events already queued for it are not delivered.
                            if (subscription.subscriber == this) {
                                subscription.active = false;
                                // After removing index i, the next item shifts into i, so i and
                                // size both step back; with three entries and a match at 0, the
                                // loop checks index 0 again against a size of 2.
                                subscriptions.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.typesBySubscriber.remove(this);
            } else {
                eventBus.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: "
                        + VipSingleItemActivity.class);
            }
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }

        // Releases PayManager when the page goes away.
        PayManager.INSTANCE.release();
    }

    /**
     * Each callback does nothing once the activity is finishing or destroyed, so late payment
     * results cannot touch a closed page.
     */
    public final PayResultListener payListener = new PayCallback() {
        @Override
        public void onPayFail(int code) {
            if (!isFinishing() && !isDestroyed()) {
                // Code 0 asks the view model to refresh, while any other code shows the payment
                // error toast; both paths log pay_fail with the code as the reason.
                if (code == 0) {
                    if (viewModel != null) {
                        viewModel.dispatch(new VipIntent.Refresh());
                    }
                } else {
                    ToastUtils.show(AppContext.getString(R.string.ts_vip_pay_error));
                }
                String reason = String.valueOf(code);
                Bundle bundle = new Bundle();
                bundle.putString("page", pageType);
                bundle.putString("source", source);
                bundle.putString("product_id", productId);
                bundle.putString("reason", reason);
                bundle.putString("price", price);
                Context context = AppContext.context;
                HashMap<String, String> map = new HashMap<>();
                for (String key : bundle.keySet()) {
                    map.put(key, String.valueOf(bundle.get(key)));
                }
                Analytics.onEvent(context, "pay_fail", map);
            }
        }

        @Override
        public void onPayError(int code) {
            if (!isFinishing() && !isDestroyed()) {
                // Every error shows the toast, whatever the code.
                ToastUtils.show(AppContext.getString(R.string.ts_vip_pay_error));
                String reason = String.valueOf(code);
                Bundle bundle = new Bundle();
                bundle.putString("page", pageType);
                bundle.putString("source", source);
                bundle.putString("product_id", productId);
                bundle.putString("reason", reason);
                bundle.putString("price", price);
                Context context = AppContext.context;
                HashMap<String, String> map = new HashMap<>();
                for (String key : bundle.keySet()) {
                    map.put(key, String.valueOf(bundle.get(key)));
                }
                Analytics.onEvent(context, "pay_fail", map);
            }
        }

        @Override
        public void onPaySuccess() {
            if (!isFinishing() && !isDestroyed()) {
                // VipManager2 is told about the success before the analytics event and the
                // navigation.
                VipManager2.INSTANCE.onPaySuccess();
                Bundle bundle = new Bundle();
                bundle.putString("page", pageType);
                bundle.putString("source", source);
                bundle.putString("product_id", productId);
                bundle.putString("price", price);
                Context context = AppContext.context;
                HashMap<String, String> map = new HashMap<>();
                for (String key : bundle.keySet()) {
                    map.put(key, String.valueOf(bundle.get(key)));
                }
                Analytics.onEvent(context, "pay_success_umeng", map);
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                // The entry source is passed on to the account binding screen, and this page then
                // finishes.
                BindAccountActivity.start(VipSingleItemActivity.this, source);
                finish();
            }
        }
    };

}

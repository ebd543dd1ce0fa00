/*
 * Runs the whole app in one Robolectric test and prints what happens, so a script of game calls
 * can be replayed without a device. Products and the code-exchange address are set before any
 * activity exists. The splash then runs, its started intent builds the host, and the SIM operator
 * is set on the host. Each call goes through play, which converts the string arguments by
 * reflection, invokes the method, then keeps idling the main looper, answering screens, tapping
 * banners and printing toasts until a round brings Unity no new message. The static tapped set and
 * toast count carry over from call to call.
 */
package com.galrovel.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.galrovel.helper.Ads.GalrovelSplashAds;
import com.galrovel.helper.Purchaser.PurchasingInfo.Product;
import com.galrovel.helper.Purchaser.PurchasingInfo.ProductInfo;
import com.galrovel.helper.Purchaser.PurchasingType.ProductType;
import com.galrovel.helper.U3dPlugin;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The start: the app as Android starts it (GameApplication from the manifest, the launcher
 * GalrovelSplashAds, then UnityPlayerActivity), then the game scripts' calls named in the system
 * property "calls" (separated by ";", arguments by spaces): U3dPlugin's methods, or another class's
 * named before the method, relative to com.galrovel.helper (Helper.GetVersion). The device's SIM
 * operator is "sim" (MCC+MNC), if given. It answers the screens that a call opens: the sign-in
 * screen with the account in "account" (name[,openId[,unionId]]; none: cancelled), the cashier unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /** The ads wait up to 10 s before a load; the interstitial is set up 2 s later still. */
    private static final Duration AD_WAIT = Duration.ofSeconds(13);
    /**
     * Banner views already tapped, kept for the whole run so that no later call taps the same view
     * twice.
     */
    private static final Set<View> tapped = new HashSet<View>();
    /**
     * Toast count already printed; compared with ShadowToast's total after each round, so only
     * toasts shown since then are reported.
     */
    private static int toasts;

    @Test
    public void start() throws Exception {
        // Code conversions take their server from this property, so any conversion in the calls
        // goes to the server that cdkey.ExchangeServer.start returns.
        System.setProperty("galrovel.convert.url", cdkey.ExchangeServer.start());
        String calls = System.getProperty("calls", "");
        // Registered before the splash or any call runs, so the named products are already in
        // IapClient by then.
        openStore(calls);

        ActivityController<GalrovelSplashAds> splash = Robolectric.buildActivity(GalrovelSplashAds.class).setup();
        // Advances the main looper by 5 s so the splash's delayed work runs; if the splash started
        // nothing, next is null and next.getComponent throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("splash -> " + next.getComponent().getClassName());
        splash.pause().stop().destroy();
        // Built from the splash's own intent, so any extras it set reach the host.
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        // Set after the host was created, so the host's onCreate ran without this operator; only
        // the calls that follow can see it.
        if (System.getProperty("sim") != null) {
            shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(System.getProperty("sim"));
        }

        // Blank pieces are skipped: "Android_InitializeAds;;  Android_ShowBannerAds" runs two
        // calls.
        for (String call : calls.split(";")) {
            if (!call.isBlank()) {
                play(call.trim().split("\\s+"), activity);
            }
        }
    }

    private static void play(String[] call, Activity activity) throws Exception {
        String[] args = Arrays.copyOfRange(call, 1, call.length);
        Method method = find(call[0], args);
        Object[] values = new Object[args.length];
        // Boolean and boolean go through Boolean.valueOf, so anything but "true" in any case is
        // false; int and long are parsed and throw on non-numbers; any other type gets the string
        // itself.
        for (int i = 0; i < args.length; i++) {
            Class<?> type = method.getParameterTypes()[i];
            values[i] = type == Boolean.class || type == boolean.class ? Boolean.valueOf(args[i])
                    : type == int.class ? Integer.valueOf(args[i])
                    : type == long.class ? Long.valueOf(args[i]) : args[i];
        }
        System.out.println("game -> " + call[0] + Arrays.toString(args));
        // A null receiver, so the method is called as static.
        Object result = method.invoke(null, values);
        if (method.getReturnType() != void.class) {
            System.out.println("   returns " + (result instanceof String[] ? Arrays.toString((String[]) result) : result));
        }
        // Starting at -1 makes at least one round run, and the loop ends only after a round in
        // which UnityPlayer.messages did not grow. Example: a call that sends one message in the
        // first round ends after the second, as the size goes 0, then 1, then stays 1.
        int received = -1;
        while (received != UnityPlayer.messages.size()) {
            received = UnityPlayer.messages.size();
            shadowOf(Looper.getMainLooper()).idleFor(AD_WAIT);
            // Answered inside the loop, so messages that a screen's result sends keep the loop
            // going.
            answerScreens(activity);
            tapBanners(activity.getWindow().getDecorView());
            // Only the latest toast's text is printed, so several toasts in one round show as one
            // line.
            if (ShadowToast.shownToastCount() != toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Idling moves only looper time; this real pause lets work on other threads, such as a
            // code conversion, deliver its message before the next comparison.
            Thread.sleep(300);
        }
    }

    /** Of the overloads with as many parameters, "true"/"false" as the last argument picks the Boolean one. */
    private static Method find(String call, String[] args) throws ClassNotFoundException {
        int dot = call.lastIndexOf('.');
        // Names starting with "com." are full class names; others are relative, so
        // "Helper.GetVersion" loads com.galrovel.helper.Helper, and an unknown class throws
        // ClassNotFoundException.
        Class<?> owner = dot < 0 ? U3dPlugin.class : Class.forName((call.startsWith("com.") ? "" : "com.galrovel.helper.") + call.substring(0, dot));
        String name = call.substring(dot + 1);
        Method found = null;
        // getMethods lists public methods, inherited ones included; the match uses name and
        // argument count, not argument types.
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Class<?>[] types = method.getParameterTypes();
                boolean flag = args.length > 0 && (args[args.length - 1].equals("true") || args[args.length - 1].equals("false"));
                // The first match is always kept; a later one replaces it when whether its last
                // parameter is the boxed Boolean agrees with flag, so a primitive boolean
                // parameter counts as not Boolean.
                if (found == null || flag == (types[types.length - 1] == Boolean.class)) {
                    found = method;
                }
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("no " + owner.getSimpleName() + "." + name + " with " + args.length + " arguments");
        }
        return found;
    }

    private static void answerScreens(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult screen;
        while ((screen = shadow.getNextStartedActivityForResult()) != null) {
            // A negative request code means Android delivers no result, so such starts are dropped
            // unanswered.
            if (screen.requestCode < 0) {
                continue;
            }
            // With no matching case the screen gets this empty intent, so a sign-in without the
            // "account" property comes back RESULT_OK with no account.
            Intent data = new Intent();
            if (IapClient.CASHIER_ACTION.equals(screen.intent.getAction())) {
                data = IapClient.cashierResult();
            } else if (HuaweiIdAuthManager.SIGN_IN_ACTION.equals(screen.intent.getAction()) && System.getProperty("account") != null) {
                // Two commas are appended and the split keeps empty fields, so account[2] always
                // exists: "Ann" gives openId "openId-Ann", and "Ann,o1" gives openId "o1" and
                // unionId "unionId-Ann".
                String[] account = (System.getProperty("account") + ",,").split(",", -1);
                data.putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, new AuthHuaweiId(account[0],
                        account[1].isEmpty() ? "openId-" + account[0] : account[1], account[2].isEmpty() ? "unionId-" + account[0] : account[2]));
            }
            AuthHuaweiId account = (AuthHuaweiId) data.getSerializableExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT);
            System.out.println("screen " + screen.intent.getAction() + " (" + screen.requestCode + ") answers "
                    + (account != null ? "signed in as " + account.getDisplayName() : data.getExtras()));
            // Always RESULT_OK, delivered to the host's onActivityResult and from there to
            // U3dPlugin.onActivityResult.
            shadow.receiveResult(screen.intent, Activity.RESULT_OK, data);
        }
    }

    /** The player taps each banner that shows a new ad. */
    private static void tapBanners(View view) {
        // isLoaded is checked before the set is touched, so a banner still loading is not recorded
        // and gets tapped in a later round once loaded.
        if (view instanceof BannerView && ((BannerView) view).isLoaded() && tapped.add(view)) {
            System.out.println("banner view in the activity: loaded; the player taps it");
            view.performClick();
        }
        // Recurses depth first through every child of a ViewGroup; any other view ends that
        // branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tapBanners(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The store console: the catalogue's products that the calls name, at the store's prices. */
    public static void openStore(String calls) {
        for (Product product : ProductInfo.GetProductMap().values()) {
            // A product is picked when a token of calls, split on ";" and whitespace, equals its
            // currencyCode.
            if (Arrays.asList(calls.split("[;\\s]+")).contains(product.currencyCode)) {
                // localizedPrice holds hundredths; a non-numeric value throws
                // NumberFormatException.
                long hundredths = Long.parseLong(product.localizedPrice);
                // The id is "hero_rush_" plus currencyCode; hundredths 1299 show as "¥12.99" and
                // go in as 12990000, the hundredths times 10,000, with the ordinal of the
                // ProductType that localizedProductType names.
                IapClient.putProduct(new com.huawei.hms.iap.entity.ProductInfo("hero_rush_" + product.currencyCode,
                        product.localizedTitle, product.localizedDescription, String.format("¥%d.%02d", hundredths / 100, hundredths % 100),
                        hundredths * 10000, ProductType.valueOf(product.localizedProductType).ordinal()));
            }
        }
    }
}

// Stand-in for vivo's union SDK: it records the calls and keeps the callbacks for a test to answer.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionSDK {
    public static final List<String> calls = new ArrayList<>();
    public static VivoAccountCallback accountCallback;
    public static FillRealNameCallback realNameCallback;
    public static VivoExitCallback exitCallback;

    public static void initSdk(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo) {
        calls.add("initSdk passPrivacy=" + configInfo.passPrivacy);
    }

    public static void initSdk(Context context, String appId, boolean isDebug) {
        calls.add("initSdk");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        calls.add("registerAccountCallback");
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        calls.add("login");
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        calls.add("fillRealNameInfo");
        realNameCallback = callback;
    }

    /**
     * Only records the call and keeps the callback; the vivo SDK shows its exit prompt and answers
     * through this callback itself.
     */
    public static void exit(Activity activity, VivoExitCallback callback) {
        calls.add("exit");
        exitCallback = callback;
    }
}

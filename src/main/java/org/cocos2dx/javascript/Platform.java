/*
 * Connects the game to the vivo union SDK for login, real-name checks and exit, to the vivo ad
 * SDK, and to Umeng analytics. The static init_ methods start each SDK with the application
 * context. onInit and onExit take the current Activity and act through a lazily created shared
 * Platform instance. Once onInit registers the account callback and starts login, a successful
 * login leads to real-name filling, and its failing statuses end the process. A logout or a
 * cancelled login shows a dialog that either retries login or quits.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qxhc.tpzdq.vivo.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class Platform {
    /**
     * Created on the first getInstance call and kept for the life of the process; every
     * Activity-based flow goes through it.
     */
    static private Platform instance;

    public static void init_game_core() {
        // Privacy consent is passed as already granted, so the SDK starts without waiting for a
        // separate consent step.
        VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
        //true表示用户通过隐私政策
        vivoConfigInfo.setPassPrivacy(true);
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_APP_ID", false, vivoConfigInfo);
    }

    public static void init_game_ad() {
        final String TAG = "SDKInit";
        // The result comes back through the callback; the failure branch calls init_game_ad again,
        // which builds a new callback and repeats the request until success is reported.
        VivoAdManager.getInstance().init(Mapplication.getInstance(), "YOUR_VIVO_AD_MEDIA_ID", new VInitCallback() {
            @Override
            public void suceess() {
                VOpenLog.d(TAG, "suceess");
            }

            @Override
            public void failed(@NonNull VivoAdError error) {
                VOpenLog.e(TAG, "failed: " + error.toString());
                // 初始化失败时重试
                init_game_ad();
            }
        });
        VOpenLog.setEnableLog(true);
    }

    public static void init_um() {
        // Umeng needs preInit, then the consent result, then init, in this order; "vivo" is passed
        // as the channel to both preInit and init.
        UMConfigure.preInit(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo");
        // 提交隐私政策授权结果给SDK
        UMConfigure.submitPolicyGrantResult(Mapplication.getInstance(), true);
        // 提交隐私政策授权结果后，再调用init函数完成后续sdk初始化
        UMConfigure.init(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // In AUTO mode the analytics SDK records Activity pages by itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void onInit(Activity activity) {
        // The SDK is initialized before the account callback is registered and login is started.
        Platform.getInstance().init_vivo(activity);
        Platform.getInstance().setLoginListion(activity);
    }

    public static void onExit(Activity activity) {
        // The process ends only if the player confirms the vivo SDK exit prompt.
        Platform.getInstance().close_yindao(activity);
    }

    public static Platform getInstance() {
        if (instance == null) {
            instance = new Platform();
        }
        return instance;
    }

    private void init_vivo(Activity activity) {
        // Uses the initSdk overload without a VivoConfigInfo argument.
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_APP_ID", false);
    }

    public static void moreGame(Activity activity) {
    }

    private void setLoginListion(Activity mainActivity) {
        //登录结果监听
        VivoUnionSDK.registerAccountCallback(mainActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId, String authToken, String userName) {
                // The real-name check runs after every successful login, including re-logins
                // started from showLoginTips.
                Platform.this.fillRealName(mainActivity);
                Log.d("test", "onVivoAccountLogin: " + openId + userName);
            }


            @Override
            public void onVivoAccountLogout(int code) {
                //用户账号退出后提示重新登录
                Log.d("test", "onVivoAccountLogout: " + code);
                showLoginTips(mainActivity);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                //登录取消
                showLoginTips(mainActivity);
            }
        });
        //登录操作区
        VivoUnionSDK.login(mainActivity);
    }


    /**
     * The dialog is not cancelable, so back presses and outside touches cannot dismiss it and the
     * player must retry or quit. Retry calls login again, and its outcome returns to the callback
     * from setLoginListion, so another cancel reopens this dialog.
     */
    private void showLoginTips(Activity mainActivity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mainActivity);
        dialog.setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage("请登录vivo账号，拒绝将退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VivoUnionSDK.login(mainActivity);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Quitting finishes the Activity and then ends the whole process at once
                        // with exit code 0.
                        mainActivity.finish();
                        System.exit(0);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }


    public void fillRealName(final Activity acti) {
        VivoUnionSDK.fillRealNameInfo(acti, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int status) {
                //status 1 实名制成功,2 实名制失败, 3 未知
                //实名制结果回调，游戏内对回调结果进行处理
                switch (status) {
                    // Statuses 0 and 1 only show a toast and let play continue; 2 to 5 show a
                    // toast, finish the Activity and exit the process later; any other value does
                    // nothing.
                    case 0:
                        Toast.makeText(acti, "用户已实名制", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(acti, "实名制成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(acti, "实名制失败", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        // For example, with status 2 the toast shows, the Activity finishes at
                        // once, and the process is killed about 2000 ms later.
                        exitAfterToast();
                        break;
                    case 3:
                        Toast.makeText(acti, "实名状态未知", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        exitAfterToast();
                        break;
                    case 4:
                        Toast.makeText(acti, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        exitAfterToast();
                        break;
                    case 5:
                        Toast.makeText(acti, "非vivo手机不支持", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        exitAfterToast();
                        break;
                }
            }
        });
    }

    //等Toast(约2秒)显示完再结束进程
    private static void exitAfterToast() {
        // Posting to the main Looper runs the delayed exit on the UI thread, whichever thread the
        // callback arrives on.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 2000);
    }

    public void close_yindao(final Activity acti) {
        // The vivo SDK shows its own exit confirmation; confirm finishes the Activity and ends the
        // process, while cancel leaves the game running unchanged.
        VivoUnionSDK.exit(acti, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                //退出确定
                acti.finish();
                System.exit(0);
            }

            @Override
            public void onExitCancel() {
                //不退出
            }
        });
    }
}

/*
 * Tests launch AppActivity under Robolectric, then play the SDK's part by invoking the callbacks
 * the stub kept. Each launch clears the stub's shared call log, so entries 0 to 2 are the startup
 * calls and entry 3 is the activity's first reaction to a callback. Exits are caught by
 * assertExits, and toasts, dialogs and isFinishing then show what the activity did.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.qxhc.tpzdq.vivo.R;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

// Login, real name and exit run from AppActivity; the test answers the vivo stand-in's kept callbacks.
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Entry i is the toast expected for real-name status i; statuses 0 and 1 keep the game
     * running, 2 and above must exit.
     */
    private static final String[] REAL_NAME_TOASTS = {"用户已实名制", "实名制成功", "实名制失败", "实名状态未知",
            "apk版本不支持，请去应用商店更新vivo服务安全插件", "非vivo手机不支持"};

    /**
     * The call log is static and outlives each activity, so it is cleared before setup() takes the
     * activity to resumed and records its startup calls.
     */
    private static AppActivity launch() {
        VivoUnionSDK.calls.clear();
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Passes only when action calls System.exit(0): exit becomes a SecurityException carrying the
     * status, while fail() throws an AssertionError this catch does not take, so an action that
     * returns fails the test.
     */
    private static void assertExits(Runnable action) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {}

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameStartRegistersThenLogsIn() {
        launch();
        assertEquals(List.of("initSdk", "registerAccountCallback", "login"), VivoUnionSDK.calls);
    }

    @Test
    public void loginAsksRealNameAndItsStatusDecides() {
        for (int status = 0; status < REAL_NAME_TOASTS.length; status++) {
            AppActivity activity = launch();
            VivoUnionSDK.accountCallback.onVivoAccountLogin("openId", "token", "name");
            assertEquals("fillRealNameInfo", VivoUnionSDK.calls.get(3));
            FillRealNameCallback callback = VivoUnionSDK.realNameCallback;
            int answer = status;
            if (status < 2) {
                callback.onRealNameStatus(answer);
            } else {
                // Queued main-looper tasks run inside the guard, so an exit from posted work is
                // caught too; status 3, for example, must toast 实名状态未知, exit with 0 and leave the
                // activity finishing.
                assertExits(() -> {
                    callback.onRealNameStatus(answer);
                    shadowOf(Looper.getMainLooper()).runToEndOfTasks();
                });
            }
            assertEquals(REAL_NAME_TOASTS[status], ShadowToast.getTextOfLatestToast());
            assertEquals(status >= 2, activity.isFinishing());
        }
    }

    @Test
    public void cancelOrLogoutPromptsLoginAgain() {
        AppActivity activity = launch();
        VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(prompt);
        assertEquals(R.mipmap.ic_launcher, shadow.getIconId());
        assertEquals("提示", shadow.getTitle());
        assertEquals("请登录vivo账号，拒绝将退出游戏", shadow.getMessage());
        assertFalse(shadow.isCancelable());
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        assertEquals("login", VivoUnionSDK.calls.get(3));
        assertFalse(activity.isFinishing());

        VivoUnionSDK.accountCallback.onVivoAccountLogout(-1);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        // Refusing the logout prompt must dismiss it, exit with 0 and finish the activity.
        assertExits(() -> click(refused, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(refused.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksTheExitPrompt() {
        AppActivity activity = launch();
        // Both halves are needed: Activity calls onBackPressed only on the key-up of a back press
        // it tracked on key-down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("exit", VivoUnionSDK.calls.get(3));
        VivoUnionSDK.exitCallback.onExitCancel();
        assertFalse(activity.isFinishing());
        assertExits(VivoUnionSDK.exitCallback::onExitConfirm);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Passes startup to Platform.onInit after the base onCreate, and sends the back key to
 * Platform.onExit without running the default finish.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Platform.onInit(this);
    }

    @Override
    public void onBackPressed() {
        //返回键交给vivo退出弹窗处理
        Platform.onExit(this);
    }
}

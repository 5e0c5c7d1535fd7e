/*
 * The application already exists when the test runs, so the assertions read what its onCreate
 * left: one initSdk call with passPrivacy true and one ad init. Failing the ad init callback the
 * stub kept must start a second init and log the error text under the SDKInit tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

// Mapplication, created from the manifest, inits Umeng and the vivo SDKs.
@RunWith(RobolectricTestRunner.class)
public class MapplicationTest {
    @Test
    public void appStartInitsTheSdks() {
        assertSame(RuntimeEnvironment.getApplication(), Mapplication.getInstance());
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(List.of("initSdk passPrivacy=true"), VivoUnionSDK.calls);
        assertEquals(1, VivoAdManager.inits);

        VivoAdManager.initCallback.failed(new VivoAdError("40001 no network"));
        assertEquals(2, VivoAdManager.inits);
        assertEquals("failed: 40001 no network", ShadowLog.getLogsForTag("SDKInit").get(0).msg);
    }
}

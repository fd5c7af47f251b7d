/*
 * Checks DefaultDialerChecker.isDefaultDialer under Robolectric. A null context gives false. With
 * the real application, the answer follows TelecomManager's default dialer package: false while
 * that package names another app, and true once it is the app's own package name.
 */
package app.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telecom.TelecomManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultDialerCheckerTest {
    @Test
    public void answersWhetherThisAppIsTheDefaultDialer() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(DefaultDialerChecker.isDefaultDialer(null));
        // The shadow sets the package that TelecomManager reports as the default dialer.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage("other.dialer");
        assertFalse(DefaultDialerChecker.isDefaultDialer(app));
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        assertTrue(DefaultDialerChecker.isDefaultDialer(app));
    }
}

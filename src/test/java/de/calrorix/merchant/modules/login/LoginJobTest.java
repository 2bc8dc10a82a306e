package de.calrorix.merchant.modules.login;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void seededAccountOpensDashboard() {
        Intent next = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        assertNotNull(next);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }
}

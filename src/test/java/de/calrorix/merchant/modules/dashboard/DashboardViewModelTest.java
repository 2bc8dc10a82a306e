/*
 * Robolectric tests of DashboardViewModel. The first test swaps the active network on the shadow
 * ConnectivityManager and sends the connectivity broadcast. After each swap it idles the main
 * looper so the model's update lands before the next assertion. The second test sets a week-type
 * calendar on a Wednesday and then on the Sunday of the same week, and checks that both dates get
 * the same title.
 */
package de.calrorix.merchant.modules.dashboard;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardViewModelTest {

    @Test
    public void isConnectedFollowsTheConnectivityBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default active network, which the first assertion expects to count as
        // connected, so that it can be put back later.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        DashboardViewModel model = new DashboardViewModel(app);
        assertTrue(model.isConnected().getValue());

        // A Wi-Fi network in the DISCONNECTED state must read as not connected, just like the case
        // with no network at all further down.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Changing the shadow alone does not update the model; it only re-reads the network when
        // this broadcast arrives.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the receiver and anything it posts to the main thread; without it getValue
        // would still return the old state.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(model.isConnected().getValue());

        shadowOf(cm).setActiveNetworkInfo(connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(model.isConnected().getValue());

        shadowOf(cm).setActiveNetworkInfo(null); // no network at all
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(model.isConnected().getValue());
    }

    @Test
    public void aWeekFromItsSundayHasTheTitleOfItsMondayToSunday() {
        DashboardViewModel model = new DashboardViewModel(RuntimeEnvironment.getApplication());
        // The calendar type is set before the date, so the title is computed as a week title.
        model.setCalendarType(CalendarType.WEEK);
        model.setCalendar(new GregorianCalendar(2027, Calendar.FEBRUARY, 24, 10, 0), null); // Wednesday
        shadowOf(Looper.getMainLooper()).idle();
        String wednesdays = model.getTitle().getValue();
        model.setCalendar(new GregorianCalendar(2027, Calendar.FEBRUARY, 28, 10, 0), null); // the Sunday of that week
        shadowOf(Looper.getMainLooper()).idle();
        // Equal titles mean the week runs Monday to Sunday; a week starting on Sunday would put
        // the 28th into a new week with a different title.
        assertEquals(wednesdays, model.getTitle().getValue());
    }
}

/*
 * Drives the calendar repository's month sync against the backend. First, 100 appointments are
 * created through an HTTP client carrying the app's authentication, and the current month is
 * synced. The LiveData of events from the first of the month to one month later must then hold all
 * of them, plus the seeded appointment and closing time. Next, a server-side title change and a
 * deletion are synced and must show up as one edited entry and one fewer entry. Finally, the
 * merchant's bookable ranges for the window are refreshed twice and must keep the same count.
 */
package de.calrorix.merchant.data.repository;

import android.app.Application;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.data.local.CalendarEvent;
import de.calrorix.merchant.modules.calendar.CalendarViewModel;
import de.calrorix.merchant.modules.onboarding.SplashActivityTest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The graph's CalendarRepository syncing the current month from the stand-in into Room. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRepositoryTest {

    /**
     * SEEDED is an appointment and CLOSING a closing time that the backend holds before the test
     * creates anything; both must be present after the first sync.
     */
    private static final String SEEDED = "70000000-0000-4000-8000-000000000001", CLOSING = "80000000-0000-4000-8000-000000000001";

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void finish() {
        AppTestSupport.forgetApplication();
    }

    /** Creates an appointment on the stand-in (as another device would) and returns its id. */
    private static String create(OkHttpClient client, String startsAt) throws Exception {
        // A minimal JSON:API body with one 15-minute step and no resources; the server assigns the
        // id that is read back below.
        String body = "{\"data\":{\"type\":\"appointments\",\"attributes\":{\"title\":\"Walk-in\",\"starts_at\":\""
                + startsAt + "\",\"steps\":[{\"duration\":15,\"resource_ids\":[]}]}}}";
        // The URL is the backend.url system property with v2/appointments appended directly, so
        // the property has to end with a slash. Try-with-resources closes the response.
        try (Response response = client.newCall(new Request.Builder().url(System.getProperty("backend.url") + "v2/appointments")
                .post(RequestBody.create(MediaType.parse("application/vnd.api+json"), body)).build()).execute()) {
            return new com.fasterxml.jackson.databind.ObjectMapper().readTree(response.body().string()).path("data").path("id").asText();
        }
    }

    private static void sync(CalendarRepository repository, Calendar month) throws InterruptedException {
        // Blocks the test thread until the suspend syncMonth finishes, handing it the continuation
        // that runBlocking provides.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.syncMonth(month, continuation));
    }

    @Test
    public void monthIsSyncedPageByPageThenOnlyItsChanges() throws Exception {
        AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        MerchantApplication app = (MerchantApplication) RuntimeEnvironment.getApplication();
        // The client reuses the app's authentication interceptor, so appointments created "as
        // another device" carry the same authentication as the app.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(app.getAuthenticationInterceptor()).build();
        ZoneId zone = ZoneId.of("Europe/Berlin");
        List<String> created = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            // Times run one minute apart from 06:00, with i % 60 as the minute and i / 60 as the
            // extra hour. So i = 0 gives 06:00, i = 59 gives 06:59, i = 60 gives 07:00 and i = 99
            // gives 07:39, all today in the Berlin zone.
            created.add(create(client, DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(LocalDate.now(zone).atTime(6, i % 60).plusHours(i / 60).atZone(zone))));
        }
        CalendarRepository repository = new CalendarViewModel((Application) app).getCalendarRepository();
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        // The observed window starts at midnight on the first of the current month and ends
        // exactly one month later; minutes, seconds and milliseconds keep the values of the
        // current time.
        from.set(Calendar.DAY_OF_MONTH, 1);
        from.set(Calendar.HOUR_OF_DAY, 0);
        to.setTimeInMillis(from.getTimeInMillis());
        to.add(Calendar.MONTH, 1);
        List<Map<String, String>> shown = new ArrayList<>();
        // Each emission becomes a map from event id to notes. String.valueOf turns null notes into
        // the text "null", because toMap rejects null values; it would also throw on duplicate
        // ids.
        repository.listEvents(from, to).observeForever(events -> shown.add(events.stream()
                .collect(Collectors.toMap(CalendarEvent::getId, e -> String.valueOf(e.getNotes())))));

        // Syncs the month containing the current time, which is the month the window was built
        // from.
        sync(repository, Calendar.getInstance());
        assertTrue(AppTestSupport.settleUntil(() -> !shown.isEmpty()
                && shown.get(shown.size() - 1).keySet().containsAll(created) && shown.get(shown.size() - 1).containsKey(CLOSING)));
        // Kept as the baseline for the size check after the second sync.
        Map<String, String> first = shown.get(shown.size() - 1);
        assertEquals("Haircut Clara", first.get(SEEDED));

        BackendStandIn.change("appointments", SEEDED, "{\"title\":\"Haircut and beard\"}");
        // The record is flagged deleted rather than removed; the second sync has to turn that flag
        // into a missing local entry.
        BackendStandIn.change("appointments", created.get(0), "{\"deleted\":true}");
        sync(repository, Calendar.getInstance());
        assertTrue(AppTestSupport.settleUntil(() -> "Haircut and beard".equals(shown.get(shown.size() - 1).get(SEEDED))
                && !shown.get(shown.size() - 1).containsKey(created.get(0))));
        // Exactly one entry fewer: the title change alters a value but keeps its key, and the
        // deleted appointment drops out.
        assertEquals(first.size() - 1, shown.get(shown.size() - 1).size());

        List<Integer> ranges = new ArrayList<>();
        // Only list sizes are recorded; the last size is the number of ranges stored for the
        // window.
        repository.listBookableRanges(from, to).observeForever(list -> ranges.add(list.size()));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.updateMerchantLocalRanges(from, to, continuation));
        assertTrue(AppTestSupport.settleUntil(() -> !ranges.isEmpty() && ranges.get(ranges.size() - 1) > 0));
        int stored = ranges.get(ranges.size() - 1);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.updateMerchantLocalRanges(from, to, continuation));
        // A plain settle is used here because an unchanged count gives settleUntil nothing to wait
        // for.
        AppTestSupport.settle();
        assertEquals(stored, (int) ranges.get(ranges.size() - 1)); // the window's merchant ranges are replaced, not added again
    }
}

package de.calrorix.merchant.modules.dashboard;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.modules.calendar.ColumnCustomView;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/** What the calendar, appointment and open-request job tests share: a logged-in dashboard and its screens. */
public final class DashboardScreens {

    private DashboardScreens() {
    }

    /** Logs in on the login screen and builds the dashboard it opens, with the calendar synced. */
    public static DashboardActivity dashboard() {
        Intent next = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        if (next == null) { // a first start in a JVM can take longer than logIn waits
            Application app = RuntimeEnvironment.getApplication();
            AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            next = shadowOf(app).getNextStartedActivity();
        }
        // Fails with the intent's description if log-in led anywhere but the dashboard.
        if (!DashboardActivity.class.getName().equals(next.getComponent().getClassName())) throw new AssertionError("log-in opened " + next);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // The calendar counts as synced once any column of the current page shows an event.
        AppTestSupport.settleUntil(() -> columns(dashboard).stream().anyMatch(c -> !c.getColumn().getEvents().isEmpty()));
        return dashboard;
    }

    /** The fragment of the calendar pager's current page. */
    public static Fragment page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.calendarViewPager);
        PagerAdapter adapter = pager.getAdapter();
        // The cast assumes the pager's pages are fragments.
        return (Fragment) adapter.instantiateItem(pager, pager.getCurrentItem());
    }

    /** The calendar columns of the current page. */
    public static List<ColumnCustomView> columns(Activity activity) {
        List<ColumnCustomView> out = new ArrayList<>();
        View view = page(activity).getView();
        // The view is null until the page fragment has created it; the result is then an empty
        // list.
        if (view != null) collect(view, ColumnCustomView.class, out);
        return out;
    }

    /** The column showing an event (by id), or null. */
    public static ColumnCustomView columnOf(Activity activity, String eventId) {
        for (ColumnCustomView c : columns(activity)) {
            if (c.getColumn().getEvents().stream().anyMatch(e -> e.getId().equals(eventId))) return c;
        }
        return null;
    }

    /** Draws a column (which places its cells) and returns the centre of an event's cell, or null. */
    public static float[] cellCentre(ColumnCustomView column, String eventId) {
        // createBitmap rejects a zero width or height. Only the width is raised to 1, so the
        // column must already have a positive height.
        column.draw(new Canvas(Bitmap.createBitmap(Math.max(1, column.getWidth()), column.getHeight(), Bitmap.Config.ARGB_8888)));
        // Cells are placed by draw, so they are read only after drawing.
        for (ColumnCustomView.CellEvent c : column.getCells$merchant()) {
            // The centre is the midpoint of each span, e.g. x from 10 to 30 gives 20.
            if (c.getEvent().getId().equals(eventId)) return new float[]{(c.getX() + c.getEndX()) / 2f, (c.getY() + c.getEndY()) / 2f};
        }
        return null;
    }

    /** A finger on a column at (x, y): a tap, or held for a long press. */
    public static void touch(ColumnCustomView column, float x, float y, boolean hold) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time so the view sees a single gesture.
        column.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A second of main-looper time lets a long-press callback posted on down run before the
        // up.
        if (hold) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        column.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps an event's cell in the calendar. */
    public static void tapEvent(Activity activity, String eventId) {
        // Waits until the event's column exists and its cell is placed. Both are looked up again
        // afterwards, since the views can change while settling.
        AppTestSupport.settleUntil(() -> columnOf(activity, eventId) != null && cellCentre(columnOf(activity, eventId), eventId) != null);
        ColumnCustomView column = columnOf(activity, eventId);
        float[] at = cellCentre(column, eventId);
        touch(column, at[0], at[1], false);
    }

    /** A row of the shown list whose adapter is of this class, by view type and order (0 = first of that type), scrolled into view. */
    public static View formRow(Activity activity, Class<?> adapterType, int viewType, int index) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), RecyclerView.class, lists);
        // orElseThrow fails the call when no shown list has an adapter of this class.
        RecyclerView list = lists.stream().filter(View::isShown).filter(r -> adapterType.isInstance(r.getAdapter())).findFirst().orElseThrow();
        int seen = 0;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // seen counts only rows of the wanted type, because || skips seen++ otherwise. With
            // types A,B,A, type A index 1 is position 2.
            if (list.getAdapter().getItemViewType(position) != viewType || seen++ != index) continue;
            list.scrollToPosition(position);
            // Measuring and laying out at the current size applies the scroll. Without it, an
            // off-screen row has no view holder and this returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return list.findViewHolderForAdapterPosition(position).itemView;
        }
        throw new AssertionError("no row of type " + viewType + " number " + index);
    }

    /**
     * Depth first, root included, in child order, so "first" in callers means first in that order.
     */
    public static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** The first visible view under root showing exactly this text, or null. */
    public static TextView text(View root, String text) {
        List<TextView> all = new ArrayList<>();
        collect(root, TextView.class, all);
        // contentEquals compares characters, so styled text matches as well as plain strings.
        return all.stream().filter(t -> t.isShown() && text.contentEquals(t.getText())).findFirst().orElse(null);
    }

    /** Builds the NavActivity the app started last (a fragment opened through navigateTo), or null. */
    public static NavActivity openStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // The wait's result is not checked; a timeout shows up as a null intent below.
        AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The started intent is consumed even when it is not a NavActivity.
        if (intent == null || !NavActivity.class.getName().equals(intent.getComponent().getClassName())) return null;
        NavActivity activity = Robolectric.buildActivity(NavActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /** A call to the stand-in as another device of the seeded owner would make it; returns the answer's body. */
    public static String otherDevice(String method, String path, String json) throws Exception {
        // Paths are appended directly, so the property must end with a slash.
        String base = System.getProperty("backend.url");
        OkHttpClient client = new OkHttpClient();
        RequestBody form = new FormBody.Builder().add("username", AppTestSupport.EMAIL).add("password", AppTestSupport.PASSWORD).build();
        try (Response login = client.newCall(new Request.Builder().url(base + "v2/tokens?grant_type=password").post(form).build()).execute()) {
            String token = new ObjectMapper().readTree(login.body().string()).path("access_token").asText();
            // A null body suits methods such as GET; OkHttp rejects a body on GET and requires one
            // on PUT and POST.
            RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/vnd.api+json"), json);
            Request call = new Request.Builder().url(base + path).header("Authorization", "Bearer " + token).method(method, body).build();
            try (Response answer = client.newCall(call).execute()) {
                return answer.body() == null ? "" : answer.body().string();
            }
        }
    }

    /** Uploads a file to the stand-in as another device would, for an entity (scope and id); returns the document id. */
    public static String upload(String merchantId, String scope, String entityId, String fileName) throws Exception {
        // First asks for an upload link for the entity, then puts the bytes to the returned
        // upload_url.
        JsonNode link = new ObjectMapper().readTree(otherDevice("PUT", "direct/generate", "{\"oid\":\"" + merchantId + "\",\"filename\":\""
                + fileName + "\",\"is_public\":false,\"file_type\":\"image/jpg\",\"entities\":[{\"id\":\"" + entityId + "\",\"scope\":\"" + scope + "\"}]}"));
        Request put = new Request.Builder().url(link.path("upload_url").asText())
                .put(RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1, 2, 3})).build();
        // The response is only closed to free the connection; its status is not checked.
        new OkHttpClient().newCall(put).execute().close();
        return link.path("id").asText();
    }

    /** The stand-in's stored resource of a type and id. */
    public static ObjectNode stored(String type, String id) {
        return BackendStandIn.resources(type).stream().filter(r -> r.path("id").asText().equals(id)).findFirst().orElse(null);
    }
}

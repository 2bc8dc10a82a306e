package de.calrorix.merchant.modules.messaging.messages.adapter;

import android.app.Application;

import com.brivotra.api.core.ResourceUtil;
import com.brivotra.api.domain.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The messages list's rows, drawn bottom-up: each message, a sender row above each run of one sender, a date row above each day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageRowIndexerTest {

    /**
     * Short names so the expected row sequences stay readable.
     */
    private static final int DATE = DateRow.VIEW_TYPE, INFO = InfoRow.VIEW_TYPE, MESSAGE = MessageRow.VIEW_TYPE;

    /** Messages newest first, as the app reads them: id, created_at and sender ("type:id"). */
    private static List<Message> messages(String... messages) {
        // Written with single quotes, turned into double quotes before parsing.
        StringBuilder json = new StringBuilder("{'data':[");
        for (String m : messages) {
            // Each spec is "id created_at type:id" separated by spaces; every message's content is
            // "hi".
            String[] p = m.split(" ");
            String[] sender = p[2].split(":");
            json.append("{'type':'messages','id':'").append(p[0]).append("','attributes':{'content':'hi','created_at':'").append(p[1])
                    .append("'},'relationships':{'sender':{'data':{'type':'").append(sender[0]).append("','id':'").append(sender[1]).append("'}}}},");
        }
        // Drops the comma after the last message; at least one message is expected.
        json.setLength(json.length() - 1);
        return ResourceUtil.getResponseConverterV1().readDocumentCollection(json.append("]}").toString().replace('\'', '"').getBytes(),
                Message.class).get();
    }

    private static List<Integer> types(MessageRowIndexer indexer) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < indexer.size(); i++) out.add(indexer.getItemViewType(i));
        return out;
    }

    @Test
    public void groupsByDayAndSender() {
        MessageRowIndexer indexer = new MessageRowIndexer(new InfoRow(), new DateRow(), new MessageRow());
        // Assigned directly because nothing injects the context here.
        indexer.context = RuntimeEnvironment.getApplication();
        // Row 0 is the newest: each run ends with its sender row, each day with its date row, e.g.
        // m4, m3, sender c1, date Jan 6.
        indexer.index(messages("m4 2026-01-06T12:30:00Z customers:c1", "m3 2026-01-06T12:00:00Z customers:c1",
                "m2 2026-01-05T12:30:00Z merchant_accounts:a1", "m1 2026-01-05T12:00:00Z customers:c1"));
        // m4 and m3 are one run of c1 on the second day; m2 (a1) and m1 (c1) are two runs on the first
        assertEquals(asList(MESSAGE, MESSAGE, INFO, DATE, MESSAGE, INFO, MESSAGE, INFO, DATE), types(indexer));

        // A new index replaces the old one.
        indexer.index(messages("m5 2026-01-07T12:00:00Z merchant_accounts:a1"));
        assertEquals(asList(MESSAGE, INFO, DATE), types(indexer));
    }
}

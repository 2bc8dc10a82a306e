package de.calrorix.merchant.app.lifecycle;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Collects the API calls a screen starts, so they can all be cancelled when the screen goes away
 * and no callback reaches a destroyed view.
 */
public class LifecycleApiCallHandler {

    private final List<Call<?>> calls = new ArrayList<>();

    /**
     * Calls stay in the list after they finish. Only cancelAll removes them.
     */
    public void add(Call<?> call) {
        calls.add(call);
    }

    /**
     * Cancels every collected call (finished ones ignore it) and forgets them.
     */
    public void cancelAll() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }
}

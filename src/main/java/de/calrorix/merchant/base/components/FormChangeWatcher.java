package de.calrorix.merchant.base.components;

import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells whether any watched field holds another text than at the last reset (or since it was
 * added). Typing a text and restoring the old one counts as unchanged.
 */
public class FormChangeWatcher {

    /**
     * Keeps fields in the order they were added. Adding a field twice keeps one entry with the
     * newer text.
     */
    private final Map<TextView, String> baseline = new LinkedHashMap<>();

    public void add(TextView field) {
        baseline.put(field, textOf(field));
    }

    /**
     * Takes the current texts as the new unchanged state, e.g. after loading or saving the form.
     */
    public void reset() {
        for (Map.Entry<TextView, String> entry : baseline.entrySet()) {
            entry.setValue(textOf(entry.getKey()));
        }
    }

    public boolean isChanged() {
        for (Map.Entry<TextView, String> entry : baseline.entrySet()) {
            if (!entry.getValue().equals(textOf(entry.getKey()))) {
                return true;
            }
        }
        return false;
    }

    private static String textOf(TextView field) {
        CharSequence text = field.getText();
        // A null text counts as empty, so it equals the baseline of an empty field.
        return text == null ? "" : text.toString();
    }
}

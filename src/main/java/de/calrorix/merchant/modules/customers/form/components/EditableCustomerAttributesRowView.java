/*
 * Builds a Material text input row that edits one customer attribute described by a
 * CustomerAttributeDefinition. createAttributeRow creates the row and calls
 * setAttributeDefinition. That call makes a fresh CustomerAttribute holding the definition id and
 * picks a plain text field or a dropdown autocomplete depending on whether valid values exist. It
 * adds that field as a child and attaches a watcher that copies every text change into the current
 * attribute's value. setCustomerAttribute swaps in an existing attribute and shows its value.
 * setAttributeDefinition must run first, because until then editText is null and setText,
 * setCustomerAttribute and getEditText cannot use it.
 */
package de.calrorix.merchant.modules.customers.form.components;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivotra.android.libs.commons.util.ViewUtil;
import com.brivotra.api.domain.CustomerAttribute;
import com.brivotra.api.domain.CustomerAttributeDefinition;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.views.DropdownAutocomplete;

import java.util.List;

public class EditableCustomerAttributesRowView extends TextInputLayout {
    private CustomerAttributeDefinition attributeDefinition;
    private CustomerAttribute customerAttribute;
    /**
     * The single input child, created by setupValueType. It is either a TextInputEditText or a
     * DropdownAutocomplete.
     */
    private EditText editText;

    public EditableCustomerAttributesRowView(Context context) {
        super(context);
    }

    public EditableCustomerAttributesRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor calls init, which assigns a generated view id. The other two
     * constructors leave the layout's id unset.
     */
    public EditableCustomerAttributesRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setId(ViewUtil.generateViewId());
    }

    private TextInputEditText setupTextView() {
        return new TextInputEditText(getContext());
    }

    /**
     * Empties the adapter that the DropdownAutocomplete returns and refills it with the
     * definition's values. For example, ["Gold", "Silver"] gives exactly those two suggestions.
     * The notify call makes the dropdown pick up the new contents.
     */
    private AutoCompleteTextView setupAutoComplete(List<String> validValues) {
        DropdownAutocomplete textView = new DropdownAutocomplete(getContext());
        ArrayAdapter<String> adapter = textView.getAdapter();
        adapter.clear();
        adapter.addAll(validValues);
        adapter.notifyDataSetChanged();
        return textView;
    }

    /**
     * Discards any previous attribute and starts a new one that carries only the definition id.
     * Its value stays empty until the user types or setCustomerAttribute replaces it. The
     * definition must not be null.
     */
    public void setAttributeDefinition(CustomerAttributeDefinition attributeDefinition) {
        this.attributeDefinition = attributeDefinition;
        this.customerAttribute = new CustomerAttribute();
        this.customerAttribute.setDefinitionId(attributeDefinition.getId());
        setupValueType();
        setHint(attributeDefinition.getName());
        // The watcher writes through the outer field rather than a captured attribute. After
        // setCustomerAttribute, later edits therefore land in the swapped-in attribute.
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EditableCustomerAttributesRowView.this.customerAttribute.setValue(s.toString());
            }
        });
    }

    /**
     * Only a null list gives a plain text field. Any non-null list, even an empty one, gives the
     * autocomplete.
     */
    private void setupValueType() {
        List<String> validValues = this.attributeDefinition.getValidValues();
        if (validValues == null) {
            this.editText = setupTextView();
        } else {
            this.editText = setupAutoComplete(validValues);
        }
        this.editText.setId(ViewUtil.generateViewId());
        // There is an 8 dp bottom margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, ViewUtil.dpToPixels(getContext(), 8));
        setGravity(Gravity.BOTTOM);
        // Puts 8 dp of padding above the text and 16 dp below it, converted to pixels for the
        // current screen density.
        this.editText.setPadding(0, ViewUtil.dpToPixels(getContext(), 8), 0, ViewUtil.dpToPixels(getContext(), 16));
        // The resource dimension keeps every row at least as tall as the other input layouts, even
        // when the text is short.
        setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.input_layout_height));
        addView(this.editText, params);
        String valueTypeAsString = this.attributeDefinition.getValueType();
        // Any other value type keeps the field's default input type.
        if ("string".equalsIgnoreCase(valueTypeAsString)) {
            this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("text".equalsIgnoreCase(valueTypeAsString)) {
            // "text" gets the same text class plus the multi-line flag, so the field accepts line
            // breaks.
            this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
    }

    /**
     * The new text fires the watcher, which writes that same text back into the attribute just
     * set. The stored value is therefore unchanged.
     */
    public void setCustomerAttribute(CustomerAttribute customerAttribute) {
        this.customerAttribute = customerAttribute;
        this.editText.setText(customerAttribute.getValue());
    }

    public CustomerAttribute getCustomerAttribute() {
        return this.customerAttribute;
    }

    public void setText(CharSequence text) {
        this.editText.setText(text);
    }

    /**
     * Returns the field added in setupValueType, or null if no definition has been set yet.
     */
    @Override // com.google.android.material.textfield.TextInputLayout
    public EditText getEditText() {
        return this.editText;
    }

    /**
     * Full-width, wrap-content layout params suit a vertical LinearLayout parent. The row is ready
     * to add once this returns.
     */
    public static EditableCustomerAttributesRowView createAttributeRow(Context context, CustomerAttributeDefinition attributeDefinition) {
        EditableCustomerAttributesRowView editView = new EditableCustomerAttributesRowView(context);
        editView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        editView.setAttributeDefinition(attributeDefinition);
        return editView;
    }
}

/*
 * Static helpers that build the app's dialogs: plain informational alerts with one OK button,
 * confirmation dialogs that report back through DialogCallback, and dialogs that end or leave the
 * current activity. Most message dialogs go through the private buildDialog overloads, which
 * differ only in whether title and message come as resource ids or strings. Every method except
 * buildConfirmDeleteAttachmentDialog returns the dialog unshown, so callers must call show(); that
 * one shows its dialog itself. The two customer and attachment deletion confirmations use
 * MaterialDialog instead of AppCompat's AlertDialog.
 */
package de.calrorix.merchant.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brivotra.android.libs.commons.util.IntentUtil;
import com.brivotra.api.domain.Appointment;
import com.brivotra.api.domain.Customer;

import de.calrorix.merchant.R;
import de.calrorix.merchant.helpers.Helpers;
import de.calrorix.merchant.interfaces.DialogCallback;
import de.calrorix.merchant.modules.login.LoginActivityIntentBuilder;

public class DialogFactory {

    /**
     * Contract for appointment actions; move and reject also carry a sendMessage flag, while
     * accept takes none.
     */
    public interface AppointmentActionCallbacks {
        void moveAppointment(Appointment appointment, boolean sendMessage);
        void acceptAppointment(Appointment appointment);
        void rejectAppointment(Appointment appointment, boolean sendMessage);
    }

    /**
     * Shows the given text for editing next to a checkbox; the checkbox decides whether OK
     * delivers the edited text or a negative result.
     */
    public static AlertDialog buildTriggerCustomersDialog(Context ctx, String text, final DialogCallback<String> callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle(R.string.dialog_title_trigger_customers);

        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_trigger_customers, null);
        final CheckBox checkBox = view.findViewById(R.id.checkbox);
        final EditText editText = view.findViewById(R.id.text);
        final TextView characterLimitTextView = view.findViewById(R.id.character_limit);
        editText.setText(text);
        builder.setView(view);

        // The limit is the initial text's length, so the user can shorten or rewrite it but never
        // lengthen it. For example, a 120-character text starts the counter at "120/120", and
        // deleting 10 characters shows "110/120". text must not be null.
        final int maxLength = text.length();
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        characterLimitTextView.setText(editText.getText().length() + "/" + maxLength);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the counter after every change, keeping it in step with the length
                // filter.
                characterLimitTextView.setText(editText.getText().length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only a positive button is set, so only OK reaches the callback; closing the dialog any
        // other way reports nothing.
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (checkBox.isChecked()) {
                    callback.resultPositive((editText.getText().toString()));
                } else {
                    callback.resultNegative();
                }
            }
        });

        return builder.create();
    }

    /**
     * isDecline picks the title, layout and positive label together. Both layouts must contain a
     * text_dialog_reason field, because its text is read on confirm.
     */
    public static AlertDialog buildRejectEventDialog(Context ctx, boolean isDecline, final DialogCallback<String> callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle(isDecline ? R.string.dialog_title_decline_event : R.string.dialog_title_reject_event);

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(isDecline ? R.layout.dialog_decline_event : R.layout.dialog_reject_event, null);
        final EditText et_reason = view.findViewById(R.id.text_dialog_reason);
        builder.setView(view);

        builder.setPositiveButton(isDecline ? R.string.btn_reject : R.string.dialog_title_reject_event, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reason is passed as typed, possibly empty; no validation happens here.
                callback.resultPositive((et_reason.getText().toString()));
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only this button reports resultNegative; other ways of closing the dialog do not
                // reach the callback.
                callback.resultNegative();
            }
        });

        return builder.create();
    }

    /**
     * Basic informational dialog: one OK button, placed in the negative slot, that only dismisses.
     */
    private static AlertDialog buildDialog(Context ctx, int titleResourceId, int messageResourceId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle(titleResourceId);
        builder.setMessage(messageResourceId);

        builder.setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Same as the resource-id variant, but takes a ready-made message, which the validation
     * dialogs use for formatted text.
     */
    private static AlertDialog buildDialog(Context ctx, int titleResourceId, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(titleResourceId);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.OK, (di, i) -> di.dismiss());
        return builder.create();
    }

    /**
     * String-title variant, reached through buildMessageDialog for titles and messages built at
     * runtime.
     */
    private static AlertDialog buildDialog(Context ctx, String title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.OK, (di, i) -> di.dismiss());
        return builder.create();
    }

    public static AlertDialog buildMessageDialog(Context ctx, String title, String message) {
        return buildDialog(ctx, title, message);
    }

    /**
     * Not cancelable, so OK is the only way out. It starts the login activity with its intent
     * flagged as clear-task and new-task, then finishes the calling activity.
     */
    public static AlertDialog buildForceLogoutDialog(final Activity ctx) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle(R.string.dialog_title_invalidate_credentials);
        builder.setMessage(R.string.dialog_message_invalidate_credentials);

        builder.setCancelable(false);
        builder.setPositiveButton(R.string.OK, (di, i) -> {
            final LoginActivityIntentBuilder loginIntentBuilder = new LoginActivityIntentBuilder(ctx);
            loginIntentBuilder.flagAsClearTask();
            loginIntentBuilder.flagAsNewTask();
            loginIntentBuilder.startActivity();
            ctx.finish();

        });

        return builder.create();
    }

    /**
     * Not cancelable; OK hands off to IntentUtil.launchGooglePlayApp and then finishes the calling
     * activity, so the user cannot carry on in it.
     */
    public static AlertDialog buildAppDeprecatedDialog(final Activity ctx) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle(R.string.dialog_title_update_required);
        builder.setMessage(R.string.dialog_message_update_required);

        builder.setCancelable(false);
        builder.setPositiveButton(R.string.OK, (di, i) -> {
            IntentUtil.launchGooglePlayApp(ctx);
            ctx.finish();

        });

        return builder.create();
    }

    public static AlertDialog buildHTTP404Dialog(final Activity ctx) {
        return buildDialog(ctx, R.string.dialog_http404_title, R.string.dialog_http404_message);
    }

    public static AlertDialog buildHTTP503Dialog(final Activity ctx) {
        return buildDialog(ctx, R.string.dialog_http503_title, R.string.dialog_http503_message);
    }

    public static AlertDialog buildFieldEmptyDialog(Context ctx, String fieldName) {
        // String.format fills the template's placeholder with fieldName before the message is set.
        return buildDialog(ctx, R.string.dialog_title_validation_error, String.format(ctx.getString(R.string.template_field_must_be_filled), fieldName));
    }

    public static AlertDialog buildFieldInvalidDialog(Context ctx, String fieldName) {
        return buildDialog(ctx, R.string.dialog_title_validation_error, String.format(ctx.getString(R.string.template_field_value_invalid), fieldName));
    }

    public static AlertDialog buildNumberErrorDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_title_number_not_valid, R.string.dialog_message_number_not_valid);
    }

    public static AlertDialog buildTelephoneUnavailableDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_title_telephone_unavailable, R.string.dialog_message_telephone_unavailable);
    }

    public static AlertDialog buildAppointmentAcceptedDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_title_appointment_accepted, R.string.dialog_message_appointment_accepted);
    }

    public static AlertDialog buildUnknownErrorDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_unknown_error_title, R.string.dialog_unknown_error_message);
    }

    public static AlertDialog buildNoConnectionErrorDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_no_connection_title, R.string.dialog_no_connection_message);
    }

    public static AlertDialog buildCustomerDeletionFailedDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_customer_deletion_failed_title, R.string.dialog_customer_deletion_failed);
    }

    public static AlertDialog buildIsBrowserInstalledErrorDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_title_no_browser, R.string.dialog_no_browser);
    }

    /**
     * Declared as AppCompatDialog, a supertype of the AlertDialog that buildDialog returns, so
     * callers see only the base type.
     */
    public static AppCompatDialog buildAppointmentMovedDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_appointment_moved_title, R.string.dialog_appointment_moved_message);
    }

    public static AppCompatDialog buildAppointmentMovedNotificationDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_appointment_moved_title, R.string.dialog_appointment_moved_message_with_notification_message);
    }

    public static AppCompatDialog buildAppointmentAlternativeDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_appointment_proposed_alternative_title, R.string.dialog_appointment_proposed_alternative_message);
    }

    public static AppCompatDialog buildAppointmentAlternativeNotificationDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_appointment_proposed_alternative_title, R.string.dialog_appointment_proposed_alternative_with_notification_message);
    }

    public static AppCompatDialog buildAppointmentDeletedDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_appointment_deleted_title, R.string.dialog_appointment_deleted_message);
    }

    public static AppCompatDialog buildFileUploadFileTooLargeDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_file_too_large_title, R.string.dialog_file_too_large_body);
    }

    public static AppCompatDialog buildFileUploadFileWrongFormatDialog(Context ctx) {
        return buildDialog(ctx, R.string.dialog_file_wrong_format_title, R.string.dialog_file_wrong_format_body);
    }

    public static AppCompatDialog buildFileUploadError(Context ctx) {
        return buildDialog(ctx, R.string.dialog_unknown_error_title, R.string.dialog_file_upload_generic_error);
    }

    /**
     * Positive passes the same customer back, so the caller gets the record to act on; negative
     * reports resultNegative. The raw DialogCallback type lets the payload through without generic
     * checks.
     */
    public static MaterialDialog buildConfirmDeleteDialog(final Context ctx, final Customer customer, final DialogCallback callback) {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx);

        builder.title(R.string.dialog_title_confirm_customer_deletion)
                .theme(Theme.LIGHT)
                .content(R.string.dialog_confirm_customer_deletion)
                .titleColor(ctx.getResources().getColor(R.color.color_text))
                .positiveColor(ctx.getResources().getColor(R.color.turquoise))
                .negativeColor(ctx.getResources().getColor(R.color.turquoise))
                .neutralColor(ctx.getResources().getColor(R.color.turquoise))
                .contentColor(ctx.getResources().getColor(R.color.color_text))
                .positiveText(R.string.delete)
                .callback((new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        callback.resultPositive(customer);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        callback.resultNegative();
                    }
                })).negativeText(R.string.cancel);

        return builder.build();
    }

    /**
     * Not cancelable, so the user must choose Settings or cancel. requestCode is forwarded
     * unchanged to Helpers.launchApplicationSettings.
     */
    public static AlertDialog buildUserDeniedPermissionDialog(final Activity ctx, final int requestCode) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle(R.string.dialog_title_user_denied_permission);
        builder.setMessage(R.string.dialog_message_user_denied_permission);

        builder.setCancelable(false);
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (ctx != null) {
                    Helpers.launchApplicationSettings(ctx, requestCode);
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Unlike the other builders, this one shows the dialog immediately and returns nothing. Only
     * the positive button is wired to the caller's listener; cancel has no listener of its own.
     */
    public static void buildConfirmDeleteAttachmentDialog(final Context context, MaterialDialog.SingleButtonCallback onPositiveClickListener) {
        new MaterialDialog.Builder(context)
                .title(R.string.dialog_confirm_fileremoval_title)
                .content(R.string.dialog_confirm_fileremoval_body)
                .titleColor(ContextCompat.getColor(context, R.color.color_text))
                .positiveColor(ContextCompat.getColor(context, R.color.turquoise))
                .negativeColor(ContextCompat.getColor(context, R.color.turquoise))
                .neutralColor(ContextCompat.getColor(context, R.color.turquoise))
                .contentColor(ContextCompat.getColor(context, R.color.color_text))
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive(onPositiveClickListener)
                .show();

    }

}

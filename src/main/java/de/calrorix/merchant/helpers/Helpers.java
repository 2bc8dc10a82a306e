package de.calrorix.merchant.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;

import com.brivotra.api.domain.Customer;

import de.calrorix.merchant.commons.extensions.CustomersExt;
import de.calrorix.merchant.widgets.DialogFactory;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;

/**
 * This class holds methods needed in different cases.
 *
 */
public class Helpers {
	/**
	 * This method creates normalized phone string for the given input. This is achieved by removing
	 * everything which is not a number or a plus.
	 * 
	 * @param phone
	 *            The phone number ({@link String}) to process
	 * @return The cleaned phone number represents as a {@link String}
	 */
	public static String createBasicPhoneNumberString(final String phone) {
		if (phone == null) {
			return "";
		}
		// Keeps only digits and plus signs. For example, "+49 (30) 123-4" becomes "+49301234". A
		// null phone gives "".
		return phone.replaceAll("[^+0-9]", "");
	}

	public static boolean isEmpty(final CharSequence str) {
		return str == null || str.length() == 0;
	}

	/**
	 * This method returns a String which represent the Amount formatted with respect to the currency
	 * 
	 * @param currency
	 *            The {@link Currency} to format with
	 * @param amount
	 *            The amount in the currency's smallest unit
	 * @return The Amount in correct Format as a {@link String}
	 */
	public static String getFormattedCurrencyString(final Currency currency, final int amount) {
		if (currency == null) {
			return "";
		}
		// Amount is in minor units: 1234 with EUR, which has 2 fraction digits, gives 12.34. The
		// locale comes from the device default.
		final BigDecimal bigDecimalAmount = new BigDecimal(amount);
		final BigDecimal amountWithFractionDigits = bigDecimalAmount.movePointLeft(currency
				.getDefaultFractionDigits());
		final NumberFormat format = NumberFormat.getCurrencyInstance();
		format.setCurrency(currency);
		// Converting to a double before formatting can lose precision for very large amounts.
		return format.format(amountWithFractionDigits.doubleValue());
	}

	/**
	 * The method creates an Intent to call the contact. Therefore a preformated string is transferred to
	 * the {@link Intent} and the number is prepared accordingly.
	 * 
	 * @param activity
	 *            The current {@link Context}
	 * @param phone
	 *            The phone number as a {@link String}
	 */
	public static void callCustomer(final Context activity, final String phone) {
		final String phoneString = createBasicPhoneNumberString(phone);
		// An empty or invalid number shows an error dialog instead of dialing.
		if (PhoneNumberUtils.isGlobalPhoneNumber(phoneString)) {
			try {
				final Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phoneString));
				// ACTION_DIAL only opens the dialer with the number filled in; it does not place
				// the call.
				activity.startActivity(intent);
			} catch (final ActivityNotFoundException e) {
				DialogFactory.buildTelephoneUnavailableDialog(activity).show();
			}
		} else {
			DialogFactory.buildNumberErrorDialog(activity).show();
		}
	}

	/**
	 * The method creates an Intent to call the contact. Therefore a preformated string is transferred to
	 * the {@link Intent} and the number is prepared accordingly.
	 * 
	 * @param activity
	 *            The current {@link Context}
	 * @param customer
	 *            The {@link Customer}
	 */
	public static void callCustomer(final Context activity, final Customer customer) {
		// Delegates to the String overload with the customer's first phone.
		callCustomer(activity, CustomersExt.getFirstPhone(customer));
	}

	public static void launchApplicationSettings(final Activity ctx, final int requestCode) {
		final Intent intent = new Intent(
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + ctx.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// startActivityForResult together with NEW_TASK may return a result at once instead of
		// when settings closes.
		ctx.startActivityForResult(intent, requestCode);
	}
}

/*
 * Builds document URLs for the selected merchant by putting the root URL, the merchant id and the
 * given id into a format string.
 */
package de.calrorix.merchant.backend;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class DocumentUtil {
	private final String backendRootUrl;

	@Inject
	MerchantUUID selectedMerchantId;

	private final ShorePreferences shorePreferences;

	@Inject
	public DocumentUtil(@Named("backend_root_url")String backendRootUrl, ShorePreferences shorePreferences) {
		this.backendRootUrl = backendRootUrl;
		this.shorePreferences = shorePreferences;
	}


	public String getPhotoUrlForCustomer(String customerUuid) {
		// The root sits directly before "v1/", so it must end with a slash. With root R, merchant
		// M and customer C the result is Rv1/M/documents/last?scope=avatar&entity_id=C.
		// selectedMerchantId must have been injected before this runs.
		return String.format("%sv1/%s/documents/last?scope=avatar&entity_id=%s", backendRootUrl, selectedMerchantId.getUuid(), customerUuid);
	}


	public String getAttachmentUrl(String documentId) {
		return String.format("%sv1/%s/documents/%s", backendRootUrl, selectedMerchantId.getUuid(), documentId);
	}
}

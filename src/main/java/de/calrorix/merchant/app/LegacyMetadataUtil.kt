package de.calrorix.merchant.app

import android.content.Context
import com.brivotra.android.libs.commons.util.AndroidUtil
import com.brivotra.api.v0.interceptors.MetadataInterceptor
import de.calrorix.merchant.util.ShorePreferences
import de.calrorix.merchant.util.TabletUtil
import javax.inject.Inject

/**
 * Fills the values that MetadataInterceptor sends with each legacy request.
 */
class LegacyMetadataUtil @Inject constructor(
    private val context: Context,
    private val tabletUtil: TabletUtil,
    private val metadataInterceptor: MetadataInterceptor,
    private val shorePreferences: ShorePreferences
) {

    /**
     * Runs when the legacy Api is built and again once the merchants are loaded: the client
     * secret is known only after a login has saved the keys, the merchant only after its choice.
     */
    fun setupMetadata() {
        // The device kind becomes part of the client id, e.g. "<package>.android:tablet" on a
        // two-pane screen.
        val device = if (tabletUtil.hasTwoPanes()) "tablet" else "phone"
        metadataInterceptor.setClientId("${context.packageName}.android:$device")
        metadataInterceptor.setBundleIdentifier(context.packageName)
        metadataInterceptor.setClientVersion(AndroidUtil.getVersionName())
        // Null until the keys are saved, hence the safe call; a rerun after login fills it in.
        metadataInterceptor.setClientSecret(Keys.get()?.backendClientSecret)
        // Read at call time, so a new merchant choice only takes effect after a rerun.
        metadataInterceptor.setServiceProviderId(shorePreferences.selectedMerchantUuid().get())
    }
}

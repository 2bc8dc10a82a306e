/*
 * Hosts ImagePreviewFragment in the activity_fragment layout, handing it the launching intent's
 * extras as its arguments.
 */
package de.calrorix.merchant.modules.images

import android.os.Bundle
import android.view.MenuItem
import com.brivotra.android.libs.commons.fragments.BaseFragmentUtilCompat
import de.calrorix.merchant.R
import de.calrorix.merchant.base.activities.BaseActivity

class ImagePreviewActivity : BaseActivity() {

    companion object {
        const val TAG_CONTAINER = "container"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        val fragment = ImagePreviewFragment()
        // The extras bundle becomes the arguments as is, so the fragment sees exactly the keys the
        // caller put on the intent, or null when there are none.
        fragment.arguments = intent.extras
        BaseFragmentUtilCompat.replaceFragmentToLayout(R.id.container, supportFragmentManager, fragment, TAG_CONTAINER)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Hosts a main fragment in the container layout and, when the layout has a side container, a side
 * pane holding one visible fragment plus a stack of hidden earlier ones. Without a side container,
 * navigateTo opens a new NavActivity for the fragment instead. With preserveBackStack the visible
 * side fragment is hidden and pushed; otherwise it and the whole stack are removed. Back presses
 * and close pop the stack one fragment at a time, and hide the pane once it is empty. Either
 * fragment can veto closing or replacing it through canNavigateBack.
 */
package de.calrorix.merchant.base.navigation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.brivotra.android.libs.commons.fragments.BaseFragmentUtilCompat
import com.brivotra.android.libs.commons.fragments.navigation.CoreFragment
import com.brivotra.android.libs.commons.intents.Navigator
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import de.calrorix.merchant.R
import de.calrorix.merchant.base.activities.BaseActivity
import java.util.Stack
import javax.inject.Inject

/**
 * Activity hosting a main fragment and an optional stack of side fragments.
 */
open class NavActivity : BaseActivity(), HasAndroidInjector {

    /**
     * Fragment manager tags: the first marks the main fragment, the second marks side fragments.
     */
    companion object {
        const val TAG_CONTENT_FIRST = "tag_content_first"
        const val TAG_CONTENT_SECOND = "tag_content_second"
    }

    /**
     * Returned by androidInjector so Dagger can inject the fragments hosted here.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Null when the layout has no side_container, which switches navigateTo into opening a new
     * activity. Because the value is lazy, it must not be read before setContentView, or a null
     * result would be cached.
     */
    private val sideContainer: FrameLayout? by lazy {
        findViewById<FrameLayout>(R.id.side_container)
    }

    /**
     * The main fragment; close(currentFragment) finishes the whole activity.
     */
    private var currentFragment: CoreFragment? = null
    /**
     * The side fragment currently shown, or null when the pane is empty.
     */
    private var visibleSideFragment: CoreFragment? = null
    /**
     * Hidden side fragments pushed by preserveBackStack navigation; the top one is shown again
     * when the visible one closes.
     */
    var managedStack = Stack<CoreFragment>()

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without extras no fragment is placed and no content view is set here.
        val arguments = intent.extras
        if (arguments != null) {
            currentFragment =
                Navigator.Holder.get(arguments)

            Navigator.Holder.get(arguments)?.let {
                currentFragment = it

                setContentView(R.layout.activity_single_fragment)

                // Check if the fragment has already been restored!
                val fragment = supportFragmentManager.findFragmentByTag(TAG_CONTENT_FIRST)
                // After a configuration change the fragment manager may already hold a restored
                // main fragment. If it has the same class, that instance is kept so its restored
                // state survives; otherwise the new fragment replaces it.
                if (currentFragment != null && fragment != null) {
                    if (currentFragment!!::class.java == fragment::class.java) {
                        currentFragment = fragment as CoreFragment
                    } else {
                        BaseFragmentUtilCompat.replaceFragmentToLayout(
                            R.id.container, supportFragmentManager, currentFragment, TAG_CONTENT_FIRST
                        )
                    }
                } else {
                    BaseFragmentUtilCompat.replaceFragmentToLayout(
                        R.id.container, supportFragmentManager, currentFragment, TAG_CONTENT_FIRST
                    )
                }
            }
        }

        // remove fragment from screen (after config change)
        BaseFragmentUtilCompat.removeFragment(supportFragmentManager, TAG_CONTENT_SECOND)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    //endregion LIFECYCLE

    //region NAVIGATION

    fun navigateTo(fragment: CoreFragment, preserveBackStack: Boolean = false) {

        // Single-pane layout: the fragment is stored in Navigator.Holder and its returned id
        // travels as an intent extra to a new NavActivity.
        if (sideContainer == null) {
            val intent = Intent(this, NavActivity::class.java).apply {
                putExtra("key_fragment_holder_id", Navigator.Holder.store(fragment))
            }
            startActivity(intent)
        } else {
            // Only a replacing navigation can be vetoed, because preserving navigation just hides
            // the visible fragment.
            if (!preserveBackStack && preventCloseCurrentFragment()) return
            // Shows the pane again after removeSideContent hid it.
            if (sideContainer?.visibility == View.GONE) sideContainer?.visibility = View.VISIBLE

            // Example: A is visible and navigateTo(B, true) gives stack [A] with B shown; a later
            // navigateTo(C) removes B, pops and removes A, and shows C with an empty stack.
            if (preserveBackStack && visibleSideFragment != null) {
                managedStack.add(visibleSideFragment!!)
                BaseFragmentUtilCompat.hideFragment(supportFragmentManager, visibleSideFragment)
            } else {
                // close current and any other fragment from the stack
                if (visibleSideFragment != null) {
                    BaseFragmentUtilCompat.removeFragment(
                        supportFragmentManager,
                        visibleSideFragment
                    )
                }
                while (!managedStack.empty()) {
                    BaseFragmentUtilCompat.removeFragment(
                        supportFragmentManager,
                        managedStack.pop()
                    )
                }
            }

            // Hidden fragments stay added, so several fragments can share the second tag.
            visibleSideFragment = fragment
            BaseFragmentUtilCompat.addFragmentToLayout(
                R.id.side_container,
                supportFragmentManager,
                visibleSideFragment,
                TAG_CONTENT_SECOND
            )
        }
    }

    override fun navigateTo(navigator: Navigator) {
        navigateTo(navigator.to(), navigator.isPreserveBackStack)
    }

    //endregion NAVIGATION

    //region CLOSE

    override fun onBackPressed() {
        // Back is consumed silently, doing nothing, when either fragment refuses; stacked side
        // fragments are closed one at a time.
        if (currentFragment == null || currentFragment!!.canNavigateBack()
        ) {
            // With an empty stack the visible side fragment is not closed here; default back
            // handling runs instead.
            if (visibleSideFragment == null || visibleSideFragment!!.canNavigateBack()) {
                if (managedStack.empty()) {
                    super.onBackPressed()
                } else {
                    close()
                }
            }
        }
    }

    /**
     * Indicates if the visibleSideFragments opts out of any attempt to be closed.
     */
    private fun preventCloseCurrentFragment(): Boolean {
        return visibleSideFragment != null && !visibleSideFragment!!.canNavigateBack()
    }

    /**
     * The veto applies even when closing the main fragment. A fragment that is neither the main
     * nor the visible side fragment is ignored.
     */
    override fun close(fragment: CoreFragment?) {
        // returns if current fragment prevents attempts to close
        if (preventCloseCurrentFragment()) return

        if (currentFragment == fragment) {
            finish()
        } else if (fragment == visibleSideFragment) {
            // A pane that is already gone means nothing is left to close, so the activity
            // finishes.
            if (sideContainer?.visibility == View.GONE) {
                finish()
                return
            }
            // Replaces the visible fragment with the top of the stack, undoing the hide done by
            // preserveBackStack navigation.
            if (!managedStack.isEmpty()) {
                BaseFragmentUtilCompat.removeFragment(
                    supportFragmentManager,
                    visibleSideFragment
                )
                visibleSideFragment = managedStack.pop()
                BaseFragmentUtilCompat.showFragment(supportFragmentManager, visibleSideFragment)
            } else {
                removeSideContent()
            }
        }
    }

    /**
     * Overloaded method.
     * Implementation which only closes [visibleSideFragment]
     */
    fun close() {
        // With no side fragment, this finishes the activity if the pane is gone or no main
        // fragment is set; in single-pane layouts it does nothing otherwise.
        close(visibleSideFragment)
    }

    private fun removeSideContent() {
        // Acts only while the pane is visible, so repeated calls are harmless.
        if (sideContainer?.visibility == View.VISIBLE) {
            sideContainer?.visibility = View.GONE
            BaseFragmentUtilCompat.removeFragment(supportFragmentManager, visibleSideFragment)
            visibleSideFragment = null
            // Also removes any fragment still registered under the side tag that is not the
            // tracked instance.
            BaseFragmentUtilCompat.removeFragment(supportFragmentManager, TAG_CONTENT_SECOND)
        }
    }

    //endregion CLOSE

}

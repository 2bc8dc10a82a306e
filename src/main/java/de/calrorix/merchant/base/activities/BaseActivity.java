/*
 * Base activity with Dagger injection that acts as the navigation host for fragments. close
 * finishes the activity only when the fragment reports that it can navigate back. navigateTo
 * starts an intent that the navigator builds for NavActivity.
 */
package de.calrorix.merchant.base.activities;

import androidx.lifecycle.Lifecycle;

import com.brivotra.android.libs.commons.fragments.navigation.CoreFragment;
import com.brivotra.android.libs.commons.fragments.navigation.FragmentNavigationCallbacks;
import com.brivotra.android.libs.commons.intents.Navigator;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.android.support.DaggerAppCompatActivity;

import de.calrorix.merchant.base.navigation.NavActivity;

public class BaseActivity extends DaggerAppCompatActivity implements FragmentNavigationCallbacks {

    /**
     * Lifecycle provider created with this activity and exposed through getProvider, so streams
     * can be bound to its lifecycle events.
     */
    final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);

    @Override
    public void close(CoreFragment fragment) {
        // If the fragment cannot navigate back, the activity stays open.
        if(fragment.canNavigateBack()) {
            finish();
        }
    }

    @Override
    public void navigateTo(Navigator navigator) {
        startActivity(navigator.createIntent(this, NavActivity.class));
    }

    public LifecycleProvider<Lifecycle.Event> getProvider() {
        return provider;
    }
}

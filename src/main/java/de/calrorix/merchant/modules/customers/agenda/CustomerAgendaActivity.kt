/*
 * Shows one customer's agenda. The customer name arrives as an intent extra in onCreate. On each
 * start, the name is passed to the agenda view pager and written into the app bar's name label.
 * The month label starts at the current month and follows the pager as pages change.
 */
package de.calrorix.merchant.modules.customers.agenda

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import de.calrorix.merchant.R
import de.calrorix.merchant.base.activities.BaseActivity
import de.calrorix.merchant.commons.extensions.format
import de.calrorix.merchant.modules.calendar.CustomerAgendaViewPager

import java.util.Calendar

import javax.inject.Inject

class CustomerAgendaActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    /**
     * Hands out the injected dispatcher so Dagger can inject components that ask this activity for
     * their injector.
     */
    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Set in onCreate, which always runs before onStart reads it.
     */
    lateinit var customerName: String

    companion object {
        const val EXTRA_CUSTOMER_NAME = "EXTRA_CUSTOMER_NAME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_agenda)

        // A missing extra crashes here at once rather than later in onStart.
        customerName = intent.getStringExtra(EXTRA_CUSTOMER_NAME)
            ?: throw RuntimeException("CustomerAgendaActivity without customer name")
    }

    override fun onStart() {
        super.onStart()

        findViewById<CustomerAgendaViewPager>(R.id.customerAgendaViewPager).update(
            customerName,
            supportFragmentManager
        )

        findViewById<AppBarLayout>(R.id.appbar).findViewById<TextView>(R.id.customerNameTextView).text =
            customerName

        findViewById<AppBarLayout>(R.id.appbar).findViewById<TextView>(R.id.monthTextView).text =
            Calendar.getInstance().format("MMMM yyyy")

        // Page changes replace the initial current-month text with the month of the shown page, in
        // the same MMMM yyyy format.
        findViewById<CustomerAgendaViewPager>(R.id.customerAgendaViewPager).onChangePage = { calendar ->
            findViewById<AppBarLayout>(R.id.appbar).findViewById<TextView>(R.id.monthTextView).text =
                calendar.format("MMMM yyyy")
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }
}

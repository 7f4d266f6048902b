package app.check.controller

import android.app.Activity

class BillingHolder(var activity: Activity?) {

    var flagOne = false
    var flagTwo = false

    var client: g.d.a.c = g.d.a.c()

    /**
     * Built from activity at construction, even when activity is null.
     */
    var manager: g.d.a.a = g.d.a.a.a(activity)
}

/*
 * Creates a LaunchPresenter on itself after the base LaunchView setup in onCreate. The presenter
 * makes every routing decision, and the activity keeps no state.
 */
package com.mitanex.mitanex.module.root

import android.os.Bundle
import app.startup.LaunchPresenter
import app.startup.LaunchView

/**
 * The launcher screen: it stays under the screen LaunchPresenter routes to, so the routing steps
 * bound to its lifecycle can finish.
 */
class RootActivity : LaunchView() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LaunchPresenter(this)
    }
}

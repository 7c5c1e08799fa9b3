package app.startup

import com.mitanex.mitanex.module.HomeUpActivity

/**
 * The launch screen LaunchPresenter routes from: it reads the launch intent, asks whether the
 * screen is the task root, binds async steps to the screen's lifecycle and finishes it.
 */
abstract class LaunchView : HomeUpActivity(false)

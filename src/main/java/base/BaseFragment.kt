package base

import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * The fragment base of the drive screens: an androidx Fragment whose lifecycle() events streams
 * bind to (FragmentEvent.DESTROY ends them).
 */
abstract class BaseFragment : RxFragment()

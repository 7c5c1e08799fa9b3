// Stand-in for the libraries' start-up set-up that the Application calls (thirdparty.Setup, not in the repo): nothing to set up here.
package thirdparty

/**
 * Start-up set-up of the outside libraries, run by the Application before the crypto library loads.
 */
object Setup {
    /**
     * The libraries the app links (Rx, Retrofit, OkHttp, Gson, the stores and the crypto library)
     * need no process-wide set-up of their own beyond what the Application already does; crypto and
     * the databases are started by their own steps right after this one.
     */
    @JvmStatic
    fun init() {
    }
}

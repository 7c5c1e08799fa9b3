package w4

/**
 * Decides whether the CUI notice is shown.
 */
interface CuiNoticePresenter

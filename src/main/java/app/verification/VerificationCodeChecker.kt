/*
 * Runs the UsersCheckCode operation for a user id and code, and lets its successful results
 * through unchanged. If it fails with an HTTPError, the error is replaced by a CodeCheckException
 * whose reason is picked from the HTTP error type. Any other throwable is passed on as it is.
 */
package app.verification

import io.reactivex.Observable
import app.verification.VerificationCodeChecker.CodeCheckException.CodeCheckFailureReason
import com.mitanex.mitanex.api.HTTPError
import com.mitanex.mitanex.api.operations.users.UsersCheckCode

class VerificationCodeChecker {
    fun checkCode(
        userID: String,
        code: String,
    ) =
        UsersCheckCode(userID, code)
            .operation()
            // Map HTTP failures to a typed failure reason
            .onErrorResumeNext { t: Throwable ->
                if (t is HTTPError) {
                    // Conflict maps to INCORRECT_CODE, AccessDenied maps to MAX_FAILED_ATTEMPTS,
                    // and Failed is split by its status code. Every other HTTP error type becomes
                    // FAILED.
                    return@onErrorResumeNext when (t.type) {
                        is HTTPError.Type.Conflict ->
                            Observable.error(
                                CodeCheckException(CodeCheckFailureReason.INCORRECT_CODE),
                            )

                        is HTTPError.Type.AccessDenied ->
                            Observable.error(
                                CodeCheckException(CodeCheckFailureReason.MAX_FAILED_ATTEMPTS),
                            )

                        is HTTPError.Type.Failed -> {
                            // 410 marks an expired code
                            val reason =
                                if (t.responseCode == 410) {
                                    // For example, a Failed error with response code 410 gives
                                    // EXPIRED_CODE, while a Failed error with 500 gives FAILED.
                                    CodeCheckFailureReason.EXPIRED_CODE
                                } else {
                                    CodeCheckFailureReason.FAILED
                                }
                            Observable.error(
                                CodeCheckException(reason),
                            )
                        }

                        else -> Observable.error(CodeCheckException(CodeCheckFailureReason.FAILED))
                    }
                } else {
                    // Errors that are not HTTPError are re-emitted unchanged, so subscribers
                    // receive the original throwable and not a CodeCheckException.
                    return@onErrorResumeNext Observable.error(t)
                }
            }

    /**
     * The only thing this exception carries is the reason; it has no message or cause.
     */
    class CodeCheckException(
        val reason: CodeCheckFailureReason,
    ) : Exception() {
        enum class CodeCheckFailureReason {
            INCORRECT_CODE, MAX_FAILED_ATTEMPTS, EXPIRED_CODE, FAILED
        }
    }

    fun reset() {
    }
}

/*
 * Abstract activity contract for the name form: subclasses hold the presenter, show the form and
 * show a NameValidationError.
 */
package com.mitanex.mitanex.module.user.register;

import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class RegisterView extends HomeUpActivity {
    public abstract void setPresenter(RegisterPresenter presenter);

    public abstract void showForm();

    public abstract void showNameError(NameValidationError error);

    public RegisterView() {
        super(true);
    }

    /**
     * Each validation error carries a user-facing message, which getMessage returns for display.
     */
    public enum NameValidationError {
        FIRST_NAME_EMPTY("Please enter your first name"),

        LAST_NAME_EMPTY("Please enter your last name");

        private final String message;

        NameValidationError(String message) {
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }
    }
}

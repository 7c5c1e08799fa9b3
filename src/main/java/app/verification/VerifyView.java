/*
 * Base activity for the verification screen, declaring the callbacks the presenter uses to show
 * results, toggle loading and attach itself.
 */
package app.verification;

import com.mitanex.mitanex.api.operations.users.RegisterResult;
import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class VerifyView extends HomeUpActivity {

    public VerifyView() {
        // Superclass constructor with its default argument (mask 1)
        super(false, 1, null);
    }

    public abstract void showRegisterResult(String text, RegisterResult result);

    public abstract void setLoading(boolean loading);

    public abstract void setPresenter(VerifyCodeContract presenter);
}

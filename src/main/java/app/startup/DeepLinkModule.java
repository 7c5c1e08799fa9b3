/*
 * Abstract activity base that fixes the arguments passed to HomeUpActivity.
 */
package app.startup;

import com.mitanex.mitanex.module.HomeUpActivity;

public abstract class DeepLinkModule extends HomeUpActivity {

    public DeepLinkModule() {
        super(false, 1, null);
    }
}

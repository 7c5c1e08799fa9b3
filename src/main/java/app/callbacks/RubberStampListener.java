/*
 * Reports a selected rubber stamp by key, with or without its object.
 */
package app.callbacks;

import com.soldebex.sdf.Obj;

public interface RubberStampListener {
    void onRubberStampSelected(String key);

    void onRubberStampSelected(String key, Obj value);
}

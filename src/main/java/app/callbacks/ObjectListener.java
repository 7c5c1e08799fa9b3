/*
 * Receives a selected object together with its key.
 */
package app.callbacks;

import com.soldebex.sdf.Obj;

public interface ObjectListener {
    void onObjectSelected(String key, Obj value);
}

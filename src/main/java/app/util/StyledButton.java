/*
 * Button subclass that styles itself in its constructor: fixed text colour, a drawable resource
 * background, 16 sp text and no forced capitals.
 */
package app.util;

import android.content.Context;
import android.widget.Button;

import androidx.core.content.ContextCompat;

public final class StyledButton extends Button {
    public StyledButton(Context context) {
        super(context);
        this.setTextColor(-1);
        this.setBackground(ContextCompat.getDrawable(context, 2131231228));
        this.setTextSize(16.0F);
        this.setAllCaps(false);
    }
}

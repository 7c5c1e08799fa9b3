/*
 * Vertical confirmation panel with a bold centred title, a centred subtitle, an image and a Finish
 * button, all built in the constructor. Pressing the button runs the current finish handler. That
 * handler starts as the shared no-op FinishDefaultHandler and can be replaced with
 * setFinishHandler at any time after construction.
 */
package com.mitanex.mitanex.module;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StyledButton;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;

public final class FinishScreenView extends LinearLayout {

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private Function0 finishHandler;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public FinishScreenView(String title, String subtitle, Context context) {
        super(context);

        // Starts as a no-op, so a click before any handler is set does nothing instead of failing
        // on null.
        finishHandler = FinishDefaultHandler.INSTANCE;

        // Fills the parent's width and takes only the height its children need.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(1);
        setBackgroundColor(Color.WHITE);
        // The same dp value is used on all four sides, converted to pixels for the screen's
        // density.
        int padding = DimenUtils.dpToPx(20, context);
        setPadding(padding, padding, padding, padding);

        TextView titleLabel = TextViewFactoryKt.createTitleView(context);
        titleLabel.setTypeface(null, Typeface.BOLD);
        titleLabel.setText(title);
        titleLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        addView(titleLabel);

        // Fixed gaps separate the elements; the number is the size passed to SpacerFactory.
        addView(SpacerFactory.spacer(10, context));

        TextView summaryLabel = TextViewFactoryKt.createBodyView(context);
        summaryLabel.setTextColor(ColorResourcesKt.secondaryTextColor(context));
        summaryLabel.setText(subtitle);
        summaryLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        addView(summaryLabel);

        addView(SpacerFactory.spacer(10, context));

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(2131230921);
        addView(imageView);

        addView(SpacerFactory.spacer(10, context));

        StyledButton finishButton = new StyledButton(context);
        finishButton.setText("Finish");
        // Reads finishHandler at click time, so a handler set after construction is the one that
        // runs.
        finishButton.setOnClickListener( (v) -> {this.finishHandler.invoke();});
        addView(finishButton);
    }

    //endregion

    //------------------------------------------------------
    //region Getters & Setters
    //------------------------------------------------------

    public final Function0 getFinishHandler() {
        return this.finishHandler;
    }

    public final void setFinishHandler(Function0 finishHandler) {
        // Pass a non-null handler; the click listener invokes this field without a null check.
        this.finishHandler = finishHandler;
    }

    //endregion
}

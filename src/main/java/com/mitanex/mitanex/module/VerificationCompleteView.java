/*
 * Vertical panel headed "Verification Complete!" that summarises pending data. It shows a header,
 * a bold caption listing items per sender, a note about users coming online, and an OK button. All
 * three texts come from PendingDataTextKt applied to the same list, so their singular and plural
 * wording stays consistent with it. The OK button runs the current finish handler, which is a
 * no-op VerifyDefaultHandler until setFinishHandler replaces it.
 */
package com.mitanex.mitanex.module;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanex.mitanex.module.email.mailbox.PendingData;

import java.util.List;

import app.util.StyledButton;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;

public final class VerificationCompleteView extends LinearLayout {

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private Function0 finishHandler;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public VerificationCompleteView(List<PendingData> pendingData, Context context) {
        super(context);

        // A no-op default keeps an early OK press from hitting a null handler.
        finishHandler = VerifyDefaultHandler.INSTANCE;

        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(1);
        setBackgroundColor(Color.WHITE);
        int padding = DimenUtils.dpToPx(20, context);
        setPadding(padding, padding, padding, padding);

        TextView titleLabel = TextViewFactoryKt.createTitleView(context);
        titleLabel.setTypeface(null, Typeface.BOLD);
        titleLabel.setText("Verification Complete!");
        titleLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        addView(titleLabel);

        addView(SpacerFactory.spacer(15, context));

        TextView messageLabel = TextViewFactoryKt.createBodyView(context);
        messageLabel.setTextColor(ColorResourcesKt.secondaryTextColor(context));

        // One item reads "You have a pending message:"; none or several read the plural.
        messageLabel.setText(PendingDataTextKt.pendingMessagesHeader(pendingData));
        // Start-aligned, unlike the centred title.
        messageLabel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        addView(messageLabel);

        addView(SpacerFactory.spacer(15, context));

        TextView summaryLabel = TextViewFactoryKt.createCaptionView(context);
        // setTextSize with a plain number uses scaled pixels, so 13 follows the user's font size
        // setting.
        summaryLabel.setTextSize(13);
        summaryLabel.setTextColor(ColorResourcesKt.secondaryTextColor(context));
        summaryLabel.setTypeface(null, Typeface.BOLD);
        // May span several lines, one per group, such as "2 emails from" one inviter and then "1
        // shared folder from" another.
        summaryLabel.setText(PendingDataTextKt.pendingItemsSummary(pendingData));
        summaryLabel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        addView(summaryLabel);

        addView(SpacerFactory.spacer(15, context));

        TextView infoLabel = TextViewFactoryKt.createBodyView(context);
        infoLabel.setTextColor(ColorResourcesKt.secondaryTextColor(context));
        // The wording depends on the number of distinct inviters, not on the number of items.
        infoLabel.setText(PendingDataTextKt.usersOnlineMessage(pendingData));
        infoLabel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        addView(infoLabel);

        addView(SpacerFactory.spacer(30, context));

        StyledButton finishButton = new StyledButton(context);
        finishButton.setText("OK");
        // Reads finishHandler at click time, so a handler set after construction takes effect.
        finishButton.setOnClickListener((v) -> {this.finishHandler.invoke();});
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
        // Pass a non-null handler; the click listener invokes the field with no null check.
        this.finishHandler = finishHandler;
    }

    //endregion
}

/*
 * Token text field for entering approver addresses. It listens to its own token events and
 * forwards each added Recipient to an optional onAdd callback.
 */
package app.approval.detail;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mitanex.mitanex.model.Recipient;
import com.tokenautocomplete.TokenCompleteTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ApproverInputView extends TokenCompleteTextView implements TokenCompleteTextView.TokenListener {
  private Function1 onAdd;

  public ApproverInputView(Context context) {
    super(context);

    Intrinsics.checkNotNullParameter(context, "context");
    setTokenListener(this);
    // 32 is the email address text variation
    setInputType(getInputType() | 32);
    // AutoCompleteTextView applies a threshold of at least one, so suggestions start from the
    // first typed character.
    setThreshold(0);
  }

  @Override
  public View getViewForObject(Object token) {
    return this.createRecipientView((Recipient) token);
  }

  @Override
  protected Recipient defaultObject(String completionText) {
    Intrinsics.checkNotNullParameter(completionText, "completionText");
    return new Recipient(null, completionText, null);
  }

  protected View createRecipientView(Recipient approver) {
    Intrinsics.checkNotNullParameter(approver, "approver");
    return (View) (new FrameLayout(this.getContext()));
  }

  /**
   * With no callback set, added tokens are dropped silently.
   */
  public void notifyAdded(Recipient approver) {
    Intrinsics.checkNotNullParameter(approver, "approver");
    Function1 onAdd = this.onAdd;
    if (onAdd != null) {
      onAdd.invoke(approver);
    }
  }

  public void notifyRemoved(Recipient approver) {
    Intrinsics.checkNotNullParameter(approver, "approver");
  }

  public final Function1 getOnAdd() {
    return this.onAdd;
  }

  public final void setOnAdd(Function1<? super Recipient, ?> onAdd) {
    this.onAdd = onAdd;
  }

  /**
   * Token events are cast to Recipient, so every token must come from defaultObject or from
   * Recipient suggestions.
   */
  @Override
  public void onTokenAdded(Object token) {
    this.notifyAdded((Recipient) token);
  }

  @Override
  public void onTokenRemoved(Object token) {
    this.notifyRemoved((Recipient) token);
  }
}

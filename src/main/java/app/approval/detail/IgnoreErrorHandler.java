/*
 * Shared error callback that accepts a Throwable and discards it. It is used where a failed stream
 * should leave state unchanged instead of surfacing an error.
 */
package app.approval.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreErrorHandler extends Lambda implements Function1 {
  public static final IgnoreErrorHandler instance = new IgnoreErrorHandler();

  @Override
  public Object invoke(Object value) {
    this.invoke((Throwable) value);
    return Unit.INSTANCE;
  }

  public final void invoke(Throwable it) {
  }

  IgnoreErrorHandler() {
    super(1);
  }
}

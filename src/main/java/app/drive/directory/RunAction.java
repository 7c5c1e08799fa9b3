/*
 * Shared stateless Function1 that invokes the Function0 it receives and returns Unit. openEntityAt
 * subscribes with it, so each emitted open action runs as it arrives.
 */
package app.drive.directory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class RunAction extends Lambda implements Function1 {
    public static final RunAction INSTANCE;

    public final void runAction(Function0 action) {
        action.invoke();
    }

    RunAction() {
        super(1);
    }

    static {
        RunAction instance = new RunAction();
        INSTANCE = instance;
    }

    @Override
    public Object invoke(Object p0) {
        this.runAction((Function0) p0);
        return Unit.INSTANCE;
    }
}

package app.template;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Base for sources that run a prefix step on the emitter and then emit one computed value.
 */
public abstract class ValueWriteTemplate extends Observable {
    protected abstract void writePrefix(Observer emitter);

    protected abstract Object computeValue();

    // Hooks up the subscriber first, then hands it the current value right away.
    @Override
    protected final void subscribeActual(Observer emitter) {
        writePrefix(emitter);

        // computeValue runs only after writePrefix returns, so it may rely on what the prefix set
        // up.
        Object valueToWrite = computeValue();
        emitter.onNext(valueToWrite);
    }
}

package app.template;

import N5.m_2;
import N5.r_2;

/**
 * Base for sources that run a prefix step on the emitter and then emit one computed value.
 */
public abstract class ValueWriteTemplate extends m_2 {
    protected abstract void writePrefix(r_2 emitter);

    protected abstract Object computeValue();

    // Hooks up the subscriber first, then hands it the current value right away.
    @Override
    protected final void t0(r_2 emitter) {
        writePrefix(emitter);

        // computeValue runs only after writePrefix returns, so it may rely on what the prefix set
        // up.
        Object valueToWrite = computeValue();
        emitter.e(valueToWrite);
    }
}

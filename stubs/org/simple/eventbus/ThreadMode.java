// Small replacement for the org.simple androideventbus library (not served by any registry).
package org.simple.eventbus;

public enum ThreadMode {
    MAIN,
    ASYNC
}

/*
 * Casts each accepted object to AudioCopyrightCompanion and passes it to q on the target, which is
 * cast to r_2.
 */
package app.config;

import C1.a_2;
import ud.r_2;
import ud.s_2;

public final class EventForwarder implements a_2 {
    public final s_2 target;

    public EventForwarder(s_2 eventTarget) {
        this.target = eventTarget;
    }

    @Override
    public final void accept(Object obj) {
        AudioCopyrightCompanion event = (AudioCopyrightCompanion) obj;
        ((r_2) target).q(event);
    }
}

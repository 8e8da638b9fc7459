/*
 * Base for handlers that receive raw result bytes through onData, tied to an owning session.
 */
package app.asr.callback;

import app.asr.AsrSession;

public abstract class AsrResultHandler {
    public final ManagerRef owner;

    public AsrResultHandler(AsrSession owner) {
        this.owner = owner;
    }

    public abstract void onData(byte[] bytes);
}

package app.asr.callback;

/**
 * What a session is owned by; AsrSession is the one kind, holding the AsrManager.
 */
public interface ManagerRef {
}

package app.asr.bluetooth;

/**
 * The owner of a BluetoothHeadsetController; AsrDelegate is the one kind, holding the AsrManager.
 */
public interface AsrState {
}

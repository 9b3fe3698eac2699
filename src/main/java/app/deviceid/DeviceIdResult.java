package app.deviceid;

/**
 * A device identifier for devices whose IMEI and serial number cannot be read.
 */
public class DeviceIdResult {
    public final String id;

    public DeviceIdResult(String id) {
        this.id = id;
    }
}

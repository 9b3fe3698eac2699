package app.deviceid;

/**
 * Options of the device identifier provider. There are none to choose, so all options are equal.
 */
public class DeviceIdOptions {
    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceIdOptions;
    }

    @Override
    public int hashCode() {
        return DeviceIdOptions.class.hashCode();
    }
}

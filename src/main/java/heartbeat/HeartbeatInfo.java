/*
 * Contract for asking whether a heartbeat is due, answered with one of four codes carrying the
 * values 0 to 3.
 */
package heartbeat;

public interface HeartbeatInfo {

    public enum HeartbeatCode {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        public final int value;

        HeartbeatCode(int value) {
            this.value = value;
        }

        public static HeartbeatCode[] allCodes() {
            return new HeartbeatCode[] {
                NONE, SDK, GLOBAL, COMBINED
            };
        }

        public int getValue() {
            return value;
        }
    }

    HeartbeatCode getHeartbeatCode(String key);
}

// Stand-in for io.agora.rtc.Constants of the Agora RTC SDK 3.x (not served by any registry): the
// client roles.
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
}

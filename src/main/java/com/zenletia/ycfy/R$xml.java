/*
 * Holds the integer resource IDs of the app's three XML resource files.
 */
package com.zenletia.ycfy;

public final class R$xml {
    public static int accessibility_config = 2131951616;
    public static int file_paths = 2131951617;
    public static int network_security_config = 2131951618;
}

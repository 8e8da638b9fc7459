/*
 * Holds the integer resource ID of the app's one navigation resource.
 */
package com.zenletia.ycfy;

public final class R$navigation {
    public static int headset_translate_navigation = 2131558400;
}

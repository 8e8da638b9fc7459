/*
 * Static hash helper returning i_2.b applied to the string, seed and constant 31.
 */
package phone.login;

public abstract class HashUtils {
    public static int hash(int i, String str) {
        return androidx.camera.core.impl.i_2.b(str, i, 31);
    }
}

/*
 * Maps HttpLoggingInterceptor.Level ordinals to switch case numbers: only BODY gets case 1, every
 * other level stays 0.
 */
package phone.login;

import okhttp3.logging.HttpLoggingInterceptor;

/* Ordinal lookup table for switches over HttpLoggingInterceptor.Level. */
public abstract class LoggingLevelSwitchMap {
    public static final int[] $SwitchMap$okhttp3$logging$HttpLoggingInterceptor$Level;

    static {
        int[] iArr = new int[HttpLoggingInterceptor.Level.values().length];
        try {
            // If BODY cannot be resolved at run time the NoSuchFieldError is swallowed and that
            // entry stays 0.
            iArr[HttpLoggingInterceptor.Level.BODY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$okhttp3$logging$HttpLoggingInterceptor$Level = iArr;
    }
}

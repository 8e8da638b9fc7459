/*
 * Static helpers for string joining, list access, camera surface combinations and locating a
 * message TextView. Each method works only on its arguments and keeps no state between calls. The
 * StringBuilder variants either change and read back the builder the caller passes in, or return a
 * new builder for more appends.
 */
package app.compat;

import android.view.View;
import android.widget.TextView;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.List;

public abstract class MiscHelper {
    
    /**
     * Adds the two configs in argument order, so the first type and size pair always comes before
     * the second in the combination.
     */
    public static void addSurfaceConfigs(SurfaceConfig.ConfigType patternType1, SurfaceConfig.ConfigSize size1, SurfaceCombination combination, SurfaceConfig.ConfigType patternType2, SurfaceConfig.ConfigSize size2) {
        combination.addSurfaceConfig(SurfaceConfig.create(patternType1, size1));
        combination.addSurfaceConfig(SurfaceConfig.create(patternType2, size2));
    }
    
    public static Object getFromEnd(List list, int offset) {
        // Counts back from the end: offset 1 gives the last element. With size 5 and offset 2, the
        // index is 3. An offset of 0, or one greater than the size, gives an out-of-range index
        // and throws.
        return list.get(list.size() - offset);
    }
    
    public static String concat2(String str1, String str2) {
        return str1 + str2;
    }
    
    public static String concat2WithBuilder(String str1, String str2) {
        return new StringBuilder(str1).append(str2).toString();
    }
    
    public static String concat3(String str1, String str2, String str3) {
        return new StringBuilder(str1).append(str2).append(str3).toString();
    }
    
    public static String concat4(String str1, String str2, String str3, String str4) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).toString();
    }
    
    public static String concat5(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5).toString();
    }
    
    /**
     * Changes the caller's builder in place and returns its whole content, including anything
     * appended before this call.
     */
    public static String appendIntAndString(StringBuilder sb, int num, String str) {
        sb.append(num);
        sb.append(str);
        return sb.toString();
    }
    
    public static String appendTwoStrings(StringBuilder sb, String str1, String str2) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }
    
    public static String appendBooleanAndString(StringBuilder sb, boolean flag, String str) {
        sb.append(flag);
        sb.append(str);
        return sb.toString();
    }
    
    /**
     * Returns the builder itself rather than a String, so callers can keep appending.
     */
    public static StringBuilder newBuilderWithIntAndString(String str1, int num, String str2) {
        return new StringBuilder(str1).append(num).append(str2);
    }
    
    public static StringBuilder newBuilderWithTwoStrings(String str1, String str2, String str3) {
        return new StringBuilder(str1).append(str2).append(str3);
    }
    
    /**
     * Joins all five strings in argument order.
     */
    public static StringBuilder newBuilderWithFourStrings(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5);
    }
    
    /**
     * If the view is itself a TextView, it is accepted when it has no id (-1) and is then given
     * android.R.id.message. It is also accepted when it already has that id, and any other id
     * throws. For any other view, a descendant with that id is looked up and must be a TextView.
     */
    public static TextView findMessageTextView(View view) {
        if (view instanceof TextView) {
            if (view.getId() == -1) {
                view.setId(android.R.id.message);
            } else if (view.getId() != android.R.id.message) {
                throw new IllegalArgumentException("You must set the ID value of TextView to android.R.id.message");
            }
            return (TextView) view;
        }
        // If no view has the id, findViewById returns null, which fails the instanceof check below
        // and throws.
        View textView = view.findViewById(android.R.id.message);
        if (!(textView instanceof TextView)) {
            throw new IllegalArgumentException("You must include a TextView with an ID value of message (xml code: android:id=\"@android:id/message\", java code: view.setId(android.R.id.message))");
        }
        return (TextView) textView;
    }
    
    public static float interpolate(float fraction, float start, float offset, float end) {
        // Example: fraction 0.75, start 0.5, offset 2 and end 10 give (0.25 × 2) + 10 = 10.5.
        return (fraction - start) * offset + end;
    }
    
    /**
     * Throws whatever model is passed, so this method never returns normally.
     */
    public static void throwClassCast(TranslateRemoteModel model) {
        throw new ClassCastException();
    }
}

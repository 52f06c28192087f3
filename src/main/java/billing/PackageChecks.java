/*
 * Holds four decoded string constants and checks the running app's package name against two
 * decoded names.
 */
package billing;

import android.content.Context;
import android.text.TextUtils;

import strings.StringDecoder;

public final class PackageChecks {

    public static final String keyOne = StringDecoder.decode(new byte[] {}, "");
    public static final String keyTwo = StringDecoder.decode(new byte[] {}, "");
    public static final String keyThree = StringDecoder.decode(new byte[] {}, "");
    public static final String keyFour = StringDecoder.decode(new byte[] {}, "");

    /**
     * True when the context's package name equals either decoded name. The context must be
     * non-null, because getPackageName is called on it directly.
     */
    public static  boolean isKnownPackage(final Context context){
        return TextUtils.equals(StringDecoder.decode(new byte[] {}, ""), context.getPackageName())
                || TextUtils.equals(StringDecoder.decode(new byte[] {}, ""), context.getPackageName());
    }
}

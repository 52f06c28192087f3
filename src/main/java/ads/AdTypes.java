/*
 * Holds two public string constants, each decoded once when the class first loads.
 */
package ads;

import util.StringDecoder;

public class AdTypes {

    public static final String MEDIATION_TYPE = StringDecoder.decode(new byte[]{}, "");

    public static final String MISC_TYPE = StringDecoder.decode(new byte[]{}, "");
}

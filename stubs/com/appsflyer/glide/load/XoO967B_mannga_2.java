// Stand-in for Glide's Options (relocated under com.appsflyer.glide): the option values of one load.
// Nothing here sets a value, so every option reads its default.
package com.appsflyer.glide.load;

public final class XoO967B_mannga_2 {

    public <T> T eir7jgU_mannga(FsiOluo_mannga_2<T> option) {
        return option.getDefaultValue();
    }
}

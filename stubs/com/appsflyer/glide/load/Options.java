// Stand-in for Glide's Options (relocated under com.appsflyer.glide): the option values of one load.
// Nothing here sets a value, so every option reads its default.
package com.appsflyer.glide.load;

public final class Options {

    public <T> T get(Option<T> option) {
        return option.getDefaultValue();
    }
}

// Stand-in for Glide's Resource under its second relocated name; the members are Resource's.
package com.appsflyer.glide.load.engine;

public interface VSkJaXI_mannga_2<Z> extends Resource<Z> {
}

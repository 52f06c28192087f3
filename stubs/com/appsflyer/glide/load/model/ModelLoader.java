// Stand-in for Glide's ModelLoader (relocated under com.appsflyer.glide): turns a model into a key and
// the fetcher that loads its data.
package com.appsflyer.glide.load.model;

import com.appsflyer.glide.load.Options;

import GarraVel.DataFetcher;

public interface ModelLoader<Model, Data> {

    /** Whether this loader can load the model. */
    boolean handles(Model model);

    /** The load data for the model, or null when it cannot be loaded at that size. */
    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    /** LoadData: the model's key and the fetcher of its data. */
    class LoadData<Data> {
        public final Object sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(Object sourceKey, DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}

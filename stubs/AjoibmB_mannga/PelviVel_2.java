// Stand-in for Glide's ModelLoader (relocated under com.appsflyer.glide): turns a model into a key and
// the fetcher that loads its data.
package AjoibmB_mannga;

import com.appsflyer.glide.load.XoO967B_mannga_2;

import GarraVel.DataFetcher;

public interface PelviVel_2<Model, Data> {

    /** Whether this loader can load the model. */
    boolean RVN410r_mannga(Model model);

    /** The load data for the model, or null when it cannot be loaded at that size. */
    eir7jgU_mannga_2<Data> teltaNia(Model model, int width, int height, XoO967B_mannga_2 options);

    /** LoadData: the model's key and the fetcher of its data. */
    class eir7jgU_mannga_2<Data> {
        public final Object sourceKey;
        public final DataFetcher<Data> fetcher;

        public eir7jgU_mannga_2(Object sourceKey, DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}

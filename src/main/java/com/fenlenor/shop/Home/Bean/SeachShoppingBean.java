/*
 * Holds one page of search results: the SKUs found in data, the categories they fall in as
 * spu_list, and a query string. The top-level fields and those of Data have only getters, so they
 * can only be set by reflection, while SpuList alone has setters as well.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

/** A page of goods search results, with the categories (spu_list) the results fall in. */
public class SeachShoppingBean {
    private List<Data> data;
    private List<SpuList> spu_list;
    /**
     * A plain string returned as stored; nothing here checks it against any search text.
     */
    private String query;

    public List<Data> getData() {
        return data;
    }

    public List<SpuList> getSpu_list() {
        return spu_list;
    }

    public String getQuery() {
        return query;
    }

    /** One SKU found: type "2" is priced "from", "3" has a project (batch) price. */
    public static class Data {
        /**
         * id and sku_id are both kept, as in OrderChangeBean; sale_num and both prices stay text,
         * so sorting or summing them needs parsing first.
         */
        private String id;
        private String sku_id;
        private String img;
        private String name;
        private String type;
        private String sale_price;
        private String deputy_name;
        private String batch_price;
        private String sale_num;
        private String sname;

        public String getId() {
            return id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getDeputy_name() {
            return deputy_name;
        }

        public String getBatch_price() {
            return batch_price;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getSname() {
            return sname;
        }
    }

    public static class SpuList {
        /**
         * Keys are spu_id and spu_name, unlike the id and name of CategoryBean.Spu, so the two
         * types are not interchangeable even though both name a category.
         */
        private String spu_id;
        private String spu_name;

        public String getSpu_id() {
            return spu_id;
        }

        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        public String getSpu_name() {
            return spu_name;
        }

        public void setSpu_name(String spu_name) {
            this.spu_name = spu_name;
        }
    }
}

package com.fenlenor.shop.Home.Bean;

import java.util.List;

/** A first-level category of the category tab, with its second-level groups (spu) and their items. */
public class CategoryBean {
    private String id;
    private String name;
    private List<Spu> spu;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Spu> getSpu() {
        return spu;
    }

    /** A second-level group. */
    public static class Spu {
        private String id;
        private String name;
        private List<Lists> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Lists> getList() {
            return list;
        }

        /** A third-level item, searched by its id as the spu filter. */
        public static class Lists {
            private String id;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}

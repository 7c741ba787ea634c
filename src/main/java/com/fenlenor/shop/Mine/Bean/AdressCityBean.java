/*
 * Holds one province of an address tree read from JSON, with cities in Children and their areas in
 * Children.ChildrenBean, each level carrying the same id, name, parent_id, pinyin and order texts.
 * getCitys turns the nested types into fresh AdressCityBean objects, one per city, each with its
 * own list of area beans, so a single item type can stand for all three levels. Only id, name and
 * parent_id are copied. The other fields of the built beans stay null, and expanded stays false.
 */
package com.fenlenor.shop.Mine.Bean;

import java.util.ArrayList;
import java.util.List;

public class AdressCityBean {

    private String code;
    /**
     * A UI flag kept with the data; beans built by getCitys start with it false and, being new on
     * each call, do not keep a value set on an earlier result.
     */
    private boolean expanded;
    private String id;
    private String initial;
    private String initials;
    private String name;
    private String order;
    /**
     * Id of the enclosing level; getCitys copies it so a built city or area still points at its
     * parent.
     */
    private String parent_id;
    private String pinyin;
    private String suffix;
    /**
     * Null when the JSON has no cities; getCitys then returns an empty list.
     */
    private List<Children> children;

    public String getCode() {
        return code;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getId() {
        return id;
    }

    public String getInitial() {
        return initial;
    }

    public String getInitials() {
        return initials;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSuffix() {
        return suffix;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    /** The areas of a city bean made by getCitys(); not part of the JSON. */
    private transient List<AdressCityBean> areas;

    /**
     * The cities of this province as beans of this class, each holding its areas (getAreas()), so
     * that one adapter over AdressCityBean lists every level of a picker (the order page's popup).
     */
    public List<AdressCityBean> getCitys() {
        // Builds new objects on every call, so a change made to a returned city or area, such as
        // setExpanded, is lost the next time getCitys is called. A province with null or empty
        // children gives an empty list rather than null.
        List<AdressCityBean> citys = new ArrayList<>();
        if (children == null) return citys;
        for (Children child : children) {
            AdressCityBean city = new AdressCityBean();
            city.setId(child.getId());
            city.setName(child.getName());
            city.setParent_id(child.getParent_id());
            // Set before looking at the city's areas, so a city whose children are null still has
            // a stored empty list of its own.
            city.areas = new ArrayList<>();
            if (child.getChildren() != null) {
                for (Children.ChildrenBean leaf : child.getChildren()) {
                    AdressCityBean area = new AdressCityBean();
                    area.setId(leaf.getId());
                    area.setName(leaf.getName());
                    area.setParent_id(leaf.getParent_id());
                    // Areas keep the order they have in the city's list.
                    city.areas.add(area);
                }
            }
            citys.add(city);
        }
        return citys;
    }

    /** The areas of a city taken from getCitys(); empty for a bean read from JSON. */
    public List<AdressCityBean> getAreas() {
        // The fallback list is new and not stored, so adding to it does not add an area to this
        // bean.
        return areas == null ? new ArrayList<>() : areas;
    }


    /**
     * Middle level of the tree, a city; same fields as the outer class, with its children typed as
     * ChildrenBean.
     */
    public static class Children {

        private String code;
        private boolean expanded;
        private String id;
        private String initial;
        private String initials;
        private String name;
        private String order;
        private String parent_id;
        private String pinyin;
        private String suffix;
        /**
         * Null when the JSON gives no areas; getCitys checks for that before iterating.
         */
        private List<ChildrenBean> children;

        public String getCode() {
            return code;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public String getId() {
            return id;
        }

        public String getInitial() {
            return initial;
        }

        public String getInitials() {
            return initials;
        }

        public String getName() {
            return name;
        }

        public String getOrder() {
            return order;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getSuffix() {
            return suffix;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public void setInitials(String initials) {
            this.initials = initials;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Lowest level, an area; it has no children list and no expanded flag, and carries leaf
         * instead.
         */
        public static class ChildrenBean {

            private String code;
            private String id;
            private String initial;
            private String initials;
            /**
             * Read from the data as given; getCitys does not copy it onto the area beans it
             * builds.
             */
            private boolean leaf;
            private String name;
            private String order;
            private String parent_id;
            private String pinyin;
            private String suffix;

            public String getCode() {
                return code;
            }

            public String getId() {
                return id;
            }

            public String getInitial() {
                return initial;
            }

            public String getInitials() {
                return initials;
            }

            public boolean isLeaf() {
                return leaf;
            }

            public String getName() {
                return name;
            }

            public String getOrder() {
                return order;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getPinyin() {
                return pinyin;
            }

            public String getSuffix() {
                return suffix;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInitial(String initial) {
                this.initial = initial;
            }

            public void setInitials(String initials) {
                this.initials = initials;
            }

            public void setLeaf(boolean leaf) {
                this.leaf = leaf;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
            }
        }
    }
}

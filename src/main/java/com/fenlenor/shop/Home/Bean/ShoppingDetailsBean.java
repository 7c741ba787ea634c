/*
 * Models a product detail page as a tree of plain holders. The top-level bean keeps after-sale
 * text, buyer comments, rich description content, image strings, core product info, shop info, a
 * list of SKU variants and a list of Tag entries. Each nested type is a static class with
 * field-for-field getters and setters, so any level can be built on its own and attached through
 * its parent's setter. Nothing here computes, validates or links values between levels.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

public class ShoppingDetailsBean {

    /**
     * Every reference field starts null, so a section that is never set makes its getter return
     * null rather than an empty object or list.
     */
    private AfterSale after_sale;
    private List<Comment> comment;
    private Content content;
    /**
     * A plain list of strings, unlike Content.img, which holds imgBean objects carrying sizes as
     * well as URLs.
     */
    private List<String> img;
    private Info info;
    private ShopInfo shop_info;
    private List<Sku> sku;

    /**
     * The field is named brand, but its only accessors are getTag and setTag. Code that maps by
     * field name therefore sees the key brand, while code that maps by bean property sees tag.
     */
    private List<Tag> brand;

    public AfterSale getAfter_sale() {
        return after_sale;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public Content getContent() {
        return content;
    }

    public List<String> getImg() {
        return img;
    }

    public Info getInfo() {
        return info;
    }

    public ShopInfo getShop_info() {
        return shop_info;
    }

    public List<Sku> getSku() {
        return sku;
    }

    public List<Tag> getTag() {
        return brand;
    }

    public void setAfter_sale(AfterSale after_sale) {
        this.after_sale = after_sale;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setShop_info(ShopInfo shop_info) {
        this.shop_info = shop_info;
    }

    public void setSku(List<Sku> sku) {
        this.sku = sku;
    }

    /**
     * Writes the brand field; there is no getBrand or setBrand.
     */
    public void setTag(List<Tag> brand) {
        this.brand = brand;
    }

    /**
     * A titled group of label and text pairs. Items stay in the order the list was given, since
     * nothing here sorts them.
     */
    public static class AfterSale {

        private List<Item> item;
        private String title;

        public List<Item> getItem() {
            return item;
        }

        public String getTitle() {
            return title;
        }

        public void setItem(List<Item> item) {
            this.item = item;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class Item {
            private String label;
            private String txt;

            public String getLabel() {
                return label;
            }

            public String getTxt() {
                return txt;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }
        }
    }

    /**
     * One buyer comment. Every score and the total are strings, so averaging or comparing them
     * requires parsing by the caller, and img is null rather than empty when absent.
     */
    public static class Comment {
        private String avatar;
        private String content;
        private String id;
        private List<String> img;
        private String logistics_score;
        private String quality_score;
        private String score;
        private String service_score;
        /**
         * Held as text only. It is not a Sku object, and nothing here looks it up in the outer sku
         * list.
         */
        private String sku;
        private String total;
        private String uname;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public List<String> getImg() {
            return img;
        }

        public String getLogistics_score() {
            return logistics_score;
        }

        public String getQuality_score() {
            return quality_score;
        }

        public String getScore() {
            return score;
        }

        public String getService_score() {
            return service_score;
        }

        public String getSku() {
            return sku;
        }

        public String getTotal() {
            return total;
        }

        public String getUname() {
            return uname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public void setLogistics_score(String logistics_score) {
            this.logistics_score = logistics_score;
        }

        public void setQuality_score(String quality_score) {
            this.quality_score = quality_score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setService_score(String service_score) {
            this.service_score = service_score;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }

    /**
     * Description block: one text string plus a list of imgBean entries that carry image URLs and
     * dimensions.
     */
    public static class Content {
        private List<imgBean> img;
        private String txt;

        public List<imgBean> getImg() {
            return img;
        }

        public String getTxt() {
            return txt;
        }

        public void setImg(List<imgBean> img) {
            this.img = img;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        /**
         * Width and height are strings, so layout code must parse them before using them as
         * numbers and handle null or non-numeric values.
         */
        public static class imgBean {
            private String image_height;
            private String image_q_url;
            private String image_url;
            private String image_width;

            public String getImage_height() {
                return image_height;
            }

            public String getImage_q_url() {
                return image_q_url;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getImage_width() {
                return image_width;
            }

            public void setImage_height(String image_height) {
                this.image_height = image_height;
            }

            public void setImage_q_url(String image_q_url) {
                this.image_q_url = image_q_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setImage_width(String image_width) {
                this.image_width = image_width;
            }
        }


    }

    /**
     * Core product attributes. Price, sale count and flags such as is_invoice and week_return are
     * all strings, so this class puts no limit on their allowed values.
     */
    public static class Info {
        private String brand_name;
        private String category_source;
        private String deputy_name;
        private String is_invoice;
        private String name;
        /**
         * Nothing in this class orders the list. Each ParameterBean carries its own index, which a
         * caller can sort on when a fixed order matters.
         */
        private List<ParameterBean> params;
        private String price;
        private String s_accid;
        private String sale_num;
        private String sid;
        private String sname;
        private String unit;
        private String uu_code;
        private String week_return;
        public String getBrand_name() {
            return brand_name;
        }

        public String getCategory_source() {
            return category_source;
        }

        public String getDeputy_name() {
            return deputy_name;
        }

        public String getIs_invoice() {
            return is_invoice;
        }

        public String getName() {
            return name;
        }

        public List<ParameterBean> getParams() {
            return params;
        }

        public String getPrice() {
            return price;
        }

        public String getS_accid() {
            return s_accid;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getSid() {
            return sid;
        }

        public String getSname() {
            return sname;
        }

        public String getUnit() {
            return unit;
        }

        public String getUu_code() {
            return uu_code;
        }

        public String getWeek_return() {
            return week_return;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setCategory_source(String category_source) {
            this.category_source = category_source;
        }

        public void setDeputy_name(String deputy_name) {
            this.deputy_name = deputy_name;
        }

        public void setIs_invoice(String is_invoice) {
            this.is_invoice = is_invoice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParams(List<ParameterBean> params) {
            this.params = params;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setS_accid(String s_accid) {
            this.s_accid = s_accid;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUu_code(String uu_code) {
            this.uu_code = uu_code;
        }

        public void setWeek_return(String week_return) {
            this.week_return = week_return;
        }

        /**
         * Name and value pair with an int index. The index defaults to 0 when absent, so several
         * entries without one all share index 0.
         */
        public static class ParameterBean {
            private int index;
            private String name;
            private String value;

            public int getIndex() {
                return index;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Seller summary. countdown_day is an int and reads 0 when not supplied, while the other
     * scalar fields are strings that read null.
     */
    public static class ShopInfo {
        private String cancel_state;
        private int countdown_day;
        private String icon;
        private String level;
        private String name;

        /**
         * Each Score pairs a lable string with a level string, both kept as text with no range
         * check.
         */
        private List<Score> score;

        public String getCancel_state() {
            return cancel_state;
        }

        public int getCountdown_day() {
            return countdown_day;
        }

        public String getIcon() {
            return icon;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public List<Score> getScore() {
            return score;
        }

        public void setCancel_state(String cancel_state) {
            this.cancel_state = cancel_state;
        }

        public void setCountdown_day(int countdown_day) {
            this.countdown_day = countdown_day;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(List<Score> score) {
            this.score = score;
        }

        public static class Score {
            private String lable;
            private String level;

            public String getLable() {
                return lable;
            }

            public String getLevel() {
                return level;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }
    }

    /**
     * One purchasable variant. Prices and quantities are strings, while sku_status is an int and
     * selected and to_select are booleans, which start at 0 and false when not set.
     */
    public static class Sku {
        private String batch_price;
        /**
         * Optional lists of Cost and Inventory rows; both are null, not empty, when absent.
         */
        private List<Cost> customized_cost;
        private List<Inventory> customized_inventory;
        private String deputy_name;
        /**
         * id and id_true are separate fields with no code linking them, and the same holds for
         * sku_id and sku_id_true.
         */
        private String id;

        private String id_true;
        private String img;
        private String minimum;

        private String model;
        private String name;
        private String price;
        private String sale_num;
        private String sale_price;
        private String sku_id;
        private String sku_id_true;
        private String supply_cycle;
        private String type;
        private String unit;

        private int sku_status;
        /**
         * Both flags have public setters. View code can flip them on the very object held in the
         * sku list, and every holder of that reference sees the change.
         */
        private boolean selected;
        private boolean to_select;
        public String getBatch_price() {
            return batch_price;
        }

        public List<Cost> getCustomized_cost() {
            return customized_cost;
        }

        public List<Inventory> getCustomized_inventory() {
            return customized_inventory;
        }

        public String getDeputy_name() {
            return deputy_name;
        }

        public String getId() {
            return id;
        }

        public String getId_true() {
            return id_true;
        }

        public String getImg() {
            return img;
        }

        public String getMinimum() {
            return minimum;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getSale_price() {
            return sale_price;
        }

        /**
         * getSku_code and getSku_id both read sku_id, so the two names are aliases for one value.
         */
        public String getSku_code() {
            return sku_id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getSku_id_true() {
            return sku_id_true;
        }

        public int getSku_status() {
            return sku_status;
        }

        public String getSupply_cycle() {
            return supply_cycle;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isTo_select() {
            return to_select;
        }

        public void setBatch_price(String batch_price) {
            this.batch_price = batch_price;
        }

        public void setCustomized_cost(List<Cost> customized_cost) {
            this.customized_cost = customized_cost;
        }

        public void setCustomized_inventory(List<Inventory> customized_inventory) {
            this.customized_inventory = customized_inventory;
        }

        public void setDeputy_name(String deputy_name) {
            this.deputy_name = deputy_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setId_true(String id_true) {
            this.id_true = id_true;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMinimum(String minimum) {
            this.minimum = minimum;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Writes the same sku_id field as setSku_id, so whichever is called last wins. For
         * example, setSku_id("A") followed by setSku_code("B") leaves both getters returning "B".
         */
        public void setSku_code(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setSku_id_true(String sku_id_true) {
            this.sku_id_true = sku_id_true;
        }

        public void setSku_status(int sku_status) {
            this.sku_status = sku_status;
        }

        public void setSupply_cycle(String supply_cycle) {
            this.supply_cycle = supply_cycle;
        }

        public void setTo_select(boolean to_select) {
            this.to_select = to_select;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Four cost figures kept as strings. Nothing here adds them together or checks that they
         * are numeric.
         */
        public static class Cost {
            private String daytime;
            private String night_shift;
            private String over_height;
            private String overtime;

            public String getDaytime() {
                return daytime;
            }

            public String getNight_shift() {
                return night_shift;
            }

            public String getOver_height() {
                return over_height;
            }

            public String getOvertime() {
                return overtime;
            }

            public void setDaytime(String daytime) {
                this.daytime = daytime;
            }

            public void setNight_shift(String night_shift) {
                this.night_shift = night_shift;
            }

            public void setOver_height(String over_height) {
                this.over_height = over_height;
            }

            public void setOvertime(String overtime) {
                this.overtime = overtime;
            }
        }

        /**
         * One inventory row. Quantities, prices and the loss rate are strings, and is_addendum is
         * the only int, reading 0 when missing. params is a single string here, not a list.
         */
        public static class Inventory {
            private String have_tax_price;
            private int is_addendum;
            private String loss_rate;
            private String name;
            private String nums;
            private String params;
            private String quantities;
            private String remark;
            private String unit;
            private String unit_price;

            public String getHave_tax_price() {
                return have_tax_price;
            }

            public int getIs_addendum() {
                return is_addendum;
            }

            public String getLoss_rate() {
                return loss_rate;
            }

            public String getName() {
                return name;
            }

            public String getNums() {
                return nums;
            }

            public String getParams() {
                return params;
            }

            public String getQuantities() {
                return quantities;
            }

            public String getRemark() {
                return remark;
            }

            public String getUnit() {
                return unit;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setHave_tax_price(String have_tax_price) {
                this.have_tax_price = have_tax_price;
            }

            public void setIs_addendum(int is_addendum) {
                this.is_addendum = is_addendum;
            }

            public void setLoss_rate(String loss_rate) {
                this.loss_rate = loss_rate;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNums(String nums) {
                this.nums = nums;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public void setQuantities(String quantities) {
                this.quantities = quantities;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }
        }

        /**
         * Pairs an InputBean that describes input fields with a CparamsBean of conversion values.
         * Like the other nested types it is static, so it can be created without a Sku instance.
         */
        public static class Calculatesbean {

            private InputBean input;
            private CparamsBean params;

            public InputBean getInput() {
                return input;
            }

            public CparamsBean getParams() {
                return params;
            }

            public void setInput(InputBean input) {
                this.input = input;
            }

            public void setParams(CparamsBean params) {
                this.params = params;
            }

            public static class CparamsBean {

                private String attribute_val;//单位规格

                /**
                 * Conversion and loss factors are strings, so any multiplication with them must
                 * parse them first. Nothing here checks that the percentage falls in any range.
                 */
                private String conversion_factor;
                private String conversion_factor_info;
                private String loss_factor_percentage;

                public String getAttribute_val() {
                    return attribute_val;
                }

                public String getConversion_factor() {
                    return conversion_factor;
                }

                public String getConversion_factor_info() {
                    return conversion_factor_info;
                }

                public String getLoss_factor_percentage() {
                    return loss_factor_percentage;
                }

                public void setAttribute_val(String attribute_val) {
                    this.attribute_val = attribute_val;
                }

                public void setConversion_factor(String conversion_factor) {
                    this.conversion_factor = conversion_factor;
                }

                public void setConversion_factor_info(String conversion_factor_info) {
                    this.conversion_factor_info = conversion_factor_info;
                }

                public void setLoss_factor_percentage(String loss_factor_percentage) {
                    this.loss_factor_percentage = loss_factor_percentage;
                }
            }

            /**
             * A titled list of InputConfig entries, each pairing a field name with its unit. The
             * list stays null until set.
             */
            public static class InputBean {

                private String title;
                private List<InputConfig> input_config;

                public List<InputConfig> getInput_config() {
                    return input_config;
                }

                public String getTitle() {
                    return title;
                }

                public void setInput_config(List<InputConfig> input_config) {
                    this.input_config = input_config;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public static class InputConfig {

                    private String name;
                    private String unit;

                    public String getName() {
                        return name;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }
                }
            }
        }


    }

    /**
     * One entry of the brand list: an id, a name and a min_logo string, all null until set.
     */
    public static class Tag {
        private String id;
        private String min_logo;
        private String name;

        public String getId() {
            return id;
        }

        public String getMin_logo() {
            return min_logo;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMin_logo(String min_logo) {
            this.min_logo = min_logo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

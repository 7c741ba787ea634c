/*
 * Models a product detail JSON payload as a tree of Gson-mapped holders: the top-level object
 * keeps after-sale notes, a loosely typed brand, descriptive content, two image URL lists, shop
 * info, a list of SKUs and the mall record. Gson fills each annotated field from the JSON key
 * named in its @SerializedName and builds the nested static classes through their implicit
 * no-argument constructors. Fields without the annotation are matched by their own names under
 * Gson's default naming policy. No method converts or checks anything, so a key missing from the
 * JSON leaves its field null, and a missing list is null rather than empty.
 */
package com.fenlenor.shop.Business.Bean;

import com.google.gson.annotations.SerializedName;

import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;

import java.util.List;

/**
 * Callers must null-check each section before reaching into it. For example, getMall().getPrice()
 * throws NullPointerException when the response had no "mall" key.
 */
public class BusShoppingDetailsBean {

    @SerializedName("after_sale")
    private AfterSaleDTO afterSale;
    /**
     * Declared as Object, so Gson chooses the Java type from the JSON token itself: an object
     * becomes a map, an array a list, a number a Double, text a String and a boolean a Boolean.
     * Callers must check with instanceof before casting.
     */
    @SerializedName("brand")
    private Object        brand;
    @SerializedName("content")
    private Content content;
    /**
     * "img" and "img_resize" are two separate lists of strings. Nothing here ties their lengths or
     * orders together, so code that pairs them by index must check both sizes first.
     */
    @SerializedName("img")
    private List<String> img;
    @SerializedName("img_resize")
    private List<String> imgResize;
    @SerializedName("shop")
    private ShopDTO   shop;
    /**
     * An empty JSON array gives an empty list, while an absent "sku" key leaves this null.
     */
    @SerializedName("sku")
    private List<SkuDTO>  sku;
    @SerializedName("mall")
    private MallDTO mall;

    public MallDTO getMall() {
        return mall;
    }

    public void setMall(MallDTO mall) {
        this.mall = mall;
    }

    public AfterSaleDTO getAfterSale() {
        return afterSale;
    }

    public void setAfterSale(AfterSaleDTO afterSale) {
        this.afterSale = afterSale;
    }

    public Object getBrand() {
        return brand;
    }

    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by everyone
     * holding this bean.
     */
    public List<String> getImg() {
        return img;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here too.
     */
    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<String> getImgResize() {
        return imgResize;
    }

    public void setImgResize(List<String> imgResize) {
        this.imgResize = imgResize;
    }

    public ShopDTO getShop() {
        return shop;
    }

    public void setShop(ShopDTO shop) {
        this.shop = shop;
    }

    public List<SkuDTO> getSku() {
        return sku;
    }

    public void setSku(List<SkuDTO> sku) {
        this.sku = sku;
    }

    /**
     * Holds the "after_sale" block: a title plus label/text rows. It is static so Gson can create
     * it without an enclosing bean instance.
     */
    public static class AfterSaleDTO {

        @SerializedName("title")
        private String title;
        @SerializedName("item")
        private List<ItemDTO> item;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ItemDTO> getItem() {
            return item;
        }

        public void setItem(List<ItemDTO> item) {
            this.item = item;
        }

        /**
         * A single after-sale row with a label and its text; no fixed set of labels is checked
         * here.
         */
        public static class ItemDTO {

            @SerializedName("label")
            private String label;
            @SerializedName("txt")
            private String txt;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }
        }
    }

    /**
     * Keeps a text body and a list of image entries. The element type of that list comes from
     * ShoppingDetailsBean in the Home package, so that class's fields decide how these entries are
     * parsed.
     */
    public static class Content {

        private String txt;
        /**
         * This element type is ShoppingDetailsBean.Content.imgBean, not the imgBean nested in this
         * class. Editing the nested class below does not change how these entries are read.
         */
        private List<ShoppingDetailsBean.Content.imgBean> img;

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public List<ShoppingDetailsBean.Content.imgBean> getImg() {
            return img;
        }

        public void setImg(List<ShoppingDetailsBean.Content.imgBean> img) {
            this.img = img;
        }

        /**
         * Keeps image width and height as strings. Layout code must parse them itself, for example
         * Integer.parseInt("640") gives 640, and must handle blank or non-numeric text, which
         * makes parseInt throw NumberFormatException.
         */
        public static class imgBean {

            private String image_height;
            private String image_q_url;
            private String image_url;
            private String image_width;

            public String getImage_height() {
                return image_height;
            }

            public void setImage_height(String image_height) {
                this.image_height = image_height;
            }

            public String getImage_q_url() {
                return image_q_url;
            }

            public void setImage_q_url(String image_q_url) {
                this.image_q_url = image_q_url;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getImage_width() {
                return image_width;
            }

            public void setImage_width(String image_width) {
                this.image_width = image_width;
            }
        }
    }

    /**
     * Holds the mall-level listing record. Prices are kept as strings so their decimal text stays
     * as received. Count-like fields are boxed Integer, so an absent key reads as null rather than
     * 0.
     */
    public static class MallDTO {

        /**
         * Gson's string adapter also accepts a bare JSON number for a String field and stores its
         * text, so 12.5 arrives as "12.5". Parse it, for example with BigDecimal, before doing
         * arithmetic.
         */
        @SerializedName("batch_price")
        private String batchPrice;
        @SerializedName("brand_name")
        private String brandName;
        @SerializedName("category_source")
        private String categorySource;
        /**
         * Boxed Integer: code such as int d = getDeliveryTimeliness() throws NullPointerException
         * when the key was absent.
         */
        @SerializedName("delivery_timeliness")
        private Integer deliveryTimeliness;
        @SerializedName("delivery_timeliness_type")
        private Integer deliveryTimelinessType;
        @SerializedName("deputy_name")
        private String  deputyName;
        /**
         * "id" as a String and "id_true" as an Integer are separate keys kept side by side.
         * Nothing here links or converts one to the other.
         */
        @SerializedName("id")
        private String  id;
        @SerializedName("id_true")
        private Integer idTrue;
        /**
         * "is_invoice" arrives as text, not as a boolean, so callers compare strings. Its allowed
         * values are not checked here.
         */
        @SerializedName("is_invoice")
        private String  isInvoice;
        @SerializedName("name")
        private String  name;
        @SerializedName("price")
        private String  price;
        @SerializedName("sale_num")
        private Integer saleNum;
        @SerializedName("sid")
        private String  sid;
        @SerializedName("sname")
        private String  sname;
        @SerializedName("unit")
        private String  unit;
        @SerializedName("week_return")
        private Integer weekReturn;
        /**
         * Each element is filled into ParameterBean by the field names index, name and value. An
         * absent "params" key leaves this null.
         */
        @SerializedName("params")
        private List<ParameterBean> params;
        /**
         * With a wildcard element type, Gson builds each element the same way it builds an Object
         * field: maps, lists, Doubles, Strings or Booleans. Through this type the list can be
         * read, but nothing except null can be added to it.
         */
        @SerializedName("tag_val")
        private List<?>             tagVal;

        public String getBatchPrice() {
            return batchPrice;
        }

        public void setBatchPrice(String batchPrice) {
            this.batchPrice = batchPrice;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCategorySource() {
            return categorySource;
        }

        public void setCategorySource(String categorySource) {
            this.categorySource = categorySource;
        }

        public Integer getDeliveryTimeliness() {
            return deliveryTimeliness;
        }

        public void setDeliveryTimeliness(Integer deliveryTimeliness) {
            this.deliveryTimeliness = deliveryTimeliness;
        }

        public Integer getDeliveryTimelinessType() {
            return deliveryTimelinessType;
        }

        public void setDeliveryTimelinessType(Integer deliveryTimelinessType) {
            this.deliveryTimelinessType = deliveryTimelinessType;
        }

        public String getDeputyName() {
            return deputyName;
        }

        public void setDeputyName(String deputyName) {
            this.deputyName = deputyName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getIdTrue() {
            return idTrue;
        }

        public void setIdTrue(Integer idTrue) {
            this.idTrue = idTrue;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Integer getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(Integer saleNum) {
            this.saleNum = saleNum;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Integer getWeekReturn() {
            return weekReturn;
        }

        public void setWeekReturn(Integer weekReturn) {
            this.weekReturn = weekReturn;
        }

        public List<ParameterBean> getParams() {
            return params;
        }

        public void setParams(List<ParameterBean> params) {
            this.params = params;
        }

        public List<?> getTagVal() {
            return tagVal;
        }

        public void setTagVal(List<?> tagVal) {
            this.tagVal = tagVal;
        }

        /** 主要参数 */
        public static class ParameterBean {
            /**
             * Primitive int, so a missing "index" key leaves it 0, and that cannot be told apart
             * from an explicit 0.
             */
            private int           index;
            private String        name;
            private String        value;
            public int getIndex() {
                return index;
            }
    
            public void setIndex(int index) {
                this.index = index;
            }
    
            public String getName() {
                return name;
            }
    
            public void setName(String name) {
                this.name = name;
            }
    
            
            public String getValue() {
                return value;
            }
    
            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Holds the shop header: icon, name, level and score rows. Here "level" is an Integer, but
     * inside ScoreDTO it is a String, so the two cannot be compared without converting one of
     * them.
     */
    public static class ShopDTO {

        @SerializedName("icon")
        private String          icon;
        @SerializedName("level")
        private Integer         level;
        @SerializedName("name")
        private String          name;
        @SerializedName("score")
        private List<ScoreDTO>  score;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ScoreDTO> getScore() {
            return score;
        }

        public void setScore(List<ScoreDTO> score) {
            this.score = score;
        }

        public static class ScoreDTO {

            /**
             * The JSON key and the getter are both spelled "lable". The annotation value must keep
             * that exact spelling, or Gson leaves the field null.
             */
            @SerializedName("lable")
            private String lable;
            @SerializedName("level")
            private String level;

            public String getLable() {
                return lable;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }
    }

    /**
     * Holds one purchasable variant. Money and rates are stored as strings, flags and counts as
     * boxed Boolean and Integer, and two fields are typed Object. It also carries a nested cost
     * block and an inventory list.
     */
    public static class SkuDTO {

        @SerializedName("batch_price")
        private String            batchPrice;
        /**
         * Typed Object, so it gets the same token-driven typing as brand: a map, list, Double,
         * String, Boolean or null.
         */
        @SerializedName("calculates")
        private Object            calculates;
        @SerializedName("category_str")
        private String            categoryStr;
        @SerializedName("customized_cost")
        private CustomizedCostDTO customizedCost;
        @SerializedName("deputy_name")
        private String            deputyName;
        @SerializedName("id")
        private String            id;
        /**
         * As in MallDTO, the text "id" and the numeric "id_true" are kept apart, and likewise
         * "sku_id" and "sku_id_true" further down.
         */
        @SerializedName("id_true")
        private Integer           idTrue;
        @SerializedName("img")
        private String            img;
        @SerializedName("img_resize")
        private String            imgResize;
        /**
         * "loss_rate" is an Object here but a String in CustomizedInventoryDTO, so the same key
         * parses to different Java types at the two levels.
         */
        @SerializedName("loss_rate")
        private Object            lossRate;
        /**
         * Boxed Integer: null when absent. Unboxing it into an int, for example when copying it
         * into ChangeShopBean.setMinimum, throws NullPointerException.
         */
        @SerializedName("minimum")
        private Integer           minimum;
        @SerializedName("model")
        private String            model;
        @SerializedName("name")
        private String            name;
        @SerializedName("removal_time")
        private String            removalTime;
        @SerializedName("sale_num")
        private Integer           saleNum;
        @SerializedName("sale_price")
        private String            salePrice;
        @SerializedName("sale_time")
        private String            saleTime;
        /**
         * Boolean can be null. Then if (sku.isSelected()) throws NullPointerException, so test
         * with Boolean.TRUE.equals(sku.isSelected()).
         */
        @SerializedName("selected")
        private Boolean           selected;
        @SerializedName("service_flag")
        private String            serviceFlag;
        @SerializedName("sku_id")
        private String            skuId;
        @SerializedName("sku_id_true")
        private Integer           skuIdTrue;
        @SerializedName("spu_name")
        private String            spuName;
        @SerializedName("state")
        private Integer           state;
        @SerializedName("state_word")
        private String            stateWord;
        @SerializedName("supply_cycle")
        private String            supplyCycle;
        @SerializedName("tax_rate")
        private String            taxRate;
        @SerializedName("to_select")
        private Boolean           toSelect;
        @SerializedName("type")
        private Integer           type;
        @SerializedName("type_word")
        private String            typeWord;
        @SerializedName("unit")
        private String            unit;
        /**
         * Each element is a CustomizedInventoryDTO. An absent "customized_inventory" key leaves
         * this null rather than an empty list.
         */
        @SerializedName("customized_inventory")
        private List<CustomizedInventoryDTO> customizedInventory;

        public String getBatchPrice() {
            return batchPrice;
        }

        public void setBatchPrice(String batchPrice) {
            this.batchPrice = batchPrice;
        }

        public Object getCalculates() {
            return calculates;
        }

        public void setCalculates(Object calculates) {
            this.calculates = calculates;
        }

        public String getCategoryStr() {
            return categoryStr;
        }

        public void setCategoryStr(String categoryStr) {
            this.categoryStr = categoryStr;
        }

        public CustomizedCostDTO getCustomizedCost() {
            return customizedCost;
        }

        public void setCustomizedCost(CustomizedCostDTO customizedCost) {
            this.customizedCost = customizedCost;
        }

        public String getDeputyName() {
            return deputyName;
        }

        public void setDeputyName(String deputyName) {
            this.deputyName = deputyName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getIdTrue() {
            return idTrue;
        }

        public void setIdTrue(Integer idTrue) {
            this.idTrue = idTrue;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgResize() {
            return imgResize;
        }

        public void setImgResize(String imgResize) {
            this.imgResize = imgResize;
        }

        public Object getLossRate() {
            return lossRate;
        }

        public void setLossRate(Object lossRate) {
            this.lossRate = lossRate;
        }

        public Integer getMinimum() {
            return minimum;
        }

        public void setMinimum(Integer minimum) {
            this.minimum = minimum;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemovalTime() {
            return removalTime;
        }

        public void setRemovalTime(String removalTime) {
            this.removalTime = removalTime;
        }

        public Integer getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(Integer saleNum) {
            this.saleNum = saleNum;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSaleTime() {
            return saleTime;
        }

        public void setSaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        /**
         * Returns a boxed Boolean through an is-prefixed name. JavaBeans introspection treats the
         * is prefix as a getter only for primitive boolean, so tools relying on it may not see
         * this as a property.
         */
        public Boolean isSelected() {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public String getServiceFlag() {
            return serviceFlag;
        }

        public void setServiceFlag(String serviceFlag) {
            this.serviceFlag = serviceFlag;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public Integer getSkuIdTrue() {
            return skuIdTrue;
        }

        public void setSkuIdTrue(Integer skuIdTrue) {
            this.skuIdTrue = skuIdTrue;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public String getStateWord() {
            return stateWord;
        }

        public void setStateWord(String stateWord) {
            this.stateWord = stateWord;
        }

        public String getSupplyCycle() {
            return supplyCycle;
        }

        public void setSupplyCycle(String supplyCycle) {
            this.supplyCycle = supplyCycle;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public Boolean isToSelect() {
            return toSelect;
        }

        public void setToSelect(Boolean toSelect) {
            this.toSelect = toSelect;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getTypeWord() {
            return typeWord;
        }

        public void setTypeWord(String typeWord) {
            this.typeWord = typeWord;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<CustomizedInventoryDTO> getCustomizedInventory() {
            return customizedInventory;
        }

        public void setCustomizedInventory(List<CustomizedInventoryDTO> customizedInventory) {
            this.customizedInventory = customizedInventory;
        }

        /**
         * Holds four cost values keyed "daytime", "night_shift", "over_height" and "overtime". All
         * are kept as text, and none is checked or converted here.
         */
        public static class CustomizedCostDTO {

            @SerializedName("daytime")
            private String daytime;
            @SerializedName("night_shift")
            private String nightShift;
            @SerializedName("over_height")
            private String overHeight;
            @SerializedName("overtime")
            private String overtime;

            public String getDaytime() {
                return daytime;
            }

            public void setDaytime(String daytime) {
                this.daytime = daytime;
            }

            public String getNightShift() {
                return nightShift;
            }

            public void setNightShift(String nightShift) {
                this.nightShift = nightShift;
            }

            public String getOverHeight() {
                return overHeight;
            }

            public void setOverHeight(String overHeight) {
                this.overHeight = overHeight;
            }

            public String getOvertime() {
                return overtime;
            }

            public void setOvertime(String overtime) {
                this.overtime = overtime;
            }
        }

        /**
         * In each inventory entry, the quantities and prices ("nums", "unit_price",
         * "have_tax_price", "loss_rate") arrive as strings. "params" is a single string here,
         * unlike MallDTO's list of ParameterBean.
         */
        public static class CustomizedInventoryDTO {

            @SerializedName("have_tax_price")
            private String haveTaxPrice;
            @SerializedName("loss_rate")
            private String lossRate;
            @SerializedName("name")
            private String name;
            @SerializedName("nums")
            private String nums;
            @SerializedName("params")
            private String params;
            @SerializedName("remark")
            private String remark;
            @SerializedName("unit")
            private String unit;
            @SerializedName("unit_price")
            private String unitPrice;

            public String getHaveTaxPrice() {
                return haveTaxPrice;
            }

            public void setHaveTaxPrice(String haveTaxPrice) {
                this.haveTaxPrice = haveTaxPrice;
            }

            public String getLossRate() {
                return lossRate;
            }

            public void setLossRate(String lossRate) {
                this.lossRate = lossRate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNums() {
                return nums;
            }

            public void setNums(String nums) {
                this.nums = nums;
            }

            public String getParams() {
                return params;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }
        }
    }
}

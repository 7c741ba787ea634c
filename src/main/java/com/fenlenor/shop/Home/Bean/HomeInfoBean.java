/*
 * Models the home screen payload as getter/setter beans for Gson, which by default matches each
 * JSON key to the field of the same spelling, so keys such as seach_word, extra_date and KingKong
 * must keep that exact spelling here. The top-level object holds lists of Banner, Brand, Plate and
 * SeachWord entries plus an unparsed KingKong subtree. Banner and Head carry extra target values
 * through ExtraDate and ExtraData, which have the same six fields. Nothing here validates or
 * copies, and a missing key leaves a list null and an int at 0.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

import com.google.gson.JsonElement;

public class HomeInfoBean {

    private List<HomeInfoBean.Banner> banner;
    private List<HomeInfoBean.Brand> brand;
    private List<HomeInfoBean.Plate> plate;
    /**
     * Kept as a raw Gson JsonElement rather than a typed list, so whatever JSON shape arrives
     * under the KingKong key is stored as it is; a caller must inspect and convert it before use.
     */
    private JsonElement KingKong;
    /**
     * The element type is the nested SeachWord class, written here without the HomeInfoBean
     * qualifier that the other fields use; both forms name the same type.
     */
    private List<SeachWord> seach_word;
    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
     * bean; the other list getters behave the same way.
     */
    public List<HomeInfoBean.Banner> getBanner() {
        return banner;
    }

    public List<HomeInfoBean.Brand> getBrand() {
        return brand;
    }

    public JsonElement getKingKong() {
        return KingKong;
    }

    public List<HomeInfoBean.Plate> getPlate() {
        return plate;
    }

    public List<HomeInfoBean.SeachWord> getSeach_word() {
        return seach_word;
    }


    public void setBanner(List<HomeInfoBean.Banner> banner) {
        this.banner = banner;
    }

    public void setBrand(List<HomeInfoBean.Brand> brand) {
        this.brand = brand;
    }

    public void setKingKong(JsonElement KingKong) {
        this.KingKong = KingKong;
    }

    public void setPlate(List<HomeInfoBean.Plate> plate) {
        this.plate = plate;
    }

    public void setSeach_word(List<HomeInfoBean.SeachWord> seach_word) {
        this.seach_word = seach_word;
    }

    /**
     * Pairs an image address with a link address. Its extra values sit under the extra_date key
     * and so are read into ExtraDate, not ExtraData.
     */
    public static class Banner {
        private String img_url;
        private String link_url;
        private HomeInfoBean.ExtraDate extra_date;

        public HomeInfoBean.ExtraDate getExtra_date() {
            return extra_date;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setExtra_date(HomeInfoBean.ExtraDate extra_date) {
            this.extra_date = extra_date;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }

    /**
     * complete_project is a primitive int, so an absent or null JSON value leaves it at 0, which a
     * caller can't tell apart from a real 0. id is a String, and Gson also accepts a JSON number
     * there by reading it as text, so 12 becomes "12".
     */
    public static class Brand {
        private String id;
        private String name;
        private String min_logo;
        private int complete_project;

        public int getComplete_project() {
            return complete_project;
        }

        public String getId() {
            return id;
        }

        public String getMin_logo() {
            return min_logo;
        }

        public String getName() {
            return name;
        }

        public void setComplete_project(int complete_project) {
            this.complete_project = complete_project;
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

    /**
     * Groups Head entries into three lists under the head, middle and last keys. Each list is
     * independent, and any of them is null if its key is absent.
     */
    public static class King  {
        private List<HomeInfoBean.Head> head;
        private List<HomeInfoBean.Head> middle;
        private List<HomeInfoBean.Head> last;

        public List<HomeInfoBean.Head> getHead() {
            return head;
        }

        public List<HomeInfoBean.Head> getLast() {
            return last;
        }

        public List<HomeInfoBean.Head> getMiddle() {
            return middle;
        }

        public void setHead(List<HomeInfoBean.Head> head) {
            this.head = head;
        }

        public void setLast(List<HomeInfoBean.Head> last) {
            this.last = last;
        }

        public void setMiddle(List<HomeInfoBean.Head> middle) {
            this.middle = middle;
        }
    }

    /**
     * Holds the same image and link pair as Banner but adds a name string, and its extra values
     * come from the extra_data key into ExtraData.
     */
    public static class Head {
        private String img_url;
        private String name;
        private String link_url;
        private HomeInfoBean.ExtraData extra_data;

        public HomeInfoBean.ExtraData getExtra_data() {
            return extra_data;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setExtra_data(HomeInfoBean.ExtraData extra_data) {
            this.extra_data = extra_data;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Holds four category ids, a search word and an spu id. All ids are primitive ints, so a
     * caller can only spot an absent id by its value 0, since there is no separate presence flag.
     */
    public static class ExtraData{
        private int category_first_id;
        private int category_id;
        private int category_second_id;
        private int category_third_id;
        private String seach_word;
        private int spu_id;
        public int getCategory_first_id() {
            return category_first_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getCategory_second_id() {
            return category_second_id;
        }

        public int getCategory_third_id() {
            return category_third_id;
        }

        public String getSeach_word() {
            return seach_word;
        }

        public int getSpu_id() {
            return spu_id;
        }

        public void setCategory_first_id(int category_first_id) {
            this.category_first_id = category_first_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCategory_second_id(int category_second_id) {
            this.category_second_id = category_second_id;
        }

        public void setCategory_third_id(int category_third_id) {
            this.category_third_id = category_third_id;
        }

        public void setSeach_word(String seach_word) {
            this.seach_word = seach_word;
        }

        public void setSpu_id(int spu_id) {
            this.spu_id = spu_id;
        }
    }

    /**
     * Has the same six fields and types as ExtraData but is a separate class. Banner refers to
     * this one, so a change made to one class does not carry over to the other.
     */
    public static class ExtraDate{
        private int category_first_id;
        private int category_id;
        private int category_second_id;
        private int category_third_id;
        private String seach_word;
        private int spu_id;
        public int getCategory_first_id() {
            return category_first_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getCategory_second_id() {
            return category_second_id;
        }

        public int getCategory_third_id() {
            return category_third_id;
        }

        public String getSeach_word() {
            return seach_word;
        }

        public int getSpu_id() {
            return spu_id;
        }

        public void setCategory_first_id(int category_first_id) {
            this.category_first_id = category_first_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCategory_second_id(int category_second_id) {
            this.category_second_id = category_second_id;
        }

        public void setCategory_third_id(int category_third_id) {
            this.category_third_id = category_third_id;
        }

        public void setSeach_word(String seach_word) {
            this.seach_word = seach_word;
        }

        public void setSpu_id(int spu_id) {
            this.spu_id = spu_id;
        }
    }
    /**
     * Holds a name and two image addresses, img_min_url and img_url; no link or extra data is read
     * for it.
     */
    public static class Plate {
        private String img_min_url;
        private String img_url;
        private String name;

        public String getImg_min_url() {
            return img_min_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public void setImg_min_url(String img_min_url) {
            this.img_min_url = img_min_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Pairs a show_name string with its own int id and the same category and spu id layout as
     * ExtraData. Its int fields likewise read 0 when their keys are missing.
     */
    public static class SeachWord {
        private String show_name;
        private int id;
        private int category_id;
        private int category_first_id;
        private int category_second_id;
        private int category_third_id;
        private int spu_id ;

        public int getCategory_first_id() {
            return category_first_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getCategory_second_id() {
            return category_second_id;
        }

        public int getCategory_third_id() {
            return category_third_id;
        }

        public int getId() {
            return id;
        }

        public String getShow_name() {
            return show_name;
        }

        public int getSpu_id() {
            return spu_id;
        }

        public void setCategory_first_id(int category_first_id) {
            this.category_first_id = category_first_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCategory_second_id(int category_second_id) {
            this.category_second_id = category_second_id;
        }

        public void setCategory_third_id(int category_third_id) {
            this.category_third_id = category_third_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public void setSpu_id(int spu_id) {
            this.spu_id = spu_id;
        }


    }

}

/*
 * Holds the description of one registration form field as plain strings, each with a getter and
 * setter. FileLoginAdapter reads title, input_type, type, is_multiple, validate, word and options
 * from it to draw a row and to choose which picker a tap opens.
 */
package com.fenlenor.shop.Login.Bean;

/** 注册信息Bean */
public class FilesLoginBean {

    String options;

    String title;

    /**
     * FileLoginAdapter sends select rows whose type equals "4" to the city picker.
     */
    String type;

    /**
     * This is a string flag, not a boolean: the value "1" picks the multi-choice popup.
     */
    String is_multiple;

    String input_type;

    /**
     * The value "required" makes the row show its mandatory marker.
     */
    String validate;

    String word;

    String options_list;

    String alias;

    public String getAlias() {
        return alias;
    }

    public String getInput_type() {
        return input_type;
    }

    public String getIs_multiple() {
        return is_multiple;
    }

    public String getOptions() {
        return options;
    }

    public String getOptions_list() {
        return options_list;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValidate() {
        return validate;
    }

    public String getWord() {
        return word;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setInput_type(String input_type) {
        this.input_type = input_type;
    }

    public void setIs_multiple(String is_multiple) {
        this.is_multiple = is_multiple;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setOptions_list(String options_list) {
        this.options_list = options_list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setWord(String word) {
        this.word = word;
    }
}

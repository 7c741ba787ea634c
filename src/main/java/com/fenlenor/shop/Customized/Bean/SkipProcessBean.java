/*
 * Holds an int process_num and four strings, all supplied at once by the five-argument
 * constructor. The fields have package access, so any class in com.fenlenor.shop.Customized.Bean
 * can change them without going through the setters.
 */
package com.fenlenor.shop.Customized.Bean;

public class SkipProcessBean {
    int process_num;
    String fow_name;
    String todo_uname;
    String remark;
    String etime;

    /**
     * Arguments follow the field order, and the four strings share one type, so swapping two of
     * them still compiles and silently stores the wrong values.
     */
    public SkipProcessBean(int process_num, String fow_name, String todo_uname, String remark, String etime) {
        this.process_num = process_num;
        this.fow_name = fow_name;
        this.todo_uname = todo_uname;
        this.remark = remark;
        this.etime = etime;
    }

    public String getEtime() {
        return etime;
    }

    public String getFow_name() {
        return fow_name;
    }

    public int getProcess_num() {
        return process_num;
    }

    public String getRemark() {
        return remark;
    }

    public String getTodo_uname() {
        return todo_uname;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setFow_name(String fow_name) {
        this.fow_name = fow_name;
    }

    public void setProcess_num(int process_num) {
        this.process_num = process_num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTodo_uname(String todo_uname) {
        this.todo_uname = todo_uname;
    }
}

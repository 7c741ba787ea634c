/*
 * Holds the label of one bottom-menu choice and the listener to run when it is tapped. Both can be
 * given to the constructor or set later, and either may stay null.
 */
package com.fenlenor.shop.Yunxin.util.bottom_menu;

/** One choice of a bottom menu. */
public class MenuItem {
    private String text;
    private MenuItemOnClickListener menuItemOnClickListener;

    public MenuItem() {
    }

    public MenuItem(String text, MenuItemOnClickListener listener) {
        this.text = text;
        this.menuItemOnClickListener = listener;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener listener) {
        this.menuItemOnClickListener = listener;
    }
}

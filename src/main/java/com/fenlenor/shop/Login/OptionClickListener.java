/*
 * Captures a FilesLoginActivity, the item and selection lists, a container layout and a position
 * when built. On click it hands all of them, plus the clicked view, to confirmMorePopu.
 */
package com.fenlenor.shop.Login;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class OptionClickListener implements View.OnClickListener{

    public final FilesLoginActivity activity;

    /**
     * These are raw List types, so the elements are untyped Objects here.
     */
    public final List selections;

    public final List items;

    public final LinearLayout container;

    public final int position;

    public OptionClickListener(FilesLoginActivity activity, ArrayList items, List selections, LinearLayout container,int position){
        this.activity = activity;
        this.items = items;
        this.selections = selections;
        this.container = container;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.confirmMorePopu(selections,items,container,position,view);
    }

}

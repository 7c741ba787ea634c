/*
 * Edits a list of remark strings, one EditText per row, and reports each edit to
 * ShoppingDetailsActivity, which the context must be. A single shared TextWatcher sends every
 * change with etFocusPos, the position whose field last gained focus, so it depends on focus
 * having moved to the row being typed in. The watcher is removed before setText in bind and while
 * a holder is off screen. Because of that, set text and off-screen rows do not report edits. When
 * a holder is attached again, the watcher is re-added and focus returns to the last focused row.
 * Deleting is handed to the activity, and updata swaps the list without notifying.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class ShopRemarkAdapter extends RecyclerView.Adapter<ShopRemarkAdapter.ViewHolder> {

    private Context context;
    private List<String> marklist;
    /**
     * Defaults to 0, so a text change reported before any focus event goes to row 0.
     */
    private int etFocusPos=0;
    /**
     * True once any remark field has gained focus.
     */
    private boolean remarkFocused;
    private final InputMethodManager inputMethodManager;
    public ShopRemarkAdapter(Context context, List<String> marklist) {
        this.context = context;
        this.marklist = marklist;
        // Fetched once and used to hide the keyboard when the focused row scrolls off screen.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public int getItemCount() {
        return marklist.size();
    }

    /**
     * Replaces only the list reference; the caller must notify the adapter before the rows change.
     */
    public void updata(List<String> marklist){
        this.marklist = marklist;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int mPositon =position;

        // The delete control shows only while more than one remark exists: with 2 remarks both
        // rows show it, with 1 it is hidden, so the last remark cannot be deleted here.
        if (marklist.size()>1){
            holder.txShopremarkDelete.setVisibility(View.VISIBLE);
        }else{
            holder.txShopremarkDelete.setVisibility(View.GONE);
        }
        // Removing the watcher first keeps setText from firing afterTextChanged and sending the
        // bound value back as an edit. Removing and then adding also keeps the watcher from being
        // attached twice.
        holder.ediShoppingRemark.removeTextChangedListener(textWatcher);
        holder.ediShoppingRemark.setText(marklist.get(mPositon));
        holder.ediShoppingRemark.addTextChangedListener(textWatcher);
        if(holder.ediShoppingRemark.getTag() !=null && holder.ediShoppingRemark.getTag() instanceof TextWatcher){
            holder.ediShoppingRemark.removeTextChangedListener((TextWatcher)holder.ediShoppingRemark.getTag());
        }
        // On gaining focus, records this row's bound position as the index the shared watcher will
        // report with.
        holder.ediShoppingRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    etFocusPos= position;
                    remarkFocused = true;
                }
            }
        });

        // Passes the bound position to the activity's OnDeleteMore; the adapter itself does not
        // change marklist.
        holder.txShopremarkDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ShoppingDetailsActivity) context).OnDeleteMore(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopping_remark, parent, false);
        return new ViewHolder(view);
    }

    /**
     * One watcher is shared by all rows, which is why it must take the row index from etFocusPos.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Sends the whole new text with the focused row index; the cast fails unless context is a
        // ShoppingDetailsActivity.
        @Override
        public void afterTextChanged(Editable editable) {
            ((ShoppingDetailsActivity) context).AddShopRemark(editable.toString(),etFocusPos);
        }
    };

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Removing and then adding leaves the watcher attached exactly once, even if bind already
        // added it.
        holder.ediShoppingRemark.removeTextChangedListener(textWatcher);
        holder.ediShoppingRemark.addTextChangedListener(textWatcher);
        // The remarkFocused check stops the default etFocusPos of 0 from taking focus for row 0
        // before the user has focused any field.
        if (remarkFocused && etFocusPos==holder.getAdapterPosition()){
            holder.ediShoppingRemark.requestFocus();
            // Puts the cursor at the end of the existing text.
            holder.ediShoppingRemark.setSelection(holder.ediShoppingRemark.getText().length());
        }
    }
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        //解绑与软键盘viewTree关系，
        holder.ediShoppingRemark.removeTextChangedListener(textWatcher);
        holder.ediShoppingRemark.clearFocus();
        // The keyboard is hidden only when the row leaving the screen is the last focused one. A
        // removed row reports position -1, which never matches.
        if (etFocusPos==holder.getAdapterPosition()){
           inputMethodManager.hideSoftInputFromWindow(holder.ediShoppingRemark.getWindowToken(), 0);
       }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edi_shopping_remark)
        EditText ediShoppingRemark;
        @BindView(R.id.tx_shopremark_delete)
        TextView txShopremarkDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

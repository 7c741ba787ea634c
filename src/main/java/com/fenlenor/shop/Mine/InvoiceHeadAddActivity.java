/*
 * Screen for creating or editing one invoice header, saving it to the server and, when called from
 * an order, handing it back to the caller. An "id" extra of "0" opens an empty add form with type
 * and sub-type choosers. Any other id, including none, opens an edit form prefilled from intent
 * extras, with the type chooser hidden. Text watchers copy each input into a String field as it
 * changes. Both submit buttons check those fields, not the views, before onInvoiceChange posts
 * them. The delete and VAT confirmation flows each open a popup that dims the window until it is
 * dismissed.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import app.net.HttpRequest;
import com.google.gson.JsonElement;

/**
 * Holds the form state in plain fields: invoice_type, invoice_sub_type, the text mirrors and
 * zz_sure. The views only display that state. Every request and every result intent is built from
 * the fields, so any new input must also update its field.
 */
public class InvoiceHeadAddActivity extends Baseacivity {
    /**
     * View references filled in initDatas. The lin_invoice_add_mine group holds the personal
     * inputs (name and phone). The lin_invoice_add_project group holds the company inputs (title,
     * tax number, address, phone, bank and account).
     */
    RelativeLayout rela_invoice_headadd_back;
    TextView tx_invoice_headadd_title;
    LinearLayout lin_invoice_add_type, lin_ordinary_invoice, lin_vat_invoice;
    TextView tx_invoice_type_title, tx_ordinary_invoice, tx_vat_invoice;
    RelativeLayout rela_invoice_add_atv;
    LinearLayout lin_invoice_mine, lin_invoice_project, lin_invoice_add_mine, lin_invoice_add_project;
    TextView tx_invoice_mine, tx_invoice_project;
    EditText edi_invoice_name, edi_invoice_phone;
    EditText edi_invoice_title, edi_invoice_num, edi_invoice_adress, edi_invoice_phone_project, edi_invoice_bank, edi_invoice_bank_num;
    LinearLayout lin_vat_invoice_remark;
    ImageView ima_vat_invoice_remark;
    TextView tx_vat_invoice_remark;
    LinearLayout lin_invoice_add_bot;
    Button but_invoice_head_add;
    LinearLayout lin_invoice_edit_bot, lin_invoice_delete, lin_invoice_sure;
    /**
     * 类型 1普通发票 2增值税发票
     */
    private int invoice_type = 1;
    /**
     * 子类型 1 个人 2项目
     */
    private int invoice_sub_type = 1;
    /**
     * Mirrors of the edit texts, each kept current by that field's afterTextChanged. The submit
     * buttons check these values and onInvoiceChange sends them. Switching type or sub-type resets
     * them together with the views.
     */
    private String invoice_title = "", payee_register_no = "", payee_address = "", payee_tel = "", payee_bank_account = "", payee_bank_name = "";
    private String receive_email = "", receive_tel = "", invoice_content = "", receive_type = "";
    /**
     * Both come from the launching intent. id decides add versus edit and is sent with every
     * request. type equal to "order" changes the button label and makes a successful save return
     * its data with RESULT_OK.
     */
    private String id, type;
    /**
     * Kept as a field so the confirm and close listeners created inside onPopu_zzSure can dismiss
     * the same instance.
     */
    private PopupWindow popuzzSure;

    @Override
    public int setLayout() {
        return R.layout.activity_invoice_headadd;
    }

    @Override
    public void initDatas() {
        rela_invoice_headadd_back = findViewById(R.id.rela_invoice_headadd_back);
        tx_invoice_headadd_title = findViewById(R.id.tx_invoice_headadd_title);
        tx_invoice_type_title = findViewById(R.id.tx_invoice_type_title);
        lin_invoice_add_type = findViewById(R.id.lin_invoice_add_type);
        lin_ordinary_invoice = findViewById(R.id.lin_ordinary_invoice);
        tx_ordinary_invoice = findViewById(R.id.tx_ordinary_invoice);
        lin_vat_invoice = findViewById(R.id.lin_vat_invoice);
        tx_vat_invoice = findViewById(R.id.tx_vat_invoice);
        rela_invoice_add_atv = findViewById(R.id.rela_invoice_add_atv);
        lin_invoice_mine = findViewById(R.id.lin_invoice_mine);
        tx_invoice_mine = findViewById(R.id.tx_invoice_mine);
        lin_invoice_project = findViewById(R.id.lin_invoice_project);
        tx_invoice_project = findViewById(R.id.tx_invoice_project);
        lin_invoice_add_mine = findViewById(R.id.lin_invoice_add_mine);
        edi_invoice_name = findViewById(R.id.edi_invoice_name);
        edi_invoice_phone = findViewById(R.id.edi_invoice_phone);
        lin_invoice_add_project = findViewById(R.id.lin_invoice_add_project);
        edi_invoice_title = findViewById(R.id.edi_invoice_title);
        edi_invoice_num = findViewById(R.id.edi_invoice_num);
        edi_invoice_adress = findViewById(R.id.edi_invoice_adress);
        edi_invoice_phone_project = findViewById(R.id.edi_invoice_phone_project);
        edi_invoice_bank = findViewById(R.id.edi_invoice_bank);
        edi_invoice_bank_num = findViewById(R.id.edi_invoice_bank_num);
        lin_vat_invoice_remark = findViewById(R.id.lin_vat_invoice_remark);
        ima_vat_invoice_remark = findViewById(R.id.ima_vat_invoice_remark);
        tx_vat_invoice_remark = findViewById(R.id.tx_vat_invoice_remark);
        lin_invoice_add_bot = findViewById(R.id.lin_invoice_add_bot);
        but_invoice_head_add = findViewById(R.id.but_invoice_head_add);
        lin_invoice_edit_bot = findViewById(R.id.lin_invoice_edit_bot);
        lin_invoice_delete = findViewById(R.id.lin_invoice_delete);
        lin_invoice_sure = findViewById(R.id.lin_invoice_sure);

        // The first 7 characters get the dark text colour and characters 7 to 21 get the accent
        // colour. 21 is the full length of this string, so a changed wording needs both span
        // ranges recomputed or setSpan can throw.
        SpannableString sp1 = new SpannableString("我已阅读并同意《增值税专用发票抬头确认书》");
        sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FBB700")), 7, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tx_vat_invoice_remark.setText(sp1);

    }

    @Override
    public void processLogic() {
        // Reads the two extras that steer the whole screen. In edit mode, further extras named
        // after the header fields are read below.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        // The null check comes first because type is absent when the screen is not opened from an
        // order. In that case the button keeps its layout text.
        if (type != null) {
            if (type.equals("order")) {
                but_invoice_head_add.setText("添加并使用");
            }
        }

        // Add mode needs both a non-null id and the exact text "0". The form starts as ordinary
        // invoice, personal sub-type, with the add button bar showing. These defaults match the
        // initial field values invoice_type 1 and invoice_sub_type 1.
        if (id != null && id.equals("0")) {
            tx_invoice_headadd_title.setText("添加发票抬头");
            tx_invoice_type_title.setVisibility(View.GONE);
            rela_invoice_add_atv.setVisibility(View.VISIBLE);
            lin_invoice_add_mine.setVisibility(View.VISIBLE);
            lin_invoice_add_project.setVisibility(View.GONE);
            lin_vat_invoice_remark.setVisibility(View.GONE);
            lin_invoice_add_bot.setVisibility(View.VISIBLE);
            lin_invoice_edit_bot.setVisibility(View.GONE);
        } else {
            // Edit mode hides both choosers and shows a fixed title naming the stored type
            // instead. The delete and save bar replaces the add button.
            tx_invoice_type_title.setVisibility(View.VISIBLE);
            lin_invoice_add_type.setVisibility(View.GONE);
            rela_invoice_add_atv.setVisibility(View.GONE);
            lin_invoice_add_bot.setVisibility(View.GONE);
            lin_invoice_edit_bot.setVisibility(View.VISIBLE);
            tx_invoice_headadd_title.setText("编辑发票抬头");
            // A missing extra yields 0. Since only 1 counts as ordinary, 0 or any other value
            // falls into the VAT branch below.
            invoice_type = intent.getIntExtra("invoice_type", 0);
            if (invoice_type == 1) {
                // For an ordinary header, a sub-type of 1 shows the personal group. Any other
                // value, including the default 0, is normalised to 2 in the else branch so later
                // checks see only 1 or 2.
                invoice_sub_type = intent.getIntExtra("invoice_sub_type", 0);
                lin_vat_invoice_remark.setVisibility(View.GONE);
                if (invoice_sub_type == 1) {
                    tx_invoice_type_title.setText("普通发票抬头-个人");
                    lin_invoice_add_mine.setVisibility(View.VISIBLE);
                    lin_invoice_add_project.setVisibility(View.GONE);
                    invoice_title = intent.getStringExtra("invoice_title");
                    receive_tel = intent.getStringExtra("receive_tel");
                    edi_invoice_name.setText(invoice_title);
                    edi_invoice_phone.setText(receive_tel);
                } else {
                    // Forced to 2 so that validation and the request use the company rules even if
                    // the extra held 0 or something else.
                    invoice_sub_type = 2;
                    tx_invoice_type_title.setText("普通发票抬头-单位");
                    lin_invoice_add_mine.setVisibility(View.GONE);
                    lin_invoice_add_project.setVisibility(View.VISIBLE);
                    invoice_title = intent.getStringExtra("invoice_title");
                    payee_register_no = intent.getStringExtra("payee_register_no");
                    payee_address = intent.getStringExtra("payee_address");
                    payee_tel = intent.getStringExtra("payee_tel");
                    payee_bank_name = intent.getStringExtra("payee_bank_name");
                    payee_bank_account = intent.getStringExtra("payee_bank_account");
                    edi_invoice_title.setText(invoice_title);
                    edi_invoice_num.setText(payee_register_no);
                    edi_invoice_adress.setText(payee_address);
                    edi_invoice_phone_project.setText(payee_tel);
                    edi_invoice_bank.setText(payee_bank_name);
                    edi_invoice_bank_num.setText(payee_bank_account);
                }
            } else {
                // A VAT header always uses the company inputs, so the sub-type is pinned to 2
                // whatever the intent carried.
                invoice_sub_type = 2;
                tx_invoice_type_title.setText("增值税发票抬头");
                lin_vat_invoice_remark.setVisibility(View.VISIBLE);
                // An existing VAT header counts as already confirmed. Saving therefore passes the
                // confirmation check unless the user unticks the box.
                zz_sure = true;
                ima_vat_invoice_remark.setBackgroundResource(R.mipmap.cancle_yes);
                lin_invoice_add_mine.setVisibility(View.GONE);
                lin_invoice_add_project.setVisibility(View.VISIBLE);
                invoice_title = intent.getStringExtra("invoice_title");
                payee_register_no = intent.getStringExtra("payee_register_no");
                payee_address = intent.getStringExtra("payee_address");
                payee_tel = intent.getStringExtra("payee_tel");
                payee_bank_name = intent.getStringExtra("payee_bank_name");
                payee_bank_account = intent.getStringExtra("payee_bank_account");
                edi_invoice_title.setText(invoice_title);
                edi_invoice_num.setText(payee_register_no);
                edi_invoice_adress.setText(payee_address);
                edi_invoice_phone_project.setText(payee_tel);
                edi_invoice_bank.setText(payee_bank_name);
                edi_invoice_bank_num.setText(payee_bank_account);
            }
        }
        // Listeners are attached only after the prefill above. The setText calls that load intent
        // values therefore run no filter and copy nothing. The fields were already assigned
        // directly from the same extras.
        onClick();
    }

    /**
     * Confirmation flag for the VAT statement. Both submit buttons refuse a VAT header while it is
     * false. It becomes true only through the popup's confirm button, or in edit mode for a stored
     * VAT header.
     */
    boolean zz_sure = false;

    /**
     * Wires every listener on the form: type and sub-type toggles, the confirmation row, one
     * watcher and one focus listener per edit text, and the three submit or delete actions.
     * processLogic calls it once.
     */
    private void onClick() {
        rela_invoice_headadd_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Acts only when leaving VAT, so repeated taps on the already selected option do nothing.
        // The selected option gets the highlighted background and accent text colour, and the
        // other option is reset.
        lin_ordinary_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoice_type == 2) {
                    lin_ordinary_invoice.setBackgroundResource(R.drawable.invoice_background);
                    tx_ordinary_invoice.setTextColor(Color.parseColor("#FBB700"));
                    lin_vat_invoice.setBackgroundResource(R.drawable.seach_reset);
                    tx_vat_invoice.setTextColor(Color.parseColor("#111111"));

                    rela_invoice_add_atv.setVisibility(View.VISIBLE);
                    lin_invoice_add_mine.setVisibility(View.VISIBLE);
                    lin_invoice_add_project.setVisibility(View.GONE);
                    lin_vat_invoice_remark.setVisibility(View.GONE);

                    invoice_type = 1;
                    // If the sub-type is personal, the company values are discarded and both
                    // personal inputs are emptied. setText("") also fires the watchers, which
                    // store "" again.
                    if (invoice_sub_type == 1) {
                        invoice_title = "";
                        payee_register_no = "";
                        payee_address = "";
                        payee_tel = "";
                        payee_bank_name = "";
                        payee_bank_account = "";

                        lin_invoice_add_mine.setVisibility(View.VISIBLE);
                        lin_invoice_add_project.setVisibility(View.GONE);
                        receive_tel = "";
                        edi_invoice_name.setText(invoice_title);
                        edi_invoice_phone.setText(receive_tel);
                    } else {
                        // If the sub-type is company, the title, tax number and bank data typed
                        // under VAT are kept and redisplayed. Only the receiver phone is cleared.
                        // Example: VAT title "ABC" with sub-type 2 stays "ABC" after switching to
                        // ordinary.
                        receive_tel = "";
                        lin_invoice_add_mine.setVisibility(View.GONE);
                        lin_invoice_add_project.setVisibility(View.VISIBLE);
                        edi_invoice_title.setText(invoice_title);
                        edi_invoice_num.setText(payee_register_no);
                        edi_invoice_adress.setText(payee_address);
                        edi_invoice_phone_project.setText(payee_tel);
                        edi_invoice_bank.setText(payee_bank_name);
                        edi_invoice_bank_num.setText(payee_bank_account);
                    }
                }
            }
        });
        // Acts only when leaving ordinary. VAT always shows the company group and hides the
        // sub-type chooser, but invoice_sub_type itself is left unchanged here.
        lin_vat_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoice_type == 1) {
                    invoice_type = 2;
                    lin_ordinary_invoice.setBackgroundResource(R.drawable.seach_reset);
                    tx_ordinary_invoice.setTextColor(Color.parseColor("#111111"));
                    lin_vat_invoice.setBackgroundResource(R.drawable.invoice_background);
                    tx_vat_invoice.setTextColor(Color.parseColor("#FBB700"));

                    rela_invoice_add_atv.setVisibility(View.GONE);
                    lin_invoice_add_mine.setVisibility(View.GONE);
                    lin_invoice_add_project.setVisibility(View.VISIBLE);
                    lin_vat_invoice_remark.setVisibility(View.VISIBLE);
                    // Coming from personal, everything is cleared, because the personal name
                    // shares invoice_title with the company title. Coming from company, the
                    // entered company data carries over and only the receiver phone is dropped.
                    // The company views are then refreshed from the fields in both cases.
                    if (invoice_sub_type == 1) {
                        invoice_title = "";
                        payee_register_no = "";
                        payee_address = "";
                        payee_tel = "";
                        payee_bank_name = "";
                        payee_bank_account = "";
                        receive_tel = "";
                    } else {
                        receive_tel = "";
                    }
                    edi_invoice_title.setText(invoice_title);
                    edi_invoice_num.setText(payee_register_no);
                    edi_invoice_adress.setText(payee_address);
                    edi_invoice_phone_project.setText(payee_tel);
                    edi_invoice_bank.setText(payee_bank_name);
                    edi_invoice_bank_num.setText(payee_bank_account);
                }
            }
        });
        // Switching to personal always clears every field, including invoice_title, so a company
        // title never shows up as a personal name. Nothing happens if personal is already
        // selected.
        lin_invoice_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoice_sub_type == 2) {
                    invoice_sub_type = 1;
                    lin_invoice_mine.setBackgroundResource(R.drawable.invoice_background);
                    tx_invoice_mine.setTextColor(Color.parseColor("#FBB700"));
                    lin_invoice_project.setBackgroundResource(R.drawable.seach_reset);
                    tx_invoice_project.setTextColor(Color.parseColor("#111111"));

                    rela_invoice_add_atv.setVisibility(View.VISIBLE);
                    lin_invoice_add_mine.setVisibility(View.VISIBLE);
                    lin_invoice_add_project.setVisibility(View.GONE);
                    lin_vat_invoice_remark.setVisibility(View.GONE);
                    invoice_title = "";
                    payee_register_no = "";
                    payee_address = "";
                    payee_tel = "";
                    payee_bank_name = "";
                    payee_bank_account = "";
                    receive_tel = "";
                    edi_invoice_name.setText(invoice_title);
                    edi_invoice_phone.setText(receive_tel);
                }
            }
        });
        // The mirror of the personal toggle. It wipes all values and empties the six company
        // inputs whenever it actually changes the sub-type.
        lin_invoice_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoice_sub_type == 1) {
                    invoice_sub_type = 2;
                    lin_invoice_mine.setBackgroundResource(R.drawable.seach_reset);
                    tx_invoice_mine.setTextColor(Color.parseColor("#111111"));
                    lin_invoice_project.setBackgroundResource(R.drawable.invoice_background);
                    tx_invoice_project.setTextColor(Color.parseColor("#FBB700"));

                    rela_invoice_add_atv.setVisibility(View.VISIBLE);
                    lin_invoice_add_mine.setVisibility(View.GONE);
                    lin_invoice_add_project.setVisibility(View.VISIBLE);
                    lin_vat_invoice_remark.setVisibility(View.GONE);
                    invoice_title = "";
                    payee_register_no = "";
                    payee_address = "";
                    payee_tel = "";
                    payee_bank_name = "";
                    payee_bank_account = "";
                    receive_tel = "";
                    edi_invoice_title.setText(invoice_title);
                    edi_invoice_num.setText(payee_register_no);
                    edi_invoice_adress.setText(payee_address);
                    edi_invoice_phone_project.setText(payee_tel);
                    edi_invoice_bank.setText(payee_bank_name);
                    edi_invoice_bank_num.setText(payee_bank_account);
                }
            }
        });
        // Unticking is immediate. Ticking goes through the popup, and only its confirm button sets
        // zz_sure. Closing the popup any other way leaves the box unticked.
        lin_vat_invoice_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zz_sure) {
                    zz_sure = false;
                    ima_vat_invoice_remark.setBackgroundResource(R.mipmap.cancle_no);
                } else {
                    onPopu_zzSure();
                }
            }
        });
        // The name accepts only ASCII letters and CJK ideographs in U+4E00 to U+9FA5. Empty text
        // is skipped so that clearing the field never triggers a setText.
        edi_invoice_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        String contents = s.toString();
                        String regEx = "^[a-zA-Z\\u4e00-\\u9fa5]+$";
                        if (!contents.matches(regEx)) {
                            // Every character outside the allowed set is removed when the whole
                            // text stops matching. setText re-enters this watcher with the cleaned
                            // text, which then matches or is empty. For example, "张三1" becomes
                            // "张三".
                            contents = contents.replaceAll("[^a-zA-Z\\u4e00-\\u9fa5]", "");
                            edi_invoice_name.setText(contents);
                            edi_invoice_name.setSelection(edi_invoice_name.getText().length());

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes to invoice_title, the same field used by the company title watcher.
                // Whichever input changed last decides the value sent.
                invoice_title = s.toString();
            }
        });
        // The cursor is drawn only while the field has focus. On gaining focus the caret jumps to
        // the end, so focusing "张三" puts it at position 2. The other edit texts repeat this
        // listener unchanged.
        edi_invoice_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_invoice_name.setCursorVisible(false);

                } else {
                    edi_invoice_name.setCursorVisible(true);

                    int position = edi_invoice_name.getText().toString().length();
                    edi_invoice_name.setSelection(position);

                }
            }
        });
        // No character filter here. The format is checked only at submit through
        // PhoneClass.isPhoneLegal.
        edi_invoice_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                receive_tel = s.toString();
            }
        });
        edi_invoice_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_invoice_phone.setCursorVisible(false);

                } else {
                    edi_invoice_phone.setCursorVisible(true);

                    int position = edi_invoice_phone.getText().toString().length();
                    edi_invoice_phone.setSelection(position);

                }
            }
        });

        // Same filter as the personal name, but for the company title. Both feed invoice_title.
        edi_invoice_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        String contents = s.toString();
                        String regEx = "^[a-zA-Z\\u4e00-\\u9fa5]+$";
                        if (!contents.matches(regEx)) {
                            contents = contents.replaceAll("[^a-zA-Z\\u4e00-\\u9fa5]", "");
                            edi_invoice_title.setText(contents);
                            edi_invoice_title.setSelection(edi_invoice_title.getText().length());

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                invoice_title = s.toString();
            }
        });
        edi_invoice_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_invoice_title.setCursorVisible(false);

                } else {
                    edi_invoice_title.setCursorVisible(true);

                    int position = edi_invoice_title.getText().toString().length();
                    edi_invoice_title.setSelection(position);

                }
            }
        });
        // The tax number keeps only ASCII letters and digits, so pasting "91-3301 AB" leaves
        // "913301AB". Letter case is not changed.
        edi_invoice_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        String contents = s.toString();
                        String regEx = "^[a-zA-Z0-9]+$";
                        if (!contents.matches(regEx)) {
                            contents = contents.replaceAll("[^a-zA-Z0-9]", "");
                            edi_invoice_num.setText(contents);
                            edi_invoice_num.setSelection(edi_invoice_num.getText().length());

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                payee_register_no = s.toString();
            }
        });
        edi_invoice_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_invoice_num.setCursorVisible(false);

                } else {
                    edi_invoice_num.setCursorVisible(true);

                    int position = edi_invoice_num.getText().toString().length();
                    edi_invoice_num.setSelection(position);

                }
            }
        });
        // The address allows letters, digits and CJK ideographs. Spaces and punctuation such as
        // "," or "-" are stripped as they are typed.
        edi_invoice_adress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        String contents = s.toString();
                        String regEx = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
                        if (!contents.matches(regEx)) {
                            contents = contents.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "");
                            edi_invoice_adress.setText(contents);
                            edi_invoice_adress.setSelection(edi_invoice_adress.getText().length());

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                payee_address = s.toString();
            }
        });
        edi_invoice_adress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_invoice_adress.setCursorVisible(false);

                } else {
                    edi_invoice_adress.setCursorVisible(true);

                    int position = edi_invoice_adress.getText().toString().length();
                    edi_invoice_adress.setSelection(position);

                }
            }
        });
        // The company phone is stored as typed. No watcher filters it and no submit check
        // validates it.
        edi_invoice_phone_project.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                payee_tel = s.toString();
            }
        });
        edi_invoice_phone_project.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_invoice_phone_project.setCursorVisible(false);

                } else {
                    edi_invoice_phone_project.setCursorVisible(true);

                    int position = edi_invoice_phone_project.getText().toString().length();
                    edi_invoice_phone_project.setSelection(position);

                }
            }
        });
        // The bank name uses the same letter, digit and CJK filter as the address.
        edi_invoice_bank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        String contents = s.toString();
                        String regEx = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
                        if (!contents.matches(regEx)) {
                            contents = contents.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "");
                            edi_invoice_bank.setText(contents);
                            edi_invoice_bank.setSelection(edi_invoice_bank.getText().length());

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                payee_bank_name = s.toString();
            }
        });
        edi_invoice_bank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_invoice_bank.setCursorVisible(false);

                } else {
                    edi_invoice_bank.setCursorVisible(true);

                    int position = edi_invoice_bank.getText().toString().length();
                    edi_invoice_bank.setSelection(position);

                }
            }
        });
        // The account number has no filter and is optional at submit.
        edi_invoice_bank_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                payee_bank_account = s.toString();
            }
        });
        edi_invoice_bank_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_invoice_bank_num.setCursorVisible(false);

                } else {
                    edi_invoice_bank_num.setCursorVisible(true);

                    int position = edi_invoice_bank_num.getText().toString().length();
                    edi_invoice_bank_num.setSelection(position);

                }
            }
        });
        // The add path checks in a fixed order and stops at the first failure, showing its
        // message. Personal needs name, then phone, then a legal phone. Company and VAT need
        // title, then tax number. All other inputs may stay empty.
        but_invoice_head_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加发票抬头
                if (invoice_type == 1) {
                    if (invoice_sub_type == 1) {
                        // This is the name typed in the personal group. It shares invoice_title
                        // with the company title.
                        if (invoice_title.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写您的姓名");
                            return;
                        }
                        if (receive_tel.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写收票人电话号码");
                            return;
                        } else {
                            // Runs only when the phone is non-empty. For example, an empty phone
                            // shows the "fill in" message and never reaches this format check.
                            if (!PhoneClass.isPhoneLegal(receive_tel)) {
                                ToastUtil.show(baseacivity, "请填写正确的收票人电话");
                                return;
                            }

                        }

                    } else if (invoice_sub_type == 2) {
                        // Company ordinary headers need only the title and the tax number.
                        // Address, phone and bank data are sent as they are, even if empty.
                        if (invoice_title.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写抬头名称");
                            return;
                        }
                        if (payee_register_no.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写单位税号");
                            return;
                        }

                    }
                } else {
                    if (invoice_type == 2) {
                        // The confirmation is checked before any input. A VAT form with every
                        // value filled still stops here until the statement is accepted.
                        if (!zz_sure) {
                            ToastUtil.show(baseacivity, "请阅读《增值税专用发票抬头确认书》");
                            return;
                        } else {
                            if (invoice_title.isEmpty()) {
                                ToastUtil.show(baseacivity, "请填写抬头名称");
                                return;
                            }
                            if (payee_register_no.isEmpty()) {
                                ToastUtil.show(baseacivity, "请填写单位税号");
                                return;
                            }
                        }
                    }
                }
                // Reached only when all checks passed. The same request serves both add and edit,
                // told apart by the id it carries.
                onInvoiceChange();
            }
        });
        //删除发票抬头
        lin_invoice_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the confirmation dialog. The delete request is sent from that
                // dialog's confirm button.
                ondelePupo();
            }
        });
        //保存
        lin_invoice_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses exactly the same checks and order as the add button. A rule changed in one
                // place must be changed in the other too, or add and edit will accept different
                // input.
                if (invoice_type == 1) {
                    if (invoice_sub_type == 1) {
                        if (invoice_title.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写您的姓名");
                            return;
                        }
                        if (receive_tel.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写收票人电话号码");
                            return;
                        } else {
                            if (!PhoneClass.isPhoneLegal(receive_tel)) {
                                ToastUtil.show(baseacivity, "请填写正确的收票人电话");
                                return;
                            }

                        }

                    } else if (invoice_sub_type == 2) {
                        if (invoice_title.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写抬头名称");
                            return;
                        }
                        if (payee_register_no.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写单位税号");
                            return;
                        }

                    }
                } else {
                    if (invoice_type == 2) {
                        if (!zz_sure) {
                            ToastUtil.show(baseacivity, "请阅读《增值税专用发票抬头确认书》");
                            return;
                        } else {
                            if (invoice_title.isEmpty()) {
                                ToastUtil.show(baseacivity, "请填写抬头名称");
                                return;
                            }
                            if (payee_register_no.isEmpty()) {
                                ToastUtil.show(baseacivity, "请填写单位税号");
                                return;
                            }
                        }
                    }
                }
                onInvoiceChange();
            }
        });

    }

    /**
     * Builds one request from the current fields and sends it through HttpRequest with the shared
     * headers. The callbacks finish the screen on success and report errors without finishing.
     */
    private void onInvoiceChange() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_source", "mall");
        // In add mode this is "0". Otherwise it is the id passed in by the caller, which links the
        // request to the stored header.
        params.put("id", id);
        params.put("type", invoice_type);
        params.put("sub_type", invoice_sub_type);
        params.put("title", invoice_title);
        params.put("payee_register_no", payee_register_no);
        params.put("payee_address", payee_address);
        params.put("payee_tel", payee_tel);
        params.put("payee_bank_account", payee_bank_account);
        params.put("payee_bank_name", payee_bank_name);
        // receive_email and invoice_content are sent as empty strings, because nothing in this
        // class assigns them after initialisation.
        params.put("receive_email", receive_email);
        params.put("receive_tel", receive_tel);
        params.put("invoice_content", invoice_content);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.invoicechange;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        // The response body is not inspected. Reaching onSucess is enough to close the screen.
        request.send(new BaseHttpCallBack<String>(){

            @Override
            public void onSucess(String response) {
                // For an order, the caller gets the saved values back under the same extra keys
                // this screen reads when editing. The header id is not included.
                if (type != null && type.equals("order")) {
                    Intent intent = new Intent();
                    intent.putExtra("invoice_type", invoice_type);
                    intent.putExtra("invoice_sub_type", invoice_sub_type);
                    intent.putExtra("invoice_title", invoice_title);
                    intent.putExtra("payee_register_no", payee_register_no);
                    intent.putExtra("payee_address", payee_address);
                    intent.putExtra("payee_tel", payee_tel);
                    intent.putExtra("payee_bank_account", payee_bank_account);
                    intent.putExtra("payee_bank_name", payee_bank_name);
                    intent.putExtra("receive_tel", receive_tel);
                    intent.putExtra("invoice_content", invoice_content);
                    InvoiceHeadAddActivity.this.setResult(RESULT_OK, intent);
                    InvoiceHeadAddActivity.this.finish();
                } else {
                    finish();
                }
            }

            @Override
            public void error(String message, int code) {
                // This local int hides the String field named type. Inside this method, type is
                // the value returned by getAPNType, not the launch extra.
                int type = NetStateUtils.getAPNType(baseacivity);
                if (type == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    // Either of these two codes shows the re-login message and opens
                    // LoginActivity, while this screen stays open underneath. Any other code shows
                    // the server message as is.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, message);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                // Returns the raw JSON text unparsed, which is what onSucess receives.
                return body.toString();
            }
        });
    }

    /**
     * Opens the VAT statement dialog. Its confirm button is the only code path that ticks the
     * confirmation, and every way of closing it restores the window brightness.
     */
    private void onPopu_zzSure() {
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.popu_zz_sure, null, false);
        DensityUtils density1 = new DensityUtils();
        int height1 = density1.dip2px(baseacivity, 260);
        DensityUtils density2 = new DensityUtils();
        int width1 = density2.dip2px(baseacivity, 320);
        // PopupWindow takes width before height, so this popup is 260 dp wide and 320 dp tall.
        popuzzSure = new PopupWindow(view, height1, width1);
        popuzzSure.setAnimationStyle(R.style.PopupcularAnim);
        popuzzSure.setContentView(view);
        // Focusable lets the popup take key events, so the back key can dismiss it, which still
        // runs the dismiss listener.
        popuzzSure.setFocusable(true);
        popuzzSure.setTouchable(true);
        popuzzSure.setOutsideTouchable(false);
        // Halves the activity window alpha while the popup shows. The same params object is reused
        // in the dismiss listener to set it back to 1.0.
        WindowManager.LayoutParams params = InvoiceHeadAddActivity.this.getWindow()
                .getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        InvoiceHeadAddActivity.this.getWindow().setAttributes(params);
        LinearLayout lin_order_zz_close = view.findViewById(R.id.lin_order_zz_close);
        Button but_zz = view.findViewById(R.id.but_zz);
        // Returning true consumes touches outside the content's visible rectangle. Together with
        // setOutsideTouchable(false), a tap outside neither dismisses the popup nor reaches the
        // form.
        popuzzSure.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                v.getLocalVisibleRect(rect);
                if (!rect.contains((int) event.getX(), (int) event.getY())) {

                    return true;
                }
                return false;
            }
        });
        lin_order_zz_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuzzSure.dismiss();
            }
        });

        // Sets the flag and the ticked icon before dismissing, so the form shows the accepted
        // state once the popup closes.
        but_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zz_sure = true;
                ima_vat_invoice_remark.setBackgroundResource(R.mipmap.cancle_yes);
                popuzzSure.dismiss();
            }
        });
        //关闭时恢复窗口透明度
        popuzzSure.setOnDismissListener(() -> {
            // Runs for every dismissal: close button, confirm or back key. The window returns to
            // full alpha whichever way the popup closes.
            params.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
        // A freshly inflated layout is used only as the anchor for showAtLocation. The popup is
        // centred with no offset.
        View ro = LayoutInflater.from(baseacivity).inflate(R.layout.activity_invoice_headadd, null);
        //设置pop的显示位置
        popuzzSure.showAtLocation(ro, Gravity.CENTER, 0, 0);
    }


    /////删除发票抬头
    private void oninvoicedelete() {

        // Deleting needs only the header id. It is the one passed in edit mode, since the delete
        // bar is shown only there.
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_source", "mall");
        params.put("id", id);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.invoicedelete;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        // Uses the same base URL, method and headers as the save request. Only the endpoint and
        // the parameters differ.
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void onSucess(String response) {
                // Finishes without setResult, so an order caller gets no returned data after a
                // delete.
                ToastUtil.show(baseacivity, "删除成功");
                finish();
            }

            @Override
            public void error(String message, int code) {
                // Same error handling as the save request. This local type also hides the String
                // field of the same name.
                int type = NetStateUtils.getAPNType(baseacivity);
                if (type == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, message);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }
        });
    }


    /***
     *
     抬头删除弹窗
     */
    public void ondelePupo() {
        // Reuses a shared dialog layout and sets its title, message and button texts here. Only
        // the confirm button leads to a request.
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        //创建PopWindow,设置宽高
        DensityUtils density1 = new DensityUtils();
        int height1 = density1.dip2px(baseacivity, 270);
        DensityUtils density2 = new DensityUtils();
        int width1 = density2.dip2px(baseacivity, 170);
        // Width is the first size argument, so this dialog is 270 dp wide and 170 dp tall.
        PopupWindow popupWindow = new PopupWindow(view, height1, width1);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // Unlike the VAT popup, no touch interceptor or focusable flag is set here. Outside taps
        // still do not dismiss it.
        popupWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams params = InvoiceHeadAddActivity.this.getWindow().getAttributes();
        params.alpha = 0.5f;
        InvoiceHeadAddActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        InvoiceHeadAddActivity.this.getWindow().setAttributes(params);

        LinearLayout lin_launch_cancle = view.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = view.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = view.findViewById(R.id.tx_send_title);
        TextView tx_lauch = view.findViewById(R.id.tx_lauch);
        TextView tx_determine = view.findViewById(R.id.tx_determine);
        TextView tx_cancel = view.findViewById(R.id.tx_cancel);
        tx_cancel.setText("取消");

        tx_send_title.setText("温馨提示");
        tx_lauch.setText("发票抬头删除后不可回复，请确认？");
        tx_determine.setText("删除");

        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Dismisses first, so the brightness is restored before the request runs. The keyboard is
        // closed because a field may still hold focus.
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                hideInput();
                oninvoicedelete();
            }
        });

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(() -> {
            // Restores full window alpha on any dismissal of the delete dialog, including after
            // confirming.
            params.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
        View ro = LayoutInflater.from(baseacivity).inflate(R.layout.activity_invoice_headadd, null);
        //设置pop的显示位置
        popupWindow.showAtLocation(ro, Gravity.CENTER, 0, 0);

    }

    //收起软键盘
    public void hideInput() {
        // Hides the soft keyboard for the whole window through the decor view's token, whichever
        // field holds focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        // peekDecorView returns null while the window has no decor view yet. In that case there is
        // nothing to hide.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}

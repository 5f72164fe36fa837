/*
 * Compound input that inflates an EditText and a trailing icon into this horizontal LinearLayout,
 * copying android:hint and android:inputType from its XML attributes onto the inner EditText. The
 * input type decides the icon's role once, at construction: a password variation makes it a
 * show/hide toggle that stays visible, anything else makes it a clear button that a TextWatcher
 * shows only while there is text. Callers reach the text through getEditText.
 */
package cn.evtelix.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evtelix.support.ResUtils;

/**
 * 输入框：EditText 加右侧图标。密码框（android:inputType 为密码）的图标切换明文/密文，
 * 其他输入框的图标清空内容（有内容时才显示）。
 * 布局里可写 android:hint、android:inputType，交给里面的 EditText。
 */
public class EventEditText extends LinearLayout implements View.OnClickListener {

    /* 按 id 升序，obtainStyledAttributes 需要 */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    /**
     * The inner views come from the hl_core_event_edittext layout and must carry these ids, or
     * init fails on null.
     */
    private EditText mEditText;
    private ImageView mRightImg;
    /**
     * Fixed in init from the XML input type; later setInputType calls on the EditText do not
     * change the icon's role.
     */
    private boolean isPassword;
    /**
     * Starts false, matching the closed-eye icon set in init.
     */
    private boolean isShowPassword;

    /**
     * Instances built in code have no attrs, so they never become password fields and get the
     * clear icon.
     */
    public EventEditText(Context context) {
        this(context, null);
    }

    public EventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(ResUtils.getResId(context, "hl_core_event_edittext", "layout"), this, true);
        mEditText = findViewById(ResUtils.getResId(context, "hl_core_eet_input_view", "id"));
        mRightImg = findViewById(ResUtils.getResId(context, "hl_core_eet_right_img", "id"));

        if (attrs != null) {
            // Index 0 is hint and index 1 is inputType, following the order of ATTRS.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence hint = a.getText(0);
            if (hint != null) {
                mEditText.setHint(hint);
            }
            // TYPE_NULL (0) stands for "not set" and leaves the inner EditText's own input type in
            // place. Example: textPassword is 0x81; masked with TYPE_MASK_VARIATION (0xff0) that
            // gives 0x80, the text password variation, so isPassword becomes true; numberPassword
            // 0x12 masks to 0x10 and also counts.
            int inputType = a.getInt(1, InputType.TYPE_NULL);
            if (inputType != InputType.TYPE_NULL) {
                mEditText.setInputType(inputType);
                int variation = inputType & InputType.TYPE_MASK_VARIATION;
                isPassword = variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            }
            // Recycled so the TypedArray returns to the framework; it must not be read after this.
            a.recycle();
        }

        mRightImg.setOnClickListener(this);
        if (isPassword) {
            mRightImg.setImageResource(ResUtils.getResId(context, "hl_core_eye_close_img", "drawable"));
            mRightImg.setVisibility(View.VISIBLE);
        } else {
            mRightImg.setImageResource(ResUtils.getResId(context, "hl_core_clear_img", "drawable"));
            mRightImg.setVisibility(View.GONE);
            // Only non-password fields get the watcher; it runs after every edit, including
            // setText calls from code.
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mRightImg.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    @Override
    public void onClick(View v) {
        if (isPassword) {
            // 切换明文/密文，光标留在末尾
            isShowPassword = !isShowPassword;
            // Re-applying the input type can move the cursor, so setSelection puts it back after
            // the last character.
            mEditText.setInputType(isShowPassword
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEditText.setSelection(mEditText.getText().length());
            mRightImg.setImageResource(ResUtils.getResId(getContext(), isShowPassword ? "hl_core_eye_img" : "hl_core_eye_close_img", "drawable"));
        } else {
            // Clearing fires the watcher with empty text, which hides the icon again.
            mEditText.setText("");
        }
    }
}

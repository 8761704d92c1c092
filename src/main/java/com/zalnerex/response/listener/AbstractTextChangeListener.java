/*
 * Wraps TextWatcher so a subclass implements only afterChange. afterChange runs only when the
 * edited text differs from the last text passed to it; onTextChanged only logs.
 */
package com.zalnerex.response.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * 封装TextWatcher 简化
 */
public abstract class AbstractTextChangeListener implements TextWatcher {

    String oldText = null;// 旧字符串

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("onTextChanged", "s=" + s + " start=" + start + " before=" + before + " count=" + count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // oldText starts null, so the first call always fires, even for empty text. Repeats of
        // identical text are skipped.
        if (!s.toString().equals(oldText)) {
            oldText = s.toString();
            afterChange(oldText);
        }
    }

    public abstract void afterChange(String text);
}

/*
 * Email input that suggests completions from a fixed list of common mail domains once an "@" has
 * been typed. Each filter pass rebuilds the adapter from the text before the "@", and the stock
 * AutoCompleteTextView filtering then matches the candidates against the full input.
 */
package com.dralelix.android.ycpai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮箱输入框：输入“@”后按常用邮箱域名给出补全提示。
 */
public class AutoFillEmailEditText extends AutoCompleteTextView {

    private static final String[] DOMAINS = {"qq.com", "163.com", "126.com", "sina.com", "sohu.com",
            "139.com", "yeah.net", "hotmail.com", "gmail.com", "outlook.com"};

    public AutoFillEmailEditText(Context context) {
        this(context, null);
    }

    public AutoFillEmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Threshold 1 lets suggestions appear after a single character.
        setThreshold(1);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>()));
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // “@”前面的部分接上每个域名，再由ArrayAdapter按已输入的前缀筛选
        String input = text.toString();
        int at = input.indexOf('@');
        List<String> emails = new ArrayList<>();
        if (at > 0) {
            for (String domain : DOMAINS) {
                emails.add(input.substring(0, at + 1) + domain);
            }
        }
        // A new adapter is needed each time because the candidates depend on the current text, and
        // it must be set before super filters.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, emails));
        super.performFiltering(text, keyCode);
    }
}

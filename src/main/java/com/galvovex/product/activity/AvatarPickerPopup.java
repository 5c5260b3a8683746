/*
 * Bottom popup for choosing a new avatar. It inflates its own layout at full width and content
 * height. The take-photo and pick-photo buttons both call the caller's listener, which tells them
 * apart by view id. Cancel just closes the popup.
 */
package com.galvovex.product.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galvovex.product.R;

/**
 * 选择头像的底部弹窗：拍照、从相册选择（交给 listener）和取消
 */
public class AvatarPickerPopup extends PopupWindow {

    public AvatarPickerPopup(Activity activity, View.OnClickListener listener) {
        // The final true makes the window focusable, so it takes key events such as Back while it
        // is showing.
        super(LayoutInflater.from(activity).inflate(R.layout.avatar_picker_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.modify_userinfo_take_photo).setOnClickListener(listener);
        view.findViewById(R.id.modify_userinfo_pick_photo).setOnClickListener(listener);
        view.findViewById(R.id.modify_userinfo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A half-transparent black background dims whatever is behind the content. Setting a
        // background drawable is also what lets outside touches dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
    }
}

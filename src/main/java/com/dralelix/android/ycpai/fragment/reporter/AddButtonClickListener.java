/*
 * Opens the add-comment screen for the event when the add button is tapped, reaching the fragment
 * through the handler that installed it.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.view.View;

class AddButtonClickListener implements View.OnClickListener {
    final InteractionHandler handler;

    AddButtonClickListener(InteractionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.startAddComment();
    }
}

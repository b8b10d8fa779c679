package com.zallalio.periodtracker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button. Its click listener type, CustomButtonView.OnClickListener, is the one it
 * inherits from View.
 */
public class CustomButtonView extends AppCompatButton {

    public CustomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the javiersantos material styled dialogs library, which is not served here: a
// builder that shows an afollestad MaterialDialog whose custom view holds the header drawable with
// the icon centred on it and the description below. The style and animation settings are ignored.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {

    public static class Builder {
        private Context context;
        private CharSequence title;
        private boolean cancelable = true;
        private Integer headerDrawable;
        private Integer icon;
        private CharSequence description;
        private CharSequence positiveText;
        private MaterialDialog.SingleButtonCallback onPositive;
        private CharSequence negativeText;
        private MaterialDialog.SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setHeaderDrawable(Integer drawableRes) {
            this.headerDrawable = drawableRes;
            return this;
        }

        public Builder setIcon(Integer drawableRes) {
            this.icon = drawableRes;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder withIconAnimation(boolean withAnimation) {
            return this;
        }

        public Builder withDialogAnimation(boolean withAnimation) {
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        // Builds and shows the dialog.
        public MaterialDialog show() {
            float density = context.getResources().getDisplayMetrics().density;

            // Header: the drawable as background of a 120dp block, the icon centred in it.
            FrameLayout header = new FrameLayout(context);
            header.setBackgroundResource(headerDrawable);
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            header.addView(iconView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView descriptionView = new TextView(context);
            descriptionView.setText(description);
            int padding = (int) (16 * density);
            descriptionView.setPadding(padding, padding, padding, 0);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(header, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (120 * density)));
            content.addView(descriptionView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .title(title)
                    .customView(content, false)
                    .cancelable(cancelable)
                    .positiveText(positiveText)
                    .onPositive(onPositive);
            if (negativeText != null) {
                builder.negativeText(negativeText);
            }
            if (onNegative != null) {
                builder.onNegative(onNegative);
            }
            return builder.show();
        }
    }
}

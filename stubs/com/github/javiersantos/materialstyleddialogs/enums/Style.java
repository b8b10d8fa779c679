// Stand-in for the javiersantos material styled dialogs library, which is not served here: the
// header styles the builder accepts.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_ICON,
    HEADER_WITH_TITLE
}

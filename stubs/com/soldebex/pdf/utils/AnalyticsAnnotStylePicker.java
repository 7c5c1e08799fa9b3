// Stand-in for the PDF SDK's AnalyticsAnnotStylePicker (analytics of the style picker): nothing is recorded here.
package com.soldebex.pdf.utils;

public class AnalyticsAnnotStylePicker {
    private static final AnalyticsAnnotStylePicker INSTANCE = new AnalyticsAnnotStylePicker();

    public static AnalyticsAnnotStylePicker getInstance() {
        return INSTANCE;
    }

    public void showAnnotStyleDialog(int location, String annotation) {
        // no analytics service here
    }
}

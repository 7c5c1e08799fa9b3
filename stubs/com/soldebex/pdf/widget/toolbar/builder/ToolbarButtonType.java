// Stand-in for the PDF SDK's ToolbarButtonType (commercial native PDF SDK, not available): the kinds of toolbar button used here.
package com.soldebex.pdf.widget.toolbar.builder;

public enum ToolbarButtonType {
    PAN
}

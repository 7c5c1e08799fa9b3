// Stand-in for the PDF SDK tools package's R class (commercial native PDF SDK, not available): resource ids only.
// The SDK's resources are not here: these ids name no resource, so looking one up fails.
package com.soldebex.pdf.tools;

public final class R {
    public static final class dimen {
        public static final int annot_style_picker_width = 0x7e010001;
        public static final int padding_large = 0x7e010002;
        public static final int stamp_image_height = 0x7e010003;
    }

    public static final class drawable {
        public static final int ic_pan_black_24dp = 0x7e020001;
    }

    public static final class id {
        public static final int background = 0x7e030001;
        public static final int bottom_sheet = 0x7e030002;
        public static final int controls_annotation_toolbar_tool_area_measure = 0x7e030003;
        public static final int controls_annotation_toolbar_tool_arrow = 0x7e030004;
        public static final int controls_annotation_toolbar_tool_callout = 0x7e030005;
        public static final int controls_annotation_toolbar_tool_cloud = 0x7e030006;
        public static final int controls_annotation_toolbar_tool_eraser = 0x7e030007;
        public static final int controls_annotation_toolbar_tool_free_highlighter = 0x7e030008;
        public static final int controls_annotation_toolbar_tool_freehand = 0x7e030009;
        public static final int controls_annotation_toolbar_tool_freetext = 0x7e03000a;
        public static final int controls_annotation_toolbar_tool_image_stamper = 0x7e03000b;
        public static final int controls_annotation_toolbar_tool_line = 0x7e03000c;
        public static final int controls_annotation_toolbar_tool_multi_select = 0x7e03000d;
        public static final int controls_annotation_toolbar_tool_oval = 0x7e03000e;
        public static final int controls_annotation_toolbar_tool_perimeter_measure = 0x7e03000f;
        public static final int controls_annotation_toolbar_tool_polygon = 0x7e030010;
        public static final int controls_annotation_toolbar_tool_polyline = 0x7e030011;
        public static final int controls_annotation_toolbar_tool_rectangle = 0x7e030012;
        public static final int controls_annotation_toolbar_tool_rubber_stamper = 0x7e030013;
        public static final int controls_annotation_toolbar_tool_ruler = 0x7e030014;
        public static final int controls_annotation_toolbar_tool_sound = 0x7e030015;
        public static final int controls_annotation_toolbar_tool_stamp = 0x7e030016;
        public static final int controls_annotation_toolbar_tool_stickynote = 0x7e030017;
        public static final int controls_annotation_toolbar_tool_text_highlight = 0x7e030018;
        public static final int controls_annotation_toolbar_tool_text_squiggly = 0x7e030019;
        public static final int controls_annotation_toolbar_tool_text_strikeout = 0x7e03001a;
        public static final int controls_annotation_toolbar_tool_text_underline = 0x7e03001b;
        public static final int controls_form_field_toolbar_widget_checkbox = 0x7e03001c;
        public static final int controls_form_field_toolbar_widget_combobox = 0x7e03001d;
        public static final int controls_form_field_toolbar_widget_listbox = 0x7e03001e;
        public static final int controls_form_field_toolbar_widget_radio = 0x7e03001f;
        public static final int controls_form_field_toolbar_widget_signature = 0x7e030020;
        public static final int controls_form_field_toolbar_widget_text = 0x7e030021;
        public static final int layer_switch = 0x7e030022;
        public static final int progress_bar = 0x7e030023;
        public static final int qm_appearance = 0x7e030024;
        public static final int qm_area_measure = 0x7e030025;
        public static final int qm_arrow = 0x7e030026;
        public static final int qm_callout = 0x7e030027;
        public static final int qm_cloud = 0x7e030028;
        public static final int qm_delete = 0x7e030029;
        public static final int qm_edit = 0x7e03002a;
        public static final int qm_file_attachment = 0x7e03002b;
        public static final int qm_flatten = 0x7e03002c;
        public static final int qm_floating_sig = 0x7e03002d;
        public static final int qm_form_check_box = 0x7e03002e;
        public static final int qm_form_combo_box = 0x7e03002f;
        public static final int qm_form_list_box = 0x7e030030;
        public static final int qm_form_radio_group = 0x7e030031;
        public static final int qm_form_signature = 0x7e030032;
        public static final int qm_form_text = 0x7e030033;
        public static final int qm_free_hand = 0x7e030034;
        public static final int qm_free_highlighter = 0x7e030035;
        public static final int qm_free_text = 0x7e030036;
        public static final int qm_highlight = 0x7e030037;
        public static final int qm_image_stamper = 0x7e030038;
        public static final int qm_ink_eraser = 0x7e030039;
        public static final int qm_line = 0x7e03003a;
        public static final int qm_link = 0x7e03003b;
        public static final int qm_oval = 0x7e03003c;
        public static final int qm_perimeter_measure = 0x7e03003d;
        public static final int qm_polygon = 0x7e03003e;
        public static final int qm_polyline = 0x7e03003f;
        public static final int qm_rect_area_measure = 0x7e030040;
        public static final int qm_rect_group_select = 0x7e030041;
        public static final int qm_rect_redaction = 0x7e030042;
        public static final int qm_rectangle = 0x7e030043;
        public static final int qm_redaction = 0x7e030044;
        public static final int qm_rubber_stamper = 0x7e030045;
        public static final int qm_ruler = 0x7e030046;
        public static final int qm_sound = 0x7e030047;
        public static final int qm_squiggly = 0x7e030048;
        public static final int qm_sticky_note = 0x7e030049;
        public static final int qm_strikeout = 0x7e03004a;
        public static final int qm_text = 0x7e03004b;
        public static final int qm_type = 0x7e03004c;
        public static final int qm_underline = 0x7e03004d;
        public static final int stamp_list = 0x7e03004e;
    }

    public static final class layout {
        public static final int fragment_base_bottomsheet_dialog = 0x7e040001;
        public static final int fragment_standard_rubber_stamp_picker = 0x7e040002;
        public static final int view_pdf_layer_item = 0x7e040003;
    }

    public static final class string {
        public static final int controls_annotation_toolbar_tool_description_pan = 0x7e050001;
        public static final int page_label_range = 0x7e050002;
        public static final int page_range = 0x7e050003;
    }
}

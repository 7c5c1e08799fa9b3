/*
 * Turns a tapped quick-menu or toolbar view id, or an annotation's integer type, into a
 * ToolManager tool mode, and shares these tables through one lazily created instance. The private
 * constructor fills three SparseArrays and the annotation-menu id list once; after that only the
 * disabled-id set and the extra-items list change. Lookups by view id return null when an id is
 * unmapped, while getAnnotMode falls back to ANNOT_EDIT and returns PAN for any type in the
 * disabled set. The default AnnotModeProvider checks consumption and null first, then handles link
 * and widget types, then defers to getAnnotMode, so ids passed to addDisabledIds affect both
 * paths.
 */
package app.beldania;

import android.util.SparseArray;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Singleton class that contains default mappings of UI element id's to the corresponding ToolMode,
 * as well as a list of id's for the annotation menu and a set of disabled id's.
 * ToolMode is used when a certain annotation or UI element is activated, such as changing the tool mode to an annotation edit mode when a specific annotation is selected.
 *
 * Maintains SparseArray mappings of quick menu and toolbar element id's, and of annotation types, to their respective ToolMode.
 */
public class ToolModeRegistry {

    // Custom annotation mode provider, used instead of the default one when set
    private AnnotModeProvider customProvider;

    // Resolves the tool mode to use for an annotation
    public interface AnnotModeProvider {
        /**
         * Implementations get the annotation (null allowed by the default one), whether it may be
         * edited, and whether the event is consumed, and return the mode to switch to.
         */
        ToolManager.ToolMode resolveMode(Annot annot, boolean is_editable, boolean should_consume);
    }

    /**
     * Keys are quick-menu view ids, values are ToolMode entries; read through getQuickMenuMode.
     */
    private SparseArray quickMenuModes;
    /**
     * Same shape as quickMenuModes but keyed by annotation and form-field toolbar button ids; read
     * through getToolbarMode.
     */
    private SparseArray toolbarModes;
    /**
     * Keys are annotation type integers, as returned by AnnotUtils.getAnnotType in the default
     * provider; several keys share one edit mode.
     */
    private SparseArray annotTypeModes;
    /**
     * Boxed Integer view ids; isAnnotMenuId tests membership with a linear scan.
     */
    private ArrayList annotMenuIds;
    /**
     * Stays null until addDisabledIds first runs, so by default no id counts as disabled.
     */
    private Set disabledIds;

    /**
     * Opaque list stored and returned unchanged by setExtraItems and getExtraItems; nothing else
     * in the class reads it.
     */
    private ArrayList extraItems;

    /**
     * Creates the instance on first call and returns that same object afterwards, so every caller
     * sees the same tables and the same disabled ids.
     */
    public static ToolModeRegistry getInstance() {
        if (instance == null) {
            instance = new ToolModeRegistry();
        }
        return instance;
    }

    /**
     * Holds the single instance; null until getInstance first runs.
     */
    private static ToolModeRegistry instance = null;

    /**
     * Private so that instances come only from getInstance; the tables are filled here once, and
     * no method shown removes or replaces their entries.
     */
    private ToolModeRegistry() {
        // Each put overwrites any earlier value for the same key, so an id listed twice keeps only
        // its last mode.
        quickMenuModes = new SparseArray();

        // Quick menu item id to ToolMode
        quickMenuModes.put(R.id.qm_line, ToolManager.ToolMode.LINE_CREATE);
        quickMenuModes.put(R.id.qm_arrow, ToolManager.ToolMode.ARROW_CREATE);
        quickMenuModes.put(R.id.qm_ruler, ToolManager.ToolMode.RULER_CREATE);
        quickMenuModes.put(R.id.qm_perimeter_measure, ToolManager.ToolMode.PERIMETER_MEASURE_CREATE);
        quickMenuModes.put(R.id.qm_area_measure, ToolManager.ToolMode.AREA_MEASURE_CREATE);
        quickMenuModes.put(R.id.qm_rect_area_measure, ToolManager.ToolMode.RECT_AREA_MEASURE_CREATE);
        quickMenuModes.put(R.id.qm_polyline, ToolManager.ToolMode.POLYLINE_CREATE);
        quickMenuModes.put(R.id.qm_free_text, ToolManager.ToolMode.TEXT_CREATE);
        quickMenuModes.put(R.id.qm_callout, ToolManager.ToolMode.CALLOUT_CREATE);
        quickMenuModes.put(R.id.qm_sticky_note, ToolManager.ToolMode.TEXT_ANNOT_CREATE);
        quickMenuModes.put(R.id.qm_free_hand, ToolManager.ToolMode.INK_CREATE);
        quickMenuModes.put(R.id.qm_free_highlighter, ToolManager.ToolMode.FREE_HIGHLIGHTER);
        quickMenuModes.put(R.id.qm_floating_sig, ToolManager.ToolMode.SIGNATURE);
        quickMenuModes.put(R.id.qm_image_stamper, ToolManager.ToolMode.STAMPER);
        quickMenuModes.put(R.id.qm_link, ToolManager.ToolMode.TEXT_LINK_CREATE);
        quickMenuModes.put(R.id.qm_rectangle, ToolManager.ToolMode.RECT_CREATE);
        quickMenuModes.put(R.id.qm_oval, ToolManager.ToolMode.OVAL_CREATE);
        quickMenuModes.put(R.id.qm_sound, ToolManager.ToolMode.SOUND_CREATE);
        quickMenuModes.put(R.id.qm_file_attachment, ToolManager.ToolMode.FILE_ATTACHMENT_CREATE);
        quickMenuModes.put(R.id.qm_polygon, ToolManager.ToolMode.POLYGON_CREATE);
        quickMenuModes.put(R.id.qm_cloud, ToolManager.ToolMode.CLOUD_CREATE);
        quickMenuModes.put(R.id.qm_ink_eraser, ToolManager.ToolMode.INK_ERASER);

        // Form-field creation modes, mirrored by the form-field toolbar entries at the end of
        // toolbarModes.
        quickMenuModes.put(R.id.qm_form_text, ToolManager.ToolMode.FORM_TEXT_FIELD_CREATE);
        quickMenuModes.put(R.id.qm_form_check_box, ToolManager.ToolMode.FORM_CHECKBOX_CREATE);
        quickMenuModes.put(R.id.qm_form_combo_box, ToolManager.ToolMode.FORM_COMBO_BOX_CREATE);
        quickMenuModes.put(R.id.qm_form_list_box, ToolManager.ToolMode.FORM_LIST_BOX_CREATE);
        quickMenuModes.put(R.id.qm_form_signature, ToolManager.ToolMode.FORM_SIGNATURE_CREATE);
        quickMenuModes.put(R.id.qm_form_radio_group, ToolManager.ToolMode.FORM_RADIO_GROUP_CREATE);

        // Text-markup, redaction, group-select and rubber-stamp modes; getQuickMenuMode looks each
        // of these up by its view id.
        quickMenuModes.put(R.id.qm_highlight, ToolManager.ToolMode.TEXT_HIGHLIGHT);
        quickMenuModes.put(R.id.qm_strikeout, ToolManager.ToolMode.TEXT_STRIKEOUT);
        quickMenuModes.put(R.id.qm_squiggly, ToolManager.ToolMode.TEXT_SQUIGGLY);
        quickMenuModes.put(R.id.qm_underline, ToolManager.ToolMode.TEXT_UNDERLINE);
        quickMenuModes.put(R.id.qm_redaction, ToolManager.ToolMode.TEXT_REDACTION);
        quickMenuModes.put(R.id.qm_rect_redaction, ToolManager.ToolMode.RECT_REDACTION);
        quickMenuModes.put(R.id.qm_rect_group_select, ToolManager.ToolMode.ANNOT_EDIT_RECT_GROUP);
        quickMenuModes.put(R.id.qm_rubber_stamper, ToolManager.ToolMode.RUBBER_STAMPER);

        // Holds fewer ids than quickMenuModes; for example the rectangle area-measure quick-menu
        // id has no toolbar counterpart here, so getToolbarMode returns null where
        // getQuickMenuMode would not.
        toolbarModes = new SparseArray();
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_line, ToolManager.ToolMode.LINE_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_arrow, ToolManager.ToolMode.ARROW_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_ruler, ToolManager.ToolMode.RULER_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_perimeter_measure, ToolManager.ToolMode.PERIMETER_MEASURE_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_area_measure, ToolManager.ToolMode.AREA_MEASURE_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_polyline, ToolManager.ToolMode.POLYLINE_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_freetext, ToolManager.ToolMode.TEXT_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_callout, ToolManager.ToolMode.CALLOUT_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_stickynote, ToolManager.ToolMode.TEXT_ANNOT_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_freehand, ToolManager.ToolMode.INK_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_free_highlighter, ToolManager.ToolMode.FREE_HIGHLIGHTER);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_rectangle, ToolManager.ToolMode.RECT_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_oval, ToolManager.ToolMode.OVAL_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_polygon, ToolManager.ToolMode.POLYGON_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_cloud, ToolManager.ToolMode.CLOUD_CREATE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_eraser, ToolManager.ToolMode.INK_ERASER);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_text_highlight, ToolManager.ToolMode.TEXT_HIGHLIGHT);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_text_strikeout, ToolManager.ToolMode.TEXT_STRIKEOUT);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_text_squiggly, ToolManager.ToolMode.TEXT_SQUIGGLY);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_text_underline, ToolManager.ToolMode.TEXT_UNDERLINE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_multi_select, ToolManager.ToolMode.ANNOT_EDIT_RECT_GROUP);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_image_stamper, ToolManager.ToolMode.STAMPER);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_rubber_stamper, ToolManager.ToolMode.RUBBER_STAMPER);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_stamp, ToolManager.ToolMode.SIGNATURE);
        toolbarModes.put(R.id.controls_annotation_toolbar_tool_sound, ToolManager.ToolMode.SOUND_CREATE);
        toolbarModes.put(R.id.controls_form_field_toolbar_widget_text, ToolManager.ToolMode.FORM_TEXT_FIELD_CREATE);
        toolbarModes.put(R.id.controls_form_field_toolbar_widget_checkbox, ToolManager.ToolMode.FORM_CHECKBOX_CREATE);
        toolbarModes.put(R.id.controls_form_field_toolbar_widget_radio, ToolManager.ToolMode.FORM_RADIO_GROUP_CREATE);
        toolbarModes.put(R.id.controls_form_field_toolbar_widget_listbox, ToolManager.ToolMode.FORM_LIST_BOX_CREATE);
        toolbarModes.put(R.id.controls_form_field_toolbar_widget_combobox, ToolManager.ToolMode.FORM_COMBO_BOX_CREATE);
        toolbarModes.put(R.id.controls_form_field_toolbar_widget_signature, ToolManager.ToolMode.FORM_SIGNATURE_CREATE);

        // These ids map to no ToolMode; they only answer isAnnotMenuId.
        annotMenuIds = new ArrayList<>();
        annotMenuIds.add(R.id.qm_appearance);
        annotMenuIds.add(R.id.qm_flatten);
        annotMenuIds.add(R.id.qm_edit);
        annotMenuIds.add(R.id.qm_type);
        annotMenuIds.add(R.id.qm_delete);
        annotMenuIds.add(R.id.qm_text);

        // Annotation type id to ToolMode
        annotTypeModes = new SparseArray();
        // Types 1 and 19 get their own modes here, but the default provider intercepts type 1
        // always and type 19 when editable before it reaches this table.
        annotTypeModes.put(1, ToolManager.ToolMode.LINK_ACTION);
        annotTypeModes.put(19, ToolManager.ToolMode.FORM_FILL);
        annotTypeModes.put(27, ToolManager.ToolMode.RICH_MEDIA);

        annotTypeModes.put(3, ToolManager.ToolMode.ANNOT_EDIT_LINE);
        annotTypeModes.put(1001, ToolManager.ToolMode.ANNOT_EDIT_LINE);
        annotTypeModes.put(1006, ToolManager.ToolMode.ANNOT_EDIT_LINE);

        annotTypeModes.put(8, ToolManager.ToolMode.ANNOT_EDIT_TEXT_MARKUP);
        annotTypeModes.put(9, ToolManager.ToolMode.ANNOT_EDIT_TEXT_MARKUP);
        annotTypeModes.put(11, ToolManager.ToolMode.ANNOT_EDIT_TEXT_MARKUP);
        annotTypeModes.put(10, ToolManager.ToolMode.ANNOT_EDIT_TEXT_MARKUP);

        annotTypeModes.put(7, ToolManager.ToolMode.ANNOT_EDIT_ADVANCED_SHAPE);
        annotTypeModes.put(6, ToolManager.ToolMode.ANNOT_EDIT_ADVANCED_SHAPE);
        annotTypeModes.put(1008, ToolManager.ToolMode.ANNOT_EDIT_ADVANCED_SHAPE);
        annotTypeModes.put(1009, ToolManager.ToolMode.ANNOT_EDIT_ADVANCED_SHAPE);
        annotTypeModes.put(1005, ToolManager.ToolMode.ANNOT_EDIT_ADVANCED_SHAPE);
        annotTypeModes.put(1007, ToolManager.ToolMode.ANNOT_EDIT_ADVANCED_SHAPE);
    }

    /**
     * Adds ids to the disabled set; annotation types in it resolve to PAN
     *
     * @param a_disabled_ids an array of disabled ids
     */
    public void addDisabledIds(Integer[] a_disabled_ids) {
        // The set is created lazily so isDisabledId can treat a null set as empty.
        if (disabledIds == null) {
            disabledIds = new HashSet<>();
        }
        // Ids add up across calls and a HashSet ignores duplicates; a null array makes
        // Collections.addAll throw NullPointerException.
        Collections.addAll(disabledIds, a_disabled_ids);
    }

    /**
     * Returns the default annotation mode for a given annotation type
     */
    public ToolManager.ToolModeBase getAnnotMode(int annotType) {
        // The disabled check runs before the table lookup, so a disabled type gets PAN even when
        // it has a mapping: after addDisabledIds(new Integer[]{3}), getAnnotMode(3) gives PAN
        // instead of ANNOT_EDIT_LINE.
        if (isDisabledId(annotType)) {
            return ToolManager.ToolMode.PAN;
        }

        // A type with no key, such as 5, skips this branch and gets ANNOT_EDIT below, so this
        // method returns a non-null mode for every input.
        if (annotTypeModes.indexOfKey(annotType) > -1) {
            return (ToolManager.ToolModeBase) annotTypeModes.get(annotType);
        }

        return ToolManager.ToolMode.ANNOT_EDIT;
    }

    /**
     * Returns the reference last given to setExtraItems, or null if that was never called.
     */
    public ArrayList getExtraItems() {
        return extraItems;
    }

    /**
     * Get the custom (or default) annotation provider
     */
    public AnnotModeProvider getAnnotModeProvider() {
        // A set custom provider is returned as is, and the default rules below are skipped
        // entirely.
        if (customProvider != null) {
            return customProvider;
        }

        // A new anonymous provider is built on each call; it keeps no state of its own and reads
        // the shared disabled set and annotTypeModes through the enclosing instance each time.
        return new AnnotModeProvider() {
            // Order matters: should_consume wins even when target_annotation is null, and the null
            // check must come before getAnnotType reads the annotation.
            @Override
            public ToolManager.ToolMode resolveMode(Annot target_annotation, boolean is_editable, boolean should_consume) {
                if (should_consume) {
                    return ToolManager.ToolMode.TEXT_SELECT;
                } else if (target_annotation == null) {
                    return ToolManager.ToolMode.PAN;
                }

                // The type from AnnotUtils is the same integer key used in annotTypeModes and in
                // the disabled set.
                int type = com.soldebex.pdf.utils.AnnotUtils.getAnnotType(target_annotation);
                if (isDisabledId(type)) {
                    return ToolManager.ToolMode.PAN;
                }

                // link annotation
                if (type == 1) {
                    // An editable link gets the generic edit mode; a non-editable one falls back
                    // to PAN, so the LINK_ACTION entry in annotTypeModes is never reached from
                    // this provider.
                    if (is_editable) {
                        return ToolManager.ToolMode.ANNOT_EDIT;
                    }
                    return ToolManager.ToolMode.PAN;
                }

                // widget annotation
                if (type == 19 && is_editable) {
                    // A non-editable widget falls through to getAnnotMode; for example type 19
                    // with is_editable false and should_consume false yields FORM_FILL from the
                    // table.
                    return ToolManager.ToolMode.ANNOT_EDIT;
                }
                // getAnnotMode is declared to return ToolModeBase, so the instanceof check narrows
                // it to ToolMode for this method's return type; anything else ends in ANNOT_EDIT.
                ToolManager.ToolModeBase tmb = getAnnotMode(type);
                if (tmb != null && tmb instanceof ToolManager.ToolMode) {
                    return (ToolManager.ToolMode) tmb;
                }

                return ToolManager.ToolMode.ANNOT_EDIT;
            }
        };
    }

    /**
     * Returns the default annotation mode for a given android element id
     *
     * @param toolbarId android element id
     * @return mapped ToolMode
     */
    public ToolManager.ToolMode getToolbarMode(int toolbarId) {
        // Returns null both for an unmapped id and, in principle, for a null table, so callers
        // must handle null rather than expect a default mode.
        if (toolbarModes != null && toolbarModes.indexOfKey(toolbarId) >= 0) {
            return (ToolManager.ToolMode) toolbarModes.get(toolbarId);
        }
        return null;
    }

    /**
     * Returns the default annotation mode for a given android element id
     *
     * @param quickMenuId android element id
     * @return mapped ToolMode
     */
    public ToolManager.ToolMode getQuickMenuMode(int quickMenuId) {
        // Same lookup as getToolbarMode but over quickMenuModes; an id such as an annotation-menu
        // id that has no entry here yields null.
        if (quickMenuModes != null && quickMenuModes.indexOfKey(quickMenuId) >= 0) {
            return (ToolManager.ToolMode) quickMenuModes.get(quickMenuId);
        }
        return null;
    }

    /**
     * The short-circuit on null means a query before any addDisabledIds call returns false instead
     * of failing.
     */
    public boolean isDisabledId(int id) {
        return disabledIds != null && disabledIds.contains(id);
    }

    /**
     * The int is boxed for contains, which compares by equals, so matching is by value rather than
     * by object identity.
     */
    public boolean isAnnotMenuId(int id) {
        return annotMenuIds.contains(id);
    }

    /**
     * Stores the given list reference itself, so later changes made through the caller's reference
     * show up in getExtraItems.
     */
    public void setExtraItems(ArrayList extra) {
        extraItems = extra;
    }
}

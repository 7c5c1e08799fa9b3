// Stand-in for the PDF SDK's AnnotStyleDialogFragment (commercial native PDF SDK, not available): the annotation style picker, as a type only.
package com.soldebex.pdf.controls;

import androidx.fragment.app.DialogFragment;

public class AnnotStyleDialogFragment extends DialogFragment {
}

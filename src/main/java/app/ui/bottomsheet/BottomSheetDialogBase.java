/*
 * Shows a subclass's content in a full-window dialog, either as a bottom sheet or as a panel
 * placed beside an anchor rectangle. The anchor rectangle and whether it is in screen coordinates
 * come from the fragment arguments, are saved with the instance state and are read back from it.
 * onCreateView inflates a shared layout, puts the subclass layout inside the scroll view, sizes it
 * and picks the behaviour: a bottom sheet unless the device is a tablet and an anchor exists.
 * dismiss() goes through hideSheet, so a bottom sheet first animates to hidden and its
 * hidden-state callback then closes the fragment and notifies the listener.
 */
package app.ui.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.AnalyticsAnnotStylePicker;
import com.soldebex.pdf.utils.Utils;
import com.soldebex.pdf.utils.ViewerUtils;

public abstract class BottomSheetDialogBase extends DialogFragment {

	/**
	 * Set in onCreateView to either a BottomSheetBehavior or an AnchorPositionBehavior, and null
	 * before then.
	 */
	protected CoordinatorLayout.Behavior sheetBehavior;
	protected NestedScrollView contentScrollView;
	/**
	 * Created in onCreateView; the scroll view's touch listener reads it, so touches are only
	 * handled once it exists.
	 */
	private BottomSheetDialogBase.AnchorSheetCallback sheetCallback;
	/**
	 * A null anchor forces bottom-sheet mode; when anchorOnScreen is false the rectangle is used
	 * directly as coordinator-layout coordinates.
	 */
	private Rect anchorRect;
	private boolean anchorOnScreen;

	private DialogInterface.OnDismissListener dismissListener;

	/**
	 * Tries to place the sheet above the anchor, then below, then to its left, then to its right,
	 * and finally centres it on the anchor; the result is then clamped to the parent's margins.
	 */
	private class AnchorPositionBehavior extends CoordinatorLayout.Behavior {

		/**
		 * Once positioned is true, a sheet that is too high above the anchor no longer flips
		 * below, so later layouts keep the side already chosen.
		 */
		private boolean positioned = false;
		private boolean flipped = false;

		/**
		 * Fixes the side in advance and marks it positioned, so the first layout does not
		 * re-decide it.
		 */
		void setAnchorSide(boolean flipped) {
			this.flipped = flipped;
			this.positioned = true;
		}

		@Override
		public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
			if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
				child.setFitsSystemWindows(true);
			}
			// let the coordinator lay out the child first
			parent.onLayoutChild(child, layoutDirection);

			// custom positioning
			Context context = contentScrollView.getContext();
			Resources resources = context.getResources();

			// margin
			int bOffset = resources.getDimensionPixelSize(R.dimen.padding_large);

			// convert anchor coordinate to DRAWING coordinate
			// within coordinator layout
			Rect correctedAnchorRect = new Rect(anchorRect);
			// Converts screen coordinates to coordinator coordinates; for example, an anchor top
			// of 500 on screen in a coordinator starting at screen y 80 becomes 420.
			if (anchorOnScreen) {
				int[] coordOnScreen = new int[2];
				parent.getLocationOnScreen(coordOnScreen);
				correctedAnchorRect.offset(-(coordOnScreen[0]), -(coordOnScreen[1]));
			}

			// left is the anchor's horizontal centre, and top centres the child vertically on the
			// anchor: for an anchor spanning 400..500 and a child 200 high, top = 450 - 100 = 350.
			int left = correctedAnchorRect.left + correctedAnchorRect.width() / 2;
			int top = correctedAnchorRect.top + correctedAnchorRect.height() / 2 - child.getHeight() / 2;

			int x = 0, y = 0;

			// Above means the child's bottom edge sits bOffset over the anchor top: with an anchor
			// top of 400, a bOffset of 24 and a child 200 high, y = 176. Falling inside the top
			// margin flips the sheet below, but only on the first layout.
			if (!flipped) {
				// should layout on top, then check
				y = correctedAnchorRect.top - bOffset - child.getHeight();
				x = (left) - (child.getWidth() / 2);
				// check boundary
				if (!positioned) {
					if (y < bOffset) {
						flipped = true;
					}
				}
			}

			if (flipped) {
				// first check bottom
				y = correctedAnchorRect.bottom + bOffset;
				x = (left) - (child.getWidth() / 2);
				if (y + child.getHeight() > parent.getHeight()) {
					// then put on left
					y = correctedAnchorRect.top;
					x = correctedAnchorRect.left - bOffset - child.getWidth();
					// When the anchor top lies inside the margin, the side placements centre
					// vertically on the anchor instead of aligning with its top.
					if (correctedAnchorRect.top < bOffset) {
						y = top;
					}
					if (x < 0) {
						// then put on right
						x = correctedAnchorRect.right + bOffset;
						y = correctedAnchorRect.top;
						if (correctedAnchorRect.top < bOffset) {
							y = top;
						}
						if (x + child.getWidth() > parent.getWidth()) {
							// no side fits, center on the anchor
							x = (left) - (child.getWidth() / 2);
							y = top;
						}
					}
				}
			}

			// The final clamp keeps bOffset on each side horizontally and 2 * bOffset at the top,
			// and stops the child at the parent's bottom edge without a margin; for example, x =
			// -30 becomes bOffset.
			if (x < bOffset) {
				x = bOffset;
			} else if (x + child.getWidth() > parent.getWidth() - bOffset) {
				x = parent.getWidth() - child.getWidth() - bOffset;
			}

			if (y < 2 * bOffset) {
				y = 2 * bOffset;
			} else if (y + child.getHeight() > parent.getHeight()) {
				y = parent.getHeight() - child.getHeight();
			}

			positioned = true;

			// These offsets are added to wherever parent.onLayoutChild already placed the child.
			ViewCompat.offsetTopAndBottom(child, y);
			ViewCompat.offsetLeftAndRight(child, x);

			return true;
		}


	}

	private class AnchorSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

		boolean expandOnIdle = false;

		@Override
		public void onStateChanged(View bottomSheet, int newState) {
			// While expandOnIdle is set, dragging or collapsing pushes the sheet back to state 3;
			// a hidden sheet finishes the dismissal that hideSheet(true) started.
			if (expandOnIdle && (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_COLLAPSED)) {
				((BottomSheetBehavior) sheetBehavior).setState(3);
			} else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
				hideSheet(false);
			}
		}

		@Override
		public void onSlide(View bottomSheet, float slideOffset) {

		}

		public boolean isExpandOnIdle() {
			return expandOnIdle;
		}
	}

	/**
	 * Called from onCreateView and again on configuration changes. It must run after the subclass
	 * layout is inflated, because it reads the scroll view's first child.
	 */
	private void updateSheetLayout() {
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) contentScrollView.getLayoutParams();
		View content = contentScrollView.getChildAt(0);
		content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		params.width = getSheetWidth();
		params.gravity = shouldUseBottomSheetBehavior() ? 1 : 3;
		contentScrollView.setLayoutParams(params);
	}

	/**
	 * With isBack set and a bottom sheet, only the animation starts, and the hidden-state callback
	 * calls back with false. Otherwise super.dismiss() closes the fragment at once, bypassing the
	 * overridden dismiss(), which would loop back here.
	 */
	public void hideSheet(boolean isBack) {
		if (isBack && sheetBehavior instanceof BottomSheetBehavior) {
			// hide the sheet; the hidden-state callback finishes the dismissal
			((BottomSheetBehavior) sheetBehavior).setState(BottomSheetBehavior.STATE_HIDDEN);
		} else {
			super.dismiss();
			if (dismissListener != null) {
				dismissListener.onDismiss(getDialog());
			}
		}
	}

	/**
	 * Reads contentScrollView, so it is only valid once onCreateView has set it.
	 */
	protected boolean shouldUseBottomSheetBehavior() {
		return !Utils.isTablet(contentScrollView.getContext())
				|| anchorRect == null;
	}

	protected abstract int getLayoutResId();

	protected abstract Dialog createDialog(Context context);

	protected abstract String getFragmentTag();

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		dismissListener = listener;
	}

	/**
	 * The isAdded check keeps a fragment that is already attached from being shown a second time.
	 */
	public void showDialog(FragmentManager fm) {
		if (isAdded()) {
			return;
		}
		show(fm, getFragmentTag());
	}

	public void showAndSaveChoice(FragmentManager fm, int choiceMode, String sharePrefName) {
		AnalyticsAnnotStylePicker.getInstance().showAnnotStyleDialog(choiceMode, sharePrefName);
		showDialog(fm);
		// The side is only forced if the anchored behaviour already exists, that is, once
		// onCreateView has run.
		if (sheetBehavior != null && sheetBehavior instanceof AnchorPositionBehavior) {
			((AnchorPositionBehavior) sheetBehavior).setAnchorSide(choiceMode == 2);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back presses and outside touches do not cancel the dialog directly; closing goes through
		// the background click and dismiss() instead.
		setCancelable(false);
		Bundle arguments = getArguments();
		if (arguments == null) {
			return;
		}
		// Reads the same keys that onSaveInstanceState writes.
		if (arguments.containsKey("anchor")) {
			Bundle rectBundle = arguments.getBundle("anchor");
			if (rectBundle != null) {
				anchorRect = new Rect(
						rectBundle.getInt("left"),
						rectBundle.getInt("top"),
						rectBundle.getInt("right"),
						rectBundle.getInt("bottom")
				);
			}
		}
		if (arguments.containsKey("anchor_screen")) {
			anchorOnScreen = arguments.getBoolean("anchor_screen");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fragment_base_bottomsheet_dialog, container, false);
		contentScrollView = result.findViewById(R.id.bottom_sheet);
		// Returning true consumes the touch, so the scroll view ignores touches while the flag is
		// set.
		contentScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// touches are consumed only while the callback's flag is set
				return sheetCallback.isExpandOnIdle();
			}
		});
		// The subclass layout becomes the scroll view's only child, which updateSheetLayout then
		// measures.
		inflater.inflate(getLayoutResId(), contentScrollView);

		updateSheetLayout();

		sheetCallback = new AnchorSheetCallback();

		// behavior determines anchor
		if (shouldUseBottomSheetBehavior()) {
			sheetBehavior = new BottomSheetBehavior();
			((BottomSheetBehavior) sheetBehavior).setHideable(true);
			// The 1 dp peek height leaves a collapsed sheet nearly invisible, and setHideable
			// allows the hidden state that triggers dismissal.
			int offset = (int) Utils.convDp2Pix(result.getContext(), 1.0F);
			((BottomSheetBehavior) sheetBehavior).setPeekHeight(offset);
			((BottomSheetBehavior) sheetBehavior).addBottomSheetCallback(sheetCallback);
		} else {
			sheetBehavior = new AnchorPositionBehavior();
		}

		((CoordinatorLayout.LayoutParams) contentScrollView.getLayoutParams()).setBehavior(sheetBehavior);

		// Tapping outside the sheet goes through dismiss(), so a bottom sheet animates out before
		// closing.
		View background = result.findViewById(R.id.background);
		background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		return result;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Width and gravity depend on orientation, so they are recomputed here.
		super.onConfigurationChanged(newConfig);
		// fix sheet
		updateSheetLayout();
	}

	/**
	 * The picker-width dimension is used in landscape or on a tablet, and the sheet fills the
	 * width otherwise.
	 */
	protected int getSheetWidth() {
		return Utils.isLandscape(contentScrollView.getContext()) || Utils.isTablet(contentScrollView.getContext())
				? contentScrollView.getContext().getResources().getDimensionPixelSize(R.dimen.annot_style_picker_width)
				: ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (anchorRect != null) {
			Bundle rectBundle = new Bundle();
			rectBundle.putInt("left", anchorRect.left);
			rectBundle.putInt("top", anchorRect.top);
			rectBundle.putInt("right", anchorRect.right);
			rectBundle.putInt("bottom", anchorRect.bottom);
			outState.putBundle("anchor", rectBundle);
		}
		outState.putBoolean("anchor_screen", anchorOnScreen);
	}

	/**
	 * Every external dismissal uses the animated path when a bottom sheet is present.
	 */
	@Override
	public void dismiss() {
		hideSheet(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The state is set in a posted task rather than immediately, so it runs after the current
		// layout pass has placed the sheet.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				// expand the bottom sheet shortly after the view is created
				if (sheetBehavior instanceof BottomSheetBehavior) {
					((BottomSheetBehavior) sheetBehavior).setState(BottomSheetBehavior.STATE_EXPANDED);
				}
			}
		}, 10);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("anchor")) {
				Bundle rectBundle = savedInstanceState.getBundle("anchor");
				if (rectBundle != null) {
					anchorRect = new Rect(
							rectBundle.getInt("left"),
							rectBundle.getInt("top"),
							rectBundle.getInt("right"),
							rectBundle.getInt("bottom")
					);
				}
			}
			if (savedInstanceState.containsKey("anchor_screen")) {
				anchorOnScreen = savedInstanceState.getBoolean("anchor_screen");
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The subclass supplies the dialog. Its window is stretched to match the parent in both
		// directions so the coordinator covers the screen, and the full-screen flag is added when
		// the viewer is in full-screen mode.
		Dialog dialog = createDialog(getActivity());
		// make the dialog window match its parent in both directions
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		if (dialog.getWindow() != null) {
			params.copyFrom(dialog.getWindow().getAttributes());
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setAttributes(params);
			if (ViewerUtils.isInFullScreenMode(getActivity())) {
				dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
		return dialog;
	}

}

/*
 * Reads, formats, searches and rewrites PDF page labels through a PDFViewCtrl. Each lookup and
 * update first takes the viewer's document lock, a read lock for lookups and the write lock in
 * applyLabelRange. That lock is released in finally only if it was acquired. Failures are reported
 * through AnalyticsHandlerAdapter and turned into a null, -1 or false result rather than thrown.
 */
package pagelabels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.PageLabel;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;

import java.text.Collator;

/**
 * Utility helpers for formatting, searching, and applying PDF page labels.
 */
public abstract class PageLabelUtils {

    /**
     * Returns the prefix of the label range in effect at the given page, not the page's full label
     * title; returns null when no valid label applies or the lookup fails.
     */
    @Nullable
    public static String getPageLabelText(@NonNull PDFViewCtrl pdfViewCtrl, int labelAnchorPage) {
        // Set only after docLockRead returns, so if taking the lock throws, the finally block does
        // not release a lock that was never held.
        boolean docLocked = false;
        try {
            pdfViewCtrl.docLockRead();
            docLocked = true;
            PDFDoc pdfDoc = pdfViewCtrl.getDoc();
            PageLabel pageLabel = pdfDoc.getPageLabel(labelAnchorPage);
            if (pageLabel.isValid()) {
                return pageLabel.getPrefix();
            }
            return null;
        } catch (Exception e) {
            AnalyticsHandlerAdapter.getInstance().sendException(e);
            return null;
        } finally {
            if (docLocked) {
                pdfViewCtrl.docUnlockRead();
            }
        }
    }

    /**
     * Returns the label title the document gives pageNum, or null when the page has no valid label
     * or the read fails.
     */
    @Nullable
    public static String getPageLabelForPage(@NonNull PDFViewCtrl pdfViewCtrl, int pageNum) {
        boolean docLocked = false;
        try {
            pdfViewCtrl.docLockRead();
            docLocked = true;
            PDFDoc pdfDoc = pdfViewCtrl.getDoc();
            PageLabel pageLabel = pdfDoc.getPageLabel(pageNum);
            if (pageLabel.isValid()) {
                return pageLabel.getLabelTitle(pageNum);
            }
            return null;
        } catch (Exception e) {
            AnalyticsHandlerAdapter.getInstance().sendException(e);
            return null;
        } finally {
            if (docLocked) {
                pdfViewCtrl.docUnlockRead();
            }
        }
    }

    /**
     * Scans pages 1 through the page count in order and returns the first page whose label title
     * matches under the default locale's Collator. Returns -1 when nothing matches or reading
     * fails.
     */
    public static int findPageByLabel(@NonNull PDFViewCtrl pdfViewCtrl, @NonNull String pageLabel) {
        final Collator collator = Collator.getInstance();
        boolean docLocked = false;
        try {
            pdfViewCtrl.docLockRead();
            docLocked = true;
            PDFDoc pdfDoc = pdfViewCtrl.getDoc();
            int pageCount = pdfDoc.getPageCount();

            for (int i = 1; i <= pageCount; i++) {
                PageLabel label = pdfDoc.getPageLabel(i);
                if (!label.isValid()) {
                    continue;
                }

                if (collator.equals(label.getLabelTitle(i), pageLabel)) {
                    return i;
                }
            }
        } catch (Exception e) {
            AnalyticsHandlerAdapter.getInstance().sendException(e);
        } finally {
            if (docLocked) {
                pdfViewCtrl.docUnlockRead();
            }
        }
        return -1;
    }

    @NonNull
    public static String getPageRangeString(@NonNull PDFViewCtrl pdfViewCtrl, int fromPage) {
        return formatPageRange(pdfViewCtrl, fromPage, pdfViewCtrl.getPageCount());
    }

    @NonNull
    public static String formatPageRange(@NonNull PDFViewCtrl pdfViewCtrl, int fromPage, int toPage) {
        // Plain page numbers are the fallback result whenever fromPage has no label or the lookup
        // below fails.
        String label = String.format(pdfViewCtrl.getContext().getResources().getString(R.string.page_range), fromPage, toPage);
        boolean docLocked = false;
        try {
            pdfViewCtrl.docLockRead();
            docLocked = true;
            String fromLabel = getPageLabelForPage(pdfViewCtrl, fromPage);
            if (fromLabel != null) {
                label = String.format(pdfViewCtrl.getContext().getResources().getString(R.string.page_label_range), fromLabel, fromPage, toPage);
            }
        } catch (Exception e) {
            AnalyticsHandlerAdapter.getInstance().sendException(e);
        } finally {
            if (docLocked) {
                pdfViewCtrl.docUnlockRead();
            }
        }
        return label;
    }

    /**
     * Compares prefix, first page and style but not the start number, so two labels that differ
     * only in where their count starts are treated as the same.
     */
    private static boolean isSameLabel(@NonNull PageLabel first, @NonNull PageLabel second) {
        return first.getPrefix().equals(second.getPrefix())
                && first.getFirstPageNum() == second.getFirstPageNum() && first.getStyle() == second.getStyle();
    }

    static boolean applyLabelRange(PDFViewCtrl pdfViewCtrl, int style, String prefix, int start, int fromPage, int toPage) {
        boolean docLocked = false;
        try {
            pdfViewCtrl.docLock(true);
            docLocked = true;
            PDFDoc pdfDoc = pdfViewCtrl.getDoc();

            int pageCount = pdfDoc.getPageCount();

            // Validate the input parameters
            if (fromPage < 1 || toPage > pageCount || toPage < fromPage) {
                // Thrown inside the try, so it is caught below and reported, and the method
                // returns false instead of propagating it.
                throw new IndexOutOfBoundsException("Invalid to and from pages. Was given from page %d to page %d");
            }
            PageLabel previousLabel = null;
            // loop through all impacted pages and remove the page labels that start inside the range
            for (int i = fromPage; i <= toPage; i++) {
                PageLabel label = pdfDoc.getPageLabel(i);
                if (!label.isValid()) {
                    continue;
                }

                if (label.getFirstPageNum() >= fromPage) {
                    pdfDoc.removePageLabel(i);
                }
                // Ends up holding the last valid label read inside the range, read before any
                // removal; it stays null if no page in the range had one.
                previousLabel = label;
            }

            // set the desired range
            PageLabel newLabel = PageLabel.create(pdfDoc, style, prefix, start);
            pdfDoc.setPageLabel(fromPage, newLabel);
            // Re-read from the document so its first page reflects where it was set, which
            // isSameLabel compares against the next page's label.
            newLabel = pdfDoc.getPageLabel(fromPage);

            // check to see if the next section of page labels need to be updated
            int nextPageIndex = toPage + 1;
            if (nextPageIndex <= pageCount) {
                PageLabel nextLabel = pdfDoc.getPageLabel(nextPageIndex);
                // A match means the new range would also cover page toPage + 1, so a separate
                // label is set there to end the new range at toPage.
                if (isSameLabel(nextLabel, newLabel)) {
                    if (previousLabel == null) {
                        // With no earlier label to resume, the following pages get a label whose
                        // start equals their page number; for example, toPage 4 gives page 5 a
                        // start of 5.
                        newLabel = PageLabel.create(pdfDoc, 0, "", nextPageIndex);
                    } else {
                        // Carries the earlier range's count forward: a range starting at page 3
                        // with start 1, with next page 5, gives start 1 + 5 - 3 = 3.
                        int newLabelStart = previousLabel.getStart() + nextPageIndex - previousLabel.getFirstPageNum();
                        newLabel = PageLabel.create(pdfDoc, previousLabel.getStyle(), previousLabel.getPrefix(), newLabelStart);
                    }
                    pdfDoc.setPageLabel(nextPageIndex, newLabel);
                }
            }
            return true;
        } catch (Exception e) {
            AnalyticsHandlerAdapter.getInstance().sendException(e);
        } finally {
            if (docLocked) {
                pdfViewCtrl.docUnlock();
            }
        }
        return false;
    }

    public static boolean applyPageLabel(PDFViewCtrl pdfViewCtrl, int style, String prefix, int start, int fromPage, int toPage) {
        return applyLabelRange(pdfViewCtrl, style, prefix, start, fromPage, toPage);
    }

    public static boolean applyPageLabelRequest(PDFViewCtrl control, PageRangeRequest request) {
        // Unpacks the request's fields in the order applyLabelRange expects: style, prefix, start,
        // then the from and to pages.
        return applyPageLabel(control, request.getStyle(), request.getPrefix(), request.getStart(), request.getFromPage(), request.getToPage());
    }
}

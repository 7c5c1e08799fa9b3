// Stand-in for the PDF SDK's PDFViewCtrl (commercial native PDF SDK, not available): holds a document and its lock; draws nothing.
package com.soldebex.pdf;

import android.content.Context;
import android.view.ViewGroup;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PDFViewCtrl extends ViewGroup {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private PDFDoc doc;

    public PDFViewCtrl(Context context) {
        super(context);
    }

    public void setDoc(PDFDoc doc) {
        this.doc = doc;
    }

    public PDFDoc getDoc() {
        return doc;
    }

    public int getPageCount() {
        return doc == null ? 0 : doc.getPageCount();
    }

    /** Locks the document for writing; this stand-in renders nothing, so there are no threads to cancel. */
    public void docLock(boolean cancelThreads) {
        lock.writeLock().lock();
    }

    public void docUnlock() {
        lock.writeLock().unlock();
    }

    public void docLockRead() {
        lock.readLock().lock();
    }

    public void docUnlockRead() {
        lock.readLock().unlock();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

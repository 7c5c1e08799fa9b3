// Stand-in for the PDF SDK's PDFViewCtrl (commercial native PDF SDK, not available): the document lock; as a type only: nothing here makes one, so its document and its layout are its maker's.
package com.soldebex.pdf;

import android.content.Context;
import android.view.ViewGroup;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class PDFViewCtrl extends ViewGroup {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public PDFViewCtrl(Context context) {
        super(context);
    }

    public abstract PDFDoc getDoc();

    public int getPageCount() {
        PDFDoc doc = getDoc();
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
}

// Stand-in for TokenAutoComplete's TokenCompleteTextView (com.splitwise:tokenautocomplete, not on Maven Central).
package com.tokenautocomplete;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that turns objects into tokens: a picked suggestion, or the typed text (through
 * defaultObject) when the user ends it with the IME action or Enter. Each token is drawn as the
 * view getViewForObject gives; deleting it from the text removes the token.
 */
public abstract class TokenCompleteTextView<T> extends AppCompatAutoCompleteTextView {

    public interface TokenListener<T> {
        void onTokenAdded(T token);

        void onTokenRemoved(T token);
    }

    private final List<T> objects = new ArrayList<>();
    private TokenListener<T> listener;
    private boolean allowDuplicates = true;
    private CharSequence prefix = "";
    private int prefixColor;
    private boolean rendering;

    public TokenCompleteTextView(Context context) {
        super(context);
        setOnItemClickListener((parent, view, position, id) -> {
            @SuppressWarnings("unchecked")
            T picked = (T) parent.getItemAtPosition(position);
            addObjectSync(picked);
        });
        // Only the IME action or Enter turns typed text into a token in this stub; the library's
        // TokenCompleteTextView also has a tokenizer that, by default, ends a token when a comma
        // is typed, and no tokenizer exists here.
        setOnEditorActionListener((view, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || enter) {
                String typed = typedText().trim();
                if (!typed.isEmpty()) {
                    addObjectSync(defaultObject(typed));
                }
                return true;
            }
            return false;
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!rendering) {
                    dropDeletedTokens(s);
                }
            }
        });
    }

    protected abstract View getViewForObject(T object);

    protected abstract T defaultObject(String completionText);

    public void setTokenListener(TokenListener<T> listener) {
        this.listener = listener;
    }

    /** Tokens are never collapsed here. */
    public void allowCollapse(boolean allowCollapse) {
    }

    public void allowDuplicates(boolean allow) {
        allowDuplicates = allow;
    }

    public void setPrefix(CharSequence prefix, int color) {
        this.prefix = prefix;
        this.prefixColor = color;
        render("");
    }

    /** A null object (defaultObject refused the text) adds nothing; the typed text stays. */
    public void addObjectSync(T object) {
        if (object == null || (!allowDuplicates && objects.contains(object))) {
            return;
        }
        objects.add(object);
        render("");
        if (listener != null) {
            listener.onTokenAdded(object);
        }
    }

    /** A copy: removing tokens while going through it is safe. */
    public List<T> getObjects() {
        return new ArrayList<>(objects);
    }

    public void removeObjectSync(T object) {
        if (!objects.remove(object)) {
            return;
        }
        render(typedText());
        if (listener != null) {
            listener.onTokenRemoved(object);
        }
    }

    /** A picked suggestion becomes a token (see the item click listener), not text. */
    @Override
    protected void replaceText(CharSequence text) {
    }

    private String typedText() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        int start = prefix.length();
        for (TokenSpan span : text.getSpans(0, text.length(), TokenSpan.class)) {
            start = Math.max(start, text.getSpanEnd(span));
        }
        return text.subSequence(Math.min(start, text.length()), text.length()).toString();
    }

    private void render(String typed) {
        SpannableStringBuilder text = new SpannableStringBuilder(prefix);
        if (prefix.length() > 0) {
            text.setSpan(new ForegroundColorSpan(prefixColor), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (T object : objects) {
            int start = text.length();
            text.append('\uFFFC');
            text.setSpan(new TokenSpan(object, drawToken(object)), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.append(typed);
        rendering = true;
        try {
            setText(text, false);
            setSelection(text.length());
        } finally {
            rendering = false;
        }
    }

    private void dropDeletedTokens(Editable text) {
        List<Object> kept = new ArrayList<>();
        for (TokenSpan span : text.getSpans(0, text.length(), TokenSpan.class)) {
            if (text.getSpanEnd(span) > text.getSpanStart(span)) {
                kept.add(span.token);
            }
        }
        List<T> removed = new ArrayList<>(objects);
        for (Object object : kept) {
            removed.remove(object);
        }
        if (removed.isEmpty()) {
            return;
        }
        for (T object : removed) {
            objects.remove(object);
        }
        render(typedText());
        if (listener != null) {
            for (T object : removed) {
                listener.onTokenRemoved(object);
            }
        }
    }

    private BitmapDrawable drawToken(T object) {
        View view = getViewForObject(object);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private static final class TokenSpan extends ImageSpan {
        final Object token;

        TokenSpan(Object token, BitmapDrawable drawable) {
            super(drawable);
            this.token = token;
        }
    }
}

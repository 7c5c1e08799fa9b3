/*
 * SearchView that recolours its own text field and icons in white and grey and publishes user
 * input as Rx streams. Text changes and submissions go out as QueryEvent values on one
 * BehaviorSubject, and focus changes go out as Booleans on another, so a late subscriber still
 * gets the latest value. Each inner view is found by resource id and styled only if it exists and
 * has the expected type; otherwise it is left as is.
 */
package com.mitanex.mitanex.module;

import io.reactivex.Observable;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

/**
 * Search field that exposes query changes, submissions and focus changes as observables.
 */
public final class QuerySearchView extends SearchView {

    //------------------------------------------------------
    //region Enums & Types
    //------------------------------------------------------

    public enum QueryType {
        CHANGE,
        SUBMISSION;
    }

    /**
     * Immutable pair of the query text and whether it came from a change or a submission.
     */
    public static final class QueryEvent {

        //------------------------------------------------------
        //region Members
        //------------------------------------------------------

        private final String query;
        private final QueryType type;

        //endregion

        //------------------------------------------------------
        //region Lifecycle
        //------------------------------------------------------

        public QueryEvent(String query, QueryType type) {
            this.query = query;
            this.type = type;
        }

        //endregion

        //------------------------------------------------------
        //region Getters & Setters
        //------------------------------------------------------

        public final String getQueryText() {
            return this.query;
        }

        public final QueryType getQueryType() {
            return this.type;
        }

        //endregion
    }

    //endregion

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private final io.reactivex.subjects.BehaviorSubject queryRelay;
    /**
     * Carries the search field's focus state; it only emits if the search field was found, because
     * the listener is attached only then.
     */
    private final io.reactivex.subjects.BehaviorSubject focusRelay;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public QuerySearchView(final Context context) {
        super(context);

        // A BehaviorSubject replays its most recent item to each new subscriber and holds nothing
        // until the first event.
        io.reactivex.subjects.BehaviorSubject relay = io.reactivex.subjects.BehaviorSubject.create();
        this.queryRelay = relay;
        relay = io.reactivex.subjects.BehaviorSubject.create();
        this.focusRelay = relay;

        SearchAutoComplete searchField = null;
        // The SearchAutoComplete check skips styling if the id resolves to nothing or to another
        // view type.
        View currentView = this.findViewById(2131297244);
        if (currentView instanceof SearchAutoComplete) {
            searchField = (SearchAutoComplete) currentView;
        }

        if (searchField != null) {
            searchField.setTextColor(Color.WHITE);
        }

        if (searchField != null) {
            searchField.setHintTextColor(Color.LTGRAY);
        }

        ImageView icon = null;
        currentView = this.findViewById(2131297235);
        if (currentView instanceof ImageView) {
            icon = (ImageView) currentView;
        }

        if (icon != null) {
            icon.setColorFilter(Color.WHITE);
        }

        // Reset before each lookup so a view found earlier is not restyled when the next lookup
        // fails.
        icon = null;
        currentView = this.findViewById(2131297238);
        if (currentView instanceof ImageView) {
            icon = (ImageView) currentView;
        }

        if (icon != null) {
            // Replaces this icon's drawable before tinting it.
            icon.setImageResource(2131231020);
        }

        if (icon != null) {
            // Alpha 120 of 255 makes this icon a translucent white.
            icon.setColorFilter(Color.argb(120, 255, 255, 255));
        }

        icon = null;
        currentView = this.findViewById(2131297241);
        if (currentView instanceof ImageView) {
            icon = (ImageView) currentView;
        }

        if (icon != null) {
            icon.setColorFilter(Color.WHITE);
        }

        this.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                queryRelay.onNext(new QueryEvent(newText, QueryType.CHANGE));
                // Returning true tells SearchView that this listener handled the change.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                queryRelay.onNext(new QueryEvent(query, QueryType.SUBMISSION));
                // Returning true marks the submission as handled, so SearchView skips its default
                // submit action.
                return true;
            }
        });

        if (searchField != null) {
            searchField.setOnFocusChangeListener(
                new OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View view, boolean focused) {
                        // Emits true when the field gains focus and false when it loses it.
                        focusRelay.onNext(focused);
                    }
                }
            );
        }
    }

    //endregion

    //------------------------------------------------------
    //region Getters & Setters
    //------------------------------------------------------

    public final Observable<QueryEvent> getQueryEvents() {
        // Returns the subject typed as an Observable, which exposes only subscribing.
        return this.queryRelay;
    }

    public final Observable getFocusEvents() {
        // Items are Boolean focus states, though the return type is raw.
        return this.focusRelay;
    }

    //endregion
}

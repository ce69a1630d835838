/*
 * Hands the require-goods screen's viewWordLimit view to WordLimitWatcher, which does all the
 * counting.
 */
package app.common.client.module.ui;

import com.torveto.logistics.app.activity.RequireGoodsActivity;

import app.callback.WordLimitWatcher;

/**
 * The "n/500" counter of the require-goods notes.
 */
public class InfoNotesWatcher extends WordLimitWatcher {

    public InfoNotesWatcher(RequireGoodsActivity activity) {
        super(activity.viewWordLimit);
    }
}

package cn.brimetec.chat.app.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the presenters: holds their Rx subscriptions so a screen can drop them when it goes away.
 */
public class BasePresent {

    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Disposes every subscription added so far; the presenter stays usable for new requests.
     */
    public void disposeAll() {
        disposables.clear();
    }
}
